package com.teldelix.servlets.configuration;

/**
 * One entry of the configuration servlets' menu, registered by code in ConfigServletBase. The
 * menu table links its image and title to the label url; a configuration form shows its form
 * name and image, and its hint button leads back to the url.
 */
public class MenuItem2 {

  private int code;
  private String formName;
  private String title;
  private String command;
  private String label;
  private String hint;
  private String url;

  /**
   * @param code the code the item is registered and looked up by
   * @param formName the heading of the item's form
   * @param title the text under the image in the menu table
   * @param command the image file name, under the images folder
   * @param label the url the menu table links to
   * @param hint the text of the button that leads back
   * @param url the url that button leads back to
   */
  public MenuItem2(int code, String formName, String title, String command, String label, String hint, String url) {
    this.code = code;
    this.formName = formName;
    this.title = title;
    this.command = command;
    this.label = label;
    this.hint = hint;
    this.url = url;
  }

  public int getCode() { return code; }
  public String getFormName() { return formName; }
  public String getTitle() { return title; }
  public String getCommand() { return command; }
  public String getLabel() { return label; }
  public String getHint() { return hint; }
  public String getUrl() { return url; }
}
