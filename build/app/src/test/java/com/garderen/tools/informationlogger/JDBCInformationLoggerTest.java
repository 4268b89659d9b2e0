package com.garderen.tools.informationlogger;

import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import org.junit.Assume;
import org.junit.Test;

/**
 * The information logger's JDBC report, against the PostgreSQL named by garderen.test.jdbc.url; skipped without it.
 */
public class JDBCInformationLoggerTest
{
   @Test
   public void basicReportNamesTheServerAndTheDriver() throws SQLException
   {
      String url = System.getProperty("garderen.test.jdbc.url");
      Assume.assumeTrue("garderen.test.jdbc.url not set", url != null && url.length() > 0);
      try (Connection conn = DriverManager.getConnection(url))
      {
         String report = JDBCInformationLogger.getJDBCProperties(conn, InformationDetailLevel.BASIC);
         assertTrue(report, report.contains("getDatabaseProductName()=PostgreSQL"));
         assertTrue(report, report.contains("getUserName()=garderen"));
      }
   }
}
