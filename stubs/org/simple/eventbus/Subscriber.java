// Stand-in for AndroidEventBus's @Subscriber: marks a method that EventBus calls with posted events.
package org.simple.eventbus;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Subscriber {
    /**
     * Only mode here; the library's annotation also has a tag element.
     */
    ThreadMode mode() default ThreadMode.MAIN;
}
