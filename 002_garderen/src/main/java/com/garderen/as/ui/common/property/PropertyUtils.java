package com.garderen.as.ui.common.property;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.ui.common.util.session.VgnSession;
import com.garderen.as.ui.common.util.session.VgnSessionMgr;
import com.garderen.as.ui.console.ConsoleMsg;
import com.garderen.as.ui.spf.AssetBrowser;
import com.garderen.as.ui.spf.IServiceProvider;
import com.garderen.as.ui.spf.IServiceProviderAsset;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFErrorCode;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.as.ui.spf.ServiceProviderAuthn;
import com.garderen.as.ui.spf.ServiceProviderManager;
import com.garderen.authz.client.AuthzException;
import com.garderen.authz.client.IAuthzOps;
import com.garderen.config.client.common.ConfigException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import javax.servlet.http.HttpServletRequest;

/**
 * Static helpers shared by property page code. Per-page values are stored under keys prefixed with
 * the page's session key.
 */
public class PropertyUtils {

	private static ContextLogger log = LoggingManager.getContextLogger(PropertyUtils.class.getName());
	
	/**
	 * Forms the javascript string to be invoked when a button is clicked to 
	 * submit to the given command.
	 * 
	 * @param cmd - The command to submit
	 * @return The javascript call submitting the given command
	 */
	public static String getSubmitCmdUrl(String cmd){
		// For cmd "doApply" this builds: javascript:submitCMD("doApply",true)
		StringBuffer buf = new StringBuffer();
		buf.append("javascript:");
		buf.append("submitCMD(");
		buf.append('"');
		buf.append(cmd);
		buf.append('"');
		buf.append(",true");
		buf.append(")");
		return buf.toString();
	}
    
    /**
     * Returns the property page which corresponds to the given request using the form bean name stored in the request.  This method first looks to the
     * request object for the page, and if not found then looks to the session object.  If still not found, null is returned and a debug 
     * statement is logged.
     * 
     * @param request - The HttpServletRequest corresponding to the Property Page to return
     * @return The property page in the request, or null if not found (and a debug statement is logged)
     */
    public static PropertyPage getPropertyPage(HttpServletRequest request){
        // The page key is whatever the request holds under "formBeanName". The lookup then runs
        // through the request and session scopes as below.
        return getPropertyPage(request, (String)request.getAttribute("formBeanName"));
    }
    
    /**
     * Returns the property page which corresponds to the given request and given key.  This method first looks to the
     * request object for the page, and if not found then looks to the session object.  If still not found, null is returned and a debug 
     * statement is logged.
     * 
     * @param request - The HttpServletRequest corresponding to the Property Page to return
     * @param pageKey - The key to use when searching for the page
     * @return The property page in the request, or null if not found (and a debug statement is logged)
     */
    public static PropertyPage getPropertyPage(HttpServletRequest request, String pageKey){
    	// A page stored on the request takes precedence over one stored in the session.
    	PropertyPage page = (PropertyPage) request.getAttribute(pageKey);
    	if(page == null){
    		// Passing false means a lookup never creates a session; with no session the page stays
    		// null.
    		VgnSession session = VgnSessionMgr.getSession(request, false);
    		if(session != null){
    			page = (PropertyPage) session.getAttribute(pageKey);
    		}
    	}
    	if(page == null){
    		// This runs when no session exists and also when neither scope holds the key.
    		log.debug("Failed to find property page using key: "+pageKey+".  Session object was null.");
    	}
        return page;
    }
    
    /**
     * Gets the unique session key for the given key.  The pattern used to determine
     * the session key is sessionKey_key, where session key is the session key of
     * the page found for the given page key, and where key is the key
     * passed into the method.
     * @param request - The HttpServletRequest object corresponding to the Property Page being accessed
     * @param pageKey - The key to use when searching for the page
     * @param key - The key to find the unique session key for
     * @return The uniquely generated key pertaining to the given key for the page in the given request 
     */
    public static String getUniqueSessionKey(HttpServletRequest request, String pageKey, String key){
    	// The page may be null here. The overload below dereferences it, so a missing page throws
    	// NullPointerException instead of returning null.
    	PropertyPage page = PropertyUtils.getPropertyPage(request, pageKey);
    	return getUniqueSessionKey(page, key);
    }
    
    /**
     * Gets the unique session key for the given property page.  The pattern used to determine
     * the session key is sessionKey_key, where session key is the session key of
     * the given page, and where key is the key passed into the method.
     * @param page - The PropertyPage object being accessed
     * @param key - The key to find the unique session key for
     * @return The uniquely generated key pertaining to the given key for the given page 
     */
    public static String getUniqueSessionKey(PropertyPage page,  String key){
    	// With session key "abc" and key "tab", this yields "abc_tab".
    	return page.getSessionKey()+"_"+key;
    }
    
    /**
     * Sets the value of the the session property using the given key to the given page.
     * 
     * @param page - The PropertyPage object corresponding to the Property Page being accessed
     * @param key - The key to the page attribute to set
     * @param value - The object to set the page attribute to
     */
    public static void setAttribute(PropertyPage page, String key, Object value){
    	// A null page is ignored: the value is dropped and only a debug line is written.
    	if(page == null){
    		if(log.isDebugEnabled()){
    			log.debug("Property Page is null for setAttribute()");
    		}
    		return;
    	}
        // The value is stored under the prefixed key, so it can only be read back through these
        // helpers, not by page.getAttribute(key).
        page.setAttribute(getUniqueSessionKey(page, key), value);
    }
    
    /**
     * Sets the value of the the session property using the given key to the given request.
     * @param request - The HttpServletRequest object corresponding to the Property Page being accessed
     * @param key - The key to the page attribute to set
     * @param value - The object to set the page attribute to
     */
    public static void setAttribute(HttpServletRequest request, String pageKey, String key, Object value){
    	PropertyPage page = PropertyUtils.getPropertyPage(request, pageKey);
    	PropertyUtils.setAttribute(page, key, value);
    }
    
    /**
     * Returns the value of the session property using the given key.
     * @param page - The PropertyPage object being accessed
     * @param key - The key to the page attribute to get
     */
    public static Object getAttribute(PropertyPage page, String key){
    	// Returns null, which the caller cannot tell apart from an attribute that was never set.
    	if(page == null){
    		if(log.isDebugEnabled()){
    			log.debug("Property Page is null for getAttribute()");
    		}
    		return null;
    	}
        return page.getAttribute(getUniqueSessionKey(page, key));
    }
    
    /**
     * Returns the value of the session property using the given key.
     * @param request - The HttpServletRequest object corresponding to the Property Page being accessed
     * @param key - The key to the page attribute to get
     */
    public static Object getAttribute(HttpServletRequest request, String pageKey, String key){
    	PropertyPage page = PropertyUtils.getPropertyPage(request, pageKey);
    	return PropertyUtils.getAttribute(page, key);
    }
    
    /**
     * Resolves the asset for the page's object from three plain (unprefixed) page attributes.
     * Returns null when the provider id or id is null or empty, or when the path is null; an empty
     * path is accepted. The object is looked up by id first and by path only as a fallback.
     * Config, SPF and authorization failures are all rethrown as a PPFException with FATAL_ERROR.
     * A null page throws NullPointerException.
     */
    public static IServiceProviderAsset getPropertyPageObjectAsset(PropertyPage page, RequestParameters requestParameters) throws PPFException {
    	String providerId = (String) page.getAttribute("consolePropertyObjectProviderId");
    	String path = (String) page.getAttribute("consolePropertyObjectPath");
    	String id = (String) page.getAttribute("consolePropertyObjectId");
    	if (providerId == null|| providerId.length() == 0 || path == null || id == null|| id.length() == 0) {
    		return null;
    	}
    	// With path "/a/b" and id "x" this gives "/a/b/x". It is used only if the lookup by id
    	// finds nothing.
    	String spPath = path + "/" + id;
    	IServiceProviderAsset asset = null;
    	try {
    		IAuthzOps azOps = ConfigUtil.getAuthzOps();
    		ServiceProviderAuthn spa = new ServiceProviderAuthn(azOps.getCurrentUser());
    		// A new manager is created on each call, bound to the current authorization user and
    		// the request locale.
    		ServiceProviderManager spm = ServiceProviderManager.create(spa, requestParameters.getLocale());
    		AssetBrowser browser = spm.getAssetBrowser();
    		IServiceProvider serviceProvider = spm.getServiceProviderById(providerId);
    		asset = serviceProvider.getDescendantById(id, requestParameters);
    		if (asset == null) {
    			asset = browser.getAssetByPath(serviceProvider, spPath, requestParameters);
    		}
    		return asset;
    	}
    	catch (ConfigException cfge) {
    		// All three failure types map to the same error code and message. Only the attached
    		// cause tells them apart.
    		throw (PPFException) PPFException.getOne(SPFErrorCode.FATAL_ERROR,"PropertyUtils.getPropertyPageObjectAsset", ConsoleMsg.getMsgObject("5"), cfge);
    	}
    	catch (SPFException spfe) {
    		throw (PPFException) PPFException.getOne(SPFErrorCode.FATAL_ERROR,"PropertyUtils.getPropertyPageObjectAsset", ConsoleMsg.getMsgObject("5"), spfe);
    	}
    	catch (AuthzException authe) {
    		throw (PPFException) PPFException.getOne(SPFErrorCode.FATAL_ERROR,"PropertyUtils.getPropertyPageObjectAsset", ConsoleMsg.getMsgObject("5"), authe);
    	}
    }

    /**
     * A static utility method to determine the current object type of a Property Page.
     * If the page is a new object, the type will be obtained from the page's content
     * type attribute or from its base object.  For other cases, the type will be 
     * obtained from the object corresponding to the PropertyPage object's ObjectId.
     *
     * @param pageToUse The PropertyPage object for which to find the ManagedObject Type.
     *
     * @return : A reference to the ManagedObject type associated with the current page,
     * 			 or null if pageToUse is null.
     */
    public static ManagedObject getPropertyPageObjectType(PropertyPage pageToUse) throws ApplicationException, ValidationException
    {
	// Returns null for a null page, for a new page with neither a type attribute nor a usable base
	// object, and for an existing page without a matching 40-character id.
	ManagedObject ret = null;
	if (pageToUse != null) {

	    // Is there a pageToUse object type attribute defined in the pageToUse object?
	    if (pageToUse.isNewObject()) {
		Object pageObjectType = null;
		// An explicit content type attribute wins over the base object. A non-ManagedObject value
		// here leaves the result null.
		pageObjectType = pageToUse.getAttribute("vignette.coe.ContentType");
		if (pageObjectType == null) {
                    try{
                        // The base object is consulted only when the page has at least one
                        // object-based sheet.
                        if (pageToUse.findObjectBasedSheets().length > 0) {
                            Object pageObject = pageToUse.getBaseObject();
                            if (pageObject != null && pageObject instanceof ManagedObject) {
                                ManagedObject mo = (ManagedObject) pageObject;
                                ret = mo.getObjectType();
                                // An object without a type falls back to the type named
                                // "ObjectType". The exception is an object that is itself named
                                // "ObjectType", which keeps null.
                                if(ret == null && !mo.getName().equals("ObjectType")){
                                    ret = ObjectType.findByName("ObjectType");
                                }
                            }
                        }
                    }catch(AuthorizationException e){
                        // Rethrown as ValidationException so callers only see the declared
                        // exception types.
                        throw ValidationException.getOne(PropertyUtils.class, e);
                    }
		} else if (pageObjectType instanceof ManagedObject){
		    ret = (ManagedObject)pageObjectType;
		}

	    } else {
		// Get the current page's Object Id, if any:
		String objectId = pageToUse.getObjectId();
		// Only ids of exactly 40 characters are looked up. Null or other lengths leave the result
		// null.
		if ((objectId != null) && (objectId.length() == 40)) {
		    // Get the corresponding AS Object's type:
		    ManagedObject mo = ManagedObject.findByContentManagementId(
										    new ManagedObjectVCMRef(objectId), 
										    new com.garderen.as.client.common.RequestParameters(true));
		    // If no object matches the id, the result stays null.
		    if (mo != null) {
			ret = mo.getObjectType();   
			if(ret == null && !mo.getName().equals("ObjectType")){
			    ret = ObjectType.findByName("ObjectType");
			}
		    }
		}
	    }
	}
	return ret;
    }
}
