/*
 * Abstract form node for reports that ReportCommand prepares before showing them. Subclasses
 * supply prepareData, which runs on the command's worker thread unless preparation is skipped, and
 * 21 action hooks that each receive the calling RecordForm. packOnShow decides through shouldPack
 * whether the finished frame is packed. The label getters return LABundle strings by the index in
 * their names.
 */
package com.qualavan.forms;

import java.awt.Color;

/**
 * Form node whose data is prepared before its frame is shown
 */
public abstract class ReportForm extends ExportForm {
	
	/**
	 * When true, ReportCommand packs the frame after sizing it to the screen, replacing that size.
	 */
	protected boolean packOnShow = false;
	protected boolean cancelled = false;

	/**
	 * create new ReportForm form node
	 *
	 * @param labelName the label text for node
	 * @param labelBg the label background color
	 */
	public ReportForm(String labelName, Color labelBg, int width, boolean above, boolean hasChildren) {
		super(labelName, labelBg, width, above, hasChildren);
	}

	/**
	 * Uses width 0, with above and hasChildren both false.
	 */
	public ReportForm(String topLabel, Color topBg) {
		super(topLabel, topBg, 0, false, false);
	}
	
	/**
	 * Called by ReportCommand after the finished frame is shown; it does nothing unless
	 * overridden.
	 */
	public void onFinished() {}
	
	public boolean shouldPack() {
		return packOnShow;
	}

	/**
	 * Runs on ReportCommand's worker thread, inside its lock, after the command has opened its
	 * separate connection.
	 */
	protected abstract void prepareData();

	/**
	 * An empty hook for subclasses; it does nothing unless overridden.
	 */
	protected void onReportRequested(TransactionForm request) {}

	public abstract void onAction1(RecordForm parentForm);
	public abstract void onAction2(RecordForm parentForm);
	public abstract void onAction3(RecordForm parentForm);
	public abstract void onAction4(RecordForm parentForm);
	public abstract void onAction5(RecordForm parentForm);
	public abstract void onAction6(RecordForm parentForm);
	public abstract void onAction7(RecordForm parentForm);
	public abstract void onAction8(RecordForm parentForm);
	public abstract void onAction9(RecordForm parentForm);
	public abstract void onAction10(RecordForm parentForm);
	public abstract void onAction11(RecordForm parentForm);
	public abstract void onAction12(RecordForm parentForm);
	public abstract void onAction13(RecordForm parentForm);
	public abstract void onAction14(RecordForm parentForm);
	public abstract void onAction15(RecordForm parentForm);
	public abstract void onAction16(RecordForm parentForm);
	public abstract void onAction17(RecordForm parentForm);
	public abstract void onAction18(RecordForm parentForm);
	public abstract void onAction19(RecordForm parentForm);
	public abstract void onAction20(RecordForm parentForm);
	public abstract void onAction21(RecordForm parentForm);

	public String getLabel49() { return LABundle.getLAString(49);}
	public String getLabel28() { return LABundle.getLAString(28);}
	public String getLabel50() { return LABundle.getLAString(50);}
	public String getLabel51() { return LABundle.getLAString(51);}
	public String getLabel52() { return LABundle.getLAString(52);}
	public String getLabel53() { return LABundle.getLAString(53);}
	public String getLabel54() { return LABundle.getLAString(54);}
	public String getLabel74() { return LABundle.getLAString(74);}
	public String getLabel75() { return LABundle.getLAString(75);}
	public String getLabel57() { return LABundle.getLAString(57);}
	public String getLabel58() { return LABundle.getLAString(58);}
	public String getLabel59() { return LABundle.getLAString(59);}
}
