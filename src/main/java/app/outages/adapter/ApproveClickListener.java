/*
 * Routes an approve tap on an outage row to OutagesFragment.showRemarksDialog with code 1. The
 * adapter's action listener must be an OutagesFragment, or the cast fails.
 */
package app.outages.adapter;

import android.view.View;

import app.outages.data.model.OutageRecord;
import app.outage.ui.OutagesFragment;

// Approve button click
public class ApproveClickListener implements View.OnClickListener {
    public final OutagesAdapter adapter;
    /**
     * The row's record, captured when the row was bound.
     */
    public final OutageRecord item;

    public ApproveClickListener(OutagesAdapter adapter, OutageRecord item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        ((OutagesFragment) adapter.actionListener).showRemarksDialog(1, item);
    }
}
