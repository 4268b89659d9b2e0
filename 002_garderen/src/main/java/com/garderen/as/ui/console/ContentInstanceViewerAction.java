package com.garderen.as.ui.console;

import com.garderen.as.ui.common.property.PPFException;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.events.ISubmitEventNotifier;
import com.garderen.as.ui.common.property.events.SubmitEventNotifier;
import com.garderen.as.ui.serviceprovider.managedobject.ContentRepositoryServiceProvider;
import com.garderen.as.ui.spf.IServiceProvider;
import com.garderen.as.ui.spf.IServiceProviderAsset;
import com.garderen.as.ui.spf.SPFErrorCode;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.as.ui.spf.ServiceProviderAuthn;
import com.garderen.as.ui.spf.ServiceProviderManager;
import com.garderen.as.ui.spf.URLAction;
import com.garderen.util.VgnLocale;

import javax.servlet.http.HttpServletRequest;

/**
 * Like CMAViewerAction, but it always fetches the asset from the content repository. It repeats
 * the base initialization inline instead of calling super, so neither parent initialize() runs.
 */
public class ContentInstanceViewerAction extends CMAViewerAction 
{
    /**
     * Must equal the key in CMAViewerAction, because the inherited getConfigurationResource()
     * reads the asset under that string.
     */
    private static final String CMAVIEWER_ASSET = "ui.console.cmaViewer.Asset";
    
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
    	try{
    		String contentRepositoryId = (new ContentRepositoryServiceProvider()).getId();
	    	String serviceProviderID = contentRepositoryId;
	    	// spfSPId only changes the provider id written to the request, never where the asset
	    	// is fetched.
	    	if (request.getParameter("spfSPId") != null)
	    	    serviceProviderID = request.getParameter("spfSPId");
    	
	    	String  id = URLAction.getSelectedIdFromRequest( request );
	        ServiceProviderAuthn spa = new ServiceProviderAuthn("");
	        ServiceProviderManager spm = ServiceProviderManager.create( spa, VgnLocale.getLocale(request) );
	        // the asset is always looked up in the content repository
	        IServiceProvider contentRepository = spm.getServiceProviderById(contentRepositoryId);
	        IServiceProviderAsset asset = contentRepository.getDescendantById(id, null);

	      //explicitly set the SP id in the request
	        request.setAttribute("spfSPId",serviceProviderID);
	      //explicitly set the asset id in the page
	        page.setAttribute("spfAId", id);
	        request.setAttribute(CMAVIEWER_ASSET,asset);
    	}catch(SPFException e){
            // On lookup failure nothing below runs, so the page attributes are left unset.
            throw (PPFException)PPFException.getOne(SPFErrorCode.FATAL_ERROR, this, ConsoleMsg.getMsgObject(ConsoleMsg.ERR_PROPERTY_PAGE_XML_FATAL_ERROR), e);
    	}
    	
	    // Copy of ConsolePropertyPageAction.initialize(); changes there must be repeated here.
	    String providerId = URLAction.getServiceProviderIdFromRequest(request);
	    String[] pathTokens = URLAction.getPathFromRequest(request);
	    String[] idList = URLAction.getSelectedIdsFromRequest(request);
	    
		StringBuffer path = new StringBuffer();
		for (int i=0; i < pathTokens.length; i++) {
			path.append("/");
			path.append(pathTokens[i]);
		}
		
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
		if( null != propertiesClose && propertiesClose.length() > 0 ) {
			page.setPropertiesClose( Boolean.valueOf( propertiesClose ).booleanValue() );
		}
	
		ISubmitEventNotifier submitEventNotifier = page.getSubmitEventNotifier();
		if( submitEventNotifier == null ) {
			page.setSubmitEventNotifier(new SubmitEventNotifier(request));
		}
    	
    }
}
