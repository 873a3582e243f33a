/*
 * Runs the whole start path: SSOLogin signs in the REVIEWER account against the backend, the
 * intent it starts is used to build Outages, and the first page of pending outages is checked.
 * show lays each screen out at a fixed 480 by 800, prints its visible texts through collectTexts,
 * and writes a PNG under target/screens.
 */
package com.quavaren.outageportal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.outages.adapter.OutagesAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: the launcher signs in through the sign-in stand-in, the backend answers and Outages
 * shows the reviewer's pending outages. Prints each screen's texts and saves a screenshot of it.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest extends AppTest {

    @Test
    public void launcherSignsInAndOpensPendingOutages() throws IOException {
        // Confirms the manifest's application class is in use, so its start-up code runs before
        // the activities.
        assertTrue(RuntimeEnvironment.getApplication() instanceof PortalApplication);
        System.setProperty("outageportal.ssoAccount", REVIEWER);
        SSOLogin login = Robolectric.buildActivity(SSOLogin.class).setup().get();
        assertNotNull(login.findViewById(R.id.progressBar));
        show("1-SSOLogin", login);

        Intent next = waitFor(() -> shadowOf(login).getNextStartedActivity());
        assertEquals(Outages.class.getName(), next.getComponent().getClassName());
        // Outages is built from the very intent SSOLogin started, so any extras it put on that
        // intent reach the activity.
        Outages outages = Robolectric.buildActivity(Outages.class, next).setup().get();
        RecyclerView list = outages.findViewById(R.id.recyclerOutages);
        waitFor(() -> list.getAdapter() instanceof OutagesAdapter);
        // Ten rows is one page of BackendServer's PAGE_SIZE. The count of 13 below shows that the
        // total is larger than this first page.
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("13", ((TextView) outages.findViewById(R.id.txtPendingCount)).getText().toString());
        assertEquals("Rhea Vantongeren", ((TextView) outages.findViewById(R.id.displayName)).getText().toString());
        show("2-Outages", outages);
    }

    public static void show(String name, Activity activity) throws IOException {
        View root = activity.getWindow().getDecorView();
        // A fixed measure and layout of the decor view makes the printed texts and the screenshot
        // independent of the emulated display.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        System.out.println("== " + name + " ==" + texts);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        // Drawing real pixels depends on the native graphics mode set on the class.
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        // mkdirs creates the folder on first use, since FileOutputStream fails if the folder is
        // missing.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    public static void collectTexts(View view, StringBuilder texts) {
        // A view that is invisible or gone is skipped together with its whole subtree, so only
        // text a user could see is printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
