/*
 * Declares operations on a configuration space made of variables addressed by path, nodes, and
 * relations between them. It also covers process nodes, config files and XML export and import.
 * Several reads take a resolve flag, and getVariables, getChangedVars and getNodes each take a
 * boolean named for pushed state. push, commit and revert each return a ConfigStatus, and commit
 * takes a doPush flag. IConfigOps.getConfigSpace returns this type, ITemplateOps.setIConfigSpace
 * accepts it, and the Local and Remote subinterfaces each build their lookup name from
 * MAPPED_NAME.
 */
package com.garderen.config.client.common;

import com.garderen.config.client.data.ClobberResult;
import com.garderen.config.client.data.ConfigFile;
import com.garderen.config.client.data.ConfigNode;
import com.garderen.config.client.data.ConfigNodeRelation;
import com.garderen.config.client.data.ConfigRelation;
import com.garderen.config.client.data.ConfigRelationFlags;
import com.garderen.config.client.data.ConfigVariable;

/**
 * @exclude
 */
public interface IConfigSpaceCS {

    /**
     * Both IConfigSpaceCSLocal.JNDI and IConfigSpaceCSRemote.JNDI are this value, then "#", then
     * the subinterface's class name.
     */
    final static String MAPPED_NAME = "ConfigSpaceCS";
    /**
     * Implicitly public, static and final like every interface field; it holds a class name as
     * text, so the compiler does not check it.
     */
    final static String AS_OPS_LOGIC_LOCAL = "com.garderen.config.server.ejb.ConfigSpaceCSBean";
    final static boolean AS_OPS_CACHEABLE_BEAN = false;

    /**
     * Takes a node path with an array of variables, while setVariable below takes a single
     * ConfigVariable on its own.
     */
    public abstract void setVariables(String nodeVarPath, ConfigVariable[] cvL)
    throws ConfigException;

    public abstract void setVariable(ConfigVariable cv) throws ConfigException;

    public abstract ConfigVariable getVariable(String varPath, boolean byPattern)
    throws ConfigException;

    public abstract void deleteVariable(String varPath) throws ConfigException;

    public abstract ConfigVariable[] getVariables(String pattern,
            boolean resolve) throws ConfigException;

    /**
     * Overloads differ by parameters: the one above filters by a pattern and a resolve flag, this
     * one splits only on the pushed flag.
     */
    public abstract ConfigVariable[] getVariables(boolean pushed)
    throws ConfigException;

    public abstract ConfigVariable[] getChangedVars(boolean pushed)
    throws ConfigException;

    public abstract ConfigNode[] getNodes(boolean isPushed)
    throws ConfigException;

    public abstract ConfigNode getNode(String nodePath) throws ConfigException;

    public abstract void createNodes(ConfigNode[] cn) throws ConfigException;

    public abstract void createNode(ConfigNode cfe) throws ConfigException;

    public abstract ConfigNode[] getChildNodes(String parentPath,
            String childTypePat, boolean local) throws ConfigException;

    public abstract void deleteNode(String nodePath) throws ConfigException;

    /**
     * Unlike the void deleteNode above, this returns a ClobberResult for the caller to inspect.
     */
    public ClobberResult clobberNode(String nodePath) throws ConfigException;

    public String[] getVarPathsUsedByNode(String nodePath, boolean resolve) throws ConfigException;

    /**
     * The To and From queries take a variable pattern at opposite ends of a relation and both
     * return ConfigNodeRelation arrays.
     */
    public abstract ConfigNodeRelation[] getAllNodesRelatedTo(
            String toVarPat, boolean resolve)
            throws ConfigException;

    public ConfigNodeRelation[] getAllNodeRelationships(boolean resolve) throws ConfigException;
    
    public abstract ConfigNodeRelation[] getAllNodesRelatedFrom(
            String fromVarPat, boolean resolve)
            throws ConfigException;

    public abstract String[] getNodePathsRelatedFrom(String typePat,
            String varPat, ConfigRelation rel, boolean resolve)
    throws ConfigException;

    public abstract String[] getNodePathsRelatedTo(String typePat,
            String varPat, ConfigRelation rel, boolean resolve)
    throws ConfigException;

    public abstract void createAssociation(String fVarPat, String tVarPat,
            ConfigRelation rel) throws ConfigException;

    /**
     * Same association call as above plus ConfigRelationFlags; the three-argument form passes
     * none.
     */
    public abstract void createAssociation(String fVarPat, String tVarPat,
            ConfigRelation rel, ConfigRelationFlags cfgAssFlags)
            throws ConfigException;

    /**
     * Removal takes a from pattern, a to pattern and the relation, but no flags.
     */
    public abstract void deleteAssociation(String fBasePat, String tBasePat,
            ConfigRelation configRel) throws ConfigException;

    /**
     * push, commit and revert return their outcome as a ConfigStatus; errors still surface as
     * ConfigException.
     */
    public abstract ConfigStatus push() throws ConfigException;

    public abstract ConfigStatus commit(boolean doPush) throws ConfigException;

    public abstract ConfigStatus revert() throws ConfigException;

    public abstract void createAgentAssociation(String nodeVarPath,
            String platformName, String rel) throws ConfigException;

    public abstract void deleteAgentAssociation(String nodeVarPath,
            String platformName) throws ConfigException;

    public abstract String[] getAllProcessNodes() throws ConfigException;

    public abstract String[] getChangedProcessNodes(boolean incDeleted)
    throws ConfigException;

    public abstract String[] getConfigFileNodes(ConfigFile cf)
    throws ConfigException;

    public abstract void setConfigFile(ConfigFile cf) throws ConfigException;

    public abstract ConfigFile getConfigFileForProcessNode(String nVarPath)
    throws ConfigException;

    public abstract ConfigFileBundle getConfigFileBundle(String nodeVarPath)
    throws ConfigException;

    public abstract String getProcessNodePath(String agentName)
    throws ConfigException;

    /**
     * Export returns XML text for nodes matching nPat under an export control; import takes XML
     * text and a path and returns a ConfigNode.
     */
    public abstract String exportNodeXML(String nPat,
            IConfigExportXMLControl eControl) throws ConfigException;

    public abstract ConfigNode importNodeXML(String nPath, String xml,
            IConfigImportXMLControl iControl) throws ConfigException;

    /**
     * Declared here as well as in IConfigOps and IConfigWizardCS.
     */
    public void remove() throws ConfigException;
}
