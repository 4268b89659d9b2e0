package com.garderen.as.client.common;

import com.garderen.as.client.exception.ValidationException;

import java.io.Serializable;

/**
 * Common parameters for giving instructions on how much data to bring back from
 * an <code>VCMObject</code> request.
 * <p>
 * <code>RequestParameters</code> is an extension of
 * {@link VCMObjectRequestParameters}.
 * <p>
 * To make the <code>RequestParameters</code> object immutable, all setter
 * methods have the following pre-condition.
 * 
 * <pre>
 *   if (isImmutable()) {
 *      throw new RuntimeException(moFailedModifyImmutable.localize());
 *   }
 * </pre>
 */
public class RequestParameters extends VCMObjectRequestParameters
		implements
			Serializable
{

	/**
	 * Constants for defining how extensive data should be returned. <em>The
	 * smallest subset of data returned is identity.</em>
	 * 
	 * @product.signature
	 */
	public enum DataReturnMode
	{
		/**
		 * Return only the identity of the referenced object(s). No other
		 * information is returned.
		 * 
		 * @see DataRelation
		 * @see ITypeDefinition
		 * @see ICategory
		 *
		 * @product.signature
		 */
		IDENTITY,

		/**
		 * Return a representation of the referenced object(s) that consists of
		 * the group of data usually edited for that object.
		 * 
		 * @see DataRelation
		 * @see ITypeDefinition
		 * @see ICategory
		 *
		 * @product.signature
		 */
		BASE,

		/**
		 * Return a fully complete representation of the referenced object.
		 * 
		 * @see DataRelation
		 * @see ITypeDefinition
		 * @see ICategory
		 *
		 * @product.signature
		 */
		FULL,

		/**
		 * Return a condensed form of the object, not including full content
		 * items or relation lists.
		 * 
		 * @see DataRelation
		 * @see ITypeDefinition
		 * @see ICategory
		 *
		 * @product.signature
		 */
		CONDENSED
	}

	// ----------------------------------
	//
	// Data Members
	//
	// ----------------------------------

	private DataReturnMode systemDataReturnMode = DataReturnMode.FULL;

	/**
	 * Both modes default to FULL, which matches what setTopRelationOnly(false) would set, so a
	 * default instance equals one built with top set to false.
	 */
	private DataReturnMode userDataReturnMode = DataReturnMode.FULL;

	private boolean topRelationOnly = false;

	private boolean loadObjectType = false;

	private boolean streamLobs = false;
	
	private boolean extendedDataIncluded = false;

	// Immutable instance for a condition of topRelationOnly = true;
	/**
	 * Immutable request parameters instance with "topReferencedObjectOnly" set
	 * to "true".
	 *
	 * @product.signature
	 */
	public static final RequestParameters requestParametersTopRelationOnly = new RequestParameters(
			true);

	/**
	 * Static initializers run in source order, so the field above is already built here. It is
	 * frozen only after construction because the constructor calls setters that throw once the
	 * instance is immutable.
	 */
	static
	{
		requestParametersTopRelationOnly.setImmutable();
	}

	// Immutable instance for a condition of topRelationOnly = false;
	/**
	 * Immutable request parameters instance with "topReferencedObjectOnly" set
	 * to "false".
	 *
	 * @product.signature
	 */
	public static final RequestParameters requestParametersFullRelation;

	static
	{
		// This instance is built and then frozen for the same reason: its constructor goes through
		// the guarded setters.
		requestParametersFullRelation = new RequestParameters(false);
		requestParametersFullRelation.setImmutable();
	}

	// ----------------------------------
	//
	// Constructor Methods
	//
	// ----------------------------------

	/**
	 * Constructs a parameter using the default settings for all parameters.
	 */
	public RequestParameters()
	{
	}

	/**
	 * Constructs a parameter object with "topReferencedObjectOnly" set to the
	 * value passed on "top" parameter.
	 * 
	 * @param top
	 *            -- "true" indicates that request is only for the top linked
	 *            object i.e. no related objects are retrieved.
	 */
	public RequestParameters(boolean top)
	{
		// This also overwrites both data return modes, with BASE for true and FULL for false.
		setTopRelationOnly(top);
	}

	/**
	 * Constructs a parameter object with specified begin index and end index
	 * that will be applied to all lists instantiated as part of the request.
	 * 
	 * @param beginListIndex
	 *            index of first item to return from lists, starts at 0
	 * @param endListIndex
	 *            index of last item to return from lists, inclusive
	 * @throws ValidationException
	 *             a validation exception may occur
	 */
	public RequestParameters(int beginListIndex, int endListIndex)
			throws ValidationException
	{
		setBeginEndIndex(beginListIndex, endListIndex);
	}

	/**
	 * Creates a RequestParameters for the two data return modes specified.
	 * 
	 * @param systemMode
	 *            the data returned for any system related objects.
	 * @param userMode
	 *            the data returned for user related objects.
	 */
	public RequestParameters(DataReturnMode systemMode, DataReturnMode userMode)
	{
		// Each mode setter clears topRelationOnly unless given BASE. topRelationOnly starts false,
		// so it ends false whatever modes are passed. A null mode is stored as IDENTITY.
		setSystemDataReturnMode(systemMode);
		setUserDataReturnMode(userMode);
	}

	/**
	 * Returns the immutable instance of RequestParameters for the condition of
	 * topReferencedObjectOnly = true.
	 * 
	 * @return immutable RequestParameters instance with topRelationOnly = true;
	 *
	 * @product.signature
	 */
	public static RequestParameters getImmutableInstanceTopRelationOnly()
	{
		return requestParametersTopRelationOnly;
	}

	/**
	 * Returns the immutable instance of RequestParameters for the condition of
	 * topReferencedObjectOnly = false.
	 * 
	 * @return immutable RequestParameters instance with topRelationOnly =
	 *         false;
	 *
	 * @product.signature
	 */
	public static RequestParameters getImmutableInstanceFullRelation()
	{
		return requestParametersFullRelation;
	}

	/**
	 * returnAttributes is no longer supported
	 * 
	 * @return always true
	 */
	public boolean getReturnAttributes()
	{
		return true;
	}

	/**
	 * returnAttributes is no longer supported; the value is ignored.
	 * 
	 * @param returnAttributes
	 *            ignored
	 */
	public void setReturnAttributes(boolean returnAttributes)
	{
		// The guard still runs although the value is ignored, so the shared immutable instances
		// reject every setter alike.
		if (isImmutable())
			throw new RuntimeException(moFailedModifyImmutable.localize());
		// donothing
	}

	/**
	 * returnMetadata is no longer supported
	 * 
	 * @return always true
	 */
	public boolean getReturnMetadata()
	{
		return true;
	}

	/**
	 * returnMetaData is no longer supported; the value is ignored.
	 * 
	 * @param returnMetadata
	 *            ignored
	 */
	public void setReturnMetadata(boolean returnMetadata)
	{
		if (isImmutable())
			throw new RuntimeException(moFailedModifyImmutable.localize());
		// do nothing
	}

	/**
	 * Indicates to retrieve only the top reference object, not its related
	 * objects.
	 * 
	 * @return true indicates to retrieve only top reference object, false means
	 *         to retrieve top reference object plus related objects. The
	 *         default is false.
	 */
	public boolean getTopRelationOnly()
	{
		return topRelationOnly;
	}

	/**
	 * Indicates to retrieve only the top referenced object, not its related
	 * objects.
	 * 
	 * @param top
	 *            'true' indicates to retrieve only top referenced object,
	 *            'false' means to retrieve top reference object plus related
	 *            objects. The default is false.
	 */
	public void setTopRelationOnly(boolean top)
	{
		if (isImmutable())
			throw new RuntimeException(moFailedModifyImmutable.localize());
		this.topRelationOnly = top;

		// This keeps the rule that topRelationOnly being true implies both modes are BASE. The
		// BASE setters leave the flag true. The FULL setters clear it, and it is already false.
		if (top)
		{
			// related objects are returned with base data only
			setSystemDataReturnMode(DataReturnMode.BASE);
			setUserDataReturnMode(DataReturnMode.BASE);
		}
		else
		{
			setSystemDataReturnMode(DataReturnMode.FULL);
			setUserDataReturnMode(DataReturnMode.FULL);
		}

	}

	/**
	 * Returns the data return mode for system related objects. When looking at
	 * system objects this value is checked for how extensive data returned for
	 * those objects, if related. For example, if an entry has an owner related
	 * to it and the systemDataReturnMode is FULL, the related owner will be
	 * returned in its entirety. If the systemDataReturnMode is CONDENSED or
	 * IDENTITY, the related owner will be returned with only that level of data
	 * depending on systemDataReturnMode or the userDataReturnMode, if a user
	 * attribute (i.e., Lists or RelationshipLists).
	 * <p>
	 * By setting {@link #setTopRelationOnly} to true, it sets the
	 * systemDataReturnMode to BASE.
	 * 
	 * @return systemDataReturnMode
	 * 
	 * @see DataRelation
	 * @see ITypeDefinition
	 * @see ICategory
	 *
	 * @product.signature
	 */
	public DataReturnMode getSystemDataReturnMode()
	{
		return this.systemDataReturnMode;
	}

	/**
	 * Sets the data return mode for system related objects. When looking at
	 * system objects this value is checked for how extensive data is returned
	 * for those objects, if related. For example, if an entry has an owner
	 * related to it and the systemDataReturnMode is FULL, the related owner
	 * will be returned in its entirety. If the systemDataReturnMode is
	 * CONDENSED or IDENTITY, the related owner will be returned with only that
	 * level of data depending on systemDataReturnMode or the
	 * userDataReturnMode, if a user attribute (i.e., Lists or
	 * RelationshipLists).
	 * <p>
	 * Any mode other than BASE resets topRelationOnly to false.
	 * 
	 * @param dataReturnMode
	 *            the data return mode to use. Either IDENTITY, BASE, FULL, or
	 *            CONDENSED
	 * @see ITypeDefinition
	 * @see ICategory
	 * @see EntryAttributes
	 *
	 * @product.signature
	 */
	public void setSystemDataReturnMode(DataReturnMode dataReturnMode)
	{
		if (isImmutable())
			throw new RuntimeException(moFailedModifyImmutable.localize());
		// A null mode is stored as IDENTITY, so the mode fields are never null. equals relies on
		// that when it calls equals on them.
		if (dataReturnMode != null)
		{
			this.systemDataReturnMode = dataReturnMode;
		}
		else
		{
			// default is return mode is identity
			this.systemDataReturnMode = DataReturnMode.IDENTITY;
		}

		// This tests the argument, not the stored value, so a null argument also clears the flag.
		// Passing BASE never sets topRelationOnly to true. It only leaves the flag as it was.
		if (!DataReturnMode.BASE.equals(dataReturnMode))
		{
			this.topRelationOnly = false;
		}
	}

	/**
	 * Returns the data return mode for user related objects. When looking at
	 * user objects this value is checked for how extensive data returned for
	 * those objects, if related. For example, if an entry has a related object
	 * (i.e., Lists or RelationshipLists), the related object will be returned
	 * in its entirety. If the userDataReturnMode is CONDENSED or IDENTITY, the
	 * related object will be returned with only that level of data depending on
	 * userDataReturnMode or the systemDataReturnMode, if a system attribute
	 * (i.e., ContentManagementId, massUpdateId, associatedObject...)
	 * <p>
	 * By setting {@link #setTopRelationOnly} to true, it sets the
	 * userDataReturnMode to BASE.
	 * 
	 * @return userDataReturnMode
	 *
	 * @see IContentItem
	 * @see IEntryVersion
	 * @see MediaItem
	 * @see Entry
	 * @see EntryAttributes
	 *
	 * @product.signature
	 */
	public DataReturnMode getUserDataReturnMode()
	{
		return this.userDataReturnMode;
	}

	/**
	 * Sets the data return mode for user related objects. When looking at user
	 * objects this value is checked for how extensive data is returned for
	 * those objects, if related. For example, if an entry has a related object
	 * (i.e., Lists or RelationshipLists), the related object will be returned
	 * in its entirety. If the userDataReturnMode is CONDENSED or IDENTITY, the
	 * related object will be returned with only that level of data depending on
	 * userDataReturnMode or the systemDataReturnMode, if a system attribute
	 * (i.e., ContentManagementId, massUpdateId, associatedObject...)
	 * <p>
	 * Any mode other than BASE resets topRelationOnly to false.
	 * 
	 * @param dataReturnMode
	 *            the data return mode to use. Either IDENTITY, BASE, FULL, or
	 *            CONDENSED
	 *
	 * @see IContentItem
	 * @see IEntryVersion
	 * @see MediaItem
	 * @see Entry
	 * @see EntryAttributes
	 *
	 * @product.signature
	 */
	public void setUserDataReturnMode(DataReturnMode dataReturnMode)
	{
		if (isImmutable())
			throw new RuntimeException(moFailedModifyImmutable.localize());
		if (dataReturnMode != null)
		{
			this.userDataReturnMode = dataReturnMode;
		}
		else
		{
			// default is return mode is identity
			this.userDataReturnMode = DataReturnMode.IDENTITY;
		}

		// Same rule as the system mode: any argument other than BASE, including null, resets
		// topRelationOnly.
		if (!DataReturnMode.BASE.equals(dataReturnMode))
		{
			this.topRelationOnly = false;
		}

	}

	/**
	 * Returns whether or not to retrieve the the object type for the object and
	 * all its related objects when retrieving the typed object.
	 * 
	 * @return loadObjectType
	 *
	 * @see IContentItem
	 *
	 * @product.signature
	 */
	public boolean getLoadObjectType()
	{
		return this.loadObjectType;
	}

	/**
	 * Sets whether or not to retrieve the the object type for the object and
	 * all its related objects when retrieving the typed object.
	 * 
	 * @param loadObjectType
	 *            load the typed object if <code>true</code>, don't load it if
	 *            <code>false</code>.
	 *
	 * @see IContentItem
	 *
	 * @product.signature
	 */
	public void setLoadObjectType(boolean loadObjectType)
	{
		if (isImmutable())
			throw new RuntimeException(moFailedModifyImmutable.localize());
		this.loadObjectType = loadObjectType;
	}

	/**
	 * Returns whether or not Large Objects should be streamed from the database or not.
	 * 
	 * @return streamLobs 
	 * 
	 */
	public boolean getStreamLobs() {
		return streamLobs;
	}
	
	/**
	 * Sets whether Large Objects should be streamed from the database or not.
	 * 
	 * @param streamLobs true to stream all LOBs
	 */
	public void setStreamLobs(boolean streamLobs) {
		if (isImmutable())
			throw new RuntimeException(moFailedModifyImmutable.localize());
		this.streamLobs = streamLobs;
	}

	/**
	 * Returns whether or not the extended ext_ custom attributes will be
	 * included in the base XML.
	 */
	public boolean isExtendedDataIncluded() {
		return extendedDataIncluded;
	}
	
	/**
	 * Sets whether or not the extended ext_ custom attributes will be
	 * returned in the base XML.
	 */
	public void setExtendedDataIncluded(boolean extendedDataIncluded) {
		if (isImmutable())
			throw new RuntimeException(moFailedModifyImmutable.localize());
		this.extendedDataIncluded = extendedDataIncluded;
	}
	
	// ----------------------------------
	//
	// Instance Methods
	//
	// ----------------------------------

	/**
	 * Returns a clone of this RequestParameters.
	 * @return clone of this RequestParameters
	 */
	@Override
	public RequestParameters clone()
	{
		// The copy starts from a new default instance and is filled through the setters, not
		// through Object.clone.
		RequestParameters parms = new RequestParameters();
		cloneHelper(parms);
		return parms;
	}

	/**
	 * Use this method to determine if a specified cached object may satisfy a
	 * request.
	 * <p>
	 * If the cached object 'that' loaded more data than you want, then it won't
	 * be able to satisfy your request.
	 * 
	 * @param that
	 *            the specified cached object
	 * @return true if the specified object contains the requested attributes
	 */
	public boolean subset(RequestParameters that)
	{
		// A missing cached object can never satisfy a request.
		if (null == that)
			return false; // NPE

		// A cache entry loaded with only the top relation cannot serve a request for related
		// objects. The reverse case is allowed.
		if (that.getTopRelationOnly() == false && getTopRelationOnly() == true)
			return false; // top relation only == false does not yield a subset

		// An entry that loaded the object type is rejected when this request does not want it.
		// This follows the rule that an entry holding more data than requested does not qualify.
		if (that.getLoadObjectType() == true && getLoadObjectType() == false)
			return false; // specified instance loaded object type

		// streamLobs must match exactly. The data return modes and extendedDataIncluded are not
		// compared here.
		if (that.getStreamLobs() != getStreamLobs())
			return false;
		
		return true;
	}

	/**
	 * Helper method for the clone method.
	 * 
	 * @param parms
	 *            the subtype parameters to populate
	 */
	protected void cloneHelper(RequestParameters parms)
	{
		super.cloneHelper(parms);
		// Order matters here. setTopRelationOnly overwrites both modes, so the copied modes must
		// be applied after it. They do not clear a true flag, because a true flag comes with BASE
		// modes.
		parms.setTopRelationOnly(getTopRelationOnly());
		parms.setSystemDataReturnMode(getSystemDataReturnMode());
		parms.setUserDataReturnMode(getUserDataReturnMode());
		parms.setLoadObjectType(getLoadObjectType());
		parms.setStreamLobs(getStreamLobs());
		parms.setExtendedDataIncluded(isExtendedDataIncluded());
	}

	/**
	 * Returns true when this <code>RequestParameter</code> equals the
	 * immutable full relation instance.
	 * 
	 * @return is true i.e. if cachable.
	 */
	public boolean isCacheable()
	{
		// This is true only when topRelationOnly, loadObjectType, streamLobs and
		// extendedDataIncluded are all false, both modes are FULL, and the inherited state equals
		// that of the shared instance.
		return equals(getImmutableInstanceFullRelation());
	}

	/**
	 * Overriding equals. Compares the inherited state plus topRelationOnly,
	 * loadObjectType, streamLobs, systemDataReturnMode, userDataReturnMode
	 * and extendedDataIncluded.
	 * 
	 * @return comparison with another VCMObject
	 */
	@Override
	public boolean equals(Object o)
	{
		if (this == o)
			return true;
		// The inherited state is compared first. This method only adds the fields declared in this
		// class.
		if (!super.equals(o))
			return false;
		if (o instanceof RequestParameters)
		{
			RequestParameters rp = (RequestParameters) o;

			return (rp.getTopRelationOnly() == getTopRelationOnly())
					&& (rp.getLoadObjectType() == getLoadObjectType())
					&& (rp.getStreamLobs() == getStreamLobs())
					&& (rp.getSystemDataReturnMode().equals(getSystemDataReturnMode()))
					&& (rp.getUserDataReturnMode().equals(getUserDataReturnMode()))
					&& (rp.isExtendedDataIncluded() == this.isExtendedDataIncluded());
		}
		return false;
	}

	/**
	 * Overriding hashCode to match equals. Uses topRelationOnly,
	 * loadObjectType, streamLobs, extendedDataIncluded, both data return
	 * modes and the inherited hash code.
	 * 
	 * @return the value of the hash code
	 */
	@Override
	public int hashCode()
	{
		// The key is built from the same fields equals compares, so equal objects hash alike. For
		// a default instance it reads "FFFFFULLFULL," followed by the inherited hash code.
		StringBuffer strBuf = new StringBuffer(24);
		strBuf.append((getTopRelationOnly() ? 'T' : 'F'));
		strBuf.append((getLoadObjectType() ? 'T' : 'F'));
		strBuf.append((getStreamLobs() ? 'T' : 'F'));
		strBuf.append((isExtendedDataIncluded() ? 'T' : 'F'));
		strBuf.append(getSystemDataReturnMode());
		strBuf.append(getUserDataReturnMode());
		// The comma keeps the enum names apart from the inherited hash digits.
		strBuf.append(',');
		strBuf.append(super.hashCode());
		return strBuf.toString().hashCode();
	}

}
