/*
 * Caches Glide LoadPath instances keyed by the data, resource and transcode classes. put stores a
 * shared empty fallback path in place of null. Callers can then tell a triple known to have no
 * path, checked with isFallback, from one never stored, for which get returns null.
 */
package unnamed;

import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class DecodePathCache {
  /**
   * Built once in the static block; its single DecodePath has no decoders and a unit transcoder.
   */
  private static final com.bumptech.glide.load.engine.LoadPath<?, ?, ?> fallbackDecoder;
  private final ArrayMap<com.bumptech.glide.util.MultiClassKey, com.bumptech.glide.load.engine.LoadPath<?, ?, ?>> decoders = new ArrayMap<>();
  private final AtomicReference<com.bumptech.glide.util.MultiClassKey> cachedKey = new AtomicReference<>();

  public boolean isFallback(@Nullable com.bumptech.glide.load.engine.LoadPath<?, ?, ?> decodePath) {
    return fallbackDecoder.equals(decodePath);
  }

  public void put(
      Class<?> dataClass,
      Class<?> resourceClass,
      Class<?> transcodeClass,
      @Nullable com.bumptech.glide.load.engine.LoadPath<?, ?, ?> decodePath) {
    // ArrayMap is not thread-safe, so every access synchronizes on the map itself.
    synchronized (decoders) {
      decoders.put(
          new com.bumptech.glide.util.MultiClassKey(dataClass, resourceClass, transcodeClass),
          decodePath == null ? fallbackDecoder : decodePath);
    }
  }

  @Nullable
  @SuppressWarnings("unchecked")
  public <Data, TResource, Transcode> com.bumptech.glide.load.engine.LoadPath<Data, TResource, Transcode> get(
      Class<Data> dataClass, Class<TResource> resourceClass, Class<Transcode> transcodeClass) {
    // getAndSet(null) hands the cached key to one caller at a time, so concurrent gets never
    // mutate the same instance; a caller finding it taken allocates a new key, and the key is
    // stored back afterwards for reuse.
    com.bumptech.glide.util.MultiClassKey key = cachedKey.getAndSet(null);
    if (key == null) {
      key = new com.bumptech.glide.util.MultiClassKey();
    }
    key.set(dataClass, resourceClass, transcodeClass);
    com.bumptech.glide.load.engine.LoadPath<?, ?, ?> result;
    synchronized (decoders) {
      result = decoders.get(key);
    }
    cachedKey.set(key);
    return (com.bumptech.glide.load.engine.LoadPath<Data, TResource, Transcode>) result;
  }

  static {
    @SuppressWarnings("unchecked")
    com.bumptech.glide.load.engine.LoadPath<?, ?, ?> path =
        new com.bumptech.glide.load.engine.LoadPath(
            Object.class,
            Object.class,
            Object.class,
            Collections.singletonList(
                new com.bumptech.glide.load.engine.DecodePath<>(
                    Object.class,
                    Object.class,
                    Object.class,
                    Collections.<com.bumptech.glide.load.ResourceDecoder<Object, Object>>emptyList(),
                    new com.bumptech.glide.load.resource.transcode.UnitTranscoder<>(),
                    null)),
            null);
    fallbackDecoder = path;
  }
}
