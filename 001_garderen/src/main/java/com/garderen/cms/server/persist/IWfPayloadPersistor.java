package com.garderen.cms.server.persist;

import com.garderen.as.client.common.workflow.WfIterator;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;

import java.util.Map;

/**
 * The persistor interface for <b>WfPayload</b> objects.
 *
 */
public interface IWfPayloadPersistor extends ICMSObjectPersistor
{
	/**
	 * Gets The context-variable that is populated by this payload.
	 *
	 * @return the name of the context-variable that is populated by this payload; <b>null</b> if no context-variable is defined for this payload
	 *
	 * @exception CMSException if an error occurs
	 */
	public abstract String getParameterName() throws CMSException;

    /**
     * Adds a single piece of content to contain in the payload.
     *
     * @param id the id of the object to contain.
     *
     * @exception CMSException if an error occurs
     */
	public abstract void addContent(ObjectId id) throws CMSException;

    /**
     * Adds a single piece of content to contain in the payload.
     *
     * @param key a key by which to identify the content
     * @param id the id of the object to contain
     *
     * @exception CMSException if an error occurs
     */
	public abstract void addContent(String key, ObjectId id) throws CMSException;

    /**
     * Get the content mapping for this payload where the assignment key is that provided at the time
     * the content was added or the string representation of the content object id when no key was
     * provided.
     *
     * @param namespace the namespace of the content to get
     *
     * @return the content mappings contained in this payload
     *
     * @exception CMSException if an error occurs
     */
	public abstract Map getContent(String namespace) throws CMSException;

    /**
     * Removes a single piece of content from the payload.
     *
     * @param id the id of the object to remove
     *
     * @exception CMSException if an error occurs
     */
	public abstract void removeContent(ObjectId id) throws CMSException;

	/**
	 * Redeclares addNote from ICMSObjectPersistor with the same signature, so implementers meet
	 * one contract, not two. A call takes the note text and returns an int identifying the added
	 * note, which removeNote and replaceNote then take. Failure is reported as CMSException. Any
	 * capability checks on adding a note belong to the implementing class, since nothing in this
	 * interface adds them.
	 */
	@Override
	public abstract int addNote(String note) throws CMSException;

    /**
     * Adds a single piece of reference data to contain in the payload.
     *
     * @param key a string key by which the value should be associated
     * @param value the value to contain
     *
     * @exception CMSException if an error occurs
     */
	public abstract void addReferenceData(String key, String value) throws CMSException;

    /**
     * Get the reference data for this payload.
     *
     * @param namespace the namespace of the reference data to get
     *
     * @return the reference data contained in this payload
     *
     * @exception CMSException if an error occurs
     */
	public abstract Map getReferenceData(String namespace) throws CMSException;

    /**
     * Removes a single piece of reference data.
     *
     * @param key the string key of the value to remove
     *
     * @exception CMSException if an error occurs
     */
	public abstract void removeReferenceData(String key) throws CMSException;

	/**
	 * Sets an iterator on this payload
	 *
	 * @param it the iterator to add
	 *
	 * @exception CMSException if an error occurs
	 */
	public abstract void setIterator(WfIterator it) throws CMSException;

	/**
	 * Gets the iterator for this object
	 *
	 * @param name the name of the iterator to get.
	 *
	 * @return a WfIterator representation of the object.
	 *
	 * @exception CMSException if an error occurs.
	 */
	public abstract WfIterator getIterator(String name) throws CMSException;

	/**
	 * Removes an iterator for this object
	 *
	 * @param name the name of the iterator to remove
	 *
	 * @exception CMSException if an error occurs.
	 */
	public abstract void removeIterator(String name) throws CMSException;
}
