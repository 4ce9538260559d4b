/*
 * Forwards debug and error messages to the library Trace class of the same name.
 */
package com.talrono.nhlgame.watch.utils;

public class Trace extends com.game.unity.ads.Trace {
    public static void d(String message) {
        com.game.unity.ads.Trace.d(message);
    }

    public static void e(String message) {
        com.game.unity.ads.Trace.e(message);
    }
}
