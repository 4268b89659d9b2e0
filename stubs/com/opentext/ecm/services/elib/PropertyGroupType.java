// Stand-in for OpenText's com.opentext.ecm.services.elib.PropertyGroupType (Enterprise Library web service data bean): only the members the archive plug-in calls.
// The remote archive server is not present here.
package com.opentext.ecm.services.elib;

import java.util.List;

public class PropertyGroupType {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    private boolean multirow;

    public boolean isMultirow() {
        return multirow;
    }

    public void setMultirow(boolean value) {
        this.multirow = value;
    }

    private boolean variantLevel;

    public boolean isVariantLevel() {
        return variantLevel;
    }

    public void setVariantLevel(boolean value) {
        this.variantLevel = value;
    }

    private List<PropertyType> propertyTypes;

    public List<PropertyType> getPropertyTypes() {
        if (propertyTypes == null) {
            propertyTypes = new java.util.ArrayList<PropertyType>();
        }
        return propertyTypes;
    }
}
