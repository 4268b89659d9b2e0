/*
 * Query specialised for file sources. Its factory methods supply FileSourceBundleFlags and
 * FileSourceWhereClause, and it answers whether each file-source-specific property holds several
 * values. It accepts only a FileSourceWhereClause as its where clause and adds order-by helpers
 * for the mount paths and the scan id. getObjectTypeName returns a fixed type-name string.
 */
package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableJavaBean;
import com.garderen.util.MsgObject;
import com.garderen.util.PropFlags;

public class FileSourceQuery extends CMSObjectQuery
        implements ITranslatableJavaBean
{
    public PropFlags createPropFlags()
    {
        return new FileSourceBundleFlags();
    }

    public WhereClause createWhereClause()
    {
        return new FileSourceWhereClause();
    }

    /**
     * Handles only values 28 to 33: five single-valued properties and DEFAULT_DEPLOYMENT_TYPE_LIST
     * (33), which is multi-valued. Any other value, such as 13 for NAME, is answered by the
     * superclass.
     */
    protected boolean isMultiValued(int propVal)
    {
        switch (propVal)
        {
            case 28:
                return false;

            case 29:
                return false;

            case 30:
                return false;

            case 31:
                return false;

            case 32:
                return false;

            case 33:
                return true;
        }

        return super.isMultiValued(propVal);
    }

    public void setWhereClause(WhereClause whereClause)
            throws CMSException
    {
        // A null clause skips the check and is stored as the where clause. Otherwise the class
        // name must equal FileSourceWhereClause exactly, so even a subclass is rejected with
        // INVALID_PARAMETER, and the message carries the actual class name.
        if (whereClause != null)
        {
            String expected = "com.garderen.cms.client.common.FileSourceWhereClause";

            String actual = whereClause.getClass().getName();

            if (!actual.equals(expected)) {
                MsgObject mo = CComMsg.getMsgObject("4", this, actual);

                throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
            }
        }
        this.whereClause = whereClause;
    }

    public void addOrderByMountPath()
    {
        addOrderBy(FileSourceProp.MOUNT_PATH);
    }

    public void addOrderByMountPath(boolean isAscending)
    {
        addOrderBy(FileSourceProp.MOUNT_PATH, isAscending);
    }

    public void addOrderByMountPathAbsolute()
    {
        addOrderBy(FileSourceProp.MOUNT_PATH_ABSOLUTE);
    }

    public void addOrderByMountPathAbsolute(boolean isAscending)
    {
        addOrderBy(FileSourceProp.MOUNT_PATH_ABSOLUTE, isAscending);
    }

    public void addOrderByScanId()
    {
        addOrderBy(FileSourceProp.SCAN_ID);
    }

    public void addOrderByScanId(boolean isAscending)
    {
        addOrderBy(FileSourceProp.SCAN_ID, isAscending);
    }

    public String getObjectTypeName()
    {
        return "vignette.ejb.cms.FileSource";
    }
}
