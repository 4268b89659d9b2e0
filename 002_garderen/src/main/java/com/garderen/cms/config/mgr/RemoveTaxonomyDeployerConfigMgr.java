/*
 * Uninstalls taxonomy tables for a content type. init stores the agent context and the content
 * type config id. doConfigSpaceOperations then follows the content type to its default deployment
 * type's target and, when that target is a JDBC component, asks the agent's JDBC operations to
 * drop the tables using its driver settings. It has no steps, properties or wizard, and most
 * IContentTypeConfig setters ignore their values. init must run first; otherwise the private
 * getters throw, and the exception is returned as an error status.
 */
package com.garderen.cms.config.mgr;

import com.garderen.cms.config.component.ContentTypeComponent;
import com.garderen.cms.config.component.DeploymentTypeComponent;
import com.garderen.config.client.agent.IAgentContext;
import com.garderen.config.client.common.ComponentUpdate;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.component.ConfigComponent;
import com.garderen.config.client.component.JDBCComponent;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.Hashtable;

public class RemoveTaxonomyDeployerConfigMgr extends ActionMgrBase implements IContentTypeConfig
{
   static ContextLogger cat = LoggingManager.getContextLogger(RemoveTaxonomyDeployerConfigMgr.class.getName());

   private IAgentContext mAgentContext;
   private String mCTCfgId = null;

   public RemoveTaxonomyDeployerConfigMgr()
   {
   }

   /**
    * Keeps only the agent context and content type id; daId and browseSupported are ignored.
    */
   public void init( IAgentContext agentContext, String daId, String contenttypeCfgId, boolean browseSupported )
   {
     mAgentContext = agentContext;
     mCTCfgId = contenttypeCfgId;
   }

   public ConfigProperty[] getProperties()
   {
      // Nothing is ever added to the list, so the result is always an empty array.
      java.util.ArrayList list = new java.util.ArrayList();


      // Create an actual array.
      ConfigProperty[] propArray = new ConfigProperty[list.size()];
      propArray = (ConfigProperty[]) list.toArray(propArray);
      return propArray;
   }
   public ConfigStatus validateProperties()
   {
      return ConfigStatus.getOK();
   }

   public ComponentUpdate[] getComponentUpdates()
   {
      // Always reports exactly one update, for the config component, whatever
      // doConfigSpaceOperations did.
      ComponentUpdate[] updates = new ComponentUpdate[1];
         updates[0] = new ComponentUpdate(getConfigComponent().getConfigId(), 0);
      return updates;
   }

   /**
    * Returns no action step manager.
    *
    * @return  null
    */
   public ActionStepMgr getActionStepMgr()
   {
     // Returns no step manager, so this action has no steps of its own.
     return null;
   }

   public String getWizardName()
   {
      return "";
   }

   public ConfigStatus doConfigSpaceOperations()
   {
      ConfigStatus status = ConfigStatus.getOK();
      try
      {
         ContentTypeComponent atype = new ContentTypeComponent(getContentTypeComponentID(), this.getIConfigSpace());
         DeploymentTypeComponent dcomp = atype.getDefaultDeploymentTypeComponent();
         // A content type without a default deployment type needs no uninstall and returns OK.
         if (dcomp == null)
         {
            return status;
         }
         ConfigComponent configComp =
             dcomp.getDeploymentTarget();
         //need to get JDBCComponent
         if (configComp instanceof JDBCComponent)
         {
            JDBCComponent jdbcComp = (JDBCComponent) configComp;
            if (jdbcComp == null)
            {
               return status;
            }

            // The JDBC operation's own status is returned as the result. A target that is not a
            // JDBC component falls through and returns OK.
            return getRemoteAgentContext().getJDBCOps().uninstallTaxonomyTables(jdbcComp.getDriverClass(),
                jdbcComp.getDriverURL(), jdbcComp.getDriverProperties());
         }
      }
      catch (Exception ex)
      {
         // Missing init values and failures while looking up components or calling the agent all
         // end up here as an error status.
         return ConfigStatus.createError(ex);
      }
      return status;
   }

   static public void log(String message)
   {
      if (cat.isDebugEnabled())
      {
         cat.debug(message);
      }
   }

   /**
    *  Returns the remote agent context set by init.
    */
   private IAgentContext getRemoteAgentContext() throws ConfigException
   {
      // Fails when init has not supplied a context.
      if (mAgentContext == null)
      {
         throw new ConfigException("Remote Agent Context cannot be null, must be set in the constructor");
      }
      return mAgentContext;
   }
   private String getContentTypeComponentID() throws ConfigException
   {
      // Fails when init has not supplied a content type id.
      if (mCTCfgId == null)
      {
         throw new ConfigException("Content Type CfgId be null, must be set in the constructor");
      }
      return mCTCfgId;
   }

   /**
    * This setter and the others below discard their arguments, and the getters return null.
    */
   public void setEPMappingCfgId( String value )
   {
   }

   public String getEPMappingCfgId()
   {
      return null;
   }

   public void setDeploymentTypeTable( Hashtable table )
   {
   }

   public void setDeploymentTypeTable( String tempalteName )
   {
   }

   public void setParentComponentId( String parentId )
   {
   }

   public String getParentComponentId()
   {
      return null;
   }
   public boolean showOverridePanel()
   {
      // Always asks for the override panel to be shown.
      return true;
   }

   public void setOverrideTables( String value )
   {
   }

}
