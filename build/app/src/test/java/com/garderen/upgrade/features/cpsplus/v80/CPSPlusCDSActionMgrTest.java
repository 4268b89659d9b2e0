package com.garderen.upgrade.features.cpsplus.v80;

import static org.junit.Assert.assertTrue;

import java.util.Properties;

import org.junit.Test;

import com.garderen.config.client.common.ConfigStatus;

public class CPSPlusCDSActionMgrTest
{
   @Test
   public void updateAppsvcsTablesReportsAFailedConnection()
   {
      ConfigStatus status = CPSPlusCDSActionMgr.updateAppsvcsTables("com.example.NoSuchDriver", "jdbc:none:appsvcs", new Properties());
      assertTrue(status.isError());
   }
}
