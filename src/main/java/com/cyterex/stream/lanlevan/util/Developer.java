package com.cyterex.stream.lanlevan.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Resources;
import android.util.Log;

import com.lanlevan.youtubestream.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * App-wide helpers: debug logging, asset reading, screen width, service state, the age of a
 * published date and the YouTube Data API v3 request URLs.
 */
public class Developer {

    /**
     * Counts plays that could show a full-screen ad; MainActivity decides from it.
     */
    public static int COUNT_AD_FULL = 0;

    /**
     * Base URL of the YouTube Data API, ending with '/'. The youtube.api.url system property
     * points the app at another server.
     */
    public static String API_URL = System.getProperty("youtube.api.url", "https://www.googleapis.com/youtube/v3/");

    public static void debugMsg(String tag, String msg) {
        Log.d(tag, msg);
    }

    /**
     * Returns the text of an asset file, or null when it can't be read.
     */
    public static String getAssets(Resources resources, String name) {
        InputStream in = null;
        try {
            in = resources.getAssets().open(name);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            debugMsg("Developer", "Can't read asset " + name + ": " + e);
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    public static int getWidthScreen(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static boolean isRunningService(Context context, Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Turns an ISO-8601 UTC time such as 2026-11-03T10:00:00.000Z into its age ("3 days ago").
     * A value that can't be parsed is shown as its date part (yyyy-MM-dd).
     */
    public static String convertDate(String publishedAt, Resources resources) {
        Date date = parseDate(publishedAt, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        if (date == null) {
            date = parseDate(publishedAt, "yyyy-MM-dd'T'HH:mm:ss'Z'");
        }
        if (date == null) {
            return publishedAt.length() > 10 ? publishedAt.substring(0, 10) : publishedAt;
        }
        long minutes = (System.currentTimeMillis() - date.getTime()) / 60000L;
        long hours = minutes / 60;
        long days = hours / 24;
        if (days >= 365) {
            return age(resources, R.plurals.age_years, days / 365);
        } else if (days >= 30) {
            return age(resources, R.plurals.age_months, days / 30);
        } else if (days >= 1) {
            return age(resources, R.plurals.age_days, days);
        } else if (hours >= 1) {
            return age(resources, R.plurals.age_hours, hours);
        } else if (minutes >= 1) {
            return age(resources, R.plurals.age_minutes, minutes);
        }
        return resources.getString(R.string.age_just_now);
    }

    private static Date parseDate(String value, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        format.setLenient(false);
        try {
            return format.parse(value);
        } catch (ParseException e) {
            return null;
        }
    }

    private static String age(Resources resources, int pluralsId, long count) {
        return resources.getQuantityString(pluralsId, (int) count, (int) count);
    }

    // ---------------------------------------------------------------- YouTube Data API v3 URLs

    public static String getVideos(String playlistId, String regionCode, int max) {
        return getVideos(playlistId, null, regionCode, max);
    }

    /**
     * A page of a playlist's items.
     */
    public static String getVideos(String playlistId, String pageToken, String regionCode, int max) {
        return API_URL + "playlistItems?part=snippet&playlistId=" + playlistId + "&maxResults=" + max
                + param("pageToken", pageToken) + param("regionCode", regionCode) + key();
    }

    /**
     * A page of a channel's videos, newest first.
     */
    public static String getChannelVideos(String channelId, String pageToken, String regionCode, int max) {
        return API_URL + "search?part=snippet&type=video&order=date&channelId=" + channelId + "&maxResults=" + max
                + param("pageToken", pageToken) + param("regionCode", regionCode) + key();
    }

    /**
     * A page of the videos matching a search text.
     */
    public static String getSearchVideos(String query, String pageToken, int max) {
        String q;
        try {
            q = URLEncoder.encode(query, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            q = query;
        }
        return API_URL + "search?part=snippet&type=video&q=" + q + "&maxResults=" + max
                + param("pageToken", pageToken) + key();
    }

    /**
     * One video by its id.
     */
    public static String getVideoInfo(String videoId) {
        return API_URL + "videos?part=snippet&id=" + videoId + key();
    }

    /**
     * A page of the signed-in user's own playlists.
     */
    public static String getUserPlaylists(String accessToken, String pageToken, int max) {
        return API_URL + "playlists?part=snippet&mine=true&maxResults=" + max
                + param("pageToken", pageToken) + "&access_token=" + accessToken + key();
    }

    private static String param(String name, String value) {
        return value == null ? "" : "&" + name + "=" + value;
    }

    private static String key() {
        return param("key", System.getProperty("youtube.api.key"));
    }
}
