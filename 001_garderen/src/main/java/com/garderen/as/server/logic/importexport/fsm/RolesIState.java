/*
 * Defines no handlers of its own, so every event it gets uses AsoIState's inherited behaviour.
 */
package com.garderen.as.server.logic.importexport.fsm;

public class RolesIState extends AsoIState
{
	/*****************************
	 * Creates a new RolesIState.
	 */
	public RolesIState(ImportAutomaton idfa)
	{
		super(idfa);
	}
}
