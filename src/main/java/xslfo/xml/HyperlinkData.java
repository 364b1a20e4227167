/*
 * Mutable holder pairing a basic-link object with a number and an in-link flag.
 */
package xslfo.xml;

import xslfo.formattingobjects.FOBasicLink;

public class HyperlinkData
  {
  public FOBasicLink creator;
  public int number;
  public boolean inLink;
  }
