package com.garderen.as.ui.serviceprovider.sitexct.struts.logic;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.ui.common.property.PersistorResult;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.PropertySheetPersistor;
import com.garderen.as.ui.common.property.PropertyUtils;
import com.garderen.as.ui.serviceprovider.sitexct.struts.form.SiteXCTSheet;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;

/**
 * Writes the site associations that are pending in the SiteXCTSheet user object for the page's
 * content type.
 */
public class SiteXCTPersistor implements PropertySheetPersistor {

  public SiteXCTPersistor() {
  }

  /**
   * Saves the pending site associations of the content type: removed
   * associations are deleted, new ones are added.
   *
   * @param page The property page containing the property sheet.
   *
   * @param errors Populated with ActionErrors where problems occur.
   *
   * @param request The HttpServletRequest object representing the request.
   *
   * @param result The PersistorResult object containing the status of this
   *  request.
   *
   * @return the given PersistorResult
   *
   * @exception AuthorizationException
   *
   * @exception ApplicationException
   *
   * @exception ValidationException
   */
  public PersistorResult doCommit(PropertyPage page, ActionErrors errors,
                                  HttpServletRequest request,
                                  PersistorResult result)
      throws AuthorizationException, ApplicationException,
      ValidationException {

    PersistorResult persistorResult;

    ContentType contentType = (ContentType)
        PropertyUtils.getAttribute(page, "vgnASContentType");

    SiteXCTSheet siteXCTSheet = (SiteXCTSheet)page.getSheet(SiteXCTSheet.class);
    // Without the sheet or its user object, nothing is written and the given result is returned.
    if (siteXCTSheet != null) {
      SiteXCTAssetTableUserObject userObject = siteXCTSheet.getUserObject();
      if (userObject != null) {
        // refreshes the stored state and drops pending entries already applied
        userObject.getIdList(contentType);
        // The lists are read after getIdList, which may have removed entries from them.
        List removedList = userObject.getRemovedIdList();
        List unassociatedList = userObject.getUnassociatedIdList();

        // addSite and removeSite check the stored state again, so an entry that was already
        // applied is skipped rather than repeated.
        Iterator iter = removedList.iterator();
        while (iter.hasNext()) {
          ManagedObjectVCMRef siteVCMRef = (ManagedObjectVCMRef) iter.next();
          SiteXCTAssetTableUserObject.removeSite(siteVCMRef, contentType);
        }

        iter = unassociatedList.iterator();
        while (iter.hasNext()) {
          ManagedObjectVCMRef siteVCMRef = (ManagedObjectVCMRef) iter.next();
          SiteXCTAssetTableUserObject.addSite(siteVCMRef, contentType);
        }

        // The lists are cleared only after every write has succeeded. If an exception occurs, they
        // stay pending for the next commit.
        userObject.setRemovedIdList(new ArrayList());
        userObject.setUnassociatedIdList(new ArrayList());
      }
    }
    // The result is returned as given. This persistor adds nothing to errors.
    persistorResult = result;
    return persistorResult;

  }

}
