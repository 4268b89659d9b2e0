package com.garderen.as.server.logic.importexport.fsm;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;

import org.gjt.xpp.impl.tag.StartTag;

/**
 * Starting state: it handles the packageBody start tag by switching to the package body state and
 * replaying the tag there.
 */
public class NoneIState extends ImportState
{
	/*****************************
	 * Creates a new NoneIState.
	 */
	public NoneIState(ImportAutomaton idfa)
	{
		super(idfa);
	}
	
	/*****************************
	 * Handles a packageBodyMsg StartTag event.
	 * @param st is the XML start element for 'packageBody'
	 * @exception com.garderen.as.client.exception.ApplicationException
	 */
	@Override
	public void packageBodyMsg(StartTag st) throws ApplicationException, AuthorizationException, ValidationException
	{
		//pass control to import package multiplexer
		ImportState state = idfa_.getPackageBodyIState();
		idfa_.nextState(state);
		// The tag is replayed so the package body state can read its schemaLocation attribute.
		state.packageBodyMsg(st);
	}
}
