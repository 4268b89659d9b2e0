package com.garderen.as.client.common.be.controller;

import com.garderen.as.client.common.Query;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.be.VirtualAction;
import com.garderen.as.client.common.be.VirtualActionStep;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.QueryManager;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

/**
 * Handles a container consisting of a container action combined with sub containers and their items.
 * <p/>
 * The paging parameters:
 * - chunkSize is the size of the requested responses, actually the number of actions requested
 * - the pageSize is tied to the size of the Query used to retrieve the child containers
 * <p/>
 * The sub container ids are fetched one page at a time by <code>getNextSubContainer</code>,
 * which runs the query returned by <code>getContainerQuery</code> when no id is left.
 */
public abstract class ContainerController extends VirtualActionController
{
   private static final long serialVersionUID = -4704398659749046416L;
   
   private static ContextLogger logger = LoggingManager.getContextLogger(ContainerController.class);
   
   /**
    * When true, the container's own action is still owed. It is emitted only in a chunk that has
    * room left after the items.
    */
   private boolean addContainerToChunk = false;
   
   private boolean initDone = false;
   
   private String parentContainerId = null;
   private String containerName = null;
   
   /** the size of the pages when querying for a container when getting a chunk of container actions */
   private static final int DEFAULT_SUBCONTAINERS_SIZE = 5;
   /**
    * Each refill of the sub container queue reads one page of this many ids.
    */
   private int subContainerPageSize = DEFAULT_SUBCONTAINERS_SIZE;
   
   private List<String> excludedSubContainerIds = new ArrayList<String>();
   /**
    * These are ids fetched from the sub container query and not yet handed out by
    * getNextSubContainer.
    */
   private Queue<String> subContainerIds = new LinkedList<String>();
   private List<String> excludedItemIds = new ArrayList<String>();
   
   
   
   public ContainerController(String objectId, VirtualActionStep step)
   {
		super(objectId, step);
		// Subclass overrides run here before the subclass's own fields are set.
		initContainerObject();
   }
   
   public ContainerController(String objectId, VirtualActionController controller)
   {
		super(objectId, controller);
		initContainerObject();
   }
   
	private void initContainerObject()
	{
		try
		{
			Object object = getContainerObject();
			this.containerName = getContainerName(object);
			this.parentContainerId = getParentContainerId(object);
		}
		catch( Exception e )
		{
			// Failures are logged as errors. The container name and parent id then stay
			// null for the life of the instance.
			logger.error("Unable to create the container object for id "+getObjectId(), e);
		}
	}
	
   protected void init(Map<String,Object> parameterMap) throws ApplicationException, ValidationException, AuthorizationException
	{
		if( ! initDone )
		{
			initDone = true;
			
			// The timestamp is fixed on the first chunk only, so every later page compares against
			// the same instant. Objects modified during the run are then not picked up.
			if( getTimestamp() == null )
			{
				setTimestamp(new Date());
			}
			
			// The name is added only if it is known and the argument list exists and is still empty. Preset
			// arguments are kept as they are.
			if( getResultMsgArgs()!= null && getResultMsgArgs().size() == 0 && getContainerName() != null )
			{
				addToResultMsgArgs(getContainerName());
			}
		}
	}
   
   /**
    * For a container Action, the chunk is composed of the following items (in order):
    * - the leaf items of the container
    * - the container itself
    */
   @Override
	public final List<VirtualAction> getChunk(Map<String, Object> parameterMap, int chunkSize) throws ApplicationException, ValidationException, AuthorizationException
	{
      List<VirtualAction> chunk = new ArrayList<VirtualAction>();
      
      // only the first call initializes
		init(parameterMap);
		
      // Once no items remain, the item query is not run again. Only the pending container action
      // can still be returned.
      if( getHasMoreChunkItems() )
      {
         boolean hasMoreItems = getContainerItems(chunk, chunkSize, parameterMap);
         
         setHasMoreChunkItems(hasMoreItems);
         
         // With chunkSize 10 and 4 items found, the container is appended in this same call,
         // giving 5 actions. With exactly 10 items and no 11th, the flag is set but the chunk is
         // full. The container then comes alone in the next call.
         if( ! getHasMoreChunkItems() )
         {
            // no items left: the container itself is owed
            if( ! addContainerToChunk )
            {
               addContainerToChunk = true;
            }
         }
      }
		
		if( addContainerToChunk && chunk.size() < chunkSize )
		{   
			// the container is added after the items, when all its items have been processed
			
			// reset state
			addContainerToChunk = false;
			// The exclusions are cleared once this container is finished, so they never carry over
			// to the next container.
			resetExcludedItemIds();
			
			// only one container VirtualAction is returned, there is no space left in the current chunk for anything more.
			// there may be subcontainers but they are handled by a subsequent call to getChunk when processing a new container
			VirtualAction va = getContainerAction();
         // A null container action adds nothing, but the state is still reset.
         if( va != null )
         {
            chunk.add(va);
         }
		}
		
		setCountSpawnedActions(getCountSpawnedActions() + chunk.size());
		return chunk;
	}
	
	/**
	 * @return the subContainerPageSize the maximum size of the page of results when querying sub containers 
	 */
	public int getSubContainerPageSize()
	{
		return subContainerPageSize;
	}
	
	/**
	 * @param subContainerPageSize the subContainerPageSize to set
	 */
	public void setSubContainerPageSize(int subContainerPageSize)
	{
		this.subContainerPageSize = subContainerPageSize;
	}
	
	protected boolean getContainerItems(List<VirtualAction> chunk, int chunkSize, Map<String, Object> parameterMap)
	   throws ApplicationException, AuthorizationException, ValidationException
	{
	   boolean ret = false;
	   
	   // Only the first page is read on each call. Later calls see other items only through the
	   // excluded ids, which are recorded only when recordExcludedItemIds returns true, or through
	   // changes in the data.
	   Query query = getItemQuery(parameterMap, excludedItemIds);
	   
	   if( query != null )
	   {
         RequestParameters rp = getItemRequestParameters(query,parameterMap);
         
         // execute the query to find the items of this container
         IPagingList jpl = QueryManager.execute(query, rp);
         // one extra result tells whether more items remain
         Iterator jter = jpl.pageIterator(chunkSize+1);
         
         if( jter.hasNext() )
         {
            List pageResults = (List)jter.next();
            Iterator kter = pageResults.iterator();
            int counter = 0;
            
            while( kter.hasNext() )
            {
               ManagedObject mo = (ManagedObject)kter.next();
               if( counter < chunkSize )
               {
                  String id = mo.getContentManagementId().getId();
                  VirtualAction va = getItemAction(id);
                  // Results with a null action still count toward chunkSize, and they are not
                  // excluded from later queries.
                  if( va != null )
                  {
                     chunk.add(va);
                     pushExcludedItemId(id);
                  }
               }
               else
               {
                  ret = true;
               }
               counter++;
            }
         }
	   }
		
		return ret;
	}
	
	/** Returns the container action */
   protected abstract VirtualAction getContainerAction() throws ApplicationException, AuthorizationException, ValidationException;
   
   /** 
    * Returns the action for an item of this container
    * @param objectId the id of the item
    * @return the VirtualAction related to that item
    * @throws ApplicationException
    * @throws AuthorizationException
    * @throws ValidationException
    */
   protected abstract VirtualAction getItemAction(String objectId) throws ApplicationException,AuthorizationException,ValidationException;
   
   /** 
    * Returns the query which returns the items of this container
    * @param parameterMap
    * @param excludedIds the ids of the excluded items
    * @return the Query
    * @throws ApplicationException
    * @throws AuthorizationException
    * @throws ValidationException
    */
   protected abstract Query getItemQuery(Map<String,Object> parameterMap, List<String> excludedIds) throws ApplicationException,AuthorizationException,ValidationException;
   
   /** 
    * Returns the request parameters for the query which returns the items of this container
    * @param query
    * @param parameterMap
    * @return the RequestParameters
    * @throws ApplicationException
    * @throws AuthorizationException
    * @throws ValidationException
    */
   protected abstract RequestParameters getItemRequestParameters(Query query, Map<String,Object> parameterMap) throws ApplicationException,AuthorizationException,ValidationException;
   
   /**
    * Returns the query which returns the sub containers of this container, in the correct order 
    * @param excludedIds the ids of the excluded child containers
    * @return the Query
    * @throws ValidationException
    * @throws ApplicationException
    * @throws AuthorizationException
    */ 
   public abstract Query getContainerQuery(List<String> excludedIds) throws ValidationException, ApplicationException, AuthorizationException;
   
   /** Returns the request parameters for the given query which returns container sub containers  */
   public abstract RequestParameters getContainerRequestParameters(Query query) throws ValidationException, ApplicationException, AuthorizationException;
   
   /**
    * Returns the object representing the container
    * @return an Object
    * @throws ApplicationException
    * @throws AuthorizationException
    * @throws ValidationException
    */
   public abstract Object getContainerObject() throws ApplicationException,AuthorizationException,ValidationException;
   
   /**
    * Returns the id of the container of VCM type
    * @param container
    * @return the String of the id of the container or <code>null</code> if it is not possible to get the id
    * @throws ApplicationException
    * @throws AuthorizationException
    * @throws ValidationException
    */
   public abstract String getContainerId(Object container) throws ApplicationException,AuthorizationException,ValidationException;
   
	/**
	 * Returns a name for the given container
	 * @param container a non null object
	 * @return a String
	 * @throws ApplicationException
	 * @throws AuthorizationException
	 * @throws ValidationException
	 */
	protected abstract String getContainerName(Object container) throws ApplicationException,AuthorizationException,ValidationException;
   
   /**
	 * Returns the id of the parent container
	 * @param container
	 * @return the String of the id of the parent container or <code>null</code> if it is not possible to get the id
	 * @throws ApplicationException
	 * @throws AuthorizationException
	 * @throws ValidationException
	 */
	protected abstract String getParentContainerId(Object container) throws ApplicationException,AuthorizationException,ValidationException;
	
	public final String getParentContainerId() throws ApplicationException,ValidationException, AuthorizationException
	{
		return parentContainerId;
	}
	
	public String getContainerName() throws ApplicationException,AuthorizationException,ValidationException
	{
		return containerName;
	}

   protected void pushExcludedSubContainerId(String objectId)
   {
      // Null ids are ignored and duplicates are kept once. The contains check is linear in the
      // number of recorded ids.
      if( recordExcludedSubContainerIds() && objectId != null )
      {
         if( excludedSubContainerIds == null )
         {
            resetExcludedSubContainerIds();
         }
         
         if( ! excludedSubContainerIds.contains(objectId) )
         {
            excludedSubContainerIds.add(objectId);
         }
      }
   }
   
   protected void resetExcludedSubContainerIds()
   {
      this.excludedSubContainerIds = new ArrayList<String>();
   }
   
   
   protected boolean recordExcludedSubContainerIds()
	{
		// By default, every sub container handed out by getNextSibling is excluded from later sub
		// container queries.
		return true;
	}
	
	protected void pushExcludedItemId(String objectId)
   {
      if( recordExcludedItemIds() )
      {
         if( excludedItemIds == null )
         {
            resetExcludedItemIds();
         }
         
         if( ! excludedItemIds.contains(objectId) )
         {
            excludedItemIds.add(objectId);
         }
      }
   }
   
   protected void resetExcludedItemIds()
   {
      this.excludedItemIds = new ArrayList<String>();
   }
   
   /**
    * @return <code>true</code> if the ids of the processed items must be recorded for exclusion in the future queries; <code>false</code> otherwise
    */
   protected boolean recordExcludedItemIds()
	{
		// By default no item ids are recorded, so the item query gets an empty exclusion list.
		return false;
	}
   
	protected String getNextSibling(String subContainerId) throws ValidationException, ApplicationException, AuthorizationException
	{
	   String ret = null;
	   // A null argument returns null without touching the queue. The argument is otherwise
	   // unused.
	   if( subContainerId != null )
	   {
	      ret = getNextSubContainer();
	      if( ret != null )
	      {
	         pushExcludedSubContainerId(ret);
	      }
	   }
	   
	   return ret;
	}
	
	protected String getNextSubContainer() throws ValidationException, ApplicationException, AuthorizationException
	{
	   // The queue is refilled only when empty. The query excludes the ids already handed out, and
	   // only its first page of up to getSubContainerPageSize() ids is queued.
	   if( subContainerIds.isEmpty() )
	   {
	      Query query = getContainerQuery(excludedSubContainerIds);
	      IPagingList ipl = QueryManager.execute(query, getContainerRequestParameters(query));
	      Iterator iter = ipl.pageIterator(getSubContainerPageSize());
	      
	      if( iter.hasNext() )
	      {
	         List results= (List)iter.next();
	         for( Object obj : results )
	         {
	            subContainerIds.offer(getContainerId(obj));
	         }
	      }
	   }
	   
	   // This returns null once the query finds no more sub containers.
	   return subContainerIds.poll();
	}
	
}
