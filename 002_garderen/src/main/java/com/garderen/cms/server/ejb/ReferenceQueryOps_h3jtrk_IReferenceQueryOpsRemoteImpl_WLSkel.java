/*
 * Dispatches incoming remote calls to the reference query object by method index 0 to 6, the same
 * indices the stub uses. The stream form of invoke reads each argument from the request, calls the
 * target, calls associateResponseData and then writes any return value to the response. The array
 * form receives the arguments already unpacked as Objects and returns the result directly. An
 * index outside 0 to 6 raises UnmarshalException in both forms. Exceptions thrown by the target
 * are not caught here, so they leave invoke before any reply data is written.
 */
package com.garderen.cms.server.ejb;

public final
    class ReferenceQueryOps_h3jtrk_IReferenceQueryOpsRemoteImpl_WLSkel
    extends weblogic.rmi.internal.Skeleton
{
    /**
     * Class objects loaded by name on first use and cached for later calls; they tell the message
     * streams which type to read or write.
     */
    private static java.lang.Class businessHandleClass;
    private static java.lang.Class cmsReferenceQueryClass;
    private static java.lang.Class cmsReferenceBundleArrayClass;
    
    /**
     * The object passed as offset receives the call; it is cast to BusinessObject for index 0 and
     * to the remote interface for every other index.
     */
    public final weblogic.rmi.spi.OutboundResponse invoke(int methodIndex, weblogic.rmi.spi.InboundRequest request, weblogic.rmi.spi.OutboundResponse response, Object offset)
			throws java.lang.Exception		{
        switch(methodIndex)		{
            case 0:			{
                weblogic.ejb.spi.BusinessHandle returnValue = ((weblogic.ejb.spi.BusinessObject) offset)._WL_getBusinessObjectHandle();
                // Reached only when the target returns normally, and always before the result is
                // written.
                associateResponseData(request, response);
                try				{
                    // The return value is written together with its declared class, here
                    // BusinessHandle.
                    response.getMsgOutput().writeObject(returnValue, (businessHandleClass == null
                            ? (businessHandleClass =
                            loadClass("weblogic.ejb.spi.BusinessHandle"))
                            : businessHandleClass));
                }
                catch(java.io.IOException ioexcep) { throw new java.rmi.MarshalException("error marshalling return", ioexcep); }	
                break;
            }
            // Void methods write nothing after associateResponseData, so the response carries no
            // return value.
            case 1:			{
                ((com.garderen.cms.server.ejb.ReferenceQueryOps_h3jtrk_IReferenceQueryOpsRemoteIntf) offset).closeQuery();
                associateResponseData(request, response);
                break;
            }
            case 2:			{
                com.garderen.cms.client.common.CMSReferenceQuery cMSReferenceQuery;
                try				{
                    // A read failure, or a class that cannot be found for the incoming object, is
                    // reported as UnmarshalException before the target is called.
                    cMSReferenceQuery = (com.garderen.cms.client.common.CMSReferenceQuery)request.getMsgInput().readObject((cmsReferenceQueryClass == null
                            ? (cmsReferenceQueryClass =
                            loadClass("com.garderen.cms.client.common.CMSReferenceQuery"))
                            : cmsReferenceQueryClass));
                }
                catch(java.io.IOException ioexcep) { throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioexcep); }	
                catch(java.lang.ClassNotFoundException cnfexcep) { throw new java.rmi.UnmarshalException("error unmarshalling arguments", cnfexcep); }	
                int value = ((com.garderen.cms.server.ejb.ReferenceQueryOps_h3jtrk_IReferenceQueryOpsRemoteIntf) offset).getCount(
                        cMSReferenceQuery);
                associateResponseData(request, response);
                // The count goes out as a raw int through DataOutput, not as an object, so the
                // reading side must use readInt.
                try				{
                    ((java.io.DataOutput) response.getMsgOutput()).writeInt(value);
                }
                catch(java.io.IOException ioexcep) { throw new java.rmi.MarshalException("error marshalling return", ioexcep); }	
                break;
            }
            case 3:			{
                int n;
                try				{
                    // The int argument is read as a raw four-byte value with DataInput.readInt
                    // rather than as an object.
                    n = ((java.io.DataInput) request.getMsgInput()).readInt();
                }
                catch(java.io.IOException ioexcep) { throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioexcep); }	
                com.garderen.cms.client.common.CMSReferenceBundle[] returnValue = ((com.garderen.cms.server.ejb.ReferenceQueryOps_h3jtrk_IReferenceQueryOpsRemoteIntf) offset).getQueryResults(
                        n);
                associateResponseData(request, response);
                try				{
                    // The class name uses the JVM array notation, so Class.forName returns the
                    // CMSReferenceBundle[] class.
                    response.getMsgOutput().writeObject(returnValue, (cmsReferenceBundleArrayClass == null
                            ? (cmsReferenceBundleArrayClass =
                            loadClass("[Lcom.garderen.cms.client.common.CMSReferenceBundle;"))
                            : cmsReferenceBundleArrayClass));
                }
                catch(java.io.IOException ioexcep) { throw new java.rmi.MarshalException("error marshalling return", ioexcep); }	
                break;
            }
            case 4:			{
                ((com.garderen.cms.server.ejb.ReferenceQueryOps_h3jtrk_IReferenceQueryOpsRemoteIntf) offset).remove();
                associateResponseData(request, response);
                break;
            }
            case 5:			{
                com.garderen.cms.client.common.CMSReferenceQuery cMSReferenceQuery;
                try				{
                    cMSReferenceQuery = (com.garderen.cms.client.common.CMSReferenceQuery)request.getMsgInput().readObject((cmsReferenceQueryClass == null
                            ? (cmsReferenceQueryClass =
                            loadClass("com.garderen.cms.client.common.CMSReferenceQuery"))
                            : cmsReferenceQueryClass));
                }
                catch(java.io.IOException ioexcep) { throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioexcep); }	
                catch(java.lang.ClassNotFoundException cnfexcep) { throw new java.rmi.UnmarshalException("error unmarshalling arguments", cnfexcep); }	
                ((com.garderen.cms.server.ejb.ReferenceQueryOps_h3jtrk_IReferenceQueryOpsRemoteIntf) offset).runQuery(
                        cMSReferenceQuery);
                associateResponseData(request, response);
                break;
            }
            case 6:			{
                com.garderen.cms.client.common.CMSReferenceQuery cMSReferenceQuery;
                int n;
                try				{
                    // Both arguments come from the same input, so the query must be read before
                    // the int; swapping the reads would misread the stream.
                    weblogic.rmi.spi.MsgInput in = request.getMsgInput();
                    cMSReferenceQuery = (com.garderen.cms.client.common.CMSReferenceQuery)in.readObject((cmsReferenceQueryClass == null
                            ? (cmsReferenceQueryClass =
                            loadClass("com.garderen.cms.client.common.CMSReferenceQuery"))
                            : cmsReferenceQueryClass));
                    n = ((java.io.DataInput) in).readInt();
                }
                catch(java.io.IOException ioexcep) { throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioexcep); }	
                catch(java.lang.ClassNotFoundException cnfexcep) { throw new java.rmi.UnmarshalException("error unmarshalling arguments", cnfexcep); }	
                com.garderen.cms.client.common.CMSReferenceBundle[] returnValue = ((com.garderen.cms.server.ejb.ReferenceQueryOps_h3jtrk_IReferenceQueryOpsRemoteIntf) offset).runQuery(
                        cMSReferenceQuery,
                        n);
                associateResponseData(request, response);
                try				{
                    response.getMsgOutput().writeObject(returnValue, (cmsReferenceBundleArrayClass == null
                            ? (cmsReferenceBundleArrayClass =
                            loadClass("[Lcom.garderen.cms.client.common.CMSReferenceBundle;"))
                            : cmsReferenceBundleArrayClass));
                }
                catch(java.io.IOException ioexcep) { throw new java.rmi.MarshalException("error marshalling return", ioexcep); }	
                break;
            }
            // Any other index, such as 7 or -1, is rejected, and the message includes the index.
            default:
                throw new java.rmi.UnmarshalException(new StringBuffer()
                        .append("Method identifier [")
                        .append(methodIndex)
                        .append("] out of range")
                        .toString());
            
        }
        return response;
    }
    
    /**
     * Same conversion as in the stub: ClassNotFoundException becomes NoClassDefFoundError, so the
     * lookups can sit inside expressions.
     */
    static java.lang.Class loadClass(java.lang.String className)
		{
			try
			{
				return java.lang.Class.forName(className);
			}
			catch(java.lang.ClassNotFoundException cnfe)
			{
				throw new java.lang.NoClassDefFoundError(cnfe.getMessage());
			}
		}
    
    /**
     * Used when the arguments arrive already as Objects. Ints come boxed as Integer and are
     * unboxed with intValue, getCount's int is boxed on return and void methods return null. An
     * argument of the wrong type fails with ClassCastException.
     */
    public final Object invoke(int methodIndex, Object[] args, Object offset)
			throws java.lang.Exception		{
        switch(methodIndex)		{
            case 0:			{
                return ((weblogic.ejb.spi.BusinessObject) offset)._WL_getBusinessObjectHandle();
            }
            case 1:			{
                ((com.garderen.cms.server.ejb.ReferenceQueryOps_h3jtrk_IReferenceQueryOpsRemoteIntf) offset).closeQuery();
                return null;
            }
            case 2:			{
                Integer returnValue = new Integer(((com.garderen.cms.server.ejb.ReferenceQueryOps_h3jtrk_IReferenceQueryOpsRemoteIntf) offset).getCount(
                        (com.garderen.cms.client.common.CMSReferenceQuery)args[0]));
                return returnValue;
            }
            case 3:			{
                com.garderen.cms.client.common.CMSReferenceBundle[] returnValue = ((com.garderen.cms.server.ejb.ReferenceQueryOps_h3jtrk_IReferenceQueryOpsRemoteIntf) offset).getQueryResults(
                        ((Integer)args[0]).intValue());
                return returnValue;
            }
            case 4:			{
                ((com.garderen.cms.server.ejb.ReferenceQueryOps_h3jtrk_IReferenceQueryOpsRemoteIntf) offset).remove();
                return null;
            }
            case 5:			{
                ((com.garderen.cms.server.ejb.ReferenceQueryOps_h3jtrk_IReferenceQueryOpsRemoteIntf) offset).runQuery(
                        (com.garderen.cms.client.common.CMSReferenceQuery)args[0]);
                return null;
            }
            // args[0] must be the query and args[1] an Integer, the order in which the stub fills
            // them.
            case 6:			{
                com.garderen.cms.client.common.CMSReferenceBundle[] returnValue = ((com.garderen.cms.server.ejb.ReferenceQueryOps_h3jtrk_IReferenceQueryOpsRemoteIntf) offset).runQuery(
                        (com.garderen.cms.client.common.CMSReferenceQuery)args[0],
                        ((Integer)args[1]).intValue());
                return returnValue;
            }
            default:
                throw new java.rmi.UnmarshalException(new StringBuffer()
                        .append("Method identifier [")
                        .append(methodIndex)
                        .append("] out of range")
                        .toString());
            
        }
    }
    
}
