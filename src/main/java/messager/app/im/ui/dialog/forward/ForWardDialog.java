/*
 * Shows a confirmation dialog for forwarding chat content to one conversation, then sends that
 * content through the presenter. The static helpers `forwardData` and `forwardFriends` look at the
 * type code of the forwarded items and pick a factory. The factories store their arguments in a
 * Bundle under PARAM_DATA in one of three shapes: a Share2Con, a ForwardData, or a list of
 * strings. `getArgument` tells these shapes apart by the runtime class of the stored value and
 * fills the public fields. `initViews` needs those fields to be filled first, because it builds
 * the title, the avatar and the preview from them. When OK is pressed, each item and the optional
 * note are sent, and then the dialog closes and the host activity finishes.
 */
package messager.app.im.ui.dialog.forward;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import common.app.RxBus;
import common.app.base.base.BaseDialogFragment;
import common.app.base.view.RoundImageView;
import common.app.im.event.Notice;
import common.app.im.model.entity.Friends;
import common.app.im.pojo.Share2Con;
import common.app.mall.util.ToastUtil;
import common.app.my.Photo;
import common.app.utils.GlideUtil;
import common.app.utils.LogUtil;

import java.util.ArrayList;

import messager.app.R;
import messager.app.im.pojo.ForwardBean;
import messager.app.im.pojo.ForwardData;
import messager.app.im.pojo.ThreadLocalForward;

/**
 * Uses the contract's Presenter for sending; `mPresenter` and `mActivity` come from
 * BaseDialogFragment.
 */
public class ForWardDialog extends BaseDialogFragment<ForWardDContract.Presenter>
        implements ForWardDContract.View {

    private final static String TAG = ForWardDialog.class.getSimpleName();

    /**
     * Bundle keys; PARAM_DATA holds a different object type for each factory, and that type
     * decides how the Bundle is read back.
     */
    private final static String PARAM_CHATTYPE = "PARAM_CHATTYPE";//类型单聊群聊
    private final static String PARAM_ID = "PARAM_ID"; //会话Id
    private final static String PARAM_DATA = "PARAM_DATA";//消息源
    private final static String PARAM_NAME = "PARAM_NAME";//发送者名字
    private final static String PARAM_LOGO = "PARAM_LOGO";//发送者头像
    /**
     * Internal tags kept in `mType`; they choose both the preview in `initViews` and the send call
     * in `forwardData(String, String)`. No factory in this class produces TYPE_VIDEO or
     * TYPE_LOCAL.
     */
    private final static String TYPE_IMAGE = "TYPE_IMAGE";//图片
    private final static String TYPE_TEXT = "TYPE_TEXT";//文本
    private final static String TYPE_VIDEO = "TYPE_VIDEO";
    private final static String TYPE_LOCAL = "TYPE_LOCAL";
    private final static String TYPE_SHARE = "TYPE_SHARE";//分享数据源类型
    private final static String TYPE_MORE = "TYPE_MORE";//多条消息转发
    public String mType;
    /**
     * The static helpers set this to 1 for a group and 0 for a single chat, and it is passed
     * unchanged to every presenter send.
     */
    public int mChatType;
    public String mChatId;
    /**
     * For an image this is the source given to Glide and to Photo. For text it is the message. For
     * a share it is the Share2Con digest. In the ForwardData path it stays unset.
     */
    public String mData;
    public String mName;
    public String mSendLogo;
    /**
     * Read by the share send path; the multi-item loop overwrites it with each item's own
     * Share2Con before sending that item.
     */
    public Share2Con mShare2Con;

    public ForwardData mForwardData;
    private View mView;
    private TextView mTitle;
    private RoundImageView mLogo;
    private TextView mCancel;
    private TextView mOk;
    private EditText mEdit;
    private ImageView mImageView;
    private TextView mMessage;
    /**
     * Trimmed text of the note field, read when OK is pressed.
     */
    private String mTips;

    public ForWardDialog() {
    }

    public static ForWardDialog getTextInstance(int chatType, String chatId, String data,
                                                String name, String logo) {
        // The text and image factories differ only in the type tag they pass to `getInstance`.
        return getInstance(chatType, chatId, TYPE_TEXT, data, name, logo);
    }
    public static ForWardDialog getImageInstance(int chatType, String chatId, String data,
                                                 String name, String logo) {
        return getInstance(chatType, chatId, TYPE_IMAGE, data, name, logo);
    }

    public static ForWardDialog getShareInstance(int chatType, String chatId, String name, String logo,
                                                 Share2Con data) {
        // No type tag is stored here; `getArgument` recognises this shape because the PARAM_DATA
        // value is a Share2Con and sets TYPE_SHARE itself.
        ForWardDialog fragment = new ForWardDialog();
        Bundle args = new Bundle();
        args.putInt(PARAM_CHATTYPE, chatType);
        args.putString(PARAM_ID, chatId);
        args.putString(PARAM_NAME, name);
        args.putString(PARAM_LOGO, logo);
        args.putParcelable(PARAM_DATA, data);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 聊天记录转发
     */
    public static ForWardDialog getForwardDataInstance(int chatType, String chatId, String name,
                                                       String logo, ForwardData data) {
        // Stores the whole ForwardData, which `getArgument` turns into TYPE_MORE.
        ForWardDialog fragment = new ForWardDialog();
        Bundle args = new Bundle();
        args.putInt(PARAM_CHATTYPE, chatType);
        args.putString(PARAM_ID, chatId);
        args.putString(PARAM_NAME, name);
        args.putString(PARAM_LOGO, logo);
        args.putParcelable(PARAM_DATA, data);
        fragment.setArguments(args);
        return fragment;
    }

    private static ForWardDialog getInstance(int chatType, String chatId, String type,
                                             String data, String name, String logo) {
        // `getArgument` reads this list by position, so the order type, chat type as a string, id,
        // data, name, logo must match it exactly. For example, a group text gives ["TYPE_TEXT",
        // "1", id, text, name, logo].
        ForWardDialog fragment = new ForWardDialog();
        Bundle args = new Bundle();
        ArrayList<String> values = new ArrayList<>();
        values.add(type);
        values.add(String.valueOf(chatType));
        values.add(chatId);
        values.add(data);
        values.add(name);
        values.add(logo);
        args.putStringArrayList(PARAM_DATA, values);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 转发聊天记录
     */
    public static void forwardData(String chatId, String name, String logo, boolean isGroup,
                                   ForwardData data, FragmentManager fragmentManager){
        // Starts from 4100 and an empty ForwardBean, and uses the item's own type only when the
        // list has exactly one entry. A single 4097 item opens an image dialog with that item's
        // data. Three items, or an empty list, open the ForwardData dialog, which shows "转发3条消息"
        // or "转发0条消息".
        ForWardDialog dialog = null;
        ForwardBean bean = new ForwardBean();
        int dataType = 4100;
        if(data.getData().size()==1){
            dataType = data.getData().get(0).getmType();
            bean = data.getData().get(0);
        }
        // A type outside 4097–4100 leaves dialog null, so no dialog is shown.
        switch (dataType) {
            case 4097: { // 图片
                dialog = getImageInstance(isGroup ? 1 : 0, chatId, bean.getmData(), name, logo);
                break;
            }
            case 4098: { // 文本
                dialog = getTextInstance(isGroup ? 1 : 0, chatId, bean.getmData(), name, logo);
                break;
            }
            case 4099:{ // 分享
                dialog = getShareInstance(isGroup ? 1 : 0,  chatId, name, logo, bean.getmCon());
                break;
            }
            case 4100: { // 多条消息
                dialog = getForwardDataInstance(isGroup ? 1 : 0, chatId, name, logo,data);
                break;
            }
        }
        if (dialog != null) {
            dialog.show(fragmentManager, dialog.getClass().getSimpleName());
        }
    }

    /**
     * 单独转发给某个人
     */
    public static void forwardFriends(Friends friend,ForwardData data, FragmentManager fragmentManager){
        // Always a single chat (0) to the friend's account, titled with the remark name when one
        // is set and the nickname otherwise.
        ForWardDialog dialog = null;
        String displayName = TextUtils.isEmpty(friend.remarkName) ?
                friend.nickName : friend.remarkName;
        String logo = friend.avatar;
        ForwardBean bean = new ForwardBean();
        int dataType = 4100;
        if(data.getData().size()==1){
            dataType = data.getData().get(0).getmType();
            bean = data.getData().get(0);
        }
        switch (dataType) {
            case 4097: { // 图片
                dialog = getImageInstance(0, friend.account, bean.getmData(), displayName, logo);
                break;
            }
            case 4098: { // 文本
                dialog = getTextInstance(0, friend.account, bean.getmData(), displayName, logo);
                break;
            }
            case 4099:{ // 分享
                dialog = getShareInstance(0, friend.account, displayName, logo, bean.getmCon());
                break;
            }
            case 4100: { // 多条消息
                // Unlike `forwardData`, several items become a plain text dialog, so pressing OK
                // sends the summary string, such as "转发2条消息", as one text message rather than the
                // items themselves.
                dialog = getTextInstance(0, friend.account, "转发"+data.getData().size()+"条消息",
                        displayName, logo);
                break;
            }
        }
        if (dialog != null) {
            dialog.show(fragmentManager, dialog.getClass().getSimpleName());
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Kept in `mView` because `initViews` finds every child view through it.
        mView = inflater.inflate(R.layout.fragment_for_ward_dialog, container, false);
        return mView;
    }

    @Override
    public void getArgument() {
        Bundle bundle = getArguments();
        // The branch is chosen by the runtime class of the PARAM_DATA value. Any value that is
        // neither a Share2Con nor a ForwardData is cast to the string list built by `getInstance`.
        Object object = bundle.get(PARAM_DATA);
        if( object instanceof Share2Con ) {
            mType = TYPE_SHARE;
            mShare2Con = (Share2Con) object;
            mChatType = bundle.getInt(PARAM_CHATTYPE);
            mChatId = bundle.getString(PARAM_ID);
            // The digest is copied into `mData` so the share preview can reuse the text display
            // path.
            mData = mShare2Con.mDigst;
            mName = bundle.getString(PARAM_NAME);
            mSendLogo = bundle.getString(PARAM_LOGO);
        }
        else if( object instanceof ForwardData){
            mType = TYPE_MORE;
            mForwardData = (ForwardData) object;
            mChatType = bundle.getInt(PARAM_CHATTYPE);
            mChatId = bundle.getString(PARAM_ID);
            mName = bundle.getString(PARAM_NAME);
            mSendLogo = bundle.getString(PARAM_LOGO);
        }
        else{
            ArrayList<String> args = (ArrayList<String>) object;
            mType = args.get(0);
            // The chat type was stored as a string, so it is parsed back here; a value that is not
            // a number would throw NumberFormatException.
            mChatType = Integer.parseInt(args.get(1));
            mChatId = args.get(2);
            mData = args.get(3);
            mName = args.get(4);
            // The logo is optional here; when the list has only five entries, `mSendLogo` stays
            // null.
            if (args.size() > 5) {
                mSendLogo = args.get(5);
            }
        }
    }

    private void showImage(){
        mImageView.setVisibility(View.VISIBLE);
        mMessage.setVisibility(View.GONE);
        // Shows `mData` as the preview image; tapping it opens Photo with the same source.
        GlideUtil.showAllImg(getContext(), mData, mImageView);
        mImageView.setOnClickListener(view -> {
            startActivity(Photo.getIntent(getContext(), mData));
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // 去掉Dialog的边框重影
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    protected void initViews() {
        new ForWardDPresenter(this);

        mTitle = mView.findViewById(R.id.forward_title);
        mLogo = mView.findViewById(R.id.logo);
        mCancel = mView.findViewById(R.id.forward_cancel);
        mOk = mView.findViewById(R.id.forward_ok);
        mMessage = mView.findViewById(R.id.forward_message);
        mImageView = mView.findViewById(R.id.forward_image);
        mEdit = mView.findViewById(R.id.forward_tips);

        getString(R.string.format_forward_name);
        // Appending "" turns a null name into the text "null" instead of passing null to
        // `setText`.
        mTitle.setText(mName + "");
        GlideUtil.showLogoImg(getContext(), mSendLogo, mLogo);

        // TYPE_TEXT has an empty block with no break, so it falls through to the TYPE_SHARE block,
        // and both show `mData` as text. A tag not listed here leaves the image and message views
        // as the layout defines them.
        switch (mType) {
            case TYPE_IMAGE: {
                showImage();
                break;
            }
            case TYPE_MORE:
                mImageView.setVisibility(View.GONE);
                mMessage.setVisibility(View.VISIBLE);
                mMessage.setText("转发"+mForwardData.getData().size()+"条消息");
                break;
            case TYPE_TEXT: {
            }
            case TYPE_SHARE: {
                mImageView.setVisibility(View.GONE);
                mMessage.setVisibility(View.VISIBLE);
                mMessage.setText(mData);
                break;
            }
        }
    }

    @Override
    protected void initEvents() {
        // `checkSend` calls back synchronously with true, so the send branch runs at once on each
        // click.
        mOk.setOnClickListener(view -> checkSend(new CheckSendCallBack() {
            @Override
            public void onCheck(boolean canSend) {
                if (canSend) {
                    // The note is read before the items are sent and goes out after them as a
                    // separate text to the same chat.
                    mTips = mEdit.getText().toString().trim();

                    // In TYPE_MORE each item is sent on its own, in list order, with its type code
                    // mapped to a tag: 4097 image, 4098 text, 4099 share.
                    if(mType.equals(TYPE_MORE)){
                        for(int i=0;i<mForwardData.getData().size();i++){
                            int dataType = mForwardData.getData().get(i).getmType();
                            String type = "";
                            LogUtil.d("zzz", "4097发送类型" + dataType);
                            switch (dataType) {
                                case 4097: { // 图片
                                    type = TYPE_IMAGE;
                                    break;
                                }
                                case 4098: { // 文本
                                    type = TYPE_TEXT;
                                    break;
                                }
                                case 4099:{ // 分享
                                    type = TYPE_SHARE;
                                    break;
                                }
                                case 4100: {
                                    break;
                                }
                            }
                            // An item that maps to no send type, such as a nested 4100, is
                            // skipped; later items, the note and the closing steps below still run.
                            if(TextUtils.isEmpty(type)){
                                continue;
                            }
                            // Set before the call because the share path in `forwardData(String,
                            // String)` reads the field instead of its data argument.
                            mShare2Con = mForwardData.getData().get(i).getmCon();
                            forwardData(type,mForwardData.getData().get(i).getmData());
                        }
                    }
                    else {
                        // Single-item dialogs send the content that `getArgument` stored.
                        forwardData(mType, mData);
                    }
                    if(!TextUtils.isEmpty(mTips)){
                        mPresenter.sendText(mChatType, mChatId, mTips);
                    }
                    // Runs after all sends have been issued: the dialog closes, Notice(8) is
                    // posted on RxBus, the ThreadLocalForward state is cleared, a success toast is
                    // shown, and the host activity finishes.
                    dismiss();
                    RxBus.getInstance().post(new Notice(8));
                    ThreadLocalForward.getInstance().clear();
                    ToastUtil.showToast(R.string.forward_success);
                    mActivity.finish();
                } else {
                    showMsg(R.string.not_friends_not_talk);
                }
            }
        }));
        // Cancel only closes the dialog; nothing is sent and the host activity stays open.
        mCancel.setOnClickListener(view -> {
            dismiss();
        });
    }

    /**
     * Does nothing when the callback is null.
     */
    private void checkSend(CheckSendCallBack back) {
        if (back != null)
            back.onCheck(true);
    }

    private void forwardData(String type, String data) {
        // Image and text send the given data string, while a share sends the current `mShare2Con`.
        // TYPE_VIDEO, TYPE_LOCAL and any unknown tag send nothing.
        switch (type) {
            case TYPE_IMAGE:
                mPresenter.sendImage(mChatType, mChatId, data);
                break;
            case TYPE_TEXT:
                mPresenter.sendText(mChatType, mChatId, data);
                break;
            case TYPE_SHARE:
                mPresenter.sendShare(mChatType, mChatId, mShare2Con);
                break;
            case TYPE_VIDEO:
                break;
            case TYPE_LOCAL:
                break;
        }
    }


    /**
     * Lets `checkSend` report whether sending may go ahead; false makes the OK handler show a
     * message instead of sending.
     */
    public interface CheckSendCallBack {
        void onCheck(boolean canSend);
    }
}
