package com.garderen.as.client.common;

import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.translate.ITranslatableJavaBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Query object class for managed objects. Allows querying "Managed Object" as a whole, across the object types
 * of the individual managed objects.
 */
public class ManagedObjectDBQuery extends VCMObjectDBQuery implements ITranslatableJavaBean, IQueryOrderBy, Cloneable
{
    /**
     * The ObjectTypeRef which will be used to limit the object type under this query.
     */
    private ObjectTypeRef mObjectTypeRef = null;

    /**
     * Flag which indicates whether the publish status should be returned by the query
     */
    private boolean mRequiresPubStatusColumn = false;

    /**
     * An optional argument specified with addReturnsPublishStatus, specify the site name for the publish status query
     */
    private String mSiteNameForPubStatusQuery = null;

    /**
     * An optional argument specified with addReturnsPublishStatus, specify the stage name for the publish status query
     */
    private String mStageNameForPubStatusQuery = null;

    /**
     * Whether to return the object type display name as well. This is set by the {@link #addReturnsObjectTypeDisplayName} method to indicate that we
     * want the display name along with the object type ID.
     */
    private boolean _returnObjectTypeDisplayName = false;


    /**
     * Whether to return the ACLs for the retrieved ManagedObjects
     */
    private boolean _returnACL = false;

    /**
     * Data return mode for <code>system field</code> properties of the ManagedObject, default is FULL, which will return all system field
     * properties back to the client. The precedence of the modes is full &gt; base &gt; identity.
     */
    private RequestParameters.DataReturnMode _systemDataReturnMode = RequestParameters.DataReturnMode.FULL;

    /**
     * Data return mode for <code>user field</code> properties of the ManagedObject, default is FULL, which will return all user field
     * properties back to the client. The precedence of the modes is full &gt; base &gt; identity.
     */
    private RequestParameters.DataReturnMode _userDataReturnMode = RequestParameters.DataReturnMode.FULL;

    /**
     * Indicates whether the system data return mode has been adjusted for one of the add<xxx>Return() methods
     */
    private boolean _systemDataReturnModeAdjustedForAddReturns = false;

    /**
     * Indicates whether the user data return mode has been adjusted for one of the add<xxx>Return() methods
     */
    private boolean _userDataReturnModeAdjustedForAddReturns = false;

    /**
     * indicates whether this query is running for the sake of retrieving auto-publish enlistment entries
     */
    private boolean _runAsAutoPublishEnlistmentQuery = false;

    /**
     * Indicates which AutoPublishItemStatus types are being requested to be returned back from the query.
     */
    private List<AutoPublishItemStatus> _includedEnlistmentStatuses = null;

    /**
     * Default constructor.
     */
    public ManagedObjectDBQuery()
    {
        super();
    }

    /**
     * Creates a query limited to the given object type.
     * 
     * @param objType
     *            The object type to limit the query to
     */
    public ManagedObjectDBQuery(ObjectTypeRef objType)
    {
        super();
        this.mObjectTypeRef = objType;
    }

    public ObjectTypeRef getObjectTypeRef()
    {
        return mObjectTypeRef;
    }

    /**
     * Set whether auto-publish enlistments will be returned as well as the status values of enlistments which will be returned if we are querying for them.
     * 
     * @param runAsAutoPublishEnlistmentQuery
     *            Whether AutoPublishItems will be returned (or whether a ManagedObjectDBQuery will be executed instead)
     * 
     * @param includedEnlistmentStatuses
     *            Indicates which AutoPublishItemStatus types should be returned from the query when returning AutoPublishItems.
     */
    public void setRunAsAutoPublishEnlistmentQuery(boolean runAsAutoPublishEnlistmentQuery, List<AutoPublishItemStatus> includedEnlistmentStatuses)
    {
        this._runAsAutoPublishEnlistmentQuery = runAsAutoPublishEnlistmentQuery;
        // The list is stored as given, without a copy. Later changes made by the caller show
        // through, and null is accepted.
        this._includedEnlistmentStatuses = includedEnlistmentStatuses;
    }

    /**
     * Return whether this query will be returning AutoPublishItems or will be executing a ManagedObjectDBQuery instead.
     */
    public boolean getRunAsAutoPublishEnlistmentQuery()
    {
        return _runAsAutoPublishEnlistmentQuery;
    }

    /**
     * Returns the AutoPublish enlistment statuses which we should be returning enlistments for.
     * 
     * @return The statuses, or an empty list if none were set
     */
    public List<AutoPublishItemStatus> getIncludedEnlistmentStatuses()
    {
        // While no list has been set, each call returns a new empty list, so anything added to it
        // is not kept by the query. Once a list is set, the stored list itself is returned.
        if (_includedEnlistmentStatuses == null)
        {
            return new ArrayList<AutoPublishItemStatus>();
        }

        return _includedEnlistmentStatuses;
    }

    /**
     * Get the data return mode for <code>system field</code> properties of the ManagedObject, default is FULL, which
     * will return all system field properties back to the client. This is usually configured as part of calling the
     * add<xxx>Return() methods rather than explicitly setting it.
     */
    public RequestParameters.DataReturnMode getSystemDataReturnMode()
    {
        return _systemDataReturnMode;
    }

    /**
     * Set the data return mode for <code>system field</code> properties of the ManagedObject. A null value is treated
     * as IDENTITY.
     */
    private void setSystemDataReturnMode(RequestParameters.DataReturnMode systemDataReturnMode)
    {
        // A null mode becomes IDENTITY, the narrowest mode, so the field is never null.
        this._systemDataReturnMode = systemDataReturnMode == null ? RequestParameters.DataReturnMode.IDENTITY : systemDataReturnMode;
    }

    /**
     * Get the data return mode for <code>user field</code> properties of Managed Objects, default is FULL, which will
     * return all user field properties back to the client. This is usually configured as part of calling the
     * add<xxx>Return() methods rather than explicitly setting it.
     */
    public RequestParameters.DataReturnMode getUserDataReturnMode()
    {
        return _userDataReturnMode;
    }

    private void setUserDataReturnMode(RequestParameters.DataReturnMode userDataReturnMode)
    {
        // A null mode becomes IDENTITY, the same as for the system mode.
        this._userDataReturnMode = userDataReturnMode == null ? RequestParameters.DataReturnMode.IDENTITY : userDataReturnMode;
    }

    /**
     * Resets the various return modes back to their defaults.
     */
    public void resetReturnModes()
    {
        setSystemDataReturnMode(RequestParameters.DataReturnMode.FULL);
        setUserDataReturnMode(RequestParameters.DataReturnMode.FULL);
        // Clearing both flags lets the next add<xxx>Return() call set each mode outright again,
        // instead of only raising it. The object type ref and the auto-publish enlistment settings
        // are not reset here.
        _systemDataReturnModeAdjustedForAddReturns = false;
        _userDataReturnModeAdjustedForAddReturns = false;
        mRequiresPubStatusColumn = false;
        mSiteNameForPubStatusQuery = null;
        mStageNameForPubStatusQuery = null;
        _returnObjectTypeDisplayName = false;
        _returnACL = false;
    }

    /**
     * Internal method used to ensure the system data return mode moves forward from identity to base to full.
     * 
     * @param systemDataReturnMode
     *            The desired data return type
     */
    protected void adjustSystemDataReturnModeForAddReturns(RequestParameters.DataReturnMode systemDataReturnMode)
    {
        // Example on a fresh query: addReturnsCreator leads here with BASE. The system mode
        // becomes BASE and the user mode becomes IDENTITY, and both are flagged as adjusted. A
        // later call with FULL raises the system mode to FULL and leaves the user mode at
        // IDENTITY.
        adjustSystemDataReturnModeForAddReturns(systemDataReturnMode, true);
    }

    /**
     * Internal method used to ensure the user data return mode moves forward from identity to base to full.
     * 
     * @param userDataReturnMode
     *            The desired data return type
     */
    protected void adjustUserDataReturnModeForAddReturns(RequestParameters.DataReturnMode userDataReturnMode)
    {
        // Example on a fresh query: passing FULL sets the user mode to FULL. It then sets the
        // system mode from its default FULL down to BASE, because the system side had not been
        // adjusted yet.
        adjustUserDataReturnModeForAddReturns(userDataReturnMode, true);
    }

    /**
     * This method adjusts the system and user reconstruction modes so that they don't step on each other.
     * This may also set the user data return mode to IDENTITY if it has not been adjusted yet.
     * 
     * 
     * @param systemDataReturnMode
     *            The desired data return type
     * @param adjustUserDataReturnMode
     *            Whether to adjust the user data return mode to be IDENTITY
     */
    private void adjustSystemDataReturnModeForAddReturns(RequestParameters.DataReturnMode systemDataReturnMode,
            boolean adjustUserDataReturnMode)
    {
        // Decide if we will indeed change the system reconstruction mode.
        if (!_systemDataReturnModeAdjustedForAddReturns)
        {
            // If the system attribute reconstruction mode has not yet been adjusted
            //  by anything else, simply set the desired new reconstruction mode.
            setSystemDataReturnMode(systemDataReturnMode);
            // Once this flag is set, later calls take the else branch and can only raise the
            // system mode, never lower it. Only resetReturnModes clears the flag. The first call
            // sets the mode outright, so it may lower it, for example from the default FULL down
            // to BASE.
            _systemDataReturnModeAdjustedForAddReturns = true;
        }
        else
        {
            // Otherwise we need to check whether the desired mode will increase the retrieval parameters.
            switch (systemDataReturnMode)
            {
                case FULL:
                    // FULL raises the mode from either BASE or IDENTITY.
                    if (!RequestParameters.DataReturnMode.FULL.equals(getSystemDataReturnMode()))
                    {
                        setSystemDataReturnMode(systemDataReturnMode);
                    }
                    break;
                case BASE:
                    // BASE raises only from IDENTITY; a current FULL is kept.
                    if (RequestParameters.DataReturnMode.IDENTITY.equals(getSystemDataReturnMode()))
                    {
                        setSystemDataReturnMode(systemDataReturnMode);
                    }
                    break;
                // An IDENTITY request lands here. After the first adjustment it never lowers the
                // mode. A null request is only mapped to IDENTITY on the first-adjustment path.
                // Here, switching on a null enum throws NullPointerException.
                default:
                    break;
            }
        }

        if (adjustUserDataReturnMode)
        {
            // Passing false stops the user side from calling back into this method; with true the
            // two methods would recurse without end. The user mode becomes IDENTITY only if
            // nothing has adjusted it yet. A user mode that has already been adjusted is only ever
            // raised, so IDENTITY leaves it as it is.
            adjustUserDataReturnModeForAddReturns(RequestParameters.DataReturnMode.IDENTITY, false);
        }
    }

    /**
     * This method adjusts the system and user reconstruction modes so that they don't step on each other.
     * This may increase the system data return mode to enforce the user-to-system data mode relationship as well.
     * 
     * 
     * @param userDataReturnMode
     *            The desired data return type
     * @param adjustSystemDataReturnMode
     *            Whether to raise the system data return mode to at least BASE
     */
    private void adjustUserDataReturnModeForAddReturns(RequestParameters.DataReturnMode userDataReturnMode,
            boolean adjustSystemDataReturnMode)
    {
        // Decide if we will indeed change the user reconstruction mode.
        if (!_userDataReturnModeAdjustedForAddReturns)
        {
            // If the user attribute reconstruction mode has not yet been adjusted
            //  by anything else, simply set the desired new reconstruction mode.
            setUserDataReturnMode(userDataReturnMode);
            // Same rule as the system side. After this flag is set, the user mode can only be
            // raised until resetReturnModes runs.
            _userDataReturnModeAdjustedForAddReturns = true;
        }
        else
        {
            // Otherwise we need to check whether the desired mode will increase the retrieval parameters.
            switch (userDataReturnMode)
            {
                case FULL:
                    // FULL raises the mode from either BASE or IDENTITY.
                    if (!RequestParameters.DataReturnMode.FULL.equals(getUserDataReturnMode()))
                    {
                        setUserDataReturnMode(userDataReturnMode);
                    }
                    break;
                case BASE:
                    // BASE raises only from IDENTITY; a current FULL is kept.
                    if (RequestParameters.DataReturnMode.IDENTITY.equals(getUserDataReturnMode()))
                    {
                        setUserDataReturnMode(userDataReturnMode);
                    }
                    break;
                default:
                    break;
            }
        }

        if (adjustSystemDataReturnMode)
        {
            // Passing false stops the mutual recursion. User field data needs at least BASE on the
            // system side. A system mode that has not yet been adjusted is set to BASE, which
            // lowers the default FULL. An adjusted IDENTITY is raised to BASE, and an adjusted
            // BASE or FULL is kept.
            adjustSystemDataReturnModeForAddReturns(RequestParameters.DataReturnMode.BASE, false);
        }
    }

    @Override
    public void clearReturns()
    {
        // Local return settings are reset before the superclass clears its own returns.
        resetReturnModes();
        super.clearReturns();
    }

    @Override
    public void reset()
    {
        // Local return settings are reset before the superclass reset runs.
        resetReturnModes();
        super.reset();
    }

    @Override
    public Query.QueryType getQueryType()
    {
        // This query type is the same whatever object type ref is set.
        return Query.QueryType.ManagedObject;
    }

    @Override
    public Class getRequestParametersClass()
    {
        return RequestParameters.class;
    }

    @Override
    public Class getWhereClauseClass()
    {
        return ManagedObjectWhereClause.class;
    }

    @Override
    public RequestParameters createRequestParameters()
    {
        return new RequestParameters();
    }

    @Override
    public ManagedObjectWhereClause createWhereClause()
    {
        return new ManagedObjectWhereClause();
    }

    /**
     * Sets the where clause of the query.
     * 
     * @param clause
     *            The new where clause to set.
     */
    @Override
    public void setWhereClause(WhereClause clause) throws ApplicationException
    {
        super.setWhereClause(clause);
    }

    /**
     * Add to the where clause of the query.
     * 
     * @param clause
     *            An additional where clause to add to the existing query
     */
    @Override
    public void addWhereClause(WhereClause clause) throws ApplicationException
    {
        super.addWhereClause(clause);
    }

    /************ Start IQueryOrderBy methods *****************/

    @Override
    public void addOrderByCreationTime()
    {
        addOrderBy(ManagedObjectProp.CREATION_TIME);
    }

    @Override
    public void addOrderByCreationTime(boolean ascending)
    {
        addOrderBy(ManagedObjectProp.CREATION_TIME, ascending);
    }

    @Override
    public void addOrderByCreator()
    {
        addOrderBy(ManagedObjectProp.CREATOR);
    }

    @Override
    public void addOrderByCreator(boolean ascending)
    {
        addOrderBy(ManagedObjectProp.CREATOR, ascending);
    }

    @Override
    public void addOrderByLastModComment()
    {
        addOrderBy(ManagedObjectProp.LAST_MOD_COMMENT);
    }

    @Override
    public void addOrderByLastModComment(boolean ascending)
    {
        addOrderBy(ManagedObjectProp.LAST_MOD_COMMENT, ascending);
    }

    @Override
    public void addOrderByLastModTime()
    {
        addOrderBy(ManagedObjectProp.LAST_MOD_TIME);
    }

    @Override
    public void addOrderByLastModTime(boolean ascending)
    {
        addOrderBy(ManagedObjectProp.LAST_MOD_TIME, ascending);
    }

    @Override
    public void addOrderByLastModifier()
    {
        addOrderBy(ManagedObjectProp.LAST_MODIFIER);
    }

    @Override
    public void addOrderByLastModifier(boolean ascending)
    {
        addOrderBy(ManagedObjectProp.LAST_MODIFIER, ascending);
    }

    @Override
    public void addOrderByLockCount()
    {
        addOrderBy(ManagedObjectProp.LOCK_COUNT);
    }

    @Override
    public void addOrderByLockCount(boolean ascending)
    {
        addOrderBy(ManagedObjectProp.LOCK_COUNT, ascending);
    }

    @Override
    public void addOrderByLockOwner()
    {
        addOrderBy(ManagedObjectProp.LOCK_OWNER);
    }

    @Override
    public void addOrderByLockOwner(boolean ascending)
    {
        addOrderBy(ManagedObjectProp.LOCK_OWNER, ascending);
    }

    @Override
    public void addOrderByLockTime()
    {
        addOrderBy(ManagedObjectProp.LOCK_TIME);
    }

    @Override
    public void addOrderByLockTime(boolean ascending)
    {
        addOrderBy(ManagedObjectProp.LOCK_TIME, ascending);
    }
    
    @Override
    public void addOrderByProjectPath()
    {
    	// Ordering by project path is the same as ordering by parent project path.
    	addOrderByParentProjectPath();
    }
    
    @Override
    public void addOrderByProjectPath(boolean ascending)
    {
    	// Ordering by project path is the same as ordering by parent project path, in the given
    	// direction.
    	addOrderByParentProjectPath(ascending);
    }

    @Override
    public void addOrderByParentProjectPath()
    {
        addOrderBy(ManagedObjectProp.PARENT_PROJECT_PATH);
    }

    @Override
    public void addOrderByParentProjectPath(boolean ascending)
    {
        addOrderBy(ManagedObjectProp.PARENT_PROJECT_PATH, ascending);
    }

    @Override
    public void addOrderByParentProjectId()
    {
        addOrderBy(ManagedObjectProp.PARENT_PROJECT_ID);
    }

    @Override
    public void addOrderByParentProjectId(boolean ascending)
    {
        addOrderBy(ManagedObjectProp.PARENT_PROJECT_ID, ascending);
    }

    @Override
    public void addOrderByStatus()
    {
        // Ordering by status is the same as ordering by the managed object STATUS property.
        addOrderByManagedObjectStatus();
    }

    @Override
    public void addOrderByStatus(boolean ascending)
    {
        addOrderByManagedObjectStatus(ascending);
    }
    
    public void addOrderByManagedObjectStatus()
    {
        addOrderBy(ManagedObjectProp.STATUS);
    }

    public void addOrderByManagedObjectStatus(boolean ascending)
    {
        addOrderBy(ManagedObjectProp.STATUS, ascending);
    }

    @Override
    public void addOrderById()
    {
    }

    @Override
    public void addOrderById(boolean ascending)
    {
    }

    @Override
    public void addOrderByContentManagementId()
    {
        addOrderBy(ManagedObjectProp.CONTENT_MGMT_ID);
    }

    @Override
    public void addOrderByContentManagementId(boolean ascending)
    {
        addOrderBy(ManagedObjectProp.CONTENT_MGMT_ID, ascending);
    }

    @Override
    public void addOrderByObjectTypeId()
    {
        addOrderBy(ManagedObjectProp.OBJECT_TYPE_ID);
    }

    @Override
    public void addOrderByObjectTypeId(boolean ascending)
    {
        addOrderBy(ManagedObjectProp.OBJECT_TYPE_ID, ascending);
    }

    @Override
    public void addOrderByName()
    {
        addOrderBy(ManagedObjectProp.NAME);
    }

    @Override
    public void addOrderByName(boolean ascending)
    {
        addOrderBy(ManagedObjectProp.NAME, ascending);
    }

    /**
     * adds an order by object type displayname property.
     */
    @Override
    public void addOrderByObjectTypeDisplayName()
    {
        // With no argument, the order is ascending.
        addOrderByObjectTypeDisplayName(true);
    }

    /**
     * adds an order by object type displayname property, which can be specified for ascending or descending order.
     * 
     * @param ascending
     *            - Whether the objects should be ordered by object type displayname in ascending or descending order.
     */
    @Override
    public void addOrderByObjectTypeDisplayName(boolean ascending)
    {
        addOrderBy(ManagedObjectQueryProp.OBJECT_TYPE_DISPLAY_NAME, ascending);
    }

    /**
     * adds an order by object type xml name property.
     */
    public void addOrderByObjectTypeXmlName()
    {
        // With no argument, the order is ascending.
        addOrderByObjectTypeXmlName(true);
    }

    /**
     * adds an order by object type xml name property, which can be specified for ascending or descending order.
     * 
     * @param ascending
     *            - Whether the objects should be ordered by object type xml name in ascending or descending order.
     */
    public void addOrderByObjectTypeXmlName(boolean ascending)
    {
        addOrderBy(ManagedObjectQueryProp.OBJECT_TYPE_XML_NAME, ascending);
    }

    /**
     * adds an order by translation result status property.
     */
    public void addOrderByResultTranslationStatus()
    {
        // With no argument, the order is ascending.
        addOrderByResultTranslationStatus(true);
    }

    /**
     * adds an order by translation result status property, which can be specified for ascending or descending order.
     * 
     * @param ascending
     *            - Whether the objects should be ordered by translation result status in ascending or descending order.
     */
    public void addOrderByResultTranslationStatus(boolean ascending)
    {
        addOrderBy(ManagedObjectQueryProp.RESULT_TRANSLATION_STATUS, ascending);
    }

    @Override
    public void addOrderByPublishStatus()
    {
    }

    @Override
    public void addOrderByPublishStatus(boolean ascending)
    {
    }

    @Override
    public void addOrderByPublishDate()
    {
        addOrderBy(ManagedObjectProp.PUBLISH_DATE);
    }

    @Override
    public void addOrderByPublishDate(boolean ascending)
    {
        addOrderBy(ManagedObjectProp.PUBLISH_DATE, ascending);
    }

    @Override
    public void addOrderByUnpublishDate()
    {
        addOrderBy(ManagedObjectProp.UNPUBLISH_DATE);
    }

    @Override
    public void addOrderByUnpublishDate(boolean ascending)
    {
        addOrderBy(ManagedObjectProp.UNPUBLISH_DATE, ascending);
    }

    @Override
    public void addOrderByLastPublishDate()
    {
        addOrderBy(ManagedObjectProp.LAST_PUBLISH_DATE);
    }

    @Override
    public void addOrderByLastPublishDate(boolean ascending)
    {
        addOrderBy(ManagedObjectProp.LAST_PUBLISH_DATE, ascending);
    }

    @Override
    public void addOrderByLastUnpublishDate()
    {
        addOrderBy(ManagedObjectProp.LAST_UNPUBLISH_DATE);
    }

    @Override
    public void addOrderByLastUnpublishDate(boolean ascending)
    {
        addOrderBy(ManagedObjectProp.LAST_UNPUBLISH_DATE, ascending);
    }

    public void addOrderByLocale()
    {
        addOrderBy(ManagedObjectProp.LOCALE);
    }

    public void addOrderByLocale(boolean ascending)
    {
        addOrderBy(ManagedObjectProp.LOCALE, ascending);
    }

    public void addOrderByTranslationGroupId()
    {
        addOrderBy(ManagedObjectProp.TRANSLATION_GROUP_ID);
    }

    public void addOrderByTranslationGroupId(boolean ascending)
    {
        addOrderBy(ManagedObjectProp.TRANSLATION_GROUP_ID, ascending);
    }

    public void addOrderByAssetExternalIdentifier()
    {
        addOrderBy(ManagedObjectProp.ASSET_EXTERNAL_IDENTIFIER);
    }

    public void addOrderByAssetExternalIdentifier(boolean ascending)
    {
        addOrderBy(ManagedObjectProp.ASSET_EXTERNAL_IDENTIFIER, ascending);
    }

    public void addOrderByAssetExternalModDate()
    {
        addOrderBy(ManagedObjectProp.ASSET_EXTERNAL_MOD_DATE);
    }

    public void addOrderByAssetExternalModDate(boolean ascending)
    {
        addOrderBy(ManagedObjectProp.ASSET_EXTERNAL_MOD_DATE, ascending);
    }

    public void addOrderBySharableTranslation()
    {
        addOrderBy(ManagedObjectProp.SHARABLE_TRANSLATION);
    }

    public void addOrderBySharableTranslation(boolean ascending)
    {
        addOrderBy(ManagedObjectProp.SHARABLE_TRANSLATION, ascending);
    }

    public void addOrderByFurlName()
    {
        addOrderBy(ManagedObjectProp.FURL_NAME);
    }

    public void addOrderByFurlName(boolean ascending)
    {
        addOrderBy(ManagedObjectProp.FURL_NAME, ascending);
    }

    public void addOrderByTargetingRuleId()
    {
        addOrderBy(ManagedObjectProp.TARGETING_RULE_ID);
    }

    public void addOrderByTargetingRuleId(boolean ascending)
    {
        addOrderBy(ManagedObjectProp.TARGETING_RULE_ID, ascending);
    }
    
    public void addOrderByAutoPublishSiteRef()
    {
    	addOrderBy(ManagedObjectQueryProp.AUTO_PUBLISH_SITE_REF);
    }
    
    public void addOrderByAutoPublishSiteRef(boolean ascending)
    {
    	addOrderBy(ManagedObjectQueryProp.AUTO_PUBLISH_SITE_REF, ascending);
    }

    public void addOrderByAutoPublishSiteName()
    {
    	addOrderBy(ManagedObjectQueryProp.AUTO_PUBLISH_SITE_NAME);
    }
    
    public void addOrderByAutoPublishSiteName(boolean ascending)
    {
    	addOrderBy(ManagedObjectQueryProp.AUTO_PUBLISH_SITE_NAME, ascending);
    }

    public void addOrderByAutoPublishStageName()
    {
    	addOrderBy(ManagedObjectQueryProp.AUTO_PUBLISH_STAGE_NAME);
    }
    
    public void addOrderByAutoPublishStageName(boolean ascending)
    {
    	addOrderBy(ManagedObjectQueryProp.AUTO_PUBLISH_STAGE_NAME, ascending);
    }
    
    public void addOrderByAutoPublishTimestamp()
    {
    	addOrderBy(ManagedObjectQueryProp.AUTO_PUBLISH_TIMESTAMP);
    }
    
    public void addOrderByAutoPublishTimestamp(boolean ascending)
    {
    	addOrderBy(ManagedObjectQueryProp.AUTO_PUBLISH_TIMESTAMP, ascending);
    }

    public void addOrderByAutoPublishStatus()
    {
    	addOrderBy(ManagedObjectQueryProp.AUTO_PUBLISH_STATUS);
    }
    
    public void addOrderByAutoPublishStatus(boolean ascending)
    {
    	addOrderBy(ManagedObjectQueryProp.AUTO_PUBLISH_STATUS, ascending);
    }
    
    public void addOrderByAutoPublishEnlister()
    {
    	addOrderBy(ManagedObjectQueryProp.AUTO_PUBLISH_ENLISTER);
    }
    
    public void addOrderByAutoPublishEnlister(boolean ascending)
    {
    	addOrderBy(ManagedObjectQueryProp.AUTO_PUBLISH_ENLISTER, ascending);
    }
    
    public void addOrderByAutoUnpublishTimestamp()
    {
    	addOrderBy(ManagedObjectQueryProp.AUTO_UNPUBLISH_TIMESTAMP);
    }
    
    public void addOrderByAutoUnpublishTimestamp(boolean ascending)
    {
    	addOrderBy(ManagedObjectQueryProp.AUTO_UNPUBLISH_TIMESTAMP, ascending);
    }

    public void addOrderByAutoUnpublishStatus()
    {
    	addOrderBy(ManagedObjectQueryProp.AUTO_UNPUBLISH_STATUS);
    }
    
    public void addOrderByAutoUnpublishStatus(boolean ascending)
    {
    	addOrderBy(ManagedObjectQueryProp.AUTO_UNPUBLISH_STATUS, ascending);
    }
    
    public void addOrderByAutoUnpublishEnlister()
    {
    	addOrderBy(ManagedObjectQueryProp.AUTO_UNPUBLISH_ENLISTER);
    }    
    
    public void addOrderByAutoUnpublishEnlister(boolean ascending)
    {
    	addOrderBy(ManagedObjectQueryProp.AUTO_UNPUBLISH_ENLISTER, ascending);
    }     

    /**
     * Return whether ACLs should be returned for the retrieved ManagedObjects.
     */
    public boolean isReturnACL()
    {
        return _returnACL;
    }

    /**
     * Add return for Access Control List
     */
    public void addReturnsAcl()
    {
        this._returnACL = true;
        // ACL retrieval asks for BASE system data. On a fresh query this also sets the user mode
        // to IDENTITY.
        adjustSystemDataReturnModeForAddReturns(RequestParameters.DataReturnMode.BASE);
    }

    public void addReturnsCreationTime()
    {
        // Each system-field return asks for at least BASE system data. On a fresh query it also
        // sets the user mode to IDENTITY. Combining these calls with user-field returns relies on
        // the raise-only rule above.
        adjustSystemDataReturnModeForAddReturns(RequestParameters.DataReturnMode.BASE);
    }

    public void addReturnsCreator()
    {
        adjustSystemDataReturnModeForAddReturns(RequestParameters.DataReturnMode.BASE);
    }

    public void addReturnsLastModComment()
    {
        adjustSystemDataReturnModeForAddReturns(RequestParameters.DataReturnMode.BASE);
    }

    public void addReturnsLastModTime()
    {
        adjustSystemDataReturnModeForAddReturns(RequestParameters.DataReturnMode.BASE);
    }

    public void addReturnsLastModifier()
    {
        adjustSystemDataReturnModeForAddReturns(RequestParameters.DataReturnMode.BASE);
    }

    public void addReturnsLockCount()
    {
        adjustSystemDataReturnModeForAddReturns(RequestParameters.DataReturnMode.BASE);
    }

    public void addReturnsLockOwner()
    {
        adjustSystemDataReturnModeForAddReturns(RequestParameters.DataReturnMode.BASE);
    }

    public void addReturnsLockTime()
    {
        adjustSystemDataReturnModeForAddReturns(RequestParameters.DataReturnMode.BASE);
    }

    public void addReturnsProjectPath()
    {
        adjustSystemDataReturnModeForAddReturns(RequestParameters.DataReturnMode.BASE);
    }

    public void addReturnsParentProjectId()
    {
        adjustSystemDataReturnModeForAddReturns(RequestParameters.DataReturnMode.BASE);
    }

    /**
     * Adds ManagedObjectInfo Status to the list of column to return.
     */
    public void addReturnsStatus()
    {
        // This is the same request as addReturnsManagedObjectStatus.
        addReturnsManagedObjectStatus();
    }
    
    /**
     * Adds ManagedObjectInfo Status to the list of column to return.
     */
    public void addReturnsManagedObjectStatus()
    {
        // This asks for BASE system data, the same as the other system-field returns.
        adjustSystemDataReturnModeForAddReturns(RequestParameters.DataReturnMode.BASE);
    }

    public void addReturnsId()
    {
        // The ID also goes through BASE system data rather than IDENTITY.
        adjustSystemDataReturnModeForAddReturns(RequestParameters.DataReturnMode.BASE);
    }

    public void addReturnsContentManagementId()
    {
        adjustSystemDataReturnModeForAddReturns(RequestParameters.DataReturnMode.BASE);
    }

    public void addReturnsObjectTypeId()
    {
        adjustSystemDataReturnModeForAddReturns(RequestParameters.DataReturnMode.BASE);
    }

    /**
     * This method will result in the display name of the ManagedObject object type being returned by the
     * query.
     */
    public void addReturnsObjectTypeDisplayName()
    {
        // This only sets a flag. Unlike the system-field returns, it leaves both data return modes
        // unchanged.
        _returnObjectTypeDisplayName = true;
    }

    public void addReturnsPublishStatus()
    {
        // This only sets the flag. The data return modes and any site or stage name set earlier
        // are left as they are.
        this.mRequiresPubStatusColumn = true;
    }

    public void addReturnsPublishStatus(String siteName)
    {
        // The stage name is not changed, so a stage set by an earlier two-argument call stays in
        // effect with the new site.
        this.mSiteNameForPubStatusQuery = siteName;
        this.mRequiresPubStatusColumn = true;
    }

    public void addReturnsPublishStatus(String siteName, String stageName)
    {
        this.mSiteNameForPubStatusQuery = siteName;
        // A null site or stage name is stored as given.
        this.mStageNameForPubStatusQuery = stageName;
        this.mRequiresPubStatusColumn = true;
    }

    public String getSiteNameForPubStatusQuery()
    {
        return mSiteNameForPubStatusQuery;
    }

    public String getStageNameForPubStatusQuery()
    {
        return mStageNameForPubStatusQuery;
    }

    public boolean needReturnsPublishStatus()
    {
        return mRequiresPubStatusColumn;
    }

    /**
     * Returns whether the query was set to retrieve the object type display name as part of the results returned.
     * 
     * @return True if the object type display name should be returned by the query; otherwise, false.
     */
    public boolean isReturnObjectTypeDisplayName()
    {
        return _returnObjectTypeDisplayName;
    }

    /**
     * Copies this query together with its managed object query settings.
     */
    @Override
    public Object clone()
    {
        ManagedObjectDBQuery moq = (ManagedObjectDBQuery) super.clone();
        // The clone holds the same ObjectTypeRef instance as this query.
        moq.mObjectTypeRef = mObjectTypeRef;

        // Primitive types
        moq.mRequiresPubStatusColumn = mRequiresPubStatusColumn;

        // Immutable Strings
        moq.mSiteNameForPubStatusQuery = mSiteNameForPubStatusQuery;
        moq.mStageNameForPubStatusQuery = mStageNameForPubStatusQuery;

        // Primitive and enum values
        moq._returnObjectTypeDisplayName = _returnObjectTypeDisplayName;
        moq._systemDataReturnMode = _systemDataReturnMode;
        moq._userDataReturnMode = _userDataReturnMode;
        // The adjusted flags are copied with the modes, so later add<xxx>Return() calls on the
        // clone follow the same raise-only rule as on this query.
        moq._systemDataReturnModeAdjustedForAddReturns = _systemDataReturnModeAdjustedForAddReturns;
        moq._userDataReturnModeAdjustedForAddReturns = _userDataReturnModeAdjustedForAddReturns;

        // Note: don't forget to update this if the Managed Object Query variables are ever updated in the future.
        return moq;
    }
}
