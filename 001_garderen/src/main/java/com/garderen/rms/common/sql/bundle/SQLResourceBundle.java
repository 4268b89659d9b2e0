package com.garderen.rms.common.sql.bundle;

import java.util.Locale;
import java.util.ResourceBundle;

import com.garderen.rms.common.sql.db.DBType;

/**
 * SQL texts per database type, from the resource bundle BUNDLE_dbtype (e.g.
 * com/garderen/rms/common/util/db/schematool/ColumnTypes_postgresql.properties), falling back
 * to the bundle without suffix. A missing key throws MissingResourceException.
 */
public class SQLResourceBundle
{
  private final ResourceBundle m_bundle;

  private SQLResourceBundle(ResourceBundle bundle)
  {
    m_bundle = bundle;
  }

  public static SQLResourceBundle getSQLBundle(DBType db, String bundleName)
  {
    return new SQLResourceBundle(ResourceBundle.getBundle(bundleName, new Locale(db.toString()),
        SQLResourceBundle.class.getClassLoader(),
        ResourceBundle.Control.getNoFallbackControl(ResourceBundle.Control.FORMAT_DEFAULT)));
  }

  public static String getSQL(DBType db, String bundleName, String key)
  {
    return getSQLBundle(db, bundleName).getSQL(key);
  }

  public String getSQL(String key)
  {
    return m_bundle.getString(key);
  }
}
