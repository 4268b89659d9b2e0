/*
 * Turns the selected site content type association ids into content type ids and redirects to
 * /secure/jobContentTypeDispatcher.do with them. doPerform looks up the site by curSiteVCMId and
 * walks its associations. It collects the content type id of each association whose id is among
 * the selected ids, then stores the site id and that list as request attributes. getActionForward
 * reads those attributes back, so it depends on doPerform having run first in the same request. It
 * builds a redirect URL whose spfAId, spfOT, publishAction and spfMask parameters are the ones
 * JobContentTypeDispatcherAction reads.
 */
package com.garderen.as.ui.serviceprovider.job.struts.action;

import com.garderen.as.client.common.SiteContentTypeAssocData;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.client.javabean.SiteContentType;
import com.garderen.as.ui.serviceprovider.common.struts.action.SPFAction;
import com.garderen.as.ui.spf.URLAction;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class JobContentTypeAssociationDispatcherAction extends SPFAction {

     @Override
     public ActionForward getActionForward(ActionMapping mapping,
               ActionForm form, HttpServletRequest request,
               HttpServletResponse response) {
          // Both attributes come from doPerform. The list holds String content type ids in the
          // order of the site's associations.
          String siteId = (String) request
                    .getAttribute("siteId");
          List ctdList = (List) request
                    .getAttribute("ctdList");
          StringBuffer path = new StringBuffer("/secure/jobContentTypeDispatcher.do");
          path.append("?spfAId=").append(encode(siteId));
          Iterator iter = ctdList.iterator();
          while (iter.hasNext()) {
               String ctId = (String) iter.next();
               // One spfOT parameter is added per content type id, and an empty list adds none.
               path.append("&spfOT=").append(encode(ctId));
          }
          // publishAction and spfMask are passed on as received. Absent parameters arrive as the
          // text null because of encode.
          path.append("&publishAction=").append(
               encode(request.getParameter("publishAction")));
          path.append("&spfMask=").append(encode(request.getParameter("spfMask")));
          ActionForward af = new ActionForward();
          af.setPath(path.toString());
          // A redirect makes the browser send a new request, which does not keep these request
          // attributes, so everything the next action needs must be in the URL.
          af.setRedirect(true);
          return af;
     }

     /**
      * Same UTF-8 encoding as in the other dispatchers, with null turned into the text "null"
      * first.
      */
     private static String encode(String value) {
          try {
               return URLEncoder.encode(String.valueOf(value), "UTF-8");
          } catch (UnsupportedEncodingException e) {
               throw new IllegalStateException(e);
          }
     }

     @Override
     public void doPerform(ActionMapping mapping, ActionForm form,
               HttpServletRequest request, HttpServletResponse response,
               ActionErrors errors) throws ApplicationException,
               ValidationException, AuthorizationException, IOException,
               ServletException {
          // These selected ids are association ids, matched below against each association's own
          // id and not against content type ids.
          String[] selectedIds = URLAction.getSelectedIdsFromRequest(request);
          String siteId = request.getParameter("curSiteVCMId");
          Site site = (Site) Site.findByContentManagementId(new ManagedObjectVCMRef(siteId));
          SiteContentType siteContentType = SiteContentType.findBySite(new SiteRef(site));
          SiteContentTypeAssocData[] sctadArray = siteContentType.getData().getContentTypeAssocs();
          List ctdList = new ArrayList();
          // The outer loop runs over the site's associations, so the list follows association
          // order. The break stops at the first match, so repeated selected ids add each
          // association's content type only once.
          for (int i = 0; i < siteContentType.getData().getContentTypeAssocsCount(); i++) {
               SiteContentTypeAssocData sctad = sctadArray[i];
               for (int j = 0; j < selectedIds.length; j++) {
                  if (sctad.getId().getId().equals(selectedIds[j])) {
                     ctdList.add(sctad.getContentTypeId()
                               .asManagedObjectVCMRef().getId());
                      break;
                  }
               }
          }
          // The stored siteId is the raw curSiteVCMId parameter, not an id read from the loaded
          // Site.
          request.setAttribute("siteId", siteId);
          request.setAttribute("ctdList", ctdList);
     }
}
