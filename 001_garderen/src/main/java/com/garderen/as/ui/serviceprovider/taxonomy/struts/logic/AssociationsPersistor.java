/*
 * Saves the category associations edited on a sheet by diffing them against the associations
 * currently stored for the object. It reads the stored list through TaxonomyOpsLogic and compares
 * id strings in one shared set to build a list of category ids to add and a list to remove. It
 * then issues at most one remove call and one add call. Removals are sent before additions, and
 * when both lists are empty nothing is written.
 */
package com.garderen.as.ui.serviceprovider.taxonomy.struts.logic;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.server.logic.taxonomy.TaxonomyOpsLogic;
import com.garderen.as.ui.common.property.PersistorResult;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.PropertySheetPersistor;
import com.garderen.as.ui.serviceprovider.taxonomy.struts.form.AssociationsSheet;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.TaxonomyCategory;
import com.garderen.logging.Category;

import java.util.ArrayList;
import java.util.HashSet;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;

public class AssociationsPersistor implements PropertySheetPersistor
{
  private static Category log = Category.getInstance(AssociationsPersistor.class.getName());

  public PersistorResult doCommit(PropertyPage page, ActionErrors errors, HttpServletRequest request, PersistorResult result)
    throws AuthorizationException, ApplicationException, ValidationException
  {
    if (log.isDebugEnabled())
    {
      log.debug("doCommit");
    }

    AssociationsSheet sheet = (AssociationsSheet)page.getSheet(AssociationsSheet.class);

    String objectId = sheet.getObjectId();
    // When the sheet carries no object id, the id already recorded in the result passed through
    // the commit is used; either way objectId must be non-null, since ObjectId instances are built
    // from it below.
    if (objectId == null)
    {
      objectId = result.getObjectId();
    }

    TaxonomyCategory currCategories[] = sheet.getCategories();

    TaxonomyOpsLogic ops = TaxonomyOpsLogic.getInstance();
    TaxonomyCategory origCategories[] = ops.getAssociationCategoryList(new ObjectId(objectId), true);

    // One set serves both passes: first it holds the stored ids, then the sheet ids. Categories
    // are matched by the toString form of their ids, not by ObjectId equality.
    HashSet setCompare = new HashSet();
    ArrayList removeCategoriesList = new ArrayList();
    ArrayList addCategoriesList = new ArrayList();


    /* find new assignments */
    setCompare.clear();

    for (int i = 0; i < origCategories.length; i++)
    {
      setCompare.add(origCategories[i].getId().toString());
    }

    // Example: stored {A, B} and sheet {B, C} put C in the add list here and A in the remove list
    // below, while B is left untouched.
    for (int i = 0; i < currCategories.length; i++)
    {
      TaxonomyCategory cat = currCategories[i];

      if (!setCompare.contains(cat.getId().toString()))
      {
        if (log.isDebugEnabled())
        {
          log.debug("adding category id "+cat.getId().toString()+", path="+cat.getPath());
        }
        addCategoriesList.add(cat.getId());
      }
    }

    /* find categories that were removed */
    setCompare.clear();
    // The set was cleared before refilling, because stored ids left in it would match every stored
    // category and hide all removals.
    for (int i = 0; i < currCategories.length; i++)
    {
      setCompare.add(currCategories[i].getId().toString());
    }

    for (int i = 0; i < origCategories.length; i++)
    {
      TaxonomyCategory cat = origCategories[i];
      if (!setCompare.contains(cat.getId().toString()))
      {
        if (log.isDebugEnabled())
        {
          log.debug("removing category id "+cat.getId().toString()+", path="+cat.getPath());
        }
        removeCategoriesList.add(cat.getId());
      }
    }

    // The same single-element object array is passed to both the remove call and the add call.
    ObjectId objectIds[] = { new ObjectId(objectId) };

    if (!removeCategoriesList.isEmpty())
    {
      // The raw lists are copied into typed arrays because the ops calls take ObjectId arrays.
      ObjectId categoryIds[] = new ObjectId[removeCategoriesList.size()];

      for (int i = 0; i < categoryIds.length; i++)
      {
        categoryIds[i] = (ObjectId)removeCategoriesList.get(i);
      }

      if (log.isDebugEnabled())
      {
        log.debug("removing " + categoryIds.length + " categories for objectId " + objectId);
      }
      ops.removeTaxonomyAssociations(objectIds, categoryIds, null);
    }

    if (!addCategoriesList.isEmpty())
    {
      ObjectId categoryIds[] = new ObjectId[addCategoriesList.size()];

      for (int i = 0; i < categoryIds.length; i++)
      {
        categoryIds[i] = (ObjectId)addCategoriesList.get(i);
      }

      if (log.isDebugEnabled())
      {
        log.debug("adding " + categoryIds.length + " categories for objectId " + objectId);
      }
      ops.addTaxonomyAssociations(objectIds, categoryIds, null);
    }

    return result;
  }
}
