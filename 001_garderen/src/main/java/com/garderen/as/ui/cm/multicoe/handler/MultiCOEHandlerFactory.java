package com.garderen.as.ui.cm.multicoe.handler;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.ui.cm.multicoe.MultiCOEConstants;
import com.garderen.util.CustomerMsg;
import com.garderen.wcm.util.widgets.WidgetUtils;

/**
 * <p>
 * The single utility class to create an instance of the IMultiCOEHandler
 * interface.
 * </p>
 * <p>
 * By default, this method will create an instance of the default handler
 * class if the value of the passed in "className" parameter is null or empty.
 * </p>
 */
public class MultiCOEHandlerFactory {

	/**
	 * @param className name of the class to be instantiated
	 * @return instance of the class. This method will return an
	 * instance of the default handler class if the passed-in 
	 * "className" parameter is null or empty.
	 * @throws ApplicationException thrown for ClassNotFoundException, 
	 * IllegalAccessException and InstantiationException exceptions
	 */
	public static IMultiCOEHandler getInstance(String className)
		throws ApplicationException
	{
		try
		{
			if (WidgetUtils.isEmpty(className))
			{
				className = MultiCOEConstants.DEFAULT_HANDLER_CLASSNAME;
			}
			// Class.forName resolves the name through this class's loader, so the handler class
			// must be visible to it.
			Class multiCOEHandlerClass =  Class.forName(className);
	        // The class needs an accessible no-argument constructor. A class that loads but does
	        // not implement IMultiCOEHandler fails with a ClassCastException, which none of the
	        // catches below wrap.
	        return (IMultiCOEHandler)multiCOEHandlerClass.newInstance();
		}
		catch (ClassNotFoundException e)
		{
			// All three reflection failures become an ApplicationException carrying the original
			// message and cause.
			throw ApplicationException.getOne(
					MultiCOEHandlerFactory.class, 
					CustomerMsg.getMsgObject(e.getMessage()), e);
		}
        catch (IllegalAccessException e)
        {
			throw ApplicationException.getOne(
					MultiCOEHandlerFactory.class, 
					CustomerMsg.getMsgObject(e.getMessage()), e);
        }
        catch (InstantiationException e)
        {
			throw ApplicationException.getOne(
					MultiCOEHandlerFactory.class, 
					CustomerMsg.getMsgObject(e.getMessage()), e);
		}
	}	
}
