/*
 * Collects filter terms for file record item queries in termList, which it shares with
 * RecordItemWhereClause. The check methods each append one term pairing a file-specific property
 * with an operator and a value. addWhereClause nests another clause of exactly this class.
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

public class FileRecItemWhereClause extends RecordItemWhereClause
    implements ITranslatableJavaBean
{

    public FileRecItemWhereClause()
    {
    }

    protected PropFlags createPropFlags()
    {
        return new FileRecItemBundleFlags();
    }

    /**
     * Adding a clause to itself is rejected up front, which keeps termList from containing its own
     * owner. Null is accepted and ignored.
     */
    public void addWhereClause(WhereClause clause)
        throws CMSException
    {
        if(clause == this)
            throw new IllegalArgumentException("Cannot add a where clause to itself.");
        if(clause != null)
        {
            // Exact class-name comparison, so subclasses fail. Unlike the query's setter, the
            // message carries the expected name.
            String haveName = clause.getClass().getName();
            String wantName = "com.garderen.cms.client.common.FileRecItemWhereClause";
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
        termList.add(new WhereTerm(FileRecItemProp.PLACEMENT_PATH, op, val));
    }

    public void checkFileSourceId(ObjectQueryOp op, ObjectId val)
    {
        termList.add(new WhereTerm(FileRecItemProp.FILE_SOURCE_ID, op, val));
    }

    public void checkFileModTime(DateQueryOp op, Date val)
    {
        termList.add(new WhereTerm(FileRecItemProp.FILE_MOD_TIME, op, val));
    }

    /**
     * The primitive long is boxed into a Long because WhereTerm takes the value as an object.
     */
    public void checkFileSize(NumberQueryOp op, long val)
    {
        termList.add(new WhereTerm(FileRecItemProp.FILE_SIZE, op, new Long(val)));
    }
}
