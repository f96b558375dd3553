/*
 * Holds a single integer constant, _all, whose value is 0.
 */
package com.galnetia.Snap;

public class BR {
  public static final int _all = 0;
}
