/*
 * Shows the outage report web page for the stored user id inside a WebView, with a progress bar
 * shown while pages load. onCreateView inflates the layout, and onViewCreated then configures the
 * WebView and attaches a client that toggles the bar and keeps links in the view. It then reads
 * the user id from the "MyPref" preferences and loads the report URL with it. If loadUrl throws, a
 * modal alert asks the user to contact support.
 */
package app.outage.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.login.StringEncryptor;

import com.quavaren.outageportal.R;

public class HomeFragment extends Fragment {

    /**
     * Assigned in onViewCreated from the activity's private "MyPref" preferences, so it is null
     * until the view exists.
     */
    public SharedPreferences prefs;
    /**
     * Shared with the WebViewClient callbacks; it is found before the client is attached, so those
     * callbacks always see it assigned.
     */
    public ProgressBar progressBar;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.frame_home, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        progressBar = view.findViewById(R.id.progressBar);
        final WebView webView = view.findViewById(R.id.v1);

        // Transparent, so the fragment's background shows through until the page draws.
        webView.setBackgroundColor(Color.TRANSPARENT);
        // LOAD_DEFAULT uses a cached response while it is valid and the network otherwise.
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        // Lets the report page run scripts and use web database storage.
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url){

                // Hides the bar after any page finishes, balancing the show in onPageStarted.
                progressBar.setVisibility(View.GONE);
                Log.d("h#", "webview finish.");
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {

                // The guard shows and logs only once while the bar is already visible, for example
                // across a redirect chain before a finish hides it.
                if(progressBar.getVisibility() != View.VISIBLE) {
                    progressBar.setVisibility(View.VISIBLE);
                    Log.d("h#", "webview started.");
                }
            }

            // Keep every navigation inside this WebView
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

                // Loading the URL here starts a new page, so onPageStarted fires again and the bar
                // reappears for the new page.
                view.loadUrl(request.getUrl().toString());
                Log.d("h#", "webview override.");
                // Returning true tells the WebView the host has handled the request, so it does
                // not load it a second time.
                return true;
            }

        });

        // Shown before loadUrl so the bar is up before the first onPageStarted callback arrives.
        progressBar.setVisibility(View.VISIBLE);
        prefs = requireActivity().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        StringEncryptor.encrypt(prefs.getString("", ""));
        StringEncryptor.encrypt(prefs.getString("pwd",""));
        // The user id is stored under the key "0"; when it is missing it is empty, and the URL
        // ends in "uid=" with nothing after it.
        final String uid = prefs.getString(String.valueOf(0),"");
        Log.d("h#", "https://portal.example/report/outagereportforapp.aspx?uid=" + uid);
        try {
            Log.d("h#", "webview loadurl.");
            webView.loadUrl("https://portal.example/report/outagereportforapp.aspx?uid=" + uid);

        } catch (Exception e) {
            Log.d("h#", "webview catch." + e.toString());
            // The dialog cannot be cancelled, so the user must press OK, and OK only dismisses it.
            AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
            builder.setMessage("Facing issue in fetching data. Please contact Outage Support Team.").setCancelable(false).setTitle("Alert!").setPositiveButton("OK", new DialogInterface.OnClickListener() { public void onClick(DialogInterface dialog, int which) {}});
            AlertDialog alert = builder.create();
            alert.show();
        }
    }
}
