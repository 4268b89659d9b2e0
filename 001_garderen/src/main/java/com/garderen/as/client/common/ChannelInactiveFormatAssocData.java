/*
 * Pairs a channel with a format reference and tracks changes to the format under the user change
 * context.
 */
package com.garderen.as.client.common;

import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;

import java.io.Serializable;

public class ChannelInactiveFormatAssocData extends DataObject
  implements Serializable
{
  private ChannelRef channelRef;
  private ManagedObjectVCMRef formatId;

  public ChannelInactiveFormatAssocData()
  {
    setChangeTracking(true);
    setDefaultChangeContext(ChangeContext.USER);
  }

  public ChannelRef getChannelRef()
  {
    return this.channelRef;
  }

  public void setChannelRef(ChannelRef channelRef)
  {
    this.channelRef = channelRef;
  }

  public ManagedObjectVCMRef getFormatId()
  {
    return this.formatId;
  }

  public void setFormatId(ManagedObjectVCMRef formatId)
  {
    // Tracks only a real change: null to a reference, one reference to an unequal one, or a
    // reference to null; null to null or an equal value is not tracked.
    if (((this.formatId == null) && (formatId != null)) || ((this.formatId != null) && (!(this.formatId.equals(formatId)))))
    {
      trackChange(ChannelTrackedProp.INACTIVE_FORMAT_ASSOC_DATA_FORMATID);
    }

    this.formatId = formatId;
  }
}
