/*
 * A content pattern bound to a taxonomy object id, which stays null when built with the
 * no-argument constructor.
 */
package com.garderen.as.client.common;

import com.garderen.cms.client.common.ObjectId;

public class TaxonomyPattern extends ContentPattern
{
	private ObjectId mTaxId;
	
	public TaxonomyPattern()
	{
		super();
		mTaxId = null;
	}
	
	public TaxonomyPattern(ObjectId taxId)
	{
		super();
		mTaxId = taxId;
	}
	
	public ObjectId getTaxonomyId()
	{
		return mTaxId;
	}
}
