/*
 * Holds a workflow payload's properties: the content object ids, definition id, final state,
 * reference data map and process id. Each property is a private field paired with a bit in the
 * inherited _flags. A setter stores the value and sets the bit, a remover nulls the field and
 * clears the bit, and a getter throws if the bit is clear. The generic get, set and remove methods
 * switch on a WfPayloadProp value. They call these typed accessors and pass any other property up
 * to CMSObjectBundle.
 */
package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableBundle;
import com.garderen.util.EnumObject;
import com.garderen.util.IObjectProp;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnIllegalStateException;
import com.garderen.util.VgnUtilMsg;

import java.io.Serializable;
import java.util.Map;

public class WfPayloadBundle
	extends CMSObjectBundle
	implements Serializable, ITranslatableBundle
	{
	/**
	 * Each field is meaningful only while its flag bit is set; after a remove the field is null
	 * and the getter refuses to return it.
	 */
	private ObjectId[] content;
	private ObjectId definitionId;
	private WfState finalState;
	private Map referenceData;
	private WfId processId;

	/**
	 * Starts with fresh flags in which every bit is clear, so each payload getter throws until its
	 * setter has been called.
	 */
	public WfPayloadBundle()
		{ super(new WfPayloadBundleFlags()); }

	public WfPayloadBundle(WfPayloadBundleFlags flags)
		{ super(flags); }

	public CMSObjectType getObjectType()
		{ return CMSConstants.WfPayload.TYPE; }
		
	/**
	 * The type is fixed by getObjectType and hasObjectType always reports true, so this setter
	 * discards its argument.
	 */
	public void setObjectType(CMSObjectType val)
      { }
      
   public boolean hasObjectType()
   	{ return true; }

	public Object get(IObjectProp prop)
		{
		// The prop must be an EnumObject or the cast throws ClassCastException; its int value
		// chooses the accessor, and values outside the five payload properties go to the
		// superclass.
		switch (((EnumObject)prop).getValue())
			{
			case WfPayloadProp.CONTENT_VAL:
				return getContent();
			case WfPayloadProp.DEFINITION_ID_VAL:
				return getDefinitionId();
			case WfPayloadProp.FINAL_STATE_VAL:
				return getFinalState();
			case WfPayloadProp.REFERENCE_DATA_VAL:
				return getReferenceData();
			case WfPayloadProp.PROCESS_ID_VAL:
				return getProcessId();
			default:
				return super.get(prop);
			}
		}

	public void set(IObjectProp prop, Object val)
		{
		// The value is cast to the property's declared type before anything is stored, so a
		// mismatched type throws ClassCastException and leaves both field and flag unchanged.
		switch (((EnumObject)prop).getValue())
			{
			case WfPayloadProp.CONTENT_VAL:
				setContent((ObjectId[])val);
				break;
			case WfPayloadProp.DEFINITION_ID_VAL:
				setDefinitionId((ObjectId)val);
				break;
			case WfPayloadProp.FINAL_STATE_VAL:
				setFinalState((WfState)val);
				break;
			case WfPayloadProp.REFERENCE_DATA_VAL:
				setReferenceData((Map)val);
				break;
			case WfPayloadProp.PROCESS_ID_VAL:
				setProcessId((WfId)val);
				break;
			default:
				super.set(prop, val);
				break;
			}
		}

	public void remove(IObjectProp prop)
		{
		// Removing nulls the field and clears its bit, so a later get on the same prop throws
		// instead of returning null.
		switch (((EnumObject)prop).getValue())
			{
			case WfPayloadProp.CONTENT_VAL:
				removeContent();
				break;
			case WfPayloadProp.DEFINITION_ID_VAL:
				removeDefinitionId();
				break;
			case WfPayloadProp.FINAL_STATE_VAL:
				removeFinalState();
				break;
			case WfPayloadProp.REFERENCE_DATA_VAL:
				removeReferenceData();
				break;
			case WfPayloadProp.PROCESS_ID_VAL:
				removeProcessId();
				break;
			default:
				super.remove(prop);
				break;
			}
		}

	/**
	 * Lets the superclass turn an int back into a shared WfPayloadProp constant; an unknown value
	 * makes getInstance throw.
	 */
	protected IObjectProp getPropInstance(int val)
		{ return WfPayloadProp.getInstance(val); }


	public boolean hasContent()
		{ return has(WfPayloadProp.CONTENT); }

	public ObjectId[] getContent()
		{
		// Presence comes from the flag, not from a null check, so an unset property throws here
		// rather than returning null.
		if (!hasContent())
			{ 
			MsgObject mo = VgnUtilMsg.getMsgObject("41", "content");
			throw new VgnIllegalStateException(mo); 
			}
		return content;
		}

	public void setContent(ObjectId[] val)
		{
		// The flag is set even when val is null: after setContent(null), hasContent is true and
		// getContent returns null; only removeContent makes the property absent again.
		content = val;
		 _flags.set(WfPayloadProp.CONTENT);
		}

	public void removeContent()
		{
		content = null;
		_flags.clear(WfPayloadProp.CONTENT);
		}



	public boolean hasDefinitionId()
		{ return has(WfPayloadProp.DEFINITION_ID); }

	public ObjectId getDefinitionId()
		{
		if (!hasDefinitionId())
			{
			MsgObject mo = VgnUtilMsg.getMsgObject("41", "definitionId");
			throw new VgnIllegalStateException(mo);
			}
		return definitionId;
		}

	public void setDefinitionId(ObjectId val)
		{
		definitionId = val;
		_flags.set(WfPayloadProp.DEFINITION_ID);
		}

	public void removeDefinitionId()
		{
		definitionId = null;
		_flags.clear(WfPayloadProp.DEFINITION_ID);
		}



	public boolean hasFinalState()
		{
		return has(WfPayloadProp.FINAL_STATE);
		}

	public WfState getFinalState()
		{
		if (!hasFinalState())
			{
			MsgObject mo = VgnUtilMsg.getMsgObject("41", "finalState");
			throw new VgnIllegalStateException(mo);
			}
		return finalState;
		}

	public void setFinalState(WfState val)
   	{
      finalState = val;
      _flags.set(WfPayloadProp.FINAL_STATE);
   	}

	public void removeFinalState()
   	{
      finalState = null;
      _flags.clear(WfPayloadProp.FINAL_STATE);
   	}



	public boolean hasReferenceData()
		{
		return has(WfPayloadProp.REFERENCE_DATA);
		}

	public Map getReferenceData()
		{
		if (!hasReferenceData())
			{
			MsgObject mo = VgnUtilMsg.getMsgObject("41", "referenceData");
			throw new VgnIllegalStateException(mo);
			}
		return referenceData;
		}

	public void setReferenceData(Map val)
		{
		referenceData = val;
		_flags.set(WfPayloadProp.REFERENCE_DATA);
		}

	public void removeReferenceData()
		{
		referenceData = null;
		_flags.clear(WfPayloadProp.REFERENCE_DATA);
		}



	public boolean hasProcessId()
		{
		return has(WfPayloadProp.PROCESS_ID);
		}

	public WfId getProcessId()
		{
		if (!hasProcessId())
			{
			MsgObject mo = VgnUtilMsg.getMsgObject("41", "processId");
			throw new VgnIllegalStateException(mo);
			}
		return processId;
		}

	public void setProcessId(WfId val)
		{
		processId = val;
		_flags.set(WfPayloadProp.PROCESS_ID);
		}

	public void removeProcessId()
		{
		processId = null;
		_flags.clear(WfPayloadProp.PROCESS_ID);
		}

	}
