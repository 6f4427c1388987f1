// Stand-in for the EPUB reader library's (FolioReader, not served) reading locator: which book,
// which chapter and where in it, kept as JSON by the app and handed to the reader to resume.
package locator;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class ReadPosition implements Parcelable {
    public static final String LOG_TAG = "ReadPosition";

    public final String bookId;
    public final String href;
    public final long created;
    public final String cfi;

    public ReadPosition(String bookId, String href, long created, String cfi) {
        this.bookId = bookId;
        this.href = href;
        this.created = created;
        this.cfi = cfi;
    }

    /**
     * Null for an empty string; an unparsable one throws.
     */
    public static ReadPosition fromJson(String json) throws JSONException {
        if (json == null || json.isEmpty()) return null;
        JSONObject o = new JSONObject(json);
        return new ReadPosition(o.getString("bookId"), o.getString("href"), o.getLong("created"),
                o.optString("cfi"));
    }

    public String toJson() {
        try {
            return new JSONObject().put("bookId", bookId).put("href", href).put("created", created)
                    .put("cfi", cfi).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    protected ReadPosition(Parcel in) {
        this(in.readString(), in.readString(), in.readLong(), in.readString());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bookId);
        dest.writeString(href);
        dest.writeLong(created);
        dest.writeString(cfi);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ReadPosition> CREATOR = new Creator<ReadPosition>() {
        @Override
        public ReadPosition createFromParcel(Parcel in) {
            return new ReadPosition(in);
        }

        @Override
        public ReadPosition[] newArray(int size) {
            return new ReadPosition[size];
        }
    };
}
