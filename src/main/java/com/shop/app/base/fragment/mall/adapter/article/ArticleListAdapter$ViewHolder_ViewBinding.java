/*
 * Sets the article holder's image, title, read count, publish time and rtlayout_article fields
 * from views found by id under source. unbind nulls all five and the target, so the binding can be
 * used only once.
 */
package com.shop.app.base.fragment.mall.adapter.article;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import common.app.base.view.RoundImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.shop.app.R;

/**
 * Binds the holder's views by id (hand-written in the form of the generated bindings).
 */
public class ArticleListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ArticleListAdapter.ViewHolder target;

  public ArticleListAdapter$ViewHolder_ViewBinding(ArticleListAdapter.ViewHolder target, View source) {
    this.target = target;

    // The lookup throws naming 'mImage' unless mImage is a RoundImageView.
    target.mImage = Utils.findRequiredViewAsType(source, R.id.mImage, "field 'mImage'", RoundImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", TextView.class);
    target.mReadCount = Utils.findRequiredViewAsType(source, R.id.mReadCount, "field 'mReadCount'", TextView.class);
    target.mPublishTime = Utils.findRequiredViewAsType(source, R.id.mPublishTime, "field 'mPublishTime'", TextView.class);
    // rtlayout_article must be a RelativeLayout.
    target.rtlayout_article = Utils.findRequiredViewAsType(source, R.id.rtlayout_article, "field 'rtlayout_article'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ArticleListAdapter.ViewHolder target = this.target;
    // Reached with a null target only when unbind was already called, and then it throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImage = null;
    target.mTitle = null;
    target.mReadCount = null;
    target.mPublishTime = null;
    target.rtlayout_article = null;
  }
}
