package com.garderen.as.ui.console;

/**
 * One step of the console list's bread crumb trail: the item's id and name, and the logical id
 *  and label paths it links to.
 */
public class BreadCrumbBean {
    private String id;
    private String name;
    private String logicalPath;
    private String logicalLabelPath;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogicalPath() {
        return logicalPath;
    }

    public void setLogicalPath(String logicalPath) {
        this.logicalPath = logicalPath;
    }

    public String getLogicalLabelPath() {
        return logicalLabelPath;
    }

    public void setLogicalLabelPath(String logicalLabelPath) {
        this.logicalLabelPath = logicalLabelPath;
    }
}
