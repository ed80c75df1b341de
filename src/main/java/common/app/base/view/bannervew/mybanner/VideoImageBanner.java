/*
 * Supplies ViewPager pages for an ImageVideoBannerView. Video URLs come first and image URLs after
 * them, so a position below the video count picks a video and any later position an image. Each
 * page is built on demand, and taps go back to the banner view with the page's combined position.
 * The page view itself serves as the pager's key object.
 */
package common.app.base.view.bannervew.mybanner;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import common.app.base.fragment.mall.model.AdvertEntity;
import common.app.base.view.bannervew.ImageVideoBannerView;
import common.app.utils.GlideUtil;

import java.util.List;

/**
 * The pages of an ImageVideoBannerView: first one video page per video URL, then one picture per
 * image URL.
 */
public class VideoImageBanner extends PagerAdapter {
    private final Context mContext;
    private final ImageVideoBannerView mBannerView;
    private final String[] mVideoUrls;
    private final List<String> mImageUrls;

    public VideoImageBanner(Context context, ImageVideoBannerView bannerView, List<AdvertEntity> adverts,
                            String[] videoUrls, List<String> imageUrls) {
        mContext = context;
        mBannerView = bannerView;
        mVideoUrls = videoUrls;
        mImageUrls = imageUrls;
    }

    @Override
    public int getCount() {
        // Example: 1 video and 3 images give 4 pages.
        return mVideoUrls.length + mImageUrls.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View page;
        if (position < mVideoUrls.length) {
            VideoView video = new VideoView(mContext);
            video.setVideoURI(Uri.parse(GlideUtil.getHttpUrl(mVideoUrls[position])));
            page = video;
        } else {
            ImageView image = new ImageView(mContext);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The image index is the position minus the video count: with 1 video, position 2
            // shows mImageUrls entry 1.
            GlideUtil.showImg(mContext, mImageUrls.get(position - mVideoUrls.length), image);
            page = image;
        }
        // position here counts videos and images together, and that combined number is what the
        // listener receives.
        page.setOnClickListener(v -> mBannerView.onPageClick(position, v));
        container.addView(page, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself, so identity comparison is enough.
        return view == object;
    }
}
