/*
 * Loads an integration definition from XML, parsed together with a schema source, into a name and
 * an ordered list of menus. Each menu carries a Spring Expression Language condition, compiled
 * when the menu is built, plus items with a name, an optional URL and properties. getMenu
 * evaluates the conditions against a caller's context object in document order and returns the
 * first menu that applies, labelled with the integration's name. Malformed conditions or URLs make
 * construction fail rather than lookup.
 */
package com.garderen.as.server.pluggable.service;

import com.garderen.as.server.pluggable.XmlDoc;
import com.garderen.util.VgnRuntimeException;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.springframework.expression.Expression;
import org.springframework.expression.ExpressionParser;
import org.springframework.expression.spel.standard.SpelExpressionParser;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

public class IntegrationConfig extends XmlDoc
{
	public static final String INTEGRATION_CONFIG = "integration-config";
	
	/**
	 * Evaluates to "integration-config.xsd".
	 */
	public static final String INTEGRATION_CONFIG_XSD = INTEGRATION_CONFIG+".xsd";
	public static final String INTEGRATION = "integration";
	public static final String NAME = "name";
	public static final String MENU = "menu";
	public static final String CONDITION = "condition";
	public static final String ITEM = "item";
	public static final String URL = "url";
	public static final String PROPERTY = "property";
	public static final String VALUE = "value";
	private String name;

	//***************************************************************************
	//                      Constructors
	//***************************************************************************
	public IntegrationConfig(InputSource xsd, InputSource xml)
	{

		super();

		Validate.notNull("xsd", xsd);
		Validate.notNull("xml", xml);

		// Must run before the element lookups below, which read the parsed document.
		parse(xsd, xml);

		setName(getElement(INTEGRATION).getAttribute(NAME));

		// Document order is kept and matters, because getMenu returns the first enabled menu.
		for (Element menu : getElements(MENU))
		{
			getMenus().add(new Menu(menu));
		}
	}

	//***************************************************************************
	//                      Public Methods
	//***************************************************************************
	protected void setName(String name)
	{
		this.name = name;
	}

	public String getName()
	{
		return name;
	}

	/**
	 * Field initialisers run before the constructor body, so this list already exists when the
	 * constructor fills it, even though it is declared here.
	 */
	private List<Menu> menus = new ArrayList<Menu>();

	public List<Menu> getMenus()
	{
		return menus;
	}

	//***************************************************************************
	//                      Private Constants
	//***************************************************************************
	private static final ExpressionParser parser = new SpelExpressionParser();

	//***************************************************************************
	//                      Private Static Methods
	//***************************************************************************
	private static ExpressionParser getParser()
	{
		// One parser shared by all menus; it is used only to compile condition text.
		return parser;
	}
	//***************************************************************************
	//***************************************************************************
	//                      Inner Classes
	//***************************************************************************

	public static class Menu extends Service.Menu
	{
		private String condition;

		/**
		 * Skipped by Java serialization; getExpression rebuilds it from condition whenever it is
		 * null.
		 */
		private transient Expression expression;

		//***************************************************************************
		//                      Constructors
		//***************************************************************************
		public Menu(Element menu)
		{
			super();

			// The condition is stored before getExpression compiles it, so a syntax error surfaces
			// while the config is being built instead of at the first evaluation.
			setCondition(menu.getAttribute(CONDITION));

			// Pre-cache the condition expression
			getExpression();

			for (Element item : getElements(menu, ITEM))
			{

				getItems().add(new Item(item));
			}
		}

		//***************************************************************************
		//                      Public Methods
		//***************************************************************************
		protected void setCondition(String condition)
		{
			this.condition = condition;
		}

		public String getCondition()
		{
			return condition;
		}

		public Expression getExpression()
		{
			if (expression == null)
			{

				expression = getParser().parseExpression(getCondition());
			}
			return expression;
		}

		public boolean isEnabled(Object context)
		{
			boolean isEnabled = false;

			try
			{
				// The context is the root object of the evaluation. Any failure counts as
				// disabled, such as a property missing on the context, a value not convertible to
				// Boolean, or a null result failing to unbox.
				isEnabled = getExpression().getValue(context, Boolean.class);
			}
			catch (Exception exception)
			{
				isEnabled = false;
			}

			return isEnabled;
		}

		//***************************************************************************
		//***************************************************************************
		//                      Inner Classes
		//***************************************************************************
		public static class Item extends Service.Menu.Item
		{
			//***************************************************************************
			//                      Constructors
			//***************************************************************************
			public Item(Element item)
			{
				super();

				setName(item.getAttribute(NAME));

				// Items without a url attribute get no URL set here.
				if (item.hasAttribute(URL))
				{
					setUrl(getURL(item.getAttribute(URL)));
				}

				for (Element property : getElements(item, PROPERTY))
				{

					// Properties.setProperty overwrites, so a repeated property name keeps the
					// last value.
					getProperties().setProperty(getAttribute(property, NAME), getAttribute(property, VALUE));
				}
			}

			//***************************************************************************
			//                      Private Methods
			//***************************************************************************
			private URL getURL(String url)
			{
				try
				{
					if (url == null)
					{
						return null;
					}
					else
					{
						return new URL(url);
					}
				}
				catch (MalformedURLException exception)
				{
					// A malformed url attribute therefore stops the whole config from being built.
					throw new VgnRuntimeException(exception);
				}
			}
		}

	}

	//***************************************************************************
	//                      Public Methods
	//***************************************************************************
	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder("<" + INTEGRATION_CONFIG + ">");

		// Example: with the name "crm" and one menu, the result is
		// <integration-config><integration name=crm/>, then that menu's own text, then
		// </integration-config>.
		sb.append("<" + INTEGRATION + " " + NAME + "=" + getName() + "/>");
		for (Menu menu : getMenus())
		{
			sb.append(menu);
		}

		sb.append("</" + INTEGRATION_CONFIG + ">");

		return sb.toString();
	}

	public Menu getMenu(Object context)
	{
		// Use an empty object as the default for context if none has been provided
		if (context == null)
		{
			// A plain Object root still lets constant conditions such as "true" evaluate;
			// conditions that read properties then fail and count as disabled.
			context = new Object();
		}

		// Iterate the list of all menus.
		for (Menu menu : getMenus())
		{
			// If the menu's condition is enabled for the context, then return it immediately.
			if (menu.isEnabled(context))
			{
				// This renames the stored menu instance itself, so every later caller sees the
				// integration name on it.
				menu.setName(getName());
				return menu;
			}
		}

		// No menus, or none whose condition holds, gives null.
		return null;
	}
}
