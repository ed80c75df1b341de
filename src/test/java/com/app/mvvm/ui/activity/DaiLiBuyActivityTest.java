/*
 * Tests the agent application form end to end. A level is chosen from a bottom list dialog, an
 * area from AreaSelectActivity and a company from CompanyInfoManageActivity, and then the form is
 * submitted to the backend. The helpers answer each picker by taking the intent the form started
 * and returning a result through the Robolectric shadow, so the form's own result handling runs.
 * The chosen level sets how deep the area picker goes, and the chosen area loads population and
 * price figures. An existing application makes the form show its review state.
 */
package com.app.mvvm.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.app.R;
import com.app.TestBackend;
import com.google.gson.JsonObject;

import backend.AgentModule;
import common.app.AppApplication;
import common.app.my.AreaSelectActivity;
import common.app.my.Web;
import common.app.ui.view.BottomListDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.app.mvvm.AgentTests.addCompany;
import static com.app.mvvm.AgentTests.apply;
import static com.app.mvvm.AgentTests.click;
import static com.app.mvvm.AgentTests.freshUser;
import static com.app.mvvm.AgentTests.post;
import static com.app.mvvm.AgentTests.storeAreas;
import static com.app.mvvm.AgentTests.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DaiLiBuyActivityTest {
    static {
        TestBackend.start();
    }

    private static DaiLiBuyActivity open() {
        return Robolectric.buildActivity(DaiLiBuyActivity.class).setup().get();
    }

    /** Opens the level dialog (once the levels are in) and picks the entry at this position. */
    private static void pickLevel(DaiLiBuyActivity a, int position) {
        // The levels load from the server, so the field is tapped again on each poll until a
        // BottomListDialog is showing.
        TestBackend.waitFor(() -> {
            click(a.findViewById(R.id.tvChooseJiBie));
            return ShadowDialog.getLatestDialog() instanceof BottomListDialog && ShadowDialog.getLatestDialog().isShowing();
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((ListView) dialog.findViewById(R.id.bottom_list)).performItemClick(null, position, position);
        // Picking an item must also close the dialog.
        assertFalse(dialog.isShowing());
    }

    /** Taps the area field and answers the picker it starts by picking these names in it. */
    private static Intent pickArea(DaiLiBuyActivity a, String... names) {
        click(a.findViewById(R.id.tvChooseQuYu));
        // The picker is built from the very intent the form started, so the depth extras the level
        // put on it take effect.
        Intent request = shadowOf(a).getNextStartedActivity();
        AreaSelectActivity picker = Robolectric.buildActivity(AreaSelectActivity.class, request).setup().get();
        // Each name is looked up in the list as it stands after the previous pick, so names go
        // from province down. A name that is not found is passed over without error.
        for (String name : names) {
            ListView list = picker.findViewById(R.id.area_list);
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                if (name.equals(list.getAdapter().getItem(i))) {
                    list.performItemClick(null, i, i);
                    break;
                }
            }
        }
        // Hands the picker's own result intent back to the form as if the picker had returned.
        shadowOf(a).receiveResult(request, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        return request;
    }

    private static void pickCompany(DaiLiBuyActivity a, String id, String name) {
        click(a.findViewById(R.id.lCompanyInfo));
        Intent request = shadowOf(a).getNextStartedActivity();
        assertEquals(CompanyInfoManageActivity.class.getName(), request.getComponent().getClassName());
        // Answers the company list with the id and name extras that a row pick returns.
        shadowOf(a).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("id", id).putExtra("name", name));
    }

    private static void submit(DaiLiBuyActivity a, String expectedToast) {
        click(a.findViewById(R.id.btnSubmit));
        assertEquals(expectedToast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void applyWithLevelAreaAndCompanyThenSeeItPending() {
        freshUser();
        String company = addCompany(1, "张三");
        storeAreas();
        DaiLiBuyActivity a = open();
        // The number field shows the logged-in account's user name.
        assertEquals(AppApplication.getInstance().getAccount().getUserName(), text(a, R.id.tvBianHao));
        pickLevel(a, 1);
        assertEquals("市代理", text(a, R.id.tvChooseJiBie));
        // Level position 1 is the city level, so the picker is asked for two levels and the form
        // joins them with a dash.
        Intent request = pickArea(a, "湖南省", "长沙市");
        assertTrue(request.getBooleanExtra("useTwoLevel", false));
        assertEquals("湖南省-长沙市", text(a, R.id.tvChooseQuYu));
        // The population figure is fetched after the area pick, so the test waits for it.
        TestBackend.waitFor(() -> "10051000".equals(text(a, R.id.tvRenKou)));
        pickCompany(a, company, "张三");
        assertEquals("张三", text(a, R.id.tvCompanyName));
        ((EditText) a.findViewById(R.id.etName)).setText("王五");
        ((EditText) a.findViewById(R.id.etMobile)).setText("13900000000");
        click(a.findViewById(R.id.btnSubmit));
        TestBackend.waitFor(a::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        // Reopening shows the pending application: submit reads as pending and is disabled, and
        // the area comes from the server without the dash.
        DaiLiBuyActivity again = open();
        TestBackend.waitFor(() -> "待审核".equals(text(again, R.id.btnSubmit)));
        assertEquals("王五", text(again, R.id.etName));
        assertEquals("湖南省长沙市", text(again, R.id.tvChooseQuYu));
        assertFalse(again.findViewById(R.id.btnSubmit).isEnabled());
        ((ViewGroup) again.findViewById(R.id.titleBar)).getChildAt(2).performClick();
        // The third child of the title bar opens the application records screen.
        assertEquals(DaiLiRecordActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void formChecksAndTheLevelSetsThePickerDepth() {
        freshUser();
        String company = addCompany(2, "小店");
        storeAreas();
        DaiLiBuyActivity a = open();
        // Each submit proves the next check in order: name, mobile and level, then area and
        // company below.
        submit(a, "请输入您的姓名");
        ((EditText) a.findViewById(R.id.etName)).setText("王五");
        submit(a, "请输入您的手机号");
        ((EditText) a.findViewById(R.id.etMobile)).setText("13900000000");
        submit(a, "请选择代理级别");
        click(a.findViewById(R.id.tvChooseQuYu));
        assertEquals("请先选择代理级别", ShadowToast.getTextOfLatestToast());

        // Position 2 starts the picker with neither depth flag, while position 0 afterwards asks
        // for one level only.
        pickLevel(a, 2);
        click(a.findViewById(R.id.tvChooseQuYu));
        Intent county = shadowOf(a).getNextStartedActivity();
        assertFalse(county.hasExtra("useOneLevel") || county.hasExtra("useTwoLevel"));
        pickLevel(a, 0);
        submit(a, "请选择代理区域");
        assertTrue(pickArea(a, "湖南省").getBooleanExtra("useOneLevel", false));
        assertEquals("湖南省", text(a, R.id.tvChooseQuYu));
        // The province-level price loads once the area is set.
        TestBackend.waitFor(() -> "66440000".equals(text(a, R.id.tvPrice)));
        submit(a, "请选择公司信息");
        pickCompany(a, company, "小店");
        click(a.findViewById(R.id.btnSubmit));
        TestBackend.waitFor(a::isFinishing);
        JsonObject info = post("own/agent/Info").getAsJsonObject("data");
        // Position 0 is stored as level 30 with an empty city, since only a province was picked.
        assertEquals(30, info.get("level").getAsInt());
        assertEquals("", info.get("city").getAsString());
    }

    @Test
    public void reviewStatesShowOnTheForm() {
        freshUser();
        // apply and AgentModule.review set server state directly, and review status 1 approves the
        // application.
        int approved = apply(addCompany(1, "张三"), "", 20);
        AgentModule.review(approved, 1, "");
        DaiLiBuyActivity a = open();
        // An approved application hides submit and shows a pay button, which opens the remittance
        // web page for this agent id.
        TestBackend.waitFor(() -> a.findViewById(R.id.btPay).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, a.findViewById(R.id.btnSubmit).getVisibility());
        click(a.findViewById(R.id.btPay));
        Intent web = shadowOf(a).getNextStartedActivity();
        assertEquals(Web.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").endsWith("wap/#/wallet/remittance/add?agent_id=" + approved));
        assertEquals("线下汇款记录", web.getStringExtra("title2"));

        // A second fresh user gets an application rejected with status 2 and a reason.
        freshUser();
        String company = addCompany(1, "李四");
        int rejected = apply(company, "", 20);
        AgentModule.review(rejected, 2, "资料不全");
        DaiLiBuyActivity b = open();
        // The reason is shown, submit becomes resubmit and the fields are editable again.
        TestBackend.waitFor(() -> "拒绝原因：资料不全".equals(text(b, R.id.tvReject)));
        assertEquals("重新提交", text(b, R.id.btnSubmit));
        assertTrue(b.findViewById(R.id.etName).isEnabled());
        // The rest of the form passes its checks, so it was refilled from the rejected
        // application; only the company must be picked again.
        submit(b, "请选择公司信息");
        pickCompany(b, company, "李四");
        click(b.findViewById(R.id.btnSubmit));
        TestBackend.waitFor(b::isFinishing);
        JsonObject info = post("own/agent/Info").getAsJsonObject("data");
        // Resubmitting keeps the same application id and sets its status back to 0.
        assertEquals(rejected, info.get("id").getAsInt());
        assertEquals(0, info.get("status").getAsInt());
    }
}
