package common.app.im.pojo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Shared content forwarded to a conversation (also read from JSON); mDigst is its digest shown in
 * the chat.
 */
public class Share2Con implements Parcelable {
    public String mDigst;

    public Share2Con() {
    }

    protected Share2Con(Parcel in) {
        mDigst = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mDigst);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Share2Con> CREATOR = new Creator<Share2Con>() {
        @Override
        public Share2Con createFromParcel(Parcel in) {
            return new Share2Con(in);
        }

        @Override
        public Share2Con[] newArray(int size) {
            return new Share2Con[size];
        }
    };
}
