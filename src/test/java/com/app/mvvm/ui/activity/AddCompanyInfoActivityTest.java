/*
 * Drives the company-info form under Robolectric against the test backend. One test walks the
 * save-time checks and then creates a record; the other opens the form with an id and edits that
 * record. Each check is proved by filling one more field and reading the toast, so fields must be
 * filled in the order the form checks them. Results are then read back from the server with post.
 */
package com.app.mvvm.ui.activity;

import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioButton;

import com.app.R;
import com.app.TestBackend;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.app.mvvm.AgentTests.addCompany;
import static com.app.mvvm.AgentTests.click;
import static com.app.mvvm.AgentTests.freshUser;
import static com.app.mvvm.AgentTests.post;
import static com.app.mvvm.AgentTests.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AddCompanyInfoActivityTest {
    static {
        TestBackend.start();
    }

    /**
     * Expects a validation toast, and the form must stay open, since a save that passes finishes
     * the activity.
     */
    private static void save(AddCompanyInfoActivity a, String expectedToast) {
        click(a.findViewById(R.id.btSave));
        assertEquals(expectedToast, ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
    }

    private static void type(AddCompanyInfoActivity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    @Test
    public void fieldsAreCheckedInOrderThenSaved() {
        freshUser();
        AddCompanyInfoActivity a = Robolectric.buildActivity(AddCompanyInfoActivity.class).setup().get();
        save(a, "请选择类型");
        ((RadioButton) a.findViewById(R.id.rb2)).setChecked(true);
        // Choosing rb2 relabels the id field before anything is typed; rb1 gives the personal id
        // label checked in the other test.
        assertEquals("统一机构代码", text(a, R.id.tvCardDes));
        save(a, "请填写乙方信息");
        type(a, R.id.etCompanyName, "小店");
        save(a, "请填写联系电话");
        type(a, R.id.etMobile, "13800000001");
        save(a, "请填写社会统一征信代码");
        type(a, R.id.etIdCard, "91430100MA4L000000");
        save(a, "请填写银行卡号");
        type(a, R.id.etBankCard, "6222000011112222");
        save(a, "请填写开户行");
        type(a, R.id.etZhiHang, "岳麓支行");
        // With every field filled, the save goes to the server, so the test waits for the activity
        // to finish before reading the toast.
        click(a.findViewById(R.id.btSave));
        TestBackend.waitFor(a::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());

        // The first type-2 record of this fresh user is the one just created.
        JsonObject saved = post("own/company/Lists", "type", "2", "page", "1").getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("小店", saved.get("name").getAsString());
        assertEquals("岳麓支行", saved.get("bankname").getAsString());
    }

    @Test
    public void anIdFillsTheFormFromTheServerAndSaveChangesThatOne() {
        freshUser();
        String id = addCompany(1, "张三");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddCompanyInfoActivity.class).putExtra("id", id);
        AddCompanyInfoActivity a = Robolectric.buildActivity(AddCompanyInfoActivity.class, intent).setup().get();
        // The form fills itself from the server record after setup, so the name field is the sign
        // that loading is done.
        TestBackend.waitFor(() -> "张三".equals(text(a, R.id.etCompanyName)));
        assertTrue(((RadioButton) a.findViewById(R.id.rb1)).isChecked());
        assertEquals("身份证号码", text(a, R.id.tvCardDes));
        assertEquals("6222000011112222", text(a, R.id.etBankCard));

        type(a, R.id.etCompanyName, "李四");
        click(a.findViewById(R.id.btSave));
        TestBackend.waitFor(a::isFinishing);
        assertEquals("李四", post("own/company/Info", "id", id).getAsJsonObject("data").get("name").getAsString());
        // Type "0" lists all of the user's records, and a single entry shows the save changed the
        // existing record rather than adding one.
        assertEquals(1, post("own/company/Lists", "type", "0", "page", "1").getAsJsonArray("data").size());
    }
}
