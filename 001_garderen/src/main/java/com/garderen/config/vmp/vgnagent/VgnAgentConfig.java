/*
 * Loads a VgnAgent's configuration from a local config-space file using the configuration id, then
 * configures logging and registers runtime monitors from it. initialize must run first, because it
 * builds the agent component that getAgletConfigs and initializeMonitors read. getAgletConfigs
 * turns each configured aglet component into a VgnAgletConfig and sorts them by numeric ordinal,
 * which is the order the agent loads aglets in. The attribute map is where aglets exchange values,
 * since each one is handed this same instance.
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
import java.util.HashMap;
import java.util.Map;

class VgnAgentConfig implements IVgnAgentConfig {
	/**
	 * A put under an existing key replaces the earlier value, and a key that was never set reads
	 * back as null.
	 */
	Map<String,Object> mAttributes = new HashMap<String,Object>();
	   
	/**
	 * Orders aglet configs by their ordinal strings read as integers, so "2" sorts before "10",
	 * which plain string order would not do. Ordinals that do not parse, including null, sort
	 * after every numeric one.
	 */
	class AgletConfigComparable implements Comparator {

		public int compare(Object o1, Object o2) {
			int intOrdinal1 = 0;
			int intOrdinal2 = 0;
			try {
				IVgnAgletConfig item1 = (IVgnAgletConfig) o1;
				IVgnAgletConfig item2 = (IVgnAgletConfig) o2;
				intOrdinal1 = Integer.parseInt(item1.getOrdinal());
				intOrdinal2 = Integer.parseInt(item2.getOrdinal());
				if (intOrdinal1 == intOrdinal2) {
					return 0;
				} else if (intOrdinal1 >= intOrdinal2) {
					return 1;
				} else {
					return -1;
				}
			} catch (Throwable t) {
				boolean numeric1 = hasNumericOrdinal(o1);
				boolean numeric2 = hasNumericOrdinal(o2);
				if (numeric1 != numeric2) {
					// With "7" and "abc", only the first is numeric, so -1 places "7" before
					// "abc"; swapping the arguments gives 1.
					return numeric1 ? -1 : 1;
				}
				// Neither ordinal is numeric, and 0 keeps such entries in their configured order,
				// because Arrays.sort on objects is stable.
				return 0;
			}
		}

		private boolean hasNumericOrdinal(Object o) {
			try {
				Integer.parseInt(((IVgnAgletConfig) o).getOrdinal());
				return true;
			} catch (Throwable t) {
				return false;
			}
		}

		public boolean equals(Object obj) {
			return obj.equals(this);
		}
	}   
	
	private String 				mConfigFile         	 = null;
	private String 				mConfigId           	 = null;
	private VgnAgentComponent 		mVgnAgentComponent		= null;
	private LoggingComponent 	mVgnAgentLoggingComponent 	= null;
	private IConfigSpaceCS 		mIConfigSpaceCS     	 = null;
	private String           	mLogFile        		 = null;
	
	/** Agent Startup time date-monitor */
	VgnDateTimeMonitor mMonStartTime = null;

	/** Logfile Monitor */
	VgnFileMonitor mMonLogFileMonitor = null;

    /** ConfigID monitor */
    VgnStringMonitor mMonConfigId = null;

	private static ContextLogger logger = LoggingManager.getContextLogger(VgnAgentConfig.class);

	public String getConfigId() {
		return mConfigId;
	}
	public String getConfigFile() {
		return mConfigFile;
	}
	public String getLogFile() {
		return mLogFile;
	}
	//
	// IVgnAgentConfig (non Javadoc)
	//
	public IVgnAgletConfig[] getAgletConfigs() {
		// Starts empty so that every failure path, including a missing agent component, returns a
		// zero-length array rather than null.
		IVgnAgletConfig[] modules = new IVgnAgletConfig[0];
		try {
			if (mVgnAgentComponent != null) {
				VgnAgletComponent[] aglets = mVgnAgentComponent.getVgnAgletComponents();
				if (aglets == null || aglets.length == 0) {
					if (logger.isDebugEnabled()) {
						logger.debug("No Aglets Configured");
					}
					return modules;
				}
				modules = new IVgnAgletConfig[aglets.length];
				for (int i = 0; i < aglets.length; i++) {
					String agletClassname 	= aglets[i].getAgletClassname();
					String agletOrdinal   	= aglets[i].getOrdinal();	
					if (logger.isDebugEnabled()) {
						StringBuilder strBuf = new StringBuilder();
						strBuf.append("Creating VgnAgletConfig for ");
						strBuf.append(agletClassname);
						strBuf.append(" with ordinal ");
						strBuf.append(agletOrdinal);
						logger.debug(strBuf.toString());
					}
					modules[i] = new VgnAgletConfig(aglets[i].getConfigId(), 
													agletClassname,						
												    "",
												    agletOrdinal,
												    true);
				}			
				// This sort fixes the load and start order: the entry at index 0 is initialized
				// and started first.
				Arrays.sort(modules, 0, modules.length, new AgletConfigComparable());
				if (logger.isDebugEnabled()) {
					StringBuilder strBuf = new StringBuilder();
					strBuf.append("\r\nAglets will be loaded in the following order: \r\n");
					for (int i = 0; i < modules.length; i++) {
						strBuf.append("\t[");
						strBuf.append(i+1);
						strBuf.append("] agletClass: ");
						strBuf.append(modules[i].getAgletClassName());
						strBuf.append(" Configured ordinal: ");
						strBuf.append(modules[i].getOrdinal());
						strBuf.append("\r\n");
					}
					logger.debug(strBuf.toString());
				}
			} else {
				logger.debug("Aglet Component is NULL");
			}
		} catch (Throwable t) {
			if (logger.isDebugEnabled()) {
				logger.debug(t, t);
			}
			modules = new IVgnAgletConfig[0];
		}
		return modules;
	}

    /**
     * Requires initialize to have set mVgnAgentComponent, which is used here without a null check.
     * Each monitor is built only while its field is null, so a repeated call keeps the existing
     * monitors; the log-file and config-id monitors are skipped while their values are null.
     */
    public void initializeMonitors() {
        String monitorCfgId = mVgnAgentComponent.getParentId();
        // Every monitor shares this group path; a parent id of "ab" gives "/Vignetteab/", and each
        // monitor appends its own name to it.
        String monitorGroup = "/Vignette" + monitorCfgId + "/";
        
        AsApiMonitors.init(monitorCfgId);
        
        if (mMonStartTime == null){
            mMonStartTime = new 
            	VgnDateTimeMonitor(monitorGroup + 
            					    "AgentStartupTime",
                                    VgnAgentMsg.getMsgObject(VgnAgentMsg.START_TIME_NAME),
                                    VgnAgentMsg.getMsgObject(VgnAgentMsg.START_TIME_DESC)
                                    );       
            mMonStartTime.setNow();
    		if (logger.isDebugEnabled()) {
    			logger.debug("Creating VgnFileMonitor for file " + mLogFile);
    		}
        }

        if (mMonLogFileMonitor == null && mLogFile != null){
    		MsgObject msgObj = VgnAgentMsg.getMsgObject(VgnAgentMsg.LOG_FILE_NAME);
    		String logMonPrefix; 
    		if (msgObj != null) {
    			logMonPrefix = new StringBuilder().append(msgObj.localize()).append("/").append("RuntimeLog").toString();
    		} else {
    			logMonPrefix = "Runtime Log/RuntimeLog";
    		}    		
            mMonLogFileMonitor = new VgnFileMonitor(monitorGroup +
            							            logMonPrefix,
            							            VgnAgentMsg.getMsgObject(VgnAgentMsg.LOG_FILE_NAME),
            							            VgnAgentMsg.getMsgObject(VgnAgentMsg.LOG_FILE_DESC),
            							            mLogFile,
            							            40);                                   
        }
        if (mMonConfigId == null && mConfigId != null){
			mMonConfigId = new VgnStringMonitor(monitorGroup + "StageId", 
												VgnAgentMsg.getMsgObject(VgnAgentMsg. CONFIGID_NAME),
												VgnAgentMsg.getMsgObject(VgnAgentMsg. CONFIGID_DESC)
												);       
			mMonConfigId.setValue(mConfigId);
        }
    }

	/**
	 * Returns true only when every step succeeds; any Throwable, ConfigException included, is
	 * printed and logged and becomes false, so the declared exception does not reach the caller.
	 */
	public boolean initialize(String configFile, String configId) throws ConfigException {
		try {
			mConfigFile 	= configFile;
			mConfigId		= configId;
			System.out.println("ConfigFile :   " + mConfigFile);
			System.out.println("ConfigID   :   " + mConfigId);
			mIConfigSpaceCS = new ConfigSpaceLocal(mConfigFile);
			mVgnAgentComponent	= new VgnAgentComponent(mConfigId, mIConfigSpaceCS);			
			System.out.println("Initializing Logging component");
			mVgnAgentLoggingComponent = (mVgnAgentComponent).getLoggingComponent();
			if (mVgnAgentLoggingComponent == null) {
				System.out.println("Logging component is null");
			}
			// Logging is configured from the agent's own logging component before the first debug
			// call below, so those messages follow that setup.
			LoggingConfigUtils.init(mVgnAgentLoggingComponent);	
			// Directory and name are joined with no separator added, so "logs/" and "agent.log"
			// give "logs/agent.log"; the directory value must end with its own separator.
			mLogFile = mVgnAgentLoggingComponent.getLogDir() + mVgnAgentLoggingComponent.getLogName();
			if (logger.isDebugEnabled())	{
				logger.debug("");
				logger.debug("--------------  VgnAgent Configuration --------------");
				logger.debug("VgnAgent Configuration File\t  : " + mConfigFile);
				logger.debug("VgnAgent Configuration Identifier: " + mConfigId);
				logger.debug("VgnAgent LogFile: " + mLogFile);
			}			
			// Runs last because it reads mLogFile and mConfigId, which are set above.
			initializeMonitors();
			if (logger.isDebugEnabled())	{				
				logger.debug("---------------------------------------------------------");
				logger.debug("");
			}			
			return true;
		} catch (Throwable t) {
			t.printStackTrace();
			logger.debug(t);
		}	
		return false;
	}    
	public void setAttribute(String key, Object value) {
		mAttributes.put(key,value);
	}
	public Object getAttribute(String key) {
		return mAttributes.get(key);
	}
}
