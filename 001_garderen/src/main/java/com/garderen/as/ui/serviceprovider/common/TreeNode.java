package com.garderen.as.ui.serviceprovider.common;

import java.util.ArrayList;

/**
 * A node of the virtual tree built by DynamicTreeContainerAssetFactory: its id (the path segment),
 * display name, sub-nodes and attached container assets. Nodes are equal when their ids are.
 */
class TreeNode {
	private String id;
	private String name;
	private ArrayList subNodes = new ArrayList();
	private ArrayList assets = new ArrayList();

	public TreeNode(String id, String name) {
		this.id = id;
		this.name = name;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public ArrayList getSubNodes() {
		return subNodes;
	}

	public ArrayList getAssets() {
		return assets;
	}

	public boolean equals(Object obj) {
		if (!(obj instanceof TreeNode)) {
			return false;
		}
		String otherId = ((TreeNode) obj).id;
		return id == null ? otherId == null : id.equals(otherId);
	}

	public int hashCode() {
		return id == null ? 0 : id.hashCode();
	}
}
