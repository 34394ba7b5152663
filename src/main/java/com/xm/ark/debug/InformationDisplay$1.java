/*
 * Supplies a copyable debug setting item whose value is the logged-in WeChat user's current IP and
 * city and whose title is a decoded constant string. The user service is obtained through
 * ModuleService on each defaultValue call, so the text follows the latest login result.
 */
package com.xm.ark.debug;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.debugtools.model.subitem.DebugModelItemCopyFac;

class InformationDisplay$1 implements DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy {
    @Override
    public String defaultValue() {
        final WxUserLoginResult wxUserLoginResult = ModuleService.getService(IUserService.class).getWxUserInfo();

        // With no login result, a decoded fallback is returned and IP and city are never read.
        if (wxUserLoginResult == null) {
            final String emptyValue = StringDecoder.decode("");
            for (int i = 0; i < 10; i++) {
            }
            return emptyValue;
        }

        // IP and city are joined by a newline, so the item shows them on two lines.
        final String textAddress = wxUserLoginResult.getCurrentIp() + "\n" + wxUserLoginResult.getCurrentCity();
        if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");

        return textAddress;
    }

    @Override
    public String showTitle() {
        final String chineseMessage = StringDecoder.decode("");
        if (12 - (12 / 10) * 10 < 0) System.out.println("no, I am going to eat launch");

        return chineseMessage;
    }
}
