package com.garderen.as.server.logic.importexport.fsm;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;

import org.gjt.xpp.impl.tag.EndTag;
import org.gjt.xpp.impl.tag.StartTag;

/**
 * Pipeline state for Workflow element.
 */
public class WorkflowIState extends AsoIState{

/**
 * Creates the state for the given automaton.
 * @param idfa idfa
 */
public WorkflowIState(ImportAutomaton idfa) {
	super(idfa);
}
/**
 * Method to create element
 */
@Override
public void workflowMsg(StartTag stag)
	throws
		ApplicationException,
		AuthorizationException,
		ValidationException 
{
	// The current object id is set before genericMsg runs, so anything genericMsg does with this
	// start tag can already read the workflow's vcmId.
	idfa_.setCurrentObjectId(getAttributeValue(stag, "vcmId"));
	genericMsg(stag);
}
/**
 * Method to revert state after the workflow element
 */
@Override
public void workflowMsg(EndTag etag)
	throws
		ApplicationException,
		AuthorizationException,
		ValidationException 
{
	genericMsg(etag);
	// The end tag is handled while still in this state; only after that does the automaton step
	// back to the previous state.
	idfa_.previousState();
}
}
