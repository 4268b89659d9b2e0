/*
 * Implements the search port by handing executeSearch to a search manager class named in
 * configuration, which defaults to DPMSearchManager. The other two operations return fixed
 * answers: null for sub-collections, and true for every path.
 */
package com.garderen.ext.templating.search;

import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.CustomerMsg;
import com.garderen.util.MsgObject;

import java.rmi.RemoteException;

public class DPMSearchServiceImpl implements CPSSearchPort {

    private static final ContextLogger LOG = LoggingManager.getContextLogger(DPMSearchServiceImpl.class);

    public String[] getSubCollections(String path) throws java.rmi.RemoteException {
        return null;
    }

    public boolean isValidCollection(String path) throws java.rmi.RemoteException {
        return true;
    }

    public CPSSearchResults executeSearch(CPSSearchCriteria criteria) throws java.rmi.RemoteException {

        String cpsSearchPortServiceClassName = SysUtil.getConfigVal("com.garderen.federatedsearch.serviceclass",
                "com.garderen.ext.templating.search.DPMSearchManager");
        CPSSearchResults searchResults = null;

        if (LOG.isDebugEnabled()) {
            LOG.debug("About to invoke the class " + cpsSearchPortServiceClassName);
        }

        try {
            // A new manager is created by reflection on every call; the class must extend
            // CPSSearchManager and have an accessible no-argument constructor, or the failure is
            // caught below.
            CPSSearchManager cpsSearchMgr = (CPSSearchManager) Class.forName(cpsSearchPortServiceClassName)
                    .newInstance();

            searchResults = cpsSearchMgr.executeSearch(criteria);

        }
        catch (Exception e) {
            MsgObject msg = CustomerMsg.getMsgObject("com.garderen.ext.templating.TemplatingJavaMsgs", "230",
                    cpsSearchPortServiceClassName);
            LOG.error(msg.localize(), e);
            // Any failure, including one thrown by the search itself, is logged and rethrown as
            // RemoteException with the localized message.
            throw new RemoteException(msg.localize(), e);
        }

        return searchResults;
    }

}
