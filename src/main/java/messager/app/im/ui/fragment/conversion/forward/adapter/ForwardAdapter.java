/*
 * Adapter over the recent-conversation list that the presenter fills. Each row asks the repository
 * for the conversation's name and icon and also records the result in a map keyed by
 * singleConversationId, which getNameIcoArrayMap exposes to other code.
 */
package messager.app.im.ui.fragment.conversion.forward.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import common.app.utils.GlideUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import messager.app.R;
import messager.app.im.model.ImDataRepository;
import messager.app.im.pojo.NameIco;
import messager.app.im.ui.fragment.conversion.forward.ForwardContract;

import org.telnolor.messenger.chat.XsyImConversation;

/**
 * The recent conversations: icon and name of each, kept in a cache by singleConversationId as
 * rows are shown.
 */
public class ForwardAdapter extends BaseAdapter {
    private final Activity mActivity;
    private final List<XsyImConversation> mList;
    /**
     * Entries are added only when rows are drawn, so a conversation never shown has no entry;
     * nothing here removes entries.
     */
    private final Map<String, NameIco> mNameIcoArrayMap = new HashMap<>();

    public ForwardAdapter(Activity activity, List<XsyImConversation> list, ForwardContract.Presenter presenter) {
        mActivity = activity;
        mList = list;
    }

    public Map<String, NameIco> getNameIcoArrayMap() {
        return mNameIcoArrayMap;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView != null ? convertView
                : mActivity.getLayoutInflater().inflate(R.layout.item_forward, parent, false);
        XsyImConversation item = mList.get(position);
        // Looked up on every bind rather than read from the map, so each redraw reflects the
        // client's current user or group data.
        NameIco nameIco = ImDataRepository.getInstance().getNameIco(item);
        // A later bind of the same conversation overwrites its entry.
        mNameIcoArrayMap.put(item.singleConversationId(), nameIco);
        ((TextView) v.findViewById(R.id.forward_item_name)).setText(nameIco.name);
        // For an unknown peer, getNameIco returns the id as the name and a null ico.
        GlideUtil.showLogoImg(mActivity, nameIco.ico, v.findViewById(R.id.forward_item_ico));
        return v;
    }
}
