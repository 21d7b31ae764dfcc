/*
 * Request description passed to HttpClient.execute. setUrl and setData overwrite url and body, and
 * the no-argument constructor leaves type at 0, which HttpClient sends as a GET.
 */
package com.android.reyunsdk.http;

/**
 * type 1 is a GET and type 2 a POST of body. Native code reads these fields by name.
 */
public class HttpRequest {
    public String url;
    public int type;
    public String body;

    public HttpRequest() {
    }

    public HttpRequest(String url, int type) {
        this.url = url;
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setData(String data) {
        this.body = data;
    }
}
