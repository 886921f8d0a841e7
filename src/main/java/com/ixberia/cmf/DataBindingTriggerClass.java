/*
 * Declares an empty public class with no fields, methods or constructors.
 */
package com.ixberia.cmf;

public class DataBindingTriggerClass {
}
