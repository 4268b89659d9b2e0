/*
 * Builds the list of taxonomy categories linked to the object being edited, for a property sheet.
 * Both doInit and doPopulate read the object id from the "consolePropertyObjectId" page attribute
 * and take the pending association id held in _categoryAssoc. They then rebuild the parallel id
 * and label lists through populateCategories. doInit also records the object id and picks the
 * first list entry as the current category id.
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
import com.garderen.logging.Category;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

public class TaxonomySheet extends BasePropertySheet {
	private static Category log = Category.getInstance(TaxonomySheet.class.getName());

	/**
	 * Parallel lists: the label at index i of _assocLabels names the id at index i of _assoc.
	 * Entries may be Strings (the pending id or the "null" placeholder) or the categories'
	 * ObjectIds.
	 */
	protected ArrayList _assoc = new ArrayList();
	protected ArrayList _assocLabels = new ArrayList();

	protected String _current;

	protected String _categoryId;

	protected String _objectId;

	protected String _pathId;

	/**
	 * Id of a category to be shown as associated, set through setCategoryAssocId; it is merged
	 * into the lists only when it is not already one of the object's categories.
	 */
	protected String _categoryAssoc;

	@Override
	public void doInit(ActionMapping mapping, PropertyPage page, HttpServletRequest request, ActionErrors errors) throws ApplicationException, AuthorizationException, ValidationException {
		super.doInit(mapping, page, request, errors);

		// get Id of the object to edit
		String objectId = (String) page.getAttribute("consolePropertyObjectId");

		ArrayList categoryIds = new ArrayList();
		ArrayList categoryLabels = new ArrayList();

		String assocId = getCategoryAssoc();

		populateCategories(categoryIds, categoryLabels, objectId, assocId);

		setAssociations(categoryIds);
		setAssociationLabels(categoryLabels);

		setObjectId(objectId);
		// The first entry is the pending association when one was added, and toString() is needed
		// because existing entries are ObjectIds. With no categories and no pending id, the list
		// holds the string "null", so the category id becomes "null", not null. An empty, non-null
		// category array leaves the list empty, so it is set to null.
		if( categoryIds != null && categoryIds.size() > 0 ) {
			setCategoryId(categoryIds.get(0).toString());
		} else {
			setCategoryId(null);
		}
	}

	// collects the object's category associations, plus the pending association if not already present
	private void populateCategories(ArrayList categoryIds, ArrayList categoryLabels, String objectId, String assocId) throws ApplicationException, ValidationException, AuthorizationException {
		TaxonomyCategory[] categories = null;
		TaxonomyAssociateLogic taxonomyLogic = new TaxonomyAssociateLogic();
		categories = taxonomyLogic.getAssociations(objectId);

		// The pending id is matched against each existing category by building an ObjectId from it
		// and comparing with equals; a match means it is already associated and is not added
		// twice.
		if( assocId != null && assocId.length() > 0 && !categoryIds.contains(assocId) ) {
			boolean found = false;
			if( categories != null ) {
				for( int i = 0; i < categories.length; i++ ) {
					ObjectId id = new ObjectId(assocId);
					if( categories[i].getId().equals(id) ) {
						found = true;
						break;
					}
				}
			}
			// Added before the existing categories so that it lands at index 0 and becomes the
			// selected category in doInit.
			if( !found ){
				categoryIds.add(assocId);
				categoryLabels.add(taxonomyLogic.getCategoryName(assocId));
			}
		}

		// Placeholder entry only when the lookup returned null and nothing was added; this keeps
		// the lists non-empty for display.
		if( categories == null && categoryIds.size() == 0 ) {
			categoryIds.add("null");
			categoryLabels.add("None");
		} else if( categories != null ) {
			for( int i = 0; i < categories.length; i++ ) {
				categoryIds.add(categories[i].getId());
				categoryLabels.add(categories[i].getName());
			}
		}
	}

	private void setCategoryAssoc(String categoryAssoc) {
		this._categoryAssoc = categoryAssoc;
	}
	public void setCategoryAssocId(String categoryAssocId) {
		setCategoryAssoc(categoryAssocId);
	}
	public String getCategoryAssoc() {
		return _categoryAssoc;
	}

	public void setCurrent(String current) {
		this._current = current;
	}

	public String getCurrent() {
		return _current;
	}

	public void setCategoryId(String categoryId) {
		this._categoryId = categoryId;
	}

	public String getCategoryId() {
		return _categoryId;
	}

	public void setObjectId(String objectId) {
		this._objectId = objectId;
	}

	public String getObjectId() {
		return _objectId;
	}

	public void setAssociations(ArrayList assoc) {
		this._assoc = assoc;
	}

	public ArrayList getAssociations() {
		return _assoc;
	}

	public void setAssociationLabels(ArrayList assocLabels) {
		this._assocLabels = assocLabels;
	}

	public ArrayList getAssociationLabels() {
		return _assocLabels;
	}

	/**
	 * @see com.garderen.as.ui.common.property.BasePropertySheet#getRequiredCapabilities()
	 */
	@Override
	public Capability[] getRequiredCapabilities() {
		// Stays null when the page has no content type attribute; otherwise capabilities depend on
		// whether the page is for a new object.
		Capability[] cb = null;
		ContentType ctype = (ContentType) _page.getAttribute("vignette.coe.ContentType");
		if( ctype != null ) {
			if( log.isDebugEnabled() ) {
				log.debug("Checking content instance capabilities for taxonomy sheet");
			}
			cb = CapabilityLogic.buildContentInstanceCapabilities(ctype, _page.isNewObject());
		}

		return cb;
	}

	/**
	 * @see com.garderen.as.ui.common.property.BasePropertySheet#doPopulate(com.garderen.as.ui.common.property.PropertyPage, javax.servlet.http.HttpServletRequest, org.apache.struts.action.ActionErrors)
	 */
	@Override
	public void doPopulate(PropertyPage page, HttpServletRequest request, ActionErrors errors) throws AuthorizationException, ValidationException, ApplicationException {
		// The lists are rebuilt from fresh lists after the superclass populate, so a newly set
		// association shows up; the object id and category id are left as doInit set them.
		super.doPopulate(page, request, errors);
		// get Id of object to assign categories to
		String objectId = (String) page.getAttribute("consolePropertyObjectId");

		String assocId = getCategoryAssoc();

		ArrayList categoryIds = new ArrayList();
		ArrayList categoryLabels = new ArrayList();

		populateCategories(categoryIds, categoryLabels, objectId, assocId);

		setAssociations(categoryIds);
		setAssociationLabels(categoryLabels);
	}

}
