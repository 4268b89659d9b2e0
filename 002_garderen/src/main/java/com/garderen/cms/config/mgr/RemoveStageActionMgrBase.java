/*
 * Abstract base for removing a stage. It caches the stage component, the CMS component and the
 * remote agent context, and exposes public state fields that the step classes and subclasses read
 * and write. It supplies a config-space removal routine, component-update reporting, the endpoint
 * bundle for unregistration and default step classes. Subclasses must provide the wizard name,
 * validation and the step manager that orders the steps. log writes only when debug is enabled.
 */
package com.garderen.cms.config.mgr;

import com.garderen.as.config.ConfigMsg;
import com.garderen.cms.config.agent.client.EPInfoBundle;
import com.garderen.cms.config.agent.server.CMSAgent;
import com.garderen.cms.config.component.CMSComponent;
import com.garderen.cms.config.component.StageComponent;
import com.garderen.config.client.agent.IAgentContext;
import com.garderen.config.client.common.ComponentUpdate;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.component.CSAgentComponent;
import com.garderen.config.client.component.CSComponent;
import com.garderen.config.client.component.ConfigComponent;
import com.garderen.config.client.data.ConfigNode;
import com.garderen.config.client.data.ConfigRelation;
import com.garderen.config.client.data.ConfigVariable;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.client.mgr.CSActionStep;
import com.garderen.config.client.mgr.LocalActionStep;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.config.component.LoggingComponent;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.StringUtil;

public abstract class RemoveStageActionMgrBase extends ActionMgrBase
{

   static ContextLogger cat = LoggingManager.getContextLogger(RemoveStageActionMgrBase.class.getName());

   /**
    * Collects error text across steps; a non-empty buffer makes the subclass's final step report a
    * warning.
    */
   public StringBuffer mErrors = new StringBuffer();
   public IAgentContext mAgentContext;
   /**
    * Set only as a side effect of the first successful getRemoteAgentContext call.
    */
   public String mAgentLogFile = null;
   /**
    * Gates getComponentUpdates: it stays false until doConfigSpaceOperations has run.
    */
   public boolean mRemoved = false;
   /**
    * Config id of the deleted vmc mapping, or null when none matched.
    */
   public String mMappingId = null;
   public String mStageName;
   /**
    * Lazily cached by getStageComponent; it stays null until first requested.
    */
   public StageComponent mStageComponent = null;
   public CMSComponent mCMSComponent = null;

   public RemoveStageActionMgrBase()
   {
      super();
   }
   /**
    * The list is never filled, so this always returns an empty array.
    */
   public ConfigProperty[] getProperties()
   {
      java.util.ArrayList list = new java.util.ArrayList();

      // Create an actual array.
      ConfigProperty[] propArray = new ConfigProperty[list.size()];
      propArray = (ConfigProperty[]) list.toArray(propArray);
      return propArray;
   }
   /**
    * Returns the name of the wizard for this action mgr.
    * <p>
    * All action managers must return an url to a config wizard.
    *
    * @return  an URL to the config wizard
    */
   public abstract String getWizardName();


   public String getAgentWorkingDirectory() throws ConfigException
   {
      // The working directory comes from the CS agent of the stage's CMS component.
      return this.getCMSComponent().getCSAgent().getWorkingDirectory();
   }

   public StageComponent getStageComponent() throws ConfigException
   {
      if (mStageComponent == null)
      {
         mStageComponent = (StageComponent)getConfigComponent();
      }
      return mStageComponent;
   }
   public String getTopDirectory() throws ConfigException
   {
      // Plain concatenation with no separator; for example, /work plus /cms/stage1 gives
      // /work/cms/stage1.
      String dir = getAgentWorkingDirectory() + getStageComponent().getConfigId();
      return dir;
   }
   /**
   *   Do the config space work.  This can be overridden to provide custom behavior.
   */
   public ConfigStatus doConfigSpaceOperations()
   {
      String vmcId = "";
      try
      {

         // Same routine as the subclass override: it deletes the first mapping whose STAGE_NAME
         // matches, deletes the stage and commits.
         IConfigSpaceCS cSpace = getIConfigSpace();

         StageComponent stageComp = (StageComponent)getConfigComponent();
         mStageName = stageComp.getLabel();
         // For example, a CMS services id of /cms/svc gives /cms/svc/vmc.
         vmcId = CSComponent.getCSComponent(cSpace).getCMSProduct().getCMServices().getConfigId() + "/vmc";


         ConfigNode node = cSpace.getNode(vmcId );
         if ( node != null && !node.isNull())
         {
            String[] mappingNodeIds = cSpace.getNodePathsRelatedTo(vmcId, "vmc.mapping", ConfigRelation.PHYSICAL_INCLUSION, true );
            for (int k = 0; k < mappingNodeIds.length; k++)
            {
               String mapId = mappingNodeIds[k];

               cat.debug( "Examining  " + mapId );
               ConfigVariable stageName = cSpace.getVariable( mapId + "/STAGE_NAME", true );
               // Matches on getStageName(), while mStageName holds the label; break limits
               // deletion to one mapping.
               if ( stageName != null
                    && !stageName.isNull()
                    && stageName.getRunValue().equals( stageComp.getStageName() ) )
               {
                  ConfigComponent mapNode = new ConfigComponent( mapId, "vmc.mapping", cSpace );
                  cat.debug( "Succesfully removed node " + mapId );
                  mapNode.delete();
                  mMappingId = mapId;
                  break;
               }
               else
               {
                  continue;
               }
            }
         }
         stageComp.delete();
         getIConfigSpace().commit(false);
      }
      catch (Exception ex)
      {

            // Errors are recorded and logged rather than returned; the method reports OK in every
            // case.
            mErrors.append("Error removing Stage config space for :" + mStageName);
            mErrors.append("\n");
            log("Errors during config space removal for " + mStageName + StringUtil.toStringWithStackTrace(ex));
            log(StringUtil.toStringWithStackTrace(ex));

      }
      // Set even when the catch ran.
      mRemoved = true;
      return ConfigStatus.getOK();
   }

   public abstract ConfigStatus validateProperties();

   public ComponentUpdate[] getComponentUpdates()
   {
      // Check to see if we have actually done anything worth updating
      ComponentUpdate[] updates = new ComponentUpdate[1];
      // Returns null when nothing ran; otherwise it returns the stage update, plus the mapping
      // update if mMappingId is set.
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
   public abstract ActionStepMgr getActionStepMgr();


   /**
    * Default unregistration step. It wraps the agent's error text in message 149, and any
    * exception becomes an error status.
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
            CMSAgent cmsAgent = new CMSAgent();

            // execute server side cmsAgent operation
            EPInfoBundle epInfo = RemoveStageActionMgrBase.this.initEPInfo();

            RemoveStageActionMgrBase.log("unregistering stage");
            ConfigStatus status = cmsAgent.unregisterStage(epInfo);
            if (status.isError())
            {
               String errorMessage = status.getMessage();
               return ConfigStatus.createError(ConfigMsg.getMsgObject("149", errorMessage));
            }
         }
         catch (Exception ex)
         {
            return ConfigStatus.createError(ex);
         }
         return ConfigStatus.getOK();
      }

      public ConfigStatus undoStep()
      {
         return ConfigStatus.getOK();
      }
   }

   public EPInfoBundle initEPInfo() throws ConfigException
   {
      // Fills the bundle from the current config component's name and config id; any failure is
      // rethrown as a ConfigException.
      EPInfoBundle epInfo = new EPInfoBundle();
      try
      {
         log("Initializing EPInfoBundle for Stage");
         StageComponent stageComp = (StageComponent)getConfigComponent();
         log("Stage NAME - " + stageComp.getName());
         epInfo.setStageName(stageComp.getName());

         epInfo.setStageCfgId(stageComp.getConfigId());

         log("Done Initializing EPInfoBundle for CDS");
         return epInfo;
      }
      catch (Exception e)
      {
         throw new ConfigException(e);
      }
   }

   class StepRemoveStageConfigSpace extends CSActionStep
   {
      public StepRemoveStageConfigSpace()
      {
         super("Removing Stage ConfigSpace");
      }

      public ConfigStatus doStep()
      {
         // remove the stage and its mapping from the config space
         return RemoveStageActionMgrBase.this.doConfigSpaceOperations();
      }

      public ConfigStatus undoStep()
      {
         return ConfigStatus.getOK();
      }
   }

   /**
    * Resolves the CMS component once from the stage and then reuses the cached value.
    */
   public CMSComponent getCMSComponent() throws ConfigException
   {
      if (mCMSComponent == null)
      {
         StageComponent stageComp = (StageComponent)getConfigComponent();
         mCMSComponent = stageComp.getCMSComponent();
      }
      return mCMSComponent;
   }

   public IAgentContext getRemoteAgentContext() throws ConfigException
   {
      // Lazy creation. If the log-directory lookup fails after mAgentContext was assigned, later
      // calls return that context and mAgentLogFile stays null.
      if (mAgentContext == null)
      {
           // Creates the remote agent context where the work will be done.
         try
         {
            CMSComponent ccomp = this.getCMSComponent();
            CSAgentComponent agentComp = ccomp.getCSAgent();
            LoggingComponent lc = agentComp.getLoggingComponent();
            mAgentContext = agentComp.getAgentContext();
            mAgentLogFile = lc.getLogDir(mAgentContext);

         }
         catch (Exception ex)
         {
            // Failures are wrapped with message 200.
            throw new ConfigException(ConfigMgrMsg.getMsgObject("200",ex));
         }
      }
      return mAgentContext;
   }

   /**
    * Messages are dropped unless debug logging is enabled for this class.
    */
   static public void log( String message )
   {
      if (cat.isDebugEnabled())
      {
         cat.debug( message );
      }
   }

}
