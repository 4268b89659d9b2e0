package com.garderen.ext.templating.client.javabean;

import com.garderen.as.client.common.ContentInstanceDBQuery;
import com.garderen.as.client.common.ContentRelationInstance;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.AttributedObject;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.QueryManager;
import com.garderen.as.server.event.AsPrePersistenceEvent;
import com.garderen.ext.templating.util.ContentUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.HashMap;
import java.util.List;

/**
 * This is the content bean for the Feature content type.
 */

public class Feature extends VgnExtTemplatingObject {

	/**
     * The {@link ContextLogger} instance for this context.
     */
    private static ContextLogger logger = LoggingManager.getContextLogger(Feature.class);
    
    /**
     * Object id of the Feature content type. Every query and every name validation in this class
     * goes through the ref built from it.
     */
    private static String appObjID = "64e8515e3264a210VgnVCM1000002b09600a____";

    /**
     * This variable stores the content type name.
     */
    public static final String CONTENT_TYPE_NAME = "VgnExtFeature";
    /**
     * This is the attribute name for the <i>Id</i> attribute of an instance of this content type.
     */
    public static final String ATTR_ID = "Id";
    public static final String ATTR_NAME = "Name";
    public static final String ATTR_DISPLAYNAME = "DisplayName";
    /**
     * This is the attribute name for the <i>Description</i> attribute which specifies the description of an
     * instance of this content type.
     */
    public static final String ATTR_DESCRIPTION = "Description";
    /**
     * This is the attribute name for the <i>FeatureStatus</i> attribute which specifies the status of
     * an instance of this content type.
     */
    public static final String ATTR_FEATURE_STATUS = "FeatureStatus";
    /**
     * This is the relation name that will be used to access the Associated Resources for a
     * {@link Feature}
     */
    public static final String ATTR_FEATURE_RESOURCES = "FeatureResourceAssociation";

    public static final String ATTR_FEATURE_RESOURCE_ID = "resourceId";
    
    public static final String ATTR_FEATURE_ID = "featureId";

	/**
	 * Values stored in the FeatureStatus attribute.
	 */
	public final static int STATUS_ACTIVE = 1;

	public final static int STATUS_INACTIVE = 0;    
    
    //------------------------------------------
    // Instance Methods
    //------------------------------------------

    /**
     * This method returns the id attribute of an instance of this content type.
     * 
     */
    public String getId() throws ApplicationException {
        return (String) getAttributeValue(ATTR_ID);
    }

    /**
     * Falls back to the inherited name when the Name attribute is unset.
     */
    public String getName() throws ApplicationException {

        String name = (String) getAttributeValue(ATTR_NAME);
        
        if (name != null)
        	return name;
        else
        	return super.getName();
    }


    
    /**
     * This method returns the displayName attribute which specifies the display name of an instance of this content type.
     * 
     */
    public String getDisplayName() throws ApplicationException {
        return (String) getAttributeValue(ATTR_DISPLAYNAME);
    }    
    
    /**
     * This method returns the description attribute which specifies the description of an instance of this content type.
     * 
     */
    public String getDescription() throws ApplicationException {
        return (String) getAttributeValue(ATTR_DESCRIPTION);
    }
    
    /**
     * This method returns the featureStatus attribute which specifies the status of an instance of this content type.
     * 
     */
    public int getFeatureStatus() throws ApplicationException {
		// An unset status reads as 0, which equals STATUS_INACTIVE.
		int featureStatus = 0;
		Object value = getAttributeValue(ATTR_FEATURE_STATUS);
		if (value != null) {
			featureStatus = ((Integer) value).intValue();
		}
		return featureStatus;
	}

	/**
	 * Basic no-arg constructor for the Feature content bean.
	 */   
    public Feature() {
    	if (logger.isDebugEnabled())
    		logger.debug("Feature constructor called...");
    }

    /**
     * This method returns the content type name for this content bean.
     * 
     *@return the content type name
     */
    public static String getCtName() {
    	return CONTENT_TYPE_NAME;
    }
    
    protected boolean isInternal() {
    	return false;
    }
     
    /**
     * This method returns the content type reference for this content bean.
     * 
     * @return the content type reference
     * @throws ApplicationException
     * @throws ValidationException
     */  
    public static ContentTypeRef getContentTypeRef() throws ApplicationException, ValidationException {
        return new ContentTypeRef(appObjID);
    }   
      
    /**
     * This is a convenience finder method. In this case, it returns the first Feature
     * instance with a given name.
     * 
     * @param name
     * @return the matching Feature, or null if there is none
     * @throws ApplicationException
     * @throws ValidationException
     */
    public static Feature findByName(String name) throws ApplicationException, ValidationException
    {
        // Only the first match is returned, even when several instances share the name.
        IPagingList list = findByAttribute(Feature.getContentTypeRef(),
        		Feature.ATTR_NAME, name);

        if (list.size() > 0)
            return (Feature) list.asList().get(0);
        else
            return null;
    }
    
    /**
     * Results are ordered by display name.
     */
    public static IPagingList findAll() throws ApplicationException, ValidationException
    {
        ContentInstanceDBQuery q = new ContentInstanceDBQuery(Feature
                .getContentTypeRef());
        
        q.addOrderByAttribute(Feature.ATTR_DISPLAYNAME);
        
        IPagingList results = QueryManager.execute(q);
    	
        return results;
    }
    
    /**
     * Keyed by getName. Instances with the same name overwrite each other, so the last one in
     * display-name order wins.
     */
    public static HashMap<String, Feature> findAllAsMap() throws ApplicationException, ValidationException
    {
    	HashMap<String, Feature> featuresMap = new HashMap<String, Feature>();
    	
    	 ContentInstanceDBQuery q = new ContentInstanceDBQuery(Feature
                 .getContentTypeRef());
         
         q.addOrderByAttribute(Feature.ATTR_DISPLAYNAME);
         
         IPagingList results = QueryManager.execute(q);
         
         List resultsList = results.asList();
         
         for (Object aResultsList : resultsList) {
             Feature feature = (Feature) aResultsList;
             featuresMap.put(feature.getName(), feature);
         }    	
    	
        return featuresMap;
    }

    /**
     * Keyed by the Id attribute. Instances with equal or null Ids collapse into one entry, and the
     * last one in display-name order wins.
     */
    public static HashMap<String, Feature> findAllAsIdMap() throws ApplicationException, ValidationException
    {
    	HashMap<String, Feature> featuresMap = new HashMap<String, Feature>();
    	
    	 ContentInstanceDBQuery q = new ContentInstanceDBQuery(Feature
                 .getContentTypeRef());
         
         q.addOrderByAttribute(Feature.ATTR_DISPLAYNAME);
         
         IPagingList results = QueryManager.execute(q);
         
         List resultsList = results.asList();
         
         for (Object aResultsList : resultsList) {
             Feature feature = (Feature) aResultsList;
             featuresMap.put(feature.getId(), feature);
         }    	
    	
        return featuresMap;
    }    
    
    /**
     * The superclass hook runs first, and then the Name is checked by validateName against this
     * content type before the instance is stored.
     */
    public void handlePreCreate(AsPrePersistenceEvent pre)
	    throws ApplicationException,
	            AuthorizationException,
	            ValidationException {

		super.handlePreCreate(pre);
		validateName(getContentTypeRef(), ATTR_NAME, getName());

    }

    /**
     * Repeats the create-time name check so that an update cannot bypass it.
     */
    public void handlePreUpdate(AsPrePersistenceEvent pre)
            throws ApplicationException,
                    AuthorizationException,
                    ValidationException {

		super.handlePreUpdate(pre);
		validateName(getContentTypeRef(), ATTR_NAME, getName());

    }
    
    /**
     * Returns the names and bodies of the resources associated with this Feature.
     * 
     * @return HashMap of Resources associated with this Feature
     * @throws ApplicationException
     */
    public HashMap<String, String> getResources() throws ApplicationException {

        // Relation rows whose resource cannot be loaded, or whose Body is null, are skipped.
        // Resources with the same name overwrite each other in the map.
        AttributedObject[] featureResourcesRelation = getRelations(ATTR_FEATURE_RESOURCES);
        
        HashMap<String, String> resourcesMap = new HashMap<String, String>();
		
		if (featureResourcesRelation != null) {
			
			for (AttributedObject resourceRelation : featureResourcesRelation) {

				String resourceId = (String)resourceRelation.getAttributeValue(ATTR_FEATURE_RESOURCE_ID);

				ManagedObject presResource = ContentUtil.getManagedObject(new ManagedObjectVCMRef(resourceId));
				
				if (presResource != null) {

					String resourceBody = (String)presResource.getAttributeValue("Body");

					if (resourceBody != null)
						resourcesMap.put(presResource.getName(), resourceBody);
				}
			}
		}
		
		return resourcesMap;
    }	
    

    /**
     * A null list leaves the relations untouched. Otherwise the relation is set to exactly the
     * given entries, and each entry must be a PresentationResource.
     */
    public void setResources(List resourceEntries) throws ApplicationException, ValidationException {

		if (resourceEntries == null)
			return;
		
		PresentationResource presentationResource = null;
		ContentTypeRef featureCTRef = getContentTypeRef();
		ContentRelationInstance ciAO[] = new ContentRelationInstance[resourceEntries.size()];
		for(int counter = 0 ; counter < resourceEntries.size() ; counter++)
		{
			presentationResource = (PresentationResource)resourceEntries.get(counter);
			ContentRelationInstance CCRelInst = new ContentRelationInstance(featureCTRef);
			// Links by this feature's Id attribute, so Id should already be set when this runs.
			CCRelInst.setAttributeValue(Feature.ATTR_FEATURE_ID, this.getId());
			CCRelInst.setAttributeValue(Feature.ATTR_FEATURE_RESOURCE_ID, presentationResource.getContentManagementId().getId());
			ciAO[counter] = CCRelInst;
		}
		this.setRelations(ATTR_FEATURE_RESOURCES, ciAO);

	}    

    
}
