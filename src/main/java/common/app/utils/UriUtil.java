package common.app.utils;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * A content URI for a file of the app's cache, to hand to another app (e.g. the camera writes
 * its photo there); the provider is the manifest's "<package>.fileprovider".
 */
public class UriUtil {
    public static Uri getFileUri(Context context, File file) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }
}
