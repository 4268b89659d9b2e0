/*
 * Builds queries over payload objects. It supplies payload-specific flags and a where clause, and
 * marks which payload properties hold several values. It accepts only an exact
 * WfPayloadWhereClause as the where clause, and can order results by definition id.
 */
package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableJavaBean;
import com.garderen.util.MsgObject;
import com.garderen.util.PropFlags;

public class WfPayloadQuery
	extends CMSObjectQuery
	implements ITranslatableJavaBean
	{

	/**
	 * Returns new flags with every bit clear for selecting payload properties.
	 */
	public PropFlags createPropFlags()
		{ return new WfPayloadBundleFlags(); }
	public WhereClause createWhereClause()
		{ return new WfPayloadWhereClause(); }

	/**
	 * Content, an id array, and reference data, a map, count as multi-valued; the three
	 * single-object payload properties do not, and inherited values go to the superclass.
	 */
	protected boolean isMultiValued(int propVal)
		{
		switch (propVal)
			{
			case WfPayloadProp.CONTENT_VAL:
			case WfPayloadProp.REFERENCE_DATA_VAL:
				return true;
			case WfPayloadProp.DEFINITION_ID_VAL:
			case WfPayloadProp.FINAL_STATE_VAL:
			case WfPayloadProp.PROCESS_ID_VAL:
				return false;
			default:
				return super.isMultiValued(propVal);
			}
		}

   public void setWhereClause(WhereClause clause)
   	throws CMSException
	{
		// A null clause skips the check and is stored, clearing the where clause. Otherwise the
		// class name must equal the string exactly, so a subclass of WfPayloadWhereClause is
		// rejected with INVALID_PARAMETER.
		if (clause != null)
		{
		// throw an exception if the whereClause is not a WfPayloadWhereClause
		String haveName = clause.getClass().getName();
		String wantName = "com.garderen.cms.client.common.WfPayloadWhereClause";
		if (!haveName.equals(wantName))
			{
			MsgObject mo = CComMsg.getMsgObject("4",
				this, haveName);
			throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER,
				this, mo);
			}
		}
	        
    whereClause = clause;
	}

	public void addOrderByDefinitionId()
   	{ addOrderBy(WfPayloadProp.DEFINITION_ID); }

	public void addOrderByDefinitionId(boolean ascending)
   	{ addOrderBy(WfPayloadProp.DEFINITION_ID, ascending); }

   public String getObjectTypeName()
		{ return "vignette.ejb.cms.WfPayload"; }
   }
