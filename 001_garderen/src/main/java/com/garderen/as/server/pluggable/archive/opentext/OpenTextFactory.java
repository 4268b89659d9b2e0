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
 * Factory creates OpenTextProperties, OpenTextAdmin, OpenTextIndex and OpenTextQuery objects
 */

public class OpenTextFactory implements IArchiveFactory {
	
	/**
     * Creates an OpenTextProperties object which represents the collection 
     * of properties set by the user for a particular OpenText archive instance.
     * Instances are cached per Properties object.
     *
     * 
     * @param      properties a Property object containing keys and values which will be validated. Mandatory.
     * @return     an OpenTextProperties object which represents the collection of properties set by the user
	 * @throws     ValidationException if some or all of the information in properties is invalid
	 * @throws     ApplicationException if some general application error occurs
     * 
     */
    @Override
    public OpenTextProperties getArchiveProperties(Properties properties) throws AuthorizationException, ValidationException, ApplicationException {
        
        // Properties is a Hashtable, so lookups compare entries by content. Two distinct
        // Properties objects with the same keys and values share one OpenTextProperties. If the
        // constructor throws, nothing is stored, and the next call with the same input is
        // validated again.
        if (!props.containsKey(properties)) {
            props.put(properties, new OpenTextProperties(properties));
        }
        return props.get(properties);   
    }
    
    /**
     * Validated properties, keyed by the raw Properties they were built from. Entries are never
     * removed, and the field initializer runs at construction even though it is declared below the
     * method that uses it.
     */
    private Map<Properties, OpenTextProperties> props = new HashMap<Properties, OpenTextProperties>();
    
    /**
     * Creates an OpenTextAdmin object which exposes the administrative API of a particular OpenText archive instance
     *
     * 
     * @param      properties OpenTextProperties object. Mandatory.
     * @return     an OpenTextAdmin object which exposes administrative API of a particular OpenText archive instance
     * @throws     ValidationException if properties parameter is invalid
     * @throws     ApplicationException if some general application error occurs
     * 
     */
    @Override
    public IArchiveAdmin getArchiveAdmin(ArchiveProperties properties) throws AuthorizationException, ValidationException, ApplicationException {
        // Accepts either an OpenTextProperties or another ArchiveProperties. The latter is first
        // converted through the props cache, so it becomes a stable key for the admin cache.
        OpenTextProperties listProperties = validate(properties);
        
        if (admin.containsKey(listProperties)) {
            return admin.get(listProperties);
        }
        
        OpenTextAdmin adminReference = new OpenTextAdmin(listProperties);
        // Only instances that report isCacheable() are kept. Any other admin is built afresh on
        // every call with the same properties.
        if (adminReference.isCacheable()) {
            admin.put(listProperties, adminReference);
        }
        return adminReference;
        
    }
    
    /**
     * At most one cached admin per OpenTextProperties key. Entries are never removed.
     */
    private Map<OpenTextProperties, OpenTextAdmin> admin = new HashMap<OpenTextProperties, OpenTextAdmin>();
    
    /** 
     * Creates an OpenTextIndex object which exposes the indexing API of a particular OpenText archive instance 
     *
     * 
     * @param      properties OpenTextProperties object. Mandatory.
     * @return     an OpenTextIndex object which exposes indexing API of a particular OpenText archive instance
     * @throws     ValidationException if properties parameter is invalid
     * @throws     ApplicationException if some general application error occurs
     * 
     */
    @Override
    public IArchiveIndex getArchiveIndex(ArchiveProperties properties) throws AuthorizationException, ValidationException, ApplicationException {
        
        // Same conversion as in getArchiveAdmin, so index and admin objects for equal input share
        // one properties key.
        OpenTextProperties listProperties = validate(properties);
        
        if (index.containsKey(listProperties)) {
            return (IArchiveIndex) index.get(listProperties);
        }
        
        
        OpenTextIndex indexReference = new OpenTextIndex(listProperties);
        // A non-cacheable index is rebuilt on each call.
        if (indexReference.isCacheable()) {
            index.put(listProperties, indexReference);
        }
        return indexReference;
    }
    
    private Map<OpenTextProperties, OpenTextIndex> index = new HashMap<OpenTextProperties, OpenTextIndex>();
   
    /**
     * Creates an OpenTextQuery object which exposes the query API of a particular OpenText archive instance 
     *
     * 
     * @param      properties OpenTextProperties object. Mandatory.
     * @return     an OpenTextQuery object which exposes query API of a particular OpenText archive instance
     * @throws     ValidationException if properties parameter is invalid
     * @throws     ApplicationException if some general application error occurs
     * 
     */
    @Override
    public IArchiveQuery getArchiveQuery(ArchiveProperties properties) throws AuthorizationException, ValidationException, ApplicationException {
        // Same conversion as in getArchiveAdmin and getArchiveIndex.
        OpenTextProperties listProperties = validate(properties);
        
        if (query.containsKey(listProperties)) {
            return query.get(listProperties);
        }
        
        OpenTextQuery queryReference = new OpenTextQuery(listProperties);
        // A non-cacheable query is rebuilt on each call.
        if (queryReference.isCacheable()) {
            query.put(listProperties, queryReference);
        }
        return queryReference;
    }
    private Map<OpenTextProperties, OpenTextQuery> query = new HashMap<OpenTextProperties, OpenTextQuery>();
   
    
    /**
     * Validate a properties object passed to a factory method.
     * 
     * @param properties properties passed to the factory
     * @return the properties as an OpenTextProperties object
     *
     * @throws AuthorizationException authorization error
     * @throws ValidationException validation error
     * @throws ApplicationException application error
     */
    protected OpenTextProperties validate(ArchiveProperties properties) throws AuthorizationException, ValidationException, ApplicationException {
        OpenTextProperties listProperties = null;
        // A null argument stops here with INVALID_PARAMETER and key "87", before any cast or map
        // lookup.
        if (properties == null) {
            MsgObject msg = ClientCommonMsg.getMsgObject("87", "properties");
            throw ConfigRuntimeException.getOne(ASErrorCode.INVALID_PARAMETER, msg);
            
        }
        if (properties instanceof OpenTextProperties) {
            listProperties = (OpenTextProperties) properties;
        } else {
            // This compiles because ArchiveProperties is itself a Properties. The result is taken
            // from, or added to, the props cache.
            listProperties = getArchiveProperties(properties);
        }
        return listProperties;
    }
    
    
    
	private static final ContextLogger log = LoggingManager
    .getContextLogger(OpenTextFactory.class);
}
