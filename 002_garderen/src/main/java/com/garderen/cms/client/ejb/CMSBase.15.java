package com.garderen.cms.client.ejb;
import com.garderen.cms.client.common.ICMSObjectTypeListProvider;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.IHomeFactoryUser;

/**
 * Forwards each call to the CMS bean, logs arguments and results at debug level,
 * and translates failures: a remote failure drops the cached bean and is rethrown.
 */
public class CMSBase implements IHomeFactoryUser, java.io.Serializable, ICMSObjectTypeListProvider {
  /**
   * Static, so all instances share it and it is not part of the serialized state.
   */
  static final private ContextLogger logger = LoggingManager.getContextLogger(CMSBase.class);
  /**
   * Transient, so serialization skips it and a deserialized copy starts with null here. Every
   * catch block sets it to null when the unwrapped cause is a RemoteException, so the next call
   * does not reuse that reference.
   */
  protected transient ICMSOps _bean;

  /**
   * Every method in this class follows the same steps: log the arguments, forward to getBean(),
   * log the result, and translate any Throwable. The comments in this method apply to the others
   * too.
   */
  public void addObjectToGroup(com.garderen.cms.client.common.ObjectId groupId, com.garderen.cms.client.common.ObjectId id) throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
    // The guard skips building the message, including any ArrayUtil.toString work, when debug is
    // off. This logging sits outside the try, so an exception from an argument's toString
    // propagates unchanged and leaves _bean as it is.
    if (logger.isDebugEnabled())
      logger.debug("addObjectToGroup(groupId=" + groupId + ", id=" + id + ")");
    // getBean() is called inside the try, so a failure while obtaining the bean goes through the
    // same translation as a failure of the forwarded call.
    try {
      getBean().addObjectToGroup(groupId, id);
      // The result logging is inside the try. If it throws, the completed call is reported as a
      // failure and goes through the translation below.
      if (logger.isDebugEnabled())
        logger.debug("addObjectToGroup returns: void");
    } catch (Throwable t) {
      // The raw Throwable is logged before any unwrapping, and only at debug level. With debug
      // off, the trace of a wrapper that is replaced below is not recorded here.
      if (logger.isDebugEnabled())
        logger.debug((Object)this, t);
      // Only t2 is tested for RemoteException and CMSException. Those two are therefore rethrown
      // as the unwrapped type, not as the wrapper that was caught.
      Throwable t2 = com.garderen.util.VgnException.getCause(t);
      // The order of checks matters. RemoteException and CMSException on t2 are tested first.
      // Next, t itself is rethrown with its wrapper if it is an Error or RuntimeException. After
      // that, t2 is rethrown if it is an Error or RuntimeException. Anything else becomes a new
      // RuntimeException that carries only t2's message, not its type or stack trace.
      if (t2 instanceof java.rmi.RemoteException) {
        // Cleared before rethrowing. The CMSException branch and every other branch keep the
        // cached bean.
        _bean = null;
        throw (java.rmi.RemoteException)t2;
      }
      else if (t2 instanceof com.garderen.cms.client.common.CMSException)
        throw (com.garderen.cms.client.common.CMSException)t2;
      else if (t instanceof Error)
        throw (Error)t;
      else if (t instanceof RuntimeException)
        throw (RuntimeException)t;
      else if (t2 instanceof Error)
        throw (Error)t2;
      else if (t2 instanceof RuntimeException)
        throw (RuntimeException)t2;
      else
        throw new RuntimeException(t2.getMessage());
    }
  }

  /**
   * Forwards the array as given. ArrayUtil.toString runs only for the debug message, so the
   * non-debug path does no extra work on ids.
   */
  public void addObjectsToGroup(com.garderen.cms.client.common.ObjectId groupId, com.garderen.cms.client.common.ObjectId[] ids) throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
    if (logger.isDebugEnabled())
      logger.debug("addObjectsToGroup(groupId=" + groupId + ", ids=" + com.garderen.util.ArrayUtil.toString(ids, 1) + ")");
    try {
      getBean().addObjectsToGroup(groupId, ids);
      if (logger.isDebugEnabled())
        logger.debug("addObjectsToGroup returns: void");
    } catch (Throwable t) {
      if (logger.isDebugEnabled())
        logger.debug((Object)this, t);
      Throwable t2 = com.garderen.util.VgnException.getCause(t);
      if (t2 instanceof java.rmi.RemoteException) {
        _bean = null;
        throw (java.rmi.RemoteException)t2;
      }
      else if (t2 instanceof com.garderen.cms.client.common.CMSException)
        throw (com.garderen.cms.client.common.CMSException)t2;
      else if (t instanceof Error)
        throw (Error)t;
      else if (t instanceof RuntimeException)
        throw (RuntimeException)t;
      else if (t2 instanceof Error)
        throw (Error)t2;
      else if (t2 instanceof RuntimeException)
        throw (RuntimeException)t2;
      else
        throw new RuntimeException(t2.getMessage());
    }
  }

  /**
   * Single-object form, with the same forwarding and failure translation as addObjectToGroup.
   */
  public void removeObjectFromGroup(com.garderen.cms.client.common.ObjectId groupId, com.garderen.cms.client.common.ObjectId id) throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
    if (logger.isDebugEnabled())
      logger.debug("removeObjectFromGroup(groupId=" + groupId + ", id=" + id + ")");
    try {
      getBean().removeObjectFromGroup(groupId, id);
      if (logger.isDebugEnabled())
        logger.debug("removeObjectFromGroup returns: void");
    } catch (Throwable t) {
      if (logger.isDebugEnabled())
        logger.debug((Object)this, t);
      Throwable t2 = com.garderen.util.VgnException.getCause(t);
      if (t2 instanceof java.rmi.RemoteException) {
        _bean = null;
        throw (java.rmi.RemoteException)t2;
      }
      else if (t2 instanceof com.garderen.cms.client.common.CMSException)
        throw (com.garderen.cms.client.common.CMSException)t2;
      else if (t instanceof Error)
        throw (Error)t;
      else if (t instanceof RuntimeException)
        throw (RuntimeException)t;
      else if (t2 instanceof Error)
        throw (Error)t2;
      else if (t2 instanceof RuntimeException)
        throw (RuntimeException)t2;
      else
        throw new RuntimeException(t2.getMessage());
    }
  }

  /**
   * Array form of removeObjectFromGroup. ids is passed through unchanged, and failures are
   * translated as in addObjectToGroup.
   */
  public void removeObjectsFromGroup(com.garderen.cms.client.common.ObjectId groupId, com.garderen.cms.client.common.ObjectId[] ids) throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
    if (logger.isDebugEnabled())
      logger.debug("removeObjectsFromGroup(groupId=" + groupId + ", ids=" + com.garderen.util.ArrayUtil.toString(ids, 1) + ")");
    try {
      getBean().removeObjectsFromGroup(groupId, ids);
      if (logger.isDebugEnabled())
        logger.debug("removeObjectsFromGroup returns: void");
    } catch (Throwable t) {
      if (logger.isDebugEnabled())
        logger.debug((Object)this, t);
      Throwable t2 = com.garderen.util.VgnException.getCause(t);
      if (t2 instanceof java.rmi.RemoteException) {
        _bean = null;
        throw (java.rmi.RemoteException)t2;
      }
      else if (t2 instanceof com.garderen.cms.client.common.CMSException)
        throw (com.garderen.cms.client.common.CMSException)t2;
      else if (t instanceof Error)
        throw (Error)t;
      else if (t instanceof RuntimeException)
        throw (RuntimeException)t;
      else if (t2 instanceof Error)
        throw (Error)t2;
      else if (t2 instanceof RuntimeException)
        throw (RuntimeException)t2;
      else
        throw new RuntimeException(t2.getMessage());
    }
  }

  /**
   * The bean's answer is logged and returned from inside the try. Only a failure of the call or of
   * its logging reaches the translation.
   */
  public boolean groupHasObject(com.garderen.cms.client.common.ObjectId groupId, com.garderen.cms.client.common.ObjectId id) throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
    if (logger.isDebugEnabled())
      logger.debug("groupHasObject(groupId=" + groupId + ", id=" + id + ")");
    try {
      boolean _retval_ = getBean().groupHasObject(groupId, id);
      if (logger.isDebugEnabled())
        logger.debug("groupHasObject returns: " + _retval_);
      return _retval_;
    } catch (Throwable t) {
      if (logger.isDebugEnabled())
        logger.debug((Object)this, t);
      Throwable t2 = com.garderen.util.VgnException.getCause(t);
      if (t2 instanceof java.rmi.RemoteException) {
        _bean = null;
        throw (java.rmi.RemoteException)t2;
      }
      else if (t2 instanceof com.garderen.cms.client.common.CMSException)
        throw (com.garderen.cms.client.common.CMSException)t2;
      else if (t instanceof Error)
        throw (Error)t;
      else if (t instanceof RuntimeException)
        throw (RuntimeException)t;
      else if (t2 instanceof Error)
        throw (Error)t2;
      else if (t2 instanceof RuntimeException)
        throw (RuntimeException)t2;
      else
        throw new RuntimeException(t2.getMessage());
    }
  }

  /**
   * Takes only the group id. Failures are translated as in addObjectToGroup, and a RemoteException
   * cause clears _bean.
   */
  public void removeAllObjectsFromGroup(com.garderen.cms.client.common.ObjectId groupId) throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
    if (logger.isDebugEnabled())
      logger.debug("removeAllObjectsFromGroup(groupId=" + groupId + ")");
    try {
      getBean().removeAllObjectsFromGroup(groupId);
      if (logger.isDebugEnabled())
        logger.debug("removeAllObjectsFromGroup returns: void");
    } catch (Throwable t) {
      if (logger.isDebugEnabled())
        logger.debug((Object)this, t);
      Throwable t2 = com.garderen.util.VgnException.getCause(t);
      if (t2 instanceof java.rmi.RemoteException) {
        _bean = null;
        throw (java.rmi.RemoteException)t2;
      }
      else if (t2 instanceof com.garderen.cms.client.common.CMSException)
        throw (com.garderen.cms.client.common.CMSException)t2;
      else if (t instanceof Error)
        throw (Error)t;
      else if (t instanceof RuntimeException)
        throw (RuntimeException)t;
      else if (t2 instanceof Error)
        throw (Error)t2;
      else if (t2 instanceof RuntimeException)
        throw (RuntimeException)t2;
      else
        throw new RuntimeException(t2.getMessage());
    }
  }

  /**
   * The returned array is handed back as received. ArrayUtil.toString is used only to log it.
   */
  public Object[] getRecordKey(com.garderen.cms.client.common.ObjectId id) throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
    if (logger.isDebugEnabled())
      logger.debug("getRecordKey(id=" + id + ")");
    try {
      Object[] _retval_ = getBean().getRecordKey(id);
      if (logger.isDebugEnabled())
        logger.debug("getRecordKey returns: " + com.garderen.util.ArrayUtil.toString(_retval_, 1));
      return _retval_;
    } catch (Throwable t) {
      if (logger.isDebugEnabled())
        logger.debug((Object)this, t);
      Throwable t2 = com.garderen.util.VgnException.getCause(t);
      if (t2 instanceof java.rmi.RemoteException) {
        _bean = null;
        throw (java.rmi.RemoteException)t2;
      }
      else if (t2 instanceof com.garderen.cms.client.common.CMSException)
        throw (com.garderen.cms.client.common.CMSException)t2;
      else if (t instanceof Error)
        throw (Error)t;
      else if (t instanceof RuntimeException)
        throw (RuntimeException)t;
      else if (t2 instanceof Error)
        throw (Error)t2;
      else if (t2 instanceof RuntimeException)
        throw (RuntimeException)t2;
      else
        throw new RuntimeException(t2.getMessage());
    }
  }

  /**
   * Full overload including startOffset and startOffsetType. All eleven arguments go to the bean
   * in the same order, with no checks or defaults applied here.
   */
  public void createScan(com.garderen.cms.client.common.ObjectId fsId, int period, int periodType, int startOffset, int startOffsetType, long delay, java.lang.String projPath, boolean isActive, int filesPerTask, java.lang.String[] excludePaths, java.lang.String excludeExts) throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
    if (logger.isDebugEnabled())
      logger.debug("createScan(fsId=" + fsId + ", period=" + period + ", periodType=" + periodType + ", startOffset=" + startOffset + ", startOffsetType=" + startOffsetType + ", delay=" + delay + ", projPath=" + projPath + ", isActive=" + isActive + ", filesPerTask=" + filesPerTask + ", excludePaths=" + com.garderen.util.ArrayUtil.toString(excludePaths, 1) + ", excludeExts=" + excludeExts + ")");
    try {
      getBean().createScan(fsId, period, periodType, startOffset, startOffsetType, delay, projPath, isActive, filesPerTask, excludePaths, excludeExts);
      if (logger.isDebugEnabled())
        logger.debug("createScan returns: void");
    } catch (Throwable t) {
      if (logger.isDebugEnabled())
        logger.debug((Object)this, t);
      Throwable t2 = com.garderen.util.VgnException.getCause(t);
      if (t2 instanceof java.rmi.RemoteException) {
        _bean = null;
        throw (java.rmi.RemoteException)t2;
      }
      else if (t2 instanceof com.garderen.cms.client.common.CMSException)
        throw (com.garderen.cms.client.common.CMSException)t2;
      else if (t instanceof Error)
        throw (Error)t;
      else if (t instanceof RuntimeException)
        throw (RuntimeException)t;
      else if (t2 instanceof Error)
        throw (Error)t2;
      else if (t2 instanceof RuntimeException)
        throw (RuntimeException)t2;
      else
        throw new RuntimeException(t2.getMessage());
    }
  }

  /**
   * Overload without startOffset and startOffsetType. It calls the bean's nine-argument createScan
   * rather than filling in those two values here.
   */
  public void createScan(com.garderen.cms.client.common.ObjectId fsId, int period, int periodType, long delay, java.lang.String projPath, boolean isActive, int filesPerTask, java.lang.String[] excludePaths, java.lang.String excludeExts) throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
    if (logger.isDebugEnabled())
      logger.debug("createScan(fsId=" + fsId + ", period=" + period + ", periodType=" + periodType + ", delay=" + delay + ", projPath=" + projPath + ", isActive=" + isActive + ", filesPerTask=" + filesPerTask + ", excludePaths=" + com.garderen.util.ArrayUtil.toString(excludePaths, 1) + ", excludeExts=" + excludeExts + ")");
    try {
      getBean().createScan(fsId, period, periodType, delay, projPath, isActive, filesPerTask, excludePaths, excludeExts);
      if (logger.isDebugEnabled())
        logger.debug("createScan returns: void");
    } catch (Throwable t) {
      if (logger.isDebugEnabled())
        logger.debug((Object)this, t);
      Throwable t2 = com.garderen.util.VgnException.getCause(t);
      if (t2 instanceof java.rmi.RemoteException) {
        _bean = null;
        throw (java.rmi.RemoteException)t2;
      }
      else if (t2 instanceof com.garderen.cms.client.common.CMSException)
        throw (com.garderen.cms.client.common.CMSException)t2;
      else if (t instanceof Error)
        throw (Error)t;
      else if (t instanceof RuntimeException)
        throw (RuntimeException)t;
      else if (t2 instanceof Error)
        throw (Error)t2;
      else if (t2 instanceof RuntimeException)
        throw (RuntimeException)t2;
      else
        throw new RuntimeException(t2.getMessage());
    }
  }

  /**
   * Forwards fsId unchanged. Failures follow the same translation as addObjectToGroup.
   */
  public void removeScan(com.garderen.cms.client.common.ObjectId fsId) throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
    if (logger.isDebugEnabled())
      logger.debug("removeScan(fsId=" + fsId + ")");
    try {
      getBean().removeScan(fsId);
      if (logger.isDebugEnabled())
        logger.debug("removeScan returns: void");
    } catch (Throwable t) {
      if (logger.isDebugEnabled())
        logger.debug((Object)this, t);
      Throwable t2 = com.garderen.util.VgnException.getCause(t);
      if (t2 instanceof java.rmi.RemoteException) {
        _bean = null;
        throw (java.rmi.RemoteException)t2;
      }
      else if (t2 instanceof com.garderen.cms.client.common.CMSException)
        throw (com.garderen.cms.client.common.CMSException)t2;
      else if (t instanceof Error)
        throw (Error)t;
      else if (t instanceof RuntimeException)
        throw (RuntimeException)t;
      else if (t2 instanceof Error)
        throw (Error)t2;
      else if (t2 instanceof RuntimeException)
        throw (RuntimeException)t2;
      else
        throw new RuntimeException(t2.getMessage());
    }
  }

  /**
   * The SchedOpBundle comes straight from the bean. Its toString is called only when debug is on,
   * and a failure there is translated like a failed call.
   */
  public com.garderen.cms.client.common.SchedOpBundle getScanBundle(com.garderen.cms.client.common.ObjectId fsId) throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
    if (logger.isDebugEnabled())
      logger.debug("getScanBundle(fsId=" + fsId + ")");
    try {
      com.garderen.cms.client.common.SchedOpBundle _retval_ = getBean().getScanBundle(fsId);
      if (logger.isDebugEnabled())
        logger.debug("getScanBundle returns: " + _retval_);
      return _retval_;
    } catch (Throwable t) {
      if (logger.isDebugEnabled())
        logger.debug((Object)this, t);
      Throwable t2 = com.garderen.util.VgnException.getCause(t);
      if (t2 instanceof java.rmi.RemoteException) {
        _bean = null;
        throw (java.rmi.RemoteException)t2;
      }
      else if (t2 instanceof com.garderen.cms.client.common.CMSException)
        throw (com.garderen.cms.client.common.CMSException)t2;
      else if (t instanceof Error)
        throw (Error)t;
      else if (t instanceof RuntimeException)
        throw (RuntimeException)t;
      else if (t2 instanceof Error)
        throw (Error)t2;
      else if (t2 instanceof RuntimeException)
        throw (RuntimeException)t2;
      else
        throw new RuntimeException(t2.getMessage());
    }
  }

  /**
   * Both contentIds and strategy go to the bean unchanged. strategy is logged through its own
   * toString.
   */
  public com.garderen.cms.client.common.ObjectId[] getReferencedObjectIds(com.garderen.cms.client.common.ObjectId[] contentIds, com.garderen.cms.client.common.ITraversalStrategy strategy) throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
    if (logger.isDebugEnabled())
      logger.debug("getReferencedObjectIds(contentIds=" + com.garderen.util.ArrayUtil.toString(contentIds, 1) + ", strategy=" + strategy + ")");
    try {
      com.garderen.cms.client.common.ObjectId[] _retval_ = getBean().getReferencedObjectIds(contentIds, strategy);
      if (logger.isDebugEnabled())
        logger.debug("getReferencedObjectIds returns: " + com.garderen.util.ArrayUtil.toString(_retval_, 1));
      return _retval_;
    } catch (Throwable t) {
      if (logger.isDebugEnabled())
        logger.debug((Object)this, t);
      Throwable t2 = com.garderen.util.VgnException.getCause(t);
      if (t2 instanceof java.rmi.RemoteException) {
        _bean = null;
        throw (java.rmi.RemoteException)t2;
      }
      else if (t2 instanceof com.garderen.cms.client.common.CMSException)
        throw (com.garderen.cms.client.common.CMSException)t2;
      else if (t instanceof Error)
        throw (Error)t;
      else if (t instanceof RuntimeException)
        throw (RuntimeException)t;
      else if (t2 instanceof Error)
        throw (Error)t2;
      else if (t2 instanceof RuntimeException)
        throw (RuntimeException)t2;
      else
        throw new RuntimeException(t2.getMessage());
    }
  }

  /**
   * The returned key names are passed back as received and logged through ArrayUtil.toString only
   * at debug level.
   */
  public String[] getRecordSourcePrimaryKeys(com.garderen.cms.client.common.ObjectId rsId) throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
    if (logger.isDebugEnabled())
      logger.debug("getRecordSourcePrimaryKeys(rsId=" + rsId + ")");
    try {
      String[] _retval_ = getBean().getRecordSourcePrimaryKeys(rsId);
      if (logger.isDebugEnabled())
        logger.debug("getRecordSourcePrimaryKeys returns: " + com.garderen.util.ArrayUtil.toString(_retval_, 1));
      return _retval_;
    } catch (Throwable t) {
      if (logger.isDebugEnabled())
        logger.debug((Object)this, t);
      Throwable t2 = com.garderen.util.VgnException.getCause(t);
      if (t2 instanceof java.rmi.RemoteException) {
        _bean = null;
        throw (java.rmi.RemoteException)t2;
      }
      else if (t2 instanceof com.garderen.cms.client.common.CMSException)
        throw (com.garderen.cms.client.common.CMSException)t2;
      else if (t instanceof Error)
        throw (Error)t;
      else if (t instanceof RuntimeException)
        throw (RuntimeException)t;
      else if (t2 instanceof Error)
        throw (Error)t2;
      else if (t2 instanceof RuntimeException)
        throw (RuntimeException)t2;
      else
        throw new RuntimeException(t2.getMessage());
    }
  }

  /**
   * Forwards rsId unchanged. A RemoteException cause clears _bean before it is rethrown.
   */
  public void refreshRecordSource(com.garderen.cms.client.common.ObjectId rsId) throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
    if (logger.isDebugEnabled())
      logger.debug("refreshRecordSource(rsId=" + rsId + ")");
    try {
      getBean().refreshRecordSource(rsId);
      if (logger.isDebugEnabled())
        logger.debug("refreshRecordSource returns: void");
    } catch (Throwable t) {
      if (logger.isDebugEnabled())
        logger.debug((Object)this, t);
      Throwable t2 = com.garderen.util.VgnException.getCause(t);
      if (t2 instanceof java.rmi.RemoteException) {
        _bean = null;
        throw (java.rmi.RemoteException)t2;
      }
      else if (t2 instanceof com.garderen.cms.client.common.CMSException)
        throw (com.garderen.cms.client.common.CMSException)t2;
      else if (t instanceof Error)
        throw (Error)t;
      else if (t instanceof RuntimeException)
        throw (RuntimeException)t;
      else if (t2 instanceof Error)
        throw (Error)t2;
      else if (t2 instanceof RuntimeException)
        throw (RuntimeException)t2;
      else
        throw new RuntimeException(t2.getMessage());
    }
  }

  /**
   * The returned IRecordOps comes straight from the bean. This class does not wrap it, so calls
   * made on it get none of the logging or translation done here.
   */
  public com.garderen.cms.client.ejb.IRecordOps getRecordOps() throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
    if (logger.isDebugEnabled())
      logger.debug("getRecordOps()");
    try {
      com.garderen.cms.client.ejb.IRecordOps _retval_ = getBean().getRecordOps();
      if (logger.isDebugEnabled())
        logger.debug("getRecordOps returns: " + _retval_);
      return _retval_;
    } catch (Throwable t) {
      if (logger.isDebugEnabled())
        logger.debug((Object)this, t);
      Throwable t2 = com.garderen.util.VgnException.getCause(t);
      if (t2 instanceof java.rmi.RemoteException) {
        _bean = null;
        throw (java.rmi.RemoteException)t2;
      }
      else if (t2 instanceof com.garderen.cms.client.common.CMSException)
        throw (com.garderen.cms.client.common.CMSException)t2;
      else if (t instanceof Error)
        throw (Error)t;
      else if (t instanceof RuntimeException)
        throw (RuntimeException)t;
      else if (t2 instanceof Error)
        throw (Error)t2;
      else if (t2 instanceof RuntimeException)
        throw (RuntimeException)t2;
      else
        throw new RuntimeException(t2.getMessage());
    }
  }

  /**
   * Forwards recId unchanged, with the same translation as addObjectToGroup.
   */
  public void detachRecord(com.garderen.cms.client.common.ObjectId recId) throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
    if (logger.isDebugEnabled())
      logger.debug("detachRecord(recId=" + recId + ")");
    try {
      getBean().detachRecord(recId);
      if (logger.isDebugEnabled())
        logger.debug("detachRecord returns: void");
    } catch (Throwable t) {
      if (logger.isDebugEnabled())
        logger.debug((Object)this, t);
      Throwable t2 = com.garderen.util.VgnException.getCause(t);
      if (t2 instanceof java.rmi.RemoteException) {
        _bean = null;
        throw (java.rmi.RemoteException)t2;
      }
      else if (t2 instanceof com.garderen.cms.client.common.CMSException)
        throw (com.garderen.cms.client.common.CMSException)t2;
      else if (t instanceof Error)
        throw (Error)t;
      else if (t instanceof RuntimeException)
        throw (RuntimeException)t;
      else if (t2 instanceof Error)
        throw (Error)t2;
      else if (t2 instanceof RuntimeException)
        throw (RuntimeException)t2;
      else
        throw new RuntimeException(t2.getMessage());
    }
  }

  /**
   * Both flags pass through to the bean unchanged. This class does not act on referencesDirty or
   * deploymentDirty itself.
   */
  public void synchronize(com.garderen.cms.client.common.ObjectId id, boolean referencesDirty, boolean deploymentDirty) throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
    if (logger.isDebugEnabled())
      logger.debug("synchronize(id=" + id + ", referencesDirty=" + referencesDirty + ", deploymentDirty=" + deploymentDirty + ")");
    try {
      getBean().synchronize(id, referencesDirty, deploymentDirty);
      if (logger.isDebugEnabled())
        logger.debug("synchronize returns: void");
    } catch (Throwable t) {
      if (logger.isDebugEnabled())
        logger.debug((Object)this, t);
      Throwable t2 = com.garderen.util.VgnException.getCause(t);
      if (t2 instanceof java.rmi.RemoteException) {
        _bean = null;
        throw (java.rmi.RemoteException)t2;
      }
      else if (t2 instanceof com.garderen.cms.client.common.CMSException)
        throw (com.garderen.cms.client.common.CMSException)t2;
      else if (t instanceof Error)
        throw (Error)t;
      else if (t instanceof RuntimeException)
        throw (RuntimeException)t;
      else if (t2 instanceof Error)
        throw (Error)t2;
      else if (t2 instanceof RuntimeException)
        throw (RuntimeException)t2;
      else
        throw new RuntimeException(t2.getMessage());
    }
  }

}
