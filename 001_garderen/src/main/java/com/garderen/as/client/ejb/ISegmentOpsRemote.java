package com.garderen.as.client.ejb;

import javax.ejb.Remote;

@Remote
public abstract interface ISegmentOpsRemote
  extends ISegmentOps
{
  /**
   * Yields "SegmentOps#com.garderen.as.client.ejb.ISegmentOpsRemote"; its prefix must track
   * MAPPED_NAME.
   */
  public static final String JNDI = "SegmentOps#" + ISegmentOpsRemote.class.getName();
}
