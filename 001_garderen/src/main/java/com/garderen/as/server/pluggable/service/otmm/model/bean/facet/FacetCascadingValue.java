/*
 * Describes one node of a cascading facet: its path, the number of assets under it, and whether it
 * is a leaf.
 */
package com.garderen.as.server.pluggable.service.otmm.model.bean.facet;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;

public class FacetCascadingValue  implements Serializable
{
	private HierarchicalFacetValuePath _path = null;
	private long _assetCount = 0L;
	
	private boolean _leafNode = false;

	public FacetCascadingValue()
  {
  }

	/**
	 * Leaves the leaf flag false; use the three-argument form to mark a leaf.
	 */
	public FacetCascadingValue(HierarchicalFacetValuePath path, long assetCount)
  {
    this._path = path;
    this._assetCount = assetCount;
  }

	public FacetCascadingValue(HierarchicalFacetValuePath path, long assetCount, boolean leafNode)
  {
    this._path = path;
    this._assetCount = assetCount;
				this._leafNode = leafNode;
  }

	@JsonProperty(value = "path")
	public HierarchicalFacetValuePath getPath()
  {
    return this._path;
  }

	@JsonProperty(value = "path")
	public void setPath(HierarchicalFacetValuePath path)
  {
    this._path = path;
  }

	/**
	 * No check stops a negative count from being stored.
	 */
	@JsonProperty(value = "asset_count")
  public long getAssetCount()
  {
    return this._assetCount;
  }

	@JsonProperty(value = "asset_count")
  public void setAssetCount(long assetCount)
  {
    this._assetCount = assetCount;
  }

	@JsonProperty(value = "leaf_node")
	public boolean isLeafNode()
  {
				return this._leafNode;
  }

	@JsonProperty(value = "leaf_node")
	public void setLeafNode(boolean leafNode)
  {
				this._leafNode = leafNode;
  }
}
