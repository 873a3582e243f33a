/*
 * Exercises the reviewer's row actions on the pending list and the conflict screens. act taps a
 * row button, waits for a new dialog, types the remark and submits it. The backend then changes
 * its data, so the pending count and the other tabs reflect the action. The conflict tests check
 * the label and icon on a row, follow the started intent and build the Conflict activity from it.
 */
package com.quavaren.outageportal;

import static com.quavaren.outageportal.OutagesFragmentTest.ERROR;
import static com.quavaren.outageportal.OutagesFragmentTest.pending;
import static com.quavaren.outageportal.OutagesFragmentTest.tab;
import static com.quavaren.outageportal.OutagesFragmentTest.text;
import static com.quavaren.outageportal.OutagesFragmentTest.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.outage.ui.OutagesFragment;
import app.outages.adapter.ConflictAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class OutageActionTest extends AppTest {

    /**
     * Looks up a child view of one pending row, waiting until that row's holder is bound.
     */
    static View row(OutagesFragment f, int row, int id) {
        return view(f.outagesList, row, id);
    }

    static void act(OutagesFragment f, int button, String remark) {
        // Remembering the last dialog lets the wait skip it and catch only the dialog this tap
        // opens.
        Dialog before = ShadowDialog.getLatestDialog();
        row(f, 0, button).performClick();
        Dialog dialog = waitFor(() -> ShadowDialog.getLatestDialog() != before ? ShadowDialog.getLatestDialog() : null);
        ((EditText) dialog.findViewById(R.id.edtRemarks)).setText(remark);
        dialog.findViewById(R.id.btnSubmit).performClick();
        // Submitting must close the remarks dialog at once, before any reply is run.
        assertFalse(dialog.isShowing());
    }

    // Approve with a remark: the outage leaves the pending list, the count drops and it shows approved.
    @Test
    public void approveMovesOutageToApproved() {
        OutagesFragment f = pending();
        act(f, R.id.btnAppr, "Fine by ops");
        // Pending falls from 13 to 12 once the reload that follows the success lands.
        waitFor(() -> f.pendingCount.getText().toString().equals("12"));
        assertEquals("Warehouse Scanner API", text(f.outagesList, 0, R.id.txtAppsAffected));
        // Approved had 3 rows; the outage just approved makes 4, and it is listed first with its
        // remark.
        assertEquals(4, tab(f, f.approvedBubble).getItemCount());
        assertEquals("Payroll Portal", text(f.outagesList, 0, R.id.txtAppsAffected));
        assertEquals("Fine by ops", text(f.outagesList, 0, R.id.txtComments));
    }

    // More info and reject leave the pending list too; reject lands on the rejected tab, an empty remark sent as "Rejected".
    @Test
    public void moreInfoAndRejectLeavePendingList() {
        OutagesFragment f = pending();
        act(f, R.id.btnMore, "Which depots?");
        waitFor(() -> f.pendingCount.getText().toString().equals("12"));
        act(f, R.id.btnRej, "");
        // The two actions take pending from 13 to 12 and then to 11.
        waitFor(() -> f.pendingCount.getText().toString().equals("11"));
        // Rejected goes from 2 to 3; the first action moved the top row away, so the row rejected
        // here is the next one.
        assertEquals(3, tab(f, f.rejectedBubble).getItemCount());
        assertEquals("Warehouse Scanner API", text(f.outagesList, 0, R.id.txtAppsAffected));
        assertEquals("Rejected", text(f.outagesList, 0, R.id.txtComments));
    }

    // A failed event reply shows the error dialog.
    @Test
    public void failedEventShowsErrorDialog() {
        OutagesFragment f = pending();
        // Changed after the list has loaded, so only the submit goes under /down, fails, and ends
        // in OutageSubmitCallback's error alert.
        System.setProperty("outageportal.baseUrl", System.getProperty("outageportal.baseUrl") + "/down");
        act(f, R.id.btnAppr, "ok");
        assertEquals(ERROR, alertMessage());
    }

    // The conflict label opens the Conflict screen with the outage's conflicts; its back arrow closes it.
    @Test
    public void conflictLabelOpensConflicts() {
        OutagesFragment f = pending();
        View label = row(f, 1, R.id.btnConflict);
        // Row 1 carries two conflicts, so its label counts them.
        assertEquals("2 conflicts", ((TextView) label).getText().toString());
        label.performClick();
        Conflict conflict = conflictScreen(f);
        RecyclerView list = conflict.recyclerView;
        assertEquals(2, ((ConflictAdapter) list.getAdapter()).getItemCount());
        assertEquals("Northwind Hosting", text(list, 0, R.id.txtPartner));
        // The conflict row joins the from and to dates with "to".
        assertEquals("05 Sep 2024 22:00 to 06 Sep 2024 01:00", text(list, 0, R.id.txtOutageDate));
        assertEquals("Scanner firmware rollout", text(list, 1, R.id.txtProblem));
        conflict.backButton.performClick();
        assertTrue(conflict.isFinishing());
    }

    // The icon opens conflicts too; a row without conflicts has no icon and opens nothing; an error reply shows the dialog.
    @Test
    public void conflictIconAndRowsWithoutConflicts() {
        OutagesFragment f = pending();
        row(f, 4, R.id.imgConflict).performClick();
        assertEquals("Leeds DC2", text(conflictScreen(f).recyclerView, 0, R.id.txtSite));
        // A row without conflicts hides the icon, and its label reads No conflict.
        assertEquals(View.GONE, row(f, 0, R.id.imgConflict).getVisibility());
        assertEquals("No conflict", ((TextView) row(f, 0, R.id.btnConflict)).getText().toString());
        row(f, 0, R.id.btnConflict).performClick();
        // Waiting for the spinner to hide lets anything the tap began settle before the check that
        // no screen started.
        waitFor(() -> f.progressBar.getVisibility() == View.GONE);
        assertNull(shadowOf(f.requireActivity()).getNextStartedActivity());
        System.setProperty("outageportal.baseUrl", System.getProperty("outageportal.baseUrl") + "/down");
        row(f, 1, R.id.btnConflict).performClick();
        assertEquals(ERROR, alertMessage());
    }

    static Conflict conflictScreen(OutagesFragment f) {
        Intent intent = waitFor(() -> shadowOf(f.requireActivity()).getNextStartedActivity());
        assertEquals(Conflict.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.hasExtra("data"));
        // Robolectric records the intent but does not start it, so the Conflict screen is built
        // from that intent here.
        return Robolectric.buildActivity(Conflict.class, intent).setup().get();
    }
}
