package com.garderen.as.server.logic.importexport.fsm;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;

import org.gjt.xpp.impl.tag.EndTag;
import org.gjt.xpp.impl.tag.StartTag;

/**
 * The site id comes from the site tag's vcmId. Nested channel and siteContentType elements stay in
 * this state.
 */
public class SiteIState extends AsoIState
{
	/*****************************
	 * Creates a new SiteIState.
	 */
	public SiteIState(ImportAutomaton idfa)
	{
		super(idfa);
	}
	
	/*****************************
	 * Handles a siteMsg StartTag event.
	 * @param st is the XML start element for 'Site'
	 * @exception com.garderen.as.client.exception.ApplicationException
	 */
	@Override
	public void siteMsg(StartTag st) throws ApplicationException, AuthorizationException, ValidationException
	{
		idfa_.setCurrentObjectId(getAttributeValue(st, "vcmId"));
		genericMsg(st);
	}
	
	/*****************************
	 * Handles a siteMsg EndTag event.
	 * @param et is the XML end element for 'Site'
	 * @exception com.garderen.as.client.exception.ApplicationException
	 */
	@Override
	public void siteMsg(EndTag et) throws ApplicationException, AuthorizationException, ValidationException
	{
		genericMsg(et);
		idfa_.previousState();
	}
	
	/*****************************
	 * Handles a channelMsg StartTag event.
	 * @param st is the XML start element for 'channel'
	 * @exception com.garderen.as.client.exception.ApplicationException
	 */
	@Override
	public void channelMsg(StartTag st) throws ApplicationException, AuthorizationException, ValidationException
	{
		// A channel inside a site is buffered into the site, and no id is taken from it.
		genericMsg(st);
	}
	
	/*****************************
	 * Handles a channelMsg EndTag event.
	 * @param et is the XML end element for 'channel'
	 * @exception com.garderen.as.client.exception.ApplicationException
	 */
	@Override
	public void channelMsg(EndTag et) throws ApplicationException, AuthorizationException, ValidationException
	{
		// No previousState here; control returns only at the site end tag.
		genericMsg(et);
	}
	
	/*****************************
	 * Handles a siteContentTypeMsg StartTag event.
	 * @param st is the XML start element for 'siteContentType'
	 * @exception com.garderen.as.client.exception.ApplicationException
	 */
	@Override
	public void siteContentTypeMsg(StartTag st) throws ApplicationException, AuthorizationException, ValidationException
	{
		// A siteContentType inside a site is buffered rather than handed to its own state.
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
	}
}
