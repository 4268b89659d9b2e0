/*
 * Re-wraps an existing SiteSeed's state so that status comes from JobConst's site-ancestor rules.
 * Under a lenient policy, a candidate status is mapped to its published version when isPublished
 * is true.
 */
package com.garderen.as.client.common;

import com.garderen.as.client.exception.ApplicationException;

import java.util.Date;
import java.util.Map;

// wrapper to change status algorithm
public class SiteAncestorSeed extends SiteSeed {

  /**
   * Copies through the getters, so the dates arrive already null-normalized and the custom
   * unpublish date is not carried over.
   */
  public SiteAncestorSeed(SiteSeed siteSeed) {
    set(siteSeed.getTypeId(), siteSeed.getId(), siteSeed.getName(),
            siteSeed.getStatus(), siteSeed.getPublishDate(),
            siteSeed.getUnpublishDate(), siteSeed.getSiteId(),
            siteSeed.getChannelId(), siteSeed.getStageId(),
            siteSeed.getModCounts(), siteSeed.getUnpublishDateAtStage(),
            siteSeed.getLastModTime());
  }

  @Override
  protected String getSeedStatus(String status, Date publishDate,
          Date unpublishDate, Date cutoffDate) {
    return JobConst.getSiteAncestorStatus(status, publishDate, unpublishDate,
            cutoffDate);
  }

  @Override
  public String getStatus(ApprovalPolicy policy, Map seedCache)
          throws ApplicationException {
    String status = super.getStatus(policy, seedCache);
    // Runs on the result of the full base cascade, including any custom-eligibility code.
    if (policy.isLenient() && JobConst.isLenientCandidate(status)
            && isPublished()) {
      status = JobConst.publishedVersionOfStatus(status);
    }
    return status;
  }
}
