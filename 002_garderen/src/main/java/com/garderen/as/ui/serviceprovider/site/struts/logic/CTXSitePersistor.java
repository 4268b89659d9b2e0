/*
 * Writes the pending association edits held by a CTXSiteAssetTableUserObject back to the
 * SiteContentType on the property page when the sheet is committed. doCommit refreshes the user
 * object so its pending lists are pruned against the stored state. It then removes associations
 * queued for removal and adds one association per queued content type that can still be found.
 * Finally it commits and clears both pending lists.
 */
package com.garderen.as.ui.serviceprovider.site.struts.logic;

import com.garderen.as.client.common.SiteContentTypeAssocData;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.SiteContentType;
import com.garderen.as.ui.common.property.PersistorResult;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.PropertySheetPersistor;
import com.garderen.as.ui.serviceprovider.site.struts.form.CTXSiteSheet;
import com.garderen.util.CustomerMsg;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;

public class CTXSitePersistor implements PropertySheetPersistor {

  public PersistorResult doCommit(PropertyPage page, ActionErrors errors, HttpServletRequest request,
      PersistorResult result) throws AuthorizationException, ApplicationException,
      ValidationException {
    // The SiteContentType is looked up using its simple class name as the page attribute key.
    SiteContentType siteContentType = (SiteContentType) page.getAttribute(SiteContentType.class
        .getSimpleName());
    CTXSiteSheet ctxSiteSheet = (CTXSiteSheet) page.getSheet(CTXSiteSheet.class);
    if (ctxSiteSheet != null) {
      CTXSiteAssetTableUserObject userObject = ctxSiteSheet.getUserObject();
      if (userObject != null) {
        boolean needCommit = false;
        // Called only for its side effect: it reloads dbList and drops pending entries that no
        // longer differ from the stored state. The returned list is ignored.
        userObject.getIdList(siteContentType);
        List removedList = userObject.getRemovedIdList();
        List unassociatedList = userObject.getUnassociatedIdList();
        List sctadList = new ArrayList();
        Collection contentTypeAssocsCollection = siteContentType.getData()
            .getContentTypeAssocsCollection();
        // Matching associations are collected first and removed afterwards, so the collection is
        // not changed while its iterator is in use.
        Iterator iter = contentTypeAssocsCollection.iterator();
        try {
          while (iter.hasNext()) {
            SiteContentTypeAssocData currSctad = (SiteContentTypeAssocData) iter.next();
            if (removedList.contains(currSctad.getContentTypeId().asManagedObjectVCMRef())) {
              sctadList.add(currSctad);
            }
          }
        } catch (RemoteException e) {
          throw ApplicationException.getOne(this, CustomerMsg.getMsgObject(e.getMessage()), e);
        }
        iter = sctadList.iterator();
        while (iter.hasNext()) {
          siteContentType.getData().removeContentTypeAssocs((SiteContentTypeAssocData) iter.next());
          needCommit = true;
        }
        iter = unassociatedList.iterator();
        while (iter.hasNext()) {
          SiteContentTypeAssocData sctad = new SiteContentTypeAssocData();
          ContentType ct = ContentType
              .findByContentManagementId((ManagedObjectVCMRef) iter.next());
          // A queued reference whose content type cannot be found is skipped and does not force a
          // commit.
          if (ct != null) {
            sctad.setContentTypeId(new ContentTypeRef(ct));
            siteContentType.getData().addContentTypeAssocs(sctad);
            needCommit = true;
          }
        }
        if (needCommit) {
          siteContentType.commit();
        } else {
          // With no changes, the object is still committed when it has no content management id
          // yet.
          if (siteContentType.getContentManagementId() == null) {
            siteContentType.commit();
          }
        }
        // Fresh empty lists replace the pending ones, so the same edits are not applied again on a
        // later commit.
        userObject.setRemovedIdList(new ArrayList());
        userObject.setUnassociatedIdList(new ArrayList());
      }
    }
    return result;
  }
}
