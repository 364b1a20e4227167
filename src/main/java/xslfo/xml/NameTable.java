/*
 * Empty class that declares no fields or methods.
 */
package xslfo.xml;

public class NameTable
  {
  }
