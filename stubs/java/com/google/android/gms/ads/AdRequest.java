/*
 * Stand-in for Google Mobile Ads: an ad request; it carries nothing here.
 */
package com.google.android.gms.ads;

/**
 * A request for an ad, made with AdRequest.Builder.
 */
public class AdRequest {

    private AdRequest() {
    }

    /**
     * Builds an empty request.
     */
    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
