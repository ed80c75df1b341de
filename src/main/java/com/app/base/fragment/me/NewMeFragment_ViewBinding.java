/*
 * Wires the views of a fragment's layout into its fields and routes clicks on many of them to its
 * single onViewClicked method. The constructor looks up each view in the source hierarchy, stores
 * it on the target and, for clickable views, keeps its own reference and sets a debouncing
 * listener. unbind undoes this: it nulls the target's view fields, then detaches and drops every
 * listener this object set, so views no longer hold the fragment through those listeners. The
 * constructor must run once before unbind, and unbind may run only once.
 */
package com.app.base.fragment.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.R;

import common.app.my.view.CircularImage;

/**
 * Holds the binding for one fragment instance between construction and unbind; a fresh instance is
 * needed for each new view hierarchy.
 */
public class NewMeFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first thing in unbind, so a null value marks an
   * already-released binding.
   */
  private NewMeFragment target;

  /**
   * Each of these keeps the view that received a click listener, so unbind can remove exactly that
   * listener even for views the fragment has no field for.
   */
  private View marqueeViewClickable;
  private View signbtnClickable;
  private View userSettingView;
  private View btnOutView;
  private View userinfoLinView;
  private View shoucangLinearLayoutView;
  private View shoucangLinearLayout1View;
  private View zujiLinearLayoutView;
  private View daifukuanView;
  private View daifahuoView;
  private View daishouhuoView;
  private View daipingjiaView;
  private View shouhouView;
  private View walletView;
  private View gouwucheView;
  private View kuaisumaidanView;
  private View xianxiadingdanView;
  private View allOrderView;

  /**
   * Every lookup is "required": if an id is missing from source, or a view has the wrong class,
   * the library throws and names the quoted field or method in its message, so a layout change
   * breaks loudly here rather than leaving a null field.
   */
  public NewMeFragment_ViewBinding(final NewMeFragment target, View source) {
    this.target = target;

    target.topView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'topView'", ImageView.class);
    target.imgHeadLogo = Utils.findRequiredViewAsType(source, R.id.img_head_logo, "field 'imgHeadLogo'", CircularImage.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.rankTextView = Utils.findRequiredViewAsType(source, R.id.rankTextView, "field 'rankTextView'", TextView.class);
    target.bianhao = Utils.findRequiredViewAsType(source, R.id.bianhao, "field 'bianhao'", TextView.class);
    target.soucangnumTextView = Utils.findRequiredViewAsType(source, R.id.soucangnumTextView, "field 'soucangnumTextView'", TextView.class);
    target.guanzhunumTextView = Utils.findRequiredViewAsType(source, R.id.guanzhunumTextView, "field 'guanzhunumTextView'", TextView.class);
    target.zujinumTextView = Utils.findRequiredViewAsType(source, R.id.zujinumTextView, "field 'zujinumTextView'", TextView.class);
    // These five count labels are looked up by id and cast to TextView like the fields above; a
    // layout that uses a different widget class for any of them fails at this point.
    target.mWaitPayCount = Utils.findRequiredViewAsType(source, R.id.wait_pay_count, "field 'mWaitPayCount'", TextView.class);
    target.mWaitSendCount = Utils.findRequiredViewAsType(source, R.id.wait_send_count, "field 'mWaitSendCount'", TextView.class);
    target.mWaitGetCount = Utils.findRequiredViewAsType(source, R.id.wait_get_count, "field 'mWaitGetCount'", TextView.class);
    target.mWaitRateCount = Utils.findRequiredViewAsType(source, R.id.wait_rate_count, "field 'mWaitRateCount'", TextView.class);
    target.mShouhouCount = Utils.findRequiredViewAsType(source, R.id.shouhou_count, "field 'mShouhouCount'", TextView.class);
    // Reused for each clickable view so the same local can be cast into a field, stored for
    // unbind, and given a listener in turn.
    View view;
    view = Utils.findRequiredView(source, R.id.marquee_view, "field 'marqueeView' and method 'onViewClicked'");
    // The view is looked up once and then cast separately, because the same object serves both as
    // a field on the fragment and as a click source.
    target.marqueeView = Utils.castView(view, R.id.marquee_view, "field 'marqueeView'", ViewFlipper.class);
    // Stored as the plain View rather than the cast field, so unbind still reaches it after the
    // fragment's marqueeView field has been nulled.
    marqueeViewClickable = view;
    // The debouncing listener drops a click that arrives while an earlier debounced click is still
    // within the same main-thread frame, so a double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All click sources share this one handler; the fragment must tell them apart by the
        // clicked view's id, so p0 is passed through unchanged.
        target.onViewClicked(p0);
      }
    });
    // Same pattern as marqueeView: one lookup feeds both the signbtn field and the click wiring.
    view = Utils.findRequiredView(source, R.id.signbtn, "field 'signbtn' and method 'onViewClicked'");
    target.signbtn = Utils.castView(view, R.id.signbtn, "field 'signbtn'", ImageView.class);
    signbtnClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list views are only bound here; their adapters and layout managers are not set in this
    // class and must be supplied by the fragment after binding.
    target.walletList = Utils.findRequiredViewAsType(source, R.id.wallet_list, "field 'walletList'", RecyclerView.class);
    target.meMenu = Utils.findRequiredViewAsType(source, R.id.me_menu, "field 'meMenu'", RecyclerView.class);
    target.meTool = Utils.findRequiredViewAsType(source, R.id.me_tool, "field 'meTool'", RecyclerView.class);
    target.meBusiness = Utils.findRequiredViewAsType(source, R.id.me_buiness, "field 'meBusiness'", RecyclerView.class);
    target.meService = Utils.findRequiredViewAsType(source, R.id.me_service, "field 'meService'", RecyclerView.class);
    target.meEduCentre = Utils.findRequiredViewAsType(source, R.id.me_jiaoyu, "field 'meEduCentre'", RecyclerView.class);
    // Bound as a plain View with no cast, so any widget class in the layout is accepted under this
    // id.
    target.jiaoyu = Utils.findRequiredView(source, R.id.jiaoyu, "field 'jiaoyu'");
    target.jiazhi = Utils.findRequiredViewAsType(source, R.id.jiazhi, "field 'jiazhi'", TextView.class);
    target.hehuoren = Utils.findRequiredViewAsType(source, R.id.hehuoren, "field 'hehuoren'", TextView.class);
    target.tvDaiLiQuYu = Utils.findRequiredViewAsType(source, R.id.tvDaiLiQuYu, "field 'tvDaiLiQuYu'", TextView.class);
    target.vhehuoren = Utils.findRequiredViewAsType(source, R.id.vhehuoren, "field 'vhehuoren'", TextView.class);
    target.fenxiaoshang = Utils.findRequiredViewAsType(source, R.id.fenxiaoshang, "field 'fenxiaoshang'", TextView.class);
    target.shangjia = Utils.findRequiredViewAsType(source, R.id.shangjia, "field 'shangjia'", TextView.class);
    // The rank row and the five star images below are bound separately, so the fragment can toggle
    // each star on its own.
    target.rank_lin = Utils.findRequiredViewAsType(source, R.id.rank_lin, "field 'rank_lin'", LinearLayout.class);
    target.start1 = Utils.findRequiredViewAsType(source, R.id.start1, "field 'start1'", ImageView.class);
    target.start2 = Utils.findRequiredViewAsType(source, R.id.start2, "field 'start2'", ImageView.class);
    target.start3 = Utils.findRequiredViewAsType(source, R.id.start3, "field 'start3'", ImageView.class);
    target.start4 = Utils.findRequiredViewAsType(source, R.id.start4, "field 'start4'", ImageView.class);
    target.start5 = Utils.findRequiredViewAsType(source, R.id.start5, "field 'start5'", ImageView.class);
    target.openVip = Utils.findRequiredViewAsType(source, R.id.open_vip, "field 'openVip'", ImageView.class);
    target.buyVip = Utils.findRequiredViewAsType(source, R.id.buy_vip, "field 'buyVip'", TextView.class);
    // Like jiaoyu, these two accept any view type because no class is checked.
    target.buyProduct = Utils.findRequiredView(source, R.id.buy_product, "field 'buyProduct'");
    target.newXiaofeizhi = Utils.findRequiredView(source, R.id.new_xiaofeizhi, "field 'newXiaofeizhi'");
    // From here on the views are click-only: the description names only the method, and no field
    // on the fragment receives them.
    view = Utils.findRequiredView(source, R.id.user_setting, "method 'onViewClicked'");
    userSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each click-only view repeats the same three steps; adding a new one needs a matching field
    // here and a matching release in unbind, or unbind leaves its listener in place.
    view = Utils.findRequiredView(source, R.id.btnOut, "method 'onViewClicked'");
    btnOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.userinfo_lin, "method 'onViewClicked'");
    userinfoLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shoucangLinearLayout, "method 'onViewClicked'");
    shoucangLinearLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shoucangLinearLayout1, "method 'onViewClicked'");
    shoucangLinearLayout1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zujiLinearLayout, "method 'onViewClicked'");
    zujiLinearLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These order-state entries all feed the same onViewClicked, which is why every one must keep
    // a distinct id in the layout.
    view = Utils.findRequiredView(source, R.id.daifukuan, "method 'onViewClicked'");
    daifukuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.daifahuo, "method 'onViewClicked'");
    daifahuoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.daishouhuo, "method 'onViewClicked'");
    daishouhuoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.daipingjia, "method 'onViewClicked'");
    daipingjiaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shouhou, "method 'onViewClicked'");
    shouhouView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The wallet entry is a click target only; the wallet RecyclerView bound earlier is a separate
    // view with its own id.
    view = Utils.findRequiredView(source, R.id.wallet, "method 'onViewClicked'");
    walletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gouwuche, "method 'onViewClicked'");
    gouwucheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.kuaisumaidan, "method 'onViewClicked'");
    kuaisumaidanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xianxiadingdan, "method 'onViewClicked'");
    xianxiadingdanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last click-only view; unbind releases the views in the same order they are wired here.
    view = Utils.findRequiredView(source, R.id.all_order, "method 'onViewClicked'");
    allOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied into a local so the field can be nulled before the fragment's fields are cleared.
    NewMeFragment target = this.target;
    // A second unbind call finds the field already null and fails here, before any listener
    // reference is touched a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this first means that even if a later step threw, the binding would still count as
    // released.
    this.target = null;

    // Nulling the fragment's view fields lets the old hierarchy be collected while the fragment
    // itself lives on, for example when its view is destroyed and recreated.
    target.topView = null;
    target.imgHeadLogo = null;
    target.name = null;
    target.rankTextView = null;
    target.bianhao = null;
    target.soucangnumTextView = null;
    target.guanzhunumTextView = null;
    target.zujinumTextView = null;
    target.mWaitPayCount = null;
    target.mWaitSendCount = null;
    target.mWaitGetCount = null;
    target.mWaitRateCount = null;
    target.mShouhouCount = null;
    target.marqueeView = null;
    target.signbtn = null;
    target.walletList = null;
    target.meMenu = null;
    target.meTool = null;
    target.meBusiness = null;
    target.meService = null;
    target.meEduCentre = null;
    target.jiaoyu = null;
    target.jiazhi = null;
    target.hehuoren = null;
    target.tvDaiLiQuYu = null;
    target.vhehuoren = null;
    target.fenxiaoshang = null;
    target.shangjia = null;
    target.rank_lin = null;
    target.start1 = null;
    target.start2 = null;
    target.start3 = null;
    target.start4 = null;
    target.start5 = null;
    target.openVip = null;
    target.buyVip = null;
    target.buyProduct = null;
    target.newXiaofeizhi = null;

    // Removing each listener is needed because the anonymous listeners capture the fragment; a
    // view that outlived the binding would otherwise keep the fragment reachable.
    marqueeViewClickable.setOnClickListener(null);
    marqueeViewClickable = null;
    signbtnClickable.setOnClickListener(null);
    signbtnClickable = null;
    // Click-only views have no fragment field to clear, so this stored reference is the only
    // handle for removing their listeners.
    userSettingView.setOnClickListener(null);
    userSettingView = null;
    btnOutView.setOnClickListener(null);
    btnOutView = null;
    userinfoLinView.setOnClickListener(null);
    userinfoLinView = null;
    shoucangLinearLayoutView.setOnClickListener(null);
    shoucangLinearLayoutView = null;
    shoucangLinearLayout1View.setOnClickListener(null);
    shoucangLinearLayout1View = null;
    zujiLinearLayoutView.setOnClickListener(null);
    zujiLinearLayoutView = null;
    daifukuanView.setOnClickListener(null);
    daifukuanView = null;
    daifahuoView.setOnClickListener(null);
    daifahuoView = null;
    daishouhuoView.setOnClickListener(null);
    daishouhuoView = null;
    daipingjiaView.setOnClickListener(null);
    daipingjiaView = null;
    shouhouView.setOnClickListener(null);
    shouhouView = null;
    walletView.setOnClickListener(null);
    walletView = null;
    gouwucheView.setOnClickListener(null);
    gouwucheView = null;
    kuaisumaidanView.setOnClickListener(null);
    kuaisumaidanView = null;
    xianxiadingdanView.setOnClickListener(null);
    xianxiadingdanView = null;
    // After this line the binding holds no views and no target, and it cannot be reused for a new
    // view hierarchy.
    allOrderView.setOnClickListener(null);
    allOrderView = null;
  }
}
