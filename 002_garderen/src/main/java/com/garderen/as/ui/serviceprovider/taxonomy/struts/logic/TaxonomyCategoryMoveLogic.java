package com.garderen.as.ui.serviceprovider.taxonomy.struts.logic;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.server.logic.taxonomy.TaxonomyOpsLogic;
import com.garderen.as.ui.serviceprovider.taxonomy.ServiceProviderTaxonomyMsg;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.TaxonomyCategory;

/**
 * Checks a category move request and rejects invalid targets before passing it to the taxonomy
 * operations.
 */
public class TaxonomyCategoryMoveLogic {
    private final String ROOT_NAME = "com.garderen.as.ui.serviceprovider.taxonomy.TaxonomyCategoryAsset";
    private final String TOP_LEVEL_NAME = "Workbench";

    /**
     * moveCategory moves a category.
     * 
     * @param fromCategory
     * @param toCategory
     * @throws ApplicationException
     * @throws AuthorizationException
     * @throws ValidationException
     */
    public void moveCategory(String fromCategory, String toCategory)
            throws ApplicationException, AuthorizationException, ValidationException {
        // check for nulls
        if (toCategory == null || (toCategory.length() == 0))
            throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this,
                    ServiceProviderTaxonomyMsg.getMsgObject("53"));

        if (fromCategory == null || (fromCategory.length() == 0))
            throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this,
                    ServiceProviderTaxonomyMsg.getMsgObject("54"));

        // alias to the taxonomy ops logic
        TaxonomyOpsLogic taxOps = TaxonomyOpsLogic.getInstance();

        // The top-level name is never accepted as a move target.
        if (toCategory.compareTo(TOP_LEVEL_NAME) == 0)
            throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this,
                    ServiceProviderTaxonomyMsg.getMsgObject("40"));

        // get the full paths
        String fromPath = taxOps.getCategoryPath(new ObjectId(fromCategory));
        // Stays null when moving to the top level, so the self and descendant checks below are
        // skipped.
        String toPath = null;

        // The root token as target means "move to top level". A category with no parent is already
        // there and is rejected.
        if (toCategory.compareTo(ROOT_NAME) == 0) {
            // check to see if this is a top level category (has no parent)
            TaxonomyCategory category = taxOps.getTaxonomyCategory(new ObjectId(fromCategory));
            ObjectId parentId = category.getParentId();
            if (parentId.isNull())
                throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this,
                        ServiceProviderTaxonomyMsg.getMsgObject("41"));

            // nullify toCategory...passing null to the coreapi
            // moveCategory method will result in this category
            // being moved to top level.
            toCategory = null;
        } else
            toPath = taxOps.getCategoryPath(new ObjectId(toCategory));

        // check to see if we are moving a category into itself
        if (toPath != null && (fromPath.compareTo(toPath) == 0))
            throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this,
                    ServiceProviderTaxonomyMsg.getMsgObject("38"));

        // check to see if we are moving a parent into a subset of its children
        if (toPath != null && toPath.indexOf(fromPath) == 0) {
            // A plain prefix match would also catch siblings. Example: from "/A" to "/AB" leaves
            // "B" and is allowed, while "/A/B" leaves "/B" and is rejected as a descendant.
            String remainder = toPath.substring(fromPath.length());
            if (remainder.startsWith("/"))
                throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this,
                        ServiceProviderTaxonomyMsg.getMsgObject("39"));
        }

        // A null toCategory here moves the category to the top level.
        taxOps.moveCategory(fromCategory, toCategory);
    }
}
