/*
 * Implements the search port by delegation. The collection queries answer fixed values.
 * executeSearch loads the manager class named in configuration, creates a fresh instance for the
 * call and hands it the criteria.
 */
package com.garderen.ext.templating.search;

import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.CustomerMsg;
import com.garderen.util.MsgObject;

import java.rmi.RemoteException;

public class DPMSearchServiceImpl implements CPSSearchPort {
	 private static final ContextLogger LOG =
	        LoggingManager.getContextLogger(DPMSearchServiceImpl.class);
	public DPMSearchServiceImpl() {
	}
    public String[] getSubCollections(String parentCollectionName) throws RemoteException {
        //This implementation does not provide any sub collections
        return null;
    }

    public boolean isValidCollection(String chainName) throws RemoteException {
        //Every collection name is accepted
        return true;
    }

    public CPSSearchResults executeSearch(CPSSearchCriteria searchCriteria)
            throws RemoteException {

        // Looked up on every call, and DPMSearchManager is used when the key is unset.
        String cpsSearchPortServiceClassName = SysUtil.getConfigVal("com.garderen.federatedsearch.serviceclass",
                "com.garderen.ext.templating.search.DPMSearchManager");

        CPSSearchResults searchResults = null;

        if (LOG.isDebugEnabled())
            LOG.debug("About to invoke the class " + cpsSearchPortServiceClassName);
        // Instantiate the Implementation Class

        try {
            // The named class needs a public no-argument constructor and must extend
            // CPSSearchManager, otherwise the reflection or the cast throws inside the try.
            CPSSearchManager cpsSearchMgr = (CPSSearchManager) Class.forName(cpsSearchPortServiceClassName).newInstance();
            searchResults = cpsSearchMgr.executeSearch(searchCriteria);
		} catch (Exception e) {
			MsgObject msg = CustomerMsg.getMsgObject(
                    "com.garderen.ext.templating.TemplatingJavaMsgs", "230",
                    cpsSearchPortServiceClassName);
			LOG.error(msg.localize(), e);
			throw new RemoteException(msg.localize(), e);			
		}
		return searchResults;
    }
}
