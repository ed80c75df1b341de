/*
 * Shows a product list fetched through a presenter, in a list view and a grid view that are bound
 * to the same data and swapped by a toggle button. onCreate builds the shared paramsMap from
 * intent extras, chosen by the FROM_TYPE value, before calling setView. The sort tabs, the filter
 * drawer and the search result then change that same map and call loadData again. The presenter
 * answers through showProductList or showError, which use isRefresh to finish the pull layout that
 * started the load, and through setPopData, which fills the filter drawer. With the "huodong"
 * extra, a task progress bar is driven by stored look info, postLook replies and a reward dialog
 * that calls postSignLook.
 */
package com.shop.app.mall;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.shop.app.R;
import com.shop.app.mall.adapter.IntegralAdapter;
import com.shop.app.mall.adapter.IntegralAdapters;
import com.shop.app.mall.adapter.ShaiXuanPopListViewViewBinder;
import com.shop.app.mall.adapter.ShaixuanPopGvAdapter;
import com.shop.app.mall.bean.ShaixuanPopBean;
import com.shop.app.mall.shoppingcart.ShoppingCartFragment;
import com.shop.app.pojo.LookInfoBean;
import com.shop.app.pojo.PostLookInfoBean;
import com.shop.app.ui.multitype.MultiTypeAdapter;
import com.shop.app.ui.view.OpenRenwuDialog;

import common.app.base.fragment.mall.model.ProductEntity;
import common.app.mall.BaseActivity;
import common.app.my.RxNotice;
import common.app.my.Web;
import common.app.my.view.MainRenwuDialog;
import common.app.ui.view.MyProgressDialog;
import common.app.ui.view.NoScrollGridView;
import common.app.ui.view.PullToRefreshLayout;
import common.app.utils.LogUtil;
import common.app.utils.SpUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 **************************************************
 * @说明 商品列表
 **************************************************
 */

public class CommodityList extends BaseActivity implements View.OnClickListener, CommodityListContract.View {

    private static final String TAG = "CommodityList";
    /**
     * Created in onCreate and only shown or dismissed by showLoading and hideLoading.
     */
    private MyProgressDialog myProgressDialog;

    /**
     * 来源页面
     */
    public static final String FROM_TYPE = "fromActivity";
    /**
     * * 分组id(特色分组/人气商品...)
     */
    public static final String CID = "cid";
    /**
     * 品牌id
     */
    public static final String BRAND_ID = "brand_id";
    /**
     * 搜索关键字
     */
    public static final String KEYWORD = "keyword";
    /**
     * 积分专区
     */
    public static final String INTEGRAL = "integral";
    /**
     * 社区id
     */
    public static final String UID = "uid";
    /**
     * Keys into paramsMap. SCATE_ID and RECOMMEND are copied from intent extras, PRODUCT_ID keys
     * the postLook request in succeed, and the two price keys hold the drawer's raw EditText text.
     */
    public static final String SCATE_ID = "scateId";
    public static final String RECOMMEND = "recommend";
    public static final String PRODUCT_ID = "product_id";
    public static final String PRICE_START = "priceStart";
    public static final String PRICE_END = "priceEnd";

    /**
     * 全部商品，新品推荐，热销商品
     */
    public static final String BUSINESS_TYPE = "business_type";
    /**
     * 分类列表
     */
    public static final String BUSINESS_CLASS = "business_class";
    /**
     * 品牌推荐
     */
    public static final String BRAND = "brand";
    /**
     * 类型参数
     */
    public static final String TYPE = "stype";
    /**
     * 商品属性筛选
     */
    public static final String PRODUCTLISTS = "productlists";
    /**
     * FROM_TYPE value whose list is limited to the CID extra.
     */
    public static final String CLASS = "class";

    // 各种排序

    public static final String LOOK_NUM = "look_num";
    /**
     * 销量
     */
    public static final String SELL_NUM = "sell_num";
    /**
     * 价格
     */
    public static final String SELL_PRICE = "sell_price";
    /**
     * 排序字段
     */
    public static final String ORDER = "_order";
    /**
     * 0降序，1升序
     */
    public static final String SORT = "_sort";

    /**
     * Starts false, so the first tap on qiehuan hides ptrls and shows ptrl; the starting
     * visibility of the two layouts comes from the layout file.
     */
    private boolean listShown = false;

    /**
     * The four sort tab labels; clear() resets all of them before one is highlighted.
     */
    private TextView top_text, top_text1, top_text2, top_text3, seach_text;

    private ImageView top_img;
    private ImageView top_img1;
    private ImageView top_img2;
    private ImageView top_img3;
    private ImageView qiehuan;

    /**
     * Set to 3 by the first price tap and never reset by the other tabs. Once price has been
     * chosen, every later price tap flips the order based on the arrow's current rotation, even
     * after another tab was used in between.
     */
    private int settoppd = 0;

    /**
     * 降序0  升序1
     */
    private String _sort = "0";
    /**
     * Both views show the same data, and an item click in either one passes its position to
     * goProductList, which indexes mData.
     */
    private ListView listview;
    private GridView gridview;

    /**
     * nodata is shown when a load returns nothing; huodong_body holds the task progress bar and is
     * visible only in task mode.
     */
    private View nodata, huodong_body;
    private ProgressBar status_progressBar;
    private TextView renwu_num;
    private PullToRefreshLayout ptrl, ptrls;

    /**
     * Created in initData; setPresenter leaves it unchanged.
     */
    private CommodityListContract.Presenter mPresenter;

    private Intent intent;
    private IntegralAdapter adapter;
    private IntegralAdapters adapters;
    private String fromType = "";//来源类型
    /**
     * Values 1 to 4 come from the two layouts' pull listeners; at 0, showProductList and showError
     * finish no layout. The value is not reset after use, so a later reload from a tab or the
     * drawer finishes the last pulled layout again.
     */
    private int isRefresh = 0;//1 下来刷新 2 上拉刷新
    /**
     * The single request map sent on every load and changed in place by tabs, the drawer and
     * search. The PRODUCTLISTS path replaces it entirely.
     */
    Map<String, Object> paramsMap = new HashMap<>();
    private Animation operatingAnim;
    private LinearInterpolator lin;
    private boolean huodong;
    /**
     * Parsed from SpUtil.getLookInfo() in initView; only read there.
     */
    private LookInfoBean mLookInfo;//设置任务信息
    /**
     * Created lazily in showRedOpen; showPostSignData relies on it because postSignLook is only
     * called from this dialog's open click.
     */
    OpenRenwuDialog openRenwuDialog;
    /**
     * Replaced only when a load returns a non-empty list, so after an empty result clicks still
     * index the previous list.
     */
    List<ProductEntity> mData = new ArrayList<ProductEntity>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getIntent() != null) {
            fromType = getIntent().getStringExtra(FROM_TYPE);
            huodong = getIntent().getBooleanExtra("huodong", false);
            LogUtil.i(TAG, fromType);
            // Each FROM_TYPE puts only the keys its list needs; an unknown or missing type leaves
            // the map empty.
            if (BUSINESS_CLASS.equals(fromType)) {
                String uid = getIntent().getStringExtra(UID);
                // A null or empty uid is stored as "", unlike the BUSINESS_TYPE branch, which
                // stores the raw extra, possibly null.
                paramsMap.put(UID, TextUtils.isEmpty(uid) ? "" : uid);
                paramsMap.put(SCATE_ID, getIntent().getStringExtra(SCATE_ID));

            } else if (BUSINESS_TYPE.equals(fromType)) {
                paramsMap.put(UID, getIntent().getStringExtra(UID));
                paramsMap.put(RECOMMEND, getIntent().getStringExtra(RECOMMEND));

            } else if (CLASS.equals(fromType)) {

                paramsMap.put(CID, getIntent().getStringExtra(CID));


            } else if (BRAND.equals(fromType)) {
                paramsMap.put(BRAND_ID, getIntent().getStringExtra(BRAND_ID));

            } else if (INTEGRAL.equals(fromType)) {
                // The integral area sends a fixed stype of "2" and no other filter.
                paramsMap.put(TYPE, "2");

            } else if (KEYWORD.equals(fromType)) {


                // The keyword is always stored; uid and stype are added only when present.
                paramsMap.put(KEYWORD, getIntent().getStringExtra(KEYWORD));
                String uid = getIntent().getStringExtra(UID);
                if (!TextUtils.isEmpty(uid)) {
                    paramsMap.put(UID, uid);
                }
                String type = getIntent().getStringExtra(TYPE);
                if (!TextUtils.isEmpty(type)) {
                    paramsMap.put(TYPE, type);
                }

            } else if (PRODUCTLISTS.equals(fromType)) {
                String param = getIntent().getStringExtra("params");

                if (param != null && !TextUtils.isEmpty(param)) {
                    try {
                        Gson gson = new Gson();
                        LogUtil.i(TAG, param);
                        // Replaces the whole map with the parsed JSON, so nothing put earlier
                        // survives. Gson reads JSON numbers in an Object-valued map as Double, so
                        // {"cid":5} arrives as 5.0. A parse failure leaves the initial empty map.
                        paramsMap = gson.fromJson(param, new TypeToken<Map<String, Object>>() {
                        }.getType());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            myProgressDialog = new MyProgressDialog(this, "数据加载中...");
            // Put after the branches so the PRODUCTLISTS replacement still gets the default
            // descending sort "0".
            paramsMap.put(SORT, _sort);
            // paramsMap is complete by this point.
            setView(R.layout.activity_commoditylist);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        findViewById(R.id.back).setOnClickListener(this);
        qiehuan = findViewById(R.id.qiehuan);
        linear_shaixuan = findViewById(R.id.shaixuan);
        linear_shaixuan.setOnClickListener(this);
        drawer_layout = findViewById(R.id.drawer_layout);
        findViewById(R.id.shoping_car).setOnClickListener(this);

        ptrl = findViewById(R.id.refresh_view);
        ptrls = findViewById(R.id.refresh_views);
        listview = findViewById(R.id.list_view);
        gridview = findViewById(R.id.grid_view);
        top_img = findViewById(R.id.top_img);
        top_img1 = findViewById(R.id.top_img1);
        top_img2 = findViewById(R.id.top_img2);
        top_img3 = findViewById(R.id.top_img3);
        top_text = findViewById(R.id.top_text);
        top_text1 = findViewById(R.id.top_text1);
        top_text2 = findViewById(R.id.top_text2);
        top_text3 = findViewById(R.id.top_text3);
        seach_text = findViewById(R.id.seach_text);
        nodata = findViewById(R.id.nodata);
        huodong_body = findViewById(R.id.huodong_body);
        status_progressBar = findViewById(R.id.status_progressBar);
        renwu_num = findViewById(R.id.renwu_num);
        findViewById(R.id.top_text_lin).setOnClickListener(this);
        findViewById(R.id.top_text1_lin).setOnClickListener(this);
        top_text2.setOnClickListener(this);
        findViewById(R.id.top_text3_lin).setOnClickListener(this);
        // String.valueOf turns a missing keyword into the text "null", which is why the next check
        // compares against that string.
        String text = String.valueOf(paramsMap.get(KEYWORD));

        if (text != null && !TextUtils.equals(text, "null") && text.length() > 0) {
            seach_text.setText(text);
        }
        findViewById(R.id.search).setOnClickListener(this);
        if (huodong) {
            // Marks every request from this screen as a task browse.
            paramsMap.put("is_task", "1");
            String lookInfos = SpUtil.getLookInfo();
            if (!TextUtils.isEmpty(lookInfos)) {
                mLookInfo = new Gson().fromJson(lookInfos, LookInfoBean.class);
                // can_tan == 1 opens the task intro dialog with the target count.
                if (mLookInfo.getCan_tan() == 1) {
                    showRenwu(mLookInfo.getLook_task_num() + "");
                }

                // can_red == 0 turns task mode off, so opened product details also get huodong
                // false and the bar stays hidden.
                if (mLookInfo.getCan_red() == 0) {
                    huodong = false;
                } else {
                    huodong_body.setVisibility(View.VISIBLE);
                    status_progressBar.setProgress(mLookInfo.getLook_num());
                    status_progressBar.setMax(mLookInfo.getLook_task_num());
                    renwu_num.setText(mLookInfo.getLook_num() + "/" + mLookInfo.getLook_task_num());
                    // When the stored count already meets the target, for example 5/5, tapping the
                    // bar opens the reward dialog.
                    if (mLookInfo.getLook_num() >= mLookInfo.getLook_task_num()) {
                        huodong_body.setOnClickListener(v -> {
                            showRedOpen();
                        });
                    }

                }

            }
        } else {
            huodong_body.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        super.initData();

        // An empty bean lets initDrawerLayout hand brand_list to the grid adapter before any
        // server data arrives.
        shaixuanPopBean = new ShaixuanPopBean();
        shaixuanPopBean.brand_list = new ArrayList<>();
        shaixuanPopBean.brand_list = new ArrayList<>();
        initDrawerLayout();
        qiehuan.setOnClickListener(this);
        // ptrl sets isRefresh 1 or 2 and ptrls sets 3 or 4, so the callbacks finish the layout
        // that started the load.
        ptrl.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                isRefresh = 1;
                mPresenter.loadData(paramsMap);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                isRefresh = 2;
                mPresenter.loadMoreData(paramsMap);
            }
        });
        ptrls.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                isRefresh = 3;
                mPresenter.loadData(paramsMap);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                isRefresh = 4;
                mPresenter.loadMoreData(paramsMap);
            }
        });

        adapter = new IntegralAdapter(this);
        listview.setAdapter(adapter);

        adapters = new IntegralAdapters(this);
        gridview.setAdapter(adapters);

        listview.setOnItemClickListener((parent, view, position, id) -> {
            goProductList(position);
        });

        gridview.setOnItemClickListener((parent, view, position, id) -> {
            goProductList(position);
        });

        mPresenter = new CommodityListPresenter(this, this);
        // The filter-property request carries only CID and KEYWORD, either of which may be null.
        Map<String, Object> map = new HashMap<>();
        map.put(CID, paramsMap.get(CID));
        map.put(KEYWORD, paramsMap.get(KEYWORD));
        mPresenter.loadCategoryProperty(map);
        // The first load runs with isRefresh 0, so no pull layout is finished.
        mPresenter.loadData(paramsMap);
    }

    private void goProductList(int position) {
        ProductEntity item = mData.get(position);
        // Items whose active field is empty or "second" open the native detail screen; all others
        // open a web page for the product id.
        if (TextUtils.isEmpty(item.getActive()) || "second".equals(item.getActive())) {
            Intent intent = new Intent(CommodityList.this, CommodityDetails.class);
            intent.putExtra("productId", item.getProduct_id());
            intent.putExtra("huodong", huodong);
            startActivity(intent);
        } else {
            Web.startWebActivity(this, "https://shop.example/wap/#/product/detail/" + item.getProduct_id(), item.getProduct_name(), null);
        }
    }

    @Override
    public void showProductList(List<ProductEntity> data) {

        // Finishes the pull layout and gesture that started this load with code 0; showError uses
        // code 1.
        if (isRefresh == 1) {
            ptrl.refreshFinish(0);
        } else if (isRefresh == 2) {
            ptrl.loadmoreFinish(0);
        } else if (isRefresh == 3) {
            ptrls.refreshFinish(0);
        } else if (isRefresh == 4) {
            ptrls.loadmoreFinish(0);
        }

        // An empty or null result only shows nodata. Both adapters and mData keep their previous
        // items.
        if (data != null && data.size() > 0) {

            adapter.bindData(data);
            adapters.bindData(data);
            // mData now matches what both adapters were given, so click positions line up with the
            // rows.
            mData = data;
            nodata.setVisibility(View.GONE);
        } else {
            nodata.setVisibility(View.VISIBLE);
        }

        adapter.notifyDataSetChanged();
        adapters.notifyDataSetChanged();
    }

    @Override
    public void showError() {

        if (isRefresh == 1) {
            ptrl.refreshFinish(1);
        } else if (isRefresh == 2) {
            ptrl.loadmoreFinish(1);
        } else if (isRefresh == 3) {
            ptrls.refreshFinish(1);
        } else if (isRefresh == 4) {
            ptrls.loadmoreFinish(1);
        }
    }

    private DrawerLayout drawer_layout;
    private LinearLayout linear_shaixuan;
    LinearLayout pinpaiTitle, pinpaiAll;
    ImageView pinpaiArrow;
    NoScrollGridView gridViewUp;
    RecyclerView listViewDown;
    private ShaixuanPopGvAdapter popGvAdapter;
    MultiTypeAdapter waicengAdapter;
    private ShaixuanPopBean shaixuanPopBean;

    /**
     * 是否已经设置筛选弹框的数据
     */
    private boolean popDataIsSet = false;

    @Override
    public void setPopData(ShaixuanPopBean shaixuanPopBean) {
        this.shaixuanPopBean = shaixuanPopBean;
        popDataIsSet = true;
        if (shaixuanPopBean != null) {
            // The brand section is shown only when at least one brand exists.
            if (this.shaixuanPopBean.brand_list != null && this.shaixuanPopBean.brand_list.size() != 0) {
                pinpaiAll.setVisibility(View.VISIBLE);
            } else {
                pinpaiAll.setVisibility(View.GONE);
            }
            waicengAdapter.setItems(this.shaixuanPopBean.props);
            waicengAdapter.notifyDataSetChanged();
            popGvAdapter.setList(this.shaixuanPopBean.brand_list);
        } else {
            // A null result empties both the property rows and the brand grid.
            pinpaiAll.setVisibility(View.GONE);
            waicengAdapter.setItems(new ArrayList<>());
            waicengAdapter.notifyDataSetChanged();
            popGvAdapter.setList(new ArrayList<>());
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back) {
            finish();

        } else if (id == R.id.qiehuan) {

            // listShown is true while ptrl is the visible layout and false while ptrls is. Each tap swaps
            // them and refreshes the adapter that becomes visible.
            if (listShown) {

                ptrl.setVisibility(View.GONE);
                ptrls.setVisibility(View.VISIBLE);
                qiehuan.setImageResource(R.mipmap.productlist_listview);
                adapters.notifyDataSetChanged();
                listShown = false;
            } else {

                ptrls.setVisibility(View.GONE);
                ptrl.setVisibility(View.VISIBLE);
                qiehuan.setImageResource(R.mipmap.productlist_gridview);
                adapter.notifyDataSetChanged();
                listShown = true;

            }

        } else if (id == R.id.shaixuan) {
            drawer_layout.openDrawer(Gravity.END);

        } else if (id == R.id.top_text_lin) {
            // The default tab removes ORDER entirely and sends descending sort only.
            clear();
            top_text.setTextColor(ContextCompat.getColor(this, R.color.default_stress_color));
            _sort = "0";
            paramsMap.remove(ORDER);
            paramsMap.put(SORT, String.valueOf(_sort));
            mPresenter.loadData(paramsMap);

        } else if (id == R.id.top_text1_lin) {

            clear();
            top_text1.setTextColor(ContextCompat.getColor(this, R.color.default_stress_color));
            _sort = "0";
            // Each non-price tab forces descending order, so a later first tap on price also
            // starts descending.
            paramsMap.put(ORDER, LOOK_NUM);
            paramsMap.put(SORT, String.valueOf(_sort));
            mPresenter.loadData(paramsMap);

        } else if (id == R.id.top_text2) {
            clear();
            top_text2.setTextColor(ContextCompat.getColor(this, R.color.default_stress_color));
            _sort = "0";
            paramsMap.put(ORDER, SELL_NUM);
            paramsMap.put(SORT, String.valueOf(_sort));
            mPresenter.loadData(paramsMap);
        } else if (id == R.id.top_text3_lin) {

            clear();
            top_text3.setTextColor(ContextCompat.getColor(this, R.color.default_stress_color));
            // clear() hid the arrow, so it is shown again for the price tab.
            top_img3.setVisibility(View.VISIBLE);
            // 再次点击价格时切换升降序
            if (settoppd == 3) {
                if (top_img3.getRotation() == 0) {

                    // Rotating about the centre flips the arrow in place. Rotation 0 means
                    // descending "0" and 180 means ascending "1".
                    top_img3.setPivotX(top_img3.getWidth() / 2);
                    top_img3.setPivotY(top_img3.getHeight() / 2);
                    top_img3.setRotation(180);
                    _sort = "1";
                } else {

                    top_img3.setPivotX(top_img3.getWidth() / 2);
                    top_img3.setPivotY(top_img3.getHeight() / 2);
                    top_img3.setRotation(0);
                    _sort = "0";
                }
            } else {
                top_img3.setRotation(0);
            }

            // The first price tap keeps the current _sort, which the other sort buttons leave at
            // "0", and turns the arrow back to match it.
            settoppd = 3;

            paramsMap.put(ORDER, SELL_PRICE);
            paramsMap.put(SORT, String.valueOf(_sort));
            mPresenter.loadData(paramsMap);
        } else if (id == R.id.search) {
            // The request code 2000 is matched in onActivityResult. The current text is passed on
            // only when it differs from the mall_143 placeholder.
            intent = new Intent(CommodityList.this, Search.class);
            intent.putExtra("type", "product");
            if (!getString(R.string.mall_143).equals(seach_text.getText().toString())) {
                intent.putExtra("key", seach_text.getText().toString());
            }
            startActivityForResult(intent, 2000);
        } else if (id == R.id.shoping_car) {
            // The cart is opened and this list is closed, so going back does not return here.
            startActivity(ShoppingCartFragment.getIntent(CommodityList.this));
            finish();
        }
    }

    /**
     * Loads one of two rotation animations depending on the flag, runs it linearly, and keeps the
     * end state through setFillAfter.
     */
    private void fanzhuan(View view, boolean we) {
        if (we == true) {
            operatingAnim = AnimationUtils.loadAnimation(this, R.anim.anim_round_rotate1);
        } else {
            operatingAnim = AnimationUtils.loadAnimation(this, R.anim.anim_round_rotate2);
        }
        lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        operatingAnim.setFillAfter(true);
        if (operatingAnim != null) {
            view.startAnimation(operatingAnim);

        }
    }

    /**
     * Resets colours and hides the arrows but leaves top_img3's rotation, which the price toggle
     * reads on its next tap.
     */
    private void clear() {
        top_text.setTextColor(ContextCompat.getColor(this, R.color.default_text_color));
        top_text1.setTextColor(ContextCompat.getColor(this, R.color.default_text_color));
        top_text2.setTextColor(ContextCompat.getColor(this, R.color.default_text_color));
        top_text3.setTextColor(ContextCompat.getColor(this, R.color.default_text_color));
        top_img.setVisibility(View.INVISIBLE);
        top_img1.setVisibility(View.INVISIBLE);
        top_img2.setVisibility(View.INVISIBLE);
        top_img3.setVisibility(View.INVISIBLE);
    }

    /**
     * Built by getPopData. sbProps holds "pid:vid;" pairs, for example "3:7;3:9;" for two values
     * of property 3. sbBrand holds comma-separated ids, for example "12,15".
     */
    private StringBuffer sbProps;
    private StringBuffer sbBrand;

    /**
     * Only clears the isChoice flags; paramsMap keeps the old filters until submit.
     */
    private void resetPopData() {
        if (shaixuanPopBean != null) {
            if (shaixuanPopBean.props != null) {
                for (int i = 0; i < shaixuanPopBean.props.size(); i++) {
                    for (int j = 0; j < shaixuanPopBean.props.get(i).ext_prop_values.size(); j++) {
                        shaixuanPopBean.props.get(i).ext_prop_values.get(j).isChoice = false;
                    }
                }
            }
                if (shaixuanPopBean.brand_list != null) {
                    for (int i = 0; i < shaixuanPopBean.brand_list.size(); i++) {
                        shaixuanPopBean.brand_list.get(i).isChoice = false;

                    }
                }
        }
    }

    /**
     * Walks every property value and brand, keeping only those whose isChoice flag is set. With
     * nothing chosen, both buffers are empty strings.
     */
    private void getPopData() {
        sbProps = new StringBuffer();
        if (shaixuanPopBean != null) {
            if (shaixuanPopBean.props != null) {
                for (int i = 0; i < shaixuanPopBean.props.size(); i++) {
                    for (int j = 0; j < shaixuanPopBean.props.get(i).ext_prop_values.size(); j++) {
                        if (shaixuanPopBean.props.get(i).ext_prop_values.get(j).isChoice) {
                            sbProps.append(shaixuanPopBean.props.get(i).pid)
                                    .append(":").append(shaixuanPopBean.props.get(i).ext_prop_values.get(j).vid).append(";");
                        }
                    }
                }
            }
        }
        /**
         * 选择的品牌id拼接
         */
        sbBrand = new StringBuffer();
        if (shaixuanPopBean != null) {
            if (shaixuanPopBean.brand_list != null) {

                for (int i = 0; i < shaixuanPopBean.brand_list.size(); i++) {
                    if (shaixuanPopBean.brand_list.get(i).isChoice) {
                        sbBrand.append(",").append(shaixuanPopBean.brand_list.get(i).brand_id);
                    }
                }
                if (sbBrand.length() > 0) {
                    // Each id was appended with a leading comma, so ",12,15" becomes "12,15".
                    sbBrand.deleteCharAt(0);
                }
            }
        }


    }

    /**
     * 初始化筛选弹框
     */
    private void initDrawerLayout() {
        // Property groups are rows of a MultiTypeAdapter bound through
        // ShaiXuanPopListViewViewBinder; brands fill a non-scrolling grid.
        waicengAdapter = new MultiTypeAdapter();
        waicengAdapter.register(ShaixuanPopBean.Prop.class, new ShaiXuanPopListViewViewBinder(this));
        popGvAdapter = new ShaixuanPopGvAdapter(this, shaixuanPopBean.brand_list);
        listViewDown = findViewById(R.id.pop_list_view);
        gridViewUp = findViewById(R.id.pinpai_gv);
        pinpaiTitle = findViewById(R.id.ll_pinpai_title);
        pinpaiAll = findViewById(R.id.ll_pinpai_all);
        pinpaiArrow = findViewById(R.id.pinpai_arrow);
        listViewDown.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is turned off so the list scrolls with the drawer content instead of on
        // its own.
        listViewDown.setNestedScrollingEnabled(false);
        listViewDown.setAdapter(waicengAdapter);
        gridViewUp.setAdapter(popGvAdapter);
        // Tapping the brand title toggles the grid and swaps the arrow icon to match.
        pinpaiTitle.setOnClickListener(v -> {
            if (gridViewUp.getVisibility() == View.GONE) {
                gridViewUp.setVisibility(View.VISIBLE);
                pinpaiArrow.setImageResource(R.mipmap.arrow_up_grey);
            } else {
                pinpaiArrow.setImageResource(R.mipmap.arrow_down_grey);
                gridViewUp.setVisibility(View.GONE);
            }
        });

        findViewById(R.id.btnSubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPopData();
                // Price fields are sent as typed, so blank fields send "".
                String start_price = ((EditText) findViewById(R.id.start_price)).getText().toString();
                String end_price = ((EditText) findViewById(R.id.end_price)).getText().toString();
                paramsMap.put(PRICE_END, end_price);
                paramsMap.put(PRICE_START, start_price);
                // The drawer's brands replace BRAND_ID; with none chosen a list opened for one brand
                // keeps that brand, any other gets "".
                paramsMap.put(BRAND_ID, sbBrand.toString());
                Log.i(TAG, "onClick: ppath=======" + sbProps.toString());
                Log.i(TAG, "onClick: sbBrand=======" + sbBrand.toString());
                // The selected property pairs are sent under "ppath"; an empty string clears an
                // earlier property filter.
                paramsMap.put("ppath", sbProps.toString());
                paramsMap.put(BRAND_ID, sbBrand.length() == 0 && BRAND.equals(fromType) ? getIntent().getStringExtra(BRAND_ID) : sbBrand.toString());
                // The drawer closes only after the reload has been requested.
                mPresenter.loadData(paramsMap);
                drawer_layout.closeDrawer(Gravity.END);
            }
        });
        // Reset clears the fields and flags and redraws both adapters but does not reload; the
        // next submit sends the cleared values.
        findViewById(R.id.btChongZhi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((EditText) findViewById(R.id.start_price)).setText("");
                ((EditText) findViewById(R.id.end_price)).setText("");
                resetPopData();
                popGvAdapter.notifyDataSetChanged();
                waicengAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 显示提示用户加载的进度条
     */
    @Override
    public void showLoading() {
        // Shows the dialog created in onCreate; hideLoading dismisses it.
        myProgressDialog.show();
    }

    /**
     * 隐藏提示用户加载的进度条
     */
    @Override
    public void hideLoading() {
        myProgressDialog.dismiss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data, such as backing out of search, changes nothing.
        if (data == null) {
            return;
        }

        if (resultCode == RESULT_OK) {

            if (requestCode == 2000) {
                // A null or empty keyword shows the mall_144 text but is still stored, so the next
                // load sends it as the keyword.
                String key = data.getStringExtra(KEYWORD);
                if (key != null && key.length() > 0) {
                    seach_text.setText(key);
                } else {
                    seach_text.setText(getString(R.string.mall_144));
                }
                paramsMap.put(KEYWORD, key);
                // stype is overridden only when search returns one; otherwise the earlier value
                // stays.
                String type = data.getStringExtra(TYPE);
                if (!TextUtils.isEmpty(type)) {
                    paramsMap.put(TYPE, type);
                }
                mPresenter.loadData(paramsMap);
                // Filter properties are reloaded for the new keyword, and setPopData then replaces
                // the drawer options.
                Map<String, Object> map = new HashMap<>();
                map.put(CID, paramsMap.get(CID));
                map.put(KEYWORD, key);
                mPresenter.loadCategoryProperty(map);

            }
        }
    }

    @Override
    public void showPostSignData(PostLookInfoBean data) {
        // After the reward is claimed the bar is hidden, and the dialog shows the amount returned.
        huodong_body.setVisibility(View.GONE);
        openRenwuDialog.showReceived(data.getNum());
    }

    @Override
    public void showPostData(PostLookInfoBean data) {
        // Updates the bar from a postLook reply with the same count/target format used in
        // initView.
        status_progressBar.setProgress(data.getLook_num());
        status_progressBar.setMax(data.getLook_task_num());
        renwu_num.setText(data.getLook_num() + "/" + data.getLook_task_num());
        // Once the target is reached, the bar starts opening the reward dialog on tap.
        if (data.getLook_num() >= data.getLook_task_num()) {
            huodong_body.setOnClickListener(v -> {
                showRedOpen();
            });

        }
    }

    /**
     * The dialog is built once, and its open click posts an empty, sorted parameter map to claim
     * the reward.
     */
    private void showRedOpen() {
        if (openRenwuDialog == null) {
            openRenwuDialog = new OpenRenwuDialog(this);
            openRenwuDialog.setOpenClick(() -> {
                mPresenter.postSignLook(new TreeMap<>());
            });
        }
        openRenwuDialog.show();
    }

    @Override
    public void succeed(Object eventBean) {
        super.succeed(eventBean);
        if (eventBean instanceof RxNotice) {
            RxNotice notice = (RxNotice) eventBean;
            // A type 70 notice carries a product id as its data, which is sent to postLook; the
            // reply arrives in showPostData.
            if (notice.mType == 70) {
                String mData = notice.mData;
                Map<String, Object> map = new HashMap<String, Object>();
                map.put(PRODUCT_ID, mData);
                mPresenter.postLook(map);
            }

        }
    }

    /**
     * Created once and reused, showing the given target count each time.
     */
    private void showRenwu(String num) {
        if (renwuDialog == null) {
            renwuDialog = new MainRenwuDialog(this);
        }
        renwuDialog.show(num);
    }

    private MainRenwuDialog renwuDialog;

    /**
     * Does nothing; the presenter is built directly in initData.
     */
    @Override
    public void setPresenter(CommodityListContract.Presenter presenter) {

    }
}
