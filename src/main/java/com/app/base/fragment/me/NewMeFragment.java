/*
 * Builds the profile tab: it binds the header views, fills several grids with menu entries keyed
 * by string codes, and sends taps to native screens or web pages. On each resume with a logged-in
 * account it asks MeViewModel for user info, wallet items and order counts. The one LiveData
 * observer set up in initData routes each result by its tag to showUserInfo, showOrderNum,
 * showLogistics or the wallet grid. showUserInfo also copies profile fields into the login Account
 * and adds menu entries based on agent and shop status, so the grids grow as data arrives. The
 * views bound in initView are used by every later update, and onDestroyView unbinds them.
 */
package com.app.base.fragment.me;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.app.R;
import com.app.base.fragment.me.api.MeViewModel;
import com.app.base.fragment.me.wallet.LookWalletActivity;
import com.app.lg4e.ui.fragment.findPwd.RetrievePwdFragment;
import com.app.lg4e.ui.fragment.login.LoginFragment;
import com.app.model.DataRepository;
import com.app.mvvm.ui.activity.DaiLiBuyActivity;
import com.app.my.Address;
import com.app.my.BindBank;
import com.app.my.BindMobile;
import com.app.my.CustomerService;
import com.app.my.MyPattern;
import com.app.my.Recharge;
import com.app.my.Security;
import com.app.my.SpreadFragment;
import com.app.my.TransferAccounts;
import com.app.my.Wallet;
import com.app.my.adapter.MeWalletAdapter;
import com.app.my.beans.MeLogisticsBean;
import com.app.my.beans.MeMenuBean;
import com.app.my.changeuser.ChangeUserListActivity;
import com.app.my.changeuser.XiaohaoListActivity;
import com.app.my.checkquanma.CheckQuanMaActivity;
import com.app.my.dashang.AddDashangActivity;
import com.app.my.dynamic.MyDynamic;
import com.app.my.personal_info.PersonalInfoActivity;
import com.app.my.personal_info.PersonalSettingActivity;
import com.app.my.quickpayrecord.QuikPayRecordActivity;
import com.app.my.skill.MySkillActivity;
import com.app.my.skill.SkillCenterActivity;
import com.app.my.wallet.NewWalletActivity;
import com.app.my.wallet.other.WalletOtherListActivity;
import com.app.my.wallet.walletdetail.WalletDetailActivity;
import com.app.pojo.BaseWalletBean;
import com.app.pojo.WalletBean;
import com.app.utils.MySharedPreferences;
import com.shop.app.mall.CommodityList;
import com.shop.app.my.Logistics;

import common.app.ActivityRouter;
import common.app.AppApplication;
import common.app.RxBus;
import common.app.article.acticlelist.ArticleListActivity;
import common.app.base.model.http.bean.Result;
import common.app.base.model.http.config.HttpMethods;
import common.app.base.them.Eyes;
import common.app.base.view.RoundImageView;
import common.app.im.pojo.UserInfo;
import common.app.lg4e.entity.Account;
import common.app.mall.util.ToastUtil;
import common.app.mvvm.base.BaseFragment;
import common.app.my.RxNotice;
import common.app.my.Web;
import common.app.my.abstracts.LazyFragmentPagerAdapter;
import common.app.my.view.CircularImage;
import common.app.my.view.MyAlertDialog;
import common.app.utils.AllUtils;
import common.app.utils.GlideUtil;
import common.app.utils.SpUtil;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * Lazily paged fragment whose logic is driven by its MeViewModel. It keeps the last user profile,
 * the backing lists of the menu grids and a few feature switches that other code can turn off
 * through closeSign, closeOffline and setLiveSwitch.
 */
public class NewMeFragment extends BaseFragment<MeViewModel> implements LazyFragmentPagerAdapter.Laziable {
    private static final String TAG = "NewMeFragment";
    /**
     * Identity approval states. approveState starts at -1 (none), and checkApprove replaces it
     * with the server's approve_user value; 1 means approval is complete and is then cached.
     */
    private final int APPROVE_STATE_NO = -1;
    private final int APPROVE_STATE_ING = 0;
    private final int APPROVE_STATE_OVER = 1;
    private final int APPROVE_STATE_FAIL = 2;
    private int approveState = APPROVE_STATE_NO;
    @BindView(R.id.img_head_logo)
    CircularImage imgHeadLogo;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.bianhao)
    TextView bianhao;
    @BindView(R.id.open_vip)
    ImageView openVip;
    @BindView(R.id.marquee_view)
    ViewFlipper marqueeView;
    @BindView(R.id.top_view)
    ImageView topView;
    @BindView(R.id.rank_lin)
    LinearLayout rank_lin;
    @BindView(R.id.jiaoyu)
    View jiaoyu;
    @BindView(R.id.shangjia)
    TextView shangjia;
    @BindView(R.id.buy_vip)
    TextView buyVip;
    @BindView(R.id.hehuoren)
    TextView hehuoren;
    @BindView(R.id.fenxiaoshang)
    TextView fenxiaoshang;
    @BindView(R.id.jiazhi)
    TextView jiazhi;
    @BindView(R.id.wallet_list)
    RecyclerView walletList;
    @BindView(R.id.signbtn)
    ImageView signbtn;
    @BindView(R.id.soucangnumTextView)
    TextView soucangnumTextView;
    @BindView(R.id.guanzhunumTextView)
    TextView guanzhunumTextView;
    @BindView(R.id.zujinumTextView)
    TextView zujinumTextView;
    @BindView(R.id.rankTextView)
    TextView rankTextView;
    @BindView(R.id.buy_product)
    View buyProduct;
    @BindView(R.id.new_xiaofeizhi)
    View newXiaofeizhi;
    @BindView(R.id.wait_pay_count)
    TextView mWaitPayCount;
    @BindView(R.id.wait_send_count)
    TextView mWaitSendCount;
    @BindView(R.id.wait_get_count)
    TextView mWaitGetCount;
    @BindView(R.id.shouhou_count)
    TextView mShouhouCount;
    @BindView(R.id.wait_rate_count)
    TextView mWaitRateCount;
    Unbinder unbinder;
    @BindView(R.id.start1)
    ImageView start1;
    @BindView(R.id.start2)
    ImageView start2;
    @BindView(R.id.start3)
    ImageView start3;
    @BindView(R.id.start4)
    ImageView start4;
    @BindView(R.id.start5)
    ImageView start5;
    @BindView(R.id.vhehuoren)
    TextView vhehuoren;
    @BindView(R.id.tvDaiLiQuYu)
    TextView tvDaiLiQuYu;
    /**
     * Sent as the "openOffline" extra when the collection screens are opened. In this class only
     * closeOffline assigns it, setting it to 0.
     */
    private int openOffline;
    /**
     * Gate for the sign-in button. initData and showUserInfo show the button only when this is
     * nonzero, and closeSign sets it back to 0.
     */
    private int openSign = 0;
    /**
     * A single Intent field shared by menuClick and onViewClicked. Each branch assigns a new
     * Intent before using it, so no extras carry over from one tap to the next.
     */
    private Intent intent;
    /**
     * Order statuses sent with every order-count request. The reply is read by position in
     * showOrderNum.
     */
    private final String ORDER_STATUS = "0,1,2,3,4,5,6,7,8,9,10";
    /**
     * Set to true when the user leaves for the sign page or a collection screen, and cleared when
     * a fresh profile is shown.
     */
    private boolean mRefreshSign = true;
    private boolean isOffLineShop = false;
    /**
     * Read once when the fragment is built and again on every onResume. showUserInfo writes
     * updated profile fields into this object, and the shop checks in menuClick read is_shop from
     * it.
     */
    private Account mLoginAccount = AppApplication.getInstance().getAccount();
    /**
     * Static, so the value set through setLiveSwitch is shared by every instance of this fragment.
     */
    private static int livevideo;
    /**
     * The last profile shown. It stays null until the first "userinfo" result, so the xiaohao,
     * merchants and qita handlers check it before use.
     */
    UserInfo userInfo;
    private MeWalletAdapter meWalletAdapter;
    @BindView(R.id.me_menu)
    RecyclerView meMenu;
    private MeMenuGridAdapter meMenuGridAdapter;
    /**
     * Backing list of the main menu grid. initMenu fills it, and showUserInfo may append the
     * "agent" entry.
     */
    private List<MeMenuBean> menuList = new ArrayList<>();
    @BindView(R.id.me_tool)
    RecyclerView meTool;
    private MeMenuGridAdapter meToolGridAdapter;
    private List<MeMenuBean> toolList = new ArrayList<>();
    @BindView(R.id.me_buiness)
    RecyclerView meBusiness;
    private MeMenuGridAdapter meBusinessGridAdapter;
    private List<MeMenuBean> businessList = new ArrayList<>();
    @BindView(R.id.me_service)
    RecyclerView meService;
    private MeMenuGridAdapter meServiceGridAdapter;
    private List<MeMenuBean> serviceList = new ArrayList<>();
    @BindView(R.id.me_jiaoyu)
    RecyclerView meEduCentre;
    private MeMenuGridAdapter meEduCentreGridAdapter;
    private List<MeMenuBean> meEduCentreList = new ArrayList<>();
    /**
     * Wallet items for the two-column wallet grid. Each "walletinfo" result replaces the whole
     * content.
     */
    private List<WalletBean> mWalletData = new ArrayList<>();
    /**
     * Request code for the pattern screen, matched in onActivityResult.
     */
    private final int REQUEST_PATTERN = 1;
    private DataRepository mRepository = DataRepository.getInstance();

    @Override
    public void initView(View view) {
        unbinder = ButterKnife.bind(this, view);
        // On every API level except 22 (LOLLIPOP_MR1), the top view is padded by the status bar
        // height so its content sits below the bar; on API 22 it keeps its layout padding.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.LOLLIPOP_MR1) {
            topView.setPadding(0, Eyes.getStatusBarHeight(getActivity()), 0, 0);
        }
        initWallet();
        initTool();
        initBusiness();
        initMenu();
        view.findViewById(R.id.fenxiang).setOnClickListener((v) -> startActivity(new Intent(mContext, ChangeUserListActivity.class)));
        // Passes the account's is_can_reg value as "is_can_add" when a profile has already
        // arrived. Before the first profile the extra is left out.
        view.findViewById(R.id.xiaohao).setOnClickListener((v) -> {
            Intent intent = new Intent(mContext, XiaohaoListActivity.class);
            if (userInfo != null) {
                intent.putExtra("is_can_add", userInfo.getIs_can_reg());
            }
            startActivity(intent);
        });
        // Both the open-VIP icon and the buy-product view lead to the same activation product
        // list.
        openVip.setOnClickListener(v -> {
            goJihuo();
        });
        buyVip.setOnClickListener((v) -> {
            startActivity(new Intent(mContext, LookVipActivity.class));
        });
        buyProduct.setOnClickListener((v) -> {
            goJihuo();
        });
        newXiaofeizhi.setOnClickListener((v) -> {
            startActivity(new Intent(mContext, LookWalletActivity.class));
        });
    }

    /**
     * Opens the commodity list marked as coming from "productlists". It passes a JSON params
     * string that filters on stype "1".
     */
    private void goJihuo() {
        Intent intent = new Intent(mContext, CommodityList.class);
        intent.putExtra("fromActivity", "productlists");
        intent.putExtra("params", "{\"stype\":\"1\"}");
        mContext.startActivity(intent);
    }

    /**
     * Two-column wallet grid. It stays empty until the first "walletinfo" result fills
     * mWalletData.
     */
    private void initWallet() {
        meWalletAdapter = new MeWalletAdapter(mContext);
        meWalletAdapter.bind(mWalletData);

        GridLayoutManager manager = new GridLayoutManager(mContext, 2);
        walletList.setLayoutManager(manager);
        walletList.setAdapter(meWalletAdapter);
    }

//    ============================================= 功能菜单 start ================================================

    public void initMenu() {
        // Nested scrolling is turned off so the grid scrolls together with the outer page instead
        // of on its own. The same holds for every grid built below.
        meMenu.setNestedScrollingEnabled(false);
        meMenuGridAdapter = new MeMenuGridAdapter(mContext);
        meMenuGridAdapter.bind(menuList);
        meMenuGridAdapter.setOnItemClickListener(bean -> menuClick(bean));
        GridLayoutManager manager = new GridLayoutManager(mContext, 4);
        meMenu.setLayoutManager(manager);
        meMenu.setAdapter(meMenuGridAdapter);

        // Clearing first means a second call rebuilds the same six fixed entries rather than
        // duplicating them. Dynamic entries such as "agent" are added only later, by showUserInfo.
        menuList.clear();
        menuList.add(new MeMenuBean(R.mipmap.me_menu_pwd, R.string.me_menu_pwd, "findpwd"));
        menuList.add(new MeMenuBean(R.mipmap.me_menu_collection, R.string.me_menu_collection, "collection"));
        menuList.add(new MeMenuBean(R.mipmap.me_menu_kefu, R.string.me_menu_kefu, "service"));
        menuList.add(new MeMenuBean(R.mipmap.me_menu_help, R.string.me_menu_help, "helps"));
        menuList.add(new MeMenuBean(R.mipmap.me_menu_offline, R.string.me_menu_chongzhi, "huikuan"));
        menuList.add(new MeMenuBean(R.mipmap.me_daili_buy, R.string.daili_buy, "daili"));
        // The adapter was set just above, so this check passes here. The notify redraws the grid
        // with the entries added after bind.
        if (meMenu.getAdapter() != null) {
            meMenu.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Builds the service grid the same way as initMenu, with four fixed entries. Of these,
     * "shouyi" opens the income report web page.
     */
    private void initService() {
        meService.setNestedScrollingEnabled(false);
        meServiceGridAdapter = new MeMenuGridAdapter(mContext);
        meServiceGridAdapter.bind(serviceList);
        meServiceGridAdapter.setOnItemClickListener(new MeMenuGridAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(MeMenuBean bean) {
                menuClick(bean);
            }
        });
        GridLayoutManager manager = new GridLayoutManager(mContext, 4);
        meService.setLayoutManager(manager);
        meService.setAdapter(meServiceGridAdapter);

        serviceList.clear();
        serviceList.add(new MeMenuBean(R.mipmap.me_menu_apply_yunying, R.string.me_menu_yunying, "yunying"));
        serviceList.add(new MeMenuBean(R.mipmap.me_menu_yunxing_look, R.string.me_menu_yunying_look, "yunying_look"));
        serviceList.add(new MeMenuBean(R.mipmap.me_menu_yunxing_zi, R.string.me_menu_yunying_zi, "ziyunying"));
        serviceList.add(new MeMenuBean(R.mipmap.me_menu_shouyi, R.string.me_menu_shouyi, "shouyi"));
        if (meService.getAdapter() != null) {
            meService.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Tool grid with eight fixed entries. Each code has a matching case in menuClick, for example
     * "offlineorder" opens the order list with is_offline 1.
     */
    private void initTool() {
        meTool.setNestedScrollingEnabled(false);
        meToolGridAdapter = new MeMenuGridAdapter(mContext);
        meToolGridAdapter.bind(toolList);
        meToolGridAdapter.setOnItemClickListener(bean -> menuClick(bean));
        GridLayoutManager manager = new GridLayoutManager(mContext, 4);
        meTool.setLayoutManager(manager);
        meTool.setAdapter(meToolGridAdapter);

        toolList.clear();
        toolList.add(new MeMenuBean(R.mipmap.me_menu_xianxia, R.string.offline_order, "offlineorder"));
        toolList.add(new MeMenuBean(R.mipmap.me_menu_kehu, R.string.me_menu_kehu, "customer_management"));
        toolList.add(new MeMenuBean(R.mipmap.me_menu_mingxi, R.string.me_menu_mingxi, "qita"));
        toolList.add(new MeMenuBean(R.mipmap.me_menu_tongji, R.string.me_menu_tongji, "baobiao"));
        toolList.add(new MeMenuBean(R.mipmap.me_menu_share, R.string.me_menu_share, "share"));
        toolList.add(new MeMenuBean(R.mipmap.me_menu_address, R.string.me_menu_address, "address"));
        toolList.add(new MeMenuBean(R.mipmap.me_menu_bank, R.string.me_menu_bank, "bank"));
        toolList.add(new MeMenuBean(R.mipmap.me_menu_setting, R.string.me_menu_setting, "setting"));

        if (meTool.getAdapter() != null) {
            meTool.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Business grid that starts with two entries. showUserInfo appends up to four more for online
     * shops.
     */
    private void initBusiness() {
        meBusiness.setNestedScrollingEnabled(false);
        meBusinessGridAdapter = new MeMenuGridAdapter(mContext);
        meBusinessGridAdapter.bind(businessList);
        meBusinessGridAdapter.setOnItemClickListener(bean -> menuClick(bean));
        GridLayoutManager manager = new GridLayoutManager(mContext, 4);
        meBusiness.setLayoutManager(manager);
        meBusiness.setAdapter(meBusinessGridAdapter);

        businessList.clear();
        businessList.add(new MeMenuBean(R.mipmap.me_menu_business, R.string.me_menu_business, "merchants_offline"));
        businessList.add(new MeMenuBean(R.mipmap.me_menu_fast, R.string.app_3_7_string_67, "rapid_pay"));

        if (meBusiness.getAdapter() != null) {
            meBusiness.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Education grid. "beike", "kecheng" and "vi" all open ArticleListActivity with type 1, 2 and
     * 3 respectively, and "huiyishi" is a fourth entry.
     */
    private void initEduCentre() {
        meEduCentre.setNestedScrollingEnabled(false);
        meEduCentreGridAdapter = new MeMenuGridAdapter(mContext);
        meEduCentreGridAdapter.bind(meEduCentreList);
        meEduCentreGridAdapter.setOnItemClickListener(bean -> menuClick(bean));
        GridLayoutManager manager = new GridLayoutManager(mContext, 4);
        meEduCentre.setLayoutManager(manager);
        meEduCentre.setAdapter(meEduCentreGridAdapter);

        meEduCentreList.clear();
        meEduCentreList.add(new MeMenuBean(R.mipmap.me_menu_beike, R.string.me_menu_beike, "beike"));
        meEduCentreList.add(new MeMenuBean(R.mipmap.me_menu_kecheng, R.string.me_menu_kecheng, "kecheng"));
        meEduCentreList.add(new MeMenuBean(R.mipmap.me_menu_vi, R.string.me_menu_vi, "vi"));
        meEduCentreList.add(new MeMenuBean(R.mipmap.me_menu_manger_huiyi, R.string.me_menu_manger_huiyi, "huiyishi"));

        if (meEduCentre.getAdapter() != null) {
            meEduCentre.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Linear scan by code. A null or empty code is reported as absent, so addMenu with such a code
     * would add it every time. Example: "bank" checked against toolList returns true.
     */
    private boolean menuExists(String code, List<MeMenuBean> list) {
        if (TextUtils.isEmpty(code)) {
            return false;
        }
        for (int i = 0; i < list.size(); i++) {
            if (code.equals(list.get(i).getCode())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Adds an entry only if no entry in the list has the same code, so calling showUserInfo again
     * does not duplicate entries. The given RecyclerView must already have an adapter, because it
     * is notified directly. The method is synchronized on the fragment.
     */
    private synchronized void addMenu(int img, int title, String code, List<MeMenuBean> list, RecyclerView recyclerView) {
        if (!menuExists(code, list)) {
            list.add(new MeMenuBean(img, title, code));
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Same lookup as the two-argument form, but fixed to the main menu list.
     */
    private boolean menuExists(String code) {
        if (TextUtils.isEmpty(code)) {
            return false;
        }
        for (int i = 0; i < menuList.size(); i++) {
            if (code.equals(menuList.get(i).getCode())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Adds to the main menu only when the code is new, then redraws meMenu. meMenu must already
     * have its adapter, which initMenu sets.
     */
    private synchronized void addMenu(int img, int title, String code) {
        if (!menuExists(code)) {
            menuList.add(new MeMenuBean(img, title, code));
            meMenu.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Removes only the first entry whose code matches, and does nothing for an empty code or a
     * code that is not present. It does not notify the adapter itself.
     */
    private synchronized void removeMenu(String code) {
        if (TextUtils.isEmpty(code)) {
            return;
        }

        int index = -1;
        for (int i = 0; i < menuList.size(); i++) {
            if (code.equals(menuList.get(i).getCode())) {
                index = i;
                break;
            }
        }

        if (index > -1) {
            menuList.remove(index);
        }
    }

//    ============================================= 功能菜单 end ================================================

    @Override
    public void onResume() {
        // The account is read again on each resume, so the requests and showUserInfo's writes use
        // the account AppApplication holds right now. With no account, none of the three requests
        // is sent.
        super.onResume();
        mLoginAccount = AppApplication.getInstance().getAccount();
        if (mLoginAccount != null) {
            getUserInfo();
            getWalletInfo();
            getOrderNum();
        }
    }

    @Override
    public void initData() {
        // Sets the starting visibility of the sign button. openSign starts at 0, so the button is
        // hidden until something turns it on.
        if (openSign == 0) {
            signbtn.setVisibility(View.GONE);
        } else {
            signbtn.setVisibility(View.VISIBLE);
        }
        // The single dispatcher for the view model's data. Status 1 means success and the tag
        // selects the handler; any other status only shows data.info as a toast.
        getViewModel().getData().observe(this, data -> {
            if (data.status == 1) {
                if (data.tag.equals("userinfo")) {
                    UserInfo userInfo = (UserInfo) data.data;
                    if (userInfo != null) {
                        showUserInfo(userInfo);
                    }
                } else if (data.tag.equals("orderinfo")) {
                    // Unchecked cast to a list of counts. showOrderNum may pad this same list with
                    // zeros.
                    List<Number> orderNum = (List<Number>) data.data;
                    if (orderNum != null) {
                        showOrderNum(orderNum);
                    }
                } else if (data.tag.equals("logistics")) {
                    List<MeLogisticsBean> logisticsBeans = (List<MeLogisticsBean>) data.data;
                    // Passed on without a null check; showLogistics calls size on it straight
                    // away.
                    showLogistics(logisticsBeans);
                } else if (data.tag.equals("walletinfo")) {
                    BaseWalletBean walletBean = (BaseWalletBean) data.data;
                    // Clears and refills the list so that each result fully replaces the previous
                    // wallet items before the grid redraws.
                    mWalletData.clear();
                    mWalletData.addAll(walletBean.getMoney_show());
                    meWalletAdapter.notifyDataSetChanged();
                }
            } else {
                ToastUtil.showToast(data.info);
            }
        });
        // After a successful logout, posts RxNotice type 3 on the bus, then opens the login
        // screen.
        getViewModel().observe(getViewModel().logoutResponse, (aBoolean -> {
            if (aBoolean) {
                RxBus.getInstance().post(new RxNotice(3));
                startActivity(LoginFragment.getIntent(mContext));
            }
        }));
    }

    /**
     * Sets openSign to 0 and hides the button. The null check lets this run when the views are not
     * bound.
     */
    public void closeSign() {
        openSign = 0;
        if (0 == openSign) {
            if (signbtn != null) {
                signbtn.setVisibility(View.GONE);
            }
        } else {
            if (signbtn != null) {

                signbtn.setVisibility(View.VISIBLE);
            }
        }
    }

    public void closeOffline() {
        openOffline = 0;
    }

    /**
     * Stores the switch in the static livevideo field, which every instance of this fragment
     * shares.
     */
    public void setLiveSwitch(int s) {
        livevideo = s;
    }

    /**
     * Sends a menu tap to its target by the entry's code. Codes with no case are ignored. Web
     * targets are built as HttpMethods.BASE_SITE plus a hash route, titled with the entry's title
     * string.
     */
    private void menuClick(MeMenuBean bean) {
        switch (bean.getCode()) {

            case "agent":
                Web.startWebActivity(mContext, HttpMethods.BASE_SITE + "/wap/#/user/agent", getString(bean.getTitle()), null);
                break;
            case "wallet":
                intent = new Intent(mContext, NewWalletActivity.class);
                getActivity().startActivity(intent);
                break;
            case "shoppingCar":
                ActivityRouter.startEmptyContentActivity(mContext, "com.shop.app.mall.shoppingcart.ShoppingCartFragment");
                break;
            case "friendCircles":
                intent = new Intent(mContext, MyDynamic.class);
                getActivity().startActivity(intent);
                break;
            case "business":
                intent = ActivityRouter.getIntent(mContext, "com.shop.app.merchants.merchants.ui.home.BusinessActivity");
                intent.putExtra("type", bean.getCode());
                startActivity(intent);
                break;
            case "merchants":
            case "merchants_offline": {
                // Calling equalsIgnoreCase on the literal means a null is_shop falls through to
                // the application screen. Both "online" and "offline" shops get the success screen
                // with the profile's web address, or null before any profile has arrived.
                String shopType = mLoginAccount.getIs_shop();
                if ("online".equalsIgnoreCase(shopType) || "offline".equalsIgnoreCase(shopType)) {
                    intent = ActivityRouter.getIntent(mContext, "com.shop.app.merchants.merchants.ui.home.BusinessSuccessActivity");
                    intent.putExtra("address", userInfo == null ? null : userInfo.getWeb_address());
                    startActivity(intent);
                } else {
                    intent = ActivityRouter.getIntent(mContext, "com.shop.app.merchants.merchants.ui.home.BusinessActivity");
                    intent.putExtra("type", bean.getCode());
                    startActivity(intent);
                }
            }
            break;
            case "shouyi":
                Web.startWebActivity(mContext, HttpMethods.BASE_SITE + "/wap/#/forms/income", getString(bean.getTitle()), null);
                break;
            case "baobiao":
                Web.startWebActivity(mContext, HttpMethods.BASE_SITE + "/wap/#/forms", getString(bean.getTitle()), null);
                break;
            case "offlineorder":
                intent = ActivityRouter.getIntent(mContext, "com.shop.app.my.Orders");
                intent.putExtra("pd", 0);
                intent.putExtra("is_offline", 1);
                getActivity().startActivity(intent);
                break;
            case "mySkill":
                intent = new Intent(mContext, MySkillActivity.class);
                getActivity().startActivity(intent);
                break;
            case "exchangeSkill":
                intent = new Intent(mContext, SkillCenterActivity.class);
                getActivity().startActivity(intent);
                break;
            case "tuiguang": {
                startActivity(SpreadFragment.getIntent(mContext));
            }
            break;
            case "share":
                Web.startWebActivity(mContext, HttpMethods.BASE_SITE + "/wap/#/download/share", getString(bean.getTitle()), null);
                break;
            case "money":
                intent = new Intent(mContext, WalletDetailActivity.class);
                intent.putExtra("wallet_type", "money");
                intent.putExtra("wallet_title", "余额");
                startActivity(intent);
                break;
            case "score":
                intent = new Intent(mContext, WalletDetailActivity.class);
                intent.putExtra("wallet_type", "score");
                intent.putExtra("wallet_title", "积分");
                startActivity(intent);
                break;
            case "yizhi":
                intent = new Intent(mContext, WalletDetailActivity.class);
                intent.putExtra("wallet_type", "yizhi");
                intent.putExtra("wallet_title", "管理");
                startActivity(intent);
                break;
            case "yizhizhuanzeng":
                intent = new Intent(mContext, TransferAccounts.class);
                startActivity(intent);
                break;
            case "chongzhi":
                intent = new Intent(mContext, Recharge.class);
                intent.putExtra("wallet_type", "money");
                intent.putExtra("wallet_title", "余额");
                startActivity(intent);
                break;
            case "ruanwen":
                Web.startWebActivity(mContext, HttpMethods.BASE_SITE + "/wap/#/promotion", getString(bean.getTitle()), null);
                break;
            case "setting":
                intent = new Intent(mContext, PersonalSettingActivity.class);
                getActivity().startActivity(intent);
                break;
            case "findpwd":
                ActivityRouter.startEmptyContentActivity(mContext, RetrievePwdFragment.class.getName());
                break;
            case "pattern":
                intent = new Intent(mContext, MyPattern.class);
                // Started for a result so that onActivityResult can match REQUEST_PATTERN and read
                // the pattern setting.
                startActivityForResult(intent, REQUEST_PATTERN);
                break;
            case "rapid_pay":
                intent = new Intent(mContext, QuikPayRecordActivity.class);
                startActivity(intent);
                break;
            case "dashang": {
                String shopType = mLoginAccount.getIs_shop();
                // Only online or offline shops may add a tip; for anyone else the tap does
                // nothing.
                if (shopType.equalsIgnoreCase("online") || shopType.equalsIgnoreCase("offline")) {
                    intent = new Intent(mContext, AddDashangActivity.class);
                    startActivity(intent);
                }
            }
            break;
            case "zhongchou_order":
                Web.startWebActivity(mContext, HttpMethods.BASE_SITE + "/wap/#/crowdfund/order/list", getString(bean.getTitle()), null);
                break;
            case "coupon":
                Web.startWebActivity(mContext, HttpMethods.BASE_SITE + "/wap/#/offline/coupons/", getString(bean.getTitle()), null);
                break;
            case "service":
                intent = new Intent(mContext, CustomerService.class);
                startActivity(intent);
                break;
            case "helps":
                Web.startWebActivity(mContext, HttpMethods.BASE_SITE + "/wap/#/help", getString(bean.getTitle()), null);
                break;
            case "live":
                ActivityRouter.startActivity(mContext, "com.live.app.newlivevideo.main.LiveVideoMainActivity");
                break;
            case "pingtuanorder":
                Web.startWebActivity(mContext, HttpMethods.BASE_SITE + "/wap/#/groupbuy/order", getString(bean.getTitle()), null);
                break;
            case "checkquanma":
                startActivity(new Intent(mContext, CheckQuanMaActivity.class));
                break;
            case "edu_small_video_manager":
                intent = ActivityRouter.getIntent(mContext, "com.live.app.newlivevideo.main.LiveVideoMainActivity");
                startActivity(intent);
                break;
            case "collection":
                intent = ActivityRouter.getIntent(mContext, "com.shop.app.my.Collection");
                intent.putExtra("openOffline", false);
                startActivity(intent);
                break;
            case "history":
                ActivityRouter.startActivity(mContext, "com.shop.app.my.history.History");
                break;
            case "sign":
                Web.startWebActivity(mContext, HttpMethods.BASE_SITE + "/wap/#/user/sign", getString(R.string.sign_title), null);
                break;
            case "customer_management":
                Web.startWebActivity(mContext, HttpMethods.BASE_SITE + "/wap/#/userTeam", getString(bean.getTitle()), null);
                break;
            case "address":
                intent = new Intent(mContext, Address.class);
                startActivity(intent);
                break;
            case "bank":
                intent = new Intent(mContext, BindBank.class);
                startActivity(intent);
                break;
            case "security":
                intent = new Intent(mContext, Security.class);
                startActivity(intent);
                break;
            case "zhibo":
                ToastUtil.showToast("即将上线,敬请期待...");
                break;
            case "huikuan":
                // Uses the overload that takes a second URL and title: the remittance add page
                // first, then the remittance list titled with the entry title plus
                // wallet_change_title.
                Web.startWebActivity(mContext, HttpMethods.BASE_SITE + "wap/#/wallet/remittance/add",
                        getString(bean.getTitle()), HttpMethods.BASE_SITE + "wap/#/wallet/remittance/lists",
                        getString(bean.getTitle()) + getString(R.string.wallet_change_title), null);
                break;
            case "shoukuanma": {
                ActivityRouter.startActivity(mContext, "com.shop.app.mall.ReceiptCodeActivity");
            }
            break;
            case "business_huokuan": {
                intent = new Intent(mContext, WalletDetailActivity.class);
                intent.putExtra("wallet_type", "s_money");
                intent.putExtra("wallet_title", "货款");
                startActivity(intent);
            }
            break;
            case "xianxia_huokuan": {
                intent = new Intent(mContext, WalletDetailActivity.class);
                intent.putExtra("wallet_type", "shangjia");
                intent.putExtra("wallet_title", "线下货款");
                startActivity(intent);
            }
            break;
            case "beike": {
                intent = new Intent(mContext, ArticleListActivity.class);
                intent.putExtra("title", getString(bean.getTitle()));
                intent.putExtra("type", 1);
                startActivity(intent);
            }
            break;
            case "kecheng": {
                intent = new Intent(mContext, ArticleListActivity.class);
                intent.putExtra("title", getString(bean.getTitle()));
                intent.putExtra("type", 2);
                startActivity(intent);
            }
            break;
            case "vi": {
                intent = new Intent(mContext, ArticleListActivity.class);
                intent.putExtra("title", getString(bean.getTitle()));
                intent.putExtra("type", 3);
                startActivity(intent);
            }
            break;
            case "daili":
                intent = new Intent(mContext, DaiLiBuyActivity.class);
                startActivity(intent);
                break;
            case "qita":
                // Opens the other-wallet list only when the last profile has is_lh equal to 1;
                // otherwise the tap is ignored.
                if (userInfo != null && userInfo.getIs_lh() == 1) {
                    intent = new Intent(mContext, WalletOtherListActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * ButterKnife click handler for the fixed header and order views. The five order views open
     * the same Orders screen, with pd 0 for all_order up to 4 for daipingjia.
     */
    @OnClick({R.id.userinfo_lin, R.id.user_setting, R.id.wallet, R.id.hongbao, R.id.kuaisumaidan, R.id.gouwuche,
            R.id.all_order, R.id.daifukuan, R.id.daifahuo, R.id.daishouhuo, R.id.daipingjia,
            R.id.shoucangLinearLayout, R.id.shoucangLinearLayout1, R.id.shouhou,
            R.id.zujiLinearLayout, R.id.signbtn, R.id.xianxiadingdan, R.id.btnOut})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.userinfo_lin:
                intent = new Intent(mContext, PersonalInfoActivity.class);
                startActivity(intent);
                break;
            case R.id.user_setting:
                intent = new Intent(mContext, PersonalSettingActivity.class);
                getActivity().startActivity(intent);
                break;
            case R.id.wallet:
                intent = new Intent(mContext, NewWalletActivity.class);
                getActivity().startActivity(intent);
                break;
            case R.id.kuaisumaidan: {
                intent = new Intent(mContext, QuikPayRecordActivity.class);
                startActivity(intent);
            }
            break;
            case R.id.gouwuche: {
                ActivityRouter.startEmptyContentActivity(mContext, "com.shop.app.mall.shoppingcart.ShoppingCartFragment");
            }
            break;
            case R.id.all_order:
                intent = ActivityRouter.getIntent(mContext, "com.shop.app.my.Orders");
                intent.putExtra("pd", 0);
                getActivity().startActivity(intent);
                break;
            case R.id.daifukuan:
                intent = ActivityRouter.getIntent(mContext, "com.shop.app.my.Orders");
                intent.putExtra("pd", 1);
                getActivity().startActivity(intent);
                break;
            case R.id.daifahuo:
                intent = ActivityRouter.getIntent(mContext, "com.shop.app.my.Orders");
                intent.putExtra("pd", 2);
                getActivity().startActivity(intent);
                break;
            case R.id.daishouhuo:
                intent = ActivityRouter.getIntent(mContext, "com.shop.app.my.Orders");
                intent.putExtra("pd", 3);
                getActivity().startActivity(intent);
                break;
            case R.id.daipingjia:
                intent = ActivityRouter.getIntent(mContext, "com.shop.app.my.Orders");
                intent.putExtra("pd", 4);
                getActivity().startActivity(intent);
                break;
            case R.id.shoucangLinearLayout:
                intent = ActivityRouter.getIntent(mContext, "com.shop.app.my.Collection");
                // The collection screen receives openOffline as an int extra here. The
                // "collection" menu entry passes a boolean false under the same key.
                intent.putExtra("openOffline", openOffline);
                getActivity().startActivity(intent);
                break;
            case R.id.shoucangLinearLayout1:
                mRefreshSign = true;
                intent = ActivityRouter.getIntent(mContext, "com.shop.app.my.Collection");
                intent.putExtra("type", 1);
                intent.putExtra("openOffline", openOffline);
                getActivity().startActivity(intent);
                break;
            case R.id.zujiLinearLayout:
                ActivityRouter.startActivity(mContext, "com.shop.app.my.history.History");
                break;
            case R.id.shouhou:
                Web.startWebActivity(mContext, HttpMethods.BASE_SITE + "/wap/#/order/refund/list",
                        getString(R.string.order_refund_shouhoutuikuan), null);
                break;
            case R.id.signbtn:
                mRefreshSign = true;
                Web.startWebActivity(mContext, HttpMethods.BASE_SITE + "/wap/#/user/sign", getString(R.string.sign_title), null);
                break;
            case R.id.xianxiadingdan:
                Web.startWebActivity(mContext, HttpMethods.BASE_SITE + "/wap/#/offline/coupons/",
                        getString(R.string.offline_order), null);
                break;
            case R.id.btnOut:
                // Only asks the view model to log out. Navigation happens in the logoutResponse
                // observer set up in initData.
                logout();
                break;
        }
    }

    private void logout() {
        getViewModel().logout();
    }

    private void getWalletInfo() {
        getViewModel().getWalletInfo();
    }

    private void getUserInfo() {
        getViewModel().getUserinfo();
    }

    /**
     * Renders a fresh profile. It sends the user to bind a mobile number if the server asks, shows
     * the rank and role labels, syncs account fields and extends the menus. It runs on every
     * "userinfo" result, so every step must be safe to repeat.
     */
    private void showUserInfo(UserInfo userInfo) {
        // When the server flags need_edit_mobile as 1, records the change-phone flag in SpUtil and
        // opens BindMobile. The rest of the profile is still rendered.
        if (userInfo.getNeed_edit_mobile() == 1) {
            SpUtil.setChangePhone(true);
            startActivity(new Intent(mContext, BindMobile.class));
        }
        mRefreshSign = false;
        // Posts RxNotice 50 only when is_lh changes from 0 to 1 between two successive profiles.
        // The first profile never posts, because this.userInfo is still null then.
        if (this.userInfo != null) {
            if (this.userInfo.getIs_lh() == 0) {
                if (userInfo.getIs_lh() == 1) {
                    RxBus.getInstance().post(new RxNotice(50));
                }
            }
        }
        this.userInfo = userInfo;


        soucangnumTextView.setText(userInfo.getFav_product_num());
        guanzhunumTextView.setText(userInfo.getFav_supply_num());
        zujinumTextView.setText(userInfo.getHistory_num());

        //等级
        if (TextUtils.isEmpty(userInfo.getRank_name())) {
            rankTextView.setVisibility(View.GONE);
        } else {
            rankTextView.setVisibility(View.VISIBLE);
            rankTextView.setText(userInfo.getRank_name());
        }

        if (!TextUtils.isEmpty(userInfo.getLcrank_name())) {
            hehuoren.setText(userInfo.getLcrank_name());
            hehuoren.setVisibility(View.VISIBLE);
        } else {
            hehuoren.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(userInfo.getFxrank_name())) {
            fenxiaoshang.setText(userInfo.getFxrank_name());
            fenxiaoshang.setVisibility(View.VISIBLE);
        } else {
            fenxiaoshang.setVisibility(View.GONE);
        }

            if (!TextUtils.isEmpty(userInfo.getAgentrank_name())) {
                vhehuoren.setText(userInfo.getAgentrank_name());
                vhehuoren.setVisibility(View.VISIBLE);
            } else {
                vhehuoren.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(userInfo.getAgent_area())) {
                tvDaiLiQuYu.setText(userInfo.getAgent_area());
                tvDaiLiQuYu.setVisibility(View.VISIBLE);
            } else {
                tvDaiLiQuYu.setVisibility(View.GONE);
            }

        // The shop label shows for any non-empty is_shop. It is forced visible again further down
        // for online shops.
        if (!TextUtils.isEmpty(userInfo.getIs_shop())) {
            shangjia.setVisibility(View.VISIBLE);
        } else {
            shangjia.setVisibility(View.GONE);
        }

        name.setText(userInfo.getNickname());
        bianhao.setText("ID:" + userInfo.getUsername());

        String imgHead = userInfo.getLogo();
        GlideUtil.showImg(mContext, imgHead, imgHeadLogo);

        // 更新本地数据
        mLoginAccount.setIs_offline(userInfo.getIs_offline());
        mLoginAccount.setAccount(userInfo.getMobile());
        mLoginAccount.setIs_set_question(userInfo.getIs_set_question());
        mLoginAccount.setIs_shop(userInfo.getIs_shop());
        mLoginAccount.setQrcode(userInfo.getQrcode());
        mLoginAccount.setQuick_pay(userInfo.getQuick_pay());
        mLoginAccount.setEmail(userInfo.getEmail());

        // Approval is copied only when the server reports 1 and the local value is still 0, so a
        // local approval is never reset here.
        if (userInfo.getApprove_user() == 1) {
            if (mLoginAccount.approve_user == 0) {
                mLoginAccount.approve_user = userInfo.getApprove_user();
                mLoginAccount.name = userInfo.getName();
            }
        }
        // The sign button shows only when the server reports isSign "0" and openSign is nonzero;
        // otherwise it is hidden.
        if ("0".equals(userInfo.getIsSign()) && openSign != 0) {
            signbtn.setVisibility(View.VISIBLE);
        } else {
            signbtn.setVisibility(View.GONE);
        }
        if (userInfo.isOfflineShop()) {
            isOffLineShop = true;
        }
        // menuList always holds initMenu's six entries here, so reading its last element is valid.
        // addMenu checks the whole list anyway, so "agent" is added at most once.
        if (userInfo.agent_type > 0) {
            if (!"agent".equals(menuList.get(menuList.size() - 1).getCode())) {
                addMenu(R.mipmap.me_menu_dailishang, R.string.app_me_item_agent, "agent");
            }
        }
        // Only "online" shops get the goods-payment and shop-management entries, and the two
        // offline entries too if is_offline is 1. Example: "online" with is_offline 1 grows the
        // business grid from 2 to 6 entries.
        if ("online".equalsIgnoreCase(userInfo.getIs_shop())) {
            shangjia.setVisibility(View.VISIBLE);
            addMenu(R.mipmap.me_menu_huokuan, R.string.me_menu_huokuan, "business_huokuan", businessList, meBusiness);
            addMenu(R.mipmap.me_menu_business_manger, R.string.me_menu_business_manage, "business", businessList, meBusiness);
            if (userInfo.getIs_offline() == 1) {//商家是线下商家
                addMenu(R.mipmap.me_menu_code, R.string.me_menu_shoukuanma, "shoukuanma", businessList, meBusiness);
                addMenu(R.mipmap.me_menu_xianxiahuokuan, R.string.me_menu_xianxia_huokuan, "xianxia_huokuan", businessList, meBusiness);
            }
        }
    }

    /**
     * Requests counts for every status in ORDER_STATUS. The reply comes back under the "orderinfo"
     * tag.
     */
    private void getOrderNum() {
        getViewModel().getOrderNum(ORDER_STATUS);
    }

    /**
     * Pads the list with zeros up to five entries, so a short reply reads as zero counts. It then
     * shows the first four values as the wait-pay, wait-send, wait-receive and wait-rate badges,
     * hiding any badge whose count is 0. Example: [2] becomes [2,0,0,0,0], and only the wait-pay
     * badge shows "2".
     */
    private void showOrderNum(List<Number> orderNum) {
        // An empty reply leaves the badges as they are.
        if (orderNum.size() < 1) return;
        for (int i = orderNum.size(); i < 5; i++) {
            orderNum.add(0);
        }
        int waitPay = orderNum.get(0).intValue();
        if (waitPay > 0) {
            mWaitPayCount.setVisibility(View.VISIBLE);
            mWaitPayCount.setText("" + waitPay);
        } else {
            mWaitPayCount.setVisibility(View.GONE);
        }
        int waitSend = orderNum.get(1).intValue();
        if (waitSend > 0) {
            mWaitSendCount.setVisibility(View.VISIBLE);
            mWaitSendCount.setText("" + waitSend);
        } else {
            mWaitSendCount.setVisibility(View.GONE);
        }
        int waitGet = orderNum.get(2).intValue();
        if (waitGet > 0) {
            mWaitGetCount.setVisibility(View.VISIBLE);
            mWaitGetCount.setText("" + waitGet);
        } else {
            mWaitGetCount.setVisibility(View.GONE);
        }
        int waitRate = orderNum.get(3).intValue();
        if (waitRate > 0) {
            mWaitRateCount.setVisibility(View.VISIBLE);
            mWaitRateCount.setText("" + waitRate);
        } else {
            mWaitRateCount.setVisibility(View.GONE);
        }
    }

    /**
     * The reply comes back under the "logistics" tag and is drawn by showLogistics.
     */
    private void getLogistics() {
        getViewModel().getLogistics();
    }

    /**
     * Inflates one item_dsh row per logistics entry into the ViewFlipper. An empty list leaves the
     * flipper untouched.
     */
    private void showLogistics(List<MeLogisticsBean> list) {
        int count = list.size();
        if (count > 0) {
            marqueeView.setVisibility(View.VISIBLE);
            for (int j = 0; j < count; j++) {
                View v = View.inflate(getActivity(), R.layout.item_dsh, null);
                TextView ordernotext = v.findViewById(R.id.ordernotext);
                RoundImageView img = v.findViewById(R.id.img);
                TextView info = v.findViewById(R.id.info);
                TextView time = v.findViewById(R.id.time);
                ordernotext.setText(list.get(j).getOrder_no());
                info.setText(list.get(j).getLogistics_info());
                info.setSelected(true);
                // The logistics time is turned into a string before AllUtils.times formats it.
                time.setText(AllUtils.times("" + list.get(j).getLogistics_time()));
                GlideUtil.showImg(mContext, list.get(j).getProduct_image(), img);
                // Each row keeps its own bean, so a tap opens tracking for that row's order, with
                // an empty express number.
                MeLogisticsBean bean = list.get(j);
                v.setOnClickListener(view -> lookExpress("" + bean.getOrder_id(), "", bean.getProduct_image()));
                marqueeView.addView(v);
            }
            // Flipping runs only with two or more rows. A single row is shown still, with
            // auto-start off.
            if (count > 1) {
                marqueeView.setAutoStart(true);
                marqueeView.startFlipping();
            } else {
                marqueeView.setAutoStart(false);
                marqueeView.stopFlipping();
            }
        }
    }

    /**
     * Opens tracking for one order. The product image is passed as a full URL made by
     * GlideUtil.getHttpUrl.
     */
    private void lookExpress(String orderId, String expressNo, String img) {
        Intent intent = new Intent(getContext(), Logistics.class);
        intent.putExtra(Logistics.KEY_ORDERID_PARAM, orderId);
        intent.putExtra(Logistics.KEY_PRODUCT_NUMBER, expressNo);
        intent.putExtra(Logistics.KEY_PRODUCT_IMG, GlideUtil.getHttpUrl(img));
        startActivity(intent);
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout whose ids are bound in initView.
        return R.layout.fragment_me_new;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in initView, whose Unbinder was stored there.
        unbinder.unbind();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the pattern screen reads the saved "pattern" flag and
        // passes it to setPattern.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_PATTERN) {
                setPattern(MySharedPreferences.getInstance(getActivity()).getBoolean("pattern"));
            }
        }
    }

    private void setPattern(boolean isOpen) {
    }

    @Override
    public void succeed(Object data) {
        if (data instanceof RxNotice) {
            RxNotice notice = (RxNotice) data;
            if (notice.mType == 9) {
                getOrderNum();
            }
        }
    }

    /**
     * Reports the approval state to the callback, which may be null. Once approval is complete
     * (1), the cached value is returned with no request. Otherwise a loading dialog is shown and
     * the profile is fetched through DataRepository.
     */
    private void checkApprove(final Wallet.GetApproveStateCallBack back) {
        if (approveState == APPROVE_STATE_OVER) {
            if (back != null) {
                back.onGetApproveState(approveState);
            }
            return;
        }
        // The dialog is dismissed before the result is checked. A failed or null result therefore
        // closes the dialog without storing a state or calling the callback.
        Consumer consumer = (Consumer<Result>) result -> {
            dismissDialog();
            if (result != null && result.isSuccess()) {
                UserInfo userInfo = (UserInfo) result.getData();
                approveState = userInfo.getApprove_user();
                if (back != null) {
                    back.onGetApproveState(approveState);
                }
            }
        };

        showLoadingDialog(getString(R.string.loading));
        mRepository.getUserInfo(null, null, consumer);
    }

    /**
     * Picks the dialog text by approval state. None and failed also offer a confirm label and send
     * Yes to the authentication screen. In-review only informs the user. State 1 matches no case
     * and leaves both texts null.
     */
    private void showAuthenDialog(int state) {
        String dialogText = null;
        String yesText = null;
        switch (state) {
            case APPROVE_STATE_NO:
                dialogText = getString(R.string.user_approve_suggest_no_all);
                yesText = getString(R.string.user_approve_suggest_yes);
                break;
            case APPROVE_STATE_ING:
                dialogText = getString(R.string.user_approve_suggest_ing_all);
                break;
            case APPROVE_STATE_FAIL:
                dialogText = getString(R.string.user_approve_suggest_obj_all);
                yesText = getString(R.string.user_approve_suggest_yes);
                break;
        }
        MyAlertDialog dialog = new MyAlertDialog(mContext, dialogText);
        if (!TextUtils.isEmpty(yesText)) {
            dialog.setYesText(yesText);
        }
        dialog.setonclick(new MyAlertDialog.Onclick() {
            @Override
            public void Yes() {
                // Only the none and failed states lead to authentication. For in-review, Yes just
                // closes the dialog.
                if (state == APPROVE_STATE_NO || state == APPROVE_STATE_FAIL) {
                    ActivityRouter.startActivity(mContext, "com.app.my.authentication.AuthenticationMVVM");
                }
                dialog.dismiss();
            }

            @Override
            public void No() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
