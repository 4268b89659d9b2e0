/*
 * Declares an editable configuration space, with every method declaring ConfigException. Variables
 * and nodes are addressed by string paths, and nodes can be linked by ConfigRelation associations.
 * Process nodes can be tied to agents and config files. Nodes can be exported to XML or imported
 * from it, and push, commit and revert each return a ConfigStatus.
 */
package com.garderen.config.client.common;

import com.garderen.config.client.data.ClobberResult;
import com.garderen.config.client.data.ConfigFile;
import com.garderen.config.client.data.ConfigNode;
import com.garderen.config.client.data.ConfigNodeRelation;
import com.garderen.config.client.data.ConfigRelation;
import com.garderen.config.client.data.ConfigRelationFlags;
import com.garderen.config.client.data.ConfigVariable;

public interface IConfigSpaceCS
{

    public static final String MAPPED_NAME = "ConfigSpaceCS";

    /**
     * Sets several variables under one node path, while setVariable below takes a single variable
     * without a path argument.
     */
    public abstract void setVariables(String nodePath, ConfigVariable variables[])
        throws ConfigException;

    public abstract void setVariable(ConfigVariable variable)
        throws ConfigException;

    /**
     * The resolve flag is passed through on each variable getter in this interface.
     */
    public abstract ConfigVariable getVariable(String variablePath, boolean resolve)
        throws ConfigException;

    public abstract void deleteVariable(String variablePath)
        throws ConfigException;

    public abstract ConfigVariable[] getVariables(String nodePath, boolean resolve)
        throws ConfigException;

    public abstract ConfigNode getNode(String nodePath)
        throws ConfigException;

    public abstract void createNodes(ConfigNode nodes[])
        throws ConfigException;

    public abstract void createNode(ConfigNode configNode)
        throws ConfigException;

    public abstract ConfigNode[] getChildNodes(String nodePath, String nodeType, boolean recursive)
        throws ConfigException;

    public abstract void deleteNode(String nodePath)
        throws ConfigException;

    /**
     * Unlike deleteNode, which returns nothing, this returns a ClobberResult.
     */
    public abstract ClobberResult clobberNode(String nodePath)
        throws ConfigException;

    public abstract String[] getVarPathsUsedByNode(String nodePath, boolean recursive)
        throws ConfigException;

    /**
     * The related-to and related-from queries take a node path and a recursive flag. The
     * path-returning variants below also filter by node type and ConfigRelation.
     */
    public abstract ConfigNodeRelation[] getAllNodesRelatedTo(String nodePath, boolean recursive)
        throws ConfigException;

    public abstract ConfigNodeRelation[] getAllNodeRelationships(boolean recursive)
        throws ConfigException;

    public abstract ConfigNodeRelation[] getAllNodesRelatedFrom(String nodePath, boolean recursive)
        throws ConfigException;

    public abstract String[] getNodePathsRelatedFrom(String nodePath, String nodeType, ConfigRelation relation, boolean recursive)
        throws ConfigException;

    public abstract String[] getNodePathsRelatedTo(String nodePath, String nodeType, ConfigRelation relation, boolean recursive)
        throws ConfigException;

    public abstract void createAssociation(String fromPath, String toPath, ConfigRelation relation)
        throws ConfigException;

    /**
     * This overload adds ConfigRelationFlags to the association, and deleteAssociation needs only
     * the two paths and the relation.
     */
    public abstract void createAssociation(String fromPath, String toPath, ConfigRelation relation, ConfigRelationFlags relationFlags)
        throws ConfigException;

    public abstract void deleteAssociation(String fromPath, String toPath, ConfigRelation relation)
        throws ConfigException;

    public abstract ConfigStatus push()
        throws ConfigException;

    /**
     * Takes a pushChanges flag, while push and revert take no arguments.
     */
    public abstract ConfigStatus commit(boolean pushChanges)
        throws ConfigException;

    public abstract ConfigStatus revert()
        throws ConfigException;

    /**
     * Agent associations are keyed by process path and agent id; a host name is given only when
     * creating one.
     */
    public abstract void createAgentAssociation(String processPath, String agentId, String hostName)
        throws ConfigException;

    public abstract void deleteAgentAssociation(String processPath, String agentId)
        throws ConfigException;

    public abstract String[] getAllProcessNodes()
        throws ConfigException;

    /**
     * The includeRelated flag is passed through with the request.
     */
    public abstract String[] getChangedProcessNodes(boolean includeRelated)
        throws ConfigException;

    public abstract String[] getConfigFileNodes(ConfigFile configFile)
        throws ConfigException;

    public abstract void setConfigFile(ConfigFile configFile)
        throws ConfigException;

    public abstract ConfigFile getConfigFileForProcessNode(String processPath)
        throws ConfigException;

    public abstract ConfigFileBundle getConfigFileBundle(String processPath)
        throws ConfigException;

    public abstract String getProcessNodePath(String nodePath)
        throws ConfigException;

    /**
     * Export and import each take a control object. Import takes the XML text and a parent path
     * and returns a ConfigNode.
     */
    public abstract String exportNodeXML(String nodePath, IConfigExportXMLControl exportControl)
        throws ConfigException;

    public abstract ConfigNode importNodeXML(String parentPath, String xml, IConfigImportXMLControl importControl)
        throws ConfigException;

    public abstract ConfigVariable[] getVariables(boolean resolve)
        throws ConfigException;

    public abstract ConfigNode[] getNodes(boolean recursive)
        throws ConfigException;

    public abstract ConfigVariable[] getChangedVars(boolean resolve)
        throws ConfigException;

    public abstract void remove()
        throws ConfigException;
}
