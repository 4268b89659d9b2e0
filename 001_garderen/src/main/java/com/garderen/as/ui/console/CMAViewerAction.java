/*
 * Shows the content model of one selected asset on a console property page. initialize resolves
 * the service provider, which is the content repository one unless the spfSPId parameter names
 * another, and looks up the selected asset in it. It parks that asset on the request before
 * running the parent's initialization. getConfigurationResource then takes the asset off the
 * request and turns its generated page descriptor into a UTF-8 XML stream, so it expects
 * initialize to have run earlier in the same request.
 */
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
 * CMA Content Model Viewer
 * 
 */
public class CMAViewerAction extends ConsolePropertyPageAction
{

  public static final String CMAVIEWER_LOCATION = "/AppConsole/secure/cmaViewer.do";

  /**
   * Request attribute key that carries the looked-up asset from initialize to
   * getConfigurationResource within one request.
   */
  private static final String CMAVIEWER_ASSET = "ui.console.cmaViewer.Asset";
  
  public InputStream getConfigurationResource(PropertyPage page, HttpServletRequest request)
  throws PPFException
  {
    InputStream is = null;

    // get the ASset from the request attribute
    IServiceProviderAsset asset = (IServiceProviderAsset) request
      .getAttribute(CMAVIEWER_ASSET);
    // Without a stored asset no descriptor is built and the method returns null.
    if (asset != null)
    {
      // generate the xml page decscrtiptor
      String propPageXML = PropertyPageAdaptor.generatePropertiesPageDescriptor(asset, page.isNewObject(), VgnLocale.getLocale(request));

      // get page descriptor XML input stream
      ByteArrayInputStream bis = null;
      try
      {
        bis = new ByteArrayInputStream(propPageXML.getBytes("UTF-8"));
      }
      catch (UnsupportedEncodingException e)
      {
        MsgObject msg = PropertyMsg.getMsgObject("7");
        throw (PPFException) PPFException.getOne(
            SPFErrorCode.FATAL_ERROR, this, msg, e);
      }

      // get the stream
      is = bis;
      
      // remove the asset from the request attribute
      request.removeAttribute(CMAVIEWER_ASSET);
    }

    // The attribute is removed once it has been used, so a second call in the same request also
    // returns null.
    return is;
  }



  public void initialize(PropertyPage page, HttpServletRequest request)
  throws PPFException
  {
    try
    {      
      // acquire the service provider and the asset
      String serviceProviderID = new ContentRepositoryServiceProvider().getId();
      // A spfSPId parameter replaces the default provider id, and the id actually used is copied
      // back onto the request below.
      if (request.getParameter("spfSPId")!=null)
      {
        serviceProviderID = request.getParameter("spfSPId");
      }
      String id =
        URLAction.getSelectedIdFromRequest(request);
      ServiceProviderAuthn spa =
        new ServiceProviderAuthn("");
      ServiceProviderManager spm =
        ServiceProviderManager.create(spa, VgnLocale.getLocale(request));
      IServiceProvider serviceProvider =
        spm.getServiceProviderById(serviceProviderID);
      IServiceProviderAsset asset =
        serviceProvider.getDescendantById(id, null);
      
      request.setAttribute("spfSPId",serviceProviderID);
      page.setAttribute("spfAId", id);

      request.setAttribute(CMAVIEWER_ASSET, asset);
    }
    catch (SPFException e)
    {
      // A failed provider or asset lookup becomes a fatal PPFException, so super.initialize is
      // skipped and no asset is stored.
      throw (PPFException) PPFException.getOne(
          SPFErrorCode.FATAL_ERROR, this, ConsoleMsg.getMsgObject("54"), e);
    }
    
    // The parent then records the provider id, path tokens and selected ids on the page and marks
    // the calling window for refresh.
    super.initialize(page, request);
  }


}
