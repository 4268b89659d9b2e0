package com.garderen.as.ui.cm.coe.struts.form.otm;

import com.garderen.as.client.javabean.ManagedObject;

/**
 *  site object sheet
 */
public class SiteObjectEditorSheet extends ObjectEditorSheet
{

    /**
     * Retrieve the site being edited
     * @return the site being edited
     */
    public ManagedObject getManagedObject()
    {

        // Null when the page has no "VgnSite" attribute, which makes hasContentObjects false.
        return (ManagedObject)_page.getAttribute("VgnSite");
    }
}
