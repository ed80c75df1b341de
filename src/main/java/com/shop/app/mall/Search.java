/*
 * Search screen that keeps a keyword history and hands the entered keyword to a destination chosen
 * by a search type. onCreate reads the type, keyword and business id from the intent and derives
 * from. The value of from decides whether the keyword goes back to the caller through setResult or
 * to a newly started list screen. initData runs on every resume: it reloads the history, stored as
 * a JSON string list in default SharedPreferences under seachHistory, and wires the list, keyboard
 * and popup listeners. seach() records the keyword, then routes it by type and finishes the
 * activity.
 */
package com.shop.app.mall;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.shop.app.R;
import com.shop.app.mall.adapter.SeachHistoryListAdapter;
import com.shop.app.offlineshop.businesslist.OffLineShopList2;

import common.app.ActivityRouter;
import common.app.mall.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索
 */
public class Search extends BaseActivity implements View.OnClickListener {
	/**
	 * Marks the caller and is derived from type in onCreate. The values shop and productdlist make
	 * seach() return the keyword to the caller instead of opening a new screen, and offline blocks
	 * the type popup.
	 */
	private String from = "other";
	private EditText seachEdit;
	private SeachHistoryListAdapter mAdapter;
	private ListView seachHistoryList;
	private String type = "product";// 默认商品
	private SharedPreferences prefs;
	/**
	 * Holds the stored history with the oldest entry first; showlist holds the same entries newest
	 * first for display.
	 */
	private List<String> seachList = new ArrayList<String>();// 搜索历史
	private Gson gson;
	public static final String KEY_TYPE = "type";
	public static final String KEY_KEYWORDS = "key";
	public static final String KEY_INPUT_KEYWORD = "keyword";
	public static final String TYPE_PRODUCT = "product";// 商品
	public static final String TYPE_SHOP = "shop";// 商城
	public static final String TYPE_JD_PRODUCT = "jd_product";// 京东商品
	public static final String TYPE_OFFLINE = "offline";// 线下
	public static final String TYPE_SKILL = "skill";// 绝活
	public static final String TYPE_SKILL_GOODS = "TYPE_SKILL_goods";// 绝活商品
	public static final String TYPE_SKILL_GOODS_UP = "TYPE_SKILL_goods_up";// 绝活商品
	public static final String TYPE_COMMON = "commonSearch";// 普通搜索
	private List<String> showlist = new ArrayList<String>();
	private String key = "";
	private SeachTypePopWindow mPop;
	private TextView seactType;
	private String businessId = "";

	public static final String KEY_SHOW_POP_LAYOUT = "showPop";
	private RelativeLayout mPopLayout;

	// 产品分类
	private String mIndustryId;
	// 是否显示type切换
	public boolean mShowPop = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Types without a branch here, such as skill or commonSearch, leave from at its initial
		// value, other.
		if (getIntent() != null && getIntent().getStringExtra(KEY_TYPE) != null) {
			String tagType = getIntent().getStringExtra(KEY_TYPE);
			this.type = tagType;
			if (tagType != null && tagType.equals(TYPE_SHOP)) {
				from = "shop";
			} else if (type.equals(TYPE_PRODUCT)) {
				from = "productdlist";
			} else if (type.equals(TYPE_OFFLINE)) {
				from = "offline";
				mIndustryId = getIntent().getStringExtra("mIndustryId");
			}
		} else {
			from = "other";
		}

		key = getIntent().getStringExtra(KEY_KEYWORDS);
		businessId = getIntent().getStringExtra("businessId");
		mShowPop = getIntent().getBooleanExtra(KEY_SHOW_POP_LAYOUT, true);
		// A commonSearch type always hides the type switcher, even if the intent asked to show it.
		if (type.equals(TYPE_COMMON)) {
			mShowPop = false;
		}
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		gson = new Gson();
		mPop = new SeachTypePopWindow(this);

		setView(R.layout.activity_search);
	}

	@Override
	protected void initView() {
		super.initView();
		seactType = findViewById(R.id.seact_type);
		seachEdit = findViewById(R.id.seach_edit);
		// The literal text null is treated like a missing keyword and is not put in the field.
		if (key != null && !"null".equals(key))
			seachEdit.setText(key);
		seachHistoryList = findViewById(R.id.seach_history_list);

		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.search).setOnClickListener(this);
		findViewById(R.id.clean_history).setOnClickListener(this);
		findViewById(R.id.seact_type).setOnClickListener(this);
		
		mAdapter = new SeachHistoryListAdapter(this);
		seachHistoryList.setAdapter(mAdapter);
		if (type.equals(TYPE_SHOP) || type.equals(TYPE_OFFLINE)) {
			seactType.setText(getString(R.string.mall_189));
		}
		mPopLayout = findViewById(R.id.pop_layout);
		if (!mShowPop)
			mPopLayout.setVisibility(View.GONE);

	}

	@Override
	protected void onResume() {
		super.onResume();
		initData();
	}

	@Override
	protected void initData() {
		super.initData();
		String seachhistory = prefs.getString("seachHistory", "");
		showlist.clear();
		// With no stored history, the adapter is not bound and showlist stays empty.
		if (seachhistory != null && seachhistory.trim().length() > 0) {
			seachList = gson.fromJson(seachhistory, new TypeToken<List<String>>() {
			}.getType());
			// Builds a reversed copy: for a stored list [a, b, c] the screen shows c, b, a, so the
			// latest search is on top.
			for (int i = seachList.size() - 1; i >= 0; i--) {
				showlist.add(seachList.get(i));
			}
			mAdapter.bindData(showlist);
			mAdapter.notifyDataSetChanged();
		}
		mPop.setItemListener(new SeachTypePopWindow.IOnItemSelectListener() {

			@Override
			public void choose(int select) {
				mPop.dismiss();
				if (select == 0) {
					type = TYPE_PRODUCT;
					seactType.setText(getString(R.string.mall_190));
				} else if (select == 1) {
					type = TYPE_SHOP;
					seactType.setText(getString(R.string.mall_191));
				}else{
					type = TYPE_JD_PRODUCT;
					seactType.setText("京东");
				}
			}
		});
		seachHistoryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				seachEdit.setText(showlist.get(position));
				seach();
			}
		});
		seachEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Only IME_NULL, the action reported for the Enter key, starts a search. The
				// method returns true for every action, so the keyboard does not process any of
				// them further.
				if (actionId == EditorInfo.IME_NULL) {
					seach();
				}
				return true;
			}
		});
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.back) {
			finish();
		} else if (id == R.id.search) {
			seach();
		} else if (id == R.id.clean_history) {
			// Both lists are cleared and an empty JSON list is saved, so the next initData finds
			// no entries.
			seachList.clear();
			showlist.clear();
			mAdapter.notifyDataSetChanged();
			prefs.edit().putString("seachHistory", gson.toJson(seachList)).apply();
		} else if (id == R.id.seact_type) {
		    // An offline search keeps its type, and the popup does not open.
		    if(TYPE_OFFLINE.equals(from)){
		        return;
            }
			mPop.showPopupWindow(seactType);
		}
	}

	private Intent intent;

	private void seach() {
		String searchKey = seachEdit.getText().toString().trim();
		if (searchKey.length() > 0) {
			// Removes every copy of the keyword; stepping i back rechecks the slot that the
			// removal shifted into. With [a, b, a] and keyword a, the list becomes [b], then [b,
			// a] after the add, so each keyword appears once, at the newest end.
			for (int i = 0; i < seachList.size(); i++) {
				if (seachList.get(i).equals(searchKey)) {
					seachList.remove(i);
					i -= 1;
				}
			}
			seachList.add(searchKey);
			// The history holds at most 20 entries: adding a 21st drops the oldest one at index 0.
			if (seachList.size() > 20)
				seachList.remove(0);
			prefs.edit().putString("seachHistory", gson.toJson(seachList)).apply();
		}

		// An empty keyword is not saved but is still dispatched, so an empty search still leaves
		// the screen for every type that has a case below.
		switch (type) {
		case TYPE_PRODUCT:
			intent = new Intent(Search.this, CommodityList.class);
			intent.putExtra("fromActivity", "keyword");
			intent.putExtra("keyword", searchKey);
			intent.putExtra("uid", businessId);
			// 通过商家进入商品列表进行搜索时，结果返回到商家列表页
			if ("productdlist".equals(from)) {
				setResult(RESULT_OK, intent);
			} else {
				startActivity(intent);
			}
			finish();
			break;
		case TYPE_SHOP:
			intent = new Intent(Search.this, ShopList.class);
			intent.putExtra("keyword", searchKey);
			// When opened from ShopList, from is shop, so the keyword goes back to ShopList
			// through setResult instead of opening a second ShopList.
			if ("shop".equals(from)) {
				setResult(RESULT_OK, intent);
			} else {
				startActivity(intent);
			}
			finish();
			break;
		case TYPE_OFFLINE:
			intent = new Intent(Search.this, OffLineShopList2.class);
			intent.putExtra("keyword", searchKey);
			intent.putExtra("mIndustryId", mIndustryId);
			startActivity(intent);
			finish();
			break;
		case TYPE_SKILL:
			intent = new Intent();
			intent.putExtra("keyword", searchKey);
			setResult(RESULT_OK, intent);
			finish();
			break;
		case TYPE_SKILL_GOODS:
			intent = new Intent();
			intent.putExtra("keyword", searchKey);
			setResult(RESULT_OK, intent);
			finish();
			break;
		case TYPE_JD_PRODUCT:
			// The destination is resolved from its class name through ActivityRouter rather than
			// from a class reference.
			intent = ActivityRouter.getIntent(Search.this, "com.mibetec.app.activity.JdProductListActivity");
			intent.putExtra("fromActivity", "keyword");
			intent.putExtra("keyword", searchKey);
			intent.putExtra("uid", businessId);
			intent.putExtra("title", "搜索");
			intent.putExtra("owner", "p");
			startActivity(intent);
			finish();
			break;
		case TYPE_COMMON:
			intent = new Intent();
			intent.putExtra(KEY_INPUT_KEYWORD, searchKey);
			setResult(RESULT_OK, intent);
			finish();
			break;
		// Any other type, such as TYPE_SKILL_GOODS_UP, saves the history but neither returns a
		// result nor finishes the activity.
		default:
			break;
		}
	}
}
