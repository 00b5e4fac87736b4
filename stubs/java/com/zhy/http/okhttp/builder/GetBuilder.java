/*
 * Stand-in for okhttputils (com.zhy.http.okhttp): builds a GET request for a url.
 */
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.Request;

/**
 * Collects the url and tag of a GET request; build() gives the call to execute.
 */
public class GetBuilder {
    private String mUrl;
    private Object mTag;

    public GetBuilder url(String url) {
        mUrl = url;
        return this;
    }

    /** OkHttpUtils.cancelTag(tag) cancels the request while it runs. */
    public GetBuilder tag(Object tag) {
        mTag = tag;
        return this;
    }

    public RequestCall build() {
        return new RequestCall(new Request.Builder().url(mUrl).tag(mTag).get().build());
    }
}
