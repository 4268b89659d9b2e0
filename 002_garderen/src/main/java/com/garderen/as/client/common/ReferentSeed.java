/*
 * Turns one JDBC result-set row into a seed for a referenced object. The constructor reads the
 * columns in a fixed order and passes the shared status, timing and modification-count values to
 * the inherited set(). It keeps the type, referrer id, reference name and publish policy in its
 * own fields, which the getters return. The referent id itself is held by the base class.
 */
package com.garderen.as.client.common;

import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.server.persist.dao.AsServerObjectId;
import com.garderen.cms.client.common.ObjectId;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;

public class ReferentSeed extends Seed
{

  private String mType;

  private ObjectId mReferrerId;

  private String mReferenceName;

  private String mReferencePublishPolicy;

  /** Constructor
   *
   * @param rs
   * @param siteId
   * @param channelId
   *
   * @exception SQLException if there is a problem reading from the result set.
   */
  public ReferentSeed(ResultSet rs, SiteRef siteId, ObjectId channelId)
    throws SQLException
  {
    // JDBC columns are 1-based, and each read post-increments n, so the query's select list must
    // supply the columns in exactly this order.
    int n = 1;
    int modCount = rs.getInt(n++);
    int modCount2 = rs.getInt(n++);
    int modCountAtStage = rs.getInt(n++);
    int modCount2AtStage = rs.getInt(n++);
    long stageUnpublishTime = rs.getLong(n++);
    Date stageTTL = rs.wasNull() ? null : new Date(stageUnpublishTime);
    Date contributionTime = rs.getDate(n++);
    String type = rs.getString(n++);
    ObjectId referentId = AsServerObjectId.fromResultSet(rs, n++);
    ObjectId referrerId = AsServerObjectId.fromResultSet(rs, n++);
    String referenceName = rs.getString(n++);
    String referencePublishPolicy = rs.getString(n++);
    String typeID = rs.getString(n++);
    // A NULL type column gives a null ObjectTypeRef instead of an exception.
    ObjectTypeRef objTypeId = (null == typeID) ? null : new ObjectTypeRef(typeID);

    //
    // System status
    //
    String status = rs.getString(n++);
    long unpublishTime = rs.getLong(n++);
    Date publishTime = rs.wasNull() ? null : new Date(unpublishTime);
    long ttlValue = rs.getLong(n++);
    Date liveTTL = rs.wasNull() ? null : new Date(ttlValue);


    set(objTypeId, referentId, null,
        status, publishTime, liveTTL, siteId, null, channelId,
        new int[] {modCount, modCount2, modCountAtStage, modCount2AtStage},
        stageTTL, contributionTime);

    mType = type;

    mReferrerId = referrerId;

    mReferenceName = referenceName;

    mReferencePublishPolicy = referencePublishPolicy;

  }

  public ObjectId getReferentId()
  {
    // This is the referentId that the constructor passed to set().
    return getId();
  }

  /**
   * @return String java.lang.String
   */
  public String getType()
  {
    return mType;
  }

  public ObjectId getReferrerId()
  {
    return mReferrerId;
  }

  public String getReferenceName()
  {
    return mReferenceName;
  }

  /**
   * @return String java.lang.String
   */
  public String getReferencePublishPolicy()
  {
    return mReferencePublishPolicy;
  }

}
