/*
 * Keeps, for objects of one AdStatisticsBean subclass, only the properties whose serialized name
 * matches the name of an @JSONField annotation on a field declared in that class. The constructor
 * collects those names once. fastjson then calls apply for each property and decides by checking,
 * in turn, a null object, a type mismatch, the exclusion set and the inclusion set. A true result
 * keeps the property.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.PropertyPreFilter;
import com.xm.ark.adcore.ad.statistics.bean.AdStatisticsBean;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

/**
 * 基于注解的属性过滤器
 * 只保留有@JSONField注解的属性
 */
public class AnnotatedPropertyFilter implements PropertyPreFilter {

    private final Set<String> includedNames = new HashSet<String>();
    private final Set<String> excludedNames = new HashSet<String>();
    private final Class<?> targetClass;

    public AnnotatedPropertyFilter(Class<? extends AdStatisticsBean> clazz) {
        this.targetClass =  clazz;

        // 收集所有有@JSONField注解的属性名
        Field[] fields = clazz.getDeclaredFields();
        // getDeclaredFields returns only fields declared in clazz itself, so annotated fields
        // inherited from superclasses contribute no names.
        for (Field field : fields) {
            JSONField jsonField = field.getAnnotation(JSONField.class);
            if (jsonField != null) {
                // The annotation's name attribute is stored rather than the Java field name, so a
                // field annotated with name "cnt" keeps the property "cnt".
                includedNames.add(jsonField.name());
            }
        }
    }

    @Override
    public boolean apply(JSONSerializer serializer, Object object, String name) {

        if (object == null) {
            if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return true;
        }

        // 如果指定了目标类，只处理该类的属性
        if (targetClass != null && !targetClass.isInstance(object)) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return true;
        }


        // 检查是否在排除列表中
        if (excludedNames.contains(name)) {
            if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return false;
        }

        // 如果指定了包含列表，只保留包含列表中的属性
        if (includedNames.size() != 0 && !includedNames.contains(name)) {
            if (android.os.Build.BRAND.equals("noah") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return false;
        }

        int floorDiv = Math.floorDiv(12,10);
        if (floorDiv < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return true;
    }
}
