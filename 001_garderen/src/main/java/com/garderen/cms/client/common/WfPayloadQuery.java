package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableJavaBean;
import com.garderen.util.MsgObject;
import com.garderen.util.PropFlags;

/**
 * Query for workflow payload objects.
 */

public class WfPayloadQuery extends CMSObjectQuery implements ITranslatableJavaBean
{

	/**
	 * Factory hooks so the base query builds payload-specific flags and where clauses.
	 */
	public PropFlags createPropFlags()
				{ return new WfPayloadBundleFlags(); }

	public WhereClause createWhereClause()
				{ return new WfPayloadWhereClause(); }

	// Payload property values whose properties hold several values.
	protected boolean isMultiValued(int propVal)
    {
        // Property values 28, 29, 30, 31, 32 and 34 are decided here; any other value, 33
        // included, goes to the superclass.
        switch(propVal)
        {
        	case 28 : return true;
        	case 29 : return false;
        	case 30 : return false;
        	case 31 : return true;
        	case 32 : return false;
        	case 34 : return true;
            default: return super.isMultiValued(propVal);
       }
    }
	
	public void setWhereClause(WhereClause aWhereClause) throws CMSException
    {
        // The class name must match exactly, so subclasses of WfPayloadWhereClause are rejected
        // too. Null passes the check and clears the clause.
        if (aWhereClause != null
			&& !aWhereClause.getClass().getName().equals(
				"com.garderen.cms.client.common.WfPayloadWhereClause"))
        {
          MsgObject msg = CComMsg.getMsgObject("4",
				this, aWhereClause.getClass().getName());
          throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, msg);
        }
        whereClause = aWhereClause;
    }


	/**
	 * Add an order-by clause to this query for the WfPayloadProp.DEFINITION_ID 
	 * property in ascending order.
	 */
	public void addOrderByDefinitionId(){
		addOrderBy(WfPayloadProp.DEFINITION_ID);
	}

	/** 
	 * Add an order-by clause to this query for the WfPayloadProp.DEFINITION_ID property. 
	 *
	 * @param ascending Specifies whether or not the sort order should be ascending. If true,
	 * the sort order will be ascending (A-Z), otherwise descending (Z-A).
	 */
	public void addOrderByDefinitionId(boolean ascending){
		addOrderBy(WfPayloadProp.DEFINITION_ID, ascending);
	}

	
    /**
     * Returns the name of the object type that this query is designed for.
     */
    @Override
    public String getObjectTypeName() {
        return "vignette.ejb.cms.WfPayload";
    }

}
