/*
 * Lazily builds and caches one process-wide HomeFactory set up for in-server EJB 1.1 use, plus one
 * Authz client wired to that same factory. getAuthz calls getInstance, so both share the same
 * factory.
 */
package com.garderen.cms.server.common;

import com.garderen.authz.client.ejb.Authz;
import com.garderen.util.HomeFactory;

public class CMSServerHomeFactory {
        private static HomeFactory _factory = null;
        private static Object _lock = new Object();

        public static HomeFactory getInstance() {
                synchronized (_lock) {
                        if (_factory == null) {
                                _factory = new HomeFactory();
                                boolean isEJB1_1 = true;
                                // isEJB1_1 is fixed at true, so this always passes false.
                                _factory.setIsEJB1_0(!isEJB1_1);
                                _factory.setInServer(true);
                        }
                }

                return _factory;
        }
        private static Authz _authz = null;
        public static synchronized Authz getAuthz()
        {
                if (_authz == null)
                {
                        _authz = new Authz(true);
                        _authz.setHomeFactory(getInstance());
                }

                return _authz;
        }
}
