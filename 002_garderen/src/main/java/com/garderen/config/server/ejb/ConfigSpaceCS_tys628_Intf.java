/*
 * Bean-side business contract, extending WLEnterpriseBean, that ConfigSpaceCS_tys628_Impl
 * implements. Unlike the remote view, its methods declare only ConfigException, and it also lists
 * the lifecycle methods activate and cleanup. Every signature matches a public method of
 * ConfigSpaceCSBean, which the implementing class inherits, so the bean's checkAdmin gating and
 * closeConnection finally blocks apply unchanged to calls made through it.
 */
package com.garderen.config.server.ejb;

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

import weblogic.ejb.container.interfaces.WLEnterpriseBean;

public abstract interface ConfigSpaceCS_tys628_Intf extends WLEnterpriseBean
{
  public abstract void activate();

  public abstract void cleanup();

  public abstract void remove()
    throws ConfigException;

  /**
   * In the bean this runs checkAdmin first, as every set, create, delete, clobber, association,
   * push, commit, revert and import method below does.
   */
  public abstract void setVariables(String nodePath, ConfigVariable[] configVars)
    throws ConfigException;

  public abstract void setVariable(ConfigVariable configVar)
    throws ConfigException;

  public abstract ConfigVariable getVariable(String varPath, boolean treatChangesAsCommitted)
    throws ConfigException;

  /**
   * Overloads getVariables(String, boolean) below; both forward their boolean to the delegate
   * unchanged.
   */
  public abstract ConfigVariable[] getVariables(boolean treatChangesAsCommitted)
    throws ConfigException;

  public abstract ConfigNode[] getNodes(boolean treatChangesAsCommitted)
    throws ConfigException;

  public abstract void deleteVariable(String varPath)
    throws ConfigException;

  public abstract ConfigVariable[] getVariables(String nodePath, boolean tracking)
    throws ConfigException;

  public abstract ConfigNode getNode(String nodePath)
    throws ConfigException;

  public abstract void createNodes(ConfigNode[] configNodes)
    throws ConfigException;

  public abstract void createNode(ConfigNode configNode)
    throws ConfigException;

  public abstract ConfigNode[] getChildNodes(String nodePath, String nodeType, boolean treatChangesAsCommitted)
    throws ConfigException;

  public abstract void deleteNode(String nodePath)
    throws ConfigException;

  /**
   * Returns the delegate's ClobberResult untouched, after the administrator check.
   */
  public abstract ClobberResult clobberNode(String nodePath)
    throws ConfigException;

  public abstract String[] getVarPathsUsedByNode(String nodePath, boolean treatChangesAsCommitted)
    throws ConfigException;

  public abstract String[] getNodePathsRelatedFrom(String nodePath, String fromNodeType, ConfigRelation relation, boolean tracking)
    throws ConfigException;

  public abstract String[] getNodePathsRelatedTo(String nodePath, String toNodeType, ConfigRelation relation, boolean tracking)
    throws ConfigException;

  public abstract ConfigNodeRelation[] getAllNodesRelatedTo(String nodePath, boolean tracking)
    throws ConfigException;

  public abstract ConfigNodeRelation[] getAllNodeRelationships(boolean tracking)
    throws ConfigException;

  public abstract ConfigNodeRelation[] getAllNodesRelatedFrom(String nodePath, boolean tracking)
    throws ConfigException;

  /**
   * The flagged overload; the three-argument form below sends no flags, leaving any default to the
   * delegate.
   */
  public abstract void createAssociation(String fromNode, String toNode, ConfigRelation relation, ConfigRelationFlags flags)
    throws ConfigException;

  public abstract void createAssociation(String fromNode, String toNode, ConfigRelation relation)
    throws ConfigException;

  public abstract void deleteAssociation(String fromNode, String toNode, ConfigRelation relation)
    throws ConfigException;

  public abstract ConfigStatus push()
    throws ConfigException;

  /**
   * pushFiles is forwarded unchanged, and the delegate's ConfigStatus is returned as is.
   */
  public abstract ConfigStatus commit(boolean pushFiles)
    throws ConfigException;

  public abstract ConfigStatus revert()
    throws ConfigException;

  public abstract void createAgentAssociation(String processNode, String agentNode, String cacheFilePath)
    throws ConfigException;

  public abstract void deleteAgentAssociation(String processNode, String agentNode)
    throws ConfigException;

  public abstract String[] getAllProcessNodes()
    throws ConfigException;

  public abstract String[] getChangedProcessNodes(boolean ignoreNoRestartVariables)
    throws ConfigException;

  /**
   * Shares the ignoreNoRestartVariables flag with getChangedProcessNodes above; both are reads
   * with no capability check.
   */
  public abstract ConfigVariable[] getChangedVars(boolean ignoreNoRestartVariables)
    throws ConfigException;

  public abstract String[] getConfigFileNodes(ConfigFile cfile)
    throws ConfigException;

  public abstract void setConfigFile(ConfigFile cfile)
    throws ConfigException;

  public abstract ConfigFile getConfigFileForProcessNode(String processPath)
    throws ConfigException;

  public abstract ConfigFileBundle getConfigFileBundle(String processPath)
    throws ConfigException;

  public abstract String getProcessNodePath(String nodePath)
    throws ConfigException;

  /**
   * Export is a read and skips checkAdmin; importNodeXML below requires it.
   */
  public abstract String exportNodeXML(String nodePath, IConfigExportXMLControl exportControl)
    throws ConfigException;

  /**
   * Returns the delegate's ConfigNode; if the delegate throws, no node is returned, and
   * closeConnection has still been called.
   */
  public abstract ConfigNode importNodeXML(String xml, String parentNodePath, IConfigImportXMLControl importControl)
    throws ConfigException;
}
