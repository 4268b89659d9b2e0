/*
 * Supplies the forward shared by the immediate report actions: a subclass's doPerform stores
 * localized confirmation text in a request attribute, and getActionForward copies it into the
 * immediate forward's path as the vgnJobReportConfirmationText parameter.
 */
package com.garderen.as.ui.serviceprovider.job.struts.action;

import com.garderen.as.ui.common.util.UrlUtils;
import com.garderen.as.ui.serviceprovider.common.struts.action.SPFImmediateAction;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This class extends SPFImmediateAction. 
 */
public abstract class AutoPublishReportImmediateAction extends SPFImmediateAction
{

  /**
   * Returns the immediate action forward with the confirmation text added to its query string.
   */
  public ActionForward getActionForward(ActionMapping mapping, ActionForm form, HttpServletRequest request,
      HttpServletResponse response)
  {
    ActionForward af = getImmediateActionForward(request);
    String confirmationText = (String) request.getAttribute("vgnJobReportConfirmationText");
    af.setPath(addConfirmationTextParameterToQueryString(af.getPath(), confirmationText));
    // Removing the attribute after copying leaves the text only in the forward's path.
    request.removeAttribute("vgnJobReportConfirmationText");
    return af;
  }
  
  /**
   * Writes the message under the same name the subclasses use for the request attribute.
   */
  private static String addConfirmationTextParameterToQueryString(final String path, final String confirmationText)
  {
    return UrlUtils.replaceParameterInQueryString(path, "vgnJobReportConfirmationText", confirmationText);
  }
}
