package com.garderen.pws.programhost.ejbservice;

import com.garderen.pws.programhost.IExecutor;
import com.garderen.pws.utils.HomeLocatorFactory;

import java.io.StringReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/**
 * The EJB program host: runs an EJBServiceDef (PWSXml.getPWSEJBProgramXML). The home named by
 * EJBHomeJNDIPath is looked up in the server this code runs in, create() gives the bean, and its
 * EJBMethod is called with the EJBArguments in orderNum order, each the input of its argumentName
 * converted to its argumentType; the value returned is the output named by EJBReturnArgument.
 */
public class EJBExecutor implements IExecutor
{
	public Map<String,Object> execute(String serviceDef, Map<String,Object> inputs) throws Exception
	{
		DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
		f.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		f.setFeature("http://xml.org/sax/features/external-general-entities", false);
		f.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		Element root = f.newDocumentBuilder().parse(new InputSource(new StringReader(serviceDef))).getDocumentElement();
		Element method = child(root, "EJBMethod");
		if (method == null)
			throw new IllegalArgumentException("The program " + text(child(root, "interfaceName")) + " has no EJBMethod");
		String methodName = text(child(method, "methodName"));
		List<Element> arguments = children(method, "EJBArgument");
		arguments.sort((a, b) -> Integer.parseInt(text(child(a, "orderNum"))) - Integer.parseInt(text(child(b, "orderNum"))));
		Class<?>[] types = new Class<?>[arguments.size()];
		Object[] args = new Object[arguments.size()];
		for (int i = 0; i < args.length; i++)
		{
			types[i] = type(text(child(arguments.get(i), "argumentType")));
			args[i] = convert(inputs.get(text(child(arguments.get(i), "argumentName"))), types[i]);
		}

		Object home = HomeLocatorFactory.getServerInitialContext().lookup(text(child(root, "EJBHomeJNDIPath")));
		Object bean = home.getClass().getMethod("create").invoke(home);
		Method m = bean.getClass().getMethod(methodName, types);
		Object result;
		try
		{
			result = m.invoke(bean, args);
		}
		catch (InvocationTargetException e)
		{
			throw e.getCause() instanceof Exception ? (Exception)e.getCause() : e;
		}
		Map<String,Object> outputs = new HashMap<String,Object>();
		Element ret = child(method, "EJBReturnArgument");
		if (ret != null)
			outputs.put(text(child(ret, "argumentName")), result);
		return outputs;
	}

	/** The class of an argumentType: a primitive type's name or a class name. */
	private static Class<?> type(String name) throws ClassNotFoundException
	{
		switch (name)
		{
			case "int": return int.class;
			case "long": return long.class;
			case "boolean": return boolean.class;
			case "float": return float.class;
			case "double": return double.class;
			default: return Class.forName(name, true, Thread.currentThread().getContextClassLoader());
		}
	}

	/** An input as the argument's type takes it: numbers and booleans from their text, a String from any value. */
	private static Object convert(Object value, Class<?> type)
	{
		if (value == null || type.isInstance(value))
			return value;
		String s = String.valueOf(value).trim();
		if (type == int.class || type == Integer.class)
			return value instanceof Number ? ((Number)value).intValue() : Integer.valueOf(s);
		if (type == long.class || type == Long.class)
			return value instanceof Number ? ((Number)value).longValue() : Long.valueOf(s);
		if (type == float.class || type == Float.class)
			return value instanceof Number ? ((Number)value).floatValue() : Float.valueOf(s);
		if (type == double.class || type == Double.class)
			return value instanceof Number ? ((Number)value).doubleValue() : Double.valueOf(s);
		if (type == boolean.class || type == Boolean.class)
			return Boolean.valueOf(s);
		if (type == String.class)
			return String.valueOf(value);
		return value;
	}

	private static Element child(Element parent, String tag)
	{
		List<Element> l = children(parent, tag);
		return l.isEmpty() ? null : l.get(0);
	}

	private static List<Element> children(Element parent, String tag)
	{
		List<Element> l = new ArrayList<Element>();
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
			if (n.getNodeType() == Node.ELEMENT_NODE && tag.equals(((Element)n).getTagName()))
				l.add((Element)n);
		return l;
	}

	private static String text(Element e)
	{
		return e == null ? null : e.getTextContent().trim();
	}
}
