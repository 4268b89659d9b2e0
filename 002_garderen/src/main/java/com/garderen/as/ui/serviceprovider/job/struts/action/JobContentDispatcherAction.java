/*
 * Picks a publish, unpublish or failure forward in doPerform and stores it in a request attribute.
 * getActionForward reads that forward back and, for publish or unpublish, rebuilds its path with a
 * new query string. The two methods share state only through that attribute, so doPerform must run
 * first in the same request. The new query carries the selected ids as repeated spfSOs parameters,
 * fixed vgnContentType and vgnPubType values, an spfLP made from the site and channel ids, and
 * spfMask, each passed through encode.
 */
package com.garderen.as.ui.serviceprovider.job.struts.action;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.serviceprovider.common.struts.action.SPFAction;
import com.garderen.as.ui.spf.URLAction;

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

public class JobContentDispatcherAction extends SPFAction {

     /**
      * Request attribute key that carries the chosen forward from doPerform to getActionForward,
      * which removes it after reading.
      */
     private static final String JOB_CONTENT_FORWARD = "jobContentForward";

     @Override
     public void doPerform(ActionMapping mapping, ActionForm form,
               HttpServletRequest request, HttpServletResponse response,
               ActionErrors errors) throws ApplicationException,
               ValidationException, AuthorizationException, IOException,
               ServletException {
          // A null selected id leads to failure. Otherwise publishAction decides, and any value
          // other than exactly "unpublish", including a missing one, gives publish.
          String spfAId = URLAction.getSelectedIdFromRequest(request);
          String publishAction = request.getParameter("publishAction");
          if (spfAId != null) {
               if (publishAction != null
                         && publishAction.equals("unpublish")) {
                    request.setAttribute(JOB_CONTENT_FORWARD, mapping
                              .findForward("unpublish"));
               } else {
                    request.setAttribute(JOB_CONTENT_FORWARD, mapping
                              .findForward("publish"));
               }
          } else {
               request.setAttribute(JOB_CONTENT_FORWARD, mapping
                         .findForward("failure"));
          }
     }

     @Override
     public ActionForward getActionForward(ActionMapping mapping,
               ActionForm form, HttpServletRequest request,
               HttpServletResponse response) {
          // Expects the forward stored by doPerform. A forward named failure skips the rewrite and
          // is returned unchanged.
          ActionForward forward = (ActionForward) request
                    .getAttribute(JOB_CONTENT_FORWARD);
          if (forward.getName() != null
                    && (forward.getName().equals("publish") || forward
                              .getName().equals("unpublish"))) {

               // If the first selected id differs from the spfAId parameter, the list is replaced
               // by spfAId alone, and an absent or empty list also becomes that one id. For
               // example, selected {"b","c"} with spfAId "a" becomes {"a"}, while {"a","c"} is
               // kept as it is.
               String spfAId = request.getParameter("spfAId");
               String[] spfSOs = URLAction.getSelectedIdsFromRequest(request);
               if (spfSOs != null && spfSOs.length > 0
                         && !spfSOs[0].equals(spfAId)) {
                    spfSOs = new String[1];
                    spfSOs[0] = spfAId;
               }
               if (spfSOs == null || spfSOs.length == 0) {
                    spfSOs = new String[1];
                    spfSOs[0] = spfAId;
               }
               String siteId = request.getParameter("spfSiteId");
               String channelId = request.getParameter("spfChannelId");

               String path = forward.getPath();
               // Only the part before the first '?' of the configured path is kept, so any query
               // in the mapping is replaced by the one built below.
               StringTokenizer st = new StringTokenizer(path, "?", false);
               path = st.nextToken();
               StringBuffer pathBuffer = new StringBuffer(path);
               // The first id opens the query with '?' and the rest follow with '&', so the target
               // receives spfSOs as a multi-valued parameter.
               pathBuffer.append("?spfSOs=").append(encode(spfSOs[0]));
               for (int i = 1; i < spfSOs.length; i++) {
                    pathBuffer.append("&spfSOs=").append(encode(spfSOs[i]));
               }
               pathBuffer.append("&").append("vgnContentType")
                         .append("=").append(
                                   "content");
               // At this point the forward name can only be publish or unpublish, and vgnPubType
               // copies it.
               if (forward.getName().equals("publish")) {
                    pathBuffer.append("&").append(
                              "vgnPubType").append("=")
                              .append("publish");
               } else {
                    pathBuffer.append("&").append(
                              "vgnPubType").append("=")
                              .append("unpublish");
               }
               pathBuffer.append("&spfRP=/placeholder");
               // spfLP is "/site/channel", with each part encoded on its own so the separating
               // slashes stay literal.
               pathBuffer.append("&spfLP=/").append(encode(siteId)).append("/")
                         .append(encode(channelId));
               String spfMask = request.getParameter("spfMask");
               if (spfMask != null && spfMask.length() > 0) {

               }
               // spfMask is appended whether or not it was sent. A missing value reaches the URL
               // as the text null through encode.
               pathBuffer.append("&spfMask=").append(encode(spfMask));
               // The new forward keeps the original redirect flag and name, so code that checks
               // getName still sees publish or unpublish.
               ActionForward pathForward = new ActionForward(pathBuffer.toString(), forward.getRedirect());
               pathForward.setName(forward.getName());
               forward = pathForward;

          }
          // The attribute is removed on every path, whichever forward was chosen.
          request.removeAttribute(JOB_CONTENT_FORWARD);
          return forward;
     }

     /**
      * Converts the value with String.valueOf before UTF-8 URL encoding, so null becomes the text
      * "null". UTF-8 is always available in Java, so the checked exception is only rethrown
      * unchecked.
      */
     private static String encode(String value) {
          try {
               return URLEncoder.encode(String.valueOf(value), "UTF-8");
          } catch (UnsupportedEncodingException e) {
               throw new IllegalStateException(e);
          }
     }
}
