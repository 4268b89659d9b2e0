/*
 * Wraps one aglet configuration node, reading its variables as strings or flags and locating
 * related nodes. Its parent agent is derived from the node's own config id path. Included
 * components are found through physical-inclusion queries on the shared config space.
 */
package com.garderen.config.client.component;

import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.data.ConfigRelation;
import com.garderen.config.util.ConfigNodePath;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

/**
 * Configuration component for a vignette aglet
 * 
 * 
 */

public class VgnAgletComponent extends ConfigComponent {
   static ContextLogger cat =LoggingManager.getContextLogger(VgnAgletComponent.class.getName());
   public static String TYPE_STR = "common.vgnagent.vgnaglet";
   public static String LABEL_STR = "Vignette Aglet";
   public static String PREFIX = "aglet";
   /**
    * This is the variable that getLabel reads, so the label comes from configuration rather than
    * from LABEL_STR.
    */
   public static String LABEL_TYPE = "AGLET_TYPE";

   public static String ENABLED ="ENABLED";
   public static String SEVERITY ="SEVERITY";
   public static String ORDINAL = "ORDINAL";
   public static String CLASSNAME = "CLASSNAME";
   public static String DISPLAY = "DISPLAY";


   /**
    * getVgnAgletComponent constructor
    *
    * @param String compId - config id of this component
    * @param IConfigSpaceCS cfgSpace - the underlying config space
    */
   public VgnAgletComponent(String compId, IConfigSpaceCS cfgSpace) {
      super(compId, TYPE_STR, cfgSpace);
   }

   public VgnAgletComponent(String compId, String compType, IConfigSpaceCS cfgSpace) {
      super(compId, compType, cfgSpace);
   }

   public String getValue(String variableName) throws ConfigException {
       return getVariableValue(variableName);
   }

   public String getOrdinal() throws ConfigException {
        return getVariableValue(ORDINAL);
   }


   public boolean isEnabled() throws ConfigException {
      String enabledStr = getVariableValue(ENABLED);
      boolean enabled = false;
      // Only "true", in any case, counts. "yes" gives false here, unlike the YES/TRUE flags of
      // VMPComponent.
      if (enabledStr != null && enabledStr.equalsIgnoreCase("true"))
         enabled = true;
      return enabled;
   }

   public boolean isCritical() throws ConfigException {
      boolean critical = false;
      String enabledStr = getVariableValue(SEVERITY);
      // The SEVERITY value must equal "critical", ignoring case; null or any other value gives
      // false.
      if (enabledStr != null && enabledStr.equalsIgnoreCase("critical"))
         critical= true;
      return critical;
   }

   public VgnAgentComponent getVgnAgentComponent() {
      // Each call builds a new agent wrapper from getParentId instead of following a relation in
      // the config space.
      return new VgnAgentComponent(this.getParentId(), this.getIConfigSpace());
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
        if (cat.isDebugEnabled()) {
            cat.debug(message);
        }
    }
    public String getLabel() throws ConfigException {
        return this.getVariableValue(LABEL_TYPE);
    }

    public String getAgletClassname() throws ConfigException
    {
      return this.getVariableValue(CLASSNAME);
    }

    public boolean isDisplayable() throws ConfigException {
      // The rule is the same as in isEnabled, applied to DISPLAY.
      String enabledStr = getVariableValue(DISPLAY);
      boolean enabled = false;
      if (enabledStr != null && enabledStr.equalsIgnoreCase("true"))
         enabled = true;
      return enabled;
   }

 
    public String getIncludedComponentConfigID(String nodeType) throws ConfigException {

       String [] nodeIds = this.getIConfigSpace().getNodePathsRelatedTo(this.getConfigId(),
           nodeType, ConfigRelation.PHYSICAL_INCLUSION, true);
       // It returns the first matching id on the first pass, or null if no node of that type is
       // included under this aglet.
       for(int i=0; i< nodeIds.length; i++)
       {
           return nodeIds[i];
       }
       return null;
    }

 }
