/*
 * Static entry point that picks a ReflectionFactory once, at class load, and creates class and
 * type references. The full Kotlin reflection factory is used when that class exists and casts to
 * ReflectionFactory; otherwise a default factory is used.
 */
package app.reflect;

import java.util.Collections;
import java.util.List;

public abstract class Reflection {
    public static final ReflectionFactory factory;
    static {
        ReflectionFactory kotlinFactory = null;
        try {
            Class implClass = Class.forName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl");
            Object impl = implClass.newInstance();
            kotlinFactory = (ReflectionFactory) impl;
        } catch (ClassCastException | ClassNotFoundException | InstantiationException | IllegalAccessException e) {
            // No full reflection implementation; the default factory is used
        }
        factory = kotlinFactory == null ? new ReflectionFactory() : kotlinFactory;
    }

    /**
     * Always returns a new KotlinClassReference; the factory is only null-checked.
     */
    public static KotlinClassReference createKotlinClass(Class jClass) {
        factory.getClass();
        return new KotlinClassReference(jClass);
    }

    /**
     * Builds a type over the class with an empty argument list.
     */
    public static TypeReference createType(Class jClass) {
        KotlinClassReference cls = createKotlinClass(jClass);
        List arguments = Collections.emptyList();
        factory.getClass();
        return new TypeReference(cls, arguments);
    }
}
