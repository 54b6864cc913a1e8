/*
 * Flags whether a field takes part in serialization and in deserialization, each on by default.
 * The annotation is kept at runtime so it can be read through reflection.
 */
package app.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 字段实现哪些序列化的处理<br/>
 * Field implement which serialization processing.
 */
@Documented
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface FieldSerialization {
    boolean serialize() default true;

    boolean deserialize() default true;
}
