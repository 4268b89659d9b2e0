/*
 * Forwards every call on the CMS operations interface to a remote target through the shared
 * reference ror, without doing any work locally. Each public method packs its parameters into an
 * Object array in declaration order, boxing primitives, then passes that array to ror.invoke along
 * with a static RuntimeMethodDescriptor and a reflected Method that carry the same number. It then
 * casts or unboxes the returned value to the declared type. Shared state is the per-instance ror
 * and the static tables md33 through md65 and m, and m must be non-null before any call because
 * every method indexes it. Every method handles failures the same way: Error, RuntimeException,
 * CMSException and RemoteException pass through unchanged, while any other Throwable is wrapped in
 * a RemoteRuntimeException.
 */
package com.garderen.cms.server.ejb;
import com.garderen.cms.client.common.BulkRequest;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.SnapshotType;
import com.garderen.cms.client.ejb.CMSObject;

import java.lang.reflect.Method;
import java.rmi.RemoteException;
import java.util.Date;
import weblogic.ejb.spi.BusinessObject;
import weblogic.rmi.extensions.RemoteRuntimeException;
import weblogic.rmi.extensions.server.RemoteReference;
import weblogic.rmi.extensions.server.RuntimeMethodDescriptor;
import weblogic.rmi.internal.Stub;
import weblogic.rmi.internal.StubInfoIntf;

public final class CMSOps_wap7s2_ICMSOpsRemoteImpl_1033_WLStub
  extends Stub
  implements StubInfoIntf, CMSOps_wap7s2_ICMSOpsRemoteIntf, BusinessObject
{
  /**
   * The single reference that every method sends its call through; being final, one instance
   * forwards to the same reference for its whole life.
   */
  private final RemoteReference ror;
  /**
   * Static descriptors shared by all instances, one per forwarded method, numbered 33 to 65 to
   * match the m entry each method passes alongside them; each descriptor is used by exactly one
   * method in this class.
   */
  private static RuntimeMethodDescriptor md65;
  private static RuntimeMethodDescriptor md64;
  private static RuntimeMethodDescriptor md63;
  private static RuntimeMethodDescriptor md62;
  private static RuntimeMethodDescriptor md61;
  private static RuntimeMethodDescriptor md60;
  private static RuntimeMethodDescriptor md59;
  private static RuntimeMethodDescriptor md58;
  private static RuntimeMethodDescriptor md57;
  private static RuntimeMethodDescriptor md56;
  private static RuntimeMethodDescriptor md55;
  private static RuntimeMethodDescriptor md54;
  private static RuntimeMethodDescriptor md53;
  private static RuntimeMethodDescriptor md52;
  private static RuntimeMethodDescriptor md51;
  private static RuntimeMethodDescriptor md50;
  private static RuntimeMethodDescriptor md49;
  private static RuntimeMethodDescriptor md48;
  private static RuntimeMethodDescriptor md47;
  private static RuntimeMethodDescriptor md46;
  private static RuntimeMethodDescriptor md45;
  private static RuntimeMethodDescriptor md44;
  private static RuntimeMethodDescriptor md43;
  private static RuntimeMethodDescriptor md42;
  private static RuntimeMethodDescriptor md41;
  private static RuntimeMethodDescriptor md40;
  private static RuntimeMethodDescriptor md39;
  private static RuntimeMethodDescriptor md38;
  private static RuntimeMethodDescriptor md37;
  private static RuntimeMethodDescriptor md36;
  private static RuntimeMethodDescriptor md35;
  private static RuntimeMethodDescriptor md34;
  private static RuntimeMethodDescriptor md33;
  /**
   * Reflected methods indexed in step with the md fields: each method here reads m at the same
   * number as its descriptor, 33 through 65, so a null array or a shorter one fails every call
   * before anything is sent.
   */
  private static Method[] m;
  
  /**
   * Sends an array of bundles and gets back the created objects as a CMSObject array; this is the
   * one-argument form of four overloads that differ by an optional flag and BulkRequest.
   */
  public final CMSObject[] createObjects(CMSObjectBundle[] paramArrayOfCMSObjectBundle)
    throws CMSException, RemoteException
  {
    try
    {
      // The array holds the arguments in declaration order, one slot per parameter, so here it has
      // length 1.
      Object[] arrayOfObject = new Object[1];
      arrayOfObject[0] = paramArrayOfCMSObjectBundle;
      
      // The value from ror.invoke is cast to CMSObject[]; a result of another type raises
      // ClassCastException, which the RuntimeException clause below rethrows unchanged, while a
      // null result passes the cast and is returned as null.
      return (CMSObject[])this.ror.invoke(null, md33, arrayOfObject, m[33]);
    }
    catch (Error localError)
    {
      // Errors are rethrown as they are, so the catch-all Throwable clause at the end never wraps
      // them.
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      // Unchecked exceptions, including any from the cast above, pass through unwrapped; this
      // clause must stay ahead of the Throwable clause, or they would be caught there and wrapped.
      throw localRuntimeException;
    }
    catch (CMSException localCMSException)
    {
      // CMSException is declared in the throws clause, so the caller receives it exactly as it
      // arrived from invoke.
      throw localCMSException;
    }
    catch (RemoteException localRemoteException)
    {
      // RemoteException is also declared, so it too passes through without wrapping.
      throw localRemoteException;
    }
    catch (Throwable localThrowable)
    {
      // Anything left, such as a checked exception this signature does not declare, is turned into
      // an unchecked RemoteRuntimeException with a fixed message and the original kept as its
      // cause.
      throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
    }
  }
  
  /**
   * Same call as the one-argument form, with a BulkRequest added in slot 1 and routed through md34
   * and m[34].
   */
  public final CMSObject[] createObjects(CMSObjectBundle[] paramArrayOfCMSObjectBundle, BulkRequest paramBulkRequest)
    throws CMSException, RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[2];
      arrayOfObject[0] = paramArrayOfCMSObjectBundle;
      arrayOfObject[1] = paramBulkRequest;
      
      return (CMSObject[])this.ror.invoke(null, md34, arrayOfObject, m[34]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (CMSException localCMSException)
    {
      throw localCMSException;
    }
    catch (RemoteException localRemoteException)
    {
      throw localRemoteException;
    }
    catch (Throwable localThrowable)
    {
      throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
    }
  }
  
  /**
   * Variant with a boolean flag, sent through md35 and m[35].
   */
  public final CMSObject[] createObjects(CMSObjectBundle[] paramArrayOfCMSObjectBundle, boolean paramBoolean)
    throws CMSException, RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[2];
      arrayOfObject[0] = paramArrayOfCMSObjectBundle;
      // A primitive cannot be stored in an Object array, so the flag is wrapped in a new Boolean
      // before it goes into slot 1.
      arrayOfObject[1] = new Boolean(paramBoolean);
      
      return (CMSObject[])this.ror.invoke(null, md35, arrayOfObject, m[35]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (CMSException localCMSException)
    {
      throw localCMSException;
    }
    catch (RemoteException localRemoteException)
    {
      throw localRemoteException;
    }
    catch (Throwable localThrowable)
    {
      throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
    }
  }
  
  /**
   * Widest createObjects form: bundles in slot 0, boxed flag in slot 1, BulkRequest in slot 2.
   */
  public final CMSObject[] createObjects(CMSObjectBundle[] paramArrayOfCMSObjectBundle, boolean paramBoolean, BulkRequest paramBulkRequest)
    throws CMSException, RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[3];
      arrayOfObject[0] = paramArrayOfCMSObjectBundle;
      arrayOfObject[1] = new Boolean(paramBoolean);
      arrayOfObject[2] = paramBulkRequest;
      
      // Each method pairs mdN with m[N], here both 36, so the two tables must be kept in step when
      // an overload is added or the order changes.
      return (CMSObject[])this.ror.invoke(null, md36, arrayOfObject, m[36]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (CMSException localCMSException)
    {
      throw localCMSException;
    }
    catch (RemoteException localRemoteException)
    {
      throw localRemoteException;
    }
    catch (Throwable localThrowable)
    {
      throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
    }
  }
  
  /**
   * Eleven-argument createScan; it returns nothing, so only the exceptions from the remote call
   * reach the caller.
   */
  public final void createScan(ObjectId paramObjectId, int paramInt1, int paramInt2, int paramInt3, int paramInt4, long paramLong, String paramString1, boolean paramBoolean, int paramInt5, String[] paramArrayOfString, String paramString2)
    throws CMSException, RemoteException
  {
    try
    {
      // Eleven slots in parameter order: ints are wrapped as Integer, the long as Long and the
      // boolean as Boolean, while references go in as passed. For example, paramInt5 lands in slot
      // 8, just after the boxed flag in slot 7.
      Object[] arrayOfObject = new Object[11];
      arrayOfObject[0] = paramObjectId;
      arrayOfObject[1] = new Integer(paramInt1);
      arrayOfObject[2] = new Integer(paramInt2);
      arrayOfObject[3] = new Integer(paramInt3);
      arrayOfObject[4] = new Integer(paramInt4);
      // Wrapping the long in a Long keeps all 64 bits; storing it through an Integer would narrow
      // it.
      arrayOfObject[5] = new Long(paramLong);
      arrayOfObject[6] = paramString1;
      arrayOfObject[7] = new Boolean(paramBoolean);
      arrayOfObject[8] = new Integer(paramInt5);
      arrayOfObject[9] = paramArrayOfString;
      arrayOfObject[10] = paramString2;
      
      // The return value of invoke is discarded because the method is void, so the call counts as
      // successful as long as invoke returns without throwing.
      this.ror.invoke(null, md37, arrayOfObject, m[37]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (CMSException localCMSException)
    {
      throw localCMSException;
    }
    catch (RemoteException localRemoteException)
    {
      throw localRemoteException;
    }
    catch (Throwable localThrowable)
    {
      throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
    }
  }
  
  /**
   * Shorter createScan with two ints before the long instead of four, so every later slot shifts
   * down by two; for example, the first string sits in slot 4 here but in slot 6 in the longer
   * form.
   */
  public final void createScan(ObjectId paramObjectId, int paramInt1, int paramInt2, long paramLong, String paramString1, boolean paramBoolean, int paramInt3, String[] paramArrayOfString, String paramString2)
    throws CMSException, RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[9];
      arrayOfObject[0] = paramObjectId;
      arrayOfObject[1] = new Integer(paramInt1);
      arrayOfObject[2] = new Integer(paramInt2);
      arrayOfObject[3] = new Long(paramLong);
      arrayOfObject[4] = paramString1;
      arrayOfObject[5] = new Boolean(paramBoolean);
      arrayOfObject[6] = new Integer(paramInt3);
      arrayOfObject[7] = paramArrayOfString;
      arrayOfObject[8] = paramString2;
      
      // The nine-slot array goes out under md38 and m[38]. Its layout must match this signature,
      // not the eleven-argument one above.
      this.ror.invoke(null, md38, arrayOfObject, m[38]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (CMSException localCMSException)
    {
      throw localCMSException;
    }
    catch (RemoteException localRemoteException)
    {
      throw localRemoteException;
    }
    catch (Throwable localThrowable)
    {
      throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
    }
  }
  
  /**
   * Nine-argument createScheduledWorkflow that returns the ObjectId produced by the remote call.
   */
  public final ObjectId createScheduledWorkflow(ObjectId paramObjectId1, String paramString, Date paramDate1, Date paramDate2, int paramInt1, int paramInt2, String[] paramArrayOfString1, Object[] paramArrayOfObject, ObjectId[] paramArrayOfObjectId)
    throws CMSException, RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[9];
      arrayOfObject[0] = paramObjectId1;
      arrayOfObject[1] = paramString;
      arrayOfObject[2] = paramDate1;
      arrayOfObject[3] = paramDate2;
      // The two int parameters are boxed into slots 4 and 5, between the dates and the arrays.
      arrayOfObject[4] = new Integer(paramInt1);
      arrayOfObject[5] = new Integer(paramInt2);
      arrayOfObject[6] = paramArrayOfString1;
      // The caller's Object array is stored as a single element in slot 7, not spread into the
      // outer array, so the outer array still has exactly nine slots.
      arrayOfObject[7] = paramArrayOfObject;
      arrayOfObject[8] = paramArrayOfObjectId;
      
      // The result is cast to ObjectId; a null result passes the cast and is returned as null.
      return (ObjectId)this.ror.invoke(null, md39, arrayOfObject, m[39]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (CMSException localCMSException)
    {
      throw localCMSException;
    }
    catch (RemoteException localRemoteException)
    {
      throw localRemoteException;
    }
    catch (Throwable localThrowable)
    {
      throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
    }
  }
  
  /**
   * Five-argument createScheduledWorkflow, sent through md40 and m[40]; it has no int parameters,
   * so nothing needs boxing.
   */
  public final ObjectId createScheduledWorkflow(ObjectId paramObjectId, String paramString1, Date paramDate, String[] paramArrayOfString, Object[] paramArrayOfObject)
    throws CMSException, RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[5];
      arrayOfObject[0] = paramObjectId;
      arrayOfObject[1] = paramString1;
      arrayOfObject[2] = paramDate;
      arrayOfObject[3] = paramArrayOfString;
      arrayOfObject[4] = paramArrayOfObject;
      
      // Uses number 40, one above the nine-argument form, so each overload keeps its own
      // descriptor.
      return (ObjectId)this.ror.invoke(null, md40, arrayOfObject, m[40]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (CMSException localCMSException)
    {
      throw localCMSException;
    }
    catch (RemoteException localRemoteException)
    {
      throw localRemoteException;
    }
    catch (Throwable localThrowable)
    {
      throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
    }
  }
  
  /**
   * Single-id createSnapshot, returning the ObjectId from the remote call.
   */
  public final ObjectId createSnapshot(ObjectId paramObjectId)
    throws CMSException, RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[1];
      arrayOfObject[0] = paramObjectId;
      
      // Cast as in the other ObjectId-returning methods; a wrong type surfaces as
      // ClassCastException through the RuntimeException clause.
      return (ObjectId)this.ror.invoke(null, md41, arrayOfObject, m[41]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (CMSException localCMSException)
    {
      throw localCMSException;
    }
    catch (RemoteException localRemoteException)
    {
      throw localRemoteException;
    }
    catch (Throwable localThrowable)
    {
      throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
    }
  }
  
  /**
   * Same as the single-id form, with a String added in slot 1 and routed through md42.
   */
  public final ObjectId createSnapshot(ObjectId paramObjectId, String paramString)
    throws CMSException, RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[2];
      arrayOfObject[0] = paramObjectId;
      arrayOfObject[1] = paramString;
      
      return (ObjectId)this.ror.invoke(null, md42, arrayOfObject, m[42]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (CMSException localCMSException)
    {
      throw localCMSException;
    }
    catch (RemoteException localRemoteException)
    {
      throw localRemoteException;
    }
    catch (Throwable localThrowable)
    {
      throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
    }
  }
  
  /**
   * Array form of createSnapshot that returns an ObjectId array.
   */
  public final ObjectId[] createSnapshots(ObjectId[] paramArrayOfObjectId)
    throws CMSException, RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[1];
      // The whole id array is one element in slot 0, so a null array is forwarded as null instead
      // of failing here.
      arrayOfObject[0] = paramArrayOfObjectId;
      
      return (ObjectId[])this.ror.invoke(null, md43, arrayOfObject, m[43]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (CMSException localCMSException)
    {
      throw localCMSException;
    }
    catch (RemoteException localRemoteException)
    {
      throw localRemoteException;
    }
    catch (Throwable localThrowable)
    {
      throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
    }
  }
  
  /**
   * Adds a BulkRequest in slot 1 and uses md44 and m[44].
   */
  public final ObjectId[] createSnapshots(ObjectId[] paramArrayOfObjectId, BulkRequest paramBulkRequest)
    throws CMSException, RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[2];
      arrayOfObject[0] = paramArrayOfObjectId;
      arrayOfObject[1] = paramBulkRequest;
      
      return (ObjectId[])this.ror.invoke(null, md44, arrayOfObject, m[44]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (CMSException localCMSException)
    {
      throw localCMSException;
    }
    catch (RemoteException localRemoteException)
    {
      throw localRemoteException;
    }
    catch (Throwable localThrowable)
    {
      throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
    }
  }
  
  /**
   * One-id deleteCategory with no result; it is the first of three overloads numbered 45 to 47.
   */
  public final void deleteCategory(ObjectId paramObjectId)
    throws CMSException, RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[1];
      arrayOfObject[0] = paramObjectId;
      
      this.ror.invoke(null, md45, arrayOfObject, m[45]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (CMSException localCMSException)
    {
      throw localCMSException;
    }
    catch (RemoteException localRemoteException)
    {
      throw localRemoteException;
    }
    catch (Throwable localThrowable)
    {
      throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
    }
  }
  
  /**
   * Two ids, sent in order: the first parameter goes in slot 0 and the second in slot 1, so
   * swapping the arguments swaps their slots.
   */
  public final void deleteCategory(ObjectId paramObjectId1, ObjectId paramObjectId2)
    throws CMSException, RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[2];
      arrayOfObject[0] = paramObjectId1;
      arrayOfObject[1] = paramObjectId2;
      
      this.ror.invoke(null, md46, arrayOfObject, m[46]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (CMSException localCMSException)
    {
      throw localCMSException;
    }
    catch (RemoteException localRemoteException)
    {
      throw localRemoteException;
    }
    catch (Throwable localThrowable)
    {
      throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
    }
  }
  
  /**
   * Id plus String, using number 47.
   */
  public final void deleteCategory(ObjectId paramObjectId, String paramString)
    throws CMSException, RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[2];
      arrayOfObject[0] = paramObjectId;
      arrayOfObject[1] = paramString;
      
      this.ror.invoke(null, md47, arrayOfObject, m[47]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (CMSException localCMSException)
    {
      throw localCMSException;
    }
    catch (RemoteException localRemoteException)
    {
      throw localRemoteException;
    }
    catch (Throwable localThrowable)
    {
      throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
    }
  }
  
  /**
   * deleteObject for one id; it starts a group of four overloads numbered 48 to 51, formed from an
   * optional flag and BulkRequest.
   */
  public final void deleteObject(ObjectId paramObjectId)
    throws CMSException, RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[1];
      arrayOfObject[0] = paramObjectId;
      
      this.ror.invoke(null, md48, arrayOfObject, m[48]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (CMSException localCMSException)
    {
      throw localCMSException;
    }
    catch (RemoteException localRemoteException)
    {
      throw localRemoteException;
    }
    catch (Throwable localThrowable)
    {
      throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
    }
  }
  
  /**
   * Id with a BulkRequest in slot 1, using number 49.
   */
  public final void deleteObject(ObjectId paramObjectId, BulkRequest paramBulkRequest)
    throws CMSException, RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[2];
      arrayOfObject[0] = paramObjectId;
      arrayOfObject[1] = paramBulkRequest;
      
      this.ror.invoke(null, md49, arrayOfObject, m[49]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (CMSException localCMSException)
    {
      throw localCMSException;
    }
    catch (RemoteException localRemoteException)
    {
      throw localRemoteException;
    }
    catch (Throwable localThrowable)
    {
      throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
    }
  }
  
  /**
   * Id with a boolean boxed into slot 1, using number 50.
   */
  public final void deleteObject(ObjectId paramObjectId, boolean paramBoolean)
    throws CMSException, RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[2];
      arrayOfObject[0] = paramObjectId;
      arrayOfObject[1] = new Boolean(paramBoolean);
      
      this.ror.invoke(null, md50, arrayOfObject, m[50]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (CMSException localCMSException)
    {
      throw localCMSException;
    }
    catch (RemoteException localRemoteException)
    {
      throw localRemoteException;
    }
    catch (Throwable localThrowable)
    {
      throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
    }
  }
  
  /**
   * Id, boxed flag and BulkRequest in slots 0 to 2, using number 51.
   */
  public final void deleteObject(ObjectId paramObjectId, boolean paramBoolean, BulkRequest paramBulkRequest)
    throws CMSException, RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[3];
      arrayOfObject[0] = paramObjectId;
      arrayOfObject[1] = new Boolean(paramBoolean);
      arrayOfObject[2] = paramBulkRequest;
      
      this.ror.invoke(null, md51, arrayOfObject, m[51]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (CMSException localCMSException)
    {
      throw localCMSException;
    }
    catch (RemoteException localRemoteException)
    {
      throw localRemoteException;
    }
    catch (Throwable localThrowable)
    {
      throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
    }
  }
  
  /**
   * deleteObjects with an array of ids; the array travels as one element, and the overloads are
   * numbered 52 to 55 in the same pattern as deleteObject.
   */
  public final void deleteObjects(ObjectId[] paramArrayOfObjectId)
    throws CMSException, RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[1];
      arrayOfObject[0] = paramArrayOfObjectId;
      
      this.ror.invoke(null, md52, arrayOfObject, m[52]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (CMSException localCMSException)
    {
      throw localCMSException;
    }
    catch (RemoteException localRemoteException)
    {
      throw localRemoteException;
    }
    catch (Throwable localThrowable)
    {
      throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
    }
  }
  
  /**
   * Array plus BulkRequest, using number 53.
   */
  public final void deleteObjects(ObjectId[] paramArrayOfObjectId, BulkRequest paramBulkRequest)
    throws CMSException, RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[2];
      arrayOfObject[0] = paramArrayOfObjectId;
      arrayOfObject[1] = paramBulkRequest;
      
      this.ror.invoke(null, md53, arrayOfObject, m[53]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (CMSException localCMSException)
    {
      throw localCMSException;
    }
    catch (RemoteException localRemoteException)
    {
      throw localRemoteException;
    }
    catch (Throwable localThrowable)
    {
      throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
    }
  }
  
  /**
   * Array plus boxed flag, using number 54.
   */
  public final void deleteObjects(ObjectId[] paramArrayOfObjectId, boolean paramBoolean)
    throws CMSException, RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[2];
      arrayOfObject[0] = paramArrayOfObjectId;
      arrayOfObject[1] = new Boolean(paramBoolean);
      
      this.ror.invoke(null, md54, arrayOfObject, m[54]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (CMSException localCMSException)
    {
      throw localCMSException;
    }
    catch (RemoteException localRemoteException)
    {
      throw localRemoteException;
    }
    catch (Throwable localThrowable)
    {
      throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
    }
  }
  
  /**
   * Array, boxed flag and BulkRequest in slots 0 to 2, using number 55.
   */
  public final void deleteObjects(ObjectId[] paramArrayOfObjectId, boolean paramBoolean, BulkRequest paramBulkRequest)
    throws CMSException, RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[3];
      arrayOfObject[0] = paramArrayOfObjectId;
      arrayOfObject[1] = new Boolean(paramBoolean);
      arrayOfObject[2] = paramBulkRequest;
      
      this.ror.invoke(null, md55, arrayOfObject, m[55]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (CMSException localCMSException)
    {
      throw localCMSException;
    }
    catch (RemoteException localRemoteException)
    {
      throw localRemoteException;
    }
    catch (Throwable localThrowable)
    {
      throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
    }
  }
  
  /**
   * deleteSnapshot with two ids in slots 0 and 1, using number 56.
   */
  public final void deleteSnapshot(ObjectId paramObjectId1, ObjectId paramObjectId2)
    throws CMSException, RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[2];
      arrayOfObject[0] = paramObjectId1;
      arrayOfObject[1] = paramObjectId2;
      
      this.ror.invoke(null, md56, arrayOfObject, m[56]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (CMSException localCMSException)
    {
      throw localCMSException;
    }
    catch (RemoteException localRemoteException)
    {
      throw localRemoteException;
    }
    catch (Throwable localThrowable)
    {
      throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
    }
  }
  
  /**
   * deleteSnapshot with an id and a String, using number 57; it has the same slot count as the
   * two-id form, so only the descriptor tells them apart.
   */
  public final void deleteSnapshot(ObjectId paramObjectId, String paramString)
    throws CMSException, RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[2];
      arrayOfObject[0] = paramObjectId;
      arrayOfObject[1] = paramString;
      
      this.ror.invoke(null, md57, arrayOfObject, m[57]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (CMSException localCMSException)
    {
      throw localCMSException;
    }
    catch (RemoteException localRemoteException)
    {
      throw localRemoteException;
    }
    catch (Throwable localThrowable)
    {
      throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
    }
  }
  
  /**
   * Returns an int count from the remote call; the int parameter is boxed into slot 1, between the
   * id and the snapshot type.
   */
  public final int deleteSnapshotVersion(ObjectId paramObjectId, int paramInt, SnapshotType paramSnapshotType)
    throws CMSException, RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[3];
      arrayOfObject[0] = paramObjectId;
      arrayOfObject[1] = new Integer(paramInt);
      arrayOfObject[2] = paramSnapshotType;
      
      // The result must be an Integer and is unboxed with intValue, so a null result raises
      // NullPointerException and another type raises ClassCastException; both are rethrown
      // unchanged by the RuntimeException clause.
      return ((Integer)this.ror.invoke(null, md58, arrayOfObject, m[58])).intValue();
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (CMSException localCMSException)
    {
      throw localCMSException;
    }
    catch (RemoteException localRemoteException)
    {
      throw localRemoteException;
    }
    catch (Throwable localThrowable)
    {
      throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
    }
  }
  
  /**
   * Two-id deleteSnapshotVersion using number 59; it also returns an int.
   */
  public final int deleteSnapshotVersion(ObjectId paramObjectId1, ObjectId paramObjectId2)
    throws CMSException, RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[2];
      arrayOfObject[0] = paramObjectId1;
      arrayOfObject[1] = paramObjectId2;
      
      // Unboxed the same way as the number 58 call, so the same null and type rules apply.
      return ((Integer)this.ror.invoke(null, md59, arrayOfObject, m[59])).intValue();
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (CMSException localCMSException)
    {
      throw localCMSException;
    }
    catch (RemoteException localRemoteException)
    {
      throw localRemoteException;
    }
    catch (Throwable localThrowable)
    {
      throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
    }
  }
  
  /**
   * Four-argument deleteSnapshots: id, date, snapshot type, then the int boxed into slot 3; it
   * returns an int.
   */
  public final int deleteSnapshots(ObjectId paramObjectId, Date paramDate, SnapshotType paramSnapshotType, int paramInt)
    throws CMSException, RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[4];
      arrayOfObject[0] = paramObjectId;
      arrayOfObject[1] = paramDate;
      arrayOfObject[2] = paramSnapshotType;
      arrayOfObject[3] = new Integer(paramInt);
      
      // The int result is unboxed after the cast, so the call fails unless the remote call returns
      // a non-null Integer.
      return ((Integer)this.ror.invoke(null, md60, arrayOfObject, m[60])).intValue();
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (CMSException localCMSException)
    {
      throw localCMSException;
    }
    catch (RemoteException localRemoteException)
    {
      throw localRemoteException;
    }
    catch (Throwable localThrowable)
    {
      throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
    }
  }
  
  /**
   * Form without an id, so the date moves to slot 0 and the boxed int to slot 2; it is routed
   * through md61.
   */
  public final int deleteSnapshots(Date paramDate, SnapshotType paramSnapshotType, int paramInt)
    throws CMSException, RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[3];
      arrayOfObject[0] = paramDate;
      arrayOfObject[1] = paramSnapshotType;
      arrayOfObject[2] = new Integer(paramInt);
      
      return ((Integer)this.ror.invoke(null, md61, arrayOfObject, m[61])).intValue();
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (CMSException localCMSException)
    {
      throw localCMSException;
    }
    catch (RemoteException localRemoteException)
    {
      throw localRemoteException;
    }
    catch (Throwable localThrowable)
    {
      throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
    }
  }
  
  /**
   * Same argument layout as the four-argument deleteSnapshots, so only md62 and m[62] distinguish
   * this call from that one.
   */
  public final int deleteSnapshotsByObjectType(ObjectId paramObjectId, Date paramDate, SnapshotType paramSnapshotType, int paramInt)
    throws CMSException, RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[4];
      arrayOfObject[0] = paramObjectId;
      arrayOfObject[1] = paramDate;
      arrayOfObject[2] = paramSnapshotType;
      arrayOfObject[3] = new Integer(paramInt);
      
      // Returns the unboxed int, with the same null and type rules as the other int-returning
      // methods.
      return ((Integer)this.ror.invoke(null, md62, arrayOfObject, m[62])).intValue();
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (CMSException localCMSException)
    {
      throw localCMSException;
    }
    catch (RemoteException localRemoteException)
    {
      throw localRemoteException;
    }
    catch (Throwable localThrowable)
    {
      throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
    }
  }
  
  /**
   * Sends an object type and a String and returns the boolean result.
   */
  public final boolean deploymentTypeExists(CMSObjectType paramCMSObjectType, String paramString)
    throws CMSException, RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[2];
      arrayOfObject[0] = paramCMSObjectType;
      arrayOfObject[1] = paramString;
      
      // The result is cast to Boolean and unboxed with booleanValue, so a null result raises
      // NullPointerException, which is rethrown unchanged.
      return ((Boolean)this.ror.invoke(null, md63, arrayOfObject, m[63])).booleanValue();
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (CMSException localCMSException)
    {
      throw localCMSException;
    }
    catch (RemoteException localRemoteException)
    {
      throw localRemoteException;
    }
    catch (Throwable localThrowable)
    {
      throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
    }
  }
  
  /**
   * One-id call with no result, using number 64.
   */
  public final void detachRecord(ObjectId paramObjectId)
    throws CMSException, RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[1];
      arrayOfObject[0] = paramObjectId;
      
      this.ror.invoke(null, md64, arrayOfObject, m[64]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (CMSException localCMSException)
    {
      throw localCMSException;
    }
    catch (RemoteException localRemoteException)
    {
      throw localRemoteException;
    }
    catch (Throwable localThrowable)
    {
      throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
    }
  }
  
  /**
   * Looks up a single CMSObject by id through the highest-numbered pair, md65 and m[65].
   */
  public final CMSObject findObjectById(ObjectId paramObjectId)
    throws CMSException, RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[1];
      arrayOfObject[0] = paramObjectId;
      
      // The cast to CMSObject lets a null result through as null, while a result of another type
      // fails with ClassCastException.
      return (CMSObject)this.ror.invoke(null, md65, arrayOfObject, m[65]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (CMSException localCMSException)
    {
      throw localCMSException;
    }
    catch (RemoteException localRemoteException)
    {
      throw localRemoteException;
    }
    catch (Throwable localThrowable)
    {
      // As in every method, any Throwable not matched by the clauses above is wrapped rather than
      // declared.
      throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
    }
  }
}
