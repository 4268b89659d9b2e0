/*
 * Dispatches remote calls on a WfPayload bean object by numeric method index, in two forms. The
 * first invoke reads each argument from the request's MsgInput in parameter order. It then calls
 * the matching method on $obj, cast to the interface that declares it, calls
 * associateResponseData, and writes any return value to the response's MsgOutput. The second
 * invoke takes arguments already unpacked into an Object array and returns the result, boxing int
 * and boolean and returning null for void methods. Both switches number the same 49 methods from 0
 * to 48 and must stay in step. The static Class fields, loaded once by loadClass when this class
 * initializes, give the declared types used to read and write objects.
 */
package com.garderen.cms.server.ejb;

/**
 * This class implements the skeletons for the remote methods from
 * <code>com.garderen.cms.client.ejb.WfPayload</code> EJBObject.
 */

public final class WfPayload_eok95k_EOImpl_WLSkel extends weblogic.rmi.internal.Skeleton
{
//-----------------------------------------------------------------------------
private static java.lang.Class notNullObjectClass = loadClass("java.lang.Object");
/**
 * Static initializers run in textual order and each calls loadClass, so every Class here is
 * resolved once, when the skeleton class is first initialized. Any missing class stops
 * initialization before a single call can be dispatched. This one is the declared type of the
 * isIdentical argument in case 24.
 */
private static java.lang.Class notNullEJBObjectClass = loadClass("javax.ejb.EJBObject");


/**
 * Declared type for the Map results of getContent (case 17) and getReferenceData (case 23). It is
 * passed to writeObject in place of the concrete map class.
 */
private static java.lang.Class notNullIMapClass = loadClass("java.util.Map");

/**
 * Used only when writing the result of getEJBHome in case 18.
 */
private static java.lang.Class notNullEJBHomeClass = loadClass("javax.ejb.EJBHome");

/**
 * Declared type for the single getBundle argument read in case 14.
 */
private static java.lang.Class notNullObjectBundleFlagsClass = loadClass("com.garderen.cms.client.common.CMSObjectBundleFlags");

/**
 * The most widely shared type. It is read as an argument by the addContent, snapshot,
 * removeContent, restoreSnapshot and objectUpdated cases, and written as the result of getId and
 * the snapshot-creating cases 8 to 11.
 */
private static java.lang.Class notNullObjectIdClass = loadClass("com.garderen.cms.client.common.ObjectId");

/**
 * Declared type for every String argument and for the getParameterName result. Strings go through
 * readObject/writeObject rather than a primitive call.
 */
private static java.lang.Class notNullStringClass = loadClass("java.lang.String");

/**
 * Shared by getBundle, which writes it as a result, and by both setBundle overloads, which read it
 * as an argument.
 */
private static java.lang.Class notNullObjectBundleClass = loadClass("com.garderen.cms.client.common.CMSObjectBundle");

/**
 * Used only when writing the getHandle result in case 19.
 */
private static java.lang.Class notNullHandleClass = loadClass("javax.ejb.Handle");

/**
 * The "[L...;" form is the JVM binary name of an array type, so Class.forName yields the
 * Capability[] class rather than Capability. Cases 15 and 16 write their results against it.
 */
private static java.lang.Class notNullCapabilityArrayClass = loadClass("[Lcom.garderen.authz.client.Capability;");

/**
 * Array class for the ObjectId[] first argument of addTaxonomyAssociations (case 6) and
 * removeTaxonomyAssociations (case 38).
 */
private static java.lang.Class notNullObjectIdArrayClass = loadClass("[Lcom.garderen.cms.client.common.ObjectId;");

/**
 * Declared type for the single argument of objectUpdated in case 27.
 */
private static java.lang.Class notNullObjectChangeDescriptorClass = loadClass("com.garderen.cms.client.common.ObjectChangeDescriptor");


//-----------------------------------------------------------------------------
  public weblogic.rmi.spi.OutboundResponse invoke(int methodIndex, weblogic.rmi.spi.InboundRequest request, weblogic.rmi.spi.OutboundResponse response, java.lang.Object $obj)
    throws java.lang.Exception
  {
    // The index alone selects the method, so overloads such as the four objectUpdated forms differ
    // only by their case number. Any index outside 0 to 48 reaches the default branch.
    switch(methodIndex)
    {
      // Each argument-taking case follows the same order: read all arguments, call the bean
      // method, call associateResponseData, then write the result if there is one. Exceptions
      // thrown by the bean method are not caught here; they leave invoke as they are.
      case 0: //addContent(com.garderen.cms.client.common.ObjectId)
      {
        com.garderen.cms.client.common.ObjectId objectId0;
        try
        {
          // The MsgInput is fetched inside the try, so an IOException raised while obtaining it is
          // also reported as an unmarshalling error.
          weblogic.rmi.spi.MsgInput in = request.getMsgInput();
          // readObject is given the expected Class, and the result is then cast. A value of
          // another type on the stream therefore fails with ClassCastException outside the try and
          // is not wrapped.
          objectId0 = (com.garderen.cms.client.common.ObjectId) in.readObject(notNullObjectIdClass);
        }
        catch (java.io.IOException e)
        {
          // Argument read failures become java.rmi.UnmarshalException with the cause kept. The
          // bean method has not been called yet, so nothing has changed on the server side.
          throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
        }
        catch (java.lang.ClassNotFoundException e)
        {
          // Raised when the stream names a class this side cannot load. It is wrapped the same way
          // as an I/O failure.
          throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
        }

        ((com.garderen.cms.client.ejb.WfPayload) $obj).addContent(objectId0);
        // Reached only when addContent returns normally, and always before any result is written.
        // In this void case nothing is written after it.
        associateResponseData(request, response);


        // Leaving the switch falls through to return the same response object that was passed in.
        break;
      }
      // Arguments must be read in parameter order. The String is read first and the ObjectId
      // second, matching addContent(String, ObjectId); reading them the other way round would cast
      // the wrong stream objects.
      case 1: //addContent(java.lang.String, com.garderen.cms.client.common.ObjectId)
      {
        java.lang.String string0;
        com.garderen.cms.client.common.ObjectId objectId1;
        try
        {
          weblogic.rmi.spi.MsgInput in = request.getMsgInput();
          string0 = (java.lang.String) in.readObject(notNullStringClass);
          objectId1 = (com.garderen.cms.client.common.ObjectId) in.readObject(notNullObjectIdClass);
        }
        catch (java.io.IOException e)
        {
          throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
        }
        catch (java.lang.ClassNotFoundException e)
        {
          throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
        }

        ((com.garderen.cms.client.ejb.WfPayload) $obj).addContent(string0, objectId1);
        associateResponseData(request, response);


        break;
      }
      // The one method here that returns a primitive int. Case 35, removeNote, also takes an int.
      case 2: //addNote(java.lang.String)
      {
        java.lang.String string0;
        try
        {
          weblogic.rmi.spi.MsgInput in = request.getMsgInput();
          string0 = (java.lang.String) in.readObject(notNullStringClass);
        }
        catch (java.io.IOException e)
        {
          throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
        }
        catch (java.lang.ClassNotFoundException e)
        {
          throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
        }

        // The call runs before any writing, so its effect on the bean stands even if writing the
        // int later fails.
        int returnValue = ((com.garderen.cms.client.ejb.WfPayload) $obj).addNote(string0);
        associateResponseData(request, response);

        // Write the return value to the response message.
        try
        {
          weblogic.rmi.spi.MsgOutput out = response.getMsgOutput();
          // An int goes out with writeInt, not writeObject, so no Class argument is needed. A
          // result of 3 is written as the plain int 3.
          out.writeInt(returnValue);
        }
        catch (java.io.IOException e)
        {
          // By this point the bean method has already run. A MarshalException here means the
          // caller gets an error although the change was applied.
          throw new java.rmi.MarshalException("error marshalling return", e);
        }
        break;
      }
      // Both arguments are Strings read against the same class, so only their order on the stream
      // tells them apart. The first read becomes the first parameter of addReferenceData.
      case 3: //addReferenceData(java.lang.String, java.lang.String)
      {
        java.lang.String string0;
        java.lang.String string1;
        try
        {
          weblogic.rmi.spi.MsgInput in = request.getMsgInput();
          string0 = (java.lang.String) in.readObject(notNullStringClass);
          string1 = (java.lang.String) in.readObject(notNullStringClass);
        }
        catch (java.io.IOException e)
        {
          throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
        }
        catch (java.lang.ClassNotFoundException e)
        {
          throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
        }

        ((com.garderen.cms.client.ejb.WfPayload) $obj).addReferenceData(string0, string1);
        associateResponseData(request, response);


        break;
      }
      // From this case on, many methods are cast to CMSObject rather than WfPayload, so $obj must
      // implement both for dispatch to work. A target missing either interface fails with
      // ClassCastException.
      case 4: //addSnapshotComment(com.garderen.cms.client.common.ObjectId, java.lang.String)
      {
        com.garderen.cms.client.common.ObjectId objectId0;
        java.lang.String string1;
        try
        {
          weblogic.rmi.spi.MsgInput in = request.getMsgInput();
          objectId0 = (com.garderen.cms.client.common.ObjectId) in.readObject(notNullObjectIdClass);
          string1 = (java.lang.String) in.readObject(notNullStringClass);
        }
        catch (java.io.IOException e)
        {
          throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
        }
        catch (java.lang.ClassNotFoundException e)
        {
          throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
        }

        ((com.garderen.cms.client.ejb.CMSObject) $obj).addSnapshotComment(objectId0, string1);
        // Skipped if addSnapshotComment throws, because the exception leaves invoke before this
        // line.
        associateResponseData(request, response);


        break;
      }
      // Same stream layout as case 4, an ObjectId followed by a String. Only the index decides
      // whether the label or the comment method runs.
      case 5: //addSnapshotLabel(com.garderen.cms.client.common.ObjectId, java.lang.String)
      {
        com.garderen.cms.client.common.ObjectId objectId0;
        java.lang.String string1;
        try
        {
          weblogic.rmi.spi.MsgInput in = request.getMsgInput();
          objectId0 = (com.garderen.cms.client.common.ObjectId) in.readObject(notNullObjectIdClass);
          string1 = (java.lang.String) in.readObject(notNullStringClass);
        }
        catch (java.io.IOException e)
        {
          throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
        }
        catch (java.lang.ClassNotFoundException e)
        {
          throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
        }

        ((com.garderen.cms.client.ejb.CMSObject) $obj).addSnapshotLabel(objectId0, string1);
        associateResponseData(request, response);


        break;
      }
      // The first argument is a whole ObjectId array read as one object against the array class.
      // The String follows it.
      case 6: //addTaxonomyAssociations(com.garderen.cms.client.common.ObjectId[], java.lang.String)
      {
        com.garderen.cms.client.common.ObjectId[] objectIdArray0;
        java.lang.String string1;
        try
        {
          weblogic.rmi.spi.MsgInput in = request.getMsgInput();
          objectIdArray0 = (com.garderen.cms.client.common.ObjectId[]) in.readObject(notNullObjectIdArrayClass);
          string1 = (java.lang.String) in.readObject(notNullStringClass);
        }
        catch (java.io.IOException e)
        {
          throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
        }
        catch (java.lang.ClassNotFoundException e)
        {
          throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
        }

        ((com.garderen.cms.client.ejb.CMSObject) $obj).addTaxonomyAssociations(objectIdArray0, string1);
        associateResponseData(request, response);


        break;
      }
      // No arguments, so the request's MsgInput is never touched. The case goes straight to the
      // bean call.
      case 7: //canModifyTaxonomyAssociations()
      {
        boolean returnValue = ((com.garderen.cms.client.ejb.CMSObject) $obj).canModifyTaxonomyAssociations();
        associateResponseData(request, response);

        // Write the return value to the response message.
        try
        {
          weblogic.rmi.spi.MsgOutput out = response.getMsgOutput();
          // Booleans are written with writeBoolean, mirroring the readBoolean used for boolean
          // arguments.
          out.writeBoolean(returnValue);
        }
        catch (java.io.IOException e)
        {
          throw new java.rmi.MarshalException("error marshalling return", e);
        }
        break;
      }
      // Returns the ObjectId produced by createLabelledSnapshot. That result is written with
      // writeObject against the ObjectId class.
      case 8: //createLabelledSnapshot(java.lang.String)
      {
        java.lang.String string0;
        try
        {
          weblogic.rmi.spi.MsgInput in = request.getMsgInput();
          string0 = (java.lang.String) in.readObject(notNullStringClass);
        }
        catch (java.io.IOException e)
        {
          throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
        }
        catch (java.lang.ClassNotFoundException e)
        {
          throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
        }

        com.garderen.cms.client.common.ObjectId returnValue = ((com.garderen.cms.client.ejb.CMSObject) $obj).createLabelledSnapshot(string0);
        associateResponseData(request, response);

        // Write the return value to the response message.
        try
        {
          weblogic.rmi.spi.MsgOutput out = response.getMsgOutput();
          out.writeObject(returnValue, notNullObjectIdClass);
        }
        catch (java.io.IOException e)
        {
          throw new java.rmi.MarshalException("error marshalling return", e);
        }
        break;
      }
      // The two-String overload of createLabelledSnapshot. The first String read is passed first,
      // the second String read is passed second.
      case 9: //createLabelledSnapshot(java.lang.String, java.lang.String)
      {
        java.lang.String string0;
        java.lang.String string1;
        try
        {
          weblogic.rmi.spi.MsgInput in = request.getMsgInput();
          string0 = (java.lang.String) in.readObject(notNullStringClass);
          string1 = (java.lang.String) in.readObject(notNullStringClass);
        }
        catch (java.io.IOException e)
        {
          throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
        }
        catch (java.lang.ClassNotFoundException e)
        {
          throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
        }

        com.garderen.cms.client.common.ObjectId returnValue = ((com.garderen.cms.client.ejb.CMSObject) $obj).createLabelledSnapshot(string0, string1);
        associateResponseData(request, response);

        // Write the return value to the response message.
        try
        {
          weblogic.rmi.spi.MsgOutput out = response.getMsgOutput();
          out.writeObject(returnValue, notNullObjectIdClass);
        }
        catch (java.io.IOException e)
        {
          throw new java.rmi.MarshalException("error marshalling return", e);
        }
        break;
      }
      // No-argument form of createSnapshot. Its ObjectId result is written the same way as in the
      // labelled cases.
      case 10: //createSnapshot()
      {
        com.garderen.cms.client.common.ObjectId returnValue = ((com.garderen.cms.client.ejb.CMSObject) $obj).createSnapshot();
        associateResponseData(request, response);

        // Write the return value to the response message.
        try
        {
          weblogic.rmi.spi.MsgOutput out = response.getMsgOutput();
          out.writeObject(returnValue, notNullObjectIdClass);
        }
        catch (java.io.IOException e)
        {
          throw new java.rmi.MarshalException("error marshalling return", e);
        }
        break;
      }
      // Shares the name createSnapshot with case 10 but reads one String first. The caller selects
      // between the two only by sending index 10 or 11.
      case 11: //createSnapshot(java.lang.String)
      {
        java.lang.String string0;
        try
        {
          weblogic.rmi.spi.MsgInput in = request.getMsgInput();
          string0 = (java.lang.String) in.readObject(notNullStringClass);
        }
        catch (java.io.IOException e)
        {
          throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
        }
        catch (java.lang.ClassNotFoundException e)
        {
          throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
        }

        com.garderen.cms.client.common.ObjectId returnValue = ((com.garderen.cms.client.ejb.CMSObject) $obj).createSnapshot(string0);
        associateResponseData(request, response);

        // Write the return value to the response message.
        try
        {
          weblogic.rmi.spi.MsgOutput out = response.getMsgOutput();
          out.writeObject(returnValue, notNullObjectIdClass);
        }
        catch (java.io.IOException e)
        {
          throw new java.rmi.MarshalException("error marshalling return", e);
        }
        break;
      }
      // This overload of deleteSnapshot takes an ObjectId. Case 13 takes a String under the same
      // name.
      case 12: //deleteSnapshot(com.garderen.cms.client.common.ObjectId)
      {
        com.garderen.cms.client.common.ObjectId objectId0;
        try
        {
          weblogic.rmi.spi.MsgInput in = request.getMsgInput();
          objectId0 = (com.garderen.cms.client.common.ObjectId) in.readObject(notNullObjectIdClass);
        }
        catch (java.io.IOException e)
        {
          throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
        }
        catch (java.lang.ClassNotFoundException e)
        {
          throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
        }

        ((com.garderen.cms.client.ejb.CMSObject) $obj).deleteSnapshot(objectId0);
        associateResponseData(request, response);


        break;
      }
      case 13: //deleteSnapshot(java.lang.String)
      {
        java.lang.String string0;
        try
        {
          weblogic.rmi.spi.MsgInput in = request.getMsgInput();
          string0 = (java.lang.String) in.readObject(notNullStringClass);
        }
        catch (java.io.IOException e)
        {
          throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
        }
        catch (java.lang.ClassNotFoundException e)
        {
          throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
        }

        ((com.garderen.cms.client.ejb.CMSObject) $obj).deleteSnapshot(string0);
        associateResponseData(request, response);


        break;
      }
      // The flags argument is read against its own class. The returned bundle is written against
      // the bundle class.
      case 14: //getBundle(com.garderen.cms.client.common.CMSObjectBundleFlags)
      {
        com.garderen.cms.client.common.CMSObjectBundleFlags objectBundleFlags0;
        try
        {
          weblogic.rmi.spi.MsgInput in = request.getMsgInput();
          objectBundleFlags0 = (com.garderen.cms.client.common.CMSObjectBundleFlags) in.readObject(notNullObjectBundleFlagsClass);
        }
        catch (java.io.IOException e)
        {
          throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
        }
        catch (java.lang.ClassNotFoundException e)
        {
          throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
        }

        com.garderen.cms.client.common.CMSObjectBundle returnValue = ((com.garderen.cms.client.ejb.CMSObject) $obj).getBundle(objectBundleFlags0);
        associateResponseData(request, response);

        // Write the return value to the response message.
        try
        {
          weblogic.rmi.spi.MsgOutput out = response.getMsgOutput();
          // The bundle is written against the declared CMSObjectBundle type, the same class that
          // setBundle reads in cases 44 and 45.
          out.writeObject(returnValue, notNullObjectBundleClass);
        }
        catch (java.io.IOException e)
        {
          throw new java.rmi.MarshalException("error marshalling return", e);
        }
        break;
      }
      // Another no-argument case. Only the response stream is used, to carry the Capability array.
      case 15: //getCapabilitiesForCurrentUser()
      {
        com.garderen.authz.client.Capability[] returnValue = ((com.garderen.cms.client.ejb.CMSObject) $obj).getCapabilitiesForCurrentUser();
        associateResponseData(request, response);

        // Write the return value to the response message.
        try
        {
          weblogic.rmi.spi.MsgOutput out = response.getMsgOutput();
          // Capability arrays are written against the array class loaded as
          // "[Lcom.garderen.authz.client.Capability;", not against a single Capability.
          out.writeObject(returnValue, notNullCapabilityArrayClass);
        }
        catch (java.io.IOException e)
        {
          throw new java.rmi.MarshalException("error marshalling return", e);
        }
        break;
      }
      // The String argument is read before getCapabilitiesForUser runs. Its Capability array
      // result is written against the array class, as in case 15.
      case 16: //getCapabilitiesForUser(java.lang.String)
      {
        java.lang.String string0;
        try
        {
          weblogic.rmi.spi.MsgInput in = request.getMsgInput();
          string0 = (java.lang.String) in.readObject(notNullStringClass);
        }
        catch (java.io.IOException e)
        {
          throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
        }
        catch (java.lang.ClassNotFoundException e)
        {
          throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
        }

        com.garderen.authz.client.Capability[] returnValue = ((com.garderen.cms.client.ejb.CMSObject) $obj).getCapabilitiesForUser(string0);
        associateResponseData(request, response);

        // Write the return value to the response message.
        try
        {
          weblogic.rmi.spi.MsgOutput out = response.getMsgOutput();
          out.writeObject(returnValue, notNullCapabilityArrayClass);
        }
        catch (java.io.IOException e)
        {
          throw new java.rmi.MarshalException("error marshalling return", e);
        }
        break;
      }
      // The Map result is written against java.util.Map rather than the map's runtime class.
      case 17: //getContent(java.lang.String)
      {
        java.lang.String string0;
        try
        {
          weblogic.rmi.spi.MsgInput in = request.getMsgInput();
          string0 = (java.lang.String) in.readObject(notNullStringClass);
        }
        catch (java.io.IOException e)
        {
          throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
        }
        catch (java.lang.ClassNotFoundException e)
        {
          throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
        }

        java.util.Map returnValue = ((com.garderen.cms.client.ejb.WfPayload) $obj).getContent(string0);
        associateResponseData(request, response);

        // Write the return value to the response message.
        try
        {
          weblogic.rmi.spi.MsgOutput out = response.getMsgOutput();
          out.writeObject(returnValue, notNullIMapClass);
        }
        catch (java.io.IOException e)
        {
          throw new java.rmi.MarshalException("error marshalling return", e);
        }
        break;
      }
      // getEJBHome, getHandle, getPrimaryKey, isIdentical and remove() are cast to
      // javax.ejb.EJBObject, the interface that declares them.
      case 18: //getEJBHome()
      {
        javax.ejb.EJBHome returnValue = ((javax.ejb.EJBObject) $obj).getEJBHome();
        associateResponseData(request, response);

        // Write the return value to the response message.
        try
        {
          weblogic.rmi.spi.MsgOutput out = response.getMsgOutput();
          out.writeObject(returnValue, notNullEJBHomeClass);
        }
        catch (java.io.IOException e)
        {
          throw new java.rmi.MarshalException("error marshalling return", e);
        }
        break;
      }
      // The Handle result is written against javax.ejb.Handle.
      case 19: //getHandle()
      {
        javax.ejb.Handle returnValue = ((javax.ejb.EJBObject) $obj).getHandle();
        associateResponseData(request, response);

        // Write the return value to the response message.
        try
        {
          weblogic.rmi.spi.MsgOutput out = response.getMsgOutput();
          out.writeObject(returnValue, notNullHandleClass);
        }
        catch (java.io.IOException e)
        {
          throw new java.rmi.MarshalException("error marshalling return", e);
        }
        break;
      }
      // getId takes nothing and writes its ObjectId result.
      case 20: //getId()
      {
        com.garderen.cms.client.common.ObjectId returnValue = ((com.garderen.cms.client.ejb.CMSObject) $obj).getId();
        associateResponseData(request, response);

        // Write the return value to the response message.
        try
        {
          weblogic.rmi.spi.MsgOutput out = response.getMsgOutput();
          out.writeObject(returnValue, notNullObjectIdClass);
        }
        catch (java.io.IOException e)
        {
          throw new java.rmi.MarshalException("error marshalling return", e);
        }
        break;
      }
      // The String result of getParameterName is written with writeObject against the String
      // class.
      case 21: //getParameterName()
      {
        java.lang.String returnValue = ((com.garderen.cms.client.ejb.WfPayload) $obj).getParameterName();
        associateResponseData(request, response);

        // Write the return value to the response message.
        try
        {
          weblogic.rmi.spi.MsgOutput out = response.getMsgOutput();
          out.writeObject(returnValue, notNullStringClass);
        }
        catch (java.io.IOException e)
        {
          throw new java.rmi.MarshalException("error marshalling return", e);
        }
        break;
      }
      // The primary key has no narrower declared type, so it is written against java.lang.Object.
      case 22: //getPrimaryKey()
      {
        java.lang.Object returnValue = ((javax.ejb.EJBObject) $obj).getPrimaryKey();
        associateResponseData(request, response);

        // Write the return value to the response message.
        try
        {
          weblogic.rmi.spi.MsgOutput out = response.getMsgOutput();
          out.writeObject(returnValue, notNullObjectClass);
        }
        catch (java.io.IOException e)
        {
          throw new java.rmi.MarshalException("error marshalling return", e);
        }
        break;
      }
      // Mirrors case 17: one String in, one Map out, written against java.util.Map.
      case 23: //getReferenceData(java.lang.String)
      {
        java.lang.String string0;
        try
        {
          weblogic.rmi.spi.MsgInput in = request.getMsgInput();
          string0 = (java.lang.String) in.readObject(notNullStringClass);
        }
        catch (java.io.IOException e)
        {
          throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
        }
        catch (java.lang.ClassNotFoundException e)
        {
          throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
        }

        java.util.Map returnValue = ((com.garderen.cms.client.ejb.WfPayload) $obj).getReferenceData(string0);
        associateResponseData(request, response);

        // Write the return value to the response message.
        try
        {
          weblogic.rmi.spi.MsgOutput out = response.getMsgOutput();
          out.writeObject(returnValue, notNullIMapClass);
        }
        catch (java.io.IOException e)
        {
          throw new java.rmi.MarshalException("error marshalling return", e);
        }
        break;
      }
      // The EJBObject argument is read against javax.ejb.EJBObject. The boolean result is written
      // with writeBoolean.
      case 24: //isIdentical(javax.ejb.EJBObject)
      {
        javax.ejb.EJBObject ejbObject0;
        try
        {
          weblogic.rmi.spi.MsgInput in = request.getMsgInput();
          ejbObject0 = (javax.ejb.EJBObject) in.readObject(notNullEJBObjectClass);
        }
        catch (java.io.IOException e)
        {
          throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
        }
        catch (java.lang.ClassNotFoundException e)
        {
          throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
        }

        boolean returnValue = ((javax.ejb.EJBObject) $obj).isIdentical(ejbObject0);
        associateResponseData(request, response);

        // Write the return value to the response message.
        try
        {
          weblogic.rmi.spi.MsgOutput out = response.getMsgOutput();
          out.writeBoolean(returnValue);
        }
        catch (java.io.IOException e)
        {
          throw new java.rmi.MarshalException("error marshalling return", e);
        }
        break;
      }
      // A boolean argument is read with readBoolean, which cannot throw ClassNotFoundException.
      // That is why this case catches only IOException.
      case 25: //lock(boolean)
      {
        boolean boolean0;
        try
        {
          weblogic.rmi.spi.MsgInput in = request.getMsgInput();
          // The (boolean) cast is a no-op on a value that is already boolean.
          boolean0 = (boolean) in.readBoolean();
        }
        catch (java.io.IOException e)
        {
          throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
        }


        ((com.garderen.cms.client.ejb.CMSObject) $obj).lock(boolean0);
        associateResponseData(request, response);


        break;
      }
      // Neither reads arguments nor writes a result. The response still passes through
      // associateResponseData.
      case 26: //objectUpdated()
      {
        ((com.garderen.cms.client.ejb.CMSObject) $obj).objectUpdated();
        associateResponseData(request, response);


        break;
      }
      // The objectUpdated overload that takes an ObjectChangeDescriptor. It is selected purely by
      // index 27.
      case 27: //objectUpdated(com.garderen.cms.client.common.ObjectChangeDescriptor)
      {
        com.garderen.cms.client.common.ObjectChangeDescriptor objectChangeDescriptor0;
        try
        {
          weblogic.rmi.spi.MsgInput in = request.getMsgInput();
          objectChangeDescriptor0 = (com.garderen.cms.client.common.ObjectChangeDescriptor) in.readObject(notNullObjectChangeDescriptorClass);
        }
        catch (java.io.IOException e)
        {
          throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
        }
        catch (java.lang.ClassNotFoundException e)
        {
          throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
        }

        ((com.garderen.cms.client.ejb.CMSObject) $obj).objectUpdated(objectChangeDescriptor0);
        associateResponseData(request, response);


        break;
      }
      // The single-boolean objectUpdated overload, read with readBoolean only, so only IOException
      // is handled.
      case 28: //objectUpdated(boolean)
      {
        boolean boolean0;
        try
        {
          weblogic.rmi.spi.MsgInput in = request.getMsgInput();
          boolean0 = (boolean) in.readBoolean();
        }
        catch (java.io.IOException e)
        {
          throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
        }


        ((com.garderen.cms.client.ejb.CMSObject) $obj).objectUpdated(boolean0);
        associateResponseData(request, response);


        break;
      }
      // The two booleans are read in order. For example, a stream carrying true then false calls
      // objectUpdated(true, false); swapping these reads would swap the arguments.
      case 29: //objectUpdated(boolean, boolean)
      {
        boolean boolean0;
        boolean boolean1;
        try
        {
          weblogic.rmi.spi.MsgInput in = request.getMsgInput();
          boolean0 = (boolean) in.readBoolean();
          boolean1 = (boolean) in.readBoolean();
        }
        catch (java.io.IOException e)
        {
          throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
        }


        ((com.garderen.cms.client.ejb.CMSObject) $obj).objectUpdated(boolean0, boolean1);
        associateResponseData(request, response);


        break;
      }
      // Two booleans come first, then an ObjectId. Adding the object read brings back the
      // ClassNotFoundException catch.
      case 30: //objectUpdated(boolean, boolean, com.garderen.cms.client.common.ObjectId)
      {
        boolean boolean0;
        boolean boolean1;
        com.garderen.cms.client.common.ObjectId objectId2;
        try
        {
          weblogic.rmi.spi.MsgInput in = request.getMsgInput();
          boolean0 = (boolean) in.readBoolean();
          boolean1 = (boolean) in.readBoolean();
          objectId2 = (com.garderen.cms.client.common.ObjectId) in.readObject(notNullObjectIdClass);
        }
        catch (java.io.IOException e)
        {
          throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
        }
        catch (java.lang.ClassNotFoundException e)
        {
          throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
        }

        ((com.garderen.cms.client.ejb.CMSObject) $obj).objectUpdated(boolean0, boolean1, objectId2);
        associateResponseData(request, response);


        break;
      }
      // remove() is declared on EJBObject. Its RemoveException, like any bean exception,
      // propagates out of invoke unwrapped.
      case 31: //remove()
      {
        ((javax.ejb.EJBObject) $obj).remove();
        associateResponseData(request, response);


        break;
      }
      // The boolean overload of remove is cast to CMSObject, not EJBObject. The no-argument case
      // 31 and this one are different methods.
      case 32: //remove(boolean)
      {
        boolean boolean0;
        try
        {
          weblogic.rmi.spi.MsgInput in = request.getMsgInput();
          boolean0 = (boolean) in.readBoolean();
        }
        catch (java.io.IOException e)
        {
          throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
        }


        ((com.garderen.cms.client.ejb.CMSObject) $obj).remove(boolean0);
        associateResponseData(request, response);


        break;
      }
      // No arguments and no result.
      case 33: //removeAllTaxonomyAssociations()
      {
        ((com.garderen.cms.client.ejb.CMSObject) $obj).removeAllTaxonomyAssociations();
        associateResponseData(request, response);


        break;
      }
      // Paired with addContent in case 0, reading the same single ObjectId layout.
      case 34: //removeContent(com.garderen.cms.client.common.ObjectId)
      {
        com.garderen.cms.client.common.ObjectId objectId0;
        try
        {
          weblogic.rmi.spi.MsgInput in = request.getMsgInput();
          objectId0 = (com.garderen.cms.client.common.ObjectId) in.readObject(notNullObjectIdClass);
        }
        catch (java.io.IOException e)
        {
          throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
        }
        catch (java.lang.ClassNotFoundException e)
        {
          throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
        }

        ((com.garderen.cms.client.ejb.WfPayload) $obj).removeContent(objectId0);
        associateResponseData(request, response);


        break;
      }
      // The int argument is read with readInt. As with primitive booleans, only IOException can
      // occur while reading.
      case 35: //removeNote(int)
      {
        int int0;
        try
        {
          weblogic.rmi.spi.MsgInput in = request.getMsgInput();
          int0 = (int) in.readInt();
        }
        catch (java.io.IOException e)
        {
          throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
        }

        ((com.garderen.cms.client.ejb.CMSObject) $obj).removeNote(int0);
        associateResponseData(request, response);


        break;
      }
      // One String argument is passed to removeReferenceData on the WfPayload interface.
      case 36: //removeReferenceData(java.lang.String)
      {
        java.lang.String string0;
        try
        {
          weblogic.rmi.spi.MsgInput in = request.getMsgInput();
          string0 = (java.lang.String) in.readObject(notNullStringClass);
        }
        catch (java.io.IOException e)
        {
          throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
        }
        catch (java.lang.ClassNotFoundException e)
        {
          throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
        }

        ((com.garderen.cms.client.ejb.WfPayload) $obj).removeReferenceData(string0);
        associateResponseData(request, response);


        break;
      }
      // Takes only a String, unlike addSnapshotLabel in case 5, which also reads an ObjectId.
      case 37: //removeSnapshotLabel(java.lang.String)
      {
        java.lang.String string0;
        try
        {
          weblogic.rmi.spi.MsgInput in = request.getMsgInput();
          string0 = (java.lang.String) in.readObject(notNullStringClass);
        }
        catch (java.io.IOException e)
        {
          throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
        }
        catch (java.lang.ClassNotFoundException e)
        {
          throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
        }

        ((com.garderen.cms.client.ejb.CMSObject) $obj).removeSnapshotLabel(string0);
        associateResponseData(request, response);


        break;
      }
      // Same layout as case 6, an ObjectId array followed by a String, sent to
      // removeTaxonomyAssociations.
      case 38: //removeTaxonomyAssociations(com.garderen.cms.client.common.ObjectId[], java.lang.String)
      {
        com.garderen.cms.client.common.ObjectId[] objectIdArray0;
        java.lang.String string1;
        try
        {
          weblogic.rmi.spi.MsgInput in = request.getMsgInput();
          objectIdArray0 = (com.garderen.cms.client.common.ObjectId[]) in.readObject(notNullObjectIdArrayClass);
          string1 = (java.lang.String) in.readObject(notNullStringClass);
        }
        catch (java.io.IOException e)
        {
          throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
        }
        catch (java.lang.ClassNotFoundException e)
        {
          throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
        }

        ((com.garderen.cms.client.ejb.CMSObject) $obj).removeTaxonomyAssociations(objectIdArray0, string1);
        associateResponseData(request, response);


        break;
      }
      // A primitive int followed by an object. The int is read with readInt first, then the String
      // with readObject; this order must match the caller's.
      case 39: //replaceNote(int, java.lang.String)
      {
        int int0;
        java.lang.String string1;
        try
        {
          weblogic.rmi.spi.MsgInput in = request.getMsgInput();
          int0 = (int) in.readInt();
          string1 = (java.lang.String) in.readObject(notNullStringClass);
        }
        catch (java.io.IOException e)
        {
          throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
        }
        catch (java.lang.ClassNotFoundException e)
        {
          throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
        }

        ((com.garderen.cms.client.ejb.CMSObject) $obj).replaceNote(int0, string1);
        associateResponseData(request, response);


        break;
      }
      // The first of four restoreSnapshot overloads, cases 40 to 43. They differ by argument types
      // and are chosen only by index.
      case 40: //restoreSnapshot(com.garderen.cms.client.common.ObjectId)
      {
        com.garderen.cms.client.common.ObjectId objectId0;
        try
        {
          weblogic.rmi.spi.MsgInput in = request.getMsgInput();
          objectId0 = (com.garderen.cms.client.common.ObjectId) in.readObject(notNullObjectIdClass);
        }
        catch (java.io.IOException e)
        {
          throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
        }
        catch (java.lang.ClassNotFoundException e)
        {
          throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
        }

        ((com.garderen.cms.client.ejb.CMSObject) $obj).restoreSnapshot(objectId0);
        associateResponseData(request, response);


        break;
      }
      // The ObjectId is read before the boolean. The boolean comes from readBoolean, not
      // readObject.
      case 41: //restoreSnapshot(com.garderen.cms.client.common.ObjectId, boolean)
      {
        com.garderen.cms.client.common.ObjectId objectId0;
        boolean boolean1;
        try
        {
          weblogic.rmi.spi.MsgInput in = request.getMsgInput();
          objectId0 = (com.garderen.cms.client.common.ObjectId) in.readObject(notNullObjectIdClass);
          boolean1 = (boolean) in.readBoolean();
        }
        catch (java.io.IOException e)
        {
          throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
        }
        catch (java.lang.ClassNotFoundException e)
        {
          throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
        }

        ((com.garderen.cms.client.ejb.CMSObject) $obj).restoreSnapshot(objectId0, boolean1);
        associateResponseData(request, response);


        break;
      }
      // Identifies the snapshot by String rather than ObjectId.
      case 42: //restoreSnapshot(java.lang.String)
      {
        java.lang.String string0;
        try
        {
          weblogic.rmi.spi.MsgInput in = request.getMsgInput();
          string0 = (java.lang.String) in.readObject(notNullStringClass);
        }
        catch (java.io.IOException e)
        {
          throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
        }
        catch (java.lang.ClassNotFoundException e)
        {
          throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
        }

        ((com.garderen.cms.client.ejb.CMSObject) $obj).restoreSnapshot(string0);
        associateResponseData(request, response);


        break;
      }
      // A String followed by a boolean, in that order on the stream.
      case 43: //restoreSnapshot(java.lang.String, boolean)
      {
        java.lang.String string0;
        boolean boolean1;
        try
        {
          weblogic.rmi.spi.MsgInput in = request.getMsgInput();
          string0 = (java.lang.String) in.readObject(notNullStringClass);
          boolean1 = (boolean) in.readBoolean();
        }
        catch (java.io.IOException e)
        {
          throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
        }
        catch (java.lang.ClassNotFoundException e)
        {
          throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
        }

        ((com.garderen.cms.client.ejb.CMSObject) $obj).restoreSnapshot(string0, boolean1);
        associateResponseData(request, response);


        break;
      }
      // The bundle read here uses the same declared class that getBundle writes in case 14.
      case 44: //setBundle(com.garderen.cms.client.common.CMSObjectBundle)
      {
        com.garderen.cms.client.common.CMSObjectBundle objectBundle0;
        try
        {
          weblogic.rmi.spi.MsgInput in = request.getMsgInput();
          objectBundle0 = (com.garderen.cms.client.common.CMSObjectBundle) in.readObject(notNullObjectBundleClass);
        }
        catch (java.io.IOException e)
        {
          throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
        }
        catch (java.lang.ClassNotFoundException e)
        {
          throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
        }

        ((com.garderen.cms.client.ejb.CMSObject) $obj).setBundle(objectBundle0);
        associateResponseData(request, response);


        break;
      }
      // Reads a bundle and then a boolean for the two-argument setBundle.
      case 45: //setBundle(com.garderen.cms.client.common.CMSObjectBundle, boolean)
      {
        com.garderen.cms.client.common.CMSObjectBundle objectBundle0;
        boolean boolean1;
        try
        {
          weblogic.rmi.spi.MsgInput in = request.getMsgInput();
          objectBundle0 = (com.garderen.cms.client.common.CMSObjectBundle) in.readObject(notNullObjectBundleClass);
          boolean1 = (boolean) in.readBoolean();
        }
        catch (java.io.IOException e)
        {
          throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
        }
        catch (java.lang.ClassNotFoundException e)
        {
          throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
        }

        ((com.garderen.cms.client.ejb.CMSObject) $obj).setBundle(objectBundle0, boolean1);
        associateResponseData(request, response);


        break;
      }
      // The target is cast to EntityEJBObjectIntf rather than a remote interface, so $obj must
      // implement that interface too. The key is read against java.lang.Object.
      case 46: //setPrimaryKey(java.lang.Object)
      {
        java.lang.Object object0;
        try
        {
          weblogic.rmi.spi.MsgInput in = request.getMsgInput();
          object0 = (java.lang.Object) in.readObject(notNullObjectClass);
        }
        catch (java.io.IOException e)
        {
          throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
        }
        catch (java.lang.ClassNotFoundException e)
        {
          throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
        }

        ((weblogic.ejb.container.interfaces.EntityEJBObjectIntf) $obj).setPrimaryKey(object0);
        associateResponseData(request, response);


        break;
      }
      // Two booleans read in order. The first read becomes the first parameter of synchronize.
      case 47: //synchronize(boolean, boolean)
      {
        boolean boolean0;
        boolean boolean1;
        try
        {
          weblogic.rmi.spi.MsgInput in = request.getMsgInput();
          boolean0 = (boolean) in.readBoolean();
          boolean1 = (boolean) in.readBoolean();
        }
        catch (java.io.IOException e)
        {
          throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
        }


        ((com.garderen.cms.client.ejb.CMSObject) $obj).synchronize(boolean0, boolean1);
        associateResponseData(request, response);


        break;
      }
      // The boolean argument for unlock is read the same way as for lock in case 25.
      case 48: //unlock(boolean)
      {
        boolean boolean0;
        try
        {
          weblogic.rmi.spi.MsgInput in = request.getMsgInput();
          boolean0 = (boolean) in.readBoolean();
        }
        catch (java.io.IOException e)
        {
          throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
        }


        ((com.garderen.cms.client.ejb.CMSObject) $obj).unlock(boolean0);
        associateResponseData(request, response);


        break;
      }
      // Any index without a case, such as 49 or a negative number, is reported as
      // UnmarshalException before any argument is read or any method is called.
      default:
      {
        throw new java.rmi.UnmarshalException("Method identifier [" +
          methodIndex + "] out of range");
      }
    }
    // The same response passed in is returned, whether or not a result was written to it.
    return response;
  }

  /**
   * Loads the named class, reporting a missing class as a
   * NoClassDefFoundError.
   */
  static java.lang.Class loadClass(java.lang.String name) {
    // Class.forName resolves the name and initializes the named class.
    try {
      return java.lang.Class.forName(name);
    } catch (java.lang.ClassNotFoundException e) {
      // The checked exception becomes an Error. Because it is an Error, it leaves a static
      // initializer without being wrapped, and this class then cannot be initialized.
      throw new java.lang.NoClassDefFoundError(e.getMessage());
    }
  }


// -----------------------------------------------------------------------------
  public java.lang.Object invoke(int methodIndex, java.lang.Object[] args, java.lang.Object $obj)
    throws java.lang.Exception
  {
    // Uses the same 0 to 48 numbering as the stream-based invoke. Arguments arrive already built
    // in args, so there is nothing to unmarshal, nothing to marshal, and no associateResponseData
    // call.
    switch(methodIndex)
    {
      // Each args element is cast to its parameter type. A wrong element type gives
      // ClassCastException, and too short an array gives ArrayIndexOutOfBoundsException.
      case 0: // public abstract void com.garderen.cms.client.ejb.WfPayload.addContent(com.garderen.cms.client.common.ObjectId) throws java.rmi.RemoteException;
        ((com.garderen.cms.client.ejb.WfPayload) $obj).addContent((com.garderen.cms.client.common.ObjectId) args[0]);
        // Void methods yield null, so a null result cannot distinguish a void method from a method
        // that returned null.
        return null;
      case 1: // public abstract void com.garderen.cms.client.ejb.WfPayload.addContent(java.lang.String, com.garderen.cms.client.common.ObjectId) throws java.rmi.RemoteException;
        ((com.garderen.cms.client.ejb.WfPayload) $obj).addContent((java.lang.String) args[0], (com.garderen.cms.client.common.ObjectId) args[1]);
        return null;
      case 2: // public abstract int com.garderen.cms.client.ejb.WfPayload.addNote(java.lang.String) throws java.rmi.RemoteException;
        // The int result is boxed into an Integer so that it fits the Object return type.
        return new java.lang.Integer(((com.garderen.cms.client.ejb.WfPayload) $obj).addNote((java.lang.String) args[0]));
      case 3: // public abstract void com.garderen.cms.client.ejb.WfPayload.addReferenceData(java.lang.String, java.lang.String) throws java.rmi.RemoteException;
        ((com.garderen.cms.client.ejb.WfPayload) $obj).addReferenceData((java.lang.String) args[0], (java.lang.String) args[1]);
        return null;
      case 4: // public abstract void com.garderen.cms.client.ejb.CMSObject.addSnapshotComment(com.garderen.cms.client.common.ObjectId, java.lang.String) throws java.rmi.RemoteException;
        ((com.garderen.cms.client.ejb.CMSObject) $obj).addSnapshotComment((com.garderen.cms.client.common.ObjectId) args[0], (java.lang.String) args[1]);
        return null;
      case 5: // public abstract void com.garderen.cms.client.ejb.CMSObject.addSnapshotLabel(com.garderen.cms.client.common.ObjectId, java.lang.String) throws java.rmi.RemoteException;
        ((com.garderen.cms.client.ejb.CMSObject) $obj).addSnapshotLabel((com.garderen.cms.client.common.ObjectId) args[0], (java.lang.String) args[1]);
        return null;
      case 6: // public abstract void com.garderen.cms.client.ejb.CMSObject.addTaxonomyAssociations(com.garderen.cms.client.common.ObjectId[], java.lang.String) throws java.rmi.RemoteException;
        ((com.garderen.cms.client.ejb.CMSObject) $obj).addTaxonomyAssociations((com.garderen.cms.client.common.ObjectId[]) args[0], (java.lang.String) args[1]);
        return null;
      case 7: // public abstract boolean com.garderen.cms.client.ejb.CMSObject.canModifyTaxonomyAssociations() throws java.rmi.RemoteException;
        // The boolean result is boxed into a Boolean.
        return new java.lang.Boolean(((com.garderen.cms.client.ejb.CMSObject) $obj).canModifyTaxonomyAssociations());
      case 8: // public abstract com.garderen.cms.client.common.ObjectId com.garderen.cms.client.ejb.CMSObject.createLabelledSnapshot(java.lang.String) throws java.rmi.RemoteException;
        // Object results such as this ObjectId are returned as they are, with no boxing.
        return ((com.garderen.cms.client.ejb.CMSObject) $obj).createLabelledSnapshot((java.lang.String) args[0]);
      case 9: // public abstract com.garderen.cms.client.common.ObjectId com.garderen.cms.client.ejb.CMSObject.createLabelledSnapshot(java.lang.String, java.lang.String) throws java.rmi.RemoteException;
        return ((com.garderen.cms.client.ejb.CMSObject) $obj).createLabelledSnapshot((java.lang.String) args[0], (java.lang.String) args[1]);
      case 10: // public abstract com.garderen.cms.client.common.ObjectId com.garderen.cms.client.ejb.CMSObject.createSnapshot() throws java.rmi.RemoteException;
        return ((com.garderen.cms.client.ejb.CMSObject) $obj).createSnapshot();
      case 11: // public abstract com.garderen.cms.client.common.ObjectId com.garderen.cms.client.ejb.CMSObject.createSnapshot(java.lang.String) throws java.rmi.RemoteException;
        return ((com.garderen.cms.client.ejb.CMSObject) $obj).createSnapshot((java.lang.String) args[0]);
      case 12: // public abstract void com.garderen.cms.client.ejb.CMSObject.deleteSnapshot(com.garderen.cms.client.common.ObjectId) throws java.rmi.RemoteException;
        ((com.garderen.cms.client.ejb.CMSObject) $obj).deleteSnapshot((com.garderen.cms.client.common.ObjectId) args[0]);
        return null;
      case 13: // public abstract void com.garderen.cms.client.ejb.CMSObject.deleteSnapshot(java.lang.String) throws java.rmi.RemoteException;
        ((com.garderen.cms.client.ejb.CMSObject) $obj).deleteSnapshot((java.lang.String) args[0]);
        return null;
      case 14: // public abstract com.garderen.cms.client.common.CMSObjectBundle com.garderen.cms.client.ejb.CMSObject.getBundle(com.garderen.cms.client.common.CMSObjectBundleFlags) throws java.rmi.RemoteException;
        return ((com.garderen.cms.client.ejb.CMSObject) $obj).getBundle((com.garderen.cms.client.common.CMSObjectBundleFlags) args[0]);
      case 15: // public abstract com.garderen.authz.client.Capability[] com.garderen.cms.client.ejb.CMSObject.getCapabilitiesForCurrentUser() throws java.rmi.RemoteException;
        // The Capability array is returned directly as an Object.
        return ((com.garderen.cms.client.ejb.CMSObject) $obj).getCapabilitiesForCurrentUser();
      case 16: // public abstract com.garderen.authz.client.Capability[] com.garderen.cms.client.ejb.CMSObject.getCapabilitiesForUser(java.lang.String) throws java.rmi.RemoteException;
        return ((com.garderen.cms.client.ejb.CMSObject) $obj).getCapabilitiesForUser((java.lang.String) args[0]);
      case 17: // public abstract java.util.Map com.garderen.cms.client.ejb.WfPayload.getContent(java.lang.String) throws java.rmi.RemoteException;
        return ((com.garderen.cms.client.ejb.WfPayload) $obj).getContent((java.lang.String) args[0]);
      case 18: // public abstract javax.ejb.EJBHome javax.ejb.EJBObject.getEJBHome() throws java.rmi.RemoteException;
        return ((javax.ejb.EJBObject) $obj).getEJBHome();
      case 19: // public abstract javax.ejb.Handle javax.ejb.EJBObject.getHandle() throws java.rmi.RemoteException;
        return ((javax.ejb.EJBObject) $obj).getHandle();
      case 20: // public abstract com.garderen.cms.client.common.ObjectId com.garderen.cms.client.ejb.CMSObject.getId() throws java.rmi.RemoteException;
        return ((com.garderen.cms.client.ejb.CMSObject) $obj).getId();
      case 21: // public abstract java.lang.String com.garderen.cms.client.ejb.WfPayload.getParameterName() throws java.rmi.RemoteException;
        return ((com.garderen.cms.client.ejb.WfPayload) $obj).getParameterName();
      case 22: // public abstract java.lang.Object javax.ejb.EJBObject.getPrimaryKey() throws java.rmi.RemoteException;
        return ((javax.ejb.EJBObject) $obj).getPrimaryKey();
      case 23: // public abstract java.util.Map com.garderen.cms.client.ejb.WfPayload.getReferenceData(java.lang.String) throws java.rmi.RemoteException;
        return ((com.garderen.cms.client.ejb.WfPayload) $obj).getReferenceData((java.lang.String) args[0]);
      case 24: // public abstract boolean javax.ejb.EJBObject.isIdentical(javax.ejb.EJBObject) throws java.rmi.RemoteException;
        // The EJBObject argument is cast from args[0], and the boolean result is boxed.
        return new java.lang.Boolean(((javax.ejb.EJBObject) $obj).isIdentical((javax.ejb.EJBObject) args[0]));
      case 25: // public abstract void com.garderen.cms.client.ejb.CMSObject.lock(boolean) throws java.rmi.RemoteException;
        ((com.garderen.cms.client.ejb.CMSObject) $obj).lock((java.lang.Boolean) args[0]);
        return null;
      case 26: // public abstract void com.garderen.cms.client.ejb.CMSObject.objectUpdated() throws java.rmi.RemoteException;
        ((com.garderen.cms.client.ejb.CMSObject) $obj).objectUpdated();
        return null;
      case 27: // public abstract void com.garderen.cms.client.ejb.CMSObject.objectUpdated(com.garderen.cms.client.common.ObjectChangeDescriptor) throws java.rmi.RemoteException;
        ((com.garderen.cms.client.ejb.CMSObject) $obj).objectUpdated((com.garderen.cms.client.common.ObjectChangeDescriptor) args[0]);
        return null;
      case 28: // public abstract void com.garderen.cms.client.ejb.CMSObject.objectUpdated(boolean) throws java.rmi.RemoteException;
        ((com.garderen.cms.client.ejb.CMSObject) $obj).objectUpdated(((java.lang.Boolean) args[0]).booleanValue());
        return null;
      case 29: // public abstract void com.garderen.cms.client.ejb.CMSObject.objectUpdated(boolean, boolean) throws java.rmi.RemoteException;
        ((com.garderen.cms.client.ejb.CMSObject) $obj).objectUpdated(((java.lang.Boolean) args[0]).booleanValue(), ((java.lang.Boolean) args[1]).booleanValue());
        return null;
      case 30: // public abstract void com.garderen.cms.client.ejb.CMSObject.objectUpdated(boolean, boolean, com.garderen.cms.client.common.ObjectId) throws java.rmi.RemoteException;
        ((com.garderen.cms.client.ejb.CMSObject) $obj).objectUpdated(((java.lang.Boolean) args[0]).booleanValue(), ((java.lang.Boolean) args[1]).booleanValue(), (com.garderen.cms.client.common.ObjectId) args[2]);
        return null;
      case 31: // public abstract void javax.ejb.EJBObject.remove() throws javax.ejb.RemoveException, java.rmi.RemoteException;
        ((javax.ejb.EJBObject) $obj).remove();
        return null;
      case 32: // public abstract void com.garderen.cms.client.ejb.CMSObject.remove(boolean) throws java.rmi.RemoteException;
        ((com.garderen.cms.client.ejb.CMSObject) $obj).remove(((java.lang.Boolean) args[0]).booleanValue());
        return null;
      case 33: // public abstract void com.garderen.cms.client.ejb.CMSObject.removeAllTaxonomyAssociations() throws java.rmi.RemoteException;
        ((com.garderen.cms.client.ejb.CMSObject) $obj).removeAllTaxonomyAssociations();
        return null;
      case 34: // public abstract void com.garderen.cms.client.ejb.WfPayload.removeContent(com.garderen.cms.client.common.ObjectId) throws java.rmi.RemoteException;
        ((com.garderen.cms.client.ejb.WfPayload) $obj).removeContent((com.garderen.cms.client.common.ObjectId) args[0]);
        return null;
      case 35: // public abstract void com.garderen.cms.client.ejb.CMSObject.removeNote(java.lang.Integer) throws java.rmi.RemoteException;
        ((com.garderen.cms.client.ejb.CMSObject) $obj).removeNote((java.lang.Integer) args[0]);
        return null;
      case 36: // public abstract void com.garderen.cms.client.ejb.WfPayload.removeReferenceData(java.lang.String) throws java.rmi.RemoteException;
        ((com.garderen.cms.client.ejb.WfPayload) $obj).removeReferenceData((java.lang.String) args[0]);
        return null;
      case 37: // public abstract void com.garderen.cms.client.ejb.CMSObject.removeSnapshotLabel(java.lang.String) throws java.rmi.RemoteException;
        ((com.garderen.cms.client.ejb.CMSObject) $obj).removeSnapshotLabel((java.lang.String) args[0]);
        return null;
      case 38: // public abstract void com.garderen.cms.client.ejb.CMSObject.removeTaxonomyAssociations(com.garderen.cms.client.common.ObjectId[], java.lang.String) throws java.rmi.RemoteException;
        ((com.garderen.cms.client.ejb.CMSObject) $obj).removeTaxonomyAssociations((com.garderen.cms.client.common.ObjectId[]) args[0], (java.lang.String) args[1]);
        return null;
      case 39: // public abstract void com.garderen.cms.client.ejb.CMSObject.replaceNote(java.lang.Integer, java.lang.String) throws java.rmi.RemoteException;
        ((com.garderen.cms.client.ejb.CMSObject) $obj).replaceNote((java.lang.Integer) args[0], (java.lang.String) args[1]);
        return null;
      case 40: // public abstract void com.garderen.cms.client.ejb.CMSObject.restoreSnapshot(com.garderen.cms.client.common.ObjectId) throws java.rmi.RemoteException;
        ((com.garderen.cms.client.ejb.CMSObject) $obj).restoreSnapshot((com.garderen.cms.client.common.ObjectId) args[0]);
        return null;
      case 41: // public abstract void com.garderen.cms.client.ejb.CMSObject.restoreSnapshot(com.garderen.cms.client.common.ObjectId, boolean) throws java.rmi.RemoteException;
        ((com.garderen.cms.client.ejb.CMSObject) $obj).restoreSnapshot((com.garderen.cms.client.common.ObjectId) args[0], ((java.lang.Boolean) args[1]).booleanValue());
        return null;
      case 42: // public abstract void com.garderen.cms.client.ejb.CMSObject.restoreSnapshot(java.lang.String) throws java.rmi.RemoteException;
        ((com.garderen.cms.client.ejb.CMSObject) $obj).restoreSnapshot((java.lang.String) args[0]);
        return null;
      case 43: // public abstract void com.garderen.cms.client.ejb.CMSObject.restoreSnapshot(java.lang.String, boolean) throws java.rmi.RemoteException;
        ((com.garderen.cms.client.ejb.CMSObject) $obj).restoreSnapshot((java.lang.String) args[0], ((java.lang.Boolean) args[1]).booleanValue());
        return null;
      case 44: // public abstract void com.garderen.cms.client.ejb.CMSObject.setBundle(com.garderen.cms.client.common.CMSObjectBundle) throws java.rmi.RemoteException;
        ((com.garderen.cms.client.ejb.CMSObject) $obj).setBundle((com.garderen.cms.client.common.CMSObjectBundle) args[0]);
        return null;
      case 45: // public abstract void com.garderen.cms.client.ejb.CMSObject.setBundle(com.garderen.cms.client.common.CMSObjectBundle, boolean) throws java.rmi.RemoteException;
        ((com.garderen.cms.client.ejb.CMSObject) $obj).setBundle((com.garderen.cms.client.common.CMSObjectBundle) args[0], ((java.lang.Boolean) args[1]).booleanValue());
        return null;
      case 46: // weblogic.ejb.container.interfaces.EntityEJBObjectIntf.setPrimaryKey(java.lang.Object)
        ((weblogic.ejb.container.interfaces.EntityEJBObjectIntf) $obj).setPrimaryKey(args[0]);
        return null;
      case 47: // public abstract void com.garderen.cms.client.ejb.CMSObject.synchronize(boolean, boolean) throws java.rmi.RemoteException;
        ((com.garderen.cms.client.ejb.CMSObject) $obj).synchronize((java.lang.Boolean) args[0], (java.lang.Boolean) args[1]);
        return null;
      case 48: // public abstract void com.garderen.cms.client.ejb.CMSObject.unlock(boolean) throws java.rmi.RemoteException;
        ((com.garderen.cms.client.ejb.CMSObject) $obj).unlock((java.lang.Boolean) args[0]);
        return null;
      default:
      {
        // Out-of-range indexes are rejected the same way as in the stream-based invoke.
        throw new java.rmi.UnmarshalException("Method identifier [" +
          methodIndex + "] out of range");
      }
    }
  }
}
