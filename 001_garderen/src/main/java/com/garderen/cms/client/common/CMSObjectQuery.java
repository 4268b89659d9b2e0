/*
 * Adapts the generic Query to CMS objects by choosing the flag and where-clause implementations
 * used with CMSObjectProp. It also tells the base class which property values hold lists and
 * accepts only a CMSObjectWhereClause (or null) as the where clause. The addOrderBy helpers
 * forward a fixed CMSObjectProp constant, with or without a direction, to the inherited
 * addOrderBy. getObjectTypeName returns a fixed type-name string for this query.
 */
package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableJavaBean;
import com.garderen.util.MsgObject;
import com.garderen.util.PropFlags;

/**
 * Declares no fields of its own. The where clause and the order-by entries live in Query, and this
 * class only chooses what goes into them.
 */
public class CMSObjectQuery extends Query implements ITranslatableJavaBean {
    @Override
	public PropFlags createPropFlags() {
        // A new CMSObjectBundleFlags is created on every call; nothing is cached or shared between
        // calls.
        return new CMSObjectBundleFlags();
    }

    @Override
	public WhereClause createWhereClause() {
        // Creates the one where-clause class that setWhereClause accepts, so a clause built here
        // always passes that check.
        return new CMSObjectWhereClause();
    }

    @Override
    protected boolean isMultiValued(int propVal) {
        // Of the 28 CMSObjectProp values, eight return true: HISTORY_LIST, NOTE_LIST,
        // SNAPSHOT_LIST, DEPLOYMENT_GROUP_LIST, ASSOCIATION_LIST and the hidden computed, computed
        // and ad hoc reference lists. The other twenty return false. For example, isMultiValued(3)
        // is true and isMultiValued(13) (NAME) is false.
        boolean multiVal;
        switch (propVal) {
        case CMSObjectProp.CREATION_TIME_VAL:
            multiVal = false;
            break;
        case CMSObjectProp.CREATOR_VAL:
            multiVal = false;
            break;
        case CMSObjectProp.LAST_MOD_COMMENT_VAL:
            multiVal = false;
            break;
        case CMSObjectProp.HISTORY_LIST_VAL:
            multiVal = true;
            break;
        case CMSObjectProp.LAST_MODIFIER_VAL:
            multiVal = false;
            break;
        case CMSObjectProp.LAST_MOD_TIME_VAL:
            multiVal = false;
            break;
        case CMSObjectProp.LOCK_COUNT_VAL:
            multiVal = false;
            break;
        case CMSObjectProp.LOCK_OWNER_VAL:
            multiVal = false;
            break;
        case CMSObjectProp.LOCK_TIME_VAL:
            multiVal = false;
            break;
        case CMSObjectProp.MOD_COUNT_VAL:
            multiVal = false;
            break;
        case CMSObjectProp.PUB_MOD_COUNT1_VAL:
            multiVal = false;
            break;
        case CMSObjectProp.PUB_MOD_COUNT2_VAL:
            multiVal = false;
            break;
        case CMSObjectProp.PUB_MOD_TIME_VAL:
            multiVal = false;
            break;
        case CMSObjectProp.NAME_VAL:
            multiVal = false;
            break;
        case CMSObjectProp.NOTE_LIST_VAL:
            multiVal = true;
            break;
        case CMSObjectProp.ID_VAL:
            multiVal = false;
            break;
        case CMSObjectProp.OBJECT_TYPE_VAL:
            multiVal = false;
            break;
        case CMSObjectProp.DEPLOYMENT_TYPE_VAL:
            multiVal = false;
            break;
        case CMSObjectProp.SNAPSHOT_LIST_VAL:
            multiVal = true;
            break;
        case CMSObjectProp.DEPLOYMENT_GROUP_LIST_VAL:
            multiVal = true;
            break;
        case CMSObjectProp.ACL_VAL:
            multiVal = false;
            break;
        case CMSObjectProp.ASSOCIATION_LIST_VAL:
            multiVal = true;
            break;
        case CMSObjectProp.AUTO_CHANGE_HISTORY_TRACKING_VAL:
            multiVal = false;
            break;
        case CMSObjectProp.HIDDEN_COMPUTED_REFERENCE_LIST_VAL:
            multiVal = true;
            break;
        case CMSObjectProp.COMPUTED_REFERENCE_LIST_VAL:
            multiVal = true;
            break;
        case CMSObjectProp.ADHOC_REFERENCE_LIST_VAL:
            multiVal = true;
            break;
        case CMSObjectProp.LOCALE_ID_VAL:
            multiVal = false;
            break;
        case CMSObjectProp.TRANSLATION_GROUP_ID_VAL:
            multiVal = false;
            break;
        default:
            // Values outside 0..27 are not CMSObjectProp values, so the base Query decides for
            // them.
            multiVal = super.isMultiValued(propVal);
            break;
        }

        return multiVal;
    }

    @Override
	public void setWhereClause(WhereClause clause)
        throws CMSException {
        // Null skips the check and is stored, clearing any earlier clause. Otherwise the runtime
        // class name must equal the string exactly, so a subclass of CMSObjectWhereClause is
        // rejected too.
        if (clause != null) {
            final String haveName = clause.getClass().getName();
            final String wantName =
                "com.garderen.cms.client.common.CMSObjectWhereClause";
            if (!haveName.equals(wantName)) {
                final MsgObject mo =
                    CComMsg.getMsgObject("4", this, haveName);
                // The message is built from CComMsg key "4" with this query and the rejected class
                // name. The exception is thrown before the assignment, so the previous where
                // clause stays in place.
                throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER,
                                          this,
                                          mo);
            }
        }
        // Assigns the field inherited from Query, replacing rather than combining with any earlier
        // clause.
        whereClause =
            clause;
    }

    /**
     * Every addOrderBy helper here targets a property that isMultiValued reports as single-valued;
     * none covers a list property. The one-argument forms leave the direction to Query's
     * single-argument addOrderBy.
     */
    public void addOrderByCreationTime() {
        addOrderBy(CMSObjectProp.CREATION_TIME);
    }

    /**
     * The ascending flag is passed to Query unchanged.
     */
    public void addOrderByCreationTime(boolean ascending) {
        addOrderBy(CMSObjectProp.CREATION_TIME, ascending);
    }

    public void addOrderByCreator() {
        addOrderBy(CMSObjectProp.CREATOR);
    }

    public void addOrderByCreator(boolean ascending) {
        addOrderBy(CMSObjectProp.CREATOR, ascending);
    }

    public void addOrderByLastModComment() {
        addOrderBy(CMSObjectProp.LAST_MOD_COMMENT);
    }

    public void addOrderByLastModComment(boolean ascending) {
        addOrderBy(CMSObjectProp.LAST_MOD_COMMENT, ascending);
    }

    public void addOrderByLastModifier() {
        addOrderBy(CMSObjectProp.LAST_MODIFIER);
    }

    public void addOrderByLastModifier(boolean ascending) {
        addOrderBy(CMSObjectProp.LAST_MODIFIER, ascending);
    }

    public void addOrderByLastModTime() {
        addOrderBy(CMSObjectProp.LAST_MOD_TIME);
    }

    public void addOrderByLastModTime(boolean ascending) {
        addOrderBy(CMSObjectProp.LAST_MOD_TIME, ascending);
    }

    public void addOrderByLockCount() {
        addOrderBy(CMSObjectProp.LOCK_COUNT);
    }

    public void addOrderByLockCount(boolean ascending) {
        addOrderBy(CMSObjectProp.LOCK_COUNT, ascending);
    }

    public void addOrderByLockOwner() {
        addOrderBy(CMSObjectProp.LOCK_OWNER);
    }

    public void addOrderByLockOwner(boolean ascending) {
        addOrderBy(CMSObjectProp.LOCK_OWNER, ascending);
    }

    public void addOrderByLockTime() {
        addOrderBy(CMSObjectProp.LOCK_TIME);
    }

    public void addOrderByLockTime(boolean ascending) {
        addOrderBy(CMSObjectProp.LOCK_TIME, ascending);
    }

    public void addOrderByModCount() {
        addOrderBy(CMSObjectProp.MOD_COUNT);
    }

    public void addOrderByModCount(boolean ascending) {
        addOrderBy(CMSObjectProp.MOD_COUNT, ascending);
    }

    public void addOrderByPubModCount1() {
        addOrderBy(CMSObjectProp.PUB_MOD_COUNT1);
    }

    public void addOrderByPubModCount1(boolean ascending) {
        addOrderBy(CMSObjectProp.PUB_MOD_COUNT1, ascending);
    }

    public void addOrderByPubModCount2() {
        addOrderBy(CMSObjectProp.PUB_MOD_COUNT2);
    }

    public void addOrderByPubModCount2(boolean ascending) {
        addOrderBy(CMSObjectProp.PUB_MOD_COUNT2, ascending);
    }

    public void addOrderByPubModTime() {
        addOrderBy(CMSObjectProp.PUB_MOD_TIME);
    }

    public void addOrderByPubModTime(boolean ascending) {
        addOrderBy(CMSObjectProp.PUB_MOD_TIME, ascending);
    }

    public void addOrderByName() {
        addOrderBy(CMSObjectProp.NAME);
    }

    public void addOrderByName(boolean ascending) {
        addOrderBy(CMSObjectProp.NAME, ascending);
    }

    public void addOrderById() {
        addOrderBy(CMSObjectProp.ID);
    }

    public void addOrderById(boolean ascending) {
        addOrderBy(CMSObjectProp.ID, ascending);
    }

    public void addOrderByDeploymentType() {
        addOrderBy(CMSObjectProp.DEPLOYMENT_TYPE);
    }

    public void addOrderByDeploymentType(boolean ascending) {
        addOrderBy(CMSObjectProp.DEPLOYMENT_TYPE, ascending);
    }

    public void addOrderByLocaleId() {
        addOrderBy(CMSObjectProp.LOCALE_ID);
    }

    public void addOrderByLocaleId(boolean ascending) {
        addOrderBy(CMSObjectProp.LOCALE_ID, ascending);
    }

    public void addOrderByTranslationGroupId() {
        addOrderBy(CMSObjectProp.TRANSLATION_GROUP_ID);
    }

    public void addOrderByTranslationGroupId(boolean ascending) {
        addOrderBy(CMSObjectProp.TRANSLATION_GROUP_ID, ascending);
    }

    /**
     * The result is a constant string that does not depend on the query's where clause, ordering
     * or flags.
     */
    public String getObjectTypeName() {
        return "vignette.ejb.cms.CMSObject";
    }
}
