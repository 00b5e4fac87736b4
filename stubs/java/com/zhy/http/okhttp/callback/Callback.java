/*
 * Stand-in for okhttputils (com.zhy.http.okhttp): the callback a GET request reports to.
 * onBefore runs on the calling thread, parseNetworkResponse on okhttp3's thread, and
 * onResponse / onError then onAfter on the main thread.
 */
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Receives the steps of one request; id is the request id (always 0 here).
 */
public abstract class Callback<T> {

    public void onBefore(Request request, int id) {
    }

    public void onAfter(int id) {
    }

    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
