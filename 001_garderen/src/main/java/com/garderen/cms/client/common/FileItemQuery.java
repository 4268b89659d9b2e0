/*
 * Query object for file items that extends the project item query with four file-specific
 * properties. Its factory methods supply file item flags and where clauses. It treats placement
 * path, source id, modification time and size as single-valued, and it offers an ordering shortcut
 * for each of them. A where clause is accepted only if its class is exactly FileItemWhereClause.
 */
package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableJavaBean;
import com.garderen.util.MsgObject;
import com.garderen.util.PropFlags;

public class FileItemQuery extends ProjectItemQuery
    implements ITranslatableJavaBean
{

    public FileItemQuery()
    {
    }

    public PropFlags createPropFlags()
    {
        return new FileItemBundleFlags();
    }

    public WhereClause createWhereClause()
    {
        return new FileItemWhereClause();
    }

    /**
     * Values 30 to 33 are PLACEMENT_PATH, FILE_SOURCE_ID, FILE_MOD_TIME and FILE_SIZE in
     * FileItemProp; every other number is answered by ProjectItemQuery.
     */
    protected boolean isMultiValued(int propVal)
    {
        switch(propVal)
        {
        case 30:
        case 31:
        case 32:
        case 33:
                return false;
        }
        return super.isMultiValued(propVal);
    }

    public void setWhereClause(WhereClause clause)
        throws CMSException
    {
        if(clause != null)
        {
                // Compares full class names, so a subclass of FileItemWhereClause is rejected just
                // like an unrelated clause, and the error names the class that was passed in; null
                // skips the check and clears the stored clause.
                String haveName = clause.getClass().getName();
                String wantName = "com.garderen.cms.client.common.FileItemWhereClause";
                if(!haveName.equals(wantName))
                {
                    MsgObject mo = CComMsg.getMsgObject("4", this, haveName);
                    throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
                }
        }
                whereClause = clause;
        }

        /**
         * Each helper adds one sort key in call order; the form without a flag leaves the
         * direction to the one-argument addOrderBy.
         */
        public void addOrderByPlacementPath()
        {
                addOrderBy(FileItemProp.PLACEMENT_PATH);
        }

        public void addOrderByPlacementPath(boolean ascending)
        {
                addOrderBy(FileItemProp.PLACEMENT_PATH, ascending);
        }

        public void addOrderByFileSourceId()
        {
                addOrderBy(FileItemProp.FILE_SOURCE_ID);
        }

        public void addOrderByFileSourceId(boolean ascending)
        {
                addOrderBy(FileItemProp.FILE_SOURCE_ID, ascending);
        }

        public void addOrderByFileModTime()
        {
                addOrderBy(FileItemProp.FILE_MOD_TIME);
        }

        public void addOrderByFileModTime(boolean ascending)
        {
                addOrderBy(FileItemProp.FILE_MOD_TIME, ascending);
        }

        public void addOrderByFileSize()
        {
                addOrderBy(FileItemProp.FILE_SIZE);
        }

        public void addOrderByFileSize(boolean ascending)
        {
                addOrderBy(FileItemProp.FILE_SIZE, ascending);
        }

        public String getObjectTypeName()
        {
                return "vignette.ejb.cms.FileItem";
        }
}
