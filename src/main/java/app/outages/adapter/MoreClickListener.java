/*
 * Routes a tap on a row's "more" control to OutagesFragment.showRemarksDialog with code 3. The
 * adapter's action listener must be an OutagesFragment, or the cast fails.
 */
package app.outages.adapter;

import android.view.View;

import app.outages.data.model.OutageRecord;
import app.outage.ui.OutagesFragment;

// More button click
public class MoreClickListener implements View.OnClickListener {
    public final OutagesAdapter adapter;
    /**
     * The row's record, captured at bind time.
     */
    public final OutageRecord item;

    public MoreClickListener(OutagesAdapter adapter, OutageRecord item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        ((OutagesFragment) adapter.actionListener).showRemarksDialog(3, item);
    }
}
