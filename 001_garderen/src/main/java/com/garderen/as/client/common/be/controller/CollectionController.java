package com.garderen.as.client.common.be.controller;

import com.garderen.as.client.common.be.VirtualAction;
import com.garderen.as.client.common.be.VirtualActionStep;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Abstract class which represents a collection of VirtualAction objects that are part of a chunk of VirtualAction objects.
 * The collection can be defined in any way (eg, the list of assets of a type, the list of files within a folder, etc).
 * Each element of this collection must have an id that is specified as a String;
 * In order to create a chunk of values from this collection, a VirtualAction is returned for each element (via the getVirtualAction method).
 */
public abstract class CollectionController extends VirtualActionController
{
   private static final long serialVersionUID = 8013169823608229908L;
   
   private static ContextLogger logger = LoggingManager.getContextLogger(CollectionController.class);
   
   /**
    * This is the index of the last element already returned, and -1 before the first chunk.
    */
   private int currentIndex = -1;
   private boolean initDone = false;
   
   public CollectionController(String objectId, VirtualActionController parent)
   {
      super(objectId, parent);
   }
   
   public CollectionController(String objectId, VirtualActionStep task)
   {
      super(objectId, task);
   }
   
   
   @Override
   public List<VirtualAction> getChunk(Map<String,Object> parameterMap, int chunkSize)
	throws ApplicationException, ValidationException, AuthorizationException
   {
	   // init the current instance
	   init(parameterMap);
 	   
	   if( logger.isTraceEnabled() )
	   {
		   logger.trace("Requesting a chunk of "+chunkSize+" elements.");
	   }
	   
	   List<VirtualAction> chunk = new ArrayList<VirtualAction>();
	   
      // The collection is fetched again on every chunk while the position is kept by index.
      // getCollection must return the same elements in the same order each time, or elements get
      // skipped or repeated.
      Collection<?> collection = getCollection(parameterMap);
      
	   // A null collection returns an empty chunk and leaves the position unchanged.
	   if( collection != null )
	   {
	      int size = collection.size();
	      List keyList = new ArrayList(size);
	      keyList.addAll(collection);
	      
	      // With currentIndex -1 and chunkSize 10, start is 0 and end is 9. The next call gives 10
	      // to 19. With a size of 15 the second range is clamped to 10 to 14.
	      int start = currentIndex + 1;
	      int end = currentIndex + chunkSize;
	      
	      // Once start reaches the size, only empty chunks come back. A chunkSize of 0 returns
	      // nothing and keeps the position.
	      if( start < size )
	      {
	         if( end < size )
	         {
	            // chunk size is ok
	         }
	         else
	         {
	            end = size - 1;
	         }
	         
	         if( logger.isTraceEnabled() )
	         {
	            int num = end-start+1;
	            logger.trace("Returning "+num+" items ("+start+" - "+end+") out of "+size);
	         }
	         
	         for( int i=start; i<=end; i++ )
	         {
	            // Elements must be non-null, because the default id is toString().
	            String id = getListElementId(keyList.get(i));
	            chunk.add(getVirtualAction(id));
	         }
	      }
	      
	      // This is set even when nothing was returned, so the index can move past the end. Later
	      // calls stay empty either way.
	      currentIndex = end;
	   }
	   
	   if( logger.isTraceEnabled() )
	   {
	      logger.trace("Return a chunk of "+chunk.size()+" elements:");
	      for( VirtualAction va : chunk )
	      {
	         logger.trace("- "+va.getClass().getSimpleName()+"("+va.getObjectId()+")");
	      }
	   }
	  
	   // The count adds up over all calls, not per chunk.
	   setCountSpawnedActions(getCountSpawnedActions() + chunk.size());
	   
	   return chunk;
   }
   
	
   /**
    * Initializes this instance.
    * The default implementation of this method only logs the initialization; clients may override it.
    * @param parameterMap
    * @throws ApplicationException
    * @throws ValidationException
    * @throws AuthorizationException
    */
   protected void init(Map<String, Object> parameterMap) throws ApplicationException, ValidationException, AuthorizationException
   {
      // The flag makes initialization run once per instance, however many chunks are requested.
      if( ! initDone )
      {
         if( logger.isTraceEnabled() )
         {
            logger.trace("****** init "+getClass().getName()+"*****");
         }
         
         initDone = true;
      }
      
   }
   
   /**
    * Returns the collection on which this action is based.
    * Each element of this collection must have an id.
    * @return a Collection
    * @param parameterMap
    * @throws ApplicationException
    * @throws ValidationException
    * @throws AuthorizationException
    */
   protected abstract Collection<?> getCollection(Map<String, Object> parameterMap) throws ApplicationException, ValidationException, AuthorizationException;
   
   /**
    * Returns the id of a given element
    * @param element a non null object
    * @return the id of the element as a String
    * @throws ApplicationException
    * @throws ValidationException
    * @throws AuthorizationException
    */
   protected String getListElementId(Object element) throws ApplicationException,ValidationException, AuthorizationException
   {
      // by default it's the to string representation
      return element.toString();
   }
   
	protected abstract VirtualAction getVirtualAction(String objectId);

}
