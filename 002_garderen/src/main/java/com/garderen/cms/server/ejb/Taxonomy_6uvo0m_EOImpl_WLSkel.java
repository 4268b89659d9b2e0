/*
 * Serves remote calls on a taxonomy entity object. The first invoke takes a method index and an
 * inbound request, reads that method's arguments from the request stream, calls the matching
 * method on the target object, and writes any result into the outbound response. The second invoke
 * does the same dispatch for arguments already held in an Object array, boxing primitive results
 * and returning null for void methods. Both use one numbering from 0 to 60, which follows the
 * method names in alphabetical order with overloads side by side. The static Class fields are
 * shared by every call and are filled on first use through loadClass.
 */
package com.garderen.cms.server.ejb;

import com.garderen.authz.client.Capability;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.ObjectChangeDescriptor;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.TaxonomyCategory;
import com.garderen.cms.client.ejb.CMSObject;
import com.garderen.cms.client.ejb.ProjectItem;
import com.garderen.cms.client.ejb.Taxonomy;

import java.io.DataInput;
import java.io.DataOutput;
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

/*
 *  Skeleton for EJB class Taxonomy_6uvo0m_EOImpl
 */

public final class Taxonomy_6uvo0m_EOImpl_WLSkel extends Skeleton {
    /**
     * Cached Class objects passed as the expected type to readObject and writeObject. Each starts
     * null and is set by loadClass the first time a case needs it; later calls reuse the cached
     * value. Two threads may both see null and both load the class, and both then store the result
     * of Class.forName for the same name.
     */
    private static Class ejbHomeClass;
    private static Class taxonomyCategoryClass;
    private static Class cmsObjectBundleClass;
    /**
     * Serves two cases: reading the untyped key argument of setPrimaryKey in case 58, and writing
     * the getPrimaryKey result in case 33. Neither case knows the key's concrete type.
     */
    private static Class objectClass;
    private static Class ejbObjectClass;
    private static Class objectChangeDescriptorClass;
    private static Class stringClass;
    /**
     * Loaded by the JVM binary name of String[], which Class.forName accepts for array types. Case
     * 0 uses it for both of its arguments and case 24 for its single argument.
     */
    private static Class stringArrayClass;
    /**
     * The most shared cache. It is used by every case that reads or writes a single ObjectId, for
     * example cases 1, 2, 14, 21, 32 and 41.
     */
    private static Class objectIdClass;
    private static Class cmsObjectBundleFlagsClass;
    private static Class capabilityArrayClass;
    /**
     * Shared by three cases: as a return type for addCategories and getCategoryIds, and as an
     * argument type for the association methods in cases 8 and 47.
     */
    private static Class objectIdArrayClass;
    private static Class taxonomyCategoryArrayClass;
    /**
     * Used only by case 30, which writes the EJB handle.
     */
    private static Class handleClass;

    /**
     * Every case follows the same order: read the arguments, call the target, call
     * associateResponseData, then write the result if there is one. The method returns the same
     * response object it was given. If the target method throws, invoke exits before
     * associateResponseData runs and before anything is written. The exception passes to the
     * caller unchanged, as the throws Exception clause allows.
     */
    public OutboundResponse invoke(int methodIndex, InboundRequest request, OutboundResponse response, Object obj) throws Exception {
        // The index must name the same method here as in the array-based invoke below, since both
        // share one numbering. Each case is wrapped in its own block, so names such as msgInput
        // and categoryId can be reused without clashing.
        switch (methodIndex) {
        case 0: {
                String strParams1[];
                String strParams2[];
                
                try {
                    MsgInput msgInput = request.getMsgInput();
                    // Reads consume the request stream in sequence, so their order must match the
                    // order in which the arguments were written. Swapping these two lines would
                    // pass the second array as the first. The null check on the cache field means
                    // only the first read ever calls loadClass.
                    strParams1 = (String[]) msgInput.readObject((stringArrayClass == null ? (stringArrayClass = Taxonomy_6uvo0m_EOImpl_WLSkel.loadClass("[Ljava.lang.String;")) : stringArrayClass));
                    strParams2 = (String[]) msgInput.readObject((stringArrayClass == null ? (stringArrayClass = Taxonomy_6uvo0m_EOImpl_WLSkel.loadClass("[Ljava.lang.String;")) : stringArrayClass));
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                // The cast assumes obj implements Taxonomy. Any other target type throws
                // ClassCastException, which nothing here catches, so it leaves invoke as is.
                ObjectId categoryIds[] = ((Taxonomy) obj).addCategories(strParams1, strParams2);
                // This call is placed after the target returns and before the result is written.
                // When the target throws, this line is skipped along with the write.
                associateResponseData(request, response);
                
                try {
                    // Object and array results go through writeObject with their class. Cases that
                    // return int or boolean write the value directly through DataOutput instead.
                    response.getMsgOutput().writeObject(categoryIds, (objectIdArrayClass == null ? (objectIdArrayClass = Taxonomy_6uvo0m_EOImpl_WLSkel.loadClass("[Lcom.garderen.cms.client.common.ObjectId;")) : objectIdArrayClass));
                    // The break sits inside the try, so control leaves the switch only after a
                    // successful write. A failed write becomes a MarshalException and the response
                    // is not returned.
                    break;
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }

        case 1: {
                ObjectId objectParam1;
                String strParam2;
                
                try {
                    MsgInput msgInput = request.getMsgInput();
                    // Cases 1 to 4 all call addCategory. The index alone picks the overload, here
                    // the one taking a parent ObjectId and a String, so the stream is read with
                    // that overload's parameter list.
                    objectParam1 = (ObjectId) msgInput.readObject((objectIdClass == null ? (objectIdClass = Taxonomy_6uvo0m_EOImpl_WLSkel.loadClass("com.garderen.cms.client.common.ObjectId")) : objectIdClass));
                    strParam2 = (String) msgInput.readObject((stringClass == null ? (stringClass = Taxonomy_6uvo0m_EOImpl_WLSkel.loadClass("java.lang.String")) : stringClass));
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                // The new category's ObjectId comes back from the target and is written with the
                // same cached ObjectId class used to read the argument.
                ObjectId categoryId = ((Taxonomy) obj).addCategory(objectParam1, strParam2);
                associateResponseData(request, response);
                
                try {
                    response.getMsgOutput().writeObject(categoryId, (objectIdClass == null ? (objectIdClass = Taxonomy_6uvo0m_EOImpl_WLSkel.loadClass("com.garderen.cms.client.common.ObjectId")) : objectIdClass));
                    break;
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }

        case 2: {
                ObjectId objectParam1;
                String strParam1;
                String strParam2;
                
                try {
                    MsgInput msgInput = request.getMsgInput();
                    // This overload takes an ObjectId followed by two Strings. The two String
                    // reads go to strParam1 and strParam2 in stream order, which must match the
                    // order of the call's parameters.
                    objectParam1 = (ObjectId) msgInput.readObject((objectIdClass == null ? (objectIdClass = Taxonomy_6uvo0m_EOImpl_WLSkel.loadClass("com.garderen.cms.client.common.ObjectId")) : objectIdClass));
                    strParam1 = (String) msgInput.readObject((stringClass == null ? (stringClass = Taxonomy_6uvo0m_EOImpl_WLSkel.loadClass("java.lang.String")) : stringClass));
                    strParam2 = (String) msgInput.readObject((stringClass == null ? (stringClass = Taxonomy_6uvo0m_EOImpl_WLSkel.loadClass("java.lang.String")) : stringClass));
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                ObjectId categoryId = ((Taxonomy) obj).addCategory(objectParam1, strParam1, strParam2);
                associateResponseData(request, response);
                
                try {
                    response.getMsgOutput().writeObject(categoryId, (objectIdClass == null ? (objectIdClass = Taxonomy_6uvo0m_EOImpl_WLSkel.loadClass("com.garderen.cms.client.common.ObjectId")) : objectIdClass));
                    break;
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }

        case 3: {
                String strParam1;
                
                try {
                    MsgInput msgInput = request.getMsgInput();
                    // Case 3 is the one-argument addCategory overload, so exactly one String is
                    // consumed from the stream before the call.
                    strParam1 = (String) msgInput.readObject((stringClass == null ? (stringClass = Taxonomy_6uvo0m_EOImpl_WLSkel.loadClass("java.lang.String")) : stringClass));
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                ObjectId categoryId = ((Taxonomy) obj).addCategory(strParam1);
                associateResponseData(request, response);
                
                try {
                    response.getMsgOutput().writeObject(categoryId, (objectIdClass == null ? (objectIdClass = Taxonomy_6uvo0m_EOImpl_WLSkel.loadClass("com.garderen.cms.client.common.ObjectId")) : objectIdClass));
                    break;
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }

        case 4: {
                String strParam1;
                String strParam2;
                
                try {
                    MsgInput msgInput = request.getMsgInput();
                    // Case 4 reads two Strings and no ObjectId. It differs from case 2 only in the
                    // missing leading ObjectId, so a mismatched index would misread the stream.
                    strParam1 = (String) msgInput.readObject((stringClass == null ? (stringClass = Taxonomy_6uvo0m_EOImpl_WLSkel.loadClass("java.lang.String")) : stringClass));
                    strParam2 = (String) msgInput.readObject((stringClass == null ? (stringClass = Taxonomy_6uvo0m_EOImpl_WLSkel.loadClass("java.lang.String")) : stringClass));
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                ObjectId categoryId = ((Taxonomy) obj).addCategory(strParam1, strParam2);
                associateResponseData(request, response);
                
                try {
                    response.getMsgOutput().writeObject(categoryId, (objectIdClass == null ? (objectIdClass = Taxonomy_6uvo0m_EOImpl_WLSkel.loadClass("com.garderen.cms.client.common.ObjectId")) : objectIdClass));
                    break;
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }

        case 5: {
                String strParam1;
                
                try {
                    MsgInput msgInput = request.getMsgInput();
                    strParam1 = (String) msgInput.readObject((stringClass == null ? (stringClass = Taxonomy_6uvo0m_EOImpl_WLSkel.loadClass("java.lang.String")) : stringClass));
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                // addNote is declared on CMSObject rather than Taxonomy, so obj must implement
                // both interfaces for the full range of indices to work.
                int noteIndex = ((CMSObject) obj).addNote(strParam1);
                associateResponseData(request, response);
                
                // The int is written with DataOutput.writeInt as four bytes, high byte first. The
                // cast means the response's output must implement DataOutput; otherwise a
                // ClassCastException escapes instead of a MarshalException.
                try {
                    ((DataOutput) response.getMsgOutput()).writeInt(noteIndex);
                    break;
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }

        case 6: {
                ObjectId objectParam1;
                String strParam2;
                
                try {
                    MsgInput msgInput = request.getMsgInput();
                    // An ObjectId is read before the String. The call then passes them to
                    // addSnapshotComment in that same order.
                    objectParam1 = (ObjectId) msgInput.readObject((objectIdClass == null ? (objectIdClass = Taxonomy_6uvo0m_EOImpl_WLSkel.loadClass("com.garderen.cms.client.common.ObjectId")) : objectIdClass));
                    strParam2 = (String) msgInput.readObject((stringClass == null ? (stringClass = Taxonomy_6uvo0m_EOImpl_WLSkel.loadClass("java.lang.String")) : stringClass));
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                ((CMSObject) obj).addSnapshotComment(objectParam1, strParam2);
                // addSnapshotComment returns nothing, so no result is written.
                // associateResponseData is still called, just as it is for methods that return a
                // value.
                associateResponseData(request, response);
                break;
            }

        case 7: {
                ObjectId objectParam1;
                String strParam2;
                
                try {
                    MsgInput msgInput = request.getMsgInput();
                    // Same argument layout as case 6, an ObjectId then a String, but routed to
                    // addSnapshotLabel. The index is the only thing that tells the two apart.
                    objectParam1 = (ObjectId) msgInput.readObject((objectIdClass == null ? (objectIdClass = Taxonomy_6uvo0m_EOImpl_WLSkel.loadClass("com.garderen.cms.client.common.ObjectId")) : objectIdClass));
                    strParam2 = (String) msgInput.readObject((stringClass == null ? (stringClass = Taxonomy_6uvo0m_EOImpl_WLSkel.loadClass("java.lang.String")) : stringClass));
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                ((CMSObject) obj).addSnapshotLabel(objectParam1, strParam2);
                // Void method: the response carries nothing beyond what associateResponseData
                // adds.
                associateResponseData(request, response);
                break;
            }

        case 8: {
                ObjectId objectParam1[];
                String strParam2;
                
                try {
                    MsgInput msgInput = request.getMsgInput();
                    // The ObjectId array is read as a single object with the array class, then the
                    // String follows. For an array of, say, three ids, still exactly one
                    // readObject call is made.
                    objectParam1 = (ObjectId[]) msgInput.readObject((objectIdArrayClass == null ? (objectIdArrayClass = Taxonomy_6uvo0m_EOImpl_WLSkel.loadClass("[Lcom.garderen.cms.client.common.ObjectId;")) : objectIdArrayClass));
                    strParam2 = (String) msgInput.readObject((stringClass == null ? (stringClass = Taxonomy_6uvo0m_EOImpl_WLSkel.loadClass("java.lang.String")) : stringClass));
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                ((CMSObject) obj).addTaxonomyAssociations(objectParam1, strParam2);
                // addTaxonomyAssociations returns nothing, so the case ends right after
                // associateResponseData.
                associateResponseData(request, response);
                break;
            }

        case 9: {
                // No arguments are sent for this method, so the request stream is not read and
                // there is no unmarshalling try block.
                boolean canModify = ((CMSObject) obj).canModifyTaxonomyAssociations();
                associateResponseData(request, response);
                
                // DataOutput.writeBoolean writes one byte, 1 for true and 0 for false.
                try {
                    ((DataOutput) response.getMsgOutput()).writeBoolean(canModify);
                    break;
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }

        case 10: {
                String strParam1;
                
                try {
                    MsgInput msgInput = request.getMsgInput();
                    // A single String is read for the one-argument createLabelledSnapshot. Case 11
                    // is the two-String overload of the same method.
                    strParam1 = (String) msgInput.readObject((stringClass == null ? (stringClass = Taxonomy_6uvo0m_EOImpl_WLSkel.loadClass("java.lang.String")) : stringClass));
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                // The ObjectId of the new snapshot is returned from the target and written as the
                // call's result.
                ObjectId snapshotId = ((CMSObject) obj).createLabelledSnapshot(strParam1);
                associateResponseData(request, response);
                
                try {
                    response.getMsgOutput().writeObject(snapshotId, (objectIdClass == null ? (objectIdClass = Taxonomy_6uvo0m_EOImpl_WLSkel.loadClass("com.garderen.cms.client.common.ObjectId")) : objectIdClass));
                    break;
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }

        case 11: {
                String strParam1;
                String strParam2;
                
                try {
                    MsgInput msgInput = request.getMsgInput();
                    // The two Strings are read in order and passed in that order to the
                    // two-argument createLabelledSnapshot.
                    strParam1 = (String) msgInput.readObject((stringClass == null ? (stringClass = Taxonomy_6uvo0m_EOImpl_WLSkel.loadClass("java.lang.String")) : stringClass));
                    strParam2 = (String) msgInput.readObject((stringClass == null ? (stringClass = Taxonomy_6uvo0m_EOImpl_WLSkel.loadClass("java.lang.String")) : stringClass));
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                ObjectId snapshotId = ((CMSObject) obj).createLabelledSnapshot(strParam1, strParam2);
                associateResponseData(request, response);
                
                try {
                    response.getMsgOutput().writeObject(snapshotId, (objectIdClass == null ? (objectIdClass = Taxonomy_6uvo0m_EOImpl_WLSkel.loadClass("com.garderen.cms.client.common.ObjectId")) : objectIdClass));
                    break;
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }

        case 12: {
                // createSnapshot with no arguments reads nothing from the request. Case 13 is the
                // overload that reads one String first.
                ObjectId snapshotId = ((CMSObject) obj).createSnapshot();
                associateResponseData(request, response);
                
                try {
                    response.getMsgOutput().writeObject(snapshotId, (objectIdClass == null ? (objectIdClass = Taxonomy_6uvo0m_EOImpl_WLSkel.loadClass("com.garderen.cms.client.common.ObjectId")) : objectIdClass));
                    break;
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }

        case 13: {
                String strParam1;
                
                try {
                    MsgInput msgInput = request.getMsgInput();
                    strParam1 = (String) msgInput.readObject((stringClass == null ? (stringClass = Taxonomy_6uvo0m_EOImpl_WLSkel.loadClass("java.lang.String")) : stringClass));
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                // Like case 12, but passes the single String it has read to createSnapshot.
                ObjectId snapshotId = ((CMSObject) obj).createSnapshot(strParam1);
                associateResponseData(request, response);
                
                try {
                    response.getMsgOutput().writeObject(snapshotId, (objectIdClass == null ? (objectIdClass = Taxonomy_6uvo0m_EOImpl_WLSkel.loadClass("com.garderen.cms.client.common.ObjectId")) : objectIdClass));
                    break;
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }

        case 14: {
                ObjectId objectParam1;
                
                try {
                    MsgInput msgInput = request.getMsgInput();
                    // Cases 14 and 15 both call deleteCategory, one with an ObjectId and one with
                    // a String. The argument type read here must agree with the index, or the cast
                    // after readObject fails.
                    objectParam1 = (ObjectId) msgInput.readObject((objectIdClass == null ? (objectIdClass = Taxonomy_6uvo0m_EOImpl_WLSkel.loadClass("com.garderen.cms.client.common.ObjectId")) : objectIdClass));
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                ((Taxonomy) obj).deleteCategory(objectParam1);
                // Deleting returns nothing, so only associateResponseData follows the call.
                associateResponseData(request, response);
                break;
            }

        case 15: {
                String strParam1;
                
                try {
                    MsgInput msgInput = request.getMsgInput();
                    // The String overload of deleteCategory. A failed read raises an
                    // UnmarshalException before any deletion is attempted.
                    strParam1 = (String) msgInput.readObject((stringClass == null ? (stringClass = Taxonomy_6uvo0m_EOImpl_WLSkel.loadClass("java.lang.String")) : stringClass));
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                ((Taxonomy) obj).deleteCategory(strParam1);
                associateResponseData(request, response);
                break;
            }

        case 16: {
                ObjectId objectParam1;
                
                try {
                    MsgInput msgInput = request.getMsgInput();
                    // deleteSnapshot by ObjectId. Case 17 is the overload that takes a String.
                    objectParam1 = (ObjectId) msgInput.readObject((objectIdClass == null ? (objectIdClass = Taxonomy_6uvo0m_EOImpl_WLSkel.loadClass("com.garderen.cms.client.common.ObjectId")) : objectIdClass));
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                ((CMSObject) obj).deleteSnapshot(objectParam1);
                // Void call: no result is written.
                associateResponseData(request, response);
                break;
            }

        case 17: {
                String strParam1;
                
                try {
                    MsgInput msgInput = request.getMsgInput();
                    // The String form of deleteSnapshot. The String is read, then passed straight
                    // to the target.
                    strParam1 = (String) msgInput.readObject((stringClass == null ? (stringClass = Taxonomy_6uvo0m_EOImpl_WLSkel.loadClass("java.lang.String")) : stringClass));
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                ((CMSObject) obj).deleteSnapshot(strParam1);
                associateResponseData(request, response);
                break;
            }

        case 18: {
                CMSObjectBundleFlags cmsobjectbundleflagsParam1;
                
                try {
                    MsgInput msgInput = request.getMsgInput();
                    // One CMSObjectBundleFlags object is read and handed to getBundle. The bundle
                    // that comes back is written with the CMSObjectBundle class.
                    cmsobjectbundleflagsParam1 = (CMSObjectBundleFlags) msgInput.readObject((cmsObjectBundleFlagsClass == null ? (cmsObjectBundleFlagsClass = Taxonomy_6uvo0m_EOImpl_WLSkel.loadClass("com.garderen.cms.client.common.CMSObjectBundleFlags")) : cmsObjectBundleFlagsClass));
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                CMSObjectBundle bundle = ((CMSObject) obj).getBundle(cmsobjectbundleflagsParam1);
                associateResponseData(request, response);
                
                try {
                    // The returned bundle is written as a whole with writeObject, however large it
                    // is.
                    response.getMsgOutput().writeObject(bundle, (cmsObjectBundleClass == null ? (cmsObjectBundleClass = Taxonomy_6uvo0m_EOImpl_WLSkel.loadClass("com.garderen.cms.client.common.CMSObjectBundle")) : cmsObjectBundleClass));
                    break;
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }

        case 19: {
                // This variant takes no argument and reads nothing from the request. Case 20 takes
                // a String and calls getCapabilitiesForUser.
                Capability capabilities[] = ((CMSObject) obj).getCapabilitiesForCurrentUser();
                associateResponseData(request, response);
                
                try {
                    // The Capability array is written with its array class, which lives in the
                    // authz client package rather than the CMS package.
                    response.getMsgOutput().writeObject(capabilities, (capabilityArrayClass == null ? (capabilityArrayClass = Taxonomy_6uvo0m_EOImpl_WLSkel.loadClass("[Lcom.garderen.authz.client.Capability;")) : capabilityArrayClass));
                    break;
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }

        case 20: {
                String strParam1;
                
                try {
                    MsgInput msgInput = request.getMsgInput();
                    strParam1 = (String) msgInput.readObject((stringClass == null ? (stringClass = Taxonomy_6uvo0m_EOImpl_WLSkel.loadClass("java.lang.String")) : stringClass));
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                // The String read from the stream is passed to getCapabilitiesForUser. The
                // resulting array is written the same way as in case 19.
                Capability capabilities[] = ((CMSObject) obj).getCapabilitiesForUser(strParam1);
                associateResponseData(request, response);
                
                try {
                    response.getMsgOutput().writeObject(capabilities, (capabilityArrayClass == null ? (capabilityArrayClass = Taxonomy_6uvo0m_EOImpl_WLSkel.loadClass("[Lcom.garderen.authz.client.Capability;")) : capabilityArrayClass));
                    break;
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }

        case 21: {
                ObjectId objectParam1;
                
                try {
                    MsgInput msgInput = request.getMsgInput();
                    // getCategory by ObjectId. Case 22 is the String overload, and both write a
                    // single TaxonomyCategory.
                    objectParam1 = (ObjectId) msgInput.readObject((objectIdClass == null ? (objectIdClass = Taxonomy_6uvo0m_EOImpl_WLSkel.loadClass("com.garderen.cms.client.common.ObjectId")) : objectIdClass));
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                // The TaxonomyCategory returned here is written with writeObject, so a null result
                // is passed through as written.
                TaxonomyCategory category = ((Taxonomy) obj).getCategory(objectParam1);
                associateResponseData(request, response);
                
                try {
                    response.getMsgOutput().writeObject(category, (taxonomyCategoryClass == null ? (taxonomyCategoryClass = Taxonomy_6uvo0m_EOImpl_WLSkel.loadClass("com.garderen.cms.client.common.TaxonomyCategory")) : taxonomyCategoryClass));
                    break;
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }

        case 22: {
                String strParam1;
                
                try {
                    MsgInput msgInput = request.getMsgInput();
                    // The String form of getCategory. Apart from the argument type, it follows the
                    // same read, call, write order as case 21.
                    strParam1 = (String) msgInput.readObject((stringClass == null ? (stringClass = Taxonomy_6uvo0m_EOImpl_WLSkel.loadClass("java.lang.String")) : stringClass));
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                TaxonomyCategory category = ((Taxonomy) obj).getCategory(strParam1);
                associateResponseData(request, response);
                
                try {
                    response.getMsgOutput().writeObject(category, (taxonomyCategoryClass == null ? (taxonomyCategoryClass = Taxonomy_6uvo0m_EOImpl_WLSkel.loadClass("com.garderen.cms.client.common.TaxonomyCategory")) : taxonomyCategoryClass));
                    break;
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }

        case 23: {
                // No arguments are read. The count is written as a primitive int, like addNote's
                // result in case 5.
                int categoryCount = ((Taxonomy) obj).getCategoryCount();
                associateResponseData(request, response);
                
                try {
                    ((DataOutput) response.getMsgOutput()).writeInt(categoryCount);
                    break;
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }

        case 24: {
                String strs[];
                
                try {
                    MsgInput msgInput = request.getMsgInput();
                    // One String array is read in a single readObject. The ObjectId array returned
                    // by getCategoryIds is written back in one writeObject.
                    strs = (String[]) msgInput.readObject((stringArrayClass == null ? (stringArrayClass = Taxonomy_6uvo0m_EOImpl_WLSkel.loadClass("[Ljava.lang.String;")) : stringArrayClass));
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                ObjectId categoryIds[] = ((Taxonomy) obj).getCategoryIds(strs);
                associateResponseData(request, response);
                
                try {
                    // The result uses the same cached ObjectId array class as case 0.
                    response.getMsgOutput().writeObject(categoryIds, (objectIdArrayClass == null ? (objectIdArrayClass = Taxonomy_6uvo0m_EOImpl_WLSkel.loadClass("[Lcom.garderen.cms.client.common.ObjectId;")) : objectIdArrayClass));
                    break;
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }

        case 25: {
                ObjectId objectParam1;
                boolean boolParam2;
                
                try {
                    MsgInput msgInput = request.getMsgInput();
                    objectParam1 = (ObjectId) msgInput.readObject((objectIdClass == null ? (objectIdClass = Taxonomy_6uvo0m_EOImpl_WLSkel.loadClass("com.garderen.cms.client.common.ObjectId")) : objectIdClass));
                    // The boolean is read with DataInput.readBoolean on the same stream right
                    // after the object read, so the object must come first, matching the argument
                    // order. In DataInput any nonzero byte reads as true.
                    boolParam2 = ((DataInput) msgInput).readBoolean();
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                // getChildCount with an ObjectId and a flag. Case 26 takes a String in place of
                // the ObjectId.
                int childCount = ((Taxonomy) obj).getChildCount(objectParam1, boolParam2);
                associateResponseData(request, response);
                
                try {
                    ((DataOutput) response.getMsgOutput()).writeInt(childCount);
                    break;
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }

        case 26: {
                String strParam1;
                boolean boolParam2;
                
                try {
                    MsgInput msgInput = request.getMsgInput();
                    strParam1 = (String) msgInput.readObject((stringClass == null ? (stringClass = Taxonomy_6uvo0m_EOImpl_WLSkel.loadClass("java.lang.String")) : stringClass));
                    // As in case 25, the String object is read first and the raw boolean second.
                    boolParam2 = ((DataInput) msgInput).readBoolean();
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                // The int result is written with writeInt, four bytes high byte first.
                int childCount = ((Taxonomy) obj).getChildCount(strParam1, boolParam2);
                associateResponseData(request, response);
                
                try {
                    ((DataOutput) response.getMsgOutput()).writeInt(childCount);
                    break;
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }

        case 27: {
                ObjectId objectParam1;
                boolean boolParam2;
                
                try {
                    MsgInput msgInput = request.getMsgInput();
                    objectParam1 = (ObjectId) msgInput.readObject((objectIdClass == null ? (objectIdClass = Taxonomy_6uvo0m_EOImpl_WLSkel.loadClass("com.garderen.cms.client.common.ObjectId")) : objectIdClass));
                    // Same argument layout as case 25, an ObjectId then a boolean, but dispatched
                    // to getChildren. The result is an array rather than an int.
                    boolParam2 = ((DataInput) msgInput).readBoolean();
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                // The TaxonomyCategory array is written with its array class in one writeObject
                // call.
                TaxonomyCategory children[] = ((Taxonomy) obj).getChildren(objectParam1, boolParam2);
                associateResponseData(request, response);
                
                try {
                    response.getMsgOutput().writeObject(children, (taxonomyCategoryArrayClass == null ? (taxonomyCategoryArrayClass = Taxonomy_6uvo0m_EOImpl_WLSkel.loadClass("[Lcom.garderen.cms.client.common.TaxonomyCategory;")) : taxonomyCategoryArrayClass));
                    break;
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }

        case 28: {
                String strParam1;
                boolean boolParam2;
                
                try {
                    MsgInput msgInput = request.getMsgInput();
                    strParam1 = (String) msgInput.readObject((stringClass == null ? (stringClass = Taxonomy_6uvo0m_EOImpl_WLSkel.loadClass("java.lang.String")) : stringClass));
                    // String then boolean, as in case 26, but routed to getChildren.
                    boolParam2 = ((DataInput) msgInput).readBoolean();
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                TaxonomyCategory children[] = ((Taxonomy) obj).getChildren(strParam1, boolParam2);
                associateResponseData(request, response);
                
                try {
                    response.getMsgOutput().writeObject(children, (taxonomyCategoryArrayClass == null ? (taxonomyCategoryArrayClass = Taxonomy_6uvo0m_EOImpl_WLSkel.loadClass("[Lcom.garderen.cms.client.common.TaxonomyCategory;")) : taxonomyCategoryArrayClass));
                    break;
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }

        case 29: {
                // getEJBHome is an EJBObject method, so obj is cast to EJBObject here rather than
                // to Taxonomy or CMSObject.
                EJBHome ejbHome = ((EJBObject) obj).getEJBHome();
                associateResponseData(request, response);
                
                try {
                    response.getMsgOutput().writeObject(ejbHome, (ejbHomeClass == null ? (ejbHomeClass = Taxonomy_6uvo0m_EOImpl_WLSkel.loadClass("javax.ejb.EJBHome")) : ejbHomeClass));
                    break;
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }

        case 30: {
                // No arguments are read. The Handle is written using the javax.ejb.Handle class
                // cached in handleClass.
                Handle handle = ((EJBObject) obj).getHandle();
                associateResponseData(request, response);
                
                try {
                    response.getMsgOutput().writeObject(handle, (handleClass == null ? (handleClass = Taxonomy_6uvo0m_EOImpl_WLSkel.loadClass("javax.ejb.Handle")) : handleClass));
                    break;
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }

        case 31: {
                // getId is a CMSObject method. The id is written with the ObjectId class, like the
                // other single-id results.
                ObjectId id = ((CMSObject) obj).getId();
                associateResponseData(request, response);
                
                try {
                    response.getMsgOutput().writeObject(id, (objectIdClass == null ? (objectIdClass = Taxonomy_6uvo0m_EOImpl_WLSkel.loadClass("com.garderen.cms.client.common.ObjectId")) : objectIdClass));
                    break;
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }

        case 32: {
                ObjectId objectParam1;
                
                try {
                    MsgInput msgInput = request.getMsgInput();
                    // getParent reads the child's ObjectId and writes back another ObjectId for
                    // the parent.
                    objectParam1 = (ObjectId) msgInput.readObject((objectIdClass == null ? (objectIdClass = Taxonomy_6uvo0m_EOImpl_WLSkel.loadClass("com.garderen.cms.client.common.ObjectId")) : objectIdClass));
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                ObjectId parentId = ((Taxonomy) obj).getParent(objectParam1);
                associateResponseData(request, response);
                
                try {
                    response.getMsgOutput().writeObject(parentId, (objectIdClass == null ? (objectIdClass = Taxonomy_6uvo0m_EOImpl_WLSkel.loadClass("com.garderen.cms.client.common.ObjectId")) : objectIdClass));
                    break;
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }

        case 33: {
                // The primary key's type is not fixed by EJBObject, so it is written with the
                // java.lang.Object class.
                Object primaryKey = ((EJBObject) obj).getPrimaryKey();
                associateResponseData(request, response);
                
                try {
                    response.getMsgOutput().writeObject(primaryKey, (objectClass == null ? (objectClass = Taxonomy_6uvo0m_EOImpl_WLSkel.loadClass("java.lang.Object")) : objectClass));
                    break;
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }

        case 34: {
                ObjectId objectParam1;
                
                try {
                    MsgInput msgInput = request.getMsgInput();
                    // hasAncestor comes from ProjectItem, a fourth interface that obj must
                    // implement for this index to work.
                    objectParam1 = (ObjectId) msgInput.readObject((objectIdClass == null ? (objectIdClass = Taxonomy_6uvo0m_EOImpl_WLSkel.loadClass("com.garderen.cms.client.common.ObjectId")) : objectIdClass));
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                // The boolean answer is written as one byte with writeBoolean.
                boolean hasAncestor = ((ProjectItem) obj).hasAncestor(objectParam1);
                associateResponseData(request, response);
                
                try {
                    ((DataOutput) response.getMsgOutput()).writeBoolean(hasAncestor);
                    break;
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }

        case 35: {
                EJBObject param1;
                
                try {
                    MsgInput msgInput = request.getMsgInput();
                    // The argument is itself an EJBObject, read with the javax.ejb.EJBObject class
                    // and compared by isIdentical on the target.
                    param1 = (EJBObject) msgInput.readObject(ejbObjectClass == null ? (ejbObjectClass = Taxonomy_6uvo0m_EOImpl_WLSkel.loadClass("javax.ejb.EJBObject")) : ejbObjectClass);
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                // isIdentical is called on obj cast to EJBObject, and the boolean result is
                // written as one byte.
                boolean identical = ((EJBObject) obj).isIdentical(param1);
                associateResponseData(request, response);
                
                try {
                    ((DataOutput) response.getMsgOutput()).writeBoolean(identical);
                    break;
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }

        case 36: {
                boolean param1;
                
                try {
                    MsgInput msgInput = request.getMsgInput();
                    // Only a primitive is read here. readBoolean cannot throw
                    // ClassNotFoundException, so just IOException is caught, because Java rejects
                    // a catch of a checked exception that the try block cannot throw.
                    param1 = ((DataInput) msgInput).readBoolean();
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                ((CMSObject) obj).lock(param1);
                // lock returns nothing, so the case ends after associateResponseData.
                associateResponseData(request, response);
                break;
            }

        case 37: {
                ((CMSObject) obj).objectUpdated();
                // objectUpdated with no arguments. Cases 37 to 41 are its five overloads, told
                // apart only by the index.
                associateResponseData(request, response);
                break;
            }

        case 38: {
                ObjectChangeDescriptor param1;
                
                try {
                    MsgInput msgInput = request.getMsgInput();
                    // A single ObjectChangeDescriptor object is read for this overload of
                    // objectUpdated.
                    param1 = (ObjectChangeDescriptor) msgInput.readObject((objectChangeDescriptorClass == null ? (objectChangeDescriptorClass = Taxonomy_6uvo0m_EOImpl_WLSkel.loadClass("com.garderen.cms.client.common.ObjectChangeDescriptor"
                        )) : objectChangeDescriptorClass));
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                ((CMSObject) obj).objectUpdated(param1);
                associateResponseData(request, response);
                break;
            }

        case 39: {
                boolean param1;
                
                try {
                    MsgInput msgInput = request.getMsgInput();
                    // One boolean is read. Only IOException is caught, since no class is resolved.
                    param1 = ((DataInput) msgInput).readBoolean();
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                ((CMSObject) obj).objectUpdated(param1);
                associateResponseData(request, response);
                break;
            }

        case 40: {
                boolean param1;
                boolean param2;
                
                try {
                    MsgInput msgInput = request.getMsgInput();
                    // Two booleans are read in sequence. Their order on the stream sets which
                    // becomes the first argument of objectUpdated.
                    param1 = ((DataInput) msgInput).readBoolean();
                    param2 = ((DataInput) msgInput).readBoolean();
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                ((CMSObject) obj).objectUpdated(param1, param2);
                associateResponseData(request, response);
                break;
            }

        case 41: {
                boolean param1;
                boolean param2;
                ObjectId param3;
                try {
                    MsgInput msgInput = request.getMsgInput();
                    // Two raw booleans are read before the ObjectId, so the primitive reads must
                    // consume exactly two bytes before the object read starts. Because of the
                    // object read, both exception types are caught.
                    param1 = ((DataInput) msgInput).readBoolean();
                    param2 = ((DataInput) msgInput).readBoolean();
                    param3 = (ObjectId) msgInput.readObject((objectIdClass == null ? (objectIdClass = Taxonomy_6uvo0m_EOImpl_WLSkel.loadClass("com.garderen.cms.client.common.ObjectId")) : objectIdClass));
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                ((CMSObject) obj).objectUpdated(param1, param2, param3);
                // Void call: no result is written.
                associateResponseData(request, response);
                break;
            }

        case 42: {
                ((EJBObject) obj).remove();
                associateResponseData(request, response);
                break;
            }

        case 43: {
                boolean param1;
                
                try {
                    MsgInput msgInput = request.getMsgInput();
                    // The one boolean argument of CMSObject.remove. Only IOException can arise
                    // from this read.
                    param1 = ((DataInput) msgInput).readBoolean();
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                ((CMSObject) obj).remove(param1);
                associateResponseData(request, response);
                break;
            }

        case 44: {
                ((CMSObject) obj).removeAllTaxonomyAssociations();
                associateResponseData(request, response);
                break;
            }

        case 45: {
                int param1;
                
                try {
                    MsgInput msgInput = request.getMsgInput();
                    // readInt consumes four bytes, high byte first. The value is passed unchecked
                    // to removeNote, so any range check lies in the target.
                    param1 = ((DataInput) msgInput).readInt();
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                ((CMSObject) obj).removeNote(param1);
                associateResponseData(request, response);
                break;
            }

        case 46: {
                String param1;
                
                try {
                    MsgInput msgInput = request.getMsgInput();
                    // One String is read for removeSnapshotLabel.
                    param1 = (String) msgInput.readObject((stringClass == null ? (stringClass = Taxonomy_6uvo0m_EOImpl_WLSkel.loadClass("java.lang.String")) : stringClass));
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                ((CMSObject) obj).removeSnapshotLabel(param1);
                associateResponseData(request, response);
                break;
            }

        case 47: {
                ObjectId param1[];
                String param2;
                
                try {
                    MsgInput msgInput = request.getMsgInput();
                    // Same layout as case 8, an ObjectId array then a String, but routed to
                    // removeTaxonomyAssociations.
                    param1 = (ObjectId[]) msgInput.readObject((objectIdArrayClass == null ? (objectIdArrayClass = Taxonomy_6uvo0m_EOImpl_WLSkel.loadClass("[Lcom.garderen.cms.client.common.ObjectId;")) : objectIdArrayClass));
                    param2 = (String) msgInput.readObject((stringClass == null ? (stringClass = Taxonomy_6uvo0m_EOImpl_WLSkel.loadClass("java.lang.String")) : stringClass));
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                ((CMSObject) obj).removeTaxonomyAssociations(param1, param2);
                associateResponseData(request, response);
                break;
            }

        case 48: {
                int param1;
                String param2;
                
                try {
                    MsgInput msgInput = request.getMsgInput();
                    // The int is read before the String. The String read can raise
                    // ClassNotFoundException, so unlike case 45 both exceptions are caught.
                    param1 = ((DataInput) msgInput).readInt();
                    param2 = (String) msgInput.readObject((stringClass == null ? (stringClass = Taxonomy_6uvo0m_EOImpl_WLSkel.loadClass("java.lang.String")) : stringClass));
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                ((CMSObject) obj).replaceNote(param1, param2);
                associateResponseData(request, response);
                break;
            }

        case 49: {
                ObjectId param1;
                
                try {
                    MsgInput msgInput = request.getMsgInput();
                    // Cases 49 to 52 are the four restoreSnapshot overloads: by ObjectId or by
                    // String, each with and without a boolean.
                    param1 = (ObjectId) msgInput.readObject((objectIdClass == null ? (objectIdClass = Taxonomy_6uvo0m_EOImpl_WLSkel.loadClass("com.garderen.cms.client.common.ObjectId")) : objectIdClass));
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                ((CMSObject) obj).restoreSnapshot(param1);
                associateResponseData(request, response);
                break;
            }

        case 50: {
                ObjectId param1;
                boolean param2;
                
                try {
                    MsgInput msgInput = request.getMsgInput();
                    // The ObjectId is read first, then one boolean byte.
                    param1 = (ObjectId) msgInput.readObject((objectIdClass == null ? (objectIdClass = Taxonomy_6uvo0m_EOImpl_WLSkel.loadClass("com.garderen.cms.client.common.ObjectId")) : objectIdClass));
                    param2 = ((DataInput) msgInput).readBoolean();
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                ((CMSObject) obj).restoreSnapshot(param1, param2);
                associateResponseData(request, response);
                break;
            }

        case 51: {
                String param1;
                
                try {
                    MsgInput msgInput = request.getMsgInput();
                    // The String form of restoreSnapshot, with no flag.
                    param1 = (String) msgInput.readObject((stringClass == null ? (stringClass = Taxonomy_6uvo0m_EOImpl_WLSkel.loadClass("java.lang.String")) : stringClass));
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                ((CMSObject) obj).restoreSnapshot(param1);
                associateResponseData(request, response);
                break;
            }

        case 52: {
                String param1;
                boolean param2;
                
                try {
                    MsgInput msgInput = request.getMsgInput();
                    // String then boolean, matching the parameter order of this restoreSnapshot
                    // overload.
                    param1 = (String) msgInput.readObject((stringClass == null ? (stringClass = Taxonomy_6uvo0m_EOImpl_WLSkel.loadClass("java.lang.String")) : stringClass));
                    param2 = ((DataInput) msgInput).readBoolean();
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                ((CMSObject) obj).restoreSnapshot(param1, param2);
                associateResponseData(request, response);
                break;
            }

        case 53: {
                CMSObjectBundle param1;
                
                try {
                    MsgInput msgInput = request.getMsgInput();
                    // A whole CMSObjectBundle is read in one readObject and passed to setBundle.
                    param1 = (CMSObjectBundle) msgInput.readObject((cmsObjectBundleClass == null ? (cmsObjectBundleClass = Taxonomy_6uvo0m_EOImpl_WLSkel.loadClass("com.garderen.cms.client.common.CMSObjectBundle")) : cmsObjectBundleClass));
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                ((CMSObject) obj).setBundle(param1);
                associateResponseData(request, response);
                break;
            }

        case 54: {
                CMSObjectBundle param1;
                boolean param2;
                
                try {
                    MsgInput msgInput = request.getMsgInput();
                    // Same as case 53 plus a trailing boolean, read after the bundle.
                    param1 = (CMSObjectBundle) msgInput.readObject((cmsObjectBundleClass == null ? (cmsObjectBundleClass = Taxonomy_6uvo0m_EOImpl_WLSkel.loadClass("com.garderen.cms.client.common.CMSObjectBundle")) : cmsObjectBundleClass));
                    param2 = ((DataInput) msgInput).readBoolean();
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                ((CMSObject) obj).setBundle(param1, param2);
                associateResponseData(request, response);
                break;
            }

        case 55: {
                ObjectId param1;
                String param2;
                
                try {
                    MsgInput msgInput = request.getMsgInput();
                    // Cases 55 and 56 both read an ObjectId then a String. The index decides
                    // whether the String becomes the category's description or its name.
                    param1 = (ObjectId) msgInput.readObject((objectIdClass == null ? (objectIdClass = Taxonomy_6uvo0m_EOImpl_WLSkel.loadClass("com.garderen.cms.client.common.ObjectId")) : objectIdClass));
                    param2 = (String) msgInput.readObject((stringClass == null ? (stringClass = Taxonomy_6uvo0m_EOImpl_WLSkel.loadClass("java.lang.String")) : stringClass));
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                ((Taxonomy) obj).setCategoryDescription(param1, param2);
                associateResponseData(request, response);
                break;
            }

        case 56: {
                ObjectId param1;
                String param2;
                
                try {
                    MsgInput msgInput = request.getMsgInput();
                    // The same layout as case 55, routed to setCategoryName.
                    param1 = (ObjectId) msgInput.readObject((objectIdClass == null ? (objectIdClass = Taxonomy_6uvo0m_EOImpl_WLSkel.loadClass("com.garderen.cms.client.common.ObjectId")) : objectIdClass));
                    param2 = (String) msgInput.readObject((stringClass == null ? (stringClass = Taxonomy_6uvo0m_EOImpl_WLSkel.loadClass("java.lang.String")) : stringClass));
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                ((Taxonomy) obj).setCategoryName(param1, param2);
                associateResponseData(request, response);
                break;
            }

        case 57: {
                ObjectId param1;
                ObjectId param2;
                
                try {
                    MsgInput msgInput = request.getMsgInput();
                    // Two ObjectIds are read with the same cached class. Their stream order fixes
                    // which is the first and which the second argument of setParent, so swapping
                    // the reads would swap the roles.
                    param1 = (ObjectId) msgInput.readObject((objectIdClass == null ? (objectIdClass = Taxonomy_6uvo0m_EOImpl_WLSkel.loadClass("com.garderen.cms.client.common.ObjectId")) : objectIdClass));
                    param2 = (ObjectId) msgInput.readObject((objectIdClass == null ? (objectIdClass = Taxonomy_6uvo0m_EOImpl_WLSkel.loadClass("com.garderen.cms.client.common.ObjectId")) : objectIdClass));
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                ((Taxonomy) obj).setParent(param1, param2);
                associateResponseData(request, response);
                break;
            }

        case 58: {
                Object param1;
                
                try {
                    MsgInput msgInput = request.getMsgInput();
                    // The key is read as java.lang.Object, so any serialized type is accepted at
                    // this stage.
                    param1 = (Object) msgInput.readObject((objectClass == null ? (objectClass = Taxonomy_6uvo0m_EOImpl_WLSkel.loadClass("java.lang.Object")) : objectClass));
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                ((EntityEJBObjectIntf) obj).setPrimaryKey(param1);
                associateResponseData(request, response);
                break;
            }

        case 59: {
                boolean param1;
                boolean param2;
                
                try {
                    MsgInput msgInput = request.getMsgInput();
                    // Two booleans in sequence for synchronize. Only IOException is caught.
                    param1 = ((DataInput) msgInput).readBoolean();
                    param2 = ((DataInput) msgInput).readBoolean();
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                ((CMSObject) obj).synchronize(param1, param2);
                associateResponseData(request, response);
                break;
            }

        case 60: {
                boolean param1;
                
                try {
                    MsgInput msgInput = request.getMsgInput();
                    // One boolean for unlock, which is the counterpart of lock in case 36.
                    param1 = ((DataInput) msgInput).readBoolean();
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                ((CMSObject) obj).unlock(param1);
                associateResponseData(request, response);
                break;
            }

        // Any index outside 0 to 60, including a negative one, ends here. Index 61, for example,
        // raises an UnmarshalException with the message "Method identifier [61] out of range".
        default:
            throw new UnmarshalException((new StringBuffer()).append("Method identifier [").append(methodIndex).append("] out of range").toString());
        }
        // The response returned is the same object that was passed in, now holding whatever the
        // case wrote into it.
        return response;
    }

    // Resolves a class by name for the lazily cached class fields.
    static Class loadClass(String s) {
        // Class.forName with one argument resolves through the loader that defined this class. A
        // missing class becomes NoClassDefFoundError, which is unchecked, so the inline cache
        // expressions need no try. Any ClassNotFoundException caught in the cases therefore comes
        // from readObject, not from here.
        try {
            return Class.forName(s);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Dispatches the same numbered methods with arguments already unmarshalled into params, where
     * params[i] is the method's i-th parameter. Primitive arguments arrive boxed and results are
     * boxed into Integer or Boolean; void methods return null. A wrong element type raises
     * ClassCastException, and a short array raises ArrayIndexOutOfBoundsException.
     */
    public Object invoke(int methodIndex, Object params[], Object obj) throws Exception {
        // There is no default label. Every case returns, so an index outside 0 to 60 drops out of
        // the switch to the throw after it.
        switch (methodIndex) {
        case 0:
            // The ObjectId array is returned as an Object with no boxing needed.
            return ((Taxonomy) obj).addCategories((String[]) params[0], (String[]) params[1]);

        case 1:
            // Index 1 takes two params and index 2 takes three, matching the two addCategory
            // overloads read from the stream in the first invoke.
            return (ObjectId) ((Taxonomy) obj).addCategory((ObjectId) params[0], (String) params[1]);

        case 2:
            return (ObjectId) ((Taxonomy) obj).addCategory((ObjectId) params[0], (String) params[1], (String) params[2]);

        case 3:
            // Index 3 uses params[0] only, and index 4 uses params[0] and params[1].
            return (ObjectId) ((Taxonomy) obj).addCategory((String) params[0]);

        case 4:
            return (ObjectId) ((Taxonomy) obj).addCategory((String) params[0], (String) params[1]);

        case 5:
            // The int result is boxed, so addNote returning 3 yields new Integer(3).
            return new Integer(((CMSObject) obj).addNote((String) params[0]));

        case 6:
            ((CMSObject) obj).addSnapshotComment((ObjectId) params[0], (String) params[1]);
            // void methods return null. A caller cannot tell this apart from a method that
            // returned a null object by the value alone.
            return null;

        case 7:
            ((CMSObject) obj).addSnapshotLabel((ObjectId) params[0], (String) params[1]);
            return null;

        case 8:
            ((CMSObject) obj).addTaxonomyAssociations((ObjectId[]) params[0], (String) params[1]);
            return null;

        case 9: {
                boolean canModify = ((CMSObject) obj).canModifyTaxonomyAssociations();
                // The boolean is boxed with new Boolean, producing a new wrapper object on each
                // call.
                return new Boolean(canModify);
            }

        case 10:
            // Indexes 10 and 11 differ only in taking one or two Strings from params.
            return (ObjectId) ((CMSObject) obj).createLabelledSnapshot((String) params[0]);

        case 11:
            return (ObjectId) ((CMSObject) obj).createLabelledSnapshot((String) params[0], (String) params[1]);

        case 12:
            // createSnapshot takes no arguments, so params is not read and may be empty.
            return (ObjectId) ((CMSObject) obj).createSnapshot();

        case 13:
            return (ObjectId) ((CMSObject) obj).createSnapshot((String) params[0]);

        case 14:
            ((Taxonomy) obj).deleteCategory((ObjectId) params[0]);
            return null;

        case 15:
            ((Taxonomy) obj).deleteCategory((String) params[0]);
            return null;

        case 16:
            ((CMSObject) obj).deleteSnapshot((ObjectId) params[0]);
            return null;

        case 17:
            ((CMSObject) obj).deleteSnapshot((String) params[0]);
            return null;

        case 18:
            // params[0] must be a CMSObjectBundleFlags, and the bundle is returned unchanged.
            return (CMSObjectBundle) ((CMSObject) obj).getBundle((CMSObjectBundleFlags) params[0]);

        case 19: {
                // No params are read. The array returned by the target is handed back as is.
                Capability capabilities[] = ((CMSObject) obj).getCapabilitiesForCurrentUser();
                return (Capability[]) (capabilities);
            }

        case 20: {
                Capability capabilities[] = ((CMSObject) obj).getCapabilitiesForUser((String) params[0]);
                return (Capability[]) (capabilities);
            }

        case 21:
            // Indexes 21 and 22 are the ObjectId and String lookups of getCategory.
            return (TaxonomyCategory) ((Taxonomy) obj).getCategory((ObjectId) params[0]);

        case 22:
            return (TaxonomyCategory) ((Taxonomy) obj).getCategory((String) params[0]);

        case 23: {
                int categoryCount = ((Taxonomy) obj).getCategoryCount();
                // The int count is boxed before it is returned.
                return new Integer(categoryCount);
            }

        case 24: {
                // params[0] must be a String array. The ObjectId array is returned as is.
                ObjectId categoryIds[] = ((Taxonomy) obj).getCategoryIds((String[]) params[0]);
                return (ObjectId[]) (categoryIds);
            }

        case 25: {
                // params[1] must be a Boolean. booleanValue() unboxes it, so a null there throws
                // NullPointerException before getChildCount runs.
                int childCount = ((Taxonomy) obj).getChildCount((ObjectId) params[0], ((Boolean) params[1]).booleanValue());
                return new Integer(childCount);
            }

        case 26: {
                // The String variant of getChildCount, boxing its int result like case 25.
                int childCount = ((Taxonomy) obj).getChildCount((String) params[0], ((Boolean) params[1]).booleanValue());
                return new Integer(childCount);
            }

        case 27: {
                // The same argument rules as case 25, returning the TaxonomyCategory array from
                // getChildren.
                TaxonomyCategory children[] = ((Taxonomy) obj).getChildren((ObjectId) params[0], ((Boolean) params[1]).booleanValue());
                return (TaxonomyCategory[]) (children);
            }

        case 28: {
                // The String variant of getChildren.
                TaxonomyCategory children[] = ((Taxonomy) obj).getChildren((String) params[0], ((Boolean) params[1]).booleanValue());
                return (TaxonomyCategory[]) (children);
            }

        case 29:
            // The three EJBObject accessors, at indexes 29, 30 and 33, take no params.
            return (EJBHome) ((EJBObject) obj).getEJBHome();

        case 30:
            return (Handle) ((EJBObject) obj).getHandle();

        case 31:
            // getId comes from CMSObject, while getParent at index 32 comes from Taxonomy and
            // needs params[0].
            return (ObjectId) ((CMSObject) obj).getId();

        case 32:
            return (ObjectId) ((Taxonomy) obj).getParent((ObjectId) params[0]);

        case 33:
            // The primary key is returned as whatever type the target gives.
            return ((EJBObject) obj).getPrimaryKey();

        case 34: {
                // The ProjectItem cast is needed because hasAncestor is declared there. The result
                // is boxed into a Boolean.
                boolean hasAncestor = ((ProjectItem) obj).hasAncestor((ObjectId) params[0]);
                return new Boolean(hasAncestor);
            }

        case 35: {
                // params[0] must be an EJBObject to compare against the target.
                boolean identical = ((EJBObject) obj).isIdentical((EJBObject) params[0]);
                return new Boolean(identical);
            }

        // The Boolean is passed as is, while the stream-based invoke passes a primitive boolean to
        // the same method. Java boxing or unboxing conversion lets either form reach lock's
        // parameter.
        case 36:
            ((CMSObject) obj).lock((Boolean) params[0]);
            return null;

        // Indexes 37 to 41 are the five objectUpdated overloads. Each unboxes its Boolean params
        // with booleanValue() except the ObjectChangeDescriptor form.
        case 37:
            ((CMSObject) obj).objectUpdated();
            return null;

        case 38:
            ((CMSObject) obj).objectUpdated((ObjectChangeDescriptor) params[0]);
            return null;

        case 39:
            ((CMSObject) obj).objectUpdated(((Boolean) params[0]).booleanValue());
            return null;

        case 40:
            ((CMSObject) obj).objectUpdated(((Boolean) params[0]).booleanValue(), ((Boolean) params[1]).booleanValue());
            return null;

        // params[0] and params[1] are unboxed booleans, and params[2] is an ObjectId.
        case 41:
            ((CMSObject) obj).objectUpdated(((Boolean) params[0]).booleanValue(), ((Boolean) params[1]).booleanValue(), (ObjectId) params[2]);
            return null;

        // Index 42 reaches EJBObject.remove(), and index 43 reaches CMSObject.remove(boolean).
        case 42:
            ((EJBObject) obj).remove();
            return null;

        case 43:
            ((CMSObject) obj).remove(((Boolean) params[0]).booleanValue());
            return null;

        case 44:
            ((CMSObject) obj).removeAllTaxonomyAssociations();
            return null;

        // The Integer is passed without intValue(), so Java unboxing supplies the int that the
        // stream-based case passes directly. A null Integer would throw NullPointerException.
        case 45:
            ((CMSObject) obj).removeNote((Integer) params[0]);
            return null;

        case 46:
            ((CMSObject) obj).removeSnapshotLabel((String) params[0]);
            return null;

        // params[0] must be an ObjectId array and params[1] a String, the same as for index 8.
        case 47:
            ((CMSObject) obj).removeTaxonomyAssociations((ObjectId[]) params[0], (String) params[1]);
            return null;

        // params[0] is an Integer unboxed for replaceNote, and params[1] is the replacement
        // String.
        case 48:
            ((CMSObject) obj).replaceNote((Integer) params[0], (String) params[1]);
            return null;

        // Indexes 49 to 52 mirror the four restoreSnapshot overloads in the same order as in the
        // stream-based invoke.
        case 49:
            ((CMSObject) obj).restoreSnapshot((ObjectId) params[0]);
            return null;

        case 50:
            ((CMSObject) obj).restoreSnapshot((ObjectId) params[0], ((Boolean) params[1]).booleanValue());
            return null;

        case 51:
            ((CMSObject) obj).restoreSnapshot((String) params[0]);
            return null;

        case 52:
            ((CMSObject) obj).restoreSnapshot((String) params[0], ((Boolean) params[1]).booleanValue());
            return null;

        // Indexes 53 and 54 are setBundle with and without the trailing boolean flag.
        case 53:
            ((CMSObject) obj).setBundle((CMSObjectBundle) params[0]);
            return null;

        case 54:
            ((CMSObject) obj).setBundle((CMSObjectBundle) params[0], ((Boolean) params[1]).booleanValue());
            return null;

        // params[0] is the category's ObjectId and params[1] the new description. Index 56 uses
        // the same layout for the name.
        case 55:
            ((Taxonomy) obj).setCategoryDescription((ObjectId) params[0], (String) params[1]);
            return null;

        case 56:
            ((Taxonomy) obj).setCategoryName((ObjectId) params[0], (String) params[1]);
            return null;

        // The order of the two ObjectIds in params sets which id is passed first to setParent.
        case 57:
            ((Taxonomy) obj).setParent((ObjectId) params[0], (ObjectId) params[1]);
            return null;

        // The key is passed through as an Object, so no type check happens here.
        case 58:
            ((EntityEJBObjectIntf) obj).setPrimaryKey((Object) params[0]);
            return null;

        // Both flags are unboxed from Boolean params. A missing or null element fails before
        // synchronize runs.
        case 59:
            ((CMSObject) obj).synchronize(((Boolean) params[0]).booleanValue(), ((Boolean) params[1]).booleanValue());
            return null;

        case 60:
            ((CMSObject) obj).unlock(((Boolean) params[0]).booleanValue());
            return null;
        }
        // Reached only when no case matched. The message format is the same as the stream-based
        // default, for example "Method identifier [-1] out of range".
        throw new UnmarshalException((new StringBuffer()).append("Method identifier [").append(methodIndex).append("] out of range").toString());
    }
}
