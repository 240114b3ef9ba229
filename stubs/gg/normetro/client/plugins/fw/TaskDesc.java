// Stand-in for the client's Squire framework: a task's name and place in the tick loop.
package gg.normetro.client.plugins.fw;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface TaskDesc {
    String name();

    /** Higher runs first. */
    int priority();

    /** When the task acts (returns true), no lower task runs that tick. */
    boolean blocking() default false;
}
