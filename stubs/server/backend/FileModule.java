package backend;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * GET /files/NAME: files that chat messages point to (the chat downloads them). Seeded
 * with one text file, files/manual.txt (4,000 bytes).
 */
public class FileModule implements Module {
    public static final Map<String, byte[]> files = new LinkedHashMap<>();

    @Override
    public void register(BackendServer s) {
        files.clear();
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 400; i++) {
            text.append(String.format("line %04d\n", i));
        }
        files.put("manual.txt", text.toString().getBytes(StandardCharsets.UTF_8));
        for (String name : files.keySet()) {
            s.onRaw("files/" + name, req -> files.get(name));
        }
    }
}
