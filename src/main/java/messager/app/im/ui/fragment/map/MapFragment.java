/*
 * Shows a place in code-built views: a vertical layout holding two text views, filled in initViews
 * from the MapInfo passed as fragment parameter, address first and then latitude and longitude.
 */
package messager.app.im.ui.fragment.map;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import common.app.base.base.BaseFragment;
import common.app.im.pojo.MapInfo;

/**
 * A place handed over as MapInfo, in its plainest form: its address and coordinates (no map
 * SDK is at hand).
 */
public class MapFragment extends BaseFragment {
    private TextView mAddress;
    private TextView mPoint;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout body = new LinearLayout(getContext());
        body.setOrientation(LinearLayout.VERTICAL);
        // Converts 16 dp to pixels; at density 2.0 the padding is 32 px.
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        body.setPadding(pad, pad, pad, pad);
        mAddress = new TextView(getContext());
        mPoint = new TextView(getContext());
        body.addView(mAddress);
        body.addView(mPoint);
        return body;
    }

    @Override
    protected void initViews() {
        // Any other parameter type leaves both lines blank.
        if (mParamData instanceof MapInfo) {
            MapInfo info = (MapInfo) mParamData;
            mAddress.setText(info.address);
            // Without coordinates only the address line is filled.
            if (info.mLatLng != null) {
                mPoint.setText(info.mLatLng.latitude + ", " + info.mLatLng.longitude);
            }
        }
    }
}
