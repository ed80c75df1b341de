/*
 * Tests how far the area picker goes before returning: one level, two levels, or three levels by
 * default. Each pick taps a list entry by name. A finished pick returns RESULT_OK with a
 * SelectedArea under "addressInfo".
 */
package common.app.my;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.app.R;
import com.app.TestBackend;
import com.app.mvvm.AgentTests;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AreaSelectActivityTest {
    static {
        TestBackend.start();
    }

    /**
     * The extra is put as true when given; null puts no extra, which gives the three-level pick.
     */
    private static AreaSelectActivity open(String extra) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AreaSelectActivity.class);
        if (extra != null) {
            intent.putExtra(extra, true);
        }
        return Robolectric.buildActivity(AreaSelectActivity.class, intent).setup().get();
    }

    /** Taps the entry of this name in the shown list. */
    private static void pick(Activity a, String name) {
        ListView list = a.findViewById(R.id.area_list);
        // Compares each adapter item to the name with equals, so the items are expected to be the
        // display strings.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (name.equals(list.getAdapter().getItem(i))) {
                // Passes a null view and uses the position as the row id; the click listener only
                // gets these values.
                list.performItemClick(null, i, i);
                return;
            }
        }
        // Fails the test instead of silently picking nothing when the name is missing.
        throw new AssertionError(name + " not shown");
    }

    private static AreaSelectActivity.SelectedArea result(Activity a) {
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        return shadowOf(a).getResultIntent().getParcelableExtra("addressInfo");
    }

    @Test
    public void theExtrasSetHowDeepThePickGoes() {
        // Stores the area data the list is built from; the province list then has 2 entries.
        AgentTests.storeAreas();
        AreaSelectActivity one = open("useOneLevel");
        assertEquals(2, ((ListView) one.findViewById(R.id.area_list)).getAdapter().getCount());
        pick(one, "湖南省");
        AreaSelectActivity.SelectedArea province = result(one);
        assertEquals("430000", province.province.getCode());
        // Levels that were not picked come back with empty names rather than null.
        assertEquals("", province.city.getName());

        AreaSelectActivity two = open("useTwoLevel");
        pick(two, "湖南省");
        pick(two, "长沙市");
        AreaSelectActivity.SelectedArea city = result(two);
        assertEquals("430100", city.city.getCode());
        assertEquals("", city.country.getName());

        AreaSelectActivity three = open(null);
        pick(three, "浙江省");
        // Back from the city list returns to the provinces and clears the shown path.
        three.onBackPressed();
        assertEquals("", AgentTests.text(three, R.id.area_path));
        pick(three, "湖南省");
        pick(three, "长沙市");
        // The path shows the picks so far, joined with '-'.
        assertEquals("湖南省-长沙市", AgentTests.text(three, R.id.area_path));
        pick(three, "开福区");
        AreaSelectActivity.SelectedArea county = result(three);
        assertEquals("湖南省", county.province.getName());
        assertEquals("长沙市", county.city.getName());
        assertEquals("430105", county.country.getCode());
    }
}
