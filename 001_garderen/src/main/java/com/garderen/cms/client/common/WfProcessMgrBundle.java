/*
 * Holds the name, category, description, version and access control list of a workflow process
 * manager on top of the properties inherited from WfEntityBundle. Each property has a field plus a
 * flag bit in the shared _flags object: the setter stores the value and sets the bit, the remover
 * nulls the field and clears the bit, and the getter throws VgnIllegalStateException while the bit
 * is clear. The generic get, set and remove methods dispatch on the WfProcessMgrProp value, and
 * anything not handled here, such as WfProcessMgrProp.ID, goes to the superclass.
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
 * Bundle of properties of a workflow process manager.
 */

public class WfProcessMgrBundle extends WfEntityBundle
    implements Serializable, ITranslatableBundle
{
	/**
	 * Each field is read through its getter only while its flag bit is set; the removers null the
	 * field as they clear the bit.
	 */
	private String name;
	private String category;
	private String description;
	private String version;
	private AccessControlList acl;

	public WfProcessMgrBundle() {
		super(new WfProcessMgrBundleFlags());
	}

	public WfProcessMgrBundle(com.garderen.cms.client.common.WfProcessMgrBundleFlags flags) {
		super(flags);
	}

    public CMSObjectType getObjectType()
    {
        return CMSConstantsBase.WfProcessMgr.TYPE;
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
   	 * There is no default branch here: ID_VAL and any value without a case fall out of the switch
   	 * to super.get.
   	 */
   	public java.lang.Object get (IObjectProp prop)
	{
		switch (((EnumObject) prop).getValue())
		{
			case WfProcessMgrProp.NAME_VAL : return getName();
			case WfProcessMgrProp.CATEGORY_VAL : return getCategory();
			case WfProcessMgrProp.DESCRIPTION_VAL : return getDescription();
			case WfProcessMgrProp.VERSION_VAL : return getVersion();
			case WfProcessMgrProp.ACL_VAL : return getAcl();
		}
		return super.get(prop);
	}	

	/**
	 * The value is cast to the type of the matching field, so passing, say, an Integer for NAME
	 * throws ClassCastException instead of storing it.
	 */
	public void set (IObjectProp prop, java.lang.Object val)
	{
		switch (((EnumObject) prop).getValue())
		{
			case WfProcessMgrProp.NAME_VAL : setName( (java.lang.String) val); break;
			case WfProcessMgrProp.CATEGORY_VAL : setCategory( (java.lang.String) val); break;
			case WfProcessMgrProp.DESCRIPTION_VAL : setDescription( (java.lang.String) val); break;
			case WfProcessMgrProp.VERSION_VAL : setVersion( (java.lang.String) val); break;
			case WfProcessMgrProp.ACL_VAL : setAcl( (AccessControlList) val); break;
			default: super.set(prop, val);
		}
	}	

	public void remove (com.garderen.util.IObjectProp prop)
	{
		switch (((EnumObject) prop).getValue())
		{
			case WfProcessMgrProp.NAME_VAL : removeName(); break;
			case WfProcessMgrProp.CATEGORY_VAL : removeCategory(); break;
			case WfProcessMgrProp.DESCRIPTION_VAL : removeDescription(); break;
			case WfProcessMgrProp.VERSION_VAL : removeVersion(); break;
			case WfProcessMgrProp.ACL_VAL : removeAcl(); break;
			default: super.remove(prop);
		}
	}	

	/**
	 * Maps an int to its WfProcessMgrProp through getInstance, which throws
	 * VgnIllegalArgumentException for anything outside 0 to 5.
	 */
	protected com.garderen.util.IObjectProp getPropInstance(int aPropInt)
	{
		return WfProcessMgrProp.getInstance(aPropInt);
	}

	public boolean hasName()
	{
		return has(WfProcessMgrProp.NAME);
	}

	public String getName()
	{
		// Presence comes from the flag, so after setName(null) this returns null, while a name
		// that was never set throws.
		if (!hasName())
		{
			MsgObject msg = VgnUtilMsg.getMsgObject("41", "name");
			throw new VgnIllegalStateException(msg);
		}
		return name;
	}

	public void setName(String val)
	{
		// Setting null still marks the property present; only removeName clears the flag.
		name = val;
		_flags.set(WfProcessMgrProp.NAME);
	}

	public void removeName()
	{
		name = null;
		_flags.clear(WfProcessMgrProp.NAME);
	}

	public boolean hasCategory()
	{
		return has(WfProcessMgrProp.CATEGORY);
	}

	public String getCategory()
	{
		if (!hasCategory())
		{
			MsgObject msg = VgnUtilMsg.getMsgObject("41", "category");
			throw new VgnIllegalStateException(msg);
		}
		return category;
	}

	public void setCategory(String val)
	{
		category = val;
		_flags.set(WfProcessMgrProp.CATEGORY);
	}

	public void removeCategory()
	{
		category = null;
		_flags.clear(WfProcessMgrProp.CATEGORY);
	}

	public boolean hasDescription()
	{
		return has(WfProcessMgrProp.DESCRIPTION);
	}

	public String getDescription()
	{
		if (!hasDescription())
		{
			MsgObject msg = VgnUtilMsg.getMsgObject("41", "description");
			throw new VgnIllegalStateException(msg);
		}
		return description;
	}

	public void setDescription(String val)
	{
		description = val;
		_flags.set(WfProcessMgrProp.DESCRIPTION);
	}

	public void removeDescription()
	{
		description = null;
		_flags.clear(WfProcessMgrProp.DESCRIPTION);
	}

	public boolean hasVersion()
	{
		return has(WfProcessMgrProp.VERSION);
	}

	public String getVersion()
	{
		if (!hasVersion())
		{
			MsgObject msg = VgnUtilMsg.getMsgObject("41", "version");
			throw new VgnIllegalStateException(msg);
		}
		return version;
	}

	public void setVersion(String val)
	{
		version = val;
		_flags.set(WfProcessMgrProp.VERSION);
	}

	public void removeVersion()
	{
		version = null;
		_flags.clear(WfProcessMgrProp.VERSION);
	}

	public boolean hasAcl()
	{
		return has(WfProcessMgrProp.ACL);
	}

	public AccessControlList getAcl()
	{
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
		_flags.set(WfProcessMgrProp.ACL);
	}

	public void removeAcl()
	{
		acl = null;
		_flags.clear(WfProcessMgrProp.ACL);
	}
	
}
