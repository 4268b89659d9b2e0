/*
 * Saves the create and edit workflow choices from a workflow sheet onto the object type identified
 * by the page's "spfAId" parameter. doCommit resolves the type and then its data, updates each
 * workflow only when the sheet holds an id for it, commits the type and records the id in the
 * result. A blank parameter, a missing type or missing type data ends the call early, returning
 * the result unchanged with nothing committed.
 */
package com.garderen.as.ui.common.sheets.struts.logic;

import com.garderen.as.client.common.ObjectTypeData;
import com.garderen.as.client.common.VCMGUID;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.ui.common.property.PersistorResult;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.PropertySheetPersistor;
import com.garderen.as.ui.common.sheets.struts.form.WorkflowSheet;
import com.garderen.logging.Category;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;

public class WorkflowPersistor implements PropertySheetPersistor {

  private static Category log = Category.getInstance(WorkflowPersistor.class.getName());

  @Override
  public PersistorResult doCommit(
    PropertyPage page,
    ActionErrors errors,
    HttpServletRequest request,
    PersistorResult result)
    throws AuthorizationException, ApplicationException, ValidationException {
    if (log.isDebugEnabled()) {
      log.debug("Entering workflow persistor commit()");
    }

    String assetId = page.getParameter("spfAId");
    if (assetId == null || assetId.trim().length() == 0) {
      return result;
    }

    ManagedObjectVCMRef ref = new ManagedObjectVCMRef(assetId);

    ObjectType ot = ObjectType.findByContentManagementId(ref);
    if (ot == null) {
      if (log.isDebugEnabled()) {
        log.debug("Unable to get object type for id: " + assetId);
      }
      return result;
    }

    ObjectTypeData otd = ot.getData();
    if (otd == null) {
      if (log.isDebugEnabled()) {
        log.debug("Unable to get object type data for object type: " + ot);
      }
      return result;
    }

    WorkflowSheet sheet = (WorkflowSheet) page.getSheet(WorkflowSheet.class);
    String workflowCreateId = sheet.getCreateId();
    // For each workflow, a blank id leaves the stored workflow unchanged. A non-blank id with a
    // non-blank flag clears the workflow and nulls the sheet's id. A non-blank id with no flag
    // sets the workflow to that id. For example, createId "abc" with createFlag "" sets create to
    // VCMGUID("abc").
    if (workflowCreateId != null && workflowCreateId.trim().length() > 0) {
      String idFlag = sheet.getCreateFlag();
      if (idFlag != null && idFlag.trim().length() > 0) {
        otd.setWorkflowCreate(null);
        sheet.setCreateId(null);
      }
      else {
        otd.setWorkflowCreate(new VCMGUID(workflowCreateId));
      }
    }

    String workflowUpdateId = sheet.getUpdateId();
    if (workflowUpdateId != null && workflowUpdateId.trim().length() > 0) {
      String idFlag = sheet.getUpdateFlag();
      if (idFlag != null && idFlag.trim().length() > 0) {
        otd.setWorkflowEdit(null);
        sheet.setUpdateId(null);
      }
      else {
        otd.setWorkflowEdit(new VCMGUID(workflowUpdateId));
      }
    }

    // The commit runs even when neither workflow changed. The result gets the asset id only after
    // the commit returns.
    ot.commit();
    result.setObjectId(assetId);
    return result;
  }
}
