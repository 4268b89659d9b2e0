/*
 * Checks an spfAId, chooses a publish, unpublish or failure forward, and then builds a redirect
 * URL that lists content type ids. doPerform looks up the managed object only for a 40-character
 * spfAId and records it as siteId only when that object is a Site. Both request attributes pass
 * state to getActionForward, which must run after doPerform and removes them. When a siteId is
 * present, the query carries vgnPubType, one spfSOs per valid content type id from spfOT or spfRP,
 * vgnContentType=contentType, spfRP and spfLP. A non-empty spfMask is always appended, and a
 * missing forward redirects to an error page.
 */
package com.garderen.as.ui.serviceprovider.job.struts.action;

import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.ui.serviceprovider.common.struts.action.SPFAction;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.StringTokenizer;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class JobContentTypeDispatcherAction extends SPFAction {

     /**
      * Key of the request attribute that carries the chosen forward between the two methods.
      */
     private static final String SHOW_CONTENT_TYPE_FORWARD = "PublichContentTypeForward";

     @Override
     public void doPerform(ActionMapping mapping, ActionForm form,
               HttpServletRequest request, HttpServletResponse response,
               ActionErrors errors) throws ApplicationException,
               ValidationException, AuthorizationException, IOException,
               ServletException {
          String spfAId = request.getParameter("spfAId");
          String publishAction = request.getParameter("publishAction");
          // Only an spfAId of exactly 40 characters is looked up. A null id or any other length
          // selects failure.
          if (spfAId != null && spfAId.length() == 40) {
               /*
                * If we are not dealing with an Object Type we must have a site
                * ID
                */
               ManagedObject mo = ManagedObject
                         .findByContentManagementId(new ManagedObjectVCMRef(
                                   spfAId), new RequestParameters(true));
               // A non-Site object still gets a publish or unpublish forward but no siteId, so
               // getActionForward writes no publish query for it.
               if (mo instanceof Site) {
                    request.setAttribute("siteId", spfAId);
               }
               // Any publishAction other than "unpublish", including none, chooses publish.
               if (publishAction != null
                         && "unpublish"
                                   .equals(publishAction)) {
                    request.setAttribute(SHOW_CONTENT_TYPE_FORWARD, mapping
                              .findForward("unpublish"));

               } else {
                    request.setAttribute(SHOW_CONTENT_TYPE_FORWARD, mapping
                              .findForward("publish"));
               }
          } else {
               request.setAttribute(SHOW_CONTENT_TYPE_FORWARD, mapping
                         .findForward("failure"));
          }
     }

     @Override
     public ActionForward getActionForward(ActionMapping mapping,
               ActionForm form, HttpServletRequest request,
               HttpServletResponse response) {
          ActionForward forward = (ActionForward) request
                    .getAttribute(SHOW_CONTENT_TYPE_FORWARD);
          String siteId = (String) request.getAttribute("siteId");
          // Both attributes are removed right after reading and before any branch, so neither
          // outlives this call.
          request.removeAttribute(SHOW_CONTENT_TYPE_FORWARD);
          request.removeAttribute("siteId");
          // With no stored forward, or one without a name, the request is redirected to the fixed
          // error page instead.
          if (forward != null && forward.getName() != null) {
               String path = forward.getPath();
               // The query part of the configured path is dropped, and only the text before the
               // first '?' is kept.
               StringTokenizer st = new StringTokenizer(path, "?", false);
               path = st.nextToken();
               StringBuffer pathBuffer = new StringBuffer(path);
               // spfOT values are the content type ids sent by the association dispatcher's
               // redirect. Without any, the single spfRP parameter is used instead, which may
               // itself be null.
               String[] contentTypeIdArray = request.getParameterValues("spfOT");
               if (contentTypeIdArray == null || contentTypeIdArray.length == 0) {
                    contentTypeIdArray = new String[1];
                    contentTypeIdArray[0] = request.getParameter("spfRP");
               }
               // The publish query is written only when doPerform found a Site, so otherwise the
               // path still has no query at this point.
               if (siteId != null && siteId.length() == 40) {
                    pathBuffer.append("?")
                              .append("vgnPubType")
                              .append("=");
                    if (forward.getName().equals("publish")) {
                         pathBuffer.append("publish");
                    } else if (forward.getName().equals(
                              "unpublish")) {
                         pathBuffer.append("unpublish");
                    }
                    for (int i = 0; i < contentTypeIdArray.length; i++) {
                         // Ids that are null or not 40 characters are skipped without error, so
                         // spfSOs may be absent. For example, spfOT {"x", one 40-character id}
                         // yields a single spfSOs.
                         if (contentTypeIdArray[i] != null
                                   && contentTypeIdArray[i].length() == 40) {
                              pathBuffer.append("&spfSOs=").append(
                                        encode(contentTypeIdArray[i]));
                         }
                    }
                    pathBuffer.append("&").append(
                              "vgnContentType").append("=")
                              .append("contentType");
                    // spfLP carries only the encoded site id, unlike the site and channel pair in
                    // JobContentDispatcherAction.
                    pathBuffer.append("&spfRP=/placeholder&spfLP=/").append(encode(siteId));
               }
               String spfMask = request.getParameter("spfMask");
               if(spfMask != null && spfMask.length() > 0){
                    // Uses '?' when no query has been started, as in the non-Site case, and '&'
                    // otherwise.
                    pathBuffer.append(pathBuffer.indexOf("?") < 0 ? "?" : "&")
                              .append("spfMask=").append(encode(spfMask));
               }
               // Always a redirect, whatever redirect flag the configured forward has.
               ActionForward pathForward = new ActionForward(pathBuffer.toString(), true);
               pathForward.setName(forward.getName());
               return pathForward;
          } else {
               ActionForward af = new ActionForward();
               af.setPath("/secure/errorPage.jsp");
               af.setRedirect(true);
               return af;
          }
     }

     /**
      * Same UTF-8 encoding helper as in the sibling actions, with null turned into the text
      * "null".
      */
     private static String encode(String value) {
          try {
               return URLEncoder.encode(String.valueOf(value), "UTF-8");
          } catch (UnsupportedEncodingException e) {
               throw new IllegalStateException(e);
          }
     }

}
