/*
 * Declares an empty singleton object that holds no state and no behavior.
 */
package unnamed

object InstanceHolder {}
