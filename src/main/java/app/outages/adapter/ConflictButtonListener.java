/*
 * Routes a tap on a row's conflict label to OutagesFragment.showConflicts for that row's record.
 * The cast needs the adapter's action listener to be an OutagesFragment.
 */
package app.outages.adapter;

import android.view.View;

import app.outages.data.model.OutageRecord;
import app.outage.ui.OutagesFragment;

// Conflict button click
public class ConflictButtonListener implements View.OnClickListener {

    public final OutagesAdapter adapter;
    /**
     * The record captured when the row was bound, so a recycled row still opens the matching
     * conflicts.
     */
    public final OutageRecord item;

    public ConflictButtonListener(OutagesAdapter adapter, OutageRecord item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        ((OutagesFragment)adapter.actionListener).showConflicts(item);
    }
}
