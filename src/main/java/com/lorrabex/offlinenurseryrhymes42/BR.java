/*
 * Defines the single binding-id constant _all, with the value 0.
 */
package com.lorrabex.offlinenurseryrhymes42;

public class BR {
  public static final int _all = 0;
}
