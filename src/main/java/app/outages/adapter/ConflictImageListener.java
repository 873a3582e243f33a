/*
 * Routes a tap on a row's conflict icon to OutagesFragment.showConflicts, the same target as the
 * conflict label. It depends on the adapter's action listener being an OutagesFragment.
 */
package app.outages.adapter;

import android.view.View;

import app.outages.data.model.OutageRecord;
import app.outage.ui.OutagesFragment;

// Conflict icon click
public class ConflictImageListener implements View.OnClickListener {

    public final OutagesAdapter adapter;
    /**
     * The record bound to the row when this listener was built.
     */
    public final OutageRecord item;

    public ConflictImageListener(OutagesAdapter adapter, OutageRecord item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        ((OutagesFragment)adapter.actionListener).showConflicts(item);
    }
}
