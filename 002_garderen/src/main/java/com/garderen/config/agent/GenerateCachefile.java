package com.garderen.config.agent;

import com.garderen.config.client.agent.IAgentContext;
import com.garderen.config.client.cachefile.ConfigSpaceLocal;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigFileBundle;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.ConfigStatusCode;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.common.VMPType;
import com.garderen.config.client.component.CSAgentComponent;
import com.garderen.config.client.component.CSComponent;
import com.garderen.config.client.component.ConfigComponent;
import com.garderen.config.client.component.VMPComponent;
import com.garderen.config.client.data.ConfigFile;
import com.garderen.config.client.data.ConfigNode;
import com.garderen.config.client.data.ConfigNodeRelation;
import com.garderen.config.client.data.ConfigNodeState;
import com.garderen.config.client.data.ConfigRelation;
import com.garderen.config.client.data.ConfigVarFlags;
import com.garderen.config.client.data.ConfigVariable;
import com.garderen.config.server.agent.LocalAgentContext;
import com.garderen.config.server.common.ConfigCache;
import com.garderen.config.server.mgr.CSEnv;
import com.garderen.config.server.mgr.ComponentMgrOps;
import com.garderen.logging.context.ContextLogger;
import com.garderen.monitor.VgnCounterMonitor;
import com.garderen.util.MsgObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

public class GenerateCachefile
{
    // Homogeneous caching on/off
    public static boolean HOMOCACHE_ENABLED = Boolean.getBoolean("homocache.enabled");

    private static final ContextLogger cat =
        ContextLogger.getLogger(GenerateCachefile.class);

    private ConfigCache mCache;

    private String[] mChangedProcessNodes = null;
    private IConfigSpaceCS mConfigSpace = null;
    /**
     * Nodes collect here across every push made by this object and are never removed.
     */
    private HashSet mProcessRestartNodes = new HashSet(512);
    /**
     * Keyed by agent id, with the empty id meaning the local agent. A later failure for the same
     * agent replaces the earlier status.
     */
    private HashMap mPushErrors = new HashMap(128);

    private static final String[] EMPTY_STRING_ARRAY = new String[0];

    public GenerateCachefile(IConfigSpaceCS cs)
    {
        mConfigSpace = cs;
    }

    public void saveChangedNodes()
        throws ConfigException
    {
        if (cat.isTraceEnabled())
            cat.trace("Saving list of changed config files");

        mChangedProcessNodes = mConfigSpace.getChangedProcessNodes(false);
    }

    public ConfigFileBundle getConfigFileBundle(String processNode)
        throws ConfigException
    {
		ConfigSpaceLocal csLocal = new ConfigSpaceLocal();
        // A null or empty process node also selects the whole config space. Nodes are copied
        // before variables and relationships, so the paths they name exist locally first.
        if (HOMOCACHE_ENABLED || (processNode == null) || (processNode.length() == 0)) {
            if (cat.isTraceEnabled())
                cat.trace("Generating config file bundle for entire config space");
            // get all nodes
            ConfigNode nodes[] = mConfigSpace.getNodes(true);
            for (int i = 0; i < nodes.length; i++)
                csLocal.createNode(nodes[i]);

            // get all variables
            ConfigVariable variables[] = mConfigSpace.getVariables(true);
            for (int i = 0; i < variables.length; i++)
                csLocal.setVariable(variables[i]);

            // get all node relationships
            ConfigNodeRelation nodeRelations[] =
                mConfigSpace.getAllNodeRelationships(true);
            for (int i = 0; i < nodeRelations.length; i++) {
                ConfigNodeRelation nodeRelation = nodeRelations[i];
                csLocal.createAssociation(nodeRelation.getFromNodePath(),
                                          nodeRelation.getToNodePath(),
                                          nodeRelation.getRelationship());
            }
        } else {
            if (cat.isTraceEnabled())
                cat.trace("Generating config file bundle for process node " + processNode);
            // The cache is built lazily on the first per-node request and then reused for the life
            // of this object. generateProcessNodesCachefile and its helpers depend on it being
            // non-null.
            if (mCache == null) {
                mCache = new ConfigCache(mConfigSpace, true);
            }
            generateProcessNodesCachefile(csLocal, processNode);
        }
		if (cat.isTraceEnabled()) {
			cat.trace("Finished load of temporary local config space");
		}
		ConfigFileBundle fileBundle = csLocal.getConfigFileBundle();
		if (cat.isTraceEnabled()) {
			cat.trace("Finished generating config file bundle");
		}
		
		return fileBundle;
    }

    public ConfigStatus pushConfigFilesToAgents(boolean checkVarForProcessRestart,
                                                boolean failOnError)
    {
        // map of agent names to maps of config file bundles
        Map agentConfigFileBundles = new HashMap(128);

        try {
            // The changed list is fetched once and reused by later pushes. If saveChangedNodes ran
            // first, its list (fetched with false) is used even when HOMOCACHE_ENABLED is set.
            if (mChangedProcessNodes == null)
                mChangedProcessNodes = mConfigSpace.getChangedProcessNodes(HOMOCACHE_ENABLED);

            if (mChangedProcessNodes.length == 0) {
                if (cat.isTraceEnabled()) 
                    cat.trace("Skipping push since no process nodes seem to be affected");
                return ConfigStatus.getOK();
            }

            // In homogeneous mode getConfigFileBundle copies the whole space and never checks
            // restart-needed flags, so every changed node is flagged here instead. In per-node
            // mode with checkVarForProcessRestart set, nodes are only flagged by
            // generateProcessNodesCachefile, and only when they have a changed, unpushed
            // restart-needed variable.
            if (HOMOCACHE_ENABLED || !checkVarForProcessRestart) {
                // must have changed process node since we are adding things to the list
                for (int i = 0; i < mChangedProcessNodes.length; i++) {
                    mProcessRestartNodes.add(mChangedProcessNodes[i]);
                }
            }

            // get the config space component, whose cachefile is written locally
            CSComponent csComp = CSComponent.getCSComponent(mConfigSpace);
            String csCompId = csComp.getConfigId();

            // get array of process nodes to push
            String[] processNodesToPush = null;
            ConfigFileBundle homoCacheBundle = null;

            // In homogeneous mode every process node is pushed, not only changed ones, and one
            // bundle is built once and shared by all.
            if (HOMOCACHE_ENABLED) {
                processNodesToPush = mConfigSpace.getAllProcessNodes();
                homoCacheBundle = getConfigFileBundle(null);
            } else {
                processNodesToPush = mChangedProcessNodes;
            }

            for (int ndx = 0; ndx < processNodesToPush.length; ndx++) {
                String processNode = processNodesToPush[ndx];
                ConfigFileBundle fileBundle = null;
                String filePath = null;
                String agentId = null;
                // wrapped in a try-catch so that if we are doing a full push
                // and one of the process nodes is wrong, we only fail to push
            	// the one 
                try {
                    if (HOMOCACHE_ENABLED) {
                        fileBundle = homoCacheBundle;
                    } else {
                        fileBundle = getConfigFileBundle(processNode);
                    }

                    // if it is the CS the agent id is empty
                    if (processNode.equals(csCompId)) {
                        agentId = "";
                        filePath = csComp.getCacheFilePath();

                    } else {
                        ConfigFile cfgFile = mConfigSpace.getConfigFileForProcessNode(processNode);
                        agentId = cfgFile.getConfigAgentId();
                        filePath = cfgFile.getConfigFilePath();
                    }

                    // Bundles are grouped as agent id to (file path to bundle). A second process
                    // node mapping to the same file path replaces the earlier bundle.
                    Map configFileBundles = (Map)agentConfigFileBundles.get(agentId);
                    if (configFileBundles == null) {
                        configFileBundles = new HashMap(128);
                        agentConfigFileBundles.put(agentId, configFileBundles);
                    }

                    configFileBundles.put(filePath, fileBundle);
                } catch (ConfigException cex) {
                    if (cat.isTraceEnabled()) 
                        cat.trace("Error generating config file for " + processNode);
                    ConfigStatus nodeStatus = ConfigStatus.createError(cex);
                    if (failOnError)
                        return nodeStatus;
                    mPushErrors.put(agentId, nodeStatus);
                }
            }           // for loop
        } catch (ConfigException cex) {
            return ConfigStatus.createError(cex);
        }

		// This is also reached when every process node failed in the loop above, which still
		// reports OK.
		if (agentConfigFileBundles.size() == 0) {
			if (cat.isTraceEnabled()) 
				cat.trace("Skipping push since no process nodes seem to be affected");
			return ConfigStatus.getOK();
		}

		VgnCounterMonitor fileUpdatesCounter = AgentMonitors.getCfgFileUpdatesCounterMonitor();

		// do actual push of the config files to the agent(s)
		if (cat.isTraceEnabled()) 
			cat.trace("Pushing config files to agents");

		Iterator i = agentConfigFileBundles.entrySet().iterator();
		while (i.hasNext()) {
			Map.Entry e = (Map.Entry)i.next();
    		String agentId = (String) e.getKey();
			ConfigStatus status = ConfigStatus.getOK();

			// create the agent context
			IAgentContext agentContext = null;
			Boolean absolutePath = null;
    
			// create an agent component to talk to
			if (agentId.length() == 0) {
				// it is the local agent 
				// cachefiles are in absolute paths
				absolutePath = Boolean.valueOf(true);
				agentContext = new LocalAgentContext();         
			} else {
    			// errors from getting the context are caught here
    			// remote agents use relative paths
				absolutePath = Boolean.valueOf(false); 
				CSAgentComponent agent = new CSAgentComponent(agentId, mConfigSpace);
				try {
					agentContext = agent.getAgentContext();
				} catch (ConfigException cex) {
					status = ConfigStatus.createError(cex);
           			// The agent map is a HashMap, so which agents were already written before an
           			// early return is not predictable.
           			if (failOnError) {
						return status;
					} else {
						mPushErrors.put(agentId, status);
						continue;
					}
				}
			}

			if (cat.isTraceEnabled())
				cat.trace("Issuing push config file request to agent");

			Map configFileBundles = (Map)e.getValue();

			// filePaths and fileBundles are filled in the same iteration, so index i in one
			// matches index i in the other.
			int idx = 0;
			int size = configFileBundles.size();
			String[] filePaths = new String[size];
			ConfigFileBundle[] fileBundles = new ConfigFileBundle[size]; 
			Iterator fileIter = configFileBundles.entrySet().iterator();
			while (fileIter.hasNext()) {
				Map.Entry fileEntry = (Map.Entry)fileIter.next();
				filePaths[idx] = (String)fileEntry.getKey();
				fileBundles[idx] = (ConfigFileBundle)fileEntry.getValue();
				idx++;
			}

			if (cat.isTraceEnabled()) {
				if (agentId.length() == 0) {
					cat.trace("Writing " + size + " config file(s) to local agent: " + Arrays.toString(filePaths));
				} else {
					cat.trace("Pushing " + size + " config file(s) to remote agent (" + agentId + "): " + Arrays.toString(filePaths));
				}
			}

            // Any exception here ends the whole push, whatever failOnError says, and remaining
            // agents are not written.
            try {
				// In homogeneous mode every bundle in the map is the same whole-space bundle, so
				// only the first is sent along with all the paths. The array is never empty here,
				// because an agent entry is only created when a file is put into it.
				if (HOMOCACHE_ENABLED) {
					status = agentContext.getConfigFileOps().writeConfigFiles(fileBundles[0], filePaths, absolutePath);
				} else {
					status = agentContext.getConfigFileOps().writeConfigFiles(fileBundles, filePaths, absolutePath);
				}
            } catch (Exception ex) {
                // any exception from the agent stops the push here
                return ConfigStatus.createError(ex);
            }

            if (cat.isTraceEnabled())
                cat.trace("Agent operation completed");

            // Now check to see if the operation was successful
            if (status.getConfigStatusCode() == ConfigStatusCode.OK) {
                if (cat.isTraceEnabled())
                    cat.trace("Agent operation successful");
				// The counter counts files, not agents: an agent given 3 files adds 3. It only
				// counts writes that returned OK.
				if (fileUpdatesCounter != null && fileUpdatesCounter.enabled) {
					fileUpdatesCounter.increment(size);
				}
			} else {
                if (cat.isTraceEnabled())
                    cat.trace("Agent operation failed: " + status.getMessage());

				// we failed to update one of the agents, what do we do?
				if (failOnError) {
					return status;
				} else {
					// save the errors to pass back to user later
					mPushErrors.put(agentId, status);
				}
			}
		}

		// OK is returned even when agents failed with failOnError false. Callers must check
		// getPushErrorCount for those failures.
		return ConfigStatus.getOK();
	}

    public String[] getRestartNeededProcessDescriptions()
    {
        if (mProcessRestartNodes.size() == 0)
            return EMPTY_STRING_ARRAY;

        ArrayList restartNodeDescriptions = new ArrayList(512);

        // used to look up the component labels
        CSEnv csEnv = new CSEnv();
        csEnv.setIConfigSpace(mConfigSpace);
        ComponentMgrOps componentMgrOps = new ComponentMgrOps(csEnv);

        Iterator iter = mProcessRestartNodes.iterator();
        while (iter.hasNext()) {
            String processNodeId = (String)iter.next();
            // Null or empty ids are skipped, so the result can be shorter than
            // mProcessRestartNodes.
            if (processNodeId == null || processNodeId.length() == 0)
                continue;

			// we are ignoring restarting batch processes
			boolean addIt = true;
			try {
				// Only a process with exactly one included VMP of type BATCH is left out. If the
				// lookup fails, the empty catch leaves addIt true and the node is listed.
				String[] vmpNodes = mConfigSpace.getNodePathsRelatedTo(processNodeId,
																	   "config.vmp", 
																	   ConfigRelation.PHYSICAL_INCLUSION,
																	   true);
				// only a single included VMP is checked
				if (vmpNodes.length == 1) {
					VMPComponent vmpComp = new VMPComponent(vmpNodes[0], mConfigSpace);
					if (vmpComp  != null && vmpComp.getProcessType() == VMPType.BATCH) {
						addIt = false;
					}
				} 
			} catch (ConfigException cex) {
			}

			if (addIt) {
				try {
					ConfigComponent comp = componentMgrOps.getComponentMgrForId(processNodeId)
						.getComponentMgrBase()
						.getComponent(processNodeId);

					String description = null;
					MsgObject labelMsg = comp.getLabelMsgObj();
					if (labelMsg != null) {
						description = labelMsg.localize();
					} else {
						description = comp.getLabel();
					}

					// Entries read "label (id)". If the component lookup fails, the bare id is
					// listed instead.
					restartNodeDescriptions.add(description + " (" + processNodeId + ')');
				} catch (ConfigException cex) {
					// if we couldn't really get it's name just append the config Id
					restartNodeDescriptions.add(processNodeId);
				}
			}
        }

        String[] array = new String[restartNodeDescriptions.size()];
        return (String[])restartNodeDescriptions.toArray(array);
    }

    public int getPushErrorCount()
    {
        return mPushErrors.size();
    }

    /* If any errors encountered during push, it gets the messages.
       errorStr - contains the user level error message.
       detailErrorStr - contains the messages from the config agents.
    */
    public void getPushErrorMessages(StringBuffer errorStr, StringBuffer detailErrorStr)
        throws ConfigException
    {
        int errorCount = mPushErrors.size();
        if (errorCount > 0) {
            // Capacity is reserved at 512 chars per error, so 3 errors reserve 1536.
            errorStr.ensureCapacity(errorCount << 9);
            errorStr.append("\n\n");
            errorStr.append("Not all the config files could be pushed.  Make sure the config agents for the files are running.  Use the push action again to push the files when the agents are running.  You will not be able to commit changes until all files can be pushed.\n\n");

            Set entrySet = mPushErrors.entrySet();
            Iterator iter = entrySet.iterator();
            while (iter.hasNext()) {
                Map.Entry entry = (Map.Entry)iter.next();
                String agentId = (String)entry.getKey();
                // A null or empty agent id is the local agent. Other ids are labelled through
                // CSAgentComponent, whose ConfigException ends the method.
                String agentName = "Local Agent";
                if ((agentId != null) && (agentId.length() > 0)) {
                    CSAgentComponent agentComp =
                        new CSAgentComponent(agentId, mConfigSpace);
                    agentName = agentComp.getLabel();
                }
                errorStr.append(agentName).append(" did not receive any config files");
                errorStr.append('\n');

                ConfigStatus error = (ConfigStatus)entry.getValue();
                detailErrorStr.append(error.getMessage());
                detailErrorStr.append('\n');
            }
        }
    }

    /**
     * Builds the local space for one process node. mCache must already be set.
     */
    private void generateProcessNodesCachefile(ConfigSpaceLocal csLocal, String processPath)
        throws ConfigException
    {
        // generate the cache file for process node represented by processPath
        // 1) specifically include the variables from the process node
        // 2) follow any physical inclusions to find any variables from components
        //    that are included into the process node
        // 3) find any physical associations to find any variables from the components
        //    plus do 2) from the component
        // 4) find all parent inclusions recursively

        ArrayList componentVars = new ArrayList(512);
        
        // Grab the process node variables - we aren't
        // going to follow any logical stuff from this side
        ConfigVariable cvs[] = mConfigSpace.getVariables(processPath, true);
        for (int i = 0; i < cvs.length; i++) {
            componentVars.add(cvs[i]);
        }

        // visited nodes for the association and parent traversals
        HashSet associatedNodes = new HashSet(64);
        HashSet parentNodes = new HashSet(64);

        // associatedNodes is shared by every association below, so a component reached by two
        // associations adds its variables only once. Each inclusion instead gets a fresh visited
        // set, so its variables can repeat in componentVars.
        ConfigNodeRelation[] cnrs = mCache.getAllNodesRelatedTo(processPath);
        for (int i = 0; i < cnrs.length; i++) {
            ConfigNodeRelation cnr = cnrs[i];

            ConfigRelation cr = cnr.getRelationship();
            String toNodePath = cnr.getToNodePath();
            
            // Components reached only through a config.cfa node get no association and no
            // variables from this branch.
            if (cr == ConfigRelation.PHYSICAL_ASSOCIATION) {
                // config.cfa nodes are skipped along with
                // their inclusions and their variables
                if (!cnr.getToNodeType().equals("config.cfa")) {
                    // create the association in new config space
                    csLocal.createAssociation(processPath,
                                              toNodePath,
                                              ConfigRelation.PHYSICAL_ASSOCIATION);

                    // select the vars that we want from the component
                    ArrayList vec = null;

                    // if the include-all flag is set, we get the inclusions as well,
                    // otherwise we just get it's variables
                    if (cnr.hasFlags() && (cnr.getFlags().getIncludeAll())) {
                        if (cat.isTraceEnabled())
                            cat.trace("Going to create inclusions for PHYSICAL_ASSOCIATION "
                                      + toNodePath);
                        vec = getAllComponentVarsUsed(csLocal,
                                                      toNodePath,
                                                      associatedNodes,
                                                      true);
                    } else {
                        if (cat.isTraceEnabled())
                            cat.trace("Going to create just the PHYSICAL_ASSOCIATION for "
                                      + toNodePath);
                        // With getAllVariables false, only the direct edges of the node are
                        // created and an empty list comes back. That is why the node's own
                        // variables are added just below.
                        vec = getAllComponentVarsUsed(csLocal,
                                                      toNodePath,
                                                      associatedNodes,
                                                      false);

                        // get all vars under this node because the
                        // include vars recursive call excludes getting
                        // them
                        ConfigVariable[] nodesVars =
                            mConfigSpace.getVariables(toNodePath, true);

                        for (int mdx = 0; mdx < nodesVars.length; mdx++)
                            vec.add(nodesVars[mdx]);
                    }

                    // process parents now
                    if (cat.isTraceEnabled()) {
                        cat.trace("Going to create parent inclusions for "
                                  + toNodePath);
                    }
                    getParentInclusions(csLocal,
                                        toNodePath,
                                        parentNodes);

                    // this may create duplicates
                    componentVars.addAll(vec);
                }
            } else if (cr == ConfigRelation.LOGICAL_ASSOCIATION) { 
                // deal with logical associations - do not follow this relationship
                csLocal.createAssociation(processPath,
                                          toNodePath,
                                          cr);
            } else if (cr == ConfigRelation.PHYSICAL_INCLUSION) { 
                csLocal.createAssociation(processPath,
                                          toNodePath,
                                          cr);

                // search for all variables from this component
                componentVars.addAll(getAllComponentVarsUsed(csLocal,
                                                             toNodePath,
                                                             new HashSet(64),
                                                             true));
            } else {
                // other relationships are purposely NOT handled here
            }
        }

        // we have generated our edges so lets include the variables
        Iterator elems = componentVars.iterator();
        while (elems.hasNext()) {
            ConfigVariable vgnvar = (ConfigVariable)elems.next();
            if (vgnvar == null || vgnvar.getName() == null)
                continue;
            // create any additional nodes in the associations
            createIntermediateNodes(csLocal, vgnvar.getNodePath());

            ConfigVarFlags flags = vgnvar.getFlags();
            ConfigNodeState state = vgnvar.getState();

            // A node is only flagged for restart when the variable is restart-needed and is
            // neither unchanged nor already pushed. Missing flags or state never flag it.
            if (flags != null &&
                flags.getRestartNeeded() &&
                state != null &&
                (state.isUnchanged() == false) &&
                (state.isPushed() == false)) {
                // since something in this affected process has a restart-needed flag
                // we want to mark this node so the admin knows to stop and start
                // this node.
                mProcessRestartNodes.add(processPath);
            }

            if (cat.isTraceEnabled()) {
                String varPath = vgnvar.getNodePath() + '/' + vgnvar.getName();
                varPath = varPath + " is being pushed to config file";
                cat.trace(varPath);
            }

            csLocal.setVariable(vgnvar);
        }

        if (cat.isTraceEnabled())
            cat.trace("Getting parent inclusions for process node");
        // This runs last with the same parentNodes set used for the associated components. Any
        // ancestor already walked from there is not walked again.
        getParentInclusions(csLocal, processPath, parentNodes); 
    }
                
    /** Get all variables that the component uses
      * returns a list of ConfigVariable
      */
    private ArrayList getAllComponentVarsUsed(ConfigSpaceLocal csLocal,
                                              String nodePath,
                                              HashSet visitedNodes,
                                              boolean getAllVariables)
        throws ConfigException
    {
        ArrayList vec = new ArrayList(128);
        // The visited set breaks cycles. A node already seen adds no variables or edges a second
        // time.
        if (visitedNodes.contains(nodePath))
            return vec;

        visitedNodes.add(nodePath);

        // make sure the nodes before the nodepath are there
        createIntermediateNodes(csLocal, nodePath);
            
        if (getAllVariables) {
            ConfigVariable cvs[] = mConfigSpace.getVariables(nodePath, true);
            for (int i = 0; i < cvs.length; i++) {
                vec.add(cvs[i]);
            }
        }

        // get all nodes related to this node
        // need to follow logical associations here too because we want to show
        // variables that a logical association can change, not what causes it to
        // change
        ConfigNodeRelation[] cnrs = mCache.getAllNodesRelatedTo(nodePath);
        for (int i = 0; i < cnrs.length; i++) {

            ConfigNodeRelation cnr = cnrs[i];
            ConfigRelation cr = cnr.getRelationship();

            String toNodePath = cnr.getToNodePath();
            createIntermediateNodes(csLocal, toNodePath);
            
            // logical inclusions are created as logical associations
            if (cr == ConfigRelation.LOGICAL_INCLUSION) {
                cr = ConfigRelation.LOGICAL_ASSOCIATION;
            }
                
            if (cat.isTraceEnabled()) {
                cat.trace("create " + cr + " from  " + nodePath + " to " + toNodePath);
            }
               
            csLocal.createAssociation(nodePath, toNodePath, cr);
            
            // recurse over all physical inclusions and associations if getAllVariables
            if (getAllVariables) {
                if ((cr == ConfigRelation.PHYSICAL_INCLUSION ||
                     cr == ConfigRelation.PHYSICAL_ASSOCIATION)) {
                    vec.addAll(getAllComponentVarsUsed(csLocal,
                                                       toNodePath,
                                                       visitedNodes,
                                                       getAllVariables));
                }
            }
        }

        return vec;
    }

    /** Get all nodes that this component is within */
    private void getParentInclusions(ConfigSpaceLocal csLocal,
                                     String nodePath,
                                     HashSet visitedNodes)
        throws ConfigException
    {

        // Only inclusions pointing into this node are followed, upward and recursively. The
        // visited set stops cycles and repeat walks.
        if (visitedNodes.contains(nodePath))
            return;

        visitedNodes.add(nodePath);

        ConfigNodeRelation[] cnrs = mCache.getAllNodesRelatedFrom(nodePath);
        for (int i = 0; i < cnrs.length; i++) {
            ConfigNodeRelation cnr = cnrs[i];
            ConfigRelation cr = cnr.getRelationship();

            if (cr == ConfigRelation.PHYSICAL_INCLUSION ||
                cr == ConfigRelation.LOGICAL_INCLUSION) {
                String fromNodePath = cnr.getFromNodePath();

                if (cat.isTraceEnabled()) {
                    cat.trace("create " + cr + " from  " + fromNodePath +
                              " to " + nodePath);
                }

                csLocal.createAssociation(fromNodePath, nodePath, cr);

                // need to make sure parent nodes exist
                createIntermediateNodes(csLocal, fromNodePath);
                
                // go recursive
                getParentInclusions(csLocal, fromNodePath, visitedNodes);
            }
        }
    }

    private void createIntermediateNodes(ConfigSpaceLocal csLocal,
                                         String nodePath)
        throws ConfigException
    {
        // The path is taken to begin with "/". For "/a/b/c" the nodes "/a", "/a/b" and "/a/b/c"
        // are checked in that order. Nothing is walked when the full path already exists locally.
        if (csLocal.getNode(nodePath) == null) {
            StringTokenizer tok = new StringTokenizer(nodePath.substring(1), "/");
            StringBuffer currNodePath = new StringBuffer("/");
            while (tok.hasMoreTokens()) {
                String currPart = tok.nextToken();
                currNodePath.append(currPart);
                ConfigNode node = csLocal.getNode(currNodePath.toString());

                if (node == null) {
                    // get it from the config space
                    node = mConfigSpace.getNode(currNodePath.toString());

                    // Nodes absent from the config space, or null nodes, are skipped without
                    // error, so a gap can remain in the local path.
                    if (node != null && node.isNull() == false) {
                        // copy the missing node into the local config space
                        csLocal.createNode(node);
                    }
                }

                currNodePath.append('/');
            }
        }
    }
}
