/*
 * Removes a stage from the configuration in three ordered steps. First it unregisters the stage
 * through a CMS agent. Then it deletes the stage's vmc mapping node and the stage component from
 * the config space and commits. Last it removes the stage's top directory on the remote agent and
 * turns any errors collected so far into a warning. validateProperties blocks removal while CDS
 * components still reference the stage. The steps share state through inherited fields:
 * doConfigSpaceOperations sets mStageName, mMappingId and mRemoved, which StepInfo and
 * getComponentUpdates read later.
 */
package com.garderen.cms.config.mgr;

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
import com.garderen.util.StringUtil;

public class RemoveStageActionMgr extends RemoveStageActionMgrBase
{

   static ContextLogger cat = LoggingManager.getContextLogger(RemoveStageActionMgr.class.getName());

   public RemoveStageActionMgr()
   {
      super();
   }
   public String getWizardName()
   {
      // Fixed resource path of the wizard definition used for this action.
      return "/com/garderen/cms/config/wizard/removestage.xml";
   }

   /**
    * The remote agent context is created lazily on first use, and creating it also records
    * mAgentLogFile. Any failure, including one while creating the context, is rethrown as a
    * ConfigException with message 249.
    */
   private void removeDirectory( String dir ) throws ConfigException
   {
      try
      {
         IAgentContext context = getRemoteAgentContext();

         VerifyUtil.removeDirectory(context, dir);
      }
      catch (Exception ex)
      {
         throw new ConfigException(ConfigMgrMsg.getMsgObject("249"), ex);
      }
   }

   /**
   *   Do the config space work.  This can be overridden to provide custom behavior.
   */
   public ConfigStatus doConfigSpaceOperations()
   {
      String vmcId = "";
      try
      {

         IConfigSpaceCS cSpace = getIConfigSpace();

         StageComponent stageComp = (StageComponent)getConfigComponent();
         mStageName = stageComp.getLabel();
         // The vmc node sits under the CMS services config id; for example, if that id is
         // /cms/svc, vmcId becomes /cms/svc/vmc.
         vmcId = CSComponent.getCSComponent(cSpace).getCMSProduct().getCMServices().getConfigId() + "/vmc";


         ConfigNode node = cSpace.getNode(vmcId );
         if ( node != null && !node.isNull())
         {
            // Lists the vmc.mapping nodes physically included under vmc; when the vmc node is
            // absent or null, no mapping is touched and only the stage is deleted.
            String[] mappingNodeIds = cSpace.getNodePathsRelatedTo(vmcId, "vmc.mapping", ConfigRelation.PHYSICAL_INCLUSION, true );
            for (int k = 0; k < mappingNodeIds.length; k++)
            {
               String mapId = mappingNodeIds[k];

               cat.debug( "Examining  " + mapId );
               ConfigVariable stageName = cSpace.getVariable( mapId + "/STAGE_NAME", true );
               // A mapping matches when its STAGE_NAME run value equals the component's
               // getStageName(), not the label kept in mStageName.
               if ( stageName != null
                    && !stageName.isNull()
                    && stageName.getRunValue().equals( stageComp.getStageName() ) )
               {
                  ConfigComponent mapNode = new ConfigComponent( mapId, "vmc.mapping", cSpace );
                  cat.debug( "Succesfully removed node " + mapId );
                  mapNode.delete();
                  mMappingId = mapId;
                  // Stops at the first match, so at most one mapping is deleted and recorded in
                  // mMappingId.
                  break;
               }
               else
               {
                  continue;
               }
            }
         }
         stageComp.delete();
         // Deletions stay pending until this commit; if an earlier call throws, the commit is
         // skipped.
         getIConfigSpace().commit(false);
      }
      catch (Exception ex)
      {

            // Failures are only recorded in mErrors and logged, and the method still returns OK.
            // StepInfo later reports them as a warning.
            mErrors.append("Error removing Stage config space for :" + mStageName);
            mErrors.append("\n");
            log("Errors during config space removal for " + mStageName + StringUtil.toStringWithStackTrace(ex));
            log(StringUtil.toStringWithStackTrace(ex));

      }
      // Set even after a failure, so getComponentUpdates still reports the stage as updated.
      mRemoved = true;
      return ConfigStatus.getOK();
   }

   public ConfigStatus validateProperties()
   {
      return isRemovable();
   }

   public ComponentUpdate[] getComponentUpdates()
   {
      // Check to see if we have actually done anything worth updating
      ComponentUpdate[] updates = new ComponentUpdate[1];
      // With no removal this returns null. Otherwise it returns one update for the stage, or two
      // when a mapping was deleted, e.g. [stageId, mapId].
      if ( mRemoved )
      {
         updates[0] = new ComponentUpdate(getConfigComponent().getConfigId(), 0);
         if ( mMappingId != null && mMappingId.length() > 0  )
         {
            updates = new ComponentUpdate[2];
            updates[0] = new ComponentUpdate(getConfigComponent().getConfigId(), 0);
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
    * Returns the default action step manager.
    * <p>
    * All action managers must return an action step manager.
    *
    * @return  action step manager.
    */
   public ActionStepMgr getActionStepMgr()
   {
      // The step order matters: StepInfo must run after config-space removal so that mErrors and
      // mStageName are already filled in.
      ActionStepMgr mgr = new ActionStepMgr(1);
      mgr.addStep(new RemoveStageActionMgr.StepUnregisterStage());
      mgr.addStep(new RemoveStageActionMgr.StepRemoveStageConfigSpace());
      mgr.addStep(new StepInfo());
      return mgr;
   }


   /**
    * Builds the endpoint bundle and passes it to the CMS agent. An agent error or a
    * ConfigException is returned as an error status; other exceptions reach
    * StepUnregisterStage.doStep.
    */
   public ConfigStatus unregisterStage()
   {
      try
      {
         CMSAgent cmsAgent = new CMSAgent();
         EPInfoBundle epInfo = initEPInfo();
         // Overwrites the name and config id that initEPInfo set, taking them from the cached
         // getStageComponent() instead.
         epInfo.setStageName(getStageComponent().getName());

         epInfo.setStageCfgId(getStageComponent().getConfigId());
         log("unregistering stage");

         ConfigStatus status = cmsAgent.unregisterStage(epInfo);
         if (status.isError())
         {
            return ConfigStatus.createError(status.getMessageObject());
         }

      }
      catch (ConfigException ce)
      {
         return ConfigStatus.createError(ce.getMsgObject());
      }
      return ConfigStatus.getOK();
   }

   /**
    * Local step that delegates to unregisterStage and turns any escaping exception into an error
    * status.
    */
   class StepUnregisterStage extends LocalActionStep
   {
      public StepUnregisterStage()
      {
         super("UnRegistering Stage");
      }

      public ConfigStatus doStep()
      {
         try
         {
            // unregister the stage
            return RemoveStageActionMgr.this.unregisterStage();
         }
         catch (Exception ex)
         {
            return ConfigStatus.createError(ex);
         }
      }

      public ConfigStatus undoStep()
      {
         // Unregistration is not reversed; undo just reports OK.
         return ConfigStatus.getOK();
      }
   }


   /**
    * Final step: it removes the stage's top directory on the agent and builds the warning text
    * that lists where the logs are.
    */
   class StepInfo extends CSActionStep
   {
      public StepInfo()
      {
         super("Performing local operations");
      }

      public ConfigStatus doStep()
      {

         StringBuffer message = new StringBuffer();
         // For example, this yields "S1 has been removed with warnings. See /logs and
         // /agent/logs".
         message.append( mStageName + " has been removed with warnings. " );

         try
         {
            CSComponent csComp = CSComponent.getCSComponent( RemoveStageActionMgr.this.getIConfigSpace() );
            LoggingComponent lc = csComp.getLoggingComponent();
            String log1 = lc.getLogDir();
            if ( log1 != null && log1.length() > 0 )
            {
               message.append( "See " + log1);
            }
            // mAgentLogFile is filled in only once getRemoteAgentContext has run, so this part may
            // be missing.
            if ( mAgentLogFile != null && mAgentLogFile.length() > 0 )
            {
               message.append( " and " + mAgentLogFile );
            }

               // Errors here, or while reading the log directory (which skips this removal), are
               // only logged; they do not add to mErrors.
               removeDirectory(getTopDirectory());
         }
         catch ( Exception ex )
         {
            RemoveStageActionMgrBase.log( "Error preparing info step for remove VCTD.");
         }

         // The result depends only on mErrors: it is OK when that is empty, and otherwise a
         // WARNING with message 173 that holds the errors followed by the log hint.
         if ( !( mErrors.toString().length() > 0 ) )
         {
            return ConfigStatus.getOK();

         }
         else
         {
            mErrors.append("\n");
            mErrors.append(message.toString());
            MsgObject mo = ConfigMgrMsg.getMsgObject("173", mErrors.toString() );
            return new ConfigStatus(ConfigStatusCode.WARNING, mo);
         }
      }

      public ConfigStatus undoStep()
      {
         return ConfigStatus.getOK();
      }
   }


   /**
    * Step that delegates to doConfigSpaceOperations; its undo does nothing.
    */
   class StepRemoveStageConfigSpace extends CSActionStep
   {
      public StepRemoveStageConfigSpace()
      {
         super("Removing Stage ConfigSpace");
      }

      public ConfigStatus doStep()
      {
         // remove the stage and its mapping from the config space
         return RemoveStageActionMgr.this.doConfigSpaceOperations();
      }

      public ConfigStatus undoStep()
      {
         return ConfigStatus.getOK();
      }
   }

   /**
    * Removal is refused while the stage lists any CDS ids. For example, two ids give an error with
    * message 173 that names both CDS labels, one per line.
    */
   public ConfigStatus isRemovable()
   {
      try
      {
         StageComponent sComp = (StageComponent)getConfigComponent();
         mStageName = sComp.getLabel();
         String[] cdss = sComp.getCDSIds();
         if ( cdss.length > 0 )
         {
            StringBuffer msg = new StringBuffer();
            msg.append( "A configuration component cannot be removed until all instances of associated " +
                     "components have been removed. The following components instances must be removed" +
                     " prior to removing " + mStageName + ":" );
            msg.append( "\n" );
            msg.append( "\n" );
            for ( int i = 0 ; i < cdss.length ; i++ )
            {
               // Each CDS id is wrapped as a component only to read its label for the message.
               CDSComponent cdscomp = new CDSComponent(cdss[i], getIConfigSpace());
               String label = cdscomp.getLabel();
               msg.append( label );
               msg.append( "\n" );
            }

            return ConfigStatus.createError(ConfigMgrMsg.getMsgObject("173", msg.toString() ));
         }
         else
         {
            return ConfigStatus.getOK();
         }
      }
      catch (Exception ex )
      {
         // mStageName may still hold a previous value or null if getLabel was not reached.
         return ConfigStatus.createError(ConfigMgrMsg.getMsgObject("253", mStageName), ex);
      }
   }

}
