/*
 * Client-side wrapper for one workflow process definition that forwards each operation to the
 * shared CMS session. It always passes this definition's id from getId as the first argument. The
 * operations cover default-workflow associations (add, clear, list, start), scheduled workflows
 * (create in two forms, start, remove, list, count) and import state (import, unimport, query). It
 * also fetches the process manager and asks whether active processes exist for an asset. Results
 * come back from the session unchanged, and the class adds no instance fields.
 */
package com.garderen.cms.client.javabean;

import com.garderen.cms.client.common.CMSConstantsBase;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.SchedOpBundle;
import com.garderen.cms.client.common.WfDefaultDefinitionBundle;
import com.garderen.cms.client.common.WfDefaultDefinitionBundleFlags;
import com.garderen.cms.client.common.WfProcessId;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.util.Date;

/**
This class represents a workflow process definition.
*/ 

public class WfDefinition extends FileItem implements Serializable
{
  // Constants

  /**
  This JNDI pathname is where instances of
  this JavaBean wrapper are stored in JNDI.
  */

  public static final String JNDI_NAME = "vignette.ejb.cms.WfDefinition";

  /**
  The type code for objects of this type
  */

  public static final String TYPE_CODE = "WFDF";
   
  /**
  Type object for objects of this type
  */

  public static CMSObjectType TYPE = CMSConstantsBase.WfDefinition.TYPE;
  
  // Protected methods

  /**
  Gets the WfDefinition session object
  */

  protected CMS getWfDefinitionSession()
    throws RemoteException
  {
    // The cast assumes the inherited session is a CMS; otherwise every operation below throws
    // ClassCastException.
    return (CMS)getSession();
  }

  // Workflow definition ops
  
  /**
  See {@link IWfDefinitionOps#getWorkflowProcessMgr}.
  */
  
  public WfProcessMgr getProcessMgr ()
    throws CMSException,
           RemoteException
  {
    // The session already returns a WfProcessMgr wrapper, so nothing is wrapped here.
    return getWfDefinitionSession().getWorkflowProcessMgr(this.getId());
  }

  /**
  See {@link IWfDefinitionOps#addDefaultWorkflow}
  */
  
  public ObjectId addDefaultWorkflow
    (WfDefaultDefinitionBundle definitionBundle)
    throws CMSException,
           RemoteException
  {
    // The bundle is forwarded as given, and the ObjectId the session returns is passed back
    // unchanged.
    return getWfDefinitionSession().addDefaultWorkflow(getId(), definitionBundle);
  }

  /**
  See {@link IWfDefinitionOps#clearDefaultWorkflow}
  */
  
  public void clearDefaultWorkflow
    (ObjectId defaultAssocId)
    throws CMSException,
           RemoteException
  {
    // Removes one default association, identified by the id the caller supplies.
    getWfDefinitionSession().clearDefaultWorkflow(getId(), defaultAssocId);
  }

  /**
  See {@link IWfDefinitionOps#getAllDefaults}
  */
  
  public WfDefaultDefinitionBundle[] getAllDefaults
    (WfDefaultDefinitionBundleFlags definitionFlags)
    throws CMSException,
           RemoteException
  {
    // The flags object is forwarded as given; the returned bundle array comes straight from the
    // session.
    return getWfDefinitionSession().getAllDefaults(getId(), definitionFlags);
  }
  
  /**
  See {@link IWfDefinitionOps#startDefaultWorkflow}
  */
  
  public WfProcessId startDefaultWorkflow
    (ObjectId associateId,
     ObjectId[] objectIds,
     boolean start)
    throws CMSException,
           RemoteException
  {
    // The start flag and the object id array pass through untouched; the result is a bare
    // WfProcessId, not wrapped into a WfProcess here.
    return getWfDefinitionSession().startDefaultWorkflow(getId(), associateId, objectIds, start);
  }
  
  /**
  See {@link IWfDefinitionOps#startScheduledWorkflow}
  */
  
  public void startScheduledWorkflow
    (ObjectId scheduledOpId,
     WfRequester requester)
    throws CMSException,
           RemoteException
  {
    // Acts on an existing scheduled operation id, with the requester passed through.
    getWfDefinitionSession().startScheduledWorkflow(getId(), scheduledOpId, requester);
  }
  
  /**
  See {@link IWfDefinitionOps#createScheduledWorkflow}
  */
  
  public ObjectId createScheduledWorkflow
    (String workflowUrl,
     Date startTime,
     Date endTime,
     int maxRepeatNum,
     int maxRepeatInt,
     String[] paramNames, 
     Object[] paramValues,
     ObjectId[] assetId)
    throws CMSException,
           RemoteException
  {
    // Full form: the URL, the start and end times, the two repeat integers, the parameter name and
    // value arrays and the asset ids are forwarded in the same order, after this definition's id.
    return getWfDefinitionSession().createScheduledWorkflow(getId(), workflowUrl, startTime, endTime, 
                                                 maxRepeatNum, maxRepeatInt, paramNames, paramValues, assetId);
  
  }

  /**
  See {@link IWfDefinitionOps#createScheduledWorkflow}
  */
  
  public ObjectId createScheduledWorkflow
    (String owner,
     Date startTime,
     String[] paramNames,
     Object[] paramValues)
    throws CMSException,
           RemoteException
  {
    // Shorter overload that sends an owner and a start time in place of a URL, end time, repeat
    // settings and asset ids.
    return getWfDefinitionSession().createScheduledWorkflow(getId(), owner, startTime, paramNames, paramValues);
  }
  
  /**
  See {@link IWfDefinitionOps#removeScheduledWorkflow}
  */
  
  public void removeScheduledWorkflow
    (ObjectId scheduledOpId)
    throws CMSException,
           RemoteException
  {
    // Removes one scheduled operation by the id the caller supplies.
    getWfDefinitionSession().removeScheduledWorkflow(getId(), scheduledOpId);
  }
  
  /**
  See {@link IWfDefinitionOps#getScheduledWorkflows}
  */
  
  public SchedOpBundle[] getScheduledWorkflows()
    throws CMSException,
           RemoteException
  {
    // Lists this definition's scheduled operations as SchedOpBundle objects.
    return getWfDefinitionSession().getScheduledWorkflows(getId());
  }
  
  /**
  See {@link IWfDefinitionOps#getScheduledWorkflowCount}
  */
  
  public int getScheduledCount()
    throws CMSException,
           RemoteException
  {
    // Count counterpart of getScheduledWorkflows, named getScheduledCount on this wrapper.
    return getWfDefinitionSession().getScheduledWorkflowCount(getId());
  }
  
  /**
  See {@link IWfDefinitionOps#importWorkflowDefinition}
  */
  
  public void importDefinition
    (boolean complete)
    throws CMSException,
           RemoteException
  {
    // The complete flag is forwarded unchanged.
    getWfDefinitionSession().importWorkflowDefinition(getId(), complete);
  }
  
  /**
  See {@link IWfDefinitionOps#unimportWorkflowDefinition}
  */
  
  public void unimportDefinition()
    throws CMSException,
           RemoteException
  {
    // Needs no argument besides this definition's id.
    getWfDefinitionSession().unimportWorkflowDefinition(getId());
  }
  
  /**
  See {@link IWfDefinitionOps#isImported}
  */
  
  public boolean isImported()
    throws CMSException,
           RemoteException
  {
    // Returns the session's answer for this definition directly.
    return getWfDefinitionSession().isImported(getId());
  }
  
  /**
  See {@link IWfDefinitionOps#hasActiveProcesses}
  */
  
  public boolean hasActiveProcesses
    (ObjectId assetId)
    throws CMSException,
           RemoteException
  {
    // Combines this definition's id with the given asset id in one session query.
    return getWfDefinitionSession().hasActiveProcesses(getId(), assetId);
  }
}
