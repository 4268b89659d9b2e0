package com.garderen.upgrade.features.slimfast.v80;

import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;
import java.util.HashMap;

import org.junit.Test;

public class UpgradeEWepWidgetActionMgrTest
{
   @Test
   public void migratedWcmWidgetKeepsEscapedTextEscaped() throws Exception
   {
      UpgradeEWepWidgetActionMgr.UpgradeEWepWidget step = new UpgradeEWepWidgetActionMgr().new UpgradeEWepWidget();
      Method migrate = step.getClass().getDeclaredMethod("migrateEwepData", HashMap.class, String.class);
      migrate.setAccessible(true);
      HashMap<String, String> rows = new HashMap<>();
      rows.put("1", "<defaultValue>Terms &amp; Conditions</defaultValue><windowWidth>800</windowWidth>");
      @SuppressWarnings("unchecked")
      HashMap<String, String> migrated = (HashMap<String, String>) migrate.invoke(step, rows, "WCMEWebEditProWidget");
      assertTrue(migrated.get("1"), migrated.get("1").contains("<defaultValue>Terms &amp; Conditions</defaultValue>"));
   }
}
