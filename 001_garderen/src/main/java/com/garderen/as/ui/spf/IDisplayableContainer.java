/*
 * Declares toolbar templates and property-page button visibility for a container; ContainerBase
 * uses request-supplied template names before these defaults.
 */
package com.garderen.as.ui.spf;

import com.garderen.as.ui.serviceprovider.common.registry.ViewTemplateSpecification;

public interface IDisplayableContainer {
    public ViewTemplateSpecification[] getToolbarTemplateSpecifications(
            RequestParameters parms) throws SPFException;

    public String[] getDefaultToolbarTemplates(RequestParameters parms)
            throws SPFException;

    public boolean isPropertyPageButtonVisible() throws SPFException;
}
