/*
 * Holds one tab position, set at construction, in a public field.
 */
package com.cyterex.stream.lanlevan.eventcustom;

public class TabSelectedEvent {
    public int position;

    public TabSelectedEvent(int position) {
        this.position = position;
    }

}
