package com.garderen.as.ui.serviceprovider.site.struts.form;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.AutoPublisher;

import java.io.Serializable;

/**
 * One stage of a site on the deployment sheet: the stage association id, stage name and order,
 * whether its tree node is expanded, and the auto publisher for the stage.
 */
public class SiteStageForm implements Serializable {
    private AppObjectId id;
    private String name;
    private String order;
    private boolean nodeExpanded;
    private AutoPublisher autoPublisher;

    public AppObjectId getId() {
        return id;
    }

    public void setId(AppObjectId id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public boolean isNodeExpanded() {
        return nodeExpanded;
    }

    public void setNodeExpanded(boolean nodeExpanded) {
        this.nodeExpanded = nodeExpanded;
    }

    public AutoPublisher getAutoPublisher() {
        return autoPublisher;
    }

    public void setAutoPublisher(AutoPublisher autoPublisher) {
        this.autoPublisher = autoPublisher;
    }
}
