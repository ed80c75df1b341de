/*
 * Lets a merchant view and edit store settings. getShopData posts a request whose reply (what code
 * 1) fills the form and two image grids through setUI, and the title bar's right button posts the
 * edited fields (what code 4) once isOk passes. Pictures come back through onActivityResult. Grid
 * pictures are appended to checkedItems or detailItems and passed to addImage, which uploads local
 * files and rebuilds the comma-joined URL strings that EditShopData sends. Logo and background
 * pictures are cropped first and then uploaded on their own. The choosePic field, set by pop,
 * tells camera, picker and upload results which grid to update, so pop must run before those
 * results arrive.
 */
package com.shop.app.merchants.merchants.ui;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.shop.app.merchants.R;
import com.shop.app.merchants.api.Common;
import com.shop.app.merchants.merchants.adapter.PublishGridAdapter;
import com.shop.app.merchants.merchants.beans.StoreSettingsBean;

import common.app.ActivityRouter;
import common.app.AppApplication;
import common.app.base.base.PermissionListener;
import common.app.im.utils.ImagePicker;
import common.app.mall.BaseActivity;
import common.app.mall.MapActivity;
import common.app.model.net.okhttps.BusinessResponse;
import common.app.model.net.okhttps.OkHttps;
import common.app.my.localalbum.bean.LocalFile;
import common.app.my.view.CircularImage;
import common.app.my.view.GetPhotoPop;
import common.app.ui.view.NoScrollGridView;
import common.app.ui.view.TitleBarView;
import common.app.utils.AllUtils;
import common.app.utils.CropImageUtil;
import common.app.utils.FileUtils;
import common.app.utils.GlideUtil;
import common.app.utils.PictureUtil;
import common.app.utils.UriUtil;
import common.app.utils.oss.FileUploadCallBack;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 设置店铺信息
 */
public class StoreSettings extends BaseActivity implements View.OnClickListener, BusinessResponse {
    private TitleBarView titleBarView;
    /**
     * Top grid backed by checkedItems and capped at 9 in initData; its URLs are joined into
     * shophome_images.
     */
    private NoScrollGridView noScrollgridview;
    /**
     * Detail grid backed by detailItems and capped at 20; its URLs are joined into
     * shopdetail_images.
     */
    private NoScrollGridView detailImg;
    private PublishGridAdapter adapter = null;
    private PublishGridAdapter imgAdapter = null;
    private CircularImage headCircularImage;

    /**
     * Reused for every launched activity, so it only ever holds the most recent intent.
     */
    private Intent intent;
    private OkHttps httpclient;
    private EditText nameEditText;//店铺名称
    private EditText phoneEditText;//店铺电话
    private TextView hangyeTextView;//店铺行业名称
    private EditText jieshaoEditText;//店铺简介
    private EditText businessHours;//营业时间
    private TextView dituTextView;//地图
    private TextView dizhiTextView;//地址
    private ImageView bgStore;

    /**
     * Request codes for startActivityForResult. onActivityResult picks its case by these values,
     * so all of them must stay distinct from one another.
     */
    private final int TAKE_PICTURES = 1, SHUAXIN = 2, TAKE_PICTURE = 3, TAKE_PICTURE_MAIN = 19, CHOOSE_PICTURE = 4, CHOOSE_PICTURE_MAIN = 20;
    private final int CROP_SMALL_PICTURE = 5, CROP_SMALL_PICTURE_MAIN = 21, MAP = 6, PHOTO = 7, IMG_PHOTO = 113, IMG_MAP = 0x61;
    private final int IMG_TAKE_PICTURES = 17, IMG_SHUAXIN = 0x21;
    /**
     * Asked for before any camera or album path opens; a denial does nothing.
     */
    private String[] PHOTO_PERMISSIONS = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Written by cutImage and read by setImageToView, so a crop result must follow the cutImage
     * call that produced it.
     */
    private Uri cropImageUri;
    /**
     * logo_img and img_store_path hold the remote URLs that EditShopData sends. logo_img_sd and
     * img_Store hold the local cropped files that are uploaded to fill them.
     */
    private String logo_img = "", logo_img_sd = "", img_Store = "", img_store_path = "";
    /**
     * Comma-joined with no trailing comma; isOk refuses to save while it is empty.
     */
    private String shophome_images = "";//图片地址集合
    private String shopdetail_images = "";//图片地址集合
    private EditText detailEditText;
    /**
     * Kept as text. After a map pick they hold a double's text, such as "0.0" when the extra is
     * absent.
     */
    private String latitude = "", longitude = "";
    private PopupWindow popupWindow;
    /**
     * Entries with ishttp true already hold a remote URL; the others are local files waiting for
     * upload.
     */
    private List<LocalFile> checkedItems = new ArrayList<>();
    private List<LocalFile> detailItems = new ArrayList<>();
    /**
     * Scratch string rebuilt by each addImage call and also written by that call's upload
     * callback.
     */
    String imagesStr = "";
    /**
     * 0 selects the top grid and 1 the detail grid; pop sets it and the result and upload handlers
     * read it.
     */
    private int choosePic = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_storesettings);
    }

    @Override
    protected void initView() {
        super.initView();
        titleBarView = findViewById(R.id.title_bar);
        noScrollgridview = findViewById(R.id.gridviewimg);
        detailImg = findViewById(R.id.detail_img);
        headCircularImage = findViewById(R.id.headCircularImage);
        nameEditText = findViewById(R.id.nameEditText);
        dizhiTextView = findViewById(R.id.dizhiTextView);
        phoneEditText = findViewById(R.id.phoneEditText);
        jieshaoEditText = findViewById(R.id.jieshaoEditText);
        detailEditText = findViewById(R.id.detailEditText);
        businessHours = findViewById(R.id.business_hours);
        headCircularImage.setOnClickListener(this);
        dituTextView = findViewById(R.id.dituTextView);
        dituTextView.setOnClickListener(this);
        hangyeTextView = findViewById(R.id.hangyeTextView);
        bgStore = findViewById(R.id.img_back_main);
        bgStore.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();

        // The right button validates first. It shows the dialog only when a post follows, and
        // OnMessageResponse dismisses the dialog when the reply comes in.
        titleBarView.setOnTitleBarClickListener(new TitleBarView.TitleBarClickListener() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {
                if (isOk()) {
                    myProgressDialog.show();
                    EditShopData();
                }
            }
        });
        adapter = new PublishGridAdapter(this, checkedItems);
        // The cap of 9 matches the 9 used in onClick to size the picker.
        adapter.setMax(9);
        noScrollgridview.setAdapter(adapter);
        noScrollgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A position equal to the list size is the trailing add cell. Any other position
                // opens the gallery with the whole list, and the edited list returns under PHOTO.
                if (position == checkedItems.size()) {
                    requestRuntimePermisssions(PHOTO_PERMISSIONS, new PermissionListener() {
                        @Override
                        public void onGranted() {
                            // pop(0) sets choosePic before the popup shows, so camera and picker
                            // results land in checkedItems.
                            pop(0);
                        }

                        @Override
                        public void onDenied(List<String> deniedPermissions) {

                        }
                    });
                } else {
                    intent = ActivityRouter.getIntent(StoreSettings.this, "common.app.my.GalleryActivity");
                    intent.putExtra("position", "1");
                    intent.putExtra("ID", position);
                    Bundle b = new Bundle();
                    b.putSerializable("list", (Serializable) checkedItems);
                    intent.putExtras(b);
                    startActivityForResult(intent, PHOTO);
                }
            }
        });

        imgAdapter = new PublishGridAdapter(this, detailItems);
        imgAdapter.setMax(20);
        detailImg.setAdapter(imgAdapter);
        detailImg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Same flow as the top grid, using pop(1), detailItems and IMG_PHOTO.
                if (position == detailItems.size()) {
                    requestRuntimePermisssions(PHOTO_PERMISSIONS, new PermissionListener() {
                        @Override
                        public void onGranted() {
                            pop(1);
                        }

                        @Override
                        public void onDenied(List<String> deniedPermissions) {

                        }
                    });
                } else {
                    intent = ActivityRouter.getIntent(StoreSettings.this, "common.app.my.GalleryActivity");
                    intent.putExtra("position", "1");
                    intent.putExtra("ID", position);
                    Bundle b = new Bundle();
                    b.putSerializable("list", (Serializable) detailItems);
                    intent.putExtras(b);
                    startActivityForResult(intent, IMG_PHOTO);
                }
            }
        });
        // The listener is registered before getShopData posts, because the reply only arrives
        // through OnMessageResponse.
        httpclient = new OkHttps(this);
        httpclient.addResponseListener(this);
        getShopData();
    }

    /**
     * 填充店铺信息
     *
     * @param data
     */
    private void setUI(StoreSettingsBean data) {
        // Both URLs are kept, so a save that does not replace the logo or background sends them
        // back unchanged.
        logo_img = data.getLogo();
        img_store_path = data.getBackgroud();
        GlideUtil.showImg(this, data.getLogo(), headCircularImage);
        GlideUtil.showImg(this, data.getBackgroud(), bgStore);
        // The banner string is split on commas and empty pieces, such as those from "a,,b" or a
        // trailing comma, are skipped. Each URL becomes a LocalFile marked ishttp, so addImage
        // will not upload it again. Items are appended, so a second call would duplicate them.
        if (!TextUtils.isEmpty(data.getBanner_wap())) {
            shophome_images = data.getBanner_wap();
            String[] banners = data.getBanner_wap().split(",");
            for (String img : banners) {
                if (img.length() > 0) {
                    LocalFile file = new LocalFile();
                    file.setIshttp(true);
                    file.setOriginalUri(img);
                    checkedItems.add(file);
                }
            }
            adapter.notifyDataSetChanged();
        }

        // Same parsing for the detail images, filling detailItems and shopdetail_images.
        if (!TextUtils.isEmpty(data.getSupply_detail_img())) {
            shopdetail_images = data.getSupply_detail_img();//底部图片
            String[] banners = data.getSupply_detail_img().split(",");
            for (String img : banners) {
                if (img.length() > 0) {
                    LocalFile file = new LocalFile();
                    file.setIshttp(true);
                    file.setOriginalUri(img);
                    detailItems.add(file);
                }
            }
            imgAdapter.notifyDataSetChanged();
        }
        nameEditText.setText(data.getName());
        // String concatenation joins the parts with single spaces, and any null part shows as
        // "null".
        dizhiTextView.setText(data.getProvince() + " " + data.getCity() + " " + data.getCounty() + " " + data.getTown());
        // Falls back to the mobile number when tel is empty.
        if (TextUtils.isEmpty(data.getTel())) {
            phoneEditText.setText(data.getMobile());
        } else
            phoneEditText.setText(data.getTel());
        hangyeTextView.setText(data.getIname());
        jieshaoEditText.setText(data.getDesc());
        // Concatenating an empty string turns the value into text.
        businessHours.setText(data.getOpen_time() + "");
        if (TextUtils.isEmpty(data.getSupply_detail_zi())) {
            detailEditText.setText("");
        } else {
            detailEditText.setText(data.getSupply_detail_zi());
        }
        latitude = data.getLatitude();
        longitude = data.getLongitude();
        // The map label is replaced only when a longitude exists. Otherwise dituTextView keeps its
        // current text, which isOk compares against.
        if (!TextUtils.isEmpty(longitude)) {
            dituTextView.setText(getString(R.string.app_string_359));
        }
    }

    /**
     * 点击事件
     *
     * @param view
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        // btn1, btn2 and btn_cancel live in the popup built by pop, so popupWindow is already set
        // when they fire.
        if (id == R.id.btn1) {
            popupWindow.dismiss();
            // The capture intent has no output URI, so the result holds only a thumbnail bitmap in
            // the "data" extra.
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // SHUAXIN and IMG_SHUAXIN share one result case, and choosePic decides the list there.
            if (choosePic == 0) {
                startActivityForResult(intent, SHUAXIN);
            } else {
                startActivityForResult(intent, IMG_SHUAXIN);
            }

        } else if (id == R.id.btn2) {
            popupWindow.dismiss();
            if (choosePic == 0) {
                // The picker count is the space left in each grid: 9 or 20 minus what is already
                // there.
                ImagePicker.from(this).getMatisseLocalImg(TAKE_PICTURES, 9 - checkedItems.size());
            } else {
                // With 5 detail pictures already present, the picker allows 15 more.
                ImagePicker.from(this).getMatisseLocalImg(IMG_TAKE_PICTURES, 20 - detailItems.size());
            }

        } else if (id == R.id.btn_cancel) {
            popupWindow.dismiss();

        } else if (id == R.id.headCircularImage) {
            // A logo tap asks for permissions and then offers camera or album through GetPhotoPop.
            requestRuntimePermisssions(PHOTO_PERMISSIONS, new PermissionListener() {
                @Override
                public void onGranted() {
                    showPicDialog();
                }

                @Override
                public void onDenied(List<String> deniedPermissions) {

                }
            });

        } else if (id == R.id.dituTextView) {
            // The map screen answers under MAP with latitude, longitude and address extras.
            intent = new Intent(this, MapActivity.class);
            startActivityForResult(intent, MAP);

        } else if (id == R.id.img_back_main) {
            // A background tap follows the same permission step and then opens showMainPicDialog.
            requestRuntimePermisssions(PHOTO_PERMISSIONS, new PermissionListener() {
                @Override
                public void onGranted() {
                    showMainPicDialog();
                }

                @Override
                public void onDenied(List<String> deniedPermissions) {
                }
            });
        }
    }

    /**
     * Offers camera or album for the store background. Both paths end in cutImage with
     * CROP_SMALL_PICTURE_MAIN, and that crop result uploads the image for bgStore.
     */
    private void showMainPicDialog() {
        new GetPhotoPop(this, getWindow()).setOnClickPhoto(new GetPhotoPop.OnClickPhoto() {
            @Override
            public void OnClickCamera() {
                // The background results return under the _MAIN codes.
                intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(intent, TAKE_PICTURE_MAIN);
            }

            @Override
            public void OnClickAlbum() {
                intent = new Intent(Intent.ACTION_PICK);// 得到系统相册
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");// 只选择图片
                startActivityForResult(intent, CHOOSE_PICTURE_MAIN);
            }
        });
    }

    /**
     * Dispatches each returned activity by its request code. Grid results use choosePic to pick
     * the list. Logo and background results go through cutImage, come back under a crop code, and
     * then go to setImageToView.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case TAKE_PICTURES:
            case IMG_TAKE_PICTURES:
                // Picker results are read without checking resultCode; null data adds nothing.
                if (null != data) {
                    List<LocalMedia> selected = PictureSelector.obtainSelectorList(data);
                    List<LocalFile> localFile = new ArrayList<>();
                    for (int i = 0; i < selected.size(); i++) {
                        LocalFile file = new LocalFile();
                        // The full-size path comes from getPicAddress and the thumbnail from the
                        // compressed path.
                        file.setOriginalUri(ImagePicker.getPicAddress(selected.get(i).getPath()));
                        file.setThumbnailUri(selected.get(i).getCompressPath());
                        localFile.add(file);
                    }
                    // New files are appended and addImage runs over the whole list, so entries
                    // already uploaded stay in the joined string and only local ones are sent.
                    if (choosePic == 0) {
                        checkedItems.addAll(localFile);
                        addImage(checkedItems);
                        adapter.notifyDataSetChanged();
                    } else if (choosePic == 1) {
                        detailItems.addAll(localFile);
                        addImage(detailItems);
                        imgAdapter.notifyDataSetChanged();
                    }
                }
                break;
            case TAKE_PICTURE_MAIN:
                // The logo capture is cropped at 800x800 and the background at 800x400.
                if (resultCode == RESULT_OK) {
                    // The thumbnail bitmap is saved to a file whose URI goes to the cropper with
                    // byCamera true.
                    Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                    String urlpath = FileUtils.saveBitmap(bitmap);
                    // If saving fails, nothing is cropped and the method returns.
                    if (null == urlpath) {
                        return;
                    }
                    File file = new File(urlpath);
                    if (file.exists()) {
                        Uri uri = UriUtil.getFileUri(this, file);
                        cutImage(uri, CROP_SMALL_PICTURE_MAIN, 800, 400, true);
                    }
                }
                break;
            case CHOOSE_PICTURE_MAIN:
                if (resultCode == RESULT_OK) {
                    Uri uri = data.getData();
                    cutImage(uri, CROP_SMALL_PICTURE_MAIN, 800, 400, false);
                }
                break;
            // The crop's returned Intent is not read for the image; setImageToView uses
            // cropImageUri instead.
            case CROP_SMALL_PICTURE_MAIN:
                if (resultCode == RESULT_OK) {
                    setImageToView(data, bgStore);
                }
                break;
            case SHUAXIN:
            case IMG_SHUAXIN:
                if (resultCode == RESULT_OK) {
                    Bundle extras = data.getExtras();
                    Bitmap photo = (Bitmap) extras.get("data");
                    // The timestamp names the file, and the path is rebuilt as FileUtils.SDPATH
                    // plus the timestamp plus ".jpg", so it must match where saveBitmap(photo,
                    // now) writes.
                    String now = String.valueOf(System.currentTimeMillis());
                    FileUtils.saveBitmap(photo, now);
                    LocalFile file = new LocalFile();
                    file.setOriginalUri(FileUtils.SDPATH + now + ".jpg");
                    File galleryFile = new File(file.getOriginalUri());
                    // The byte length is stored as text. addImage parses it to choose a direct
                    // upload or a recompress, and a missing file gives 0.
                    file.setSize(String.valueOf(galleryFile.length()));
                    // A capture is added only while the top list has fewer than 10 entries or the
                    // detail list fewer than 21; otherwise it is dropped.
                    if (this.choosePic == 0 && checkedItems.size() < 10) {
                        checkedItems.add(file);
                        addImage(checkedItems);
                        adapter.notifyDataSetChanged();
                    } else if (this.choosePic == 1 && detailItems.size() < 21) {
                        detailItems.add(file);
                        addImage(detailItems);
                        imgAdapter.notifyDataSetChanged();
                    }
                }
                break;
            case TAKE_PICTURE:
                // Logo capture takes the same save-then-crop path as the background, but with
                // CROP_SMALL_PICTURE.
                if (resultCode == RESULT_OK) {
                    Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                    String urlpath = FileUtils.saveBitmap(bitmap);
                    if (null == urlpath) {
                        return;
                    }
                    File file = new File(urlpath);
                    if (file.exists()) {
                        Uri uri = UriUtil.getFileUri(this, file);
                        cutImage(uri, CROP_SMALL_PICTURE, 800, 800, true);
                    }
                }

                break;
            case CHOOSE_PICTURE:
                if (resultCode == RESULT_OK) {
                    Uri uri = data.getData();
                    cutImage(uri, CROP_SMALL_PICTURE, 800, 800, false);
                }
                break;
            case CROP_SMALL_PICTURE:
                if (resultCode == RESULT_OK) {
                    setImageToView(data, headCircularImage);
                }
                break;
            // The gallery's edited list replaces the grid contents, and the joined string is
            // rebuilt from it with no upload.
            case PHOTO:
                if (RESULT_OK == resultCode) {
                    checkedItems.clear();
                    checkedItems.addAll((List<LocalFile>) data.getSerializableExtra("list"));
                    shophome_images = getImageStr(checkedItems);
                    adapter.notifyDataSetChanged();
                }
                break;
            // Same replacement for the detail grid and shopdetail_images.
            case IMG_PHOTO:
                if (RESULT_OK == resultCode) {
                    detailItems.clear();
                    detailItems.addAll((List<LocalFile>) data.getSerializableExtra("list"));
                    shopdetail_images = getImageStr(detailItems);
                    imgAdapter.notifyDataSetChanged();
                }
                break;
            case MAP:

                if (resultCode == RESULT_OK) {

                    // getDoubleExtra falls back to 0, so the text is never empty, and the address
                    // always replaces the map label after a successful pick.
                    latitude = data.getDoubleExtra("latitude", 0) + "";
                    longitude = data.getDoubleExtra("longitude", 0) + "";
                    if (!TextUtils.isEmpty(longitude)) {
                        dituTextView.setText(data.getStringExtra("address"));
                    }
                }

                break;
        }
    }

    /**
     * Joins each item's original URI with commas and drops the final comma. For items "a" and "b"
     * it returns "a,b", and for an empty list it returns an empty string.
     */
    private String getImageStr(List<LocalFile> images) {
        String joined = "";
        for (int i = 0; i < images.size(); i++) {
            joined = joined + images.get(i).getOriginalUri() + ",";
        }
        if (joined.length() > 0) {
            joined = joined.substring(0, joined.length() - 1);
        }
        return joined;
    }

    /**
     * Handles replies by the what code given to httppost. Code 1 parses the store bean into the
     * form, and code 4 is the edit reply, which closes the screen. The dialog is dismissed for
     * every reply, and a null body does nothing more.
     */
    @Override
    public void OnMessageResponse(int what, String json) {
        if (myProgressDialog != null) myProgressDialog.dismiss();
        if (json != null) {
            switch (what) {
                case 1:
                    // The TypeToken gives Gson the target type for parsing.
                    StoreSettingsBean result = httpclient.getGson().fromJson(json, new TypeToken<StoreSettingsBean>() {
                    }.getType());
                    setUI(result);
                    break;
                case 4:
                    finish();
                    toast(getResources().getString(R.string.reset_pwd_success));
                    break;
            }

        }
    }

    /**
     * 获取店铺信息
     */
    private void getShopData() {
        // The store is looked up by the account's inner account as "uid".
        String[] keys = new String[]{"uid"};
        String[] value = new String[]{AppApplication.getInstance().getAccount().getInnerAccount()};
        String result = httpclient.getCanshuPaixu(keys, value);
        // What code 1 routes the reply to setUI.
        httpclient.httppost(Common.GETSHOPDATA, result, true, 1);
    }

    /**
     * 修改店铺信息
     */
    private void EditShopData() {
        // Keys and values pair by index, so a new field must go into both arrays at the same
        // position. shophome_images is sent under "mobileshophome_images".
        String[] keys = new String[]{"shop_name", "logo_img", "backgroud", "mobileshophome_images", "longitude", "latitude"
                , "tel", "desc", "open_time", "supply_detail_zi", "supply_detail_img"};

        String[] value = new String[]{nameEditText.getText().toString().trim(), logo_img, img_store_path, shophome_images, longitude, latitude, phoneEditText.getText().toString().trim(), jieshaoEditText.getText().toString().trim(),
                businessHours.getText().toString().trim(), detailEditText.getText().toString().trim(), shopdetail_images};
        String result = httpclient.getCanshuPaixu(keys, value);
        // What code 4 makes OnMessageResponse finish the screen.
        httpclient.httppost(Common.EDITSHOPDATA, result, true, 4);
    }

    /**
     * Checks the required inputs in order and toasts the first failure: name, jieshaoEditText, at
     * least one top-grid URL, and phone. It then checks the map, which fails both when
     * dituTextView still shows the prompt text and when longitude is empty; both cases use the
     * same message.
     */
    private boolean isOk() {
        if (TextUtils.isEmpty(nameEditText.getText().toString().trim())) {
            toast(getResources().getString(R.string.storesettings_dianpufeikong));
            return false;
        }
        if (TextUtils.isEmpty(jieshaoEditText.getText().toString().trim())) {
            toast(getResources().getString(R.string.storesettings_dianpujieshaofeikong));
            return false;
        }
        if (TextUtils.isEmpty(shophome_images)) {
            toast(getResources().getString(R.string.storesettings_dianpuhuandengpian));
            return false;
        }
        if (TextUtils.isEmpty(phoneEditText.getText().toString().trim())) {
            toast(getResources().getString(R.string.storesettings_dianhuano));
            return false;
        }
        if (getResources().getString(R.string.storesettings_jieshaono).equals(dituTextView.getText().toString().trim())) {
            toast(getResources().getString(R.string.storesettings_jieshaono));
            return false;
        }
        if (TextUtils.isEmpty(longitude)) {
            toast(getResources().getString(R.string.storesettings_jieshaono));
            return false;
        }
        return true;
    }

    /**
     * Uploads the local entries of one grid and rebuilds the comma-joined URL string that
     * choosePic routes to shophome_images or shopdetail_images.
     */
    private void addImage(final List<LocalFile> imageList) {
        List<String> filePaths = new ArrayList<>();
        imagesStr = "";
        for (int i = 0; i < imageList.size(); i++) {
            LocalFile file;
            if (!imageList.get(i).ishttp()) {
                file = imageList.get(i);
                // A local file is sent as is only when its size text parses below 2 * 1024 * 1024
                // = 2,097,152 bytes. A blank or larger size goes through PictureUtil.compress into
                // a new file named from the time plus the index.
                if (file != null && !TextUtils.isEmpty(file.getSize()) && Integer.parseInt(file.getSize()) < 2 * 1024 * 1024) {
                    filePaths.add(file.getOriginalUri());
                } else {
                    if (file != null) {
                        String imgName = AllUtils.getTime() + i;
                        FileUtils.saveBitmap(PictureUtil.compress(file.getBitmap()), imgName);
                        filePaths.add(FileUtils.SDPATH + imgName + ".jpg");
                    }
                }
            } else {
                // Remote entries go straight into imagesStr, each with a trailing comma that is
                // stripped later.
                imagesStr = imagesStr + imageList.get(i).getOriginalUri() + ",";
            }
        }
        if (filePaths.size() > 0) {
            // The dialog stays up until the upload callback dismisses it.
            if (myProgressDialog != null) myProgressDialog.show();
            // The upload runs asynchronously. The callback reads choosePic and imagesStr when it
            // runs, not when addImage was called.
            FileUtils.fileUpload(this, "banner_pc", filePaths, new FileUploadCallBack() {
                @Override
                public void success(List<String> url) {
                    // Each returned URL is written into the first entry still marked local, so
                    // URLs must come back in the order of filePaths. Marking the entry ishttp
                    // keeps the next URL out of it. With remote A and local B and C, URLs u1 and
                    // u2 give "A,u1,u2".
                    for (int i = 0; i < url.size(); i++) {
                        for (int j = 0; j < imageList.size(); j++) {
                            if (!imageList.get(j).ishttp()) {
                                imageList.get(j).setIshttp(true);
                                imageList.get(j).setOriginalUri(url.get(i));
                                break;
                            }
                        }
                        imagesStr = imagesStr + url.get(i) + ",";
                    }
                    if (imagesStr.length() > 0) {
                        imagesStr = imagesStr.substring(0, imagesStr.length() - 1);
                    }
                    if (choosePic == 0) {
                        shophome_images = imagesStr;
                        adapter.notifyDataSetChanged();
                    } else {
                        shopdetail_images = imagesStr;
                        imgAdapter.notifyDataSetChanged();
                    }

                    if (myProgressDialog != null) myProgressDialog.dismiss();
                }

                @Override
                public void failure() {
                    super.failure();
                    if (myProgressDialog != null) myProgressDialog.dismiss();
                }
            });

        } else {
            // With nothing to upload, the trailing comma is stripped at once, so "A,B," becomes
            // "A,B".
            if (imagesStr.length() > 0) {
                imagesStr = imagesStr.substring(0, imagesStr.length() - 1);
            }
            if (choosePic == 0) {
                shophome_images = imagesStr;
            } else if (choosePic == 1) {
                shopdetail_images = imagesStr;
            }
        }
    }

    /**
     * Uploads the cropped logo at logo_img_sd. On success it stores the URL in logo_img for
     * EditShopData and shows it in iv.
     */
    private void addHeadImage(final ImageView iv) {
        FileUtils.fileUpload(this, "logo", logo_img_sd, new FileUploadCallBack() {
            @Override
            public void success(String url) {
                logo_img = url;
                GlideUtil.showImg(StoreSettings.this, logo_img, iv);
            }
        });
    }

    /**
     * Background version of addHeadImage. It uploads img_Store under the same "logo" label and
     * stores the URL in img_store_path.
     */
    private void addBgImage(final ImageView iv) {
        FileUtils.fileUpload(this, "logo", img_Store, new FileUploadCallBack() {
            @Override
            public void success(String url) {
                img_store_path = url;
                GlideUtil.showImg(StoreSettings.this, img_store_path, iv);
            }
        });
    }

    /**
     * Both choices lead to cutImage with CROP_SMALL_PICTURE, whose result goes to setImageToView
     * for headCircularImage.
     */
    private void showPicDialog() {
        new GetPhotoPop(this, getWindow()).setOnClickPhoto(new GetPhotoPop.OnClickPhoto() {
            @Override
            public void OnClickCamera() {
                // The logo results return under TAKE_PICTURE and CHOOSE_PICTURE.
                intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(intent, TAKE_PICTURE);
            }

            @Override
            public void OnClickAlbum() {
                intent = new Intent(Intent.ACTION_PICK);// 得到系统相册
                intent.setDataAndType(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");// 只选择图片
                startActivityForResult(intent, CHOOSE_PICTURE);
            }
        });
    }

    /**
     * 裁剪图片方法实现
     *
     * @param uri
     */
    protected void cutImage(Uri uri, int type, int x, int y, boolean byCamera) {
        // type is the request code that the crop result comes back under, and the returned URI is
        // kept for setImageToView.
        cropImageUri = CropImageUtil.cropImageUri(this, uri, x, y, type, byCamera);

    }

    /**
     * 保存裁剪之后的图片数据
     *
     * @param picdata
     */
    protected void setImageToView(Intent picdata, ImageView view) {
        // From API level 29 the file comes from FileUtils.getCropFile instead of the URI's path.
        String filePath = cropImageUri.getPath();
        if (Build.VERSION.SDK_INT >= 29) {
            filePath = FileUtils.getCropFile(this, cropImageUri).toString();
        }
        // The view's identity picks the target: bgStore means the background, and any other view
        // means the logo.
        if (view == bgStore) {
            img_Store = filePath;
            addBgImage(view);
        } else {
            logo_img_sd = filePath;
            addHeadImage(view);
        }

    }

    /**
     * 弹出pop
     *
     * @param choosePic 0 表示图片 1表示底部详情图
     */
    private void pop(int choosePic) {
        // Set before the popup appears, so btn1, btn2 and the later results know which grid to
        // fill.
        this.choosePic = choosePic;
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        View popLayout = layoutInflater.inflate(R.layout.personaldata_pop, null);
        popLayout.findViewById(R.id.btn1).setOnClickListener(this);
        popLayout.findViewById(R.id.btn2).setOnClickListener(this);
        popLayout.findViewById(R.id.btn_cancel).setOnClickListener(this);
        popupWindow = new PopupWindow(popLayout, LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setAnimationStyle(R.style.dialogAnim);
        popupWindow.setBackgroundDrawable(
                new ColorDrawable(Color.parseColor("#00000000")));
        // The window is dimmed to 0.5 alpha while the popup shows, and the dismiss listener
        // restores it to 1.
        AllUtils.backgroundAlpha(0.5f, getWindow());
        popupWindow.showAtLocation(popLayout, Gravity.BOTTOM, 0, 0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                AllUtils.backgroundAlpha(1f, getWindow());
            }
        });
    }

}
