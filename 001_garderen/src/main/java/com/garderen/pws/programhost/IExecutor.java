package com.garderen.pws.programhost;

import java.util.Map;

/**
 * A program host's executor: the class the workflow configuration names for a program type
 * (&lt;type&gt;ExecutorClass, NewPWSActionMgr), which the engine runs a program activity with.
 */
public interface IExecutor
{
	/**
	 * Runs the program that the implementation XML (a *ServiceDef) defines, with the activity's
	 * inputs by argument name, and returns its outputs by name.
	 */
	Map<String,Object> execute(String serviceDef, Map<String,Object> inputs) throws Exception;
}
