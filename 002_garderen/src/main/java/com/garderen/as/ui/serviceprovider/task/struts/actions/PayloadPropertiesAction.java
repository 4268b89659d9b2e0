/*
 * Sends the browser to the content viewer for the selected content item, or back to the referring
 * page when nothing is selected. doPerform builds an absolute viewer URL on this server, carrying
 * the item id, the task id and propertiesClose=true, and stores it as a redirect ActionForward in
 * a request attribute. getActionForward then reads and removes that attribute, so doPerform must
 * run first in the same request. When no item is selected and the referer is not on this host,
 * doPerform sends a 400 error and stores nothing, so getActionForward finds no forward.
 */
package com.garderen.as.ui.serviceprovider.task.struts.actions;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.serviceprovider.common.struts.action.SPFAction;
import com.garderen.as.ui.spf.URLAction;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLEncoder;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class PayloadPropertiesAction extends SPFAction
{
   /**
    * Request attribute key that hands the forward from doPerform to getActionForward within a
    * single request.
    */
   private static final String PAYLOAD_PROPERTIES_FORWARD = "PayloadPropertiesActionForward";
   private static final String TASK_ID_PARAM = "taskId";

   public PayloadPropertiesAction()
   {
      super();
   }

   public void doPerform(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response, ActionErrors errors) throws ApplicationException, ValidationException, AuthorizationException, IOException, ServletException 
   {
      // Null when no ids were selected; otherwise only the first selected id is used and any
      // others are ignored.
      String contentItemId = getContentItemId(request);
      String strActivityId = getTaskId(request);
      String strURL = null;
      if(null != contentItemId)
      {
         // Build the absolute URL.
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
         url.append(encodeParam(contentItemId));
         url.append("&");
         url.append(TASK_ID_PARAM);
         url.append("=");
         // A missing activityId goes through String.valueOf in encodeParam, so it is sent as the
         // text null.
         url.append(encodeParam(strActivityId));
         url.append("&");
         url.append("propertiesClose");
         url.append("=");
         // Boolean.TRUE.toString() gives the fixed value true.
         url.append(Boolean.TRUE.toString());
         
         strURL = url.toString();
      }
      else
      {
         // If we don't have a valid content item, then redirect to
         // the action that launched this action.
         strURL = getLocalReferer(request);
      }
      // The flag makes this a redirect, so the browser receives the URL. If nothing is selected
      // and getLocalReferer rejects the referer, an error response is sent and no forward is stored.
      if (strURL == null)
      {
         response.sendError(HttpServletResponse.SC_BAD_REQUEST);
         return;
      }
      ActionForward actionForward = new ActionForward(strURL, true);
      request.setAttribute(PAYLOAD_PROPERTIES_FORWARD, actionForward);
   }

   private static String encodeParam(String value) throws IOException
   {
      // Encodes as an HTML form value in UTF-8; for example "a b&c" becomes "a+b%26c", so the
      // value cannot break the query string.
      return URLEncoder.encode(String.valueOf(value), "UTF-8");
   }

   /**
    * Returns the Referer header only when it is a relative reference or an http/https URL whose
    * host matches the server name of this request. In every other case it returns null.
    */
   private static String getLocalReferer(HttpServletRequest request)
   {
      String referer = request.getHeader("referer");
      if (referer == null)
         return null;
      try
      {
         URI uri = new URI(referer);
         String host = uri.getHost();
         if (host == null)
            return (uri.getScheme() == null && uri.getRawAuthority() == null) ? referer : null;
         String scheme = uri.getScheme();
         if (("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))
            && host.equalsIgnoreCase(request.getServerName()))
            return referer;
      }
      catch (URISyntaxException e)
      {
      }
      // Also reached for other schemes, foreign hosts and a referer that cannot be parsed as a
      // URI.
      return null;
   }

   protected String getTaskId(HttpServletRequest request)
   {
      String strActivityId = request.getParameter("activityId");
      return strActivityId;
   }
   
   protected String getContentItemId(HttpServletRequest request)
   {
      String[] strSelectedIds = URLAction.getSelectedIdsFromRequest(request);
      if (strSelectedIds == null || strSelectedIds.length == 0)
         return null;
      return strSelectedIds[0];
   }

   public ActionForward getActionForward(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
   {
      ActionForward forward = (ActionForward)request.getAttribute(PAYLOAD_PROPERTIES_FORWARD);
      // Removing the attribute means a later read in the same request finds no forward.
      request.removeAttribute(PAYLOAD_PROPERTIES_FORWARD);
      return forward;
   }
}
