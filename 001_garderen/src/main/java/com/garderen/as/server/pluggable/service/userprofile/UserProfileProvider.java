/*
 * Declares the contract for pluggable providers that build a per-session user profile object and
 * describe its attributes, optionally with locale-specific info. Each provider is typed by its
 * Properties and by a session Context that stores, replaces and clears the profile.
 */
package com.garderen.as.server.pluggable.service.userprofile;

import com.garderen.as.server.pluggable.service.Provider;
import com.garderen.as.server.pluggable.service.SessionOriented;
import com.garderen.as.server.pluggable.service.SessionOrientedProvider;

import java.beans.IntrospectionException;
import java.util.List;
import java.util.Locale;

public interface UserProfileProvider<P extends UserProfileProvider.Properties, C extends UserProfileProvider.Context> extends SessionOrientedProvider<C, P> {

    @Override
    P getProperties();

    Object getUserProfile();

    void clearUserProfile();

    List<String> getUserProfileAttributeNames() throws IntrospectionException;

    List<AttributeInfo> getUserProfileAttributeInfo(Locale aLocale);

    AttributeInfo getUserProfileAttributeInfo(String attributeName, Locale aLocale);

    String getName();

    /**
     * Names the profile type twice, as a class name and as a Class, and adds the bundle name used
     * to localize attribute info.
     */
    interface Properties extends Provider.Properties {
        String getUserProfileClassName();

        Class<?> getUserProfileClass();

        String getLocalizationBundle();
    }

    interface Context extends SessionOriented.Context {
        Object getUserProfile();

        void setUserProfile(Object userProfile);

        void clearUserProfile();
    }
}
