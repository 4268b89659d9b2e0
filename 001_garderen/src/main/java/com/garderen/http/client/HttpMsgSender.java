package com.garderen.http.client;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class HttpMsgSender implements IHttpMsgSender{
	
	private static ContextLogger logger = LoggingManager.getContextLogger(HttpMsgSender.class);
	
	private static final ConcurrentMap<String, DestTaskManager> mDestTaskManagerMap = new ConcurrentHashMap();
	private List<HostPort>  mDests = null;
		
	private HttpMsgSender(List<HostPort> dests){
		mDests = new ArrayList();
		mDests.addAll(dests);
	}

	public static IHttpMsgSender getInstance(HostPort dest, IHttpMsgSenderConfig config, boolean enableVignHandShake){
		List<HostPort> dests = new ArrayList();
		dests.add(dest);
		
		return getInstance(dests, config, enableVignHandShake);
	}
	
	public static IHttpMsgSender getInstance(List dests, IHttpMsgSenderConfig config, boolean enableVignHandShake){
		if(logger.isDebugEnabled()){
			logger.debug("In HttpMsgSender.getInstance().");
		}

		if(dests.size() == 0){
			if(logger.isDebugEnabled()){
				logger.debug("destination list is empty.");
			}
			return null;
		}else if(dests.size()==1){
			if(logger.isDebugEnabled()){
				logger.debug("There is only one destination, return an instance of SimpleHttpMsgSender.");
			}

			return SimpleHttpMsgSender.getInstance((HostPort)dests.get(0), config, enableVignHandShake);
		}		
		
		HttpMsgSender sender = new HttpMsgSender(dests);
		for(Object destObj : dests){
			HostPort dest = (HostPort)destObj;
			// The lookup, the new entry and the usage count are made under the map's lock,
			// which shutdown holds while it counts down and removes, so a task manager found
			// here is not shut down before its usage is added.
			synchronized(mDestTaskManagerMap){
				DestTaskManager destTaskManager = mDestTaskManagerMap.get(dest.toString());
				if(destTaskManager == null){
					//A new task manager is already 'usage=1'.
					mDestTaskManagerMap.put(dest.toString(), new DestTaskManager(dest, config, enableVignHandShake));
				}else{
					destTaskManager.addUsage();
				}
			}
		}		
		
		return sender;
	}

	public static IHttpMsgSender getInstance(HostPort dest, IHttpMsgSenderConfig config){
		return getInstance(dest, config, false);
	}
	
	public static IHttpMsgSender getInstance(List dests, IHttpMsgSenderConfig config){
		return getInstance(dests, config, false);
	}	
	
	public synchronized void shutdown() throws HttpClientException {
		if(logger.isDebugEnabled()){
			logger.debug("Shutdown HttpMsgSender.");
		}
		
		DestTaskManager destTaskManager = null;
		List<DestTaskManager> unused = new ArrayList<DestTaskManager>();
		try{
			synchronized(mDestTaskManagerMap){
			for(HostPort dest : mDests){
				destTaskManager = mDestTaskManagerMap.get(dest.toString());
				if(destTaskManager !=null){
					destTaskManager.removeUsage();
					if(!destTaskManager.inUse()){
						//If nobody is using the taskmanager, remove it from map first, then shutdown it.
						mDestTaskManagerMap.remove(dest.toString());
						unused.add(destTaskManager);
					}
				}else{
					if(logger.isErrorEnabled()){
						MsgObject mo = HttpClientMsg.getMsgObject("6", dest.toString());
						logger.error(mo);
					}
				}
			}
			}
			// Shut down outside the lock, as this waits for the task threads to finish sending.
			for(DestTaskManager unusedManager : unused){
				unusedManager.shutdown();
			}
		}catch(Exception ex){
			MsgObject mo = HttpClientMsg.getMsgObject("1");
			throw HttpClientException.getOne(HttpClientErrorCode.IO_ERROR, mo, ex);
		}		
	}

	public void send(HttpMsgBase msgObj) throws HttpClientException {
		if((mDests != null) && (!mDests.isEmpty())) {
			DestTaskManager destTaskManager = null;
			for(HostPort dest : mDests){
				destTaskManager = mDestTaskManagerMap.get(dest.toString());
				if(destTaskManager !=null){
					destTaskManager.addTask(msgObj);
				}else{
					if(logger.isErrorEnabled()){
						MsgObject mo = HttpClientMsg.getMsgObject("6", dest.toString());
						logger.error(mo);
					}
				}
			}
		} else {
			if (logger.isDebugEnabled()) {
				logger.debug("HttpMsgSender::send(): no destination.");
			}
		}
	}

	
	/**
	 * DestTaskManager
	 * 
	 * This class is meant to be used by HttpMsgSender to send HTTP messages.
	 * It manages a TaskManager which uses a SimpleHttpMsgSender to send the
	 * tasks to one destination. 
	 * 
	 */
	protected static class DestTaskManager {
		// The host:port of the destination
		private HostPort dest = null;
		
		// Task manager which is used to achieve thread safe of sending.
		private TaskManager taskManager = null;
		
		//The number of active usages, meaning the number of senders using the same instance of task manager.
		//if this counter is zero, the task manager is not being used, and it can be closed.
		private int count = 0;
		
		public DestTaskManager(HostPort _dest, IHttpMsgSenderConfig config, boolean enableVignHandShake){
			if(logger.isDebugEnabled()){
				logger.debug("Create TaskManager for destination [" + _dest + "].");
			}			

			dest = _dest;
			taskManager = new TaskManager(new HttpMsgHandler(_dest, config, enableVignHandShake), config.getPoolSize());
			count = 1;
		}
		
		public void addTask(Object task){
			if(logger.isDebugEnabled()){
				logger.debug("Add a task to TaskManager for destination [" + dest + "].");
			}
			
			taskManager.addTask(task);
		}
		
		public void shutdown()  throws HttpClientException{
			if(logger.isDebugEnabled()){
				logger.debug("Shutdown task manager for dest [" + dest.toString() + "].");
			}
			
			try{
				taskManager.shutdown();
			}catch(Exception ex){
				MsgObject mo = HttpClientMsg.getMsgObject("1");
				throw HttpClientException.getOne(HttpClientErrorCode.IO_ERROR, mo, ex);
			}
		}
		
		public void addUsage(){
			count++;
		}
		
		public void removeUsage(){
			count--;
		}
		
		public boolean inUse(){
			return (count > 0);
		}
		
	}
	
	
	/**
	 * HttpMsgHandler
	 * 
	 * This class is meant to be used by TaskManager to send one message at a
	 * time. It is intended to be the adaptor of TaskManager and SimpleHttpMsgSender.
	 * 
	 */
	protected static class HttpMsgHandler implements ITaskHandler{
		private IHttpMsgSender simpleHttpMsgSender = null;

		public HttpMsgHandler(HostPort dest, IHttpMsgSenderConfig config, boolean enableVignHandShake){
			simpleHttpMsgSender = SimpleHttpMsgSender.getInstance(dest, config, enableVignHandShake);
		}
		
		public void shutdown(){
			try{
				simpleHttpMsgSender.shutdown();
			}catch(HttpClientException ex){
				
			}
		}
		
		public void handleTask(Object task){
			if(task instanceof HttpMsgBase){
				HttpMsgBase msgObj = (HttpMsgBase)task;
				try {
					simpleHttpMsgSender.send(msgObj);
				} catch (Exception e) {
					if(logger.isErrorEnabled()){
						MsgObject mo = HttpClientMsg.getMsgObject("1");
						logger.error(mo);
					}
					if(logger.isDebugEnabled()){
						logger.debug("HttpMsgHandler::handleTask(): send failed: " + e);
					}
				}
			}else{
				if(logger.isDebugEnabled()){
					logger.debug("HttpMsgHandler::handleTask(): unrecognized task.");
				}
			}
		}
	}

}
