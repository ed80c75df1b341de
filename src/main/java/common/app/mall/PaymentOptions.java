/*
 * Lets the user choose how to pay an order and then carries out the payment. onCreate reads the
 * order extras, and initData calls getData, which loads the pay rule. getData turns each wallet
 * detail and each third-party method into a PayWallet grouped by rule id, and init inflates one
 * checkbox row per wallet into mWalletLayout and indexes the rows in mWalletMap. Clicks go through
 * onSelectChange to keep the must, single and multi selection states. On the pay button,
 * checkSelect collects the checked rows, checks the amounts and sets the third-party state; pay
 * and doPay then get the password, post the payOrder form and hand payParams to the matching
 * payment handler. Results come back through mPayResultListener, onNewIntent, onResume or the
 * polling handler, and paySuccess routes by source page.
 */
package common.app.mall;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pay.paytypelibrary.base.OnPayResultListener;
import com.pay.paytypelibrary.base.OrderInfo;
import com.pay.paytypelibrary.base.PayUtil;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import common.app.ActivityRouter;
import common.app.AppApplication;
import common.app.R;
import common.app.base.model.http.bean.Result;
import common.app.base.model.http.config.HttpMethods;
import common.app.base.pay.PayResultListener;
import common.app.base.pay.alipay.AliPay;
import common.app.base.pay.tianfupay.TianFuPay;
import common.app.base.pay.unionpay.UnionPay;
import common.app.base.pay.webpay.WebPay;
import common.app.base.pay.wxpay.WxPay;
import common.app.base.util.PayPwdCheckUtil;
import common.app.im.pojo.UserInfo;
import common.app.lg4e.entity.Account;
import common.app.model.CommonDataRepository;
import common.app.my.Web;
import common.app.my.view.MyAlertDialog;
import common.app.pojo.OrderPayRule;
import common.app.pojo.PayParams;
import common.app.pojo.RechargeWay;
import common.app.ui.view.MyProgressDialog;
import common.app.ui.view.PwdInputDialog;
import common.app.ui.view.TitleBarView;
import common.app.utils.GlideUtil;
import common.app.utils.digest.EAICoderUtil;

import io.reactivex.functions.Consumer;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

//支付方式选择页面
public class PaymentOptions extends BaseActivity implements View.OnClickListener {

	private static final String TAG = "PaymentOptions1";
	//跳转到此activity 传入一些参数
	public static String KEY_PARAMS_ID = "id";
	/**
	 * Read in onCreate. An empty value falls back to DEFAULT_ORDER_TYPE, and getData closes the
	 * page when the rule's tname differs from it.
	 */
	public static String KEY_PARAMS_ORDER_TYPE = "orderType";
	public static String KEY_PARAMS_MONEY = "money";
	public static String KEY_PARAMS_FROM_PAGE = "fromPage";

	//标题栏
	private TitleBarView titleBarView;
	//展示左侧布局内容
	private TextView descTextView;
	//确认支付按钮
	private Button payBtn;
	//支付规则实体类
	private OrderPayRule mPayRule;
	//支付规则数据 控件的布局
	private LinearLayout mWalletLayout;
	//用于存储支付规则的list
	private List<OrderPayRule.Conf> mPayConfs = new ArrayList<>();
	/**
	 * Rebuilt by checkSelect on each pay click from the checked rows of every rule; doPay turns it
	 * into request parameters.
	 */
	private List<WalletContent> mSelectedWallet = new ArrayList<>();
	//每页布局中的支付控件列表
	private Map<String, List<WalletContent>> mWalletMap = new HashMap<>();
	//是否只使用第三方支付
	private Boolean mOnlyThirdPay = false;
	//钱包选择状态常量
	private final int SELECT_STATUS_MUST = 0; // 默认必须使用
	/**
	 * SINGLE rows are unchecked when another row of the same rule is picked, MULT rows are left as
	 * they are, and MUST rows are re-checked and cannot be unchecked by the user.
	 */
	private final int SELECT_STATUS_SINGLE = 1; // 默认，单选
	private final int SELECT_STATUS_MULT = 2; // 默认，多选
	//第三方支付标识
	private final String THIRD_PAY_RULE_ID = "thirdPayRule";
	//订单类型
	private final String DEFAULT_ORDER_TYPE = "orders";
	//订单参数
	private String mId, mOrderType = DEFAULT_ORDER_TYPE, mMoney, mFromPage;
	//标记是否只能单选
	private boolean mOnlySingleSelect = false;
	private boolean mOnlySomeMixSelect = false;
	//标记使用规则mix_use
	private String[] mCanMixUseWallet = new String[]{};
	//标记使用规则    mix_reject
	private String[] mCanNotMixUseWallet = new String[]{};
	/**
	 * Built in onCreate with Arrays.asList as fixed-size views over the two arrays; judgeMixWallet
	 * returns at once when both are empty.
	 */
	private List<String> mCanMixUseWalletList;
	private List<String> mCanNotMixUseWalletList;

	//传递参数的的key 固定字符串
	private final String PARAMS_KEY_PAY_NAME = "payname";
	private final String PARAMS_KEY_PAY_IDS = "payids";
	private final String PARAMS_KEY_PWD_SET = "pay_pwd_set";
	/**
	 * The first key is completed with the rule id, and the others are joined as wallet_ + type +
	 * _check_ or _luru_ + rule id, so a wallet of type T in rule R gives wallet_T_check_R and
	 * wallet_T_luru_R.
	 */
	private final String PARAMS_KEY_CHECK_SINGLE = "wallet_check_";
	private final String PARAMS_KEY_CHECK_WALLET = "wallet_";
	private final String PARAMS_KEY_CHECK_TYPE = "_check_";
	private final String PARAMS_KEY_CHECK_LURU = "_luru_";
	private final String PARAMS_KEY_THIRD_PAY = "pay_check";
	private final String PARAMS_KEY_USE_ELECT= "pay_use_assets";
	/**
	 * Chooses the Orders tab that paySuccess opens for the default order type: 4 when set,
	 * otherwise 2.
	 */
	private boolean mIsNoSendProduct = false ;
	public static final String KEY_PARAMS_ISNO_SEND_PRDUCT = "noSendProduct";
	/**
	 * Sent as the wallet_type extra when the payment came from the user centre page.
	 */
	private String  KEY_MONEY = "money";
	//支付方式
	private int mWallet = -1 ;
	/**
	 * Shared wait dialog; showProgress only shows it when it is not already showing, so several
	 * steps in a row reuse one dialog.
	 */
	private MyProgressDialog mProgress;

	//获取网络数据的 代理类
	private CommonDataRepository mRepository = CommonDataRepository.getInstance();

	private Intent intent;
	/**
	 * Obtained in onCreate and used by dispatchTouchEvent to close the soft keyboard.
	 */
	InputMethodManager inputManager;

	//杉德支付是否已拉起
	private boolean isShanDePay;
	/**
	 * Cleared while a polled getPayStatus request is pending and set again in its callback.
	 */
	private boolean canQueryStatus = true;
	/**
	 * Replaced by each startPayStatusPolling after the previous one is shut down;
	 * stopPayStatusPolling runs on success, failure and destroy.
	 */
	private ScheduledExecutorService scheduledExecutorService;
	/**
	 * Counts status requests sent by the polling handler; once it is above 8 the handler gives up
	 * and closes the page.
	 */
	private int statusQueryCount = 0;
	private String quanBalance = "";
	private String myQuanBalance = "";

	/**
	 * Handles an intent that brings this activity back with a data Uri. Only payCode "2" with a
	 * payment already started clears the cashier flag, dismisses the cancel dialog and asks the
	 * server for the status with one delayed retry. Because onNewIntent runs before onResume,
	 * other codes leave the flag set, and onResume then asks the user.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		Uri data = intent.getData();
		if (data != null) {
			String payCode = data.getQueryParameter("payCode");
			Log.e(TAG, "payCode:" + payCode);
			// payParams is set only after payOrder succeeds, so a code that arrives before any
			// order was submitted is ignored.
			if ("2".equals(payCode) && payParams != null) {
				isShanDePay = false;
				if(dialog!=null){
					dialog.dismiss();
				}
				//以服务端查询的支付状态为准
				confirmPayResult(true);
			}
		}
	}

	/**
	 * After doPay launched the cashier, the first resume clears the flag before asking whether
	 * payment went through, so later resumes do not ask again.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if (isShanDePay) {
			isShanDePay = false;
			showCancelAlert();
		}
	}

	//返回
	private void back() {
		// Confirms leaving without paying, and on Yes the source page decides. The orders list
		// returns RESULT_OK and closes, red packet and live just close, crowdfunding opens the
		// order detail page, and quick cashier opens the payment records. The first three return
		// early; the others fall through to the order-type check below.
		MyAlertDialog dialog = new MyAlertDialog(this,
				getString(R.string.surefangqipay));
		dialog.show();
		dialog.setonclick(new MyAlertDialog.Onclick() {
			@Override
			public void Yes() {
				dialog.dismiss();
				//从订单列表 点击支付页面到该页面的程序入口
				if (!TextUtils.isEmpty(mFromPage) && mFromPage.equals(FROM_PAGE_ORDERS)) {
					//setResult(-1) 用于onActivityResult()接收,返回直接关闭此页面就行
					setResult(Activity.RESULT_OK);
					finish();
					return;
				} else if (!TextUtils.isEmpty(mFromPage) && mFromPage.equals(FROM_PAGE_RED)) {
					//红包支付，返回关闭此页面
					finish();
					return;
				} else if (!TextUtils.isEmpty(mFromPage) && mFromPage.equals(FROM_PAGE_LIVE)) {
					//直播支付，返回关闭此页面
					finish();
					return;
				} else if (!TextUtils.isEmpty(mFromPage) && mFromPage.equals(FROM_PAGE_ZHONGCHOU)) {
					Web.startWebActivity(PaymentOptions.this,
							HttpMethods.BASE_SITE + "wap/#/crowdfund/order/detail/" + mId,
							getString(R.string.app_string_168), null);
				} else if (!TextUtils.isEmpty(mFromPage) && mFromPage.equals(FROM_PAGE_QUICK)) {
					//快速收银，返回跳转到快速支付记录
					intent = ActivityRouter.getIntent(PaymentOptions.this, "com.app.my.quickpayrecord.QuikPayRecordActivity");
					startActivity(intent);
					finish();
				}
				// Reached by every source without an early return, including none. With the
				// default order type it opens the Orders screen on tab 1 before closing.
				if (mOrderType.equals(DEFAULT_ORDER_TYPE)) {
					intent = ActivityRouter.getIntent(PaymentOptions.this, "com.shop.app.my.Orders");
					intent.putExtra("pd", 1);
					startActivity(intent);
				}
				finish();
			}

			@Override
			public void No() {
				dialog.dismiss();
			}
		});
	}

	//隐藏等待框
	private void hideProgress() {
		mProgress.dismiss();
	}
	//点击具体一个支付方式，判断是否清空已选择的支付方式,只保留自己 -- 单选
	private void reSetAllWallet() {
		//判断空
		if(mWalletMap==null||mWalletMap.isEmpty()){
			return;
		}
		// 循环设置全部钱包
		Iterator<Map.Entry<String, List<WalletContent>>> iter =  mWalletMap.entrySet().iterator();
		while(iter.hasNext()){
			Map.Entry<String, List<WalletContent>> entry  = iter.next();
			List<WalletContent>walletList = entry.getValue();
			if(walletList != null && walletList.size()>0){
				for (WalletContent content : walletList) {
					//根据支付方式是默认单选，还是默认多选
					switch (content.mPayWallet.status) {
						// A status other than these three leaves the row as it is.
						case SELECT_STATUS_MUST://默认，选中
							content.mCheckBox.setChecked(true);
							break;
						case SELECT_STATUS_SINGLE://默认，单选
							content.mCheckBox.setChecked(false);
							break;
						case SELECT_STATUS_MULT://默认，多选
							break;
					}
				}
			}
		}
	}
	//点击具体一个支付方式   判断是否只保留专项金和积分中的一个    -- 混合
	private void judgeMixWallet() {
		if(mCanMixUseWalletList.size()<=0&&mCanNotMixUseWalletList.size()<=0){
			return;
		}
		//判断空
		if(mWalletMap==null||mWalletMap.isEmpty()){
			return;
		}
		// 循环判断
		int selectAllNum = 0;
		boolean isNeedReSetAll = false;
		Iterator<Map.Entry<String, List<WalletContent>>> iter =  mWalletMap.entrySet().iterator();
		while(iter.hasNext()){
			Map.Entry<String, List<WalletContent>> entry  = iter.next();
			List<WalletContent>walletList = entry.getValue();
			if(walletList != null && walletList.size()>0){
				for (WalletContent content : walletList) {
					boolean isChecked = content.mCheckBox.isChecked();
					if(isChecked){//当前选中，判断是否保留
						selectAllNum ++ ;
						if(selectAllNum >1 && mCanMixUseWalletList.size()>0){//大于1个，判断是否能混合使用
							if(mCanMixUseWalletList.contains(content.mPayWallet.type)){

							}
						}
						if(selectAllNum >1 && mCanNotMixUseWalletList.size()>0){//不能混合支付方式
							if(mCanNotMixUseWalletList.contains(content.mPayWallet.type)){//被包含，重新设置，保留自己
								isNeedReSetAll = true;
								break;
							}
						}
					}
				}
			}
		}
		if(isNeedReSetAll){
			//清空所有的
			reSetAllWallet();
		}
	}
	//是否存在第三方支付方式
	private boolean hasThirdPayWay(){
		// 循环判断
		Iterator<Map.Entry<String, List<WalletContent>>> iter =  mWalletMap.entrySet().iterator();
		while(iter.hasNext()){
			Map.Entry<String, List<WalletContent>> entry  = iter.next();
			List<WalletContent>walletList = entry.getValue();
			if(walletList != null && walletList.size()>0){
				for (WalletContent content : walletList) {
					if(content.mPayWallet.isThird){//第三方支付方式
						return true;
					}
				}
			}
		}
		return false;
	}
	/**
	 * 选中或者不选
	 * @param cb
	 * @param wallet
	 * @param isChecked
	 */
	private void onSelectChange(CheckBox cb ,OrderPayRule.PayWallet wallet ,boolean isChecked){

		// Runs after the box already shows its new state, from either a direct box click or a row
		// click. In single-select mode every rule is reset. Otherwise only the clicked row's rule
		// is reset, so its SINGLE rows are cleared, and the clicked box is checked again before
		// the mix rules run.
		if(isChecked){//选中
			if(mOnlySingleSelect){//不能混合使用
				//清空所有
				reSetAllWallet();
			}else {
				//只处理同一级别列表
				List<WalletContent> walletList = mWalletMap.get(wallet.ruleId);
				if(walletList != null && walletList.size()>0){
					for (WalletContent content : walletList) {
						//根据支付方式是默认单选，还是默认多选
						switch (content.mPayWallet.status) {
							case SELECT_STATUS_MUST://默认，选中
								content.mCheckBox.setChecked(true);
								break;
							case SELECT_STATUS_SINGLE://默认，单选
								content.mCheckBox.setChecked(false);
								break;
							case SELECT_STATUS_MULT://默认，多选
								break;
						}
					}
				}
				cb.setChecked(true);//选中操作
				// Because && binds tighter than ||, the mix check runs when the clicked type is
				// outside a non-empty mix list, or whenever the no-mix list is non-empty.
				if(mCanMixUseWalletList.size()>0&&!mCanMixUseWalletList.contains(wallet.type)
						|| mCanNotMixUseWalletList.size()>0){
					//混合使用判断
					judgeMixWallet();
				}
			}

			//微信支付时判断是否支持微信支付
			if(wallet.isThird && wallet.type.equals("WeiXinApp")){
				WxPay wxPay = WxPay.getInstance(this);
				boolean isSupportPay = wxPay.checkEvironment().isSupport;
				if(!isSupportPay){
					cb.setChecked(false);
					showResult(getString(R.string.pay_wx_fail));
					return;
				}else{
					cb.setChecked(true);//选中操作
				}
			}else{
				cb.setChecked(true);//选中操作
			}
		}else{//不选
			// Unchecking a MUST row is undone at once with a hint; unchecking a row listed in the
			// mix list runs the mix check again.
			if(wallet.status == SELECT_STATUS_MUST){//是必选项
				cb.setChecked(true);//选中
				showResult(getString(R.string.wallet_type_sug));
			}
			if(mCanMixUseWalletList.size()>0&&mCanMixUseWalletList.contains(wallet.type)){
				judgeMixWallet();
			}
		}
	}
	//支付规则数据初始化填充  各一个支付方式
	private void init() {
		// The rule's total replaces the money passed in and is shown on the button, so number_all
		// "88.00" gives the pay label followed by " ¥88.00".
		if(mPayRule != null && !TextUtils.isEmpty(mPayRule.number_all)){//设置全部总额
			mMoney = mPayRule.number_all;
			if (!TextUtils.isEmpty(mMoney)) {
				payBtn.setText(getString(R.string.app_string_697) + " ¥" + mMoney);
			}
		}
		mWalletMap.clear();
		//循环每个规则的数据
		View ruleView;
		TextView ruleNameView,ruleNumView;
		for (int i = 0; i < mPayConfs.size(); i++) {
			OrderPayRule.Conf conf = mPayConfs.get(i);
			ruleView = LayoutInflater.from(this).inflate(R.layout.pay_wallet_list, null);
			ruleNameView = ruleView.findViewById(R.id.rule_name);
			ruleNumView = ruleView.findViewById(R.id.rule_num);
			ruleNameView.setText(conf.title);
			//设置可支付金额
			if (!TextUtils.isEmpty(conf.number)) {
				if(conf.is_deduct == 1){//是否可以抵扣,1:可以抵扣,加上"抵扣"字样
					ruleNumView.setText(getString(R.string.dikou) +  conf.number);
				}else{
					ruleNumView.setText("" + conf.number);
				}
			}
			//获取支付方式布局
			LinearLayout layout = ruleView.findViewById(R.id.ll_wallet_list);
			ArrayList<WalletContent> contentList = new ArrayList<>();
			// A rule without wallets is skipped before its view is added, so it shows nothing and
			// gets no map entry.
			if(conf.wallets==null||conf.wallets.size()==0){
				continue;//支付方式为空
			}
			for (int j = 0; j < conf.wallets.size();j++ ) {

				final OrderPayRule.PayWallet wallet = conf.wallets.get(j);
				// Each row takes its rule's number; WalletInputWatcher and the voucher branch of
				// checkSelect read it from the wallet.
				wallet.number = conf.number;
				//为每个支付方式生成一个布局
				View view = LayoutInflater.from(this).inflate(R.layout.pay_wallet_item, null);
				TextView name = view.findViewById(R.id.name);
				ImageView img = view.findViewById(R.id.img);

				TextView guanxi = view.findViewById(R.id.guanxi);
				TextView useLimit = view.findViewById(R.id.use_limit);
				//选中按钮
				final CheckBox cb = view.findViewById(R.id.select);
				//输入框
				final EditText etInput = view.findViewById(R.id.input);
				//输入布局
				LinearLayout llInput = view.findViewById(R.id.ll_input);
				//点击整行切换选择状态
				view.setOnClickListener(v -> {
					// The row click toggles the box by hand and then runs the same selection logic
					// as a direct box click, reading the wallet from the box tag set below.
					CheckBox rowBox = v.findViewById(R.id.select);//选择框；
					boolean wasChecked = rowBox.isChecked();
					rowBox.setChecked(!wasChecked);
					onSelectChange(rowBox,(OrderPayRule.PayWallet)rowBox.getTag(),rowBox.isChecked());
				});
				// Links the row's box, input and wallet so that the reset, check and pay steps can
				// reach the views through mWalletMap.
				final WalletContent content = new WalletContent();
				content.mCheckBox = cb;
				content.mEditText = etInput;
				content.mPayWallet = wallet;
				//设置显示信息数据
				name.setText(wallet.name);
				guanxi.setText(wallet.memo);
				// maxPayNum is "0" when the rule gave no limit, so the formatted text becomes
				// "0.00"; useLimit stays hidden in both branches.
				if (!TextUtils.isEmpty(wallet.editMemo)) {
					useLimit.setVisibility(View.GONE);
					// Rounds half up to two decimals; for example, 12.345 becomes
					// "12.35".
					String formatPrice =new BigDecimal(wallet.maxPayNum).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
					useLimit.setText(getString(R.string.wallet_to_max_use,formatPrice));
					etInput.setHint(wallet.editMemo);
				} else {
					useLimit.setVisibility(View.GONE);
				}
				// Only rows with isEdit 1 show an input box. Their typed amount reaches
				// mPayWallet.input through WalletInputWatcher and is sent as the _luru_ parameter.
				if(wallet.isEdit == 1){//是否可以录入金额
					useLimit.setVisibility(View.GONE);
					llInput.setVisibility(View.VISIBLE);
				}else{
					llInput.setVisibility(View.GONE);
				}
				//选择框默认选中类型判断  为0默认选中必须状态
				if(wallet.status == SELECT_STATUS_MUST){//选中
					cb.setChecked(true);
				}
				String imgLogo = wallet.logo;
				// With no logo URL, a bundled icon is chosen by type prefix. "WeiXinApp" and
				// "WeiXinApplets" both start with WeiXin and share one icon, and any other prefix
				// gets the last fallback icon.
				if(TextUtils.isEmpty(imgLogo)){
					//为微信图标
					if(wallet.type.startsWith("WeiXin")){
						GlideUtil.showImg(this,R.mipmap.weixin, img);
					}else 		if(wallet.type.startsWith("ZhiFuBao")){

						GlideUtil.showImg(this,R.mipmap.alipay, img);
					}
					else if (wallet.type.startsWith("UnionPay")){
						GlideUtil.showImg(this,R.mipmap.unionpay, img);

					}else{

						GlideUtil.showImg(this,R.mipmap.bangdingyinhangka, img);
					}
				}else{
					GlideUtil.showImg(this,  imgLogo, img);
				}
				// Both click handlers read the wallet back from this tag.
				cb.setTag(wallet);
				//选中监听
				cb.setOnClickListener(v -> {
					if(v instanceof  CheckBox){
						CheckBox clickedBox = (CheckBox)v;
						OrderPayRule.PayWallet clickedWallet =(OrderPayRule.PayWallet) v.getTag();
						onSelectChange(clickedBox,clickedWallet,clickedBox.isChecked());
					}
				});
				// One watcher per input, bound to this row's wallet and box.
				etInput.addTextChangedListener(new WalletInputWatcher(wallet,etInput));
				//添加生成的view
				layout.addView(view);
				contentList.add(content);
			}
			//支付方式 设置每种类型的所有支付方式
			if (mWalletMap.containsKey(conf.rule_id)) {
				mWalletMap.get(conf.rule_id).addAll(contentList);
			} else {
				mWalletMap.put(conf.rule_id, contentList);
			}
			// A 20-pixel spacer goes above each rule block.
			View emptyView = new View(this);//做间隔
			ViewGroup.LayoutParams lp =new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 20);
			emptyView.setLayoutParams(lp);
			mWalletLayout.addView(emptyView);
			mWalletLayout.addView(ruleView);
		}
	}
	//获取支付规则
	private void getData() {
		// Fetches the pay rule for this order type and id. In the callback it rejects a rule whose
		// tname differs from the order type and sets single-select from online_only. It then
		// converts each conf_detail into a PayWallet under its rule, appends the third-party
		// methods as one extra rule, and calls init to build the rows.
		showProgress();
		mRepository.getPrePayConf(mOrderType, mId, result -> {
			hideProgress();
			if (result != null && result.isSuccess()) {
				mPayRule = result.getData();
				if (mPayRule != null) {
					descTextView.setText(String.format(getString(R.string.order_pay_suggest), mPayRule.auto_recive_day));
					//订单类型与规则不一致
					if (!TextUtils.isEmpty(mOrderType) && !TextUtils.isEmpty(mPayRule.tname)
							&& !mOrderType.equals(mPayRule.tname)) {
						showResult(getString(R.string.pay_order_tbname_error));
						finish();
						return;
					}
					// mOnlySingleSelect changes only when third-party methods are present, and any
					// non-zero online_only turns it on.
					if (mPayRule.pay_method != null && mPayRule.pay_method.size() > 0) {
						if (mPayRule.online_only == 0) {
							mOnlySingleSelect = false;
						} else {
							mOnlySingleSelect = true;
						}
					}
					mPayConfs.clear();
					//钱包规则转换为支付方式
					List<OrderPayRule.Conf> confAll = mPayRule.conf_all;
					if (confAll != null && confAll.size() > 0) {
						for (OrderPayRule.Conf conf : confAll) {
							List<OrderPayRule.PayWallet> walletList = new ArrayList<>();
							List<OrderPayRule.ConfDetail> confDetail = conf.conf_detail;
							if (confDetail != null && confDetail.size() > 0) {
								for (OrderPayRule.ConfDetail detail : confDetail) {
									OrderPayRule.PayWallet wallet = new OrderPayRule.PayWallet();
									wallet.ruleId = conf.rule_id;
									wallet.isElectVoucher = conf.is_elect_voucher == 1;
									wallet.type = detail.wallet_en;
									wallet.name = detail.wallet_cn;
									wallet.logo = detail.logo;
									wallet.memo = String.format(getString(R.string.wallet_balance), detail.balance,
											detail.ratio, detail.wallet_cn);
									// Only positive limits appear in the memo, with the max text
									// before the min text. A limit that does not parse is left out
									// instead of failing, so limit_max "50" with an empty
									// limit_min gives only the max text.
									String minMemo;
									try {
										if (!TextUtils.isEmpty(detail.limit_min)
												&& new BigDecimal(detail.limit_min).compareTo(BigDecimal.ZERO) > 0) {
											minMemo = String.format(getString(R.string.wallet_to_min_use), detail.limit_min);
										} else {
											minMemo = "";
										}
									} catch (NumberFormatException e) {
										minMemo = "";
									}
									String maxMemo;
									try {
										if (!TextUtils.isEmpty(detail.limit_max)
												&& new BigDecimal(detail.limit_max).compareTo(BigDecimal.ZERO) > 0) {
											maxMemo = String.format(getString(R.string.wallet_to_max_use), detail.limit_max);
										} else {
											maxMemo = "";
										}
									} catch (NumberFormatException e) {
										maxMemo = "";
									}
									wallet.editMemo = maxMemo + minMemo;
									wallet.balance = detail.balance;
									wallet.ratio = detail.ratio;
									// An empty limit is no limit, as a zero one.
									wallet.minPayNum = TextUtils.isEmpty(detail.limit_min) ? "0" : detail.limit_min;
									wallet.maxPayNum = TextUtils.isEmpty(detail.limit_max) ? "0" : detail.limit_max;
									wallet.isEdit = detail.is_edit;
									wallet.status = detail.status;
									wallet.isThird = false;
									walletList.add(wallet);
								}
							}
							// conf.wallets is left unchanged when no detail was converted, and
							// init skips a rule whose wallets are null or empty.
							if (walletList.size() > 0) {
								conf.wallets = walletList;
							}
						}
					}
					if (confAll != null && confAll.size() > 0) {
						mPayConfs.addAll(confAll);
					}
					//第三方支付方式
					List<OrderPayRule.PayWallet> thirdList = new ArrayList<>();
					List<RechargeWay.PayWal> payMethod = mPayRule.pay_method;
					if (payMethod != null && payMethod.size() > 0) {
						for (int i = 0; i < payMethod.size(); i++) {
							RechargeWay.PayWal payWal = payMethod.get(i);
							OrderPayRule.PayWallet wallet = new OrderPayRule.PayWallet();
							wallet.ruleId = THIRD_PAY_RULE_ID;
							wallet.type = payWal.type;
							wallet.name = payWal.name;
							wallet.memo = payWal.memo;
							wallet.logo = payWal.logo;
							// Third-party rows are SINGLE, so picking one clears the other
							// third-party rows in its rule.
							wallet.status = SELECT_STATUS_SINGLE;
							wallet.isThird = true;
							thirdList.add(wallet);
						}
						if (thirdList.size() > 0) {
							OrderPayRule.Conf conf = new OrderPayRule.Conf();
							conf.rule_id = THIRD_PAY_RULE_ID;
							conf.title = getString(R.string.third_pay_wallet);
							conf.wallets = thirdList;
							mPayConfs.add(conf);
						}
					}
					init();
				}
			} else {
				showErrorResult(result);
			}
		});
	}
	//关闭数据
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the polling executor so that no more ticks are posted after the page is gone.
		stopPayStatusPolling();
	}
	//定时查询支付结果
	private void startPayStatusPolling(){
		// Each tick only posts an empty message, and the handler sends the status request on its
		// own thread. The first tick comes after 20 seconds and then one every 10 seconds. If each
		// query returns before the next tick, the limit of more than 8 queries is hit on the 10th
		// tick, about 110 seconds in.
		stopPayStatusPolling();
		scheduledExecutorService =
				Executors.newSingleThreadScheduledExecutor();
		scheduledExecutorService.scheduleAtFixedRate(new Runnable() {
			@Override
			public void run() {
				Message msg =handler.obtainMessage();
				msg.sendToTarget();
			}
		}, 20, 10, TimeUnit.SECONDS);
	}
	/**
	 * shutdown stops further ticks; the field still holds the old executor until
	 * startPayStatusPolling replaces it.
	 */
	private void stopPayStatusPolling(){
		if (scheduledExecutorService != null) {
			scheduledExecutorService.shutdown();
		}
	}
	//确认支付结果，失败时延迟再确认一次
	private void confirmPayResult(final boolean isNeedDelay) {
		// Needs payParams from a successful payOrder and queries its out_trade_no. Success goes to
		// paySuccess. With isNeedDelay set, a failure retries once 2 seconds later without delay,
		// and a second failure shows the error and closes. The wait dialog stays up across the
		// retry.
		showProgress();
		mRepository.getPayStatus(payParams.out_trade_no, result -> {
			if(result!=null&&result.isSuccess()){//成功则返回
				paySuccess();
			}else if(isNeedDelay){//如果失败了，则延迟确认
				new Handler().postDelayed(() -> confirmPayResult(false),2000);
			}else{//已经延迟了一次
				hideProgress();
				showErrorResult(result);
				finish();
			}
		});
	}
	//支付成功之后 根据来源页面跳转
	private void paySuccess() {
		// Routes by source page after a confirmed payment. Live, orders and red packet only set
		// RESULT_OK, and quick cashier and offline open a record or web list. The user centre
		// opens the consumption screen for the money wallet, and crowdfunding and scan-to-buy open
		// web order lists. Any other source with the default order type opens the Orders screen.
		// Every path ends with finish.
		hideProgress();
			if (!TextUtils.isEmpty(mFromPage)&& mFromPage.equals(FROM_PAGE_LIVE)) {//从直播进入支付页面
				setResult(Activity.RESULT_OK);
			} else if (!TextUtils.isEmpty(mFromPage) && mFromPage.equals(FROM_PAGE_ORDERS) ) {
				//setResult(-1) 用于onActivityResult()接收
				setResult(Activity.RESULT_OK);
			} else if (!TextUtils.isEmpty(mFromPage) && mFromPage.equals(FROM_PAGE_RED)) {
				//红包支付
				setResult(Activity.RESULT_OK);
			} else if (!TextUtils.isEmpty(mFromPage) && mFromPage.equals(FROM_PAGE_QUICK)) {
				//快速收银，跳转到快速支付记录
				intent = ActivityRouter.getIntent(this, "com.app.my.quickpayrecord.QuikPayRecordActivity");
				startActivity(intent);
				finish();
			}  else if (!TextUtils.isEmpty(mFromPage) && mFromPage.equals(FROM_PAGE_USER)) {
				//从个人中心快速支付进入
				intent = ActivityRouter.getIntent(this, "com.app.my.Consumption");
				intent.putExtra("wallet_type", KEY_MONEY);
				intent.putExtra("wallet_title", getString(R.string.app_string_169));
				startActivity(intent);
			} else if (!TextUtils.isEmpty(mFromPage) && mFromPage.equals(FROM_PAGE_OFFLINE)) {//从线下购物进入支付

				//线下购物和付款成功之后要进入已付款
				if("quick_order".equals(mOrderType)){
					intent = ActivityRouter.getIntent(this,  "com.app.my.quickpayrecord.QuikPayRecordActivity");
				}else{
					intent = Web.getIntentWebActivity(this, HttpMethods.BASE_SITE + "/wap/#/offline/coupons?orderStatus=1", getString(R.string.app_string_170), null);
				}
				startActivity(intent);
				finish();
			} else if (!TextUtils.isEmpty(mFromPage) && mFromPage.equals(FROM_PAGE_ZHONGCHOU)) {
				Web.startWebActivity(this, HttpMethods.BASE_SITE + "/wap/#/crowdfund/order/list", getString(R.string.common_string_72), null);
			}  else if (!TextUtils.isEmpty(mFromPage) && mFromPage.equals(FROM_PAGE_SAOMAGOU)) {
				Web.startWebActivity(this, HttpMethods.BASE_SITE + "/wap/#/offline/takeout/order/list", getString(R.string.offline_order), null);
			} else if (mOrderType.equals(DEFAULT_ORDER_TYPE)){
				intent = ActivityRouter.getIntent(this, "com.shop.app.my.Orders");
				if(mIsNoSendProduct)
					intent.putExtra("pd", 4);
				else
					intent.putExtra("pd", 2);

				startActivity(intent);
			}
		finish();
	}
	//检查后进行的支付操作
	private void doPay() {
		// Gets the password, which is empty and needs no dialog when only a third-party method is
		// used, and encrypts it with EAICoderUtil.getRSAPublicCode. It then builds the form from
		// the order type, rule ids, password, one selection key per chosen wallet, typed amounts,
		// the third-party type and the voucher types.
		showPwdAlert(pwd -> {
			// 规则类型，规则id，使用哪些钱包，钱包密码，orderType
			String payPwd = EAICoderUtil.getRSAPublicCode(pwd);
			Map<String, Object> map = new HashMap<>();
			map.put(PARAMS_KEY_PAY_NAME, mOrderType);
			map.put(PARAMS_KEY_PAY_IDS, mPayRule.ids);
			map.put(PARAMS_KEY_PWD_SET, payPwd);

			// Voucher wallet types joined with commas; the trailing comma is cut before sending,
			// so "A,B," becomes "A,B".
			StringBuffer electVoucherTypes = new StringBuffer();//记录所有使用代金券的buffer，最后拼接参数,
			//循环遍历已经选择的钱包
			for (WalletContent content : mSelectedWallet) {
				if (!content.mPayWallet.isThird) {//非第三方
					//状态为单选时:wallet_check_规则id=钱包类型
					//其他状态:wallet_钱包类型_check_规则id=钱包类型
					map.put(
							content.mPayWallet.status == SELECT_STATUS_SINGLE
									? PARAMS_KEY_CHECK_SINGLE + content.mPayWallet.ruleId
									: PARAMS_KEY_CHECK_WALLET + content.mPayWallet.type + PARAMS_KEY_CHECK_TYPE + content.mPayWallet.ruleId,
							content.mPayWallet.type);
					//录入
					if (content.mPayWallet.isEdit == 1) { // 录入状态
						//录入数量:wallet_钱包类型_luru_规则id
						map.put(PARAMS_KEY_CHECK_WALLET + content.mPayWallet.type + PARAMS_KEY_CHECK_LURU + content.mPayWallet.ruleId,
								!TextUtils.isEmpty(content.mPayWallet.input) ? content.mPayWallet.input : "0");
					}
					//使用的代金券类型
					if(content.mPayWallet.isElectVoucher){
						electVoucherTypes.append(content.mPayWallet.type+",");
					}
				}  else { // 第三方支付
					map.put(PARAMS_KEY_THIRD_PAY, content.mPayWallet.type);
				}
			}
			//使用抵扣券类型
			if(!TextUtils.isEmpty(electVoucherTypes)){
				map.put(PARAMS_KEY_USE_ELECT, electVoucherTypes.substring(0,electVoucherTypes.length()-1));
			}
			//发起支付请求
			showProgress();
			// On success payParams is kept for later status checks, and the third-party type picks
			// the handler. SandAppAli and SandWxApp go to the PayUtil cashier when jsondata is
			// present, the three web types go to WebPay, and the app types go to their own
			// wrappers, with any pay_link as a last resort. When no branch returns, as for a
			// wallet-only payment where mThirdPayType is null, paySuccess runs directly.
			mRepository.payOrder(map, res -> {
				if (mProgress != null) {
					mProgress.dismiss();
				}
				if (res != null && res.isSuccess()) {
					payParams = res.getData();
					if(!TextUtils.isEmpty(mThirdPayType)&&(mThirdPayType.equals("SandAppAli") || mThirdPayType.equals("SandWxApp"))){
						if(payParams!=null &&!TextUtils.isEmpty(payParams.jsondata)){
							// Set before the cashier opens, so the next onResume asks whether
							// payment completed unless onNewIntent has already cleared it.
							isShanDePay = true;
							//杉德支付
							PayUtil.CashierPaySingle(PaymentOptions.this, payParams.jsondata, new OnPayResultListener() {
								@Override
								public void onSuccess(OrderInfo orderInfo) {
									// A null OrderInfo counts as a failure. For SandWxApp a result
									// opens the WeChat mini program with the order number,
									// needcode and target_zhi_fu.
									if(orderInfo==null){
										//支付失败
										mPayResultListener.onFail("支付失败");
										return;
									}
									//微信小程序拉取
									if ("SandWxApp".equals(mThirdPayType)){
										startWxpay(PaymentOptions.this,orderInfo,payParams.out_order_no,payParams.needcode,payParams.target_zhi_fu);
									}
								}

								@Override
								public void onError(String msg) {
									Log.e(TAG,msg+"--error");
									isShanDePay = false;
									mPayResultListener.onFail(msg);
								}
							});
							return;
						}
					}
					if(!TextUtils.isEmpty(mThirdPayType)&&mThirdPayType.equals("HmpayCashWxLiteH5")){
						if(payParams!=null &&!TextUtils.isEmpty(payParams.payurl)){
							WebPay webPay  = WebPay.createInstance(PaymentOptions.this);
							webPay.pay(payParams,mPayResultListener);
							return;
						}
					}
					if(!TextUtils.isEmpty(mThirdPayType)&&mThirdPayType.equals("SandKuaiJie")){
						if(payParams!=null  ){
							//去支付
							WebPay webPay  = WebPay.createInstance(PaymentOptions.this);
							webPay.pay(payParams,mPayResultListener);
							return;
						}

					}
					if(!TextUtils.isEmpty(mThirdPayType)&&mThirdPayType.equals("SandH5KuaiJie")){
						if(payParams!=null &&!TextUtils.isEmpty(payParams.payurl)){
							WebPay webPay  = WebPay.createInstance(PaymentOptions.this);
							webPay.pay(payParams,mPayResultListener);
							return;
						}
					}

					if(!TextUtils.isEmpty(mThirdPayType)) {
						// This generic branch needs an out_trade_no; without one the code falls
						// through to paySuccess.
						if(payParams!=null&&!TextUtils.isEmpty(payParams.out_trade_no)){
							//去支付
							payParams.payWayName = mThirdPayWayName;
							if(mThirdPayType.equals("ZhiFuBaoApp")){
								AliPay aliPay = AliPay.createInstance(this,mPayResultListener);
								aliPay.pay(payParams);
							}else if(mThirdPayType.equals("WeiXinApp")){
								WxPay wxPay = WxPay.getInstance(this);
								wxPay.pay(payParams, mPayResultListener);
							}else if(mThirdPayType.equals("UnionPayApp")){
								UnionPay unionPay = UnionPay.createInstance(this);
								unionPay.pay(payParams, mPayResultListener);
							}else if(mThirdPayType.equals("Tianfubao")){
								TianFuPay tianfu = TianFuPay.createInstance(this);
								tianfu.pay(payParams, mPayResultListener);
							}else if(mThirdPayType.equals("WeiXinApplets")){
								WxPay wxPay = WxPay.getInstance(this);
								wxPay.payApp(payParams, mPayResultListener);
							}else if (!TextUtils.isEmpty(payParams.pay_link)){
								//自定义方式
								WebPay webPay  = WebPay.createInstance(this);
								webPay.pay(payParams,mPayResultListener);
							}else {
								// 非以上支付方式
								showResult(getString(R.string.recharge_pay_way_error));
								hideProgress();
							}
							return;
						}
					}
					//无需第三方支付
					paySuccess();
				} else {
					hideProgress();
					showErrorResult(res);
				}
			});
		});
	}
	@Override
	protected void initData() {
		// The title bar back button uses the same confirmation as the system back key, and the pay
		// rule is then loaded.
		super.initData();
		//设置 支付信息
		titleBarView.setOnTitleBarClickListener(new TitleBarView.TitleBarClickListener() {
			@Override
			public void leftClick() {
				back();
			}

			@Override
			public void rightClick() {

			}
		});
		//支付规则获取
		getData();
	}
	/**
	 * 显示等待框
	 */
	private void showProgress() {
		// The guard keeps the dialog from being shown twice when getUserInfo, doPay and
		// confirmPayResult call this one after another.
		if(!mProgress.isShowing()){
			mProgress.show();
		}
	}
	@Override
	protected void initView() {
		super.initView();
		titleBarView = findViewById(R.id.title_bar);
		descTextView = findViewById(R.id.descTextView);//设置到账时间
		if (!TextUtils.isEmpty(mMoney)) {
			// The null check lets this run before payBtn is assigned; init sets the button text
			// again from the rule's total.
			if(payBtn!=null){
				payBtn.setText(getString(R.string.app_string_697) + " ¥" + mMoney);
			}
		}
		mProgress = new MyProgressDialog(this,getResources().getString(R.string.hold_on));
	}
	/**
	 * Set together with mThirdPayType in checkSelect and copied into payParams.payWayName before a
	 * handler is called.
	 */
	private String  mThirdPayWayName  ;
	/**
	 * 回调结果集
	 */
	PayResultListener mPayResultListener = new PayResultListener() {
		@Override
		public void onSuccess(String msg) {
			stopPayStatusPolling();
			confirmPayResult(true);
		}
		@Override
		public void onFail(String msg) {
			stopPayStatusPolling();
			showResult(getString(R.string.recharge_fail));
			hideProgress();
		}
	};
	/**
	 * 轮询支付状态
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// After more than 8 queries it shows the nopay message and closes the page.
			if (statusQueryCount > 8) {
				hideProgress();
				showResult(getString(R.string.nopay));
				finish();
			}
			// Only one status query is in flight at a time. A tick that arrives while one is
			// pending is skipped and does not count toward statusQueryCount.
			if (canQueryStatus) {
				statusQueryCount++;
				canQueryStatus = false;
				mRepository.getPayStatus(payParams.out_trade_no, result -> {
					canQueryStatus = true;
					if (result != null && result.isSuccess()) {
						stopPayStatusPolling();
						paySuccess();
					}
				});
			}
		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Reads the order extras. An empty id closes the page before setView, so nothing else in
		// this method runs; a missing order type falls back to DEFAULT_ORDER_TYPE.
		super.onCreate(savedInstanceState);
		//获取参数
		mId = getIntent().getStringExtra(KEY_PARAMS_ID);
		mMoney = getIntent().getStringExtra(KEY_PARAMS_MONEY);
		mOrderType = getIntent().getStringExtra(KEY_PARAMS_ORDER_TYPE);
		mFromPage = getIntent().getStringExtra(KEY_PARAMS_FROM_PAGE);

		if (TextUtils.isEmpty(mId)) {
			showResult(getString(R.string.pay_order_null));
			finish();
			return;
		}

		mIsNoSendProduct = getIntent().getBooleanExtra(KEY_PARAMS_ISNO_SEND_PRDUCT,false);
		if (TextUtils.isEmpty(mOrderType)) {
			mOrderType = DEFAULT_ORDER_TYPE;
		}
		setView(R.layout.activity_paymentoptions);

		//为确认支付按钮设置点击监听
		payBtn = findViewById(R.id.pay);
		payBtn.setOnClickListener(this);
		mWalletLayout = findViewById(R.id.ll_wallet);
		//软键盘形式
		inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		// Arrays.asList of empty arrays gives empty lists, which make judgeMixWallet return at
		// once.
		mCanMixUseWalletList= Arrays.asList(mCanMixUseWallet);
		//不允许混合使用的钱包
		mCanNotMixUseWalletList = Arrays.asList(mCanNotMixUseWallet);
	}

	//点击销毁掉软键盘
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Hides the keyboard on every touch down while a focused view has a window token, then
		// passes the event on so that taps still reach their targets.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
				inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
		return super.dispatchTouchEvent(ev);
	}
	//设置密码的回调函数
	public interface SetPayPwdListner {
		/**
		 * Receives true when the loaded user's pay_password is non-empty.
		 */
		void hasSetPayPwd(boolean hasSet);
	}
	/**
	 * 查询是否设置了支付密码
	 * @param listener
	 */
	private void getUserInfo(final SetPayPwdListner listener) {
		// Loads the current user and reports whether a pay password is set; on a failed request
		// the listener is not called and only the error is shown.
		Consumer<Result<UserInfo>> callback = result -> {
			hideProgress();
			if (result != null && result.isSuccess()) {
				//判断当前用户中心  密码是否为空
				UserInfo userInfo = result.getData();
				if (TextUtils.isEmpty(userInfo.getPay_password())) {

					listener.hasSetPayPwd(false);
				} else {
					listener.hasSetPayPwd(true);
				}
			} else {
				showErrorResult(result);
			}
		};
		showProgress();
		mRepository.getUserInfo(null, null, callback);
	}
	/**
	 * 微信小程序支付
	 */
	public void startWxpay(Context context, OrderInfo orderInfo, String out_order_no, int needCode, String ruleMemo) {
		// Opens a WeChat mini program from the cashier's OrderInfo. It registers the app id,
		// targets the original id, and adds the access token to the path only when an account
		// exists. For example, path p, order 123, needCode 1, ruleMemo x and no account give
		// p?out_trade_no=123&need_code=1&pay_name=x. Integer.parseInt throws NumberFormatException
		// if the mini program type is not an integer.
		String appId = orderInfo.getWxAppId();
		// 通过WXAPIFactory工厂，获取IWXAPI的实例
		IWXAPI  api = WXAPIFactory.createWXAPI(context, appId);
		//将应用的appId注册到微信
		api.registerApp(appId);
		WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
		//小程序原始ID
		req.userName = orderInfo.getGhOriId();
		//本次支付所需要的请求参数
		Account account = AppApplication.getInstance().getAccount();
		if(account!=null){
			req.path = orderInfo.getPathUrl() +
					"?out_trade_no=" + out_order_no +
					"&need_code=" + needCode +
					"&guid=" + account.getAccessToken() +
					"&pay_name=" + ruleMemo;
		}else{
			req.path = orderInfo.getPathUrl() +
					"?out_trade_no=" + out_order_no +
					"&need_code=" + needCode +
					"&pay_name=" + ruleMemo;
		}
		req.miniprogramType = Integer.parseInt(orderInfo.getMiniProgramType());
		api.sendReq(req);
	}
	/**
	 * With only a third-party method no password check is made; otherwise doPay runs only when
	 * PayPwdCheckUtil reports that a password is set.
	 */
	private void pay() {
		//仅第三方支付时无需检查支付密码
		if(mOnlyThirdPay){
			doPay();
		}else{
			new PayPwdCheckUtil(this).checkPayPwd(new PayPwdCheckUtil.SetPayPwdListner() {
								@Override
								public void hasSetPayPwd(boolean hasSetPayPwd) {
									if (hasSetPayPwd) {//有设置支付密码的话直接跳转支付密码输入页面

										doPay();
									}
								}
							},  true);
		}
	}
	//输入支付密码
	private void showPwdAlert( PwdInputDialog.PwdWatcher watcher){

		// In third-party-only mode an empty password goes straight to the watcher, so doPay
		// follows the same flow in both cases.
		if(mOnlyThirdPay){
			watcher.onPwdComplete("");
		}else{
			PwdInputDialog dialog = PwdInputDialog.newInstance(this);
			dialog.show(watcher);
		}


	}
	//提交支付操作
	@Override
	public void onClick(View v) {
		//检查是否符合支付规则后支付
		if (v.getId() == R.id.pay && checkSelect()) {
			// checkSelect runs first and sets mOnlyThirdPay and mThirdPayType, which pay,
			// showPwdAlert and doPay read.
			pay();
		}
	}
	//点击支付按钮
	@SuppressWarnings({"unused", "ConstantConditions"})
	private boolean checkSelect() {
		// Returns false after a message when there is no rule, no rows, nothing checked or no
		// total. When no third-party method is checked, it also checks the chosen balances against
		// the total before returning true.
		if (mPayRule == null) {
			showResult(getString(R.string.pay_check_rule_error));
			return false;
		}
		mSelectedWallet.clear();
		if (mWalletMap == null || mWalletMap.size() == 0) {
			showResult(getString(R.string.pay_check_rule_error));
			return false;
		}
		//收集已选的支付方式
		for (String key : mWalletMap.keySet()) {
			List<WalletContent> lists = mWalletMap.get(key);
			if (lists == null || lists.size() == 0) {
				continue;
			}
			for (WalletContent content : lists) {
				if (content.mCheckBox.isChecked()) { // 判断是否选中，列表存储
					mSelectedWallet.add(content);
				}
			}
		}
		if (mSelectedWallet == null || mSelectedWallet.size() == 0) {
			showResult(getString(R.string.pay_check_no));
			return false;
		}
		//所有支付方式金额
		if(TextUtils.isEmpty(mPayRule.number_all)){
			showResult(getString(R.string.pay_check_money_error));
			return false;
		}
		// Commas are removed before parsing, so "1,280.00" becomes 1280.00.
		BigDecimal total = new BigDecimal(mPayRule.number_all.replace(",", ""));
		boolean containThirdPay = false;
		boolean containOtherPay = false;
		boolean isOnlyElect = false;
		BigDecimal totalElect = BigDecimal.ZERO;
		//实付款
		BigDecimal payableSum = BigDecimal.ZERO;
		BigDecimal allBalance = BigDecimal.ZERO;
		// Keeps the type and name of the last checked third-party row. A voucher sets totalElect
		// from its rule's number, replacing any earlier voucher's value, and any other wallet sets
		// containOtherPay.
		for (WalletContent content : mSelectedWallet) {
			if (content.mPayWallet.isThird) {
				containThirdPay = true;
				mThirdPayType = content.mPayWallet.type;
				mThirdPayWayName = content.mPayWallet.name;
			}else if(content.mPayWallet.isElectVoucher){//抵扣券
				isOnlyElect = true;
				totalElect = new BigDecimal(content.mPayWallet.number);
				continue;
			}  else {
				containOtherPay = true;
			}
		}
		// allBalance sums each wallet's balance divided by its ratio, the most the wallets could
		// give. payableSum sums what will actually be drawn, which is the typed amount, the
		// maximum or the whole balance, divided by the same ratio. Vouchers are counted in both
		// sums.
		if(!containThirdPay){//防止超额支付

			for (WalletContent content : mSelectedWallet) {
				//判断个体
				BigDecimal balance = new BigDecimal(content.mPayWallet.balance);
				BigDecimal ratio =  new BigDecimal(content.mPayWallet .ratio);
				// The division rounds down and keeps the scale of the
				// balance. For example, balance 100.00 at ratio 3 gives 33.33. A ratio of 0 throws
				// ArithmeticException.
				allBalance = allBalance.add(balance.divide(ratio, BigDecimal.ROUND_DOWN));
				//实际扣除数量，默认为全部余额
				BigDecimal input = balance;

				// When any limit is positive, a typed amount must lie within the limits, and a
				// zero maximum means no upper bound. With min 10 and max 0, input 5 is rejected
				// and input 500 passes.
				if (content.mPayWallet.isEdit == 1) { // 录入状态
					if(!TextUtils.isEmpty(content.mPayWallet.input)){
						input = new BigDecimal(content.mPayWallet.input);
						BigDecimal limitMax = new BigDecimal(content.mPayWallet.maxPayNum);
						BigDecimal limitMin = new BigDecimal(content.mPayWallet.minPayNum);
						//有录入限制时，录入值需在范围内
						if((limitMin.compareTo(BigDecimal.ZERO) > 0 || limitMax.compareTo(BigDecimal.ZERO) > 0)
								&& (input.compareTo(limitMin) < 0 || limitMax.compareTo(BigDecimal.ZERO) > 0 && input.compareTo(limitMax) > 0)){
							showResult(String.format(getString(R.string.wallet_limit_sug),limitMin.toString(),limitMax.toString()));
							return false;
						}
					}else{//未填写
						// With nothing typed, input starts at the whole balance. If that balance
						// reaches a non-zero minimum the user must type an amount; with a zero
						// minimum nothing is drawn; a balance below the minimum keeps input at the
						// balance.
						BigDecimal limitMax = new BigDecimal(content.mPayWallet.maxPayNum);
						BigDecimal limitMin = new BigDecimal(content.mPayWallet.minPayNum);
						if(input.compareTo(limitMin) >= 0){
							if(limitMin.compareTo(BigDecimal.ZERO) !=0){
								showResult(getString(R.string.pay_check_uninput));
								return false;
							}
							//当前录入可以为0
							input = BigDecimal.ZERO;
						}
					}
				} else {
					// A wallet without an input draws its positive maximum, or its whole balance
					// when the maximum is zero.
					BigDecimal limitMax = new BigDecimal(content.mPayWallet.maxPayNum);
					if(limitMax .compareTo(BigDecimal.ZERO)>0){
						input = limitMax;
					}
				}
				//实际金额
				BigDecimal needBalance = 	input.divide(ratio, BigDecimal.ROUND_DOWN);
				payableSum = payableSum.add(needBalance);

			}
		}

		//没有第三方支付时，判断钱包金额是否足够
		if(!containThirdPay)
		{
			// Cleared so that doPay treats a wallet-only payment as needing no third-party step.
			mThirdPayType = null;
			mThirdPayWayName = null;
			//仅抵扣券
			final boolean onlyElect = !containOtherPay && isOnlyElect;
			if(onlyElect){
				total = totalElect;
			}
			// The first dialog covers a total above what all chosen balances could give, and the
			// second a total above what the typed and capped amounts give. Total 100 with
			// allBalance 120 but payableSum 80 fails the second check.
			if (total.compareTo(allBalance) > 0 ) {
				//余额不足
				MyAlertDialog dialog = new MyAlertDialog(this, getString(R.string.pay_check_balance));
				dialog.setonclick(new MyAlertDialog.Onclick() {
					@Override
					public void Yes() {
						if(onlyElect){
							dialog.dismiss();
						}else{

							dialog.dismiss();
						}
					}

					@Override
					public void No() {
						dialog.dismiss();
					}
				});
				dialog.setNoBtnGone();
				dialog.show();
				return false;
			}else if(total.compareTo(payableSum)>0){//实际可扣金额不足
				MyAlertDialog dialog = new MyAlertDialog(this, getString(R.string.pay_check_realbalance));
				dialog.setonclick(new MyAlertDialog.Onclick() {
					@Override
					public void Yes() {
						dialog.dismiss();
					}

					@Override
					public void No() {
						dialog.dismiss();
					}
				});
				dialog.setNoBtnGone();
				dialog.show();
				return false;
			}

		}

		// True only when a third-party method is chosen with no ordinary wallet. Vouchers do not
		// count as ordinary, so a third-party method plus a voucher still skips the password.
		if (!containOtherPay && containThirdPay) {
			mOnlyThirdPay = true;
		} else {
			mOnlyThirdPay = false;
		}
		return true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every result, whatever its request code, is passed to UnionPay.handleResultData.
		super.onActivityResult(requestCode, resultCode, data);
		//银联支付结果
		UnionPay.handleResultData(data);
	}
	//记录提示框
	MyAlertDialog dialog;
	//杉德支付界面返回页面方式
	private void showCancelAlert(){
		// Built once and reused, and asks whether the cashier payment finished. Yes goes straight
		// to paySuccess, No reports failure through the shared listener, and both answers close
		// the page.
		if(dialog==null){
			dialog = new MyAlertDialog(this, getString(R.string.surepay));
			dialog.setonclick(new MyAlertDialog.Onclick() {
				@Override
				public void Yes() {
					dialog.dismiss();
					paySuccess();
					finish();
				}
				@Override
				public void No() {
					dialog.dismiss();
					if (mPayResultListener!=null){
						mPayResultListener.onFail(null);
					}
					finish();
				}
			});
			dialog.setYesText(getString(R.string.app_string_36));
			dialog.setNoText(getString(R.string.app_string_37));

		}
		dialog.show();
	}
	/**
	 * Checks each edit of a wallet's amount and stores the accepted text in that wallet's input,
	 * which checkSelect and doPay read.
	 */
	private class WalletInputWatcher implements TextWatcher {
		private OrderPayRule.PayWallet mPayWallet;
		private EditText mEditText;
		public WalletInputWatcher(OrderPayRule.PayWallet mPayWallet,EditText mEditText) {
			this.mPayWallet = mPayWallet;
			this.mEditText = mEditText;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
									  int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			try{
				BigDecimal limitMin = BigDecimal.ZERO;
				// number, balance and maxPayNum are parsed on each change, and any non-numeric
				// value, including an empty box, ends in the catch below.
				BigDecimal money = new BigDecimal(mPayWallet.number);
				BigDecimal limitTotal = new BigDecimal(mPayWallet.balance);
				BigDecimal limitMax = new BigDecimal(mPayWallet.maxPayNum);
				BigDecimal input = new BigDecimal(s.toString());
				if(limitMax.compareTo(money)>0){
					//超过可用数量
				}
				//判断输入是否大于总量
				if(input.compareTo(limitTotal)>0){
					// Over the balance, the box is reset to "0"; setText runs this watcher again,
					// which stores "0" as the input.
					showResult(getString(R.string.noenoughmoney));
					mEditText.setText("0");
					return;
				}
				// Over a positive maximum, the newly typed characters are dropped by keeping the
				// text before start. With max 50, typing 0 after 6 gives "60", which is cut back
				// to "6".
				if(limitMax.compareTo(BigDecimal.ZERO) > 0 )
					if(input.compareTo(limitMax)>0){
						//写入的值大于最大兑换值
						showResult(String.format(getString(R.string.wallet_limit_sug),mPayWallet.minPayNum,mPayWallet.maxPayNum));
						mEditText.setText(s.subSequence(0, start));
						mEditText.setSelection(start);
						mPayWallet.input = s.subSequence(0, start).toString();
						return;
					}
				mPayWallet.input = s.toString();
			}catch (NumberFormatException e){
				e.printStackTrace();
				// An unparsable value keeps only the text before the edit point, so clearing the
				// box stores an empty input.
				mPayWallet.input = s.subSequence(0, start).toString();
			}
		}

		@Override
		public void afterTextChanged(Editable s) {
		}
	};
	/**
	 * One selectable row: its box, its input box (present even when hidden) and the wallet data it
	 * stands for.
	 */
	private class WalletContent {
		public CheckBox mCheckBox;
		public EditText mEditText;
		public OrderPayRule.PayWallet mPayWallet;
	}


	//从订单列表 点击支付页面到该页面的程序入口
	public static String FROM_PAGE_ORDERS = "ordersPage";
	//红包
	public static String FROM_PAGE_RED = "red";
	//直播
	public static String FROM_PAGE_LIVE = "live";
	//快速收银
	public static String FROM_PAGE_QUICK = "quickPage";
	//线下购物
	public static String FROM_PAGE_OFFLINE = "offlinePage";
	//个人中心快速支付
	public static String FROM_PAGE_USER = "userQuickPage";
	//众筹
	public static String FROM_PAGE_ZHONGCHOU = "zhongchouPage";
	//扫码购快速支付
	public static String FROM_PAGE_SAOMAGOU = "saomagouPage";
	//第三方支付方式
	String mThirdPayType;
	/**
	 * Result of payOrder. Its out_trade_no is what confirmPayResult and the polling handler query,
	 * and onNewIntent ignores payment codes while it is null.
	 */
	PayParams payParams;
	/**
	 * The system back key asks for confirmation instead of closing at once.
	 */
	@Override
	public void onBackPressed() {
		back();
	}
}
