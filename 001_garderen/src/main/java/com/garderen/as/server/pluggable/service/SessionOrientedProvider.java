package com.garderen.as.server.pluggable.service;

/**
 * A combined marker interface to denote that the Provider is also Session
 * Oriented.
 * 
 * @param <C>
 *          Context type
 * @param <P>
 *          Properties type
 */
public interface SessionOrientedProvider<C extends SessionOriented.Context, P extends Provider.Properties> extends
        SessionOriented<C>, Provider<P> {
    /**
     * Empty extension of Provider.Properties, so it adds no members of its own.
     */
    public static interface Properties extends Provider.Properties {
    }
}
