/*
 * Data holder for one app-install record linked to an ad. Lombok @Data generates the accessors,
 * equals and hashCode, while toString is written out here.
 */
package com.xm.ark.adcore.installReminder.data;

import com.quavafen.callshow.StringDecoder;

import lombok.Data;

@Data
public class InstallAppData {
    private String installState;
    private String adType;
    private String adPlacement;
    private String adResourceId;
    private String adSource;
    private String filePath;
    private String packageName;

    @Override
    public String toString() {
        // Joins the seven getter values in field order, each placed after a decoded label string,
        // and ends with one more decoded string.
        return StringDecoder.decode("") + getInstallState() + StringDecoder.decode("") + getAdType() + StringDecoder.decode("") + getAdPlacement() +
                StringDecoder.decode("") + getAdResourceId() + StringDecoder.decode("") + getAdSource() + StringDecoder.decode("") + getFilePath() + StringDecoder.decode("") + getPackageName() +
                StringDecoder.decode("");
    }
}
