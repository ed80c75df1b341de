/*
 * Runs App.sdkinit and checks that the JD Kepler SDK starts with the app key from resources, and
 * that JdUtils reports the device-identifier library's OAID and an empty IMEI.
 */
package com.mibetec.app;

import com.app.App;
import com.app.TestBackend;
import com.github.gzuliyujiang.oaid.DeviceIdentifier;
import com.kepler.jd.login.KeplerApiBaseManager;
import com.kepler.jd.login.KeplerApiManager;

import common.app.utils.JdUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class JDApplicationTest {

    /** WelcomActivity calls App.sdkinit once the privacy policy is agreed to. */
    @Test
    public void sdkStartRegistersTheDeviceIdAndStartsKeplerWithTheAppsKey() {
        App app = App.getInstance();
        app.sdkinit();
        // SDK start-up finishes asynchronously; being able to open web pages is the signal that it
        // has.
        TestBackend.waitFor(KeplerApiBaseManager::canOpenWebViewPage);
        assertEquals(app.getString(R.string.jd_app_key), KeplerApiManager.getAppKey());
        String oaid = DeviceIdentifier.getOAID(app);
        assertFalse(oaid.isEmpty());
        assertEquals(oaid, JdUtils.getInstance().getOaid(app));
        assertTrue(JdUtils.getInstance().getImei(app).isEmpty());
    }
}
