package com.garderen.dbms;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.PreparedStatement;

import org.junit.Test;

/**
 * The driver statement is a stand-in that counts the calls it receives.
 */
public class SpyPreparedStatementTest
{
   @Test
   public void executeUpdateKeepsTheDriverParametersForReuse() throws Exception
   {
      final int[] cleared = new int[1];
      final PreparedStatement stmt = proxy(PreparedStatement.class, new InvocationHandler() {
         public Object invoke(Object p, Method m, Object[] a)
         {
            String n = m.getName();
            if (n.equals("clearParameters")) cleared[0]++;
            if (n.equals("executeUpdate")) return Integer.valueOf(1);
            return null;
         }
      });
      Connection conn = proxy(Connection.class, new InvocationHandler() {
         public Object invoke(Object p, Method m, Object[] a)
         {
            String n = m.getName();
            if (n.equals("prepareStatement")) return stmt;
            if (n.equals("getAutoCommit")) return Boolean.TRUE;
            return null;
         }
      });

      PreparedStatement ps = new SpyConnection(conn).prepareStatement("update t set a = ? where b = ?");
      ps.setString(1, "x");
      ps.setInt(2, 7);
      assertEquals(1, ps.executeUpdate());
      assertEquals(1, ps.executeUpdate());
      assertEquals(0, cleared[0]);
   }

   @SuppressWarnings("unchecked")
   private static <T> T proxy(Class<T> type, InvocationHandler h)
   {
      return (T) Proxy.newProxyInstance(SpyPreparedStatementTest.class.getClassLoader(), new Class[] { type }, h);
   }
}
