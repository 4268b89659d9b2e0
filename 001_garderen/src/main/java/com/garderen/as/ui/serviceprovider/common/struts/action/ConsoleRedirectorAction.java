package com.garderen.as.ui.serviceprovider.common.struts.action;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.console.ListViewBean;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFErrorCode;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.as.ui.spf.ServiceProviderAuthn;
import com.garderen.as.ui.spf.ServiceProviderManager;
import com.garderen.util.VgnLocale;

import java.io.IOException;
import java.io.Serializable;
import java.net.URLEncoder;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ForwardingActionForward;

/**
 * This action will be executed whenever there is an attempt to view a service provider console page
 * through its logical label path. It will accept the logical label path and do a lookup of the corresponding
 * unique path and logical path. It will then forward the user to the corresponding logical path.
 */
public class ConsoleRedirectorAction extends SPFAction
                                     implements Serializable {

/**
 * Request parameter that carries the logical label path to resolve.
 */
private final static String LOGICAL_PATH = "path";
//This is the name for the special forward-path action
private final static String CONSOLE_REDIRECTOR_FORWARD = "ConsoleRedirectorActionForward";

public void doPerform(ActionMapping mapping, ActionForm form,
                      HttpServletRequest request, HttpServletResponse response, ActionErrors errors)
                    throws ApplicationException, ValidationException, AuthorizationException,
                           IOException, ServletException {

    // The Object stored under ConsoleRedirectorActionForward will be used to do the forward.
    //
    RequestParameters requestParameters = new RequestParameters();
    requestParameters.setLocale(request.getLocale());

    ListViewBean listViewBean = null;

    String path = request.getParameter(LOGICAL_PATH);

    // Attributes set by ListViewBean (spToken, logical path and logical label path)
    String spToken = "";
    String logicalPath = "";
    String logicalLabelPath = "";

    try {
        ServiceProviderAuthn spa = new ServiceProviderAuthn("");
        ServiceProviderManager spm = ServiceProviderManager.create(spa, VgnLocale.getLocale(request));
        // path is passed as given, including null when the parameter is absent.
        listViewBean = spm.getIdPathFromLabelPath(path, requestParameters);

        // With no match the provider id is empty and both paths fall back to "/", so a forward to
        // the console page is still built.
        spToken = listViewBean == null ? "" : listViewBean.getServiceProviderId();
        logicalPath = listViewBean == null ? "/"  : listViewBean.getLogicalPath();
        logicalLabelPath = listViewBean == null ? "/"  : listViewBean.getLogicalLabelPath();

    } catch (SPFException spfe) {

        // Authorization and validation codes keep their own exception types; every other code
        // becomes an ApplicationException.
        SPFErrorCode code = (SPFErrorCode) spfe.getErrorCode();
        if (code == SPFErrorCode.AUTHORIZATION_ERROR) {
            throw new AuthorizationException(SPFErrorCode.AUTHORIZATION_ERROR, this, spfe);
        } else if (code == SPFErrorCode.VALIDATION_ERROR) {
            throw ValidationException.getOne(this, spfe);
        } else {
            throw ApplicationException.getOne(this, spfe);
        }
    }

    // Build the forwarding URL and use it to set the request attribute which can be
    // used by getActionForward()
    //
    StringBuffer sb = new StringBuffer("/secure/console.jsp?spfSPId=");
    // Example: provider "sp1", logical path "/a" and label path "/A" give
    // /secure/console.jsp?spfSPId=sp1&spfLP=%2Fa&spfLPL=%2FA.
    sb.append(URLEncoder.encode(spToken, "UTF-8"))
      .append("&")
      .append("spfLP")
      .append("=")
      .append(URLEncoder.encode(logicalPath, "UTF-8"))
      .append("&")
      .append("spfLPL")
      .append("=")
      .append(URLEncoder.encode(logicalLabelPath, "UTF-8"));

    String forwardingURL = sb.toString();

    // getActionForward reads this after doPerform returns; it is not set when the lookup above
    // threw.
    request.setAttribute(CONSOLE_REDIRECTOR_FORWARD, new ForwardingActionForward(forwardingURL));
}

/**
 * The RequestProcessor will take this ActionFoward and forward to the URL
 * contained within the ActionForward.
 */
public ActionForward getActionForward(ActionMapping mapping, ActionForm form,
                                      HttpServletRequest request, HttpServletResponse response) {

    // Null when doPerform did not store a forward; removing it means the forward is used only once
    // per request.
    ActionForward forward = (ActionForward) request.getAttribute(CONSOLE_REDIRECTOR_FORWARD);

    // remove it from the request
    request.removeAttribute(CONSOLE_REDIRECTOR_FORWARD);

    return forward;
}

}
