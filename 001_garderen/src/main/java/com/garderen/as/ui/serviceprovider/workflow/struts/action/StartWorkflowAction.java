/*
 * Supplies the property page framework with the descriptor and page token for starting a workflow.
 * getConfigurationResource builds the descriptor XML from a new StartWorkflowAsset, the page's
 * new-object flag and the request locale, and returns it as a UTF-8 byte stream. findPageToken
 * picks the workflow definition id, stores it on the page under WF_START_DEFINITION and returns it
 * as the token.
 */
package com.garderen.as.ui.serviceprovider.workflow.struts.action;

import com.garderen.as.ui.common.property.PPFException;
import com.garderen.as.ui.common.property.PropertyMsg;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.PropertyPageAction;
import com.garderen.as.ui.console.PropertyPageAdaptor;
import com.garderen.as.ui.serviceprovider.workflow.StartWorkflowAsset;
import com.garderen.as.ui.spf.SPFErrorCode;
import com.garderen.as.ui.spf.URLAction;
import com.garderen.logging.Category;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnLocale;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;

import javax.servlet.http.HttpServletRequest;

public class StartWorkflowAction extends PropertyPageAction implements Serializable
{
  private static Category log = Category.getInstance(StartWorkflowAction.class);

  public InputStream getConfigurationResource(PropertyPage page, HttpServletRequest request)
    throws PPFException
  {
    StartWorkflowAsset asset = new StartWorkflowAsset();

    // A new asset is created on each call, so the descriptor is rebuilt for every request.
    String propPageXML = PropertyPageAdaptor.generatePropertiesPageDescriptor(asset, page.isNewObject(), VgnLocale.getLocale(request));

    ByteArrayInputStream bis = null;
    try {
      bis = new ByteArrayInputStream(propPageXML.getBytes("UTF-8"));
    }
    catch (UnsupportedEncodingException e)
    {
      MsgObject msg = PropertyMsg.getMsgObject("7");
      throw ((PPFException)PPFException.getOne(SPFErrorCode.FATAL_ERROR, this, msg, e));
    }
    return bis;
  }

  protected String findPageToken(PropertyPage page, HttpServletRequest request)
  {
    // "0" is the token when neither the request attribute nor the selected ids give a definition
    // id.
    String tok = "0";

    String definitionId = null;

    // An attribute set earlier in the same request, as WfProcessStartAction does, takes precedence
    // over the selected ids in the URL.
    definitionId = (String)request.getAttribute("WF_START_DEFINITION");
    if (null == definitionId)
    {
      String[] strSelectedIds = URLAction.getSelectedIdsFromRequest(request);
      if (strSelectedIds.length > 0) {
        // Only the first selected id is used; any further ones are ignored.
        definitionId = strSelectedIds[0];
      }
    }
    // The id is written to the page even when it is null.
    page.setAttribute("WF_START_DEFINITION", definitionId);
    if (null != definitionId) {
      tok = definitionId.toString();
    }

    return tok;
  }
}
