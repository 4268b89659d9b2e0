/*
 * Creates configuration nodes: each new node is attached to its parent when there is one and is
 * then loaded. The no-argument form uses the node name "ServiceProviders" with no parent.
 */
package com.garderen.as.ui.spf;

import com.garderen.as.client.exception.ApplicationException;

public class ConfigFactory
{
	public static IConfigNode create() throws ApplicationException
	{
		return create(null, "ServiceProviders");
	}

	public static IConfigNode create(String nodeName) throws ApplicationException
	{
		return create(null, nodeName);
	}

	/**
	 * Synchronized on the class, so creation, attachment and loading of two nodes do not
	 * interleave.
	 */
	public static synchronized IConfigNode create(IConfigNode parent,
			String nodeName) throws ApplicationException
	{
		IConfigNode configNode = new SPFConfigSpace(parent, nodeName);
		if (parent != null)
		{
			parent.addChildNode(configNode);
		}
		// The node is attached to its parent before load runs.
		configNode.load();
		return configNode;
	}
}
