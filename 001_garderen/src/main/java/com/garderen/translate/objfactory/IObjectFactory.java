package com.garderen.translate.objfactory;

/**
 * Implementations build test JavaBeans by class name, and ObjectFactory layers recursive creation
 * on top of these two calls.
 */
public interface IObjectFactory {
    // constructs a bean graph in topological order ...followed by 
    // initializes each bean in the graph ... in _random_ order
    public Object createObject(String objName) throws ObjectFactoryException;

    // fills in fields of a bean ... for test and debug
    public void initializeObject(Object obj) throws ObjectFactoryException;

    // returns a list of all JavaBean class names, interface and abstract class names returnable by this factory
    // must not return null
    public String[] getObjectNames();
}
