/*
 * Connects the views of the group detail layout to fields of GDetialFragment and later releases
 * them, in the ButterKnife pattern. The constructor looks up each view by resource id in the
 * source view and assigns it to the matching field; unbind sets the same fields back to null.
 * Every lookup is required, so a layout missing any of these ids makes construction throw, and the
 * quoted field description in the message names the field that failed. The fragment is held only
 * between construction and unbind, and unbind works once.
 */
package messager.app.im.ui.fragment.detial.group;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import common.app.base.view.RoundImageView;
import common.app.base.view.SlideSwitchButton;
import common.app.base.view.TopBackBar;
import common.app.base.view.XGridView;

import messager.app.R;

public class GDetialFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind treats a null value here as a second call.
     */
    private GDetialFragment target;

    /**
     * Lookups run top to bottom. The first missing id stops binding, leaving earlier fields
     * assigned and later ones untouched.
     */
    public GDetialFragment_ViewBinding(GDetialFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType also casts to the given class, so a view of another type under
        // this id fails here instead of at first use.
        target.mGdetialTopbar = Utils.findRequiredViewAsType(source, R.id.gdetial_topbar, "field 'mGdetialTopbar'", TopBackBar.class);
        target.mGroupPerson = Utils.findRequiredViewAsType(source, R.id.group_person, "field 'mGroupPerson'", XGridView.class);
        target.mGroupInfo = Utils.findRequiredViewAsType(source, R.id.group_info, "field 'mGroupInfo'", TextView.class);
        target.mGdetialIco = Utils.findRequiredViewAsType(source, R.id.gdetial_ico, "field 'mGdetialIco'", TextView.class);
        target.mGdetialInvite = Utils.findRequiredViewAsType(source, R.id.gdetial_invite, "field 'mGdetialInvite'", TextView.class);
        target.mGdetialInviteTips = Utils.findRequiredViewAsType(source, R.id.gdetial_invite_tips, "field 'mGdetialInviteTips'", TextView.class);
        target.mGdetialName = Utils.findRequiredViewAsType(source, R.id.gdetial_name, "field 'mGdetialName'", TextView.class);
        target.mGdetialNameTips = Utils.findRequiredViewAsType(source, R.id.gdetial_name_tips, "field 'mGdetialNameTips'", TextView.class);
        target.mGdetialClear = Utils.findRequiredViewAsType(source, R.id.gdetial_clear, "field 'mGdetialClear'", TextView.class);
        target.mGdetialDisturbing = Utils.findRequiredViewAsType(source, R.id.gdetial_disturbing, "field 'mGdetialDisturbing'", TextView.class);
        target.mDetialDisturbingSlide = Utils.findRequiredViewAsType(source, R.id.gdetial_disturbing_slide, "field 'mDetialDisturbingSlide'", SlideSwitchButton.class);
        target.mGroupDismiss = Utils.findRequiredViewAsType(source, R.id.group_dismiss, "field 'mGroupDismiss'", Button.class);
        // Divider lines use plain findRequiredView, which returns a View without casting it to a
        // subclass.
        target.mGdetialInviteLine = Utils.findRequiredView(source, R.id.gdetial_invite_line, "field 'mGdetialInviteLine'");
        target.mGdetialParent = Utils.findRequiredViewAsType(source, R.id.gdetial_parent, "field 'mGdetialParent'", ScrollView.class);
        target.mGroupIco = Utils.findRequiredViewAsType(source, R.id.group_ico, "field 'mGroupIco'", RoundImageView.class);
        target.ll_shequnquan = Utils.findRequiredViewAsType(source, R.id.ll_shequnquan, "field 'll_shequnquan'", LinearLayout.class);
        target.mLlGroupName = Utils.findRequiredViewAsType(source, R.id.ll_group_name, "field 'mLlGroupName'", LinearLayout.class);
        target.mGdetialShieldSlide = Utils.findRequiredViewAsType(source, R.id.gdetial_shield_slide, "field 'mGdetialShieldSlide'", SlideSwitchButton.class);
        target.mGdetialInviteQr = Utils.findRequiredViewAsType(source, R.id.gdetial_invite_qr, "field 'mGdetialInviteQr'", TextView.class);
        target.mGdetialDisturbingLine = Utils.findRequiredView(source, R.id.gdetial_disturbing_line, "field 'mGdetialDisturbingLine'");
        target.mGdetialShield = Utils.findRequiredViewAsType(source, R.id.gdetial_shield, "field 'mGdetialShield'", TextView.class);
        target.mGroupIcoP = Utils.findRequiredViewAsType(source, R.id.group_ico_p, "field 'mGroupIcoP'", RelativeLayout.class);
        target.mLlSelfNickname = Utils.findRequiredViewAsType(source, R.id.ll_self_nickname, "field 'mLlSelfNickname'", LinearLayout.class);
        target.mGdetialSelfnicknameTips = Utils.findRequiredViewAsType(source, R.id.gdetial_selfnickname_tips, "field 'mGdetialSelfnicknameTips'", TextView.class);
        target.mManagerMore = Utils.findRequiredViewAsType(source, R.id.manager_more, "field 'mManagerMore'", TextView.class);
        target.mGroupManagerLine = Utils.findRequiredView(source, R.id.ll_group_manager_line, "field 'mGroupManagerLine'");
        target.mAuthSeeLayout = Utils.findRequiredViewAsType(source, R.id.auth_see_layout, "field 'mAuthSeeLayout'", RelativeLayout.class);
        target.mAuthSeeSet = Utils.findRequiredViewAsType(source, R.id.auth_see_set, "field 'mAuthSeeSet'", TextView.class);
        target.mAuthSeeSlide = Utils.findRequiredViewAsType(source, R.id.auth_see_slide, "field 'mAuthSeeSlide'", SlideSwitchButton.class);
        target.mAuthSeeLine = Utils.findRequiredView(source, R.id.auth_see_line, "field 'mAuthSeeLine'");
        target.mQunguanli = Utils.findRequiredViewAsType(source, R.id.gdetial_qunguanli, "field 'mQunguanli'", LinearLayout.class);
        target.lAllJinYan = Utils.findRequiredViewAsType(source, R.id.lAllJinYan, "field 'lAllJinYan'", LinearLayout.class);
        target.slbJinYan = Utils.findRequiredViewAsType(source, R.id.slbJinYan, "field 'slbJinYan'", SlideSwitchButton.class);
        // Bound from id LGeBieJinYan and cast to LinearLayout, so code using this field must treat
        // it as a layout, whatever its prefix suggests.
        target.tvGeBieJinYan = Utils.findRequiredViewAsType(source, R.id.LGeBieJinYan, "field 'tvGeBieJinYan'", LinearLayout.class);
        target.qungonggao = Utils.findRequiredViewAsType(source, R.id.gdetial_qungonggao, "field 'qungonggao'", RelativeLayout.class);
        // Last lookup. Binding another view means adding a line here and a matching null
        // assignment in unbind.
        target.tv_qungonggao = Utils.findRequiredViewAsType(source, R.id.tv_qungonggao, "field 'tv_qungonggao'", TextView.class);
    }

    @Override
    public void unbind() {
        GDetialFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Must list the same fields as the constructor; a field bound there but left out here
        // keeps its view after unbind.
        target.mGdetialTopbar = null;
        target.mGroupPerson = null;
        target.mGroupInfo = null;
        target.mGdetialIco = null;
        target.mGdetialInvite = null;
        target.mGdetialInviteTips = null;
        target.mGdetialName = null;
        target.mGdetialNameTips = null;
        target.mGdetialClear = null;
        target.mGdetialDisturbing = null;
        target.mDetialDisturbingSlide = null;
        target.mGroupDismiss = null;
        target.mGdetialInviteLine = null;
        target.mGdetialParent = null;
        target.mGroupIco = null;
        target.ll_shequnquan = null;
        target.mLlGroupName = null;
        target.mGdetialShieldSlide = null;
        target.mGdetialInviteQr = null;
        target.mGdetialDisturbingLine = null;
        target.mGdetialShield = null;
        target.mGroupIcoP = null;
        target.mLlSelfNickname = null;
        target.mGdetialSelfnicknameTips = null;
        target.mManagerMore = null;
        target.mGroupManagerLine = null;
        target.mAuthSeeLayout = null;
        target.mAuthSeeSet = null;
        target.mAuthSeeSlide = null;
        target.mAuthSeeLine = null;
        target.mQunguanli = null;
        target.lAllJinYan = null;
        target.slbJinYan = null;
        target.tvGeBieJinYan = null;
        target.qungonggao = null;
        target.tv_qungonggao = null;
    }
}
