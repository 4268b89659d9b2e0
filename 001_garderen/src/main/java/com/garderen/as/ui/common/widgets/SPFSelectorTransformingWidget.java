package com.garderen.as.ui.common.widgets;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.ReferenceData;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.ui.common.UiCommonMsg;
import com.garderen.as.ui.common.util.ContextUtils;
import com.garderen.as.ui.serviceprovider.managedobject.ContentRepositoryServiceProvider;
import com.garderen.as.ui.spf.Filter;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.util.MsgObject;

import java.text.DateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * This is the superclass for any widget capable of selecting a referenced
 * object (CAM types or VCM elements) 
 */
public abstract class SPFSelectorTransformingWidget extends TransformingWidget
{

	/** Holds value of property VcmId. */
	private String vcmId = null;
	
	/** Flag to indicate attribute ref type */
	private boolean isRefTypeVCMGUID = true;
	
	/** names of the properties that are passed to the out stream */
	protected static final String PATH_DELIMITER = "/";
	/**
	 * These are keys in the params map that initializeParameters fills for the page.
	 */
	protected static final String MANAGED_OBJECT_NAME = "managedObjectName";
	protected static final String SPF_PATH = "spfPath";
	protected static final String PROJECT_PATH_ID = "projectPath";
	protected static final String SPF_TITLE = "spfTitle";
	protected static final String SPF_SESSION_KEY = "sessionKey";
	protected static final String HB_BUTTON_LABEL = "hbButtonLabel";
	protected static final String EDIT_BUTTON_LABEL ="editButtonLabel";
	protected static final String CLEAR_BUTTON_LABEL = "clearButtonLabel";
	protected static final String BROWSER_JS_FUNCTION = "spfBrowserJSFunction";
    /**
     * This is appended to the form name to build the session key that the submit listener reads
     * and removes. For example, form "edit" gives "edit_hb_result".
     */
    protected static final String HB_RESULTS_SUFFIX = "_hb_result";
    protected static final String VCM_ID = "vcmId";
    protected static final String LOGICAL_PATH = "logicalPath";   
    protected static final String APPROVAL_STATUS ="approvalStatus"; 
    protected static final String LAST_MODIFIED_DATE ="lastModifiedDate"; 
       
	/**
	 * Class constructor.
	 * @param attrDef <code>AttributeDefinitionData</code> object that holds
	 * information about the attribute
	 */
	public SPFSelectorTransformingWidget(AttributeDefinitionData attrDef)
	{
		// The reference type and the context path are not read here; initialize reads them per
		// request.
		super(attrDef);
	}

	/**
	 * Initializes the widget: clears the selected VCMID, reads the
	 * reference type and sets the context path.
	 * 
     * @param request  <code>HttpServletRequest</code> object
	 * @throws ValidationException if the initialization parameters for
     *        this widget are bad
     * @throws AuthorizationException if the user is not authorized to
     *        perform this action
     * @throws ApplicationException if a server side error occurs
	 */
	public void initialize(HttpServletRequest request) throws ValidationException, AuthorizationException,
			ApplicationException
    {
		super.initialize(request);
    // This clears any VCMID left from an earlier use of the widget. Until a submit sets a new one,
    // initializeParameters falls back to the stored value for the label.
    setVcmId(null);    
    // Get reference type
    setIsRefTypeVCMGUID(getAttributeDefinitionData());
    setContextPath(ContextUtils.getContextPath(request));
	}

	/**
	 * Registers the listener that stores the selected VCMID on submit.
	 */
	protected void configureSubmitEventListener()
	{
		// SPFSelectorSubmitListener casts the event widget to SPFSelectorTransformingWidget and
		// calls setVcmId and getValueToPersist on it.
		addSubmitEventListener(new SPFSelectorSubmitListener());
	}
	
	/**
	 * @see com.garderen.as.ui.common.widgets.TransformingWidget#initializeParameters(java.util.Map, boolean, java.util.Locale)
	 */
	protected void initializeParameters(Map params, boolean head, Locale locale)
			throws ValidationException, AuthorizationException,
			ApplicationException
	{
		super.initializeParameters(params, head, locale);
		
		// Only the body part gets a label. It is the managed object name when a VCMID is set,
		// otherwise the stored value as a string, otherwise an empty string.
		if (!head)
		{
			String dynamic = getVcmId();
			String label = "";
			if( dynamic != null )
			{
				label = getManagedObjectName(dynamic);
				// VCM_ID is put only when a VCMID is set, so the page must cope with it being
				// absent.
				params.put( VCM_ID, dynamic ); 
			}
			else if( getValue() != null )
			{
				label = getValueStr();
			}	
			
			params.put(MANAGED_OBJECT_NAME, label);
		}

        // The date uses the LONG style and the time uses the FULL style, both in the request
        // locale.
        DateFormat dateFormat = DateFormat.getDateTimeInstance(  	
        												DateFormat.LONG, 
                                                        DateFormat.FULL, 
                                                        locale);
                                             
         String lastModDate =""; 
         // These entries come from getVcmId(), not from the stored value. With no VCMID the map is
         // empty, so the date is "" and the path and status are null. Each getManagedObjectDetails
         // call looks the object up again through getReferencedObjectById.
         if(getManagedObjectDetails(getVcmId()).get(SPFSelectorTransformingWidget.LAST_MODIFIED_DATE) !=null) {  
         	
         		lastModDate =  dateFormat.format(getManagedObjectDetails(getVcmId()).get(SPFSelectorTransformingWidget.LAST_MODIFIED_DATE));  
         
         }
         	
         params.put(SPFSelectorTransformingWidget.LOGICAL_PATH, getManagedObjectDetails(getVcmId()).get(SPFSelectorTransformingWidget.LOGICAL_PATH));
         params.put(SPFSelectorTransformingWidget.LAST_MODIFIED_DATE, lastModDate);
         params.put(SPFSelectorTransformingWidget.APPROVAL_STATUS,getManagedObjectDetails(getVcmId()).get(SPFSelectorTransformingWidget.APPROVAL_STATUS));
		
		
		params.put(SPF_TITLE, getSPFTitle(locale));
		params.put(SPF_PATH, getSPFPath(locale));
		// The page and SPFSelectorSubmitListener both build this key with
		// getSessionKey(HB_RESULTS_SUFFIX), so they must keep using the same suffix.
		params.put(SPF_SESSION_KEY, getSessionKey(HB_RESULTS_SUFFIX));
		params.put(HB_BUTTON_LABEL, getHierarchyBrowserButtonLabel(locale));
		params.put(EDIT_BUTTON_LABEL, getEditButtonLabel(locale));
		params.put(CLEAR_BUTTON_LABEL, getClearButtonLabel(locale));
		params.put(BROWSER_JS_FUNCTION, getBrowserJSFunction());
        params.put("spfSPId", getServiceProviderId());		
		params.put("hb_displayPath", getDisplayPath());
		params.put("hb_listTitle", getListTitle(locale));
		// When the filter is null, nothing is stored in the session and hb_requestParamName is not
		// put.
		Filter f =  getFilter();
		if (f != null)
		{
			// create a request parameters object          
			RequestParameters rp = new RequestParameters();
			// put the filter object into the request parameters object
			rp.setFilter(f);
			try
			{
				// The key is the form name plus "requestParams". An earlier entry for the same
				// form is overwritten.
				if (getSession()!= null)
				{
					// put the request parameters in the session under a form specific key
					getSession().setAttribute(getSessionKey("requestParams"),rp);             
					// pass the session key on in the parameters
					params.put("hb_requestParamName", getSessionKey("requestParams"));
				}
				else
				{
					// A missing session is reported the same way the submit listener reports it.
					MsgObject msg = UiCommonWidgetsMsg.getMsgObject("3");
					throw ApplicationException.getOne(this, msg, null);        	
				}
			}
			catch (IllegalStateException se)
			{
				// A session access failure is rethrown as an ApplicationException that keeps the
				// IllegalStateException as its cause.
				MsgObject msg = UiCommonWidgetsMsg.getMsgObject("4");
				throw ApplicationException.getOne(this, msg, se);  
			}
		
		}
			
	}
	
	/**
	 * Gets the start path for the selection framework. The default is
	 * the root path.
	 * 
	 * @param locale the locale
	 * @return start path
	 * @throws ApplicationException if an application error occurs
	 * @throws ValidationException if invalid parameters are passed
	 * @throws AuthorizationException if the user is not allowed operation
	 */
	protected String getSPFPath(Locale locale)
	throws ApplicationException, ValidationException, AuthorizationException
	{  
		// The browser starts at the root, "/".
		return PATH_DELIMITER;
	}
	
	/**
	 * Gets the default search filter. Subclasses can override this
	 * method to restrict the selection context.
	 * 
	 * @return default search filter
	 * @throws ApplicationException if an application error occurs
	 * @throws ValidationException if invalid parameters are passed
	 * @throws AuthorizationException if the user is not allowed operation
	 */
	protected abstract Filter getFilter()
	throws AuthorizationException, ApplicationException, ValidationException;
	
	
	/**
 	* Gets key suitable for storing objects in a session.
	 * 
	* @param suffix the optional suffix to append to the key
 	* @return key for session usage
 	*/
	protected String getSessionKey(String suffix)	
	{
	    // For example, form "f1" with suffix "_hb_result" gives "f1_hb_result". A null suffix
	    // gives the form name alone.
	    String sessionVar = getFormName();
	    if (suffix != null)
	    {
	        sessionVar += suffix;
	    }
	
		return sessionVar;
	}
	
    /**
     * Converts the selected VCMID value into the value to persist.
     * The default returns the VCMID unchanged.
     * 
     * @param vcmId selected VCMID
     * @return appropriate object for persistence
     * @throws ApplicationException if an application error occurs
     * @throws ValidationException if invalid parameters are passed
     * @throws AuthorizationException if the user is not allowed operation     
     */
	protected String getValueToPersist(String vcmId)
	throws AuthorizationException, ApplicationException, ValidationException
	{
		// The VCMID is passed through unchanged. Subclasses override this to store another form of
		// the reference.
		return vcmId;		
	}

	/** Getter for property VcmId.
	 * @return Value of property VcmId.
	 *
	 */
	protected String getVcmId()
	{
		return vcmId;
	}

	/** Setter for property VcmId.
	 * @param vcmId New value of property VcmId.
	 *
	 */
	protected void setVcmId(String vcmId)
	{
		this.vcmId = vcmId;
	}

	/**
	 * Gets the name of the selected object.
	 * 
	 * @param vcmId the VCMID for which to fetch the managed object data
	 * @return managed object name or the VCMID if it does not exist
     * @throws ApplicationException if an application error occurs
     * @throws ValidationException if invalid parameters are passed
     * @throws AuthorizationException if the user is not allowed operation     
	 */
	protected String getManagedObjectName(String vcmId)
	throws AuthorizationException, ApplicationException, ValidationException

	{	
		// The trimmed ID is used only for the lookup. A null, blank or unknown ID returns the
		// input as it was given, so " abc " with no match comes back as " abc ".
		String label = vcmId;
	
		if (vcmId != null)
		{
			vcmId = vcmId.trim();
		}
	
		if (vcmId != null && vcmId.length() > 0 )
		{
			ManagedObject mo = getReferencedObjectById(vcmId);
			if (mo != null)
	        {
				label = mo.getName();
			}
		}
	
		return label;
	}
	
	
	/**
	 * Returns a HashMap with details of the managed object
	 * 
	 * @param vcmId the VCMID for which to fetch the managed object data
	 * @return populated or empty HashMap
     * @throws ApplicationException if an application error occurs
     * @throws ValidationException if invalid parameters are passed
     * @throws AuthorizationException if the user is not allowed operation     
	 */	
	protected HashMap getManagedObjectDetails(String vcmId)
	throws AuthorizationException, ApplicationException, ValidationException

	{	
		// The map is never null. It is empty for a null, blank or unknown ID. Otherwise it holds
		// the logical path, the getLastModTime value and the status string.
		HashMap managedObjectDetails = new HashMap();
		if (vcmId != null)
		{
			vcmId = vcmId.trim();
		}
	
		if (vcmId != null && vcmId.length() > 0 )
		{
			ManagedObject mo = getReferencedObjectById(vcmId);
			if (mo != null)
	        {
				managedObjectDetails.put(LOGICAL_PATH, mo.getLogicalPath());
				managedObjectDetails.put(LAST_MODIFIED_DATE, mo.getLastModTime());
				managedObjectDetails.put(APPROVAL_STATUS, mo.getManagedObjectStatus().toString());
	
			}
		}
	
		return managedObjectDetails;
	}	
	
	/**
	 * Gets the label for the Hierarchy Browser button. Subclasses
	 * can override the default implementation to provide a custom string.
	 * 
	 * @param locale the locale
	 * @return string to use for the button label
	 */
	protected String getHierarchyBrowserButtonLabel(Locale locale)
	{
		return UiCommonWidgetsMsg.getMsgObject("23").localize(locale);

	}
	
	/**
	 * Gets the label for the edit button text.
	 * 
	 * @param locale the locale
	 * @return string to use for the button label
	 */
	protected String getEditButtonLabel(Locale locale)
	{
		return UiCommonWidgetsMsg.getMsgObject("30").localize(locale);
	}
	
	/**
	 * Gets the label for the clear button text.
	 * 
	 * @param locale the locale
	 * @return string to use for the button label
	 */
	protected String getClearButtonLabel(Locale locale)
	{
		return UiCommonWidgetsMsg.getMsgObject("27").localize(locale);
	}
	
	/**
	 * Gets the name of the JavaScript function that opens the browser.
	 * The default is openHierarchyBrowser.
	 * 
	 * @return name of JavaScript function to use to open the hierarchy browser
	 */
	protected String getBrowserJSFunction()
	{
		return "openHierarchyBrowser";
	}
	
	
	/**
	 * Returns the service provider ID for the current browser.
	 * @return SP ID
	 */
	protected String getServiceProviderId()
	{
		return ContentRepositoryServiceProvider.class.getName();
	}
	
	/**
	 * Gets the title for the hierarchy browser. Subclasses can override
	 * the default implementation to provide a custom string.
	 * 
	 * @param locale the locale the browser is displayed in
	 * @return browser title
	 */
	protected String getSPFTitle(Locale locale)
	{
		return UiCommonMsg.getMsgObject("16").localize(locale);
	}
	
	/**
	 * Gets the title for the list of selected elements. Subclasses can override
	 * the default implementation to provide a custom string.
	 * 
	 * @param locale the locale
	 * @return string to use for the list title
	 */
	protected String getListTitle(Locale locale)
	{
	    return UiCommonWidgetsMsg.getMsgObject("24").localize(locale);
	}
		
	/**
	 * Gets the flag indicating if the results page should show full paths.
	 * Subclasses can override the default implementation to display no path.
	 * 
	 * @return flag indicating whether results should show full paths
	 */
	protected String getDisplayPath()
	{
		// Returns the string "true". The page receives it as hb_displayPath.
		return Boolean.TRUE.toString();
	}
	
	
	/**
	 * Gets the type of object referenced by this attribute.
	 * 
	 * @return ManagedObject of type corresponding to the reference
	 *      type of this attribute
     * @throws ApplicationException if an application error occurs
     * @throws ValidationException if invalid parameters are passed
     * @throws AuthorizationException if the user is not allowed operation     
	 */
	protected abstract ManagedObject getReferencedObjectType()
	throws AuthorizationException, ApplicationException, ValidationException;

	/**
	 * Gets object referenced by this attribute by its value.
	 * 
	 * @param value the current value for this attribute
	 * @return the object referenced by this attribute, or null
     * @throws ApplicationException if an application error occurs
     * @throws ValidationException if invalid parameters are passed
     * @throws AuthorizationException if the user is not allowed operation     
	 */
	protected abstract ManagedObject getReferencedObjectByValue(String value)
	throws AuthorizationException, ApplicationException, ValidationException;

	/**
	 * Gets object referenced by this attribute.
	 * 
	 * @param vcmId the current value for this attribute
	 * @return the object referenced by this attribute, or null
     * @throws ApplicationException if an application error occurs
     * @throws ValidationException if invalid parameters are passed
     * @throws AuthorizationException if the user is not allowed operation     
	 */
	protected abstract ManagedObject getReferencedObjectById(String vcmId)
	throws AuthorizationException, ApplicationException, ValidationException;
	
	/**
	 * Indicates if reference type is VCM GUID
	 * 
	 * @return true if VCM GUID else false
	 */
	protected boolean isRefTypeVCMGuid()
	{
	    return this.isRefTypeVCMGUID;
	}
	
    /**
     * Sets Reference type
     * 
     * @param attrDef attribute definition data
     */
    protected void setIsRefTypeVCMGUID(AttributeDefinitionData attrDef)
    {
        // attrDef must not be null. When there is no reference data, isRefTypeVCMGUID keeps its
        // current value, which starts as true.
        ReferenceData refData = attrDef.getReference();
        if (refData != null)
        {
            isRefTypeVCMGUID = refData.isVCMGUID();
        }
    }	
    
}
