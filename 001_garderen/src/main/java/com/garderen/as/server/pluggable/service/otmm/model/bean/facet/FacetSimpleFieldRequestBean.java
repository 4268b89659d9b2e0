/*
 * Request for a plain facet on one field; it adds nothing to the base field id and multi-select
 * flag, and getType returns an empty string.
 */
package com.garderen.as.server.pluggable.service.otmm.model.bean.facet;

import java.io.Serializable;

/**
 *
 * facet Simple Field Request Bean <br>
 * 
 * <br>
 *
 */
public class FacetSimpleFieldRequestBean extends FacetFieldRequestBean implements Serializable{

    public FacetSimpleFieldRequestBean() {
        super();
    }

    public FacetSimpleFieldRequestBean(String fieldId) {
        super(fieldId);
    }

    @Override
    public String getType() {
        return "";
    }
}
