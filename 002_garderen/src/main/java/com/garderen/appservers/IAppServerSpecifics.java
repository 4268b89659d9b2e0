/*
 * Declares the operations that hide server differences: transaction access, default protocol and
 * authentication names, JNDI and servlet engine coordinates, delayed JMS delivery, deployment
 * classpath entries and the cluster address.
 */
package com.garderen.appservers;

import com.garderen.util.VgnException;

import javax.jms.Message;
import javax.jms.MessageProducer;
import javax.transaction.Transaction;
import javax.transaction.TransactionManager;

public interface IAppServerSpecifics
{
   TransactionManager getTransactionManager();
   Transaction getTransaction();
   int getTransactionTimeout() throws VgnException;
   boolean isWithinTransaction();
   boolean isTransactionRollbackAllowed();
   String getDefaultProtocol();
   String getDefaultAuthType();
   String getInitialContextFactoryName();
   String getJNDILookupHost() throws VgnException;
   int getJNDILookupPort() throws VgnException;
   int getJNDILookupSSLPort() throws VgnException;
   String getServletEngineHost() throws VgnException;
   int getServletEnginePort() throws VgnException;
   int getServletEngineSSLPort() throws VgnException;
   /**
    * Implementations may use either the producer or the message: the JBoss version sets a property
    * on msg, while the WebLogic version casts mp.
    */
   void setJmsTimeToDeliver(MessageProducer mp, Message msg, long delayInMs) throws VgnException;
   String getAppserverTypeString();
   String[] getDeploymentAgentClasspathEntries();
   String getClusterAddress() throws VgnException;
}
