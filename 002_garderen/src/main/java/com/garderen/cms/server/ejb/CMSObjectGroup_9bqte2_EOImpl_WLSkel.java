/*
 * Dispatches numbered remote calls to a target object that must implement CMSObject,
 * CMSObjectGroup, javax.ejb.EJBObject and, for one method, EntityEJBObjectIntf. The first invoke
 * reads each argument in parameter order from the request's message input, calls the method, calls
 * associateResponseData, then writes any return value to the response's message output. The second
 * invoke does the same dispatch over an already-built Object array, unboxing primitive arguments
 * and boxing primitive results instead of reading and writing bytes. Both switches use the same
 * numbering, 0 to 46, and reject any other number with an UnmarshalException. The Class objects
 * needed for reading and writing are looked up by name on first use and kept in static fields that
 * all instances share.
 */
package com.garderen.cms.server.ejb;

/**
 * Extends the weblogic.rmi Skeleton base class, from which associateResponseData is called. It has
 * no instance fields, only the static class cache, so one instance can serve any target passed to
 * invoke.
 */
public final class CMSObjectGroup_9bqte2_EOImpl_WLSkel
   extends weblogic.rmi.internal.Skeleton
{
    /**
     * Extracts the parameters from the <code>request</code>, calls the method, then writes
     * the return value to the <code>response</code>.
     *
     * @param request An InboundRequest, containing a MsgInput and a MsgId
     * @param response The OutboundResponse where the result is written.
     * @return The OutboundResponse, containing the result of the method call.
     */
    public weblogic.rmi.spi.OutboundResponse
       invoke(int method,
              weblogic.rmi.spi.InboundRequest request,
              weblogic.rmi.spi.OutboundResponse response,
              Object target)
      throws Exception
    {
       // The method number alone selects the target method, so a caller must number methods
       // exactly as this table does. Method names run in alphabetical order, and each overload
       // gets its own number, for example createSnapshot() at 9 and createSnapshot(String) at 10.
       // Inserting a case or renumbering one shifts what every later number means to a caller
       // still using the old table.
       switch (method) {
          // Reads one String, calls addNote on the target as a CMSObject and sends the int result
          // as a raw primitive rather than an object. Example: a request carrying "hello" whose
          // addNote returns 7 ends with writeInt(7) on the response, which the DataOutput contract
          // writes as four bytes.
          case 0: { // int addNote(java.lang.String)
             String a0;
             int retValue;

             try {
                // The String class is resolved by name on the first call that needs it and stored
                // in stringClass, so later calls skip Class.forName. The class is then passed to
                // readObject as the parameter's declared type. If the decoded value is not a
                // String, the cast throws ClassCastException, which neither catch below handles,
                // so it leaves invoke unwrapped.
                a0 = (String) request.getMsgInput().readObject(stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass);
             } catch (java.io.IOException _ex) {
                // An I/O failure while decoding, such as a stream that ends early, is rethrown as
                // java.rmi.UnmarshalException with the original exception as its cause. This marks
                // the failure as happening before addNote was ever called.
                throw new java.rmi.UnmarshalException("error unmarshalling arguments", _ex);
             } catch (java.lang.ClassNotFoundException _ex) {
                // A ClassNotFoundException from readObject gets the same wrapping. A failure
                // inside classForName takes a different path: it throws NoClassDefFoundError, an
                // Error that this catch does not see.
                throw new java.rmi.UnmarshalException("error unmarshalling arguments", _ex);
             }

             // Exceptions thrown by addNote are not caught here. They propagate out of invoke
             // unchanged, which the throws Exception clause allows, and associateResponseData and
             // the write of the return value below are then skipped.
             retValue = ((com.garderen.cms.client.ejb.CMSObject) target).addNote(a0);
             // Runs after the bean method returns normally and before any result is written, the
             // same order that every case in this switch follows. In void cases it is the last
             // step.
             associateResponseData(request, response);

             try {
                ((java.io.DataOutput) response.getMsgOutput()).writeInt(retValue);
             } catch (java.io.IOException _ex) {
                // A failure while writing the result becomes MarshalException rather than
                // UnmarshalException. By this point addNote has already returned, so the error
                // concerns only sending its result back.
                throw new java.rmi.MarshalException("error marshalling return", _ex);
             }
          } break;
          // Here the target is cast to CMSObjectGroup, as in the addObjects, hasObject,
          // removeAllObjects, removeObject and removeObjects cases. A target lacking that
          // interface fails with ClassCastException after the argument has already been read.
          case 1: { // void addObject(com.garderen.cms.client.common.ObjectId)
             com.garderen.cms.client.common.ObjectId a0;

             try {
                a0 = (com.garderen.cms.client.common.ObjectId) request.getMsgInput().readObject(objectIdClass == null ? (objectIdClass = classForName("com.garderen.cms.client.common.ObjectId")) : objectIdClass);
             } catch (java.io.IOException _ex) {
                throw new java.rmi.UnmarshalException("error unmarshalling arguments", _ex);
             } catch (java.lang.ClassNotFoundException _ex) {
                throw new java.rmi.UnmarshalException("error unmarshalling arguments", _ex);
             }

             ((com.garderen.cms.client.ejb.CMSObjectGroup) target).addObject(a0);
             // Void methods write nothing after associateResponseData, so the response leaves this
             // case without any result payload added by it.
             associateResponseData(request, response);

          } break;
          // The whole ObjectId array is read as one serialized value, not element by element. An
          // empty or null array therefore reaches addObjects exactly as readObject decodes it,
          // with no length check in between.
          case 2: { // void addObjects(com.garderen.cms.client.common.ObjectId[])
             com.garderen.cms.client.common.ObjectId [] a0;

             try {
                // The name uses the JVM's array class syntax, "[L" plus the element class plus
                // ";", which Class.forName accepts and resolves to ObjectId[].class. The cached
                // objectIdArrayClass is shared with cases 5, 34 and 36.
                a0 = (com.garderen.cms.client.common.ObjectId []) request.getMsgInput().readObject(objectIdArrayClass == null ? (objectIdArrayClass = classForName("[Lcom.garderen.cms.client.common.ObjectId;")) : objectIdArrayClass);
             } catch (java.io.IOException _ex) {
                throw new java.rmi.UnmarshalException("error unmarshalling arguments", _ex);
             } catch (java.lang.ClassNotFoundException _ex) {
                throw new java.rmi.UnmarshalException("error unmarshalling arguments", _ex);
             }

             ((com.garderen.cms.client.ejb.CMSObjectGroup) target).addObjects(a0);
             associateResponseData(request, response);

          } break;
          // Two arguments are read from one stream, the ObjectId first and then the String. The
          // reads must follow the order in which the values were written, because a mismatch
          // shifts every later read onto the wrong data.
          case 3: { // void addSnapshotComment(com.garderen.cms.client.common.ObjectId, java.lang.String)
             com.garderen.cms.client.common.ObjectId a0;
             String a1;

             try {
                // One MsgInput reference is held for both reads, so both values come from the same
                // input object in sequence.
                weblogic.rmi.spi.MsgInput input = request.getMsgInput();
                a0 = (com.garderen.cms.client.common.ObjectId) input.readObject(objectIdClass == null ? (objectIdClass = classForName("com.garderen.cms.client.common.ObjectId")) : objectIdClass);
                a1 = (String) input.readObject(stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass);
             } catch (java.io.IOException _ex) {
                throw new java.rmi.UnmarshalException("error unmarshalling arguments", _ex);
             } catch (java.lang.ClassNotFoundException _ex) {
                throw new java.rmi.UnmarshalException("error unmarshalling arguments", _ex);
             }

             ((com.garderen.cms.client.ejb.CMSObject) target).addSnapshotComment(a0, a1);
             associateResponseData(request, response);

          } break;
          // Same argument layout as case 3, an ObjectId then a String; only the method invoked
          // differs, addSnapshotLabel instead of addSnapshotComment.
          case 4: { // void addSnapshotLabel(com.garderen.cms.client.common.ObjectId, java.lang.String)
             com.garderen.cms.client.common.ObjectId a0;
             String a1;

             try {
                weblogic.rmi.spi.MsgInput input = request.getMsgInput();
                a0 = (com.garderen.cms.client.common.ObjectId) input.readObject(objectIdClass == null ? (objectIdClass = classForName("com.garderen.cms.client.common.ObjectId")) : objectIdClass);
                a1 = (String) input.readObject(stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass);
             } catch (java.io.IOException _ex) {
                throw new java.rmi.UnmarshalException("error unmarshalling arguments", _ex);
             } catch (java.lang.ClassNotFoundException _ex) {
                throw new java.rmi.UnmarshalException("error unmarshalling arguments", _ex);
             }

             ((com.garderen.cms.client.ejb.CMSObject) target).addSnapshotLabel(a0, a1);
             associateResponseData(request, response);

          } break;
          // An ObjectId array followed by a String. The array is decoded as a single object before
          // the String is read.
          case 5: { // void addTaxonomyAssociations(com.garderen.cms.client.common.ObjectId[], java.lang.String)
             com.garderen.cms.client.common.ObjectId [] a0;
             String a1;

             try {
                weblogic.rmi.spi.MsgInput input = request.getMsgInput();
                a0 = (com.garderen.cms.client.common.ObjectId []) input.readObject(objectIdArrayClass == null ? (objectIdArrayClass = classForName("[Lcom.garderen.cms.client.common.ObjectId;")) : objectIdArrayClass);
                a1 = (String) input.readObject(stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass);
             } catch (java.io.IOException _ex) {
                throw new java.rmi.UnmarshalException("error unmarshalling arguments", _ex);
             } catch (java.lang.ClassNotFoundException _ex) {
                throw new java.rmi.UnmarshalException("error unmarshalling arguments", _ex);
             }

             ((com.garderen.cms.client.ejb.CMSObject) target).addTaxonomyAssociations(a0, a1);
             associateResponseData(request, response);

          } break;
          // No arguments, so there is no read step and no UnmarshalException path. The boolean
          // result is written as a primitive through DataOutput.writeBoolean.
          case 6: { // boolean canModifyTaxonomyAssociations()
             boolean retValue;

             retValue = ((com.garderen.cms.client.ejb.CMSObject) target).canModifyTaxonomyAssociations();
             associateResponseData(request, response);

             try {
                ((java.io.DataOutput) response.getMsgOutput()).writeBoolean(retValue);
             } catch (java.io.IOException _ex) {
                throw new java.rmi.MarshalException("error marshalling return", _ex);
             }
          } break;
          // Returns an ObjectId, written with writeObject using the cached ObjectId class as its
          // declared type. A null result is passed to writeObject as it is.
          case 7: { // com.garderen.cms.client.common.ObjectId createLabelledSnapshot(java.lang.String)
             String a0;
             com.garderen.cms.client.common.ObjectId retValue;

             try {
                a0 = (String) request.getMsgInput().readObject(stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass);
             } catch (java.io.IOException _ex) {
                throw new java.rmi.UnmarshalException("error unmarshalling arguments", _ex);
             } catch (java.lang.ClassNotFoundException _ex) {
                throw new java.rmi.UnmarshalException("error unmarshalling arguments", _ex);
             }

             retValue = ((com.garderen.cms.client.ejb.CMSObject) target).createLabelledSnapshot(a0);
             associateResponseData(request, response);

             try {
                // objectIdClass serves both directions: it types ObjectId arguments on input and
                // ObjectId results on output, so whichever case runs first resolves it for the
                // others.
                response.getMsgOutput().writeObject(retValue, objectIdClass == null ? (objectIdClass = classForName("com.garderen.cms.client.common.ObjectId")) : objectIdClass);
             } catch (java.io.IOException _ex) {
                throw new java.rmi.MarshalException("error marshalling return", _ex);
             }
          } break;
          // Overload of case 7 taking two Strings. Only the number chooses between the two: a
          // request numbered 7 that carries two Strings reads just the first one and leaves the
          // second unread.
          case 8: { // com.garderen.cms.client.common.ObjectId createLabelledSnapshot(java.lang.String, java.lang.String)
             String a0;
             String a1;
             com.garderen.cms.client.common.ObjectId retValue;

             try {
                weblogic.rmi.spi.MsgInput input = request.getMsgInput();
                // Both reads use the same stringClass field. The first read resolves it if needed,
                // so the second finds it already set.
                a0 = (String) input.readObject(stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass);
                a1 = (String) input.readObject(stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass);
             } catch (java.io.IOException _ex) {
                throw new java.rmi.UnmarshalException("error unmarshalling arguments", _ex);
             } catch (java.lang.ClassNotFoundException _ex) {
                throw new java.rmi.UnmarshalException("error unmarshalling arguments", _ex);
             }

             retValue = ((com.garderen.cms.client.ejb.CMSObject) target).createLabelledSnapshot(a0, a1);
             associateResponseData(request, response);

             try {
                response.getMsgOutput().writeObject(retValue, objectIdClass == null ? (objectIdClass = classForName("com.garderen.cms.client.common.ObjectId")) : objectIdClass);
             } catch (java.io.IOException _ex) {
                throw new java.rmi.MarshalException("error marshalling return", _ex);
             }
          } break;
          // No-argument overload of createSnapshot. Nothing is read; only the ObjectId result goes
          // back in the response.
          case 9: { // com.garderen.cms.client.common.ObjectId createSnapshot()
             com.garderen.cms.client.common.ObjectId retValue;

             retValue = ((com.garderen.cms.client.ejb.CMSObject) target).createSnapshot();
             associateResponseData(request, response);

             try {
                response.getMsgOutput().writeObject(retValue, objectIdClass == null ? (objectIdClass = classForName("com.garderen.cms.client.common.ObjectId")) : objectIdClass);
             } catch (java.io.IOException _ex) {
                throw new java.rmi.MarshalException("error marshalling return", _ex);
             }
          } break;
          // createSnapshot with one String argument. The number 10, versus 9, is the only thing
          // that tells this overload from the no-argument one.
          case 10: { // com.garderen.cms.client.common.ObjectId createSnapshot(java.lang.String)
             String a0;
             com.garderen.cms.client.common.ObjectId retValue;

             try {
                a0 = (String) request.getMsgInput().readObject(stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass);
             } catch (java.io.IOException _ex) {
                throw new java.rmi.UnmarshalException("error unmarshalling arguments", _ex);
             } catch (java.lang.ClassNotFoundException _ex) {
                throw new java.rmi.UnmarshalException("error unmarshalling arguments", _ex);
             }

             retValue = ((com.garderen.cms.client.ejb.CMSObject) target).createSnapshot(a0);
             associateResponseData(request, response);

             try {
                response.getMsgOutput().writeObject(retValue, objectIdClass == null ? (objectIdClass = classForName("com.garderen.cms.client.common.ObjectId")) : objectIdClass);
             } catch (java.io.IOException _ex) {
                throw new java.rmi.MarshalException("error marshalling return", _ex);
             }
          } break;
          // Cases 11 and 12 both call deleteSnapshot, one with an ObjectId and one with a String.
          // Java picks the overload from the static type of the argument, so each case's local
          // variable type decides which target method runs.
          case 11: { // void deleteSnapshot(com.garderen.cms.client.common.ObjectId)
             com.garderen.cms.client.common.ObjectId a0;

             try {
                a0 = (com.garderen.cms.client.common.ObjectId) request.getMsgInput().readObject(objectIdClass == null ? (objectIdClass = classForName("com.garderen.cms.client.common.ObjectId")) : objectIdClass);
             } catch (java.io.IOException _ex) {
                throw new java.rmi.UnmarshalException("error unmarshalling arguments", _ex);
             } catch (java.lang.ClassNotFoundException _ex) {
                throw new java.rmi.UnmarshalException("error unmarshalling arguments", _ex);
             }

             ((com.garderen.cms.client.ejb.CMSObject) target).deleteSnapshot(a0);
             associateResponseData(request, response);

          } break;
          // Same shape as case 11. The argument is read through the shared stringClass, and the
          // String overload of deleteSnapshot is called.
          case 12: { // void deleteSnapshot(java.lang.String)
             String a0;

             try {
                a0 = (String) request.getMsgInput().readObject(stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass);
             } catch (java.io.IOException _ex) {
                throw new java.rmi.UnmarshalException("error unmarshalling arguments", _ex);
             } catch (java.lang.ClassNotFoundException _ex) {
                throw new java.rmi.UnmarshalException("error unmarshalling arguments", _ex);
             }

             ((com.garderen.cms.client.ejb.CMSObject) target).deleteSnapshot(a0);
             associateResponseData(request, response);

          } break;
          // Reads a CMSObjectBundleFlags value and returns a CMSObjectBundle. Each of the two
          // types has its own cached Class field, and cmsObjectBundleClass is reused by the
          // setBundle cases 42 and 43 to read their argument.
          case 13: { // com.garderen.cms.client.common.CMSObjectBundle getBundle(com.garderen.cms.client.common.CMSObjectBundleFlags)
             com.garderen.cms.client.common.CMSObjectBundleFlags a0;
             com.garderen.cms.client.common.CMSObjectBundle retValue;

             try {
                a0 = (com.garderen.cms.client.common.CMSObjectBundleFlags) request.getMsgInput().readObject(cmsObjectBundleFlagsClass == null ? (cmsObjectBundleFlagsClass = classForName("com.garderen.cms.client.common.CMSObjectBundleFlags")) : cmsObjectBundleFlagsClass);
             } catch (java.io.IOException _ex) {
                throw new java.rmi.UnmarshalException("error unmarshalling arguments", _ex);
             } catch (java.lang.ClassNotFoundException _ex) {
                throw new java.rmi.UnmarshalException("error unmarshalling arguments", _ex);
             }

             retValue = ((com.garderen.cms.client.ejb.CMSObject) target).getBundle(a0);
             associateResponseData(request, response);

             try {
                // The bundle is written with the bundle class as its declared type. An IOException
                // here is reported as MarshalException after getBundle has already run.
                response.getMsgOutput().writeObject(retValue, cmsObjectBundleClass == null ? (cmsObjectBundleClass = classForName("com.garderen.cms.client.common.CMSObjectBundle")) : cmsObjectBundleClass);
             } catch (java.io.IOException _ex) {
                throw new java.rmi.MarshalException("error marshalling return", _ex);
             }
          } break;
          // Returns a Capability array, written as one object using the class "[L...Capability;".
          // That class is resolved once into capabilityArrayClass and shared with case 15.
          case 14: { // com.garderen.authz.client.Capability[] getCapabilitiesForCurrentUser()
             com.garderen.authz.client.Capability [] retValue;

             retValue = ((com.garderen.cms.client.ejb.CMSObject) target).getCapabilitiesForCurrentUser();
             associateResponseData(request, response);

             try {
                response.getMsgOutput().writeObject(retValue, capabilityArrayClass == null ? (capabilityArrayClass = classForName("[Lcom.garderen.authz.client.Capability;")) : capabilityArrayClass);
             } catch (java.io.IOException _ex) {
                throw new java.rmi.MarshalException("error marshalling return", _ex);
             }
          } break;
          // Same return handling as case 14, with one String argument read first and passed to
          // getCapabilitiesForUser.
          case 15: { // com.garderen.authz.client.Capability[] getCapabilitiesForUser(java.lang.String)
             String a0;
             com.garderen.authz.client.Capability [] retValue;

             try {
                a0 = (String) request.getMsgInput().readObject(stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass);
             } catch (java.io.IOException _ex) {
                throw new java.rmi.UnmarshalException("error unmarshalling arguments", _ex);
             } catch (java.lang.ClassNotFoundException _ex) {
                throw new java.rmi.UnmarshalException("error unmarshalling arguments", _ex);
             }

             retValue = ((com.garderen.cms.client.ejb.CMSObject) target).getCapabilitiesForUser(a0);
             associateResponseData(request, response);

             try {
                response.getMsgOutput().writeObject(retValue, capabilityArrayClass == null ? (capabilityArrayClass = classForName("[Lcom.garderen.authz.client.Capability;")) : capabilityArrayClass);
             } catch (java.io.IOException _ex) {
                throw new java.rmi.MarshalException("error marshalling return", _ex);
             }
          } break;
          // Cases 16, 17, 19, 21 and 28 cast the target to javax.ejb.EJBObject instead of a CMS
          // interface. The same target therefore also has to implement that interface for these
          // numbers to work.
          case 16: { // javax.ejb.EJBHome getEJBHome()
             javax.ejb.EJBHome retValue;

             retValue = ((javax.ejb.EJBObject) target).getEJBHome();
             associateResponseData(request, response);

             try {
                response.getMsgOutput().writeObject(retValue, ejbHomeClass == null ? (ejbHomeClass = classForName("javax.ejb.EJBHome")) : ejbHomeClass);
             } catch (java.io.IOException _ex) {
                throw new java.rmi.MarshalException("error marshalling return", _ex);
             }
          } break;
          // Returns the result of getHandle, written with the javax.ejb.Handle class held in
          // handleClass. No other case uses that field.
          case 17: { // javax.ejb.Handle getHandle()
             javax.ejb.Handle retValue;

             retValue = ((javax.ejb.EJBObject) target).getHandle();
             associateResponseData(request, response);

             try {
                response.getMsgOutput().writeObject(retValue, handleClass == null ? (handleClass = classForName("javax.ejb.Handle")) : handleClass);
             } catch (java.io.IOException _ex) {
                throw new java.rmi.MarshalException("error marshalling return", _ex);
             }
          } break;
          // getId is called through CMSObject, not EJBObject, unlike the neighbouring cases 17 and
          // 19.
          case 18: { // com.garderen.cms.client.common.ObjectId getId()
             com.garderen.cms.client.common.ObjectId retValue;

             retValue = ((com.garderen.cms.client.ejb.CMSObject) target).getId();
             associateResponseData(request, response);

             try {
                response.getMsgOutput().writeObject(retValue, objectIdClass == null ? (objectIdClass = classForName("com.garderen.cms.client.common.ObjectId")) : objectIdClass);
             } catch (java.io.IOException _ex) {
                throw new java.rmi.MarshalException("error marshalling return", _ex);
             }
          } break;
          // getPrimaryKey returns a plain Object, so it is written with java.lang.Object as its
          // declared type. objectClass is shared with setPrimaryKey in case 44.
          case 19: { // java.lang.Object getPrimaryKey()
             Object retValue;

             retValue = ((javax.ejb.EJBObject) target).getPrimaryKey();
             associateResponseData(request, response);

             try {
                response.getMsgOutput().writeObject(retValue, objectClass == null ? (objectClass = classForName("java.lang.Object")) : objectClass);
             } catch (java.io.IOException _ex) {
                throw new java.rmi.MarshalException("error marshalling return", _ex);
             }
          } break;
          // hasObject is called through CMSObjectGroup and returns a primitive boolean, which is
          // written directly with writeBoolean rather than boxed.
          case 20: { // boolean hasObject(com.garderen.cms.client.common.ObjectId)
             com.garderen.cms.client.common.ObjectId a0;
             boolean retValue;

             try {
                a0 = (com.garderen.cms.client.common.ObjectId) request.getMsgInput().readObject(objectIdClass == null ? (objectIdClass = classForName("com.garderen.cms.client.common.ObjectId")) : objectIdClass);
             } catch (java.io.IOException _ex) {
                throw new java.rmi.UnmarshalException("error unmarshalling arguments", _ex);
             } catch (java.lang.ClassNotFoundException _ex) {
                throw new java.rmi.UnmarshalException("error unmarshalling arguments", _ex);
             }

             retValue = ((com.garderen.cms.client.ejb.CMSObjectGroup) target).hasObject(a0);
             associateResponseData(request, response);

             try {
                ((java.io.DataOutput) response.getMsgOutput()).writeBoolean(retValue);
             } catch (java.io.IOException _ex) {
                throw new java.rmi.MarshalException("error marshalling return", _ex);
             }
          } break;
          // The argument is itself an EJBObject, read with the cached javax.ejb.EJBObject class.
          // The comparison is left entirely to the target's isIdentical.
          case 21: { // boolean isIdentical(javax.ejb.EJBObject)
             javax.ejb.EJBObject a0;
             boolean retValue;

             try {
                a0 = (javax.ejb.EJBObject) request.getMsgInput().readObject(ejbObjectClass == null ? (ejbObjectClass = classForName("javax.ejb.EJBObject")) : ejbObjectClass);
             } catch (java.io.IOException _ex) {
                throw new java.rmi.UnmarshalException("error unmarshalling arguments", _ex);
             } catch (java.lang.ClassNotFoundException _ex) {
                throw new java.rmi.UnmarshalException("error unmarshalling arguments", _ex);
             }

             retValue = ((javax.ejb.EJBObject) target).isIdentical(a0);
             associateResponseData(request, response);

             try {
                ((java.io.DataOutput) response.getMsgOutput()).writeBoolean(retValue);
             } catch (java.io.IOException _ex) {
                throw new java.rmi.MarshalException("error marshalling return", _ex);
             }
          } break;
          // A primitive boolean argument is read straight from the DataInput view of the stream,
          // with no class lookup. Because readBoolean cannot raise ClassNotFoundException, only
          // IOException is caught. A stream with no byte left gives EOFException, which becomes
          // UnmarshalException.
          case 22: { // void lock(boolean)
             boolean a0;

             try {
                a0 = ((java.io.DataInput) request.getMsgInput()).readBoolean();
             } catch (java.io.IOException _ex) {
                throw new java.rmi.UnmarshalException("error unmarshalling arguments", _ex);
             }

             ((com.garderen.cms.client.ejb.CMSObject) target).lock(a0);
             associateResponseData(request, response);

          } break;
          // objectUpdated has five overloads, numbered 23 to 27: no arguments, an
          // ObjectChangeDescriptor, one boolean, two booleans, and two booleans plus an ObjectId.
          // This one takes no arguments, so nothing is read.
          case 23: { // void objectUpdated()
             ((com.garderen.cms.client.ejb.CMSObject) target).objectUpdated();
             associateResponseData(request, response);

          } break;
          // The ObjectChangeDescriptor class is resolved into its own cached field, which only
          // this case uses.
          case 24: { // void objectUpdated(com.garderen.cms.client.common.ObjectChangeDescriptor)
             com.garderen.cms.client.common.ObjectChangeDescriptor a0;

             try {
                a0 = (com.garderen.cms.client.common.ObjectChangeDescriptor) request.getMsgInput().readObject(objectChangeDescriptorClass == null ? (objectChangeDescriptorClass = classForName("com.garderen.cms.client.common.ObjectChangeDescriptor")) : objectChangeDescriptorClass);
             } catch (java.io.IOException _ex) {
                throw new java.rmi.UnmarshalException("error unmarshalling arguments", _ex);
             } catch (java.lang.ClassNotFoundException _ex) {
                throw new java.rmi.UnmarshalException("error unmarshalling arguments", _ex);
             }

             ((com.garderen.cms.client.ejb.CMSObject) target).objectUpdated(a0);
             associateResponseData(request, response);

          } break;
          // Single-boolean overload. It makes one readBoolean call, so IOException is the only
          // failure it wraps.
          case 25: { // void objectUpdated(boolean)
             boolean a0;

             try {
                a0 = ((java.io.DataInput) request.getMsgInput()).readBoolean();
             } catch (java.io.IOException _ex) {
                throw new java.rmi.UnmarshalException("error unmarshalling arguments", _ex);
             }

             ((com.garderen.cms.client.ejb.CMSObject) target).objectUpdated(a0);
             associateResponseData(request, response);

          } break;
          // Two booleans are read in order from one input, and the first becomes the method's
          // first parameter. Example: a stream holding true then false results in
          // objectUpdated(true, false).
          case 26: { // void objectUpdated(boolean, boolean)
             boolean a0;
             boolean a1;

             try {
                weblogic.rmi.spi.MsgInput input = request.getMsgInput();
                a0 = ((java.io.DataInput) input).readBoolean();
                a1 = ((java.io.DataInput) input).readBoolean();
             } catch (java.io.IOException _ex) {
                throw new java.rmi.UnmarshalException("error unmarshalling arguments", _ex);
             }

             ((com.garderen.cms.client.ejb.CMSObject) target).objectUpdated(a0, a1);
             associateResponseData(request, response);

          } break;
          // Mixes primitive and object reads on the same input: two readBoolean calls, then
          // readObject for the ObjectId. Because an object is read, ClassNotFoundException has to
          // be caught here, even though the booleans cannot raise it.
          case 27: { // void objectUpdated(boolean, boolean, com.garderen.cms.client.common.ObjectId)
             boolean a0;
             boolean a1;
             com.garderen.cms.client.common.ObjectId a2;

             try {
                weblogic.rmi.spi.MsgInput input = request.getMsgInput();
                a0 = ((java.io.DataInput) input).readBoolean();
                a1 = ((java.io.DataInput) input).readBoolean();
                a2 = (com.garderen.cms.client.common.ObjectId) input.readObject(objectIdClass == null ? (objectIdClass = classForName("com.garderen.cms.client.common.ObjectId")) : objectIdClass);
             } catch (java.io.IOException _ex) {
                throw new java.rmi.UnmarshalException("error unmarshalling arguments", _ex);
             } catch (java.lang.ClassNotFoundException _ex) {
                throw new java.rmi.UnmarshalException("error unmarshalling arguments", _ex);
             }

             ((com.garderen.cms.client.ejb.CMSObject) target).objectUpdated(a0, a1, a2);
             associateResponseData(request, response);

          } break;
          // remove() with no arguments is called through javax.ejb.EJBObject, so nothing is read
          // before the call.
          case 28: { // void remove()
             ((javax.ejb.EJBObject) target).remove();
             associateResponseData(request, response);

          } break;
          // The boolean overload of remove is reached through CMSObject, not EJBObject, so numbers
          // 28 and 29 depend on different interfaces of the same target.
          case 29: { // void remove(boolean)
             boolean a0;

             try {
                a0 = ((java.io.DataInput) request.getMsgInput()).readBoolean();
             } catch (java.io.IOException _ex) {
                throw new java.rmi.UnmarshalException("error unmarshalling arguments", _ex);
             }

             ((com.garderen.cms.client.ejb.CMSObject) target).remove(a0);
             associateResponseData(request, response);

          } break;
          // Goes through CMSObjectGroup with no arguments and no result, so the case consists only
          // of the call and associateResponseData.
          case 30: { // void removeAllObjects()
             ((com.garderen.cms.client.ejb.CMSObjectGroup) target).removeAllObjects();
             associateResponseData(request, response);

          } break;
          // Same empty shape as case 30, but the call goes through CMSObject.
          case 31: { // void removeAllTaxonomyAssociations()
             ((com.garderen.cms.client.ejb.CMSObject) target).removeAllTaxonomyAssociations();
             associateResponseData(request, response);

          } break;
          // The int is read with DataInput.readInt, which takes four bytes in big-endian order,
          // and is passed on unchanged. There is no range check here, so any int, negative ones
          // included, reaches removeNote.
          case 32: { // void removeNote(int)
             int a0;

             try {
                a0 = ((java.io.DataInput) request.getMsgInput()).readInt();
             } catch (java.io.IOException _ex) {
                throw new java.rmi.UnmarshalException("error unmarshalling arguments", _ex);
             }

             ((com.garderen.cms.client.ejb.CMSObject) target).removeNote(a0);
             associateResponseData(request, response);

          } break;
          // Single-ObjectId removal through CMSObjectGroup. It mirrors addObject in case 1.
          case 33: { // void removeObject(com.garderen.cms.client.common.ObjectId)
             com.garderen.cms.client.common.ObjectId a0;

             try {
                a0 = (com.garderen.cms.client.common.ObjectId) request.getMsgInput().readObject(objectIdClass == null ? (objectIdClass = classForName("com.garderen.cms.client.common.ObjectId")) : objectIdClass);
             } catch (java.io.IOException _ex) {
                throw new java.rmi.UnmarshalException("error unmarshalling arguments", _ex);
             } catch (java.lang.ClassNotFoundException _ex) {
                throw new java.rmi.UnmarshalException("error unmarshalling arguments", _ex);
             }

             ((com.garderen.cms.client.ejb.CMSObjectGroup) target).removeObject(a0);
             associateResponseData(request, response);

          } break;
          // Array form of removal. Like case 2, it decodes the whole ObjectId array as one object
          // before the call.
          case 34: { // void removeObjects(com.garderen.cms.client.common.ObjectId[])
             com.garderen.cms.client.common.ObjectId [] a0;

             try {
                a0 = (com.garderen.cms.client.common.ObjectId []) request.getMsgInput().readObject(objectIdArrayClass == null ? (objectIdArrayClass = classForName("[Lcom.garderen.cms.client.common.ObjectId;")) : objectIdArrayClass);
             } catch (java.io.IOException _ex) {
                throw new java.rmi.UnmarshalException("error unmarshalling arguments", _ex);
             } catch (java.lang.ClassNotFoundException _ex) {
                throw new java.rmi.UnmarshalException("error unmarshalling arguments", _ex);
             }

             ((com.garderen.cms.client.ejb.CMSObjectGroup) target).removeObjects(a0);
             associateResponseData(request, response);

          } break;
          // One String argument read through stringClass, then removeSnapshotLabel on CMSObject;
          // nothing is returned.
          case 35: { // void removeSnapshotLabel(java.lang.String)
             String a0;

             try {
                a0 = (String) request.getMsgInput().readObject(stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass);
             } catch (java.io.IOException _ex) {
                throw new java.rmi.UnmarshalException("error unmarshalling arguments", _ex);
             } catch (java.lang.ClassNotFoundException _ex) {
                throw new java.rmi.UnmarshalException("error unmarshalling arguments", _ex);
             }

             ((com.garderen.cms.client.ejb.CMSObject) target).removeSnapshotLabel(a0);
             associateResponseData(request, response);

          } break;
          // Same argument layout as case 5, an array then a String, calling
          // removeTaxonomyAssociations instead.
          case 36: { // void removeTaxonomyAssociations(com.garderen.cms.client.common.ObjectId[], java.lang.String)
             com.garderen.cms.client.common.ObjectId [] a0;
             String a1;

             try {
                weblogic.rmi.spi.MsgInput input = request.getMsgInput();
                a0 = (com.garderen.cms.client.common.ObjectId []) input.readObject(objectIdArrayClass == null ? (objectIdArrayClass = classForName("[Lcom.garderen.cms.client.common.ObjectId;")) : objectIdArrayClass);
                a1 = (String) input.readObject(stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass);
             } catch (java.io.IOException _ex) {
                throw new java.rmi.UnmarshalException("error unmarshalling arguments", _ex);
             } catch (java.lang.ClassNotFoundException _ex) {
                throw new java.rmi.UnmarshalException("error unmarshalling arguments", _ex);
             }

             ((com.garderen.cms.client.ejb.CMSObject) target).removeTaxonomyAssociations(a0, a1);
             associateResponseData(request, response);

          } break;
          // An int followed by a String from the same input. Example: a stream with the int 2 and
          // then the String "text" results in replaceNote(2, "text").
          case 37: { // void replaceNote(int, java.lang.String)
             int a0;
             String a1;

             try {
                weblogic.rmi.spi.MsgInput input = request.getMsgInput();
                a0 = ((java.io.DataInput) input).readInt();
                a1 = (String) input.readObject(stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass);
             } catch (java.io.IOException _ex) {
                throw new java.rmi.UnmarshalException("error unmarshalling arguments", _ex);
             } catch (java.lang.ClassNotFoundException _ex) {
                throw new java.rmi.UnmarshalException("error unmarshalling arguments", _ex);
             }

             ((com.garderen.cms.client.ejb.CMSObject) target).replaceNote(a0, a1);
             associateResponseData(request, response);

          } break;
          // restoreSnapshot has four overloads, numbered 38 to 41: ObjectId, ObjectId plus
          // boolean, String, and String plus boolean.
          case 38: { // void restoreSnapshot(com.garderen.cms.client.common.ObjectId)
             com.garderen.cms.client.common.ObjectId a0;

             try {
                a0 = (com.garderen.cms.client.common.ObjectId) request.getMsgInput().readObject(objectIdClass == null ? (objectIdClass = classForName("com.garderen.cms.client.common.ObjectId")) : objectIdClass);
             } catch (java.io.IOException _ex) {
                throw new java.rmi.UnmarshalException("error unmarshalling arguments", _ex);
             } catch (java.lang.ClassNotFoundException _ex) {
                throw new java.rmi.UnmarshalException("error unmarshalling arguments", _ex);
             }

             ((com.garderen.cms.client.ejb.CMSObject) target).restoreSnapshot(a0);
             associateResponseData(request, response);

          } break;
          // ObjectId first, then a boolean. Both are read inside one try, so a failure in either
          // is reported as the same UnmarshalException.
          case 39: { // void restoreSnapshot(com.garderen.cms.client.common.ObjectId, boolean)
             com.garderen.cms.client.common.ObjectId a0;
             boolean a1;

             try {
                weblogic.rmi.spi.MsgInput input = request.getMsgInput();
                a0 = (com.garderen.cms.client.common.ObjectId) input.readObject(objectIdClass == null ? (objectIdClass = classForName("com.garderen.cms.client.common.ObjectId")) : objectIdClass);
                // The boolean follows the ObjectId on the stream, so it is read only after
                // readObject has consumed the whole ObjectId.
                a1 = ((java.io.DataInput) input).readBoolean();
             } catch (java.io.IOException _ex) {
                throw new java.rmi.UnmarshalException("error unmarshalling arguments", _ex);
             } catch (java.lang.ClassNotFoundException _ex) {
                throw new java.rmi.UnmarshalException("error unmarshalling arguments", _ex);
             }

             ((com.garderen.cms.client.ejb.CMSObject) target).restoreSnapshot(a0, a1);
             associateResponseData(request, response);

          } break;
          // The String overload of restoreSnapshot. Because a2 is typed String, the call binds to
          // restoreSnapshot(String) rather than the ObjectId version.
          case 40: { // void restoreSnapshot(java.lang.String)
             String a0;

             try {
                a0 = (String) request.getMsgInput().readObject(stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass);
             } catch (java.io.IOException _ex) {
                throw new java.rmi.UnmarshalException("error unmarshalling arguments", _ex);
             } catch (java.lang.ClassNotFoundException _ex) {
                throw new java.rmi.UnmarshalException("error unmarshalling arguments", _ex);
             }

             ((com.garderen.cms.client.ejb.CMSObject) target).restoreSnapshot(a0);
             associateResponseData(request, response);

          } break;
          // String then boolean, in the same order as case 39, with the String in place of the
          // ObjectId.
          case 41: { // void restoreSnapshot(java.lang.String, boolean)
             String a0;
             boolean a1;

             try {
                weblogic.rmi.spi.MsgInput input = request.getMsgInput();
                a0 = (String) input.readObject(stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass);
                a1 = ((java.io.DataInput) input).readBoolean();
             } catch (java.io.IOException _ex) {
                throw new java.rmi.UnmarshalException("error unmarshalling arguments", _ex);
             } catch (java.lang.ClassNotFoundException _ex) {
                throw new java.rmi.UnmarshalException("error unmarshalling arguments", _ex);
             }

             ((com.garderen.cms.client.ejb.CMSObject) target).restoreSnapshot(a0, a1);
             associateResponseData(request, response);

          } break;
          // Reads a whole CMSObjectBundle, resolved through the same cmsObjectBundleClass field
          // that case 13 uses to write its result.
          case 42: { // void setBundle(com.garderen.cms.client.common.CMSObjectBundle)
             com.garderen.cms.client.common.CMSObjectBundle a0;

             try {
                a0 = (com.garderen.cms.client.common.CMSObjectBundle) request.getMsgInput().readObject(cmsObjectBundleClass == null ? (cmsObjectBundleClass = classForName("com.garderen.cms.client.common.CMSObjectBundle")) : cmsObjectBundleClass);
             } catch (java.io.IOException _ex) {
                throw new java.rmi.UnmarshalException("error unmarshalling arguments", _ex);
             } catch (java.lang.ClassNotFoundException _ex) {
                throw new java.rmi.UnmarshalException("error unmarshalling arguments", _ex);
             }

             ((com.garderen.cms.client.ejb.CMSObject) target).setBundle(a0);
             associateResponseData(request, response);

          } break;
          // setBundle with a trailing boolean, which is read only after the bundle object has been
          // decoded.
          case 43: { // void setBundle(com.garderen.cms.client.common.CMSObjectBundle, boolean)
             com.garderen.cms.client.common.CMSObjectBundle a0;
             boolean a1;

             try {
                weblogic.rmi.spi.MsgInput input = request.getMsgInput();
                a0 = (com.garderen.cms.client.common.CMSObjectBundle) input.readObject(cmsObjectBundleClass == null ? (cmsObjectBundleClass = classForName("com.garderen.cms.client.common.CMSObjectBundle")) : cmsObjectBundleClass);
                a1 = ((java.io.DataInput) input).readBoolean();
             } catch (java.io.IOException _ex) {
                throw new java.rmi.UnmarshalException("error unmarshalling arguments", _ex);
             } catch (java.lang.ClassNotFoundException _ex) {
                throw new java.rmi.UnmarshalException("error unmarshalling arguments", _ex);
             }

             ((com.garderen.cms.client.ejb.CMSObject) target).setBundle(a0, a1);
             associateResponseData(request, response);

          } break;
          // The only case that casts the target to
          // weblogic.ejb.container.interfaces.EntityEJBObjectIntf. Its argument is read with
          // java.lang.Object as the declared type, so the cast after readObject cannot fail.
          case 44: { // void setPrimaryKey(java.lang.Object)
             Object a0;

             try {
                a0 = (Object) request.getMsgInput().readObject(objectClass == null ? (objectClass = classForName("java.lang.Object")) : objectClass);
             } catch (java.io.IOException _ex) {
                throw new java.rmi.UnmarshalException("error unmarshalling arguments", _ex);
             } catch (java.lang.ClassNotFoundException _ex) {
                throw new java.rmi.UnmarshalException("error unmarshalling arguments", _ex);
             }

             ((weblogic.ejb.container.interfaces.EntityEJBObjectIntf) target).setPrimaryKey(a0);
             associateResponseData(request, response);

          } break;
          // Two booleans, read in the same order as case 26, passed to synchronize.
          case 45: { // void synchronize(boolean, boolean)
             boolean a0;
             boolean a1;

             try {
                weblogic.rmi.spi.MsgInput input = request.getMsgInput();
                a0 = ((java.io.DataInput) input).readBoolean();
                a1 = ((java.io.DataInput) input).readBoolean();
             } catch (java.io.IOException _ex) {
                throw new java.rmi.UnmarshalException("error unmarshalling arguments", _ex);
             }

             ((com.garderen.cms.client.ejb.CMSObject) target).synchronize(a0, a1);
             associateResponseData(request, response);

          } break;
          // Mirrors lock in case 22: one boolean argument and no return value.
          case 46: { // void unlock(boolean)
             boolean a0;

             try {
                a0 = ((java.io.DataInput) request.getMsgInput()).readBoolean();
             } catch (java.io.IOException _ex) {
                throw new java.rmi.UnmarshalException("error unmarshalling arguments", _ex);
             }

             ((com.garderen.cms.client.ejb.CMSObject) target).unlock(a0);
             associateResponseData(request, response);

          } break;
          // Any number outside 0 to 46 lands here before anything is read, so the request stream
          // is left untouched. Example: method 47 throws UnmarshalException with the message
          // "Method identifier [47] out of range", and -1 gives "[-1]".
          default:
             throw new java.rmi.UnmarshalException(new StringBuffer().append("Method identifier [").append(method).append("] out of range").toString());

       }

       // Returns the same response object that was passed in, now holding whatever result the
       // selected case wrote. Void cases return it without a payload from this method.
       return response;
    }

   // Lazily resolved classes used for (un)marshalling
   private static java.lang.Class objectClass;
   /**
    * ObjectId[].class once resolved; it types the array argument of cases 2, 5, 34 and 36.
    */
   private static java.lang.Class objectIdArrayClass;
   private static java.lang.Class handleClass;
   private static java.lang.Class ejbHomeClass;
   private static java.lang.Class cmsObjectBundleClass;
   private static java.lang.Class objectChangeDescriptorClass;
   /**
    * Capability[].class, used only to write the results of cases 14 and 15.
    */
   private static java.lang.Class capabilityArrayClass;
   private static java.lang.Class ejbObjectClass;
   private static java.lang.Class cmsObjectBundleFlagsClass;
   /**
    * java.lang.String's class, used by every case that reads a String argument.
    */
   private static java.lang.Class stringClass;
   /**
    * ObjectId's class, used both to read ObjectId arguments and to write the ObjectId results of
    * cases 7 to 10 and 18.
    */
   private static java.lang.Class objectIdClass;
 /**
  * Looks up a class by its binary name with Class.forName, which uses this class's defining
  * loader. Each cache field calls it only while that field is still null.
  */
 static java.lang.Class classForName(String cname) {
   try {
       return Class.forName(cname);
   } catch (ClassNotFoundException e) {
       // The missing-class case is rethrown as NoClassDefFoundError with the same message. Being
       // an Error, it is not caught by the ClassNotFoundException handlers in invoke and reaches
       // the caller unwrapped.
       throw new NoClassDefFoundError(e.getMessage());
   }
 }



   /**
    * Handles an already-decoded call: args holds the parameters in order, with boolean and int
    * parameters boxed as Boolean and Integer, and the result comes back as an Object instead of
    * being written to a stream. It uses the same numbering as the stream-based invoke but does not
    * call associateResponseData.
    */
   public Object invoke(int method, Object[] args, Object target)
      throws Exception
   {
      Object retValue;

      // No stream is involved, so argument handling cannot produce UnmarshalException or
      // MarshalException. A wrong type in args gives ClassCastException, too short an array gives
      // ArrayIndexOutOfBoundsException, and a null where a boolean or int is expected gives
      // NullPointerException on unboxing.
      switch (method) {
         case 0: { // int addNote(java.lang.String)
             // The int from addNote is boxed into a new Integer to fit the Object return. Example:
             // addNote returning 7 yields an Integer holding 7.
             retValue = new java.lang.Integer(((com.garderen.cms.client.ejb.CMSObject) target).addNote((String) args[0]));
         } break;
         case 1: { // void addObject(com.garderen.cms.client.common.ObjectId)
             ((com.garderen.cms.client.ejb.CMSObjectGroup) target).addObject((com.garderen.cms.client.common.ObjectId) args[0]);
             // Void methods report null as their result. A null here therefore cannot be told
             // apart from a value-returning method, such as createSnapshot, that itself returned
             // null.
             retValue = null;
         } break;
         case 2: { // void addObjects(com.garderen.cms.client.common.ObjectId[])
             ((com.garderen.cms.client.ejb.CMSObjectGroup) target).addObjects((com.garderen.cms.client.common.ObjectId []) args[0]);
             retValue = null;
         } break;
         case 3: { // void addSnapshotComment(com.garderen.cms.client.common.ObjectId, java.lang.String)
             ((com.garderen.cms.client.ejb.CMSObject) target).addSnapshotComment((com.garderen.cms.client.common.ObjectId) args[0], (String) args[1]);
             retValue = null;
         } break;
         case 4: { // void addSnapshotLabel(com.garderen.cms.client.common.ObjectId, java.lang.String)
             ((com.garderen.cms.client.ejb.CMSObject) target).addSnapshotLabel((com.garderen.cms.client.common.ObjectId) args[0], (String) args[1]);
             retValue = null;
         } break;
         case 5: { // void addTaxonomyAssociations(com.garderen.cms.client.common.ObjectId[], java.lang.String)
             ((com.garderen.cms.client.ejb.CMSObject) target).addTaxonomyAssociations((com.garderen.cms.client.common.ObjectId []) args[0], (String) args[1]);
             retValue = null;
         } break;
         case 6: { // boolean canModifyTaxonomyAssociations()
             // Boolean results are boxed into new Boolean instances rather than the shared
             // Boolean.TRUE or FALSE, so a caller has to compare them with equals or booleanValue,
             // not ==.
             retValue = new java.lang.Boolean(((com.garderen.cms.client.ejb.CMSObject) target).canModifyTaxonomyAssociations());
         } break;
         case 7: { // com.garderen.cms.client.common.ObjectId createLabelledSnapshot(java.lang.String)
             // Object results such as ObjectId are returned as the target produced them; this
             // method makes no copy.
             retValue = ((com.garderen.cms.client.ejb.CMSObject) target).createLabelledSnapshot((String) args[0]);
         } break;
         case 8: { // com.garderen.cms.client.common.ObjectId createLabelledSnapshot(java.lang.String, java.lang.String)
             retValue = ((com.garderen.cms.client.ejb.CMSObject) target).createLabelledSnapshot((String) args[0], (String) args[1]);
         } break;
         case 9: { // com.garderen.cms.client.common.ObjectId createSnapshot()
             retValue = ((com.garderen.cms.client.ejb.CMSObject) target).createSnapshot();
         } break;
         case 10: { // com.garderen.cms.client.common.ObjectId createSnapshot(java.lang.String)
             retValue = ((com.garderen.cms.client.ejb.CMSObject) target).createSnapshot((String) args[0]);
         } break;
         case 11: { // void deleteSnapshot(com.garderen.cms.client.common.ObjectId)
             ((com.garderen.cms.client.ejb.CMSObject) target).deleteSnapshot((com.garderen.cms.client.common.ObjectId) args[0]);
             retValue = null;
         } break;
         case 12: { // void deleteSnapshot(java.lang.String)
             ((com.garderen.cms.client.ejb.CMSObject) target).deleteSnapshot((String) args[0]);
             retValue = null;
         } break;
         case 13: { // com.garderen.cms.client.common.CMSObjectBundle getBundle(com.garderen.cms.client.common.CMSObjectBundleFlags)
             retValue = ((com.garderen.cms.client.ejb.CMSObject) target).getBundle((com.garderen.cms.client.common.CMSObjectBundleFlags) args[0]);
         } break;
         case 14: { // com.garderen.authz.client.Capability[] getCapabilitiesForCurrentUser()
             retValue = ((com.garderen.cms.client.ejb.CMSObject) target).getCapabilitiesForCurrentUser();
         } break;
         case 15: { // com.garderen.authz.client.Capability[] getCapabilitiesForUser(java.lang.String)
             retValue = ((com.garderen.cms.client.ejb.CMSObject) target).getCapabilitiesForUser((String) args[0]);
         } break;
         case 16: { // javax.ejb.EJBHome getEJBHome()
             retValue = ((javax.ejb.EJBObject) target).getEJBHome();
         } break;
         case 17: { // javax.ejb.Handle getHandle()
             retValue = ((javax.ejb.EJBObject) target).getHandle();
         } break;
         case 18: { // com.garderen.cms.client.common.ObjectId getId()
             retValue = ((com.garderen.cms.client.ejb.CMSObject) target).getId();
         } break;
         case 19: { // java.lang.Object getPrimaryKey()
             retValue = ((javax.ejb.EJBObject) target).getPrimaryKey();
         } break;
         case 20: { // boolean hasObject(com.garderen.cms.client.common.ObjectId)
             // hasObject's primitive result is boxed the same way as in case 6, through
             // CMSObjectGroup rather than CMSObject.
             retValue = new java.lang.Boolean(((com.garderen.cms.client.ejb.CMSObjectGroup) target).hasObject((com.garderen.cms.client.common.ObjectId) args[0]));
         } break;
         case 21: { // boolean isIdentical(javax.ejb.EJBObject)
             retValue = new java.lang.Boolean(((javax.ejb.EJBObject) target).isIdentical((javax.ejb.EJBObject) args[0]));
         } break;
         case 22: { // void lock(boolean)
             ((com.garderen.cms.client.ejb.CMSObject) target).lock(((java.lang.Boolean) args[0]).booleanValue());
             // The argument must be a java.lang.Boolean, which booleanValue unboxes before the
             // call. So lock(true) needs args[0] to be Boolean.TRUE or an equal Boolean.
             retValue = null;
         } break;
         case 23: { // void objectUpdated()
             ((com.garderen.cms.client.ejb.CMSObject) target).objectUpdated();
             retValue = null;
         } break;
         case 24: { // void objectUpdated(com.garderen.cms.client.common.ObjectChangeDescriptor)
             ((com.garderen.cms.client.ejb.CMSObject) target).objectUpdated((com.garderen.cms.client.common.ObjectChangeDescriptor) args[0]);
             retValue = null;
         } break;
         case 25: { // void objectUpdated(boolean)
             ((com.garderen.cms.client.ejb.CMSObject) target).objectUpdated(((java.lang.Boolean) args[0]).booleanValue());
             retValue = null;
         } break;
         case 26: { // void objectUpdated(boolean, boolean)
             ((com.garderen.cms.client.ejb.CMSObject) target).objectUpdated(((java.lang.Boolean) args[0]).booleanValue(), ((java.lang.Boolean) args[1]).booleanValue());
             // Example: args = {Boolean.TRUE, Boolean.FALSE} calls objectUpdated(true, false), and
             // null is returned.
             retValue = null;
         } break;
         case 27: { // void objectUpdated(boolean, boolean, com.garderen.cms.client.common.ObjectId)
             ((com.garderen.cms.client.ejb.CMSObject) target).objectUpdated(((java.lang.Boolean) args[0]).booleanValue(), ((java.lang.Boolean) args[1]).booleanValue(), (com.garderen.cms.client.common.ObjectId) args[2]);
             retValue = null;
         } break;
         case 28: { // void remove()
             ((javax.ejb.EJBObject) target).remove();
             retValue = null;
         } break;
         case 29: { // void remove(boolean)
             ((com.garderen.cms.client.ejb.CMSObject) target).remove(((java.lang.Boolean) args[0]).booleanValue());
             retValue = null;
         } break;
         case 30: { // void removeAllObjects()
             ((com.garderen.cms.client.ejb.CMSObjectGroup) target).removeAllObjects();
             retValue = null;
         } break;
         case 31: { // void removeAllTaxonomyAssociations()
             ((com.garderen.cms.client.ejb.CMSObject) target).removeAllTaxonomyAssociations();
             retValue = null;
         } break;
         case 32: { // void removeNote(int)
             ((com.garderen.cms.client.ejb.CMSObject) target).removeNote(((java.lang.Integer) args[0]).intValue());
             // The int argument must be boxed as java.lang.Integer. A Long or Short in args[0]
             // fails the cast, because no numeric widening happens here.
             retValue = null;
         } break;
         case 33: { // void removeObject(com.garderen.cms.client.common.ObjectId)
             ((com.garderen.cms.client.ejb.CMSObjectGroup) target).removeObject((com.garderen.cms.client.common.ObjectId) args[0]);
             retValue = null;
         } break;
         case 34: { // void removeObjects(com.garderen.cms.client.common.ObjectId[])
             ((com.garderen.cms.client.ejb.CMSObjectGroup) target).removeObjects((com.garderen.cms.client.common.ObjectId []) args[0]);
             retValue = null;
         } break;
         case 35: { // void removeSnapshotLabel(java.lang.String)
             ((com.garderen.cms.client.ejb.CMSObject) target).removeSnapshotLabel((String) args[0]);
             retValue = null;
         } break;
         case 36: { // void removeTaxonomyAssociations(com.garderen.cms.client.common.ObjectId[], java.lang.String)
             ((com.garderen.cms.client.ejb.CMSObject) target).removeTaxonomyAssociations((com.garderen.cms.client.common.ObjectId []) args[0], (String) args[1]);
             retValue = null;
         } break;
         case 37: { // void replaceNote(int, java.lang.String)
             ((com.garderen.cms.client.ejb.CMSObject) target).replaceNote(((java.lang.Integer) args[0]).intValue(), (String) args[1]);
             // Mixes an unboxed Integer in args[0] with a String in args[1], in the same parameter
             // order that case 37 of the stream-based invoke reads.
             retValue = null;
         } break;
         case 38: { // void restoreSnapshot(com.garderen.cms.client.common.ObjectId)
             ((com.garderen.cms.client.ejb.CMSObject) target).restoreSnapshot((com.garderen.cms.client.common.ObjectId) args[0]);
             retValue = null;
         } break;
         case 39: { // void restoreSnapshot(com.garderen.cms.client.common.ObjectId, boolean)
             ((com.garderen.cms.client.ejb.CMSObject) target).restoreSnapshot((com.garderen.cms.client.common.ObjectId) args[0], ((java.lang.Boolean) args[1]).booleanValue());
             retValue = null;
         } break;
         case 40: { // void restoreSnapshot(java.lang.String)
             ((com.garderen.cms.client.ejb.CMSObject) target).restoreSnapshot((String) args[0]);
             retValue = null;
         } break;
         case 41: { // void restoreSnapshot(java.lang.String, boolean)
             ((com.garderen.cms.client.ejb.CMSObject) target).restoreSnapshot((String) args[0], ((java.lang.Boolean) args[1]).booleanValue());
             retValue = null;
         } break;
         case 42: { // void setBundle(com.garderen.cms.client.common.CMSObjectBundle)
             ((com.garderen.cms.client.ejb.CMSObject) target).setBundle((com.garderen.cms.client.common.CMSObjectBundle) args[0]);
             retValue = null;
         } break;
         case 43: { // void setBundle(com.garderen.cms.client.common.CMSObjectBundle, boolean)
             ((com.garderen.cms.client.ejb.CMSObject) target).setBundle((com.garderen.cms.client.common.CMSObjectBundle) args[0], ((java.lang.Boolean) args[1]).booleanValue());
             retValue = null;
         } break;
         case 44: { // void setPrimaryKey(java.lang.Object)
             ((weblogic.ejb.container.interfaces.EntityEJBObjectIntf) target).setPrimaryKey((java.lang.Object) args[0]);
             // As in the stream-based invoke, only this case casts the target to
             // EntityEJBObjectIntf. Its argument is passed on with no type check beyond Object.
             retValue = null;
         } break;
         case 45: { // void synchronize(boolean, boolean)
             ((com.garderen.cms.client.ejb.CMSObject) target).synchronize(((java.lang.Boolean) args[0]).booleanValue(), ((java.lang.Boolean) args[1]).booleanValue());
             // Both Booleans are unboxed in parameter order, for example {Boolean.FALSE,
             // Boolean.TRUE} calls synchronize(false, true).
             retValue = null;
         } break;
         case 46: { // void unlock(boolean)
             ((com.garderen.cms.client.ejb.CMSObject) target).unlock(((java.lang.Boolean) args[0]).booleanValue());
             retValue = null;
         } break;
         default:
            // Same range check and message as the stream-based switch. Example: method 50 throws
            // UnmarshalException with the message "Method identifier [50] out of range".
            throw new java.rmi.UnmarshalException(new StringBuffer().append("Method identifier [").append(method).append("] out of range").toString());

      }

      // Returns the boxed, direct or null result set by the case above. An exception from the
      // target method propagates instead of reaching this line.
      return retValue;
   }

}
