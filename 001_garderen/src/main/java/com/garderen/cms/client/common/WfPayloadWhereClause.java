package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableJavaBean;
import com.garderen.util.MsgObject;
import com.garderen.util.ObjectQueryOp;
import com.garderen.util.PropFlags;

/**
 * Where clause for queries on workflow payload objects.
 */
 
public class WfPayloadWhereClause extends CMSObjectWhereClause implements ITranslatableJavaBean
{
	/**
	 * The same flag type that WfPayloadQuery creates.
	 */
	protected PropFlags createPropFlags()
				{ return new WfPayloadBundleFlags(); }

	public void addWhereClause(WhereClause aWhereClause) throws CMSException
	{
		// This is checked before the type test, so adding a clause to itself fails with an
		// unchecked IllegalArgumentException, not a CMSException.
		if (aWhereClause == this)
		{
			throw new IllegalArgumentException
                ("Cannot add a where clause to itself.");
        }

		// The class name must match exactly, so subclasses are refused as well. Unlike
		// WfPayloadQuery.setWhereClause, the message names the expected class rather than the one
		// passed.
		if (aWhereClause != null
			&& !aWhereClause.getClass().getName().equals(
				"com.garderen.cms.client.common.WfPayloadWhereClause"))
		{
			MsgObject msg =
				CComMsg.getMsgObject("4", this,
					"com.garderen.cms.client.common.WfPayloadWhereClause");

          	throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, msg);
		}

		// Null is ignored quietly instead of being added as a term.
		if (aWhereClause != null)
			termList.add(aWhereClause);
	}

	
	/**
	 * Adds a constraint to this where clause for the 
	 * WfPayloadProp.CONTENT property.
	 *
	 * @param op the comparison operator
	 * @param value the value to query against
	 */
	public void checkContent(ObjectQueryOp op, ObjectId value)
	{
	    // Terms are appended in call order. Neither op nor value is checked here.
	    termList.add(new WhereTerm(WfPayloadProp.CONTENT, op, value));
	}

	
	/**
	 * Adds a constraint to this where clause for the 
	 * WfPayloadProp.DEFINITION_ID property.
	 *
	 * @param op the comparison operator
	 * @param value the value to query against
	 */
	public void checkDefinitionId(ObjectQueryOp op, ObjectId value)
	{
	    termList.add(new WhereTerm(WfPayloadProp.DEFINITION_ID, op, value));
	}

	
	/**
	 * Adds a constraint to this where clause for the 
	 * WfPayloadProp.FINAL_STATE property.
	 *
	 * @param op the comparison operator
	 * @param value the value to query against
	 */
	public void checkFinalState(ObjectQueryOp op, WfState value)
	{
	    termList.add(new WhereTerm(WfPayloadProp.FINAL_STATE, op, value));
	}

	
	/**
	 * Adds a constraint to this where clause for the 
	 * WfPayloadProp.PROCESS_ID property.
	 *
	 * @param op the comparison operator
	 * @param value the value to query against
	 */
	public void checkProcessId(ObjectQueryOp op, WfId value)
	{
	    termList.add(new WhereTerm(WfPayloadProp.PROCESS_ID, op, value));
	}

	
}
