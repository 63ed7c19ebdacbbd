/*
 * Keeps one shared device location, taken from Android's LocationManager or, when runtime location
 * permission is missing, from a network lookup. init must run before startLocationUpdates, because
 * it sets the context and LocationManager that method uses. Results land in lastLocation or
 * locationResponse, and the single stored callback is told through onUpdated. The coordinate
 * getters prefer the device fix over the network response.
 */
package com.minovik.common.core.utils.location;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.minovik.common.core.api.beans.LocationResponse;

import io.reactivex.Observable;

import java.util.List;
import java.util.Locale;
import java.util.Objects;

import app.util.BidConfigUtil;

import rx.RxSchedulers;

import api.ApiFactory;

/**
 * location helper
 */

public class LocationHelper {
    public static final String TAG = "LocationHelper";
    public LocationManager locationManager;
    public LocationUpdatedCallback callback;
    public Location lastLocation;
    public Context context;

    public LocationResponse locationResponse;

    /**
     * Registered only when no last known fix exists; each non-null fix replaces lastLocation and
     * notifies the current callback.
     */
    public final LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (location != null){
                LocationHelper.this.lastLocation = location;
                if (callback != null){
                    callback.onUpdated();
                }
            }
        }

        @Override
        public void onStatusChanged(String s, int i, Bundle bundle) {
        }

        @Override
        public void onProviderEnabled(String s) {
        }

        @Override
        public void onProviderDisabled(String s) {
        }
    };

    public void init(Context context){
        this.context = context;
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    //获取经纬度
    public void startLocationUpdates(LocationUpdatedCallback callback){
        this.callback = callback;
        List<String> providers = locationManager.getProviders(true);
        Objects.toString(providers);

        String provider = null;
        // getProviders(true) lists only enabled providers, and network is chosen over GPS. With
        // neither, the callback is stored but never called.
        if (providers.contains(LocationManager.NETWORK_PROVIDER)){
            provider = LocationManager.NETWORK_PROVIDER;
        }else if (providers.contains(LocationManager.GPS_PROVIDER)){
            provider = LocationManager.GPS_PROVIDER;
        }else {
            // cant get location
            return;
        }
        // Runtime permission is checked only from API 23 on. Either fine or coarse permission is
        // enough; without both, the network lookup runs instead.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                //获取位置参数失败，方案1：获取权限，2.通过ip获取
                requestLocationByIp();
                return;
            }
        }
        // A cached fix notifies the callback at once, with no listener registered. Otherwise the
        // listener asks for fixes at least 3000 ms and 1 m apart.
        Location location = locationManager.getLastKnownLocation(provider);
        if (location != null){
            this.lastLocation = location;
            if (this.callback != null){
                this.callback.onUpdated();
            }
        }else {
            locationManager.requestLocationUpdates(provider, 3000,1, locationListener);
        }

    }

    public void stopLocationUpdates(){
        // Does nothing before init. Clearing callback also keeps a later network response from
        // notifying anyone.
        if (locationManager != null){
            locationManager.removeUpdates(locationListener);
            callback = null;
        }
    }

    @Nullable
    public Location getLastLocation() {
        return lastLocation;
    }

    @Nullable
    public LocationResponse getLocationResponse() {
        return locationResponse;
    }

    /**
     * Returns an empty string when neither source has a value; with both set, the device latitude
     * wins.
     */
    public String getLatitudeString() {
        String res = "";
        if (lastLocation != null){
            res = String.valueOf(lastLocation.getLatitude());
        }else if (locationResponse != null){
            res = locationResponse.getLatitudeOrLongitude(true);
        }
        return res;
    }

    public String getLongitudeString() {
        String res = "";
        if (lastLocation != null){
            res = String.valueOf(lastLocation.getLongitude());
        }else if (locationResponse != null){
            res = locationResponse.getLatitudeOrLongitude(false);
        }
        return res;
    }

    // 获取地址信息
    @Nullable
    public List<Address> getAddresses(){
        // Null when there is no device fix or the geocoder throws; otherwise at most one address,
        // since maxResults is 1. The network response is not used here.
        List<Address> addresses = null;
        try {
            if (lastLocation != null){
                Geocoder geocoder = new Geocoder(context, Locale.getDefault());
                addresses = geocoder.getFromLocation(lastLocation.getLatitude(),
                        lastLocation.getLongitude(), 1);
                addresses.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return addresses;
    }

    public void requestLocationByIp(){
        // Each value from loadConfig becomes the URL passed to fetchLocation. The request runs on
        // RxSchedulers.IO, and the result or error arrives on RxSchedulers.MAIN.
        BidConfigUtil.loadConfig(false)
                .flatMap(val ->
                        fetchLocation(val))
                .subscribeOn(RxSchedulers.IO)
                .observeOn(RxSchedulers.MAIN)
                .subscribe((LocationResponse response) -> {
                    handleResponse(response);
                }, (Throwable e) -> {
                    handleError(e);
                });
    }

    public static Observable<LocationResponse> fetchLocation(String url) throws Exception {
        return ApiFactory.getInstance().getService()
                .getLocation(url, "json", "YOUR_API_KEY");
    }

    private void handleResponse(LocationResponse response) throws Exception{
        Objects.toString(response);
        // The getters read this only while lastLocation is null.
        locationResponse = response;
        if (callback != null) {
            callback.onUpdated();
        }
    }

    public static void handleError(Throwable t) throws Exception {
        t.printStackTrace();
    }

    public interface LocationUpdatedCallback {
        void onUpdated();
    }

    /**
     * Holder-class singleton, created on the first call.
     */
    public static LocationHelper getInstance() {
        return LocationHelper.Singleton.instance;
    }

    public static class Singleton {
        private static final LocationHelper instance = new LocationHelper();

        private Singleton() {}
    }
}
