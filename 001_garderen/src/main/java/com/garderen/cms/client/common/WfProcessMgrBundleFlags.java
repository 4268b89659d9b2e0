/*
 * Records which workflow process manager properties are present, one bit per WfProcessMgrProp
 * value from 0 to 5, with has, set and clear methods for every property except ID. It also turns
 * the set bits into a comma-separated list of property names.
 */
package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableJavaBean;
import com.garderen.util.VgnIllegalArgumentException;

/**
 * Flags telling which properties of a workflow process manager bundle are set.
 */

public class WfProcessMgrBundleFlags extends WfEntityBundleFlags implements ITranslatableJavaBean
{
	public WfProcessMgrBundleFlags ()
   	{
		// 6 equals WfProcessMgrProp.PROP_COUNT, covering values 0 through 5, and 0 starts with
		// every bit clear.
		super (6, 0);
   	}

	public WfProcessMgrBundleFlags (int bitmap)
		throws VgnIllegalArgumentException
	{
		super (6, bitmap);
	}

	public WfProcessMgrBundleFlags (int bitmap[])
		throws VgnIllegalArgumentException
	{
		super (6, bitmap);
	}

	protected WfProcessMgrBundleFlags
		(int maxBit, int bitmap) throws VgnIllegalArgumentException
	{
		super (maxBit, bitmap);
	}

	protected WfProcessMgrBundleFlags
		(int maxBit, int bitmap[]) throws VgnIllegalArgumentException
	{
		super (maxBit, bitmap);
	}

	public boolean hasName()
	{
		return isSet(WfProcessMgrProp.NAME);
	}
	
	public void setName()
	{
		set(WfProcessMgrProp.NAME);
	}

	public void clearName()
	{
		clear(WfProcessMgrProp.NAME);
	}

	public boolean hasCategory()
	{
		return isSet(WfProcessMgrProp.CATEGORY);
	}
	
	public void setCategory()
	{
		set(WfProcessMgrProp.CATEGORY);
	}

	public void clearCategory()
	{
		clear(WfProcessMgrProp.CATEGORY);
	}

	public boolean hasDescription()
	{
		return isSet(WfProcessMgrProp.DESCRIPTION);
	}
	
	public void setDescription()
	{
		set(WfProcessMgrProp.DESCRIPTION);
	}

	public void clearDescription()
	{
		clear(WfProcessMgrProp.DESCRIPTION);
	}

	public boolean hasVersion()
	{
		return isSet(WfProcessMgrProp.VERSION);
	}
	
	public void setVersion()
	{
		set(WfProcessMgrProp.VERSION);
	}

	public void clearVersion()
	{
		clear(WfProcessMgrProp.VERSION);
	}

	public boolean hasAcl()
	{
		return isSet(WfProcessMgrProp.ACL);
	}
	
	public void setAcl()
	{
		set(WfProcessMgrProp.ACL);
	}

	public void clearAcl()
	{
		clear(WfProcessMgrProp.ACL);
	}

    	public String toNames ()
	{
		StringBuilder buf = new StringBuilder(256);
		// Walks the bits in property order up to MAX_VAL, so with NAME (1) and ACL (5) set the
		// result is "name,acl", and with nothing set it is an empty string; a comma goes before
		// every name but the first.
		for (int i = 0; i <= WfProcessMgrProp.MAX_VAL; i++)
			if (this.getFlagBit(i))
			{
				if (buf.length() > 0)
					buf.append(',');
				buf.append(WfProcessMgrProp.getInstance(i).toString());
			}
		return buf.toString();
	}
}
