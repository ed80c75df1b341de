/*
 * Tests the company list screen: three tabs, each a RecyclerView paged from the server, plus the
 * actions on each row. The counts and id checks below show that rows come back newest first and
 * ten to a page. Picking a row ends the screen with that row's id and name as its result. Edit and
 * add open the form with or without an id, and delete reloads the list.
 */
package com.app.mvvm.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.R;
import com.app.TestBackend;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.app.mvvm.AgentTests.addCompany;
import static com.app.mvvm.AgentTests.click;
import static com.app.mvvm.AgentTests.freshUser;
import static com.app.mvvm.AgentTests.pullUp;
import static com.app.mvvm.AgentTests.row;
import static com.app.mvvm.AgentTests.tabList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CompanyInfoManageActivityTest {
    static {
        TestBackend.start();
    }

    @Test
    public void tabsPageTheirListsAndAPickedRowGoesBack() {
        freshUser();
        // Twelve personal companies and one business company make thirteen in all, more than one
        // page of ten.
        for (int i = 0; i < 12; i++) {
            addCompany(1, "个人" + i);
        }
        String shop = addCompany(2, "小店");
        CompanyInfoManageActivity a = Robolectric.buildActivity(CompanyInfoManageActivity.class).setup().get();
        RecyclerView all = tabList(a, R.id.viewPager, 0);
        // The first page holds ten rows. Pulling up loads the remaining three, and a second pull
        // adds none because the server has no more.
        TestBackend.waitFor(() -> all.getAdapter().getItemCount() == 10);
        pullUp(all);
        TestBackend.waitFor(() -> all.getAdapter().getItemCount() == 13);
        pullUp(all);
        TestBackend.waitFor(() -> all.getAdapter().getItemCount() == 13);

        ((TabLayout) a.findViewById(R.id.tabs)).getTabAt(1).select();
        // The personal tab shows a first page of ten of its twelve records, and the business tab
        // shows its single one with its type label.
        RecyclerView personal = tabList(a, R.id.viewPager, 1);
        TestBackend.waitFor(() -> personal.getAdapter().getItemCount() == 10);
        ((TabLayout) a.findViewById(R.id.tabs)).getTabAt(2).select();
        RecyclerView business = tabList(a, R.id.viewPager, 2);
        TestBackend.waitFor(() -> business.getAdapter().getItemCount() == 1);
        assertEquals("小店", ((TextView) row(business, 0).findViewById(R.id.tvName)).getText().toString());
        assertEquals("个体工商户", ((TextView) row(business, 0).findViewById(R.id.tvType)).getText().toString());

        // A row click here is a pick: it sets RESULT_OK with the row's id and name and finishes.
        // These are the same extras DaiLiBuyActivityTest feeds back as the company choice.
        row(business, 0).performClick();
        assertTrue(a.isFinishing());
        Intent result = shadowOf(a).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals(shop, result.getStringExtra("id"));
        assertEquals("小店", result.getStringExtra("name"));
    }

    @Test
    public void deleteReloadsAndAddOpensTheForm() {
        freshUser();
        addCompany(1, "甲");
        String second = addCompany(1, "乙");
        CompanyInfoManageActivity a = Robolectric.buildActivity(CompanyInfoManageActivity.class).setup().get();
        RecyclerView all = tabList(a, R.id.viewPager, 0);
        TestBackend.waitFor(() -> all.getAdapter().getItemCount() == 2);

        // Row 0 is the newest record, so its edit button carries the id of the second company
        // added.
        row(all, 0).findViewById(R.id.lEdit).performClick();
        Intent edit = shadowOf(a).getNextStartedActivity();
        assertEquals(AddCompanyInfoActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(second, edit.getStringExtra("id"));

        row(all, 0).findViewById(R.id.lDel).performClick();
        // The delete toast comes first, then the reloaded list with one row, the older company.
        TestBackend.waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        TestBackend.waitFor(() -> all.getAdapter().getItemCount() == 1);
        assertEquals("甲", ((TextView) row(all, 0).findViewById(R.id.tvName)).getText().toString());

        click(a.findViewById(R.id.bAdd));
        Intent add = shadowOf(a).getNextStartedActivity();
        assertEquals(AddCompanyInfoActivity.class.getName(), add.getComponent().getClassName());
        // The add button starts the same form with no id extra, so the form opens for a new
        // record.
        assertEquals(null, add.getStringExtra("id"));
    }
}
