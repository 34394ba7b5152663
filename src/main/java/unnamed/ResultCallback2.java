/*
 * Callback contract that reports a boolean outcome together with a message.
 */
package unnamed;

public interface ResultCallback2 {
    void onResult(boolean result, String message);
}
