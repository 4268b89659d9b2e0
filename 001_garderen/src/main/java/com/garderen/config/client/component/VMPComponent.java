/*
 * Wraps one managed-process configuration node and turns its string variables into typed values:
 * YES/TRUE flags, integer intervals and counts, a process type and file paths. Every path is built
 * from the WORKING_DIR variable and the FILE_PREFIX variable. Configuration files go under a
 * "/conf" subdirectory and runtime files under "/working". The delete and getCSAgentComponent
 * methods act on relations between this node and an agent node in the shared config space rather
 * than on variables.
 */
package com.garderen.config.client.component;

import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.common.VMPType;
import com.garderen.config.client.data.ConfigRelation;
import com.garderen.config.util.ConfigNodePath;
import com.garderen.util.VgnSystemProps;

public class VMPComponent extends ConfigComponent {
    public static final String ROOT_STR    = "vmp";
    /**
     * This is the component type passed to the superclass, "config.vmp".
     * VgnAgentComponent.getVMPComponent searches inclusion relations by this same string.
     */
    public static final String TYPE_STR    = "config."+ ROOT_STR;
    public static final String LABEL_STR   = "Managed Process";
    public static final String TEMPLATE    = "/com/garderen/config/csconfig/template/"+ ROOT_STR +"_cfg.xml";

    public static final String BINARY_ARGS                        = "BINARY_ARGS";
    public static final String CLASS_NAME                         = "CLASS_NAME";
    public static final String DEBUG_OUTPUT                       = "DEBUG_OUTPUT";
    public static final String ENABLED                            = "ENABLED";
    public static final String FAILURE_INTERVAL                   = "FAILURE_INTERVAL";
    public static final String FILE_PREFIX                        = "FILE_PREFIX";
    public static final String MAX_FAILURES                       = "MAX_FAILURES";
    public static final String PROCESS_TYPE                       = "PROCESS_TYPE";
    public static final String REDIRECT_OUTPUT                    = "REDIRECT_OUTPUT";
    public static final String SHUTDOWN_WITH_PARENT               = "SHUTDOWN_WITH_PARENT";
    public static final String SHUTDOWN_INTERVAL                  = "SHUTDOWN_INTERVAL";
    public static final String STARTUP_INTERVAL                   = "STARTUP_INTERVAL";
    public static final String WORKING_DIR                        = "WORKING_DIR";
    
    /**
     * It is kept as a string so the interval getters can run it through the same integer parse as
     * a stored value. It applies only when reading the variable throws, not when the read returns
     * null.
     */
    public static final String DEFAULT_START_STOP_INTERVAL = "60";

    public static final String CFG_FILE_EXT       = ".cfg";
    public static final String ENV_FILE_EXT       = ".env";
    public static final String CLASSPATH_FILE_EXT = ".classpath";
    public static final String EVENT_FILE_EXT     = ".evt";
    public static final String LOCK_FILE_EXT      = ".lck";
    public static final String PID_FILE_EXT       = ".pid";

    public static final String CONFIG_PATH  = "/conf";
    public static final String WORKING_PATH = "/working";

    public static final String LAUNCHER_CLASSNAME = "com.garderen.config.launcher.vgnlauncher";
    public static final String LAUNCHER_JARNAME = "vgnconfiglauncher.jar";


    public VMPComponent(String configId, IConfigSpaceCS cfgSpace) {
        super(configId, TYPE_STR, cfgSpace);
    }
    
	 public String getLabel() {
	     return LABEL_STR;
	 }
	 
	 public String getBinaryArgs() throws ConfigException {
	     return getVariableValue(BINARY_ARGS);
	 }
	 
	 public String getClassName() throws ConfigException {
	     return getVariableValue(CLASS_NAME);
	 }
	 
	 /**
	  * The test ignores case, so "yes", "True" and "TRUE" give true, while null, "1", "on" or any
	  * other text give false. getEnabled, getRedirectOutput and getShutdownWithParent use the same
	  * test.
	  */
	 public boolean getDebugOutput() throws ConfigException {
	     String enabled = getVariableValue(DEBUG_OUTPUT);
	     
	     if (enabled != null &&
	         (enabled.compareToIgnoreCase("YES") == 0
	        || enabled.compareToIgnoreCase("TRUE") == 0)) {
	        return true;
	     } else {
	     	return false;
	   }
	 }
	 
	 public boolean getEnabled() throws ConfigException {
	     String enabled = getVariableValue(ENABLED);
	     
	     if (enabled != null &&
	         (enabled.compareToIgnoreCase("YES") == 0
	        || enabled.compareToIgnoreCase("TRUE") == 0)) {
	        return true;
	     } else {
	        return false;
	     }
	 }
	 
	 public String getFilePrefix() throws ConfigException {
	       return getVariableValue(FILE_PREFIX);
	}
	
	public String getWorkingDir() throws ConfigException {
	     // The raw variable is passed through VgnSystemProps.replacePlaceholders, and every
	     // directory and file getter below builds on this result.
	     return VgnSystemProps.replacePlaceholders(getVariableValue(WORKING_DIR));     
	}
	
	public String getConfigDir() throws ConfigException {
	     return getWorkingDir() + CONFIG_PATH; 
	}
	
	/**
	 * Example: with WORKING_DIR resolving to "/opt/p", this returns "/opt/p/working", while
	 * getConfigDir returns "/opt/p/conf".
	 */
	public String getWorkingWorkingDir() throws ConfigException {
	
	     return getWorkingDir() + WORKING_PATH; 
	}

	/**
	 * The default "60" is kept only if getVariableValue throws, because the broad catch swallows
	 * any exception, ConfigException included. A null value goes on to the parse, where new
	 * Integer(null) throws NumberFormatException, so a ConfigException naming the variable is
	 * raised.
	 */
	public int getShutdownInterval() throws ConfigException {
        String intervalStr = DEFAULT_START_STOP_INTERVAL;
		try {
			intervalStr = getVariableValue(SHUTDOWN_INTERVAL);
		} catch (Exception e) {
			// use default interval
		}
		try {
			// The Integer constructor does not trim, so "45" gives 45, but " 45" or "45s" fails
			// and becomes "<configId>/SHUTDOWN_INTERVAL not an integer".
			Integer intObj = new Integer (intervalStr);
    		return intObj.intValue();
		} catch (NumberFormatException nfe) {
			throw new ConfigException ( getConfigId() +"/" + SHUTDOWN_INTERVAL + " not an integer");
		}
		
	}       

	/**
	 * The fallback and parse rules are the same as in getShutdownInterval, applied to
	 * STARTUP_INTERVAL.
	 */
	public int getStartupInterval() throws ConfigException {
        String intervalStr = DEFAULT_START_STOP_INTERVAL;
		try {
			intervalStr = getVariableValue(STARTUP_INTERVAL);
		} catch (Exception e) {
			// use default interval
		}
		try {
			 Integer intObj = new Integer (intervalStr);
    		 return intObj.intValue();
		} catch (NumberFormatException nfe) {
			throw new ConfigException (getConfigId() +"/" + STARTUP_INTERVAL + " not an integer");
		}
		
	}       
	
	public void setEnabled(boolean enabled) throws ConfigException {
		// It writes "True" or "False", and getEnabled reads either back as the same boolean.
		setVariableValue(ENABLED, (enabled == true) ? "True" : "False");
	}
	
	public String getEnvFile() throws ConfigException {
	    // Example: config dir "/opt/p/conf" and prefix "web" give "/opt/p/conf/web.env".
	    // getClassPathFile and getConfigFile differ only by extension.
	    return getConfigDir() + "/" + getFilePrefix() + ENV_FILE_EXT;
	}
	
	public String getClassPathFile() throws ConfigException {
	    return getConfigDir() + "/" + getFilePrefix() + CLASSPATH_FILE_EXT;
	}
	
	public String getConfigFile() throws ConfigException {
	    return getConfigDir() + "/" + getFilePrefix()
	                          + CFG_FILE_EXT;
	}
	
	public String getEventFile() throws ConfigException {
	    // Event, lock and PID files sit under the "/working" subdirectory instead of "/conf", for
	    // example "/opt/p/working/web.evt".
	    return getWorkingWorkingDir() + "/" + getFilePrefix()
	                                  + EVENT_FILE_EXT;
	}
	
	public String getLockFile() throws ConfigException {
	    return getWorkingWorkingDir() + "/" + getFilePrefix()
	                                  + LOCK_FILE_EXT;
	}
	
	public String getPIDFile() throws ConfigException {
	    return getWorkingWorkingDir() + "/" + getFilePrefix()
	                                  + PID_FILE_EXT;
	}
	
	/**
	 * Unlike the startup and shutdown intervals, there is no default here. A ConfigException from
	 * the lookup propagates, and a null or non-numeric value becomes a ConfigException naming
	 * FAILURE_INTERVAL.
	 */
	public int getFailureInterval() throws ConfigException {
		 try {
			 Integer intObj = new Integer (getVariableValue(FAILURE_INTERVAL));
	         return intObj.intValue();
		 } catch (NumberFormatException nfe) {
			throw new ConfigException (getConfigId() +"/" + FAILURE_INTERVAL + " not an integer");
		 }
	 }

	/**
	 * The rules are the same as in getFailureInterval, applied to MAX_FAILURES: "3" gives 3, and
	 * "three" raises a ConfigException.
	 */
	public int getMaxFailures() throws ConfigException {
		try {
			Integer intObj = new Integer (getVariableValue(MAX_FAILURES));
			 return intObj.intValue();
		}catch (NumberFormatException nfe) {
			throw new ConfigException (getConfigId() +"/" + MAX_FAILURES + " not an integer");
		}
		   
	}

   public VMPType getProcessType() throws ConfigException {
      return VMPType.getInstance(getVariableValue(PROCESS_TYPE));
	}
	   
   public boolean getRedirectOutput() throws ConfigException {
      String enabled = getVariableValue(REDIRECT_OUTPUT);
      if (enabled != null &&
          (enabled.compareToIgnoreCase("YES") == 0
         || enabled.compareToIgnoreCase("TRUE") == 0)) {
         return true;
      } else {
         return false;
      }
	}

   public boolean getShutdownWithParent() throws ConfigException {
       String enabled = getVariableValue(SHUTDOWN_WITH_PARENT);
      if (enabled != null &&
          (enabled.compareToIgnoreCase("YES") == 0
         || enabled.compareToIgnoreCase("TRUE") == 0)) {
         return true;
      } else {
         return false;
      }
   }

   public String getParentConfigId() {
      // The parent id is whatever ConfigNodePath.getBasePath returns for this node's config id,
      // and no config-space lookup is made.
      ConfigNodePath nodePath = new ConfigNodePath(getConfigId());
      String parentConfigId = nodePath.getBasePath();
      return parentConfigId;
   }

   /**
    * Delete the node together with its physical association to the agent
    * and its physical inclusion relations.
    * @param agentId     a physical agentID
    * @exception ConfigException
    */
   public void delete(String agentId) throws ConfigException {

      // The association to the given agent is removed first, then the inclusion relations, and the
      // node last. If either relation deletion throws, deleteNode is never reached and the node
      // stays.
      this.getIConfigSpace().deleteAssociation(agentId, this.getConfigId(),
                      ConfigRelation.PHYSICAL_ASSOCIATION);

      this.getIConfigSpace().deleteAssociation(null, this.getConfigId(),
                      ConfigRelation.PHYSICAL_INCLUSION);
      this.getIConfigSpace().deleteNode(this.getConfigId());
   }

   /**
    * Returns the agent component this component is physically associated with.
    * @return the associated agent component.
    * @exception ConfigException if there is not exactly one associated agent
    */
   public CSAgentComponent getCSAgentComponent() throws ConfigException {

      // It looks for nodes of type "config.cfa" reached from this node through a physical
      // association.
      String []ids = getIConfigSpace().getNodePathsRelatedFrom(this.getConfigId(), "config.cfa",
                     ConfigRelation.PHYSICAL_ASSOCIATION, true);
      // Any count other than one fails, so two associated agents raise the same "No agent
      // component found" error as none.
      if (ids.length != 1) {
         throw new ConfigException("No agent component found");
      } else {
         return new CSAgentComponent(ids[0], this.getIConfigSpace());
      }
   }

}
