/*
 * Holds the URI of the XSLT used to view a content type. On init it reads the vign-viewer-xslt
 * attribute of the page's vgnASContentType object, so that object must already be on the page, as
 * GeneralSheet.doSwitchFrom leaves it.
 */
package com.garderen.as.ui.cm.ctm.struts.form;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.ui.cm.ctm.CtmMsg;
import com.garderen.as.ui.common.property.BasePropertySheet;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.PropertyUtils;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

public class TemplateSheet extends BasePropertySheet {
  private String xsltUri = null;

  public TemplateSheet() {
  }

  public void doInit(ActionMapping mapping, PropertyPage page,
                     HttpServletRequest request, ActionErrors errors) throws
      ApplicationException,
      AuthorizationException, ValidationException {
    super.doInit(mapping, page, request, errors);
    // The attribute is read only while the URI is still null, so a value set earlier or by
    // setXsltUri is kept. If the attribute itself is null, the lookup runs again on the next init.
    if (getXsltUri() == null) {
      ContentType ct = (ContentType) PropertyUtils.getAttribute(page,
          "vgnASContentType");
      // A page without a vgnASContentType fails init with an OBJECT_NOT_FOUND_ERROR application
      // exception carrying message "65".
      if (ct == null) {
        throw ApplicationException.getOne(ASErrorCode.OBJECT_NOT_FOUND_ERROR,
                                          this, CtmMsg.getMsgObject("65"));
      }
      setXsltUri( (String) ct.getAttributeValue("vign-viewer-xslt"));
    }
  }

  public String getXsltUri() {
    return xsltUri;
  }

  public void setXsltUri(String xsltUri) {
    this.xsltUri = xsltUri;
  }

  protected boolean needsKeepAlive() {
    return true;
  }
}
