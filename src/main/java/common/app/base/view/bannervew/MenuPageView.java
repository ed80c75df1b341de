/*
 * Lays a list of nav entries out as pages of a rows-by-columns grid inside a ViewPager, each cell
 * an icon over a name. setRowColumnNum sets the grid, and setImageResources splits the list into
 * pages and installs an adapter that builds each page with makePage and makeCell when the pager
 * asks for it. onMeasure fixes the pager's height at the row count times one cell height. A tap on
 * a cell starts a product list screen with the entry's name and parameters.
 */
package common.app.base.view.bannervew;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import common.app.ActivityRouter;
import common.app.base.fragment.mall.model.NavBean;
import common.app.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * A menu of nav entries (icon over name), rows x columns per page, more pages by swiping. A tap on
 * an entry opens the JD product list its link_objid parameters name.
 */
public class MenuPageView extends ViewPager {
    /**
     * Class name of the screen that a tap on a cell opens; it is resolved through ActivityRouter.
     */
    private static final String PRODUCT_LIST = "com.mibetec.app.activity.JdProductListActivity";
    private int mRows = 2;
    private int mColumns = 4;
    /**
     * Height of one row in pixels: 76 dp scaled by screen density, so 152 px at density 2. The
     * icon size is derived from it too.
     */
    private final int mCellHeight;

    public MenuPageView(Context context) {
        this(context, null);
    }

    public MenuPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCellHeight = (int) (76 * getResources().getDisplayMetrics().density);
    }

    /**
     * Rows and columns must both be positive. Call this before setImageResources, because that
     * method splits the list by the product of these values at the time it is called.
     */
    public void setRowColumnNum(int rows, int columns) {
        mRows = rows;
        mColumns = columns;
        requestLayout();
    }

    public void setImageResources(List<NavBean> navs) {
        List<List<NavBean>> pages = new ArrayList<>();
        // Example: 10 entries at 2 x 4 give perPage 8, so the pages hold entries 0-7 and 8-9.
        int perPage = mRows * mColumns;
        for (int i = 0; i < navs.size(); i += perPage) {
            // subList returns a view backed by navs, so the caller's list must not change in
            // structure while the adapter is in use.
            pages.add(navs.subList(i, Math.min(navs.size(), i + perPage)));
        }
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View page = makePage(pages.get(position));
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's height spec is ignored: 2 rows of 152 px each measure 304 px tall.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(mRows * mCellHeight, MeasureSpec.EXACTLY));
    }

    private View makePage(List<NavBean> navs) {
        Context context = getContext();
        LinearLayout page = new LinearLayout(context);
        page.setOrientation(LinearLayout.VERTICAL);
        for (int row = 0; row < mRows; row++) {
            LinearLayout line = new LinearLayout(context);
            page.addView(line, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, mCellHeight));
            for (int column = 0; column < mColumns; column++) {
                int index = row * mColumns + column;
                // Past the end of a short last page, empty Views fill the slots so its cells keep
                // the same width as those on full pages.
                View cell = index < navs.size() ? makeCell(navs.get(index)) : new View(context);
                // A width of 0 with weight 1 splits each row's width equally among the columns.
                line.addView(cell, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            }
        }
        return page;
    }

    private View makeCell(NavBean nav) {
        Context context = getContext();
        LinearLayout cell = new LinearLayout(context);
        cell.setOrientation(LinearLayout.VERTICAL);
        cell.setGravity(Gravity.CENTER);
        ImageView icon = new ImageView(context);
        // The icon is half the row height, so 76 px square at density 2.
        int size = mCellHeight / 2;
        cell.addView(icon, new LinearLayout.LayoutParams(size, size));
        GlideUtil.showImg(context, nav.getImage(), icon);
        TextView name = new TextView(context);
        name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        name.setGravity(Gravity.CENTER);
        name.setText(nav.getName());
        cell.addView(name);
        cell.setOnClickListener(v -> {
            Intent intent = ActivityRouter.getIntent(context, PRODUCT_LIST);
            intent.putExtra("fromActivity", "productlists");
            intent.putExtra("title", nav.getName());
            // The params extra is left out when link_objid is null or empty.
            if (!TextUtils.isEmpty(nav.getLink_objid())) {
                intent.putExtra("params", nav.getLink_objid());
            }
            context.startActivity(intent);
        });
        return cell;
    }
}
