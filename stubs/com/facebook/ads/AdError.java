/*
 * Stand-in for the Audience Network SDK (com.facebook.ads), with only the members this app calls.
 * The served SDK loads its implementation as Dalvik code at run time, which the JVM host
 * (Robolectric) cannot run, and ad services are not rebuilt here: no ad is fetched or shown.
 */
package com.facebook.ads;

/**
 * Empty here; the SDK's AdError carries an error code and a message.
 */
public class AdError {
}
