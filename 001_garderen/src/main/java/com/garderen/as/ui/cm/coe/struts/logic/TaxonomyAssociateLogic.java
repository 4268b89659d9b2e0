package com.garderen.as.ui.cm.coe.struts.logic;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.server.logic.taxonomy.TaxonomyOpsLogic;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.TaxonomyCategory;

import java.util.ArrayList;

/**
 * A utility class that handles the associating of taxonomy categories
 * with objects.
 *
 */
public class TaxonomyAssociateLogic {

  /**
   * A method that receives an object ID string and array list of category IDs
   * and persists the associations to the object ID.
   *
   * @param objectId Object ID string of the instance to receive associations.
   *
   * @param categoryIds A list of category ID's to associate to the object.
   *
   * @throws ApplicationException Thrown when an application error occurs.
   *
   * @throws ValidationException Thrown when an error validating occurs.
   *
   * @throws AuthorizationException Thrown when the caller doesn't have permissions.
   *
   */
  public void associateCategory(String objectId, ArrayList categoryIds)
    throws ApplicationException, ValidationException,
      AuthorizationException {
    //This is to check if there are any duplicate associations
    TaxonomyCategory[] categoryAssocIds = getAssociations(objectId);

    //If there are duplicates it will remove from the ArrayList
    //so not to send duplicate ids to the API to associate
    for (int i = 0; i < categoryAssocIds.length; ++i) {
      // The caller's list is changed in place. ArrayList.remove(Object) drops only the first equal
      // entry, so a value listed twice in categoryIds keeps one copy.
      if (categoryIds.contains(categoryAssocIds[i])) {
        categoryIds.remove(categoryAssocIds[i]);
      }
    }

    //Get taxonomyOpsLogic instance
    TaxonomyOpsLogic taxOps = TaxonomyOpsLogic.getInstance();

    // The backend call takes arrays of objects, so the single object is wrapped in a one-element
    // array.
    ObjectId[] objArray = new ObjectId[1];
    objArray[0] = new ObjectId(objectId);
    //Associate all remaining category ids with the object in one call
    ObjectId[] catArray = new ObjectId[categoryIds.size()];
    for (int i = 0; i < catArray.length; ++i) {
      Object id = categoryIds.get(i);
      catArray[i] = id instanceof ObjectId ? (ObjectId) id : new ObjectId((String) id);
    }
    // Called even when every entry was removed above, in which case catArray is empty.
    taxOps.addTaxonomyAssociations(objArray, catArray, null);
  }

  /**
   * Fetches the taxonomy categories currently associated with an object.
   *
   * @param objectId Object ID string of the instance.
   * @return The associated categories, or null if no object ID is given.
   */
  public TaxonomyCategory[] getAssociations(String objectId)
    throws ApplicationException, ValidationException, AuthorizationException {
    // Returns before any backend call when no object id is given.
    if (null == objectId) {
      return null;
    }

    TaxonomyOpsLogic taxOps = TaxonomyOpsLogic.getInstance();

    return taxOps.getAssociationCategoryList(new ObjectId(objectId), true);
  }

  /**
   * Looks up the name of a taxonomy category.
   *
   * @param categoryId Object ID string of the category.
   * @return The category name, or null if the category wasn't found.
   * @throws ApplicationException Thrown when an application error occurs.
   * @throws AuthorizationException Thrown when the caller doesn't have permissions.
   * @throws ValidationException Thrown when an error validating occurs.
   */
  public String getCategoryName(String categoryId)
    throws ApplicationException, AuthorizationException,
      ValidationException {

    TaxonomyOpsLogic taxOps = TaxonomyOpsLogic.getInstance();
    TaxonomyCategory category = null;

    // The backend returns null for an unknown category, and this method passes that null on to its
    // caller.
    category = taxOps.getTaxonomyCategory(new ObjectId(categoryId));

    if (category != null) {
      return category.getName();
    }
    else {
      return null;
    }
  }
}
