package com.garderen.cms.server.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

import org.junit.Assume;
import org.junit.Test;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.WfDefaultCode;
import com.garderen.cms.server.env.Environ;

/**
 * The escalation handler a definition escalates to (WfDefaultDao.findHandler, read by WfEngine.launchEscalationHandler):
 * its own, else the default for all that WorkflowInit registers with a null definition (stored as the null marker).
 */
public class WfDefaultDaoTest
{
	private static final String SCHEMA = "wfdefaultdaotest";
	private static final ObjectId DEFINITION = new ObjectId("0123456789abcdef0123456789abcdef0001WFDF");
	private static final ObjectId OWN = new ObjectId("0123456789abcdef0123456789abcdef0002WFDF");
	private static final ObjectId FOR_ALL = new ObjectId("0123456789abcdef0123456789abcdef0003WFDF");

	@Test
	public void aDefinitionEscalatesToItsOwnHandlerElseTheOneForAll() throws Exception
	{
		String url = System.getProperty("garderen.test.jdbc.url");
		Assume.assumeTrue("garderen.test.jdbc.url not set", url != null && url.length() > 0);
		try (Connection c = DriverManager.getConnection(url); Statement st = c.createStatement())
		{
			st.execute("DROP SCHEMA IF EXISTS " + SCHEMA + " CASCADE");
			st.execute("CREATE SCHEMA " + SCHEMA);
		}
		String schemaUrl = url + (url.indexOf('?') < 0 ? "?" : "&") + "currentSchema=" + SCHEMA + "&autosave=always";
		try (Connection conn = DriverManager.getConnection(schemaUrl))
		{
			conn.setAutoCommit(false);
			Environ env = new Environ();
			env.initOther(conn);
			WfDefaultBase.install(env);
			assertFalse(WfDefaultDao.findHandler(env, WfDefaultCode.ESCALATION_OP, DEFINITION).hasDefaultId());

			ObjectId none = new ObjectId();
			none.makeNull();
			insert(env, "0123456789abcdef0123456789abcdef0004____", none, FOR_ALL);
			assertEquals(FOR_ALL, WfDefaultDao.findHandler(env, WfDefaultCode.ESCALATION_OP, DEFINITION).getDefaultId());

			insert(env, "0123456789abcdef0123456789abcdef0005____", DEFINITION, OWN);
			assertEquals(OWN, WfDefaultDao.findHandler(env, WfDefaultCode.ESCALATION_OP, DEFINITION).getDefaultId());
			conn.rollback();
		}
	}

	private static void insert(Environ env, String assocId, ObjectId defId, ObjectId handler) throws Exception
	{
		WfDefaultRow row = new WfDefaultRow();
		row.setDefaultAssocId(new ObjectId(assocId));
		row.setOpCode(WfDefaultCode.ESCALATION_OP);
		row.setObjectTypeInt(-1);
		row.setDeploymentType(" "); // as WfDefinitionData stores a default with no deployment type
		row.setDefId(defId);
		row.setDefaultId(handler);
		WfDefaultBase.insert(env, row);
	}
}
