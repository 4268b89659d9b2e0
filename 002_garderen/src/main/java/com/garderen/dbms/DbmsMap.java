/*
 * Resolves a JDBC connection to the matching Dbms implementation. On the first call it reads the
 * vgndbms.properties resource and builds a map from database product name to class name. Each call
 * then looks up the connection's product name, creates the mapped class by reflection and passes
 * it the database version. The map is filled in a local variable and stored in the volatile field
 * only when complete, so callers never see a partly built map, though concurrent first calls may
 * each build their own.
 */
package com.garderen.dbms;

import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * Maps a Connection object to the appropriate Dbms object.
 */
public
class DbmsMap
{
  //--------------------------------------------------------------------------
  // Static members
  //--------------------------------------------------------------------------

  private static volatile Map                       mDriverMap = null;

  //--------------------------------------------------------------------------
  // Static methods
  //--------------------------------------------------------------------------

  /**
   * Given a connection, find the right Dbms wrapper class.
   */
  public static Dbms lookupDriver(Connection conn) throws SQLException {
    // Lazily read the driver configuration data.
    if (mDriverMap == null) {
      Map map = new HashMap();
      InputStream in = DbmsMap.class.getResourceAsStream("vgndbms.properties");
      if (in == null) {
        throw new SQLException("Can't locate vgndbms.properties");
      }
      Properties props = new Properties();
      try {
        props.load(in);
      } catch (IOException ex) {
        ex.printStackTrace();
        throw new SQLException("Error reading vgndbms.properties");
      } finally {
        try {
          in.close();
        } catch (IOException closeEx) {
        }
      }
      // The "drivers" property is a whitespace-separated list of config names; each name N adds
      // N.name as a key and N.class as its value, so drivers="a b" gives two entries, and a
      // repeated name overwrites the earlier one.
      StringTokenizer tkn = new StringTokenizer(props.getProperty("drivers"));
      while (tkn.hasMoreTokens()) {
        String configName = (String)tkn.nextToken();
        String key = props.getProperty(configName + ".name");
        String value = props.getProperty(configName + ".class");
        map.put(key,value);
      }
      mDriverMap = map;
    }

    DatabaseMetaData md = conn.getMetaData();
    String name = md.getDatabaseProductName();
    // The lookup is an exact, case-sensitive match of the product name reported by the driver's
    // metadata against the N.name values.
    String className = (String)mDriverMap.get(name);
    if (className == null) {
      throw new SQLException("Unknown dbms driver name: " + name);
    }
    Dbms result = null;
    try {
      // The mapped class needs a public no-argument constructor; any failure here, including a
      // class that is not a Dbms, is reported as an SQLException.
      result = (Dbms)Class.forName(className).newInstance();
      result.setDatabaseVersion(md.getDatabaseProductVersion());
    } catch (Exception ex) {
      ex.printStackTrace();
      throw new SQLException("Error loading dbms wrapper class " + className);
    }
    return result;
  }
}
