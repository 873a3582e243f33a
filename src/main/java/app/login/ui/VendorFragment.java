package app.login.ui;

import app.outage.ui.HomeFragment;

/**
 * The Vendor tab of the bottom navigation; it shows the report page.
 */
public class VendorFragment extends HomeFragment {
}
