// Stand-in for OpenText's com.opentext.ecm.services.elib.PropertyType (Enterprise Library web service data bean): only the members the archive plug-in calls.
// The remote archive server is not present here.
package com.opentext.ecm.services.elib;

public class PropertyType {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    private DataType dataType;

    public DataType getDataType() {
        return dataType;
    }

    public void setDataType(DataType value) {
        this.dataType = value;
    }

    private boolean multivalue;

    public boolean isMultivalue() {
        return multivalue;
    }

    public void setMultivalue(boolean value) {
        this.multivalue = value;
    }

    private boolean required;

    public boolean isRequired() {
        return required;
    }

    public void setRequired(boolean value) {
        this.required = value;
    }

    private boolean searchable;

    public boolean isSearchable() {
        return searchable;
    }

    public void setSearchable(boolean value) {
        this.searchable = value;
    }

    private boolean variantLevel;

    public boolean isVariantLevel() {
        return variantLevel;
    }

    public void setVariantLevel(boolean value) {
        this.variantLevel = value;
    }
}
