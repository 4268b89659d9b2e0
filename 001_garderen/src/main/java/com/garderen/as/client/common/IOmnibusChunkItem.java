package com.garderen.as.client.common;

import com.garderen.cms.client.common.ObjectId;

import java.io.Serializable;

/**
 * This interface represents the omnibus specific <i>chunk item</i>.
 */
public interface IOmnibusChunkItem extends Serializable
{
  /**
   * Serializable, so the fields behind the name and ID must be serializable too.
   */
  public String getName();
  public ObjectId getId();
}
