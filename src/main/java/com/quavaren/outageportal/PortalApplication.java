package com.quavaren.outageportal;

import android.app.Application;

import c.b.g.a_2;
import c.b.g.b_2;
import c.b.g.d_2;

public class PortalApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs once per process, before any activity or service is created; the three calls keep
        // this order.
        d_2.a(getApplicationContext().getApplicationContext());
        b_2.a();
        a_2.a();
    }

}
