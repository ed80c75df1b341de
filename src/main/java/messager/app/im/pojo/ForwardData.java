/*
 * Parcelable list of ForwardBean items, written and read as a typed list through
 * ForwardBean.CREATOR so their order is kept.
 */
package messager.app.im.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * The items chosen to forward, in order.
 */
public class ForwardData implements Parcelable {
    private List<ForwardBean> mData = new ArrayList<>();

    public ForwardData() {
    }

    protected ForwardData(Parcel in) {
        // A null list written by writeTypedList reads back as null.
        mData = in.createTypedArrayList(ForwardBean.CREATOR);
    }

    public ForwardData setData(List<ForwardBean> data) {
        // Keeps the given list itself rather than a copy, so later changes to it show through;
        // returns this so calls can be chained.
        mData = data;
        return this;
    }

    public List<ForwardBean> getData() {
        return mData;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(mData);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ForwardData> CREATOR = new Creator<ForwardData>() {
        @Override
        public ForwardData createFromParcel(Parcel in) {
            return new ForwardData(in);
        }

        @Override
        public ForwardData[] newArray(int size) {
            return new ForwardData[size];
        }
    };
}
