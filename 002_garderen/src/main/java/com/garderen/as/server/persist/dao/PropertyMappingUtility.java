/*
 * Copies bean-style properties from one ApplicationObjectData onto another by reflection, pairing
 * each public getX on the source with a one-argument setX and invoking both. Both mapping methods
 * cache public method arrays per class name in a shared static table, and after copying they put
 * the source id on the target. The history-tracking variant also descends into nested data objects
 * and merges Collection properties through mapCollections. mapCollections matches list elements by
 * id with findApplicationObjectData, merging matches, appending new ones and dropping ones absent
 * from the source, and any exception on the way is wrapped in a PersistorUpdateException.
 */
package com.garderen.as.server.persist.dao;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.ApplicationObjectData;
import com.garderen.as.client.common.ChildChangeTrackerCollection;
import com.garderen.as.common.exception.PersistorUpdateException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;

public class PropertyMappingUtility
{
  /**
   * Cache from class name to that class's public Method array, filled lazily by both mapping
   * methods and never cleared here; Hashtable synchronizes each get and put, but the
   * check-then-put pair is not atomic, so two threads may both compute and store an array for the
   * same class.
   */
  private static Hashtable classMethods = new Hashtable();
  /**
   * Registered under JDODAOPersistor, so debug output from this class appears under that logger's
   * name.
   */
  private static final ContextLogger __logger = LoggingManager.getContextLogger(JDODAOPersistor.class);

  /**
   * Shallow copy: each value a source getter returns goes as-is to the target setter, so nested
   * objects and collections end up shared by reference. Setters are looked up on the target's own
   * class, so the two objects may be of unrelated types as long as the property names line up; the
   * same targetData instance is returned.
   */
  public static ApplicationObjectData mapObjectProperties(ApplicationObjectData sourceData, ApplicationObjectData targetData) throws PersistorUpdateException
  {
    try
    {
      Method[] getMethodz = null;

      // TODO put this in a static method, it gets repeated
      // Get list of Getter Methods for source class
      if ((getMethodz = (Method[])classMethods.get(sourceData.getClass().getName())) == null)
      {
        // Get list of Getter Methods for source class
        getMethodz = sourceData.getClass().getMethods();
        classMethods.put(sourceData.getClass().getName(), getMethodz);
      }

      // Get list of Setter Methods for target class
      Method[] setMethodz = null;
      // Source and target share the cache, so a class used in both roles is fetched only once.
      if ((setMethodz = (Method[])classMethods.get(targetData.getClass().getName())) == null)
      {
        setMethodz = targetData.getClass().getMethods();
        classMethods.put(targetData.getClass().getName(), setMethodz);
      }

      // Loop through all methods of the source data 
      for (int i = 0; i < getMethodz.length; i++)
      {
        Method currentMethod = getMethodz[i];

        // Names under four characters, such as a bare "get", leave no property name after the
        // prefix.
        if (currentMethod.getName().length() < 4)
        {
          // not a getter method 
          continue;
        }

        boolean isGetMethod = currentMethod.getName().startsWith("get");
        
        // getClass also passes this test and yields "setClass", which normally has no matching
        // setter.
        if ((isGetMethod) && currentMethod.getParameterTypes().length == 0 && currentMethod.getReturnType() != null)
        {
          // get the set method name
          String methodSetName = "set" + currentMethod.getName().substring(3);

          // 
          // for each method on the setz list, whenever you find a set 
          // method with the same name as get above, invoke it with the value passed into get method
          // 
          Method setterMethod;
          for (int j = 0; j < setMethodz.length; j++)
          {
            setterMethod = setMethodz[j];
            if (setterMethod.getName().equals(methodSetName))
            {
              // The first one-argument setter with the matching name is used without comparing its
              // parameter type, so a mismatched value makes invoke throw IllegalArgumentException,
              // which is wrapped below.
              if(setterMethod.getParameterTypes().length == 1)
              {
                // The getter is called only once a setter is found, so getters without a setter
                // are never invoked.
                Object value = currentMethod.invoke(sourceData, null);
                
                setterMethod.invoke(targetData, value);
                break;
              }
            }
          }
        }
      }

      // preserve ID on target data
      targetData.setId(sourceData.getId());

      return targetData;
    }
    catch (Exception ex)
    {
       // Any exception, including InvocationTargetException from a getter or setter, is reported
       // under message key "19" with the cause attached.
       MsgObject mo = ServerPersistDaoMsg.getMsgObject( "19" );
       throw new PersistorUpdateException(mo, ex);
    }
  }

  /**
   * Deep variant: history holds the data objects already visited, keyed by their equals and
   * hashCode, so cyclic object graphs stop recursing. Setters come from the source's method list
   * and are invoked on the target.
   */
  public static ApplicationObjectData mapObjectProperties(ApplicationObjectData sourceData, ApplicationObjectData targetData, HashMap history) throws PersistorUpdateException
  {
    try
    {
      // The outermost call passes null: a fresh map is made, but the outer source and target are
      // not entered, so only nested objects get recorded.
      if (history == null)
      {
        history = new HashMap();
      }
      else if (history.containsKey(sourceData))
      {
        // A revisited object returns at once, skipping both the property copy and the id copy.
        return targetData;
      }
      else
      {
        history.put(sourceData, sourceData);

        // The source is recorded before this check, so it stays marked as visited even when the
        // target was already seen.
        if (history.containsKey(targetData))
        {
          return targetData;
        }
        else
        {
          history.put(targetData, targetData);
        }
      }

      Method[] methodz = null;

      // TODO put this in a static method, it gets repeated
      // Get list of Getter Methods for source class
      if ((methodz = (Method[])classMethods.get(sourceData.getClass().getName())) == null)
      {
        // Get list of Getter Methods for source class
        methodz = sourceData.getClass().getMethods();
        classMethods.put(sourceData.getClass().getName(), methodz);
      }

      // Loop through all methods of the source data 
      for (int i = 0; i < methodz.length; i++)
      {
        Method currentMethod = methodz[i];
        Class currentMethodReturnType = currentMethod.getReturnType();

        if (currentMethod.getName().length() < 4)
        {
          // not a getter method 
          continue;
        }

        boolean isGetMethod = currentMethod.getName().startsWith("get");

        // Besides the listed names, only zero-argument getters qualify, and their return type must
        // not be an array unless it is byte[].
        if ((isGetMethod) && 
          !currentMethod.getName().equals("getParentData") &&
          !currentMethod.getName().equals("getTopRelation") &&
          !currentMethod.getName().equals("getAcl") &&
          !currentMethod.getName().equals("getAuthorizedGroup") &&
          !currentMethod.getName().startsWith("getContentAssociations") &&
          !currentMethod.getName().startsWith("getContentInstanceAssociations") &&
          !currentMethod.getName().startsWith("getStaticFileAssociations") &&
          !currentMethod.getName().startsWith("getLastPublishDate") &&
          !currentMethod.getName().startsWith("getLastUnpublishDate") &&
          currentMethod.getParameterTypes().length == 0 && currentMethodReturnType != null &&
          (
            (currentMethodReturnType.isArray() && currentMethodReturnType == byte[].class) ||
            !currentMethodReturnType.isArray()
          )
        )
        {
          // get the set method name
          String methodSetName = "set" + currentMethod.getName().substring(3);

          // 
          // for each method on the method list, whenever you find a set 
          // method with the same name as get above, invoke it with the value passed into get method
          // 
          for (int j = 0; j < methodz.length; j++)
          {
            // The setter comes from the source class, so invoking it on targetData needs the
            // target to be an instance of its declaring class; otherwise invoke throws and the
            // whole call fails.
            Method setterMethod = methodz[j];
            
            if (setterMethod.getName().equals(methodSetName))
            {
              // The parameter type must equal the getter's return type exactly, so a setter taking
              // a supertype or a boxed form of a primitive does not match.
              if(setterMethod.getParameterTypes().length == 1 && setterMethod.getParameterTypes()[0] == currentMethodReturnType)
              {
                Object sourceValue = currentMethod.invoke(sourceData, null);


                // Data-object properties and properties declared exactly as Collection are merged
                // into the target's current value; a declared List or Set falls to the plain-copy
                // branch below.
                if ((currentMethodReturnType == ApplicationObjectData.class) || DataObjectIdManager.inheritsFrom(currentMethodReturnType, ApplicationObjectData.class) || currentMethodReturnType == Collection.class)
                {
                  // The source class's getter is invoked on the target as well.
                  Object targetValue = currentMethod.invoke(targetData, null);
                  
                  if ((DataObjectIdManager.inheritsFrom(currentMethodReturnType, ApplicationObjectData.class) || (currentMethodReturnType == ApplicationObjectData.class)))
                  {
                    if (sourceValue != null)
                    {
                      if (targetValue == null)
                      {
                        // Needs an accessible no-argument constructor on the declared return type;
                        // an abstract type or a missing constructor throws and is wrapped as a
                        // PersistorUpdateException.
                        targetValue =  currentMethodReturnType.newInstance();
                        invokeSetter(setterMethod, targetData, targetValue);
                      }
                      
                      // The shared history lets a back-reference to an object already visited
                      // return immediately.
                      mapObjectProperties((ApplicationObjectData)sourceValue, (ApplicationObjectData)targetValue, history);
                      break;
                    }
                    else
                    {
                      // No break here, so scanning goes on for another setter of the same name,
                      // which the exact type check normally rules out.
                      invokeSetter(setterMethod, targetData, null);
                    }
                  }
                  else if (currentMethodReturnType == Collection.class)
                  {
                    // With both values null nothing is bound and mapCollections returns at once;
                    // if this test fails the loop continues without a break.
                    if ((sourceValue == null || sourceValue instanceof Collection) && (targetValue == null || targetValue instanceof Collection))
                    {
                      // A missing target list is bound once it is filled, since a setter may
                      // copy the list it is given.
                      boolean bindTargetValue = (targetValue == null && sourceValue != null);
                      if (bindTargetValue)
                      {
                        targetValue = new ArrayList();
                      }
                      mapCollections((Collection)sourceValue, (Collection)targetValue, targetData, history);
                      if (bindTargetValue)
                      {
                        invokeSetter(setterMethod, targetData, targetValue);
                      }
                      break;
                    }
                  }
                }
                else
                {
                  // Other types, primitives included (returned boxed by invoke), are copied
                  // straight across.
                  invokeSetter(setterMethod, targetData, sourceValue);
                  break;
                }
              }
            }
          }
        }
      }

      // preserve ID on target data
      targetData.setId(sourceData.getId());

      return targetData;
    }
    catch (Exception ex)
    {
       MsgObject mo = ServerPersistDaoMsg.getMsgObject( "19" );
       throw new PersistorUpdateException(mo, ex);
    }
  }

  private static void invokeSetter(Method setterMethod, ApplicationObjectData targetData, Object sourceValue)
    throws IllegalAccessException, InvocationTargetException
  {
    // Only logs; the invoke below still runs and throws IllegalArgumentException when this check
    // failed.
    if ((!setterMethod.getDeclaringClass().isInstance(targetData)) && (__logger.isDebugEnabled()))
    {
      __logger.debug("Trying to invoke setter: " + setterMethod.getName() + " from class: " + setterMethod.getDeclaringClass().getName() + " on instance of class: " + targetData.getClass().getName());
    }

    setterMethod.invoke(targetData, sourceValue);
  }

  /**
   * Merges in place on the target by id. Only ArrayLists are handled, after unwrapping a
   * ChildChangeTrackerCollection; if either non-null collection is any other type, nothing
   * changes. A null source acts as an empty list, so every data object in the target gets removed.
   */
  private static void mapCollections(Collection sourceCollection, Collection targetCollection, ApplicationObjectData targetCollectionOwner, HashMap history)
    throws PersistorUpdateException
  {
    if (sourceCollection == null && targetCollection == null)
    {
      return;
    }

    ArrayList sourceArray = null;
    ArrayList targetArray = null;

    if (sourceCollection == null)
    {
      sourceArray = new ArrayList();
    }
    else
    {
      if (sourceCollection instanceof  ChildChangeTrackerCollection)
      {
        sourceCollection = ((ChildChangeTrackerCollection)sourceCollection).getChildCollection();
      }
      if (sourceCollection instanceof ArrayList)
      {
        sourceArray = (ArrayList)sourceCollection;
      }
    }
    if (targetCollection == null)
    {
      // A null target gets a local list no one else holds; the caller binds its own list
      // beforehand whenever the source is non-null.
      targetArray = new ArrayList();
    }
    else
    {
      if (targetCollection instanceof  ChildChangeTrackerCollection)
      {
        targetCollection = ((ChildChangeTrackerCollection)targetCollection).getChildCollection();
      }
      if (targetCollection instanceof ArrayList)
      {
        targetArray = (ArrayList)targetCollection;
      }
    }

    if (sourceArray != null && targetArray != null)
    {
      Object currentSourceObject;
      ApplicationObjectData currentSourceAODObject;
      ApplicationObjectData currentTargetAODObject;
      /*
      * Loop through source list to see which source objects
      * are already in target list
      */
      for (Iterator it = sourceArray.iterator(); it.hasNext(); )
      {
        currentSourceObject = it.next();
        if (!(currentSourceObject instanceof ApplicationObjectData))
        {
          // Stops at the first element that is not an ApplicationObjectData, so later elements are
          // neither merged nor added.
          break;
        }
        currentSourceAODObject = (ApplicationObjectData)currentSourceObject;
        // for each object from source list, check to see if exists in target list and set it's values
        currentTargetAODObject = findApplicationObjectData(currentSourceAODObject.getId(), targetArray);
        if (currentTargetAODObject != null)
        {
          __logger.debug("DataObjectIdManager.mapCollections--found match for object:"+currentSourceAODObject.getId().getId());
          mapObjectProperties(currentSourceAODObject, currentTargetAODObject, history);
        }
        else
        {
          __logger.debug("DataObjectIdManager.mapCollections--did not find match for object:"+currentSourceAODObject.getId().getId()+" adding it to target collection");
          // The source element itself is reparented and appended, so the source and target lists
          // share that instance.
          currentSourceAODObject.setParentData(targetCollectionOwner);
          targetArray.add(currentSourceObject);
        }
      }
      // Size is taken after the additions, so appended elements are also checked in the removal
      // pass; they always find a match in the source.
      int targetCollectionSize = targetArray.size();
      int numRemoved = 0;

      /*
      * Loop through target list - any objects that are no longer in the source
      * list should be removed from the target list
      */
      int u = 0;
      Object currentTargetObject;
      while ( u < targetCollectionSize)
      {
        // numRemoved goes down by one per removal to offset the shifted list. Example: target
        // [A,B,C] with B absent from the source: u=1 reads B and removes it, numRemoved becomes
        // -1, then u=2 reads index 1, which is now C.
        currentTargetObject = targetArray.get(u + numRemoved);
        if (!(currentTargetObject instanceof ApplicationObjectData))
        {
          break;
        }
        currentSourceAODObject = findApplicationObjectData(((ApplicationObjectData)currentTargetObject).getId(), sourceArray);
        if (currentSourceAODObject == null)
        {
          __logger.debug("DataObjectIdManager.mapObjectProperties--did not find match for object:"+((ApplicationObjectData)currentTargetObject).getId().getId()+" removing it from target collection");
          // remove(Object) drops the first element equal to this one according to equals.
          targetArray.remove(currentTargetObject);
          numRemoved--;
        }
        u++;
      }
    }
  }

  /**
   * Linear scan comparing inner id values from getId().getId() with equals; non-data elements are
   * skipped, the first match is returned, and null means no match.
   */
  private static ApplicationObjectData findApplicationObjectData(AppObjectId id, ArrayList arrayList)
  {
    Object currentObject;
    for (Iterator listIt = arrayList.iterator(); listIt.hasNext(); )
    {
      currentObject = listIt.next();
      if ((currentObject instanceof ApplicationObjectData) && ((ApplicationObjectData)currentObject).getId().getId().equals(id.getId()))
      {
        return (ApplicationObjectData)currentObject;
      }
    }

    return null;
  }
}
