/*
 * Restricts a cascading facet to a list of hierarchical value paths, which are read and added
 * through the getter.
 */
package com.garderen.as.server.pluggable.service.otmm.model.bean.facet;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;

import org.codehaus.jackson.annotate.JsonProperty;

public class FacetCascadingFieldRestrictionBean extends FacetFieldRestrictionBean
{

    @XmlElement(nillable = true)
    protected List<HierarchicalFacetValuePath> valueList;

    /**
     * Creates the list on first access, so it never returns null. With no setter, callers add
     * paths to the returned list directly.
     */
    @JsonProperty("value_list")
    public List<HierarchicalFacetValuePath> getValueList() {
        if (valueList == null) {
            valueList = new ArrayList<HierarchicalFacetValuePath>();
        }
        return this.valueList;
    }

	@Override
	public String getType() {
		return "com.artesia.search.facet.FacetCascadingFieldRestriction";

	}


}
