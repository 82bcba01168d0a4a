// Stand-in for the Audience Network ad service, which is not rebuilt here: only what RemoteActivity calls.
package com.facebook.ads;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/** A banner slot of its size's height. No ad server answers here, so it stays empty. */
public class AdView extends FrameLayout implements Ad {
    public AdView(Context context, String placementId, AdSize size) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                Math.round(size.heightDp * density)));
    }

    /**
     * Empty, whereas the Audience Network AdView requests a banner here.
     */
    public void loadAd() {
    }

    /** Nothing loads here, so there is nothing to stop. */
    public void destroy() {
    }
}
