package com.quavaren.outageportal;

import android.os.Bundle;

import b.b.k.e_2;

public class LoginResolverActivity extends e_2 {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only inflates the layout; no views or extras are used.
        setContentView(R.layout.activity_login_resolver);

    }
}
