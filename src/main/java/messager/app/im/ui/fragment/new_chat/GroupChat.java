package messager.app.im.ui.fragment.new_chat;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import common.app.base.view.TopBackBar;

import messager.app.R;

/**
 * The screen to start a group chat with several pictures: its title.
 */
public class GroupChat extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TopBackBar bar = new TopBackBar(this);
        bar.setTitle(getString(R.string.im_group_chat));
        setContentView(bar);
    }
}
