/*
 * Carries the properties of a workflow group by reusing WfResourceBundle storage, reports its type
 * as the WfGroup type, and resolves int codes to WfGroupProp keys.
 */
package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableBundle;
import com.garderen.util.EnumObject;
import com.garderen.util.IObjectProp;

import java.io.Serializable;

/**
This class is used to handle save and get calls for CMS based
on WfResource that have the same properties as the WfGroup object.
**/
public class WfGroupBundle extends WfResourceBundle implements Serializable, ITranslatableBundle
{
public WfGroupBundle()
	{
		super( new WfGroupBundleFlags() );
	}

	public WfGroupBundle(WfGroupBundleFlags wfGroupBundleFlags)
	{
		super(wfGroupBundleFlags);
	}

	public CMSObjectType getObjectType()
	{
		return CMSConstants.WfGroup.TYPE;
	}

	/**
	 * Ignores the value, since getObjectType always returns the WfGroup type.
	 */
	public void setObjectType(CMSObjectType value)
	{
	}
	
	public boolean hasObjectType()
	{
		return true;
	}

	
		public Object get(IObjectProp prop)
		{
			// No cases are listed, so every prop goes to the superclass; a prop that is not an
			// EnumObject fails this cast before that.
			switch (((EnumObject) prop).getValue())
			{
				default:
					return super.get(prop);
			}
		}
	
		public void set(IObjectProp prop, Object value)
		{
			switch (((EnumObject) prop).getValue())
			{
				default:
					super.set(prop, value);
					break;
			}
		}
	
		public void remove(IObjectProp prop)
		{
			switch (((EnumObject) prop).getValue())
			{
				default:
					super.remove(prop);
					break;
			}
		}

	/**
	 * Codes other than 0 and 1 make WfGroupProp.getInstance throw.
	 */
	protected IObjectProp getPropInstance(int value)
	{
		return WfGroupProp.getInstance(value);
	}	
}
