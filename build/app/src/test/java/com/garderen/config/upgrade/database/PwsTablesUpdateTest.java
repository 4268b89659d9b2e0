package com.garderen.config.upgrade.database;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileWriter;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.sql.Types;

import org.junit.Assume;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.garderen.as.server.env.Environ;
import com.garderen.cms.server.dao.PwsActivityConditionDefDao;
import com.garderen.cms.server.dao.PwsActivityDefDao;

/**
 * The PWS upgrade step run as its README command gives it, on PostgreSQL: a table whose id is not
 * yet CHAR is copied into a new table that takes its name, while an upgraded one is left alone.
 */
public class PwsTablesUpdateTest
{
   private static final String SCHEMA = "pwstablesupdatetest";

   private static final String PWS_DAOS = "ActivityConditionDef ActivityDef ConnectorDef ConnectorInst ContainerDef ParameterDef PartialTimeConstraint ProcessDef ProgramInterfaceArgument ProgramInterface ProgramInterfaceMethod ProgramInvocation TaskInst TaskTimer TimeConstraint WfTaskAssignment WfTask WfTaskLock DataInst ProgramImplRecord TaskInstError WfTaskDocument WfTaskProperty";

   @Rule
   public TemporaryFolder tmp = new TemporaryFolder();

   @Test
   public void oldTableIsUpgradedAndUpgradedOneKept() throws Exception
   {
      String url = System.getProperty("garderen.test.jdbc.url");
      Assume.assumeTrue("garderen.test.jdbc.url not set", url != null && url.length() > 0);
      String schemaUrl = url + (url.indexOf('?') < 0 ? "?" : "&") + "currentSchema=" + SCHEMA + "&autosave=always";
      try (Connection c = DriverManager.getConnection(url); Statement st = c.createStatement())
      {
         st.execute("DROP SCHEMA IF EXISTS " + SCHEMA + " CASCADE");
         st.execute("CREATE SCHEMA " + SCHEMA);
      }
      try (Connection conn = DriverManager.getConnection(schemaUrl); Statement st = conn.createStatement())
      {
         Environ env = new Environ();
         env.initOther(conn);
         // every table the step upgrades, as their DAOs create them now
         for (String name : PWS_DAOS.split(" "))
         {
            Class dao = Class.forName("com.garderen.cms.server.dao.Pws" + name + "Dao");
            dao.getMethod("install", Environ.class, String.class).invoke(null, env, dao.getMethod("getTableName").invoke(null));
         }
         // as the tables stood before ids became CHAR
         st.execute("ALTER TABLE " + PwsActivityDefDao.getTableName() + " ALTER COLUMN id TYPE varchar(36)");
      }

      File input = tmp.newFile("upgrade.properties");
      try (FileWriter w = new FileWriter(input))
      {
         w.write("db_driver = org.postgresql.Driver\ndb_url = " + schemaUrl + "\ndb_user =\ndb_password =\nmax_threads = 1\n");
      }
      PwsTablesUpdate.main(new String[] {"-x", input.getPath()});

      try (Connection conn = DriverManager.getConnection(schemaUrl); Statement st = conn.createStatement())
      {
         for (String table : new String[] {PwsActivityConditionDefDao.getTableName(), PwsActivityDefDao.getTableName()})
         {
            try (ResultSet rs = st.executeQuery("SELECT * FROM " + table))
            {
               assertEquals(table, Types.CHAR, rs.getMetaData().getColumnType(1));
            }
         }
         try (ResultSet rs = conn.getMetaData().getTables(null, SCHEMA, "%t81", null))
         {
            assertEquals(false, rs.next());
         }
      }
   }
}
