package com.garderen.as.client.common;

import com.garderen.as.client.common.ref.AsLocaleRef;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectLabelRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.common.ref.TranslationGroupRef;
import com.garderen.as.client.common.ref.VCMObjectRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.cms.server.dao.ReferenceMapDao;
import com.garderen.translate.ITranslatableJavaBean;
import com.garderen.util.DateQueryOp;
import com.garderen.util.ExistsQueryOp;
import com.garderen.util.IObjectProp;
import com.garderen.util.IQueryOp;
import com.garderen.util.InQueryOp;
import com.garderen.util.NumberQueryOp;
import com.garderen.util.ObjectQueryOp;
import com.garderen.util.StringNoCaseQueryOp;
import com.garderen.util.StringQueryOp;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Set;

/**
 * This class abstracts a subset of SQL WHERE for managed objects.
 */
public class ManagedObjectWhereClause extends VCMObjectWhereClause
        implements ITranslatableJavaBean, Cloneable
{

    /* overrides */
    public void addWhereClause(WhereClause whereClause)
            throws ApplicationException
    {
        super.addWhereClause(whereClause);
    }

    /* overrides */
    public void checkCreationTime(DateQueryOp op, Date value)
    {
        termList.add(new WhereTerm(ManagedObjectProp.CREATION_TIME, op, value));
    }

    /* overrides */
    public void checkCreator(StringQueryOp op, String value)
    {
        termList.add(new WhereTerm(ManagedObjectProp.CREATOR, op, value));
    }

    /* overrides */
    public void checkCreator(StringQueryOp op, String value,
            boolean caseSensitive)
    {
        if (caseSensitive)
        {
            checkCreator(op, value);
        }
        else
        {
            // The no-case op is looked up by the numeric value of op, so each StringQueryOp value
            // used here needs a StringNoCaseQueryOp with the same value. The value string is
            // stored as given.
            StringNoCaseQueryOp nop = StringNoCaseQueryOp.getInstance(op
                    .getValue());
            termList.add(new WhereTerm(ManagedObjectProp.CREATOR, nop, value));
        }
    }

    /* overrides */
    public void checkLastModComment(StringQueryOp op, String value)
    {
        termList.add(new WhereTerm(ManagedObjectProp.LAST_MOD_COMMENT, op, value));
    }

    /* overrides */
    public void checkLastModComment(StringQueryOp op, String value,
            boolean caseSensitive)
    {
        if (caseSensitive)
        {
            checkLastModComment(op, value);
        }
        else
        {
            StringNoCaseQueryOp nop = StringNoCaseQueryOp.getInstance(op
                    .getValue());
            termList.add(new WhereTerm(ManagedObjectProp.LAST_MOD_COMMENT, nop, value));
        }
    }

    /* overrides */
    public void checkLastModifier(StringQueryOp op, String value)
    {
        termList.add(new WhereTerm(ManagedObjectProp.LAST_MODIFIER, op, value));
    }

    /* overrides */
    public void checkLastModifier(StringQueryOp op, String value,
            boolean caseSensitive)
    {
        if (caseSensitive)
        {
            checkLastModifier(op, value);
        }
        else
        {
            StringNoCaseQueryOp nop = StringNoCaseQueryOp.getInstance(op
                    .getValue());
            termList.add(new WhereTerm(ManagedObjectProp.LAST_MODIFIER, nop, value));
        }
    }

    /* overrides */
    public void checkLastModTime(DateQueryOp op, Date value)
    {
        termList.add(new WhereTerm(ManagedObjectProp.LAST_MOD_TIME, op, value));
    }

    /* overrides */
    public void checkLockCount(StringQueryOp op, String value)
    {
        termList.add(new WhereTerm(ManagedObjectProp.LOCK_COUNT, op, value));
    }

    /* overrides */
    public void checkLockOwner(StringQueryOp op, String value)
    {
        termList.add(new WhereTerm(ManagedObjectProp.LOCK_OWNER, op, value));
    }

    /* overrides */
    public void checkLockOwner(StringQueryOp op, String value,
            boolean caseSensitive)
    {
        if (caseSensitive)
        {
            checkLockOwner(op, value);
        }
        else
        {
            StringNoCaseQueryOp nop = StringNoCaseQueryOp.getInstance(op
                    .getValue());
            termList.add(new WhereTerm(ManagedObjectProp.LOCK_OWNER, nop, value));
        }
    }

    /* overrides */
    public void checkLockTime(DateQueryOp op, Date value)
    {
        termList.add(new WhereTerm(ManagedObjectProp.LOCK_TIME, op, value));
    }

    /**
     * Checks the value of the object's project path.
     * Same as {@link #checkParentProjectPath(StringQueryOp, String)}.
     */
    public void checkProjectPath(StringQueryOp op, String value)
    {
        // This is an alias: both methods add the same PARENT_PROJECT_PATH term.
        checkParentProjectPath(op, value);
    }

    /* overrides */
    public void checkParentProjectPath(StringQueryOp op, String value)
    {
        termList.add(new WhereTerm(ManagedObjectProp.PARENT_PROJECT_PATH, op, value));
    }

    /* overrides */
    public void checkParentProjectPath(StringQueryOp op, String value,
            boolean caseSensitive)
    {
        if (caseSensitive)
        {
            checkParentProjectPath(op, value);
        }
        else
        {
            StringNoCaseQueryOp nop = StringNoCaseQueryOp.getInstance(op
                    .getValue());
            termList.add(new WhereTerm(ManagedObjectProp.PARENT_PROJECT_PATH, nop,
                    value));
        }
    }

    /* overrides */
    public void checkParentProjectId(ObjectQueryOp op, ManagedObjectVCMRef value)
    {
        termList.add(new WhereTerm(ManagedObjectProp.PARENT_PROJECT_ID, op, value));
    }

    /**
     * Checks the value of the object's status.
     * @see com.garderen.as.client.common.ManagedObjectStatus
     */
    public void checkStatus(StringQueryOp op, String value)
    {
        checkManagedObjectStatus(op, ManagedObjectStatus.getInstance(value));
    }

    /**
     * Checks the value of the object's status; caseSensitive is ignored.
     * @see #checkManagedObjectStatus(StringQueryOp, ManagedObjectStatus)
     */
    public void checkStatus(StringQueryOp op, String value,
            boolean caseSensitive)
    {
        // caseSensitive is not used, so this always behaves like checkStatus(op, value).
        checkManagedObjectStatus(op, ManagedObjectStatus.getInstance(value));
    }

    /**
     * Checks the value of the object's status.
     * @see com.garderen.as.client.common.ManagedObjectStatus
     */
    public void checkManagedObjectStatus(StringQueryOp op,
            ManagedObjectStatus value)
    {
        // A null status is searched as UNAPPROVED, never as null. This also covers a null that
        // getInstance yields in the string forms of checkStatus.
        if (value == null)
            value = ManagedObjectStatus.UNAPPROVED;
        termList.add(new WhereTerm(ManagedObjectProp.STATUS, op, value.toString()));
    }

    /**
     * Check taxonomy.
     */
    public void checkTaxonomy(StringQueryOp op, String value)
    {
        termList.add(new WhereTerm(ManagedObjectQueryProp.TAXONOMY, op, value));
    }

    /**
     * Check category count.
     */
    public void checkCategoryCount(NumberQueryOp op, int value)
    {
        // The int is boxed so the term holds an Integer for the number op.
        termList.add(new WhereTerm(ManagedObjectQueryProp.CATEGORY_COUNT, op, Integer
                .valueOf(value)));
    }

    /**
     * Check non-migrated category count.
     */
    public void checkNonMigratedCategoryCount(NumberQueryOp op, int value)
    {
        termList.add(new WhereTerm(ManagedObjectQueryProp.NON_MIGRATED_CATEGORY_COUNT, op,
                Integer.valueOf(value)));
    }

    public void checkSiteRef(ObjectQueryOp op, SiteRef value)
    {
        termList.add(new WhereTerm(ManagedObjectQueryProp.SITE, op, value));
    }


    public void checkChannel(ObjectQueryOp op, ChannelRef value)
    {
        termList.add(new WhereTerm(ManagedObjectQueryProp.CHANNEL, op, value));
    }

   
    /**
     * Checks specific ObjectTypeRef value against ManagedObjects. 
     */
    public void checkObjectTypeId(ObjectQueryOp op, ObjectTypeRef value)
    {
        termList.add(new WhereTerm(ManagedObjectProp.OBJECT_TYPE_ID, op, value));
    }

    /**
     * Checks specific ManagedObjectRef value against ManagedObjects.
     */
    public void checkId(ObjectQueryOp op, ManagedObjectRef value)
    {
        termList.add(new WhereTerm(ManagedObjectProp.ID, op, value));
    }
    
    /* overrides */
    public void checkContentManagementId(ObjectQueryOp op, ManagedObjectVCMRef value)
    {
        termList.add(new WhereTerm(ManagedObjectProp.CONTENT_MGMT_ID, op, value));
    }

    /* overrides */
    public void checkContentManagementIds(InQueryOp op, ManagedObjectVCMRef[] values)
    {
        // The value array is padded to a multiple of 5 with the shared dummyMOVCMRef. For example,
        // 7 refs give rem 2, a list sized 7 - 2 + 5 = 10, and 3 dummies appended. An empty array
        // has rem 0 and goes into the term empty. A null array throws NullPointerException on
        // values.length.
        int filler = 5;
        int rem = (values.length % filler);
        if (rem != 0)
        {
            ArrayList list = new ArrayList(values.length - rem + filler);

            // put the existing list
            for (int i = 0; i < values.length; i++)
            {
                list.add(values[i]);
            }

            // add NULL's to fill out a complete block
            for (int i = rem; i < filler; i++)
            {
                list.add(dummyMOVCMRef);
            }

            // A new array is built only in the padded case. When the length is already a multiple
            // of 5, the caller's array is handed to the term unchanged.
            values = (ManagedObjectVCMRef[]) list
                    .toArray(new ManagedObjectVCMRef[list.size()]);
        }

        termList.add(new WhereTerm(ManagedObjectProp.CONTENT_MGMT_IDS, op, values));
    }

    /**
     * This is a shared placeholder used only for padding IN lists here. Its id text must not equal
     * a real content management id, or a padded list would also match that object.
     */
    private static final ManagedObjectVCMRef dummyMOVCMRef = new ManagedObjectVCMRef(
            "------------------------------------NULL");

    /**
     * Checks the value of the object's name.
     */
    public void checkName(StringQueryOp op, String value)
    {
        termList.add(new WhereTerm(ManagedObjectProp.NAME, op, value));
    }

    /* overrides */
    public void checkName(StringQueryOp op, String value, boolean caseSensitive)
    {
        if (caseSensitive)
        {
            checkName(op, value);
        }
        else
        {
            StringNoCaseQueryOp nop = StringNoCaseQueryOp.getInstance(op
                    .getValue());
            termList.add(new WhereTerm(ManagedObjectProp.NAME, nop, value));
        }
    }
    
    /**
     * Checks the value of the any associated published date.
     * This the date that the object will be published to stage.
     */
    public void checkPublishDate(DateQueryOp op, Date value)
    {
        // This goes through checkDate, so a null date is searched as 0 and the zero-date exclusion
        // rules apply. The unpublish, last publish and asset mod date checks behave the same way.
        checkDate(this, ManagedObjectProp.PUBLISH_DATE, op, value);
    } 

    /**
     * Checks the value of the any associated unpublish date
     * for the object.
     * This is the date that an object will be removed from stage.
     */
    public void checkUnpublishDate(DateQueryOp op, Date value)
    {
        checkDate(this, ManagedObjectProp.UNPUBLISH_DATE, op, value);
    }

    /**
     * Checks the value of the date that the objects was last published to stage.
     */
    public void checkLastPublishDate(DateQueryOp op, Date value)
    {
        checkDate(this, ManagedObjectProp.LAST_PUBLISH_DATE, op, value);
    }

    /**
     * Checks the value of the date that the objects was unpublished from stage.
     */
    public void checkLastUnpublishDate(DateQueryOp op, Date value)
    {
        checkDate(this, ManagedObjectProp.LAST_UNPUBLISH_DATE, op, value);
    }

    
    /**
     * WhereTerm used to find objects referenced specifically by
     * field references. 
     */
    public class ReferenceFieldWhereTerm extends WhereTerm
    {
        /**
         * This is an inner, non-static class, so each term holds its enclosing clause. The set is
         * kept as passed and may be null. getReferenceTypes returns that same instance.
         */
        private Set<String> _referenceTypes = null;

        public ReferenceFieldWhereTerm(IObjectProp prop, IQueryOp op,
                Object value, Set<String> referenceTypes)
        {
            super(prop, op, value);
            this._referenceTypes = referenceTypes;
        }

        public Set<String> getReferenceTypes()
        {
            return _referenceTypes;
        }
    }

    public void checkReferrerId(ObjectQueryOp op,
            ManagedObjectVCMRef value)
    {
        // Unlike the referent and name checks, this adds a single ReferenceFieldWhereTerm directly
        // to this clause. No nested clause and no REFERENCE_TYPE IN term is built here; the type
        // set only travels on the term.
        termList.add(new ReferenceFieldWhereTerm(
                ManagedObjectQueryProp.REFERENCE_REFERRER_ID, op, value,
                ReferenceMapDao.getForwardReferenceTypes(false)));
    }


    public void checkReferentId(ObjectQueryOp op, VCMObjectRef value)
    {
        checkReferenceField(
                ManagedObjectQueryProp.REFERENCE_REFERENT_ID, 
                op, value, ReferenceMapDao.getForwardReferenceTypes(false));
    }

    public void checkReferenceName(StringQueryOp op, String value)
    {
        checkReferenceField(
                ManagedObjectQueryProp.REFERENCE_NAME, 
                op, value, ReferenceMapDao.getForwardReferenceTypes(false));
    }

    public void checkReferenceName(StringQueryOp op, String value,
            boolean caseSensitive)
    {
        if (caseSensitive)
        {
            checkReferenceName(op, value);
        }
        else
        {
            // The no-case op still goes through checkReferenceField, so the reference type limit
            // applies just as on the case-sensitive path.
            StringNoCaseQueryOp nop = StringNoCaseQueryOp.getInstance(op
                    .getValue());
            checkReferenceField(
                    ManagedObjectQueryProp.REFERENCE_NAME, 
                    nop, value, ReferenceMapDao.getForwardReferenceTypes(false));
        }
    }


    public void checkAdhocReferrerId(ObjectQueryOp op, VCMObjectRef value)
    {
        // Same single-term form as checkReferrerId, with the adhoc reference types.
        termList.add(new ReferenceFieldWhereTerm(
                ManagedObjectQueryProp.REFERENCE_REFERRER_ID, op, value,
                ReferenceMapDao.getAdhocReferenceTypes()));
    }


    public void checkAdhocReferentId(ObjectQueryOp op, VCMObjectRef value)
    {
        checkReferenceField(
                ManagedObjectQueryProp.REFERENCE_REFERENT_ID, 
                op, value, ReferenceMapDao.getAdhocReferenceTypes());
    }


    public void checkAdhocReferenceName(StringQueryOp op, String value)
    {
        checkReferenceField(
                ManagedObjectQueryProp.REFERENCE_NAME, 
                op, value, ReferenceMapDao.getAdhocReferenceTypes());
    }


    public void checkAdhocReferenceName(StringQueryOp op, String value,
            boolean caseSensitive)
    {
        if (caseSensitive)
        {
            checkAdhocReferenceName(op, value);
        }
        else
        {
            StringNoCaseQueryOp nop = StringNoCaseQueryOp.getInstance(op
                    .getValue());
            checkReferenceField(
                    ManagedObjectQueryProp.REFERENCE_NAME, 
                    nop, value, ReferenceMapDao.getAdhocReferenceTypes());
        }
    }

    public void checkComputedReferrerId(ObjectQueryOp op, VCMObjectRef value)
    {
        // Same single-term form as checkReferrerId, with the computed reference types.
        termList.add(new ReferenceFieldWhereTerm(
                ManagedObjectQueryProp.REFERENCE_REFERRER_ID, op, value,
                ReferenceMapDao.getComputedReferenceTypes(true, false)));
    }


    public void checkComputedReferentId(ObjectQueryOp op, VCMObjectRef value)
    {
        checkReferenceField(
                ManagedObjectQueryProp.REFERENCE_REFERENT_ID, 
                op, value, ReferenceMapDao.getComputedReferenceTypes(true, false));
    }


    public void checkComputedReferenceName(StringQueryOp op, String value)
    {
        checkReferenceField(
                ManagedObjectQueryProp.REFERENCE_NAME, 
                op, value, ReferenceMapDao.getComputedReferenceTypes(true, false));
    }


    public void checkComputedReferenceName(StringQueryOp op, String value,
            boolean caseSensitive)
    {
        if (caseSensitive)
        {
            checkComputedReferenceName(op, value);
        }
        else
        {
            StringNoCaseQueryOp nop = StringNoCaseQueryOp.getInstance(op
                    .getValue());
            checkReferenceField(
                    ManagedObjectQueryProp.REFERENCE_NAME, 
                    nop, value, ReferenceMapDao.getComputedReferenceTypes(true, false));
        }
    }

    

    public void checkLocale(ObjectQueryOp op, AsLocaleRef value)
    {
        termList.add(new WhereTerm(ManagedObjectProp.LOCALE, op, value));
    }

    public void checkResultTranslationStatus(ObjectQueryOp op,
            TranslationStatus value)
    {
        // have to use default NOT_APPLICABLE if no value was given (null)
        value = (value == null) ? TranslationStatus.NOT_APPLICABLE : value;

        termList.add(new WhereTerm(
                ManagedObjectQueryProp.RESULT_TRANSLATION_STATUS, op, value));
    }

    /**
     * Only the ref's id goes into the term. A null ref gives a null value rather than a
     * NullPointerException.
     */
    public void checkTranslationGroupId(ObjectQueryOp op,
            TranslationGroupRef value)
    {
        // use the ids in the query ... no need to resolve the values
        termList.add(new WhereTerm(ManagedObjectProp.TRANSLATION_GROUP_ID, op,
                (value != null) ? value.getId() : null));
    }

    public void checkAssetExternalIdentifier(StringQueryOp op, String value)
    {
        termList.add(new WhereTerm(ManagedObjectProp.ASSET_EXTERNAL_IDENTIFIER, op,
                value));
    }
    
    public void checkAssetExternalIdentifier(StringQueryOp op, String value,
            boolean caseSensitive)
    {
        if (caseSensitive)
        {
            checkAssetExternalIdentifier(op, value);
        }
        else
        {
            StringNoCaseQueryOp nop = StringNoCaseQueryOp.getInstance(op
                    .getValue());
            termList.add(new WhereTerm(
                    ManagedObjectProp.ASSET_EXTERNAL_IDENTIFIER, nop, value));
        }
    }


    public void checkAssetExternalModDate(DateQueryOp op, Date value)
    {
        checkDate(this, ManagedObjectProp.ASSET_EXTERNAL_MOD_DATE, op, value);
    }

    /**
     * true is searched as 1 and false as 0.
     */
    public void checkSharableTranslation(NumberQueryOp op, boolean value)
    {
        termList.add(new WhereTerm(ManagedObjectProp.SHARABLE_TRANSLATION, op,
                (value) ? new Integer(1) : new Integer(0)));
    }

    public void checkFurlName(StringQueryOp op, String value)
    {
        termList.add(new WhereTerm(ManagedObjectProp.FURL_NAME, op, value));
    }

    public void checkFurlName(StringQueryOp op, String value,
            boolean caseSensitive)
    {
        if (caseSensitive)
        {
            checkFurlName(op, value);
        }
        else
        {
            StringNoCaseQueryOp nop = StringNoCaseQueryOp.getInstance(op
                    .getValue());
            termList.add(new WhereTerm(ManagedObjectProp.FURL_NAME, nop, value));
        }
    }

    /**
     * As in checkTranslationGroupId, only the id is stored and a null ref gives a null value.
     */
    public void checkTargetingRuleId(ObjectQueryOp op,
            ManagedObjectVCMRef value)
    {
        // use the ids in the query ... no need to resolve the values
        termList.add(new WhereTerm(ManagedObjectProp.TARGETING_RULE_ID, op,
                (value != null) ? value.getId() : null));
    }

    /**
     * This will find all of the ManagedObjects that have one or 
     * more translations with the given locale. 
     * 
     * @param existsOp The type of "exists" query op to use.
     * @param op The query op to use for the locale.
     * @param value The locale to check for translations with.
     */
    public void checkTranslationLocale(ExistsQueryOp existsOp, ObjectQueryOp op,
            AsLocaleRef value)
    {
        termList
                .add(new ExistsWhereTerm(existsOp,
                        ManagedObjectQueryProp.TRANSLATION_LOCALE, op, value));
    }

    /**
     * This will find all of the ManagedObjects that have one or more 
     * translations with one of the given locales. 
     * 
     * @param existsOp The type of "exists" query op to use.
     * @param op The query op to use for the locale.
     * @param values The locale to check for translations with.
     */
    public void checkTranslationLocales(ExistsQueryOp existsOp, InQueryOp op,
            List<AsLocaleRef> values)
    {
        // normalize the values
        values = normalizeValueList(values, new AsLocaleRef(
                "------------------------------------NULL"), 5);

        // values is now the list returned by normalizeValueList, called with the same placeholder
        // text and block size 5 as in checkContentManagementIds. existsOp decides how the IN test
        // on translations is applied.
        termList
                .add(new ExistsWhereTerm(existsOp,
                        ManagedObjectQueryProp.TRANSLATION_LOCALE, op, values));
    }
        
    public void checkTranslationGroupSize(NumberQueryOp op, int value)
    {
        termList.add(new WhereTerm(ManagedObjectQueryProp.TRANSLATION_GROUP_SIZE, op,
                Integer.valueOf(value)));
    }

    public void checkMemberLabelId(ObjectQueryOp op, ObjectLabelRef value)
    {
        termList.add(new WhereTerm(ManagedObjectQueryProp.OBJECT_LABEL_ID, op, value));
    }

    public void checkMemberLabelIds(InQueryOp op, Collection<ObjectLabelRef> values)
    {
        // The collection is passed as is, without the 5-block padding used for content management
        // ids and translation locales.
        termList.add(new WhereTerm(ManagedObjectQueryProp.OBJECT_LABEL_IDS, op, values));
    }

    public void checkAutoPublishSiteRef(ObjectQueryOp op, SiteRef value)
    {
        termList.add(new WhereTerm(ManagedObjectQueryProp.AUTO_PUBLISH_SITE_REF, op,
                value));
    }

    public void checkAutoPublishSiteName(StringQueryOp op, String value)
    {
        termList.add(new WhereTerm(ManagedObjectQueryProp.AUTO_PUBLISH_SITE_NAME, op,
                value));
    }

    public void checkAutoPublishStageName(StringQueryOp op, String value)
    {
        termList.add(new WhereTerm(ManagedObjectQueryProp.AUTO_PUBLISH_STAGE_NAME, op,
                value));
    }

    /**
     * The date is sent as epoch millis, with the op converted by dateToNumberQueryOp. Unlike
     * checkDate, a null date stays null instead of becoming 0, and no zero exclusion is added.
     */
    public void checkAutoPublishTimestamp(DateQueryOp op, Date value)
    {
        // do the number query
        termList.add(new WhereTerm(ManagedObjectQueryProp.AUTO_PUBLISH_TIMESTAMP,
                dateToNumberQueryOp(op), (value == null) ? null
                        : Long.valueOf(value.getTime())));
    }

    /**
     * The status is stored as its toString() text. A null status stays null, with no default as in
     * checkManagedObjectStatus.
     */
    public void checkAutoPublishStatus(ObjectQueryOp op, AutoPublishItemStatus value)
    {
        termList.add(new WhereTerm(ManagedObjectQueryProp.AUTO_PUBLISH_STATUS, op,
                (value == null) ? null : value.toString()));
    }

    public void checkAutoPublishEnlister(StringQueryOp op, String value)
    {
        termList.add(new WhereTerm(ManagedObjectQueryProp.AUTO_PUBLISH_ENLISTER, op,
                value));
    }

    /**
     * Same conversion as checkAutoPublishTimestamp: a null date stays null and no zero exclusion
     * is added.
     */
    public void checkAutoUnpublishTimestamp(DateQueryOp op, Date value)
    {
        // do the number query
        termList.add(new WhereTerm(ManagedObjectQueryProp.AUTO_UNPUBLISH_TIMESTAMP,
                dateToNumberQueryOp(op), (value == null) ? null
                        : Long.valueOf(value.getTime())));
    }

    public void checkAutoUnpublishStatus(ObjectQueryOp op,
            AutoPublishItemStatus value)
    {
        termList.add(new WhereTerm(ManagedObjectQueryProp.AUTO_UNPUBLISH_STATUS, op,
                (value == null) ? null : value.toString()));
    }

    public void checkAutoUnpublishEnlister(StringQueryOp op, String value)
    {
        termList.add(new WhereTerm(ManagedObjectQueryProp.AUTO_UNPUBLISH_ENLISTER, op,
                value));
    }

    /*========================================================================*/

    /**
     * Will check the given field-reference-specific query for value applied to
     * difference reference type. 
     */
    private void checkReferenceField(IObjectProp prop, IQueryOp op,
            Object value, Set<String> referenceTypes)
    {
        // With a non-empty type set, two terms go into a nested clause with match-any off, so a
        // hit must satisfy both: the requested term and a REFERENCE_TYPE IN term over the same
        // set. A null or empty set drops the type limit and adds a plain WhereTerm straight to
        // this clause.
        if (referenceTypes != null && !referenceTypes.isEmpty())
        {
            // these are field references -- let's require that they have
            // field reference types

            // first let's ensure this is a nested clause so that
            // all of the reference types are honored in an AND
            WhereClause wc = addEmptyNestedWhereClause();
            wc.setMatchAny(false);

            // do the query originally intended
            wc.termList.add(new ReferenceFieldWhereTerm(prop, op, value,
                    referenceTypes));

            // make sure to limit to field reference types as well
            wc.termList.add(new ReferenceFieldWhereTerm(
                    ManagedObjectQueryProp.REFERENCE_TYPE, InQueryOp.IN,
                    referenceTypes.toArray(new String[referenceTypes.size()]),
                    referenceTypes));
        }
        else
        {
            // we have no specific reference types -- just make a plain term
            termList.add(new WhereTerm(prop, op, value));
        }
    }

    /**
     * Will check the given date field for any or all dates.
     * This needs to deal with the zero time been used as null.
     */
    protected static void checkDate(WhereClause whereClause, IObjectProp prop,
            DateQueryOp op, Date value)
    {
        // resolve the value
        long millis = (value != null) ? value.getTime() : 0;

        // whether zero (null) dates have to be excluded explicitly
        boolean needsToMatchZero = true;
        // A null date is searched as 0 millis, so a stored zero date stands for "no date". Op
        // values 0 and 1 never get the zero exclusion. For values 2 to 5 the exclusion is left out
        // only when millis is in a given range: 2 when millis >= 0, 3 when millis > 0, 4 when
        // millis <= 0, 5 when millis < 0. Any other op value, or a millis outside that range,
        // takes the nested AND form below.
        switch (op.getValue())
        {
        case DateQueryOp.EQUAL_VAL:
        case DateQueryOp.NOT_EQUAL_VAL:
            needsToMatchZero = false;
            break;
        case DateQueryOp.AFTER_VAL:
            if (millis >= 0)
                needsToMatchZero = false;
            break;
        case DateQueryOp.EQUAL_OR_AFTER_VAL:
            if (millis > 0)
                needsToMatchZero = false;
            break;
        case DateQueryOp.BEFORE_VAL:
            if (millis <= 0)
                needsToMatchZero = false;
            break;
        case DateQueryOp.EQUAL_OR_BEFORE_VAL:
            if (millis < 0)
                needsToMatchZero = false;
            break;
        }

        // For example, a null date with op value 3 gives millis 0, which is not above 0. The
        // result is the nested group (prop op 0 AND prop != 0). With millis 1000 the same op adds
        // only the single term.
        if (!needsToMatchZero)
        {
            // just check given date with given op
            checkDate(whereClause, prop, dateToNumberQueryOp(op), millis);
        }
        else
        {
            // surround this with nested clause to match
            // given date with given op AND non-zero date with not-equal
            WhereClause wc = whereClause.addEmptyNestedWhereClause();
            // Both terms go into the new nested clause and not into whereClause, so
            // setMatchAny(false) below applies to just these two terms.
            checkDate(wc, prop, dateToNumberQueryOp(op), millis);
            checkDate(wc, prop, dateToNumberQueryOp(DateQueryOp.NOT_EQUAL), 0L);

            // want to AND these conditions
            wc.setMatchAny(false);
        }
    }

    private static void checkDate(WhereClause whereClause, IObjectProp prop,
            NumberQueryOp op, long value)
    {
        // The value is the epoch millis boxed as a Long, where 0 stands for a null date.
        whereClause.termList.add(new WhereTerm(prop, op, new Long(value)));
    }

    /**
     * Clones this object.
     * @return cloned ManagedObjectWhereClause object.
     */
    public Object clone()
    {
        return super.clone();
    }

}
