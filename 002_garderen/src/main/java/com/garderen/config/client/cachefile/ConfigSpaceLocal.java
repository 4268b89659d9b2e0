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
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Implements IConfigSpaceCS for a local/cachefile
 *
 */
public class ConfigSpaceLocal implements IConfigSpaceCS {
    private static final ContextLogger log = LoggingManager.getContextLogger(ConfigSpaceLocal.class);
    private VgnConfigComponent m_cachefileXML;
    /**
     * The tree from before the latest reload, kept to work out which variables are new or changed.
     */
    private VgnConfigComponent m_prevCachefileXML;
    private String mCacheFile;
    /**
     * Set by every change and by the constructor, and cleared only by a successful commit.
     */
    private boolean mNeedsCommit;
    private boolean mIgnoreUnimplementedCalls;

    private Monitor mCfgFileMonitor = null;

    /**
     * Monitor threads are named with this prefix plus a counter, e.g. "CS_Local_Monitor_0".
     */
    public static String THREAD_NAME_PREFIX = "CS_Local_Monitor_";
    /**
     * The counter is shared by all instances, so names stay distinct across config spaces.
     */
    private static int sThreadNum = 0;
    protected static int sNumThreadsStarted = 0;
    protected static int sNumThreadsStopped = 0;

    private long mFileModificationTime = 0;

    /**
     * Keys are variable paths, node paths or parent-node paths.
     */
    private Hashtable<String, ArrayList<ConfigSpaceLocalVarListener>> mVarChangeListeners = new Hashtable<String, ArrayList<ConfigSpaceLocalVarListener>>();

    /**
     * The tree starts as an empty cachefile root. Marking it uncommitted makes the first commit
     * write it out.
     */
    public ConfigSpaceLocal() {
        m_cachefileXML = new VgnConfigCachefile();
        mNeedsCommit = true;
    }

    public ConfigSpaceLocal(String filename, String UNUSED_id, boolean UNUSED_editmode)
            throws IOException, FileNotFoundException, ConfigException {
        this(filename);
    }

    public ConfigSpaceLocal(String filename) throws ConfigException {
        this();

        // A null filename leaves an in-memory space with no file behind it.
        if (filename == null) {
            return;
        }

        mCacheFile = filename;
        File cacheFile = new File(mCacheFile);
        // A missing file leaves the empty tree, and nothing is read.
        if (cacheFile.exists()) {
            // The timestamp is recorded before reading. The monitor compares the file against it
            // to detect edits.
            mFileModificationTime = cacheFile.lastModified();
            // read filename
            String fileContents = ConfigFileBundle.getFileContents(mCacheFile);
            // parse the contents to cachefileXML
            loadXML(fileContents);
        }
    }

    /**
     * Create or overwrites multiple variables with the same prefixed path. The paths given are in
     * the form of a prefix (nodepath) and a suffix (varname).
     *
     * @param nodePath -
     *            The nodePath that specifies the starting point of the variable to set.
     * @param configVars -
     *            All of the variables to set.
     */
    synchronized public void setVariables(String nodePath, ConfigVariable[] configVars)
            throws ConfigException {
        // This throws if nodePath names a variable.
        VgnConfigNode nodeElem = (VgnConfigNode) this.getXMLElement(nodePath, true);

        // A missing node is created as "BASIC", along with any missing ancestors.
        if (nodeElem == null) {
            nodeElem = internalCreateNode(nodePath, "BASIC");
        }

        for (int i = 0; i < configVars.length; i++) {
            ConfigVariable configVar = configVars[i];
            // Null entries are skipped.
            if (configVar == null) {
                continue;
            }

            // Variables set earlier in this call stay applied when this throws.
            if (!configVar.hasName()) {
                throw new ConfigException("config variable name must be present");
            }

            VgnConfigComponent varElem = this.getXMLElement(configVar.getFullPath(), false);

            // An existing variable is replaced, not duplicated.
            if (varElem != null) {
                nodeElem.removeComponent(varElem);
            }

            String varValue = null;
            // A variable whose state is unchanged stores its run value. Any other variable stores
            // its config value.
            if (configVar.hasState() && configVar.getState().isUnchanged()) {
                varValue = configVar.getRunValue();
            }
            else {
                varValue = configVar.getConfigValue();
            }

            int varFlags = 0;

            // Only the first word of the flag bits is stored. A variable without flags stores 0.
            if (configVar.hasFlags()) {
                varFlags = configVar.getFlags().getFlagBits()[0];
            }

            varElem = new VgnConfigVariableXML(configVar.getName(), varValue, configVar
                    .getDefaultValue(), varFlags);

            nodeElem.addComponent(varElem);
        }
        mNeedsCommit = true;
    }

    /**
     * Creates or overwrites the variable with the nodepath and name in the config variable
     * specified.
     *
     * @param configVar
     *            config variable to be created in the config space
     */
    synchronized public void setVariable(ConfigVariable configVar) throws ConfigException {
        if (configVar == null) {
            return;
        }

        if (!configVar.hasNodePath()) {
            throw new ConfigException("config variable nodepath must be present");
        }

        ConfigVariable[] configVars = { configVar };
        this.setVariables(configVar.getNodePath(), configVars);
    }

    /**
     * Fetches the variable specified by its fullpath, which includes the node id and its name.
     *
     * @param varPath
     *            The path of the variable to fetch.
     * @param treatChangesAsCommitted
     *            Whether or not uncommitted configspace changes are considered.
     */
    synchronized public ConfigVariable getVariable(String varPath, boolean treatChangesAsCommitted)
            throws ConfigException {
        if (varPath == null) {
            return null;
        }

        VgnConfigComponent varXMLElem = null;

        varXMLElem = this.getXMLElement(varPath, false);
        if (varXMLElem == null) {
            return null;
        }

        ConfigVariable var = new ConfigVariable();

        int lastSlash = varPath.lastIndexOf('/');

        if (lastSlash == -1) {
            throw new ConfigException("ConfigSpaceLocal::getVariable: invalid variable path ("
                    + varPath + ")");
        }

        // This yields the node part of the path: "/a/b/x" gives "/a/b", and "/x" gives "/".
        String nodePath = (lastSlash == 0) ? varPath.substring(0, 1) : varPath
                .substring(0, lastSlash);

        var.setNodePath(nodePath);
        var.setName(varXMLElem.Name());
        // The file holds a single value, so config, run and revert values are all set to it.
        // treatChangesAsCommitted has no effect.
        var.setConfigValue(varXMLElem.value());
        var.setRunValue(varXMLElem.value());

        var.setRevertValue(varXMLElem.value());
        var.setDefaultValue(varXMLElem.defaultValue());
        var.setFlags(new ConfigVarFlags(varXMLElem.flags()));

        return var;
    }

    /**
     * Delete the variable.
     *
     * @param varPath
     *            The path of the variable to delete.
     */
    synchronized public void deleteVariable(String varPath) throws ConfigException {
        if (varPath == null) {
            return;
        }

        VgnConfigComponent currElem = null;
        currElem = this.getXMLElement(varPath, false);
        if (currElem == null) {
            return;
        }

        VgnConfigComponent parent = currElem.getParent();

        // A variable always sits under a node or the root, so a missing parent is reported as an
        // error.
        if (parent != null) {
            parent.removeComponent(currElem);
            currElem = null;
            mNeedsCommit = true;
        }
        else {
            throw new ConfigException("Node " + varPath + " has no parent!");
        }
    }

    /**
     * Fetches the variables that reside directly below the specified node.
     *
     * @param nodePath
     *            The nodePath that specifies the node who's children(variables) to fetch.
     * @param treatChangesAsCommitted
     *            not used in File implementation
     */
    synchronized public ConfigVariable[] getVariables(String nodePath, boolean treatChangesAsCommitted)
            throws ConfigException {
        // A null path gives null, while an absent node gives an empty array.
        if (nodePath == null) {
            return null;
        }

        VgnConfigComponent varXMLElem = null;
        varXMLElem = this.getXMLElement(nodePath, true);

        if (varXMLElem == null) {
            // Return empty array if there are no variables.
            return new ConfigVariable[0];
        }

        Vector vec = new Vector();

        Iterator comps = varXMLElem.getChildren();
        while (comps.hasNext()) {
            Map.Entry e = (Map.Entry)comps.next();
            VgnConfigComponent pcomp = (VgnConfigComponent)e.getValue();

            VgnConfigVariableXML pVar = null;
            // Only direct variable children are returned. Child nodes and relationships are
            // skipped.
            if (pcomp instanceof VgnConfigVariableXML) {
                pVar = (VgnConfigVariableXML) pcomp;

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
        ConfigVariable[] ta = new ConfigVariable[0];
        return (ConfigVariable[]) vec.toArray(ta);
    }

    /**
     * Gets a configuration node
     *
     * @param nodePath -
     *            config node path e.g. "/foo/bar"
     */
    synchronized public ConfigNode getNode(String nodePath) throws ConfigException {
        if (nodePath == null) {
            return null;
        }

        ConfigNode node = null;
        VgnConfigComponent varXMLElem = null;
        // An absent node gives null. A path naming a variable throws.
        varXMLElem = this.getXMLElement(nodePath, true);
        if (varXMLElem != null) {
            VgnConfigNode cfgNode = (VgnConfigNode)varXMLElem;
            node = new ConfigNode();
            node.setNodePath(cfgNode.getPath());
            node.setNodeType(cfgNode.getType());
        }
        return node;
    }

    /**
     * Creates  nodes specified by their nodepath and type
     *
     * @param configNodes - list of config nodes to create
     */
    synchronized public void createNodes(ConfigNode[] configNodes) throws ConfigException {
        for (int i = 0; i < configNodes.length; i++) {
            ConfigNode configNode = configNodes[i];

            String nodePath = configNode.getNodePath();
            String nodeType = configNode.getNodeType();

            VgnConfigNode nodeElem = (VgnConfigNode) this.getXMLElement(nodePath, true);

            // An existing node only has its type overwritten. Its ancestors and children are
            // untouched.
            if (nodeElem != null) {
                nodeElem.setType(nodeType);
            }
            else {
                internalCreateNode(nodePath, nodeType);
            }
        }
        mNeedsCommit = true;
    }

    /**
     * Creates a node specified by its nodepath and type
     *
     * @param configNode - config node to create
     */
    synchronized public void createNode(ConfigNode configNode) throws ConfigException {
        ConfigNode[] configNodes = { configNode };
        this.createNodes(configNodes);
    }

    /**
     * Fetches entries residing directly below a parent node.
     *
     * @param nodePath
     *            The path to the parent node.
     * @param nodeType
     *            The type of the child nodes. Is null if there's no node type to check.
     * @param treatChangesAsCommitted
     *            not used in File implementation
     */
    synchronized public ConfigNode[] getChildNodes(String nodePath, String nodeType, boolean treatChangesAsCommitted)
            throws ConfigException {
        if (nodePath == null) {
            return null;
        }

        VgnConfigComponent varXMLElem = null;
        varXMLElem = this.getXMLElement(nodePath, true);

        if (varXMLElem == null) {
            // Return empty array if there are no nodes.
            return new ConfigNode[0];
        }

        Vector vec = new Vector();

        Iterator comps = varXMLElem.getChildren();
        while (comps.hasNext()) {
            Map.Entry e = (Map.Entry)comps.next();
            VgnConfigComponent pcomp = (VgnConfigComponent)e.getValue();

            VgnConfigNode pNode = null;
            if (pcomp instanceof VgnConfigNode) {
                pNode = (VgnConfigNode) pcomp;
                // A null nodeType returns child nodes of every type.
                if (nodeType != null && !pNode.getType().equals(nodeType)) {
                    continue;
                }
                // The '/' is added only when missing, so "/" plus "a" gives "/a", and "/x" plus
                // "a" gives "/x/a".
                StringBuffer scratch = new StringBuffer(nodePath);
                if (scratch.charAt(scratch.length() - 1) != '/') {
                    scratch.append("/");
                }
                scratch.append(pNode.Name());

                ConfigNode currNode = new ConfigNode();
                currNode.setNodePath(scratch.toString());
                currNode.setNodeType(pNode.getType());
                vec.add(currNode);
            }
        }
        ConfigNode[] ta = new ConfigNode[0];
        return (ConfigNode[]) (ConfigNode[]) vec.toArray(ta);
    }

    /**
     * Delete the node.
     *
     * @param nodePath
     *            The path of the node to delete.
     */
    synchronized public void deleteNode(String nodePath) throws ConfigException {
        if (nodePath == null) {
            return;
        }

        VgnConfigComponent varXMLElem = null;
        varXMLElem = this.getXMLElement(nodePath, true);

        if (varXMLElem == null) {
            return;
        }

        ClobberResult cr = new ClobberResult();

        // This dry run only collects relationships. Any relationship to or from the node or its
        // subnodes blocks the delete with the impact message.
        cr = clobberNode(nodePath, false);

        if (cr.hasImpact()) {
            ConfigException ex = new ConfigException(cr.getImpactMessage());
            throw ex;
        }

        VgnConfigNode theNode = (VgnConfigNode) varXMLElem;
        VgnConfigComponent parentComp = theNode.getParent();

        if (parentComp != null)
            parentComp.removeComponent(theNode);
        else {
            // Only the root has no parent, and deleting it discards the whole tree.
            m_cachefileXML = null;
        }
        mNeedsCommit = true;
    }

    /**
     * Deletes a node together with the relationships of it and its sub nodes, and returns the
     * related node paths.
     *
     * @param nodePath
     *            The path of the node to delete.
     * @return ClobberResult
     */
    synchronized public ClobberResult clobberNode(String nodePath) throws ConfigException {
        return clobberNode(nodePath, true);
    }

    /**
     * @param doDelete
     *            deletes a node if set to true, else returns the affected elements
     */
    synchronized public ClobberResult clobberNode(String nodePath, boolean doDelete) throws ConfigException {
        // A null path or an absent node gives null, not an empty ClobberResult.
        if (nodePath == null) {
            return null;
        }

        VgnConfigComponent varXMLElem = null;
        varXMLElem = this.getXMLElement(nodePath, true);

        if (varXMLElem == null) {
            return null;
        }

        VgnConfigNode theNode = (VgnConfigNode) varXMLElem;

        Vector nodePathsToDelete = new Vector();
        // Descendants are gathered deepest first, and the node itself is added last.
        gatherSubNodePathsRecursive(theNode, nodePathsToDelete);

        nodePathsToDelete.add(theNode.getPath());

        ClobberResult cr = new ClobberResult();

        Enumeration elems = nodePathsToDelete.elements();
        while (elems.hasMoreElements()) {
            String aNodePath = (String) elems.nextElement();

            String[] relatedNodes = null;

            // The node is still in the tree during this loop. Related paths come from getNode on
            // the other end, so that end must still exist.
            relatedNodes = getNodePathsRelatedTo(aNodePath, null, null, false);
            // getNodePathsRelatedTo returns a copy of an array of internal
            // data, so this is safe
            for (int j = 0; j < relatedNodes.length; j++)
                cr.addRelatedToNodePath(relatedNodes[j]);

            relatedNodes = getNodePathsRelatedFrom(aNodePath, null, null, false);
            // getNodePathsRelatedFrom returns a copy of an array of internal
            // data, so this is safe
            for (int j = 0; j < relatedNodes.length; j++)
                cr.addRelatedFromNodePath(relatedNodes[j]);

            // Both passes of deleteAssociation take every relationship touching this path,
            // whatever its type.
            if (doDelete) {
                // delete all the relationships to and from the node being
                // clobbered
                deleteAssociation(null, aNodePath, null);
                deleteAssociation(aNodePath, null, null);
            }
        }
        // The node is detached only after all its relationships are handled. A null parent means
        // the root, and the whole tree is dropped.
        if (doDelete) {
            VgnConfigComponent parentComp = theNode.getParent();

            if (parentComp != null)
                parentComp.removeComponent(theNode);
            else
                m_cachefileXML = null;
        }
        mNeedsCommit = true;
        return cr;
    }

    /**
     * Fetches fromNode paths of relationships towards the specified node.
     *
     *
     * @param nodePath
     *            The node whose related nodes are fetched.
     * @param fromNodeType
     *            The type of the related nodes to return.
     * @param relation
     *            The type of relationship to get.
     * @param tracking
     *            not used in File implementation
     */
    synchronized public String[] getNodePathsRelatedFrom(String nodePath, String fromNodeType,
            ConfigRelation relation, boolean tracking) throws ConfigException {
        return getNodePathsRelated(nodePath, fromNodeType, relation, false);
    }

    /**
     * Fetches toNode paths of relationships towards the specified node.
     *
     * @param nodePath
     *            The node whose related nodes are fetched.
     * @param toNodeType
     *            The type of the related nodes to return.
     * @param relation
     *            The type of relationship to get.
     * @param tracking
     *            not used in File implementation
     */
    synchronized public String[] getNodePathsRelatedTo(String nodePath, String toNodeType,
            ConfigRelation relation, boolean tracking) throws ConfigException {
        return getNodePathsRelated(nodePath, toNodeType, relation, true);
    }

    /**
     * Creates a relationship.
     *
     * @param fromNode
     *            The node-id of source node of the relationship
     * @param toNode
     *            The node-id of destination node of the relationship
     * @param relation
     *            The type of relation.
     * @param flags
     *            not used in File implementation
     */
    synchronized public void createAssociation(String fromNode, String toNode,
            ConfigRelation relation, ConfigRelationFlags flags) throws ConfigException {
        this.createAssociation(fromNode, toNode, relation);
    }

    /**
     * Creates a relationship.
     *
     * @param fromNode
     *            The node-id of source node of the relationship
     * @param toNode
     *            The node-id of destination node of the relationship
     * @param relation
     *            The type of relation.
     */
    synchronized public void createAssociation(String fromNode, String toNode,
            ConfigRelation relation) throws ConfigException {
        // The relation is kept as its toString text. Lookups and deletes compare against the same
        // text.
        String assocType = relation.toString();

        VgnConfigComponent attachElem = null;

        attachElem = this.getXMLElement("/", true);
        if (attachElem == null) {
            throw new ConfigException(
                    "Internal inconsistency in cachefile, no root node found.");
        }

        // Relationships are stored as children of the root, not of either node, keyed by the two
        // paths and the relation's toString.
        VgnConfigComponent newElem = new VgnConfigRelationship(fromNode, toNode, assocType);
        if (newElem == null) {
            throw new ConfigException(
                    "createRelationship - Could no initialize element, allocation failure");
        }
        attachElem.addComponent(newElem);
        mNeedsCommit = true;
    }

    /**
     * Agent-process associations are not kept in cachefiles; this does nothing.
     *
     * @param processNode
     *            The process-node id.
     * @param agentNode
     *            The agent-node id.
     * @param cacheFilePath
     *            The cachefile path.
     */
    synchronized public void createAgentAssociation(String processNode, String agentNode,
            String cacheFilePath) throws ConfigException {
    }

    /**
     * Deletes the relationships matching the given arguments; a null argument matches any value.
     *
     * @param fromNode
     *            The node-id of source node of the relationship
     * @param toNode
     *            The node-id of destination node of the relationship
     * @param relation
     *            The type of relation.
     */
    synchronized public void deleteAssociation(String fromNode, String toNode,
            ConfigRelation relation) throws ConfigException {
        VgnConfigComponent attachElem = null;

        attachElem = this.getXMLElement("/", true);
        if (attachElem == null) {
            // should never happen( at least force to never, and is some core is in trouble the
            // consequences are worse that the cause
            throw new ConfigException(
                    "Internal inconsistency in cachefile, no root node found.");
        }

        Vector vec = new Vector(); // create a collection classes vector

        Iterator children_ = attachElem.getChildren();
        while (children_.hasNext()) {
            Map.Entry e = (Map.Entry)children_.next();
            VgnConfigComponent comp = (VgnConfigComponent)e.getValue();

            if (comp instanceof VgnConfigRelationship) {
                VgnConfigRelationship rel = (VgnConfigRelationship)comp;

                // A null argument matches anything, so passing three nulls removes every
                // relationship.
                if (((fromNode != null && !fromNode.equals(rel.fromNode())) ||
                        (toNode != null && !toNode.equals(rel.toNode())) ||
                        (relation != null && !relation.toString().equals(rel.type())))) {
                        continue;
                }

                // save the eligible associations in a Vector, since if we remove the association
                // now,
                // we'll modify the collection classes list of associations that we're iterating
                // through.
                // Later, we'll iterate through this list again, and actually remove the
                // associations.
                vec.add(rel);
            }
        }

        Enumeration enu = vec.elements();
        while (enu.hasMoreElements()) {
            VgnConfigRelationship rel = (VgnConfigRelationship) enu.nextElement();
            attachElem.removeComponent(rel);
        }

        // The commit flag is set even when nothing matched.
        mNeedsCommit = true;
    }

    /**
     * Nothing is pushed for a cachefile; always returns OK.
     */
    synchronized public ConfigStatus push() throws ConfigException {
        return ConfigStatus.getOK();
    }

    /**
     * Write changes made to the config space (all the data) to the primary store (file).
     */
    synchronized public ConfigStatus commit(boolean pushFiles) throws ConfigException {
        // Only writes when something changed since the last commit. pushFiles has no effect.
        if (mNeedsCommit) {
            this.getConfigFileBundle().writeToFile(mCacheFile);
            mNeedsCommit = false;
        }
        return ConfigStatus.getOK();
    }

    /**
     * Reverting is not supported for cachefiles; always returns OK.
     */
    synchronized public ConfigStatus revert() throws ConfigException {
        return ConfigStatus.getOK();
    }

    /**
     * This returns a ConfigFileBundle containing the serialized cache file.
     */
    synchronized public ConfigFileBundle getConfigFileBundle() throws ConfigException {
        StringWriter sw = new StringWriter(1024);
        try {
            m_cachefileXML.serialize(sw, -8000);
        }
        catch (IOException ioe) {
            throw new ConfigException(ioe);
        }
        String cacheData = sw.toString();
        // An empty serialization is treated as a failure rather than written as an empty file.
        if (cacheData == null || cacheData.length() == 0) {
            throw new ConfigException(
                    "Could not generate the XML representation of the cache data.");
        }
        return ConfigFileBundle.createFromString(cacheData);
    }

    /**
     * Retrieves the whole cache file as a ConfigFileBundle; the process path is ignored.
     *
     * @return The ConfigFileBundle retrieved
     * @param processPath
     *            The processpath identifier
     * @exception ConfigException
     *                when there is a technical problem.
     */
    synchronized public ConfigFileBundle getConfigFileBundle(String processPath)
            throws ConfigException {
        return this.getConfigFileBundle();
    }

    /**
     * Generates an XML export representation of the node and all its attendant dependencies. This
     * export representation can be imported to another config space for the purpose of node
     * migration.
     *
     * @param nodePath
     *            The path of the node to be exported.
     * @param exportControl
     *            The IConfigExportXMLControl used to customize the export behavior.
     */
    synchronized public String exportNodeXML(String nodePath,
            IConfigExportXMLControl exportControl) throws ConfigException {
        return new ConfigSpaceXMLSerializer(this).exportNodeXML(nodePath, exportControl);
    }

    /**
     * Takes the specified node migration XML and imports the node and all of its attendant
     * dependencies into the config space.
     *
     * @param xml
     *            The xml containing the data needed for node creation.
     * @param parentNodePath
     *            The path to the parent node.
     * @param importControl
     *            The IConfigImportXMLControl to customize
     * @return The config node being imported.
     */
    synchronized public ConfigNode importNodeXML(String xml, String parentNodePath,
            IConfigImportXMLControl importControl) throws ConfigException {
        return new ConfigSpaceXMLSerializer(this).importNodeXML(
                new StringReader(xml), parentNodePath, importControl);
    }

    /**
     * Reloads the cache file that has changed and notifies the registered listeners about the
     * variable changes
     *
     */
    synchronized public void reloadCfgFile() {
        if (log.isDebugEnabled()) {
            log.debug(this+".reloadCfgFile()");
        }

        try {
            // The file is parsed into a separate instance first. A parse failure throws before any
            // field is touched, so the current tree and timestamp stay in use.
            ConfigSpaceLocal newConfigSpace = new ConfigSpaceLocal(mCacheFile);
            m_prevCachefileXML = m_cachefileXML;
            m_cachefileXML = newConfigSpace.m_cachefileXML;
            // Recording the new timestamp stops the monitor from reloading the same file again.
            // After a failed parse the old timestamp stays, so the monitor retries on every poll.
            mFileModificationTime = newConfigSpace.mFileModificationTime;

            // now create the notifications corresponding to the new node/variables
            // as well as the changed node/variables in the cache file

            if (mVarChangeListeners == null || mVarChangeListeners.size() == 0) {
                return;
            }

            // Go through the variables in new config space and find the new variables
            ArrayList oldVariables = new ArrayList();
            ArrayList newVariables = new ArrayList();
            ArrayList changedVariables = new ArrayList();

            getAllChildrenVariables(m_prevCachefileXML, oldVariables);
            getAllChildrenVariables(m_cachefileXML, newVariables);


            // we need to keep only the variables that have to be sent notifications,
            // remove from oldVariables and newVariables list any variable that has same name
            // and path
            for (int oldIndex = oldVariables.size() - 1 ; oldIndex >= 0 ; oldIndex --) {
                // Both loops run backwards, so removing an entry never shifts an index that is
                // still to be visited.
                VgnConfigComponent oldVariable =
                    (VgnConfigComponent) oldVariables.get(oldIndex);

                for (int newIndex = newVariables.size() - 1 ; newIndex >= 0 ;
                     newIndex --) {
                    VgnConfigComponent newVariable =
                        (VgnConfigComponent) newVariables.get(newIndex);

                    if (oldVariable.getPath().equals(
                            newVariable.getPath())) {
                        oldVariables.remove(oldIndex);
                        newVariables.remove(newIndex);
                        if (!oldVariable.value().equals(
                                newVariable.value())) {
                            // keep the variables which have same name / path but
                            // changed value
                            changedVariables.add(newVariable);
                        }
                        // Each old variable pairs with at most one new variable, the first match
                        // found from the end.
                        break;
                    }
                }
            }

            // One disabled list is shared by both passes. A listener that returns true during the
            // new-variable pass is not called for changed variables in this reload.
            ArrayList disabledListeners = new ArrayList();
            // now send notifications
            sendNotifications(newVariables, ConfigNodeState.STATE_NEW, disabledListeners);
            sendNotifications(changedVariables, ConfigNodeState.STATE_CHANGED,
                              disabledListeners);
        }
        catch (Throwable t) {
            System.err.println("Could not update config space: " + t);
        }
    }

    synchronized public void addConfigVarListener(String configVarPath,
                                                  ConfigSpaceLocalVarListener listener) {
        if (configVarPath == null || listener == null) {
            return;
        }
        ArrayList<ConfigSpaceLocalVarListener> listeners = mVarChangeListeners.get(configVarPath);
        if (listeners == null) {
            listeners = new ArrayList<ConfigSpaceLocalVarListener>();
            mVarChangeListeners.put(configVarPath, listeners);
        }
        // The same listener is registered at most once per path.
        if (!listeners.contains(listener)) {
            if (log.isDebugEnabled()) {
                StringBuilder sb = new StringBuilder(listener.toString());
                // Debug output shows at most 80 characters of the listener, followed by "...".
                if (sb.length() > 80) {
                    sb.setLength(80);
                    sb.append("...");
                }
                log.debug(this+".addConfigVarListener(configVarPath="+configVarPath+", listener="+sb.toString()+")");
            }

            listeners.add(listener);
        }

        // One monitor thread per instance, started with the first listener. As a daemon thread it
        // does not keep the JVM alive.
        if (mCfgFileMonitor == null) {
            mCfgFileMonitor = new Monitor();
            mCfgFileMonitor.setDaemon(true);
            mCfgFileMonitor.setName(generateMonitorName());
            mCfgFileMonitor.start();
            synchronized (ConfigSpaceLocal.class) { sNumThreadsStarted ++; }
        }
    }

    private static synchronized String generateMonitorName() {
        return THREAD_NAME_PREFIX + sThreadNum++;
    }

    synchronized public void removeConfigVarListener(String configVarPath,
                                                     ConfigSpaceLocalVarListener listener) {
        ArrayList<ConfigSpaceLocalVarListener> listeners = mVarChangeListeners.get(configVarPath);
        if (listeners == null) {
            return;
        }

        int listenerIndex = listeners.indexOf(listener);
        if (listenerIndex >= 0) {
            listeners.remove(listenerIndex);
        }

        // The monitor is stopped once the last path loses its last listener. A later add starts a
        // new thread with the next name.
        if (listeners.size() == 0) {
            mVarChangeListeners.remove(configVarPath);
            if (mVarChangeListeners.size() == 0 && mCfgFileMonitor != null) {
                mCfgFileMonitor.stopChecking();
                synchronized (ConfigSpaceLocal.class) { sNumThreadsStopped ++; }
                mCfgFileMonitor = null;
            }
        }
    }

    /**
     * When true, methods without a cachefile implementation return empty results or null instead
     * of throwing.
     */
    public void setIgnoreUnimplementedCalls(boolean val) {
        mIgnoreUnimplementedCalls = val;
    }

    /**
     * Fetches all relationships originating from the specified node.
     *
     * @param nodePath
     *            The node whose related nodes are fetched.
     * @param treatChangesAsCommitted
     *            not used in File implementation
     */
    synchronized public ConfigNodeRelation[] getAllNodesRelatedTo(String nodePath,
                                                                  boolean treatChangesAsCommitted)
        throws ConfigException {
        // This throws unless setIgnoreUnimplementedCalls(true) was called, in which case an empty
        // result is returned.
        if (!mIgnoreUnimplementedCalls) {
            throw new ConfigException("Method not implemented for cachefiles");
        }
        // Return empty array
        return new ConfigNodeRelation[0];
    }

    /**
     * Fetches all relationships terminating at the specified node.
     *
     * @param nodePath
     *            The node whose related nodes are fetched.
     * @param treatChangesAsCommitted
     *            not used in File implementation
     */
    synchronized public ConfigNodeRelation[] getAllNodesRelatedFrom(String nodePath,
                                                                    boolean treatChangesAsCommitted)
        throws ConfigException {
        if (!mIgnoreUnimplementedCalls) {
            throw new ConfigException("Method not implemented for cachefiles");
        }
        // Return empty array
        return new ConfigNodeRelation[0];
    }

    /**
     * Gets all the relationships in this ConfigSpace
     *
     * @param treatChangesAsCommitted
     *            not used in File implementation
     */
    synchronized public ConfigNodeRelation[] getAllNodeRelationships(boolean treatChangesAsCommitted)
            throws ConfigException {
        if (!mIgnoreUnimplementedCalls) {
            throw new ConfigException("Method not implemented for cachefiles");
        }
        // Return empty array
        return new ConfigNodeRelation[0];
    }

    /**
     * Fetches all the variables in the config space of this ConfigSpace
     *
     * @param treatChangesAsCommitted
     *            not used in File implementation
     */
    synchronized public ConfigVariable[] getVariables(boolean treatChangesAsCommitted)
            throws ConfigException {
        if (!mIgnoreUnimplementedCalls) {
            throw new ConfigException("Method not implemented for cachefiles");
        }
        // Return empty array
        return new ConfigVariable[0];
    }

    /**
     * Fetches all the variable paths used by the process node
     *
     * @param nodePath
     *             nodepath for a process node
     * @param treatChangesAsCommitted
     *             not used in File implementation
     */
    synchronized public String[] getVarPathsUsedByNode(String nodePath, boolean treatChangesAsCommitted)
            throws ConfigException {
        if (!mIgnoreUnimplementedCalls) {
            throw new ConfigException("Method not implemented for cachefiles");
        }
        // Return empty array
        return new String[0];
    }
    /**
        * Fetches all of the nodes in this config space
    *
     * @param treatChangesAsCommitted
     *            not used in File implementation
        */
    public ConfigNode[] getNodes(boolean treatChangesAsCommitted) throws ConfigException {

        if (!mIgnoreUnimplementedCalls) {
            throw new ConfigException("Method not implemented for cachefiles");
        }
        // Return empty array
        return new ConfigNode[0];
    }

    /**
     * Deletes an agent-process association.
     *
     * @param processNode The process-node id (a relative cfg path, such as
     * '/MH/IE',).
     * @param agentNode The agent-node id (a relative cfg path, such as "/agents/agent1").
     */
    synchronized public void deleteAgentAssociation(String processNode, String agentNode)
            throws ConfigException {
        if (!mIgnoreUnimplementedCalls) {
            throw new ConfigException("Method not implemented for cachefiles");
        }
    }

    /**
     * Obtains all of the process nodes in this ConfigSpace.
     *
     * @return A list of all of the process nodes.
     * @exception ConfigException
     *                when there is a technical problem.
     */
    synchronized public String[] getAllProcessNodes()
            throws ConfigException {
        if (!mIgnoreUnimplementedCalls) {
            throw new ConfigException("Method not implemented for cachefiles");
        }

        // just return an empty array
        return new String[0];
    }

    /**
     * This method returns a list of the process-nodes that have one or more variables
     * whose configvalue differs from the runningvalue.
     *
     * @param ignoreNoRestartVariables true if Variables with the NORESTART flag should be ignored.
     * @return A list of all of the changed process nodes.
     * @exception ConfigException
     *                when there is a technical problem.
     */
    synchronized public String[] getChangedProcessNodes(boolean ignoreNoRestartVariables)
            throws ConfigException {
        if (!mIgnoreUnimplementedCalls) {
            throw new ConfigException("Method not implemented for cachefiles");
        }

        // just return an empty array
        return new String[0];
    }

    /**
     * This method returns a list of all the variables whose configvalue differs
     * from the runningvalue.
     *
     * @param ignoreNoRestartVariables true if Variables with the NORESTART flag should be ignored.
     * @return variables that are different.
     */
    synchronized public ConfigVariable[] getChangedVars(boolean ignoreNoRestartVariables) throws ConfigException {
        if (!mIgnoreUnimplementedCalls) {
            throw new ConfigException("Method not implemented for cachefiles");
        }

        // just return an empty array
        return new ConfigVariable[0];
    }

    /**
     * This method returns the flat list of all process nodes using the given
     * config file.
     *
     * @param cfile Config file to look for
     * @return The process nodes that are using the config file.
     * @exception ConfigException
     *                when there is a technical problem.
     */
    synchronized public String[] getConfigFileNodes(ConfigFile cfile) throws ConfigException {
        if (!mIgnoreUnimplementedCalls) {
            throw new ConfigException("Method not implemented for cachefiles");
        }

        // just return an empty array
        return new String[0];
    }

    /**
     * Sets the config file for this config space.
     *
     * @param cfile The config file to be persisted in ConfigSpace.
     * @exception ConfigException
     *                when there is a technical problem.
     */
    synchronized public void setConfigFile(ConfigFile cfile) throws ConfigException {
        if (!mIgnoreUnimplementedCalls) {
            throw new ConfigException("Method not implemented for cachefiles");
        }
    }

    /**
     * Gets the config file for this config space.
     *
     * @param processPath The process path
     * @return The config file for the given config space.
     * @exception ConfigException
     *                when there is a technical problem.
     */
    synchronized public ConfigFile getConfigFileForProcessNode(String processPath)
            throws ConfigException {
        if (!mIgnoreUnimplementedCalls) {
            throw new ConfigException("Method not implemented for cachefiles");
        }

        // This is reached only when unimplemented calls are ignored.
        return null;
    }

    /**
     * Fetches the nodepath to the parent process-node (server,agenttable,mh,ie...) to which the
     * given node belongs. E.g. "/agents/ag1/mh1/pg1/ie1" returns "/agents/ag1/mh1/".
     *
     * @param nodePath The node for which the parent process-node should be returned.
     */
    synchronized public String getProcessNodePath(String nodePath) throws ConfigException {
        if (!mIgnoreUnimplementedCalls) {
            throw new ConfigException("Method not implemented for cachefiles");
        }

        // This is reached only when unimplemented calls are ignored.
        return null;
    }

    /**
     * Load a string containing XML into the internal representation.
     */
    synchronized private void loadXML(String xmlData) throws ConfigException {
        try {
            InputSource is = new InputSource(new StringReader(xmlData));

            VgnCfgDataSAXHandler handler = new VgnCfgDataSAXHandler();
            SAXParserFactory spf = SAXParserFactory.newInstance();

            // Parsing is non-validating and namespace aware. External entities are switched off so
            // parsing reads only the given string.
            spf.setValidating(false);
            spf.setNamespaceAware(true);
            // do not resolve external entities
            spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

            SAXParser saxParser = spf.newSAXParser();

            // Tell the parser to start parsing the document
            saxParser.parse(is, handler);
            m_cachefileXML = handler.getRootComponent();

            // A parse that yields no root component fails, with the whole input quoted in the
            // message.
            if (m_cachefileXML == null)
                throw new ConfigException(
                        "SAXParser could not parse the following string:\n"
                        + xmlData);
        }
        catch (SAXException se) {
            // When the SAXException wraps another exception, the wrapped cause is printed instead.
            if (se.getException() != null) {
                se.getException().printStackTrace(System.err);
            }
            else {
                se.printStackTrace(System.err);
            }
            throw new ConfigException("SAXParser:\n" + se);
        }
        catch (Exception e) {
            e.printStackTrace(System.err);
            throw new ConfigException("SAXParser:\n" + e);
        }
    }

    /**
     * Attempts to retrieve the XML structure for a variable/node path.
     *
     * @param path
     *            the variable or node path, starting with '/'
     * @param wantNode
     *            indicates whether we want to get a node or a variable. If wantNode == true, we
     *            want a node.
     */
    synchronized private VgnConfigComponent getXMLElement(String path, boolean wantNode)
            throws ConfigException {
        // Unlike the public methods, which return null for a null path, this throws for both null
        // and empty paths.
        if ((path == null) || (path.length() == 0)) {
            throw new ConfigException(
                    "The empty string is not a legitimate variable ID.");
        }

        // Relative paths are rejected. Every path must be absolute.
        if (path.charAt(0) != '/') {
            throw new ConfigException("Variable or node path must start with a '/'.");
        }

        String rwstrPath = path;

        // Components are looked up by their absolute path in the in-memory tree.
        VgnConfigComponent theComp = m_cachefileXML.findComponent(rwstrPath);
        if (theComp != null) {
            if (wantNode) {
                boolean bgotit = false;
                // The root "/" is the cachefile component itself, which reports isCachefile rather
                // than isNode, so it needs its own test.
                if (rwstrPath.equals("/")) {
                    if (theComp.isCachefile())
                        bgotit = true;
                }
                else {
                    if (theComp.isNode())
                        bgotit = true;
                }
                if (!bgotit)
                    throw new ConfigException("Path exists, but it is a variable, not a node.");
            }
            else {
                // Only VgnConfigVariableXML counts as a variable. Relationships found under the
                // path are rejected here too.
                if (!(theComp instanceof VgnConfigVariableXML))
                    throw new ConfigException("Path exists, but it is a node, not a variable.");
            }
            return theComp;
        }
        return null;
    }

    /**
     * Attempts to create an internal node
     *
     * @param nodePath
     *            absolute path of the node we are creating
     * @param nodeType
     *            type given to every node created along the path
     */
    synchronized private VgnConfigNode internalCreateNode(String nodePath, String nodeType)
            throws ConfigException {
        // create nodes in the node path if they don't exist

        int lastSlash = nodePath.lastIndexOf('/');

        if (lastSlash == -1) {
            throw new ConfigException("ConfigSpaceLocal::setNode - invalid node path (" + nodePath + ").");
        }

        VgnConfigComponent prevComp = m_cachefileXML;
        VgnConfigComponent nextComp = null;
        String nextNodePart = null;

        boolean doAdds = false;

        // The leading '/' is dropped, and the tokenizer skips empty segments. So "/a//b/" builds
        // the same nodes as "/a/b".
        StringTokenizer st = new StringTokenizer(nodePath.substring(1), "/");

        while (st.hasMoreTokens()) {
            nextNodePart = st.nextToken();

            // Once one segment is missing, every later segment is created without lookup, because
            // its ancestors are new. For "/a/b/c" with only "/a" present, "b" and "c" are created.
            if (!doAdds) {
                nextComp = prevComp.getComponent(nextNodePart);

                if (nextComp == null) {
                    doAdds = true;
                }
                else {
                    prevComp = nextComp;
                }
            }
            if (doAdds) {
                // first make a node
                nextComp = new VgnConfigNode(nextNodePart, nodeType);
                prevComp.addComponent(nextComp);
                prevComp = nextComp;
            }
        }
        // For "/" there are no tokens and null is returned. When the whole path already exists,
        // the existing last component is returned.
        return (VgnConfigNode) nextComp;
    }

    /**
     * Fetches paths of related nodes.
     *
     * @param isRelatedTo
     *            true to return the toNode paths of relationships from nodePath, false to return
     *            the fromNode paths of relationships towards nodePath
     */
    synchronized private String[] getNodePathsRelated(String nodePath, String nodeType,
            ConfigRelation relation, boolean isRelatedTo) throws ConfigException {
        ArrayList nodePathList = new ArrayList();
        if (nodePath == null)
            throw new ConfigException("nodePath cannot be null");

        VgnConfigComponent attachElem = null;
        attachElem = this.getXMLElement("/", true);
        if (attachElem == null) {
            // should never happen( at least force to never, and is some core
            // is in trouble the consequences are worse that the cause
            throw new ConfigException(
                    "Internal inconsistency in cachefile, no root node found.");
        }
        Iterator children_ = attachElem.getChildren();
        while (children_.hasNext()) {
            Map.Entry e = (Map.Entry)children_.next();
            VgnConfigComponent comp = (VgnConfigComponent)e.getValue();
            if (comp instanceof VgnConfigRelationship) {
                VgnConfigRelationship rel = (VgnConfigRelationship)comp;
                ConfigNode theNode = null;
                String argNodePath = null;
                // isRelatedTo true matches relationships whose fromNode is nodePath and returns
                // their toNode. False does the reverse.
                if (isRelatedTo) {
                    theNode = getNode(rel.toNode());
                    argNodePath = rel.fromNode();
                }
                else {
                    theNode = getNode(rel.fromNode());
                    argNodePath = rel.toNode();
                }
                // Relationships whose other end is not an existing node are left out. A null
                // nodeType or relation matches any value.
                if (nodePath.equals(argNodePath) &&
                        theNode != null &&
                        ((nodeType == null) ||
                                (nodeType != null && theNode.getNodeType()
                                        .equals(nodeType))) &&
                        ((relation == null) || (relation != null && rel.type()
                                .equals(relation.toString())))) {
                    nodePathList.add(theNode.getNodePath());
                }
            }
        }

        String[] array = new String[nodePathList.size()];
        array = (String[]) nodePathList.toArray(array);
        return array;
    }

    synchronized private void gatherSubNodePathsRecursive(VgnConfigNode node, Vector nodes) {
        Iterator comps = node.getChildren();
        while (comps.hasNext()) {
            Map.Entry e = (Map.Entry)comps.next();
            VgnConfigComponent pcomp = (VgnConfigComponent)e.getValue();
            VgnConfigNode pNode = null;
            if (pcomp instanceof VgnConfigNode) {
                pNode = (VgnConfigNode) pcomp;
                // Each child's descendants are added before the child itself.
                gatherSubNodePathsRecursive(pNode, nodes);
                nodes.add(pNode.getPath());
            }
        }
    }

    synchronized private void getAllChildrenVariables(VgnConfigComponent node, ArrayList vars) {
        // A null tree contributes no variables.
        if (node == null) {
            return;
        }
        Iterator children = node.getChildren();
        while (children.hasNext()) {
            Map.Entry e = (Map.Entry)children.next();
            VgnConfigComponent entry = (VgnConfigComponent)e.getValue();
            // The walk goes down through nodes only. Relationship children are neither variables
            // nor nodes, so they are skipped.
            if (entry.isVariable()) {
                vars.add(entry);
            }
            else if (entry.isNode()) {
                //Dig further for uncovering sub Nodes
                getAllChildrenVariables(entry , vars);
            }
        }
    }

    synchronized private void sendNotifications(ArrayList variables, ConfigNodeState changeState,
                                                ArrayList disabledListeners) {
        if (variables == null || changeState == null) {
            return;
        }

        for (int index = 0 ; index < variables.size() ; index ++) {
            VgnConfigVariableXML varXML = (VgnConfigVariableXML) variables.get(index);

            // Listeners are looked up at three levels. For "/a/b/x", that is the variable
            // "/a/b/x", its node "/a/b" and that node's parent "/a". For "/x" both node and parent
            // come out as "", so "/" is not consulted.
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

            ArrayList varListeners = mVarChangeListeners.get(fullPath);
            ArrayList pathListeners = mVarChangeListeners.get(pathPart);
            ArrayList parentListeners = mVarChangeListeners.get(parentoflastnodePart);
            if ((varListeners != null && varListeners.size() != 0) ||
                    (pathListeners != null && pathListeners.size() != 0) ||
                    (parentListeners != null && parentListeners.size() != 0)) {
                ConfigVariable configVar = new ConfigVariable();

                // The node path handed to listeners is the variable's own node, whichever level
                // the listener was registered at.
                configVar.setNodePath(pathPart);
                configVar.setName(varXML.Name());
                configVar.setConfigValue(varXML.value());
                configVar.setRunValue(varXML.value());
                configVar.setRevertValue(varXML.value());
                configVar.setDefaultValue(varXML.defaultValue());
                configVar.setFlags(new ConfigVarFlags(varXML.flags()));
                configVar.setState(changeState);

                // A listener registered at more than one of the three paths is called once per
                // path unless it disabled itself.
                callVarListeners(configVar, varListeners, disabledListeners);
                callVarListeners(configVar, pathListeners, disabledListeners);
                callVarListeners(configVar, parentListeners, disabledListeners);
            }
        }
    }

    synchronized private void callVarListeners(ConfigVariable configVar,
                                               ArrayList listeners,
                                               ArrayList disabledListeners) {
        if (configVar == null || listeners == null || disabledListeners == null) {
            return;
        }

        for (int listenerIndex = 0 ; listenerIndex < listeners.size() ; listenerIndex ++) {
            ConfigSpaceLocalVarListener listener =
                (ConfigSpaceLocalVarListener) listeners.get(listenerIndex);
            // listeners in the disabled list are not notified again
            if (disabledListeners.contains(listener)) {
                continue;
            }

            try {
                // A true return disables this listener for the rest of the current reload only.
                if (listener.onConfigSpaceVarChange(this, configVar)) {
                    disabledListeners.add(listener);
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    private class Monitor extends Thread {
        private volatile boolean keepChecking = true;
        /**
         * This only sets a flag. The thread ends after its current sleep, up to 2 s later.
         */
        public void stopChecking() {
            keepChecking = false;
        }

        public void run() {
            // The File is built once when the thread starts, so a later change to mCacheFile
            // through reset is not seen by a running monitor.
            File cfgFile = new File(mCacheFile);

            // the loop runs until stopChecking is called
            while (keepChecking) {
                try {
                    // The file is polled every 2000 ms.
                    sleep(2000);
                    if (!keepChecking) {
                        // the sleep can be interrupted and the thread can resume
                        // return if keepChecking is set to false
                        return;
                    }
                    // A missing file is ignored and the current tree kept until the file
                    // reappears.
                    if (cfgFile.exists()) {
                        long newTime = cfgFile.lastModified();
                        // Any difference from the recorded time triggers a reload, whether the
                        // file got newer or older.
                        if (newTime != mFileModificationTime) {
                            try {
                                // reloadCfgFile is synchronized on the enclosing instance, so the
                                // reload waits for any config-space call already in progress.
                                reloadCfgFile();
                            }
                            catch (Throwable t) {
                                t.printStackTrace();
                            }
                        }
                    }

                }
                catch (Exception e) {
                }
            }
        }
    }

    public void close() {
        if (log.isDebugEnabled()) {
            log.debug(this+".close()");
        }

        // Dropping all listeners ends notification, and the monitor is told to stop after its
        // current sleep.
        mVarChangeListeners.clear();
        if (mCfgFileMonitor != null) {
            mCfgFileMonitor.stopChecking();
            mCfgFileMonitor = null;
        }
    }

    public void reset(ConfigSpaceLocal csl) {
        if (log.isDebugEnabled()) {
            log.debug(this+".reset("+csl+")");
        }

        // Only the file path, tree and timestamp are taken over. The tree object becomes shared
        // with csl, while listeners and the commit flag stay as they were.
        mCacheFile = csl.mCacheFile;
        m_cachefileXML = csl.m_cachefileXML;
        mFileModificationTime = csl.mFileModificationTime;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("ConfigSpaceLocal");
        sb.append("@").append(hashCode());
        sb.append("(").append(mCacheFile).append(")");
        return sb.toString();
    }

    public void remove() {
    }
}
