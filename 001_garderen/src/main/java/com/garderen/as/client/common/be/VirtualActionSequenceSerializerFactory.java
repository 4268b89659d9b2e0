/*
 * Lazily creates one shared factory on the first getInstance call and gives it a
 * VirtualActionSequenceSerializer, then hands out whatever serializer the factory holds.
 */
package com.garderen.as.client.common.be;

import java.io.Serializable;

/**
 * Gets an instance of a concrete IVirtualActionSequenceSerializer
 * implementation.
 *
 */
public class VirtualActionSequenceSerializerFactory implements
        Serializable {
    /**
     * Holds the single factory; it is null until getInstance first runs.
     */
    private static VirtualActionSequenceSerializerFactory thisInstance = null;

    // default implementation of IVirtualActionSequenceSerializer
    private IVirtualActionSequenceSerializer virtualActionSequenceSerializer;

    private VirtualActionSequenceSerializerFactory() {
    }

    /**
     * @return the instance
     */
    public IVirtualActionSequenceSerializer getVirtualActionSequenceSerializer() {
        return virtualActionSequenceSerializer;
    }

    /**
     * @param virtualActionSequenceSerializer
     *            the instance to set
     */
    public void setVirtualActionSequenceSerializer(
            IVirtualActionSequenceSerializer virtualActionSequenceSerializer) {
        this.virtualActionSequenceSerializer = virtualActionSequenceSerializer;
    }

    /**
     * Returns the held serializer, not the factory itself. The default serializer is created on
     * the first call, and later calls reuse that same factory.
     */
    public static IVirtualActionSequenceSerializer getInstance() {
        if (thisInstance == null) {
            thisInstance = new VirtualActionSequenceSerializerFactory();
            thisInstance.setVirtualActionSequenceSerializer(new VirtualActionSequenceSerializer());
        }

        return thisInstance.getVirtualActionSequenceSerializer();
    }
}
