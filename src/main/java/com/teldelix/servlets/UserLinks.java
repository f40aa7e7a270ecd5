/*
 * Groups what a page needs to show a signed-in user's links: display name, home and logout URLs,
 * an optional extra URL and an enabled flag. The page renderer escapes the name and links the home
 * and logout URLs.
 */
package com.teldelix.servlets;

/**
 * A simple class to group all the information an interface should include to present user links.
 */
public class UserLinks {
  private String name = null;
  private String homeUrl = null;
  private String logoutUrl = null;
  private String extraUrl = null;
  private boolean enabled = true;

  public UserLinks(String name, String homeUrl, String logoutUrl) {
    // Delegates with enabled set to true.
    this(name, homeUrl, logoutUrl, true);
  }
  public UserLinks(String name, String homeUrl, String logoutUrl, boolean enabled) {
    this.name = name;
    this.homeUrl = homeUrl;
    this.logoutUrl = logoutUrl;
    this.enabled = enabled;
  }

  public String getName() { return name; }
  public void setName(String name) { this.name = name; }
  public String getHomeUrl() { return homeUrl; }
  public String getLogoutUrl() { return logoutUrl; }
  public String getExtraUrl() { return extraUrl; }
  public void setExtraUrl(String extraUrl) { this.extraUrl = extraUrl; }
  public void clearExtraUrl() { extraUrl = null; }
  public boolean isEnabled() { return enabled; }

  /**
   * Nulls all four strings but leaves the enabled flag unchanged.
   */
  public void clear() {
    name = null;
    homeUrl = null;
    logoutUrl = null;
    extraUrl = null;
  }

}
