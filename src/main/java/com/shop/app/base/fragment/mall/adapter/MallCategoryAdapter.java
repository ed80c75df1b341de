/*
 * Renders categories as a single-choice row in a RecyclerView. The chosen entry gets larger dark
 * text and a visible indicator. The choice is kept in each CategoryBean's ischoose flag, not in
 * the adapter. A tap clears the flag on every entry, sets it on the tapped one and redraws all
 * rows, and onBindViewHolder reads the flag back to style each row.
 */
package com.shop.app.base.fragment.mall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.shop.app.R;
import com.shop.app.R2;
import com.shop.app.mall.bean.CategoryBean;

import java.util.ArrayList;
import java.util.List;

public class MallCategoryAdapter extends RecyclerView.Adapter<MallCategoryAdapter.ViewHolder>{


    private Context mActivity;

    public MallCategoryAdapter(Context mActivity) {
        this.mActivity = mActivity;
    }

    private  List<CategoryBean> mData =new ArrayList<>();
    public  void  bind( List<CategoryBean> data){
        this.mData =data;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.mall_category_item, parent, false);
        return new ViewHolder(v);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        CategoryBean  mEntity=mData.get(position);
        holder.mEntity=mEntity;

        // Only the last row shows leftView; for example, with 5 categories only position 4 does.
        // The else branch resets recycled rows.
        if(position==mData.size()-1){

                holder.leftView.setVisibility(View.VISIBLE);

        }else {
            holder.leftView.setVisibility(View.GONE);
        }



        // Only the value 1 counts as chosen; any other value gets the 14 sp grey style. Both
        // branches set size, colour and indicator, so a recycled row keeps nothing from its last
        // entry.
        if(mEntity.getIschoose()==1){
            holder.productChoose.setVisibility(View.VISIBLE);

                holder.categoryName.setTextSize(20);
                holder.categoryName.setTextColor(0xff111111);

        }else {
            // INVISIBLE rather than GONE keeps the indicator's space reserved in the layout.
            holder.productChoose.setVisibility(View.INVISIBLE);

            holder.categoryName.setTextSize(14);
            holder.categoryName.setTextColor(0xff999999);
        }

        holder.categoryName.setText(mEntity.getCategory_name());
        holder.itemBody.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping position 2 of 4 leaves the flags as 0,0,1,0. The position is the one
                // captured at bind time; notifyDataSetChanged rebinds every row, which gives all
                // listeners fresh positions.
                for(int i=0;i<mData.size();i++){
                    mData.get(i).setIschoose(0);
                }
                mData.get(position).setIschoose(1);
                MallCategoryAdapter.this.notifyDataSetChanged();


            }
        });
    }


    @Override
    public int getItemCount() {
        return mData.size();
    }

    static class ViewHolder extends  RecyclerView.ViewHolder{
        @BindView(R2.id.item_body)
        View itemBody;
        @BindView(R2.id.product_choose)

        View productChoose;
        @BindView(R2.id.category_name)
        TextView  categoryName;
        @BindView(R2.id.left_view)
        View  leftView;


        CategoryBean mEntity;
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The background does not depend on any category, so it is set once per holder rather
            // than on each bind.
            productChoose.setBackgroundResource(R.drawable.bt_bg);

        }
    }
}
