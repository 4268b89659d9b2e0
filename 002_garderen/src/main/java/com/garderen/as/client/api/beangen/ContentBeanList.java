package com.garderen.as.client.api.beangen;

import java.util.AbstractList;
import java.util.List;

/**
 * A collection of ContentBean wrappers. An element builder is used to generate
 * the wrappers when elements are accessed.
 */
class ContentBeanList<E, T> extends AbstractList<E> {
    /** Elements as the managed objects to be wrapped */
    private T[] elements;
    /** Builder to generate the ContentBean wrapper */
    private ElementBuilder<E, T> builder;

    /**
     * Creates a list over the given elements.
     * 
     * @param elements  Elements as the managed objects to be wrapped
     * @param builder   Builder to generate the ContentBean wrapper
     */
    public ContentBeanList(T[] elements, ElementBuilder<E, T> builder) {
        // The array is used as given, and the builder must be non-null whenever elements is
        // non-null.
        this.elements = elements;
        this.builder = builder;
    }

    /**
     * Creates a list over the elements of the given list, in its order.
     * 
     * @param elements  Elements as the managed objects to be wrapped
     * @param builder   Builder to generate the ContentBean wrapper
     */
    @SuppressWarnings("unchecked")
    public ContentBeanList(List<T> elements, ElementBuilder<E, T> builder) {
        this.elements = elements == null ? null : (T[]) elements.toArray();
        this.builder = builder;
    }

    /**
     * Creates an empty list: size is 0 and every get throws.
     */
    public ContentBeanList() {
        this.elements = null;
        this.builder = null;
    }

    /**
     * Returns the element at the specified index.
     * 
     * @param index int
     * @return E
     */
    @Override
    public E get(int index) {
        // A null array is treated as empty, so get throws IndexOutOfBoundsException instead of
        // NullPointerException.
        if (elements == null || index < 0 ||
                index >= elements.length) {
            throw new IndexOutOfBoundsException();
        }
        // A new wrapper is built on every call, so reading the same index twice calls the builder
        // twice.
        return builder.newInstance(elements[index]);
    }

    /**
     * Returns the size
     * 
     * @return int
     */
    @Override
    public int size() {
        return elements == null ? 0 : elements.length;
    }

    /**
     * Builder interface for generating ContentBean wrappers
     */
    public interface ElementBuilder<E, T> {
        /**
         * Instantiate a new ContentBean instance.
         * 
         * @param managedObject T
         * @return E
         */
        E newInstance(T managedObject);
    }
}
