/*
 * Holds eighteen flag bits on top of the flag logic inherited from
 * WfCreateProcessEventAuditBundleFlags, one bit per WfEscalationEventAuditProp value from 0 to 17.
 * The public constructors fix the count at 18. The exceptionDescription accessors address bit 17,
 * and toNames turns the set bits into property names.
 */
package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableJavaBean;
import com.garderen.util.VgnIllegalArgumentException;

public class WfEscalationEventAuditBundleFlags extends WfCreateProcessEventAuditBundleFlags   implements ITranslatableJavaBean
{
  public WfEscalationEventAuditBundleFlags()
  {
    // 18 matches WfEscalationEventAuditProp.getPropCount(), and the starting value passed is 0.
    super(18, 0);
  }

  public WfEscalationEventAuditBundleFlags(int val)
    throws VgnIllegalArgumentException
  {
    super(18, val);
  }

  public WfEscalationEventAuditBundleFlags(int[] val)
    throws VgnIllegalArgumentException
  {
    super(18, val);
  }

  protected WfEscalationEventAuditBundleFlags(int flagCount, int val)
    throws VgnIllegalArgumentException
  {
    super(flagCount, val);
  }

  protected WfEscalationEventAuditBundleFlags(int flagCount, int[] val)
    throws VgnIllegalArgumentException
  {
    super(flagCount, val);
  }

  public boolean hasExceptionDescription()
  {
    return isSet(WfEscalationEventAuditProp.EXCEPTION_DESCRIPTION);
  }
  public void setExceptionDescription() {
    set(WfEscalationEventAuditProp.EXCEPTION_DESCRIPTION);
  }
  public void clearExceptionDescription() {
    clear(WfEscalationEventAuditProp.EXCEPTION_DESCRIPTION);
  }

  // Comma-separated property names of all flags that are set.
  public String toNames()
  {
    StringBuilder buf = new StringBuilder(256);

    // Walks bits 0 to 17 in order. With bits 0 and 17 set the result is
    // "timestamp,exceptionDescription", and with no bit set it is an empty string.
    for (int i = 0; i <= 17; i++)
      if (getFlagBit(i))
      {
        if (buf.length() > 0)
          buf.append(',');

        buf.append(WfEscalationEventAuditProp.getInstance(i).toString());
      }

    return buf.toString();
  }
}
