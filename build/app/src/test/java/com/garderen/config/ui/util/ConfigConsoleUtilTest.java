package com.garderen.config.ui.util;

import static org.junit.Assert.assertEquals;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class ConfigConsoleUtilTest
{
   @Test
   public void changedStateIsRecordedAsChanged() throws Exception
   {
      Map values = new HashMap();
      ConfigConsoleUtil.populateRootNodeState(null, true, values);
      assertEquals("true", values.get("isStateChanged"));
   }
}
