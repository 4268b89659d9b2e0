/*
 * Server-side dispatch for remote calls on the CMS operations bean: invoke takes an integer method
 * index, the array of unmarshalled arguments and the target object, and calls the matching method.
 * It casts the target to the CMS remote interface, or to BusinessObject for index 0, and casts
 * each argument to its declared parameter type by position. Primitive parameters arrive as
 * wrappers and are unboxed with booleanValue, intValue or longValue. Primitive results are wrapped
 * again with new Boolean or new Integer because invoke returns Object, and void methods yield
 * null. The class has no fields, so each call depends only on its three parameters. An unknown
 * index raises UnmarshalException, and any exception from a cast, an unboxing or the target method
 * propagates out of invoke, which has no try block.
 */
package com.garderen.cms.server.ejb;
import com.garderen.cms.client.common.BulkRequest;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.ITraversalStrategy;
import com.garderen.cms.client.common.ObjectChangeDescriptor;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.ProjectBundleFlags;
import com.garderen.cms.client.common.ProjectQuery;
import com.garderen.cms.client.common.SnapshotType;
import com.garderen.cms.client.common.WfDefaultDefinitionBundle;
import com.garderen.cms.client.common.WfDefaultDefinitionBundleFlags;
import com.garderen.cms.client.ejb.CMSObject;
import com.garderen.cms.client.ejb.WfRequester;
import java.rmi.UnmarshalException;
import java.util.Date;
import weblogic.ejb.spi.BusinessObject;
import weblogic.rmi.internal.Skeleton;

/**
 * Final and without fields. invoke reads only its parameters, so an instance carries no per-call
 * state, and concurrent calls share nothing inside this class.
 */
public final class CMSOps_wap7s2_ICMSOpsRemoteImpl_WLSkel extends Skeleton {

  /**
   * Resolves one remote call. methodIndex picks the case, args supplies parameters by position
   * (args[0] is the first parameter), and target is the object the call runs on. Preconditions:
   * args has at least as many entries as the chosen method has parameters, else
   * ArrayIndexOutOfBoundsException; each entry has the runtime type its cast expects, else
   * ClassCastException. Extra trailing entries are never read.
   */
  @Override
  public Object invoke(int methodIndex, Object[] args, Object target) throws Exception {
    // Case numbers rise with the method names in character-code order: addCategories is 1,
    // addCategory is 2, and versionNamesExist is 236, with the overloads of one name on
    // consecutive numbers. The cases are listed from 236 down to 0, but a switch matches by value,
    // so listing order does not matter. Renumbering a case changes which method an incoming index
    // reaches.
    switch (methodIndex) {
      // Index 0 casts target to BusinessObject instead of the CMS remote interface. The target
      // must implement both types for every case here to succeed, and this is the only call not
      // routed to the CMS interface.
      case 0:
        // weblogic.ejb.spi.BusinessObject._WL_getBusinessObjectHandle()
        return ((BusinessObject)target)._WL_getBusinessObjectHandle();
      // The result is returned directly with no explicit wrapping, unlike 234 and 235, which box a
      // primitive boolean. args[0] must be a String[]; a single String here fails the cast.
      case 236:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.versionNamesExist(String[])
        return ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).versionNamesExist(
          (String[])args[0]);
      // versionNameValid yields a primitive boolean, which is wrapped with new Boolean because
      // invoke must return an Object. Each call allocates a fresh wrapper, so callers must compare
      // results with equals or booleanValue, not by identity.
      case 235:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.versionNameValid(String)
        return new java.lang.Boolean(((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).
          versionNameValid(
          (String)args[0]));
      // 234 and 236 differ only by the letter s in the name. A caller that sends 234 with a
      // String[] in args[0] fails the String cast with ClassCastException before versionNameExists
      // runs.
      case 234:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.versionNameExists(String)
        return new java.lang.Boolean(((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).
          versionNameExists(
          (String)args[0]));
      // args[1] must be a java.lang.Boolean. booleanValue() turns it into the primitive parameter,
      // and a null entry throws NullPointerException here, before unlockObjects is entered.
      // args[0] and args[2] may be null, because a reference cast lets null through.
      case 233:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.unlockObjects(ObjectId[], boolean, BulkRequest)
        ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).unlockObjects(
          (ObjectId[])args[0],
          ((java.lang.Boolean)args[1]).booleanValue(),
          (BulkRequest)args[2]);
        // unlockObjects is void, so null is returned. A caller cannot tell this apart from a
        // method that returned a null reference; only the index shows which kind of method ran.
        return null;
      // The same operation as 233 without the BulkRequest. The number of casts in the case, not
      // args.length, decides the overload, so sending three arguments with index 232 runs the
      // two-argument form and ignores args[2].
      case 232:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.unlockObjects(ObjectId[], boolean)
        ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).unlockObjects(
          (ObjectId[])args[0],
          ((java.lang.Boolean)args[1]).booleanValue());
        return null;
      // The single-object form of 233: args[0] is cast to ObjectId, so passing an ObjectId[] under
      // 231 throws ClassCastException instead of unlocking a batch.
      case 231:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.unlockObject(ObjectId, boolean, BulkRequest)
        ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).unlockObject(
          (ObjectId)args[0],
          ((java.lang.Boolean)args[1]).booleanValue(),
          (BulkRequest)args[2]);
        return null;
      case 230:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.unlockObject(ObjectId, boolean)
        ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).unlockObject(
          (ObjectId)args[0],
          ((java.lang.Boolean)args[1]).booleanValue());
        return null;
      // The only parameter is an ObjectId, and null passes the cast unchanged, so any null check
      // is left to unimportWorkflowDefinition.
      case 229:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.unimportWorkflowDefinition(ObjectId)
        ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).unimportWorkflowDefinition(
          (ObjectId)args[0]);
        return null;
      // The primitive result is boxed with new Boolean, like every boolean-returning case here. A
      // CMSObjectType in args[0] is required; a type name given as a String fails the cast.
      case 228:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.typeExists(CMSObjectType)
        return new java.lang.Boolean(((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).
          typeExists(
          (CMSObjectType)args[0]));
      // Unlike 230–233, args[1] and args[2] are only cast to Boolean and never unboxed, so
      // synchronize receives wrapper objects. A null entry reaches synchronize as null instead of
      // throwing NullPointerException in this method.
      case 227:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.synchronize(ObjectId, Boolean, Boolean)
        ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).synchronize(
          (ObjectId)args[0],
          (java.lang.Boolean)args[1],
          (java.lang.Boolean)args[2]);
        return null;
      case 226:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.startScheduledWorkflow(ObjectId, ObjectId, WfRequester)
        ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).startScheduledWorkflow(
          (ObjectId)args[0],
          (ObjectId)args[1],
          (WfRequester)args[2]);
        return null;
      // args[3] is passed as a Boolean wrapper, so null is allowed here, and the result goes back
      // without wrapping. args[2] must be an ObjectId[] even when the caller has just one id to
      // pass.
      case 225:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.startDefaultWorkflow(ObjectId, ObjectId, ObjectId[], Boolean)
        return ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).startDefaultWorkflow(
          (ObjectId)args[0],
          (ObjectId)args[1],
          (ObjectId[])args[2],
          (java.lang.Boolean)args[3]
          );
      // Two setParentCategory overloads split by count: 224 casts three ObjectIds and 223 casts
      // two. Sending three arguments with index 223 runs the two-argument form and drops args[2].
      case 224:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.setParentCategory(ObjectId, ObjectId, ObjectId)
        ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).setParentCategory(
          (ObjectId)args[0],
          (ObjectId)args[1],
          (ObjectId)args[2]);
        return null;
      case 223:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.setParentCategory(ObjectId, ObjectId)
        ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).setParentCategory(
          (ObjectId)args[0],
          (ObjectId)args[1]);
        return null;
      case 222:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.setEmailForUser(String, String)
        ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).setEmailForUser(
          (String)args[0],
          (String)args[1]);
        return null;
      // 221 takes (ObjectId, String) and 220 takes (ObjectId, ObjectId, String), so the String
      // moves from args[1] to args[2]. Sending 220 with a String in args[1] fails the ObjectId
      // cast.
      case 221:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.setCategoryName(ObjectId, String)
        ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).setCategoryName(
          (ObjectId)args[0],
          (String)args[1]);
        return null;
      case 220:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.setCategoryName(ObjectId, ObjectId, String)
        ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).setCategoryName(
          (ObjectId)args[0],
          (ObjectId)args[1],
          (String)args[2]);
        return null;
      // setCategoryDescription mirrors setCategoryName: 219 has the String at args[1] and 218 has
      // it at args[2], after a second ObjectId.
      case 219:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.setCategoryDescription(ObjectId, String)
        ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).setCategoryDescription(
          (ObjectId)args[0],
          (String)args[1]);
        return null;
      case 218:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.setCategoryDescription(ObjectId, ObjectId, String)
        ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).setCategoryDescription(
          (ObjectId)args[0],
          (ObjectId)args[1],
          (String)args[2]);
        return null;
      // The four setBundles overloads, 214 to 217, vary by a trailing boolean and a BulkRequest.
      // args[2] is a Boolean in 216 and 217 but a BulkRequest in 215, so swapping those indices
      // throws ClassCastException.
      case 217:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.setBundles(ObjectId[], CMSObjectBundle, boolean, BulkRequest)
        ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).setBundles(
          (ObjectId[])args[0],
          (CMSObjectBundle)args[1],
          ((java.lang.Boolean)args[2]).booleanValue(),
          (BulkRequest)args[3]);
        return null;
      case 216:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.setBundles(ObjectId[], CMSObjectBundle, boolean)
        ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).setBundles(
          (ObjectId[])args[0],
          (CMSObjectBundle)args[1],
          ((java.lang.Boolean)args[2]).booleanValue());
        return null;
      case 215:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.setBundles(ObjectId[], CMSObjectBundle, BulkRequest)
        ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).setBundles(
          (ObjectId[])args[0],
          (CMSObjectBundle)args[1],
          (BulkRequest)args[2]);
        return null;
      case 214:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.setBundles(ObjectId[], CMSObjectBundle)
        ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).setBundles(
          (ObjectId[])args[0],
          (CMSObjectBundle)args[1]);
        return null;
      // setBundle is the single-object form of setBundles. Its boolean sits in args[2] and is
      // unboxed, so a null there throws NullPointerException before setBundle runs.
      case 213:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.setBundle(ObjectId, CMSObjectBundle, boolean)
        ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).setBundle(
          (ObjectId)args[0],
          (CMSObjectBundle)args[1],
          ((java.lang.Boolean)args[2]).booleanValue());
        return null;
      case 212:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.setBundle(ObjectId, CMSObjectBundle)
        ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).setBundle(
          (ObjectId)args[0],
          (CMSObjectBundle)args[1]);
        return null;
      // restoreSnapshots takes two parallel ObjectId arrays in args[0] and args[1]. The unboxed
      // boolean in args[2] must be present and non-null.
      case 211:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.restoreSnapshots(ObjectId[], ObjectId[], boolean, BulkRequest)
        ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).restoreSnapshots(
          (ObjectId[])args[0],
          (ObjectId[])args[1],
          ((java.lang.Boolean)args[2]).booleanValue(),
          (BulkRequest)args[3]);
        return null;
      case 210:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.restoreSnapshots(ObjectId[], ObjectId[], boolean)
        ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).restoreSnapshots(
          (ObjectId[])args[0],
          (ObjectId[])args[1],
          ((java.lang.Boolean)args[2]).booleanValue());
        return null;
      // Four restoreSnapshot overloads share a name. 206 and 207 name the snapshot by ObjectId,
      // and 208 and 209 by String. Each pair has the same arity, so only the cast on args[1]
      // decides, and it is fixed per index: a String sent under 207 fails.
      case 209:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.restoreSnapshot(ObjectId, String, boolean)
        ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).restoreSnapshot(
          (ObjectId)args[0],
          (String)args[1],
          ((java.lang.Boolean)args[2]).booleanValue());
        return null;
      case 208:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.restoreSnapshot(ObjectId, String)
        ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).restoreSnapshot(
          (ObjectId)args[0],
          (String)args[1]);
        return null;
      case 207:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.restoreSnapshot(ObjectId, ObjectId, boolean)
        ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).restoreSnapshot(
          (ObjectId)args[0],
          (ObjectId)args[1],
          ((java.lang.Boolean)args[2]).booleanValue());
        return null;
      case 206:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.restoreSnapshot(ObjectId, ObjectId)
        ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).restoreSnapshot(
          (ObjectId)args[0],
          (ObjectId)args[1]);
        return null;
      // The result of restoreDeletedObject goes back without any conversion; only the one ObjectId
      // argument is read.
      case 205:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.restoreDeletedObject(ObjectId)
        return ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).restoreDeletedObject(
          (ObjectId)args[0]
          );
      // args[1] is cast to Integer and passed as a wrapper, so null reaches replaceNote unchanged.
      // Compare 58, where an Integer argument is unboxed to int and a null would throw here
      // instead.
      case 204:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.replaceNote(ObjectId, Integer, String)
        ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).replaceNote(
          (ObjectId)args[0],
          (java.lang.Integer)args[1],
          (String)args[2]);
        return null;
      // The removeTaxonomyAssociations overloads form two pairs. 202 and 203 take String[] plus an
      // ObjectId and a String, while 200 and 201 take ObjectId[] and a String. For example,
      // sending 201 with a String[] in args[1] fails the ObjectId[] cast.
      case 203:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.removeTaxonomyAssociations(ObjectId[], String[], ObjectId, String, BulkRequest)
        ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).removeTaxonomyAssociations(
          (ObjectId[])args[0],
          (String[])args[1],
          (ObjectId)args[2],
          (String)args[3],
          (BulkRequest)args[4]);
        return null;
      case 202:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.removeTaxonomyAssociations(ObjectId[], String[], ObjectId, String)
        ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).removeTaxonomyAssociations(
          (ObjectId[])args[0],
          (String[])args[1],
          (ObjectId)args[2],
          (String)args[3]);
        return null;
      case 201:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.removeTaxonomyAssociations(ObjectId[], ObjectId[], String, BulkRequest)
        ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).removeTaxonomyAssociations(
          (ObjectId[])args[0],
          (ObjectId[])args[1],
          (String)args[2],
          (BulkRequest)args[3]);
        return null;
      // The shortest removeTaxonomyAssociations form: three casts and no BulkRequest, so a fourth
      // entry in args is never read.
      case 200:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.removeTaxonomyAssociations(ObjectId[], ObjectId[], String)
        ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).removeTaxonomyAssociations(
          (ObjectId[])args[0],
          (ObjectId[])args[1],
          (String)args[2]);
        return null;
      // 199 takes only a String label, while 198 adds the ObjectId in front, which shifts the
      // label to args[1].
      case 199:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.removeSnapshotLabel(String)
        ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).removeSnapshotLabel(
          (String)args[0]);
        return null;
      case 198:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.removeSnapshotLabel(ObjectId, String)
        ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).removeSnapshotLabel(
          (ObjectId)args[0],
          (String)args[1]);
        return null;
      case 197:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.removeScheduledWorkflow(ObjectId, ObjectId)
        ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).removeScheduledWorkflow(
          (ObjectId)args[0],
          (ObjectId)args[1]);
        return null;
      // A single-argument void call: only args[0] is read, it is cast to ObjectId, and null comes
      // back.
      case 196:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.removeScan(ObjectId)
        ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).removeScan(
          (ObjectId)args[0]);
        return null;
      case 195:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.removePayloadReferenceData(ObjectId, String)
        ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).removePayloadReferenceData(
          (ObjectId)args[0],
          (String)args[1]);
        return null;
      case 194:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.removePayloadContent(ObjectId, ObjectId)
        ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).removePayloadContent(
          (ObjectId)args[0],
          (ObjectId)args[1]);
        return null;
      case 193:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.removeObjectsFromGroup(ObjectId, ObjectId[])
        ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).removeObjectsFromGroup(
          (ObjectId)args[0],
          (ObjectId[])args[1]);
        return null;
      case 192:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.removeObjectFromGroup(ObjectId, ObjectId)
        ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).removeObjectFromGroup(
          (ObjectId)args[0],
          (ObjectId)args[1]);
        return null;
      case 191:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.removeNote(ObjectId, Integer)
        ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).removeNote(
          (ObjectId)args[0],
          (java.lang.Integer)args[1]);
        return null;
      case 190:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.removeDeploymentType(CMSObjectType, String)
        ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).removeDeploymentType(
          (CMSObjectType)args[0],
          (String)args[1]);
        return null;
      // Three arguments in fixed order: an ObjectId, then a CMSObjectType, then a String. A String
      // in args[1] fails the CMSObjectType cast.
      case 189:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.removeDefaultDeploymentType(ObjectId, CMSObjectType, String)
        ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).removeDefaultDeploymentType(
          (ObjectId)args[0],
          (CMSObjectType)args[1],
          (String)args[2]);
        return null;
      // Two overloads: 188 adds a BulkRequest in args[1] and 187 reads args[0] only.
      case 188:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.removeAllTaxonomyAssociations(ObjectId[], BulkRequest)
        ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).removeAllTaxonomyAssociations(
          (ObjectId[])args[0],
          (BulkRequest)args[1]);
        return null;
      case 187:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.removeAllTaxonomyAssociations(ObjectId[])
        ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).removeAllTaxonomyAssociations(
          (ObjectId[])args[0]);
        return null;
      case 186:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.removeAllObjectsFromGroup(ObjectId)
        ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).removeAllObjectsFromGroup(
          (ObjectId)args[0]);
        return null;
      case 185:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.refreshRecordSource(ObjectId)
        ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).refreshRecordSource(
          (ObjectId)args[0]);
        return null;
      case 184:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.referenceUpdated(ObjectId, String, ObjectId, ObjectId)
        ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).referenceUpdated(
          (ObjectId)args[0],
          (String)args[1],
          (ObjectId)args[2],
          (ObjectId)args[3]);
        return null;
      case 183:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.referenceUpdated(ObjectId, String)
        ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).referenceUpdated(
          (ObjectId)args[0],
          (String)args[1]);
        return null;
      // The purge calls come in four forms. 181 and 182 take ObjectId[], 179 and 180 take a single
      // ObjectId, and the BulkRequest variants read one more entry.
      case 182:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.purgeDeletedObjects(ObjectId[], BulkRequest)
        ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).purgeDeletedObjects(
          (ObjectId[])args[0],
          (BulkRequest)args[1]);
        return null;
      case 181:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.purgeDeletedObjects(ObjectId[])
        ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).purgeDeletedObjects(
          (ObjectId[])args[0]);
        return null;
      case 180:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.purgeDeletedObject(ObjectId, BulkRequest)
        ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).purgeDeletedObject(
          (ObjectId)args[0],
          (BulkRequest)args[1]);
        return null;
      case 179:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.purgeDeletedObject(ObjectId)
        ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).purgeDeletedObject(
          (ObjectId)args[0]);
        return null;
      // The boolean result is boxed with new Boolean; the path string is passed as given,
      // including null.
      case 178:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.projectPathValid(String)
        return new java.lang.Boolean(((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).
          projectPathValid(
          (String)args[0]));
      case 177:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.projectIsRoot(ObjectId)
        return new java.lang.Boolean(((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).
          projectIsRoot(
          (ObjectId)args[0]));
      // Three arguments are cast in order, and the primitive result is boxed. A missing third
      // entry throws ArrayIndexOutOfBoundsException before projectHasNamedObject is called.
      case 176:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.projectHasNamedObject(ObjectId, CMSObjectType, String)
        return new java.lang.Boolean(((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).
          projectHasNamedObject(
          (ObjectId)args[0],
          (CMSObjectType)args[1],
          (String)args[2]));
      // The result is returned without explicit wrapping, in contrast to the single-path form at
      // 173, whose boolean is boxed with new Boolean.
      case 175:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.placementPathsExist(String[], BulkRequest)
        return ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).
          placementPathsExist(
          (String[])args[0],
          (BulkRequest)args[1]
          );
      case 174:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.placementPathsExist(String[])
        return ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).
          placementPathsExist(
          (String[])args[0]
          );
      case 173:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.placementPathExists(String)
        return new java.lang.Boolean(((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).
          placementPathExists(
          (String)args[0]));
      // ping has no parameters, so args is never touched here; an empty or even null args array
      // works for this index.
      case 172:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.ping()
        ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).ping();
        return null;
      // Both flags in args[1] and args[2] are unboxed, so neither may be null or of a wrapper type
      // other than Boolean.
      case 171:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.objectsUpdated(ObjectId[], boolean, boolean, BulkRequest)
        ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).objectsUpdated(
          (ObjectId[])args[0],
          ((java.lang.Boolean)args[1]).booleanValue(),
          ((java.lang.Boolean)args[2]).booleanValue(),
          (BulkRequest)args[3]);
        return null;
      case 170:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.objectsUpdated(ObjectId[], boolean, boolean)
        ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).objectsUpdated(
          (ObjectId[])args[0],
          ((java.lang.Boolean)args[1]).booleanValue(),
          ((java.lang.Boolean)args[2]).booleanValue());
        return null;
      case 169:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.objectsUpdated(ObjectId[], BulkRequest)
        ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).objectsUpdated(
          (ObjectId[])args[0],
          (BulkRequest)args[1]);
        return null;
      // The one-argument form reads only args[0]. Its siblings 169 to 171 add a BulkRequest and/or
      // two booleans.
      case 168:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.objectsUpdated(ObjectId[])
        ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).objectsUpdated(
          (ObjectId[])args[0]);
        return null;
      case 167:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.objectsExist(ObjectId[], BulkRequest)
        return ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).objectsExist(
          (ObjectId[])args[0],
          (BulkRequest)args[1]
          );
      case 166:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.objectsExist(ObjectId[])
        return ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).objectsExist(
          (ObjectId[])args[0]
          );
      // objectUpdated has five overloads, 161 to 165. 162 takes an ObjectChangeDescriptor in
      // args[1] while 163 to 165 take a Boolean there, so sending 163 with a descriptor throws
      // ClassCastException. 165 adds a second ObjectId at args[3].
      case 165:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.objectUpdated(ObjectId, boolean, boolean, ObjectId)
        ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).objectUpdated(
          (ObjectId)args[0],
          ((java.lang.Boolean)args[1]).booleanValue(),
          ((java.lang.Boolean)args[2]).booleanValue(),
          (ObjectId)args[3]);
        return null;
      case 164:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.objectUpdated(ObjectId, boolean, boolean)
        ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).objectUpdated(
          (ObjectId)args[0],
          ((java.lang.Boolean)args[1]).booleanValue(),
          ((java.lang.Boolean)args[2]).booleanValue());
        return null;
      case 163:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.objectUpdated(ObjectId, boolean)
        ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).objectUpdated(
          (ObjectId)args[0],
          ((java.lang.Boolean)args[1]).booleanValue());
        return null;
      case 162:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.objectUpdated(ObjectId, ObjectChangeDescriptor)
        ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).objectUpdated(
          (ObjectId)args[0],
          (ObjectChangeDescriptor)args[1]);
        return null;
      // The bare form: only args[0] is read. Each of the other four overloads reads at least
      // args[1] as well.
      case 161:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.objectUpdated(ObjectId)
        ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).objectUpdated(
          (ObjectId)args[0]);
        return null;
      case 160:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.objectNameValid(String, CMSObjectType)
        return new java.lang.Boolean(((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).
          objectNameValid(
          (String)args[0],
          (CMSObjectType)args[1]));
      case 159:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.objectExists(ObjectId)
        return new java.lang.Boolean(((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).
          objectExists(
          (ObjectId)args[0]));
      // lockObjects has the same argument layout as unlockObjects at 232 and 233: an ObjectId[],
      // an unboxed boolean and an optional BulkRequest.
      case 158:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.lockObjects(ObjectId[], boolean, BulkRequest)
        ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).lockObjects(
          (ObjectId[])args[0],
          ((java.lang.Boolean)args[1]).booleanValue(),
          (BulkRequest)args[2]);
        return null;
      case 157:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.lockObjects(ObjectId[], boolean)
        ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).lockObjects(
          (ObjectId[])args[0],
          ((java.lang.Boolean)args[1]).booleanValue());
        return null;
      case 156:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.lockObject(ObjectId, boolean, BulkRequest)
        ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).lockObject(
          (ObjectId)args[0],
          ((java.lang.Boolean)args[1]).booleanValue(),
          (BulkRequest)args[2]);
        return null;
      case 155:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.lockObject(ObjectId, boolean)
        ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).lockObject(
          (ObjectId)args[0],
          ((java.lang.Boolean)args[1]).booleanValue());
        return null;
      // No arguments are read, as with ping. The boolean result is boxed with new Boolean.
      case 154:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.licenseValid()
        return new java.lang.Boolean(((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).licenseValid());
      case 153:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.licenseSerialNumberValid()
        return new java.lang.Boolean(((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).licenseSerialNumberValid());
      case 152:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.licenseProductNameValid()
        return new java.lang.Boolean(((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).licenseProductNameValid());
      // The license checks 150 to 154 all take no arguments and differ only in the method they
      // call; each boxes a primitive boolean.
      case 151:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.licenseHasExpired()
        return new java.lang.Boolean(((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).licenseHasExpired());
      case 150:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.licenseDurationValid()
        return new java.lang.Boolean(((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).licenseDurationValid());
      // One ObjectId in and a boxed boolean out. A null id passes the cast and is handed to
      // isImported.
      case 149:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.isImported(ObjectId)
        return new java.lang.Boolean(((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).
          isImported(
          (ObjectId)args[0]));
      // 148 unboxes a flag from args[1], and 147 reads args[0] only.
      case 148:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.importWorkflowDefinition(ObjectId, boolean)
        ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).importWorkflowDefinition(
          (ObjectId)args[0],
          ((java.lang.Boolean)args[1]).booleanValue());
        return null;
      case 147:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.importWorkflowDefinition(ObjectId)
        ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).importWorkflowDefinition(
          (ObjectId)args[0]);
        return null;
      // hasAncestor takes two ObjectIds whose order matters to the callee. The skeleton passes
      // args[0] first and args[1] second without checking them.
      case 146:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.hasAncestor(ObjectId, ObjectId)
        return new java.lang.Boolean(((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).
          hasAncestor(
          (ObjectId)args[0],
          (ObjectId)args[1]));
      case 145:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.hasActiveProcesses(ObjectId, ObjectId)
        return new java.lang.Boolean(((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).
          hasActiveProcesses(
          (ObjectId)args[0],
          (ObjectId)args[1]));
      case 144:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.groupHasObject(ObjectId, ObjectId)
        return new java.lang.Boolean(((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).
          groupHasObject(
          (ObjectId)args[0],
          (ObjectId)args[1]));
      // The manager object is returned with no conversion or copy here.
      case 143:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.getWorkflowProcessMgr(ObjectId)
        return ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).
          getWorkflowProcessMgr(
          (ObjectId)args[0]
          );
      // getWfOps and the other accessors 90 to 142 that take no arguments return the callee's
      // object as it is.
      case 142:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.getWfOps()
        return ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).getWfOps();
      case 141:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.getVersionInfo()
        return ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).getVersionInfo();
      case 140:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.getTaxonomyOps()
        return ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).getTaxonomyOps();
      case 139:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.getScheduledWorkflows(ObjectId)
        return ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).
          getScheduledWorkflows(
          (ObjectId)args[0]
          );
      // getScheduledWorkflowCount returns an int, which is boxed with new Integer; for example 5
      // comes back as an Integer holding 5.
      case 138:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.getScheduledWorkflowCount(ObjectId)
        return new java.lang.Integer(((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).
          getScheduledWorkflowCount(
          (ObjectId)args[0]));
      case 137:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.getSchedOps()
        return ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).getSchedOps();
      case 136:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.getScanBundle(ObjectId)
        return ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).
          getScanBundle(
          (ObjectId)args[0]
          );
      case 135:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.getRootProjectIds()
        return ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).getRootProjectIds();
      case 134:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.getRootProjectBundles(ProjectBundleFlags)
        return ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).
          getRootProjectBundles(
          (ProjectBundleFlags)args[0]
          );
      // args[1] must be an ITraversalStrategy implementation. A null passes through, and whether
      // that is accepted is up to getReferencedObjectIds.
      case 133:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.getReferencedObjectIds(ObjectId[], ITraversalStrategy)
        return ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).
          getReferencedObjectIds(
          (ObjectId[])args[0],
          (ITraversalStrategy)args[1]
          );
      case 132:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.getReferenceQueryOps()
        return ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).
          getReferenceQueryOps();
      case 131:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.getRecordSourcePrimaryKeys(ObjectId)
        return ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).
          getRecordSourcePrimaryKeys(
          (ObjectId)args[0]
          );
      case 130:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.getRecordOps()
        return ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).getRecordOps();
      case 129:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.getRecordKey(ObjectId)
        return ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).getRecordKey(
          (ObjectId)args[0]
          );
      case 128:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.getQueryOps()
        return ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).getQueryOps();
      // The int count is wrapped with new Integer. ProjectQuery in args[1] is passed by reference
      // as received.
      case 127:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.getProjectChildCount(ObjectId, ProjectQuery)
        return new java.lang.Integer(((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).
          getProjectChildCount(
          (ObjectId)args[0],
          (ProjectQuery)args[1]));
      // args[2] is a Boolean wrapper passed without unboxing, so null reaches getProjectBundle.
      case 126:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.getProjectBundle(ObjectId, ProjectBundleFlags, Boolean)
        return ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).
          getProjectBundle(
          (ObjectId)args[0],
          (ProjectBundleFlags)args[1],
          (java.lang.Boolean)args[2]
          );
      case 125:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.getPayloadReferenceData(ObjectId, String)
        return ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).
          getPayloadReferenceData(
          (ObjectId)args[0],
          (String)args[1]
          );
      case 124:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.getPayloadParameterName(ObjectId)
        return ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).
          getPayloadParameterName(
          (ObjectId)args[0]
          );
      case 123:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.getPayloadContent(ObjectId, String)
        return ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).getPayloadContent(
          (ObjectId)args[0],
          (String)args[1]
          );
      case 122:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.getParentCategory(ObjectId, ObjectId)
        return ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).getParentCategory(
          (ObjectId)args[0],
          (ObjectId)args[1]
          );
      case 121:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.getParentCategory(ObjectId)
        return ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).getParentCategory(
          (ObjectId)args[0]
          );
      // The single parameter is a Boolean object, not a primitive, so a null entry does not throw
      // here.
      case 120:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.getObjectTypes(Boolean)
        return ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).getObjectTypes(
          (java.lang.Boolean)args[0]
          );
      case 119:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.getObjectIds(CMSObject[], BulkRequest)
        return ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).getObjectIds(
          (CMSObject[])args[0],
          (BulkRequest)args[1]
          );
      case 118:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.getObjectIds(CMSObject[])
        return ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).getObjectIds(
          (CMSObject[])args[0]
          );
      case 117:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.getLabelledObjectSet(String)
        return ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).
          getLabelledObjectSet(
          (String)args[0]
          );
      case 116:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.getJobOps()
        return ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).getJobOps();
      case 115:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.getInstallOps()
        return ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).getInstallOps();
      case 114:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.getFileRecOps()
        return ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).getFileRecOps();
      case 113:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.getFileOps()
        return ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).getFileOps();
      case 112:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.getEpOps()
        return ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).getEpOps();
      case 111:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.getEmailForUser(String)
        return ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).getEmailForUser(
          (String)args[0]
          );
      case 110:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.getDeploymentTypes(CMSObjectType)
        return ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).getDeploymentTypes(
          (CMSObjectType)args[0]
          );
      case 109:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.getDefaultFileSourceId()
        return ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).
          getDefaultFileSourceId();
      case 108:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.getDefaultFileSource()
        return ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).
          getDefaultFileSource();
      case 107:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.getCategoryIds(ObjectId, String[])
        return ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).getCategoryIds(
          (ObjectId)args[0],
          (String[])args[1]
          );
      case 106:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.getCategoryCount(ObjectId)
        return new java.lang.Integer(((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).
          getCategoryCount(
          (ObjectId)args[0]));
      // getCategoryChildren has three overloads. 105 is (ObjectId, boolean), 104 is (ObjectId,
      // String, boolean) and 103 is (ObjectId, ObjectId, boolean), so the unboxed flag moves from
      // args[1] to args[2].
      case 105:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.getCategoryChildren(ObjectId, boolean)
        return ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).
          getCategoryChildren(
          (ObjectId)args[0],
          ((java.lang.Boolean)args[1]).booleanValue()
          );
      case 104:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.getCategoryChildren(ObjectId, String, boolean)
        return ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).
          getCategoryChildren(
          (ObjectId)args[0],
          (String)args[1],
          ((java.lang.Boolean)args[2]).booleanValue()
          );
      case 103:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.getCategoryChildren(ObjectId, ObjectId, boolean)
        return ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).
          getCategoryChildren(
          (ObjectId)args[0],
          (ObjectId)args[1],
          ((java.lang.Boolean)args[2]).booleanValue()
          );
      // getCategoryChildCount repeats the layout of 103 to 105 and boxes the int result with new
      // Integer.
      case 102:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.getCategoryChildCount(ObjectId, boolean)
        return new java.lang.Integer(((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).
          getCategoryChildCount(
          (ObjectId)args[0],
          ((java.lang.Boolean)args[1]).booleanValue()));
      case 101:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.getCategoryChildCount(ObjectId, String, boolean)
        return new java.lang.Integer(((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).
          getCategoryChildCount(
          (ObjectId)args[0],
          (String)args[1],
          ((java.lang.Boolean)args[2]).booleanValue()));
      case 100:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.getCategoryChildCount(ObjectId, ObjectId, boolean)
        return new java.lang.Integer(((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).
          getCategoryChildCount(
          (ObjectId)args[0],
          (ObjectId)args[1],
          ((java.lang.Boolean)args[2]).booleanValue()));
      // getCategory has three overloads, 97 to 99. 98 and 99 share an arity, so the cast of
      // args[1] (ObjectId or String) is the only difference.
      case 99:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.getCategory(ObjectId, String)
        return ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).getCategory(
          (ObjectId)args[0],
          (String)args[1]
          );
      case 98:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.getCategory(ObjectId, ObjectId)
        return ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).getCategory(
          (ObjectId)args[0],
          (ObjectId)args[1]
          );
      case 97:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.getCategory(ObjectId)
        return ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).getCategory(
          (ObjectId)args[0]
          );
      case 96:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.getCapabilitiesForUser(ObjectId, String)
        return ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).
          getCapabilitiesForUser(
          (ObjectId)args[0],
          (String)args[1]
          );
      case 95:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.getCapabilitiesForCurrentUser(ObjectId)
        return ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).
          getCapabilitiesForCurrentUser(
          (ObjectId)args[0]
          );
      case 94:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.getCapabilitiesForAcl()
        return ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).
          getCapabilitiesForAcl();
      // getBundles with a BulkRequest in args[2]; 92 omits it. The flags object in args[1] is
      // required by the cast type, but null still passes.
      case 93:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.getBundles(ObjectId[], CMSObjectBundleFlags, BulkRequest)
        return ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).getBundles(
          (ObjectId[])args[0],
          (CMSObjectBundleFlags)args[1],
          (BulkRequest)args[2]
          );
      case 92:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.getBundles(ObjectId[], CMSObjectBundleFlags)
        return ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).getBundles(
          (ObjectId[])args[0],
          (CMSObjectBundleFlags)args[1]
          );
      case 91:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.getBundle(ObjectId, CMSObjectBundleFlags)
        return ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).getBundle(
          (ObjectId)args[0],
          (CMSObjectBundleFlags)args[1]
          );
      case 90:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.getAuthzOps()
        return ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).getAuthzOps();
      // Two reference arguments, both passed as received, and the result returned unchanged.
      case 89:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.getAllDefaults(ObjectId, WfDefaultDefinitionBundleFlags)
        return ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).getAllDefaults(
          (ObjectId)args[0],
          (WfDefaultDefinitionBundleFlags)args[1]
          );
      case 88:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.findTaxonomyIdByCategory(ObjectId)
        return ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).
          findTaxonomyIdByCategory(
          (ObjectId)args[0]
          );
      case 87:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.findTaxonomyByCategory(ObjectId)
        return ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).
          findTaxonomyByCategory(
          (ObjectId)args[0]
          );
      case 86:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.findObjectsByProjectPath(String[], BulkRequest)
        return ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).
          findObjectsByProjectPath(
          (String[])args[0],
          (BulkRequest)args[1]
          );
      case 85:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.findObjectsByProjectPath(String[])
        return ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).
          findObjectsByProjectPath(
          (String[])args[0]
          );
      case 84:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.findObjectsByPlacementPath(String[], BulkRequest)
        return ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).
          findObjectsByPlacementPath(
          (String[])args[0],
          (BulkRequest)args[1]
          );
      case 83:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.findObjectsByPlacementPath(String[])
        return ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).
          findObjectsByPlacementPath(
          (String[])args[0]
          );
      // Two parallel arrays, names in args[0] and types in args[1]. Each cast checks only the
      // array type, not the array lengths.
      case 82:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.findObjectsByName(String[], CMSObjectType[], BulkRequest)
        return ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).
          findObjectsByName(
          (String[])args[0],
          (CMSObjectType[])args[1],
          (BulkRequest)args[2]
          );
      case 81:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.findObjectsByName(String[], CMSObjectType[])
        return ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).
          findObjectsByName(
          (String[])args[0],
          (CMSObjectType[])args[1]
          );
      case 80:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.findObjectsById(ObjectId[], BulkRequest)
        return ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).findObjectsById(
          (ObjectId[])args[0],
          (BulkRequest)args[1]
          );
      case 79:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.findObjectsById(ObjectId[])
        return ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).findObjectsById(
          (ObjectId[])args[0]
          );
      case 78:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.findObjectIdsByProjectPath(String[], BulkRequest)
        return ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).
          findObjectIdsByProjectPath(
          (String[])args[0],
          (BulkRequest)args[1]
          );
      case 77:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.findObjectIdsByProjectPath(String[])
        return ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).
          findObjectIdsByProjectPath(
          (String[])args[0]
          );
      case 76:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.findObjectIdsByPlacementPath(String[], BulkRequest)
        return ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).
          findObjectIdsByPlacementPath(
          (String[])args[0],
          (BulkRequest)args[1]
          );
      case 75:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.findObjectIdsByPlacementPath(String[])
        return ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).
          findObjectIdsByPlacementPath(
          (String[])args[0]
          );
      case 74:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.findObjectIdsByName(String[], CMSObjectType[], BulkRequest)
        return ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).
          findObjectIdsByName(
          (String[])args[0],
          (CMSObjectType[])args[1],
          (BulkRequest)args[2]
          );
      case 73:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.findObjectIdsByName(String[], CMSObjectType[])
        return ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).
          findObjectIdsByName(
          (String[])args[0],
          (CMSObjectType[])args[1]
          );
      // args[1] is cast to Object[], which any array of references passes (a String[] included)
      // but an array of primitives such as int[] does not.
      case 72:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.findObjectIdByRecordKeys(ObjectId, Object[])
        return ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).
          findObjectIdByRecordKeys(
          (ObjectId)args[0],
          (Object[])args[1]
          );
      case 71:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.findObjectIdByProjectPath(String)
        return ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).
          findObjectIdByProjectPath(
          (String)args[0]
          );
      case 70:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.findObjectIdByPlacementPath(String)
        return ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).
          findObjectIdByPlacementPath(
          (String)args[0]
          );
      case 69:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.findObjectIdByName(String, CMSObjectType)
        return ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).
          findObjectIdByName(
          (String)args[0],
          (CMSObjectType)args[1]
          );
      case 68:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.findObjectByProjectPath(String)
        return ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).
          findObjectByProjectPath(
          (String)args[0]
          );
      case 67:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.findObjectByPlacementPath(String)
        return ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).
          findObjectByPlacementPath(
          (String)args[0]
          );
      case 66:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.findObjectByName(String, CMSObjectType)
        return ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).
          findObjectByName(
          (String)args[0],
          (CMSObjectType)args[1]
          );
      case 65:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.findObjectById(ObjectId)
        return ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).findObjectById(
          (ObjectId)args[0]
          );
      case 64:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.detachRecord(ObjectId)
        ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).detachRecord(
          (ObjectId)args[0]);
        return null;
      case 63:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.deploymentTypeExists(CMSObjectType, String)
        return new java.lang.Boolean(((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).
          deploymentTypeExists(
          (CMSObjectType)args[0],
          (String)args[1]));
      // args[3] must be an Integer; a Long holding the same value fails the cast. The int result
      // is boxed with new Integer.
      case 62:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.deleteSnapshotsByObjectType(ObjectId, Date, SnapshotType, int)
        return new java.lang.Integer(((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).
          deleteSnapshotsByObjectType(
          (ObjectId)args[0],
          (Date)args[1],
          (SnapshotType)args[2],
          ((java.lang.Integer)args[3]).intValue()));
      // 61 is (Date, SnapshotType, int), and 60 prepends an ObjectId, shifting every later
      // argument by one position.
      case 61:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.deleteSnapshots(Date, SnapshotType, int)
        return new java.lang.Integer(((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).
          deleteSnapshots(
          (Date)args[0],
          (SnapshotType)args[1],
          ((java.lang.Integer)args[2]).intValue()));
      case 60:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.deleteSnapshots(ObjectId, Date, SnapshotType, int)
        return new java.lang.Integer(((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).
          deleteSnapshots(
          (ObjectId)args[0],
          (Date)args[1],
          (SnapshotType)args[2],
          ((java.lang.Integer)args[3]).intValue()));
      // deleteSnapshotVersion has two overloads. 59 takes two ObjectIds, while 58 takes an
      // ObjectId, an unboxed int and a SnapshotType; both box an int result.
      case 59:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.deleteSnapshotVersion(ObjectId, ObjectId)
        return new java.lang.Integer(((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).
          deleteSnapshotVersion(
          (ObjectId)args[0],
          (ObjectId)args[1]));
      case 58:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.deleteSnapshotVersion(ObjectId, int, SnapshotType)
        return new java.lang.Integer(((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).
          deleteSnapshotVersion(
          (ObjectId)args[0],
          ((java.lang.Integer)args[1]).intValue(),
          (SnapshotType)args[2]));
      // deleteSnapshot returns nothing. 57 names the snapshot by String and 56 by ObjectId, with
      // the same arity.
      case 57:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.deleteSnapshot(ObjectId, String)
        ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).deleteSnapshot(
          (ObjectId)args[0],
          (String)args[1]);
        return null;
      case 56:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.deleteSnapshot(ObjectId, ObjectId)
        ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).deleteSnapshot(
          (ObjectId)args[0],
          (ObjectId)args[1]);
        return null;
      // The four deleteObjects overloads, 52 to 55, mirror setBundles. The flag in args[1] appears
      // only in 54 and 55, where 53 has a BulkRequest instead.
      case 55:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.deleteObjects(ObjectId[], boolean, BulkRequest)
        ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).deleteObjects(
          (ObjectId[])args[0],
          ((java.lang.Boolean)args[1]).booleanValue(),
          (BulkRequest)args[2]);
        return null;
      case 54:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.deleteObjects(ObjectId[], boolean)
        ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).deleteObjects(
          (ObjectId[])args[0],
          ((java.lang.Boolean)args[1]).booleanValue());
        return null;
      case 53:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.deleteObjects(ObjectId[], BulkRequest)
        ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).deleteObjects(
          (ObjectId[])args[0],
          (BulkRequest)args[1]);
        return null;
      case 52:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.deleteObjects(ObjectId[])
        ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).deleteObjects(
          (ObjectId[])args[0]);
        return null;
      // deleteObject 48 to 51 follow the same pattern for a single ObjectId, and each returns
      // null.
      case 51:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.deleteObject(ObjectId, boolean, BulkRequest)
        ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).deleteObject(
          (ObjectId)args[0],
          ((java.lang.Boolean)args[1]).booleanValue(),
          (BulkRequest)args[2]);
        return null;
      case 50:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.deleteObject(ObjectId, boolean)
        ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).deleteObject(
          (ObjectId)args[0],
          ((java.lang.Boolean)args[1]).booleanValue());
        return null;
      case 49:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.deleteObject(ObjectId, BulkRequest)
        ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).deleteObject(
          (ObjectId)args[0],
          (BulkRequest)args[1]);
        return null;
      case 48:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.deleteObject(ObjectId)
        ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).deleteObject(
          (ObjectId)args[0]);
        return null;
      case 47:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.deleteCategory(ObjectId, String)
        ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).deleteCategory(
          (ObjectId)args[0],
          (String)args[1]);
        return null;
      case 46:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.deleteCategory(ObjectId, ObjectId)
        ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).deleteCategory(
          (ObjectId)args[0],
          (ObjectId)args[1]);
        return null;
      case 45:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.deleteCategory(ObjectId)
        ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).deleteCategory(
          (ObjectId)args[0]);
        return null;
      // createSnapshots with a BulkRequest returns the callee's result unchanged; 43 omits the
      // BulkRequest.
      case 44:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.createSnapshots(ObjectId[], BulkRequest)
        return ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).createSnapshots(
          (ObjectId[])args[0],
          (BulkRequest)args[1]
          );
      case 43:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.createSnapshots(ObjectId[])
        return ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).createSnapshots(
          (ObjectId[])args[0]
          );
      case 42:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.createSnapshot(ObjectId, String)
        return ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).createSnapshot(
          (ObjectId)args[0],
          (String)args[1]
          );
      case 41:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.createSnapshot(ObjectId)
        return ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).createSnapshot(
          (ObjectId)args[0]
          );
      // The five-argument createScheduledWorkflow ends in parallel String[] and Object[] arrays,
      // which are passed without any length check here.
      case 40:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.createScheduledWorkflow(ObjectId, String, Date, String[], Object[])
        return ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).
          createScheduledWorkflow(
          (ObjectId)args[0],
          (String)args[1],
          (Date)args[2],
          (String[])args[3],
          (Object[])args[4]
          );
      // The nine-argument overload unboxes args[4] and args[5] as ints, so a null in either throws
      // NullPointerException, and args[8] must be an ObjectId[].
      case 39:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.createScheduledWorkflow(ObjectId, String, Date, Date, int, int, String[], Object[], ObjectId[])
        return ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).
          createScheduledWorkflow(
          (ObjectId)args[0],
          (String)args[1],
          (Date)args[2],
          (Date)args[3],
          ((java.lang.Integer)args[4]).intValue(),
          ((java.lang.Integer)args[5]).intValue(),
          (String[])args[6],
          (Object[])args[7],
          (ObjectId[])args[8]
          );
      // createScan with nine arguments. args[3] must be a java.lang.Long; an Integer with the same
      // value fails the cast. args[5] is a Boolean, and args[1], args[2] and args[6] are Integers,
      // each unboxed.
      case 38:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.createScan(ObjectId, int, int, long, String, boolean, int, String[], String)
        ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).createScan(
          (ObjectId)args[0],
          ((java.lang.Integer)args[1]).intValue(),
          ((java.lang.Integer)args[2]).intValue(),
          ((java.lang.Long)args[3]).longValue(),
          (String)args[4],
          ((java.lang.Boolean)args[5]).booleanValue(),
          ((java.lang.Integer)args[6]).intValue(),
          (String[])args[7],
          (String)args[8]);
        return null;
      // The eleven-argument form inserts two more ints, so the Long moves to args[5] and the final
      // String to args[10]. Using 38's layout under 37 misaligns the casts.
      case 37:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.createScan(ObjectId, int, int, int, int, long, String, boolean, int, String[], String)
        ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).createScan(
          (ObjectId)args[0],
          ((java.lang.Integer)args[1]).intValue(),
          ((java.lang.Integer)args[2]).intValue(),
          ((java.lang.Integer)args[3]).intValue(),
          ((java.lang.Integer)args[4]).intValue(),
          ((java.lang.Long)args[5]).longValue(),
          (String)args[6],
          ((java.lang.Boolean)args[7]).booleanValue(),
          ((java.lang.Integer)args[8]).intValue(),
          (String[])args[9],
          (String)args[10]);
        return null;
      // createObjects 33 to 36 take a CMSObjectBundle[], with an optional unboxed flag and an
      // optional BulkRequest.
      case 36:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.createObjects(CMSObjectBundle[], boolean, BulkRequest)
        return ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).createObjects(
          (CMSObjectBundle[])args[0],
          ((java.lang.Boolean)args[1]).booleanValue(),
          (BulkRequest)args[2]
          );
      case 35:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.createObjects(CMSObjectBundle[], boolean)
        return ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).createObjects(
          (CMSObjectBundle[])args[0],
          ((java.lang.Boolean)args[1]).booleanValue()
          );
      case 34:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.createObjects(CMSObjectBundle[], BulkRequest)
        return ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).createObjects(
          (CMSObjectBundle[])args[0],
          (BulkRequest)args[1]
          );
      case 33:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.createObjects(CMSObjectBundle[])
        return ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).createObjects(
          (CMSObjectBundle[])args[0]
          );
      // createObject has three overloads. 31 puts CMSObjectBundleFlags in args[1] and the flag in
      // args[2], while 32 has the flag in args[1].
      case 32:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.createObject(CMSObjectBundle, boolean)
        return ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).createObject(
          (CMSObjectBundle)args[0],
          ((java.lang.Boolean)args[1]).booleanValue()
          );
      case 31:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.createObject(CMSObjectBundle, CMSObjectBundleFlags, boolean)
        return ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).createObject(
          (CMSObjectBundle)args[0],
          (CMSObjectBundleFlags)args[1],
          ((java.lang.Boolean)args[2]).booleanValue()
          );
      case 30:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.createObject(CMSObjectBundle)
        return ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).createObject(
          (CMSObjectBundle)args[0]
          );
      // Two overloads of createLabelledSnapshot: 29 reads two Strings, and 28 reads one.
      case 29:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.createLabelledSnapshot(ObjectId, String, String)
        return ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).
          createLabelledSnapshot(
          (ObjectId)args[0],
          (String)args[1],
          (String)args[2]
          );
      case 28:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.createLabelledSnapshot(ObjectId, String)
        return ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).
          createLabelledSnapshot(
          (ObjectId)args[0],
          (String)args[1]
          );
      case 27:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.createDeploymentType(CMSObjectType, String)
        ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).createDeploymentType(
          (CMSObjectType)args[0],
          (String)args[1]);
        return null;
      case 26:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.clearDefaultWorkflow(ObjectId, ObjectId)
        ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).clearDefaultWorkflow(
          (ObjectId)args[0],
          (ObjectId)args[1]);
        return null;
      // The boolean result is boxed with new Boolean. Only args[0] is read.
      case 25:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.canModifyTaxonomyAssociations(ObjectId)
        return new java.lang.Boolean(((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).
          canModifyTaxonomyAssociations(
          (ObjectId)args[0]));
      // The two String arrays in args[0] and args[1] are passed as received, with no length
      // comparison here.
      case 24:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.addTaxonomyCategories(String[], String[], ObjectId)
        return ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).
          addTaxonomyCategories(
          (String[])args[0],
          (String[])args[1],
          (ObjectId)args[2]
          );
      case 23:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.addTaxonomyAssociations(ObjectId[], String[], ObjectId, String, BulkRequest)
        ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).addTaxonomyAssociations(
          (ObjectId[])args[0],
          (String[])args[1],
          (ObjectId)args[2],
          (String)args[3],
          (BulkRequest)args[4]);
        return null;
      case 22:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.addTaxonomyAssociations(ObjectId[], String[], ObjectId, String)
        ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).addTaxonomyAssociations(
          (ObjectId[])args[0],
          (String[])args[1],
          (ObjectId)args[2],
          (String)args[3]);
        return null;
      case 21:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.addTaxonomyAssociations(ObjectId[], ObjectId[], String, BulkRequest)
        ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).addTaxonomyAssociations(
          (ObjectId[])args[0],
          (ObjectId[])args[1],
          (String)args[2],
          (BulkRequest)args[3]);
        return null;
      case 20:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.addTaxonomyAssociations(ObjectId[], ObjectId[], String)
        ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).addTaxonomyAssociations(
          (ObjectId[])args[0],
          (ObjectId[])args[1],
          (String)args[2]);
        return null;
      // 17 takes (ObjectId, ObjectId, String), while 18 and 19 take an ObjectId[] and a String,
      // plus a BulkRequest in 19.
      case 19:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.addSnapshotLabel(ObjectId[], String, BulkRequest)
        ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).addSnapshotLabel(
          (ObjectId[])args[0],
          (String)args[1],
          (BulkRequest)args[2]);
        return null;
      case 18:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.addSnapshotLabel(ObjectId[], String)
        ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).addSnapshotLabel(
          (ObjectId[])args[0],
          (String)args[1]);
        return null;
      case 17:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.addSnapshotLabel(ObjectId, ObjectId, String)
        ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).addSnapshotLabel(
          (ObjectId)args[0],
          (ObjectId)args[1],
          (String)args[2]);
        return null;
      case 16:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.addSnapshotComment(ObjectId, ObjectId, String)
        ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).addSnapshotComment(
          (ObjectId)args[0],
          (ObjectId)args[1],
          (String)args[2]);
        return null;
      // Three arguments in fixed order, an ObjectId and then two Strings; null in either String
      // passes the cast.
      case 15:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.addPayloadReferenceData(ObjectId, String, String)
        ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).addPayloadReferenceData(
          (ObjectId)args[0],
          (String)args[1],
          (String)args[2]);
        return null;
      case 14:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.addPayloadContent(ObjectId, String, ObjectId)
        ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).addPayloadContent(
          (ObjectId)args[0],
          (String)args[1],
          (ObjectId)args[2]);
        return null;
      case 13:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.addPayloadContent(ObjectId, ObjectId)
        ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).addPayloadContent(
          (ObjectId)args[0],
          (ObjectId)args[1]);
        return null;
      case 12:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.addObjectsToGroup(ObjectId, ObjectId[])
        ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).addObjectsToGroup(
          (ObjectId)args[0],
          (ObjectId[])args[1]);
        return null;
      case 11:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.addObjectToGroup(ObjectId, ObjectId)
        ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).addObjectToGroup(
          (ObjectId)args[0],
          (ObjectId)args[1]);
        return null;
      // addNote returns an int, which is boxed with new Integer; for example 3 comes back as an
      // Integer holding 3.
      case 10:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.addNote(ObjectId, String)
        return new java.lang.Integer(((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).
          addNote(
          (ObjectId)args[0],
          (String)args[1]));
      case 9:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.addDefaultWorkflow(ObjectId, WfDefaultDefinitionBundle)
        return ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).addDefaultWorkflow(
          (ObjectId)args[0],
          (WfDefaultDefinitionBundle)args[1]
          );
      case 8:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.addDefaultDeploymentType(ObjectId, CMSObjectType, String, String)
        ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).addDefaultDeploymentType(
          (ObjectId)args[0],
          (CMSObjectType)args[1],
          (String)args[2],
          (String)args[3]);
        return null;
      // addChildCategory has four overloads. 6 and 7 take (ObjectId, String[, String]), while 4
      // and 5 insert a second ObjectId at args[1].
      case 7:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.addChildCategory(ObjectId, String, String)
        return ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).addChildCategory(
          (ObjectId)args[0],
          (String)args[1],
          (String)args[2]
          );
      case 6:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.addChildCategory(ObjectId, String)
        return ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).addChildCategory(
          (ObjectId)args[0],
          (String)args[1]
          );
      case 5:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.addChildCategory(ObjectId, ObjectId, String, String)
        return ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).addChildCategory(
          (ObjectId)args[0],
          (ObjectId)args[1],
          (String)args[2],
          (String)args[3]
          );
      case 4:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.addChildCategory(ObjectId, ObjectId, String)
        return ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).addChildCategory(
          (ObjectId)args[0],
          (ObjectId)args[1],
          (String)args[2]
          );
      case 3:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.addCategory(ObjectId, String, String)
        return ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).addCategory(
          (ObjectId)args[0],
          (String)args[1],
          (String)args[2]
          );
      case 2:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.addCategory(ObjectId, String)
        return ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).addCategory(
          (ObjectId)args[0],
          (String)args[1]
          );
      // The lowest CMS index. addCategories takes two String arrays after the ObjectId, and the
      // result is returned unchanged.
      case 1:
        // CMSOps_wap7s2_ICMSOpsRemoteIntf.addCategories(ObjectId, String[], String[])
        return ((CMSOps_wap7s2_ICMSOpsRemoteIntf)target).addCategories(
          (ObjectId)args[0],
          (String[])args[1],
          (String[])args[2]
          );
      // An index with no case, such as 237 or -1, reaches default. No method runs, and invoke
      // throws the checked java.rmi.UnmarshalException instead.
      default:
        // The message embeds the index; for example, 237 gives "Method identifier [237] out of
        // range".
        throw new UnmarshalException("Method identifier [" + methodIndex + "] out of range");
    }
  }


}
