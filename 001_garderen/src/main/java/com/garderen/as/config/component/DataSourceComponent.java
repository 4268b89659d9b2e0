package com.garderen.as.config.component;

import com.garderen.cms.config.component.GenericResourceComponent;
import com.garderen.cms.config.component.ResourceComponent;
import com.garderen.config.client.common.ConfigErrorCode;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.data.ConfigRelation;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

/**
 * A configuration component for a Data Source. The JNDI name of a Data Source is contained within the data.
 */
public class DataSourceComponent extends ASBaseComponent {

    private static final ContextLogger LOGGER = LoggingManager.getContextLogger(DataSourceComponent.class.getName());

    public static final String TYPE_STR = "common.datasource";
    
    public static final String JNDI_NAME = "JNDI_NAME";
    
    /**
     * Constructs a new DataSourceComponent with the passed config id and config space.
     * 
     * @param dataSourceId
     *            the config id of this DataSource
     * @param configSpace
     *            the IConfigSpace containing this DataSource
     */
    public DataSourceComponent(String dataSourceId, IConfigSpaceCS configSpace) {
        super(dataSourceId, TYPE_STR, configSpace, dataSourceId);
    }

    /**
     * Constructs a new DataSourceComponent with the passed config id and config space. The third argument is a resource
     * component that will function as this component. So setting and getting the properties of this component actually
     * sets and gets the properties of its referrent.
     * 
     * @param dataSourceId
     *            the config id of this DataSource
     * @param configSpace
     *            the IConfigSpace containing this DataSource
     * @param realComp
     *            the resource component backing this DataSource
     */
    public DataSourceComponent(String dataSourceId, IConfigSpaceCS configSpace, GenericResourceComponent realComp) {
        super(dataSourceId, TYPE_STR, configSpace, dataSourceId, realComp);
    }

    /**
     * Returns the UI label message object for this resource.
     * 
     * @return MsgObject
     */
    @Override
    public MsgObject getLabelMsgObj() {
    	return ConfigComponentMsg.getMsgObject("7");
    }
    
    /**
     * Return the jndi name for this component, will return the variable value if the variable name is not JNDI_NAME.
     *
     * @return String
     * @throws ConfigException
     */
    @Override
    public String getVariableValue(String strVarName) throws ConfigException {
    	// JNDI_NAME is not stored under its own name. It is read from the resource's DATA
    	// variable, so the JNDI name lives in the data field. Every other name passes through
    	// unchanged.
    	if(strVarName.equals(JNDI_NAME)) {
    		return super.getVariableValue(GenericResourceComponent.DATA);
    	}
    	else {
    		return super.getVariableValue(strVarName);
    	}
    }

    /**
     * Returns the jndi name for this datasource.
     * 
     * @return String
     * @throws ConfigException
     */
    public String getJNDIName() throws ConfigException {
    	// Goes through getVariableValue so that the JNDI_NAME to DATA mapping applies.
    	return getVariableValue(JNDI_NAME);
    }
    
    /**
     * Returns the mapping name of the resource this datasource belongs to.
     *
     * @return String
     * @throws ConfigException
     */
    public String getResourceName() throws ConfigException {
        // The parent lookup below needs the config space, so a missing one is reported as
        // NOT_FOUND here rather than failing later.
        if (getIConfigSpace() == null)  {
            MsgObject mo = ConfigComponentMsg.getMsgObject("18");
            throw new ConfigException(ConfigErrorCode.NOT_FOUND, mo, null);
        }
        
        // Find the parent resource component this datasource belongs to.
		String parent[] = getIConfigSpace().getNodePathsRelatedFrom(getConfigId(),
			ResourceComponent.TYPE_STR, ConfigRelation.PHYSICAL_INCLUSION, true);
		
        // A data source that no resource physically includes has no mapping name, and this is
        // reported as NOT_FOUND. When several parents are returned, only the first is used.
        if (parent.length < 1)  {
            MsgObject mo = ConfigComponentMsg.getMsgObject("25");
            throw new ConfigException(ConfigErrorCode.NOT_FOUND, mo, null);
        }
        ResourceComponent resourceComp = new ResourceComponent(parent[0], getIConfigSpace());
        String resourceName = null;
		
        // Any failure while reading the mapping name, checked or unchecked, is rethrown wrapped in
        // a ConfigException, so callers deal with a single exception type.
        try {
        	resourceName = resourceComp.getMappingName();        	
        }
        catch (Exception ex) {
            throw new ConfigException(ex);
        }
        
        return resourceName;
    }
}
