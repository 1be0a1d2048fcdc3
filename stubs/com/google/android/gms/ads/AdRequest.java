// Stand-in for the ad SDK's AdRequest: no registry here serves the ad SDK, and no ad service is rebuilt.
package com.google.android.gms.ads;

public class AdRequest {
    /**
     * Only build() here; the SDK's Builder also has setters such as addKeyword.
     */
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
