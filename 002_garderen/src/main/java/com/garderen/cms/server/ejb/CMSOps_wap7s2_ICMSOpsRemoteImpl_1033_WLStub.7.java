/*
 * Forwards each operation of the remote CMS interface to a server over WebLogic RMI by packing its
 * arguments into an Object array and handing that array, with a per-operation descriptor and
 * Method, to the shared remote reference's invoke. Boolean arguments are boxed on the way out,
 * Integer and Boolean replies are unboxed on the way back, and object and array replies are cast
 * and returned. Every method follows one exception policy: Error, RuntimeException, CMSException
 * and RemoteException propagate unchanged, and any other Throwable is wrapped in
 * RemoteRuntimeException. The methods only read the class's fields and keep no state of their own
 * between calls.
 */
package com.garderen.cms.server.ejb;
import com.garderen.cms.client.common.BulkRequest;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.ITraversalStrategy;
import com.garderen.cms.client.common.ObjectChangeDescriptor;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.ProjectBundle;
import com.garderen.cms.client.common.ProjectBundleFlags;
import com.garderen.cms.client.common.SchedOpBundle;
import com.garderen.cms.client.ejb.ISchedOps;
import com.garderen.cms.client.ejb.ITaxonomyOps;
import com.garderen.cms.client.ejb.IWfOps;
import com.garderen.cms.client.ejb.WfProcessMgr;
import com.garderen.util.IVersionInfo;

import java.lang.reflect.Method;
import java.rmi.RemoteException;
import weblogic.ejb.spi.BusinessObject;
import weblogic.rmi.extensions.RemoteRuntimeException;
import weblogic.rmi.extensions.server.RemoteReference;
import weblogic.rmi.extensions.server.RuntimeMethodDescriptor;
import weblogic.rmi.internal.Stub;
import weblogic.rmi.internal.StubInfoIntf;

/**
 * Implements the remote interface, the stub info interface and BusinessObject, so callers can hold
 * it wherever the interface is expected while each call actually crosses to the server. The class
 * and all of its methods are final, so the forwarding and exception rules in each method cannot be
 * overridden.
 */
public final class CMSOps_wap7s2_ICMSOpsRemoteImpl_1033_WLStub
  extends Stub
  implements StubInfoIntf, CMSOps_wap7s2_ICMSOpsRemoteIntf, BusinessObject
{
  /**
   * Every method calls invoke on this one reference, so all traffic to the server passes through
   * it. Because the field is final, the methods read it but can never replace it.
   */
  private final RemoteReference ror;
  /**
   * Descriptors are matched to operations by number, not by declaration order. The method that
   * passes mdN also passes m[N]; for example, getVersionInfo sends md141 together with m[141]. The
   * numbers used here run from 133 to 167, one per operation, 35 in all.
   */
  private static RuntimeMethodDescriptor md163;
  private static RuntimeMethodDescriptor md162;
  private static RuntimeMethodDescriptor md161;
  private static RuntimeMethodDescriptor md160;
  private static RuntimeMethodDescriptor md167;
  private static RuntimeMethodDescriptor md166;
  private static RuntimeMethodDescriptor md165;
  private static RuntimeMethodDescriptor md164;
  private static RuntimeMethodDescriptor md152;
  private static RuntimeMethodDescriptor md151;
  private static RuntimeMethodDescriptor md150;
  private static RuntimeMethodDescriptor md156;
  private static RuntimeMethodDescriptor md155;
  private static RuntimeMethodDescriptor md154;
  private static RuntimeMethodDescriptor md153;
  private static RuntimeMethodDescriptor md159;
  private static RuntimeMethodDescriptor md158;
  private static RuntimeMethodDescriptor md157;
  private static RuntimeMethodDescriptor md145;
  private static RuntimeMethodDescriptor md144;
  private static RuntimeMethodDescriptor md143;
  private static RuntimeMethodDescriptor md142;
  private static RuntimeMethodDescriptor md149;
  private static RuntimeMethodDescriptor md148;
  private static RuntimeMethodDescriptor md146;
  private static RuntimeMethodDescriptor md139;
  private static RuntimeMethodDescriptor md134;
  private static RuntimeMethodDescriptor md133;
  private static RuntimeMethodDescriptor md138;
  private static RuntimeMethodDescriptor md137;
  private static RuntimeMethodDescriptor md136;
  private static RuntimeMethodDescriptor md135;
  private static RuntimeMethodDescriptor md141;
  private static RuntimeMethodDescriptor md140;
  private static RuntimeMethodDescriptor md147;
  /**
   * Indexed by the same number as the descriptors. The shown methods read only entries 133 through
   * 167, so the array must have at least 168 slots. Otherwise a call throws
   * ArrayIndexOutOfBoundsException, which propagates unchanged as a RuntimeException.
   */
  private static Method[] m;
  
  /**
   * Sends the id array and the traversal strategy as two arguments under descriptor 133 and casts
   * the reply to ObjectId[]. A reply of any other type raises ClassCastException, which leaves
   * through the RuntimeException clause.
   */
  public final ObjectId[] getReferencedObjectIds(ObjectId[] objectIds, ITraversalStrategy strategy)
    throws CMSException, RemoteException
  {
    try
    {
      Object[] args = new Object[2];
      args[0] = objectIds;
      args[1] = strategy;
      ObjectId[] result = (ObjectId[])this.ror.invoke(null, md133, args, m[133]);
      return result;
    }
    catch (Error e)
    {
      // Error and RuntimeException are caught ahead of the Throwable clause so that unchecked
      // failures, including a ClassCastException from the cast above, reach the caller unchanged
      // instead of being wrapped.
      throw e;
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (CMSException e)
    {
      // The declared checked exception is rethrown as is, so callers can catch CMSException
      // directly and see the server's original exception.
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (Throwable e)
    {
      // Only throwables outside the four types above reach this clause, such as a checked
      // exception the interface does not declare. They become an unchecked RemoteRuntimeException
      // with the original as its cause, which keeps the throws clause limited to CMSException and
      // RemoteException.
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }
  
  /**
   * Sends the flags object as the only argument under descriptor 134 and returns the reply cast to
   * ProjectBundle[], as received from invoke.
   */
  public final ProjectBundle[] getRootProjectBundles(ProjectBundleFlags flags)
    throws CMSException, RemoteException
  {
    try
    {
      Object[] args = new Object[1];
      args[0] = flags;
      ProjectBundle[] result = (ProjectBundle[])this.ror.invoke(null, md134, args, m[134]);
      return result;
    }
    catch (Error e)
    {
      throw e;
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (CMSException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (Throwable e)
    {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }
  
  public final ObjectId[] getRootProjectIds()
    throws CMSException, RemoteException
  {
    try
    {
      // Operations without parameters still pass an Object array, of length zero, rather than
      // null; every no-argument method below does the same.
      Object[] args = new Object[0];
      ObjectId[] result = (ObjectId[])this.ror.invoke(null, md135, args, m[135]);
      return result;
    }
    catch (Error e)
    {
      throw e;
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (CMSException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (Throwable e)
    {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }
  
  /**
   * Passes a single id under descriptor 136 and casts the reply to one SchedOpBundle, not an array
   * as in getScheduledWorkflows.
   */
  public final SchedOpBundle getScanBundle(ObjectId objectId)
    throws CMSException, RemoteException
  {
    try
    {
      Object[] args = new Object[1];
      args[0] = objectId;
      SchedOpBundle result = (SchedOpBundle)this.ror.invoke(null, md136, args, m[136]);
      return result;
    }
    catch (Error e)
    {
      throw e;
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (CMSException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (Throwable e)
    {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }
  
  /**
   * A no-argument call under descriptor 137. The reply is cast to ISchedOps, so the caller
   * receives whatever object invoke returns for that interface.
   */
  public final ISchedOps getSchedOps()
    throws CMSException, RemoteException
  {
    try
    {
      Object[] args = new Object[0];
      ISchedOps result = (ISchedOps)this.ror.invoke(null, md137, args, m[137]);
      return result;
    }
    catch (Error e)
    {
      throw e;
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (CMSException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (Throwable e)
    {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }
  
  public final int getScheduledWorkflowCount(ObjectId objectId)
    throws CMSException, RemoteException
  {
    try
    {
      Object[] args = new Object[1];
      args[0] = objectId;
      // The reply comes back boxed and is cast to Integer before unboxing. A null reply makes
      // intValue throw NullPointerException, which passes through the RuntimeException clause
      // rather than yielding zero.
      int count = ((Integer)this.ror.invoke(null, md138, args, m[138])).intValue();
      return count;
    }
    catch (Error e)
    {
      throw e;
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (CMSException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (Throwable e)
    {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }
  
  /**
   * Uses descriptor 139 and returns SchedOpBundle[]. This is a separate round trip from
   * getScheduledWorkflowCount, which uses 138; the stub never derives one result from the other.
   */
  public final SchedOpBundle[] getScheduledWorkflows(ObjectId objectId)
    throws CMSException, RemoteException
  {
    try
    {
      Object[] args = new Object[1];
      args[0] = objectId;
      SchedOpBundle[] result = (SchedOpBundle[])this.ror.invoke(null, md139, args, m[139]);
      return result;
    }
    catch (Error e)
    {
      throw e;
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (CMSException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (Throwable e)
    {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }
  
  /**
   * No-argument call under descriptor 140, with the reply cast to ITaxonomyOps.
   */
  public final ITaxonomyOps getTaxonomyOps()
    throws CMSException, RemoteException
  {
    try
    {
      Object[] args = new Object[0];
      ITaxonomyOps result = (ITaxonomyOps)this.ror.invoke(null, md140, args, m[140]);
      return result;
    }
    catch (Error e)
    {
      throw e;
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (CMSException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (Throwable e)
    {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }
  
  /**
   * No-argument call under descriptor 141, with the reply cast to IVersionInfo. It shows the
   * numbering rule: md141 travels with m[141].
   */
  public final IVersionInfo getVersionInfo()
    throws CMSException, RemoteException
  {
    try
    {
      Object[] args = new Object[0];
      IVersionInfo result = (IVersionInfo)this.ror.invoke(null, md141, args, m[141]);
      return result;
    }
    catch (Error e)
    {
      throw e;
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (CMSException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (Throwable e)
    {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }
  
  /**
   * No-argument call under descriptor 142, with the reply cast to IWfOps.
   */
  public final IWfOps getWfOps()
    throws CMSException, RemoteException
  {
    try
    {
      Object[] args = new Object[0];
      IWfOps result = (IWfOps)this.ror.invoke(null, md142, args, m[142]);
      return result;
    }
    catch (Error e)
    {
      throw e;
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (CMSException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (Throwable e)
    {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }
  
  /**
   * Sends one id under descriptor 143 and casts the reply to WfProcessMgr.
   */
  public final WfProcessMgr getWorkflowProcessMgr(ObjectId objectId)
    throws CMSException, RemoteException
  {
    try
    {
      Object[] args = new Object[1];
      args[0] = objectId;
      WfProcessMgr result = (WfProcessMgr)this.ror.invoke(null, md143, args, m[143]);
      return result;
    }
    catch (Error e)
    {
      throw e;
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (CMSException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (Throwable e)
    {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }
  
  /**
   * Argument order matters: groupId goes in slot 0 and objectId in slot 1 under descriptor 144, so
   * swapping the parameters sends a different request.
   */
  public final boolean groupHasObject(ObjectId groupId, ObjectId objectId)
    throws CMSException, RemoteException
  {
    try
    {
      Object[] args = new Object[2];
      args[0] = groupId;
      args[1] = objectId;
      // Unboxed from Boolean. A null reply throws NullPointerException instead of returning false,
      // and the same holds for every boolean-returning method below.
      boolean result = ((Boolean)this.ror.invoke(null, md144, args, m[144])).booleanValue();
      return result;
    }
    catch (Error e)
    {
      throw e;
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (CMSException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (Throwable e)
    {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }
  
  /**
   * Sends two ids, objectId then otherId, under descriptor 145 and unboxes the Boolean reply.
   */
  public final boolean hasActiveProcesses(ObjectId objectId, ObjectId otherId)
    throws CMSException, RemoteException
  {
    try
    {
      Object[] args = new Object[2];
      args[0] = objectId;
      args[1] = otherId;
      boolean result = ((Boolean)this.ror.invoke(null, md145, args, m[145])).booleanValue();
      return result;
    }
    catch (Error e)
    {
      throw e;
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (CMSException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (Throwable e)
    {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }
  
  /**
   * The object being tested goes in slot 0 and the candidate ancestor in slot 1, under descriptor
   * 146.
   */
  public final boolean hasAncestor(ObjectId objectId, ObjectId ancestorId)
    throws CMSException, RemoteException
  {
    try
    {
      Object[] args = new Object[2];
      args[0] = objectId;
      args[1] = ancestorId;
      boolean result = ((Boolean)this.ror.invoke(null, md146, args, m[146])).booleanValue();
      return result;
    }
    catch (Error e)
    {
      throw e;
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (CMSException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (Throwable e)
    {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }
  
  /**
   * Single-argument overload under descriptor 147. No reply is read, so any value invoke returns
   * is discarded.
   */
  public final void importWorkflowDefinition(ObjectId objectId)
    throws CMSException, RemoteException
  {
    try
    {
      Object[] args = new Object[1];
      args[0] = objectId;
      this.ror.invoke(null, md147, args, m[147]);
    }
    catch (Error e)
    {
      throw e;
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (CMSException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (Throwable e)
    {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }
  
  /**
   * The two overloads are told apart by descriptor: this one sends 148, the one-argument form
   * sends 147.
   */
  public final void importWorkflowDefinition(ObjectId objectId, boolean flag)
    throws CMSException, RemoteException
  {
    try
    {
      Object[] args = new Object[2];
      args[0] = objectId;
      // The boolean parameter is wrapped in a new Boolean because the argument array holds only
      // objects. Each call allocates its own wrapper.
      args[1] = new Boolean(flag);
      this.ror.invoke(null, md148, args, m[148]);
    }
    catch (Error e)
    {
      throw e;
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (CMSException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (Throwable e)
    {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }
  
  /**
   * Sends one id under descriptor 149 and unboxes the Boolean reply.
   */
  public final boolean isImported(ObjectId objectId)
    throws CMSException, RemoteException
  {
    try
    {
      Object[] args = new Object[1];
      args[0] = objectId;
      boolean result = ((Boolean)this.ror.invoke(null, md149, args, m[149])).booleanValue();
      return result;
    }
    catch (Error e)
    {
      throw e;
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (CMSException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (Throwable e)
    {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }
  
  /**
   * The license checks use descriptors 150 through 154, each a separate no-argument round trip.
   * The stub never combines them, so licenseValid is answered by its own call, not computed here
   * from the others.
   */
  public final boolean licenseDurationValid()
    throws CMSException, RemoteException
  {
    try
    {
      Object[] args = new Object[0];
      boolean result = ((Boolean)this.ror.invoke(null, md150, args, m[150])).booleanValue();
      return result;
    }
    catch (Error e)
    {
      throw e;
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (CMSException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (Throwable e)
    {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }
  
  /**
   * Descriptor 151, no arguments, Boolean reply unboxed.
   */
  public final boolean licenseHasExpired()
    throws CMSException, RemoteException
  {
    try
    {
      Object[] args = new Object[0];
      boolean result = ((Boolean)this.ror.invoke(null, md151, args, m[151])).booleanValue();
      return result;
    }
    catch (Error e)
    {
      throw e;
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (CMSException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (Throwable e)
    {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }
  
  /**
   * Descriptor 152, no arguments, Boolean reply unboxed.
   */
  public final boolean licenseProductNameValid()
    throws CMSException, RemoteException
  {
    try
    {
      Object[] args = new Object[0];
      boolean result = ((Boolean)this.ror.invoke(null, md152, args, m[152])).booleanValue();
      return result;
    }
    catch (Error e)
    {
      throw e;
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (CMSException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (Throwable e)
    {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }
  
  /**
   * Descriptor 153, no arguments, Boolean reply unboxed.
   */
  public final boolean licenseSerialNumberValid()
    throws CMSException, RemoteException
  {
    try
    {
      Object[] args = new Object[0];
      boolean result = ((Boolean)this.ror.invoke(null, md153, args, m[153])).booleanValue();
      return result;
    }
    catch (Error e)
    {
      throw e;
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (CMSException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (Throwable e)
    {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }
  
  /**
   * Descriptor 154. This is its own remote call, independent of the three narrower license checks
   * above.
   */
  public final boolean licenseValid()
    throws CMSException, RemoteException
  {
    try
    {
      Object[] args = new Object[0];
      boolean result = ((Boolean)this.ror.invoke(null, md154, args, m[154])).booleanValue();
      return result;
    }
    catch (Error e)
    {
      throw e;
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (CMSException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (Throwable e)
    {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }
  
  /**
   * Sends the id and the boxed flag under descriptor 155 and returns nothing.
   */
  public final void lockObject(ObjectId objectId, boolean flag)
    throws CMSException, RemoteException
  {
    try
    {
      Object[] args = new Object[2];
      args[0] = objectId;
      args[1] = new Boolean(flag);
      this.ror.invoke(null, md155, args, m[155]);
    }
    catch (Error e)
    {
      throw e;
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (CMSException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (Throwable e)
    {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }
  
  /**
   * Same first two arguments as the two-parameter lockObject, plus the BulkRequest in slot 2, sent
   * under descriptor 156 instead of 155.
   */
  public final void lockObject(ObjectId objectId, boolean flag, BulkRequest request)
    throws CMSException, RemoteException
  {
    try
    {
      Object[] args = new Object[3];
      args[0] = objectId;
      args[1] = new Boolean(flag);
      args[2] = request;
      this.ror.invoke(null, md156, args, m[156]);
    }
    catch (Error e)
    {
      throw e;
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (CMSException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (Throwable e)
    {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }
  
  /**
   * Sends the whole id array as one argument, with the boxed flag, under descriptor 157, so all
   * ids travel in a single round trip.
   */
  public final void lockObjects(ObjectId[] objectIds, boolean flag)
    throws CMSException, RemoteException
  {
    try
    {
      Object[] args = new Object[2];
      args[0] = objectIds;
      args[1] = new Boolean(flag);
      this.ror.invoke(null, md157, args, m[157]);
    }
    catch (Error e)
    {
      throw e;
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (CMSException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (Throwable e)
    {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }
  
  /**
   * Array form carrying a BulkRequest in slot 2, under descriptor 158.
   */
  public final void lockObjects(ObjectId[] objectIds, boolean flag, BulkRequest request)
    throws CMSException, RemoteException
  {
    try
    {
      Object[] args = new Object[3];
      args[0] = objectIds;
      args[1] = new Boolean(flag);
      args[2] = request;
      this.ror.invoke(null, md158, args, m[158]);
    }
    catch (Error e)
    {
      throw e;
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (CMSException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (Throwable e)
    {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }
  
  /**
   * Sends one id under descriptor 159 and unboxes the Boolean reply. For several ids, objectsExist
   * answers in one call.
   */
  public final boolean objectExists(ObjectId objectId)
    throws CMSException, RemoteException
  {
    try
    {
      Object[] args = new Object[1];
      args[0] = objectId;
      boolean result = ((Boolean)this.ror.invoke(null, md159, args, m[159])).booleanValue();
      return result;
    }
    catch (Error e)
    {
      throw e;
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (CMSException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (Throwable e)
    {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }
  
  /**
   * Sends the name and the object type under descriptor 160. The String is passed as is, so a null
   * or empty name is forwarded unchanged.
   */
  public final boolean objectNameValid(String name, CMSObjectType type)
    throws CMSException, RemoteException
  {
    try
    {
      Object[] args = new Object[2];
      args[0] = name;
      args[1] = type;
      boolean result = ((Boolean)this.ror.invoke(null, md160, args, m[160])).booleanValue();
      return result;
    }
    catch (Error e)
    {
      throw e;
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (CMSException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (Throwable e)
    {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }
  
  /**
   * The five objectUpdated overloads use descriptors 161 through 165 in order of argument count.
   * This one sends only the id and discards any reply.
   */
  public final void objectUpdated(ObjectId objectId)
    throws CMSException, RemoteException
  {
    try
    {
      Object[] args = new Object[1];
      args[0] = objectId;
      this.ror.invoke(null, md161, args, m[161]);
    }
    catch (Error e)
    {
      throw e;
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (CMSException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (Throwable e)
    {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }
  
  /**
   * Sends the id and the change descriptor under descriptor 162.
   */
  public final void objectUpdated(ObjectId objectId, ObjectChangeDescriptor changeDescriptor)
    throws CMSException, RemoteException
  {
    try
    {
      Object[] args = new Object[2];
      args[0] = objectId;
      args[1] = changeDescriptor;
      this.ror.invoke(null, md162, args, m[162]);
    }
    catch (Error e)
    {
      throw e;
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (CMSException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (Throwable e)
    {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }
  
  /**
   * Sends the id and one boxed flag under descriptor 163. It is distinguished from the
   * ObjectChangeDescriptor overload only by descriptor and parameter type.
   */
  public final void objectUpdated(ObjectId objectId, boolean flag)
    throws CMSException, RemoteException
  {
    try
    {
      Object[] args = new Object[2];
      args[0] = objectId;
      args[1] = new Boolean(flag);
      this.ror.invoke(null, md163, args, m[163]);
    }
    catch (Error e)
    {
      throw e;
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (CMSException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (Throwable e)
    {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }
  
  public final void objectUpdated(ObjectId objectId, boolean firstFlag, boolean secondFlag)
    throws CMSException, RemoteException
  {
    try
    {
      // Both flags are boxed into their own slots, so their order matches the parameter order:
      // firstFlag in slot 1, secondFlag in slot 2.
      Object[] args = new Object[3];
      args[0] = objectId;
      args[1] = new Boolean(firstFlag);
      args[2] = new Boolean(secondFlag);
      this.ror.invoke(null, md164, args, m[164]);
    }
    catch (Error e)
    {
      throw e;
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (CMSException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (Throwable e)
    {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }
  
  /**
   * Extends the three-argument form with a second id in slot 3 and is sent under descriptor 165.
   */
  public final void objectUpdated(ObjectId objectId, boolean firstFlag, boolean secondFlag, ObjectId otherId)
    throws CMSException, RemoteException
  {
    try
    {
      Object[] args = new Object[4];
      args[0] = objectId;
      args[1] = new Boolean(firstFlag);
      args[2] = new Boolean(secondFlag);
      args[3] = otherId;
      this.ror.invoke(null, md165, args, m[165]);
    }
    catch (Error e)
    {
      throw e;
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (CMSException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (Throwable e)
    {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }
  
  public final boolean[] objectsExist(ObjectId[] objectIds)
    throws CMSException, RemoteException
  {
    try
    {
      Object[] args = new Object[1];
      args[0] = objectIds;
      // The reply is cast straight to boolean[], with no unboxing, because a primitive array is
      // itself an object. It is returned as received from invoke.
      boolean[] result = (boolean[])this.ror.invoke(null, md166, args, m[166]);
      return result;
    }
    catch (Error e)
    {
      throw e;
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (CMSException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (Throwable e)
    {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }
  
  /**
   * Same reply handling as the single-argument form, but it adds the BulkRequest in slot 1 and is
   * sent under descriptor 167.
   */
  public final boolean[] objectsExist(ObjectId[] objectIds, BulkRequest request)
    throws CMSException, RemoteException
  {
    try
    {
      Object[] args = new Object[2];
      args[0] = objectIds;
      args[1] = request;
      boolean[] result = (boolean[])this.ror.invoke(null, md167, args, m[167]);
      return result;
    }
    catch (Error e)
    {
      throw e;
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (CMSException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (Throwable e)
    {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }
}
