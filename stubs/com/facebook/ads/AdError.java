// Stand-in for the Audience Network ad service, which is not rebuilt here: only what RemoteActivity calls.
package com.facebook.ads;

/** Why a load gave no ad. */
public class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
