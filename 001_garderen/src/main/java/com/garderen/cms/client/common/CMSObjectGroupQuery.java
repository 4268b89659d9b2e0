package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableJavaBean;
import com.garderen.util.MsgObject;
import com.garderen.util.PropFlags;

/**
 * This class provides the additional properties defined by CMSObjectGroup for query operations. In
 * addition to the ability to specify these properties as result flags and querying against them as
 * query criteria, it also supports flags and query criteria on the common CMSObject properties.
 *
 */
public class CMSObjectGroupQuery extends CMSObjectQuery implements ITranslatableJavaBean
  {
    protected boolean isMultiValued(int aPropValue)
      {
        switch (aPropValue)
          {
            // A membership query is a single CMSObjectQuery, so it is single-valued. Every other
            // property is decided by CMSObjectQuery.
            case CMSObjectGroupProp.MEMBERSHIP_QUERY_VAL:
              return false;
            default:
              return super.isMultiValued(aPropValue);
          }
      }

    /**
     * For internal use of the API -- creates the proper class of PropFlags for this type of
     * CMSObject
     */
    public PropFlags createPropFlags()
      {
        // The flags object must be a CMSObjectGroupBundleFlags so that group properties such as
        // MEMBERSHIP_QUERY can be flagged along with the common ones.
        return new CMSObjectGroupBundleFlags();
      }

    /**
     * For internal use of the API -- creates the proper class of WhereClause for this type of
     * CMSObject
     */
    public WhereClause createWhereClause()
      {
        return new CMSObjectGroupWhereClause();
      }

    /**
     * Sets the where clause for the object query. The clause must be a
     * CMSObjectGroupWhereClause.
     */
    public void setWhereClause(WhereClause aWhereClause) throws CMSException
      {
        // Null skips the type check and is stored, so passing null clears the where clause.
        if (aWhereClause != null)
          {
            // Only a clause of exactly CMSObjectGroupWhereClause is accepted
            String passedInClassName = aWhereClause.getClass().getName();
            String myClassName = "com.garderen.cms.client.common.CMSObjectGroupWhereClause";

            if (!passedInClassName.equals(myClassName))
              {
                // Message "4" gets this query and the class name that was rejected.
                MsgObject mo = CComMsg.getMsgObject(
                    "4",
                    this, passedInClassName);

                throw CMSException.getOne(
                    CMSErrorCode.INVALID_PARAMETER,
                    this, mo);
              }
          }

        // The clause is stored as given, not copied.
        whereClause = aWhereClause;
      }

    /**
     * Returns the name of the object type to be queried
     */
    public String getObjectTypeName()
      {
        return "vignette.ejb.cms.CMSObjectGroup";
      }
  }
