/*
 * Remote view of the configuration-space session. It extends java.rmi.Remote and declares the same
 * business methods as ConfigSpaceCSBean, with RemoteException added to every throws clause, as RMI
 * requires of remote interface methods. Callers must therefore handle ConfigException from the
 * bean's own logic as well as RemoteException from the remote call. remove is exposed, so a remote
 * client can end its session, while the lifecycle methods activate and cleanup are not.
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

import java.rmi.Remote;
import java.rmi.RemoteException;

public abstract interface ConfigSpaceCS_tys628_IConfigSpaceCSRemoteIntf extends Remote
{
  /**
   * In ConfigSpaceCSBean this passes the administrator check, then forwards pushFiles and returns
   * the delegate's ConfigStatus.
   */
  public abstract ConfigStatus commit(boolean pushFiles)
    throws ConfigException, RemoteException;

  public abstract String[] getVarPathsUsedByNode(String nodePath, boolean treatChangesAsCommitted)
    throws ConfigException, RemoteException;

  public abstract ConfigVariable[] getChangedVars(boolean ignoreNoRestartVariables)
    throws ConfigException, RemoteException;

  /**
   * Like the other set, create, delete, clobber, association, push, commit, revert and import
   * methods here, the bean refuses this through checkAdmin before the delegate is reached.
   */
  public abstract void setVariables(String nodePath, ConfigVariable[] configVars)
    throws ConfigException, RemoteException;

  public abstract void deleteVariable(String varPath)
    throws ConfigException, RemoteException;

  public abstract void createAgentAssociation(String processNode, String agentNode, String cacheFilePath)
    throws ConfigException, RemoteException;

  public abstract String[] getNodePathsRelatedTo(String nodePath, String toNodeType, ConfigRelation relation, boolean tracking)
    throws ConfigException, RemoteException;

  public abstract ConfigNode[] getChildNodes(String nodePath, String nodeType, boolean treatChangesAsCommitted)
    throws ConfigException, RemoteException;

  public abstract ClobberResult clobberNode(String nodePath)
    throws ConfigException, RemoteException;

  public abstract void setVariable(ConfigVariable configVar)
    throws ConfigException, RemoteException;

  public abstract ConfigNodeRelation[] getAllNodesRelatedTo(String nodePath, boolean tracking)
    throws ConfigException, RemoteException;

  public abstract void deleteAgentAssociation(String processNode, String agentNode)
    throws ConfigException, RemoteException;

  public abstract ConfigNode getNode(String nodePath)
    throws ConfigException, RemoteException;

  public abstract void setConfigFile(ConfigFile cfile)
    throws ConfigException, RemoteException;

  public abstract void deleteNode(String nodePath)
    throws ConfigException, RemoteException;

  public abstract void deleteAssociation(String fromNode, String toNode, ConfigRelation relation)
    throws ConfigException, RemoteException;

  public abstract ConfigNodeRelation[] getAllNodesRelatedFrom(String nodePath, boolean tracking)
    throws ConfigException, RemoteException;

  public abstract void remove()
    throws ConfigException, RemoteException;

  public abstract ConfigVariable getVariable(String varPath, boolean treatChangesAsCommitted)
    throws ConfigException, RemoteException;

  public abstract ConfigStatus revert()
    throws ConfigException, RemoteException;

  /**
   * Overloads the four-argument createAssociation below, which also carries ConfigRelationFlags;
   * this form passes no flags to the delegate.
   */
  public abstract void createAssociation(String fromNode, String toNode, ConfigRelation relation)
    throws ConfigException, RemoteException;

  public abstract String[] getAllProcessNodes()
    throws ConfigException, RemoteException;

  public abstract String[] getChangedProcessNodes(boolean ignoreNoRestartVariables)
    throws ConfigException, RemoteException;

  public abstract String[] getNodePathsRelatedFrom(String nodePath, String fromNodeType, ConfigRelation relation, boolean tracking)
    throws ConfigException, RemoteException;

  public abstract ConfigNodeRelation[] getAllNodeRelationships(boolean tracking)
    throws ConfigException, RemoteException;

  public abstract String getProcessNodePath(String nodePath)
    throws ConfigException, RemoteException;

  public abstract ConfigFileBundle getConfigFileBundle(String processPath)
    throws ConfigException, RemoteException;

  /**
   * Needs no administrator capability in the bean, whereas importNodeXML does.
   */
  public abstract String exportNodeXML(String nodePath, IConfigExportXMLControl exportControl)
    throws ConfigException, RemoteException;

  /**
   * Takes a node path, unlike getVariables(boolean) below; in the bean both booleans go to the
   * delegate unchanged.
   */
  public abstract ConfigVariable[] getVariables(String nodePath, boolean tracking)
    throws ConfigException, RemoteException;

  public abstract void createAssociation(String fromNode, String toNode, ConfigRelation relation, ConfigRelationFlags flags)
    throws ConfigException, RemoteException;

  public abstract void createNode(ConfigNode configNode)
    throws ConfigException, RemoteException;

  public abstract ConfigNode importNodeXML(String xml, String parentNodePath, IConfigImportXMLControl importControl)
    throws ConfigException, RemoteException;

  public abstract void createNodes(ConfigNode[] configNodes)
    throws ConfigException, RemoteException;

  /**
   * Takes no arguments; the bean returns the delegate's ConfigStatus after the administrator
   * check.
   */
  public abstract ConfigStatus push()
    throws ConfigException, RemoteException;

  public abstract String[] getConfigFileNodes(ConfigFile cfile)
    throws ConfigException, RemoteException;

  public abstract ConfigFile getConfigFileForProcessNode(String processPath)
    throws ConfigException, RemoteException;

  public abstract ConfigVariable[] getVariables(boolean treatChangesAsCommitted)
    throws ConfigException, RemoteException;

  /**
   * A read with no capability check in the bean; treatChangesAsCommitted is passed through as
   * given.
   */
  public abstract ConfigNode[] getNodes(boolean treatChangesAsCommitted)
    throws ConfigException, RemoteException;
}
