package com.garderen.as.ui.serviceprovider.common;

import com.garderen.as.ui.spf.IHierarchicalObject;
import com.garderen.as.ui.spf.IServiceProviderContainerAsset;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.StringTokenizer;

/**
 * Helper class to construct Dynamic Containers.
 *
 */
public class DynamicTreeContainerAssetFactory {
        
	/**
	 * Empty segments between delimiters are skipped by StringTokenizer, so "a//b/" resolves like
	 * "a/b".
	 */
	public static final String PATH_DELIMITER = "/";
	
	private IHierarchicalObject parent = null;
	private ArrayList rootNodes = new ArrayList();
	
	/**
	 * Intended to be used within a virtual parent asset (e.g. Home Folder).
	 * 
	 */
	public DynamicTreeContainerAssetFactory(IHierarchicalObject parent) {
		this.parent = parent;
	}
		
	/**
	 * Every node this call creates along the path gets the given name; nodes that already exist
	 * keep theirs.
	 */
	public synchronized  void addContainerAssetByPath(String name, String path, IServiceProviderContainerAsset asset, RequestParameters requestParameters) throws SPFException {		
		TreeNode node = getNodeByPath(name, path, requestParameters.getLocale());
		node.getAssets().add(asset);
	}
	
	/**
	 * Adds an asset under a branch / path of the virtual tree. Uses an automatic naming scheme, where name == path segment (so no nice naming)
	 */
    public synchronized  void addContainerAssetByPath(String path, IServiceProviderContainerAsset asset, RequestParameters requestParameters) throws SPFException {                        
        TreeNode node = getNodeByPath(null, path, requestParameters.getLocale());
        node.getAssets().add(asset);
    }		

	/**
	 * Obtains collection of asset objects. This method constructs those
	 * assets to the construction objects.
	 * 
	 * @see com.garderen.as.ui.spf.IHierarchicalObject#getContainerAssets()
	 */
	public synchronized IServiceProviderContainerAsset[] getAssets() {
		ArrayList assets = new ArrayList();
		
		// Each call returns new wrappers, one per root node in insertion order, all with parent as
		// their parent.
		for (Iterator it = rootNodes.iterator(); it.hasNext();) {
			TreeNode node = (TreeNode) it.next();
			assets.add(new DynamicTreeContainerAsset(parent, node));	
		}
		
		return (IServiceProviderContainerAsset[]) assets.toArray(new IServiceProviderContainerAsset[0]);
	}
	
	
	
	/**
	 * Gets the node identified by the given path. The method either
	 * returns a node, or creates a new node which gets the specified name.
	 * 
	 * @param name name to use for the node if none exists yet
	 * @param path path of the node
	 * @param locale not used
	 */
	private TreeNode getNodeByPath(String name, String path, Locale locale) {
		String pathComponent;
		ArrayList nodes = rootNodes;
		TreeNode newNode;
		TreeNode node = null;
		
		// A null path throws NullPointerException here. An empty or delimiter-only path returns
		// null, and callers then fail on getAssets().
		StringTokenizer pathComponents = new StringTokenizer(path, PATH_DELIMITER);
		int index;
		while (pathComponents.hasMoreTokens()) {
			
			pathComponent = pathComponents.nextToken();


			if( name != null){
				newNode = new TreeNode(pathComponent, name);
				
			}else{
				newNode = new TreeNode(pathComponent, pathComponent);
			}
			
			// Matching relies on TreeNode.equals. When a match exists, the freshly built node is
			// discarded and the existing one is descended into.
			index = nodes.indexOf(newNode);
			if (index == -1) {
				nodes.add(newNode);	
				// Appended at the end, so the new node's index is size - 1.
				index = nodes.size() - 1;
			}
			node = (TreeNode) nodes.get(index);
			nodes = node.getSubNodes();									
		}	
		
		return node;
	}
}
