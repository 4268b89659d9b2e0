/*
 * Builds queries over RecordSource objects by supplying RecordSource-specific flag and
 * where-clause factories, reporting whether its own property codes are multi-valued, and adding
 * sort keys. Any where clause stored here must be exactly a RecordSourceWhereClause, which is the
 * same type that createWhereClause produces. The order-by helpers only forward a RecordSourceProp
 * to the inherited addOrderBy.
 */
package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableJavaBean;
import com.garderen.util.MsgObject;
import com.garderen.util.PropFlags;

/** 
 *  Query for RecordSource. 
 */
public class RecordSourceQuery extends CMSObjectQuery
        implements ITranslatableJavaBean
{
    //----------------------------------------
    // RecordSourceQuery:: Object Management
    //----------------------------------------

    public PropFlags createPropFlags()
    {
        return new RecordSourceBundleFlags();
    }

    public WhereClause createWhereClause()
    {
        return new RecordSourceWhereClause();
    }

    //----------------------------------------------------------------------
    // RecordSourceQuery:: Property (Coded Locale Independent Access (CLIA))
    //----------------------------------------------------------------------

    /*- RecordSource's own properties have a fixed answer, the rest go to super */
    protected boolean isMultiValued(int propVal)
    {
        // Property codes 28 to 31 are reported as single-valued and codes 32 and 33 as
        // multi-valued. Any other code, 5 for example, falls through the empty default to the
        // superclass answer.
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
                return true;
            case 33:
                return true;
            default:

        }
        return super.isMultiValued(propVal); //divert to super
    }


    //set the WhereClause described by input where parameters.
    public void setWhereClause(WhereClause where) throws CMSException { 
		if(where != null) { 
			String className = where.getClass().getName(); 
			String location = "com.garderen.cms.client.common.RecordSourceWhereClause"; 
			// The check compares the exact class name, so a subclass of RecordSourceWhereClause is
			// rejected too. A null clause skips the check and clears the stored clause.
			if(!className.equals(location) ) { 
				 MsgObject msgObj = CComMsg.getMsgObject("4", this, className);
				 throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, msgObj); 
			} 
		} 
		whereClause = where; 
	}
    
    /**
     * The one-argument overloads leave the sort direction to the inherited addOrderBy, while the
     * boolean overloads pass the direction explicitly.
     */
    public void addOrderByDataSource()
    {
        addOrderBy(RecordSourceProp.DATA_SOURCE);
    }

    public void addOrderByDataSource(boolean ascending)
    {
        addOrderBy(RecordSourceProp.DATA_SOURCE, ascending);
    }

    public void addOrderByChangeDate()
    {
        addOrderBy(RecordSourceProp.CHANGE_DATE);
    }

    public void addOrderByChangeDate(boolean ascending)
    {
        addOrderBy(RecordSourceProp.CHANGE_DATE, ascending);
    }

    public void addOrderBySchema()
    {
        addOrderBy(RecordSourceProp.SCHEMA);
    }

    public void addOrderBySchema(boolean ascending)
    {
        addOrderBy(RecordSourceProp.SCHEMA, ascending);
    }


    /**
     *  Returns the CMS object type name that this object supports.
     *  @return String
     */
    public String getObjectTypeName()
    {
        return "vignette.ejb.cms.RecordSource";
    }
}
