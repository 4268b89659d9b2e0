/*
 * Import state for roles with no behaviour beyond its base state.
 */
package com.garderen.as.server.logic.importexport.fsm;

public class ImportRolesIState extends ImportState {
	public ImportRolesIState(ImportAutomaton anAutomaton) {
		super(anAutomaton);
	}

}
