package com.garderen.config.client.ejb;

import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigFileBundle;
import com.garderen.config.client.common.ConfigStatus;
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
 * The Config Server Assisted remote interface which exposes configuration information
 * to assisted clients. For normal access to the config server use the {@link
 * com.garderen.config.jdbc.ConfigSpace} api.  Since this Java bean exposes the DB wrapped
 * implementation for extraordinary access each method takes a treatChangesAsCommitted
 * boolean parameter.  This parameter will treat the changes in the config space
 * as commited if true.
 *
 * <div><b>Note: </b>
 * This API clearly lacks methods like loadComponent(), createNetProperties() etc...  This is becuase
 * we have a problem with configuration in that some components are defined in the
 * RDTD as having many components when it is actually a singleton (i.e. com.garderen etc.).
 * Until we can fix this problem in the RDTD, then we cannot
 * allow those components to disappear/reappear depending on the data in the database.  It
 * is only safe the dynamically create/destroy nodes in the tree if rdtd hierarchy
 * is at the safe level below all objects created from the rdtd...</div>
 */
public abstract interface ConfigSpaceCS extends javax.ejb.EJBObject
{
	/**
	 * Clients look the bean up under this name, which is the interface's own qualified name. The
	 * javabean ConfigSpaceCS wrapper declares an identical JNDI_NAME, so the two strings must
	 * change together. Only the read methods take treatChangesAsCommitted. Writes such as
	 * setVariable, createNode, deleteNode and the association calls do not, and neither does
	 * getNode. Every method here has a counterpart in the javabean wrapper with the same name and
	 * parameters, minus RemoteException, so adding or changing a method here needs the matching
	 * change there. All arguments and results cross a remote call, so the node, variable, file and
	 * controller types passed through here must stay serializable or be remote objects themselves.
	 */
	public static final String JNDI_NAME = "com.garderen.config.client.ejb.ConfigSpaceCS";

	/**
	 * Bulk set variable operation.
	 *
	 * @param parentNodePath the node path to create the new variables under
	 * @param configVars the config vars to set
	 */
	public abstract void  setVariables (String parentNodePath, ConfigVariable[] configVars) throws ConfigException, RemoteException;

	/**
	 * Set Variable
	 *
	 * @param configVar the config var to set
	 */
	public abstract void setVariable (ConfigVariable configVar) throws ConfigException, RemoteException;

	/**
	 * Get variable
	 *
	 * @param varPath the unique name for the var to get
	 * @param treatChangesAsCommitted if true will include pending changes
	 */
	public abstract ConfigVariable getVariable (String varPath, boolean treatChangesAsCommitted) throws ConfigException, RemoteException;

	/**
	 * Delete variable
	 *
	 * @param varPath the unique node path to delete
	 */
	public abstract void deleteVariable (String varPath) throws ConfigException, RemoteException;

	/**
	 * Return the child variables of the given node.
	 *
	 * @param parentNodePath the node path to get variables for
	 * @param treatChangesAsCommitted if true will include pending changes
	 * @return the config variables
	 */
	public abstract ConfigVariable[] getVariables (String parentNodePath, boolean treatChangesAsCommitted) throws ConfigException, RemoteException;

	/**
	 * Get the given node path.
	 *
	 * @param nodePath the node path for the node to load
	 * @return the node with the given path
	 */
	public abstract ConfigNode getNode (String nodePath) throws ConfigException, RemoteException;

	/**
	 * Bulk create operation.
	 *
	 * @param configNodes the config node to create
	 */
	public abstract void createNodes (ConfigNode[] configNodes) throws ConfigException, RemoteException;

	/**
	 * Create a single node.  Throw an error if the node already exists.
	 *
	 * @param configNode the config node to create
	 */
	public abstract void createNode (ConfigNode configNode) throws ConfigException, RemoteException;

	/**
	 * Get the child nodes of this node that match the given type.
	 *
	 * @param nodePath the config node path to return children for
	 * @param nodeType the node type to search for, e.g, com.garderen.config.Host. Note
	 * the user can optionally specify "null"
	 * @param treatChangesAsCommitted if true will include pending changes
	 * @return the nodes that match the given type
	 * @throws ConfigException
	 */
	public abstract ConfigNode[] getChildNodes (String nodePath, String nodeType, boolean treatChangesAsCommitted) throws ConfigException, RemoteException;

	/**
	 * Attempts to delete the given config node.  The delete operation will happen
	 * recursively to all the child nodes.
	 *
	 * @param nodePath the node path of the node to delete
	 */
	public abstract void deleteNode (String nodePath) throws ConfigException, RemoteException;

	/**
	 * Attempts to clobber the node and all it's child nodes.
	 *
	 * @param nodePath the node path of the node to delete
	 */
	public abstract ClobberResult clobberNode (String nodePath) throws ConfigException, RemoteException;

	/**
	 * @param nodePath the node to get used variable paths for
	 * @param treatChangesAsCommitted if true will include pending changes
	 * @return the variable paths used by this node and it's children
	 */
	public abstract String[] getVarPathsUsedByNode (String nodePath, boolean treatChangesAsCommitted) throws ConfigException, RemoteException;

	/**
	 * @param nodePath the to node to filter the relationships on
	 * @param treatChangesAsCommitted if true will include pending changes
	 * @return all ConfigNodeRelations that would describe a graph of plumbed nodes
	 * that reference the given node path.
	 */
	public abstract ConfigNodeRelation[] getAllNodesRelatedTo (String nodePath, boolean treatChangesAsCommitted) throws ConfigException, RemoteException;

	/**
	 * @return all the ConfigNodeRelations in the system
	 */
	public abstract ConfigNodeRelation[] getAllNodeRelationships (boolean treatChangesAsCommitted) throws ConfigException, RemoteException;

	/**
	 * @param nodePath the from node to filter the relationships on
	 * @param treatChangesAsCommitted if true will include pending changes
	 * @return all ConfigNodeRelations that would describe a graph of plumbed nodes
	 * that are referenced by the given node path.
	 */
	public abstract ConfigNodeRelation[] getAllNodesRelatedFrom (String nodePath, boolean treatChangesAsCommitted) throws ConfigException, RemoteException;

	/**
	 * @param nodePath the to node to filter the relationships on
	 * @param fromNodeType the type of node in the 'from' field.  This parameter can
	 * be "null."
	 * @param relation the relation to filter the results on
	 * @param treatChangesAsCommitted if true will include pending changes
	 * @return all nodes that are related to the given node path and that match the
	 * remaining criteria. Specifying null/empty values will exclude wildcard matches on
	 * name and fromNodeType respectively.
	 */
	public abstract String[] getNodePathsRelatedFrom (String nodePath, String fromNodeType, ConfigRelation relation, boolean treatChangesAsCommitted) throws ConfigException, RemoteException;

	/**
	 * @param nodePath the from node to filter the relationships on
	 * @param toNodeType to node type to filter the results on
	 * @param relation the relation to filter the results on
	 * @param treatChangesAsCommitted if true will include pending changes
	 * @return all nodes that are related to the given node path and that match the
	 * remaining criteria. Specifying null/empty values will exclude wildcard matches on
	 * name and toNodeType respectively.
	 */
	public abstract String[] getNodePathsRelatedTo (String nodePath, String toNodeType, ConfigRelation relation, boolean treatChangesAsCommitted) throws ConfigException, RemoteException;

	/**
	 * Create an association between the fromNode and toNode, given the ability to
	 * use the name wildard (% or _) and the $ designator to look up to the
	 * first instance of a node.  If one value does not exist and another does then
	 * the existing value will be used.  If neither exist then an error will be returned.
	 * Note: If you are trying to associate two nodes with names then the association
	 * will always be fixed.
	 *
	 * @param nodePath1 id of the node to create the conjunction from
	 * @param nodePath2 id of the node to create the conjunction to
	 * @param relation the relation to attach to the head of the node when doing the
	 * reference
	 * @throws ConfigException
	 */
	public abstract void createAssociation (String nodePath1, String nodePath2, ConfigRelation relation) throws ConfigException, RemoteException;

	/**
	 * Create an association between the fromNode and toNode, given the ability to
	 * use the name wildard (% or _) and the $ designator to look up to the
	 * first instance of a node.  If one value does not exist and another does then
	 * the existing value will be used.  If neither exist then an error will be returned.
	 * Note: If you are trying to associate two nodes with names then the association
	 * will always be fixed.
	 *
	 * @param nodePath1 id of the node to create the conjunction from
	 * @param nodePath2 id of the node to create the conjunction to
	 * @param relation the relation to attach to the head of the node when doing the
	 * reference
	 * @param flags the flags to use for this relation
	 * @throws ConfigException
	 */
	public abstract void createAssociation (String nodePath1, String nodePath2, ConfigRelation relation, ConfigRelationFlags flags) throws ConfigException, RemoteException;

	/**
	 * Delete an association between the fromNode and toNode.
	 *
	 * @param nodePath1 id of the node to create the conjunction from
	 * @param nodePath2 id of the node to create the conjunction to
	 * @param relation the relation to attach to the head of the node when doing the
	 * reference
	 * @throws ConfigException
	 */
	public abstract void deleteAssociation (String nodePath1, String nodePath2, ConfigRelation relation) throws ConfigException, RemoteException;

	/**
	 * Push current changes to all the assigned agents.
	 *
	 */
	public abstract ConfigStatus push () throws ConfigException, RemoteException;

	/**
	 * Persist changes to the database.
	 *
	 * @param pushPendingXMLFiles if true will push xml files that changed when pending
	 */
	public abstract ConfigStatus commit (boolean pushPendingXMLFiles) throws ConfigException, RemoteException;

	/**
	 * Revert to last commited state.  This will delete the xml files.
	 *
	 */
	public abstract ConfigStatus revert () throws ConfigException, RemoteException;

	/**
	 * Create a conjunction between the processNode and the agentNode.  The processNode
	 * must be com.garderen.config.Process and the agentNode must be com.garderen.config.Agent
	 *
	 * @param processPath the path to the com.garderen.config node
	 * @param agentPath the path of the com.garderen.config.Agent to assign
	 * @param agentInstallDirectory a directory that will be used to cache XML files for this agent
	 */
	public abstract void createAgentAssociation (String processPath, String agentPath, String agentInstallDirectory) throws ConfigException, RemoteException;

	/**
	 * Delete the conjunction between the processNode and the agentNode.  The processNode
	 * must be com.garderen.config.Process and the agentNode must be com.garderen.config.Agent
	 *
	 * @param processPath the path to the com.garderen.config node
	 * @param agentPath the path of the com.garderen.config.Agent to assign
	 */
	public abstract void deleteAgentAssociation (String processPath, String agentPath) throws ConfigException, RemoteException;

	/**
	 * Get all the process nodes that represent actual instances of config.xml files
	 * being pushed to the file system.
	 *
	 * @return com.garderen.config.Process fqp nodes
	 */
	public abstract String[] getAllProcessNodes () throws ConfigException, RemoteException;

	/**
	 * Get all the changed com.garderen.config.Process fqp nodes which map to
	 * physical component configuration (i.e., config.xml) containers.
	 *
	 * @param ignoreNoRestartVars if true will filter all var changes that have the no
	 * restart restart flag set
	 * @return com.garderen.config.Process fqp nodes
	 */
	public abstract String[] getChangedProcessNodes (boolean ignoreNoRestartVars) throws ConfigException, RemoteException;

	/**
	 * Get all the changed config vars
	 *
	 * @param ignoreNoRestartVars if true will filter all var changes that have the no
	 * restart restart flag set
	 * @return set of changed config vars
	 */
	public abstract ConfigVariable[] getChangedVars (boolean ignoreNoRestartVars) throws ConfigException, RemoteException;

	/**
	 * Get the node paths that map to the given config file fqp.  The config file
	 * is of the form: host/process_type/process (e.g. srv1/Application/main)
	 *
	 * @param cfile a config file location
	 * @return com.garderen.config.Process fqp nodes
	 */
	public abstract String[] getConfigFileNodes (ConfigFile cfile) throws ConfigException, RemoteException;

	/**
	 * Create a conjunction between the processNode and the cfile. The processNode
	 * must be com.garderen.config.Process and the agentNode must be one of a
	 * com.garderen.config.*File
	 *
	 * @param cfile the config node to assign
	 */
	public abstract void setConfigFile (ConfigFile cfile) throws ConfigException, RemoteException;

	/**
	 * Get the name of the config file serialized to disk for this process node along
	 * the name of the worker whose serializer will be used to push this config.
	 *
	 * @param processPath the path to the com.garderen.config.Process node
	 */
	public abstract ConfigFile getConfigFileForProcessNode (String processPath) throws ConfigException, RemoteException;

	/**
	 * Get the full file bundle for a process node
	 *
	 * @param processPath the path to the com.garderen.config.Process node
	 */
	public abstract ConfigFileBundle getConfigFileBundle (String processPath) throws ConfigException, RemoteException;

	/**
	 * Return the path of the com.garderen.config.Process node that the
	 * given node is physically contained in.  If the node is a process it
	 * will return itself
	 *
	 * @param nodePath the node path
	 * @return the corresponding com.garderen.config.Process
	 */
	public abstract String getProcessNodePath (String nodePath) throws ConfigException, RemoteException;

	/**
	 * Export the node and all subchildren to the given xml string
	 *
	 * @param nodePath the node path for the node to export/serialize
	 * @param exportController the controller for callback actions during export..
	 * @return the String node xml/dtd representation
	 */
	public abstract String exportNodeXML (String nodePath, IConfigExportXMLControl exportController) throws ConfigException, RemoteException;

	/**
	 * Import the xml string passed in into the given parentNodePath as a subcomponent of
	 * parentNodePath.
	 *
	 * @param xmlDoc the xml document string to import
	 * @param parentNodePath the node path for the parent to import to
	 * @param importController the controller for callback actions during import.
	 * @return the node that represents the root of the xmlNode string
	 */
	public abstract ConfigNode importNodeXML (String xmlDoc, String parentNodePath, IConfigImportXMLControl importController) throws ConfigException, RemoteException;

	/**
	 * Gets all the ConfigVariables in the system.
	 * @param treatChangesAsCommitted if true will include pending changes
	 * @return all variables, or an empty array if none were found
	 * @throws ConfigException
	 */
	public abstract ConfigVariable[] getVariables(boolean treatChangesAsCommitted) throws ConfigException, RemoteException;

	/**
	 * Gets all the ConfigNodes in the system.
	 * @param treatChangesAsCommitted if true will include pending changes
	 * @return all nodes, or an empty array if none were found
	 * @throws ConfigException
	 */
	public abstract ConfigNode[] getNodes(boolean treatChangesAsCommitted) throws ConfigException, RemoteException;
}
