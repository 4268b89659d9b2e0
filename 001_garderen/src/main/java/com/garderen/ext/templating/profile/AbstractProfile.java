package com.garderen.ext.templating.profile;

import com.garderen.as.server.pluggable.service.userprofile.UserProfileProvider;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.beanutils.PropertyUtils;

/**
 * Things that are common to all profiles and any concrete implementations are
 * kept here.
 * 
 * As such the methods are scoped protected and are not exposed in the public
 * API. Classes extending from this class should be aware of this behavior while
 * implementing their own routines.
 */
public abstract class AbstractProfile implements IProfile {

    private static final ContextLogger log = LoggingManager
            .getContextLogger(AbstractProfile.class);

    protected RequestContext requestContext = null;

    /**
     * {@inheritDoc}
     */
    public void setRequestContext(RequestContext requestContext) {
        this.requestContext = requestContext;
   }

    /**
     * Attempt to resolve a user profile attribute by determining if the
     * selector represents desired data from a registered user provider.
     * 
     * @param selector a selector indicating a property is desired in the format
     *            '<providerName>.<parameterName>'.
     * @return an object representing the attribute value. If no attribute can
     *         be resolved a null value is returned.
     */
    protected Object getUserProfileAttribute(String selector) {
        if (null == selector || selector.isEmpty())
            return null;
        Object userProfileAttr = null; 

        // A limit of 2 splits only at the first dot, so "crm.address.city" gives provider "crm"
        // and the nested path "address.city". A selector without a dot yields one token and
        // returns the provider's whole profile object.
        String[] selectorTokens = selector.split("\\.", 2);
        UserProfileProvider<?,?> provider = null;
        try {
	        // Any failure in the lookup is treated like an unknown provider and yields null.
	        provider =  this.requestContext.getProvider(selectorTokens[0],UserProfileProvider.class);
        } catch (Exception e) {
        	log.error("Provider looked failed",e);
        	return null;
		}
        if (null != provider) {
            if (log.isDebugEnabled())
                log.debug("Found user profile" + selectorTokens[0]);
            // With no property part, the result is the profile object itself.
            userProfileAttr = provider.getUserProfile();
            
            // If a property was given then try and resolve.
            if (2==selectorTokens.length && !selectorTokens[1].isEmpty() ) {
            	try {
	                // A failed property path returns null, never the unresolved profile object, so
	                // callers fall back to their own sources.
	                userProfileAttr = PropertyUtils.getProperty(userProfileAttr, selectorTokens[1]);   	
            	} catch(Exception e) {
            		log.error("Could not resolve specified property " + selectorTokens[1],e);
            		return null;
            	}
            }
        }

        return userProfileAttr;
    }
    
    /**
     * Get a list of all attribute names from user profile providers which have
     * been specified against the current application. The names will be
     * prefixed with their corresponding provider name as per standard EL
     * template expressions.
     * 
     * @return a list of strings indicating provider attribute names. The list
     *         will be empty if no data was found.
     */
    protected List<String> getAllUserProfileAttributeNames() {
        ArrayList<String> attributeNames = new ArrayList<String>(0); 

        try {
            // Add the attributes from each provider into the context.
            List<UserProfileProvider> providers = this.requestContext.getProviders(UserProfileProvider.class);
            for (UserProfileProvider<?,?> provider : providers) {
                // A failing provider is logged and skipped. Names already gathered from other
                // providers are kept.
                try {
                    List<String> providerAttributeNames = provider.getUserProfileAttributeNames();

                    attributeNames.ensureCapacity(attributeNames.size() + providerAttributeNames.size());

                    for (String name : providerAttributeNames)
                        attributeNames.add(provider.getName() + "." + name);
                    
                } catch(Exception e) {
                	log.error("Unable to get attributes for provider" + provider.getName(),e);
                }
            }
        } catch(Exception e) {
        	log.error("Unable to get providers",e);
        }
        
        return attributeNames;
    }

}
