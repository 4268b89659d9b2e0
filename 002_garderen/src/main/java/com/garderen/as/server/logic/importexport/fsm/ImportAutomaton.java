/*
 * Drives the import of a package by turning parser start-tag, end-tag and text events into calls
 * on a stack of state objects. Each event is routed by the element's local name to a handler on
 * the state at the top of the stack. States move the automaton on by pushing successors with
 * nextState and returning with previousState. Besides the stack, it holds what all states share:
 * the package control, the result list, the zip archive, a type-to-id cache and the fields of the
 * object being imported. resetForNextObject clears those object fields, but group failures
 * persist, so checkObjectGroups rejects later members of a failed group.
 */
package com.garderen.as.server.logic.importexport.fsm;

import com.garderen.as.client.common.ImportExportConst;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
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
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Stack;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.gjt.xpp.impl.tag.EndTag;
import org.gjt.xpp.impl.tag.StartTag;

/**
 * One instance serves one import run; its state objects, idCache_ and failedGroups_ live as long
 * as it does, and nothing here empties the cache or the failed-group set.
 */
public class ImportAutomaton
{
    /**
     * Section element names. Each uses the same EL_IMPORT index as its TYPE_NAME counterpart
     * below, so reordering either array changes which handler a tag reaches.
     */
    private static final String IMPORT_SITE = ImportExportConst.EL_IMPORT[8];
    private static final String IMPORT_SITE_CONTENT_TYPE = ImportExportConst.EL_IMPORT[12];
    private static final String IMPORT_CHANNEL = ImportExportConst.EL_IMPORT[9];
    private static final String IMPORT_CONTENT_TYPE = ImportExportConst.EL_IMPORT[11];
    private static final String IMPORT_OBJECT_TYPE = ImportExportConst.EL_IMPORT[7];
    private static final String IMPORT_CONTENT_INSTANCE = ImportExportConst.EL_IMPORT[13];
    private static final String IMPORT_STATIC_FILE = ImportExportConst.EL_IMPORT[10];
    private static final String IMPORT_WORKFLOW = ImportExportConst.EL_IMPORT[6];
    private static final String IMPORT_PROGRAM_TASK = ImportExportConst.EL_IMPORT[5];
    private static final String IMPORT_PROJECT = ImportExportConst.EL_IMPORT[4];
    private static final String IMPORT_CONFIG_NODE = ImportExportConst.EL_IMPORT[0];
    private static final String IMPORT_PREFERENCES = ImportExportConst.EL_IMPORT[1];
    private static final String IMPORT_TAXONOMY = ImportExportConst.EL_IMPORT[3];
    private static final String IMPORT_ROLES = ImportExportConst.EL_IMPORT[2];
    /**
     * Element names for single objects, read from TYPE_NAME at the indices paired with the section
     * names above.
     */
    private static final String SITE = ImportExportConst.TYPE_NAME[8];
    private static final String SITE_CONTENT_TYPE = ImportExportConst.TYPE_NAME[12];
    private static final String CHANNEL = ImportExportConst.TYPE_NAME[9];
    private static final String CONTENT_TYPE = ImportExportConst.TYPE_NAME[11];
    private static final String OBJECT_TYPE = ImportExportConst.TYPE_NAME[7];
    private static final String CONTENT_INSTANCE = ImportExportConst.TYPE_NAME[13];
    private static final String STATIC_FILE = ImportExportConst.TYPE_NAME[10];
    private static final String WORKFLOW = ImportExportConst.TYPE_NAME[6];
    private static final String PROGRAM_TASK = ImportExportConst.TYPE_NAME[5];
    private static final String PROJECT = ImportExportConst.TYPE_NAME[4];
    private static final String CONFIG_NODE = ImportExportConst.TYPE_NAME[0];
    private static final String PREFERENCES = ImportExportConst.TYPE_NAME[1];
    private static final String TAXONOMY = ImportExportConst.TYPE_NAME[3];
    private static final String ROLES = ImportExportConst.TYPE_NAME[2];
    /**
     * Tag names given as literals rather than read from the shared constant arrays.
     */
    private static final String PACKAGE_BODY = "packageBody";
    private static final String DELETE = "delete";
    private static final String GROUP = "group";
    private static final String CONTENTS = "contents";
    private static final String GET_ID = "getId";
    /**
     * Section and object states, each created on first request by its getter and then reused; see
     * the getters at the end of the class.
     */
    private PackageBodyIState packageBodyIState_;
    private ImportSiteIState importSiteIState_;
    private ImportSiteContentTypeIState importSiteContentTypeIState_;
    private ImportChannelIState importChannelIState_;
    private ImportContentTypeIState importContentTypeIState_;
    private ImportObjectTypeIState importObjectTypeIState_;
    private ImportContentInstanceIState importContentInstanceIState_;
    private ImportStaticFileIState importStaticFileIState_;
    private ImportWorkflowIState importWorkflowIState_;
    private ImportProgramTaskIState importProgramTaskIState_;
    private ImportProjectIState importProjectIState_;
    private ImportConfigNodeIState importConfigNodeIState_;
    private ImportPreferencesIState importPreferencesIState_;
    private ImportTaxonomyIState importTaxonomyIState_;
    private ImportRolesIState importRolesIState_;
    private SiteIState siteIState_;
    private SiteContentTypeIState siteContentTypeIState_;
    private ChannelIState channelIState_;
    private ContentTypeIState contentTypeIState_;
    private ObjectTypeIState objectTypeIState_;
    private ContentInstanceIState contentInstanceIState_;
    private StaticFileIState staticFileIState_;
    private WorkflowIState workflowIState_;
    private ProgramTaskIState programTaskIState_;
    private ProjectIState projectIState_;
    private ConfigNodeIState configNodeIState_;
    private PreferencesIState preferencesIState_;
    private TaxonomyIState taxonomyIState_;
    private RolesIState rolesIState_;
    /**
     * Starts null like the other cached states, so getDeleteIState creates it on first use.
     */
    private DeleteIState deleteIState_ = null;
    /**
     * Stack of ImportState whose top receives every event; its bottom is the NoneIState pushed in
     * the constructor.
     */
    private Stack state_ = null;
    private ImportPkgControl control_ = null;
    private ZipFile zipFile_ = null;
    private ImportExportResult results_ = null;
    private long startTime_ = 0L;
    /**
     * Maps a type string to the id string cached for it; a later add for the same type overwrites
     * the earlier id.
     */
    private HashMap idCache_ = new HashMap();
    /**
     * Set by requestHardReset and cleared only by resetForNextObject.
     */
    private boolean hardReset_ = false;
    /**
     * This field and the next four describe the object being imported and are wiped by
     * resetForNextObject; -1 in objType_ means no type has been set yet.
     */
    private boolean objGood_ = true;
    private int objType_ = -1;
    private String objName_ = null;
    private ManagedObjectVCMRef objId_ = null;
    private HashSet objGroups_ = new HashSet();
    /**
     * Groups of every object invalidated so far. Unlike objGroups_ it is never cleared, so a
     * failure carries over to later objects in the same group.
     */
    private HashSet failedGroups_ = new HashSet();

    /**
     * Only stores its collaborators; the zip file is read through getZipEntryInputStream and is
     * neither opened nor closed by this class.
     */
    public ImportAutomaton(ImportPkgControl p_control, ImportExportResult p_result, ZipFile p_zipFile)
    {
        this.state_ = new Stack();

        // Seeds the stack so currentState() has a receiver before any tag arrives; popping this
        // base state would make peek() throw EmptyStackException.
        this.state_.push(new NoneIState(this));

        this.control_ = p_control;
        this.results_ = p_result;
        this.zipFile_ = p_zipFile;
    }

    /**
     * Routes a start tag to the matching handler on the top state, and names that match no test go
     * to genericMsg. The first matching test wins, so the order only matters if two constants
     * share a value.
     */
    public void startTagMsg(StartTag p_stag)
            throws ApplicationException, AuthorizationException, ValidationException
    {
        // Only the local name is compared, so a namespace prefix on the element does not change
        // the routing.
        String tag = p_stag.getLocalName();

        if (tag.equals(GROUP))
            currentState().groupMsg(p_stag);
        else if (tag.equals(IMPORT_CONTENT_INSTANCE))
            currentState().importContentInstanceMsg(p_stag);
        else if (tag.equals(CONTENT_INSTANCE))
            currentState().contentInstanceMsg(p_stag);
        else if (tag.equals(IMPORT_STATIC_FILE))
            currentState().importStaticFileMsg(p_stag);
        else if (tag.equals(STATIC_FILE))
            currentState().staticFileMsg(p_stag);
        else if (tag.equals(CONTENTS))
            currentState().contentsMsg(p_stag);
        else if (tag.equals(IMPORT_CHANNEL))
            currentState().importChannelMsg(p_stag);
        else if (tag.equals(CHANNEL))
            currentState().channelMsg(p_stag);
        else if (tag.equals(IMPORT_CONTENT_TYPE))
            currentState().importContentTypeMsg(p_stag);
        else if (tag.equals(CONTENT_TYPE))
            currentState().contentTypeMsg(p_stag);
        else if (tag.equals(IMPORT_SITE))
            currentState().importSiteMsg(p_stag);
        else if (tag.equals(SITE))
            currentState().siteMsg(p_stag);
        else if (tag.equals(IMPORT_SITE_CONTENT_TYPE))
            currentState().importSiteContentTypeMsg(p_stag);
        else if (tag.equals(SITE_CONTENT_TYPE))
            currentState().siteContentTypeMsg(p_stag);
        else if (tag.equals(IMPORT_CONFIG_NODE))
            currentState().importConfigNodeMsg(p_stag);
        else if (tag.equals(CONFIG_NODE))
            currentState().configNodeMsg(p_stag);
        else if (tag.equals(DELETE))
            currentState().deleteMsg(p_stag);
        else if (tag.equals(GET_ID))
            currentState().getIdMsg(p_stag);
        else if (tag.equals(IMPORT_PROJECT))
            currentState().importProjectMsg(p_stag);
        else if (tag.equals(PROJECT))
            currentState().projectMsg(p_stag);
        else if (tag.equals(IMPORT_WORKFLOW))
            currentState().importWorkflowMsg(p_stag);
        else if (tag.equals(WORKFLOW))
            currentState().workflowMsg(p_stag);
        else if (tag.equals(IMPORT_PROGRAM_TASK))
            currentState().importProgramTaskMsg(p_stag);
        else if (tag.equals(PROGRAM_TASK))
            currentState().programTaskMsg(p_stag);
        else if (tag.equals(IMPORT_PREFERENCES))
            currentState().importPreferencesMsg(p_stag);
        else if (tag.equals(PREFERENCES))
            currentState().preferencesMsg(p_stag);
        else if (tag.equals(IMPORT_OBJECT_TYPE))
            currentState().importObjectTypeMsg(p_stag);
        else if (tag.equals(OBJECT_TYPE))
            currentState().objectTypeMsg(p_stag);
        else if (tag.equals(IMPORT_TAXONOMY))
            currentState().importTaxonomyMsg(p_stag);
        else if (tag.equals(TAXONOMY))
            currentState().taxonomyMsg(p_stag);
        else if (tag.equals(IMPORT_ROLES))
            currentState().importRolesMsg(p_stag);
        else if (tag.equals(ROLES))
            currentState().rolesMsg(p_stag);
        else if (tag.equals(PACKAGE_BODY))
            currentState().packageBodyMsg(p_stag);
        else
            currentState().genericMsg(p_stag);
    }

    /**
     * Mirror of startTagMsg for end tags: the same name tests in the same order, passing the
     * EndTag to the same handler names so each state can react to the element closing.
     */
    public void endTagMsg(EndTag p_etag)
            throws ApplicationException, AuthorizationException, ValidationException
    {
        String tag = p_etag.getLocalName();

        if (tag.equals(GROUP))
            currentState().groupMsg(p_etag);
        else if (tag.equals(IMPORT_CONTENT_INSTANCE))
            currentState().importContentInstanceMsg(p_etag);
        else if (tag.equals(CONTENT_INSTANCE))
            currentState().contentInstanceMsg(p_etag);
        else if (tag.equals(IMPORT_STATIC_FILE))
            currentState().importStaticFileMsg(p_etag);
        else if (tag.equals(STATIC_FILE))
            currentState().staticFileMsg(p_etag);
        else if (tag.equals(CONTENTS))
            currentState().contentsMsg(p_etag);
        else if (tag.equals(IMPORT_CHANNEL))
            currentState().importChannelMsg(p_etag);
        else if (tag.equals(CHANNEL))
            currentState().channelMsg(p_etag);
        else if (tag.equals(IMPORT_CONTENT_TYPE))
            currentState().importContentTypeMsg(p_etag);
        else if (tag.equals(CONTENT_TYPE))
            currentState().contentTypeMsg(p_etag);
        else if (tag.equals(IMPORT_SITE))
            currentState().importSiteMsg(p_etag);
        else if (tag.equals(SITE))
            currentState().siteMsg(p_etag);
        else if (tag.equals(IMPORT_SITE_CONTENT_TYPE))
            currentState().importSiteContentTypeMsg(p_etag);
        else if (tag.equals(SITE_CONTENT_TYPE))
            currentState().siteContentTypeMsg(p_etag);
        else if (tag.equals(IMPORT_CONFIG_NODE))
            currentState().importConfigNodeMsg(p_etag);
        else if (tag.equals(CONFIG_NODE))
            currentState().configNodeMsg(p_etag);
        else if (tag.equals(DELETE))
            currentState().deleteMsg(p_etag);
        else if (tag.equals(GET_ID))
            currentState().getIdMsg(p_etag);
        else if (tag.equals(IMPORT_PROJECT))
            currentState().importProjectMsg(p_etag);
        else if (tag.equals(PROJECT))
            currentState().projectMsg(p_etag);
        else if (tag.equals(IMPORT_WORKFLOW))
            currentState().importWorkflowMsg(p_etag);
        else if (tag.equals(WORKFLOW))
            currentState().workflowMsg(p_etag);
        else if (tag.equals(IMPORT_PROGRAM_TASK))
            currentState().importProgramTaskMsg(p_etag);
        else if (tag.equals(PROGRAM_TASK))
            currentState().programTaskMsg(p_etag);
        else if (tag.equals(IMPORT_PREFERENCES))
            currentState().importPreferencesMsg(p_etag);
        else if (tag.equals(PREFERENCES))
            currentState().preferencesMsg(p_etag);
        else if (tag.equals(IMPORT_OBJECT_TYPE))
            currentState().importObjectTypeMsg(p_etag);
        else if (tag.equals(OBJECT_TYPE))
            currentState().objectTypeMsg(p_etag);
        else if (tag.equals(IMPORT_TAXONOMY))
            currentState().importTaxonomyMsg(p_etag);
        else if (tag.equals(TAXONOMY))
            currentState().taxonomyMsg(p_etag);
        else if (tag.equals(IMPORT_ROLES))
            currentState().importRolesMsg(p_etag);
        else if (tag.equals(ROLES))
            currentState().rolesMsg(p_etag);
        else if (tag.equals(PACKAGE_BODY))
            currentState().packageBodyMsg(p_etag);
        else
            currentState().genericMsg(p_etag);
    }

    /**
     * Text content goes to genericMsg of the top state.
     */
    public void pcdataMsg(String p_pcdata)
            throws ApplicationException, AuthorizationException, ValidationException
    {
        // Empty strings are dropped here; a null argument would throw NullPointerException at
        // length().
        if (p_pcdata.length() > 0)

            currentState().genericMsg(p_pcdata);
    }

    /**
     * Records the id of an application object under p_type. A null type skips the put, so p_eao is
     * then never read.
     */
    public void addToIdCache(String p_type, ExtensibleApplicationObject p_eao)
            throws ApplicationException
    {
        if (null != p_type)

            this.idCache_.put(p_type, p_eao.getId().getId());
    }

    /**
     * Same as the overload above, but stores the reference's toString() form; a null type again
     * leaves the cache unchanged.
     */
    public void addToIdCache(String p_type, ManagedObjectVCMRef p_vcmId)
            throws ApplicationException
    {
        if (null != p_type)

            this.idCache_.put(p_type, p_vcmId.toString());
    }

    /**
     * Returns null when nothing was cached for p_type, including a null p_type, since adds with a
     * null type are skipped.
     */
    public String findIdFromCache(String p_type)
    {
        return (String)this.idCache_.get(p_type);
    }

    /**
     * The state that receives the next event; throws EmptyStackException if the stack has been
     * popped empty.
     */
    public ImportState currentState()
    {
        return (ImportState)this.state_.peek();
    }

    /**
     * Pushing keeps the earlier state beneath, and that state receives events again after the
     * matching previousState.
     */
    public void nextState(ImportState p_state)
    {
        this.state_.push(p_state);
    }

    /**
     * Drops the top state so the one beneath resumes. Pops must not outnumber pushes, or the base
     * NoneIState is removed and currentState fails.
     */
    public void previousState()
    {
        this.state_.pop();
    }

    /**
     * Only sets a flag. States read it through needHardReset, and it stays set until
     * resetForNextObject.
     */
    public void requestHardReset()
    {
        this.hardReset_ = true;
    }

    public boolean needHardReset()
    {
        return this.hardReset_;
    }

    /**
     * Clears the per-object fields, including the hard-reset flag, before the next object;
     * failedGroups_ is left as is, so group failures still apply to the next object.
     */
    public void resetForNextObject()
    {
        this.hardReset_ = false;
        this.objType_ = -1;
        this.objName_ = null;
        this.objId_ = null;
        this.objGood_ = true;
        this.objGroups_.clear();
    }

    public ImportPkgControl getImportPkgControl() {
        return this.control_;
    }

    public ImportExportResult getImportExportResult() {
        return this.results_;
    }

    /**
     * Wall-clock milliseconds; checkObjectGroups reports this as the start time and the current
     * time as the end.
     */
    public void recordStartTime() {
        this.startTime_ = System.currentTimeMillis();
    }

    public long getStartTime()
    {
        return this.startTime_;
    }

    /**
     * True until invalidateCurrentObject or a group match in checkObjectGroups marks the object
     * bad; resetForNextObject sets it back to true.
     */
    public boolean currentObjectValid()
    {
        return this.objGood_;
    }

    public int getCurrentObjectType()
    {
        return this.objType_;
    }

    public void setCurrentObjectType(int p_objType)
    {
        this.objType_ = p_objType;
    }

    public String getCurrentObjectName()
    {
        return this.objName_;
    }

    public void setCurrentObjectName(String p_objName)
    {
        this.objName_ = p_objName;
    }

    public ManagedObjectVCMRef getCurrentObjectId()
    {
        return this.objId_;
    }

    public void setCurrentObjectId(ManagedObjectVCMRef p_objId)
    {
        this.objId_ = p_objId;
    }

    /**
     * A null or empty id string clears the id instead of building a reference from it.
     */
    public void setCurrentObjectId(String p_objId)
    {
        if ((null != p_objId) && (p_objId.length() > 0))
            this.objId_ = new ManagedObjectVCMRef(p_objId);
        else
            this.objId_ = null;
    }

    /**
     * The HashSet ignores a group already added for this object.
     */
    public void addCurrentObjectGroup(String p_group)
    {
        this.objGroups_.add(p_group);
    }

    /**
     * Marks the object bad and copies all its groups into failedGroups_, so later objects that
     * share any of them fail in checkObjectGroups. Groups added after this call are not copied
     * unless it runs again.
     */
    public void invalidateCurrentObject()
    {
        this.failedGroups_.addAll(this.objGroups_);
        this.objGood_ = false;
    }

    /**
     * Fails the current object if it belongs to any group that already failed, adding one result
     * entry per matching group. Each match also calls invalidateCurrentObject, which spreads the
     * failure to the object's other groups. Example: object A in g1 and g2 is invalidated, so
     * failedGroups_ becomes {g1, g2}; a later object B in g2 and g3 matches g2, gets one entry,
     * and adds g3 to failedGroups_.
     */
    public void checkObjectGroups()
    {
        // iterate over a copy, since invalidateCurrentObject() adds to failedGroups_
        Iterator iter = new HashSet(this.failedGroups_).iterator();

        while (iter.hasNext())
        {
            String group = (String)iter.next();

            if (this.objGroups_.contains(group))
            {

                this.objGood_ = false;

                // Builds the message from the matching group's name and localizes it before it is
                // stored in the result.
                MsgObject msg = ServerLogicImportExportMsg.getMsgObject("3", group);

                // The reported span runs from recordStartTime to now; type, name and id are
                // whatever the states have set for this object so far.
                this.results_.add(this.objType_, this.objName_, this.objId_, this.startTime_, 
                        System.currentTimeMillis(), 1, 1, msg.localize());

                invalidateCurrentObject();
            }
        }
    }

    /**
     * Opens the named archive entry, or returns null when no entry has that name, so callers must
     * check for null before reading and close the stream themselves.
     */
    public InputStream getZipEntryInputStream(String p_file) throws IOException
    {
        ZipEntry ze = this.zipFile_.getEntry(p_file);

        InputStream inStrm = null;

        if (null != ze)

            inStrm = this.zipFile_.getInputStream(ze);

        return inStrm;
    }

    /**
     * Each getter from here on creates its state once, passing this automaton, and returns the
     * same instance on every later call. A state pushed while it is already on the stack is
     * therefore the same object twice, sharing its fields.
     */
    public PackageBodyIState getPackageBodyIState()
    {
        if (this.packageBodyIState_ == null)
            this.packageBodyIState_ = new PackageBodyIState(this);

        return this.packageBodyIState_;
    }

    public ImportSiteIState getImportSiteIState()
    {
        if (this.importSiteIState_ == null)
            this.importSiteIState_ = new ImportSiteIState(this);

        return this.importSiteIState_;
    }

    public ImportSiteContentTypeIState getImportSiteContentTypeIState()
    {
        if (this.importSiteContentTypeIState_ == null)
            this.importSiteContentTypeIState_ = new ImportSiteContentTypeIState(this);

        return this.importSiteContentTypeIState_;
    }

    public ImportChannelIState getImportChannelIState()
    {
        if (this.importChannelIState_ == null)
            this.importChannelIState_ = new ImportChannelIState(this);

        return this.importChannelIState_;
    }

    public ImportContentTypeIState getImportContentTypeIState()
    {
        if (this.importContentTypeIState_ == null)
            this.importContentTypeIState_ = new ImportContentTypeIState(this);

        return this.importContentTypeIState_;
    }

    public ImportObjectTypeIState getImportObjectTypeIState()
    {
        if (null == this.importObjectTypeIState_)
            this.importObjectTypeIState_ = new ImportObjectTypeIState(this);

        return this.importObjectTypeIState_;
    }

    public ImportContentInstanceIState getImportContentInstanceIState()
    {
        if (this.importContentInstanceIState_ == null)
            this.importContentInstanceIState_ = new ImportContentInstanceIState(this);

        return this.importContentInstanceIState_;
    }

    public ImportStaticFileIState getImportStaticFileIState()
    {
        if (this.importStaticFileIState_ == null)
            this.importStaticFileIState_ = new ImportStaticFileIState(this);

        return this.importStaticFileIState_;
    }

    public ImportWorkflowIState getImportWorkflowIState()
    {
        if (this.importWorkflowIState_ == null) 
            this.importWorkflowIState_ = new ImportWorkflowIState(this);

        return this.importWorkflowIState_;
    }

    public ImportProgramTaskIState getImportProgramTaskIState()
    {
        if (this.importProgramTaskIState_ == null) 
            this.importProgramTaskIState_ = new ImportProgramTaskIState(this);

        return this.importProgramTaskIState_;
    }

    public ImportProjectIState getImportProjectIState()
    {
        if (this.importProjectIState_ == null) 
            this.importProjectIState_ = new ImportProjectIState(this);

        return this.importProjectIState_;
    }

    public ImportConfigNodeIState getImportConfigNodeIState()
    {
        if (this.importConfigNodeIState_ == null) 
            this.importConfigNodeIState_ = new ImportConfigNodeIState(this);

        return this.importConfigNodeIState_;
    }

    public ImportPreferencesIState getImportPreferencesIState()
    {
        if (this.importPreferencesIState_ == null) 
            this.importPreferencesIState_ = new ImportPreferencesIState(this);

        return this.importPreferencesIState_;
    }

    public ImportTaxonomyIState getImportTaxonomyIState()
    {
        if (this.importTaxonomyIState_ == null) 
            this.importTaxonomyIState_ = new ImportTaxonomyIState(this);

        return this.importTaxonomyIState_;
    }

    public ImportRolesIState getImportRolesIState()
    {
        if (this.importRolesIState_ == null) 
            this.importRolesIState_ = new ImportRolesIState(this);

        return this.importRolesIState_;
    }

    /**
     * Single-object states are created on demand and cached in the same way as the section states
     * above.
     */
    public SiteIState getSiteIState()
    {
        if (this.siteIState_ == null)
            this.siteIState_ = new SiteIState(this);

        return this.siteIState_;
    }

    public SiteContentTypeIState getSiteContentTypeIState()
    {
        if (this.siteContentTypeIState_ == null)
            this.siteContentTypeIState_ = new SiteContentTypeIState(this);

        return this.siteContentTypeIState_;
    }

    public ChannelIState getChannelIState()
    {
        if (this.channelIState_ == null)
            this.channelIState_ = new ChannelIState(this);

        return this.channelIState_;
    }

    public ContentTypeIState getContentTypeIState()
    {
        if (this.contentTypeIState_ == null)
            this.contentTypeIState_ = new ContentTypeIState(this);

        return this.contentTypeIState_;
    }

    public ObjectTypeIState getObjectTypeIState()
    {
        if (null == this.objectTypeIState_)
            this.objectTypeIState_ = new ObjectTypeIState(this);

        return this.objectTypeIState_;
    }

    public ContentInstanceIState getContentInstanceIState()
    {
        if (this.contentInstanceIState_ == null)
            this.contentInstanceIState_ = new ContentInstanceIState(this);

        return this.contentInstanceIState_;
    }

    public StaticFileIState getStaticFileIState()
    {
        if (this.staticFileIState_ == null)
            this.staticFileIState_ = new StaticFileIState(this);

        return this.staticFileIState_;
    }

    public WorkflowIState getWorkflowIState()
    {
        if (this.workflowIState_ == null) 
            this.workflowIState_ = new WorkflowIState(this);

        return this.workflowIState_;
    }

    public ProgramTaskIState getProgramTaskIState()
    {
        if (this.programTaskIState_ == null) 
            this.programTaskIState_ = new ProgramTaskIState(this);

        return this.programTaskIState_;
    }

    public ProjectIState getProjectIState()
    {
        if (this.projectIState_ == null) 
            this.projectIState_ = new ProjectIState(this);

        return this.projectIState_;
    }

    public ConfigNodeIState getConfigNodeIState()
    {
        if (this.configNodeIState_ == null) 
            this.configNodeIState_ = new ConfigNodeIState(this);

        return this.configNodeIState_;
    }

    public PreferencesIState getPreferencesIState()
    {
        if (this.preferencesIState_ == null) 
            this.preferencesIState_ = new PreferencesIState(this);

        return this.preferencesIState_;
    }

    public TaxonomyIState getTaxonomyIState()
    {
        if (this.taxonomyIState_ == null) 
            this.taxonomyIState_ = new TaxonomyIState(this);

        return this.taxonomyIState_;
    }

    public RolesIState getRolesIState()
    {
        if (this.rolesIState_ == null) 
            this.rolesIState_ = new RolesIState(this);

        return this.rolesIState_;
    }

    /**
     * Last of the cached getters; deleteIState_ starts null, so the first call builds it.
     */
    public DeleteIState getDeleteIState()
    {
        if (this.deleteIState_ == null)
            this.deleteIState_ = new DeleteIState(this);

        return this.deleteIState_;
    }
}
