/*
 * Seed for translation references, built either by copying another seed and marking the copy as a
 * translation relation, or from a database row through the parent class. Its status comes from the
 * translation-specific rule in JobConst.
 */
package com.garderen.as.client.common;

import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.server.logic.job.DeploymentOpsHelper;
import com.garderen.cms.client.common.ObjectId;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;

public class TranslationSeed extends ReferentSeed
{
  public TranslationSeed(Seed seed)
  {
    set(seed.getTypeId(), seed.getId(), seed.getLocale(), seed.getTranslationGroupId(),
        seed.getName(), seed.getStatus(), seed.getPublishDate(), seed.getUnpublishDate(),
        seed.getSiteId(), seed.getChannelId(), seed.getStageId(), seed.getModCounts(), 
        seed.getUnpublishDateAtStage(),
        seed.getLastModTime());

    // Must follow set(...), since getId reads the id that set just stored; the referrer is the
    // copied seed itself, and both publish policies are weak.
    mType = "D";
    mReferrerId = getId();
    mReferenceName = DeploymentOpsHelper.TranslationRelationName;
    mReferencePublishPolicy = "weak";
    mReferenceUnpublishPolicy = "weak";

    // The primary flag is not part of set(...), so it is copied separately.
    setPrimary(seed.isPrimary());
  }

  public TranslationSeed(ResultSet row, SiteRef site, ObjectId stageId) throws SQLException
  {
    super(row, site, stageId);
  }

  @Override
  protected String getSeedStatus(String status, Date pubDate, Date unpubDate, Date stageTime)
  {
    return JobConst.getTranslationSeedStatus(status, pubDate, unpubDate, stageTime);
  }
}
