/*
 * Builds filter conditions over the four file item properties on top of the project item where
 * clause, appending each condition or nested clause to the inherited termList in call order.
 */
package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableJavaBean;
import com.garderen.util.DateQueryOp;
import com.garderen.util.MsgObject;
import com.garderen.util.NumberQueryOp;
import com.garderen.util.ObjectQueryOp;
import com.garderen.util.PropFlags;
import com.garderen.util.StringQueryOp;

import java.util.Date;

public class FileItemWhereClause extends ProjectItemWhereClause
    implements ITranslatableJavaBean
{

    protected PropFlags createPropFlags()
    {
        return new FileItemBundleFlags();
    }

    public void addWhereClause(WhereClause clause)
            throws CMSException
    {
        // Adding a clause to itself would make the term list contain its own owner, so this is
        // refused before the type check.
        if(clause == this)
            throw new IllegalArgumentException("Cannot add a where clause to itself.");
        if(clause != null)
            {
                String haveName = clause.getClass().getName();
                String wantName = "com.garderen.cms.client.common.FileItemWhereClause";
                // Only an exact FileItemWhereClause may be nested, and the error names the
                // expected class; a null clause passes both checks and is ignored without error.
                if(!haveName.equals(wantName))
            {
                MsgObject mo = CComMsg.getMsgObject("4", this, wantName);
                throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
            }
        }
        if(clause != null)
            termList.add(clause);
    }

    public void checkPlacementPath(StringQueryOp op, String val)
    {
        termList.add(new WhereTerm(FileItemProp.PLACEMENT_PATH, op, val));
    }

    public void checkFileSourceId(ObjectQueryOp op, ObjectId val)
    {
        termList.add(new WhereTerm(FileItemProp.FILE_SOURCE_ID, op, val));
    }

    public void checkFileModTime(DateQueryOp op, Date val)
    {
        termList.add(new WhereTerm(FileItemProp.FILE_MOD_TIME, op, val));
    }

    public void checkFileSize(NumberQueryOp op, long val)
    {
        // The primitive size is boxed into a Long before being stored in the term.
        termList.add(new WhereTerm(FileItemProp.FILE_SIZE, op, new Long(val)));
    }
}
