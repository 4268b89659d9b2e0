/*
 * Builds the filter for a file-source query by appending terms to the inherited termList: either
 * nested FileSourceWhereClause objects, or WhereTerm objects that pair a FileSourceProp with an
 * operator and a value.
 */
package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableJavaBean;
import com.garderen.util.MsgObject;
import com.garderen.util.ObjectQueryOp;
import com.garderen.util.PropFlags;
import com.garderen.util.StringQueryOp;

public class FileSourceWhereClause extends CMSObjectWhereClause
        implements ITranslatableJavaBean
{
    protected PropFlags createPropFlags()
    {
        return new FileSourceBundleFlags();
    }

    public void addWhereClause(WhereClause whereClause)
            throws CMSException
    {
        // Adding the clause to itself is refused with IllegalArgumentException before any type
        // check, since the clause would otherwise appear in its own termList.
        if (whereClause == this) {
            throw new IllegalArgumentException("Cannot add a where clause to itself.");
        }
        // Only a class named exactly FileSourceWhereClause passes, so subclasses fail with
        // INVALID_PARAMETER; a null argument is ignored and nothing is added.
        if (whereClause != null) {
            String actual = whereClause.getClass().getName();

            String expected = "com.garderen.cms.client.common.FileSourceWhereClause";

            if (!actual.equals(expected)) {
                MsgObject mo = CComMsg.getMsgObject("4", this, expected);
                throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this,
                        mo);
            }
        }
        if (whereClause != null)
            this.termList.add(whereClause);
    }

    /**
     * Boolean properties take no operator: the term always uses ObjectQueryOp.EQUAL with the boxed
     * value, and checkDeletePending works the same way.
     */
    public void checkCMSWritable(boolean val)
    {
        this.termList.add(new WhereTerm(FileSourceProp.CMS_WRITABLE, ObjectQueryOp.EQUAL, new Boolean(val)));
    }

    public void checkMountPath(StringQueryOp op, String val)
    {
        this.termList.add(new WhereTerm(FileSourceProp.MOUNT_PATH, op, val));
    }

    public void checkMountPathAbsolute(StringQueryOp op, String val)
    {
        this.termList.add(new WhereTerm(FileSourceProp.MOUNT_PATH_ABSOLUTE, op, val));
    }

    public void checkDeletePending(boolean val)
    {
        this.termList.add(new WhereTerm(FileSourceProp.DELETE_PENDING, ObjectQueryOp.EQUAL, new Boolean(val)));
    }

    public void checkScanId(ObjectQueryOp op, ObjectId val)
    {
        this.termList.add(new WhereTerm(FileSourceProp.SCAN_ID, op, val));
    }
}
