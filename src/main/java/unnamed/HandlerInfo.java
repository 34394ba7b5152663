package unnamed;

public interface HandlerInfo {
  Class<?> getTargetType();
  
  org.greenrobot.eventbus.o0oo0000[] getHandlerMethods();

  HandlerInfo getParentInfo();
}
