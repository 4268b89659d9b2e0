/*
 * Runs one reflected method over a large set of items, in chunks, either on the calling thread or
 * on a new thread that logs in with the caller's authentication. The constructor checks and stores
 * the argument arrays. execute leads to runBulk, which works in one of two modes: it walks the
 * first argument's array by position, or, when recursion or an initial query is requested, it
 * fills a Tree with items and drains its ready nodes chunk by chunk. Each chunk goes through
 * performOperation, which builds parameters, can wrap the invocation in a UserTransaction, appends
 * results to the request's return array and reports how many items completed. The BulkRequest is
 * the shared state: it supplies chunk size, timeout, exclusions and the cancel flag, and it
 * receives item counts, errors and results.
 */
package com.garderen.cms.client.ejb;

import com.garderen.authn.AuthnBundle;
import com.garderen.authn.LoginMgr;
import com.garderen.cms.client.common.BulkRequest;
import com.garderen.cms.client.common.CMSConstants;
import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectQuery;
import com.garderen.cms.client.common.CMSReferenceBundle;
import com.garderen.cms.client.common.CMSReferenceBundleFlags;
import com.garderen.cms.client.common.CMSReferenceQuery;
import com.garderen.cms.client.common.CMSReferenceWhereClause;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.RecordBundle;
import com.garderen.cms.client.common.RecordBundleFlags;
import com.garderen.cms.client.common.RecordQuery;
import com.garderen.cms.client.common.RecordSourceBundle;
import com.garderen.cms.client.common.RecordSourceBundleFlags;
import com.garderen.cms.client.common.RecordWhereClause;
import com.garderen.cms.client.common.ReferenceInfo;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.ArrayUtil;
import com.garderen.util.MsgObject;
import com.garderen.util.ObjectQueryOp;
import com.garderen.util.StringQueryOp;
import com.garderen.util.Tree;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.transaction.UserTransaction;

/**
 * Implements Runnable so execute can hand the same instance to a new thread for asynchronous
 * requests. The instance fields hold the cursors, chunk buffers and caches of the run in progress.
 */
class BulkManager implements Runnable
{
   private static final ContextLogger logger = LoggingManager.getContextLogger(BulkManager.class);

   /**
    * During tree population, checkTreeSize processes a chunk early once the node count exceeds
    * this, so a large expansion does not keep every item in memory.
    */
   private static final int MAX_MEM_ITEMS_SIZE = 1000;

   /**
    * Node states: only ready nodes are handed out by nextChunkFromTree. Working marks a node whose
    * children are still being added. Completed marks excluded nodes, which stay in the tree but
    * are not passed to the method.
    */
   private static final int TS_READY_TO_PROCESS = 1;
   private static final int TS_COMPLETED = 2;
   private static final int TS_WORKING = 3;

   /**
    * Used only to number the names of asynchronous threads.
    */
   private static int threadCount = 0;

   private CMSBase m_cms;
   /**
    * Target of the reflective invoke. It defaults to the CMSBase passed in and can be replaced
    * through setCalledObject.
    */
   private Object m_obj;
   private Method m_method;
   /**
    * Taken from the method. The component type at each position decides the element type of the
    * chunk arrays that allocateChunk creates.
    */
   private Class [] m_methodParamTypeArray;
   private Object [] m_argArray;
   /**
    * Marks which arguments are split alongside the first. Position 0 is chunked whatever its flag
    * says.
    */
   private boolean [] m_chunkArgArray;
   private BulkRequest m_request;
   /**
    * Non-null only in recursion or initial-query mode. getParam and runBulk test it to choose
    * between tree mode and array mode.
    */
   private Tree m_tree;
   /**
    * Ids already expanded by recursion. addReferentsToTree checks it to skip referents that lead
    * back to an ancestor.
    */
   private Set m_visitedItems;

   /**
    * Captured on the caller's thread in execute, so run can log in with it on the worker thread.
    */
   private AuthnBundle m_authnBundle = null;

   /**
    * Cache from record source id to the references followed for m_policyOp, so each record source
    * is read only once per run.
    */
   private HashMap m_referenceInfoListMap;
   /**
    * Bundles keyed by object id. They are present only while insertObjectInTree runs for that id,
    * so getReferencesToFollow can read the record source id without a query.
    */
   private HashMap m_queryData;

   /**
    * Reusable chunk array per parameter position, reallocated only when the size needed changes.
    */
   private Object [] m_chunkArray;
   /**
    * Array-mode read cursor per argument position, advanced by getParam.
    */
   private int [] m_chunkPosArray;

   /**
    * JNDI name looked up for the UserTransaction.
    */
   private static String m_userTransactionClassName = "javax.transaction.UserTransaction";
   private UserTransaction m_userTx;

   private int m_nItemsFromTree = 0;
   /**
    * Subtracted from the tree's node count in runBulk, so excluded nodes left in the tree do not
    * keep the processing loop running.
    */
   private int m_nCompletedButExcludedItems = 0;
   /**
    * Operation name passed to ReferenceInfo.getPolicy. When it is null, records do not follow
    * references and use the recursion query instead.
    */
   private String m_policyOp = null;

   /**
    * Second logger, used for the info messages around the UserTransaction lookup.
    */
   protected static ContextLogger log = LoggingManager.getContextLogger(BulkManager.class.getName()); 


   /**
    * Checks every precondition before storing state, and marks the request in use only after all
    * checks pass. argArray[0] is the item list. With an initial query it must be null or an empty
    * array. Without one, a single non-array item is wrapped into a one-element array. Other
    * positions flagged in chunkArgArray must be arrays as long as the first, and no position past
    * 0 may be flagged when recursion or an initial query is used.
    */
   public BulkManager(CMSBase cms, Method method, Object [ ] argArray,
                      boolean [ ] chunkArgArray, BulkRequest request,
                      String policyOp) throws CMSException
   {
      if (logger.isDebugEnabled())
      {
         logger.debug("BulkManager(cms=" + cms + ", method=" + method +
                      ", argArray=" + ArrayUtil.toString(argArray, 1) +
                      ", chunkArgArray=" +
                      ArrayUtil.toString(chunkArgArray, 1) + ", request=" +
                      request + ")");
      }

      if (cms == null)
      {
         MsgObject mo = CEJBMsg.getMsgObject("7");
         throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this,
                                   mo);
      }
      if (method == null)
      {
         MsgObject mo = CEJBMsg.getMsgObject("2");
         throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this,
                                   mo);
      }
      if (request == null)
      {
         MsgObject mo = CEJBMsg.getMsgObject("23");
         throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this,
                                   mo);
      }
      // A request already driving another run is refused with OP_IN_PROGRESS.
      if (request.getInUse())
      {
         MsgObject mo = CEJBMsg.getMsgObject("24");
         throw CMSException.getOne(CMSErrorCode.OP_IN_PROGRESS, this,
                                   mo);
      }
      if ((argArray == null) || (chunkArgArray == null))
      {
         MsgObject mo = CEJBMsg.getMsgObject("1");
         throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this,
                                   mo);
      } else if (argArray.length == 0)
      {
         MsgObject mo = CEJBMsg.getMsgObject("32");
         throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this,
                                   mo);
      } else if (argArray.length != chunkArgArray.length)
      {
         MsgObject mo = CEJBMsg.getMsgObject( "22", String.valueOf(
                                             argArray.length ), String.valueOf(
                                           chunkArgArray.length ));
         throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this,
                                   mo);
      }

      // chunkArgArray[0] is not checked anywhere. Position 0 is treated as the chunked item list.
      Object firstArg = argArray[ 0 ];

      // With an initial query the items come from the query, so anything other than null or an
      // empty array at position 0 is rejected.
      if ( request.getInitialQuery() != null ) {
         if ( firstArg != null ) {
            if ( !firstArg.getClass( ).isArray( ) ) {
               MsgObject mo = CEJBMsg.getMsgObject("30");
               throw CMSException.getOne( CMSErrorCode.INVALID_PARAMETER,
                                          this, mo );
            } else {
               Object [] firstArgArray = ( Object [] ) firstArg;
               if ( firstArgArray.length != 0 ) {
                  MsgObject mo = CEJBMsg.getMsgObject("30");
                  throw CMSException.getOne( CMSErrorCode.INVALID_PARAMETER,
                                             this, mo );
               }
            }
         }
      } else if ( firstArg != null && !firstArg.getClass( ).isArray( ) ) {
         Object [ ] array = new Object[ 1 ];
         array[ 0 ] = firstArg;
         argArray[ 0 ] = array;
         firstArg = array;
      }

      // Starts at 1 because position 0 is the item list itself. In recursion mode the extra
      // arguments are passed whole to every call.
      if ( request.getRecurse( ) ) {
         for ( int i = 1; i < chunkArgArray.length; i++ ) {
            boolean chunkArg = chunkArgArray[ i ];
            if ( chunkArg ) {
               MsgObject mo = CEJBMsg.getMsgObject("25",
                                                   argArray[ i ].getClass( ));
               throw CMSException.getOne( CMSErrorCode.INVALID_PARAMETER,
                                          this, mo );
            }
         }
      }


      if ( request.getInitialQuery( ) != null ) {
         for ( int i = 1; i < chunkArgArray.length; i++ ) {
            boolean chunkArg = chunkArgArray[ i ];
            if ( chunkArg ) {
               MsgObject mo = CEJBMsg.getMsgObject("31",
                                                   argArray[ i ].getClass( ));
               throw CMSException.getOne( CMSErrorCode.INVALID_PARAMETER,
                                          this, mo );
            }
         }
      }

      // Counts flagged extra arguments and requires their lengths to match the first. For example,
      // with 10 items each flagged array must hold 10, so getParam's cursors stay aligned by
      // position.
      int chunkArgCount = 0;
      for ( int i = 1; i < chunkArgArray.length; i++ ) {
         boolean chunkArg = chunkArgArray[ i ];
         if ( chunkArg ) {
            Object arg = argArray[ i ];
            if ( arg == null || !arg.getClass( ).isArray( ) ) {
               MsgObject mo = CEJBMsg.getMsgObject("26",
                                                   arg == null ? "null" :
                       arg.getClass( ).toString( ));
               throw CMSException.getOne( CMSErrorCode.INVALID_PARAMETER,
                                          this, mo );
            }
            Object [ ] firstArgArray = ( Object [ ] ) firstArg;
            Object [ ] thisArgArray = ( Object [ ] ) arg;
            if ( thisArgArray.length != firstArgArray.length ) {
               MsgObject mo = CEJBMsg.getMsgObject("27",
                                                   arg.getClass( ),
                                                   String.valueOf(
                                                         thisArgArray.length ),
                                                   String.valueOf(
                                                         firstArgArray.length ));
               throw CMSException.getOne( CMSErrorCode.INVALID_PARAMETER,
                                          this, mo );
            }
            chunkArgCount++;
         }
      }

      m_cms = cms;
      m_obj = cms;
      m_method = method;
      m_argArray = argArray;
      m_chunkArgArray = chunkArgArray;
      m_request = request;
      m_policyOp = policyOp;
      m_chunkArray = new Object[argArray.length];
      m_chunkPosArray = new int[argArray.length];
      m_methodParamTypeArray = method.getParameterTypes();
      m_queryData = new HashMap();

      // invoke passes one value per declared parameter, so the argument count must equal the
      // parameter count.
      if (m_methodParamTypeArray.length != argArray.length)
      {
         MsgObject mo = CEJBMsg.getMsgObject("28",
                                             String.valueOf(
                                                   argArray.length ),
                                             String.valueOf( m_methodParamTypeArray.length ));
         throw CMSException.getOne( CMSErrorCode.INVALID_PARAMETER, this,
                                    mo );
      }

      // Tree mode is chosen here. The checks above already rule out flagged extra arguments under
      // recursion or an initial query, so needTree alone decides in practice.
      if (needTree() && (chunkArgCount == 0))
      {
         m_tree = new Tree();
         // The tree is set to disallow duplicates.
         m_tree.setAllowDuplicates(false);
         m_visitedItems = new HashSet();
      }

      // Set last so a constructor that throws leaves the in-use flag as it was.
      request.setInUse(true);
   }

   /**
    * Sets the object the method is invoked on.
    */
   public void setCalledObject(Object obj)
   {
      // Must be called before execute to take effect, because performOperation reads m_obj for
      // every invoke.
      m_obj = obj;
   }

   /**
    * True when items must be gathered into the tree rather than read straight from position 0.
    */
   private boolean needTree() {
      return ( m_request.getRecurse( ) || ( m_request.getInitialQuery( ) != null ) );
   }

   public void execute() throws CMSException, RemoteException
   {
      if (logger.isDebugEnabled())
      {
         logger.debug("execute()");
      }

      // Already set by the constructor. Setting it again keeps the flag up if execute is reached
      // after a reset.
      m_request.setInUse(true);

      if (m_request.getAsynchronous())
      {
         // The new thread does not carry the caller's login, so the bundle is taken here on the
         // calling thread.
         m_authnBundle = LoginMgr.getCurrentAuthnBundle();

         // execute returns at once. Failures on this thread reach the caller only through
         // m_request.error.
         new Thread(this, "BulkManagerThread-" + (threadCount++)).start();
      } else
      {
         runBulk();
      }
   }

   public void run()
   {
      try
      {
         // Logs in before runBulk so the invoked method runs under the caller's identity. Any
         // exception is recorded on the request instead of being thrown, since nothing is waiting
         // on this thread.
         LoginMgr loginMgr = new LoginMgr();
         loginMgr.login(m_authnBundle);
         runBulk();
      } catch (Exception ex)
      {
         m_request.error(ex);
      }
   }

   /**
    * In array mode, positions advance by chunk size until every item at position 0 has been
    * passed. In tree mode, the whole tree is built first, with early chunks possible during
    * building, and then drained. Cancellation is checked after each chunk and clears the in-use
    * flag without marking the request completed.
    */
   private void runBulk() throws CMSException, RemoteException
   {
      if (logger.isDebugEnabled())
      {
         logger.debug("runBulk()");
      }

      try
      {
         if (m_tree != null)
         {
            // Population can already invoke the method on early chunks through checkTreeSize, and
            // can stop on cancellation.
            populateTree();

            if (m_request.getCanceled())
            {
               m_request.setInUse(false);
               return;
            }

            while (true)
            {
               // The loop ends only when every node left is an excluded one. It therefore relies
               // on each chunk taken by performOperation lowering the tree's node count.
               if (m_tree.getNodeCount() - m_nCompletedButExcludedItems <= 0)
               {
                  m_request.setCompleted(true);
                  break;
               }

               performOperation(false);

               if (m_request.getCanceled())
               {
                  m_request.setInUse(false);
                  return;
               }
            }
         } else
         {
            // Array mode. For example, 12 items with chunk size 5 give calls with 5, 5 and 2
            // items, and then the cursor at position 0 reaches 12.
            Object [ ] firstArgArray = ( Object [ ] ) m_argArray[ 0 ];
            int objCount = firstArgArray.length;

            for (int i = 0; i < m_chunkPosArray.length; i++)
            {
               m_chunkPosArray[i] = 0;
            }

            // The total is known up front in this mode, so it is reported once before processing.
            m_request.updateItemCount(objCount);

            while (m_chunkPosArray[0] < objCount)
            {
               performOperation(false);

               if (m_request.getCanceled())
               {
                  m_request.setInUse(false);
                  return;
               }
            }

            m_request.setCompleted(true);
         }
      } catch (Exception ex)
      {
         // The failure is recorded on the request and also rethrown, which matters to synchronous
         // callers.
         m_request.error(ex);
         throw CMSException.getOne(this, ex);
      }
   }

   /**
    * Called while nodes are being added. With bPopulating true, performOperation does nothing when
    * no ready items exist yet, for example when every node is still working.
    */
   private void checkTreeSize() throws CMSException, RemoteException
   {
      if (m_tree.getNodeCount() > MAX_MEM_ITEMS_SIZE)
      {
         performOperation(true);
      }
   }

   private void populateTree() throws CMSException, RemoteException
   {
      if ( logger.isDebugEnabled( ) ) {
         logger.debug( "populateTree()" );
      }
      // Clears the tree, the visited set and the counter from any earlier population.
      m_tree.clear( );
      m_visitedItems.clear();
      m_nItemsFromTree = 0;

      // Any initial query takes precedence over position 0. A null first argument with no query
      // leaves the tree empty, so runBulk completes at once.
      Object firstArg = m_argArray[ 0 ];
      // A null first argument, or any initial query, means items come only from the initial query.
      // With neither, the tree stays empty and runBulk completes at once.
      if ( firstArg == null || m_request.getInitialQuery( ) != null ) {
         CMSObjectQuery query = m_request.getInitialQuery( );
         if ( query == null ) {
            return;
         }
         addQueryResultsToTree( null, query );
      } else {
         Class firstClass = firstArg.getClass( );
         if ( firstClass.isArray( ) ) {
            Object [ ] array = ( Object [ ] ) firstArg;
            // Each listed item counts once here. Items found later by recursion are added to the
            // count as their queries return.
            m_request.updateItemCount( array.length );
            for ( int i = 0; i < array.length; i++ ) {
               insertObjectInTree( null, array[ i ] );
            }
         } else {
            m_request.updateItemCount( 1 );
            insertObjectInTree( null, firstArg );
         }
      }
      if ( logger.isDebugEnabled( ) ) {
         logger.debug( "Exiting populateTree()" );
      }
   }

   /**
    * Adds obj as a root or as a child of parentNode. It returns the node as is when it is already
    * ready or completed, so that state is not put back to working. Otherwise it marks the node
    * working, which keeps checkTreeSize's early chunk from taking it while its children are added.
    * It returns null on cancellation, and callers then skip setting a final state.
    */
   private Tree.TreeNode addObjectToTree( Tree.TreeNode parentNode,
                                          Object obj ) throws CMSException,
                                                              RemoteException
   {
      if ( logger.isDebugEnabled( ) ) {
         logger.debug( "   adding " + m_tree.getNodeCount( ) +
                       ": " + obj );
      }

      Tree.TreeNode newNode = null;
      if ( parentNode == null ) {
         newNode = m_tree.addRoot( obj );
      } else {
         newNode = parentNode.addChild( obj );
      }

      if ( nodeExpansionComplete( newNode ) ) {
         return newNode;
      }

      newNode.setState( TS_WORKING );

      checkTreeSize( );

      if ( m_request.getCanceled( ) ) {
         m_request.setInUse( false );
         return null;
      }
      return newNode;
   }

   /**
    * Plain objects, and ids without recursion, become leaf nodes that are ready at once. With
    * recursion, an ObjectId goes through addChildrenToTree, which adds the node itself and its
    * children.
    */
   private void insertObjectInTree( Tree.TreeNode parentNode,
                                    Object obj ) throws CMSException,
                                                        RemoteException
   {
      if ( logger.isDebugEnabled( ) ) {
         logger.debug( "   Processing object= " + obj );
      }

      if ( obj instanceof ObjectId ) {
         preProcessInternalItems( ( ObjectId ) obj );
      }

      if ( m_request.getRecurse( ) && ( obj instanceof ObjectId ) ) {
         // Recorded before any referent is expanded, so a referent pointing back to this id is
         // skipped rather than expanded again.
         m_visitedItems.add(obj);
         addChildrenToTree( parentNode, ( ObjectId ) obj );
      } else {
         Tree.TreeNode newNode = addObjectToTree( parentNode, obj );
         if ( newNode != null ) {
            newNode.setState( TS_READY_TO_PROCESS );
         }
      }
   }

   private boolean nodeExpansionComplete(Tree.TreeNode node)
   {
      return (node.getState() == TS_READY_TO_PROCESS) || (node.getState() == TS_COMPLETED);
   }

   /**
    * Only file sources met while the invoked method's name contains deleteObject are marked,
    * through a new CMSSystem. This happens at population time, before their chunk is invoked.
    */
   private void preProcessInternalItems(ObjectId id) throws CMSException, RemoteException
   {
      //if delete, markFileSourceForDelete
      if (id.getObjectType().equals(CMSConstants.FileSource.TYPE) && m_method.getName().indexOf("deleteObject") != -1)
      {
         CMSSystem system = new CMSSystem();
         system.markFileSourceForDelete(id);
      }
   }

   /**
    * For a record with a policy operation, direct referents are added under the same parent before
    * the record's node, and indirect referents after it, so they become siblings rather than
    * children. Any other id gets its own node first, and the results of its recursion query become
    * its children. A null recursion query leaves it a leaf.
    */
   private void addChildrenToTree(Tree.TreeNode parentNode, ObjectId id) throws CMSException, RemoteException
   {
      if (m_request.getCanceled())
      {
         m_request.setInUse(false);
         return;
      }

      Tree.TreeNode newNode = null;
      // Ready by default. Excluded object types end as completed, so they are kept in the tree but
      // never handed to the method.
      int nFinalState = TS_READY_TO_PROCESS;

      if (id.getObjectType() == CMSConstants.Record.TYPE &&
          m_policyOp != null)
      {
         // An empty list, for example when the record has no record source, means neither branch
         // below adds referents and only the record itself is added.
         ArrayList refInfoList = getReferencesToFollow(id, m_policyOp);

         ArrayList directRefNames = null;
         ArrayList indirectRefNames = null;

         for (int i = 0; i < refInfoList.size(); i++ )
         {
            ReferenceInfo ri = ( ReferenceInfo ) refInfoList.get( i );

            if (ri.getDirect())
            {
               if (directRefNames == null)
               {
                  directRefNames = new ArrayList();
               }

               directRefNames.add(ri.getName());

               if (logger.isDebugEnabled())
               {
                  logger.debug("DIRECT REF=" + ri.getName());
               }
            } else
            {
               if (indirectRefNames == null)
               {
                  indirectRefNames = new ArrayList();
               }

               indirectRefNames.add(ri.getName());

               if (logger.isDebugEnabled())
               {
                  logger.debug("INDIRECT REF=" + ri.getName());
               }
            }
         }

         if (directRefNames != null)
         {
            addReferentsToTree(parentNode, id, directRefNames);
         }

         newNode = addObjectToTree(parentNode, id);

         if (indirectRefNames != null)
         {
            addReferentsToTree(parentNode, id, indirectRefNames);
         }
      } else
      {
         newNode = addObjectToTree(parentNode, id);

         CMSObjectQuery query = m_request.getRecursionQuery(id);
         addQueryResultsToTree(newNode, query);
      }

      // The counter is raised even when newNode is null after a cancellation, which ends the run
      // anyway.
      if (m_request.isExcluded(id.getObjectType()))
      {
         nFinalState = TS_COMPLETED;
         m_nCompletedButExcludedItems++;
      }

      if (newNode != null)
      {
         newNode.setState(nFinalState);
      }
   }

   /**
    * Reads every result page into memory and releases the query before inserting any item. The
    * nested queries and early chunk operations that insertion can trigger therefore run after this
    * query's resources are freed. Full bundles are fetched only when the query asks for return
    * fields, so record source ids can be passed on through m_queryData.
    */
   private void addQueryResultsToTree(Tree.TreeNode parentNode, CMSObjectQuery query) throws CMSException, RemoteException
   {
      if (query == null)
      {
         return;
      }

      IQueryOps queryOps = m_cms.getQueryOps();

      boolean hasQueryData = (query.getReturns().getSetFlagCount() > 0);

      try
      {
         if (hasQueryData)
         {
            queryOps.runObjectQuery(query);
            // Replaces the shared map. Nested calls replace it again, so the map only holds
            // entries for the level currently inserting.
            m_queryData = new HashMap();
         } else
         {
            queryOps.runObjectIdQuery(query);
         }

         ObjectId [] idArray = null;
         CMSObjectBundle [] bundleArray = null;

         int chunkLength = 0;

         List idChunkList = new ArrayList();

         while (true)
         {
            if (hasQueryData)
            {
               bundleArray =
                     queryOps.getObjectQueryResults(5000);

               if ((bundleArray == null) || (bundleArray.length == 0))
               {
                  break;
               }

               chunkLength = bundleArray.length;

               idChunkList.add(Arrays.asList((Object[]) bundleArray));
            } else
            {
               idArray = queryOps.getObjectIdQueryResults(5000);

               if ((idArray == null) || (idArray.length == 0))
               {
                  break;
               }

               chunkLength = idArray.length;

               idChunkList.add(Arrays.asList((Object[]) idArray));
            }

            m_request.updateItemCount(chunkLength);

            // A page shorter than 5000 is taken as the last one. For example, 12000 results arrive
            // as 5000, 5000 and 2000 and the loop stops after the third. An exact multiple costs
            // one extra empty fetch.
            if (chunkLength != 5000)
            {
               break;
            }
         }

         // Setting queryOps to null keeps the outer finally block from removing it a second time.
         try
         {
            queryOps.remove();
            queryOps = null;
         } finally
         {
            queryOps = null;
         }

         for (int i = 0; i < idChunkList.size(); i++)
         {
            List idChunk = (List) idChunkList.get(i);

            if (hasQueryData)
            {
               bundleArray = (CMSObjectBundle[]) idChunk.toArray(new CMSObjectBundle[0]);
               chunkLength = bundleArray.length;
            } else
            {
               idArray = (ObjectId[]) idChunk.toArray(new ObjectId[0]);
               chunkLength = idArray.length;
            }

            // The query ran on its own connection, which on a database without dirty reads
            // (PostgreSQL) still lists the objects this transaction has removed: those are left out.
            ObjectId [] chunkIds = idArray;
            if (hasQueryData)
            {
               chunkIds = new ObjectId[chunkLength];
               for (int j = 0; j < chunkLength; j++)
               {
                  chunkIds[j] = bundleArray[j].getId();
               }
            }
            boolean [] exists = m_cms.objectsExistBulk(chunkIds);

            for (int j = 0; j < chunkLength; j++)
            {
               if (!exists[j])
               {
                  continue;
               }
               if (hasQueryData)
               {
                  CMSObjectBundle bundle = bundleArray[j];
                  ObjectId objId = bundle.getId();

                  // Put in place just before insertion and removed after it, so only the call
                  // stack for this id can see the bundle.
                  m_queryData.put(objId, bundle);

                  insertObjectInTree(parentNode, objId);

                  m_queryData.remove(objId);
               } else
               {
                  insertObjectInTree(parentNode, idArray[j]);
               }

               // Checked after each item, so a cancel stops population in the middle of a page.
               if (m_request.getCanceled())
               {
                  m_request.setInUse(false);
                  return;
               }
            }
         }
      } finally
      {
         if (queryOps != null)
         {
            queryOps.remove();
         }
      }
   }

   /**
    * Finds the record's source, from a bundle in m_queryData when present or otherwise through a
    * one-row query. It then returns that source's references whose policy for op is 1, 2 or 3,
    * cached per source. For example, references with policies 0, 1, 3 and 5 give a list holding
    * the two with 1 and 3.
    */
   private ArrayList getReferencesToFollow(ObjectId recId, String op) throws CMSException, RemoteException
   {
      ObjectId rsId = null;

      if (!m_queryData.containsKey(recId))
      {
         RecordQuery query = new RecordQuery();

         RecordBundleFlags rflags = new RecordBundleFlags();
         rflags.setRecordSourceId();

         query.setReturns(rflags);

         RecordWhereClause clause = new RecordWhereClause();
         clause.checkId(ObjectQueryOp.EQUAL, recId);

         query.setWhereClause(clause);

         IQueryOps queryOps = m_cms.getQueryOps();

         try
         {
            CMSObjectBundle [] bundles = queryOps.runObjectQuery(query, 1);

            if ((bundles == null) || (bundles.length == 0))
            {
               return new ArrayList();
            }

            // The query asked only for the record source id, so only that field is read from the
            // bundle.
            rsId = ((RecordBundle) bundles[0]).getRecordSourceId();
         } finally
         {
            queryOps.remove();
         }
      } else
      {
         Object bundle = m_queryData.get(recId);

         if (bundle instanceof RecordBundle)
         {
            rsId = ((RecordBundle) bundle).getRecordSourceId();
         } else if (bundle instanceof CMSReferenceBundle)
         {
            // A record reached as a referent carries its referent's record source id in the
            // reference bundle built by addReferentsToTree.
            rsId = ((CMSReferenceBundle) bundle).getReferentRecordSourceId();
         }
      }

      // No known source, so no references are followed.
      if (rsId == null)
      {
         return new ArrayList();
      }

      if (m_referenceInfoListMap == null)
      {
         m_referenceInfoListMap = new HashMap();
      }

      ArrayList refInfoList = (ArrayList) m_referenceInfoListMap.get(rsId);

      if (refInfoList == null)
      {
         refInfoList = new ArrayList();

         RecordSourceBundleFlags rsflags = new RecordSourceBundleFlags();
         rsflags.setReferenceList();
         RecordSourceBundle rsbundle =
               (RecordSourceBundle) m_cms.getBundle(rsId, rsflags);

         ReferenceInfo [] refList = rsbundle.getReferenceList();
         for (int i = 0; i < refList.length; i++)
         {
            ReferenceInfo ref = refList[i];

            int policy = ref.getPolicy(op);

            // only references with policy 1, 2 or 3 for this operation are followed
            switch (policy)
            {
               case 1:
               case 2:
               case 3:
                  refInfoList.add(ref);
                  break;
               default:
                  break;
            }
         }

         // Stored even when empty, so a source with no followed references is not fetched again.
         m_referenceInfoListMap.put(rsId, refInfoList);
      }

      return refInfoList;
   }

   /**
    * Queries references whose referrer is recId and whose name is any of refNameList, then inserts
    * each referent under parentNode. For names ["a","b"] the clause is referrer = recId AND (name
    * = a OR name = b). Unlike addQueryResultsToTree, the query ops stay open until insertion
    * finishes.
    */
   private void addReferentsToTree(Tree.TreeNode parentNode,
                                   ObjectId recId,
                                   ArrayList refNameList) throws CMSException,
                                                                 RemoteException
   {
      CMSReferenceWhereClause nameClause = new CMSReferenceWhereClause();
      nameClause.setMatchAny(true);

      int refNameCount = refNameList.size();
      for (int i = 0; i < refNameCount; i++)
      {
         nameClause.checkReferenceName(StringQueryOp.EQUAL, (String) refNameList.get(i));
      }

      CMSReferenceWhereClause clause = new CMSReferenceWhereClause();
      clause.setMatchAny(false);
      clause.checkReferrerId(ObjectQueryOp.EQUAL, recId);
      clause.addWhereClause(nameClause);

      // The referent's record source id is fetched so getReferencesToFollow can read it from
      // m_queryData when the referent is itself a record.
      CMSReferenceBundleFlags returns = new CMSReferenceBundleFlags();
      returns.setReferentId();
      returns.setReferentRecordSourceId();

      CMSReferenceQuery query = new CMSReferenceQuery();
      query.setWhereClause(clause);
      query.setReturns(returns);

      IReferenceQueryOps ops = m_cms.getReferenceQueryOps();

      try
      {
         ops.runQuery(query);
         m_queryData = new HashMap();

         CMSReferenceBundle [] bundles = null;

         List idChunkList = new ArrayList();

         while (true)
         {
            bundles = ops.getQueryResults(5000);

            if ((bundles == null) || (bundles.length == 0))
            {
               break;
            }

            idChunkList.add(Arrays.asList((Object[]) bundles));

            m_request.updateItemCount(bundles.length);

            // Same paging rule as addQueryResultsToTree: a page shorter than 5000 ends the read.
            if (bundles.length != 5000)
            {
               break;
            }
         }

         for (int i = 0; i < idChunkList.size(); i++)
         {
            List idChunk = (List) idChunkList.get(i);

            bundles = (CMSReferenceBundle[]) idChunk.toArray(new CMSReferenceBundle[0]);

            for (int j = 0; j < bundles.length; j++)
            {
               CMSReferenceBundle bundle = bundles[j];
               ObjectId objId = bundle.getReferentId();

               // For example, when A references B and B references A, A is in the visited set
               // while B is expanded, so A is skipped here. The cancel check below still runs for
               // the skipped item.
               if (m_visitedItems.contains(objId))
               {
                  if (logger.isDebugEnabled())
                     logger.debug(" Found circular reference : "  + objId);
               } else
               {
                  m_queryData.put(objId, bundle);

                  insertObjectInTree(parentNode, objId);

                  m_queryData.remove(objId);
               }

               if (m_request.getCanceled())
               {
                  m_request.setInUse(false);
                  return;
               }
            }
         }
      } finally
      {
         ops.remove();
      }
   }

   /**
    * One getParam call per position, in order. While populating, a null parameter, meaning no
    * ready item yet, returns null so performOperation skips the call.
    */
   private Object[] buildOperationParameters(boolean bPopulating)
   {
      Object [ ] paramArray = new Object[m_argArray.length];

      for (int i = 0; i < m_argArray.length; i++)
      {
         paramArray[i] = getParam(i);

         if (logger.isDebugEnabled())
         {
            logger.debug("   param["+i+"]=" + paramArray[i]);
         }

         if ((paramArray[i] == null) && bPopulating)
         {
            return null;
         }
      }

      return paramArray;
   }

   /**
    * Runs one chunk in this order: build parameters, begin the transaction, invoke, store the
    * result, commit, report completions. On failure the transaction is rolled back, the error is
    * recorded and a CMSException is thrown, which ends runBulk.
    */
   private void performOperation(boolean bPopulating) throws CMSException, RemoteException
   {
      if (logger.isDebugEnabled())
      {
         logger.debug("performOperation()");
      }

      Object [ ] paramArray = buildOperationParameters(bPopulating);

      if (paramArray == null)
      {
         return;
      }

      startTransaction();

      try
      {
         Object returnObj = m_method.invoke(m_obj, paramArray);

         if (logger.isDebugEnabled())
         {
            if ((returnObj != null) && returnObj.getClass().isArray())
            {
               logger.debug("   returnObj=" + ArrayUtil.toString(returnObj, 1));
            } else
            {
               logger.debug("   returnObj=" + returnObj);
            }
         }

         // Appended before the commit, so the result is in the return array even if the commit
         // then fails.
         storeReturnObject(returnObj);
      } catch (Exception e)
      {
         Exception ex = e;

         // Rolled back before the error is reported. A target exception is unwrapped so the
         // request sees what the invoked method threw rather than the reflection wrapper; an
         // Error stays inside the wrapper.
         rollbackTransaction();

         if (ex instanceof InvocationTargetException)
         {
            Throwable target = ((InvocationTargetException) ex).getTargetException();
            if (target instanceof Exception)
            {
               ex = (Exception) target;
            }
         }

         m_request.error(ex);

         throw CMSException.getOne(this, ex);
      }

      commitTransaction();

      // Position 0 holds the chunk just processed. Completions count items passed in, not items
      // returned: a 5-id chunk reports 5 whatever the method returned.
      Object [ ] firstArgArray = ( Object [ ] ) paramArray[ 0 ];

      if (logger.isDebugEnabled())
      {
         logger.debug(firstArgArray.length + " items completed.");
      }
      m_request.itemsCompleted(firstArgArray.length);
   }

   /*
    * Here, all parameters that are arrays are copied to a 'chunk' array,
    * overriding the original array parameters.  This has to be done but it
    * means that we should not be storing references to this array in the
    * return object.  The storeReturnObject method does a 'copy' to make
    * sure copies are never referenced.
    */
   private Object getParam(int pos)
   {
      // In tree mode only position 0 changes between calls, and the other arguments are passed
      // whole each time.
      if (m_tree != null)
      {
         if (pos == 0)
         {
            return nextChunkFromTree();
         } else
         {
            return m_argArray[pos];
         }
      }

      // Array mode. For example, with chunk size 5 and 12 items at cursor 10, remaining is 2, the
      // chunk holds 2, and the cursor moves to 12, which ends runBulk's loop.
      boolean chunkArg = (pos == 0) || m_chunkArgArray[pos];

      if (chunkArg)
      {
         Object [ ] thisArgArray = ( Object [ ] ) m_argArray[ pos ];
         int chunkPos = m_chunkPosArray[pos];
         int remaining = thisArgArray.length - chunkPos;
         int size = Math.min(m_request.getChunkSize(), remaining);

         // The same array object is reused when the size repeats, so the invoked method sees one
         // array refilled on each call.
         Object [ ] chunk = allocateChunk(pos, size);

         System.arraycopy(thisArgArray, chunkPos, chunk, 0, size);

         m_chunkPosArray[pos] += size;

         return chunk;
      } else
      {
         return m_argArray[pos];
      }
   }

   /*
    * Returns NULL when no item is available.
    */
   private Object [] nextChunkFromTree()
   {
      // The node count includes working and excluded nodes, so fewer ready items than size can
      // come back.
      int size = Math.min(m_request.getChunkSize(), m_tree.getNodeCount());

      Object [ ] chunk = allocateChunk(0, size);

      int nRet = m_tree.getObjectsInState(TS_READY_TO_PROCESS, 0, size,
                                          chunk, true);

      m_nItemsFromTree += nRet;

      if (logger.isDebugEnabled())
      {
         logger.debug("Retrieved " + nRet + " items from object tree (" +
                       m_nItemsFromTree + " total), " +
                       m_tree.getNodeCount() + " currently left.");
      }

      if (nRet == 0)
      {
         return null;
      } else if (nRet != size)
      {
         // A trimmed array is built with the parameter's element type so invoke gets the declared
         // array type. For example, with chunk size 100, 40 nodes and 30 ready items, size is 40,
         // nRet is 30, and a 30-element array is returned.
         Class componentClass =
               m_methodParamTypeArray[0].getComponentType();
         Object [ ] exactChunk =
               ( Object [ ] ) Array.newInstance(componentClass, nRet);

         for (int i = 0; i < nRet; i++)
         {
            exactChunk[i] = chunk[i];
         }

         /*
            We set the element in m_chunkArray so we don't have to
            reallocate if we want to use the same size the next time
            we call this method.
         */
         m_chunkArray[0] = exactChunk;

         return exactChunk;
      } else
      {
         return chunk;
      }
   }

   /**
    * Returns the cached array for this position, or creates one when there is none or its length
    * differs. The element type comes from the parameter's component type, so arraycopy of elements
    * that do not fit that type throws ArrayStoreException.
    */
   private Object [] allocateChunk(int pos, int size)
   {
      Object [ ] chunk = ( Object [ ] ) m_chunkArray[ pos ];

      if ((chunk == null) || (chunk.length != size))
      {
         if (logger.isDebugEnabled())
         {
            logger.debug("Reallocating chunk of size " + size);
            if (chunk != null)
            {
               logger.debug("  Previous chunk was size: " +
                             chunk.length);
            }
         }

         Class componentClass = m_methodParamTypeArray[pos].getComponentType();
         chunk = ( Object [ ] ) Array.newInstance(componentClass, size);
         m_chunkArray[pos] = chunk;
      }

      return chunk;
   }

   /*
    * The obj passed into this method should never be a reference to one of our
    * parameter arrays.  This means that if the method returns an array, the
    * array needs to be copied.  This is actually a good idea anyway because
    * the called method may not reallocate a new array every time but rather
    * use a previous array and simply populate it.
    *
    * This method is not capable of handling a return type that is an array of
    * arrays.  This would only be the case if the called method takes an array
    * of arrays as a parameter.  This should never be the case.
    */
   private void storeReturnObject(Object obj)
   {
      // A null result, for example from a void method, adds nothing to the return array.
      if (obj == null)
      {
         return;
      }

      // Results build up across chunks. With 5 stored elements and a returned array of 3, a new
      // 8-element array holds the old 5 followed by the new 3.
      Object oldArrayObj = m_request.getReturnArray();
      Object newArrayObj = null;

      int oldLength = (oldArrayObj == null)? 0 : Array.getLength(oldArrayObj);
      int newLength = oldLength;
      int addLength = 0;
      Class objClass = obj.getClass();

      if (objClass.isArray())
      {
         addLength = Array.getLength(obj);
         newLength += addLength;
         Class elementClass = objClass.getComponentType();
         newArrayObj = Array.newInstance(elementClass, newLength);
      } else
      {
         // A single non-array result adds one element. The new array's element type is that
         // result's runtime class.
         addLength = 1;
         newLength += addLength;
         newArrayObj = Array.newInstance(objClass, newLength);
      }

      if (oldLength != 0)
      {
         System.arraycopy(oldArrayObj, 0, newArrayObj, 0, oldLength);
      }

      if (objClass.isArray())
      {
         System.arraycopy(obj, 0, newArrayObj, oldLength, addLength);
      } else
      {
         Array.set(newArrayObj, oldLength, obj);
      }

      // Each call installs a newly allocated array, so the request never holds the method's own
      // returned array.
      m_request.setReturnArray(newArrayObj);
   }

   /**
    * Starts a UserTransaction with the timeout specified in the BulkRequest.
    * If no timeout is specified (a timeout value of 600 seconds is treated as
    * not specified) no transaction is started.
    */
   private void startTransaction() throws CMSException, RemoteException
   {
      if (m_request.getTimeout() == 600)
      {
         return;
      }

      try
      {
         // Looked up once per run and reused for every chunk. The timeout is set only at lookup,
         // and a new transaction begins per chunk.
         if (m_userTx == null)
         {
            // Uses the login's naming context when there is one, otherwise a default
            // InitialContext.
            Context context = LoginMgr.getCurrentContext( );
            if (context == null) {
               context = new InitialContext();
            }
            if (log.isInfoEnabled())
            {
               MsgObject mo = CEJBMsg.getMsgObject("34", m_userTransactionClassName);
               log.info(mo);
            }
            m_userTx = (UserTransaction)
                        context.lookup(m_userTransactionClassName);
            if (log.isInfoEnabled())
            {
               MsgObject mo = CEJBMsg.getMsgObject("35", m_userTransactionClassName);
               log.info(mo);
            }
            m_userTx.setTransactionTimeout(m_request.getTimeout());
         }

         m_userTx.begin();
      } catch (Exception ex)
      {
          m_request.error(ex);
         throw CMSException.getOne(this, ex);
      }
   }

   /**
    * Performs a rollback on the UserTransaction if one was started.
    */
   private void rollbackTransaction() throws CMSException
   {
      if (m_request.getTimeout() == 600)
      {
         return;
      }

      try
      {
         // Only reached after startTransaction began a transaction, because both test the same
         // timeout value.
         m_userTx.rollback();
      } catch (Exception ex)
      {
          throw CMSException.getOne(this, ex);
      }
   }

   /**
    * Performs a commit on the UserTransaction if one was started.
    */
   private void commitTransaction() throws CMSException, RemoteException
   {
      if (m_request.getTimeout() == 600)
      {
         return;
      }

      try
      {
         // A commit failure is recorded and thrown, so itemsCompleted is not called for this
         // chunk.
         m_userTx.commit();
      } catch (Exception ex)
      {
          m_request.error(ex);
         throw CMSException.getOne(this, ex);
      }
   }

}
