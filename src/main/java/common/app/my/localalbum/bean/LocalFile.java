package common.app.my.localalbum.bean;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.Serializable;

/**
 * A picture in a list being edited: its path (or URL once ishttp), its thumbnail and its size in
 * bytes as text.
 */
public class LocalFile implements Serializable {
    private String originalUri;
    private String thumbnailUri;
    private String size;
    private boolean ishttp;

    public String getOriginalUri() {
        return originalUri;
    }

    public void setOriginalUri(String originalUri) {
        this.originalUri = originalUri;
    }

    public String getThumbnailUri() {
        return thumbnailUri;
    }

    public void setThumbnailUri(String thumbnailUri) {
        this.thumbnailUri = thumbnailUri;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public boolean ishttp() {
        return ishttp;
    }

    public void setIshttp(boolean ishttp) {
        this.ishttp = ishttp;
    }

    /** The picture decoded from its path. */
    public Bitmap getBitmap() {
        return BitmapFactory.decodeFile(originalUri);
    }
}
