package com.garderen.as.server.logic.importexport.fsm;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;

import org.gjt.xpp.impl.tag.EndTag;
import org.gjt.xpp.impl.tag.StartTag;

/**
 * Label state that captures the text of the parentLabelId element as well as the name.
 */
public class ObjectLabelIState extends AsoIState
{	
	private static final String EL_PARENTLABELID = "parentLabelId";
	
	/**
	 * Set to null once the parentLabelId end tag is seen, so no further text is captured into it
	 * until reset.
	 */
	private StringBuilder parentLabelIdBuf_ = new StringBuilder(256); //const import buffer size
	private String parentLabelId_ = null;
	
	/*****************************
	 * Creates a new ObjectLabelIState.
	 */
	public ObjectLabelIState(ImportAutomaton idfa)
	{
		super(idfa);
	}
	
	/*****************************
	 * Resets the internal buffers.
	 */
	@Override
	public void reset()
	{
		super.reset();
		// A fresh buffer and a null id keep the next label from inheriting the previous label's
		// parent.
		parentLabelIdBuf_ = new StringBuilder(256);	//const import buffer size
		parentLabelId_ = null;
	}
	
	/*****************************
	 * Returns the parent ObjectLabel's identifier.
	 */
	public String getParentObjectLabelId()
	{
		return parentLabelId_;
	}
	
	/*****************************
	 * Handles a objectLabelMsg StartTag event.
	 * @param st is the XML start element for 'objectLabel'
	 * @exception com.garderen.as.client.exception.ApplicationException
	 */
	@Override
	public void objectLabelMsg(StartTag st) throws ApplicationException, AuthorizationException, ValidationException
	{
		// The id comes from the vcmId attribute and is set before the tag itself is buffered.
		idfa_.setCurrentObjectId(getAttributeValue(st, "vcmId"));
		genericMsg(st);
	}
	
	/*****************************
	 * Handles a objectLabelMsg EndTag event.
	 * @param et is the XML end element for 'objectLabel'
	 * @exception com.garderen.as.client.exception.ApplicationException
	 */
	@Override
	public void objectLabelMsg(EndTag et) throws ApplicationException, AuthorizationException, ValidationException
	{
		genericMsg(et);
		idfa_.previousState();
	}
	
	/*****************************
	 * Handles a generic PCDATA event.
	 * @param s is the PCDATA value to send to the content buffer for this state
	 * @exception com.garderen.as.client.exception.ApplicationException
	 */
	@Override
	public void genericMsg(String s) throws ApplicationException, AuthorizationException, ValidationException
	{
		if(idfa_.currentObjectValid())
		{
			// The main buffer receives escaped text; the name and parent id receive the raw text.
			String text = xmlEscape(s);
			buf_.append(text);
			
			if(nameBuf_ != null  && "name".equals(currentGeneric()))
			{
				//get the name
				nameBuf_.append(s);
			}
			else if(parentLabelIdBuf_ != null  && EL_PARENTLABELID.equals(currentGeneric()))
			{
				parentLabelIdBuf_.append(s);
			}
		}
	}
	
	/*****************************
	 * Handles a generic EndTag event.
	 * @param et is the XML end element for a <b>generic</b>
	 * @exception com.garderen.as.client.exception.ApplicationException
	 */
	@Override
	public void genericMsg(EndTag et) throws ApplicationException, AuthorizationException, ValidationException
	{
		// The tag name is popped even when the object is invalid, so the stack of open elements
		// stays balanced.
		String tagName = generics_.pop();
		if (idfa_.currentObjectValid())
		{
			buf_.append(toXML(et));
			if(nameBuf_ != null  && "name".equals(tagName))
			{
				//set the name of the current object
				idfa_.setCurrentObjectName(nameBuf_.toString());
				nameBuf_ = null;
			}
			else if(parentLabelIdBuf_ != null  && EL_PARENTLABELID.equals(tagName))
			{
				parentLabelId_ = parentLabelIdBuf_.toString();
				parentLabelIdBuf_ = null;
			}
		}
	}
}
