/*
 * Empty module type passed to component constructors and builders.
 */
package com.solnera.bhabhivideochat;

public class ApplicationModule {
}
