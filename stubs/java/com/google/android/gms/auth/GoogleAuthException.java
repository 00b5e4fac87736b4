/*
 * Stand-in for Google Play services auth: a failure to get a token.
 */
package com.google.android.gms.auth;

/**
 * Thrown when no token can be had.
 */
public class GoogleAuthException extends Exception {

    public GoogleAuthException(String msg) {
        super(msg);
    }
}
