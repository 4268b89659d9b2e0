/*
 * Reads publishing and deployment settings from the "vmc.publishing" component, such as the
 * default stage and workflow, the deployment flags and the unapproved-content policy. String
 * settings come straight from the inherited variable lookup, while flags go through
 * getBooleanVariableValue, whose conversion lives in the base class. The DEFAULT_ constants are
 * declared alongside, but no getter in this class consults them.
 */
package com.garderen.as.config.component;

import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.util.MsgObject;

/**
 * Publishing system component.
 * 
 */
public class PublishingComponent extends ASBaseComponent
{
	public static final String TYPE_STR = "vmc.publishing";

	public static final String DEFAULT_PUBLISHING_DEFAULT_STAGE = "Production";
	/**
	 * Variable name read by getDefaultStage, whose companion default above is "Production".
	 */
	public static final String DEFAULT_STAGE = "DEFAULT_STAGE";
	public static final String DEFAULT_PUBLISHING_DEFAULT_WORKFLOW = "vgnWfDeployToAllStages";
        public static final String DEFAULT_WORKFLOW = "DEFAULT_WORKFLOW";

    /**
    * Deployment Attributes Naming Convention Root Level
    */
	public static final String DEPLOYMENT_AUTOPRUNE = "DEPLOYMENT_AUTOPRUNE";
	public static final String DEPLOYMENT_ALLOW_OVERWRITES = "DEPLOYMENT_ALLOW_OVERWRITES";
	public static final String DEPLOYMENT_SUPPRESS_ANCESTORS = "DEPLOYMENT_SUPPRESS_ANCESTORS";
	public static final String DEPLOYMENT_UNAPPROVED_CONTENT_POLICY = "DEPLOYMENT_UNAPPROVED_CONTENT_POLICY";
	public static final String DEPLOYMENT_MANUAL_JOBS_IGNORE_PUBLISH_DATES = "DEPLOYMENT_MANUAL_JOBS_IGNORE_PUBLISH_DATES";
	public static final String DEPLOYMENT_CUSTOM_POLICY_ENABLED = "DEPLOYMENT_CUSTOM_POLICY_ENABLED";
	
	/**
	 * Defaults are kept as strings, so boolean flags appear as "true" or "false" text rather than
	 * boolean values.
	 */
	public static final String DEFAULT_DEPLOYMENT_AUTOPRUNE = "false";
	public static final String DEFAULT_DEPLOYMENT_ALLOW_OVERWRITES = "false";
	/**
	 * The unapproved-content policy is the one deployment setting returned as a string rather than
	 * a boolean.
	 */
	public static final String DEFAULT_DEPLOYMENT_UNAPPROVED_CONTENT_POLICY = "MODERATE";
	public static final String DEFAULT_DEPLOYMENT_MANUAL_JOBS_IGNORE_PUBLISH_DATES = "false";
	public static final String DEFAULT_DEPLOYMENT_CUSTOM_POLICY_ENABLED = "true";

	public PublishingComponent(String configId, IConfigSpaceCS configSpace)
	{
		super(configId, TYPE_STR, configSpace, "vmc.publishing.");
	}

	/* (non-Javadoc)
	 * @see com.garderen.as.config.component.ASBaseComponent#getLabelMsgObj()
	 */
	public MsgObject getLabelMsgObj()
	{
	    // The label comes from message key "10" in ConfigComponentMsg.
	    return ConfigComponentMsg.getMsgObject("10");
	}

	//=========================================================================
	//  Methods
	//=========================================================================
        @Override
	public String getVariableValue(String varName) throws ConfigException
	{
	    // Adds no logic, and each string getter below reaches the stored values through this
	    // method.
	    return super.getVariableValue(varName);
	}

	public String getDefaultStage() throws ConfigException
	{
			return (getVariableValue(DEFAULT_STAGE));
	}

        public String getDefaultWorkflow() throws ConfigException
        {
                        return (getVariableValue(DEFAULT_WORKFLOW));
        }

    /**
    * Deployment Attributes
    */

	/**
	* the DEPLOYMENT_AUTOPRUNE configuration property
	*/
	public boolean getDeploymentAutoprune() throws ConfigException
	{
			// The boolean result depends on the base class's parsing of the stored text, not on
			// DEFAULT_DEPLOYMENT_AUTOPRUNE.
			return getBooleanVariableValue(DEPLOYMENT_AUTOPRUNE);
	}

	/**
	* the DEPLOYMENT_ALLOW_OVERWRITES configuration property
	*/
	public boolean getDeploymentAllowOverwrites() throws ConfigException
	{
			return getBooleanVariableValue(DEPLOYMENT_ALLOW_OVERWRITES);
	}

	public boolean getDeploymentSuppressAncestors() throws ConfigException
	{
			// Unlike the other flags, this setting has no DEFAULT_ constant in this class.
			return getBooleanVariableValue(DEPLOYMENT_SUPPRESS_ANCESTORS);
	}

	public String getDeploymentUnapprovedContentPolicy() throws ConfigException
	{
			// Returned as raw text, with no check against allowed policy values.
			return getVariableValue(DEPLOYMENT_UNAPPROVED_CONTENT_POLICY);
	}

	/**
	* the DEPLOYMENT_MANUAL_JOBS_IGNORE_PUBLISH_DATES configuration property
	*/
	public boolean getDeploymentManualJobsIgnorePublishDates() throws ConfigException
	{
			return getBooleanVariableValue(DEPLOYMENT_MANUAL_JOBS_IGNORE_PUBLISH_DATES);
	}
	
	/**
	* the DEPLOYMENT_CUSTOM_POLICY_ENABLED configuration property
	*/
	public boolean isDeploymentCustomPolicyEnabled() throws ConfigException
	{
			return getBooleanVariableValue(DEPLOYMENT_CUSTOM_POLICY_ENABLED);
	}
	
}
