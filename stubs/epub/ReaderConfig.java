// Stand-in for the EPUB reader library's (FolioReader, not served) reader configuration: the
// settings the app sets before opening a book, handed to the reader activity as a Parcelable.
package epub;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Carries reader settings through a Parcel: each field is written as an int, booleans as 1 or 0
 * and direction as its ordinal, and read back in the same order.
 */
public class ReaderConfig implements Parcelable {
    public static final String LOG_TAG = "ReaderConfig";
    public static final int DEFAULT_THEME_COLOR = Color.parseColor("#6ACA34");

    public enum Direction { VERTICAL, HORIZONTAL }

    public int availableDirections = 3;
    public Direction direction = Direction.VERTICAL;
    public int displayMode;
    public int fontSize = 2;
    public boolean showTopBar = true;
    public int themeColor = DEFAULT_THEME_COLOR;
    public boolean keepScreenOn;

    public ReaderConfig() {
    }

    public void setDirection(Direction direction) {
        this.direction = direction;
    }

    protected ReaderConfig(Parcel in) {
        availableDirections = in.readInt();
        direction = Direction.values()[in.readInt()];
        displayMode = in.readInt();
        fontSize = in.readInt();
        showTopBar = in.readInt() != 0;
        themeColor = in.readInt();
        keepScreenOn = in.readInt() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(availableDirections);
        dest.writeInt(direction.ordinal());
        dest.writeInt(displayMode);
        dest.writeInt(fontSize);
        dest.writeInt(showTopBar ? 1 : 0);
        dest.writeInt(themeColor);
        dest.writeInt(keepScreenOn ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ReaderConfig> CREATOR = new Creator<ReaderConfig>() {
        @Override
        public ReaderConfig createFromParcel(Parcel in) {
            return new ReaderConfig(in);
        }

        @Override
        public ReaderConfig[] newArray(int size) {
            return new ReaderConfig[size];
        }
    };
}
