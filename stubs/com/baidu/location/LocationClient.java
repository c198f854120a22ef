// Stand-in for the Baidu location SDK (com.baidu.location, not served): device location. start()
// delivers one fix to the registered listeners on the main thread. The fix is the platform
// LocationManager's last known location (GPS first, then network, then passive) when there is
// one, its address from the platform Geocoder when that finds one; otherwise the default
// position below: Tian'anmen Square, Beijing (39.9087 N, 116.3975 E). Coordinates are passed on
// as the platform gives them, with the coordinate type the option asked for.
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LocationClient {

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable deliver = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            BDLocation location = locate();
            for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(location);
            }
        }
    };

    public LocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        started = true;
        mainHandler.removeCallbacks(deliver);
        mainHandler.post(deliver);
    }

    public void stop() {
        started = false;
        mainHandler.removeCallbacks(deliver);
    }

    public void restart() {
        stop();
        start();
    }

    private BDLocation locate() {
        BDLocation result = new BDLocation();
        result.coorType = option.coorType;
        Location last = lastKnownLocation();
        if (last == null) {
            result.latitude = 39.9087;
            result.longitude = 116.3975;
            result.radius = 1000f;
            result.locType = BDLocation.TypeNetWorkLocation;
            if (option.needAddress) {
                result.country = "中国";
                result.province = "北京市";
                result.city = "北京市";
                result.district = "东城区";
                result.street = "东长安街";
                result.streetNumber = "";
                result.addrStr = "中国北京市东城区东长安街";
            }
            return result;
        }
        result.latitude = last.getLatitude();
        result.longitude = last.getLongitude();
        result.radius = last.getAccuracy();
        result.locType = LocationManager.GPS_PROVIDER.equals(last.getProvider())
                ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation;
        if (option.needAddress && Geocoder.isPresent()) {
            try {
                List<Address> found = new Geocoder(context, Locale.getDefault())
                        .getFromLocation(last.getLatitude(), last.getLongitude(), 1);
                if (found != null && !found.isEmpty()) {
                    Address a = found.get(0);
                    result.country = a.getCountryName();
                    result.province = a.getAdminArea();
                    result.city = a.getLocality();
                    result.district = a.getSubLocality();
                    result.street = a.getThoroughfare();
                    result.streetNumber = a.getSubThoroughfare();
                    result.addrStr = a.getAddressLine(0);
                }
            } catch (Exception e) {
                // no address: the fix is still delivered
            }
        }
        return result;
    }

    private Location lastKnownLocation() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        String[] providers = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.PASSIVE_PROVIDER};
        for (String provider : providers) {
            try {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null) {
                    return location;
                }
            } catch (SecurityException | IllegalArgumentException e) {
                // no permission or no such provider
            }
        }
        return null;
    }
}
