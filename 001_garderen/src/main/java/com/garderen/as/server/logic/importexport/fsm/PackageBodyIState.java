package com.garderen.as.server.logic.importexport.fsm;

import com.garderen.as.client.common.ImportExportConst;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;

import java.util.StringTokenizer;

import org.gjt.xpp.impl.tag.EndTag;
import org.gjt.xpp.impl.tag.StartTag;

/**
 * Dispatcher for the package body. Each import start tag first commits pending config node product
 * nodes, then switches to the matching state and replays the tag to it.
 */
public class PackageBodyIState extends ImportState
{
	/*****************************
	 * Creates a new PackageBodyIState.
	 */
	public PackageBodyIState(ImportAutomaton idfa) 
	{
		super(idfa);
	}
	
	/*****************************
	 * Reads the version in the xsi:schemaLocation attribute for
	 * package start tag
	 *
	 * @param st is the XML start element for 'packageBody'
	 * @exception com.garderen.as.client.exception.ApplicationException
	 */
	@Override
	public void packageBodyMsg(StartTag st) throws ApplicationException, AuthorizationException, ValidationException {
		// Stays null unless schemaLocation has exactly two tokens and the second one's prefix is a
		// known version.
		String version = null;
		String schemaLocation = st.getAttributeValueFromName("http://www.w3.org/2001/XMLSchema-instance",
				"schemaLocation");
		if(schemaLocation != null)
		{
			//loop through schemaLocation and find the version
			StringTokenizer tok = new StringTokenizer(schemaLocation, " \r\n\t\f");
			int count = tok.countTokens();
			// A value with one token, or with more than one namespace and location pair, leaves
			// version null. The loop leaves the second token in version.
			if (count == 2)  {
				for(int i=0; i<count; i++)
					version = tok.nextToken();
			}
		}
		if (version != null) {
			boolean valid = false;
			// For example, a second token "abc/pkg.xsd" gives "abc". A token without '/' is
			// rejected.
			int endIdx = version.indexOf('/');
			if ((endIdx >= 0)) {
				version = version.substring(0,endIdx);
				int i=0;
				// Linear search that stops at the first equal entry in ALL_VERSIONS.
				while (!valid && (i < ImportExportConst.ALL_VERSIONS.length)) {
					valid = ImportExportConst.ALL_VERSIONS[i++].equals(version);
				}
			}
			if (!valid) {
				version = null;
			}
		}
		// Always called, so a missing or unrecognised version sets the control's version to null.
		idfa_.getImportPkgControl().setVersion(version);
	}
	
	/*****************************
	 * Handles a packageBodyMsg EndTag event.
	 * @param et is the XML end element for 'packageBody'
	 * @exception com.garderen.as.client.exception.ApplicationException
	 */
	@Override
	public void packageBodyMsg(EndTag et) throws ApplicationException, AuthorizationException, ValidationException 
	{
		//throw bits to next level cause config node is next object type
		//and doesn't have its own tag to signal going back
		idfa_.getImportConfigNodeIState().commitProductNodes();
		// Pending product nodes are committed before control goes back, because nothing else ends
		// the config node section.
		idfa_.previousState();
	}
	
	/*****************************
	 * Handles a importSiteMsg StartTag event.
	 * @param st is the XML start element for 'importSite'
	 * @exception com.garderen.as.client.exception.ApplicationException
	 */
	@Override
	public void importSiteMsg(StartTag st) throws ApplicationException, AuthorizationException, ValidationException
	{
		//throw bits to next level cause config node is next object type
		//and doesn't have its own tag to signal going back
		idfa_.getImportConfigNodeIState().commitProductNodes();
		
		//pass control to site multiplexer
		ImportState state = idfa_.getImportSiteIState();
		// nextState comes before the replay, so the new state is current while it handles its own
		// start tag.
		idfa_.nextState(state);
		state.importSiteMsg(st);
	}
	
	/*****************************
	 * Handles a importSiteContentTypeMsg StartTag event.
	 * @param st is the XML start element for 'importSiteContentType'
	 * @exception com.garderen.as.client.exception.ApplicationException
	 */
	@Override
	public void importSiteContentTypeMsg(StartTag st) throws ApplicationException, AuthorizationException, ValidationException
	{
		//throw bits to next level cause config node is next object type
		//and doesn't have its own tag to signal going back
		idfa_.getImportConfigNodeIState().commitProductNodes();
		
		//pass control to site content type multiplexer
		ImportState state = idfa_.getImportSiteContentTypeIState();
		idfa_.nextState(state);
		state.importSiteContentTypeMsg(st);
	}
	
	/*****************************
	 * Handles a importChannelMsg StartTag event.
	 * @param st is the XML start element for 'importChannel'
	 * @exception com.garderen.as.client.exception.ApplicationException
	 */
	@Override
	public void importChannelMsg(StartTag st) throws ApplicationException, AuthorizationException, ValidationException
	{
		//throw bits to next level cause config node is next object type
		//and doesn't have its own tag to signal going back
		idfa_.getImportConfigNodeIState().commitProductNodes();
		
		//pass control to channel node multiplexer
		ImportState state = idfa_.getImportChannelIState();
		idfa_.nextState(state);
		state.importChannelMsg(st);
	}
	
	/*****************************
	 * Handles a importContentTypeMsg StartTag event.
	 * @param st is the XML start element for 'importContentType'
	 * @exception com.garderen.as.client.exception.ApplicationException
	 */
	@Override
	public void importContentTypeMsg(StartTag st) throws ApplicationException, AuthorizationException, ValidationException
	{
		//throw bits to next level cause config node is next object type
		//and doesn't have its own tag to signal going back
		idfa_.getImportConfigNodeIState().commitProductNodes();
		
		//pass control to content type multiplexer
		ImportState state = idfa_.getImportContentTypeIState();
		idfa_.nextState(state);
		state.importContentTypeMsg(st);
	}
	
	/*****************************
	 * Handles a importObjectTypeMsg StartTag event.
	 * @param st is the XML start element for 'importObjectType'
	 * @exception com.garderen.as.client.exception.ApplicationException
	 */
	@Override
	public void importObjectTypeMsg(StartTag st) throws ApplicationException, AuthorizationException, ValidationException
	{
		//throw bits to next level cause config node is next object type
		//and doesn't have its own tag to signal going back
		idfa_.getImportConfigNodeIState().commitProductNodes();
		
		//pass control to object type multiplexer
		ImportState state = idfa_.getImportObjectTypeIState();
		idfa_.nextState(state);
		state.importObjectTypeMsg(st);
	}
	
	/*****************************
	 * Handles a importContentInstanceMsg StartTag event.
	 * @param st is the XML start element for 'importContentInstance'
	 * @exception com.garderen.as.client.exception.ApplicationException
	 */
	@Override
	public void importContentInstanceMsg(StartTag st) throws ApplicationException, AuthorizationException, ValidationException
	{
		//throw bits to next level cause config node is next object type
		//and doesn't have its own tag to signal going back
		idfa_.getImportConfigNodeIState().commitProductNodes();
		
		//pass control to content instance multiplexer
		ImportState state = idfa_.getImportContentInstanceIState();
		idfa_.nextState(state);
		state.importContentInstanceMsg(st);
	}
	
	/**
	 * Handled like the other import tags: commit first, then switch and replay.
	 */
	@Override
	public void importStaticFileMsg(StartTag st) throws ApplicationException, AuthorizationException, ValidationException
	{
		//throw bits to next level cause config node is next object type
		//and doesn't have its own tag to signal going back
		idfa_.getImportConfigNodeIState().commitProductNodes();
		
		//pass control to static file multiplexer
		ImportState state = idfa_.getImportStaticFileIState();
		idfa_.nextState(state);
		state.importStaticFileMsg(st);
	}
	
	/*****************************
	 * Handles a importAsLocaleMsg StartTag event.
	 * @param st is the XML start element for 'importAsLocale'
	 * @exception com.garderen.as.client.exception.ApplicationException
	 */
	@Override
	public void importAsLocaleMsg(StartTag st) throws ApplicationException, AuthorizationException, ValidationException
	{
		//throw bits to next level cause config node is next object type
		//and doesn't have its own tag to signal going back
		idfa_.getImportConfigNodeIState().commitProductNodes();
		
		//pass control to as locale multiplexer
		ImportState state = idfa_.getImportAsLocaleIState();
		idfa_.nextState(state);
		state.importAsLocaleMsg(st);
	}
	
	/*****************************
	 * Handles a importObjectLabelMsg StartTag event.
	 * @param st is the XML start element for 'importObjectLabel'
	 * @exception com.garderen.as.client.exception.ApplicationException
	 */
	@Override
	public void importObjectLabelMsg(StartTag st) throws ApplicationException, AuthorizationException, ValidationException
	{
		//throw bits to next level cause config node is next object type
		//and doesn't have its own tag to signal going back
		idfa_.getImportConfigNodeIState().commitProductNodes();
		
		//pass control to object label multiplexer
		ImportState state = idfa_.getImportObjectLabelIState();
		idfa_.nextState(state);
		state.importObjectLabelMsg(st);
	}
	
	/*****************************
	 * Handles a importWorkflowMsg StartTag event.
	 * @param st is the XML start element for 'importWorkflow'
	 * @exception com.garderen.as.client.exception.ApplicationException
	 */
	@Override
	public void importWorkflowMsg(StartTag st) throws ApplicationException, AuthorizationException, ValidationException
	{
		//throw bits to next level cause config node is next object type
		//and doesn't have its own tag to signal going back
		idfa_.getImportConfigNodeIState().commitProductNodes();
		
		//pass control to workflow multiplexer
		ImportState state = idfa_.getImportWorkflowIState();
		idfa_.nextState(state);
		state.importWorkflowMsg(st);
	} 
	
	/*****************************
	 * Handles a importProgramTaskMsg StartTag event.
	 * @param st is the XML start element for 'importProgramTask'
	 * @exception com.garderen.as.client.exception.ApplicationException
	 */
	@Override
	public void importProgramTaskMsg(StartTag st) throws ApplicationException, AuthorizationException, ValidationException
	{
		//throw bits to next level cause config node is next object type
		//and doesn't have its own tag to signal going back
		idfa_.getImportConfigNodeIState().commitProductNodes();
		
		//pass control to program task multiplexer
		ImportState state = idfa_.getImportProgramTaskIState();
		idfa_.nextState(state);
		state.importProgramTaskMsg(st);
	} 
	
	/*****************************
	 * Handles a importProjectMsg StartTag event.
	 * @param st is the XML start element for 'importProject'
	 * @exception com.garderen.as.client.exception.ApplicationException
	 */
	@Override
	public void importProjectMsg(StartTag st) throws ApplicationException, AuthorizationException, ValidationException
	{
		//throw bits to next level cause config node is next object type
		//and doesn't have its own tag to signal going back
		idfa_.getImportConfigNodeIState().commitProductNodes();
		
		//pass control to project multiplexer
		ImportState state = idfa_.getImportProjectIState();
		idfa_.nextState(state);
		state.importProjectMsg(st);
	} 
	
	/*****************************
	 * Handles a importPreferencesMsg StartTag event.
	 * @param st is the XML start element for 'importPreferences'
	 * @exception com.garderen.as.client.exception.ApplicationException
	 */
	@Override
	public void importPreferencesMsg(StartTag st) throws ApplicationException, AuthorizationException, ValidationException
	{
		//throw bits to next level cause config node is next object type
		//and doesn't have its own tag to signal going back
		idfa_.getImportConfigNodeIState().commitProductNodes();
		
		//pass control to preferences multiplexer
		ImportState state = idfa_.getImportPreferencesIState();
		idfa_.nextState(state);
		state.importPreferencesMsg(st);
	}
	
	/*****************************
	 * Handles a importConfigNodeMsg StartTag event.
	 * @param st is the XML start element for 'importConfigNode'
	 * @exception com.garderen.as.client.exception.ApplicationException
	 */
	@Override
	public void importConfigNodeMsg(StartTag st) throws ApplicationException, AuthorizationException, ValidationException
	{
		//pass control to import config node multiplexer
		ImportState state = idfa_.getImportConfigNodeIState();
		// Unlike the other import tags, nothing is committed first; the config node state is
		// entered directly.
		idfa_.nextState(state);
		state.importConfigNodeMsg(st);
	}
	
	/*****************************
	 * Handles a importTaxonomyMsg StartTag event.
	 * @param st is the XML start element for 'importTaxonomy'
	 * @exception com.garderen.as.client.exception.ApplicationException
	 */
	@Override
	public void importTaxonomyMsg(StartTag st) throws ApplicationException, AuthorizationException, ValidationException
	{
		//throw bits to next level cause config node is next object type
		//and doesn't have its own tag to signal going back
		idfa_.getImportConfigNodeIState().commitProductNodes();
		
		//pass control to taxonomy multiplexer
		ImportState state = idfa_.getImportTaxonomyIState();
		idfa_.nextState(state);
		state.importTaxonomyMsg(st);
	}
	
	/*****************************
	 * Handles a importRolesMsg StartTag event.
	 * @param st is the XML start element for 'importRoles'
	 * @exception com.garderen.as.client.exception.ApplicationException
	 */
	@Override
	public void importRolesMsg(StartTag st) throws ApplicationException, AuthorizationException, ValidationException
	{
		//throw bits to next level cause config node is next object type
		//and doesn't have its own tag to signal going back
		idfa_.getImportConfigNodeIState().commitProductNodes();
		
		//pass control to roles multiplexer
		ImportState state = idfa_.getImportRolesIState();
		idfa_.nextState(state);
		state.importRolesMsg(st);
	}
	
	/*****************************
	 * Handles a deleteMsg StartTag event.
	 * @param st is the XML start element for 'delete'
	 * @exception com.garderen.as.client.exception.ApplicationException
	 */
	@Override
	public void deleteMsg(StartTag st) throws ApplicationException, AuthorizationException, ValidationException
	{
		//throw bits to next level cause config node is next object type
		//and doesn't have its own tag to signal going back
		idfa_.getImportConfigNodeIState().commitProductNodes();
		
		//pass control to delete multiplexer
		ImportState state = idfa_.getDeleteIState();
		// A delete element also ends any open config node section, so its nodes are committed
		// first.
		idfa_.nextState(state);
		state.deleteMsg(st);
	}
}
