package com.garderen.rms.common.util.db;

import com.garderen.util.VgnException;

/**
 * The RSRowConvert class provides a row-conversion mechanism for 
 * ResultSet rows.
 * The purpose of such classes is to provide a way for the ResultSet to be
 * automatically converted to some other type for the caller so that the caller
 * doesn't have to write this code.
 *  
 * 
 */
public interface RSRowConvert {

    /**
     * Implementor is responsible for converting the row pointed to by 
     * the ResultSet wrapped by the RSRowValues into some other object
     * type.
     * 
     * @param values A wrapper for the current row of an already-executed
     * ResultSet
     * @return A Java object representing some kind of conversion of the
     * data for the given ResultSet
     * @throws VgnException If an error occurs
     */
    Object convert(RSRowValues values) throws VgnException;
}
