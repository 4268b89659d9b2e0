/*
 * Applies the category associations edited on AssociationsSheet to the stored object. doCommit
 * takes the object id from the sheet, or from the commit result for a new object, and fetches the
 * current associations. It compares them with the sheet's list by category id string in two set
 * passes. It then removes and adds classifications by path on the matching ContentItem and commits
 * once. For a new object, an earlier step must already have put its id in the result.
 */
package com.garderen.as.ui.serviceprovider.taxonomy.struts.logic;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentItem;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.server.logic.taxonomy.TaxonomyOpsLogic;
import com.garderen.as.ui.common.property.PersistorResult;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.PropertySheetPersistor;
import com.garderen.as.ui.serviceprovider.taxonomy.struts.form.AssociationsSheet;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.TaxonomyCategory;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.ArrayList;
import java.util.HashSet;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;

public class AssociationsPersistor implements PropertySheetPersistor {
	private static ContextLogger log = LoggingManager
			.getContextLogger(AssociationsPersistor.class.getName());

	public PersistorResult doCommit(
			PropertyPage page,
			ActionErrors errors,
			HttpServletRequest request,
			PersistorResult result)
			throws AuthorizationException, ApplicationException, ValidationException {

		if (log.isDebugEnabled()) {
			log.debug("doCommit");
		}

		AssociationsSheet sheet = (AssociationsSheet) page.getSheet(AssociationsSheet.class);

		String objIdStr = sheet.getObjectId();
		// A new object's sheet id is null, so the id assigned when the object was created is taken
		// from the result.
		if (objIdStr == null) {
			// must be a new object
			objIdStr = result.getObjectId();
		}
		ObjectId objId = new ObjectId(objIdStr);

		// get new category list
		TaxonomyCategory[] newCategories = sheet.getCategories();

		// get old category list
		TaxonomyOpsLogic ops = TaxonomyOpsLogic.getInstance();
		TaxonomyCategory[] oldCategories = ops.getAssociationCategoryList(
				objId,
				true);

		// determine which APIs to call
		HashSet setCompare = new HashSet();
		ArrayList removeCategoriesList = new ArrayList();
		ArrayList addCategoriesList = new ArrayList();
		int i;

		setCompare.clear();
		for (i = 0; i < oldCategories.length; i++) {
			setCompare.add(oldCategories[i].getId().toString());
		}
		for (i = 0; i < newCategories.length; i++) {
			TaxonomyCategory category = newCategories[i];
			if (!setCompare.contains(category.getId().toString())) {
				if (log.isDebugEnabled()) {
					log.debug("adding category id "+category.getId().toString()+", path="+category.getPath());
				}
				// Paths are collected instead of ids because the ContentItem classification calls
				// take category paths.
				addCategoriesList.add(category.getPath());
			}
		}

		// The set is cleared so that the removal pass compares only against the new ids.
		setCompare.clear();
		for (i = 0; i < newCategories.length; i++) {
			setCompare.add(newCategories[i].getId().toString());
		}
		for (i = 0; i < oldCategories.length; i++) {
			TaxonomyCategory category = oldCategories[i];
			if (!setCompare.contains(category.getId().toString())) {
				if (log.isDebugEnabled()) {
					log.debug("removing category id "+category.getId().toString()+", path="+category.getPath());
				}
				removeCategoriesList.add(category.getPath());
			}
		}

		// The content item is looked up by the same id string used for the category list.
		ContentItem ci = (ContentItem) ManagedObject.findByContentManagementId(new ManagedObjectVCMRef(objIdStr)); 
																			
		String catPath;
		// All removals are applied before any additions, and none of them is stored until the
		// single commit below.
		for (i = 0; i < removeCategoriesList.size(); i++) {
			catPath = (String) removeCategoriesList.get(i);
			log.debug("removing cat " + catPath);
			ci.removeTaxonomyClassification(catPath);
		}
		for (i = 0; i < addCategoriesList.size(); i++) {
			catPath = (String) addCategoriesList.get(i);
			log.debug("adding cat " + catPath);
			ci.addTaxonomyClassification(catPath);
		}
		log.debug("committing taxonmy cat changes");
		// One commit writes every removal and addition together.
		ci.commit();

		// The result is returned unchanged, so any id it carries passes on to later steps.
		return result;
	}
}
