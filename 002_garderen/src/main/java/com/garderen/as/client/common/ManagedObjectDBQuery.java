package com.garderen.as.client.common;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.translate.ITranslatableJavaBean;

/**
 * Query over managed objects. Besides the where and order-by clauses kept by the base class, it
 * tracks how much system and user property data to return and flags for ACLs, the object type
 * display name and publish status. The widening code ranks the return modes IDENTITY < BASE <
 * FULL.
 */
public class ManagedObjectDBQuery extends VCMObjectDBQuery implements ITranslatableJavaBean, IQueryOrderBy, Cloneable {

  /**
   * Indicator that the publish status was requested through one of the
   * addReturnsPublishStatus() calls.
   */
  private boolean mRequiresPubStatusColumn = false;

  /**
   * The site name of the Pub status query
   */
  private String mSiteNameForPubStatusQuery = null;

  /**
   * The stage name of the Pub status query
   */
  private String mStageNameForPubStatusQuery = null;

  /**
   * Indicator that the query was modified to return the root object's object type display name
   */
  private boolean _returnObjectTypeDisplayName = false;

  /**
   * Indicator that the query was modified to return the ACLs on the root objects
   */
  private boolean _returnACL = false;

  /**
   * The current data return mode for system properties
   */
  private RequestParameters.DataReturnMode _systemDataReturnMode = RequestParameters.DataReturnMode.FULL;

  /**
   * The current data return mode for user properties
   */
  private RequestParameters.DataReturnMode _userDataReturnMode = RequestParameters.DataReturnMode.FULL;

  /**
   * Indicator that the data return mode for system properties was adjusted for add...() calls
   */
  private boolean _systemDataReturnModeAdjustedForAddReturns = false;

  /**
   * Indicator that the data return mode for user properties was adjusted for add...() calls
   */
  private boolean _userDataReturnModeAdjustedForAddReturns = false;

  /**
   * Returns the current data return mode for system properties
   */
  public RequestParameters.DataReturnMode getSystemDataReturnMode() {
    return _systemDataReturnMode;
  }

  /**
   * Sets the data return mode for system properties; null selects IDENTITY
   */
  private void setSystemDataReturnMode(RequestParameters.DataReturnMode systemDataReturnMode) {
    // The field starts at FULL, and every write in this class goes through this setter or a clone
    // copy, so the getter never returns null.
    _systemDataReturnMode = systemDataReturnMode == null ? RequestParameters.DataReturnMode.IDENTITY : systemDataReturnMode;
  }

  /**
   * Returns the current data return mode for user properties
   */
  public RequestParameters.DataReturnMode getUserDataReturnMode() {
    return _userDataReturnMode;
  }

  /**
   * Sets the data return mode for user properties; null selects IDENTITY
   */
  private void setUserDataReturnMode(RequestParameters.DataReturnMode userDataReturnMode) {
    _userDataReturnMode = userDataReturnMode == null ? RequestParameters.DataReturnMode.IDENTITY : userDataReturnMode;
  }

  /**
   * Resets the return modes, then resets the rest of the query.
   */
  @Override
  public void reset() {
    // Return modes are reset first, so the next add...() call is again treated as the first one
    // and may narrow the mode from FULL.
    resetReturnModes();
    super.reset();
  }

  /**
   * Resets the return modes, then clears the returns.
   */
  @Override
  public void clearReturns() {
    // Same order as reset(): after clearing, the next add...() call replaces the modes outright
    // instead of widening them.
    resetReturnModes();
    super.clearReturns();
  }

  /**
   * Resets the return modes to FULL and clears the requested extra returns
   */
  public void resetReturnModes() {
    // FULL is also the field default, so a reset query returns the same data as a newly built one.
    setSystemDataReturnMode(RequestParameters.DataReturnMode.FULL);
    setUserDataReturnMode(RequestParameters.DataReturnMode.FULL);
    // With these flags false, the next adjust call sets the mode directly, even to something
    // narrower than FULL.
    _systemDataReturnModeAdjustedForAddReturns = false;
    _userDataReturnModeAdjustedForAddReturns = false;
    mRequiresPubStatusColumn = false;
    mSiteNameForPubStatusQuery = null;
    mStageNameForPubStatusQuery = null;
    _returnObjectTypeDisplayName = false;
    _returnACL = false;
  }

  /**
   * Protected method for adjusting the system data return mode based on an add...() call.  The largest data
   * set requested by an add...() call will be returned.  This way multiple add...() calls can be made and
   * each will return its data.
   */
  protected void adjustSystemDataReturnModeForAddReturns(RequestParameters.DataReturnMode systemDataReturnMode) {
    // Passing true also adjusts the user side. The private overloads pass false on the way back,
    // which stops the two methods from calling each other forever.
    adjustSystemDataReturnModeForAddReturns(systemDataReturnMode, true);
  }

  /**
   * Protected method for adjusting the user data return mode based on an add...() call.  The largest data
   * set requested by an add...() call will be returned.  This way multiple add...() calls can be made and
   * each will return its data.
   */
  protected void adjustUserDataReturnModeForAddReturns(RequestParameters.DataReturnMode userDataReturnMode) {
    // Passing true also asks for BASE on the system side, with the same recursion guard as the
    // system overload.
    adjustUserDataReturnModeForAddReturns(userDataReturnMode, true);
  }

  /**
   * Private method for adjusting the system data return mode based on an add...() call.  The largest data
   * set requested by an add...() call will be returned.  If the switch for adjusting the user data return
   * mode has been requested, then the user data set will be adjusted with IDENTITY as well.
   */
  private void adjustSystemDataReturnModeForAddReturns(RequestParameters.DataReturnMode systemDataReturnMode, boolean adjustUserDataReturnMode) {
    // The first request since a reset replaces the mode, even if that narrows it. Later requests
    // only widen it. Example on a new query: a request for BASE takes system from FULL to BASE and
    // user from FULL to IDENTITY. A later request for FULL takes system to FULL and leaves user at
    // IDENTITY.
    if (!_systemDataReturnModeAdjustedForAddReturns) {
      setSystemDataReturnMode(systemDataReturnMode);
      _systemDataReturnModeAdjustedForAddReturns = true;
    }
    else {
      // Only widen the current mode: FULL replaces anything smaller, BASE replaces IDENTITY.
      switch (systemDataReturnMode) {
      // IDENTITY has no case, so after the first call an IDENTITY request never changes the mode.
      // A null argument is accepted on the first call (stored as IDENTITY), but here a switch on a
      // null enum throws NullPointerException.
      case FULL:
        if (!RequestParameters.DataReturnMode.FULL.equals(getSystemDataReturnMode()))
          setSystemDataReturnMode(systemDataReturnMode);
        break;
      case BASE:
        if (RequestParameters.DataReturnMode.IDENTITY.equals(getSystemDataReturnMode()))
          setSystemDataReturnMode(systemDataReturnMode);
        break;
      }
    }

    // The user side is asked for IDENTITY, the narrowest mode. On its own first adjustment it
    // drops from FULL to IDENTITY. After that this request leaves it as it is. The false argument
    // keeps it from calling back here.
    if (adjustUserDataReturnMode)
      adjustUserDataReturnModeForAddReturns(RequestParameters.DataReturnMode.IDENTITY, false);
  }

  /**
   * Private method for adjusting the user data return mode based on an add...() call.  The largest data
   * set requested by an add...() call will be returned.  If the switch for adjusting the system data return
   * mode has been requested, then the system data set will be adjusted with BASE as well.
   */
  private void adjustUserDataReturnModeForAddReturns(RequestParameters.DataReturnMode userDataReturnMode, boolean adjustSystemDataReturnMode) {
    // Same rule as the system side: the first request since a reset replaces the mode outright,
    // and later ones only widen it. Example: FULL on a new query leaves user at FULL and puts
    // system at BASE.
    if (!_userDataReturnModeAdjustedForAddReturns) {
      setUserDataReturnMode(userDataReturnMode);
      _userDataReturnModeAdjustedForAddReturns = true;
    }
    else {
      // Only widen the current mode: FULL replaces anything smaller, BASE replaces IDENTITY.
      switch (userDataReturnMode) {
      // As on the system side, an IDENTITY request after the first call is ignored, and a null
      // argument throws NullPointerException.
      case FULL:
        if (!RequestParameters.DataReturnMode.FULL.equals(getUserDataReturnMode()))
          setUserDataReturnMode(userDataReturnMode);
        break;
      case BASE:
        if (RequestParameters.DataReturnMode.IDENTITY.equals(getUserDataReturnMode()))
          setUserDataReturnMode(userDataReturnMode);
        break;
      }
    }

    // The system side is asked for BASE. A first adjustment sets it to BASE, which narrows it from
    // FULL. Otherwise it only rises from IDENTITY. The false argument keeps it from calling back
    // here.
    if (adjustSystemDataReturnMode)
      adjustSystemDataReturnModeForAddReturns(RequestParameters.DataReturnMode.BASE, false);
  }

  @Override
  public Query.QueryType getQueryType() {
    // Fixed for this class. Together with the three methods below, it pairs the query with
    // RequestParameters and ManagedObjectWhereClause.
    return Query.QueryType.ManagedObject;
  }

  @Override
  public Class getRequestParametersClass() {
    return RequestParameters.class;
  }

  @Override
  public Class getWhereClauseClass() {
    return ManagedObjectWhereClause.class;
  }

  @Override
  public RequestParameters createRequestParameters() {
    // Each call builds a new instance, so callers never share request parameters through this
    // factory.
    return new RequestParameters();
  }

  @Override
  public ManagedObjectWhereClause createWhereClause() {
    // Each call builds a new, empty where clause.
    return new ManagedObjectWhereClause();
  }

  /**
   * Sets the whereClause property, clearing any existing where clause. This is unlike the
   * add...() methods where additional where clauses are added without regard to the existing
   * whereClause.
   *
   * @param clause The "where" clause for this query
   */
  @Override
  public void setWhereClause(WhereClause clause)
    throws ApplicationException {
    super.setWhereClause(clause);
  }

  /**
   * Add a new WhereClause, ANDing it with any existing whereClause
   *
   * @param clause A where clause component
   */
  @Override
  public void addWhereClause(WhereClause clause)
    throws ApplicationException {
    super.addWhereClause(clause);
  }


  /**
   * Adds a order by clause to be ordered by ManagedObjectProp.CREATION_TIME in 
   * Ascending manner.
   */
  @Override
  public void addOrderByCreationTime() {
    addOrderBy(ManagedObjectProp.CREATION_TIME);
  }


  /**
   * Adds a order by clause to be ordered by ManagedObjectProp.CREATION_TIME 
   * either in ascending or descending manner.
   * 
   * @param ascending boolean for ascending (true) or descending (false)
   */
  @Override
  public void addOrderByCreationTime(boolean ascending) {
    addOrderBy(ManagedObjectProp.CREATION_TIME, ascending);
  }


  /**
   * Adds a order by clause to be ordered by ManagedObjectProp.CREATOR in 
   * Ascending manner.
   */
  @Override
  public void addOrderByCreator() {
    addOrderBy(ManagedObjectProp.CREATOR);
  }


  /**
   * Adds a order by clause to be ordered by ManagedObjectProp.CREATOR 
   * either in ascending or descending manner.
   * 
   * @param ascending boolean for ascending (true) or descending (false)
   */
  @Override
  public void addOrderByCreator(boolean ascending) {
    addOrderBy(ManagedObjectProp.CREATOR, ascending);
  }


  /**
   * Adds a order by clause to be ordered by ManagedObjectProp.LAST_MOD_COMMENT in 
   * Ascending manner.
   */
  @Override
  public void addOrderByLastModComment() {
    addOrderBy(ManagedObjectProp.LAST_MOD_COMMENT);
  }


  /**
   * Adds a order by clause to be ordered by ManagedObjectProp.LAST_MOD_COMMENT 
   * either in ascending or descending manner.
   * 
   * @param ascending boolean for ascending (true) or descending (false)
   */
  @Override
  public void addOrderByLastModComment(boolean ascending) {
    addOrderBy(ManagedObjectProp.LAST_MOD_COMMENT, ascending);
  }


  /**
   * Adds a order by clause to be ordered by ManagedObjectProp.LAST_MOD_TIME in 
   * Ascending manner.
   */
  @Override
  public void addOrderByLastModTime() {
    addOrderBy(ManagedObjectProp.LAST_MOD_TIME);
  }


  /**
   * Adds a order by clause to be ordered by ManagedObjectProp.LAST_MOD_TIME 
   * either in ascending or descending manner.
   * 
   * @param ascending boolean for ascending (true) or descending (false)
   */
  @Override
  public void addOrderByLastModTime(boolean ascending) {
    addOrderBy(ManagedObjectProp.LAST_MOD_TIME, ascending);
  }


  /**
   * Adds a order by clause to be ordered by ManagedObjectProp.LAST_MODIFIER in 
   * Ascending manner.
   */
  @Override
  public void addOrderByLastModifier() {
    addOrderBy(ManagedObjectProp.LAST_MODIFIER);
  }


  /**
   * Adds a order by clause to be ordered by ManagedObjectProp.LAST_MODIFIER 
   * either in ascending or descending manner.
   * 
   * @param ascending boolean for ascending (true) or descending (false)
   */
  @Override
  public void addOrderByLastModifier(boolean ascending) {
    addOrderBy(ManagedObjectProp.LAST_MODIFIER, ascending);
  }


  /**
   * Adds a order by clause to be ordered by ManagedObjectProp.LOCK_COUNT in 
   * Ascending manner.
   */
  @Override
  public void addOrderByLockCount() {
    addOrderBy(ManagedObjectProp.LOCK_COUNT);
  }


  /**
   * Adds a order by clause to be ordered by ManagedObjectProp.LOCK_COUNT 
   * either in ascending or descending manner.
   * 
   * @param ascending boolean for ascending (true) or descending (false)
   */
  @Override
  public void addOrderByLockCount(boolean ascending) {
    addOrderBy(ManagedObjectProp.LOCK_COUNT, ascending);
  }


  /**
   * Adds a order by clause to be ordered by ManagedObjectProp.LOCK_OWNER in 
   * Ascending manner.
   */
  @Override
  public void addOrderByLockOwner() {
    addOrderBy(ManagedObjectProp.LOCK_OWNER);
  }


  /**
   * Adds a order by clause to be ordered by ManagedObjectProp.LOCK_OWNER 
   * either in ascending or descending manner.
   * 
   * @param ascending boolean for ascending (true) or descending (false)
   */
  @Override
  public void addOrderByLockOwner(boolean ascending) {
    addOrderBy(ManagedObjectProp.LOCK_OWNER, ascending);
  }


  /**
   * Adds a order by clause to be ordered by ManagedObjectProp.LOCK_TIME in 
   * Ascending manner.
   */
  @Override
  public void addOrderByLockTime() {
    addOrderBy(ManagedObjectProp.LOCK_TIME);
  }


  /**
   * Adds a order by clause to be ordered by ManagedObjectProp.LOCK_TIME 
   * either in ascending or descending manner.
   * 
   * @param ascending boolean for ascending (true) or descending (false)
   */
  @Override
  public void addOrderByLockTime(boolean ascending) {
    addOrderBy(ManagedObjectProp.LOCK_TIME, ascending);
  }


  /**
   * Adds a order by clause to be ordered by ManagedObjectProp.PARENT_PROJECT_PATH in 
   * Ascending manner.
   */
  public void addOrderByProjectPath() {
    // Alias. Both names sort by PARENT_PROJECT_PATH, so changing one should keep the other
    // matching.
    addOrderByParentProjectPath();
  }


  /**
   * Adds a order by clause to be ordered by ManagedObjectProp.PARENT_PROJECT_PATH 
   * either in ascending or descending manner.
   * 
   * @param ascending boolean for ascending (true) or descending (false)
   */
  public void addOrderByProjectPath(boolean ascending) {
    // Alias of the ascending/descending PARENT_PROJECT_PATH form.
    addOrderByParentProjectPath(ascending);
  }


  /**
   * Adds a order by clause to be ordered by ManagedObjectProp.PARENT_PROJECT_PATH in 
   * Ascending manner.
   */
  @Override
  public void addOrderByParentProjectPath() {
    addOrderBy(ManagedObjectProp.PARENT_PROJECT_PATH);
  }


  /**
   * Adds a order by clause to be ordered by ManagedObjectProp.PARENT_PROJECT_PATH 
   * either in ascending or descending manner.
   * 
   * @param ascending boolean for ascending (true) or descending (false)
   */
  @Override
  public void addOrderByParentProjectPath(boolean ascending) {
    addOrderBy(ManagedObjectProp.PARENT_PROJECT_PATH, ascending);
  }


  /**
   * Adds a order by clause to be ordered by ManagedObjectProp.PARENT_PROJECT_ID in 
   * Ascending manner.
   */
  @Override
  public void addOrderByParentProjectId() {
    addOrderBy(ManagedObjectProp.PARENT_PROJECT_ID);
  }


  /**
   * Adds a order by clause to be ordered by ManagedObjectProp.PARENT_PROJECT_ID 
   * either in ascending or descending manner.
   * 
   * @param ascending boolean for ascending (true) or descending (false)
   */
  @Override
  public void addOrderByParentProjectId(boolean ascending) {
    addOrderBy(ManagedObjectProp.PARENT_PROJECT_ID, ascending);
  }


  /**
   * Adds a order by clause to be ordered by ManagedObjectProp.STATUS in 
   * Ascending manner.
   */
  public void addOrderByStatus() {
    // Alias of addOrderByManagedObjectStatus; both sort by STATUS.
    addOrderByManagedObjectStatus();
  }


  /**
   * Adds a order by clause to be ordered by ManagedObjectProp.STATUS 
   * either in ascending or descending manner.
   * 
   * @param ascending boolean for ascending (true) or descending (false)
   */
  public void addOrderByStatus(boolean ascending) {
    // Alias of addOrderByManagedObjectStatus(boolean).
    addOrderByManagedObjectStatus(ascending);
  }


  /**
   * Adds a order by clause to be ordered by ManagedObjectProp.STATUS in 
   * Ascending manner.
   */
  public void addOrderByManagedObjectStatus() {
    addOrderBy(ManagedObjectProp.STATUS);
  }


  /**
   * Adds a order by clause to be ordered by ManagedObjectProp.STATUS 
   * either in ascending or descending manner.
   * 
   * @param ascending boolean for ascending (true) or descending (false)
   */
  public void addOrderByManagedObjectStatus(boolean ascending) {
    addOrderBy(ManagedObjectProp.STATUS, ascending);
  }


  /**
   * Adds a order by clause to be ordered by ManagedObjectProp.ID in 
   * Ascending manner.
   */
  public void addOrderById() {
    addOrderBy(ManagedObjectProp.ID);
  }


  /**
   * Adds a order by clause to be ordered by ManagedObjectProp.ID 
   * either in ascending or descending manner.
   * 
   * @param ascending boolean for ascending (true) or descending (false)
   */
  public void addOrderById(boolean ascending) {
    addOrderBy(ManagedObjectProp.ID, ascending);
  }


  /**
   * Adds a order by clause to be ordered by ManagedObjectProp.CONTENT_MGMT_ID in 
   * Ascending manner.
   */
  @Override
  public void addOrderByContentManagementId() {
    addOrderBy(ManagedObjectProp.CONTENT_MGMT_ID);
  }


  /**
   * Adds a order by clause to be ordered by ManagedObjectProp.CONTENT_MGMT_ID 
   * either in ascending or descending manner.
   * 
   * @param ascending boolean for ascending (true) or descending (false)
   */
  @Override
  public void addOrderByContentManagementId(boolean ascending) {
    addOrderBy(ManagedObjectProp.CONTENT_MGMT_ID, ascending);
  }


  /**
   * Adds a order by clause to be ordered by ManagedObjectProp.OBJECT_TYPE_ID in 
   * Ascending manner.
   */
  public void addOrderByObjectTypeId() {
    addOrderBy(ManagedObjectProp.OBJECT_TYPE_ID);
  }


  /**
   * Adds a order by clause to be ordered by ManagedObjectProp.OBJECT_TYPE_ID 
   * either in ascending or descending manner.
   * 
   * @param ascending boolean for ascending (true) or descending (false)
   */
  public void addOrderByObjectTypeId(boolean ascending) {
    addOrderBy(ManagedObjectProp.OBJECT_TYPE_ID, ascending);
  }


  /**
   * Adds a order by clause to be ordered by ManagedObjectProp.NAME in 
   * Ascending manner.
   */
  @Override
  public void addOrderByName() {
    addOrderBy(ManagedObjectProp.NAME);
  }


  /**
   * Adds a order by clause to be ordered by ManagedObjectProp.NAME 
   * either in ascending or descending manner.
   * 
   * @param ascending boolean for ascending (true) or descending (false)
   */
  @Override
  public void addOrderByName(boolean ascending) {
    addOrderBy(ManagedObjectProp.NAME, ascending);
  }


  /**
   * Adds a order by clause to be order by ManagedObjectQueryProp.OBJECT_TYPE_DISPLAY_NAME.
   */
  public void addOrderByObjectTypeDisplayName() {
    // Passes true explicitly, which means ascending, like the no-argument forms above.
    addOrderByObjectTypeDisplayName(true);
  }


  /**
   * Adds a order by clause to be order by ManagedObjectQueryProp.OBJECT_TYPE_DISPLAY_NAME
   * either in increasing or decreasing order.
   * @param order true for ascending order, false for descending order
   */
  public void addOrderByObjectTypeDisplayName(boolean order) {
    addOrderBy(ManagedObjectQueryProp.OBJECT_TYPE_DISPLAY_NAME, order);
  }


  /**
   * Adds a order by clause to be order by ManagedObjectQueryProp.OBJECT_TYPE_XML_NAME.
   */
  public void addOrderByObjectTypeXmlName() {
    // Passes true explicitly for ascending order.
    addOrderByObjectTypeXmlName(true);
  }


  /**
   * Adds a order by clause to be order by ManagedObjectQueryProp.OBJECT_TYPE_XML_NAME
   * either in increasing or decreasing order.
   * @param order true for ascending order, false for descending order
   */
  public void addOrderByObjectTypeXmlName(boolean order) {
    addOrderBy(ManagedObjectQueryProp.OBJECT_TYPE_XML_NAME, order);
  }


  /**
   * Adds a order by clause to be order by ManagedObjectQueryProp.PUBLISH_STATUS.
   */
  public void addOrderByPublishStatus() {
    // Passes true explicitly for ascending order. Sorting by publish status does not set the
    // publish status flag; only addReturnsPublishStatus() does that.
    addOrderByPublishStatus(true);
  }


  /**
   * Adds a order by clause to be order by ManagedObjectQueryProp.PUBLISH_STATUS
   * either in increasing or decreasing order.
   * @param order true for ascending order, false for descending order
   */
  public void addOrderByPublishStatus(boolean order) {
    addOrderBy(ManagedObjectQueryProp.PUBLISH_STATUS, order);
  }

  /**
   * Adds a orderby clause to be orderby by ManagedObjectProp.PUBLISH_DATE.
   */
  public void addOrderByPublishDate() {
    addOrderBy(ManagedObjectProp.PUBLISH_DATE);
  }
  /**
   * Adds a orderby clause to be orderby by ManagedObjectProp.PUBLISH_DATE
   * either in increasing or decreasing order.
   * @param order true for ascending order, false for descending order
   */
  public void addOrderByPublishDate(boolean order) {
    addOrderBy(ManagedObjectProp.PUBLISH_DATE, order);
  }


  /**
   * Adds a orderby clause to be orderby by ManagedObjectProp.UNPUBLISH_DATE.
   */
  public void addOrderByUnpublishDate() {
    addOrderBy(ManagedObjectProp.UNPUBLISH_DATE);
  }
  /**
   * Adds a orderby clause to be orderby by ManagedObjectProp.UNPUBLISH_DATE
   * either in increasing or decreasing order.
   * @param order true for ascending order, false for descending order
   */
  public void addOrderByUnpublishDate(boolean order) {
    addOrderBy(ManagedObjectProp.UNPUBLISH_DATE, order);
  }


  /**
   * Adds a orderby clause to be orderby by ManagedObjectProp.LAST_PUBLISH_DATE.
   */
  public void addOrderByLastPublishDate() {
    addOrderBy(ManagedObjectProp.LAST_PUBLISH_DATE);
  }
  /**
   * Adds a orderby clause to be orderby by ManagedObjectProp.LAST_PUBLISH_DATE
   * either in increasing or decreasing order.
   * @param order true for ascending order, false for descending order
   */
  public void addOrderByLastPublishDate(boolean order) {
    addOrderBy(ManagedObjectProp.LAST_PUBLISH_DATE, order);
  }


  /**
   * Adds a orderby clause to be orderby by ManagedObjectProp.LAST_UNPUBLISH_DATE.
   */
  public void addOrderByLastUnpublishDate() {
    addOrderBy(ManagedObjectProp.LAST_UNPUBLISH_DATE);
  }
  /**
   * Adds a orderby clause to be orderby by ManagedObjectProp.LAST_UNPUBLISH_DATE
   * either in increasing or decreasing order.
   * @param order true for ascending order, false for descending order
   */
  public void addOrderByLastUnpublishDate(boolean order) {
    addOrderBy(ManagedObjectProp.LAST_UNPUBLISH_DATE, order);
  }


  /**
   * ReturnsAcl helper method.
   * @return boolean indicating if ACLs should be returned
   */
  public boolean isReturnACL() {
    // True only after addReturnsAcl() since the last reset or clearReturns().
    return _returnACL;
  }

  /**
   * Requests the ACLs of the returned objects.
   */
  public void addReturnsAcl() {
    // The flag is set before the mode is adjusted. The call also asks for at least BASE system
    // data. If this is the first add call, it brings user data down to IDENTITY.
    _returnACL = true;
    adjustSystemDataReturnModeForAddReturns(RequestParameters.DataReturnMode.BASE);
  }

  /**
   * Adds ManagedObjectProp.CREATION_TIME to returns.
   */
  public void addReturnsCreationTime() {
    // Every property add...Returns method below only widens the system mode to BASE. None records
    // which property was asked for, so for example addReturnsCreator() and addReturnsLockTime()
    // have the same effect.
    adjustSystemDataReturnModeForAddReturns(RequestParameters.DataReturnMode.BASE);
  }

  /**
   * Adds ManagedObjectProp.CREATOR to returns.
   */
  public void addReturnsCreator() {
    adjustSystemDataReturnModeForAddReturns(RequestParameters.DataReturnMode.BASE);
  }

  /**
   * Adds ManagedObjectProp.LAST_MOD_COMMENT to returns.
   */
  public void addReturnsLastModComment() {
    adjustSystemDataReturnModeForAddReturns(RequestParameters.DataReturnMode.BASE);
  }

  /**
   * Adds ManagedObjectProp.LAST_MOD_TIME to returns.
   */
  public void addReturnsLastModTime() {
    adjustSystemDataReturnModeForAddReturns(RequestParameters.DataReturnMode.BASE);
  }

  /**
   * Adds ManagedObjectProp.LAST_MODIFIER to returns.
   */
  public void addReturnsLastModifier() {
    adjustSystemDataReturnModeForAddReturns(RequestParameters.DataReturnMode.BASE);
  }

  /**
   * Adds ManagedObjectProp.LOCK_COUNT to returns.
   */
  public void addReturnsLockCount() {
    adjustSystemDataReturnModeForAddReturns(RequestParameters.DataReturnMode.BASE);
  }

  /**
   * Adds ManagedObjectProp.LOCK_OWNER to returns.
   */
  public void addReturnsLockOwner() {
    adjustSystemDataReturnModeForAddReturns(RequestParameters.DataReturnMode.BASE);
  }

  /**
   * Adds ManagedObjectProp.LOCK_TIME to returns.
   */
  public void addReturnsLockTime() {
    adjustSystemDataReturnModeForAddReturns(RequestParameters.DataReturnMode.BASE);
  }

  /**
   * Adds the project path to returns.
   */
  public void addReturnsProjectPath() {
    // Unlike the order-by alias, this has no parent-prefixed twin in this class; it has the same
    // effect as the other property returns.
    adjustSystemDataReturnModeForAddReturns(RequestParameters.DataReturnMode.BASE);
  }

  /**
   * Adds ManagedObjectProp.PARENT_PROJECT_ID to returns.
   */
  public void addReturnsParentProjectId() {
    adjustSystemDataReturnModeForAddReturns(RequestParameters.DataReturnMode.BASE);
  }

  /**
   * Adds ManagedObjectProp.STATUS to returns.
   */
  public void addReturnsStatus() {
    // Alias of addReturnsManagedObjectStatus.
    addReturnsManagedObjectStatus();
  }

  /**
   * Adds ManagedObjectProp.STATUS to returns.
   */
  public void addReturnsManagedObjectStatus() {
    adjustSystemDataReturnModeForAddReturns(RequestParameters.DataReturnMode.BASE);
  }

  /**
   * Adds ManagedObjectProp.ID to returns.
   */
  public void addReturnsId() {
    adjustSystemDataReturnModeForAddReturns(RequestParameters.DataReturnMode.BASE);
  }

  /**
   * Adds ManagedObjectProp.CONTENT_MGMT_ID to returns.
   */
  public void addReturnsContentManagementId() {
    adjustSystemDataReturnModeForAddReturns(RequestParameters.DataReturnMode.BASE);
  }

  /**
   * Adds ManagedObjectProp.OBJECT_TYPE_ID to returns.
   */
  public void addReturnsObjectTypeId() {
    adjustSystemDataReturnModeForAddReturns(RequestParameters.DataReturnMode.BASE);
  }

  /**
   * Add ManagedObjectQueryProp.OBJECT_TYPE_DISPLAY_NAME to returns
   */
  public void addReturnsObjectTypeDisplayName() {
    // Sets only a flag. Neither return mode is touched, so on its own this call leaves a new query
    // at FULL for both.
    _returnObjectTypeDisplayName = true;
  }

  /**
   * This add returns will ask for the ManagedObjectQueryProp.PUBLISH_STATUS.
   * NOTE: The addReturns() does not actually add to the return list,
   *       it triggers a different version of the pub status query
   *       to be generated
   */
  public void addReturnsPublishStatus() {
    // Sets only the flag. Any site or stage name stored by an earlier overload stays in place, and
    // return modes are untouched.
    mRequiresPubStatusColumn = true;
  }
  /**
   * This add return will ask for the ManagedObjectQueryProp.PUBLISH_STATUS for the
   * given site
   * NOTE: The addReturns() does not actually add to the return list,
   *       it triggers a different version of the pub status query
   *       to be generated
   */
  public void addReturnsPublishStatus(String siteName) {
    // The stage name from an earlier two-argument call is kept. A null site name is stored as
    // given.
    mSiteNameForPubStatusQuery = siteName;
    mRequiresPubStatusColumn = true;
  }
  /**
   * This add return will ask for the ManagedObjectQueryProp.PUBLISH_STATUS for the
   * given site and stage
   * NOTE: The addReturns() does not actually add to the return list,
   *       it triggers a different version of the pub status query
   *       to be generated
   */
  public void addReturnsPublishStatus(String siteName, String stageName) {
    // Both names are stored as given, null included, and stay until the next call that sets them
    // or a reset.
    mSiteNameForPubStatusQuery = siteName;
    mStageNameForPubStatusQuery = stageName;
    mRequiresPubStatusColumn = true;
  }
  /**
   * get the site name that's set in the addReturnsPublishStatus() call
   */
  public String getSiteNameForPubStatusQuery() {
    // Null unless a site overload of addReturnsPublishStatus() was called since the last reset or
    // clearReturns().
    return mSiteNameForPubStatusQuery;
  }
  /**
   * get the stage name that's set in the addReturnsPublishStatus() call
   */
  public String getStageNameForPubStatusQuery() {
    // Null unless the site-and-stage overload was called since the last reset or clearReturns().
    return mStageNameForPubStatusQuery;
  }
  /**
   * helper method to tell us if addReturnsPublishStatus() is called
   */
  public boolean needReturnsPublishStatus() {
    // True after any addReturnsPublishStatus() overload, whether or not a site or stage name was
    // given.
    return mRequiresPubStatusColumn;
  }


  /**
   * isReturnObjectTypeDisplayName helper method.
   * @return boolean indicating that the ManagedObjectQueryProp.OBJECT_TYPE_DISPLAY_NAME was requested
   */
  public boolean isReturnObjectTypeDisplayName() {
    return _returnObjectTypeDisplayName;
  }

  @Override
  public Object clone() {
    // The base clone comes first. The fields below are then set on the copy. They are booleans,
    // enums and immutable Strings, so later add...() or reset calls on either query do not affect
    // the other. Because the adjusted flags are copied, the copy keeps widening from the current
    // modes instead of treating its next add call as the first.
    ManagedObjectDBQuery moq = (ManagedObjectDBQuery)super.clone();
    moq.mRequiresPubStatusColumn = this.mRequiresPubStatusColumn;
    moq.mSiteNameForPubStatusQuery = this.mSiteNameForPubStatusQuery;
    moq.mStageNameForPubStatusQuery= this.mStageNameForPubStatusQuery;
    moq._returnObjectTypeDisplayName = this._returnObjectTypeDisplayName;
    moq._systemDataReturnMode = this._systemDataReturnMode;
    moq._userDataReturnMode = this._userDataReturnMode;
    moq._systemDataReturnModeAdjustedForAddReturns = this._systemDataReturnModeAdjustedForAddReturns;
    moq._userDataReturnModeAdjustedForAddReturns = this._userDataReturnModeAdjustedForAddReturns;

    return moq;
  }
}
