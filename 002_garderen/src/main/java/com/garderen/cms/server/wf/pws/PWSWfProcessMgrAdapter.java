/*
 * Adapts one process definition in the PWS process engine to the workflow process-manager
 * interface, with the definition's WfId as the PWS definition ID. load() must run first, because
 * it fetches and caches the IProcessDef that almost every other method reads. The createProcess
 * overloads all funnel into the HashMap variant, which types and validates the input values
 * against the definition's input parameters before WfEngine creates the instance. The link to the
 * CMS side is the DefId string property on the definition; getDefinitionId, getDefinition and
 * getAcl all resolve through it.
 */
package com.garderen.cms.server.wf.pws;

import com.garderen.authz.client.AccessControlList;
import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.WfDataType;
import com.garderen.cms.client.common.WfEntityBundle;
import com.garderen.cms.client.common.WfEntityBundleFlags;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.common.WfProcessMgrBundle;
import com.garderen.cms.client.common.WfProcessMgrBundleFlags;
import com.garderen.cms.client.common.WfState;
import com.garderen.cms.client.ejb.IProcessData;
import com.garderen.cms.client.ejb.IProcessDataInfo;
import com.garderen.cms.client.ejb.WfDefinition;
import com.garderen.cms.client.ejb.WfProcess;
import com.garderen.cms.client.ejb.WfRequester;
import com.garderen.cms.server.common.ICMSObjectTypeInfo;
import com.garderen.cms.server.dao.CMSObjectDao;
import com.garderen.cms.server.dao.WfDefinitionDao;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.objdata.CMSObjectTypeMap;
import com.garderen.cms.server.wf.IWfProcessMgrAdapter;
import com.garderen.cms.server.wf.WfEngine;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.pws.client.processengine.IParameterDef;
import com.garderen.pws.client.processengine.IProcessDef;
import com.garderen.pws.client.processengine.ProcessInst;
import com.garderen.util.MsgObject;
import com.garderen.util.Path;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Properties;

public class PWSWfProcessMgrAdapter extends PWSWfEntityAdapter
    implements IWfProcessMgrAdapter {
  private static final ContextLogger log =
      LoggingManager.getContextLogger(PWSWfProcessMgrAdapter.class);
  /**
   * Cached PWS definition set by load(); it stays null until load() succeeds, so getters called
   * earlier fail with a NullPointerException wrapped as CMSException.
   */
  private IProcessDef mProcessDef;

  public PWSWfProcessMgrAdapter() {
  }

  public boolean exists(Environ env, WfId id) throws CMSException,
      RemoteException {
    // Any lookup failure is logged as a warning and reported as false rather than thrown, so
    // callers cannot tell a missing definition from an engine error.
    try {

      IProcessDef bean = PWS().
          getProcessDefinitionByID(id.getId());

      return bean != null;
    }
    catch (Exception e) {
      if (log.isWarnEnabled()) {
        MsgObject mo = SWfPWSMsg.getMsgObject("15",
            id.getId());
        log.warn(mo, e);
      }
    }

    return false;
  }

  public void load() throws CMSException, RemoteException {
    if (log.isDebugEnabled()) {
      log.debug("load(id=" + getId() + ")");
    }
    // Just 'load' a reference to the ProcessDefBean.
    // We lookup all methods on that.

    try {
      mProcessDef = PWS().
          getProcessDefinitionByID(getId().getId());
    }
    catch (Exception ex) {
      throw CMSException.getOne(this, ex);
    }

    // A null result from the engine means no such definition, reported as WF_ERROR with the
    // message for key "22".
    if (mProcessDef == null) {
      MsgObject mo = SWfPWSMsg.getMsgObject("22",
                                            getId().getId(),
                                            getClass().getName());
      throw CMSException.getOne(CMSErrorCode.WF_ERROR, this, mo);
    }

  }

  //**********************************
  // IWfEntityAdapter implementation
  //**********************************

  public String getName() throws CMSException, RemoteException {
    String fullName = null;
    try {
      fullName = mProcessDef.getName();
    }
    catch (Exception ex) {
      throw CMSException.getOne(this, ex);
    }
    return fullName;
  }

  public String getDescription() throws CMSException, RemoteException {
    String desc = null;
    try {
      desc = mProcessDef.getDescription();
    }
    catch (Exception ex) {
      throw CMSException.getOne(this, ex);
    }
    return desc;
  }

  //**********************************
  // IProcessMgr implementation
  //**********************************

  public String getCategory() throws CMSException, RemoteException {
    // TO BE DETERMINED (TBD)
    return null;
  }

  /**
   * Always null, so bundles built with the version flag carry a null version.
   */
  public String getVersion() throws CMSException, RemoteException {
    // TODO supports versioning with ProcessDefBeans
    return null;
  }

  /**
   * The CMS definition id is kept as the string property "com.garderen.cms.wf.DefId". The result
   * is null when there are no properties or that key is absent, and a malformed id string surfaces
   * as CMSException.
   */
  public ObjectId getDefinitionId() throws CMSException, RemoteException {
    ObjectId id = null;
    try {
      Properties props = mProcessDef.getProperties();
      if (props != null) {
        String defIdStr = (String)props.getProperty("com.garderen.cms.wf.DefId");
        if (defIdStr != null) {
          if (log.isDebugEnabled()) {
            log.debug("defIdStr = " + defIdStr);
          }
          id = new ObjectId(defIdStr);
        }
      }
    }
    catch (Exception ex) {
      throw CMSException.getOne(this, ex);
    }
    return id;
  }

  /**
   * Goes from the DefId property to the CMS object: the object type in the id selects the type
   * info, and the record is then found by primary key; returns null when the property is absent.
   */
  public WfDefinition getDefinition() throws CMSException {
    WfDefinition ejb = null;
    // this retrieves the process definition type based on the ObjectId
    try {
      ObjectId id = getDefinitionId();

      if (id != null) {
        ICMSObjectTypeInfo info = CMSObjectTypeMap.getTypeInfo(getEnv(),
            id.getObjectType());
        ejb = (WfDefinition) info.findByPrimaryKey(id);
      }
    }
    catch (Exception e) {
      throw CMSException.getOne(this, e);
    }
    return ejb;
  }

  public WfProcess createProcess() throws CMSException, RemoteException {
    // The null casts pick the HashMap overload; an uncast null would be ambiguous between the
    // HashMap and IProcessData variants.
    return createProcess((WfRequester) null, (HashMap) null, (String) null);
  }

  public WfProcess createProcess(WfRequester requester)
      throws CMSException, RemoteException {
    return createProcess(requester, (HashMap) null, (String) null);
  }

  public WfProcess createProcess(IProcessData data)
      throws CMSException, RemoteException {

    return createProcess((WfRequester) null, data, (String) null);
  }

  public WfProcess createProcess(String instanceName)
      throws CMSException, RemoteException {

    return createProcess((WfRequester) null, (HashMap) null, instanceName);
  }

  public WfProcess createProcess(
      WfRequester requester,
      IProcessData data)
      throws CMSException, RemoteException {

    return createProcess(requester, data, (String) null);
  }

  public WfProcess createProcess(
      WfRequester requester,
      String instanceName) throws CMSException, RemoteException {
    return createProcess(requester, (HashMap) null, instanceName);
  }

  public WfProcess createProcess(
      IProcessData data,
      String instanceName)
      throws CMSException, RemoteException {
    return createProcess((WfRequester) null, data, instanceName);
  }

  /**
   * Fills defaults in order: the requester comes from the environment's current user, the data map
   * becomes empty, and the name comes from genProcessName. Each map key must be a String and is
   * typed from the full input parameter list, including the parameter that getInputProcessDataInfo
   * hides. validate() checks the collected values against those definitions before
   * WfEngine.createInstance receives both the CMS definition id and this PWS id.
   */
  public WfProcess createProcess(
      WfRequester requester,
      HashMap dataMap,
      String instanceName)
      throws CMSException, RemoteException {
    if (requester == null) {
      requester = WfEngine.getRequester(getEnv().getUser());
    }
    if (dataMap == null) {
      dataMap = new HashMap();
    }
    if (instanceName == null) {
      instanceName = genProcessName();
    }
    PWSProcessDataInfoAdapter pwsPDIA = this.getInputPWSProcessDataInfoAdapter();
    PWSProcessDataAdapter pwsPDA = new PWSProcessDataAdapter();
    // A key that is not a declared input parameter still reaches set() with whatever type getType
    // returns for it, so rejecting it is left to getType, set or validate.
    for (Iterator it = dataMap.keySet().iterator(); it.hasNext(); ) {
      String key = (String) it.next();
      WfDataType type = pwsPDIA.getType(key);
      pwsPDA.set(key, type, dataMap.get(key));
    }

    pwsPDA.validate(pwsPDIA);

    return WfEngine.createInstance(this.getDefinitionId(),
                                   this.getId(),
                                   requester.getName(), pwsPDA, instanceName);

  }

  /**
   * Builds the instance name from the terminal element of the definition name, an underscore and
   * the current Date.toString() text. For a definition named Review, that gives "Review_" followed
   * by the date text, so two calls made within the same second can produce the same name.
   */
  private String genProcessName() throws CMSException, RemoteException {
    return new Path(getName()).getTerminalElement() + "_" +
        new Date().toString();
  }

  /**
   * Copies each name and value of the IProcessData into a map. A null data argument stays a null
   * map, which the HashMap overload then replaces with an empty one.
   */
  public WfProcess createProcess(
      WfRequester requester, IProcessData data,
      String instanceName)
      throws CMSException, RemoteException {
    // convert the IProcessData to a Map.
    HashMap map = null;
    if (data != null) {
      map = new HashMap();
      String[] names = data.getNames();
      for (int i = 0; i < names.length ; i++) {
        map.put(names[i],data.get(names[i]));
      }
    }
    return createProcess(requester, map, instanceName);
  }

  public WfId[] getProcessIds() throws CMSException, RemoteException {
    ArrayList ejbs = new ArrayList();

    try {
      Collection ids =
          PWS().getProcessInstanceIDsForDefinition(mProcessDef);

      for (Iterator i = ids.iterator(); i.hasNext(); ) {
        ejbs.add(new WfId((String) i.next()));
      }
    }
    catch (Exception e) {
      throw CMSException.getOne(this, e);
    }
    return (WfId[]) ejbs.toArray(new WfId[ejbs.size()]);

  }

  public int getProcessCount() throws CMSException, RemoteException {
    int count = 0;
    try {
      // Fetches the full instance ID collection just to take its size, so the cost grows with the
      // number of instances.
      count = PWS().getProcessInstanceIDsForDefinition(mProcessDef).size();
    }
    catch (Exception ex) {
      throw CMSException.getOne(this,ex);
    }
    return count;
  }

  /**
   * Makes one engine lookup per instance of this definition and maps each engine state through
   * mapProcessState before comparing. A null state argument matches nothing and yields an empty
   * array.
   */
  public WfId[] getProcessIdsInState(WfState state) throws CMSException,
      RemoteException {
    ArrayList ejbs = new ArrayList();

    try {
      Collection ids =
          PWS().getProcessInstanceIDsForDefinition(mProcessDef);

      for (Iterator i = ids.iterator(); i.hasNext(); ) {
        String pid = (String) i.next();
        ProcessInst process = PWS().getProcessInstanceByID(pid);
        WfState processState = mapProcessState(process.
            getState());
        if (processState.equals(state)) {
          ejbs.add(new WfId(pid));
        }
      }
    }
    catch (Exception e) {
      throw CMSException.getOne(this, e);
    }
    return (WfId[]) ejbs.toArray(new WfId[ejbs.size()]);
  }

  /**
   * Answers by asking the engine which definition the process instance belongs to. A null process,
   * an unknown instance or an instance with no definition all give false, and only engine errors
   * throw.
   */
  public boolean isProcessMgr(WfProcess process) throws CMSException,
      RemoteException {
    boolean result = false;

    if (process == null) {
      return result;
    }
    try {

      ProcessInst pwsProc = PWS().getProcessInstanceByID(process.getId().
          getId());

      if (pwsProc == null) {
        return false;
      }

      IProcessDef pwsDef = pwsProc.getDefinition();
      if (pwsDef == null) {
        return false;
      }
      WfId thisId = getId();
      WfId thatId = new WfId(pwsDef.getID());

      result = thisId.equals(thatId);
    }
    catch (Exception e) {
      throw CMSException.getOne(this, e);
    }
    return result;
  }

  /**
   * The definition counts as enabled only when its version state equals 1; any other value,
   * including the initial 0, gives false.
   */
  public boolean isEnabled() throws CMSException, RemoteException {
    int state = 0;// MAGIC NUMBER
    try {
      state = mProcessDef.getVersionState();
    }
    catch (Exception e) {
      throw CMSException.getOne(this, e);
    }

    return (state == 1); // MAGIC NUMBER
  }

  /**
   * Does nothing, so isEnabled keeps reporting the engine's version state whatever is passed here.
   */
  public void setEnabled(boolean enabled) throws CMSException, RemoteException {
    // cannot be set in PWS
  }

  public IProcessDataInfo getInputProcessDataInfo() throws CMSException,
      RemoteException {

    IProcessDataInfo info = null;
    // Input parameter info for callers, with any parameter named vgnPayloadId filtered out through
    // the iterator before conversion.
    try {
      Collection c = mProcessDef.getAllInputParameterDefs();
      for (Iterator i = c.iterator(); i.hasNext(); ) {
        IParameterDef ipd = (IParameterDef)i.next();
        if (ipd.getName().equals("vgnPayloadId")) {
          i.remove();
        }
      }

      IParameterDef[] x = (IParameterDef[]) c.toArray(new IParameterDef[c.size()]);

      info = WfEngine.getProcessDataInfo(new PWSProcessDataInfoWrapper(x));
    }
    catch (Exception e) {
      throw CMSException.getOne(this, e);
    }
    return info;
  }

  /**
   * Builds the internal typing adapter from every input parameter, with nothing filtered, so
   * createProcess can accept and type all declared inputs.
   */
  private PWSProcessDataInfoAdapter getInputPWSProcessDataInfoAdapter()
      throws CMSException, RemoteException {

    PWSProcessDataInfoAdapter info = new PWSProcessDataInfoAdapter();
    try {
      Collection c = mProcessDef.getAllInputParameterDefs();
      IParameterDef[] x = (IParameterDef[]) c.toArray(new IParameterDef[c.size()]);
      info.load(new PWSProcessDataInfoWrapper(x));
    }
    catch (Exception e) {
      throw CMSException.getOne(this, e);
    }
    return info;
  }

  /**
   * Unlike the getInputProcessDataInfo() method, this returns all the input
   * parameters of the process definition.
   * @return IProcessDataInfo
   * @throws CMSException
   * @throws RemoteException
   */
  public IProcessDataInfo getDefinitionInputProcessDataInfo() throws CMSException,
      RemoteException {
    // Unlike its sibling methods, this has no try block, so engine errors propagate unwrapped
    // instead of as CMSException.
    Collection c = mProcessDef.getAllInputParameterDefs();
    IParameterDef[] x = (IParameterDef[]) c.toArray(new IParameterDef[c.size()]);
    IProcessDataInfo info = WfEngine.getProcessDataInfo(new
        PWSProcessDataInfoWrapper(x));
    return info;
  }

  public IProcessDataInfo getOutputProcessDataInfo() throws CMSException,
      RemoteException {
    IProcessDataInfo info = null;
    try {
      Collection c = mProcessDef.getAllOutputParameterDefs();
      IParameterDef[] x = (IParameterDef[]) c.toArray(new IParameterDef[c.
          size()]);
      info = WfEngine.getProcessDataInfo(new PWSProcessDataInfoWrapper(x));
    }
    catch (Exception e) {
      throw CMSException.getOne(this, e);
    }
    return info;
  }

  public WfEntityBundle newBundle() {
    return new WfProcessMgrBundle();
  }

  /**
   * The flags and bundle must be the process-manager subtypes, or the casts throw
   * ClassCastException. Only the flagged fields are fetched, each by its own getter, and
   * super.loadBundle then fills the common entity fields.
   */
  protected void loadBundle(WfEntityBundleFlags flags, WfEntityBundle bundle)
      throws CMSException, RemoteException {

    WfProcessMgrBundleFlags myFlags = (WfProcessMgrBundleFlags) flags;
    WfProcessMgrBundle myBundle = (WfProcessMgrBundle) bundle;
    if (myFlags.hasName())
      myBundle.setName(getName());
    if (myFlags.hasDescription())
      myBundle.setDescription(getDescription());
    if (myFlags.hasCategory())
      myBundle.setCategory(getCategory());
    if (myFlags.hasVersion())
      myBundle.setVersion(getVersion());
    if (myFlags.hasAcl())
      myBundle.setAcl(getAcl());
    super.loadBundle(flags, bundle);
  }

  /**
   * Reads the same DefId property as getDefinitionId and loads the ACL stored for that CMS
   * definition. When the property or stored bytes are missing it returns an empty
   * AccessControlList, so a successful call never returns null.
   */
  public AccessControlList getAcl() throws CMSException {
    AccessControlList acl = null;
    ObjectId defId = null;
    try {
      Properties props = mProcessDef.getProperties();
      if (props != null) {

        String defIdStr = (String)props.getProperty("com.garderen.cms.wf.DefId");
        if (defIdStr != null) {
          defId = new ObjectId(defIdStr);

          byte[] bytes = WfDefinitionDao.getACL(getEnv(), defId);

          if (bytes != null) {
            acl = CMSObjectDao.getACLFromBytes(bytes);
          }
        }
      }
      if (acl == null) {
        acl = new AccessControlList();
      }
    }
    catch (Exception ex) {
      throw CMSException.getOne(this, ex);
    }
    return acl;
  }

  public void physicalRemove()
      throws CMSException, RemoteException {

    try {
      WfId id = this.getId();
      // The log message calls getName() after removal, which still works because it reads the
      // cached mProcessDef rather than the engine.
      PWS().removeProcessDef(id.getId(),true);
      if (log.isInfoEnabled()) {
        MsgObject mo = SWfPWSMsg.getMsgObject("73",
                                              getName(), id);
        log.info(mo);
      }
    }
    catch (Exception e) {
      throw CMSException.getOne(this, e);
    }
  }

}
