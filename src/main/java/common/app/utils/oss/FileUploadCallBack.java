package common.app.utils.oss;

/**
 * Hears the end of an upload (FileUtils.fileUpload): the URL of one file, the URLs of several, or
 * a failure. Override what you need.
 */
public class FileUploadCallBack {
    public void success(String url) {
    }

    public void success(java.util.List<String> urls) {
    }

    public void failure() {
    }
}
