package com.garderen.cms.server.common;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.SchedOpBundle;
import com.garderen.cms.client.common.WfDefaultDefinitionBundle;
import com.garderen.cms.client.common.WfDefaultDefinitionBundleFlags;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.ejb.WfProcessMgr;
import com.garderen.cms.client.ejb.WfRequester;

import java.util.Date;

/**
 * Location in JNDI context: "vignette.ejb.cms.WfDefinition". A workflow definition stored as a
 * file item, so it carries the 255-character placement path limit of IFileItem and the lock,
 * snapshot and note operations of ICMSObject. Its operations fall into three groups. Default
 * workflows are added, listed, started and cleared through the ObjectId that addDefaultWorkflow
 * returns. Scheduled workflows are created, listed, counted, started and removed through the
 * ObjectId that createScheduledWorkflow returns. Static import is handled by importDefinition,
 * unimportDefinition and isImported. The shorter createScheduledWorkflow takes only a start date
 * and parameters, with no end date, repeat values or assets. hasActiveProcesses takes a folder
 * ObjectId besides the definition itself.
 */
public interface IWfDefinition extends IFileItem {
  /**
   * Name used to look up this home interface via JNDI
   */
  public static final String JNDI_NAME = "vignette.ejb.cms.WfDefinition";

  /**
   * This constant is used to discriminate different descendants of this class
   * See {@link com.garderen.cms.client.common.CMSObjectType CMSObjectType}
   *
   * Value = "WFDF"
   */
  public static final String TYPE_CODE = "WFDF";

  /**
   * Get the process mgr that is associated with this definition
   * @throws com.garderen.cms.client.common.CMSException
   */
  public WfProcessMgr getProcessMgr()
    throws CMSException;
  
  /**
   * Adds a new default definition.
   *
   * @param bundle The default workflow properties
   * @exception com.garderen.cms.client.common.CMSException
   */
  public ObjectId addDefaultWorkflow(WfDefaultDefinitionBundle bundle)
  throws CMSException;

  /**
   * Remove a default workflow from the folder
   *
   * @param objSysId ID of the default workflow
   * @exception com.garderen.cms.client.common.CMSException
   */
  public void clearDefaultWorkflow(ObjectId objSysId)
  throws CMSException;

  /**
   * Get a workflow default defintion bundle for a list of workflow default properties objects.
   *
   * @param flags Specifies which properties to include in returned bundle. Use null for default properties.
   * @return A workflow default properties bundle details.
   * @exception com.garderen.cms.client.common.CMSException
   */
  public WfDefaultDefinitionBundle[] getAllDefaults(WfDefaultDefinitionBundleFlags flags)
  throws CMSException;

  /**
   * Start a workflow process under this definition
   * @param objSysId The ObjectId of a default definition
   * @param assets An array of the assets to attach to the process
   * @param startInWorkArea true to signify that the system should attach the asset working versions to the started process, false to attach to main versions
   * @throws com.garderen.cms.client.common.CMSException
   */
  public WfId startDefaultWorkflow (ObjectId objSysId, ObjectId[] assets, boolean startInWorkArea)
  throws CMSException;

  /**
   * Start a scheduled workflow
   * @param objId The ObjectId of the scheduled operation
   * @param requester A workflow requester object
   * @throws com.garderen.cms.client.common.CMSException
   */
  public void startScheduledWorkflow (ObjectId objId, WfRequester requester)
  throws CMSException;

  /**
   * Create a scheduled workflow
   * @param name Name given to the scheduled workflow
   * @param startDate The first start date for the scheduled workflow
   * @param endDate The last end date for the scheduled workflow, if null then there is no end date
   * @param repeatInterval The duration in seconds between the different start times, zero = no repetition
   * @param repeatCount The number of times to repeat the scheduled workflow, zero = no limit
   * @param parmNames The parameter names
   * @param parmValues The parameter values
   * @param assets The array of assets to attach to the process when it runs
   * @throws com.garderen.cms.client.common.CMSException
   */
  public ObjectId createScheduledWorkflow (String name, Date startDate, Date endDate, int repeatInterval, int repeatCount, String[] parmNames, Object[] parmValues, ObjectId[] assets)
  throws CMSException;

  /**
   * Create a scheduled workflow
   * @param name Name given to the scheduled workflow
   * @param startDate The start date for the scheduled workflow
   * @param parmNames The parameter names
   * @param parmValues The parameter values
   * @throws com.garderen.cms.client.common.CMSException
   */
  public ObjectId createScheduledWorkflow (String name, Date startDate, String[] parmNames, Object[] parmValues)
  throws CMSException;

  /**
   * Remove a scheduled workflow
   * @param objId The ObjectId of the scheduled workflow
   * @throws com.garderen.cms.client.common.CMSException
   */
  public void removeScheduledWorkflow (ObjectId objId)
  throws CMSException;

  /**
   * Get all the scheduled workflows for this definition
   * @return The array of scheduled workflow bundles for this definition
   * @throws com.garderen.cms.client.common.CMSException
   */
  public SchedOpBundle[] getScheduledWorkflows()
  throws CMSException;

  /**
   * Get the scheduled operation count for this WfDefinition
   * 
   * @return scheduled operation count
   * @throws com.garderen.cms.client.common.CMSException
   */
  public int getScheduledCount() throws CMSException;

    /**
     * Static definition import.
     *
     * @param updateUnblocked true if the definition can be merged with another one with the same name, false otherwise.
     * @exception com.garderen.cms.client.common.CMSException
     */
  public void importDefinition(boolean updateUnblocked)
  throws CMSException;

  /**
     * Remove a static imported workflow definition
     *
     * @exception com.garderen.cms.client.common.CMSException
     */
  public void unimportDefinition()
  throws CMSException;

  /**
   * Check whether this workflow definition is imported.
   *
   * @return true if imported, otherwise false
   * @exception com.garderen.cms.client.common.CMSException
   */
  public boolean isImported()
  throws CMSException;

  /**
   * Check whether there is active workflow process instance for this workflow definition. 
   * @return Return true if any active process instance exists, otherwise false
   * @throws CMSException
   */
  public boolean hasActiveProcesses(ObjectId folderId)
  throws CMSException;

}
