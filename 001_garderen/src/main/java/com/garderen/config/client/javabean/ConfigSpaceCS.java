/*
 * Adapts the remote ConfigSpaceCS EJB proxy to the IConfigSpaceCS contract so callers only see
 * ConfigException. Each public method fetches the proxy through getWrappedConfigSpaceCS, forwards
 * its arguments unchanged, and returns the remote result as is. A RemoteException from either the
 * lookup or the call is wrapped in a ConfigException, while a ConfigException raised by the remote
 * bean passes straight through. The wrapper keeps no state beyond what ObjectWrapper holds, so the
 * order of edits, commit, push and revert is decided entirely by the remote bean.
 */
package com.garderen.config.client.javabean;

import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigFileBundle;
import com.garderen.config.client.common.IConfigExportXMLControl;
import com.garderen.config.client.common.IConfigImportXMLControl;
import com.garderen.config.client.data.ClobberResult;
import com.garderen.config.client.data.ConfigFile;
import com.garderen.config.client.data.ConfigNode;
import com.garderen.config.client.data.ConfigNodeRelation;
import com.garderen.config.client.data.ConfigRelation;
import com.garderen.config.client.data.ConfigRelationFlags;
import com.garderen.config.client.data.ConfigVariable;

import java.rmi.RemoteException;

/**
 * Client side proxy for ConfigSpaceCS.
 */
public class ConfigSpaceCS extends ObjectWrapper implements java.io.Serializable, com.garderen.config.client.common.IConfigSpaceCS
{
	/**
	 * Same string as the EJB interface's JNDI_NAME, so callers can look up the bean through this
	 * class without importing the EJB type.
	 */
	public static final String JNDI_NAME = "com.garderen.config.client.ejb.ConfigSpaceCS";

	/**
	 * This is the single place where the stored object is narrowed to the EJB interface. Every
	 * forwarding method calls it inside its try block, so the RemoteException it declares is
	 * translated too.
	 */
	protected com.garderen.config.client.ejb.ConfigSpaceCS getWrappedConfigSpaceCS() throws RemoteException
	{
		// If the stored object is not the EJB ConfigSpaceCS type, the cast throws
		// ClassCastException, which no method here catches.
		return (com.garderen.config.client.ejb.ConfigSpaceCS)getWrappedObject();
	}

	/**
	 * Bulk variant: all variables go in one remote round trip under parentNodePath, instead of one
	 * setVariable call per variable.
	 */
	public void  setVariables (String parentNodePath, ConfigVariable[] configVars) throws ConfigException
	{
		try
		{
			getWrappedConfigSpaceCS().setVariables(parentNodePath, configVars);
		}
		catch (java.rmi.RemoteException ex)
		{
			// The RemoteException becomes the cause of the ConfigException, so callers handle
			// transport and configuration failures through one checked type; every method below
			// repeats this pattern.
			throw new ConfigException(ex);
		}
	}

	public void setVariable (ConfigVariable configVar) throws ConfigException
	{
		try
		{
			getWrappedConfigSpaceCS().setVariable(configVar);
		}
		catch (java.rmi.RemoteException ex)
		{
			throw new ConfigException(ex);
		}
	}

	/**
	 * treatChangesAsCommitted is forwarded unchanged; the remote bean decides whether pending,
	 * uncommitted changes are visible in the returned variable.
	 */
	public ConfigVariable getVariable (String varPath, boolean treatChangesAsCommitted) throws ConfigException
	{
		try
		{
			return getWrappedConfigSpaceCS().getVariable(varPath, treatChangesAsCommitted);
		}
		catch (java.rmi.RemoteException ex)
		{
			throw new ConfigException(ex);
		}
	}

	public void deleteVariable (String varPath) throws ConfigException
	{
		try
		{
			getWrappedConfigSpaceCS().deleteVariable(varPath);
		}
		catch (java.rmi.RemoteException ex)
		{
			throw new ConfigException(ex);
		}
	}

	/**
	 * There are two getVariables overloads: this one is scoped to one parent node, and the
	 * one-argument form further down returns every variable in the system.
	 */
	public ConfigVariable[] getVariables (String parentNodePath, boolean treatChangesAsCommitted) throws ConfigException
	{
		try
		{
			return getWrappedConfigSpaceCS().getVariables(parentNodePath, treatChangesAsCommitted);
		}
		catch (java.rmi.RemoteException ex)
		{
			throw new ConfigException(ex);
		}
	}

	public ConfigNode getNode (String nodePath) throws ConfigException
	{
		try
		{
			return getWrappedConfigSpaceCS().getNode(nodePath);
		}
		catch (java.rmi.RemoteException ex)
		{
			throw new ConfigException(ex);
		}
	}

	/**
	 * The array is handed to the remote bean in one call; the wrapper neither validates nor splits
	 * it.
	 */
	public void createNodes (ConfigNode[] configNodes) throws ConfigException
	{
		try
		{
			getWrappedConfigSpaceCS().createNodes(configNodes);
		}
		catch (java.rmi.RemoteException ex)
		{
			throw new ConfigException(ex);
		}
	}

	public void createNode (ConfigNode configNode) throws ConfigException
	{
		try
		{
			getWrappedConfigSpaceCS().createNode(configNode);
		}
		catch (java.rmi.RemoteException ex)
		{
			throw new ConfigException(ex);
		}
	}

	/**
	 * nodeType may be null; it is passed on as is, leaving its handling to the remote bean.
	 */
	public ConfigNode[] getChildNodes (String nodePath, String nodeType, boolean treatChangesAsCommitted) throws ConfigException
	{
		try
		{
			return getWrappedConfigSpaceCS().getChildNodes(nodePath,nodeType, treatChangesAsCommitted);
		}
		catch (java.rmi.RemoteException ex)
		{
			throw new ConfigException(ex);
		}
	}

	public void deleteNode (String nodePath) throws ConfigException
	{
		try
		{
			getWrappedConfigSpaceCS().deleteNode(nodePath);
		}
		catch (java.rmi.RemoteException ex)
		{
			throw new ConfigException(ex);
		}
	}

	/**
	 * Unlike deleteNode, this returns a ClobberResult from the bean, which the wrapper hands back
	 * untouched.
	 */
	public ClobberResult clobberNode (String nodePath) throws ConfigException
	{
		try
		{
			return getWrappedConfigSpaceCS().clobberNode(nodePath);
		}
		catch (java.rmi.RemoteException ex)
		{
			throw new ConfigException(ex);
		}
	}

	public String[] getVarPathsUsedByNode (String nodePath, boolean treatChangesAsCommitted) throws ConfigException
	{
		try
		{
			return getWrappedConfigSpaceCS().getVarPathsUsedByNode(nodePath, treatChangesAsCommitted);
		}
		catch (java.rmi.RemoteException ex)
		{
			throw new ConfigException(ex);
		}
	}

	/**
	 * The three relation queries below differ only in the filter the bean applies: relations
	 * pointing to nodePath, all relations, or relations leaving nodePath.
	 */
	public ConfigNodeRelation[] getAllNodesRelatedTo (String nodePath, boolean treatChangesAsCommitted) throws ConfigException
	{
		try
		{
			return getWrappedConfigSpaceCS().getAllNodesRelatedTo(nodePath, treatChangesAsCommitted);
		}
		catch (java.rmi.RemoteException ex)
		{
			throw new ConfigException(ex);
		}
	}

	public ConfigNodeRelation[] getAllNodeRelationships (boolean treatChangesAsCommitted) throws ConfigException
	{
		try
		{
			return getWrappedConfigSpaceCS().getAllNodeRelationships(treatChangesAsCommitted);
		}
		catch (java.rmi.RemoteException ex)
		{
			throw new ConfigException(ex);
		}
	}

	public ConfigNodeRelation[] getAllNodesRelatedFrom (String nodePath, boolean treatChangesAsCommitted) throws ConfigException
	{
		try
		{
			return getWrappedConfigSpaceCS().getAllNodesRelatedFrom(nodePath, treatChangesAsCommitted);
		}
		catch (java.rmi.RemoteException ex)
		{
			throw new ConfigException(ex);
		}
	}

	/**
	 * fromNodeType and relation are forwarded unchanged, including null values; their meaning is
	 * defined by the remote bean.
	 */
	public String[] getNodePathsRelatedFrom (String nodePath, String fromNodeType, ConfigRelation relation, boolean treatChangesAsCommitted) throws ConfigException
	{
		try
		{
			return getWrappedConfigSpaceCS().getNodePathsRelatedFrom(nodePath, fromNodeType, relation, treatChangesAsCommitted);
		}
		catch (java.rmi.RemoteException ex)
		{
			throw new ConfigException(ex);
		}
	}

	public String[] getNodePathsRelatedTo (String nodePath, String toNodeType, ConfigRelation relation, boolean treatChangesAsCommitted) throws ConfigException
	{
		try
		{
			return getWrappedConfigSpaceCS().getNodePathsRelatedTo(nodePath, toNodeType, relation, treatChangesAsCommitted);
		}
		catch (java.rmi.RemoteException ex)
		{
			throw new ConfigException(ex);
		}
	}

	/**
	 * The three-argument form leaves the relation flags to the remote bean; use the four-argument
	 * overload below to pass ConfigRelationFlags explicitly.
	 */
	public void createAssociation (String nodePath1, String nodePath2, ConfigRelation relation) throws ConfigException
	{
		try
		{
			getWrappedConfigSpaceCS().createAssociation(nodePath1, nodePath2, relation);
		}
		catch (java.rmi.RemoteException ex)
		{
			throw new ConfigException(ex);
		}
	}

	public void createAssociation (String nodePath1, String nodePath2, ConfigRelation relation, ConfigRelationFlags flags) throws ConfigException
	{
		try
		{
			getWrappedConfigSpaceCS().createAssociation(nodePath1, nodePath2, relation, flags);
		}
		catch (java.rmi.RemoteException ex)
		{
			throw new ConfigException(ex);
		}
	}

	public void deleteAssociation (String nodePath1, String nodePath2, ConfigRelation relation) throws ConfigException
	{
		try
		{
			getWrappedConfigSpaceCS().deleteAssociation(nodePath1, nodePath2, relation);
		}
		catch (java.rmi.RemoteException ex)
		{
			throw new ConfigException(ex);
		}
	}

	/**
	 * push, commit and revert return the bean's ConfigStatus unchanged. Failures reported inside
	 * that status do not raise an exception here; only a RemoteException or a ConfigException from
	 * the bean does.
	 */
	public com.garderen.config.client.common.ConfigStatus push () throws ConfigException
	{
		try
		{
			return getWrappedConfigSpaceCS().push();
		}
		catch (java.rmi.RemoteException ex)
		{
			throw new ConfigException(ex);
		}
	}

	/**
	 * pushPendingXMLFiles is forwarded as is; the wrapper itself does not call push afterwards.
	 */
	public com.garderen.config.client.common.ConfigStatus commit (boolean pushPendingXMLFiles) throws ConfigException
	{
		try
		{
			return getWrappedConfigSpaceCS().commit(pushPendingXMLFiles);
		}
		catch (java.rmi.RemoteException ex)
		{
			throw new ConfigException(ex);
		}
	}

	public com.garderen.config.client.common.ConfigStatus revert () throws ConfigException
	{
		try
		{
			return getWrappedConfigSpaceCS().revert();
		}
		catch (java.rmi.RemoteException ex)
		{
			throw new ConfigException(ex);
		}
	}

	/**
	 * agentInstallDirectory is passed straight through; this wrapper does no path checks on the
	 * client side.
	 */
	public void createAgentAssociation (String processPath, String agentPath, String agentInstallDirectory) throws ConfigException
	{
		try
		{
			getWrappedConfigSpaceCS().createAgentAssociation(processPath, agentPath, agentInstallDirectory);
		}
		catch (java.rmi.RemoteException ex)
		{
			throw new ConfigException(ex);
		}
	}

	public void deleteAgentAssociation (String processPath, String agentPath) throws ConfigException
	{
		try
		{
			getWrappedConfigSpaceCS().deleteAgentAssociation(processPath, agentPath);
		}
		catch (java.rmi.RemoteException ex)
		{
			throw new ConfigException(ex);
		}
	}

	/**
	 * The process-node queries return node paths as strings, not ConfigNode objects; use getNode
	 * to load any of them.
	 */
	public String[] getAllProcessNodes() throws ConfigException
	{
		try
		{
			return getWrappedConfigSpaceCS().getAllProcessNodes();
		}
		catch (java.rmi.RemoteException ex)
		{
			throw new ConfigException(ex);
		}
	}

	public String[] getChangedProcessNodes (boolean ignoreNoRestartVars) throws ConfigException
	{
		try
		{
			return getWrappedConfigSpaceCS().getChangedProcessNodes(ignoreNoRestartVars);
		}
		catch (java.rmi.RemoteException ex)
		{
			throw new ConfigException(ex);
		}
	}

	public ConfigVariable[] getChangedVars (boolean ignoreNoRestartVars) throws ConfigException
	{
		try
		{
			return getWrappedConfigSpaceCS().getChangedVars(ignoreNoRestartVars);
		}
		catch (java.rmi.RemoteException ex)
		{
			throw new ConfigException(ex);
		}
	}

	/**
	 * The ConfigFile serves as the lookup key, and the matching node paths come back as a string
	 * array.
	 */
	public String[] getConfigFileNodes (ConfigFile cfile) throws ConfigException
	{
		try
		{
			return getWrappedConfigSpaceCS().getConfigFileNodes(cfile);
		}
		catch (java.rmi.RemoteException ex)
		{
			throw new ConfigException(ex);
		}
	}

	public void setConfigFile (ConfigFile cfile) throws ConfigException
	{
		try
		{
			getWrappedConfigSpaceCS().setConfigFile(cfile);
		}
		catch (java.rmi.RemoteException ex)
		{
			throw new ConfigException(ex);
		}
	}

	public ConfigFile getConfigFileForProcessNode (String processPath) throws ConfigException
	{
		try
		{
			return getWrappedConfigSpaceCS().getConfigFileForProcessNode(processPath);
		}
		catch (java.rmi.RemoteException ex)
		{
			throw new ConfigException(ex);
		}
	}

	public ConfigFileBundle getConfigFileBundle (String processPath) throws ConfigException
	{
		try
		{
			return getWrappedConfigSpaceCS().getConfigFileBundle(processPath);
		}
		catch (java.rmi.RemoteException ex)
		{
			throw new ConfigException(ex);
		}
	}

	public String getProcessNodePath (String nodePath) throws ConfigException
	{
		try
		{
			return getWrappedConfigSpaceCS().getProcessNodePath(nodePath);
		}
		catch (java.rmi.RemoteException ex)
		{
			throw new ConfigException(ex);
		}
	}

	/**
	 * The export controller is passed to the remote call along with the node path; the XML text
	 * comes back as one String.
	 */
	public String exportNodeXML (String nodePath, IConfigExportXMLControl exportController) throws ConfigException
	{
		try
		{
			return getWrappedConfigSpaceCS().exportNodeXML(nodePath, exportController);
		}
		catch (java.rmi.RemoteException ex)
		{
			throw new ConfigException(ex);
		}
	}

	/**
	 * Returns the ConfigNode the bean reports as the root of the imported document, not the parent
	 * node passed in.
	 */
	public ConfigNode importNodeXML (String xmlDoc, String parentNodePath, IConfigImportXMLControl importController) throws ConfigException
	{
		try
		{
			return getWrappedConfigSpaceCS().importNodeXML(xmlDoc, parentNodePath, importController);
		}
		catch (java.rmi.RemoteException ex)
		{
			throw new ConfigException(ex);
		}
	}

	/**
	 * System-wide query with no parent filter; per the remote interface, an empty array rather
	 * than null means nothing was found.
	 */
	public ConfigVariable[] getVariables (boolean treatChangesAsCommitted) throws ConfigException
	{
		try
		{
			return getWrappedConfigSpaceCS().getVariables(treatChangesAsCommitted);
		}
		catch (java.rmi.RemoteException ex)
		{
			throw new ConfigException(ex);
		}
	}

	/**
	 * Same shape as the system-wide getVariables above, but for nodes.
	 */
	public ConfigNode[] getNodes (boolean treatChangesAsCommitted) throws ConfigException
	{
		try
		{
			return getWrappedConfigSpaceCS().getNodes(treatChangesAsCommitted);
		}
		catch (java.rmi.RemoteException ex)
		{
			throw new ConfigException(ex);
		}
	}

	/**
	 * Releases the remote session bean. Both RemoteException and the EJB RemoveException are
	 * folded into ConfigException, so callers catch one type.
	 */
	public void remove() throws ConfigException
	{
		try
		{
			getWrappedConfigSpaceCS().remove();
		}
		catch (java.rmi.RemoteException ex)
		{
			throw new ConfigException(ex);
		}
		catch (javax.ejb.RemoveException ex)
		{
			// RemoveException is a separate checked EJB exception, not a RemoteException, which is
			// why it needs its own catch.
			throw new ConfigException(ex);
		}
	}
}
