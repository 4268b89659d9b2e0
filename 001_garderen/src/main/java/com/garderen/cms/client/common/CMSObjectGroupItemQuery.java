package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableJavaBean;
import com.garderen.util.MsgObject;
import com.garderen.util.PropFlags;

/**
 * A query for CMSObjectGroupItem beans.  A CMSObjectGroupItemQuery is created
 * by calling an empty CMSObjectGroupItemQuery constructor.
 *
 * Sample usage: <br>
 * <pre>
 * CMSObjectGroupItemQuery query = new CMSObjectGroupItemQuery();
 * PropFlags flags = query.getPropFlags();
 * flags.setAll(true);
 * flags.setBundleFlag(CMSObjectGroupItemProp.HISTORY_LIST,
 *                     HistoryListProp.OWNER,
 *                     false);
 * query.setMaxRows(50);
 * </pre>
 *
 */
public class CMSObjectGroupItemQuery extends CMSObjectQuery
    implements ITranslatableJavaBean
{
   /* == JAVADOCBLOCK ====================================================== */

   /**
    * Creates a PropFlags 'bit-map' appropriate for this query.
    */

    public PropFlags createPropFlags()

    {
        // This is the same flags type that CMSObjectGroupItemWhereClause.createPropFlags returns,
        // so the query and its where clause describe properties from one set.
        return new CMSObjectGroupItemBundleFlags();
    }

   /* == JAVADOCBLOCK ====================================================== */

   /**
    * Creates a WhereClause appropriate for this query.
    */

    public WhereClause createWhereClause()

    {
        return new CMSObjectGroupItemWhereClause();
    }

    protected boolean isMultiValued(int propVal)
    {
        // objectGroupId is treated as single-valued here. Every other property keeps the answer
        // given by CMSObjectQuery.
        switch (propVal)
        {
            case CMSObjectGroupItemProp.OBJECT_GROUP_ID_VAL:
                return false;

            default:
                return super.isMultiValued(propVal);
        }
    }

   /* == JAVADOC =========================================================== */ /**

   * Specifies the WhereClause to use with this query.  To add
   * criteria terms to a CMSObjectGroupItemQuery WhereClause, first
   * create a new CMSObjectGroupItemWhereClause,
   * add terms to it using add methods
   * and then set it into the query using this method.
   *
   * Example: <br>
   * <pre>
   * // to bundle up these:
   * 'creationTime == someTime'<br>
   * 'OR'<br>
   * 'name LIKE someNamePlusWildCard'
   *
   * TimeStamp timeStamp = new TimeStamp("2002-12-20 17:33:44.111");
   * WhereClause clause = new CMSObjectGroupItemWhereClause();
   *
   * clause.checkCreationTime(EQ,timeStamp)
   * clause.checkName(LIKE,"sample%",OR);
   *
   * CMSObjectGroupItemQuery query = new CMSObjectGroupItemQuery();
   * query.setWhereClause(clause)
   * </pre>
   *
   * @param whereClause  The desired WhereClause.
   * @exception CMSException
   * <br>If query prerequisites are not fulfilled.
   */

    public void setWhereClause(WhereClause whereClause)
        throws CMSException
    {
        // A null clause skips the type check and is stored as is, leaving the query without a
        // where clause.
        if (whereClause != null)
        {
            String clsName = whereClause.getClass().getName();
            String expClsName =
                "com.garderen.cms.client.common.CMSObjectGroupItemWhereClause";

            // The match is on the exact class name, so a subclass of CMSObjectGroupItemWhereClause
            // is refused along with any other clause type. The message carries the rejected class
            // name.
            if (!clsName.equals(expClsName))
            {
                MsgObject mo = CComMsg.getMsgObject("4",this, clsName);
                throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
            }
        }
        this.whereClause = whereClause;
    }

    public void addOrderByObjectGroupId()
    {
        addOrderBy(CMSObjectGroupItemProp.OBJECT_GROUP_ID);
    }

    public void addOrderByObjectGroupId(boolean orderAscending)
    {
        addOrderBy(CMSObjectGroupItemProp.OBJECT_GROUP_ID, orderAscending);
    }

    public String getObjectTypeName()
    {
        return "vignette.ejb.cms.CMSObjectGroupItem";
    }
}
