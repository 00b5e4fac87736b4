package com.cyterex.stream.lanlevan.datamodel.genre;

import java.util.ArrayList;

/**
 * The bundled genre list (assets/genres.json); each genre opens a playlist.
 */
public class Genres {
    private ArrayList<GenresBean> genres;

    public ArrayList<GenresBean> getGenres() {
        return genres;
    }

    public static class GenresBean {
        private String genreTitle;
        /**
         * Name of a raw resource image.
         */
        private String thumb;
        private String playlistId;

        public String getGenreTitle() {
            return genreTitle;
        }

        public String getThumb() {
            return thumb;
        }

        public String getPlaylistId() {
            return playlistId;
        }
    }
}
