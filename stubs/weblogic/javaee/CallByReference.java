// Stand-in for the application server's weblogic.javaee.CallByReference: the class annotation that
// lets an EJB take its arguments by reference instead of by copy. It only marks the bean here; a
// container that does not know it ignores it.
package weblogic.javaee;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface CallByReference {
}
