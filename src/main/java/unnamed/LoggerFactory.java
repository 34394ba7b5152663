package unnamed;

/**
 * 小米推送日志工厂
 */
public class LoggerFactory {
}
