/*
 * Implements the config-space service against database tables of nodes, variables, relations and
 * config files, through DAO helpers and direct SQL on a connection from the environment. Every
 * write is a soft change: rows get a NEW, CHANGED or DELETED state instead of being removed, and
 * the root node "/" carries a summary state. Mutators set the root to CHANGED, push sets it to
 * PUSHED, and commit or revert set it back to UNCHANGED. Reads can pass treatChangesAsCommitted
 * (or tracking) to hide deleted rows and show config values as the run values they would become.
 * Push, commit and revert hand file generation and delivery to GenerateCachefile before or after
 * the DAO state moves.
 */
package com.garderen.config.server.bm;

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
 * Holds no cached data except the root node id, so every call reads the database through mEnv.
 * Callers must pass an environment whose connection is usable for the life of the object.
 */
public class ConfigSpaceCSBm implements IConfigSpaceCS, Serializable {

    /**
     * Shared by all instances. Every trace call is guarded by isTraceEnabled, so message strings
     * are only built when tracing is on.
     */
    private static final ContextLogger logger = LoggingManager.getContextLogger(ConfigSpaceCSBm.class);
    /**
     * Supplies the JDBC connection and the DBMS helpers for string and CLOB columns. Every DAO
     * call receives it.
     */
    private EnvironBase mEnv;
    /**
     * Starts null and is filled on first use by getRootNodeId, then kept for the rest of the
     * instance's life.
     */
    private ObjectId mRootNodeId;
    /**
     * A node type, node path or relation argument equal to this string is turned into null. Null
     * means "no filter" to the queries below.
     */
    private static final String STR_ASTERISK = "*";
    /**
     * Assigned to the wildcard arguments in place of the literal null, so those lines read as
     * clearing a filter.
     */
    private static final String NULL_VALUE = null;
    /**
     * Direction selectors for getRelatedNodes: RELATED_TO follows relations out of the node (node
     * is fromNodeId), RELATED_FROM follows relations into it (node is toNodeId).
     */
    private static final int RELATED_TO = 0, RELATED_FROM = 1;

   /**
    * Keeps the environment only. The root id is looked up lazily later.
    */
   public ConfigSpaceCSBm (EnvironBase env) {
     mEnv = env;
   }
    /**
     * Factory that returns a fresh instance per call, so each caller gets its own cached root id.
     */
    public static IConfigSpaceCS getIConfigSpaceCS(EnvironBase env) {
        return new ConfigSpaceCSBm (env);
   }

    
    // -------------------------------------------------------------------
    // Variable Operations
    // -------------------------------------------------------------------

    public void setVariables(String nodePath, ConfigVariable[] configVars) throws ConfigException {
        // Creates or updates each variable in the array at one node. The node is created first
        // when it is missing. After the loop the root is marked CHANGED once. A database error is
        // rethrown as a DB_ERROR ConfigException.
        try {
            // An ObjectId whose isNull() is true, not a Java null, signals that no node has this
            // path.
            ObjectId nodeId = ConfigNodeDao.findIdByNodePath(mEnv, nodePath);
            // Auto-creation lets callers set variables on a path that does not exist yet.
            // createNode also marks the root CHANGED.
            if(nodeId.isNull()) {
                // create path if does not exist
                ConfigNode node = new ConfigNode();
                node.setNodePath(nodePath);
                node.setNodeType("BASIC");  // basic node type
                if(logger.isTraceEnabled()) logger.trace("Node path doesn't exist, creating node " + nodePath);
                // createNodes does not return the new id, so the path is looked up again on the
                // next line to get it.
                createNode(node);
                nodeId = ConfigNodeDao.findIdByNodePath(mEnv, nodePath);
            }

            // update all vars
            for(int i=0; i<configVars.length; i++) {

                // fill name and node id
                ConfigVariable configVar = configVars[i];
                // Both name and node path must be present on every variable, or the call fails
                // with INVALID_PARAMETER. Variables earlier in the array have already been written
                // by then, and this method does not undo them.
                if(!configVar.hasName() || !configVar.hasNodePath()){
                    MsgObject msgObj = CSBmMsg.getMsgObject("1");
                    throw ConfigException.getOne(ConfigErrorCode.INVALID_PARAMETER, this, msgObj);
                }
                // The row takes its node id and node path from the method arguments. The
                // variable's own node path is only checked for presence, never used.
                ConfigVarRow varRow = new ConfigVarRow();
                varRow.setNodeId(nodeId);
                varRow.setName(configVar.getName());
                varRow.setNodePath(nodePath);
                
                // verify if variable exists
                if(logger.isTraceEnabled()) logger.trace("Verify if varible with name "+configVar.getName() +" exists at node "+nodePath);
                // The lookup by node path and name decides between insert and update, so one name
                // per node maps to one row.
                ObjectId varId = ConfigVarDao.findIdByNodePathAndName(mEnv, nodePath, configVar.getName());
                
                // New variable: a missing value of any kind is stored as an empty string, not
                // null.
                if(varId.isNull()) { // create variable
                    if(logger.isTraceEnabled()) logger.trace("Create and set values for new variable");
                    // The id is generated here, not by the database, so the row can be inserted
                    // with its key already set.
                    varId = ObjectId.generateNew();
                    varRow.setId(varId); // set new id  
                    String runValue = configVar.hasRunValue() ? configVar.getRunValue() : "";
                    String configValue = configVar.hasConfigValue() ? configVar.getConfigValue() : "";
                    String defaultValue = configVar.hasDefaultValue() ? configVar.getDefaultValue() : "";
                    String revertValue = configVar.hasRevertValue() ? configVar.getRevertValue() : "";
                    
                  
                    // For a new variable the caller's encrypted flag decides encryption. All four
                    // values are encrypted, including the empty strings used for missing ones.
                    if (configVar.getEncrypted()){
                        if(logger.isTraceEnabled()) logger.trace("setVariable: This variable is encrypted... " + configVar.getName());
                        runValue = ConfigUtil.encrypt(runValue);
                        configValue = ConfigUtil.encrypt(configValue);
                        defaultValue = ConfigUtil.encrypt(defaultValue);
                        revertValue = ConfigUtil.encrypt(revertValue);
                    }
                    
                    varRow.setRunValue(runValue);
                    varRow.setConfigValue(configValue);
                    varRow.setDefaultValue(defaultValue);
                    varRow.setRevertValue(revertValue);
                    // When the caller gave no flags, a default ConfigVarFlags instance is stored.
                    varRow.setFlags( configVar.hasFlags() ? configVar.getFlags() : new ConfigVarFlags());
                    // New rows start in STATE_NEW, so commit or revert can tell them apart from
                    // rows that already existed.
                    varRow.setState(ConfigNodeState.STATE_NEW);
                    ConfigVarDao.insert(mEnv, varRow);

                } else {
                    // Existing variable: the stored row is loaded into varRow. Only the config
                    // value, default value and flags are replaced. Run and revert values keep
                    // their stored contents.
                    if(logger.isTraceEnabled()) logger.trace("Updating an existing variable. Var Name :"+configVar.getName() + ", Node path: "+nodePath);
                    // set remaining values
                    ConfigVarDao.findByPrimaryKey(mEnv, varRow, varId);
                    // From here varRow holds the stored columns, overwriting the id, name and node
                    // path set above.
                    if(logger.isTraceEnabled()) logger.trace("Found an existing variable from db");
                    // For an existing variable, encryption follows the stored flag, not the flag
                    // on the incoming variable. Incoming plain values are encrypted only if the
                    // row was already marked encrypted.
                    boolean needEncrypted = varRow.getFlags().getEncrypted();
                    // The config value is replaced only when the caller supplied one. A missing
                    // value leaves the stored one as is.
                    if (configVar.hasConfigValue()){
                        if(logger.isTraceEnabled()) logger.trace("Var has an existing config value");
                        String configValue = configVar.getConfigValue();
                        if (needEncrypted){
                            if(logger.isTraceEnabled()) logger.trace("setVariable: This variable is encrypted... " + configVar.getName());
                            configValue = ConfigUtil.encrypt(configValue);
                        }
                        // An empty or null old value is shown as a single space, but only in the
                        // trace message. The stored row is not touched by this.
                        String oldcValue = varRow.getConfigValue();
                        if (oldcValue == null || oldcValue.length() == 0)
                            oldcValue = " ";
                        if(logger.isTraceEnabled()){
                            String message = "Updating variable " + nodePath + '/' + configVar.getName() + " config value from " + oldcValue + " to "+ configValue;
                            logger.trace(message);
                        }
                        // The new config value (encrypted if needed) replaces the stored one in
                        // the row written below.
                        varRow.setConfigValue(configValue);
                    }

                    // Same rule as the config value: replaced only when supplied, and encrypted
                    // only if the stored flag says so.
                    if(configVar.hasDefaultValue()) {
                        String defaultValue = configVar.getDefaultValue();
                        if(logger.isTraceEnabled()) logger.trace("Var has an existing default value");
                        if (needEncrypted){
                            if(logger.isTraceEnabled()) logger.trace("setVariable: This variable is encrypted... " + configVar.getName());
                            defaultValue = ConfigUtil.encrypt(defaultValue);
                        }
                        String olddValue = varRow.getDefaultValue();
                        if (olddValue == null || olddValue.length() == 0)
                            olddValue = " ";
                        if(logger.isTraceEnabled()){
                           String message = "Updating variable " + nodePath+'/'+configVar.getName()+ " default value from " + olddValue + " to "+defaultValue;
                            logger.trace(message);
                        }
                        varRow.setDefaultValue(defaultValue);
                    }

                    // Flags are replaced only when supplied. The stored encrypted bit is copied
                    // into them first, so an update cannot switch encryption on or off.
                    if(configVar.hasFlags()) {
                        // This changes the caller's ConfigVariable object, not a copy.
                        configVar.setEncrypted(needEncrypted);
                        varRow.setFlags(configVar.getFlags());
                    }
                    // The id is set again because findByPrimaryKey filled varRow, and the update
                    // is keyed on varId.
                    varRow.setId(varId);
                    // Every update sets CHANGED, including rows that were still NEW before this
                    // call.
                    varRow.setState(ConfigNodeState.STATE_CHANGED);
                    if(logger.isTraceEnabled()) logger.trace("Variable state will be set to C");
                    ConfigVarDao.updateByPrimaryKey(mEnv, varRow);
                }
            }
          // change root node state
          changeRootNodeState(ConfigNodeState.STATE_CHANGED);
        } catch (SQLException e) {
            // Every SQLException in this class is mapped the same way: message key "15" with the
            // driver message, plus error code DB_ERROR.
            MsgObject mo = CSBmMsg.getMsgObject("15", e.getMessage());
            throw ConfigException.getOne(ConfigErrorCode.DB_ERROR, this, mo, e);
        }
    }

    /**
     * Wraps the single variable in an array and uses its own node path as the target node. A
     * variable without a node path reaches setVariables with a null path.
     */
    public void setVariable(ConfigVariable configVar) throws ConfigException {
        ConfigVariable[] configVars = { configVar };
        setVariables(configVar.getNodePath(), configVars);
    }

    /**
     * Reads one variable by its full path, split into node path and name by ConfigVarPath. If no
     * row matches, it returns an empty ConfigVariable, not null.
     */
    public ConfigVariable getVariable(String varPath, boolean treatChangesAsCommitted) throws ConfigException {

        // The path is parsed once and both parts are bound below. For example, a node path plus a
        // variable name gives the two parameters of the WHERE clause.
        ConfigVarPath vPath = new ConfigVarPath(varPath);
        // The select order (name, four values, flags, state) must match the column index n used
        // when reading the row.
        String sql = "select name, runValue, defaultValue, configValue, revertValue, flags, state from vgnConfigVar "+
                "where nodePath = ? and name = ?";
        // With treatChangesAsCommitted, rows whose state equals either of the two integer codes
        // bound below are excluded from the result.
        if(treatChangesAsCommitted) {
            sql += " and state != ? and state != ?";
        }
        // Created before the query so a missing row still returns a non-null object.
        ConfigVariable cfgVar = new ConfigVariable();

        // prepare statement
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try {
            // The connection comes from the environment and is not closed here. Only the statement
            // and result set are closed in the finally block.
            Connection conn = mEnv.getConnection();
            stmt = conn.prepareStatement(sql);
            int n = 1;
            // The bind order must follow the placeholders: node path, name, then the two state
            // codes when they are present.
            stmt.setString (n++, vPath.getNodePath().getFullPath());
            stmt.setString(n++, vPath.getVarName());
            if(treatChangesAsCommitted) {
                if(logger.isTraceEnabled()) logger.trace("treatChangesAsCommitted is true..");
                // These two literals are bound as the excluded state codes for the two extra
                // placeholders.
                stmt.setInt(n++, 2);
                stmt.setInt(n++, 7);
            }
            // execute
              rs = stmt.executeQuery();
              // obtain data
              if (rs.next()) {
                // The counter is reset so columns are read in select order from index 1.
                n = 1;
                cfgVar.setNodePath(vPath.getNodePath().getFullPath());
                cfgVar.setName(mEnv.getDbms().getString(rs, n++));
                // The four value columns are read through getClobParameter, which lets the DBMS
                // helper handle how large text is stored.
                String runValue = mEnv.getDbms().getClobParameter(rs, n++);
                String defaultValue = mEnv.getDbms().getClobParameter(rs, n++);
                String configValue = mEnv.getDbms().getClobParameter(rs, n++);
                String revertValue = mEnv.getDbms().getClobParameter(rs, n++);

                // Flags and state come back as integers and are mapped to their enum-like
                // instances.
                cfgVar.setFlags(ConfigVarFlags.getInstance(rs.getInt(n++)));
                cfgVar.setState(ConfigNodeState.getInstance(rs.getInt(n++)));

                cfgVar.setRunValue(runValue);
                cfgVar.setDefaultValue(defaultValue);
                cfgVar.setConfigValue(configValue);
                cfgVar.setRevertValue(revertValue);
                // With the flag set, any variable not UNCHANGED reports its config value as its
                // run value. This previews what commit would make the run value.
                if(treatChangesAsCommitted && cfgVar.getState() != ConfigNodeState.STATE_UNCHANGED) {
                    cfgVar.setRunValue(cfgVar.getConfigValue());
                }
            }
       } catch (SQLException e) {
            MsgObject mo = CSBmMsg.getMsgObject("15", e.getMessage());
            throw ConfigException.getOne(ConfigErrorCode.DB_ERROR, this, mo, e);
        } finally {
            // Each close sits in its own try, so a failing close of the result set still lets the
            // statement be closed, and neither hides the original exception.
            if (rs != null) {
                try {rs.close();} catch (SQLException ignore) {}
            }
            if (stmt != null) {
                try {stmt.close();} catch (SQLException ignore) {}
            }
        }
        // When no row matched, this holds only defaults. Its name and node path are unset.
        return cfgVar;
    }

    /**
     * A null node path makes the two-argument overload read every variable in the space.
     */
    public ConfigVariable[] getVariables(boolean treatChangesAsCommitted) throws ConfigException {
        return getVariables(null, treatChangesAsCommitted);
    }

    /**
     * Returns the variables of one node, or of all nodes when nodePath is null or empty, turned
     * into client objects.
     */
    public ConfigVariable[] getVariables(String nodePath, boolean treatChangesAsCommitted) throws ConfigException {
        ConfigVarRow[] rowArray = null;
        try {
            // get node rows
            if(nodePath!=null && nodePath.length()>0) {
                // The deleted-node check runs only in committed view and only if the node exists.
                // A missing node is not an error here, and the DAO query just finds nothing.
                if(treatChangesAsCommitted) {
                    if(ConfigNodeDao.existsByNodePath(mEnv, nodePath)) {
                        if(logger.isTraceEnabled()) logger.trace("Verify if node has deleted state");
                        ConfigNodeState nodestate = ConfigNodeDao.findStateByNodePath(mEnv, nodePath);
                        // A node in DELETED or DELETEPUSHED state is reported as NOT_FOUND in
                        // committed view, even though its row is still present.
                        if(nodestate == ConfigNodeState.STATE_DELETED || nodestate == ConfigNodeState.STATE_DELETEPUSHED) {
                            StringMsgObject msg = new StringMsgObject("Node path "+nodePath + " not found");
                            throw ConfigException.getOne(ConfigErrorCode.NOT_FOUND, this, msg);
                        }
                    }
                }
                // Reads the node's variable rows. Only the committed-view loop below filters them
                // by state.
                rowArray = ConfigVarDao.findByNodePath(mEnv, nodePath);
            } else {
                // With no node path, every variable row is read and nodePath is ignored.
                rowArray = ConfigVarDao.findAllVars(mEnv);
            }

            // Sized to the row count, because at most every row is kept.
            ArrayList varList = new ArrayList(rowArray.length);
          for(int i=0; i<rowArray.length; i++) {
                ConfigNodeState state = rowArray[i].getState();
                // Without treatChangesAsCommitted every row is returned, deleted ones included.
                // With it, DELETED and DELETEPUSHED rows are dropped.
                if(!treatChangesAsCommitted || (state != ConfigNodeState.STATE_DELETED && state != ConfigNodeState.STATE_DELETEPUSHED)) {
                    ConfigVariable variable = new ConfigVariable();
                    variable.setName(rowArray[i].getName());
                    variable.setRunValue(rowArray[i].getRunValue());
                    variable.setConfigValue(rowArray[i].getConfigValue());
                    variable.setDefaultValue(rowArray[i].getDefaultValue());
                    variable.setRevertValue(rowArray[i].getRevertValue());
                    variable.setFlags(rowArray[i].getFlags());
                    variable.setNodePath(rowArray[i].getNodePath());
                    variable.setState(rowArray[i].getState());
                    // Same preview rule as getVariable: a changed variable shows its config value
                    // as the run value.
                    if(treatChangesAsCommitted && variable.getState() != ConfigNodeState.STATE_UNCHANGED) {
                        variable.setRunValue(variable.getConfigValue());
                    }
                    varList.add(variable);
                }
            }
            // The list is raw, so toArray takes a typed array and the result is cast back to
            // ConfigVariable[].
            ConfigVariable[] varArray = new ConfigVariable[varList.size()];
            return (ConfigVariable[]) varList.toArray(varArray);
        } catch (SQLException e) {
            MsgObject mo = CSBmMsg.getMsgObject("15", e.getMessage());
            throw ConfigException.getOne(ConfigErrorCode.DB_ERROR, this, mo, e);
        }
    }

     /**
      * Marks one variable deleted, a soft delete. The row stays until commit or revert deals with
      * it.
      */
     public void deleteVariable(String varPath) throws ConfigException {
        ConfigVarPath vPath = new ConfigVarPath(varPath);
        String nodePath = vPath.getNodePath().getFullPath();

        try {
            // get var id
            if(logger.isTraceEnabled()) logger.trace("Find the var id for "+nodePath +" and "+vPath.getVarName());
            // The full variable path is split, and the node path part is used both here and in the
            // update row.
            ObjectId varId = ConfigVarDao.findIdByNodePathAndName(mEnv, nodePath, vPath.getVarName());
            // A missing variable is silently ignored. The method returns before the root state is
            // touched.
            if(varId.isNull()) {
                if(logger.isTraceEnabled()) logger.trace("There is no valid ConfigVar entry for "+nodePath + " and "+vPath.getVarName());
                return;
            }
            // update state to deleted
            ConfigVarRow varRow = new ConfigVarRow();
            varRow.setNodePath(nodePath);
            varRow.setId(varId);
            // Only id, node path and state are set on this row. The other columns are left unset
            // before updateByPrimaryKey.
            varRow.setState(ConfigNodeState.STATE_DELETED);
            if(logger.isTraceEnabled()) logger.trace("Updating the state to deleted..");
            // After the variable update the root is marked CHANGED, so the space shows pending
            // work.
            ConfigVarDao.updateByPrimaryKey(mEnv, varRow);
          // change root node state
          changeRootNodeState(ConfigNodeState.STATE_CHANGED);
        } catch (SQLException e) {
            MsgObject mo = CSBmMsg.getMsgObject("15", e.getMessage());
            throw ConfigException.getOne(ConfigErrorCode.DB_ERROR, this, mo, e);
        }
    }

  // -------------------------------------------------------------------
    // Node Operations
    // -------------------------------------------------------------------
    public void createNodes(ConfigNode[] configNodes) throws ConfigException {
        // Creates each node that is missing, brings back nodes that were soft-deleted, and adds
        // process or product marks to existing nodes. The root is marked CHANGED once after the
        // loop.
        try {
            // set each node
            for(int i=0; i<configNodes.length; i++) {
                ConfigNode configNode = configNodes[i];
                String nodePath = configNode.getNodePath();
                String nodeType = configNode.getNodeType();
                boolean isProcess = configNode.isProcessNode();
                boolean isProduct = configNode.isProductNode();
                // Existence is checked per node, so an array may mix new and existing paths, and a
                // path repeated in the array is created only once.
                if(!ConfigNodeDao.existsByNodePath(mEnv, nodePath)) {
                    if(logger.isTraceEnabled())  logger.trace("Creating new node..");
                    ConfigNodeDao.createNode(mEnv, nodePath, nodeType, isProcess, isProduct);
                } else {
                    if(logger.isTraceEnabled())  logger.trace("Node already exists");
                    // The state read here decides whether a previously deleted node is brought
                    // back.
                    ConfigNodeState state = ConfigNodeDao.findStateByNodePath(mEnv, nodePath);
                    // Only DELETED is reset to NEW. A node in any other state, DELETEPUSHED
                    // included, keeps its state.
                    if(state == ConfigNodeState.STATE_DELETED) {
                        if(logger.isTraceEnabled()) logger.trace("Updating the deleted node state to new");
                        // Reviving as NEW rather than CHANGED lets commit and revert treat the
                        // node like one created in this session.
                        ConfigNodeDao.updateNodeState(mEnv, nodePath, ConfigNodeState.STATE_NEW);
                    }
                    // if this is a process node or  product node, need to update
                    if(isProcess || isProduct) {
                        // The id is needed because the update below is keyed on the primary key.
                        ObjectId rowId = ConfigNodeDao.findIdByNodePath(mEnv, nodePath);
                        // Only the id and the flags that are true are set, so an existing process
                        // or product mark is never cleared by this path.
                        ConfigNodeRow nodeRow = new ConfigNodeRow();
                        nodeRow.setId(rowId);
                        if(isProcess) {
                            if(logger.isTraceEnabled()) logger.trace("It is a process node");
                            nodeRow.setIsProcess(isProcess);
                        }
                        if(isProduct) {
                            if(logger.isTraceEnabled()) logger.trace("It is a product node");
                            nodeRow.setIsProduct(isProduct);
                        }
                        // Written only when at least one of the two marks was requested.
                        ConfigNodeDao.updateByPrimaryKey(mEnv, nodeRow);
                    }
                }
            }
            // change root node state
            changeRootNodeState(ConfigNodeState.STATE_CHANGED);

        } catch (SQLException e) {
           MsgObject mo = CSBmMsg.getMsgObject("15", e.getMessage());
            throw ConfigException.getOne(ConfigErrorCode.DB_ERROR, this, mo, e);
        }
    }

    /**
     * Wraps the single node in an array. createNodes does the work, including the root state
     * update.
     */
    public void createNode(ConfigNode configNode) throws ConfigException {
        ConfigNode[] configNodes = { configNode };
        createNodes(configNodes);
    }

    /**
     * Returns the node's client view. A missing node, or one in DELETED or DELETEPUSHED state,
     * gives an empty ConfigNode instead of null or an error.
     */
    public ConfigNode getNode(String nodePath) throws ConfigException {
       ConfigNodeRow nodeRow = new ConfigNodeRow();
         ConfigNode node = new ConfigNode();
       try {
            // findByNodePath fills nodeRow and returns false when no row matches. In that case the
            // empty node created above is returned.
            if(ConfigNodeDao.findByNodePath(mEnv, nodeRow, nodePath)){
                if(logger.isTraceEnabled()) logger.trace("Node path exists, so obtain the node row");
                node = new ConfigNode();
                ConfigNodeState state = nodeRow.getState();
                // if node state is delete, return an empty node, so the client doesn't know
                if(state == ConfigNodeState.STATE_DELETED || state == ConfigNodeState.STATE_DELETEPUSHED ) {
                    // Deleted nodes look the same as missing ones to the caller, since both give
                    // an empty object.
                    return new ConfigNode();
                }
                if(logger.isTraceEnabled()) logger.trace("Node state is not marked as delete..OK");
                // The row's name column holds the full node path, so it becomes the client's node
                // path.
                node.setNodePath(nodeRow.getName());
                node.setNodeType(nodeRow.getNodeType());
                node.setNodeState(state);
                node.setIsProcessNode(nodeRow.getIsProcess());
                node.setIsProductNode(nodeRow.getIsProduct());
                node.setProductState(nodeRow.getProductState());
            }
       } catch (SQLException e) {
            MsgObject mo = CSBmMsg.getMsgObject("15", e.getMessage());
            throw ConfigException.getOne(ConfigErrorCode.DB_ERROR, this, mo, e);
        }
        return node;
    }

    /**
     * Null path and type make getChildNodes return every node in the space.
     */
    public ConfigNode[] getNodes(boolean treatChangesAsCommitted ) throws ConfigException {
        return getChildNodes(null, null, treatChangesAsCommitted);
    }

    /**
     * Returns the children of nodePath, optionally only those of one node type. With no path it
     * returns every node, and then nodeType is ignored.
     */
    public ConfigNode[] getChildNodes(String nodePath, String nodeType, boolean treatChangesAsCommitted) throws ConfigException {
        ConfigNodeRow[] rowArray = null;
        try {
            // An empty string counts as no path, the same as null.
            if(nodePath!=null && nodePath.length()>0) {
                // obrain children from parent node
                if(nodeType!=null && nodeType.equals(STR_ASTERISK)) { // wildcard
                    // "*" becomes null, and the DAO then returns children of every type.
                    nodeType = NULL_VALUE; // set to null to return all children
                }
                // Committed view of a deleted parent gives NOT_FOUND. A missing parent is not
                // checked and just yields no children.
                if(treatChangesAsCommitted) {
                    if(ConfigNodeDao.existsByNodePath(mEnv, nodePath)) {
                        ConfigNodeState nodestate = ConfigNodeDao.findStateByNodePath(mEnv, nodePath);
                        if(logger.isTraceEnabled()) logger.trace("Verify if node is deleted..");
                        if(nodestate == ConfigNodeState.STATE_DELETED || nodestate == ConfigNodeState.STATE_DELETEPUSHED) {
                            StringMsgObject msg = new StringMsgObject("Node path "+nodePath + " not found");
                            throw ConfigException.getOne(ConfigErrorCode.NOT_FOUND, this, msg);
                        }
                    }
                }
                // Children are read with the (possibly cleared) type filter.
                rowArray = ConfigNodeDao.getChildNodes(mEnv, nodePath, nodeType);
            } else {
                // obtain all nodes
                rowArray = ConfigNodeDao.findAllNodes(mEnv);
            }

           // At most every row is kept, so the list is sized to the row count.
           ArrayList nodeList = new ArrayList(rowArray.length);
          for(int i=0; i<rowArray.length; i++) {
                ConfigNodeState nodeState = rowArray[i].getState();
                // DELETED rows are hidden only in committed view. DELETEPUSHED rows are skipped on
                // the next line in either view.
                if(!treatChangesAsCommitted || nodeState != ConfigNodeState.STATE_DELETED) {

                    // DELETEPUSHED nodes are left out whatever the flag says.
                    if(nodeState == ConfigNodeState.STATE_DELETEPUSHED)
                        continue;
                    // create node client object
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
            return (ConfigNode[]) nodeList.toArray(nodeArray);

        } catch (SQLException e) {
            MsgObject mo = CSBmMsg.getMsgObject("15", e.getMessage());
            throw ConfigException.getOne(ConfigErrorCode.DB_ERROR, this, mo, e);
        }
    }

    /**
     * Deletes a node tree only if no part of it takes part in relations. It first does a dry-run
     * clobber that collects relations without changing anything.
     */
    public void deleteNode(String nodePath) throws ConfigException {
        try {
            ClobberResult cr = new ClobberResult();
            cr.setNodePath(nodePath);
            if(logger.isTraceEnabled()) logger.trace("calling clobberNode with delete=false");
             // doDelete=false makes clobberNode walk the whole subtree and only record relations,
             // so the check covers descendants too.
             clobberNode(nodePath, cr, false);
            // Any recorded relation blocks the delete. The exception carries the impact message
            // under key "14", and nothing has been changed at this point.
            if(cr.hasImpact()){
                if(logger.isTraceEnabled()) logger.trace("Node cannot be deleted, has some dependencies.");
                // The caller must remove the reported associations first, or use clobberNode,
                // which deletes them.
                MsgObject mo = CSBmMsg.getMsgObject( "14", cr.getImpactMessage());
                ConfigException ex = new ConfigException(mo);
                 throw ex;
            }

            // A null type returns children of every type, so the whole tree is deleted depth
            // first.
            ConfigNodeRow[] childNodeArray = ConfigNodeDao.getChildNodes(mEnv, nodePath, null);
            if(logger.isTraceEnabled()) logger.trace("Deleting children..");
            for(int i=0; i<childNodeArray.length; i++) {
                // Each recursive call repeats the relation check for its own subtree and marks the
                // root CHANGED again, which costs extra queries but changes no result.
                deleteNode(childNodeArray[i].getName());
            }
            // The node may be missing, for example when only a path was passed. Then nothing is
            // updated, but the root still becomes CHANGED.
            ObjectId nodeId = ConfigNodeDao.findIdByNodePath(mEnv, nodePath);
            if(!nodeId.isNull()) {
                 // update state of vars at this node to deleted
               if(logger.isTraceEnabled()) logger.trace("delete the variables at this node");

               // Variables are soft-deleted before the node itself, all in one DAO call for the
               // node path.
               ConfigVarDao.updateVarsAtNode(mEnv, nodePath, ConfigNodeState.STATE_DELETED);
                ConfigNodeRow nodeRow = new ConfigNodeRow();
                nodeRow.setId(nodeId);
                nodeRow.setState(ConfigNodeState.STATE_DELETED);
                if(logger.isTraceEnabled()) logger.trace("update the node state to deleted");
                // The node row keeps only its id and the DELETED state for this update.
                ConfigNodeDao.updateByPrimaryKey(mEnv, nodeRow);
            }

          // change root node state
          changeRootNodeState(ConfigNodeState.STATE_CHANGED);
        } catch (SQLException e) {
            MsgObject mo = CSBmMsg.getMsgObject("15", e.getMessage());
            throw ConfigException.getOne(ConfigErrorCode.DB_ERROR, this, mo, e);
        }
    }

    /**
     * Deletes a node tree together with all its relations. It returns a ClobberResult listing the
     * relations that were removed, and marks the root CHANGED even when the node did not exist.
     */
    public ClobberResult clobberNode(String nodePath) throws ConfigException {

        ClobberResult cr = new ClobberResult();

         if(logger.isTraceEnabled()) logger.trace("calling clobber node with delete=true");


        // doDelete=true: relations are collected and then marked deleted, along with variables and
        // nodes.
        clobberNode(nodePath, cr, true);
          // change root node state
          changeRootNodeState(ConfigNodeState.STATE_CHANGED);

        // The result's node path is not set here, unlike in deleteNode.
        return cr;
    }

    /**
     * Walks the subtree depth first, children before the node itself. For each existing node it
     * records relations in both directions into cr and, when doDelete is true, soft-deletes
     * relations, variables and the node. The same cr collects entries from every level.
     */
    public void clobberNode(String nodePath, ClobberResult cr, boolean doDelete) throws ConfigException {
        try {
            // Children are handled first, so a parent is marked deleted only after all its
            // descendants.
            ConfigNodeRow[] childNodeArray = ConfigNodeDao.getChildNodes(mEnv, nodePath, null);
            for(int i=0; i<childNodeArray.length; i++) {
               // Recursion depth equals the tree depth below nodePath.
               clobberNode(childNodeArray[i].getName(), cr, doDelete);
            }

            if(logger.isTraceEnabled()) logger.trace("Verify if the node "+nodePath+" exists..");
            // A missing node is skipped silently, and only its already-visited children are
            // handled.
            ObjectId nodeId = ConfigNodeDao.findIdByNodePath(mEnv, nodePath);
            if(!nodeId.isNull()) {

                // tracking=true leaves out relations already in DELETED or DELETEPUSHED state, so
                // only live relations are reported and removed.
                if(logger.isTraceEnabled()) logger.trace("Obtain the nodes from the to column");
                // get all nodes that the node is related to (to column)
                String[] relatedNodes = getNodePathsRelatedTo(nodePath, null, null, true);
                  for(int j=0; j<relatedNodes.length; j++) {
                    // Relations are collected before any deletion, so cr describes what this call
                    // removes.
                    cr.addRelatedToNodePath(relatedNodes[j]);
                }

                // Incoming relations are the paths of nodes that point at this node.
                if(logger.isTraceEnabled()) logger.trace("Obtain the nodes from the from column");
                // get all nodes that are related to the node (from column)
                relatedNodes = getNodePathsRelatedFrom(nodePath, null, null, true);
                  for(int j=0; j<relatedNodes.length; j++) {
                    cr.addRelatedFromNodePath(relatedNodes[j]);
                }
                // mark the node, its variables and its associations deleted, if doDelete=true
                if(doDelete) {
                    // The two deleteAssociation calls remove outgoing and then incoming relations.
                    // Each also sets the root CHANGED.
                    if(logger.isTraceEnabled()) logger.trace("mark the state as deleted");
                    // delete associations to and from this node
                    deleteAssociation(nodePath, null, null);
                    // A null from-node with this node as to-node matches every relation pointing
                    // into it.
                    deleteAssociation(null, nodePath, null);
                     // update state of vars at this node to deleted

                    ConfigVarDao.updateVarsAtNode(mEnv, nodePath, ConfigNodeState.STATE_DELETED);

                    // The node's state is set last, after its relations and variables.
                    ConfigNodeDao.updateNodeState(mEnv, nodePath, ConfigNodeState.STATE_DELETED);

                }
            }

        } catch (SQLException e) {
            MsgObject mo = CSBmMsg.getMsgObject("15", e.getMessage());
            throw ConfigException.getOne(ConfigErrorCode.DB_ERROR, this, mo, e);
        }
    }

    /**
     * Lists the full paths of the variables stored at one node, built as node path, "/", then
     * variable name.
     */
    public String[] getVarPathsUsedByNode(String nodePath, boolean treatChangesAsCommitted) throws ConfigException {
        ArrayList varPathList = new ArrayList();
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try {
            // In committed view, a node in DELETED state gives NOT_FOUND. A node in DELETEPUSHED
            // state passes this check.
            if(treatChangesAsCommitted) {
                if(ConfigNodeDao.existsByNodePath(mEnv, nodePath)) {
                    if(logger.isTraceEnabled()) logger.trace("Verifying if "+nodePath+" is marked for delete");
                    ConfigNodeState nodestate = ConfigNodeDao.findStateByNodePath(mEnv, nodePath);
                    // Only DELETED is checked here, unlike getVariables, which also rejects
                    // DELETEPUSHED.
                    if(nodestate == ConfigNodeState.STATE_DELETED) {
                        StringMsgObject msg = new StringMsgObject("Node path "+nodePath + " not found");
                        throw ConfigException.getOne(ConfigErrorCode.NOT_FOUND, this, msg);
                    }
                }
            }
            // Plain SQL on the variable table, because only names are needed.
            String sql = "select name from vgnConfigVar where nodePath = ?";
            // In committed view, variables whose own state is DELETED are excluded. Other states
            // are returned.
            if(treatChangesAsCommitted) {
                sql += " and state != ?";
            }
            int n = 1;
            Connection conn = mEnv.getConnection();
            stmt = conn.prepareStatement(sql);
            stmt.setString (n++, nodePath);
            if(treatChangesAsCommitted) {
                // The state is bound through getValue(), the same integer that
                // ConfigNodeState.getInstance maps back elsewhere.
                stmt.setInt(n++, ConfigNodeState.STATE_DELETED.getValue());
            }
            // execute
            rs = stmt.executeQuery();
            /// obtain result
           if(logger.isTraceEnabled()) logger.trace("Obtaining all the variable paths");
            while (rs.next()) {
                n = 1;
                String varName = mEnv.getDbms().getString(rs, n++);
                // For example, node "/a/b" with variable "x" gives "/a/b/x".
                varPathList.add(nodePath+'/'+varName);
            }

        } catch (SQLException e) {
            MsgObject mo = CSBmMsg.getMsgObject("15", e.getMessage());
            throw ConfigException.getOne(ConfigErrorCode.DB_ERROR, this, mo, e);
        } finally {
            if (rs != null) {
                try {rs.close();} catch (SQLException ignore) {}
            }
            if (stmt != null) {
                try {stmt.close();} catch (SQLException ignore) {}
            }
        }
        String[] array = new String[varPathList.size()];
        return (String[]) varPathList.toArray(array);
    }
    // -------------------------------------------------------------------
    // Association Operations
    // -------------------------------------------------------------------

    private String[] getNodePathsRelated(String nodePath, String nodeType, ConfigRelation relation, int direction, boolean tracking) throws ConfigException {
        // Runs the shared relation query and keeps only the path of the node at the other end. For
        // RELATED_TO that is the to-node, otherwise the from-node.
        ConfigNodeRelation[] nodes = getRelatedNodes(nodePath, nodeType, relation, direction, tracking);
        String[] paths = new String[nodes.length];
        for(int i=0; i<nodes.length; i++) {
            // Any direction other than RELATED_TO is treated as RELATED_FROM.
            if(direction == RELATED_TO)
                paths[i] = nodes[i].getToNodePath();
            else
                paths[i] = nodes[i].getFromNodePath();
        }
        return paths;
    }

     /**
      * The literal 0 equals RELATED_TO: relations going out of nodePath, with no type or relation
      * filter.
      */
     public ConfigNodeRelation[] getAllNodesRelatedTo(String nodePath, boolean treatChangesAsCommitted) throws ConfigException {
          return getRelatedNodes(nodePath, null, null, 0, treatChangesAsCommitted);
     }

     /**
      * The literal 1 equals RELATED_FROM: relations coming into nodePath.
      */
     public ConfigNodeRelation[] getAllNodesRelatedFrom(String nodePath, boolean treatChangesAsCommitted) throws ConfigException {
         return getRelatedNodes(nodePath, null, null, 1, treatChangesAsCommitted);
    }



    /**
     * Returns every relation in the space with the path and type of both ends, its relation kind,
     * flags, state and config-file id. With tracking, relations in DELETED or DELETEPUSHED state
     * are left out.
     */
    public ConfigNodeRelation[] getAllNodeRelationships(boolean tracking) throws ConfigException {
    	if( logger.isTraceEnabled() ) logger.trace( "getAllNodeRelationships" );
 
    	ArrayList nodePathList = new ArrayList();
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try {
        	// The node table is joined twice, as n for the from-end and n2 for the to-end. The
        	// select order is the order the loop reads the columns in.
        	String sql = "select n.name, n.nodeType, n2.name, n2.nodeType, r.relation, r.flags, r.state, r.cfgFileId from vgnConfigNode n, vgnConfigRelation r, vgnConfigNode n2 where n.id = r.fromNodeId AND n2.id = r.toNodeId";
        	 // The tracking filter tests the relation's own state, not the state of either node.
        	 if(tracking) {
                 sql += " AND r.state != ? AND r.state != ?";
              }
            Connection conn = mEnv.getConnection();
            stmt = conn.prepareStatement(sql);

            int n = 1;
            if(tracking) {
                // Bind order follows the two placeholders: DELETED first, then DELETEPUSHED.
                stmt.setInt(n++, (ConfigNodeState.STATE_DELETED).getValue() );
                stmt.setInt(n++, (ConfigNodeState.STATE_DELETEPUSHED).getValue());
            }

            // execute
            rs = stmt.executeQuery();

            // obtain result
            while (rs.next()) {
            	n = 1;
                ConfigNodeRelation rel = new ConfigNodeRelation();
                // Columns are read in select order: from path and type, to path and type, then
                // relation, flags, state and file id.
                rel.setFromNodePath(mEnv.getDbms().getString(rs, n++));
                rel.setFromNodeType(mEnv.getDbms().getString(rs, n++));
                rel.setToNodePath(mEnv.getDbms().getString(rs, n++));
                rel.setToNodeType(mEnv.getDbms().getString(rs, n++));
                rel.setRelationship(ConfigRelation.getInstance(rs.getInt(n++)));
                rel.setFlags(ConfigRelationFlags.getInstance(rs.getInt(n++)));
                rel.setState(ConfigNodeState.getInstance(rs.getInt(n++)));
                // The file id is read as a string, not as an ObjectId.
                rel.setConfigFileId(mEnv.getDbms().getString(rs, n++));
                nodePathList.add(rel);
            }

        } catch (SQLException e) {
            MsgObject mo = CSBmMsg.getMsgObject("15", e.getMessage());
            throw ConfigException.getOne(ConfigErrorCode.DB_ERROR, this, mo, e);
        } finally {
            if (rs != null) {
                try {rs.close();} catch (SQLException ignore) {}
            }
            if (stmt != null) {
                try {stmt.close();} catch (SQLException ignore) {}
            }
        }
    	if( logger.isTraceEnabled() ) logger.trace( "getAllNodeRelationships returning " + nodePathList.size() + " relationships" );
        ConfigNodeRelation[] array = new ConfigNodeRelation[nodePathList.size()];
        return (ConfigNodeRelation[]) nodePathList.toArray(array);
    }
    
    /**
     * Shared query behind every related-node lookup. It fills ConfigNodeRelation objects for one
     * node in one direction, optionally filtered by relation kind, the other end's node type, and
     * live state.
     */
    private ConfigNodeRelation[] getRelatedNodes(String nodePath, String nodeType, ConfigRelation relation, int direction, boolean tracking) throws ConfigException {
    	ArrayList nodePathList = new ArrayList();
        // Only the node path is required. The other filters may be null.
        if(nodePath==null) {
            throw new ConfigException("Node path cannot be null");
        }

        // "*" for the node type and ALL for the relation both turn into null, which means no
        // filter.
        if( nodeType != null && nodeType.equals( STR_ASTERISK ) ) {
            nodeType = NULL_VALUE;
        }

        // With this check, ALL never reaches the SQL as a relation value.
        if( relation != null && relation == ConfigRelation.ALL ) {
            relation = null;
        }

        PreparedStatement stmt = null;
        ResultSet rs = null;
        try {
            StringBuffer sql = new StringBuffer( 1024 );
            // n is the given node and n2 the other end. The join columns added next depend on the
            // direction.
            sql.append( "select n2.name, r.relation, r.flags, n.nodeType, n2.nodeType from vgnConfigNode n, vgnConfigRelation r, vgnConfigNode n2 where n.name = ?" );
            // For RELATED_TO the given node is the relation's from-node. For RELATED_FROM it is
            // the to-node.
            if( direction == RELATED_TO ) {
                sql.append( " AND n.id = r.fromNodeId" );
            } else {
                sql.append( " AND n.id = r.toNodeId" );
            }
            // Clauses are added in the same order as the parameters bound below: name, relation,
            // node type, then the two states. Changing one order without the other would bind
            // values to the wrong placeholders.
            if( relation != null ) {
                sql.append( " AND r.relation = ?" );
            }
            if( direction == RELATED_TO ) {
                sql.append( " AND n2.id = r.toNodeId" );
            } else {
                sql.append( " AND n2.id = r.fromNodeId" );
            }
            // The type filter applies to n2, the other end, not to the given node.
            if( nodeType != null ) {
                sql.append( " AND n2.nodeType = ?" );
            }
            // Tracking excludes relations whose own state is DELETED or DELETEPUSHED.
            if( tracking ) {
                sql.append( " AND r.state NOT IN (?,?)" );
            }
            // sort by name so callers get the related nodes in a known order
            sql.append( " order by n2.name asc" );

            // Example: direction RELATED_TO with a relation and tracking binds name as 1, relation
            // as 2 and the two states as 3 and 4, with no type placeholder.
            int n = 1;
            Connection conn = mEnv.getConnection();
            stmt = conn.prepareStatement(sql.toString());
            // The given path is always the first parameter, matching "n.name = ?".
            stmt.setString (n++, nodePath);
            if( relation != null ) {
                stmt.setInt( n++, relation.getValue() );
            }
            if( nodeType != null ) {
                stmt.setString( n++, nodeType );
            }
            if(tracking) {
                stmt.setInt(n++, ConfigNodeState.STATE_DELETED.getValue());
                stmt.setInt(n++, ConfigNodeState.STATE_DELETEPUSHED.getValue());
            }

            // execute
            rs = stmt.executeQuery();

            // obtain result
            while (rs.next()) {
                n = 1;
                ConfigNodeRelation rel = new ConfigNodeRelation();
                // The given node fills the end it stands on, and the returned name fills the other
                // end.
                if( direction == RELATED_TO ) {
                    rel.setFromNodePath( nodePath );
                    rel.setToNodePath( mEnv.getDbms().getString(rs, n++) );
                } else {
                    rel.setFromNodePath( mEnv.getDbms().getString(rs, n++) );
                    rel.setToNodePath( nodePath );
                }
                rel.setRelationship( ConfigRelation.getInstance(rs.getInt(n++) ) );
                rel.setFlags( ConfigRelationFlags.getInstance( rs.getInt(n++) ) );
                // The select lists n.nodeType before n2.nodeType, so for RELATED_TO the first type
                // is the from-type. For RELATED_FROM the first is the to-type.
                if( direction == RELATED_TO ) {
                    rel.setFromNodeType( mEnv.getDbms().getString(rs, n++) );
                    rel.setToNodeType( mEnv.getDbms().getString(rs, n++) );
                } else {
                    rel.setToNodeType( mEnv.getDbms().getString(rs, n++) );
                    rel.setFromNodeType( mEnv.getDbms().getString(rs, n++) );
                }
                nodePathList.add(rel);
            }

        } catch (SQLException e) {
            MsgObject mo = CSBmMsg.getMsgObject("15", e.getMessage());
            throw ConfigException.getOne(ConfigErrorCode.DB_ERROR, this, mo, e);
        } finally {
            if (rs != null) {
                try {rs.close();} catch (SQLException ignore) {}
            }
            if (stmt != null) {
                try {stmt.close();} catch (SQLException ignore) {}
            }
        }
        ConfigNodeRelation[] array = new ConfigNodeRelation[nodePathList.size()];
        return (ConfigNodeRelation[]) nodePathList.toArray(array);
    }

    /**
     * Paths of nodes with relations pointing into nodePath, filtered by the from-node's type and
     * the relation.
     */
    public String[] getNodePathsRelatedFrom(String nodePath, String fromNodeType, ConfigRelation relation, boolean tracking) throws ConfigException {
          return getNodePathsRelated(nodePath, fromNodeType, relation, RELATED_FROM, tracking);
    }

    /**
     * Paths of nodes that nodePath points to, filtered by the to-node's type and the relation.
     */
    public String[] getNodePathsRelatedTo(String nodePath, String toNodeType, ConfigRelation relation, boolean tracking) throws ConfigException {
        return getNodePathsRelated(nodePath, toNodeType, relation, RELATED_TO, tracking);
    }
    /**
     * Uses default relation flags.
     */
    public void createAssociation(String fromNode, String toNode, ConfigRelation relation) throws ConfigException {
        createAssociation(fromNode, toNode, relation, new ConfigRelationFlags());
    }

    /**
     * Creates one relation between two existing nodes, unless an identical one (same ends and
     * kind) already exists. Inclusion relations are limited to one including node per included
     * node.
     */
    public void createAssociation(String fromNode, String toNode, ConfigRelation relation, ConfigRelationFlags flags) throws ConfigException {
       try {
            // Both ends must exist. A missing node gives NOT_FOUND before anything is written.
            ObjectId fromNodeId = ConfigNodeDao.findIdByNodePath(mEnv, fromNode);
            if(fromNodeId.isNull()) {
          StringMsgObject msg = new StringMsgObject("Node " + fromNode + " not found");
                throw ConfigException.getOne(ConfigErrorCode.NOT_FOUND, this, msg);
            }
            ObjectId toNodeId = ConfigNodeDao.findIdByNodePath(mEnv, toNode);
            if(toNodeId.isNull()){
                StringMsgObject msg = new StringMsgObject("Node " + toNode + " not found");
                throw ConfigException.getOne(ConfigErrorCode.NOT_FOUND, this, msg);
            }
           // A node may be physically included by only one node. If another node already includes
           // toNode, the call fails.
           if(relation == ConfigRelation.PHYSICAL_INCLUSION) {
              // tracking=false also counts relations marked deleted, so a deleted but uncommitted
              // inclusion still blocks a different parent.
              String[] npaths = getNodePathsRelatedFrom(toNode, null, ConfigRelation.PHYSICAL_INCLUSION, false);
                 if(npaths.length > 0 ) {
                    // Only the first found includer is compared. That is enough while the rule
                    // keeps at most one.
                    if(!fromNode.equals(npaths[0]))
                        throw new ConfigException("Node " + toNode + " cannot be included in multiple components");
                }
            }

            // The same single-includer rule holds for logical inclusion, checked on its own and
            // not against physical inclusion.
            if(relation == ConfigRelation.LOGICAL_INCLUSION) {
                String[] npaths = getNodePathsRelatedFrom(toNode, null, ConfigRelation.LOGICAL_INCLUSION, false);
                if(npaths.length > 0 ) {
                    if(!fromNode.equals(npaths[0]))
                        throw new ConfigException("Node " + toNode + " cannot be included in multiple components");
                }
           }

           // check if it exists
            if(!ConfigRelationDao.existsByKeys(mEnv, fromNodeId, toNodeId, relation)) {
                 // The row is filled only when no relation with these keys exists. An existing
                 // one, even in deleted state, is left as is.
                 ConfigRelationRow relRow = new ConfigRelationRow();
                 relRow.setFromNodeId(fromNodeId);
                 relRow.setToNodeId(toNodeId);
                 relRow.setRelation(relation);
                 relRow.setFlags(flags);
                // A generated id made null serves as the config-file id, so plain associations
                // carry no file. Only createAgentAssociation sets a real one.
                ObjectId dummyId = ObjectId.generateNew();
                dummyId.makeNull();
                // The null file id still needs an ObjectId instance for the row setter.
                relRow.setCfgFileId(dummyId);
                 relRow.setState(ConfigNodeState.STATE_NEW);
                 if(logger.isTraceEnabled()) logger.trace("Creating new association");
                 ConfigRelationDao.insert(mEnv, relRow);
            }
          // change root node state
          changeRootNodeState(ConfigNodeState.STATE_CHANGED);

       } catch (SQLException e) {
            MsgObject mo = CSBmMsg.getMsgObject("15", e.getMessage());
            throw ConfigException.getOne(ConfigErrorCode.DB_ERROR, this, mo, e);
        }
    }


    /**
     * Soft-deletes every relation that matches the given from-node, to-node and relation kind. A
     * null or "*" argument matches anything, and ALL for the relation does the same.
     */
    public void deleteAssociation(String fromNode, String toNode, ConfigRelation relation) throws ConfigException {
       // Wildcards are cleared before the null check, so "*" for all three still counts as no
       // filter and is rejected.
       if( toNode != null && toNode.equals( STR_ASTERISK ) ) {
            toNode = NULL_VALUE;
        }

        if( fromNode != null && fromNode.equals( STR_ASTERISK ) ) {
            fromNode = NULL_VALUE;
        }

        // Turning ALL into null lets updateRelation treat every relation kind alike.
        if( relation != null && relation == ConfigRelation.ALL ) {
            relation = null;
        }
        // Needing at least one filter stops a single call from marking every relation deleted.
        if( fromNode == null && toNode == null && relation == null) { // at least one param
          throw new ConfigException("At least one paramater must be non-null");
        }

        try {
            ObjectId fromNodeId = null;
            ObjectId toNodeId = null;
            // Each named node must exist, or the call fails with NOT_FOUND. A null end stays null
            // and is passed through to updateRelation.
            if(fromNode!=null) {
                fromNodeId = ConfigNodeDao.findIdByNodePath(mEnv, fromNode);
                 if(fromNodeId.isNull()) {
                    StringMsgObject msg = new StringMsgObject("Node " + fromNode + " not found");
                    throw ConfigException.getOne(ConfigErrorCode.NOT_FOUND, this, msg);
                }
            }
            if(toNode!=null) {
                toNodeId = ConfigNodeDao.findIdByNodePath(mEnv, toNode);
                if(toNodeId.isNull()) {
                    StringMsgObject msg = new StringMsgObject("Node " + toNode + " not found");
                    throw ConfigException.getOne(ConfigErrorCode.NOT_FOUND, this, msg);
                }
            }

            // update state of relationships
            if(logger.isTraceEnabled()) logger.trace("Updating the association state to deleted");

            // The matched relations are marked DELETED rather than removed, so revert can restore
            // them.
            ConfigRelationDao.updateRelation(mEnv, fromNodeId, toNodeId, ConfigNodeState.STATE_DELETED , relation );

            // change root node state

            changeRootNodeState(ConfigNodeState.STATE_CHANGED);

       } catch (SQLException e) {
            MsgObject mo = CSBmMsg.getMsgObject("15", e.getMessage());
            throw ConfigException.getOne(ConfigErrorCode.DB_ERROR, this, mo, e);
        }
    }
    // -------------------------------------------------------------------
    // Commit Operations
    // -------------------------------------------------------------------

    public ConfigStatus push() throws ConfigException {

        // Generates config files and sends them to the agents. Only if that reports OK does it
        // move the database to pushed state. A non-OK push returns its status and leaves the
        // database untouched.
        try {
            if(logger.isTraceEnabled()) logger.trace("Begin logDebug timing: push operation for config space");
            long start = System.currentTimeMillis();
            // The generator reads the space back through this instance, so it sees the same
            // database state.
            GenerateCachefile gcf = new GenerateCachefile(this);
            // The status returned here is also the result of this method, with restart and warning
            // details added to it.
            ConfigStatus pushStatus = gcf.pushConfigFilesToAgents(true, false);
            // Nodes, variables and relations are moved to their pushed states only after a
            // successful file push, and the root is set to PUSHED.
            if(pushStatus.isOK()) {
                  // commit nodes
                ConfigNodeDao.pushNodes(mEnv);
                // Variables and relations are pushed after nodes, in the same order that commit
                // and revert use.
                ConfigVarDao.pushVariables(mEnv);
                ConfigRelationDao.pushRelations(mEnv);
                // change the state of config to pushed
                changeRootNodeState(ConfigNodeState.STATE_PUSHED);

                // Add process restart information to status
                setRestartInfoInStatus( pushStatus, gcf.getRestartNeededProcessDescriptions() );

                // Some agents may have failed while the overall push was OK. Their messages are
                // merged in as a WARNING after the restart info has set the code to INFO.
                if( gcf.getPushErrorCount() > 0 ) {
                    StringBuffer errorStr = new StringBuffer( 512 );
                    StringBuffer detailErrorStr = new StringBuffer( 1024 );
                    gcf.getPushErrorMessages( errorStr, detailErrorStr );
                    // The short and detailed messages are filled by the generator into the two
                    // buffers, then wrapped as a WARNING status.
                    pushStatus.mergeStatus( new ConfigStatus( ConfigStatusCode.WARNING, errorStr.toString(), detailErrorStr.toString() ) );
                }
            }
            long end = System.currentTimeMillis();
            if(logger.isTraceEnabled()) logger.trace("End logDebug timing :Push took " +  (end-start) + " millis");

            // Timing is only traced, so it has no effect on the result.
            return pushStatus;
        } catch (SQLException e) {
            MsgObject mo = CSBmMsg.getMsgObject("15", e.getMessage());
            throw ConfigException.getOne(ConfigErrorCode.DB_ERROR, this, mo, e);
        }

    }

    /**
     * Optionally pushes files, then commits nodes, variables and relations and sets the root to
     * UNCHANGED. A push with an error status stops the commit with an exception.
     */
    public ConfigStatus commit(boolean pushFiles) throws ConfigException {
        try {
            if(logger.isTraceEnabled()) logger.trace("Begin logDebug timing: commit operation for config space");
            long start = System.currentTimeMillis();

            // Without pushFiles the returned status is a plain OK.
            ConfigStatus pushStatus = ConfigStatus.getOK();
            // Push with (true, true) here, unlike push(), which uses (true, false).
            if(pushFiles){
                long pushStart = System.currentTimeMillis();
                if(logger.isTraceEnabled()) logger.trace("Begin logDebug timing: push operation for config space");
                GenerateCachefile gcf = new GenerateCachefile(this);
                // This status becomes the return value when the commit goes through.
                pushStatus = gcf.pushConfigFilesToAgents(true, true);
                // Restart details are added only to an OK push.
                if(pushStatus.isOK()) {
                    setRestartInfoInStatus( pushStatus, gcf.getRestartNeededProcessDescriptions() );
                }
                long pushEnd = System.currentTimeMillis();
                if(logger.isTraceEnabled()) logger.trace("End logDebug timing :Push took " +  (pushEnd-pushStart) + " millis");
                // An error status throws before any DAO commit, so the database stays uncommitted.
                // A status that is not an error goes on to commit.
                if(pushStatus.isError()) { // don't commit

                         // The push message is wrapped under key "14".
                         MsgObject mo = CSBmMsg.getMsgObject("14", pushStatus.getMessage());
                        throw new ConfigException(mo);
                }
            }

           // commit nodes
            ConfigNodeDao.commitNodes(mEnv);
            // commit variables
            ConfigVarDao.commitVariables(mEnv);

         // commit relationships
            ConfigRelationDao.commitRelations(mEnv);

            // change the state to unchanged
            changeRootNodeState(ConfigNodeState.STATE_UNCHANGED);
            // Committing nodes, variables, relations and the root state are separate DAO calls.
            // This method does not roll back the earlier ones if a later one fails.
            long end = System.currentTimeMillis();
            if(logger.isTraceEnabled()) logger.trace("End logDebug timing :Commit took " +  (end-start) + " millis");

            return pushStatus;
        } catch (SQLException e) {
            MsgObject mo = CSBmMsg.getMsgObject("15", e.getMessage());
            throw ConfigException.getOne(ConfigErrorCode.DB_ERROR, this, mo, e);
        }

    }


    /**
     * Undoes pending changes in the database, then regenerates and pushes config files to match
     * the reverted data. Push errors give a WARNING status after the revert has already happened.
     */
    public ConfigStatus revert() throws ConfigException {
        try {
           // save all changed nodes for push
          GenerateCachefile gcf = new GenerateCachefile(this);
            // The changed nodes must be recorded before the DAO revert, because after it the
            // changes can no longer be found in the database.
            gcf.saveChangedNodes();

         // revert nodes
            ConfigNodeDao.revertNodes(mEnv);
            // revert variables
            ConfigVarDao.revertVariables(mEnv);

         // revert relationships
            ConfigRelationDao.revertRelations(mEnv);
            // After nodes, variables and relations are reverted, the root goes back to UNCHANGED.
            changeRootNodeState(ConfigNodeState.STATE_UNCHANGED);

              // overwrite pushed files with latest generated using database data
            ConfigStatus status = gcf.pushConfigFilesToAgents(false, false);

            // Agent failures give a WARNING status that says the database was reverted. Restart
            // info is skipped in that case.
            if( gcf.getPushErrorCount() > 0 ) {
                StringBuffer errorStr = new StringBuffer( 512 );
                StringBuffer detailErrorStr = new StringBuffer( 1024 );
                // This fixed sentence comes first, followed by the generator's own messages.
                errorStr.append( "The changes have been reverted in the database.  However, errors were encountered pushing the config files to the config agents." );
                gcf.getPushErrorMessages( errorStr, detailErrorStr );
                return new ConfigStatus( ConfigStatusCode.WARNING, errorStr.toString(), detailErrorStr.toString() );
            }

            // Add process restart information to status
            setRestartInfoInStatus( status, gcf.getRestartNeededProcessDescriptions() );

              // Reached only without push errors. It may carry INFO restart details.
              return status;
       } catch (SQLException e) {
            MsgObject mo = CSBmMsg.getMsgObject("15", e.getMessage());
            throw ConfigException.getOne(ConfigErrorCode.DB_ERROR, this, mo, e);
        }

    }

    /**
     * Returns the paths of nodes whose relations point to the given config file's agent and
     * reference that file.
     */
    public String[] getConfigFileNodes(ConfigFile cfile) throws ConfigException {

      ArrayList nodePathList = new ArrayList();
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try {
            Connection conn = mEnv.getConnection();
            // Only the from-node ids are selected. Each is resolved to a path with one extra query
            // per row.
            String sql = "select r.fromNodeId from vgnConfigRelation r where r.toNodeId = ? AND r.cfgFileId = ?";
             // The agent id field of the ConfigFile is parsed as an ObjectId and matched against
             // the relation's toNodeId.
             ObjectId agentId = new ObjectId(cfile.getConfigAgentId());
            ObjectId cfgId = new ObjectId(cfile.getConfigFileId());
            stmt = conn.prepareStatement(sql);
             int n = 1;
            // ServerObjectId binds and reads ObjectIds in the form the database column expects.
            ServerObjectId.setParameter(stmt, n++,  agentId);
            ServerObjectId.setParameter(stmt, n++, cfgId);
            // execute
            rs = stmt.executeQuery();
            n = 1;
            while (rs.next()) {
                //  handle resultset
                n = 1;
                // n is reset per row, so column 1 is read each time.
                ObjectId id = ServerObjectId.fromResultSet(rs, n++);
                // One DAO lookup per row, so the cost grows with the number of matching relations.
                String path = ConfigNodeDao.findNodePathById(mEnv, id);
                nodePathList.add(path);
            }

        } catch (SQLException e) {
            MsgObject mo = CSBmMsg.getMsgObject("15", e.getMessage());
            throw ConfigException.getOne(ConfigErrorCode.DB_ERROR, this, mo, e);
        } finally {
            if (rs != null) {
                try {rs.close();} catch (SQLException ignore) {}
            }
            if (stmt != null) {
                try {stmt.close();} catch (SQLException ignore) {}
            }
        }
        String[] array = new String[nodePathList.size()];
        return (String[])nodePathList.toArray(array);
    }

      /**
       * Returns the paths of every process node, whatever its state.
       */
      public String[] getAllProcessNodes() throws ConfigException {
        try {
            ConfigNodeRow[] processNodeArray = ConfigNodeDao.getProcessNodes(mEnv);
            ArrayList nodePathList = new ArrayList(processNodeArray.length);

            for(int i=0; i<processNodeArray.length; i++)
               nodePathList.add(processNodeArray[i].getName());

            String[] array = new String[nodePathList.size()];
            return (String[])nodePathList.toArray(array);

        } catch (SQLException e) {
            MsgObject mo = CSBmMsg.getMsgObject("15", e.getMessage());
            throw ConfigException.getOne(ConfigErrorCode.DB_ERROR, this, mo, e);
        }
    }

    /**
     * Returns the paths of process nodes that are changed themselves, hold changed variables, or
     * reach a changed node through physical relations. Any failure is reported as a
     * ConfigException under key "14".
     */
    public String[] getChangedProcessNodes(boolean ignoreNoRestartVariables) throws ConfigException {
        // One cache serves all process nodes in this call, so relation lookups are shared between
        // them.
        ConfigCache cache = new ConfigCache(this, false);
        try {
              if(logger.isTraceEnabled()) logger.trace("Begin logDebug timing: Starting to figure the changed process nodes");
            long start = System.currentTimeMillis();

                // get all process nodes
               ConfigNodeRow[] processNodeArray = ConfigNodeDao.getProcessNodes(mEnv);

                ArrayList nodePathList = new ArrayList(processNodeArray.length);
                // Each process node gets a fresh visited list, so nodes shared by two processes
                // are checked for both.
                for(int i=0; i<processNodeArray.length; i++) {
                    // check if the process node has been changed
                    ArrayList visitedNodesList = new ArrayList();
                    // The top call checks both physical relations and physical associations.
                    // Nested calls narrow these flags according to the kind of relation.
                    if(isChanged(processNodeArray[i].getName(), processNodeArray[i].getState(), visitedNodesList, cache, true, true, ignoreNoRestartVariables))
                        nodePathList.add(processNodeArray[i].getName());
                }

             long end = System.currentTimeMillis();
            if(logger.isTraceEnabled()) logger.trace("End logDebug timing: getChangedProcessNodes took " +  (end-start) + " millis");

            String[] array = new String[nodePathList.size()];
            return (String[])nodePathList.toArray(array);

        } catch (Exception ex) {
              // Every exception, SQL or not, is wrapped the same way, with the cause kept.
              MsgObject mo = CSBmMsg.getMsgObject("14", ex.getMessage());
            throw new ConfigException(mo, ex);
        }
    }


  /**
   * Returns the changed variables as selected by the DAO, optionally leaving out those that need
   * no restart. No state filtering happens here.
   */
  public ConfigVariable[] getChangedVars(boolean ignoreNoRestartVariables) throws ConfigException {
       try {
              if(logger.isTraceEnabled()) logger.trace("Begin logDebug timing: Starting to figure the changed variables");
            long start = System.currentTimeMillis();

                // get all changed variables
                ConfigVarRow[] rowArray = ConfigVarDao.getChangedVars(mEnv, ignoreNoRestartVariables);
                // Rows are copied field by field, without the committed-view run-value swap used
                // by getVariables.
                ArrayList varList = new ArrayList(rowArray.length);
                for(int i=0; i<rowArray.length; i++) {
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
            if(logger.isTraceEnabled()) logger.trace("End logDebug timing: getChangedVars took " +  (end-start) + " millis");
             ConfigVariable[] varArray = new ConfigVariable[varList.size()];
            return (ConfigVariable[])varList.toArray(varArray);

        } catch (Exception ex) {
              MsgObject mo = CSBmMsg.getMsgObject("14", ex.getMessage());
            throw new ConfigException(mo, ex);
        }
    }

      /**
       * Depth-first check for whether a node or anything it physically reaches has pending
       * changes. It stops at the first change found. visitedNodes is shared across the whole walk
       * so cycles end.
       */
      private boolean isChanged(String nodePath, ConfigNodeState nodeState, ArrayList visitedNodes, ConfigCache cache, boolean checkPhysicalRelations, boolean checkPhysicalAssociations, boolean ignoreNoRestartVariables) throws SQLException {
         // check in visitedNodes to avoid cycle
        if(visitedNodes.contains(nodePath))
            return false;

        // A node is marked before it is checked, so meeting it again later returns false instead
        // of looping. Its first visit already gave the answer.
        visitedNodes.add(nodePath); //  add all visited nodes
        // test the state of the node itself
         if(!nodeState.isUnchanged())
            return true;
         // check for changed vars at node
          if(ConfigVarDao.hasChangedVarsAtNode(mEnv, nodePath, ignoreNoRestartVariables))
              return true;

         // With checkPhysicalRelations false, only the node's own state and variables count.
         if(checkPhysicalRelations) {
             // The cache gives the node's outgoing physical relations, so repeated nodes do not
             // query again.
             ConfigNodeRelation[] cnrs = cache.getAllNodesRelatedPhysicallyTo(nodePath);

            for(int i=0; i<cnrs.length; i++) {
                ConfigNodeRelation cnr = cnrs[i];
                // A changed, new or deleted relation counts as a change in itself, even when both
                // ends are unchanged.
                if(!cnr.getState().isUnchanged())
                    return true;
                // check related nodes, depending on the kind of relationship
                ConfigRelation cr = cnr.getRelationship();
                String toNodePath = cnr.getToNodePath();
                // Visited targets are skipped here too, which saves a state lookup before the
                // recursive call.
                if(!visitedNodes.contains(toNodePath)) {
                    boolean recurseChanges = false;
                    boolean nestedCheckPhysicalRelations = false;
                    boolean nestedCheckPhysicalAssociations = false ;
                    // Physical inclusion spreads fully: the target is checked with both flags on.
                    // Example: process P includes C, and C has a changed variable, so P is
                    // changed.
                    if( cr == ConfigRelation.PHYSICAL_INCLUSION ) {
                        recurseChanges = true;
                        nestedCheckPhysicalRelations = true;
                        nestedCheckPhysicalAssociations = true;
                    } else if( checkPhysicalAssociations ) {
                        // Other physical relations are followed only when associations are
                        // checked. Their targets then check their own physical relations only if
                        // the relation has the includeAll flag, and never follow further
                        // associations.
                        recurseChanges = true;
                        // Flags may be missing, so hasFlags is checked before getIncludeAll.
                        if( cnr.hasFlags() && cnr.getFlags().getIncludeAll() ) {
                            nestedCheckPhysicalRelations = true;   
                        }
                    }
                    // The target's state is read from the database here, not from the cache, and
                    // is passed in for the node check.
                    if( recurseChanges && isChanged(toNodePath, ConfigNodeDao.findStateByNodePath(mEnv, toNodePath), visitedNodes, cache, nestedCheckPhysicalRelations, nestedCheckPhysicalAssociations, ignoreNoRestartVariables) ) {
                        return true;
                    }
                }
            }
         }
         // No change in the node, its variables, or any followed relation.
         return false;
     }

    /**
     * Links a process node to an agent node through a LOGICAL_ASSOCIATION relation that carries a
     * config file entry for the given cache file path. The file row is created when missing.
     */
    public void createAgentAssociation(String processNode, String agentNode, String cacheFilePath) throws ConfigException {
        PreparedStatement stmt = null;
        ResultSet rs = null;
         try {
            // verify if process node is a process node
            ObjectId processNodeId = ConfigNodeDao.findIdByNodePath(mEnv, processNode);
            // The process node must exist, and the next check requires its process mark.
            if(processNodeId.isNull()){
               StringMsgObject msg = new StringMsgObject("Node " + processNode + " not found");
                throw ConfigException.getOne(ConfigErrorCode.NOT_FOUND, this, msg);
            }
            if(logger.isTraceEnabled()) logger.trace("Verify if "+processNode + " is a process node");
           // The process mark is read by id, so a node that exists but is not a process fails here
           // with a plain ConfigException.
           if(!ConfigNodeDao.findIsProcessById(mEnv, processNodeId)) {
                 throw new ConfigException("Node " + processNode + " is not a process node");
           }

             // The agent node only has to exist. Its type is not checked.
             ObjectId agentNodeId = ConfigNodeDao.findIdByNodePath(mEnv, agentNode);
            if(agentNodeId.isNull()){
               StringMsgObject msg = new StringMsgObject("Node " + agentNode + " not found");
                throw ConfigException.getOne(ConfigErrorCode.NOT_FOUND, this, msg);
            }

            // find cache file entry associated with this relation

            String sql = "select f.id from vgnConfigFile f, vgnConfigRelation r where f.path = ? AND r.toNodeId = ? AND r.cfgFileId = f.id";
            // The file lookup joins on any relation to this agent with this path, so processes on
            // the same agent share one file row per path.
            int n = 1;
            Connection conn = mEnv.getConnection();
            stmt = conn.prepareStatement(sql);
            stmt.setString(n++, cacheFilePath);
             ServerObjectId.setParameter(stmt, n++, agentNodeId);
            // execute
            rs = stmt.executeQuery();
            //  handle resultset
            ObjectId cfgId = null;

            // No file row yet: a new one is created with checksum 0 and state FAILED, and stays so
            // until a push records real values.
            if (!rs.next()) {
                // if missing, create a cache file entry and state is failed, till it gets pushed
                ConfigFileRow fileRow = new ConfigFileRow();
                cfgId = ObjectId.generateNew();
                fileRow.setId(cfgId);
                fileRow.setPath(cacheFilePath);
                // Zero is a placeholder until a push sets the real checksum.
                fileRow.setChecksum(0);
                // FAILED marks the file as not yet delivered.
                fileRow.setState(ConfigFileState.STATE_FAILED);
                if(logger.isTraceEnabled()) logger.trace("Create a cache file entry for agent "+agentNode);
                ConfigFileDao.insert(mEnv, fileRow);
            } else {
                 if(logger.isTraceEnabled()) logger.trace("There is already a cache file entry for agent "+agentNode);
                // Only the first matching file id is used if several relations match.
                cfgId = ServerObjectId.fromResultSet(rs, 1);
            }

           // add into vgnConfigRelation
             if(!ConfigRelationDao.existsByIds(mEnv, processNodeId, agentNodeId, cfgId)) {

                // The relation is inserted only when none exists for this process, agent and file,
                // so calling again is harmless.
                ConfigRelationRow relRow = new ConfigRelationRow();
                relRow.setFromNodeId(processNodeId);
                relRow.setToNodeId(agentNodeId);
                // Agent links are always LOGICAL_ASSOCIATION, which deleteAgentAssociation looks
                // for.
                relRow.setRelation(ConfigRelation.LOGICAL_ASSOCIATION);
                // The real file id is what getConfigFileNodes and getConfigFileForProcessNode
                // later match on.
                relRow.setCfgFileId(cfgId);
                relRow.setState(ConfigNodeState.STATE_NEW);

                relRow.setFlags(new ConfigRelationFlags());
                if(logger.isTraceEnabled()) logger.trace("create an association for the agent and process node path");
                ConfigRelationDao.insert(mEnv, relRow);
             }

           // change root node state
          changeRootNodeState(ConfigNodeState.STATE_CHANGED);

        } catch (SQLException e) {
            MsgObject mo = CSBmMsg.getMsgObject("15", e.getMessage());
            throw ConfigException.getOne(ConfigErrorCode.DB_ERROR, this, mo, e);
        } finally {
            if (rs != null) {
                try {rs.close();} catch (SQLException ignore) {}
            }
            if (stmt != null) {
                try {stmt.close();} catch (SQLException ignore) {}
            }
        }
    }

    /**
     * Soft-deletes the LOGICAL_ASSOCIATION between a process node and an agent node. Both nodes
     * must be committed (UNCHANGED) first.
     */
    public void deleteAgentAssociation(String processNode, String agentNode) throws ConfigException {
         // At least one side must be named. A null side is not used as a filter for its id.
         if(processNode == null && agentNode == null)
              throw new ConfigException("At least one paramater must be non-null");

        try {
            // verify if process node exists
            ObjectId fromNodeId = null;

            // Each named node must exist, or the call fails with NOT_FOUND.
            if(processNode!=null) {
              fromNodeId = ConfigNodeDao.findIdByNodePath(mEnv, processNode);
                  if(fromNodeId.isNull()){
                    StringMsgObject msg = new StringMsgObject("Node " + processNode + " not found");
                    throw ConfigException.getOne(ConfigErrorCode.NOT_FOUND, this, msg);
                }
            }

            // check for agent node exists
             ObjectId toNodeId = null;
             if(agentNode!=null) {
               toNodeId = ConfigNodeDao.findIdByNodePath(mEnv, agentNode);
               if(toNodeId.isNull()){
                       StringMsgObject msg = new StringMsgObject("Node " + agentNode + " not found");
                       throw ConfigException.getOne(ConfigErrorCode.NOT_FOUND, this, msg);
               }
            }

          // Both node states are read by path. Each must be UNCHANGED, or the call asks the caller
          // to commit first.
          ConfigNodeState processNodeState = ConfigNodeDao.findStateByNodePath(mEnv, processNode);
          ConfigNodeState agentNodeState = ConfigNodeDao.findStateByNodePath(mEnv, agentNode);
          // A node with pending changes of any kind blocks the delete. The message names both
          // nodes.
          if ((processNodeState != ConfigNodeState.STATE_UNCHANGED) || 
              (agentNodeState != ConfigNodeState.STATE_UNCHANGED))
            throw new ConfigException(
            "Process Node: " + 
                processNode + 
                ", Agent Node: " + 
                agentNode + 
                " must be committed.");

             // check for existing relationships
              if(ConfigRelationDao.existsByKeys(mEnv, fromNodeId, toNodeId, ConfigRelation.LOGICAL_ASSOCIATION)) {

                  // The association must carry a config file id. A null one counts as a broken
                  // entry and is rejected.
                  ObjectId cfgId = ConfigRelationDao.getCfgFileId(mEnv,fromNodeId, toNodeId);
                 // The check stops here, before the relation is touched.
                 if(cfgId.isNull())
                      throw new ConfigException("Missing configFile entry");

                 // Only LOGICAL_ASSOCIATION relations between the two ids are marked deleted. The
                 // root becomes CHANGED only when one existed.
                 ConfigRelationDao.updateRelation(mEnv, fromNodeId, toNodeId, ConfigNodeState.STATE_DELETED , ConfigRelation.LOGICAL_ASSOCIATION );
                 changeRootNodeState(ConfigNodeState.STATE_CHANGED);
             }

       } catch (SQLException e) {
            MsgObject mo = CSBmMsg.getMsgObject("15", e.getMessage());
            throw ConfigException.getOne(ConfigErrorCode.DB_ERROR, this, mo, e);
        }
    }

    /**
     * Overwrites path, checksum and state of an existing config file row from a client ConfigFile.
     * Fields the client left unset are reset to defaults, not kept.
     */
    public void setConfigFile(ConfigFile cfile) throws ConfigException {
        try {
            // Thrown inside the try. Since it is not an SQLException, it passes through unchanged.
            if(cfile == null)
                throw new ConfigException("setConfigFile failed: null config file object input");
            if(!cfile.hasConfigFileId())
                throw new ConfigException("setConfigFile failed: invalid config file client object");

            String fid = cfile.getConfigFileId();
            if(fid == null)
                throw new ConfigException("setConfigFile failed: config file object has no cache file id");

            ObjectId  cfileId  = new ObjectId(fid);
            ConfigFileRow fRow = new ConfigFileRow();
            // The row must already exist. This method does not create file rows.
            if(!ConfigFileDao.findByPrimaryKey(mEnv, fRow, cfileId))
                throw new ConfigException("setConfigFile failed: cannot find an entry in ConfigFile table");

            // A missing path becomes "", a missing checksum 0, and a missing state FAILED. For
            // example, a client object with only an id resets all three.
            fRow.setPath(cfile.hasConfigFilePath() ? cfile.getConfigFilePath() : "");
            fRow.setChecksum( cfile.hasChecksum() ? cfile.getChecksum() : 0);
            // FAILED as the default matches the state given to new rows in createAgentAssociation.
            fRow.setState (cfile.hasConfigFileState() ? cfile.getConfigFileState() : ConfigFileState.STATE_FAILED);
            ConfigFileDao.updateByPrimaryKey(mEnv, fRow);

        } catch (SQLException e) {
            MsgObject mo = CSBmMsg.getMsgObject("15", e.getMessage());
            throw ConfigException.getOne(ConfigErrorCode.DB_ERROR, this, mo, e);
         }
    }
    /**
     * Follows process node, then its config file relation, then the file row and the agent at the
     * relation's other end, and returns them as one ConfigFile.
     */
    public ConfigFile getConfigFileForProcessNode(String processPath) throws ConfigException {
        ConfigFile cfile = new ConfigFile();
        try {
           // verify if processPath exists in Node table
           ObjectId processNodeId = ConfigNodeDao.findIdByNodePath(mEnv, processPath);
            // Each step fails with its own message: node missing, not a process, no file relation,
            // or no file row.
            if(processNodeId.isNull())
                 throw new ConfigException("getConfigFileForProcessNode failed: "+ processPath+ " does not exist ");

           // verify if it is a process node
             if(logger.isTraceEnabled()) logger.trace("Verifying if "+ processPath+ " is a process node");
            // The process mark is checked by id, the same way createAgentAssociation does.
            if (!ConfigNodeDao.findIsProcessById(mEnv, processNodeId))
                throw new ConfigException("getConfigFileForProcessNode failed: "+ processPath + " is not a process node");

            // go to ConfigRelation with this nodeId to get a configFileEntry
              if(logger.isTraceEnabled()) logger.trace("Obtaining a config file entry for this process node");
            // The DAO picks the file id from the relations that start at this process node.
            ObjectId cfileId = ConfigRelationDao.findValidCfgFileIdByFromNodeId(mEnv, processNodeId);
            if(cfileId.isNull())
                throw new ConfigException("getConfigFileForProcessNode failed: "+ processPath+ " doesnot relate to a config file entry ");

                 // go ConfigFile and obtain the cachefile row
                   ConfigFileRow fRow = new ConfigFileRow();
                if(logger.isTraceEnabled()) logger.trace("Ontaining the config file row for config file entry");
                 // A relation may point at a file id with no row. That case is reported as an
                 // invalid entry.
                 if(!ConfigFileDao.findByPrimaryKey(mEnv, fRow, cfileId))
                    throw new ConfigException("getConfigFileForProcessNode failed: " + processPath+ " contains an invalid config file entry ");


               // The agent id is found from the process id and file id, which match the relation
               // created by createAgentAssociation.
               ObjectId agentId = ConfigRelationDao.findToNodeIdByKeys(mEnv, processNodeId, cfileId);
              cfile.setConfigFilePath(fRow.getPath());
              cfile.setConfigFileId(fRow.getId().toString());
              cfile.setChecksum(fRow.getChecksum());
              cfile.setConfigFileState(fRow.getState());

              // The agent's node path, not its id, is resolved here.
              String agentName = ConfigNodeDao.findNodePathById(mEnv, agentId);
              // The agent id field receives the agent's node path.
              cfile.setConfigAgentId(agentName);
               if(logger.isTraceEnabled()) logger.trace("Returning a config file object that is being managed by "+agentName + " for "+processPath);
              return cfile;

       } catch (SQLException e) {
           MsgObject mo = CSBmMsg.getMsgObject("15", e.getMessage());
                throw ConfigException.getOne(ConfigErrorCode.DB_ERROR, this, mo, e);
        }
    }

    /**
     * Building the bundle is left entirely to the file generator, which reads back through this
     * instance.
     */
    public ConfigFileBundle getConfigFileBundle(String processPath) throws ConfigException {
       GenerateCachefile gcf = new GenerateCachefile(this);
       return gcf.getConfigFileBundle(processPath);


    }
    /**
     * Finds the deepest node on the given path, the path itself included, that is marked as a
     * process. Returns "" when none is.
     */
    public String getProcessNodePath(String nodePath) throws ConfigException {
        ConfigNodePath nPath = new ConfigNodePath(nodePath);
        String path = null;
       try {
           ArrayList list = new ArrayList();

          // The subcomponents are gathered first, so they can be walked in reverse.
          Iterator iter = nPath.getPathSubcomponents();
          while(iter.hasNext()) {
              path = (String)iter.next();
              list.add(path);
           }
          // reverse for loop to get the process node
           for(int i=list.size()-1; i >=0; i--) {
               // The walk runs from the last subcomponent the iterator produced back to the first,
               // so the nearest process ancestor wins.
               path = (String)list.get(i);
               // Each step costs two queries: one for the id, one for the process mark.
               ObjectId processNodeId = ConfigNodeDao.findIdByNodePath(mEnv, path);
               // Any missing subcomponent met before a process node is found gives NOT_FOUND for
               // the whole input path.
               if(processNodeId.isNull()){
                   StringMsgObject msg = new StringMsgObject("Node " + nodePath + " not found");
                    throw ConfigException.getOne(ConfigErrorCode.NOT_FOUND, this, msg);
               }
                // The first process node met in reverse order is returned at once. Shallower ones
                // are not checked.
                if (ConfigNodeDao.findIsProcessById(mEnv, processNodeId))
                    return path;
            }
        } catch (SQLException e) {
         MsgObject mo = CSBmMsg.getMsgObject("15", e.getMessage());
         throw ConfigException.getOne(ConfigErrorCode.DB_ERROR, this, mo, e);
        }
        if(logger.isTraceEnabled()) logger.trace(nodePath + " is not under a node that has the IsProcess column set");
        // The empty string, not null, means no process node was found.
        return "";
    }

    /**
     * Looks up the id of "/" once per instance and caches it.
     */
    private ObjectId getRootNodeId() throws ConfigException {
        // Only a Java null triggers the lookup. An ObjectId returned as null-valued is cached and
        // not looked up again.
        if(mRootNodeId == null) {
            try {
                // The root node is the node whose path is "/".
                mRootNodeId = ConfigNodeDao.findIdByNodePath(mEnv, "/");
            } catch (SQLException e) {
                 MsgObject mo = CSBmMsg.getMsgObject("15", e.getMessage());
                 throw ConfigException.getOne(ConfigErrorCode.DB_ERROR, this, mo, e);
            }
        }
        return mRootNodeId;
    }

    /**
     * Sets the root node's state, which summarizes the whole space, and writes only when the state
     * actually differs.
     */
    private void changeRootNodeState(ConfigNodeState newNodeState) throws ConfigException {
        if(logger.isTraceEnabled()) logger.trace("Entry changeRootNodeState");
        try {
            // The current state is read by path each time, not cached, so changes made elsewhere
            // are seen.
            ConfigNodeState curNodeState = ConfigNodeDao.findStateByNodePath(mEnv, "/");

            // Skipping equal states saves an update on the many calls that set CHANGED while it is
            // already CHANGED.
            if(curNodeState != newNodeState) {
                 ConfigNodeRow nodeRow = new ConfigNodeRow();
                // The update is keyed on the cached root id, and only the state is set on the row.
                nodeRow.setId(getRootNodeId());
                nodeRow.setState(newNodeState);
                // update database
                if(logger.isTraceEnabled()) logger.trace("Updating the state of the config space to "+newNodeState.toString());
                ConfigNodeDao.updateByPrimaryKey(mEnv, nodeRow);
             }
        } catch (SQLException e) {
            MsgObject mo = CSBmMsg.getMsgObject("15", e.getMessage());
            throw ConfigException.getOne(ConfigErrorCode.DB_ERROR, this, mo, e);
        }
        if(logger.isTraceEnabled()) logger.trace("Exit changeRootNodeState");
     }

      // ---------------------------------------------------------------------
 // Helper Methods
 // ---------------------------------------------------------------------
    private static void setRestartInfoInStatus( ConfigStatus status, String[] restartNeededProcessDescriptions ) {
         // A null or empty list leaves the status untouched.
         if( restartNeededProcessDescriptions == null || 
             restartNeededProcessDescriptions.length == 0 ) {
            return;
        }
        // Any restart info turns the code into INFO and replaces the status message. Callers that
        // add warnings do so after this call.
        status.setConfigStatusCode( ConfigStatusCode.INFO );
    	status.setRestartNodes( restartNeededProcessDescriptions );
    	StringBuffer restartMessage = new StringBuffer( 1024 );
    	restartMessage.append( "The following processes need to be restarted if they are currently running:" );
    	for( int i = 0; i < restartNeededProcessDescriptions.length; i++ ) {
            // Each description goes on its own tab-indented line. For example, two entries give
            // the header followed by "\n\t" plus the first, then "\n\t" plus the second.
            restartMessage.append( "\n\t" +  restartNeededProcessDescriptions[i]);
    	}
    	// The new message replaces whatever message the status had before.
    	status.setMessage( restartMessage.toString() );
    }

    /**
     * Export goes to a serializer that reads the node tree back through this instance.
     */
    public String exportNodeXML(String nodePath, IConfigExportXMLControl exportControl) throws ConfigException {
        ConfigSpaceXMLSerializer serializer = new ConfigSpaceXMLSerializer(this);
        return serializer.exportNodeXML(nodePath, exportControl);    
    }


    /**
     * The XML string is wrapped in a StringReader for the serializer, which writes through this
     * instance's mutators.
     */
    public ConfigNode importNodeXML(String xml, String parentNodePath, IConfigImportXMLControl importControl) throws ConfigException {
        ConfigSpaceXMLSerializer serializer = new ConfigSpaceXMLSerializer(this);
        return serializer.importNodeXML(new StringReader(xml), parentNodePath, importControl);
    }

    /**
     * Holds no resources of its own, so there is nothing to release. The environment stays with
     * its owner.
     */
    public void remove() throws ConfigException {
       // in BM impl, nothing to do here for removing 
    }
  
}
