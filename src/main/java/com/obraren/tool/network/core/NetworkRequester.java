/*
 * Marker interface without methods; requesters are stored and returned as this type.
 */
package com.obraren.tool.network.core;

public interface NetworkRequester {
}
