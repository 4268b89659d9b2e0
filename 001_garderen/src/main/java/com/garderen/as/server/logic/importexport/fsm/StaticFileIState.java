package com.garderen.as.server.logic.importexport.fsm;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;

import org.gjt.xpp.impl.tag.EndTag;
import org.gjt.xpp.impl.tag.StartTag;

/**
 * Static file state that reports placementPath as its name-bearing element.
 */
public class StaticFileIState extends AsoIState
{	
	protected static final String EL_PLACEMENTPATH = "placementPath";
	
	/**
	 * Creates a new StaticFileIState.
	 */
	public StaticFileIState(ImportAutomaton idfa)
	{
		super(idfa);
	}

	/*****************************
	 * Resets the internal buffers.
	 */
	@Override
	public void reset()
	{
		// Adds nothing beyond the AsoIState reset.
		super.reset();	
	}
	
	/*****************************
	 * Handles a file start xml Tag.
	 * @param st the XML start tag event
	 */
	@Override
	public void staticFileMsg(StartTag st) throws ApplicationException, AuthorizationException, ValidationException
	{
    	idfa_.setCurrentObjectId(getAttributeValue(st, "vcmId"));
		genericMsg(st);
	}
	
	/*****************************
	 * Handles a file end xml Tag.
	 * @param et the XML end tag event
	 */
	@Override
	public void staticFileMsg(EndTag et) throws ApplicationException, AuthorizationException, ValidationException
	{
		//capture the contents
		genericMsg(et);
		idfa_.previousState();
	}

	/**
	 * For static files getElementWithName reports placementPath.
	 */
	@Override
	protected String getElementWithName()
	{
		return this.EL_PLACEMENTPATH;
	}
}
