/*
 * Stand-in for Google Play services auth: a token failure the user can fix through an intent.
 */
package com.google.android.gms.auth;

import android.content.Intent;

/**
 * Carries the intent of the screen where the user can fix the failure.
 */
public class UserRecoverableAuthException extends GoogleAuthException {
    private final Intent mIntent;

    public UserRecoverableAuthException(String msg, Intent intent) {
        super(msg);
        mIntent = intent;
    }

    public Intent getIntent() {
        return mIntent;
    }
}
