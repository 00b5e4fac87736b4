/*
 * Stand-in for Google Play services auth: a token failure because the services are unavailable.
 */
package com.google.android.gms.auth;

import android.content.Intent;

/**
 * Carries the status code of the services' unavailability.
 */
public class GooglePlayServicesAvailabilityException extends UserRecoverableAuthException {
    private final int mConnectionStatusCode;

    public GooglePlayServicesAvailabilityException(int connectionStatusCode, String msg, Intent intent) {
        super(msg, intent);
        mConnectionStatusCode = connectionStatusCode;
    }

    public int getConnectionStatusCode() {
        return mConnectionStatusCode;
    }
}
