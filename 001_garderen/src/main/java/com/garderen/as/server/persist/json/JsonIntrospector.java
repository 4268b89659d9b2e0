/*
 * Collects a class's public getter methods annotated with JsonMethod and derives a JSON key from
 * each name. getJsonMethods scans the class once, keeps methods that pass isValid, and caches the
 * list under a lock, weakly held both by class and by list. The simple and contextual lookups
 * split that cached list by whether a method takes one RequestContext argument. The flush methods
 * make the next lookup rescan.
 */
package com.garderen.as.server.persist.json;

import com.garderen.as.client.api.json.JsonMethod;
import com.garderen.ext.templating.util.RequestContext;

import java.beans.Introspector;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

public final class JsonIntrospector
{
    /** GET */
    private static final String GET_PREFIX = "get";

    /** IS */
    private static final String IS_PREFIX = "is";

    /** The JsonMethod cache */
    private static WeakHashMap<Class<?>, Reference<List<Method>>> jsonMethodCache = new WeakHashMap<Class<?>, Reference<List<Method>>>();

    public static void flushCache() {
        synchronized (jsonMethodCache) {
            jsonMethodCache.clear();
        }
    }

    public static void flushFromCache(Class<?> cls) {
        synchronized (jsonMethodCache) {
            // Stores null rather than removing the entry; getJsonMethods treats a null reference
            // as a miss and rescans.
            jsonMethodCache.put(cls, null);
        }
    }

    /**
     * Gets a list of contextual JSONMethod methods for the specified class.
     */
    public static List<Method> getContextualJsonMethods(Class<?> param) {
        return getJsonMethodsWithContext(param, true);
    }

    /**
     * Gets a list of JsonMethod methods for the specified class.
     */
    public static List<Method> getJsonMethods(Class<?> param) {
        // Callers receive the cached list instance itself. The scan runs under the lock, so
        // concurrent lookups wait rather than scanning the same class twice.
        synchronized (jsonMethodCache) {
            Reference<List<Method>> methodsRef = jsonMethodCache.get(param);
            List<Method> methods;

            if ((methodsRef == null) || ((methods = methodsRef.get()) == null)) {
                methods = new ArrayList<Method>();

                for (Method method : param.getMethods()) {
                    if (isValid(method)) {
                        methods.add(method);
                    }
                }

                jsonMethodCache.put(param, new WeakReference<List<Method>>(methods));
                }
            return methods;
        }
    }

    /**
     * Checks only the argument count; for methods that passed isValid, one argument means a
     * RequestContext.
     */
    public static boolean isContextual(Method m) {
        return m.getParameterTypes().length == 1;
    }

    private static List<Method> getJsonMethodsWithContext(Class<?> param, boolean contextual) {
        List<Method> contextualScalarMethods = new ArrayList<Method>();

        for (Method m : getJsonMethods(param)) {
            if (isContextual(m) == contextual) {
                contextualScalarMethods.add(m);
            }
        }

        return contextualScalarMethods;
    }

    /**
     * Gets the key for the specified method.
     */
    public static String getKey(Method method) {
        // For example, getFirstName gives firstName and isActive returning boolean gives active. A
        // name that starts with neither prefix, or an is-method not returning primitive boolean,
        // gives null.
        String name = method.getName();

        if (name.startsWith(GET_PREFIX)) {
            return Introspector.decapitalize(name.substring(3));
        }
        else if (name.startsWith(IS_PREFIX) && (boolean.class == method.getReturnType())) {
            return Introspector.decapitalize(name.substring(2));
        }
        return null;
    }

    /**
     * Gets a list of JsonMethod methods for the specified class that are not contextual.
     */
    public static List<Method> getSimpleJsonMethods(Class<?> param) {
        return getJsonMethodsWithContext(param, false);
    }

    /**
     * A method with an is prefix must return primitive boolean, so one returning the Boolean
     * wrapper is rejected. Beyond that, one argument is allowed only when a RequestContext can be
     * passed to it.
     */
    private static boolean isValid(Method m) {
        if (null == m.getAnnotation(JsonMethod.class)) {
            return false;
        }

        if (Modifier.isStatic(m.getModifiers())) {
            return false;
        }

        if (void.class.isAssignableFrom(m.getReturnType())) {
            return false;
        }

        String name = m.getName();

        if (!name.startsWith(GET_PREFIX)) {
            if (!name.startsWith(IS_PREFIX) || (boolean.class != m.getReturnType())) {
                return false;
            }
        }

        Class<?>[] paramTypes = m.getParameterTypes();

        if (0 != paramTypes.length) {
            if (1 != paramTypes.length) {
                return false;
            }

            if (!RequestContext.class.isAssignableFrom(paramTypes[0])) {
                return false;
            }
        }

        return true;
    }

    private JsonIntrospector() {
    }
}
