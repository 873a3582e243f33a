/*
 * Lists outage records in a paged RecyclerView under four tabs, each a BubbleLayout with a label:
 * pending review (filter 0), approved (1), rejected (2) and information requested (3).
 * onViewCreated binds the views, wires each tab to restyle the bubbles, reset pageNo to 1 and post
 * a query, and adds a scroll listener that asks for the next page of the current tab.
 * loadPendingOutages and loadStatusOutages post encrypted role, user and status values with a
 * plain page number. On page 1 they replace the shared outages list and its adapter, and on later
 * pages they append to it. Replies are dropped once the fragment is detached or the tab has
 * changed, so filter must be set before a load starts; showConflicts opens the Conflict screen for
 * one event, and showRemarksDialog posts an approve or reject decision with remarks.
 */
package app.outage.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.login.StringEncryptor;
import app.outages.adapter.DoneOutagesAdapter;
import app.outages.adapter.OutagesAdapter;
import app.outages.data.model.ConflictRecord;
import app.outages.data.model.OutageRecord;
import app.outages.listener.OutageActionListener;

import com.androidnetworking.common.ANRequest;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONArrayRequestListener;
import com.androidnetworking.interfaces.StringRequestListener;
import com.daasuu.bl.BubbleLayout;
import com.quavaren.outageportal.Conflict;
import com.quavaren.outageportal.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment passes itself to OutagesAdapter as that listener, and does so only for pending rows
 * when the stored role contains "4".
 */
public class OutagesFragment extends Fragment implements OutageActionListener {

    /**
     * Shown at the start of every request and hidden when a load's reply or error arrives; the
     * remarks submit shows it but does not hide it in this class.
     */
    public ProgressBar progressBar;

    /**
     * Created once in onViewCreated and reattached by every first page of a status tab; pending
     * loads attach a fresh LinearLayoutManager instead.
     */
    public LinearLayoutManager layoutManager;

    public RecyclerView outagesList;
    /**
     * Read-only row adapter, set by the status tabs and by pending loads for roles without "4".
     */
    public DoneOutagesAdapter outageAdapter;
    /**
     * Review adapter for pending rows when the role contains "4"; a later pending page appends
     * through whichever of the two adapters its first page created.
     */
    public OutagesAdapter reviewAdapter;
    /**
     * noDataText holds the empty-state message; pendingCount and infoCount show the TotalCount
     * read from the first row of a pending or information-requested reply.
     */
    public TextView noDataText, approvedLabel, rejectedLabel, pendingLabel, infoLabel, pendingCount, infoCount;
    /**
     * The selected bubble is filled with bluee and gets an 18-wide arrow, while the other three
     * are white with no arrow.
     */
    public BubbleLayout approvedBubble, rejectedBubble, pendingBubble, infoBubble;
    /**
     * Scroll container whose bottom edge triggers loading of the next page.
     */
    public NestedScrollView scrollView;

    /**
     * Private "MyPref" store; the user value is read under key "0" and the role under key "role".
     */
    public SharedPreferences prefs;

    /**
     * Rows of the current tab, shared with the active adapter: page 1 replaces the list, later
     * pages add to it, and the scroll listener checks its size before paging.
     */
    public List<OutageRecord> outages;
    /**
     * Page sent with each query; it starts at 1, is reset to 1 on every tab click and is raised by
     * the scroll listener. Each load copies it so its reply knows which page it answers.
     */
    public int pageNo = 1;
    /**
     * Selected tab, where 0 is pending, 1 approved, 2 rejected and 3 information requested;
     * replies compare against it to drop answers for a tab no longer shown.
     */
    public int filter = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without attaching; the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.frame_outages, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Every listener and load below uses these views, so the first load is started only at the
        // end of this method.
        progressBar = view.findViewById(R.id.progressBar);
        scrollView = view.findViewById(R.id.nestedOutages);

        prefs = requireActivity().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        // Read once here and captured by every tab listener and the scroll listener, so those
        // loads keep this value while the view lives; showConflicts and showRemarksDialog read it
        // again on each call.
        String user = prefs.getString(String.valueOf(0), "");

        // Kept in a field so the status tabs can reattach the same manager on each first page.
        layoutManager = new LinearLayoutManager(requireContext());

        outagesList = view.findViewById(R.id.recyclerOutages);

        approvedBubble = view.findViewById(R.id.viewApproved);
        rejectedBubble = view.findViewById(R.id.viewRejected);
        pendingBubble = view.findViewById(R.id.viewPending);
        infoBubble = view.findViewById(R.id.viewInfo);

        approvedLabel = view.findViewById(R.id.txtApproved);
        rejectedLabel = view.findViewById(R.id.txtRejected);
        pendingLabel = view.findViewById(R.id.txtPending);
        infoLabel = view.findViewById(R.id.txtInfo);

        noDataText = view.findViewById(R.id.txtNodata);
        pendingCount = view.findViewById(R.id.txtPendingCount);
        // Shows 0 until the first non-empty pending reply overwrites it with TotalCount.
        pendingCount.setText(String.valueOf(0));
        infoCount = view.findViewById(R.id.txtInfoCount);

        // Every tab listener takes the same steps: recolor all four bubbles and labels so only the
        // clicked one is highlighted, move the arrow to it, set filter, reset pageNo to 1, then
        // load. The approved tab uses filter 1.
        approvedBubble.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                pendingBubble.setBubbleColor(
                        ContextCompat.getColor(requireContext(), android.R.color.white));
                approvedBubble.setBubbleColor(
                        requireContext().getColor(R.color.bluee));
                rejectedBubble.setBubbleColor(
                        requireContext().getColor(android.R.color.white));
                infoBubble.setBubbleColor(
                        requireContext().getColor(android.R.color.white));

                pendingLabel.setTextColor(
                        requireContext().getColor(R.color.bluee));
                approvedLabel.setTextColor(
                        requireContext().getColor(android.R.color.white));
                rejectedLabel.setTextColor(
                        requireContext().getColor(R.color.bluee));
                infoLabel.setTextColor(
                        requireContext().getColor(R.color.bluee));

                pendingBubble.setArrowWidth(0);
                approvedBubble.setArrowWidth(18);
                rejectedBubble.setArrowWidth(0);
                infoBubble.setArrowWidth(0);

                // filter changes before the load so replies still in flight for the previous tab
                // fail the tab check; pageNo 1 makes the reply replace the list rather than
                // append.
                filter = 1;
                pageNo = 1;
                // Role is sent as 0 by every call in this fragment; the status text is encrypted
                // inside the loader.
                loadStatusOutages(0, user, "approved");
            }
        });

        // Pending tab, filter 0, served by the dedicated pending loader, which also refreshes
        // pendingCount.
        pendingBubble.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                pendingBubble.setBubbleColor(
                        ContextCompat.getColor(requireContext(), R.color.bluee));
                approvedBubble.setBubbleColor(
                        requireContext().getColor(android.R.color.white));
                rejectedBubble.setBubbleColor(
                        requireContext().getColor(android.R.color.white));
                infoBubble.setBubbleColor(
                        requireContext().getColor(android.R.color.white));

                pendingLabel.setTextColor(
                        requireContext().getColor(android.R.color.white));
                approvedLabel.setTextColor(
                        requireContext().getColor(R.color.bluee));
                rejectedLabel.setTextColor(
                        requireContext().getColor(R.color.bluee));
                infoLabel.setTextColor(
                        requireContext().getColor(R.color.bluee));

                pendingBubble.setArrowWidth(18);
                approvedBubble.setArrowWidth(0);
                rejectedBubble.setArrowWidth(0);
                infoBubble.setArrowWidth(0);

                filter = 0;
                pageNo = 1;
                loadPendingOutages(0, user, "pendingapproval");
            }
        });

        // Rejected tab, filter 2.
        rejectedBubble.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                pendingBubble.setBubbleColor(
                        ContextCompat.getColor(requireContext(), android.R.color.white));
                approvedBubble.setBubbleColor(
                        requireContext().getColor(android.R.color.white));
                rejectedBubble.setBubbleColor(
                        requireContext().getColor(R.color.bluee));
                infoBubble.setBubbleColor(
                        requireContext().getColor(android.R.color.white));

                pendingLabel.setTextColor(
                        requireContext().getColor(R.color.bluee));
                approvedLabel.setTextColor(
                        requireContext().getColor(R.color.bluee));
                rejectedLabel.setTextColor(
                        requireContext().getColor(android.R.color.white));
                infoLabel.setTextColor(
                        requireContext().getColor(R.color.bluee));

                approvedBubble.setArrowWidth(0);
                rejectedBubble.setArrowWidth(18);
                pendingBubble.setArrowWidth(0);
                infoBubble.setArrowWidth(0);

                filter = 2;
                pageNo = 1;
                loadStatusOutages(0, user, "rejected");

            }
        });

        // Information-requested tab, filter 3; its non-empty replies also update infoCount.
        infoBubble.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                pendingBubble.setBubbleColor(
                        ContextCompat.getColor(requireContext(), android.R.color.white));
                approvedBubble.setBubbleColor(
                        requireContext().getColor(android.R.color.white));
                rejectedBubble.setBubbleColor(
                        requireContext().getColor(android.R.color.white));
                infoBubble.setBubbleColor(
                        requireContext().getColor(R.color.bluee));

                pendingLabel.setTextColor(
                        requireContext().getColor(R.color.bluee));
                approvedLabel.setTextColor(
                        requireContext().getColor(R.color.bluee));
                rejectedLabel.setTextColor(
                        requireContext().getColor(R.color.bluee));
                infoLabel.setTextColor(
                        requireContext().getColor(android.R.color.white));

                pendingBubble.setArrowWidth(0);
                approvedBubble.setArrowWidth(0);
                rejectedBubble.setArrowWidth(0);
                infoBubble.setArrowWidth(18);

                filter = 3;
                pageNo = 1;
                loadStatusOutages(0, user, "InformationRequested");

            }
        });

        //load more data on scroll end
        scrollView.getViewTreeObserver().addOnScrollChangedListener(() -> {
            // Distance between the bottom of the scroll content and the bottom of the visible
            // area. For example, a last child ending at 2400 with height 1800 and scrollY 600
            // gives 0, meaning the end is reached.
            View lastChild = scrollView.getChildAt(scrollView.getChildCount() - 1);
            int diff = (lastChild.getBottom() - (scrollView.getHeight() + scrollView.getScrollY()));

            // Only an exact 0 triggers paging; any leftover pixel does not.
            if (diff == 0) {
                //fetch more data
                if(outages != null) {
                    // The next page is asked for only when the loaded row count is even: 10 rows
                    // moves pageNo from 1 to 2, while 11 rows stops paging. Each scroll event that
                    // lands at the bottom with an even count raises pageNo again.
                    if (outages.size() % 2 == 0) {
                        pageNo = pageNo + 1;
                        // The loader and status string are chosen by filter, with the same mapping
                        // the tab listeners use.
                        if (filter == 0) {
                            loadPendingOutages(0, user, "pendingapproval");
                        }
                        if (filter == 1) {
                            loadStatusOutages(0, user, "approved");
                        }
                        if (filter == 2) {
                            loadStatusOutages(0, user, "rejected");
                        }
                        if (filter == 3) {
                            loadStatusOutages(0, user, "InformationRequested");
                        }
                    }
                }
            }
        });

        // This first load matches filter's default of 0, so the pending tab is the one shown at
        // start.
        loadPendingOutages(0, user, "pendingapproval");
    }

    /**
     * Posts the event id and, when the reply holds at least one conflict, opens the Conflict
     * activity with the parsed list as a JSON extra; an empty or null reply only hides the
     * progress bar.
     */
    public void showConflicts(OutageRecord outage){

        int event = outage.eventId;
        String userId = prefs.getString(String.valueOf(0),"");

        String id = StringEncryptor.encrypt(String.valueOf(event));

        String url;

        progressBar.setVisibility(View.VISIBLE);

        url = "https://mobileapp.example/api/conflict";

        ANRequest.PostRequestBuilder api = new ANRequest.PostRequestBuilder(url);

        // The event id goes in plain text here, while the two loaders encrypt their fields.
        api.addBodyParameter("eventId", String.valueOf(event));

        api.setPriority(Priority.HIGH);

        new ANRequest(api).getAsJSONArray(new JSONArrayRequestListener() {
            @Override
            public void onResponse(JSONArray response) {
                // Callbacks can arrive after the fragment is detached, when requireContext and
                // requireActivity would throw, so the reply is ignored then.
                if (!isAdded()) return;
                Log.d("l#","id : "+response);

                try {
                    if (response != null) {
                        if (response.length() > 0) {

                            // A TypeToken keeps the generic element type that Java erases, so Gson
                            // builds ConflictRecord objects rather than maps.
                            Type listType = new TypeToken<List<ConflictRecord>>() {}.getType();

                            List<ConflictRecord> data = new Gson().fromJson(String.valueOf(response), listType);
                            // The list is turned back into a JSON string so it can travel as a
                            // String extra; the Conflict screen receives it under "data".
                            startActivity(new Intent(requireContext(), Conflict.class)
                                    .putExtra("data", new Gson().toJson(data)));
                        }
                    }

                    progressBar.setVisibility(View.GONE);

                } catch (Exception e) {
                    // Any failure while parsing the reply or starting the activity ends here and
                    // shows the alert.
                    e.printStackTrace();
                    progressBar.setVisibility(View.GONE);
                    // The alert cannot be cancelled, and its OK button has an empty handler, so
                    // pressing it only closes the dialog.
                    AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
                    builder.setMessage("Facing issue in fetching data. Please contact Outage Support Team.")
                            .setCancelable(false)
                            .setTitle("Alert!")
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {

                                }
                            });

                    //Creating dialog box
                    AlertDialog alert = builder.create();
                    alert.show();
                }
            }

            @Override
            public void onError(ANError error) {
                if (!isAdded()) return;
                Log.d("conflict",error.toString());
                // On a network or server error the spinner is hidden and the same alert is shown,
                // but only while the fragment is attached.
                progressBar.setVisibility(View.GONE);
                AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
                builder.setMessage("Facing issue in fetching data. Please contact Outage Support Team.")
                        .setCancelable(false)
                        .setTitle("Alert!")
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                            }
                        });

                //Creating dialog box
                AlertDialog alert = builder.create();
                alert.show();
            }
        });
    }

    /**
     * Loads one page of pending rows. Role, user and status are encrypted before sending, while
     * pageNo goes in plain text. The reply checks filter against 0 directly because this loader
     * serves only the pending tab.
     */
    public final void loadPendingOutages(int role, String user, String status) {

        progressBar.setVisibility(View.VISIBLE);
        String url;

        String roled = String.valueOf(role);

        roled = StringEncryptor.encrypt(roled);
        user = StringEncryptor.encrypt(String.valueOf(user));
        status = StringEncryptor.encrypt(status);

        Log.d("rolel#", roled);
        Log.d("userl#", user);
        Log.d("statl#", status);
        Log.d("pagel#", String.valueOf(pageNo));

        url = "https://mobileapp.example/api/outage";

        ANRequest.PostRequestBuilder api = new ANRequest.PostRequestBuilder(url);

        api.addBodyParameter("roleId", roled);
        api.addBodyParameter("userId", user);
        api.addBodyParameter("status", status);
        api.addBodyParameter("pageNo", String.valueOf(pageNo));
        // Copied so the reply is handled as the page that was asked for, even if pageNo changes
        // meanwhile.
        final int page = pageNo;

        api.setPriority(Priority.HIGH);

        new ANRequest(api).getAsString(new StringRequestListener() {
            @Override
            public void onResponse(String response) {
                Log.d("l#",response);
                // Hidden before the stale check, so a dropped reply still clears the spinner.
                progressBar.setVisibility(View.GONE);
                // A reply that comes after the fragment is detached or another tab is shown is dropped.
                if (!isAdded() || filter != 0) return;
                try {
                    // A reply that is not a JSON array throws JSONException and ends in the alert
                    // below.
                    JSONArray jsonArray = new JSONArray(response);
                    Type listType = new TypeToken<List<OutageRecord>>() {
                    }.getType();

                    Log.d("jsonArray11", String.valueOf(jsonArray));

                    if (jsonArray.length() > 0) {
                        // Rows arrived, so a no-data message left by another tab is hidden.
                        noDataText.setVisibility(View.GONE);

                        // Only the first row's TotalCount is read; if that key is missing,
                        // getString throws JSONException and the alert is shown.
                        JSONObject jsonObject = jsonArray.getJSONObject(0);

                        Log.d("length",jsonObject.getString("TotalCount"));

                        pendingCount.setText(jsonObject.getString("TotalCount"));
                        // Pick the adapter by the user's role
                        String roleId = prefs.getString("role", "role");

                        if (page==1){
                            // This is a substring test: a stored role of "4" or "14" picks the
                            // review adapter, and the default value "role" picks the read-only
                            // one.
                            if (roleId.contains("4")) {
                                Log.d("roleId",roleId);
                                outages = new Gson().fromJson(String.valueOf(jsonArray), listType);

                                // Each first page attaches a new list and adapter, which drops the
                                // rows of any earlier tab.
                                outagesList.setLayoutManager(new LinearLayoutManager(requireContext()));
                                // Only this adapter gets the fragment as its action listener.
                                reviewAdapter = new OutagesAdapter(requireContext(), outages, OutagesFragment.this);
                                outagesList.setAdapter(reviewAdapter);

                            } else {

                                outages = new Gson().fromJson(String.valueOf(jsonArray),listType);

                                outagesList.setLayoutManager(new LinearLayoutManager(requireContext()));
                                outageAdapter = new DoneOutagesAdapter(requireContext(), outages);
                                outagesList.setAdapter(outageAdapter);
                            }
                        }else {
                            // Later pages append to the list made by page 1 and notify the adapter
                            // chosen then, so they rely on page 1 having set outages and the
                            // matching adapter under the same role.
                            if (roleId.contains("4")) {

                                List<OutageRecord> outageRecords = new Gson().fromJson(String.valueOf(jsonArray), listType);

                                if (outageRecords != null) {
                                    if (outageRecords.size() > 0) {
                                        // The first new row's position is the old size: with 10
                                        // rows shown and 10 new ones, position 10 is reported.
                                        int oldSize = outages.size();
                                        outages.addAll(outageRecords);

                                        reviewAdapter.notifyItemInserted(oldSize);
                                    }
                                }

                            } else {

                                List<OutageRecord> outageRecords = new Gson().fromJson(String.valueOf(jsonArray),listType);

                                if (outageRecords != null) {
                                    if (outageRecords.size() > 0) {

                                        int oldSize = outages.size();
                                        outages.addAll(outageRecords);

                                        outageAdapter.notifyItemInserted(oldSize);
                                    }
                                }
                            }
                        }

                    }else if(jsonArray.length() == 0 && page==1){
                        // An empty first page clears the list and shows the message; an empty
                        // later page leaves the shown rows as they are.
                        outagesList.setAdapter(null);
                        noDataText.setText("No event is pending for review.");
                        noDataText.setVisibility(View.VISIBLE);
                    }

                    progressBar.setVisibility(View.GONE);

                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.d("pendingapi", "Error "+e.toString());

                    // A malformed reply gets the same non-cancelable alert as a network error.
                    AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
                    builder.setMessage("Facing issue in fetching data. Please contact Outage Support Team.")
                            .setCancelable(false)
                            .setTitle("Alert!")
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {

                                }
                            });

                    //Creating dialog box
                    AlertDialog alert = builder.create();
                    alert.show();
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(ANError error) {
                // Network or server errors show the alert only while the fragment is attached,
                // then hide the spinner.
                if (!isAdded()) return;
                Log.d("pendingapi", error.getErrorBody());
                AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
                builder.setMessage("Facing issue in fetching data. Please contact Outage Support Team.")
                        .setCancelable(false)
                        .setTitle("Alert!")
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                            }
                        });

                //Creating dialog box
                AlertDialog alert = builder.create();
                alert.show();
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Shows a remarks dialog for one outage. status is sent encrypted as "type" and passed plain to
     * OutageSubmitCallback together with the plain user and event id.
     */
    public void showRemarksDialog(int status, OutageRecord record) {

        // Builds a plain Dialog from the remarks layout; it is shown at the end of this method and
        // closed only by a submit.
        Dialog dialog = new Dialog(requireContext(), android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar_MinWidth);
        dialog.setContentView(R.layout.dialog_remarks_outage);

        EditText remarks = dialog.findViewById(R.id.edtRemarks);
        Button submit = dialog.findViewById(R.id.btnSubmit);

        submit.setOnClickListener(v -> {
            // The spinner is shown here, and nothing in this method hides it.
            progressBar.setVisibility(View.VISIBLE);
            String remark = remarks.getText().toString();

            int eventId = record.eventId;
            // Read again on each submit so the currently stored value is used.
            String user = prefs.getString(String.valueOf(0), "");
            // Event id, status and user are encrypted for the request body, while plain copies of
            // user and eventId go to the callback.
            String event = StringEncryptor.encrypt(String.valueOf(eventId)),
                    type = StringEncryptor.encrypt(String.valueOf(status)),
                    userId = StringEncryptor.encrypt(String.valueOf(user));
            String comments = StringEncryptor.encrypt(remark);

            Log.d("TAG", "event : " + event);
            Log.d("TAG", "user : " + userId);
            Log.d("TAG", "stat : " + type);
            Log.d("TAG", "comments : "+comments);

            //send request
            String url = "https://mobileapp.example/api/event";
            ANRequest.PostRequestBuilder api = new ANRequest.PostRequestBuilder(url);

            api.addBodyParameter("eventId", event);
            api.addBodyParameter("type", type);
            api.addBodyParameter("userId", userId);
            // With no remark, a plain label replaces the encrypted empty text: status 1 sends
            // "Approved" and any other status sends "Rejected". A typed remark is sent encrypted.
            if(remark.isEmpty()){
                if(status == 1) {
                    comments = "Approved";
                }else {
                    comments = "Rejected";
                }
            }
            api.addBodyParameter("comments", comments);
            api.setPriority(Priority.HIGH);
            // OutageSubmitCallback gets the fragment and the plain status, user and event id to
            // handle the reply.
            new ANRequest(api).getAsJSONArray(new OutageSubmitCallback(OutagesFragment.this, status, user, eventId));

            // The dialog closes as soon as the request is queued, not when its reply arrives.
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    /**
     * Loads one page for the approved, rejected or information-requested tab. Unlike the pending
     * loader, it always uses DoneOutagesAdapter and copies filter at call time so its reply can
     * tell whether the tab is still shown.
     */
    public final void loadStatusOutages(int role, String user, String status) {
        progressBar.setVisibility(View.VISIBLE);
        String url;

        String roled = String.valueOf(role);

        roled = StringEncryptor.encrypt(roled);
        user = StringEncryptor.encrypt(String.valueOf(user));
        String stat = StringEncryptor.encrypt(status);

        Log.d("role", roled);
        Log.d("user", user);
        Log.d("stat", stat);

        // Only the text is cleared here; this loader changes the visibility only when a first page
        // comes back empty.
        noDataText.setText("");

        url = "https://mobileapp.example/api/outage";

        ANRequest.PostRequestBuilder api = new ANRequest.PostRequestBuilder(url);

        api.addBodyParameter("roleId", roled);
        api.addBodyParameter("userId", user);
        api.addBodyParameter("status", stat);
        api.addBodyParameter("pageNo", String.valueOf(pageNo));
        // For example, tapping approved (filter 1) and then rejected before the reply gives the
        // approved reply tab 1 against filter 2, so that reply is dropped.
        final int tab = filter, page = pageNo;

        api.setPriority(Priority.HIGH);

        new ANRequest(api).getAsString(new StringRequestListener() {
            @Override
            public void onResponse(String response) {
                Log.d("approvedl#", response);
                progressBar.setVisibility(View.GONE);
                // A reply that comes after the fragment is detached or another tab is shown is dropped.
                if (!isAdded() || tab != filter) return;
                try {
                    JSONArray jsonArray = new JSONArray(response);
                    Type listType = new TypeToken<List<OutageRecord>>() {
                    }.getType();

                    if (jsonArray.length() > 0) {

                        // The role is only logged in this loader and does not change the adapter.
                        String roleId = prefs.getString("role", "role");
                        JSONObject jsonObject = jsonArray.getJSONObject(0);

                        Log.d("length",jsonObject.getString("TotalCount"));

                        if(status == "InformationRequested"){
                            infoCount.setText(jsonObject.getString("TotalCount"));
                        }
                        Log.d("roleId",roleId);
                        // Each first page builds a new DoneOutagesAdapter over a fresh list and
                        // reattaches the shared layoutManager.
                        if (page==1){
                            outages = new Gson().fromJson(String.valueOf(jsonArray), listType);

                            outagesList.setLayoutManager(layoutManager);
                            outageAdapter = new DoneOutagesAdapter(requireContext(), outages);
                            // Stable ids have to be turned on before the adapter is attached,
                            // because RecyclerView refuses the change once the adapter has
                            // observers.
                            outageAdapter.setHasStableIds(true);
                            outagesList.setAdapter(outageAdapter);
                        }else {
                            // Later pages append and report the first new position, as in the
                            // pending loader; they rely on page 1 having set outages and
                            // outageAdapter.
                            List<OutageRecord> outageRecords = new Gson().fromJson(String.valueOf(jsonArray),listType);

                            if (outageRecords != null) {
                                if (outageRecords.size() > 0) {

                                    int oldSize = outages.size();
                                    outages.addAll(outageRecords);

                                    outageAdapter.notifyItemInserted(oldSize);
                                }
                            }
                        }
                    }else if(jsonArray.length() == 0 && page==1){

                        outagesList.setAdapter(null);
                        // The message is chosen from the plain status passed in, not from the
                        // encrypted stat.
                        if(status.equals("approved")) {
                            noDataText.setText("No event is approved yet.");
                        }
                        if(status.equals("rejected")){
                            noDataText.setText("No event is rejected yet.");
                        }
                        if(status.equals("InformationRequested")){
                            noDataText.setText("No event is pending for more information.");
                        }
                        noDataText.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    // A malformed reply or a missing TotalCount shows the alert and hides the
                    // spinner.
                    e.printStackTrace();
                    Log.d("approvedapi", "Error "+e.toString());
                    AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
                    builder.setMessage("Facing issue in fetching data. Please contact Outage Support Team.")
                            .setCancelable(false)
                            .setTitle("Alert!")
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {

                                }
                            });

                    //Creating dialog box
                    AlertDialog alert = builder.create();
                    alert.show();
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(ANError error) {
                // Errors show the same alert only while the fragment is attached, then hide the
                // spinner.
                if (!isAdded()) return;
                Log.d("approvedapi", error.getErrorBody());
                AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
                builder.setMessage("Facing issue in fetching data. Please contact Outage Support Team.")
                        .setCancelable(false)
                        .setTitle("Alert!")
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                            }
                        });

                //Creating dialog box
                AlertDialog alert = builder.create();
                alert.show();
                progressBar.setVisibility(View.GONE);
            }
        });
    }
}
