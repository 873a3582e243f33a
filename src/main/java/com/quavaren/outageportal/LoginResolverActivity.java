/*
 * Inflates activity_login_resolver as its content view and does nothing more: no views are looked
 * up and no listeners are set.
 */
package com.quavaren.outageportal;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class LoginResolverActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_resolver);

    }
}
