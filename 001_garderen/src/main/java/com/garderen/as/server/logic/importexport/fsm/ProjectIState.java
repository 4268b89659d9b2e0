package com.garderen.as.server.logic.importexport.fsm;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;

import org.gjt.xpp.impl.tag.EndTag;
import org.gjt.xpp.impl.tag.StartTag;

/**
 * Project state that reports projectPath as its name-bearing element.
 */
public class ProjectIState extends AsoIState
{
	protected static final String EL_PROJECT_PATH = "projectPath";
	
	/*****************************
	 * Creates a new ProjectIState.
	 */
	public ProjectIState(ImportAutomaton idfa)
	{
		super(idfa);
	}
	
	/*****************************
	 * Handles a projectMsg StartTag event.
	 * @param st is the XML start element for 'Project'
	 * @exception com.garderen.as.client.exception.ApplicationException
	 */
	@Override
	public void projectMsg(StartTag st) throws ApplicationException, AuthorizationException, ValidationException
	{
		idfa_.setCurrentObjectId(getAttributeValue(st, "vcmId"));
		genericMsg(st);
	}
	
	/*****************************
	 * Handles a projectMsg EndTag event.
	 * @param et is the XML end element for 'Project'
	 * @exception com.garderen.as.client.exception.ApplicationException
	 */
	@Override
	public void projectMsg(EndTag et) throws ApplicationException, AuthorizationException, ValidationException
	{
		genericMsg(et);
		idfa_.previousState();
	}
	
	/**
	 * Overrides the element reported by getElementWithName; for projects it is projectPath.
	 */
	@Override
	protected String getElementWithName()
	{
		return this.EL_PROJECT_PATH;
	}
}
