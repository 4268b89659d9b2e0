/*
 * Routes the parsed XML of an import package (start tags, end tags and character data) to
 * whichever state object is on top of a stack, so each element is handled by the state that
 * matches where the parser currently is. States are reached through getters that create one
 * instance of each kind on first use. States switch by pushing with nextState and popping with
 * previousState. Besides the stack, the automaton holds data the states share: a name-to-id cache,
 * the control, result sink and zip file given at construction, a start time, and the fields
 * describing the object now being imported. Groups carry failure from one object to another:
 * invalidating an object records its groups as failed, and checkObjectGroups then fails any object
 * that belongs to one of those groups.
 */
package com.garderen.as.server.logic.importexport.fsm;

import com.garderen.as.client.common.ImportExportConst;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.zip.ZipEntry;
import com.garderen.as.client.common.zip.ZipFile;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ExtensibleApplicationObject;
import com.garderen.as.client.javabean.ImportExportResult;
import com.garderen.as.client.javabean.ImportPkgControl;
import com.garderen.as.server.logic.importexport.ServerLogicImportExportMsg;
import com.garderen.util.MsgObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.gjt.xpp.impl.tag.EndTag;
import org.gjt.xpp.impl.tag.StartTag;

/**
 * Holds no locks, and every field except the constants is instance state changed by the message
 * methods. One automaton therefore carries the state of exactly one parse at a time.
 */
public class ImportAutomaton {
  // Strings representing import tag names.
  private static final String IMPORT_SITE = ImportExportConst.EL_IMPORT[8];
  /**
   * Each tag constant takes the same index in EL_IMPORT as its type constant takes in TYPE_NAME.
   * For example, index 13 gives IMPORT_SITE_CONTENT_TYPE here and SITE_CONTENT_TYPE below, so the
   * pairing holds only while both arrays keep the same order.
   */
  private static final String IMPORT_SITE_CONTENT_TYPE = ImportExportConst.EL_IMPORT[13];
  private static final String IMPORT_CHANNEL = ImportExportConst.EL_IMPORT[9];
  private static final String IMPORT_CONTENT_TYPE = ImportExportConst.EL_IMPORT[12];
  private static final String IMPORT_OBJECT_TYPE = ImportExportConst.EL_IMPORT[7];
  private static final String IMPORT_CONTENT_INSTANCE = ImportExportConst.EL_IMPORT[14];
  private static final String IMPORT_STATIC_FILE = ImportExportConst.EL_IMPORT[10];
  private static final String IMPORT_ASLOCALE = ImportExportConst.EL_IMPORT[11];
  private static final String IMPORT_OBJECT_LABEL = ImportExportConst.EL_IMPORT[15];
  private static final String IMPORT_WORKFLOW = ImportExportConst.EL_IMPORT[6];
  private static final String IMPORT_PROGRAM_TASK = ImportExportConst.EL_IMPORT[5];
  private static final String IMPORT_PROJECT = ImportExportConst.EL_IMPORT[4];
  private static final String IMPORT_CONFIG_NODE = ImportExportConst.EL_IMPORT[0];
  private static final String IMPORT_PREFERENCES = ImportExportConst.EL_IMPORT[1];
  private static final String IMPORT_TAXONOMY = ImportExportConst.EL_IMPORT[3];
  private static final String IMPORT_ROLES = ImportExportConst.EL_IMPORT[2];

  // Strings representing type.
  private static final String SITE = ImportExportConst.TYPE_NAME[8];
  /**
   * In both dispatch methods each wrapper tag name is tested before its type name. If an EL_IMPORT
   * entry ever equalled a TYPE_NAME entry, the earlier branch would receive every such tag.
   */
  private static final String SITE_CONTENT_TYPE = ImportExportConst.TYPE_NAME[13];
  private static final String CHANNEL = ImportExportConst.TYPE_NAME[9];
  private static final String CONTENT_TYPE = ImportExportConst.TYPE_NAME[12];
  private static final String OBJECT_TYPE = ImportExportConst.TYPE_NAME[7];
  private static final String CONTENT_INSTANCE = ImportExportConst.TYPE_NAME[14];
  private static final String STATIC_FILE = ImportExportConst.TYPE_NAME[10];
  private static final String ASLOCALE = ImportExportConst.TYPE_NAME[11];
  private static final String OBJECT_LABEL = ImportExportConst.TYPE_NAME[15];
  private static final String WORKFLOW = ImportExportConst.TYPE_NAME[6];
  private static final String PROGRAM_TASK = ImportExportConst.TYPE_NAME[5];
  private static final String PROJECT = ImportExportConst.TYPE_NAME[4];
  private static final String CONFIG_NODE = ImportExportConst.TYPE_NAME[0];
  private static final String PREFERENCES = ImportExportConst.TYPE_NAME[1];
  private static final String TAXONOMY = ImportExportConst.TYPE_NAME[3];
  private static final String ROLES = ImportExportConst.TYPE_NAME[2];

  // Other useful strings.
  private static final String PACKAGE_BODY = "packageBody";
  /**
   * These literal names are compared with the local name of each tag, so a namespace prefix on the
   * element does not change which branch is chosen.
   */
  private static final String DELETE = "delete";
  private static final String GROUP = "group";
  private static final String CONTENTS = "contents";
  private static final String GET_ID = "getId";

  // The instances of state objects
  private PackageBodyIState packageBodyIState_ = null;
  /**
   * Each state field starts null and is filled by its getter on first request, and after that the
   * same instance is returned. Any data a state object keeps therefore lives on across every
   * element of its kind handled by this automaton.
   */
  private ImportSiteIState importSiteIState_ = null;
  private ImportSiteContentTypeIState importSiteContentTypeIState_ = null;
  private ImportChannelIState importChannelIState_ = null;
  private ImportContentTypeIState importContentTypeIState_ = null;
  private ImportObjectTypeIState importObjectTypeIState_ = null;
  private ImportContentInstanceIState importContentInstanceIState_ = null;
  private ImportStaticFileIState importStaticFileIState_ = null;
  private ImportAsLocaleIState importAsLocaleIState_ = null;
  private ImportObjectLabelIState importObjectLabelIState_ = null;
  private ImportWorkflowIState importWorkflowIState_ = null;
  private ImportProgramTaskIState importProgramTaskIState_ = null;
  private ImportProjectIState importProjectIState_ = null;
  private ImportConfigNodeIState importConfigNodeIState_ = null;
  private ImportPreferencesIState importPreferencesIState_ = null;
  private ImportTaxonomyIState importTaxonomyIState_ = null;
  private ImportRolesIState importRolesIState_ = null;

  /**
   * Type states are cached the same way as the import-wrapper states above.
   */
  private SiteIState siteIState_ = null;
  private SiteContentTypeIState siteContentTypeIState_ = null;
  private ChannelIState channelIState_ = null;
  private ContentTypeIState contentTypeIState_ = null;
  private ObjectTypeIState objectTypeIState_ = null;
  private ContentInstanceIState contentInstanceIState_ = null;
  private StaticFileIState staticFileIState_ = null;
  private AsLocaleIState asLocaleIState_ = null;
  private ObjectLabelIState objectLabelIState_ = null;
  private WorkflowIState workflowIState_ = null;
  private ProgramTaskIState programTaskIState_ = null;
  private ProjectIState projectIState_ = null;
  private ConfigNodeIState configNodeIState_ = null;
  private PreferencesIState preferencesIState_ = null;
  private TaxonomyIState taxonomyIState_ = null;
  private RolesIState rolesIState_ = null;

  private DeleteIState deleteIState_ = null;

  // To handle shared elements across objects
  private Map<String, String> idCache_ = null;

  // State stack.
  private Deque<ImportState> state_ = null;

  /**
   * Set once by the constructor and never reassigned here; states reach them through
   * getImportPkgControl, getImportExportResult and getZipEntryInputStream.
   */
  private ImportPkgControl control_ = null;
  private ZipFile zipFile_ = null;
  private ImportExportResult results_ = null;
  /**
   * Milliseconds since the epoch, set only by recordStartTime. checkObjectGroups reports it as the
   * start of a failed object's time span, so it reads 0 until some state records a time.
   */
  private long startTime_ = 0;

  /**
   * Raised by requestHardReset and cleared only by resetForNextObject. Nothing in this class acts
   * on it other than needHardReset reporting it.
   */
  private boolean hardReset_ = false;

  /**
   * Fields describing the object being imported now. resetForNextObject restores these defaults:
   * valid, type -1, no name, no id and no groups.
   */
  private boolean objGood_ = true;
  private int objType_ = -1;
  private String objName_ = null;
  private ManagedObjectVCMRef objId_ = null;
  /**
   * Groups of the current object only; this set is emptied on every resetForNextObject.
   */
  private Set<String> objGroups_ = null;
  /**
   * Groups whose member object failed. Only invalidateCurrentObject adds to this set and nothing
   * here removes from it, so a group once failed stays failed for the rest of this automaton's
   * life.
   */
  private Set<String> failedGroups_ = null;

  /**
   * The stack starts with a NoneIState at the bottom, so currentState has something to return
   * before the first tag arrives. The id cache and group sets are created empty here so the add
   * methods never meet a null collection.
   */
  public ImportAutomaton(ImportPkgControl control, ImportExportResult ier, ZipFile zipFile) {

    idCache_ = new HashMap<String, String>();

    objGroups_ = new HashSet<String>();
    failedGroups_ = new HashSet<String>();

    state_ = new ArrayDeque<ImportState>();
    state_.push(new NoneIState(this));

    control_ = control;
    results_ = ier;
    zipFile_ = zipFile;
  }

  /**
   * Sends a start tag by its local name to the matching message of the current state, and any name
   * matching none of the constants goes to genericMsg. This method never pushes or pops itself;
   * any state change comes from the state that receives the message. For example, a tag named
   * group calls groupMsg on whatever state is on top.
   */
  public void startTagMsg(StartTag stag) throws ApplicationException, AuthorizationException, ValidationException {

    String tag = stag.getLocalName();

    // Tests run top to bottom and stop at the first match, so if two constants ever held the same
    // string the earlier branch would take every such tag.
    if (tag.equals(GROUP)) {
      currentState().groupMsg(stag);
    }
    else if (tag.equals(IMPORT_CONTENT_INSTANCE)) {
      currentState().importContentInstanceMsg(stag);
    }
    else if (tag.equals(CONTENT_INSTANCE)) {
      currentState().contentInstanceMsg(stag);
    }
    else if (tag.equals(IMPORT_STATIC_FILE)) {
      currentState().importStaticFileMsg(stag);
    }
    else if (tag.equals(STATIC_FILE)) {
      currentState().staticFileMsg(stag);
    }
    else if (tag.equals(CONTENTS)) {
      currentState().contentsMsg(stag);
    }
    else if (tag.equals(IMPORT_CHANNEL)) {
      currentState().importChannelMsg(stag);
    }
    else if (tag.equals(CHANNEL)) {
      currentState().channelMsg(stag);
    }
    else if (tag.equals(IMPORT_CONTENT_TYPE)) {
      currentState().importContentTypeMsg(stag);
    }
    else if (tag.equals(CONTENT_TYPE)) {
      currentState().contentTypeMsg(stag);
    }
    else if (tag.equals(IMPORT_SITE)) {
      currentState().importSiteMsg(stag);
    }
    else if (tag.equals(SITE)) {
      currentState().siteMsg(stag);
    }
    else if(tag.equals(IMPORT_SITE_CONTENT_TYPE)){
      currentState().importSiteContentTypeMsg(stag);
    }
    else if(tag.equals(SITE_CONTENT_TYPE)){
      currentState().siteContentTypeMsg(stag);
    }
    else if (tag.equals(IMPORT_OBJECT_LABEL)) {
      currentState().importObjectLabelMsg(stag);
    }
    else if (tag.equals(OBJECT_LABEL)) {
      currentState().objectLabelMsg(stag);
    }
    else if (tag.equals(IMPORT_CONFIG_NODE)) {
      currentState().importConfigNodeMsg(stag);
    }
    else if (tag.equals(CONFIG_NODE)) {
      currentState().configNodeMsg(stag);
    }
    else if (tag.equals(DELETE)) {
      currentState().deleteMsg(stag);
    }
    else if (tag.equals(GET_ID)) {
      currentState().getIdMsg(stag);
    }
    else if (tag.equals(IMPORT_PROJECT)) {
      currentState().importProjectMsg(stag);
    }
    else if (tag.equals(PROJECT)) {
      currentState().projectMsg(stag);
    }
    else if (tag.equals(IMPORT_WORKFLOW)) {
      currentState().importWorkflowMsg(stag);
    }
    else if (tag.equals(WORKFLOW)) {
      currentState().workflowMsg(stag);
    }
    else if (tag.equals(IMPORT_PROGRAM_TASK)) {
      currentState().importProgramTaskMsg(stag);
    }
    else if (tag.equals(PROGRAM_TASK)) {
      currentState().programTaskMsg(stag);
    }
    else if (tag.equals(IMPORT_PREFERENCES)) {
      currentState().importPreferencesMsg(stag);
    }
    else if (tag.equals(PREFERENCES)) {
      currentState().preferencesMsg(stag);
    }
    else if (tag.equals(IMPORT_ASLOCALE)) {
      currentState().importAsLocaleMsg(stag);
    }
    else if (tag.equals(ASLOCALE)) {
      currentState().asLocaleMsg(stag);
    }
    else if (tag.equals(IMPORT_OBJECT_TYPE)) {
      currentState().importObjectTypeMsg(stag);
    }
    else if (tag.equals(OBJECT_TYPE)) {
      currentState().objectTypeMsg(stag);
    }
    else if (tag.equals(IMPORT_TAXONOMY)) {
      currentState().importTaxonomyMsg(stag);
    }
    else if (tag.equals(TAXONOMY)) {
      currentState().taxonomyMsg(stag);
    }
    else if (tag.equals(IMPORT_ROLES)) {
      currentState().importRolesMsg(stag);
    }
    else if (tag.equals(ROLES)) {
      currentState().rolesMsg(stag);
    }
    else if (tag.equals(PACKAGE_BODY)) {
      currentState().packageBodyMsg(stag);
    }
    else {
      currentState().genericMsg(stag);
    }
  }

  /**
   * Mirrors startTagMsg but passes the EndTag, so a state tells opening from closing by which
   * overload is called. The branch order differs slightly (object label is tested before site
   * content type here), but with distinct constant values each name still reaches the same method
   * as its start tag.
   */
  public void endTagMsg(EndTag etag) throws ApplicationException, AuthorizationException, ValidationException {

    String tag = etag.getLocalName();

    if (tag.equals(GROUP)) {
      currentState().groupMsg(etag);
    }
    else if (tag.equals(IMPORT_CONTENT_INSTANCE)) {
      currentState().importContentInstanceMsg(etag);
    }
    else if (tag.equals(CONTENT_INSTANCE)) {
      currentState().contentInstanceMsg(etag);
    }
    else if (tag.equals(IMPORT_STATIC_FILE)) {
      currentState().importStaticFileMsg(etag);
    }
    else if (tag.equals(STATIC_FILE)) {
      currentState().staticFileMsg(etag);
    }
    else if (tag.equals(CONTENTS)) {
      currentState().contentsMsg(etag);
    }
    else if (tag.equals(IMPORT_CHANNEL)) {
      currentState().importChannelMsg(etag);
    }
    else if (tag.equals(CHANNEL)) {
      currentState().channelMsg(etag);
    }
    else if (tag.equals(IMPORT_CONTENT_TYPE)) {
      currentState().importContentTypeMsg(etag);
    }
    else if (tag.equals(CONTENT_TYPE)) {
      currentState().contentTypeMsg(etag);
    }
    else if (tag.equals(IMPORT_SITE)) {
      currentState().importSiteMsg(etag);
    }
    else if (tag.equals(SITE)) {
      currentState().siteMsg(etag);
    }
    else if(tag.equals(IMPORT_SITE_CONTENT_TYPE)){
      currentState().importSiteContentTypeMsg(etag);
    }
    else if (tag.equals(IMPORT_OBJECT_LABEL)) {
      currentState().importObjectLabelMsg(etag);
    }
    else if (tag.equals(OBJECT_LABEL)) {
      currentState().objectLabelMsg(etag);
    }
    else if(tag.equals(SITE_CONTENT_TYPE)){
      currentState().siteContentTypeMsg(etag);
    }
    else if (tag.equals(IMPORT_CONFIG_NODE)) {
      currentState().importConfigNodeMsg(etag);
    }
    else if (tag.equals(CONFIG_NODE)) {
      currentState().configNodeMsg(etag);
    }
    else if (tag.equals(DELETE)) {
      currentState().deleteMsg(etag);
    }
    else if (tag.equals(GET_ID)) {
      currentState().getIdMsg(etag);
    }
    else if (tag.equals(IMPORT_PROJECT)) {
      currentState().importProjectMsg(etag);
    }
    else if (tag.equals(PROJECT)) {
      currentState().projectMsg(etag);
    }
    else if (tag.equals(IMPORT_WORKFLOW)) {
      currentState().importWorkflowMsg(etag);
    }
    else if (tag.equals(WORKFLOW)) {
      currentState().workflowMsg(etag);
    }
    else if (tag.equals(IMPORT_PROGRAM_TASK)) {
      currentState().importProgramTaskMsg(etag);
    }
    else if (tag.equals(PROGRAM_TASK)) {
      currentState().programTaskMsg(etag);
    }
    else if (tag.equals(IMPORT_PREFERENCES)) {
      currentState().importPreferencesMsg(etag);
    }
    else if (tag.equals(PREFERENCES)) {
      currentState().preferencesMsg(etag);
    }
    else if (tag.equals(IMPORT_ASLOCALE)) {
      currentState().importAsLocaleMsg(etag);
    }
    else if (tag.equals(ASLOCALE)) {
      currentState().asLocaleMsg(etag);
    }
    else if (tag.equals(IMPORT_OBJECT_TYPE)) {
      currentState().importObjectTypeMsg(etag);
    }
    else if (tag.equals(OBJECT_TYPE)) {
      currentState().objectTypeMsg(etag);
    }
    else if (tag.equals(IMPORT_TAXONOMY)) {
      currentState().importTaxonomyMsg(etag);
    }
    else if (tag.equals(TAXONOMY)) {
      currentState().taxonomyMsg(etag);
    }
    else if (tag.equals(IMPORT_ROLES)) {
      currentState().importRolesMsg(etag);
    }
    else if (tag.equals(ROLES)) {
      currentState().rolesMsg(etag);
    }
    else if (tag.equals(PACKAGE_BODY)) {
      currentState().packageBodyMsg(etag);
    }
    else {
      currentState().genericMsg(etag);
    }
  }

  /**
   * Character data goes to genericMsg of the current state. An empty string is dropped here, while
   * text made only of whitespace is still passed on.
   */
  public void pcdataMsg(String pcdata) throws ApplicationException, AuthorizationException, ValidationException {

    if (pcdata.length() > 0) {
      currentState().genericMsg(pcdata);
    }
  }

  /**
   * Stores the object's id under the name an element used for it, so a later element naming the
   * same shared item can look it up with findIdFromCache. A null name is ignored, and a repeated
   * name replaces the id stored earlier.
   */
  public void addToIdCache(String name, ExtensibleApplicationObject eao) throws ApplicationException {

    if (name != null) {
      idCache_.put(name, eao.getId().getId());
    }
  }

  /**
   * Uses the same map as the other overload but stores the ref's toString form, so both overloads
   * leave plain strings that findIdFromCache returns alike.
   */
  public void addToIdCache(String name, ManagedObjectVCMRef vcmId) throws ApplicationException {

    if (name != null) {
      idCache_.put(name, vcmId.toString());
    }
  }

  /**
   * Returns null for a name never cached, and also for a null name, because addToIdCache never
   * stores a null key.
   */
  public String findIdFromCache(String name) {
    return idCache_.get(name);
  }

  /**
   * Peeks without removing. ArrayDeque.peek returns null once the stack is empty, which can only
   * happen after previousState has popped the bottom NoneIState.
   */
  public ImportState currentState() {
    return state_.peek();
  }

  /**
   * The pushed state becomes the target of every following message until it is popped.
   */
  public void nextState(ImportState state) {
    state_.push(state);
  }

  /**
   * Pops without checking; on an empty stack ArrayDeque.pop throws NoSuchElementException, and the
   * bottom NoneIState can be popped like any other.
   */
  public void previousState() {
    state_.pop();
  }

  public void requestHardReset() {
    hardReset_ = true;
  }

  public boolean needHardReset() {
    return hardReset_;
  }

  /**
   * Clears only the per-object fields. failedGroups_, idCache_ and the state stack are left as
   * they are, so group failures and cached ids carry over to the next object.
   */
  public void resetForNextObject() {
    hardReset_ = false;
    objType_ = -1;
    objName_ = null;
    objId_ = null;
    objGood_ = true;
    objGroups_.clear();
  }

  public ImportPkgControl getImportPkgControl() {
    return control_;
  }

  public ImportExportResult getImportExportResult() {
    return results_;
  }

  /**
   * Call before work on an object begins, since checkObjectGroups measures the failed span from
   * this value to the moment of the check.
   */
  public void recordStartTime() {
    startTime_ = System.currentTimeMillis();
  }

  public long getStartTime() {
    return startTime_;
  }

  /**
   * Becomes false after invalidateCurrentObject, or after checkObjectGroups finds a failed group,
   * and stays false until resetForNextObject.
   */
  public boolean currentObjectValid() {
    return objGood_;
  }

  /**
   * Returns -1 when no type has been set since the last reset.
   */
  public int getCurrentObjectType() {
    return objType_;
  }

  public void setCurrentObjectType(int objType) {
    objType_ = objType;
  }

  public String getCurrentObjectName() {
    return objName_;
  }

  public void setCurrentObjectName(String objName) {
    objName_ = objName;
  }

  public ManagedObjectVCMRef getCurrentObjectId() {
    return objId_;
  }

  public void setCurrentObjectId(ManagedObjectVCMRef objId) {
    objId_ = objId;
  }

  /**
   * A null or empty string clears the id instead of building a ref, so an empty id attribute
   * leaves getCurrentObjectId returning null.
   */
  public void setCurrentObjectId(String objId) {
    if (objId != null && objId.length() > 0) {
      objId_ = new ManagedObjectVCMRef(objId);
    }
    else {
      objId_ = null;
    }
  }

  /**
   * Adding a group the object already has changes nothing, since the groups are held in a set.
   */
  public void addCurrentObjectGroup(String group) {
    objGroups_.add(group);
  }

  /**
   * Copies the groups the object has at this moment into failedGroups_ before marking it invalid.
   * Groups added to the object afterwards are recorded only if it is invalidated again.
   */
  public void invalidateCurrentObject() {
    failedGroups_.addAll(objGroups_);
    objGood_ = false;
  }

  /**
   * For each failed group the current object also belongs to, this marks the object invalid and
   * adds one result entry with message 3 naming that group and the span from startTime_ to now. It
   * then invalidates the object, which adds all its groups to failedGroups_. Example: failed
   * groups {A} and object groups {A, B} give one entry for A, and B becomes failed for later
   * objects; B is not met in this loop because the copy was taken first. An object in two failed
   * groups gets two entries.
   */
  public void checkObjectGroups() {
    // Iterate over a copy: invalidateCurrentObject() adds to failedGroups_.
    for (String group : new ArrayList<String>(failedGroups_)) {
      if (objGroups_.contains(group)) {
        objGood_ = false;
        MsgObject msg = ServerLogicImportExportMsg.getMsgObject("3", group);
        results_.add(objType_, objName_, objId_, startTime_, System.currentTimeMillis(), 1,
            1, msg.localize());
        invalidateCurrentObject();
      }
    }
  }

  /**
   * Returns null when the package has no entry by that name instead of throwing. The stream is
   * returned open and is not closed here.
   */
  public InputStream getZipEntryInputStream(String entry) throws IOException {

    InputStream is = null;
    ZipEntry ze = null;

    ze = zipFile_.getEntry(entry);
    if (ze != null) {
      is = zipFile_.getInputStream(ze);
    }
    return is;
  }

  /**
   * Creates the state on first request and keeps it, as every getter below does. The automaton
   * passes itself so the state can push, pop and read the shared object data.
   */
  public PackageBodyIState getPackageBodyIState() {
    if (packageBodyIState_ == null) {
      packageBodyIState_ = new PackageBodyIState(this);
    }
    return packageBodyIState_;
  }

  public ImportSiteIState getImportSiteIState() {
    if (importSiteIState_ == null) {
      importSiteIState_ = new ImportSiteIState(this);
    }
    return importSiteIState_;
  }

  public ImportSiteContentTypeIState getImportSiteContentTypeIState() {
    if (importSiteContentTypeIState_ == null) {
      importSiteContentTypeIState_ = new ImportSiteContentTypeIState(this);
    }
    return importSiteContentTypeIState_;
  }

  public ImportChannelIState getImportChannelIState() {
    if (importChannelIState_ == null) {
      importChannelIState_ = new ImportChannelIState(this);
    }
    return importChannelIState_;
  }

  public ImportContentTypeIState getImportContentTypeIState() {
    if (importContentTypeIState_ == null) {
      importContentTypeIState_ = new ImportContentTypeIState(this);
    }
    return importContentTypeIState_;
  }

  public ImportObjectTypeIState getImportObjectTypeIState() {
    if (importObjectTypeIState_ == null) {
      importObjectTypeIState_ = new ImportObjectTypeIState(this);
    }
    return importObjectTypeIState_;
  }

  public ImportContentInstanceIState getImportContentInstanceIState() {
    if (importContentInstanceIState_ == null) {
      importContentInstanceIState_ = new ImportContentInstanceIState(this);
    }
    return importContentInstanceIState_;
  }

  public ImportStaticFileIState getImportStaticFileIState() {
    if (importStaticFileIState_ == null) {
      importStaticFileIState_ = new ImportStaticFileIState(this);
    }
    return importStaticFileIState_;
  }

  public ImportWorkflowIState getImportWorkflowIState() {
    if (importWorkflowIState_ == null) {
      importWorkflowIState_ = new ImportWorkflowIState(this);
    }
    return importWorkflowIState_;
  }

  public ImportProgramTaskIState getImportProgramTaskIState() {
    if (importProgramTaskIState_ == null) {
      importProgramTaskIState_ = new ImportProgramTaskIState(this);
    }
    return importProgramTaskIState_;
  }

  public ImportProjectIState getImportProjectIState() {
    if (importProjectIState_ == null) {
      importProjectIState_ = new ImportProjectIState(this);
    }
    return importProjectIState_;
  }

  public ImportConfigNodeIState getImportConfigNodeIState() {
    if (importConfigNodeIState_ == null) {
      importConfigNodeIState_ = new ImportConfigNodeIState(this);
    }
    return importConfigNodeIState_;
  }

  public ImportPreferencesIState getImportPreferencesIState() {
    if (importPreferencesIState_ == null) {
      importPreferencesIState_ = new ImportPreferencesIState(this);
    }
    return importPreferencesIState_;
  }

  public ImportTaxonomyIState getImportTaxonomyIState() {
    if (importTaxonomyIState_ == null) {
      importTaxonomyIState_ = new ImportTaxonomyIState(this);
    }
    return importTaxonomyIState_;
  }

  public ImportRolesIState getImportRolesIState() {
    if (importRolesIState_ == null) {
      importRolesIState_ = new ImportRolesIState(this);
    }
    return importRolesIState_;
  }

  public ImportAsLocaleIState getImportAsLocaleIState() {
    if (importAsLocaleIState_ == null) {
      importAsLocaleIState_ = new ImportAsLocaleIState(this);
    }
    return importAsLocaleIState_;
  }

  public ImportObjectLabelIState getImportObjectLabelIState() {
    if (importObjectLabelIState_ == null) {
      importObjectLabelIState_ = new ImportObjectLabelIState(this);
    }
    return importObjectLabelIState_;
  }

  /**
   * Type states follow the same pattern. One SiteIState, for example, is shared by every caller of
   * this getter on this automaton.
   */
  public SiteIState getSiteIState() {
    if (siteIState_ == null) {
      siteIState_ = new SiteIState(this);
    }
    return siteIState_;
  }

  public SiteContentTypeIState getSiteContentTypeIState() {
    if (siteContentTypeIState_ == null) {
      siteContentTypeIState_ = new SiteContentTypeIState(this);
    }
    return siteContentTypeIState_;
  }

  public ChannelIState getChannelIState() {
    if (channelIState_ == null) {
      channelIState_ = new ChannelIState(this);
    }
    return channelIState_;
  }

  public ContentTypeIState getContentTypeIState() {
    if (contentTypeIState_ == null) {
      contentTypeIState_ = new ContentTypeIState(this);
    }
    return contentTypeIState_;
  }

  public ObjectTypeIState getObjectTypeIState() {
    if (objectTypeIState_ == null) {
      objectTypeIState_ = new ObjectTypeIState(this);
    }
    return objectTypeIState_;
  }
  public ContentInstanceIState getContentInstanceIState() {
    if (contentInstanceIState_ == null) {
      contentInstanceIState_ = new ContentInstanceIState(this);
    }
    return contentInstanceIState_;
  }

  public StaticFileIState getStaticFileIState() {
    if (staticFileIState_ == null) {
      staticFileIState_ = new StaticFileIState(this);
    }
    return staticFileIState_;
  }

  public WorkflowIState getWorkflowIState() {
    if (workflowIState_ == null) {
      workflowIState_ = new WorkflowIState(this);
    }
    return workflowIState_;
  }

  public ProgramTaskIState getProgramTaskIState() {
    if (programTaskIState_ == null) {
      programTaskIState_ = new ProgramTaskIState(this);
    }
    return programTaskIState_;
  }

  public ProjectIState getProjectIState() {
    if (projectIState_ == null) {
      projectIState_ = new ProjectIState(this);
    }
    return projectIState_;
  }

  public ConfigNodeIState getConfigNodeIState() {
    if (configNodeIState_ == null) {
      configNodeIState_ = new ConfigNodeIState(this);
    }
    return configNodeIState_;
  }

  public PreferencesIState getPreferencesIState() {
    if (preferencesIState_ == null) {
      preferencesIState_ = new PreferencesIState(this);
    }
    return preferencesIState_;
  }

  public TaxonomyIState getTaxonomyIState() {
    if (taxonomyIState_ == null) {
      taxonomyIState_ = new TaxonomyIState(this);
    }
    return taxonomyIState_;
  }

  public RolesIState getRolesIState() {
    if (rolesIState_ == null) {
      rolesIState_ = new RolesIState(this);
    }
    return rolesIState_;
  }

  public AsLocaleIState getAsLocaleIState() {
    if (asLocaleIState_ == null) {
      asLocaleIState_ = new AsLocaleIState(this);
    }
    return asLocaleIState_;
  }

  public ObjectLabelIState getObjectLabelIState() {
    if (objectLabelIState_ == null) {
      objectLabelIState_ = new ObjectLabelIState(this);
    }
    return objectLabelIState_;
  }

  /**
   * The delete state is also a single instance created on first request and kept, just like the
   * import and type states.
   */
  public DeleteIState getDeleteIState() {
    if (deleteIState_ == null) {
      deleteIState_ = new DeleteIState(this);
    }
    return deleteIState_;
  }
}
