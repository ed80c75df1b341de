/*
 * Tests the application records screen, whose three tabs list approved, pending and rejected
 * applications, each paged from the server ten at a time. Setup gives one company eleven rejected
 * level-20 applications and one approved level-30 application. Each tab's expected count follows
 * from that split: one, none and eleven.
 */
package com.app.mvvm.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.R;
import com.app.TestBackend;
import com.google.android.material.tabs.TabLayout;

import backend.AgentModule;
import common.app.my.Web;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.app.mvvm.AgentTests.addCompany;
import static com.app.mvvm.AgentTests.apply;
import static com.app.mvvm.AgentTests.freshUser;
import static com.app.mvvm.AgentTests.pullUp;
import static com.app.mvvm.AgentTests.row;
import static com.app.mvvm.AgentTests.tabList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DaiLiRecordActivityTest {
    static {
        TestBackend.start();
    }

    /**
     * Reads a TextView inside a list row rather than in the activity.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void statusTabsPageTheirRecordsAndARecordOpensItsPayPage() {
        freshUser();
        String company = addCompany(1, "张三");
        for (int i = 0; i < 11; i++) {
            AgentModule.review(apply(company, "", 20), 2, "资料不全");
        }
        int approved = apply(company, "", 30);
        AgentModule.review(approved, 1, "");
        DaiLiRecordActivity a = Robolectric.buildActivity(DaiLiRecordActivity.class).setup().get();

        // The approved tab holds only the level-30 application, whose area is the province alone
        // and whose row shows its review block.
        RecyclerView passed = tabList(a, R.id.viewPager, 0);
        TestBackend.waitFor(() -> passed.getAdapter().getItemCount() == 1);
        View row = row(passed, 0);
        assertEquals("湖南省", text(row, R.id.tvQuYu));
        assertEquals("个人", text(row, R.id.tvType));
        assertEquals(View.VISIBLE, row.findViewById(R.id.lShenHe).getVisibility());
        // The pay link opens the web page for this application's agent id.
        row.findViewById(R.id.tvPay).performClick();
        Intent web = shadowOf(a).getNextStartedActivity();
        assertEquals(Web.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").endsWith("agent_id=" + approved));

        ((TabLayout) a.findViewById(R.id.tabs)).getTabAt(1).select();
        // Looks up the pending tab's fragment by the tag FragmentPagerAdapter gives it. With no
        // pending records, its empty-state view shows.
        View pendingEmpty = a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":1").getView().findViewById(R.id.ll_no_data);
        TestBackend.waitFor(() -> pendingEmpty.getVisibility() == View.VISIBLE);

        ((TabLayout) a.findViewById(R.id.tabs)).getTabAt(2).select();
        RecyclerView rejected = tabList(a, R.id.viewPager, 2);
        // Eleven rejected records give a first page of ten and one more after pulling up. Level-20
        // rows show province and city.
        TestBackend.waitFor(() -> rejected.getAdapter().getItemCount() == 10);
        assertEquals("湖南省长沙市", text(row(rejected, 0), R.id.tvQuYu));
        pullUp(rejected);
        TestBackend.waitFor(() -> rejected.getAdapter().getItemCount() == 11);
    }
}
