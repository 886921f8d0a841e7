/*
 * Data-binding variable ids: _all is 0, viewModel 1, viewState 2.
 */
package com.elvalia.croppylib;

public class BR {
  public static final int _all = 0;

  public static final int viewModel = 1;

  public static final int viewState = 2;
}
