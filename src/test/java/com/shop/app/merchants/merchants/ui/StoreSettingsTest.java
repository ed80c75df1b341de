/*
 * Runs the merchant's store settings screen against the test backend, logged in as the seeded
 * account with camera and storage permissions granted. One test changes the detail pictures, logo,
 * location and phone, then saves. It reads the result back through the buyer's shop page, a raw
 * shop-data request and an order detail. The other test checks the order of save's validations and
 * banner removal through the gallery. Saving changes the seeded shop that other test classes read,
 * so the shop module is registered again after every test.
 */
package com.shop.app.merchants.merchants.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.shop.app.ShopTests;
import com.shop.app.mall.shopdetail.ShopDetailActivity;
import com.shop.app.merchants.R;
import com.shop.app.merchants.api.Common;

import backend.ShoppingModule;
import common.app.base.model.http.config.HttpMethods;
import common.app.mall.MapActivity;
import common.app.model.net.okhttps.OkHttps;
import common.app.my.GalleryActivity;
import common.app.my.localalbum.bean.LocalFile;
import common.app.utils.FileUtils;

import com.app.TestBackend;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StoreSettingsTest {

    private static StoreSettings open() {
        ShopTests.login();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        StoreSettings a = Robolectric.buildActivity(StoreSettings.class).setup().get();
        // The name field filling in marks the shop data as loaded.
        TestBackend.waitFor(() -> edit(a, R.id.nameEditText).getText().length() > 0);
        return a;
    }

    private static EditText edit(Activity a, int id) {
        return a.findViewById(id);
    }

    private static ShadowActivity.IntentForResult started(Activity a) {
        // Returns the next activity started for a result; receiveResult later answers it by that
        // intent.
        return shadowOf(a).getNextStartedActivityForResult();
    }

    private static void save(StoreSettings a) {
        ((ViewGroup) a.findViewById(R.id.title_bar)).getChildAt(2).performClick();
        TestBackend.waitFor(() -> true);
    }

    private static File jpeg(String name) throws Exception {
        // Writes an 8×8 JPEG under FileUtils.SDPATH, creating parent folders, so the screen has a
        // real image file to read.
        File f = new File(FileUtils.SDPATH, name);
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f;
    }

    /** Other classes' tests take the seeded shops. */
    @After
    public void reseedShops() {
        // Holds the backend object's lock while the shop module is registered afresh, restoring
        // the seeded shop this class changed.
        synchronized (TestBackend.start()) {
            new ShoppingModule().register(TestBackend.start());
        }
    }

    @Test
    public void shopLoadedPicturesLogoAndLocationSavedOnTheServer() throws Exception {
        StoreSettings a = open();
        assertEquals("星河数码店", edit(a, R.id.nameEditText).getText().toString());
        assertEquals("湖南省 长沙市 岳麓区 ", ((TextView) a.findViewById(R.id.dizhiTextView)).getText().toString());
        // With no location set, the map label shows the app_string_359 text.
        assertEquals(a.getString(R.string.app_string_359), ((TextView) a.findViewById(R.id.dituTextView)).getText().toString());
        GridView detail = a.findViewById(R.id.detail_img);
        // There are three cells: the two seeded detail pictures and a third at position 2, which
        // opens the picture-source pop-up.
        assertEquals(3, detail.getAdapter().getCount());

        // A detail picture from the camera is uploaded and added after the ones kept.
        detail.performItemClick(null, 2, 2);
        // btn1 is the camera choice, as the capture intent that follows confirms.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn1).performClick();
        ShadowActivity.IntentForResult camera = started(a);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        shadowOf(a).receiveResult(camera.intent, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        // The new picture takes position 2, ishttp turns true once its upload finishes, and the
        // grid grows to 4.
        TestBackend.waitFor(() -> ((LocalFile) detail.getAdapter().getItem(2)).ishttp());
        assertEquals(4, detail.getAdapter().getCount());

        // The logo: picked from the album, cropped, uploaded.
        a.findViewById(R.id.headCircularImage).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(common.app.R.id.photo_album).performClick();
        shadowOf(a).receiveResult(started(a).intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(jpeg("pick.jpg"))));
        ShadowActivity.IntentForResult crop = started(a);
        // The test itself creates the crop output file, named after the crop intent's
        // EXTRA_OUTPUT, before delivering the crop result.
        Uri out = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        jpeg(new File(out.getPath()).getName());
        shadowOf(a).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        TestBackend.waitFor(() -> true);

        // The location from the map screen.
        a.findViewById(R.id.dituTextView).performClick();
        MapActivity map = Robolectric.buildActivity(MapActivity.class, started(a).intent).setup().get();
        // MapActivity's first content child holds the address, latitude and longitude fields at
        // children 1 to 3 and the confirm view at child 4.
        ViewGroup body = (ViewGroup) ((ViewGroup) map.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) body.getChildAt(1)).setText("长沙市岳麓区麓山路8号");
        ((EditText) body.getChildAt(2)).setText("28.5");
        ((EditText) body.getChildAt(3)).setText("112.5");
        body.getChildAt(4).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(map).getResultCode());
        // The map result is handed back under a new MapActivity intent, and the address then shows
        // on the location label.
        shadowOf(a).receiveResult(new Intent(a, MapActivity.class), Activity.RESULT_OK, shadowOf(map).getResultIntent());
        assertEquals("长沙市岳麓区麓山路8号", ((TextView) a.findViewById(R.id.dituTextView)).getText().toString());

        edit(a, R.id.phoneEditText).setText("13900001111");
        save(a);
        // A successful save finishes the screen with the reset_pwd_success toast.
        TestBackend.waitFor(a::isFinishing);
        assertEquals(a.getString(R.string.reset_pwd_success), ShadowToast.getTextOfLatestToast());
        ShopDetailActivity page = Robolectric.buildActivity(ShopDetailActivity.class, new Intent().putExtra("shopId", "1")).setup().get();
        TestBackend.waitFor(() -> ((TextView) page.findViewById(R.id.shop_name)).length() > 0);
        // Rearmed so the debouncer lets the phone tap through.
        TestBackend.rearmClicks();
        page.findViewById(R.id.shop_tel).performClick();
        assertEquals("tel:13900001111", shadowOf(page).getNextStartedActivity().getDataString());
        AtomicReference<String> shop = new AtomicReference<>();
        OkHttps http = new OkHttps(a);
        http.addResponseListener((what, json) -> shop.set(json));
        // Shop data is read straight from the server to check what the save stored: an uploaded
        // logo path, the two kept detail pictures plus one new upload, and the coordinates.
        http.httppost(Common.GETSHOPDATA, "", false, 1);
        TestBackend.waitFor(() -> shop.get() != null);
        assertTrue(shop.get(), shop.get().matches(".*\"logo\":\"upload/logo/[^\"]+\".*"));
        assertTrue(shop.get(), shop.get().matches(".*\"supply_detail_img\":\"shop1/d1.png,shop1/d2.png,upload/banner_pc/[^\",]+\".*"));
        assertTrue(shop.get(), shop.get().contains("\"latitude\":\"28.5\",\"longitude\":\"112.5\""));
        shop.set(null); // the seller's phone on the buyer's order
        // An order the buyer places for product 1 carries the seller's new phone in its detail.
        http.httppost(HttpMethods.BASE_URL + "order/order/Detail", "id=" + ShopTests.order("1", "1"), false, 1);
        TestBackend.waitFor(() -> shop.get() != null);
        assertTrue(shop.get(), shop.get().contains("\"tel\":\"13900001111\""));
    }

    @Test
    public void saveChecksInOrderAndTheGalleryRemovesPictures() {
        StoreSettings a = open();
        // Both name and intro are empty, yet only the name message shows, because save checks the
        // name first and then the intro.
        edit(a, R.id.nameEditText).setText("");
        edit(a, R.id.jieshaoEditText).setText("");
        save(a);
        assertEquals(a.getString(R.string.storesettings_dianpufeikong), ShadowToast.getTextOfLatestToast());
        edit(a, R.id.nameEditText).setText("星河数码店");
        save(a);
        assertEquals(a.getString(R.string.storesettings_dianpujieshaofeikong), ShadowToast.getTextOfLatestToast());
        edit(a, R.id.jieshaoEditText).setText("手机数码专卖");

        GridView banner = a.findViewById(R.id.gridviewimg);
        // Each pass opens the first banner in GalleryActivity and taps its delete view (content
        // child 2), so the returned list shrinks from 1 to 0.
        for (int left = 1; left >= 0; left--) {
            banner.performItemClick(null, 0, 0);
            ShadowActivity.IntentForResult open = started(a);
            GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, open.intent).setup().get();
            ViewGroup body = (ViewGroup) ((ViewGroup) gallery.findViewById(android.R.id.content)).getChildAt(0);
            body.getChildAt(2).performClick();
            assertEquals(left, ((List<?>) shadowOf(gallery).getResultIntent().getSerializableExtra("list")).size());
            shadowOf(a).receiveResult(open.intent, Activity.RESULT_OK, shadowOf(gallery).getResultIntent());
        }
        // One cell remains once both banners are gone.
        assertEquals(1, banner.getAdapter().getCount());
        save(a);
        // With no banners, save stops with the banner message and the screen stays open.
        assertEquals(a.getString(R.string.storesettings_dianpuhuandengpian), ShadowToast.getTextOfLatestToast());
        assertTrue(!a.isFinishing());
    }
}
