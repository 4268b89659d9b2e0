package com.garderen.as.config.component;

import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.component.ConfigComponent;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

/**
 * The MultiInstance component represents the primary class of the
 * Preview multiple instance configuration component.
 * 
 */
public class MultiInstanceComponent extends ConfigComponent
{
	private static final ContextLogger logger = LoggingManager.getContextLogger(MultiInstanceComponent.class.getName());
	public static final String TYPE_STR = "instance";

    public static final String CONTAINER_TYPE_STR = "as.preview";
    public static final String CONTAINER_NAME_STR = "Preview";

	public static final String APPINSTANCE_NAME_STR = "Preview Instance";
	public static final String APPINSTANCE_TYPE_STR = "as.preview.instance";

	public static final String APPINSTANCE_NAME = "PREVIEW_INSTANCE_NAME";
	public static final String VIEWER_HOST = "PREVIEW_HOST";
	public static final String VIEWER_PORT = "PREVIEW_PORT";
	public static final String VIEWER_PROTOCOL = "PREVIEW_PROTOCOL";
	public static final String DELIVERY_TYPE = "PRESENTATION_TYPE";
	public static final String VIEWER_DISPLAYNAME = "PREVIEW_DISPLAY_NAME";
	public static final String PROFILE_IMPL = "PROFILE_IMPL";
    public static final String LOG_DIR = "LOGGING_DIRECTORY";
	public static final String HAS_DATASOURCE = "HAS_DATASOURCE";
	public static final String DATASOURCE_JNDINAME = "DATASOURCE_JNDINAME";

    public MultiInstanceComponent(String configId, IConfigSpaceCS configSpace)
    {
        // The instance registers under APPINSTANCE_TYPE_STR ("as.preview.instance"). This class
        // extends ConfigComponent directly, not ASBaseComponent.
        super(configId, APPINSTANCE_TYPE_STR, configSpace);
    }
	
	/**
	 * Gets the name of the AppInstance component from its instance name variable.
	 * 
	 * @return The string name of component.
	 */
	public String getName() throws ConfigException
	{
		// getName, getLabel and getApplicationInstanceName all read the same PREVIEW_INSTANCE_NAME
		// variable, so the configured instance name also serves as the label.
		return getVariableValue(APPINSTANCE_NAME);
	}
	
	/**
	 * Gets the label of the AppInstance component from its instance name variable.
	 * 
	 * @return The string name of component.
	 */
	public String getLabel() throws ConfigException
	{
        return getVariableValue(APPINSTANCE_NAME);
	}
	
    //=========================================================================
    //  ASViewerM Instance config component methods
    //=========================================================================
	@Override
    public String getVariableValue(String varName) throws ConfigException
    {
			// This override only delegates. Every getter returns the raw string, so values such as
			// the port come back as text and callers must parse them.
			return super.getVariableValue(varName);
    }

	public String getViewerHost() throws ConfigException
	{
			return getVariableValue(VIEWER_HOST);
	}

	public String getViewerPort() throws ConfigException
	{
			return getVariableValue(VIEWER_PORT);
	}

	public String getViewerProtocol() throws ConfigException
	{
			return getVariableValue(VIEWER_PROTOCOL);
	}

	public String getDeliveryType() throws ConfigException
	{
			return getVariableValue(DELIVERY_TYPE);
	}

	public String getDisplayName() throws ConfigException
	{
			return getVariableValue(VIEWER_DISPLAYNAME);
	}

	public String getProfileImpl() throws ConfigException
	{
			return getVariableValue(PROFILE_IMPL);
	}
	
	public String getLogDir() throws ConfigException
    {
      return getVariableValue(LOG_DIR);
    }

	
	/**
	 * Utility function to get the application instance name.
	 * 
	 * @return The string name of the application instance name.
	 */
	public String getApplicationInstanceName() throws ConfigException
	{
		return getVariableValue(APPINSTANCE_NAME);
	}

	public String getHasDataSource() throws ConfigException
	{
		// The value comes back as a string, not a boolean, and interpreting it is left to the
		// caller.
		return getVariableValue(HAS_DATASOURCE);
	}

	public String getDataSourceJndiName() throws ConfigException
	{
		return getVariableValue(DATASOURCE_JNDINAME);
	}

    /**
     * The <code>MultiInstanceContainerComponent</code> extends ConfigComponent overrides the getLabel()
     * for the AppInstances Container in the config tree.
     *
     */
    public static class MultiInstanceContainerComponent extends ConfigComponent
    {
        public MultiInstanceContainerComponent(String configId, IConfigSpaceCS cfgSpace)
        {
            // The container registers under CONTAINER_TYPE_STR ("as.preview").
            super(configId, CONTAINER_TYPE_STR, cfgSpace);
        }

        public String getLabel() throws ConfigException
        {
            // The label is fixed, so the container shows as "Preview" in the config tree whatever
            // its stored settings are.
            return CONTAINER_NAME_STR;
        }
    }

}
