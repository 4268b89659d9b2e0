/*
 * Resolves the Dbms adapter for a live JDBC connection. On first use it loads vgndbms.properties
 * from beside this class and caches a map from database product name to adapter class name. Each
 * lookup matches the product name from the connection's metadata against that map, instantiates
 * the class reflectively and copies in the version data, so every call returns a new adapter over
 * shared static state.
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

public class DbmsMap {
    /**
     * If two threads arrive before this is set, each may build its own map, and the last
     * assignment stands.
     */
    private static volatile Map mDriverMap = null;

	public static Dbms lookupDriver(Connection conn) throws SQLException {
		if (mDriverMap == null) {
            Map map = new HashMap();
            InputStream in =
				DbmsMap.class.getResourceAsStream("vgndbms.properties");
			if (in == null)
				throw new SQLException("Can't locate vgndbms.properties");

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

            // The drivers property lists config names separated by whitespace; for each one,
            // <name>.name gives the product-name key and <name>.class gives the Dbms class, so
            // drivers=a b reads a.name, a.class, b.name and b.class.
            StringTokenizer tkn =
                new StringTokenizer(props.getProperty("drivers"));
            while (tkn.hasMoreTokens()) {
                String configName = tkn.nextToken();
                String key = props.getProperty(configName + ".name");
                String value = props.getProperty(configName + ".class");
                map.put(key, value);
            }
            // The map is assigned only once it is complete, so readers never see a half-filled
            // map.
            mDriverMap = map;
        }

        DatabaseMetaData md = conn.getMetaData();
		String name = md.getDatabaseProductName();
		// Matching uses the exact product-name string, so each .name value must equal what the
		// driver reports.
		String className = (String)mDriverMap.get(name);

        if (className == null)
            throw new SQLException("Unknown dbms driver name: " + name);

		Dbms result = null;
		try {
			// Any failure here, including a class that does not implement Dbms, is rethrown as an
			// SQLException that names the class.
			result = (Dbms)Class.forName(className).newInstance();
            result.setDatabaseVersion(md.getDatabaseProductVersion());
            result.setDatabaseMajorVersion(md.getDatabaseMajorVersion());
            result.setDatabaseMinorVersion(md.getDatabaseMinorVersion());
		} catch(Exception ex) {
			ex.printStackTrace();
			throw new SQLException("Error loading dbms wrapper class " + className);
		}
		return result;
	}
}
