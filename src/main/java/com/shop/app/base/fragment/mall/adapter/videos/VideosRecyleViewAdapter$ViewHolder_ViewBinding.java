/*
 * Binds the video holder's cover image, name and play button by id under source, and unbind clears
 * them and the target. The play button is looked up as a RelativeLayout and the cover as a
 * RoundImageView, so the layout must match.
 */
package com.shop.app.base.fragment.mall.adapter.videos;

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
public class VideosRecyleViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VideosRecyleViewAdapter.ViewHolder target;

  public VideosRecyleViewAdapter$ViewHolder_ViewBinding(VideosRecyleViewAdapter.ViewHolder target, View source) {
    this.target = target;

    // The lookup throws naming 'mVideoImg' when the id is missing or the view has the wrong type.
    target.mVideoImg = Utils.findRequiredViewAsType(source, R.id.mVideoImg, "field 'mVideoImg'", RoundImageView.class);
    target.mVideoName = Utils.findRequiredViewAsType(source, R.id.mVideoName, "field 'mVideoName'", TextView.class);
    target.mPlayBtn = Utils.findRequiredViewAsType(source, R.id.mPlayBtn, "field 'mPlayBtn'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    VideosRecyleViewAdapter.ViewHolder target = this.target;
    // Only the first unbind passes, because target is set to null right after.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoImg = null;
    target.mVideoName = null;
    target.mPlayBtn = null;
  }
}
