/*
 * Runs HtmlFetchTask against a MockWebServer and records what reaches its callback: loaded HTML as
 * it is, a failure as the word failure. fetch starts a task and waits until a result arrives or
 * ten seconds pass, so each fetch adds at most one entry. Each test removes that entry before the
 * next fetch.
 */
package html;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HtmlFetchTaskTest {
    private final List<String> results = new ArrayList<>();
    private final HtmlCallback callback = new HtmlCallback() {
        @Override
        public void onHtmlLoaded(String html) {
            results.add(html);
        }

        @Override
        public void onFailure() {
            results.add("failure");
        }
    };

    private void fetch(String url) throws InterruptedException {
        new HtmlFetchTask(callback).execute(url);
        await();
    }

    /**
     * Idles the main looper every 10 ms so the task's result can be delivered to the callback.
     */
    private void await() throws InterruptedException {
        long deadline = System.nanoTime() + 10_000_000_000L;
        while (results.isEmpty() && System.nanoTime() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void pageIsDecodedWithItsCharsetAndFailuresAreReported() throws Exception {
        MockWebServer server = new MockWebServer();
        // The body is encoded in ISO-8859-1, which has no €. The encoder writes ? in its place, so
        // the expected line is ??. The expected text also has no final newline.
        server.enqueue(new MockResponse().setHeader("Content-Type", "text/html; charset=ISO-8859-1")
                .setBody(new Buffer().writeString("<p>Größe</p>\n<p>€?</p>\n", java.nio.charset.Charset.forName("ISO-8859-1"))));
        // A 404 reply must be reported through onFailure.
        server.enqueue(new MockResponse().setResponseCode(404));
        server.start();
        fetch(server.url("/page").toString());
        assertEquals("<p>Größe</p>\n<p>??</p>", results.remove(0));
        fetch(server.url("/missing").toString());
        assertEquals("failure", results.remove(0));
        server.shutdown();
    }

    @Test
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void rawTypedStartFetchesThePage() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("<p>ok</p>"));
        server.start();
        AsyncTask task = new HtmlFetchTask(callback);
        task.execute(server.url("/page").toString());
        await();
        assertEquals("<p>ok</p>", results.remove(0));
        server.shutdown();
    }
}
