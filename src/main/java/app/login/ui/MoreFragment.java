package app.login.ui;

import app.outage.ui.HomeFragment;

/**
 * The More tab of the bottom navigation; it shows the report page.
 */
public class MoreFragment extends HomeFragment {
}
