/*
 * Lists the taxonomy categories associated with the edited object as parallel lists of ids and
 * labels. doInit and doPopulate both rebuild the lists through populateCategories, from the
 * consolePropertyObjectId page attribute and an optional pending category id set with
 * setCategoryAssocId. doInit also records the object id and selects the first list entry as the
 * current category. The required capabilities come from the content-type page attribute in the
 * same way as the object editor's.
 */
package com.garderen.as.ui.cm.coe.struts.form;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.ui.cm.coe.struts.logic.TaxonomyAssociateLogic;
import com.garderen.as.ui.common.logic.CapabilityLogic;
import com.garderen.as.ui.common.property.BasePropertySheet;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.authz.client.Capability;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.TaxonomyCategory;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

public class TaxonomySheet extends BasePropertySheet
{
  private static ContextLogger log = LoggingManager.getContextLogger(TaxonomySheet.class.getName());
  /**
   * _assoc and _assocLabels run in parallel: the label at index i names the id at index i.
   */
  protected ArrayList _assoc = new ArrayList();
  protected ArrayList _assocLabels = new ArrayList();
  protected String _current;
  protected String _categoryId;
  protected String _objectId;
  protected String _pathId;
  protected String _categoryAssoc;

  public void doInit(ActionMapping mapping, PropertyPage page, HttpServletRequest request, ActionErrors errors)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    super.doInit(mapping, page, request, errors);
    String objectId = (String)page.getAttribute("consolePropertyObjectId");

    ArrayList categoryIds = new ArrayList();
    ArrayList categoryLabels = new ArrayList();
    String assocId = getCategoryAssoc();

    populateCategories(categoryIds, categoryLabels, objectId, assocId);

    setAssociations(categoryIds);
    setAssociationLabels(categoryLabels);
    setObjectId(objectId);

    // The first entry can be the pending category id or the "null" placeholder string, so
    // getCategoryId may return either.
    if ((categoryIds != null) && (categoryIds.size() > 0))
      setCategoryId(categoryIds.get(0).toString());
    else
      setCategoryId(null);
  }

  /**
   * The pending id goes first, then the object's existing associations. With existing A and B and
   * pending C, the ids are [C, A, B]; with pending A they are [A, B]. The pending entry is stored
   * as the raw string, while the others are getId() values.
   */
  private void populateCategories(ArrayList categoryIds, ArrayList categoryLabels, String objectId, String assocId)
    throws ApplicationException, ValidationException, AuthorizationException
  {
    TaxonomyCategory[] categories = null;

    TaxonomyAssociateLogic taxonomyLogic = new TaxonomyAssociateLogic();
    categories = taxonomyLogic.getAssociations(objectId);

    // Add the pending association first unless the object already has it
    if ((assocId != null) && (assocId.length() > 0) && (!categoryIds.contains(assocId))) {
      boolean found = false;
      if (categories != null) {
        for (int i = 0; i < categories.length; i++) {
          // The pending id is parsed again on each iteration and compared to each category id with
          // equals.
          ObjectId id = new ObjectId(assocId);
          if (categories[i].getId().equals(id)) {
            found = true;
            break;
          }
        }
      }
      if (!found) {
        categoryIds.add(assocId);
        categoryLabels.add(taxonomyLogic.getCategoryName(assocId));
      }
    }

    // The placeholder pair appears only when the lookup returned null and no pending id was added.
    // An empty array leaves both lists empty.
    if ((categories == null) && (categoryIds.size() == 0))
    {
      categoryIds.add("null");
      categoryLabels.add("None");
    }
    else if (categories != null)
    {
      for (int i = 0; i < categories.length; i++) {
        categoryIds.add(categories[i].getId());
        categoryLabels.add(categories[i].getName());
      }
    }
  }

  private void setCategoryAssoc(String categoryAssoc) {
    this._categoryAssoc = categoryAssoc;
  }

  /**
   * Public setter for the pending category id, stored in _categoryAssoc and read back through
   * getCategoryAssoc.
   */
  public void setCategoryAssocId(String categoryAssocId) {
    setCategoryAssoc(categoryAssocId);
  }

  public String getCategoryAssoc() {
    return this._categoryAssoc;
  }

  public void setCurrent(String current) {
    this._current = current;
  }

  public String getCurrent() {
    return this._current;
  }

  public void setCategoryId(String categoryId) {
    this._categoryId = categoryId;
  }

  public String getCategoryId() {
    return this._categoryId;
  }

  public void setObjectId(String objectId) {
    this._objectId = objectId;
  }

  public String getObjectId() {
    return this._objectId;
  }

  public void setAssociations(ArrayList assoc) {
    this._assoc = assoc;
  }

  public ArrayList getAssociations() {
    return this._assoc;
  }

  public void setAssociationLabels(ArrayList assocLabels) {
    this._assocLabels = assocLabels;
  }

  public ArrayList getAssociationLabels() {
    return this._assocLabels;
  }

  /**
   * Returns null when the page holds no content type.
   */
  public Capability[] getRequiredCapabilities()
  {
    Capability[] cb = null;
    ContentType ctype = (ContentType)this._page.getAttribute("vignette.coe.ContentType");
    if (ctype != null) {
      if (log.isDebugEnabled()) {
        log.debug("Checking content instance capabilities for taxonomy sheet");
      }
      cb = CapabilityLogic.buildContentInstanceCapabilities(ctype, this._page.isNewObject());
    }
    return cb;
  }

  /**
   * Runs after super.doPopulate and reads the pending id at that point. It rebuilds only the two
   * lists; the object id and current category id are left as they are.
   */
  public void doPopulate(PropertyPage page, HttpServletRequest request, ActionErrors errors)
    throws AuthorizationException, ValidationException, ApplicationException
  {
    super.doPopulate(page, request, errors);
    String objectId = (String)page.getAttribute("consolePropertyObjectId");
    String assocId = getCategoryAssoc();

    ArrayList categoryIds = new ArrayList();
    ArrayList categoryLabels = new ArrayList();
    populateCategories(categoryIds, categoryLabels, objectId, assocId);

    setAssociations(categoryIds);
    setAssociationLabels(categoryLabels);
  }
}
