package com.garderen.authn;

/**
 * Holder class for authentication constants; not instantiable.
 */
public class VgnAuthConstants {
    /**
     * Being private, this constructor keeps both instances and outside subclasses from being
     * created.
     */
    private VgnAuthConstants() {
        /* Disallow object instantiation. */
    }
}
