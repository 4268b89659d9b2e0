/*
 * Opens one listener thread per destination host and port, each bound to its own server socket.
 * Each listener accepts HTTP requests, answers every one with a fixed 200 reply, and appends the
 * request text to its own queue. The receiver keeps those queues in the same order as the threads.
 * messageReceived scans them under each queue's lock, since the listeners append at the same time,
 * and cleanMessageBuffer empties them. A listener stops after a request ending with "Shut down."
 * or on any exception. shutdown only waits for each thread and does not signal it. DataBlob is the
 * growable buffer a request is read into.
 */
package com.garderen.http.client;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * HttpMsgReceiver provide functionalities to receiver one or multiple 
 * http messages. 
 * 
 */
public class HttpMsgReceiver {
	
	private static ContextLogger logger = LoggingManager.getContextLogger(HttpMsgReceiver.class);
	
	private List mDests = null;
	private IHttpMsgSenderConfig mConfig = null;
	private LinkedList mListenerThreads = null;	
	private LinkedList mReceivedMessages = null;
	
	/**
	 * Status line plus the empty line that ends the headers, with no body.
	 */
	private static final String REPLY_200 = "HTTP/1.1 200 OK\r\n\r\n";
	
	/**
	 * Copies the destination list and starts each listener at once, so a thread and its queue
	 * share index i in the two lists. A listener whose socket could not be bound still gets a
	 * queue, but its run returns at once, so that queue stays empty.
	 */
	private HttpMsgReceiver(List dests, IHttpMsgSenderConfig config) {
		mDests = new ArrayList();
		mDests.addAll(dests);
		mConfig = config;
		
		int size = dests.size();
		
		// For each destination, start a listener thread.
		mListenerThreads = new LinkedList();
		mReceivedMessages = new LinkedList();
		HostPort dest = null;
		HttpListenerThread listenerThread = null;
		for(int i=0;i<size;i++){
			dest = (HostPort)dests.get(i);
			listenerThread = new HttpListenerThread(dest.getHost(), dest.getPort(), config);

			// The same queue object is held here and by the thread, so both sides lock on it.
			LinkedList messageQueue = new LinkedList();
			listenerThread.setMessageQueue(messageQueue);
			
			listenerThread.start();
			
			mListenerThreads.addLast(listenerThread);
			mReceivedMessages.addLast(messageQueue);
		}
	}
	
	public static HttpMsgReceiver getInstance(HostPort dest, IHttpMsgSenderConfig config){
		List dests = new ArrayList();
		dests.add(dest);
		
		return getInstance(dests, config);
	}
	
	public static HttpMsgReceiver getInstance(List dests, IHttpMsgSenderConfig config){
		return new HttpMsgReceiver(dests, config);
	}

	/**
	 * Joins the listeners in order, each for up to the configured time out, so the total wait can
	 * reach the thread count times the time out. A time out of 0 makes join wait without limit. An
	 * exception from any join stops waiting for the rest.
	 */
	public void shutdown(){
		if(logger.isDebugEnabled()){
			logger.debug("Listeners are shutting down...");
		}
		try{			
			if(mListenerThreads != null && mListenerThreads.size() != 0){
				for(int i=0;i<mListenerThreads.size();i++){
					((HttpListenerThread)mListenerThreads.get(i)).join(mConfig.getTimeOut());
				}
			}
		}catch(Exception ex){
			if(logger.isDebugEnabled()){
				logger.debug("HttpMsgReceiver:shutdown(): Exception occurred: " + ex.toString());
			}
		}

		if(logger.isDebugEnabled()){
			logger.debug("Listeners shutted down.");
		}
	}
	
	
	/**
	 * True only when every destination's queue holds a request whose text ends with msg. A null
	 * msg counts as received, and having no queues counts as not received. Example: with two
	 * listeners where only the first stored a request ending in "hello", the scan fails at the
	 * second queue and returns false.
	 */
	public boolean messageReceived(String msg){
		if(msg == null){
			return true;
		}
		
		if(mReceivedMessages == null || mReceivedMessages.size() == 0){
			return false;
		}
		
		boolean allReceived = false;
		boolean oneReceived = false;
		LinkedList threadReceivedMessages = null;
		String receivedMsg = null;
		for(int i=0;i<mReceivedMessages.size();i++){
			threadReceivedMessages = (LinkedList)mReceivedMessages.get(i);
			oneReceived = false;
			synchronized(threadReceivedMessages){
				for(int j=0;j<threadReceivedMessages.size();j++){
					receivedMsg = (String)threadReceivedMessages.get(j);
					// Stored requests include their headers, so matching the tail compares against
					// the end of the body.
					if(receivedMsg.endsWith(msg)){
						oneReceived = true;
						break;
					}
					
				}
			}
			// allReceived reflects only the latest queue; the break on the first miss makes the
			// overall result false.
			allReceived = oneReceived;
			if(!oneReceived){
				allReceived = false;
				break;
			}
		}
		
		return allReceived;
	}
	
	/**
	 * Clears each queue under its lock, so later checks see only requests stored after this call.
	 */
	public void cleanMessageBuffer(){
		if(mReceivedMessages == null || mReceivedMessages.size() == 0){
			return;
		}

		LinkedList threadReceivedMessages = null;
		for(int i=0;i<mReceivedMessages.size();i++){
			threadReceivedMessages = (LinkedList)mReceivedMessages.get(i);
			synchronized(threadReceivedMessages){
				threadReceivedMessages.clear();
			}
		}
	}
	
	/**
	 * HttpListenerThread
	 * 
	 * This class implements functionalities to receive HTTP requests on a
	 * 'listening' socket, send a generic reply for each of them, and keep
	 * doing so until a shutdown request arrives, then close the socket and
	 * terminate the thread.
	 * 
	 */
	public static class HttpListenerThread extends Thread {
		/**
		 * With keep-alive, one accepted connection is reused for every request; otherwise it is
		 * replaced for each request.
		 */
		private Socket incoming;
		private BufferedInputStream is;
		private ServerSocket serverSocket;
		private final int backlog = 50;
		private IHttpMsgSenderConfig config = null;
		private String threadName = null;

		private LinkedList messageQueue = null;
		
		private static final byte CR = '\r';
		private static final byte LF = '\n';
		
		/**
		 * False when the server socket could not be created; run then returns without accepting.
		 */
		private boolean ready = false;

		public HttpListenerThread(String host, int port,
				IHttpMsgSenderConfig _config) {
			config = _config;
			
			threadName = "HttpListenerThread[" + port + "]";
			
			try{
				InetAddress addr = InetAddress.getByName(host);
				serverSocket = new ServerSocket(port, backlog, addr);
				ready = true;
			}catch(Exception ex){
				if(logger.isDebugEnabled()){
					logger.debug(threadName + ": unable create socket. " + ex.toString());
				}
				
				ready = false;
			}
			
			if(logger.isDebugEnabled()){
				logger.debug(threadName + ": listening on port " + port + ".");
			}
		}
		
		public void setMessageQueue(LinkedList msgQueue){
			messageQueue = msgQueue;
		}

		/**
		 * Read requests sent by clients and reply to each of them, until a
		 * request ending with "Shut down." is received or an error occurs,
		 * then close the server socket.
		 */
		public void run() {
			if(!ready){
				if(logger.isDebugEnabled()){
					logger.debug(threadName + " is not ready to run.");
				}
				return;
			}
			
			if(logger.isDebugEnabled()){
				logger.debug(threadName + ": running.");
			}
			boolean forever = true;
			try {
				// With keep-alive, exactly one connection is accepted and all requests are read
				// from it. Without it, a new connection is accepted per request and closed after
				// the reply.
				if(config.getEnableKeepAlive()){
					incoming = serverSocket.accept();
				}

				while(forever){
					if(!config.getEnableKeepAlive()){
						incoming = serverSocket.accept();
					}

					is = new BufferedInputStream(incoming.getInputStream());				
					if(logger.isDebugEnabled()){
						logger.debug(threadName + ": accepted a connection.");
					}

					// readRequest returns null when nothing arrived within the time out, but a 200
					// reply is still sent.
					byte[] bytes = readRequest();
					if(bytes != null){
						// Decoded with the platform default charset.
						String request = new String(bytes);
						
						// A request ending with "Shut down." is answered but not queued, and the
						// loop ends after its reply.
						if(request.endsWith("Shut down.")){
							if(logger.isDebugEnabled()){
								logger.debug(threadName + ": received shutdown signal, shutting down...");
							}
							forever = false;
						}else{
							if(messageQueue != null){
								synchronized(messageQueue){
									messageQueue.addLast(request);
								}
							}
							if(logger.isDebugEnabled()){
								logger.debug(threadName + ": received request: " + request);
							}
						}
					}else{
						if(logger.isDebugEnabled()){
							logger.debug(threadName + ": received empty request.");
						}
					}
					if(logger.isDebugEnabled()){
						logger.debug(threadName + ": send reply: " + REPLY_200);
					}
					DataOutputStream output = new DataOutputStream(
							new BufferedOutputStream(incoming.getOutputStream()));
					byte[] outBytes = REPLY_200.getBytes();
					output.write(outBytes, 0, outBytes.length);
					output.flush();

					
					//Close socket.
					if(!config.getEnableKeepAlive()){
						// Closing a socket's stream closes the accepted socket, so the next pass
						// accepts a new connection.
						output.close();
						is.close();
					}
				}
			} catch (Exception ex) {
				// Any exception, such as a failed accept or write, ends the loop.
				logger.debug(threadName + ": exception occurred in run(): " + ex.toString());
				forever = false;
			}
			
			// Once the ready check passes, the server socket is closed however the loop ended,
			// releasing the port.
			try{
				serverSocket.close();
				if(incoming != null){
					incoming.close();
				}
			}catch(Exception ex){
				logger.debug(threadName + ": exception occurred in shutdown(): " + ex.toString());
			}
		}

		/**
		 * Read the incoming InputStream.
		 * 
		 * @return the bytes of the received request, or null if nothing was read.
		 */
		private byte[] readRequest() {
			byte[] bytes = null;
			if (incoming == null) {
				logger.debug(threadName + ": lost incoming connection.");
				return null;
			} 
			
			if (is == null) {
				logger.debug(threadName + ": InputStream is null.");
				return null;
			}
			
			// Null when readFully hit an exception or gathered no bytes.
			bytes = readFully();

			return bytes;
		}
		
		/**
		 * Reads chunks of whatever is available and scans each for CRLF line ends, to find
		 * Content-length and the blank line that starts the body. It then reads until the declared
		 * body length is covered. A wait that ends with nothing available stops reading and keeps
		 * what was gathered. The result is null when nothing was gathered, because
		 * DataBlob.getBytes returns null for zero bytes.
		 */
		private byte[] readFully(){
			DataBlob blob = new DataBlob(1024);
			try{
				byte[] buf = new byte[0];
				
				int bufIdx = 0;

				// -1 means no Content-length was seen; bytesToReceive then starts negative and the
				// body loop does not run.
				int contentByteLength = -1;
				boolean contentLengthFound = false;
				boolean atBody = false;
				while(!atBody){
					waitForContent();
					
					int len = is.available();
					logger.debug(threadName + ": " + len + " bytes available.");
					// Nothing came within the time out: keep what was read so far.
					if(len == 0){
						break;
					}

					buf = new byte[len];
					is.read(buf, 0, len);
				
					blob.append(buf);
							
					String line = null;
					// Scanning restarts at index 0 of each chunk, so only lines lying wholly
					// inside one chunk are examined.
					bufIdx = 0;
					int lineIdx = 0;
					while(bufIdx < buf.length){
						if(atBody){
							break;
						}
						
						if(buf[bufIdx] == CR){
							bufIdx++;
							if(bufIdx < buf.length){
								if(buf[bufIdx] == LF){
									// A CRLF starting exactly where the previous line ended is the
									// empty line that ends the headers; for "...\r\n\r\n" the
									// second CR sits at lineIdx.
									if(bufIdx == lineIdx + 1){
										atBody = true;
									}else if(!contentLengthFound){
										line = new String(buf, lineIdx, bufIdx - lineIdx - 1);
										logger.debug(threadName + ": parsed line: " + line);
										if(line.toLowerCase().startsWith("Content-length".toLowerCase())){
											// Skips the header name and one more character, the
											// colon, then trims. Example: "Content-Length: 42"
											// yields " 42", then 42. A non-numeric value throws
											// and readFully returns null.
											String sub = line.substring("Content-length".length()+1);
											contentByteLength = (new Integer(sub.trim())).intValue();
											logger.debug(threadName + ": content-length = " + contentByteLength);
											contentLengthFound = true;
										}
									}
									lineIdx = bufIdx + 1;
								}
							}
						}
						
						// After the blank line's LF this step leaves bufIdx on the first body
						// byte, before the loop breaks.
						bufIdx++;
					}
				}
				
				int bytesToReceive = contentByteLength;
				// Bytes after the blank line in the last chunk are body already read. Example: a
				// 100-byte chunk whose headers end at index 79 leaves bufIdx 80, so 20 bytes are
				// subtracted; with Content-length 50, 30 remain.
				if(bufIdx < buf.length){
					bytesToReceive -= ((buf.length - bufIdx));
				}
			
				// Stops once the declared length is covered or a wait yields nothing. A chunk may
				// carry bytes beyond the length, and they are kept.
				while(bytesToReceive > 0){
					waitForContent();
					
					int len = is.available();
					logger.debug(threadName + ": " + len + " bytes available, " + bytesToReceive + " bytes to go.");
					if(len == 0){
						break;
					}
	
					buf = new byte[len];
					is.read(buf, 0, len);
				
					blob.append(buf);
							
					bytesToReceive -= len;
				}
			}catch(Exception ex){
				logger.debug(threadName + ": exception occurred: " + ex.toString());
				return null;
			
			}
					
			return blob.getBytes();
		}
		
		/**
		 * Polls available every 100 ms until bytes arrive or more than the configured time out has
		 * passed, and returns either way, so callers check available again. Interrupts and
		 * exceptions are only logged.
		 */
		private void waitForContent(){
			long start = System.currentTimeMillis();
			int timeoutMsecs = this.config.getTimeOut();
			long now = 0;
			try{
				while(is.available() == 0){
					logger.debug(threadName + ": waits for incoming messages...");
					now = System.currentTimeMillis();
					if((now - start) > timeoutMsecs){
						logger.debug(threadName + ": waits time out.");
						break;
					}
					try {
						logger.debug(threadName + ": sleeps for 100 milisecond.");
						Thread.currentThread().sleep(100L);
					} catch (InterruptedException e) {
						logger.debug(threadName + ": caught InterruptedException in readLine().");
					}
				}
				
				// now stays 0 when bytes were already available, so no wait time is logged.
				if(now > 0){
					long waitTime = now - start;
					logger.debug(threadName + ": waited " + waitTime + " msec for incoming messages.");
				}
			}catch(Exception ex){
				logger.debug(threadName + ": waitForContent(): Exception occurred: " + ex.toString());
			}
		}
	}
	
	/**
	 * count is the number of valid bytes at the front of data; the rest of the array is spare
	 * room.
	 */
	public static class DataBlob {
		private byte[] data = null;
		private int count = 0;
		
		//Extend in increments of 4K each time.
		public static final int increment = 4096;
		
		public DataBlob(int initialSize){
			data = new byte[initialSize];
			count = 0;
		}
		
		public DataBlob(){
			data = new byte[increment];
			count = 0;
		}
		
		public void append(byte[] bytes){
			append(bytes, 0, bytes.length);
		}
		
		/**
		 * Grows the array before copying; if the copy fails it is logged and count is left
		 * unchanged.
		 */
		public void append(byte[] bytes, int offset, int size){
			checkCapacity(count + size);
			try{
				System.arraycopy(bytes, offset, data, count, size);
				count += size;
			}catch(Exception ex){
				logger.debug("Datablob::append(): exception occurred: " + ex.toString());
			}
		}
		
		/**
		 * Grows to the needed size plus 4096 spare bytes, copying only the count valid bytes.
		 * Example: a 1024-byte array holding 1000 bytes, appended with 100, becomes a 5196-byte
		 * array.
		 */
		private void checkCapacity(int newCapacity){
			if(newCapacity > data.length){
				byte[] tmp = data;
				try{
					data = new byte[newCapacity + increment];
					System.arraycopy(tmp, 0, data, 0, count);
				}catch(Exception ex){
					logger.debug("Datablob::needCapacity(): exception occurred: " + ex.toString());
				}
			}
		}
		
		public String toString(){
			String str = null;
			try{
				str = new String(data, 0, count, "UTF-8");
			}catch(Exception ex){
				
			}
			
			return str;
		}
		
		/**
		 * Returns a new array of exactly count bytes, or null when nothing was appended.
		 */
		public byte[] getBytes(){
			byte[] bytes = null;
			
			if(count > 0){
				try{
					bytes = new byte[count];
					System.arraycopy(data, 0, bytes, 0, count);
				}catch(Exception ex){
					logger.debug("DataBlob:getBytes(): exception occurred: " + ex.toString());
					bytes = null;
				}
			}
			
			return bytes;
		}
	}
}
