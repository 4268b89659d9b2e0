/*
 * Writes one method parameter to a ContextLogger at debug level. Each line is two spaces, the
 * method name, a dot and the parameter name, then "=" and the value. The overload is picked at
 * compile time from the argument's static type. The array overloads write one line per element
 * with "[i]" after the name: a null array gives a single "=null" line, while an empty array gives
 * no line at all. For ManagedObject, UnmanagedObject and ManagedObjectRef, the logged value comes
 * from the object's getters rather than from the object as a whole. Every message string is built
 * before logger.debug is called, so the work is done even when debug output is off.
 */
package com.garderen.as.client.common;

import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.UnmanagedObject;
import com.garderen.logging.context.ContextLogger;

/**
 * This class provides static methods that are useful in debugging statements
 *
 * Currently, the only method is the <CODE>logParam</CODE> function, which
 * simply logs (as debug) a method parameter.
 *
 */
public class DebugUtil
{
   /** String to pre-pend to each line of debug output */
   private static final String prefix = "  ";

   /** boolean */
   public static void logParam(ContextLogger logger, String methodName, String paramName,boolean x)
      { logger.debug(prefix + methodName + "." + paramName + "=" + x); }

   /** boolean[] */
   public static void logParam(ContextLogger logger, String methodName, String paramName,boolean[] x)
   {
      // Example: x = {true, false}, methodName "m" and paramName "p" give "  m.p[0]=true" and "
      // m.p[1]=false".
      if (x == null) { logger.debug(prefix + methodName + "." + paramName + "=null"); }
      else { for (int i=0; i < x.length; i++)
                { logger.debug(prefix + methodName + "." + paramName + "[" + i + "]=" + x[i]); };
           };
   }

   /** char */
   public static void logParam(ContextLogger logger, String methodName, String paramName,char x)
      { logger.debug(prefix + methodName + "." + paramName + "=" + x); }

   /** char[] */
   public static void logParam(ContextLogger logger, String methodName, String paramName,char[] x)
   { 
      // Each char is logged on its own line rather than as one string, so {'h','i'} gives
      // "...[0]=h" and "...[1]=i". String concatenation appends the character itself, not its
      // numeric code.
      if (x == null) { logger.debug(prefix + methodName + "." + paramName + "=null"); }
      else { for (int i=0; i < x.length; i++)
                { logger.debug(prefix + methodName + "." + paramName + "[" + i + "]=" + x[i]); };
           };
   }

   /** double */
   public static void logParam(ContextLogger logger, String methodName, String paramName,double x)
      { logger.debug(prefix + methodName + "." + paramName + "=" + x); }

   /** double[] */
   public static void logParam(ContextLogger logger, String methodName, String paramName,double[] x)
   {
      // Elements appear in Double.toString form, so 1.0 prints as "1.0" and 1e7 as "1.0E7".
      if (x == null) { logger.debug(prefix + methodName + "." + paramName + "=null"); }
      else { for (int i=0; i < x.length; i++)
                { logger.debug(prefix + methodName + "." + paramName + "[" + i + "]=" + x[i]); };
           };
   }

   /** float */
   public static void logParam(ContextLogger logger, String methodName, String paramName,float x)
      { logger.debug(prefix + methodName + "." + paramName + "=" + x); }

   /** float[] */
   public static void logParam(ContextLogger logger, String methodName, String paramName,float[] x)
   {
      // Same layout as the double[] overload, using Float.toString form.
      if (x == null) { logger.debug(prefix + methodName + "." + paramName + "=null"); }
      else { for (int i=0; i < x.length; i++)
                { logger.debug(prefix + methodName + "." + paramName + "[" + i + "]=" + x[i]); };
           };
   }

   /** int */
   public static void logParam(ContextLogger logger, String methodName, String paramName,int x)
      { logger.debug(prefix + methodName + "." + paramName + "=" + x); }

   /** int[] */
   public static void logParam(ContextLogger logger, String methodName, String paramName,int[] x)
   {
      // One line per element, for example {7, 8} gives "...[0]=7" and "...[1]=8".
      if (x == null) { logger.debug(prefix + methodName + "." + paramName + "=null"); }
      else { for (int i=0; i < x.length; i++)
                { logger.debug(prefix + methodName + "." + paramName + "[" + i + "]=" + x[i]); };
           };
   }

   /** long */
   public static void logParam(ContextLogger logger, String methodName, String paramName,long x)
      { logger.debug(prefix + methodName + "." + paramName + "=" + x); }

   /** long[] */
   public static void logParam(ContextLogger logger, String methodName, String paramName,long[] x)
   {
      // One line per element, with values printed in decimal and without an L suffix.
      if (x == null) { logger.debug(prefix + methodName + "." + paramName + "=null"); }
      else { for (int i=0; i < x.length; i++)
                { logger.debug(prefix + methodName + "." + paramName + "[" + i + "]=" + x[i]); };
           };
   }

   /** Object */
   public static void logParam(ContextLogger logger, String methodName, String paramName,Object x)
   {
      // The null check is needed because x.toString() would throw on null. A ManagedObject passed
      // with static type Object lands here and logs toString(), not its content management id.
      if (x == null) { logger.debug(prefix + methodName + "." + paramName + "=null"); }
      else { logger.debug(prefix + methodName + "." + paramName + "=" + x.toString()); };
   }

   /** Object[] */
   public static void logParam(ContextLogger logger, String methodName, String paramName,Object[] x)
   {
      if (x == null) { logger.debug(prefix + methodName + "." + paramName + "=null"); }
      else { for (int i=0; i < x.length; i++)
             {
               // A null element is logged as "=null" and the loop goes on. An exception from an
               // element's toString() is not caught here, so it leaves the method and later
               // elements are not logged.
               if (x[i] == null) { logger.debug(prefix + methodName + "." + paramName + "[" + i + "]=null"); }
                else { logger.debug(prefix + methodName + "." + paramName + "[" + i + "]=" + x[i].toString()); };
             };
           };
   }

   /** String */
   public static void logParam(ContextLogger logger, String methodName, String paramName,String x)
      { logger.debug(prefix + methodName + "." + paramName + "=" + x); }

   /** String[] */
   public static void logParam(ContextLogger logger, String methodName, String paramName,String[] x)
   {
      // Concatenating a null String already yields "null", so elements need no separate null
      // check.
      if (x == null) { logger.debug(prefix + methodName + "." + paramName + "=null"); }
      else { for (int i=0; i < x.length; i++)
                { logger.debug(prefix + methodName + "." + paramName + "[" + i + "]=" + x[i]); };
           };
   }

   /** ManagedObject */
   public static void logParam(ContextLogger logger, String methodName, String paramName,ManagedObject x)
   {
      // Any Throwable from getContentManagementId(), Errors included, is caught and logged as
      // "caused exception " plus its toString(). A failing lookup thus becomes a log line instead
      // of reaching the caller.
      if (x == null) { logger.debug(prefix + methodName + "." + paramName + "=null"); }
      else { try { logger.debug(prefix + methodName + "." + paramName + ".getContentManagementId()="
                                + x.getContentManagementId()); }
             catch(java.lang.Throwable t)
                 {logger.debug(prefix + methodName + "." + paramName + ".getContentManagementId() caused exception "
                               + t.toString());}; 
           };
   }

   /** ManagedObject[] */
   public static void logParam(ContextLogger logger, String methodName, String paramName,ManagedObject[] x)
   {
      if (x == null) { logger.debug(prefix + methodName + "." + paramName + "=null"); }
      else { for (int i=0; i < x.length; i++)
             {
               // The try sits inside the loop, so if element [1] throws, elements [0] and [2] are
               // still logged.
               if (x[i] == null) { logger.debug(prefix + methodName + "." + paramName + "[" + i + "]=null"); }
               else { try { logger.debug(prefix + methodName + "." + paramName + "[" + i + "]" + ".getContentManagementId()="
                                         + x[i].getContentManagementId()); }
                      catch(java.lang.Throwable t)
                          {logger.debug(prefix + methodName + "." + paramName + "[" + i + "].getContentManagementId() caused exception "
                                        + t.toString());}; 
                    };
             };
           };
   }

   /** ManagedObjectRef */
   public static void logParam(ContextLogger logger, String methodName, String paramName,ManagedObjectRef x)
   {
     // Writes up to three lines: the ref's own string form, then getObjectTypeRef(), then that
     // type ref's getId(). There is no try/catch here, so an exception from these getters reaches
     // the caller.
     if (x == null) { logger.debug(prefix + methodName + "." + paramName + "=null"); }
     else
     {
       logger.debug(prefix + methodName + "." + paramName + "=" + x);

       ObjectTypeRef xObjTypeRef;

       // The type ref is tested for null before getId() is called. A ref without a type therefore
       // logs ".getObjectTypeRef()=null" and stops after two lines.
       xObjTypeRef = x.getObjectTypeRef();
          
       if (  xObjTypeRef == null ) 
       {
         logger.debug(prefix + methodName + "." + paramName + ".getObjectTypeRef()=null");
       }
       else
       {
         logger.debug(prefix + methodName + "." + paramName + ".getObjectTypeRef()=" + xObjTypeRef);

         String xObjectTypeRefId;
         xObjectTypeRefId = xObjTypeRef.getId();
      
         // The id is concatenated, so a null id prints as "null" rather than throwing.
         logger.debug(prefix + methodName + "." + paramName + ".getObjectTypeRef().getId()=" + xObjectTypeRefId);
       };
    };
  }

  /** ManagedObjectRef[] */
  public static void logParam(ContextLogger logger, String methodName, String paramName,ManagedObjectRef[] x)
  {
    if (x == null) { logger.debug(prefix + methodName + "." + paramName + "=null"); }
    else
    {
      for (int i=0; i < x.length; i++)
      {
        // A null element gives one "=null" line. Any other element gets the same two or three
        // lines as the single-ref overload, each carrying its "[i]" index.
        if (x[i] == null) { logger.debug(prefix + methodName + "." + paramName + "[" + i + "]=null"); }
        else
        {
          logger.debug(prefix + methodName + "." + paramName + "[" + i + "]" + "=" + x[i] );
          ObjectTypeRef xObjTypeRef;
          xObjTypeRef = x[i].getObjectTypeRef();
          
          if (  xObjTypeRef == null ) 
          {
            logger.debug(prefix + methodName + "." + paramName + "[" + i + "]" + ".getObjectTypeRef()=null");
          }
          else
          {
            logger.debug(prefix + methodName + "." + paramName + "[" + i + "]" + ".getObjectTypeRef()=" + xObjTypeRef);
            String xObjectTypeRefId;
            xObjectTypeRefId = xObjTypeRef.getId();
            
            logger.debug(prefix + methodName + "." + paramName + "[" + i + "]" + ".getObjectTypeRef().getId()=" + xObjectTypeRefId);
          };
        };
      };
    };
  }

     
     
   /** UnmanagedObject */
   public static void logParam(ContextLogger logger, String methodName, String paramName,UnmanagedObject x)
   {
      // Works like the ManagedObject overload but reads getId(), and any Throwable it raises is
      // logged as a line rather than thrown.
      if (x == null) { logger.debug(prefix + methodName + "." + paramName + "=null"); }
      else { try { logger.debug(prefix + methodName + "." + paramName + ".getId()=" + x.getId()); }
             catch(java.lang.Throwable t)
                 {logger.debug(prefix + methodName + "." + paramName + ".getId() caused exception " + t.toString());}; 
           };
   }

   /** UnmanagedObject[] */
   public static void logParam(ContextLogger logger, String methodName, String paramName,UnmanagedObject[] x)
   {
      if (x == null) { logger.debug(prefix + methodName + "." + paramName + "=null"); }
      else { for (int i=0; i < x.length; i++)
             {
               // Each element has its own try, so one failing getId() does not stop the remaining
               // elements from being logged.
               if (x[i] == null) { logger.debug(prefix + methodName + "." + paramName + "[" + i + "]=null"); }
               else { try { logger.debug(prefix + methodName + "." + paramName + "[" + i + "]" + ".getId()=" + x[i].getId()); }
                      catch(java.lang.Throwable t)
                          {logger.debug(prefix + methodName + "." + paramName + "[" + i + "].getId() caused exception " + t.toString());}; 
                    };
             };
           };
   }

};
