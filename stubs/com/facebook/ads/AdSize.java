// Stand-in for the Audience Network ad service, which is not rebuilt here: only what RemoteActivity calls.
package com.facebook.ads;

/** A banner's height in dp. */
public enum AdSize {
    BANNER_HEIGHT_50(50);

    final int heightDp;

    AdSize(int heightDp) {
        this.heightDp = heightDp;
    }
}
