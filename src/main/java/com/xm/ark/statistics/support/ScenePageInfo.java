/*
 * Marker interface with no members that IScenePageOnChangeListener subclasses return for each page
 * position.
 */
package com.xm.ark.statistics.support;

public interface ScenePageInfo {
}
