package unnamed;

import com.bytedance.uroi.sdk.stats.sdk.ad.enums.UROIAdEnum;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * UROI 用户广告行为事件
 */
public class UROILevel2 {

    private final Builder builder;

    private UROILevel2(Builder builder) {
        this.builder = builder;
    }

    JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("lay_id", builder.layId);
            json.put("operate", builder.operate == null ? null : builder.operate.name());
            json.put("adn", builder.adn == null ? null : builder.adn.name());
            json.put("shown", builder.shown);
            json.put("type", builder.type);
            json.put("sdk_version", builder.sdkVersion);
            json.put("traffic_id", builder.trafficId);
            json.put("union_type", builder.unionType == null ? null : builder.unionType.name());
            json.put("price", builder.price);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    public static class Builder {
        private String layId;
        private UROIAdEnum.Operate operate;
        private UROIAdEnum.ADN adn;
        private boolean shown;
        private String type;
        private String sdkVersion;
        private String trafficId;
        private UROIAdEnum.UnionType unionType;
        private String price;

        public Builder setLayId(String layId) {
            this.layId = layId;
            return this;
        }

        public Builder setOperate(UROIAdEnum.Operate operate) {
            this.operate = operate;
            return this;
        }

        public Builder setAdn(UROIAdEnum.ADN adn) {
            this.adn = adn;
            return this;
        }

        public Builder setShown(boolean shown) {
            this.shown = shown;
            return this;
        }

        public Builder setType(String type) {
            this.type = type;
            return this;
        }

        public Builder setSdkVersion(String sdkVersion) {
            this.sdkVersion = sdkVersion;
            return this;
        }

        public Builder setTrafficId(String trafficId) {
            this.trafficId = trafficId;
            return this;
        }

        public Builder setUnionType(UROIAdEnum.UnionType unionType) {
            this.unionType = unionType;
            return this;
        }

        public Builder setPrice(String price) {
            this.price = price;
            return this;
        }

        public UROILevel2 build() {
            return new UROILevel2(this);
        }
    }
}
