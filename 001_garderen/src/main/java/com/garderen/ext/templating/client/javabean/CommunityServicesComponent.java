package com.garderen.ext.templating.client.javabean;

import com.garderen.as.client.api.beangen.ContentBeanMethod;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.ext.templating.util.RequestContext;

/**
 * Community services component. Uses ICommunityService to getComments, getRatings etc.
 */
public class CommunityServicesComponent extends CommunityComponent {
	/**
	 * Community Component Content Type Name.
	 */
	public static final String CONTENT_TYPE_NAME = "VgnExtSocialServicesComponent";


	/**
	 * The Attribute name which contains the name of the community service.
	 */
	public static final String CC_SOCIAL_SERVICETYPE_ATTRIBUTE = "vgnExtSocialComponentServiceType";
	
	/**
	 * Replaced on every call that has a non-null request context. A null context returns the
	 * previous instance, or null if none was ever created.
	 */
	private ICommunityService communityService;

    /**
     * Creates a new community service.
     */
    public void initialize() {
        // Each call creates a fresh service and discards any state from earlier calls.
        communityService = new CollabCommunityService();
    }
    
    /**
     * Gets the Community Service API.
     * @param rc request context
     * @return Community service API
     */
    @ContentBeanMethod
    public ICommunityService getCommunityService(RequestContext rc) {
        if(rc != null){
            initialize();
            try {
                communityService.initializeService(rc.getRequest(), rc);
            } catch (ApplicationException appEx) {
                // An initialization failure is only logged, and the service is still returned to
                // the caller.
                logger.error(appEx.getMessage(), appEx);

            }
        }
        return communityService;
    }
   
    /**
     * Gets comments on an object like a content item.
     * @param rc request context
     * @return the community service
     */
	@ContentBeanMethod
    public ICommunityService getComments(RequestContext rc) {
        if(rc != null){
            initialize();
            // Unlike getCommunityService, no initializeService call precedes this one. The service
            // object is returned, not the call's own result.
            communityService.getComments(rc.getRequest(), rc);
        }
        return communityService;
    }
    
	/**
	 * Gets ratings for an object like a content item.
	 * @param rc request context
	 * @return the community service
	 */
    @ContentBeanMethod
    public ICommunityService getRatings(RequestContext rc) {
        if(rc != null){
        	initialize();
        	communityService.getRatings(rc.getRequest(), rc);       	
        }
        return communityService;        
    }
    
    /**
     * Get top rated items in a given context like site, channel.
     * @param rc request context
     * @return the community service
     */
    @ContentBeanMethod
    public ICommunityService getTopRatedItems(RequestContext rc) {
        if(rc != null){
            initialize();
            communityService.getTopRatedItems(rc.getRequest(), rc);
        }
        return communityService;
    }
    
    /**
     * Get most commented items in a given context like site, channel.
     * @param rc request context
     * @return the community service
     */
    @ContentBeanMethod
    public ICommunityService getMostCommentedItems(RequestContext rc) {
        if(rc != null){
            initialize();
            communityService.getMostCommentedItems(rc.getRequest(), rc);
        }
        return communityService;
    }
    

}
