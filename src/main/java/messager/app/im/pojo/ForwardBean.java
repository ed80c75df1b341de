/*
 * Parcelable carrier for one forwarded item; the type decides whether mData or mCon is filled, and
 * the other field stays null.
 */
package messager.app.im.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import common.app.im.pojo.Share2Con;

/**
 * One item to forward: type 4097 an image (mData its path), 4098 a text (mData), 4099 a share
 * (mCon); 4100 stands for several items.
 */
public class ForwardBean implements Parcelable {
    private int mType;
    private String mData;
    private Share2Con mCon;

    public ForwardBean() {
    }

    public ForwardBean(int type, String data) {
        mType = type;
        mData = data;
    }

    public ForwardBean(int type, Share2Con con) {
        mType = type;
        mCon = con;
    }

    /**
     * Reads in the same order writeToParcel writes: type, text, then share. Changing one side
     * without the other corrupts the parcel.
     */
    protected ForwardBean(Parcel in) {
        mType = in.readInt();
        mData = in.readString();
        // Share2Con's class loader is needed to rebuild the nested parcelable; a null mCon is
        // written as null and read back as null.
        mCon = in.readParcelable(Share2Con.class.getClassLoader());
    }

    public int getmType() {
        return mType;
    }

    public String getmData() {
        return mData;
    }

    public Share2Con getmCon() {
        return mCon;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mType);
        dest.writeString(mData);
        dest.writeParcelable(mCon, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ForwardBean> CREATOR = new Creator<ForwardBean>() {
        @Override
        public ForwardBean createFromParcel(Parcel in) {
            return new ForwardBean(in);
        }

        @Override
        public ForwardBean[] newArray(int size) {
            return new ForwardBean[size];
        }
    };
}
