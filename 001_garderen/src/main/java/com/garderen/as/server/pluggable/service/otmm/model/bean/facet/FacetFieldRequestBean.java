/*
 * Abstract base of the facet request beans; it holds the field id and the multi-select flag that
 * every subclass shares, and leaves getType to each subclass.
 */
package com.garderen.as.server.pluggable.service.otmm.model.bean.facet;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 *
 * Facet Field Request Bean
 *
 * Abstract class having fieldId, field Type and multiselect availability property.
 *
 */
public abstract class FacetFieldRequestBean {
    private String fieldId;

    /**
     * This class is not Serializable, unlike some of its subclasses, so Java serialization of such
     * a subclass skips this field and fieldId; on reading, they come back as false and null.
     */
    protected boolean isMultiSelect = false;

    protected FacetFieldRequestBean() {
        super();
    }

    public FacetFieldRequestBean(String fieldId) {
        super();
        this.fieldId = fieldId;
    }

    @JsonProperty("field_id")
    public String getFieldId() {
        return fieldId;
    }

    @JsonProperty("field_id")
    public void setFieldId(String fieldId) {
        this.fieldId = fieldId;
    }

    @JsonProperty("multi_select")
    public boolean isMultiSelect() {
        return isMultiSelect;
    }

    @JsonProperty("multi_select")
    public void setMultiSelect(boolean multiSelect) {
        isMultiSelect = multiSelect;
    }

    public abstract String getType();
}
