/*
 * Tests the outage list fragment inside Outages, against either the shared backend or a local
 * HttpServer that answers every path with one chosen status and body. That server can hold any
 * request whose form contains a marker until deliverHeld releases it, so a test can change tabs or
 * leave the fragment before a reply lands. Helpers wait for bound rows, switch tabs by waiting for
 * a new adapter, scroll to the end to trigger the next page, and expect the error alert after a
 * click.
 */
package com.quavaren.outageportal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import app.outage.ui.OutagesFragment;
import app.outages.adapter.DoneOutagesAdapter;
import app.outages.adapter.OutagesAdapter;

import com.androidnetworking.internal.ANRequestQueue;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

public class OutagesFragmentTest extends AppTest {
    static final String ERROR = "Facing issue in fetching data. Please contact Outage Support Team.";
    private HttpServer stub;
    /**
     * code and body are volatile because the server's handler threads read them while the test
     * thread changes them.
     */
    private volatile int code;
    private volatile String body;
    /** Requests whose form holds this wait until release. */
    private volatile String hold;
    /**
     * There is one latch per test; once it is counted down, every held request and every later one
     * goes straight through.
     */
    private final CountDownLatch release = new CountDownLatch(1);

    static OutagesFragment launch(String role) {
        signedIn("101", "Rhea Vantongeren", role);
        Outages outages = Robolectric.buildActivity(Outages.class).setup().get();
        // Outages is expected to show OutagesFragment in frame_container on start for the
        // signed-in user.
        return (OutagesFragment) outages.getSupportFragmentManager().findFragmentById(R.id.frame_container);
    }

    static OutagesFragment pending() {
        OutagesFragment f = launch("4");
        // Role 4 gets the reviewer adapter with action buttons; role 2 gets DoneOutagesAdapter, as
        // otherRoleSeesReadOnlyRows shows.
        waitFor(() -> f.outagesList.getAdapter() instanceof OutagesAdapter);
        return f;
    }

    static View view(RecyclerView list, int row, int id) {
        // Holders appear only after layout runs on the looper, so the lookup is polled until the
        // row exists.
        return waitFor(() -> list.findViewHolderForAdapterPosition(row)).itemView.findViewById(id);
    }

    static String text(RecyclerView list, int row, int id) {
        return ((TextView) view(list, row, id)).getText().toString();
    }

    private void stub(int code, String body) throws Exception {
        this.code = code;
        this.body = body;
        // The server starts once per test; later calls only change the answer.
        if (stub == null) {
            // Port 0 lets the system pick a free local port.
            stub = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            stub.createContext("/", ex -> {
                String held = hold;
                // The form is read to find the marker. For example, hold set to "pageNo=2" lets
                // page 1 answer and stalls page 2.
                if (held != null && new String(ex.getRequestBody().readAllBytes()).contains(held)) {
                    try {
                        release.await();
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                }
                // The fields are read when the answer is sent, so a held request gets whatever
                // reply is set at the moment it is released.
                ex.sendResponseHeaders(this.code, this.body.length());
                ex.getResponseBody().write(this.body.getBytes());
                ex.close();
            });
            // Without its own pool the server runs its handlers on one dispatcher thread, so a
            // single held request would stall every other one.
            stub.setExecutor(Executors.newCachedThreadPool());
            stub.start();
        }
        // This overrides the backend URL set by AppTest; AppTest clears it after the test.
        System.setProperty("outageportal.baseUrl", "http://127.0.0.1:" + stub.getAddress().getPort());
    }

    @After
    public void stopStub() {
        // Releasing first frees any handler still waiting, so stop leaves no blocked thread.
        release.countDown();
        if (stub != null) stub.stop(0);
    }

    /** n pending rows; the odd ones have no conflict text at all, the even ones one conflict. */
    static String rows(int n) {
        StringBuilder json = new StringBuilder("[");
        for (int i = 1; i <= n; i++) {
            // For n = 2 this gives two rows with TotalCount "2": eventId 1 has no conflict key,
            // and eventId 2 carries "1 conflict".
            json.append(i > 1 ? "," : "").append("{\"TotalCount\":\"").append(n).append("\",\"eventId\":").append(i)
                    .append(",\"appsAffected\":\"App ").append(i).append("\",\"partner\":\"P\",\"site\":\"S\",\"comments\":\"C\"")
                    .append(i % 2 == 0 ? ",\"conflict\":\"1 conflict\"}" : "}");
        }
        return json.append("]").toString();
    }

    /** Lets the held requests answer and runs their replies on the main thread. */
    private void deliverHeld() {
        release.countDown();
        // This is the library's network executor; once it has no running or queued task, the
        // released replies have been posted.
        ThreadPoolExecutor network = ANRequestQueue.executor();
        waitFor(() -> network.getActiveCount() == 0 && network.getQueue().isEmpty());
        // Runs those posted reply callbacks now.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void scrollToEnd(OutagesFragment f) {
        NestedScrollView scroll = f.scrollView;
        // Measuring and laying out at 480 by 300 gives the scroll view a size, so the scroll below
        // has room to move.
        scroll.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        scroll.layout(0, 0, 480, 300);
        // A large y is clamped to the bottom of the content.
        scroll.scrollTo(0, 100000);
        // The scroll-changed event is dispatched by hand so the view-tree listeners run without
        // waiting for a frame.
        ReflectionHelpers.callInstanceMethod(scroll.getViewTreeObserver(), "dispatchOnScrollChanged");
    }

    static RecyclerView.Adapter<?> tab(OutagesFragment f, View bubble) {
        RecyclerView.Adapter<?> before = f.outagesList.getAdapter();
        bubble.performClick();
        // Each tab load installs a new adapter, so the wait ends when the adapter differs from the
        // one before the tap.
        return waitFor(() -> f.outagesList.getAdapter() != before ? f.outagesList.getAdapter() : null);
    }

    static void alertAfter(View click) {
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        click.performClick();
        // Comparing with the earlier dialog keeps an old alert from passing; dismissing it lets
        // the next call see a new one.
        AlertDialog alert = waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != before ? ShadowAlertDialog.getLatestAlertDialog() : null);
        assertEquals(ERROR, shadowOf(alert).getMessage().toString());
        alert.dismiss();
    }

    // Reviewer: first pending page with actions and the count, the next page appended at the scroll end.
    @Test
    public void reviewerSeesPendingPagesWithActions() {
        OutagesFragment f = pending();
        RecyclerView list = f.outagesList;
        // The backend holds 13 pending outages, and the first page shows 10.
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("13", f.pendingCount.getText().toString());
        assertEquals("Payroll Portal", text(list, 0, R.id.txtAppsAffected));
        assertEquals("Approve", text(list, 0, R.id.btnAppr));
        scrollToEnd(f);
        // Scrolling to the end appends page 2, giving 10 + 3 = 13 rows.
        waitFor(() -> list.getAdapter().getItemCount() == 13);
        assertEquals("Inventory Sync", text(list, 12, R.id.txtAppsAffected));
    }

    // Another role: read-only rows without actions, paged the same way.
    @Test
    public void otherRoleSeesReadOnlyRows() {
        OutagesFragment f = launch("2");
        RecyclerView list = f.outagesList;
        waitFor(() -> list.getAdapter() instanceof DoneOutagesAdapter);
        assertEquals("13", f.pendingCount.getText().toString());
        assertEquals("Payroll Portal", text(list, 0, R.id.txtAppsAffected));
        // Read-only rows have no approve button, so the lookup gives null.
        assertNull(view(list, 0, R.id.btnAppr));
        scrollToEnd(f);
        waitFor(() -> list.getAdapter().getItemCount() == 13);
    }

    // The approved, rejected and information-requested tabs list their outages read-only; pending comes back.
    @Test
    public void tabsShowTheirLists() {
        OutagesFragment f = pending();
        RecyclerView list = f.outagesList;
        assertEquals(3, ((DoneOutagesAdapter) tab(f, f.approvedBubble)).getItemCount());
        assertEquals("Approved, outside payroll run.", text(list, 0, R.id.txtComments));
        assertEquals(2, ((DoneOutagesAdapter) tab(f, f.rejectedBubble)).getItemCount());
        assertEquals("Order Management", text(list, 0, R.id.txtAppsAffected));
        assertEquals(2, ((DoneOutagesAdapter) tab(f, f.infoBubble)).getItemCount());
        assertEquals("Fleet Tracking", text(list, 0, R.id.txtAppsAffected));
        // The information tab's count bubble matches its two rows.
        assertEquals("2", f.infoCount.getText().toString());
        assertEquals(10, ((OutagesAdapter) tab(f, f.pendingBubble)).getItemCount());
    }

    // Empty replies show each tab's no-data text; a later list hides it.
    @Test
    public void emptyTabsShowNoDataTexts() throws Exception {
        String backendUrl = System.getProperty("outageportal.baseUrl");
        // Every list request gets an empty array, for each tab in turn.
        stub(200, "[]");
        OutagesFragment f = launch("4");
        waitFor(() -> f.noDataText.getText().toString().equals("No event is pending for review."));
        assertEquals(View.VISIBLE, f.noDataText.getVisibility());
        // An empty reply sets no adapter at all.
        assertNull(f.outagesList.getAdapter());
        f.approvedBubble.performClick();
        waitFor(() -> f.noDataText.getText().toString().equals("No event is approved yet."));
        f.rejectedBubble.performClick();
        waitFor(() -> f.noDataText.getText().toString().equals("No event is rejected yet."));
        f.infoBubble.performClick();
        waitFor(() -> f.noDataText.getText().toString().equals("No event is pending for more information."));
        // Pointing back at the backend makes the pending tab load its 10 rows and hide the no-data
        // text.
        System.setProperty("outageportal.baseUrl", backendUrl);
        assertEquals(10, tab(f, f.pendingBubble).getItemCount());
        assertEquals(View.GONE, f.noDataText.getVisibility());
    }

    // A reply that is not JSON and an HTTP error both show the error dialog, on the pending and the other tabs.
    @Test
    public void badRepliesShowErrorDialog() throws Exception {
        // Status 200 with a body that is not JSON covers the parse failure; the 500 below covers
        // the HTTP error.
        stub(200, "not json");
        OutagesFragment f = launch("4");
        assertEquals(ERROR, alertMessage());
        alertAfter(f.approvedBubble);
        stub(500, "down");
        alertAfter(f.pendingBubble);
        alertAfter(f.infoBubble);
    }

    // A row without any conflict text reads "No conflict"; a holder recycled from it onto a row with conflicts shows the icon and its room again.
    @Test
    public void conflictRowsBindOnRecycledHolders() throws Exception {
        stub(200, rows(2));
        OutagesFragment f = pending();
        assertEquals("No conflict", text(f.outagesList, 0, R.id.btnConflict));
        OutagesAdapter adapter = f.reviewAdapter;
        // Binding one holder to row 0 and then to row 1 copies recycling from a row without
        // conflicts onto a row with a conflict.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(f.outagesList, 0);
        adapter.bindViewHolder(holder, 0);
        adapter.bindViewHolder(holder, 1);
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.imgConflict).getVisibility());
        View problem = holder.itemView.findViewById(R.id.txtProblem);
        // The problem text gets back the right margin that leaves room for the icon.
        assertEquals(f.getResources().getDimensionPixelSize(R.dimen.conflict_icon_space),
                ((ViewGroup.MarginLayoutParams) problem.getLayoutParams()).rightMargin);
    }

    // A pending page that answers after the approved tab is shown leaves the approved list alone.
    @Test
    public void lateReplyOfAnotherTabIsDropped() throws Exception {
        // Ten rows with TotalCount 10; page 2 is held, so it answers only after the approved tab
        // has loaded.
        stub(200, rows(10));
        hold = "pageNo=2";
        OutagesFragment f = pending();
        scrollToEnd(f);
        RecyclerView.Adapter<?> approved = tab(f, f.approvedBubble);
        deliverHeld();
        assertSame(approved, f.outagesList.getAdapter());
        // The list still shows the approved adapter with 10 rows, so the late pending page neither
        // replaced it nor was appended to it.
        assertEquals(10, approved.getItemCount());
    }

    // A list reply that comes after the user left the Outage tab is dropped without a crash.
    @Test
    public void replyAfterLeavingTabIsDropped() throws Exception {
        stub(200, rows(2));
        // Holding page 1 keeps the first reply pending while the test taps another bottom tab.
        hold = "pageNo=1";
        OutagesFragment f = launch("4");
        ((Outages) f.requireActivity()).bottomNavigation.findViewById(R.id.bNav_Employee).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The fragment is detached before its reply is delivered.
        assertFalse(f.isAdded());
        deliverHeld();
        // The dropped reply installed no adapter.
        assertNull(f.outagesList.getAdapter());
    }
}
