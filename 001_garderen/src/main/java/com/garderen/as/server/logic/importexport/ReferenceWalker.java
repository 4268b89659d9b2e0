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
import com.garderen.as.client.common.SiteSegmentProfileAssocData;
import com.garderen.as.client.common.VCMGUID;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectLabelRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.common.ref.StaticFileRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.AsLocale;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.ExportPkgControl;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectLabel;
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
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

/**
 * A util class that will look for objects referenced by an object
 * being exported and add them into the list for export.
 */
public class ReferenceWalker {

  public static final String USERNAME = "username";
  public static final String PATH     = "path";
  public static final String FROM_WILDCARD = "fromWildcard";

  private NameTypeResolver ntr_ = new NameTypeResolver();
  private WfOps wfOps_ = null;
  private CMS cms_ = null;
  private ObjectId globalHndlr_ = null;
  private boolean haveGlobalHndlr_ = false;
  private GroupManager gmgr_;
  private Collection[] imports_;
  private String[] prefUsers_;
  private String group_;
  private ExportPkgControl control_;
  //
  // Tracking objects used to handle cyclic references.
  //
  private Set<ManagedObjectVCMRef> objRoute_ = new HashSet<ManagedObjectVCMRef>();
  private RequestParameters requestParameters_ = new RequestParameters();

  /*
   * Object types of the managed objects read during the walk, keyed by
   * content management id.
   */
  private Map<ManagedObjectVCMRef, ObjectType> moCache_ = new HashMap<ManagedObjectVCMRef, ObjectType>();

  /**
   * Parses a ConfgiNodeData preferences name, extracting username (if
   * delimited) and path.
   *
   * @param name the preferences name to be parsed
   * @return returns a map with two entries: the username and the path.
   *         The username may be null for system preferences.
   */
  public static Map<String, String> parsePreferencesName (String name) {
    // The split is at the last colon. "jdoe:/com/a" gives user jdoe and path "/com/a". ":/com/a"
    // gives a null user and "/com/a". "/com/a" with no colon gives a null user and the whole name
    // as path. "a:b:/p" gives user "a:b". Both keys are always present. A null name throws
    // NullPointerException.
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
   * Creates an instance of this class.
   * <p>
   * Note: This class is intended as a temporary utility context to support
   * a reference walking context that is being exported.
   * </p>
   *
   * @param imports the array of collections for the import types
   * @param gmgr the group manager tracking processed objects
   */
  public ReferenceWalker(Collection[] imports, GroupManager gmgr) {
    // imports is kept as given, and items are added straight into the caller's collections.
    // Membership in gmgr outlasts a single call, so reusing a walker and group across several
    // processObject calls exports each object once.
    imports_ = imports;
    gmgr_ = gmgr;
    // Every lookup through requestParameters_ (findManagedObject and getSubObjectLabels) returns
    // the top relation only. Site segment profiles and label members are re-read separately and
    // not taken from these lookups.
    requestParameters_.setTopRelationOnly(true);
  }

  /**
   * Walks THE object resolving its references adding them to the import collection.
   *
   * @param type the name type of the object to export
   * @param name the name of the object to export
   * @param group the group to place the resolved objects into
   * @param control the control parameters
   *
   * @throws ApplicationException if there was a problem walking an object.
   * @throws AuthorizationException if the user doesn't have authorization to
   *                                walk the object.
   * @throws ValidationException if the object is of an unrecognized type
   */
  public void processObject (int type, String name, String group, ExportPkgControl control)
                            throws ApplicationException, AuthorizationException, ValidationException {

    // group_ and control_ are replaced on every call and read throughout the walk, so one instance
    // serves one walk at a time. A null or empty group gets a fresh group from gmgr.
    group_ = validGroup(group);
    control_ = control;

    //
    // If the name type is a configuration node registration, process it.
    //
    if (NameTypeResolver.isConfigNode(type)) {
      processConfigNode(name);
    }

    //
    // If the name type is a preferences registration name, process it.
    //
    else if (NameTypeResolver.isPreferences(type)) {
      processPreferences(name);
    }

    //
    // If we have a recognizable name type, we'll try to resolve it.
    //
    else if (NameTypeResolver.isVCMObject(type)) {
      processRootVCMObject(type, name);
    }

    //
    // If it's unknown, we'll consider this an error.
    //
    else {
      MsgObject msg = ServerLogicImportExportMsg.getMsgObject("25", ImportExportConst.TYPE_NAME[type]);
      throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, msg);
    }
  }

  /**
   * Walks THE object resolving its references adding them to the import collection.
   *
   * @param vcmId the id of the object to export
   * @param group the group to place the resolved objects into
   * @param control the control parameters
   *
   * @throws ApplicationException if there was a problem walking an object.
   * @throws AuthorizationException if the user doesn't have authorization to
   *                                walk the object.
   * @throws ValidationException if the object is of an unrecognized type
   */
  public void processObject (ManagedObjectVCMRef vcmId, String group, ExportPkgControl control)
                            throws ApplicationException, AuthorizationException, ValidationException {
    group_ = validGroup(group);
    control_ = control;

    //
    // A missing or empty id is an error.
    //
    if (vcmId == null || vcmId.getId() == null || vcmId.getId().length() == 0) {
      MsgObject msg = ServerLogicImportExportMsg.getMsgObject("6");
      throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, msg);
    }

    else {
      processRootVCMObject(vcmId);
    }
  }

///////////////////////////////////////////////
// configuration node
///////////////////////////////////////////////

  /**
   * Processes a configuration node name adding it to the import list
   * if it hasn't already been resolved.
   *
   * @param name the configuration node name to add
   */
  private void processConfigNode (String name) {
    // Config node names are added by name only; nothing checks that the node exists. A name
    // already in the group is added once.
    if (gmgr_.isMember(name, group_)) {
      return;
    }

    addToImports(0, name);
    gmgr_.addMembership(name, group_);
  }

///////////////////////////////////////////////
// preferences
///////////////////////////////////////////////

  /**
   * Processes a preferences name adding it to the import list
   * if it hasn't already been resolved.
   * <p>
   * The name parameter for preference entries is a string containing
   * the preferences path in JDK format (e.g., /com/garderen/cms/abc).  It may
   * be absolutely delimited by a username separated by a colon (:) (e.g., jdoe:/com/garderen/cms/abc).
   * If the user delimited then the preferences entry is for a particular
   * user.  Otherwise, it is a system preferences entry.
   * </p>
   * @param name the preferences name to add
   */
  private void processPreferences (String name) throws ApplicationException {
    // check for preferences already processed
    if (gmgr_.isMember(name, group_)) {
      return;
    }

    // the name for preference
    Map parsedName = parsePreferencesName(name);
    String username = (String) parsedName.get(USERNAME);
    String path = (String) parsedName.get(PATH);

    // find out preferences entry based on the parse result.
    try {
      // handling wildcard first
      if ("*".equals(username)) {
        if (prefUsers_ == null) {
          // grab all the users with preferences
          new VgnPreferencesFactory().systemRoot();
          prefUsers_ = VgnPreferences.userNames();
        }

        // expand the name entry
        for (String user : prefUsers_) {
          Preferences node = new VgnPreferencesFactory().userRoot(user);
          try {
            if (node.nodeExists(path)) {
              // processing found
              String comboName = user + ":" + path;
              if (!gmgr_.isMember(comboName, group_)) {
                addToImports(1, comboName);
                gmgr_.addMembership(comboName, group_);
              }
            }
          }
          catch (IllegalStateException ex) {
            // user root is removed, continue
          }
        }
      }
      else {
        // direct username-path combo
        // there is either user name or not
        Preferences node = new VgnPreferencesFactory().userRoot(username);

        // confirm the node exists
        boolean found = false;
        // A removed user root throws IllegalStateException here. found stays false, so it is
        // reported as not found.
        try {
          if (node.nodeExists(path)) {
            found = true;

            // processing found
            addToImports(1, name);
            gmgr_.addMembership(name, group_);
          }
        }
        catch (IllegalStateException ex) {
          // user root is removed, continue
        }

        // if found not, throw error
        if (!found) {
          MsgObject msg = ServerLogicImportExportMsg.getMsgObject("9",
            ImportExportConst.TYPE_NAME[1], name);
          throw ApplicationException.getOne(ASErrorCode.OBJECT_NOT_FOUND_ERROR, this, msg);
        }
      }
    }
    catch (BackingStoreException ex) {
      throw ApplicationException.getOne(ASErrorCode.DB_ERROR, this, null, ex);
    }
    catch (IllegalArgumentException ex) {
      // invalid path
      MsgObject msg = ServerLogicImportExportMsg.getMsgObject("24");
      // java.util.prefs rejects a path with consecutive slashes, or one longer than a single
      // character that ends with a slash. Storage failures are mapped to DB_ERROR above.
      throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER, this, msg, ex);
    }
  }

///////////////////////////////////////////////
// recognizable VCM object, and managed object
///////////////////////////////////////////////
  /**
   * Import a managed object
   *
   * @param type the name type of the object to export
   * @param name the name of the object to export
   *
   * @throws ApplicationException if there was an error resolving the object
   * @throws AuthorizationException if user is not authorized to obtain the object
   * @throws ValidationException the managed object is not found based on type and name
   */
  private void processRootVCMObject (int type, String name)
                   throws ApplicationException, AuthorizationException, ValidationException {
    // An unresolved type and name fails here with ApplicationException. A root id that resolves to
    // no object fails later with ValidationException.
    ManagedObjectVCMRef vcmId = ntr_.resolve(type, name);

    if (vcmId == null) {
      MsgObject msg = null;
        msg = ServerLogicImportExportMsg.getMsgObject("9",
                                                       ImportExportConst.TYPE_NAME[type], name);
      throw ApplicationException.getOne(ASErrorCode.OBJECT_NOT_FOUND_ERROR, this, msg);
    }

    processRootVCMObject(vcmId);
  }

  private void processRootVCMObject (ManagedObjectVCMRef vcmId)
    throws ApplicationException, AuthorizationException, ValidationException {
        //
        // Start a fresh reference route for each root object.
        //
        objRoute_.clear();
        processVCMObject(vcmId, true);
  }

  /**
   * Processes VCM objects referenced from a subject object.
   *
   * @param vcmId the referenced vcm id
   * @throws ApplicationException if there was an application error
   * @throws AuthorizationException if the viewer isn't authorized for this operation
   * @throws ValidationException if there was a validation error
   */
  private void processVCMObject (ManagedObjectVCMRef vcmId)
    throws ApplicationException, AuthorizationException, ValidationException {
      processVCMObject(vcmId, false);
  }

  /**
   * Processes the referenced VCM object
   *
   * @param mo a managed object
   *
   * @throws ApplicationException if there was an error resolving the object
   * @throws AuthorizationException if user is not authorized to obtain the object
   * @throws ValidationException the managed object is not found based on type and name
   */
  private void processVCMObject (ManagedObject mo)
          throws ApplicationException, AuthorizationException, ValidationException {

      //
      // If the mo is null, then just return; we don't have anything to process
      //
      if ((mo == null) || (!needsProcessing(mo.getContentManagementId()))) {
          return;
      }

      //
      // Delegate to generic reference processing for VCM objects that are not obtainable
      // by id only.
      //
      processManagedObject(mo, false);
  }

  /**
   * Processes the referenced VCM object
   *
   * @param vcmId the referenced vcm id
   * @param root if vcmId is a root subject object
   *
   * @throws ApplicationException if there was an application error
   * @throws AuthorizationException if the viewer isn't authorized for this operation
   * @throws ValidationException if there was a validation error
   */
  private void processVCMObject (ManagedObjectVCMRef vcmId, boolean root)
                      throws ApplicationException, AuthorizationException, ValidationException {

    //
    // If the VCM Id is null or already processed, then just return; we don't have anything to process
    //
    if (!needsProcessing(vcmId)) {
      return;
    }

    //
    // If the VCM id resolves to a project name, it's a project object and can
    // be processed by project object rules.
    //
    if (NameTypeResolver.isProject(vcmId)) {
        processProject(vcmId, root);
    }

    //
    // If the vcmId resolves to a workflow definition, process it by definition rules.
    //
    else if (NameTypeResolver.isWorkflowDefinition(vcmId)) {
        processWorkflowDefinition(vcmId, root);
    }

    //
    // the vcmId may reference a taxonomy.
    //
    else if (NameTypeResolver.isTaxonomy(vcmId)) {
        processTaxonomy(vcmId, root);
    }

    //
    // The vcmId may reference a task program.  
    //
    else if (ntr_.isProgramTask(vcmId)) {
        processProgramTask(vcmId, root);
    }

    //
    // From what we see, the vcmId is a managed object reference.
    // Process it with generic managed object handling.
    //
    else if (vcmId.isManagedObjectId()) {
        // isManagedObjectId is tested last. An id matching any check above is never handled as a
        // generic managed object.
        processManagedObject(vcmId, root);
    }

    //
    // We can't identify the vcmId.
    //
    else {
        MsgObject msg = ServerLogicImportExportMsg.getMsgObject("7", vcmId);
        throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, msg);
    }

  }

  /**
   * Returns whether or not a vcmId reference needs to be processed
   *
   * @param vcmId an object reference id
   * @return true if the id wasn't processed already
   */
  private boolean needsProcessing (ManagedObjectVCMRef vcmId) {
    // Both checks always run and both record the id, so a call that returns false still leaves the
    // id in the route and in the group. A null id returns false without recording anything. The
    // route is cleared for each root object, but group membership persists, so an id reached from
    // an earlier root in the same group is skipped even though the route no longer holds it.
    boolean needsProcessing = false;

    if (vcmId == null) {
        return needsProcessing;
    }

    //
    // The process check is two-part, the first test deals with cyclic references.
    // If our reference route has already encountered the same id, we ignore it.
    //
    needsProcessing = true;

    if (objRoute_.contains(vcmId)) {
      needsProcessing = false;
    }

    else {
      objRoute_.add(vcmId);
    }

    //
    // The second test covers explicit membership by the gmgr.  Objects added
    // by the gmgr still need to be checked for cyclic references.
    //
    if (gmgr_.isMember(vcmId, group_)) {
      needsProcessing = false;
    }

    else {
      gmgr_.addMembership(vcmId, group_);
    }

    return needsProcessing;
  }

  /**
   * Processes generic managed object that may or may not be obtainable by name
   *
   * @param vcmId the managed object reference id
   * @param root if the managed object is the root subject
   *
   * @throws ApplicationException if there was a problem finding the object
   * @throws AuthorizationException if the viewer isn't authorized to process it
   * @throws ValidationException if there was a validation exception finding the object.
   */
  private void processManagedObject (ManagedObjectVCMRef vcmId, boolean root)
                      throws ApplicationException, AuthorizationException, ValidationException {
    ManagedObject mo = findManagedObject(vcmId);

    if (mo != null) {
      processManagedObject(mo, root);
    }

    else if (root) {
      MsgObject msg = ServerLogicImportExportMsg.getMsgObject("8", vcmId);
      throw ValidationException.getOne(ASErrorCode.OBJECT_NOT_FOUND_ERROR, this, msg);
    }
  }

  /**
   * Processes a managed object by references and/or implicit contexts.
   *
   * @param mo a managed object
   * @param root if the managed object is the root subject
   *
   * @throws ApplicationException if there was an error resolving the object
   * @throws AuthorizationException if user is not authorized to obtain the object
   * @throws ValidationException the managed object is not found based on type and name
   */
  private void processManagedObject (ManagedObject mo, boolean root)
                       throws ApplicationException, AuthorizationException, ValidationException {
    //
    // If there wasn't a mo, then just return, there's nothing to process
    //
    if (mo == null) {
      return;
    }

    //
    // Processing of the resolved reference may or may not include processing
    // of object type references and member labels.  By default, all references
    // and labels are processed.
    //
    boolean processReferencedObjects = true;
    List<ObjectTypeRef> excludedReferenceTypes = new ArrayList<ObjectTypeRef>();

    //
    // First handle by type the different options we need to handle
    //
    if (mo instanceof ContentInstance) {
        processContentInstance((ContentInstance) mo);
        processReferencedObjects = control_.getProcessContentReferences();
    }

    else if (mo instanceof StaticFile) {
        processStaticFile((StaticFile) mo);
        processReferencedObjects = control_.getProcessContentReferences();
    }

    else if (mo instanceof ContentType) {
        // A content type reached as a reference is walked only when content types are exported. If
        // it is skipped, needsProcessing has already recorded it in the group, so later references
        // to it in the same group are skipped too and its references are never walked.
        if (root || control_.getProcessContentTypes()) {
            processContentType((ContentType) mo);
            processReferencedObjects = control_.getProcessContentTypeRefs();
        }
        else {
          processReferencedObjects = false;
        }
    }

    else if (mo instanceof ObjectType) {
        processObjectType((ObjectType) mo);
    }

    else if (mo instanceof Site) {
        processSite((Site) mo);
    }

    else if (mo instanceof SiteContentType) {
        processSiteContentType((SiteContentType) mo);
    }

    else if (mo instanceof Channel) {
        processChannel((Channel) mo);
    }

    else if (mo instanceof AsLocale) {
        processAsLocale((AsLocale) mo);
    }
    else if (mo instanceof ObjectLabel) {
        processObjectLabel((ObjectLabel) mo);
    }

    //
    // If we don't handle it, it's an error.
    //
    else {
        MsgObject msg = ServerLogicImportExportMsg.getMsgObject("7", mo.getContentManagementId());
        throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, msg);
    }

    //
    // Once we've processed the mo, the origin of the import,
    // we can process as controlled objects referenced by or associated with it.
    //
    if (processReferencedObjects) {
        processReferencedObjects(mo, excludedReferenceTypes);
    }
    // Member labels are walked even when processReferencedObjects is false; only the control flag
    // checked inside can stop them.
    processMemberObjectLabels(mo);
  }

  private void processReferencedObjects(ManagedObject mo, List<ObjectTypeRef> excludedReferenceTypes)
                       throws ApplicationException, AuthorizationException, ValidationException {
    processReferencedObjects(mo.getContentManagementId(), excludedReferenceTypes);
  }

  private void processReferencedObjects(ManagedObjectVCMRef vcmId, List<ObjectTypeRef> excludedReferenceTypes)
  throws ApplicationException, AuthorizationException, ValidationException {

    //
    // By default, object labels are processed separately.
    //
    if (excludedReferenceTypes == null) {
      excludedReferenceTypes = new ArrayList<ObjectTypeRef>(1);
    }
    // This add changes the caller's list and happens before the size test below, so labels are
    // always excluded here. They are walked only by processMemberObjectLabels, which depends on
    // its own control flag.
    excludedReferenceTypes.add(ObjectLabel.getTypeObjectTypeRef());

    //
    // Now process all referenced objects, excluding those specifically specified
    // (or not specified if not excluding).
    //
    boolean checkExcludedTypes = excludedReferenceTypes.size() > 0;

    ManagedObjectVCMRef[] refVals = ManagedObject.getReferredManagedObjects(vcmId);
    for (ManagedObjectVCMRef refVal : refVals) {

      // check on the reference type
      if (checkExcludedTypes) {
        ManagedObjectRef moRef;
        try {
          moRef = refVal.asManagedObjectRef();
        }
        catch (RemoteException e) {
          throw ApplicationException.getOne(ASErrorCode.REMOTE_ERROR, this, null, e);
        }

        // handle dangling references
        if (moRef != null) {
          // process when the type is not excluded
          if (!excludedReferenceTypes.contains(moRef.getObjectTypeRef())) {
            processVCMObject(refVal);
          }
        }
      }

      // If checking not required, just process the referred object
      else {
        processVCMObject(refVal);
      }
    }
  }

  private void processMemberObjectLabels(ManagedObject mo)
  throws ApplicationException, AuthorizationException, ValidationException {
    processMemberObjectLabels(mo.getContentManagementId());
  }

  private void processMemberObjectLabels(ManagedObjectVCMRef vcmId)
  throws ApplicationException, AuthorizationException, ValidationException {
    //
    // Now, if we're supposed to process the labels referencing this object, handle them.
    //
    if (!control_.getProcessMemberObjectLabels()) {
      return;
    }

    List<ObjectLabelRef> labelRefs = ObjectLabel.getObjectLabelRefs(vcmId, null);
    for (ObjectLabelRef labelRef : labelRefs) {
      try {
        processVCMObject(labelRef.asManagedObjectVCMRef());
      }
      catch (RemoteException e) {
        throw ApplicationException.getOne(this, e);
      }
    }
  }

  /**
   * Processes a Site object including content types, site root
   * content channels, site root content channel content, and site
   * business objects.  If the site root channels are processed so are
   * the rest of the subchannels, channel assets, and other linkables.
   *
   * @param site a managed object for a site
   *
   * @throws ApplicationException if there was an application error
   * @throws AuthorizationException if the viewer isn't authorized to process it
   * @throws ValidationException if there was a validation exception for the object.
   */
  private void processSite(Site site) throws ApplicationException, AuthorizationException, ValidationException {
    addToImports(8, site.getContentManagementId());

    //
    // Site properties and membership
    //
    Collection ctRefs = site.getContentTypes();
    for (Object ctRef : ctRefs) {
        processVCMObject(ManagedObject.asManagedObjectVCMRef((ContentTypeRef) ctRef));
    }

   //
   // Site templates and themes
   //
    SiteContentType sct = SiteContentType.findBySite(new SiteRef(site));
    // If no site content type comes back, the ManagedObject overload returns on null without work.
    processVCMObject(sct);

   //
   // Site workflow deployment id
   //
    processVCMObject(new ManagedObjectVCMRef(site.getData().getWfDeployId().toString()));

   //
   // Default template, theme, and layout
   //
    ManagedObjectVCMRef defaultTemplate = site.getData().getDefaultTemplate();
    // Each default reference is walked only when it is set and its object id is valid; an unset
    // one is skipped rather than reported.
    if (defaultTemplate != null && defaultTemplate.getObjectId().isValid()) {
      processVCMObject(defaultTemplate);
    }

    ManagedObjectVCMRef defaultTheme = site.getData().getDefaultTheme();
    if (defaultTheme != null && defaultTheme.getObjectId().isValid()) {
      processVCMObject(defaultTheme);
    }

    ManagedObjectVCMRef defaultLayout = site.getData().getDefaultLayout();
    if (defaultLayout != null && defaultLayout.getObjectId().isValid()) {
      processVCMObject(defaultLayout);
    }

   //
   // Site thumbnail
   //
    ManagedObjectVCMRef thumbnail =
      site.getData().getThumbnail();
    if (thumbnail != null && thumbnail.getObjectId().isValid()) {
      processVCMObject(thumbnail);
    }

   //
   // Site content, asset and linkable channels
   //
    if (control_.getProcessSubChannels()) {
      // The four site root channels are walked only when subchannels are processed. Each also has
      // its references and member labels walked in processRootChannel.
      processRootChannel(ManagedObject.asManagedObjectVCMRef(site.getData().getHomeChannelId()));
      processRootChannel(ManagedObject.asManagedObjectVCMRef(site.getData().getUnassignedContentChannelId()));
      processRootChannel(ManagedObject.asManagedObjectVCMRef(site.getData().getApplicationAssetsChannelId()));
      processRootChannel(ManagedObject.asManagedObjectVCMRef(site.getData().getArchivedContentChannelId()));
    }

   //
   // Site business objects
   //
    ManagedObjectVCMRef[] bos = site.findAllBusinessObjects(false);
    for (ManagedObjectVCMRef bo : bos) {
        processVCMObject(bo);
    }

   //
   // Site segment profiles
   //
   // re-read the site with new RequestParameters(false) to obtain its SiteSegmentProfileAssocData
   if(control_.getProcessSiteSegmentProfiles()){
       site = (Site) Site.findByContentManagementId(site.getContentManagementId(), new RequestParameters(false));
       SiteSegmentProfileAssocData []segmentProfileAssocDatas = site.getData().getSegmentProfileData();
       if (segmentProfileAssocDatas != null){
          for(SiteSegmentProfileAssocData segmentProfileAssocData: segmentProfileAssocDatas){
              processVCMObject(segmentProfileAssocData.getSegmentProfileId());
          }
       }
   }
  }

  private void processChannel(Channel channel) throws ApplicationException, AuthorizationException, ValidationException {
    // Reached from processManagedObject, so the channel's own id starts its entry.
    processChannel(channel, true);
  }

  private void processSiteContentType(SiteContentType sct) {
    addToImports(13, sct.getContentManagementId());
  }
    /**
     * Utility to process all the subobjects of a particular Site Root
     * channel.
     *
     * @param vcmId id of the root channel to process
     */
    private void processRootChannel (ManagedObjectVCMRef vcmId) throws ApplicationException, AuthorizationException, ValidationException {
        //
        // Because of the possibility of channel cycles, we
        // just add the root channel and then process methodically
        // throughout the child channel hierarchy
        //

        Channel channel = (Channel) findManagedObject(vcmId);
        if (channel == null) {
          return;
        }

        // Root channels are loaded directly, not through needsProcessing. With addSelf false the
        // root channel's own id stays out of the entry, and only its subchannels are listed.
        processChannel(channel, false);

       //
       // Now, if we're supposed to process the objects referencing this channel, handle them.
       //
        processReferencedObjects(channel, null);

       //
       // Now, if we're supposed to process the labels referencing this channel, handle them.
       //
        processMemberObjectLabels(channel);
    }

    /**
     * Utility to process all the subobjects of a particular Subchannel
     * channel.
     *
     * Any subchannels in the subchannel are handled as subchannels using
     * the subchannel pathed entry.
     *
     * @param channel Channel to process
     * @param entry the pathed entry collecting the channel ids
     */
    private void processSubChannel (Channel channel, PathedEntry entry) throws ApplicationException, AuthorizationException, ValidationException {
        ManagedObjectVCMRef vcmId = channel.getContentManagementId();

        if (!needsProcessing(vcmId)) {
            return;
        }

        //
        // We'll add the subchannel vcmId to the current subchannel entry
        //
        entry.add(vcmId);
        processChannelContents(channel, entry);

       //
       // Now, if we're supposed to process the objects referencing this channel, handle them.
       //
        processReferencedObjects(channel, null);

       //
       // Now, if we're supposed to process the labels referencing this channel, handle them.
       //
        processMemberObjectLabels(channel);
    }

    /**
     * Utility to process all the subobjects of a particular channel.
     *
     * @param channel channel to process
     * @param addSelf whether the channel itself is added to the pathed entry
     */
    private void processChannel (Channel channel, boolean addSelf) throws ApplicationException, AuthorizationException, ValidationException {
        //
        // We need a pathed entry to collect all the subchannels and content
        // objects within the channel context.
        //
        String[] paths = channel.getBreadcrumbNamePath(true);

        // The capacity is a sizing guess of 128 characters per segment. Example: segments {"Home",
        // "News"} give "/Home/News" with an initial capacity of 2<<7 = 256.
        StringBuilder path = new StringBuilder(paths.length<<7);
        for (String segment : paths) {
            path.append('/');
            path.append(segment);
        }

        // Only channel ids go into this entry: the channel itself when addSelf is set, then each
        // new subchannel with its descendants following it. Content associations and landing pages
        // go through processVCMObject into their own slots. So with addSelf false and no new
        // subchannels the entry stays empty and is not added.
        PathedEntry entry = new PathedEntry(path.toString());

        //
        // If a root channel is included in a channel pathed entry, the root
        // channel must the first vcm id included (first depth of the transverse
        // of content and subchannels that are under the channel).
        //
        if (addSelf) {
          ManagedObjectVCMRef vcmId = channel.getContentManagementId();
          entry.add(vcmId);
        }

        //
        // Process the channel contents.
        //
        processChannelContents(channel, entry);

        //
        // If there are objects or channels in this channel...
        //
        if (entry.size() > 0) {
          //
          // Now add the pertinent channel information to an export package for pathed entries.
          //
          addToImports(9, entry);
        }
    }

  private void processChannelContents(Channel channel, PathedEntry entry)
        throws ApplicationException, AuthorizationException, ValidationException {

    //
    // If we're processing subchannels, get all subchannels under it.
    //
    if (control_.getProcessSubChannels()) {
      Channel[] subChans = channel.getAllSubchannels();
      for (Channel subChan : subChans) {
          processSubChannel(subChan, entry);
      }
    }

    //
    // Get content under the current channel and add the id of it.
    //
    if (control_.getProcessChannelAssocs()) {
      ChannelRef channelRef = new ChannelRef(channel);
      ManagedObjectVCMRef[] contentRefs = Channel.getContentAssociations(channelRef);
      for (ManagedObjectVCMRef contentRef : contentRefs) {
          processVCMObject(contentRef);
      }
    }

    //
    // If the channel has a content channel landing page, process it.
    //
    String pageRef = channel.getData().getPageRef();
    // The landing page is walked only when its ref is a valid GUID; anything else is ignored.
    if (pageRef != null && VCMGUID.isValid(pageRef)) {
      processVCMObject(new ManagedObjectVCMRef(pageRef));
    }
  }

  private void processContentType(ContentType ct) throws ApplicationException, AuthorizationException, ValidationException {
    addToImports(12, ct.getContentManagementId());

    //
    // Add referenced content types and icons.
    //
    if (control_.getProcessContentTypeRefs()) {
        //
        // The custom properties of a content type's reference types can reference other CMS objects.
        //
        processObjectTypeRefs(ct);

        //
        // Process the schema file the content type is based on.
        //
        ContentTypeData ctd = ct.getData();
        StaticFileRef sfRef = ctd.getFileXSDRef();
        if (sfRef != null) {
          // The schema file is walked only when content type references are processed, the same
          // flag that gates the reference walk in processManagedObject.
          processVCMObject(new ManagedObjectVCMRef(sfRef.getId()));
        }
    }
  }

  private void processObjectType(ObjectType ot)
                                  throws ApplicationException, AuthorizationException, ValidationException {
    addToImports(7, ot.getContentManagementId());

    //
    // The custom properties of an object type's reference types can reference other CMS objects.
    //
    processObjectTypeRefs(ot);
  }

  /**
   * Processes the content types, workflows and icon files referenced by an object type.
   *
   * @param ot the object type
   */
  private void processObjectTypeRefs(ObjectType ot) throws ApplicationException, AuthorizationException, ValidationException {
    ReferenceType[] refTypes = {ReferenceType.CONTENT_TYPE_KEYS, ReferenceType.VCM_GUID};
    ReferenceData[] refData = ot.getData().getReferenceData(refTypes);

    // Only CONTENT_TYPE_KEYS and VCM_GUID reference data are read. Entries without a referenced
    // content type are skipped.
    for (ReferenceData rd : refData) {
        ContentTypeRef ctr = rd.getReferencedContentType();
        if (ctr != null) {
            processVCMObject(ManagedObject.asManagedObjectVCMRef(ctr));
        }
    }

    ObjectTypeData otd = ot.getData();

    //
    // An object type's workflows must be walked as well.
    //
    VCMGUID vcmGuid = otd.getWorkflowCreate();
    // Workflow ids go back through processVCMObject, whose dispatch decides how each is handled.
    if (vcmGuid != null) {
      processVCMObject(new ManagedObjectVCMRef(vcmGuid.toString()));
    }

    vcmGuid = otd.getWorkflowEdit();
    if (vcmGuid != null) {
      processVCMObject(new ManagedObjectVCMRef(vcmGuid.toString()));
    }

    vcmGuid = otd.getWorkflowTranslate();
    if (vcmGuid != null) {
      processVCMObject(new ManagedObjectVCMRef(vcmGuid.toString()));
    }

    //
    // Icon and thumbnail static files.
    //
    String icon = otd.getIconPath();
    if (icon != null) {
      // get the file by placement path
      List list = StaticFile.findByPlacementPath(new String[] { icon }, null).asList();
      StaticFile sf = (StaticFile) list.get(0);

      // if sf non-null, then perform the processing of an export object
      if (sf != null) {
          processVCMObject(sf);
      }
    }

    String smallIcon = otd.getSmallIconPath();
    if (smallIcon != null) {
      List list =
        StaticFile.findByPlacementPath(new String[] { smallIcon }, null).asList();
      StaticFile sf = (StaticFile) list.get(0);

      if (sf != null) {
          processVCMObject(sf);
      }
    }

    String largeIcon = otd.getLargeIconPath();
    if (largeIcon != null) {
      List list =
       StaticFile.findByPlacementPath(new String[] { largeIcon }, null).asList();
      StaticFile sf = (StaticFile) list.get(0);

      if (sf != null) {
          processVCMObject(sf);
      }
    }

    String defaultThumbnail = otd.getDefaultThumbnailPath();
    if (defaultThumbnail != null) {
      List list =
        StaticFile.findByPlacementPath(new String[] { defaultThumbnail }, null).asList();
      StaticFile sf = (StaticFile) list.get(0);

      if (sf != null) {
          processVCMObject(sf);
      }
    }
  }

  private void processContentInstance(ContentInstance ci) throws ApplicationException, AuthorizationException, ValidationException {
    addToImports(14, ci.getContentManagementId());
    // The object type comes from the cache that findManagedObject fills when it loads this
    // instance. An instance that arrived without that lookup has no cache entry; the null result
    // makes processVCMObject return, so its type is not walked.
    processVCMObject(getObjectTypeFromCache(ci.getContentManagementId()));
  }

  /**
   * Imports a Project object
   *
   * @param vcmId the project id
   * @param root if the project is the root subject
   * @throws ApplicationException if there was an application error
   * @throws AuthorizationException if the viewer isn't authorized to
   *                                perform the operation
   * @throws ValidationException if there was a validation error
   */
  private void processProject(ManagedObjectVCMRef vcmId, boolean root) throws ApplicationException, AuthorizationException, ValidationException {
    Project project = Project.findById(vcmId.getObjectId());

    //
    // If we didn't resolve a project, throw an error if root, otherwise return;
    //
    if (project == null) {
      if (root) {
        MsgObject msg = ServerLogicImportExportMsg.getMsgObject("8", vcmId);
        throw ValidationException.getOne(ASErrorCode.OBJECT_NOT_FOUND_ERROR, this, msg);
      }

      return;
    }

    //
    // Create a pathed entry to collect the project path, this and the contents
    // will be imported.
    //
    PathedEntry entry = new PathedEntry(project.getProjectData().getProjectPath());
    // The project entry holds only the project's own id. Contained items go to their own import
    // slots, and each subproject gets its own entry when it is walked.
    entry.add(new ManagedObjectVCMRef(project.getProjectData().getId()));
    // The project entry is added before its contents are walked. Channel and label entries are
    // added only after their subtree is collected.
    addToImports(4, entry);

    //
    // If we're to process the project, we'll process subprojects from here.
    //
    processProjectContents(project);

  }

  private void processProjectContents(Project proj) throws ApplicationException, AuthorizationException, ValidationException {
    //
    // To process project contents, we
    // will utilize the item db query class to get all
    // of the content explicitly identified as contained
    // by the specified project.  We will do a select by
    // one depth of containment and process recursively,
    // validating that subproject ids and content object
    // ids are not repeated.

    //
    // If we're not processing content or subprojects, skip it.
    //
    boolean doContent = control_.getProcessProjectContent();
    boolean doSubProjects = control_.getProcessSubProjects();

    if (!doContent && !doSubProjects) {
      return;
    }

    //
    // Create a where clause to query the items directly contained by the project.
    //
    ProjectItemWhereClause pic = new ProjectItemWhereClause();
    pic.checkParentProjectId(ObjectQueryOp.EQUAL, new ManagedObjectVCMRef(proj.getProjectData().getId()));

    ProjectItemDBQuery piq = new ProjectItemDBQuery();
    piq.setWhereClause(pic);

    //
    // Specify retrieval with identity retrieval only.
    // If the we're processing all contents, then the items retrieved can be of any type.
    // If we're not processing project content, then only subcontainers are returned;
    // if we're not processing subprojects, only leaf items are returned.
    //
    ContainerItemRequestParameters rp = new ContainerItemRequestParameters();
    // Only identities are requested. Each item is reloaded by id when processVCMObject handles it,
    // and the cycle check there keeps a subproject from being walked twice.
    rp.setSystemDataReturnMode(RequestParameters.DataReturnMode.IDENTITY);
    rp.setUserDataReturnMode(RequestParameters.DataReturnMode.IDENTITY);
    // Both flags set gives ALL. Only subprojects gives SUB_CONTAINERS_ONLY. Only content gives
    // LEAF_ITEMS_ONLY. Both clear has already returned above.
    rp.setContainedResultsMode(doContent && doSubProjects
        ? ContainerItemRequestParameters.ContainedResultsMode.ALL:
          !doContent
        ? ContainerItemRequestParameters.ContainedResultsMode.SUB_CONTAINERS_ONLY
        : ContainerItemRequestParameters.ContainedResultsMode.LEAF_ITEMS_ONLY);

    List containedItems = QueryManager.executeListQuery(piq, rp);
    int numItems = containedItems.size();
    // Items that are neither projects nor managed objects are ignored.
    for (int i = 0; i < numItems; i++) {
      Object obj = containedItems.get(i);

      if (obj instanceof Project) {
        processVCMObject(new ManagedObjectVCMRef(((Project)obj).getProjectData().getId()));
      }

      else if (obj instanceof ManagedObject) {
        processVCMObject(((ManagedObject) obj).getContentManagementId());
      }

    }
  }

  /**
   * Imports a generic static file.
   *
   * @param sf a static file object to import
   */
  private void processStaticFile(StaticFile sf) {
    addToImports(10, sf.getContentManagementId());
  }

  private void processAsLocale(AsLocale al) {
    addToImports(11, al.getContentManagementId());
  }

  /**
   * Processes th eobject label.
   *
   * @param label a label
   */
  private void processObjectLabel(ObjectLabel label) throws ApplicationException, AuthorizationException, ValidationException {
    //
    // Label import will include all labels below it - it's basically an import
    // of all the labels under a particular subtree.
    //
    PathedEntry entry = new PathedEntry(ObjectLabel.getFormatter()
                                                   .setPathDelimiter("/")
                                                   .format(label.getPath(), null));

    // The label's own id comes first, and sub labels are appended to this same entry depth-first.
    // The entry is added to slot 15 only after the whole subtree is collected.
    entry.add(label.getContentManagementId());
    processObjectLabelContents(label, entry);

    //
    // Now add it to the imports for further processing.
    //
    addToImports(15, entry);
  }

    /**
     * Processes the sub label.
     *
     * @param label a label
     * @param entry an object label pathed entry
     */
    private void processSubObjectLabel(ObjectLabel label, PathedEntry entry) throws ApplicationException, AuthorizationException, ValidationException {

      ManagedObjectVCMRef vcmId = label.getContentManagementId();

      // A label already seen in this route or group stays out of the entry, and its subtree is not
      // walked again.
      if (!needsProcessing(vcmId)) {
        return;
      }

      entry.add(vcmId);
      processObjectLabelContents(label, entry);

     //
     // Now, if we're supposed to process the objects referencing this label, handle them.
     //
      processReferencedObjects(label, null);

     //
     // Now, if we're supposed to process the labels referencing this label, handle them.
     //
      processMemberObjectLabels(label);
    }

    private void processObjectLabelContents(ObjectLabel label, PathedEntry entry) throws ApplicationException, AuthorizationException, ValidationException {
      if (control_.getProcessSubObjectLabels()) {
        // Sub labels are read with the walker's top-relation-only parameters.
        List<ObjectLabel> subLabels = label.getSubObjectLabels(requestParameters_);
        for (ObjectLabel subLabel : subLabels) {
          processSubObjectLabel(subLabel, entry);
        }
      }

     //
     // If we're told to process object label members of this label, we'll
     // need to import the contents of this and all subordinate object labels.
     // We'll need to refetch the label to obtain the data.
     //
      if (control_.getProcessObjectLabelMembers()) {
        // Members are walked through processVCMObject into their own slots; they never enter the
        // label entry.
        label = ObjectLabel.findByContentManagementId(label.getContentManagementId());
        List<ManagedObjectVCMRef> memberIds = label.getData().getMemberIds();
        for (ManagedObjectVCMRef memberId : memberIds) {
            processVCMObject(memberId);
        }
      }
    }

    /**
     * Processes a workflow definition and its escalation handler.
     *
     * @param vcmId the workflow definition id
     * @param root if the definition is the root subject
     */
    private void processWorkflowDefinition(ManagedObjectVCMRef vcmId, boolean root) throws ApplicationException, AuthorizationException, ValidationException {
      WorkflowMgmtOpsLogic wfOpsLogic = new WorkflowMgmtOpsLogic();

      if (!wfOpsLogic.isValidWfDefinition(vcmId.getId())) {
        if (root) {
          MsgObject msg = ServerLogicImportExportMsg.getMsgObject("8", vcmId);
          throw ValidationException.getOne(ASErrorCode.OBJECT_NOT_FOUND_ERROR, this, msg);
        }
        return;
      }

      // The definition is added before its handler is looked up, so a failure below leaves the
      // definition already in slot 6.
      addToImports(6, vcmId);

      //
      // If there's an escalation handler for the definition, check if the global handler
      // matches.  If not, if the handler is not the global handler, add it.
      //
      try {
          // CMS and WfOps are fetched on first use and kept for the life of this walker.
          if (cms_ == null) {
            cms_ = ConfigUtil.getCMS();
          }

          if (wfOps_ == null) {
            wfOps_ = cms_.getWfOps();
          }

          WfDefaultDefinitionBundle wfeh = wfOps_.getEscalationHandler(vcmId.getObjectId());

          if (wfeh != null && wfeh.hasDefaultId()) {
            ObjectId ehId = wfeh.getDefaultId();
            if (ehId != null && !ehId.isNull()) {
              // The global default handler is looked up once per walker. haveGlobalHndlr_ is set
              // even when none is found; globalHndlr_ then stays null and every definition's
              // handler is walked.
              if (!haveGlobalHndlr_) {
                    WfDefaultDefinitionBundle wfdh = wfOps_.getDefaultEscalationHandler(new ObjectId());

                    if (wfdh != null && wfdh.hasDefaultId()) {
                      globalHndlr_ = wfdh.getDefaultId();
                    }

                  haveGlobalHndlr_ = true;
              }

              // A handler equal to the global default is not exported from here.
              if (!ehId.equals(globalHndlr_)) {
                processVCMObject(new ManagedObjectVCMRef(ehId));
              }
            }
          }
        }
        catch (ConfigException ex)    {
            throw ApplicationException.getOne(ASErrorCode.CONFIG_ERROR, this, ex);
        }
        catch (CMSException ex)  {
            throw ApplicationException.getOne(ASErrorCode.CMS_ERROR, this, ex);
        }
        catch (RemoteException ex)    {
          throw ApplicationException.getOne(ASErrorCode.REMOTE_ERROR, this, null, ex);
        }
      }

    /**
     * root is ignored. Taxonomies and program tasks are added by id without a lookup, so a missing
     * one is never reported.
     */
    private  void processTaxonomy(ManagedObjectVCMRef vcmId, boolean root) {
      addToImports(3, vcmId);
    }

  private void processProgramTask(ManagedObjectVCMRef vcmId, boolean root) {
    addToImports(5, vcmId);
  }

  /**
   * The array must hold a non-null collection at every slot used in this class. Slots filled here:
   * 0 config nodes, 1 preferences, 3 taxonomies, 4 project entries, 5 program tasks, 6 workflow
   * definitions, 7 object types, 8 sites, 9 channel entries, 10 static files, 11 locales, 12
   * content types, 13 site content types, 14 content instances, 15 label entries.
   */
  private void addToImports (int type, ManagedObjectVCMRef vcmId) {
    Collection list = imports_[type];
    list.add(vcmId);
  }

  private void addToImports (int type, String name) {
    Collection list = imports_[type];
    list.add(name);
  }

  private void addToImports (int type, PathedEntry pathed) {
    Collection list = imports_[type];
    list.add(pathed);
  }

  private String validGroup (String group) {
    if (group == null || group.length() == 0) {
      group = gmgr_.getNewGroup();
    }

    return group;
  }

  /**
   * Finds a managed object and caches its object type.
   *
   * @param vcmId the managed object version control management id to find
   * @return the managed object, or null if it was not found
   * @throws ApplicationException
   * @throws ValidationException
   */
  private ManagedObject findManagedObject(ManagedObjectVCMRef vcmId)
      throws ApplicationException, ValidationException {
    // A null result is passed back for the caller to decide; only a root lookup turns it into an
    // error.
    ManagedObject mo = ManagedObject.findByContentManagementId(vcmId, requestParameters_);
    if (mo != null) {
      // The type is cached here so processContentInstance can read it later.
      addToCache(mo);
    }
    return mo;
  }

  /**
   * Adds the object type of a read object to the cache
   * @param managedObject
   * @throws ApplicationException
   */
  private void addToCache(ManagedObject managedObject) throws ApplicationException {
    ObjectType ot = managedObject.getObjectType();
    // A null type is not cached, so getObjectTypeFromCache returns null for that id.
    if (ot != null) {
      moCache_.put(managedObject.getContentManagementId(), ot);
    }
  }

  private ObjectType getObjectTypeFromCache(ManagedObjectVCMRef contentManagementId) {
    if (moCache_.containsKey(contentManagementId)) {
      return moCache_.get(contentManagementId);
    }
    return null;
  }
}
