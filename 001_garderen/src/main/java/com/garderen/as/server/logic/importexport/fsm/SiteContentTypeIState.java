package com.garderen.as.server.logic.importexport.fsm;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;

import org.gjt.xpp.impl.tag.EndTag;
import org.gjt.xpp.impl.tag.StartTag;

/**
 * Takes the id from the start tag's vcmId, buffers the element and returns control at the end tag.
 */
public class SiteContentTypeIState extends AsoIState
{
	/*****************************
	 * Creates a new SiteContentTypeIState.
	 */
	public SiteContentTypeIState(ImportAutomaton idfa)
	{
		super(idfa);
	}
	
	/*****************************
	 * Handles a siteContentTypeMsg StartTag event.
	 * @param st is the XML start element for 'siteContentType'
	 * @exception com.garderen.as.client.exception.ApplicationException
	 */
	@Override
	public void siteContentTypeMsg(StartTag st) throws ApplicationException, AuthorizationException, ValidationException
	{
		idfa_.setCurrentObjectId(getAttributeValue(st, "vcmId"));
		genericMsg(st);
	}
	
	/*****************************
	 * Handles a siteContentTypeMsg EndTag event.
	 * @param et is the XML end element for 'siteContentType'
	 * @exception com.garderen.as.client.exception.ApplicationException
	 */
	@Override
	public void siteContentTypeMsg(EndTag et) throws ApplicationException, AuthorizationException, ValidationException
	{
		genericMsg(et);
		// The closing tag is buffered before control goes back.
		idfa_.previousState();
	}
}
