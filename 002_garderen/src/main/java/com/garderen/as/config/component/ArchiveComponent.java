/*
 * Builds the archive plug-in's settings as one Properties set read from the config space.
 * getProperties first copies the variables of the global archive component, if one exists. It then
 * copies this component's own variables, so a local value replaces a global one of the same name.
 * Encrypted values are decrypted before they are stored. If neither level sets the archive
 * directory, one is derived from the delegated-administration working directory. Each getter
 * rebuilds the whole set on every call.
 */
package com.garderen.as.config.component;

import com.garderen.as.config.ConfigUtil;
import com.garderen.as.server.pluggable.archive.ArchiveProperties;
import com.garderen.as.server.pluggable.archive.opentext.OpenTextProperties;
import com.garderen.cms.config.component.CMSGlobalComponent;
import com.garderen.cms.config.component.DAComponent;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.data.ConfigVariable;
import com.garderen.util.MsgObject;

import java.io.File;
import java.util.Properties;

public class ArchiveComponent extends ASBaseComponent
{
   public static final String TYPE_STR       = "vcm.archive";
   public static final String CONFIG_PATH    = "/as/pluggable/archive";
   /**
    * Message key resolved by getLabelMsgObj; it matches
    * ConfigComponentMsg.ARCHIVE_COMPONENT_LABEL.
    */
   public static final String LABEL_STR      = "113";

   public ArchiveComponent( String dbId, IConfigSpaceCS space )
   {
      super( dbId, TYPE_STR, space, TYPE_STR );
   }
   
   @Override
   public MsgObject getLabelMsgObj()
   {
      return ConfigComponentMsg.getMsgObject( LABEL_STR );
   }   
   
   public Properties getProperties() throws ConfigException
   {
      Properties cfg = new Properties();   
      
      // get GlobalArchiveComponent
      if ( ConfigUtil.getASComponent().getCMSGlobalComponent().hasGlobalArchiveComponent() )
      {
         CMSGlobalComponent.GlobalArchiveComponent globalComp = ConfigUtil.getASComponent()
         .getCMSGlobalComponent().getGlobalArchiveComponent(); 
         ConfigVariable globalVars[] = getIConfigSpace().getVariables(globalComp.getConfigId(), true);
         
         for (int i=0; i<globalVars.length; i++)
         {
            String varName  = globalVars[i].getName();
            String varValue = globalVars[i].getRunValue();
            // Only flagged variables go through decrypt; the rest are stored as their raw run
            // value.
            if(globalVars[i].getEncrypted()) 
            {
               varValue = com.garderen.config.util.ConfigUtil.decrypt(varValue);
            }
            // Properties is a Hashtable, so a variable whose value is null makes put throw
            // NullPointerException.
            cfg.put(varName,varValue);
         }  
      }      
      
      // get ArchiveComponent
      ConfigVariable vars[] = getIConfigSpace().getVariables(getConfigId(), true);
      
      for (int i=0; i<vars.length; i++)
      {
         String varName  = vars[i].getName();
         String varValue = vars[i].getRunValue();
         if(vars[i].getEncrypted()) 
         {
            varValue = com.garderen.config.util.ConfigUtil.decrypt(varValue);
         }
         // Runs after the global loop, so put overwrites any global entry with the same name.
         cfg.put(varName,varValue);
      }  
      
      // get open text archive directory
      if (!cfg.containsKey(OpenTextProperties.ARCHIVE_DIRECTORY.getName()))
      {
         // Walks two levels up: this component's parent is taken as the pluggable node, and that
         // node's parent as app services, which owns the DA component.
         PluggableComponent pluggableComp = new PluggableComponent(getParentId(),getIConfigSpace());
         AppSvcsComponent appSvcsComp = new AppSvcsComponent(pluggableComp.getParentId(), getIConfigSpace()); 
         DAComponent daComp = appSvcsComp.getDAComponent();
         
         // A relative default is resolved under the working directory, so a default of "arch"
         // under "/w" becomes "/w/arch".
         File archiveDir = new File(daComp.getWorkingDirectory(), OpenTextProperties.ARCHIVE_DIRECTORY.getDefaultValue());
         cfg.put(OpenTextProperties.ARCHIVE_DIRECTORY.getName(), archiveDir.getAbsolutePath());
      }
      
      return cfg;
   }
   
   public String getPluggableClass() throws ConfigException
   {
      // Returns null when the key is absent from the merged set.
      return getProperties().getProperty(ArchiveProperties.PLUGGABLE_CLASS.getName());
   }
   
   public String getArchiveName() throws ConfigException
   {
      return getProperties().getProperty(ArchiveProperties.ARCHIVE_NAME.getName());
   }
   
   public String getConfiguration() throws ConfigException
   {
      return getProperties().getProperty(ArchiveProperties.CONFIGURATION.getName());
   }
}
