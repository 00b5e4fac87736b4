/*
 * Stand-in for Google Mobile Ads: the video controller of an ad view, declared only.
 */
package com.google.android.gms.ads;

/**
 * Controls nothing here.
 */
public class VideoController {
}
