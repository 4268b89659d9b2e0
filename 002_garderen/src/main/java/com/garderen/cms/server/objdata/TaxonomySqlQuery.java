/*
 * Extends the generic project item query builder with the taxonomy's singleAssocMode column, which
 * can be returned, ordered by and filtered on. Each hook handles only that taxonomy property and
 * passes everything else to the base class. The live or snapshot taxonomy table is chosen from
 * isSnapshotQuery. setReturns records in mReturns whether the column was requested, and
 * setBundleFromResults later reads that to copy the value into a TaxonomyBundle, so setReturns
 * must run before results are turned into bundles.
 */
package com.garderen.cms.server.objdata;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.TaxonomyBundle;
import com.garderen.cms.client.common.TaxonomyBundleFlags;
import com.garderen.cms.client.common.TaxonomyProp;
import com.garderen.cms.client.common.WhereTerm;
import com.garderen.cms.server.dao.CMSObjectDao;
import com.garderen.cms.server.dao.TaxonomyDao;
import com.garderen.util.IObjectProp;
import com.garderen.util.PropFlags;

import java.util.HashMap;

public class TaxonomySqlQuery extends ProjectItemSqlQuery
{
    private static final String CLASS_NAME = "TaxonomySqlQuery";

    /**
     * Return flags handled by this class; only singleAssocMode is ever set here.
     */
    private TaxonomyBundleFlags mReturns;

    @Override
    protected void setReturns(CMSObjectBundleFlags allReturns)
    {
        TaxonomyBundleFlags returns = (TaxonomyBundleFlags)allReturns;
        mReturns = new TaxonomyBundleFlags();
        
        // The flag is cleared on the caller's flags object before it reaches super.setReturns. The
        // base class then sees only the remaining flags, while this class adds the column itself.
        if (returns.hasSingleAssocMode())
        {
            returns.clearSingleAssocMode();
            mReturns.setSingleAssocMode();
            addColumn("singleAssocMode", 
                TaxonomyDao.getTableName(isSnapshotQuery()));
        }

        super.setReturns(returns);
    }  

    @Override
    protected void setOrderBy(IObjectProp p)
    {
        // Properties that are not TaxonomyProp instances are ordered by the base class.
        if (!(p instanceof TaxonomyProp))
        {
            super.setOrderBy(p);
            return;
        }
        
        TaxonomyProp prop = (TaxonomyProp)p;
        
        // Only prop value 30 is handled, mapping to singleAssocMode. Other TaxonomyProp values add
        // no order column.
        switch (prop.getValue())
        {
            case TaxonomyProp.SINGLE_ASSOC_MODE_VAL:
                addOrderByColumn("singleAssocMode", TaxonomyDao.getTableName(isSnapshotQuery()));
                break;
            default:
                break;
        }
    }

    @Override
    protected void setWhereTerm(WhereTerm term)
    {
        IObjectProp p = term.getProp();
        if (!(p instanceof TaxonomyProp))
        {
            super.setWhereTerm(term);
            return;
        }

        TaxonomyProp prop = (TaxonomyProp)p;
        // As with ordering, only prop value 30 adds a condition. Other TaxonomyProp values add
        // none.
        switch (prop.getValue())
        {
            case TaxonomyProp.SINGLE_ASSOC_MODE_VAL:
                addWhereTerm("singleAssocMode", TaxonomyDao.getTableName(isSnapshotQuery()), term);
                break;
            default:
                break;
        }
    }

    /**
     * The taxonomy table's id column is the primary key, taken from the snapshot table for
     * snapshot queries.
     */
    @Override
    protected void setPrimaryKey()
    {
        addPrimaryKeyColumn("id", TaxonomyDao.getTableName(isSnapshotQuery()));
    }

    @Override
    protected void setJoins(PropFlags allFlags, boolean initialized)
    {
        // The join on id to the CMS object table is added only when joins are not yet initialized.
        // super always receives true.
        if (!initialized)
        {
            addJoin("id", CMSObjectDao.getTableName(isSnapshotQuery()));
        }
        super.setJoins(allFlags, true);
    }

    protected void setBundleFromResults(TaxonomyBundle bundle, HashMap results)
        throws CMSException
    {
        if (mReturns.hasSingleAssocMode())
        {
            // The column value may come back as a "1"/"0" string or as a Boolean.
            Object o = results.get("singleAssocMode");
            boolean bool;
            if (o instanceof String)
            {
                // Any string other than "1", including "0", yields false.
                bool = ((String)o).equals("1") ? true : false;
            }
            else
            {
                bool = ((Boolean)o).booleanValue();
            }
            bundle.setSingleAssocMode(bool);
        }
        // The taxonomy-specific field is set before the base class fills the shared fields.
        super.setBundleFromResults(bundle, results);
    }
    
    @Override
    protected CMSObjectBundle getBundleFromResults(HashMap results)
        throws CMSException
    {
        // Creating a TaxonomyBundle here makes the taxonomy overload of setBundleFromResults run.
        TaxonomyBundle bundle = new TaxonomyBundle();
        setBundleFromResults(bundle, results);
        return bundle;
    }
}
