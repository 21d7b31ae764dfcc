/*
 * Result filled by HttpClient.execute with the status code and the body decoded as UTF-8.
 */
package com.android.reyunsdk.http;

/**
 * Native code reads these fields by name.
 */
public class HttpResponse {
    public int responseCode;
    public String content;
}
