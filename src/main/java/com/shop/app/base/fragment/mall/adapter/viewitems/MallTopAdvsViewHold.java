/*
 * Shows a flipping notice built from RedListBean entries, two per page, plus an image that opens
 * CommodityList with the extra huodong set to true. bind turns the given list into flipper pages
 * and starts flipping only when more than one page exists. A tap on the image checks for a
 * signed-in account. Without one, the list opens at once. With one, look info is requested first,
 * saved through SpUtil, and the list opens only when the response status is 1. Each holder keeps
 * its own api client and disposable container for that request.
 */
package com.shop.app.base.fragment.mall.adapter.viewitems;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.google.gson.Gson;
import com.shop.app.R;
import com.shop.app.base.fragment.mall.adapter.base.BaseViewHolder;
import com.shop.app.mall.CommodityList;
import com.shop.app.pojo.LookInfoBean;
import com.shop.app.pojo.RedListBean;

import common.app.AppApplication;
import common.app.base.fragment.mall.api.CommonMallApi;
import common.app.base.fragment.mall.catcherror.BaseSubscriber;
import common.app.base.fragment.mall.model.BaseEntity;
import common.app.lg4e.entity.Account;
import common.app.utils.SpUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class MallTopAdvsViewHold extends BaseViewHolder<List<RedListBean>> {
    /**
     * This is a copy of the last non-empty list passed to bind, and it is refilled on every such
     * bind.
     */
    private List<RedListBean> mNotifyList = new ArrayList<>();
    private ViewFlipper marqueeView;
    private ImageView renwu;
    private CommonMallApi mApi;
    /**
     * Passed to the BaseSubscriber created in getLookInfo, along with the context.
     */
    private  CompositeDisposable mDisposable;

    public MallTopAdvsViewHold(View itemView) {
        super(itemView);
        mApi = new CommonMallApi();
        mDisposable = new CompositeDisposable();
        renwu = itemView.findViewById(R.id.renwuzhuanqu);
        marqueeView = itemView.findViewById(R.id.marquee_view);


        // The listener reads mContext, which bind assigns, so a tap relies on bind having run.
        renwu.setOnClickListener(v->{
            if (isLogined()) {
                getLookInfo();
            } else {
                // Without a signed-in account, the list opens straight away and no look-info
                // request is made.
                Intent intent = new Intent(mContext, CommodityList.class);
                intent.putExtra("huodong", true);
                mContext.startActivity(intent);
            }
        });
    }

    public static MallTopAdvsViewHold createInstance(Context context, ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.mall_topadv_view_item, parent, false);
        return new MallTopAdvsViewHold(view);
    }

    @Override
    public void bind(Context context, List<RedListBean> redList) {
        // Stored before the empty check, so the click listener gets a context even when the list
        // is empty.
        mContext = context;
        // A null or empty list leaves the previous flipper pages in place.
        if(redList==null||redList.size() == 0) return;
        mNotifyList.clear();
        mNotifyList.addAll(redList);
        //公告滚动
        marqueeView.removeAllViews();
        // Packs two entries per page. When a next entry exists, it fills the second row and i is
        // bumped so the loop skips it. For example, five entries give the pages (0,1), (2,3) and
        // (4), and the last page hides its second row.
        for (int i = 0; i < mNotifyList.size(); i++) {
            View view = View.inflate(mContext, R.layout.item_two_notify, null);
            TextView mobile = view.findViewById(R.id.mobile);
            TextView red_count = view.findViewById(R.id.red_count);
            TextView mobile2 = view.findViewById(R.id.mobile2);
            TextView red_count2 = view.findViewById(R.id.red_count2);
            View item_body = view.findViewById(R.id.item_body);
            View item_two = view.findViewById(R.id.item_two);
            mobile.setText(mNotifyList.get(i).getMobile());
            red_count.setText(mNotifyList.get(i).getNum());
            if (i + 1 < mNotifyList.size()) {
                item_two.setVisibility(View.VISIBLE);
                mobile2.setText(mNotifyList.get(i + 1).getMobile());
                red_count2.setText(mNotifyList.get(i + 1).getNum());
                i++;
            } else {
                item_two.setVisibility(View.GONE);
            }
            marqueeView.addView(view);
        }
        // A single page has nothing to flip to, so auto-start is turned off and flipping stops.
        // One or two entries make one page.
        if (marqueeView.getChildCount() > 1) {
            marqueeView.setAutoStart(true);
            marqueeView.startFlipping();
        } else {
            marqueeView.setAutoStart(false);
            marqueeView.stopFlipping();
        }
    }

    /** 是否登陆 */
    protected boolean isLogined() {
        Account info = AppApplication.getInstance().getAccount();
        // An account counts as signed in only if it exists and has a non-empty userName.
        return info != null && !TextUtils.isEmpty(info.userName);
    }

    //获取任务专区信息
    private void getLookInfo() {
        // The request carries an empty parameter map.
        TreeMap<String, Object> map = new TreeMap<>();
        // The result is delivered on the main thread because onNext starts an activity.
        mApi.getLookInfo(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseEntity>(mContext, mDisposable) {
                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        super.onNext(baseEntity);
                        // Any status other than 1 stores nothing and opens nothing.
                        if (baseEntity.getStatus() == 1) {
                            // The stored JSON is rewritten from LookInfoBean, so it holds only
                            // that bean's fields. getData() is an Object: written back to JSON first.
                            LookInfoBean mLookInfo = new Gson().fromJson(new Gson().toJson(baseEntity.getData()), LookInfoBean.class);
                            SpUtil.saveLookInfo(new Gson().toJson(mLookInfo));
                            // This is the same intent as the signed-out path, reached only after
                            // the look info has been stored.
                            Intent intent = new Intent(MallTopAdvsViewHold.this.mContext, CommodityList.class);
                            intent.putExtra("huodong", true);
                            MallTopAdvsViewHold.this.mContext.startActivity(intent);
                        }
                    }
                });
    }



}
