package common.app.base.view.bannervew;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import common.app.base.fragment.mall.model.AdvertEntity;
import common.app.base.view.bannervew.mybanner.VideoImageBanner;

import java.util.ArrayList;
import java.util.List;

/**
 * A swipeable banner of pictures (and videos) with a "1/3" counter. A tap on a page goes to the
 * listener given with the pages.
 */
public class ImageVideoBannerView extends FrameLayout {
    private final ViewPager mPager;
    private final TextView mCounter;
    private ImageCycleViewListener mListener;

    /** Hears taps on a page: its position and its view. */
    public interface ImageCycleViewListener {
        void onImageClick(int position, View imageView);
    }

    public ImageVideoBannerView(Context context) {
        this(context, null);
    }

    public ImageVideoBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPager = new ViewPager(context);
        mPager.setId(View.generateViewId());
        addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mCounter = new TextView(context);
        mCounter.setTextColor(Color.WHITE);
        mCounter.setBackgroundColor(0x66000000);
        int pad = (int) (6 * getResources().getDisplayMetrics().density);
        mCounter.setPadding(pad, 0, pad, 0);
        addView(mCounter, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showCounter(position);
            }
        });
    }

    /**
     * Shows the pages of banner (made from the adverts' pictures when null); a tap on one goes to
     * listener (may be null).
     */
    public void setImageResources(List<AdvertEntity> adverts, VideoImageBanner banner, ImageCycleViewListener listener) {
        mListener = listener;
        if (banner == null) {
            List<String> images = new ArrayList<>();
            for (AdvertEntity advert : adverts) {
                images.add(advert.getImage());
            }
            banner = new VideoImageBanner(getContext(), this, adverts, new String[]{}, images);
        }
        mPager.setAdapter(banner);
        showCounter(0);
    }

    /** Called by the pages when tapped. */
    public void onPageClick(int position, View view) {
        if (mListener != null) {
            mListener.onImageClick(position, view);
        }
    }

    private void showCounter(int position) {
        int count = mPager.getAdapter() == null ? 0 : mPager.getAdapter().getCount();
        mCounter.setText(count == 0 ? "" : (position + 1) + "/" + count);
    }
}
