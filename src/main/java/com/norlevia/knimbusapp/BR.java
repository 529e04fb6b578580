/*
 * Declares a public class whose only member is one int constant, _all, fixed at zero.
 */
package com.norlevia.knimbusapp;

public class BR {
  public static final int _all = 0;
}
