/*
 * Links a Site's descriptor XML to the objects it references. managesAdHocReference resolves the
 * site descriptor content type and stores its name. getPropertyValue returns the descriptor XML
 * string, which the inherited MetadataPropertyLinker methods hand to the transformer under that
 * name.
 */
package com.garderen.as.client.common.adhoc;

import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.Site;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

/**
 * Property linker for the descriptor XML (metadata) of a site.
 */
public class SiteMetadataPropertyLinker extends MetadataPropertyLinker {

    private static final long serialVersionUID = 6382275711696008006L;

    private static ContextLogger log = LoggingManager.getContextLogger(SiteMetadataPropertyLinker.class.getName());
    
    /**
     * Gives the ad hoc reference name "dp_siteMetadata" through the inherited prefixing.
     */
    public static final String PROPERTY_NAME = "siteMetadata";

    @Override
    public String getPropertyName() {
        return PROPERTY_NAME;
    }
    
    @Override
    public boolean managesAdHocReference(ManagedObject mo) throws ApplicationException, ValidationException {
        boolean ret = false;
        
        if (Site.class.isInstance(mo)) {
            Site site = (Site)mo;
                        
            try {
                ContentTypeRef contentTypeRef = site.getSiteDescriptorId();
                
                // Only an existing descriptor ref records a content type name and returns true;
                // otherwise the stored name is left unchanged.
                if (contentTypeRef != null && contentTypeRef.exists()) {
                    ContentType ct = ContentType.findById(contentTypeRef);
                    setContentTypeName(ct.getData().getName());
                    ret = true;
                }
            } catch (ASException e) {
                if (log.isDebugEnabled()) {
                    log.debug(e.getMessage());
                }
            }
        }
        
        return ret;
    }
    
    @Override
    public Object getPropertyValue(ManagedObject mo) throws ValidationException, ApplicationException {
        String ret = null;
        
        if (Site.class.isInstance(mo)) {
            // For a non-Site this stays null, and the inherited reference methods turn a null
            // value into an empty set.
            ret = ((Site)mo).getData().getDescriptorXml();
        }

        return ret;
    }

}
