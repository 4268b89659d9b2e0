/*
 * Represents a managed object shown as an association, and replaces the inherited buttons with the
 * association buttons from its type specification; both constructors pass straight to the parent
 * class.
 */
package com.garderen.as.ui.serviceprovider.managedobject;

import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.ui.spf.ButtonURLAction;
import com.garderen.as.ui.spf.IHierarchicalObject;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.cms.client.common.RecordBundle;

public class ManagedObjectAssociationAsset extends ManagedObjectAsset {

    // ------------------------------------------------------------------------
    // Constructors
    // ------------------------------------------------------------------------
    public ManagedObjectAssociationAsset(IHierarchicalObject parent, ManagedObject managedObject) throws SPFException {
        super(parent, managedObject);
    }
    
    public ManagedObjectAssociationAsset(IHierarchicalObject parent, ManagedObject managedObject, RecordBundle recordBundle) throws SPFException {
        super(parent, managedObject, recordBundle);
    }
    
    // ------------------------------------------------------------------------
    // Actions
    // ------------------------------------------------------------------------
    @Override
    public ButtonURLAction[] getButtons(RequestParameters requestParameters) throws SPFException {
        // The type specification is looked up for each request through getTypeSpec, so the
        // association buttons can depend on the request parameters given.
        return getTypeSpec(requestParameters).getAssociationButtons();
    }


}
