/*
 * Wraps an agent configuration node and finds the components physically included under it,
 * building a wrapper object for each id the config space returns. The logging and monitor lookups
 * require exactly one match, while the VMP and aglet lookups accept any number. The status URL
 * comes from the first HTTP component found under the aglets.
 */
package com.garderen.config.client.component;

import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.data.ConfigRelation;
import com.garderen.config.util.ConfigNodePath;
import com.garderen.http.config.component.HTTPComponent;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.config.component.LoggingComponent;
import com.garderen.logging.context.ContextLogger;
import com.garderen.monitor.config.MonitorTypeComponent;

/**
 * This class finds all the aglet config components
 * for a single Agent.
 *
 */

public class VgnAgentComponent extends ConfigComponent {
   /**
    * One logger is shared by all instances and is used only by the static log method.
    */
   static ContextLogger cat =LoggingManager.getContextLogger(VgnAgentComponent.class.getName());
   public static String TYPE_STR = "common.vgnagent";
   public static String LABEL_STR = "Deployment Agent Configuration";
   public static String PREFIX = "vgn";

   /**
    * getVgnAgentComponent constructor
    *
    * @param String compId - config id of this component
    * @param IConfigSpaceCS cfgSpace - the underlying config space
    */
   public VgnAgentComponent(String compId, IConfigSpaceCS cfgSpace) {
      super(compId, TYPE_STR, cfgSpace);
   }

   /**
    * This constructor lets a caller supply a component type other than TYPE_STR.
    */
   public VgnAgentComponent(String compId, String compType, IConfigSpaceCS cfgSpace) {
      super(compId, compType, cfgSpace);
   }

   public String getValue(String variableName) throws ConfigException {
       return getVariableValue(variableName);
   }


   public LoggingComponent getLoggingComponent() throws ConfigException {
      String[] ids = getPhysicallyIncludedComponentIds(
         "common.logging");
      // Zero matches and several matches both fail with the same message.
      if (ids.length != 1) 
         throw new ConfigException("No logging component found");
      

      return  new LoggingComponent(ids[0],getIConfigSpace());
   }

   public MonitorTypeComponent getMonitorTypeComponent() throws ConfigException {
       String[] ids = getPhysicallyIncludedComponentIds(
           MonitorTypeComponent.TYPE_STR);
       if (ids.length != 1)
             throw new ConfigException("No monitor component found");

       return new MonitorTypeComponent(ids[0], this.getIConfigSpace());
   }

   /**
    * getVgnAgletComponent:  This method returns a collection of aglet
    * components as specified in given agent configuration. 
    *
    * @return VgnAgletComponent[] an array of  aglet configuration components 
    * @exception ConfigException 
    */
   public VgnAgletComponent[] getVgnAgletComponents() throws ConfigException {

        // The result starts as an empty array, so callers get a zero-length array, not null, when
        // the lookup returns null or nothing.
        VgnAgletComponent[] aglets = new VgnAgletComponent[0];
        String[] agletIds = getIConfigSpace().getNodePathsRelatedTo(getConfigId(),
                                 VgnAgletComponent.TYPE_STR, ConfigRelation.PHYSICAL_INCLUSION, true);
        if (agletIds != null && agletIds.length > 0)
        {
           aglets = new VgnAgletComponent[agletIds.length];
           for (int i=0; i< agletIds.length; i++)
           {
                 aglets[i] = new VgnAgletComponent(agletIds[i], this.getIConfigSpace());
            }
        } 
        return aglets;
    }


    public VMPComponent getVMPComponent() throws ConfigException
    {
      String [] vtypeIds = getIConfigSpace().getNodePathsRelatedTo(getConfigId(), VMPComponent.TYPE_STR,
                           ConfigRelation.PHYSICAL_INCLUSION, true);
      // The loop returns on its first pass, so this yields the first VMP id found, or null when
      // none is included.
      for(int i=0; i< vtypeIds.length; i++) {
         return new VMPComponent(vtypeIds[i], this.getIConfigSpace());
      }
      return null;
   }


   public String getParentId() {
      ConfigNodePath nodePath = new ConfigNodePath(getConfigId());
      String parentConfigId = nodePath.getBasePath();
      return parentConfigId;
   }

    /**
       * Logs the message if debug level logging has been
       * enabled.
       * @param message - the message to log
    */
    public static void log(String message) {
        // The level check skips the debug call entirely when debug logging is off.
        if (cat.isDebugEnabled()) {
            cat.debug(message);
        }
    }
    public String getLabel() throws ConfigException {
        return LABEL_STR;
    }

    /**
     * Aglets are scanned in the order getVgnAgletComponents returns them. The first HTTP component
     * under any of them decides the result, and later aglets and HTTP components are never read.
     */
    public String getInternalStatusURL() throws ConfigException {
     VgnAgletComponent[] agletComps  = getVgnAgletComponents();
     for (int i=0; i< agletComps.length; i++)
     {
         String [] htypeIds = getIConfigSpace().getNodePathsRelatedTo(agletComps[i].getConfigId(), 
             "common.http", ConfigRelation.PHYSICAL_INCLUSION, true);
          for(int j=0; j< htypeIds.length; j++) 
          {
            HTTPComponent hcomp = new HTTPComponent(htypeIds[j], this.getIConfigSpace());
            if (hcomp.getEnableSSL())
                return "https://" + hcomp.getHost() + ":" + hcomp.getPort() + "/vgnstatus/frame"; 
             else
                return "http://" + hcomp.getHost() + ":" + hcomp.getPort() + "/vgnstatus/frame"; 
          }
      }
      // This is reached only when no aglet includes a "common.http" node.
      return null;
    }

 }
