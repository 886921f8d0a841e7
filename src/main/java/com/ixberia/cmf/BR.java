/*
 * Integer ids this package's bindings use for viewModel, viewState and _all.
 */
package com.ixberia.cmf;

public class BR {
  public static final int _all = 0;

  public static final int viewModel = 1;

  public static final int viewState = 2;
}
