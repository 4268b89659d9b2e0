/*
 * Implements the server side of a configuration space held in database tables of nodes, variables,
 * relations and config files, reached through mEnv and the ConfigNodeDao, ConfigVarDao,
 * ConfigRelationDao and ConfigFileDao classes. This class issues no row deletions: edits write
 * NEW, CHANGED or DELETED states, and push, commit and revert then hand those pending states to
 * the DAOs in bulk. The root node "/" carries a space-wide state, set through changeRootNodeState
 * after each of these steps. Reads take a treatChangesAsCommitted or tracking flag that hides
 * deleted rows and, for variables, shows the pending config value as the run value. Delivery of
 * config files to agents is delegated to GenerateCachefile, change detection for process nodes
 * walks physical relations through a ConfigCache, and SQL errors are mostly rethrown as
 * ConfigException with DB_ERROR.
 */
package com.garderen.config.server.bm;

import com.garderen.as.server.event.SystemEventRecorder;
import com.garderen.config.agent.GenerateCachefile;
import com.garderen.config.client.common.ConfigErrorCode;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigFileBundle;
import com.garderen.config.client.common.ConfigSpaceXMLSerializer;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.ConfigStatusCode;
import com.garderen.config.client.common.IConfigExportXMLControl;
import com.garderen.config.client.common.IConfigImportXMLControl;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.common.ObjectId;
import com.garderen.config.client.data.ClobberResult;
import com.garderen.config.client.data.ConfigFile;
import com.garderen.config.client.data.ConfigFileState;
import com.garderen.config.client.data.ConfigNode;
import com.garderen.config.client.data.ConfigNodeRelation;
import com.garderen.config.client.data.ConfigNodeState;
import com.garderen.config.client.data.ConfigRelation;
import com.garderen.config.client.data.ConfigRelationFlags;
import com.garderen.config.client.data.ConfigVarFlags;
import com.garderen.config.client.data.ConfigVariable;
import com.garderen.config.server.common.ConfigCache;
import com.garderen.config.server.dao.ConfigFileDao;
import com.garderen.config.server.dao.ConfigFileRow;
import com.garderen.config.server.dao.ConfigNodeDao;
import com.garderen.config.server.dao.ConfigNodeRow;
import com.garderen.config.server.dao.ConfigRelationDao;
import com.garderen.config.server.dao.ConfigRelationRow;
import com.garderen.config.server.dao.ConfigVarDao;
import com.garderen.config.server.dao.ConfigVarRow;
import com.garderen.config.server.dao.ServerObjectId;
import com.garderen.config.server.event.ConfigSpaceEvent;
import com.garderen.config.util.ConfigNodePath;
import com.garderen.config.util.ConfigUtil;
import com.garderen.config.util.ConfigVarPath;
import com.garderen.config.util.StringMsgObject;
import com.garderen.dbms.EnvironBase;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.io.Serializable;
import java.io.StringReader;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * One instance wraps one EnvironBase and keeps a lazily filled root-node id; both are ordinary
 * non-transient fields, so they are part of the serialized form.
 */
public class ConfigSpaceCSBm
  implements IConfigSpaceCS, Serializable
{
  private static final ContextLogger logger = LoggingManager.getContextLogger(ConfigSpaceCSBm.class);
  /**
   * Source of every JDBC connection and of the Dbms helpers that read string and CLOB columns;
   * methods here close the statements and result sets they open but leave the connection from
   * getConnection open, so its lifetime belongs to the environment.
   */
  private EnvironBase mEnv;
  /**
   * Id of the root node "/", looked up once by getRootNodeId and reused for every root-state write
   * made through this instance.
   */
  private ObjectId mRootNodeId;
  private static final String STR_ASTERISK = "*";
  /**
   * Assigned in place of a "*" argument so that the node type or node path filter drops out of the
   * query or DAO call.
   */
  private static final String NULL_VALUE = null;
  /**
   * Direction codes for getRelatedNodes and getNodePathsRelated: 0 follows relations out of the
   * given node, which is then the from end, and 1 follows relations into it; the methods pass the
   * literals 0 and 1 with these meanings.
   */
  private static final int RELATED_TO = 0;
  private static final int RELATED_FROM = 1;

  /**
   * Stores the environment only; no database access happens until a method is called.
   */
  public ConfigSpaceCSBm(EnvironBase env)
  {
    this.mEnv = env;
  }

  /**
   * Factory for the interface type; each call builds a separate instance, so the cached root id is
   * not shared between callers.
   */
  public static IConfigSpaceCS getIConfigSpaceCS(EnvironBase env)
  {
    return new ConfigSpaceCSBm(env);
  }

  /**
   * Writes a batch of variables into one node, creating that node as a BASIC node when nodePath
   * has no row yet. New variables are inserted with state NEW; existing ones are merged with their
   * stored row and marked CHANGED. Each variable must carry a name and a node path, but the row
   * always uses the nodePath argument, so the variable's own path only has to be present. A
   * variable failing that check throws after the earlier ones in the array were already written.
   */
  public void setVariables(String nodePath, ConfigVariable[] configVars)
    throws ConfigException
  {
    try
    {
      ObjectId nodeId = ConfigNodeDao.findIdByNodePath(this.mEnv, nodePath);

      // findIdByNodePath reports absence with a null ObjectId, not a Java null; after createNode
      // the id is read again because createNode does not return it.
      if (nodeId.isNull()) {
        ConfigNode node = new ConfigNode();
        node.setNodePath(nodePath);
        node.setNodeType("BASIC");
        if (logger.isTraceEnabled()) {
          logger.trace("Node path doesn't exist, creating node " + nodePath);
        }
        createNode(node);
        nodeId = ConfigNodeDao.findIdByNodePath(this.mEnv, nodePath);
      }

      // The root state is set to CHANGED once, after the loop; if a variable throws midway, the
      // rows written before it stay and this method does not reach its own root update (createNode
      // above already set it when it made the node).
      for (int i = 0; i < configVars.length; i++) {
        ConfigSpaceEvent event = null;
        ConfigVariable configVar = configVars[i];

        if ((!configVar.hasName()) || (!configVar.hasNodePath())) {
          MsgObject msgObj = CSBmMsg.getMsgObject("1");
          ConfigException ce = ConfigException.getOne(ConfigErrorCode.INVALID_PARAMETER, this, msgObj);

          throw ce;
        }

        // The row is filled in steps: node id, name and path now, then either every value for an
        // insert or the stored row merged with the supplied values for an update.
        ConfigVarRow varRow = new ConfigVarRow();
        varRow.setNodeId(nodeId);
        varRow.setName(configVar.getName());
        varRow.setNodePath(nodePath);

        if (logger.isTraceEnabled()) {
          logger.trace("Verify if varible with name " + configVar.getName() + " exists at node " + nodePath);
        }
        ObjectId varId = ConfigVarDao.findIdByNodePathAndName(this.mEnv, nodePath, configVar.getName());
        String configValue;
        if (varId.isNull()) {
          if (logger.isTraceEnabled()) {
            logger.trace("Create and set values for new variable");
          }
          varId = ObjectId.generateNew();
          varRow.setId(varId);
          // Absent values are stored as empty strings rather than null, so a variable created with
          // only a config value still gets four non-null value columns.
          String runValue = "";
          configValue = "";
          String defaultValue = "";
          String revertValue = "";

          if (configVar.hasRunValue()) {
            runValue = configVar.getRunValue();
          }
          if (configVar.hasConfigValue()) {
            configValue = configVar.getConfigValue();
          }
          if (configVar.hasDefaultValue()) {
            defaultValue = configVar.getDefaultValue();
          }
          if (configVar.hasRevertValue()) {
            revertValue = configVar.getRevertValue();
          }
          // On create, encryption is decided by the incoming variable, and all four values, empty
          // ones included, go through ConfigUtil.encrypt before being stored.
          if (configVar.getEncrypted()) {
            if (logger.isTraceEnabled()) {
              logger.trace("setVariable: This variable is encrypted... " + configVar.getName());
            }
            runValue = ConfigUtil.encrypt(runValue);
            configValue = ConfigUtil.encrypt(configValue);
            defaultValue = ConfigUtil.encrypt(defaultValue);
            revertValue = ConfigUtil.encrypt(revertValue);
          }

          varRow.setRunValue(runValue);
          varRow.setConfigValue(configValue);
          varRow.setDefaultValue(defaultValue);
          varRow.setRevertValue(revertValue);

          varRow.setFlags(configVar.hasFlags() ? configVar.getFlags() : new ConfigVarFlags());
          // NEW marks the row as pending; reads with treatChangesAsCommitted then report its
          // config value as its run value.
          varRow.setState(ConfigNodeState.STATE_NEW);
          ConfigVarDao.insert(this.mEnv, varRow);
          // event stays null unless recording is enabled; the record call at the end of the loop
          // body runs for every variable either way.
          if (SystemEventRecorder.INSTANCE.isEnabled())
            event = new ConfigSpaceEvent(ConfigSpaceEvent.Types.VARIABLE_CREATE, nodePath, configVar.getName(), configValue);
        }
        else {
          if (logger.isTraceEnabled()) {
            logger.trace("Updating an existing variable. Var Name :" + configVar.getName() + ", Node path: " + nodePath);
          }
          // Fills varRow from the stored row, so fields the caller leaves out, such as the run and
          // revert values, go back with their stored contents in the update below.
          ConfigVarDao.findByPrimaryKey(this.mEnv, varRow, varId);
          if (logger.isTraceEnabled()) {
            logger.trace("Found an existing variable from db");
          }
          // On update, encryption follows the stored flags, not the incoming variable, so this
          // path cannot switch a variable between plain and encrypted.
          boolean needEncrypted = varRow.getFlags().getEncrypted();
          String oldcValue;
          if (configVar.hasConfigValue()) {
            if (logger.isTraceEnabled()) {
              logger.trace("Var has an existing config value");
            }
            configValue = configVar.getConfigValue();
            if (needEncrypted) {
              if (logger.isTraceEnabled()) {
                logger.trace("setVariable: This variable is encrypted... " + configVar.getName());
              }
              configValue = ConfigUtil.encrypt(configValue);
            }
            oldcValue = varRow.getConfigValue();
            // An empty or null old value is logged and passed to the event as a single space.
            if ((oldcValue == null) || (oldcValue.length() == 0)) {
              oldcValue = " ";
            }
            if (logger.isTraceEnabled()) {
              String message = "Updating variable " + nodePath + '/' + configVar.getName() + " config value from " + oldcValue + " to " + configValue;

              logger.trace(message);
            }

            varRow.setConfigValue(configValue);
            if (SystemEventRecorder.INSTANCE.isEnabled()) {
              event = new ConfigSpaceEvent(ConfigSpaceEvent.Types.VARIABLE_UPDATE, nodePath, configVar.getName(), configValue, oldcValue);
            }

          }

          // The default value follows the same encryption rule; it raises no event of its own, so
          // when only the default changes, event stays null.
          if (configVar.hasDefaultValue())
          {
            String defaultValue = configVar.getDefaultValue();
            if (logger.isTraceEnabled()) {
              logger.trace("Var has an existing default value");
            }
            if (needEncrypted) {
              if (logger.isTraceEnabled()) {
                logger.trace("setVariable: This variable is encrypted... " + configVar.getName());
              }

              defaultValue = ConfigUtil.encrypt(defaultValue);
            }
            String olddValue = varRow.getDefaultValue();
            if ((olddValue == null) || (olddValue.length() == 0)) {
              olddValue = " ";
            }
            if (logger.isTraceEnabled()) {
              String message = "Updating variable " + nodePath + '/' + configVar.getName() + " default value from " + olddValue + " to " + defaultValue;

              logger.trace(message);
            }
            varRow.setDefaultValue(defaultValue);
          }

          // The caller's flags replace the stored ones except for the encrypted bit, which is
          // forced back to the stored setting; this writes into the caller's ConfigVariable object
          // as well.
          if (configVar.hasFlags()) {
            configVar.setEncrypted(needEncrypted);

            varRow.setFlags(configVar.getFlags());
          }
          varRow.setId(varId);
          // Every update is marked CHANGED, even when the variable supplied no value and no flags.
          varRow.setState(ConfigNodeState.STATE_CHANGED);
          if (logger.isTraceEnabled()) {
            logger.trace("Variable state will be set to C");
          }

          ConfigVarDao.updateByPrimaryKey(this.mEnv, varRow);
        }
        SystemEventRecorder.INSTANCE.record(event);
      }

      changeRootNodeState(ConfigNodeState.STATE_CHANGED);
    }
    catch (SQLException e) {
      // SQL errors become a ConfigException with DB_ERROR, a message object keyed "15" carrying
      // the driver message, and the SQLException as cause; most methods here end with the same
      // pattern.
      MsgObject mo = CSBmMsg.getMsgObject("15", e.getMessage());
      ConfigException exs = ConfigException.getOne(ConfigErrorCode.DB_ERROR, this, mo, e);

      throw exs;
    }
  }

  /**
   * Single-variable form; the node comes from the variable's own node path, so that path must be
   * set before the call.
   */
  public void setVariable(ConfigVariable configVar)
    throws ConfigException
  {
    ConfigVariable[] configVars = { configVar };
    setVariables(configVar.getNodePath(), configVars);
  }

  /**
   * Reads one variable by its full path, which ConfigVarPath splits into node path and name. With
   * treatChangesAsCommitted, two extra state filters join the query and a row whose state is not
   * UNCHANGED reports its config value as its run value, presenting pending edits as if committed.
   * When no row matches, the result is a new, empty ConfigVariable rather than null, and only the
   * first matching row is read.
   */
  public ConfigVariable getVariable(String varPath, boolean treatChangesAsCommitted)
    throws ConfigException
  {
    ConfigVarPath vPath = new ConfigVarPath(varPath);

    String sql = "select name, runValue, defaultValue, configValue, revertValue, flags, state from vgnConfigVar where nodePath = ? and name = ?";

    if (treatChangesAsCommitted)
    {
      sql = sql + " and state != ? and state != ?";
    }
    ConfigVariable cfgVar = new ConfigVariable();
    PreparedStatement stmt = null;
    ResultSet rs = null;
    try {
      // n tracks the next parameter index so the optional state filters bind after path and name;
      // the same counter is reset to 1 below to walk the result columns in select order.
      int n = 1;
      Connection conn = this.mEnv.getConnection();
      stmt = conn.prepareStatement(sql);
      stmt.setString(n++, vPath.getNodePath().getFullPath());
      stmt.setString(n++, vPath.getVarName());
      if (treatChangesAsCommitted) {
        if (logger.isTraceEnabled()) {
          logger.trace("treatChangesAsCommitted is true..");
        }
        // raw state values excluded from the lookup
        stmt.setInt(n++, 2);
        stmt.setInt(n++, 7);
      }

      rs = stmt.executeQuery();
      if (rs.next()) {
        n = 1;
        cfgVar.setNodePath(vPath.getNodePath().getFullPath());
        // Reads must follow the select list: name, then run, default, config and revert values as
        // CLOBs, then flags and state as ints.
        cfgVar.setName(this.mEnv.getDbms().getString(rs, n++));
        String runValue = this.mEnv.getDbms().getClobParameter(rs, n++);
        String defaultValue = this.mEnv.getDbms().getClobParameter(rs, n++);
        String configValue = this.mEnv.getDbms().getClobParameter(rs, n++);
        String revertValue = this.mEnv.getDbms().getClobParameter(rs, n++);
        cfgVar.setFlags(ConfigVarFlags.getInstance(rs.getInt(n++)));
        cfgVar.setState(ConfigNodeState.getInstance(rs.getInt(n++)));

        cfgVar.setRunValue(runValue);
        cfgVar.setDefaultValue(defaultValue);
        cfgVar.setConfigValue(configValue);
        cfgVar.setRevertValue(revertValue);

        // For example, a CHANGED row with run value 10 and config value 20 comes back with run
        // value 20; an UNCHANGED row keeps its stored run value.
        if ((treatChangesAsCommitted) && (cfgVar.getState() != ConfigNodeState.STATE_UNCHANGED)) {
          cfgVar.setRunValue(cfgVar.getConfigValue());
        }
      }
    }
    catch (SQLException e) {
      MsgObject mo = CSBmMsg.getMsgObject("15", e.getMessage());
      ConfigException exs = ConfigException.getOne(ConfigErrorCode.DB_ERROR, this, mo, e);

      throw exs;
    }
    finally {
      // Result set and statement are each closed in their own try so one failing close cannot skip
      // the other, and close failures are dropped so they cannot replace an exception already in
      // flight.
      if (rs != null) {
        try {
          rs.close();
        } catch (SQLException ignore) {
        }
      }
      if (stmt != null) {
        try {
          stmt.close();
        } catch (SQLException ignore) {
        }
      }
    }
    return cfgVar;
  }

  public ConfigVariable[] getVariables(boolean treatChangesAsCommitted) throws ConfigException
  {
    // A null node path makes the other overload read every variable in the space.
    return getVariables(null, treatChangesAsCommitted);
  }

  /**
   * Returns the variables of one node, or of every node when nodePath is null or empty. With
   * treatChangesAsCommitted, a node in DELETED or DELETEPUSHED state raises NOT_FOUND, variables
   * in those states are skipped, and pending variables show their config value as run value.
   * Without the flag, deleted variables are returned too, carrying their state. A path with no
   * node row is not an error here; it yields whatever the DAO finds for that path.
   */
  public ConfigVariable[] getVariables(String nodePath, boolean treatChangesAsCommitted)
    throws ConfigException
  {
    ConfigVarRow[] rowArray = (ConfigVarRow[])null;
    try
    {
      // The all-variables branch skips the node-state check, so the NOT_FOUND for a deleted node
      // applies only when a path is given.
      if ((nodePath == null) || (nodePath.length() <= 0)) {
        rowArray = ConfigVarDao.findAllVars(this.mEnv);
      }
      else {
        if (treatChangesAsCommitted) {
          if (ConfigNodeDao.existsByNodePath(this.mEnv, nodePath))
          {
            if (logger.isTraceEnabled()) {
              logger.trace("Verify if node has deleted state");
            }
            ConfigNodeState nodestate = ConfigNodeDao.findStateByNodePath(this.mEnv, nodePath);
            if ((nodestate == ConfigNodeState.STATE_DELETED) || (nodestate == ConfigNodeState.STATE_DELETEPUSHED))
            {
              StringMsgObject msg = new StringMsgObject("Node path " + nodePath + " not found");

              ConfigException ex = ConfigException.getOne(ConfigErrorCode.NOT_FOUND, this, msg);

              throw ex;
            }
          }

        }

        rowArray = ConfigVarDao.findByNodePath(this.mEnv, nodePath);
      }
      ArrayList varList = new ArrayList(rowArray.length);

      for (int i = 0; i < rowArray.length; i++) {
        ConfigNodeState state = rowArray[i].getState();
        // With the flag on, a DELETEPUSHED variable is left out; with it off, the same row is
        // returned with that state.
        if ((treatChangesAsCommitted) && ((state == ConfigNodeState.STATE_DELETED) || (state == ConfigNodeState.STATE_DELETEPUSHED))) {
          continue;
        }

        ConfigVariable variable = new ConfigVariable();
        variable.setName(rowArray[i].getName());
        variable.setRunValue(rowArray[i].getRunValue());
        variable.setConfigValue(rowArray[i].getConfigValue());
        variable.setDefaultValue(rowArray[i].getDefaultValue());
        variable.setRevertValue(rowArray[i].getRevertValue());
        variable.setFlags(rowArray[i].getFlags());
        variable.setNodePath(rowArray[i].getNodePath());
        variable.setState(rowArray[i].getState());
        if ((treatChangesAsCommitted) && (variable.getState() != ConfigNodeState.STATE_UNCHANGED)) {
          variable.setRunValue(variable.getConfigValue());
        }

        varList.add(variable);
      }

      ConfigVariable[] varArray = new ConfigVariable[varList.size()];
      varArray = (ConfigVariable[])varList.toArray(varArray);
      return varArray;
    }
    catch (SQLException e) {
      MsgObject mo = CSBmMsg.getMsgObject("15", e.getMessage());
      ConfigException exs = ConfigException.getOne(ConfigErrorCode.DB_ERROR, this, mo, e);

      throw exs;
    }
  }

  /**
   * Marks one variable DELETED; its row stays in the table, and reads with treatChangesAsCommitted
   * hide it. A variable that does not exist is ignored silently, and then neither the root state
   * nor an event is written.
   */
  public void deleteVariable(String varPath)
    throws ConfigException
  {
    ConfigVarPath vPath = new ConfigVarPath(varPath);
    String nodePath = vPath.getNodePath().getFullPath();
    try {
      if (logger.isTraceEnabled()) {
        logger.trace("Find the var id for " + nodePath + " and " + vPath.getVarName());
      }

      ObjectId varId = ConfigVarDao.findIdByNodePathAndName(this.mEnv, nodePath, vPath.getVarName());

      if (varId.isNull()) {
        if (logger.isTraceEnabled()) {
          logger.trace("There is no valid ConfigVar entry for " + nodePath + " and " + vPath.getVarName());
        }

        return;
      }
      // Only id, node path and state are filled in before updateByPrimaryKey; the name and values
      // are not loaded.
      ConfigVarRow varRow = new ConfigVarRow();
      varRow.setNodePath(nodePath);
      varRow.setId(varId);
      varRow.setState(ConfigNodeState.STATE_DELETED);
      if (logger.isTraceEnabled()) {
        logger.trace("Updating the state to deleted..");
      }
      ConfigVarDao.updateByPrimaryKey(this.mEnv, varRow);

      changeRootNodeState(ConfigNodeState.STATE_CHANGED);
      if (SystemEventRecorder.INSTANCE.isEnabled()) {
        ConfigSpaceEvent event = new ConfigSpaceEvent(ConfigSpaceEvent.Types.VARIABLE_DELETE, nodePath, vPath.getVarName());

        SystemEventRecorder.INSTANCE.record(event);
      }
    }
    catch (SQLException e) {
      MsgObject mo = CSBmMsg.getMsgObject("15", e.getMessage());
      ConfigException exs = ConfigException.getOne(ConfigErrorCode.DB_ERROR, this, mo, e);

      throw exs;
    }
  }

  /**
   * Creates each node that has no row yet; for an existing node it revives a DELETED state to NEW
   * and turns on any process or product flag requested. Existing nodes keep their type, since the
   * type is only passed when creating. The root is marked CHANGED once after all nodes, even when
   * every node already existed unchanged.
   */
  public void createNodes(ConfigNode[] configNodes)
    throws ConfigException
  {
    try
    {
      for (int i = 0; i < configNodes.length; i++) {
        ConfigNode configNode = configNodes[i];

        String nodePath = configNode.getNodePath();
        String nodeType = configNode.getNodeType();
        boolean isProcess = configNode.isProcessNode();
        boolean isProduct = configNode.isProductNode();

        if (!ConfigNodeDao.existsByNodePath(this.mEnv, nodePath)) {
          if (logger.isTraceEnabled()) {
            logger.trace("Creating new node..");
          }
          ConfigNodeDao.createNode(this.mEnv, nodePath, nodeType, isProcess, isProduct);
        }
        else {
          if (logger.isTraceEnabled()) {
            logger.trace("Node already exists");
          }
          ConfigNodeState state = ConfigNodeDao.findStateByNodePath(this.mEnv, nodePath);
          // Only DELETED is revived; a node in DELETEPUSHED state falls through with its state as
          // it was.
          if (state == ConfigNodeState.STATE_DELETED) {
            if (logger.isTraceEnabled()) {
              logger.trace("Updating the deleted node state to new");
            }
            ConfigNodeDao.updateNodeState(this.mEnv, nodePath, ConfigNodeState.STATE_NEW);
          }
          ObjectId rowId;
          // Process and product flags are only ever set, never cleared. When both are true, both
          // are written for an existing node.
          if ((isProcess) || (isProduct)) {
            rowId = ConfigNodeDao.findIdByNodePath(this.mEnv, nodePath);
            // The update row holds only the id and the flags being turned on; no state or type is
            // set on it.
            ConfigNodeRow nodeRow = new ConfigNodeRow();
            nodeRow.setId(rowId);
            if (isProcess) {
              if (logger.isTraceEnabled()) {
                logger.trace("It is a process node");
              }
              nodeRow.setIsProcess(isProcess);
            }
            if (isProduct) {
              if (logger.isTraceEnabled()) {
                logger.trace("It is a product node");
              }
              nodeRow.setIsProduct(isProduct);
            }
            ConfigNodeDao.updateByPrimaryKey(this.mEnv, nodeRow);
          }
        }
      }
      changeRootNodeState(ConfigNodeState.STATE_CHANGED);
    } catch (SQLException e) {
      MsgObject mo = CSBmMsg.getMsgObject("15", e.getMessage());
      ConfigException exs = ConfigException.getOne(ConfigErrorCode.DB_ERROR, this, mo, e);

      throw exs;
    }
  }

  /**
   * Same as createNodes with one element, including the root state change.
   */
  public void createNode(ConfigNode configNode)
    throws ConfigException
  {
    ConfigNode[] configNodes = { configNode };
    createNodes(configNodes);
  }

  /**
   * Returns the node at nodePath, or a new empty ConfigNode when the path has no row or its state
   * is DELETED or DELETEPUSHED, so absence is reported neither as null nor as an exception. The
   * node path is taken from the row's name column.
   */
  public ConfigNode getNode(String nodePath)
    throws ConfigException
  {
    ConfigNodeRow nodeRow = new ConfigNodeRow();
    ConfigNode node = new ConfigNode();
    try
    {
      if (!ConfigNodeDao.findByNodePath(this.mEnv, nodeRow, nodePath)) {
        return node;
      }
      if (logger.isTraceEnabled()) {
        logger.trace("Node path exists, so obtain the node row");
      }
      node = new ConfigNode();
      ConfigNodeState state = nodeRow.getState();
      if ((state == ConfigNodeState.STATE_DELETED) || (state == ConfigNodeState.STATE_DELETEPUSHED))
      {
        return new ConfigNode();
      }
      if (logger.isTraceEnabled()) {
        logger.trace("Node state is not marked as delete..OK");
      }
      node.setNodePath(nodeRow.getName());
      node.setNodeType(nodeRow.getNodeType());
      node.setNodeState(state);
      node.setIsProcessNode(nodeRow.getIsProcess());
      node.setIsProductNode(nodeRow.getIsProduct());
      node.setProductState(nodeRow.getProductState());
    }
    catch (SQLException e)
    {
      MsgObject mo = CSBmMsg.getMsgObject("15", e.getMessage());
      ConfigException exs = ConfigException.getOne(ConfigErrorCode.DB_ERROR, this, mo, e);

      throw exs;
    }

    return node;
  }

  /**
   * A null path makes getChildNodes list every node, and the null type applies no type filter.
   */
  public ConfigNode[] getNodes(boolean treatChangesAsCommitted) throws ConfigException
  {
    return getChildNodes(null, null, treatChangesAsCommitted);
  }

  /**
   * Lists the child nodes of nodePath, or every node when nodePath is null or empty, in which case
   * nodeType is not used. A nodeType of "*" becomes null before the DAO call. With
   * treatChangesAsCommitted, a parent in a deleted state raises NOT_FOUND.
   */
  public ConfigNode[] getChildNodes(String nodePath, String nodeType, boolean treatChangesAsCommitted)
    throws ConfigException
  {
    ConfigNodeRow[] rowArray = (ConfigNodeRow[])null;
    try
    {
      if ((nodePath == null) || (nodePath.length() <= 0)) {
        rowArray = ConfigNodeDao.findAllNodes(this.mEnv);
      }
      else {
        if ((nodeType != null) && (nodeType.equals("*"))) {
          nodeType = NULL_VALUE;
        }

        if (treatChangesAsCommitted)
        {
          if (ConfigNodeDao.existsByNodePath(this.mEnv, nodePath))
          {
            ConfigNodeState nodestate = ConfigNodeDao.findStateByNodePath(this.mEnv, nodePath);
            if (logger.isTraceEnabled()) {
              logger.trace("Verify if node is deleted..");
            }
            if ((nodestate == ConfigNodeState.STATE_DELETED) || (nodestate == ConfigNodeState.STATE_DELETEPUSHED))
            {
              StringMsgObject msg = new StringMsgObject("Node path " + nodePath + " not found");

              ConfigException ex = ConfigException.getOne(ConfigErrorCode.NOT_FOUND, this, msg);

              throw ex;
            }
          }

        }

        rowArray = ConfigNodeDao.getChildNodes(this.mEnv, nodePath, nodeType);
      }
      ArrayList nodeList = new ArrayList(rowArray.length);

      for (int i = 0; i < rowArray.length; i++) {
        ConfigNodeState nodeState = rowArray[i].getState();
        // Outcome by case: with the flag off, DELETED nodes are kept and DELETEPUSHED dropped;
        // with it on, both are dropped; every other state is kept either way.
        if (((!treatChangesAsCommitted) || (nodeState != ConfigNodeState.STATE_DELETED)) && (nodeState != ConfigNodeState.STATE_DELETEPUSHED))
        {
          ConfigNode node = new ConfigNode();
          node.setNodePath(rowArray[i].getName());
          node.setNodeType(rowArray[i].getNodeType());
          node.setNodeState(nodeState);
          node.setIsProcessNode(rowArray[i].getIsProcess());
          node.setIsProductNode(rowArray[i].getIsProduct());
          node.setProductState(rowArray[i].getProductState());

          nodeList.add(node);
        }
      }
      ConfigNode[] nodeArray = new ConfigNode[nodeList.size()];
      nodeArray = (ConfigNode[])nodeList.toArray(nodeArray);
      return nodeArray;
    }
    catch (SQLException e)
    {
      MsgObject mo = CSBmMsg.getMsgObject("15", e.getMessage());
      ConfigException exs = ConfigException.getOne(ConfigErrorCode.DB_ERROR, this, mo, e);

      throw exs;
    }
  }

  /**
   * Marks a node and all its descendants DELETED, but only when none of them takes part in a
   * relation that is not already in a deleted state. A dry run of clobberNode with doDelete false
   * gathers those relations for the whole subtree into cr without writing anything, and any impact
   * aborts with the gathered message. Children are then deleted depth-first through recursion,
   * each repeating the dry run on its own smaller subtree, before this node's variables and the
   * node itself are marked DELETED.
   */
  public void deleteNode(String nodePath)
    throws ConfigException
  {
    try
    {
      ClobberResult cr = new ClobberResult();
      cr.setNodePath(nodePath);
      if (logger.isTraceEnabled()) {
        logger.trace("calling clobberNode with delete=false");
      }
      clobberNode(nodePath, cr, false);

      if (cr.hasImpact()) {
        if (logger.isTraceEnabled()) {
          logger.trace("Node cannot be deleted, has some dependencies.");
        }
        MsgObject mo = CSBmMsg.getMsgObject("14", cr.getImpactMessage());
        ConfigException ex = new ConfigException(mo);

        throw ex;
      }
      // Children are listed with no type filter, so nodes of every type go with the parent.
      ConfigNodeRow[] childNodeArray = ConfigNodeDao.getChildNodes(this.mEnv, nodePath, null);

      if (logger.isTraceEnabled()) {
        logger.trace("Deleting children..");
      }

      for (int i = 0; i < childNodeArray.length; i++) {
        deleteNode(childNodeArray[i].getName());
      }
      // A path with no node row skips the state updates but still marks the root CHANGED.
      ObjectId nodeId = ConfigNodeDao.findIdByNodePath(this.mEnv, nodePath);
      if (!nodeId.isNull()) {
        if (logger.isTraceEnabled()) {
          logger.trace("delete the variables at this node");
        }
        ConfigVarDao.updateVarsAtNode(this.mEnv, nodePath, ConfigNodeState.STATE_DELETED);
        ConfigNodeRow nodeRow = new ConfigNodeRow();
        nodeRow.setId(nodeId);
        nodeRow.setState(ConfigNodeState.STATE_DELETED);
        if (logger.isTraceEnabled()) {
          logger.trace("update the node state to deleted");
        }
        ConfigNodeDao.updateByPrimaryKey(this.mEnv, nodeRow);
      }
      changeRootNodeState(ConfigNodeState.STATE_CHANGED);
    }
    catch (SQLException e) {
      MsgObject mo = CSBmMsg.getMsgObject("15", e.getMessage());
      ConfigException exs = ConfigException.getOne(ConfigErrorCode.DB_ERROR, this, mo, e);

      throw exs;
    }
  }

  /**
   * Forced delete: unlike deleteNode it does not stop on relations; it lists them in the returned
   * ClobberResult and marks them deleted together with the subtree, then marks the root CHANGED.
   */
  public ClobberResult clobberNode(String nodePath)
    throws ConfigException
  {
    ClobberResult cr = new ClobberResult();
    if (logger.isTraceEnabled()) {
      logger.trace("calling clobber node with delete=true");
    }
    clobberNode(nodePath, cr, true);
    changeRootNodeState(ConfigNodeState.STATE_CHANGED);
    return cr;
  }

  /**
   * Walks the subtree post-order, children first and then the node. For each node that has a row,
   * it adds the far-end paths of its relations in both directions to cr, and when doDelete is true
   * marks those relations, the node's variables and the node DELETED. Relations are read before
   * they are deleted, so the result names what was removed. Example: for /a whose child /a/b
   * relates to /x, the visit of /a/b adds /x as a related-to path, then /a is visited.
   */
  public void clobberNode(String nodePath, ClobberResult cr, boolean doDelete)
    throws ConfigException
  {
    try {
      ConfigNodeRow[] childNodeArray = ConfigNodeDao.getChildNodes(this.mEnv, nodePath, null);
      for (int i = 0; i < childNodeArray.length; i++)
      {
        clobberNode(childNodeArray[i].getName(), cr, doDelete);
      }
      if (logger.isTraceEnabled()) {
        logger.trace("Verify if the node " + nodePath + " exists..");
      }
      ObjectId nodeId = ConfigNodeDao.findIdByNodePath(this.mEnv, nodePath);
      if (!nodeId.isNull()) {
        if (logger.isTraceEnabled()) {
          logger.trace("Obtain the nodes from the to column");
        }
        // tracking true hides relations already DELETED or DELETEPUSHED, so clobbering a node
        // again does not report relations removed earlier.
        String[] relatedNodes = getNodePathsRelatedTo(nodePath, null, null, true);

        for (int j = 0; j < relatedNodes.length; j++) {
          cr.addRelatedToNodePath(relatedNodes[j]);
        }

        if (logger.isTraceEnabled()) {
          logger.trace("Obtain the nodes from the from column");
        }
        relatedNodes = getNodePathsRelatedFrom(nodePath, null, null, true);
        for (int j = 0; j < relatedNodes.length; j++) {
          cr.addRelatedFromNodePath(relatedNodes[j]);
        }
        if (doDelete) {
          if (logger.isTraceEnabled()) {
            logger.trace("mark the state as deleted");
          }
          // With one end given and relation null, every kind of relation on that side is marked
          // deleted; the two calls cover outgoing and incoming relations.
          deleteAssociation(nodePath, null, null);
          deleteAssociation(null, nodePath, null);

          ConfigVarDao.updateVarsAtNode(this.mEnv, nodePath, ConfigNodeState.STATE_DELETED);
          ConfigNodeDao.updateNodeState(this.mEnv, nodePath, ConfigNodeState.STATE_DELETED);
        }
      }
    }
    catch (SQLException e)
    {
      MsgObject mo = CSBmMsg.getMsgObject("15", e.getMessage());
      ConfigException exs = ConfigException.getOne(ConfigErrorCode.DB_ERROR, this, mo, e);

      throw exs;
    }
  }

  /**
   * Returns full paths of the variables stored at nodePath, formed as node path, slash and name,
   * so "/a/b" and "port" give "/a/b/port". With treatChangesAsCommitted, only STATE_DELETED is
   * filtered, both for the node check and for the variable rows; DELETEPUSHED rows still appear.
   */
  public String[] getVarPathsUsedByNode(String nodePath, boolean treatChangesAsCommitted)
    throws ConfigException
  {
    ArrayList varPathList = new ArrayList();

    PreparedStatement stmt = null;
    ResultSet rs = null;
    try {
      if ((treatChangesAsCommitted) && 
        (ConfigNodeDao.existsByNodePath(this.mEnv, nodePath))) {
        if (logger.isTraceEnabled()) {
          logger.trace("Verifying if " + nodePath + " is marked for delete");
        }
        ConfigNodeState nodestate = ConfigNodeDao.findStateByNodePath(this.mEnv, nodePath);
        if (nodestate == ConfigNodeState.STATE_DELETED) {
          StringMsgObject msg = new StringMsgObject("Node path " + nodePath + " not found");

          ConfigException ex = ConfigException.getOne(ConfigErrorCode.NOT_FOUND, this, msg);

          throw ex;
        }

      }

      String sql = "select name from vgnConfigVar where nodePath = ?";
      if (treatChangesAsCommitted) {
        sql = sql + " and state != ?";
      }

      int n = 1;
      Connection conn = this.mEnv.getConnection();
      stmt = conn.prepareStatement(sql);
      stmt.setString(n++, nodePath);
      if (treatChangesAsCommitted) {
        stmt.setInt(n++, ConfigNodeState.STATE_DELETED.getValue());
      }

      rs = stmt.executeQuery();
      if (logger.isTraceEnabled()) {
        logger.trace("Obtaining all the variable paths");
      }
      while (rs.next()) {
        n = 1;

        String varName = this.mEnv.getDbms().getString(rs, n++);

        varPathList.add(nodePath + '/' + varName);
      }
    }
    catch (SQLException e) {
      MsgObject mo = CSBmMsg.getMsgObject("15", e.getMessage());
      ConfigException exs = ConfigException.getOne(ConfigErrorCode.DB_ERROR, this, mo, e);

      throw exs;
    }
    finally {
      if (rs != null) {
        try {
          rs.close();
        } catch (SQLException ignore) {
        }
      }
      if (stmt != null) {
        try {
          stmt.close();
        } catch (SQLException ignore) {
        }
      }
    }
    String[] array = new String[varPathList.size()];
    return (String[])varPathList.toArray(array);
  }

  /**
   * Reduces relations to the path at the far end, the to path for direction 0 and the from path
   * otherwise, in the order getRelatedNodes returns them, which is sorted by that path.
   */
  private String[] getNodePathsRelated(String nodePath, String nodeType, ConfigRelation relation, int direction, boolean tracking)
    throws ConfigException
  {
    ConfigNodeRelation[] nodes = getRelatedNodes(nodePath, nodeType, relation, direction, tracking);

    String[] paths = new String[nodes.length];
    for (int i = 0; i < nodes.length; i++) {
      if (direction == 0)
      {
        paths[i] = nodes[i].getToNodePath();
      }
      else paths[i] = nodes[i].getFromNodePath();
    }
    return paths;
  }

  /**
   * Every relation leaving nodePath, of any kind and far-end type.
   */
  public ConfigNodeRelation[] getAllNodesRelatedTo(String nodePath, boolean treatChangesAsCommitted)
    throws ConfigException
  {
    return getRelatedNodes(nodePath, null, null, 0, treatChangesAsCommitted);
  }

  /**
   * Every relation entering nodePath, of any kind and far-end type.
   */
  public ConfigNodeRelation[] getAllNodesRelatedFrom(String nodePath, boolean treatChangesAsCommitted)
    throws ConfigException
  {
    return getRelatedNodes(nodePath, null, null, 1, treatChangesAsCommitted);
  }

  /**
   * Lists every relation in the space, joining the node table twice to turn both node ids into
   * paths and types. With tracking, relations in DELETED or DELETEPUSHED state are excluded. A
   * relation whose node row is missing drops out of the inner join.
   */
  public ConfigNodeRelation[] getAllNodeRelationships(boolean tracking) throws ConfigException
  {
    if (logger.isTraceEnabled()) {
      logger.trace("getAllNodeRelationships");
    }
    ArrayList nodePathList = new ArrayList();

    PreparedStatement stmt = null;
    ResultSet rs = null;
    try {
      String sql = "select n.name, n.nodeType, n2.name, n2.nodeType, r.relation, r.flags, r.state, r.cfgFileId from vgnConfigNode n, vgnConfigRelation r, vgnConfigNode n2 where n.id = r.fromNodeId AND n2.id = r.toNodeId";

      if (tracking) {
        sql = sql + " AND r.state != ? AND r.state != ?";
      }

      Connection conn = this.mEnv.getConnection();
      stmt = conn.prepareStatement(sql);

      int n = 1;
      if (tracking) {
        stmt.setInt(n++, ConfigNodeState.STATE_DELETED.getValue());
        stmt.setInt(n++, ConfigNodeState.STATE_DELETEPUSHED.getValue());
      }

      rs = stmt.executeQuery();

      while (rs.next()) {
        n = 1;

        ConfigNodeRelation rel = new ConfigNodeRelation();

        rel.setFromNodePath(this.mEnv.getDbms().getString(rs, n++));
        rel.setFromNodeType(this.mEnv.getDbms().getString(rs, n++));
        rel.setToNodePath(this.mEnv.getDbms().getString(rs, n++));
        rel.setToNodeType(this.mEnv.getDbms().getString(rs, n++));
        rel.setRelationship(ConfigRelation.getInstance(rs.getInt(n++)));
        rel.setFlags(ConfigRelationFlags.getInstance(rs.getInt(n++)));
        rel.setState(ConfigNodeState.getInstance(rs.getInt(n++)));
        rel.setConfigFileId(this.mEnv.getDbms().getString(rs, n++));

        nodePathList.add(rel);
      }
    }
    catch (SQLException e)
    {
      MsgObject mo = CSBmMsg.getMsgObject("15", e.getMessage());
      ConfigException exs = ConfigException.getOne(ConfigErrorCode.DB_ERROR, this, mo, e);

      throw exs;
    }
    finally {
      if (rs != null) {
        try {
          rs.close();
        } catch (SQLException ignore) {
        }
      }
      if (stmt != null) {
        try {
          stmt.close();
        } catch (SQLException ignore) {
        }
      }
    }
    if (logger.isTraceEnabled()) {
      logger.trace("getAllNodeRelationships returning " + nodePathList.size() + " relationships");
    }

    ConfigNodeRelation[] array = new ConfigNodeRelation[nodePathList.size()];
    return (ConfigNodeRelation[])nodePathList.toArray(array);
  }

  /**
   * Builds one query whose clauses depend on the arguments. nodePath is required, while a nodeType
   * of "*" and ConfigRelation.ALL both mean no filter. n is the given node; for direction 0 it
   * joins r on the from column and n2 on the to column, otherwise the reverse, so n2 is always the
   * far end. Rows are sorted by n2's name.
   */
  private ConfigNodeRelation[] getRelatedNodes(String nodePath, String nodeType, ConfigRelation relation, int direction, boolean tracking)
    throws ConfigException
  {
    ArrayList nodePathList = new ArrayList();

    if (nodePath == null) {
      throw new ConfigException("Node path cannot be null");
    }

    if ((nodeType != null) && (nodeType.equals("*"))) {
      nodeType = NULL_VALUE;
    }

    if ((relation != null) && (relation == ConfigRelation.ALL)) {
      relation = null;
    }

    PreparedStatement stmt = null;
    ResultSet rs = null;
    try {
      StringBuffer sql = new StringBuffer(1024);
      sql.append("select n2.name, r.relation, r.flags, n.nodeType, n2.nodeType from vgnConfigNode n, vgnConfigRelation r, vgnConfigNode n2 where n.name = ?");

      if (direction == 0)
      {
        sql.append(" AND n.id = r.fromNodeId");
      } else sql.append(" AND n.id = r.toNodeId");

      // Placeholders are appended in the order path, relation, far-end type, two states, and the
      // binding below follows the same order; a new clause must keep both sequences aligned.
      // Example: direction 0, PHYSICAL_INCLUSION, no type and tracking bind path, the relation
      // value, DELETED and DELETEPUSHED.
      if (relation != null) {
        sql.append(" AND r.relation = ?");
      }

      if (direction == 0)
      {
        sql.append(" AND n2.id = r.toNodeId");
      } else sql.append(" AND n2.id = r.fromNodeId");

      if (nodeType != null) {
        sql.append(" AND n2.nodeType = ?");
      }
      if (tracking) {
        sql.append(" AND r.state NOT IN (?,?)");
      }
      sql.append(" order by n2.name asc");

      int n = 1;
      Connection conn = this.mEnv.getConnection();
      stmt = conn.prepareStatement(sql.toString());
      stmt.setString(n++, nodePath);

      if (relation != null) {
        stmt.setInt(n++, relation.getValue());
      }
      if (nodeType != null) {
        stmt.setString(n++, nodeType);
      }
      if (tracking) {
        stmt.setInt(n++, ConfigNodeState.STATE_DELETED.getValue());
        stmt.setInt(n++, ConfigNodeState.STATE_DELETEPUSHED.getValue());
      }
      rs = stmt.executeQuery();

      while (rs.next()) {
        n = 1;

        ConfigNodeRelation rel = new ConfigNodeRelation();

        // n.nodeType is the given node's type and n2.nodeType the far end's, so for direction 1
        // the pair is assigned to-type first and from-type second.
        if (direction == 0) {
          rel.setFromNodePath(nodePath);
          rel.setToNodePath(this.mEnv.getDbms().getString(rs, n++));
        }
        else {
          rel.setFromNodePath(this.mEnv.getDbms().getString(rs, n++));
          rel.setToNodePath(nodePath);
        }

        rel.setRelationship(ConfigRelation.getInstance(rs.getInt(n++)));
        rel.setFlags(ConfigRelationFlags.getInstance(rs.getInt(n++)));
        if (direction == 0) {
          rel.setFromNodeType(this.mEnv.getDbms().getString(rs, n++));
          rel.setToNodeType(this.mEnv.getDbms().getString(rs, n++));
        }
        else {
          rel.setToNodeType(this.mEnv.getDbms().getString(rs, n++));
          rel.setFromNodeType(this.mEnv.getDbms().getString(rs, n++));
        }

        nodePathList.add(rel);
      }
    }
    catch (SQLException e) {
      MsgObject mo = CSBmMsg.getMsgObject("15", e.getMessage());
      ConfigException exs = ConfigException.getOne(ConfigErrorCode.DB_ERROR, this, mo, e);

      throw exs;
    }
    finally {
      if (rs != null) {
        try {
          rs.close();
        } catch (SQLException ignore) {
        }
      }
      if (stmt != null) {
        try {
          stmt.close();
        } catch (SQLException ignore) {
        }
      }
    }
    ConfigNodeRelation[] array = new ConfigNodeRelation[nodePathList.size()];
    return (ConfigNodeRelation[])nodePathList.toArray(array);
  }

  public String[] getNodePathsRelatedFrom(String nodePath, String fromNodeType, ConfigRelation relation, boolean tracking)
    throws ConfigException
  {
    return getNodePathsRelated(nodePath, fromNodeType, relation, 1, tracking);
  }

  public String[] getNodePathsRelatedTo(String nodePath, String toNodeType, ConfigRelation relation, boolean tracking)
    throws ConfigException
  {
    return getNodePathsRelated(nodePath, toNodeType, relation, 0, tracking);
  }

  /**
   * Uses a new ConfigRelationFlags as the default flags.
   */
  public void createAssociation(String fromNode, String toNode, ConfigRelation relation)
    throws ConfigException
  {
    createAssociation(fromNode, toNode, relation, new ConfigRelationFlags());
  }

  /**
   * Adds a relation of one kind between two existing nodes with state NEW. Inclusion relations are
   * exclusive on the included side: a node may have one parent per inclusion kind, checked by
   * listing current parents with tracking off, so parents linked by relations in deleted states
   * also count. Naming the same parent again passes the check. An existing relation with the same
   * ends and kind is left as it is, and the root is marked CHANGED in either case.
   */
  public void createAssociation(String fromNode, String toNode, ConfigRelation relation, ConfigRelationFlags flags)
    throws ConfigException
  {
    try
    {
      ObjectId fromNodeId = ConfigNodeDao.findIdByNodePath(this.mEnv, fromNode);

      if (fromNodeId.isNull()) {
        StringMsgObject msg = new StringMsgObject("Node " + fromNode + " not found");

        ConfigException ex = ConfigException.getOne(ConfigErrorCode.NOT_FOUND, this, msg);

        throw ex;
      }
      ObjectId toNodeId = ConfigNodeDao.findIdByNodePath(this.mEnv, toNode);

      if (toNodeId.isNull()) {
        StringMsgObject msg = new StringMsgObject("Node " + toNode + " not found");

        ConfigException ex = ConfigException.getOne(ConfigErrorCode.NOT_FOUND, this, msg);

        throw ex;
      }

      if (relation == ConfigRelation.PHYSICAL_INCLUSION) {
        String[] npaths = getNodePathsRelatedFrom(toNode, null, ConfigRelation.PHYSICAL_INCLUSION, false);

        // Only the first parent by name order is compared; with one existing parent, any different
        // fromNode is rejected.
        if ((npaths.length > 0) && (!fromNode.equals(npaths[0]))) {
          throw new ConfigException("Node " + toNode + " cannot be included in multiple components");
        }

      }

      if (relation == ConfigRelation.LOGICAL_INCLUSION) {
        String[] npaths = getNodePathsRelatedFrom(toNode, null, ConfigRelation.LOGICAL_INCLUSION, false);

        if ((npaths.length > 0) && (!fromNode.equals(npaths[0]))) {
          throw new ConfigException("Node " + toNode + " cannot be included in multiple components");
        }

      }

      if (!ConfigRelationDao.existsByKeys(this.mEnv, fromNodeId, toNodeId, relation)) {
        ConfigRelationRow relRow = new ConfigRelationRow();
        relRow.setFromNodeId(fromNodeId);
        relRow.setToNodeId(toNodeId);
        relRow.setRelation(relation);
        relRow.setFlags(flags);

        // The config file id is a generated id that is then made null, giving an ObjectId object
        // whose value is null; within this class, only createAgentAssociation inserts relations
        // with a real file id.
        ObjectId dummyId = ObjectId.generateNew();
        dummyId.makeNull();
        relRow.setCfgFileId(dummyId);
        relRow.setState(ConfigNodeState.STATE_NEW);
        if (logger.isTraceEnabled()) {
          logger.trace("Creating new association");
        }
        ConfigRelationDao.insert(this.mEnv, relRow);
      }

      changeRootNodeState(ConfigNodeState.STATE_CHANGED);
    }
    catch (SQLException e) {
      MsgObject mo = CSBmMsg.getMsgObject("15", e.getMessage());
      ConfigException exs = ConfigException.getOne(ConfigErrorCode.DB_ERROR, this, mo, e);

      throw exs;
    }
  }

  /**
   * Marks matching relations DELETED. "*" for either node and ConfigRelation.ALL are wildcards
   * turned into null, and a null argument puts no constraint on that column. After this
   * normalization at least one argument must remain, so ("*", "*", ALL) is rejected. Each named
   * node must exist, and the root is marked CHANGED afterwards.
   */
  public void deleteAssociation(String fromNode, String toNode, ConfigRelation relation)
    throws ConfigException
  {
    if ((toNode != null) && (toNode.equals("*"))) {
      toNode = NULL_VALUE;
    }

    if ((fromNode != null) && (fromNode.equals("*"))) {
      fromNode = NULL_VALUE;
    }

    if ((relation != null) && (relation == ConfigRelation.ALL)) {
      relation = null;
    }

    if ((fromNode == null) && (toNode == null) && (relation == null)) {
      throw new ConfigException("At least one paramater must be non-null");
    }
    try
    {
      ObjectId fromNodeId = null;
      ObjectId toNodeId = null;

      if (fromNode != null) {
        fromNodeId = ConfigNodeDao.findIdByNodePath(this.mEnv, fromNode);

        if (fromNodeId.isNull()) {
          StringMsgObject msg = new StringMsgObject("Node " + fromNode + " not found");

          ConfigException ex = ConfigException.getOne(ConfigErrorCode.NOT_FOUND, this, msg);

          throw ex;
        }
      }

      if (toNode != null) {
        toNodeId = ConfigNodeDao.findIdByNodePath(this.mEnv, toNode);
        if (toNodeId.isNull()) {
          StringMsgObject msg = new StringMsgObject("Node " + toNode + " not found");

          ConfigException ex = ConfigException.getOne(ConfigErrorCode.NOT_FOUND, this, msg);

          throw ex;
        }

      }

      if (logger.isTraceEnabled()) {
        logger.trace("Updating the association state to deleted");
      }

      ConfigRelationDao.updateRelation(this.mEnv, fromNodeId, toNodeId, ConfigNodeState.STATE_DELETED, relation);

      changeRootNodeState(ConfigNodeState.STATE_CHANGED);
    }
    catch (SQLException e) {
      MsgObject mo = CSBmMsg.getMsgObject("15", e.getMessage());
      ConfigException exs = ConfigException.getOne(ConfigErrorCode.DB_ERROR, this, mo, e);

      throw exs;
    }
  }

  /**
   * Sends generated config files to the agents through GenerateCachefile and, only when that
   * status is OK, advances pending node, variable and relation states through the DAO push methods
   * and marks the root PUSHED. The returned status then carries restart information and, if some
   * agents failed, a merged WARNING with their messages. A failed push leaves database states
   * untouched and returns the failing status; the PUSH event is recorded either way.
   */
  public ConfigStatus push()
    throws ConfigException
  {
    try
    {
      if (logger.isTraceEnabled()) {
        logger.trace("Begin logDebug timing: push operation for config space");
      }
      // Timing is measured on every call but only logged at trace level.
      long start = System.currentTimeMillis();
      GenerateCachefile gcf = new GenerateCachefile(this);
      ConfigStatus pushStatus = gcf.pushConfigFilesToAgents(true, false);

      // If pushConfigFilesToAgents is not OK, the three DAO push calls, the root state change and
      // the restart information are all skipped.
      if (pushStatus.isOK()) {
        ConfigNodeDao.pushNodes(this.mEnv);
        ConfigVarDao.pushVariables(this.mEnv);
        ConfigRelationDao.pushRelations(this.mEnv);

        changeRootNodeState(ConfigNodeState.STATE_PUSHED);

        setRestartInfoInStatus(pushStatus, gcf.getRestartNeededProcessDescriptions());
        setConfigVarChangeStatus(pushStatus);

        if (gcf.getPushErrorCount() > 0) {
          StringBuffer errorStr = new StringBuffer(512);
          StringBuffer detailErrorStr = new StringBuffer(1024);
          gcf.getPushErrorMessages(errorStr, detailErrorStr);

          pushStatus.mergeStatus(new ConfigStatus(ConfigStatusCode.WARNING, errorStr.toString(), detailErrorStr.toString()));
        }
      }

      long end = System.currentTimeMillis();
      if (logger.isTraceEnabled()) {
        logger.trace("End logDebug timing :Push took " + (end - start) + " millis");
      }
      if (SystemEventRecorder.INSTANCE.isEnabled()) {
        ConfigSpaceEvent event = new ConfigSpaceEvent(ConfigSpaceEvent.Types.PUSH);

        SystemEventRecorder.INSTANCE.record(event);
      }
      return pushStatus;
    } catch (SQLException e) {
      MsgObject mo = CSBmMsg.getMsgObject("15", e.getMessage());
      ConfigException exs = ConfigException.getOne(ConfigErrorCode.DB_ERROR, this, mo, e);

      throw exs;
    }
  }

  /**
   * Makes pending changes permanent through the DAO commit methods and marks the root UNCHANGED.
   * With pushFiles, config files are pushed first and a status for which isError holds aborts with
   * an exception before any DAO commit runs; other statuses let the commit proceed. Without
   * pushFiles, the returned status is the plain OK status.
   */
  public ConfigStatus commit(boolean pushFiles)
    throws ConfigException
  {
    try
    {
      if (logger.isTraceEnabled()) {
        logger.trace("Begin logDebug timing: commit operation for config space");
      }
      long start = System.currentTimeMillis();

      ConfigStatus pushStatus = ConfigStatus.getOK();

      if (pushFiles) {
        long pushStart = System.currentTimeMillis();

        if (logger.isTraceEnabled()) {
          logger.trace("Begin logDebug timing: push operation for config space");
        }

        GenerateCachefile gcf = new GenerateCachefile(this);
        pushStatus = gcf.pushConfigFilesToAgents(true, true);

        if (pushStatus.isOK()) {
          setRestartInfoInStatus(pushStatus, gcf.getRestartNeededProcessDescriptions());
          setConfigVarChangeStatus(pushStatus);
        }
        long pushEnd = System.currentTimeMillis();
        if (logger.isTraceEnabled()) {
          logger.trace("End logDebug timing :Push took " + (pushEnd - pushStart) + " millis");
        }

        if (pushStatus.isError()) {
          MsgObject mo = CSBmMsg.getMsgObject("14", pushStatus.getMessage());
          ConfigException exs = new ConfigException(mo);

          throw exs;
        }

      }

      ConfigNodeDao.commitNodes(this.mEnv);
      ConfigVarDao.commitVariables(this.mEnv);
      ConfigRelationDao.commitRelations(this.mEnv);

      changeRootNodeState(ConfigNodeState.STATE_UNCHANGED);
      long end = System.currentTimeMillis();
      if (logger.isTraceEnabled()) {
        logger.trace("End logDebug timing :Commit took " + (end - start) + " millis");
      }
      if (SystemEventRecorder.INSTANCE.isEnabled()) {
        ConfigSpaceEvent event = new ConfigSpaceEvent(ConfigSpaceEvent.Types.COMMIT);

        SystemEventRecorder.INSTANCE.record(event);
      }
      return pushStatus;
    } catch (SQLException e) {
      MsgObject mo = CSBmMsg.getMsgObject("15", e.getMessage());
      ConfigException exs = ConfigException.getOne(ConfigErrorCode.DB_ERROR, this, mo, e);

      throw exs;
    }
  }

  /**
   * Discards pending changes through the DAO revert methods, marks the root UNCHANGED and then
   * pushes config files to the agents. saveChangedNodes runs first, while the pending changes are
   * still in the tables. If any agent push failed, a WARNING stating that the database was
   * reverted is returned instead, without restart information; the database revert stays in place.
   */
  public ConfigStatus revert()
    throws ConfigException
  {
    try
    {
      GenerateCachefile gcf = new GenerateCachefile(this);
      gcf.saveChangedNodes();

      ConfigNodeDao.revertNodes(this.mEnv);
      ConfigVarDao.revertVariables(this.mEnv);
      ConfigRelationDao.revertRelations(this.mEnv);

      changeRootNodeState(ConfigNodeState.STATE_UNCHANGED);
      ConfigStatus status = gcf.pushConfigFilesToAgents(false, false);
      if (SystemEventRecorder.INSTANCE.isEnabled()) {
        ConfigSpaceEvent event = new ConfigSpaceEvent(ConfigSpaceEvent.Types.REVERT);

        SystemEventRecorder.INSTANCE.record(event);
      }

      if (gcf.getPushErrorCount() > 0) {
        StringBuffer errorStr = new StringBuffer(512);
        StringBuffer detailErrorStr = new StringBuffer(1024);
        errorStr.append("The changes have been reverted in the database.  However, errors were encountered pushing the config files to the config agents.");

        gcf.getPushErrorMessages(errorStr, detailErrorStr);

        return new ConfigStatus(ConfigStatusCode.WARNING, errorStr.toString(), detailErrorStr.toString());
      }

      setRestartInfoInStatus(status, gcf.getRestartNeededProcessDescriptions());
      setConfigVarChangeStatus(status);

      return status;
    } catch (SQLException e) {
      MsgObject mo = CSBmMsg.getMsgObject("15", e.getMessage());
      ConfigException exs = ConfigException.getOne(ConfigErrorCode.DB_ERROR, this, mo, e);

      throw exs;
    }
  }

  /**
   * Finds the from nodes of relations that point at the file's agent with the file's id and
   * returns their paths. Both ids are parsed from the strings in cfile, and each row costs one
   * more query to map the node id to its path.
   */
  public String[] getConfigFileNodes(ConfigFile cfile)
    throws ConfigException
  {
    ArrayList nodePathList = new ArrayList();
    PreparedStatement stmt = null;
    ResultSet rs = null;
    try {
      Connection conn = this.mEnv.getConnection();
      String sql = "select r.fromNodeId from vgnConfigRelation r where r.toNodeId = ? AND r.cfgFileId = ?";

      ObjectId agentId = new ObjectId(cfile.getConfigAgentId());
      ObjectId cfgId = new ObjectId(cfile.getConfigFileId());
      stmt = conn.prepareStatement(sql);
      int n = 1;
      ServerObjectId.setParameter(stmt, n++, agentId);
      ServerObjectId.setParameter(stmt, n++, cfgId);

      rs = stmt.executeQuery();
      n = 1;
      while (rs.next())
      {
        n = 1;
        ObjectId id = ServerObjectId.fromResultSet(rs, n++);
        String path = ConfigNodeDao.findNodePathById(this.mEnv, id);
        nodePathList.add(path);
      }
    }
    catch (SQLException e) {
      MsgObject mo = CSBmMsg.getMsgObject("15", e.getMessage());
      ConfigException exs = ConfigException.getOne(ConfigErrorCode.DB_ERROR, this, mo, e);

      throw exs;
    }
    finally {
      if (rs != null) {
        try {
          rs.close();
        } catch (SQLException ignore) {
        }
      }
      if (stmt != null) {
        try {
          stmt.close();
        } catch (SQLException ignore) {
        }
      }
    }
    String[] array = new String[nodePathList.size()];
    return (String[])nodePathList.toArray(array);
  }

  /**
   * Paths of all nodes flagged as process nodes, in DAO order, with no state filter applied here.
   */
  public String[] getAllProcessNodes() throws ConfigException
  {
    try
    {
      ConfigNodeRow[] processNodeArray = ConfigNodeDao.getProcessNodes(this.mEnv);
      ArrayList nodePathList = new ArrayList(processNodeArray.length);
      for (int i = 0; i < processNodeArray.length; i++) {
        nodePathList.add(processNodeArray[i].getName());
      }

      String[] array = new String[nodePathList.size()];
      return (String[])nodePathList.toArray(array);
    } catch (SQLException e) {
      MsgObject mo = CSBmMsg.getMsgObject("15", e.getMessage());
      ConfigException exs = ConfigException.getOne(ConfigErrorCode.DB_ERROR, this, mo, e);

      throw exs;
    }
  }

  /**
   * Returns the process nodes for which isChanged finds a pending change in the node, its
   * variables or its physically related nodes. One ConfigCache serves the whole call, while each
   * process node gets a fresh visited list, so a node visited during one process's walk is still
   * checked for the next. Any exception, not only SQL errors, is wrapped into a ConfigException.
   */
  public String[] getChangedProcessNodes(boolean ignoreNoRestartVariables)
    throws ConfigException
  {
    ConfigCache cache = new ConfigCache(this, false);
    try
    {
      if (logger.isTraceEnabled()) {
        logger.trace("Begin logDebug timing: Starting to figure the changed process nodes");
      }
      long start = System.currentTimeMillis();

      ConfigNodeRow[] processNodeArray = ConfigNodeDao.getProcessNodes(this.mEnv);
      ArrayList nodePathList = new ArrayList(processNodeArray.length);

      for (int i = 0; i < processNodeArray.length; i++) {
        ArrayList visitedNodesList = new ArrayList();
        if (isChanged(processNodeArray[i].getName(), processNodeArray[i].getState(), visitedNodesList, cache, true, true, ignoreNoRestartVariables))
        {
          nodePathList.add(processNodeArray[i].getName());
        }
      }
      long end = System.currentTimeMillis();
      if (logger.isTraceEnabled()) {
        logger.trace("End logDebug timing: getChangedProcessNodes took " + (end - start) + " millis");
      }

      String[] array = new String[nodePathList.size()];
      return (String[])nodePathList.toArray(array);
    } catch (Exception ex) {
      MsgObject mo = CSBmMsg.getMsgObject("14", ex.getMessage());
      ConfigException exx = new ConfigException(mo, ex);

      throw exx;
    }
  }

  /**
   * Copies the DAO's changed variable rows into ConfigVariable objects; which rows count as
   * changed, and the effect of ignoreNoRestartVariables, are decided by ConfigVarDao. Values are
   * copied as stored, so encrypted values come back encrypted.
   */
  public ConfigVariable[] getChangedVars(boolean ignoreNoRestartVariables)
    throws ConfigException
  {
    try
    {
      if (logger.isTraceEnabled()) {
        logger.trace("Begin logDebug timing: Starting to figure the changed variables");
      }
      long start = System.currentTimeMillis();
      ConfigVarRow[] rowArray = ConfigVarDao.getChangedVars(this.mEnv, ignoreNoRestartVariables);
      ArrayList varList = new ArrayList(rowArray.length);

      for (int i = 0; i < rowArray.length; i++) {
        ConfigVariable variable = new ConfigVariable();
        variable.setName(rowArray[i].getName());
        variable.setRunValue(rowArray[i].getRunValue());
        variable.setConfigValue(rowArray[i].getConfigValue());
        variable.setDefaultValue(rowArray[i].getDefaultValue());
        variable.setRevertValue(rowArray[i].getRevertValue());
        variable.setFlags(rowArray[i].getFlags());
        variable.setNodePath(rowArray[i].getNodePath());
        variable.setState(rowArray[i].getState());

        varList.add(variable);
      }
      long end = System.currentTimeMillis();
      if (logger.isTraceEnabled()) {
        logger.trace("End logDebug timing: getChangedVars took " + (end - start) + " millis");
      }
      ConfigVariable[] varArray = new ConfigVariable[varList.size()];
      varArray = (ConfigVariable[])varList.toArray(varArray);
      return varArray;
    } catch (Exception ex) {
      MsgObject mo = CSBmMsg.getMsgObject("14", ex.getMessage());
      ConfigException exx = new ConfigException(mo, ex);
      throw exx;
    }
  }

  // Checks the node, its variables and, when requested, its physically related nodes for uncommitted changes.
  private boolean isChanged(String nodePath, ConfigNodeState nodeState, ArrayList visitedNodes, ConfigCache cache, boolean checkPhysicalRelations, boolean checkPhysicalAssociations, boolean ignoreNoRestartVariables)
    throws SQLException
  {
    // The visited list stops cycles in the relation graph; a node seen again counts as unchanged
    // here because the walk that first reached it decides its result.
    if (visitedNodes.contains(nodePath)) {
      return false;
    }

    // This check and the variable check below run before the node joins the visited list, and
    // either ends the whole walk with true.
    if (!nodeState.isUnchanged()) {
      return true;
    }

    if (ConfigVarDao.hasChangedVarsAtNode(this.mEnv, nodePath, ignoreNoRestartVariables))
      return true;
    // Nodes reached without checkPhysicalRelations are judged only by their own state and
    // variables.
    if (!checkPhysicalRelations) {
      return false;
    }
    visitedNodes.add(nodePath);

    ConfigNodeRelation[] cnrs = cache.getAllNodesRelatedPhysicallyTo(nodePath);

    for (int i = 0; i < cnrs.length; i++) {
      ConfigNodeRelation cnr = cnrs[i];

      // A relation that is not UNCHANGED counts as a change of this node, whatever its target.
      if (!cnr.getState().isUnchanged())
      {
        return true;
      }

      ConfigRelation cr = cnr.getRelationship();
      String toNodePath = cnr.getToNodePath();
      if (!visitedNodes.contains(toNodePath))
      {
        boolean recurseChanges = false;
        boolean nestedCheckPhysicalRelations = false;
        boolean nestedCheckPhysicalAssociations = false;

        // PHYSICAL_INCLUSION targets get the full check, relations and associations included.
        // Other relations are followed only when checkPhysicalAssociations is on, and their
        // targets check their own relations only when the relation has the include-all flag, never
        // their associations. Example: P includes C, and C has a plain association to D; P checks
        // C fully, and C looks only at D's state and variables.
        if (cr == ConfigRelation.PHYSICAL_INCLUSION)
        {
          recurseChanges = true;
          nestedCheckPhysicalRelations = true;
          nestedCheckPhysicalAssociations = true;
        }
        else if (checkPhysicalAssociations)
        {
          recurseChanges = true;

          if ((cnr.hasFlags()) && (cnr.getFlags().getIncludeAll()))
          {
            nestedCheckPhysicalRelations = true;
          }
        }
        // The target's state is read from the database at each step, not from the cache.
        if ((recurseChanges) && 
          (isChanged(toNodePath, ConfigNodeDao.findStateByNodePath(this.mEnv, toNodePath), visitedNodes, cache, nestedCheckPhysicalRelations, nestedCheckPhysicalAssociations, ignoreNoRestartVariables)))
        {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * Links a process node to an agent node through a LOGICAL_ASSOCIATION that names a config file.
   * The file is looked up by path among files already related to this agent; when none matches, a
   * new file row is inserted with checksum 0 and state FAILED, so a path used with another agent
   * gets its own row here. The relation is inserted as NEW unless one with the same process, agent
   * and file ids exists, and the root is marked CHANGED in both cases.
   */
  public void createAgentAssociation(String processNode, String agentNode, String cacheFilePath)
    throws ConfigException
  {
    PreparedStatement stmt = null;
    ResultSet rs = null;
    try {
      ObjectId processNodeId = ConfigNodeDao.findIdByNodePath(this.mEnv, processNode);
      if (processNodeId.isNull()) {
        StringMsgObject msg = new StringMsgObject("Node " + processNode + " not found");

        ConfigException ex = ConfigException.getOne(ConfigErrorCode.NOT_FOUND, this, msg);

        throw ex;
      }
      if (logger.isTraceEnabled()) {
        logger.trace("Verify if " + processNode + " is a process node");
      }
      if (!ConfigNodeDao.findIsProcessById(this.mEnv, processNodeId)) {
        throw new ConfigException("Node " + processNode + " is not a process node");
      }
      ObjectId agentNodeId = ConfigNodeDao.findIdByNodePath(this.mEnv, agentNode);
      if (agentNodeId.isNull()) {
        StringMsgObject msg = new StringMsgObject("Node " + agentNode + " not found");

        ConfigException ex = ConfigException.getOne(ConfigErrorCode.NOT_FOUND, this, msg);

        throw ex;
      }
      String sql = "select f.id from vgnConfigFile f, vgnConfigRelation r where f.path = ? AND r.toNodeId = ? AND r.cfgFileId = f.id";
      int n = 1;
      Connection conn = this.mEnv.getConnection();
      stmt = conn.prepareStatement(sql);
      stmt.setString(n++, cacheFilePath);
      ServerObjectId.setParameter(stmt, n++, agentNodeId);
      rs = stmt.executeQuery();
      ObjectId cfgId = null;
      // Only the first matching file row is used when several match.
      if (!rs.next()) {
        ConfigFileRow fileRow = new ConfigFileRow();
        cfgId = ObjectId.generateNew();
        fileRow.setId(cfgId);
        fileRow.setPath(cacheFilePath);

        fileRow.setChecksum(0);
        fileRow.setState(ConfigFileState.STATE_FAILED);
        if (logger.isTraceEnabled()) {
          logger.trace("Create a cache file entry for agent " + agentNode);
        }
        ConfigFileDao.insert(this.mEnv, fileRow);
      }
      else {
        if (logger.isTraceEnabled()) {
          logger.trace("There is already a cache file entry for agent " + agentNode);
        }
        // The file id is read from the first column of the matching row.
        cfgId = ServerObjectId.fromResultSet(rs, 1);
      }
      if (!ConfigRelationDao.existsByIds(this.mEnv, processNodeId, agentNodeId, cfgId)) {
        ConfigRelationRow relRow = new ConfigRelationRow();
        relRow.setFromNodeId(processNodeId);
        relRow.setToNodeId(agentNodeId);
        relRow.setRelation(ConfigRelation.LOGICAL_ASSOCIATION);
        relRow.setCfgFileId(cfgId);
        relRow.setState(ConfigNodeState.STATE_NEW);
        relRow.setFlags(new ConfigRelationFlags());
        if (logger.isTraceEnabled()) {
          logger.trace("create an association for the agent and process node path");
        }
        ConfigRelationDao.insert(this.mEnv, relRow);
      }

      changeRootNodeState(ConfigNodeState.STATE_CHANGED);
    }
    catch (SQLException e) {
      MsgObject mo = CSBmMsg.getMsgObject("15", e.getMessage());
      ConfigException exs = ConfigException.getOne(ConfigErrorCode.DB_ERROR, this, mo, e);

      throw exs;
    }
    finally {
      if (rs != null) {
        try {
          rs.close();
        } catch (SQLException ignore) {
        }
      }
      if (stmt != null) {
        try {
          stmt.close();
        } catch (SQLException ignore) {
        }
      }
    }
  }

  /**
   * Marks logical associations between a process node and an agent node DELETED. Either node may
   * be null but not both; each named node must exist and be in UNCHANGED state, so nodes with
   * uncommitted changes are refused. With both named, nothing happens unless the association
   * exists, and it must then carry a non-null config file id.
   */
  public void deleteAgentAssociation(String processNode, String agentNode)
    throws ConfigException
  {
    if ((processNode == null) && (agentNode == null)) {
      throw new ConfigException("At least one paramater must be non-null");
    }
    try
    {
      ObjectId fromNodeId = null;

      if (processNode != null) {
        fromNodeId = ConfigNodeDao.findIdByNodePath(this.mEnv, processNode);

        if (fromNodeId.isNull()) {
          StringMsgObject msg = new StringMsgObject("Node " + processNode + " not found");

          ConfigException ex = ConfigException.getOne(ConfigErrorCode.NOT_FOUND, this, msg);

          throw ex;
        }
      }

      ObjectId toNodeId = null;

      if (agentNode != null) {
        toNodeId = ConfigNodeDao.findIdByNodePath(this.mEnv, agentNode);

        if (toNodeId.isNull()) {
          StringMsgObject msg = new StringMsgObject("Node " + agentNode + " not found");

          ConfigException ex = ConfigException.getOne(ConfigErrorCode.NOT_FOUND, this, msg);

          throw ex;
        }

      }

      // A missing side counts as UNCHANGED so that only the named nodes are checked.
      ConfigNodeState processNodeState = processNode == null ? ConfigNodeState.STATE_UNCHANGED : ConfigNodeDao.findStateByNodePath(this.mEnv, processNode);
      ConfigNodeState agentNodeState = agentNode == null ? ConfigNodeState.STATE_UNCHANGED : ConfigNodeDao.findStateByNodePath(this.mEnv, agentNode);

      if ((processNodeState != ConfigNodeState.STATE_UNCHANGED) || (agentNodeState != ConfigNodeState.STATE_UNCHANGED))
      {
        throw new ConfigException("Process Node: " + processNode + ", Agent Node: " + agentNode + " must be committed.");
      }

      // With one end absent, updateRelation leaves that column unconstrained and marks every
      // association of the given node deleted; the key lookups below need both ends.
      if ((fromNodeId == null) || (toNodeId == null)) {
        ConfigRelationDao.updateRelation(this.mEnv, fromNodeId, toNodeId, ConfigNodeState.STATE_DELETED, ConfigRelation.LOGICAL_ASSOCIATION);

        changeRootNodeState(ConfigNodeState.STATE_CHANGED);
      }
      else if (ConfigRelationDao.existsByKeys(this.mEnv, fromNodeId, toNodeId, ConfigRelation.LOGICAL_ASSOCIATION)) {
        ObjectId cfgId = ConfigRelationDao.getCfgFileId(this.mEnv, fromNodeId, toNodeId);

        if (cfgId.isNull()) {
          throw new ConfigException("Missing configFile entry");
        }

        ConfigRelationDao.updateRelation(this.mEnv, fromNodeId, toNodeId, ConfigNodeState.STATE_DELETED, ConfigRelation.LOGICAL_ASSOCIATION);

        changeRootNodeState(ConfigNodeState.STATE_CHANGED);
      }
    }
    catch (SQLException e) {
      MsgObject mo = CSBmMsg.getMsgObject("15", e.getMessage());
      ConfigException exs = ConfigException.getOne(ConfigErrorCode.DB_ERROR, this, mo, e);

      throw exs;
    }
  }

  /**
   * Overwrites path, checksum and state of an existing config file row identified by the client
   * object's id. Fields the object lacks are reset rather than kept: path to "", checksum to 0,
   * state to FAILED. The row must already exist, since this method only updates.
   */
  public void setConfigFile(ConfigFile cfile)
    throws ConfigException
  {
    try
    {
      if (cfile == null) {
        throw new ConfigException("setConfigFile failed: null config file object input");
      }

      if (!cfile.hasConfigFileId()) {
        throw new ConfigException("setConfigFile failed: invalid config file client object");
      }

      String fid = cfile.getConfigFileId();
      if (fid == null) {
        throw new ConfigException("setConfigFile failed: config file object has no cache file id");
      }

      ObjectId cfileId = new ObjectId(fid);
      ConfigFileRow fRow = new ConfigFileRow();
      if (!ConfigFileDao.findByPrimaryKey(this.mEnv, fRow, cfileId)) {
        throw new ConfigException("setConfigFile failed: cannot find an entry in ConfigFile table");
      }

      fRow.setPath(cfile.hasConfigFilePath() ? cfile.getConfigFilePath() : "");

      fRow.setChecksum(cfile.hasChecksum() ? cfile.getChecksum() : 0);

      fRow.setState(cfile.hasConfigFileState() ? cfile.getConfigFileState() : ConfigFileState.STATE_FAILED);

      ConfigFileDao.updateByPrimaryKey(this.mEnv, fRow);
    }
    catch (SQLException e) {
      MsgObject mo = CSBmMsg.getMsgObject("15", e.getMessage());
      ConfigException exs = ConfigException.getOne(ConfigErrorCode.DB_ERROR, this, mo, e);

      throw exs;
    }
  }

  /**
   * Resolves a process node to its config file in steps: node id, process check, the file id of a
   * valid relation starting at the node, the file row, then the agent at that relation's far end.
   * The returned ConfigFile holds the agent's node path, not its id, in the agent id field. Each
   * failed step throws a ConfigException naming the process path.
   */
  public ConfigFile getConfigFileForProcessNode(String processPath)
    throws ConfigException
  {
    ConfigFile cfile = new ConfigFile();
    try
    {
      ObjectId processNodeId = ConfigNodeDao.findIdByNodePath(this.mEnv, processPath);
      if (processNodeId.isNull()) {
        throw new ConfigException("getConfigFileForProcessNode failed: " + processPath + " does not exist ");
      }

      if (logger.isTraceEnabled()) {
        logger.trace("Verifying if " + processPath + " is a process node");
      }
      if (!ConfigNodeDao.findIsProcessById(this.mEnv, processNodeId)) {
        throw new ConfigException("getConfigFileForProcessNode failed: " + processPath + " is not a process node");
      }

      if (logger.isTraceEnabled()) {
        logger.trace("Obtaining a config file entry for this process node");
      }
      ObjectId cfileId = ConfigRelationDao.findValidCfgFileIdByFromNodeId(this.mEnv, processNodeId);
      if (cfileId.isNull()) {
        throw new ConfigException("getConfigFileForProcessNode failed: " + processPath + " doesnot relate to a config file entry ");
      }

      ConfigFileRow fRow = new ConfigFileRow();
      if (logger.isTraceEnabled()) {
        logger.trace("Ontaining the config file row for config file entry");
      }
      if (!ConfigFileDao.findByPrimaryKey(this.mEnv, fRow, cfileId)) {
        throw new ConfigException("getConfigFileForProcessNode failed: " + processPath + " contains an invalid config file entry ");
      }

      ObjectId agentId = ConfigRelationDao.findToNodeIdByKeys(this.mEnv, processNodeId, cfileId);

      cfile.setConfigFilePath(fRow.getPath());
      cfile.setConfigFileId(fRow.getId().toString());
      cfile.setChecksum(fRow.getChecksum());
      cfile.setConfigFileState(fRow.getState());
      String agentName = ConfigNodeDao.findNodePathById(this.mEnv, agentId);
      cfile.setConfigAgentId(agentName);
      if (logger.isTraceEnabled()) {
        logger.trace("Returning a config file object that is being managed by " + agentName + " for " + processPath);
      }
    }
    catch (SQLException e) {
      MsgObject mo = CSBmMsg.getMsgObject("15", e.getMessage());
      ConfigException exs = ConfigException.getOne(ConfigErrorCode.DB_ERROR, this, mo, e);

      throw exs;
    }
    return cfile;
  }

  /**
   * A new GenerateCachefile backed by this instance builds the bundle for the process path.
   */
  public ConfigFileBundle getConfigFileBundle(String processPath)
    throws ConfigException
  {
    GenerateCachefile gcf = new GenerateCachefile(this);
    return gcf.getConfigFileBundle(processPath);
  }

  /**
   * Finds the nearest node in nodePath's chain of path subcomponents that is flagged as a process
   * node, scanning them in reverse of the order getPathSubcomponents yields and stopping at the
   * first process node. Each subcomponent reached must have a node row, otherwise NOT_FOUND names
   * the original path. When none is a process node the result is the empty string, not null.
   */
  public String getProcessNodePath(String nodePath)
    throws ConfigException
  {
    ConfigNodePath nPath = new ConfigNodePath(nodePath);
    String path = null;
    try
    {
      ArrayList list = new ArrayList();
      Iterator iter = nPath.getPathSubcomponents();
      while (iter.hasNext()) {
        path = (String)iter.next();
        list.add(path);
      }

      for (int i = list.size() - 1; i >= 0; i--) {
        path = (String)list.get(i);

        ObjectId processNodeId = ConfigNodeDao.findIdByNodePath(this.mEnv, path);
        if (processNodeId.isNull()) {
          StringMsgObject msg = new StringMsgObject("Node " + nodePath + " not found");

          ConfigException ex = ConfigException.getOne(ConfigErrorCode.NOT_FOUND, this, msg);

          throw ex;
        }

        if (ConfigNodeDao.findIsProcessById(this.mEnv, processNodeId)) {
          return path;
        }
      }
    }
    catch (SQLException e) {
      MsgObject mo = CSBmMsg.getMsgObject("15", e.getMessage());
      ConfigException exs = ConfigException.getOne(ConfigErrorCode.DB_ERROR, this, mo, e);

      throw exs;
    }

    if (logger.isTraceEnabled()) {
      logger.trace(nodePath + " is not under a node that has the IsProcess column set");
    }
    return "";
  }

  /**
   * Looks up the id of "/" on first use and keeps it in mRootNodeId; later calls return the kept
   * value without a query.
   */
  private ObjectId getRootNodeId()
    throws ConfigException
  {
    if (this.mRootNodeId == null) {
      try {
        this.mRootNodeId = ConfigNodeDao.findIdByNodePath(this.mEnv, "/");
      } catch (SQLException e) {
        MsgObject mo = CSBmMsg.getMsgObject("15", e.getMessage());
        ConfigException exs = ConfigException.getOne(ConfigErrorCode.DB_ERROR, this, mo, e);

        throw exs;
      }
    }

    return this.mRootNodeId;
  }

  /**
   * Sets the state of the root node "/", which summarizes the whole space: CHANGED after edits,
   * PUSHED after a successful push, UNCHANGED after commit or revert. The current state is read
   * first and the update skipped when it already matches, so a run of edits costs one read each
   * and a single write.
   */
  private void changeRootNodeState(ConfigNodeState newNodeState)
    throws ConfigException
  {
    if (logger.isTraceEnabled()) {
      logger.trace("Entry changeRootNodeState");
    }

    try
    {
      ConfigNodeState curNodeState = ConfigNodeDao.findStateByNodePath(this.mEnv, "/");
      if (curNodeState != newNodeState) {
        ConfigNodeRow nodeRow = new ConfigNodeRow();
        nodeRow.setId(getRootNodeId());
        nodeRow.setState(newNodeState);
        if (logger.isTraceEnabled()) {
          logger.trace("Updating the state of the config space to " + newNodeState.toString());
        }
        ConfigNodeDao.updateByPrimaryKey(this.mEnv, nodeRow);
      }
    }
    catch (SQLException e) {
      MsgObject mo = CSBmMsg.getMsgObject("15", e.getMessage());
      ConfigException exs = ConfigException.getOne(ConfigErrorCode.DB_ERROR, this, mo, e);

      throw exs;
    }

    if (logger.isTraceEnabled())
      logger.trace("Exit changeRootNodeState");
  }

  /**
   * Does nothing for a null or empty list. Otherwise it sets the status code to INFO, replacing
   * the code the status had, stores the descriptions and replaces the message with a header
   * followed by one tab-indented line per process. Example: ["p1", "p2"] gives the header, a
   * newline and tab, p1, another newline and tab, then p2.
   */
  private static void setRestartInfoInStatus(ConfigStatus status, String[] restartNeededProcessDescriptions)
  {
    if ((restartNeededProcessDescriptions == null) || (restartNeededProcessDescriptions.length == 0)) {
      return;
    }

    status.setConfigStatusCode(ConfigStatusCode.INFO);
    status.setRestartNodes(restartNeededProcessDescriptions);
    StringBuffer restartMessage = new StringBuffer(1024);
    restartMessage.append("The following processes need to be restarted if they are currently running:");

    for (int i = 0; i < restartNeededProcessDescriptions.length; i++) {
      restartMessage.append("\n\t");
      restartMessage.append(restartNeededProcessDescriptions[i]);
    }

    status.setMessage(restartMessage.toString());
  }

  /**
   * Each call builds a new ConfigSpaceXMLSerializer over this instance; no serializer is kept
   * between calls.
   */
  public String exportNodeXML(String nodePath, IConfigExportXMLControl exportControl)
    throws ConfigException
  {
    return new ConfigSpaceXMLSerializer(this).exportNodeXML(nodePath, exportControl);
  }

  /**
   * The XML string is wrapped in a StringReader for the serializer, which returns the imported
   * node under parentNodePath.
   */
  public ConfigNode importNodeXML(String xml, String parentNodePath, IConfigImportXMLControl importControl)
    throws ConfigException
  {
    return new ConfigSpaceXMLSerializer(this).importNodeXML(new StringReader(xml), parentNodePath, importControl);
  }

  public void remove()
    throws ConfigException
  {
  }

  /**
   * Reads every changed variable with ignoreNoRestartVariables false and merges into status each
   * per-variable status that is not null.
   */
  private void setConfigVarChangeStatus(ConfigStatus status)
    throws ConfigException
  {
    ConfigVariable[] configVars = getChangedVars(false);
    if (configVars == null)
      return;
    for (ConfigVariable configVariable : configVars) {
      ConfigStatus varStatus = getConfigVarChangeStatus(configVariable);
      if (varStatus != null)
        status.mergeStatus(varStatus);
    }
  }

  private ConfigStatus getConfigVarChangeStatus(ConfigVariable changedConfigVariable)
  {
    return null;
  }

}
