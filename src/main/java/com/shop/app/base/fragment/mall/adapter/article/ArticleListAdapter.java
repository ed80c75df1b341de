/*
 * Fills a list with article rows and opens each article's web page on tap. getView reuses a
 * recycled row through the ViewHolder stored in its tag. It copies the image, publish date, read
 * count and title from the bean and attaches a fresh click listener bound to that position's bean.
 * The click builds the article URL from the site base, the article id and a device value taken
 * from the logged-in account.
 */
package com.shop.app.base.fragment.mall.adapter.article;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.shop.app.R;
import com.shop.app.base.fragment.mall.adapter.bean.FdArticleBean;

import common.app.AppApplication;
import common.app.base.model.http.config.HttpMethods;
import common.app.base.view.RoundImageView;
import common.app.lg4e.entity.Account;
import common.app.my.Web;
import common.app.utils.GlideUtil;
import common.app.utils.TimeUtil;

import java.util.List;

public class ArticleListAdapter extends BaseAdapter {

    static class ViewHolder {
        @BindView(R.id.mImage)
        RoundImageView mImage;
        @BindView(R.id.mTitle)
        TextView mTitle;
        @BindView(R.id.mReadCount)
        TextView mReadCount;
        @BindView(R.id.mPublishTime)
        TextView mPublishTime;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        @BindView(R.id.rtlayout_article)
        RelativeLayout rtlayout_article;
    }

    /**
     * Held by reference; getCount and getView read it directly, so changes to the caller's list
     * appear once the adapter is told to refresh.
     */
    private List<FdArticleBean.ArticleBean> mDatas;

    private Context mContext;

    /**
     * Starts as app and is overwritten by the account's access token on a click that finds one;
     * being a field, the last token set stays for later clicks.
     */
    private String device = "app";

    public ArticleListAdapter(Context context, List<FdArticleBean.ArticleBean> mDatas) {
        mContext = context;
        this.mDatas = mDatas;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final ViewHolder holder;

        // Inflates and tags a new row only when no recycled view is offered; otherwise the holder
        // is taken back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.article_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final FdArticleBean.ArticleBean bean = mDatas.get(position);
        // A null image becomes an empty string before it reaches Glide.
        String imgurl =bean.getImage()==null?"":bean.getImage();
        if (bean != null) {
            if (imgurl != null) {
                GlideUtil.showImg(mContext, imgurl, holder.mImage);
            }

            // The timestamp is treated as seconds and scaled to milliseconds, so 1500 becomes
            // 1500000.
            holder.mPublishTime.setText(TimeUtil.getYYYYMMdd(bean.getU_time() * 1000));
            holder.mReadCount.setText(bean.getLook_num() + mContext.getString(R.string.shop_string_0));
            holder.mTitle.setText(bean.getTitle());
        }
        holder.rtlayout_article.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // 拼接webviwew URL;
                Account account= AppApplication.getInstance().getAccount();
                if(account!=null&&!TextUtils.isEmpty(account.getAccessToken())){
                    device = account.getAccessToken();
                }
                Intent intent = new Intent(mContext, Web.class);
                // Needed because mContext may not be an Activity, and starting an activity from
                // another context requires a new task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("title", mContext.getString(R.string.shop_string_1));
                // Without a token, article id 42 gives BASE_SITE followed by
                // /wap/#/crowdfund/article/detail/42?device=app.
                intent.putExtra("url", HttpMethods.BASE_SITE+ "/wap/#/crowdfund/article/detail/" + bean.getArticle_id() + "?device="
                        + device);
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }
}
