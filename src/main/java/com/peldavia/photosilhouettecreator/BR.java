/*
 * Holds fixed integer ids, 0 and 1, for _all and click.
 */
package com.peldavia.photosilhouettecreator;

public class BR {
    public static final int _all = 0;
    public static final int click = 1;
}
