package com.garderen.as.server.logic.importexport.fsm;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;

import org.gjt.xpp.impl.tag.EndTag;
import org.gjt.xpp.impl.tag.StartTag;

/**
 * No vcmId is read from the preferences tag; the element is only buffered, and control returns at
 * the end tag.
 */
public class PreferencesIState extends AsoIState
{
	/*****************************
	 * Creates a new PreferencesIState.
	 */
	public PreferencesIState(ImportAutomaton idfa)
	{
		super(idfa);
	}
	
	/*****************************
	 * Handles a preferencesMsg StartTag event.
	 * @param st is the XML start element for 'preferences'
	 * @exception com.garderen.as.client.exception.ApplicationException
	 */
	@Override
	public void preferencesMsg(StartTag st) throws ApplicationException, AuthorizationException, ValidationException
	{
		genericMsg(st);
	}
	
	/*****************************
	 * Handles a preferencesMsg EndTag event.
	 * @param et is the XML end element for 'preferences'
	 * @exception com.garderen.as.client.exception.ApplicationException
	 */
	@Override
	public void preferencesMsg(EndTag et) throws ApplicationException, AuthorizationException, ValidationException
	{
		genericMsg(et);
                // The closing tag is buffered before control goes back.
                idfa_.previousState();
	}
}
