// Stand-in for an unpublished nullness annotation (common.annotation.nullness): marks a value that may be null.
package common.annotation.nullness;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.CLASS)
public @interface MaybeNull {
}
