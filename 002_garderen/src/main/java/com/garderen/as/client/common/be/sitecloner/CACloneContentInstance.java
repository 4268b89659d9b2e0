package com.garderen.as.client.common.be.sitecloner;

import com.garderen.as.client.common.ManagedObjectStatus;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.be.BEMsg;
import com.garderen.as.client.common.be.ConcreteAction;
import com.garderen.as.client.common.be.ConcreteCloneAction;
import com.garderen.as.client.common.be.util.ContentInstanceCloner;
import com.garderen.as.client.common.be.util.ILogicalPathAssigner;
import com.garderen.as.client.common.be.util.LogicalPathAssigner;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ContentManagementOps;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.Project;
import com.garderen.authz.client.Capability;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.CustomerMsg;
import com.garderen.util.MsgObject;

import java.util.Locale;
import java.util.Map;

/**
 * This class clones a content instance object.
 */
public class CACloneContentInstance extends ConcreteCloneAction implements SiteCloneConstants {
    private static ContextLogger logger = LoggingManager.getContextLogger(ConcreteCloneAction.class);

    /**
     * constructor
     * @param sourceObjectId the id of the content instance to be cloned
     */
    public CACloneContentInstance(String sourceObjectId) {
        super(sourceObjectId);
    }

    /**
     * Only defaultProjectPath is optional. It is read by the "custom" and "default" path options.
     */
    public void defineParamTypes() {
        defineParamType("userLocale", Locale.class, true);
        defineParamType("translationRegistry", Map.class, true);
        defineParamType("ciRegistry", Map.class, true);
        defineParamType("ciInitClass", String.class, true);
        defineParamType("prjInitClass", String.class, true);
        defineParamType("copyOptionsMap", Map.class, true);
        defineParamType("defaultProjectPath", String.class, false);
        defineParamType("sourceSiteId", String.class, true);
        defineParamType("channelIdRegistry", Map.class, true);
    }

    /**
     * Initializes a new content instance and copies its attribute values from the source content instance. By default,
     * the logical path of the target content instance is the same as that of the source content instance. If a
     * non-default value is specified in the content type copy options, the content type default project path, a
     * path computed by a custom logical path assigner, the default project path, or the path of an explicitly chosen
     * project is used. The source channel associations are not copied.
     * 
     * @param user the logged user name
     * @param params input parameters
     * @return true if cloning was successful, false if the content instance is missing or was not run
     * @throws com.garderen.as.client.exception.ApplicationException if the target object could not be committed
     * @throws com.garderen.as.client.exception.ValidationException if an unexpected error occurred
     * @throws com.garderen.as.client.exception.AuthorizationException if the user does not have the capability to
     * create the ContentInstance
     */
    protected boolean execute(String user, Map<String, Object> params) throws ApplicationException, ValidationException, AuthorizationException {
        boolean ret = false;
        Map translationRegistry = (Map) params.get("translationRegistry");
        Map ciRegistry = (Map) params.get("ciRegistry");
        Locale locale = (Locale) params.get("userLocale");
        String sourceId = getSourceObjectId();
        ContentInstance source = (ContentInstance) ContentInstance.findByContentManagementId(new ManagedObjectVCMRef(sourceId),
                new RequestParameters(false));
        // A user without read capability on the source gets false, with the registries untouched,
        // so the clone can be tried again later.
        if (source != null) {
            try {
                checkAuthorization(user, ContentManagementOps.getAcl(source.getContentManagementId()), new Capability[] {ConcreteAction
                        .getContentItemCapability(source, "read")}, source.getName());
            } catch (AuthorizationException e) {
                logger.error(CustomerMsg.getMsgObject("Missing read capability to clone content instance " + sourceId), e);
                return false; // no need to go further
            }
        }
        String targetId = (String) ciRegistry.get(sourceId);
        // A registry entry equal to the source id is the failure marker written in the catch
        // below. It is treated as not yet cloned, so the clone is retried.
        if (source != null && (targetId == null || sourceId.equals(targetId))) {
            String spfChannelId = "";
            // Builds a caret-separated list of the translated ids of the source's channels.
            // Channels with no translation, or whose translation is the same id, are left out. For
            // channels A, B, C with A to A2, B unmapped and C to C2, the list is "A2^C2".
            IPagingList jpl = source.getAssociatedChannels(new RequestParameters(true));
            if (jpl.size() > 0) {
                Channel channel = (Channel) jpl.get(0);
                String channelId = channel.getContentManagementId().getId();
                String targetChannelId = (String) translationRegistry.get(channelId);
                if (targetChannelId != null && !channelId.equals(targetChannelId)) {
                    spfChannelId = targetChannelId;
                }
                for (int k = 1; k < jpl.size(); k++) {
                    channel = (Channel) jpl.get(k);
                    channelId = channel.getContentManagementId().getId();
                    targetChannelId = (String) translationRegistry.get(channelId);
                    // only add the channel if the target value is different
                    // from the source value
                    if (targetChannelId != null && !channelId.equals(targetChannelId)) {
                        spfChannelId = spfChannelId.length() == 0 ? targetChannelId : spfChannelId + "^" + targetChannelId;
                    }
                }
            }
            ContentType ct = (ContentType) source.getObjectType();
            Map copyOptionsMap = (Map) params.get("copyOptionsMap");
            // Copy options are keyed by content type id. With no entry for this type, the source
            // logical path is kept.
            ContentTypeCopyOption contentTypeCopyOption = (ContentTypeCopyOption) copyOptionsMap.get(ct.getContentManagementId()
                    .getId());
            ContentInstance target = (ContentInstance) source.getObjectType().newInstance();
            ContentInstanceCloner cloner = new ContentInstanceCloner((String) params.get("ciInitClass"), ct, target);
            cloner.setTranslationRegistry(translationRegistry);
            // The source classification is kept, but channel associations come only from the
            // translated list built above.
            cloner.setUseSourceClassification(true);
            cloner.setUseSourceChannelAssociations(false);
            try {
                // Set the default target logical path
                String targetLogicalPath = source.getLogicalPath();
                if (contentTypeCopyOption != null) {
                    // Only a 40-character project id is looked up. Any other id, or a project that
                    // is not found, leaves the source path.
                    if ("explicit".equals(contentTypeCopyOption.getPathOption())) {
                        String projectId = contentTypeCopyOption.getPathId();
                        if (projectId != null && projectId.length() == 40) {
                            Project p = Project.findById(new ObjectId(projectId));
                            if (p != null) {
                                targetLogicalPath = p.getProjectData().getProjectPath();
                            }
                        }
                    } else if ("ct".equals(contentTypeCopyOption.getPathOption())) {
                        String selectedPath = ct.getData().getDefaultLogicalPath();
                        if (selectedPath != null && selectedPath.length() > 0) {
                            targetLogicalPath = selectedPath;
                        }
                    } else if ("custom".equals(contentTypeCopyOption.getPathOption())) {
                        String prjClassName = (String) params.get("prjInitClass");
                        String defLogicalPath = (String) params.get("defaultProjectPath");
                        String sourceSiteId = (String) params.get("sourceSiteId");
                        // The target site id comes from translationRegistry, so the site must
                        // already have been cloned for the assigner to get a mapped id.
                        String targetSiteId = (String) translationRegistry.get(sourceSiteId);
                        ILogicalPathAssigner lpa = LogicalPathAssigner.getInstance(prjClassName);
                        String selectedPath = lpa.getLogicalPath(defLogicalPath,
                                new ManagedObjectVCMRef(sourceSiteId), new ManagedObjectVCMRef(targetSiteId), source);
                        if (selectedPath != null && selectedPath.length() > 0) {
                            targetLogicalPath = selectedPath;
                        }
                    } else if ("default".equals(contentTypeCopyOption.getPathOption())) {
                        String selectedPath = (String) params.get("defaultProjectPath");
                        if (selectedPath != null && selectedPath.length() > 0) {
                            targetLogicalPath = selectedPath;
                        }
                    }
                }
                target.setLogicalPath(targetLogicalPath);
                cloner.initTargetContentInstance(locale, sourceId, null, spfChannelId, null, false);
                // An approved source status is copied only if the content type's own status is
                // approved. Otherwise the target keeps the status from newInstance. Any
                // non-approved status is always copied.
                ManagedObjectStatus sourceStatus = source.getManagedObjectStatus();
                if (sourceStatus.isApproved()) {
                    if (ct.getManagedObjectStatus().isApproved()) {
                        target.setManagedObjectStatus(sourceStatus);
                    }
                } else {
                    target.setManagedObjectStatus(sourceStatus);
                }
                target.commit();
                addToMsgArgs(target.getObjectType().getData().getName());
                addToMsgArgs(target.getName());
                // target should already exist
                targetId = target.getContentManagementId().getId();
                setNewObjectId(targetId);
                ciRegistry.put(sourceId, targetId);
                translationRegistry.put(sourceId, targetId);
                ret = true;
            } catch (Throwable e) {
                ciRegistry.put(sourceId, sourceId);
                logger.error(CustomerMsg.getMsgObject("Unable to clone content instance " + sourceId), e);
            }
        }
        return ret;
    }

    public MsgObject getMsgObject() {
        return BEMsg.getMsgObject("12");
    }

}
