/*
 * Stateful session bean that fronts the configuration space: each business method except remove
 * forwards its arguments unchanged to an IConfigSpaceCS delegate and returns whatever the delegate
 * returns. activate builds an Environ and obtains the delegate for it from ConfigSpaceCSBm, so
 * both must exist before any business call. Methods that alter variables, nodes, associations,
 * files or commit state first run checkAdmin, while the getters and exportNodeXML do not. Each
 * delegated call sits in a try whose finally calls mEnv.closeConnection(), so that call follows
 * success and failure alike. cleanup drops the delegate and Environ before passivation or
 * destruction, and activate rebuilds them.
 */
package com.garderen.config.server.ejb;

import com.garderen.cms.client.common.CMSCapabilities;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigFileBundle;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.IConfigExportXMLControl;
import com.garderen.config.client.common.IConfigImportXMLControl;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.common.IConfigSpaceCSLocal;
import com.garderen.config.client.common.IConfigSpaceCSRemote;
import com.garderen.config.client.data.ClobberResult;
import com.garderen.config.client.data.ConfigFile;
import com.garderen.config.client.data.ConfigNode;
import com.garderen.config.client.data.ConfigNodeRelation;
import com.garderen.config.client.data.ConfigRelation;
import com.garderen.config.client.data.ConfigRelationFlags;
import com.garderen.config.client.data.ConfigVariable;
import com.garderen.config.server.bm.ConfigSpaceCSBm;
import com.garderen.config.server.env.Environ;
import com.garderen.config.server.mgr.ConfigAuthHelper;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.Serializable;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;
import javax.annotation.Resource;
import javax.annotation.security.RolesAllowed;
import javax.ejb.Local;
import javax.ejb.PostActivate;
import javax.ejb.PrePassivate;
import javax.ejb.Remote;
import javax.ejb.Remove;
import javax.ejb.SessionContext;
import javax.ejb.Stateful;
import javax.ejb.TransactionAttribute;
import javax.ejb.TransactionAttributeType;
import javax.sql.DataSource;

import weblogic.javaee.CallByReference;

@Stateful(name = "ConfigSpaceCS", description = "The ConfigSpaceCS bean", mappedName = "ConfigSpaceCS")
@Remote({IConfigSpaceCSRemote.class})
@Local({IConfigSpaceCSLocal.class})

@Resource(name = "jdbc/VgnNonTxDataSource", type = DataSource.class, mappedName = "vignette.jdbc.VgnNonTxDataSource")
@TransactionAttribute(TransactionAttributeType.SUPPORTS)

@RolesAllowed({"VignetteUser"})

@CallByReference

public class ConfigSpaceCSBean
	implements IConfigSpaceCS, IConfigSpaceCSLocal, IConfigSpaceCSRemote, Serializable
{
    // Transient, so it is left out when the container passivates the bean; activate restores it
    // through getLogger, which refetches whenever the field is null.
    private transient ContextLogger _log = LoggingManager.getContextLogger(ConfigSpaceCSBean.class.getName());
	// Null until activate runs and null again after cleanup, so business methods need an activated
	// instance.
	private IConfigSpaceCS mCSpace = null;
	
	// Handed to the delegate in activate; business methods call its closeConnection after every
	// delegated call, and cleanup calls it once more before dropping it.
	private Environ mEnv;
	
	@Resource
	private SessionContext mCtx;
	
	// Calls ConfigOpsInit.initializeGlobals() for every instance created, before the container
	// injects mCtx or runs activate.
	public ConfigSpaceCSBean()
	{
		ConfigOpsInit.initializeGlobals();
	}
	
	// Runs after construction and again after each reactivation. mEnv must exist first because
	// ConfigSpaceCSBm.getIConfigSpaceCS receives it, and a fresh pair is needed each time because
	// cleanup nulled both.
	@PostConstruct @PostActivate public void activate()
	{			
        this._log = getLogger();
		this.mEnv = new Environ();
		this.mCSpace = ConfigSpaceCSBm.getIConfigSpaceCS(mEnv);
	}

	// Runs before passivation and before destruction, keeping the delegate and Environ out of the
	// passivated state. The finally clears mEnv even if closeConnection throws, but then the
	// exception propagates and _log stays set.
	@PrePassivate @PreDestroy public void cleanup()
	{
		mCSpace = null;	
		try
		{
			mEnv.closeConnection();	
		}
		finally
		{
			mEnv = null;
		}
		_log = null;
	}
	
	// The empty body is enough: after a @Remove method returns, the container discards the
	// instance, which runs cleanup through @PreDestroy.
	@Remove public void remove() throws ConfigException {}	

	public void setVariables(final String nodePath, final ConfigVariable[] configVars) throws ConfigException
	{
		// checkAdmin sits before the try, so a refused caller gets its ConfigException without the
		// delegate or closeConnection being called.
		checkAdmin();
		try
		{
			mCSpace.setVariables(nodePath, configVars);		
		}
		finally
		{
			// The finally runs whether the delegate returns or throws; every delegated method
			// below repeats this pattern.
			mEnv.closeConnection();
		}
	}
	
	public void setVariable(final ConfigVariable configVar) throws ConfigException
	{
		checkAdmin();
		try
		{
			mCSpace.setVariable(configVar);		
		}
		finally
		{
			mEnv.closeConnection();
		}
	}

	public ConfigVariable getVariable(final String varPath, final boolean treatChangesAsCommitted) throws ConfigException
	{
		try
		{
			// A read path with no checkAdmin, so any caller admitted by the class-level role can
			// read; treatChangesAsCommitted is passed through untouched.
			return mCSpace.getVariable(varPath, treatChangesAsCommitted);		
		}
		finally
		{
			mEnv.closeConnection();
		}
	}

	public ConfigVariable[] getVariables(final boolean treatChangesAsCommitted) throws ConfigException
	{
		try
		{
			// This overload takes no node path, while getVariables(String, boolean) below takes
			// one; both pass their boolean straight to the delegate.
			return mCSpace.getVariables(treatChangesAsCommitted);		
		}
		finally
		{
			mEnv.closeConnection();
		}
	}

	public ConfigNode[] getNodes(final boolean treatChangesAsCommitted) throws ConfigException
	{
		try
		{
			return mCSpace.getNodes(treatChangesAsCommitted);		
		}
		finally
		{
			mEnv.closeConnection();
		}
	}
	
	public void deleteVariable(final String varPath) throws ConfigException
	{
		checkAdmin();
		try
		{
			mCSpace.deleteVariable(varPath);		
		}
		finally
		{
			mEnv.closeConnection();
		}
	}

	public ConfigVariable[] getVariables(final String nodePath, final boolean tracking) throws ConfigException
	{
		try
		{
			return mCSpace.getVariables(nodePath, tracking);
		}
		finally
		{
			mEnv.closeConnection();
		}
	}

	public ConfigNode getNode(final String nodePath) throws ConfigException
	{
		try
		{		
			return mCSpace.getNode(nodePath);
		}
		finally
		{
			mEnv.closeConnection();
		}
	}
	
	public void createNodes(final ConfigNode[] configNodes) throws ConfigException
	{
		checkAdmin();
		try
		{
			mCSpace.createNodes(configNodes);		
		}
		finally
		{
			mEnv.closeConnection();
		}		
	}
	
	public void createNode(final ConfigNode configNode) throws ConfigException
	{
		checkAdmin();
		try
		{
			mCSpace.createNode(configNode);		
		}
		finally
		{
			mEnv.closeConnection();
		}
	}
	
	public ConfigNode[] getChildNodes(final String nodePath, final String nodeType, final boolean treatChangesAsCommitted) throws ConfigException
	{
		try
		{
			return mCSpace.getChildNodes(nodePath, nodeType, treatChangesAsCommitted);
		}
		finally
		{
			mEnv.closeConnection();
		}
	}
	
	public void deleteNode(final String nodePath) throws ConfigException
	{
		checkAdmin();
		try
		{
			mCSpace.deleteNode(nodePath);		
		}
		finally
		{
			mEnv.closeConnection();
		}
	}
	
	public ClobberResult clobberNode(final String nodePath)	throws ConfigException
	{
		checkAdmin();
		try
		{
			// The delegate's ClobberResult reaches the caller as is; nothing here inspects it.
			return mCSpace.clobberNode(nodePath);		
		}
		finally
		{
			mEnv.closeConnection();
		}
	}
	
	public String[] getVarPathsUsedByNode(final String nodePath, final boolean treatChangesAsCommitted) throws ConfigException
	{
		try
		{
			return mCSpace.getVarPathsUsedByNode(nodePath, treatChangesAsCommitted);		
		}
		finally
		{
			mEnv.closeConnection();
		}
	}
	
	public String[] getNodePathsRelatedFrom(final String nodePath, final String fromNodeType, final ConfigRelation relation, final boolean tracking) throws ConfigException
	{
		try
		{
			return mCSpace.getNodePathsRelatedFrom(nodePath, fromNodeType, relation, tracking);		
		}
		finally
		{
			mEnv.closeConnection();
		}
	}

	public String[] getNodePathsRelatedTo(final String nodePath, final String toNodeType, final ConfigRelation relation, final boolean tracking) throws ConfigException
	{
		try
		{
			return mCSpace.getNodePathsRelatedTo(nodePath, toNodeType, relation, tracking);		
		}
		finally
		{
			mEnv.closeConnection();
		}
	}
	
	public ConfigNodeRelation[] getAllNodesRelatedTo(final String nodePath, final boolean tracking) throws ConfigException
	{
		try
		{
			return mCSpace.getAllNodesRelatedTo(nodePath, tracking);		
		}
		finally
		{
			mEnv.closeConnection();
		}
	}
	
	public ConfigNodeRelation[] getAllNodeRelationships(final boolean tracking) throws ConfigException
	{
		try
		{
			return mCSpace.getAllNodeRelationships(tracking);		
		}
		finally
		{
			mEnv.closeConnection();
		}
	}
	
	public ConfigNodeRelation[] getAllNodesRelatedFrom(final String nodePath, final boolean tracking) throws ConfigException
	{
		try
		{
			return mCSpace.getAllNodesRelatedFrom(nodePath, tracking);		
		}
		finally
		{
			mEnv.closeConnection();
		}
	}
	
	// With flags: the flags reach the delegate. The three-argument overload below leaves them out,
	// so any default is the delegate's choice.
	public void createAssociation(final String fromNode, final String toNode, final ConfigRelation relation, final ConfigRelationFlags flags) throws ConfigException
	{
		checkAdmin();	
		try
		{
			mCSpace.createAssociation(fromNode, toNode, relation, flags);		
		}
		finally
		{
			mEnv.closeConnection();
		}		
	}
	
	public void createAssociation(final String fromNode, final String toNode, final ConfigRelation relation) throws ConfigException
	{
		checkAdmin();
		try
		{
			mCSpace.createAssociation(fromNode, toNode, relation);		
		}
		finally
		{
			mEnv.closeConnection();		
		}
	}
	
	public void deleteAssociation(final String fromNode, final String toNode, final ConfigRelation relation) throws ConfigException
	{
		checkAdmin();
		try
		{
			mCSpace.deleteAssociation(fromNode, toNode, relation);		
		}
		finally
		{
			mEnv.closeConnection();		
		}
	}
	
	// push, commit and revert each return the delegate's ConfigStatus unchanged after the
	// administrator check.
	public ConfigStatus push() throws ConfigException
	{
		checkAdmin();
		try
		{
			return mCSpace.push();		
		}
		finally
		{
			mEnv.closeConnection();		
		}				
	}

	public ConfigStatus commit(final boolean pushFiles) throws ConfigException
	{
		checkAdmin();
		try
		{
			return mCSpace.commit(pushFiles);		
		}
		finally
		{
			mEnv.closeConnection();		
		}				
	}
	
	public ConfigStatus revert() throws ConfigException
	{
		checkAdmin();
		try
		{
			return mCSpace.revert();		
		}
		finally
		{
			mEnv.closeConnection();		
		}				
	}
	
	public void createAgentAssociation(final String processNode, final String agentNode, final String cacheFilePath) throws ConfigException
	{
		checkAdmin();
		try
		{
			mCSpace.createAgentAssociation(processNode, agentNode, cacheFilePath);
		}
		finally
		{
			mEnv.closeConnection();
		}
	}
	
	public void deleteAgentAssociation(final String processNode, final String agentNode) throws ConfigException
	{
		checkAdmin();
		try
		{
			mCSpace.deleteAgentAssociation(processNode, agentNode);
		}
		finally
		{
			mEnv.closeConnection();
		}
	}
	
	public String[] getAllProcessNodes() throws ConfigException
	{
		try
		{
			return mCSpace.getAllProcessNodes();
		}
		finally
		{
			mEnv.closeConnection();
		}
	}
	
	public String[] getChangedProcessNodes(final boolean ignoreNoRestartVariables) throws ConfigException
	{
		try
		{
			// ignoreNoRestartVariables is forwarded as is, the same flag getChangedVars below
			// takes.
			return mCSpace.getChangedProcessNodes(ignoreNoRestartVariables);
		}
		finally
		{
			mEnv.closeConnection();
		}
	}
	
	public ConfigVariable[] getChangedVars(final boolean ignoreNoRestartVariables) throws ConfigException
	{
		try
		{
			return mCSpace.getChangedVars(ignoreNoRestartVariables);
		}
		finally
		{
			mEnv.closeConnection();
		}
	}
	
	public String[] getConfigFileNodes(final ConfigFile cfile) throws ConfigException
	{
		try
		{
			return mCSpace.getConfigFileNodes(cfile);
		}
		finally
		{
			mEnv.closeConnection();
		}		
	}
	
	public void setConfigFile(final ConfigFile cfile) throws ConfigException
	{
		checkAdmin();
		try
		{
			mCSpace.setConfigFile(cfile);
		}
		finally
		{
			mEnv.closeConnection();
		}		
	}
	
	public ConfigFile getConfigFileForProcessNode(final String processPath) throws ConfigException
	{
		try
		{
			return mCSpace.getConfigFileForProcessNode(processPath);
		}
		finally
		{
			mEnv.closeConnection();
		}		
	}
	
	public ConfigFileBundle getConfigFileBundle(final String processPath) throws ConfigException
	{
		try
		{
			return mCSpace.getConfigFileBundle(processPath);
		}
		finally
		{
			mEnv.closeConnection();
		}		
	}
	
	public String getProcessNodePath(final String nodePath) throws ConfigException
	{
		try
		{
			return mCSpace.getProcessNodePath(nodePath);
		}
		finally
		{
			mEnv.closeConnection();
		}
	}

	// Unlike importNodeXML, export skips checkAdmin, so any caller the class-level role admits can
	// read a node as XML.
	public String exportNodeXML(final String nodePath, final IConfigExportXMLControl exportControl) throws ConfigException
	{
		try
		{
			return mCSpace.exportNodeXML(nodePath, exportControl);
		}
		finally
		{
			mEnv.closeConnection();
		}
	}
	
	public ConfigNode importNodeXML(final String xml, final String parentNodePath, final IConfigImportXMLControl importControl) throws ConfigException
	{
		checkAdmin();
		// Keeping the result in node and returning after the finally gives the same value as
		// returning inside the try; if the delegate throws, node is never returned.
		ConfigNode node = null;
		try
		{
			node = mCSpace.importNodeXML(xml, parentNodePath, importControl);
		}
		finally
		{
			mEnv.closeConnection();
		}
		return node;
	}

	// Checks the administrator capability through ConfigAuthHelper; any ConfigException it raises
	// goes straight back to the business method's caller.
	private void checkAdmin() throws ConfigException
	{
		ConfigAuthHelper.checkCapability(CMSCapabilities.CMS_ADMINISTRATOR);
	}
    
    // Refetches the context logger only when _log is null, as after cleanup or passivation, and
    // otherwise returns the one already held.
    private ContextLogger getLogger()
    {
        if (_log == null)
        {
            _log = LoggingManager.getContextLogger(ConfigSpaceCSBean.class.getName());
        }
        return _log;
    }
}
