package com.garderen.as.ui.serviceprovider.common;

import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.common.util.ArrayPagingList;
import com.garderen.as.ui.spf.ExtendedAttribute;
import com.garderen.as.ui.spf.IHierarchicalObject;
import com.garderen.as.ui.spf.IServiceProviderContainerAsset;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.as.ui.spf.ServiceProviderContainerAssetBase;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * A dynamic tree container asset represents a node inside a virtual tree.
 */
class DynamicTreeContainerAsset extends ServiceProviderContainerAssetBase {
	/**
	 * root of the virtual tree.
	 */
	private TreeNode rootNode = null;

    private ContainerAuthorizer authorizer;
	
	/**
	 * The virtual node has no backing asset, so its authorizer is built with null and every
	 * isAuthorized call goes through it.
	 */
	private class ContainerAuthorizer extends AuthorizedAsset{
		public ContainerAuthorizer(){
			super(null);
		}
	}
	
	/**
	 * Constructs a new instance.
	 * 
	 * @param parentAsset
	 * @param rootNode
	 */
	public DynamicTreeContainerAsset(IHierarchicalObject parentAsset, TreeNode rootNode) {
		super(parentAsset);
		this.rootNode = rootNode;
        this.authorizer = new ContainerAuthorizer();
	}
	
	/**
	 * Returns the root node.
	 * 
	 * @return the root node
	 */
	public TreeNode getRootNode() {
		return rootNode;	
	}
	
	/**
	 * Returns the label attribute. Its value will be obtained from the root
	 * node.
	 * 
	 * @see com.garderen.as.ui.spf.IServiceProviderContainerAsset#getLabelAttribute(com.garderen.as.ui.spf.RequestParameters)
	 */
	public ExtendedAttribute getLabelAttribute(RequestParameters requestParameters) throws SPFException {
		// The label comes from the root node's name, while getId uses the node's id.
		ExtendedAttribute nameAttr = new ExtendedAttribute("Label", getRootNode().getName());
		nameAttr.setSortable(true);
		return nameAttr;
	}
	
	/**
	 * Returns the ID of the root node.
	 * 
	 * @see com.garderen.as.ui.spf.IServiceProviderAsset#getId()
	 */
	public synchronized String getId() {
		// Two wrappers around the same TreeNode report the same id.
		return getRootNode().getId();
	}
	
	/**
	 * Returns the children of this node. These children are either sub-tree
	 * nodes (represented as DynamicTreeContainerAsset objects) or the container
	 * assets added to the node.
	 * 
	 * @see com.garderen.as.ui.spf.IHierarchicalObject#getContainerChildren(com.garderen.as.ui.spf.RequestParameters)
	 */
	public IPagingList getContainerChildren(RequestParameters requestParameters) throws SPFException {
		// Sub-tree nodes are listed before attached assets. Sub-nodes are wrapped in new
		// DynamicTreeContainerAsset objects on every call, with this as their parent.
		ArrayList children = new ArrayList();
		
		for (Iterator it = getRootNode().getSubNodes().iterator(); it.hasNext();) {
			TreeNode node = (TreeNode) it.next();
			children.add(new DynamicTreeContainerAsset(this, node));	
		}
		
		for (Iterator it = getRootNode().getAssets().iterator(); it.hasNext();) {
			children.add(it.next());
		}
		return new ArrayPagingList(children.toArray(new IServiceProviderContainerAsset[0]));
	}

	public boolean isAuthorized(String[] asCapabilityStrings) throws SPFException {
		return authorizer.isAuthorized(asCapabilityStrings);
	}
	
}
