package com.garderen.dbms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.StringReader;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.junit.Test;

/**
 * The connection is a stand-in that keeps its auto-commit flag and counts rollbacks; its query finds no row.
 */
public class OracleDbmsTest
{
   @Test
   public void clobUpdateOfAMissingRowRollsBackAndRestoresAutoCommit() throws Exception
   {
      final boolean[] autoCommit = { true };
      final int[] rollbacks = new int[1];
      final ResultSet rs = proxy(ResultSet.class, new InvocationHandler() {
         public Object invoke(Object p, Method m, Object[] a)
         {
            return m.getName().equals("next") ? Boolean.FALSE : null;
         }
      });
      final PreparedStatement stmt = proxy(PreparedStatement.class, new InvocationHandler() {
         public Object invoke(Object p, Method m, Object[] a)
         {
            return m.getName().equals("executeQuery") ? rs : null;
         }
      });
      Connection conn = proxy(Connection.class, new InvocationHandler() {
         public Object invoke(Object p, Method m, Object[] a)
         {
            String n = m.getName();
            if (n.equals("prepareStatement")) return stmt;
            if (n.equals("getAutoCommit")) return Boolean.valueOf(autoCommit[0]);
            if (n.equals("setAutoCommit")) autoCommit[0] = ((Boolean) a[0]).booleanValue();
            if (n.equals("rollback")) rollbacks[0]++;
            return null;
         }
      });

      try
      {
         new OracleDbms().updateClobColumn(conn, "t", "c", "where id = ?", new Object[] { "1" }, new StringReader("text"), 4);
         fail("no row to update");
      }
      catch (SQLException expected)
      {
      }
      assertEquals(1, rollbacks[0]);
      assertTrue(autoCommit[0]);
   }

   @SuppressWarnings("unchecked")
   private static <T> T proxy(Class<T> type, InvocationHandler h)
   {
      return (T) Proxy.newProxyInstance(OracleDbmsTest.class.getClassLoader(), new Class[] { type }, h);
   }
}
