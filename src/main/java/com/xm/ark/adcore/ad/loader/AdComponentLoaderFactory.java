/*
 * Builds ad loaders and ad sources by reflection from a source type string. The type is turned
 * into a fully qualified class name inside a per-source package, and that class is loaded with
 * Class.forName and instantiated through its no-argument constructor. The instance is then cast to
 * the expected interface. createLoader resolves an IAdComponentLoaderGenerator and hands it all
 * the loader arguments, while tryCreateAdSource resolves an AdSource directly. Any reflection
 * failure (class not found, no accessible constructor, instance of the wrong type) is caught and
 * turned into a null result, so callers of both entry points must check for null.
 */
package com.xm.ark.adcore.ad.loader;

import android.content.Context;
import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

public class AdComponentLoaderFactory {
    /**
     * Returns null when no generator class for the source type can be loaded and instantiated.
     * Otherwise it returns whatever the generator's createLoader produces for the same arguments,
     * so this method adds no logic of its own to loader construction.
     */
    static AdLoader createLoader(Context context,
                                 AdSource adSource,
                                 PositionConfigBean.PositionConfigItem positionConfigItem,
                                 IAdListener adWorkerAdListener,
                                 AdWorkerParams adWorkerParams,
                                 String positionId) {
        // A null source is replaced by an empty source type, so the name is still built and the
        // lookup proceeds without dereferencing the null source here.
        String typeName = getTargetTypeNameBySourceType(adSource != null ? adSource.getSourceType() : "");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        // The generator is a fresh instance on every call; nothing is cached between lookups.
        IAdComponentLoaderGenerator loaderGenerator = reflectGenerateInterface(typeName);
        if (loaderGenerator != null) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            String simpleName = loaderGenerator.getClass().getSimpleName();
            AdLoader loader = loaderGenerator
                    .createLoader(context, adSource, positionConfigItem, adWorkerAdListener, adWorkerParams, positionId);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return loader;
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return null;
    }

    /**
     * Produces the package shared by both lookups for one source type. The type is lower-cased
     * here only, so a type "Abc" contributes "abc" to the package while the class-name builders
     * below keep "Abc" as is.
     */
    private static String getCommonComponentPackage(String sourceType) {
        String packageName = StringDecoder.decode("") + sourceType.toLowerCase() + StringDecoder.decode("");
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return packageName;
    }

    /**
     * Name of the AdSource class: the common package, a fragment, the source type in its original
     * case, then a trailing fragment. It has the same shape as the generator name built below.
     */
    private static String getTargetAdSourceFullName(String sourceType) {
        String fullName = getCommonComponentPackage(sourceType) + StringDecoder.decode("") + sourceType
                + StringDecoder.decode("");
        for (int i = 0; i < 10; i++) {}
        return fullName;
    }

    private static String getTargetTypeNameBySourceType(String sourceType) {
        String typeName = getCommonComponentPackage(sourceType) + StringDecoder.decode("") + sourceType
                + StringDecoder.decode("");
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return typeName;
    }

    /**
     * Class.forName plus newInstance needs a public no-argument constructor. Any Exception,
     * including the ClassCastException from a class that is not an AdSource, ends in the null
     * return.
     */
    private static AdSource reflectAdSource(String fullName) {
        StringDecoder.decode("");
        StringDecoder.decode("");
        try {
            AdSource o = (AdSource) Class.forName(fullName).newInstance();
            for (int i = 0; i < 10; i++) {}
            return o;
        } catch (Exception e) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }
        return null;
    }

    /**
     * Mirrors reflectAdSource for the generator interface. Load, instantiation and cast failures
     * all fall through to null instead of propagating.
     */
    private static IAdComponentLoaderGenerator reflectGenerateInterface(String fullName) {
        try {
            IAdComponentLoaderGenerator generator = (IAdComponentLoaderGenerator) Class
                    .forName(fullName).newInstance();
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return generator;
        } catch (Exception e) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
        return null;
    }

    /**
     * Public entry for creating a bare AdSource from its type. It yields null when the class
     * cannot be resolved.
     */
    public static AdSource tryCreateAdSource(String sourceType) {
        AdSource adSource = reflectAdSource(getTargetAdSourceFullName(sourceType));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return adSource;
    }
}
