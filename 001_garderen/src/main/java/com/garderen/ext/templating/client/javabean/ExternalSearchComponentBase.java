package com.garderen.ext.templating.client.javabean;

import com.garderen.as.client.api.beangen.ContentBeanMethod;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.ext.templating.util.ContentUtil;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

/**
 * Search component bound to an external content connection. Its TTL is always 0.
 */
public abstract class ExternalSearchComponentBase extends ContentComponent
{
	private static ContextLogger logger = LoggingManager.getContextLogger(ExternalSearchComponentBase.class);

    
    /**
    * Attribute name of the external content connection id
    */
    public static final String ATTR_EXTERNAL_CONTENT_CONNECTION_ID = "externalContentConnectionId";

    protected void setExternalContentConnectionId(String eccId) throws ApplicationException{
        setAttributeValue(ATTR_EXTERNAL_CONTENT_CONNECTION_ID, eccId);
    }

    public String getExternalContentConnectionId() throws ApplicationException{
        return ((String)getAttributeValue(ATTR_EXTERNAL_CONTENT_CONNECTION_ID));
    }

    @ContentBeanMethod(convert=true)
    public ExternalContentConnection getExternalContentConnection (RequestContext requestContext) throws ApplicationException, ValidationException
    {
        String eccId = getExternalContentConnectionId();
       
    	//if the externalContentConnectionId was not setup for this component, try to get it from the request content context
        ExternalContentConnection ecc = null;
        // Lookup order is the component's own attribute, then the requested connection id, then
        // the request OID.
        if(isNullExternalContentConnectionId(eccId))
        {
        	eccId = requestContext.getRequestedExternalContentConnectionId();
        	// The request OID is tried only when no connection id was requested and the request
        	// itself is a connection.
        	if(isNullExternalContentConnectionId(eccId) && requestContext.isExternalContentConnection())
        	{ 
        		//This may be an edit on a ecc and the requested object is therefore an ecc. Get the OID string
        		eccId =  requestContext.getRequestOIDString();
        	}
        }
        
        if(!isNullExternalContentConnectionId(eccId))
        {
        	ecc = (ExternalContentConnection)ContentUtil.getManagedObject(new ManagedObjectVCMRef(eccId));
        }
         
        // A missing connection is logged and returned as null rather than thrown, so callers must
        // handle null. The logged id may be null or empty.
        if(null == ecc && logger.isErrorEnabled()){
            logger.error("Could not find the ExternalContentConnection for id " + eccId);
        }
        
        return ecc;
    }

    /**
     * This is here because it can be overridden. 
     * 
     * @param externalContentConnectionId
     * @return boolean
     */  
    protected boolean isNullExternalContentConnectionId(String externalContentConnectionId) {
    	// Null and empty both count as unset. An override changes all three checks in
    	// getExternalContentConnection.
    	return externalContentConnectionId == null || externalContentConnectionId.length() == 0;
    }
    
    @Override
    public long getTTL() throws ApplicationException
    {
        //the search will only be done if the user performs a search
        //therefore return 0 so that is not cached
        return 0;
    }
}
