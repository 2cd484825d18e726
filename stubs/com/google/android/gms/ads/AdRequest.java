/*
 * Stand-in for the ad service's AdRequest (the real service is not rebuilt here): an empty
 * request, built with its Builder.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
