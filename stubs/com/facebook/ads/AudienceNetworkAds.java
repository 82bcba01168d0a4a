// Stand-in for the Audience Network ad service, which is not rebuilt here: only what RemoteActivity calls.
package com.facebook.ads;

import android.content.Context;

/** With no ad service here there is nothing to set up. */
public final class AudienceNetworkAds {
    private AudienceNetworkAds() {
    }

    /**
     * Ignores the context, whereas the SDK's initialize starts the SDK's own setup.
     */
    public static void initialize(Context context) {
    }
}
