package com.garderen.as.server.persist.dao;

import static org.junit.Assert.assertEquals;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.text.SimpleDateFormat;

import org.junit.Assume;
import org.junit.Test;

import com.garderen.as.client.common.SwitchData;
import com.garderen.dbms.DbConnection;
import com.garderen.dbms.Dbms;
import com.garderen.dbms.DbmsMap;
import com.garderen.dbms.EnvironBase;

/**
 * The switch table read back: a switch's last update keeps its time of day, not only its date.
 */
public class SwitchDaoTest
{
   private static final String SCHEMA = "switchdaotest";

   @Test
   public void findAllKeepsTheTimeOfTheLastUpdate() throws Exception
   {
      String url = System.getProperty("garderen.test.jdbc.url");
      Assume.assumeTrue("garderen.test.jdbc.url not set", url != null && url.length() > 0);
      String schemaUrl = url + (url.indexOf('?') < 0 ? "?" : "&") + "currentSchema=" + SCHEMA;
      try (Connection c = DriverManager.getConnection(url); Statement st = c.createStatement())
      {
         st.execute("DROP SCHEMA IF EXISTS " + SCHEMA + " CASCADE");
         st.execute("CREATE SCHEMA " + SCHEMA);
      }
      try (final Connection conn = DriverManager.getConnection(schemaUrl); Statement st = conn.createStatement())
      {
         final Dbms dbms = DbmsMap.lookupDriver(conn);
         EnvironBase env = new EnvironBase() {
            public void initOther(Connection c) { }
            public Dbms getDbms() { return dbms; }
            public Connection getConnection() { return conn; }
            public DbConnection getDbConnection() { return null; }
            public void closeConnection() { }
         };
         SwitchDao.Dao.install(env);
         SwitchDao.Dao.insert(env, new SwitchData(SwitchData.JOB_CREATION_SWITCH_NAME,
            "com.garderen.as.client.common.SwitchOptionEnabledDisabled", "Job creation"));
         st.executeUpdate("UPDATE vgnSwitch SET lastUpdate = TIMESTAMP '2026-03-04 13:45:30'");

         SwitchData[] all = SwitchDao.Dao.findAll(env);
         assertEquals(1, all.length);
         assertEquals("2026-03-04 13:45:30", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(all[0].getLastUpdate()));
      }
   }
}
