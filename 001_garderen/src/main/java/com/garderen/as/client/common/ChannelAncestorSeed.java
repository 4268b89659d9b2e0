package com.garderen.as.client.common;

import java.util.Date;

/**
 * A channel that is an ancestor of the item being approved; its status follows the channel
 * ancestor rules of JobConst (as SiteAncestorSeed does for sites).
 */
public class ChannelAncestorSeed extends ChannelSeed
{
  /**
   * Creates an ancestor version of the given channel seed.
   */
  public ChannelAncestorSeed(ChannelSeed channelSeed)
  {
    set(channelSeed.getTypeId(), channelSeed.getId(), channelSeed.getLocale(),
            channelSeed.getTranslationGroupId(), channelSeed.getName(), channelSeed.getStatus(),
            channelSeed.getPublishDate(), channelSeed.getUnpublishDate(), channelSeed.getSiteId(),
            channelSeed.getChannelId(), channelSeed.getStageId(), channelSeed.getModCounts(),
            channelSeed.getUnpublishDateAtStage(), channelSeed.getLastModTime());
  }

  protected String getSeedStatus(String status, Date publishDate, Date unpublishDate, Date cutoffDate)
  {
    return JobConst.getChannelAncestorStatus(status, publishDate, unpublishDate, cutoffDate);
  }
}
