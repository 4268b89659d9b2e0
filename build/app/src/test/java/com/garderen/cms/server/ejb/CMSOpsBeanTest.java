package com.garderen.cms.server.ejb;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.garderen.cms.client.common.CMSConstantsBase;
import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.PolicyTraversal;
import com.garderen.cms.server.dao.ReferenceMapBase;
import com.garderen.cms.server.dao.ReferenceMapRow;
import com.garderen.cms.server.env.Environ;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;

/**
 * CMSOps against PostgreSQL (the catalog's tables in the schema of CMSBeansDb): the per-object
 * operations find their object by id first, and reference traversal follows the reference map.
 */
public class CMSOpsBeanTest
{
	private static CMSOpsBean ops(final String url)
	{
		return new CMSOpsBean()
		{
			protected Environ newEnviron()
			{
				return CMSBeansDb.environ(url);
			}
		};
	}

	@Test
	public void referencedObjectsAreFollowedToTheEndOfEveryChainExceptUnderNeverTraverse() throws Exception
	{
		String url = CMSBeansDb.catalog();
		CMSOpsBean ops = ops(url);
		ObjectId a = ObjectId.generateNew(CMSConstantsBase.Record.TYPE);
		ObjectId b = ObjectId.generateNew(CMSConstantsBase.Record.TYPE);
		ObjectId c = ObjectId.generateNew(CMSConstantsBase.Record.TYPE);
		ObjectId[][] refs = {{a, b}, {b, c}, {c, a}};
		Environ env = CMSBeansDb.environ(url);
		try
		{
			for (ObjectId[] ref : refs)
				ReferenceMapBase.insert(env, row(ref[0], ref[1]));

			ObjectId[] found = ops.getReferencedObjectIds(new ObjectId[] {a},
				new PolicyTraversal(PolicyTraversal.PROMOTION_OP, PolicyTraversal.ALWAYS_TRAVERSE));
			assertEquals(new HashSet<ObjectId>(Arrays.asList(b, c)), new HashSet<ObjectId>(Arrays.asList(found)));

			assertArrayEquals(new ObjectId[0], ops.getReferencedObjectIds(new ObjectId[] {a},
				new PolicyTraversal(PolicyTraversal.PROMOTION_OP, PolicyTraversal.NEVER_TRAVERSE)));
		}
		finally
		{
			for (ObjectId[] ref : refs)
				ReferenceMapBase.remove(env, ref[0], ref[1], a, "ref", "S", "P", "P", null);
			env.closeConnection();
		}
	}

	private static ReferenceMapRow row(ObjectId referrer, ObjectId referent)
	{
		ReferenceMapRow row = new ReferenceMapRow();
		row.setReferrerId(referrer);
		row.setReferentId(referent);
		row.setRecordSourceId(referrer);
		row.setReferenceName("ref");
		row.setType("S");
		row.setPublishPolicy("P");
		row.setUnpublishPolicy("P");
		return row;
	}

	@Test
	public void anObjectThatIsNotThereIsReportedNotFound() throws Exception
	{
		CMSOpsBean ops = ops(CMSBeansDb.catalog());
		ObjectId missing = ObjectId.generateNew(CMSConstantsBase.Project.TYPE);
		assertFalse(ops.objectExists(missing));
		assertNull(ops.findObjectIdById(missing));
		try
		{
			ops.getBundle(missing, new CMSObjectBundleFlags());
			fail("bundle of a missing object");
		}
		catch (CMSException ex)
		{
			assertEquals(CMSErrorCode.NOT_FOUND, ex.getErrorCode());
		}
		try
		{
			ops.lockObject(null, false);
			fail("lock without an id");
		}
		catch (CMSException ex)
		{
			assertEquals(CMSErrorCode.INVALID_PARAMETER, ex.getErrorCode());
		}
	}
}
