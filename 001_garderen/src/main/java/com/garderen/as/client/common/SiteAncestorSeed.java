package com.garderen.as.client.common;

import com.garderen.as.client.exception.ApplicationException;

import java.util.Date;
import java.util.Map;

/**
 * SiteAncestorSeed represents a lenient candidate for approval, where the lenient candidate is also
 * a site that is the ancestor of the primary site being approved currently.
 * <ul>
 * <li>
 * Getting the status of a previously deployed item returns the "published" version of the status,
 * even if the job was unpublished.
 * </li>
 * </ul>
 */
public class SiteAncestorSeed extends SiteSeed
{
  /**
   * Creates an ancestor version of the given site seed.
   */
  public SiteAncestorSeed(SiteSeed siteSeed)
  {
    set(siteSeed.getTypeId(), siteSeed.getId(), siteSeed.getLocale(),
            siteSeed.getTranslationGroupId(), siteSeed.getName(), siteSeed.getStatus(),
            siteSeed.getPublishDate(), siteSeed.getUnpublishDate(), siteSeed.getSiteId(),
            siteSeed.getChannelId(), siteSeed.getStageId(), siteSeed.getModCounts(),
            siteSeed.getUnpublishDateAtStage(), siteSeed.getLastModTime());
    // NOTE: primary flag is left at its default of true here.
  }

  /**
   * Overrides method to compute the status of a site ancestor given status
   * and dates, using JobConst.getSiteAncestorStatus().
   *
   * @param finalStatus
   * @param publishDate
   * @param unpublishDate
   * @param cutoffDate
   * @return the computed status
   */
  protected String getSeedStatus(String finalStatus, Date publishDate, Date unpublishDate,
          Date cutoffDate)
  {
    // Seed.getStatus calls this for both the code status and any custom status, so ancestors
    // follow the site-ancestor rules on both paths.
    return JobConst.getSiteAncestorStatus(finalStatus, publishDate, unpublishDate, cutoffDate);
  }

  /**
   * Modified from base to return the published version of the status under lenient mode.
   *
   * @param policy
   * @param seedCache
   * @return status
   * @throws ApplicationException
   */
  public String getStatus(ApprovalPolicy policy, Map seedCache) throws ApplicationException
  {
    if (policy == null) {
      // Defaulted here as well because isLenient is read after super.getStatus returns.
      policy = new ApprovalPolicy();
    }

    String status = super.getStatus(policy, seedCache);

    // for site ancestor, if the status is deemed approved by lenient, then we
    // return the published status if the status is one that is eligible under lenient mode
    if (policy.isLenient() && JobConst.isLenientCandidate(status) && this.isPublished())
    {
      // Applies only to lenient candidates already published at their stage, meaning matching mod
      // counts; all other statuses pass through unchanged.
      status = JobConst.publishedVersionOfStatus(status);
    }
    return status;
  }
}
