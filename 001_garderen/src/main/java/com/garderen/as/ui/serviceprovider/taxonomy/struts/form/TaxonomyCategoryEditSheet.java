/*
 * Edits the name and description of one taxonomy category and keeps its path in step with them.
 * doLoad takes the parent category id from the last page path token. doInit then works out the
 * parent's path once, and either names a new category with a localized label or loads an existing
 * one's name and description. Both setCategoryName and setParentPath rebuild the full path, so the
 * path follows whichever of the two changes. Submits are checked only on the edited name and
 * description.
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

/**
 * Taxonomy Category Edit Sheet
 */
public class TaxonomyCategoryEditSheet extends BasePropertySheet
{
    /* TAXONOMY CATEGORY FIELDS */
    protected String _categoryName = "";
    /**
     * The initial copies are set only in doInit from the stored category, while the editable
     * fields also change through their public setters.
     */
    protected String _initialCategoryName = "";
    protected String _description = "";
    protected String _initialDescription = "";
    /**
     * Derived by buildPath and null until the first name or parent path set.
     */
    protected String _path = null;
    protected String _parentPath = null;
    protected String _categoryId = null;
    protected String _parentCategoryId = null;


    public void doLoad(ActionMapping mapping,
                       PropertyPage page,
                       HttpServletRequest httpRequest,
                       ActionErrors errors) throws ApplicationException, AuthorizationException, ValidationException
    {

        super.doLoad(mapping, page, httpRequest, errors);

        // Needs this attribute to be present, because tokens.length is read without a null check.
        String[] tokens = (String[])page.getAttribute("consolePropertyObjectPathTokens");
        String parentId = null;
        // An empty token array leaves parentId null, which is treated the same as a root category.
        if (tokens.length > 0)
        {
            parentId = tokens[tokens.length - 1];
        }
        // A last token equal to the asset class marker means the category sits directly under the
        // taxonomy root. For example, tokens [...,
        // "com.garderen.as.ui.serviceprovider.taxonomy.TaxonomyCategoryAsset"] give a null parent.
        if ("com.garderen.as.ui.serviceprovider.taxonomy.TaxonomyCategoryAsset".equals(parentId))
        {
            // Root taxonomy category node. No parent.
            parentId = null;
        }

        setParentCategoryId(parentId);

    }

    /* INITIALIZE THE SHEET */
    public void doInit(ActionMapping mapping,
                       PropertyPage page,
                       HttpServletRequest request,
                       ActionErrors errors) throws ApplicationException, AuthorizationException, ValidationException

    {

        super.doInit(mapping, page, request, errors);

        // If we're editing a category and already have its ID, we're done
        if (!page.isNewObject() && (getCategoryId() != null)) // Finished
        {
            // An existing category whose id is already known has loaded its fields before, so
            // nothing is fetched again.
            return;
        }

        // Locals
        TaxonomyCategory taxoCat = null;
        TaxonomyOpsLogic logic = TaxonomyOpsLogic.getInstance();

        // The parent path is resolved only once. After it is set, including to "", this block is
        // skipped.
        if (getParentPath() == null)
        {
            String parentPath = "";
            if (getParentCategoryId() != null)
            {
                // If the parent is missing or not found, the parent path stays "", which builds
                // paths such as "/Name".
                taxoCat = logic.getTaxonomyCategory(new ObjectId(getParentCategoryId()));
                if (taxoCat != null)
                {
                    parentPath += taxoCat.getPath();
                }
            }
            // This set also rebuilds _path from the current category name.
            setParentPath(parentPath);
        }

        // New
        if (page.isNewObject())
        {
            // A new category has no stored name, so the page shows localized message "60" as its
            // object name and loading stops here.
            page.setObjectName(ServiceProviderTaxonomyMsg.getMsgObject("60").localize(request.getLocale()));
            return;
        }


        // Existing object so get cat id to local and retrieve taxo category
        // object
        setCategoryId((String) page.getAttribute("consolePropertyObjectId"));
        // The id comes from the page attribute, so the fetch below uses the object the console
        // opened.
        taxoCat = logic.getTaxonomyCategory(new ObjectId(this.getCategoryId()));
        if (taxoCat != null)
        {
            // Each name set rebuilds the path. With parent path "/Animals" and name "Cats", the
            // path becomes "/Animals/Cats".
            this.setCategoryName(taxoCat.getName());
            this.setInitialCategoryName(taxoCat.getName());
            this.setDescription(taxoCat.getDescription());
            this.setInitialDescription(taxoCat.getDescription());
            page.setObjectName(this.getCategoryName());
        }

    }

    /* CATEGORY NAME SET/GET */
    public void setCategoryName(String name)
    {
        _categoryName = name;
        // Rebuilding here keeps _path in step after a name edit, without a separate call.
        this.buildPath();
    }

    public String getCategoryName()
    {
        return _categoryName;
    }

    /* INITIAL CATEGORY NAME SET/GET */
    public void setInitialCategoryName(String initName)
    {
        _initialCategoryName = initName;
    }

    public String getInitialCategoryName()
    {
        return _initialCategoryName;
    }

    /* DESCRIPTION SET/GET */
    public void setDescription(String desc)
    {
        _description = desc;
    }

    public String getDescription()
    {
        return _description;
    }

    /* INITIAL DESCRIPTION SET/GET */
    public void setInitialDescription(String initDescription)
    {
        _initialDescription = initDescription;
    }

    public String getInitialDescription()
    {
        return _initialDescription;
    }

    /* PARENT PATH SET/GET */
    public void setParentPath(String parentPath)
    {
        _parentPath = parentPath;
        this.buildPath();
    }

    public String getParentPath()
    {
        return _parentPath;
    }

    /* BUILD PATH */
    protected void buildPath()
    {
        // Joins the parent path and the name with one slash. A root parent path of "" with the
        // name "Sports" gives "/Sports".
        _path = getParentPath() + "/" + getCategoryName();
    }

    /* PATH GET */
    public String getPath()
    {
        return _path;
    }

    /* CATEGORY ID SET/GET */
    public void setCategoryId(String categoryId)
    {
        _categoryId = categoryId;
    }

    public String getCategoryId()
    {
        return _categoryId;
    }
    
    /**
     * Same test as comparing getCategoryId to null.
     */
    public boolean hasCategoryId() {
        return (_categoryId != null);
    }

    /* PARENT CATEGORY ID SET/GET */
    public void setParentCategoryId(String parentId)
    {
        _parentCategoryId = parentId;
    }

    public String getParentCategoryId()
    {
        return _parentCategoryId;
    }

    /* CAPABILITY VALIDATION */
    public Capability[] getRequiredCapabilities()
    {
        // Write permission on categories is required for both new and existing categories.
        return new Capability[] {TaxonomyOpsLogic.CATEGORY_WRITE};
    }

    /* VALIDATE A SUBMIT AFTER THE REQUEST POPULATES THE SHEET */
    public ActionErrors validateSubmit(ActionMapping mapping, HttpServletRequest request)
    {
        // Only the edited values are checked; the initial copies play no part in validation.
        ActionErrors errors = TaxonomyUtil.validateNameDesc(_categoryName, _description);

        return errors;
    }
}
