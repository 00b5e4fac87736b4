/*
 * Callbacks that each return the WindowManager.LayoutParams for one player window state:
 * maximized, minimized, full screen or initial.
 */
package com.cyterex.stream.lanlevan.streamservicemusic;

import android.view.WindowManager;

public interface PlaybackServiceListener {
    WindowManager.LayoutParams maximizePlayer();
    WindowManager.LayoutParams minimizePlayer();
    WindowManager.LayoutParams fullScreenPlayer();
    WindowManager.LayoutParams initLayoutParam();
}
