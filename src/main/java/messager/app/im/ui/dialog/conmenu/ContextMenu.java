/*
 * Shows a chat-message action menu as its own activity and reports the chosen action back to the
 * caller. Callers build the launch extras with one of the static bundle builders. onCreate first
 * reads them through doIntent, then hides menu entries by message direction, message type and
 * whether the menu was opened from the collection. Each action method returns the stored message
 * position under MSG_POSITION with its own result code and finishes, so the caller tells actions
 * apart by result code alone. Tapping the background finishes without setting a result.
 */
package messager.app.im.ui.dialog.conmenu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import common.app.base.base.BaseActivity;

import messager.app.R;

import org.telnolor.messenger.chat.XsyMessage;

public class ContextMenu extends BaseActivity {
    /**
     * Extra keys shared by the bundle builders and doIntent; a value only arrives if the builder
     * and the reader use the same key.
     */
    private static String PARAM_POSTION = "PARAM_POSTION";
    private static String PARAM_TYPE = "PARAM_TYPE";
    private static String PARAM_ISRECEIVE = "PARAM_ISRECEIVE";
    private static String PARAM_ISIMOJI = "PARAM_ISIMOJI";
    private static String PARAM_CAN_COPY = "PARAM_CAN_COPY";
    private static String PARAM_TYPE_COLLECT = "PARAM_COLLECT_TYPE";
    private static String PARAM_IS_COLLECT = "PARAM_IS_COLLECT";
    /**
     * Key under which every action method hands the message position back to the caller.
     */
    private static String POSITION = "MSG_POSITION";
    private boolean isCollect = false;
    private boolean canCopy = false;
    private TextView mRevokeMenu, mCopyMenu, mCollectMenu, mForwardMenu, mDeleteMenu, mSaveVideoMenu;
    private View mContentView;
    private boolean isReceive;
    /**
     * -1 and 5 are the same defaults doIntent falls back to when the extras are absent.
     */
    private int mPosition = -1;
    private int mType = 5;
    private boolean isEmoji = false;
    public static final int TYPE_COLLECT=100;
    private LinearLayout lBg;

    /**
     * Extras for a menu opened from the collection: PARAM_IS_COLLECT is true, which makes onCreate
     * hide save-video, collect, delete and revoke whatever the type is. The type is stored under
     * both type keys.
     */
    public static Bundle getCollectBundle(int position, int type, boolean isReceive, boolean canCopy){
        Bundle bundle = new Bundle();
        bundle.putInt(PARAM_POSTION, position);
        bundle.putInt(PARAM_TYPE, type);
        bundle.putInt(PARAM_TYPE_COLLECT, type);
        bundle.putBoolean(PARAM_ISRECEIVE, isReceive);
        bundle.putBoolean(PARAM_CAN_COPY, canCopy);
        bundle.putBoolean(PARAM_IS_COLLECT,true);
        return bundle;
    }

    /**
     * Minimal extras: isEmoji, canCopy and isCollect are not put, so doIntent reads all three as
     * false.
     */
    public static Bundle getBundle(int position, int type, boolean isReceive) {
        Bundle bundle = new Bundle();
        bundle.putInt(PARAM_POSTION, position);
        bundle.putInt(PARAM_TYPE, type);
        bundle.putBoolean(PARAM_ISRECEIVE, isReceive);
        return bundle;
    }

    /**
     * 文字消息的菜单参数，含是否为表情
     */
    public static Bundle getBundle(int position, int type, boolean isReceive, boolean isEmoji) {
        Bundle bundle = new Bundle();
        bundle.putInt(PARAM_POSTION, position);
        bundle.putInt(PARAM_TYPE, type);
        bundle.putBoolean(PARAM_ISRECEIVE, isReceive);
        bundle.putBoolean(PARAM_ISIMOJI,isEmoji);
        return bundle;
    }

    /**
     * Copies the launch extras into fields and must run before the visibility logic in onCreate,
     * which reads them. Missing extras give position -1, type 5 and false for every flag.
     */
    private void doIntent() {
        Intent intent = getIntent();
        mPosition = intent.getIntExtra(PARAM_POSTION, -1);
        mType = intent.getIntExtra(PARAM_TYPE, 5);
        isReceive = intent.getBooleanExtra(PARAM_ISRECEIVE, false);
        isEmoji=intent.getBooleanExtra(PARAM_ISIMOJI,false);
        canCopy=intent.getBooleanExtra(PARAM_CAN_COPY,false);
        isCollect=intent.getBooleanExtra(PARAM_IS_COLLECT,false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        doIntent();
        setContentView(R.layout.context_menu_for_chat);
        mRevokeMenu = findViewById(R.id.menu_revoke);
        mCopyMenu = findViewById(R.id.menu_copy);
        mCollectMenu = findViewById(R.id.menu_collect);
        mForwardMenu = findViewById(R.id.menu_forward);
        mDeleteMenu = findViewById(R.id.menu_delete);
        mSaveVideoMenu = findViewById(R.id.menu_savevideo);
        lBg = findViewById(R.id.lBg);
        // Tapping lBg finishes without setResult, so the caller receives no action code.
        lBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finish();
            }
        });
        // Revoke is offered only for messages this user sent, that is when isReceive is false.
        if (isReceive) {
            mRevokeMenu.setVisibility(View.GONE);
        } else {
            mRevokeMenu.setVisibility(View.VISIBLE);
        }
            // mType is compared with XsyMessage.Type ordinals, so callers must pass ordinal()
            // values. Plain text keeps copy unless isEmoji is set. Location, video and file also
            // lose forward. A type that matches no branch keeps both copy and forward.
            if (mType == XsyMessage.Type.TXT.ordinal()) {
                if(isEmoji) {
                    mCopyMenu.setVisibility(View.GONE);
                }
            } else if (mType == XsyMessage.Type.LOCATION.ordinal()) {
                mCopyMenu.setVisibility(View.GONE);
                mForwardMenu.setVisibility(View.GONE);
            } else if (mType ==  XsyMessage.Type.IMAGE.ordinal()) {
                mCopyMenu.setVisibility(View.GONE);
            } else if (mType == XsyMessage.Type.VOICE.ordinal()) {
                mCopyMenu.setVisibility(View.GONE);
            } else if (mType == XsyMessage.Type.VIDEO.ordinal()) {
                mCopyMenu.setVisibility(View.GONE);
                mForwardMenu.setVisibility(View.GONE);
            } else if (mType == XsyMessage.Type.FILE.ordinal()){
                mCopyMenu.setVisibility(View.GONE);
                mForwardMenu.setVisibility(View.GONE);
            }
        // Runs after the type checks, so collection mode can hide entries those checks left
        // visible; copy and forward stay as the type rules set them.
        if (isCollect){
            mSaveVideoMenu.setVisibility(View.GONE);
            mCollectMenu.setVisibility(View.GONE);
            mDeleteMenu.setVisibility(View.GONE);
            mRevokeMenu.setVisibility(View.GONE);
        }
        super.onCreate(savedInstanceState);
        mContentView = findViewById(R.id.content);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }

    /**
     * Result code 10. Like every action method, it returns mPosition, which is -1 if the launcher
     * passed no position.
     */
    public void edit(View v){
        Intent intent = new Intent();
        intent.putExtra(POSITION, mPosition);
        setResult(10, intent);
        finish();
    }

    public void copy(View v) {
        Intent intent = new Intent();
        intent.putExtra(POSITION, mPosition);
        setResult(1, intent);
        finish();
    }
    /**
     * Result code 26 tells the caller to collect the message at the returned position.
     */
    public void collect(View v){ //收藏
        Intent intent = new Intent();
        intent.putExtra(POSITION, mPosition);
        setResult(26, intent);
        finish();
    }
    public void selectAll(View v){
        Intent intent = new Intent();
        intent.putExtra(POSITION, mPosition);
        setResult(30, intent);
        finish();
    }

    /**
     * Result code 8; reachable in practice only when onCreate left revoke visible.
     */
    public void revoke(View v) {
        Intent intent = new Intent();
        intent.putExtra(POSITION, mPosition);
        setResult(8, intent);
        finish();
    }

    public void delete(View v) {
        Intent intent = new Intent();
        intent.putExtra(POSITION, mPosition);
        setResult(2, intent);
        finish();
    }

    public void forward(View v) {
        Intent intent = new Intent();
        intent.putExtra(POSITION, mPosition);
        setResult(3, intent);
        finish();
    }

    public void download(View v) {
        Intent intent = new Intent();
        intent.putExtra(POSITION, mPosition);
        setResult(5, intent);
        finish();
    }

    public void toCloud(View v) {
        Intent intent = new Intent();
        intent.putExtra(POSITION, mPosition);
        setResult(6, intent);
        finish();
    }

}
