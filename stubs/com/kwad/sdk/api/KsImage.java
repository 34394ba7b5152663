// Stand-in for the Kuaishou ad SDK (not served by any registry): init succeeds, every load request ends in the
// network's own onError callback, posted on the main looper; no ads are ever served.
package com.kwad.sdk.api;

public interface KsImage {

    String getImageUrl();
}
