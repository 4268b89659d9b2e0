package com.garderen.as.server.logic.importexport.fsm;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;

import org.gjt.xpp.impl.tag.EndTag;
import org.gjt.xpp.impl.tag.StartTag;

/**
 * Takes the object id from the start tag's vcmId, buffers the element like a generic one and
 * returns control at the end tag.
 */
public class ObjectTypeIState extends AsoIState
{
	/*****************************
	 * Creates a new ObjectTypeIState.
	 */
	public ObjectTypeIState(ImportAutomaton idfa)
	{
		super(idfa);
	}
	
	/*****************************
	 * Handles a objectTypeMsg StartTag event.
	 * @param st is the XML start element for 'objectType'
	 * @exception com.garderen.as.client.exception.ApplicationException
	 */
	@Override
	public void objectTypeMsg(StartTag st) throws ApplicationException, AuthorizationException, ValidationException
	{
		idfa_.setCurrentObjectId(getAttributeValue(st, "vcmId"));
		genericMsg(st);
	}
	
	/*****************************
	 * Handles a objectTypeMsg EndTag event.
	 * @param et is the XML end element for 'objectType'
	 * @exception com.garderen.as.client.exception.ApplicationException
	 */
	@Override
	public void objectTypeMsg(EndTag et) throws ApplicationException, AuthorizationException, ValidationException
	{
		genericMsg(et);
		// The closing tag is buffered before control goes back, so it still lands in this state's
		// buffer.
		idfa_.previousState();
	}
}
