/*
 * Collects filter terms for reference queries. Each check method appends one property, operator
 * and value term to the inherited term list, and addWhereClause nests another reference clause as
 * a single entry in that same list. Identifier properties take object operators and text
 * properties take string operators, and the method signatures enforce this at compile time.
 */
package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableJavaBean;
import com.garderen.util.MsgObject;
import com.garderen.util.ObjectQueryOp;
import com.garderen.util.PropFlags;
import com.garderen.util.StringQueryOp;

public class CMSReferenceWhereClause extends WhereClause implements ITranslatableJavaBean
{


    protected PropFlags createPropFlags()
    {
        return new CMSReferenceBundleFlags();
    }

    public void addWhereClause(WhereClause clause)
        throws CMSException
    {
        // Adding a clause to itself is refused before the type test, since the clause would then
        // contain itself.
        if (clause == this)
        {
            throw new IllegalArgumentException(
                "Cannot add a where clause to itself.");
        }
        if (clause != null)
        {
            // As in CMSReferenceQuery.setWhereClause, only the exact class is accepted, and
            // subclasses fail with INVALID_PARAMETER.
            String haveName = clause.getClass().getName();
            String wantName = "com.garderen.cms.client.common"
                + ".CMSReferenceWhereClause";
            if (!haveName.equals(wantName))
            {
                MsgObject mo = CComMsg.getMsgObject("4",
                    this, wantName);
                throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this,
                    mo);
            }
        }
        // A null clause passes the checks above and is then ignored, leaving the term list
        // unchanged.
        if (clause != null)
        {
            termList.add(clause);
        }
    }

    public void checkReferrerId(ObjectQueryOp op, ObjectId val)
    {
        // Terms are kept in call order. Calling the same check twice adds a second term rather
        // than replacing the first.
        termList.add(new WhereTerm(CMSReferenceProp.REFERRER_ID, op, val));
    }

    public void checkReferentId(ObjectQueryOp op, ObjectId val)
    {
        termList.add(new WhereTerm(CMSReferenceProp.REFERENT_ID, op, val));
    }

    public void checkRecordSourceId(ObjectQueryOp op, ObjectId val)
    {
        termList.add(new WhereTerm(CMSReferenceProp.RECORD_SOURCE_ID, op, val));
    }

    public void checkReferenceName(StringQueryOp op, String val)
    {
        termList.add(new WhereTerm(CMSReferenceProp.REFERENCE_NAME, op, val));
    }

    public void checkType(StringQueryOp op, String val)
    {
        termList.add(new WhereTerm(CMSReferenceProp.TYPE, op, val));
    }

    public void checkPublishPolicy(StringQueryOp op, String val)
    {
        termList.add(new WhereTerm(CMSReferenceProp.PUBLISH_POLICY, op, val));
    }

    public void checkUnpublishPolicy(StringQueryOp op, String val)
    {
        termList.add(new WhereTerm(CMSReferenceProp.UNPUBLISH_POLICY, op, val));
    }

    public void checkMetadata(StringQueryOp op, String val)
    {
        termList.add(new WhereTerm(CMSReferenceProp.METADATA, op, val));
    }

}
