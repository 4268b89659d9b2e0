/*
 * Dispatches remote calls on the wizard session bean by an integer operation number. The
 * stream-based invoke reads that operation's arguments from the request, calls the matching bean
 * method and writes any return value to the response. The array-based invoke makes the same call
 * from arguments that are already unpacked. Argument and return types are looked up by name
 * through loadClass on first use and kept in the static Class fields. Both paths use the same
 * numbering, so a given number must name the same bean method in every switch.
 */
package com.garderen.config.server.ejb;

import com.garderen.config.client.common.ComponentBundle;
import com.garderen.config.client.common.WizardPanelDataBundle;

import java.io.IOException;
import java.rmi.MarshalException;
import java.rmi.UnmarshalException;

import weblogic.ejb.spi.BusinessObject;
import weblogic.rmi.internal.Skeleton;
import weblogic.rmi.spi.InboundRequest;
import weblogic.rmi.spi.MsgInput;
import weblogic.rmi.spi.OutboundResponse;

public final class ConfigWizardCS_77skom_IConfigWizardCSRemoteImpl_WLSkel extends Skeleton
{
  /**
   * Each of these fields stays null until the first request that needs that type, then holds the
   * Class from loadClass for later calls to reuse.
   */
  private static Class businessHandleClass;
  private static Class osInfoClass;
  private static Class wizardResultBundleClass;
  private static Class componentBundleClass;
  private static Class stringArrayClass;
  private static Class wizardBundleClass;
  private static Class wizardPanelDataBundleClass;
  private static Class stringClass;
  private static Class configActionResultClass;

  /**
   * Works in three phases in a fixed order: read the arguments, call the bean, then write the
   * result. A failure in the first phase raises UnmarshalException before the bean is touched.
   * Operations 0, 1, 3, 4, 5, 6, 10 and 13 read no arguments. Example: operation 12 reads a
   * ComponentBundle and two Strings, calls the three-argument init and writes nothing back.
   */
  public OutboundResponse invoke(int serverOperation, InboundRequest request, OutboundResponse response, Object bean) throws Exception
  {
    // Only the locals read for the current operation become non-null, and result stays null for
    // operations whose bean method returns void.
    Object result = null;
    ComponentBundle componentBundle = null;
    WizardPanelDataBundle panelDataBundle = null;
    String firstString = null;
    String secondString = null;

    // Read the arguments of the requested operation from the request
    try
    {
      MsgInput msgInput;
      // An unknown number matches no case here and reads nothing; the default of the call switch
      // below rejects it.
      switch (serverOperation)
      {
        case 2 :
        case 8 :
          panelDataBundle = (WizardPanelDataBundle)request.getMsgInput().readObject(wizardPanelDataBundleClass == null ? (wizardPanelDataBundleClass = loadClass("com.garderen.config.client.common.WizardPanelDataBundle")) : wizardPanelDataBundleClass);
          break;

        case 7 :
        case 9 :
          firstString = (String)request.getMsgInput().readObject(stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass);
          break;

        case 11 :
        case 12 :
          // Both values come in sequence from one input stream, so the ComponentBundle must be
          // read before the String to match the order in which they were written; operation 12
          // differs from 11 only by a trailing second String.
          msgInput = request.getMsgInput();
          componentBundle = (ComponentBundle)msgInput.readObject(componentBundleClass == null ? (componentBundleClass = loadClass("com.garderen.config.client.common.ComponentBundle")) : componentBundleClass);
          firstString = (String)msgInput.readObject(stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass);
          if (serverOperation == 12)
          {
            secondString = (String)msgInput.readObject(stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass);
          }
          break;

      }
    }
    catch (IOException ioe)
    {
      throw new UnmarshalException("error unmarshalling arguments", ioe);
    }
    catch (ClassNotFoundException cnfe)
    {
      // Here ClassNotFoundException can only come from readObject; a failure inside loadClass is
      // raised as NoClassDefFoundError instead and passes through this catch.
      throw new UnmarshalException("error unmarshalling arguments", cnfe);
    }

    switch (serverOperation)
    {
      case 9 :
        result = ((ConfigWizardCS_77skom_IConfigWizardCSRemoteIntf)bean).getSubDirectories(firstString);
        break;

      case 2 :
        result = ((ConfigWizardCS_77skom_IConfigWizardCSRemoteIntf)bean).finishWizard(panelDataBundle);
        break;

      case 6 :
        result = ((ConfigWizardCS_77skom_IConfigWizardCSRemoteIntf)bean).getFileRoots();
        break;

      case 13 :
        ((ConfigWizardCS_77skom_IConfigWizardCSRemoteIntf)bean).remove();
        break;

      case 12 :
        ((ConfigWizardCS_77skom_IConfigWizardCSRemoteIntf)bean).init(componentBundle, firstString, secondString);
        break;

      case 7 :
        result = ((ConfigWizardCS_77skom_IConfigWizardCSRemoteIntf)bean).getFilesForDirectory(firstString);
        break;

      case 8 :
        result = ((ConfigWizardCS_77skom_IConfigWizardCSRemoteIntf)bean).getNextPanel(panelDataBundle);
        break;

      case 5 :
        result = ((ConfigWizardCS_77skom_IConfigWizardCSRemoteIntf)bean).getCompletedPropertyTemplate();
        break;

      case 4 :
        result = ((ConfigWizardCS_77skom_IConfigWizardCSRemoteIntf)bean).getActiveAgentOSInfo();
        break;

      case 3 :
        result = ((ConfigWizardCS_77skom_IConfigWizardCSRemoteIntf)bean).getActiveAgentId();
        break;

      case 0 :
        // Operation 0 uses only the BusinessObject view of the bean, and the handle it returns is
        // written as a BusinessHandle in the output phase.
        result = ((BusinessObject)bean)._WL_getBusinessObjectHandle();
        break;

      case 1 :
        result = ((ConfigWizardCS_77skom_IConfigWizardCSRemoteIntf)bean).cleanupFailedAction();
        break;

      case 10 :
        result = ((ConfigWizardCS_77skom_IConfigWizardCSRemoteIntf)bean).getWizardInfo();
        break;

      case 11 :
        ((ConfigWizardCS_77skom_IConfigWizardCSRemoteIntf)bean).init(componentBundle, firstString);
        break;

      default :
        // This default is the only check on the operation number, and it runs after the argument
        // phase has already ignored the request.
        throw new UnmarshalException(new StringBuffer().append("Method identifier [").append(serverOperation).append("] out of range").toString());
    }

    // Reached only when the bean call returned normally; if the bean throws, this step and the
    // output phase are skipped and the exception leaves invoke.
    associateResponseData(request, response);

    try
    {
      // Operations 11, 12 and 13 have no case here, so a void call sends no value. Operations 9, 6
      // and 7 share the String[] type, 3 and 5 share String, and 1 and 2 share ConfigActionResult.
      switch (serverOperation)
      {
        case 4 :
          response.getMsgOutput().writeObject(result, osInfoClass == null ? (osInfoClass = loadClass("com.garderen.util.OSInfo")) : osInfoClass);
          break;

        case 8 :
          response.getMsgOutput().writeObject(result, wizardResultBundleClass == null ? (wizardResultBundleClass = loadClass("com.garderen.config.client.common.WizardResultBundle")) : wizardResultBundleClass);
          break;

        case 9 :
        case 6 :
        case 7 :
          response.getMsgOutput().writeObject(result, stringArrayClass == null ? (stringArrayClass = loadClass("[Ljava.lang.String;")) : stringArrayClass);
          break;

        case 10 :
          response.getMsgOutput().writeObject(result, wizardBundleClass == null ? (wizardBundleClass = loadClass("com.garderen.config.client.common.WizardBundle")) : wizardBundleClass);
          break;

        case 3 :
        case 5 :
          response.getMsgOutput().writeObject(result, stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass);
          break;

        case 0 :
          response.getMsgOutput().writeObject(result, businessHandleClass == null ? (businessHandleClass = loadClass("weblogic.ejb.spi.BusinessHandle")) : businessHandleClass);
          break;

        case 1 :
        case 2 :
          response.getMsgOutput().writeObject(result, configActionResultClass == null ? (configActionResultClass = loadClass("com.garderen.config.client.common.ConfigActionResult")) : configActionResultClass);
          break;

      }
    }
    catch (IOException ioe)
    {
      // An IOException while writing the result becomes MarshalException, which tells it apart
      // from argument-reading failures.
      throw new MarshalException("error marshalling return", ioe);
    }

    return response;
  }

	/**
	 * Resolves a type by its binary name with Class.forName, so "[Ljava.lang.String;" yields
	 * String[], and turns ClassNotFoundException into NoClassDefFoundError so callers need no
	 * checked handling.
	 */
	static Class loadClass(String pClassName)
	{
		Class tClass = null;
		try
		{
			tClass = Class.forName(pClassName);
		}
		catch (ClassNotFoundException cnfe)
		{
			throw new NoClassDefFoundError(cnfe.getMessage());
		}
		return tClass;
	}

  /**
   * Takes arguments already unpacked by position and returns the bean's result directly, with null
   * for void operations and no marshalling step.
   */
  public Object invoke(int serverOperation, Object[] arguments, Object bean) throws Exception
  {
    switch (serverOperation)
    {
      case 9 :
        return ((ConfigWizardCS_77skom_IConfigWizardCSRemoteIntf)bean).getSubDirectories((java.lang.String)arguments[0]);

      case 2 :
        return ((ConfigWizardCS_77skom_IConfigWizardCSRemoteIntf)bean).finishWizard((WizardPanelDataBundle)arguments[0]);

      case 6 :
        return ((ConfigWizardCS_77skom_IConfigWizardCSRemoteIntf)bean).getFileRoots();

      case 13 :
        ((ConfigWizardCS_77skom_IConfigWizardCSRemoteIntf)bean).remove();
        return null;

      // The array must hold a ComponentBundle at index 0 and Strings at 1 and 2; a shorter array
      // throws ArrayIndexOutOfBoundsException and a wrong type throws ClassCastException.
      case 12 :
        ((ConfigWizardCS_77skom_IConfigWizardCSRemoteIntf)bean).init((com.garderen.config.client.common.ComponentBundle)arguments[0], (java.lang.String)arguments[1], (java.lang.String)arguments[2]);
        return null;

      case 7 :
        return ((ConfigWizardCS_77skom_IConfigWizardCSRemoteIntf)bean).getFilesForDirectory((java.lang.String)arguments[0]);

      case 8 :
        return ((ConfigWizardCS_77skom_IConfigWizardCSRemoteIntf)bean).getNextPanel((WizardPanelDataBundle)arguments[0]);

      case 5 :
        return ((ConfigWizardCS_77skom_IConfigWizardCSRemoteIntf)bean).getCompletedPropertyTemplate();

      case 4 :
        return ((ConfigWizardCS_77skom_IConfigWizardCSRemoteIntf)bean).getActiveAgentOSInfo();

      case 3 :
        return ((ConfigWizardCS_77skom_IConfigWizardCSRemoteIntf)bean).getActiveAgentId();

      case 0 :
        return ((BusinessObject)bean)._WL_getBusinessObjectHandle();

      case 1 :
        return ((ConfigWizardCS_77skom_IConfigWizardCSRemoteIntf)bean).cleanupFailedAction();

      case 10 :
        return ((ConfigWizardCS_77skom_IConfigWizardCSRemoteIntf)bean).getWizardInfo();

      case 11 :
        ((ConfigWizardCS_77skom_IConfigWizardCSRemoteIntf)bean).init((com.garderen.config.client.common.ComponentBundle)arguments[0], (java.lang.String)arguments[1]);
        return null;

    }
    // Reached only when no case returned, giving unknown numbers the same UnmarshalException as
    // the stream path.
    throw new UnmarshalException(new StringBuffer().append("Method identifier [").append(serverOperation).append("] out of range").toString());
  }
}
