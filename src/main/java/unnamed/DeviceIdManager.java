/*
 * Provides a process-wide device identifier from SmAntiFraud and persists it in DeviceFlags
 * storage. The constructor loads the last stored value. initialize must run first: it configures
 * and creates the SDK, registers a server-ID callback and stamps the time. Before that,
 * getDeviceId only returns the cached value. Afterwards getDeviceId also starts one background
 * fetch at a time, no sooner than two seconds after initialize, until a valid ID has been seen.
 * Both the callback and the fetch replace and store the ID only when it is valid and differs from
 * the current one.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.ishumei.smantifraud.SmAntiFraud;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.utils.thread.CommonCachedExecutors;

import java.util.HashSet;

/**
 * 设备ID管理器
 * <p>
 * 负责通过SmAntiFraud获取设备标识符，并缓存到本地存储。
 * </p>
 */
public class DeviceIdManager {

    /**
     * 单例实例
     */
    private static volatile DeviceIdManager instance;
    
    /**
     * 用于存储设备ID的键名
     */
    private static final String deviceIdKey = StringDecoder.decode("");
    
    /**
     * 组织名称，用于SmAntiFraud初始化
     */
    private static final String organization = StringDecoder.decode("");
    
    /**
     * 公钥，用于SmAntiFraud初始化
     */
    private static final String publicKey = StringDecoder.decode("");
    
    /**
     * 设备ID字符串
     */
    private volatile String deviceId = "";
    
    /**
     * SmAntiFraud初始化的时间戳
     */
    private long lastRequestTime;
    
    /**
     * 初始化标志，表示SmAntiFraud是否已初始化
     */
    private boolean initialized = false;
    
    /**
     * 是否正在获取设备ID的标志
     */
    private volatile boolean fetching = false;
    
    /**
     * 标记是否已经获取过一次有效的设备ID
     */
    private volatile boolean hasValidId = false;
    
    /**
     * 构造函数，从本地存储中读取设备ID
     */
    public DeviceIdManager() {
        // An empty default means getDeviceId returns an empty string until an ID arrives from the
        // SDK.
        deviceId = DeviceFlags.getStorage(StringDecoder.decode(""))
                .getString(StringDecoder.decode(""), "");
    }
    
    /**
     * 检查设备ID是否有效
     * 
     * @param id 设备ID
     * @return 是否有效
     */
    private boolean isValidDeviceId(String id) {
        // Null or empty IDs are rejected, as are IDs starting with a fixed prefix.
        if (TextUtils.isEmpty(id)) {
            return false;
        }
        if (id.startsWith(StringDecoder.decode(""))) {
            return false;
        }
        return true;
    }
    
    /**
     * 获取设备ID管理器的单例实例
     * 
     * @return DeviceIdManager实例
     */
    public static DeviceIdManager getInstance() {
        // Double-checked locking on the volatile field publishes a single shared instance.
        if (instance == null) {
            synchronized (DeviceIdManager.class) {
                if (instance == null) {
                    instance = new DeviceIdManager();
                }
            }
        }
        return instance;
    }
    
    /**
     * 获取设备ID
     * 
     * 初始化完成后，若尚未获取到有效ID，则异步请求新的设备ID。
     * 
     * @return 设备ID字符串
     */
    public String getDeviceId() {
        if (initialized) {
            long currentTime = SystemClock.elapsedRealtime();
            // 初始化后2秒内不请求，已有请求进行中或已获取到有效ID时也不请求
            if (currentTime - lastRequestTime >= 2000 && !fetching && !hasValidId) {
                // The flag is raised before submitting the task, so calls made during the fetch do
                // not start another one.
                fetching = true; // 设置正在获取标志
                // 异步获取设备ID，不阻塞主流程
                CommonCachedExecutors.execute(() -> {
                    // This runs on a pooled thread while the caller has already returned the old
                    // value, so a new ID shows up only on later calls.
                    String newDeviceId = SmAntiFraud.getDeviceId();
                    boolean isValid = isValidDeviceId(newDeviceId);
                    if (isValid) {
                        // This is set even when the ID equals the current one, which ends all
                        // further background fetches.
                        hasValidId = true; // 标记已获取到有效ID
                    }
                    // 只有在获取到的ID有效且与当前ID不同时才进行存储操作
                    if (isValid && !newDeviceId.equals(deviceId)) {
                        // 存储到本地
                        deviceId = newDeviceId;
                        DeviceFlags.getStorage(StringDecoder.decode(""))
                                .putString(deviceIdKey, newDeviceId);
                    }
                    // The flag is cleared whether or not the ID was valid, so an invalid result
                    // lets a later call retry.
                    fetching = false; // 清除正在获取标志
                });
            }
        }
        return deviceId;
    }
    
    /**
     * 初始化SmAntiFraud SDK
     * 
     * @param context 应用上下文
     * @param appId 应用ID
     */
    public void initialize(Context context, String appId) {
        // An empty appId leaves initialized false, so getDeviceId never fetches and only returns
        // the stored value.
        if (TextUtils.isEmpty(appId)) {
            return;
        }
        SmAntiFraud.SmOption option = new SmAntiFraud.SmOption();
        option.setOrganization(organization);
        option.setAppId(appId);
        option.setPublicKey(publicKey);
        HashSet<String> channel = new HashSet<>();
        channel.add(StringDecoder.decode(""));
        channel.add(StringDecoder.decode(""));
        // The two decoded names are passed to the SDK as items it must not collect.
        option.setNotCollect(channel);
        SmAntiFraud.create(context, option);
        SmAntiFraud.registerServerIdCallback(new SmAntiFraud.IServerSmidCallback() {
            // Errors are ignored and the current ID is kept.
            @Override
            public void onError(int i) {
            }
            
            // This path does not set hasValidId, so background fetches in getDeviceId can continue
            // even after a valid server ID arrives here.
            @Override
            public void onSuccess(String s) {
                // 检查返回的设备ID是否有效，如果无效则不存储
                if (isValidDeviceId(s)) {
                    // 只有在获取到的ID有效且与当前ID不同时才进行存储操作
                    if (!s.equals(deviceId)) {
                        // 存储到本地
                        deviceId = s;
                        DeviceFlags.getStorage(StringDecoder.decode(""))
                                .putString(StringDecoder.decode(""), s);
                    }
                }
            }
        });
        // 更新最后请求时间
        lastRequestTime = SystemClock.elapsedRealtime();
        // The timestamp is taken first, so the two-second delay in getDeviceId counts from the end
        // of initialization.
        initialized = true;
    }
}
