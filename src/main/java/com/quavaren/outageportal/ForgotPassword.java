/*
 * Collects an email address, checks it against a pattern, and posts it as the "email" body
 * parameter of a reset request through Android Networking, showing a progress bar while the
 * request runs. The reply is read as a JSON array, and the "Result" value of its first object
 * picks which dialog appears. OK on the success dialog and the clear button both open
 * LoginActivity. Each response, parse failure and error callback hides the progress bar again.
 */
package com.quavaren.outageportal;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import app.login.LoginActivity;

import androidx.appcompat.app.AppCompatActivity;

import com.androidnetworking.common.ANRequest;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONArrayRequestListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ForgotPassword extends AppCompatActivity {

    public Button sendButton;
    public Button clearButton;
    public EditText emailField;
    public String emailPattern = "[a-zA-Z0-9._-]+@[a-z]+\\.+[a-z]+";
    public ProgressBar progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fgt_pwd);
        sendButton = findViewById(R.id.btnSend);
        clearButton = findViewById(R.id.btnClear);
        emailField = findViewById(R.id.et1);
        progressBar = findViewById(R.id.progressBar1);
        progressBar.setVisibility(View.GONE);

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Captured by the response callback below so the "No account matches" message can
                // name the address.
                final String id = emailField.getText().toString();

                // Only the match uses the trimmed text; the value posted and shown in messages is
                // the field's text as typed, surrounding spaces included.
                if (id.trim().matches(emailPattern)) {
                    Log.d("TAG", "id : " +id);
                    progressBar.setVisibility(View.VISIBLE);

                    String url = "https://mobileapp.example/api/reset";
                    // The builder carries the URL, body and priority; building an ANRequest from
                    // it and calling getAsJSONArray sends it without blocking this click handler,
                    // and the result comes back through the listener.
                    ANRequest.PostRequestBuilder parameters = new ANRequest.PostRequestBuilder(url);
                    parameters.addBodyParameter("email",id);
                    parameters.setPriority(Priority.HIGH);
                    ANRequest request = new ANRequest(parameters);
                    request.getAsJSONArray(new JSONArrayRequestListener() {
                        @Override
                        public void onResponse(JSONArray response) {
                            progressBar.setVisibility(View.GONE);
                            AlertDialog alert;
                            try {
                                // Throws JSONException when the array is empty or the first
                                // element has no "Result" string; control then lands in the catch
                                // below, and no dialog is shown.
                                JSONObject data = response.getJSONObject(0);
                                Log.d("TAG", "id : " +data.getString("Result"));

                                // Compared case-insensitively, so "Success" or "SUCCESS" also take
                                // this branch; any other value shows the no-account message.
                                if(data.getString("Result").equalsIgnoreCase("success"))
                                {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(ForgotPassword.this);
                                    // Because of setCancelable(false), the dialog only closes
                                    // through OK, which opens a new LoginActivity on top; this
                                    // activity is not finished.
                                    builder.setMessage("Please check your email and click on the provided button to reset your password").setCancelable(false)
                                            .setTitle("Information!")
                                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {

                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    Intent intent = new Intent(ForgotPassword.this, LoginActivity.class);
                                                    startActivity(intent);
                                                }
                                            });
                                    alert = builder.create();
                                    alert.show();
                                }
                                else
                                {
                                    progressBar.setVisibility(View.GONE);
                                    AlertDialog.Builder builder = new AlertDialog.Builder(ForgotPassword.this);
                                    builder.setMessage("No account matches " + id).setCancelable(false)
                                            .setTitle("Information!")
                                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {

                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                }
                                            });
                                    alert = builder.create();
                                    alert.show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                progressBar.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onError(ANError error) {
                            // Request failures arrive here instead of onResponse, and the user
                            // gets a generic retry message.
                            progressBar.setVisibility(View.GONE);
                            new AlertDialog.Builder(ForgotPassword.this).setMessage("Could not send the reset request. Please try again.")
                                    .setTitle("Alert!").setPositiveButton("OK", null).create().show();
                        }

                    });

                } else {
                    // An address that fails the pattern never reaches the network; the user sees
                    // this alert and can edit the field.
                    AlertDialog.Builder builder = new AlertDialog.Builder(ForgotPassword.this);
                    builder.setMessage("Enter Valid Email Address").setCancelable(false)
                            .setTitle("Alert!")
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            });
                    AlertDialog alert = builder.create();
                    alert.show();
                    progressBar.setVisibility(View.GONE);
                }

            }
        });

        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emailField.setText("");
                // Opens a fresh LoginActivity after emptying the field; since finish is not
                // called, this activity stays on the back stack.
                Intent intent = new Intent(ForgotPassword.this, LoginActivity.class);
                startActivity(intent);
            }
        });

    }
}
