package com.garderen.config.server.template;

import com.garderen.config.client.data.ConfigRelation;

/**
 * Agent association between two nodes named by plain strings, plus a config file name. The
 * relation is fixed.
 */
public class CfgTemplateAgentAssociation extends CfgTemplateComponent {

    private String mFromNode;
    private String mToNode;
    private String mConfigFile;

	/**
	 * Constructor
	 */
	public CfgTemplateAgentAssociation ()
	{
	}

    /**
     * Set from node.
     */
    public void setFromNode(String value)
    {
        mFromNode = value;
    }

    /**
     * Set to node.
     */
    public void setToNode(String value)
    {
        mToNode = value;
    }

    /**
     * Set config file.
     */
    public void setConfigFile(String value)
    {
        mConfigFile = value;
    }

    /**
     * Get from node.
     */
    public String getFromNode()
    {
        return mFromNode;
    }

    /**
     * Get to node.
     */
    public String getToNode()
    {
        return mToNode;
    }

    /**
     * Get config file.
     */
    public String getConfigFile()
    {
        return mConfigFile;
    }
	
	/**
	 * Get relation.
	 */
	public ConfigRelation getRelation()
	{
		// Always the logical association, unlike CfgTemplateAssociation, whose relation is set per
		// instance.
		return ConfigRelation.LOGICAL_ASSOCIATION;
	}
}
