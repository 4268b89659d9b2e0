package com.garderen.http.client;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

/**
 * This class is used to send message to destinations.
 *
 */

public class HttpMsgSender implements IHttpMsgSender {

    /**
     * Shared by every multi-destination sender in the process.
     */
    private static ContextLogger logger = LoggingManager.getContextLogger(HttpMsgSender.class);

    /**
     * Maps dest.toString() to a DestTaskManager. Two HostPort objects with the same string form
     * share one manager, and each manager counts how many sender entries use it.
     */
    private static Map mDestTaskManagerMap = new Hashtable();

    private List mDests = null;
  
    /**
     * Constructor.
     * @param dests the message destinations.
     * @return None.
     * @async.throws None.
     */
    private HttpMsgSender(List dests) {
        // Copies the caller's list, so later changes to that list do not alter which destinations
        // this sender uses.
        mDests = new ArrayList();
        mDests.addAll(dests);
    }

    /**
     * Gets instance of HttpMsgSender for a destination. Client can 
     * use this instance to send reuqest to the destination. 
     * @param dest the destination.
     * @param config the configuration object.
     * @return HttpMsgSender the instance of HttpMsgSender for 
     *      the destination.
     * @async.throws None.
     */
    public static IHttpMsgSender getInstance(HostPort dest, 
                          IHttpMsgSenderConfig config, boolean enableVignHandShake) {
  
        List dests = new ArrayList();
        dests.add(dest);
        return getInstance(dests, config, enableVignHandShake);
    }

    /**
     * Gets instance of HttpMsgSender for destinations. Client can 
     * use this instance to send requests.
     * @param dests the list of destinations.
     * @return HttpMsgSender the instance of HttpMsgSender for the destination.
     * @async.throws None.   
     */
    public static IHttpMsgSender getInstance(List dests, 
                                IHttpMsgSenderConfig config,
                                boolean enableVignHandShake) {

        if (logger.isDebugEnabled()) {
            logger.debug("In HttpMsgSender.getInstance().");
        }

        // An empty list returns null rather than a sender, so callers must check the result.
        if (dests.size() == 0) {
            if (logger.isDebugEnabled()) {
                logger.debug("destination list is empty.");  
            }
            return null;
        }
  
        // If there is only one destination, return a instance of SimpleHttpMsgSender, 
        // else return an instance of HttpMsgSender.
        if (dests.size() == 1) {
            if (logger.isDebugEnabled()) {
                logger.debug("There is only one destination, return an instance of SimpleHttpMsgSender.");
            }
            // A single destination skips the task managers entirely. The returned
            // SimpleHttpMsgSender does its own per-destination sharing and sends on the caller's
            // thread.
            return SimpleHttpMsgSender.getInstance((HostPort) dests.get(0), config, enableVignHandShake);
        }

        HttpMsgSender sender = new HttpMsgSender(dests);

        synchronized (mDestTaskManagerMap) {
            int size = dests.size();
            for (int i = 0; i < size; i++) {
                HostPort dest = (HostPort) dests.get(i);

                DestTaskManager destTaskManager = null;
                // A new manager starts with a usage count of 1, and an existing one is
                // incremented. A destination listed twice is counted twice, so shutdown's one
                // decrement per entry balances it. Each send also queues the message twice for
                // that destination.
                if (!mDestTaskManagerMap.containsKey(dest.toString())) {
                    destTaskManager = new DestTaskManager(dest, config, enableVignHandShake);
                    mDestTaskManagerMap.put(dest.toString(), destTaskManager);
                } else {
                    destTaskManager = (DestTaskManager) mDestTaskManagerMap.get(dest.toString());
                    destTaskManager.addUsage();
                }
            }
        }

        return sender;
    }

    /**
     * Gets instance of HttpMsgSender for a destination. Client can 
     * use this instance to send reuqest to the destination. 
     * @param dest the destination.
     * @param config the configuration object.
     * @return HttpMsgSender the instance of HttpMsgSender for 
     *      the destination.
     * @async.throws None.
     */
    public static IHttpMsgSender getInstance(HostPort dest, 
                          IHttpMsgSenderConfig config) {
        return getInstance(dest, config, false);
    }
    
    /**
     * Gets instance of HttpMsgSender for destinations. Client can 
     * use this instance to send requests to the destinations.
     * @param dests the list of destinations.
     * @param config the configuration object.
     * @return HttpMsgSender the instance of HttpMsgSender for the destination.
     * @async.throws None.   
     */
    public static IHttpMsgSender getInstance(List dests, 
                                IHttpMsgSenderConfig config) {
        return getInstance(dests, config, false);
    }

    /**
     * Shutdowns HttpMsgSender for the destination. Client should call this method to terminate this object.
     * @return None.
     * @async.throws HttpClientException when it encounters an unrecoverable error that it can't recover from.
     */
    public void shutdown() throws HttpClientException {

        if (logger.isDebugEnabled()) {
            logger.debug("Shutdown HttpMsgSender.");  
        }

        try {
            synchronized (mDestTaskManagerMap) {
                int size = mDests.size();
                for (int i =0; i < size; i++) {
                    HostPort dest = (HostPort) mDests.get(i);
                    if (!mDestTaskManagerMap.containsKey(dest.toString())) {
                        if (logger.isErrorEnabled()) {
                            MsgObject mo = HttpClientMsg.getMsgObject("6", dest.toString());
                            logger.error(mo);
                        }
                    } else {
                        DestTaskManager taskManager = (DestTaskManager) 
                                                mDestTaskManagerMap.get(dest.toString());
                        // Usage drops once per listed destination. The manager is removed and shut
                        // down only when its count reaches zero, so other senders sharing the
                        // destination keep working.
                        taskManager.removeUsage();
                        if (!taskManager.inUse()) {
                            mDestTaskManagerMap.remove(dest.toString());
                            taskManager.shutdown();
                        }
                    }
                }
            }
        } catch (Exception ex) {
            // Any failure during shutdown is rethrown as an IO_ERROR HttpClientException.
            MsgObject mo = HttpClientMsg.getMsgObject("1");
            throw HttpClientException.getOne(HttpClientErrorCode.IO_ERROR, mo, ex);
        }
   
    }

    /**
     * Sends a message to the destination.
     * @param msgObj the message object.
     * @return None.
     * @async.throws HttpClientException when it encounters an unrecoverable error that it can't recover from.
     */
    public void send(HttpMsgBase msgObj) throws HttpClientException {
        if (mDests == null || mDests.isEmpty()) {
            if (logger.isDebugEnabled()) {
                logger.debug("HttpMsgSender::send(): no destination.");
            }
            return;
        }

        synchronized (mDestTaskManagerMap) {
            int size = mDests.size();
            for (int i = 0; i < size; i++) {
                HostPort dest = (HostPort) mDests.get(i);   

                if (!mDestTaskManagerMap.containsKey(dest.toString())) {
                    if (logger.isErrorEnabled()) {
                        MsgObject mo = HttpClientMsg.getMsgObject("6", dest.toString());
                        logger.error(mo);
                    }
                } else {
                    DestTaskManager taskManager = (DestTaskManager) mDestTaskManagerMap.get(dest.toString());
                    // Delivery is asynchronous. The message is queued for each destination's task
                    // manager, and this method returns before anything is sent. HttpMsgHandler
                    // discards send errors, so the caller never sees them.
                    taskManager.addTask(msgObj);
                }
            }
        }
    }

    /**
     *  Manages threads that send message to a destination.
     */
    protected static class DestTaskManager {
    
        private HostPort dest = null;
       
        private TaskManager taskManager = null;

        private int count = 0;
    
    
        /**
         * Constructor.
         * @param dest the destination.
         * @param config the configuration object.
         * @return None.
         * @async.throws None.
         */
        public DestTaskManager(HostPort dest, 
                               IHttpMsgSenderConfig config,
                               boolean enableVignHandShake) {
 
            if (logger.isDebugEnabled()) {
                logger.debug("Create TaskManager for destination [" + dest + "].");
            }
  
            this.dest = dest;
            // The handler takes its own usage of the shared SimpleHttpMsgSender for this
            // destination, and HttpMsgHandler.shutdown() releases it.
            taskManager = new TaskManager(new HttpMsgHandler(dest, config, enableVignHandShake), config.getPoolSize());
            // Counts the sender entry that triggered creation.
            count = 1;
        }

        /**
         * Adds a task to the task manager of the destination.
         * @param task the task.
         * @return None.
         * @async.throws None.
         */  
        public void addTask(Object task) {
      
            if (logger.isDebugEnabled()) {
                logger.debug("Add a task to TaskManager for destination [" + dest + "].");
            }
  
            taskManager.addTask(task);
        }
    
        /**
         * Shuts down the task manager of the destination.
         * @return None.
         * @async.throws HttpClientException when the task manager can't be shut down.
         */  
        public void shutdown() throws HttpClientException {
            if (logger.isDebugEnabled()) {
                logger.debug("Shutdown task manager for dest [" + dest.toString() + "]."); 
            }
  
            try {
                taskManager.shutdown();
            } catch (Exception ex) {
                MsgObject mo = HttpClientMsg.getMsgObject("1");
                throw HttpClientException.getOne(HttpClientErrorCode.IO_ERROR, mo, ex);
            }
        }
    
        public void addUsage() {
            // The count is not synchronized here; HttpMsgSender changes it only inside its
            // synchronized blocks on the map.
            count++;
        }

        public void removeUsage() {
            count--;
        }

        public boolean inUse() {
            return count > 0;
        }
    }
     
    /**
     *  Handles tasks by sending messages to a destination.
     */
    protected static class HttpMsgHandler implements ITaskHandler {

        private IHttpMsgSender simpleHttpMsgSender = null;

        /**
         * Constructor.
         * @param dest the destination.
         * @param config the configuration object.
         * @return None.
         * @async.throws None.
         */
        public HttpMsgHandler(HostPort dest, 
                            IHttpMsgSenderConfig config,
                            boolean enableVignHandShake) {
            simpleHttpMsgSender = SimpleHttpMsgSender.getInstance(dest, config, enableVignHandShake);
        }
  
        /**
         * Shuts down the underlying sender.
         * @return None.
         * @async.throws None.
         */
        public void shutdown() {
            try {
                // Errors while shutting down the underlying sender are ignored.
                simpleHttpMsgSender.shutdown();
            } catch (HttpClientException ex) {
            }
        }

        /**
         * Sends a message task to the destination; send errors are ignored.
         * @param task the task.
         * @return None.
         * @async.throws None.
         */
        public void handleTask(Object task) {
            // Tasks that are not HttpMsgBase are dropped and logged only at debug level.
            if (task instanceof HttpMsgBase) {
                HttpMsgBase msgObj = (HttpMsgBase) task;
                try {
                    simpleHttpMsgSender.send(msgObj);
                } catch (Exception ex) {} 
            } else {
                if (logger.isDebugEnabled()) {
                    logger.debug("HttpMsgHandler::handleTask(): unrecoginized task.");
                }
            }
        }
    }
}
