/*
 * Runs one blocking HTTP request described by an HttpRequest and returns its code and body in an
 * HttpResponse. All network I/O happens inline, so Android forbids calling this on the main
 * thread. Any exception, such as a malformed URL or a timeout, yields null.
 */
package com.android.reyunsdk.http;

import com.android.reyunsdk.ssl.LenientTrustManager;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

public class HttpClient {

    /**
     * Milliseconds, applied separately to connecting and to reading, so each phase can wait up to
     * 15 seconds.
     */
    private static final int TIMEOUT = 15000;

    /**
     * Returns null when the request could not be made; an HTTP error still returns a response
     * with its code and body.
     */
    public static HttpResponse execute(HttpRequest request) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(request.url).openConnection();
            // HTTPS connections get a socket factory from an SSLContext initialised with
            // LenientTrustManager in place of the platform default.
            if (connection instanceof HttpsURLConnection) {
                SSLContext sslContext = SSLContext.getInstance("TLS");
                sslContext.init(null, new TrustManager[]{new LenientTrustManager()}, null);
                ((HttpsURLConnection) connection).setSSLSocketFactory(sslContext.getSocketFactory());
            }
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            // Any type other than 2 keeps HttpURLConnection's default method, GET.
            if (request.type == 2) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                OutputStream out = connection.getOutputStream();
                // A null body still sends a POST with an empty body, because the output stream is
                // opened and closed either way.
                if (request.body != null) {
                    out.write(request.body.getBytes("UTF-8"));
                }
                out.close();
            }
            HttpResponse response = new HttpResponse();
            response.responseCode = connection.getResponseCode();
            // Codes of 400 and above are read from the error stream, which can be null; the
            // content is then an empty string.
            InputStream in = response.responseCode < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            if (in != null) {
                byte[] buffer = new byte[4096];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    bos.write(buffer, 0, len);
                }
                in.close();
            }
            // The body is decoded as UTF-8, whatever charset the server declares.
            response.content = bos.toString("UTF-8");
            return response;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (connection != null) {
                // disconnect runs on both the success path and the exception path.
                connection.disconnect();
            }
        }
    }
}
