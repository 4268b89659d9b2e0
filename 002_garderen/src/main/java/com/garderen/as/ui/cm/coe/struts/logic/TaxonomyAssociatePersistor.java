/*
 * On commit, reads the object id and chosen category ids from the page's TaxonomySheet. When there
 * is at least one usable id, it hands them to TaxonomyAssociateLogic to add the associations, and
 * it returns the result unchanged.
 */
package com.garderen.as.ui.cm.coe.struts.logic;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.cm.coe.struts.form.TaxonomySheet;
import com.garderen.as.ui.common.property.PersistorResult;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.PropertySheetPersistor;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;

/**
 * On Persistor Commit, category widget will associate a new list of categories to the object.
 */

public class TaxonomyAssociatePersistor implements PropertySheetPersistor {

    /**
     * Method to associate categories with objectid
     */
    public PersistorResult doCommit(PropertyPage page, ActionErrors errors, 
            HttpServletRequest request, PersistorResult result) 
            throws AuthorizationException, ApplicationException, ValidationException {
        
        TaxonomySheet taxSheet = (TaxonomySheet)page.getSheet(TaxonomySheet.class);
        String objectId = taxSheet.getObjectId();
        ArrayList categoryIds = taxSheet.getAssociations();

        // Nothing is associated when the list is null or empty, or when it holds the string "null"
        // anywhere, even alongside real ids.
        if (categoryIds != null && categoryIds.size() >0 && !categoryIds.contains("null")) {
            TaxonomyAssociateLogic assocLogic = new TaxonomyAssociateLogic();
            // associateCategory removes ids already associated with the object from categoryIds
            // itself before adding the rest.
            assocLogic.associateCategory(objectId, categoryIds);
        }

        return result;
    }
}
