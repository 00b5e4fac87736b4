/*
 * Stores favourite videos and synced playlists in two SQLite tables that onCreate makes when the
 * database file is first opened. Each read builds a new ArrayList from a cursor that is closed in
 * a finally block, and each write goes through getWritableDatabase. Favourites are ordered by
 * their AUTOINCREMENT _id, while playlists are keyed by their YouTube id, so adding a playlist
 * twice keeps one row and removing it works by that id.
 */
package com.cyterex.stream.lanlevan.datamodel;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.cyterex.stream.lanlevan.datamodel.playlist.PlayList;
import com.cyterex.stream.lanlevan.datamodel.video.VideoBean;

import java.util.ArrayList;

/**
 * The app's SQLite database: favourite videos (kept in the order they were added) and the
 * YouTube playlists the user synced.
 */
public class DataHelper extends SQLiteOpenHelper {
    /**
     * Raising this alone runs the empty onUpgrade and leaves the existing tables unchanged.
     */
    private static final int DB_VERSION = 1;

    private static final String TABLE_FAVORITE = "favorite";
    private static final String TABLE_PLAYLIST = "playlist";

    public DataHelper(Context context, String name) {
        super(context, name, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // video_id has no unique constraint, so adding the same video twice stores two rows.
        db.execSQL("CREATE TABLE " + TABLE_FAVORITE + " ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "video_id TEXT, title TEXT, descript TEXT, thumb TEXT, channel_title TEXT, "
                + "duration TEXT, published_at TEXT, stt INTEGER)");
        // The id primary key is what the REPLACE in addYoutubePlaylist and the delete in
        // removeYoutubePlaylist match on.
        db.execSQL("CREATE TABLE " + TABLE_PLAYLIST + " ("
                + "id TEXT PRIMARY KEY, title TEXT, description TEXT, thumbnail TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only version 1 exists.
    }

    /**
     * Favourite videos, oldest first.
     */
    public ArrayList<VideoBean> getFavoriteVideo() {
        ArrayList<VideoBean> list = new ArrayList<>();
        // The columns are listed in the order the VideoBean constructor takes them, so indexes 0
        // to 7 map to videoId through stt. The type is not stored, so beans read back keep the
        // default "video".
        Cursor cursor = getReadableDatabase().query(TABLE_FAVORITE,
                new String[]{"video_id", "title", "descript", "thumb", "channel_title", "duration",
                        "published_at", "stt"},
                null, null, null, null, "_id");
        try {
            while (cursor.moveToNext()) {
                list.add(new VideoBean(cursor.getString(0), cursor.getString(1), cursor.getString(2),
                        cursor.getString(3), cursor.getString(4), cursor.getString(5),
                        cursor.getString(6), cursor.getLong(7)));
            }
        } finally {
            // Closing in finally releases the cursor even when building a bean throws.
            cursor.close();
        }
        return list;
    }

    /**
     * Adds the video at the end of the favourites. A null bean (a failed lookup) adds nothing.
     */
    public void addToFavorite(VideoBean bean) {
        if (bean == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("video_id", bean.getVideoId());
        values.put("title", bean.getVideoTitle());
        values.put("descript", bean.getVideoDescript());
        values.put("thumb", bean.getVideoThumb());
        values.put("channel_title", bean.getChannelTitle());
        values.put("duration", bean.getDuration());
        values.put("published_at", bean.getPublishedAt());
        values.put("stt", bean.getStt());
        getWritableDatabase().insert(TABLE_FAVORITE, null, values);
    }

    /**
     * The synced playlists, each marked selected.
     */
    public ArrayList<PlayList> getAllPlayList() {
        ArrayList<PlayList> list = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query(TABLE_PLAYLIST,
                new String[]{"id", "title", "description", "thumbnail"},
                null, null, null, null, "rowid");
        try {
            while (cursor.moveToNext()) {
                PlayList playList = new PlayList(cursor.getString(0), cursor.getString(1),
                        cursor.getString(2), cursor.getString(3));
                // Only synced playlists are stored, so every row read back is marked selected.
                playList.setSelected(true);
                list.add(playList);
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /**
     * Stores the playlist, replacing a stored one with the same id.
     */
    public void addYoutubePlaylist(PlayList playList) {
        ContentValues values = new ContentValues();
        values.put("id", playList.getId());
        values.put("title", playList.getTitle());
        values.put("description", playList.getDescription());
        values.put("thumbnail", playList.getThumbnail());
        // On an id clash, REPLACE deletes the stored row and inserts this one, so the title,
        // description and thumbnail are all overwritten.
        getWritableDatabase().insertWithOnConflict(TABLE_PLAYLIST, null, values,
                SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void removeYoutubePlaylist(PlayList playList) {
        // Matches on id only; an id that is not stored deletes nothing.
        getWritableDatabase().delete(TABLE_PLAYLIST, "id = ?", new String[]{playList.getId()});
    }
}
