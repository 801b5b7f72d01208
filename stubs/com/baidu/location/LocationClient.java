package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.List;

/**
 * Stand-in for Baidu location's LocationClient, built on the device's own location: start() posts
 * one report to the main thread, made from LocationManager's last known fix (GPS when the option
 * opens it, then network) and, when the option asks for the address, the Geocoder's address of
 * that fix. The report is null when there is no fix. stop() drops a report not yet delivered.
 */
public class LocationClient {

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LocationClientOption option = new LocationClientOption();
    private BDLocationListener listener;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.onReceiveLocation(locate());
            }
        }
    };

    public LocationClient(Context context) {
        this.context = context;
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        this.listener = listener;
    }

    public void start() {
        handler.post(report);
    }

    public void stop() {
        handler.removeCallbacks(report);
    }

    private BDLocation locate() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        String[] providers = option.openGps
                ? new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}
                : new String[]{LocationManager.NETWORK_PROVIDER};
        Location fix = null;
        for (int i = 0; i < providers.length && fix == null; i++) {
            try {
                fix = manager.getLastKnownLocation(providers[i]);
            } catch (SecurityException | IllegalArgumentException e) {
                // no permission or no such provider: try the next one
            }
        }
        // With no fix the listener gets null here, whereas Baidu's client delivers a BDLocation
        // whose location type marks the failure.
        if (fix == null) {
            return null;
        }
        return new BDLocation(option.needAddress ? address(fix) : null);
    }

    private String address(Location fix) {
        try {
            // The address comes from Android's Geocoder, where Baidu's client looks it up through
            // its own service.
            List<Address> found = new Geocoder(context).getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
            if (found == null || found.isEmpty()) {
                return null;
            }
            Address address = found.get(0);
            StringBuilder lines = new StringBuilder();
            for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                lines.append(i == 0 ? "" : ", ").append(address.getAddressLine(i));
            }
            return lines.toString();
        } catch (IOException e) {
            return null;
        }
    }
}
