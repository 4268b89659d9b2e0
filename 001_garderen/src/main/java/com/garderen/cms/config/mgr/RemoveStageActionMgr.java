/*
 * Removes a stage through three steps run in order: unregistering it through a CMS agent, deleting
 * its config space nodes, and reporting the result. The config space step deletes the matching vmc
 * mapping node and the stage component, then commits, and it records errors in a shared buffer
 * instead of failing. The final step turns any recorded errors into a warning and removes the
 * agent's top directory. The stage name, mapping id, error buffer and removed flag set by these
 * steps are read later by getComponentUpdates and StepInfo. Removal is refused while CDS instances
 * sit under the stage or sites use its stage name.
 */
package com.garderen.cms.config.mgr;

import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.SiteDBQuery;
import com.garderen.as.client.common.SiteWhereClause;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.QueryManager;
import com.garderen.cms.config.agent.client.EPInfoBundle;
import com.garderen.cms.config.agent.server.CMSAgent;
import com.garderen.cms.config.component.CDSComponent;
import com.garderen.cms.config.component.StageComponent;
import com.garderen.config.client.agent.IAgentContext;
import com.garderen.config.client.common.ComponentUpdate;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.ConfigStatusCode;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.component.CSComponent;
import com.garderen.config.client.component.ConfigComponent;
import com.garderen.config.client.data.ConfigNode;
import com.garderen.config.client.data.ConfigRelation;
import com.garderen.config.client.data.ConfigVariable;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.client.mgr.CSActionStep;
import com.garderen.config.client.mgr.LocalActionStep;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.config.component.LoggingComponent;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;
import com.garderen.util.StringQueryOp;
import com.garderen.util.StringUtil;

public class RemoveStageActionMgr
        extends RemoveStageActionMgrBase
{
    static ContextLogger cat = LoggingManager
            .getContextLogger(RemoveStageActionMgr.class.getName());

    public RemoveStageActionMgr()
    {
        super();
    }

    public String getWizardName()
    {
        String wizFileName = "/com/garderen/cms/config/wizard/removestage.xml";
        return wizFileName;
    }

    /**
     * Deletes a directory through the remote agent context; any failure becomes a ConfigException
     * with a fixed message.
     */
    private void removeDirectory(String path)
            throws com.garderen.config.client.common.ConfigException
    {
        try
        {
            IAgentContext context = getRemoteAgentContext();
            VerifyUtil.removeDirectory(context, path);
        }
        catch (Exception ex)
        {
            throw new ConfigException(ConfigMgrMsg.getMsgObject("249"), ex);
        }
    }

    /**
     * Returns OK on every path: an exception is logged and appended to mErrors, mRemoved is still
     * set, and the following StepInfo step reports the problem as a warning.
     */
    public ConfigStatus doConfigSpaceOperations()
    {
        try
        {
            IConfigSpaceCS cSpace = getIConfigSpace();

            StageComponent stageComp = (StageComponent) getConfigComponent();
            // The label is kept for messages; matching against mappings below uses the separate
            // stage name instead.
            mStageName = stageComp.getLabel();

            // The vmc node sits directly under the CM services node, so a services id of cms/svc
            // gives cms/svc/vmc.
            String vmcId = CSComponent.getCSComponent(cSpace).getCMSProduct().getCMServices().
                        getConfigId() + "/vmc";
            ConfigNode node = cSpace.getNode(vmcId);
            // Without a vmc node there is no mapping to look at, and only the stage component is
            // deleted.
            if (node != null && !node.isNull())
            {
                // get the vmc mapping nodes
                String[] mappingNodeIds = cSpace.getNodePathsRelatedTo(vmcId, "vmc.mapping",
                        ConfigRelation.PHYSICAL_INCLUSION, true);
                // The loop deletes the first mapping whose STAGE_NAME run value equals the stage
                // name and then stops.
                for (int k = 0; k < mappingNodeIds.length; k++)
                {
                    String mapId = mappingNodeIds[k];
                    RemoveStageActionMgr.cat.debug("Examining  " + mapId);
                    ConfigVariable stageName = cSpace.getVariable(mapId + "/STAGE_NAME", true);
                    // Mappings without a STAGE_NAME variable are skipped.
                    if (stageName != null && !stageName.isNull())
                    {
                        if (stageName.getRunValue().equals(stageComp.getStageName()))
                        {
                            ConfigComponent mapNode = new ConfigComponent(mapId, "vmc.mapping",
                                    cSpace);
                            RemoveStageActionMgr.cat.debug("Succesfully removed node " + mapId);
                            mapNode.delete();
                            // Remembered so that getComponentUpdates also reports the deleted
                            // mapping node.
                            mMappingId = mapId;
                            break;
                        }
                    }
                }
            }
            // remove the stage component as well.
            stageComp.delete();
            // now commit
            getIConfigSpace().commit(true);
        }
        catch (Exception ex)
        {
            // The collected text is shown later by StepInfo; if the exception came before them,
            // the stage delete and the commit did not run.
            mErrors.append("Error removing Stage config space for :" + mStageName);
            mErrors.append("\n");
            log("Errors during config space removal for " + mStageName + StringUtil.toStringWithStackTrace(ex));
            log(StringUtil.toStringWithStackTrace(ex));

        }
        mRemoved = true;
        return ConfigStatus.getOK();
    }

    public ConfigStatus validateProperties()
    {
        // a stage is not removable while CDS instances or sites still use it
        return isRemovable();
    }

    /**
     * Returns null when the config space step has not run; otherwise it returns the stage id, plus
     * the mapping id when a mapping was deleted, giving two entries in that case.
     */
    public ComponentUpdate [] getComponentUpdates()
    {
        ComponentUpdate[] updates = new ComponentUpdate[1];
        if (mRemoved)
        {
            updates[0] = new ComponentUpdate(getConfigComponent().getConfigId(),
                    0);
            if (mMappingId != null && mMappingId.length() > 0)
            {
                // also update the removed vmc mapping node
                updates = new ComponentUpdate[2];
                updates[0] = new ComponentUpdate(getConfigComponent().getConfigId(),
                        0);
                updates[1] = new ComponentUpdate(mMappingId, 0);
            }
        }
        else
        {
            updates = null;
        }

        return updates;
    }

    /**
     * The order sets the data flow: unregistering runs first, StepRemoveStageConfigSpace fills
     * mStageName, mMappingId and mErrors, and StepInfo reads them last.
     */
    public ActionStepMgr getActionStepMgr()
    {
        ActionStepMgr actionStepMgr = new ActionStepMgr(1);
        actionStepMgr.addStep(new StepUnregisterStage());
        actionStepMgr.addStep(new StepRemoveStageConfigSpace());
        actionStepMgr.addStep(new StepInfo());
        return actionStepMgr;
    }

    /**
     * An error from the agent is replaced by a new error carrying only its message object; a
     * ConfigException becomes an error status, while other exceptions propagate to
     * StepUnregisterStage.doStep.
     */
    public ConfigStatus unregisterStage()
    {
        try
        {
        	CMSAgent cmsAgent = new CMSAgent();
	        EPInfoBundle epInfo = initEPInfo();

	        // The stage name and config id come from getStageComponent and are set before the
	        // bundle is sent to the agent.
	        epInfo.setStageName(this.getStageComponent().getName());
	        epInfo.setStageCfgId(this.getStageComponent().getConfigId());
	        
	        log("unregistering stage");
			ConfigStatus status = cmsAgent.unregisterStage(epInfo);
	        if (status.isError())
			    return ConfigStatus.createError(status.getMessageObject());            
        }
        catch (ConfigException ce)
        {
            return ConfigStatus.createError(ce.getMsgObject());
        }
        return ConfigStatus.getOK();
    }

    class StepUnregisterStage extends LocalActionStep
    {
        public StepUnregisterStage()
        {
            super("UnRegistering Stage");
        }

        public com.garderen.config.client.common.ConfigStatus doStep()
        {
            try
            {
                return unregisterStage();
            }
            catch (Exception ex)
            {
                // Catches the exceptions that unregisterStage lets through, so the step returns a
                // status instead of throwing.
                return ConfigStatus.createError(ex);
            }
        }

        public ConfigStatus undoStep()
        {
            // nothing to be done
            return ConfigStatus.getOK();
        }
    }

    class StepInfo
            extends CSActionStep
    {
        public StepInfo()
        {
            super("Performing local operations");
        }

        /**
         * Example: stage S with log directory L and agent log A gives "S has been removed with
         * warnings. See L and A"; this text is used only when mErrors is not empty, and the result
         * is then a warning.
         */
        public ConfigStatus doStep()
        {
            StringBuffer message = new StringBuffer();
            message.append((mStageName + " has been removed with warnings. "));
            try
            {
                // get the log directory
                CSComponent csComp = CSComponent.getCSComponent(getIConfigSpace());
                LoggingComponent lc = csComp.getLoggingComponent();
                String log1 = lc.getLogDir();
                if (log1 != null && log1.length() > 0)
                {
                    message.append(("See " + log1));
                }
                if (mAgentLogFile != null && mAgentLogFile.length() > 0)
                {
                    message.append((" and " + mAgentLogFile));
                }
                // remove agent dir
                removeDirectory(getTopDirectory());

            }
            catch (Exception ex)
            {
                // Failures while finding the log directory or removing the agent directory are
                // only logged and do not change the result.
                log("Error preparing info step for remove VCTD.");
            }
            // An empty mErrors means the config space step recorded no error, so OK is returned
            // and the built message is dropped.
            if (mErrors.toString().length() > 0)
            {
                mErrors.append("\n");
                mErrors.append(message.toString());
                MsgObject mo = ConfigMgrMsg.getMsgObject("173", mErrors.toString());
                return new ConfigStatus(ConfigStatusCode.WARNING, mo);
            }
            else
            {
                return ConfigStatus.getOK();
            }

        }

        public ConfigStatus undoStep()
        {
            return ConfigStatus.getOK();
        }
    }

    /**
     * Runs doConfigSpaceOperations; its undo does nothing, so deleted nodes are not restored by
     * this step.
     */
    class StepRemoveStageConfigSpace
            extends CSActionStep
    {

        public StepRemoveStageConfigSpace()
        {
            super("Removing Stage ConfigSpace");
        }

        public ConfigStatus doStep()
        {
            return doConfigSpaceOperations();
        }

        public ConfigStatus undoStep()
        {
            return ConfigStatus.getOK();
        }
    }

    /**
     * Checks in order: CDS instances under the stage block removal, with their labels listed one
     * per line; otherwise the stage's NAME variable is used in a site query, and any returned site
     * blocks removal.
     */
    public ConfigStatus isRemovable()
    {
        try
        {
            StageComponent sComp = (StageComponent) getConfigComponent();
            // Set here so that the error messages below, including the one in the catch, can name
            // the stage.
            mStageName = sComp.getLabel();
            String [] cdss = sComp.getCDSIds();
            if (cdss.length > 0)
            {
                // this StageComponent has CDSs below it, its not removable
    	        StringBuffer msg  = new StringBuffer();
    	        msg.append("A configuration component cannot be removed until all " +
    	                "instances of associated components have been removed. " +
    	                "The following components instances must be removed prior to removing "+ mStageName + ":");
                msg.append("\n");
                msg.append("\n");
      	        for (int i = 0; i < cdss.length; i++)
    	        {
                    CDSComponent cdscomp = new CDSComponent(cdss[i],getIConfigSpace());
                    String label = cdscomp.getLabel();
                    msg.append(label);
    	            msg.append ("\n");
    	        }
   	            return ConfigStatus.createError (ConfigMgrMsg.getMsgObject ("173", msg.toString ()));
            }
            else
            {
                // check for sites that use this stage
				String name = sComp.getVariableValue(StageComponent.NAME);
		                SiteDBQuery siteDBQuery = new SiteDBQuery();
						RequestParameters rp = RequestParameters.
		                    getImmutableInstanceTopRelationOnly();
		                SiteWhereClause where = new SiteWhereClause();

						where.checkStageName(StringQueryOp.EQUAL, name);
                         siteDBQuery.addWhereClause(where);
		                // Only the size of the result is used.
		                IPagingList ipl = QueryManager.execute(siteDBQuery, rp);
                                    if (ipl.size() > 0)
                                     {
                                          MsgObject msgObject = ConfigMgrMsg.getMsgObject("323",name);
        		                  return (ConfigStatus.createError(msgObject));
                                     }


                return ConfigStatus.getOK();
            }

        }
        catch (Exception ex)
        {
            // Any failure in these checks, including the CDS lookup or the site query, becomes an
            // error status naming the stage label.
            return ConfigStatus.createError (ConfigMgrMsg.getMsgObject("253", mStageName), ex);
        }
    }

}
