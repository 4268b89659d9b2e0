/*
 * Turns a label path from the "path" request parameter into a forward to the console page.
 * doPerform resolves the path through a ServiceProviderManager created with an empty
 * authentication string. It then builds a console.jsp URL from the resulting provider id, logical
 * path and logical label path, and stores a ForwardingActionForward in a request attribute.
 * getActionForward reads and removes that attribute, so the two must run in that order on the same
 * request. SPF errors are mapped to authorization, validation or application exceptions by error
 * code.
 */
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

public class ConsoleRedirectorAction extends SPFAction implements Serializable {

    /**
     * Request parameter holding the label path to resolve; it may be absent, in which case null is
     * passed on to the lookup.
     */
    private static final String LOGICAL_PATH = "path";

    /**
     * Request attribute key through which doPerform hands its forward to getActionForward.
     */
    private static final String CONSOLE_REDIRECTOR_FORWARD = "ConsoleRedirectorActionForward";


    public void doPerform(ActionMapping mapping,
                          ActionForm form,
                          HttpServletRequest request,
                          HttpServletResponse response,
                          ActionErrors errors) throws ApplicationException, ValidationException, AuthorizationException, IOException, ServletException {
        RequestParameters requestParameters = new RequestParameters();
        // The lookup parameters carry the locale the browser sent with the request.
        requestParameters.setLocale(request.getLocale());

        ListViewBean listViewBean = null;
        String path = request.getParameter(LOGICAL_PATH);

        // These defaults never reach the URL when the lookup fails, because every branch of the
        // catch rethrows.
        String spToken = "";
        String logicalPath = "";
        String logicalLabelPath = "";

        try {
            ServiceProviderAuthn spa = new ServiceProviderAuthn("");
            ServiceProviderManager spm = ServiceProviderManager.create(spa, VgnLocale.getLocale(request));
            listViewBean = spm.getIdPathFromLabelPath(path,requestParameters);
            // With no match the page opens at the root, and the URL becomes
            // /secure/console.jsp?spfSPId=&spfLP=%2F&spfLPL=%2F.
            spToken = listViewBean == null ? "" : listViewBean.getServiceProviderId();
            logicalPath = listViewBean == null ? "/" : listViewBean.getLogicalPath();
            logicalLabelPath = listViewBean == null ? "/" : listViewBean.getLogicalLabelPath();

        }
        catch (SPFException spfe) {

            // The error code is compared by identity against the SPFErrorCode constants; any code
            // other than authorization or validation becomes an ApplicationException.
            SPFErrorCode code = (SPFErrorCode) spfe.getErrorCode();
            if (code == SPFErrorCode.AUTHORIZATION_ERROR) {
                throw new AuthorizationException(SPFErrorCode.AUTHORIZATION_ERROR,this, spfe);
            }
            else if (code == SPFErrorCode.VALIDATION_ERROR) {
                throw ValidationException.getOne(this, spfe);
            }
            else {
                throw ApplicationException.getOne(this, spfe);
            }
        }

        // Each value is URL-encoded as UTF-8, so a logical path "/a b" becomes "%2Fa+b" and an
        // empty provider id stays empty.
        String forwardingURL = "/secure/console.jsp?" +
                                "spfSPId" +
                                '=' +
                                URLEncoder.encode(spToken, "UTF-8") +
                                '&' +
                                "spfLP" +
                                '=' +
                                URLEncoder.encode(logicalPath, "UTF-8") +
                                '&' +
                                "spfLPL" +
                                '=' +
                                URLEncoder.encode(logicalLabelPath, "UTF-8");
        request.setAttribute(CONSOLE_REDIRECTOR_FORWARD,new ForwardingActionForward(forwardingURL));
    }

    public ActionForward getActionForward(ActionMapping mapping,
                                          ActionForm form,
                                          HttpServletRequest request,
                                          HttpServletResponse response) {
        // Yields null if doPerform did not store a forward, for example when it threw. Removing
        // the attribute keeps a later action on the same request from picking up this forward.
        ActionForward forward = (ActionForward) request.getAttribute(CONSOLE_REDIRECTOR_FORWARD);
        request.removeAttribute(CONSOLE_REDIRECTOR_FORWARD);

        return forward;
    }
}
