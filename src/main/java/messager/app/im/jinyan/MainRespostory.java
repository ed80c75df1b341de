/*
 * Keeps one shared repository that passes group-member lookups and mute or unmute requests to
 * ImDataRepository. Each call wraps its result in a NextSubscriber that publishes data or errors
 * through sendData or sendError under a MainTagApi key. The subscriber is then handed to
 * addDisposable so BaseRepository tracks it. After a successful mute or unmute, a speak-text
 * notice is also sent through ImDataRepository, but only when the current account has a non-empty
 * innerAccount.
 */
package messager.app.im.jinyan;

import android.text.TextUtils;
import android.util.Log;

import common.app.AppApplication;
import common.app.im.base.NextSubscriber;
import common.app.im.model.entity.GroupMember;
import common.app.lg4e.entity.Account;

import java.util.List;

import messager.app.im.model.ImDataRepository;

public class MainRespostory extends BaseRepository {
    private static MainRespostory mDataRepository;
    private final String TAG = "ApiDataRepository";

    private MainRespostory() {
    }

    /**
     * The first call creates the instance inside the class lock, and every later call returns that
     * same object, so all callers share one set of tracked subscribers.
     */
    public static MainRespostory getInstance() {
        if (mDataRepository == null) {
            synchronized (MainRespostory.class) {
                if (mDataRepository == null) {
                    mDataRepository = new MainRespostory();
                }
            }
        }
        return mDataRepository;
    }


    /**
     * 获取群里所有群成员
     *
     * @param gid
     */
    public void getAllGroupMembers(String gid) {
        NextSubscriber<List<GroupMember>> subscriber = new NextSubscriber<List<GroupMember>>() {
            @Override
            public void dealData(List<GroupMember> data) {
                // The same key as searchGroupMembers, so an observer of KEY_GROUP_NUMBERS cannot
                // tell a full list from a search result.
                sendData(MainTagApi.KEY_GROUP_NUMBERS, data);
            }
        };
        ImDataRepository.getInstance().getAllGroupMembers(gid, subscriber);
        // Registered after the request is issued, so the subscription can later be released along
        // with the repository's other disposables.
        addDisposable(subscriber);
    }

    /**
     * 搜索群成员
     *
     * @param gid
     * @param query
     */
    public void searchGroupMembers(String gid, String query) {
        NextSubscriber<List<GroupMember>> subscriber = new NextSubscriber<List<GroupMember>>() {
            @Override
            public void dealData(List<GroupMember> data) {
                // Search results replace whatever a previous full or filtered list published on
                // this key.
                sendData(MainTagApi.KEY_GROUP_NUMBERS, data);
            }
        };
        ImDataRepository.getInstance().searchGroupMembers(gid, query, subscriber);
        addDisposable(subscriber);
    }


    /**
     * 设置群成员禁言
     *
     * @param gid
     * @param touid
     */
    public void setGroupMemberJinYan(String gid, String touid, String userName, String day) {
        Log.v("fsefsefsfs", "" + day);
        NextSubscriber<Boolean> subscriber = new NextSubscriber<Boolean>() {
            @Override
            public void dealData(Boolean data) {
                // The notice is sent only when the server reports success, and even then only if
                // an account with an inner id is signed in.
                if (data) {
                    Account account= AppApplication.getInstance().getAccount();
                    if (account!=null&&!TextUtils.isEmpty(account.innerAccount)){
                        ImDataRepository.getInstance()
                                .sendSpeakText(1,  gid, touid, account.innerAccount, userName, true,false);
                    }
                }
                // Published for both true and false, so observers must check the value and not
                // just the arrival of the key.
                sendData(MainTagApi.KEY_SET_GROUP_MEMBER_JINYAN, data);
            }

            @Override
            protected void dealError(Throwable error) {
                super.dealError(error);
                // Errors use the same key as the result, carrying only the throwable's message,
                // which may be null.
                sendError(MainTagApi.KEY_SET_GROUP_MEMBER_JINYAN, error.getMessage());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                sendError(MainTagApi.KEY_SET_GROUP_MEMBER_JINYAN, e.getMessage());
            }
        };
        // The day value is sent as text alongside the flag "1". For example, day "3" becomes "3",
        // and a null day becomes the string "null" through concatenation.
        ImDataRepository.getInstance().memberSpeakSet(gid, touid, day + "", "1", subscriber);
        addDisposable(subscriber);
    }


    /**
     * 取消群成员禁言
     *
     * @param gid
     * @param touid
     * @param userName
     */
    public void cancelGroupMemberJinYan(String gid, String touid, String userName) {
        NextSubscriber<Boolean> subscriber = new NextSubscriber<Boolean>() {
            @Override
            public void dealData(Boolean data) {
                if (data) {
                    Account account= AppApplication.getInstance().getAccount();
                    if (account!=null&&!TextUtils.isEmpty(account.innerAccount)){
                        ImDataRepository.getInstance()
                                .sendSpeakText(1,  gid, touid, account.innerAccount, userName, false,false);
                    }
                }
                sendData(MainTagApi.KEY_CANCEL_GROUP_MEMBER_JINYAN, data);
            }

            @Override
            protected void dealError(Throwable error) {
                super.dealError(error);
                sendError(MainTagApi.KEY_CANCEL_GROUP_MEMBER_JINYAN, error.getMessage());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                sendError(MainTagApi.KEY_CANCEL_GROUP_MEMBER_JINYAN, e.getMessage());
            }
        };
        // Unmuting sends "0" for both the duration and the flag, the opposite of the mute call.
        // The follow-up notice passes false where muting passes true.
        ImDataRepository.getInstance().memberSpeakSet(gid, touid, "0", "0", subscriber);
        addDisposable(subscriber);
    }


}
