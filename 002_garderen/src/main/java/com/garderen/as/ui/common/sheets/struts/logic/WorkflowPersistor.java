/*
 * Stores the create and edit workflow choices from a WorkflowSheet onto an object type when a
 * property page is committed. doCommit reads the object type id from the page parameter "spfAId",
 * loads the object type and its data, and sets or clears each workflow from the sheet. It then
 * commits the object type and writes the id into the result. A blank id, a missing object type or
 * missing type data only logs at debug level and returns the result unchanged.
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
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;

public class WorkflowPersistor implements PropertySheetPersistor
{
  private static ContextLogger log = LoggingManager
    .getContextLogger(WorkflowPersistor.class.getName());

  @Override
  public PersistorResult doCommit(PropertyPage page, ActionErrors errors,
    HttpServletRequest httpserveletrequest, PersistorResult result)
    throws AuthorizationException, ApplicationException, ValidationException
  {
    if (log.isDebugEnabled())
    {
      log.debug("Entering workflow persistor commit()");
    }

    String assetId = page.getParameter("spfAId");
    if (assetId != null && assetId.trim().length() != 0)
    {
      ManagedObjectVCMRef ref = new ManagedObjectVCMRef(assetId);
      ObjectType ot = (ObjectType)ObjectType.findByContentManagementId(ref);

      if (ot == null)
      {
        if (log.isDebugEnabled())
        {
          log.debug("Unable to get object type for id: " + assetId);
        }
      }
      else
      {
        String commitId = assetId;
        ObjectTypeData otd = ot.getData();
        if (otd == null)
        {
          if (log.isDebugEnabled())
          {
            log.debug("Unable to get object type data for object type: " + ot);
          }
        }
        else
        {
          WorkflowSheet sheet = (WorkflowSheet)page
            .getSheet(WorkflowSheet.class);

          // A blank create id leaves the create workflow untouched. With an id present, a
          // non-blank create flag clears the workflow and the sheet's id, so the form stops
          // showing it; otherwise the id becomes the workflow GUID. Example: id "abc" with flag
          // "x" clears the workflow, while id "abc" with flag "" sets VCMGUID("abc").
          String workflowCreateId = sheet.getCreateId();
          if (workflowCreateId != null && workflowCreateId.trim().length() > 0)
          {
            String idFlag = sheet.getCreateFlag();
            if (idFlag != null && idFlag.trim().length() > 0)
            {
              otd.setWorkflowCreate(null);
              sheet.setCreateId(null);
            }
            else
            {
              otd.setWorkflowCreate(new VCMGUID(workflowCreateId));
            }

          }

          // The edit workflow follows the same rule, using the update id and update flag.
          String workflowUpdateId = sheet.getUpdateId();
          if (workflowUpdateId != null && workflowUpdateId.trim().length() > 0)
          {
            String idFlag = sheet.getUpdateFlag();
            if (idFlag != null && idFlag.trim().length() > 0)
            {
              otd.setWorkflowEdit(null);
              sheet.setUpdateId(null);
            }
            else
            {
              otd.setWorkflowEdit(new VCMGUID(workflowUpdateId));
            }
          }

          // The commit and the result id happen only on this path, once the type data exists; both
          // workflow changes go out in this single commit.
          ot.commit();
          result.setObjectId(commitId);
        }

      }
    }
    return result;
  }
}
