package com.garderen.as.ui.console;

import com.garderen.as.ui.common.property.PPFException;
import com.garderen.as.ui.common.property.PropertyMsg;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.serviceprovider.managedobject.ContentRepositoryServiceProvider;
import com.garderen.as.ui.spf.IServiceProvider;
import com.garderen.as.ui.spf.IServiceProviderAsset;
import com.garderen.as.ui.spf.SPFErrorCode;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.as.ui.spf.ServiceProviderAuthn;
import com.garderen.as.ui.spf.ServiceProviderManager;
import com.garderen.as.ui.spf.URLAction;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnLocale;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

import javax.servlet.http.HttpServletRequest;

/**
 * Looks up the selected asset in initialize() and passes it to getConfigurationResource() through
 * a request attribute, so the descriptor is built from that asset instead of from the base class
 * lookup.
 */
public class CMAViewerAction extends ConsolePropertyPageAction 
{
    public static final String CMAVIEWER_LOCATION = "/AppConsole/secure/cmaViewer.do";
    /**
     * Request attribute key shared by initialize() and getConfigurationResource(); subclasses that
     * store the asset must use the same string.
     */
    private static final String CMAVIEWER_ASSET = "ui.console.cmaViewer.Asset";
    
    /**
     * Get the input stream for the property page configuration file. Typically, this
     * is a XML stream defining the property page.
     *
     * @param page The corresponding property page object.
     * @param request The user's incoming request object.
     * @return the descriptor stream, or null if no asset was stored in the request
     */
    public InputStream getConfigurationResource(PropertyPage page,
                                               HttpServletRequest request) throws PPFException {
        InputStream is = null;
        
        // Null when initialize() has not stored an asset for this request or it was already
        // consumed; null is then returned, with no fallback to the base descriptor.
        IServiceProviderAsset asset = (IServiceProviderAsset)request.getAttribute(CMAVIEWER_ASSET);
        if (asset != null){
        
            String propPageXML = PropertyPageAdaptor.generatePropertiesPageDescriptor(asset, page.isNewObject(), VgnLocale.getLocale(request));
    
            ByteArrayInputStream bis = null;
            try{
                // Every Java platform is required to support UTF-8, so the catch branch is not
                // expected to run.
                bis = new ByteArrayInputStream(propPageXML.getBytes("UTF-8")); 
            }catch(UnsupportedEncodingException e){
                MsgObject msg = PropertyMsg.getMsgObject( "7" );
                throw (PPFException)PPFException.getOne( SPFErrorCode.FATAL_ERROR, this, msg, e );
            }
            is = bis;
            
            //Remove it, as initialize() sets this request attribute each time it is invoked.
            request.removeAttribute(CMAVIEWER_ASSET);
        }
        
        return is;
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
    	try{
	    	// The content repository is the default provider; any non-null spfSPId parameter
	    	// replaces it, including an empty value.
	    	String serviceProviderID = (new ContentRepositoryServiceProvider()).getId();
	    	if (request.getParameter("spfSPId") != null)
	    	    serviceProviderID = request.getParameter("spfSPId");
	    	
	    	String  id = URLAction.getSelectedIdFromRequest( request );
	        ServiceProviderAuthn spa = new ServiceProviderAuthn("");
	        ServiceProviderManager spm = ServiceProviderManager.create( spa, VgnLocale.getLocale(request) );
	        IServiceProvider serviceProvider = spm.getServiceProviderById(serviceProviderID);
	        // Lookup failures that surface as SPFException are rethrown below as a fatal
	        // PPFException, and super.initialize() is then skipped.
	        IServiceProviderAsset asset = serviceProvider.getDescendantById( id, null  );
	        
	      //explicitly set the SP id in the request
	        request.setAttribute("spfSPId",serviceProviderID);
	      //explicitly set the asset id in the page
	        page.setAttribute("spfAId", id);
	        request.setAttribute(CMAVIEWER_ASSET,asset);
    	}catch(SPFException e){
            throw (PPFException)PPFException.getOne(SPFErrorCode.FATAL_ERROR, this, ConsoleMsg.getMsgObject(ConsoleMsg.ERR_PROPERTY_PAGE_XML_FATAL_ERROR), e);
    	}
    	
    	// Base initialization runs only after the asset and ids have been stored.
    	super.initialize(page,request);
    	
    }
}
