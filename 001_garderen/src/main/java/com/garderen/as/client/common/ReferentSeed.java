/*
 * Extends Seed with the referrer side of a reference: a referrer id, a reference name, a type
 * code, and publish and unpublish policy strings, while the inherited id serves as the referent
 * id. One constructor builds the object from a result-set row whose columns must arrive in a fixed
 * order. The other wraps an existing Seed as a referent of a given referrer. Both fill the
 * inherited Seed state through set before assigning the reference fields.
 */
package com.garderen.as.client.common;

import com.garderen.as.client.common.ref.AsLocaleRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.common.ref.TranslationGroupRef;
import com.garderen.as.server.persist.dao.AsServerObjectId;
import com.garderen.cms.client.common.ObjectId;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;

/**
 * A Seed class to handle whenever a Referent is involved along with the usual
 * data.
 * 
 */
public class ReferentSeed extends Seed
{

	// MEMBERS

	protected String mType;

	protected ObjectId mReferrerId;

	protected String mReferenceName;

	protected String mReferencePublishPolicy;

	protected String mReferenceUnpublishPolicy;

	// CONSTRUCTORS

	protected ReferentSeed()
	{
		/* empty */
	}

	/**
	 * Columns are read strictly by position starting at 1, so the query's select list must match
	 * this order: four mod counts, stage unpublish date, last-modified time, type, referent id,
	 * referrer id, reference name, both policies, then type id, locale, translation group, status,
	 * and publish and unpublish dates.
	 */
	public ReferentSeed( final ResultSet rs, final SiteRef siteId, final ObjectId stageId ) throws SQLException
	{
		int n = 1;

		final int modCount1 = rs.getInt( n++ );
		final int modCount2 = rs.getInt( n++ );
		final int modCount1AtStage = rs.getInt( n++ );
		final int modCount2AtStage = rs.getInt( n++ );
		final long unpublishDateAtStageLong = rs.getLong( n++ );

		// getLong returns 0 for SQL NULL, so wasNull must be checked right after that call and
		// before the next read; this tells a missing date apart from the epoch.
		final Date unpublishDateAtStage = !rs.wasNull() ? new Date( unpublishDateAtStageLong ) : null;
		final Date lastModTime = rs.getTimestamp( n++ );

		// Referent part
		final String type = rs.getString( n++ );
		// The counter moves on by one, so each id is read from a single column.
		final ObjectId referentId = AsServerObjectId.fromResultSet( rs, n++ );

		// Reference part
		final ObjectId referrerId = AsServerObjectId.fromResultSet( rs, n++ );
		final String referenceName = rs.getString( n++ );
		final String referencePublishPolicy = rs.getString( n++ );
		final String referenceUnpublishPolicy = rs.getString( n++ );

		// Seed part
		final String typeIdString = rs.getString( n++ );
		final ObjectTypeRef typeId = typeIdString != null ? new ObjectTypeRef( typeIdString ) : null;

		final String localeString = rs.getString( n++ );
		final AsLocaleRef locale = localeString != null ? new AsLocaleRef( localeString ) : null;

		final String translationGroupIdString = rs.getString( n++ );
		final TranslationGroupRef translationGroupId = translationGroupIdString != null
				? new TranslationGroupRef( translationGroupIdString )
				: null;

		final String rawStatus = rs.getString( n++ );

		final long publishDateLong = rs.getLong( n++ );
		final Date publishDate = !rs.wasNull() ? new Date( publishDateLong ) : null;

		final long unpublishDateLong = rs.getLong( n++ );
		final Date unpublishDate = !rs.wasNull() ? new Date( unpublishDateLong ) : null;

		// the name is left null as this seed points to a referent
		final int[] modCounts = { modCount1, modCount2, modCount1AtStage, modCount2AtStage };
		// The inherited Seed state is filled before the reference fields, and no channel is read
		// from the row.
		this.set( typeId, referentId, locale, translationGroupId, null, rawStatus, publishDate, unpublishDate,
				siteId, null /* channelId */, stageId, modCounts, unpublishDateAtStage, lastModTime );

		// referent specific part
		mType = type;

		mReferrerId = referrerId;
		mReferenceName = referenceName;
		mReferencePublishPolicy = referencePublishPolicy;
		mReferenceUnpublishPolicy = referenceUnpublishPolicy;

		// finally, we are a non-primary object
		setPrimary( false );
	}

	/**
	 * Construct a referent that copies the values of the given Seed.
	 */
	public ReferentSeed( final Seed seed, final ObjectId referrerId, final String referenceName )
	{
		// Every inherited value is copied from the given seed, including its name, unlike the row
		// constructor, which leaves the name and channel null.
		this.set( seed.getTypeId(), seed.getId(), seed.getLocale(), seed.getTranslationGroupId(), seed.getName(),
				seed.getStatus(), seed.getPublishDate(), seed.getUnpublishDate(), seed.getSiteId(), seed
						.getChannelId(), seed.getStageId(), seed.getModCounts(), seed.getUnpublishDateAtStage(), seed
						.getLastModTime() );

		// always a data object with weak publish and unpublish policies
		this.mType = "D";
		this.mReferrerId = referrerId;
		this.mReferenceName = referenceName;
		this.mReferencePublishPolicy = "weak";
		this.mReferenceUnpublishPolicy = "weak";

		// ...and inherit the primary-ship from the parent
		this.setPrimary( seed.isPrimary() );
	}

	/**
	 * The referent is this seed's own id, so getReferentId and getId return the same object.
	 */
	@Override
	public ObjectId getReferentId()
	{
		return this.getId();
	}

	public String getType()
	{
		return mType;
	}

	@Override
	public ObjectId getReferrerId()
	{
		return mReferrerId;
	}

	public String getReferenceName()
	{
		return mReferenceName;
	}

	public String getReferencePublishPolicy()
	{
		return mReferencePublishPolicy;
	}

	public String getReferenceUnpublishPolicy()
	{
		return mReferenceUnpublishPolicy;
	}

}
