package com.garderen.as.ui.cm.coe.struts.form.otm;

import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.ui.serviceprovider.managedobject.struts.logic.StaticFileBasedUtils;

/**
 *  Static file object sheet
 */
public class StaticFileObjectEditorSheet extends ObjectEditorSheet
{

    /**
     * Retrieve the static file being edited
     * @return the static file being edited
     */
    public ManagedObject getManagedObject()
    {
        // Unlike the other sheets, this one does not read the object from a page attribute key; it
        // comes from StaticFileBasedUtils.
        return StaticFileBasedUtils.getStaticFile(_page);
    }
}
