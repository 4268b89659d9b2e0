package com.garderen.appservers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.After;
import org.junit.Test;

public class AppServerSpecificsFactoryTest
{
   @After
   public void forgetCachedSpecifics()
   {
      AppServerSpecificsFactory.sAppServerSpecifics = null;
   }

   @Test
   public void typeNamesAreMatchedUpperCased()
   {
      AppServerSpecificsFactory.sAppServerSpecifics = null;
      AppServerSpecificsFactory.setAppServerType("jboss");
      assertEquals(JBossSpecifics.class, AppServerSpecificsFactory.getAppServerSpecifics().getClass());
   }

   @Test
   public void unknownTypeGetsTomEEAndIsCached()
   {
      AppServerSpecificsFactory.sAppServerSpecifics = null;
      AppServerSpecificsFactory.setAppServerType("websphere");
      IAppServerSpecifics specifics = AppServerSpecificsFactory.getAppServerSpecifics();
      assertEquals("TOMEE", specifics.getAppserverTypeString());
      AppServerSpecificsFactory.setAppServerType("WEBLOGIC");
      assertSame(specifics, AppServerSpecificsFactory.getAppServerSpecifics());
   }
}
