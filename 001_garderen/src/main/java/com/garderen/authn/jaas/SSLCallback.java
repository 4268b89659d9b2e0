package com.garderen.authn.jaas;

import com.garderen.authn.AuthnBundle;

import javax.security.auth.callback.Callback;

/**
 * A callback carrying JAAS SSL parameters.
 *
 */
public class SSLCallback extends AuthnBundle implements Callback {
}
