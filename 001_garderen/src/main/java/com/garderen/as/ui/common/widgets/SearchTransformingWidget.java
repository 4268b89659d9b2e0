package com.garderen.as.ui.common.widgets;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.server.pluggable.ServerPluggableMsg;
import com.garderen.as.ui.serviceprovider.search.SearchServiceProvider;
import com.garderen.as.ui.spf.Filter;

import java.util.Locale;

/**
 * Implements a widget for content search.
 */


public class SearchTransformingWidget extends SPFSelectorTransformingWidget
{
	/** Constant for XML element begin tag. */
	private static final String SEARCH_START_TAG = "<search>";
    
    /** Constant for XML element end tag. */
	private static final String SEARCH_END_TAG ="</search>";    

	/**
	 * Class constructor.
	 * @param attrDef <code>AttributeDefinitionData</code> object that holds
	 * information about the attribute
	 */
	public SearchTransformingWidget(AttributeDefinitionData attrDef)
	{
		// Behaviour that differs from the base class comes from the overrides below. The
		// constructor adds nothing.
		super(attrDef);
	}


	/**
	 * Returns the label for the search button.
	 * @see com.garderen.as.ui.common.widgets.SPFSelectorTransformingWidget#getHierarchyBrowserButtonLabel(java.util.Locale)
	 * @param locale the locale
	 */
	protected String getHierarchyBrowserButtonLabel(Locale locale)
	{
		// This label replaces the default hierarchy browser button text.
		return UiCommonWidgetsMsg.getMsgObject("21").localize(locale);		
	}
	
    /** 
	 * Opens search browser
	 * @see com.garderen.as.ui.common.widgets.SPFSelectorTransformingWidget#getBrowserJSFunction()
	 */	
	protected String getBrowserJSFunction()
	{
		// The name must match a JavaScript function present on the page. It replaces
		// openHierarchyBrowser.
		return "openSearchBrowser";
	}

    /**
     * Search uses the search service provider.
     * @see com.garderen.as.ui.common.widgets.SPFSelectorTransformingWidget#getServiceProviderId()
     */
    protected String getServiceProviderId()
	{
		// The page receives the class name as spfSPId.
		return SearchServiceProvider.class.getName();
	}
    
    /**
     * Subclass implementation for getting start tag
     * @return String start tag
     */
    protected String getWidgetStartTag()
    {
         // The widget's XML content is wrapped in <search> and </search>, and the two tags must
         // stay a matching pair.
         return SearchTransformingWidget.SEARCH_START_TAG;     
    }

    /**
     * Subclass implementation for getting end tag
     * @return String end tag
     */   
    protected String getWidgetEndTag()
    {	
		return SearchTransformingWidget.SEARCH_END_TAG; 
    }
	
	/**
	 * Subclass implementation for getting reference object type. Returns null
	 * for Search.
	 * @see com.garderen.as.ui.common.widgets.SPFSelectorTransformingWidget#getReferencedObjectType()
	 */
	protected com.garderen.as.client.javabean.ManagedObject getReferencedObjectType()
		throws AuthorizationException, ApplicationException, ValidationException
	{
		// This is always null, so callers must not rely on a reference type for search.
		return null;
	}

	/**
	 * Subclass implementation for getting referenced object by value. Returns null
	 * for Search.
	 * @see com.garderen.as.ui.common.widgets.SPFSelectorTransformingWidget#getReferencedObjectByValue(java.lang.String)
	 */
	protected com.garderen.as.client.javabean.ManagedObject getReferencedObjectByValue(String value)
		throws AuthorizationException, ApplicationException, ValidationException
	{
		return null;
	}
	
	/**
	 * Returns the title of the search dialog.
	 * @see com.garderen.as.ui.common.widgets.SPFSelectorTransformingWidget#getSPFTitle(java.util.Locale)
	 */
	protected String getSPFTitle(Locale locale)
	{
	    return UiCommonWidgetsMsg.getMsgObject("22").localize(locale);
	}
	/**
	 * Returns the title of the result list.
	 * @see com.garderen.as.ui.common.widgets.SPFSelectorTransformingWidget#getListTitle(java.util.Locale)
	 */
	protected String getListTitle(Locale locale)
	{
	    // The list title comes from ServerPluggableMsg, not from UiCommonWidgetsMsg like the base
	    // class.
	    return ServerPluggableMsg.getMsgObject("5").localize(locale);
	}	
	
   /**
    * Returns the display path value
    * @see com.garderen.as.ui.common.widgets.SPFSelectorTransformingWidget#getDisplayPath()
    */	
   protected String getDisplayPath()
	{
		// Returns "false", so the result list is shown without full paths.
		return Boolean.FALSE.toString();
	}
	
	/**
	 * Filter not required for search widget result
	 * @see com.garderen.as.ui.common.widgets.SPFSelectorTransformingWidget#getFilter()
	 */
	protected Filter getFilter()
	throws AuthorizationException, ApplicationException, ValidationException
	{
	    // A null filter means initializeParameters stores no request parameters and puts no
	    // hb_requestParamName.
	    return null;
	}	
	
	/**
	 * Subclass implementation for getting referenced object by VCM id. Returns
	 * null for Search.
	 *
	 * @return ManagedObject Null
	 * @throws ApplicationException if an application error occurs
     * @throws ValidationException if invalid parameters are passed
     * @throws AuthorizationException if the user is not allowed operation     
	 */
	protected ManagedObject getReferencedObjectById(String vcmId) 
        throws AuthorizationException, ApplicationException, ValidationException
	{
		// Because this always returns null, getManagedObjectName falls back to the raw VCMID and
		// getManagedObjectDetails returns an empty map. As a result the logical path, the date and
		// the status stay empty.
		return null ;
	}		
    
}
