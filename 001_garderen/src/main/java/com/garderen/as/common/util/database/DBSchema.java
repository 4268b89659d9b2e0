/*
 * Models a database schema as a DBElement whose equality depends on its name alone.
 */
package com.garderen.as.common.util.database;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

public class DBSchema
extends DBElement {
    static ContextLogger log = LoggingManager.getContextLogger(DBSchema.class.getName());

    public boolean equals(Object dbSchema) {
        if (dbSchema == null) {
            return false;
        }
        // An unnamed schema equals nothing, not even itself, so x.equals(x) is false whenever
        // getName() returns null.
        if (this.getName() == null) {
            return false;
        }
        if (dbSchema instanceof DBSchema) {
            DBSchema schema = (DBSchema)dbSchema;
            return this.getName().equals(schema.getName());
        }
        return false;
    }
}
