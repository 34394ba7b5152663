package com.test.rommatch.entity;

import java.util.HashMap;
import java.util.Map;

/**
 * What the host tells the permission module about itself and the permissions it needs.
 */
public class RomInfo {
    private String name = "";
    private int code;
    private String model = "";
    private String title = "";
    private boolean supported = true;
    private boolean feature;
    private boolean debug;
    private boolean enabled;
    private String productId;
    private String channel;
    private String oaid;
    private int source;
    private Map<Integer, AutoPermission> permissions = new HashMap<>();

    public String getName() {
        return name;
    }

    public int getCode() {
        return code;
    }

    public String getModel() {
        return model;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSupported() {
        return supported;
    }

    public boolean hasFeature() {
        return feature;
    }

    public Map<Integer, AutoPermission> getPermissions() {
        return permissions;
    }

    public static class Builder {
        private final RomInfo info = new RomInfo();

        public Builder setDebug(boolean debug) {
            info.debug = debug;
            return this;
        }

        public Builder setEnabled(boolean enabled) {
            info.enabled = enabled;
            return this;
        }

        public Builder setProductId(String productId) {
            info.productId = productId;
            return this;
        }

        public Builder setChannel(String channel) {
            info.channel = channel;
            return this;
        }

        public Builder setOaid(String oaid) {
            info.oaid = oaid;
            return this;
        }

        public Builder setSource(int source) {
            info.source = source;
            return this;
        }

        public Builder setPermissions(Map<Integer, AutoPermission> permissions) {
            info.permissions = permissions;
            return this;
        }

        public RomInfo build() {
            return info;
        }
    }
}
