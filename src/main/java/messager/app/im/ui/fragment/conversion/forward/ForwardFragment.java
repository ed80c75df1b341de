/*
 * Lets the user pick a recent conversation or a search result as the target for forwarding or
 * sharing content. getBundleData turns the launch parameter into ForwardBean items and stages them
 * in the ThreadLocalForward singleton. That parameter may be one message, a message list, a
 * Share2Con, a JSON string, or a type/data string list built by the static factories. initViews
 * gives a ForwardPresenter two lists that the two adapters also read, and showData refreshes
 * whichever adapter isSearch selects. Tapping a row passes the chosen target and the staged items
 * to ForWardDialog; a forward-succeeded Notice closes the activity, and onDestroyView clears the
 * staged items.
 */
package messager.app.im.ui.fragment.conversion.forward;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;

import common.app.base.base.BaseFragment;
import common.app.im.event.Notice;
import common.app.im.model.entity.SearchEntity;
import common.app.im.pojo.Share2Con;
import common.app.utils.LogUtil;

import java.io.File;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import messager.app.R;
import messager.app.im.pojo.ForwardBean;
import messager.app.im.pojo.ForwardData;
import messager.app.im.pojo.NameIco;
import messager.app.im.pojo.ThreadLocalForward;
import messager.app.im.ui.dialog.forward.ForWardDialog;
import messager.app.im.ui.fragment.contact.ContactFragment;
import messager.app.im.ui.fragment.conversion.forward.adapter.FSearchAdapter;
import messager.app.im.ui.fragment.conversion.forward.adapter.ForwardAdapter;
import messager.app.im.ui.fragment.new_chat.GroupChat;

import org.telnolor.messenger.chat.MessageBody;
import org.telnolor.messenger.chat.XsyImConversation;
import org.telnolor.messenger.chat.XsyMessage;

/**
 * 转发功能截面
 */
public class ForwardFragment extends BaseFragment<ForwardContract.Presenter> implements ForwardContract.View {

    private static final String TAG = "ForwardFragment";
    private ForwardAdapter mForwardAdapter;
    /**
     * The same list instance goes to the presenter and to ForwardAdapter, so it is filled in place
     * and must not be replaced by a new list.
     */
    private List<XsyImConversation> mConversationList;
    @BindView(R.id.forward_back)
    ImageView mForwardBack;
    @BindView(R.id.forward_search)
    EditText mForwardSearch;
    @BindView(R.id.forward_more)
    TextView mForwardMore;
    @BindView(R.id.forward_create_new_group)
    TextView mForwardCreateNewGroup;
    @BindView(R.id.forward_create_pic_group)
    TextView mForwardCreatePicGroup;
    @BindView(R.id.forward_latest_list)
    ListView mForwardLatestList;
    private FSearchAdapter mFSearchAdapter;
    /**
     * True while the search box holds non-blank text. It decides both which adapter the list shows
     * and how a tapped row is cast, so the two must stay in step.
     */
    private boolean isSearch;
    private ArrayList<XsyMessage> mMessages;
    /**
     * Tags stored at index 0 of the two-string list built by getTextShareIntent and
     * getImgShareIntent; index 1 holds the text or the image path.
     */
    private static final String SHARETYPE_TEXT = "SHARETYPE_TEXT";
    private static final String SHARETYPE_IMG = "SHARETYPE_IMG";
    private String mShareType;
    private String mShareData;

    /**
     * Packs [SHARETYPE_TEXT, data] so getBundleData takes its string-list branch and stages one
     * text item.
     */
    public static Intent getTextShareIntent(Context context, String data) {

        ArrayList<String> shareArgs = new ArrayList<>();
        shareArgs.add(SHARETYPE_TEXT);
        shareArgs.add(data);
        return getArrayStrIntent(context, shareArgs, ForwardFragment.class.getName());
    }

    public static Intent getShareIntent(Context context, Share2Con con) {
        return getParIntent(context, con, ForwardFragment.class.getName());
    }

    /**
     * The JSON is parsed here, so malformed input makes Gson throw when the intent is built, not
     * when the screen opens.
     */
    public static Intent getShareIntentText(Context context, String data) {
        Share2Con share2Con = new Gson().fromJson(data, Share2Con.class);
        return getParIntent(context, share2Con, ForwardFragment.class.getName());
    }

    /**
     * Same shape as getTextShareIntent, but tagged so the data is staged as an image-kind item
     * holding a path.
     */
    public static Intent getImgShareIntent(Context context, String data) {


        ArrayList<String> shareArgs = new ArrayList<>();
        shareArgs.add(SHARETYPE_IMG);
        shareArgs.add(data);
        return getArrayStrIntent(context, shareArgs, ForwardFragment.class.getName());
    }

    @Override
    public void succeed(Object data) {
        super.succeed(data);
        if (data instanceof Notice) {
            // 8: forward succeeded
            if (8 == ((Notice) data).mType) {
                mActivity.finish();
            }
        }
    }

    @Override
    protected void getBundleData(boolean isArrayString) {
        super.getBundleData(true);
        isBatch = false;
        if (mParamData instanceof XsyMessage) {
            XsyMessage message = (XsyMessage) mParamData;
            ArrayList<ForwardBean> forwardBeans = new ArrayList<>();
            ForwardBean forwardBean = new ForwardBean();
            if (null != message && message.getType().ordinal() == XsyMessage.Type.TXT.ordinal()) {
                forwardBean = dealText(message);
            } else if (null != message && message.getType().ordinal() == XsyMessage.Type.IMAGE.ordinal()) {
                forwardBean = dealImage(message);

            }
            // Runs for every single message, so a type other than text or image stages the default
            // ForwardBean created above.
            forwardBeans.add(forwardBean);
            setForward(forwardBeans);
        } else if (mParamData instanceof ArrayList && !mIsArrayString) {
            mMessages = (ArrayList<XsyMessage>) mParamData;
            isBatch = true;
            dealMore();
        } else if (mParamData instanceof Share2Con) {
            mShare2Con = (Share2Con) mParamData;
            ArrayList<ForwardBean> forwardBeans = new ArrayList<>();
            ForwardBean forwardBean = new ForwardBean(4099, mShare2Con);//IMAGE = 4097;    TEXT = 4098;    SHARE = 4099;

            forwardBeans.add(forwardBean);
            setForward(forwardBeans);
        } else if (mIsArrayString) {
            // Expects at least two entries, type then data, as the static factories build them; a
            // shorter list throws on get(1). An unknown type tag leaves forwardBeans empty, so
            // nothing is staged.
            ArrayList<String> shareArgs = (ArrayList<String>) mParamData;
            mShareType = shareArgs.get(0);
            mShareData = shareArgs.get(1);
            ArrayList<ForwardBean> forwardBeans = new ArrayList<>();
            if (SHARETYPE_TEXT.equals(mShareType)) {
                forwardBeans.add(new ForwardBean(4098, mShareData));
            } else if (SHARETYPE_IMG.equals(mShareType)) {
                forwardBeans.add(new ForwardBean(4097, mShareData));
            }
            setForward(forwardBeans);
        } else if (mParamData instanceof String) {//分享过来的String
            mShare2Con = new Gson().fromJson(mParamData.toString(), Share2Con.class);
            ArrayList<ForwardBean> forwardBeans = new ArrayList<>();
            ForwardBean forwardBean = new ForwardBean(4099, mShare2Con);//IMAGE = 4097;    TEXT = 4098;    SHARE = 4099;
            forwardBeans.add(forwardBean);
            setForward(forwardBeans);
        }
    }

    /**
     * The item click listener later reads these items back from the same singleton.
     */
    private void setForward(ArrayList<ForwardBean> forwardBeans) {
        ThreadLocalForward.getInstance().setMessage(new ForwardData().setData(forwardBeans));
    }

    private ForwardBean dealImage(XsyMessage message) {
        MessageBody imgBody = message.getBody();
        String localUrl = imgBody.getLocalUrl();


        LogUtil.d("ContextMenu", "oo" + localUrl);

        // A null path becomes an empty name, which never exists, so the fallbacks below run.
        File file = new File(localUrl == null ? "" : localUrl);
        if (!file.exists()) {
            // A null value, or one File cannot accept as a URI, throws here. The error is only
            // printed, and file keeps its non-existent value, which leads to the thumbnail path.
            try {
                file = new File(new URI(localUrl));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!file.exists()) {
                LogUtil.d("ContextMenu", "oo" + localUrl);
                localUrl = imgBody.thumbnailLocalPath();
            } else {
                localUrl = file.toString();
            }
            LogUtil.d("ContextMenu", "oo" + localUrl);
        }

        // Also covers a null thumbnail path, in which case the item carries the body string.
        if (localUrl == null) {
            localUrl = imgBody.getBody();
        }
        mShareType = SHARETYPE_IMG;
        return new ForwardBean(4097, localUrl);
    }

    /**
     * Text messages whose MSG_TYPE is "MESSAGE_SHARE_TYPE" become share items built from the JSON
     * in MESSAGE_SHARE_DATA. Every other text message forwards its plain body text.
     */
    private ForwardBean dealText(XsyMessage message) {
        ForwardBean forwardBean;
        if (hasMsgType(message, "MESSAGE_SHARE_TYPE")) {
            String shareJson = message.getStringAttribute("MESSAGE_SHARE_DATA", "");
            Share2Con share2Con = mGson.fromJson(shareJson, Share2Con.class);
            forwardBean = new ForwardBean(4099, share2Con);//IMAGE = 4097;    TEXT = 4098;    SHARE = 4099;
        } else {
            String text = message.getBody().getMessage();
            forwardBean = new ForwardBean(4098, text);
        }
        return forwardBean;
    }

    /**
     * Returns false for a null type. A missing MSG_TYPE attribute is compared as an empty string.
     */
    private boolean hasMsgType(XsyMessage message, String type) {
        boolean matches = false;
        if (null != type) {
            if (type.equals(message.getStringAttribute("MSG_TYPE", ""))) {
                matches = true;
            }

        }
        return matches;

    }

    /**
     * Keeps the input order but drops messages that are neither text nor image. The stored list
     * can therefore be shorter than mMessages, or empty.
     */
    private void dealMore() {
        ArrayList<ForwardBean> forwardBeans = new ArrayList<>();
        ForwardBean forwardBean;
        for (int i = 0; i < mMessages.size(); i++) {
            if (mMessages.get(i).getType() == XsyMessage.Type.TXT) {
                forwardBean = dealText(mMessages.get(i));
                forwardBeans.add(forwardBean);
            } else if (mMessages.get(i).getType() == XsyMessage.Type.IMAGE) {
                forwardBean = dealImage(mMessages.get(i));
                forwardBeans.add(forwardBean);
            }
        }
        ThreadLocalForward.getInstance().setMessage(new ForwardData().setData(forwardBeans));
    }

    /**
     * Set to true only in the message-list branch of getBundleData.
     */
    private boolean isBatch = false;

    /**
     * Shared with the presenter and FSearchAdapter in the same way as mConversationList; search
     * results are held here.
     */
    List<SearchEntity> mSearchEntities = new ArrayList<>();
    private Share2Con mShare2Con;
    private Gson mGson = new Gson();

    public ForwardFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_forward, container, false);
        this.mUnbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    protected void initViews() {
        mConversationList = new ArrayList<>();
        new ForwardPresenter(this, mConversationList, mSearchEntities);
        mForwardAdapter = new ForwardAdapter(this.mActivity, mConversationList, mPresenter);
        mForwardLatestList.setAdapter(mForwardAdapter);
        mFSearchAdapter = new FSearchAdapter(this.mActivity, mSearchEntities);
        mPresenter.subscribe();
    }

    @Override
    protected void initEvents() {
        //搜索最近聊天
        mForwardSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {                         }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Blank or whitespace-only text restores and re-notifies the conversation adapter.
                // Any other text goes to the search adapter and the presenter. isSearch changes
                // together with the adapter so that clicks cast items to the right type.
                String trim = mForwardSearch.getText().toString().trim();
                if (TextUtils.isEmpty(trim)) {
                    mForwardLatestList.setAdapter(mForwardAdapter);
                    mForwardAdapter.notifyDataSetChanged();
                    isSearch = false;
                } else {
                    isSearch = true;
                    mFSearchAdapter.setSearchContent(trim);
                    mForwardLatestList.setAdapter(mFSearchAdapter);
                    mPresenter.searchEntity(trim);
                }
            }
        });
        //头部back
        mForwardBack.setOnClickListener(view -> mActivity.finish());
        mForwardMore.setVisibility(View.GONE);
        mForwardMore.setOnClickListener(view -> {
            Toast.makeText(mActivity, R.string.exploit, Toast.LENGTH_SHORT).show();
        });
        //新建群聊
        mForwardCreateNewGroup.setOnClickListener(view -> targetFragment(ContactFragment.class.getName()));
        //发起多图群聊
        mForwardCreatePicGroup.setOnClickListener(view -> {
            //跳转
            startActivity(new Intent(getContext(), GroupChat.class));
        });
        //item click
        mForwardLatestList.setOnItemClickListener((parent, view, position, id) -> {
            // Takes id, name, icon and the group flag from whichever adapter is showing, then
            // opens ForWardDialog with the staged items.
            String userIcon;
            String userName;
            String userId;
            boolean isGroup;
            if (isSearch) {
                SearchEntity item = (SearchEntity) mFSearchAdapter.getItem(position);
                // Any non-zero search type counts as a group.
                isGroup = item.type != 0;
                userId = item.account;
                userName = item.name;
                userIcon = item.ico;
            } else {
                XsyImConversation item = (XsyImConversation) mForwardAdapter.getItem(position);
                isGroup = item.isGroup();
                userId = item.conversationId();
                String singleId = item.singleConversationId();
                // Names and icons come from the adapter's map keyed by the single conversation id;
                // until that entry exists, the tap is ignored without feedback.
                NameIco nameIco = mForwardAdapter.getNameIcoArrayMap().get(singleId);
                if (null == nameIco) return;
                userIcon = nameIco.ico;
                userName = nameIco.name;
            }
            ForWardDialog.forwardData(userId, userName, userIcon, isGroup, ThreadLocalForward.getInstance().getMessage(), getChildFragmentManager());
        });
    }

    @Override
    public void showData() {
        LogUtil.i("Error", mConversationList.toString() + "\t" + mSearchEntities.toString());
        if (isSearch) {
            mFSearchAdapter.notifyDataSetChanged();
        } else {
            mForwardAdapter.notifyDataSetChanged();
        }
    }


    @Override
    protected boolean isNeedLogin() {
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //清除缓存值
        ThreadLocalForward.getInstance().clear();
    }


}
