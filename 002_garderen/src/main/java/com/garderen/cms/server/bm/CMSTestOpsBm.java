/*
 * Exposes maintenance and test operations on server-side state: clearing named type-map caches,
 * re-priming the object type map, creating, reading and removing scheduled operations, dropping
 * every timer, and reading arbitrary values by reflection. Most methods delegate to a static
 * data-access class. When that class throws, they mark the environment's transaction rollback-only
 * and rethrow the failure as a CMSException. The only per-instance state is the lazily created
 * timer manager. Because getInstance hands out a new object on every call, that cache lives only
 * as long as the caller keeps the instance.
 */
package com.garderen.cms.server.bm;

import com.garderen.cms.client.common.CMSConstants;
import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.SchedOpActivityBundle;
import com.garderen.cms.client.common.SchedOpBundle;
import com.garderen.cms.client.common.SchedOpParamBundle;
import com.garderen.cms.config.component.CMSProduct;
import com.garderen.cms.server.dao.CMSObjectTypeMapDao;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.objdata.CMSObjectDeploymentTypeMap;
import com.garderen.cms.server.objdata.CMSObjectTypeMap;
import com.garderen.cms.server.objdata.SchedOpData;
import com.garderen.cms.server.objdata.SchedOpDb;
import com.garderen.cms.server.timer.ITimerManager;
import com.garderen.cms.server.timer.JMSDestType;
import com.garderen.cms.server.timer.TimerMgrFactory;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.sql.SQLException;
import java.util.Date;
import java.util.StringTokenizer;

/***
 * CMS object test operations.
 */

public class CMSTestOpsBm 
{

   /** Common logger. */
   private static final ContextLogger logger = LoggingManager.getContextLogger(CMSTestOpsBm.class);

   /***
    * Construct <code>CMSTestOpsBm</code>
    */
   public CMSTestOpsBm()
   {
   }

   /***
    * Get an <code>CMSTestOps</code> instance.
    *
    * @return an instance of <code>CMSTestOpsBm</code>
    */
   public static CMSTestOpsBm getInstance()
   {
      // No instance is shared; each call builds a fresh object, so a timer manager cached in
      // mTimerMgr is not carried over between callers.
      return new CMSTestOpsBm();
   }

   private CMSException CmsEx(CMSErrorCode code, MsgObject msgObj)
   {
       return CMSException.getOne(code, this, msgObj);
   }

   private CMSException CmsEx(MsgObject msgObj, Exception ex)
   {
       return CMSException.getOne(this, msgObj, ex);
   }

   /***
    * Reset the caches.
    *
    * @param env VCM ejb environment
    * @param cacheNames the names of cache to be reset
    */
   public void reset(Environ env, String [] cacheNames) throws CMSException
   {
       if (logger.isDebugEnabled())
           {
           logger.debug("reset()");
       }

      try
      {
          // Check parameters
          if (cacheNames == null || cacheNames.length == 0)
          {
              // A null or empty list is rejected with INVALID_PARAMETER rather than treated as a
              // no-op; the throw lands in the catch below, so it too marks the transaction
              // rollback-only and is rewrapped.
              MsgObject mo = SBmMsg.getMsgObject("49");
              throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
          }

          // Cache names must be fully qualified class names, such as
          // "com.garderen.cms.server.objdata.CMSObjectTypeMap".
          String typeCache= CMSObjectTypeMap.class.getName();
          // Names are matched exactly against these class names, so a short name such as
          // "CMSObjectTypeMap" falls into the unknown-name branch.
          String deploymentTypeCache= CMSObjectDeploymentTypeMap.class.getName();

          // Names are handled in order and each reset happens at once: for {"...CMSObjectTypeMap",
          // "bogus"} the type map is already reset when the second name raises INVALID_PARAMETER,
          // and a duplicate name simply resets the same map again.
          for (int i=0; i<cacheNames.length; i++)
          {
              if (typeCache.equals(cacheNames[i]))
              {
                  // Reset TypeMap
                  CMSObjectTypeMap.reset();
              }
              else if (deploymentTypeCache.equals(cacheNames[i]))
              {
                  // Reset DeploymentTypeMap
                  CMSObjectDeploymentTypeMap.reset();
              }
              else
              {
                  MsgObject mo = SBmMsg.getMsgObject("50", cacheNames[i]);
                  throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
              }
          }
      }
      catch (Exception ex)
      {
          // Catches every exception, including the INVALID_PARAMETER ones raised above, so each
          // failure marks the transaction rollback-only before being passed through
          // CMSException.getOne.
          env.setRollbackOnly();
          throw CMSException.getOne(this, ex);
      }
   }

   /***
    * Force the static file type mapping to initialize by resetting the type map
    * and looking up the static file type.
    */
   public void forceTypeMapInit() throws CMSException
   {
      if (logger.isDebugEnabled())
      {
         logger.debug("forceTypeMapInit()");
      }

      // Resetting first drops the cached mappings, so the following lookup of the static file type
      // must load the map again; the value it returns is discarded.
      CMSObjectTypeMapDao.reset();
      CMSObjectTypeMapDao.getValue(CMSConstants.StaticFile.TYPE);
   }

  public ObjectId createSchedOp(Environ env,
                                                 ObjectId opId,
                                                 String opName,
                                                 String jmsDestination,
                                                 boolean isTopic,
                                                 Date startTime,
                                                 Date endTime,
                                                 int interval,
                                                 int intervalType,
                                                 SchedOpParamBundle [] params)
          throws CMSException
  {
     try{

          // isTopic picks the JMS destination kind, true giving TOPIC and false giving QUEUE; the
          // schedule values are passed through unchanged.
          SchedOpData soData = SchedOpDb.create(env, opId, 
                                                opName, 
                                                jmsDestination,  
                                                isTopic ? JMSDestType.TOPIC : JMSDestType.QUEUE,
                                                startTime,
                                                endTime, 
                                                interval,
                                                intervalType, null, 
                                                params);
          // Returns the id held by the created record rather than the opId argument.
          return soData.getOpId();
     }
     catch (SQLException se){
        // Only SQLException is caught here; a CMSException from SchedOpDb.create reaches the
        // caller without the rollback mark.
        env.setRollbackOnly();
        throw CMSException.getOne(this, se);
      }
  }

  public void removeSchedOp(Environ env, ObjectId opId) throws CMSException
  {
      // A blank data object carrying only the id is enough to address the row to delete; no read
      // happens first.
      SchedOpData soData = SchedOpDb.newDataObject();
      soData.setOpId(opId);
      try{
        soData.remove(env);
      }
      catch (SQLException se){
        env.setRollbackOnly();
        throw CMSException.getOne(this, se);
      }
  }
  
   public SchedOpBundle getSchedOpBundle(Environ env, ObjectId opId)
          throws CMSException
   {

      // Unlike its neighbours this method catches nothing, so failures from SchedOpDb.getBundle
      // reach the caller without the rollback mark.
      if (logger.isDebugEnabled())
         logger.debug("getSchedOpBundle(" + opId.toString() + ")");
         
      return SchedOpDb.getBundle(env, opId);
   }

   public SchedOpParamBundle[] getSchedOpParams(Environ env, ObjectId opId)
         throws CMSException
   {
      // Same id-only data object as in removeSchedOp, here used to load that operation's
      // parameters.
      SchedOpData soData = SchedOpDb.newDataObject();
      soData.setOpId(opId);
      try
      {
             return soData.getParams(env);
      }
      catch (SQLException se)
      {
          env.setRollbackOnly();
          throw CMSException.getOne(this, se);
      }
   }

  
   public SchedOpActivityBundle[] getSchedOpActivity
      (Environ env, ObjectId opId, int startIteration, int maxNum)
          throws CMSException
   {
      try
      {
          // startIteration and maxNum go straight to SchedOpDb.getActivityBundles with no range
          // checks here.
          return SchedOpDb.getActivityBundles(env, opId, 
                                            startIteration, maxNum);
      }
      catch (SQLException se)
      {
          env.setRollbackOnly();
          throw CMSException.getOne(this, se);
      }
   }

   public void forceSchedOpInit(Environ env) throws CMSException
   {
      try
      {
          // Lets a caller trigger scheduled-operation initialisation on demand; an SQL failure
          // marks the transaction rollback-only.
          SchedOpDb.init(env);
      }
      catch (SQLException se)
      {
          env.setRollbackOnly();
          throw CMSException.getOne(this, se);
      }
   }
   
   public void removeAllTimers(Environ env) throws CMSException
   {
      try
      {
          // The manager is created on first use by getTimerMgr, so its INVALID_STATE or load
          // failure is caught here as well and handled like a removal failure.
          getTimerMgr().removeAllTimers(true);
      }
      catch (Exception ex)
      { 
          env.setRollbackOnly();
          throw CMSException.getOne(this, ex);
      }
   }
   
   /**
    * Null until getTimerMgr first succeeds, then reused for the life of this instance.
    */
   private ITimerManager mTimerMgr = null;
   
   private ITimerManager getTimerMgr() throws CMSException
   {
       // A failed attempt leaves the field null, so the next call tries the configured class name
       // again.
       if (mTimerMgr == null)
       {
           String timerClassName = CMSProduct.getTimerManagerClassname();
           // With no class name configured the call fails with INVALID_STATE instead of falling
           // back to any default manager.
           if (timerClassName == null)
           {
               MsgObject mo = SBmMsg.getMsgObject("283");
               throw CMSException.getOne(CMSErrorCode.INVALID_STATE, this, mo);
           }
           
           try
           {
               mTimerMgr = TimerMgrFactory.getTimerManager(timerClassName);
           }
           catch (Exception ex)
           {
               MsgObject mo = SBmMsg.getMsgObject("284");
               // Any exception from the factory is wrapped with message 284, keeping the original
               // as the cause.
               throw CMSException.getOne(this, mo, ex);           
           }
       }
       
       return mTimerMgr;
   }
   
   private static final ContextLogger log = LoggingManager.getContextLogger(CMSTestOpsBm.class);

   /***
    * Walks a dotted path of public fields and no-argument methods, starting
    * from the given object or class, and returns the value reached.
    *
    * @param object can be an object instance, a Class, or the name of a class.
    * @param invocation the path to follow to grab a value.
    *
    * @return the value found using the invocation path.
    *
    * @throws CMSException if serious error occurs.
    */
   public Object reflect(Object object, String invocation) throws CMSException
   {
      try
      {
         // Get the starting class.
         Class c = null;
         // o holds the current value and c the class used for the next lookup; at the start o is
         // the argument itself, even when that is a Class or a class name.
         Object o = object;
         // A String is always taken as a class name, never as a string value:
         // reflect("java.lang.Integer", "MAX_VALUE") loads Integer, reads that static field and
         // returns its value, while a string that is not a loadable class name fails in
         // Class.forName.
         if (object instanceof java.lang.Class)
            c = (Class)object;
         else if (object instanceof String)
            c = Class.forName((String)object);
         else
            c = object.getClass();

         // Walk through path.
         java.util.StringTokenizer frames = new java.util.StringTokenizer(invocation, ".");
         // StringTokenizer drops empty tokens, so an empty invocation returns the argument
         // unchanged and "a..b" walks the same as "a.b".
         while (frames.hasMoreTokens())
         {
            // Get current frame.
            String frame = frames.nextToken();

            // Check if method or field invocation.
            if (frame.indexOf("(") == -1)
            {
               // Is field (no parens.)
               String fieldName = frame;

               // Invoke from field.
               Field field = c.getField(fieldName);
               // For a static field the object passed to get is ignored, which is why starting
               // from a Class or a class name works for static members.
               o = field.get(o);
            }
            else
            {
               // Is method (has parens.)
               String methodName = frame.substring(0,frame.indexOf("("));

               // Invoke from method.
               Method method = c.getMethod(methodName);
               // Only the text before the first "(" is used and getMethod is asked for a public
               // no-argument method, so "length()" and "length(x)" call the same method.
               o = method.invoke(o);
            }

            // The next step looks members up on the runtime class of the value just reached, not
            // on the declared type of the field or method.
            c = o.getClass();
         }
         return o;
      }
      catch (Exception e)
      {
         // Every failure, from class loading to an exception thrown by an invoked method, comes
         // back as a CMSException built with no source object.
         throw CMSException.getOne(null, e);
      }
   }

}
