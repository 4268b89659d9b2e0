package com.garderen.cms.server.ejb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.garderen.cms.client.common.CMSConstantsBase;
import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.server.env.Environ;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

import org.junit.Test;

/**
 * InstallOps against PostgreSQL: isInstalled answers from the catalog's tables, and a record
 * source's schema can be replaced only on a record source that is there.
 */
public class InstallOpsBeanTest
{
	private static InstallOpsBean ops(final String url)
	{
		return new InstallOpsBean()
		{
			protected Environ newEnviron()
			{
				return CMSBeansDb.environ(url);
			}
		};
	}

	@Test
	public void isInstalledAnswersFromTheCatalogTables() throws Exception
	{
		String url = CMSBeansDb.url();
		String empty = url.replace("currentSchema=" + CMSBeansDb.SCHEMA, "currentSchema=cmsbeans_empty");
		try (Connection conn = DriverManager.getConnection(url); Statement st = conn.createStatement())
		{
			st.execute("CREATE SCHEMA IF NOT EXISTS cmsbeans_empty");
		}
		assertFalse(ops(empty).isInstalled());
		assertTrue(ops(CMSBeansDb.catalog()).isInstalled());
	}

	@Test
	public void theSchemaOfAMissingRecordSourceIsNotReplaced() throws Exception
	{
		InstallOpsBean ops = ops(CMSBeansDb.catalog());
		try
		{
			ops.updateRecordSourceSchema(ObjectId.generateNew(CMSConstantsBase.RecordSource.TYPE), "<schema/>");
			fail("schema of a missing record source replaced");
		}
		catch (CMSException ex)
		{
			assertEquals(CMSErrorCode.NOT_FOUND, ex.getErrorCode());
		}
	}
}
