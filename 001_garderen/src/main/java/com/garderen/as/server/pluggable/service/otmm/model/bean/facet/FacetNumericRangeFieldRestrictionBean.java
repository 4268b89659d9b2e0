/*
 * Restricts a numeric-range facet to the listed numeric ranges for one field; through
 * FacetFieldRestrictionBean, the generation behavior defaults to EXCLUDE. The list, written as
 * value_list, starts empty and is replaced outright by the constructor or the setter. getType
 * supplies the fixed name that Jackson writes as type.
 */
package com.garderen.as.server.pluggable.service.otmm.model.bean.facet;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

public class FacetNumericRangeFieldRestrictionBean extends FacetFieldRestrictionBean implements Serializable {

    private List<NumericRange> valueList = new ArrayList();

    public FacetNumericRangeFieldRestrictionBean() {
    }

    public FacetNumericRangeFieldRestrictionBean(String fieldId, List<NumericRange> valueList) {
        super(fieldId);
        this.valueList = valueList;
    }

    @JsonProperty("value_list")
    public List<NumericRange> getValueList() {
        return valueList;
    }

    @JsonProperty("value_list")
    public void setValueList(List<NumericRange> valueList) {
        this.valueList = valueList;
    }

    @Override
    public String getType() {
        return "com.artesia.search.facet.FacetNumericRangeFieldRestriction";
    }
}
