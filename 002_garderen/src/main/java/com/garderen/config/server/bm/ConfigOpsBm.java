/*
 * Gives server-side callers one entry point for configuration work: component and bundle queries,
 * actions, wizard and config-space lookups, managed-process control, and install or removal of the
 * configuration tables. Most component calls go straight to a ComponentMgrOps that is built lazily
 * from the CSEnv. Call setCSEnv first; it also pushes the env into a ComponentMgrOps that already
 * exists. Wizards and the config space are fetched through JNDI lookups of their remote
 * interfaces. Table installation probes each table with a count query and sorts the result into
 * fully, partially or not installed, and it creates tables only when none are installed.
 */
package com.garderen.config.server.bm;

import com.garderen.config.client.agent.IRemoteVMPOps;
import com.garderen.config.client.common.ComponentBundle;
import com.garderen.config.client.common.ComponentMgrBundle;
import com.garderen.config.client.common.ConfigActionResult;
import com.garderen.config.client.common.ConfigErrorCode;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.common.IConfigSpaceCSRemote;
import com.garderen.config.client.common.IConfigWizardCS;
import com.garderen.config.client.common.IConfigWizardCSRemote;
import com.garderen.config.client.common.VarDescType;
import com.garderen.config.client.component.CSAgentComponent;
import com.garderen.config.client.component.VMPComponent;
import com.garderen.config.client.data.ConfigNode;
import com.garderen.config.server.dao.AuthorizationDao;
import com.garderen.config.server.dao.ConfigFileDao;
import com.garderen.config.server.dao.ConfigNodeDao;
import com.garderen.config.server.dao.ConfigRelationDao;
import com.garderen.config.server.dao.ConfigVarDao;
import com.garderen.config.server.mgr.CSEnv;
import com.garderen.config.server.mgr.ComponentMgrOps;
import com.garderen.config.server.mgr.VarDescMgr;
import com.garderen.config.util.StringMsgObject;
import com.garderen.dbms.EnvironBase;
import com.garderen.dbms.SpyStatement;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;

import javax.naming.InitialContext;

public class ConfigOpsBm
{
    
    /**
     * Created on first use by getComponentMgrOps and reused after that; it is built with whatever
     * CSEnv is set at that moment.
     */
    private ComponentMgrOps mComponentMgrOps = null;
    /**
     * Stays null until setCSEnv is called; pingConfigAgent and getRemoteVMPOps read the config
     * space from it directly.
     */
    private CSEnv mCSEnv = null;
    static ContextLogger 
         log=LoggingManager.getContextLogger(ConfigOpsBm.class.getName()); 
    public ConfigOpsBm() 
    {
    }
    
  	/**
  	 * Stores the env and also hands it to the ComponentMgrOps. If none exists yet, one is built
  	 * here with this env, so an instance created earlier with a null env is brought up to date.
  	 */
  	public void setCSEnv(CSEnv env) throws ConfigException
    {
        mCSEnv = env;
        getComponentMgrOps().setCSEnv(mCSEnv);
    }
     
     
    /**
     * Lazily creates the delegate from the current mCSEnv; later calls return the same instance.
     */
    public ComponentMgrOps getComponentMgrOps() throws ConfigException 
    {
        if (mComponentMgrOps == null) 
        {
            mComponentMgrOps = new ComponentMgrOps(mCSEnv);
        }
        return mComponentMgrOps;
    }
    
    public ComponentBundle getConfigServerBundle() throws ConfigException
    {
        return getComponentMgrOps().getConfigServerBundle();
    }
    
    public ComponentBundle getProductBundle() throws ConfigException
    {
        return getComponentMgrOps().getProductBundle();
    }

    /**
     * Resolves the component manager for the type through ComponentMgrOps and returns that
     * manager's bundle, not the manager itself.
     */
    public ComponentMgrBundle getComponentMgrBundle
                                        (String componentType) throws ConfigException
    {
        return getComponentMgrOps().getComponentMgr
                                        (componentType).getBundle();
    }

    public ComponentMgrBundle[] getComponentMgrBundles() throws ConfigException
    {
        return getComponentMgrOps().getComponentMgrBundles();
    }

    public ComponentBundle[] getIncludedComponentBundles(String parentConfigId) 
                                                        throws ConfigException
    {
        return getComponentMgrOps().getIncludedComponentBundles(parentConfigId);
    }

    public ComponentBundle[] getComponentBundlesByType
                                    (String componentType, ConfigProperty[] properties)
        throws ConfigException
    {
        return getComponentMgrOps().getComponentBundlesByType
                                            (componentType, properties);
    }

    public ComponentBundle[] getAssociatedComponentBundles
                                                (String parentConfigId) 
                                                 throws ConfigException
    {
        return getComponentMgrOps().getAssociatedComponentBundles
                                                                (parentConfigId);
    }
 
    public ComponentBundle getComponentBundle(String configId) 
                throws ConfigException
    {
        return getComponentMgrOps().getComponentBundle(configId);
    }
    
    public ConfigActionResult doAction(ComponentBundle comp, String actionId,
                                        String progressId) 
                                        throws ConfigException
    {
        return getComponentMgrOps().doAction(comp, actionId, progressId);
    }

    /**
     * The cleanupFailedAction flag is passed through unchanged; ComponentMgrOps decides what
     * cleanup it triggers.
     */
    public ConfigActionResult doBatchAction(String componentConfigId, 
                                            String actionId, String progressId, 
                                            ConfigProperty[] properties, 
                                            boolean cleanupFailedAction) 
                                                    throws ConfigException
    {
        return getComponentMgrOps().doBatchAction(componentConfigId, actionId,
                                                        progressId, properties,
                                                        cleanupFailedAction);
    }

    public ConfigStatus validateProperties(String componentConfigId, 
                                                String actionId, 
                                                ConfigProperty[] properties) 
                                                    throws ConfigException
    {
        return getComponentMgrOps().validateProperties(componentConfigId,
                                                        actionId, properties);
    }
    
    public String getActionPropertyTemplate(String componentConfigId, String actionId)
                                                            throws ConfigException
    {
        return getComponentMgrOps().getActionPropertyTemplate(componentConfigId, actionId);
    }
    
    /**
     * Looks up the remote config-space bean under its JNDI name. A lookup or cast failure is
     * printed and not rethrown, so callers get null in that case and must check for it.
     */
    public IConfigSpaceCS getConfigSpaceCS() throws ConfigException
    {
        IConfigSpaceCS configSpaceCS = null;
        try 
        {
            InitialContext ctx = new InitialContext();
            configSpaceCS = (IConfigSpaceCSRemote) ctx.lookup(
                                                IConfigSpaceCSRemote.JNDI);
        } 
        catch (Exception ex)
        {
            System.out.println(ex.getMessage());
            ex.printStackTrace();
        }
        
        return configSpaceCS;
    }
    
    /**
     * Convenience overload that initialises the wizard with a null progress id.
     */
    public IConfigWizardCS getWizard(ComponentBundle comp, 
                                     String actionId) throws ConfigException
    {
       return getWizard(comp, actionId,null);  
    }
    
    
    /**
     * Each call does a fresh JNDI lookup and then calls init on the returned bean with the
     * component, action and progress id, so the wizard is ready to drive when it is returned. Any
     * failure, including one thrown by init, is wrapped through ConfigException.getOne.
     */
    public IConfigWizardCS getWizard(ComponentBundle comp, 
                                     String actionId,
                                     String progressId) throws ConfigException
    {
        IConfigWizardCS wiz = null;
        try 
        {
            
            InitialContext ctx = new InitialContext();
            wiz = (IConfigWizardCSRemote) ctx.lookup(
                                                   IConfigWizardCSRemote.JNDI);
            wiz.init(comp, actionId, progressId);
            return wiz;
        } 
        catch (Exception ex)
        {
            throw ConfigException.getOne(this,ex);
        }
    }
    
    /**
     * Builds an agent component for the given id against the config space held in mCSEnv, so
     * setCSEnv must have been called first. The ping answer comes back from the agent context as a
     * ConfigStatus.
     */
    public ConfigStatus pingConfigAgent(String agentConfigId) throws ConfigException
    {
        CSAgentComponent agentComp = new CSAgentComponent(agentConfigId, 
                                                    mCSEnv.getIConfigSpace());
        return agentComp.getAgentContext().pingAgent();
    }
    
    /**
     * Reports how many of the named tables answer a count query. With a null tableName the four
     * configuration tables are probed. Otherwise only the one given is probed, and the result is
     * then either fully installed or uninstalled, never partial, because tableCount can only be 0
     * or 1.
     */
    private InstallObj isInstalled(EnvironBase env, String tableName) 
                                                throws ConfigException
    {
        Connection conn = null;
        Statement stmt = null;
        String[] tables = null;
        if (tableName == null)
        {
            tables = new String[4];
            tables[0] = "vgnConfigVar";
            tables[1] = "vgnConfigNode";
            tables[2] = "vgnConfigRelation";
            tables[3] = "vgnConfigFile";
        }
        else
        {
            tables = new String[1];
            tables[0] = tableName;
        }
        
        int tableCount = 0;

            //Probe each table with a count query. If all of them answer,
            //return fully installed; if only some do, return partially
            //installed; if none do, return uninstalled.
            try 
            {
                conn = env.getConnection();
                // Each table gets its own statement, which is closed in the finally block before
                // the next table, so a failed query does not leave a statement open across
                // iterations.
                for (int i=0; i<tables.length; i++) 
                {
                  try
                  {
                    stmt = conn.createStatement();
                    String query = "SELECT COUNT(*) FROM " + tables[i];
                    if (log.isDebugEnabled())
                       log.debug("isInstalled() " + query);
                       // SpyStatement instances run the query through their two-argument
                       // executeQuery; plain JDBC statements use the standard call.
                       if (stmt instanceof SpyStatement) 
                         {
                           SpyStatement spystmt = (SpyStatement)stmt;
                           spystmt.executeQuery(query, true);
                         }
                       else
                         {
                           stmt.executeQuery(query);
                         }
                    // Reached only when the query did not throw, so tableCount counts the tables
                    // that answered. An SQLException from an absent table is caught just below and
                    // leaves the count unchanged.
                    tableCount++;
                  }
                  catch (SQLException sqle) 
                  {
                      
                  }
                  finally 
                  {
                      if (stmt != null)
                      {
                          try 
                          {
                              stmt.close();
                              stmt = null;
                          }
                          catch (SQLException ignore)
                          {
                              
                          }
                      }
                  }
                }
                conn = null;
                
                InstallObj obj = new InstallObj();
                // Example: with four tables, 4 answers give fully installed, 2 give partially
                // installed and 0 give uninstalled. Exactly one flag is set on the returned
                // object.
                if (tableCount == tables.length)
                {
                    obj.setIsFullyInstalled(true);
                }
                else if (tableCount > 0)
                {
                    obj.setIsPartiallyInstalled(true);
                }
                else
                {
                    obj.setIsUnInstalled(true);
                }
                return obj;
            }
            catch (SQLException sqle)
            {
                // Only a failure from getConnection reaches here, since statement creation and
                // query errors for each table are caught inside the loop.
                throw new ConfigException(sqle);
            }
        
    }
    
    /**
     * With overWriteExisting the existing tables are dropped first, and then a probe decides the
     * path. Tables are created only when none of the four answer; a full or partial set gives an
     * error status. Any exception becomes an error status rather than being thrown.
     */
    public ConfigStatus installTables(EnvironBase env, boolean overWriteExisting) 
                                                        throws ConfigException
    {
        try
        {
            if (overWriteExisting) 
            {
                //uninstall already installed tables
                uninstallTables(env);
            }
            // The probe runs after the optional uninstall, so with overWriteExisting a successful
            // drop of all four tables leads into the create branch.
            InstallObj obj = isInstalled(env, null);
            if (obj.isUnInstalled()) 
            {
                if (log.isDebugEnabled())
                    log.debug("Installing ConfigNode");
                // Creation order is node, var, relation, then file table.
                ConfigNodeDao.install(env);
                if (log.isDebugEnabled()) 
                    log.debug("Installing ConfigVar");
                ConfigVarDao.install(env);
                if (log.isDebugEnabled())
                    log.debug("Installing ConfigRelation");
                ConfigRelationDao.install(env);
                if (log.isDebugEnabled())
                    log.debug("Installing ConfigFile");
                ConfigFileDao.install(env);
                if (log.isDebugEnabled())
                    log.debug("Installing Authorization");
                // Commits the table creation on the env's connection before
                // AuthorizationDao.install runs; that call takes no env argument.
                env.getConnection().commit();
                if (log.isDebugEnabled())
                    log.debug("Installing Authorization");
                AuthorizationDao.install();
                return ConfigStatus.getOK();
            }
            else if (obj.isPartiallyInstalled())
            {
                        // A partial install is refused rather than completed; the branch below,
                        // reached when all tables are present, returns the same message object.
                        return ConfigStatus.createError(
                                        CSBmMsg.getMsgObject("16"));
            }
            else
            {
                            return ConfigStatus.createError(
                                        CSBmMsg.getMsgObject("16"));
            }
        }
        catch (Exception ex)
        {
            return ConfigStatus.createError(ex);
        }
    }
    
    /**
     * Drops each of the four tables only if a single-table probe finds it, so a partial install
     * can be cleared. A repeat call on a schema without these tables returns OK without attempting
     * any drop. Tables are handled one at a time in node, var, relation, file order, and any
     * exception is wrapped through ConfigException.getOne.
     */
    public ConfigStatus uninstallTables(EnvironBase env) throws ConfigException
    {
        
        try
        {
            //We dont check for dependencies while uninstalling
       
            if (log.isDebugEnabled()) 
                log.debug("UnInstalling ConfigNode");
            if (isInstalled(env, "vgnConfigNode").isFullyInstalled()) 
            {
                ConfigNodeDao.uninstall(env);
            }
            if (log.isDebugEnabled())
                log.debug("UnInstalling ConfigVar");
            if (isInstalled(env, "vgnConfigVar").isFullyInstalled()) 
            {
                ConfigVarDao.uninstall(env);
            }
            if (log.isDebugEnabled())
                log.debug("UnInstalling ConfigRelation");
            if (isInstalled(env, "vgnConfigRelation").isFullyInstalled()) 
            {
                ConfigRelationDao.uninstall(env);
            }
            if (log.isDebugEnabled())
                log.debug("UnInstalling ConfigFile");
            if (isInstalled(env, "vgnConfigFile").isFullyInstalled()) 
            {
                ConfigFileDao.uninstall(env);
            }
            return ConfigStatus.getOK();
        }
         catch (Exception ex)
        {
             throw ConfigException.getOne(this,ex);            
        }
    }

    /**
     * Result holder for isInstalled, which sets exactly one of the three flags; the other two stay
     * false.
     */
    class InstallObj
    {
        private boolean mIsFullyInstalled;
        private boolean mIsPartiallyInstalled;
        private boolean mIsUnInstalled;

        public boolean isFullyInstalled() {return mIsFullyInstalled;}
        public boolean isPartiallyInstalled() {return mIsPartiallyInstalled;}
        public boolean isUnInstalled() {return mIsUnInstalled;}

        public void setIsFullyInstalled(boolean val) 
        {mIsFullyInstalled = val;}
        public void setIsPartiallyInstalled(boolean val) 
        {mIsPartiallyInstalled = val;}
        public void setIsUnInstalled(boolean val)
        {mIsUnInstalled = val;}
    }

    /**
     * Delegates to VarDescMgr with this object's ComponentMgrOps. Any exception becomes a readable
     * message string built from its message instead of being thrown.
     */
    public String getVariableDescription(String varFullPath, VarDescType resultType)
                                                        throws ConfigException
    {
        try
        {
            return VarDescMgr.getVariableDescription(getComponentMgrOps()
                                                        , varFullPath, resultType);
        }
        catch (Exception e)
        {
            return "Could not get help message. " + e.getMessage();
        }
    }
    
    /**
     * Resolves the remote VMP operations via getRemoteVMPOps, which throws NOT_FOUND for a blank
     * id, a missing node or a node without a vmp child.
     */
    public void stopManagedProcess(String configId) throws ConfigException
    {
        getRemoteVMPOps(configId).stopProcess(configId);
    }
    
    /**
     * Uses the same lookup as stopManagedProcess, then asks the remote VMP ops to start the
     * process for this id.
     */
    public void startManagedProcess(String configId) throws ConfigException
    {
        getRemoteVMPOps(configId).startProcess(configId);
    }
    
    /**
     * Uses the same lookup; the liveness answer comes from the remote VMP ops of the VMP
     * component's agent.
     */
    public boolean isManagedProcessAlive(String configId) throws ConfigException
    {
        return getRemoteVMPOps(configId).isAlive(configId);
    }    
    
    /**
     * Walks from the node to its vmp child, then to the VMP component's config agent and that
     * agent's remote VMP ops. Example: configId "/a" checks node "/a", then "/a/vmp"; if both
     * exist, the VMPComponent is built from the child's node path.
     */
    private IRemoteVMPOps getRemoteVMPOps(String configId) throws ConfigException
    {
        if (configId != null && configId.length() != 0) {
            ConfigNode node = mCSEnv.getIConfigSpace().getNode(configId);          
            // A node that is returned but reports isNull counts as absent, the same as a null
            // reference.
            if (node != null && !node.isNull()) {
                node = mCSEnv.getIConfigSpace().getNode(configId + "/" + "vmp");         
                if (node != null && !node.isNull()) {
                    VMPComponent vmpComp = new VMPComponent(node.getNodePath(), 
                                                            mCSEnv.getIConfigSpace());
                    return vmpComp.getCSAgentComponent().getAgentContext().getRemoteVMPOps();
                }
                else {
                    StringMsgObject msg = new StringMsgObject("The specified node (" + configId + ") does not contain a VMP subnode");
                    throw ConfigException.getOne(ConfigErrorCode.NOT_FOUND, this, msg);
                }
            }
            else {
                StringMsgObject msg = new StringMsgObject("The specified node (" + configId + ") was not found");
                throw ConfigException.getOne(ConfigErrorCode.NOT_FOUND, this, msg);
            }
        }
        // Reached only for a null or empty configId, because every branch inside the if either
        // returns or throws.
        StringMsgObject msg = new StringMsgObject("The specified node path is blank");
        throw ConfigException.getOne(ConfigErrorCode.NOT_FOUND, this, msg);           
    }
}
