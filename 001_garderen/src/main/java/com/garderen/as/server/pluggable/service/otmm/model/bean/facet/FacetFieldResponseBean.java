/*
 * Abstract base of the facet field responses, set up so that Jackson can read a list of mixed
 * facet responses. The type property of each JSON object is matched against the names in
 * JsonSubTypes to choose the concrete class. Each subclass keeps the same name in its own type
 * field, so what is written can be read back. Subclasses expose the request that produced them and
 * their bucket list through the abstract methods.
 */
package com.garderen.as.server.pluggable.service.otmm.model.bean.facet;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonSubTypes;
import org.codehaus.jackson.annotate.JsonTypeInfo;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY,
        property = "type", defaultImpl = Void.class)
@JsonSubTypes({@JsonSubTypes.Type(value = FacetNumericRangeFieldResponseBean.class,
        name = "com.artesia.search.facet.FacetNumericRangeFieldResponse"),
        @JsonSubTypes.Type(value = FacetSimpleFieldResponseBean.class,
                name = "com.artesia.search.facet.FacetSimpleFieldResponse"),
        @JsonSubTypes.Type(value = FacetDateRangeFieldResponseBean.class,
                name = "com.artesia.search.facet.FacetDateRangeFieldResponse"),
        @JsonSubTypes.Type(value = FacetCascadingFieldResponseBean.class,
                name = "com.artesia.search.facet.FacetCascadingFieldResponse"),
        @JsonSubTypes.Type(value = FacetNumericIntervalFieldResponseBean.class,
                name = "com.artesia.search.facet.FacetNumericIntervalFieldResponse"),
        @JsonSubTypes.Type(value = FacetDateIntervalFieldResponseBean.class,
                name = "com.artesia.search.facet.FacetDateIntervalFieldResponse")})
public abstract class FacetFieldResponseBean implements Serializable{

    // Only the public constructor sets this; the subclasses shown call super() and override
    // getFieldId to read the id from their request instead.
    private String fieldId;

    protected FacetFieldResponseBean() {
        super();
    }

    public FacetFieldResponseBean(String fieldId) {
        super();
        this.fieldId = fieldId;
    }

    public String getFieldId() {
        return fieldId;
    }

    public abstract FacetFieldRequestBean getFacetFieldRequest();

    public abstract List getFacetValueList();

    public abstract String getType();
}
