/*
 * Removes the categories picked in the request from the associations sheet of the submitted
 * property page, then finishes as a normal refresh. Categories are keyed by the string form of
 * their id, so selected ids that match no current category are ignored, and the sheet is rewritten
 * only when at least one matched.
 */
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

public class RemoveAssociationsCommand extends RefreshCommand
{
	public ActionForward handle(String command, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response, ActionErrors errors) throws AuthorizationException, ValidationException, ApplicationException
	{
		PropertyPage page = (PropertyPage) form;
		AssociationsSheet sheet = (AssociationsSheet) page.getSheet(AssociationsSheet.class);
	    // Keys must match the request's id strings exactly; two categories sharing an id collapse
	    // to the last one.
	    HashMap map = new HashMap();
		TaxonomyCategory[] categories = sheet.getCategories();
		
		if (categories != null)
		  for (int i=0;i<categories.length;++i)
		  	map.put(categories[i].getId().toString(), categories[i]);
		boolean bRemovedAtLeastOne = false;
		//remove selected categories
		String[] selected = URLAction.getSelectedIdsFromRequest(request);
	
		if (null != selected && selected.length > 0)
		{
			for (int i=0;i<selected.length;++i) 
				if (map.containsKey(selected[i]))
				{
				  bRemovedAtLeastOne = true;
				  map.remove(selected[i]);
				}
		}
		
		if (bRemovedAtLeastOne) {
		    // HashMap order is unspecified, so the remaining categories may come back in a
		    // different order than the sheet held them.
		    sheet.setCategories((TaxonomyCategory[]) map.values().toArray(new TaxonomyCategory[0]));
		}
		
		// The refresh runs even when nothing was removed.
		return super.handle(command, mapping, form, request, response, errors);
	}

}
