package com.garderen.config.csconfig;

import static org.junit.Assert.assertEquals;

import java.util.Properties;

import org.junit.Test;

/**
 * The driver properties keep credentials that hold characters outside ASCII.
 */
public class NewJDBCActionMgrTest
{
   @Test
   public void driverPropertiesKeepNonAsciiPassword() throws Exception
   {
      NewJDBCActionMgr mgr = new NewJDBCActionMgr();
      mgr.setPropertyValue(NewJDBCActionMgr.DATABASE_TYPE, "POSTGRESQL");
      mgr.setPropertyValue(NewJDBCActionMgr.DATABASE_NAME, "cms");
      mgr.setPropertyValue(NewJDBCActionMgr.DATABASE_USERNAME, "j\u00f6rg");
      mgr.setPropertyValue(NewJDBCActionMgr.DATABASE_PASSWORD, "gr\u00fcn");
      Properties props = mgr.getDriverPropsObjectNoSubstitionVariable();
      assertEquals("j\u00f6rg", props.getProperty("user"));
      assertEquals("gr\u00fcn", props.getProperty("password"));
   }
}
