// Stand-in for OpenText's com.opentext.ecm.services.elib.Type (Enterprise Library web service data bean): only the members the archive plug-in calls.
// The remote archive server is not present here.
package com.opentext.ecm.services.elib;

import java.util.List;

public class Type {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    private String description;

    public String getDescription() {
        return description;
    }

    public void setDescription(String value) {
        this.description = value;
    }

    private Nature nature;

    public Nature getNature() {
        return nature;
    }

    public void setNature(Nature value) {
        this.nature = value;
    }

    private List<PropertyType> propertyTypes;

    public List<PropertyType> getPropertyTypes() {
        if (propertyTypes == null) {
            propertyTypes = new java.util.ArrayList<PropertyType>();
        }
        return propertyTypes;
    }

    private List<PropertyGroupType> propertyGroupTypes;

    public List<PropertyGroupType> getPropertyGroupTypes() {
        if (propertyGroupTypes == null) {
            propertyGroupTypes = new java.util.ArrayList<PropertyGroupType>();
        }
        return propertyGroupTypes;
    }

    private List<VariantLayoutLevel> variantLayout;

    public List<VariantLayoutLevel> getVariantLayout() {
        if (variantLayout == null) {
            variantLayout = new java.util.ArrayList<VariantLayoutLevel>();
        }
        return variantLayout;
    }
}
