/*
 * Tracks which payload properties are present as bits indexed by WfPayloadProp values, sized by
 * PROP_COUNT (35, covering values 0 through 34). The has, set and clear trio for each property
 * tests, sets or clears its one bit through the inherited isSet, set and clear. toNames turns the
 * set bits back into property names.
 */
package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableJavaBean;
import com.garderen.util.VgnIllegalArgumentException;

public class WfPayloadBundleFlags extends CMSObjectBundleFlags
  implements ITranslatableJavaBean
{
  public WfPayloadBundleFlags()
  {
    // The other public constructors use the same count.
    super(WfPayloadProp.PROP_COUNT, 0);
  }
  public WfPayloadBundleFlags(int bits) throws VgnIllegalArgumentException {
    super(WfPayloadProp.PROP_COUNT, bits);
  }
  public WfPayloadBundleFlags(int[] bits) throws VgnIllegalArgumentException {
    super(WfPayloadProp.PROP_COUNT, bits);
  }
  /**
   * Subclasses pass their own count, so they can choose how many bits to track instead of
   * PROP_COUNT.
   */
  protected WfPayloadBundleFlags(int count, int bits) throws VgnIllegalArgumentException {
    super(count, bits);
  }
  protected WfPayloadBundleFlags(int count, int[] bits) throws VgnIllegalArgumentException { super(count, bits);
  }

  public boolean hasContent() {
    return isSet(WfPayloadProp.CONTENT);
  }

  public void setContent()
  {
    set(WfPayloadProp.CONTENT);
  }

  public void clearContent() {
    clear(WfPayloadProp.CONTENT);
  }

  public boolean hasDefinitionId()
  {
    return isSet(WfPayloadProp.DEFINITION_ID);
  }

  public void setDefinitionId()
  {
    set(WfPayloadProp.DEFINITION_ID);
  }

  public void clearDefinitionId() {
    clear(WfPayloadProp.DEFINITION_ID);
  }

  public boolean hasFinalState()
  {
    return isSet(WfPayloadProp.FINAL_STATE);
  }

  public void setFinalState()
  {
    set(WfPayloadProp.FINAL_STATE);
  }

  public void clearFinalState() {
    clear(WfPayloadProp.FINAL_STATE);
  }

  public boolean hasReferenceData()
  {
    return isSet(WfPayloadProp.REFERENCE_DATA);
  }

  public void setReferenceData()
  {
    set(WfPayloadProp.REFERENCE_DATA);
  }

  public void clearReferenceData() {
    clear(WfPayloadProp.REFERENCE_DATA);
  }

  public boolean hasProcessId()
  {
    return isSet(WfPayloadProp.PROCESS_ID);
  }

  public void setProcessId()
  {
    set(WfPayloadProp.PROCESS_ID);
  }

  public void clearProcessId() {
    clear(WfPayloadProp.PROCESS_ID);
  }

  public boolean hasIterators()
  {
    return isSet(WfPayloadProp.ITERATORS);
  }

  public void setIterators()
  {
    set(WfPayloadProp.ITERATORS);
  }

  public void clearIterators() {
    clear(WfPayloadProp.ITERATORS);
  }

  /**
   * Walks every index from 0 to MAX_VAL and joins the names of set bits with commas, with no
   * leading comma. With bits 28 and 30 set, the result is "content,finalState".
   */
  public String toNames()
  {
    StringBuilder buf = new StringBuilder(256);

    for (int i = 0; i <= WfPayloadProp.MAX_VAL; i++)
    {
      if (getFlagBit(i))
      {
        if (buf.length() > 0)
        {
          buf.append(',');
        }
        buf.append(WfPayloadProp.getInstance(i).toString());
      }
    }

    return buf.toString();
  }
}
