/*
 * Keeps an AMC code, its colour and a client ID in the private preferences file InvestJaiswal, so
 * one screen can store a choice that the next one reads.
 */
package com.norvatec.app.investjaiswal;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values handed from one screen to the next, kept in the app's shared preferences.
 */
public class SessionManager {

    SharedPreferences pref;

    public SessionManager(Context context) {
        pref = context.getSharedPreferences("InvestJaiswal", Context.MODE_PRIVATE);
    }

    /**
     * apply() updates the in-memory preferences at once and writes to disk later, so a reader in
     * the same process sees the value immediately.
     */
    private void put(String key, String value) {
        pref.edit().putString(key, value).apply();
    }

    public void PutDistAMCCODE(String amcCode) {
        put("DistAMCCODE", amcCode);
    }

    public String GetDistAMCCODE() {
        // Gives an empty string when the key was never written, as do the other getters.
        return pref.getString("DistAMCCODE", "");
    }

    public void PutDistColorCode(String colorCode) {
        put("DistColorCode", colorCode);
    }

    public String GetDistColorCode() {
        return pref.getString("DistColorCode", "");
    }

    public void PutDistClientBasicInfoID(String clientBasicInfoID) {
        put("DistClientBasicInfoID", clientBasicInfoID);
    }

    public String GetDistClientBasicInfoID() {
        return pref.getString("DistClientBasicInfoID", "");
    }
}
