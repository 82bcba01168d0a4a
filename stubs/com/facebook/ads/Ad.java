// Stand-in for the Audience Network ad service, which is not rebuilt here: only what RemoteActivity calls.
package com.facebook.ads;

/** An ad placement, handed back to the listener in each callback. */
public interface Ad {
}
