/*
 * Passes an AsEvent to the listeners that configuration names for its type. The static entry point
 * goes through a lazily created singleton to fireAsEvent, which records every event, returns early
 * for InternalEvent, and turns the configured class names into listener instances. Those instances
 * are kept in a static map keyed by class name, so every call shares them. Listeners run in
 * configuration order; after the first failure, only IFaultTolerant listeners whose runAfter
 * accepts the fault list still run, and the first fault is rethrown at the end. initialize empties
 * the cache; cleanup empties it and calls cleanup on each removed listener.
 */
package com.garderen.as.server.event;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.config.ConfigUtil;
import com.garderen.config.client.common.ConfigException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.IFaultTolerant;
import com.garderen.util.ITransactional;
import com.garderen.util.MsgObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * Class AsEventManager manages the Asset Server Event Listeners, builds the
 * listener list for a given event type, and fires events on them.
 * It is a singleton.
 */
public class AsEventManager implements Serializable {
    private static AsEventManager eventMgr = null;
    /**
     * Keyed by the configured class name exactly as read, not trimmed. Only IEventListener
     * instances are stored here, so any other listener type is built anew on every lookup.
     */
    private static ConcurrentMap<String, IEventListener> mCachedListeners = new ConcurrentHashMap<String, IEventListener>();
    private static final ContextLogger logger = LoggingManager.getContextLogger(AsEventManager.class);
    
    private AsEventManager() {
    }
    
    /**
     * Synchronized so that concurrent first calls cannot create two managers.
     */
    private static synchronized AsEventManager getInstance() {
        if (eventMgr == null) {
            eventMgr = new AsEventManager();
        }
        return eventMgr;
    }
    
    /**
     * Fires event on its listeners
     * 
     * @param event
     *            the event to fire
     * @throws ApplicationException
     *             if a listener fails
     */
    public static void fireEvent(AsEvent event) throws ApplicationException , AuthorizationException, ValidationException{
        AsEventManager.getInstance().fireAsEvent(event);
    }
    
    private void fireAsEvent(AsEvent event) throws ApplicationException , AuthorizationException, ValidationException {
        // Recording happens before the InternalEvent check, so internal events are recorded even
        // though no listener receives them.
        SystemEventRecorder.INSTANCE.record(event);
        
        if (event instanceof InternalEvent) {
            return;
    	}
        List<IAsEventListener> listeners = getListenersForEventType(event.getType());
        if ((listeners == null) || listeners.isEmpty())
            return;

        // create an id for event listening correlation
        String logId = logger.isDebugEnabled() ? (event.getType() + "." + Long.toHexString(System.currentTimeMillis()))
            : "";
        
        if (logger.isDebugEnabled()) {
            StringBuilder sb = new StringBuilder(1024);
            sb.append("Firing ").append(event.getQualifiedName()).append(' ');
            sb.append(logId).append(" Listener(s) for event ").append(event.getType()).append(" : [ ");
            for (IAsEventListener listener : listeners) {
                sb.append(listener.getClass().getName()).append(' ');
            }
            sb.append(']');
            logger.debug(sb.toString());
        }
        
        List<Exception> faults = new ArrayList<Exception>();
        for (IAsEventListener listener : listeners) {
            // Once a fault exists, a listener is skipped unless it is IFaultTolerant and its
            // runAfter returns true for the faults so far.
            if (!faults.isEmpty()) {
                if (!(listener instanceof IFaultTolerant))
                    continue;
                if (!((IFaultTolerant) listener).runAfter(faults))
                    continue;
            }
                
            try {
                long time1 = 0;
                long time2 = 0;
                if (logger.isDebugEnabled()) {
                    time1 = System.currentTimeMillis();
                    StringBuilder sb = new StringBuilder(256);
                    sb.append(logId).append(" starting ").append(listener.getClass().getName()); 
                    logger.debug(sb.toString());
                }
                
                // When the event is not auto-commit, a transactional listener is handed to the
                // event through enlist instead of having consume called here.
                if ((listener instanceof ITransactional) && !event.isAutoCommit()) {
                    event.enlist((ITransactional) listener);
                } else {
                    listener.consume(event);
                }

                if (logger.isDebugEnabled()) {
                    time2 = System.currentTimeMillis();
                    StringBuilder sb = new StringBuilder(256);
                    sb.append(logId).append(" finished ").append(listener.getClass().getName());
                    sb.append(" [duration: ").append(time2-time1).append("ms]");
                    logger.debug(sb.toString());
                }
            } catch (Exception e) {
                // Wraps non-ASException failures as an UNKNOWN ApplicationException whose message
                // "12" names the listener class, the event type and the cause's message, so every
                // entry in faults is an ASException.
                if (!(e instanceof ASException)) {
                    String[] args = { listener.getClass().getName(), event.getType(), e.getMessage() };
                    MsgObject msg = ServerEventMsg.getMsgObject("12", args);
                    e = ApplicationException.getOne(ASErrorCode.UNKNOWN, listener, msg, e);
                }
                
                faults.add(e);
            }
        }
        
        // Only the first fault is thrown; any later faults in the list are not rethrown. Its
        // specific subtype is kept so callers can catch AuthorizationException or
        // ValidationException separately.
        if (!faults.isEmpty()) {
            Exception e = faults.get(0);
            if (e instanceof AuthorizationException) {
                throw (AuthorizationException)e;
            } else if (e instanceof ValidationException) {
                throw (ValidationException)e;
            } else if (e instanceof ApplicationException) {
                throw (ApplicationException)e;
            } else { // should never get here
                throw ApplicationException.getOne(this, e);
            }
        }
    }
    
    /**
     * Returns the listeners for the given event type
     * 
     * @param eventType
     *            the event Type
     * @return the matching listeners
     */
    private List<IAsEventListener> getListenersForEventType(String eventType) {
        String[] listenersNames;
        try {
            // A configuration failure is logged and treated as having no listeners, so the event
            // is then dropped without an error.
            listenersNames = ConfigUtil.getASEventListeners(eventType);
        } catch (ConfigException e) {
            logger.error(ServerEventMsg.getMsgObject("1", eventType));
            listenersNames = new String[0];
        }
        List<IAsEventListener> listeners = new ArrayList<IAsEventListener>(listenersNames.length);
        for (String listenerName : listenersNames) {
            IAsEventListener listener = getListener(listenerName);
            // Names that give no usable instance, such as blank entries or classes that fail to
            // load, are left out, so the list can be shorter than the configured names.
            if (listener != null) {
                listeners.add(listener);
            }
        }
        return listeners;
    }
    
    /**
     * Caches event listeners for reuse.
     * 
     * @param listenerName
     *            the class name of the listener
     * @return the instance of listener to pass the event to
     */
    private static IAsEventListener getListener(String listenerName) {
        Class newListenerClass = null;
        IAsEventListener newListener = null;
        // A null, blank or lone-comma name returns null, which the caller skips.
        String listenerNameTrimmed = (null != listenerName) ? listenerName.trim() : "";
        if (null == listenerName || listenerNameTrimmed.isEmpty() 
            || listenerNameTrimmed.equals(",")) {
            return newListener;
        }
        
        try {
            newListener = mCachedListeners.get(listenerName);
            if (newListener == null) {
                newListenerClass = Class.forName(listenerName);
                // Reflective creation needs a public no-argument constructor; a class that does
                // not implement IAsEventListener fails the cast and lands in the catch below.
                newListener = (IAsEventListener) newListenerClass.newInstance();
                
                if (newListener instanceof IEventListener) {
					IEventListener iEventListener = (IEventListener) newListener;
					iEventListener.initialize();
                    // Each instance is initialized before it is cached. If two threads build the
                    // same listener at once, the first stored instance wins and both callers get
                    // it; the other instance is cleaned up.
                    IAsEventListener prevValue = mCachedListeners.putIfAbsent(listenerName, iEventListener);
                    if (prevValue != null) {
                        newListener = prevValue;
                        try {
                            iEventListener.cleanup();
                        } catch (Exception e) {
                            logger.error(ServerEventMsg.getMsgObject("8"), e);
                        }
                    }
                }          
             }
        } catch (Exception e) {
            // Any failure while loading, creating or initializing is logged and yields null;
            // nothing is cached in that case, so the next firing tries the same class again.
            MsgObject mo = ServerEventMsg.getMsgObject("2", listenerName);
            logger.error(mo, e);
            newListener = null;
        }
        return newListener;
    }
    
    public static void initialize() {
        // Clears the cache without calling cleanup on the removed listeners.
        mCachedListeners.clear();
    }

    public static void cleanup() {
        // Takes a snapshot before clearing, so the cached instances can still be cleaned up after
        // the map is empty. A cleanup failure is logged and does not stop the remaining listeners.
        IEventListener[] listeners = mCachedListeners.values().toArray(new IEventListener[mCachedListeners.size()]);
        mCachedListeners.clear();
        for (IEventListener ael : listeners) {
            try {
                ael.cleanup();
            } catch (Exception e) {
                MsgObject mo = ServerEventMsg.getMsgObject("8");
                logger.error(mo, e);
            }
        }
    }
}
