package com.garderen.cms.client.javabean;

import com.garderen.cms.client.common.CMSConstants;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.SchedOpBundle;
import com.garderen.cms.client.common.WfDefaultDefinitionBundle;
import com.garderen.cms.client.common.WfDefaultDefinitionBundleFlags;
import com.garderen.cms.client.common.WfId;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.util.Date;

/**
 * JavaBean representing a workflow captured using the CMS schema.
 *
 */
public class WfDefinition extends FileItem implements Serializable
{
  /**
   * Class name for JNDI.
   */
  public static final String JNDI_NAME = "vignette.ejb.cms.WfDefinition";

  /**
   * Type code that is used as a prefix for IDs.
   */
  public static final String TYPE_CODE = "WFDF";

  /**
   * CMS Object Type for this class.
   */
  public static CMSObjectType TYPE = CMSConstants.WfDefinition.TYPE;

  /**
   * Utility function to return the CMS session.
   *
   * @return the CMS session
   */
  protected CMS getWfDefinitionSession() throws RemoteException
  {
    // Assumes the session is a CMS session; any other type fails here with a ClassCastException.
    return (CMS)getSession();
  }

  /**
   * Returns the process manager associated with this workflow definition.
   *
   * @return the process manager.
   */
  public WfProcessMgr getProcessMgr() throws CMSException, RemoteException
  {
    // The manager is looked up through the session by this definition's id, not through a wrapped
    // object.
    return getWfDefinitionSession().getWorkflowProcessMgr(getId());
  }

  /**
   * Add a default Workflow definition binding for this workflow.
   *
   * @param defBundle  the workflow definition binding to be added for this workflow
   *
   * @return the ObjectId of the new association object . This is used to clear Default Workflow definition binding
   *
   * @exception CMSException thrown if the binding cannot be added.
   */
   public ObjectId addDefaultWorkflow(WfDefaultDefinitionBundle defBundle)  throws CMSException, RemoteException
  {
     // Keep the returned association ID, because clearDefaultWorkflow needs it to remove this
     // binding.
     return (getWfDefinitionSession().addDefaultWorkflow(getId(), defBundle));
  }

  /**
   * Clear Default Workflow definition binding for this workflow.
   *
   * @param assocId the association object ID provided by addDefaultWorkflow() method.
   *
   * @exception CMSException thrown if the binding cannot be cleared.
   */
   public void clearDefaultWorkflow(ObjectId assocId)  throws CMSException, RemoteException
   {
     // assocId must be an ID that addDefaultWorkflow returned for this same definition.
     getWfDefinitionSession().clearDefaultWorkflow(getId(), assocId);
   }

  /**
   * Get all the Workflow definition bindings for this WF Definition.
   *
   * @param flags the properties to return
   * @return WfDefaultDefinitionBundle array with the default wf bindings for this wf definition.
   */
   public WfDefaultDefinitionBundle[] getAllDefaults(WfDefaultDefinitionBundleFlags flags)  throws CMSException, RemoteException
   {
     // The flags choose which bundle properties are filled in for each binding.
     return (getWfDefinitionSession().getAllDefaults(getId(), flags));
   }

  /**
   * Utility function to start a default workflow.
   *
   * @param assocId the association object ID of the default workflow binding
   * @param seedObjects IDs of the objects passed to the workflow
   * @param startProcess whether the process should be started
   *
   * @return ID of the workflow process started
   */
  public WfId startDefaultWorkflow(ObjectId assocId, ObjectId[] seedObjects, boolean startProcess)
          throws CMSException, RemoteException
  {
    // The binding is chosen by assocId. When startProcess is false, the session only receives the
    // flag and the process is not started through this call.
    return getWfDefinitionSession().
      startDefaultWorkflow(getId(), assocId, seedObjects, startProcess);
  }

  /**
   * Start a scheduled workflow.
   *
   * @param schedId the scheduled operation ID associated with the created workflow.
   * @param requester the requester to start the workflow as.
   */
  public void startScheduledWorkflow(ObjectId schedId, WfRequester requester) throws CMSException, RemoteException
  {
    // The process runs as the given requester, not as the session user.
    getWfDefinitionSession().startScheduledWorkflow(getId(), schedId, requester);
  }

  /**
   * Create a scheduled workflow.
   *
   * @param userName name of the user to start the workflow as.
   * @param startTime the start date and time for the scheduled operation.
   * @param endTime the end date and time for the scheduled operation.
   * @param interval the repeat interval.
   * @param intervalType the unit of the repeat interval.
   * @param dataNames array of names of the scheduled data content
   * @param dataValues array of values of the scheduled data content that
   * correspond to dataNames
   * @param objIds IDs of other objects needed for the operation
   *
   * @return the operational command ID.
   */
  public ObjectId createScheduledWorkflow(String userName, Date startTime, Date endTime, int interval, int intervalType,
          String[] dataNames, Object[] dataValues, ObjectId[] objIds)
          throws CMSException, RemoteException
  {
    // dataNames and dataValues are parallel, so the value at each index belongs to the name at the
    // same index. intervalType gives the unit of interval.
    return getWfDefinitionSession().
            createScheduledWorkflow(getId(), userName, startTime, endTime,
                                    interval, intervalType, dataNames, dataValues, objIds);
  }

  /**
   * Create a scheduled workflow.
   *
   * @param userName name of the user to start the workflow as.
   * @param startTime the start date and time for the scheduled operation.
   * @param dataNames array of names of the scheduled data content
   * @param dataValues array of values of the scheduled data content that
   * correspond to dataNames
   *
   * @return the operational command ID.
   */
  public ObjectId createScheduledWorkflow(String userName, Date startTime, String[] dataNames, Object[] dataValues)
          throws CMSException, RemoteException
  {
    // This overload has no end time, interval or object IDs. It calls a separate session method
    // and does not fill defaults into the longer one.
    return getWfDefinitionSession().createScheduledWorkflow(getId(), userName, startTime, dataNames, dataValues);
  }

  /**
   * remove an existing scheduled workflow.
   *
   * @param opId the operational command id.
   */
  public void removeScheduledWorkflow(ObjectId opId) throws CMSException, RemoteException
  {
     // opId is the ID returned by createScheduledWorkflow for this definition.
     getWfDefinitionSession().removeScheduledWorkflow(getId(), opId);
  }

  /**
   * get existing scheduled operations for that workflow.
   *
   * @return an array of SchedOpBundle for the scheduled operations associated with this workflow definition.
   */
  public SchedOpBundle[] getScheduledWorkflows() throws CMSException, RemoteException
  {
     // Each returned bundle describes one scheduled operation tied to this definition's id.
     return getWfDefinitionSession().getScheduledWorkflows(getId());
  }


  /**
   * Get the Scheduled Workflow count for this WF Definition.
   *
   * @return integer value of number of scheduled operations for this workflow definition.
   */
  public int getScheduledCount() throws CMSException, RemoteException
  {
    // This is a separate remote call from getScheduledWorkflows, so the count can differ from that
    // array's length.
    return getWfDefinitionSession().getScheduledWorkflowCount(getId());
  }

  /**
   * imports the definition into the CMS schema.
   *
   * @param force  whether the import is forced
   *
   * @throws CMSException Thrown if an abnormal condition stopped execution.
   */
  public void importDefinition (boolean force) throws CMSException, RemoteException
  {
    // The force flag is passed on unchanged, and the session decides what a forced import
    // overrides.
    getWfDefinitionSession().importWorkflowDefinition(this.getId(), force);
  }

  /**
   * Removes the definition that was imported using the
   * importDefinition method.
   *
   * @throws CMSException Thrown if an abnormal condition stopped execution.
   */
  public void unimportDefinition () throws CMSException, RemoteException
  {
    // This reverses importDefinition for this definition's id.
    getWfDefinitionSession().unimportWorkflowDefinition(this.getId());
  }

  /**
   * Determines if the definition has been imported.
   */
  public boolean isImported() throws CMSException, RemoteException
  {
    // The answer is asked of the session on every call and is not cached.
    return getWfDefinitionSession().isImported(this.getId());
  }

  /**
   * Determines if the definition has active processes on the seed asset Id.
   *
   * @param assetId Id of the asset that is participating in a workflow effort
   */
  public boolean hasActiveProcesses(ObjectId assetId)
          throws CMSException, RemoteException
  {
    // Checks only processes of this definition that are seeded with the given asset.
    return getWfDefinitionSession().hasActiveProcesses(this.getId(), assetId);
  }
}
