/*
 * List adapter over the search-hit list shared with the presenter. Each row shows the hit's name,
 * or its account when the name is null, with the first case-insensitive occurrence of the search
 * text coloured in the accent colour, next to its icon.
 */
package messager.app.im.ui.fragment.conversion.forward.adapter;

import android.app.Activity;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import common.app.im.model.entity.SearchEntity;
import common.app.utils.GlideUtil;

import java.util.List;
import java.util.Locale;

import messager.app.R;

/**
 * Search hits (users and groups) with the searched text marked in each name.
 */
public class FSearchAdapter extends BaseAdapter {
    private final Activity mActivity;
    private final List<SearchEntity> mList;
    /**
     * Starts empty, so no highlight is drawn until setSearchContent is called; it must not be null
     * because getView lowercases it.
     */
    private String mSearchContent = "";

    public FSearchAdapter(Activity activity, List<SearchEntity> list) {
        mActivity = activity;
        mList = list;
    }

    /**
     * Does not redraw rows by itself; the new text takes effect on the next getView.
     */
    public void setSearchContent(String searchContent) {
        mSearchContent = searchContent;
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
        // Reuses the recycled row when one is given; both branches produce an item_forward row.
        View v = convertView != null ? convertView
                : mActivity.getLayoutInflater().inflate(R.layout.item_forward, parent, false);
        SearchEntity item = mList.get(position);
        String name = item.name == null ? item.account : item.name;
        SpannableString text = new SpannableString(name);
        // Both sides are lowercased with Locale.ROOT, the same way search filtered. For example,
        // name "Alice" with text "LI" gives at = 1, and the span covers positions 1 to 3, "li".
        int at = name.toLowerCase(Locale.ROOT).indexOf(mSearchContent.toLowerCase(Locale.ROOT));
        // An empty search text would match at 0 with zero length, so it is excluded explicitly.
        if (at >= 0 && !mSearchContent.isEmpty()) {
            text.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mActivity, R.color.colorAccent)),
                    at, at + mSearchContent.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        ((TextView) v.findViewById(R.id.forward_item_name)).setText(text);
        GlideUtil.showLogoImg(mActivity, item.ico, v.findViewById(R.id.forward_item_ico));
        return v;
    }
}
