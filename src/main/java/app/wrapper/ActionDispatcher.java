package app.wrapper;

import android.database.Cursor;

import androidx.camera.camera2.interop.Camera2CameraControl;
import androidx.camera.camera2.interop.CaptureRequestOptions;
import androidx.camera.core.impl.utils.futures.Futures;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.android.datatransport.cct.internal.LogResponse;
import com.google.android.datatransport.runtime.logging.Logging;
import com.google.firebase.encoders.DataEncoder;
import com.google.firebase.encoders.EncodingException;
import com.tbruyelle.rxpermissions3.Permission;

import io.reactivex.rxjava3.functions.Consumer;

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

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

/**
 * The behaviour of apply() depends on kind. Kind 1 returns the target (RxRoom's query source), kind
 * 3 sends a gzip JSON POST, and any other value groups cursor rows into the target map.
 */
public final class ActionDispatcher
    implements
    CallbackToFutureAdapter.Resolver,
    AppLovinListenerEvent,
    com.google.android.datatransport.runtime.retries.Function,
    io.reactivex.rxjava3.functions.Function,
    Consumer {
  public final int kind;
  public final Object target;
  
  public ActionDispatcher(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }
  
  @Override
  public final Object attachCompleter(CallbackToFutureAdapter.Completer kk) {
    // Re-applies the camera's capture options and completes the completer when the session has them.
    Futures.propagate(((Camera2CameraControl) this.target).addCaptureRequestOptions(new CaptureRequestOptions.Builder().build()), kk);
    return "addCaptureRequestOptions";
  }
  
  @Override 
  public final void accept(Object result) {
    Ref.BooleanRef isPermission = (Ref.BooleanRef) this.target;
    Permission permission = (Permission) result;
    Intrinsics.checkNotNullParameter(isPermission, "$ispermission");
    // isPermission.element is only ever set to true here and is never cleared.
    if(permission.granted) {
      isPermission.element = true;
    }
  }
  
  @SuppressWarnings("unchecked") 
  @Override 
  public final Object apply(Object t) {
    // Any throwable, including checked exceptions, is rethrown unchanged through rethrowUnchecked.
    try { 
      switch(kind) {
      case 1:
        // RxRoom maps every change of its tables to the same query source, the target.
        return target;
      
      case 3: {
        // The backend (CctTransportBackend) and the request (its HttpRequest) are package-private in
        // transport-backend-cct, so their fields are read through LibraryInternals.
        Object backend = target;
        Object request = t;
        Objects.requireNonNull(backend);
        Logging.d("CctTransportBackend", "Making request to: %s", LibraryInternals.field(request, "url"));
        HttpURLConnection connection = (HttpURLConnection) ((URL) LibraryInternals.field(request, "url")).openConnection();
        // The connect timeout is fixed at 30000 ms (30 s). The read timeout comes from the backend.
        connection.setConnectTimeout(30000);
        connection.setReadTimeout((Integer) LibraryInternals.field(backend, "readTimeout"));
        connection.setDoOutput(true);
        // Redirects are not followed automatically. Statuses 301, 302 and 307 are returned with
        // the Location URL for the caller to handle.
        connection.setInstanceFollowRedirects(false);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.8"));
        connection.setRequestProperty("Content-Encoding", "gzip");
        connection.setRequestProperty("Content-Type", "application/json");
        connection.setRequestProperty("Accept-Encoding", "gzip");
        String apiKey = (String) LibraryInternals.field(request, "apiKey");
        // The key header is sent only when a key is present.
        if(apiKey != null) {
          connection.setRequestProperty("X-Goog-Api-Key", apiKey);
        }
        // Try-with-resources closes the gzip stream first, which writes the gzip trailer before
        // the response code is read.
        try (OutputStream outputStream = connection.getOutputStream();
            OutputStream gzipOutputStream = new GZIPOutputStream(outputStream)) {
          ((DataEncoder) LibraryInternals.field(backend, "dataEncoder")).encode(LibraryInternals.field(request, "requestBody"), new BufferedWriter(new OutputStreamWriter(gzipOutputStream)));
        } catch(ConnectException | UnknownHostException e) {
          Logging.e("CctTransportBackend", "Couldn't open connection, returning with 500", e);
          return httpResponse(HttpURLConnection.HTTP_INTERNAL_ERROR, null, 0L);
        } catch(EncodingException | IOException e) {
          Logging.e("CctTransportBackend", "Couldn't encode request, returning with 400", e);
          return httpResponse(HttpURLConnection.HTTP_BAD_REQUEST, null, 0L);
        }
        int responseCode = connection.getResponseCode();
        Logging.d("CctTransportBackend", "Status Code: %d", responseCode);
        Logging.d("CctTransportBackend", "Content-Type: %s", connection.getHeaderField("Content-Type"));
        Logging.d("CctTransportBackend", "Content-Encoding: %s", connection.getHeaderField("Content-Encoding"));
        if(responseCode == HttpURLConnection.HTTP_MOVED_PERM || responseCode == HttpURLConnection.HTTP_MOVED_TEMP || responseCode == 307) {
          String location = connection.getHeaderField("Location");
          // A missing or malformed Location header throws MalformedURLException, which propagates
          // unchecked.
          URL redirectedUrl = new URL(location);
          return httpResponse(responseCode, redirectedUrl, 0L);
        }
        // Any other status besides 200 is returned with no URL and a zero delay.
        if(responseCode != HttpURLConnection.HTTP_OK) {
          return httpResponse(responseCode, null, 0L);
        }

        try (InputStream inputStream = connection.getInputStream();
            InputStream actualInput = "gzip".equals(connection.getHeaderField("Content-Encoding"))
                ? new GZIPInputStream(inputStream) : inputStream) {
          // The wait that the parsed body asks for becomes the third value of the result.
          long nextRequestMillis = LogResponse.fromJson(new BufferedReader(new InputStreamReader(actualInput))).getNextRequestWaitMillis();
          return httpResponse(responseCode, null, nextRequestMillis);
        }
      }
      default: {
        Map<Long, Set<Object>> map = (Map<Long, Set<Object>>) this.target;
        Cursor cursor = (Cursor) t;
        // Rows are grouped by the id in column 0. Rows sharing an id add their column 1 and column
        // 2 pair, as SQLiteEventStore's Metadata, to one set.
        while(cursor.moveToNext()) {
          long rawQueryId = cursor.getLong(0);
          Set<Object> tagMetadata = map.get(rawQueryId);
          if(tagMetadata == null) {
            tagMetadata = new HashSet<>();
            map.put(rawQueryId, tagMetadata);
          }
          tagMetadata.add(LibraryInternals.create(METADATA, KEY_VALUE, cursor.getString(1), cursor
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
    // Tells the listener that a seek was processed.
    AppLovinPlayer.seekProcessed(this.target,
        data);
  }

  // SQLiteEventStore's Metadata, package-private, made from a key and a value.
  private static final String METADATA =
      "com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore$Metadata";
  private static final Class<?>[] KEY_VALUE = {String.class, String.class};

  // CctTransportBackend's HttpResponse, which only its package can make.
  private static Object httpResponse(int code, URL redirectUrl, long nextRequestMillis) {
    return LibraryInternals.create(
        "com.google.android.datatransport.cct.CctTransportBackend$HttpResponse",
        new Class<?>[] {int.class, URL.class, long.class}, code, redirectUrl, nextRequestMillis);
  }

  // 绕过受检异常检查，原样重新抛出
  @SuppressWarnings("unchecked")
  private static <E extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws E {
    // This never returns normally. The RuntimeException return type only lets callers write "throw
    // rethrowUnchecked(...)".
    throw (E) thrown;
  }
}
