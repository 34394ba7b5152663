/*
 * Single-method callback that signals some work has completed, with no result passed.
 */
package unnamed;

public interface CompletionCallback {
    public abstract void onComplete();
}
