package com.garderen.as.client.common.be.sitecloner;

import com.garderen.as.client.common.be.BEConstants;
import com.garderen.as.client.common.be.BEMsg;
import com.garderen.as.client.common.builder.BuilderFactory;
import com.garderen.as.client.common.builder.StaticFileBuilder;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.TranslationGroupRef;
import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentManagementOps;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.authz.Capabilities;
import com.garderen.authz.client.Capability;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.CustomerMsg;
import com.garderen.util.GUID;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/*
 * This is the 'clone asset' action for a static file. The source static file is
 * cloned into the target site of this bean using the logical path map.
 */

public class CACloneStaticFile extends CACloneContentItem {

	private static final long serialVersionUID = -21376750238941221L;

	private static ContextLogger logger = LoggingManager
			.getContextLogger(CACloneStaticFile.class);

	/*
	 * This is the constructor to set the source content id.
	 * 
	 * @param sourceObjectId The cmid of the source static file.
	 */

	public CACloneStaticFile(String sourceObjectId) {
		super(sourceObjectId);
		this.setMsgObject(BEMsg.getMsgObject("156"));
	}

	/*
	 * This method registers the parameter types the inheriting class will use.
	 */

	public void defineParamTypes() {
		super.defineParamTypes();
		this.defineParamType("userLocale", Locale.class, true);
		this.defineParamType("sfRegistry", Map.class, true);
		this.defineParamType("translationGroupRegistry", Map.class, true);
		this.defineParamType("failedAssetRegistry", Set.class, true);
		this.defineParamType("channelIdRegistry", Map.class, true);

	}

	/*
	 * This method copies a static file from the source to the target site.
	 * 
	 * @param user The user on behalf of whom the action is to be executed.
	 * 
	 * @param params The parameters applicable to the action.
	 * 
	 * @throws com.garderen.as.client.exception.ApplicationException
	 * 
	 * @throws com.garderen.as.client.exception.ValidationException
	 * 
	 * @throws com.garderen.as.client.exception.AuthorizationException
	 */

	protected boolean execute(String user, Map<String, Object> params)
			throws ApplicationException, ValidationException,
			AuthorizationException {

		boolean ret = false;
		Set<String> failedAssetRegistry = (Set<String>) params
				.get("failedAssetRegistry");
		Map<ManagedObjectVCMRef, ManagedObjectVCMRef> sfRegistry = (Map<ManagedObjectVCMRef, ManagedObjectVCMRef>) params
				.get("sfRegistry");
		String sourceId = this.getSourceObjectId();
		ManagedObjectVCMRef sourceVCMRef = new ManagedObjectVCMRef(sourceId);
		// A file already marked failed or already cloned is skipped with false, and in that case
		// the source is not touched.
		if (failedAssetRegistry.contains(sourceId)
				|| sfRegistry.containsKey(sourceVCMRef)) {
			return false;
		}
		StaticFileBuilder builder = (StaticFileBuilder) BuilderFactory
				.getInstance(sourceVCMRef);
		StaticFile sourceFile = builder.getSourceManagedObject();

		String fileName = sourceFile.getName();
		addToMsgArgs(fileName);

		try {
			// A missing read capability does not throw. The error is logged, the file is recorded
			// as failed so later attempts skip it, and false is returned.
			checkAuthorization(
					user,
					ContentManagementOps.getAcl(sourceVCMRef),
					new Capability[] { Capabilities.STATIC_FILE_READ },
					fileName);
		} catch (AuthorizationException e) {
			logger.error(CustomerMsg
					.getMsgObject("Missing read capability to clone static file "
							+ sourceFile.getName()), e);
			failedAssetRegistry.add(this.getSourceObjectId());
			sourceFile.touch(BEConstants.TOUCH_LITE_REQ_PARAMS);
			return false;
		}
		try {
			Locale locale = (Locale) params.get("userLocale");
			builder.setUserLocale(locale);
			Map<TranslationGroupRef, TranslationGroupRef> translationGroupRegistry = (Map<TranslationGroupRef, TranslationGroupRef>) params
					.get("translationGroupRegistry");
			TranslationGroupRef sourceTGRef = sourceFile
					.getTranslationGroupId();
			TranslationGroupRef targetTGRef = null;
			if (sourceTGRef != null) {
				// reuse the target translation group already created for this
				// source group, or create and register a new one
				targetTGRef = translationGroupRegistry.get(sourceTGRef);
				// The first file seen from a source translation group creates the target group.
				// Later files from the same group reuse it, so they stay grouped in the target.
				// Files with no group get a null group.
				if (targetTGRef == null) {
					targetTGRef = TranslationGroupRef.generateNew();
					translationGroupRegistry.put(sourceTGRef, targetTGRef);
				}
			}
			builder.setTranslationGroupId(targetTGRef);
			String targetLogicalPath = this.getLogicalPath(sourceFile, params);
			builder.setLogicalPath(targetLogicalPath);
			ChannelRef[] sourceChannelRefs = sourceFile
					.getChannelAssociations();
			if (sourceChannelRefs != null) {
				Map<String, String> channelIdRegistry = (Map<String, String>) params
						.get("channelIdRegistry");
				List<ChannelRef> targetChannelRefs = new ArrayList<ChannelRef>();
				for (ChannelRef sourceChannelRef : sourceChannelRefs) {
					String targetChannelId = channelIdRegistry
							.get(sourceChannelRef.getId());
					// Only channels whose mapped id is a valid GUID are kept, and the others are
					// dropped. When the source has channels, the array is set even if it ends up
					// empty.
					if (GUID.isValid(targetChannelId)) {
						targetChannelRefs.add(new ChannelRef(targetChannelId));
					}
				}
				builder.setChannelAssociations(targetChannelRefs
						.toArray(new ChannelRef[targetChannelRefs.size()]));
			}
			builder.setUpdateFileName(true, true);
			// Publish and unpublish dates are cleared, so the clone carries none of the source's
			// schedule.
			builder.setPublishDate(null);
			builder.setUnpublishDate(null);
			StaticFile targetStaticFile = builder.build();
			targetStaticFile.commit();
			ManagedObjectVCMRef targetVCMRef = targetStaticFile
					.getContentManagementId();
			this.setNewObjectId(targetVCMRef.getId());
			// The entry is keyed by the source ref, which is what the duplicate check at the top
			// looks up.
			sfRegistry.put(sourceVCMRef, targetVCMRef);
			ret = true;
		} catch (ASException e) {
			// Build or commit failures are recorded as failed and logged at debug level only, and
			// the method then returns false.
			failedAssetRegistry.add(this.getSourceObjectId());
			logger.debug(e.getMsgObject(), e);
		}
		// The source is touched after both a success and a caught failure.
		sourceFile.touch(BEConstants.TOUCH_LITE_REQ_PARAMS);
		return ret;
	}
}
