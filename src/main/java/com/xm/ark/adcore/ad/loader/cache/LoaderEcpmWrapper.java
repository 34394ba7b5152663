/*
 * Wraps an AdLoader so that sorting puts loaders in descending ecpm order, and renders the
 * loader's main fields for logging.
 */
package com.xm.ark.adcore.ad.loader.cache;

import unnamed.RsaStringDecoder;
import com.xm.ark.adcore.ad.loader.AdLoader;

public class LoaderEcpmWrapper implements Comparable {

    public final AdLoader loader;

    public LoaderEcpmWrapper(AdLoader loader) {
        this.loader = loader;
    }

    @Override
    public int compareTo(Object o) {
        // Casts without checking, so comparing against a non-wrapper throws ClassCastException.
        return compareByEcpm((LoaderEcpmWrapper) o);
    }

    /**
     * Higher ecpm sorts first: 5.0 against 3.0 returns -1. Equal ecpm returns 0 only for the same
     * loader instance; two distinct loaders with equal ecpm return 1, so a sorted set keeps both.
     */
    public int compareByEcpm(LoaderEcpmWrapper o) {
        AdLoader thatLoader = o.loader;
        if (this.loader.getEcpmByProperty() > thatLoader.getEcpmByProperty()) {
            return -1;
        } else if (this.loader.getEcpmByProperty() < thatLoader.getEcpmByProperty()) {
            return 1;
        } else if (this.loader == thatLoader) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public String toString() {
        // Concatenates priority, weight, position id, source type and ecpm, each behind a decoded
        // label.
        return RsaStringDecoder.decodeString("") + loader.getPriorityS() +
                RsaStringDecoder.decodeString("") + loader.getWeightL() +
                RsaStringDecoder.decodeString("") + loader.getPositionId() +
                RsaStringDecoder.decodeString("") + loader.getSource().getSourceType() +
                RsaStringDecoder.decodeString("") + loader.getEcpm() +
                "}";
    }
}
