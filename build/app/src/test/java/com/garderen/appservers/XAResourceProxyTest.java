package com.garderen.appservers;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;

import javax.transaction.xa.XAResource;
import javax.transaction.xa.Xid;

import org.junit.Test;

public class XAResourceProxyTest
{
   private static XAResource proxy(int rmIdentifier)
   {
      XAResource driverResource = new XAResource()
      {
         public void commit(Xid xid, boolean onePhase) {}
         public void end(Xid xid, int flags) {}
         public void forget(Xid xid) {}
         public int getTransactionTimeout() { return 0; }
         public boolean isSameRM(XAResource xares) { return true; }
         public int prepare(Xid xid) { return XA_OK; }
         public Xid[] recover(int flag) { return new Xid[0]; }
         public void rollback(Xid xid) {}
         public boolean setTransactionTimeout(int seconds) { return false; }
         public void start(Xid xid, int flags) {}
      };
      return (XAResource) Proxy.newProxyInstance(XAResourceProxyTest.class.getClassLoader(),
            new Class[] { XAResource.class }, new XAResourceProxy(driverResource, rmIdentifier));
   }

   @Test
   public void sameResourceManagerOnlyForEqualNonDefaultIdentifiers() throws Exception
   {
      assertTrue(proxy(42).isSameRM(proxy(42)));
      assertFalse(proxy(42).isSameRM(proxy(43)));
      assertFalse(proxy(XAConnectionProxyFactory.RM_IDENTIFIER_DEFAULT).isSameRM(proxy(XAConnectionProxyFactory.RM_IDENTIFIER_DEFAULT)));
   }
}
