package com.eldero.android.complat.utils;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * One location fix from the system LocationManager (GPS and network providers), reported to the
 * caller's handler:
 * <ul>
 * <li>{@link #MSG_LOCATION} (456) with a Bundle of "latitude" and "longitude" (double) and
 * "addrStr", "province", "city", "district" (String, "" when the address is unknown);</li>
 * <li>{@link #MSG_TIMEOUT} (123) when no fix came within {@link #TIMEOUT_MS}.</li>
 * </ul>
 * At most one of the two is sent per start(). The address is looked up off the main thread.
 */
public class LocationHelper {

    public static final int MSG_LOCATION = 456;
    public static final int MSG_TIMEOUT = 123;
    public static final long TIMEOUT_MS = 15000;

    private final Handler handler;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final LocationManager locationManager;
    private boolean running;
    private boolean released;
    private volatile Thread worker;

    private final Runnable timeout = this::onTimeout;

    private final LocationListener listener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (!running) {
                return;
            }
            stop();
            Thread thread = new Thread(() -> report(location));
            worker = thread;
            thread.start();
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public LocationHelper(Handler handler) {
        this.handler = handler;
        this.locationManager = (LocationManager) ContextHolder.getContext().getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Asks every enabled provider for a fix. Without the location permission or an enabled
     * provider, only the timeout message comes.
     */
    public void start() {
        if (released) {
            return;
        }
        stop();
        running = true;
        mainHandler.postDelayed(timeout, TIMEOUT_MS);
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            try {
                if (locationManager.isProviderEnabled(provider)) {
                    locationManager.requestLocationUpdates(provider, 1000, 0, listener, Looper.getMainLooper());
                }
            } catch (SecurityException | IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

    /** Stops asking for fixes; a fix or timeout not yet sent is dropped. */
    public void stop() {
        running = false;
        worker = null;
        mainHandler.removeCallbacks(timeout);
        try {
            locationManager.removeUpdates(listener);
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    /** Stops for good; the handler gets no more messages. */
    public void release() {
        released = true;
        stop();
    }

    public void destroy() {
        release();
    }

    /** Distance in kilometres between two points given in degrees. */
    public double getDistance(double lat1, double lng1, double lat2, double lng2) {
        float[] result = new float[1];
        Location.distanceBetween(lat1, lng1, lat2, lng2, result);
        return result[0] / 1000d;
    }

    public double calculateDistance(double lat1, double lng1, double lat2, double lng2) {
        return getDistance(lat1, lng1, lat2, lng2);
    }

    private void onTimeout() {
        if (running) {
            stop();
            handler.sendEmptyMessage(MSG_TIMEOUT);
        }
    }

    private void report(Location location) {
        Bundle bundle = new Bundle();
        bundle.putDouble("latitude", location.getLatitude());
        bundle.putDouble("longitude", location.getLongitude());
        Address address = lookUp(location);
        bundle.putString("addrStr", address == null || address.getMaxAddressLineIndex() < 0 ? "" : nz(address.getAddressLine(0)));
        bundle.putString("province", address == null ? "" : nz(address.getAdminArea()));
        bundle.putString("city", address == null ? "" : nz(address.getLocality()));
        bundle.putString("district", address == null ? "" : nz(address.getSubLocality()));
        // stop() and release() clear worker, so a fix looked up before them is dropped.
        if (Thread.currentThread() != worker) {
            return;
        }
        Message msg = Message.obtain(handler, MSG_LOCATION);
        msg.setData(bundle);
        handler.sendMessage(msg);
    }

    private Address lookUp(Location location) {
        if (!Geocoder.isPresent()) {
            return null;
        }
        try {
            List<Address> list = new Geocoder(ContextHolder.getContext(), Locale.CHINA)
                    .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            return list == null || list.isEmpty() ? null : list.get(0);
        } catch (IOException | IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }
}
