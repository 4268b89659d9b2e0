/*
 * Holds the access control list of a workflow process on top of the properties inherited from
 * WfExecutionObjectBundle, with a flag bit recording whether it has been set. The generic get, set
 * and remove calls send the property whose value is 10 to the acl accessors and pass every other
 * property to the superclass.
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

/**
 * Bundle of properties of a workflow process.
 */

public class WfProcessBundle extends WfExecutionObjectBundle
	implements Serializable, ITranslatableBundle
{
	private AccessControlList acl;

	public WfProcessBundle() {
		super(new WfProcessBundleFlags());
	}

	public WfProcessBundle(com.garderen.cms.client.common.WfProcessBundleFlags flags) {
		super(flags);
	}

    public CMSObjectType getObjectType()
    {
        return CMSConstantsBase.WfProcess.TYPE;
    }

    /**
     * The type is fixed by getObjectType, so the argument is dropped and hasObjectType stays true.
     */
    public void setObjectType (CMSObjectType objectType)
    {
        // discard the value
    }

    public boolean hasObjectType()
    {
        return true;
    }
    
   	/**
   	 * A prop that is not an EnumObject fails this cast with a ClassCastException before any
   	 * lookup.
   	 */
   	public java.lang.Object get (IObjectProp prop)
	{
		switch (((EnumObject) prop).getValue())
		{
			case 10 : return getAcl();
		}
		return super.get(prop);
	}	

	public void set (IObjectProp prop, java.lang.Object val)
	{
		switch (((EnumObject) prop).getValue())
		{
			case 10 : setAcl( (AccessControlList) val); break;
			default: super.set(prop, val);
		}
	}	

	public void remove (com.garderen.util.IObjectProp prop)
	{
		switch (((EnumObject) prop).getValue())
		{
			case 10 : removeAcl(); break;
			default: super.remove(prop);
		}
	}	

	protected com.garderen.util.IObjectProp getPropInstance(int aPropInt)
	{
		return WfProcessProp.getInstance(aPropInt);
	}

	public boolean hasAcl()
	{
		return has(WfProcessProp.ACL);
	}

	public AccessControlList getAcl()
	{
		// The flag, not a null check, decides presence: after setAcl(null) this returns null
		// rather than throwing.
		if (!hasAcl())
		{
			MsgObject msg = VgnUtilMsg.getMsgObject("41", "acl");
			throw new VgnIllegalStateException(msg);
		}
		return acl;
	}

	public void setAcl(AccessControlList val)
	{
		acl = val;
		_flags.set(WfProcessProp.ACL);
	}

	public void removeAcl()
	{
		acl = null;
		_flags.clear(WfProcessProp.ACL);
	}
	
}
