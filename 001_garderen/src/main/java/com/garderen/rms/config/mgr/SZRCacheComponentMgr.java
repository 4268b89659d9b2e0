package com.garderen.rms.config.mgr;

import com.garderen.config.client.component.ConfigComponent;
import com.garderen.rms.config.component.SZRCacheComponent;
import com.garderen.util.MsgObject;

/**
 * Manager for the SZRCacheComponent. Delegates most work to GenericSubComponentMgr.
 */
public class SZRCacheComponentMgr extends GenericSubComponentMgr
{
   public SZRCacheComponentMgr()
   {
      // These three fixed strings are all this subclass configures. Everything else is inherited
      // from GenericSubComponentMgr.
      super(
            "caservices.caszrcache",
            "{2CB7D72B-D31B-4d3c-A662-289F1496B0A9}",
            "com/garderen/rms/config/vardesc/SZRCacheCfgVar");
   }

   /**
    * Return appropriate message object
    */
   public MsgObject getLabelMsgObj()
   {
      // The label comes from SZRCacheMsg key "1", loaded through this class's loader.
      return com.garderen.rms.config.message.SZRCacheMsg.getMsgObject(
          this.getClass().getClassLoader(), "1");
   }

   /**
    * Return an appropriate instance of ConfigComponent.
    */
   public ConfigComponent getComponent(String name)
   {
      // Every call builds a new component bound to this manager's config space.
      return new SZRCacheComponent(name, getIConfigSpace());
   }
}
