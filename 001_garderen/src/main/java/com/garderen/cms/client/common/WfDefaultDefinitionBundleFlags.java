/*
 * Holds a fixed-size set of ten flag bits over PropFlags, one bit per property of the
 * default-definition bundle. Each property has has, set and clear helpers that read or change its
 * bit through the property constant, and toNames lists the names of the set bits. The public
 * constructors fix the count at 10, while the protected ones let a subclass pass its own count.
 */
package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableJavaBean;
import com.garderen.util.PropFlags;
import com.garderen.util.VgnIllegalArgumentException;

public class WfDefaultDefinitionBundleFlags extends PropFlags
    implements ITranslatableJavaBean
{
	public WfDefaultDefinitionBundleFlags()
	{
		// A count of 10 gives one bit for each of the property values 0 to 9 that the bundle
		// dispatches on.
		super(10, 0);
	}

	/**
	 * The int or int[] bits are passed to PropFlags with the count of 10, and PropFlags may reject
	 * them with the declared VgnIllegalArgumentException.
	 */
	public WfDefaultDefinitionBundleFlags(int bits)
		throws VgnIllegalArgumentException
	{
		super(10, bits);
	}

	public WfDefaultDefinitionBundleFlags(int[] bits)
		throws VgnIllegalArgumentException
	{
		super(10, bits);
	}

	/**
	 * Passes the subclass's count through unchanged instead of fixing it at 10.
	 */
	protected WfDefaultDefinitionBundleFlags(int count, int bits)
		throws VgnIllegalArgumentException
	{
		super(count, bits);
	}

	protected WfDefaultDefinitionBundleFlags(int count, int[] bits)
		throws VgnIllegalArgumentException
	{
		super(count, bits);
	}

	/**
	 * has reads the bit through isSet, while set and clear change it; the bundle's setters and
	 * removes reach the same bits through _flags.
	 */
	public boolean hasOpCode()
	{
		return isSet(WfDefaultDefinitionProp.OP_CODE);
	}

	public void setOpCode()
	{
		set(WfDefaultDefinitionProp.OP_CODE);
	}

	public void clearOpCode()
	{
		clear(WfDefaultDefinitionProp.OP_CODE);
	}
	
	public boolean hasProjId()
	{
		return isSet(WfDefaultDefinitionProp.PROJ_ID);
	}

	public void setProjId()
	{
		set(WfDefaultDefinitionProp.PROJ_ID);
	}

	public void clearProjId()
	{
		clear(WfDefaultDefinitionProp.PROJ_ID);
	}
	
	public boolean hasObjType()
	{
		return isSet(WfDefaultDefinitionProp.OBJ_TYPE);
	}

	public void setObjType()
	{
		set(WfDefaultDefinitionProp.OBJ_TYPE);
	}

	public void clearObjType()
	{
		clear(WfDefaultDefinitionProp.OBJ_TYPE);
	}
	
	public boolean hasDeployType()
	{
		return isSet(WfDefaultDefinitionProp.DEPLOY_TYPE);
	}

	public void setDeployType()
	{
		set(WfDefaultDefinitionProp.DEPLOY_TYPE);
	}

	public void clearDeployType()
	{
		clear(WfDefaultDefinitionProp.DEPLOY_TYPE);
	}
	
	public boolean hasDefId()
	{
		return isSet(WfDefaultDefinitionProp.DEF_ID);
	}

	public void setDefId()
	{
		set(WfDefaultDefinitionProp.DEF_ID);
	}

	public void clearDefId()
	{
		clear(WfDefaultDefinitionProp.DEF_ID);
	}
	
	public boolean hasDefaultAssocId()
	{
		return isSet(WfDefaultDefinitionProp.DEFAULT_ASSOC_ID);
	}

	public void setDefaultAssocId()
	{
		set(WfDefaultDefinitionProp.DEFAULT_ASSOC_ID);
	}

	public void clearDefaultAssocId()
	{
		clear(WfDefaultDefinitionProp.DEFAULT_ASSOC_ID);
	}
	
	public boolean hasDefaultId()
	{
		return isSet(WfDefaultDefinitionProp.DEFAULT_ID);
	}

	public void setDefaultId()
	{
		set(WfDefaultDefinitionProp.DEFAULT_ID);
	}

	public void clearDefaultId()
	{
		clear(WfDefaultDefinitionProp.DEFAULT_ID);
	}
	
	public boolean hasParamNames()
	{
		return isSet(WfDefaultDefinitionProp.PARAM_NAMES);
	}

	public void setParamNames()
	{
		set(WfDefaultDefinitionProp.PARAM_NAMES);
	}

	public void clearParamNames()
	{
		clear(WfDefaultDefinitionProp.PARAM_NAMES);
	}
	
	public boolean hasParamValues()
	{
		return isSet(WfDefaultDefinitionProp.PARAM_VALUES);
	}

	public void setParamValues()
	{
		set(WfDefaultDefinitionProp.PARAM_VALUES);
	}

	public void clearParamValues()
	{
		clear(WfDefaultDefinitionProp.PARAM_VALUES);
	}
	
	public boolean hasObjectIds()
	{
		return isSet(WfDefaultDefinitionProp.OBJECT_IDS);
	}

	public void setObjectIds()
	{
		set(WfDefaultDefinitionProp.OBJECT_IDS);
	}

	public void clearObjectIds()
	{
		clear(WfDefaultDefinitionProp.OBJECT_IDS);
	}

	/**
	 * Walks indices 0 to 9 in order and appends the name of each set property, with a comma only
	 * between entries. With bits 1 and 3 set, the result is the name of property 1, a comma, then
	 * the name of property 3; with no bits set, it is the empty string. The bound of 9 is fixed,
	 * so bits above it from a larger subclass count are not listed.
	 */
	public String toNames()
	{
		// 256 is only the starting capacity; the builder grows as names are appended.
		StringBuilder buf = new StringBuilder(256);
		for (int i = 0; i <= 9; i++)
		{
			if (getFlagBit(i))
			{
				if (buf.length() > 0)
				{
					buf.append(',');
				}
				buf.append(WfDefaultDefinitionProp.getInstance(i).toString());
			}
		}
		return buf.toString();
	}
}
