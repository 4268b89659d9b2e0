/*
 * Holds ten optional fields for a workflow default definition, each with has, get, set and remove,
 * plus a flag set kept by Bundle that records which fields have been set. The generic get, set and
 * remove take a property object and dispatch on its integer value, 0 to 9, to the typed accessors,
 * passing any other value to Bundle. Generic and typed access therefore share the same fields and
 * flags. Every setter stores its value and raises its flag, every remove nulls the field and
 * clears the flag, and every getter throws VgnIllegalStateException while its flag is down.
 */
package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableBundle;
import com.garderen.util.Bundle;
import com.garderen.util.EnumObject;
import com.garderen.util.IObjectProp;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnIllegalStateException;
import com.garderen.util.VgnUtilMsg;

import java.io.Serializable;

public class WfDefaultDefinitionBundle extends Bundle
    implements Serializable, ITranslatableBundle
{
	/**
	 * Presence is tracked by the flag that setters raise and removes clear, not by null:
	 * setOpCode(null) stores null yet still raises the flag.
	 */
	private WfDefaultCode opCode;
	private ObjectId projId;
	private CMSObjectType objType;
	private String deployType;
	private ObjectId defId;
	private ObjectId defaultAssocId;
	private ObjectId defaultId;
	private String[] paramNames;
	private Object[] paramValues;
	private ObjectId[] objectIds;
	

	/**
	 * Starts with a new WfDefaultDefinitionBundleFlags built with initial bits 0.
	 */
	public WfDefaultDefinitionBundle()
	{
		super(new WfDefaultDefinitionBundleFlags());
	}

	/**
	 * All fields start null whatever bits the given flags carry; only the setters fill them.
	 */
	public WfDefaultDefinitionBundle(WfDefaultDefinitionBundleFlags flags)
	{
		super(flags);
	}

	/**
	 * The cast to EnumObject makes a property object of any other class raise ClassCastException.
	 * Values 0 to 9 map in field order from opCode to objectIds, so value 4 returns getDefId(),
	 * and a field that has not been set throws just as its getter does.
	 */
	public Object get(IObjectProp prop)
	{
		switch (((EnumObject) prop).getValue())
		{
			case 0:
				return getOpCode();

			case 1:
				return getProjId();

			case 2:
				return getObjType();
				
			case 3:
				return getDeployType();

			case 4:
				return getDefId();

			case 5:
				return getDefaultAssocId();
				
			case 6:
				return getDefaultId();
			
			case 7:
				return getParamNames();
				
			case 8:
				return getParamValues();
				
			case 9:
				return getObjectIds();

			default:
				return super.get(prop);
		}
	}

	/**
	 * Each case casts val to the field's type before storing, so a value of the wrong type raises
	 * ClassCastException. The setter raises the flag even when val is null.
	 */
	public void set(IObjectProp prop, Object val)
	{
		switch (((EnumObject) prop).getValue())
		{
			case 0:
				setOpCode((WfDefaultCode) val);
				break;

			case 1:
				setProjId((ObjectId) val);
				break;
				
			case 2:
				setObjType((CMSObjectType) val);
				break;

			case 3:
				setDeployType((String) val);
				break;
				
			case 4:
				setDefId((ObjectId) val);
				break;
				
			case 5:
				setDefaultAssocId((ObjectId) val);
				break;
				
			case 6:
				setDefaultId((ObjectId) val);
				break;
				
			case 7:
				setParamNames((String[]) val);
				break;
				
			case 8:
				setParamValues((Object[]) val);
				break;
				
			case 9:
				setObjectIds((ObjectId[]) val);
				break;

			default:
				super.set(prop, val);
				break;
		}
	}

	/**
	 * Uses the same value-to-field mapping as get and set, so the generic and typed removes clear
	 * the same field and flag.
	 */
	public void remove(IObjectProp prop)
	{
		switch (((EnumObject) prop).getValue())
		{
			case 0:
				removeOpCode();
				break;
				
			case 1:
				removeProjId();
				break;

			case 2:
				removeObjType();
				break;
				
			case 3:
				removeDeployType();
				break;

			case 4:
				removeDefId();
				break;
				
			case 5:
				removeDefaultAssocId();
				break;
				
			case 6:
				removeDefaultId();
				break;
				
			case 7:
				removeParamNames();
				break;
				
			case 8:
				removeParamValues();
				break;
				
			case 9:
				removeObjectIds();
				break;

			default:
				super.remove(prop);
				break;
		}
	}

	/**
	 * Turns an integer value into its property object through WfDefaultDefinitionProp, the same
	 * class whose constants the accessors below pass to has and _flags.
	 */
	protected IObjectProp getPropInstance(int val)
	{
		return WfDefaultDefinitionProp.getInstance(val);
	}
	
	//OP_CODE methods...
	public boolean hasOpCode()
	{
		return has(WfDefaultDefinitionProp.OP_CODE);
	}

	/**
	 * The flag check runs before the read, so a field that was never set throws
	 * VgnIllegalStateException instead of returning null, with a message object naming the field,
	 * here "opCode". Each getter below repeats this with its own field name.
	 */
	public WfDefaultCode getOpCode()
	{
		if (!hasOpCode())
		{
			MsgObject mo = VgnUtilMsg.getMsgObject(
				"41", "opCode");
			throw new VgnIllegalStateException(mo);
		}
		return opCode;
	}

	/**
	 * The value is assigned and the flag raised together so field and flag stay in step; every
	 * setter below repeats this pair, and each remove reverses both steps.
	 */
	public void setOpCode(WfDefaultCode val)
	{
		opCode = val;
		_flags.set(WfDefaultDefinitionProp.OP_CODE);
	}

	public void removeOpCode()
	{
		opCode = null;
		_flags.clear(WfDefaultDefinitionProp.OP_CODE);
	}
	
	//PROJ_ID methods...
	public boolean hasProjId()
	{
		return has(WfDefaultDefinitionProp.PROJ_ID);
	}

	public ObjectId getProjId()
	{
		if (!hasProjId())
		{
			MsgObject mo = VgnUtilMsg.getMsgObject(
				"41", "projId");
			throw new VgnIllegalStateException(mo);
		}
		return projId;
	}

	public void setProjId(ObjectId val)
	{
		projId = val;
		_flags.set(WfDefaultDefinitionProp.PROJ_ID);
	}

	public void removeProjId()
	{
		projId = null;
		_flags.clear(WfDefaultDefinitionProp.PROJ_ID);
	}
	
	//OBJ_TYPE methods...
	public boolean hasObjType()
	{
		return has(WfDefaultDefinitionProp.OBJ_TYPE);
	}

	public CMSObjectType getObjType()
	{
		if (!hasObjType())
		{
			MsgObject mo = VgnUtilMsg.getMsgObject(
				"41", "objType");
			throw new VgnIllegalStateException(mo);
		}
		return objType;
	}

	public void setObjType(CMSObjectType val)
	{
		objType = val;
		_flags.set(WfDefaultDefinitionProp.OBJ_TYPE);
	}

	public void removeObjType()
	{
		objType = null;
		_flags.clear(WfDefaultDefinitionProp.OBJ_TYPE);
	}
	
	//DEPLOY_TYPE methods...
	public boolean hasDeployType()
	{
		return has(WfDefaultDefinitionProp.DEPLOY_TYPE);
	}

	public String getDeployType()
	{
		if (!hasDeployType())
		{
			MsgObject mo = VgnUtilMsg.getMsgObject(
				"41", "deployType");
			throw new VgnIllegalStateException(mo);
		}
		return deployType;
	}

	public void setDeployType(String val)
	{
		deployType = val;
		_flags.set(WfDefaultDefinitionProp.DEPLOY_TYPE);
	}

	public void removeDeployType()
	{
		deployType = null;
		_flags.clear(WfDefaultDefinitionProp.DEPLOY_TYPE);
	}
	
	//DEF_ID methods...
	public boolean hasDefId()
	{
		return has(WfDefaultDefinitionProp.DEF_ID);
	}

	public ObjectId getDefId()
	{
		if (!hasDefId())
		{
			MsgObject mo = VgnUtilMsg.getMsgObject(
				"41", "defId");
			throw new VgnIllegalStateException(mo);
		}
		return defId;
	}

	public void setDefId(ObjectId val)
	{
		defId = val;
		_flags.set(WfDefaultDefinitionProp.DEF_ID);
	}

	public void removeDefId()
	{
		defId = null;
		_flags.clear(WfDefaultDefinitionProp.DEF_ID);
	}
	
	//DEFAULT_ASSOC_ID methods...
	public boolean hasDefaultAssocId()
	{
		return has(WfDefaultDefinitionProp.DEFAULT_ASSOC_ID);
	}

	public ObjectId getDefaultAssocId()
	{
		if (!hasDefaultAssocId())
		{
			MsgObject mo = VgnUtilMsg.getMsgObject(
				"41", "defaultAssocId");
			throw new VgnIllegalStateException(mo);
		}
		return defaultAssocId;
	}

	public void setDefaultAssocId(ObjectId val)
	{
		defaultAssocId = val;
		_flags.set(WfDefaultDefinitionProp.DEFAULT_ASSOC_ID);
	}

	public void removeDefaultAssocId()
	{
		defaultAssocId = null;
		_flags.clear(WfDefaultDefinitionProp.DEFAULT_ASSOC_ID);
	}
	
	//DEFAULT_ID methods...
	public boolean hasDefaultId()
	{
		return has(WfDefaultDefinitionProp.DEFAULT_ID);
	}

	public ObjectId getDefaultId()
	{
		if (!hasDefaultId())
		{
			MsgObject mo = VgnUtilMsg.getMsgObject(
				"41", "defaultId");
			throw new VgnIllegalStateException(mo);
		}
		return defaultId;
	}

	public void setDefaultId(ObjectId val)
	{
		defaultId = val;
		_flags.set(WfDefaultDefinitionProp.DEFAULT_ID);
	}

	public void removeDefaultId()
	{
		defaultId = null;
		_flags.clear(WfDefaultDefinitionProp.DEFAULT_ID);
	}
	
	//PARAM_NAMES methods...
	public boolean hasParamNames()
	{
		return has(WfDefaultDefinitionProp.PARAM_NAMES);
	}

	public String[] getParamNames()
	{
		if (!hasParamNames())
		{
			MsgObject mo = VgnUtilMsg.getMsgObject(
				"41", "paramNames");
			throw new VgnIllegalStateException(mo);
		}
		return paramNames;
	}

	/**
	 * The caller's array is kept by reference, not copied, so later changes to its elements show
	 * through getParamNames; the same holds for paramValues and objectIds.
	 */
	public void setParamNames(String[] val)
	{
		paramNames = val;
		_flags.set(WfDefaultDefinitionProp.PARAM_NAMES);
	}

	public void removeParamNames()
	{
		paramNames = null;
		_flags.clear(WfDefaultDefinitionProp.PARAM_NAMES);
	}
	
	//PARAM_VALUES methods...
	public boolean hasParamValues()
	{
		return has(WfDefaultDefinitionProp.PARAM_VALUES);
	}

	public Object[] getParamValues()
	{
		if (!hasParamValues())
		{
			MsgObject mo = VgnUtilMsg.getMsgObject(
				"41", "paramValues");
			throw new VgnIllegalStateException(mo);
		}
		return paramValues;
	}

	public void setParamValues(Object[] val)
	{
		paramValues = val;
		_flags.set(WfDefaultDefinitionProp.PARAM_VALUES);
	}

	public void removeParamValues()
	{
		paramValues = null;
		_flags.clear(WfDefaultDefinitionProp.PARAM_VALUES);
	}
	
	//OBJECT_IDS methods...
	public boolean hasObjectIds()
	{
		return has(WfDefaultDefinitionProp.OBJECT_IDS);
	}

	public ObjectId[] getObjectIds()
	{
		if (!hasObjectIds())
		{
			MsgObject mo = VgnUtilMsg.getMsgObject(
				"41", "objectIds");
			throw new VgnIllegalStateException(mo);
		}
		return objectIds;
	}

	public void setObjectIds(ObjectId[] val)
	{
		objectIds = val;
		_flags.set(WfDefaultDefinitionProp.OBJECT_IDS);
	}

	public void removeObjectIds()
	{
		// Nulling the field as well as clearing the flag drops the bundle's reference to the
		// array.
		objectIds = null;
		_flags.clear(WfDefaultDefinitionProp.OBJECT_IDS);
	}
}
