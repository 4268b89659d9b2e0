/*
 * Hands out archive properties, admin, index and query objects, reusing one of each per
 * configuration. Every component getter first passes its input through validate, which rejects
 * null and turns a plain ArchiveProperties into this package's properties subclass through the
 * properties cache. Equal configurations therefore map to the same properties object and so to the
 * same cached components. A component is stored only when its own isCacheable returns true;
 * otherwise it is still returned, but it is rebuilt on the next call.
 */
package com.garderen.as.server.pluggable.archive.opentext;

import com.garderen.as.client.common.ClientCommonMsg;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.server.pluggable.archive.ArchiveProperties;
import com.garderen.as.server.pluggable.archive.IArchiveAdmin;
import com.garderen.as.server.pluggable.archive.IArchiveFactory;
import com.garderen.as.server.pluggable.archive.IArchiveIndex;
import com.garderen.as.server.pluggable.archive.IArchiveQuery;
import com.garderen.config.client.common.ConfigRuntimeException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * OpenTextFactory - Prima facie implementation of an archive factory for OpenText.
 *
 */
public class OpenTextFactory implements IArchiveFactory {

    //--- Properties ---
    //

    private Map<Properties,OpenTextProperties> props = new HashMap<Properties,OpenTextProperties>();
    /**
     * The cache is a HashMap keyed by java.util.Properties, whose equals and hashCode follow its
     * contents, so two distinct Properties objects with the same entries share one entry.
     */
    public OpenTextProperties getArchiveProperties(Properties properties)  throws AuthorizationException, ValidationException, ApplicationException {
        // Cache one OpenTextProperties per set of properties.
        if (!props.containsKey(properties)) {
            // If the constructor throws ValidationException nothing is stored, so a bad
            // configuration is validated again on every call.
            props.put(properties, new OpenTextProperties(properties));
        }
        return props.get(properties);
    }
    
    
    //--- Admin ---
    //
    
    private Map<OpenTextProperties,OpenTextAdmin> admin = new HashMap<OpenTextProperties,OpenTextAdmin>();
    public IArchiveAdmin getArchiveAdmin(ArchiveProperties properties) throws AuthorizationException, ValidationException, ApplicationException {
        OpenTextProperties otp = validate(properties);
        if (admin.containsKey(otp)) {
            return admin.get(otp);
        }
        OpenTextAdmin instance = new OpenTextAdmin(otp);
        // Example: if client initialization fails on the first request, isCacheable is false and
        // the caller gets this admin uncached. A later request made after the service recovers
        // builds a new admin, which is then kept.
        if (instance.isCacheable()) {
            admin.put(otp,instance);
        }
        return instance;
    }
    
    
    //--- Index ---
    //
    
    private Map<OpenTextProperties,OpenTextIndex> index = new HashMap<OpenTextProperties,OpenTextIndex>();
    /**
     * Follows the same check, build and cache-if-cacheable sequence as getArchiveAdmin, in its own
     * map.
     */
    public IArchiveIndex getArchiveIndex(ArchiveProperties properties) throws AuthorizationException, ValidationException, ApplicationException {
        OpenTextProperties otp = validate(properties);
        if (index.containsKey(otp)) {
            return index.get(otp);
        }
        OpenTextIndex instance = new OpenTextIndex(otp);
        if (instance.isCacheable()) {
            index.put(otp,instance);
        }
        return instance;
    }


    //--- Query ---
    //
    
    private Map<OpenTextProperties,OpenTextQuery> query = new HashMap<OpenTextProperties,OpenTextQuery>();
    public IArchiveQuery getArchiveQuery(ArchiveProperties properties) throws AuthorizationException, ValidationException, ApplicationException {
        OpenTextProperties otp = validate(properties);
        if (query.containsKey(otp)) {
            return query.get(otp);
        }
        OpenTextQuery instance = new OpenTextQuery(otp);
        if (instance.isCacheable()) {
            query.put(otp,instance);
        }
        return instance;
    }
    
    
    //--- Helper Methods ---
    //
    
    protected OpenTextProperties validate(ArchiveProperties properties) throws AuthorizationException, ValidationException, ApplicationException {
        // Null fails with a ConfigRuntimeException carrying INVALID_PARAMETER rather than one of
        // the declared checked exceptions.
        if (properties == null) {
            MsgObject msg = ClientCommonMsg.getMsgObject("87","properties");
            throw ConfigRuntimeException.getOne(ASErrorCode.INVALID_PARAMETER,msg);
        }
        // An instance of this package's own properties subclass is used as given, without a lookup
        // in the properties cache.
        if (properties instanceof OpenTextProperties) {
            return (OpenTextProperties) properties;
        } else {
            // Convert to OpenText properties.
            return getArchiveProperties(properties);
        }
    }
    
    //--- Logging Support ---
    //
    
    private static final ContextLogger log = LoggingManager.getContextLogger(OpenTextFactory.class);
    
}
