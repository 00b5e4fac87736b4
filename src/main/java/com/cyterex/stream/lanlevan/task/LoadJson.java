package com.cyterex.stream.lanlevan.task;

import com.cyterex.stream.lanlevan.util.Developer;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Request callback that turns the JSON body into a T with the given Gson. Subclasses handle the
 * result in onResponse; failures are logged here, so overrides call super.onError.
 */
public abstract class LoadJson<T> extends Callback<T> {
    private static final String TAG = "LoadJson";

    private Gson mGson;
    private Class<T> mClass;

    public LoadJson(Gson gson, Class<T> clazz) {
        this.mGson = gson;
        this.mClass = clazz;
    }

    @Override
    public T parseNetworkResponse(Response response, int id) throws Exception {
        return mGson.fromJson(response.body().string(), mClass);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        Developer.debugMsg(TAG, "Request failed: " + e);
    }
}
