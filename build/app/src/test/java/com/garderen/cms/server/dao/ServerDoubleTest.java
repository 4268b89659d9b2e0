package com.garderen.cms.server.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.junit.Assume;
import org.junit.Test;

/**
 * Runs against the PostgreSQL named by the system property garderen.test.jdbc.url; skipped without it.
 */
public class ServerDoubleTest
{
   @Test
   public void nullBindsAndReadsAsSqlNullAndValuesRoundTrip() throws SQLException
   {
      String url = System.getProperty("garderen.test.jdbc.url");
      Assume.assumeTrue("garderen.test.jdbc.url not set", url != null && url.length() > 0);
      try (Connection conn = DriverManager.getConnection(url);
           PreparedStatement ps = conn.prepareStatement("select cast(? as double precision), cast(? as double precision)"))
      {
         ServerDouble.setParameter(ps, 1, null);
         ServerDouble.setParameter(ps, 2, Double.valueOf(2.5));
         try (ResultSet rs = ps.executeQuery())
         {
            rs.next();
            assertNull(ServerDouble.fromResultSet(rs, 1));
            assertEquals(Double.valueOf(2.5), ServerDouble.fromResultSet(rs, 2));
         }
      }
   }
}
