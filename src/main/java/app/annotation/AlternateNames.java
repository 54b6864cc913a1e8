/*
 * Gives a field or method a primary name plus optional extra names. The annotation is kept at
 * runtime so it can be read by reflection.
 */
package app.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target({ElementType.FIELD, ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface AlternateNames {
    String value();
    String[] alternate() default {};
}
