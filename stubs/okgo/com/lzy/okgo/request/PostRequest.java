/*
 * Stand-in for OkGo's POST request (see com.lzy.okgo.OkGo): collects form parameters and sends them
 * with HttpURLConnection on a background thread.
 */
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class PostRequest<T> {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String url;
    private final StringBuilder form = new StringBuilder();

    public PostRequest(String url) {
        this.url = url;
    }

    /**
     * A repeated key is appended again, so both pairs are sent, whereas OkGo's params replaces the
     * earlier value for that key unless told not to.
     */
    public PostRequest<T> params(String key, String value) {
        try {
            form.append(form.length() == 0 ? "" : "&").append(URLEncoder.encode(key, "UTF-8"))
                    .append('=').append(URLEncoder.encode(value == null ? "" : value, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return this;
    }

    public PostRequest<T> params(String key, int value) {
        return params(key, String.valueOf(value));
    }

    /**
     * Sends the request on its own thread. The callbacks run on the main thread, never before this
     * method has returned: onSuccess for a 2xx answer, otherwise onError, then onFinish.
     */
    public void execute(final StringCallback callback) {
        // Each call starts a fresh thread and nothing is called before sending, unlike OkGo, which
        // calls its callback's onStart on the main thread before the request goes out.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Response<String> response = send();
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        if (response.isSuccessful()) {
                            callback.onSuccess(response);
                        } else {
                            callback.onError(response);
                        }
                        callback.onFinish();
                    }
                });
            }
        }).start();
    }

    private Response<String> send() {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.toString().getBytes("UTF-8"));
            }
            int code = connection.getResponseCode();
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            if (in != null) {
                try (InputStream stream = in) {
                    byte[] buffer = new byte[8192];
                    for (int read; (read = stream.read(buffer)) != -1; ) {
                        body.write(buffer, 0, read);
                    }
                }
            }
            return new Response<>(url, code, body.toString("UTF-8"), null);
        } catch (IOException e) {
            return new Response<>(url, -1, null, e);
        }
    }
}
