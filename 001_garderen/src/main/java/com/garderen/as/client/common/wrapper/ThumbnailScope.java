package com.garderen.as.client.common.wrapper;

/**
 * Whether a thumbnail belongs to one object (instance) or to a type of objects (type).
 */
public enum ThumbnailScope {
    INSTANCE, TYPE;

    public boolean isInstance() {
        return this == INSTANCE;
    }

    public boolean isType() {
        return this == TYPE;
    }
}
