/*
 * Stand-in for the Adobe AIR runtime (a host program that cannot be had here): just what this
 * extension and its host example call.
 */
package com.adobe.fre;

public class FREWrongThreadException extends Exception {
}
