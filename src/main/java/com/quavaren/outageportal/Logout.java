/*
 * Shows the sign-out screen and keeps its progress bar hidden until the sign-in button is tapped.
 * When started with the "EXIT" extra set to true, it opens SSOLogin. Back needs two presses within
 * three seconds to finish the activity.
 */
package com.quavaren.outageportal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

public class Logout extends Activity {

    public Button signInButton;

    public Boolean backPressedOnce = false;
    public ProgressBar progressBar;

    /**
     * Worked example: a press at 0 s shows the toast and sets the flag, and a second press at 2 s
     * finishes the activity. A press at 4 s instead finds the flag reset by the delayed runnable
     * and shows the toast again.
     */
    @Override
    public void onBackPressed() {
        if (backPressedOnce) {
            finish();
        } else {
            Toast.makeText(this, "Press back again to exit.", Toast.LENGTH_SHORT).show();
            backPressedOnce = true;
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    backPressedOnce=false;
                }
            }, 3000);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.user_logout);
        progressBar = findViewById(R.id.progressBar1);
        progressBar.setVisibility(View.GONE);
        signInButton = findViewById(R.id.btnSignIn);

        boolean exit = getIntent().getBooleanExtra("EXIT", false);
        if (exit) {
            // If exit is true, start over from the SSO login screen
            Intent restartIntent = new Intent(Logout.this, SSOLogin.class);
            startActivity(restartIntent);
        }

        signInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                progressBar.setVisibility(View.VISIBLE);
            }
        });

    }

}
