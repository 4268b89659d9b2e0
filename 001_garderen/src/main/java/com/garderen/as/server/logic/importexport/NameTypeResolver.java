/*
 * Turns import/export type-and-name pairs into VCM references or managed objects, and classifies
 * type ints and references. The public resolve and resolveManagedObject methods reject empty
 * names, switch on the type int and hand the name to a private per-type resolver. Each resolver
 * first checks its own slot of the shared cache_ array, queries only on a miss, and caches only
 * found results, so misses are queried again on every call. isProgramTask and the workflow and
 * program-task resolvers share a CMS handle fetched on first use. Cached results stay until
 * resetCache swaps in a fresh array, so later repository changes go unseen until then.
 */
package com.garderen.as.server.logic.importexport;

import com.garderen.as.client.common.ChannelBaseData;
import com.garderen.as.client.common.ChannelDBQuery;
import com.garderen.as.client.common.ChannelWhereClause;
import com.garderen.as.client.common.ImportExportConst;
import com.garderen.as.client.common.ObjectLabelDBQuery;
import com.garderen.as.client.common.ObjectLabelWhereClause;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectLabelRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.common.ref.VCMObjectRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectLabel;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.client.javabean.Project;
import com.garderen.as.client.javabean.QueryManager;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.server.logic.repository.CRWfProgramTaskDefinition;
import com.garderen.cms.client.common.CMSConstantsBase;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.RecordQuery;
import com.garderen.cms.client.common.RecordWhereClause;
import com.garderen.cms.client.javabean.CMS;
import com.garderen.cms.client.javabean.ProjectItem;
import com.garderen.cms.client.javabean.QueryOps;
import com.garderen.config.client.common.ConfigException;
import com.garderen.util.MsgObject;
import com.garderen.util.ObjectQueryOp;
import com.garderen.util.StringQueryOp;

import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.List;
import java.util.StringTokenizer;

/**
 * This class encapsulates the logic to resolve human readable names and/or 
 * paths (in VWB terms, typeStr:nameStr items) and resolves them into VCM 
 * object or managed object types for internal processing.  The type ints
 * are indices into ImportExportConst.TYPE_NAME[].
 * The class also handles queries for various attributes of a given type
 * (i.e. is it a Project or any type of VCM object?).
 */
public class NameTypeResolver
{

    // Per-type caches of resolved names, indexed by type int, to reduce
    // query overhead.  Call resetCache() to discard cached results.
    private HashMap[] cache_ = null;

    // constants for the ProgramTask and Workflow project paths
    private static final String PROJ_WORKFLOW    = "/System/vgnworkflow/definitions"; 
    /**
     * Both prefixes are prepended to short names by resolveWorkflow and resolveProgramTask; for
     * example "approve" becomes "/System/vgnworkflow/definitions/approve", and "/approve" gives
     * the same path because a leading slash is not added twice.
     */
    private static final String PROJ_PROGRAMTASK = "/System/vgnworkflow/programs";
                            
    // lazy load of these items
    private CMS cms_ = null;
    /**
     * Fetched by name on the first isProgramTask call and reused by every later call on this
     * instance; cms_ is likewise shared by isProgramTask, resolveWorkflow and resolveProgramTask.
     */
    private ObjectId progTaskRsId_ = null;

    /**
     * WfPWSProgImpl is the record source name used in VCM to identify
     * ProgrammableWorkflow ProgramTasks.
     */
    private static final String VCM_RECORD_SOURCE_NAME = "WfPWSProgImpl";
  
    public NameTypeResolver () 
    {
        // Calling resetCache here means cache_ is never null; the per-type maps inside it are
        // still created lazily by each resolver.
        resetCache ();
    }

    /**
     * All sixteen slots start null and are filled by the resolver that owns them on its first
     * call; replacing the array drops every cached entry at once.
     */
    public void resetCache () { cache_ = new HashMap [16]; }


    /**
     * Simple method to convert a type string to a workbench type int.
     *
     * @return the type as an int, or -1 if no match.
     */
    public static int getTypeInt (String typeStr) 
    {
        // A null or empty string gives the same -1 as an unmatched one, so callers cannot tell the
        // two apart.
        if (typeStr == null || typeStr.length() == 0) 
        {
            return -1;
        }
        // Linear scan over the first 16 entries of TYPE_NAME with a case-sensitive equals; the
        // first match wins, so a string equal to TYPE_NAME[9] returns 9.
        for(int i = 0; i < 16; ++i) 
        {
            if(typeStr.equals(ImportExportConst.TYPE_NAME[i])) 
            {
                return i;
            }
        }
        return -1;
    }
 
    /**
     * Return true if and only if the type given can map
     * to AS configuration node. <p>
     */
    public static boolean isConfigNode (int type) 
    { 
        return(type == ImportExportConst.CONFIG_NODE);
    }

    /**
     * Return true if and only if the type given can map
     * to AS configuration preferences. <p>
     */
    public static boolean isPreferences (int type) 
    { 
        return(type == ImportExportConst.PREFERENCES);
    }

    /**
     * Return true if and only if the type given maps
     * to an object stored in VCM. <p>
     */
    public static boolean isVCMObject (int type) 
    { 
        // CONFIG_NODE, PREFERENCES and ROLES are not in this list, so they report false.
        if (
            type == ImportExportConst.SITE ||
            type == ImportExportConst.CHANNEL ||
            type == ImportExportConst.OBJECT_TYPE ||
            type == ImportExportConst.CONTENT_TYPE || 
            type == ImportExportConst.PROJECT ||
            type == ImportExportConst.CONTENT_INSTANCE ||
            type == ImportExportConst.STATIC_FILE ||
            type == ImportExportConst.WORKFLOW ||
            type == ImportExportConst.PROGRAM_TASK ||
            type == ImportExportConst.ASLOCALE ||
            type == ImportExportConst.OBJECT_LABEL ||
            type == ImportExportConst.TAXONOMY
        )
          {
            return true;
          }
        else
          {
            return false;
          }
    }

    public static boolean isProject (VCMObjectRef id)
    {
        boolean rc = false;
        // Matches the type code of the ref's ObjectId against a fixed four-letter code; a null ref
        // gives false instead of an exception. The two methods below follow the same pattern with
        // other codes.
        if ((id != null) && ( "PROJ".equals (id.getObjectId().getTypeCode()) ))
            rc = true;
        return rc;
    }

    public static boolean isWorkflowDefinition (VCMObjectRef id)
    {
        boolean rc = false;
        if ((id != null) && ( "WFDF".equals (id.getObjectId().getTypeCode()) ))
            rc = true;
        return rc;
    }

    public static boolean isTaxonomy (VCMObjectRef id)
    {
        boolean rc = false;
        if ((id != null) && ( "TAXO".equals (id.getObjectId().getTypeCode()) ))
            rc = true;
        return rc;
    }

    /**
     * Parameterized query on ID and the record source id, so that only
     * records of the ProgramTask record source match.
     */
    public boolean isProgramTask (VCMObjectRef id)
        throws ApplicationException
    {
        boolean retVal = false;
        try {
            // The CMS handle is fetched once per instance and then reused by every later lookup.
            if (cms_ == null) {
                cms_ = ConfigUtil.getCMS();
            }
            if (progTaskRsId_ == null) {
                // The record source id is looked up by name only once; later calls reuse the
                // stored value.
                progTaskRsId_ = cms_.findObjectIdByName(VCM_RECORD_SOURCE_NAME, CMSConstantsBase.RecordSource.TYPE);
            }
            RecordWhereClause clause = new RecordWhereClause();
            // The id test and the record-source test are combined, so the count is non-zero only
            // when the given object is a record of the ProgramTask source; any other object counts
            // zero.
            clause.checkId(ObjectQueryOp.EQUAL, id.getObjectId());
            clause.checkRecordSourceId(ObjectQueryOp.EQUAL, this.progTaskRsId_);

            RecordQuery query = new RecordQuery();
            query.setReturns(CRWfProgramTaskDefinition.BUNDLE_FLAGS);
            query.setWhereClause(clause);
                        
            QueryOps qops = cms_.getQueryOps();
            try {
                // Only the count is used: any match makes the result true.
                retVal = qops.getObjectCount(query) > 0;
            }
            finally {
                // The query is closed in finally so it is released even when the count call
                // throws.
                qops.closeObjectQuery();
            }
            
        }
        catch (ConfigException ex) {
            // Each checked failure is wrapped in an ApplicationException with a matching error
            // code; the remote case passes a null message.
            throw ApplicationException.getOne(ASErrorCode.CONFIG_ERROR, this, ex);
        }
        catch (CMSException ex) {
            throw ApplicationException.getOne(ASErrorCode.CMS_ERROR, this, ex);
        }
        catch (RemoteException ex) {
            throw ApplicationException.getOne(ASErrorCode.REMOTE_ERROR, this, null, ex);
        }
        return retVal;
    }

    /**
     * Given a type int and a _name_ (VWB/AS calls these "typeStr:nameStr",
     * or "type:name"), a ManagedObjectVCMRef, which contains either a VCM
     * ObjectId or a managed object key, is resolved from the name.
     *
     * @return The VCM or MM ref generated for the named object, or null if no such object exists in the AS.
     */
    public ManagedObjectVCMRef resolve (int type, String name)
        throws ApplicationException, ValidationException
    {
        ManagedObjectVCMRef rc = null;

        MsgObject msg = null;
        
        // Rejecting empty names here lets the per-type resolvers assume at least one character;
        // resolveWorkflow and resolveProgramTask rely on this when they call name.charAt(0).
        if (name == null || name.length() == 0) {
            msg = ServerLogicImportExportMsg.getMsgObject("6");
            throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, msg);  
        }
        
        switch(type) {
            // Config nodes, preferences and roles have no VCM reference, so they are refused with
            // message "9" carrying the type name and the given name.
            case ImportExportConst.CONFIG_NODE:
            case ImportExportConst.PREFERENCES:
            case ImportExportConst.ROLES:
                msg = ServerLogicImportExportMsg.getMsgObject("9", ImportExportConst.TYPE_NAME [type], name);
                throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER, this, msg);

            case ImportExportConst.OBJECT_TYPE:
            // Object types and content types share one resolver and therefore one cache slot, so a
            // name resolved under either type is served from the cache for both.
            case ImportExportConst.CONTENT_TYPE: {
                ObjectType objType = resolveObjectType (name);
                // A missing object yields null here instead of an exception; callers must check
                // the result.
                rc = (objType != null) ? objType.getContentManagementId() : null;
                break;
            }

            // Locales and content instances cannot be resolved by name and are refused with
            // message "19".
            case ImportExportConst.ASLOCALE:
            case ImportExportConst.CONTENT_INSTANCE:
                msg = ServerLogicImportExportMsg.getMsgObject("19", 
                                                              ImportExportConst.TYPE_NAME [type], name);
                throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER, this, msg);

            case ImportExportConst.SITE: {
                Site site = resolveSite(name);
                rc = (site != null) ? site.getContentManagementId() : null;
                break;
            }

            case ImportExportConst.CHANNEL: {
                Channel chan = resolveChannel (name);
                rc = chan != null ? chan.getContentManagementId() : null;
                break;
            }

            case ImportExportConst.STATIC_FILE: {
                StaticFile sf = resolveStaticFile (name);
                rc = (sf != null) ? sf.getContentManagementId() : null;
                break;
            }

            // Projects, workflows, program tasks and taxonomies resolve straight to a reference;
            // the other cases unwrap getContentManagementId from a loaded object.
            case ImportExportConst.PROJECT: {
                rc = resolveProject (name);
                break;
            }

            case ImportExportConst.WORKFLOW: {
                rc = resolveWorkflow (name);
                break;
            }

            case ImportExportConst.PROGRAM_TASK: {
                rc = resolveProgramTask (name);
                break;
            }

            case ImportExportConst.TAXONOMY: {
                rc = resolveTaxonomy (name);
                break;
            }

            case ImportExportConst.OBJECT_LABEL: {
                ObjectLabel label = resolveObjectLabel(name);
                rc = (label != null) ? label.getContentManagementId() : null;
                break;
            }

            // Any other int, including the -1 that getTypeInt returns for an unknown string, is
            // refused with message "9" and the text "unknown type".
            default: {
                msg = ServerLogicImportExportMsg.getMsgObject ("9", "unknown type", name);
                throw ApplicationException.getOne (ASErrorCode.INVALID_PARAMETER, this, msg);
            }
        }
        return rc;
    }


    /**
     * Given a type int and a _name_ (VWB/AS calls these "typeStr:nameStr",
     * or "type:name"), a ManagedObject Java data object is resolved from the name.
     * ConfigNodes and preferences are not supported.
     *
     * @return The ManagedObject generated for the named object, or null if no such object exists in the AS.
     */
    public ManagedObject resolveManagedObject (int type, String name)
        throws ApplicationException, ValidationException
    {
        ManagedObject rc = null;

        MsgObject msg = null;
        
        if (name == null || name.length() == 0) {
            msg = ServerLogicImportExportMsg.getMsgObject("6");
            throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, msg);  
        }
        
        // Besides the types resolve refuses, this also refuses taxonomies, projects, program tasks
        // and workflows, because their resolvers yield only a reference and no ManagedObject.
        // PREFERENCES has no case here, so it reaches default and is reported as "unknown type".
        switch(type) {
            case ImportExportConst.CONFIG_NODE:
            case ImportExportConst.ROLES:
            case ImportExportConst.TAXONOMY:
            case ImportExportConst.PROJECT:
            case ImportExportConst.PROGRAM_TASK:
            case ImportExportConst.WORKFLOW:
                msg = ServerLogicImportExportMsg.getMsgObject("9", ImportExportConst.TYPE_NAME [type], name);
                throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER, this, msg);

            case ImportExportConst.OBJECT_TYPE:
            case ImportExportConst.CONTENT_TYPE: {
                rc = resolveObjectType (name);
                break;
            }

            case ImportExportConst.SITE: {
                rc = resolveSite(name);
                break;
            }

            case ImportExportConst.CHANNEL: {
                rc = resolveChannel (name);
                break;
            }

            case ImportExportConst.STATIC_FILE: {
                rc = resolveStaticFile (name);
                break;
            }

            case ImportExportConst.ASLOCALE:
            case ImportExportConst.CONTENT_INSTANCE:
                msg = ServerLogicImportExportMsg.getMsgObject("19", ImportExportConst.TYPE_NAME [type], name);
                throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER, this, msg);

            case ImportExportConst.OBJECT_LABEL: {
                ObjectLabel label = resolveObjectLabel (name);
                rc = label;
                break;
            }

            default: {
                msg = ServerLogicImportExportMsg.getMsgObject ("9", "unknown type", name);
                throw ApplicationException.getOne (ASErrorCode.INVALID_PARAMETER, this, msg);
            }
        }
        return rc;
    }

    private Site resolveSite (String name) 
        throws ApplicationException, ValidationException
    {
        Site rc = null;
        // Slot 8 holds sites keyed by the exact name string; the map is created on the first call.
        HashMap cacher = cache_[8];
        if(cacher != null) {
            rc = (Site) cacher.get(name);
        } 
        else {
            cacher = new HashMap();
            cache_[8] = cacher;
        }
        if(rc == null) {
            // Only a found site is stored, so an unknown name is queried again on every call.
            rc = Site.findByName (name);
            if(rc != null) {
                cacher.put(name, rc);
            }
        }
        return rc;
    }

    private Channel resolveChannel(String name) 
        throws ApplicationException, ValidationException
    {
        Channel rc = null;
        HashMap cacher = cache_[9];
        if(cacher != null) {
            rc = (Channel) cacher.get(name);
        }
     else {
            cacher = new HashMap();
            cache_[9] = cacher;
        }
        MsgObject msg = null;
        if(rc == null) {
            // The expected form is site/rootChannel[/child...]. StringTokenizer skips empty
            // tokens, so "/news/home//sports" yields news, home, sports.
            StringTokenizer tok = new StringTokenizer(name, "/");
            int numToks = tok.countTokens();
            // A name with fewer than two tokens, such as "news", cannot name a root channel and is
            // refused with message "10".
            if(numToks < 2) {
                msg = ServerLogicImportExportMsg.getMsgObject("10",  name);
                throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, msg);
            }
            String siteName = tok.nextToken();

            // The top level channel name must always be given in a channel
            // name string, since a site can have more than one root channel.

            String rootChanName = tok.nextToken();
            // The site is queried directly and not through resolveSite, so this lookup neither
            // reads nor fills slot 8.
            Site site = Site.findByName(siteName);
            if(site != null) {
                // An unknown site leaves rc null and skips caching, so the method returns null.
                ChannelWhereClause clause = new ChannelWhereClause();
                clause.checkSiteRef(ObjectQueryOp.EQUAL, new SiteRef (site));
                // only return the root ones
                clause.checkParentChannelRef(ObjectQueryOp.EQUAL, null);

                ChannelDBQuery query = new ChannelDBQuery();
                query.setWhereClause(clause);

                List list = QueryManager.execute(query).asList();
                // Root channels are matched by name here in Java; the first one with an equal name
                // is taken.
                for(int i = 0; i < list.size(); ++i) {
                    Channel rootChan = (Channel) list.get(i);
                    String chanName = ((ChannelBaseData) rootChan.getBaseData()).getName();
                    if(rootChanName.equals(chanName)) {
                        rc = rootChan;
                        break;
                    }
                }
                // Each remaining token is queried as a child of the channel found so far. For
                // "news/home/sports/nba": root "home", then "sports" under it, then "nba" under
                // "sports". The loop stops as soon as a segment is missing, leaving rc null.
                if(numToks > 2) {
                    while (tok.hasMoreTokens() && rc != null) {
                        clause = new ChannelWhereClause();
                        clause.checkName(StringQueryOp.EQUAL, tok.nextToken());
                        clause.checkParentChannelRef(ObjectQueryOp.EQUAL, new ChannelRef(rc));

                        query = new ChannelDBQuery();
                        query.setWhereClause(clause);

                        list = QueryManager.execute(query).asList();
                        if(list.size() > 0) {
                            // If several children share the name, the first row the query returns
                            // is used.
                            rc = (Channel)list.get(0);
                        } 
                        else {
                            rc = null;
                        }
                    }
                }
                // Only the full path string is cached; the intermediate channels found on the way
                // are not.
                if(rc != null) {
                    cacher.put(name, rc);
                }
            }
        }
        return rc;
    }

    private ObjectType resolveObjectType (String name)
        throws ApplicationException, ValidationException
    {
        ObjectType rc = null;

        // Slot 7 serves both object and content types.
        HashMap objCache = cache_[7];

        if (objCache != null) {
            rc = (ObjectType) objCache.get(name);
        } 
        else {
            objCache = new HashMap ();
            cache_[7] = objCache;
        }

        if (rc == null) {
            rc = ObjectType.findByName (name);
            if (rc != null) {
                // Store only if found
                objCache.put (name, rc);
            }
        }
        return rc;
    }

    // queries for the ObjectLabel of the given slash-separated label path
    private ObjectLabel resolveObjectLabel (String name)
        throws ApplicationException, ValidationException
    {
        ObjectLabel rc = null;
        HashMap objCache = cache_[15];
        if (objCache != null) {
            rc = (ObjectLabel) objCache.get(name);
        } else {
            objCache = new HashMap ();
            cache_[15] = objCache;
        }

        if (rc == null)
        {
            // A name made only of slashes, such as "/", gives no tokens, so rc stays null and
            // nothing is cached.
            StringTokenizer tok = new StringTokenizer (name, "/");
            if (tok.hasMoreTokens ()) {
                StringBuilder labelPath = new StringBuilder();
                while(true) {
                    String labelName = tok.nextToken();
                    // labelPath records the segments walked so far, used only in the ambiguity
                    // message below.
                    labelPath.append("/").append(labelName);
                    ObjectLabelWhereClause clause = new ObjectLabelWhereClause();
                    clause.checkName(StringQueryOp.EQUAL, labelName);
                    // The first segment is queried with a null parent, which selects top-level
                    // labels; each later segment is queried under the label found for the previous
                    // one.
                    clause.checkParentLabelId(ObjectQueryOp.EQUAL, rc == null ? null : new ObjectLabelRef(rc));
                    ObjectLabelDBQuery query = new ObjectLabelDBQuery();
                    query.setWhereClause(clause);
                    List list = QueryManager.execute(query).asList();
                    // Two or more labels with the same name under one parent make the path
                    // ambiguous and raise message "27" with the full name and the prefix reached;
                    // for "a/b/c" with duplicates at b, the prefix is "/a/b".
                    if(list.size() > 1) {
                        throw ValidationException.getOne(
                            ASErrorCode.INVALID_PARAMETER, this, 
                            ServerLogicImportExportMsg.getMsgObject(
                                "27", 
                                name, labelPath.toString()));
                    }
                    rc = (list.size() > 0) ? (ObjectLabel)list.get(0) : null;
                    // The walk ends after the last segment or at the first missing one; in the
                    // second case rc is null and the method returns null.
                    if(!tok.hasMoreTokens() || rc == null) {
                        break;
                    }
                }
            }
            if (rc != null) {
                // Store only if found
                objCache.put (name, rc);
            }
        }
        return rc;
    }


    // Onward to queries on project paths and project types 
    
    /**
     * Queries for the project of the given VCM project path.
     * Projects map to just the project ID, which allows the reference
     * object to be the same type as other VCM items.
     */
    private ManagedObjectVCMRef resolveProject (String name)
        throws ApplicationException
    {
        ManagedObjectVCMRef rc = null;
        // Slot 4 caches references, not Project objects.
        HashMap objCache = cache_[4];
        if (objCache != null) {
            rc = (ManagedObjectVCMRef) objCache.get(name);
        } 
        else {
            objCache = new HashMap ();
            cache_[4] = objCache;
        }

        if (rc == null)
        {
            // The project is found by its full path, and only its id is kept, wrapped in a
            // reference so it has the same type as other VCM references.
            Project proj = Project.findProjectByPath (name);
            if (proj != null) {
                rc = new ManagedObjectVCMRef ( proj.getProjectData().getId() );
                objCache.put (name, rc);
            }
        }
        return rc;
    }

    private StaticFile resolveStaticFile (String name)
        throws ApplicationException, ValidationException
    {
        StaticFile rc = null;

        HashMap objCache = cache_[10];

        if (objCache != null) {
            rc = (StaticFile) objCache.get(name);
        } 
        else {
            objCache = new HashMap ();
            cache_[10] = objCache;
        }

        if (rc == null) {
            // The single name is passed as a one-element path array; when several files match, the
            // first in the list is used.
            List list = StaticFile.findByPlacementPath(new String[]{name}, null).asList();
            if (list.size() > 0) {
                rc =  (StaticFile) list.get(0);
                if (rc != null) {
                    // Store only if found
                    objCache.put (name, rc);
                }
            }
        }
        return rc;
    }


    /**
     * Query for a project item in VCM under the workflow
     * definitions project path.
     * Given a short name of the definition/workflow,
     * its id will be returned.
     */
    private ManagedObjectVCMRef resolveWorkflow (String name)
        throws ApplicationException
    {
        ManagedObjectVCMRef id = null;

        // Slot 6 caches workflow references keyed by the name as given, so "approve" and
        // "/approve" are cached as separate entries even though they resolve to the same path.
        HashMap objCache = cache_[6];
        if (objCache != null) {
            id = (ManagedObjectVCMRef) objCache.get(name);
        } 
        else {
            objCache = new HashMap ();
            cache_[6] = objCache;
        }
        if (id == null) {
            try 
            {
                if(cms_ == null) {
                    cms_ = ConfigUtil.getCMS();
                }
                
                // A name with or without a leading slash maps to the same full path; charAt(0)
                // cannot fail here because resolve has already rejected empty names.
                ProjectItem item = cms_.findObjectByProjectPath( PROJ_WORKFLOW + ( name.charAt(0) == '/' ? name : '/'+name ) );
                if (item != null) {
                    id = new ManagedObjectVCMRef( item.getId() );
                    // Only found items are cached; a missing definition returns null and is
                    // queried again next time.
                    objCache.put (name, id);
                }
            }
            catch (ConfigException ex) {
              throw ApplicationException.getOne(ASErrorCode.CONFIG_ERROR, this, ex);
            }
            catch (CMSException ex) {
              throw ApplicationException.getOne(ASErrorCode.CMS_ERROR, this, ex);
            }
            catch (RemoteException ex) {
              // Unlike isProgramTask, a remote failure here carries message "9" with the workflow
              // type name and the given name.
              MsgObject msg = ServerLogicImportExportMsg.getMsgObject("9", ImportExportConst.TYPE_NAME [6], name);
              throw ApplicationException.getOne(ASErrorCode.REMOTE_ERROR, this, msg, ex);
            }
        }
        return id;
    }


    /**
     * Query for a ProgramTask project item in VCM.
     * Given a short name/path, its id will be returned.
     */
    private ManagedObjectVCMRef resolveProgramTask (String name)
        throws ApplicationException
    {
        ManagedObjectVCMRef id = null;

        // Slot 5 caches program-task references, filled the same way as the workflow slot.
        HashMap objCache = cache_[5];
        if (objCache != null) {
            id = (ManagedObjectVCMRef) objCache.get(name);
        } 
        else {
            objCache = new HashMap ();
            cache_[5] = objCache;
        }
        if (id == null) {
            try {

                if(cms_ == null) {
                    cms_ = ConfigUtil.getCMS();
                }
                
                // Same path building as for workflows, but under the programs prefix, so "notify"
                // becomes "/System/vgnworkflow/programs/notify".
                ProjectItem item = cms_.findObjectByProjectPath( PROJ_PROGRAMTASK + ( name.charAt(0) == '/' ? name : '/'+name ) );
                if (item != null) {
                    id = new ManagedObjectVCMRef( item.getId() );
                    objCache.put (name, id);
                }
            }
            catch (ConfigException ex) {
              throw ApplicationException.getOne(ASErrorCode.CONFIG_ERROR, this, ex);
            }
            catch (CMSException ex) {
              throw ApplicationException.getOne(ASErrorCode.CMS_ERROR, this, ex);
            }
            catch (RemoteException ex) {
              // The remote failure message uses TYPE_NAME[5] and the given name.
              MsgObject msg = ServerLogicImportExportMsg.getMsgObject("9", ImportExportConst.TYPE_NAME [5], name);
              throw ApplicationException.getOne(ASErrorCode.REMOTE_ERROR, this, msg, ex);
            }
        }
        return id;
    }


    // Taxonomy names are not looked up; only cached entries are returned.
    private ManagedObjectVCMRef resolveTaxonomy (String name)
    {
        ManagedObjectVCMRef id = null;

        // Slot 3 is read, or created empty on first use; a name with no entry there returns null.
        HashMap objCache = cache_[3];
        if (objCache != null) {
            id = (ManagedObjectVCMRef) objCache.get(name);
        } 
        else {
            objCache = new HashMap ();
            cache_[3] = objCache;
        }
        if (id == null)
        {
            if (id != null) {
                objCache.put (name, id);
            }
        }
        return id;
    }

}
