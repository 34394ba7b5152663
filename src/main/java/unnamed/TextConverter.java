package unnamed;

/**
 * 调试页输入的产品 id 等数字文本的规整
 */
public class TextConverter {

    /**
     * @throws NumberFormatException 文本不是数字时
     */
    public static String convert(String text) {
        return String.valueOf(Long.parseLong(text.trim()));
    }
}
