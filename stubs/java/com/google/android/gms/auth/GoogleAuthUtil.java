/*
 * Stand-in for Google Play services auth (sign-in): gives the token "ya29.standin.<account>",
 * which the YouTube stand-in server accepts for that account.
 */
package com.google.android.gms.auth;

import android.content.Context;

import java.io.IOException;

/**
 * Gets OAuth tokens for an account.
 */
public class GoogleAuthUtil {

    private GoogleAuthUtil() {
    }

    public static String getToken(Context context, String accountName, String scope)
            throws IOException, UserRecoverableAuthException, GoogleAuthException {
        return "ya29.standin." + accountName;
    }
}
