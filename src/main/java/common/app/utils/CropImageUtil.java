package common.app.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * Hands a picture to the system's crop screen; the crop is written to a new file in the app's
 * folder, whose URI is returned.
 */
public class CropImageUtil {

    public static Uri cropImageUri(Activity activity, Uri uri, int outputX, int outputY, int requestCode, boolean byCamera) {
        FileUtils.CreateFile();
        Uri out = Uri.fromFile(new File(FileUtils.SDPATH, "crop_" + System.currentTimeMillis() + ".jpg"));
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        if (byCamera) {
            // The camera's shot is a file of this app, shared through its FileProvider.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", outputX);
        intent.putExtra("aspectY", outputY);
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, out);
        activity.startActivityForResult(intent, requestCode);
        return out;
    }
}
