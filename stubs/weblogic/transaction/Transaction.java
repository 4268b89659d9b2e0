// Stand-in for WebLogic's weblogic.transaction.Transaction: a JTA transaction that carries named
// properties.
package weblogic.transaction;

public interface Transaction extends javax.transaction.Transaction
{
   /** Value of the named transaction property, or null when it is not set. */
   Object getProperty(String name);
}
