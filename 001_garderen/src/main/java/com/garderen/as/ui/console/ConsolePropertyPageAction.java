package com.garderen.as.ui.console;

import com.garderen.as.ui.common.property.PPFException;
import com.garderen.as.ui.common.property.PropertyMsg;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.PropertyPageAction;
import com.garderen.as.ui.common.property.PropertyUtils;
import com.garderen.as.ui.common.property.Token;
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
 * Property page action of AppConsole.
 * 
 */
public class ConsolePropertyPageAction extends PropertyPageAction
{
 
  // attribute indicating a full property descriptor XML is available on the request;
  // when set it is used instead of the one generated for the requested object.
  public static final String  PAGE_DESCRIPTOR         = "consolePropertyPageDescriptorXML";
  public static final String  PAGE_DESCRIPTOR_IS_NEW  = "consolePropertyPageDescriptorIsNew";
  public static final String  PARENT_PROJECT_PATH     = "consolePageParentProject";
  


  /**
   * Builds "provider:path:id". For example, provider "cr", path {"a","b"} and id "42" give
   * "cr:/a/b:42", and an empty path gives "cr::42".
   */
  public String findPageToken(PropertyPage page, HttpServletRequest request)
  {
    // Construct the token, which will aggregate data describing the request
    String providerId = URLAction.getServiceProviderIdFromRequest(request);

    // Path string is concatenation of the path tokens
    String path[] = URLAction.getPathFromRequest(request);
    StringBuffer pathBuffer = new StringBuffer();
    for (int i = 0; i < path.length; i++)
    {
      pathBuffer.append("/");
      pathBuffer.append(path[i]);
    }
    String theId = URLAction.getSelectedIdFromRequest(request);
    StringBuffer objectToken = new StringBuffer();
    objectToken.append(providerId);
    objectToken.append(":");
    objectToken.append(pathBuffer);
    objectToken.append(":");
    objectToken.append(theId);

    // Any value of this attribute marks the page as new. An extra Token.get() segment is appended,
    // so the token differs from the one for the existing object with the same provider, path and
    // id.
    if (request.getAttribute(PAGE_DESCRIPTOR_IS_NEW) != null)
    {      
      objectToken.append(":");
      objectToken.append(Token.get());
      page.setIsNewObject(true);
      page.setCleanupSession(true);
    }    
    
    // check if there is a parent propject request attribute set, if set will set into the property page.
    String parentProjectPath = (String)request.getAttribute(ConsolePropertyPageAction.PARENT_PROJECT_PATH); 
    if (parentProjectPath !=null)
      page.setAttribute("consoleParentProjectPath",parentProjectPath);

    // The same token is kept on the page and is also returned.
    page.setAttribute("consolePropertyObjectToken", objectToken.toString());
    return objectToken.toString();
  }

  /**
   * Copies the provider, path and selected IDs from the request into page attributes.
   */
  public void initialize(PropertyPage page, HttpServletRequest request) throws PPFException
  {
    String providerId = URLAction.getServiceProviderIdFromRequest(request);
    String path[] = URLAction.getPathFromRequest(request);
    String idList[] = URLAction.getSelectedIdsFromRequest(request);
    
    // Path string is concatenation of the path tokens
    StringBuffer pathBuffer = new StringBuffer();
    for (int i = 0; i < path.length; i++)
    {
      pathBuffer.append("/");
      pathBuffer.append(path[i]);
    }
    // New objects get no consolePropertyObjectId, only the provider, path and ID list.
    if (!page.isNewObject())
    {
      String theId = URLAction.getSelectedIdFromRequest(request);
      page.setAttribute("consolePropertyObjectId", theId);
    }
    page.setAttribute("consolePropertyObjectProviderId", providerId);
    page.setAttribute("consolePropertyObjectPath", pathBuffer.toString());
    page.setAttribute("consolePropertyObjectPathTokens", path);
    page.setAttribute("consolePropertyObjectIds", idList);
    
    page.setRefreshCallingWindow(true);
    
    String propertiesClose = (String)request.getAttribute("propertiesClose");
    // Only a non-empty value changes the close flag. Boolean.valueOf yields true only for "true"
    // in any case, and any other text sets it to false.
    if (propertiesClose != null && propertiesClose.length() > 0)
    {
    	page.setPropertiesClose(Boolean.valueOf(propertiesClose).booleanValue());
    }
  }

  /**
   * A descriptor already on the request under PAGE_DESCRIPTOR takes precedence over one generated
   * for the page's asset. This version always returns a stream.
   */
  public InputStream getConfigurationResource(PropertyPage page, HttpServletRequest request) throws PPFException
  {
    String propPageXML = null;
    
    // check if there is a full property descriptor on the request
    propPageXML = (String)request.getAttribute(PAGE_DESCRIPTOR);
    if (propPageXML == null)
    {
      propPageXML = getPropertyPageXML(page, request);
    }
    
    // get page descriptor XML input stream
    ByteArrayInputStream bis = null;
    try
    {
    	// The Java platform always supports UTF-8, so the catch branch is not reached in practice.
    	bis = new ByteArrayInputStream(propPageXML.getBytes("UTF-8"));
    }
    catch (UnsupportedEncodingException e)
    {
      MsgObject msg = PropertyMsg.getMsgObject("7");
      throw (PPFException) PPFException.getOne(SPFErrorCode.FATAL_ERROR, this, msg, e);
    }
    
    return bis;
  }
  
  /**
   * Gets the propertiesy page descriptor for this request.
   * @param page
   * @param request
   * @return The property page descriptor xml for the requested asset.
   * @throws PPFException
   */
  private String getPropertyPageXML(PropertyPage page, HttpServletRequest request)
      throws PPFException
  {
    // The asset lookup uses the servlet request's locale, while descriptor generation uses
    // VgnLocale.getLocale. These are two separate locale sources.
    RequestParameters requestParameters = new RequestParameters();
    requestParameters.setLocale(request.getLocale());
    IServiceProviderAsset asset = null;

    // acquire the asset of the property page object
    asset = PropertyUtils.getPropertyPageObjectAsset(page, requestParameters);    

    // generate the xml page decscrtiptor
    String propPageXML = PropertyPageAdaptor.generatePropertiesPageDescriptor(asset, page.isNewObject(), VgnLocale.getLocale(request));
    return propPageXML;
  }
}
