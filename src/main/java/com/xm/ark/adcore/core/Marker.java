/*
 * Declares an empty interface with no methods, for types to implement as a marker.
 */
package com.xm.ark.adcore.core;

public interface Marker {
}
