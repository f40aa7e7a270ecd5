/*
 * Holds the same nine rows as LABundle_ja and returns them from getContents; the rows keep
 * LABundle's positions because strings are read by index.
 */
package com.teldelix.cats.PromotionDistribution.m;

public class PromotionDistributionJapaneseBundle extends LABundle {
  private Object[][] japaneseContents = {
    {"", "Zero not used"},
    {"", "コード:"},
    {"", "Promotion Distribution Code"},
    {"", "名称:"},
    {"", "Name of the promotion distribution"},
    {"", "注釈："},
    {"", "Notes about the promotion distribution"},
    {"", "Promotion Distribution Catalog"},
    {"", "このベンダー地区を参照するベンダーが少なくとも１つ存在します。"},
  };

  @Override
  protected Object[][] getContents() {
    return japaneseContents;
  }
}
