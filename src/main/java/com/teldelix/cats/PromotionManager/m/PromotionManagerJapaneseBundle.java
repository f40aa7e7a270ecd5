/*
 * Repeats LABundle_ja's nine rows and returns them from getContents, keeping LABundle's positions
 * for index lookups.
 */
package com.teldelix.cats.PromotionManager.m;

public class PromotionManagerJapaneseBundle extends LABundle {
	private Object[][] japaneseContents = {
			{"", "Zero not used"},
			{"", "コード:"},
			{"", "Promotion Manager Code"},
			{"", "名称:"},
			{"", "Promotion Manager Name"},
			{"", "注釈："},
			{"", "Notes about the Promotion Manager"},
			{"", "Promotion Manager Catalog"},
			{"", "このベンダー地区を参照するベンダーが少なくとも１つ存在します。"},};

	@Override
	protected Object[][] getContents() {
		return japaneseContents;
	}
}
