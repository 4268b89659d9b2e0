/*
 * Loads an agent's settings from a local config file and exposes them to the agent and its aglets.
 * initialize must run first: it opens the file as a config space, reads the agent component and
 * its logging component, sets up logging, derives the log file path and then creates the monitors.
 * getAgletConfigs turns the component's aglet entries into VgnAgletConfig objects sorted by
 * numeric ordinal. A Hashtable of attributes lets callers share objects through the config.
 */
package com.garderen.config.vmp.vgnagent;

import com.garderen.as.server.monitor.AsApiMonitors;
import com.garderen.config.client.cachefile.ConfigSpaceLocal;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.component.VgnAgentComponent;
import com.garderen.config.client.component.VgnAgletComponent;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.config.LoggingConfigUtils;
import com.garderen.logging.config.component.LoggingComponent;
import com.garderen.logging.context.ContextLogger;
import com.garderen.monitor.VgnDateTimeMonitor;
import com.garderen.monitor.VgnFileMonitor;
import com.garderen.monitor.VgnStringMonitor;
import com.garderen.util.MsgObject;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Hashtable;

class VgnAgentConfig implements IVgnAgentConfig {
   /**
    * Orders aglet configs by their ordinal parsed as an int, ascending; any parse or cast failure
    * makes compare answer -1 rather than throw.
    */
   class AgletConfigComparable implements Comparator {
      public int compare(Object o1, Object o2) {
         try {
            IVgnAgletConfig item1 = (IVgnAgletConfig)o1;
            IVgnAgletConfig item2 = (IVgnAgletConfig)o2;
            int ordinal1 = Integer.parseInt(item1.getOrdinal());
            int ordinal2 = Integer.parseInt(item2.getOrdinal());
            if (ordinal1 == ordinal2) {
               return 0;
            } else {
               return ordinal1 >= ordinal2 ? 1 : -1;
            }
         } catch (Throwable t) {
            return -1;
         }
      }

      public boolean equals(Object obj) {
         return obj.equals(this);
      }
   }

   private String mConfigFile = null;
   private String mConfigId = null;
   private VgnAgentComponent mVgnAgentComponent = null;
   private LoggingComponent mVgnAgentLoggingComponent = null;
   private IConfigSpaceCS mIConfigSpaceCS = null;
   private String mLogFile = null;
   VgnDateTimeMonitor mMonStartTime = null;
   VgnFileMonitor mMonLogFileMonitor = null;
   VgnStringMonitor mMonConfigId = null;
   /**
    * Holds attributes that callers set and read; Hashtable rejects a null key or value with a
    * NullPointerException.
    */
   Hashtable mAttributes = new Hashtable();
   private static ContextLogger logger;

   public String getConfigId() {
      return this.mConfigId;
   }

   public String getConfigFile() {
      return this.mConfigFile;
   }

   public String getLogFile() {
      return this.mLogFile;
   }

   /**
    * Never returns null: an empty array comes back when the agent component is missing, and when
    * anything throws, the array built so far is returned.
    */
   public IVgnAgletConfig[] getAgletConfigs() {
      IVgnAgletConfig[] modules = new IVgnAgletConfig[0];

      try {
         if (this.mVgnAgentComponent != null) {
            VgnAgletComponent[] aglets = this.mVgnAgentComponent.getVgnAgletComponents();
            if ((aglets == null || aglets.length == 0) && logger.isDebugEnabled()) {
               logger.debug("No Aglets Configured");
               return modules;
            }

            modules = new IVgnAgletConfig[aglets.length];

            for(int i = 0; i < aglets.length; ++i) {
               String agletClassname = aglets[i].getAgletClassname();
               String agletOrdinal = aglets[i].getOrdinal();
               if (logger.isDebugEnabled()) {
                  logger.debug("Creating VgnAgletConfig for " + agletClassname + " with ordinal " + agletOrdinal);
               }

               // Every entry gets empty args and is marked critical; only the id, class name and
               // ordinal come from the component.
               modules[i] = new VgnAgletConfig(aglets[i].getConfigId(), agletClassname, "", agletOrdinal, true);
            }

            // Arrays.sort on objects is stable, so aglets with equal ordinals keep their
            // configured order; ordinals 3, 1, 2 load as 1, 2, 3.
            Arrays.sort(modules, 0, modules.length, new AgletConfigComparable());
            if (logger.isDebugEnabled()) {
               StringBuffer strBuf = new StringBuffer();
               strBuf.append("\r\nAglets will be loaded in the following order: \r\n");

               for(int i = 0; i < modules.length; ++i) {
                  strBuf.append("\t[" + (i + 1) + "] agletClass: " + modules[i].getAgletClassName() + " Configured ordinal: " + modules[i].getOrdinal() + "\r\n");
               }

               logger.debug(strBuf.toString());
            }
         } else {
            logger.debug("Aglet Component is NULL");
         }

         return modules;
      } catch (Throwable t) {
         if (logger.isDebugEnabled()) {
            logger.debug(t, t);
         }

         return modules;
      }
   }

   /**
    * Reads mVgnAgentComponent, so it must follow initialize. Each monitor is created only while
    * its field is null, so a second call builds nothing new.
    */
   public void initializeMonitors() {
      String monitorCfgId = this.mVgnAgentComponent.getParentId();
      // Every monitor name below is appended to this group path; for example, a parent id abc
      // gives /Vignetteabc/.
      String monitorGroup = "/Vignette" + monitorCfgId + "/";
      AsApiMonitors.init(monitorCfgId);
      if (this.mMonStartTime == null) {
         this.mMonStartTime = new VgnDateTimeMonitor(monitorGroup + "AgentStartupTime", VgnAgentMsg.getMsgObject("4"), VgnAgentMsg.getMsgObject("5"));
         // Records the moment this monitor is first created as the agent start time.
         this.mMonStartTime.setNow();
         if (logger.isDebugEnabled()) {
            logger.debug("Creating VgnFileMonitor for file " + this.mLogFile);
         }
      }

      // The log file monitor is skipped when no log file path was derived. Its prefix falls back
      // to a fixed string when the message object is missing.
      if (this.mMonLogFileMonitor == null && this.mLogFile != null) {
         MsgObject msgObj = VgnAgentMsg.getMsgObject("6");
         String logMonPrefix;
         if (msgObj != null) {
            logMonPrefix = msgObj.localize() + "/" + "RuntimeLog";
         } else {
            logMonPrefix = "Runtime Log/RuntimeLog";
         }

         this.mMonLogFileMonitor = new VgnFileMonitor(monitorGroup + logMonPrefix, VgnAgentMsg.getMsgObject("6"), VgnAgentMsg.getMsgObject("7"), this.mLogFile, 40);
      }

      if (this.mMonConfigId == null && this.mConfigId != null) {
         this.mMonConfigId = new VgnStringMonitor(monitorGroup + "StageId", VgnAgentMsg.getMsgObject("2"), VgnAgentMsg.getMsgObject("3"));
         this.mMonConfigId.setValue(this.mConfigId);
      }

   }

   /**
    * Any Throwable, including one caused by a missing logging component, is printed and logged and
    * becomes a false return instead of propagating.
    */
   public boolean initialize(String configFile, String configId) throws ConfigException {
      try {
         this.mConfigFile = configFile;
         this.mConfigId = configId;
         System.out.println("ConfigFile :   " + this.mConfigFile);
         System.out.println("ConfigID   :   " + this.mConfigId);
         this.mIConfigSpaceCS = new ConfigSpaceLocal(this.mConfigFile);
         this.mVgnAgentComponent = new VgnAgentComponent(this.mConfigId, this.mIConfigSpaceCS);
         System.out.println("Initializing Logging component");
         this.mVgnAgentLoggingComponent = this.mVgnAgentComponent.getLoggingComponent();
         if (this.mVgnAgentLoggingComponent == null) {
            System.out.println("Logging component is null");
         }

         LoggingConfigUtils.init(this.mVgnAgentLoggingComponent);
         // Directory and name are joined as they are, with no separator inserted between them.
         this.mLogFile = this.mVgnAgentLoggingComponent.getLogDir() + this.mVgnAgentLoggingComponent.getLogName();
         if (logger.isDebugEnabled()) {
            logger.debug("");
            logger.debug("--------------  VgnAgent Configuration --------------");
            logger.debug("VgnAgent Configuration File\t  : " + this.mConfigFile);
            logger.debug("VgnAgent Configuration Identifier: " + this.mConfigId);
            logger.debug("VgnAgent LogFile: " + this.mLogFile);
         }

         // Monitors come last because they use the log file path and config id set above.
         this.initializeMonitors();
         if (logger.isDebugEnabled()) {
            logger.debug("---------------------------------------------------------");
            logger.debug("");
         }

         return true;
      } catch (Throwable t) {
         t.printStackTrace();
         logger.debug(t);
         return false;
      }
   }

   public void setAttribute(String key, Object o) {
      this.mAttributes.put(key, o);
   }

   public Object getAttribute(String key) {
      return this.mAttributes.get(key);
   }

   static {
      logger = LoggingManager.getContextLogger(VgnAgentConfig.class);
   }
}
