/*
 * Type-safe enumeration of two process kinds, daemon and batch, each backed by an int value and a
 * display name. Because the constructor is private, DAEMON and BATCH are the only instances.
 * Lookups by int or by name return one of them and reject anything else with
 * IllegalArgumentException.
 */
package com.garderen.config.client.common;

import com.garderen.translate.ITranslatableConst;
import com.garderen.util.EnumObject;

import java.io.ObjectStreamException;
import java.io.Serializable;

public final class VMPType extends EnumObject
  implements Serializable, ITranslatableConst
{
  public static final int DAEMON_VAL = 1;
  public static final int BATCH_VAL = 2;
  public static final String DAEMON_STR = "Daemon";
  public static final String BATCH_STR = "Batch";
  public static final VMPType DAEMON = new VMPType(DAEMON_VAL);

  public static final VMPType BATCH = new VMPType(BATCH_VAL);

  public static VMPType getInstance(int p_val)
    throws IllegalArgumentException
  {
    switch (p_val) {
    case DAEMON_VAL:
      return DAEMON;
    case BATCH_VAL:
      return BATCH;
    }

    throw new IllegalArgumentException(new StringBuilder().append("Invalid value: ").append(p_val).toString());
  }

  public static VMPType getInstance(String p_id)
    throws IllegalArgumentException
  {
    // Matching ignores case, so "BATCH" and "batch" both give BATCH; a null id throws
    // NullPointerException before any comparison.
    if (p_id.equalsIgnoreCase("Daemon"))
      return DAEMON;
    if (p_id.equalsIgnoreCase("Batch")) {
      return BATCH;
    }
    throw new IllegalArgumentException(new StringBuilder().append("Invalid value: ").append(p_id).toString());
  }

  private VMPType(int p_val)
  {
    super(p_val);
  }

  public Object readResolve()
    throws ObjectStreamException
  {
    // Replaces a deserialized copy with the matching shared constant, so identity comparisons
    // against DAEMON and BATCH still hold after serialization.
    return getInstance(this._val);
  }

  public String toString()
  {
    switch (this._val) {
    case DAEMON_VAL:
      return "Daemon";
    case BATCH_VAL:
      return "Batch";
    }

    throw new IllegalArgumentException(new StringBuilder().append("Invalid value: ").append(this._val).toString());
  }
}
