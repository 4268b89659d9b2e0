/*
 * A static file asset shown as an association. It has its own type name, takes its buttons from
 * the type spec's association buttons, labels itself with the bundle name or project path, and
 * makes both the status and type columns sortable.
 */
package com.garderen.as.ui.serviceprovider.managedobject;

import com.garderen.as.server.logic.repository.CRProjectItem;
import com.garderen.as.server.logic.repository.CRStaticFile;
import com.garderen.as.ui.spf.ButtonURLAction;
import com.garderen.as.ui.spf.ExtendedAttribute;
import com.garderen.as.ui.spf.IHierarchicalObject;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.as.ui.spf.ServiceProviderAssetBase;
import com.garderen.cms.client.common.ProjectItemBundle;

public class StaticFileAssociationAsset extends StaticFileAsset {
    private static final String TYPE_NAME = "StaticFileAssociation";

    public StaticFileAssociationAsset(IHierarchicalObject parent,
            CRStaticFile crStaticFile) {
        super(parent, crStaticFile);
    }
    
    protected String getTypeName(RequestParameters requestParameters)
    throws SPFException {
    return TYPE_NAME;
    }
    
    public ButtonURLAction[] getButtons(RequestParameters requestParameters)
            throws SPFException {
        // Buttons are looked up on every request from the type spec for this asset's type name.
        return getTypeSpec(requestParameters).getAssociationButtons();
    }
    

    /**
     * Uses the bundle name when hasName is true, otherwise the project path; an unnamed bundle
     * therefore shows its path. The label is always sortable.
     */
    public ExtendedAttribute getLabelAttribute(RequestParameters requestParameters) {
        CRProjectItem staticFile = getCRProjectItem();
        ProjectItemBundle sfBundle = staticFile.getProjectItemBundle();
        ExtendedAttribute labelAttr = new ExtendedAttribute(
                ServiceProviderAssetBase.LABEL_ATTRIBUTE_NAME
                        .localize(requestParameters.getLocale()),
                sfBundle.hasName() ? sfBundle.getName() : sfBundle
                        .getProjectPath());
        labelAttr.setSortable(true);
        return labelAttr;
    }

    /**
     * Read by StaticFileAsset.getExtendedAttributes to mark the status column sortable.
     */
    protected boolean getStatusSortable() {
        return true;
    }
    
    protected boolean getTypeSortable() {
        return true;
    }
}
