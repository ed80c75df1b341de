package messager.app.im;

import android.app.Dialog;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.app.TestBackend;
import com.app.model.DataRepository;

import common.app.AppApplication;

import org.telnolor.messenger.XsyIMClient;

/** Messaging tests: log in as test/123456 (messaging id "test") and know users u2 Alice, u3 Bob. */
public final class TestIm {
    public static XsyIMClient login() {
        TestBackend.start();
        DataRepository.getInstance().login("test", "123456", r -> {
        });
        TestBackend.waitFor(() -> AppApplication.getInstance().getAccount() != null);
        XsyIMClient client = XsyIMClient.getInstance();
        client.addUser("test", "Tester", null);
        client.addUser("u2", "Alice", null);
        client.addUser("u3", "Bob", null);
        return client;
    }

    /** The dialog a fragment shows under the class's simple name. */
    public static Dialog dialog(Fragment host, Class<? extends DialogFragment> type) {
        TestBackend.waitFor(() -> host.getChildFragmentManager().findFragmentByTag(type.getSimpleName()) != null);
        return ((DialogFragment) host.getChildFragmentManager().findFragmentByTag(type.getSimpleName())).getDialog();
    }

    private TestIm() {
    }
}
