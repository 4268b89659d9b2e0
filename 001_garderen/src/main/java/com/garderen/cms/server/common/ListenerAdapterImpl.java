/*
 * Singleton that forwards fireEvent calls to an implementation loaded by class name when this
 * class initializes. If loading or creating that implementation throws an exception, it is logged
 * at debug level and fireEvent then does nothing.
 */
package com.garderen.cms.server.common;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.IListenerAdapter;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.Properties;

public class ListenerAdapterImpl implements IListenerAdapter {

    private final static ContextLogger logger =
        LoggingManager.getContextLogger(ListenerAdapterImpl.class);

    private static String APPSVC_IMPL = 
        "com.garderen.as.server.event.ListenerAdapterImpl"; 

    private static IListenerAdapter mAdapter = null;
    
    private static ListenerAdapterImpl mInstance = new ListenerAdapterImpl();

    static {
        try {
                // The loaded class needs a public no-argument constructor and must implement
                // IListenerAdapter. Any exception, including a failed cast, leaves mAdapter null.
                mAdapter = (IListenerAdapter) 
                    Class.forName(APPSVC_IMPL).newInstance(); 
	    } catch (Exception e) {
            logger.debug(APPSVC_IMPL, e);
        }
    }

    private ListenerAdapterImpl() {
    }

    public static IListenerAdapter getInstance() {
        return mInstance;
    }

    public void fireEvent(Properties props) throws CMSException {
        logger.debug("fireEvent " + mAdapter);
        if (mAdapter != null) {
            mAdapter.fireEvent(props);
        }
    }

}
