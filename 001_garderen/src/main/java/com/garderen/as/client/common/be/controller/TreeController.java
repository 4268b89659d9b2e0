package com.garderen.as.client.common.be.controller;

import com.garderen.as.client.common.be.VirtualAction;
import com.garderen.as.client.common.be.VirtualActionStep;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * A validation controller that handles traversing containers.
 * Every tree controller may have other controllers or actions as children.
 * <p>
 *  To customize the behavior to retrieve the handler for a specific container, 
 *  and impact the flow of execution within a container, 
 *  the following methods must be overridden:
 *  <ul>
 *    <li>{@link #newContainerController(String)}</li>
 *  </ul>
 */
public abstract class TreeController extends VirtualActionController {
    
	private static final long serialVersionUID = 7758982982988344446L;

	/**
     * Logger for this class
     */
    private static ContextLogger logger =  LoggingManager.getContextLogger(TreeController.class);
	
    private String rootContainerName = null;
    
    private boolean rootNodeProcessed = false;
    
    /**
     * Indicates whether initialization was performed in the given execution environment.
     */
	private boolean initDone = false;
	
    /**
	 * Creates a new instance of this class with the specified parameters. 
     * @param objectId  id of the container the traversal starts from.
     * @param step indicates the processing step in the validation cycle during which to process the controller.
	 */
	public TreeController(String objectId, VirtualActionStep step) {
		super(objectId, step);
	}
	
	/**
	 * 
	 * encapsulates {@link #findCurrentNode()}
	 */
    protected ContainerController getCurrentContainerController() {
    	// nodeChain holds the current (deepest) node at index 0 and the root last.
    	return findCurrentNode();
    }

    private List<ContainerController> nodeChain = null;
    
    /**
     * @see com.garderen.as.client.common.be.controller.VirtualActionController#getChunk(java.util.Map, int)
     */
    public final List<VirtualAction> getChunk(Map<String, Object> parameterMap, int chunkSize) throws ApplicationException, ValidationException,
            AuthorizationException {
    	// Builds the node chain on the first call only.
    	init(parameterMap);
        if (logger.isTraceEnabled()) {
            logger.trace("Requesting a chunk of " + chunkSize + " elements.");
        }
    	List<VirtualAction> chunk = new ArrayList<VirtualAction>();
    	// in order to support next sibling container, when no actions are found
    	ContainerController currentController = getCurrentContainerController();
    	
    	if (currentController != null) {
	        if (logger.isTraceEnabled()) {
	            logger.trace("---> " + currentController.getContainerName());
	        }
	    	getVirtualActionChunk(chunk, currentController, parameterMap, chunkSize);	        	
    	}
        
        if (logger.isTraceEnabled()) {
            logger.trace("Return a chunk of " + chunk.size() + " elements:");
            for (VirtualAction va : chunk) {
                logger.trace("- " + va.getClass().getSimpleName() + "(" + va.getObjectId() + ")");
            }
        }
        
        setCountSpawnedActions(getCountSpawnedActions() + chunk.size());
    	
    	return chunk;
    }

    private void getVirtualActionChunk(List<VirtualAction> chunk, ContainerController containerController, Map<String,Object> parameterMap, int chunkSize) throws ApplicationException, ValidationException, AuthorizationException{ 
    	// Recurses until the chunk is full. An empty answer moves to the next node, and traversal
    	// ends when getNextNode returns null.
    	if (chunk.size()<chunkSize) {
        	List<VirtualAction> list = containerController.getChunk(parameterMap, chunkSize-chunk.size());
        	// The same container is asked again for the remainder, because one call may return
        	// fewer actions than requested.
        	if (list.size()>0) {
        		chunk.addAll(list);
        		getVirtualActionChunk(chunk, containerController, parameterMap, chunkSize);
        	} else {
        		// getNextNode replaces nodeChain as a side effect.
        		ContainerController nextController = getNextNode();
        		if (nextController != null) {
        	        if (logger.isTraceEnabled()) {
        	            logger.trace("---> " + nextController.getContainerName());
        	        }
        			getVirtualActionChunk(chunk, nextController, parameterMap, chunkSize);
        		}
        	}
    	}
    }
    /**
     * initialize this controller 
     * 
     * @param parameterMap
     *            the current parameters
     * @throws ValidationException
     *             if a problem occurred while creating the virtual
     *             actions that will be executed 
     * @throws AuthorizationException
     *             if the end user isn't authorized to execute the virtual action 
     * @throws ApplicationException 
     *             if an application error occurred
     */
    protected void init(Map<String, Object> parameterMap) throws ApplicationException, ValidationException, AuthorizationException {

        if(!initDone) {
            if (logger.isTraceEnabled()) {
                logger.trace("****** init " + getClass().getName() + "*****");
            }

            initDone = true;

            if (getTimestamp() == null) {
                setTimestamp(new Date());
            }
            if (nodeChain == null) {
            	nodeChain = new ArrayList<ContainerController>();
            	buildChain(nodeChain, getObjectId());
            	ContainerController currentNode = findCurrentNode();
            	if (currentNode != null) {
            		String parentContainerId = currentNode.getParentContainerId();
            		// The root has no parent. The first time it becomes current it is marked; the
            		// second time the chain is emptied, which ends the traversal.
            		if (parentContainerId == null) {
            			if (rootNodeProcessed)
            				nodeChain = new ArrayList<ContainerController>();
            			else
            				rootNodeProcessed = true;
            		} else {
            			ContainerController parentNode = findNode(parentContainerId);
                		// Tells the parent not to hand out this sub-container again.
                		parentNode.pushExcludedSubContainerId(currentNode.getObjectId());
            		}
            	}
            }
            
            if (rootContainerName == null) {
            	
            	ContainerController rootController = getRootContainerController();
            	if (rootController != null) {
                	rootContainerName = rootController.getContainerName();
            		// Adds the root name only while the argument list is empty, so it becomes the
            		// first message argument and is never added twice.
            		if (rootContainerName != null && getResultMsgArgs() != null && getResultMsgArgs().size() == 0)
                		addToResultMsgArgs(rootContainerName);
            	}
            }
        }

    }
    
    /**
     * Nodes are added after their sub-containers. For a root R whose next sub-container is A, with
     * A's next sub-container B, the chain is [B, A, R].
     */
    private void buildChain(List<ContainerController> nodeChain, String nodeId) throws AuthorizationException, ValidationException, ApplicationException {
    	if (nodeId != null) {
    		ContainerController node = getContainerController(nodeId);
    		if (node != null) {
    			String childId = node.getNextSubContainer();
    			if (childId != null)
    				buildChain(nodeChain, childId);
    			nodeChain.add(node);
    		}
    	}
    }
    
    /**
     * Rebuilds the chain from the node down, then appends its ancestors up to the root. A null
     * node leaves an empty chain.
     */
    private void updateNodeChain(ContainerController node) throws ValidationException, AuthorizationException, ApplicationException {
    	List<ContainerController> newNodeChain = new ArrayList<ContainerController>();
    	
    	if (node != null) {
        	buildChain(newNodeChain, node.getObjectId());
            
        	// add parent nodes
        	String parentId = node.getParentContainerId();
        	ContainerController parentNode = getContainerController(parentId);
        	while (parentId != null && parentNode != null) {
        		newNodeChain.add(parentNode);
	        	parentId = parentNode.getParentContainerId();
	        	parentNode = getContainerController(parentId);
        	}
        	nodeChain = newNodeChain;
        	
        	ContainerController currentNode = findCurrentNode();
        	if (currentNode != null) {
        		String parentContainerId = currentNode.getParentContainerId();
        		// Same root and exclusion rule as in init.
        		if (parentContainerId == null) {
        			if (rootNodeProcessed)
        				nodeChain = new ArrayList<ContainerController>();
        			else
        				rootNodeProcessed = true;
        		} else {
        			parentNode = findNode(parentContainerId);
            		parentNode.pushExcludedSubContainerId(currentNode.getObjectId());
        		}
        	}
    	} else {
    		nodeChain = newNodeChain;
    	}
    }
    
    private ContainerController findCurrentNode() {
    	ContainerController ret = null;
    	if (nodeChain != null && nodeChain.size()>0)
    		ret = nodeChain.get(0);
    	return ret;
    }
    
    private ContainerController findNode(String objectId) {
    	ContainerController ret = null;
    	if (nodeChain != null) {
    		Iterator iterator = nodeChain.iterator();
    		ContainerController node;
    		while (iterator.hasNext()) {
    			node = (ContainerController) iterator.next();
        		if (node.getObjectId().equals(objectId)) {
        			ret = node;
        			break;
        		}
    		}
    	}
    	return ret;
    }
    
    private ContainerController getNextNode() throws ValidationException, AuthorizationException, ApplicationException {
    	ContainerController nextSibling = null;
    	
    	ContainerController currentNode = findCurrentNode();
    	if (currentNode != null) {
        	String currentId = currentNode.getObjectId();
        	String parentId = currentNode.getParentContainerId();
        	// Found only if the parent is in the current chain. For the root there is no parent,
        	// so the chain is emptied below.
        	ContainerController parentNode = findNode(parentId);
        	if (parentNode != null) {
        		String nextSiblingId = parentNode.getNextSibling(currentId);
        		// may be null
        		
	        	if (nextSiblingId != null) {
	        		nextSibling = getContainerController(nextSiblingId);
	        	} else {
	        		// With no further sibling, the parent itself becomes the next node, so a
	        		// container is revisited after its sub-containers.
	        		nextSibling = parentNode;
	        	}	
        	}
        }
    	
    	updateNodeChain(nextSibling);
    	
    	ContainerController nextNode = findCurrentNode();
    	return nextNode;
    }
    
    /**
     * create a new controller without fetching any metadata from the db at the initialization time of this controller
     * @param containerId id of the container
     * @return the new container controller
     */
    protected abstract ContainerController newContainerController(String containerId);
    
	/**
	 * Returns the controller of the given container, reusing one from the current chain if present.
	 */
    protected ContainerController getContainerController(String containerId) {
    	ContainerController ret = null;
    	if (containerId != null) {
        	// Reusing the controller already in the chain keeps its state, such as pushed excluded
        	// sub-container ids.
        	ret = findNode(containerId);
        	if (ret == null)
            	ret = newContainerController(containerId);
    	}
    	return ret;
    }
	
	/**
	 * Gets the root node of a tree.
	 * 
	 * @return returns the header node
	 */
    protected ContainerController getRootContainerController() {
    	ContainerController ret;
    	// The root is the last element of the chain. With an empty chain, a fresh controller is
    	// created and not stored.
    	if (nodeChain != null && nodeChain.size()>0)
    		ret = nodeChain.get(nodeChain.size()-1);
    	else
    		ret = newContainerController(getObjectId());
    	return ret;
    }
    
    public String getRootContainerName() {
    	return rootContainerName;
    }
        
}
