/*
 * Replaces placeholder text in a TextView with a reward unit word. replaceText applies
 * placeholderRegex to the view's text and substitutes the result of resolveRewardUnit. That result
 * comes from a static cache if one is set, else from the scene params' reward unit, else from a
 * decoded value chosen by product id. Each resolved value is stored in the static cache for later
 * calls.
 */
package com.xm.ark.adcore.utils.common;

import android.os.Build;
import android.text.TextUtils;
import android.widget.TextView;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdSdkManager;

public class TextViewUtils2 {

    /**
     * Used as the pattern in replaceAll, so any special characters in it act as regex syntax.
     */
    public static final String placeholderRegex = StringDecoder.decode("");
    /**
     * Shared by all callers; once it holds a non-empty value, it is returned without consulting
     * AdSdkManager again.
     */
    public static String cachedRewardUnit;

    static {
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
    }

    /**
     * A null view returns without doing anything.
     */
    public static void replaceText(TextView view) {
        if(view==null){
            for(int i=0;i<10;i++){
            }
            return ;
        }
        CharSequence text = view.getText();
        // Only plain String text is rewritten; styled or other CharSequence text is left
        // untouched.
        if(text instanceof String){
            String tempText = (String)text;
            String unit = resolveRewardUnit();
            // replaceAll also treats unit as a replacement string, so any '$' or '\' in it is
            // interpreted rather than copied literally.
            view.setText(tempText.replaceAll(placeholderRegex,unit));
        }
        long se = System.currentTimeMillis();
        int ss = Build.VERSION.SDK_INT;
        if (se < ss) {
            System.out.println("i am a java");
        }
    }

    public static String resolveRewardUnit(){
        if(!TextUtils.isEmpty(cachedRewardUnit)){
            String tempVal = cachedRewardUnit;
            int s = 12;
            int ss = 10;
            if (Math.floorDiv(s, ss) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return tempVal;
        }
        // The scene params reward unit wins whenever it is non-empty; the product id comparison
        // only decides the fallback value.
        String productId = AdSdkManager.getProductId();
        String temp = "";
        if(AdSdkManager.getSceneParams()!=null){
            temp = AdSdkManager.getSceneParams().getRewardUnit();
        }
        String rewardUnit = StringDecoder.decode("");
        if(!TextUtils.isEmpty(temp)){
            rewardUnit = temp;
        }else if(StringDecoder.decode("").equals(productId)){
            rewardUnit = StringDecoder.decode("");
        }
        // The value is cached even when it is empty, but an empty cache fails the isEmpty check,
        // so the next call resolves it again.
        cachedRewardUnit = rewardUnit;
        long s = 1024*1024*64;
        long se = System.currentTimeMillis();
        if (s > se) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return rewardUnit;
    }

}
