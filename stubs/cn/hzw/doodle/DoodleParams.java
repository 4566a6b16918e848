// Stand-in for Doodle's DoodleParams: the settings of a doodle screen (the fields the project uses).
package cn.hzw.doodle;

import android.os.Parcel;
import android.os.Parcelable;

public class DoodleParams implements Parcelable {
    /** Path of the picture. */
    public String mImagePath;
    /** Where to save. */
    public String mSavePath;
    /** Whether mSavePath is a folder. */
    public boolean mSavePathIsDir;
    /** Whether drawing may go outside the picture. */
    public boolean mIsDrawableOutside;
    /** Zoomer scale; 0 or less: no zoomer. */
    public float mZoomerScale;
    /** Largest zoom. */
    public float mMaxScale = 5;
    /** Brush colour. */
    public int mPaintColor = 0xFFFF0000;
    /** Whether items can be scaled. */
    public boolean mSupportScaleItem = true;
    /** Handed to the DoodleView as its optimizeDrawing. */
    public boolean mOptimizeDrawing;

    public DoodleParams() {
    }

    protected DoodleParams(Parcel in) {
        mImagePath = in.readString();
        mSavePath = in.readString();
        mSavePathIsDir = in.readInt() != 0;
        mIsDrawableOutside = in.readInt() != 0;
        mZoomerScale = in.readFloat();
        mMaxScale = in.readFloat();
        mPaintColor = in.readInt();
        mSupportScaleItem = in.readInt() != 0;
        mOptimizeDrawing = in.readInt() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mImagePath);
        dest.writeString(mSavePath);
        dest.writeInt(mSavePathIsDir ? 1 : 0);
        dest.writeInt(mIsDrawableOutside ? 1 : 0);
        dest.writeFloat(mZoomerScale);
        dest.writeFloat(mMaxScale);
        dest.writeInt(mPaintColor);
        dest.writeInt(mSupportScaleItem ? 1 : 0);
        dest.writeInt(mOptimizeDrawing ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DoodleParams> CREATOR = new Creator<DoodleParams>() {
        @Override
        public DoodleParams createFromParcel(Parcel in) {
            return new DoodleParams(in);
        }

        @Override
        public DoodleParams[] newArray(int size) {
            return new DoodleParams[size];
        }
    };
}
