package app.login.ui;

import app.outage.ui.HomeFragment;

/**
 * The Conflict tab of the bottom navigation; it shows the report page.
 */
public class ConflictFragment extends HomeFragment {
}
