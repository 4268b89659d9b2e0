/*
 * Saves the status chosen on a property page's status sheet onto the managed object whose id the
 * persistor result carries. doCommit reads the id from the result, looks the object up by its
 * content-management reference, sets and commits the new status, then stores the object on the
 * page. The same result object is returned on every path.
 */
package com.garderen.as.ui.common.sheets.struts.logic;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.ui.common.property.PersistorResult;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.PropertySheetPersistor;
import com.garderen.as.ui.common.sheets.struts.form.StatusSheet;
import com.garderen.logging.Category;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;

public class StatusPersistor implements PropertySheetPersistor {

  private static Category log = Category.getInstance(StatusPersistor.class.getName());

  public PersistorResult doCommit(
    PropertyPage page,
    ActionErrors errors,
    HttpServletRequest request,
    PersistorResult result)
    throws AuthorizationException, ApplicationException, ValidationException {
    if (log.isDebugEnabled()) {
      log.debug("Entering status persistor");
    }

    // A null, empty or all-blank id, for example "  ", ends the commit with the result unchanged
    // and nothing saved.
    String id = result.getObjectId();
    if (id == null || id.trim().length() == 0) {
      return result;
    }

    ManagedObjectVCMRef vcmRef = new ManagedObjectVCMRef(id);
    if (vcmRef != null) {
      StatusSheet statusSheet = (StatusSheet) page.getSheet(StatusSheet.class);
      // When no object matches, nothing is written and the page attribute is not set.
      ManagedObject mo = ManagedObject.findByContentManagementId(vcmRef, null);
      if (mo != null) {
        String status = statusSheet.getStatus();
        mo.setStatus(status);
        mo.commit();
        // The object is stored under "VgnSite" only after commit returns, so a commit that throws
        // leaves the attribute unset.
        page.setAttribute("VgnSite", mo);
      }
    }

    return result;
  }
}
