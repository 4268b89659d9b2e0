/*
 * Builds queries over file record items on top of RecordItemQuery. It supplies
 * file-record-specific bundle flags and where-clause objects, and accepts only
 * FileRecItemWhereClause filters. It adds sort helpers for the four file-specific properties and
 * marks those properties as single-valued.
 */
package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableJavaBean;
import com.garderen.util.MsgObject;
import com.garderen.util.PropFlags;

public class FileRecItemQuery extends RecordItemQuery
    implements ITranslatableJavaBean
{

    public FileRecItemQuery()
    {
    }

    /**
     * Factory for the flags used by the base query, so property selections use the file record
     * item flag set.
     */
    public PropFlags createPropFlags()
    {
        return new FileRecItemBundleFlags();
    }

    public WhereClause createWhereClause()
    {
        return new FileRecItemWhereClause();
    }

    /**
     * Values 33 to 36 are the file-specific properties (placement path through file size), each
     * reported as single-valued; any other value is decided by the superclass.
     */
    protected boolean isMultiValued(int propVal)
    {
        switch(propVal)
        {
        case 33:
            return false;

        case 34:
            return false;

        case 35:
            return false;

        case 36:
            return false;
        }
        return super.isMultiValued(propVal);
    }

    public void setWhereClause(WhereClause clause)
        throws CMSException
    {
        if(clause != null)
        {
            // The class name must match exactly, so a subclass of FileRecItemWhereClause is
            // rejected too. The message carries the name that was supplied.
            String haveName = clause.getClass().getName();
            String wantName = "com.garderen.cms.client.common.FileRecItemWhereClause";
            if(!haveName.equals(wantName))
            {
                MsgObject mo = CComMsg.getMsgObject("4", this, haveName);
                throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
            }
        }
        // Null passes the check and clears any current where clause.
        whereClause = clause;
    }

    /**
     * The no-argument forms leave the sort direction to the base addOrderBy; the boolean forms
     * pass it explicitly.
     */
    public void addOrderByPlacementPath()
    {
        addOrderBy(FileRecItemProp.PLACEMENT_PATH);
    }

    public void addOrderByPlacementPath(boolean ascending)
    {
        addOrderBy(FileRecItemProp.PLACEMENT_PATH, ascending);
    }

    public void addOrderByFileSourceId()
    {
        addOrderBy(FileRecItemProp.FILE_SOURCE_ID);
    }

    public void addOrderByFileSourceId(boolean ascending)
    {
        addOrderBy(FileRecItemProp.FILE_SOURCE_ID, ascending);
    }

    public void addOrderByFileModTime()
    {
        addOrderBy(FileRecItemProp.FILE_MOD_TIME);
    }

    public void addOrderByFileModTime(boolean ascending)
    {
        addOrderBy(FileRecItemProp.FILE_MOD_TIME, ascending);
    }

    public void addOrderByFileSize()
    {
        addOrderBy(FileRecItemProp.FILE_SIZE);
    }

    public void addOrderByFileSize(boolean ascending)
    {
        addOrderBy(FileRecItemProp.FILE_SIZE, ascending);
    }

    /**
     * Fixed type name string reported for this query.
     */
    public String getObjectTypeName()
    {
        return "vignette.ejb.cms.FileRecItem";
    }
}
