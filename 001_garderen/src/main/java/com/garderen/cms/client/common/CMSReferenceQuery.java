/*
 * Builds queries over reference records. It supplies reference-specific flag and where-clause
 * types to the generic Query base, and accepts only a where clause of exactly the reference type.
 * It adds one pair of ordering helpers per reference property. Each pair forwards to the inherited
 * addOrderBy, either with the base class default direction or with one the caller picks, so sort
 * behavior beyond that is whatever the base class gives those calls.
 */
package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableJavaBean;
import com.garderen.util.MsgObject;
import com.garderen.util.PropFlags;

public class CMSReferenceQuery extends Query implements ITranslatableJavaBean
{
    /**
     * Factory hook that gives the base class the flag set type for reference properties; each call
     * returns a fresh object.
     */
    public PropFlags createPropFlags()
    {
        return new CMSReferenceBundleFlags();
    }
    
    /**
     * Returns a new, empty reference where clause. Callers fill it through its check methods and
     * then pass it to setWhereClause.
     */
    public WhereClause createWhereClause()
    {
        return new CMSReferenceWhereClause();
    }

    // None of the reference properties hold multiple values
    protected boolean isMultiValued(int propVal)
    {
        // Property values 0 through 8 are answered here with false. Any other value falls back to
        // the base class rule, so a property numbered above 8 gets the inherited answer unless a
        // case is added.
        switch (propVal)
        {
            case 0:
                return false;
            case 1:
                return false;
            case 2:
                return false;
            case 3:
                return false;
            case 4:
                return false;
            case 5:
                return false;
            case 6:
                return false;
            case 7:
                return false;
            case 8:
                return false;
            default:
                return super.isMultiValued(propVal);
        }
    }

    public void setWhereClause(WhereClause clause)
        throws CMSException
    {
        if (clause != null)
        {
            // The test compares exact class names, so even a subclass of CMSReferenceWhereClause
            // is rejected with INVALID_PARAMETER. A null clause skips the test entirely.
            String haveName = clause.getClass().getName();
            String wantName = "com.garderen.cms.client.common.CMSReferenceWhereClause";
            if (!haveName.equals(wantName))
            {
                MsgObject mo =
                    CComMsg.getMsgObject("4", this,
                        haveName);
                throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this,
                    mo);
            }
        }
        // Also reached for null, which clears any clause set earlier.
        whereClause = clause;
    }
    
    public void addOrderByReferrerId()
    {
        // Uses the base class default direction; the boolean overload below lets the caller choose
        // ascending or descending.
        addOrderBy(CMSReferenceProp.REFERRER_ID);
    }

    public void addOrderByReferrerId(boolean ascending)
    {
        addOrderBy(CMSReferenceProp.REFERRER_ID, ascending);
    }

    public void addOrderByReferentId()
    {
        addOrderBy(CMSReferenceProp.REFERENT_ID);
    }

    public void addOrderByReferentId(boolean ascending)
    {
        addOrderBy(CMSReferenceProp.REFERENT_ID, ascending);
    }

    public void addOrderByRecordSourceId()
    {
        addOrderBy(CMSReferenceProp.RECORD_SOURCE_ID);
    }

    public void addOrderByRecordSourceId(boolean ascending)
    {
        addOrderBy(CMSReferenceProp.RECORD_SOURCE_ID, ascending);
    }

    public void addOrderByReferentRecordSourceId()
    {
        addOrderBy(CMSReferenceProp.REFERENT_RECORD_SOURCE_ID);
    }

    public void addOrderByReferentRecordSourceId(boolean ascending)
    {
        addOrderBy(CMSReferenceProp.REFERENT_RECORD_SOURCE_ID, ascending);
    }

    public void addOrderByReferenceName()
    {
        addOrderBy(CMSReferenceProp.REFERENCE_NAME);
    }

    public void addOrderByReferenceName(boolean ascending)
    {
        addOrderBy(CMSReferenceProp.REFERENCE_NAME, ascending);
    }

    public void addOrderByType()
    {
        addOrderBy(CMSReferenceProp.TYPE);
    }

    public void addOrderByType(boolean ascending)
    {
        addOrderBy(CMSReferenceProp.TYPE, ascending);
    }

    public void addOrderByPublishPolicy()
    {
        addOrderBy(CMSReferenceProp.PUBLISH_POLICY);
    }

    public void addOrderByPublishPolicy(boolean ascending)
    {
        addOrderBy(CMSReferenceProp.PUBLISH_POLICY, ascending);
    }

    public void addOrderByUnpublishPolicy()
    {
        addOrderBy(CMSReferenceProp.UNPUBLISH_POLICY);
    }

    public void addOrderByUnpublishPolicy(boolean ascending)
    {
        addOrderBy(CMSReferenceProp.UNPUBLISH_POLICY, ascending);
    }

    public void addOrderByMetadata()
    {
        addOrderBy(CMSReferenceProp.METADATA);
    }

    public void addOrderByMetadata(boolean ascending)
    {
        addOrderBy(CMSReferenceProp.METADATA, ascending);
    }

    
}
