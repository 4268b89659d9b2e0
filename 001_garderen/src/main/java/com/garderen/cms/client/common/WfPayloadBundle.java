/*
 * Stores the payload-specific properties of a workflow object on top of CMSObjectBundle, pairing
 * each field with a presence bit in the inherited _flags. The typed setters store a value and set
 * its bit, and the removers null the field and clear the bit. The getters throw
 * VgnIllegalStateException while the bit is clear. The generic get, set and remove route a
 * property by its EnumObject value to these typed methods and hand every other value to the
 * superclass.
 */
package com.garderen.cms.client.common;

import com.garderen.as.client.common.workflow.WfIterator;
import com.garderen.translate.ITranslatableBundle;
import com.garderen.util.EnumObject;
import com.garderen.util.IObjectProp;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnIllegalStateException;
import com.garderen.util.VgnUtilMsg;

import java.io.Serializable;
import java.util.Map;

public class WfPayloadBundle extends CMSObjectBundle
  implements Serializable, ITranslatableBundle
{
  /**
   * Each field below counts only while its bit is set; a field set to null still reads back as
   * null without throwing.
   */
  private ObjectId[] content;
  private ObjectId definitionId;
  private WfState finalState;
  private Map referenceData;
  private WfProcessId processId;
  private WfIterator[] iterators;

  public WfPayloadBundle()
  {
    super(new WfPayloadBundleFlags());
  }

  public WfPayloadBundle(WfPayloadBundleFlags flags)
  {
    super(flags);
  }

  public CMSObjectType getObjectType()
  {
    return CMSConstantsBase.WfPayload.TYPE;
  }

  /**
   * Does nothing, because the type is fixed: getObjectType always returns the WfPayload type
   * constant and hasObjectType always reports true.
   */
  public void setObjectType(CMSObjectType type)
  {
  }

  public boolean hasObjectType()
  {
    return true;
  }

  /**
   * Cases 28 to 32 and 34 are the CONTENT through PROCESS_ID and ITERATORS values of
   * WfPayloadProp. Value 33 has no property here and goes to the superclass. A prop that is not an
   * EnumObject raises ClassCastException at the cast.
   */
  public Object get(IObjectProp prop)
  {
    switch (((EnumObject)prop).getValue())
    {
    case 28:
      return getContent();
    case 29:
      return getDefinitionId();
    case 30:
      return getFinalState();
    case 31:
      return getReferenceData();
    case 32:
      return getProcessId();
    case 34:
      return getIterators();
    }
    return super.get(prop);
  }

  /**
   * Each value is cast to the property's type, so a wrong type fails with ClassCastException
   * before any state changes. For PROCESS_ID the value must be a WfId and is converted through
   * WfProcessId.getOne.
   */
  public void set(IObjectProp prop, Object val)
  {
    switch (((EnumObject)prop).getValue())
    {
    case 28:
      setContent((ObjectId[])val);
      break;
    case 29:
      setDefinitionId((ObjectId)val);
      break;
    case 30:
      setFinalState((WfState)val);
      break;
    case 31:
      setReferenceData((Map)val);
      break;
    case 32:
      setProcessId(WfProcessId.getOne((WfId)val));
      break;
    case 34:
      setIterators((WfIterator[])val);
      break;
    default:
      super.set(prop, val);
      return;
    }
  }

  /**
   * Mirrors set: clearing both the field and the bit means a later get of the same property throws
   * instead of returning the old value.
   */
  public void remove(IObjectProp prop)
  {
    switch (((EnumObject)prop).getValue())
    {
    case 28:
      removeContent();
      break;
    case 29:
      removeDefinitionId();
      break;
    case 30:
      removeFinalState();
      break;
    case 31:
      removeReferenceData();
      break;
    case 32:
      removeProcessId();
      break;
    case 34:
      removeIterators();
      break;
    default:
      super.remove(prop);
    }
  }

  /**
   * Resolves an integer through WfPayloadProp.getInstance, which throws
   * VgnIllegalArgumentException for values that have no property, such as 33.
   */
  protected IObjectProp getPropInstance(int val)
  {
    return WfPayloadProp.getInstance(val);
  }

  public boolean hasContent()
  {
    return has(WfPayloadProp.CONTENT);
  }

  /**
   * Guarded by the presence bit, not by the field: after setContent(null) this returns null, and
   * after removeContent it throws.
   */
  public ObjectId[] getContent()
  {
    if (!hasContent())
    {
      MsgObject mo = VgnUtilMsg.getMsgObject("41", "content");

      throw new VgnIllegalStateException(mo);
    }

    return this.content;
  }

  public void setContent(ObjectId[] val)
  {
    this.content = val;

    this._flags.set(WfPayloadProp.CONTENT);
  }

  public void removeContent()
  {
    this.content = null;

    this._flags.clear(WfPayloadProp.CONTENT);
  }

  public boolean hasDefinitionId()
  {
    return has(WfPayloadProp.DEFINITION_ID);
  }

  public ObjectId getDefinitionId()
  {
    if (!hasDefinitionId())
    {
      MsgObject mo = VgnUtilMsg.getMsgObject("41", "definitionId");

      throw new VgnIllegalStateException(mo);
    }

    return this.definitionId;
  }

  public void setDefinitionId(ObjectId val)
  {
    this.definitionId = val;

    this._flags.set(WfPayloadProp.DEFINITION_ID);
  }

  public void removeDefinitionId()
  {
    this.definitionId = null;

    this._flags.clear(WfPayloadProp.DEFINITION_ID);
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

    return this.finalState;
  }

  public void setFinalState(WfState val)
  {
    this.finalState = val;

    this._flags.set(WfPayloadProp.FINAL_STATE);
  }

  public void removeFinalState()
  {
    this.finalState = null;

    this._flags.clear(WfPayloadProp.FINAL_STATE);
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

    return this.referenceData;
  }

  public void setReferenceData(Map val)
  {
    this.referenceData = val;

    this._flags.set(WfPayloadProp.REFERENCE_DATA);
  }

  public void removeReferenceData()
  {
    this.referenceData = null;

    this._flags.clear(WfPayloadProp.REFERENCE_DATA);
  }

  public boolean hasProcessId()
  {
    return has(WfPayloadProp.PROCESS_ID);
  }

  public WfProcessId getProcessId()
  {
    if (!hasProcessId())
    {
      MsgObject mo = VgnUtilMsg.getMsgObject("41", "processId");

      throw new VgnIllegalStateException(mo);
    }

    return this.processId;
  }

  /**
   * Accepts a general WfId but stores the result of WfProcessId.getOne, which is the type
   * getProcessId returns.
   */
  public void setProcessId(WfId val)
  {
    this.processId = WfProcessId.getOne(val);

    this._flags.set(WfPayloadProp.PROCESS_ID);
  }

  public void removeProcessId()
  {
    this.processId = null;

    this._flags.clear(WfPayloadProp.PROCESS_ID);
  }

  public boolean hasIterators()
  {
    return has(WfPayloadProp.ITERATORS);
  }

  /**
   * Like the other getters, returns the stored array itself, so changes a caller makes to its
   * elements are seen by this bundle.
   */
  public WfIterator[] getIterators()
  {
    if (!hasIterators())
    {
      MsgObject mo = VgnUtilMsg.getMsgObject("41", "iterators");

      throw new VgnIllegalStateException(mo);
    }

    return this.iterators;
  }

  public void setIterators(WfIterator[] val)
  {
    this.iterators = val;

    this._flags.set(WfPayloadProp.ITERATORS);
  }

  public void removeIterators()
  {
    this.iterators = null;

    this._flags.clear(WfPayloadProp.ITERATORS);
  }
}
