// Stand-in for the EPUB reader library's (FolioReader, not served) entry object: holds the
// configuration, the position to resume at and the listener told of the reader's position.
package epub;

import android.content.Context;

import com.folioreader.AppContext;

import locator.ReadPosition;

public class ReaderManager {
    public interface ReadPositionListener {
        void saveReadPosition(ReadPosition position);
    }

    public static ReaderManager singleton;

    public Context context;
    public ReaderConfig config;
    public boolean overrideConfig;
    public ReadPosition readPosition;
    public ReadPositionListener listener;

    private ReaderManager(Context context) {
        this.context = context;
    }

    public static synchronized ReaderManager get() {
        if (singleton == null) {
            singleton = new ReaderManager(AppContext.c);
        }
        return singleton;
    }
}
