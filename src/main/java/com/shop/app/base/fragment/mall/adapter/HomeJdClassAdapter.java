/*
 * Shows a list of JdCategoryBean entries as text rows in a RecyclerView. A tap on a row opens a
 * product list screen for that entry. onBindViewHolder labels each row and stores its bean in the
 * holder. The click listener is made once per holder in its constructor, so it reads whichever
 * bean was bound last. On a tap it builds a parameter map, serialises it with Gson and passes it
 * as the "params" extra together with the row's title.
 */
package com.shop.app.base.fragment.mall.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.shop.app.R;

import common.app.ActivityRouter;
import common.app.model.JdParamesBean;
import common.app.pojo.JdCategoryBean;
import common.app.utils.JdUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class HomeJdClassAdapter extends RecyclerView.Adapter<HomeJdClassAdapter.ViewHolder> {

    private Context mContext;

    /**
     * Starts empty, so getItemCount returns 0 until bindData runs.
     */
    private List<JdCategoryBean> list = new ArrayList<>();

    public HomeJdClassAdapter(Context activity) {
        this.mContext = activity;
    }

    /**
     * Stores the caller's list by reference without copying it and without calling
     * notifyDataSetChanged, so the caller has to refresh the adapter itself.
     */
    public void bindData(List<JdCategoryBean> data) {
        this.list = data;
    }

    @Override
    public HomeJdClassAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_jd_class, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(HomeJdClassAdapter.ViewHolder holder, int position) {
        // The holder keeps the bean because its single listener lives as long as the holder,
        // across many positions, and has to read the current entry at click time.
        holder.mBean = list.get(position);
        holder.jdClassName.setText(holder.mBean.getName());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private JdCategoryBean mBean;
        private TextView jdClassName;

        public ViewHolder(View itemView) {
            super(itemView);
            jdClassName = itemView.findViewById(R.id.jd_class_name);
            jdClassName.setOnClickListener(view -> {
                try {
                    String linkObjid = mBean.getLink_objid();
                    Gson gson = new Gson();
                    // A TreeMap iterates in key order, so the JSON always lists keys
                    // alphabetically, for example "userId" before "userIdType", or "cid1" before
                    // "link_in".
                    Map<String, String> parameters = new TreeMap<String, String>();
                    // With no link_objid the request identifies the device instead. It uses the
                    // IMEI from JdUtils when that is non-empty, and otherwise the OAID, each with
                    // its own userIdType value.
                    if (TextUtils.isEmpty(linkObjid)) {
                        String imei = JdUtils.getInstance().getImei(mContext);
                        if (!TextUtils.isEmpty(imei)) {
                            parameters.put("userIdType", "8");
                            parameters.put("userId", imei);
                        } else {
                            String oaid = JdUtils.getInstance().getOaid(mContext);
                            parameters.put("userIdType", "32768");
                            parameters.put("userId", oaid);
                        }
                    } else {
                        // link_objid must hold JSON for JdParamesBean. Appending "" turns cid1
                        // into a string whatever its type.
                        JdParamesBean mJdParamesBean = gson.fromJson(linkObjid, JdParamesBean.class);
                        parameters.put("link_in", mJdParamesBean.getLink_in());
                        parameters.put("cid1", mJdParamesBean.getCid1()+"");
                    }
                    Intent intent = ActivityRouter.getIntent(mContext, "com.mibetec.app.activity.JdProductListActivity");
                    intent.putExtra("fromActivity", "productlists");
                    intent.putExtra("title", mBean.getName());
                    intent.putExtra("params", gson.toJson(parameters));
                    mContext.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }
    }
}
