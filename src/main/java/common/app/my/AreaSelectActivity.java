/*
 * Runs the area picker level by level. show(level) fills the list for the current level and clears
 * the picks below it. pick stores the tapped entry in mSelected and either moves down a level or
 * ends the screen, and back calls show one level up. mShown and the adapter rows are built in the
 * same order, so a tapped position indexes mShown directly.
 */
package common.app.my;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import common.app.R;
import common.app.mall.db.City;
import common.app.mall.db.CityImpl;
import common.app.ui.view.TitleBarView;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks an area from the stored area table: a province, then one of its cities, then one of that
 * city's counties. Extra "useOneLevel" stops after the province, "useTwoLevel" after the city.
 * Answers RESULT_OK with "addressInfo" (a SelectedArea); a level not picked is a blank City.
 * Back goes up one level, or cancels at the provinces.
 */
public class AreaSelectActivity extends AppCompatActivity {
    private final CityImpl mCities = new CityImpl();
    private final SelectedArea mSelected = new SelectedArea();
    /**
     * How many levels are picked, 1 to 3.
     */
    private int mLevels;
    /**
     * Level on screen now: 0 province, 1 city, 2 county.
     */
    private int mLevel;
    private List<City> mShown = new ArrayList<>();
    private ListView mList;
    private TextView mPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_area_select);
        // useOneLevel wins when both extras are set; with neither, all three levels are picked.
        mLevels = getIntent().getBooleanExtra("useOneLevel", false) ? 1
                : getIntent().getBooleanExtra("useTwoLevel", false) ? 2 : 3;
        mPath = findViewById(R.id.area_path);
        mList = findViewById(R.id.area_list);
        ((TitleBarView) findViewById(R.id.area_title_bar)).setOnTitleBarClickListener(new TitleBarView.TitleBarClickListener() {
            @Override
            public void leftClick() {
                onBackPressed();
            }

            @Override
            public void rightClick() {
            }
        });
        mList.setOnItemClickListener((parent, view, position, id) -> pick(mShown.get(position)));
        show(0);
    }

    private void pick(City city) {
        if (mLevel == 0) {
            mSelected.province = city;
        } else if (mLevel == 1) {
            mSelected.city = city;
        } else {
            mSelected.country = city;
        }
        // Moves down while levels remain. With useTwoLevel (mLevels 2), a province picked at level
        // 0 gives 0+1<2 and shows cities; a city picked at level 1 gives 2<2, false, so the screen
        // finishes.
        if (mLevel + 1 < mLevels) {
            show(mLevel + 1);
            return;
        }
        // Levels not reached are filled with blank City entries, so the result carries no null
        // city or county.
        if (mSelected.city == null) {
            mSelected.city = new City("", "");
        }
        if (mSelected.country == null) {
            mSelected.country = new City("", "");
        }
        setResult(Activity.RESULT_OK, new Intent().putExtra("addressInfo", mSelected));
        finish();
    }

    private void show(int level) {
        mLevel = level;
        if (level == 0) {
            // Going back to provinces forgets the city; the old province stays only until the next
            // pick replaces it.
            mSelected.city = null;
            mShown = mCities.getProvinces();
            mPath.setText("");
        } else if (level == 1) {
            mSelected.city = null;
            mShown = mCities.getChildren(mSelected.province.getCode());
            mPath.setText(mSelected.province.getName());
        } else {
            // Level 2 lists the children of the picked city's code, so it depends on the city set
            // at level 1.
            mShown = mCities.getChildren(mSelected.city.getCode());
            mPath.setText(mSelected.province.getName() + "-" + mSelected.city.getName());
        }
        // Every level change drops the county, since it belonged to the list just left.
        mSelected.country = null;
        List<String> names = new ArrayList<>();
        for (City c : mShown) {
            names.add(c.getName());
        }
        mList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
    }

    @Override
    public void onBackPressed() {
        // Back steps up one level and redraws it; only at the provinces does it leave, with no
        // result set.
        if (mLevel > 0) {
            show(mLevel - 1);
        } else {
            super.onBackPressed();
        }
    }

    /** The picked province, city and county (country). */
    public static class SelectedArea implements Parcelable {
        public City province;
        public City city;
        public City country;

        public SelectedArea() {
        }

        /**
         * Reads in the same order writeToParcel writes: province, city, county.
         */
        protected SelectedArea(Parcel in) {
            province = in.readParcelable(City.class.getClassLoader());
            city = in.readParcelable(City.class.getClassLoader());
            country = in.readParcelable(City.class.getClassLoader());
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(province, flags);
            dest.writeParcelable(city, flags);
            dest.writeParcelable(country, flags);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<SelectedArea> CREATOR = new Creator<SelectedArea>() {
            @Override
            public SelectedArea createFromParcel(Parcel in) {
                return new SelectedArea(in);
            }

            @Override
            public SelectedArea[] newArray(int size) {
                return new SelectedArea[size];
            }
        };
    }
}
