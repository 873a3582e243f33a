/*
 * Hosts the main tabbed screen, where a bottom navigation bar swaps one of four fragments into
 * frame_container through loadFragment, starting with the outages tab. It shows the agent name
 * stored in the "MyPref" preferences and warns when offline. It also creates a single-account MSAL
 * client asynchronously and keeps the result in accountApp. The profile popup uses that client to
 * sign out. Back must be pressed twice within three seconds to close the task's activities.
 */
package com.quavaren.outageportal;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.login.OfflineDialogListener;
import app.login.OutagesSignOutCallback;
import app.login.ui.ConflictFragment;
import app.login.ui.MoreFragment;
import app.outage.ui.OutagesFragment;
import app.login.ui.VendorFragment;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.microsoft.identity.client.IPublicClientApplication;
import com.microsoft.identity.client.ISingleAccountPublicClientApplication;
import com.microsoft.identity.client.PublicClientApplication;
import com.microsoft.identity.client.exception.MsalException;

public class Outages extends AppCompatActivity {
    public Boolean backPressedOnce = false;
    public BottomNavigationView bottomNavigation;
    public SharedPreferences prefs;
    /**
     * Null until the creation callback below runs, so any code reading it must allow for null; the
     * sign-out handler checks for this.
     */
    public ISingleAccountPublicClientApplication accountApp;
    public ImageView drillDownIcon;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ms_outage);

        // Alert is shown when the device is offline, but setup below still continues.
        if (!AppUtils.isConnected(getApplicationContext())) {
            AlertDialog alertDialog = new AlertDialog.Builder(Outages.this).create();
            alertDialog.setTitle("Alert");
            alertDialog.setMessage("This device is not connected to Internet.");
            alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK",
                    new OfflineDialogListener(Outages.this));
            alertDialog.show();
        }

        // SSOLogin opens the same "MyPref" file.
        prefs = getSharedPreferences("MyPref", MODE_PRIVATE);

        TextView displayName = findViewById(R.id.displayName);
        // Empty when no "agentname" has been saved yet.
        displayName.setText(prefs.getString("agentname", ""));
        drillDownIcon = findViewById(R.id.drilldown);

        bottomNavigation = findViewById(R.id.bottomNavigation);
        // Set before the listener is attached, so it triggers no listener call; that is why the
        // first fragment is loaded explicitly on the next line.
        bottomNavigation.setSelectedItemId(R.id.bNav_Outage);
        loadFragment(new OutagesFragment());
        bottomNavigation.setOnNavigationItemSelectedListener(
                new BottomNavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
                        Fragment fragment = null;

                        int itemId = menuItem.getItemId();
                        // Any item id other than the three checked here falls through to
                        // MoreFragment, not just the last menu item.
                        if (itemId == R.id.bNav_Outage) {
                            fragment = new OutagesFragment();
                        } else if (itemId == R.id.bNav_Employee) {
                            fragment = new VendorFragment();
                        } else if (itemId == R.id.bNav_Conflict) {
                            fragment = new ConflictFragment();
                        } else {
                            fragment = new MoreFragment();
                        }

                        // Loads the Fragment into the screen.
                        loadFragment(fragment);
                        // Returning true marks the tapped item as selected; selecting it again from
                        // here would call this listener again.
                        return true;
                    }
                });

        // Reads the client settings from the raw auth_config_single_account resource. Creation
        // completes later on a callback, so sign-out stays unavailable until onCreated stores the
        // client.
        PublicClientApplication.createSingleAccountPublicClientApplication(
                getApplicationContext(),
                R.raw.auth_config_single_account,
                new IPublicClientApplication.ISingleAccountApplicationCreatedListener() {
                    @Override
                    public void onCreated(ISingleAccountPublicClientApplication application) {
                        accountApp = application;
                        Log.d("l#", "Application Initiated");
                    }

                    @Override
                    public void onError(MsalException exception) {
                        Log.d("l#", exception.getMessage().toString());
                    }
                });

        drillDownIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is anchored to the name label rather than to the tapped icon.
                PopupMenu popupMenu = new PopupMenu(Outages.this, displayName);
                popupMenu.getMenuInflater().inflate(R.menu.profile_menu, popupMenu.getMenu());
                popupMenu.show();
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {
                        // Until the account client is created there is nothing to sign out of.
                        if (menuItem.getItemId() == R.id.nav_logout && accountApp != null) {
                            // The toast appears straight away, before the sign-out callback has
                            // reported its outcome.
                            accountApp.signOut(new OutagesSignOutCallback(Outages.this));
                            Toast.makeText(getApplicationContext(), "Signed Out.", Toast.LENGTH_SHORT).show();

                        }
                        // Returning true consumes every menu click, including items other than
                        // logout.
                        return true;
                    }
                });
            }
        });
    }

    /**
     * replace() removes whatever fragment the container holds and adds the new one. Because
     * nothing is added to a back stack, back presses never return to earlier tabs. commit()
     * applies the change asynchronously, after this method returns.
     */
    public final void loadFragment(Fragment fragment) {
        Log.d("loadframeee", "");
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Put the fragment into the frame container
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.frame_container, fragment);
        fragmentTransaction.commit(); // save the changes

    }

    /**
     * Static entry point for callers holding an Outages reference; it just forwards to
     * loadFragment.
     */
    public static void openFragment(Outages outages, Fragment fragment) {
        outages.loadFragment(fragment);
    }

    @Override
    public void onBackPressed() {

        if (backPressedOnce) {
            // finishAffinity closes this activity and every activity below it in the task that
            // shares its affinity.
            finishAffinity();
        } else {
            Toast.makeText(this, "Press back again to exit.", Toast.LENGTH_SHORT).show();
            backPressedOnce = true;
            // The Handler is created on the main thread, so the flag is reset there after 3000 ms;
            // a second press after that only shows the toast again.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    backPressedOnce = false;
                }
            }, 3000);
        }
    }
}
