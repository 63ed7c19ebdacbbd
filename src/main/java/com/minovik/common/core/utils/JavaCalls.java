/*
 * Creates objects and calls methods on classes named only by string, choosing a public method by
 * its name, its argument count and the runtime types of the arguments.
 */
package com.minovik.common.core.utils;

import java.lang.reflect.Method;

/**
 * Reflection helpers for classes named only by string (the network adapters and init managers).
 */
public class JavaCalls {

    /**
     * New instance through the no-arg constructor; null when the class is missing.
     */
    @SuppressWarnings("unchecked")
    public static <T> T newInstance(String className) {
        // Only a missing class gives null; any other failure, such as no no-arg constructor or a
        // throwing constructor, is rethrown wrapped in a RuntimeException.
        try {
            return (T) Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (ClassNotFoundException e) {
            return null;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static Object callStaticMethod(String className, String methodName, Object... args) throws Exception {
        // The target is null because the method is static; Class.forName throws if the class is
        // missing.
        return find(Class.forName(className), methodName, args).invoke(null, args);
    }

    public static Object callMethod(Object target, String methodName, Object... args) throws Exception {
        return find(target.getClass(), methodName, args).invoke(target, args);
    }

    /**
     * getMethods lists public methods, including inherited ones, in no fixed order, so when
     * several overloads accept the same arguments, whichever comes first is chosen.
     */
    private static Method find(Class<?> type, String name, Object[] args) throws NoSuchMethodException {
        for (Method method : type.getMethods()) {
            if (method.getName().equals(name) && method.getParameterTypes().length == args.length && accepts(method.getParameterTypes(), args)) {
                return method;
            }
        }
        throw new NoSuchMethodException(type.getName() + "." + name);
    }

    private static boolean accepts(Class<?>[] types, Object[] args) {
        for (int i = 0; i < types.length; i++) {
            // A null argument fits any parameter, and primitive parameters are not checked, so
            // callMethod(obj, "setId", 5) matches setId(int) and invoke unboxes the Integer.
            if (args[i] != null && !types[i].isPrimitive() && !types[i].isInstance(args[i])) {
                return false;
            }
        }
        return true;
    }
}
