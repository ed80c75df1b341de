/*
 * Grid adapter for square image thumbnails loaded from a list of URL strings. bind shares the
 * caller's list by reference. The first onCreateViewHolder computes the cell size once from the
 * screen width, and every ViewHolder resizes its image to it. Tapping a cell opens the photo
 * viewer on that cell's bound position, together with every URL and one screen rectangle per
 * image.
 */
package com.shop.app.mall.shopdetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.shop.app.R;
import com.shop.app.R2;

import common.app.my.Photo;
import common.app.my.beans.LocationBean;
import common.app.utils.AllUtils;
import common.app.utils.GlideUtil;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ShopDetailAdapter extends RecyclerView.Adapter<ShopDetailAdapter.ViewHolder> {


    private Context mActivity;

    private List<String> mData = new ArrayList<>();

    public ShopDetailAdapter(Context context) {
        mActivity = context;
    }

    public void bind(List<String> lists) {
        mData = lists;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_shop_detail_img, parent, false);
        // The cell size is computed on the first inflation and reused; it depends only on the
        // screen width, so later holders need not repeat it.
        if (kuan == 0) {
            int phoneWidth = ((WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE))
                    .getDefaultDisplay().getWidth();
            // Screen width minus 90 dp, split into three columns and rounded half up to one
            // decimal, then truncated to whole pixels. For 1000 px at density 3, (1000 − 270) / 3
            // = 243.3, giving 243.
            kuan = phoneWidth - AllUtils.dip2px(mActivity, 90f);
            kuan = new BigDecimal(kuan + "").divide(new BigDecimal("3"),
                    1, BigDecimal.ROUND_HALF_UP).intValue();
        }
        return new ViewHolder(view, kuan);
    }
    int kuan = 0;

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The bound position is kept on the holder because the click listener is set once in the
        // constructor but must open the viewer at the current item.
        holder.position = position;
        GlideUtil.showImg(mActivity, mData.get(position), holder.image);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.image)
        ImageView image;
        int position;

        /**
         * Width and height are both set to the computed size, so each thumbnail is a square.
         */
        public ViewHolder(View itemView, int width) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            LinearLayout.LayoutParams params =
                    (LinearLayout.LayoutParams) image.getLayoutParams();
            params.width = width;
            params.height = width;
            image.setLayoutParams(params);
            image.setOnClickListener(v -> {
                // One location entry per image, each with that image's screen rectangle and size;
                // an image scrolled out of the grid takes the tapped view's.
                List<LocationBean> boundleList = new ArrayList<>();
                for (int i = 0; i < mData.size(); i++) {
                    LocationBean locationBean = new LocationBean();
                    int[] location = new int[2];
                    ViewHolder shown = (ViewHolder) ((RecyclerView) itemView.getParent()).findViewHolderForAdapterPosition(i);
                    ImageView view = shown != null ? shown.image : image;
                    view.getLocationOnScreen(location);
                    locationBean.setLocationX(location[0]);
                    locationBean.setLocationY(location[1]);
                    locationBean.setWidth(view.getWidth());
                    locationBean.setHeight(view.getHeight());
                    boundleList.add(locationBean);
                }
                Intent intent = new Intent(mActivity, Photo.class);
                intent.putExtra("images", (ArrayList) mData);
                intent.putExtra("position", position);
                Bundle bundle = new Bundle();
                bundle.putSerializable("locationlist", (Serializable) boundleList);
                intent.putExtras(bundle);
                mActivity.startActivity(intent);
            });
        }
    }
}
