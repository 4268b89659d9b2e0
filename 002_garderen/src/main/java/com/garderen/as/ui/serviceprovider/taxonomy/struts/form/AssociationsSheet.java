/*
 * Holds the taxonomy categories linked to one existing object for a property sheet. doInit reads
 * the object id from the page, fetches that object's association category list through
 * TaxonomyOpsLogic once, and stores both the id and the array in this sheet. AssociationsPersistor
 * later reads getObjectId and getCategories to work out which associations to add or remove. A new
 * object gets a null id and no category lookup.
 */
package com.garderen.as.ui.serviceprovider.taxonomy.struts.form;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.server.logic.taxonomy.TaxonomyOpsLogic;
import com.garderen.as.ui.common.logic.CapabilityLogic;
import com.garderen.as.ui.common.property.BasePropertySheet;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.authz.client.Capability;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.TaxonomyCategory;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

public class AssociationsSheet extends BasePropertySheet {
	private static ContextLogger log = LoggingManager
			.getContextLogger(AssociationsSheet.class.getName());

	public static final String PROPERTY_PAGE_NAME = "propertyPageName";

	/**
	 * A non-null value doubles as the "already initialized" flag checked in doInit; null means
	 * either not yet loaded or a new object.
	 */
	protected String _objectId = null;
	/**
	 * Starts as an empty array, so callers can read its length before doInit has run.
	 */
	protected TaxonomyCategory[] _categories = new TaxonomyCategory[0];

	public void doInit(ActionMapping mapping, PropertyPage page,
			HttpServletRequest request, ActionErrors errors)
			throws ApplicationException, AuthorizationException,
			ValidationException {
		super.doInit(mapping, page, request, errors);

		// The request parameters are published as the "reqParams" request attribute before the
		// new-object check, so they are set up on every doInit call.
		RequestParameters reqParams = new RequestParameters();
		reqParams.setLocale(request.getLocale());
		reqParams.setUserObject(page);
		request.setAttribute("reqParams", reqParams);

		// A new object has no stored id yet, and leaving it null lets the persistor fall back to
		// the id in the commit result.
		if (page.isNewObject()) {
			// this sheet is not valid for new objects
			setObjectId(null);
			return;
		}
		// Repeated doInit calls keep the current category array, including any edits, instead of
		// reloading it from the server.
		if (getObjectId() != null) {
			// not initing twice
			return;
		}
		String objectId = (String) page.getAttribute("consolePropertyObjectId");
		TaxonomyCategory[] cats = populateCategories(objectId);
		// The id is set only after the fetch succeeds; if populateCategories throws, the id stays
		// null and the next doInit tries again.
		setObjectId(objectId);
		setCategories(cats);
	}

	/**
	 * Turns a null list into an empty array, so this sheet's category array is never null after
	 * doInit.
	 */
	private TaxonomyCategory[] populateCategories(String objectId)
			throws AuthorizationException, ApplicationException,
			ValidationException {
		TaxonomyOpsLogic ops = TaxonomyOpsLogic.getInstance();
		TaxonomyCategory[] cats = ops.getAssociationCategoryList(new ObjectId(
				objectId), true);
		return (cats == null) ? new TaxonomyCategory[0] : cats;
	}

	public void setObjectId(String objectId) {
		_objectId = objectId;
	}

	public String getObjectId() {
		return _objectId;
	}

	/**
	 * With debug logging on, records the old and new array lengths, for example "setCategories: to
	 * [3], from [0], sheet=...".
	 */
	public void setCategories(TaxonomyCategory[] categories) {
		if (log.isDebugEnabled()) {
			String msg = "setCategories: to [";
			if (categories == null) {
				msg += "null";
			} else {
				msg += categories.length;
			}
			msg += "], from [";
			if (_categories == null) {
				msg += "null";
			} else {
				msg += _categories.length;
			}
			msg += "], sheet=" + toString();

			log.debug(msg);
		}

		_categories = categories;
	}

	public TaxonomyCategory[] getCategories() {
		return _categories;
	}

	/**
	 * Returns null when the page has no content type attribute; otherwise the capabilities depend
	 * on the content type and on whether the object is new.
	 */
	public Capability[] getRequiredCapabilities() {
		Capability[] cb = null;
		ContentType ctype = (ContentType) _page
				.getAttribute("vignette.coe.ContentType");
		if (ctype != null) {
			if (log.isDebugEnabled())
				log
						.debug("Checking content instance capabilities for taxonomy sheet");
			cb = CapabilityLogic.buildContentInstanceCapabilities(ctype,
							_page.isNewObject());
		}
		return cb;
	}
}
