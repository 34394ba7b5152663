package com.xm.ark.base.utils;

import java.util.Random;
import java.util.UUID;

/**
 * 请求与会话 ID 生成
 */
public class SceneUtil {

    private static final Random sRandom = new Random();

    /**
     * 新的会话 ID
     */
    public static String newSessionId() {
        return UUID.randomUUID().toString();
    }

    /**
     * 新的正整数随机 ID
     */
    public static int newRandomIdInt() {
        return sRandom.nextInt(Integer.MAX_VALUE);
    }
}
