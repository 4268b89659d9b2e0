package com.garderen.config.server.agent;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Properties;

import org.junit.Assume;
import org.junit.Test;

import com.garderen.as.client.common.AsObjectType;
import com.garderen.as.install.InstallInit;
import com.garderen.as.install.console.RecordSourceInit;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.server.dao.InstallDao;
import com.garderen.cms.server.dao.XMLTableSet;
import com.garderen.cms.server.env.Environ;
import com.garderen.config.client.agent.AgentProxy;
import com.garderen.config.client.agent.IJDBCOps;

/**
 * The management stage's install order on an empty database: the content engine's tables
 * (InstallDao.install) first, since verifyDBInfo looks for vgnRecord, then the application
 * services schema from appsvcs.xml (JDBCOps.installDeliveryTables), extension module and WMM
 * tables included. The record sources that ConsoleInit creates then map onto those tables. The
 * JDBCOps calls go through the agent proxy and AgentMethodInvoker, the way the Config Agent's
 * execute runs them for the configuration console.
 */
public class InstallTablesTest
{
   private static final String SCHEMA = "installtablestest";
   private static final String DRIVER = "org.postgresql.Driver";

   @Test
   public void contentTablesThenApplicationServicesSchema() throws Exception
   {
      String url = System.getProperty("garderen.test.jdbc.url");
      Assume.assumeTrue("garderen.test.jdbc.url not set", url != null && url.length() > 0);
      try (Connection c = DriverManager.getConnection(url); Statement st = c.createStatement())
      {
         st.execute("DROP SCHEMA IF EXISTS " + SCHEMA + " CASCADE");
         st.execute("CREATE SCHEMA " + SCHEMA);
      }
      String schemaUrl = url + (url.indexOf('?') < 0 ? "?" : "&") + "currentSchema=" + SCHEMA + "&autosave=always";
      IJDBCOps ops = (IJDBCOps) AgentProxy.getProxy(new LocalAgentContext(), IJDBCOps.class, IJDBCOps.AGENT_CLASS);
      Properties props = new Properties();

      assertFalse(ops.verifyDBInfo(DRIVER, schemaUrl, props, Boolean.TRUE).isOK());
      try (Connection conn = DriverManager.getConnection(schemaUrl))
      {
         conn.setAutoCommit(false);
         Environ env = new Environ();
         env.initOther(conn);
         InstallDao.install(env, false);
         conn.commit();
         assertTrue(InstallDao.isInstalled(env));
      }
      assertTrue(ops.verifyDBInfo(DRIVER, schemaUrl, props, Boolean.TRUE).isOK());
      assertTrue(ops.installDeliveryTables(DRIVER, schemaUrl, props, Boolean.TRUE).isOK());

      try (Connection conn = DriverManager.getConnection(schemaUrl))
      {
         for (String table : new String[] {"vgnrecord", "vgncmsobject", "vgnassite", "vgnaschannel", "vgnasobjecttype",
            "vgnaslocale", "dsx_media_type_mediaformat"})
         {
            try (ResultSet rs = conn.getMetaData().getTables(null, SCHEMA, table, null))
            {
               assertTrue(table, rs.next());
            }
         }
         for (String name : new String[] {"ObjectLabel", "AsLocale", "Site", "Channel", "SiteBusiness",
            "SiteContentType", "StaticFile", "ObjectType", "ContentType"})
         {
            String schema = InstallInit.getResourceBody(RecordSourceInit.class,
               "resources/recordSourceDefinitions/" + name + ".xml");
            XMLTableSet set = new XMLTableSet(new ObjectId(AsObjectType.mapBuiltinOTNameToRSId(name)), schema);
            set.validate(conn, conn, name);
            if (name.equals("StaticFile"))
            {
               // a static file's XML snapshot (ManagementRegistrarUtil) fills these system tables' rows
               java.util.Set<String> starts = new java.util.HashSet<String>();
               for (Object pathSet : set.getPathSetList())
                  starts.add(((com.garderen.cms.server.dao.XMLPathSet) pathSet).getStartTable().getExportName().toLowerCase());
               assertTrue(starts.toString(), starts.containsAll(java.util.Arrays.asList("vgnasmomap", "vgnasmometadata", "vgnasblobdata")));
            }
         }
      }
   }
}
