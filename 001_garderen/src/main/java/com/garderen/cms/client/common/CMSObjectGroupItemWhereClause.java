package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableJavaBean;
import com.garderen.util.MsgObject;
import com.garderen.util.ObjectQueryOp;
import com.garderen.util.PropFlags;

/**
 * A group of criteria for CMSObjectGroupItemQuery.
 * A CMSObjectGroupItemWhereClause is created by calling an empty
 * CMSObjectGroupItemWhereClause constructor.
 *
 * Sample usage: <br>
 * <pre>
 * // take note of the implicit terms added after creating a clause.
 * CMSObjectGroupItemWhereClause bindTermWhere = new CMSObjectGroupItemWhereClause();
 * // //value of blah required
 * WhereTerm wt = new WhereTerm(CMSObjectGroupItemProp.NAME, OQO.EQ, "blah",
 * 							bindKey);
 * bindTermWhere.addWhereTerm(wt);
 * // //value of lastModComment required
 * wt = new WhereTerm(CMSObjectGroupItemProp.LAST_MOD_COMMENT, OQO.EQ, "lastModComment",
 *							bindKey);
 * bindTermWhere.addWhereTerm(wt);
 * // //value of lastModifier required
 * wt = new WhereTerm(CMSObjectGroupItemProp.LAST_MODIFIER, OQO.EQ, "13", bindKey);
 * bindTermWhere.addWhereTerm(wt);
 * query.setWhereClause(bindTermWhere);
 * </pre>
 */
public class CMSObjectGroupItemWhereClause extends CMSObjectWhereClause
    implements ITranslatableJavaBean
{
    protected PropFlags createPropFlags()
    {
        return new CMSObjectGroupItemBundleFlags();
    }

    public void addWhereClause(WhereClause whereClause)
        throws CMSException
    {
        // This is checked before the type test, because a clause of the right class added to
        // itself would otherwise pass and end up inside its own term list. This case throws
        // IllegalArgumentException rather than CMSException.
        if (whereClause == this)
        {
            throw new IllegalArgumentException(
                    "Cannot add a where clause to itself.");
        }
        if (whereClause != null)
        {
            String clsName = whereClause.getClass().getName();
            String expClsName =
                "com.garderen.cms.client.common.CMSObjectGroupItemWhereClause";

            // The match is on the exact class name, so subclasses are refused too. Unlike
            // setWhereClause in the query, the message names the expected class rather than the
            // one passed.
            if (!clsName.equals(expClsName))
            {
                MsgObject mo = CComMsg.getMsgObject("4",this, expClsName);
                throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
            }
        }
        // A null clause is accepted and ignored, so nothing is added.
        if (whereClause != null)
        {
            termList.add(whereClause);
        }
    }

    public void checkObjectGroupId(ObjectQueryOp objOQO, ObjectId val)
    {
        WhereTerm whereTerm;
        // Each call appends a new term, so calling twice with the same arguments adds two terms.
        whereTerm =  new WhereTerm(CMSObjectGroupItemProp.OBJECT_GROUP_ID, objOQO, val);
        this.termList.add(whereTerm);
    }
}
