package com.facebook.ads;

/**
 * Stand-in for Audience Network's Ad (see AudienceNetworkAds).
 */
public interface Ad {
}
