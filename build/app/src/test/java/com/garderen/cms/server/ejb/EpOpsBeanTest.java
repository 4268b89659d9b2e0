package com.garderen.cms.server.ejb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.server.dao.EndpointManifestDao;
import com.garderen.cms.server.dao.EpInfoBase;
import com.garderen.cms.server.env.Environ;

import java.sql.Connection;

import org.junit.Test;

/**
 * Endpoints: a forced unregistration skips the offline and lock checks, but still refuses an
 * endpoint that is not registered. A publish job's update of stale manifest entries runs on
 * PostgreSQL, whose update names the manifest table itself.
 */
public class EpOpsBeanTest
{
	@Test
	public void forceUnregisterRefusesAnUnknownEndpoint() throws Exception
	{
		try (Connection conn = BeanDb.connect("p12b_endpoints"))
		{
			BeanDb.dropTable(conn, EpInfoBase.TABLE_NAME);
			EpInfoBase.install(new Environ(conn));

			// the connection stands in for the container's data source; the call releases it when it returns
			EpOpsBean bean = new EpOpsBean()
			{
				@Override
				protected Environ newEnviron()
				{
					return BeanDb.environ(conn);
				}
			};
			try
			{
				bean.forceUnregisterEP(ObjectId.generateNew());
				fail("an unknown endpoint was unregistered");
			}
			catch (CMSException ex)
			{
				assertEquals(CMSErrorCode.INVALID_PARAMETER, ex.getErrorCode());
			}
		}
	}

	@Test
	public void aPublishJobsStaleManifestUpdateRuns() throws Exception
	{
		Environ env = CMSBeansDb.environ(CMSBeansDb.catalog());
		try
		{
			ObjectId job = ObjectId.generateNew();
			ObjectId ep = ObjectId.generateNew();
			assertEquals(0, EndpointManifestDao.updateStaleForPublishJob(env, job, ep, true));
			assertEquals(0, EndpointManifestDao.updateStaleForPublishJob(env, job, ep, false));
		}
		finally
		{
			env.closeConnection();
		}
	}
}
