// Stand-in for OpenText's com.opentext.ecm.services.elib.Element (Enterprise Library web service data bean): only the members the archive plug-in calls.
// The remote archive server is not present here.
package com.opentext.ecm.services.elib;

import java.util.List;

public class Element {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String value) {
        this.id = value;
    }

    private String displayName;

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String value) {
        this.displayName = value;
    }

    private String parentId;

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String value) {
        this.parentId = value;
    }

    private String type;

    public String getType() {
        return type;
    }

    public void setType(String value) {
        this.type = value;
    }

    private Nature nature;

    public Nature getNature() {
        return nature;
    }

    public void setNature(Nature value) {
        this.nature = value;
    }

    private ClassInfo primaryClassification;

    public ClassInfo getPrimaryClassification() {
        return primaryClassification;
    }

    public void setPrimaryClassification(ClassInfo value) {
        this.primaryClassification = value;
    }

    private List<Property> properties;

    public List<Property> getProperties() {
        if (properties == null) {
            properties = new java.util.ArrayList<Property>();
        }
        return properties;
    }
}
