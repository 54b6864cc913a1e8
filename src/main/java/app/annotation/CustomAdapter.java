package app.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 注解（为字段或类型指定自定义适配器类）<br/>
 * Annotation (specifying a custom adapter class for fields or types).
 */
@Target({ElementType.TYPE, ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface CustomAdapter {
    // Any class is accepted at compile time; nothing here checks that it is an adapter.
    Class<?> value();

    // Defaults to true. The flag is only stored here; its handling lies with the code that reads
    // it.
    boolean nullSafe() default true;
}
