/*
 * Screen of one group's details, hosted in ContainerActivity with the group id as its parameter.
 * initViews asks the presenter for membership, and the answer comes through one of the two
 * showGroupInfo overloads. The member overload sets mIsMember, stores mImGroup, shows the settings
 * and loads the members; the other shows only the head and turns the bottom button into join.
 * Click handlers read mImGroup, so they need the member overload to have run first; most of them
 * pass changes to the presenter, whose results return through the view callbacks below. Owner and
 * manager rights are computed locally from the group's owner and comma-separated managers against
 * the current account id.
 */
package messager.app.im.ui.fragment.detial.group;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.ButterKnife;

import common.app.base.base.BaseFragment;
import common.app.base.base.ContainerActivity;
import common.app.base.view.RoundImageView;
import common.app.base.view.SlideSwitchButton;
import common.app.base.view.TopBackBar;
import common.app.base.view.XGridView;
import common.app.im.base.NextSubscriber;
import common.app.im.model.entity.GroupMember;
import common.app.im.model.entity.ImGroup;
import common.app.im.model.entity.ImGroupUnDao;
import common.app.mall.util.ToastUtil;
import common.app.utils.GlideUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import messager.app.R;
import messager.app.im.model.ImDataRepository;
import messager.app.im.ui.dialog.edit.EditDialogFragment;

/**
 * Group details, opened with the group id: info, members, my nickname in the group, blocked and
 * do-not-disturb switches, and for the owner and managers rename, icon, notice, invite mode,
 * member-info visibility and mute all; exit (destroy for the owner). Someone not in the group
 * sees its info and may join.
 */
public class GDetialFragment extends BaseFragment<GDetialContract.Presenter> implements GDetialContract.View {
    /**
     * Request code that onActivityResult checks when the image picker returns.
     */
    private static final int REQUEST_ICON = 101;

    /**
     * These views are filled by the binding made in onCreateView and are usable from initViews on.
     */
    TopBackBar mGdetialTopbar;
    XGridView mGroupPerson;
    TextView mGroupInfo, mGdetialIco, mGdetialInvite, mGdetialInviteTips, mGdetialName, mGdetialNameTips,
            mGdetialClear, mGdetialDisturbing, mGdetialInviteQr, mGdetialShield, mGdetialSelfnicknameTips,
            mManagerMore, mAuthSeeSet, tv_qungonggao;
    LinearLayout ll_shequnquan, mLlGroupName, mLlSelfNickname, mQunguanli, lAllJinYan, tvGeBieJinYan;
    RelativeLayout mGroupIcoP, mAuthSeeLayout, qungonggao;
    SlideSwitchButton mDetialDisturbingSlide, mGdetialShieldSlide, mAuthSeeSlide, slbJinYan;
    View mGdetialInviteLine, mGdetialDisturbingLine, mGroupManagerLine, mAuthSeeLine;
    Button mGroupDismiss;
    ScrollView mGdetialParent;
    RoundImageView mGroupIco;

    /**
     * Container of the member-only settings; the two showGroupInfo overloads show or hide it.
     */
    private View mSettings;
    private String mGroupId;
    private ImGroup mImGroup;
    /**
     * False until the member overload of showGroupInfo runs; it decides whether the bottom button
     * joins the group or leaves it.
     */
    private boolean mIsMember;
    /**
     * Backing list of mMemberAdapter, replaced in place by loadMembers.
     */
    private final List<GroupMember> mMembers = new ArrayList<>();
    private final MemberAdapter mMemberAdapter = new MemberAdapter();
    /**
     * The pending member load, kept so that a newer load or onDestroyView can dispose it.
     */
    private NextSubscriber<List<GroupMember>> mMemberLoad;

    /**
     * Builds a ContainerActivity intent hosting this fragment; the id arrives as mParamData in
     * initViews.
     */
    public static Intent getIntent(Context context, String groupId) {
        Intent intent = ContainerActivity.getIntent(context, GDetialFragment.class.getName());
        intent.putExtra(ContainerActivity.KEY_PARAM, groupId);
        return intent;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_gdetial, container, false);
        mUnbinder = ButterKnife.bind(this, v);
        mSettings = v.findViewById(R.id.gdetial_settings);
        return v;
    }

    @Override
    protected boolean isNeedLogin() {
        return true;
    }

    @Override
    protected void initViews() {
        // mParamData holds the extra that getIntent put in.
        mGroupId = (String) mParamData;
        mGroupPerson.setAdapter(mMemberAdapter);
        new GDetialPresenter(this);
        // Starts the membership check; addSuccess calls it again after joining so the screen
        // refreshes.
        mPresenter.isAdd(mGroupId);
    }

    @Override
    protected void initEvents() {
        // The owner and managers pass 1 to updateGroupName and everyone else 0; the current name
        // is the dialog's starting text.
        mLlGroupName.setOnClickListener(v -> edit(R.string.im_group_name, mImGroup.getGroupName(),
                text -> mPresenter.updateGroupName(canManage() ? 1 : 0, text, mImGroup)));
        // Any member may change their own nickname in the group.
        mLlSelfNickname.setOnClickListener(v -> edit(R.string.im_group_self_nickname, mImGroup.getNickName(),
                text -> mPresenter.updateNickName4Group(mGroupId, text)));
        // Only the owner or a manager can edit the notice, and taps by others do nothing. The text
        // is set on mImGroup before the whole group is sent.
        qungonggao.setOnClickListener(v -> {
            if (canManage()) {
                edit(R.string.im_group_notice, mImGroup.getGroupDesc(), text -> {
                    mImGroup.setGroupDesc(text);
                    mPresenter.updateGroup(mImGroup);
                });
            }
        });
        mGroupIcoP.setOnClickListener(v -> {
            if (canManage()) {
                // Lets any app return an image; the result arrives in onActivityResult under
                // REQUEST_ICON.
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_ICON);
            }
        });
        mGdetialInvite.setOnClickListener(v -> new AlertDialog.Builder(mActivity)
                .setItems(R.array.im_invite_modes, (dialog, which) -> {
                    if (which == 0) {
                        mPresenter.groupfreeInvitate(mGroupId);
                    } else if (which == 1) {
                        mPresenter.groupMemberInvitate(mGroupId);
                    } else {
                        mPresenter.groupInvitateOwner(mGroupId);
                    }
                }).show());
        mDetialDisturbingSlide.setOnClickListener(v -> {
            if (mDetialDisturbingSlide.isChecked()) {
                mPresenter.disturbingGroup(mImGroup);
            } else {
                mPresenter.unDisturbingGroup(mImGroup);
            }
        });
        mGdetialShieldSlide.setOnClickListener(v -> {
            if (mGdetialShieldSlide.isChecked()) {
                mPresenter.blockGroupMessage(mImGroup);
            } else {
                mPresenter.unblockGroupMessage(mImGroup);
            }
        });
        // Auth-see is sent as 1 or 0; if the change is refused, setAuthSeeSuccess flips the switch
        // back.
        mAuthSeeSlide.setOnClickListener(v -> mPresenter.setAuthSee(mImGroup, mAuthSeeSlide.isChecked() ? 1 : 0));
        slbJinYan.setOnClickListener(v -> mPresenter.setAllJinYan(mImGroup, slbJinYan.isChecked()));
        mGdetialClear.setOnClickListener(v -> {
            // Clearing the local history goes straight to the repository, without the presenter,
            // and works for any viewer.
            ImDataRepository.getInstance().clearConversation(mGroupId);
            ToastUtil.showToast(R.string.im_group_cleared);
        });
        mGroupDismiss.setOnClickListener(v -> {
            // For a non-member the button joins, with 0 as the second argument, and leaves the
            // screen open.
            if (!mIsMember) {
                mPresenter.addGroup(mGroupId, 0);
                return;
            }
            if (isOwner()) {
                mPresenter.destroyGroup(mGroupId);
            } else {
                mPresenter.exitGroup(mGroupId);
            }
            // Leaving or destroying the group closes the screen at once, without waiting for the
            // presenter's answer.
            mActivity.finish();
        });
    }

    private interface TextCallback {
        void onText(String text);
    }

    private void edit(int title, String hint, TextCallback callback) {
        // A null current value is shown as an empty starting text; the callback runs only when the
        // dialog's OK is pressed.
        EditDialogFragment dialog = EditDialogFragment.getInstance(getString(title), hint == null ? "" : hint, true);
        dialog.setOkOnclick((v, text) -> callback.onText(text));
        dialog.show(getChildFragmentManager(), EditDialogFragment.class.getSimpleName());
    }

    private boolean isOwner() {
        // Compares the current account id with the group owner, so mImGroup must already be set.
        return ImDataRepository.getInstance().me().equals(mImGroup.getGroupOwner());
    }

    private boolean canManage() {
        String managers = mImGroup.getManagers();
        // managers holds a comma-separated id list; for example, "u1,u2" lets u2 manage the group.
        return isOwner() || (managers != null
                && Arrays.asList(managers.split(",")).contains(ImDataRepository.getInstance().me()));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an accepted pick that carries a URI updates the icon, and the URI is passed in its
        // string form.
        if (requestCode == REQUEST_ICON && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            mPresenter.updateIco(mImGroup, data.getData().toString());
        }
    }

    private void loadMembers() {
        // The previous load is disposed first, so its late answer cannot overwrite the newer list.
        if (mMemberLoad != null) {
            mMemberLoad.dispose();
        }
        mMemberLoad = new NextSubscriber<List<GroupMember>>() {
            @Override
            public void dealData(List<GroupMember> value) {
                mMembers.clear();
                mMembers.addAll(value);
                mMemberAdapter.notifyDataSetChanged();
            }
        };
        ImDataRepository.getInstance().getAllGroupMembers(mGroupId, mMemberLoad);
    }

    @Override
    public void onDestroyView() {
        // Disposing here stops a late member answer from touching views that are gone.
        if (mMemberLoad != null) {
            mMemberLoad.dispose();
        }
        if (mPresenter != null) {
            mPresenter.unsubscribe();
        }
        super.onDestroyView();
    }

    @Override
    public void showGroupMember(GroupMember info) {
        mGdetialSelfnicknameTips.setText(info.groupNickName);
    }

    /** A group that takes nobody (state 2) offers no QR invitation. */
    @Override
    public void showGroupState(int state) {
        mGdetialInviteQr.setVisibility(state == 2 ? View.GONE : View.VISIBLE);
        // A non-member is told the group is closed for any state other than 0.
        if (!mIsMember && state != 0) {
            ToastUtil.showToast(R.string.im_group_closed);
        }
    }

    @Override
    public void showFreeInvitate() {
        mGdetialInviteTips.setText(R.string.im_invite_all);
    }

    @Override
    public void showOwnerInvitate() {
        mGdetialInviteTips.setText(R.string.im_invite_managers);
    }

    @Override
    public void showOnlyOwnerInvitate() {
        mGdetialInviteTips.setText(R.string.im_invite_owner);
    }

    @Override
    public void showGroupInfo(ImGroup imGroup) {
        mIsMember = true;
        mImGroup = imGroup;
        showHead(imGroup.getGroupName(), imGroup.getGroupLogo(), imGroup.getGroupDesc(), imGroup.getMMemberCount());
        mSettings.setVisibility(View.VISIBLE);
        mDetialDisturbingSlide.setChecked(imGroup.getIsBother() == 1);
        mGdetialShieldSlide.setChecked(imGroup.getIsShield() == 1);
        // auth_see is boxed, and null counts as off.
        mAuthSeeSlide.setChecked(imGroup.getAuth_see() != null && imGroup.getAuth_see() == 1);
        // The management entry is shown only to the owner or a listed manager.
        mQunguanli.setVisibility(canManage() ? View.VISIBLE : View.GONE);
        mGroupDismiss.setText(isOwner() ? R.string.im_group_destroy : R.string.im_group_exit);
        // Members are reloaded each time the info arrives, for example again after joining.
        loadMembers();
    }

    /** Not in the group: its info and a join button (or, when it is gone, a note and back). */
    @Override
    public void showGroupInfo(ImGroupUnDao imGroup, String id) {
        // A null group ends the screen before any field is touched.
        if (imGroup == null) {
            ToastUtil.showToast(R.string.im_group_not_found);
            mActivity.finish();
            return;
        }
        mIsMember = false;
        showHead(imGroup.groupName, imGroup.groupLogo, imGroup.groupDesc, imGroup.memberCount);
        mSettings.setVisibility(View.GONE);
        mGroupDismiss.setText(R.string.im_group_join);
    }

    private void showHead(String name, String logo, String desc, int count) {
        mGdetialTopbar.setTitle(name);
        mGdetialNameTips.setText(name);
        tv_qungonggao.setText(desc);
        // count fills the string's placeholder, for example 12.
        mGroupInfo.setText(getString(R.string.im_group_members_count, count));
        GlideUtil.showLogoImg(mActivity, logo, mGroupIco);
    }

    @Override
    public void showUpdateNickName4Group(String nickname) {
        // Stored in mImGroup so the next edit dialog starts with the new nickname.
        mImGroup.setNickName(nickname);
        mGdetialSelfnicknameTips.setText(nickname);
    }

    @Override
    public void setBlocked(boolean isBlock) {
        mGdetialShieldSlide.setChecked(isBlock);
    }

    @Override
    public void addSuccess(ImGroup imGroup) {
        ToastUtil.showToast(R.string.im_group_joined);
        mPresenter.isAdd(mGroupId);
    }

    @Override
    public void setAuthSeeSuccess(boolean success) {
        // On refusal the switch goes back to its state before the click.
        if (!success) {
            mAuthSeeSlide.toggle();
        }
    }

    @Override
    public void setAllJinYan(boolean open, boolean showToast) {
        // The switch follows the result; the toast is shown only when showToast is true.
        slbJinYan.setChecked(open);
        if (showToast) {
            ToastUtil.showToast(open ? R.string.im_all_mute_on : R.string.im_all_mute_off);
        }
    }

    /**
     * Grid adapter over mMembers, notified by loadMembers when the list changes.
     */
    private class MemberAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mMembers.size();
        }

        @Override
        public Object getItem(int position) {
            return mMembers.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = convertView != null ? convertView
                    : LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group_member, parent, false);
            GroupMember m = mMembers.get(position);
            ((TextView) v.findViewById(R.id.member_name)).setText(m.showName());
            // m.avatar is null for members with no known user (see toMember).
            GlideUtil.showLogoImg(mActivity, m.avatar, v.findViewById(R.id.member_ico));
            return v;
        }
    }
}
