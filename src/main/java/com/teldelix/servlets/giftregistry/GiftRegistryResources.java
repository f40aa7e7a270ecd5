/*
 * Supplies a label table holding only the unused zero entry.
 */
package com.teldelix.servlets.giftregistry;

public class GiftRegistryResources extends GiftLabels
{

  private Object[][] contents = { { "", "Zero not used" } };

  @Override
  protected Object[][] getContents()
  {
    return this.contents;
  }
}
