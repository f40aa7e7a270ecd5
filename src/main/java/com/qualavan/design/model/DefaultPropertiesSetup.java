/*
 * Fills the form model with the default layout of a design's property sheet: four groups (general,
 * summary, statistics and security), each opened by a setText heading and followed by setEntry
 * calls keyed as group.field, each with a starting value, a numeric argument and a label from
 * LABundle. Only statistics.createdDate starts with a value, the time setDefaults runs; every
 * other entry starts null.
 */
package com.qualavan.design.model;

import com.qualavan.dialog.FormModelBase;

import java.util.Date;

/**
 * Default general, summary, statistics and security properties of a Design.
 */ 
public class DefaultPropertiesSetup
	extends FormModelBase
{
	@Override
	public void setDefaults()
	{
		setStoreMode(1);

		// general
		setText("general", LABundle.getLAString(35));
		// Each key begins with the name given to the preceding setText, so 'general.fileName' sits
		// under 'general'.
		setEntry("general.fileName", null, 10, LABundle.getLAString(36));
		setEntry("general.type", null, 10, LABundle.getLAString(37));
		setEntry("general.location", null, 10, LABundle.getLAString(38));
		setEntry("general.size", null, 10, LABundle.getLAString(39));

		// summary
		setText("summary", LABundle.getLAString(40));
		setEntry("summary.title", null, 0, LABundle.getLAString(41));
		setEntry("summary.description", null, 0, LABundle.getLAString(42));
		setEntry("summary.author", null, 0, LABundle.getLAString(43));
		setEntry("summary.company", null, 0, LABundle.getLAString(44));
		setEntry("summary.category", null, 0, LABundle.getLAString(45));
		setEntry("summary.keywords", null, 0, LABundle.getLAString(46));
		setEntry("summary.comments", null, 1, LABundle.getLAString(47));

		// statistics
		setText("statistics", LABundle.getLAString(48));
		// The creation time is taken when defaults are set, so a fresh model records the moment
		// setDefaults was called.
		setEntry("statistics.createdDate", new Date(System.currentTimeMillis()), 10, LABundle.getLAString(49));
		setEntry("statistics.modifiedDate", null, 10, LABundle.getLAString(50));
		setEntry("statistics.accessedDate", null, 10, LABundle.getLAString(51));
		// Separator entries have an empty label; the _1 and _2 suffixes keep their keys distinct.
		setEntry("statistics.separator_1", null, 10, ""); // separator 
		setEntry("statistics.lastSaveBy", null, 10, LABundle.getLAString(52));
		setEntry("statistics.revisionNumber", null, 10, LABundle.getLAString(53));
		setEntry("statistics.separator_2", null, 10, ""); // separator
		setEntry("statistics.pages", null, 10, LABundle.getLAString(54));
		setEntry("statistics.groups", null, 10, LABundle.getLAString(55));
		setEntry("statistics.records", null, 10, LABundle.getLAString(56));

		// Security
		setText("security", LABundle.getLAString(57));
		setEntry("security.editPassword", null, 2, LABundle.getLAString(58));
		setEntry("security.printPassword", null, 2, LABundle.getLAString(59));
	}
}
