package html;

import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;

import net.ConnectionCharsets;

public final class HtmlFetchTask extends AsyncTask<Object, Void, String> {

  public HtmlCallback callback;

  public HtmlFetchTask(HtmlCallback callback) {
    this.callback = callback;
  }

  @Override
  public final String doInBackground(Object[] urls) {
    // Only the first URL is fetched.
    // Params are taken as Object so that a raw-typed execute, whose varargs array is an
    // Object[], starts the task too.
    String url = (String) urls[0];
    URLConnection conn;
    InputStream stream;
    try {
      conn = new URL(url).openConnection();
      stream = conn.getInputStream();

      // Decodes with the charset ConnectionCharsets derives from the connection.
      BufferedReader reader = new BufferedReader(new InputStreamReader(stream, ConnectionCharsets.charsetOf(conn)));
      StringBuilder sb = new StringBuilder();
      String line;

      try {
        while ((line = reader.readLine()) != null) {
          sb.append(line).append('\n');
        }
      } finally {
        // Closing the reader closes the connection's stream, after a failure too.
        reader.close();
      }

      // Drops the newline appended after the last line; an empty body stays empty.
      if (sb.length() > 0) sb.deleteCharAt(sb.length() - 1);

      return sb.toString();
    } catch (IOException e) {
      // Failures are logged and yield null, which onPostExecute reports through onFailure.
      Log.e("HtmlTask", "HtmlTask failed", e);
    }
    return null;
  }

  @Override
  public final void onPostExecute(String html) {
    if (html != null) callback.onHtmlLoaded(html);
    else callback.onFailure();
    cancel(true);
  }
}
