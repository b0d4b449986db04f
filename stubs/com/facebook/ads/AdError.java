package com.facebook.ads;

/**
 * Stand-in for Audience Network's AdError (see AudienceNetworkAds).
 */
public class AdError {
}
