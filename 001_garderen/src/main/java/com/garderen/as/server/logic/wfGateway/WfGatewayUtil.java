/*
 * Static helpers that workflow steps call with a payload object identifier string, mapping each
 * call onto CMS payloads, workflow processes, the auto publisher and translator plugins. Most
 * methods resolve the payload first: its content gives managed object ids, and its bundle gives
 * the owning process. Two lazily cached static handles, WfOps and CMS, are shared by every method.
 * Workflow iterators are created by one of the wfIterator* builders, which store the iterator on
 * the payload under a name. After that, wfIteratorNext, wfIteratorHasNext and wfIteratorRemove
 * look it up by that name and write it back after each call.
 */
package com.garderen.as.server.logic.wfGateway;

import com.garderen.as.client.common.AutoPublishItem;
import com.garderen.as.client.common.AutoPublisher;
import com.garderen.as.client.common.ClientCommonMsg;
import com.garderen.as.client.common.JobType;
import com.garderen.as.client.common.ManagedObjectWorkflowMode;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.VCMGUID;
import com.garderen.as.client.common.WfProcessData;
import com.garderen.as.client.common.ref.AsLocaleRef;
import com.garderen.as.client.common.ref.AttributeDataRef;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.common.workflow.WfIterator;
import com.garderen.as.client.common.workflow.WfIteratorBase;
import com.garderen.as.client.common.workflow.WfIteratorCounter;
import com.garderen.as.client.common.workflow.WfIteratorManagedObjectAttribute;
import com.garderen.as.client.common.workflow.WfIteratorPayload;
import com.garderen.as.client.common.workflow.WfIteratorString;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.AsLocale;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.common.pluggable.PluggableInterfaceFactory;
import com.garderen.as.common.util.StringUtil;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.server.logic.autopublish.AutoPublisherUtil;
import com.garderen.as.server.logic.common.ServerLogicCommonMsg;
import com.garderen.as.server.logic.workflow.WorkflowMgmtUtil;
import com.garderen.as.server.persist.dao.AsChannelDao;
import com.garderen.as.server.persist.dao.AsSiteDao;
import com.garderen.as.server.pluggable.translator.ITranslator;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.common.WfPayloadBundle;
import com.garderen.cms.client.common.WfPayloadBundleFlags;
import com.garderen.cms.client.common.WfProcessBundle;
import com.garderen.cms.client.common.WfProcessBundleFlags;
import com.garderen.cms.client.common.WfProcessId;
import com.garderen.cms.client.ejb.IProcessData;
import com.garderen.cms.client.javabean.CMS;
import com.garderen.cms.client.javabean.WfDefinition;
import com.garderen.cms.client.javabean.WfOps;
import com.garderen.cms.client.javabean.WfProcess;
import com.garderen.cms.client.javabean.WfProcessMgr;
import com.garderen.cms.client.javabean.WfRequester;
import com.garderen.cms.server.dao.AsChannelFileAssociationDao;
import com.garderen.cms.server.dao.AsChannelFileAssociationRow;
import com.garderen.cms.server.env.Environ;
import com.garderen.config.client.common.ConfigException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.GUID;
import com.garderen.util.MsgObject;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class WfGatewayUtil {

    private final static ContextLogger log = LoggingManager.getContextLogger(WfGatewayUtil.class);
            
    private static final String EMPTY_STRING = "";

    /**
     * return a new Process Data object that includes only the named inputs 
     * retrieved from the current process. 
     * 
     * the decoding and encoding use the specified list and pair delimiters.
     * 
     * @param payloadIdStr - the Payload Object Identifier (as a String)
     * @param inputs - a string containing an encoded Process Data that includes names of the desired inputs
     * @param listDelimiter - the list delimiter character to use
     * @param pairDelimiter - the pair delimiter character to use
     * 
     * @return a string containing an encoded Process Data containing only the named inputs
     * 
     * @throws Exception if anything goes wrong
     */
    public static String encodeInputs(String payloadIdStr, String inputs, String listDelimiter, String pairDelimiter)
    throws Exception {
        // The debug guard skips building the concatenated message when debug logging is off.
        if (log.isDebugEnabled()) {
            log.debug("encodeInputs(payloadIdStr=" + payloadIdStr + ",inputs=" + inputs + ",listDelimiter=" +
                listDelimiter + ",pairDelimiter=" + pairDelimiter + ')');
        }

        String[] names;
        // data starts as null so the finally block can reach it; a failure before it is assigned
        // surfaces in the finally block's try and is ignored there.
        IProcessData data = null;
        try {
            // Each entry decoded from inputs with listDelimiter is treated as the name of one
            // wanted input of the current process.
            names = WfProcessData.decodeList(inputs, listDelimiter);
            // The process is reached through the payload: getProcessId reads the payload bundle's
            // process id, and WfOps loads the process for it.
            WfProcess process = getWfOps().getProcess(getProcessId(payloadIdStr));
            data = process.getInputProcessData();
            // The map is sized for the requested names and receives the toString form of each
            // found value, so the encoded result holds only strings.
            Map map= new HashMap(names.length);
            for (int i = 0; i < names.length; i++) {
                Object o = data.get(names[i]);
                // Names with no value in the process data are left out rather than encoded as
                // empty, so the result can have fewer entries than requested; a repeated name
                // yields one entry.
                if (o != null) {
                    map.put(names[i], o.toString());
                }
                else {
                    if (log.isDebugEnabled()) {
                        log.debug("encodeInputs : omitting non-existing input : " + names[i]);
                    }
                }
            }
    
            // The result is encoded with the same delimiters the caller used for the name list, so
            // the caller can decode it with the same pair.
            return WfProcessData.encode(map, listDelimiter, pairDelimiter);
        }
        finally {
            try {
                // remove runs in finally so the process data handle is released on both success
                // and failure; its own exceptions are swallowed so they cannot replace the return
                // value or the original exception.
                data.remove();
            }
            catch (Exception ignore) {
            }
        }
    }  

    /**
     * Enlist an item into AS Auto Publisher
     * 
     * @param payloadIdStr - the Payload Object Identifier (as a String)
     * @param site - the Site name
     * @param stage - the Auto Publisher Stage name
     * @param time - the Date and Time to do the publish job 
     * @param jobType - the Job Type; this can be either publish or unpublish
     * @param enlister - optional information about the enlister (enlister tag)
     * 
     * @throws Exception if anything goes wrong
     */
    public static void enlist(String payloadIdStr, String site, String stage, Date time, String jobType, String enlister) throws Exception {
        if (log.isDebugEnabled()) {
            log.debug("enlist(payloadIdStr=" + payloadIdStr + ",site=" + site + ",stage=" + stage + 
                ",time=" + time + ",jobType=" + jobType + ",enlister=" + enlister + ")");
        }

        // The site name is resolved to an id; an unknown name gives null, which raises a
        // ValidationException with INVALID_PARAMETER before any item is enlisted.
        String siteIdStr = AsSiteDao.getIdFromName(site);
        SiteRef siteId = (siteIdStr == null) ? null : new SiteRef(siteIdStr);   // Get site ID of the site being process
        if (siteId == null) {
            MsgObject msg = ServerLogicCommonMsg.getMsgObject("27", "site", site);
            throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, AutoPublisher.class, msg);
        }

        // The stage is paired with the site and then passed through AutoPublisherUtil.validate,
        // whose returned instance replaces pub and is used for every item.
        AutoPublisher pub = new AutoPublisher(siteId, stage);
        //This line checks if the stage name is valid and exists
        pub = AutoPublisherUtil.validate(pub, true);

        // Get the list of ManagedObjects
        ObjectId[] ids = getObjectIds(payloadIdStr);
        // One AutoPublishItem is enlisted per existing managed object in the payload; an empty
        // payload enlists nothing and raises no error.
        for (int i = 0; i < ids.length; i++) {
            ManagedObjectVCMRef movref = new ManagedObjectVCMRef(ids[i]);
            // A null time is set to the current time on the first pass and, because the parameter
            // is reassigned, the same instant is reused for every later item.
            if (time == null) {
                time = new Date();
            }

            // JobType.getInstance turns the job type string into the job type value for this item.
            AutoPublishItem item = new AutoPublishItem(time, movref, JobType.getInstance(jobType), pub);
            // The enlister tag is set only when it is non-null and non-empty; both null and ""
            // leave the item's enlister unset.
            if (enlister!= null && enlister.length() != 0) {
                item.setEnlister(enlister);
            }
            item.enlist();
        }
    }
    
    //
    // isolate AS assumptions client side
    //
    
    private static WfOps _wfOps = null;
    /**
     * The WfOps handle is fetched from ConfigUtil on the first call and kept in the static field
     * for all later calls.
     */
    private static WfOps getWfOps()
    throws Exception {
        if (_wfOps == null) {
            _wfOps = ConfigUtil.getWfOps();
        }
        return _wfOps;
    }

    private static CMS _cms = null;
    /**
     * The CMS handle is fetched from ConfigUtil on the first call and kept in the static field for
     * all later calls.
     */
    private static CMS getCMS()
    throws Exception {
        if (_cms == null) {
            _cms = ConfigUtil.getCMS();
        }
        return _cms;
    }

    //
    // helper methods
    //
    private static WfProcessId getProcessId(String payloadIdStr)
    throws Exception {
        // The bundle flags request only the process id, so getBundle fetches just what is needed
        // to find the process that owns the payload.
        WfPayloadBundleFlags flags = new WfPayloadBundleFlags();
        flags.setProcessId();
        WfPayloadBundle bundle = (WfPayloadBundle) getCMS().getBundle(new ObjectId(payloadIdStr), flags);
        return WfProcessId.getOne(bundle.getProcessId());
    }

    /**
     * Returns the ids of managed objects in the payload, read from the root "/" of its content;
     * keys are kept only if their string form has ObjectId.ID_LENGTH characters and the CMS still
     * finds an object for them, in the key set's iteration order.
     */
    public static ObjectId[] getObjectIds(String payloadIdStr)
    throws Exception {
        Map map = getCMS().getPayloadContent(new ObjectId(payloadIdStr), "/");
        Set set = map.keySet();
        ArrayList ids = new ArrayList(set.size());
        Iterator i = set.iterator();
        while (i.hasNext()) {
            String id = i.next().toString();
            // The length check filters out content keys that cannot be object ids before an
            // ObjectId is built from them.
            if ((id != null) && (id.length() == ObjectId.ID_LENGTH)) {
                ObjectId oid = new ObjectId(id);
                // Ids whose object the CMS no longer finds are dropped, so enlist and the site
                // lookup only see existing objects.
                if (getCMS().findObjectById(oid) != null) {
                    ids.add(oid);
                }
            }
        }

        return (ObjectId[]) ids.toArray(new ObjectId[ids.size()]);
    }

    /**
     * Returns the unique associated site for a set of objectids.
     * @param payloadIdStr
     * @return Name of the site if unique, "" if there are no associations or if not unique.
     * @throws Exception
     */
    public static String getUniqueSiteAssociation(String payloadIdStr) throws Exception {
        // "" means no site has been seen yet and is also the result for no associations or more
        // than one site.
        String uniqueName = "";
        Connection conn = null;

        try {
            // The AS connection opened here is closed in the finally block on every exit,
            // including the early return.
            conn = ConfigUtil.getASConnection();
            // Channel associations are fetched for all existing payload objects at once; each map
            // value is a list of association rows.
            HashMap assocRowMap = AsChannelFileAssociationDao.getChannelAssociations(conn, getObjectIds(payloadIdStr));

            for (Iterator i = assocRowMap.values().iterator(); i.hasNext();) {
                List<AsChannelFileAssociationRow> assocRows = (List<AsChannelFileAssociationRow>) i.next();
                for (Iterator j = assocRows.iterator(); j.hasNext();) {
                    AsChannelFileAssociationRow assoc = (AsChannelFileAssociationRow) j.next();
                    // Each association row is mapped channel id to ChannelRef, then to its
                    // SiteRef, then to the site name.
                    ChannelRef chRef = new ChannelRef(assoc.getChannelId().getId());
                    SiteRef siteRef = AsChannelDao.getSiteRef(chRef);
                    String siteName = AsSiteDao.getSiteNameFromSiteRef(siteRef);
                    // The first site name seen becomes the candidate; for names A, A, B the second
                    // A matches and B differs, so the method returns "".
                    if (uniqueName.equals("")) {
                        uniqueName = siteName;
                    }
                    else if (!siteName.equals(uniqueName)) {
                        return "";
                    }
                }
            }
        }
        finally {
            try {
                // Close failures are ignored so they cannot replace the method's result or its
                // exception.
                conn.close();
            }
            catch (Exception ignore) {
            }
        }

        return uniqueName;
    }    
    //
    // work flow iterators
    //
    
    public static String wfIteratorCounter(String payloadIdStr, String name, Integer min, Integer max)
    throws Exception {
        // The counter's properties carry payload id, iterator name and the class name that
        // wfIterator uses to instantiate the iterator.
        WfIteratorCounter.Properties properties = new WfIteratorCounter.Properties();
        properties.setProperty(WfIteratorCounter.Properties.PAYLOAD_ID.getName(), payloadIdStr);
        properties.setProperty(WfIteratorCounter.Properties.NAME.getName(), name);
        properties.setProperty(WfIteratorCounter.Properties.CLASSNAME.getName(), WfIteratorCounter.class.getName());
        // min and max are stored as decimal strings and only when given; a null bound leaves that
        // property unset.
        if (min != null) {
            properties.setProperty(WfIteratorCounter.Properties.MIN.getName(), Integer.toString(min.intValue()));
        }
        if (max != null) {
            properties.setProperty(WfIteratorCounter.Properties.MAX.getName(), Integer.toString(max.intValue()));
        }
        return wfIterator(payloadIdStr, properties);
    }

    public static String wfIteratorString(String payloadIdStr, String name, String list, String listDelimiter)
    throws Exception {
        // The raw list string and its delimiter are stored as properties as given; this method
        // does not split the list.
        WfIteratorString.Properties properties = new WfIteratorString.Properties();
        properties.setProperty(WfIteratorString.Properties.PAYLOAD_ID.getName(), payloadIdStr);
        properties.setProperty(WfIteratorString.Properties.NAME.getName(), name);
        properties.setProperty(WfIteratorString.Properties.CLASSNAME.getName(), WfIteratorString.class.getName());
        properties.setProperty(WfIteratorString.Properties.LIST.getName(), list);
        properties.setProperty(WfIteratorString.Properties.LIST_DELIMITER.getName(), listDelimiter);
        return wfIterator(payloadIdStr, properties);
    }

    public static String wfIteratorPayload(String payloadIdStr, String name)
    throws Exception {
        // Only the payload id, name and class name are set for a payload iterator.
        WfIteratorPayload.Properties properties = new WfIteratorPayload.Properties();
        properties.setProperty(WfIteratorPayload.Properties.PAYLOAD_ID.getName(), payloadIdStr);
        properties.setProperty(WfIteratorPayload.Properties.NAME.getName(), name);
        properties.setProperty(WfIteratorPayload.Properties.CLASSNAME.getName(), WfIteratorPayload.class.getName());
        return wfIterator(payloadIdStr, properties);
    }

    public static String wfIteratorManagedObjectAttribute(String payloadIdStr, String name, String id, String filterClassName)
    throws Exception {
        // Besides the common properties, the attribute iterator gets the managed object id and a
        // filter class name.
        WfIteratorManagedObjectAttribute.Properties properties = new WfIteratorManagedObjectAttribute.Properties();
        properties.setProperty(WfIteratorManagedObjectAttribute.Properties.PAYLOAD_ID.getName(), payloadIdStr);
        properties.setProperty(WfIteratorManagedObjectAttribute.Properties.NAME.getName(), name);
        properties.setProperty(WfIteratorManagedObjectAttribute.Properties.CLASSNAME.getName(), WfIteratorManagedObjectAttribute.class.getName());
        properties.setProperty(WfIteratorManagedObjectAttribute.Properties.ID.getName(), id);
        properties.setProperty(WfIteratorManagedObjectAttribute.Properties.FILTER_CLASSNAME.getName(), filterClassName);
        return wfIterator(payloadIdStr, properties);
    }

    public static String wfIteratorCustom(String payloadIdStr, String className, String name, String inputs, String listDelimiter, String pairDelimiter)
    throws Exception {
        // This instance only supplies a properties object of the plugin's own type; wfIterator
        // then builds a fresh iterator from the class name stored in those properties.
        WfIterator<WfIterator.Properties, ?> iterator = PluggableInterfaceFactory.newInstance(className, WfIterator.class);

        WfIterator.Properties properties = iterator.getProperties();
        properties.setProperty(WfIteratorBase.Properties.PAYLOAD_ID.getName(), payloadIdStr);
        properties.setProperty(WfIteratorBase.Properties.NAME.getName(), name);
        properties.setProperty(WfIteratorBase.Properties.CLASSNAME.getName(), className);

        // Each decoded input pair is stored as a property using the string forms of its key and
        // value, after the payload id, name and class name.
        Map map = WfProcessData.decode(inputs, listDelimiter, pairDelimiter);
        for (Iterator i = map.keySet().iterator(); i.hasNext();) {
            Object key = i.next();
            properties.setProperty(key.toString(), map.get(key).toString());
        }
        return wfIterator(payloadIdStr, properties);
    }

    private static String wfIterator(String payloadIdStr, WfIterator.Properties properties)
    throws Exception {
        // The class name in the properties selects the implementation through
        // PluggableInterfaceFactory; it is initialized with those properties and stored on the
        // payload.
        WfIterator<WfIterator.Properties, ?> iterator = PluggableInterfaceFactory.newInstance(properties.getClassName(), WfIterator.class);
        iterator.init(properties);
        getCMS().setPayloadIterator(new ObjectId(payloadIdStr), iterator);
        // The name from the iterator's properties is returned so the caller can address the stored
        // iterator in later next, hasNext or remove calls.
        return iterator.getProperties().getName();
    }

    public static Object wfIteratorNext(String payloadIdStr, String name)
    throws Exception {
        // The iterator is looked up on the payload by name; a name with no stored iterator raises
        // a ValidationException via invalidParameter.
        ObjectId payloadId = new ObjectId(payloadIdStr);
        WfIterator iterator = getCMS().getPayloadIterator(payloadId, name);
        if (iterator == null) {
            throw invalidParameter(name, "name");
        }
        Object element = iterator.next();
        // The iterator is written back after next so the payload keeps the advanced state for the
        // following call.
        getCMS().setPayloadIterator(payloadId, iterator);
        return element;
    }

    public static boolean wfIteratorHasNext(String payloadIdStr, String name)
    throws Exception {
        ObjectId payloadId = new ObjectId(payloadIdStr);
        WfIterator iterator = getCMS().getPayloadIterator(payloadId, name);
        if (iterator == null) {
            throw invalidParameter(name, "name");
        }
        // The iterator is written back after hasNext as well, so every call leaves the stored
        // state matching the object just used.
        boolean result = iterator.hasNext();
        getCMS().setPayloadIterator(payloadId, iterator);
        return result;
    }

    public static void wfIteratorRemove(String payloadIdStr, String name)
    throws Exception {
        ObjectId payloadId = new ObjectId(payloadIdStr);
        WfIterator iterator = getCMS().getPayloadIterator(payloadId, name);
        if (iterator == null) {
            throw invalidParameter(name, "name");
        }
        // After remove the iterator is written back so the payload keeps the state remove left
        // behind.
        iterator.remove();
        getCMS().setPayloadIterator(payloadId, iterator);
    }

    //
    // workflow
    //
    
    /**
     * start a new process
     * 
     * @param payloadIdStr - the Payload Object Identifier (as a String)
     * @param definition - the name of the workflow definition used to create the new process
     * @param name - the name of this new process instance
     * @param inputs - the encoded input data used to initialize the new process
     * @param listDelimiter - the list delimiter character
     * @param pairDelimiter - the pair delimiter character
     * 
     * @return - the identifier (as a String) of the new process
     * 
     * @throws Exception if anything goes wrong
     */
    public static String wfProcessStart(String payloadIdStr, String definition, String name, String inputs, String listDelimiter, String pairDelimiter) 
    throws Exception {
        // find wf definition
        WfDefinition def = (WfDefinition) getCMS().findObjectByProjectPath(definition);
        // The definition is looked up by project path; an unknown path raises a
        // ValidationException before any process is created.
        if (def == null) {
            throw invalidParameter(definition, "WfDefinition");
        }

        // The current process, found through the payload, supplies the requester for the new
        // process and later its timeout and priority.
        WfProcess thisProcess = getWfOps().getProcess(getProcessId(payloadIdStr));
        if (thisProcess == null) {
            throw invalidParameter(payloadIdStr, "WfProcess");
        }

        WfRequester requester = thisProcess.getRequester();

        // decode inputs
        Map inputsMap = WfProcessData.decode(inputs, listDelimiter, pairDelimiter);
        
        // create input map.
        HashMap dataMap = new HashMap();
        // The decoded inputs are copied into a fresh HashMap that becomes the new process's input
        // data.
        dataMap.putAll(inputsMap);

        // create process
        WfProcessMgr mgr = def.getProcessMgr();
        // The process is created but not started yet, so its payload can be filled and its
        // settings copied before it runs.
        WfProcess process = mgr.createProcess(requester, dataMap, name);
        // The new process's payload id is the target for the content and reference data copied
        // below.
        ObjectId newPayloadId = process.getPayload().getId();

        // copy payload content
        CMS cms = getCMS();
        ObjectId payloadId = new ObjectId(payloadIdStr);
        // Content at the root "/" of the current payload is copied entry by entry into the new
        // payload.
        Map payloadContent = cms.getPayloadContent(payloadId, "/");
        for(Object key: payloadContent.keySet()) {
            Object value = payloadContent.get(key);
            if(key instanceof String || value instanceof ObjectId) {
                cms.addPayloadContent(newPayloadId, (String)key, (ObjectId)value);
            }
        }

        // copy payload reference data
        Map referenceData = cms.getPayloadReferenceData(payloadId, "/");
        // Reference data at the root "/" is copied the same way, as string key and string value
        // pairs.
        for(Object key: referenceData.keySet()) {
            Object value = referenceData.get(key);
            if(key instanceof String || value instanceof String) {
                cms.addPayloadReferenceData(newPayloadId, (String)key, (String)value);
            }
        }
        
        // copy timeout and priority
        WfProcessBundleFlags flags = new WfProcessBundleFlags();
        // All bundle flags are set so the fetched bundle carries both timeout time and priority.
        flags.setAll();
        WfProcessBundle bundle = thisProcess.getBundle(flags);
        // The new process inherits the current process's timeout time and priority.
        process.setTimeout(bundle.getTimeoutTime());
        process.setPriority(bundle.getPriority());

        // start process
        process.start();

        // return process id
        return process.getId().getId();
    }

    /**
     * Loads the managed object by its content management id and takes the create workflow
     * definition from its object type; when that id is present and valid, WorkflowMgmtUtil starts
     * the default process and its result is returned, otherwise null.
     */
    public static String wfProcessStartCreate(Environ environ, String payloadIdStr, String id)
    throws Exception {
        ManagedObjectVCMRef movRef = new ManagedObjectVCMRef(id);
        RequestParameters rp = RequestParameters.getImmutableInstanceTopRelationOnly();
        ManagedObject mo = ManagedObject.findByContentManagementId(movRef, rp);
        ObjectType ot = mo.getObjectType();
        VCMGUID defId = ot.getData().getWorkflowCreate();
        if (defId != null && defId.isValid()) {
            WfDefinition def = (WfDefinition) getCMS().findObjectById(new ObjectId(defId.getId()));
            WfProcessMgr wpm = def.getProcessMgr();
            return WorkflowMgmtUtil.startDefaultProcess(environ, wpm, mo);
        }
        return null;
    }

    /**
     * Same path as wfProcessStartUpdate's create counterpart, but the definition comes from the
     * object type's edit workflow; null is returned when no valid edit definition is configured.
     */
    public static String wfProcessStartUpdate(Environ environ, String payloadIdStr, String id)
    throws Exception {
        ManagedObjectVCMRef movRef = new ManagedObjectVCMRef(id);
        RequestParameters rp = RequestParameters.getImmutableInstanceTopRelationOnly();
        ManagedObject mo = ManagedObject.findByContentManagementId(movRef, rp);
        ObjectType ot = mo.getObjectType();
        VCMGUID defId = ot.getData().getWorkflowEdit();
        if (defId != null && defId.isValid()) {
            WfDefinition def = (WfDefinition) getCMS().findObjectById(new ObjectId(defId.getId()));
            WfProcessMgr wpm = def.getProcessMgr();
            return WorkflowMgmtUtil.startDefaultProcess(environ, wpm, mo);
        }
        return null;
    }
    
    /**
     * terminate an in-progress process
     * 
     * @param payloadIdStr - the Payload Object Identifier (as a String)
     * @param processId - the identifier of the process to terminate
     * 
     * @return true if terminated, false otherwise
     * 
     * @throws Exception if anything goes wrong
     */
    public static boolean wfProcessTerminate(String payloadIdStr, String processId)
    throws Exception {
        // The process id string is wrapped in WfId and WfProcessId; when WfOps finds no process,
        // false is returned instead of an exception.
        WfProcess process = getWfOps().getProcess(WfProcessId.getOne(new WfId(processId)));
        if (process == null) {
            return false;
        }
        process.terminate();
        return true;
    }
    
    //
    // factory methods
    //
    
    /**
     * create an exception for invalid parameters
     * 
     * @param value - the invalid value
     * @param name - the parameter name
     * 
     * @return - the exception
     */
    protected static ValidationException invalidParameter(Object value, String name) {
        // Message "134" receives the offending value and the parameter name; the exception is
        // returned rather than thrown so callers write throw invalidParameter(...).
        MsgObject msg = ClientCommonMsg.getMsgObject("134", value, name);
        return ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, WfGatewayUtil.class, msg);
    }

    /**
     * Translate text from source language to destination language
     * throws ApplicationException
     * the source language
     * the destination language
     * the attribute to translate 
     * the class name of the translator
     */
    public static String translate(String sourceLang, String targetLang, String attrDataRefId, String translatorClassName)
    throws AuthorizationException, ValidationException, ApplicationException, ConfigException {
        // The attribute reference string is parsed, and its managed object is loaded with default
        // request parameters to read and later write that attribute.
        AttributeDataRef attrDataRef = AttributeDataRef.fromString(attrDataRefId);
        ManagedObjectVCMRef ref = attrDataRef.getManagedObjectVCMRef();
        RequestParameters parms = new RequestParameters();
        ManagedObject mo = ManagedObject.findByContentManagementId(ref, parms);
        String translatedValue = null;
        // An empty attribute value skips translation entirely and null is returned, since
        // translatedValue is still unset.
        if (!StringUtil.isEmpty(mo.getAttributeValue(attrDataRef))){                       
            // The translator plugin is created from the class name and initialized with the
            // WorkflowUIComponent properties before either locale is resolved.
            ITranslator translator = PluggableInterfaceFactory.newInstance(translatorClassName, ITranslator.class);
            //init the translator with the properties from WorkflowUIComponent
            translator.init(ConfigUtil.getWorkflowUIComponent().getProperties());

            // The source language is taken as a locale GUID when GUID.isValid accepts it, and
            // otherwise as a locale code.
            AsLocale sourceLocale = null;
            //Use the new GUID path if they specify it, otherwise localeCode
            if (GUID.isValid(sourceLang)){
                sourceLocale = AsLocale.findById(new AsLocaleRef(sourceLang));
            }else{
                sourceLocale = AsLocale.findByLocaleCode(sourceLang, null);
            }
            // When no source locale is found, the original value is returned untranslated and
            // nothing is committed.
            if(sourceLocale == null) {
                // Return the value in origin attribute and skip translation
                if (log.isDebugEnabled()) {
                    log.debug("Source Language not specified: skipping attribute " + attrDataRef.getAttributeName());
                }
                return (String) mo.getAttributeValue(attrDataRef);
            }
            
            // The target language is resolved the same way: GUID lookup when valid, locale code
            // lookup otherwise.
            AsLocale targetLocale = null;
            //Use the new GUID path if they specify it, otherwise localeCode
            if (GUID.isValid(targetLang)){
                targetLocale = AsLocale.findById(new AsLocaleRef(targetLang));
            }else{
                targetLocale = AsLocale.findByLocaleCode(targetLang, null);
            }
            // When no target locale is found, the original value is returned untranslated and
            // nothing is committed.
            if(targetLocale == null) {
                // Return the value in origin attribute and skip translation
                if (log.isDebugEnabled()) {
                    log.debug("Target Language not specified: skipping attribute " + attrDataRef.getAttributeName());
                }
                return (String) mo.getAttributeValue(attrDataRef);
            }
            if (log.isDebugEnabled()) {
                log.debug("WfGateWayUtil.translate(sourceLang=" + sourceLocale.getName() +
                          ", targetLang=" + targetLocale.getName() +
                          ", className=" + translatorClassName +
                          ", attributeValue=" + mo.getAttributeValue(attrDataRef) + ")");                   
            }
            //get translated value 
            translatedValue = translator.translate((String) mo.getAttributeValue(attrDataRef),
                                                    sourceLocale.getJavaLocale(),
                                                    targetLocale.getJavaLocale());
            //set translated value to the attribute
            mo.setAttributeValue(attrDataRef, translatedValue);
            // The translated value is committed with the update workflow mode set to SUPPRESSED,
            // and the same value is returned to the caller.
            mo.setUpdateWorkflowMode(ManagedObjectWorkflowMode.SUPPRESSED);
            mo.commit();
        }
        return translatedValue;
    }
}
