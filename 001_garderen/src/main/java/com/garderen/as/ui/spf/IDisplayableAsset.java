/*
 * Declares how an asset is shown: images, extended attributes, a label attribute and toolbar
 * templates, each per request. ContainerBase finds children by the value of the label attribute.
 * ExtendedAttribute.getExtendedAttributes drops attributes named like any asset's label attribute.
 */
package com.garderen.as.ui.spf;

import com.garderen.as.ui.serviceprovider.common.registry.ViewTemplateSpecification;

public interface IDisplayableAsset {
    /**
     * Default image paths for a plain item, a closed folder and an open folder.
     */
    public static final String DEFAULT_ITEM_IMAGE = "/common/images/listview/list_generic.gif";

    public static final String DEFAULT_CLOSED_FOLDER_IMAGE = "/common/images/listview/folder_closed.gif";

    public static final String DEFAULT_OPEN_FOLDER_IMAGE = "/common/images/listview/folder_open.gif";

    public String getDefaultImageURL(RequestParameters parms)
            throws SPFException;

    public String getOpenImageURL(RequestParameters parms) throws SPFException;

    public ExtendedAttribute[] getExtendedAttributes(RequestParameters parms)
            throws SPFException;

    public ExtendedAttribute getExtendedAttribute(String attrName,
            RequestParameters parms) throws SPFException;

    public ExtendedAttribute getLabelAttribute(RequestParameters parms)
            throws SPFException;

    public ViewTemplateSpecification[] getToolbarTemplateSpecifications(
            RequestParameters parms) throws SPFException;

    public String[] getDefaultToolbarTemplates(RequestParameters parms)
            throws SPFException;
}
