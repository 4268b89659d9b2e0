/*
 * Client-side WebLogic RMI stub for the remote content-operations interface. Each public method
 * packs its arguments into an Object array in parameter order and forwards the call through the
 * RemoteReference taken from the StubInfo. It then returns the result cast to the declared type.
 * On the first construction, ensureInitialized resolves the remote methods and builds one static
 * MethodDescriptor per method, at indexes 0 to 27, and every later instance shares them. Errors,
 * runtime exceptions, RemoteException and each method's declared checked exceptions pass through
 * unchanged. Any other Throwable is wrapped in a RemoteRuntimeException.
 */
package com.garderen.as.server.logic.search;

/**
 * Final, so no subclass can change the call paths. getStubInfo serves StubInfoIntf, and every
 * other public method forwards exactly one remote call, using the descriptor and the Method that
 * share one fixed index.
 */
public final class AutonomyContentOps_kj61lg_IAutonomyContentOpsRemoteImpl_1033_WLStub extends weblogic.rmi.internal.Stub implements weblogic.rmi.internal.StubInfoIntf , AutonomyContentOps_kj61lg_IAutonomyContentOpsRemoteIntf , weblogic.ejb.spi.BusinessObject
{
   /**
    * Remote methods of the stub's interfaces, resolved once in ensureInitialized. Each forwarding
    * method passes invoke the entry at its hard-coded index, so the order that getRemoteRMIMethods
    * returns must match the index that both the descriptor block and the method body use.
    */
   private static java.lang.reflect.Method[] methods;
   /**
    * The StubInfo this instance was built with. Unlike the static descriptors it belongs to this
    * instance, and getStubInfo hands it out.
    */
   private final weblogic.rmi.internal.StubInfo stubinfo;
   /**
    * Reference that every call of this instance goes through. It is set once in the constructor
    * from stubinfo and never reassigned.
    */
   private final weblogic.rmi.extensions.server.RemoteReference remoteRef;
   /**
    * Becomes true only after all 28 descriptors are assigned. An exception partway through
    * ensureInitialized leaves it false, so the next construction repeats the whole setup. Only the
    * synchronized ensureInitialized reads or writes it.
    */
   private static boolean initialized;
   /**
    * Descriptor for methods[0], used only by _WL_getBusinessObjectHandle. This field and all the
    * descriptor fields below are static, so every instance shares them whatever StubInfo that
    * instance was given.
    */
   private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor businessObjectHandleDescriptor;
   private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor commitDescriptor;
   private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor deleteDescriptor;
   private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor findByContentManagementIdDescriptor;
   /**
    * Each WithParameters descriptor serves the overload that takes an extra RequestParameters
    * argument. It sits one index after its plain twin; here that is methods[4] against methods[3]
    * for findByContentManagementId.
    */
   private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor findByContentManagementIdWithParametersDescriptor;
   private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor findByContentManagementIdsDescriptor;
   private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor findByContentManagementIdsWithParametersDescriptor;
   private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor findByIdDescriptor;
   private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor findByIdWithParametersDescriptor;
   private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor findByIdsDescriptor;
   private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor findByIdsWithParametersDescriptor;
   private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor findByObjectTypeDescriptor;
   private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor findByObjectTypeWithParametersDescriptor;
   private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor findByQueryDescriptor;
   private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor findByQueryWithParametersDescriptor;
   private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor findContentInstancesByChannelDescriptor;
   private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor findContentInstancesByChannelWithParametersDescriptor;
   private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor findContentInstancesReferencingGUIDDescriptor;
   private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor findContentInstancesReferencingGUIDWithParametersDescriptor;
   private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor findContentInstancesReferencingObjRefDescriptor;
   private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor findContentInstancesReferencingObjRefWithParametersDescriptor;
   private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor findContentInstancesReferencingPlacementPathDescriptor;
   private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor findContentInstancesReferencingPlacementPathWithParametersDescriptor;
   private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor findFilesByChannelDescriptor;
   private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor findFilesByChannelWithParametersDescriptor;
   private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor findFilesOfPlacementPathsOrIdsDescriptor;
   private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor findFilesOfPlacementPathsOrIdsWithParametersDescriptor;
   /**
    * Descriptor for methods[27], the highest index used, so the methods array must hold at least
    * 28 entries for initialization to succeed.
    */
   private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor removeByContentManagementIdDescriptor;
   /**
    * Class object for the remote interface. It stays null until the first descriptor block loads
    * it by name, and every later block reuses it instead of loading again.
    */
   private static java.lang.Class remoteInterfaceClass;

   /**
    * Builds a stub around the given StubInfo. The fields are assigned first, and then
    * ensureInitialized fills the shared static descriptors if no earlier construction has done so.
    * A NoClassDefFoundError from loadClass, or an ArrayIndexOutOfBoundsException from a methods
    * array with fewer than 28 entries, escapes from here, and no stub is returned.
    */
   public AutonomyContentOps_kj61lg_IAutonomyContentOpsRemoteImpl_1033_WLStub (weblogic.rmi.internal.StubInfo stubinfo)
   {
      // The superclass receives the same StubInfo. This class keeps its own reference too, for
      // getStubInfo and to read the remote reference below.
      super(stubinfo);
      this.stubinfo = stubinfo;
      // Cached per instance so that the forwarding methods call invoke on it directly without
      // going back to stubinfo each time.
      this.remoteRef = this.stubinfo.getRemoteRef();

      // Runs on every construction. Only the first successful run does any work, but the check
      // must complete before this stub can make a call, because every method reads the static
      // descriptors and the methods array.
      ensureInitialized(this.stubinfo);
   }

   /**
    * Returns the StubInfo passed to the constructor: the same object, since the field is returned
    * directly.
    */
   public weblogic.rmi.internal.StubInfo getStubInfo()
   {
         return stubinfo;
   }


   /**
    * Fills methods and the 28 static descriptors once per loaded class, once a run succeeds.
    * Because it is static synchronized, concurrent constructors queue on the class lock and the
    * later ones return at the initialized check. Only the first successful caller's StubInfo is
    * read. Its per-method timeouts and the object ID of its remote reference are stored in the
    * shared descriptors, and StubInfo objects passed on later calls are not consulted here.
    */
   private static synchronized void ensureInitialized (weblogic.rmi.internal.StubInfo info)
   {
      // Early return for every call after a successful setup; the info argument is then ignored
      // entirely.
      if (initialized)
      {
         return;
      }

      // Fixes the order that every index below and every forwarding method relies on. For example,
      // commit uses methods[1] both for its descriptor here and as the Method argument in its
      // invoke call.
      methods = weblogic.rmi.utils.Utilities.getRemoteRMIMethods(info.getInterfaces());

      // Index 0, for _WL_getBusinessObjectHandle. On the first pass remoteInterfaceClass is still
      // null, so the ternary loads it here and stores it. The four boolean flags are identical in
      // all 28 blocks. The timeout is looked up per Method, while the object ID always comes from
      // the info's remote reference.
      businessObjectHandleDescriptor = new weblogic.rmi.internal.MethodDescriptor(
         methods[0],
         
            remoteInterfaceClass == null ? (remoteInterfaceClass = loadClass("com.garderen.as.server.logic.search.AutonomyContentOps_kj61lg_IAutonomyContentOpsRemoteIntf")) : remoteInterfaceClass,
         false,
         
            true,
         false,
         false,
         info.getTimeOut(methods[0]),
         info.getRemoteRef().getObjectID());

      // Index 1, for commit. remoteInterfaceClass was set by the block above, so the ternary takes
      // its second branch and no second class load happens.
      commitDescriptor = new weblogic.rmi.internal.MethodDescriptor(
         methods[1],
         
            remoteInterfaceClass == null ? (remoteInterfaceClass = loadClass("com.garderen.as.server.logic.search.AutonomyContentOps_kj61lg_IAutonomyContentOpsRemoteIntf")) : remoteInterfaceClass,
         false,
         
            true,
         false,
         false,
         info.getTimeOut(methods[1]),
         info.getRemoteRef().getObjectID());

      // Index 2, for delete. From here on each block differs from the one above only in the method
      // index and the field it assigns.
      deleteDescriptor = new weblogic.rmi.internal.MethodDescriptor(
         methods[2],
         
            remoteInterfaceClass == null ? (remoteInterfaceClass = loadClass("com.garderen.as.server.logic.search.AutonomyContentOps_kj61lg_IAutonomyContentOpsRemoteIntf")) : remoteInterfaceClass,
         false,
         
            true,
         false,
         false,
         info.getTimeOut(methods[2]),
         info.getRemoteRef().getObjectID());

      // Index 3, for the one-argument findByContentManagementId. getTimeOut is asked per Method,
      // so this lookup and its RequestParameters overload can carry different timeouts.
      findByContentManagementIdDescriptor = new weblogic.rmi.internal.MethodDescriptor(
         methods[3],
         
            remoteInterfaceClass == null ? (remoteInterfaceClass = loadClass("com.garderen.as.server.logic.search.AutonomyContentOps_kj61lg_IAutonomyContentOpsRemoteIntf")) : remoteInterfaceClass,
         false,
         
            true,
         false,
         false,
         info.getTimeOut(methods[3]),
         info.getRemoteRef().getObjectID());

      // Index 4, for findByContentManagementId with a RequestParameters argument.
      findByContentManagementIdWithParametersDescriptor = new weblogic.rmi.internal.MethodDescriptor(
         methods[4],
         
            remoteInterfaceClass == null ? (remoteInterfaceClass = loadClass("com.garderen.as.server.logic.search.AutonomyContentOps_kj61lg_IAutonomyContentOpsRemoteIntf")) : remoteInterfaceClass,
         false,
         
            true,
         false,
         false,
         info.getTimeOut(methods[4]),
         info.getRemoteRef().getObjectID());

      // Index 5, for findByContentManagementIds, which takes an array of references.
      findByContentManagementIdsDescriptor = new weblogic.rmi.internal.MethodDescriptor(
         methods[5],
         
            remoteInterfaceClass == null ? (remoteInterfaceClass = loadClass("com.garderen.as.server.logic.search.AutonomyContentOps_kj61lg_IAutonomyContentOpsRemoteIntf")) : remoteInterfaceClass,
         false,
         
            true,
         false,
         false,
         info.getTimeOut(methods[5]),
         info.getRemoteRef().getObjectID());

      // Index 6, the RequestParameters overload of findByContentManagementIds.
      findByContentManagementIdsWithParametersDescriptor = new weblogic.rmi.internal.MethodDescriptor(
         methods[6],
         
            remoteInterfaceClass == null ? (remoteInterfaceClass = loadClass("com.garderen.as.server.logic.search.AutonomyContentOps_kj61lg_IAutonomyContentOpsRemoteIntf")) : remoteInterfaceClass,
         false,
         
            true,
         false,
         false,
         info.getTimeOut(methods[6]),
         info.getRemoteRef().getObjectID());

      // Index 7, for findById with a Class and an AppObjectId.
      findByIdDescriptor = new weblogic.rmi.internal.MethodDescriptor(
         methods[7],
         
            remoteInterfaceClass == null ? (remoteInterfaceClass = loadClass("com.garderen.as.server.logic.search.AutonomyContentOps_kj61lg_IAutonomyContentOpsRemoteIntf")) : remoteInterfaceClass,
         false,
         
            true,
         false,
         false,
         info.getTimeOut(methods[7]),
         info.getRemoteRef().getObjectID());

      // Index 8, the three-argument findById that adds RequestParameters.
      findByIdWithParametersDescriptor = new weblogic.rmi.internal.MethodDescriptor(
         methods[8],
         
            remoteInterfaceClass == null ? (remoteInterfaceClass = loadClass("com.garderen.as.server.logic.search.AutonomyContentOps_kj61lg_IAutonomyContentOpsRemoteIntf")) : remoteInterfaceClass,
         false,
         
            true,
         false,
         false,
         info.getTimeOut(methods[8]),
         info.getRemoteRef().getObjectID());

      // Index 9, for findByIds taking a Class and an AppObjectId array.
      findByIdsDescriptor = new weblogic.rmi.internal.MethodDescriptor(
         methods[9],
         
            remoteInterfaceClass == null ? (remoteInterfaceClass = loadClass("com.garderen.as.server.logic.search.AutonomyContentOps_kj61lg_IAutonomyContentOpsRemoteIntf")) : remoteInterfaceClass,
         false,
         
            true,
         false,
         false,
         info.getTimeOut(methods[9]),
         info.getRemoteRef().getObjectID());

      // Index 10, the RequestParameters overload of findByIds.
      findByIdsWithParametersDescriptor = new weblogic.rmi.internal.MethodDescriptor(
         methods[10],
         
            remoteInterfaceClass == null ? (remoteInterfaceClass = loadClass("com.garderen.as.server.logic.search.AutonomyContentOps_kj61lg_IAutonomyContentOpsRemoteIntf")) : remoteInterfaceClass,
         false,
         
            true,
         false,
         false,
         info.getTimeOut(methods[10]),
         info.getRemoteRef().getObjectID());

      // Index 11, for findByObjectType with an ObjectTypeRef.
      findByObjectTypeDescriptor = new weblogic.rmi.internal.MethodDescriptor(
         methods[11],
         
            remoteInterfaceClass == null ? (remoteInterfaceClass = loadClass("com.garderen.as.server.logic.search.AutonomyContentOps_kj61lg_IAutonomyContentOpsRemoteIntf")) : remoteInterfaceClass,
         false,
         
            true,
         false,
         false,
         info.getTimeOut(methods[11]),
         info.getRemoteRef().getObjectID());

      // Index 12, the RequestParameters overload of findByObjectType.
      findByObjectTypeWithParametersDescriptor = new weblogic.rmi.internal.MethodDescriptor(
         methods[12],
         
            remoteInterfaceClass == null ? (remoteInterfaceClass = loadClass("com.garderen.as.server.logic.search.AutonomyContentOps_kj61lg_IAutonomyContentOpsRemoteIntf")) : remoteInterfaceClass,
         false,
         
            true,
         false,
         false,
         info.getTimeOut(methods[12]),
         info.getRemoteRef().getObjectID());

      // Index 13, for the three-argument findByQuery.
      findByQueryDescriptor = new weblogic.rmi.internal.MethodDescriptor(
         methods[13],
         
            remoteInterfaceClass == null ? (remoteInterfaceClass = loadClass("com.garderen.as.server.logic.search.AutonomyContentOps_kj61lg_IAutonomyContentOpsRemoteIntf")) : remoteInterfaceClass,
         false,
         
            true,
         false,
         false,
         info.getTimeOut(methods[13]),
         info.getRemoteRef().getObjectID());

      // Index 14, for the four-argument findByQuery.
      findByQueryWithParametersDescriptor = new weblogic.rmi.internal.MethodDescriptor(
         methods[14],
         
            remoteInterfaceClass == null ? (remoteInterfaceClass = loadClass("com.garderen.as.server.logic.search.AutonomyContentOps_kj61lg_IAutonomyContentOpsRemoteIntf")) : remoteInterfaceClass,
         false,
         
            true,
         false,
         false,
         info.getTimeOut(methods[14]),
         info.getRemoteRef().getObjectID());

      // Index 15, for findContentInstancesByChannel with a ChannelRef.
      findContentInstancesByChannelDescriptor = new weblogic.rmi.internal.MethodDescriptor(
         methods[15],
         
            remoteInterfaceClass == null ? (remoteInterfaceClass = loadClass("com.garderen.as.server.logic.search.AutonomyContentOps_kj61lg_IAutonomyContentOpsRemoteIntf")) : remoteInterfaceClass,
         false,
         
            true,
         false,
         false,
         info.getTimeOut(methods[15]),
         info.getRemoteRef().getObjectID());

      // Index 16, its RequestParameters overload.
      findContentInstancesByChannelWithParametersDescriptor = new weblogic.rmi.internal.MethodDescriptor(
         methods[16],
         
            remoteInterfaceClass == null ? (remoteInterfaceClass = loadClass("com.garderen.as.server.logic.search.AutonomyContentOps_kj61lg_IAutonomyContentOpsRemoteIntf")) : remoteInterfaceClass,
         false,
         
            true,
         false,
         false,
         info.getTimeOut(methods[16]),
         info.getRemoteRef().getObjectID());

      // Index 17, for findContentInstancesReferencingGUID.
      findContentInstancesReferencingGUIDDescriptor = new weblogic.rmi.internal.MethodDescriptor(
         methods[17],
         
            remoteInterfaceClass == null ? (remoteInterfaceClass = loadClass("com.garderen.as.server.logic.search.AutonomyContentOps_kj61lg_IAutonomyContentOpsRemoteIntf")) : remoteInterfaceClass,
         false,
         
            true,
         false,
         false,
         info.getTimeOut(methods[17]),
         info.getRemoteRef().getObjectID());

      // Index 18, the RequestParameters overload of findContentInstancesReferencingGUID.
      findContentInstancesReferencingGUIDWithParametersDescriptor = new weblogic.rmi.internal.MethodDescriptor(
         methods[18],
         
            remoteInterfaceClass == null ? (remoteInterfaceClass = loadClass("com.garderen.as.server.logic.search.AutonomyContentOps_kj61lg_IAutonomyContentOpsRemoteIntf")) : remoteInterfaceClass,
         false,
         
            true,
         false,
         false,
         info.getTimeOut(methods[18]),
         info.getRemoteRef().getObjectID());

      // Index 19, for findContentInstancesReferencingObjRef.
      findContentInstancesReferencingObjRefDescriptor = new weblogic.rmi.internal.MethodDescriptor(
         methods[19],
         
            remoteInterfaceClass == null ? (remoteInterfaceClass = loadClass("com.garderen.as.server.logic.search.AutonomyContentOps_kj61lg_IAutonomyContentOpsRemoteIntf")) : remoteInterfaceClass,
         false,
         
            true,
         false,
         false,
         info.getTimeOut(methods[19]),
         info.getRemoteRef().getObjectID());

      // Index 20, the RequestParameters overload of findContentInstancesReferencingObjRef.
      findContentInstancesReferencingObjRefWithParametersDescriptor = new weblogic.rmi.internal.MethodDescriptor(
         methods[20],
         
            remoteInterfaceClass == null ? (remoteInterfaceClass = loadClass("com.garderen.as.server.logic.search.AutonomyContentOps_kj61lg_IAutonomyContentOpsRemoteIntf")) : remoteInterfaceClass,
         false,
         
            true,
         false,
         false,
         info.getTimeOut(methods[20]),
         info.getRemoteRef().getObjectID());

      // Index 21, for findContentInstancesReferencingPlacementPath with a path string.
      findContentInstancesReferencingPlacementPathDescriptor = new weblogic.rmi.internal.MethodDescriptor(
         methods[21],
         
            remoteInterfaceClass == null ? (remoteInterfaceClass = loadClass("com.garderen.as.server.logic.search.AutonomyContentOps_kj61lg_IAutonomyContentOpsRemoteIntf")) : remoteInterfaceClass,
         false,
         
            true,
         false,
         false,
         info.getTimeOut(methods[21]),
         info.getRemoteRef().getObjectID());

      // Index 22, the RequestParameters overload of the placement-path lookup.
      findContentInstancesReferencingPlacementPathWithParametersDescriptor = new weblogic.rmi.internal.MethodDescriptor(
         methods[22],
         
            remoteInterfaceClass == null ? (remoteInterfaceClass = loadClass("com.garderen.as.server.logic.search.AutonomyContentOps_kj61lg_IAutonomyContentOpsRemoteIntf")) : remoteInterfaceClass,
         false,
         
            true,
         false,
         false,
         info.getTimeOut(methods[22]),
         info.getRemoteRef().getObjectID());

      // Index 23, for findFilesByChannel.
      findFilesByChannelDescriptor = new weblogic.rmi.internal.MethodDescriptor(
         methods[23],
         
            remoteInterfaceClass == null ? (remoteInterfaceClass = loadClass("com.garderen.as.server.logic.search.AutonomyContentOps_kj61lg_IAutonomyContentOpsRemoteIntf")) : remoteInterfaceClass,
         false,
         
            true,
         false,
         false,
         info.getTimeOut(methods[23]),
         info.getRemoteRef().getObjectID());

      // Index 24, the RequestParameters overload of findFilesByChannel.
      findFilesByChannelWithParametersDescriptor = new weblogic.rmi.internal.MethodDescriptor(
         methods[24],
         
            remoteInterfaceClass == null ? (remoteInterfaceClass = loadClass("com.garderen.as.server.logic.search.AutonomyContentOps_kj61lg_IAutonomyContentOpsRemoteIntf")) : remoteInterfaceClass,
         false,
         
            true,
         false,
         false,
         info.getTimeOut(methods[24]),
         info.getRemoteRef().getObjectID());

      // Index 25, for the two-array findFilesOfPlacementPathsOrIds.
      findFilesOfPlacementPathsOrIdsDescriptor = new weblogic.rmi.internal.MethodDescriptor(
         methods[25],
         
            remoteInterfaceClass == null ? (remoteInterfaceClass = loadClass("com.garderen.as.server.logic.search.AutonomyContentOps_kj61lg_IAutonomyContentOpsRemoteIntf")) : remoteInterfaceClass,
         false,
         
            true,
         false,
         false,
         info.getTimeOut(methods[25]),
         info.getRemoteRef().getObjectID());

      // Index 26, for the three-argument findFilesOfPlacementPathsOrIds.
      findFilesOfPlacementPathsOrIdsWithParametersDescriptor = new weblogic.rmi.internal.MethodDescriptor(
         methods[26],
         
            remoteInterfaceClass == null ? (remoteInterfaceClass = loadClass("com.garderen.as.server.logic.search.AutonomyContentOps_kj61lg_IAutonomyContentOpsRemoteIntf")) : remoteInterfaceClass,
         false,
         
            true,
         false,
         false,
         info.getTimeOut(methods[26]),
         info.getRemoteRef().getObjectID());

      // Index 27, for removeByContentManagementId. If methods held only 27 entries, this block
      // would throw ArrayIndexOutOfBoundsException. The exception would leave the constructor, and
      // initialized would stay false, although the earlier fields would already be assigned.
      removeByContentManagementIdDescriptor = new weblogic.rmi.internal.MethodDescriptor(
         methods[27],
         
            remoteInterfaceClass == null ? (remoteInterfaceClass = loadClass("com.garderen.as.server.logic.search.AutonomyContentOps_kj61lg_IAutonomyContentOpsRemoteIntf")) : remoteInterfaceClass,
         false,
         
            true,
         false,
         false,
         info.getTimeOut(methods[27]),
         info.getRemoteRef().getObjectID());


      // Assigned last, so the flag turns true only after every descriptor above exists; moving it
      // earlier would let a failed setup be skipped on later constructions.
      initialized = true;
   }

   /**
    * Resolves a class by name with Class.forName, which uses this class's loader and initializes
    * the class. A ClassNotFoundException becomes an unchecked NoClassDefFoundError carrying only
    * the message, not the exception itself, so it can leave ensureInitialized and the constructor
    * without a throws clause.
    */
   static java.lang.Class loadClass(String className)
   {
      try
      {
         return java.lang.Class.forName(className);
      }
      catch (java.lang.ClassNotFoundException e)
      {
         throw new java.lang.NoClassDefFoundError(e.getMessage());
      }
   }

   /**
    * Forwards a no-argument call through the descriptor and Method at index 0 and casts the reply
    * to BusinessHandle. A null reply is returned as null, since the cast accepts it.
    */
   public final weblogic.ejb.spi.BusinessHandle _WL_getBusinessObjectHandle() throws java.rmi.RemoteException
   {
      try
      {
         // Zero-length array rather than null, so the shape matches every other call: one slot per
         // parameter.
         java.lang.Object[] args = new java.lang.Object[0];
         // In every method of this class the first argument to invoke is null; the descriptor and
         // the Method at the same index identify the call to the reference.
         return (weblogic.ejb.spi.BusinessHandle)remoteRef.invoke(
            null,
                  businessObjectHandleDescriptor,
                  args,
                  methods[0]);
      }

      // begin repeated stub code
      catch(java.lang.Error ex)
      {
         // Caught first so that no Error is wrapped by the Throwable clause at the end.
         throw ex;
      }
      catch(java.lang.RuntimeException ex)
      {
         // Runtime exceptions pass through unchanged. This includes a ClassCastException from the
         // cast above if the reply is not a BusinessHandle, since the cast is inside the try.
         throw ex;
      }
      catch (java.rmi.RemoteException ex)
      {
         // RemoteException is in the throws clause, so it is rethrown as is.
         throw ex;
      }
      catch (java.lang.Throwable ex)
      {
         // Only checked exceptions that the signature does not declare get this far. They cannot
         // be rethrown directly, so they are wrapped in the unchecked RemoteRuntimeException
         // together with the original.
         throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception", ex);
      }
      // end repeated stub code

   }

   /**
    * Sends one UnmanagedObject under index 1 and returns what invoke returns, cast to
    * UnmanagedObject. The caller gets the remote reply as the result; the argument is only written
    * into the args array.
    */
   public final com.garderen.as.client.javabean.UnmanagedObject commit(com.garderen.as.client.javabean.UnmanagedObject object) throws  com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.AuthorizationException, com.garderen.as.client.exception.ValidationException, java.rmi.RemoteException
   {
      try
      {
         // One slot for the single parameter. A null object is stored as a null element; this
         // method does not check it locally.
         java.lang.Object[] args = new java.lang.Object[1];
         args[0] = object;
         return (com.garderen.as.client.javabean.UnmanagedObject)remoteRef.invoke(
            null,
                  commitDescriptor,
                  args,
                  methods[1]);
      }

      // begin repeated stub code
      catch(java.lang.Error ex)
      {
         // Errors bypass all wrapping here, as in every method.
         throw ex;
      }
      catch(java.lang.RuntimeException ex)
      {
         throw ex;
      }
      catch(com.garderen.as.client.exception.ApplicationException ex)
      {
         // ApplicationException, AuthorizationException and ValidationException are commit's
         // declared checked exceptions, so each has its own clause. Dropping one of these clauses
         // would send that exception into the Throwable clause, and it would arrive wrapped.
         throw ex;
      }
      catch(com.garderen.as.client.exception.AuthorizationException ex)
      {
         throw ex;
      }
      catch(com.garderen.as.client.exception.ValidationException ex)
      {
         throw ex;
      }
      catch (java.rmi.RemoteException ex)
      {
         // Declared transport failures reach the caller unchanged.
         throw ex;
      }
      catch (java.lang.Throwable ex)
      {
         // Reached only by checked exceptions outside the declared set.
         throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception", ex);
      }
      // end repeated stub code

   }

   /**
    * Same call path as commit but through index 2 and with no return value. Its catch list has
    * ApplicationException and AuthorizationException but no ValidationException clause, so only
    * those two checked application exceptions are rethrown as declared.
    */
   public final void delete(com.garderen.as.client.javabean.UnmanagedObject object) throws  com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.AuthorizationException, java.rmi.RemoteException
   {
      try
      {
         java.lang.Object[] args = new java.lang.Object[1];
         args[0] = object;
         // The value invoke returns is discarded; finishing without an exception is the only
         // result this method reports.
         remoteRef.invoke(
            null,
                  deleteDescriptor,
                  args,
                  methods[2]);
         
      }

      // begin repeated stub code
      catch(java.lang.Error ex)
      {
         throw ex;
      }
      catch(java.lang.RuntimeException ex)
      {
         throw ex;
      }
      catch(com.garderen.as.client.exception.ApplicationException ex)
      {
         // Declared checked exception, rethrown as is.
         throw ex;
      }
      catch(com.garderen.as.client.exception.AuthorizationException ex)
      {
         // AuthorizationException is declared here as it is for commit, so it passes through
         // unwrapped.
         throw ex;
      }
      catch (java.rmi.RemoteException ex)
      {
         throw ex;
      }
      catch (java.lang.Throwable ex)
      {
         // Any other checked Throwable ends up wrapped, just as in commit.
         throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception", ex);
      }
      // end repeated stub code

   }

   /**
    * Looks up a single AutonomyContent by a ManagedObjectVCMRef through index 3 and casts the
    * reply; a null reply stays null.
    */
   public final com.garderen.as.client.javabean.pluggable.AutonomyContent findByContentManagementId(com.garderen.as.client.common.ref.ManagedObjectVCMRef ref) throws  com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException, java.rmi.RemoteException
   {
      try
      {
         java.lang.Object[] args = new java.lang.Object[1];
         // The reference is the only element, so args has length 1.
         args[0] = ref;
         return (com.garderen.as.client.javabean.pluggable.AutonomyContent)remoteRef.invoke(
            null,
                  findByContentManagementIdDescriptor,
                  args,
                  methods[3]);
      }

      // begin repeated stub code
      catch(java.lang.Error ex)
      {
         throw ex;
      }
      catch(java.lang.RuntimeException ex)
      {
         throw ex;
      }
      catch(com.garderen.as.client.exception.ApplicationException ex)
      {
         // ApplicationException and ValidationException are this lookup's declared checked
         // exceptions.
         throw ex;
      }
      catch(com.garderen.as.client.exception.ValidationException ex)
      {
         throw ex;
      }
      catch (java.rmi.RemoteException ex)
      {
         throw ex;
      }
      catch (java.lang.Throwable ex)
      {
         throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception", ex);
      }
      // end repeated stub code

   }

   /**
    * The same lookup with RequestParameters in a second slot, through index 4. Its own descriptor
    * means it uses the timeout getTimeOut gave for this overload, not the one for index 3.
    */
   public final com.garderen.as.client.javabean.pluggable.AutonomyContent findByContentManagementId(com.garderen.as.client.common.ref.ManagedObjectVCMRef ref, com.garderen.as.client.common.RequestParameters parameters) throws  com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException, java.rmi.RemoteException
   {
      try
      {
         java.lang.Object[] args = new java.lang.Object[2];
         args[0] = ref;
         // Slot order must match the remote method's parameter order: reference first, parameters
         // second.
         args[1] = parameters;
         return (com.garderen.as.client.javabean.pluggable.AutonomyContent)remoteRef.invoke(
            null,
                  findByContentManagementIdWithParametersDescriptor,
                  args,
                  methods[4]);
      }

      // begin repeated stub code
      catch(java.lang.Error ex)
      {
         throw ex;
      }
      catch(java.lang.RuntimeException ex)
      {
         throw ex;
      }
      catch(com.garderen.as.client.exception.ApplicationException ex)
      {
         throw ex;
      }
      catch(com.garderen.as.client.exception.ValidationException ex)
      {
         throw ex;
      }
      catch (java.rmi.RemoteException ex)
      {
         throw ex;
      }
      catch (java.lang.Throwable ex)
      {
         throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception", ex);
      }
      // end repeated stub code

   }

   /**
    * Sends the whole reference array as one element under index 5 and casts the reply to
    * IPagingList. args has length 1 however many references the array holds.
    */
   public final com.garderen.as.client.javabean.IPagingList findByContentManagementIds(com.garderen.as.client.common.ref.ManagedObjectVCMRef[] refs) throws  com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException, java.rmi.RemoteException
   {
      try
      {
         java.lang.Object[] args = new java.lang.Object[1];
         // The array is stored as a single element, not spread into args. An empty or null array
         // is forwarded as it is.
         args[0] = refs;
         return (com.garderen.as.client.javabean.IPagingList)remoteRef.invoke(
            null,
                  findByContentManagementIdsDescriptor,
                  args,
                  methods[5]);
      }

      // begin repeated stub code
      catch(java.lang.Error ex)
      {
         throw ex;
      }
      catch(java.lang.RuntimeException ex)
      {
         throw ex;
      }
      catch(com.garderen.as.client.exception.ApplicationException ex)
      {
         throw ex;
      }
      catch(com.garderen.as.client.exception.ValidationException ex)
      {
         throw ex;
      }
      catch (java.rmi.RemoteException ex)
      {
         throw ex;
      }
      catch (java.lang.Throwable ex)
      {
         throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception", ex);
      }
      // end repeated stub code

   }

   /**
    * RequestParameters overload under index 6; args is {refs, parameters}, length 2.
    */
   public final com.garderen.as.client.javabean.IPagingList findByContentManagementIds(com.garderen.as.client.common.ref.ManagedObjectVCMRef[] refs, com.garderen.as.client.common.RequestParameters parameters) throws  com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException, java.rmi.RemoteException
   {
      try
      {
         java.lang.Object[] args = new java.lang.Object[2];
         args[0] = refs;
         args[1] = parameters;
         return (com.garderen.as.client.javabean.IPagingList)remoteRef.invoke(
            null,
                  findByContentManagementIdsWithParametersDescriptor,
                  args,
                  methods[6]);
      }

      // begin repeated stub code
      catch(java.lang.Error ex)
      {
         throw ex;
      }
      catch(java.lang.RuntimeException ex)
      {
         throw ex;
      }
      catch(com.garderen.as.client.exception.ApplicationException ex)
      {
         throw ex;
      }
      catch(com.garderen.as.client.exception.ValidationException ex)
      {
         throw ex;
      }
      catch (java.rmi.RemoteException ex)
      {
         throw ex;
      }
      catch (java.lang.Throwable ex)
      {
         throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception", ex);
      }
      // end repeated stub code

   }

   /**
    * Sends the Class object itself as the first argument, together with the id, under index 7. The
    * reply is cast only to UnmanagedObject whatever Class was passed.
    */
   public final com.garderen.as.client.javabean.UnmanagedObject findById(Class objectClass, com.garderen.as.client.common.AppObjectId id) throws  com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException, java.rmi.RemoteException
   {
      try
      {
         java.lang.Object[] args = new java.lang.Object[2];
         // The Class travels as an ordinary argument value in slot 0.
         args[0] = objectClass;
         args[1] = id;
         return (com.garderen.as.client.javabean.UnmanagedObject)remoteRef.invoke(
            null,
                  findByIdDescriptor,
                  args,
                  methods[7]);
      }

      // begin repeated stub code
      catch(java.lang.Error ex)
      {
         throw ex;
      }
      catch(java.lang.RuntimeException ex)
      {
         throw ex;
      }
      catch(com.garderen.as.client.exception.ApplicationException ex)
      {
         throw ex;
      }
      catch(com.garderen.as.client.exception.ValidationException ex)
      {
         throw ex;
      }
      catch (java.rmi.RemoteException ex)
      {
         throw ex;
      }
      catch (java.lang.Throwable ex)
      {
         throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception", ex);
      }
      // end repeated stub code

   }

   /**
    * Three-argument form under index 8; args is {objectClass, id, parameters}.
    */
   public final com.garderen.as.client.javabean.UnmanagedObject findById(Class objectClass, com.garderen.as.client.common.AppObjectId id, com.garderen.as.client.common.RequestParameters parameters) throws  com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException, java.rmi.RemoteException
   {
      try
      {
         java.lang.Object[] args = new java.lang.Object[3];
         args[0] = objectClass;
         args[1] = id;
         args[2] = parameters;
         return (com.garderen.as.client.javabean.UnmanagedObject)remoteRef.invoke(
            null,
                  findByIdWithParametersDescriptor,
                  args,
                  methods[8]);
      }

      // begin repeated stub code
      catch(java.lang.Error ex)
      {
         throw ex;
      }
      catch(java.lang.RuntimeException ex)
      {
         throw ex;
      }
      catch(com.garderen.as.client.exception.ApplicationException ex)
      {
         throw ex;
      }
      catch(com.garderen.as.client.exception.ValidationException ex)
      {
         throw ex;
      }
      catch (java.rmi.RemoteException ex)
      {
         throw ex;
      }
      catch (java.lang.Throwable ex)
      {
         throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception", ex);
      }
      // end repeated stub code

   }

   /**
    * Batch form of findById under index 9. The id array occupies one slot, so args always has
    * length 2.
    */
   public final com.garderen.as.client.javabean.IPagingList findByIds(Class objectClass, com.garderen.as.client.common.AppObjectId[] ids) throws  com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException, java.rmi.RemoteException
   {
      try
      {
         java.lang.Object[] args = new java.lang.Object[2];
         args[0] = objectClass;
         args[1] = ids;
         return (com.garderen.as.client.javabean.IPagingList)remoteRef.invoke(
            null,
                  findByIdsDescriptor,
                  args,
                  methods[9]);
      }

      // begin repeated stub code
      catch(java.lang.Error ex)
      {
         throw ex;
      }
      catch(java.lang.RuntimeException ex)
      {
         throw ex;
      }
      catch(com.garderen.as.client.exception.ApplicationException ex)
      {
         throw ex;
      }
      catch(com.garderen.as.client.exception.ValidationException ex)
      {
         throw ex;
      }
      catch (java.rmi.RemoteException ex)
      {
         throw ex;
      }
      catch (java.lang.Throwable ex)
      {
         throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception", ex);
      }
      // end repeated stub code

   }

   /**
    * Index 10; args is {objectClass, ids, parameters}, length 3.
    */
   public final com.garderen.as.client.javabean.IPagingList findByIds(Class objectClass, com.garderen.as.client.common.AppObjectId[] ids, com.garderen.as.client.common.RequestParameters parameters) throws  com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException, java.rmi.RemoteException
   {
      try
      {
         java.lang.Object[] args = new java.lang.Object[3];
         args[0] = objectClass;
         args[1] = ids;
         args[2] = parameters;
         return (com.garderen.as.client.javabean.IPagingList)remoteRef.invoke(
            null,
                  findByIdsWithParametersDescriptor,
                  args,
                  methods[10]);
      }

      // begin repeated stub code
      catch(java.lang.Error ex)
      {
         throw ex;
      }
      catch(java.lang.RuntimeException ex)
      {
         throw ex;
      }
      catch(com.garderen.as.client.exception.ApplicationException ex)
      {
         throw ex;
      }
      catch(com.garderen.as.client.exception.ValidationException ex)
      {
         throw ex;
      }
      catch (java.rmi.RemoteException ex)
      {
         throw ex;
      }
      catch (java.lang.Throwable ex)
      {
         throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception", ex);
      }
      // end repeated stub code

   }

   /**
    * Lists objects of a type given by an ObjectTypeRef, through index 11, with the reply cast to
    * IPagingList.
    */
   public final com.garderen.as.client.javabean.IPagingList findByObjectType(com.garderen.as.client.common.ref.ObjectTypeRef ref) throws  com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException, java.rmi.RemoteException
   {
      try
      {
         java.lang.Object[] args = new java.lang.Object[1];
         args[0] = ref;
         return (com.garderen.as.client.javabean.IPagingList)remoteRef.invoke(
            null,
                  findByObjectTypeDescriptor,
                  args,
                  methods[11]);
      }

      // begin repeated stub code
      catch(java.lang.Error ex)
      {
         throw ex;
      }
      catch(java.lang.RuntimeException ex)
      {
         throw ex;
      }
      catch(com.garderen.as.client.exception.ApplicationException ex)
      {
         throw ex;
      }
      catch(com.garderen.as.client.exception.ValidationException ex)
      {
         throw ex;
      }
      catch (java.rmi.RemoteException ex)
      {
         throw ex;
      }
      catch (java.lang.Throwable ex)
      {
         throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception", ex);
      }
      // end repeated stub code

   }

   /**
    * RequestParameters overload under index 12.
    */
   public final com.garderen.as.client.javabean.IPagingList findByObjectType(com.garderen.as.client.common.ref.ObjectTypeRef ref, com.garderen.as.client.common.RequestParameters parameters) throws  com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException, java.rmi.RemoteException
   {
      try
      {
         java.lang.Object[] args = new java.lang.Object[2];
         args[0] = ref;
         args[1] = parameters;
         return (com.garderen.as.client.javabean.IPagingList)remoteRef.invoke(
            null,
                  findByObjectTypeWithParametersDescriptor,
                  args,
                  methods[12]);
      }

      // begin repeated stub code
      catch(java.lang.Error ex)
      {
         throw ex;
      }
      catch(java.lang.RuntimeException ex)
      {
         throw ex;
      }
      catch(com.garderen.as.client.exception.ApplicationException ex)
      {
         throw ex;
      }
      catch(com.garderen.as.client.exception.ValidationException ex)
      {
         throw ex;
      }
      catch (java.rmi.RemoteException ex)
      {
         throw ex;
      }
      catch (java.lang.Throwable ex)
      {
         throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception", ex);
      }
      // end repeated stub code

   }

   /**
    * Forwards a query string with its arguments under index 13. queryArgs travels as one element:
    * for a query with two arguments, args is still {objectClass, query, queryArgs}, length 3, and
    * the remote side receives the array whole.
    */
   public final com.garderen.as.client.javabean.IPagingList findByQuery(Class objectClass, java.lang.String query, java.lang.Object[] queryArgs) throws  com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException, java.rmi.RemoteException
   {
      try
      {
         java.lang.Object[] args = new java.lang.Object[3];
         args[0] = objectClass;
         args[1] = query;
         // The array is placed as is, so a null queryArgs is sent as a null element rather than as
         // an empty array.
         args[2] = queryArgs;
         return (com.garderen.as.client.javabean.IPagingList)remoteRef.invoke(
            null,
                  findByQueryDescriptor,
                  args,
                  methods[13]);
      }

      // begin repeated stub code
      catch(java.lang.Error ex)
      {
         throw ex;
      }
      catch(java.lang.RuntimeException ex)
      {
         throw ex;
      }
      catch(com.garderen.as.client.exception.ApplicationException ex)
      {
         throw ex;
      }
      catch(com.garderen.as.client.exception.ValidationException ex)
      {
         throw ex;
      }
      catch (java.rmi.RemoteException ex)
      {
         throw ex;
      }
      catch (java.lang.Throwable ex)
      {
         throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception", ex);
      }
      // end repeated stub code

   }

   /**
    * Four-parameter overload under index 14; args is {objectClass, query, queryArgs, parameters},
    * length 4.
    */
   public final com.garderen.as.client.javabean.IPagingList findByQuery(Class objectClass, java.lang.String query, java.lang.Object[] queryArgs, com.garderen.as.client.common.RequestParameters parameters) throws  com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException, java.rmi.RemoteException
   {
      try
      {
         java.lang.Object[] args = new java.lang.Object[4];
         args[0] = objectClass;
         args[1] = query;
         args[2] = queryArgs;
         args[3] = parameters;
         // Uses the WithParameters descriptor, so the three- and four-argument query calls can
         // differ in timeout.
         return (com.garderen.as.client.javabean.IPagingList)remoteRef.invoke(
            null,
                  findByQueryWithParametersDescriptor,
                  args,
                  methods[14]);
      }

      // begin repeated stub code
      catch(java.lang.Error ex)
      {
         throw ex;
      }
      catch(java.lang.RuntimeException ex)
      {
         throw ex;
      }
      catch(com.garderen.as.client.exception.ApplicationException ex)
      {
         throw ex;
      }
      catch(com.garderen.as.client.exception.ValidationException ex)
      {
         throw ex;
      }
      catch (java.rmi.RemoteException ex)
      {
         throw ex;
      }
      catch (java.lang.Throwable ex)
      {
         throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception", ex);
      }
      // end repeated stub code

   }

   /**
    * Lists content instances for a ChannelRef through index 15, with the reply cast to
    * IPagingList.
    */
   public final com.garderen.as.client.javabean.IPagingList findContentInstancesByChannel(com.garderen.as.client.common.ref.ChannelRef ref) throws  com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException, java.rmi.RemoteException
   {
      try
      {
         java.lang.Object[] args = new java.lang.Object[1];
         args[0] = ref;
         return (com.garderen.as.client.javabean.IPagingList)remoteRef.invoke(
            null,
                  findContentInstancesByChannelDescriptor,
                  args,
                  methods[15]);
      }

      // begin repeated stub code
      catch(java.lang.Error ex)
      {
         throw ex;
      }
      catch(java.lang.RuntimeException ex)
      {
         throw ex;
      }
      catch(com.garderen.as.client.exception.ApplicationException ex)
      {
         throw ex;
      }
      catch(com.garderen.as.client.exception.ValidationException ex)
      {
         throw ex;
      }
      catch (java.rmi.RemoteException ex)
      {
         throw ex;
      }
      catch (java.lang.Throwable ex)
      {
         throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception", ex);
      }
      // end repeated stub code

   }

   /**
    * RequestParameters overload under index 16.
    */
   public final com.garderen.as.client.javabean.IPagingList findContentInstancesByChannel(com.garderen.as.client.common.ref.ChannelRef ref, com.garderen.as.client.common.RequestParameters parameters) throws  com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException, java.rmi.RemoteException
   {
      try
      {
         java.lang.Object[] args = new java.lang.Object[2];
         args[0] = ref;
         args[1] = parameters;
         return (com.garderen.as.client.javabean.IPagingList)remoteRef.invoke(
            null,
                  findContentInstancesByChannelWithParametersDescriptor,
                  args,
                  methods[16]);
      }

      // begin repeated stub code
      catch(java.lang.Error ex)
      {
         throw ex;
      }
      catch(java.lang.RuntimeException ex)
      {
         throw ex;
      }
      catch(com.garderen.as.client.exception.ApplicationException ex)
      {
         throw ex;
      }
      catch(com.garderen.as.client.exception.ValidationException ex)
      {
         throw ex;
      }
      catch (java.rmi.RemoteException ex)
      {
         throw ex;
      }
      catch (java.lang.Throwable ex)
      {
         throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception", ex);
      }
      // end repeated stub code

   }

   /**
    * Takes a ManagedObjectVCMRef, the same reference type as findByContentManagementId, and
    * forwards it under index 17.
    */
   public final com.garderen.as.client.javabean.IPagingList findContentInstancesReferencingGUID(com.garderen.as.client.common.ref.ManagedObjectVCMRef ref) throws  com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException, java.rmi.RemoteException
   {
      try
      {
         java.lang.Object[] args = new java.lang.Object[1];
         args[0] = ref;
         return (com.garderen.as.client.javabean.IPagingList)remoteRef.invoke(
            null,
                  findContentInstancesReferencingGUIDDescriptor,
                  args,
                  methods[17]);
      }

      // begin repeated stub code
      catch(java.lang.Error ex)
      {
         throw ex;
      }
      catch(java.lang.RuntimeException ex)
      {
         throw ex;
      }
      catch(com.garderen.as.client.exception.ApplicationException ex)
      {
         throw ex;
      }
      catch(com.garderen.as.client.exception.ValidationException ex)
      {
         throw ex;
      }
      catch (java.rmi.RemoteException ex)
      {
         throw ex;
      }
      catch (java.lang.Throwable ex)
      {
         throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception", ex);
      }
      // end repeated stub code

   }

   /**
    * RequestParameters overload under index 18.
    */
   public final com.garderen.as.client.javabean.IPagingList findContentInstancesReferencingGUID(com.garderen.as.client.common.ref.ManagedObjectVCMRef ref, com.garderen.as.client.common.RequestParameters parameters) throws  com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException, java.rmi.RemoteException
   {
      try
      {
         java.lang.Object[] args = new java.lang.Object[2];
         args[0] = ref;
         args[1] = parameters;
         return (com.garderen.as.client.javabean.IPagingList)remoteRef.invoke(
            null,
                  findContentInstancesReferencingGUIDWithParametersDescriptor,
                  args,
                  methods[18]);
      }

      // begin repeated stub code
      catch(java.lang.Error ex)
      {
         throw ex;
      }
      catch(java.lang.RuntimeException ex)
      {
         throw ex;
      }
      catch(com.garderen.as.client.exception.ApplicationException ex)
      {
         throw ex;
      }
      catch(com.garderen.as.client.exception.ValidationException ex)
      {
         throw ex;
      }
      catch (java.rmi.RemoteException ex)
      {
         throw ex;
      }
      catch (java.lang.Throwable ex)
      {
         throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception", ex);
      }
      // end repeated stub code

   }

   /**
    * Takes a ManagedObjectRef, unlike the GUID variant's ManagedObjectVCMRef, and forwards it
    * under index 19.
    */
   public final com.garderen.as.client.javabean.IPagingList findContentInstancesReferencingObjRef(com.garderen.as.client.common.ref.ManagedObjectRef ref) throws  com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException, java.rmi.RemoteException
   {
      try
      {
         java.lang.Object[] args = new java.lang.Object[1];
         args[0] = ref;
         return (com.garderen.as.client.javabean.IPagingList)remoteRef.invoke(
            null,
                  findContentInstancesReferencingObjRefDescriptor,
                  args,
                  methods[19]);
      }

      // begin repeated stub code
      catch(java.lang.Error ex)
      {
         throw ex;
      }
      catch(java.lang.RuntimeException ex)
      {
         throw ex;
      }
      catch(com.garderen.as.client.exception.ApplicationException ex)
      {
         throw ex;
      }
      catch(com.garderen.as.client.exception.ValidationException ex)
      {
         throw ex;
      }
      catch (java.rmi.RemoteException ex)
      {
         throw ex;
      }
      catch (java.lang.Throwable ex)
      {
         throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception", ex);
      }
      // end repeated stub code

   }

   /**
    * RequestParameters overload under index 20.
    */
   public final com.garderen.as.client.javabean.IPagingList findContentInstancesReferencingObjRef(com.garderen.as.client.common.ref.ManagedObjectRef ref, com.garderen.as.client.common.RequestParameters parameters) throws  com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException, java.rmi.RemoteException
   {
      try
      {
         java.lang.Object[] args = new java.lang.Object[2];
         args[0] = ref;
         args[1] = parameters;
         return (com.garderen.as.client.javabean.IPagingList)remoteRef.invoke(
            null,
                  findContentInstancesReferencingObjRefWithParametersDescriptor,
                  args,
                  methods[20]);
      }

      // begin repeated stub code
      catch(java.lang.Error ex)
      {
         throw ex;
      }
      catch(java.lang.RuntimeException ex)
      {
         throw ex;
      }
      catch(com.garderen.as.client.exception.ApplicationException ex)
      {
         throw ex;
      }
      catch(com.garderen.as.client.exception.ValidationException ex)
      {
         throw ex;
      }
      catch (java.rmi.RemoteException ex)
      {
         throw ex;
      }
      catch (java.lang.Throwable ex)
      {
         throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception", ex);
      }
      // end repeated stub code

   }

   /**
    * Sends a plain String path under index 21. The string is not checked or normalized locally.
    */
   public final com.garderen.as.client.javabean.IPagingList findContentInstancesReferencingPlacementPath(java.lang.String placementPath) throws  com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException, java.rmi.RemoteException
   {
      try
      {
         java.lang.Object[] args = new java.lang.Object[1];
         args[0] = placementPath;
         return (com.garderen.as.client.javabean.IPagingList)remoteRef.invoke(
            null,
                  findContentInstancesReferencingPlacementPathDescriptor,
                  args,
                  methods[21]);
      }

      // begin repeated stub code
      catch(java.lang.Error ex)
      {
         throw ex;
      }
      catch(java.lang.RuntimeException ex)
      {
         throw ex;
      }
      catch(com.garderen.as.client.exception.ApplicationException ex)
      {
         throw ex;
      }
      catch(com.garderen.as.client.exception.ValidationException ex)
      {
         throw ex;
      }
      catch (java.rmi.RemoteException ex)
      {
         throw ex;
      }
      catch (java.lang.Throwable ex)
      {
         throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception", ex);
      }
      // end repeated stub code

   }

   /**
    * RequestParameters overload under index 22; args is {placementPath, parameters}.
    */
   public final com.garderen.as.client.javabean.IPagingList findContentInstancesReferencingPlacementPath(java.lang.String placementPath, com.garderen.as.client.common.RequestParameters parameters) throws  com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException, java.rmi.RemoteException
   {
      try
      {
         java.lang.Object[] args = new java.lang.Object[2];
         args[0] = placementPath;
         args[1] = parameters;
         return (com.garderen.as.client.javabean.IPagingList)remoteRef.invoke(
            null,
                  findContentInstancesReferencingPlacementPathWithParametersDescriptor,
                  args,
                  methods[22]);
      }

      // begin repeated stub code
      catch(java.lang.Error ex)
      {
         throw ex;
      }
      catch(java.lang.RuntimeException ex)
      {
         throw ex;
      }
      catch(com.garderen.as.client.exception.ApplicationException ex)
      {
         throw ex;
      }
      catch(com.garderen.as.client.exception.ValidationException ex)
      {
         throw ex;
      }
      catch (java.rmi.RemoteException ex)
      {
         throw ex;
      }
      catch (java.lang.Throwable ex)
      {
         throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception", ex);
      }
      // end repeated stub code

   }

   /**
    * Lists files for a ChannelRef through index 23, with the reply cast to IPagingList.
    */
   public final com.garderen.as.client.javabean.IPagingList findFilesByChannel(com.garderen.as.client.common.ref.ChannelRef ref) throws  com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException, java.rmi.RemoteException
   {
      try
      {
         java.lang.Object[] args = new java.lang.Object[1];
         args[0] = ref;
         return (com.garderen.as.client.javabean.IPagingList)remoteRef.invoke(
            null,
                  findFilesByChannelDescriptor,
                  args,
                  methods[23]);
      }

      // begin repeated stub code
      catch(java.lang.Error ex)
      {
         throw ex;
      }
      catch(java.lang.RuntimeException ex)
      {
         throw ex;
      }
      catch(com.garderen.as.client.exception.ApplicationException ex)
      {
         throw ex;
      }
      catch(com.garderen.as.client.exception.ValidationException ex)
      {
         throw ex;
      }
      catch (java.rmi.RemoteException ex)
      {
         throw ex;
      }
      catch (java.lang.Throwable ex)
      {
         throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception", ex);
      }
      // end repeated stub code

   }

   /**
    * RequestParameters overload under index 24.
    */
   public final com.garderen.as.client.javabean.IPagingList findFilesByChannel(com.garderen.as.client.common.ref.ChannelRef ref, com.garderen.as.client.common.RequestParameters parameters) throws  com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException, java.rmi.RemoteException
   {
      try
      {
         java.lang.Object[] args = new java.lang.Object[2];
         args[0] = ref;
         args[1] = parameters;
         return (com.garderen.as.client.javabean.IPagingList)remoteRef.invoke(
            null,
                  findFilesByChannelWithParametersDescriptor,
                  args,
                  methods[24]);
      }

      // begin repeated stub code
      catch(java.lang.Error ex)
      {
         throw ex;
      }
      catch(java.lang.RuntimeException ex)
      {
         throw ex;
      }
      catch(com.garderen.as.client.exception.ApplicationException ex)
      {
         throw ex;
      }
      catch(com.garderen.as.client.exception.ValidationException ex)
      {
         throw ex;
      }
      catch (java.rmi.RemoteException ex)
      {
         throw ex;
      }
      catch (java.lang.Throwable ex)
      {
         throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception", ex);
      }
      // end repeated stub code

   }

   /**
    * Unlike the list finders, this method casts the reply to an AutonomyContent array rather than
    * IPagingList. It sends the path array and the reference array as two separate elements under
    * index 25.
    */
   public final com.garderen.as.client.javabean.pluggable.AutonomyContent[] findFilesOfPlacementPathsOrIds(java.lang.String[] placementPaths, com.garderen.as.client.common.ref.ManagedObjectVCMRef[] refs) throws  com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException, java.rmi.RemoteException
   {
      try
      {
         java.lang.Object[] args = new java.lang.Object[2];
         args[0] = placementPaths;
         args[1] = refs;
         // If the reply is some other array type, the cast throws ClassCastException, which the
         // RuntimeException clause rethrows unchanged.
         return (com.garderen.as.client.javabean.pluggable.AutonomyContent[])remoteRef.invoke(
            null,
                  findFilesOfPlacementPathsOrIdsDescriptor,
                  args,
                  methods[25]);
      }

      // begin repeated stub code
      catch(java.lang.Error ex)
      {
         throw ex;
      }
      catch(java.lang.RuntimeException ex)
      {
         throw ex;
      }
      catch(com.garderen.as.client.exception.ApplicationException ex)
      {
         throw ex;
      }
      catch(com.garderen.as.client.exception.ValidationException ex)
      {
         throw ex;
      }
      catch (java.rmi.RemoteException ex)
      {
         throw ex;
      }
      catch (java.lang.Throwable ex)
      {
         throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception", ex);
      }
      // end repeated stub code

   }

   /**
    * Three-argument overload under index 26; args is {placementPaths, refs, parameters}, length 3.
    */
   public final com.garderen.as.client.javabean.pluggable.AutonomyContent[] findFilesOfPlacementPathsOrIds(java.lang.String[] placementPaths, com.garderen.as.client.common.ref.ManagedObjectVCMRef[] refs, com.garderen.as.client.common.RequestParameters parameters) throws  com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException, java.rmi.RemoteException
   {
      try
      {
         java.lang.Object[] args = new java.lang.Object[3];
         args[0] = placementPaths;
         args[1] = refs;
         args[2] = parameters;
         return (com.garderen.as.client.javabean.pluggable.AutonomyContent[])remoteRef.invoke(
            null,
                  findFilesOfPlacementPathsOrIdsWithParametersDescriptor,
                  args,
                  methods[26]);
      }

      // begin repeated stub code
      catch(java.lang.Error ex)
      {
         throw ex;
      }
      catch(java.lang.RuntimeException ex)
      {
         throw ex;
      }
      catch(com.garderen.as.client.exception.ApplicationException ex)
      {
         throw ex;
      }
      catch(com.garderen.as.client.exception.ValidationException ex)
      {
         throw ex;
      }
      catch (java.rmi.RemoteException ex)
      {
         throw ex;
      }
      catch (java.lang.Throwable ex)
      {
         throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception", ex);
      }
      // end repeated stub code

   }

   /**
    * Void removal by ManagedObjectVCMRef under index 27. It is the only forwarding method that
    * declares all three checked application exceptions together with a void return.
    */
   public final void removeByContentManagementId(com.garderen.as.client.common.ref.ManagedObjectVCMRef ref) throws  com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException, com.garderen.as.client.exception.AuthorizationException, java.rmi.RemoteException
   {
      try
      {
         java.lang.Object[] args = new java.lang.Object[1];
         args[0] = ref;
         // The reply is discarded, as in delete.
         remoteRef.invoke(
            null,
                  removeByContentManagementIdDescriptor,
                  args,
                  methods[27]);
         
      }

      // begin repeated stub code
      catch(java.lang.Error ex)
      {
         throw ex;
      }
      catch(java.lang.RuntimeException ex)
      {
         throw ex;
      }
      catch(com.garderen.as.client.exception.ApplicationException ex)
      {
         throw ex;
      }
      catch(com.garderen.as.client.exception.ValidationException ex)
      {
         throw ex;
      }
      catch(com.garderen.as.client.exception.AuthorizationException ex)
      {
         // AuthorizationException gets its own clause here, after ValidationException; without it,
         // the exception would reach the Throwable clause and arrive wrapped.
         throw ex;
      }
      catch (java.rmi.RemoteException ex)
      {
         throw ex;
      }
      catch (java.lang.Throwable ex)
      {
         // As in every method, only undeclared checked exceptions end up wrapped here.
         throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception", ex);
      }
      // end repeated stub code

   }

}
