/*
 * Client-side proxy that forwards each call on the project-operations remote interface through a
 * WebLogic RemoteReference. Construction stores the StubInfo and its remote reference, and the
 * first instance built fills shared static tables: the remote methods of the stub's interfaces and
 * one MethodDescriptor per method at fixed positions 0 to 22. Every business method packs its
 * parameters into an Object array in declared order, invokes the reference with the matching
 * descriptor and Method, and casts or unboxes the reply. RemoteException, the method's declared
 * checked exceptions, runtime exceptions and errors pass through unchanged, while any other
 * Throwable is wrapped in a RemoteRuntimeException.
 */
package com.garderen.as.server.logic.cms;

import com.garderen.as.client.common.ProjectData;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.javabean.IExportXMLControl;
import com.garderen.as.client.javabean.IImportXMLControl;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.Project;
import com.garderen.as.client.javabean.StreamOps;
import com.garderen.authz.client.AccessControlList;
import com.garderen.cms.client.common.ObjectId;

import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Method;

import weblogic.ejb.spi.BusinessHandle;
import weblogic.ejb.spi.BusinessObject;
import weblogic.rmi.extensions.RemoteRuntimeException;
import weblogic.rmi.extensions.server.RemoteReference;
import weblogic.rmi.extensions.server.RuntimeMethodDescriptor;
import weblogic.rmi.internal.MethodDescriptor;
import weblogic.rmi.internal.Stub;
import weblogic.rmi.internal.StubInfo;
import weblogic.rmi.internal.StubInfoIntf;
import weblogic.rmi.utils.Utilities;

/**
 * The class and every forwarding method are final, so the pairing of each method with its
 * descriptor and its slot in the methods array cannot be changed by a subclass.
 */
public final class ProjectOps_4o8v64_IProjectOpsRemoteImpl_1033_WLStub extends Stub implements StubInfoIntf,ProjectOps_4o8v64_IProjectOpsRemoteIntf,BusinessObject
{
    /**
     * Kept per instance so getStubInfo can hand back exactly the object this stub was built from.
     */
    private final StubInfo stubinfo;
    /**
     * Taken once from the StubInfo in the constructor; every forwarding method routes through this
     * reference rather than asking the StubInfo again.
     */
    private final RemoteReference remoteRef;
    /**
     * Guards the static tables below; it is read and written only inside the synchronized
     * ensureInitialized, so the tables are built at most once per loaded class.
     */
    private static boolean initialized = false;
    /**
     * Remote methods of the stub's interfaces in the order Utilities.getRemoteRMIMethods returns
     * them; each descriptor and each forwarding method uses a hard-coded index into this array, so
     * that order must match the indices 0 to 22 used below.
     */
    private static Method[] methods;
    /**
     * One descriptor per remote method, shared by all instances; each forwarding method passes its
     * own descriptor together with the Method at the same index, and the two must stay paired.
     */
    private static RuntimeMethodDescriptor getBusinessObjectHandleDescriptor;
    private static RuntimeMethodDescriptor commitObjectDescriptor;
    private static RuntimeMethodDescriptor commitObjectWithTypeDescriptor;
    private static RuntimeMethodDescriptor deleteDescriptor;
    private static RuntimeMethodDescriptor exportXMLDescriptor;
    private static RuntimeMethodDescriptor exportXMLLocalDescriptor;
    private static RuntimeMethodDescriptor findByIdDescriptor;
    private static RuntimeMethodDescriptor findByIdsDescriptor;
    private static RuntimeMethodDescriptor findProjectByPathDescriptor;
    private static RuntimeMethodDescriptor getChildrenCountDescriptor;
    private static RuntimeMethodDescriptor getDefaultACLDescriptor;
    private static RuntimeMethodDescriptor getManagedObjectsDescriptor;
    private static RuntimeMethodDescriptor getManagedObjectsWithParamsDescriptor;
    private static RuntimeMethodDescriptor getManagedObjectsByTypeDescriptor;
    private static RuntimeMethodDescriptor getManagedObjectsByTypeWithNameDescriptor;
    private static RuntimeMethodDescriptor getRootProjectsDescriptor;
    private static RuntimeMethodDescriptor getRootProjectsByNameDescriptor;
    private static RuntimeMethodDescriptor getRootProjectsByNameAndEnabledDescriptor;
    private static RuntimeMethodDescriptor getRootProjectsByEnabledDescriptor;
    private static RuntimeMethodDescriptor getSubprojectsDescriptor;
    private static RuntimeMethodDescriptor getSubprojectsByNameDescriptor;
    private static RuntimeMethodDescriptor importXMLDescriptor;
    private static RuntimeMethodDescriptor importXMLLocalDescriptor;
    /**
     * Loaded lazily on the first descriptor built in ensureInitialized and reused for all the
     * rest, so the class lookup by name happens once.
     */
    private static java.lang.Class intfClass;
    
    /**
     * Builds a stub around the given StubInfo; the static descriptor tables are filled during the
     * first construction and reused afterwards.
     */
    public ProjectOps_4o8v64_IProjectOpsRemoteImpl_1033_WLStub(StubInfo si) {
        // The superclass receives the same StubInfo before this class copies it into its own
        // field.
        super(si);
        this.stubinfo = si;
        // Reads the remote reference after stubinfo is assigned, since it comes from that field.
        this.remoteRef = this.stubinfo.getRemoteRef();
        // Runs last in the constructor so the static tables exist before any forwarding method on
        // this instance can be called.
        ensureInitialized(this.stubinfo);
    }
    
    
    /**
     * Returns the StubInfo passed to the constructor, unchanged.
     */
    public StubInfo getStubInfo() {
        return this.stubinfo;
    }
    
    /**
     * Synchronized on the class so two stubs constructed at the same time cannot both build the
     * tables; the descriptors take their timeouts and object ID from the StubInfo of whichever
     * stub gets here first, and every later instance shares them.
     */
    private static synchronized void ensureInitialized(StubInfo s) {
        // Later constructions return here at once and ignore their own StubInfo.
        if (initialized) return;
        // The array length must be at least 23, since indices 0 through 22 are read below; a
        // shorter array ends the setup with ArrayIndexOutOfBoundsException before the flag is set.
        methods = Utilities.getRemoteRMIMethods(s.getInterfaces());
        // Each descriptor binds one Method, the remote interface class, four fixed flags, the
        // per-method timeout from the StubInfo and the object ID of the remote reference; the
        // conditional loads intfClass here on first use and reuses it afterwards.
        getBusinessObjectHandleDescriptor = new MethodDescriptor(methods[0], (intfClass == null ? (intfClass = loadClass("com.garderen.as.server.logic.cms.ProjectOps_4o8v64_IProjectOpsRemoteIntf")) : intfClass),false,true,false,false, s.getTimeOut(methods[0]), s.getRemoteRef().getObjectID());
        commitObjectDescriptor = new MethodDescriptor(methods[1], (intfClass == null ? (intfClass = loadClass("com.garderen.as.server.logic.cms.ProjectOps_4o8v64_IProjectOpsRemoteIntf")) : intfClass),false,true,false,false, s.getTimeOut(methods[1]), s.getRemoteRef().getObjectID());
        commitObjectWithTypeDescriptor = new MethodDescriptor(methods[2], (intfClass == null ? (intfClass = loadClass("com.garderen.as.server.logic.cms.ProjectOps_4o8v64_IProjectOpsRemoteIntf")) : intfClass),false,true,false,false, s.getTimeOut(methods[2]), s.getRemoteRef().getObjectID());
        deleteDescriptor = new MethodDescriptor(methods[3], (intfClass == null ? (intfClass = loadClass("com.garderen.as.server.logic.cms.ProjectOps_4o8v64_IProjectOpsRemoteIntf")) : intfClass),false,true,false,false, s.getTimeOut(methods[3]), s.getRemoteRef().getObjectID());
        exportXMLDescriptor = new MethodDescriptor(methods[4], (intfClass == null ? (intfClass = loadClass("com.garderen.as.server.logic.cms.ProjectOps_4o8v64_IProjectOpsRemoteIntf")) : intfClass),false,true,false,false, s.getTimeOut(methods[4]), s.getRemoteRef().getObjectID());
        exportXMLLocalDescriptor = new MethodDescriptor(methods[5], (intfClass == null ? (intfClass = loadClass("com.garderen.as.server.logic.cms.ProjectOps_4o8v64_IProjectOpsRemoteIntf")) : intfClass),false,true,false,false, s.getTimeOut(methods[5]), s.getRemoteRef().getObjectID());
        findByIdDescriptor = new MethodDescriptor(methods[6], (intfClass == null ? (intfClass = loadClass("com.garderen.as.server.logic.cms.ProjectOps_4o8v64_IProjectOpsRemoteIntf")) : intfClass),false,true,false,false, s.getTimeOut(methods[6]), s.getRemoteRef().getObjectID());
        findByIdsDescriptor = new MethodDescriptor(methods[7], (intfClass == null ? (intfClass = loadClass("com.garderen.as.server.logic.cms.ProjectOps_4o8v64_IProjectOpsRemoteIntf")) : intfClass),false,true,false,false, s.getTimeOut(methods[7]), s.getRemoteRef().getObjectID());
        findProjectByPathDescriptor = new MethodDescriptor(methods[8], (intfClass == null ? (intfClass = loadClass("com.garderen.as.server.logic.cms.ProjectOps_4o8v64_IProjectOpsRemoteIntf")) : intfClass),false,true,false,false, s.getTimeOut(methods[8]), s.getRemoteRef().getObjectID());
        getChildrenCountDescriptor = new MethodDescriptor(methods[9], (intfClass == null ? (intfClass = loadClass("com.garderen.as.server.logic.cms.ProjectOps_4o8v64_IProjectOpsRemoteIntf")) : intfClass),false,true,false,false, s.getTimeOut(methods[9]), s.getRemoteRef().getObjectID());
        getDefaultACLDescriptor = new MethodDescriptor(methods[10], (intfClass == null ? (intfClass = loadClass("com.garderen.as.server.logic.cms.ProjectOps_4o8v64_IProjectOpsRemoteIntf")) : intfClass),false,true,false,false, s.getTimeOut(methods[10]), s.getRemoteRef().getObjectID());
        // Overloads of the same method name sit at neighbouring indices (11 and 12 here, 13 and 14
        // next) and are told apart only by which descriptor and index each forwarding method
        // passes.
        getManagedObjectsDescriptor = new MethodDescriptor(methods[11], (intfClass == null ? (intfClass = loadClass("com.garderen.as.server.logic.cms.ProjectOps_4o8v64_IProjectOpsRemoteIntf")) : intfClass),false,true,false,false, s.getTimeOut(methods[11]), s.getRemoteRef().getObjectID());
        getManagedObjectsWithParamsDescriptor = new MethodDescriptor(methods[12], (intfClass == null ? (intfClass = loadClass("com.garderen.as.server.logic.cms.ProjectOps_4o8v64_IProjectOpsRemoteIntf")) : intfClass),false,true,false,false, s.getTimeOut(methods[12]), s.getRemoteRef().getObjectID());
        getManagedObjectsByTypeDescriptor = new MethodDescriptor(methods[13], (intfClass == null ? (intfClass = loadClass("com.garderen.as.server.logic.cms.ProjectOps_4o8v64_IProjectOpsRemoteIntf")) : intfClass),false,true,false,false, s.getTimeOut(methods[13]), s.getRemoteRef().getObjectID());
        getManagedObjectsByTypeWithNameDescriptor = new MethodDescriptor(methods[14], (intfClass == null ? (intfClass = loadClass("com.garderen.as.server.logic.cms.ProjectOps_4o8v64_IProjectOpsRemoteIntf")) : intfClass),false,true,false,false, s.getTimeOut(methods[14]), s.getRemoteRef().getObjectID());
        // Indices 15 to 18 cover the four overloads of getRootProjects, each with its own
        // descriptor.
        getRootProjectsDescriptor = new MethodDescriptor(methods[15], (intfClass == null ? (intfClass = loadClass("com.garderen.as.server.logic.cms.ProjectOps_4o8v64_IProjectOpsRemoteIntf")) : intfClass),false,true,false,false, s.getTimeOut(methods[15]), s.getRemoteRef().getObjectID());
        getRootProjectsByNameDescriptor = new MethodDescriptor(methods[16], (intfClass == null ? (intfClass = loadClass("com.garderen.as.server.logic.cms.ProjectOps_4o8v64_IProjectOpsRemoteIntf")) : intfClass),false,true,false,false, s.getTimeOut(methods[16]), s.getRemoteRef().getObjectID());
        getRootProjectsByNameAndEnabledDescriptor = new MethodDescriptor(methods[17], (intfClass == null ? (intfClass = loadClass("com.garderen.as.server.logic.cms.ProjectOps_4o8v64_IProjectOpsRemoteIntf")) : intfClass),false,true,false,false, s.getTimeOut(methods[17]), s.getRemoteRef().getObjectID());
        getRootProjectsByEnabledDescriptor = new MethodDescriptor(methods[18], (intfClass == null ? (intfClass = loadClass("com.garderen.as.server.logic.cms.ProjectOps_4o8v64_IProjectOpsRemoteIntf")) : intfClass),false,true,false,false, s.getTimeOut(methods[18]), s.getRemoteRef().getObjectID());
        getSubprojectsDescriptor = new MethodDescriptor(methods[19], (intfClass == null ? (intfClass = loadClass("com.garderen.as.server.logic.cms.ProjectOps_4o8v64_IProjectOpsRemoteIntf")) : intfClass),false,true,false,false, s.getTimeOut(methods[19]), s.getRemoteRef().getObjectID());
        getSubprojectsByNameDescriptor = new MethodDescriptor(methods[20], (intfClass == null ? (intfClass = loadClass("com.garderen.as.server.logic.cms.ProjectOps_4o8v64_IProjectOpsRemoteIntf")) : intfClass),false,true,false,false, s.getTimeOut(methods[20]), s.getRemoteRef().getObjectID());
        importXMLDescriptor = new MethodDescriptor(methods[21], (intfClass == null ? (intfClass = loadClass("com.garderen.as.server.logic.cms.ProjectOps_4o8v64_IProjectOpsRemoteIntf")) : intfClass),false,true,false,false, s.getTimeOut(methods[21]), s.getRemoteRef().getObjectID());
        // Index 22 is the last slot used, so setup reads 23 entries in all.
        importXMLLocalDescriptor = new MethodDescriptor(methods[22], (intfClass == null ? (intfClass = loadClass("com.garderen.as.server.logic.cms.ProjectOps_4o8v64_IProjectOpsRemoteIntf")) : intfClass),false,true,false,false, s.getTimeOut(methods[22]), s.getRemoteRef().getObjectID());
        // Set only after every descriptor is built, so if any step above throws, the flag stays
        // false and the next construction retries the whole setup.
        initialized = true;
    }
    
    /**
     * Resolves a class by name with Class.forName for the descriptor setup.
     */
    static java.lang.Class loadClass(java.lang.String cname) {
        try {
            return java.lang.Class.forName(cname);
        } catch(java.lang.ClassNotFoundException e) {
            // Turns the checked lookup failure into an Error so ensureInitialized needs no throws
            // clause; only the message is carried over, not the original exception as a cause.
            throw new java.lang.NoClassDefFoundError(e.getMessage());
        }
    }
      /**
       * Forwards a call with no parameters through slot 0 and returns the reply as a
       * BusinessHandle.
       */
      public final BusinessHandle _WL_getBusinessObjectHandle() throws java.rmi.RemoteException
    {
        try {
            Object[] _arguments;
            // An empty array still has to be passed, since the invoke call always takes an
            // argument array.
            _arguments = new Object[0];
            // The first argument is null in every forwarding method here; the descriptor
            // identifies the operation and the Method at the matching index is passed alongside
            // it.
            java.lang.Object _ret = remoteRef.invoke(null,getBusinessObjectHandleDescriptor,_arguments, methods[0]);
            return (BusinessHandle)_ret;
        }catch (java.rmi.RemoteException re) {
            throw re;
        }catch (java.lang.RuntimeException re) {
            throw re;
        }catch (java.lang.Error re) {
            throw re;
        }catch (Throwable e) {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }
    /**
     * Forwards the single ProjectData through slot 1 and returns whatever ProjectData comes back;
     * a null reply is returned as null because the cast lets it through.
     */
    public final  ProjectData commitObject(ProjectData data)throws com.garderen.as.client.exception.ApplicationException,com.garderen.as.client.exception.AuthorizationException,com.garderen.as.client.exception.ValidationException,java.rmi.RemoteException
    {
        try {
            Object[] _arguments;
            _arguments = new Object[1];
            // Argument order in the array must match the parameter order of the remote method,
            // here only the data object at position 0.
            _arguments[0] = data;
            java.lang.Object _ret = remoteRef.invoke(null,commitObjectDescriptor,_arguments, methods[1]);
            return ( ProjectData )_ret;
        }catch (java.rmi.RemoteException re) {
            throw re;
        }catch (com.garderen.as.client.exception.ApplicationException e) {
            throw e;
        }catch (com.garderen.as.client.exception.AuthorizationException e) {
            throw e;
        }catch (com.garderen.as.client.exception.ValidationException e) {
            throw e;
        }catch (java.lang.RuntimeException re) {
            throw re;
        }catch (java.lang.Error re) {
            throw re;
        }catch (Throwable e) {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }
    /**
     * Overload of commitObject that also sends an InheritanceLevelType; it uses its own descriptor
     * and slot 2, so it reaches a different remote method from the one-argument form.
     */
    public final  ProjectData commitObject(ProjectData data, com.garderen.as.client.sdo.InheritanceLevelType type)throws com.garderen.as.client.exception.ApplicationException,com.garderen.as.client.exception.AuthorizationException,com.garderen.as.client.exception.ValidationException,java.rmi.RemoteException
    {
        try {
            Object[] _arguments;
            _arguments = new Object[2];
            _arguments[0] = data;
            // The type value goes second, after the data, matching the parameter order.
            _arguments[1] = type;
            java.lang.Object _ret = remoteRef.invoke(null,commitObjectWithTypeDescriptor,_arguments, methods[2]);
            return ( ProjectData )_ret;
        }catch (java.rmi.RemoteException re) {
            throw re;
        }catch (com.garderen.as.client.exception.ApplicationException e) {
            throw e;
        }catch (com.garderen.as.client.exception.AuthorizationException e) {
            throw e;
        }catch (com.garderen.as.client.exception.ValidationException e) {
            throw e;
        }catch (java.lang.RuntimeException re) {
            throw re;
        }catch (java.lang.Error re) {
            throw re;
        }catch (Throwable e) {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }
    /**
     * Forwards the data through slot 3; the operation has no result, so the reply from invoke is
     * discarded.
     */
    public final  void delete(ProjectData data)throws com.garderen.as.client.exception.ApplicationException,com.garderen.as.client.exception.AuthorizationException,com.garderen.as.client.exception.ValidationException,java.rmi.RemoteException
    {
        try {
            Object[] _arguments;
            _arguments = new Object[1];
            _arguments[0] = data;
            // Nothing is cast or returned, so only a thrown exception tells the caller that the
            // delete failed.
            remoteRef.invoke(null,deleteDescriptor,_arguments, methods[3]);
        }catch (java.rmi.RemoteException re) {
            throw re;
        }catch (com.garderen.as.client.exception.ApplicationException e) {
            throw e;
        }catch (com.garderen.as.client.exception.AuthorizationException e) {
            throw e;
        }catch (com.garderen.as.client.exception.ValidationException e) {
            throw e;
        }catch (java.lang.RuntimeException re) {
            throw re;
        }catch (java.lang.Error re) {
            throw re;
        }catch (Throwable e) {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }
    /**
     * Sends the project and export control through slot 4 and returns the reply cast to StreamOps.
     */
    public final  StreamOps exportXML(Project project, IExportXMLControl control)throws com.garderen.as.client.exception.ApplicationException,com.garderen.as.client.exception.AuthorizationException,com.garderen.as.client.exception.ValidationException,java.rmi.RemoteException
    {
        try {
            Object[] _arguments;
            _arguments = new Object[2];
            _arguments[0] = project;
            _arguments[1] = control;
            java.lang.Object _ret = remoteRef.invoke(null,exportXMLDescriptor,_arguments, methods[4]);
            return ( StreamOps )_ret;
        }catch (java.rmi.RemoteException re) {
            throw re;
        }catch (com.garderen.as.client.exception.ApplicationException e) {
            throw e;
        }catch (com.garderen.as.client.exception.AuthorizationException e) {
            throw e;
        }catch (com.garderen.as.client.exception.ValidationException e) {
            throw e;
        }catch (java.lang.RuntimeException re) {
            throw re;
        }catch (java.lang.Error re) {
            throw re;
        }catch (Throwable e) {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }
    /**
     * Sends the project, a Writer and the control through slot 5 with no reply; the Writer is
     * placed in the argument array like any other object.
     */
    public final  void exportXMLLocal(Project project, Writer writer, IExportXMLControl control)throws com.garderen.as.client.exception.ApplicationException,com.garderen.as.client.exception.AuthorizationException,com.garderen.as.client.exception.ValidationException,java.rmi.RemoteException
    {
        try {
            Object[] _arguments;
            _arguments = new Object[3];
            _arguments[0] = project;
            // The writer sits between project and control, so the three positions must stay in
            // this order.
            _arguments[1] = writer;
            _arguments[2] = control;
            remoteRef.invoke(null,exportXMLLocalDescriptor,_arguments, methods[5]);
        }catch (java.rmi.RemoteException re) {
            throw re;
        }catch (com.garderen.as.client.exception.ApplicationException e) {
            throw e;
        }catch (com.garderen.as.client.exception.AuthorizationException e) {
            throw e;
        }catch (com.garderen.as.client.exception.ValidationException e) {
            throw e;
        }catch (java.lang.RuntimeException re) {
            throw re;
        }catch (java.lang.Error re) {
            throw re;
        }catch (Throwable e) {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }
    /**
     * Looks up one project by ObjectId through slot 6; only ApplicationException is declared
     * besides RemoteException, so any other checked throwable from the call is wrapped.
     */
    public final  Project findById(ObjectId id)throws com.garderen.as.client.exception.ApplicationException,java.rmi.RemoteException
    {
        try {
            Object[] _arguments;
            _arguments = new Object[1];
            _arguments[0] = id;
            java.lang.Object _ret = remoteRef.invoke(null,findByIdDescriptor,_arguments, methods[6]);
            return ( Project )_ret;
        }catch (java.rmi.RemoteException re) {
            throw re;
        }catch (com.garderen.as.client.exception.ApplicationException e) {
            throw e;
        }catch (java.lang.RuntimeException re) {
            throw re;
        }catch (java.lang.Error re) {
            throw re;
        }catch (Throwable e) {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }
    /**
     * Sends an array of ids as a single argument through slot 7 and casts the reply to Project[];
     * the whole array occupies position 0 rather than being spread over several slots.
     */
    public final  Project[] findByIds(ObjectId[] ids)throws com.garderen.as.client.exception.ApplicationException,java.rmi.RemoteException
    {
        try {
            Object[] _arguments;
            _arguments = new Object[1];
            // The array object itself is the one argument, so an empty or null array is passed
            // through without a check here.
            _arguments[0] = ids;
            java.lang.Object _ret = remoteRef.invoke(null,findByIdsDescriptor,_arguments, methods[7]);
            return ( Project[] )_ret;
        }catch (java.rmi.RemoteException re) {
            throw re;
        }catch (com.garderen.as.client.exception.ApplicationException e) {
            throw e;
        }catch (java.lang.RuntimeException re) {
            throw re;
        }catch (java.lang.Error re) {
            throw re;
        }catch (Throwable e) {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }
    /**
     * Forwards the path string through slot 8 and returns the reply as a Project, null included.
     */
    public final  Project findProjectByPath(String path)throws com.garderen.as.client.exception.ApplicationException,java.rmi.RemoteException
    {
        try {
            Object[] _arguments;
            _arguments = new Object[1];
            _arguments[0] = path;
            java.lang.Object _ret = remoteRef.invoke(null,findProjectByPathDescriptor,_arguments, methods[8]);
            return ( Project )_ret;
        }catch (java.rmi.RemoteException re) {
            throw re;
        }catch (com.garderen.as.client.exception.ApplicationException e) {
            throw e;
        }catch (java.lang.RuntimeException re) {
            throw re;
        }catch (java.lang.Error re) {
            throw re;
        }catch (Throwable e) {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }
    /**
     * Sends the id and a type string through slot 9 and returns the count as a primitive int.
     */
    public final  int getChildrenCount(ObjectId id, String type)throws com.garderen.as.client.exception.ApplicationException,com.garderen.as.client.exception.ValidationException,com.garderen.as.client.exception.AuthorizationException,java.rmi.RemoteException
    {
        try {
            Object[] _arguments;
            _arguments = new Object[2];
            _arguments[0] = id;
            _arguments[1] = type;
            java.lang.Object _ret = remoteRef.invoke(null,getChildrenCountDescriptor,_arguments, methods[9]);
            // The reply arrives boxed and is unboxed on the next line; a null reply would throw
            // NullPointerException there, which the RuntimeException catch rethrows unchanged.
            java.lang.Integer _retValue = (java.lang.Integer)_ret;
            return _retValue.intValue();
        }catch (java.rmi.RemoteException re) {
            throw re;
        }catch (com.garderen.as.client.exception.ApplicationException e) {
            throw e;
        }catch (com.garderen.as.client.exception.ValidationException e) {
            throw e;
        }catch (com.garderen.as.client.exception.AuthorizationException e) {
            throw e;
        }catch (java.lang.RuntimeException re) {
            throw re;
        }catch (java.lang.Error re) {
            throw re;
        }catch (Throwable e) {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }
    /**
     * Forwards the data through slot 10 and casts the reply to an AccessControlList.
     */
    public final  AccessControlList getDefaultACL(ProjectData data)throws com.garderen.as.client.exception.ApplicationException,java.rmi.RemoteException
    {
        try {
            Object[] _arguments;
            _arguments = new Object[1];
            _arguments[0] = data;
            java.lang.Object _ret = remoteRef.invoke(null,getDefaultACLDescriptor,_arguments, methods[10]);
            return ( AccessControlList )_ret;
        }catch (java.rmi.RemoteException re) {
            throw re;
        }catch (com.garderen.as.client.exception.ApplicationException e) {
            throw e;
        }catch (java.lang.RuntimeException re) {
            throw re;
        }catch (java.lang.Error re) {
            throw re;
        }catch (Throwable e) {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }
    /**
     * Two-argument form through slot 11, sending the data and request parameters and returning the
     * paging list from the reply.
     */
    public final  IPagingList getManagedObjects(ProjectData data, RequestParameters parameters)throws com.garderen.as.client.exception.ApplicationException,com.garderen.as.client.exception.ValidationException,com.garderen.as.client.exception.AuthorizationException,java.rmi.RemoteException
    {
        try {
            Object[] _arguments;
            _arguments = new Object[2];
            _arguments[0] = data;
            _arguments[1] = parameters;
            java.lang.Object _ret = remoteRef.invoke(null,getManagedObjectsDescriptor,_arguments, methods[11]);
            return ( IPagingList )_ret;
        }catch (java.rmi.RemoteException re) {
            throw re;
        }catch (com.garderen.as.client.exception.ApplicationException e) {
            throw e;
        }catch (com.garderen.as.client.exception.ValidationException e) {
            throw e;
        }catch (com.garderen.as.client.exception.AuthorizationException e) {
            throw e;
        }catch (java.lang.RuntimeException re) {
            throw re;
        }catch (java.lang.Error re) {
            throw re;
        }catch (Throwable e) {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }
    /**
     * Four-argument overload through slot 12; name and flag follow data and parameters, and the
     * Boolean flag is passed as an object, so null stays null.
     */
    public final  IPagingList getManagedObjects(ProjectData data, RequestParameters parameters, String name, Boolean flag)throws com.garderen.as.client.exception.ApplicationException,com.garderen.as.client.exception.ValidationException,com.garderen.as.client.exception.AuthorizationException,java.rmi.RemoteException
    {
        try {
            Object[] _arguments;
            _arguments = new Object[4];
            _arguments[0] = data;
            _arguments[1] = parameters;
            _arguments[2] = name;
            _arguments[3] = flag;
            java.lang.Object _ret = remoteRef.invoke(null,getManagedObjectsWithParamsDescriptor,_arguments, methods[12]);
            return ( IPagingList )_ret;
        }catch (java.rmi.RemoteException re) {
            throw re;
        }catch (com.garderen.as.client.exception.ApplicationException e) {
            throw e;
        }catch (com.garderen.as.client.exception.ValidationException e) {
            throw e;
        }catch (com.garderen.as.client.exception.AuthorizationException e) {
            throw e;
        }catch (java.lang.RuntimeException re) {
            throw re;
        }catch (java.lang.Error re) {
            throw re;
        }catch (Throwable e) {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }
    /**
     * Adds a type string at position 2 and uses slot 13, separate from the untyped form at slot
     * 11.
     */
    public final  IPagingList getManagedObjectsByType(ProjectData data, RequestParameters parameters, String type)throws com.garderen.as.client.exception.ApplicationException,com.garderen.as.client.exception.ValidationException,com.garderen.as.client.exception.AuthorizationException,java.rmi.RemoteException
    {
        try {
            Object[] _arguments;
            _arguments = new Object[3];
            _arguments[0] = data;
            _arguments[1] = parameters;
            _arguments[2] = type;
            java.lang.Object _ret = remoteRef.invoke(null,getManagedObjectsByTypeDescriptor,_arguments, methods[13]);
            return ( IPagingList )_ret;
        }catch (java.rmi.RemoteException re) {
            throw re;
        }catch (com.garderen.as.client.exception.ApplicationException e) {
            throw e;
        }catch (com.garderen.as.client.exception.ValidationException e) {
            throw e;
        }catch (com.garderen.as.client.exception.AuthorizationException e) {
            throw e;
        }catch (java.lang.RuntimeException re) {
            throw re;
        }catch (java.lang.Error re) {
            throw re;
        }catch (Throwable e) {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }
    /**
     * Five-argument form through slot 14; positions are data, parameters, type, name, then flag,
     * and swapping name and type would still compile since both are strings.
     */
    public final  IPagingList getManagedObjectsByType(ProjectData data, RequestParameters parameters, String type, String name, Boolean flag)throws com.garderen.as.client.exception.ApplicationException,com.garderen.as.client.exception.ValidationException,com.garderen.as.client.exception.AuthorizationException,java.rmi.RemoteException
    {
        try {
            Object[] _arguments;
            _arguments = new Object[5];
            _arguments[0] = data;
            _arguments[1] = parameters;
            _arguments[2] = type;
            _arguments[3] = name;
            _arguments[4] = flag;
            java.lang.Object _ret = remoteRef.invoke(null,getManagedObjectsByTypeWithNameDescriptor,_arguments, methods[14]);
            return ( IPagingList )_ret;
        }catch (java.rmi.RemoteException re) {
            throw re;
        }catch (com.garderen.as.client.exception.ApplicationException e) {
            throw e;
        }catch (com.garderen.as.client.exception.ValidationException e) {
            throw e;
        }catch (com.garderen.as.client.exception.AuthorizationException e) {
            throw e;
        }catch (java.lang.RuntimeException re) {
            throw re;
        }catch (java.lang.Error re) {
            throw re;
        }catch (Throwable e) {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }
    /**
     * Parameterless form through slot 15 that returns the paging list from the reply.
     */
    public final  IPagingList getRootProjects()throws com.garderen.as.client.exception.ApplicationException,com.garderen.as.client.exception.ValidationException,java.rmi.RemoteException
    {
        try {
            Object[] _arguments;
            _arguments = new Object[0];
            java.lang.Object _ret = remoteRef.invoke(null,getRootProjectsDescriptor,_arguments, methods[15]);
            return ( IPagingList )_ret;
        }catch (java.rmi.RemoteException re) {
            throw re;
        }catch (com.garderen.as.client.exception.ApplicationException e) {
            throw e;
        }catch (com.garderen.as.client.exception.ValidationException e) {
            throw e;
        }catch (java.lang.RuntimeException re) {
            throw re;
        }catch (java.lang.Error re) {
            throw re;
        }catch (Throwable e) {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }
    /**
     * Sends name and Boolean flag through slot 16; both are objects, so either may be null in the
     * array.
     */
    public final  IPagingList getRootProjects(String name, Boolean flag)throws com.garderen.as.client.exception.ApplicationException,com.garderen.as.client.exception.ValidationException,java.rmi.RemoteException
    {
        try {
            Object[] _arguments;
            _arguments = new Object[2];
            _arguments[0] = name;
            _arguments[1] = flag;
            java.lang.Object _ret = remoteRef.invoke(null,getRootProjectsByNameDescriptor,_arguments, methods[16]);
            return ( IPagingList )_ret;
        }catch (java.rmi.RemoteException re) {
            throw re;
        }catch (com.garderen.as.client.exception.ApplicationException e) {
            throw e;
        }catch (com.garderen.as.client.exception.ValidationException e) {
            throw e;
        }catch (java.lang.RuntimeException re) {
            throw re;
        }catch (java.lang.Error re) {
            throw re;
        }catch (Throwable e) {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }
    /**
     * Three-argument form through slot 17 that also takes a primitive enabled flag, which has to
     * be wrapped before it can go into the Object array.
     */
    public final  IPagingList getRootProjects(String name, Boolean flag, boolean enabled)throws com.garderen.as.client.exception.ApplicationException,com.garderen.as.client.exception.ValidationException,java.rmi.RemoteException
    {
        try {
            Object[] _arguments;
            _arguments = new Object[3];
            _arguments[0] = name;
            _arguments[1] = flag;
            // Wraps the primitive as a Boolean object; for example, enabled=true becomes
            // Boolean.TRUE-equal value at position 2.
            java.lang.Boolean _temp = new java.lang.Boolean(enabled);
            _arguments[2] = _temp;
            java.lang.Object _ret = remoteRef.invoke(null,getRootProjectsByNameAndEnabledDescriptor,_arguments, methods[17]);
            return ( IPagingList )_ret;
        }catch (java.rmi.RemoteException re) {
            throw re;
        }catch (com.garderen.as.client.exception.ApplicationException e) {
            throw e;
        }catch (com.garderen.as.client.exception.ValidationException e) {
            throw e;
        }catch (java.lang.RuntimeException re) {
            throw re;
        }catch (java.lang.Error re) {
            throw re;
        }catch (Throwable e) {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }
    /**
     * Single primitive argument through slot 18; its parameter type differs from the
     * three-argument form, so overload resolution picks this one for a lone boolean.
     */
    public final  IPagingList getRootProjects(boolean enabled)throws com.garderen.as.client.exception.ApplicationException,com.garderen.as.client.exception.ValidationException,java.rmi.RemoteException
    {
        try {
            Object[] _arguments;
            _arguments = new Object[1];
            // Boxing is required because the argument array holds only objects.
            java.lang.Boolean _temp = new java.lang.Boolean(enabled);
            _arguments[0] = _temp;
            java.lang.Object _ret = remoteRef.invoke(null,getRootProjectsByEnabledDescriptor,_arguments, methods[18]);
            return ( IPagingList )_ret;
        }catch (java.rmi.RemoteException re) {
            throw re;
        }catch (com.garderen.as.client.exception.ApplicationException e) {
            throw e;
        }catch (com.garderen.as.client.exception.ValidationException e) {
            throw e;
        }catch (java.lang.RuntimeException re) {
            throw re;
        }catch (java.lang.Error re) {
            throw re;
        }catch (Throwable e) {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }
    /**
     * Forwards an ObjectId through slot 19 and returns the paging list of subprojects from the
     * reply; this group declares AuthorizationException but not ValidationException.
     */
    public final  IPagingList getSubprojects(ObjectId id)throws com.garderen.as.client.exception.ApplicationException,com.garderen.as.client.exception.AuthorizationException,java.rmi.RemoteException
    {
        try {
            Object[] _arguments;
            _arguments = new Object[1];
            _arguments[0] = id;
            java.lang.Object _ret = remoteRef.invoke(null,getSubprojectsDescriptor,_arguments, methods[19]);
            return ( IPagingList )_ret;
        }catch (java.rmi.RemoteException re) {
            throw re;
        }catch (com.garderen.as.client.exception.ApplicationException e) {
            throw e;
        }catch (com.garderen.as.client.exception.AuthorizationException e) {
            throw e;
        }catch (java.lang.RuntimeException re) {
            throw re;
        }catch (java.lang.Error re) {
            throw re;
        }catch (Throwable e) {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }
    /**
     * Three-argument overload through slot 20, adding name and Boolean flag after the id.
     */
    public final  IPagingList getSubprojects(ObjectId id, String name, Boolean flag)throws com.garderen.as.client.exception.ApplicationException,com.garderen.as.client.exception.AuthorizationException,java.rmi.RemoteException
    {
        try {
            Object[] _arguments;
            _arguments = new Object[3];
            _arguments[0] = id;
            _arguments[1] = name;
            _arguments[2] = flag;
            java.lang.Object _ret = remoteRef.invoke(null,getSubprojectsByNameDescriptor,_arguments, methods[20]);
            return ( IPagingList )_ret;
        }catch (java.rmi.RemoteException re) {
            throw re;
        }catch (com.garderen.as.client.exception.ApplicationException e) {
            throw e;
        }catch (com.garderen.as.client.exception.AuthorizationException e) {
            throw e;
        }catch (java.lang.RuntimeException re) {
            throw re;
        }catch (java.lang.Error re) {
            throw re;
        }catch (Throwable e) {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }
    /**
     * Sends a StreamOps and the import control through slot 21 and returns the reply as a Project.
     */
    public final  Project importXML(StreamOps stream, IImportXMLControl control)throws com.garderen.as.client.exception.ApplicationException,com.garderen.as.client.exception.AuthorizationException,com.garderen.as.client.exception.ValidationException,java.rmi.RemoteException
    {
        try {
            Object[] _arguments;
            _arguments = new Object[2];
            _arguments[0] = stream;
            _arguments[1] = control;
            java.lang.Object _ret = remoteRef.invoke(null,importXMLDescriptor,_arguments, methods[21]);
            return ( Project )_ret;
        }catch (java.rmi.RemoteException re) {
            throw re;
        }catch (com.garderen.as.client.exception.ApplicationException e) {
            throw e;
        }catch (com.garderen.as.client.exception.AuthorizationException e) {
            throw e;
        }catch (com.garderen.as.client.exception.ValidationException e) {
            throw e;
        }catch (java.lang.RuntimeException re) {
            throw re;
        }catch (java.lang.Error re) {
            throw re;
        }catch (Throwable e) {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }
    /**
     * Last slot, 22; sends a Reader with the control and casts the reply to Project, wrapping any
     * undeclared checked throwable in a RemoteRuntimeException.
     */
    public final  Project importXMLLocal(Reader reader, IImportXMLControl control)throws com.garderen.as.client.exception.ApplicationException,com.garderen.as.client.exception.AuthorizationException,com.garderen.as.client.exception.ValidationException,java.rmi.RemoteException
    {
        try {
            Object[] _arguments;
            _arguments = new Object[2];
            _arguments[0] = reader;
            _arguments[1] = control;
            java.lang.Object _ret = remoteRef.invoke(null,importXMLLocalDescriptor,_arguments, methods[22]);
            return ( Project )_ret;
        }catch (java.rmi.RemoteException re) {
            throw re;
        }catch (com.garderen.as.client.exception.ApplicationException e) {
            throw e;
        }catch (com.garderen.as.client.exception.AuthorizationException e) {
            throw e;
        }catch (com.garderen.as.client.exception.ValidationException e) {
            throw e;
        }catch (java.lang.RuntimeException re) {
            throw re;
        }catch (java.lang.Error re) {
            throw re;
        }catch (Throwable e) {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }
}
