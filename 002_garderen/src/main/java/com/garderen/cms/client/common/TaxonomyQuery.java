/*
 * Specialises the project-item query for taxonomy objects. It supplies taxonomy-specific property
 * flags and a taxonomy where clause, treats the single-association-mode property as single-valued,
 * and rejects where clauses of any other concrete class.
 */
package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableJavaBean;
import com.garderen.util.MsgObject;
import com.garderen.util.PropFlags;

/**
 * A Taxonomy query extension
 */
public class TaxonomyQuery extends ProjectItemQuery implements
	ITranslatableJavaBean
{
    public PropFlags createPropFlags()
    {
        return new TaxonomyBundleFlags();
    }
    
    public WhereClause createWhereClause()
    {
        return new TaxonomyWhereClause();
    }
    
    /**
     * Only SINGLE_ASSOC_MODE is overridden, to false; ProjectItemQuery decides every other code.
     */
    protected boolean isMultiValued(int pPropVal)
    {
        boolean multi;
        
        switch (pPropVal)
        {
            case TaxonomyProp.SINGLE_ASSOC_MODE_VAL:
            	multi = false;
                break;
            default:
                multi = super.isMultiValued(pPropVal);
        }
        
        return multi;
    }
    
    /**
     * Accepts only a TaxonomyWhereClause (or null).
     */
    public void setWhereClause(WhereClause pWhereClause) throws CMSException
    {
        if (pWhereClause != null)
        {
            // Compares the exact runtime class name, so a subclass of TaxonomyWhereClause is
            // rejected as well. A null argument skips the check and is stored as the new clause.
            String actualWCName = pWhereClause.getClass().getName();
            String expectedWCName = "com.garderen.cms.client.common.TaxonomyWhereClause";
            
            if (!actualWCName.equals(expectedWCName))
            {
                // The rejected class name goes into the message, and the exception carries the
                // INVALID_PARAMETER code.
                MsgObject mo = CComMsg.getMsgObject("4", this, actualWCName);
                throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this,
                    mo);
            }
        }
        
        whereClause = pWhereClause;
    }
    
    public String getObjectTypeName()
    {
        return "vignette.ejb.cms.Taxonomy";
    }
}
