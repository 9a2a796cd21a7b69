/*
 * Shared helpers for the screens: a connectivity check to run before a request, a long toast for
 * when a request can't be made or its reply can't be shown, and a factory for the Retrofit API
 * aimed at BASE_URL.
 */
package com.norvatec.app.investjaiswal;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Constant_Class {

    /** The back end's address; the tests point it at the stand-in in stubs/. */
    public static String BASE_URL = "http://127.0.0.1:8080/";

    /**
     * Returns false both when there is no active network and when one exists but is not connected.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    public static void connectionfail_tiles(Context context) {
        Toast.makeText(context, R.string.connection_fail, Toast.LENGTH_LONG).show();
    }

    /**
     * Builds a fresh Retrofit on every call and reads BASE_URL at that moment, so a changed
     * address applies to the next request. Retrofit requires that address to end with a slash.
     */
    public static RetrofitInterface getRetrofitInterface_Header_Common() {
        return new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(RetrofitInterface.class);
    }
}
