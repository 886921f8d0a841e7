/*
 * Integer ids for the data-binding variables viewModel and viewState, plus _all.
 */
package com.elvalia.aspectratiorecyclerviewlib;

public class BR {
  public static final int _all = 0;

  public static final int viewModel = 1;

  public static final int viewState = 2;
}
