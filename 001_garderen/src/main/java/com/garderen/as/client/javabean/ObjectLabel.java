package com.garderen.as.client.javabean;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.AttributeData;
import com.garderen.as.client.common.ITrackedProp;
import com.garderen.as.client.common.ManagedObjectStatus;
import com.garderen.as.client.common.ObjectLabelAspectData;
import com.garderen.as.client.common.ObjectLabelData;
import com.garderen.as.client.common.ObjectLabelDomain;
import com.garderen.as.client.common.ObjectLabelDomainRequestParameters;
import com.garderen.as.client.common.ObjectLabelLocalizedData;
import com.garderen.as.client.common.ObjectLabelRequestParameters;
import com.garderen.as.client.common.ObjectLabelTrackedProp;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.labels.ObjectLabelMsg;
import com.garderen.as.client.common.labels.aspects.DomainLabel;
import com.garderen.as.client.common.labels.aspects.ObjectLabelAspect;
import com.garderen.as.client.common.labels.aspects.ObjectLabelAspectServices;
import com.garderen.as.client.common.ref.AsLocaleRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectLabelRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.ejb.IObjectLabelOps;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.common.util.ReflectionUtil;
import com.garderen.as.common.util.StringUtil;
import com.garderen.as.server.logic.common.IDALogic;
import com.garderen.as.server.logic.objectlabel.ObjectLabelDALogic;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnException;
import com.garderen.util.VgnRuntimeException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class ObjectLabel extends ManagedObject {
	private static final long serialVersionUID = 1L;
	public static final int NAME_MAXIMUM = 128;

	private ObjectLabelData data = null;

	// caching
	private List<ObjectLabelRef> subLabelRefs = null;

	public ObjectLabel() {
		super();
		// Construction is not counted as a change; only edits made after this point are tracked.
		clearChanges();
	}

	protected boolean getChangeTrackingDefault() {
		return true;
	}

	/**
	 * No property of a label needs approval. A fresh list is returned on every call, so callers
	 * may add to it.
	 */
	protected List<ITrackedProp> getApprovalRequiredProperties() {
		return new ArrayList<ITrackedProp>();
	}

	protected List<ITrackedProp> getWorkflowRequiredProperties() {
		// A change to any of these properties, as reported by hasChanges, requires workflow, in
		// addition to the properties the superclass requires.
		List<ITrackedProp> props = super.getWorkflowRequiredProperties();
		props.add(ObjectLabelTrackedProp.OBJECT_LABEL_DATA);
		props.add(ObjectLabelTrackedProp.OBJECT_LABEL_DATA_NAME);
		props.add(ObjectLabelTrackedProp.OBJECT_LABEL_DATA_PARENT_LABEL);
		props.add(ObjectLabelTrackedProp.OBJECT_LABEL_DATA_DOMAIN_LABEL);
		props.add(ObjectLabelTrackedProp.OBJECT_LABEL_DATA_DESCRIPTION);
		props.add(ObjectLabelTrackedProp.OBJECT_LABEL_DATA_PUBLISHABLE);
		props.add(ObjectLabelTrackedProp.MEMBER_DATA);
		props.add(ObjectLabelTrackedProp.MEMBER_DATA_MEMBER_ID);
		props.add(ObjectLabelTrackedProp.PROPERTY_DATA);
		props.add(ObjectLabelTrackedProp.PROPERTY_DATA_PROPERTY_NAME);
		props.add(ObjectLabelTrackedProp.PROPERTY_DATA_PROPERTY_VALUE);
		props.add(ObjectLabelTrackedProp.ASPECT_DATA);
		props.add(ObjectLabelTrackedProp.ASPECT_DATA_ASPECT_NAME);
		props.add(ObjectLabelTrackedProp.LOCALIZED_DATA);
		props.add(ObjectLabelTrackedProp.LOCALIZED_DATA_LOCALE);
		props.add(ObjectLabelTrackedProp.LOCALIZED_DATA_NAME);
		return props;
	}

	public ObjectTypeRef getObjectTypeRef() throws ApplicationException {
		return getTypeObjectTypeRef();
	}

	public static ObjectTypeRef getTypeObjectTypeRef() {
		return new ObjectTypeRef(
				"OBJECTLABEL0000000000000000000000000TYPE");
	}

	/**
	 * Returns a new ObjectLabel which has not yet been initialized in the
	 * database.
	 * 
	 * @return ObjectLabel
	 * 
	 * @throws ApplicationException
	 * 
	 */
	public static ObjectLabel newInstance() throws ApplicationException {
		return (ObjectLabel) ManagedObject
				.newInstance("ObjectLabel");
	}

	/**
	 * Returns a new ObjectLabel in the given domain which has not yet been
	 * initialized in the database. The ObjectLabelDomain instance must refer to
	 * an existing domain representing the domain label. Null may be used to
	 * indicate a new detached object label containing all of the required
	 * domain aspects.
	 * 
	 * @return ObjectLabel
	 * 
	 * @throws ApplicationException
	 * @throws AuthorizationException
	 * @throws ValidationException
	 * 
	 */
	public static ObjectLabel newInstance(ObjectLabelDomain domain)
			throws ApplicationException, AuthorizationException,
			ValidationException {
		// A null domain gives a detached label carrying every required domain aspect. Such a label
		// has no parent, so isDomainObjectLabel reports it as a domain.
		final ObjectLabel label = newInstance();
		List<Class<? extends ObjectLabelAspect>> requiredAspects = null;

		if (domain == null)
		{
			requiredAspects = ObjectLabelDomain.getRequiredDomainAspectClasses();
		}
		else
		{
			// A domain whose label cannot be found is rejected with a ValidationException naming
			// that domain.
			ObjectLabel domainLabel = findById(domain.getObjectLabelRef());

			if (domainLabel == null)
			{
				throw ValidationException.getOne(
				      ASErrorCode.FINDER_ERROR, ObjectLabel.class,
				      ObjectLabelMsg.getMsgObject("25", domain
				            .getDomainName()));
			}

			// The new label is placed directly under the domain label, and it then receives the
			// aspects that the domain label requires.
			label.getData().setParentLabel(
			      domainLabel.getManagedObjectRef());

			final DomainLabel domainAspect = domainLabel
			      .getAsAspect(DomainLabel.class);
			requiredAspects = domainAspect.getRequiredAspectClasses();
		}

		for (Class<? extends ObjectLabelAspect> requiredAspect : requiredAspects)
		{
			label.addAspect(requiredAspect);
		}

		return label;
	}

	protected Class getDataObjectClass() {
		return ObjectLabelData.class;
	}

	protected Class getLogicInterface() {
		return IObjectLabelOps.class;
	}

	private static IObjectLabelOps getLocalOps() throws ApplicationException {
		try {
			return (IObjectLabelOps) OpsFactory
					.create(IObjectLabelOps.class);
		} catch (ApplicationException e) {
			// A failure to create the operations object is rethrown with this class's own message,
			// keeping the original as the cause.
			MsgObject mo = ClientJavaBeanMsg
					.getMsgObject("10");
			throw ApplicationException.getOne(ObjectLabel.class, mo, e);
		}
	}

	/**
	 * Returns the DALogic object for ObjectLabel. This object has access to
	 * DB-interaction methods.
	 * 
	 * @see com.garderen.as.server.logic.common.IDALogic
	 * 
	 */
	IDALogic getDALogic() {
		// A new DALogic bound to this label is created on every call.
		return new ObjectLabelDALogic(this);
	}

	/**
	 * This returns null, not an empty array, while the label has no ID yet or the ID is empty.
	 */
	public AttributeData[] getPrimaryKeys() throws ApplicationException {
		AttributeData[] result = null;
		ObjectLabelRef objectLabelRef = getData().getObjectLabelRef();
		final String objectLabelId = objectLabelRef == null ? null
				: objectLabelRef.getId();

		if ((objectLabelId != null) && (objectLabelId.length() > 0)) {
			AttributeData attr = new AttributeData(
					(AppObjectId) null, objectLabelId,
					getObjectTypeRef());

			result = new AttributeData[] { attr };
		}

		return result;
	}


	/**
	 * Gets the managedObjectRef for this impl.
	 * 
	 * @return ManagedObjectRef The ref to the managed object, or null if the
	 *         object is new.
	 */
	public ObjectLabelRef getManagedObjectRef() throws ApplicationException {
		// A new label has no ref. getPath, getTree and the sub-label lookups then pass null to the
		// server.
		if (isNew()) {
			return null;
		} else {
			ObjectLabelRef ref = new ObjectLabelRef();
			ref.setMap(getMap());
			return ref;
		}
	}

	/**
	 * Marks this impl as approved if it is not approved yet.
	 */

	public void manageStatus() {
		// Any status other than approved is replaced by approved; an approved label is left as it
		// is.
		if (!getManagedObjectStatus().isApproved()) {
			setManagedObjectStatus(ManagedObjectStatus.APPROVED);
		}
	}

	/**
	 * The logical path is ignored for labels.
	 */
	public void setLogicalPath(String lp) {
		// do nothing
	}

	/**
	 * Public accessor for data.
	 * 
	 * @return ObjectLabelData
	 */
	public ObjectLabelData getData() {
		// Data is created lazily and registered as a child tracker, so edits made through the
		// returned object are seen by hasChanges.
		if (data == null) {
			data = new ObjectLabelData();
			addChildChangeTracker(data);
		}
		return data;
	}

	public void setData(ObjectLabelData data) {
		if (data != null) {
			// The old data stops feeding change tracking before the new data is attached. The
			// whole data object is then recorded as changed even if its fields are equal.
			removeChildChangeTracker(this.data);
			this.data = data;
			addChildChangeTracker(data);
			trackChange(ObjectLabelTrackedProp.OBJECT_LABEL_DATA);
		}
	}

	protected void refresh(ManagedObject obj) throws ApplicationException,
			AuthorizationException, ValidationException {
		// Data is swapped in before the superclass refresh runs. Because setData ignores null, a
		// source object without loaded data leaves this label's current data in place.
		setData(((ObjectLabel) obj).data);
		super.refresh(obj);
	}

	@Override
	public String getName() throws ApplicationException {
		if (isReadOnlyProxy()) {
			return super.getName();
		} else {
			return getData().getName();
		}
	}
	
	public String getName(final AsLocaleRef locale)
	throws ApplicationException
	{
		// A read-only proxy ignores the locale and returns the inherited name.
		if ( isReadOnlyProxy() )
			return super.getName();
		else
		{
			ObjectLabelLocalizedData localizedData = getData()
					.getLocalizedData(locale);
			String localizedName = (localizedData == null) ? null : localizedData
					.getName();

			// A missing or empty localized name falls back to the default name. For example, a
			// label with no entry for the requested locale returns its plain name.
			return (!StringUtil.isEmpty(localizedName)) ? localizedName : getName();
		}
	}

	public List<ObjectLabelRef> getPath() throws ApplicationException,
			AuthorizationException, ValidationException {
		return getLocalOps().getPath(getManagedObjectRef());
	}

	public List<ObjectLabelRef> getTree() throws ApplicationException,
			AuthorizationException, ValidationException {
		return getLocalOps().getTree(getManagedObjectRef());
	}

	public List<ObjectLabel> getSubObjectLabels(final RequestParameters params)
			throws ApplicationException, AuthorizationException,
			ValidationException {
		return getLocalOps().getSubObjectLabels(
				this.getManagedObjectRef(),
				params);
	}

	public List<ObjectLabelRef> getSubObjectLabelRefs()
			throws ApplicationException, AuthorizationException,
			ValidationException {
		return getSubObjectLabelRefs(false);
	}

	public void refreshSubObjectLabelRefs() throws ApplicationException,
			AuthorizationException, ValidationException {
		getSubObjectLabelRefs(true);
	}

	private List<ObjectLabelRef> getSubObjectLabelRefs(boolean refreshFromDB)
			throws ApplicationException, AuthorizationException,
			ValidationException {
		// The sub-label refs are fetched once and then reused until refreshSubObjectLabelRefs is
		// called. Nothing else clears the cache, so server-side changes are not seen until then.
		if (subLabelRefs == null || refreshFromDB) {
			subLabelRefs = getLocalOps().getSubObjectLabelRefs(
					getManagedObjectRef());
		}

		return subLabelRefs;
	}

	@Override
	public boolean getMultilingual()
	{
		// Multilingual is derived from the data: it is true only when at least one localized entry
		// exists. For this reason setMultilingual has no effect.
		ObjectLabelLocalizedData[] localizedData = getData()
				.getLocalizedData();
		return localizedData != null && localizedData.length > 0;
	}

	@Override
	public void setMultilingual(boolean multilingual)
	{

		// nothing to do -- this is an effectively calculated value
	}

	/**
	 * Member changes count as publishable, so adding or removing a member alone makes this return
	 * true.
	 */
	public boolean hasPublishableDataChanges() {
		return hasChanges(ObjectLabelTrackedProp.OBJECT_LABEL_DATA_PUBLISHABLE)
				|| hasMemberDataChanges();
	}

	public boolean hasMemberDataChanges() {
		return hasChanges(ObjectLabelTrackedProp.MEMBER_DATA)
				|| hasChanges(ObjectLabelTrackedProp.MEMBER_DATA_MEMBER_ID);
	}

	public boolean hasPropertyDataChanges() {
		return hasChanges(ObjectLabelTrackedProp.PROPERTY_DATA)
				|| hasChanges(ObjectLabelTrackedProp.PROPERTY_DATA_PROPERTY_NAME)
				|| hasChanges(ObjectLabelTrackedProp.PROPERTY_DATA_PROPERTY_VALUE);
	}

	public boolean hasAspectDataChanges() {
		return hasChanges(ObjectLabelTrackedProp.ASPECT_DATA)
				|| hasChanges(ObjectLabelTrackedProp.ASPECT_DATA_ASPECT_NAME);
	}

	public boolean hasLocalizedDataChanges() {
		return hasChanges(ObjectLabelTrackedProp.LOCALIZED_DATA)
				|| hasChanges(ObjectLabelTrackedProp.LOCALIZED_DATA_LOCALE)
				|| hasChanges(ObjectLabelTrackedProp.LOCALIZED_DATA_NAME);
	}

	/**
	 * Determines if this ObjectLabel represents a topmost domain of the object
	 * label hierarchy.
	 * 
	 * @return true if this ObjectLabel represents a domain, false otherwise.
	 */
	public boolean isDomainObjectLabel() {
		// Only a missing parent decides this. A new label from newInstance with a null domain also
		// counts as a domain label.
		return this.getData().getParentLabel() == null;
	}

	/**
	 * Information about a suggested ObjectLabel.
	 */
	public static class Suggestion implements Serializable {

		private ObjectLabelRef id; // the object label ID
		private String path; // the path to the object label

		/**
		 * Sets the object label's ID.
		 * 
		 * @param id
		 *            the object label's ID
		 */
		public void setId(final ObjectLabelRef id) {
			this.id = id;
		}

		/**
		 * Gets the object label's ID.
		 * 
		 * @return the object label's ID
		 */
		public ObjectLabelRef getId() {
			return this.id;
		}

		/**
		 * Sets the path to the object label.
		 * 
		 * @param path
		 *            the object label's ObjectLabel path
		 */
		public void setPath(final String path) {
			this.path = path;
		}

		/**
		 * Gets the path to the object label.
		 * 
		 * @return the object label's path
		 */
		public String getPath() {
			return this.path;
		}
	}

	//
	// statics
	//

	public static ObjectLabel findById(ObjectLabelRef id)
			throws ApplicationException, ValidationException {
		return findById(id, null);
	}

	public static ObjectLabel findById(ObjectLabelRef id,
			final RequestParameters params) throws ApplicationException,
			ValidationException {
		return (ObjectLabel) ManagedObject.findById(id, params);
	}

	public static ObjectLabel findByContentManagementId(final ManagedObjectVCMRef vcmId)
	throws ApplicationException, ValidationException
	{
	    return findByContentManagementId(vcmId, null);
	}

	public static ObjectLabel findByContentManagementId(final ManagedObjectVCMRef vcmId,
			final RequestParameters params) throws ApplicationException,
			ValidationException {
		return (ObjectLabel) ManagedObject.findByContentManagementId(
				vcmId, params);
	}

	/**
	 * Searches the repository for existing ObjectLabel domain labels using the
	 * specified managed object request parameters that apply generally to all
	 * managed objects. No object label domain request parameters are passed.
	 * 
	 * @param objParams
	 *            managed object request parameters that apply generally to all
	 *            managed objects.
	 * 
	 * @return a list of ObjectLabel instances or an empty list if none found.
	 * 
	 * @throws ApplicationException
	 * 
	 * @throws ValidationException
	 * 
	 * @throws AuthorizationException
	 * 
	 * @see com.garderen.as.client.common.RequestParameters
	 * @see com.garderen.as.client.common.ObjectLabelDomainRequestParameters
	 */
	public static List<ObjectLabel> findDomainObjectLabels(
			final RequestParameters objParams)
			throws ApplicationException, AuthorizationException,
			ValidationException {
		return findDomainObjectLabels(objParams,
				(ObjectLabelDomainRequestParameters) null);
	}

	/**
	 * Searches the repository for existing ObjectLabel domain labels using the
	 * specified request parameter filters.
	 * 
	 * @param objParams
	 *            managed object request parameters that apply generally to all
	 *            managed objects.
	 * 
	 * @param domainParams
	 *            request parameter filters specific to object label domains.
	 * 
	 * @return a list of ObjectLabel instances or an empty list if none found.
	 * 
	 * @throws ApplicationException
	 * 
	 * @throws ValidationException
	 * 
	 * @throws AuthorizationException
	 * 
	 * @see com.garderen.as.client.common.RequestParameters
	 * @see com.garderen.as.client.common.ObjectLabelDomainRequestParameters
	 */
	public static List<ObjectLabel> findDomainObjectLabels(
			final RequestParameters objParams,
			final ObjectLabelDomainRequestParameters domainParams)
			throws ApplicationException, AuthorizationException,
			ValidationException {
		return getLocalOps().findDomainObjectLabels(objParams,
				domainParams);
	}

	/**
	 * Finds ObjectLabel instances that have the specified managed object ID
	 * as a member, optionally filtered by the given request parameters.
	 * 
	 * @param memberId
	 *            the ID of the managed object that is an ObjectLabel member.
	 * 
	 * @param objParams
	 *            managed object request parameters that apply generally to all
	 *            managed objects.
	 * 
	 * @param labelRefParams
	 *            specific filters for the ObjectLabel instances.
	 * 
	 * @return a list of ObjectLabel instances or an empty list if none found.
	 * 
	 * @throws ApplicationException
	 * 
	 * @throws ValidationException
	 * 
	 * @throws AuthorizationException
	 * 
	 * @see com.garderen.as.client.common.ref.ManagedObjectVCMRef
	 * @see com.garderen.as.client.common.RequestParameters
	 * @see com.garderen.as.client.common.ObjectLabelRequestParameters
	 */
	public static List<ObjectLabel> findObjectLabels(
			final ManagedObjectVCMRef memberId,
			final RequestParameters objParams,
			final ObjectLabelRequestParameters labelRefParams)
			throws ApplicationException, AuthorizationException,
			ValidationException {
		// Arrays.asList gives a fixed-size one-element list; a null memberId becomes a list
		// holding one null.
		return findObjectLabels(Arrays.asList(memberId),
				objParams, labelRefParams);
	}

	/**
	 * Finds ObjectLabel instances using the specified list of member IDs.
	 * Optional managed object and ObjectLabelRef parameters can be used to
	 * filter the search.
	 * 
	 * @param memberIds
	 *            a list of managed object IDs that are associated with object
	 *            labels through "member" properties.
	 * 
	 * @param objParams
	 *            managed object request parameters that apply generally to all
	 *            managed objects.
	 * 
	 * @param labelRefParams
	 *            specific filters for the ObjectLabel instances.
	 * 
	 * @return a list of ObjectLabel instances or an empty list if none found.
	 * 
	 * @throws ApplicationException
	 * 
	 * @throws ValidationException
	 * 
	 * @throws AuthorizationException
	 * 
	 * @see com.garderen.as.client.common.ref.ManagedObjectVCMRef
	 * @see com.garderen.as.client.common.RequestParameters
	 * @see com.garderen.as.client.common.ObjectLabelRequestParameters
	 */
	public static List<ObjectLabel> findObjectLabels(
			final List<ManagedObjectVCMRef> memberIds,
			final RequestParameters objParams,
			final ObjectLabelRequestParameters labelRefParams)
			throws ApplicationException, AuthorizationException,
			ValidationException {
		return getLocalOps().findObjectLabels(memberIds, objParams,
				labelRefParams);
	}

	/**
	 * Searches the repository for existing ObjectLabel domain labels using the
	 * specified ObjectLabelDomainRequestParameters object.
	 * 
	 * @param domainParams
	 *            parameters controlling which domains are returned.
	 * 
	 * @return a list of ObjectLabelRef instances or an empty list if none found.
	 * 
	 * @throws ApplicationException
	 * 
	 * @throws ValidationException
	 * 
	 * @throws AuthorizationException
	 * 
	 * @see com.garderen.as.client.common.ObjectLabelDomainRequestParameters
	 */
	public static List<ObjectLabelRef> getDomainObjectLabelRefs(
			final ObjectLabelDomainRequestParameters domainParams)
			throws ApplicationException, AuthorizationException,
			ValidationException {
		return getLocalOps().getDomainObjectLabelRefs(domainParams);
	}

	/**
	 * Returns a list of ObjectLabelDomain objects.
	 * 
	 * @param domainParams
	 *            parameters controlling which domains are returned.
	 * 
	 * @return a list of ObjectLabelDomain instances or an empty list if none
	 *         found.
	 * 
	 * @throws AuthorizationException
	 * 
	 * @throws ValidationException
	 * 
	 * @see com.garderen.as.client.common.ObjectLabelDomainRequestParameters
	 */
	public static List<ObjectLabelDomain> getObjectLabelDomains(
			final ObjectLabelDomainRequestParameters domainParams) throws AuthorizationException,
			ValidationException, ApplicationException {
		return getLocalOps().getObjectLabelDomains(domainParams);
	}

	/**
	 * Returns a list of reference to the ObjectLabel instances whose IDs have
	 * been set as values of "member" aspects associated with the specified
	 * managed object ID.
	 * 
	 * @param memberId
	 *            the managed object ID to look for in member properties.
	 * 
	 * @param labelRefParams
	 *            specific filters for the ObjectLabel instances.
	 * 
	 * @return a list of ObjectLabelRef instances or an empty list if none found.
	 * 
	 * @throws ApplicationException
	 * 
	 * @throws ValidationException
	 * 
	 * @throws AuthorizationException
	 * 
	 * @see com.garderen.as.client.common.ObjectLabelRequestParameters
	 */
	public static List<ObjectLabelRef> getObjectLabelRefs(
			final ManagedObjectVCMRef memberId,
			final ObjectLabelRequestParameters labelRefParams)
			throws ApplicationException, AuthorizationException,
			ValidationException {
		// Arrays.asList gives a fixed-size one-element list; a null memberId becomes a list
		// holding one null.
		return getObjectLabelRefs(Arrays.asList(memberId),
				labelRefParams);
	}

	/**
	 * Returns a list of reference to the ObjectLabel instances whose IDs have
	 * been set as values of "member" aspects associated with the specified
	 * managed object IDs.
	 * 
	 * @param memberIds
	 *            a list of the managed object IDs to look for in member properties.
	 * 
	 * @param labelRefParams
	 *            specific filters for the ObjectLabel instances.
	 * 
	 * @return a list of ObjectLabelRef instances or an empty list if none found.
	 * 
	 * @throws ApplicationException
	 * 
	 * @throws ValidationException
	 * 
	 * @throws AuthorizationException
	 * 
	 * @see com.garderen.as.client.common.ObjectLabelRequestParameters
	 */
	public static List<ObjectLabelRef> getObjectLabelRefs(
			final List<ManagedObjectVCMRef> memberIds,
			final ObjectLabelRequestParameters labelRefParams)
			throws ApplicationException, AuthorizationException,
			ValidationException {
		return getLocalOps().getObjectLabelRefs(memberIds,
				labelRefParams);
	}

	/**
	 * Adds the specified managed object ID as a value for "member" properties
	 * of each of the object labels contained in the list.
	 * 
	 * @param movr
	 *            a reference to the managed object that is to be associated
	 *            with the object labels through member properties.
	 * 
	 * @param labelRefs
	 *            a list of ObjectLabelRef instances to act on.
	 * 
	 * @throws ApplicationException
	 * 
	 * @throws ValidationException
	 * 
	 * @throws AuthorizationException
	 * 
	 * @see com.garderen.as.client.common.ref.ManagedObjectVCMRef
	 */
	public static void addObjectLabelRefs(final ManagedObjectVCMRef movr,
			final List<ObjectLabelRef> labelRefs)
			throws ApplicationException, AuthorizationException,
			ValidationException {
		getLocalOps().addObjectLabelRefs(movr, labelRefs);
	}

	/**
	 * Sets the object labels associated with the specified managed object.
	 * 
	 * @param memberId
	 *            a reference to the managed object whose object label
	 *            associations are set.
	 * 
	 * @param labelRefs
	 *            a list of ObjectLabelRef instances to act on.
	 * 
	 * @param labelRefParams
	 *            specific filters for the ObjectLabel instances.
	 * 
	 * @throws ApplicationException
	 * 
	 * @throws ValidationException
	 * 
	 * @throws AuthorizationException
	 * 
	 * @see com.garderen.as.client.common.ref.ManagedObjectVCMRef
	 * @see com.garderen.as.client.common.ObjectLabelRequestParameters
	 */
	public static void setObjectLabelRefs(
			final ManagedObjectVCMRef memberId,
			final List<ObjectLabelRef> labelRefs,
			final ObjectLabelRequestParameters labelRefParams)
			throws ApplicationException, AuthorizationException,
			ValidationException {
		getLocalOps().setObjectLabelRefs(memberId,
				labelRefs, labelRefParams);
	}

	/**
	 * Returns references to the obsolete object labels for the specified
	 * aspect class.
	 * 
	 * @param aspectClass
	 *            the aspect class whose member properties should be used in the
	 *            search.
	 * 
	 * @return a list of ObjectLabelRef instances or an empty list if none found.
	 * 
	 * @throws ApplicationException
	 * 
	 * @throws ValidationException
	 * 
	 * @throws AuthorizationException
	 * 
	 * @see com.garderen.as.client.common.labels.aspects.ObjectLabelAspect
	 */
	public static <T extends ObjectLabelAspect> List<ObjectLabelRef> getObsoleteObjectLabelRefs(
			final Class<T> aspectClass)
			throws ApplicationException, AuthorizationException,
			ValidationException {
		return getLocalOps()
				.getObsoleteObjectLabelRefs(aspectClass);
	}

	/**
	 * A find version of {@link #getObsoleteObjectLabelRefs}.
	 * 
	 * @see #getObsoleteObjectLabelRefs
	 */
	public static <T extends ObjectLabelAspect> List<ObjectLabel> findObsoleteObjectLabels(
			final Class<T> aspectClass,
			final RequestParameters objParams)
			throws ApplicationException, AuthorizationException,
			ValidationException {
		return getLocalOps().findObsoleteObjectLabels(
				aspectClass, objParams);
	}

	/**
	 * Returns a list of aspect classes associated with this ObjectLabel.
	 * 
	 * @return a list of aspect classes associated with this ObjectLabel or an
	 *         empty list if none.
	 * 
	 * @throws ApplicationException
	 * 
	 * @see com.garderen.as.client.common.labels.aspects.ObjectLabelAspect
	 */
	@SuppressWarnings("unchecked")
	public List<Class<? extends ObjectLabelAspect>> getAspectClasses()
			throws ApplicationException, AuthorizationException,
			ValidationException {
		// The aspect data is read from the private field aspectDataBridge of ObjectLabelData by
		// reflection. Renaming that field breaks this method at run time, not at compile time.
		ObjectLabelData.ObjectLabelAspectDataBridge aspectDataBridge = (ObjectLabelData.ObjectLabelAspectDataBridge) ReflectionUtil
				.getDeclaredField(ObjectLabelData.class,
						"aspectDataBridge", this.getData());

		ObjectLabelAspectData[] aspectData = aspectDataBridge.getAspectData();

		List<Class<? extends ObjectLabelAspect>> classes = new ArrayList<Class<? extends ObjectLabelAspect>>(
				aspectData.length);

		// Each stored aspect name must be a fully qualified class name loadable here. One unknown
		// name fails the whole call with ApplicationException. The cast is unchecked, so a
		// loadable class that is not an aspect is not rejected here.
		for (ObjectLabelAspectData aspectDatum : aspectData) {
			try {
				classes
						.add((Class<? extends ObjectLabelAspect>) Class
								.forName(aspectDatum
										.getAspectName()));
			} catch (ClassNotFoundException e) {
				throw ApplicationException.getOne(this, e);
			}
		}

		return classes;
	}

	/**
	 * Determines if the ObjectLabel supports the specified
	 * ObjectLabelAspect-implementing class.
	 * 
	 * @param aspectClass
	 *            the ObjectLabelAspect class to check.
	 * 
	 * @return true if the ObjectLabel supports the specified aspect, false
	 *         otherwise.
	 * 
	 * @throws ApplicationException
	 * 
	 * @throws AuthorizationException
	 * 
	 * @throws ValidationException
	 * 
	 * @see com.garderen.as.client.common.labels.aspects.ObjectLabelAspect
	 */
	public <T extends ObjectLabelAspect> boolean supportsAspect(
			final Class<T> aspectClass) throws ApplicationException,
			AuthorizationException, ValidationException {

		return ObjectLabelAspectServices.supportsAspect(
				aspectClass, this);
	}

	/**
	 * Determines if the ObjectLabel contains the specified
	 * ObjectLabelAspect-implementing class.
	 * 
	 * @param aspectClass
	 *            the ObjectLabelAspect class to check.
	 * 
	 * @return true if the ObjectLabel contains the specified aspect, false
	 *         otherwise.
	 * 
	 * @throws ApplicationException
	 * 
	 * @throws AuthorizationException
	 * 
	 * @throws ValidationException
	 * 
	 * @see com.garderen.as.client.common.labels.aspects.ObjectLabelAspect
	 */
	public <T extends ObjectLabelAspect> boolean hasAspect(
			final Class<T> aspectClass) throws ApplicationException,
			AuthorizationException, ValidationException {

		return ObjectLabelAspectServices.hasAspect(aspectClass,
		      this);
	}

	/**
	 * Adds the specified aspect class to the object label if it is supported.
	 * 
	 * @param aspectClass
	 *            the class of the aspect to add to the ObjectLabel.
	 * 
	 * @return an instance of the aspect added or null if the class did not
	 *         correspond to an available aspect for this ObjectLabel.
	 * 
	 * @throws ApplicationException
	 * 
	 * @throws AuthorizationException
	 * 
	 * @throws ValidationException
	 * 
	 * @see com.garderen.as.client.common.labels.aspects.ObjectLabelAspect
	 */
	@SuppressWarnings("unchecked")
	public <T extends ObjectLabelAspect> T addAspect(
			final Class<T> aspectClass) throws ApplicationException,
			AuthorizationException, ValidationException {

		return ObjectLabelAspectServices.addAspect(aspectClass,
				this);
	}

	/**
	 * Returns this object label with cast to the specified aspect type.
	 * 
	 * @param aspectClass
	 *            the class of the aspect by which the object label should be
	 *            cast.
	 * 
	 * @return an instance of the cast object label or null if the aspect class
	 *         did not correspond to an available aspect for this ObjectLabel.
	 * 
	 * @throws ApplicationException
	 * 
	 * @throws AuthorizationException
	 * 
	 * @throws ValidationException
	 * 
	 * @see com.garderen.as.client.common.labels.aspects.ObjectLabelAspect
	 */
	@SuppressWarnings("unchecked")
	public <T extends ObjectLabelAspect> T getAsAspect(
			final Class<T> aspectClass) throws ApplicationException,
			AuthorizationException, ValidationException {

		return ObjectLabelAspectServices.getAsAspect(aspectClass,
				this);
	}

	/**
	 * Removes the specified aspect class from the object label if it is
	 * present.
	 * 
	 * @param aspectClass
	 *            the class of the aspect to remove from the ObjectLabel.
	 * 
	 * @return true if the ObjectLabel contained the specified aspect, false
	 *         otherwise.
	 * 
	 * @throws ApplicationException
	 * 
	 * @throws AuthorizationException
	 * 
	 * @throws ValidationException
	 * 
	 * @see com.garderen.as.client.common.labels.aspects.ObjectLabelAspect
	 */
	public <T extends ObjectLabelAspect> boolean removeAspect(
			final Class<T> aspectClass) throws ApplicationException,
			AuthorizationException, ValidationException {

		return ObjectLabelAspectServices.removeAspect(aspectClass,
				this);
	}

	/* BEGIN AUTOCOMPLETE SUPPORT */

	/**
	 * An interface to customize ObjectLabel suggestion formatting.
	 */
	public static interface Formatter extends Serializable {
		public static final String DEFAULT_PATH_DELIMITER = ".";
		public static final boolean DEFAULT_OMIT_PATH_DOMAIN = true;

		/**
		 * Sets the path delimiter to use when building object label paths.
		 * 
		 * @param delimiter
		 *            the delimiter to use between object label names
		 * 
		 * @return this object for call chaining
		 * @see #getPathDelimiter
		 */
		public <T extends Formatter> T setPathDelimiter(
				final String delimiter);

		/**
		 * Gets the path delimiter used when building object label paths.
		 * 
		 * @return the default or previously specified delimiter
		 * @see #setPathDelimiter
		 */
		public String getPathDelimiter();

		/**
		 * Indicates whether domain labels should be omitted from suggested
		 * object label paths.
		 * 
		 * @param omitDomain
		 *            whether the domain part of paths should be omitted
		 * 
		 * @return this object for call chaining
		 * @see #isOmitPathDomain
		 */
		public <T extends Formatter> T setOmitPathDomain(
				final boolean omitDomain);

		/**
		 * Reports on the domain-inclusion behavior.
		 * 
		 * @return the default or previously specified setting
		 * @see #setOmitPathDomain
		 */
		public boolean isOmitPathDomain();

		/**
		 * Formats the suggestion for viewing or storage.
		 * 
		 * @param label
		 *            the label or suggestion being formatted
		 * @param locale
		 *            the locale to use when formatting
		 * 
		 * @return the formatted label or suggestion
		 */
		public String format(final ObjectLabel label,
				final AsLocaleRef locale);

		/**
		 * Formats the suggestion for viewing or storage.
		 * 
		 * @param path
		 *            the path or suggestion being formatted
		 * @param locale
		 *            the locale to use when formatting
		 * 
		 * @return the formatted path or suggestion
		 */
		public String format(final List<ObjectLabelRef> path,
				final AsLocaleRef locale);
	}

	/**
	 * A standard implementation of the ObjectLabel#Formatter API.
	 */
	public static class StandardFormatter implements Formatter {

		/**
		 * Paths default to "." between names and leave out the domain label.
		 */
		private String delimiter = DEFAULT_PATH_DELIMITER;
		private boolean omitDomain = DEFAULT_OMIT_PATH_DOMAIN;

		public <T extends Formatter> T setPathDelimiter(
				final String delimiter) {
			this.delimiter = delimiter;

			// This is an unchecked cast. A caller that assigns the result to a type this object is
			// not gets a ClassCastException at the call site.
			return (T) this;
		}

		public String getPathDelimiter() {
			return this.delimiter;
		}

		public <T extends Formatter> T setOmitPathDomain(
				final boolean omitDomain) {
			this.omitDomain = omitDomain;

			return (T) this;
		}

		public boolean isOmitPathDomain() {
			return this.omitDomain;
		}

		public String format(final ObjectLabel label, final AsLocaleRef locale) {
			try {
				// The checked exception is rethrown unchecked because the Formatter interface
				// declares none.
				return label.getName(locale);
			} catch (ApplicationException e) {
				throw new VgnRuntimeException(e);
			}
		}
		
		public String format(final List<ObjectLabelRef> path,
				final AsLocaleRef locale) {
			try {
				// The formatter passes itself, so the server side can read its delimiter and
				// domain-omission setting.
				return ObjectLabel.getLocalOps().format(this, path,
						locale);
			} catch (VgnException e) {
				throw new VgnRuntimeException(e);
			}
		}
	}

	/**
	 * An interface to customize ObjectLabel suggestion queries.
	 */
	public static interface Suggester extends Serializable {
		public <T extends Suggester> T setDomains(
				List<ObjectLabelDomain> domains);

		public <T extends Suggester> T setDomains(
				Boolean singleUserDomains);

		public List<ObjectLabelDomain> getDomains();

		public <T extends Suggester> T setFormatter(Formatter formatter);

		public <T extends Formatter> T getFormatter();

		public List<Suggestion> suggest(final String prefix,
				final AsLocaleRef locale);

		public void setMaxSuggestions(final int max);

		public int getMaxSuggestions();
	}

	/**
	 * A standard implementation of the ObjectLabel#Suggester API.
	 */
	public static class StandardSuggester implements Suggester {

		private final static int DEFAULT_MAX_SUGGESTIONS = 20;

		private final List<ObjectLabelDomain> domains = new LinkedList<ObjectLabelDomain>();
		private int maxSuggestions = DEFAULT_MAX_SUGGESTIONS;

		public <T extends Suggester> T setDomains(
				List<ObjectLabelDomain> domains) {
			// Null is treated as an empty list. The given list is copied, so later changes to it
			// are not seen here.
			if (domains == null)
				domains = Collections.emptyList();

			this.domains.clear();
			this.domains.addAll(domains);

			return (T) this;
		}

		public List<ObjectLabelDomain> getDomains() {
			// An empty domain list means "all non-protected domains". They are fetched again on
			// every call and not stored, so the list stays empty.
			if (this.domains.isEmpty())
				try {
					final ObjectLabelDomainRequestParameters oldrp = ObjectLabelDomainRequestParameters
							.getAllInclusiveInstance();

					// avoid exposing protected domains to clients
					oldrp.setProtectedDomains(false);

					// Protected domains are excluded here as well as in setDomains(Boolean).
					return ObjectLabel
							.getObjectLabelDomains(oldrp);
				} catch (VgnException e) {
					throw new VgnRuntimeException(e);
				}

			// The internal list itself is returned, so a caller that edits it changes this
			// suggester's domains.
			return this.domains;
		}
		
		private Formatter formatter = new StandardFormatter();

		public <T extends Suggester> T setFormatter(
				final Formatter formatter) {
			this.formatter = formatter;

			return (T) this;
		}

		public Formatter getFormatter() {
			return this.formatter;
		}

		public List<Suggestion> suggest(final String prefix,
				final AsLocaleRef locale) {
			try {
				// The suggester passes itself, so the server side can read its domains, formatter
				// and maximum.
				return ObjectLabel.getLocalOps().suggest(this,
						prefix,
						locale);
			} catch (VgnException e) {
				throw new VgnRuntimeException(e);
			}
		}

		public void setMaxSuggestions(final int max) {
			this.maxSuggestions = max;
		}

		public int getMaxSuggestions() {
			// Zero or a negative maximum means the default of 20, so setMaxSuggestions(0) gives 20
			// suggestions.
			return (this.maxSuggestions <= 0) ? DEFAULT_MAX_SUGGESTIONS
					: this.maxSuggestions;
		}

		public <T extends Suggester> T setDomains(
				Boolean singleUserDomains) {
			// The list is cleared before the lookup. If the lookup fails the list stays empty,
			// which getDomains then treats as all domains.
			this.domains.clear();

			try {
				// setup lenient parameters
				final ObjectLabelDomainRequestParameters oldrp = ObjectLabelDomainRequestParameters
						.getAllInclusiveInstance();

				// avoid exposing protected domains to clients
				oldrp.setProtectedDomains(false);

				// Null keeps both kinds of domain, true keeps only single-user domains, and false
				// keeps only multi-user domains.
				if (singleUserDomains != null)
					if (singleUserDomains)
						oldrp.setMultiUserDomains(false);
					else
						oldrp.setSingleUserDomains(false);

				this.domains.addAll(ObjectLabel
						.getObjectLabelDomains(oldrp));
			} catch (VgnException e) {
				throw new VgnRuntimeException(e);
			}

			return (T) this;
		}
	}

	/**
	 * Gets a standard ObjectLabel formatter.
	 * 
	 * @return a new ObjectLabel#Formatter instance
	 * @see Formatter
	 */
	public static Formatter getFormatter() {
		return new StandardFormatter();
	}

	/**
	 * Gets a standard ObjectLabel suggester.
	 * 
	 * @return a new ObjectLabel#Suggester instance
	 * @see Suggester
	 */
	public static Suggester getSuggester() {
		return new StandardSuggester();
	}
	/* END AUTOCOMPLETE SUPPORT */

	/**
	 * Prepares an object label for cache return.
	 */
	public void prepareToCache() throws ApplicationException {
		// execute a load as required
		try {
			// This call fills subLabelRefs, so a cached copy carries its sub-label refs without
			// another server round trip. Authorization and validation failures are wrapped because
			// this method declares only ApplicationException.
			this.getSubObjectLabelRefs(); // this method caches the result
		} catch (AuthorizationException e) {
			throw ApplicationException.getOne(this, e);
		} catch (ValidationException e) {
			throw ApplicationException.getOne(this, e);
		}

	}

	/**
	 * Gets a list of this object label's effective member IDs, with member
	 * labels expanded recursively.
	 * 
	 * @return list of effective member IDs for this label
	 */
	public List<ManagedObjectVCMRef> getEffectiveMemberIds()
			throws AuthorizationException, ValidationException,
			ApplicationException {
		// The walk starts from this label's own content management ID with a fresh visited list.
		// The set collapses duplicate members reached through several sub-labels, so the returned
		// list has no duplicates and no defined order.
		final Set<ManagedObjectVCMRef> ids = this
				.getEffectiveMemberIds(this.getContentManagementId(),
						new LinkedList<ManagedObjectVCMRef>());

		return new ArrayList<ManagedObjectVCMRef>(ids);
	}

	/**
	 * Gets a set of an object label's effective member IDs, with member
	 * labels expanded recursively.
	 * 
	 * @param labelId
	 *            label ID
	 * 
	 * @param visited
	 *            list of visited tree node IDs
	 * 
	 * @return set of effective member IDs for this label
	 */
	private Set<ManagedObjectVCMRef> getEffectiveMemberIds(
			final ManagedObjectVCMRef labelId,
			final List<ManagedObjectVCMRef> visited)
			throws AuthorizationException, ValidationException,
			ApplicationException {
		// The label is marked visited before its members are read. In a cycle such as A contains B
		// and B contains A, expanding B then skips A instead of recursing forever. The list is
		// shared across the whole walk and never shrunk, so a label reached by two paths is
		// expanded only once.
		visited.add(labelId);

		final Set<ManagedObjectVCMRef> ids = new HashSet<ManagedObjectVCMRef>();
		// An ID that no longer resolves to a label contributes nothing; the empty set is merged by
		// the caller rather than raising an error.
		final ObjectLabel label = ObjectLabel
				.findByContentManagementId(labelId);

		// check for valid label IDs
		if (label == null)
			return Collections.<ManagedObjectVCMRef> emptySet();

		// check for potential labels in members
		final List<ManagedObjectVCMRef> memberIds = label.getData()
				.getMemberIds();
		// The server decides which members are labels. The test below compares ObjectLabelRef
		// values built from each member's object ID, so it relies on ObjectLabelRef equality by
		// ID.
		final List<ObjectLabelRef> labelIds = ObjectLabel
				.getLocalOps().filterObjectLabelIds(
						memberIds);

		// Each member is either kept as a plain object ID or, if it is a label, expanded in its
		// place. Label IDs therefore never appear in the result. A label member already in visited
		// is neither kept nor expanded, so it is silently dropped.
		for (final ManagedObjectVCMRef memberId : memberIds)
			if (!labelIds.contains(new ObjectLabelRef(memberId.getObjectId())))
				ids.add(memberId);
			else if (!visited.contains(memberId))
				// only get effective IDs for those labels not already visited
				ids.addAll(this.getEffectiveMemberIds(memberId, visited));

		return ids;
	}

	/**
	 * Expands object label IDs to object IDs.
	 * 
	 * @param ids
	 *            A list of an object or an object label IDs.
	 * 
	 * @return A list of expanded object IDs, or an empty list if ids is null
	 * 
	 * @throws ApplicationException
	 * 
	 * @throws ValidationException
	 * 
	 * @throws AuthorizationException
	 */
	public static List<ManagedObjectVCMRef> expandLabels(
			final List<ManagedObjectVCMRef> ids)
			throws AuthorizationException, ValidationException,
			ApplicationException {
		// A null input yields an empty list from Collections.emptyList, which cannot be modified
		// by the caller.
		if (ids == null)
			return Collections.emptyList();

		final Set<ManagedObjectVCMRef> effectiveIds = new HashSet<ManagedObjectVCMRef>();
		final List<ObjectLabelRef> labelRefs = ObjectLabel
				.getLocalOps().filterObjectLabelIds(ids);
		final List<ManagedObjectVCMRef> labelIds = new ArrayList<ManagedObjectVCMRef>(
				labelRefs.size());

		// Label refs are turned into ManagedObjectVCMRef values so the contains test below
		// compares like types. It depends on ManagedObjectVCMRef equality matching the IDs in the
		// input.
		for(final ObjectLabelRef labelRef : labelRefs)
			labelIds.add(new ManagedObjectVCMRef(labelRef.getId()));
		
		for (final ManagedObjectVCMRef id : ids)
		{
			// IDs that are not labels pass through unchanged. Repeated IDs collapse in the set,
			// and the result order is not the input order.
			if (!labelIds.contains(id))
				effectiveIds.add(id);
			else
			{
				final ObjectLabelRef labelId = new ObjectLabelRef(id.getId());
				final ObjectLabel label = ObjectLabel.findById(labelId);

				// A label that cannot be found is skipped, not reported.
				if (label == null)
					continue;

				// Each label is expanded with its own visited list, so two input labels that share
				// members repeat that work; the set still removes duplicate IDs.
				effectiveIds.addAll(label.getEffectiveMemberIds());
			}
		}

		return new ArrayList<ManagedObjectVCMRef>(effectiveIds);
	}
}
