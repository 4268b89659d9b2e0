/*
 * Handles the elements directly inside the package body of an import package. The opening body tag
 * reads the package format from xsi:schemaLocation into the import package control. Each child
 * element's start tag first has the config-node state commit its pending product nodes, then moves
 * the automaton to the matching state with nextState and forwards the same tag to it. The closing
 * body tag commits once more and returns with previousState. The config-node element is the only
 * child that switches state without committing.
 */
package com.garderen.as.server.logic.importexport.fsm;

import com.garderen.as.client.common.ImportExportConst;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;

import java.util.StringTokenizer;

import org.gjt.xpp.impl.tag.EndTag;
import org.gjt.xpp.impl.tag.StartTag;

public class PackageBodyIState
  extends ImportState
{
  public PackageBodyIState(ImportAutomaton idfa)
  {
    super(idfa);
  }
  
  public void packageBodyMsg(StartTag stag)
          throws ApplicationException, AuthorizationException, ValidationException
  {
    // Stays null unless schemaLocation holds exactly one namespace and location pair; with two
    // pairs (four tokens) or a single token, no version is read.
    String version = null;
    String schemaLocation = stag.getAttributeValueFromName("http://www.w3.org/2001/XMLSchema-instance", "schemaLocation");
    if (schemaLocation != null)
    {
      StringTokenizer tok = new StringTokenizer(schemaLocation, " \r\n\t\f");
      int count = tok.countTokens();
      if (count == 2)
        for (int i = 0; i < count; i++) {
          version = tok.nextToken();
        }
    }
    if (version != null)
    {
      boolean valid = false;
      // Only the text before the first '/' counts: a location of 'abc/pkg.xsd' yields 'abc', kept
      // only if ALL_VERSIONS contains it; a location without '/' is rejected.
      int endIdx = version.indexOf('/');
      if (endIdx >= 0)
      {
        version = version.substring(0, endIdx);
        // The loop body is empty: the update clause compares the current entry and advances, and
        // the condition stops as soon as a match sets valid.
        for (int i = 0; (!valid) && (i < ImportExportConst.ALL_VERSIONS.length); 
             valid = ImportExportConst.ALL_VERSIONS[i].equals(version), i++) {
        }
      }
      if (!valid) {
        version = null;
      }
    }
    // Always called, so a missing or unrecognised version is stored as null rather than leaving an
    // earlier value.
    this.idfa_.getImportPkgControl().setVersion(version);
  }
  
  /**
   * Commits nodes from config-node elements that had no later sibling to trigger a commit, then
   * returns control to the previous state.
   */
  public void packageBodyMsg(EndTag etag)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    this.idfa_.getImportConfigNodeIState().commitProductNodes();
    this.idfa_.previousState();
  }
  
  /**
   * Committing before nextState writes pending product nodes before the site import starts; every
   * handler below follows the same order except importConfigNodeMsg.
   */
  public void importSiteMsg(StartTag stag)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    this.idfa_.getImportConfigNodeIState().commitProductNodes();
    ImportState state = this.idfa_.getImportSiteIState();
    this.idfa_.nextState(state);
    state.importSiteMsg(stag);
  }
  
  public void importSiteContentTypeMsg(StartTag stag)
          throws ApplicationException, AuthorizationException, ValidationException
  {
    this.idfa_.getImportConfigNodeIState().commitProductNodes();
    ImportState state = this.idfa_.getImportSiteContentTypeIState();
    this.idfa_.nextState(state);
    state.importSiteContentTypeMsg(stag);
  }
  
  public void importChannelMsg(StartTag stag)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    this.idfa_.getImportConfigNodeIState().commitProductNodes();
    ImportState state = this.idfa_.getImportChannelIState();
    this.idfa_.nextState(state);
    state.importChannelMsg(stag);
  }
  
  public void importContentTypeMsg(StartTag stag)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    this.idfa_.getImportConfigNodeIState().commitProductNodes();
    ImportState state = this.idfa_.getImportContentTypeIState();
    this.idfa_.nextState(state);
    state.importContentTypeMsg(stag);
  }
  
  public void importObjectTypeMsg(StartTag stag)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    this.idfa_.getImportConfigNodeIState().commitProductNodes();
    ImportState state = this.idfa_.getImportObjectTypeIState();
    this.idfa_.nextState(state);
    state.importObjectTypeMsg(stag);
  }
  
  public void importContentInstanceMsg(StartTag stag)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    this.idfa_.getImportConfigNodeIState().commitProductNodes();
    ImportState state = this.idfa_.getImportContentInstanceIState();
    this.idfa_.nextState(state);
    state.importContentInstanceMsg(stag);
  }
  
  public void importStaticFileMsg(StartTag stag)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    this.idfa_.getImportConfigNodeIState().commitProductNodes();
    ImportState state = this.idfa_.getImportStaticFileIState();
    this.idfa_.nextState(state);
    state.importStaticFileMsg(stag);
  }
  
  /**
   * The workflow state's start handler records the start time and object name that its closing
   * handler later reports.
   */
  public void importWorkflowMsg(StartTag stag)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    this.idfa_.getImportConfigNodeIState().commitProductNodes();
    ImportState state = this.idfa_.getImportWorkflowIState();
    this.idfa_.nextState(state);
    state.importWorkflowMsg(stag);
  }
  
  public void importProgramTaskMsg(StartTag stag)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    this.idfa_.getImportConfigNodeIState().commitProductNodes();
    ImportState state = this.idfa_.getImportProgramTaskIState();
    this.idfa_.nextState(state);
    state.importProgramTaskMsg(stag);
  }
  
  public void importProjectMsg(StartTag stag)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    this.idfa_.getImportConfigNodeIState().commitProductNodes();
    ImportState state = this.idfa_.getImportProjectIState();
    this.idfa_.nextState(state);
    state.importProjectMsg(stag);
  }
  
  public void importPreferencesMsg(StartTag stag)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    this.idfa_.getImportConfigNodeIState().commitProductNodes();
    ImportState state = this.idfa_.getImportPreferencesIState();
    this.idfa_.nextState(state);
    state.importPreferencesMsg(stag);
  }
  
  /**
   * No commit here, so product nodes from consecutive config-node elements stay pending until
   * another child element or the closing body tag.
   */
  public void importConfigNodeMsg(StartTag stag)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    ImportState state = this.idfa_.getImportConfigNodeIState();
    this.idfa_.nextState(state);
    state.importConfigNodeMsg(stag);
  }
  
  public void importTaxonomyMsg(StartTag stag)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    this.idfa_.getImportConfigNodeIState().commitProductNodes();
    ImportState state = this.idfa_.getImportTaxonomyIState();
    this.idfa_.nextState(state);
    state.importTaxonomyMsg(stag);
  }
  
  public void importRolesMsg(StartTag stag)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    this.idfa_.getImportConfigNodeIState().commitProductNodes();
    ImportState state = this.idfa_.getImportRolesIState();
    this.idfa_.nextState(state);
    state.importRolesMsg(stag);
  }
  
  /**
   * Deletion follows the same commit-then-switch order as the import handlers.
   */
  public void deleteMsg(StartTag stag)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    this.idfa_.getImportConfigNodeIState().commitProductNodes();
    ImportState state = this.idfa_.getDeleteIState();
    this.idfa_.nextState(state);
    state.deleteMsg(stag);
  }
}
