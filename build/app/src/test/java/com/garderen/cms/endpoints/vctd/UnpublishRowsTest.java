package com.garderen.cms.endpoints.vctd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garderen.as.client.common.AsObjectType;
import com.garderen.as.install.InstallInit;
import com.garderen.as.install.console.RecordSourceInit;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.TaxonomyBundle;
import com.garderen.cms.client.common.TaxonomyCategory;
import com.garderen.cms.client.msg.deployment.DeploymentMsgBody;
import com.garderen.cms.deployment.epagent.dagent.DeploymentItem;
import com.garderen.cms.endpoints.auto.AutoDeployerContext;
import com.garderen.cms.server.dao.DAAssociationDao;
import com.garderen.cms.server.dao.DATaxonomyCategoryDao;
import com.garderen.cms.server.dao.XMLTableSet;
import com.garderen.cms.server.env.Environ;
import com.garderen.config.server.agent.JDBCOps;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Properties;
import java.util.zip.GZIPOutputStream;

import org.junit.Assume;
import org.junit.Test;

/**
 * An unpublish on a delivery stage: the agent's handlers delete a record's rows through the record source the
 * management server sends (StaticFileDBHandler for a static file, StandardRecordHandler for a record), here the
 * shipped definitions over a stage's tables (as NewASActionMgr installs a delivery stage). A deleted category
 * takes its own subtree with it and no other category (StandardTaxonomyHandler's delete); a deleted taxonomy leaves
 * the associations of another one valid. A category the management server pushes is written.
 */
public class UnpublishRowsTest
{
	private static final String SCHEMA = "unpublishrowstest";

	@Test
	public void aStaticFilesAndAChannelsRowsGo() throws Exception
	{
		String stage = stage();
		JDBCOps jdbc = new JDBCOps();
		assertTrue(jdbc.installDeliveryMetadataTables("org.postgresql.Driver", stage, new Properties()).isOK());
		assertTrue(jdbc.installDeliveryTables("org.postgresql.Driver", stage, new Properties(), Boolean.FALSE).isOK());

		String file = "1123456789abcdef0123456789abcdef0123STFL";
		String channel = "2123456789abcdef0123456789abcdef0123RCRD";
		String channelKey = "3123456789abcdef0123456789abcdef01234567";
		try (Connection conn = DriverManager.getConnection(stage); Statement st = conn.createStatement())
		{
			st.execute("insert into vgnAsStaticFileRef (id, placementPath) values ('" + file + "', '/mysite/two.txt')");
			st.execute("insert into vgnAsChannel (id, name) values ('" + channelKey + "', 'about')");
			st.execute("insert into vgnChannelLocalizationInfo (channelId, locale) values ('" + channelKey + "', 'en_US')");
			for (String id : new String[] { file, channel })
			{
				st.execute("insert into vgnAsMoMap (recordId) values ('" + id + "')");
				st.execute("insert into vgnAsMoMetaData (contentMgmtId, name, publishDate, unpublishDate, lastPublishDate,"
						+ " lastUnpublishDate, assetExternalModDate) values ('" + id + "', 'x', 0, 0, 0, 0, 0)");
			}

			// StaticFileDBHandler's delete: the item's id is its key
			set("StaticFile", conn).deleteData(conn, conn, new ObjectId(file), new Object[] { file });
			// StandardRecordHandler's delete: the record's id and its bundle's key
			set("Channel", conn).deleteData(conn, conn, new ObjectId(channel), new Object[] { channelKey });

			assertEquals(0, count(st, "vgnAsStaticFileRef"));
			assertEquals(0, count(st, "vgnAsChannel"));
			assertEquals(0, count(st, "vgnChannelLocalizationInfo"));
			assertEquals(0, count(st, "vgnAsMoMap"));
			assertEquals(0, count(st, "vgnAsMoMetaData"));
		}
	}

	@Test
	public void aDeletedCategoryTakesOnlyItsSubtree() throws Exception
	{
		String stage = taxonomyStage();

		String tax = "4123456789abcdef0123456789abcdef0123TAXO";
		try (Connection conn = DriverManager.getConnection(stage); Statement st = conn.createStatement())
		{
			// "/a_b" and "/a_b/c" go; "/axb" and "/axb/c" stay
			String[][] cats = { { "1", "a_b", "/a_b" }, { "2", "c", "/a_b/c" }, { "3", "axb", "/axb" }, { "4", "c", "/axb/c" } };
			for (String[] c : cats)
			{
				st.execute("insert into vgnDATaxonomyCategory (id, name, taxonomyId, path) values ('" + c[0] + "', '" + c[1]
						+ "', '" + tax + "', '" + c[2] + "')");
			}
			Environ env = new Environ();
			env.initOther(conn);
			DATaxonomyCategoryDao.removeSubtree(env, "/a_b", new ObjectId(tax));

			assertEquals(2, count(st, "vgnDATaxonomyCategory"));
		}
	}

	@Test
	public void aDeletedTaxonomyLeavesTheOthersAssociationsValid() throws Exception
	{
		String stage = taxonomyStage();

		String gone = "4123456789abcdef0123456789abcdef0123TAXO";
		String kept = "5123456789abcdef0123456789abcdef0123TAXO";
		try (Connection conn = DriverManager.getConnection(stage); Statement st = conn.createStatement())
		{
			st.execute("insert into vgnDATaxonomyCategory (id, name, taxonomyId, path) values ('1', 'a', '" + gone + "', '/a')");
			st.execute("insert into vgnDATaxonomyCategory (id, name, taxonomyId, path) values ('2', 'b', '" + kept + "', '/b')");
			st.execute("insert into vgnDAAssociation (cmsObjectId, categoryId, label, valid) values ('x', '1', 'a', 1)");
			st.execute("insert into vgnDAAssociation (cmsObjectId, categoryId, label, valid) values ('x', '2', 'b', 1)");
			Environ env = new Environ();
			env.initOther(conn);
			// StandardTaxonomyHandler's delete of the first taxonomy
			DATaxonomyCategoryDao.removeByTaxonomyId(env, new ObjectId(gone));
			DAAssociationDao.markValidByTaxonomy(env, new ObjectId(gone), false);

			try (ResultSet rs = st.executeQuery("select categoryId, valid from vgnDAAssociation order by categoryId"))
			{
				rs.next();
				assertEquals(0, rs.getInt(2));
				rs.next();
				assertEquals(1, rs.getInt(2));
			}
		}
	}

	@Test
	public void aNewCategoryReachesTheStage() throws Exception
	{
		String stage = taxonomyStage();

		// the categories as the management server pushes them: a gzipped object stream
		ObjectId tax = new ObjectId("4123456789abcdef0123456789abcdef0123TAXO");
		File pushed = File.createTempFile("categories", ".gz");
		pushed.deleteOnExit();
		try (ObjectOutputStream out = new ObjectOutputStream(new GZIPOutputStream(new FileOutputStream(pushed))))
		{
			out.writeObject(new TaxonomyCategory(new ObjectId("6123456789abcdef0123456789abcdef0123TAXC"), "Apples", null, null, "/Apples", tax));
			out.writeObject(null);
		}
		TaxonomyBundle bundle = new TaxonomyBundle();
		bundle.setProjectPath("/");
		DeploymentMsgBody body = new DeploymentMsgBody(tax, bundle, null);
		body.putElement("category_operation", "category_create");
		HashMap<String, Object> headers = new HashMap<>();
		headers.put("vgnDeploymentOperation", "update");
		try (Connection conn = DriverManager.getConnection(stage); Statement st = conn.createStatement())
		{
			StandardTaxonomyHandler handler = new StandardTaxonomyHandler()
			{
				protected Connection getConnection()
				{
					return conn;
				}

				protected void putConnection(Connection c)
				{
				}
			};
			assertEquals(0, handler.processItem(null, new DeploymentItem(new AutoDeployerContext(headers), "job", body, pushed.getPath(), null)));
			assertEquals(1, count(st, "vgnDATaxonomyCategory"));
		}
	}

	/** The test's database URL on an empty schema of its own (the test is skipped without a database). */
	private static String stage() throws Exception
	{
		String url = System.getProperty("garderen.test.jdbc.url");
		Assume.assumeTrue("garderen.test.jdbc.url not set", url != null && url.length() > 0);
		try (Connection c = DriverManager.getConnection(url); Statement st = c.createStatement())
		{
			st.execute("DROP SCHEMA IF EXISTS " + SCHEMA + " CASCADE");
			st.execute("CREATE SCHEMA " + SCHEMA);
		}
		return url + (url.indexOf('?') < 0 ? "?" : "&") + "currentSchema=" + SCHEMA + "&autosave=always";
	}

	/** An empty stage with the taxonomy tables. */
	private static String taxonomyStage() throws Exception
	{
		String stage = stage();
		assertTrue(new JDBCOps().installTaxonomyTables("org.postgresql.Driver", stage, new Properties(), Boolean.FALSE).isOK());
		return stage;
	}

	/** The record source's table set as the handlers get it (getXMLTableSet: made, then validated on the stage). */
	private static XMLTableSet set(String name, Connection conn) throws Exception
	{
		XMLTableSet set = new XMLTableSet(new ObjectId(AsObjectType.mapBuiltinOTNameToRSId(name)),
				InstallInit.getResourceBody(RecordSourceInit.class, "resources/recordSourceDefinitions/" + name + ".xml"));
		set.validate(conn, conn, name);
		return set;
	}

	private static int count(Statement st, String table) throws Exception
	{
		try (ResultSet rs = st.executeQuery("select count(*) from " + table))
		{
			rs.next();
			return rs.getInt(1);
		}
	}
}
