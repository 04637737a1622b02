/*
 * Answers whether the device is online by asking ConnectivityManager for the active network and
 * checking that it is connected. Only the Application is kept; the RequestConfig argument is not
 * stored.
 */
package com.dalvitra.networkx.core;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dalvitra.networkx.config.RequestConfig;

/**
 * The module's core: availability is whether the device has a connected active network right now.
 * The request config (only Defaults is used) sets nothing here.
 */
public final class NetworkXCore implements Availability {
    private final Application application;

    public NetworkXCore(Application application, RequestConfig config) {
        this.application = application;
    }

    @Override
    public boolean isAvailable() {
        ConnectivityManager manager = (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service or no active network both yield false.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
