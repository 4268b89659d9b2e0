package com.garderen.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The service-pack information of the installation, read from vgn-servicepack-info.xml.
 */
public class ServicePackPropertiesTest
{
   @Test
   public void contentProductIsTheInstalledVersion()
   {
      IProduct content = ServicePackProperties.getInstance().getProduct("content");
      VersionInfo version = VersionInfo.getInstance();
      assertEquals(version.getMajorVersion(), String.valueOf(content.getMajorVersion()));
      assertEquals(version.getMinorVersion(), String.valueOf(content.getMinorVersion()));
      assertEquals(0, content.getServicePack());
      assertFalse(content.isCumulative());
      assertTrue(content.getDetails().startsWith("garderen 16.7 ("));
   }
}
