package com.garderen.as.client.javabean;

import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;

/**
 * <p>This class implements the IReflectionDeterminate interface to get the
 * fully qualified logic class name as well as the name of the method to call
 * for findByIds() methods when dealing with AS Ids.
 */
class FindByIdsDeterminate implements com.garderen.as.client.javabean.IReflectionDeterminate
{
    /**
     * <p>Gets the fully qualified logic class name for the AS IDs.
     *
     * @param   args        <code>Object</code> array of parameters
     *                      passed to the originating method.  This list
     *                      contains the exact same objects passed when
     *                      the originating method was called.
     * @param   startOffset <code>int</code> beginning offset of params
     *                      used by this specific determinate instance.
     * @param   endOffset   <code>int</code> final offset of param list
     *                      used by this specific determinate instance.
     * @return  <code>String</code>, or null if the first parameter is not
     *          a <code>ManagedObjectRef</code> array.
     * @exception   ValidationException.
     */
    public String getClassName(Object[] args, int startOffset, int endOffset)
        throws ApplicationException, ValidationException
    {
        // Returns null for an empty args array, or when the first argument is not a
        // ManagedObjectRef array, including a null first argument. A null args array throws
        // NullPointerException.
        if ((args.length > 0) && (args[0] instanceof ManagedObjectRef[]))
        {
            ManagedObjectRef[] objIDs = (ManagedObjectRef[])args[0];
            // Only args[0] is inspected. The offsets are passed through unchanged, and any
            // exception from getLogicClass propagates.
            return ManagedObject.getLogicClass(objIDs,startOffset,endOffset).getName();
        }
        return  null;
    }

    /**
     * <p>returns the name of the method on the class.
     *
     * @return <code>String</code>.
     */
    public String getMethodName(Object[] args, int startOffset, int endOffset)
        throws ApplicationException, ValidationException
    {
        // This value is constant and does not depend on args or the offsets.
        return "findByIds";
    }

}
