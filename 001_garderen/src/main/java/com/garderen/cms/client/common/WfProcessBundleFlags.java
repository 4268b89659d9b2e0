/*
 * Tracks which workflow process properties are set, one bit per property value, and renders the
 * set bits as a comma-separated list of property names.
 */
package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableJavaBean;
import com.garderen.util.VgnIllegalArgumentException;

/**
 * Flags telling which properties of a workflow process bundle are set.
 */

public class WfProcessBundleFlags extends WfExecutionObjectBundleFlags implements ITranslatableJavaBean
{
	public WfProcessBundleFlags ()
   	{
		// 11 goes in the same position as the maxBit argument of the protected constructors, and 0
		// leaves every bit clear.
		super (11, 0);
   	}

	public WfProcessBundleFlags (int bitmap)
		throws VgnIllegalArgumentException
	{
		super (11, bitmap);
	}

	public WfProcessBundleFlags (int bitmap[])
		throws VgnIllegalArgumentException
	{
		super (11, bitmap);
	}

	protected WfProcessBundleFlags
		(int maxBit, int bitmap) throws VgnIllegalArgumentException
	{
		super (maxBit, bitmap);
	}

	protected WfProcessBundleFlags
		(int maxBit, int bitmap[]) throws VgnIllegalArgumentException
	{
		super (maxBit, bitmap);
	}

	public boolean hasAcl()
	{
		return isSet(WfProcessProp.ACL);
	}
	
	public void setAcl()
	{
		set(WfProcessProp.ACL);
	}

	public void clearAcl()
	{
		clear(WfProcessProp.ACL);
	}

    	public String toNames ()
	{
		StringBuilder buf = new StringBuilder(256);
		// Checks bits 0 through 10 in order; with none set the result is an empty string, and with
		// two set it is their two names joined by a single comma.
		for (int i = 0; i <= 10; i++)
			if (this.getFlagBit(i))
			{
				if (buf.length() > 0)
					buf.append(',');
				buf.append(WfProcessProp.getInstance(i).toString());
			}
		return buf.toString();
	}
}
