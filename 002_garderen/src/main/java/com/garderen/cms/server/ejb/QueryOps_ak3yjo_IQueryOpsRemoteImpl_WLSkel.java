/*
 * Dispatches incoming remote calls on the query bean by a numeric method index. Index 0 returns
 * the bean's business handle. Indexes 1 to 16 each call one method of the remote interface, in
 * alphabetical order of method name, with each one-argument overload before its two-argument form.
 * Any other index fails with UnmarshalException. There are two entry points that share this
 * numbering. One takes arguments already decoded into an Object array and returns a boxed result.
 * The other reads arguments from the request stream, calls the bean and writes the result into the
 * response. The only shared state is four static Class fields that are filled lazily and reused
 * across calls.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectQuery;
import com.garderen.cms.client.common.ObjectId;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.rmi.MarshalException;
import java.rmi.UnmarshalException;

import weblogic.ejb.spi.BusinessHandle;
import weblogic.ejb.spi.BusinessObject;
import weblogic.rmi.internal.Skeleton;
import weblogic.rmi.spi.InboundRequest;
import weblogic.rmi.spi.MsgInput;
import weblogic.rmi.spi.OutboundResponse;

public final class QueryOps_ak3yjo_IQueryOpsRemoteImpl_WLSkel
   extends Skeleton {
   /**
    * These are the declared types used when reading or writing an argument or result. Each stays
    * null until first needed, then class$ sets it and later calls reuse it. If two threads reach a
    * null field together, both look the class up and store the same Class object.
    */
   private static Class cmsObjectQueryClass;
   private static Class cmsObjectBundleArrayClass;
   private static Class businessHandleClass;
   private static Class objectIdArrayClass;

   public QueryOps_ak3yjo_IQueryOpsRemoteImpl_WLSkel() {
   }

   /**
    * Calls the bean with arguments that are already unmarshalled into args, in the parameter order
    * of the interface method. Int results are boxed into Integer and void methods return null. Int
    * parameters arrive as Integer and are unboxed, so a null element throws NullPointerException
    * before the bean is called.
    */
   public Object invoke(int methodIndex, Object[] args, Object remoteRef) throws Exception {
      switch (methodIndex) {
         case 0:
            // Index 0 is not a query method. remoteRef is cast to BusinessObject here rather than
            // to the query interface, and its handle is returned.
            return ((BusinessObject)remoteRef)._WL_getBusinessObjectHandle();
         case 1:
            ((QueryOps_ak3yjo_IQueryOpsRemoteIntf)remoteRef).closeObjectQuery();
            return null;
         case 2:
            // Count methods return a primitive int, so it is wrapped in an Integer to fit the
            // Object return type.
            return new Integer(((QueryOps_ak3yjo_IQueryOpsRemoteIntf)remoteRef).getDeletedObjectCount((CMSObjectQuery)args[0]));
         case 3:
            return new Integer(((QueryOps_ak3yjo_IQueryOpsRemoteIntf)remoteRef).getObjectCount((CMSObjectQuery)args[0]));
         case 4:
            return ((QueryOps_ak3yjo_IQueryOpsRemoteIntf)remoteRef).getObjectIdQueryResults((Integer)args[0]);
         case 5:
            return ((QueryOps_ak3yjo_IQueryOpsRemoteIntf)remoteRef).getObjectQueryResults((Integer)args[0]);
         case 6:
            return new Integer(((QueryOps_ak3yjo_IQueryOpsRemoteIntf)remoteRef).getSnapshotCount((CMSObjectQuery)args[0]));
         case 7:
            ((QueryOps_ak3yjo_IQueryOpsRemoteIntf)remoteRef).remove();
            return null;
         case 8:
            ((QueryOps_ak3yjo_IQueryOpsRemoteIntf)remoteRef).runDeletedObjectQuery((CMSObjectQuery)args[0]);
            return null;
         case 9:
            // Two-argument forms take the query in args[0] and the limit in args[1]. For example,
            // args {query, 50} on index 9 becomes runDeletedObjectQuery(query, 50).
            return ((QueryOps_ak3yjo_IQueryOpsRemoteIntf)remoteRef).runDeletedObjectQuery((CMSObjectQuery)args[0], ((Integer)args[1]).intValue());
         case 10:
            ((QueryOps_ak3yjo_IQueryOpsRemoteIntf)remoteRef).runObjectIdQuery((CMSObjectQuery)args[0]);
            return null;
         case 11:
            return ((QueryOps_ak3yjo_IQueryOpsRemoteIntf)remoteRef).runObjectIdQuery((CMSObjectQuery)args[0], ((Integer)args[1]).intValue());
         case 12:
            ((QueryOps_ak3yjo_IQueryOpsRemoteIntf)remoteRef).runObjectQuery((CMSObjectQuery)args[0]);
            return null;
         case 13:
            return ((QueryOps_ak3yjo_IQueryOpsRemoteIntf)remoteRef).runObjectQuery((CMSObjectQuery)args[0], ((Integer)args[1]).intValue());
         case 14:
            ((QueryOps_ak3yjo_IQueryOpsRemoteIntf)remoteRef).runSnapshotQuery((CMSObjectQuery)args[0]);
            return null;
         case 15:
            return ((QueryOps_ak3yjo_IQueryOpsRemoteIntf)remoteRef).runSnapshotQuery((CMSObjectQuery)args[0], ((Integer)args[1]).intValue());
         case 16:
            // The skip count is unboxed from args[0], and the int the bean returns is boxed again.
            return new Integer(((QueryOps_ak3yjo_IQueryOpsRemoteIntf)remoteRef).skipObjectQueryResults(((Integer)args[0]).intValue()));
         default:
            // An index outside 0 to 16, such as 17 or -1, becomes an UnmarshalException whose
            // message names that index.
            throw new UnmarshalException("Method identifier [" + methodIndex + "] out of range");
      }
   }

   /**
    * Stream form: for each index it reads the arguments from the request's MsgInput in parameter
    * order, calls the bean, calls associateResponseData, writes any result to the response's
    * MsgOutput, and returns out. If the bean method throws, the exception leaves this method
    * before associateResponseData runs, and nothing is written.
    */
   public OutboundResponse invoke(int methodIndex, InboundRequest in, OutboundResponse out, Object remoteRef) throws Exception {
      switch (methodIndex) {
         case 0:
            BusinessHandle handle = ((BusinessObject)remoteRef)._WL_getBusinessObjectHandle();
            // In every case that returns normally, associateResponseData runs after the bean call
            // and before any result is written to out.
            this.associateResponseData(in, out);

            try {
               // Object results are written with writeObject together with their declared class,
               // here BusinessHandle, which is looked up once and then cached.
               out.getMsgOutput().writeObject(handle, businessHandleClass == null ? (businessHandleClass = class$("weblogic.ejb.spi.BusinessHandle")) : businessHandleClass);
               return out;
            } catch (IOException e) {
               // Write failures are reported as MarshalException, while read failures in the other
               // cases become UnmarshalException, so the two directions can be told apart.
               throw new MarshalException("error marshalling return", e);
            }
         case 1:
            ((QueryOps_ak3yjo_IQueryOpsRemoteIntf)remoteRef).closeObjectQuery();
            // For a void method with no arguments, such as closeObjectQuery, nothing is read or
            // written; only associateResponseData runs before out is returned.
            this.associateResponseData(in, out);
            return out;
         case 2:
            CMSObjectQuery deletedCountQuery;
            try {
               // The query is read as an object of declared type CMSObjectQuery. Both IOException
               // and ClassNotFoundException from that read become UnmarshalException, with the
               // original exception kept as the cause.
               deletedCountQuery = (CMSObjectQuery)in.getMsgInput().readObject(cmsObjectQueryClass == null ? (cmsObjectQueryClass = class$("com.garderen.cms.client.common.CMSObjectQuery")) : cmsObjectQueryClass);
            } catch (IOException e) {
               throw new UnmarshalException("error unmarshalling arguments", e);
            } catch (ClassNotFoundException e) {
               throw new UnmarshalException("error unmarshalling arguments", e);
            }

            // The bean runs only after its argument has been fully read, so a malformed request
            // never reaches getDeletedObjectCount.
            int deletedObjectCount = ((QueryOps_ak3yjo_IQueryOpsRemoteIntf)remoteRef).getDeletedObjectCount(deletedCountQuery);
            this.associateResponseData(in, out);

            // Int results go out as four raw bytes through DataOutput.writeInt rather than as a
            // boxed object, so the receiver has to read them with readInt.
            try {
               ((DataOutput)out.getMsgOutput()).writeInt(deletedObjectCount);
               return out;
            } catch (IOException e) {
               throw new MarshalException("error marshalling return", e);
            }
         case 3:
            CMSObjectQuery objectCountQuery;
            try {
               objectCountQuery = (CMSObjectQuery)in.getMsgInput().readObject(cmsObjectQueryClass == null ? (cmsObjectQueryClass = class$("com.garderen.cms.client.common.CMSObjectQuery")) : cmsObjectQueryClass);
            } catch (IOException e) {
               throw new UnmarshalException("error unmarshalling arguments", e);
            } catch (ClassNotFoundException e) {
               throw new UnmarshalException("error unmarshalling arguments", e);
            }

            int objectCount = ((QueryOps_ak3yjo_IQueryOpsRemoteIntf)remoteRef).getObjectCount(objectCountQuery);
            this.associateResponseData(in, out);

            try {
               ((DataOutput)out.getMsgOutput()).writeInt(objectCount);
               return out;
            } catch (IOException e) {
               throw new MarshalException("error marshalling return", e);
            }
         case 4:
            int idResultsCount;
            try {
               // Int-only arguments are read with readInt from the same stream cast to DataInput.
               // No class lookup is involved, so only IOException is caught here.
               DataInput idResultsInput = (DataInput)in.getMsgInput();
               idResultsCount = idResultsInput.readInt();
            } catch (IOException e) {
               throw new UnmarshalException("error unmarshalling arguments", e);
            }

            // The count is passed on unchecked; zero or a negative number reaches the bean as it
            // was sent.
            ObjectId[] objectIdQueryResults = ((QueryOps_ak3yjo_IQueryOpsRemoteIntf)remoteRef).getObjectIdQueryResults(idResultsCount);
            this.associateResponseData(in, out);

            try {
               // An array result is written with its array class, given in JVM descriptor form,
               // and cached in objectIdArrayClass.
               out.getMsgOutput().writeObject(objectIdQueryResults, objectIdArrayClass == null ? (objectIdArrayClass = class$("[Lcom.garderen.cms.client.common.ObjectId;")) : objectIdArrayClass);
               return out;
            } catch (IOException e) {
               throw new MarshalException("error marshalling return", e);
            }
         case 5:
            int resultsCount;
            try {
               DataInput resultsInput = (DataInput)in.getMsgInput();
               resultsCount = resultsInput.readInt();
            } catch (IOException e) {
               throw new UnmarshalException("error unmarshalling arguments", e);
            }

            CMSObjectBundle[] objectQueryResults = ((QueryOps_ak3yjo_IQueryOpsRemoteIntf)remoteRef).getObjectQueryResults(resultsCount);
            this.associateResponseData(in, out);

            try {
               // Indexes 5, 9, 13 and 15 all return CMSObjectBundle arrays and share this one
               // cached class field.
               out.getMsgOutput().writeObject(objectQueryResults, cmsObjectBundleArrayClass == null ? (cmsObjectBundleArrayClass = class$("[Lcom.garderen.cms.client.common.CMSObjectBundle;")) : cmsObjectBundleArrayClass);
               return out;
            } catch (IOException e) {
               throw new MarshalException("error marshalling return", e);
            }
         case 6:
            CMSObjectQuery snapshotCountQuery;
            try {
               snapshotCountQuery = (CMSObjectQuery)in.getMsgInput().readObject(cmsObjectQueryClass == null ? (cmsObjectQueryClass = class$("com.garderen.cms.client.common.CMSObjectQuery")) : cmsObjectQueryClass);
            } catch (IOException e) {
               throw new UnmarshalException("error unmarshalling arguments", e);
            } catch (ClassNotFoundException e) {
               throw new UnmarshalException("error unmarshalling arguments", e);
            }

            // This has the same read, call and write shape as indexes 2 and 3; only the bean
            // method differs.
            int snapshotCount = ((QueryOps_ak3yjo_IQueryOpsRemoteIntf)remoteRef).getSnapshotCount(snapshotCountQuery);
            this.associateResponseData(in, out);

            try {
               ((DataOutput)out.getMsgOutput()).writeInt(snapshotCount);
               return out;
            } catch (IOException e) {
               throw new MarshalException("error marshalling return", e);
            }
         case 7:
            ((QueryOps_ak3yjo_IQueryOpsRemoteIntf)remoteRef).remove();
            // remove is dispatched like any other void, no-argument method, and this skeleton adds
            // no further handling around it.
            this.associateResponseData(in, out);
            return out;
         case 8:
            CMSObjectQuery deletedQuery;
            try {
               deletedQuery = (CMSObjectQuery)in.getMsgInput().readObject(cmsObjectQueryClass == null ? (cmsObjectQueryClass = class$("com.garderen.cms.client.common.CMSObjectQuery")) : cmsObjectQueryClass);
            } catch (IOException e) {
               throw new UnmarshalException("error unmarshalling arguments", e);
            } catch (ClassNotFoundException e) {
               throw new UnmarshalException("error unmarshalling arguments", e);
            }

            ((QueryOps_ak3yjo_IQueryOpsRemoteIntf)remoteRef).runDeletedObjectQuery(deletedQuery);
            // A void query run writes no result, so the response holds nothing beyond what
            // associateResponseData adds.
            this.associateResponseData(in, out);
            return out;
         case 9:
            CMSObjectQuery deletedBatchQuery;
            int deletedBatchCount;
            try {
               MsgInput deletedBatchInput = in.getMsgInput();
               // Both arguments come from one stream in declaration order: the query object first,
               // then the int limit. The sender must write them in that order. For example, a
               // query followed by the int 100 calls runDeletedObjectQuery(query, 100).
               deletedBatchQuery = (CMSObjectQuery)deletedBatchInput.readObject(cmsObjectQueryClass == null ? (cmsObjectQueryClass = class$("com.garderen.cms.client.common.CMSObjectQuery")) : cmsObjectQueryClass);
               DataInput deletedBatchDataInput = (DataInput)deletedBatchInput;
               deletedBatchCount = deletedBatchDataInput.readInt();
            } catch (IOException e) {
               throw new UnmarshalException("error unmarshalling arguments", e);
            } catch (ClassNotFoundException e) {
               throw new UnmarshalException("error unmarshalling arguments", e);
            }

            CMSObjectBundle[] deletedBundles = ((QueryOps_ak3yjo_IQueryOpsRemoteIntf)remoteRef).runDeletedObjectQuery(deletedBatchQuery, deletedBatchCount);
            this.associateResponseData(in, out);

            try {
               out.getMsgOutput().writeObject(deletedBundles, cmsObjectBundleArrayClass == null ? (cmsObjectBundleArrayClass = class$("[Lcom.garderen.cms.client.common.CMSObjectBundle;")) : cmsObjectBundleArrayClass);
               return out;
            } catch (IOException e) {
               throw new MarshalException("error marshalling return", e);
            }
         case 10:
            CMSObjectQuery idQuery;
            try {
               idQuery = (CMSObjectQuery)in.getMsgInput().readObject(cmsObjectQueryClass == null ? (cmsObjectQueryClass = class$("com.garderen.cms.client.common.CMSObjectQuery")) : cmsObjectQueryClass);
            } catch (IOException e) {
               throw new UnmarshalException("error unmarshalling arguments", e);
            } catch (ClassNotFoundException e) {
               throw new UnmarshalException("error unmarshalling arguments", e);
            }

            ((QueryOps_ak3yjo_IQueryOpsRemoteIntf)remoteRef).runObjectIdQuery(idQuery);
            this.associateResponseData(in, out);
            return out;
         case 11:
            CMSObjectQuery idBatchQuery;
            int idBatchCount;
            try {
               MsgInput idBatchInput = in.getMsgInput();
               idBatchQuery = (CMSObjectQuery)idBatchInput.readObject(cmsObjectQueryClass == null ? (cmsObjectQueryClass = class$("com.garderen.cms.client.common.CMSObjectQuery")) : cmsObjectQueryClass);
               DataInput idBatchDataInput = (DataInput)idBatchInput;
               idBatchCount = idBatchDataInput.readInt();
            } catch (IOException e) {
               throw new UnmarshalException("error unmarshalling arguments", e);
            } catch (ClassNotFoundException e) {
               throw new UnmarshalException("error unmarshalling arguments", e);
            }

            // The limit read above is passed straight to runObjectIdQuery, and the ObjectId array
            // it returns is written back whole.
            ObjectId[] ids = ((QueryOps_ak3yjo_IQueryOpsRemoteIntf)remoteRef).runObjectIdQuery(idBatchQuery, idBatchCount);
            this.associateResponseData(in, out);

            try {
               out.getMsgOutput().writeObject(ids, objectIdArrayClass == null ? (objectIdArrayClass = class$("[Lcom.garderen.cms.client.common.ObjectId;")) : objectIdArrayClass);
               return out;
            } catch (IOException e) {
               throw new MarshalException("error marshalling return", e);
            }
         case 12:
            CMSObjectQuery objectQuery;
            try {
               objectQuery = (CMSObjectQuery)in.getMsgInput().readObject(cmsObjectQueryClass == null ? (cmsObjectQueryClass = class$("com.garderen.cms.client.common.CMSObjectQuery")) : cmsObjectQueryClass);
            } catch (IOException e) {
               throw new UnmarshalException("error unmarshalling arguments", e);
            } catch (ClassNotFoundException e) {
               throw new UnmarshalException("error unmarshalling arguments", e);
            }

            ((QueryOps_ak3yjo_IQueryOpsRemoteIntf)remoteRef).runObjectQuery(objectQuery);
            this.associateResponseData(in, out);
            return out;
         case 13:
            CMSObjectQuery objectBatchQuery;
            int objectBatchCount;
            try {
               MsgInput objectBatchInput = in.getMsgInput();
               objectBatchQuery = (CMSObjectQuery)objectBatchInput.readObject(cmsObjectQueryClass == null ? (cmsObjectQueryClass = class$("com.garderen.cms.client.common.CMSObjectQuery")) : cmsObjectQueryClass);
               DataInput objectBatchDataInput = (DataInput)objectBatchInput;
               // The limit is read only after the query object succeeds, so a failure on the query
               // raises UnmarshalException without the int being consumed.
               objectBatchCount = objectBatchDataInput.readInt();
            } catch (IOException e) {
               throw new UnmarshalException("error unmarshalling arguments", e);
            } catch (ClassNotFoundException e) {
               throw new UnmarshalException("error unmarshalling arguments", e);
            }

            CMSObjectBundle[] objectBundles = ((QueryOps_ak3yjo_IQueryOpsRemoteIntf)remoteRef).runObjectQuery(objectBatchQuery, objectBatchCount);
            this.associateResponseData(in, out);

            try {
               out.getMsgOutput().writeObject(objectBundles, cmsObjectBundleArrayClass == null ? (cmsObjectBundleArrayClass = class$("[Lcom.garderen.cms.client.common.CMSObjectBundle;")) : cmsObjectBundleArrayClass);
               return out;
            } catch (IOException e) {
               throw new MarshalException("error marshalling return", e);
            }
         case 14:
            CMSObjectQuery snapshotQuery;
            try {
               snapshotQuery = (CMSObjectQuery)in.getMsgInput().readObject(cmsObjectQueryClass == null ? (cmsObjectQueryClass = class$("com.garderen.cms.client.common.CMSObjectQuery")) : cmsObjectQueryClass);
            } catch (IOException e) {
               throw new UnmarshalException("error unmarshalling arguments", e);
            } catch (ClassNotFoundException e) {
               throw new UnmarshalException("error unmarshalling arguments", e);
            }

            ((QueryOps_ak3yjo_IQueryOpsRemoteIntf)remoteRef).runSnapshotQuery(snapshotQuery);
            this.associateResponseData(in, out);
            return out;
         case 15:
            CMSObjectQuery snapshotBatchQuery;
            int snapshotBatchCount;
            try {
               MsgInput snapshotBatchInput = in.getMsgInput();
               snapshotBatchQuery = (CMSObjectQuery)snapshotBatchInput.readObject(cmsObjectQueryClass == null ? (cmsObjectQueryClass = class$("com.garderen.cms.client.common.CMSObjectQuery")) : cmsObjectQueryClass);
               DataInput snapshotBatchDataInput = (DataInput)snapshotBatchInput;
               snapshotBatchCount = snapshotBatchDataInput.readInt();
            } catch (IOException e) {
               throw new UnmarshalException("error unmarshalling arguments", e);
            } catch (ClassNotFoundException e) {
               throw new UnmarshalException("error unmarshalling arguments", e);
            }

            // The snapshot overload returns CMSObjectBundle arrays, the same element type as the
            // object and deleted-object queries.
            CMSObjectBundle[] snapshotBundles = ((QueryOps_ak3yjo_IQueryOpsRemoteIntf)remoteRef).runSnapshotQuery(snapshotBatchQuery, snapshotBatchCount);
            this.associateResponseData(in, out);

            try {
               out.getMsgOutput().writeObject(snapshotBundles, cmsObjectBundleArrayClass == null ? (cmsObjectBundleArrayClass = class$("[Lcom.garderen.cms.client.common.CMSObjectBundle;")) : cmsObjectBundleArrayClass);
               return out;
            } catch (IOException e) {
               throw new MarshalException("error marshalling return", e);
            }
         case 16:
            int skipCount;
            try {
               DataInput skipInput = (DataInput)in.getMsgInput();
               skipCount = skipInput.readInt();
            } catch (IOException e) {
               throw new UnmarshalException("error unmarshalling arguments", e);
            }

            // The int returned by skipObjectQueryResults is written back with writeInt. For
            // example, a request of 10 that the bean answers with 7 writes the int 7.
            int skipped = ((QueryOps_ak3yjo_IQueryOpsRemoteIntf)remoteRef).skipObjectQueryResults(skipCount);
            this.associateResponseData(in, out);

            try {
               ((DataOutput)out.getMsgOutput()).writeInt(skipped);
               return out;
            } catch (IOException e) {
               throw new MarshalException("error marshalling return", e);
            }
         default:
            // Unknown indexes are rejected here exactly as in the Object array form, so both entry
            // points accept the same range.
            throw new UnmarshalException("Method identifier [" + methodIndex + "] out of range");
      }
   }

   /**
    * Resolves a class by name for the lazy Class fields. A missing class is rethrown as
    * NoClassDefFoundError, which is an Error. It therefore passes through the IOException and
    * ClassNotFoundException handlers in invoke instead of becoming an UnmarshalException.
    */
   static Class class$(String className) {
      try {
         return Class.forName(className);
      } catch (ClassNotFoundException e) {
         throw new NoClassDefFoundError(e.getMessage());
      }
   }
}
