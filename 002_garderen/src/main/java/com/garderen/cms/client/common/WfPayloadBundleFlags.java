/*
 * Keeps one presence bit per WfPayloadProp value, sized by PROP_COUNT, and adds named has, set and
 * clear helpers for the five payload properties. toNames turns the set bits back into a readable
 * list of property names.
 */
package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableJavaBean;
import com.garderen.util.VgnIllegalArgumentException;

public class WfPayloadBundleFlags extends CMSObjectBundleFlags
   implements ITranslatableJavaBean
	{
	
	/**
	 * Sizes the flag set to WfPayloadProp.PROP_COUNT, 31 bits, with all of them clear.
	 */
	public WfPayloadBundleFlags()
		{ super(WfPayloadProp.PROP_COUNT, 0); }

	public WfPayloadBundleFlags(int bits)
		throws VgnIllegalArgumentException
		{ super(WfPayloadProp.PROP_COUNT, bits); }

	public WfPayloadBundleFlags(int[] bits)
		throws VgnIllegalArgumentException
		{ super(WfPayloadProp.PROP_COUNT, bits); }
	
	/**
	 * The protected constructors let a subclass pass its own property count when it needs more
	 * bits than the payload properties use.
	 */
	protected WfPayloadBundleFlags(int propCount, int bits)
   	throws VgnIllegalArgumentException
   	{ super(propCount, bits); }

	protected WfPayloadBundleFlags(int propCount, int[] bits)
   	throws VgnIllegalArgumentException
   	{ super(propCount, bits); }

   public boolean hasContent()
   	{ return isSet(WfPayloadProp.CONTENT); }

   public void setContent()
   	{ set(WfPayloadProp.CONTENT); }

   public void clearContent()
   	{ clear(WfPayloadProp.CONTENT); }


   public boolean hasDefinitionId()
   	{ return isSet(WfPayloadProp.DEFINITION_ID); }

   public void setDefinitionId()
   	{ set(WfPayloadProp.DEFINITION_ID); }

   public void clearDefinitionId()
   	{ clear(WfPayloadProp.DEFINITION_ID); }


	public boolean hasFinalState()
   	{ return isSet(WfPayloadProp.FINAL_STATE); }

	public void setFinalState()
   	{ set(WfPayloadProp.FINAL_STATE); }

	public void clearFinalState()
		{ clear(WfPayloadProp.FINAL_STATE); }


	public boolean hasReferenceData()
   	{ return isSet(WfPayloadProp.REFERENCE_DATA); }

	public void setReferenceData()
   	{ set(WfPayloadProp.REFERENCE_DATA); }

	public void clearReferenceData()
		{ clear(WfPayloadProp.REFERENCE_DATA); }


	public boolean hasProcessId()
   	{ return isSet(WfPayloadProp.PROCESS_ID); }

	public void setProcessId()
   	{ set(WfPayloadProp.PROCESS_ID); }

	public void clearProcessId()
		{ clear(WfPayloadProp.PROCESS_ID); }



	public String toNames()
		{
		StringBuilder buf = new StringBuilder(256);
		// The loop runs from 0 through MAX_VAL inclusive, so it checks all 31 positions. A comma
		// is added only once a name has already been written. With just CONTENT and PROCESS_ID
		// set, the result is "content,processId". With no bits set, the result is an empty string.
		for (int i = 0; i <= WfPayloadProp.MAX_VAL; i++)
			{
			if (getFlagBit(i))
				{
				if (buf.length() > 0)
					buf.append(',');
				buf.append(WfPayloadProp.getInstance(i).toString());
				}
			}
		return buf.toString();
		}

}
