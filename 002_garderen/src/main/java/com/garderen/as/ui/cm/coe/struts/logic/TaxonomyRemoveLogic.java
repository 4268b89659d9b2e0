/*
 * Removes one taxonomy category association from one object by wrapping both string ids as
 * single-element ObjectId arrays and passing them to TaxonomyOpsLogic's
 * removeTaxonomyAssociations.
 */
package com.garderen.as.ui.cm.coe.struts.logic;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.server.logic.taxonomy.TaxonomyOpsLogic;
import com.garderen.cms.client.common.ObjectId;

public class TaxonomyRemoveLogic {

	public void removeAssociation(String objectId, String categoryId) 
	throws ApplicationException, ValidationException, AuthorizationException {
		
		TaxonomyOpsLogic taxOps = TaxonomyOpsLogic.getInstance();
		ObjectId[] objArray = new ObjectId[1];
		ObjectId[] catArray = new ObjectId[1];
		objArray[0] = new ObjectId(objectId);
		catArray[0] = new ObjectId(categoryId);
		// Each array holds exactly one id, so one object-category pair is removed per call.
		taxOps.removeTaxonomyAssociations(objArray, catArray, null);		
	}	
}
