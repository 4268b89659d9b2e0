/*
 * Gives every MediaStore method a default that throws UnsupportedOperationException. A concrete
 * store extends this class and overrides only the operations it supports. Calling any operation it
 * does not override fails at runtime with a message naming that method.
 */
package com.garderen.wmm.mediastorage;

import java.util.Map;

/**
 * Base class for MediaStore service implementation
 */
public abstract class BaseMediaStore implements MediaStore
{

    /**
     * @see com.garderen.wmm.mediastorage.MediaStore#getId()
     */
    public String getId()
    {
        // The base keeps no id field, so a store that carries an identifier must override both
        // getId and setId.
        throw new UnsupportedOperationException(
            "getId method not supported in the configured Media Store implementation");
    }

    /**
     * @see com.garderen.wmm.mediastorage.MediaStore#setId(String)
     */

    public void setId(String id)
    {
        throw new UnsupportedOperationException(
            "setId method not supported in the configured Media Store implementation");
    }

    /**
     * @see com.garderen.wmm.mediastorage.MediaStore#getConfiguration()
     */
    public Map getConfiguration()
    {
        // A subclass that builds getName or getDescription from this map must override this method
        // as well, or those calls throw here too.
        throw new UnsupportedOperationException(
            "getConfiguration method not supported in the configured Media Store implementation");
    }

    /**
     * @see com.garderen.wmm.mediastorage.MediaStore#getName()
     */
    public String getName()
    {
        throw new UnsupportedOperationException(
            "getName method not supported in the configured Media Store implementation");
    }

    /**
     * @see com.garderen.wmm.mediastorage.MediaStore#getDescription()
     */
    public String getDescription()
    {
        throw new UnsupportedOperationException(
            "getDescription method not supported in the configured Media Store implementation");
    }

    /**
     * @see com.garderen.wmm.mediastorage.MediaStore#getPrefix()
     */
    public String getPrefix()
    {
        throw new UnsupportedOperationException("getPrefix method not supported in the configured Media Store implementation");
    }

    /**
     * @see com.garderen.wmm.mediastorage.MediaStore#isRemote()
     */
    public boolean isRemote()
    {
        // There is no false default here; a local store must still override isRemote to answer at
        // all.
        throw new UnsupportedOperationException("isRemote method not supported in the configured Media Store implementation");
    }
}
