package net;

import java.net.URLConnection;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class ConnectionCharsets {

  /**
   * The charset named in the connection's Content-Type (e.g. "text/html; charset=ISO-8859-1"),
   * or UTF-8 when none is named or the name is unknown.
   */
  public static Charset charsetOf(URLConnection conn) {
    String contentType = conn.getContentType();
    if (contentType != null) {
      for (String param : contentType.split(";")) {
        String[] pair = param.trim().split("=", 2);
        if (pair.length == 2 && pair[0].trim().equalsIgnoreCase("charset")) {
          try {
            return Charset.forName(pair[1].trim().replace("\"", ""));
          } catch (IllegalArgumentException e) {
            break;
          }
        }
      }
    }
    return StandardCharsets.UTF_8;
  }

  private ConnectionCharsets() {
  }
}
