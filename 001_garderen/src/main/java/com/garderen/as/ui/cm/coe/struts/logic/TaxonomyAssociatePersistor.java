package com.garderen.as.ui.cm.coe.struts.logic;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.cm.coe.struts.form.TaxonomySheet;
import com.garderen.as.ui.common.property.PersistorResult;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.PropertySheetPersistor;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;

/**
 * Passes values from the taxonomy sheet to the backend. Extracts the object ID and
 * a list of category ID's from the taxonomy sheet and calls the TaxonomyAssociateLogic  to associate.
 *
 * @see com.garderen.as.client.javabean.ContentInstance
 */
public class TaxonomyAssociatePersistor implements PropertySheetPersistor {

  /**
   * Associates the categories selected on the taxonomy sheet with its object.
   *
   * @param page The property page holding the taxonomy sheet.
   * @param errors The action errors instance.
   * @param request The current http request object.
   * @param result The current persistor result instance that can be added to.
   * @return PersistorResult
   * @throws AuthorizationException Thrown when the caller doesn't have permissions.
   * @throws ApplicationException Thrown when an application error occurs.
   * @throws ValidationException Thrown when an error validating occurs.
   */
  public PersistorResult doCommit(PropertyPage page, ActionErrors errors,
    HttpServletRequest request, PersistorResult result)
    throws AuthorizationException, ApplicationException, ValidationException {

    // Assumes the page holds a TaxonomySheet; its result is used without a null check.
    TaxonomySheet taxSheet = (TaxonomySheet) page.getSheet(TaxonomySheet.class);
    String objectId = taxSheet.getObjectId();
    
    // Nothing is persisted when the list is null or empty, or when any entry is the string "null".
    // This persistor only adds associations and never removes existing ones.
    ArrayList categoryIds = taxSheet.getAssociations();

    //Check if there are any associations to persist
    if ((null != categoryIds) && (categoryIds.size() > 0) && !categoryIds.contains("null") ) {
      // associateCategory removes already-associated ids from categoryIds in place before it adds
      // the rest.
      TaxonomyAssociateLogic assocLogic = new TaxonomyAssociateLogic();
      assocLogic.associateCategory(objectId, categoryIds);
    }

    // Returned unchanged; no object id is set here.
    return result;
  }
}
