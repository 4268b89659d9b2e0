/*
 * Works out where to redirect the browser after a properties action, with subclasses supplying
 * only getItemId. With nothing selected, doPerform rebuilds the referring page's path and query on
 * this server's scheme, host and port. With a selection, it builds a cmaViewer URL for the first
 * selected item. The resulting redirect is parked in a request attribute, which getActionForward
 * reads and removes, so doPerform must run first.
 */
package com.garderen.as.ui.serviceprovider.job.struts.action;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.serviceprovider.common.struts.action.SPFAction;
import com.garderen.as.ui.spf.ButtonURLAction;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

abstract public class PublishReportPropertiesAction extends SPFAction
{
	/**
	 * Attribute key that carries the redirect from doPerform to getActionForward. Both methods use
	 * the same string literally.
	 */
	private static final String AUTO_PUBLISH_PROPERTIES_FORWARD = "AutoPublishPropertiesActionForward";

	  public void doPerform(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response, ActionErrors errors) throws com.garderen.as.client.exception.ApplicationException, ValidationException, AuthorizationException, IOException, ServletException
	  {
	    String[] selectedIDs = com.garderen.as.ui.spf.ButtonURLAction.getSelectedIdsFromRequest(request);
	    String strURL = null;
	    // A null or empty selection sends the user back to the referring page.
	    if ((selectedIDs == null) || (selectedIDs.length == 0))
	    {
	      strURL = toServerUrl(request, request.getHeader("referer"));
	    }
	    else
	    {
	      String host = request.getServerName();
	      int port = request.getServerPort();
	      String protocol = request.getScheme();
	      StringBuffer url = new StringBuffer(protocol);
	      url.append("://");
	      url.append(host);
	      url.append(":");
	      url.append(port);
	      url.append("/AppConsole/secure/cmaViewer.do");
	      url.append("?");
	      url.append("spfAId");
	      url.append("=");
	      
	      url.append(getItemId(selectedIDs[0]));
	      strURL = url.toString();
	    }
	    // The second argument makes this a client redirect. strURL is null when the referer was
	    // absent or could not be parsed.
	    ActionForward actionForward = new ActionForward(strURL, true);

	    request.setAttribute("AutoPublishPropertiesActionForward", actionForward);
	  }

	  public ActionForward getActionForward(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	  {
	    ActionForward forward = (ActionForward)request.getAttribute("AutoPublishPropertiesActionForward");

	    // The attribute is removed after reading, so each stored forward is handed out only once.
	    request.removeAttribute("AutoPublishPropertiesActionForward");
	    return forward;
	  }

	  private static String toServerUrl(HttpServletRequest request, String referer)
	  {
	    if (referer == null) {
	      return null;
	    }
	    try {
	      URI uri = new URI(referer);
	      String path = uri.getRawPath();
	      // A missing or relative path, e.g. from the referer "mailto:x", becomes "/".
	      if ((path == null) || !path.startsWith("/")) {
	        path = "/";
	      }
	      StringBuffer url = new StringBuffer(request.getScheme());
	      url.append("://");
	      url.append(request.getServerName());
	      url.append(":");
	      url.append(request.getServerPort());
	      url.append(path);
	      if (uri.getRawQuery() != null) {
	        url.append("?");
	        url.append(uri.getRawQuery());
	      }
	      return url.toString();
	    } catch (URISyntaxException e) {
	      return null;
	    }
	  }

	  /**
	   * Maps a selected id to the value sent as the spfAId parameter of the viewer URL.
	   */
	  abstract protected String getItemId(String id)
	    throws AuthorizationException, com.garderen.as.client.exception.ApplicationException, ValidationException;
}
