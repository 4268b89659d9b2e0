package com.garderen.as.ui.serviceprovider.taxonomy.struts.commands;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.commands.RefreshCommand;
import com.garderen.as.ui.serviceprovider.taxonomy.struts.form.AssociationsSheet;
import com.garderen.as.ui.spf.URLAction;
import com.garderen.cms.client.common.TaxonomyCategory;

import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * The command to remove selected items from the list. Retrieves selected IDs
 * and removes matching items from the list of categories. 
 */
public class RemoveAssociationsCommand extends RefreshCommand
{

    /**
     * Drops every category whose id was selected in the request, then always hands off to the
     * superclass refresh, whether or not anything was removed.
     */
    public ActionForward handle(String command, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response, ActionErrors errors) throws AuthorizationException, ValidationException, ApplicationException
    {
        PropertyPage page = (PropertyPage) form;

        // Get assoc sheet
        AssociationsSheet sheet = (AssociationsSheet) page.getSheet(AssociationsSheet.class);

        // Create a hashmap for quick lookups
        HashMap hmSheetCategories = new HashMap();
        TaxonomyCategory[] sheetCategories = sheet.getCategories();

        // Add sheet categories to the map, keyed by id
        if (sheetCategories != null)
        {
            for (int i = 0; i < sheetCategories.length; i++)
            {
                // Keyed by the id's string form so it matches the string ids from the request. If
                // two categories share an id, only the later one is kept.
                hmSheetCategories.put(sheetCategories[i].getId().toString(), sheetCategories[i]);
            }
        }

        boolean bRemovedAtLeastOne = false;

        // Retrieve selected IDs and remove matches from assoc sheet
        String[] selectedIds = URLAction.getSelectedIdsFromRequest(request);

        // A null or empty selection removes nothing and leaves the sheet untouched.
        if ((selectedIds != null) && (selectedIds.length > 0))
        {
            for (int i = 0; i < selectedIds.length; i++)
            {
                // Ids that are not on the sheet, or that repeat an id already removed, are
                // skipped.
                if (hmSheetCategories.containsKey(selectedIds[i]))
                {
                    bRemovedAtLeastOne = true;
                    hmSheetCategories.remove(selectedIds[i]);
                }
            }
        }

        // Set updated list of categories on the sheet
        if (bRemovedAtLeastOne)
        {
            // The array is rebuilt from HashMap values, so category order is not kept. It is
            // replaced only when something was removed, so a no-op selection keeps the original
            // order.
            sheet.setCategories((TaxonomyCategory[]) hmSheetCategories.values().toArray(new TaxonomyCategory[0]));
        }

        // Let superclass do all other handling then return its result
        return super.handle(command, mapping, form, request, response, errors);
    }
}
