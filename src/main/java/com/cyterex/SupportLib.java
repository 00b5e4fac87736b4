/*
 * Holds only a public static debug tag string; instances carry no state or behavior.
 */
package com.cyterex;

public class SupportLib {
    //Debug Variables
    public static String DEBUG_TAG = "Support Debug";

    public SupportLib() {}
}
