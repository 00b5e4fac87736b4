/*
 * Holds the parsed bundled channel list; the classes have no constructors or setters, so their
 * fields are only read through getters.
 */
package com.cyterex.stream.lanlevan.datamodel;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The bundled channel list (assets/channels.json).
 */
public class Channel {
    private ArrayList<ChannelBean> channels;

    public ArrayList<ChannelBean> getChannels() {
        return channels;
    }

    /**
     * One channel entry; it is Serializable, unlike the Channel container, so a single entry can
     * be written out on its own.
     */
    public static class ChannelBean implements Serializable {
        private String name;
        private String channelId;
        /**
         * An image URI, e.g. android.resource://com.lanlevan.youtubestream/raw/channel_one.
         */
        private String thumb;

        public String getName() {
            return name;
        }

        public String getChannelId() {
            return channelId;
        }

        public String getThumb() {
            return thumb;
        }
    }
}
