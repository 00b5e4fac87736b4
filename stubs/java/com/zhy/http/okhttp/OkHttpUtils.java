/*
 * Stand-in for okhttputils (com.zhy.http.okhttp): hands GET requests to one shared okhttp3
 * client. The call and the parsing run on okhttp3's threads; onResponse or onError, then
 * onAfter, are posted to the main looper. A response that is not 2xx is an error. A call
 * cancelled by cancelTag reports nothing more.
 */
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.request.RequestCall;

import java.io.IOException;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * Entry point: OkHttpUtils.get().url(url).build().execute(callback).
 */
public class OkHttpUtils {
    private static OkHttpUtils mInstance;
    private final OkHttpClient mOkHttpClient = new OkHttpClient();
    private final Set<Call> mCalls = Collections.synchronizedSet(new HashSet<Call>());

    public static synchronized OkHttpUtils getInstance() {
        if (mInstance == null) {
            mInstance = new OkHttpUtils();
        }
        return mInstance;
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public <T> void execute(RequestCall requestCall, final Callback<T> callback) {
        // Every request gets id 0 here, because RequestCall.getId returns a fixed 0, whereas
        // okhttputils passes the id set on the request builder.
        final int id = requestCall.getId();
        callback.onBefore(requestCall.getRequest(), id);
        Call call = mOkHttpClient.newCall(requestCall.getRequest());
        mCalls.add(call);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendFail(call, e, callback, id);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        sendFail(call, new IOException("request failed, response code is " + response.code()), callback, id);
                        return;
                    }
                    sendSuccess(call, callback.parseNetworkResponse(response, id), callback, id);
                } catch (Exception e) {
                    sendFail(call, e, callback, id);
                } finally {
                    response.close();
                }
            }
        });
    }

    /** Cancels the calls with this tag that have not reported yet. */
    public void cancelTag(Object tag) {
        synchronized (mCalls) {
            for (Call call : mCalls) {
                if (tag.equals(call.request().tag())) call.cancel();
            }
        }
    }

    private <T> void sendFail(final Call call, final Exception e, final Callback<T> callback, final int id) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                mCalls.remove(call);
                // A cancelled call reports nothing in this stub, unlike okhttputils, which reports
                // the cancellation through onError and then onAfter.
                if (call.isCanceled()) return;
                callback.onError(call, e, id);
                callback.onAfter(id);
            }
        });
    }

    private <T> void sendSuccess(final Call call, final T result, final Callback<T> callback, final int id) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                mCalls.remove(call);
                if (call.isCanceled()) return;
                callback.onResponse(result, id);
                callback.onAfter(id);
            }
        });
    }
}
