package app.wrapper;

import android.database.Cursor;

import androidx.camera.camera2.interop.Camera2CameraControl;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.room.rxjava3.RxRoom;

import com.applovin.exoplayer2.l.p_2;

import gg.t_2;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import r4.h_2;
import r4.n_2;

import r8.a_2;

import z4.q_2;

/**
 * The behaviour of apply() depends on kind. Kind 1 delegates to RxRoom, kind 3 sends a gzip JSON
 * POST, and any other value groups cursor rows into the target map.
 */
public final class ActionDispatcher
    implements
    CallbackToFutureAdapter.Resolver,
    p_2.a_2,
    q_2.a_2,
    we.c_2 {
  public final int kind;
  public final Object target;
  
  public ActionDispatcher(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }
  
  @Override
  public final Object attachCompleter(CallbackToFutureAdapter.Completer kk) {
    return Camera2CameraControl.f(((Camera2CameraControl) this.target), kk);
  }
  
  @Override 
  public final void accept(Object permx) {
    t_2 x = (t_2) this.target;
    bd.e_2 p = (bd.e_2) permx;
    a_2.h(x, "$ispermission");
    // x.c is only ever set to true here and is never cleared.
    if(p.b_3) {
      x.c = true;
    }
  }
  
  @SuppressWarnings("unchecked") 
  @Override 
  public final Object apply(Object t) {
    // Any throwable, including checked exceptions, is rethrown unchanged through rethrowUnchecked.
    try { 
      switch(kind) {
      case 1:
        return RxRoom.a((hf.d) target, t);
      
      case 3: {
        q4.b backend = ((q4.b) target);
        q4.b.a_2 request = (q4.b.a_2) t;
        Objects.requireNonNull(backend);
        w4.a_2.e("Making request to: %s", request.a);
        HttpURLConnection connection = (HttpURLConnection) request.a.openConnection();
        // The connect timeout is fixed at 30000 ms (30 s). The read timeout comes from backend.g.
        connection.setConnectTimeout(30000);
        connection.setReadTimeout(backend.g);
        connection.setDoOutput(true);
        // Redirects are not followed automatically. Statuses 301, 302 and 307 are returned with
        // the Location URL for the caller to handle.
        connection.setInstanceFollowRedirects(false);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.8"));
        connection.setRequestProperty("Content-Encoding", "gzip");
        connection.setRequestProperty("Content-Type", "application/json");
        connection.setRequestProperty("Accept-Encoding", "gzip");
        String apiKey = request.c;
        // The key header is sent only when a key is present.
        if(apiKey != null) {
          connection.setRequestProperty("X-Goog-Api-Key", apiKey);
        }
        // Try-with-resources closes the gzip stream first, which writes the gzip trailer before
        // the response code is read.
        try (OutputStream outputStream = connection.getOutputStream();
            OutputStream gzipOutputStream = new GZIPOutputStream(outputStream)) {
          backend.a.a(request.b, new BufferedWriter(new OutputStreamWriter(gzipOutputStream)));
        } catch(ConnectException | UnknownHostException e) {
          w4.a_2.c("CctTransportBackend", "Couldn't open connection, returning with 500", e);
          return new q4.b.b_2(HttpURLConnection.HTTP_INTERNAL_ERROR, null, 0L);
        } catch(j7.b | IOException e) {
          w4.a_2.c("CctTransportBackend", "Couldn't encode request, returning with 400", e);
          return new q4.b.b_2(HttpURLConnection.HTTP_BAD_REQUEST, null, 0L);
        }
        int responseCode = connection.getResponseCode();
        w4.a_2.e("Status Code: %d", responseCode);
        w4.a_2.a("CctTransportBackend", "Content-Type: %s", connection.getHeaderField("Content-Type"));
        w4.a_2.a("CctTransportBackend", "Content-Encoding: %s", connection.getHeaderField("Content-Encoding"));
        if(responseCode == HttpURLConnection.HTTP_MOVED_PERM || responseCode == HttpURLConnection.HTTP_MOVED_TEMP || responseCode == 307) {
          String location = connection.getHeaderField("Location");
          // A missing or malformed Location header throws MalformedURLException, which propagates
          // unchecked.
          URL redirectedUrl = new URL(location);
          return new q4.b.b_2(responseCode, redirectedUrl, 0L);
        }
        // Any other status besides 200 is returned with no URL and a zero delay.
        if(responseCode != HttpURLConnection.HTTP_OK) {
          return new q4.b.b_2(responseCode, null, 0L);
        }

        try (InputStream inputStream = connection.getInputStream();
            InputStream actualInput = "gzip".equals(connection.getHeaderField("Content-Encoding"))
                ? new GZIPInputStream(inputStream) : inputStream) {
          // Field a of the parsed body becomes the third value of the result.
          long nextRequestMillis = ((h_2) n_2.a(new BufferedReader(new InputStreamReader(actualInput)))).a;
          return new q4.b.b_2(responseCode, null, nextRequestMillis);
        }
      }
      default: {
        Map<Long, Set<q_2.b>> map = (Map<Long, Set<q_2.b>>) this.target;
        Cursor cursor = (Cursor) t;
        p4.a_2 encoding = q_2.h;
        // Rows are grouped by the id in column 0. Rows sharing an id add their column 1 and column
        // 2 pair to one set.
        while(cursor.moveToNext()) {
          long rawQueryId = cursor.getLong(0);
          Set<q_2.b> tagMetadata = map.get(rawQueryId);
          if(tagMetadata == null) {
            tagMetadata = new HashSet<>();
            map.put(rawQueryId, tagMetadata);
          }
          tagMetadata.add(new q_2.b(cursor.getString(1), cursor
              .getString(2)));
        }
        // Results go only into the target map, and this case always returns null.
        return null;
      }
      }
    } catch(Throwable thrown) {
      throw rethrowUnchecked(thrown);
    }
  }

  @Override
  public final void invoke(Object data) {
    com.applovin.exoplayer2.a.a_2.I((com.applovin.exoplayer2.a.b.a_2) this.target,
        (com.applovin.exoplayer2.a.b) data);
  }

  // 绕过受检异常检查，原样重新抛出
  @SuppressWarnings("unchecked")
  private static <E extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws E {
    // This never returns normally. The RuntimeException return type only lets callers write "throw
    // rethrowUnchecked(...)".
    throw (E) thrown;
  }
}
