package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableJavaBean;
import com.garderen.util.DateQueryOp;
import com.garderen.util.MsgObject;
import com.garderen.util.ObjectQueryOp;
import com.garderen.util.PropFlags;
import com.garderen.util.StringQueryOp;

import java.util.Date;

/**
 * RecordSourceWhereClause:
 *
 * WhereClause for the RecordSource.
 */
public class RecordSourceWhereClause extends CMSObjectWhereClause
        implements ITranslatableJavaBean
{

    /**
     * Create the propflags of the RecordSource.
     * @return PropFlags
     */
    protected PropFlags createPropFlags()
    {
        return new RecordSourceBundleFlags();
    }

    //required method of WhereClause: add the clause passed.
    public void addWhereClause(WhereClause where) throws CMSException  {
		// prevent adding whereClause to self
		if ( where == this ) { 		
			// Adding the clause to itself would put the clause inside its own term list.
			throw new IllegalArgumentException( "Cannot add a where clause to itself.");
		}
		// Only an exact RecordSourceWhereClause is accepted. Subclasses and other clause types
		// raise INVALID_PARAMETER.
		if(where != null) { 
			String className = where.getClass().getName(); 
			String location = "com.garderen.cms.client.common.RecordSourceWhereClause"; 
			if(!className.equals(location) ) { 
				MsgObject msgObj = CComMsg.getMsgObject("4", this, location);
				throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, msgObj); 
			} 
		} 
		// A null clause passes the checks but adds nothing.
		if (where != null)
			termList.add(where);
			
	}
    
    /**
     * check whether specified dataSource matches the given one
     * @param op operator
     * @param val the value
    */
    public void checkDataSource(StringQueryOp op, String val)
    {
        // Each check call appends another term. Repeated calls for the same property add separate
        // terms and do not replace earlier ones.
        termList.add(new WhereTerm(RecordSourceProp.DATA_SOURCE, op, val));
    }

    /**
     * check whether specified changeDate matches the given one
     * @param op operator
     * @param val the value
    */
    public void checkChangeDate(DateQueryOp op, Date val)
    {
        termList.add(new WhereTerm(RecordSourceProp.CHANGE_DATE, op, val));
    }

    /**
     * check whether specified changePending matches the given one
     * @param op operator
     * @param val the value
    */
    public void checkChangePending(ObjectQueryOp op, RecordSourceChange val)
    {
        termList.add(new WhereTerm(RecordSourceProp.CHANGE_PENDING, op, val));
    }


}
