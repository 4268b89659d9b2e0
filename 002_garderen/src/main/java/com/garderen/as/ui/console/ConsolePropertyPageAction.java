package com.garderen.as.ui.console;

import com.garderen.as.ui.common.property.PPFException;
import com.garderen.as.ui.common.property.PropertyMsg;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.PropertyPageAction;
import com.garderen.as.ui.common.property.PropertyUtils;
import com.garderen.as.ui.common.property.Token;
import com.garderen.as.ui.common.property.events.ISubmitEventNotifier;
import com.garderen.as.ui.common.property.events.SubmitEventNotifier;
import com.garderen.as.ui.spf.IServiceProviderAsset;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFErrorCode;
import com.garderen.as.ui.spf.URLAction;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnLocale;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

import javax.servlet.http.HttpServletRequest;

/**
 * Records provider, path and selection from the request on the page. It builds the descriptor from
 * the selected asset unless the PAGE_DESCRIPTOR request attribute already holds XML.
 */
public class ConsolePropertyPageAction extends PropertyPageAction {
	
	/** The name of the request attribute where the page descriptor will be stored. 
	 *  This allows pages to set the XML that they need to be loaded into the property page.
	 */
	public static final String PAGE_DESCRIPTOR = "consolePropertyPageDescriptorXML";
	
	/** The name of the property to note that the page needs to be treated as a new object. 
	*  IMPORTANT: The property value can be null - this should never throw an exception.
	*/
	public static final String PAGE_DESCRIPTOR_IS_NEW = "consolePropertyPageDescriptorIsNew";
	
	/** The name of the property to stored the parent project path where the new item will be created. 
	*  IMPORTANT: The property value can be null - this should never throw an exception.
	*/
	public static final String PARENT_PROJECT_PATH = "consolePageParentProject";

	/**
	 * Generate a unique identifier to identify this configuration request.
	 *
	 * @param page The corresponding property page object.
	 * @param request The user's incoming request.
	 * @return unique identifier for this page and request
	 */
	public String findPageToken(PropertyPage page, HttpServletRequest request) {
	    String providerId = URLAction.getServiceProviderIdFromRequest(request);
	    String[] pathTokens = URLAction.getPathFromRequest(request);
	    
		// An empty path array yields an empty string here, giving a token such as "cr::42".
		StringBuffer path = new StringBuffer();
		for (int i=0; i < pathTokens.length; i++) {
			path.append("/");
			path.append(pathTokens[i]);
		}
	
		String theId = URLAction.getSelectedIdFromRequest(request);
		
		// Token is providerId:path:selectedId, for example provider "cr", path {"a","b"} and id
		// "42" give "cr:/a/b:42".
		StringBuffer token = new StringBuffer();
		token.append(providerId);
		token.append(":");
		token.append(path);
		token.append(":");
		token.append(theId);
	
		// If this page is flagged as a new object, make the token unique
		// to this configuration request.
		
		// The one wrinkle with this is that we don't want to touch the session from this 
		// function since they haven't yet associated the page to the session yet, could cause issues.
		// As such, use a standard request attribute rather than he more standard way
		// of using the session.
		if( null != request.getAttribute( PAGE_DESCRIPTOR_IS_NEW ) ) {
			token.append(":");
			// A fresh Token value makes each new-object request distinct even when provider, path
			// and selection are the same.
			token.append(Token.get());
			
			// Also make this page associated with being a new instance!
			page.setIsNewObject( true );
			
			page.setCleanupSession( true );
		}
		
		// Also associate this property page with a parent folder when creating a new object.  Note that again, this is stored
		// as an attribute b/c the session may not have been configured so we don't
		// want to touch it.
		String parentProjectPath = (String)request.getAttribute( PARENT_PROJECT_PATH );
		// Without the attribute, no parent path is recorded on the page.
		if (parentProjectPath != null) {
			page.setAttribute( "consoleParentProjectPath", parentProjectPath );
		}
	
		// Stored on the page as well as returned, so later steps read the same token.
		page.setAttribute( "consolePropertyObjectToken", token.toString() );
	
		return  token.toString();
	}
	
	/**
	 * Initialize the property page object.  This will get called by the property page fwk
	 *  after the page has been created, but before either the getPageToken() or load() operation
	 *  is performed.  If you are overriding getPageToken or load(), make sure to do any necessary
	 *  initialization of the property page.
	 *
	 * @param page The corresponding property page object to be initialized.
	 * @param request The user's incoming request
	 */
	public void initialize(PropertyPage page, HttpServletRequest request) throws PPFException {
	    String providerId = URLAction.getServiceProviderIdFromRequest(request);
	    String[] pathTokens = URLAction.getPathFromRequest(request);
	    String[] idList = URLAction.getSelectedIdsFromRequest(request);
	    
		StringBuffer path = new StringBuffer();
		for (int i=0; i < pathTokens.length; i++) {
			path.append("/");
			path.append(pathTokens[i]);
		}
		
		
		// New objects get no consolePropertyObjectId; the selected ids are still stored in
		// consolePropertyObjectIds.
		if (!page.isNewObject()) {
			String theId = URLAction.getSelectedIdFromRequest(request);
	        page.setAttribute("consolePropertyObjectId", theId);
		}
	    
	    page.setAttribute("consolePropertyObjectProviderId", providerId);	    
	    page.setAttribute("consolePropertyObjectPath", path.toString());
	    page.setAttribute("consolePropertyObjectPathTokens", pathTokens);
	    page.setAttribute("consolePropertyObjectIds", idList);
	    page.setRefreshCallingWindow(true);
	
		// Check for any properties close value 
		String propertiesClose = (String)request.getAttribute( "propertiesClose" );
		// Null or empty leaves the page setting untouched. Otherwise only "true", ignoring case,
		// yields true.
		if( null != propertiesClose && propertiesClose.length() > 0 ) {
			page.setPropertiesClose( Boolean.valueOf( propertiesClose ).booleanValue() );
		}
	
	    // Do any page-specific setup (notification, multi-selection, etc..)
	    // ---------------------------
		ISubmitEventNotifier submitEventNotifier = page.getSubmitEventNotifier();
		// A notifier already on the page is kept, not replaced.
		if( submitEventNotifier == null ) {
			page.setSubmitEventNotifier(new SubmitEventNotifier(request));
		}
	}
	
	/**
	 * Get the input stream for the property page configuration file. Typically, this
	 * is a XML stream defining the property page.
	 *
	 * @param page The corresponding property page object.
	 * @param request The user's incoming request object.
	 */
	public InputStream getConfigurationResource(PropertyPage page,
												HttpServletRequest request) throws PPFException {
		String propPageXML = null;
		
		// See if an alternate descriptor was set in the request
		// for this page before rendering.
		propPageXML = (String)request.getAttribute(PAGE_DESCRIPTOR);
	
		// XML from PAGE_DESCRIPTOR takes precedence; the asset is read only when that attribute is
		// absent.
		if( propPageXML == null ) {
			propPageXML = getPropertyPageXML(page, request);
		}
		ByteArrayInputStream bis = null;
	 	try{
			// UTF-8 is required on every Java platform, so this catch is not expected to run.
			bis = new ByteArrayInputStream(propPageXML.getBytes("UTF-8")); 
		}catch(UnsupportedEncodingException e){
	        MsgObject msg =  PropertyMsg.getMsgObject( "7" );
	        throw (PPFException)PPFException.getOne( SPFErrorCode.FATAL_ERROR, this, msg, e );
		}
		return bis;
	}
	
	/**
	 * Get the property page XML for the corresponding property page object.
	 *
	 * @param page The corresponding property page object.
	 * @param request The user's incoming request object.
	 */
	private String getPropertyPageXML(PropertyPage page, HttpServletRequest request) throws PPFException {
		String propPageXML;
		
		// Generate the Property Page from the current object
		/////////////////////////
		
		// Read the current object
		// -------------------------
		
	    RequestParameters requestParameters = new RequestParameters();
	    // The asset lookup uses the container's request locale, while the descriptor below uses
	    // VgnLocale.
	    requestParameters.setLocale(request.getLocale());
	    IServiceProviderAsset asset = PropertyUtils.getPropertyPageObjectAsset(page, requestParameters);
	
	    // Generate the Properties Page XML
	    propPageXML = PropertyPageAdaptor.generatePropertiesPageDescriptor(asset, page.isNewObject(), VgnLocale.getLocale(request));
	
	    return propPageXML;
	}
}
