package galdelia;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Sends the SDK's requests with java.net. Any failure (no network, refused, timeout, an HTTP error
 * status) is logged and reported as false or null, never thrown.
 */
public final class HttpClient {
    /** The address the SDK's request URLs are written with. */
    public static final String DEFAULT_SERVER = "https://track.galdelia.com";
    /** Where requests go: a run points this (or the system property galdelia.server) at its own. */
    public static String server = System.getProperty("galdelia.server", DEFAULT_SERVER);
    /** Path of the GET that returns the install's attribution and deeplink data. */
    public static String attributionPath = "/v0/user";
    public static int timeoutMillis = 10000;

    /** POSTs params as a form with the given headers; true for a 2xx answer. */
    public boolean send(String url, Map<String, String> params, Map<String, String> headers) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(resolve(url)).openConnection();
            connection.setConnectTimeout(timeoutMillis);
            connection.setReadTimeout(timeoutMillis);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            for (Map.Entry<String, String> header : headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            try (OutputStream out = connection.getOutputStream()) {
                out.write(encode(params).getBytes(StandardCharsets.UTF_8));
            }
            int code = connection.getResponseCode();
            Log.d("GaldeliaSDK", "POST " + url + " answered " + code);
            return code >= 200 && code < 300;
        } catch (IOException | RuntimeException e) {
            Log.d("GaldeliaSDK", "POST " + url + " failed: " + e);
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /** GETs the attribution data for params; the body of a 2xx answer, else null. */
    public String fetch(Map<String, String> params) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(server + attributionPath + "?" + encode(params)).openConnection();
            connection.setConnectTimeout(timeoutMillis);
            connection.setReadTimeout(timeoutMillis);
            int code = connection.getResponseCode();
            if (code < 200 || code >= 300) {
                Log.d("GaldeliaSDK", "GET attribution answered " + code);
                return null;
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    body.write(buffer, 0, n);
                }
                return body.toString("UTF-8");
            }
        } catch (IOException | RuntimeException e) {
            Log.d("GaldeliaSDK", "GET attribution failed: " + e);
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    static String resolve(String url) {
        return url.startsWith(DEFAULT_SERVER) ? server + url.substring(DEFAULT_SERVER.length()) : url;
    }

    static String encode(Map<String, String> params) throws UnsupportedEncodingException {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            if (param.getValue() == null) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(param.getValue(), "UTF-8"));
        }
        return sb.toString();
    }
}
