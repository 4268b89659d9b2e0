package com.garderen.as.install.console;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garderen.as.client.common.AsObjectType;
import com.garderen.as.install.InstallInit;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.server.dao.XMLTableSet;
import com.garderen.config.server.agent.JDBCOps;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Properties;

import org.junit.Assume;
import org.junit.Test;

/**
 * An overwriting ConsoleInit deletes the record sources' records, each through its record source's definition
 * (XMLTableSet.deleteData); a locale, whose id AsLocaleInit gives it again, leaves none of its rows behind.
 */
public class RecordSourceDeleteTest
{
	private static final String SCHEMA = "recordsourcedeletetest";

	@Test
	public void aLocalesRowsGo() throws Exception
	{
		String url = System.getProperty("garderen.test.jdbc.url");
		Assume.assumeTrue("garderen.test.jdbc.url not set", url != null && url.length() > 0);
		try (Connection c = DriverManager.getConnection(url); Statement st = c.createStatement())
		{
			st.execute("DROP SCHEMA IF EXISTS " + SCHEMA + " CASCADE");
			st.execute("CREATE SCHEMA " + SCHEMA);
		}
		String db = url + (url.indexOf('?') < 0 ? "?" : "&") + "currentSchema=" + SCHEMA + "&autosave=always";
		assertTrue(new JDBCOps().installDeliveryTables("org.postgresql.Driver", db, new Properties(), Boolean.FALSE).isOK());

		String locale = "ar_AE0000000000000000000000000000000RCRD";
		String[] inserts = { "insert into vgnAsLocale (localeId) values (?)", "insert into vgnAsMoMap (recordId) values (?)",
				"insert into vgnAsMoMetaData (contentMgmtId, name, publishDate, unpublishDate, lastPublishDate,"
						+ " lastUnpublishDate, assetExternalModDate) values (?, 'ar_AE', 0, 0, 0, 0, 0)",
				"insert into vgnAsExtObjAttribs (recordId, internalKey) values (?, 'k')" };
		try (Connection conn = DriverManager.getConnection(db); Statement st = conn.createStatement())
		{
			for (String sql : inserts)
				try (PreparedStatement ps = conn.prepareStatement(sql))
				{
					ps.setString(1, locale);
					ps.executeUpdate();
				}

			XMLTableSet set = new XMLTableSet(new ObjectId(AsObjectType.mapBuiltinOTNameToRSId("AsLocale")),
					InstallInit.getResourceBody(RecordSourceInit.class, RecordSourceInit.localeRecordSource));
			set.validate(conn, conn, "AsLocale");
			set.deleteData(conn, conn, new ObjectId(locale), new Object[] { locale });

			for (String table : new String[] { "vgnAsLocale", "vgnAsMoMap", "vgnAsMoMetaData", "vgnAsExtObjAttribs" })
				try (ResultSet rs = st.executeQuery("select count(*) from " + table))
				{
					rs.next();
					assertEquals(table, 0, rs.getInt(1));
				}
		}
	}
}
