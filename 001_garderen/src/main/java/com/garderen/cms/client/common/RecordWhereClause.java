package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableJavaBean;
import com.garderen.util.MsgObject;
import com.garderen.util.ObjectQueryOp;
import com.garderen.util.PropFlags;
import com.garderen.util.StringQueryOp;

/** WhereClause for the Record.
 */
public class RecordWhereClause extends RecordItemWhereClause
        implements ITranslatableJavaBean
{

    /**
     * Create the propflags of the Record.
     * @return PropFlags
     */
    protected PropFlags createPropFlags()
    {
        return new RecordBundleFlags();
    }

    //required method of WhereClause: add the clause passed.
    public void addWhereClause(WhereClause where) throws CMSException  {
		// prevent adding whereClause to self
		if ( where == this ) { 		
			// Adding the clause to itself would put the clause inside its own term list.
			throw new IllegalArgumentException( "Cannot add a where clause to itself.");
		}
		// The class name must match exactly, so a RecordSourceWhereClause or a subclass of
		// RecordWhereClause is rejected with INVALID_PARAMETER.
		if(where != null) { 
			String className = where.getClass().getName(); 
			String location = "com.garderen.cms.client.common.RecordWhereClause"; 
			if(!className.equals(location) ) { 
				MsgObject msgObj = CComMsg.getMsgObject("4", this, location);
				throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, msgObj); 
			} 
		} 
		// A null clause passes the checks but adds nothing.
		if (where != null)
			termList.add(where);
			
	}

    //----------------------------------------------------------------------
    // RecordItemWhereClause:: Override property query methods (CLIA)
    //----------------------------------------------------------------------

    public final static QueryProp STRING_KEY_QUERY_PROP = new QueryProp("stringKey");

    /**
     * check the stringKey property
     * @param op operator
     * @param val the value
    */
    public void checkStringKey(StringQueryOp op, String val)
    {
        // The key properties are addressed by name through QueryProp, not through a bundle
        // property constant.
        termList.add(new WhereTerm(STRING_KEY_QUERY_PROP, op, val));
    }


    public final static QueryProp INTEGER_KEY_QUERY_PROP = new QueryProp("integerKey");

    /**
     * check the integerKey property
     * @param op operator
     * @param val the value
    */
    public void checkIntegerKey(ObjectQueryOp op, Integer val)
    {
        termList.add(new WhereTerm(INTEGER_KEY_QUERY_PROP, op, val));
    }


    public final static QueryProp MULTI_VALUED_KEY_QUERY_PROP = new QueryProp("multiValuedKey");

    /**
     * check the multiValuedKey property
     * @param op operator
     * @param val the value
    */
    public void checkMultiValuedKey(ObjectQueryOp op, Object val)
    {
        // Any Object is taken here. No type check is made before the term is stored.
        termList.add(new WhereTerm(MULTI_VALUED_KEY_QUERY_PROP, op, val));
    }

}
