/*
 * Drives ReaderHandler with messages on the main looper and checks what each message code does to
 * the MainControl it was built with. Code 4 stores the reader, 0 stores the document, 3 refreshes
 * the toolbar through the frame, and 1 shows a toast and finishes the activity. The anonymous
 * frame and reader write into one shared calls list, so assertions can check the order of their
 * calls. A back key through BackKeyListener cancels the control and aborts, then disposes, the
 * reader. After that, a document message no longer replaces the stored document.
 */
package reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.zalratec.office.system.IMainFrame;
import com.zalratec.office.system.IReader;
import com.zalratec.office.system.MainControl;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReaderHandlerTest {
    private final List<String> calls = new ArrayList<>();
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final MainControl control = new MainControl(activity, new IMainFrame() {
        @Override
        public boolean isShowProgressBar() {
            return false;
        }

        @Override
        public void showProgressBar(boolean visible) {
            calls.add("progress " + visible);
        }

        @Override
        public void updateToolsbarStatus() {
            calls.add("toolbar");
        }
    }, new View(activity));
    private final ReaderHandler handler = new ReaderHandler(control, Looper.getMainLooper());

    private void send(int what, Object obj) {
        handler.obtainMessage(what, obj).sendToTarget();
        // sendToTarget only queues the message, and idling the main looper runs it, so each send
        // returns after the handler has acted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void messagesStoreTheReaderShowTheDocumentAndBackCancels() {
        IReader reader = new IReader() {
            @Override
            public void abortReader() {
                calls.add("abort");
            }

            @Override
            public void dispose() {
                calls.add("dispose");
            }
        };
        send(4, reader);
        assertEquals(reader, control.reader);
        send(0, "document");
        assertEquals("document", control.document);
        send(3, null);
        // Only the code-3 message reached the frame, because storing the reader and the document
        // made no frame calls.
        assertEquals(List.of("toolbar"), calls);

        Dialog dialog = new Dialog(activity);
        assertTrue(new BackKeyListener(control).onKey(dialog, KeyEvent.KEYCODE_BACK, null));
        assertTrue(control.cancelled);
        assertEquals(List.of("toolbar", "abort", "dispose"), calls);
        send(0, "late");
        assertEquals("document", control.document);
    }

    @Test
    public void openFailureTellsTheUserAndFinishes() {
        send(1, null);
        assertEquals("File cannot be open", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
