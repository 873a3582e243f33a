/*
 * Handles the backend's reply to an approve, reject or more-information action on one outage. A
 * first element whose Result is success resets the fragment to page 1 and reloads the pending tab.
 * Any other reply, a JSON error or a failed request falls through to a single error alert.
 */
package app.outage.ui;

import android.app.AlertDialog;
import android.util.Log;
import android.view.View;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONArrayRequestListener;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Reply to an approve, reject or more-information request. On success the pending tab reloads
 * from page 1, so the outage acted on leaves the list and the count updates.
 */
public class OutageSubmitCallback implements JSONArrayRequestListener {
    public final OutagesFragment fragment;
    public final int status;
    public final String user;
    public final int eventId;

    public OutageSubmitCallback(OutagesFragment fragment, int status, String user, int eventId) {
        this.fragment = fragment;
        this.status = status;
        this.user = user;
        this.eventId = eventId;
    }

    @Override
    public void onResponse(JSONArray response) {
        Log.d("TAG", "event " + eventId + " status " + status + " : " + response);
        try {
            // Only the first array element is checked; an empty array throws JSONException and so
            // ends in the error alert.
            if (response.getJSONObject(0).getString("Result").equalsIgnoreCase("success")) {
                // Setting pageNo before the reload makes the pending list start again at page 1.
                fragment.pageNo = 1;
                fragment.loadPendingOutages(0, user, "pendingapproval");
                return;
            }
        } catch (JSONException e) {
            Log.d("TAG", "error : " + e);
        }
        showError();
    }

    @Override
    public void onError(ANError error) {
        Log.d("TAG", "error : " + error.getErrorBody());
        showError();
    }

    public void showError() {
        // A reply that arrives after the fragment has left its activity is dropped, since
        // requireActivity would throw.
        if (!fragment.isAdded()) return;
        fragment.progressBar.setVisibility(View.GONE);
        new AlertDialog.Builder(fragment.requireActivity())
                .setMessage("Facing issue in fetching data. Please contact Outage Support Team.")
                .setCancelable(false)
                .setTitle("Alert!")
                .setPositiveButton("OK", null)
                .create()
                .show();
    }
}
