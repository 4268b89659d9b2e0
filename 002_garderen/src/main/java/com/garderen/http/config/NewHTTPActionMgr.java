/*
 * Builds and applies the configuration of an HTTP component under a parent config node; the
 * component's own id is the parent id plus "/http". getProperties lists host, port, pool size,
 * timeout, backlog, keep-alive and SSL settings with defaults, followed by the JSSE properties,
 * while verifyPort and populatePort check or choose the port. doConfigSpaceOperations fills empty
 * values with defaults and processes the HTTP template. When SSL is supported it then records an
 * ENABLE_SSL variable and either links an existing JSSE config or hands off to a lazily created
 * contained NewJSSEActionMgr. The SSL flags, disconnected mode and external JSSE id are set once
 * through init by the constructors.
 */
package com.garderen.http.config;

import com.garderen.config.client.agent.IAgentContext;
import com.garderen.config.client.common.ComponentUpdate;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.data.ConfigRelation;
import com.garderen.config.client.data.ConfigRelationFlag;
import com.garderen.config.client.data.ConfigRelationFlags;
import com.garderen.config.client.data.ConfigVarFlag;
import com.garderen.config.client.data.ConfigVarFlags;
import com.garderen.config.client.data.ConfigVariable;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.client.mgr.IActionMgrEnv;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.ArrayList;

public class NewHTTPActionMgr extends ActionMgrBase 
{

    static ContextLogger logger = LoggingManager.getContextLogger(com.garderen.http.config.NewHTTPActionMgr.class.getName());

    // property names
    public static final String HOST = "HttpHost";
    public static final String PORT = "HttpPort";
    public static final String POOL_SIZE = "HttpPoolSize";
    public static final String TIMEOUT = "HttpTimeOut";
    public static final String BACKLOG = "HttpBacklog";
    public static final String ENABLE_KEEP_ALIVE = "HttpEnableKeepAlive";
    public static final String ENABLE_SSL = "HttpEnableSSL";
    
    // default values
    public static final String DEFAULT_POOL_SIZE = "4";
    public static final String DEFAULT_TIMEOUT = "30000";
    public static final String DEFAULT_BACKLOG = "25";
    public static final String DEFAULT_ENABLE_KEEP_ALIVE = "False";
    public static final String DEFAULT_SSL = "False";
    /**
     * SSL starts as supported and editable; the constructors without these flags keep these
     * values.
     */
    private boolean mSSLSupported = true;
    private boolean mSSLReadOnly = false;
    /**
     * When true, verifyPort still checks that the port is an integer but skips the free-port
     * check.
     */
    private boolean mDisconnected = false;
    
    // local mgr reference.
    private IAgentContext mAgentContext;
    private String mParentId = null;
    /**
     * When non-null, names an existing JSSE config to associate with instead of configuring a
     * local one through mNewJSSEActionMgr.
     */
    private String mJSSEConfigId = null;
    private NewJSSEActionMgr mNewJSSEActionMgr = null;

    /**
     * Used by getProps to list properties; it sets no environment, context or parent id.
     */
    public NewHTTPActionMgr() { }

    public NewHTTPActionMgr(IActionMgrEnv env, IAgentContext context, String parentConfigId)
            throws ConfigException {
        super(env);
        init(context, parentConfigId, true, false, null, false);
    }
    
    public NewHTTPActionMgr(IActionMgrEnv env, IAgentContext context, String parentConfigId, String jsseConfigId) 
	throws ConfigException {
        super(env);
        init(context, parentConfigId, true, false, jsseConfigId, false);
    }

    public NewHTTPActionMgr(IActionMgrEnv env, IAgentContext context, String parentConfigId,
	    boolean sslSupported, boolean sslReadOnly) throws ConfigException {
        super(env);
        init(context, parentConfigId, sslSupported, sslReadOnly, null, false);
    }

    public NewHTTPActionMgr(IActionMgrEnv env, IAgentContext context, String parentConfigId,
	    boolean sslSupported, boolean sslReadOnly, boolean isDisconnected)
	    throws ConfigException {
        super(env);
        init(context, parentConfigId, sslSupported, sslReadOnly, null, isDisconnected);
    }

    public NewHTTPActionMgr(IActionMgrEnv env, IAgentContext context, String parentConfigId,
	    boolean sslSupported, boolean sslReadOnly, String jsseConfigId) {
        super(env);
        init(context, parentConfigId, sslSupported, sslReadOnly, jsseConfigId, false);
    }

    private void init(IAgentContext context, String parentConfigId,
	    boolean sslSupported, boolean sslReadOnly, String jsseConfigId,
	    boolean isDisconnected) {
        mAgentContext = context;
        mParentId = parentConfigId;
        mSSLSupported = sslSupported;
        mSSLReadOnly = sslReadOnly;
        mJSSEConfigId = jsseConfigId;
        mDisconnected = isDisconnected;
    }

    public NewJSSEActionMgr getNewJSSEActionMgr() throws ConfigException {
	try {
	    // Created on first use with this component's config id as its parent, so the JSSE config
	    // nests under ".../http"; later calls return the same instance.
	    if (mNewJSSEActionMgr == null) {
		mNewJSSEActionMgr = new NewJSSEActionMgr(getActionMgrEnv(),
			mAgentContext, getConfigId());
	    }
	    return mNewJSSEActionMgr;
	} catch (Exception ex) {
	    // Any failure while constructing the JSSE manager is rethrown as ConfigException.
	    throw new ConfigException(ex);
	}
    }

    /**
     * Gets the current parent config id.
     * @return config id string.
     */
    public String getParentId() {
        return mParentId;
    }

	/**
	 * Sets the parent config id.
	 * @param cfgId string containing config id.
	 */
	public void setParentId(String cfgId) {
		mParentId = cfgId;
	}

	public String getConfigId()	{
		// For a parent id "apps/web" this yields "apps/web/http"; a null parent gives "null/http".
		return getParentId() + "/" + "http";
	}

	public static ConfigProperty[] getProps() {
		NewHTTPActionMgr mgr = new NewHTTPActionMgr();
		return mgr.getProperties();
	}

	public ConfigProperty[] getProperties() { 

        // The order is fixed: the seven HTTP properties first, then every property
        // NewJSSEActionMgr.getProps returns.
        ArrayList allProps = new ArrayList();
        
        String[] booleanOptions = {"True", "False"};

		// Host and port get no default value; the keep-alive and SSL properties are limited to the
		// options "True" and "False".
		ConfigProperty prop = new ConfigProperty(HOST);
		prop.setDescription(HttpConfigMsg.getMsgObject(HttpConfigMsg.HOST_DESCRIPTION));
		allProps.add(prop);
		prop = new ConfigProperty(PORT);
		prop.setDescription(HttpConfigMsg.getMsgObject(HttpConfigMsg.PORT_DESCRIPTION));
		allProps.add(prop);	
		prop = new ConfigProperty(POOL_SIZE);
		prop.setDescription(HttpConfigMsg.getMsgObject(HttpConfigMsg.POOL_SIZE_DESCRIPTION));
		prop.setValue(DEFAULT_POOL_SIZE);
		allProps.add(prop);
		prop = new ConfigProperty(TIMEOUT);
		prop.setDescription(HttpConfigMsg.getMsgObject(HttpConfigMsg.TIMEOUT_DESCRIPTION));
		prop.setValue(DEFAULT_TIMEOUT);
		allProps.add(prop);
		prop = new ConfigProperty(BACKLOG);
		prop.setDescription(HttpConfigMsg.getMsgObject(HttpConfigMsg.BACKLOG_DESCRIPTION));
		prop.setValue(DEFAULT_BACKLOG);
		allProps.add(prop);
		prop = new ConfigProperty(ENABLE_KEEP_ALIVE);
		prop.setDescription(HttpConfigMsg.getMsgObject(HttpConfigMsg.ENABLE_KEEP_ALIVE_DESCRIPTION));
		prop.setOptions(booleanOptions);
		prop.setValue(DEFAULT_ENABLE_KEEP_ALIVE);
		allProps.add(prop);
		prop = new ConfigProperty(ENABLE_SSL);
		prop.setDescription(HttpConfigMsg.getMsgObject(HttpConfigMsg.ENABLE_SSL_DESCRIPTION));
		prop.setOptions(booleanOptions);
		prop.setValue(DEFAULT_SSL);
		allProps.add(prop);

		// add jsse props
		ConfigProperty[] jsseProps = NewJSSEActionMgr.getProps();
		for (int i=0;i<jsseProps.length;i++) {
			allProps.add(jsseProps[i]);
		}

		ConfigProperty[] propArr = new ConfigProperty[allProps.size()];
		propArr = (ConfigProperty[]) allProps.toArray(propArr);
		return propArr;
    }

    /**
     * Accepts any values; the port is checked separately by verifyPort.
     */
    public com.garderen.config.client.common.ConfigStatus validateProperties() 
    {
        // do nothing
        return com.garderen.config.client.common.ConfigStatus.getOK();
    }

	public ActionStepMgr getActionStepMgr()
	{
		return null;
	}

	public ComponentUpdate[] getComponentUpdates()
	{
		return null;
	}

	/**
	 * Overrides default implementation to provide contained action managers.
	 * 
	 */
	public ActionMgrBase[] getContainedActionMgrs() throws ConfigException
	{
		// The single contained manager is the JSSE one, created here if it does not exist yet.
		ActionMgrBase mrgs[] = new ActionMgrBase[1];
		mrgs[0] = getNewJSSEActionMgr();
		return mrgs;
	}

	public String getWizardName()
	{
		return "/com/garderen/http/config/wizard/newhttp.xml";
	}

	/**
	 * Overrides default implementation to provide the template names.
	 * 
	 */
	public String[] getTemplateNames()
	{
		String[] templates = new String[1];
		// The same template path is processed in doConfigSpaceOperations.
		templates[0] = "/com/garderen/http/config/template/http_cfg.xml";
		return templates;
	}
	public boolean ifSSLSupportedAndNotReadOnly() {
	    // True only when SSL is supported and the constructor did not mark it read-only.
	    return mSSLSupported && !mSSLReadOnly;
	}
	/**
	 * Returns false whenever an external JSSE config id is set; otherwise true only when
	 * ENABLE_SSL reads "yes" or "true" in any case, so "True" gives true while "False", "1" or a
	 * failed lookup give false.
	 */
	public boolean ifSSLEnabledAndLocal() {
	  //if there is another JSEE already, then local JSSE is false
	  if(mJSSEConfigId != null) 
	      return false;
	  else {
	      String strObj = null;
	      boolean retVal = false;
	      try {
		  // A ConfigException from the lookup is swallowed, leaving strObj null and the result
		  // false.
		  strObj = getPropertyValue(NewHTTPActionMgr.ENABLE_SSL);
	      }
	      catch (ConfigException cfe) { 
		  //leave strObj be null
	      }
	      
	      if (strObj != null && 
		 (strObj.compareToIgnoreCase("YES") == 0 ||
		  strObj.compareToIgnoreCase("TRUE") == 0)) 
		  retVal = true;
	      
	      return retVal;
	      
	  }
      }
    /**
     * Checks that the configured port is an integer and not in use.
     * @throws ConfigException
     */
    public com.garderen.config.client.common.ConfigStatus verifyPort()
            throws ConfigException {
        Integer intPort;

        String strPort = getPropertyValue(PORT);
        if( logger.isDebugEnabled()) 
            logger.debug("Going to verify if port : " + strPort + " is unoccupied");
        // make sure that port is really an integer
        try{
            // Parsing runs before the disconnected check, so even in that mode a value such as
            // "80a" is rejected; a null value also raises NumberFormatException here and gets the
            // same error.
            intPort = new Integer(strPort);
        } catch(java.lang.NumberFormatException ex) {
            return ConfigStatus.createError(HttpConfigMsg.getMsgObject(
        		HttpConfigMsg.PORT_NOT_AN_INTEGER, strPort));
        }

	// if in disconnected node from manage, bypass port check
	if (mDisconnected)
	    return ConfigStatus.getOK();

	// Asks the agent's file operations whether the port is free; a taken port becomes an error
	// status naming it rather than an exception.
	if (!mAgentContext.getFileOps().verifyFreePort(intPort)) {
	    return ConfigStatus.createError(HttpConfigMsg.getMsgObject(
		    HttpConfigMsg.PORT_ALREADY_IN_USE, strPort));
	} else {
	    return ConfigStatus.getOK();
	}
    }
	
    /**
     * Populates the port number with a free port.
     * 
     * @throws ConfigException
     */
    public ConfigStatus populatePort() throws ConfigException {
	// Clearing the port first means a failed lookup leaves it empty instead of holding the old
	// value.
	setPropertyValue(PORT, "");

	try {
	    Integer intPort = mAgentContext.getFileOps().getFreePort("foo");
	    setPropertyValue(PORT, intPort.toString());
	} catch (Exception ex) {
	    // Any failure from the lookup is rethrown as ConfigException tied to this manager.
	    throw ConfigException.getOne(this, ex);
	}
	return ConfigStatus.getOK();
    }

    private void setProperties() throws ConfigException {
	try {
	    // Only null or empty values are replaced and anything already set is kept; for example, a
	    // blank timeout becomes "30000".
	    String value = getPropertyValue(POOL_SIZE);
	    if (value == null || value.length() == 0) {
		setPropertyValue(POOL_SIZE,
			DEFAULT_POOL_SIZE);
	    }
	    value = getPropertyValue(BACKLOG);
	    if (value == null || value.length() == 0) {
		setPropertyValue(BACKLOG,
			DEFAULT_BACKLOG);
	    }
	    value = getPropertyValue(TIMEOUT);
	    if (value == null || value.length() == 0) {
		setPropertyValue(TIMEOUT,
			DEFAULT_TIMEOUT);
	    }
	    value = getPropertyValue(ENABLE_KEEP_ALIVE);
	    if (value == null || value.length() == 0) {
		setPropertyValue(ENABLE_KEEP_ALIVE,
			DEFAULT_ENABLE_KEEP_ALIVE);
	    }
	    value = getPropertyValue(ENABLE_SSL);
	    if (value == null || value.length() == 0) {
		setPropertyValue(ENABLE_SSL,
			DEFAULT_SSL);
	    }
	    value = getPropertyValue(HOST);
	    // Host falls back to the OS host name only when an agent context exists; with none it
	    // stays empty.
	    if ((value == null || value.length() == 0) && mAgentContext != null) {
		setPropertyValue(HOST, mAgentContext.getOSInfo()
			.getHostName());
	    }
	} catch (Exception ex) {
	    throw ConfigException.getOne(this, ex);
	}
	return;
    }

    public ConfigStatus doConfigSpaceOperations() {
	try {
	    // Runs first so the ENABLE_SSL value written below, and any property read from this
	    // manager while the template runs, hold defaults instead of empty strings.
	    setProperties();

	    if (logger.isDebugEnabled()) {
		logger.debug("HTTP component, parent cfgid: " + getParentId());
		logger.debug("HTTP component, port: "
			+ getPropertyValue(PORT));
		logger.debug("HTTP component, host: "
			+ getPropertyValue(HOST));
		logger.debug("HTTP component, pool size: "
			+ getPropertyValue(POOL_SIZE));
		logger.debug("HTTP component, timeout: "
			+ getPropertyValue(TIMEOUT));
		logger.debug("HTTP component, backlog: "
			+ getPropertyValue(BACKLOG));
		logger.debug("HTTP component, enable_keep_alive: "
			+ getPropertyValue(ENABLE_KEEP_ALIVE));
		logger.debug("HTTP component, enable_ssl: "
			+ getPropertyValue(ENABLE_SSL));
	    }
	    ConfigStatus cfgStatus = getTemplateOps().processTemplate(
		    "/com/garderen/http/config/template/http_cfg.xml", this)
		    .getConfigStatus();
	    
	    //create the association between config id and JSSE template
	    if (cfgStatus.isOK() && mSSLSupported) 
	    {
		// Reached only after the template succeeded and SSL is supported; stores the current
		// ENABLE_SSL value at this component's node, flagged RESTARTNEEDED, with READ added in
		// read-only mode.
		ConfigVariable cv = new com.garderen.config.client.data.ConfigVariable();						
		cv.setNodePath( getConfigId() ); 					
		cv.setName("ENABLE_SSL"); 
		cv.setDefaultValue(""); 
		cv.setConfigValue( getPropertyValue(ENABLE_SSL));
				
		ConfigVarFlags cvfList = new ConfigVarFlags(); 
		cvfList.set(ConfigVarFlag.RESTARTNEEDED);
		if(mSSLReadOnly)cvfList.set(ConfigVarFlag.READ);
				
		cv.setFlags(cvfList);					
		getIConfigSpace().setVariable(cv);
		
	        // With an external JSSE id the component is joined to that config by a physical
	        // association flagged INCLUDEALL. Otherwise the local JSSE manager is re-parented to
	        // this config id, in case the parent changed after it was created, and its status
	        // replaces the HTTP one.
	        if(mJSSEConfigId != null) {
	            // populate the ConfigRelationFlags
	            ConfigRelationFlags crf = new ConfigRelationFlags(); 
	            crf.set(ConfigRelationFlag.INCLUDEALL);
	            // issue create association
            	    getIConfigSpace().createAssociation( getConfigId(), 
			    mJSSEConfigId, 
			    ConfigRelation.PHYSICAL_ASSOCIATION,
			    crf );
		} else {
		    getNewJSSEActionMgr().setParentId(getConfigId());
		    cfgStatus = getNewJSSEActionMgr().doConfigSpaceOperations();
		}
	    }
	    return cfgStatus;
	} catch (Exception ex) {
	    // Every exception is reported as an error status rather than thrown, so callers must check
	    // the returned status.
	    return ConfigStatus.createError(HttpConfigMsg
		    .getMsgObject(HttpConfigMsg.ERROR_PERFORMING_CONFIG_SPACE_FOR_HTTP_COMPONENT),
		    ex);
	}
    }
}
