package com.garderen.as.client.javabean;

import com.garderen.as.client.common.ref.ContentTypeRef;

/**
 * Encapsulates all page widget service options
 * 
 */
public class PageWidgetOptions extends com.garderen.as.client.javabean.ServiceOptions
{

    /**
     * Serializable version
     */
	private static final long serialVersionUID = -1660532105431705991L;


	/**
     * Content type GUID
     */
    private static final String CONTENT_TYPE_GUID = "f1681968b6b9f410VgnVCM100000ab38140a____";


    /**
     * Content type reference - this is used to create an instance of the page widget options
     */
    public final static ContentTypeRef CONTENT_TYPE_REF = new ContentTypeRef( CONTENT_TYPE_GUID );


    /**
     * Widget attribute: RESOLUTION_TYPE
     */
    public static final String RESOLUTION_TYPE = "resolutionType";


    /**
     * Widget attribute: REFERENT_ID
     */
    public static final String REFERENT_ID = "referentId";
    
    
    /**
     * Content type name
     */
    public static final String CONTENT_TYPE_NAME = "VgnPageWidgetOptions";
}
