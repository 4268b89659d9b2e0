/*
 * Turns numbered remote calls on one bean object into calls on the target passed as root. The
 * stream form of invoke reads the arguments from the request in a fixed order, casts root to the
 * interface that declares the method, and calls it. It then calls associateResponseData and writes
 * any return value. The array form dispatches arguments that arrived already as objects, and boxes
 * primitive results. Both switches map indices 0 to 46 to the same methods, so a change to one
 * must be matched in the other. The classes used as declared types for reads and writes are
 * resolved once by loadClass and cached in static fields.
 */
package com.garderen.cms.server.ejb;

import com.garderen.authz.client.Capability;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.ObjectChangeDescriptor;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.SchedOpBundle;
import com.garderen.cms.client.ejb.CMSObject;
import com.garderen.cms.client.ejb.FileSource;

import java.io.DataInput;
import java.io.IOException;
import java.rmi.MarshalException;
import java.rmi.UnmarshalException;

import javax.ejb.EJBHome;
import javax.ejb.EJBObject;
import javax.ejb.Handle;

import weblogic.ejb.container.interfaces.EntityEJBObjectIntf;
import weblogic.rmi.internal.Skeleton;
import weblogic.rmi.spi.InboundRequest;
import weblogic.rmi.spi.MsgInput;
import weblogic.rmi.spi.OutboundResponse;

/**
 * Inherits associateResponseData from the Skeleton superclass chain. Apart from the shared class
 * cache below, the class keeps no state between calls, so each request depends only on its index,
 * its input and root.
 */
public final class FileSource_va0imi_EOImpl_WLSkel extends Skeleton {

    /**
     * Each of these static fields caches a Class used as the declared type in a readObject or
     * writeObject call. It starts null, is filled through loadClass by the conditional at its
     * first use, and is then reused by later requests. If two requests see null at once, both call
     * loadClass. Class.forName gives the same Class for the same name and loader, so the field
     * settles on one value.
     */
    private static Class objectClass$com$vignette$cms$client$common$CMSObjectType;
    private static Class objectClass$java$lang$Object;
    private static Class objectClass$javax$ejb$EJBHome;
    private static Class objectClass$com$vignette$cms$client$common$SchedOpBundle;
    private static Class objectClass$com$vignette$cms$client$common$CMSObjectBundleFlags;
    private static Class objectClass$com$vignette$cms$client$common$ObjectId;
    private static Class objectClass$java$lang$String;
    private static Class objectClass$com$vignette$cms$client$common$CMSObjectBundle;
    private static Class objectClass$javax$ejb$Handle;
    private static Class objectClass$com$vignette$cms$client$common$ObjectChangeDescriptor;
    /**
     * These three hold array classes, looked up by their binary names in the bracket form, such as
     * the name passed for String[]. They serve the Capability[] return values and the String[] and
     * ObjectId[] arguments.
     */
    private static Class objectArrayClass$Lcom$vignette$authz$client$Capability;
    private static Class objectArrayClass$Ljava$lang$String;
    private static Class objectArrayClass$Lcom$vignette$cms$client$common$ObjectId;
    /**
     * Needed only by index 22, where the peer passed to isIdentical is read with EJBObject as its
     * declared type.
     */
    private static Class objectClass$javax$ejb$EJBObject;
    
    // Unmarshals the arguments of the remote call, dispatches it by method index and marshals the result.
    public OutboundResponse invoke(int methodIndex, InboundRequest in, 
            OutboundResponse out, Object root)
        throws Exception
    {
        // The method index alone picks the target method and the argument layout, so it must match
        // the numbering the request was built with. A mismatched but valid index reads the bytes
        // as another method's arguments, and indices outside 0 to 46 reach the default. Exceptions
        // thrown by the target methods are not caught in any case and leave invoke unchanged.
        switch (methodIndex) {
    
            // Index 23 calls lock with one boolean. Primitives are read with the DataInput
            // methods, which carry no class information, so only IOException can arise and no
            // ClassNotFoundException handler is needed.
            case 23 : {
                boolean argFlush_1;
                try {
                    // The message input is held as a DataInput because only primitive reads
                    // follow; this assignment compiles only because MsgInput is itself a
                    // DataInput.
                    DataInput data = in.getMsgInput();
                    argFlush_1 = data.readBoolean();
                } catch (IOException ioe) {
                    // A read failure is wrapped before root is touched, so lock never runs on a
                    // partly read request.
                    throw new UnmarshalException("error unmarshalling arguments", ioe);
                }
                ((CMSObject)root).lock(argFlush_1);
                // Runs only after lock returns. If lock throws, this call and the return below are
                // skipped and the exception propagates to the caller of invoke.
                associateResponseData(in, out);
                // lock returns nothing, so nothing is written after associateResponseData and out
                // goes back as it is.
                return out;
            }
    
            // Index 24 is the argument-free objectUpdated, and indices 25 to 28 are its overloads
            // with a descriptor or with flags. Each overload needs its own index because nothing
            // in the stream names the parameter types.
            case 24 : {
                ((CMSObject)root).objectUpdated();
                associateResponseData(in, out);
                return out;
            }
    
            // Index 30 is remove(boolean) from the CMS interface. It is kept apart from index 29,
            // the argument-free remove declared by EJBObject, which root reaches through a
            // different cast.
            case 30 : {
                boolean argCheckLocks_2;
                try {
                    DataInput data = in.getMsgInput();
                    argCheckLocks_2 = data.readBoolean();
                } catch (IOException ioe) {
                    throw new UnmarshalException("error unmarshalling arguments", ioe);
                }
                ((CMSObject)root).remove(argCheckLocks_2);
                associateResponseData(in, out);
                return out;
            }
    
            // Index 46 unlocks with the same one-boolean layout as lock at index 23; only the
            // index tells the two requests apart.
            case 46 : {
                boolean argFlush_3;
                try {
                    DataInput data = in.getMsgInput();
                    argFlush_3 = data.readBoolean();
                } catch (IOException ioe) {
                    throw new UnmarshalException("error unmarshalling arguments", ioe);
                }
                ((CMSObject)root).unlock(argFlush_3);
                associateResponseData(in, out);
                return out;
            }
    
            // Index 44 sets the primary key through the container interface EntityEJBObjectIntf
            // rather than a business interface. Root must implement that interface as well, or the
            // cast throws a ClassCastException that is not wrapped.
            case 44 : {
                Object     argPrimaryKey_1;
                try {
                    // Reading with Object as the declared type accepts a key of any class the
                    // stream holds. A key whose class cannot be resolved raises
                    // ClassNotFoundException, which is wrapped like an I/O error.
                    argPrimaryKey_1 = (Object)
                        in.getMsgInput().readObject((objectClass$java$lang$Object == null) ? (objectClass$java$lang$Object = loadClass("java.lang.Object")) : objectClass$java$lang$Object);
                } catch (IOException ioe) {
                    throw new UnmarshalException("error unmarshalling arguments", ioe);
                } catch (ClassNotFoundException ioe) {
                    throw new UnmarshalException("error unmarshalling arguments", ioe);
                }
                ((EntityEJBObjectIntf)root).setPrimaryKey(argPrimaryKey_1);
                associateResponseData(in, out);
                return out;
            }
    
            // Index 7 is the two-argument createLabelledSnapshot. The branch name is read before
            // the description, matching the parameter order, so swapping these reads would swap
            // the values the method sees.
            case 7 : {
                String     argBranchName_2;
                String     argDescription_3;
                try {
                    // Object reads need the MsgInput type itself, since readObject with a declared
                    // class is not part of DataInput.
                    MsgInput data = in.getMsgInput();
                    argBranchName_2 = (String)
                        data.readObject((objectClass$java$lang$String == null) ? (objectClass$java$lang$String = loadClass("java.lang.String")) : objectClass$java$lang$String);
                    argDescription_3 = (String)
                        data.readObject((objectClass$java$lang$String == null) ? (objectClass$java$lang$String = loadClass("java.lang.String")) : objectClass$java$lang$String);
                } catch (IOException ioe) {
                    throw new UnmarshalException("error unmarshalling arguments", ioe);
                } catch (ClassNotFoundException ioe) {
                    throw new UnmarshalException("error unmarshalling arguments", ioe);
                }
                // The new snapshot's id is kept so it can be written after associateResponseData;
                // the call has taken effect before any writing starts.
                ObjectId objId = ((CMSObject)root).createLabelledSnapshot(argBranchName_2, argDescription_3);
                associateResponseData(in, out);
                try {
                    // The id is written with ObjectId as its declared type, the same class used to
                    // read ObjectId arguments in other cases, so both directions share one cached
                    // Class.
                    out.getMsgOutput().writeObject(objId, (objectClass$com$vignette$cms$client$common$ObjectId == null) ? (objectClass$com$vignette$cms$client$common$ObjectId = loadClass("com.garderen.cms.client.common.ObjectId")) : objectClass$com$vignette$cms$client$common$ObjectId);
                } catch (IOException ioe) {
                    // A marshalling failure here is reported after createLabelledSnapshot has
                    // already run, so the caller gets an error even though the method has
                    // completed.
                    throw new MarshalException("error marshalling return", ioe);
                }
                return out;
            }
    
            // Index 31 takes no arguments, so nothing is read from the request before
            // removeAllTaxonomyAssociations is called.
            case 31 : {
                ((CMSObject)root).removeAllTaxonomyAssociations();
                associateResponseData(in, out);
                return out;
            }
    
            // Index 45 reads two booleans in parameter order. A request built as synchronize(true,
            // false) yields argForce_1 true and argRecurse_2 false; reading them the other way
            // round would invert both flags.
            case 45 : {
                boolean argForce_1;
                boolean argRecurse_2;
                try {
                    DataInput data = in.getMsgInput();
                    argForce_1 = data.readBoolean();
                    argRecurse_2 = data.readBoolean();
                } catch (IOException ioe) {
                    throw new UnmarshalException("error unmarshalling arguments", ioe);
                }
                ((CMSObject)root).synchronize(argForce_1, argRecurse_2);
                associateResponseData(in, out);
                return out;
            }
    
            // Index 34 is one of the methods reached through a cast to FileSource, alongside the
            // methods at indices 0, 8, 9, 21 and 32.
            case 34 : {
                ((FileSource)root).removeScan();
                associateResponseData(in, out);
                return out;
            }
    
            // Index 11 is createSnapshot with a label. Like index 10, which takes no label, it
            // returns the snapshot's ObjectId.
            case 11 : {
                String     argLabel_1;
                try {
                    argLabel_1 = (String)
                        in.getMsgInput().readObject((objectClass$java$lang$String == null) ? (objectClass$java$lang$String = loadClass("java.lang.String")) : objectClass$java$lang$String);
                } catch (IOException ioe) {
                    throw new UnmarshalException("error unmarshalling arguments", ioe);
                } catch (ClassNotFoundException ioe) {
                    throw new UnmarshalException("error unmarshalling arguments", ioe);
                }
                ObjectId objId = ((CMSObject)root).createSnapshot(argLabel_1);
                associateResponseData(in, out);
                try {
                    out.getMsgOutput().writeObject(objId, (objectClass$com$vignette$cms$client$common$ObjectId == null) ? (objectClass$com$vignette$cms$client$common$ObjectId = loadClass("com.garderen.cms.client.common.ObjectId")) : objectClass$com$vignette$cms$client$common$ObjectId);
                } catch (IOException ioe) {
                    throw new MarshalException("error marshalling return", ioe);
                }
                return out;
            }
    
            // Index 25 passes a single ObjectChangeDescriptor, read with its own cached class. A
            // descriptor class that cannot be resolved ends the request with UnmarshalException
            // before objectUpdated runs.
            case 25 : {
                ObjectChangeDescriptor argDescriptor_1;
                try {
                    argDescriptor_1 = (ObjectChangeDescriptor)
                        in.getMsgInput().readObject((objectClass$com$vignette$cms$client$common$ObjectChangeDescriptor == null) ? (objectClass$com$vignette$cms$client$common$ObjectChangeDescriptor = loadClass("com.garderen.cms.client.common.ObjectChangeDescriptor")) : objectClass$com$vignette$cms$client$common$ObjectChangeDescriptor);
                } catch (IOException ioe) {
                    throw new UnmarshalException("error unmarshalling arguments", ioe);
                } catch (ClassNotFoundException ioe) {
                    throw new UnmarshalException("error unmarshalling arguments", ioe);
                }
                ((CMSObject)root).objectUpdated(argDescriptor_1);
                associateResponseData(in, out);
                return out;
            }
    
            // Index 16 reads a role name and returns a Capability array. The array is written as
            // one object, with the array class as its declared type.
            case 16 : {
                String     argRoleName_1;
                try {
                    argRoleName_1 = (String)
                        in.getMsgInput().readObject((objectClass$java$lang$String == null) ? (objectClass$java$lang$String = loadClass("java.lang.String")) : objectClass$java$lang$String);
                } catch (IOException ioe) {
                    throw new UnmarshalException("error unmarshalling arguments", ioe);
                } catch (ClassNotFoundException ioe) {
                    throw new UnmarshalException("error unmarshalling arguments", ioe);
                }
                Capability[] state = ((CMSObject)root).getCapabilitiesForUser(argRoleName_1);
                associateResponseData(in, out);
                try {
                    out.getMsgOutput().writeObject(state, (objectArrayClass$Lcom$vignette$authz$client$Capability == null) ? (objectArrayClass$Lcom$vignette$authz$client$Capability = loadClass("[Lcom.garderen.authz.client.Capability;")) : objectArrayClass$Lcom$vignette$authz$client$Capability);
                } catch (IOException ioe) {
                    throw new MarshalException("error marshalling return", ioe);
                }
                return out;
            }
    
            // Index 12 deletes by ObjectId and index 13 by String. Both take one object argument,
            // so the only difference between the two layouts is the declared type passed to
            // readObject.
            case 12 : {
                ObjectId   argId_1;
                try {
                    argId_1 = (ObjectId)
                        in.getMsgInput().readObject((objectClass$com$vignette$cms$client$common$ObjectId == null) ? (objectClass$com$vignette$cms$client$common$ObjectId = loadClass("com.garderen.cms.client.common.ObjectId")) : objectClass$com$vignette$cms$client$common$ObjectId);
                } catch (IOException ioe) {
                    throw new UnmarshalException("error unmarshalling arguments", ioe);
                } catch (ClassNotFoundException ioe) {
                    throw new UnmarshalException("error unmarshalling arguments", ioe);
                }
                ((CMSObject)root).deleteSnapshot(argId_1);
                associateResponseData(in, out);
                return out;
            }
    
            // Index 17 returns the home through the EJBObject interface. No arguments are read,
            // and the home is written with EJBHome as its declared type.
            case 17 : {
                EJBHome state = ((EJBObject)root).getEJBHome();
                associateResponseData(in, out);
                try {
                    out.getMsgOutput().writeObject(state, (objectClass$javax$ejb$EJBHome == null) ? (objectClass$javax$ejb$EJBHome = loadClass("javax.ejb.EJBHome")) : objectClass$javax$ejb$EJBHome);
                } catch (IOException ioe) {
                    throw new MarshalException("error marshalling return", ioe);
                }
                return out;
            }
    
            // Index 6 is the one-argument createLabelledSnapshot. It reads only a description and,
            // like index 7, writes the returned ObjectId.
            case 6 : {
                String     argDescription_1;
                try {
                    argDescription_1 = (String)
                        in.getMsgInput().readObject((objectClass$java$lang$String == null) ? (objectClass$java$lang$String = loadClass("java.lang.String")) : objectClass$java$lang$String);
                } catch (IOException ioe) {
                    throw new UnmarshalException("error unmarshalling arguments", ioe);
                } catch (ClassNotFoundException ioe) {
                    throw new UnmarshalException("error unmarshalling arguments", ioe);
                }
                ObjectId objId = ((CMSObject)root).createLabelledSnapshot(argDescription_1);
                associateResponseData(in, out);
                try {
                    out.getMsgOutput().writeObject(objId, (objectClass$com$vignette$cms$client$common$ObjectId == null) ? (objectClass$com$vignette$cms$client$common$ObjectId = loadClass("com.garderen.cms.client.common.ObjectId")) : objectClass$com$vignette$cms$client$common$ObjectId);
                } catch (IOException ioe) {
                    throw new MarshalException("error marshalling return", ioe);
                }
                return out;
            }
    
            // Index 32 reads a CMSObjectType and then a locale string. Both are objects, so each
            // read can fail with either IOException or ClassNotFoundException.
            case 32 : {
                CMSObjectType argType_1;
                String     argLocale_2;
                try {
                    MsgInput data = in.getMsgInput();
                    argType_1 = (CMSObjectType)
                        data.readObject((objectClass$com$vignette$cms$client$common$CMSObjectType == null) ? (objectClass$com$vignette$cms$client$common$CMSObjectType = loadClass("com.garderen.cms.client.common.CMSObjectType")) : objectClass$com$vignette$cms$client$common$CMSObjectType);
                    argLocale_2 = (String)
                        data.readObject((objectClass$java$lang$String == null) ? (objectClass$java$lang$String = loadClass("java.lang.String")) : objectClass$java$lang$String);
                } catch (IOException ioe) {
                    throw new UnmarshalException("error unmarshalling arguments", ioe);
                } catch (ClassNotFoundException ioe) {
                    throw new UnmarshalException("error unmarshalling arguments", ioe);
                }
                ((FileSource)root).removeDefaultDeploymentType(argType_1, argLocale_2);
                associateResponseData(in, out);
                return out;
            }
    
            // Index 5 returns a primitive boolean, written with writeBoolean and so without class
            // information; no cached Class is needed for it.
            case 5 : {
                boolean state = ((CMSObject)root).canModifyTaxonomyAssociations();
                associateResponseData(in, out);
                try {
                    // The result is written only after associateResponseData, the same order every
                    // returning case in this switch keeps.
                    out.getMsgOutput().writeBoolean(state);
                } catch (IOException ioe) {
                    throw new MarshalException("error marshalling return", ioe);
                }
                return out;
            }
    
            // Index 35 removes a snapshot label given as one string.
            case 35 : {
                String     argLabel_1;
                try {
                    argLabel_1 = (String)
                        in.getMsgInput().readObject((objectClass$java$lang$String == null) ? (objectClass$java$lang$String = loadClass("java.lang.String")) : objectClass$java$lang$String);
                } catch (IOException ioe) {
                    throw new UnmarshalException("error unmarshalling arguments", ioe);
                } catch (ClassNotFoundException ioe) {
                    throw new UnmarshalException("error unmarshalling arguments", ioe);
                }
                ((CMSObject)root).removeSnapshotLabel(argLabel_1);
                associateResponseData(in, out);
                return out;
            }
    
            // Index 0 reads three objects in parameter order: type, id and deployment location.
            // The two strings share one cached Class, and the second string read relies on the
            // first having consumed exactly its own object.
            case 0 : {
                CMSObjectType argType_1;
                String     argId_2;
                String     argDeploymentLocation_3;
                try {
                    MsgInput data = in.getMsgInput();
                    argType_1 = (CMSObjectType)
                        data.readObject((objectClass$com$vignette$cms$client$common$CMSObjectType == null) ? (objectClass$com$vignette$cms$client$common$CMSObjectType = loadClass("com.garderen.cms.client.common.CMSObjectType")) : objectClass$com$vignette$cms$client$common$CMSObjectType);
                    argId_2 = (String)
                        data.readObject((objectClass$java$lang$String == null) ? (objectClass$java$lang$String = loadClass("java.lang.String")) : objectClass$java$lang$String);
                    argDeploymentLocation_3 = (String)
                        data.readObject((objectClass$java$lang$String == null) ? (objectClass$java$lang$String = loadClass("java.lang.String")) : objectClass$java$lang$String);
                } catch (IOException ioe) {
                    throw new UnmarshalException("error unmarshalling arguments", ioe);
                } catch (ClassNotFoundException ioe) {
                    throw new UnmarshalException("error unmarshalling arguments", ioe);
                }
                ((FileSource)root).addDefaultDeploymentType(argType_1, argId_2, argDeploymentLocation_3);
                associateResponseData(in, out);
                return out;
            }
    
            // Index 27 is the objectUpdated overload with two booleans, read in parameter order;
            // index 28 reads the same two booleans and then an ObjectId.
            case 27 : {
                boolean argSetResolveLinks_1;
                boolean argFlush_2;
                try {
                    DataInput data = in.getMsgInput();
                    argSetResolveLinks_1 = data.readBoolean();
                    argFlush_2 = data.readBoolean();
                } catch (IOException ioe) {
                    throw new UnmarshalException("error unmarshalling arguments", ioe);
                }
                ((CMSObject)root).objectUpdated(argSetResolveLinks_1, argFlush_2);
                associateResponseData(in, out);
                return out;
            }
    
            // Index 37 mixes a primitive and an object on one MsgInput. The int is read first with
            // readInt, as four bytes in the big-endian order of DataInput, and then the note
            // string. A request replacing note 2 with a new text gives argNoteIndex_1 the value 2.
            case 37 : {
                int        argNoteIndex_1;
                String     argNote_2;
                try {
                    MsgInput data = in.getMsgInput();
                    argNoteIndex_1 = data.readInt();
                    argNote_2 = (String)
                        data.readObject((objectClass$java$lang$String == null) ? (objectClass$java$lang$String = loadClass("java.lang.String")) : objectClass$java$lang$String);
                } catch (IOException ioe) {
                    throw new UnmarshalException("error unmarshalling arguments", ioe);
                } catch (ClassNotFoundException ioe) {
                    throw new UnmarshalException("error unmarshalling arguments", ioe);
                }
                ((CMSObject)root).replaceNote(argNoteIndex_1, argNote_2);
                associateResponseData(in, out);
                return out;
            }
    
            // Index 8 is the ten-argument createScan with end hour and minute. Its reads must
            // follow the parameter order exactly, since one misaligned read shifts every later
            // value. A request for a scan from 9:30 to 17:00 gives readInt results 9, 30, 17 and 0
            // in that order, followed by the long period.
            case 8 : {
                int        argStartHour_1;
                int        argStartMinute_2;
                int        argEndHour_3;
                int        argEndMinute_4;
                long       argPeriod_5;
                String     argDeployType_6;
                boolean    argDeep_7;
                int        argScanStartDay_8;
                String[]   argTaxonomySources_9;
                String     argScanLocale_10;
                try {
                    MsgInput data = in.getMsgInput();
                    argStartHour_1 = data.readInt();
                    argStartMinute_2 = data.readInt();
                    argEndHour_3 = data.readInt();
                    argEndMinute_4 = data.readInt();
                    // The period is the only long, read as eight bytes. Reading it with readInt
                    // would leave four of its bytes in front of the following string read.
                    argPeriod_5 = data.readLong();
                    argDeployType_6 = (String)
                        data.readObject((objectClass$java$lang$String == null) ? (objectClass$java$lang$String = loadClass("java.lang.String")) : objectClass$java$lang$String);
                    argDeep_7 = data.readBoolean();
                    argScanStartDay_8 = data.readInt();
                    // The taxonomy sources arrive as one String array object, resolved through the
                    // cached array class. The scan locale is the last value in the request.
                    argTaxonomySources_9 = (String[])
                        data.readObject((objectArrayClass$Ljava$lang$String == null) ? (objectArrayClass$Ljava$lang$String = loadClass("[Ljava.lang.String;")) : objectArrayClass$Ljava$lang$String);
                    argScanLocale_10 = (String)
                        data.readObject((objectClass$java$lang$String == null) ? (objectClass$java$lang$String = loadClass("java.lang.String")) : objectClass$java$lang$String);
                } catch (IOException ioe) {
                    throw new UnmarshalException("error unmarshalling arguments", ioe);
                } catch (ClassNotFoundException ioe) {
                    throw new UnmarshalException("error unmarshalling arguments", ioe);
                }
                ((FileSource)root).createScan(argStartHour_1, argStartMinute_2, argEndHour_3, argEndMinute_4, argPeriod_5, argDeployType_6, argDeep_7, argScanStartDay_8, argTaxonomySources_9, argScanLocale_10);
                associateResponseData(in, out);
                return out;
            }
    
            // Index 42 sets the bundle without a flush flag; index 43 is the overload that also
            // reads a boolean after the bundle.
            case 42 : {
                CMSObjectBundle argBundle_1;
                try {
                    argBundle_1 = (CMSObjectBundle)
                        in.getMsgInput().readObject((objectClass$com$vignette$cms$client$common$CMSObjectBundle == null) ? (objectClass$com$vignette$cms$client$common$CMSObjectBundle = loadClass("com.garderen.cms.client.common.CMSObjectBundle")) : objectClass$com$vignette$cms$client$common$CMSObjectBundle);
                } catch (IOException ioe) {
                    throw new UnmarshalException("error unmarshalling arguments", ioe);
                } catch (ClassNotFoundException ioe) {
                    throw new UnmarshalException("error unmarshalling arguments", ioe);
                }
                ((CMSObject)root).setBundle(argBundle_1);
                associateResponseData(in, out);
                return out;
            }
    
            // Index 21 reads nothing and writes the SchedOpBundle result with that class as its
            // declared type.
            case 21 : {
                SchedOpBundle state = ((FileSource)root).getScanBundle();
                associateResponseData(in, out);
                try {
                    out.getMsgOutput().writeObject(state, (objectClass$com$vignette$cms$client$common$SchedOpBundle == null) ? (objectClass$com$vignette$cms$client$common$SchedOpBundle = loadClass("com.garderen.cms.client.common.SchedOpBundle")) : objectClass$com$vignette$cms$client$common$SchedOpBundle);
                } catch (IOException ioe) {
                    throw new MarshalException("error marshalling return", ioe);
                }
                return out;
            }
    
            // Index 41 restores by branch name with a scope flag. The restoreSnapshot overloads
            // span indices 38 to 41 and differ in whether an ObjectId or a String comes first and
            // whether a boolean follows.
            case 41 : {
                String     argBranchName_1;
                boolean    argScope_2;
                try {
                    MsgInput data = in.getMsgInput();
                    argBranchName_1 = (String)
                        data.readObject((objectClass$java$lang$String == null) ? (objectClass$java$lang$String = loadClass("java.lang.String")) : objectClass$java$lang$String);
                    argScope_2 = data.readBoolean();
                } catch (IOException ioe) {
                    throw new UnmarshalException("error unmarshalling arguments", ioe);
                } catch (ClassNotFoundException ioe) {
                    throw new UnmarshalException("error unmarshalling arguments", ioe);
                }
                ((CMSObject)root).restoreSnapshot(argBranchName_1, argScope_2);
                associateResponseData(in, out);
                return out;
            }
    
            // Index 26 is objectUpdated with a single boolean, read with readBoolean.
            case 26 : {
                boolean argSetResolveLinks_1;
                try {
                    DataInput data = in.getMsgInput();
                    argSetResolveLinks_1 = data.readBoolean();
                } catch (IOException ioe) {
                    throw new UnmarshalException("error unmarshalling arguments", ioe);
                }
                ((CMSObject)root).objectUpdated(argSetResolveLinks_1);
                associateResponseData(in, out);
                return out;
            }
    
            // Index 38 restores from an ObjectId alone, with no scope flag.
            case 38 : {
                ObjectId   argId_1;
                try {
                    argId_1 = (ObjectId)
                        in.getMsgInput().readObject((objectClass$com$vignette$cms$client$common$ObjectId == null) ? (objectClass$com$vignette$cms$client$common$ObjectId = loadClass("com.garderen.cms.client.common.ObjectId")) : objectClass$com$vignette$cms$client$common$ObjectId);
                } catch (IOException ioe) {
                    throw new UnmarshalException("error unmarshalling arguments", ioe);
                } catch (ClassNotFoundException ioe) {
                    throw new UnmarshalException("error unmarshalling arguments", ioe);
                }
                ((CMSObject)root).restoreSnapshot(argId_1);
                associateResponseData(in, out);
                return out;
            }
    
            // Index 10 reads no arguments and writes the id returned by createSnapshot.
            case 10 : {
                ObjectId state = ((CMSObject)root).createSnapshot();
                associateResponseData(in, out);
                try {
                    out.getMsgOutput().writeObject(state, (objectClass$com$vignette$cms$client$common$ObjectId == null) ? (objectClass$com$vignette$cms$client$common$ObjectId = loadClass("com.garderen.cms.client.common.ObjectId")) : objectClass$com$vignette$cms$client$common$ObjectId);
                } catch (IOException ioe) {
                    throw new MarshalException("error marshalling return", ioe);
                }
                return out;
            }
    
            // Index 19 returns the object's ObjectId, written with the same cached class as
            // snapshot ids.
            case 19 : {
                ObjectId state = ((CMSObject)root).getId();
                associateResponseData(in, out);
                try {
                    out.getMsgOutput().writeObject(state, (objectClass$com$vignette$cms$client$common$ObjectId == null) ? (objectClass$com$vignette$cms$client$common$ObjectId = loadClass("com.garderen.cms.client.common.ObjectId")) : objectClass$com$vignette$cms$client$common$ObjectId);
                } catch (IOException ioe) {
                    throw new MarshalException("error marshalling return", ioe);
                }
                return out;
            }
    
            // Index 9 is the eight-argument createScan: the layout of index 8 without the end hour
            // and minute. A request starting at 9:30 gives readInt results 9 and 30, then the
            // period as a long. An index-8 request sent under index 9 would read the end hour and
            // minute as the period.
            case 9 : {
                int        argStartHour_1;
                int        argStartMinute_2;
                long       argPeriod_3;
                String     argDeployType_4;
                boolean    argDeep_5;
                int        argScanStartDay_6;
                String[]   argTaxonomySources_7;
                String     argScanLocale_8;
                try {
                    MsgInput data = in.getMsgInput();
                    argStartHour_1 = data.readInt();
                    argStartMinute_2 = data.readInt();
                    argPeriod_3 = data.readLong();
                    argDeployType_4 = (String)
                        data.readObject((objectClass$java$lang$String == null) ? (objectClass$java$lang$String = loadClass("java.lang.String")) : objectClass$java$lang$String);
                    argDeep_5 = data.readBoolean();
                    argScanStartDay_6 = data.readInt();
                    argTaxonomySources_7 = (String[])
                        data.readObject((objectArrayClass$Ljava$lang$String == null) ? (objectArrayClass$Ljava$lang$String = loadClass("[Ljava.lang.String;")) : objectArrayClass$Ljava$lang$String);
                    argScanLocale_8 = (String)
                        data.readObject((objectClass$java$lang$String == null) ? (objectClass$java$lang$String = loadClass("java.lang.String")) : objectClass$java$lang$String);
                } catch (IOException ioe) {
                    throw new UnmarshalException("error unmarshalling arguments", ioe);
                } catch (ClassNotFoundException ioe) {
                    throw new UnmarshalException("error unmarshalling arguments", ioe);
                }
                ((FileSource)root).createScan(argStartHour_1, argStartMinute_2, argPeriod_3, argDeployType_4, argDeep_5, argScanStartDay_6, argTaxonomySources_7, argScanLocale_8);
                associateResponseData(in, out);
                return out;
            }
    
            // Index 4 reads an ObjectId array and a commentary string. The array is resolved
            // through its cached array class, which it shares with index 36.
            case 4 : {
                ObjectId[] argDescriptors_1;
                String     argCommentary_2;
                try {
                    MsgInput data = in.getMsgInput();
                    argDescriptors_1 = (ObjectId[])
                        data.readObject((objectArrayClass$Lcom$vignette$cms$client$common$ObjectId == null) ? (objectArrayClass$Lcom$vignette$cms$client$common$ObjectId = loadClass("[Lcom.garderen.cms.client.common.ObjectId;")) : objectArrayClass$Lcom$vignette$cms$client$common$ObjectId);
                    argCommentary_2 = (String)
                        data.readObject((objectClass$java$lang$String == null) ? (objectClass$java$lang$String = loadClass("java.lang.String")) : objectClass$java$lang$String);
                } catch (IOException ioe) {
                    throw new UnmarshalException("error unmarshalling arguments", ioe);
                } catch (ClassNotFoundException ioe) {
                    throw new UnmarshalException("error unmarshalling arguments", ioe);
                }
                ((CMSObject)root).addTaxonomyAssociations(argDescriptors_1, argCommentary_2);
                associateResponseData(in, out);
                return out;
            }
    
            // Index 29 is the argument-free EJBObject remove, reached through a cast to EJBObject
            // rather than to the CMS interface used by index 30.
            case 29 : {
                ((EJBObject)root).remove();
                associateResponseData(in, out);
                return out;
            }
    
            // Index 1 returns the int from addNote, written with writeInt after
            // associateResponseData.
            case 1 : {
                String     argNote_1;
                try {
                    argNote_1 = (String)
                        in.getMsgInput().readObject((objectClass$java$lang$String == null) ? (objectClass$java$lang$String = loadClass("java.lang.String")) : objectClass$java$lang$String);
                } catch (IOException ioe) {
                    throw new UnmarshalException("error unmarshalling arguments", ioe);
                } catch (ClassNotFoundException ioe) {
                    throw new UnmarshalException("error unmarshalling arguments", ioe);
                }
                int        state = ((CMSObject)root).addNote(argNote_1);
                associateResponseData(in, out);
                try {
                    out.getMsgOutput().writeInt(state);
                } catch (IOException ioe) {
                    throw new MarshalException("error marshalling return", ioe);
                }
                return out;
            }
    
            // Index 39 restores from an ObjectId and then reads a scope boolean.
            case 39 : {
                ObjectId   argId_2;
                boolean    argScope_3;
                try {
                    MsgInput data = in.getMsgInput();
                    argId_2 = (ObjectId)
                        data.readObject((objectClass$com$vignette$cms$client$common$ObjectId == null) ? (objectClass$com$vignette$cms$client$common$ObjectId = loadClass("com.garderen.cms.client.common.ObjectId")) : objectClass$com$vignette$cms$client$common$ObjectId);
                    argScope_3 = data.readBoolean();
                } catch (IOException ioe) {
                    throw new UnmarshalException("error unmarshalling arguments", ioe);
                } catch (ClassNotFoundException ioe) {
                    throw new UnmarshalException("error unmarshalling arguments", ioe);
                }
                ((CMSObject)root).restoreSnapshot(argId_2, argScope_3);
                associateResponseData(in, out);
                return out;
            }
    
            // Index 15 needs no role name, unlike index 16, and writes its Capability array the
            // same way.
            case 15 : {
                Capability[] state = ((CMSObject)root).getCapabilitiesForCurrentUser();
                associateResponseData(in, out);
                try {
                    out.getMsgOutput().writeObject(state, (objectArrayClass$Lcom$vignette$authz$client$Capability == null) ? (objectArrayClass$Lcom$vignette$authz$client$Capability = loadClass("[Lcom.garderen.authz.client.Capability;")) : objectArrayClass$Lcom$vignette$authz$client$Capability);
                } catch (IOException ioe) {
                    throw new MarshalException("error marshalling return", ioe);
                }
                return out;
            }
    
            // Index 43 reads the bundle object before the flush boolean. The primitive read after
            // the object read on the same input depends on readObject having consumed exactly that
            // object.
            case 43 : {
                CMSObjectBundle argBundle_1;
                boolean    argFlush_2;
                try {
                    MsgInput data = in.getMsgInput();
                    argBundle_1 = (CMSObjectBundle)
                        data.readObject((objectClass$com$vignette$cms$client$common$CMSObjectBundle == null) ? (objectClass$com$vignette$cms$client$common$CMSObjectBundle = loadClass("com.garderen.cms.client.common.CMSObjectBundle")) : objectClass$com$vignette$cms$client$common$CMSObjectBundle);
                    argFlush_2 = data.readBoolean();
                } catch (IOException ioe) {
                    throw new UnmarshalException("error unmarshalling arguments", ioe);
                } catch (ClassNotFoundException ioe) {
                    throw new UnmarshalException("error unmarshalling arguments", ioe);
                }
                ((CMSObject)root).setBundle(argBundle_1, argFlush_2);
                associateResponseData(in, out);
                return out;
            }
    
            // Index 33 needs only one int, read straight from the message input. Only IOException
            // can arise, so there is a single handler.
            case 33 : {
                int        argIndex_1;
                try {
                    argIndex_1 = in.getMsgInput().readInt();
                } catch (IOException ioe) {
                    throw new UnmarshalException("error unmarshalling arguments", ioe);
                }
                ((CMSObject)root).removeNote(argIndex_1);
                associateResponseData(in, out);
                return out;
            }
    
            // Index 18 writes the result of getHandle with Handle as its declared type.
            case 18 : {
                Handle     state = ((EJBObject)root).getHandle();
                associateResponseData(in, out);
                try {
                    out.getMsgOutput().writeObject(state, (objectClass$javax$ejb$Handle == null) ? (objectClass$javax$ejb$Handle = loadClass("javax.ejb.Handle")) : objectClass$javax$ejb$Handle);
                } catch (IOException ioe) {
                    throw new MarshalException("error marshalling return", ioe);
                }
                return out;
            }
    
            // Index 28 reads two booleans and then an ObjectId, in that order. A request with
            // flags true and false and an id X gives argSetResolveLinks_1 true, argFlush_2 false
            // and argId_3 X.
            case 28 : {
                boolean    argSetResolveLinks_1;
                boolean    argFlush_2;
                ObjectId   argId_3;
                try {
                    MsgInput data = in.getMsgInput();
                    argSetResolveLinks_1 = data.readBoolean();
                    argFlush_2 = data.readBoolean();
                    argId_3 = (ObjectId)
                        data.readObject((objectClass$com$vignette$cms$client$common$ObjectId == null) ? (objectClass$com$vignette$cms$client$common$ObjectId = loadClass("com.garderen.cms.client.common.ObjectId")) : objectClass$com$vignette$cms$client$common$ObjectId);
                } catch (IOException ioe) {
                    throw new UnmarshalException("error unmarshalling arguments", ioe);
                } catch (ClassNotFoundException ioe) {
                    throw new UnmarshalException("error unmarshalling arguments", ioe);
                }
                ((CMSObject)root).objectUpdated(argSetResolveLinks_1, argFlush_2, argId_3);
                associateResponseData(in, out);
                return out;
            }
    
            // Index 2 reads an ObjectId and then a comment string for addSnapshotComment. Index 3
            // uses the same layout for addSnapshotLabel, so only the index separates them.
            case 2 : {
                ObjectId   argId_1;
                String     argComment_2;
                try {
                    MsgInput data = in.getMsgInput();
                    argId_1 = (ObjectId)
                        data.readObject((objectClass$com$vignette$cms$client$common$ObjectId == null) ? (objectClass$com$vignette$cms$client$common$ObjectId = loadClass("com.garderen.cms.client.common.ObjectId")) : objectClass$com$vignette$cms$client$common$ObjectId);
                    argComment_2 = (String)
                        data.readObject((objectClass$java$lang$String == null) ? (objectClass$java$lang$String = loadClass("java.lang.String")) : objectClass$java$lang$String);
                } catch (IOException ioe) {
                    throw new UnmarshalException("error unmarshalling arguments", ioe);
                } catch (ClassNotFoundException ioe) {
                    throw new UnmarshalException("error unmarshalling arguments", ioe);
                }
                ((CMSObject)root).addSnapshotComment(argId_1, argComment_2);
                associateResponseData(in, out);
                return out;
            }
    
            // Index 13 deletes by a String, while index 12 reads an ObjectId for the same method
            // name.
            case 13 : {
                String     argId_1;
                try {
                    argId_1 = (String)
                        in.getMsgInput().readObject((objectClass$java$lang$String == null) ? (objectClass$java$lang$String = loadClass("java.lang.String")) : objectClass$java$lang$String);
                } catch (IOException ioe) {
                    throw new UnmarshalException("error unmarshalling arguments", ioe);
                } catch (ClassNotFoundException ioe) {
                    throw new UnmarshalException("error unmarshalling arguments", ioe);
                }
                ((CMSObject)root).deleteSnapshot(argId_1);
                associateResponseData(in, out);
                return out;
            }
    
            // Index 40 restores from a branch name only, with no scope flag.
            case 40 : {
                String     argBranchName_1;
                try {
                    argBranchName_1 = (String)
                        in.getMsgInput().readObject((objectClass$java$lang$String == null) ? (objectClass$java$lang$String = loadClass("java.lang.String")) : objectClass$java$lang$String);
                } catch (IOException ioe) {
                    throw new UnmarshalException("error unmarshalling arguments", ioe);
                } catch (ClassNotFoundException ioe) {
                    throw new UnmarshalException("error unmarshalling arguments", ioe);
                }
                ((CMSObject)root).restoreSnapshot(argBranchName_1);
                associateResponseData(in, out);
                return out;
            }
    
            // Index 14 reads a CMSObjectBundleFlags argument and writes the returned
            // CMSObjectBundle. It shares that cached bundle class with the setBundle cases 42 and
            // 43.
            case 14 : {
                CMSObjectBundleFlags argFlags_1;
                try {
                    argFlags_1 = (CMSObjectBundleFlags)
                        in.getMsgInput().readObject((objectClass$com$vignette$cms$client$common$CMSObjectBundleFlags == null) ? (objectClass$com$vignette$cms$client$common$CMSObjectBundleFlags = loadClass("com.garderen.cms.client.common.CMSObjectBundleFlags")) : objectClass$com$vignette$cms$client$common$CMSObjectBundleFlags);
                } catch (IOException ioe) {
                    throw new UnmarshalException("error unmarshalling arguments", ioe);
                } catch (ClassNotFoundException ioe) {
                    throw new UnmarshalException("error unmarshalling arguments", ioe);
                }
                CMSObjectBundle state = ((CMSObject)root).getBundle(argFlags_1);
                associateResponseData(in, out);
                try {
                    out.getMsgOutput().writeObject(state, (objectClass$com$vignette$cms$client$common$CMSObjectBundle == null) ? (objectClass$com$vignette$cms$client$common$CMSObjectBundle = loadClass("com.garderen.cms.client.common.CMSObjectBundle")) : objectClass$com$vignette$cms$client$common$CMSObjectBundle);
                } catch (IOException ioe) {
                    throw new MarshalException("error marshalling return", ioe);
                }
                return out;
            }
    
            // Index 22 reads the peer with EJBObject as its declared type and compares it through
            // isIdentical on root; the boolean result is written as a primitive.
            case 22 : {
                EJBObject  argPeer_1;
                try {
                    argPeer_1 = (EJBObject)
                        in.getMsgInput().readObject((objectClass$javax$ejb$EJBObject == null) ? (objectClass$javax$ejb$EJBObject = loadClass("javax.ejb.EJBObject")) : objectClass$javax$ejb$EJBObject);
                } catch (IOException ioe) {
                    throw new UnmarshalException("error unmarshalling arguments", ioe);
                } catch (ClassNotFoundException ioe) {
                    throw new UnmarshalException("error unmarshalling arguments", ioe);
                }
                boolean    state = ((EJBObject)root).isIdentical(argPeer_1);
                associateResponseData(in, out);
                try {
                    out.getMsgOutput().writeBoolean(state);
                } catch (IOException ioe) {
                    throw new MarshalException("error marshalling return", ioe);
                }
                return out;
            }
    
            // Index 3 reads an ObjectId and then a label string for addSnapshotLabel.
            case 3 : {
                ObjectId   argId_1;
                String     argLabel_2;
                try {
                    MsgInput data = in.getMsgInput();
                    argId_1 = (ObjectId)
                        data.readObject((objectClass$com$vignette$cms$client$common$ObjectId == null) ? (objectClass$com$vignette$cms$client$common$ObjectId = loadClass("com.garderen.cms.client.common.ObjectId")) : objectClass$com$vignette$cms$client$common$ObjectId);
                    argLabel_2 = (String)
                        data.readObject((objectClass$java$lang$String == null) ? (objectClass$java$lang$String = loadClass("java.lang.String")) : objectClass$java$lang$String);
                } catch (IOException ioe) {
                    throw new UnmarshalException("error unmarshalling arguments", ioe);
                } catch (ClassNotFoundException ioe) {
                    throw new UnmarshalException("error unmarshalling arguments", ioe);
                }
                ((CMSObject)root).addSnapshotLabel(argId_1, argLabel_2);
                associateResponseData(in, out);
                return out;
            }
    
            // Index 20 writes the key with Object as its declared type, the same declared type
            // index 44 uses to read one.
            case 20 : {
                Object     state = ((EJBObject)root).getPrimaryKey();
                associateResponseData(in, out);
                try {
                    out.getMsgOutput().writeObject(state, (objectClass$java$lang$Object == null) ? (objectClass$java$lang$Object = loadClass("java.lang.Object")) : objectClass$java$lang$Object);
                } catch (IOException ioe) {
                    throw new MarshalException("error marshalling return", ioe);
                }
                return out;
            }
    
            // Index 36 reads an ObjectId array and an association name; its layout matches index
            // 4, the adding counterpart.
            case 36 : {
                ObjectId[] argDescriptors_1;
                String     argAssociationName_2;
                try {
                    MsgInput data = in.getMsgInput();
                    argDescriptors_1 = (ObjectId[])
                        data.readObject((objectArrayClass$Lcom$vignette$cms$client$common$ObjectId == null) ? (objectArrayClass$Lcom$vignette$cms$client$common$ObjectId = loadClass("[Lcom.garderen.cms.client.common.ObjectId;")) : objectArrayClass$Lcom$vignette$cms$client$common$ObjectId);
                    argAssociationName_2 = (String)
                        data.readObject((objectClass$java$lang$String == null) ? (objectClass$java$lang$String = loadClass("java.lang.String")) : objectClass$java$lang$String);
                } catch (IOException ioe) {
                    throw new UnmarshalException("error unmarshalling arguments", ioe);
                } catch (ClassNotFoundException ioe) {
                    throw new UnmarshalException("error unmarshalling arguments", ioe);
                }
                ((CMSObject)root).removeTaxonomyAssociations(argDescriptors_1, argAssociationName_2);
                associateResponseData(in, out);
                return out;
            }

            // Any index without a case, such as 47 or a negative number, ends the request here.
            // The message carries the rejected index.
            default:
                throw new UnmarshalException("Method identifier [" + methodIndex + "] out of range");
        }
    }

    /**
     * Resolves a class name for the static cache. The names passed in include array binary names
     * such as the String array form, which Class.forName accepts.
     */
    static Class loadClass(String className) {
        try {
            // The one-argument Class.forName loads through the class loader of this skeleton
            // class, so every type named here must be visible to that loader.
            return Class.forName(className); 
        } catch (ClassNotFoundException ex) { 
            // A missing class becomes NoClassDefFoundError, which is an Error, so it escapes the
            // ClassNotFoundException handlers in invoke even though loadClass is called inside
            // those try blocks. The field it was meant to fill stays null.
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }   
          
    // Local dispatch: arguments arrive already unmarshalled, primitives boxed.
    public Object invoke(int methodIndex, Object args[], Object root)
        throws Exception
    {
        // Primitives arrive boxed in args, and each method index means the same as in the stream
        // form. The array is read by position: a missing element throws
        // ArrayIndexOutOfBoundsException and an element of the wrong type throws
        // ClassCastException, and neither is wrapped. Void methods give null.
        switch (methodIndex) {
        // Index 0 takes the three elements in parameter order: type at 0, id at 1 and deployment
        // location at 2.
        case 0:
            ( (FileSource) root ).addDefaultDeploymentType( (CMSObjectType)args[0], (String)args[1], (String)args[2] );
            return null;
            
        // The Boolean is passed on without an explicit booleanValue, unlike index 30; the stream
        // form passes a primitive boolean to the same call.
        case 23:
            ( (CMSObject) root ).lock( ( (Boolean)args[0] ) );
            return null;
            
        case 24:
            ( (CMSObject) root ).objectUpdated( );
            return null;
            
        // The explicit booleanValue throws NullPointerException if the element is null.
        case 30:
            ( (CMSObject) root ).remove( ( (Boolean)args[0] ).booleanValue( ) );
            return null;

        case 46:
            ( (CMSObject) root ).unlock( ( (Boolean)args[0] ) );
            return null;

        case 44:
            ( (EntityEJBObjectIntf) root ).setPrimaryKey( (Object)args[0] );
            return null;

        // Index 7 returns the ObjectId directly as the Object result, with no wrapping needed.
        case 7:
            return ( (CMSObject) root ).createLabelledSnapshot( (String)args[0], (String)args[1] );

        case 31:
            ( (CMSObject) root ).removeAllTaxonomyAssociations(  );
            return null;

        // Both flags are passed as Boolean objects in parameter order: force at 0 and recurse at
        // 1.
        case 45:
            ( (CMSObject) root ).synchronize( ( (Boolean)args[0] ), ( (Boolean)args[1] ) );
            return null;

        case 34:
            ( (FileSource) root ).removeScan(  );
            return null;

        case 11:
            return ( (CMSObject) root ).createSnapshot( (String)args[0] );

        case 25:
            ( (CMSObject) root ).objectUpdated( (ObjectChangeDescriptor)args[0] );
            return null;

        // Index 16 returns the Capability array as it is; arrays need no boxing.
        case 16:
            return ( (CMSObject) root ).getCapabilitiesForUser( (String)args[0] );

        case 12:
            ( (CMSObject) root ).deleteSnapshot( (ObjectId)args[0] );
            return null;

        case 17:
            return ( (EJBObject) root ).getEJBHome(  );

        case 6:
            return ( (CMSObject) root ).createLabelledSnapshot( (String)args[0] );

        case 32:
            ( (FileSource) root ).removeDefaultDeploymentType( (CMSObjectType)args[0], (String)args[1] );
            return null;

        // canModifyTaxonomyAssociations returns a primitive, so it is wrapped in a new Boolean to
        // fit the Object return type; the stream form writes the same value with writeBoolean.
        case 5:
            return new Boolean( ( (CMSObject) root ).canModifyTaxonomyAssociations(  ) );

        case 35:
            ( (CMSObject) root ).removeSnapshotLabel( (String)args[0] );
            return null;

        case 27:
            ( (CMSObject) root ).objectUpdated( ( (Boolean)args[0] ), ( (Boolean)args[1] ) );
            return null;

        // The note index is passed as an Integer object, and the note text as a String.
        case 37:
            ( (CMSObject) root ).replaceNote( ( (Integer)args[0] ), (String)args[1] );
            return null;

        // Index 8 unboxes each primitive explicitly, so positions must match the ten parameters.
        // Args 0 to 3 are the start and end hour and minute as Integer, arg 4 is the period as a
        // Long, and arg 7 is the scan start day as an Integer. An Integer at position 4 fails the
        // Long cast.
        case 8:
            ( (FileSource) root ).createScan( ( (Integer)args[0] ).intValue( ), ( (Integer)args[1] ).intValue( ), ( (Integer)args[2] ).intValue( ), ( (Integer)args[3] ).intValue( ), ( (Long)args[4] ).longValue( ), (String)args[5], ( (Boolean)args[6] ).booleanValue( ), ( (Integer)args[7] ).intValue( ), (String[])args[8], (String)args[9] );
            return null;

        case 42:
            ( (CMSObject) root ).setBundle( (CMSObjectBundle)args[0] );
            return null;

        case 21:
            return ( (FileSource) root ).getScanBundle(  );

        case 41:
            ( (CMSObject) root ).restoreSnapshot( (String)args[0], ( (Boolean)args[1] ).booleanValue( ) );
            return null;

        case 26:
            ( (CMSObject) root ).objectUpdated( ( (Boolean)args[0] ).booleanValue( ) );
            return null;

        case 38:
            ( (CMSObject) root ).restoreSnapshot( (ObjectId)args[0] );
            return null;

        case 10:
            return ( (CMSObject) root ).createSnapshot(  );

        case 19:
            return ( (CMSObject) root ).getId(  );

        // Index 9 shifts the layout by two. Args 0 and 1 are the start hour and minute, arg 2 is
        // the period as a Long, and arg 5 is the scan start day. An index-8 argument array under
        // index 9 fails the Long cast on its Integer end hour.
        case 9:
            ( (FileSource) root ).createScan( ( (Integer)args[0] ).intValue( ), ( (Integer)args[1] ).intValue( ), ( (Long)args[2] ).longValue( ), (String)args[3], ( (Boolean)args[4] ).booleanValue( ), ( (Integer)args[5] ).intValue( ), (String[])args[6], (String)args[7] );
            return null;

        case 4:
            ( (CMSObject) root ).addTaxonomyAssociations( (ObjectId[])args[0], (String)args[1] );
            return null;

        case 29:
            ( (EJBObject) root ).remove(  );
            return null;

        // The int from addNote is boxed in a new Integer for the Object return.
        case 1:
            return new Integer( ( (CMSObject) root ).addNote( (String)args[0] ) );

        // The ObjectId is at position 0 and the scope flag, as a Boolean, at position 1.
        case 39:
            ( (CMSObject) root ).restoreSnapshot( (ObjectId)args[0], ( (Boolean)args[1] ) );
            return null;

        case 15:
            return ( (CMSObject) root ).getCapabilitiesForCurrentUser(  );

        // Only the flush flag is unboxed explicitly, so a null at position 1 throws
        // NullPointerException.
        case 43:
            ( (CMSObject) root ).setBundle( (CMSObjectBundle)args[0], ( (Boolean)args[1] ).booleanValue( ) );
            return null;

        // removeNote gets the Integer element without an explicit intValue, as replaceNote does at
        // index 37.
        case 33:
            ( (CMSObject) root ).removeNote( (Integer)args[0] );
            return null;

        case 18:
            return ( (EJBObject) root ).getHandle(  );

        // All three positions are used: two Booleans unboxed explicitly, then the ObjectId at 2.
        case 28:
            ( (CMSObject) root ).objectUpdated( ( (Boolean)args[0] ).booleanValue( ), ( (Boolean)args[1] ).booleanValue( ), (ObjectId)args[2] );
            return null;

        case 2:
            ( (CMSObject) root ).addSnapshotComment( (ObjectId)args[0], (String)args[1] );
            return null;

        case 13:
            ( (CMSObject) root ).deleteSnapshot( (String)args[0] );
            return null;

        case 40:
            ( (CMSObject) root ).restoreSnapshot( (String)args[0] );
            return null;

        case 14:
            return ( (CMSObject) root ).getBundle( (CMSObjectBundleFlags)args[0] );

        // isIdentical returns a primitive, boxed into a new Boolean; the peer at position 0 must
        // be an EJBObject or the cast fails.
        case 22:
            return new Boolean( ( (EJBObject) root ).isIdentical( (EJBObject)args[0] ) );

        case 3:
            ( (CMSObject) root ).addSnapshotLabel( (ObjectId)args[0], (String)args[1] );
            return null;

        case 20:
            return ( (EJBObject) root ).getPrimaryKey(  );

        case 36:
            ( (CMSObject) root ).removeTaxonomyAssociations( (ObjectId[])args[0], (String)args[1] );
            return null;
            
        // The local path rejects unknown indices with the same UnmarshalException as the stream
        // path, although nothing was unmarshalled here.
        default:
            throw new UnmarshalException("Method identifier [" + methodIndex + "] out of range");
        }
    }
}
