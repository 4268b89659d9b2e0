/*
 * Holds an object's taxonomy category associations for a property page. On first init for an
 * existing object, doInit loads the categories through TaxonomyOpsLogic and records the object id;
 * later inits see that id and keep whatever categories the sheet already holds. A new object gets
 * a null id and keeps its current, initially empty, array. setCategories always replaces the whole
 * array. The required capabilities come from a content type stored on the page, if there is one.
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
import com.garderen.logging.Category;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

/**
 * The taxonomy associations property sheet
 */
public class AssociationsSheet extends BasePropertySheet
{
    /* LOG CATEGORY */
    private static Category log = Category.getInstance(AssociationsSheet.class.getName());

    /* PROPERTY PAGE NAME */
    public static final String PROPERTY_PAGE_NAME = "propertyPageName";

    /* CLASS FIELDS */
    protected String            _objectId   = null;
    /**
     * Starts as an empty array, so getCategories returns non-null until a caller passes null to
     * setCategories.
     */
    protected TaxonomyCategory[] _categories = new TaxonomyCategory[0];

    /* INIT THE SHEET */
    public void doInit(ActionMapping mapping,
                       PropertyPage page,
                       HttpServletRequest request,
                       ActionErrors errors) throws ApplicationException, AuthorizationException, ValidationException
    {
        // The superclass runs first, before this sheet adds its own request attribute and state.
        super.doInit(mapping, page, request, errors);

        // Put the request parameters on the request
        RequestParameters reqParams = new RequestParameters();
        reqParams.setLocale(request.getLocale());
        reqParams.setUserObject(page);
        // Publishes the locale and the page itself under "reqParams" on every init, including the
        // early-return paths below.
        request.setAttribute("reqParams", reqParams);

        // If brand new, just set the object id to null
        // If not new, and we already have an object id, return immediately
        if (page.isNewObject())
        {
            // A new object has no stored associations to load, so the categories are left as they
            // are.
            setObjectId(null);
            return;
        }
        else if (getObjectId() != null)
        {
            // A non-null id means the categories were already loaded, so returning here keeps any
            // changes made through setCategories.
            return;
        }

        // Get object id from page and populate categories in the sheet
        String objectId = (String) page.getAttribute("consolePropertyObjectId");
        // The categories are fetched before the id is stored. If the lookup throws, the id stays
        // null and the next init tries the load again.
        TaxonomyCategory[] arrCategories = this.populateCategories(objectId);
        this.setObjectId(objectId);
        this.setCategories(arrCategories);

    }

    /* POPULATE CATEGORIES FROM THE GIVEN ID */
    private TaxonomyCategory[] populateCategories(String objectId) throws AuthorizationException, ApplicationException, ValidationException
    {
        TaxonomyOpsLogic logic = TaxonomyOpsLogic.getInstance();
        TaxonomyCategory[] arrCats = logic.getAssociationCategoryList(new ObjectId(objectId), true);

        // Never return null
        if (arrCats == null)
        {
            // Replaces a null result with an empty array, so a caller can loop over the result
            // without a null check.
            arrCats = new TaxonomyCategory[] {};
        }

        return arrCats;
    }

    /* FIELD GETTERS/SETTERS */

    public void setObjectId(String objId)
    {
        _objectId = objId;
    }

    public String getObjectId()
    {
        return _objectId;
    }

    public void setCategories(TaxonomyCategory[] assetIds)
    {
        // The message is built only when debug is on. For example, replacing 3 categories with 2
        // logs "setCategories: to [2], from [3], sheet=...".
        if (log.isDebugEnabled())
        {
            String msg = "setCategories: to [";
            if (assetIds == null)
            {
                msg += "null";
            }
            else
            {
                msg += assetIds.length;
            }
            msg += "], from [";
            if (_categories == null)
            {
                msg += "null";
            }
            else
            {
                msg += _categories.length;
            }
            msg += "], sheet=" + this.toString();
            log.debug(msg);
        }
        // Note that we are replacing the existing categories with the given array
        _categories = assetIds;
    }

    public TaxonomyCategory[] getCategories()
    {
        return _categories;
    }

    /* CAPABILITY CHECKS */

    public Capability[] getRequiredCapabilities()
    {
        Capability[] cb = null;
        // Without a content type attribute the method returns null, and no capability list is
        // built.
        ContentType ctype = (ContentType) _page.getAttribute("vignette.coe.ContentType");
        if (ctype != null)
        {
            if (log.isDebugEnabled())
            {
                log.debug("Checking content instance capabilities for taxonomy sheet");
            }
            // The capabilities depend on both the content type and whether the page holds a new
            // object.
            cb = CapabilityLogic.buildContentInstanceCapabilities(ctype, _page.isNewObject());
        }
        return cb;
    }
}
