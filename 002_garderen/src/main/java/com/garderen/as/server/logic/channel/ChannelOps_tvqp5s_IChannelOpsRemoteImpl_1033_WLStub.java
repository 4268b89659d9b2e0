/*
 * Client-side proxy that forwards each operation of the channel-operations remote interface to a
 * server object through a WebLogic RMI remote reference. The constructor keeps the StubInfo and
 * its RemoteReference, then starts a one-time, class-wide build of a Method array and one
 * RuntimeMethodDescriptor per index. Each business method packs its parameters into a fresh Object
 * array, boxing primitives, calls ror.invoke with the descriptor and Method of one fixed index,
 * then casts or unboxes the reply. Errors, runtime exceptions and the checked exceptions a method
 * declares reach the caller unchanged, and any other Throwable is wrapped in a
 * RemoteRuntimeException. The index each method uses must match the position of its Method in the
 * shared array, or the call is sent as a different operation.
 */
package com.garderen.as.server.logic.channel;

import com.garderen.as.client.common.ChannelContentAssociationData;
import com.garderen.as.client.common.ChannelViewCISummaryData;
import com.garderen.as.client.common.ChannelViewSortOrder;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.TouchRequestParameters;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.common.ref.StaticFileRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IExportXMLControl;
import com.garderen.as.client.javabean.IImportXMLControl;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.StreamOps;
import com.garderen.authz.client.Capability;

import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Method;
import java.rmi.RemoteException;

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
 * Declared final. Besides the remote interface it implements StubInfoIntf, which getStubInfo
 * serves, and BusinessObject; the remote method at index 0 returns a BusinessHandle.
 */
public final class ChannelOps_tvqp5s_IChannelOpsRemoteImpl_1033_WLStub
  extends Stub
  implements StubInfoIntf, ChannelOps_tvqp5s_IChannelOpsRemoteIntf, BusinessObject {
  /**
   * The StubInfo this instance was built from. Only the first instance's StubInfo feeds the shared
   * descriptor table, because the table is built once per class.
   */
  private final StubInfo stubinfo;
  /**
   * Remote reference taken from stubinfo in the constructor; every forwarding method sends its
   * call through it.
   */
  private final RemoteReference ror;
  /**
   * Guard for the one-time table build. It is read and written only inside the synchronized
   * ensureInitialized, and it is set only after every descriptor exists, so a build that fails
   * partway is attempted again by the next constructor.
   */
  private static boolean initialized;
  /**
   * Remote methods of the stub's interfaces, in the order Utilities.getRemoteRMIMethods returns
   * them. Each forwarding method reads one fixed position, from 0 to 67, so the array must have at
   * least 68 entries in the expected order.
   */
  private static Method[] methods;
  /**
   * Interface class cached by the first descriptor assignment, so loadClass runs at most once per
   * successful build.
   */
  private static Class remoteIntfClass;
  /**
   * Descriptor fields are declared from 67 down to 0 but filled from 0 up to 67. Descriptor N is
   * always built from methods[N], and the forwarding method that uses descriptor N also passes
   * methods[N] to invoke.
   */
  private static RuntimeMethodDescriptor methodDescriptor67;
  private static RuntimeMethodDescriptor methodDescriptor66;
  private static RuntimeMethodDescriptor methodDescriptor65;
  private static RuntimeMethodDescriptor methodDescriptor64;
  private static RuntimeMethodDescriptor methodDescriptor63;
  private static RuntimeMethodDescriptor methodDescriptor62;
  private static RuntimeMethodDescriptor methodDescriptor61;
  private static RuntimeMethodDescriptor methodDescriptor60;
  private static RuntimeMethodDescriptor methodDescriptor59;
  private static RuntimeMethodDescriptor methodDescriptor58;
  private static RuntimeMethodDescriptor methodDescriptor57;
  private static RuntimeMethodDescriptor methodDescriptor56;
  private static RuntimeMethodDescriptor methodDescriptor55;
  private static RuntimeMethodDescriptor methodDescriptor54;
  private static RuntimeMethodDescriptor methodDescriptor53;
  private static RuntimeMethodDescriptor methodDescriptor52;
  private static RuntimeMethodDescriptor methodDescriptor51;
  private static RuntimeMethodDescriptor methodDescriptor50;
  private static RuntimeMethodDescriptor methodDescriptor49;
  private static RuntimeMethodDescriptor methodDescriptor48;
  private static RuntimeMethodDescriptor methodDescriptor47;
  private static RuntimeMethodDescriptor methodDescriptor46;
  private static RuntimeMethodDescriptor methodDescriptor45;
  private static RuntimeMethodDescriptor methodDescriptor44;
  private static RuntimeMethodDescriptor methodDescriptor43;
  private static RuntimeMethodDescriptor methodDescriptor42;
  private static RuntimeMethodDescriptor methodDescriptor41;
  private static RuntimeMethodDescriptor methodDescriptor40;
  private static RuntimeMethodDescriptor methodDescriptor39;
  private static RuntimeMethodDescriptor methodDescriptor38;
  private static RuntimeMethodDescriptor methodDescriptor37;
  private static RuntimeMethodDescriptor methodDescriptor36;
  private static RuntimeMethodDescriptor methodDescriptor35;
  private static RuntimeMethodDescriptor methodDescriptor34;
  private static RuntimeMethodDescriptor methodDescriptor33;
  private static RuntimeMethodDescriptor methodDescriptor32;
  private static RuntimeMethodDescriptor methodDescriptor31;
  private static RuntimeMethodDescriptor methodDescriptor30;
  private static RuntimeMethodDescriptor methodDescriptor29;
  private static RuntimeMethodDescriptor methodDescriptor28;
  private static RuntimeMethodDescriptor methodDescriptor27;
  private static RuntimeMethodDescriptor methodDescriptor26;
  private static RuntimeMethodDescriptor methodDescriptor25;
  private static RuntimeMethodDescriptor methodDescriptor24;
  private static RuntimeMethodDescriptor methodDescriptor23;
  private static RuntimeMethodDescriptor methodDescriptor22;
  private static RuntimeMethodDescriptor methodDescriptor21;
  private static RuntimeMethodDescriptor methodDescriptor20;
  private static RuntimeMethodDescriptor methodDescriptor19;
  private static RuntimeMethodDescriptor methodDescriptor18;
  private static RuntimeMethodDescriptor methodDescriptor17;
  private static RuntimeMethodDescriptor methodDescriptor16;
  private static RuntimeMethodDescriptor methodDescriptor15;
  private static RuntimeMethodDescriptor methodDescriptor14;
  private static RuntimeMethodDescriptor methodDescriptor13;
  private static RuntimeMethodDescriptor methodDescriptor12;
  private static RuntimeMethodDescriptor methodDescriptor11;
  private static RuntimeMethodDescriptor methodDescriptor10;
  private static RuntimeMethodDescriptor methodDescriptor9;
  private static RuntimeMethodDescriptor methodDescriptor8;
  private static RuntimeMethodDescriptor methodDescriptor7;
  private static RuntimeMethodDescriptor methodDescriptor6;
  private static RuntimeMethodDescriptor methodDescriptor5;
  private static RuntimeMethodDescriptor methodDescriptor4;
  private static RuntimeMethodDescriptor methodDescriptor3;
  private static RuntimeMethodDescriptor methodDescriptor2;
  private static RuntimeMethodDescriptor methodDescriptor1;
  /**
   * Descriptor for index 0, used only by _WL_getBusinessObjectHandle.
   */
  private static RuntimeMethodDescriptor methodDescriptor0;

  /**
   * The superclass must receive stubinfo first, as Java requires. ror is captured before the
   * shared table is checked, and ensureInitialized runs on every construction but does work only
   * on the first successful one. If the interface class cannot be loaded, a NoClassDefFoundError
   * leaves this constructor and no stub is returned.
   */
  public ChannelOps_tvqp5s_IChannelOpsRemoteImpl_1033_WLStub(StubInfo stubinfo) {
    super(stubinfo);
    this.stubinfo = stubinfo;
    this.ror = this.stubinfo.getRemoteRef();

    ensureInitialized(this.stubinfo);
  }

  public StubInfo getStubInfo() {
    // Returns the same StubInfo instance given to the constructor, not a copy.
    return this.stubinfo;
  }

  // Builds the per-method RMI descriptors once for the whole class.
  private static synchronized void ensureInitialized(StubInfo stubinfo) {
    // Because the method is static synchronized, concurrent first constructions queue on the class
    // lock, and only one thread builds the table. Threads that come later see initialized set and
    // return at once.
    if (initialized) {
      return;
    }
    // The method list comes from the StubInfo's interfaces. If it has fewer than 68 entries, the
    // indexing below throws ArrayIndexOutOfBoundsException before initialized is set.
    methods = Utilities.getRemoteRMIMethods(stubinfo.getInterfaces());

    // The first assignment finds remoteIntfClass null and loads it; the conditional stores the
    // loaded class as a side effect, so every later assignment takes the cached branch. Each
    // descriptor gets the same four boolean arguments (false, true, false, false), a timeout that
    // StubInfo looks up for that specific Method, and the object ID of this StubInfo's remote
    // reference.
    methodDescriptor0 = new MethodDescriptor(methods[0], (remoteIntfClass == null) ? (remoteIntfClass = loadClass("com.garderen.as.server.logic.channel.ChannelOps_tvqp5s_IChannelOpsRemoteIntf")) : remoteIntfClass, false, true, false, false, stubinfo.getTimeOut(methods[0]), stubinfo.getRemoteRef().getObjectID());
    // From here on the pattern is identical except for the index. Descriptor N pairs with
    // methods[N] and reads that method's own timeout, so a per-method timeout follows the method
    // only while the indices stay aligned.
    methodDescriptor1 = new MethodDescriptor(methods[1], (remoteIntfClass == null) ? (remoteIntfClass = loadClass("com.garderen.as.server.logic.channel.ChannelOps_tvqp5s_IChannelOpsRemoteIntf")) : remoteIntfClass, false, true, false, false, stubinfo.getTimeOut(methods[1]), stubinfo.getRemoteRef().getObjectID());
    methodDescriptor2 = new MethodDescriptor(methods[2], (remoteIntfClass == null) ? (remoteIntfClass = loadClass("com.garderen.as.server.logic.channel.ChannelOps_tvqp5s_IChannelOpsRemoteIntf")) : remoteIntfClass, false, true, false, false, stubinfo.getTimeOut(methods[2]), stubinfo.getRemoteRef().getObjectID());
    methodDescriptor3 = new MethodDescriptor(methods[3], (remoteIntfClass == null) ? (remoteIntfClass = loadClass("com.garderen.as.server.logic.channel.ChannelOps_tvqp5s_IChannelOpsRemoteIntf")) : remoteIntfClass, false, true, false, false, stubinfo.getTimeOut(methods[3]), stubinfo.getRemoteRef().getObjectID());
    methodDescriptor4 = new MethodDescriptor(methods[4], (remoteIntfClass == null) ? (remoteIntfClass = loadClass("com.garderen.as.server.logic.channel.ChannelOps_tvqp5s_IChannelOpsRemoteIntf")) : remoteIntfClass, false, true, false, false, stubinfo.getTimeOut(methods[4]), stubinfo.getRemoteRef().getObjectID());
    methodDescriptor5 = new MethodDescriptor(methods[5], (remoteIntfClass == null) ? (remoteIntfClass = loadClass("com.garderen.as.server.logic.channel.ChannelOps_tvqp5s_IChannelOpsRemoteIntf")) : remoteIntfClass, false, true, false, false, stubinfo.getTimeOut(methods[5]), stubinfo.getRemoteRef().getObjectID());
    methodDescriptor6 = new MethodDescriptor(methods[6], (remoteIntfClass == null) ? (remoteIntfClass = loadClass("com.garderen.as.server.logic.channel.ChannelOps_tvqp5s_IChannelOpsRemoteIntf")) : remoteIntfClass, false, true, false, false, stubinfo.getTimeOut(methods[6]), stubinfo.getRemoteRef().getObjectID());
    methodDescriptor7 = new MethodDescriptor(methods[7], (remoteIntfClass == null) ? (remoteIntfClass = loadClass("com.garderen.as.server.logic.channel.ChannelOps_tvqp5s_IChannelOpsRemoteIntf")) : remoteIntfClass, false, true, false, false, stubinfo.getTimeOut(methods[7]), stubinfo.getRemoteRef().getObjectID());
    methodDescriptor8 = new MethodDescriptor(methods[8], (remoteIntfClass == null) ? (remoteIntfClass = loadClass("com.garderen.as.server.logic.channel.ChannelOps_tvqp5s_IChannelOpsRemoteIntf")) : remoteIntfClass, false, true, false, false, stubinfo.getTimeOut(methods[8]), stubinfo.getRemoteRef().getObjectID());
    methodDescriptor9 = new MethodDescriptor(methods[9], (remoteIntfClass == null) ? (remoteIntfClass = loadClass("com.garderen.as.server.logic.channel.ChannelOps_tvqp5s_IChannelOpsRemoteIntf")) : remoteIntfClass, false, true, false, false, stubinfo.getTimeOut(methods[9]), stubinfo.getRemoteRef().getObjectID());
    methodDescriptor10 = new MethodDescriptor(methods[10], (remoteIntfClass == null) ? (remoteIntfClass = loadClass("com.garderen.as.server.logic.channel.ChannelOps_tvqp5s_IChannelOpsRemoteIntf")) : remoteIntfClass, false, true, false, false, stubinfo.getTimeOut(methods[10]), stubinfo.getRemoteRef().getObjectID());
    methodDescriptor11 = new MethodDescriptor(methods[11], (remoteIntfClass == null) ? (remoteIntfClass = loadClass("com.garderen.as.server.logic.channel.ChannelOps_tvqp5s_IChannelOpsRemoteIntf")) : remoteIntfClass, false, true, false, false, stubinfo.getTimeOut(methods[11]), stubinfo.getRemoteRef().getObjectID());
    methodDescriptor12 = new MethodDescriptor(methods[12], (remoteIntfClass == null) ? (remoteIntfClass = loadClass("com.garderen.as.server.logic.channel.ChannelOps_tvqp5s_IChannelOpsRemoteIntf")) : remoteIntfClass, false, true, false, false, stubinfo.getTimeOut(methods[12]), stubinfo.getRemoteRef().getObjectID());
    methodDescriptor13 = new MethodDescriptor(methods[13], (remoteIntfClass == null) ? (remoteIntfClass = loadClass("com.garderen.as.server.logic.channel.ChannelOps_tvqp5s_IChannelOpsRemoteIntf")) : remoteIntfClass, false, true, false, false, stubinfo.getTimeOut(methods[13]), stubinfo.getRemoteRef().getObjectID());
    methodDescriptor14 = new MethodDescriptor(methods[14], (remoteIntfClass == null) ? (remoteIntfClass = loadClass("com.garderen.as.server.logic.channel.ChannelOps_tvqp5s_IChannelOpsRemoteIntf")) : remoteIntfClass, false, true, false, false, stubinfo.getTimeOut(methods[14]), stubinfo.getRemoteRef().getObjectID());
    methodDescriptor15 = new MethodDescriptor(methods[15], (remoteIntfClass == null) ? (remoteIntfClass = loadClass("com.garderen.as.server.logic.channel.ChannelOps_tvqp5s_IChannelOpsRemoteIntf")) : remoteIntfClass, false, true, false, false, stubinfo.getTimeOut(methods[15]), stubinfo.getRemoteRef().getObjectID());
    methodDescriptor16 = new MethodDescriptor(methods[16], (remoteIntfClass == null) ? (remoteIntfClass = loadClass("com.garderen.as.server.logic.channel.ChannelOps_tvqp5s_IChannelOpsRemoteIntf")) : remoteIntfClass, false, true, false, false, stubinfo.getTimeOut(methods[16]), stubinfo.getRemoteRef().getObjectID());
    methodDescriptor17 = new MethodDescriptor(methods[17], (remoteIntfClass == null) ? (remoteIntfClass = loadClass("com.garderen.as.server.logic.channel.ChannelOps_tvqp5s_IChannelOpsRemoteIntf")) : remoteIntfClass, false, true, false, false, stubinfo.getTimeOut(methods[17]), stubinfo.getRemoteRef().getObjectID());
    methodDescriptor18 = new MethodDescriptor(methods[18], (remoteIntfClass == null) ? (remoteIntfClass = loadClass("com.garderen.as.server.logic.channel.ChannelOps_tvqp5s_IChannelOpsRemoteIntf")) : remoteIntfClass, false, true, false, false, stubinfo.getTimeOut(methods[18]), stubinfo.getRemoteRef().getObjectID());
    methodDescriptor19 = new MethodDescriptor(methods[19], (remoteIntfClass == null) ? (remoteIntfClass = loadClass("com.garderen.as.server.logic.channel.ChannelOps_tvqp5s_IChannelOpsRemoteIntf")) : remoteIntfClass, false, true, false, false, stubinfo.getTimeOut(methods[19]), stubinfo.getRemoteRef().getObjectID());
    methodDescriptor20 = new MethodDescriptor(methods[20], (remoteIntfClass == null) ? (remoteIntfClass = loadClass("com.garderen.as.server.logic.channel.ChannelOps_tvqp5s_IChannelOpsRemoteIntf")) : remoteIntfClass, false, true, false, false, stubinfo.getTimeOut(methods[20]), stubinfo.getRemoteRef().getObjectID());
    methodDescriptor21 = new MethodDescriptor(methods[21], (remoteIntfClass == null) ? (remoteIntfClass = loadClass("com.garderen.as.server.logic.channel.ChannelOps_tvqp5s_IChannelOpsRemoteIntf")) : remoteIntfClass, false, true, false, false, stubinfo.getTimeOut(methods[21]), stubinfo.getRemoteRef().getObjectID());
    methodDescriptor22 = new MethodDescriptor(methods[22], (remoteIntfClass == null) ? (remoteIntfClass = loadClass("com.garderen.as.server.logic.channel.ChannelOps_tvqp5s_IChannelOpsRemoteIntf")) : remoteIntfClass, false, true, false, false, stubinfo.getTimeOut(methods[22]), stubinfo.getRemoteRef().getObjectID());
    methodDescriptor23 = new MethodDescriptor(methods[23], (remoteIntfClass == null) ? (remoteIntfClass = loadClass("com.garderen.as.server.logic.channel.ChannelOps_tvqp5s_IChannelOpsRemoteIntf")) : remoteIntfClass, false, true, false, false, stubinfo.getTimeOut(methods[23]), stubinfo.getRemoteRef().getObjectID());
    methodDescriptor24 = new MethodDescriptor(methods[24], (remoteIntfClass == null) ? (remoteIntfClass = loadClass("com.garderen.as.server.logic.channel.ChannelOps_tvqp5s_IChannelOpsRemoteIntf")) : remoteIntfClass, false, true, false, false, stubinfo.getTimeOut(methods[24]), stubinfo.getRemoteRef().getObjectID());
    methodDescriptor25 = new MethodDescriptor(methods[25], (remoteIntfClass == null) ? (remoteIntfClass = loadClass("com.garderen.as.server.logic.channel.ChannelOps_tvqp5s_IChannelOpsRemoteIntf")) : remoteIntfClass, false, true, false, false, stubinfo.getTimeOut(methods[25]), stubinfo.getRemoteRef().getObjectID());
    methodDescriptor26 = new MethodDescriptor(methods[26], (remoteIntfClass == null) ? (remoteIntfClass = loadClass("com.garderen.as.server.logic.channel.ChannelOps_tvqp5s_IChannelOpsRemoteIntf")) : remoteIntfClass, false, true, false, false, stubinfo.getTimeOut(methods[26]), stubinfo.getRemoteRef().getObjectID());
    methodDescriptor27 = new MethodDescriptor(methods[27], (remoteIntfClass == null) ? (remoteIntfClass = loadClass("com.garderen.as.server.logic.channel.ChannelOps_tvqp5s_IChannelOpsRemoteIntf")) : remoteIntfClass, false, true, false, false, stubinfo.getTimeOut(methods[27]), stubinfo.getRemoteRef().getObjectID());
    methodDescriptor28 = new MethodDescriptor(methods[28], (remoteIntfClass == null) ? (remoteIntfClass = loadClass("com.garderen.as.server.logic.channel.ChannelOps_tvqp5s_IChannelOpsRemoteIntf")) : remoteIntfClass, false, true, false, false, stubinfo.getTimeOut(methods[28]), stubinfo.getRemoteRef().getObjectID());
    methodDescriptor29 = new MethodDescriptor(methods[29], (remoteIntfClass == null) ? (remoteIntfClass = loadClass("com.garderen.as.server.logic.channel.ChannelOps_tvqp5s_IChannelOpsRemoteIntf")) : remoteIntfClass, false, true, false, false, stubinfo.getTimeOut(methods[29]), stubinfo.getRemoteRef().getObjectID());
    methodDescriptor30 = new MethodDescriptor(methods[30], (remoteIntfClass == null) ? (remoteIntfClass = loadClass("com.garderen.as.server.logic.channel.ChannelOps_tvqp5s_IChannelOpsRemoteIntf")) : remoteIntfClass, false, true, false, false, stubinfo.getTimeOut(methods[30]), stubinfo.getRemoteRef().getObjectID());
    methodDescriptor31 = new MethodDescriptor(methods[31], (remoteIntfClass == null) ? (remoteIntfClass = loadClass("com.garderen.as.server.logic.channel.ChannelOps_tvqp5s_IChannelOpsRemoteIntf")) : remoteIntfClass, false, true, false, false, stubinfo.getTimeOut(methods[31]), stubinfo.getRemoteRef().getObjectID());
    methodDescriptor32 = new MethodDescriptor(methods[32], (remoteIntfClass == null) ? (remoteIntfClass = loadClass("com.garderen.as.server.logic.channel.ChannelOps_tvqp5s_IChannelOpsRemoteIntf")) : remoteIntfClass, false, true, false, false, stubinfo.getTimeOut(methods[32]), stubinfo.getRemoteRef().getObjectID());
    // Middle of the table. A descriptor built for the wrong index would send the arguments of one
    // operation under the Method of another.
    methodDescriptor33 = new MethodDescriptor(methods[33], (remoteIntfClass == null) ? (remoteIntfClass = loadClass("com.garderen.as.server.logic.channel.ChannelOps_tvqp5s_IChannelOpsRemoteIntf")) : remoteIntfClass, false, true, false, false, stubinfo.getTimeOut(methods[33]), stubinfo.getRemoteRef().getObjectID());
    methodDescriptor34 = new MethodDescriptor(methods[34], (remoteIntfClass == null) ? (remoteIntfClass = loadClass("com.garderen.as.server.logic.channel.ChannelOps_tvqp5s_IChannelOpsRemoteIntf")) : remoteIntfClass, false, true, false, false, stubinfo.getTimeOut(methods[34]), stubinfo.getRemoteRef().getObjectID());
    methodDescriptor35 = new MethodDescriptor(methods[35], (remoteIntfClass == null) ? (remoteIntfClass = loadClass("com.garderen.as.server.logic.channel.ChannelOps_tvqp5s_IChannelOpsRemoteIntf")) : remoteIntfClass, false, true, false, false, stubinfo.getTimeOut(methods[35]), stubinfo.getRemoteRef().getObjectID());
    methodDescriptor36 = new MethodDescriptor(methods[36], (remoteIntfClass == null) ? (remoteIntfClass = loadClass("com.garderen.as.server.logic.channel.ChannelOps_tvqp5s_IChannelOpsRemoteIntf")) : remoteIntfClass, false, true, false, false, stubinfo.getTimeOut(methods[36]), stubinfo.getRemoteRef().getObjectID());
    methodDescriptor37 = new MethodDescriptor(methods[37], (remoteIntfClass == null) ? (remoteIntfClass = loadClass("com.garderen.as.server.logic.channel.ChannelOps_tvqp5s_IChannelOpsRemoteIntf")) : remoteIntfClass, false, true, false, false, stubinfo.getTimeOut(methods[37]), stubinfo.getRemoteRef().getObjectID());
    methodDescriptor38 = new MethodDescriptor(methods[38], (remoteIntfClass == null) ? (remoteIntfClass = loadClass("com.garderen.as.server.logic.channel.ChannelOps_tvqp5s_IChannelOpsRemoteIntf")) : remoteIntfClass, false, true, false, false, stubinfo.getTimeOut(methods[38]), stubinfo.getRemoteRef().getObjectID());
    methodDescriptor39 = new MethodDescriptor(methods[39], (remoteIntfClass == null) ? (remoteIntfClass = loadClass("com.garderen.as.server.logic.channel.ChannelOps_tvqp5s_IChannelOpsRemoteIntf")) : remoteIntfClass, false, true, false, false, stubinfo.getTimeOut(methods[39]), stubinfo.getRemoteRef().getObjectID());
    methodDescriptor40 = new MethodDescriptor(methods[40], (remoteIntfClass == null) ? (remoteIntfClass = loadClass("com.garderen.as.server.logic.channel.ChannelOps_tvqp5s_IChannelOpsRemoteIntf")) : remoteIntfClass, false, true, false, false, stubinfo.getTimeOut(methods[40]), stubinfo.getRemoteRef().getObjectID());
    methodDescriptor41 = new MethodDescriptor(methods[41], (remoteIntfClass == null) ? (remoteIntfClass = loadClass("com.garderen.as.server.logic.channel.ChannelOps_tvqp5s_IChannelOpsRemoteIntf")) : remoteIntfClass, false, true, false, false, stubinfo.getTimeOut(methods[41]), stubinfo.getRemoteRef().getObjectID());
    methodDescriptor42 = new MethodDescriptor(methods[42], (remoteIntfClass == null) ? (remoteIntfClass = loadClass("com.garderen.as.server.logic.channel.ChannelOps_tvqp5s_IChannelOpsRemoteIntf")) : remoteIntfClass, false, true, false, false, stubinfo.getTimeOut(methods[42]), stubinfo.getRemoteRef().getObjectID());
    methodDescriptor43 = new MethodDescriptor(methods[43], (remoteIntfClass == null) ? (remoteIntfClass = loadClass("com.garderen.as.server.logic.channel.ChannelOps_tvqp5s_IChannelOpsRemoteIntf")) : remoteIntfClass, false, true, false, false, stubinfo.getTimeOut(methods[43]), stubinfo.getRemoteRef().getObjectID());
    methodDescriptor44 = new MethodDescriptor(methods[44], (remoteIntfClass == null) ? (remoteIntfClass = loadClass("com.garderen.as.server.logic.channel.ChannelOps_tvqp5s_IChannelOpsRemoteIntf")) : remoteIntfClass, false, true, false, false, stubinfo.getTimeOut(methods[44]), stubinfo.getRemoteRef().getObjectID());
    methodDescriptor45 = new MethodDescriptor(methods[45], (remoteIntfClass == null) ? (remoteIntfClass = loadClass("com.garderen.as.server.logic.channel.ChannelOps_tvqp5s_IChannelOpsRemoteIntf")) : remoteIntfClass, false, true, false, false, stubinfo.getTimeOut(methods[45]), stubinfo.getRemoteRef().getObjectID());
    methodDescriptor46 = new MethodDescriptor(methods[46], (remoteIntfClass == null) ? (remoteIntfClass = loadClass("com.garderen.as.server.logic.channel.ChannelOps_tvqp5s_IChannelOpsRemoteIntf")) : remoteIntfClass, false, true, false, false, stubinfo.getTimeOut(methods[46]), stubinfo.getRemoteRef().getObjectID());
    methodDescriptor47 = new MethodDescriptor(methods[47], (remoteIntfClass == null) ? (remoteIntfClass = loadClass("com.garderen.as.server.logic.channel.ChannelOps_tvqp5s_IChannelOpsRemoteIntf")) : remoteIntfClass, false, true, false, false, stubinfo.getTimeOut(methods[47]), stubinfo.getRemoteRef().getObjectID());
    methodDescriptor48 = new MethodDescriptor(methods[48], (remoteIntfClass == null) ? (remoteIntfClass = loadClass("com.garderen.as.server.logic.channel.ChannelOps_tvqp5s_IChannelOpsRemoteIntf")) : remoteIntfClass, false, true, false, false, stubinfo.getTimeOut(methods[48]), stubinfo.getRemoteRef().getObjectID());
    methodDescriptor49 = new MethodDescriptor(methods[49], (remoteIntfClass == null) ? (remoteIntfClass = loadClass("com.garderen.as.server.logic.channel.ChannelOps_tvqp5s_IChannelOpsRemoteIntf")) : remoteIntfClass, false, true, false, false, stubinfo.getTimeOut(methods[49]), stubinfo.getRemoteRef().getObjectID());
    methodDescriptor50 = new MethodDescriptor(methods[50], (remoteIntfClass == null) ? (remoteIntfClass = loadClass("com.garderen.as.server.logic.channel.ChannelOps_tvqp5s_IChannelOpsRemoteIntf")) : remoteIntfClass, false, true, false, false, stubinfo.getTimeOut(methods[50]), stubinfo.getRemoteRef().getObjectID());
    methodDescriptor51 = new MethodDescriptor(methods[51], (remoteIntfClass == null) ? (remoteIntfClass = loadClass("com.garderen.as.server.logic.channel.ChannelOps_tvqp5s_IChannelOpsRemoteIntf")) : remoteIntfClass, false, true, false, false, stubinfo.getTimeOut(methods[51]), stubinfo.getRemoteRef().getObjectID());
    methodDescriptor52 = new MethodDescriptor(methods[52], (remoteIntfClass == null) ? (remoteIntfClass = loadClass("com.garderen.as.server.logic.channel.ChannelOps_tvqp5s_IChannelOpsRemoteIntf")) : remoteIntfClass, false, true, false, false, stubinfo.getTimeOut(methods[52]), stubinfo.getRemoteRef().getObjectID());
    methodDescriptor53 = new MethodDescriptor(methods[53], (remoteIntfClass == null) ? (remoteIntfClass = loadClass("com.garderen.as.server.logic.channel.ChannelOps_tvqp5s_IChannelOpsRemoteIntf")) : remoteIntfClass, false, true, false, false, stubinfo.getTimeOut(methods[53]), stubinfo.getRemoteRef().getObjectID());
    methodDescriptor54 = new MethodDescriptor(methods[54], (remoteIntfClass == null) ? (remoteIntfClass = loadClass("com.garderen.as.server.logic.channel.ChannelOps_tvqp5s_IChannelOpsRemoteIntf")) : remoteIntfClass, false, true, false, false, stubinfo.getTimeOut(methods[54]), stubinfo.getRemoteRef().getObjectID());
    methodDescriptor55 = new MethodDescriptor(methods[55], (remoteIntfClass == null) ? (remoteIntfClass = loadClass("com.garderen.as.server.logic.channel.ChannelOps_tvqp5s_IChannelOpsRemoteIntf")) : remoteIntfClass, false, true, false, false, stubinfo.getTimeOut(methods[55]), stubinfo.getRemoteRef().getObjectID());
    methodDescriptor56 = new MethodDescriptor(methods[56], (remoteIntfClass == null) ? (remoteIntfClass = loadClass("com.garderen.as.server.logic.channel.ChannelOps_tvqp5s_IChannelOpsRemoteIntf")) : remoteIntfClass, false, true, false, false, stubinfo.getTimeOut(methods[56]), stubinfo.getRemoteRef().getObjectID());
    methodDescriptor57 = new MethodDescriptor(methods[57], (remoteIntfClass == null) ? (remoteIntfClass = loadClass("com.garderen.as.server.logic.channel.ChannelOps_tvqp5s_IChannelOpsRemoteIntf")) : remoteIntfClass, false, true, false, false, stubinfo.getTimeOut(methods[57]), stubinfo.getRemoteRef().getObjectID());
    methodDescriptor58 = new MethodDescriptor(methods[58], (remoteIntfClass == null) ? (remoteIntfClass = loadClass("com.garderen.as.server.logic.channel.ChannelOps_tvqp5s_IChannelOpsRemoteIntf")) : remoteIntfClass, false, true, false, false, stubinfo.getTimeOut(methods[58]), stubinfo.getRemoteRef().getObjectID());
    methodDescriptor59 = new MethodDescriptor(methods[59], (remoteIntfClass == null) ? (remoteIntfClass = loadClass("com.garderen.as.server.logic.channel.ChannelOps_tvqp5s_IChannelOpsRemoteIntf")) : remoteIntfClass, false, true, false, false, stubinfo.getTimeOut(methods[59]), stubinfo.getRemoteRef().getObjectID());
    methodDescriptor60 = new MethodDescriptor(methods[60], (remoteIntfClass == null) ? (remoteIntfClass = loadClass("com.garderen.as.server.logic.channel.ChannelOps_tvqp5s_IChannelOpsRemoteIntf")) : remoteIntfClass, false, true, false, false, stubinfo.getTimeOut(methods[60]), stubinfo.getRemoteRef().getObjectID());
    methodDescriptor61 = new MethodDescriptor(methods[61], (remoteIntfClass == null) ? (remoteIntfClass = loadClass("com.garderen.as.server.logic.channel.ChannelOps_tvqp5s_IChannelOpsRemoteIntf")) : remoteIntfClass, false, true, false, false, stubinfo.getTimeOut(methods[61]), stubinfo.getRemoteRef().getObjectID());
    methodDescriptor62 = new MethodDescriptor(methods[62], (remoteIntfClass == null) ? (remoteIntfClass = loadClass("com.garderen.as.server.logic.channel.ChannelOps_tvqp5s_IChannelOpsRemoteIntf")) : remoteIntfClass, false, true, false, false, stubinfo.getTimeOut(methods[62]), stubinfo.getRemoteRef().getObjectID());
    methodDescriptor63 = new MethodDescriptor(methods[63], (remoteIntfClass == null) ? (remoteIntfClass = loadClass("com.garderen.as.server.logic.channel.ChannelOps_tvqp5s_IChannelOpsRemoteIntf")) : remoteIntfClass, false, true, false, false, stubinfo.getTimeOut(methods[63]), stubinfo.getRemoteRef().getObjectID());
    methodDescriptor64 = new MethodDescriptor(methods[64], (remoteIntfClass == null) ? (remoteIntfClass = loadClass("com.garderen.as.server.logic.channel.ChannelOps_tvqp5s_IChannelOpsRemoteIntf")) : remoteIntfClass, false, true, false, false, stubinfo.getTimeOut(methods[64]), stubinfo.getRemoteRef().getObjectID());
    methodDescriptor65 = new MethodDescriptor(methods[65], (remoteIntfClass == null) ? (remoteIntfClass = loadClass("com.garderen.as.server.logic.channel.ChannelOps_tvqp5s_IChannelOpsRemoteIntf")) : remoteIntfClass, false, true, false, false, stubinfo.getTimeOut(methods[65]), stubinfo.getRemoteRef().getObjectID());
    methodDescriptor66 = new MethodDescriptor(methods[66], (remoteIntfClass == null) ? (remoteIntfClass = loadClass("com.garderen.as.server.logic.channel.ChannelOps_tvqp5s_IChannelOpsRemoteIntf")) : remoteIntfClass, false, true, false, false, stubinfo.getTimeOut(methods[66]), stubinfo.getRemoteRef().getObjectID());
    // The last index, 67, is used by touch, the final forwarding method.
    methodDescriptor67 = new MethodDescriptor(methods[67], (remoteIntfClass == null) ? (remoteIntfClass = loadClass("com.garderen.as.server.logic.channel.ChannelOps_tvqp5s_IChannelOpsRemoteIntf")) : remoteIntfClass, false, true, false, false, stubinfo.getTimeOut(methods[67]), stubinfo.getRemoteRef().getObjectID());

    // Set only after all 68 descriptors are assigned, so a failure partway through leaves the flag
    // false instead of marking a half-built table as ready.
    initialized = true;
  }

  /**
   * Class.forName with one argument resolves the name through the class loader that defined this
   * stub. A missing class is rethrown as NoClassDefFoundError with only the original message
   * attached and no cause, and it escapes ensureInitialized and the constructor.
   */
  static Class loadClass(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
  /**
   * Index 0, no parameters, so an empty argument array is sent. The reply is cast to
   * BusinessHandle: a null reply returns null, and a reply of another type raises
   * ClassCastException, which the RuntimeException clause passes on unchanged. Only
   * RemoteException is declared, so any other checked throwable ends in the wrapper clause.
   */
  public final BusinessHandle _WL_getBusinessObjectHandle() throws RemoteException {
    try {
      Object[] args = new Object[0];

      BusinessHandle result = (BusinessHandle)this.ror.invoke(null, methodDescriptor0, args, methods[0]);
      return result;
    }
    catch (Error e) {
      throw e;
    } catch (RuntimeException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Throwable e) {
      // Reached only by checked throwables that are neither RemoteException nor declared here.
      // They leave as an unchecked RemoteRuntimeException with the fixed message "Unexpected
      // Exception" and the original throwable as the second constructor argument.
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }
  /**
   * Index 1. The channel and one object reference fill a two-slot array in parameter order. The
   * invoke result is ignored and the method returns once the call completes. ApplicationException,
   * AuthorizationException, ValidationException and RemoteException reach the caller as thrown.
   */
  public final void addContentAssociation(ChannelRef channelRef, ManagedObjectVCMRef objectRef) throws ApplicationException, AuthorizationException, ValidationException, RemoteException {
    try {
      Object[] args = new Object[2];
      args[0] = channelRef; args[1] = objectRef;

      this.ror.invoke(null, methodDescriptor1, args, methods[1]); return;
    }
    catch (Error e) {
      throw e;
    } catch (RuntimeException e) {
      throw e;
    } catch (ApplicationException e) {
      throw e;
    } catch (AuthorizationException e) {
      throw e;
    } catch (ValidationException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Throwable e) {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }
  /**
   * Index 2. The whole reference array occupies one slot, so the argument array has two slots
   * whatever the batch size: five references give {channelRef, objectRefs}. A null array is sent
   * as a null element, not rejected here.
   */
  public final void addContentAssociations(ChannelRef channelRef, ManagedObjectVCMRef[] objectRefs) throws ApplicationException, AuthorizationException, ValidationException, RemoteException {
    try {
      Object[] args = new Object[2];
      args[0] = channelRef; args[1] = objectRefs;
      this.ror.invoke(null, methodDescriptor2, args, methods[2]); return;
    }
    catch (Error e) {
      throw e;
    } catch (RuntimeException e) {
      throw e;
    } catch (ApplicationException e) {
      throw e;
    } catch (AuthorizationException e) {
      throw e;
    } catch (ValidationException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Throwable e) {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }
  /**
   * Index 3. Sends one VCM-style reference and casts the reply to ManagedObjectRef. Casting null
   * succeeds, so a null reply is returned to the caller as null.
   */
  public final ManagedObjectRef asManagedObjectRef(ManagedObjectVCMRef objectRef) throws ApplicationException, AuthorizationException, ValidationException, RemoteException {
    try {
      Object[] args = new Object[1];
      args[0] = objectRef;

      ManagedObjectRef result = (ManagedObjectRef)this.ror.invoke(null, methodDescriptor3, args, methods[3]);
      return result;
    }
    catch (Error e) {
      throw e;
    } catch (RuntimeException e) {
      throw e;
    } catch (ApplicationException e) {
      throw e;
    } catch (AuthorizationException e) {
      throw e;
    } catch (ValidationException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Throwable e) {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }
  /**
   * Index 4, the counterpart of asManagedObjectRef. It takes a ManagedObjectRef and casts the
   * reply to ManagedObjectVCMRef. The two methods have different indices, so each reaches its own
   * remote operation.
   */
  public final ManagedObjectVCMRef asManagedObjectVCMRef(ManagedObjectRef objectRef) throws ApplicationException, AuthorizationException, ValidationException, RemoteException {
    try {
      Object[] args = new Object[1];
      args[0] = objectRef;

      ManagedObjectVCMRef result = (ManagedObjectVCMRef)this.ror.invoke(null, methodDescriptor4, args, methods[4]);
      return result;
    }
    catch (Error e) {
      throw e;
    } catch (RuntimeException e) {
      throw e;
    } catch (ApplicationException e) {
      throw e;
    } catch (AuthorizationException e) {
      throw e;
    } catch (ValidationException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Throwable e) {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }
  /**
   * Index 5. Sends only the channel reference and returns nothing. It declares the same four
   * checked exceptions as the add and remove association calls.
   */
  public final void clearContentAssociations(ChannelRef channelRef) throws ApplicationException, AuthorizationException, ValidationException, RemoteException {
    try {
      Object[] args = new Object[1];
      args[0] = channelRef;

      this.ror.invoke(null, methodDescriptor5, args, methods[5]); return;
    }
    catch (Error e) {
      throw e;
    } catch (RuntimeException e) {
      throw e;
    } catch (ApplicationException e) {
      throw e;
    } catch (AuthorizationException e) {
      throw e;
    } catch (ValidationException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Throwable e) {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }
  /**
   * Index 6. Sends the object and returns the ManagedObject produced by invoke, not the argument
   * reference. ValidationException is listed first here, but every listed clause just rethrows, so
   * their order does not change what the caller receives.
   */
  public final ManagedObject commit(ManagedObject object) throws ValidationException, ApplicationException, AuthorizationException, RemoteException {
    try {
      Object[] args = new Object[1];
      args[0] = object;

      ManagedObject result = (ManagedObject)this.ror.invoke(null, methodDescriptor6, args, methods[6]);
      return result;
    }
    catch (Error e) {
      throw e;
    } catch (RuntimeException e) {
      throw e;
    } catch (ValidationException e) {
      throw e;
    } catch (ApplicationException e) {
      throw e;
    } catch (AuthorizationException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Throwable e) {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }
  /**
   * Index 7. Sends one ManagedObject and discards the invoke result. Its declared exceptions match
   * commit's except for order.
   */
  public final void delete(ManagedObject object) throws ValidationException, AuthorizationException, ApplicationException, RemoteException {
    try {
      Object[] args = new Object[1];
      args[0] = object;

      this.ror.invoke(null, methodDescriptor7, args, methods[7]); return;
    }
    catch (Error e) {
      throw e;
    } catch (RuntimeException e) {
      throw e;
    } catch (ValidationException e) {
      throw e;
    } catch (AuthorizationException e) {
      throw e;
    } catch (ApplicationException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Throwable e) {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }
  /**
   * Index 8. The array goes in a single slot. ValidationException is not declared, so if the far
   * side raises it, it arrives through the wrapper clause as a RemoteRuntimeException rather than
   * as a ValidationException (unless its type is one of the listed ones).
   */
  public final void expireFromCache(ManagedObjectVCMRef[] objectRefs) throws ApplicationException, AuthorizationException, RemoteException {
    try {
      Object[] args = new Object[1];
      args[0] = objectRefs;

      this.ror.invoke(null, methodDescriptor8, args, methods[8]); return;
    }
    catch (Error e) {
      throw e;
    } catch (RuntimeException e) {
      throw e;
    } catch (ApplicationException e) {
      throw e;
    } catch (AuthorizationException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Throwable e) {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }
  /**
   * Index 9. The object and the export control fill slots 0 and 1, and the reply is cast to
   * StreamOps. A null reply is returned as null.
   */
  public final StreamOps exportXML(ManagedObject object, IExportXMLControl control) throws ApplicationException, AuthorizationException, ValidationException, RemoteException {
    try {
      Object[] args = new Object[2];
      args[0] = object; args[1] = control;

      StreamOps result = (StreamOps)this.ror.invoke(null, methodDescriptor9, args, methods[9]);
      return result;
    }
    catch (Error e) {
      throw e;
    } catch (RuntimeException e) {
      throw e;
    } catch (ApplicationException e) {
      throw e;
    } catch (AuthorizationException e) {
      throw e;
    } catch (ValidationException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Throwable e) {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }
  /**
   * Index 10. Three slots in parameter order: object, Writer, control. The Writer is placed in the
   * argument array like any other parameter, and the invoke result is discarded.
   */
  public final void exportXMLLocal(ManagedObject object, Writer writer, IExportXMLControl control) throws ApplicationException, AuthorizationException, ValidationException, RemoteException {
    try {
      Object[] args = new Object[3];
      args[0] = object; args[1] = writer; args[2] = control;

      this.ror.invoke(null, methodDescriptor10, args, methods[10]); return;
    }
    catch (Error e) {
      throw e;
    } catch (RuntimeException e) {
      throw e;
    } catch (ApplicationException e) {
      throw e;
    } catch (AuthorizationException e) {
      throw e;
    } catch (ValidationException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Throwable e) {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }
  /**
   * Index 11, array in and array out. The cast to ManagedObjectRef[] needs a reply whose runtime
   * type is that array type or one of its subtype arrays; a plain Object[] reply raises
   * ClassCastException, which is passed on unchanged.
   */
  public final ManagedObjectRef[] filterRefsForCurrentStage(ManagedObjectRef[] objectRefs) throws ApplicationException, AuthorizationException, ValidationException, RemoteException {
    try {
      Object[] args = new Object[1];
      args[0] = objectRefs;

      ManagedObjectRef[] result = (ManagedObjectRef[])this.ror.invoke(null, methodDescriptor11, args, methods[11]);
      return result;
    }
    catch (Error e) {
      throw e;
    } catch (RuntimeException e) {
      throw e;
    } catch (ApplicationException e) {
      throw e;
    } catch (AuthorizationException e) {
      throw e;
    } catch (ValidationException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Throwable e) {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }
  /**
   * Index 12. The primitive flag is boxed with new Boolean, so findAllReferences(c, true) sends
   * {c, Boolean true}. Only ApplicationException, ValidationException and RemoteException are
   * declared; other checked throwables are wrapped.
   */
  public final ManagedObjectVCMRef[] findAllReferences(ChannelRef channelRef, boolean flag) throws ApplicationException, ValidationException, RemoteException {
    try {
      Object[] args = new Object[2];
      args[0] = channelRef;
      args[1] = new Boolean(flag);

      ManagedObjectVCMRef[] result = (ManagedObjectVCMRef[])this.ror.invoke(null, methodDescriptor12, args, methods[12]);
      return result;
    }
    catch (Error e) {
      throw e;
    } catch (RuntimeException e) {
      throw e;
    } catch (ApplicationException e) {
      throw e;
    } catch (ValidationException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Throwable e) {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }
  /**
   * Index 13, the one-argument overload. Overloads are separate entries in the Method array with
   * their own descriptors and timeouts, so this and the RequestParameters form are distinct remote
   * operations.
   */
  public final IPagingList findByContentInstance(ManagedObjectVCMRef objectRef) throws ApplicationException, ValidationException, RemoteException {
    try {
      Object[] args = new Object[1];
      args[0] = objectRef;

      IPagingList result = (IPagingList)this.ror.invoke(null, methodDescriptor13, args, methods[13]);
      return result;
    }
    catch (Error e) {
      throw e;
    } catch (RuntimeException e) {
      throw e;
    } catch (ApplicationException e) {
      throw e;
    } catch (ValidationException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Throwable e) {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }
  /**
   * Index 14. The same reference as the one-argument form, plus RequestParameters in slot 1. A
   * null RequestParameters is sent as null, not turned into the shorter overload.
   */
  public final IPagingList findByContentInstance(ManagedObjectVCMRef objectRef, RequestParameters requestParameters) throws ApplicationException, ValidationException, RemoteException {
    try {
      Object[] args = new Object[2];
      args[0] = objectRef; args[1] = requestParameters;

      IPagingList result = (IPagingList)this.ror.invoke(null, methodDescriptor14, args, methods[14]);
      return result;
    }
    catch (Error e) {
      throw e;
    } catch (RuntimeException e) {
      throw e;
    } catch (ApplicationException e) {
      throw e;
    } catch (ValidationException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Throwable e) {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }
  /**
   * Index 15. Has the same shape as findByContentInstance, one VCM reference in and an IPagingList
   * out, but a different index and therefore a different operation.
   */
  public final IPagingList findByContentItem(ManagedObjectVCMRef objectRef) throws ApplicationException, ValidationException, RemoteException {
    try {
      Object[] args = new Object[1];
      args[0] = objectRef;

      IPagingList result = (IPagingList)this.ror.invoke(null, methodDescriptor15, args, methods[15]);
      return result;
    }
    catch (Error e) {
      throw e;
    } catch (RuntimeException e) {
      throw e;
    } catch (ApplicationException e) {
      throw e;
    } catch (ValidationException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Throwable e) {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }
  /**
   * Index 16. Two-slot form with RequestParameters last, mirroring index 14.
   */
  public final IPagingList findByContentItem(ManagedObjectVCMRef objectRef, RequestParameters requestParameters) throws ApplicationException, ValidationException, RemoteException {
    try {
      Object[] args = new Object[2];
      args[0] = objectRef; args[1] = requestParameters;

      IPagingList result = (IPagingList)this.ror.invoke(null, methodDescriptor16, args, methods[16]);
      return result;
    }
    catch (Error e) {
      throw e;
    } catch (RuntimeException e) {
      throw e;
    } catch (ApplicationException e) {
      throw e;
    } catch (ValidationException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Throwable e) {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }
  /**
   * Index 17. Unlike the other one-reference finders, it casts the reply to a single ManagedObject
   * instead of an IPagingList.
   */
  public final ManagedObject findByContentManagementId(ManagedObjectVCMRef objectRef) throws ApplicationException, ValidationException, RemoteException {
    try {
      Object[] args = new Object[1];
      args[0] = objectRef;

      ManagedObject result = (ManagedObject)this.ror.invoke(null, methodDescriptor17, args, methods[17]);
      return result;
    }
    catch (Error e) {
      throw e;
    } catch (RuntimeException e) {
      throw e;
    } catch (ApplicationException e) {
      throw e;
    } catch (ValidationException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Throwable e) {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }
  /**
   * Index 18. Same lookup as index 17 with RequestParameters appended in slot 1.
   */
  public final ManagedObject findByContentManagementId(ManagedObjectVCMRef objectRef, RequestParameters requestParameters) throws ApplicationException, ValidationException, RemoteException {
    try {
      Object[] args = new Object[2];
      args[0] = objectRef; args[1] = requestParameters;

      ManagedObject result = (ManagedObject)this.ror.invoke(null, methodDescriptor18, args, methods[18]);
      return result;
    }
    catch (Error e) {
      throw e;
    } catch (RuntimeException e) {
      throw e;
    } catch (ApplicationException e) {
      throw e;
    } catch (ValidationException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Throwable e) {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }
  /**
   * Index 19. Plural form: the reference array fills one slot, and the reply is cast to
   * IPagingList.
   */
  public final IPagingList findByContentManagementIds(ManagedObjectVCMRef[] objectRefs) throws ApplicationException, ValidationException, RemoteException {
    try {
      Object[] args = new Object[1];
      args[0] = objectRefs;

      IPagingList result = (IPagingList)this.ror.invoke(null, methodDescriptor19, args, methods[19]);
      return result;
    }
    catch (Error e) {
      throw e;
    } catch (RuntimeException e) {
      throw e;
    } catch (ApplicationException e) {
      throw e;
    } catch (ValidationException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Throwable e) {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }
  /**
   * Index 20. The reference array in slot 0 and RequestParameters in slot 1.
   */
  public final IPagingList findByContentManagementIds(ManagedObjectVCMRef[] objectRefs, RequestParameters requestParameters) throws ApplicationException, ValidationException, RemoteException {
    try {
      Object[] args = new Object[2];
      args[0] = objectRefs; args[1] = requestParameters;

      IPagingList result = (IPagingList)this.ror.invoke(null, methodDescriptor20, args, methods[20]);
      return result;
    }
    catch (Error e) {
      throw e;
    } catch (RuntimeException e) {
      throw e;
    } catch (ApplicationException e) {
      throw e;
    } catch (ValidationException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Throwable e) {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }
  /**
   * Index 21. Takes a ManagedObjectRef rather than a VCM reference and casts the reply to
   * ManagedObject. Null replies pass through as null.
   */
  public final ManagedObject findById(ManagedObjectRef objectRef) throws ApplicationException, ValidationException, RemoteException {
    try {
      Object[] args = new Object[1];
      args[0] = objectRef;

      ManagedObject result = (ManagedObject)this.ror.invoke(null, methodDescriptor21, args, methods[21]);
      return result;
    }
    catch (Error e) {
      throw e;
    } catch (RuntimeException e) {
      throw e;
    } catch (ApplicationException e) {
      throw e;
    } catch (ValidationException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Throwable e) {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }
  /**
   * Index 22. findById with RequestParameters. Its exceptions match the other finder methods:
   * ApplicationException, ValidationException and RemoteException.
   */
  public final ManagedObject findById(ManagedObjectRef objectRef, RequestParameters requestParameters) throws ApplicationException, ValidationException, RemoteException {
    try {
      Object[] args = new Object[2];
      args[0] = objectRef; args[1] = requestParameters;

      ManagedObject result = (ManagedObject)this.ror.invoke(null, methodDescriptor22, args, methods[22]);
      return result;
    }
    catch (Error e) {
      throw e;
    } catch (RuntimeException e) {
      throw e;
    } catch (ApplicationException e) {
      throw e;
    } catch (ValidationException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Throwable e) {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }
  /**
   * Index 23. The array of ManagedObjectRef goes in one slot, and the reply is cast to
   * IPagingList.
   */
  public final IPagingList findByIds(ManagedObjectRef[] objectRefs) throws ApplicationException, ValidationException, RemoteException {
    try {
      Object[] args = new Object[1];
      args[0] = objectRefs;

      IPagingList result = (IPagingList)this.ror.invoke(null, methodDescriptor23, args, methods[23]);
      return result;
    }
    catch (Error e) {
      throw e;
    } catch (RuntimeException e) {
      throw e;
    } catch (ApplicationException e) {
      throw e;
    } catch (ValidationException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Throwable e) {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }
  /**
   * Index 24. The same as index 23, with RequestParameters in slot 1.
   */
  public final IPagingList findByIds(ManagedObjectRef[] objectRefs, RequestParameters requestParameters) throws ApplicationException, ValidationException, RemoteException {
    try {
      Object[] args = new Object[2];
      args[0] = objectRefs; args[1] = requestParameters;

      IPagingList result = (IPagingList)this.ror.invoke(null, methodDescriptor24, args, methods[24]);
      return result;
    }
    catch (Error e) {
      throw e;
    } catch (RuntimeException e) {
      throw e;
    } catch (ApplicationException e) {
      throw e;
    } catch (ValidationException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Throwable e) {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }
  /**
   * Index 25. The name string goes in slot 0 as given; nothing here trims or checks it, so an
   * empty or null name is forwarded unchanged.
   */
  public final IPagingList findByName(String name) throws ApplicationException, ValidationException, RemoteException {
    try {
      Object[] args = new Object[1];
      args[0] = name;

      IPagingList result = (IPagingList)this.ror.invoke(null, methodDescriptor25, args, methods[25]);
      return result;
    }
    catch (Error e) {
      throw e;
    } catch (RuntimeException e) {
      throw e;
    } catch (ApplicationException e) {
      throw e;
    } catch (ValidationException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Throwable e) {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }
  /**
   * Index 26. The name plus RequestParameters in two slots.
   */
  public final IPagingList findByName(String name, RequestParameters requestParameters) throws ApplicationException, ValidationException, RemoteException {
    try {
      Object[] args = new Object[2];
      args[0] = name; args[1] = requestParameters;

      IPagingList result = (IPagingList)this.ror.invoke(null, methodDescriptor26, args, methods[26]);
      return result;
    }
    catch (Error e) {
      throw e;
    } catch (RuntimeException e) {
      throw e;
    } catch (ApplicationException e) {
      throw e;
    } catch (ValidationException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Throwable e) {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }
  /**
   * Index 27. Only a two-argument form exists here, so the site reference always travels with a
   * RequestParameters slot, even when the caller passes null.
   */
  public final IPagingList findBySiteRef(SiteRef siteRef, RequestParameters requestParameters) throws ApplicationException, ValidationException, RemoteException {
    try {
      Object[] args = new Object[2];
      args[0] = siteRef; args[1] = requestParameters;

      IPagingList result = (IPagingList)this.ror.invoke(null, methodDescriptor27, args, methods[27]);
      return result;
    }
    catch (Error e) {
      throw e;
    } catch (RuntimeException e) {
      throw e;
    } catch (ApplicationException e) {
      throw e;
    } catch (ValidationException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Throwable e) {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }
  /**
   * Index 28. A StaticFileRef in one slot; the reply is cast to IPagingList.
   */
  public final IPagingList findByStaticFile(StaticFileRef staticFileRef) throws ApplicationException, ValidationException, RemoteException {
    try {
      Object[] args = new Object[1];
      args[0] = staticFileRef;

      IPagingList result = (IPagingList)this.ror.invoke(null, methodDescriptor28, args, methods[28]);
      return result;
    }
    catch (Error e) {
      throw e;
    } catch (RuntimeException e) {
      throw e;
    } catch (ApplicationException e) {
      throw e;
    } catch (ValidationException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Throwable e) {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }
  /**
   * Index 29. StaticFileRef plus RequestParameters.
   */
  public final IPagingList findByStaticFile(StaticFileRef staticFileRef, RequestParameters requestParameters) throws ApplicationException, ValidationException, RemoteException {
    try {
      Object[] args = new Object[2];
      args[0] = staticFileRef; args[1] = requestParameters;

      IPagingList result = (IPagingList)this.ror.invoke(null, methodDescriptor29, args, methods[29]);
      return result;
    }
    catch (Error e) {
      throw e;
    } catch (RuntimeException e) {
      throw e;
    } catch (ApplicationException e) {
      throw e;
    } catch (ValidationException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Throwable e) {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }
  /**
   * Index 30. Four slots in parameter order: type reference, where clause, order-by clause and the
   * query argument array. The array stays nested, so three query values still give a four-slot
   * array with args[3] holding them. Only ApplicationException and RemoteException are declared.
   */
  public final IPagingList findManagedObjectsByQuery(ObjectTypeRef objectTypeRef, String whereClause, String orderByClause, Object[] queryArgs) throws ApplicationException, RemoteException {
    try {
      Object[] args = new Object[4];
      args[0] = objectTypeRef; args[1] = whereClause; args[2] = orderByClause; args[3] = queryArgs;

      IPagingList result = (IPagingList)this.ror.invoke(null, methodDescriptor30, args, methods[30]);
      return result;
    }
    catch (Error e) {
      throw e;
    } catch (RuntimeException e) {
      throw e;
    } catch (ApplicationException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Throwable e) {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }
  /**
   * Index 31. The same four slots as index 30, with RequestParameters in slot 4. The clause
   * strings are forwarded exactly as given.
   */
  public final IPagingList findManagedObjectsByQuery(ObjectTypeRef objectTypeRef, String whereClause, String orderByClause, Object[] queryArgs, RequestParameters requestParameters) throws ApplicationException, RemoteException {
    try {
      Object[] args = new Object[5];
      args[0] = objectTypeRef; args[1] = whereClause; args[2] = orderByClause; args[3] = queryArgs; args[4] = requestParameters;

      IPagingList result = (IPagingList)this.ror.invoke(null, methodDescriptor31, args, methods[31]);
      return result;
    }
    catch (Error e) {
      throw e;
    } catch (RuntimeException e) {
      throw e;
    } catch (ApplicationException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Throwable e) {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }
  /**
   * Index 32, no parameters. The reply is cast to Capability[]. Only RemoteException is declared,
   * so every other checked throwable is wrapped.
   */
  public final Capability[] getAllCapabilities() throws RemoteException {
    try {
      Object[] args = new Object[0];
      Capability[] result = (Capability[])this.ror.invoke(null, methodDescriptor32, args, methods[32]);
      return result;
    }
    catch (Error e) {
      throw e;
    } catch (RuntimeException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Throwable e) {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }
  /**
   * Index 33. The channel and a boxed Boolean fill two slots, and the reply is cast to String[].
   * With flag false, args[1] is a Boolean holding false, never null.
   */
  public final String[] getBreadcrumbNamePath(ChannelRef channelRef, boolean flag) throws ApplicationException, ValidationException, RemoteException {
    try {
      Object[] args = new Object[2];
      args[0] = channelRef;
      args[1] = new Boolean(flag);

      String[] result = (String[])this.ror.invoke(null, methodDescriptor33, args, methods[33]);
      return result;
    }
    catch (Error e) {
      throw e;
    } catch (RuntimeException e) {
      throw e;
    } catch (ApplicationException e) {
      throw e;
    } catch (ValidationException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Throwable e) {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }
  /**
   * Index 34. The boxed flag sits in the middle slot: {channelRef, Boolean, requestParameters}.
   * The reply is cast to ChannelRef[] rather than to names.
   */
  public final ChannelRef[] getBreadcrumbPath(ChannelRef channelRef, boolean flag, RequestParameters requestParameters) throws ApplicationException, ValidationException, RemoteException {
    try {
      Object[] args = new Object[3];
      args[0] = channelRef;
      args[1] = new Boolean(flag);
      args[2] = requestParameters;

      ChannelRef[] result = (ChannelRef[])this.ror.invoke(null, methodDescriptor34, args, methods[34]);
      return result;
    }
    catch (Error e) {
      throw e;
    } catch (RuntimeException e) {
      throw e;
    } catch (ApplicationException e) {
      throw e;
    } catch (ValidationException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Throwable e) {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }
  /**
   * Index 35. Five slots with both ints boxed by new Integer: start 40 and count 20 send
   * {sortOrder, channelRef, filter, Integer 40, Integer 20}. Nothing here checks the range, so
   * negative or zero values are forwarded as they are.
   */
  public final ChannelViewCISummaryData[] getChannelViewCISummaryData(ChannelViewSortOrder sortOrder, ChannelRef channelRef, String filter, int start, int count) throws ApplicationException, ValidationException, RemoteException {
    try {
      Object[] args = new Object[5];
      args[0] = sortOrder; args[1] = channelRef; args[2] = filter; args[3] = new Integer(start); args[4] = new Integer(count);

      ChannelViewCISummaryData[] result = (ChannelViewCISummaryData[])this.ror.invoke(null, methodDescriptor35, args, methods[35]);
      return result;
    }
    catch (Error e) {
      throw e;
    } catch (RuntimeException e) {
      throw e;
    } catch (ApplicationException e) {
      throw e;
    } catch (ValidationException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Throwable e) {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }
  /**
   * Index 36. Sends the channel and casts the reply to ManagedObjectVCMRef[].
   * AuthorizationException is declared here as well as the usual three.
   */
  public final ManagedObjectVCMRef[] getContentAssociations(ChannelRef channelRef) throws ApplicationException, AuthorizationException, ValidationException, RemoteException {
    try {
      Object[] args = new Object[1];
      args[0] = channelRef;

      ManagedObjectVCMRef[] result = (ManagedObjectVCMRef[])this.ror.invoke(null, methodDescriptor36, args, methods[36]);
      return result;
    }
    catch (Error e) {
      throw e;
    } catch (RuntimeException e) {
      throw e;
    } catch (ApplicationException e) {
      throw e;
    } catch (AuthorizationException e) {
      throw e;
    } catch (ValidationException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Throwable e) {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }
  /**
   * Index 37. The reply is cast to Integer and unboxed. A reply of Integer 12 returns 12; a null
   * reply throws NullPointerException during unboxing, and a non-Integer reply throws
   * ClassCastException. Both pass on unchanged through the RuntimeException clause.
   */
  public final int getContentInstanceCount(ChannelRef channelRef) throws ApplicationException, ValidationException, RemoteException {
    try {
      Object[] args = new Object[1];
      args[0] = channelRef;

      // Cast and unboxing happen inside the try, so their runtime exceptions go through the same
      // catch chain as failures from invoke.
      int result = ((Integer)this.ror.invoke(null, methodDescriptor37, args, methods[37])).intValue();
      return result;
    }
    catch (Error e) {
      throw e;
    } catch (RuntimeException e) {
      throw e;
    } catch (ApplicationException e) {
      throw e;
    } catch (ValidationException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Throwable e) {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }
  /**
   * Index 38. The channel and RequestParameters fill two slots, and the reply is cast to
   * IPagingList. ValidationException is listed before ApplicationException.
   */
  public final IPagingList getContentInstances(ChannelRef channelRef, RequestParameters requestParameters) throws ValidationException, ApplicationException, RemoteException {
    try {
      Object[] args = new Object[2];
      args[0] = channelRef; args[1] = requestParameters;

      IPagingList result = (IPagingList)this.ror.invoke(null, methodDescriptor38, args, methods[38]);
      return result;
    }
    catch (Error e) {
      throw e;
    } catch (RuntimeException e) {
      throw e;
    } catch (ValidationException e) {
      throw e;
    } catch (ApplicationException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Throwable e) {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }
  /**
   * Index 39. The reply is cast to ChannelContentAssociationData[], not to the reference array
   * that getContentAssociations returns.
   */
  public final ChannelContentAssociationData[] getLegacyContentAssociations(ChannelRef channelRef) throws ApplicationException, AuthorizationException, ValidationException, RemoteException {
    try {
      Object[] args = new Object[1];
      args[0] = channelRef;

      ChannelContentAssociationData[] result = (ChannelContentAssociationData[])this.ror.invoke(null, methodDescriptor39, args, methods[39]);
      return result;
    }
    catch (Error e) {
      throw e;
    } catch (RuntimeException e) {
      throw e;
    } catch (ApplicationException e) {
      throw e;
    } catch (AuthorizationException e) {
      throw e;
    } catch (ValidationException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Throwable e) {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }
  /**
   * Index 40, no parameters, the same shape as getAllCapabilities at index 32. Only the index
   * separates the two calls.
   */
  public final Capability[] getNewCapabilities() throws RemoteException {
    try {
      Object[] args = new Object[0];
      Capability[] result = (Capability[])this.ror.invoke(null, methodDescriptor40, args, methods[40]);
      return result;
    }
    catch (Error e) {
      throw e;
    } catch (RuntimeException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Throwable e) {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }
  /**
   * Index 41. An int result unboxed from the reply, so a null or non-Integer reply fails as in
   * getContentInstanceCount.
   */
  public final int getNonChannelContentCount(ChannelRef channelRef) throws ApplicationException, ValidationException, RemoteException {
    try {
      Object[] args = new Object[1];
      args[0] = channelRef;

      int result = ((Integer)this.ror.invoke(null, methodDescriptor41, args, methods[41])).intValue();
      return result;
    }
    catch (Error e) {
      throw e;
    } catch (RuntimeException e) {
      throw e;
    } catch (ApplicationException e) {
      throw e;
    } catch (ValidationException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Throwable e) {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }
  /**
   * Index 42. Has the same signature and exceptions as getReferringManagedObjects at index 43.
   * Exchanging their indices would compile and silently run the other operation.
   */
  public final ManagedObjectVCMRef[] getReferredManagedObjects(ManagedObjectVCMRef objectRef) throws ApplicationException, AuthorizationException, ValidationException, RemoteException {
    try {
      Object[] args = new Object[1];
      args[0] = objectRef;

      ManagedObjectVCMRef[] result = (ManagedObjectVCMRef[])this.ror.invoke(null, methodDescriptor42, args, methods[42]);
      return result;
    }
    catch (Error e) {
      throw e;
    } catch (RuntimeException e) {
      throw e;
    } catch (ApplicationException e) {
      throw e;
    } catch (AuthorizationException e) {
      throw e;
    } catch (ValidationException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Throwable e) {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }
  /**
   * Index 43. One VCM reference in, a ManagedObjectVCMRef[] out; see the note on index 42.
   */
  public final ManagedObjectVCMRef[] getReferringManagedObjects(ManagedObjectVCMRef objectRef) throws ApplicationException, AuthorizationException, ValidationException, RemoteException {
    try {
      Object[] args = new Object[1];
      args[0] = objectRef;

      ManagedObjectVCMRef[] result = (ManagedObjectVCMRef[])this.ror.invoke(null, methodDescriptor43, args, methods[43]);
      return result;
    }
    catch (Error e) {
      throw e;
    } catch (RuntimeException e) {
      throw e;
    } catch (ApplicationException e) {
      throw e;
    } catch (AuthorizationException e) {
      throw e;
    } catch (ValidationException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Throwable e) {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }
  /**
   * Index 44. A single channel reference in; the reply is cast to one ChannelRef, and a null reply
   * returns null.
   */
  public final ChannelRef getRootChannel(ChannelRef channelRef) throws ApplicationException, ValidationException, RemoteException {
    try {
      Object[] args = new Object[1];
      args[0] = channelRef;

      ChannelRef result = (ChannelRef)this.ror.invoke(null, methodDescriptor44, args, methods[44]);
      return result;
    }
    catch (Error e) {
      throw e;
    } catch (RuntimeException e) {
      throw e;
    } catch (ApplicationException e) {
      throw e;
    } catch (ValidationException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Throwable e) {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }
  /**
   * Index 45. Another unboxed int: the reply must be a non-null Integer, or a runtime exception
   * reaches the caller.
   */
  public final int getStaticFileCount(ChannelRef channelRef) throws ApplicationException, ValidationException, RemoteException {
    try {
      Object[] args = new Object[1];
      args[0] = channelRef;

      int result = ((Integer)this.ror.invoke(null, methodDescriptor45, args, methods[45])).intValue();
      return result;
    }
    catch (Error e) {
      throw e;
    } catch (RuntimeException e) {
      throw e;
    } catch (ApplicationException e) {
      throw e;
    } catch (ValidationException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Throwable e) {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }
  /**
   * Index 46. Shares its parameter list and exceptions with getStaticFiles at index 47. The index
   * alone decides which operation runs.
   */
  public final IPagingList getStaticFileManagedObjects(ChannelRef channelRef, RequestParameters requestParameters) throws ValidationException, ApplicationException, RemoteException {
    try {
      Object[] args = new Object[2];
      args[0] = channelRef; args[1] = requestParameters;

      IPagingList result = (IPagingList)this.ror.invoke(null, methodDescriptor46, args, methods[46]);
      return result;
    }
    catch (Error e) {
      throw e;
    } catch (RuntimeException e) {
      throw e;
    } catch (ValidationException e) {
      throw e;
    } catch (ApplicationException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Throwable e) {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }
  /**
   * Index 47. The channel and RequestParameters; the reply is cast to IPagingList.
   */
  public final IPagingList getStaticFiles(ChannelRef channelRef, RequestParameters requestParameters) throws ValidationException, ApplicationException, RemoteException {
    try {
      Object[] args = new Object[2];
      args[0] = channelRef; args[1] = requestParameters;

      IPagingList result = (IPagingList)this.ror.invoke(null, methodDescriptor47, args, methods[47]);
      return result;
    }
    catch (Error e) {
      throw e;
    } catch (RuntimeException e) {
      throw e;
    } catch (ValidationException e) {
      throw e;
    } catch (ApplicationException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Throwable e) {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }
  /**
   * Index 48. An int count unboxed from an Integer reply.
   */
  public final int getSubchannelCount(ChannelRef channelRef) throws ApplicationException, ValidationException, RemoteException {
    try {
      Object[] args = new Object[1];
      args[0] = channelRef;

      int result = ((Integer)this.ror.invoke(null, methodDescriptor48, args, methods[48])).intValue();
      return result;
    }
    catch (Error e) {
      throw e;
    } catch (RuntimeException e) {
      throw e;
    } catch (ApplicationException e) {
      throw e;
    } catch (ValidationException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Throwable e) {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }
  /**
   * Index 49. An int unboxed from the reply in the same way as the other counts at indices 37, 41,
   * 45 and 48.
   */
  public final int getSubchannelMaxOrderAsSibling(ChannelRef channelRef) throws ApplicationException, ValidationException, RemoteException {
    try {
      Object[] args = new Object[1];
      args[0] = channelRef;

      int result = ((Integer)this.ror.invoke(null, methodDescriptor49, args, methods[49])).intValue();
      return result;
    }
    catch (Error e) {
      throw e;
    } catch (RuntimeException e) {
      throw e;
    } catch (ApplicationException e) {
      throw e;
    } catch (ValidationException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Throwable e) {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }
  /**
   * Index 50. The flag is a Boolean object placed in the array without boxing, so a null flag is
   * sent as null. The primitive-boolean methods can never send null in that position.
   */
  public final ChannelRef[] getSubchannels(ChannelRef channelRef, Boolean flag, RequestParameters requestParameters) throws ApplicationException, ValidationException, RemoteException {
    try {
      Object[] args = new Object[3];
      args[0] = channelRef; args[1] = flag; args[2] = requestParameters;

      ChannelRef[] result = (ChannelRef[])this.ror.invoke(null, methodDescriptor50, args, methods[50]);
      return result;
    }
    catch (Error e) {
      throw e;
    } catch (RuntimeException e) {
      throw e;
    } catch (ApplicationException e) {
      throw e;
    } catch (ValidationException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Throwable e) {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }
  /**
   * Index 51. The reply is cast to Boolean and unboxed. Boolean true returns true, and a null
   * reply throws NullPointerException, which is rethrown unchanged.
   */
  public final boolean hasReferences(ManagedObjectVCMRef objectRef) throws ApplicationException, AuthorizationException, ValidationException, RemoteException {
    try {
      Object[] args = new Object[1];
      args[0] = objectRef;

      boolean result = ((Boolean)this.ror.invoke(null, methodDescriptor51, args, methods[51])).booleanValue();
      return result;
    }
    catch (Error e) {
      throw e;
    } catch (RuntimeException e) {
      throw e;
    } catch (ApplicationException e) {
      throw e;
    } catch (AuthorizationException e) {
      throw e;
    } catch (ValidationException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Throwable e) {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }
  /**
   * Index 52. Three slots: type reference, StreamOps source, import control. The reply is cast to
   * ManagedObject.
   */
  public final ManagedObject importXML(ObjectTypeRef objectTypeRef, StreamOps streamOps, IImportXMLControl control) throws ApplicationException, AuthorizationException, ValidationException, RemoteException {
    try {
      Object[] args = new Object[3];
      args[0] = objectTypeRef; args[1] = streamOps; args[2] = control;

      ManagedObject result = (ManagedObject)this.ror.invoke(null, methodDescriptor52, args, methods[52]);
      return result;
    }
    catch (Error e) {
      throw e;
    } catch (RuntimeException e) {
      throw e;
    } catch (ApplicationException e) {
      throw e;
    } catch (AuthorizationException e) {
      throw e;
    } catch (ValidationException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Throwable e) {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }
  /**
   * Index 53. An importXML overload taking the XML as a String, with the boolean boxed into slot
   * 2. Being a separate overload, it has its own Method and descriptor.
   */
  public final ManagedObject importXML(ObjectTypeRef objectTypeRef, String xml, boolean flag) throws ApplicationException, AuthorizationException, ValidationException, RemoteException {
    try {
      Object[] args = new Object[3];
      args[0] = objectTypeRef; args[1] = xml; args[2] = new Boolean(flag);

      ManagedObject result = (ManagedObject)this.ror.invoke(null, methodDescriptor53, args, methods[53]);
      return result;
    }
    catch (Error e) {
      throw e;
    } catch (RuntimeException e) {
      throw e;
    } catch (ApplicationException e) {
      throw e;
    } catch (AuthorizationException e) {
      throw e;
    } catch (ValidationException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Throwable e) {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }
  /**
   * Index 54. Like index 52 but with a Reader in slot 1. The reply is a ManagedObject cast from
   * the invoke result.
   */
  public final ManagedObject importXMLLocal(ObjectTypeRef objectTypeRef, Reader reader, IImportXMLControl control) throws ApplicationException, AuthorizationException, ValidationException, RemoteException {
    try {
      Object[] args = new Object[3];
      args[0] = objectTypeRef; args[1] = reader; args[2] = control;

      ManagedObject result = (ManagedObject)this.ror.invoke(null, methodDescriptor54, args, methods[54]);
      return result;
    }
    catch (Error e) {
      throw e;
    } catch (RuntimeException e) {
      throw e;
    } catch (ApplicationException e) {
      throw e;
    } catch (AuthorizationException e) {
      throw e;
    } catch (ValidationException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Throwable e) {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }
  /**
   * Index 55. Has the same shape as hasReferences at index 51: one VCM reference in, an unboxed
   * boolean out, and the same four checked exceptions.
   */
  public final boolean isReferenced(ManagedObjectVCMRef objectRef) throws ApplicationException, AuthorizationException, ValidationException, RemoteException {
    try {
      Object[] args = new Object[1];
      args[0] = objectRef;

      boolean result = ((Boolean)this.ror.invoke(null, methodDescriptor55, args, methods[55])).booleanValue();
      return result;
    }
    catch (Error e) {
      throw e;
    } catch (RuntimeException e) {
      throw e;
    } catch (ApplicationException e) {
      throw e;
    } catch (AuthorizationException e) {
      throw e;
    } catch (ValidationException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Throwable e) {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }
  /**
   * Index 56. Sends a ManagedObject and returns the ManagedObject cast from the reply, which
   * callers receive in place of their argument.
   */
  public final ManagedObject loadReferenceData(ManagedObject object) throws ApplicationException, AuthorizationException, ValidationException, RemoteException {
    try {
      Object[] args = new Object[1];
      args[0] = object;

      ManagedObject result = (ManagedObject)this.ror.invoke(null, methodDescriptor56, args, methods[56]);
      return result;
    }
    catch (Error e) {
      throw e;
    } catch (RuntimeException e) {
      throw e;
    } catch (ApplicationException e) {
      throw e;
    } catch (AuthorizationException e) {
      throw e;
    } catch (ValidationException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Throwable e) {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }
  /**
   * Index 57. Slot order is source channel, object reference, target channel, following the
   * parameters. Putting the channels in each other's slots would send the move in the opposite
   * direction.
   */
  public final void moveContentAssociation(ChannelRef sourceChannel, ManagedObjectVCMRef objectRef, ChannelRef targetChannel) throws ApplicationException, ValidationException, AuthorizationException, RemoteException {
    try {
      Object[] args = new Object[3];
      args[0] = sourceChannel; args[1] = objectRef; args[2] = targetChannel;

      this.ror.invoke(null, methodDescriptor57, args, methods[57]); return;
    }
    catch (Error e) {
      throw e;
    } catch (RuntimeException e) {
      throw e;
    } catch (ApplicationException e) {
      throw e;
    } catch (ValidationException e) {
      throw e;
    } catch (AuthorizationException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Throwable e) {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }
  /**
   * Index 58. The plural move: the reference array fills the middle slot between source and target
   * channels.
   */
  public final void moveContentAssociations(ChannelRef sourceChannel, ManagedObjectVCMRef[] objectRefs, ChannelRef targetChannel) throws ApplicationException, ValidationException, AuthorizationException, RemoteException {
    try {
      Object[] args = new Object[3];
      args[0] = sourceChannel; args[1] = objectRefs; args[2] = targetChannel;

      this.ror.invoke(null, methodDescriptor58, args, methods[58]); return;
    }
    catch (Error e) {
      throw e;
    } catch (RuntimeException e) {
      throw e;
    } catch (ApplicationException e) {
      throw e;
    } catch (ValidationException e) {
      throw e;
    } catch (AuthorizationException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Throwable e) {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }
  /**
   * Index 59. The parameter types match moveContentAssociations exactly, so only the index
   * separates the two remote operations.
   */
  public final void moveContentInstance(ChannelRef sourceChannel, ManagedObjectVCMRef[] objectRefs, ChannelRef targetChannel) throws ApplicationException, ValidationException, AuthorizationException, RemoteException {
    try {
      Object[] args = new Object[3];
      args[0] = sourceChannel; args[1] = objectRefs; args[2] = targetChannel;

      this.ror.invoke(null, methodDescriptor59, args, methods[59]); return;
    }
    catch (Error e) {
      throw e;
    } catch (RuntimeException e) {
      throw e;
    } catch (ApplicationException e) {
      throw e;
    } catch (ValidationException e) {
      throw e;
    } catch (AuthorizationException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Throwable e) {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }
  /**
   * Index 60. The middle slot holds StaticFileRef[] instead of object references. The three-slot
   * layout and exceptions match the other move calls.
   */
  public final void moveStaticFile(ChannelRef sourceChannel, StaticFileRef[] staticFileRefs, ChannelRef targetChannel) throws ApplicationException, ValidationException, AuthorizationException, RemoteException {
    try {
      Object[] args = new Object[3];
      args[0] = sourceChannel; args[1] = staticFileRefs; args[2] = targetChannel;

      this.ror.invoke(null, methodDescriptor60, args, methods[60]); return;
    }
    catch (Error e) {
      throw e;
    } catch (RuntimeException e) {
      throw e;
    } catch (ApplicationException e) {
      throw e;
    } catch (ValidationException e) {
      throw e;
    } catch (AuthorizationException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Throwable e) {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }
  /**
   * Index 61. The channel and one reference, with nothing returned. It is the single-item
   * counterpart of removeContentAssociations.
   */
  public final void removeContentAssociation(ChannelRef channelRef, ManagedObjectVCMRef objectRef) throws ApplicationException, AuthorizationException, ValidationException, RemoteException {
    try {
      Object[] args = new Object[2];
      args[0] = channelRef; args[1] = objectRef;

      this.ror.invoke(null, methodDescriptor61, args, methods[61]); return;
    }
    catch (Error e) {
      throw e;
    } catch (RuntimeException e) {
      throw e;
    } catch (ApplicationException e) {
      throw e;
    } catch (AuthorizationException e) {
      throw e;
    } catch (ValidationException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Throwable e) {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }
  /**
   * Index 62. The channel plus the reference array in two slots. An empty array is forwarded as an
   * empty array.
   */
  public final void removeContentAssociations(ChannelRef channelRef, ManagedObjectVCMRef[] objectRefs) throws ApplicationException, AuthorizationException, ValidationException, RemoteException {
    try {
      Object[] args = new Object[2];
      args[0] = channelRef; args[1] = objectRefs;

      this.ror.invoke(null, methodDescriptor62, args, methods[62]); return;
    }
    catch (Error e) {
      throw e;
    } catch (RuntimeException e) {
      throw e;
    } catch (ApplicationException e) {
      throw e;
    } catch (AuthorizationException e) {
      throw e;
    } catch (ValidationException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Throwable e) {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }
  /**
   * Index 63. The channel array goes in one slot in the caller's element order, and nothing here
   * sorts or checks it. {c, a, b} reaches the far side in that order.
   */
  public final void reorderSubchannels(ChannelRef[] channelRefs) throws ApplicationException, AuthorizationException, ValidationException, RemoteException {
    try {
      Object[] args = new Object[1];
      args[0] = channelRefs;

      this.ror.invoke(null, methodDescriptor63, args, methods[63]); return;
    }
    catch (Error e) {
      throw e;
    } catch (RuntimeException e) {
      throw e;
    } catch (ApplicationException e) {
      throw e;
    } catch (AuthorizationException e) {
      throw e;
    } catch (ValidationException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Throwable e) {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }
  /**
   * Index 64. The channel and reference array, without the boolean the overload at index 65 takes.
   */
  public final void setContentAssociations(ChannelRef channelRef, ManagedObjectVCMRef[] objectRefs) throws ApplicationException, AuthorizationException, ValidationException, RemoteException {
    try {
      Object[] args = new Object[2];
      args[0] = channelRef; args[1] = objectRefs;

      this.ror.invoke(null, methodDescriptor64, args, methods[64]); return;
    }
    catch (Error e) {
      throw e;
    } catch (RuntimeException e) {
      throw e;
    } catch (ApplicationException e) {
      throw e;
    } catch (AuthorizationException e) {
      throw e;
    } catch (ValidationException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Throwable e) {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }
  /**
   * Index 65. The same two values as index 64, plus the boolean boxed into slot 2.
   * setContentAssociations(c, refs, false) sends {c, refs, Boolean false}.
   */
  public final void setContentAssociations(ChannelRef channelRef, ManagedObjectVCMRef[] objectRefs, boolean flag) throws ApplicationException, AuthorizationException, ValidationException, RemoteException {
    try {
      Object[] args = new Object[3];
      args[0] = channelRef; args[1] = objectRefs; args[2] = new Boolean(flag);

      this.ror.invoke(null, methodDescriptor65, args, methods[65]); return;
    }
    catch (Error e) {
      throw e;
    } catch (RuntimeException e) {
      throw e;
    } catch (ApplicationException e) {
      throw e;
    } catch (AuthorizationException e) {
      throw e;
    } catch (ValidationException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Throwable e) {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }
  /**
   * Index 66. The reply is cast to String. Only ApplicationException and RemoteException are
   * declared, so other checked throwables arrive as RemoteRuntimeException.
   */
  public final String toXML(ManagedObject object) throws ApplicationException, RemoteException {
    try {
      Object[] args = new Object[1];
      args[0] = object;

      String result = (String)this.ror.invoke(null, methodDescriptor66, args, methods[66]);
      return result;
    }
    catch (Error e) {
      throw e;
    } catch (RuntimeException e) {
      throw e;
    } catch (ApplicationException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Throwable e) {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }
  /**
   * Index 67, the highest index and the last descriptor built in ensureInitialized. The object and
   * TouchRequestParameters fill two slots, and nothing is returned.
   */
  public final void touch(ManagedObject object, TouchRequestParameters touchParameters) throws ApplicationException, AuthorizationException, ValidationException, RemoteException {
    try {
      Object[] args = new Object[2];
      args[0] = object; args[1] = touchParameters;

      this.ror.invoke(null, methodDescriptor67, args, methods[67]); return;
    }
    catch (Error e) {
      throw e;
    } catch (RuntimeException e) {
      throw e;
    } catch (ApplicationException e) {
      throw e;
    } catch (AuthorizationException e) {
      throw e;
    } catch (ValidationException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Throwable e) {
      // As in every method here, this is the only path that turns a caught throwable into a
      // different type; all other clauses rethrow the original.
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }
}
