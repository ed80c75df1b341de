/*
 * Runs the app's main screen: a TabLayout paired with a lazily loading ViewPager of shop,
 * nearby-shops, cart and member pages, where tabs that need login send the user to the login
 * screen instead of switching. onCreate installs a crash reporter, reacts to a VIEW intent and a
 * "weakPwd" extra, then initView refreshes the stored city table when the config's area version is
 * newer and asks the server for an activity popup. Events reach succeed as RxNotice or
 * AccountError objects; account errors are parked in mError and shown by showErrorDialog only
 * while not paused, and onResume shows any parked one. Network subscriptions share mDisposable,
 * which onDestroy clears.
 */
package com.app.base.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.app.R;
import com.app.base.fragment.me.NewMeFragment;
import com.app.lg4e.ui.fragment.findPwd.RetrievePwdFragment;
import com.app.lg4e.ui.fragment.login.LoginFragment;
import com.app.model.DataRepository;
import com.app.my.BindMobile;
import com.app.my.CustomerService;
import com.app.my.beans.ActiveBean;
import com.app.my.view.ActiveDialog;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.shop.app.base.fragment.mall.MallHomeFragment;
import com.shop.app.base.fragment.mall.NearbyShopsFragment;
import com.shop.app.mall.shoppingcart.ShoppingCartFragment;

import common.app.ErrorPush;
import common.app.RxBus;
import common.app.base.fragment.EmptyFragment;
import common.app.base.fragment.mall.api.CommonMallApi;
import common.app.base.fragment.mall.catcherror.BaseSubscriber;
import common.app.base.fragment.mall.model.BaseEntity;
import common.app.base.share.qr.QrCodeUtils;
import common.app.base.them.Eyes;
import common.app.crash.CrashManager;
import common.app.im.event.AccountError;
import common.app.im.event.ChatNunEvent;
import common.app.im.ui.dialog.error.ErrorDialog;
import common.app.im.ui.dialog.error.ErrorUrlDialog;
import common.app.im.ui.view.RoundNumber;
import common.app.mall.BaseActivity;
import common.app.mall.db.City;
import common.app.mall.db.CityImpl;
import common.app.mall.util.ToastUtil;
import common.app.my.RxNotice;
import common.app.my.abstracts.LazyFragmentPagerAdapter;
import common.app.my.abstracts.NoScrollLazyViewPager;
import common.app.pojo.MainTabBean;
import common.app.pojo.XsyConfigBean;
import common.app.utils.FileUtils;
import common.app.utils.GetPublicKey;
import common.app.utils.LogUtil;
import common.app.utils.PinyinUtil;
import common.app.utils.SpUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class MainActivity extends BaseActivity  {

    public TabLayout mTlMain;
    public NoScrollLazyViewPager mVpMain;
    /**
     * Tab descriptors in display order; the same index is used by the TabLayout, the pager adapter
     * and the tab-selection listener, so they must stay in step.
     */
    private List<MainTabBean> mTabList;
    private NearbyShopsFragment nearbyShopsFragment;
    private DrawerLayout mDrawerLayout;
    /**
     * Index of the page currently shown, kept by onPageSelected; a refused tab selection reselects
     * this index to undo the tap.
     */
    private int mNowPager = 0;
    private static final String TAG = "MainActivity";
    private NewMeFragment meFragment;
    private CommonMallApi mApi = new CommonMallApi();
    /**
     * Only calls super, so a VIEW URI or "weakPwd" extra in a later intent is not acted on; those
     * are read only in onCreate.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Installed first so that exceptions thrown by the rest of onCreate are already reported.
        install();
        Intent intent = getIntent();
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            Uri uri = intent.getData();
            // Only VIEW intents whose data URI string starts with "qubang" are handed to the QR
            // parser; any other URI is ignored.
            if (uri != null && uri.toString().startsWith("qubang")) {
                QrCodeUtils.createInstance(this).parseQrCode(uri.toString());
            }
        }

        // Any non-empty "weakPwd" extra opens the change-login screen on top of this one.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("weakPwd"))) {
            startActivity(RetrievePwdFragment.getChangeLoginIntent(this));
        }

        // Translucent styling is applied on every API level except 22.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.LOLLIPOP_MR1) {
            Eyes.setTranslucent(this);
        }

        setView(R.layout.activity_main);

    }

    @Override
    protected void initView() {
        super.initView();

        // 启动时判断地区的版本，更新地区信息
        int areaVersion = 0;
        String config = SpUtil.getConfig();
        if (!TextUtils.isEmpty(config)) {
            XsyConfigBean cb = gson.fromJson(config, XsyConfigBean.class);
            if (cb != null) {
                areaVersion = cb.getArea_version();
            } else {
                Log.e(TAG, "xsy config is null");
            }
        }
        // The saved version only advances after insertCity finishes, so a failed download leaves
        // it lower and the next start tries again.
        if (SpUtil.getAreaVersion() < areaVersion) {
            loadCityList(areaVersion);
        }

        mDrawerLayout = findViewById(R.id.dl_main_tab);
        mTlMain = findViewById(R.id.tl_main);
        mVpMain = findViewById(R.id.vp_main);

        FileUtils.CreateFile();
        meFragment = new NewMeFragment();
        nearbyShopsFragment = new NearbyShopsFragment();
        mTabList = new ArrayList<>();
        LogUtil.d("zzz","公钥:"+ GetPublicKey.getSignInfo(this));
        // Insertion order fixes tab positions 0 to 3; HOME_SHOPPOSITION (0) refers to the first
        // entry and notice 171 selects the last, and the last two are flagged as needing login.
        mTabList.add(new MainTabBean(getString(R.string.main_tab_shop), R.drawable.main_tab_selector_mall, new MallHomeFragment(), false));
        mTabList.add(new MainTabBean(getString(R.string.main_tab_offline), R.drawable.main_tab_selector_offline, nearbyShopsFragment, false));
        mTabList.add(new MainTabBean(getString(R.string.main_tab_shopcar), R.drawable.main_tab_selector_shopcar, new ShoppingCartFragment(), true));
        mTabList.add(new MainTabBean(getString(R.string.main_tab_vip), R.drawable.main_tab_selector_me, meFragment, true));

        // Pages come straight from mTabList, so the fragment instances created above are the ones
        // the pager shows.
        mVpMain.setAdapter(new LazyFragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            protected Fragment getItem(ViewGroup container, int position) {
                return mTabList.get(position).getFragment();
            }

            @Override
            public int getCount() {
                return mTabList.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTabList.get(position).getTabTitle();
            }

        });
        // Asks the parent not to intercept touches on the pager while returning false, so the
        // pager still handles the touch itself.
        mVpMain.setOnTouchListener((v, event) -> {
            v.getParent().requestDisallowInterceptTouchEvent(true);
            return false;
        });
        mVpMain.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mVpMain.getParent().requestDisallowInterceptTouchEvent(true);
            }

            @Override
            public void onPageSelected(int position) {
                mNowPager = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Each tab gets a custom view with icon and title; the number badge starts hidden.
        for (int i = 0; i < mTabList.size(); i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.main_tab_item, null, false);
            ImageView tabIv = view.findViewById(R.id.tab_iv);
            tabIv.setImageResource(mTabList.get(i).getTabLogo());
            TextView tabTv = view.findViewById(R.id.tab_tv);
            tabTv.setText(mTabList.get(i).getTabTitle());
            tabTv.setTextColor(getResources().getColorStateList(R.color.main_tab_tv_color));
            RoundNumber roundNumber=view.findViewById(R.id.tab_number);
            roundNumber.setVisibility(View.GONE);
            tabTv.setText(mTabList.get(i).getTabTitle());
            mTlMain.addTab(mTlMain.newTab().setCustomView(view));
        }
        mTlMain.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                Fragment f = mTabList.get(position).getFragment();
                // A login-only tab tapped while logged out bounces back to the previous tab and
                // opens login; for example, tapping the cart (index 2) from index 0 reselects 0
                // and the pager stays put.
                if (mTabList.get(position).isNeedLogin() && !isLogined()) {
                    mTlMain.getTabAt(mNowPager).select();
                    startActivity(LoginFragment.getIntent(MainActivity.this));
                } else {
                    // EmptyFragment entries act as placeholders whose selection is immediately
                    // undone.
                    if (f instanceof EmptyFragment) {
                        mTlMain.getTabAt(mNowPager).select();
                    } else {
                        mVpMain.setCurrentItem(position);
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // Keeping as many offscreen pages as there are tabs means no created page is destroyed
        // while swiping.
        mVpMain.setOffscreenPageLimit(mTabList.size());

        // mNowPager is still 0 on first creation, so the first tab is selected.
        mTlMain.getTabAt(mNowPager).select();

        getActive();//获取活动弹窗
    }

    @Override
    protected void onPause() {
        super.onPause();
        // While paused, incoming errors are stored in mError but no dialog is shown; onResume
        // shows the stored one.
        isPause = true;

    }

    @Override
    protected void onResume() {
        super.onResume();
        isPause = false;
        // Shows the error that arrived while paused, if any.
        showErrorDialog();

        LogUtil.d("zzz", "是否需要修改手机号" + SpUtil.isChangePhone());
        // Opens the bind-mobile screen on every resume for as long as the stored flag stays true.
        if (SpUtil.isChangePhone()) {
            startActivity(new Intent(MainActivity.this, BindMobile.class));
        }

    }

    @Override
    public void succeed(Object result) {
        super.succeed(result);
        if (result instanceof RxNotice) {
            LogUtil.d("zzz", "收到了通知RxNotice");
            RxNotice rxNotice = (RxNotice) result;
            // Notice types: 3 finishes, 17 selects the first tab, 171 selects the last tab and 40
            // opens customer service (both only when logged in), 12 parks a set-password error, 13
            // clears it, 500 only logs.
            if (rxNotice.mType == 3) {
                finish();
            } else if (rxNotice.mType == 17) {
                mTlMain.getTabAt(HOME_SHOPPOSITION).select();
            } else if (rxNotice.mType == 171) {
                if (isLogined())
                    mTlMain.getTabAt(mTabList.size() - 1).select();
            } else if (rxNotice.mType == 40) {
                if (isLogined()) {
                    Intent customerIntent = new Intent(MainActivity.this, CustomerService.class);
                    startActivity(customerIntent);
                }
            } else if (rxNotice.mType == 12) {
                // Code 4694 is in showErrorDialog's non-cancelable list for plain dialogs, and its
                // click opens the change-login screen instead of logging out.
                mError = new AccountError(getString(R.string.main_set_pwd_title), getString(R.string.main_set_pwd_content)
                        , 4694);
                if (!isPause) {
                    showErrorDialog();
                }
                Log.d(TAG, "rxnotice force set pwd");
            } else if (rxNotice.mType == 13) {
                mError = null;
                // Only the plain error dialog is dismissed here; an open URL error dialog stays.
                if (mErrorDialog != null)
                    mErrorDialog.dismissAllowingStateLoss();
                Log.d(TAG, "rxnotice remove force set pwd");
            } else if (rxNotice.mType == 500) {
                LogUtil.d("zzz", "收到了通知RxNotice");
            }
        }
        if (result instanceof AccountError) {
            LogUtil.d("zzz", "收到了通知AccountError");
            // Replaces any error still waiting, so only the latest one is shown.
            mError = (AccountError) result;
            LogUtil.i("zzz'", mError + "succeed");
            if (!isPause) {
                showErrorDialog();
            }
        } else if (result instanceof ChatNunEvent) {

        }
    }

    private final int HOME_SHOPPOSITION = 0;

    /**
     * Set in onPause and cleared in onResume; decides whether succeed shows an error now or leaves
     * it for onResume.
     */
    private boolean isPause = false;

    @Override
    public void onBackPressed() {
        //不要关闭app
        moveTaskToBack(true);
    }

    /**
     * 更新城市列表
     */
    private void loadCityList(final int configVer) {
        // The request takes no parameters; only a status of 1 with a non-empty list reaches
        // insertCity, and any other response leaves the table and saved version untouched.
        TreeMap<String, Object> treeMap = new TreeMap<>();
        mApi.getZoning(treeMap).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<BaseEntity>(this, mDisposable) {
            @Override
            public void onNexts(BaseEntity baseEntity) {
                if (baseEntity.getStatus() == 1) {
                    Gson gson = new Gson();
                    // The untyped data is serialised back to JSON and re-read so Gson can build
                    // City objects from it.
                    List<City> cityList = gson.fromJson(gson.toJson(baseEntity.getData()), new TypeToken<List<City>>() {
                    }.getType());
                    if (cityList != null && cityList.size() > 0) {

                        insertCity(cityList, configVer);
                    }
                }
            }
        });
    }

    private void insertCity(List<City> cityList, int configVer) {
        // Flattens a three-level tree: top-level items become provinces, their children cities,
        // and the cities' children areas, each tagged with its type.
        List<City> province = new ArrayList<>();
        List<City> city = new ArrayList<>();
        List<City> area = new ArrayList<>();
        for (int i = 0; i < cityList.size(); i++) {
            province.add(cityList.get(i));
            // Same object as cityList.get(i), since it was just appended at index i.
            City a = province.get(i);
            a.setType("province");
            city.addAll(a.getChild());
        }
        for (int i = 0; i < city.size(); i++) {
            City a = city.get(i);
            a.setType("city");
            area.addAll(a.getChild());
        }
        CityImpl dao = new CityImpl();
        // All stored rows are deleted before the three levels are inserted, so the table holds
        // only the latest download.
        dao.delAll();
        dao.insertCityList(filledData(province));
        dao.insertCityList(filledData(city));
        dao.insertCityList(filledData(area));
        // The version is saved only after all inserts, and the "cityFrist27" preference is set to
        // false alongside it.
        SpUtil.saveAreaVersion(configVer);
        PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("cityFrist27", false).apply();
    }

    /**
     * Sets each city's index letter from the pinyin of its trimmed name; cities whose pinyin is
     * null or empty are dropped and never stored.
     */
    private List<City> filledData(List<City> cityList) {
        List<City> sortList = new ArrayList<City>();

        for (int i = 0; i < cityList.size(); i++) {
            City city = cityList.get(i);
            //根据城市名称获取首字母
            String pinyin = PinyinUtil.formatToPinYin(city.getName().trim());
            if (pinyin == null || pinyin.length() < 1) continue;
            String sortString = PinyinUtil.firstPinYin(pinyin);
            // Names beginning with 长 always index under "C", whatever firstPinYin returns for
            // them.
            if (city.getName().trim().startsWith("长")) {
                sortString = "C";
            }
            //正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                city.setSortLetters(sortString.toUpperCase());
            } else {
                city.setSortLetters("#");
            }
            sortList.add(city);
        }
        return sortList;
    }

    /**
     * Shared by loadCityList (through BaseSubscriber) and getActive's onSubscribe, so onDestroy
     * stops both requests.
     */
    private CompositeDisposable mDisposable = new CompositeDisposable();
    /**
     * Used by initView and getActive; loadCityList builds its own instance.
     */
    private Gson gson = new Gson();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        System.out.println("现在销毁=====MainAc");
        // Deletes everything under FileUtils.SDPATH and removes the crash handler that install set
        // up.
        File file = new File(FileUtils.SDPATH);
        FileUtils.deleteAllFiles(file);
        CrashManager.uninstall();
        if (mDisposable != null)
            mDisposable.clear();
    }

    private void install() {
        // The report is posted to the main looper, so it runs on the UI thread whichever thread
        // failed.
        CrashManager.install(new CrashManager.ExceptionHandler() {

            @Override
            public void handlerException(Thread thread, Throwable er) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {

                    @Override
                    public void run() {
                        try {
                            if (er != null) {
                                ErrorPush.pushAbnormal(MainActivity.this, 1, MainActivity.this.getString(R.string.app_string_2), "mainactivity",
                                        "100", "200", "", "", er.toString() + Log.getStackTraceString(er));
                            }
                        } catch (Throwable e) {

                            LogUtil.d("logN", e.toString());
                        }
                    }
                });

            }
        });
    }

    /**
     * 获取活动弹框
     */
    private void getActive() {
        TreeMap<String, Object> treeMap = new TreeMap<String, Object>();
        // The popup shows only for status 1 with a non-empty image; request errors are ignored and
        // no popup appears.
        mApi.getActive(treeMap).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                mDisposable.add(d);
            }

            @Override
            public void onNext(BaseEntity value) {
                if (value.getStatus() == 1) {
                    ActiveBean bean = gson.fromJson(gson.toJson(value.getData()), ActiveBean.class);
                    if (bean != null && bean.getImage() != null && !TextUtils.isEmpty(bean.getImage())) {
                        ActiveDialog dialog = new ActiveDialog(MainActivity.this,bean);
                        dialog.show();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Kept so that a new error closes the previous dialog of the same kind before opening another.
     */
    ErrorDialog mErrorDialog = null;
    ErrorUrlDialog mErrorUrlDialog = null;

    /**
     * Messages starting with "http" get an ErrorUrlDialog, all others an ErrorDialog; each branch
     * decides cancelability from the error code and consumes mError before showing.
     */
    private void showErrorDialog() {
        if (mError == null)
            return;

        if (mError.message.startsWith("http")) {
            if (mErrorUrlDialog != null)
                mErrorUrlDialog.dismissAllowingStateLoss();
            mErrorUrlDialog = new ErrorUrlDialog();
            // For URL dialogs only codes 4692 and 4693 are non-cancelable; every other code gives
            // a dialog whose click only closes it.
            if (4692 == mError.errorCode || 4693 == mError.errorCode) {
                mCancelable = false;
            } else {
                mCancelable = true;
            }
            // The click handler keeps this dialog's own flag, so a later showErrorDialog call does
            // not change how an already open dialog reacts.
            boolean cancelable = mCancelable;
            mErrorUrlDialog.setArguments(ErrorDialog.getBundle(mError.title, mError.message, mCancelable, mError.errorCode));
            mErrorUrlDialog.setIErrorClick(v -> {
                mErrorUrlDialog.dismiss();
                if (!cancelable) {
                    // A non-cancelable URL dialog logs out on click: success posts RxNotice(3),
                    // opens login and finishes; failure shows the returned info as a toast; a null
                    // result does nothing.
                    DataRepository.getInstance().logout(result -> {
                        if (result != null)
                            if (result.isSuccess()) {
                                // This activity also receives notice 3 through succeed, which
                                // finishes it.
                                RxBus.getInstance().post(new RxNotice(3));
                                startActivity(LoginFragment.getIntent(this));
                                finish();
                            } else {
                                ToastUtil.showToast(result.getInfo());
                            }
                    });
                }
            });
            // Cleared before showing so onResume does not show the same error again.
            mError = null;
            mErrorUrlDialog.show(getSupportFragmentManager(), mErrorUrlDialog.getClass().getSimpleName());
        } else {
            Log.d(TAG, "showDialog()" + mError.toString());
            if (mErrorDialog != null)
                mErrorDialog.dismissAllowingStateLoss();
            mErrorDialog = new ErrorDialog();
            // Plain dialogs are non-cancelable for 4692, 4693, 10002 and 4694; for example 10002
            // clicked posts RxNotice(3), opens login and finishes, while 4694 opens the
            // change-login screen and keeps this activity.
            if (4693 == mError.errorCode
                    || 4692 == mError.errorCode
                    || 10002 == mError.errorCode
                    || 4694 == mError.errorCode) {
                mCancelable = false;
            } else {
                mCancelable = true;
            }
            boolean cancelable = mCancelable;
            mErrorDialog.setArguments(ErrorDialog.getBundle(mError.title, mError.message, mCancelable, mError.errorCode));
            mErrorDialog.setIErrorClick(code -> {
                mErrorDialog.dismiss();
                if (!cancelable) {
                    if (code == 4694) {
                        startActivity(RetrievePwdFragment.getChangeLoginIntent(this));
                    } else {
                        RxBus.getInstance().post(new RxNotice(3));
                        startActivity(LoginFragment.getIntent(this));
                        finish();
                    }
                }
            });
            mError = null;
            mErrorDialog.show(getSupportFragmentManager(), mErrorDialog.getClass().getSimpleName());
        }
    }

    /**
     * The error waiting to be shown; written by succeed and consumed, then set to null, by
     * showErrorDialog.
     */
    private AccountError mError;

    /**
     * Recomputed by showErrorDialog for each dialog; click handlers read their own copy captured
     * at creation.
     */
    private boolean mCancelable = true;
}
