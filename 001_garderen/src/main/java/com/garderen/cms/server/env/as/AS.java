package com.garderen.cms.server.env.as;

import com.garderen.appservers.AppServerSpecificsFactory;
import com.garderen.appservers.IAppServerSpecifics;
import com.garderen.cms.client.common.CMSException;

import javax.jms.Message;
import javax.jms.MessageProducer;
import javax.transaction.Synchronization;
import javax.transaction.Transaction;

/**
 * Provides Java2 defined functionality as well as provides application server
 * abstractions to some application server specific functions.
 */
public class AS {
	/**
	 * Cached by getAppServerSpecifics on first use and reused afterwards; it is null until then.
	 */
	private static transient IAppServerSpecifics s_appServerSpecifics = null;

	/**
	 * Asks the factory only while the cache is still null, so a null result from the factory is
	 * requested again on the next call.
	 */
	private static IAppServerSpecifics getAppServerSpecifics() {
		if (s_appServerSpecifics == null) {
			s_appServerSpecifics = AppServerSpecificsFactory.getAppServerSpecifics();
		}
		
		return s_appServerSpecifics;
	}

    /**
     * Add a transaction callback object to a transaction
     * 
     * @param sync The transaction lifecycle callback listener object that will be 
     *             registered with the transaction.
     * @throws CMSException
     */
    public static void addTransactionCallback(Synchronization sync) throws CMSException {
        try {
            // Under JTA the manager returns null when no transaction is active. The resulting
            // failure, like any other Throwable, is wrapped in a CMSException.
            getTransaction().registerSynchronization(sync);
        } catch (Throwable e) {
            throw CMSException.getOne("addTransactionCallback", e);
        }
    }

    /**
     * Obtain the current transaction
     * 
     * @return The current transaction
     * @throws CMSException
     */    
    public static Transaction getTransaction() throws CMSException {
        try {
            // Every Throwable, Errors included, is rethrown as a CMSException tagged with this
            // method's name. The same holds for every method in this class.
            return getAppServerSpecifics().getTransactionManager().getTransaction();
        } catch (Throwable e) {
            throw CMSException.getOne("getTransaction", e);
        }
    }

	/**
	* Set the time to deliver of a JMS message through the application server.
	* 
	* @param timeToDeliver	Time to deliver in milliseconds
	* @throws CMSException
	*/
	public static void setJmsTimeToDeliver(MessageProducer mp, Message msg, long timeToDeliver)
		throws CMSException {
		try {
			// Delivery delay has no portable JMS call here, so the app server layer applies it.
			getAppServerSpecifics().setJmsTimeToDeliver(mp, msg, timeToDeliver);
		} catch (Throwable e) {
			throw CMSException.getOne("setJmsTimeToDeliver", e);
		}
	}

	/** 
	 * Returns the appserver default authentication type string
	 * 
	 * @return String Authentication type
	 * @throws CMSException
	 */
	public static String getAuthType() throws CMSException {
		try {
			return getAppServerSpecifics().getDefaultAuthType();
		} catch (Throwable e) {
			throw CMSException.getOne("getAuthType", e);
		}
	}

	/**
	 * Returns the appserver cluster address where this instance of VCM is
	 * running.
	 * 
	 * @return  The cluster address
	 */
	public static String getClusterAddress() throws CMSException {
		try {
			return getAppServerSpecifics().getClusterAddress();
		} catch (Throwable e) {
			throw CMSException.getOne("getClusterAddress", e);
		}
	}
}
