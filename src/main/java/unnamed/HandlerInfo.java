/*
 * Describes a target class, its EventBus subscriber methods and the matching info for its parent
 * type.
 */
package unnamed;

public interface HandlerInfo {
  Class<?> getTargetType();
  
  org.greenrobot.eventbus.SubscriberMethod[] getHandlerMethods();

  HandlerInfo getParentInfo();
}
