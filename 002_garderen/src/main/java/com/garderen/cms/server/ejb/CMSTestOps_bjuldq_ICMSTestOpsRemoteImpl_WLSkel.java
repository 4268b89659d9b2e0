/*
 * Turns an incoming remote request, identified by an integer method index from 0 to 30, into a
 * call on a target object and sends any result back in the response. The stream-based invoke reads
 * each argument from the request's MsgInput in a fixed order and calls the matching method on
 * CMSTestOps_bjuldq_ICMSTestOpsRemoteIntf, or on BusinessObject for index 6. It then calls
 * associateResponseData and writes any return value to the response's MsgOutput. The array-based
 * invoke uses the same index-to-method numbering on arguments that are already Java objects and
 * returns the result directly. The static Class fields, filled lazily through loadClass, are
 * shared by every call and by both overloads.
 */
package com.garderen.cms.server.ejb;

import java.io.DataInput;
import java.io.IOException;
import java.rmi.MarshalException;
import java.rmi.UnmarshalException;

import weblogic.ejb.spi.BusinessHandle;
import weblogic.ejb.spi.BusinessObject;
import weblogic.rmi.internal.Skeleton;
import weblogic.rmi.spi.InboundRequest;
import weblogic.rmi.spi.MsgInput;
import weblogic.rmi.spi.MsgOutput;
import weblogic.rmi.spi.OutboundResponse;

/**
 * Every field is static, so instances carry no state of their own between calls. The only state is
 * the lazily filled Class cache below.
 */
public final class CMSTestOps_bjuldq_ICMSTestOpsRemoteImpl_WLSkel extends Skeleton

{
  /**
   * Each Class field starts null and is set by loadClass the first time a case needs that type,
   * then reused by later calls. This one types the return value of case 6.
   */
  private static Class businessHandleClass;
  /**
   * Array class used only to write the ObjectId[] result of case 14.
   */
  private static Class objectIdArrayClass;
  /**
   * Used by case 7 to read its two Date arguments and by case 11 to write its Date result.
   */
  private static Class dateClass;
  /**
   * Shared by case 7, which reads a SchedOpParamBundle[] argument, and by case 15, which writes
   * one as its result.
   */
  private static Class schedOpParamBundleArrayClass;
  /**
   * Used by cases 8, 26 and 29. Those targets take a boxed Integer, so the value is read with
   * readObject rather than with readInt.
   */
  private static Class integerClass;
  /**
   * Used by case 18 to write its result, and by case 22 to read its first argument and to write
   * its result.
   */
  private static Class objectClass;
  /**
   * Array class used only to read the String[] argument of case 25.
   */
  private static Class stringArrayClass;
  /**
   * Used only to write the SchedOpBundle result of case 13.
   */
  private static Class schedOpBundleClass;
  /**
   * Array class used only to write the result of case 12.
   */
  private static Class schedOpActivityBundleArrayClass;
  /**
   * The most widely shared cache: it types every String argument read and every String result
   * written, across many cases.
   */
  private static Class stringClass;
  /**
   * Used to read ObjectId arguments in cases 7, 12, 13, 15, 19, 20, 21 and 24, and to write
   * ObjectId results in cases 7 and 19.
   */
  private static Class objectIdClass;

/**
 * Handles one wire-level call. Each case follows the same steps: read the arguments from the
 * request stream, cast the target, invoke it, call associateResponseData, then write the result if
 * the method has one. The same response object that came in is returned.
 */
public OutboundResponse invoke(int methodIndex, InboundRequest request, OutboundResponse response, Object object)
    throws Exception
{

    // An index must name the same operation here as in the array-based invoke below. Renumbering
    // one switch without the other would route calls to the wrong method.
    switch (methodIndex) {
      // The void method takes a single primitive long, read directly from the stream.
      case 0:
          // The zero is only a placeholder: either readLong overwrites it or the read throws
          // before the call.
          long temp0 = 0;
          try {
              MsgInput msgInput = ((MsgInput) request.getMsgInput());
              // Primitives are read through the DataInput view of the same stream that readObject
              // consumes. Reads must follow the exact order and types the caller wrote, or every
              // later value comes from the wrong bytes.
              temp0 = ((DataInput) msgInput).readLong();
          } catch (IOException e) {
              // A read failure is reported as UnmarshalException carrying the IOException as
              // cause. It is thrown before the target method runs, so a partly read request never
              // reaches the target.
              throw((UnmarshalException) new UnmarshalException("error unmarshalling arguments", e));
          }
          ((CMSTestOps_bjuldq_ICMSTestOpsRemoteIntf) object).WfProgramDelay(temp0);
          // A void method: associateResponseData is the only response step, and nothing is written
          // to MsgOutput.
          this.associateResponseData(request, response);
          break;
      // A single String in and a single String out.
      case 1:
          String arg1 = null;
          String result0 = null;
          try {
              MsgInput msgInput = ((MsgInput) request.getMsgInput());
              // The ternary loads the class only while the cache field is still null. If loadClass
              // fails it throws NoClassDefFoundError, an Error, which passes straight through the
              // ClassNotFoundException catch below.
              arg1 = ((String) msgInput.readObject((stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass)));
          } catch (IOException e) {
              throw((UnmarshalException) new UnmarshalException("error unmarshalling arguments", e));
          } catch (ClassNotFoundException e) {
              throw((UnmarshalException) new UnmarshalException("error unmarshalling arguments", e));
          }
          // Exceptions thrown by the target are not caught here. They leave invoke through its
          // throws clause, and neither associateResponseData nor the result write runs.
          result0 = ((CMSTestOps_bjuldq_ICMSTestOpsRemoteIntf) object).WfProgramEcho(arg1);
          // In every case with a result, associateResponseData runs after the target call and
          // before the return value is written.
          this.associateResponseData(request, response);
          try {
              MsgOutput msgOutput = ((MsgOutput) response.getMsgOutput());
              // Write failures become MarshalException, a separate type from the
              // UnmarshalException used for argument reads, so the two failure points stay
              // distinguishable.
              msgOutput.writeObject(result0, (stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass));
          } catch (IOException e) {
              throw((MarshalException) new MarshalException("error marshalling return", e));
          }
          break;
      // Same shape as case 1: one String argument and a String result.
      case 2:
          String arg2 = null;
          String result1 = null;
          try {
              MsgInput msgInput = ((MsgInput) request.getMsgInput());
              arg2 = ((String) msgInput.readObject((stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass)));
          } catch (IOException e) {
              throw((UnmarshalException) new UnmarshalException("error unmarshalling arguments", e));
          } catch (ClassNotFoundException e) {
              throw((UnmarshalException) new UnmarshalException("error unmarshalling arguments", e));
          }
          // The result reaches the response only if this call returns normally.
          result1 = ((CMSTestOps_bjuldq_ICMSTestOpsRemoteIntf) object).WfProgramFail(arg2);
          this.associateResponseData(request, response);
          try {
              MsgOutput msgOutput = ((MsgOutput) response.getMsgOutput());
              msgOutput.writeObject(result1, (stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass));
          } catch (IOException e) {
              throw((MarshalException) new MarshalException("error marshalling return", e));
          }
          break;
      // Two String arguments and no result.
      case 3:
          String arg3 = null;
          String arg4 = null;
          try {
              MsgInput msgInput = ((MsgInput) request.getMsgInput());
              // The first String read becomes the first parameter of WfProgramFileEcho and the
              // second becomes the second; swapping the reads would swap the values.
              arg3 = ((String) msgInput.readObject((stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass)));
              arg4 = ((String) msgInput.readObject((stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass)));
          } catch (IOException e) {
              throw((UnmarshalException) new UnmarshalException("error unmarshalling arguments", e));
          } catch (ClassNotFoundException e) {
              throw((UnmarshalException) new UnmarshalException("error unmarshalling arguments", e));
          }
          ((CMSTestOps_bjuldq_ICMSTestOpsRemoteIntf) object).WfProgramFileEcho(arg3, arg4);
          // There is no return value, so the response gets only the associated data.
          this.associateResponseData(request, response);
          break;
      // No arguments, so the request's input stream is never read in this case.
      case 4:
          String result2 = null;
          result2 = ((CMSTestOps_bjuldq_ICMSTestOpsRemoteIntf) object).WfProgramHello();
          this.associateResponseData(request, response);
          try {
              MsgOutput msgOutput = ((MsgOutput) response.getMsgOutput());
              msgOutput.writeObject(result2, (stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass));
          } catch (IOException e) {
              throw((MarshalException) new MarshalException("error marshalling return", e));
          }
          break;
      // Mixed arguments: a String object followed by a raw long.
      case 5:
          String arg5 = null;
          long temp1 = 0;
          String result3 = null;
          try {
              MsgInput msgInput = ((MsgInput) request.getMsgInput());
              // The String must be read before the long because that is their order in the stream.
              arg5 = ((String) msgInput.readObject((stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass)));
              // The long is read after the object read, from the same stream.
              temp1 = ((DataInput) msgInput).readLong();
          } catch (IOException e) {
              throw((UnmarshalException) new UnmarshalException("error unmarshalling arguments", e));
          } catch (ClassNotFoundException e) {
              throw((UnmarshalException) new UnmarshalException("error unmarshalling arguments", e));
          }
          // Parameter order follows read order: the String first, then the long.
          result3 = ((CMSTestOps_bjuldq_ICMSTestOpsRemoteIntf) object).WfProgramSemaphore(arg5, temp1);
          this.associateResponseData(request, response);
          try {
              MsgOutput msgOutput = ((MsgOutput) response.getMsgOutput());
              msgOutput.writeObject(result3, (stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass));
          } catch (IOException e) {
              throw((MarshalException) new MarshalException("error marshalling return", e));
          }
          break;
      // The only index served by BusinessObject rather than by the remote interface.
      case 6:
          BusinessHandle result4 = null;
          // Because of this cast, a target used with this skeleton must implement both
          // BusinessObject and the remote interface for all 31 indices to work.
          result4 = ((BusinessObject) object)._WL_getBusinessObjectHandle();
          this.associateResponseData(request, response);
          try {
              MsgOutput msgOutput = ((MsgOutput) response.getMsgOutput());
              // The handle is written using the BusinessHandle class.
              msgOutput.writeObject(result4, (businessHandleClass == null ? (businessHandleClass = loadClass("weblogic.ejb.spi.BusinessHandle")) : businessHandleClass));
          } catch (IOException e) {
              throw((MarshalException) new MarshalException("error marshalling return", e));
          }
          break;
      // The widest signature, with nine arguments mixing objects and primitives.
      case 7:
          // Wire order: ObjectId, String, String, boolean, Date, Date, int, int,
          // SchedOpParamBundle[]. The argN and tempN locals below are declared in that same order.
          com.garderen.cms.client.common.ObjectId arg7 = null;
          String arg8 = null;
          String arg9 = null;
          // The boolean and two ints use primitive placeholders. They are filled by the DataInput
          // reads, not by readObject.
          boolean temp2 = false;
          java.util.Date arg11 = null;
          java.util.Date arg12 = null;
          int temp3 = 0;
          int temp4 = 0;
          com.garderen.cms.client.common.SchedOpParamBundle[] arg15 = null;
          // The ObjectId result is written with the same cached class that typed the first
          // argument.
          com.garderen.cms.client.common.ObjectId result5 = null;
          try {
              MsgInput msgInput = ((MsgInput) request.getMsgInput());
              arg7 = ((com.garderen.cms.client.common.ObjectId) msgInput.readObject((objectIdClass == null ? (objectIdClass = loadClass("com.garderen.cms.client.common.ObjectId")) : objectIdClass)));
              arg8 = ((String) msgInput.readObject((stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass)));
              arg9 = ((String) msgInput.readObject((stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass)));
              // The boolean sits between the two Strings and the two Dates. Moving this read would
              // shift every later value.
              temp2 = ((DataInput) msgInput).readBoolean();
              arg11 = ((java.util.Date) msgInput.readObject((dateClass == null ? (dateClass = loadClass("java.util.Date")) : dateClass)));
              arg12 = ((java.util.Date) msgInput.readObject((dateClass == null ? (dateClass = loadClass("java.util.Date")) : dateClass)));
              // Two raw ints follow the two Dates, before the array object.
              temp3 = ((DataInput) msgInput).readInt();
              temp4 = ((DataInput) msgInput).readInt();
              // The "[L...;" string is the JVM binary name of an array type, so Class.forName
              // returns the SchedOpParamBundle[] class. The same cached field is reused by case
              // 15.
              arg15 = (com.garderen.cms.client.common.SchedOpParamBundle[]) msgInput.readObject((schedOpParamBundleArrayClass == null ? (schedOpParamBundleArrayClass = loadClass("[Lcom.garderen.cms.client.common.SchedOpParamBundle;")) : schedOpParamBundleArrayClass));
          } catch (IOException e) {
              throw((UnmarshalException) new UnmarshalException("error unmarshalling arguments", e));
          } catch (ClassNotFoundException e) {
              throw((UnmarshalException) new UnmarshalException("error unmarshalling arguments", e));
          }
          // The nine values are passed in read order. For example, temp3 and temp4 become the
          // seventh and eighth parameters, and arg15 becomes the ninth.
          result5 = ((CMSTestOps_bjuldq_ICMSTestOpsRemoteIntf) object).createSchedOp(arg7, arg8, arg9, temp2, arg11, arg12, temp3, temp4, arg15);
          this.associateResponseData(request, response);
          try {
              MsgOutput msgOutput = ((MsgOutput) response.getMsgOutput());
              // The result is written only after associateResponseData, as in every other case
              // that returns a value.
              msgOutput.writeObject(result5, (objectIdClass == null ? (objectIdClass = loadClass("com.garderen.cms.client.common.ObjectId")) : objectIdClass));
          } catch (IOException e) {
              throw((MarshalException) new MarshalException("error marshalling return", e));
          }
          break;
      // A boxed Integer argument with no result.
      case 8:
          Integer arg16 = null;
          try {
              MsgInput msgInput = ((MsgInput) request.getMsgInput());
              // Read as an object, unlike the plain int values in cases 7 and 12, which use
              // readInt.
              arg16 = ((Integer) msgInput.readObject((integerClass == null ? (integerClass = loadClass("java.lang.Integer")) : integerClass)));
          } catch (IOException e) {
              throw((UnmarshalException) new UnmarshalException("error unmarshalling arguments", e));
          } catch (ClassNotFoundException e) {
              throw((UnmarshalException) new UnmarshalException("error unmarshalling arguments", e));
          }
          ((CMSTestOps_bjuldq_ICMSTestOpsRemoteIntf) object).expireLicenseKey(arg16);
          // A void call: nothing is written back.
          this.associateResponseData(request, response);
          break;
      // Cases 9 and 10 take no arguments and return nothing; they only invoke the target and
      // associate response data.
      case 9:
          ((CMSTestOps_bjuldq_ICMSTestOpsRemoteIntf) object).forceSchedOpInit();
          this.associateResponseData(request, response);
          break;
      // Same shape as case 9.
      case 10:
          ((CMSTestOps_bjuldq_ICMSTestOpsRemoteIntf) object).forceTypeMapInit();
          this.associateResponseData(request, response);
          break;
      // No arguments, with a Date result.
      case 11:
          java.util.Date result6 = null;
          // The returned Date is written with the class cached in dateClass.
          result6 = ((CMSTestOps_bjuldq_ICMSTestOpsRemoteIntf) object).getCurrentTime();
          this.associateResponseData(request, response);
          try {
              MsgOutput msgOutput = ((MsgOutput) response.getMsgOutput());
              msgOutput.writeObject(result6, (dateClass == null ? (dateClass = loadClass("java.util.Date")) : dateClass));
          } catch (IOException e) {
              throw((MarshalException) new MarshalException("error marshalling return", e));
          }
          break;
      // An ObjectId followed by two raw ints, with an array result.
      case 12:
          com.garderen.cms.client.common.ObjectId arg17 = null;
          int temp5 = 0;
          int temp6 = 0;
          com.garderen.cms.client.common.SchedOpActivityBundle[] result7 = null;
          try {
              MsgInput msgInput = ((MsgInput) request.getMsgInput());
              // The ObjectId must be read first because the two ints follow it in the stream.
              arg17 = ((com.garderen.cms.client.common.ObjectId) msgInput.readObject((objectIdClass == null ? (objectIdClass = loadClass("com.garderen.cms.client.common.ObjectId")) : objectIdClass)));
              // temp5 becomes the second parameter of getSchedOpActivity and temp6 the third.
              temp5 = ((DataInput) msgInput).readInt();
              temp6 = ((DataInput) msgInput).readInt();
          } catch (IOException e) {
              throw((UnmarshalException) new UnmarshalException("error unmarshalling arguments", e));
          } catch (ClassNotFoundException e) {
              throw((UnmarshalException) new UnmarshalException("error unmarshalling arguments", e));
          }
          // The array returned by the target is written as a SchedOpActivityBundle[].
          result7 = ((CMSTestOps_bjuldq_ICMSTestOpsRemoteIntf) object).getSchedOpActivity(arg17, temp5, temp6);
          this.associateResponseData(request, response);
          try {
              MsgOutput msgOutput = ((MsgOutput) response.getMsgOutput());
              // Uses the array descriptor form, so the cached class is the array type and not the
              // element type.
              msgOutput.writeObject(result7, (schedOpActivityBundleArrayClass == null ? (schedOpActivityBundleArrayClass = loadClass("[Lcom.garderen.cms.client.common.SchedOpActivityBundle;")) : schedOpActivityBundleArrayClass));
          } catch (IOException e) {
              throw((MarshalException) new MarshalException("error marshalling return", e));
          }
          break;
      // One ObjectId argument with a SchedOpBundle result.
      case 13:
          com.garderen.cms.client.common.ObjectId arg20 = null;
          com.garderen.cms.client.common.SchedOpBundle result8 = null;
          try {
              MsgInput msgInput = ((MsgInput) request.getMsgInput());
              // The ObjectId is the only value read from the stream here.
              arg20 = ((com.garderen.cms.client.common.ObjectId) msgInput.readObject((objectIdClass == null ? (objectIdClass = loadClass("com.garderen.cms.client.common.ObjectId")) : objectIdClass)));
          } catch (IOException e) {
              throw((UnmarshalException) new UnmarshalException("error unmarshalling arguments", e));
          } catch (ClassNotFoundException e) {
              throw((UnmarshalException) new UnmarshalException("error unmarshalling arguments", e));
          }
          // The result type differs from the argument type, so a second cache field is used for
          // the write.
          result8 = ((CMSTestOps_bjuldq_ICMSTestOpsRemoteIntf) object).getSchedOpBundle(arg20);
          this.associateResponseData(request, response);
          try {
              MsgOutput msgOutput = ((MsgOutput) response.getMsgOutput());
              msgOutput.writeObject(result8, (schedOpBundleClass == null ? (schedOpBundleClass = loadClass("com.garderen.cms.client.common.SchedOpBundle")) : schedOpBundleClass));
          } catch (IOException e) {
              throw((MarshalException) new MarshalException("error marshalling return", e));
          }
          break;
      // No arguments, with an ObjectId[] result.
      case 14:
          com.garderen.cms.client.common.ObjectId[] result9 = null;
          // The request stream is not read at all for this index.
          result9 = ((CMSTestOps_bjuldq_ICMSTestOpsRemoteIntf) object).getSchedOpIds();
          this.associateResponseData(request, response);
          try {
              MsgOutput msgOutput = ((MsgOutput) response.getMsgOutput());
              // Written with the array class held in objectIdArrayClass, not with the element
              // class in objectIdClass.
              msgOutput.writeObject(result9, (objectIdArrayClass == null ? (objectIdArrayClass = loadClass("[Lcom.garderen.cms.client.common.ObjectId;")) : objectIdArrayClass));
          } catch (IOException e) {
              throw((MarshalException) new MarshalException("error marshalling return", e));
          }
          break;
      // An ObjectId argument with a SchedOpParamBundle[] result.
      case 15:
          com.garderen.cms.client.common.ObjectId arg21 = null;
          com.garderen.cms.client.common.SchedOpParamBundle[] result10 = null;
          try {
              MsgInput msgInput = ((MsgInput) request.getMsgInput());
              arg21 = ((com.garderen.cms.client.common.ObjectId) msgInput.readObject((objectIdClass == null ? (objectIdClass = loadClass("com.garderen.cms.client.common.ObjectId")) : objectIdClass)));
          } catch (IOException e) {
              throw((UnmarshalException) new UnmarshalException("error unmarshalling arguments", e));
          } catch (ClassNotFoundException e) {
              throw((UnmarshalException) new UnmarshalException("error unmarshalling arguments", e));
          }
          // The returned array is written with the same cached class that case 7 uses to read its
          // array argument.
          result10 = ((CMSTestOps_bjuldq_ICMSTestOpsRemoteIntf) object).getSchedOpParams(arg21);
          this.associateResponseData(request, response);
          try {
              MsgOutput msgOutput = ((MsgOutput) response.getMsgOutput());
              // The two cases share schedOpParamBundleArrayClass, so whichever of them runs first
              // fills it.
              msgOutput.writeObject(result10, (schedOpParamBundleArrayClass == null ? (schedOpParamBundleArrayClass = loadClass("[Lcom.garderen.cms.client.common.SchedOpParamBundle;")) : schedOpParamBundleArrayClass));
          } catch (IOException e) {
              throw((MarshalException) new MarshalException("error marshalling return", e));
          }
          break;
      // Cases 16 and 17 each read one String and return nothing.
      case 16:
          String arg22 = null;
          try {
              MsgInput msgInput = ((MsgInput) request.getMsgInput());
              arg22 = ((String) msgInput.readObject((stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass)));
          } catch (IOException e) {
              throw((UnmarshalException) new UnmarshalException("error unmarshalling arguments", e));
          } catch (ClassNotFoundException e) {
              throw((UnmarshalException) new UnmarshalException("error unmarshalling arguments", e));
          }
          ((CMSTestOps_bjuldq_ICMSTestOpsRemoteIntf) object).installWfEngine(arg22);
          // The target was called above with the single String just read.
          this.associateResponseData(request, response);
          break;
      case 17:
          String arg23 = null;
          try {
              MsgInput msgInput = ((MsgInput) request.getMsgInput());
              arg23 = ((String) msgInput.readObject((stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass)));
          } catch (IOException e) {
              throw((UnmarshalException) new UnmarshalException("error unmarshalling arguments", e));
          } catch (ClassNotFoundException e) {
              throw((UnmarshalException) new UnmarshalException("error unmarshalling arguments", e));
          }
          ((CMSTestOps_bjuldq_ICMSTestOpsRemoteIntf) object).logDebug(arg23);
          this.associateResponseData(request, response);
          break;
      // A String argument with a result declared only as Object.
      case 18:
          String arg24 = null;
          Object result11 = null;
          try {
              MsgInput msgInput = ((MsgInput) request.getMsgInput());
              arg24 = ((String) msgInput.readObject((stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass)));
          } catch (IOException e) {
              throw((UnmarshalException) new UnmarshalException("error unmarshalling arguments", e));
          } catch (ClassNotFoundException e) {
              throw((UnmarshalException) new UnmarshalException("error unmarshalling arguments", e));
          }
          // The target's return value is kept in an Object variable.
          result11 = ((CMSTestOps_bjuldq_ICMSTestOpsRemoteIntf) object).magic(arg24);
          this.associateResponseData(request, response);
          try {
              MsgOutput msgOutput = ((MsgOutput) response.getMsgOutput());
              // The write is typed with java.lang.Object, matching the declared result type.
              msgOutput.writeObject(result11, (objectClass == null ? (objectClass = loadClass("java.lang.Object")) : objectClass));
          } catch (IOException e) {
              throw((MarshalException) new MarshalException("error marshalling return", e));
          }
          break;
      // ObjectId in and ObjectId out; both use objectIdClass.
      case 19:
          com.garderen.cms.client.common.ObjectId arg25 = null;
          com.garderen.cms.client.common.ObjectId result12 = null;
          try {
              MsgInput msgInput = ((MsgInput) request.getMsgInput());
              arg25 = ((com.garderen.cms.client.common.ObjectId) msgInput.readObject((objectIdClass == null ? (objectIdClass = loadClass("com.garderen.cms.client.common.ObjectId")) : objectIdClass)));
          } catch (IOException e) {
              throw((UnmarshalException) new UnmarshalException("error unmarshalling arguments", e));
          } catch (ClassNotFoundException e) {
              throw((UnmarshalException) new UnmarshalException("error unmarshalling arguments", e));
          }
          // The returned ObjectId goes back to the caller through the same write path as case 7.
          result12 = ((CMSTestOps_bjuldq_ICMSTestOpsRemoteIntf) object).mdbMonitorDispatch(arg25);
          this.associateResponseData(request, response);
          try {
              MsgOutput msgOutput = ((MsgOutput) response.getMsgOutput());
              msgOutput.writeObject(result12, (objectIdClass == null ? (objectIdClass = loadClass("com.garderen.cms.client.common.ObjectId")) : objectIdClass));
          } catch (IOException e) {
              throw((MarshalException) new MarshalException("error marshalling return", e));
          }
          break;
      // Cases 20 and 21 each read one ObjectId and return nothing.
      case 20:
          com.garderen.cms.client.common.ObjectId arg26 = null;
          try {
              MsgInput msgInput = ((MsgInput) request.getMsgInput());
              arg26 = ((com.garderen.cms.client.common.ObjectId) msgInput.readObject((objectIdClass == null ? (objectIdClass = loadClass("com.garderen.cms.client.common.ObjectId")) : objectIdClass)));
          } catch (IOException e) {
              throw((UnmarshalException) new UnmarshalException("error unmarshalling arguments", e));
          } catch (ClassNotFoundException e) {
              throw((UnmarshalException) new UnmarshalException("error unmarshalling arguments", e));
          }
          ((CMSTestOps_bjuldq_ICMSTestOpsRemoteIntf) object).mdbMonitorStart(arg26);
          this.associateResponseData(request, response);
          break;
      // Same shape as case 20.
      case 21:
          com.garderen.cms.client.common.ObjectId arg27 = null;
          try {
              MsgInput msgInput = ((MsgInput) request.getMsgInput());
              arg27 = ((com.garderen.cms.client.common.ObjectId) msgInput.readObject((objectIdClass == null ? (objectIdClass = loadClass("com.garderen.cms.client.common.ObjectId")) : objectIdClass)));
          } catch (IOException e) {
              throw((UnmarshalException) new UnmarshalException("error unmarshalling arguments", e));
          } catch (ClassNotFoundException e) {
              throw((UnmarshalException) new UnmarshalException("error unmarshalling arguments", e));
          }
          ((CMSTestOps_bjuldq_ICMSTestOpsRemoteIntf) object).mdbMonitorStop(arg27);
          this.associateResponseData(request, response);
          break;
      // Two arguments, an Object then a String, with an Object result.
      case 22:
          Object arg28 = null;
          String arg29 = null;
          Object result13 = null;
          try {
              MsgInput msgInput = ((MsgInput) request.getMsgInput());
              // The first argument is read with the java.lang.Object class, so the cast accepts
              // whatever object readObject returns.
              arg28 = ((Object) msgInput.readObject((objectClass == null ? (objectClass = loadClass("java.lang.Object")) : objectClass)));
              arg29 = ((String) msgInput.readObject((stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass)));
          } catch (IOException e) {
              throw((UnmarshalException) new UnmarshalException("error unmarshalling arguments", e));
          } catch (ClassNotFoundException e) {
              throw((UnmarshalException) new UnmarshalException("error unmarshalling arguments", e));
          }
          // The Object argument is the first parameter and the String the second, matching read
          // order.
          result13 = ((CMSTestOps_bjuldq_ICMSTestOpsRemoteIntf) object).reflect(arg28, arg29);
          this.associateResponseData(request, response);
          try {
              MsgOutput msgOutput = ((MsgOutput) response.getMsgOutput());
              // The result uses the same Object typing as case 18.
              msgOutput.writeObject(result13, (objectClass == null ? (objectClass = loadClass("java.lang.Object")) : objectClass));
          } catch (IOException e) {
              throw((MarshalException) new MarshalException("error marshalling return", e));
          }
          break;
      // No arguments and no result.
      case 23:
          ((CMSTestOps_bjuldq_ICMSTestOpsRemoteIntf) object).removeAllTimers();
          this.associateResponseData(request, response);
          break;
      // One ObjectId argument with no result.
      case 24:
          com.garderen.cms.client.common.ObjectId arg30 = null;
          try {
              MsgInput msgInput = ((MsgInput) request.getMsgInput());
              arg30 = ((com.garderen.cms.client.common.ObjectId) msgInput.readObject((objectIdClass == null ? (objectIdClass = loadClass("com.garderen.cms.client.common.ObjectId")) : objectIdClass)));
          } catch (IOException e) {
              throw((UnmarshalException) new UnmarshalException("error unmarshalling arguments", e));
          } catch (ClassNotFoundException e) {
              throw((UnmarshalException) new UnmarshalException("error unmarshalling arguments", e));
          }
          ((CMSTestOps_bjuldq_ICMSTestOpsRemoteIntf) object).removeSchedOp(arg30);
          this.associateResponseData(request, response);
          break;
      // A single String[] argument with no result.
      case 25:
          String[] arg31 = null;
          try {
              MsgInput msgInput = ((MsgInput) request.getMsgInput());
              // Read with the array class in stringArrayClass, not with the String element class.
              arg31 = ((String[]) msgInput.readObject((stringArrayClass == null ? (stringArrayClass = loadClass("[Ljava.lang.String;")) : stringArrayClass)));
          } catch (IOException e) {
              throw((UnmarshalException) new UnmarshalException("error unmarshalling arguments", e));
          } catch (ClassNotFoundException e) {
              throw((UnmarshalException) new UnmarshalException("error unmarshalling arguments", e));
          }
          ((CMSTestOps_bjuldq_ICMSTestOpsRemoteIntf) object).reset(arg31);
          this.associateResponseData(request, response);
          break;
      // A boxed Integer followed by two Strings, with no result.
      case 26:
          Integer arg32 = null;
          String arg33 = null;
          String arg34 = null;
          try {
              MsgInput msgInput = ((MsgInput) request.getMsgInput());
              // The Integer comes first on the wire, then the two Strings in parameter order.
              arg32 = ((Integer) msgInput.readObject((integerClass == null ? (integerClass = loadClass("java.lang.Integer")) : integerClass)));
              arg33 = ((String) msgInput.readObject((stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass)));
              arg34 = ((String) msgInput.readObject((stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass)));
          } catch (IOException e) {
              throw((UnmarshalException) new UnmarshalException("error unmarshalling arguments", e));
          } catch (ClassNotFoundException e) {
              throw((UnmarshalException) new UnmarshalException("error unmarshalling arguments", e));
          }
          ((CMSTestOps_bjuldq_ICMSTestOpsRemoteIntf) object).setConfigVariable(arg32, arg33, arg34);
          // Nothing is written because the target method returns nothing.
          this.associateResponseData(request, response);
          break;
      // Cases 27 and 28 take no arguments and return nothing.
      case 27:
          ((CMSTestOps_bjuldq_ICMSTestOpsRemoteIntf) object).shutdownWfEngine();
          this.associateResponseData(request, response);
          break;
      // Same shape as case 27.
      case 28:
          ((CMSTestOps_bjuldq_ICMSTestOpsRemoteIntf) object).startupWfEngine();
          this.associateResponseData(request, response);
          break;
      // Same shape as case 8: one boxed Integer and no result.
      case 29:
          Integer arg35 = null;
          try {
              MsgInput msgInput = ((MsgInput) request.getMsgInput());
              arg35 = ((Integer) msgInput.readObject((integerClass == null ? (integerClass = loadClass("java.lang.Integer")) : integerClass)));
          } catch (IOException e) {
              throw((UnmarshalException) new UnmarshalException("error unmarshalling arguments", e));
          } catch (ClassNotFoundException e) {
              throw((UnmarshalException) new UnmarshalException("error unmarshalling arguments", e));
          }
          ((CMSTestOps_bjuldq_ICMSTestOpsRemoteIntf) object).unexpireLicenseKey(arg35);
          // A void call, so nothing is written back.
          this.associateResponseData(request, response);
          break;
      // The highest valid index; anything above 30 or below 0 falls to the default branch.
      case 30:
          ((CMSTestOps_bjuldq_ICMSTestOpsRemoteIntf) object).uninstallWfEngine();
          this.associateResponseData(request, response);
          break;
    // Reached by any index outside 0 to 30. For example, methodIndex 31 throws with the message
    // "Method identifier [31] out of range".
    default:
      // The exception is thrown before the request stream is read, so no argument is consumed.
      throw new UnmarshalException("Method identifier [" + methodIndex + "] out of range");
   }
   // Every case that returns normally hands back the same response object it was given.
   return response;
  }


  /**
   * Resolves a class by name for the cache fields above. It accepts both plain names and array
   * descriptors such as "[Ljava.lang.String;".
   */
  static Class loadClass(String className)
  {
    try {
      // Lookup goes through Class.forName, which uses the class loader of this skeleton class.
      return Class.forName(className);
    }
    catch (ClassNotFoundException e) {
      // Turns a checked failure into NoClassDefFoundError, which needs no throws clause at the
      // call sites. Only the message is kept; the original exception is not attached as cause.
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

  /**
   * Handles a call whose arguments are already Java objects. Primitive parameters arrive boxed and
   * are unboxed here, void methods return null, and results are returned as they come rather than
   * written to a stream.
   */
  public Object invoke(int methodIndex, Object[] args, Object object)
    throws Exception
  {
    // Uses the same 0 to 30 numbering as the stream-based invoke; the two must stay aligned.
    switch(methodIndex)
    {
// Index 0: args[0] must be a Long. A null or a value of another type fails at the unboxing cast
// with a NullPointerException or a ClassCastException.
case 0:
((CMSTestOps_bjuldq_ICMSTestOpsRemoteIntf) object).WfProgramDelay(((Long) args[0]).longValue());
// Void methods return null. Index 1 passes args[0] as a String and returns the String the target
// gives back.
return null;case 1:
return ((CMSTestOps_bjuldq_ICMSTestOpsRemoteIntf) object).WfProgramEcho((String) args[0]);
// Index 2 has the same shape as index 1.
case 2:
// The target's String result is returned as the Object result of invoke.
return ((CMSTestOps_bjuldq_ICMSTestOpsRemoteIntf) object).WfProgramFail((String) args[0]);
case 3:
((CMSTestOps_bjuldq_ICMSTestOpsRemoteIntf) object).WfProgramFileEcho((String) args[0], (String) args[1]);
return null;case 4:
return ((CMSTestOps_bjuldq_ICMSTestOpsRemoteIntf) object).WfProgramHello();
case 5:
// args[0] is cast to String and args[1] is unboxed from Long; the target's String result is
// returned.
return ((CMSTestOps_bjuldq_ICMSTestOpsRemoteIntf) object).WfProgramSemaphore((String) args[0], ((Long) args[1]).longValue());
// Index 6 mirrors the stream-based case and casts the target to BusinessObject.
case 6:
// The handle is returned as is, with no marshalling step in this path.
return ((BusinessObject) object)._WL_getBusinessObjectHandle();
// Index 7 expects exactly nine entries in args, in the same order as the stream-based read.
case 7:
// args[3] must be a Boolean, and args[6] and args[7] must be Integers, since each is unboxed. For
// example, an args[6] of Integer 5 arrives as the int 5 in the seventh parameter.
return ((CMSTestOps_bjuldq_ICMSTestOpsRemoteIntf) object).createSchedOp((com.garderen.cms.client.common.ObjectId) args[0], (String) args[1], (String) args[2], ((Boolean) args[3]).booleanValue(), (java.util.Date) args[4], (java.util.Date) args[5], ((Integer) args[6]).intValue(), ((Integer) args[7]).intValue(), (com.garderen.cms.client.common.SchedOpParamBundle[]) args[8]);
case 8:
((CMSTestOps_bjuldq_ICMSTestOpsRemoteIntf) object).expireLicenseKey((Integer) args[0]);
// Index 8 passes the Integer without unboxing, because the target takes a boxed Integer.
return null;case 9:
((CMSTestOps_bjuldq_ICMSTestOpsRemoteIntf) object).forceSchedOpInit();
// Indices 10, 11 and 14 take no arguments, so args is not read for them.
return null;case 10:
((CMSTestOps_bjuldq_ICMSTestOpsRemoteIntf) object).forceTypeMapInit();
return null;case 11:
return ((CMSTestOps_bjuldq_ICMSTestOpsRemoteIntf) object).getCurrentTime();
// Index 12: args[1] and args[2] must be non-null Integers, because they are unboxed to int.
case 12:
// The ObjectId in args[0] is only cast, so a null passes through to the target.
return ((CMSTestOps_bjuldq_ICMSTestOpsRemoteIntf) object).getSchedOpActivity((com.garderen.cms.client.common.ObjectId) args[0], ((Integer) args[1]).intValue(), ((Integer) args[2]).intValue());
case 13:
return ((CMSTestOps_bjuldq_ICMSTestOpsRemoteIntf) object).getSchedOpBundle((com.garderen.cms.client.common.ObjectId) args[0]);
case 14:
return ((CMSTestOps_bjuldq_ICMSTestOpsRemoteIntf) object).getSchedOpIds();
case 15:
return ((CMSTestOps_bjuldq_ICMSTestOpsRemoteIntf) object).getSchedOpParams((com.garderen.cms.client.common.ObjectId) args[0]);
// Indices 16 and 17 each pass one String and return null.
case 16:
((CMSTestOps_bjuldq_ICMSTestOpsRemoteIntf) object).installWfEngine((String) args[0]);
return null;case 17:
((CMSTestOps_bjuldq_ICMSTestOpsRemoteIntf) object).logDebug((String) args[0]);
// Index 18 returns the target's Object result directly.
return null;case 18:
return ((CMSTestOps_bjuldq_ICMSTestOpsRemoteIntf) object).magic((String) args[0]);
case 19:
return ((CMSTestOps_bjuldq_ICMSTestOpsRemoteIntf) object).mdbMonitorDispatch((com.garderen.cms.client.common.ObjectId) args[0]);
case 20:
((CMSTestOps_bjuldq_ICMSTestOpsRemoteIntf) object).mdbMonitorStart((com.garderen.cms.client.common.ObjectId) args[0]);
return null;case 21:
((CMSTestOps_bjuldq_ICMSTestOpsRemoteIntf) object).mdbMonitorStop((com.garderen.cms.client.common.ObjectId) args[0]);
// Index 22 casts args[0] to Object, which accepts any reference.
return null;case 22:
return ((CMSTestOps_bjuldq_ICMSTestOpsRemoteIntf) object).reflect((Object) args[0], (String) args[1]);
case 23:
((CMSTestOps_bjuldq_ICMSTestOpsRemoteIntf) object).removeAllTimers();
return null;case 24:
((CMSTestOps_bjuldq_ICMSTestOpsRemoteIntf) object).removeSchedOp((com.garderen.cms.client.common.ObjectId) args[0]);
return null;case 25:
((CMSTestOps_bjuldq_ICMSTestOpsRemoteIntf) object).reset((String[]) args[0]);
// Index 26 passes the Integer and both Strings through without unboxing.
return null;case 26:
((CMSTestOps_bjuldq_ICMSTestOpsRemoteIntf) object).setConfigVariable((Integer) args[0], (String) args[1], (String) args[2]);
return null;case 27:
((CMSTestOps_bjuldq_ICMSTestOpsRemoteIntf) object).shutdownWfEngine();
return null;case 28:
((CMSTestOps_bjuldq_ICMSTestOpsRemoteIntf) object).startupWfEngine();
return null;case 29:
((CMSTestOps_bjuldq_ICMSTestOpsRemoteIntf) object).unexpireLicenseKey((Integer) args[0]);
return null;case 30:
((CMSTestOps_bjuldq_ICMSTestOpsRemoteIntf) object).uninstallWfEngine();
// The same out-of-range message as the stream-based invoke, for example "Method identifier [-1]
// out of range" for -1.
return null;default:
throw new UnmarshalException("Method identifier [" + methodIndex + "] out of range");
    }
  }
}
