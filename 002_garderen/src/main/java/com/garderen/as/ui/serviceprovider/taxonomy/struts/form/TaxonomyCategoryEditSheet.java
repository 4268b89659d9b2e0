/*
 * Backs the property sheet for creating or editing one taxonomy category. doLoad takes the parent
 * category id from the last console path token, and doInit uses it to resolve the parent's path
 * once. doInit then either gives a new category a localized default name or loads an existing
 * category's name and description. For an existing category it also keeps initial copies, which
 * TaxonomyCategoryPersistor compares against to send only changes. Setting the name or the parent
 * path rebuilds the full path.
 */
package com.garderen.as.ui.serviceprovider.taxonomy.struts.form;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.server.logic.taxonomy.TaxonomyOpsLogic;
import com.garderen.as.ui.common.property.BasePropertySheet;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.serviceprovider.taxonomy.ServiceProviderTaxonomyMsg;
import com.garderen.as.ui.serviceprovider.taxonomy.TaxonomyUtil;
import com.garderen.authz.client.Capability;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.TaxonomyCategory;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

public class TaxonomyCategoryEditSheet extends BasePropertySheet {

	protected String _categoryName = "";
	/**
	 * The initial name and description are kept apart from the editable ones so the persistor can
	 * tell whether either was changed.
	 */
	protected String _initialCategoryName = "";
	protected String _description = "";
	protected String _initialDescription = "";
	/**
	 * Derived field that only buildPath writes; it stays null until setCategoryName or
	 * setParentPath runs.
	 */
	protected String _path = null;
	protected String _parentPath = null;
	protected String _categoryId = null;
	/**
	 * A null value means the category is created at the top level.
	 */
	protected String _parentCategoryId = null;

	public TaxonomyCategoryEditSheet() {
	}

	public void doLoad(
		ActionMapping mapping,
		PropertyPage page,
		HttpServletRequest request,
		ActionErrors errors)
		throws ApplicationException, AuthorizationException, ValidationException {
		super.doLoad(mapping, page, request, errors);

		// The last token of the console path is the nearest parent; an empty token array leaves
		// the parent id null.
		String[] consolePath = (String[]) (String[]) page.getAttribute("consolePropertyObjectPathTokens");
		String parentCategoryId = null;
		if (consolePath.length > 0) {
		    parentCategoryId = consolePath[consolePath.length - 1];
		}
		
		// A last token equal to this constant is not a real category id (TaxonomyCategoryMoveLogic
		// treats the same value as its root), so the category gets no parent.
		if (parentCategoryId != null && parentCategoryId.equals("com.garderen.as.ui.serviceprovider.taxonomy.TaxonomyCategoryAsset")) {
		    parentCategoryId = null;
		}
        setParentCategoryId(parentCategoryId);
	}

	public void doInit(
		ActionMapping mapping,
		PropertyPage page,
		HttpServletRequest request,
		ActionErrors errors)
		throws ApplicationException, AuthorizationException, ValidationException {
		super.doInit(mapping, page, request, errors);

		// An existing category is initialized only once; a new object runs the rest of this method
		// on every call.
		if ((page.isNewObject() == false) && (getCategoryId() != null)) {
			// not initing twice
			return;
		}

		TaxonomyCategory category = null;
		TaxonomyOpsLogic ops = TaxonomyOpsLogic.getInstance();
		
		// The parent path is resolved once; it becomes "" when there is no parent id or the parent
		// lookup returns null.
		if (getParentPath() == null) {
		    String parentPath = "";
		    if (getParentCategoryId() != null) {
            	category = ops.getTaxonomyCategory(new ObjectId(getParentCategoryId()));
            	if (category != null) {
            		parentPath += category.getPath();
            	} 
		    }
		    setParentPath(parentPath);
		}
		
		// a new taxonomy category gets a localized default object name
		if (page.isNewObject()) {
			// A new category has no id to load, so after naming it the method returns early.
			page.setObjectName(
				ServiceProviderTaxonomyMsg.getMsgObject(
					"60").localize(
					request.getLocale()));
			return;
		}

		// The id comes from the page attribute, and the category is then reloaded from the server
		// by that id.
		setCategoryId(
			(String) page.getAttribute("consolePropertyObjectId"));

		category = ops.getTaxonomyCategory(new ObjectId(getCategoryId()));
		if (category != null) {
			// category name
			setCategoryName(category.getName());
			// The initial copies get the same server values as the editable fields, so an unedited
			// sheet compares as unchanged at commit.
			setInitialCategoryName(category.getName());
			setDescription(category.getDescription());
			setInitialDescription(category.getDescription());

			// object name
			page.setObjectName(getCategoryName());
		}
	}

	/**
	 * Rebuilds the path on each name change, so getPath always reflects the latest name.
	 */
	public void setCategoryName(String name) {
		_categoryName = name;
		buildPath();
	}

	public String getCategoryName() {
		return _categoryName;
	}

	public void setInitialCategoryName(String initialCategoryName) {
		_initialCategoryName = initialCategoryName;
	}

	public String getInitialCategoryName() {
		return _initialCategoryName;
	}

	public void setDescription(String description) {
		_description = description;
	}

	public String getDescription() {
		return _description;
	}

	public void setInitialDescription(String initialDescription) {
		_initialDescription = initialDescription;
	}

	public String getInitialDescription() {
		return _initialDescription;
	}

	public void setParentPath(String parentPath) {
		_parentPath = parentPath;
		buildPath();
	}

	public String getParentPath() {
		return _parentPath;
	}

	/**
	 * Joins the parent path and the name with a slash, for example parent "P" and name "C" give
	 * "P/C", and parent "" gives "/C".
	 */
	protected void buildPath() {
		_path = getParentPath() + "/" + getCategoryName();
	}

	public String getPath() {
		return _path;
	}

	public void setCategoryId(String categoryId) {
		_categoryId = categoryId;
	}

	public String getCategoryId() {
		return _categoryId;
	}

	/**
	 * True once doInit has loaded an existing category; it stays false for new objects.
	 */
	public boolean hasCategoryId() {
		return (_categoryId != null);
	}
	
	public void setParentCategoryId(String parentCategoryId) {
	    _parentCategoryId = parentCategoryId;
	}

	public String getParentCategoryId() {
	    return _parentCategoryId;
	}

	/**
	 * Both create and edit require the same single write capability.
	 */
	public Capability[] getRequiredCapabilities() {
		return new Capability[] { TaxonomyOpsLogic.CATEGORY_WRITE };
	}

	/**
	 * Checks the current name and description with TaxonomyUtil and returns whatever errors it
	 * reports.
	 */
	public ActionErrors validateSubmit(
			ActionMapping mapping,
			HttpServletRequest request) {
		// validate name and description
		ActionErrors errors = TaxonomyUtil.validateNameDesc(
				_categoryName,
				_description);
		return errors;
	}
}
