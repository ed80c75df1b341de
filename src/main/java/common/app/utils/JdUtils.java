package common.app.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

import androidx.core.content.ContextCompat;

import com.github.gzuliyujiang.oaid.DeviceIdentifier;

/**
 * The device ids the JD product lists are personalised by: the IMEI where the phone gives it,
 * else the OAID.
 */
public class JdUtils {
    private static final JdUtils INSTANCE = new JdUtils();

    public static JdUtils getInstance() {
        return INSTANCE;
    }

    /** The IMEI, or "" without the phone-state permission or when the phone gives none. */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public String getImei(Context context) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm == null ? null : tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (SecurityException e) {
            return "";
        }
    }

    public String getOaid(Context context) {
        return DeviceIdentifier.getOAID(context);
    }
}
