/*
 * Dispatches remote calls on the taxonomy operations bean by numeric method index, using WebLogic
 * RMI. The stream-based invoke reads a call's arguments from the request's message input, calls
 * the matching method on the target, calls associateResponseData, and then writes any return value
 * to the response's message output. The array-based invoke does the same dispatch with arguments
 * that are already objects. Both use one index table, 0 through 11, so the numbering and the order
 * in which arguments are written must agree with the sending side. Read failures become
 * UnmarshalException and write failures become MarshalException, while exceptions thrown by the
 * target pass through unchanged.
 */
package com.garderen.cms.server.ejb;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.rmi.MarshalException;
import java.rmi.UnmarshalException;

import weblogic.ejb.spi.BusinessHandle;
import weblogic.ejb.spi.BusinessObject;
import weblogic.rmi.internal.Skeleton;
import weblogic.rmi.spi.InboundRequest;
import weblogic.rmi.spi.OutboundResponse;

/**
 * Has no instance fields; its only state is the static Class cache below, which is filled on first
 * use.
 */
public final class TaxonomyOps_e8b5xs_ITaxonomyOpsRemoteImpl_WLSkel extends Skeleton
{
	 
	/**
	 * Each cached Class starts null and is filled by class$ the first time a case needs it, then
	 * reused as the declared type for readObject or writeObject calls.
	 */
	private static Class class$weblogic$ejb$spi$BusinessHandle;
	/**
	 * Array types are resolved from descriptor strings of the form "[L...;", which Class.forName
	 * accepts for array classes.
	 */
	private static Class class$_3C$_5B$Lcom$vignette$cms$client$common$Association$_3E$;
	private static Class class$_3C$_5B$Lcom$vignette$cms$client$common$TaxonomyCategory$_3E$;
	private static Class class$com$vignette$cms$client$common$TaxonomyCategoryQuery;
	private static Class class$com$vignette$cms$client$common$AssocQuery;

	   /**
	    * Handles a call whose arguments are still serialized in the request, and returns the same
	    * response object it was given. For non-void methods the return value has been written to
	    * it; void methods write nothing after associateResponseData.
	    */
	   public OutboundResponse invoke(final int _WL_methodIndex, final InboundRequest request, final OutboundResponse response, final Object target)
	       throws Exception

	   {
	      // Index table: 0 handle, 1 closeAssocQuery, 2 closeCategoryQuery, 3 getAssocCount, 4
	      // getAssocQueryResults, 5 getCategoryCount, 6 getCategoryQueryResults, 7 remove, 8 and 9
	      // runAssocQuery, 10 and 11 runCategoryQuery. Inserting or reordering an entry changes
	      // the meaning of every later index.
	      switch(_WL_methodIndex)
	      {
	        case 0:
	        {

	          // Index 0 reads no arguments and does not go through the remote interface. The
	          // target is cast to BusinessObject to obtain its handle, so a target of any other
	          // type fails with ClassCastException.
	          BusinessHandle _WL_businessObject = ((BusinessObject)target)._WL_getBusinessObjectHandle();
	          
	          // Called after the target has produced its result and before anything is written to
	          // the response, and every case keeps that order.
	          associateResponseData(request, response);
	          try
	          {
	          
	          	// The handle is written with BusinessHandle as its declared type.
	          	response.getMsgOutput().writeObject(_WL_businessObject, class$weblogic$ejb$spi$BusinessHandle == null ? (class$weblogic$ejb$spi$BusinessHandle = class$("weblogic.ejb.spi.BusinessHandle")) :class$weblogic$ejb$spi$BusinessHandle);
	          }
	          catch(IOException ex)
	          {
	            	// If writing fails, the target has already run, and nothing here undoes its
	            	// work; the caller only sees MarshalException.
	            	throw new MarshalException("error marshalling return", ex); 
	          }

	          break;
	        }
	        case 1:
	        {

	          
	            ((TaxonomyOps_e8b5xs_ITaxonomyOpsRemoteIntf) target).closeAssocQuery();
	          // For void methods, an exception from the target skips associateResponseData and
	          // leaves invoke unchanged.
	          associateResponseData(request, response);
	
	          break;
	        }
	        case 2:
	        {

	          
	            ((TaxonomyOps_e8b5xs_ITaxonomyOpsRemoteIntf) target).closeCategoryQuery();
	          associateResponseData(request, response);
	
	          break;
	        }
	        case 3:
	        {

	          
	          // Starts as null only to satisfy definite assignment, because any read failure
	          // throws before the target is called.
	          com.garderen.cms.client.common.AssocQuery par0 = null;
	          try
	          {
	          
	          	
	          	// Reads one object and casts it to AssocQuery; if the stream holds an object of
	          	// another type, the failure is a ClassCastException, not an UnmarshalException.
	          	par0=(com.garderen.cms.client.common.AssocQuery)request.getMsgInput().readObject(class$com$vignette$cms$client$common$AssocQuery == null ? (class$com$vignette$cms$client$common$AssocQuery = class$("com.garderen.cms.client.common.AssocQuery")) :class$com$vignette$cms$client$common$AssocQuery);
	          
	          } 
	          catch(java.io.IOException ex)
	          {
	            throw new UnmarshalException("error unmarshalling arguments", ex); 
	          }
	          catch(java.lang.ClassNotFoundException cnf)
	          {
	          	// A class named in the stream that cannot be loaded here is also reported as an
	          	// argument unmarshalling error.
	          	throw new UnmarshalException("error unmarshalling arguments", cnf);  
	          }
	          int _WL_result = ((TaxonomyOps_e8b5xs_ITaxonomyOpsRemoteIntf) target).getAssocCount(par0);
	          associateResponseData(request, response);
	          // The int result is written with writeInt as four raw bytes, not as an object, so it
	          // must be read back with a matching readInt.
	          try{

	          
	          	((DataOutput)response.getMsgOutput()).writeInt(_WL_result);
	          }
	          catch(java.io.IOException _WL_ex_entry)
	          {
	            	throw new MarshalException("error marshalling return", _WL_ex_entry);
	          }

	          break;
	        }
	        case 4:
	        {

	          
	          // The limit arrives as a raw int through DataInput and is passed on without any
	          // range check here, so zero or negative values reach getAssocQueryResults unchanged.
	          int par0 = 0;
	          try
	          {
	          
	          	par0=((DataInput)request.getMsgInput()).readInt();
	          } 
	          catch(java.io.IOException ex)
	          {
	            throw new UnmarshalException("error unmarshalling arguments", ex); 
	          }
	          
	          
	          com.garderen.cms.client.common.Association[] _WL_result = ((TaxonomyOps_e8b5xs_ITaxonomyOpsRemoteIntf) target).getAssocQueryResults(par0);
	          associateResponseData(request, response);
	          try
	          {
	          
	          	response.getMsgOutput().writeObject(_WL_result, class$_3C$_5B$Lcom$vignette$cms$client$common$Association$_3E$ == null ? (class$_3C$_5B$Lcom$vignette$cms$client$common$Association$_3E$ = class$("[Lcom.garderen.cms.client.common.Association;")) :class$_3C$_5B$Lcom$vignette$cms$client$common$Association$_3E$);
	          }
	          catch(IOException ex)
	          {
	            	throw new MarshalException("error marshalling return", ex); 
	          }

	          break;
	        }
	        case 5:
	        {

	          
	          // Same pattern as index 3, with TaxonomyCategoryQuery in place of AssocQuery.
	          com.garderen.cms.client.common.TaxonomyCategoryQuery par0 = null;
	          try
	          {
	          
	          	
	          	par0=(com.garderen.cms.client.common.TaxonomyCategoryQuery)request.getMsgInput().readObject(class$com$vignette$cms$client$common$TaxonomyCategoryQuery == null ? (class$com$vignette$cms$client$common$TaxonomyCategoryQuery = class$("com.garderen.cms.client.common.TaxonomyCategoryQuery")) :class$com$vignette$cms$client$common$TaxonomyCategoryQuery);
	          
	          } 
	          catch(java.io.IOException ex)
	          {
	            throw new UnmarshalException("error unmarshalling arguments", ex); 
	          }
	          catch(java.lang.ClassNotFoundException cnf)
	          {
	          	throw new UnmarshalException("error unmarshalling arguments", cnf);  
	          }
	          int _WL_result = ((TaxonomyOps_e8b5xs_ITaxonomyOpsRemoteIntf) target).getCategoryCount(par0);
	          associateResponseData(request, response);
	          try{

	          
	          	((DataOutput)response.getMsgOutput()).writeInt(_WL_result);
	          }
	          catch(java.io.IOException _WL_ex_entry)
	          {
	            	throw new MarshalException("error marshalling return", _WL_ex_entry);
	          }

	          break;
	        }
	        case 6:
	        {

	          
	          int par0 = 0;
	          try
	          {
	          
	          	// Same raw int read as index 4, feeding getCategoryQueryResults.
	          	par0=((DataInput)request.getMsgInput()).readInt();
	          } 
	          catch(java.io.IOException ex)
	          {
	            throw new UnmarshalException("error unmarshalling arguments", ex); 
	          }
	          
	          
	          com.garderen.cms.client.common.TaxonomyCategory[] _WL_result = ((TaxonomyOps_e8b5xs_ITaxonomyOpsRemoteIntf) target).getCategoryQueryResults(par0);
	          associateResponseData(request, response);
	          try
	          {
	          
	          	response.getMsgOutput().writeObject(_WL_result, class$_3C$_5B$Lcom$vignette$cms$client$common$TaxonomyCategory$_3E$ == null ? (class$_3C$_5B$Lcom$vignette$cms$client$common$TaxonomyCategory$_3E$ = class$("[Lcom.garderen.cms.client.common.TaxonomyCategory;")) :class$_3C$_5B$Lcom$vignette$cms$client$common$TaxonomyCategory$_3E$);
	          }
	          catch(IOException ex)
	          {
	            	throw new MarshalException("error marshalling return", ex); 
	          }

	          break;
	        }
	        case 7:
	        {

	          
	            ((TaxonomyOps_e8b5xs_ITaxonomyOpsRemoteIntf) target).remove();
	          // remove completes before associateResponseData runs, as in the other void cases.
	          associateResponseData(request, response);
	
	          break;
	        }
	        case 8:
	        {

	          
	          // Index 8 is the one-argument runAssocQuery overload: it reads only the query and
	          // writes no result, unlike index 9.
	          com.garderen.cms.client.common.AssocQuery par0 = null;
	          try
	          {
	          
	          	
	          	par0=(com.garderen.cms.client.common.AssocQuery)request.getMsgInput().readObject(class$com$vignette$cms$client$common$AssocQuery == null ? (class$com$vignette$cms$client$common$AssocQuery = class$("com.garderen.cms.client.common.AssocQuery")) :class$com$vignette$cms$client$common$AssocQuery);
	          
	          } 
	          catch(java.io.IOException ex)
	          {
	            throw new UnmarshalException("error unmarshalling arguments", ex); 
	          }
	          catch(java.lang.ClassNotFoundException cnf)
	          {
	          	throw new UnmarshalException("error unmarshalling arguments", cnf);  
	          }
	          ((TaxonomyOps_e8b5xs_ITaxonomyOpsRemoteIntf) target).runAssocQuery(par0);
	          associateResponseData(request, response);

	          break;
	        }
	        case 9:
	        {

	          
	          com.garderen.cms.client.common.AssocQuery par0 = null;
	          // Arguments are read in declaration order, the query object first and then the int.
	          // For runAssocQuery(q, 50), the stream must hold q followed by the four bytes of 50,
	          // and swapping the two reads would misparse both.
	          int par1 = 0;
	          try
	          {
	          	
	          	
	          	par0=(com.garderen.cms.client.common.AssocQuery)request.getMsgInput().readObject(class$com$vignette$cms$client$common$AssocQuery == null ? (class$com$vignette$cms$client$common$AssocQuery = class$("com.garderen.cms.client.common.AssocQuery")) :class$com$vignette$cms$client$common$AssocQuery);
	          	
	          	par1=((DataInput)request.getMsgInput()).readInt();
	          } 
	          catch(java.io.IOException ex)
	          {
	            throw new UnmarshalException("error unmarshalling arguments", ex); 
	          }
	          catch(java.lang.ClassNotFoundException cnf)
	          {
	          	throw new UnmarshalException("error unmarshalling arguments", cnf);  
	          }
	          com.garderen.cms.client.common.Association[] _WL_result = ((TaxonomyOps_e8b5xs_ITaxonomyOpsRemoteIntf) target).runAssocQuery(par0,par1);
	          associateResponseData(request, response);
	          try
	          {
	          
	          	response.getMsgOutput().writeObject(_WL_result, class$_3C$_5B$Lcom$vignette$cms$client$common$Association$_3E$ == null ? (class$_3C$_5B$Lcom$vignette$cms$client$common$Association$_3E$ = class$("[Lcom.garderen.cms.client.common.Association;")) :class$_3C$_5B$Lcom$vignette$cms$client$common$Association$_3E$);
	          }
	          catch(IOException ex)
	          {
	            	throw new MarshalException("error marshalling return", ex); 
	          }

	          break;
	        }
	        case 10:
	        {

	          
	          com.garderen.cms.client.common.TaxonomyCategoryQuery par0 = null;
	          try
	          {
	          
	          	
	          	par0=(com.garderen.cms.client.common.TaxonomyCategoryQuery)request.getMsgInput().readObject(class$com$vignette$cms$client$common$TaxonomyCategoryQuery == null ? (class$com$vignette$cms$client$common$TaxonomyCategoryQuery = class$("com.garderen.cms.client.common.TaxonomyCategoryQuery")) :class$com$vignette$cms$client$common$TaxonomyCategoryQuery);
	          
	          } 
	          catch(java.io.IOException ex)
	          {
	            throw new UnmarshalException("error unmarshalling arguments", ex); 
	          }
	          catch(java.lang.ClassNotFoundException cnf)
	          {
	          	throw new UnmarshalException("error unmarshalling arguments", cnf);  
	          }
	          ((TaxonomyOps_e8b5xs_ITaxonomyOpsRemoteIntf) target).runCategoryQuery(par0);
	          associateResponseData(request, response);

	          break;
	        }
	        case 11:
	        {

	          
	          com.garderen.cms.client.common.TaxonomyCategoryQuery par0 = null;
	          int par1 = 0;
	          try
	          {
	          	
	          	
	          	// Same layout as index 9: a TaxonomyCategoryQuery object, then a raw int limit.
	          	par0=(com.garderen.cms.client.common.TaxonomyCategoryQuery)request.getMsgInput().readObject(class$com$vignette$cms$client$common$TaxonomyCategoryQuery == null ? (class$com$vignette$cms$client$common$TaxonomyCategoryQuery = class$("com.garderen.cms.client.common.TaxonomyCategoryQuery")) :class$com$vignette$cms$client$common$TaxonomyCategoryQuery);
	          	
	          	par1=((DataInput)request.getMsgInput()).readInt();
	          } 
	          catch(java.io.IOException ex)
	          {
	            throw new UnmarshalException("error unmarshalling arguments", ex); 
	          }
	          catch(java.lang.ClassNotFoundException cnf)
	          {
	          	throw new UnmarshalException("error unmarshalling arguments", cnf);  
	          }
	          com.garderen.cms.client.common.TaxonomyCategory[] _WL_result = ((TaxonomyOps_e8b5xs_ITaxonomyOpsRemoteIntf) target).runCategoryQuery(par0,par1);
	          associateResponseData(request, response);
	          try
	          {
	          
	          	response.getMsgOutput().writeObject(_WL_result, class$_3C$_5B$Lcom$vignette$cms$client$common$TaxonomyCategory$_3E$ == null ? (class$_3C$_5B$Lcom$vignette$cms$client$common$TaxonomyCategory$_3E$ = class$("[Lcom.garderen.cms.client.common.TaxonomyCategory;")) :class$_3C$_5B$Lcom$vignette$cms$client$common$TaxonomyCategory$_3E$);
	          }
	          catch(IOException ex)
	          {
	            	throw new MarshalException("error marshalling return", ex); 
	          }

	          break;
	        }
	         // Any index outside 0 through 11, such as 12 or -1, is reported as UnmarshalException
	         // naming the index, before anything is read from the request.
	         default: { throw new UnmarshalException("Method identifier [" + _WL_methodIndex + "] out of range");}
	         }

	      // Reached only by cases that break normally; every failure path throws instead.
	      return response;
	      	      	      
	   }

	/**
	 * Resolves a class by name for the cache fields. A missing class becomes NoClassDefFoundError,
	 * which is an Error, so the IOException and ClassNotFoundException handlers in invoke do not
	 * catch it and it propagates out of the call.
	 */
	static Class class$(String className)

	   {
	      try
	      {
	         // Class.forName with one argument uses the class loader that loaded this class.
	         return Class.forName(className);
	      }
	      catch(ClassNotFoundException ex)
	      {
	         throw new NoClassDefFoundError(ex.getMessage());
	      }
	   }


	   /**
	    * Dispatches a call whose arguments are already objects, using the same index table as the
	    * stream-based invoke. It returns the result as an Object, or null for void methods.
	    */
	   public java.lang.Object invoke(final int _WL_methodIndex, final java.lang.Object[] args, final java.lang.Object target)
	       throws java.lang.Exception
	   {
	      switch(_WL_methodIndex)
	      {
	        case 0:

        return ((BusinessObject)target)._WL_getBusinessObjectHandle();
	        case 1:

	        
	            ((TaxonomyOps_e8b5xs_ITaxonomyOpsRemoteIntf) target) .closeAssocQuery();
	          // Void methods return null, so a null here cannot be told apart from a method that
	          // returned null.
	          return null;
	        case 2:

	        
	            ((TaxonomyOps_e8b5xs_ITaxonomyOpsRemoteIntf) target) .closeCategoryQuery();
	          return null;
	        case 3:

// The int result is autoboxed to Integer for the Object return type.
return ((TaxonomyOps_e8b5xs_ITaxonomyOpsRemoteIntf) target) .getAssocCount(
	     ( com.garderen.cms.client.common.AssocQuery ) args[0] );
	        case 4:

// args[0] must be an Integer, which is unboxed to int for the call. A null element throws
// NullPointerException and any other type throws ClassCastException.
return ((TaxonomyOps_e8b5xs_ITaxonomyOpsRemoteIntf) target) .getAssocQueryResults(
	     ( Integer ) args[0] );
	        case 5:

return ((TaxonomyOps_e8b5xs_ITaxonomyOpsRemoteIntf) target) .getCategoryCount(
	     ( com.garderen.cms.client.common.TaxonomyCategoryQuery ) args[0] );
	        case 6:

return ((TaxonomyOps_e8b5xs_ITaxonomyOpsRemoteIntf) target) .getCategoryQueryResults(
	     ( Integer ) args[0] );
	        case 7:

	        
	            ((TaxonomyOps_e8b5xs_ITaxonomyOpsRemoteIntf) target) .remove();
	          return null;
	        case 8:

	        
	            ((TaxonomyOps_e8b5xs_ITaxonomyOpsRemoteIntf) target) .runAssocQuery(
	     ( com.garderen.cms.client.common.AssocQuery ) args[0] );
	          return null;
	        case 9:

// Two-argument overload: args[0] is the query and args[1] is the Integer limit, in the same order
// as the stream-based reads.
return ((TaxonomyOps_e8b5xs_ITaxonomyOpsRemoteIntf) target) .runAssocQuery(
	     ( com.garderen.cms.client.common.AssocQuery ) args[0],
	     ( Integer ) args[1] );
	        case 10:

	        
	            ((TaxonomyOps_e8b5xs_ITaxonomyOpsRemoteIntf) target) .runCategoryQuery(
	     ( com.garderen.cms.client.common.TaxonomyCategoryQuery ) args[0] );
	          return null;
	        case 11:

return ((TaxonomyOps_e8b5xs_ITaxonomyOpsRemoteIntf) target) .runCategoryQuery(
	     ( com.garderen.cms.client.common.TaxonomyCategoryQuery ) args[0],
	     ( Integer ) args[1] );
	         // Unknown indices fail the same way as in the stream-based invoke.
	         default: { throw new UnmarshalException("Method identifier [" + _WL_methodIndex + "] out of range");}
	         }

}
	   
}
