package com.garderen.config.client.cachefile;

import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigFileBundle;
import com.garderen.config.client.common.ConfigSpaceXMLSerializer;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.IConfigExportXMLControl;
import com.garderen.config.client.common.IConfigImportXMLControl;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.data.ClobberResult;
import com.garderen.config.client.data.ConfigFile;
import com.garderen.config.client.data.ConfigNode;
import com.garderen.config.client.data.ConfigNodeRelation;
import com.garderen.config.client.data.ConfigNodeState;
import com.garderen.config.client.data.ConfigRelation;
import com.garderen.config.client.data.ConfigRelationFlags;
import com.garderen.config.client.data.ConfigVarFlags;
import com.garderen.config.client.data.ConfigVariable;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Config space backed by one XML cachefile, held in memory as a VgnConfigComponent tree. Reads
 * take readLock and changes take writeLock. Changes only set mNeedsCommit and reach disk in
 * commit(). Relationships are stored as VgnConfigRelationship children of the root. A Monitor
 * thread, started with the first listener, reloads the tree whenever the file's modification time
 * changes.
 */
public class ConfigSpaceLocal implements IConfigSpaceCS {
	private final static ContextLogger log = LoggingManager.getContextLogger(ConfigSpaceLocal.class); 
	
	private VgnConfigComponent m_cachefileXML;  // root config node of cachefile
	private VgnConfigComponent m_prevCachefileXML;  // root config node of previous cachefile	
	private String mCacheFile;           // name of the cachefile
	private boolean mNeedsCommit;        // does the cachefile need to be written to?

	private boolean mIgnoreUnimplementedCalls; // flag to control if certain interface methods
										       // throw an Exception or not

	private Monitor		  mCfgFileMonitor = null;
	public static String  THREAD_NAME_PREFIX = "CS_Local_Monitor_";
	private static int        sThreadNum = 0;
	
	protected static int      sNumThreadsStarted = 0;	// total number of Threads started
	protected static int      sNumThreadsStopped = 0;	// total number of Threads stopped
	
	/**
	 * Modification time of the file as last loaded. It stays 0 when no file was read, so the
	 * monitor reloads as soon as a file appears with any other time.
	 */
	private long              mFileModificationTime = 0L;
	
	/**
	 * Keys are variable paths, node paths or parent node paths, matched in sendNotifications. Each
	 * list holds a given listener at most once.
	 */
	private Map<String, List<ConfigSpaceLocalVarListener>> mVarChangeListeners = new HashMap<String, List<ConfigSpaceLocalVarListener>>();
	
	/**
	 * A thread holding writeLock may also take readLock, so locked lookups can be called from
	 * inside write-locked methods. The reverse, taking writeLock while holding readLock, blocks
	 * forever.
	 */
	private final ReentrantReadWriteLock cacheLock = new ReentrantReadWriteLock();
    private final Lock readLock = cacheLock.readLock();
    private final Lock writeLock = cacheLock.writeLock();
	
	// -----------------  Constructors
	public ConfigSpaceLocal() {
		// Starts as an empty cachefile root marked dirty, so the first commit writes a file even
		// if nothing was set.
		m_cachefileXML = new VgnConfigCachefile();
		mNeedsCommit = true;
	}
	
	/**
	 *  Initialize config space with cache file  
	 *  
	 * @see #ConfigSpaceLocal(String)
	 * @param cacheFileName
	 * @param conn - not used
	 * @param autocommit - not used
	 * @throws IOException
	 * @throws FileNotFoundException
	 * @throws ConfigException
	 */
	public ConfigSpaceLocal(String cacheFileName, String conn, boolean autocommit) throws IOException, FileNotFoundException, ConfigException {
		// conn and autocommit are ignored.
		this(cacheFileName);
	}
	
	public ConfigSpaceLocal(String cacheFileName) throws ConfigException {
		this();
		// With a null name the space lives only in memory and mCacheFile stays null.
		if (cacheFileName == null)
			return;
		
		mCacheFile = cacheFileName;
		File cacheFile = new File(mCacheFile);
		// A missing file leaves the empty tree and a modification time of 0.
		if (cacheFile.exists()) {
			// init cache with current file settings
			mFileModificationTime = cacheFile.lastModified();
			String fileContents = ConfigFileBundle.getFileContents(mCacheFile);
			loadXML(fileContents);
		}
	}
	
	// ----------------------------------------------------
	// -----------------  Methods as defined in the ConfigSpace interface
	// ----------------------------------------------------
	

	public void setVariables (String nodePath, ConfigVariable[] vars) throws ConfigException {
		// lock on write
	    writeLock.lock();
	    // Creates nodePath, and any missing parents, with type "BASIC" if absent, then replaces
	    // each variable. Null entries are skipped. An entry without a name throws, and entries
	    // before it stay applied. An empty array still marks the space dirty.
	    try{
		VgnConfigComponent comp, varComp;
		VgnConfigNode nodeComp;
		String value;
		
		// Search for the node_path
		comp = this.getXMLElement(nodePath, true);
		if (comp == null) {
			// Need create the node
			comp = internalCreateNode(nodePath, "BASIC");
		}
		nodeComp = (VgnConfigNode)comp;
		
		// So the node exists, we can store the params
		for (ConfigVariable var : vars) {
			if (var != null) {
				if (!var.hasName()) {
					throw new ConfigException("config variable name must be present");
				}
				// look up the variable (existing varComp, full path)
				varComp = this.getXMLElement(var.getFullPath(), false);
				// The old variable is removed and a new one built, so nothing from the old entry
				// carries over.
				if (varComp!=null) {
					// its already there...so clobber it, gets re-added below
					nodeComp.removeComponent(varComp);
				}
				
				// find the value
				value = null;
				// For an unchanged variable the run value is current; otherwise the config value
				// is stored.
				if (var.hasState() && var.getState().isUnchanged()) {
					value = var.getRunValue();
				} else {
					value = var.getConfigValue();
				}
				// get flag bits, or 0 if no flags
				int flags = 0;
				// Only the first element of the flag bits is kept in the XML.
				if (var.hasFlags()) {
					flags = var.getFlags().getFlagBits()[0];
				}
				varComp = new VgnConfigVariableXML(var.getName(), value, var.getDefaultValue(), flags);
				// add it
				nodeComp.addComponent(varComp);
			}
		}
		mNeedsCommit = true;
		// unlock
	    }finally { writeLock.unlock(); }
	}
	
	public void setVariable (ConfigVariable var) throws ConfigException {
		if (var == null) {
			return;
		}
		
		if (!var.hasNodePath()) {
			throw new ConfigException("config variable nodepath must be present");
		}
		ConfigVariable[] vars = {var};
		this.setVariables(var.getNodePath(), vars);
	}
	
	
	/**
	 * treatChangesAsCommitted is ignored. The file holds one value, so config, run and revert
	 * values are all the same. Returns null for a null or missing path, and throws if the path
	 * names a node.
	 */
	public ConfigVariable getVariable (String varPath, boolean treatChangesAsCommitted) throws ConfigException {
		// Ignoring the treatChangesAsCommitted flag in this implementation.
		if (varPath == null) {
			return null;
		}
		ConfigVariable var = new ConfigVariable();
		// lock on read
		readLock.lock();
		try {
		VgnConfigComponent varXMLElem = this.getXMLElement(varPath, false);	
		if (varXMLElem == null) {
			return null;
		}
		// get each value set, the path, and value
		int sep = varPath.lastIndexOf('/');
		if (sep == -1) {
			throw new ConfigException("ConfigSpaceLocal::getVariable: invalid variable path ("+varPath+")");
		}
		// "/a/b/v" gives "/a/b"; "/v" gives "/" because sep is 0.
		String nodePath = (sep == 0) ? varPath.substring(0,1) : varPath.substring(0,sep);
		var.setNodePath(nodePath);
		var.setName(varXMLElem.Name());
		var.setConfigValue(varXMLElem.value());
		var.setRunValue(varXMLElem.value());
		var.setRevertValue(varXMLElem.value());
		var.setDefaultValue(varXMLElem.defaultValue());
		var.setFlags(new ConfigVarFlags(varXMLElem.flags()));
		} finally { readLock.unlock(); }
		
		return var;
	}
	
	
	/**
	 * A null or missing path does nothing. A path naming a node throws.
	 */
	public void deleteVariable(String varPath) throws ConfigException {
		if (varPath == null) {
			return;
		}
		// lock on write
	    writeLock.lock();
	    try{
		VgnConfigComponent varComp = this.getXMLElement(varPath, false);	
		if (varComp == null) {
			return;
		}
		
		VgnConfigComponent parent = varComp.getParent();
		if (parent == null) {
			throw new ConfigException("Node "+varPath+" has no parent!");
		}
		// remove from parent
		parent.removeComponent(varComp);
		mNeedsCommit = true;
		// unlock
	    }finally { writeLock.unlock(); }
	}
		
	
	/**
	 * Returns only the direct variable children, in the order getChildren yields them. A null path
	 * gives null; a missing node gives an empty array.
	 */
	public ConfigVariable[] getVariables(String nodePath, boolean treatChangesAsCommitted) throws ConfigException {
		if (nodePath == null) {
			return null;
		}
		
		VgnConfigComponent varXMLElem, pcomp;
		Map.Entry e;
		VgnConfigVariableXML pVar = null;
		List<ConfigVariable> vec = new ArrayList<ConfigVariable>();
		// lock on read
	    readLock.lock();
	    try{
		varXMLElem = this.getXMLElement(nodePath,true);
		if (varXMLElem == null) {
			return new ConfigVariable[0];
		}

		for (Iterator comps = varXMLElem.getChildren(); comps.hasNext(); ) {
			e = (Map.Entry)comps.next();
			pcomp = (VgnConfigComponent) (e.getValue());
			pVar = null;
			if (pcomp instanceof VgnConfigVariableXML) {
				pVar = (VgnConfigVariableXML)pcomp;
						
				ConfigVariable currVar = new ConfigVariable();
				currVar.setNodePath(nodePath);
				currVar.setName(pVar.Name());
				currVar.setConfigValue(pVar.value());
				currVar.setRunValue(pVar.value());
				currVar.setRevertValue(pVar.value());
				currVar.setDefaultValue(pVar.defaultValue());
				currVar.setFlags(new ConfigVarFlags(pVar.flags()));
				vec.add(currVar);
			}
		}
		// unlock
	    }finally { readLock.unlock(); }
	    return vec.toArray(new ConfigVariable[vec.size()]);
	}
	
	
	/**
	 * Returns null if the node is missing; throws if the path names a variable.
	 */
	public ConfigNode getNode(String nodePath) throws ConfigException {
		if (nodePath == null) {
			return null;
		}
		ConfigNode node = null;
		// lock on read
	    readLock.lock();
	    try{
			VgnConfigComponent varXMLElem = this.getXMLElement(nodePath,true);
			if (varXMLElem != null) {
				VgnConfigNode cfgNode = (VgnConfigNode)varXMLElem;
				node = new ConfigNode();
				node.setNodePath(cfgNode.getPath());
				node.setNodeType(cfgNode.getType());
			}
		
		// unlock
	    }finally { readLock.unlock(); }
	    return node;
	}
	
	
	/**
	 * Existing nodes only get their type changed. Missing nodes, and their missing ancestors, are
	 * created with that node's type.
	 */
	public void createNodes(ConfigNode[] nodes) throws ConfigException {
		// lock on write
	    writeLock.lock();
	    try{
			String nodePath, nodeType;
			VgnConfigNode nodeComp;
	
			for (ConfigNode node : nodes) {
				nodePath = node.getNodePath();
				nodeType = node.getNodeType();
	
				// check for existing
				nodeComp = (VgnConfigNode)this.getXMLElement(nodePath, true);			
				if (nodeComp != null) {
					// existing, change type
					nodeComp.setType(nodeType);				
				} else {
					// internalCreate will add (will even add missing parent nodes)
					nodeComp = internalCreateNode(nodePath, nodeType);
				}			
			}
			mNeedsCommit = true;
			// unlock
	    }finally { writeLock.unlock(); }		
	}

	
	public void createNode(ConfigNode node) throws ConfigException {
		ConfigNode[] nodes = {node};
		this.createNodes(nodes);		
	}
	
	
	/**
	 * Returns direct child nodes only. A null nodeType means every type; otherwise the type must
	 * match exactly.
	 */
	public ConfigNode[] getChildNodes(String nodePath, String nodeType, boolean treatChangesAsCommitted) throws ConfigException {			
		if (nodePath == null) {
			return null;
		}
	
		VgnConfigComponent varXMLElem, pcomp;
		Map.Entry e;
		VgnConfigNode pNode = null;
		List<ConfigNode> vec = new ArrayList<ConfigNode>();
		
		// lock on read
	    readLock.lock();
	    try{
			varXMLElem = this.getXMLElement(nodePath,true);
			if (varXMLElem == null) {
				return new ConfigNode[0];
			}
	
			for (Iterator comps = varXMLElem.getChildren(); comps.hasNext(); ) {
				e = (Map.Entry)comps.next();
				pcomp = (VgnConfigComponent) (e.getValue());
				pNode = null;
				if (pcomp instanceof VgnConfigNode) {
					pNode = (VgnConfigNode)pcomp;
					if ((nodeType != null) && !pNode.getType().equals(nodeType)) {
						continue;
					}
								
					// have to build the path
					StringBuilder scratchPath = new StringBuilder(nodePath);
					// Avoids a double slash: "/" with child "x" gives "/x", and "/a" gives "/a/x".
					if (scratchPath.charAt(scratchPath.length()-1) != '/') {
						scratchPath.append("/");
					}
					scratchPath.append(pNode.Name());
	
					ConfigNode currNode = new ConfigNode();
	
					currNode.setNodePath(scratchPath.toString());
					currNode.setNodeType(pNode.getType());
					vec.add(currNode);
				}
			}
		// unlock
	    }finally { readLock.unlock(); }
	    return vec.toArray(new ConfigNode[vec.size()]);
	}

	
	/**
	 * Refuses to delete when the node or any descendant has a relationship in either direction,
	 * throwing the impact message instead.
	 */
	public void deleteNode(String nodePath) throws ConfigException {	
		if (nodePath == null) {
			return;
		}
		// lock on write
	    writeLock.lock();
	    try{
			VgnConfigNode		theNode;
			VgnConfigComponent	varXMLElem, parentComp;
					
			varXMLElem = this.getXMLElement(nodePath, true);
			if (varXMLElem == null) {
				return;
			}
			
			// Perhaps we SHOULD call ClobberNode in the case that we are deleting
			// this node, even if this means that we delete everything. Scenarios under 
			// which we would NOT do that: if the root (slash) node_path is sent in
		      ClobberResult cr = clobberNode(nodePath, false);
		      // clobberNode with doDelete false only gathers relations. Its nested writeLock is
		      // reentrant.
		      if (cr.hasImpact()) {
		         ConfigException ex= new ConfigException(cr.getImpactMessage());
		         //throw impact exception
		         throw ex;
		      }
			
			theNode = (VgnConfigNode)varXMLElem;
			parentComp = theNode.getParent();
			
			// remove from its parent, if it has one
			if (parentComp != null) {
				// The root has no parent, so deleting it drops the whole tree.
				parentComp.removeComponent(theNode);
			} else {
				// it has no parent, so it is the root node
				m_cachefileXML = new VgnConfigCachefile();
			}
			
			mNeedsCommit = true;
		// Unlock
	    }finally { writeLock.unlock(); }
	}

	
	public ClobberResult clobberNode(String nodePath) throws ConfigException {
		return clobberNode(nodePath,true);					
	}
	
	/**
	 * Returns null, not an empty result, for a null path or missing node. Collects relations of
	 * the node and all its descendants. With doDelete, it also removes those relationships in both
	 * directions and then the subtree.
	 */
	public ClobberResult clobberNode(String nodePath, boolean doDelete) throws ConfigException {
		if (nodePath == null) {
			return null;
		}
		ClobberResult cr = new ClobberResult();
		// Write Lock, removing nodes etc
	    writeLock.lock();
	    try{
			VgnConfigNode theNode;
			VgnConfigComponent varXMLElem, parentComp;
	
			varXMLElem = this.getXMLElement(nodePath, true);
			if (varXMLElem == null) {
				return null;
			}
			
			// Descendants are listed deepest first and the node itself last, so every level's
			// relations are gathered.
			theNode = (VgnConfigNode)varXMLElem;
			
			// go through the children and continue to delete
			List<String> nodePathsToDelete = new ArrayList<String>();
			
			// Get the entire set, so we can insulate against having deleted relationships hosed up
			gatherSubNodePathsRecursive(theNode,nodePathsToDelete);
			// and add ourself to the list, so that we will also do what we need to handle clobbering ourself
			nodePathsToDelete.add(theNode.getPath());
			
			// go though all delete signals and get info
			for (String aNodePath : nodePathsToDelete) {
				// find its relations
				String[] relatedNodes = getNodePathsRelatedTo(aNodePath, null, null, false);
				for (String relatedNode: relatedNodes) {
					cr.addRelatedToNodePath(relatedNode);
				}
				
				relatedNodes = getNodePathsRelatedFrom(aNodePath, null, null, false);
				for (String relatedNode: relatedNodes) {
					cr.addRelatedFromNodePath(relatedNode);
				}
				
				if(doDelete) {
					deleteAssociation(null, aNodePath, null);
					deleteAssociation(aNodePath, null, null);
				}
			}  
			
			if (doDelete) {
				parentComp = theNode.getParent();
				
				if (parentComp != null) {
					parentComp.removeComponent(theNode);
				} else {
					// it has no parent, so it is the root node
					m_cachefileXML = new VgnConfigCachefile();
				}
			}
			mNeedsCommit = true;
			// unlock
	    }finally { writeLock.unlock(); }	    
	    
	    return cr;	 
	}
	
	/**
	 * Sources of relationships pointing at nodePath. checkAll is ignored.
	 */
	public String[] getNodePathsRelatedFrom(String nodePath, String fromNodeType, ConfigRelation relation, boolean checkAll) throws ConfigException {
	    readLock.lock();
	    try {
  		  return getNodePathsRelated(nodePath, fromNodeType, relation, false);
	    }finally { readLock.unlock(); }
	}

	/**
	 * Targets of relationships starting at nodePath. checkAll is ignored.
	 */
	public String[] getNodePathsRelatedTo(String nodePath, String toNodeType, ConfigRelation relation, boolean checkAll) throws ConfigException {
	    readLock.lock();
	    try {
	      return getNodePathsRelated(nodePath, toNodeType, relation, true);
	    }finally { readLock.unlock(); }
	}
	/**
	 * Calling this is the same as calling {@link #createAssociation(String, String, ConfigRelation)}.
	 * The flags will be ignored.
	 */
	public void createAssociation(String fromNodePath, String toNodePath, ConfigRelation relation, ConfigRelationFlags flags) throws ConfigException {
		createAssociation(fromNodePath, toNodePath, relation);
	}	
	/**
	 * relation must not be null, since its toString() names the type. The relationship is added
	 * under the root with no check for an existing equal one.
	 */
	public void createAssociation(String fromNodePath, String toNodePath, ConfigRelation relation) throws ConfigException {
		writeLock.lock();
		try {
		String assocType = relation.toString();
		
		VgnConfigComponent attachElem = this.getXMLElement("/", true);
		if (attachElem == null) {
			throw new ConfigException("Internal inconsistency in cachefile, no root node found.");
		}
		
		VgnConfigComponent newElem = new VgnConfigRelationship(fromNodePath, toNodePath, assocType);
		if (newElem == null) {
			throw new ConfigException("createRelationship - Could no initialize element, allocation failure");
		}
		
		attachElem.addComponent(newElem);
		mNeedsCommit = true;
		}finally { writeLock.unlock(); }
	}
	
	/**
	 * This method doesn't have any effect in ConfigSpaceLocal
	 */	
	public void createAgentAssociation(String processPath, String agentPath, String agentArgs) throws ConfigException {
		// Intentionally empty.
	}
	
	/**
	 * Each null argument matches anything, so all three null removes every relationship.
	 */
	public void deleteAssociation(String fromNodePath, String toNodePath, ConfigRelation relation)  throws ConfigException {
		writeLock.lock();
		try {
		VgnConfigComponent attachElem = this.getXMLElement("/", true);
		if (attachElem == null) {
			throw new ConfigException("Internal inconsistency in cachefile, no root node found.");
		}
		
		VgnConfigRelationship rel;
		VgnConfigComponent comp;
		Map.Entry e;
		List<VgnConfigRelationship> vec = new ArrayList<VgnConfigRelationship>();
		
		// Matches are collected first and removed after the walk, so the children are not changed
		// while being iterated.
		for (Iterator children = attachElem.getChildren(); children.hasNext(); ) {
			e = (Map.Entry) children.next();
			comp = (VgnConfigComponent) (e.getValue());
			if (comp instanceof VgnConfigRelationship) {
				rel = (VgnConfigRelationship)comp;
				// check fromNode
				if ((fromNodePath != null && !fromNodePath.equals(rel.fromNode())) ||
					(toNodePath != null && !toNodePath.equals(rel.toNode())) ||
					(relation != null && !relation.toString().equals(rel.type()))) {
					continue;  // doesn't match, keep going
				}
				vec.add(rel);
			}
		}
		for (VgnConfigRelationship rel2 : vec) {
			attachElem.removeComponent(rel2);
		}
		
		mNeedsCommit = true;
		}finally { writeLock.unlock(); }
	}
	
	public ConfigStatus push() throws ConfigException {
		// do nothing (return ok for now)
		return ConfigStatus.getOK();
	}
	
	
	/**
	 * Writes only when something changed. The write lock keeps changes from interleaving with
	 * serialization, and the nested readLock in getConfigFileBundle is reentrant.
	 */
	public ConfigStatus commit(boolean pushSubFiles) throws ConfigException {
		writeLock.lock();
		try {
		if (mNeedsCommit) {
			this.getConfigFileBundle().writeToFile(mCacheFile);
			mFileModificationTime = new File(mCacheFile).lastModified();
			mNeedsCommit = false;
		}
		} finally { writeLock.unlock(); }
		return ConfigStatus.getOK();
	}
	
	
	public ConfigStatus revert() throws ConfigException {
		/* Don't do anything.
		 *  for variables: the old cachefile only has one value per variable
		 *  for nodes: in theory there are no un-done changes for nodes in a
		 *             cachefile, since the change is made as it is submitted
		 */
		return ConfigStatus.getOK(); 
	}
	
	/**
	 *  Get the entire cachefile as a ConfigFileBundle
	 * @see #getConfigFileBundle(String)
	 * @return ConfigFileBundle
	 * @throws ConfigException
	 */
	public ConfigFileBundle getConfigFileBundle() throws ConfigException {
		// lock on read
	    readLock.lock();
	    try{
		StringWriter sw = new StringWriter(1024);
		try {
			m_cachefileXML.serialize(sw,-8000);
		} catch (IOException ioe) {
			throw new ConfigException(ioe);
		}
		
		String cacheData = sw.toString();
		// An empty serialization is treated as a failure rather than written.
		if (cacheData == null || cacheData.length() == 0) {
			throw new ConfigException("Could not generate the XML representation of the cache data.");
		}
		
		  ConfigFileBundle fbundle = ConfigFileBundle.createFromString(cacheData);
		  return fbundle;
		} finally { readLock.unlock(); }
	}
	
	/**
	 * processPath is ignored; the whole cachefile is returned.
	 */
	public ConfigFileBundle getConfigFileBundle(String processPath) throws ConfigException {
		return getConfigFileBundle();
	}
	
	public String exportNodeXML(String nodePath, IConfigExportXMLControl control) throws ConfigException {
		// read lock
	    readLock.lock();
	    try{
		return new ConfigSpaceXMLSerializer(this).exportNodeXML(nodePath, control);
	    }finally { readLock.unlock(); }
	}
	
	public ConfigNode importNodeXML(String xml, String parentNodePath, IConfigImportXMLControl cicControl) throws ConfigException {
		// write lock
		writeLock.lock();
		// The write lock is held for the whole import, so other threads never read a partly
		// imported subtree.
		try {
			return new ConfigSpaceXMLSerializer(this).importNodeXML(new StringReader(xml), parentNodePath, cicControl);
		}finally { writeLock.unlock(); }
	}
	
	
	/**
	 * reloadCfgFile reloads the cfg file
	 */
	public void reloadCfgFile() {
		// Rereads the file, swaps in the new tree, then notifies listeners of new and changed
		// variables. Deleted variables are never reported.
		if (log.isDebugEnabled()) {
			log.debug(this+".reloadCfgFile()");
		}
		// write lock: All variables have to be locked while we reload the cachefile
	    writeLock.lock();
	    try {
	    // The file is parsed into a throwaway instance. A missing file gives an empty tree, and a
	    // parse error is caught below.
	    ConfigSpaceLocal newConfigSpace = new ConfigSpaceLocal(mCacheFile);
		// The previous tree is kept only for the diff below.
		m_prevCachefileXML = m_cachefileXML;
		m_cachefileXML = newConfigSpace.m_cachefileXML;
		mFileModificationTime = newConfigSpace.mFileModificationTime;
		
		// if no listeners, then no need to send changes notification
		if (mVarChangeListeners == null || mVarChangeListeners.size() == 0) {
			// Returning here still runs the finally block and releases the lock.
			return;
		}
		
			// determine which variables are NEW or CHANGED.
			// OLD (deleted) variables are not of interest to listeners
			
			// Something to keep in mind always: We are dealing with files, which may 
			// not exist, or configcomponents which may not exist.
			
			ArrayList<VgnConfigComponent> oldVariables = new ArrayList<VgnConfigComponent>();
			ArrayList<VgnConfigComponent> newVariables = new ArrayList<VgnConfigComponent>();
			ArrayList<VgnConfigComponent> changedVariables = new ArrayList<VgnConfigComponent>();
			// get all children of the old and current cachefiles so we have 2 lists to compare
			getAllChildrenVariables(m_prevCachefileXML, oldVariables);
			getAllChildrenVariables(m_cachefileXML, newVariables);
			// now determine which variable has been added or changed... start from the end of the 
			// readlist for optimization
			for (int oldIndex = oldVariables.size() - 1; oldIndex >= 0; oldIndex--) {
				VgnConfigComponent oldVariable = oldVariables.get(oldIndex);
				for (int newIndex = newVariables.size() - 1; newIndex >= 0; newIndex--) {
					// Paths are compared as strings, and a matched pair is removed from both
					// lists. Afterwards newVariables holds only additions.
					VgnConfigComponent newVariable = newVariables.get(newIndex);
					// if variable does not equal, continue
					// we have to trust that this checks the name of the variable too!
					if (!oldVariable.getPath().equals(newVariable.getPath()))
						continue;
	
					// now that these 2 are equal, we would like to not examine them again
					oldVariables.remove(oldIndex);
					newVariables.remove(newIndex);
					
					// if values don't match it has changed, and a change will always be recorded
					// no matter what changed in the attributes - again we have to trust that the
					// value accessor in VgnConfigComponent.value() examines all the attribute values
					if (!oldVariable.value().equals(newVariable.value())) {
						changedVariables.add(newVariable);
					}
					
					break;			
				}
			}
			
			// so this should have left us with a list of only new Variables and only changed Variables
			// now go through each variables, and determine whether listeners should be informed
			List<ConfigSpaceLocalVarListener> disabledListeners = new ArrayList<ConfigSpaceLocalVarListener>();
			// One disabled list serves both passes, so a listener that returned true is skipped
			// for the rest of this reload only. The next reload starts with an empty list.
			sendNotifications(newVariables,  ConfigNodeState.STATE_NEW,     disabledListeners);
			sendNotifications(changedVariables, ConfigNodeState.STATE_CHANGED, disabledListeners);      
		} catch (Throwable t) {
			// Nothing is rethrown, so the Monitor loop keeps running. The tree may already be
			// swapped when this is reached.
			System.err.println("Could not update config space: "+t);
	    } finally { writeLock.unlock(); }
	}
	
	/**
	 * listener registers a listener with the ConfigSpace.  once registered the listener will be notified
	 * when a variable is changed through the ConfigSpace file notification mechanism.
	 * @param configVarPath:  path of the config variable we are listening for
	 * @param listener:       Listener to ConfigSpace.
	 */
	public void addConfigVarListener(String configVarPath, ConfigSpaceLocalVarListener listener)  {
		// A null path or listener is ignored.
		if (configVarPath == null || listener == null) {
			return;
		}
		// write lock
	    writeLock.lock();
	    try {
			List<ConfigSpaceLocalVarListener> listeners = mVarChangeListeners.get(configVarPath);
	        if (listeners == null) {
		        listeners = new ArrayList<ConfigSpaceLocalVarListener>();
		        mVarChangeListeners.put(configVarPath, listeners);
	        }
	        // The same listener is added only once per path.
	        if (!listeners.contains(listener)) {
	              if (log.isDebugEnabled()) {
	                  StringBuilder sb = new StringBuilder(listener.toString());
	                  // Debug output is cut to 80 characters plus "...".
	                  if (sb.length() > 80) {
	                      sb.setLength(80); // truncate to 80 chars
	                      sb.append("...");
	                  }
	                  log.debug(this+".addConfigVarListener(configVarPath="+configVarPath+", listener="+sb.toString()+")");
	              }
		        listeners.add(listener);
	        }
	
	        // The first listener starts one monitor per instance. It is a daemon, so it does not
	        // keep the JVM alive.
	        if (mCfgFileMonitor == null) {
		        mCfgFileMonitor = new Monitor();
		        mCfgFileMonitor.setDaemon(true);
		        mCfgFileMonitor.setName(generateMonitorName());
		        mCfgFileMonitor.start();
		        synchronized (ConfigSpaceLocal.class) { sNumThreadsStarted++; }
	        }
	    } finally { writeLock.unlock(); }
	}
	private static synchronized String generateMonitorName() {
	    return ConfigSpaceLocal.THREAD_NAME_PREFIX + (sThreadNum++);
	}
	
	/**
	 * @param configVarPath:   path of the config variable we are listening for
	 * @param listener:        Listener to ConfigSpace
	 */
	public void removeConfigVarListener(String configVarPath, ConfigSpaceLocalVarListener listener) {
		// write lock since we might be removing from list
	    writeLock.lock();
	    // Removes one registration. When no path has listeners left, the monitor is stopped and
	    // dropped, so the next add starts a new one.
	    try {
			List<ConfigSpaceLocalVarListener> listeners = mVarChangeListeners.get(configVarPath);
	        if (listeners == null) {
	        	return;
	        }
	        int listenerIndex = listeners.indexOf(listener);
	        if (listenerIndex >= 0) {
	        	listeners.remove(listenerIndex);
	        }
	
	        if (listeners.size() == 0) {
	        	mVarChangeListeners.remove(configVarPath);
	          // if we've pulled our last guy, stop the monitoring and delete the thread
	          if (mVarChangeListeners.size() == 0 && mCfgFileMonitor != null) {
	            mCfgFileMonitor.stopChecking();
	            synchronized (ConfigSpaceLocal.class) { sNumThreadsStopped++; }
	            mCfgFileMonitor = null;
	          }
	        }
	    } finally { writeLock.unlock(); }
	}
	
	// you should really have a reason to call this method.
	// if you don't, don't use it.
	public void setIgnoreUnimplementedCalls(boolean val) {	
		// Only affects the methods below that are not supported for cachefiles.
		mIgnoreUnimplementedCalls = val;
	}
	
	// ----------------------------------------------------
	// -----------------  Methods which are currently unimplemented in this subclass
	// ----------------------------------------------------
	
	public ConfigNodeRelation[] getAllNodesRelatedTo(String nodePath, boolean includeAgents) throws ConfigException	{
		// Throws unless mIgnoreUnimplementedCalls is set; otherwise returns an empty result.
		if (!mIgnoreUnimplementedCalls)
			throw new ConfigException("Method not implemented for cachefiles");
		return new ConfigNodeRelation[0];
	}
	
	
	public ConfigNodeRelation[] getAllNodesRelatedFrom(String nodePath, boolean includeAgents) throws ConfigException {
		if (!mIgnoreUnimplementedCalls)
			throw new ConfigException("Method not implemented for cachefiles");
		return new ConfigNodeRelation[0];
	}
		
	public ConfigNodeRelation[] getAllNodeRelationships(boolean includeAgents) throws ConfigException {
		if (!mIgnoreUnimplementedCalls)
			throw new ConfigException("Method not implemented for cachefiles");
		return new ConfigNodeRelation[0];
	}

	public ConfigVariable[] getVariables(boolean treatChangesAsCommitted) throws ConfigException {
		if (!mIgnoreUnimplementedCalls)
			throw new ConfigException("Method not implemented for cachefiles");
		return new ConfigVariable[0];
	}

	public String[] getVarPathsUsedByNode(String nodePathParam,boolean processClobber) throws ConfigException {
		if (!mIgnoreUnimplementedCalls)
			throw new ConfigException("Method not implemented for cachefiles");
		return new String[0];
	}
	
	public ConfigNode[] getNodes(boolean showAll) throws ConfigException {
		if (!mIgnoreUnimplementedCalls)
			throw new ConfigException("Method not implemented for cachefiles");
		return new ConfigNode[0];
	}
		
	public void deleteAgentAssociation(String processNodePath, String agentNodePath) throws ConfigException {
		if (!mIgnoreUnimplementedCalls)
			throw new ConfigException("Method not implemented for cachefiles");
	}
	
	public String[] getAllProcessNodes() throws ConfigException {
		if (!mIgnoreUnimplementedCalls)
			throw new ConfigException("Method not implemented for cachefiles");
		return new String[0];
	}

	public String[] getChangedProcessNodes(boolean includeNoRV) throws ConfigException {
		if (!mIgnoreUnimplementedCalls)
			throw new ConfigException("Method not implemented for cachefiles");
		return new String[0];
	}
	
	public ConfigVariable[] getChangedVars(boolean includeNoRV) throws ConfigException {
		if (!mIgnoreUnimplementedCalls)
			throw new ConfigException("Method not implemented for cachefiles");
		return new ConfigVariable[0];
	}
	
	public String[] getConfigFileNodes(ConfigFile cfile) throws ConfigException {
		if (!mIgnoreUnimplementedCalls)
			throw new ConfigException("Method not implemented for cachefiles");
		return new String[0];
	}
	
	public void setConfigFile(ConfigFile cfile) throws ConfigException {
		if (!mIgnoreUnimplementedCalls)
			throw new ConfigException("Method not implemented for cachefiles");
	}
	
	public ConfigFile getConfigFileForProcessNode(String processNodePath) throws ConfigException {
		if (!mIgnoreUnimplementedCalls)
			throw new ConfigException("Method not implemented for cachefiles");
		return null;
		
	}
	
	public String getProcessNodePath(String varPath) throws ConfigException {
		if (!mIgnoreUnimplementedCalls)
			throw new ConfigException("Method not implemented for cachefiles");
		return null;
	}
	
	// ----------------------------------------------------
	// -----------------  Private methods
	// ----------------------------------------------------

	
	/*
	 * Load up root node from XML String
	 */
	private void loadXML(String xmlData) throws ConfigException {
		// Replaces m_cachefileXML with the parsed root. External entities are off, so a DOCTYPE
		// cannot pull in other files.
		try {
			InputSource is = new InputSource(new StringReader(xmlData));
			VgnCfgDataSAXHandler handler = new VgnCfgDataSAXHandler();
			SAXParserFactory spf = SAXParserFactory.newInstance();
			spf.setValidating(false);
			spf.setNamespaceAware(true);
			// do not resolve external entities
			spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			
			SAXParser saxParser = spf.newSAXParser();
			saxParser.parse(is, handler);
			
			m_cachefileXML = handler.getRootComponent();
			if (m_cachefileXML == null) {
				// This ConfigException is caught by the catch (Exception) below and rewrapped with
				// the "SAXParser:" prefix.
				throw new ConfigException("SAXParser could not parse the following string:\n"+xmlData);
			}
		} catch (SAXException se) {
			// Prints the wrapped cause when there is one, since it is usually the more useful
			// trace.
			if (se.getException() != null) {
				se.getException().printStackTrace(System.err);
			} else {
				se.printStackTrace(System.err);
			}
			throw new ConfigException("SAXParser:\n"+se);
		} catch (Exception e) {
			e.printStackTrace(System.err);
			throw new ConfigException("SAXParser:\n"+e);
		}
	}
	
	// ConfigNode object has nodePath and nodeType attributes,
	// ConfigVar object has nodePath, name, configValue, runValue, revertValue, defaultValue, and flags attributes
	private VgnConfigComponent getXMLElement(String path, boolean wantNode) throws ConfigException {
		// Paths must be non-empty and start with '/'. Returns null when nothing exists at the
		// path, and throws when the path exists but is the other kind.
		if (path == null || path.length() == 0) {
			throw new ConfigException("The empty string is not a legitimate variable ID.");
		}
		if (path.charAt(0) != '/') {
			throw new ConfigException("Variable or node path must start with a '/'.");
		}
		// case 1: path exists, get the element and return it
		
		String checkedPath = path;
		
		// use this handy function to check for existence of item
		VgnConfigComponent theComp = m_cachefileXML.findComponent(checkedPath);
		if (theComp != null) {
			if (wantNode) {
				boolean gotIt = false;
				// "/" must resolve to the cachefile root itself; other node paths must be nodes.
				if (checkedPath.equals("/")) {
					if (theComp.isCachefile()) {
						gotIt = true;
					}
				} else {
					if (theComp.isNode())  {
						gotIt = true;
					}
				}
				if (!gotIt) {
					throw new ConfigException("Path exists, but it is a variable, not a node.");
				}		
			} else {		
				if (!(theComp instanceof VgnConfigVariableXML)) {
					throw new ConfigException("Path exists, but it is a node, not a variable.");
				}
			}
			return theComp;
		}

		return null;
	}
	
	/** Internal method for creating a new node */
	private VgnConfigNode internalCreateNode(String nodePath, String type) throws ConfigException {
		// Walks the existing prefix, then creates every remaining segment with the same type. For
		// example, "/a/b/c" with only "/a" present creates b and c, both of that type, and returns
		// c.
		int sep = nodePath.lastIndexOf('/');
		if (sep == -1) {
			throw new ConfigException("ConfigSpaceLocal::setNode - invalid node path (" + nodePath + ").");
		}

		VgnConfigComponent prevComp, nextComp;
		String nextNodePart;

		prevComp = m_cachefileXML;

		// make sure path exists, prevComp will be the parent node of the node we are adding
		boolean doAdds = false;

		nextComp = null;
		nextNodePart = null;
		// find the nearest parent
		for (StringTokenizer st = new StringTokenizer(nodePath.substring(1), "/"); st.hasMoreTokens(); ) {

			nextNodePart = st.nextToken();

			// if its valid keep going
			if (!doAdds) {
				nextComp = prevComp.getComponent(nextNodePart);
				if (nextComp == null) {
					// nope, now add everything else
					doAdds = true;
				} else {
					prevComp = nextComp;
				}
			}

			if (doAdds) {
				nextComp = new VgnConfigNode(nextNodePart, type);
				prevComp.addComponent(nextComp);
				prevComp = nextComp;
			}

		}

		return (VgnConfigNode)nextComp;
	}
	
	/**
	 * With dir true, nodePath must be the relationship's from end and the to ends are returned;
	 * with dir false it is the reverse. A relationship whose other end is no longer a node is
	 * skipped.
	 */
	private String[] getNodePathsRelated(String targetNodePath, String otherNodesNodeType, ConfigRelation relation, boolean dir) throws ConfigException {
		List<String> nodePathList = new ArrayList<String>();
		VgnConfigComponent attachElem;
		VgnConfigComponent comp;
		
		if (targetNodePath == null) {
			throw new ConfigException("nodePath cannot be null");
		}
		
		// go through and find the relationships that match
		attachElem = this.getXMLElement("/",true);	
		if (attachElem == null) {
			throw new ConfigException("Internal inconsistency in cachefile, no root node found.");
		}

		Iterator children = attachElem.getChildren();
		for (; children.hasNext();) {
			Map.Entry e = (Map.Entry) children.next();
			comp = (VgnConfigComponent) (e.getValue());
			if (comp instanceof VgnConfigRelationship) {
				VgnConfigRelationship rel = (VgnConfigRelationship)comp;
				ConfigNode theNode;
				String argNodePath;
				// get the type specified, we'll be able to handle all forms of this now
				if (dir) {
					theNode = this.getNode(rel.toNode());
					argNodePath = rel.fromNode();
				} else {
					theNode = this.getNode(rel.fromNode());
					argNodePath = rel.toNode();
				}
				
				// A null type or null relation means no filter on it.
				if (targetNodePath.equals(argNodePath) && theNode !=null &&
					(otherNodesNodeType == null || (otherNodesNodeType != null && theNode.getNodeType().equals(otherNodesNodeType))) &&
					(relation == null || (relation != null && rel.type().equals(relation.toString())))) {
					nodePathList.add(theNode.getNodePath());
				}
			}
		}
		
		return nodePathList.toArray(new String[nodePathList.size()]);
	}
	
	/**
	 *  gatherSubNodePathsRecursive is a recursive method used to get the current sub paths
	 */
	
	private void gatherSubNodePathsRecursive(VgnConfigNode node, List<String> nodes) {
		// Depth first: each child's descendants are added before the child itself.
		Map.Entry e;
		VgnConfigComponent pcomp;
		VgnConfigNode pNode = null;
		Iterator comps = node.getChildren();
		for (; comps.hasNext(); ) {
			e = (Map.Entry)comps.next();
			pcomp = (VgnConfigComponent) (e.getValue());
			pNode = null;
			if (pcomp instanceof VgnConfigNode) {
				pNode = (VgnConfigNode)pcomp;
				gatherSubNodePathsRecursive(pNode, nodes);				
				nodes.add(pNode.getPath());
			}
		}
		return;
	}
	
	/**
	 * Collects variables under nodes at any depth. Relationships and other components are skipped,
	 * and a null tree adds nothing.
	 */
	private void getAllChildrenVariables(VgnConfigComponent node, ArrayList vars) {
		if (node == null)
			return;
		
		Iterator children = node.getChildren();
		for(; children.hasNext(); ) {
			Map.Entry e = (Map.Entry) children.next();
			VgnConfigComponent entry = (VgnConfigComponent) e.getValue();
			if (entry.isVariable()) {
				vars.add(entry);
			} else if (entry.isNode()) {
				getAllChildrenVariables(entry, vars);
			}
		}
	}
	
	/**
	 * Notifies listeners at three levels. For "/a/b/v" the keys are "/a/b/v", "/a/b" and "/a". A
	 * listener registered under more than one of these is called once per key unless it disables
	 * itself.
	 */
	private void sendNotifications(ArrayList variables, ConfigNodeState changeState, List<ConfigSpaceLocalVarListener> disabledListeners) {
		if (variables == null || changeState == null) {
			return;
		}
		for(Object variable : variables) {
			VgnConfigVariableXML varXML = (VgnConfigVariableXML) variable;
			String fullPath = varXML.getPath();
			
			String pathPart = varXML.getPath();
			int slashIndex = pathPart.lastIndexOf('/');
			if (slashIndex >= 0) {
				pathPart = pathPart.substring(0, slashIndex);
			}
			
			String parentoflastnodePart = pathPart;
			slashIndex = parentoflastnodePart.lastIndexOf('/');
			if (slashIndex >= 0) {
				parentoflastnodePart = parentoflastnodePart.substring(0, slashIndex);
			}

			List<ConfigSpaceLocalVarListener> varListeners = mVarChangeListeners.get(fullPath);
			List<ConfigSpaceLocalVarListener> pathListeners = mVarChangeListeners.get(pathPart);
			List<ConfigSpaceLocalVarListener> parentListeners = mVarChangeListeners.get(parentoflastnodePart);
			
			// no listeners for this registered config var path.
			// we can skip all the work and move on
			if ((varListeners == null || varListeners.size() == 0)
				&& (pathListeners == null || pathListeners.size() == 0)
				&& (parentListeners == null || parentListeners.size() == 0)) {
				continue;
			}
			
			// construct config var to send to listeners.
			ConfigVariable configVar = new ConfigVariable();
			// The node path is the variable's path without its last segment.
			configVar.setNodePath(pathPart);
			configVar.setName(varXML.Name());
			configVar.setConfigValue(varXML.value());
			configVar.setRunValue(varXML.value());
			configVar.setRevertValue(varXML.value());
			configVar.setDefaultValue(varXML.defaultValue());
			configVar.setFlags(new ConfigVarFlags(varXML.flags()));
			configVar.setState(changeState);

			callVarListeners(configVar, varListeners, disabledListeners);
			callVarListeners(configVar, pathListeners, disabledListeners);
			callVarListeners(configVar, parentListeners, disabledListeners);
		}      
	}

	/**
	 * Listeners already disabled in this reload are skipped. A listener's exception is printed and
	 * does not stop the others.
	 */
	private void callVarListeners(ConfigVariable configVar, List<ConfigSpaceLocalVarListener> listeners, List<ConfigSpaceLocalVarListener> disabledListeners) {
		if (configVar == null || listeners == null || disabledListeners == null) {
			return;
		}
		
        for(ConfigSpaceLocalVarListener listener : listeners) {
                // see if listeners are enabled.  if some disabledListeners report back to turn them off, turn them off.
                if (disabledListeners.contains(listener)) {
                      continue;
                }
                try {
                        // let listener turn itself off.
                        boolean off = (listener.onConfigSpaceVarChange(this, configVar));
                        // now we need to remember not to call this listener anymore.
                        if (off) {
                                disabledListeners.add(listener);
                        }
                } catch (Throwable t) {
                        t.printStackTrace();
                }
        }
	}
	
	/**
	 * Polls the file every 2 seconds while keepChecking is true.
	 */
	private class Monitor extends Thread
	{
		private volatile boolean keepChecking = true;
		
		public void stopChecking() {
			keepChecking = false;
		}
		
		public void run() {
	        File cfgFile = new File(mCacheFile);
			while (keepChecking) {
				try {
					// this monitor only checks for changes infrequently
					Thread.sleep(2000L);
					// Checked after the sleep, so a stop during the sleep prevents one more
					// reload.
					if (!keepChecking)
						break;
					if (cfgFile.exists()) {
						// Any difference triggers a reload, not just a newer time. reloadCfgFile
						// records the new time, so each change reloads once.
						if (cfgFile.lastModified() != mFileModificationTime) {
							try {
								reloadCfgFile();
							} catch (Throwable t) {
								t.printStackTrace();
							}
						}
					}
				} catch(Exception ignore) { }
			}
		}
	}
	
    /**
     * ConfigSpaceLocal always maintains a changeless state
     **/
    public void remove() { }

    
	/**
	 * Drops all listeners and signals the monitor to stop. Pending changes are not written; that
	 * needs commit().
	 */
	public void close() {
		if (log.isDebugEnabled()) {
			log.debug(this+".close()");
		}
		writeLock.lock();
		try {
		mVarChangeListeners.clear();
		if (mCfgFileMonitor != null) {
			mCfgFileMonitor.stopChecking();
			mCfgFileMonitor = null;
		}
		} finally { writeLock.unlock(); }
	}
	/**
	 * Adopts csl's file name, tree and modification time. The tree is shared by reference, not
	 * copied, and the listeners and dirty flag are left as they were.
	 */
	public void reset(ConfigSpaceLocal csl) {
		if (log.isDebugEnabled()) {
			log.debug(this+".reset("+csl+")");
		}
		mCacheFile = csl.mCacheFile;
		m_cachefileXML = csl.m_cachefileXML;
		mFileModificationTime = csl.mFileModificationTime;
	}
	
	public String toString() {
	    StringBuilder sb = new StringBuilder("ConfigSpaceLocal");
	    sb.append("@").append(this.hashCode());
	    sb.append("(").append(mCacheFile).append(")");
	    return sb.toString();
	}

}
