package com.garderen.rms.config.mgr;

import com.garderen.config.client.component.ConfigComponent;
import com.garderen.rms.config.component.SZRDebugComponent;
import com.garderen.util.MsgObject;

/**
 * Manager for the SZRDebugComponent. Delegates most work to GenericSubComponentMgr.
 */
public class SZRDebugComponentMgr extends GenericSubComponentMgr
{
   public SZRDebugComponentMgr()
   {
      // These three fixed strings are all this subclass configures. Everything else is inherited
      // from GenericSubComponentMgr.
      super(
            "caservices.caszrdebug",
            "{9B77F062-F140-48e5-A1C7-5C0EB97313A6}",
            "com/garderen/rms/config/vardesc/SZRDebugCfgVar");
   }

   /**
    * Return appropriate message object
    */
   public MsgObject getLabelMsgObj()
   {
      // The label comes from SZRDebugMsg key "1", loaded through this class's loader.
      return com.garderen.rms.config.message.SZRDebugMsg.getMsgObject(
          this.getClass().getClassLoader(), "1");
   }

   /**
    * Return an appropriate instance of ConfigComponent.
    */
   public ConfigComponent getComponent(String name)
   {
      // Every call builds a new component bound to this manager's config space.
      return new SZRDebugComponent(name, getIConfigSpace());
   }
}
