/*
 * Class-retained annotation naming Glide extension and module classes by string; both lists
 * default to empty.
 */
package app.glide;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface GlideModuleSpec {
    String[] extensions() default {};
    String[] modules() default {};
}
