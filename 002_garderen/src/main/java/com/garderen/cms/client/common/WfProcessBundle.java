/*
 * Holds a workflow process's properties, extending WfExecutionObjectBundle with one access-control
 * list. The list follows the flag-guarded pattern: setAcl stores it and sets its bit, removeAcl
 * nulls it and clears the bit, and getAcl throws while the bit is clear. Generic get, set and
 * remove send property value 10 to these accessors and every other value to the superclass.
 */
package com.garderen.cms.client.common;

import com.garderen.authz.client.AccessControlList;
import com.garderen.translate.ITranslatableBundle;
import com.garderen.util.EnumObject;
import com.garderen.util.IObjectProp;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnIllegalStateException;
import com.garderen.util.VgnUtilMsg;

import java.io.Serializable;

public class WfProcessBundle extends WfExecutionObjectBundle implements Serializable,ITranslatableBundle
{
	/**
	 * Valid only while the flag for WfProcessProp.ACL is set.
	 */
	private AccessControlList acl;

	public WfProcessBundle()
	{
		super(new WfProcessBundleFlags()); 
	}
	public WfProcessBundle(WfProcessBundleFlags flags)
	{ 
		super(flags); 
	}
	public CMSObjectType getObjectType()
	{ 
		return CMSConstants.WfProcess.TYPE; 
	}
	/**
	 * The type is fixed by getObjectType, so the argument is ignored.
	 */
	public void setObjectType(CMSObjectType type)
	{
		
	}
	public boolean hasObjectType()
	{
		return true;
	}
	public Object get(IObjectProp prop)
	{
		// The switch has no default. Any value other than 10 falls out of the switch and reaches
		// super.get below.
		switch(((EnumObject)prop).getValue())
		{
			case 10:
				{
					return getAcl();
				}
		}
		return super.get(prop);
	}
	public void set(IObjectProp prop,Object val)
	{
		switch(((EnumObject)prop).getValue())
		{
			case 10:
				{
					setAcl((AccessControlList) val);
					break;
				}

			default:
				{
					super.set(prop,val);
				}
		}
	}
	public void remove(IObjectProp prop)
	{
		switch(((EnumObject)prop).getValue())
		{
			case 10:
				{
					removeAcl();
					break;
				}

			default:
				{
					super.remove(prop);
				}
		}
	}
	protected IObjectProp getPropInstance(int val)
	{
		return WfProcessProp.getInstance(val);
	}
	public boolean hasAcl()
	{
		return has(WfProcessProp.ACL);
	}
	public AccessControlList getAcl()
	{
		if (!hasAcl())
		{
			MsgObject mo = VgnUtilMsg.getMsgObject("41", "acl");
			throw new VgnIllegalStateException(mo);
		}
		return acl;
	}
	public void setAcl(AccessControlList val)
	{
		acl=val;
		// A null list still sets the flag, so hasAcl becomes true and getAcl returns null until
		// removeAcl is called.
		_flags.set(WfProcessProp.ACL);
	}
	public void removeAcl()
	{
		acl= null;
		_flags.clear(WfProcessProp.ACL);
	}
}
