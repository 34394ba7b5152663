/*
 * Declares an empty package-private interface that AdCacheMonitor implements; it adds no methods.
 */
package com.xm.ark.adcore.ad.cacheNoty;

interface CacheStateListener {
}
