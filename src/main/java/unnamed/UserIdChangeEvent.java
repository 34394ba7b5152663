package unnamed;

/**
 * 用户 id 变化事件
 */
public class UserIdChangeEvent {
}
