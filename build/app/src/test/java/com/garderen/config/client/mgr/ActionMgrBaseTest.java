package com.garderen.config.client.mgr;

import static org.junit.Assert.assertEquals;

import com.garderen.config.client.common.ComponentUpdate;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigStatus;

import org.junit.Test;

/**
 * A manager built with a property prefix finds its properties by their plain names.
 */
public class ActionMgrBaseTest
{
   @Test
   public void prefixedManagerReadsAndWritesProperties() throws Exception
   {
      ActionMgrBase mgr = new ActionMgrBase("db.")
      {
         public ActionStepMgr getActionStepMgr() { return null; }
         public ComponentUpdate[] getComponentUpdates() { return null; }
         public ConfigStatus validateProperties() { return null; }
         public ConfigProperty[] getProperties() { return new ConfigProperty[] { new ConfigProperty("HOST") }; }
      };
      mgr.setPropertyValue("HOST", "dbhost");
      assertEquals("dbhost", mgr.getPropertyValue("HOST"));
   }
}
