/*
 * Checks the Read more and Read less toggle on a long outage comment, served by a BackendServer
 * loaded with long-comment data and reached through the outageportal.baseUrl property. The server
 * is stopped in finally so a failed assert doesn't leave it running.
 */
package com.quavaren.outageportal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import app.outage.ui.OutagesFragment;

import backend.BackendServer;

import java.io.File;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/**
 * Native graphics gives real text measurement, which the cut made after layout depends on.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReadMoreTest extends AppTest {

    // A long comment is cut with a "Read more" tail after layout; tapping it shows the whole text with "Read less".
    @Test
    public void longCommentReadsMoreAndLess() throws Exception {
        BackendServer longComments = new BackendServer(new File("src/test/resources/readmore.json"));
        System.setProperty("outageportal.baseUrl", longComments.start());
        try {
            OutagesFragment f = OutagesFragmentTest.pending();
            TextView comments = (TextView) OutagesFragmentTest.view(f.outagesList, 0, R.id.txtComments);
            // The supplier yields null until the text ends with the tail, so cut is the shortened
            // text once layout has cut it.
            String cut = waitFor(() -> comments.getText().toString().endsWith("... Read more") ? comments.getText().toString() : null);
            String full = f.reviewAdapter.items.get(0).comments;
            // The 13 characters dropped from cut are "... Read more". What remains must begin the
            // full comment, which has more than 150 characters.
            assertTrue(full.length() > 150 && full.startsWith(cut.substring(0, cut.length() - 13)));
            tap(comments);
            assertEquals(full + " Read less", comments.getText().toString());
            tap(comments);
            assertEquals(cut, comments.getText().toString());
        } finally {
            longComments.stop();
        }
    }

    private static void tap(TextView view) {
        Spanned text = (Spanned) view.getText();
        // Fires the first ClickableSpan found in the text directly. The view's text must be a
        // Spanned, or the cast fails.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(view);
    }
}
