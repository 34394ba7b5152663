/*
 * Declares a listener with one callback for opening and one for closing.
 */
package unnamed;

public interface Callback2 {
    void onOpen();

    void onClose();
}
