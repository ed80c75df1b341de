/*
 * Runs the order confirmation screen. On start it asks the view model to build a draft order from
 * intent extras: cart-style ids and counts, or a product id with a JSON ext list. It fills a
 * ListView of supplier groups, with an address header and a footer for coupon, invoice, pay type,
 * agreement and privacy. Every server reply comes through one LiveData observer that branches on
 * its tag, and screens started for a result come back through onActivityResult by request code.
 * order() checks the inputs and builds a PayOrderBean, and the submit reply opens the payment
 * screen.
 */
package com.shop.app.mall.confirmorder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.shop.app.R;
import com.shop.app.invoice.EnterInvoiceActivity;
import com.shop.app.invoice.bean.InvoiceBean;
import com.shop.app.mall.ChoiceAddress;
import com.shop.app.mall.adapter.ConfirmOrderNewAdapter;
import com.shop.app.mall.bean.ConfirmOrderBean;
import com.shop.app.mall.bean.ConfirmOrderBean_list;
import com.shop.app.mall.bean.ConfirmOrderBean_list_products;
import com.shop.app.mall.bean.ConfirmOrderBean_list_products_product_list;
import com.shop.app.mall.bean.ConfirmOrderBean_list_products_wuliu;
import com.shop.app.mall.bean.PushWholesale;
import com.shop.app.mall.bean.QuanBean;
import com.shop.app.mall.bean.SinceBean;
import com.shop.app.mall.bean.pushExt;
import com.shop.app.mall.confirmorder.viewmodel.ConfirmOrderViewModel;
import com.shop.app.mall.dialog.YouHuiQuanDialog;
import com.shop.app.mall.since.Since;
import com.shop.app.my.beans.AddressBean;
import com.shop.app.my.beans.PayOrderBean;

import common.app.ActivityRouter;
import common.app.base.model.EventData;
import common.app.base.model.http.config.HttpMethods;
import common.app.base.view.SimpleListDialog;
import common.app.mall.PaymentOptions;
import common.app.mall.util.ToastUtil;
import common.app.mvvm.base.BaseActivity;
import common.app.my.agreement.AgreementWeb;
import common.app.my.interfaces.NoticeListener;
import common.app.my.view.MyAlertDialog;
import common.app.pojo.PayTypeBean;
import common.app.ui.view.BottomPayDialog;
import common.app.ui.view.TitleBarView;
import common.app.utils.FastClickUtils;
import common.app.utils.PriceUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The intent extra "type" picks the mode: 0, 2 and 3 work on nums and ext_ids, and any other value
 * works on a product id and an ext JSON list. initData and order() use this same split.
 */
public class ConfirmOrderNewActivity extends BaseActivity<ConfirmOrderViewModel> implements View.OnClickListener {

    private TitleBarView titleBarView;
    private ListView listview;
    /**
     * Supplier groups shown by the adapter. The same list object is handed to the adapter, so it
     * is cleared and refilled in place rather than replaced. order() reads only the first delivery
     * entry of each group.
     */
    private List<ConfirmOrderBean_list_products> allitem = new ArrayList<>();
    private ConfirmOrderNewAdapter adapter;
    private Intent intent;
    private TextView allmoney, xiaoshu, biaozhi;
    /**
     * An empty value means no address is chosen, and order() refuses to submit then. It is set by
     * the create_order reply, the default-address reply and the address picker, and it is sent
     * back with every createOrder call.
     */
    private String address_id = "";
    private LinearLayout addrNPhoneLayout, xieyiLin; // 地址栏布局
    private TextView name, phone, dizhi;
    private CheckBox c_is_private;
    /**
     * Both flags hold "0" or "1" and mirror their checkboxes on each click. Only is_private is
     * copied into the order.
     */
    private String is_private = "0";
    private String is_xieyi = "0";
    /**
     * Request codes for the activities started from this screen.
     */
    private final int REQUEST_ADDRESS = 1,REQUEST_DEFAULT_ADDRESS = 2,REQUEST_PICKUP=3;
    /**
     * Index in allitem of the group whose pickup screen is open, read back when REQUEST_PICKUP
     * returns.
     */
    private int myposition;
    private String productid;
    /**
     * JSON list of pushExt, used only in the non-cart mode and parsed in order().
     */
    private String ext;
    /**
     * The intent supplies comma-separated lists. order() rebuilds both from allitem, with a
     * trailing comma that it strips before sending.
     */
    private String nums;
    private String ext_ids;
    private TextView teyuexieyi;
    private CheckBox xieyi;
    /**
     * The intent defaults are type 0, video_type 0 and buy_type 1.
     */
    private int type = 0,video_type,buy_type;
    /**
     * Undiscounted total (sell total plus shipping) from the last create_order reply. The coupon
     * handler restarts from it on every choice.
     */
    private BigDecimal allSellPriceB;
    private String scoreTotal,mRoomVideoId;
    private RelativeLayout rlQuan,invoice_rel;
    private TextView tvQuanName;
    /**
     * Coupons from the last get_quanlist reply. A local entry with id -1 is always inserted at
     * index 0.
     */
    private List<QuanBean> quanBeanList;
    /**
     * quanId is empty when no coupon is applied; otherwise it holds the coupon id, sent as
     * deduction_coupon_user_id. xieyiType is the agreement name passed to the agreement page.
     */
    private String quanId = "",xieyiType;
    private final int REQUEST_INVOICE = 4;
    /**
     * Null means no invoice is requested. It is set from the invoice screen result and cleared by
     * the "no invoice" choice.
     */
    private InvoiceBean invoiceBean;
    private TextView text_invoice,scoreNum,payType;
    private View choosePayType;
    /**
     * Built in initChoosePayType, which runs only when create_order returns at least one pay type.
     */
    BottomPayDialog bottomPayDialog;
    private List<PayTypeBean>  pay_types;
    /**
     * Stays empty until the user picks in the pay dialog. order() blocks submission while it is
     * empty and pay types exist.
     */
    private String payTypeStr = "";
    /**
     * Both lists are refilled in order() from the selected logistics entries: ids equal to "4" go
     * to hasNoSendProduct, all others to senProduct. The submit_order reply reads them.
     */
    private List<String> hasNoSendProduct = new ArrayList<>();
    private List<String> senProduct = new ArrayList<>();

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_confirmorder_new;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // Pan mode shifts the window so a focused input in the footer stays visible, without
        // resizing the list.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // A user who is not logged in is sent to the login fragment and this screen is finished.
        if (!isLogined()) {
            ActivityRouter.startEmptyContentActivity(this, "com.app.lg4e.ui.fragment.login.LoginFragment");
            finish();
        }
        // The mode extras are read here because initData runs afterwards and branches on type.
        type = getIntent().getIntExtra("type", 0);
        video_type = getIntent().getIntExtra("video_type",0);
        buy_type = getIntent().getIntExtra("buy_type",1);
        mRoomVideoId = getIntent().getStringExtra("mRoomVideoId");
        titleBarView = findViewById(R.id.title_bar);
        listview = findViewById(R.id.listview);
        findViewById(R.id.go).setOnClickListener(this);

        allmoney = findViewById(R.id.allmoney);
        xiaoshu = findViewById(R.id.xiaoshu);
        biaozhi = findViewById(R.id.biaozhi);

    }


    @Override
    public void initData() {
        super.initData();
        initEvent();
        intent = getIntent();
        quanBeanList = new ArrayList<>();
        // Cart-style modes take counts and product ext ids. The other modes take a product id plus
        // ext JSON, which order() later turns into wholesale params.
        if (type == 0 || type == 2|| type == 3) {
            nums = intent.getStringExtra("nums");
            ext_ids = intent.getStringExtra("ext_ids");
        } else {
            productid = intent.getStringExtra("id");
            ext = intent.getStringExtra("ext");
        }
        titleBarView.setOnTitleBarClickListener(new TitleBarView.TitleBarClickListener() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {

            }
        });
        // 添加头部信息(含收货人，地址，手机号等)
        final LayoutInflater inflater = LayoutInflater.from(this);
        // The header and footer are inflated without a parent, because ListView attaches them
        // itself through addHeaderView/addFooterView.
        View headView = inflater.inflate(R.layout.confirmorder_head_new, null);
        addrNPhoneLayout = headView.findViewById(R.id.name_phone_layout);
        name = headView.findViewById(R.id.name);
        phone = headView.findViewById(R.id.phone);
        dizhi = headView.findViewById(R.id.dizhi);
        headView.findViewById(R.id.dizhionclick).setOnClickListener(this);
        View footView = inflater.inflate(R.layout.confirmorder_foot_new, null);
        c_is_private = footView.findViewById(R.id.is_private);
        xieyi = footView.findViewById(R.id.xieyi);
        teyuexieyi = footView.findViewById(R.id.teyuexieyi);
        xieyiLin = footView.findViewById(R.id.xieyi_lin);

        invoice_rel = footView.findViewById(R.id.invoice_rel);

        text_invoice = footView.findViewById(R.id.invoice_type);
        rlQuan = footView.findViewById(R.id.rlQuan);
        tvQuanName = footView.findViewById(R.id.tvQuanName);
        choosePayType = footView.findViewById(R.id.choose_pay_type);
        scoreNum = footView.findViewById(R.id.score_num);
        payType = footView.findViewById(R.id.pay_type);
        rlQuan.setOnClickListener(this);
        c_is_private.setOnClickListener(this);
        xieyi.setOnClickListener(this);
        teyuexieyi.setOnClickListener(this);
        // Header and footer are added before setAdapter, which older Android releases require for
        // a ListView.
        listview.addHeaderView(headView);
        listview.addFooterView(footView);
        // 添加适配器
        adapter = new ConfirmOrderNewAdapter(this, allitem);
        adapter.setSinceListener(new NoticeListener() {
            @Override
            public void setDelete(int position) {

            }

            @Override
            public void setEdit(int position) {

            }

            // Fired when a group's pickup option is picked. Without an address nothing opens.
            // Otherwise the pickup screen gets the address, the id and count lists, and the
            // group's supplier id and first delivery uid.
            @Override
            public void setChecked(int position) {
                if (TextUtils.isEmpty(address_id)){
                    return;
                }
                myposition = position;
                intent = new Intent(ConfirmOrderNewActivity.this, Since.class);
                intent.putExtra("addrid",address_id);
                intent.putExtra("peids",ext_ids);
                intent.putExtra("nums",nums);
                intent.putExtra("suid",allitem.get(position).getSupply_id());
                intent.putExtra("duid",allitem.get(position).getDelivery_list().get(0).getUid());
                // onActivityResult treats REQUEST_PICKUP as the pickup result for myposition.
                startActivityForResult(intent,REQUEST_PICKUP);
            }
        });
        invoice_rel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order of entries is the position mapping below: 0 clears the invoice, 1
                // opens invoice entry.
                List<String> list = new ArrayList<>();
                list.add(getString(R.string.bcbkfp));
                list.add(getString(R.string.kfp));
                SimpleListDialog dialog = new SimpleListDialog(ConfirmOrderNewActivity.this,"",list);
                dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (position == 0){
                            invoiceBean = null;
                            text_invoice.setText(R.string.bcbkfp);
                        }else if (position == 1){
                            intent = new Intent(ConfirmOrderNewActivity.this,EnterInvoiceActivity.class);
                            startActivityForResult(intent,REQUEST_INVOICE);
                        }
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });
        // Shows the dialog built in initChoosePayType. The row is made visible only when the
        // create_order reply carried pay types.
        choosePayType.setOnClickListener(v->{
            bottomPayDialog.show();
        });
        listview.setAdapter(adapter);
        // Starts the create_order request. Its reply fills the list and, through its branch,
        // triggers the coupon and address requests.
        getData();
    }

    public void initEvent() {
        // One observer serves every request. Each reply first ends the loading indicator, then
        // branches on its tag.
        getViewModel().getData().observe(this, new Observer<EventData>() {
            @Override
            public void onChanged(EventData resultModel) {
                disLoading();
                // Any status other than 1 only shows the server's info message.
                if (resultModel.status == 1) {
                    if (resultModel.data == null) {
                        return;
                    }
                    if (resultModel.tag.equals("create_order")) {
                        if (resultModel.data != null) {
                            // The list is emptied before the new products are added, so reloads
                            // after an address change do not duplicate groups.
                            allitem.clear();
                            ConfirmOrderBean confirmOrderBean = (ConfirmOrderBean) resultModel.data;
                            // Coupons are requested for the undiscounted sell total. They arrive
                            // later under the get_quanlist tag.
                            getQuanList(confirmOrderBean.getList().getSell_price_total());
                            // The order-level is_show is copied onto each group because order()
                            // checks it per group: 1 requires a phone, and 2 requires a power
                            // number and an address detail.
                            for (int i = 0; i < confirmOrderBean.getList().getProducts().size(); i++) {
                                confirmOrderBean.getList().getProducts().get(i).setIs_show(confirmOrderBean.getIs_show());
                            }
                            // The agreement row is shown when the reply names an agreement. While
                            // it is visible, order() demands the agreement checkbox.
                            if (!TextUtils.isEmpty(confirmOrderBean.getAgreement_name())) {
                                xieyiType = confirmOrderBean.getAgreement_name();
                                xieyiLin.setVisibility(View.VISIBLE);
                            }
                            allitem.addAll(confirmOrderBean.getList().getProducts());
                            biaozhi.setText(getSymbolPrice(confirmOrderBean.getList()));
                            address_id = confirmOrderBean.getAddress_id();
                            setdata(confirmOrderBean.getList());
                            // The total shown again is undiscounted, so a coupon chosen before is
                            // dropped and picked again from the reloaded list.
                            quanId = "";
                            tvQuanName.setText("");
                            adapter.notifyDataSetChanged();
                            // A null address id asks the server for the default address. Any other
                            // value, empty included, asks for the details of that id.
                            if (address_id == null) {
                                getaddress();
                            } else {
                                addressdata();
                            }

                            // An is_can_invoice of 0 hides the invoice row; any other value shows
                            // it.
                            if (confirmOrderBean.getIs_can_invoice() == 0){
                                invoice_rel.setVisibility(View.GONE);
                            }else{
                                invoice_rel.setVisibility(View.VISIBLE);
                            }
                            // A non-empty pay type list shows the pay row and the remaining green
                            // amount, and rebuilds the pay dialog.
                            if (confirmOrderBean.getPay_types() != null && confirmOrderBean.getPay_types().size() >= 1){
                                choosePayType.setVisibility(View.VISIBLE);
                                pay_types = confirmOrderBean.getPay_types();
                                scoreNum.setText(confirmOrderBean.getGreen_remain());
                                initChoosePayType(confirmOrderBean.getGreen_remain());
                            }else{
                                choosePayType.setVisibility(View.GONE);
                            }
                        } else {
                            finish();
                        }
                    } else if (resultModel.tag.equals("get_quanlist")){
                        if (resultModel.data != null) {
                            // The coupon row is visible only for a non-empty list. The local id -1
                            // entry labelled "no coupon" is placed first, so the dialog always
                            // lets the user remove a coupon.
                            List<QuanBean> quanList = (List<QuanBean>) resultModel.data;
                            if (quanList != null && quanList.size() >0){
                                rlQuan.setVisibility(View.VISIBLE);
                            } else {
                                rlQuan.setVisibility(View.GONE);
                            }
                            quanBeanList.clear();
                            quanBeanList.addAll(quanList);
                            QuanBean localQuanBean = new QuanBean();
                            localQuanBean.setId(-1);
                            localQuanBean.setLimit_amount_str(getString(R.string.no_user_quan));
                            quanBeanList.add(0, localQuanBean);
                        }
                    } else if (resultModel.tag.equals("get_defaultaddr")) {
                        if (resultModel.data != null) {
                            // A payload that is not an AddressBean is treated as no default
                            // address: the header is cleared and address_id becomes empty, which
                            // blocks order().
                            if (resultModel.data instanceof AddressBean) {
                                AddressBean addressBean = (AddressBean) resultModel.data;
                                addrNPhoneLayout.setVisibility(View.VISIBLE);
                                name.setText(addressBean.getName());
                                phone.setText(addressBean.getMobile());
                                dizhi.setText(getString(R.string.order_rec_addr) + addressBean.getProvince() + "-" + addressBean.getCity()
                                        + "-" + addressBean.getCounty() + "-" + addressBean.getTown() + "-" + addressBean.getDetail());
                                address_id = addressBean.getId();
                            } else {
                                addrNPhoneLayout.setVisibility(View.GONE);
                                name.setText("");
                                phone.setText("");
                                dizhi.setText(getString(R.string.noaddress));
                                address_id = "";
                            }
                        }
                    } else if (resultModel.tag.equals("get_addrdata")) {
                        if (resultModel.data != null) {
                            // Fills the header for an address id the draft already carried.
                            // address_id itself is left unchanged.
                            AddressBean addressBean = (AddressBean) resultModel.data;
                            addrNPhoneLayout.setVisibility(View.VISIBLE);
                            name.setText(addressBean.getName());
                            phone.setText(addressBean.getMobile());
                            dizhi.setText(getString(R.string.order_rec_addr) + addressBean.getProvince() + "-" + addressBean.getCity()
                                    + "-" + addressBean.getCounty() + "-" + addressBean.getTown() + "-" + addressBean.getDetail());
                            adapter.notifyDataSetChanged();
                        }
                    } else if (resultModel.tag.equals("submit_order")) {
                        // A non-null order id opens the payment screen with the displayed total,
                        // the integer and decimal texts joined (for example "128" + ".50" =
                        // "128.50"). The noSendProduct flag is added when at least one selected
                        // logistics id was "4" and none was anything else.
                        String orderId = (String) resultModel.data;
                        if (orderId != null) {
                            intent = new Intent(ConfirmOrderNewActivity.this, PaymentOptions.class);
                            intent.putExtra(PaymentOptions.KEY_PARAMS_ID, orderId);
                            intent.putExtra(PaymentOptions.KEY_PARAMS_MONEY, allmoney.getText().toString() + xiaoshu.getText().toString());
                            if (hasNoSendProduct.size() > 0 && senProduct.size() ==0){
                                intent.putExtra("noSendProduct",true);
                            }
                            startActivity(intent);
                            finish();
                        }
                    }
                } else {
                    ToastUtil.showToast(resultModel.info);
                }
            }
        });
    }

    /**
     * The first pay type is marked as chosen for the dialog's display. payTypeStr and the label
     * change only when the user picks an entry in the dialog.
     */
    private void initChoosePayType(String scoreNum) {
        pay_types.get(0).setChoose(true);
        bottomPayDialog = new BottomPayDialog(this,getWindow(),scoreNum,pay_types);
        bottomPayDialog.setOnChoosePayType(new BottomPayDialog.ChoosePayType() {
            @Override
            public void OnChoose(int position) {
                payTypeStr = pay_types.get(position).getPay_type();
                payType.setText(pay_types.get(position).getName());
            }
        });
    }

    private void getData() {
        // Sends both parameter sets. Only the pair matching the mode was read from the intent, so
        // the other pair stays null.
        getViewModel().createOrder(type,ext,productid,address_id,nums,ext_ids);
    }

    /**
     * Takes the symbol price of the first product in the first delivery of the first group. It
     * returns " " when any level is null or empty.
     */
    private String getSymbolPrice(ConfirmOrderBean_list bean_list){
        if (null!= bean_list && bean_list.getProducts() != null && bean_list.getProducts().size() != 0) {
            ConfirmOrderBean_list_products product = bean_list.getProducts().get(0);
            if (null != product && null != product.getDelivery_list() && product.getDelivery_list().size()>0
                    && product.getDelivery_list().get(0) != null && null != product.getDelivery_list().get(0).getProduct_list()
                    && product.getDelivery_list().get(0).getProduct_list().size() >0){
                return product.getDelivery_list().get(0).getProduct_list().get(0).getSymbol_price();
            }
        }
        return " ";
    }

    void getQuanList(String sellPriceTotal){
        getViewModel().getQuanList(sellPriceTotal,ext_ids);
    }

    /**
     * Total is sell total plus shipping plus "0", computed by PriceUtils. It is split into three
     * parts for the symbol, integer and decimal views. The coupon handler later parses the integer
     * and decimal texts back as one number.
     */
    private void setdata(ConfirmOrderBean_list obj) {
        String all = obj.getSell_price_total();
        String yunfei = obj.getYunfei_total();
         scoreTotal = obj.getScore_total();
        allSellPriceB = PriceUtils.addAllNum(new String[]{all,yunfei,"0"});
        String[] price = PriceUtils.getUnitPriceDemal("¥",allSellPriceB.toPlainString(),scoreTotal);
        biaozhi.setText(price[0]);
        allmoney.setText(price[1]);
        xiaoshu.setText(price[2]);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            // A RESULT_OK with an empty id clears the header and address_id. Any other id reloads
            // the whole draft through create_order, which also resets the coupon.
            case REQUEST_ADDRESS:
                if (Activity.RESULT_OK == resultCode) {
                    final String id = data.getExtras().getString("id");
                    if ("".equals(id)) {
                        addrNPhoneLayout.setVisibility(View.GONE);
                        name.setText("");
                        phone.setText("");
                        dizhi.setText(getString(R.string.noaddress));
                        address_id = "";
                    } else {
                        address_id = id;
                        getData();
                    }
                }
                break;
            // Reloads the default address whatever the result code, since the address list may
            // have changed.
            case REQUEST_DEFAULT_ADDRESS:
                getaddress();
                break;
            // On RESULT_OK the returned SinceBean is stored on the group that opened the screen.
            // Any other result clears that group's pickup. order() sends the pickup user id only
            // for groups that have one.
            case REQUEST_PICKUP:
                if (Activity.RESULT_OK == resultCode) {
                    SinceBean sinceBean = (SinceBean) data.getExtras().getSerializable("data");
                   allitem.get(myposition).setZiti(sinceBean);
                }else{
                    allitem.get(myposition).setZiti(null);
                }
                adapter.notifyDataSetChanged();
                break;
            case REQUEST_INVOICE:
                // Only a returned InvoiceBean switches the label to issuing an invoice; anything
                // else drops an earlier one, as the label says.
                if (data != null && data.getSerializableExtra("data")!=null){
                    invoiceBean = (InvoiceBean) data.getSerializableExtra("data");
                    text_invoice.setText(R.string.kfp);
                }else{
                    invoiceBean = null;
                    text_invoice.setText(R.string.bcbkfp);
                }
                break;
        }
    }

    /**
     * Result comes back under the get_defaultaddr tag.
     */
    private void getaddress() {
        getViewModel().getDefaultAddr();
    }
    /**
     * Result comes back under the get_addrdata tag.
     */
    private void addressdata() {
        getViewModel().getAddrData(address_id);
    }

    /**
     * Asks the user to add an address and, on Yes, opens the address management screen.
     */
    private void noAddress() {
        final MyAlertDialog dialog = new MyAlertDialog(this, getString(R.string.noaddress));
        dialog.show();
        dialog.setonclick(new MyAlertDialog.Onclick() {
            @Override
            public void Yes() {
                dialog.dismiss();

                // REQUEST_DEFAULT_ADDRESS makes onActivityResult reload the default address on return.
                intent = ActivityRouter.getIntent(ConfirmOrderNewActivity.this, "com.app.my.Address");
                startActivityForResult(intent, REQUEST_DEFAULT_ADDRESS);
            }

            @Override
            public void No() {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.go) {
            // 如果没有收货地址就不能提交
            order();
        } else if (id == R.id.dizhionclick) {
            // Opens the address picker with the current id preselected. The choice returns under
            // REQUEST_ADDRESS.
            intent = new Intent(ConfirmOrderNewActivity.this, ChoiceAddress.class);
            intent.putExtra("selectAddressID",address_id);
            startActivityForResult(intent, REQUEST_ADDRESS);
        } else if (id == R.id.is_private) {
            if (c_is_private.isChecked()) {
                is_private = "1";
            } else {
                is_private = "0";
            }
        } else if (id == R.id.xieyi) {
            if (xieyi.isChecked()) {
                is_xieyi = "1";
            } else {
                is_xieyi = "0";
            }
        } else if (id == R.id.teyuexieyi) {
            // Opens the agreement page named by the last create_order reply.
            Intent intent = new Intent(this, AgreementWeb.class);
            intent.putExtra("type", xieyiType);
            intent.putExtra("title", "特约分销商协议");
            startActivity(intent);
        } else if (id == R.id.rlQuan) {
                if (quanBeanList == null ) {
                    return;
                }
                // The dialog gets the shared coupon list, so its first entry is the local
                // no-coupon item.
                YouHuiQuanDialog fragment = YouHuiQuanDialog.newInstance();
                fragment.showDialog(getSupportFragmentManager(), "quan").setList(quanBeanList)
                        .setChooseQuanListener(new YouHuiQuanDialog.ChooseQuanListener() {
                            @Override
                            public void choose(QuanBean bean) {
                                // The display is reset to the undiscounted total before applying a
                                // coupon, so choosing again replaces the discount instead of
                                // stacking it.
                                String[] price = PriceUtils.getUnitPriceDemal("￥",allSellPriceB.toPlainString(),scoreTotal);
                                allmoney.setText(price[1]);
                                xiaoshu.setText(price[2]);
                                Log.v("fsefsfsefs",bean.getId()+bean.getLimit_amount_str());
                                tvQuanName.setText(bean.getLimit_amount_str());
                                quanId = "";
                                // Id -1 is the local no-coupon entry: quanId stays empty and the
                                // undiscounted total stays shown.
                                if (bean.getId() !=-1){
                                    quanId = bean.getId()+"";
                                    String allM = allmoney.getText().toString()+xiaoshu.getText().toString();
                                    // BigDecimal keeps the larger scale. For example "108.50"
                                    // minus "10" gives "98.50", shown as "98" and ".50", while a
                                    // result with no point such as "98" is shown as "98" and
                                    // ".00".
                                    String last = new BigDecimal(allM).subtract(new BigDecimal(bean.getAmount())).toPlainString();
                                    String[] amounts= last.split("\\.");
                                    if (amounts != null && amounts.length == 2){
                                        allmoney.setText(amounts[0]);
                                        xiaoshu.setText("."+amounts[1]);
                                    }else if (amounts !=null &&amounts.length==1){
                                        allmoney.setText(amounts[0]);
                                        xiaoshu.setText(".00");
                                    }
                                }
                            }
                        });
        }
    }

    /**
     * Guards against double taps, then requires an address before anything else is checked.
     */
    private void order() {
        if (FastClickUtils.isFastClick()){
            return;
        }
        if (address_id != null && !"".equals(address_id)) {
            // These lists and fields are rebuilt from scratch on every attempt, so a failed try
            // leaves no stale entries.
            ext_ids = "";
            hasNoSendProduct.clear();
            senProduct.clear();
            nums = "";
            Map<String, String> desc = new HashMap<>();
            Map logtype = new HashMap<>();
            Map logtype_duid = new HashMap<>();
            String phone = "";
            String power_number = "";
            String address_detail = "";
            boolean canOrder = true;
            // Example: a group with products of ext ids 11 and 12 and counts 1 and 3 gives ext_ids
            // "11,12," and nums "1,3,". The last character is stripped before sending.
            for (int i = 0, length1 = allitem.size(); i < length1; i++) {
                List<ConfirmOrderBean_list_products_product_list> products = allitem.get(i).getDelivery_list().get(0).getProduct_list();
                int length2 = products.size();
                for (int j = 0; j < length2; j++) {
                    ext_ids = ext_ids + products.get(j).getProduct_ext_id() + ",";
                    nums = nums + products.get(j).getTotal_num() + ",";
                }
                List<ConfirmOrderBean_list_products_wuliu> wuliu = allitem.get(i).getDelivery_list().get(0).getLogis_type();
                if (wuliu != null && wuliu.size() >0){

                    for (int k = 0,length3=wuliu.size(); k < length3; k++){
                        // For each selected logistics entry, the supplier id maps to {delivery
                        // uid: logis_id}. If a group has several selected entries, the last one
                        // wins for that supplier.
                        if (wuliu.get(k).isselect()){
                            // 配送方式：delivery uid -> logis_id
                            Map lo = new HashMap<>();
                            lo.put(allitem.get(i).getDelivery_list().get(0).getUid(), wuliu.get(k).getLogis_id());
                            logtype.put(allitem.get(i).getSupply_id(), lo);
                            // A chosen pickup adds supplier id to {delivery uid: pickup user id}
                            // in a separate map.
                            if (allitem.get(i).getZiti()!=null){
                                Map loZiTi = new HashMap<>();
                                loZiTi.put(allitem.get(i).getDelivery_list().get(0).getUid(), allitem.get(i).getZiti().getUser_id());
                                logtype_duid.put(allitem.get(i).getSupply_id(), loZiTi);
                            }
                            if (!TextUtils.isEmpty(wuliu.get(k).getLogis_id()) && "4".equals(wuliu.get(k).getLogis_id())) {
                                hasNoSendProduct.add(wuliu.get(k).getLogis_id());
                            }else {
                                senProduct.add(wuliu.get(k).getLogis_id());
                            }
                        }
                    }
                }
                // The note is kept per supplier. Phone, power number and address detail are
                // overwritten on each pass, so the last group checked supplies the sent values.
                desc.put(allitem.get(i).getSupply_id(), allitem.get(i).getDesc());
                phone = allitem.get(i).getPhone();
                power_number = allitem.get(i).getPower_number();
                address_detail = allitem.get(i).getAddress_detail();
                int isShow = allitem.get(i).getIs_show();
                // The loop stops at the first group missing a required field. The pay type and
                // agreement checks below still run, and canOrder blocks submission only after
                // them.
                if (isShow == 1) {
                    if (TextUtils.isEmpty(phone)) {
                        canOrder = false;
                        ToastUtil.showToast("请输入手机号");
                        break;
                    }
                } else if (isShow == 2) {
                    if (TextUtils.isEmpty(power_number)) {
                        ToastUtil.showToast("请输入电费户号");
                        canOrder = false;
                        break;
                    } else if (TextUtils.isEmpty(address_detail)) {
                        canOrder = false;
                        ToastUtil.showToast("请输入所在城市");
                        break;
                    }
                }
            }
            if (pay_types !=null && pay_types.size() >0){
                if (TextUtils.isEmpty(payTypeStr)){
                    ToastUtil.showToast("请选择支付方式");
                    return;
                }
            }

            if (xieyiLin.getVisibility() == View.VISIBLE) {
                if (!xieyi.isChecked()) {
                    ToastUtil.showToast("请先同意协议");
                    return;
                }
            }
            if (!canOrder) {
                return;
            }
            PayOrderBean payOrderBean = new PayOrderBean();
            // Cart modes send the comma lists. Other modes parse ext with Gson, wrap it with the
            // product id in a PushWholesale, and send it back as JSON under order_name
            // "wholesale".
            if (type == 0 || type == 2|| type == 3) {
                payOrderBean.op_ids = ext_ids.substring(0, ext_ids.length() - 1);
                payOrderBean.num = nums.substring(0, nums.length() - 1);
            } else {
                PushWholesale pushWholesale = new PushWholesale();
                List<pushExt> list = new Gson().fromJson(ext, new TypeToken<List<pushExt>>() {
                }.getType());
                pushWholesale.setExt(list);
                pushWholesale.setId(productid);
                payOrderBean.order_name = "wholesale";
                payOrderBean.wholesale_params = new Gson().toJson(pushWholesale);
            }
            // Video fields are sent only for video_type 1 or 2.
            if (video_type == 1 || video_type == 2) {
                payOrderBean.video_type = video_type;
                payOrderBean.video_type_id = mRoomVideoId;
            }
            payOrderBean.buy_type = buy_type;
            payOrderBean.address_id = address_id;
            payOrderBean.logtype = logtype;
            // The pickup map is sent only when at least one group has a pickup chosen.
            if (logtype_duid.size()>0){
                payOrderBean.logtype_duid = logtype_duid;
            }
            payOrderBean.desc = desc;
            payOrderBean.phone = phone;
            payOrderBean.power_number = power_number;
            payOrderBean.address_detail = address_detail;
            payOrderBean.is_private = is_private;
            if (!TextUtils.isEmpty(payTypeStr)){
                payOrderBean.pay_type = payTypeStr;
            }
            // is_invoice is "1" with an invoice and "0" without, and the invoice details are
            // copied only in the first case.
            if (invoiceBean != null){
                payOrderBean.is_invoice = "1";
            }else{
                payOrderBean.is_invoice = "0";
            }
            if (invoiceBean != null){
                payOrderBean.type = invoiceBean.type +"";
                payOrderBean.header = invoiceBean.header;
                payOrderBean.tax_no = invoiceBean.tax_no;
                payOrderBean.bank_name = invoiceBean.bank_name;
                payOrderBean.bank_account = invoiceBean.bank_account;
                payOrderBean.license_address = invoiceBean.license_address;
                payOrderBean.company_phone = invoiceBean.company_phone;
            }
            if (!TextUtils.isEmpty(quanId)){
                payOrderBean.deduction_coupon_user_id = quanId;
            }

            // The loading indicator shown here is ended by the observer when the submit_order
            // reply arrives.
            showLoading();
            Map<String, Object> params = HttpMethods.getInstance().convertToMap(payOrderBean);
            getViewModel().submitOrder(params);
        } else {
            ToastUtil.showToast(getString(R.string.noaddress));
        }
    }


    /**
     * Adds nothing to the base activity's teardown.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
