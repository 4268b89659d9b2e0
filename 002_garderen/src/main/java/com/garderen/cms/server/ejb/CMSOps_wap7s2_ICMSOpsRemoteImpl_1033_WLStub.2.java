/*
 * Client-side WebLogic RMI stub for the remote operations interface it implements, built on the
 * WebLogic Stub base class, exposing its stub metadata through StubInfoIntf and marking itself as
 * an EJB BusinessObject. Its one method, ensureInitialized, runs once per class under a class-wide
 * lock. It asks Utilities for the remote methods of the interfaces listed in a StubInfo and builds
 * one MethodDescriptor per method into static fields md0 through md236, each tied to the entry of
 * m with the same index. Every descriptor carries that method's timeout and the remote object ID
 * taken from the first StubInfo, and the initialized flag stops later calls from rebuilding them.
 */
package com.garderen.cms.server.ejb;
import java.lang.reflect.Method;
import weblogic.ejb.spi.BusinessObject;
import weblogic.rmi.extensions.server.RuntimeMethodDescriptor;
import weblogic.rmi.internal.MethodDescriptor;
import weblogic.rmi.internal.Stub;
import weblogic.rmi.internal.StubInfo;
import weblogic.rmi.internal.StubInfoIntf;
import weblogic.rmi.utils.Utilities;

/**
 * Every field this class declares is static, so all instances share one m array and one set of md
 * descriptors. Whichever instance's StubInfo reaches ensureInitialized first therefore fixes the
 * timeouts and object ID that every later instance sees. The three interfaces let one object act
 * as a Stub, report stub metadata through StubInfoIntf, and be handled as a BusinessObject.
 */
public final class CMSOps_wap7s2_ICMSOpsRemoteImpl_1033_WLStub
  extends Stub
  implements StubInfoIntf, CMSOps_wap7s2_ICMSOpsRemoteIntf, BusinessObject
{
  /**
   * Lazily fills every static descriptor field from the given StubInfo. Because the method is
   * static synchronized, it locks on the class object: two threads that call it together run one
   * after the other, and the second finds initialized already true and returns at once. Callers
   * must invoke it before reading any md field, since each field stays null until its assignment
   * below runs. A null info throws NullPointerException at the getInterfaces call on a first run,
   * but once initialized is true the early return means info is never touched.
   */
  private static synchronized void ensureInitialized(StubInfo info)
  {
    // This guard makes the method idempotent. Once a complete run has set the flag, any later
    // StubInfo is ignored, even one with a different remote reference or different timeouts, so
    // the descriptors always reflect the first call that got all the way through.
    if (initialized) {
      // Returning here also skips the lookup of remote methods, so m is not refreshed on later
      // calls and stays paired with the descriptors built from it.
      return;
    }
    // Builds the method table that every later step indexes by position. The order of m is
    // whatever Utilities.getRemoteRMIMethods returns for the interface list in info, and
    // descriptor mdK is bound to m[K], so which method each numbered field describes depends
    // wholly on that order. The array must hold at least 237 entries, indexes 0 through 236, or a
    // later assignment throws ArrayIndexOutOfBoundsException. If it holds more, the entries past
    // index 236 get no descriptor here. Each attempt that reaches this point replaces m.
    m = Utilities.getRemoteRMIMethods(info.getInterfaces());
    // First descriptor: m[0], the interface Class, four fixed flags, the timeout info reports for
    // m[0], and the object ID of info's remote reference. The Class argument comes from a
    // conditional. While the cached Class field is null, class$ is called with the interface's
    // fully qualified name, and its result is stored in the field and used. Otherwise the stored
    // value is reused. So that call runs at most once across all 237 assignments, unless it
    // returns null, and every descriptor receives the same Class object.
    md0 = new MethodDescriptor(m[0], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[0]), info.getRemoteRef().getObjectID());
    

    // Same pattern as md0, shifted by one: index 1 of m, and getTimeOut(m[1]), so a method with
    // its own timeout keeps it rather than inheriting md0's. Once the md0 assignment has stored a
    // non-null Class, only the reuse branch of the conditional is taken here and on every later
    // assignment.
    md1 = new MethodDescriptor(m[1], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[1]), info.getRemoteRef().getObjectID());
    

    // getRemoteRef() and getObjectID() are called again for every descriptor rather than once.
    // Each of the 237 descriptors gets whatever value its own call returns, so if info's remote
    // reference reports one ID throughout, they all target the same remote object.
    md2 = new MethodDescriptor(m[2], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[2]), info.getRemoteRef().getObjectID());
    

    // Worked index: md3 is the fourth descriptor, paired with m[3], the fourth element of the
    // array from getRemoteRMIMethods. Its timeout is read with the same m[3], so a method and its
    // timeout can never come from different positions in the array.
    md3 = new MethodDescriptor(m[3], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[3]), info.getRemoteRef().getObjectID());
    

    // The four boolean arguments are the literals false, true, false, false here and in every
    // other assignment, so no two descriptors differ in those flags. Only the Method, the timeout
    // and whatever getObjectID returns can vary from one descriptor to the next.
    md4 = new MethodDescriptor(m[4], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[4]), info.getRemoteRef().getObjectID());
    

    // Assignments run in strictly ascending index order. If one throws, the fields before it keep
    // their new descriptors and the rest keep their old values, which are null on a first run. For
    // example, a failure while building md5 leaves md0 through md4 set, md5 onward null, and
    // initialized false.
    md5 = new MethodDescriptor(m[5], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[5]), info.getRemoteRef().getObjectID());
    

    // After such a partial failure, the next call passes the guard again because initialized is
    // still false. It then fetches m anew and rebuilds every descriptor from md0, overwriting the
    // ones that were already set, so a retry never mixes descriptors from two runs once it
    // completes.
    md6 = new MethodDescriptor(m[6], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[6]), info.getRemoteRef().getObjectID());
    

    // The timeout for m[7] is read now and copied into md7. Any later change to what info would
    // report for that method is not seen, because the guard stops this method from running again
    // after a complete pass.
    md7 = new MethodDescriptor(m[7], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[7]), info.getRemoteRef().getObjectID());
    

    // The timeout is passed through unchanged, with no check or clamp here. Whatever getTimeOut
    // returns for m[8], including zero or a negative number, becomes part of md8 as is.
    md8 = new MethodDescriptor(m[8], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[8]), info.getRemoteRef().getObjectID());
    

    // md9 is the tenth descriptor. When this assignment finishes, ten of the 237 fields are filled
    // and 227 remain.
    md9 = new MethodDescriptor(m[9], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[9]), info.getRemoteRef().getObjectID());
    

    // If a method is added to or removed from the remote interfaces, every index after its
    // position in m shifts. Descriptors from that point onward would then bind to different
    // methods than before, and the fixed run of 237 assignments has to match the length of m for
    // every method to get a descriptor.
    md10 = new MethodDescriptor(m[10], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[10]), info.getRemoteRef().getObjectID());
    

    // The class lock is held for the whole run, including the getRemoteRMIMethods call and all 237
    // constructions. Any other thread calling this method waits until the run ends, then takes the
    // early return.
    md11 = new MethodDescriptor(m[11], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[11]), info.getRemoteRef().getObjectID());
    

    // Each assignment constructs its own MethodDescriptor, so no two fields share a descriptor
    // object, and a full run allocates 237 of them once per class rather than once per stub
    // instance.
    md12 = new MethodDescriptor(m[12], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[12]), info.getRemoteRef().getObjectID());
    

    // md13 is declared in one of the grouped declarations at the bottom of the class, while md12
    // has a declaration of its own. Where or how a field is declared has no effect on when it is
    // filled: only this ordered run sets it.
    md13 = new MethodDescriptor(m[13], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[13]), info.getRemoteRef().getObjectID());
    

    // Java evaluates the constructor arguments left to right: m[14], then the Class conditional,
    // then the four literals, then getTimeOut(m[14]), then getRemoteRef().getObjectID(). If
    // indexing m fails, nothing else in this assignment is evaluated, and the cached Class field
    // is not touched by it.
    md14 = new MethodDescriptor(m[14], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[14]), info.getRemoteRef().getObjectID());
    

    // If getObjectID or getRemoteRef throws while md15 is being built, the constructor is never
    // called and md15 keeps whatever it held before, null on a first run, because the field is
    // only written after construction succeeds.
    md15 = new MethodDescriptor(m[15], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[15]), info.getRemoteRef().getObjectID());
    

    // The Class argument is always the one interface type, even when info.getInterfaces lists
    // several interfaces and m[16] comes from another of them. This method never passes a
    // different Class to any descriptor.
    md16 = new MethodDescriptor(m[16], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[16]), info.getRemoteRef().getObjectID());
    

    // md17 is the eighteenth descriptor; 17 fields before it are already set, and 219 follow it.
    md17 = new MethodDescriptor(m[17], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[17]), info.getRemoteRef().getObjectID());
    

    // Nothing in an assignment depends on the previous descriptor, only on m, info and the cached
    // Class field. Reordering assignments would not change any field's final value after a
    // complete run, but it would change which fields are left set after a failure.
    md18 = new MethodDescriptor(m[18], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[18]), info.getRemoteRef().getObjectID());
    

    // The target field is declared as RuntimeMethodDescriptor while the object built is a
    // MethodDescriptor. The assignment compiles only because MethodDescriptor is assignable to
    // that type, so code reading md19 through the field sees only the RuntimeMethodDescriptor
    // operations.
    md19 = new MethodDescriptor(m[19], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[19]), info.getRemoteRef().getObjectID());
    

    // md20 is built from m[20], the twenty-first method. Had getRemoteRMIMethods returned only 20
    // methods, indexes 0 to 19, this would be the first assignment to throw, leaving md0 to md19
    // set and initialized false.
    md20 = new MethodDescriptor(m[20], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[20]), info.getRemoteRef().getObjectID());
    

    md21 = new MethodDescriptor(m[21], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[21]), info.getRemoteRef().getObjectID());
    

    // info.getTimeOut is called with the Method object itself, not with an index, so the timeout
    // follows the method even though the descriptor field is chosen by position.
    md22 = new MethodDescriptor(m[22], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[22]), info.getRemoteRef().getObjectID());
    

    md23 = new MethodDescriptor(m[23], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[23]), info.getRemoteRef().getObjectID());
    

    // md24 is the twenty-fifth descriptor. Past this point roughly a tenth of the 237 fields are
    // filled.
    md24 = new MethodDescriptor(m[24], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[24]), info.getRemoteRef().getObjectID());
    

    md25 = new MethodDescriptor(m[25], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[25]), info.getRemoteRef().getObjectID());
    

    // The interface name passed to class$ is a fixed string in every assignment. It does not come
    // from info, so the Class in the descriptors stays the same whatever interfaces info reports.
    md26 = new MethodDescriptor(m[26], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[26]), info.getRemoteRef().getObjectID());
    

    md27 = new MethodDescriptor(m[27], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[27]), info.getRemoteRef().getObjectID());
    

    // The object ID is read from the StubInfo passed in, not from the Stub superclass, so all 237
    // descriptors take their target from info alone.
    md28 = new MethodDescriptor(m[28], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[28]), info.getRemoteRef().getObjectID());
    

    md29 = new MethodDescriptor(m[29], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[29]), info.getRemoteRef().getObjectID());
    

    // md30 binds m[30]. Because the field numbers run without a gap from 0, the descriptor for
    // method number n is always found in the field whose name ends in n.
    md30 = new MethodDescriptor(m[30], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[30]), info.getRemoteRef().getObjectID());
    

    md31 = new MethodDescriptor(m[31], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[31]), info.getRemoteRef().getObjectID());
    

    md32 = new MethodDescriptor(m[32], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[32]), info.getRemoteRef().getObjectID());
    

    // Each assignment is a single statement, so md33 is either left as it was or set to a fully
    // built descriptor. It is never half set.
    md33 = new MethodDescriptor(m[33], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[33]), info.getRemoteRef().getObjectID());
    

    md34 = new MethodDescriptor(m[34], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[34]), info.getRemoteRef().getObjectID());
    

    md35 = new MethodDescriptor(m[35], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[35]), info.getRemoteRef().getObjectID());
    

    // Because the method is synchronized, the plain static writes made here are visible to any
    // thread that later enters this method, and that thread then reads initialized as true.
    md36 = new MethodDescriptor(m[36], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[36]), info.getRemoteRef().getObjectID());
    

    md37 = new MethodDescriptor(m[37], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[37]), info.getRemoteRef().getObjectID());
    

    md38 = new MethodDescriptor(m[38], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[38]), info.getRemoteRef().getObjectID());
    

    // md39 is the fortieth descriptor; 40 of 237 done, about one sixth of the table.
    md39 = new MethodDescriptor(m[39], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[39]), info.getRemoteRef().getObjectID());
    

    md40 = new MethodDescriptor(m[40], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[40]), info.getRemoteRef().getObjectID());
    

    md41 = new MethodDescriptor(m[41], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[41]), info.getRemoteRef().getObjectID());
    

    md42 = new MethodDescriptor(m[42], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[42]), info.getRemoteRef().getObjectID());
    

    // Worked count: by the end of this assignment, 44 descriptors, indexes 0 to 43, have been
    // built, and 193 remain, indexes 44 to 236.
    md43 = new MethodDescriptor(m[43], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[43]), info.getRemoteRef().getObjectID());
    

    md44 = new MethodDescriptor(m[44], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[44]), info.getRemoteRef().getObjectID());
    

    md45 = new MethodDescriptor(m[45], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[45]), info.getRemoteRef().getObjectID());
    

    md46 = new MethodDescriptor(m[46], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[46]), info.getRemoteRef().getObjectID());
    

    md47 = new MethodDescriptor(m[47], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[47]), info.getRemoteRef().getObjectID());
    

    md48 = new MethodDescriptor(m[48], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[48]), info.getRemoteRef().getObjectID());
    

    // md49 pairs with m[49]. Its timeout call uses the same index, so if two methods in m ever
    // swapped places, their descriptors and timeouts would swap together and stay consistent with
    // each other.
    md49 = new MethodDescriptor(m[49], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[49]), info.getRemoteRef().getObjectID());
    

    // md50 is the fifty-first descriptor. After it, 236 minus 50, that is 186, assignments remain
    // before the flag is set.
    md50 = new MethodDescriptor(m[50], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[50]), info.getRemoteRef().getObjectID());
    

    md51 = new MethodDescriptor(m[51], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[51]), info.getRemoteRef().getObjectID());
    

    md52 = new MethodDescriptor(m[52], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[52]), info.getRemoteRef().getObjectID());
    

    md53 = new MethodDescriptor(m[53], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[53]), info.getRemoteRef().getObjectID());
    

    md54 = new MethodDescriptor(m[54], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[54]), info.getRemoteRef().getObjectID());
    

    md55 = new MethodDescriptor(m[55], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[55]), info.getRemoteRef().getObjectID());
    

    md56 = new MethodDescriptor(m[56], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[56]), info.getRemoteRef().getObjectID());
    

    md57 = new MethodDescriptor(m[57], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[57]), info.getRemoteRef().getObjectID());
    

    md58 = new MethodDescriptor(m[58], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[58]), info.getRemoteRef().getObjectID());
    

    md59 = new MethodDescriptor(m[59], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[59]), info.getRemoteRef().getObjectID());
    

    // md60 binds m[60]; if m held exactly 60 entries, this assignment would throw, and fields md60
    // onward would stay null until a later run succeeded.
    md60 = new MethodDescriptor(m[60], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[60]), info.getRemoteRef().getObjectID());
    

    md61 = new MethodDescriptor(m[61], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[61]), info.getRemoteRef().getObjectID());
    

    md62 = new MethodDescriptor(m[62], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[62]), info.getRemoteRef().getObjectID());
    

    md63 = new MethodDescriptor(m[63], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[63]), info.getRemoteRef().getObjectID());
    

    md64 = new MethodDescriptor(m[64], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[64]), info.getRemoteRef().getObjectID());
    

    md65 = new MethodDescriptor(m[65], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[65]), info.getRemoteRef().getObjectID());
    

    md66 = new MethodDescriptor(m[66], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[66]), info.getRemoteRef().getObjectID());
    

    md67 = new MethodDescriptor(m[67], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[67]), info.getRemoteRef().getObjectID());
    

    md68 = new MethodDescriptor(m[68], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[68]), info.getRemoteRef().getObjectID());
    

    md69 = new MethodDescriptor(m[69], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[69]), info.getRemoteRef().getObjectID());
    

    // md70 is the seventy-first descriptor, a little under a third of the way through the run of
    // 237.
    md70 = new MethodDescriptor(m[70], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[70]), info.getRemoteRef().getObjectID());
    

    md71 = new MethodDescriptor(m[71], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[71]), info.getRemoteRef().getObjectID());
    

    md72 = new MethodDescriptor(m[72], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[72]), info.getRemoteRef().getObjectID());
    

    md73 = new MethodDescriptor(m[73], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[73]), info.getRemoteRef().getObjectID());
    

    md74 = new MethodDescriptor(m[74], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[74]), info.getRemoteRef().getObjectID());
    

    md75 = new MethodDescriptor(m[75], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[75]), info.getRemoteRef().getObjectID());
    

    // The field md76 is declared in a grouped declaration, while md77 is declared on a line of its
    // own near the other singly declared fields; both are filled here in the same ascending order
    // as the rest.
    md76 = new MethodDescriptor(m[76], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[76]), info.getRemoteRef().getObjectID());
    

    // md77 is built from m[77]. Nothing in the shown code treats this index differently from its
    // neighbours despite its separate declaration.
    md77 = new MethodDescriptor(m[77], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[77]), info.getRemoteRef().getObjectID());
    

    md78 = new MethodDescriptor(m[78], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[78]), info.getRemoteRef().getObjectID());
    

    md79 = new MethodDescriptor(m[79], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[79]), info.getRemoteRef().getObjectID());
    

    md80 = new MethodDescriptor(m[80], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[80]), info.getRemoteRef().getObjectID());
    

    md81 = new MethodDescriptor(m[81], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[81]), info.getRemoteRef().getObjectID());
    

    md82 = new MethodDescriptor(m[82], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[82]), info.getRemoteRef().getObjectID());
    

    md83 = new MethodDescriptor(m[83], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[83]), info.getRemoteRef().getObjectID());
    

    md84 = new MethodDescriptor(m[84], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[84]), info.getRemoteRef().getObjectID());
    

    md85 = new MethodDescriptor(m[85], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[85]), info.getRemoteRef().getObjectID());
    

    md86 = new MethodDescriptor(m[86], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[86]), info.getRemoteRef().getObjectID());
    

    md87 = new MethodDescriptor(m[87], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[87]), info.getRemoteRef().getObjectID());
    

    md88 = new MethodDescriptor(m[88], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[88]), info.getRemoteRef().getObjectID());
    

    md89 = new MethodDescriptor(m[89], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[89]), info.getRemoteRef().getObjectID());
    

    // md90 pairs with m[90]; 91 descriptors, indexes 0 to 90, are built once this assignment
    // completes.
    md90 = new MethodDescriptor(m[90], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[90]), info.getRemoteRef().getObjectID());
    

    md91 = new MethodDescriptor(m[91], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[91]), info.getRemoteRef().getObjectID());
    

    md92 = new MethodDescriptor(m[92], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[92]), info.getRemoteRef().getObjectID());
    

    md93 = new MethodDescriptor(m[93], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[93]), info.getRemoteRef().getObjectID());
    

    md94 = new MethodDescriptor(m[94], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[94]), info.getRemoteRef().getObjectID());
    

    md95 = new MethodDescriptor(m[95], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[95]), info.getRemoteRef().getObjectID());
    

    md96 = new MethodDescriptor(m[96], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[96]), info.getRemoteRef().getObjectID());
    

    md97 = new MethodDescriptor(m[97], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[97]), info.getRemoteRef().getObjectID());
    

    md98 = new MethodDescriptor(m[98], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[98]), info.getRemoteRef().getObjectID());
    

    // md99 is the hundredth descriptor. Its name is the last with two digits, a change in spelling
    // only: the pairing rule, md99 with m[99], is the same as for every other field.
    md99 = new MethodDescriptor(m[99], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[99]), info.getRemoteRef().getObjectID());
    

    // md100 is built from m[100], the 101st method, so this assignment needs m to hold at least
    // 101 entries. 136 assignments follow it.
    md100 = new MethodDescriptor(m[100], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[100]), info.getRemoteRef().getObjectID());
    

    // md101 is declared singly while md100 and md102 are in a grouped declaration. The declaration
    // style has no bearing on this run, which sets all three in order.
    md101 = new MethodDescriptor(m[101], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[101]), info.getRemoteRef().getObjectID());
    

    md102 = new MethodDescriptor(m[102], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[102]), info.getRemoteRef().getObjectID());
    

    md103 = new MethodDescriptor(m[103], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[103]), info.getRemoteRef().getObjectID());
    

    md104 = new MethodDescriptor(m[104], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[104]), info.getRemoteRef().getObjectID());
    

    md105 = new MethodDescriptor(m[105], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[105]), info.getRemoteRef().getObjectID());
    

    md106 = new MethodDescriptor(m[106], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[106]), info.getRemoteRef().getObjectID());
    

    md107 = new MethodDescriptor(m[107], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[107]), info.getRemoteRef().getObjectID());
    

    md108 = new MethodDescriptor(m[108], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[108]), info.getRemoteRef().getObjectID());
    

    md109 = new MethodDescriptor(m[109], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[109]), info.getRemoteRef().getObjectID());
    

    // md110 pairs with m[110]; after it, 111 of 237 fields are filled, just under half.
    md110 = new MethodDescriptor(m[110], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[110]), info.getRemoteRef().getObjectID());
    

    md111 = new MethodDescriptor(m[111], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[111]), info.getRemoteRef().getObjectID());
    

    md112 = new MethodDescriptor(m[112], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[112]), info.getRemoteRef().getObjectID());
    

    md113 = new MethodDescriptor(m[113], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[113]), info.getRemoteRef().getObjectID());
    

    md114 = new MethodDescriptor(m[114], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[114]), info.getRemoteRef().getObjectID());
    

    md115 = new MethodDescriptor(m[115], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[115]), info.getRemoteRef().getObjectID());
    

    md116 = new MethodDescriptor(m[116], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[116]), info.getRemoteRef().getObjectID());
    

    md117 = new MethodDescriptor(m[117], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[117]), info.getRemoteRef().getObjectID());
    

    // Worked midpoint: md118 is the 119th descriptor, with exactly 118 assignments before it, md0
    // to md117, and 118 after it, md119 to md236.
    md118 = new MethodDescriptor(m[118], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[118]), info.getRemoteRef().getObjectID());
    

    // md119 starts the second half of the run. From here a failure would leave more than half of
    // the fields already set.
    md119 = new MethodDescriptor(m[119], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[119]), info.getRemoteRef().getObjectID());
    

    md120 = new MethodDescriptor(m[120], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[120]), info.getRemoteRef().getObjectID());
    

    md121 = new MethodDescriptor(m[121], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[121]), info.getRemoteRef().getObjectID());
    

    md122 = new MethodDescriptor(m[122], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[122]), info.getRemoteRef().getObjectID());
    

    md123 = new MethodDescriptor(m[123], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[123]), info.getRemoteRef().getObjectID());
    

    md124 = new MethodDescriptor(m[124], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[124]), info.getRemoteRef().getObjectID());
    

    md125 = new MethodDescriptor(m[125], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[125]), info.getRemoteRef().getObjectID());
    

    md126 = new MethodDescriptor(m[126], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[126]), info.getRemoteRef().getObjectID());
    

    md127 = new MethodDescriptor(m[127], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[127]), info.getRemoteRef().getObjectID());
    

    // md128 pairs with m[128]; the descriptor records the timeout reported for that method alone,
    // not one shared by its neighbours.
    md128 = new MethodDescriptor(m[128], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[128]), info.getRemoteRef().getObjectID());
    

    md129 = new MethodDescriptor(m[129], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[129]), info.getRemoteRef().getObjectID());
    

    md130 = new MethodDescriptor(m[130], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[130]), info.getRemoteRef().getObjectID());
    

    md131 = new MethodDescriptor(m[131], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[131]), info.getRemoteRef().getObjectID());
    

    md132 = new MethodDescriptor(m[132], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[132]), info.getRemoteRef().getObjectID());
    

    md133 = new MethodDescriptor(m[133], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[133]), info.getRemoteRef().getObjectID());
    

    md134 = new MethodDescriptor(m[134], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[134]), info.getRemoteRef().getObjectID());
    

    md135 = new MethodDescriptor(m[135], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[135]), info.getRemoteRef().getObjectID());
    

    md136 = new MethodDescriptor(m[136], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[136]), info.getRemoteRef().getObjectID());
    

    md137 = new MethodDescriptor(m[137], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[137]), info.getRemoteRef().getObjectID());
    

    md138 = new MethodDescriptor(m[138], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[138]), info.getRemoteRef().getObjectID());
    

    md139 = new MethodDescriptor(m[139], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[139]), info.getRemoteRef().getObjectID());
    

    // md140 is built from m[140], the 141st method; 96 assignments remain, indexes 141 to 236.
    md140 = new MethodDescriptor(m[140], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[140]), info.getRemoteRef().getObjectID());
    

    md141 = new MethodDescriptor(m[141], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[141]), info.getRemoteRef().getObjectID());
    

    md142 = new MethodDescriptor(m[142], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[142]), info.getRemoteRef().getObjectID());
    

    md143 = new MethodDescriptor(m[143], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[143]), info.getRemoteRef().getObjectID());
    

    md144 = new MethodDescriptor(m[144], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[144]), info.getRemoteRef().getObjectID());
    

    md145 = new MethodDescriptor(m[145], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[145]), info.getRemoteRef().getObjectID());
    

    md146 = new MethodDescriptor(m[146], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[146]), info.getRemoteRef().getObjectID());
    

    md147 = new MethodDescriptor(m[147], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[147]), info.getRemoteRef().getObjectID());
    

    md148 = new MethodDescriptor(m[148], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[148]), info.getRemoteRef().getObjectID());
    

    md149 = new MethodDescriptor(m[149], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[149]), info.getRemoteRef().getObjectID());
    

    // md150 binds m[150]. Had getRemoteRMIMethods returned 150 methods, this would be the failing
    // assignment and 150 fields, md0 to md149, would be set.
    md150 = new MethodDescriptor(m[150], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[150]), info.getRemoteRef().getObjectID());
    

    md151 = new MethodDescriptor(m[151], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[151]), info.getRemoteRef().getObjectID());
    

    md152 = new MethodDescriptor(m[152], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[152]), info.getRemoteRef().getObjectID());
    

    md153 = new MethodDescriptor(m[153], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[153]), info.getRemoteRef().getObjectID());
    

    md154 = new MethodDescriptor(m[154], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[154]), info.getRemoteRef().getObjectID());
    

    md155 = new MethodDescriptor(m[155], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[155]), info.getRemoteRef().getObjectID());
    

    md156 = new MethodDescriptor(m[156], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[156]), info.getRemoteRef().getObjectID());
    

    md157 = new MethodDescriptor(m[157], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[157]), info.getRemoteRef().getObjectID());
    

    md158 = new MethodDescriptor(m[158], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[158]), info.getRemoteRef().getObjectID());
    

    md159 = new MethodDescriptor(m[159], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[159]), info.getRemoteRef().getObjectID());
    

    // md160 is the 161st descriptor; with it, about two thirds of the table is built.
    md160 = new MethodDescriptor(m[160], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[160]), info.getRemoteRef().getObjectID());
    

    md161 = new MethodDescriptor(m[161], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[161]), info.getRemoteRef().getObjectID());
    

    md162 = new MethodDescriptor(m[162], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[162]), info.getRemoteRef().getObjectID());
    

    md163 = new MethodDescriptor(m[163], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[163]), info.getRemoteRef().getObjectID());
    

    md164 = new MethodDescriptor(m[164], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[164]), info.getRemoteRef().getObjectID());
    

    md165 = new MethodDescriptor(m[165], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[165]), info.getRemoteRef().getObjectID());
    

    md166 = new MethodDescriptor(m[166], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[166]), info.getRemoteRef().getObjectID());
    

    md167 = new MethodDescriptor(m[167], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[167]), info.getRemoteRef().getObjectID());
    

    md168 = new MethodDescriptor(m[168], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[168]), info.getRemoteRef().getObjectID());
    

    md169 = new MethodDescriptor(m[169], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[169]), info.getRemoteRef().getObjectID());
    

    // md170 pairs with m[170]; 66 assignments remain after it, md171 to md236.
    md170 = new MethodDescriptor(m[170], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[170]), info.getRemoteRef().getObjectID());
    

    md171 = new MethodDescriptor(m[171], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[171]), info.getRemoteRef().getObjectID());
    

    md172 = new MethodDescriptor(m[172], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[172]), info.getRemoteRef().getObjectID());
    

    md173 = new MethodDescriptor(m[173], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[173]), info.getRemoteRef().getObjectID());
    

    md174 = new MethodDescriptor(m[174], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[174]), info.getRemoteRef().getObjectID());
    

    md175 = new MethodDescriptor(m[175], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[175]), info.getRemoteRef().getObjectID());
    

    // The cached Class field is read in every assignment, md176 included, but the class$ call only
    // runs when the field holds null, which after the first assignment happens only if class$
    // returned null.
    md176 = new MethodDescriptor(m[176], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[176]), info.getRemoteRef().getObjectID());
    

    md177 = new MethodDescriptor(m[177], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[177]), info.getRemoteRef().getObjectID());
    

    md178 = new MethodDescriptor(m[178], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[178]), info.getRemoteRef().getObjectID());
    

    md179 = new MethodDescriptor(m[179], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[179]), info.getRemoteRef().getObjectID());
    

    // md180 is built from m[180], the 181st method; 56 more follow.
    md180 = new MethodDescriptor(m[180], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[180]), info.getRemoteRef().getObjectID());
    

    md181 = new MethodDescriptor(m[181], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[181]), info.getRemoteRef().getObjectID());
    

    md182 = new MethodDescriptor(m[182], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[182]), info.getRemoteRef().getObjectID());
    

    md183 = new MethodDescriptor(m[183], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[183]), info.getRemoteRef().getObjectID());
    

    md184 = new MethodDescriptor(m[184], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[184]), info.getRemoteRef().getObjectID());
    

    md185 = new MethodDescriptor(m[185], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[185]), info.getRemoteRef().getObjectID());
    

    md186 = new MethodDescriptor(m[186], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[186]), info.getRemoteRef().getObjectID());
    

    md187 = new MethodDescriptor(m[187], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[187]), info.getRemoteRef().getObjectID());
    

    md188 = new MethodDescriptor(m[188], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[188]), info.getRemoteRef().getObjectID());
    

    md189 = new MethodDescriptor(m[189], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[189]), info.getRemoteRef().getObjectID());
    

    // md190 is the 191st descriptor; from here fewer than a fifth of the fields remain unset
    // during a first run.
    md190 = new MethodDescriptor(m[190], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[190]), info.getRemoteRef().getObjectID());
    

    md191 = new MethodDescriptor(m[191], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[191]), info.getRemoteRef().getObjectID());
    

    md192 = new MethodDescriptor(m[192], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[192]), info.getRemoteRef().getObjectID());
    

    md193 = new MethodDescriptor(m[193], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[193]), info.getRemoteRef().getObjectID());
    

    md194 = new MethodDescriptor(m[194], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[194]), info.getRemoteRef().getObjectID());
    

    md195 = new MethodDescriptor(m[195], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[195]), info.getRemoteRef().getObjectID());
    

    md196 = new MethodDescriptor(m[196], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[196]), info.getRemoteRef().getObjectID());
    

    md197 = new MethodDescriptor(m[197], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[197]), info.getRemoteRef().getObjectID());
    

    md198 = new MethodDescriptor(m[198], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[198]), info.getRemoteRef().getObjectID());
    

    md199 = new MethodDescriptor(m[199], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[199]), info.getRemoteRef().getObjectID());
    

    // md200 binds m[200]. Had m only 200 entries, indexes 0 to 199, this assignment would be the
    // first to throw, leaving md0 to md199 set and initialized false, so the next call would start
    // again from md0.
    md200 = new MethodDescriptor(m[200], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[200]), info.getRemoteRef().getObjectID());
    

    md201 = new MethodDescriptor(m[201], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[201]), info.getRemoteRef().getObjectID());
    

    md202 = new MethodDescriptor(m[202], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[202]), info.getRemoteRef().getObjectID());
    

    md203 = new MethodDescriptor(m[203], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[203]), info.getRemoteRef().getObjectID());
    

    md204 = new MethodDescriptor(m[204], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[204]), info.getRemoteRef().getObjectID());
    

    md205 = new MethodDescriptor(m[205], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[205]), info.getRemoteRef().getObjectID());
    

    md206 = new MethodDescriptor(m[206], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[206]), info.getRemoteRef().getObjectID());
    

    md207 = new MethodDescriptor(m[207], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[207]), info.getRemoteRef().getObjectID());
    

    md208 = new MethodDescriptor(m[208], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[208]), info.getRemoteRef().getObjectID());
    

    md209 = new MethodDescriptor(m[209], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[209]), info.getRemoteRef().getObjectID());
    

    // md210 pairs with m[210]; 26 assignments remain, md211 to md236.
    md210 = new MethodDescriptor(m[210], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[210]), info.getRemoteRef().getObjectID());
    

    md211 = new MethodDescriptor(m[211], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[211]), info.getRemoteRef().getObjectID());
    

    md212 = new MethodDescriptor(m[212], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[212]), info.getRemoteRef().getObjectID());
    

    md213 = new MethodDescriptor(m[213], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[213]), info.getRemoteRef().getObjectID());
    

    md214 = new MethodDescriptor(m[214], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[214]), info.getRemoteRef().getObjectID());
    

    md215 = new MethodDescriptor(m[215], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[215]), info.getRemoteRef().getObjectID());
    

    md216 = new MethodDescriptor(m[216], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[216]), info.getRemoteRef().getObjectID());
    

    md217 = new MethodDescriptor(m[217], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[217]), info.getRemoteRef().getObjectID());
    

    md218 = new MethodDescriptor(m[218], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[218]), info.getRemoteRef().getObjectID());
    

    md219 = new MethodDescriptor(m[219], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[219]), info.getRemoteRef().getObjectID());
    

    // md220 is the 221st descriptor; only 16 remain after it.
    md220 = new MethodDescriptor(m[220], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[220]), info.getRemoteRef().getObjectID());
    

    md221 = new MethodDescriptor(m[221], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[221]), info.getRemoteRef().getObjectID());
    

    md222 = new MethodDescriptor(m[222], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[222]), info.getRemoteRef().getObjectID());
    

    md223 = new MethodDescriptor(m[223], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[223]), info.getRemoteRef().getObjectID());
    

    md224 = new MethodDescriptor(m[224], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[224]), info.getRemoteRef().getObjectID());
    

    md225 = new MethodDescriptor(m[225], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[225]), info.getRemoteRef().getObjectID());
    

    // md226 is declared singly near the top of the field list, md225 and md227 in grouped
    // declarations; as everywhere else, that changes nothing here.
    md226 = new MethodDescriptor(m[226], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[226]), info.getRemoteRef().getObjectID());
    

    md227 = new MethodDescriptor(m[227], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[227]), info.getRemoteRef().getObjectID());
    

    md228 = new MethodDescriptor(m[228], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[228]), info.getRemoteRef().getObjectID());
    

    md229 = new MethodDescriptor(m[229], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[229]), info.getRemoteRef().getObjectID());
    

    // md230 is built from m[230]; the run ends six assignments later with md236.
    md230 = new MethodDescriptor(m[230], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[230]), info.getRemoteRef().getObjectID());
    

    md231 = new MethodDescriptor(m[231], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[231]), info.getRemoteRef().getObjectID());
    

    md232 = new MethodDescriptor(m[232], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[232]), info.getRemoteRef().getObjectID());
    

    md233 = new MethodDescriptor(m[233], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[233]), info.getRemoteRef().getObjectID());
    

    md234 = new MethodDescriptor(m[234], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[234]), info.getRemoteRef().getObjectID());
    

    // md235 is the second to last descriptor; at this point the table lacks only md236.
    md235 = new MethodDescriptor(m[235], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[235]), info.getRemoteRef().getObjectID());
    

    // Last descriptor, from m[236], so a complete run needs m.length of at least 237. If the
    // interfaces yielded 236 methods, every earlier assignment would succeed and only this one
    // would throw, leaving initialized false. Any methods at index 237 or beyond are ignored by
    // this run.
    md236 = new MethodDescriptor(m[236], class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf == null ? (class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf = class$("com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf")) : class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf, false, true, false, false, info.getTimeOut(m[236]), info.getRemoteRef().getObjectID());
    











    // The flag is set only after the last assignment, so a run that throws anywhere above leaves
    // it false and the next call retries the whole table. Once true, it is never reset in this
    // class, and the descriptors stay fixed for as long as the class is loaded.
    initialized = true;
  }
  

  /**
   * The descriptor fields are declared in no numeric order, some singly and some several to a line
   * further down. Their place in the declarations means nothing: only the number in a field's name
   * links it to the index of m it is built from in ensureInitialized.
   */
  private static RuntimeMethodDescriptor md181;
  
  /**
   * No descriptor field has an initializer, so each holds null from class loading until
   * ensureInitialized reaches its index.
   */
  private static RuntimeMethodDescriptor md180;
  
  /**
   * md17 is read only after ensureInitialized has run; before that it is null, like every other md
   * field.
   */
  private static RuntimeMethodDescriptor md17;
  
  private static RuntimeMethodDescriptor md16;
  
  private static RuntimeMethodDescriptor md185;
  
  private static RuntimeMethodDescriptor md184;
  
  private static RuntimeMethodDescriptor md183;
  
  private static RuntimeMethodDescriptor md182;
  
  /**
   * md11 holds the descriptor for m[11], set during the twelfth assignment of the run.
   */
  private static RuntimeMethodDescriptor md11;
  
  private static RuntimeMethodDescriptor md10;
  
  private static RuntimeMethodDescriptor md187;
  
  private static RuntimeMethodDescriptor md186;
  
  /**
   * md204 holds the descriptor built from m[204], so it stays null on any run that fails at index
   * 204 or earlier.
   */
  private static RuntimeMethodDescriptor md204;
  
  private static RuntimeMethodDescriptor md203;
  
  private static RuntimeMethodDescriptor md202;
  
  private static RuntimeMethodDescriptor md201;
  
  /**
   * md222 is set near the end of the run; a failure at any of the 222 earlier indexes leaves it
   * null.
   */
  private static RuntimeMethodDescriptor md222;
  
  private static RuntimeMethodDescriptor md170;
  
  private static RuntimeMethodDescriptor md174;
  
  private static RuntimeMethodDescriptor md173;
  
  private static RuntimeMethodDescriptor md172;
  
  private static RuntimeMethodDescriptor md171;
  
  private static RuntimeMethodDescriptor md178;
  
  private static RuntimeMethodDescriptor md177;
  
  private static RuntimeMethodDescriptor md175;
  
  private static RuntimeMethodDescriptor md195;
  
  private static RuntimeMethodDescriptor md179;
  
  private static RuntimeMethodDescriptor md193;
  
  private static RuntimeMethodDescriptor md163;
  
  private static RuntimeMethodDescriptor md162;
  
  private static RuntimeMethodDescriptor md161;
  
  private static RuntimeMethodDescriptor md160;
  
  private static RuntimeMethodDescriptor md167;
  
  private static RuntimeMethodDescriptor md166;
  
  private static RuntimeMethodDescriptor md165;
  
  private static RuntimeMethodDescriptor md164;
  
  private static RuntimeMethodDescriptor md169;
  
  private static RuntimeMethodDescriptor md168;
  
  /**
   * md12 holds the descriptor for m[12]. Like every field here it is written only inside the
   * synchronized method.
   */
  private static RuntimeMethodDescriptor md12;
  
  private static RuntimeMethodDescriptor md200;
  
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
  
  private static RuntimeMethodDescriptor md191;
  
  private static RuntimeMethodDescriptor md228;
  
  /**
   * md9 to md0 are declared in descending order here, the reverse of the order in which
   * ensureInitialized fills them; declaration order has no effect on that.
   */
  private static RuntimeMethodDescriptor md9;
  
  private static RuntimeMethodDescriptor md8;
  
  private static RuntimeMethodDescriptor md7;
  
  private static RuntimeMethodDescriptor md6;
  
  private static RuntimeMethodDescriptor md5;
  
  private static RuntimeMethodDescriptor md4;
  
  private static RuntimeMethodDescriptor md3;
  
  private static RuntimeMethodDescriptor md2;
  
  private static RuntimeMethodDescriptor md1;
  
  /**
   * md0 holds the descriptor for m[0]. It is the first field assigned in every run, so it is set
   * even when a run fails at index 1.
   */
  private static RuntimeMethodDescriptor md0;
  
  private static RuntimeMethodDescriptor md145;
  
  private static RuntimeMethodDescriptor md144;
  
  private static RuntimeMethodDescriptor md143;
  
  private static RuntimeMethodDescriptor md142;
  
  private static RuntimeMethodDescriptor md149;
  
  private static RuntimeMethodDescriptor md148;
  
  /**
   * md101 is declared singly here, apart from its neighbours md100 and md102 in the grouped
   * declarations below; all three are filled the same way.
   */
  private static RuntimeMethodDescriptor md101;
  
  private static RuntimeMethodDescriptor md146;
  
  private static RuntimeMethodDescriptor md226;
  
  private static RuntimeMethodDescriptor md139;
  
  private static RuntimeMethodDescriptor md224;
  
  private static RuntimeMethodDescriptor md223;
  
  private static RuntimeMethodDescriptor md218;
  
  private static RuntimeMethodDescriptor md130;
  
  private static RuntimeMethodDescriptor md190;
  
  private static RuntimeMethodDescriptor md196;
  
  private static RuntimeMethodDescriptor md134;
  
  private static RuntimeMethodDescriptor md133;
  
  private static RuntimeMethodDescriptor md132;
  
  private static RuntimeMethodDescriptor md131;
  
  private static RuntimeMethodDescriptor md138;
  
  private static RuntimeMethodDescriptor md137;
  
  private static RuntimeMethodDescriptor md136;
  
  private static RuntimeMethodDescriptor md135;
  
  private static RuntimeMethodDescriptor md129;
  
  private static RuntimeMethodDescriptor md128;
  
  private static RuntimeMethodDescriptor md19;
  
  private static RuntimeMethodDescriptor md18;
  
  private static RuntimeMethodDescriptor md15;
  
  private static RuntimeMethodDescriptor md123;
  
  private static RuntimeMethodDescriptor md122;
  
  private static RuntimeMethodDescriptor md121;
  
  private static RuntimeMethodDescriptor md120;
  
  private static RuntimeMethodDescriptor md127;
  
  private static RuntimeMethodDescriptor md126;
  
  /**
   * md77 holds the descriptor for m[77]; its separate declaration makes no difference to how or
   * when it is set.
   */
  private static RuntimeMethodDescriptor md77;
  
  private static RuntimeMethodDescriptor md124;

  /**
   * Starts false, the Java default for a static boolean without an initializer, and becomes true
   * only as the last step of a complete run. It is read and written only inside the synchronized
   * method, so every caller of that method sees its current value.
   */
  private static boolean initialized;

  /**
   * Array of remote methods, indexed by the same numbers as the md fields. It is assigned before
   * any descriptor is built and left in place afterwards, so each Method and the descriptor made
   * from it stay at the same index. It is replaced on each retry after a failed run.
   */
  private static Method[] m;

  /**
   * The remaining descriptors are declared several to a line. Like the single declarations above
   * they have no initializer, so each stays null until ensureInitialized reaches its index.
   */
  private static RuntimeMethodDescriptor md13, md14, md20, md21, md22, md23, md24, md25, md26, md27, md28, md29;
  private static RuntimeMethodDescriptor md30, md31, md32, md33, md34, md35, md36, md37, md38, md39, md40, md41, md42, md43, md44;
  private static RuntimeMethodDescriptor md45, md46, md47, md48, md49, md50, md51, md52, md53, md54, md55, md56, md57, md58, md59;
  private static RuntimeMethodDescriptor md60, md61, md62, md63, md64, md65, md66, md67, md68, md69, md70, md71, md72, md73, md74;
  private static RuntimeMethodDescriptor md75, md76, md78, md79, md80, md81, md82, md83, md84, md85, md86, md87, md88, md89, md90;
  private static RuntimeMethodDescriptor md91, md92, md93, md94, md95, md96, md97, md98, md99, md100, md102, md103, md104, md105;
  private static RuntimeMethodDescriptor md106, md107, md108, md109, md110, md111, md112, md113, md114, md115, md116, md117, md118;
  /**
   * These declarations gather numbers that the single declarations above skip, such as md119,
   * md125 and md140, so between the two styles each index from 0 to 236 has a field to receive its
   * descriptor.
   */
  private static RuntimeMethodDescriptor md119, md125, md140, md141, md147, md176, md188, md189, md192, md194, md197, md198, md199;
  private static RuntimeMethodDescriptor md205, md206, md207, md208, md209, md210, md211, md212, md213, md214, md215, md216, md217;
  /**
   * md236, the highest index, is declared here. It receives the final descriptor, built just
   * before initialized is set to true.
   */
  private static RuntimeMethodDescriptor md219, md220, md221, md225, md227, md229, md230, md231, md232, md233, md234, md235, md236;
}
