/*
 * Plain mutable holder for a user name, password and domain.
 */
package xslfo.utils.security;

public class Credentials
  {
  public String userName;
  public String password;
  public String domain;
  }
