/*
 * Runs FileDownloaderTask against three sources: the local TestBackend server, a raw HttpServer
 * that sends no length, and a closed port. The outcome is observed through the message's status
 * callback. download creates a FILE message and attaches a callback that fills the shared progress
 * and results lists. It then executes the task with HISTORY and waits for an outcome. The tests
 * check the saved bytes, the local URL, the status, the progress range, the conversation, the
 * state listener, the resolver update, renaming on a name clash, the stripping of parent segments
 * and the error code.
 */
package org.telnolor.messenger.phone.pro.service;

import android.content.ContentValues;
import android.net.Uri;

import com.app.TestBackend;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.telnolor.messenger.XsyIMClient;
import org.telnolor.messenger.chat.MessageBody;
import org.telnolor.messenger.chat.XsyChatManager;
import org.telnolor.messenger.chat.XsyMessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FileDownloaderTaskTest {
    /**
     * Handed to execute. The test later reads the first update recorded by the content resolver.
     */
    private static final Uri HISTORY = Uri.parse("content://chat.history/chat/x/u2@im.example/7");
    /**
     * Filled by onProgress and never cleared, so a second download in one test appends to it.
     */
    private final List<Integer> progress = new ArrayList<>();
    /**
     * Holds "ok" or "code error" per outcome. It is cleared by hand before a second download in
     * the same test.
     */
    private final List<String> results = new ArrayList<>();

    private XsyMessage download(String url, String name) {
        XsyMessage message = XsyMessage.create(XsyMessage.Type.FILE, XsyMessage.ChatType.Chat, "u2", "test",
                MessageBody.file(null, url, name));
        message.setMessageStatusCallback(new XsyMessage.MessageStatusCallback() {
            public void onSuccess() {
                results.add("ok");
            }

            public void onError(int code, String error) {
                results.add(code + " " + error);
            }

            public void onProgress(int p, String status) {
                progress.add(p);
            }
        });
        // The "file" folder argument matches getFileFloderPath("file"), where the saved file is
        // looked up later.
        new FileDownloaderTask(RuntimeEnvironment.getApplication(), url, "text/plain", "file", message).execute(HISTORY);
        // Waits for onSuccess or onError to add an entry.
        TestBackend.waitFor(() -> !results.isEmpty());
        TestBackend.waitFor(() -> true); // the task answers from its own thread: run the progress it posted before
        return message;
    }

    @Test
    public void fileIsSavedWithProgressAndTheClientIsTold() throws Exception {
        String url = TestBackend.start().baseUrl() + "files/manual.txt";
        List<String> states = new ArrayList<>();
        XsyIMClient.getInstance().chatManager().addMessageListener(new XsyChatManager.MessageListener() {
            public void onMessageReceived(XsyMessage message) {
            }

            public void onMessageStateUpdate(String user) {
                states.add(user);
            }
        });
        XsyMessage message = download(url, "manual.txt");
        assertEquals("[ok]", results.toString());
        File saved = new File(XsyIMClient.getInstance().getFileFloderPath("file"), "manual.txt");
        // TestBackend serves 4000 bytes for files/manual.txt.
        assertEquals(4000, Files.readAllBytes(saved.toPath()).length);
        assertEquals(Uri.fromFile(saved).toString(), message.getBody().getLocalUrl());
        assertEquals(XsyMessage.Status.SUCCESS, message.getStatus());
        // The last progress reported is 100.
        assertEquals(100, (int) progress.get(progress.size() - 1));
        assertEquals(message, XsyIMClient.getInstance().chatManager().getConversation("u2", false).getLastMessage());
        TestBackend.waitFor(() -> !states.isEmpty());
        // The message listener hears the state update once, for user u2.
        assertEquals("[u2]", states.toString());
        ShadowContentResolver resolver = shadowOf(RuntimeEnvironment.getApplication().getContentResolver());
        ContentValues values = resolver.getUpdateStatements().get(0).getContentValues();
        assertEquals(message.getBody().getLocalUrl(), values.getAsString("content_uri"));

        results.clear();
        download(url, "manual.txt");
        // A second download under the same name is saved as "manual(1).txt" instead of overwriting
        // the first file.
        assertTrue(new File(saved.getParentFile(), "manual(1).txt").exists());
    }

    @Test
    public void progressStaysInRangeWhenTheLengthIsUnknown() throws Exception {
        // Port 0 lets the system choose a free loopback port.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", ex -> {
            // A response length of 0 makes HttpServer use chunked encoding. No Content-Length is
            // sent, so the task cannot know the total size.
            ex.sendResponseHeaders(200, 0);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(new byte[3000]);
            }
        });
        server.start();
        try {
            download("http://127.0.0.1:" + server.getAddress().getPort() + "/big.bin", "manual.txt");
        } finally {
            // Stopped in finally so the server goes away even if the download throws.
            server.stop(0);
        }
        assertEquals("[ok]", results.toString());
        for (int p : progress) {
            assertTrue("progress " + p, p >= 0 && p <= 100);
        }
    }

    @Test
    public void fileNameWithParentSegmentsStaysInTheFolder() {
        File folder = new File(XsyIMClient.getInstance().getFileFloderPath("file"));
        // "../../escape.txt" is saved as escape.txt directly inside the folder.
        XsyMessage message = download(TestBackend.start().baseUrl() + "files/manual.txt", "../../escape.txt");
        assertEquals("[ok]", results.toString());
        assertEquals(Uri.fromFile(new File(folder, "escape.txt")).toString(), message.getBody().getLocalUrl());
    }

    @Test
    public void unreachableFileIsReported() {
        download("http://127.0.0.1:1/manual.txt", "manual.txt");
        // Nothing listens on port 1, and the failure is reported with code 403 and "download file
        // fail".
        assertEquals("[403 download file fail]", results.toString());
    }
}
