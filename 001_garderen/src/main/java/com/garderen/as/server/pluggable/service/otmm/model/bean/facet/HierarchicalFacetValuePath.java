/*
 * Holds the path of one hierarchical facet value as an ordered list of components, exchanged as
 * component_list.
 */
package com.garderen.as.server.pluggable.service.otmm.model.bean.facet;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

public class HierarchicalFacetValuePath implements Serializable {


	public HierarchicalFacetValuePath() {
	}
	public HierarchicalFacetValuePath(List<String> componentList) {
		this.componentList = componentList;
	}
	@JsonProperty(value="component_list")
	public List<String> getComponentList() {
		// Never returns null: an unset or null list yields the shared immutable empty list, so
		// callers must not add to it.
		return componentList == null ? Collections.EMPTY_LIST : componentList;
	}
	@JsonProperty(value="component_list")
	public void setComponentList(List<String> _componentList) {
		this.componentList = _componentList;
	}
	private List<String> componentList = null;
}
