package com.garderen.http.config;

import static org.junit.Assert.assertEquals;

import java.util.Properties;

import org.junit.Test;

public class NewJSSEActionMgrTest {

    @Test
    public void customStoresReplaceTheDefaultOnes() throws Exception {
        NewJSSEActionMgr mgr = new NewJSSEActionMgr();
        mgr.setKeyStore(mgr.getDefaultKeyStore());
        mgr.setTrustStore(mgr.getDefaultTrustStore());
        Properties props = new Properties();
        props.setProperty(NewJSSEActionMgr.KEY_STORE_FILE, "/stores/identity.jks");
        props.setProperty(NewJSSEActionMgr.TRUST_STORE_FILE, "/stores/trust.jks");
        mgr.updateKeyStoreDetails(mgr, props);
        assertEquals("/stores/identity.jks", mgr.getPropertyValue(NewJSSEActionMgr.KEY_STORE_FILE));
        assertEquals("/stores/trust.jks", mgr.getPropertyValue(NewJSSEActionMgr.TRUST_STORE_FILE));
    }
}
