package com.garderen.as.common.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Collection;

/**
 * Deep copies of serializable objects, made by writing them to bytes and reading them back.
 */
public class FastClone {

    /**
     * A deep copy of the object; null for null.
     *
     * @throws IllegalArgumentException if the object (or something it holds) cannot be serialized
     */
    @SuppressWarnings("unchecked")
    public static <T> T object(T original) {
        if (original == null) {
            return null;
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(original);
            out.close();
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())) {
                protected Class<?> resolveClass(java.io.ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                    ClassLoader cl = Thread.currentThread().getContextClassLoader();
                    if (cl != null) {
                        try {
                            return Class.forName(desc.getName(), false, cl);
                        }
                        catch (ClassNotFoundException e) {
                            // fall back to the default resolution
                        }
                    }
                    return super.resolveClass(desc);
                }
            };
            return (T) in.readObject();
        }
        catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
        catch (ClassNotFoundException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * A deep copy of a serializable object.
     */
    public static Object copy(Serializable original) {
        return object(original);
    }

    /**
     * Adds a deep copy of each element of the source to the target, in order, and returns the
     * target.
     */
    public static <T, C extends Collection<T>> C list(Collection<? extends T> source, C target) {
        if (source != null) {
            for (T e : source) {
                target.add(object(e));
            }
        }
        return target;
    }
}
