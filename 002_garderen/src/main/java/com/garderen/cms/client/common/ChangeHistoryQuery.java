package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableJavaBean;
import com.garderen.util.MsgObject;
import com.garderen.util.PropFlags;

/**
 * A ChangeHistoryQuery object is used to query the object store for 
 * ChangeHistory 
 * objects that meet a certain condition.
 */
public class ChangeHistoryQuery extends CMSObjectQuery implements
        ITranslatableJavaBean
{
    
    /**
     * Creates a where clause for the ChangeHistory object type.
     * 
     * @return
     *      a ChangeHistoryWhereClause instance.
     */
    @Override
    public WhereClause createWhereClause()
    {
        // setWhereClause accepts only this exact class, so the clause made here always passes that
        // check.
        return new ChangeHistoryWhereClause();
    }
    
    /**
     * Creates a property flags object for a ChangeHistory, which controls
     * which sub-objects and general object information should be retrieved
     * for this object.
     * 
     * @return
     *      a ChangeHistoryBundleFlags instance.
     */
    @Override
    public PropFlags createPropFlags()
    {
        return new ChangeHistoryBundleFlags();
    }
    
    /**
     * Indicates whether or not the given property represents a
     * single-valued or multi-valued property.
     */
    @Override
    protected boolean isMultiValued(int propVal)
    {
        // These six properties are always single-valued on a ChangeHistory; every other value is
        // left to CMSObjectQuery.
        switch (propVal)
        {
            case ChangeHistoryProp.OBJECT_ID_VAL:
            case ChangeHistoryProp.SNAPSHOT_ID_VAL:
            case ChangeHistoryProp.USER_ID_VAL:
            case ChangeHistoryProp.OPERATION_VAL:
            case ChangeHistoryProp.MOD_TIME_VAL:
            case ChangeHistoryProp.MOD_COMMENT_VAL:
                return false;
            default:
                return super.isMultiValued(propVal);
        }
    }
    
    @Override
    public String getObjectTypeName()
    {
        // The type name this query targets in the object store.
        return "vignette.ejb.cms.ChangeHistory";
    }
    
    // ---------------------------------------------
    // Public methods
    // ---------------------------------------------
    
    /**
     * Sets the WhereClause for this query.
     *
     * @param clause A ChangeHistoryWhereClause
     * @exception CMSException Thrown if the WhereClause passed in is not
     * an instance of ChangeHistoryWhereClause.
     */
    @Override
    public void setWhereClause(WhereClause clause)
        throws CMSException
    {
        // Verify that the where clause passed in is of type ChangeHistoryWhereClause.
        if (clause != null)
        {
            // The exact class name is compared, so a subclass of ChangeHistoryWhereClause is
            // rejected, unlike an instanceof test. A null clause skips the check and clears the
            // current clause.
            String haveName = clause.getClass().getName();
            String wantName = "com.garderen.cms.client.common.ChangeHistoryWhereClause";
    
            if (!haveName.equals(wantName))
            {
                MsgObject mo =
                    CComMsg.getMsgObject("4", this, haveName);
                // The rejected class name goes into the message.
                throw CMSException.getOne(
                    CMSErrorCode.INVALID_PARAMETER, this, mo);
            }
        }

        // Set the pointer.
        this.whereClause = clause;
    }

    /**
     * Without an argument, the direction is whatever the one-argument addOrderBy uses; the boolean
     * overloads set it explicitly.
     */
    public void addOrderByObjectId()
    {
        addOrderBy(ChangeHistoryProp.OBJECT_ID);
    }
        
    public void addOrderByObjectId(boolean ascending)
    {
        addOrderBy(ChangeHistoryProp.OBJECT_ID, ascending);
    }
        
    public void addOrderBySnapshotId()
    {
        addOrderBy(ChangeHistoryProp.SNAPSHOT_ID);
    }
        
    public void addOrderBySnapshotId(boolean ascending)
    {
        addOrderBy(ChangeHistoryProp.SNAPSHOT_ID, ascending);
    }
        
    public void addOrderByUserId()
    {
        addOrderBy(ChangeHistoryProp.USER_ID);
    }
        
    public void addOrderByUserId(boolean ascending)
    {
        addOrderBy(ChangeHistoryProp.USER_ID, ascending);
    }
        
    public void addOrderByOperation()
    {
        addOrderBy(ChangeHistoryProp.OPERATION);
    }
        
    public void addOrderByOperation(boolean ascending)
    {
        addOrderBy(ChangeHistoryProp.OPERATION, ascending);
    }
        
    public void addOrderByModTime()
    {
        addOrderBy(ChangeHistoryProp.MOD_TIME);
    }
        
    public void addOrderByModTime(boolean ascending)
    {
        addOrderBy(ChangeHistoryProp.MOD_TIME, ascending);
    }
        
    public void addOrderByModComment()
    {
        addOrderBy(ChangeHistoryProp.MOD_COMMENT);
    }
        
    public void addOrderByModComment(boolean ascending)
    {
        addOrderBy(ChangeHistoryProp.MOD_COMMENT, ascending);
    }
    
}
