// Stand-in for the Facebook Audience Network SDK's AdSettings: no ads are loaded.
package com.facebook.ads;

public class AdSettings {

    /**
     * Ignores the hash.
     */
    public static void addTestDevice(String deviceIdHash) {
    }
}
