/*
 * Writes TaxonomyCategoryEditSheet values to the server. It first runs the name and description
 * through TaxonomyOpsLogic validation and uses the returned values. A new category is created
 * under its parent, or at the top level, and its id is stored in the result. An existing category
 * is modified with unchanged fields passed as null.
 */
package com.garderen.as.ui.serviceprovider.taxonomy.struts.logic;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.server.logic.taxonomy.TaxonomyOpsLogic;
import com.garderen.as.ui.common.property.PersistorResult;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.PropertySheetPersistor;
import com.garderen.as.ui.serviceprovider.taxonomy.struts.form.TaxonomyCategoryEditSheet;
import com.garderen.cms.client.common.ObjectId;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;

public class TaxonomyCategoryPersistor implements PropertySheetPersistor {
	public PersistorResult doCommit(
			PropertyPage page,
			ActionErrors errors,
			HttpServletRequest request,
			PersistorResult result)
			throws AuthorizationException, ApplicationException, ValidationException {
		TaxonomyCategoryEditSheet sheet = (TaxonomyCategoryEditSheet) page.getSheet(TaxonomyCategoryEditSheet.class);
		TaxonomyOpsLogic taxOps = TaxonomyOpsLogic.getInstance();

		// The validated return values, not the raw sheet values, are used both for saving and for
		// the change comparison below.
		String newName = taxOps.validateCatName(sheet.getCategoryName());
		String newDesc = taxOps.validateCatDesc(sheet.getDescription());

		// for a new category, we use the name and description at create time
		if (page.isNewObject()) {
		    String parentCategoryId = sheet.getParentCategoryId();
		    ObjectId newCategoryId = null;
			// A null parent id asks for a top-level category.
			if (parentCategoryId == null) {
			    newCategoryId = taxOps.createCategory(null, newName, newDesc);
			} else {
			    newCategoryId = taxOps.createCategory(new ObjectId(parentCategoryId), newName, newDesc);
			}
			// Later steps can read the new id from the result, as AssociationsPersistor does for
			// new objects.
			result.setObjectId(newCategoryId.toString());
		} else {
			// unchanged values are passed as null so only changes get applied
			String categoryId = sheet.getCategoryId();
			// The comparison is against the validated name, for example initial "Books" and
			// validated "Books" give null, so no rename is sent.
			if (sheet.getInitialCategoryName().equals(newName)) {
				newName = null;
			}
			if (sheet.getInitialDescription().equals(newDesc)) {
				newDesc = null;
			}
			taxOps.modifyCategory(new ObjectId(categoryId), newName, newDesc);
		}
		
		return result;
	}
}
