/*
 * Robolectric tests of RobotActivity, opened with id "kefu1" and nickname "客服" after logging in as
 * "test" before each test. One test waits for the server's two questions, then taps the same
 * question twice and checks that each tap adds one answer row. The other checks that the title
 * button starts a conversation carrying the given id and nickname.
 */
package com.app.base.fragment.me.robot;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.app.R;
import com.app.TestBackend;
import com.app.model.DataRepository;

import common.app.AppApplication;
import common.app.base.base.ContainerActivity;
import common.app.im.event.Chat;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RobotActivityTest {
    static {
        TestBackend.start();
    }

    @Before
    public void login() {
        DataRepository.getInstance().login("test", "123456", r -> {
        });
        // The login callback is empty, so the wait is on the account being set.
        TestBackend.waitFor(() -> AppApplication.getInstance().getAccount() != null);
    }

    @Test
    public void questionsFromTheServerAndEachTapAppendsItsAnswer() {
        Intent intent = new Intent().putExtra("id", "kefu1").putExtra("nickname", "客服");
        RobotActivity activity = Robolectric.buildActivity(RobotActivity.class, intent).setup().get();
        ListView questions = activity.findViewById(R.id.wenti_list);
        ListView answers = activity.findViewById(R.id.huida_list);
        // The questions arrive from the server after setup, so the adapter is polled until it
        // holds 2.
        TestBackend.waitFor(() -> questions.getAdapter().getCount() == 2);

        shadowOf(questions).performItemClick(1);
        TestBackend.waitFor(() -> answers.getAdapter().getCount() == 1);
        // Tapping the same question again adds a second answer rather than replacing the first, so
        // the count grows to 2.
        shadowOf(questions).performItemClick(1);
        TestBackend.waitFor(() -> answers.getAdapter().getCount() == 2);
        // getView with a null recycled view builds the row for position 1 directly, with no list
        // layout needed.
        TextView answer = answers.getAdapter().getView(1, null, answers).findViewById(R.id.robot_answer);
        assertEquals("在登录页点“忘记密码”，用手机验证码重设密码。", answer.getText().toString());
        assertTrue(((TextView) activity.findViewById(R.id.robot_name)).getText().toString().startsWith("小甘机器人"));
    }

    @Test
    public void titleButtonStartsAChatWithTheGivenId() {
        Intent intent = new Intent().putExtra("id", "kefu1").putExtra("nickname", "客服");
        RobotActivity activity = Robolectric.buildActivity(RobotActivity.class, intent).setup().get();
        activity.findViewById(R.id.tv_title_right).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ContainerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("messager.app.im.ui.fragment.conversion.ConversionFragment", next.getStringExtra(ContainerActivity.KEY_FRAGMENT));
        // The Chat travels as a Serializable under KEY_PARAM, carrying the id and nickname from
        // the starting intent.
        Chat chat = (Chat) next.getSerializableExtra(ContainerActivity.KEY_PARAM);
        assertEquals("kefu1", chat.id);
        assertEquals("客服", chat.name);
    }
}
