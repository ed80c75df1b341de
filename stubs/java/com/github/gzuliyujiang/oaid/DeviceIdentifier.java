package com.github.gzuliyujiang.oaid;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Stand-in for DeviceIdentifier of the OAID library (com.github.gzuliyujiang:oaid), which is not
 * served. The device's advertising-id service is played by one random id, made when the app
 * registers and kept in the app's preferences, so the same device keeps its id.
 */
public final class DeviceIdentifier {
    private static final String PREFS = "device_identifier";
    private static volatile String oaid = "";

    private DeviceIdentifier() {
    }

    public static void register(Application application) {
        SharedPreferences sp = application.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = sp.getString("oaid", "");
        if (id.isEmpty()) {
            id = UUID.randomUUID().toString();
            sp.edit().putString("oaid", id).apply();
        }
        oaid = id;
    }

    /** The OAID, or "" before register. */
    public static String getOAID(Context context) {
        return oaid;
    }
}
