package com.garderen.as.ui.serviceprovider.workflow.struts.logic;

import com.garderen.as.client.common.WfProcessData;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.ui.common.property.PersistorResult;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.serviceprovider.workflow.ServiceProviderWorkflowMsg;
import com.garderen.as.ui.serviceprovider.workflow.struts.form.PayloadFormBase;
import com.garderen.as.ui.serviceprovider.workflow.struts.form.WfProcessPropertyBase;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.common.WfPayloadBundle;
import com.garderen.cms.client.common.WfPayloadBundleFlags;
import com.garderen.cms.client.common.WfPriority;
import com.garderen.cms.client.javabean.WfOps;
import com.garderen.cms.client.javabean.WfPayload;
import com.garderen.cms.client.javabean.WfProcess;
import com.garderen.config.client.common.ConfigException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.rmi.RemoteException;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;

/**
 * Update a Workflow
 */
public class UpdateWorkflow extends WorkflowPersistorBase
{
  private static ContextLogger log = LoggingManager.getContextLogger(UpdateWorkflow.class);

  /**
   * Constructor
   */
  public UpdateWorkflow()
  {
  }

  /**
   * Handle DoCommit for UpdateWorkflow.  Dispatch to the type of update.
   */
  public PersistorResult doCommit(PropertyPage page, ActionErrors errors, HttpServletRequest req, PersistorResult result)
    throws AuthorizationException, ApplicationException, ValidationException
  {
    if (log.isDebugEnabled())
    {
      log.debug("enter doCommit");
    }
    // we will allow apply
    if (!isOkApply(page))
    {
      return result;
    }

    // retrieve our property form
    WfProcessPropertyBase props = getPropertyBase(page);
    // retrieve our payload form
    PayloadFormBase payload = getPayload(page);

    // if neither of them is dirty, just return
    if ((payload.isDirty() == false) && (props.isDirty() == false))
    {
      // nothing to do
      return result;
    }

    // package what we want to do into the WfProcessData
    WfProcessData pd = new WfProcessData(false);
    // The process id is always set. Other fields are set only when their sheet is dirty, so
    // updateWorkflow's has* checks skip fields that were not changed.
    pd.setProcessId(props.getProcessId());
    if (props.isDirty())
    {
      pd.setProcessName(props.getProcessName());
      pd.setTimeout(props.getTimeoutTime());
      // The priority must parse as an integer; a NumberFormatException from parseInt is not caught
      // here.
      pd.setPriority(Integer.parseInt(props.getPriority()));
    }
    if (payload.isDirty())
    {
      pd.setPayload(buildPayload(payload));
    }

    // check that the inputs are valid
    if (hasErrors(errors, pd))
    {
      return result;
    }

    // update the process
    try
    {
      // Only RemoteException is wrapped here, with message 137; validation and application
      // exceptions from updateWorkflow propagate as they are.
      updateWorkflow(pd);
    }
    catch (RemoteException e)
    {
      MsgObject mo = ServiceProviderWorkflowMsg.getMsgObject("137");
      throw ApplicationException.getOne(this, mo, e);
    }

    // Null out the fields we need to within the payload add/remove lists
    payload.setAddPayloadContents(null);
    // The add and remove lists are cleared only after a successful update; an early return or
    // exception leaves them as the user set them.
    payload.setRemovePayloadContents(null);

    // close the window after we return.
    page.setPropertiesClose(true);

    // refresh the parent window.
    page.setRefreshCallingWindow(true);

    // exit from the Persistor
    if (log.isDebugEnabled())
    {
      log.debug("exit doCommit");
    }
    return result;
  }


  /**
   * Utility method to do update a WfProcess
   *
   * @throws ValidationException
   * @throws ApplicationException
   */
  private void updateWorkflow(WfProcessData pd)
    throws ValidationException, ApplicationException, RemoteException
  {
    // The process id must resolve; a null lookup becomes a validation error using message 146.
    try
    {
      // retrieve the Ops object
      WfOps wfOps = ConfigUtil.getWfOps();
      // retrieve the process from the cms
      WfProcess p = wfOps.getProcess(new WfId(pd.getProcessId()));
      // check that we found a process
      if (p == null)
      {
        MsgObject mo = ServiceProviderWorkflowMsg.getMsgObject("146");
        throw ValidationException.getOne(ASErrorCode.WF_PROCESS_ERROR, this, mo);
      }

      // set the name of the process
      if (pd.hasProcessName())
      {
        p.setName(pd.getProcessName());
      }

      // set the timeout of the process
      if (pd.hasTimeout())
      {
        p.setTimeout(pd.getTimeout());
      }

      // Updates are applied one call at a time. If the payload step throws, name and timeout are
      // already set and the priority is not.
      if (pd.hasPayload())
      {
        updatePayload(p, pd);
      }

      // set the priority of the process
      if (pd.hasPriority())
      {
        WfPriority priority = WfPriority.getInstance(pd.getPriority());
        p.setPriority(priority);
      }
    }
    catch (CMSException e)
    {
      throw ApplicationException.getOne(this, e);
    }
    catch (ConfigException ce)
    {
      throw ApplicationException.getOne(this, ce);
    }
  }

  /**
   * Update a process's payload
   *
   * @param p
   * @throws CMSException
   */
  private void updatePayload(WfProcess p, WfProcessData pd)
    throws CMSException, RemoteException
  {
    // Since in CMS there is no way to set the payload list, we need to
    // go get the current payload, check it against what we want, remove
    // items that are not there and add items that are not there.

    // retrieve the wfpayload
    WfPayload payload = p.getPayload();

    // retrieve the payload bundle so we can see the content
    WfPayloadBundleFlags pF = new WfPayloadBundleFlags();
    // Only the content flag is set, so the bundle is fetched for its content ids.
    pF.setContent();
    WfPayloadBundle pB  = (WfPayloadBundle)p.getPayload().getBundle(pF);
    ObjectId[] currentPayload = pB.getContent();

    // retrieve the payload property page items
    List newPayload = pd.getPayload();

    // loop through the current payload and check whether we need to remove the item
    for (int i = 0; i < currentPayload.length; i++)
    {
      // Removals are decided against the snapshot taken above, before any additions.
      if (containsId(newPayload, currentPayload[i]) == false)
      {
        payload.removeContent(currentPayload[i]);
      }
    }

    // loop through the new payload and check if we need to add the item
    for (int i = 0; i < newPayload.size(); i++)
    {
      // assume that we won't find it
      boolean foundIt = false;

      // A linear scan, so a new list of n entries and a current payload of m items take up to n ×
      // m comparisons.
      for (int j = 0; j < currentPayload.length; j++)
      {
        if (new ObjectId((String)newPayload.get(i)).equals(currentPayload[j]))
        {
          foundIt = true;
          break;
        }
      }

      // we didn't find it, so we need to add it
      if (foundIt == false)
      {
        // Entries in the new payload list must be Strings, or this cast throws ClassCastException.
        String contentId = (String)newPayload.get(i);
        payload.addContent(new ObjectId(contentId));
      }
    }
  }

  /**
   * Check whether a list of content id strings holds the given object id
   */
  private static boolean containsId(List ids, ObjectId id)
  {
    for (int k = 0; k < ids.size(); k++)
    {
      if (id.equals(new ObjectId((String)ids.get(k))))
      {
        return true;
      }
    }
    return false;
  }
}
