package com.garderen.config.client.common;

import com.garderen.logging.VgnLoggedRuntimeException;
import com.garderen.util.IVgnErrorCode;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnException;

/**
 * Runtime exception for the config client. Instances are obtained through the <code>getOne</code>
 * factory methods, which also wrap a <code>ConfigException</code> cause.
 */
public class ConfigRuntimeException extends VgnLoggedRuntimeException
{
    private ConfigRuntimeException(IVgnErrorCode errorCode, Object source, MsgObject msgObject, Throwable cause)
    {
        super(errorCode, source, msgObject, cause);
    }
    
    private ConfigRuntimeException(VgnException e)
    {
        // Keeps the code and message of e but not e itself; the cause chain skips to e's own
        // cause, and no source is kept.
        super(e.getErrorCode(), null, e.getMsgObject(), e.getCause());
    }
    
    public static ConfigRuntimeException getOne(MsgObject msgObject)
    {
        return getOne(null, null, msgObject, null);
    }
    
    public static ConfigRuntimeException getOne(MsgObject msgObject, Throwable cause) 
    {
        return getOne(null, null, msgObject, cause);
    }
    
    public static ConfigRuntimeException getOne(IVgnErrorCode ec, MsgObject mo) 
    {
        return getOne(ec, null, mo, null);
    }
    
    public static ConfigRuntimeException getOne(IVgnErrorCode ec, MsgObject mo, Throwable cause) 
    {
        return getOne(ec, null, mo, cause);
    }
    
    /**
     * Returns the cause itself if it is already a <code>ConfigRuntimeException</code>, wraps a
     * <code>ConfigException</code> cause, and otherwise builds a new exception from the arguments.
     */
    public static ConfigRuntimeException getOne(IVgnErrorCode ec, Object source, MsgObject mo, Throwable cause) 
    {   
        // An existing instance is returned unchanged, so ec, source and mo are ignored rather than
        // wrapped again.
        if (cause instanceof ConfigRuntimeException)
        {
            return (ConfigRuntimeException)cause;
        }
        else if (cause instanceof ConfigException)
        {
            // A ConfigException supplies its own code and message, and source is dropped.
            return new ConfigRuntimeException((ConfigException)cause);
        }
        else
        {
            return new ConfigRuntimeException(ec, source, mo, cause);
        }
    }
    
    /**
     * Always builds a new exception, without the unwrapping the cause-taking getOne does.
     */
    public static ConfigRuntimeException getOne(VgnException e)
    {
        return new ConfigRuntimeException(e);
    }
}
