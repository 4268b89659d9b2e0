package com.garderen.as.ui.console;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.cm.coe.struts.action.CoeActionMsg;
import com.garderen.as.ui.cm.coe.struts.action.NewInstanceSelectionAction;
import com.garderen.as.ui.common.action.VgnActionForward;
import com.garderen.as.ui.spf.URLAction;

import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Action to forward the request with passed in content type.
 * 
 */
public class ContentItemCreatorAction extends NewInstanceSelectionAction
{

  private static final String FORWARDING_ACTION  = "/secure/contentItemCreatorProjectBrowser.do";
  private static final String FORWARDING_CONTEXT = "/AppConsole";
  
  /**
   * Redirects to the project browser, passing the selected content type as spfSOs and, when
   * present, the taskId.
   */
  public ActionForward performAfterHierarchyBrowser(ActionMapping mapping,
      ActionForm form, HttpServletRequest request,
      HttpServletResponse response, String hbId, ActionErrors errors)
      throws ApplicationException, AuthorizationException, ValidationException
  {    
    // get the selected content type
    String strSelectionId = URLAction.getSelectedIdFromRequest(request);

	// verify the selected content type
	verifyContentType(strSelectionId);
	
    // For example, selection "abc" gives "/secure/contentItemCreatorProjectBrowser.do?spfSOs=abc".
    // With taskId "t1", "&taskId=t1" is appended.
    String path = new StringBuffer().append(getForwardingAction()).append(
     "?").append("spfSOs").append("=").append(strSelectionId).toString();
    
    // The taskId is read from a request attribute, not from a parameter.
    String taskId = (String) request.getAttribute("taskId");
    if (taskId != null)
    {
      path = new StringBuffer().append(path).append(
       "&taskId=").append(taskId).toString();
    }

    VgnActionForward af = new VgnActionForward();
    af.setContext(getForwardingContext());
    af.setPath(path);
    // Because this is a redirect, the browser issues a new request under the forwarding context.
    // Only the query string carries the selection forward.
    af.setRedirect(true);

    return af;
  }

  
  protected String getTitle(HttpServletRequest request, Locale locale)
  {
    return CoeActionMsg.getMsgObject("4")
        .localize(locale);
  }
  
  /**
   * Returns the forwarding action for this action. This is the action that will
   * handle the request being forwarded.
   * 
   * @return The action to perform.
   */
  protected String getForwardingAction()
  {
    // Subclasses may override this and getForwardingContext to send the redirect elsewhere.
    return FORWARDING_ACTION;
  }
  
  /**
   * Returns the context from which to call the forwarding action.
   * 
   * @return The context to call.
   */
  protected String getForwardingContext()
  {
    return FORWARDING_CONTEXT;
  }
  

}
