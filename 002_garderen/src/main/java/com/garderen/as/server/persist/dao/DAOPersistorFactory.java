package com.garderen.as.server.persist.dao;

import com.garderen.as.common.exception.PersistorFactoryException;
import com.garderen.util.MsgObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Registry of persistor factories keyed by name. A factory is expected to put itself in with
 * addFactory.
 */
public abstract class DAOPersistorFactory {
    private static Map factories = new HashMap();

    protected abstract IDAOPersistor create();

    public static void addFactory(String factoryName, DAOPersistorFactory factory) {
        factories.put(factoryName, factory);
    }

    /**
     * @param factoryName package-less classname
     * @throws PersistorFactoryException
     */
    public static final IDAOPersistor createPersistor(String factoryName) throws PersistorFactoryException {
        // see if the factory was loaded successfully
        if (!factories.containsKey(factoryName)) {
            // if not, then try to load the class
            try {
                // Names resolve only inside this package, e.g. "XFactory" loads
                // com.garderen.as.server.persist.dao.XFactory. Class.forName also initializes the
                // class, which runs its static initializer.
                String classToLoad = "com.garderen.as.server.persist.dao." + factoryName;
                Class.forName(classToLoad);
            }
            catch (ClassNotFoundException e) {
                MsgObject mo = ServerPersistDaoMsg.getMsgObject("5");
                throw new PersistorFactoryException(mo, e);
            }

            // if was not loaded and initialized via static initializer, then throw an
            // exception
            if (!factories.containsKey(factoryName)) {
                // The class loaded but did not register itself under this exact name.
                MsgObject mo = ServerPersistDaoMsg.getMsgObject("6");
                throw new PersistorFactoryException(mo);
            }
        }

        // otherwise fetch the factory, and call the create() method to get the DAO back
        return ((DAOPersistorFactory) factories.get(factoryName)).create();
    }
}
