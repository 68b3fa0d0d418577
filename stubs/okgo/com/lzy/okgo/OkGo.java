/*
 * Stand-in for the OkGo HTTP library (com.lzy.okgo), which no registry here serves. It holds only
 * what the app calls: a form POST whose answer comes back as a string on the main thread.
 */
package com.lzy.okgo;

import com.lzy.okgo.request.PostRequest;

public class OkGo {
    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }
}
