package com.quavaren.outageportal;

import android.app.Application;

import com.androidnetworking.AndroidNetworking;

public class PortalApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs once per process, before any activity or service is created.
        AndroidNetworking.initialize(getApplicationContext());
    }

}
