/*
 * Lists products from the view model in either a list or a grid that share one data list, with a
 * search box, three sort columns and paging. initParam builds paramsMap from intent extras
 * according to the fromActivity extra. initView wires the views and listeners, and initData
 * subscribes to results before the first load. Every request goes through loadData, which writes
 * the current page into paramsMap. Search, sort taps and pull-down reset page to 1, while pull-up
 * raises it. The observer replaces the list on page 1 and appends otherwise, then updates both
 * refresh containers and both adapters.
 */
package com.mibetec.app.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mibetec.app.R;
import com.mibetec.app.adapter.JdProductGridAdapter;
import com.mibetec.app.adapter.JdProductListAdapter;
import com.mibetec.app.bean.JdProductListBean;
import com.mibetec.app.viewmodel.MibeTecViewModel;

import common.app.mvvm.base.BaseActivity;
import common.app.ui.view.PullToRefreshLayout;
import common.app.ui.view.PullableGridView;
import common.app.ui.view.PullableListView;
import common.app.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JdProductListActivity extends BaseActivity<MibeTecViewModel>implements View.OnClickListener {
    //所有页面的公用信息：
    public static final String TYPE = "stype";
    /**
     * INTEGRAL through PRODUCTLISTS are compared with the fromActivity extra in initParam to pick
     * which extras become request parameters. KEYWORD and OWNER are also used as extra keys.
     */
    public static final String INTEGRAL = "integral";
    public static final String BUSINESS_CLASS = "business_class";
    public static final String BUSINESS_TYPE = "business_type";
    public static final String CLASS = "class";//分类
    public static final String BRAND = "brand";//品牌
    public static final String KEYWORD = "keyword";//查询字
    public static final String OWNER = "owner";
    public static final String PRODUCTLISTS = "productlists";

    /**
     * Intent extra keys read by initParam.
     */
    public static final String RECOMMEND = "recommend";
    public static final String UID = "uid";
    public static final String SCATE_ID = "scateId";
    public static final String BRAND_ID = "brand_id";
    public static final String CID = "cid";

    private static final String TAG = "CommodityList";
    public static final String FROM_TYPE = "fromActivity";
    private List<JdProductListBean> mData = new ArrayList<>();
    private TextView titleBar;
    private ImageView backImg, qiehuan, top_img, top_img2, top_img3;
    private EditText seachText;
    private LinearLayout seachLin;
    private String title, linkIn;
    private PullableListView productList;
    private PullableGridView productGridList;
    private JdProductListAdapter mAdapter;
    private JdProductGridAdapter mGridAdapter;
    private PullToRefreshLayout refreshView, refreshViews;
    private TextView top_text, top_text2, top_text3;
    /**
     * _sort holds the direction sent as "sort".
     */
    private String _sort = "desc", sortName = null;
    /**
     * 0 means no sort column has been tapped yet, so the first tap on column 2 or 3 always sends
     * desc.
     */
    private int lastSortColumn = 0;
    /**
     * Starts false, so the first toggle shows refreshView and hides refreshViews.
     */
    private boolean listShown = false;
    int page = 1;
    /**
     * Shared by every request. The PRODUCTLISTS branch may replace it with a new map parsed from
     * JSON.
     */
    Map<String, Object> paramsMap = new HashMap<>();
    private String fromType = "" ,parames;

    private View nodata;


    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_jd_commoditylist;
    }

    @Override
    public void initParam() {
        super.initParam();
        if (getIntent() != null) {

            title = getIntent().getStringExtra("title");
            fromType = getIntent().getStringExtra(FROM_TYPE);
            LogUtil.i(TAG, fromType);
            // Only one branch runs. A null or unknown fromType adds nothing here, so requests then
            // carry only page, plus keyword or sort once the user sets them.
            if (BUSINESS_CLASS.equals(fromType)) {
                // In this branch a missing or empty uid is sent as an empty string, while the
                // keyword branch leaves uid out.
                String uid = getIntent().getStringExtra(UID);                paramsMap.put("uid", TextUtils.isEmpty(uid) ? "" : uid);
                paramsMap.put("scateId", getIntent().getStringExtra(SCATE_ID));
            } else if (BUSINESS_TYPE.equals(fromType)) {
                paramsMap.put("uid", getIntent().getStringExtra(UID));
                paramsMap.put("recommend", getIntent().getStringExtra(RECOMMEND));
            } else if (CLASS.equals(fromType)) {
                paramsMap.put("cid", getIntent().getStringExtra(CID));
            } else if (BRAND.equals(fromType)) {
                paramsMap.put("brand_id", getIntent().getStringExtra(BRAND_ID));
            } else if (INTEGRAL.equals(fromType)) {
                paramsMap.put("stype", "2");
            } else if (KEYWORD.equals(fromType)) {
                paramsMap.put("keyword", getIntent().getStringExtra(KEYWORD));
                String uid = getIntent().getStringExtra(UID);
                if (!TextUtils.isEmpty(uid)) {
                    paramsMap.put("uid", uid);
                }
                String owner = getIntent().getStringExtra(OWNER);
                if (!TextUtils.isEmpty(owner)){
                    // When an owner is given, stype is sent as an empty string alongside it.
                    paramsMap.put("stype", "");
                    paramsMap.put("owner", owner);
                }
            } else if (PRODUCTLISTS.equals(fromType)) {

                // The params extra must be a JSON object. On success it replaces paramsMap
                // entirely. Gson reads JSON numbers into a Map<String, Object> as Double, so
                // {"cid":5} is sent as 5.0. On failure the earlier, empty map is kept.
                parames = getIntent().getStringExtra("params");
                if (parames!=null) {
                    if (!TextUtils.isEmpty(parames)) {
                        try {
                            Gson gson = new Gson();
                            LogUtil.d("zzz", parames);
                            paramsMap = gson.fromJson(parames, new TypeToken<Map<String, Object>>() {
                            }.getType());
                            LogUtil.d("zzz", "" + gson.toJson(paramsMap));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        nodata = findViewById(R.id.nodata);
        backImg = findViewById(R.id.back);
        seachText = findViewById(R.id.seach_text);
        refreshView = findViewById(R.id.refresh_view);
        refreshViews = findViewById(R.id.refresh_views);
        productList = findViewById(R.id.list_view);
        titleBar = findViewById(R.id.title_bar);
        seachLin = findViewById(R.id.seach_lin);
        productGridList = findViewById(R.id.grid_view);
        qiehuan = findViewById(R.id.qiehuan);
        top_img = findViewById(R.id.top_img);
        top_img2 = findViewById(R.id.top_img2);
        top_img3 = findViewById(R.id.top_img3);
        top_text = findViewById(R.id.top_text);
        top_text2 = findViewById(R.id.top_text2);
        top_text3 = findViewById(R.id.top_text3);

        qiehuan.setOnClickListener(this);
        // With this exact title the second column is relabelled, and in onClick it sorts by
        // commissionShare with a direction arrow.
        if ("搜索".equals(title)) {
            top_text2.setText("佣金比例");
        }
        // Header taps are routed through onClick by view id.
        findViewById(R.id.top_text_lin).setOnClickListener(this);
        findViewById(R.id.top_text1_lin).setOnClickListener(this);
        findViewById(R.id.top_text2_lin).setOnClickListener(this);
        findViewById(R.id.top_text3_lin).setOnClickListener(this);

        seachText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled; other actions return false so the default
                // handling runs. The trimmed text replaces keyword, page goes back to 1 so the
                // list is replaced, and the current sort entries stay in the request.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideSoftInput(v.getWindowToken());
                    String keyword = v.getText().toString().trim();
                    paramsMap.put("keyword", keyword);
                    page = 1;
                    loadData();
                    return true;
                }
                return false;
            }
        });

        // With a title the title bar is shown and the search box hidden; without one the search
        // box is shown instead.
        if (!TextUtils.isEmpty(title)) {
            titleBar.setText(title);
            titleBar.setVisibility(View.VISIBLE);
            seachLin.setVisibility(View.GONE);
        } else {
            titleBar.setText(title);
            titleBar.setVisibility(View.GONE);
            seachLin.setVisibility(View.VISIBLE);
        }
        backImg.setOnClickListener(v -> finish());

        // Both containers share one listener and so one page counter, whichever of them is
        // visible.
        refreshView.setOnRefreshListener(refreshListener);
        refreshViews.setOnRefreshListener(refreshListener);

        mAdapter = new JdProductListAdapter(this);
        mGridAdapter = new JdProductGridAdapter(this);
        // Both adapters hold the same mData, so switching views shows the same items; the observer
        // notifies both.
        mAdapter.bindData(mData);
        mGridAdapter.bindData(mData);
        productList.setAdapter(mAdapter);
        productGridList.setAdapter(mGridAdapter);

    }

    @Override
    public void initData() {
        super.initData();
        getViewModel().observe(viewModel.getProductList, new Observer<List<JdProductListBean>>() {
            @Override
            public void onChanged(List<JdProductListBean> jdProductListBeans) {
                // Page 1 replaces the items and ends refreshing in both containers; later pages
                // append and end load-more in both.
                if (page == 1) {
                    mData.clear();
                    refreshView.refreshFinish(0);
                    refreshViews.refreshFinish(0);
                } else {
                    refreshView.loadmoreFinish(0);
                    refreshViews.loadmoreFinish(0);
                }
                if (jdProductListBeans!=null) {
                    mData.addAll(jdProductListBeans);
                }
                // The empty view shows only when nothing has been loaded at all, not when a later
                // page comes back empty.
                if (mData.size() > 0) {
                    nodata.setVisibility(View.GONE);
                } else {
                    nodata.setVisibility(View.VISIBLE);
                }
                mAdapter.notifyDataSetChanged();
                mGridAdapter.notifyDataSetChanged();
            }
        });
        // Registered before the first request so its result is received.
        loadData();
    }

    private void loadData() {
        // Writing page here also overrides any page value that came in the PRODUCTLISTS JSON.
        paramsMap.put("page", page);
        viewModel.getProductList(paramsMap);
    }

    PullToRefreshLayout.OnRefreshListener refreshListener = new PullToRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            // Pull-down restarts from page 1, so the observer clears the list.
            page = 1;
            loadData();
        }

        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            // Pull-up asks for the next page, which the observer appends.
            page++;
            loadData();
        }
    };

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back) {
            finish();
        } else if (id == R.id.qiehuan) {
            // Toggles which container is visible. listShown is true while refreshView is the one shown.
            if (listShown) {
                refreshView.setVisibility(View.GONE);
                refreshViews.setVisibility(View.VISIBLE);
                qiehuan.setImageResource(R.mipmap.productlist_listview);
                mAdapter.notifyDataSetChanged();
                listShown = false;
            } else {
                refreshViews.setVisibility(View.GONE);
                refreshView.setVisibility(View.VISIBLE);
                qiehuan.setImageResource(R.mipmap.productlist_gridview);
                mGridAdapter.notifyDataSetChanged();
                listShown = true;
            }
        } else if (id == R.id.top_text_lin) {
            // Removing sortName leaves only sort=desc in the request. Setting lastSortColumn to 1
            // makes the next tap on column 2 or 3 start at desc.
            clear();
            top_text.setTextColor(ContextCompat.getColor(this, R.color.default_stress_color));
            paramsMap.remove("sortName");
            paramsMap.put("sort", "desc");
            // lastSortColumn records the last tapped sort column (1, 2 or 3). The arrow columns flip
            // direction only when tapped twice in a row.
            lastSortColumn = 1;
            page = 1;
            loadData();
        } else if (id == R.id.top_text2_lin) {
            clear();
            top_text2.setTextColor(ContextCompat.getColor(this, R.color.default_stress_color));
            // Trace for column 2 under the search title: the first tap (lastSortColumn not 2) sets
            // the arrow to 0 and sends desc, the second tap rotates it to 180 and sends asc, and
            // the third tap goes back to 0 and desc. A tap on another column in between restarts
            // at desc.
            _sort = "desc";
            if ("搜索".equals(title)) {
                paramsMap.put("sortName", "commissionShare");
                top_img2.setVisibility(View.VISIBLE);
                if (lastSortColumn == 2) {
                    // The arrow's rotation is the only stored direction: 0 means desc, 180 means
                    // asc. The pivot is set to the centre so the arrow flips in place.
                    if (top_img2.getRotation() == 0) {
                        top_img2.setPivotX(top_img2.getWidth() / 2);
                        top_img2.setPivotY(top_img2.getHeight() / 2);
                        top_img2.setRotation(180);
                        _sort = "asc";
                    } else {
                        top_img2.setPivotX(top_img2.getWidth() / 2);
                        top_img2.setPivotY(top_img2.getHeight() / 2);
                        top_img2.setRotation(0);
                        _sort = "desc";
                    }
                } else {
                    // clear() keeps the rotation, so a first tap turns the arrow back to desc.
                    top_img2.setRotation(0);
                }
            } else {
                // Without the search title, this column always sorts desc by
                // inOrderCount30DaysSku, and its arrow stays hidden.
                paramsMap.put("sortName", "inOrderCount30DaysSku");
                _sort = "desc";
            }
            lastSortColumn = 2;
            paramsMap.put("sort", _sort);
            page = 1;
            loadData();
        } else if (id == R.id.top_text3_lin) {
            clear();
            top_text3.setTextColor(ContextCompat.getColor(this, R.color.default_stress_color));
            top_img3.setVisibility(View.VISIBLE);
            _sort = "desc";

            // Same toggle as column 2, driven by top_img3's rotation, with sortName price.
            if (lastSortColumn == 3) {
                if (top_img3.getRotation() == 0) {
                    top_img3.setPivotX(top_img3.getWidth() / 2);
                    top_img3.setPivotY(top_img3.getHeight() / 2);
                    top_img3.setRotation(180);
                    _sort = "asc";
                } else {
                    top_img3.setPivotX(top_img3.getWidth() / 2);
                    top_img3.setPivotY(top_img3.getHeight() / 2);
                    top_img3.setRotation(0);
                    _sort = "desc";
                }
            } else {
                top_img3.setRotation(0);
            }
            lastSortColumn = 3;
            paramsMap.put("sortName", "price");
            paramsMap.put("sort", _sort);
            page = 1;
            loadData();
        }
    }

    /**
     * Runs at the start of every sort tap. It resets all three headers and hides all arrows, and
     * the tapped column then highlights itself again.
     */
    private void clear() {
        top_text.setTextColor(ContextCompat.getColor(this, R.color.default_text_color));
        top_text2.setTextColor(ContextCompat.getColor(this, R.color.default_text_color));
        top_text3.setTextColor(ContextCompat.getColor(this, R.color.default_text_color));
        top_img.setVisibility(View.INVISIBLE);
        top_img2.setVisibility(View.INVISIBLE);
        top_img3.setVisibility(View.INVISIBLE);
    }
}
