/*
 * Passes the automaton up to AsoIState and relies wholly on its inherited event handlers.
 */
package com.garderen.as.server.logic.importexport.fsm;

public class TaxonomyIState extends AsoIState
{
	/*****************************
	 * Creates a new TaxonomyIState.
	 */
	public TaxonomyIState(ImportAutomaton idfa)
	{
		super(idfa);
	}
}
