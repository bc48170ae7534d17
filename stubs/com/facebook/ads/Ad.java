package com.facebook.ads;

/**
 * Stand-in for Facebook Audience Network's ad type: what a listener is told about.
 */
public interface Ad {
}
