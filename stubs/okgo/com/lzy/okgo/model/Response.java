/*
 * Stand-in for OkGo's response (see com.lzy.okgo.OkGo): the body of an answer, or why there was
 * none.
 */
package com.lzy.okgo.model;

public class Response<T> {
    private final String url;
    private final int code;
    private final T body;
    private final Throwable exception;

    public Response(String url, int code, T body, Throwable exception) {
        this.url = url;
        this.code = code;
        this.body = body;
        this.exception = exception;
    }

    public T body() {
        return body;
    }

    public boolean isSuccessful() {
        return exception == null && code >= 200 && code < 300;
    }

    @Override
    public String toString() {
        return "Response{url=" + url + ", code=" + code + ", exception=" + exception + "}";
    }
}
