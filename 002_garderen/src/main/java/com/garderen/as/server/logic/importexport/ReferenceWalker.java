package com.garderen.as.server.logic.importexport;

import com.garderen.as.client.common.ContainerItemRequestParameters;
import com.garderen.as.client.common.ContentTypeData;
import com.garderen.as.client.common.ImportExportConst;
import com.garderen.as.client.common.ObjectTypeData;
import com.garderen.as.client.common.ProjectItemDBQuery;
import com.garderen.as.client.common.ProjectItemWhereClause;
import com.garderen.as.client.common.ReferenceData;
import com.garderen.as.client.common.ReferenceType;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.VCMGUID;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.common.ref.StaticFileRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.ExportPkgControl;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.client.javabean.Project;
import com.garderen.as.client.javabean.QueryManager;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.client.javabean.SiteContentType;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.as.common.prefs.VgnPreferences;
import com.garderen.as.common.prefs.VgnPreferencesFactory;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.server.logic.workflow.WorkflowMgmtOpsLogic;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.WfDefaultDefinitionBundle;
import com.garderen.cms.client.javabean.CMS;
import com.garderen.cms.client.javabean.WfOps;
import com.garderen.config.client.common.ConfigException;
import com.garderen.util.MsgObject;
import com.garderen.util.ObjectQueryOp;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

/**
 * This handles the bulk of the export dependency report logic. This is called
 * after validating the parameters and making a distinction between those items
 * which make up the VCM and other items such as configuration and preferences.
 */

public class ReferenceWalker {
    /** Map key for the username. */
    public static final String USERNAME = "username";

    /** Map key for the path. */
    public static final String PATH = "path";

    /** Wildcard to be returned. */
    public static final String FROM_WILDCARD = "fromWildcard";

    /** Name to type resolver. */
    private NameTypeResolver ntr_ = new NameTypeResolver();

    /** Workflow ops for finding the escalation handler. */
    private WfOps wfOps_ = null;

    /** Lazy loaded CMS session. */
    private CMS cms_ = null;

    /** Lazy loaded default escalation handler. */
    private ObjectId globalHndlr_ = null;

    /** Whether we already tried to get the globalHndlr_ or not. */
    private boolean haveGlobalHndlr_ = false;

    /** Manager of group membership. */
    private GroupManager gmgr_;

    /** Collections of item IDs to be imported. */
    private Collection[] imports_;

    /** List of users with preferences. */
    private String[] prefUsers_;

    /** Group ID for this walker instance. */
    private String group_;

    /** Control flags for the processing. */
    private ExportPkgControl control_;

    /** Id trace based on containment relations. */
    private Set<ManagedObjectVCMRef> objRoute_ = new HashSet<ManagedObjectVCMRef>();

    /** Parameters for the retrieval of managed objects. */
    private RequestParameters requestParameters_ = new RequestParameters();

    /** Cache that relates a ref to an ObjectType. */
    private Map<ManagedObjectVCMRef, ObjectType> moCache_
            = new HashMap<ManagedObjectVCMRef, ObjectType>();

    /**
     * Creates a map that parses the username and path from the name.
     * 
     * @param name where they were joined together.
     * @return map where keys USERNAME and PATH represent the results.
     */
    public static Map<String, String> parsePreferencesName(final String name) {
        // The name is split at the last colon. For example, "bob:/a/b" gives bob and "/a/b", ":/a"
        // gives null and "/a", "/a" gives null and "/a", and "a:b:/c" gives "a:b" and "/c". A null
        // name fails on lastIndexOf.
        String username = null;
        String path = name;
        int tokIdx = name.lastIndexOf(':');

        if (tokIdx != -1) {
            if (tokIdx > 0) {
                username = name.substring(0, tokIdx);
            }

            path = name.substring(tokIdx + 1);
        }

        Map<String, String> ret = new HashMap<String, String>(2);

        ret.put(USERNAME, username);
        ret.put(PATH, path);

        return ret;
    }

    /**
     * Constructor.
     * 
     * @param imports where to add the items to import.
     * @param gmgr for finding group membership.
     */
    public ReferenceWalker(final Collection[] imports, final GroupManager gmgr) {
        // The imports array is indexed by the slot numbers used below, 0 through 13, so it needs
        // at least 14 collections. The collections are the caller's and are filled in place.
        imports_ = imports;
        gmgr_ = gmgr;

        // Every lookup in findManagedObject uses these parameters.
        requestParameters_.setTopRelationOnly(true);
    }

    /**
     * Method as starting point for processing a single item.
     * 
     * @param type of the item being processed.
     * @param name of the item being processed.
     * @param group with which to associate this item,
     *            if empty; a new group is created.
     * @param control the control for the export processing.
     * @throws ApplicationException when Data layer errors occur.
     * @throws AuthorizationException when permissions are invalid.
     * @throws ValidationException when processing the request.
     */
    public void processObject(
               final int type,
               final String name,
               final String group,
               final ExportPkgControl control)
               throws ApplicationException, AuthorizationException,
               ValidationException {
        // group_ and control_ are replaced on every call, while the GroupManager keeps
        // memberships. Repeated calls with the same group therefore never record an item twice.
        group_ = validGroup(group);
        control_ = control;

        if (NameTypeResolver.isConfigNode(type)) {
            processConfigNode(name);
        } else if (NameTypeResolver.isPreferences(type)) {
            processPreferences(name);
        } else if (NameTypeResolver.isVCMObject(type)) {
            processRootVCMObject(type, name);
        } else {
            // type also indexes TYPE_NAME here, so it must lie within that array.
            MsgObject msg
                    = ServerLogicImportExportMsg.getMsgObject(
                       "25",
                       ImportExportConst.TYPE_NAME[type]);
            throw ValidationException
                    .getOne(ASErrorCode.INVALID_PARAMETER, this, msg);
        }
    }

    /**
     * Method that starts the processing of a VCM object.
     * 
     * @param vcmId of the object to process.
     * @param group with which to associate this item,
     *            if empty; a new group is created.
     * @param control the control for the export processing.
     * @throws ApplicationException when Data layer errors occur.
     * @throws AuthorizationException when permissions are invalid.
     * @throws ValidationException when processing the request.
     */
    public void processObject(
               final ManagedObjectVCMRef vcmId,
               final String group,
               final ExportPkgControl control)
               throws ApplicationException, AuthorizationException,
               ValidationException {
        group_ = validGroup(group);
        control_ = control;

        // A null or empty id is rejected before any walking starts.
        if ((vcmId == null) || (vcmId.getId() == null)
                || (vcmId.getId().length() == 0)) {
            MsgObject msg = ServerLogicImportExportMsg.getMsgObject("6");

            throw ValidationException
                    .getOne(ASErrorCode.INVALID_PARAMETER, this, msg);
        }

        processRootVCMObject(vcmId);
    }

    /**
     * Processes a configuration node.
     * 
     * @param name of the config node to process.
     */
    private void processConfigNode(final String name) {
        if (gmgr_.isMember(name, group_)) {
            return;
        }

        addToImports(0, name);
        gmgr_.addMembership(name, group_);
    }

    /**
     * Starts processing of a preferences item.
     * 
     * @param name of the preferences item to process.
     * @throws ApplicationException when data layer errors occur.
     */
    private void processPreferences(final String name)
                throws ApplicationException {
        if (gmgr_.isMember(name, group_)) {
            return;
        }

        Map parsedName = parsePreferencesName(name);
        String username = (String) parsedName.get(USERNAME);
        String path = (String) parsedName.get(PATH);

        // check if the preferences exists

        try {
            // "*" in place of a user name expands to every user who has a node at path. Users
            // without the node are skipped silently, and no not-found error is raised, unlike the
            // single-user branch.
            if ("*".equals(username)) {
                if (prefUsers_ == null) {
                    // The returned root is unused, so only the call matters, and it runs before
                    // userNames(). prefUsers_ is filled once per walker and reused by later
                    // wildcard requests.
                    new VgnPreferencesFactory().systemRoot();
                    prefUsers_ = VgnPreferences.userNames();
                }

                for (String user : prefUsers_) {
                    Preferences node
                            = new VgnPreferencesFactory().userRoot(user);

                    // nodeExists throws IllegalStateException when the user's node has been
                    // removed. Such a user is treated as not having the path.
                    try {
                        if (node.nodeExists(path)) {
                            // Each match is recorded as "user:path", the form parsePreferencesName
                            // splits. Only these expanded names are placed in the group; the "*"
                            // name itself is not.
                            String comboName = user + ':' + path;

                            addToImports(
                               1,
                               comboName);
                            gmgr_.addMembership(comboName, group_);
                        }
                    } catch (IllegalStateException ex) {
                    }
                }
            } else {
                Preferences node
                        = new VgnPreferencesFactory().userRoot(username);
                boolean found = false;

                // A removed node counts as not found and leads to the OBJECT_NOT_FOUND_ERROR
                // below.
                try {
                    if (node.nodeExists(path)) {
                        found = true;
                        addToImports(
                               1,
                               name);
                        gmgr_.addMembership(name, group_);
                    }
                } catch (IllegalStateException ex) {
                }

                if (!found) {
                    MsgObject msg
                            = ServerLogicImportExportMsg
                                    .getMsgObject(
                                       "9",
                                       ImportExportConst
                                               .TYPE_NAME[1], name);
                    throw ApplicationException
                            .getOne(
                               ASErrorCode.OBJECT_NOT_FOUND_ERROR, this, msg);
                }
            }
        } catch (BackingStoreException ex) {
            // A failure of the preferences backing store is reported as DB_ERROR.
            throw ApplicationException.getOne(ASErrorCode.DB_ERROR, this, null,
                       ex);

        } catch (IllegalArgumentException ex) {
            // nodeExists raises IllegalArgumentException for a malformed path name; here it is
            // reported as INVALID_PARAMETER.
            MsgObject msg = ServerLogicImportExportMsg.getMsgObject("24");
            throw ApplicationException
                    .getOne(
                       ASErrorCode.INVALID_PARAMETER, this, msg, ex);
        }
    }

    /**
     * The entry point for processing a root-level VCM object.
     * 
     * @param type of the top-level object.
     * @param name of the top-level object.
     * @throws ApplicationException when Data layer errors occur.
     * @throws AuthorizationException when permissions are invalid.
     * @throws ValidationException when processing the request.
     */
    private void processRootVCMObject(final int type, final String name)
                throws ApplicationException, AuthorizationException, 
                ValidationException {
        ManagedObjectVCMRef vcmId = ntr_.resolve(type, name);

        if (vcmId == null) {
            MsgObject msg = ServerLogicImportExportMsg.getMsgObject("9",
                       ImportExportConst.TYPE_NAME[type], name);

            throw ApplicationException
                    .getOne(ASErrorCode.OBJECT_NOT_FOUND_ERROR, this, msg);
        }

        processRootVCMObject(vcmId);
    }

    /**
     * The entry point for processing a root-level VCM object.
     * 
     * @param vcmId of the top-level object.
     * @throws ApplicationException when Data layer errors occur.
     * @throws AuthorizationException when permissions are invalid.
     * @throws ValidationException when processing the request.
     */
    private void processRootVCMObject(final ManagedObjectVCMRef vcmId)
                throws ApplicationException, AuthorizationException, 
                ValidationException {
        // Clearing this set starts a fresh route per root. Items seen under an earlier root are
        // still skipped through group membership when the group is the same.
        objRoute_.clear();
        processVCMObject(vcmId, true);
    }

    /**
     * The entry point for processing a VCM object.
     * 
     * @param vcmId of the object to be processed.
     * @throws ApplicationException when Data layer errors occur.
     * @throws AuthorizationException when permissions are invalid.
     * @throws ValidationException when processing the request.
     */
    private void processVCMObject(final ManagedObjectVCMRef vcmId)
                throws ApplicationException, AuthorizationException,
                ValidationException {
        processVCMObject(vcmId, false);
    }

    /**
     * Processes an already found ManagedObject.
     * 
     * @param mo used for finding the important entry points.
     * @throws ApplicationException when Data layer errors occur.
     * @throws AuthorizationException when permissions are invalid.
     * @throws ValidationException when processing the request.
     */
    private void processVCMObject(final ManagedObject mo)
                throws ApplicationException, AuthorizationException, 
                ValidationException {
        if (mo != null) {
            // This overload is for an object that is already loaded. It still marks the object
            // through needsProcessing, but it skips findManagedObject, so the object's type is not
            // cached.
            if (needsProcessing(mo.getContentManagementId())) {
                processManagedObject(mo);
            }
        }
    }

    /**
     * The main entry point for the processing of recursing through VCM objects.
     * 
     * @param vcmId of the object to process.
     * @param root whether this is a root object being processed.
     * @throws ApplicationException when Data layer errors occur.
     * @throws AuthorizationException when permissions are invalid.
     * @throws ValidationException when processing the request.
     */
    private void processVCMObject(final ManagedObjectVCMRef vcmId, 
                                  final boolean root)
                throws ApplicationException, AuthorizationException,
                ValidationException {

        if (!needsProcessing(vcmId)) {
            return;
        }

        // Project, workflow definition, taxonomy and program-task ids are checked before the
        // generic managed-object case. An id matching an earlier test never reaches
        // findManagedObject.
        if (NameTypeResolver.isProject(vcmId)) {
            processProject(vcmId, root);
        } else if (NameTypeResolver.isWorkflowDefinition(vcmId)) {
            processWorkflowDefinition(vcmId, root);
        } else if (NameTypeResolver.isTaxonomy(vcmId)) {
            processTaxonomy(vcmId, root);
        } else if (ntr_.isProgramTask(vcmId)) {
            processProgramTask(vcmId, root);
        } else if (vcmId.isManagedObjectId()) {
            processManagedObject(vcmId, root);
        } else {
            MsgObject msg = ServerLogicImportExportMsg
                    .getMsgObject("7", vcmId);
            throw ValidationException
                    .getOne(ASErrorCode.INVALID_PARAMETER, this, msg);
        }
    }

    /**
     * Determines of this item needs processing or even can be processed.
     * And, if no reprocessing, add it to the list of references walked for
     * this group.
     * 
     * @param vcmId of the item being checked for processing.
     * 
     * @return true when the item should be processed, false when reprocessing.
     */
    private boolean needsProcessing(final ManagedObjectVCMRef vcmId) {
        if (vcmId == null) {
            return false;
        }

        boolean needsProcessing = true;

        // objRoute_ covers only the current root walk (it is cleared per root), while group
        // membership persists across every call that shares group_. Both are updated on every
        // call, so an item is marked as visited before its handler runs. This is what stops
        // reference cycles from recursing forever, and it also means an object found missing later
        // is not looked up again within the group.
        if (objRoute_.contains(vcmId)) {
            needsProcessing = false;
        } else {
            objRoute_.add(vcmId);
        }

        if (gmgr_.isMember(vcmId, group_)) {
            needsProcessing = false;
        } else {
            gmgr_.addMembership(vcmId, group_);
        }

        return needsProcessing;
    }

    /**
     * Performs the processing of a VCM managed object.
     * 
     * @param vcmId to look for and then process.
     * @param root whether the starting point is a root object.
     * @throws ApplicationException when Data layer errors occur.
     * @throws AuthorizationException when permissions are invalid.
     * @throws ValidationException when processing the request.
     */
    private void processManagedObject(final ManagedObjectVCMRef vcmId,
                                      final boolean root)
                throws ApplicationException, AuthorizationException,
                ValidationException {
        ManagedObject mo = findManagedObject(vcmId);

        if (mo == null) {
            // A missing object is an error only at the root. Referenced objects that no longer
            // exist are skipped.
            if (root) {
                MsgObject msg = ServerLogicImportExportMsg.getMsgObject("8",
                                   vcmId);
                throw ValidationException
                        .getOne(
                               ASErrorCode.OBJECT_NOT_FOUND_ERROR,
                               this,
                               msg);
            }
            return; // ignore this item. not here. must not be processed.
        }

        processManagedObject(mo);
    }

    /**
     * Processes an already found ManagedObject.
     * 
     * @param mo to process.
     * @throws ApplicationException when Data layer errors occur.
     * @throws AuthorizationException when permissions are invalid.
     * @throws ValidationException when processing the request.
     */
    private void processManagedObject(final ManagedObject mo)
                throws ApplicationException, AuthorizationException,
                ValidationException {
        if (mo == null) {
            return;
        }

        boolean processReferencedObjects = true;

        if (mo instanceof ContentInstance) {
            processContentInstance((ContentInstance) mo);
            // Content instances and static files follow their references only when the control
            // asks for it. All other types always follow them.
            processReferencedObjects = control_.getProcessContentReferences();
        } else if (mo instanceof StaticFile) {
            processStaticFile((StaticFile) mo);
            processReferencedObjects = control_.getProcessContentReferences();
        } else if (mo instanceof ContentType) {
            processContentType((ContentType) mo);
        } else if (mo instanceof ObjectType) {
            processObjectType((ObjectType) mo);
        } else if (mo instanceof Site) {
            processSite((Site) mo);
        } else if (mo instanceof SiteContentType) {
            processSiteContentType((SiteContentType) mo);
        } else if (mo instanceof Channel) {
            processChannel((Channel) mo);
        } else {
            MsgObject msg = ServerLogicImportExportMsg
                    .getMsgObject("7",
                       mo.getContentManagementId());
            throw ValidationException
                    .getOne(ASErrorCode.INVALID_PARAMETER, this, msg);
        }

        if (processReferencedObjects) {
            processReferencedObjects(mo);
        }
    }

    /**
     * For a given managed object, this finds all referenced managed objects and
     * walks those.
     * 
     * @param mo to find the managed objects of whose to walk.
     * @throws ApplicationException when Data layer errors occur.
     * @throws AuthorizationException when permissions are invalid.
     * @throws ValidationException when processing the request.
     */
    private void processReferencedObjects(final ManagedObject mo)
                throws ApplicationException, AuthorizationException, 
                ValidationException {
        processReferencedObjects(mo.getContentManagementId());
    }

    /**
     * For a given managed object, this finds all referenced managed objects and
     * walks those.
     * 
     * @param vcmId candidate root element.
     * 
     * @throws ApplicationException when Data layer errors occur.
     * @throws AuthorizationException when permissions are invalid.
     * @throws ValidationException when processing the request.
     */
    private void processReferencedObjects(final ManagedObjectVCMRef vcmId)
                throws ApplicationException, AuthorizationException, 
                ValidationException {
        ManagedObjectVCMRef[] refVals
                = ManagedObject.getReferredManagedObjects(vcmId);

        // Each referred object passes through needsProcessing, so objects already visited or
        // already in the group are skipped.
        for (ManagedObjectVCMRef refVal : refVals) {
            processVCMObject(refVal);
        }
    }

    /**
     * This method handles the processing of a Site found as a ref value.
     * 
     * @param site data-layer representation of this object.
     * @throws ApplicationException when Data layer errors occur.
     * @throws AuthorizationException when permissions are invalid.
     * @throws ValidationException when processing the request.
     */
    private void processSite(final Site site) throws ApplicationException,
                AuthorizationException, ValidationException {

        // The site is recorded before its dependencies are walked.
        addToImports(8, site.getContentManagementId());

        // 1. content types
        for (Object ctRef : site.getContentTypes()) {
            processVCMObject(ManagedObject
                    .asManagedObjectVCMRef((ContentTypeRef) ctRef));
        }

        // 1a. Site Content Type
        SiteContentType sct = SiteContentType
                .findBySite(new SiteRef(site));
        // A null result is ignored by processVCMObject(ManagedObject).
        processVCMObject(sct);

        // and the deploy Workflow Definition
        processVCMObject(
               new ManagedObjectVCMRef(
                      site
                              .getData()
                              .getWfDeployId().toString()));

        // 2. Template
        ManagedObjectVCMRef defaultTemplate = site
                .getData().getDefaultTemplate();

        // The default template, theme, layout and thumbnail are followed only when they are set to
        // a valid object id.
        if ((defaultTemplate != null)
                && (defaultTemplate.getObjectId().isValid())) {
            processVCMObject(defaultTemplate);
        }

        // 3. Theme
        ManagedObjectVCMRef defaultTheme = site
                .getData().getDefaultTheme();

        if ((defaultTheme != null)
                && (defaultTheme.getObjectId().isValid())) {
            processVCMObject(defaultTheme);
        }

        // 4. Layout
        ManagedObjectVCMRef defaultLayout = site
                .getData().getDefaultLayout();

        if ((defaultLayout != null)
                && (defaultLayout.getObjectId().isValid())) {
            processVCMObject(defaultLayout);
        }

        // 5. Thumbnail
        ManagedObjectVCMRef thumbnail = site
                .getData().getThumbnail();

        if ((thumbnail != null)
                && (thumbnail.getObjectId().isValid())) {
            processVCMObject(thumbnail);
        }

        // process each of the channels
        if (control_.getProcessSubChannels()) {
            processRootChannel(
               ManagedObject.asManagedObjectVCMRef(
                      site.getData().getHomeChannelId()));
            processRootChannel(
               ManagedObject.asManagedObjectVCMRef(
                      site.getData().getUnassignedContentChannelId()));
            processRootChannel(
               ManagedObject.asManagedObjectVCMRef(
                      site
                              .getData()
                              .getApplicationAssetsChannelId()));
            processRootChannel(
               ManagedObject.asManagedObjectVCMRef(
                      site
                              .getData()
                              .getArchivedContentChannelId()));
        }

        // process the business objects
        ManagedObjectVCMRef[] bos = site.findAllBusinessObjects(false);
        for (ManagedObjectVCMRef bo : bos) {
            processVCMObject(bo);
        }
    }

    /**
     * This method handles the processing of a Channel object.
     * 
     * @param channel data-layer representation of this object.
     * @throws ApplicationException when Data layer errors occur.
     * @throws AuthorizationException when permissions are invalid.
     * @throws ValidationException when processing the request.
     */
    private void processChannel(final Channel channel)
                throws ApplicationException, AuthorizationException, 
                ValidationException {
        // When reached through processManagedObject, the caller walks this channel's references
        // afterwards, so they are not walked here.
        processChannel(channel, true);
    }

    /**
     * Handles processing of the Site Content Type.
     * 
     * @param sct data-layer representation of this object.
     */
    private void processSiteContentType(final SiteContentType sct) {
        addToImports(
               12,
               sct.getContentManagementId());
    }

    /**
     * The entry point for processing of a root-level Channel and its sub
     * channels.
     * 
     * @param vcmId identifying the Channel to process.
     * @throws ApplicationException when Data layer errors occur.
     * @throws AuthorizationException when permissions are invalid.
     * @throws ValidationException when processing the request.
     */
    private void processRootChannel(final ManagedObjectVCMRef vcmId)
                throws ApplicationException, AuthorizationException, 
                ValidationException {
        Channel channel = (Channel) findManagedObject(vcmId);

        if (channel == null) {
            return;
        }

        // The root channel is not added to its own entry (addSelf is false) and has not passed
        // through needsProcessing here. Only its contents are recorded. Its references are walked
        // on the next line because processChannel does not walk them itself.
        processChannel(channel, false);
        processReferencedObjects(channel);
    }

    /**
     * This method handles the processing of a Channel object and
     * all of its descendant Channel objects, building up a virtual directory
     * tree as it goes along to keep up with the relative position.
     * 
     * @param channel data-layer representation of this object.
     * @param entry for storing the hierarchic dir data.
     * @throws ApplicationException when Data layer errors occur.
     * @throws AuthorizationException when permissions are invalid.
     * @throws ValidationException when processing the request.
     */
    private void processSubChannel(final Channel channel,
                                   final PathedEntry entry)
                throws ApplicationException, AuthorizationException,
                ValidationException {
        if (!needsProcessing(channel.getContentManagementId())) {
            return;
        }

        // Descendants join the caller's entry instead of a new one, so a whole subtree is recorded
        // under the top channel's path, with each channel ahead of its own contents.
        // needsProcessing ensures that a channel reached again through another parent is added
        // only once.
        entry.add(channel.getContentManagementId());
        processChannelContents(channel, entry);
        processReferencedObjects(channel);
    }

    /**
     * This method handles the processing of a Channel object.
     * 
     * @param channel data-layer representation of this object.
     * @param addSelf whether to add the root-level processing.
     * @throws ApplicationException when Data layer
     *             errors occur.
     * @throws AuthorizationException when permissions are invalid.
     * @throws ValidationException when processing the request.
     */
    private void processChannel(final Channel channel, final boolean addSelf)
                throws ApplicationException, AuthorizationException, 
                ValidationException {

        // build out the path statement

        String[] paths = channel.getBreadcrumbNamePath(true);
        // The capacity reserves 128 characters per segment; for example, 3 segments reserve 384.
        // Each segment is prefixed with '/', so {"Home","News"} becomes "/Home/News", and an empty
        // array gives "".
        StringBuilder path = new StringBuilder((paths.length << 7));

        for (String segment : paths) {
            path.append('/');
            path.append(segment);
        }

        // gather up the processed items in correct-order off the top
        PathedEntry entry = new PathedEntry(path.toString());

        if (addSelf) {
            ManagedObjectVCMRef vcmId = channel.getContentManagementId();
            entry.add(vcmId);
        }

        processChannelContents(channel, entry);

        // With addSelf false and no contents found, the entry stays empty and nothing is recorded
        // for this channel.
        if (entry.size() > 0) {
            addToImports(
               9,
               entry);
        }
    }

    /**
     * This is a subroutine to consolidate the code as it's used from different
     * branches of Channel processing.
     * 
     * @param channel data-layer representation of this object.
     * @param entry for storing the hierarchic dir data.
     * @throws ApplicationException when Data layer
     *             errors occur.
     * @throws AuthorizationException when permissions are invalid.
     * @throws ValidationException when processing the request.
     */
    private void processChannelContents(final Channel channel,
                                        final PathedEntry entry)
                throws ApplicationException, AuthorizationException, 
                ValidationException {
        // 1. sub channels

        if (control_.getProcessSubChannels()) {
            // Order within a channel: sub-channels first, then content associations, then the
            // channel page.
            Channel[] subChans = channel.getAllSubchannels();
            for (Channel subChan : subChans) {
                processSubChannel(subChan, entry);
            }
        }

        // 2. content associations

        if (control_.getProcessChannelAssocs()) {
            ManagedObjectVCMRef[] contentRefs 
                    = Channel.getContentAssociations(new ChannelRef(channel));

            for (ManagedObjectVCMRef contentRef : contentRefs) {
                processVCMObject(contentRef);
            }
        }

        // 3. Channel Page

        String pageRef = channel.getData().getPageRef();

        if ((pageRef != null) && (VCMGUID.isValid(pageRef))) {
            // The page is followed only when its reference is a valid GUID.
            processVCMObject(new ManagedObjectVCMRef(pageRef));
        }
    }

    /**
     * This method handles the processing of a ContentType object.
     * 
     * @param ct data-layer representation of this object.
     * @throws ApplicationException when Data layer
     *             errors occur.
     * @throws AuthorizationException when permissions are invalid.
     * @throws ValidationException when processing the request.
     */
    private void processContentType(final ContentType ct)
                throws ApplicationException, AuthorizationException, 
                ValidationException {
        addToImports(11,
                ct.getContentManagementId());

        // The content type is always recorded. Its field references and XSD file are followed only
        // when getProcessContentTypeRefs is set.
        if (control_.getProcessContentTypeRefs()) {
            processObjectTypeRefs(ct);

            // process the XSD File
            StaticFileRef sfRef = ((ContentTypeData) ct.getData())
                    .getFileXSDRef();

            if (sfRef != null) {
                processVCMObject(
                       new ManagedObjectVCMRef(sfRef.getId()));
            }
        }
    }

    /**
     * This method handles the processing of a ObjectType object.
     * 
     * @param ot data-layer representation of this object.
     * @throws ApplicationException when Data layer
     *             errors occur.
     * @throws AuthorizationException when permissions are invalid.
     * @throws ValidationException when processing the request.
     */
    private void processObjectType(final ObjectType ot)
                throws ApplicationException, AuthorizationException, 
                ValidationException {
        addToImports(7,
                ot.getContentManagementId());

        processObjectTypeRefs(ot);
    }

    /**
     * This is a handler that fulfills both ContentType and ObjectType
     * references and is invoked when those have been flagged for processing.
     * 
     * @param ot data-layer representation of this object.
     * @throws ApplicationException when Data layer
     *             errors occur.
     * @throws AuthorizationException when permissions are invalid.
     * @throws ValidationException when processing the request.
     */
    private void processObjectTypeRefs(final ObjectType ot)
                throws ApplicationException, AuthorizationException, 
                ValidationException {

        // 1. Reference values

        {
            // find and process all fields with a data type of 
            // ContentTypeRef or VCMGUID
            ReferenceType[] refTypes = {
                                        ReferenceType.CONTENT_TYPE_KEYS,
                                        ReferenceType.VCM_GUID,
                                       };
            ReferenceData[] refData = ot.getData().getReferenceData(refTypes);

            // Only reference fields that yield a content type are walked.
            for (ReferenceData rd : refData) {
                ContentTypeRef ctr = rd.getReferencedContentType();

                if (ctr != null) {
                    processVCMObject(ManagedObject.asManagedObjectVCMRef(ctr));
                }
            }
        }

        // 2. indefinite VCM GUID values for workflows and files

        {
            ObjectTypeData otd = ot.getData();

            // Workflow Create
            VCMGUID vcmGuid = otd.getWorkflowCreate();

            if (vcmGuid != null) {
                processVCMObject(new ManagedObjectVCMRef(vcmGuid.toString()));
            }

            // Workflow Edit
            vcmGuid = otd.getWorkflowEdit();

            if (vcmGuid != null) {
                processVCMObject(new ManagedObjectVCMRef(vcmGuid.toString()));
            }

            // Icon

            String icon = otd.getIconPath();
            if (icon != null) {
                List list = StaticFile.findByPlacementPath(new String[] {
                                                                        icon,
                                                                       }, 
                                                           null).asList();

                // Only the first file found for the placement path is followed. The same rule
                // applies to each icon and the thumbnail below.
                StaticFile sf = (StaticFile) list.get(0);
                if (sf != null) {
                    processVCMObject(sf);
                }
            }

            // Small Icon

            String smallIcon = otd.getSmallIconPath();
            if (smallIcon != null) {
                List list = StaticFile.findByPlacementPath(new String[] {
                                                                        smallIcon,
                                                                       }, 
                                                           null).asList();

                StaticFile sf = (StaticFile) list.get(0);
                if (sf != null) {
                    processVCMObject(sf);
                }
            }

            // Large Icon

            String largeIcon = otd.getLargeIconPath();
            if (largeIcon != null) {
                List list = StaticFile.findByPlacementPath(new String[] {
                                                                        largeIcon,
                                                                       }, 
                                                           null).asList();

                StaticFile sf = (StaticFile) list.get(0);
                if (sf != null) {
                    processVCMObject(sf);
                }
            }

            //  Default Thumbnail

            String defaultThumbnail = otd.getDefaultThumbnailPath();
            if (defaultThumbnail != null) {
                List list = StaticFile.findByPlacementPath(new String[] {
                                                                        defaultThumbnail,
                                                                       }, 
                                                           null).asList();

                StaticFile sf = (StaticFile) list.get(0);
                if (sf != null) {
                    processVCMObject(sf);
                }
            }
        }
    }

    /**
     * This method handles the processing of a ContentInstance object.
     * 
     * @param ci data-layer representation of this object.
     * @throws ApplicationException when Data layer
     *             errors occur.
     * @throws AuthorizationException when permissions are invalid.
     * @throws ValidationException when processing the request.
     */
    private void processContentInstance(final ContentInstance ci)
                throws ApplicationException, AuthorizationException, 
                ValidationException {
        addToImports(13,
                ci.getContentManagementId());

        // process the cached object type
        processVCMObject(getObjectTypeFromCache(
               ci.getContentManagementId()));
    }

    /**
     * This method handles the processing of a Project object.
     * 
     * @param vcmId identifying the Project to process.
     * @param root whether this is a starting point for processing or not.
     * @throws ApplicationException when Data layer errors occur.
     * @throws AuthorizationException when permissions are invalid.
     * @throws ValidationException when processing the request.
     */
    private void processProject(final ManagedObjectVCMRef vcmId,
                                final boolean root)
                throws ApplicationException, AuthorizationException, 
                ValidationException {
        // As with managed objects, a missing project is an error only at the root.
        Project project = Project.findById(vcmId.getObjectId());

        if (project == null) {
            if (root) {
                MsgObject msg = ServerLogicImportExportMsg.getMsgObject("8",
                                   vcmId);
                throw ValidationException
                        .getOne(
                               ASErrorCode.OBJECT_NOT_FOUND_ERROR,
                               this,
                               msg);
            }
            return; // ignore this item. it is not here. must not be processed.
        }

        // place in the group 
        PathedEntry entry = new PathedEntry(project.getProjectData()
                                                .getProjectPath());
        // The entry is keyed by the project path and holds the project's own id.
        entry.add(new ManagedObjectVCMRef(project.getProjectData().getId()));

        addToImports(4, entry);

        // process the project's contents
        processProjectContents(project);
    }

    /**
     * For a Project item, this processes its contents by specifying that only
     * ManagedObjects or Projects may be returned.
     * 
     * @param proj to be processed.
     * @throws ApplicationException when Data layer errors occur.
     * @throws AuthorizationException when permissions are invalid.
     * @throws ValidationException when processing the request.
     */
    private void processProjectContents(final Project proj)
                throws ApplicationException, AuthorizationException, 
                ValidationException {
        boolean doContent = control_.getProcessProjectContent();
        boolean doSubProjects = control_.getProcessSubProjects();

        // The project itself is already recorded by the caller. Without either flag, no query is
        // run for its contents.
        if (!doContent && !doSubProjects) {
            return;
        }

        // specify the parent and that we want only managed objects or projects

        ProjectItemWhereClause pic = new ProjectItemWhereClause();
        pic.checkParentProjectId(ObjectQueryOp.EQUAL,
               new ManagedObjectVCMRef(proj.getProjectData().getId()));

        ProjectItemDBQuery piq = new ProjectItemDBQuery();
        piq.setWhereClause(pic);

        ContainerItemRequestParameters rp
                = new ContainerItemRequestParameters();

        // Only identities are requested because each result is walked again by its id.
        rp.setSystemDataReturnMode(RequestParameters.DataReturnMode.IDENTITY);
        rp.setUserDataReturnMode(RequestParameters.DataReturnMode.IDENTITY);
        // Flags map to modes as follows: both set gives ALL, sub-projects only gives
        // SUB_CONTAINERS_ONLY, and content only gives LEAF_ITEMS_ONLY. The case with neither flag
        // set has already returned above.
        rp.setContainedResultsMode(
               (doContent && doSubProjects)
               ? ContainerItemRequestParameters.ContainedResultsMode.ALL
               : (!doContent)
                 ? ContainerItemRequestParameters
                         .ContainedResultsMode.SUB_CONTAINERS_ONLY
                 : ContainerItemRequestParameters
                         .ContainedResultsMode.LEAF_ITEMS_ONLY);

        // execute the query and process the results

        List containedItems = QueryManager.executeListQuery(piq, rp);
        int numItems = containedItems.size();

        for (int i = 0; i < numItems; i++) {
            Object obj = containedItems.get(i);

            // Projects are walked by their project id. Other managed objects are walked by content
            // management id, and results of any other class are ignored.
            if (obj instanceof Project) {
                processVCMObject(
                       new ManagedObjectVCMRef(
                              ((Project) obj)
                                      .getProjectData()
                                      .getId()));
            } else if (obj instanceof ManagedObject) {
                processVCMObject(
                       ((ManagedObject)
                               obj).getContentManagementId());
            }
        }
    }

    /**
     * This method handles the processing of a StaticFile object.
     * 
     * @param sf data-layer representation of this object.
     */
    private void processStaticFile(final StaticFile sf) {
        addToImports(10,
                sf.getContentManagementId());
    }

    /**
     * This method handles the processing of a Workflow Definition object.
     * 
     * @param vcmId identifying the Workflow Definition to process.
     * @param root whether this is a starting point for processing or not.
     * @throws ApplicationException when Data layer errors occur.
     * @throws AuthorizationException when permissions are invalid.
     * @throws ValidationException when processing the request.
     */
    private void processWorkflowDefinition(
               final ManagedObjectVCMRef vcmId,
               final boolean root)
                throws ApplicationException, AuthorizationException, 
                ValidationException {
        WorkflowMgmtOpsLogic wfOpsLogic = new WorkflowMgmtOpsLogic();

        // An unknown definition is an error only at the root and is otherwise skipped.
        if (!wfOpsLogic.isValidWfDefinition(vcmId.getId())) {
            if (root) {
                MsgObject msg = ServerLogicImportExportMsg.getMsgObject("8",
                                   vcmId);
                throw ValidationException
                        .getOne(
                               ASErrorCode.OBJECT_NOT_FOUND_ERROR,
                               this,
                               msg);
            }
            return; // ignore this item. it is not here. must not be processed.
        }

        // add the workflow definition
        addToImports(6, vcmId);

        // get the current escalation handler
        try {
            // The CMS session and WfOps are created on first use and reused for the lifetime of
            // the walker.
            if (cms_ == null) {
                cms_ = ConfigUtil.getCMS();
            }
            if (wfOps_ == null) {
                wfOps_ = cms_.getWfOps();
            }
            WfDefaultDefinitionBundle wfeh
                    = wfOps_.getEscalationHandler(vcmId.getObjectId());
            if ((wfeh != null) && wfeh.hasDefaultId()) {
                ObjectId ehId = wfeh.getDefaultId();
                // A null id, or one that isNull, means no handler is set for this definition.
                if ((ehId != null) && !ehId.isNull()) {

                    // lazy-load the global escalation handler
                    if (!haveGlobalHndlr_) {
                        WfDefaultDefinitionBundle wfdh
                                = wfOps_
                                        .getDefaultEscalationHandler(
                                           new ObjectId());
                        if ((wfdh != null) && wfdh.hasDefaultId()) {
                            globalHndlr_ = wfdh.getDefaultId();
                        }
                        haveGlobalHndlr_ = true;
                    }

                    // A handler equal to the global default is not walked. Only a
                    // definition-specific escalation handler becomes a dependency.
                    if (!ehId.equals(globalHndlr_)) {
                        // process the escalation handler for real
                        processVCMObject(new ManagedObjectVCMRef(ehId));
                    }
                }
            }
        } catch (ConfigException ex) {
            throw ApplicationException
                    .getOne(ASErrorCode.CONFIG_ERROR, this, ex);
        } catch (CMSException ex) {
            throw ApplicationException
                    .getOne(ASErrorCode.CMS_ERROR, this, ex);
        } catch (RemoteException ex) {
            throw ApplicationException
                    .getOne(
                               ASErrorCode.REMOTE_ERROR,
                               this,
                               null,
                               ex);
        }
    }

    /**
     * This method handles the processing of a Taxonomy object.
     * 
     * @param vcmId identyifying this object.
     * @param root whether this is a starting point for processing or not.
     */
    private void processTaxonomy(final ManagedObjectVCMRef vcmId,
                                 final boolean root) {
        // A taxonomy is only recorded; nothing it refers to is walked, and root is not used.
        addToImports(3, vcmId);
    }

    /**
     * This method handles the processing of a ProgramTask object.
     * 
     * @param vcmId identyifying this object.
     * @param root whether this is a starting point for processing or not.
     */
    private void processProgramTask(final ManagedObjectVCMRef vcmId,
                                    final boolean root) {
        // A program task is only recorded; nothing it refers to is walked, and root is not used.
        addToImports(5, vcmId);
    }

    /**
     * A convenience method for adding a single ID to the imports collection
     * of the given type.
     * 
     * @param type from which to then find the Collection to add to.
     * @param vcmId of the item for collecting.
     */
    private void addToImports(final int type, final ManagedObjectVCMRef vcmId) {
        // The element kind depends on the slot. Slots hold VCM ids, plain names or PathedEntry
        // objects, as chosen by the overload the caller uses.
        Collection list = imports_[type];

        list.add(vcmId);
    }

    /**
     * A convenience method for adding a single name to the imports collection
     * of the given type.
     * 
     * @param type from which to then find the Collection to add to.
     * @param name of the item for collecting.
     */
    private void addToImports(final int type, final String name) {
        Collection list = imports_[type];

        list.add(name);
    }

    /**
     * A convenience method for adding a single pathed entry to the imports
     * collection of the given type.
     * 
     * @param type from which to then find the Collection to add to.
     * @param pathed pathed item to add.
     */
    private void addToImports(final int type, final PathedEntry pathed) {
        Collection list = imports_[type];

        list.add(pathed);
    }

    /**
     * Validates the group value, making up a new one if needed.
     * 
     * @param group to validate for non-emptiness.
     * 
     * @return a new or existing group.
     */
    private String validGroup(final String group) {
        String ret = group;

        // A null or empty group gets a fresh group from the GroupManager. Any other value is used
        // as given.
        if ((group == null) || (group.length() == 0)) {
            ret = gmgr_.getNewGroup();
        }

        return ret;
    }

    /**
     * Retrieves a Managed Object from the data layer and caches its
     * object type when found.
     * 
     * @param vcmId of the object to find.
     * 
     * @return the found object, or null when it cannot be found.
     * 
     * @throws ApplicationException when Data layer errors occur.
     * @throws ValidationException when validating parameters.
     */
    private ManagedObject findManagedObject(final ManagedObjectVCMRef vcmId)
                throws ApplicationException, ValidationException {
        ManagedObject mo
                = ManagedObject
                        .findByContentManagementId(
                               vcmId, requestParameters_);

        // The type of every object found is kept for the lifetime of the walker.
        // processContentInstance reads it back later.
        if (mo != null) {
            addToCache(mo);
        }

        return mo;
    }

    /**
     * Adds the ObjectType from the managed object to the cache.
     * 
     * @param managedObject for which to get the ObjectType.
     * 
     * @throws ApplicationException when getting the object type.
     */
    private void addToCache(final ManagedObject managedObject)
                throws ApplicationException {

        ObjectType ot = managedObject.getObjectType();

        if (ot != null) {
            moCache_.put(managedObject.getContentManagementId(), ot);
        }
    }

    /**
     * Gets the cached object type of a managed object.
     * 
     * @param contentManagementId of the ManagedObject.
     * 
     * @return the object type if found or null if not.
     */
    private ObjectType getObjectTypeFromCache(
                              final ManagedObjectVCMRef contentManagementId) {
        ObjectType ret = null;

        // An id that was never loaded through findManagedObject yields null.
        if (moCache_.containsKey(contentManagementId)) {
            ret = moCache_.get(contentManagementId);
        }

        return ret;
    }
}
