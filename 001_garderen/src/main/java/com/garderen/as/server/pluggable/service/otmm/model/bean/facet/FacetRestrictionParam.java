/*
 * Wraps a list of facet field restrictions for JSON. The root name is facet_restriction_list when
 * root wrapping is on, and the list sits under facet_field_restriction.
 */
package com.garderen.as.server.pluggable.service.otmm.model.bean.facet;

import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonRootName;

@JsonRootName("facet_restriction_list")
public class FacetRestrictionParam {

    /**
     * Null until set, so callers must handle null here.
     */
    private List<FacetFieldRestrictionBean> facetFieldRestrictions=null;

    @JsonProperty("facet_field_restriction")
    public List<FacetFieldRestrictionBean> getFacetFieldRestrictions() {
        return facetFieldRestrictions;
    }
    @JsonProperty("facet_field_restriction")
    public void setFacetFieldRestrictions(List<FacetFieldRestrictionBean> facetFieldRestriction) {
        this.facetFieldRestrictions = facetFieldRestriction;
    }
}
