package com.garderen.as.client.common.be.synchronize;

import com.garderen.as.client.common.OmnibusOpDef;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.SharedPropertyPushParameters;
import com.garderen.as.client.common.TranslationGroupMember;
import com.garderen.as.client.common.be.VirtualActionSequence;
import com.garderen.as.client.common.be.VirtualActionStep;
import com.garderen.as.client.common.ref.AsLocaleRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.TranslationGroup;
import com.garderen.as.common.util.StringUtil;
import com.garderen.util.CustomerMsg;
import com.garderen.util.GUID;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Builds a background virtual action sequence with one VASynchronize per target and starts it.
 */
public class SynchronizeVASBuilder implements SynchronizeConstants {
	/**
	 * The type/id name used to identify this virtual action.
	 */
	public static final String TYPE_NAME = "Synchronize Translation Group";

	/**
	 * This method runs a virtual action that synchronizes the translations within the content item's translation group.
	 * 
	 * @param sourceId
	 *            the content id of the source content item
	 * 
	 * @param targetIdArray
	 *            the content ids of the target content items; if empty, all members of the translation group are used
	 * 
	 * @param pushChannels
	 *            if true push channel associations
	 * 
	 * @param pushCategories
	 *            if true push category associations
	 * 
	 * @param pushScheduledDates
	 *            if true push the scheduled release and expiration dates
	 * 
	 * @param attributes
	 *            the list of attribute names to sync
	 * 
	 * @param chunkSize
	 *            sets the chunk size (number of records to process for each work chunk).
	 * 
	 * @param chunkInterval
	 *            optional wait in seconds between work chunks (0=no wait).
	 * 
	 * @return the virtual action id
	 * 
	 * @throws ApplicationException
	 *             general application exception
	 * 
	 * @throws ValidationException
	 *             the data was invalid
	 * 
	 * @throws AuthorizationException
	 *             the user was not authorized
	 */
	public static String synchronizeTranslation(String sourceId, String targetIdArray[], boolean pushChannels, boolean pushCategories,
			boolean pushScheduledDates, String[] attributes, int chunkSize, int chunkInterval) throws ApplicationException, ValidationException,
			AuthorizationException {

		String opId = VirtualActionSequence.generateId();
		VirtualActionSequence vas = new VirtualActionSequence(opId, TYPE_NAME);

		// create property to indicate which shared properties should be synced (the rest of the properties will then be ignored)
		SharedPropertyPushParameters sprp = new SharedPropertyPushParameters();
		sprp.setPushChannels(pushChannels);
		sprp.setPushCategories(pushCategories);
		sprp.setPushScheduledDates(pushScheduledDates);
		ManagedObjectVCMRef sourceRef = new ManagedObjectVCMRef(sourceId);
		// The source is looked up first so its name and locale can be stored as sequence
		// properties once the targets are added.
		ManagedObject source = ManagedObject.findByContentManagementId(sourceRef, RequestParameters.getImmutableInstanceTopRelationOnly());

		// check to see if there is a list of attributes passed with the command
		if (attributes != null) {
			// Arrays.asList returns a fixed-size list backed by the array. When attributes is
			// null, no push attributes are set on sprp.
			List<String> pushAttributes = Arrays.asList(attributes);
			sprp.setPushAttributes(pushAttributes);
		}

		// This one push parameter object reaches every step through the sequence property.
		vas.setProperty(KEY_SYNCHRONIZE_PUSH_PARAMS, sprp);

		List<ManagedObjectVCMRef> targetRefList = new ArrayList<ManagedObjectVCMRef>();
		// An empty target array means every member of the source's translation group. If there is
		// no group, no steps are created.
		if (StringUtil.isEmpty(targetIdArray)) {
			// when a target content id is not provided, we will try to synch with all members of the translation group

			TranslationGroup tg = TranslationGroup.findByMember(sourceRef);
			if (tg != null) {
				List<TranslationGroupMember> tgmList = tg.getMembers();
				for (TranslationGroupMember member : tgmList) {
					targetRefList.add(member.getContentManagementId());
				}
			}
		} else {
			// synch with the given targets
			for (String targetId : targetIdArray) {
				// check if the targetId is a valid GUID not null
				if (GUID.isValid(targetId)) {
					// Invalid ids are skipped silently instead of failing the whole run. Duplicate
					// ids are kept, and each one becomes its own step.
					targetRefList.add(new ManagedObjectVCMRef(targetId));
				}
			}
		}

		for (ManagedObjectVCMRef targetRef : targetRefList) {
			// The source is a member of its own group, so it is excluded here. The test is exact
			// string equality.
			if (!targetRef.getId().equals(sourceId)) {
				// This is a full-relation lookup, unlike in CASynchronize, so the target's locale
				// can be read.
				ManagedObject target = ManagedObject.findByContentManagementId(targetRef, RequestParameters.getImmutableInstanceFullRelation());

				AsLocaleRef targetLocaleRef = target.getLocale();
				// A target without a locale gets an empty id and name instead of failing.
				String targetLocaleId = targetLocaleRef != null ? targetLocaleRef.getId() : "";
				String targetLocaleName = targetLocaleRef != null ? targetLocaleRef.getAsLocale().getName() : "";

				// The step id has the form "sourceId-targetId" and the step label
				// "targetName:localeId".
				String targetId = targetRef.getId();

				// create a step to synchronize the items
				VirtualActionStep step = vas.createStep(sourceId + "-" + targetId, CustomerMsg.getMsgObject(target.getName() + ":" + targetLocaleId));

				vas.add(new VASynchronize(sourceId, targetId, target.getName(), targetLocaleName, step));
			}
		}

		// Add source properties
		AsLocaleRef sourceLocaleRef = source.getLocale();
		String sourceLocaleName = sourceLocaleRef != null ? sourceLocaleRef.getAsLocale().getName() : "";

		// CASynchronize uses these two properties only as message arguments.
		vas.setProperty(KEY_SOURCE_NAME, source.getName());
		vas.setProperty(KEY_SOURCE_LANGUAGE, sourceLocaleName);

		vas.setProperty("beVerbose", true);
		// chunkSize records are processed per chunk, with an optional wait of chunkInterval
		// seconds between chunks (0 means no wait).
		vas.runBackgroundOperation(OmnibusOpDef.getDefaultDisplayName(TYPE_NAME), chunkSize, chunkInterval);

		// This is the id from generateId, which identifies the sequence started above.
		return opId;
	}
}
