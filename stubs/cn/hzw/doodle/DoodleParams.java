// Stand-in for Doodle's DoodleParams (field names as the project uses them): the settings of a doodle screen.
package cn.hzw.doodle;

import android.os.Parcel;
import android.os.Parcelable;

public class DoodleParams implements Parcelable {
    /** Path of the picture. */
    public String a;
    /** Where to save. */
    public String b;
    /** Whether b is a folder. */
    public boolean c;
    /** Whether drawing may go outside the picture. */
    public boolean d;
    /** Zoomer scale; 0 or less: no zoomer. */
    public float f;
    /** Largest zoom. */
    public float k = 5;
    /** Brush colour. */
    public int l = 0xFFFF0000;
    /** Whether items can be scaled. */
    public boolean m = true;
    /** Whether the content can be edited. */
    public boolean n;

    public DoodleParams() {
    }

    protected DoodleParams(Parcel in) {
        a = in.readString();
        b = in.readString();
        c = in.readInt() != 0;
        d = in.readInt() != 0;
        f = in.readFloat();
        k = in.readFloat();
        l = in.readInt();
        m = in.readInt() != 0;
        n = in.readInt() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(a);
        dest.writeString(b);
        dest.writeInt(c ? 1 : 0);
        dest.writeInt(d ? 1 : 0);
        dest.writeFloat(f);
        dest.writeFloat(k);
        dest.writeInt(l);
        dest.writeInt(m ? 1 : 0);
        dest.writeInt(n ? 1 : 0);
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
