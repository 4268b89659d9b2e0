// Stand-in for WebLogic's weblogic.transaction.TransactionHelper: access to the server's
// transaction manager. Here the manager is the one bound in JNDI under
// "javax.transaction.TransactionManager" (the name WebLogic binds it under); with no JNDI or
// nothing bound there is no manager and no transaction.
package weblogic.transaction;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.transaction.SystemException;
import javax.transaction.TransactionManager;

public class TransactionHelper
{
   private static final TransactionHelper INSTANCE = new TransactionHelper();

   public static TransactionHelper getTransactionHelper()
   {
      return INSTANCE;
   }

   /** The transaction manager, or null when none is bound. */
   public TransactionManager getTransactionManager()
   {
      try
      {
         return (TransactionManager) new InitialContext().lookup("javax.transaction.TransactionManager");
      }
      catch (NamingException e)
      {
         return null;
      }
   }

   /** The transaction of the calling thread, or null when there is none. */
   public javax.transaction.Transaction getTransaction()
   {
      TransactionManager tm = getTransactionManager();
      try
      {
         return tm == null ? null : tm.getTransaction();
      }
      catch (SystemException e)
      {
         return null;
      }
   }
}
