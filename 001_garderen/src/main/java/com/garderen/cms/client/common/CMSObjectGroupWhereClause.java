package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableJavaBean;
import com.garderen.util.MsgObject;
import com.garderen.util.ObjectQueryOp;
import com.garderen.util.PropFlags;

/**
 * This class is used to specify query criteria for CMSObjectGroup objects. In addition to the properties
 * defined by CMSObjectGroup, you can search on any properties defined for CMSObject objects.
 *  
 */
public class CMSObjectGroupWhereClause extends CMSObjectWhereClause
          implements ITranslatableJavaBean
  {

    protected PropFlags createPropFlags()
      {
        return new CMSObjectGroupBundleFlags();
      }

    /**
     * Composes a where clause given another WhereClause of type
     * CMSObjectGroupWhereClause
     *  
     */
    public void addWhereClause(WhereClause aWhereClause) throws CMSException
      {
        // Adding a clause to itself would put the clause inside its own term list. This is caught
        // before the type check and raised as IllegalArgumentException, not CMSException.
        if (aWhereClause == this)
          {
            throw new IllegalArgumentException(
              "Cannot add a where clause to itself.");
          }

        if (aWhereClause != null)
          {
            String passedInClassName = aWhereClause.getClass().getName();
            String myClassName =
              "com.garderen.cms.client.common.CMSObjectGroupWhereClause";

            // The names must match exactly, so subclasses of CMSObjectGroupWhereClause are
            // rejected too. Here the message carries the expected class name.
            if (!passedInClassName.equals(myClassName))
              {
                MsgObject mo =
                  CComMsg.getMsgObject(
                    "4",
                    this,
                    myClassName);

                throw CMSException.getOne(
                  CMSErrorCode.INVALID_PARAMETER,
                  this,
                  mo);
              }
          }
        // A null clause is ignored and adds no term.
        if (aWhereClause != null)
          {
            termList.add(aWhereClause);
          }
      }

    public void checkMembershipQuery(ObjectQueryOp anOp, CMSObjectQuery aMembershipQuery)
      {
        // This appends a MEMBERSHIP_QUERY term that compares with anOp. Neither argument is
        // checked here.
        termList.add(new WhereTerm(CMSObjectGroupProp.MEMBERSHIP_QUERY, anOp, aMembershipQuery));
      }

  }
