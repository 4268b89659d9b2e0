/*
 * Commits a taxonomy category sheet, either creating a category or updating an existing one. Name
 * and description first pass through the validate methods of TaxonomyOpsLogic, and the values they
 * return, not the raw sheet input, are what get stored and compared. For a new category the
 * created id is written into the shared result.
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

public class TaxonomyCategoryPersistor implements PropertySheetPersistor
{
  public PersistorResult doCommit(PropertyPage page, ActionErrors errors, HttpServletRequest request, PersistorResult result)
    throws AuthorizationException, ApplicationException, ValidationException
  {
    TaxonomyCategoryEditSheet sheet = (TaxonomyCategoryEditSheet) page.getSheet(TaxonomyCategoryEditSheet.class);

    TaxonomyOpsLogic taxOps = TaxonomyOpsLogic.getInstance();

    String newName = taxOps.validateCatName(sheet.getCategoryName());
    String newDesc = taxOps.validateCatDesc(sheet.getDescription());

    if (page.isNewObject())
    {
      String parentCategoryId = sheet.getParentCategoryId();

      ObjectId newCategoryId = null;

      // A null parent id creates the category with no parent; otherwise the sheet's id string is
      // wrapped in an ObjectId for the parent.
      if (parentCategoryId == null)
      {
        newCategoryId = taxOps.createCategory(null, newName, newDesc);
      }
      else
      {
        newCategoryId = taxOps.createCategory(new ObjectId(parentCategoryId), newName, newDesc);
      }

      result.setObjectId(newCategoryId.toString());
    }
    else
    {
      String categoryId = sheet.getCategoryId();

      /* If inputs haven't changed, pass null arguments to modifyCategory */

      if (sheet.getInitialCategoryName().equals(newName))
      {
        // The comparison uses the validated value, so the name is left as is whenever validation
        // returns exactly the initial name.
        newName = null;
      }

      if (sheet.getInitialDescription().equals(newDesc))
      {
        newDesc = null;
      }

      // Either argument or both may be null here; modifyCategory is still called when nothing
      // changed.
      taxOps.modifyCategory(new ObjectId(categoryId), newName, newDesc);
    }

    return result;
  }
}
