/*
 * Overrides nothing, so ImportState's defaults reject every tag here.
 */
package com.garderen.as.server.logic.importexport.fsm;

public class ImportTaxonomyIState extends ImportState {
  public ImportTaxonomyIState(ImportAutomaton idfa) {
    super(idfa);
  }
}
