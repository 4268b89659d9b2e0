/*
 * Collects the filters and sort keys for a taxonomy category search. The filters are a taxonomy id
 * with a snapshot flag, a parent id or path, an associated object id, and a recursive switch. Sort
 * keys are added through the inherited addOrderBy with TaxonomyCategoryQueryProp constants. The
 * setters only store values; nothing here checks how the filters combine.
 */
package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableROJavaBean;

import java.io.Serializable;

/**
 * @vgn.translatable
 */
public class TaxonomyCategoryQuery
    extends TaxonomyOpsQuery
    implements Serializable, ITranslatableROJavaBean
{

    /**
     * Resets the filters, with recursive set back to false. It leaves mIsTaxSnapshot as it was and
     * does not touch sort keys held by the superclass.
     */
    public void clearReturns()
    {
        mTaxId = null;
        mParentPath = null;
        mParentId = null;
        mAssocObjId = null;
        mRecursive = false;
    }

    /**
     * This is the only setter for either field and stores both at once. clearReturns can later
     * null the id while the flag remains.
     */
    public void setTaxonomyId(ObjectId id, boolean isSnapshot)
    {
        mTaxId = id;
        mIsTaxSnapshot = isSnapshot;
    }

    public ObjectId getTaxonomyId()
    {
        return mTaxId;
    }

    public boolean isTaxSnapshot()
    {
        return mIsTaxSnapshot;
    }

    public void setParentId(ObjectId id)
    {
        mParentId = id;
    }

    public ObjectId getParentId()
    {
        return mParentId;
    }

    public void setParentPath(String path)
    {
        mParentPath = path;
    }

    public String getParentPath()
    {
        return mParentPath;
    }

    public void setAssocObjId(ObjectId id)
    {
        mAssocObjId = id;
    }

    public ObjectId getAssocObjId()
    {
        return mAssocObjId;
    }

    public void setRecursive(boolean r)
    {
        mRecursive = r;
    }

    public boolean getRecursive()
    {
        return mRecursive;
    }

    // --- variables ---

    private ObjectId mTaxId;
    /**
     * Written only by setTaxonomyId and not reset by clearReturns.
     */
    private boolean  mIsTaxSnapshot;
    private String   mParentPath;
    private ObjectId mParentId;
    private ObjectId mAssocObjId;
    private boolean  mRecursive = false;

    /**
     * The no-argument forms leave the sort direction to the superclass default, while the boolean
     * forms pass it explicitly. There is no helper for ASSOC_OBJ_ID.
     */
    public void addOrderById()
    {
        this.addOrderBy(TaxonomyCategoryQueryProp.ID);
    }

    public void addOrderById(boolean ascending)
    {
        this.addOrderBy(TaxonomyCategoryQueryProp.ID, ascending);
    }

    public void addOrderByParentId()
    {
        this.addOrderBy(TaxonomyCategoryQueryProp.PARENT_ID);
    }

    public void addOrderByParentId(boolean ascending)
    {
        this.addOrderBy(TaxonomyCategoryQueryProp.PARENT_ID, ascending);
    }

    public void addOrderByTaxonomyId()
    {
        this.addOrderBy(TaxonomyCategoryQueryProp.TAXONOMY_ID);
    }

    public void addOrderByTaxonomyId(boolean ascending)
    {
        this.addOrderBy(TaxonomyCategoryQueryProp.TAXONOMY_ID, ascending);
    }

    public void addOrderByName()
    {
        this.addOrderBy(TaxonomyCategoryQueryProp.NAME);
    }

    public void addOrderByName(boolean ascending)
    {
        this.addOrderBy(TaxonomyCategoryQueryProp.NAME, ascending);
    }
    
    public void addOrderByPath()
    {
        this.addOrderBy(TaxonomyCategoryQueryProp.PATH);
    }

    public void addOrderByPath(boolean ascending)
    {
        this.addOrderBy(TaxonomyCategoryQueryProp.PATH, ascending);
    }
}
