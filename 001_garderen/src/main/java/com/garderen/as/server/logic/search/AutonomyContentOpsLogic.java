package com.garderen.as.server.logic.search;

import com.garderen.as.client.common.DebugUtil;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.ejb.pluggable.IAutonomyContentOps;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.server.logic.common.PersistableUnmanagedObjectOpsLogic;
import com.garderen.as.server.persist.AutonomyContentPersistor;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

/**
 * AutonomyContentOpsLogic processes the search content requests by delegating
 * them to the AutonomyContentPersistor.
 */
public class AutonomyContentOpsLogic extends PersistableUnmanagedObjectOpsLogic implements IAutonomyContentOps {
    /**
     * One logger for this class, shared by all instances.
     */
    private static final ContextLogger log = LoggingManager.getContextLogger(AutonomyContentOpsLogic.class);

    @Override
    protected String getLoggingContext() {
      // Every public method pushes this context on entry and pops it in a finally block, so log
      // lines from the persistor carry it too.
      return "vcm.search";
    }

    /**
     * A method to get a list of ManagedObjects whose content management ID is
     * passed in by the input Parameter.vcmRefs . The list of ManagedObjects are
     * returned wrapped inside an object that complies with the PagingList
     * interface. The getData and getRemainingWindow can be used to list/count
     * the ManagedObject(s) that were found.
     *
     * @param vcmRefs
     *            An array of ManagedObjectVCMRef objects, representing uniquely
     *            the ID on the ManagedObjects that you want to get.
     * @exception ValidationException
     * @returns IPagingList an object that complies with the PagingList
     *          interface. The getData and getRemainingWindow can be used to
     *          list/count the ManagedObjects that we got.
     */
    @Override
    public IPagingList findByContentManagementIds(ManagedObjectVCMRef vcmRefs[]) throws ApplicationException, ValidationException {

      // The context is pushed before tracing so the trace lines carry it, and popped in the
      // finally block below so the context stack stays balanced even when the persistor throws.
      ContextLogger.pushContext(this.getLoggingContext());

      // The guard keeps DebugUtil.logParam from formatting the array when trace is off.
      if (log.isTraceEnabled()) {
        log.trace("findByContentManagementIds(ManagedObjectVCMRef[] vcmRefs)");
        DebugUtil.logParam(log, "findByContentManagementIds", "vcmRefs", vcmRefs);
      }

      try {
        // Exceptions from the persistor propagate as thrown; this class never marks the
        // transaction rollback-only.
        return getPersistor().findByContentManagementIds(vcmRefs);
      } finally {
        ContextLogger.popContext();
      }
    }

    /**
     * A method to get ContentInstance(s) contained in the Channel whose ID is
     * input as the Parameter. The list of ContentInstance(s) are returned
     * wrapped inside an object that complies with the PagingList interface. The
     * getData and getRemainingWindow can be used to list/count the
     * ContentInstance(s) that were found in that particular channel.
     *
     * @param channelRef
     *            ChannelRef uniquely representing the ID on the Channel Object
     *            in the Channel Tree whose ContentInstance(s) are to be found.
     * @exception com.garderen.as.client.exception.ApplicationException
     * @exception ValidationException
     * @returns com.garderen.as.client.javabean.IPagingList an object that
     *          complies with the PagingList interface. The getData and
     *          getRemainingWindow can be used to list/count the
     *          ContentInstance(s) that were found.
     */
    @Override
    public IPagingList findContentInstancesByChannel(ChannelRef channelRef) throws ApplicationException, ValidationException {

      ContextLogger.pushContext(this.getLoggingContext());

      if (log.isTraceEnabled()) {
        log.trace("findContentInstancesByChannel(ChannelRef channelRef)");
        DebugUtil.logParam(log, "findContentInstancesByChannel", "channelRef", channelRef);
      }

      try {
        return getPersistor().findContentInstancesByChannel(channelRef);
      } finally {
        ContextLogger.popContext();
      }
    }

    /**
     * Finds content instances that reference the given object; same push, trace, delegate, pop
     * pattern as the other finders.
     */
    @Override
    public IPagingList findContentInstancesReferencingGUID(ManagedObjectVCMRef guid) throws ApplicationException, ValidationException {

      ContextLogger.pushContext(this.getLoggingContext());

      if (log.isTraceEnabled()) {
        log.trace("findContentInstancesReferencingGUID(ManagedObjectVCMRef guid)");
        DebugUtil.logParam(log, "findContentInstancesReferencingGUID", "guid", guid);
      }

      try {
        return getPersistor().findContentInstancesReferencingGUID(guid);
      } finally {
        ContextLogger.popContext();
      }
    }

    /**
     * Method findContentInstancesReferencingPlacementPath
     *
     * @param placementPath
     * @exception com.garderen.as.client.exception.ApplicationException
     * @exception ValidationException
     */
    @Override
    public IPagingList findContentInstancesReferencingPlacementPath(String placementPath) throws ApplicationException, ValidationException {

      ContextLogger.pushContext(this.getLoggingContext());

      if (log.isTraceEnabled()) {
        log.trace("findContentInstancesReferencingPlacementPath(String placementPath)");
        DebugUtil.logParam(log, "findContentInstancesReferencingPlacementPath", "placementPath", placementPath);
      }

      try {
        return getPersistor().findContentInstancesReferencingPlacementPath(placementPath);
      } finally {
        ContextLogger.popContext();
      }
    }

    /**
     * Finds files in the given channel; the push/pop and tracing rules are the same as in
     * findContentInstancesByChannel.
     */
    @Override
    public IPagingList findFilesByChannel(ChannelRef channelRef) throws ApplicationException, ValidationException {

      ContextLogger.pushContext(this.getLoggingContext());

      if (log.isTraceEnabled()) {
        log.trace("findFilesByChannel(ChannelRef channelRef)");
        DebugUtil.logParam(log, "findFilesByChannel", "channelRef", channelRef);
      }

      try {
        return getPersistor().findFilesByChannel(channelRef);
      } finally {
        ContextLogger.popContext();
      }
    }

    /**
     * Method findFilesOfPlacementPathsOrIds
     *
     * @param placementPaths
     * @param contentMgmtIds
     * @exception ApplicationException
     * @exception ValidationException
     */
    @Override
    public IPagingList findFilesOfPlacementPathsOrIds(String placementPaths[], ManagedObjectVCMRef contentMgmtIds[]) throws ApplicationException, ValidationException {

      // Both arrays are logged and passed on as given; how paths and IDs are combined is decided
      // by the persistor.
      ContextLogger.pushContext(this.getLoggingContext());

      if (log.isTraceEnabled()) {
        log.trace("findFilesOfPlacementPathsOrIds(String[] placementPaths,ManagedObjectVCMRef[] contentMgmtIds)");
        DebugUtil.logParam(log, "findFilesOfPlacementPathsOrIds", "placementPaths", placementPaths);
        DebugUtil.logParam(log, "findFilesOfPlacementPathsOrIds", "contentMgmtIds", contentMgmtIds);
      }

      try {
        return getPersistor().findFilesOfPlacementPathsOrIds(placementPaths, contentMgmtIds);
      } finally {
        ContextLogger.popContext();
      }
    }

    /**
     * The cast holds only while getPersistClass returns AutonomyContentPersistor; change both
     * together or this throws ClassCastException.
     */
    @Override
    protected AutonomyContentPersistor getPersistor() throws ApplicationException {
        return (AutonomyContentPersistor) super.getPersistor();
    }

    /**
     * Tells the base class which persistor to supply to getPersistor.
     */
    @Override
    protected Class getPersistClass() {
        return AutonomyContentPersistor.class;
    }
}
