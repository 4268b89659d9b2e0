package com.garderen.config.vmp.vgnagent;

/**
 * All Aglet classes should implement this interface.
 * Please note that, this interface gives information with regards to individual module of the
 * agent node. 
 */
public interface IVgnAglet {
	/**
	 * A conforming VgnAgent Aglet instances will be initialized prior to startAglet() invocation.
	 * 
	 *@return Returns true if the aglet was initialized successfully.
	 */
	public boolean initialize(IVgnAgentConfig vgnAgent, IVgnAgletConfig agletConfig);
	/**
	 * A conforming VgnAgent Aglet must implement startAglet() method. This method must return a true value 
	 * to declare to the parent VgnAgent thread that the Aglet initialization completed successfully. 
	 * This method must return a false value to declare that no further aglets should be started up by the
	 * parent VgnAgent thread. 
	 *@return boolean result true to continue, false to stop.
	 */
	public boolean startAglet();
	/**
	 * When an IVgnAgent instance is signaled to shutdown, it will invoke shutdownAglet() on all
	 * the running aglets. This method should perform a graceful shutdown of all the threads
	 * in running in the Aglet. Invocation of this method does not guarantee a return of control
	 * to the caller until aglet shutdown is complete. Implementors should not lock any synchronized
	 * resources within this method as it will make a potential for a deadlock. This method should
	 * not attempt to wait for shutdown completion since it will make parent IVgnAgent instance to
	 * become blocked on other aglets. Inter-aglet signaling should be achieved using the 
	 * IVgnAgentConfig instance provided as an input parameter to the initialize method.
	 */
	public void shutdownAglet();
	
	/**
	 * When an IVgnAgent instance intends to shutdown an aglet, it calls waitForAgletShutdown() method
	 * after invoking shutdownAglet() on this aglet. This method should not exit until there are no 
	 * more threads that are running on behalf of the Aglet instance. 
	 */
	public void waitForAgletShutdown();
}
