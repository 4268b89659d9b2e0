package com.garderen.as.ui.cm.coe.struts.logic;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.server.logic.taxonomy.TaxonomyOpsLogic;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.TaxonomyCategory;

import java.util.ArrayList;

/**
 * Adds taxonomy category associations to a single object through TaxonomyOpsLogic.
 */
public class TaxonomyAssociateLogic {


	/*
	 * new association with taxonomy categories
	 * categrory is added only if the association does not already exist
	 * 
	 */
	public void associateCategory(String objectId, ArrayList categoryIds) 
	throws ApplicationException, ValidationException, AuthorizationException {

		// check for existing associations
		// for multiple category ids, only add the new ids
		TaxonomyCategory[] categoryAssocIds = getAssociations (objectId);
		// The caller's list is modified in place: categories the object already has are removed,
		// so only new ones are added.
		for (int i=0; i <categoryAssocIds.length; i++) {
			if (categoryIds.contains(categoryAssocIds[i])) {
				categoryIds.remove(categoryAssocIds[i]);
			}
		}

		TaxonomyOpsLogic taxOps = TaxonomyOpsLogic.getInstance();
		ObjectId[] objArray = new ObjectId[1];
		objArray[0] = new ObjectId(objectId);
		
		// Every remaining element must be an ObjectId, or toArray throws ArrayStoreException.
		ObjectId[] catArray = (ObjectId[]) categoryIds.toArray( new ObjectId[ categoryIds.size() ] );
		taxOps.addTaxonomyAssociations( objArray, catArray, null);
		
	}	

	/*
	 * find existing association for objectId
	 * 
	 */
	public TaxonomyCategory[] getAssociations (String objectId) 
	throws ApplicationException, ValidationException, AuthorizationException {
		// A null id yields null, not an empty array.
		if (objectId == null) {
			return null;
		}
		
		TaxonomyOpsLogic taxOps = TaxonomyOpsLogic.getInstance();
		// Get all associations
		return taxOps.getAssociationCategoryList(new ObjectId(objectId), true);
	}


	/*
	 * method to get the name of the category for a given category id
	 * 
	 */
	public String getCategoryName(String categoryId) 
	throws ApplicationException, AuthorizationException, ValidationException {
	    
		TaxonomyOpsLogic taxOps = TaxonomyOpsLogic.getInstance();		
		TaxonomyCategory category = null;
			category = taxOps.getTaxonomyCategory(new ObjectId (categoryId));

		// Returns null when no category is found for the id.
		if (category != null) {
			return category.getName();
		} else {
			return null;
		}
	}
	
}
