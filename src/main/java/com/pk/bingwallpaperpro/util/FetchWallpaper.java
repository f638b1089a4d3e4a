/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.pk.bingwallpaperpro.util;

public class FetchWallpaper {
}
