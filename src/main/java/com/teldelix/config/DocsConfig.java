/*
 * Registers the default values for the document printing settings. For each document group it
 * calls setText with a section heading, then calls setEntry once per keyed setting. Each setting
 * is given a key prefixed by the group name, a default value, an integer that tracks the kind of
 * value, and a label taken from LABundle by index. All the work happens in the setDefaults
 * override, which registers entries in a fixed order, group by group. The static selfCopiesEnabled
 * flag decides, at the moment of the call, whether the self-copy keys are added. The last group,
 * for printer ports, attaches the USB device names reported by USBPrinter as an extra list on the
 * USB port entry.
 */
package com.teldelix.config;

import com.qualavan.dialog.FormModelBase;
import com.qualavan.usb.USBPrinter;

import java.util.Arrays;

/**
 * Declares no instance state; the defaults exist only as the calls made in setDefaults.
 */
public class DocsConfig extends FormModelBase{

	/**
	 * Static and not final, so one value is shared by every instance and can be changed from
	 * within the package. setDefaults reads it each time it runs, so it must be set before that
	 * call to have any effect. When it is false, six keys are never registered: three under the
	 * invoice group and three under the packing slip keys.
	 */
	static boolean selfCopiesEnabled = true; 
	
	/**
	 * Runs setCurrentStoreMode(2) before registering anything, then the sections in a fixed order.
	 * The integer passed to setEntry follows the kind of value. Report, driver and directory paths
	 * get 16. Yes/no flags get 11. Localized text gets 0. Copy counts get 3. Port choices get 12.
	 * The USB port name gets 13. Label strings are reused across entries that share a role; for
	 * example, index 222 labels every useDriver entry.
	 */
	@Override
	public void setDefaults() {
			//Invoice Related
			setCurrentStoreMode(2);
			setText("invoice", LABundle.getLAString(220));
			// Each "\\" in the Java literal is one backslash, so the stored default reads
			// \Main\Reports\docs\Invoices\Invoice.rpt. The ppinvoice group reuses this exact path.
			setEntry("invoice.report","\\Main\\Reports\\docs\\Invoices\\Invoice.rpt",16, LABundle.getLAString(221));
			// Boolean.valueOf(false) yields the same object as Boolean.FALSE, so the mix of both
			// forms in this method carries no difference in value. The useDriver entries default
			// to false everywhere except xout.
			setEntry("invoice.useDriver",Boolean.valueOf(false),11, LABundle.getLAString(222));
			setEntry("invoice.driver","\\Main\\drivers\\PrintInvoice.class",16, LABundle.getLAString(223));
			// Index 224 is the shared default for header1 to header3, bottomtext6 to bottomtext8,
			// and the third line of each credit card voucher block. The sale order headers and
			// lostsale.message2 use the same index.
			setEntry("invoice.header1",LABundle.getLAString(224),0, LABundle.getLAString(225));
			setEntry("invoice.header2",LABundle.getLAString(224),0, LABundle.getLAString(226));
			setEntry("invoice.header3",LABundle.getLAString(224),0, LABundle.getLAString(227));
			setEntry("invoice.title",LABundle.getLAString(228),0, LABundle.getLAString(229));
			// The copytext default, index 230, is also the default for invoice.packingcopytext and
			// saleorder.copytext.
			setEntry("invoice.copytext",LABundle.getLAString(230),0, LABundle.getLAString(231));
			// bottomtext1 to bottomtext5 take defaults 232, 234, 236, 238 and 240, each with its
			// own label. saleorder.bottomtext1 to bottomtext5 repeat those five defaults in the
			// same order.
			setEntry("invoice.bottomtext1",LABundle.getLAString(232),0, LABundle.getLAString(233));
			setEntry("invoice.bottomtext2",LABundle.getLAString(234),0, LABundle.getLAString(235));
			setEntry("invoice.bottomtext3",LABundle.getLAString(236),0, LABundle.getLAString(237));
			setEntry("invoice.bottomtext4",LABundle.getLAString(238),0, LABundle.getLAString(239));
			setEntry("invoice.bottomtext5",LABundle.getLAString(240),0, LABundle.getLAString(241));
			setEntry("invoice.bottomtext6",LABundle.getLAString(224),0, LABundle.getLAString(242));
			setEntry("invoice.bottomtext7",LABundle.getLAString(224),0, LABundle.getLAString(243));
			setEntry("invoice.bottomtext8",LABundle.getLAString(224),0, LABundle.getLAString(244));
			// Both message entries share label 246 but take different defaults, 245 and 247. The
			// same pairing appears in the saleorder and ppinvoice groups, with their own labels.
			setEntry("invoice.message1",LABundle.getLAString(245),0, LABundle.getLAString(246));
			setEntry("invoice.message2",LABundle.getLAString(247),0, LABundle.getLAString(246));
			// The top and bottom voucher blocks each have three lines. Only the first two lines
			// get distinct defaults; the third line of each falls back to index 224.
			setEntry("invoice.topcreditcardvoucher1",LABundle.getLAString(248),0, LABundle.getLAString(249));
			setEntry("invoice.topcreditcardvoucher2",LABundle.getLAString(250),0, LABundle.getLAString(251));
			setEntry("invoice.topcreditcardvoucher3",LABundle.getLAString(224),0, LABundle.getLAString(252));
			setEntry("invoice.bottomcreditcardvoucher1",LABundle.getLAString(253),0, LABundle.getLAString(254));
			setEntry("invoice.bottomcreditcardvoucher2",LABundle.getLAString(255),0, LABundle.getLAString(256));
			setEntry("invoice.bottomcreditcardvoucher3",LABundle.getLAString(224),0, LABundle.getLAString(257));
			// Copy counts are boxed Integer values of 1 with kind 3. This one has its own label,
			// 258. The packing slip count uses 275, and every other copies entry, including
			// ppinvoice.copies, uses 289.
			setEntry("invoice.copies",new Integer(1),3, LABundle.getLAString(258));
			// The three image e-mail flags default to false. The directory they pair with is
			// registered after the self-copy block, so it exists whatever value the flag holds.
			setEntry("invoice.sendImages",Boolean.FALSE,11, LABundle.getLAString(259));
			setEntry("invoice.askSendImages",Boolean.FALSE,11, LABundle.getLAString(260));
			setEntry("invoice.showImagesEMail",Boolean.FALSE,11, LABundle.getLAString(261));
			
			// When the flag is true, adds a flag to send a copy to the store itself, an address
			// default (index 263), and a flag that defaults to true. The packing slip block below
			// reuses index 263 for its own address default.
			if (selfCopiesEnabled)  {
				setEntry("invoice.sendSelfImages",Boolean.FALSE,11, LABundle.getLAString(262));
				setEntry("invoice.selfEmail",LABundle.getLAString(263),0, LABundle.getLAString(264));
				setEntry("invoice.selfImagesFromCustomer",Boolean.TRUE,11, LABundle.getLAString(265));
			}			
			// Uses forward slashes, unlike the report and driver paths, which use backslashes.
			setEntry("invoice.imagesDirectory","/Main/images/invoices",16, LABundle.getLAString(266));

			// Packing Slip related
			setEntry("invoice.printPackingSlip",Boolean.FALSE,11, LABundle.getLAString(267));
			// Defaults to asking the user even though printing the packing slip is off by default,
			// so the prompt decides unless settings change.
			setEntry("invoice.askPackingSlip",Boolean.TRUE,11, LABundle.getLAString(268));
			// The packing slip keys keep the "invoice." prefix and have no setText heading of
			// their own, so they are registered within the invoice group.
			setEntry("invoice.packingslipreport","\\Main\\Reports\\docs\\Invoices\\PackingSlip.rpt",16, LABundle.getLAString(269));
			setEntry("invoice.usePackingDriver",Boolean.FALSE,11, LABundle.getLAString(270));
			setEntry("invoice.packingdriver","\\Main\\drivers\\PrintPackingSlip.class",16, LABundle.getLAString(271));
			setEntry("invoice.packingtitle",LABundle.getLAString(272),0, LABundle.getLAString(273));
			setEntry("invoice.packingcopytext",LABundle.getLAString(230),0, LABundle.getLAString(274));
			setEntry("invoice.packingcopies",new Integer(1),3, LABundle.getLAString(275));

			// Mirrors the invoice image flags on separate keys, so packing slip e-mail behaviour
			// can be set apart from the invoice.
			setEntry("invoice.sendPackingImages",Boolean.FALSE,11, LABundle.getLAString(276));
			setEntry("invoice.askSendPackingImages",Boolean.FALSE,11, LABundle.getLAString(277));
			setEntry("invoice.showPackingImagesEMail",Boolean.FALSE,11, LABundle.getLAString(278));

			// A second guard on the same flag, with distinct keys, so turning the flag off drops
			// both self-copy blocks together.
			if (selfCopiesEnabled)  {
				setEntry("invoice.sendSelfPackImages",Boolean.FALSE,11, LABundle.getLAString(279));
				setEntry("invoice.selfPackEmail",LABundle.getLAString(263),0, LABundle.getLAString(280));
				setEntry("invoice.selfPackImagesFromCustomer",Boolean.TRUE,11, LABundle.getLAString(281));			
			} 
			setEntry("invoice.packingImagesDirectory","/Main/images/packingslip",16, LABundle.getLAString(282));
			
			//Receipt Related
			setText("receipt", LABundle.getLAString(283));
			// From here on, most groups register the same six keys: report, useDriver, driver,
			// message1, message2 and copies. The two message entries share one label but take
			// different defaults.
			setEntry("receipt.report","\\Main\\Reports\\docs\\Receipts\\Receipt.rpt",16, LABundle.getLAString(284));
			setEntry("receipt.useDriver",Boolean.valueOf(false),11, LABundle.getLAString(222));
			setEntry("receipt.driver","\\Main\\drivers\\PrintReceipt.class",16, LABundle.getLAString(285));
			setEntry("receipt.message1",LABundle.getLAString(286),0, LABundle.getLAString(287));
			setEntry("receipt.message2",LABundle.getLAString(288),0, LABundle.getLAString(287));
			setEntry("receipt.copies",new Integer(1),3, LABundle.getLAString(289));
			
			//Return Receipt Related
			setText("returnreceipt", LABundle.getLAString(290));
			setEntry("returnreceipt.report","\\Main\\Reports\\docs\\Receipts\\ReturnReceipt.rpt",16, LABundle.getLAString(291));
			setEntry("returnreceipt.useDriver",Boolean.valueOf(false),11, LABundle.getLAString(222));
			setEntry("returnreceipt.driver","\\Main\\drivers\\PrintReturnReceipt.class",16, LABundle.getLAString(292));
			setEntry("returnreceipt.message1",LABundle.getLAString(286),0, LABundle.getLAString(293));
			setEntry("returnreceipt.message2",LABundle.getLAString(288),0, LABundle.getLAString(293));
			setEntry("returnreceipt.copies",new Integer(1),3, LABundle.getLAString(289));
			
			//In Slip Related
			setText("inslip", LABundle.getLAString(294));
			setEntry("inslip.report","\\Main\\Reports\\docs\\Slips\\InSlip.rpt",16, LABundle.getLAString(295));
			setEntry("inslip.useDriver",Boolean.valueOf(false),11, LABundle.getLAString(222));
			setEntry("inslip.driver","\\Main\\drivers\\PrintInSlip.class",16, LABundle.getLAString(296));
			setEntry("inslip.message1",LABundle.getLAString(286),0, LABundle.getLAString(297));
			setEntry("inslip.message2",LABundle.getLAString(245),0, LABundle.getLAString(297));
			setEntry("inslip.copies",new Integer(1),3, LABundle.getLAString(289));
			
			//Out Slip Related
			setText("outslip", LABundle.getLAString(298));
			setEntry("outslip.report","\\Main\\Reports\\docs\\Slips\\OutSlip.rpt",16, LABundle.getLAString(299));
			setEntry("outslip.useDriver",Boolean.valueOf(false),11, LABundle.getLAString(222));
			setEntry("outslip.driver","\\Main\\drivers\\PrintOutSlip.class",16, LABundle.getLAString(300));
			setEntry("outslip.message1",LABundle.getLAString(301),0, LABundle.getLAString(302));
			setEntry("outslip.message2",LABundle.getLAString(245),0, LABundle.getLAString(302));
			setEntry("outslip.copies",new Integer(1),3, LABundle.getLAString(289));

			//Adjusts Related
			setText("adjust", LABundle.getLAString(303));
			// The adjust report label, index 304, is reused by costAdjust.report and
			// ppadjust.report.
			setEntry("adjust.report","\\Main\\Reports\\docs\\Adjusts\\Adjust.rpt",16, LABundle.getLAString(304));
			setEntry("adjust.useDriver",Boolean.valueOf(false),11, LABundle.getLAString(222));
			setEntry("adjust.driver","\\Main\\drivers\\PrintAdjust.class",16, LABundle.getLAString(305));
			setEntry("adjust.message1",LABundle.getLAString(306),0, LABundle.getLAString(307));
			setEntry("adjust.message2",LABundle.getLAString(245),0, LABundle.getLAString(307));
			setEntry("adjust.copies",new Integer(1),3, LABundle.getLAString(289));
			
			//Returns Related
			setText("return", LABundle.getLAString(308));
			setEntry("return.report","\\Main\\Reports\\docs\\returns\\return.rpt",16, LABundle.getLAString(309));
			setEntry("return.useDriver",Boolean.valueOf(false),11, LABundle.getLAString(222));
			setEntry("return.driver","\\Main\\drivers\\PrintReturn.class",16, LABundle.getLAString(310));
			setEntry("return.message1",LABundle.getLAString(286),0, LABundle.getLAString(311));
			setEntry("return.message2",LABundle.getLAString(245),0, LABundle.getLAString(311));
			setEntry("return.copies",new Integer(1),3, LABundle.getLAString(289));
			
			//Inventory Count Related
			setText("count", LABundle.getLAString(312));
			setEntry("count.report","\\Main\\Reports\\docs\\counts\\count.rpt",16, LABundle.getLAString(313));
			setEntry("count.useDriver",Boolean.valueOf(false),11, LABundle.getLAString(222));
			setEntry("count.driver","\\Main\\drivers\\PrintCount.class",16, LABundle.getLAString(314));
			setEntry("count.message1",LABundle.getLAString(286),0, LABundle.getLAString(315));
			setEntry("count.message2",LABundle.getLAString(245),0, LABundle.getLAString(315));
			setEntry("count.copies",new Integer(1),3, LABundle.getLAString(289));
			
			//Purchase Orders Related
			setText("porder", LABundle.getLAString(316));
			setEntry("porder.report","\\Main\\Reports\\docs\\POrders\\POrder.rpt",16, LABundle.getLAString(317));
			setEntry("porder.useDriver",Boolean.valueOf(false),11, LABundle.getLAString(222));
			setEntry("porder.driver","\\Main\\drivers\\PrintPOrder.class",16, LABundle.getLAString(318));
			setEntry("porder.message1",LABundle.getLAString(288),0, LABundle.getLAString(319));
			setEntry("porder.message2",LABundle.getLAString(245),0, LABundle.getLAString(319));
			setEntry("porder.copies",new Integer(1),3, LABundle.getLAString(289));	
			
			//MultiPurchase Orders Related
			setText("multiporder", LABundle.getLAString(320));
			// Registers only a report path and a copy count, with no driver or message entries.
			// The ppmultiporder group follows the same two-key shape.
			setEntry("multiporder.report","\\Main\\Reports\\docs\\POrders\\MultiPOrder.rpt",16, LABundle.getLAString(321));
			setEntry("multiporder.copies",new Integer(1),3, LABundle.getLAString(289));	
			
			//Cost Adjust Related
			setText("costAdjust", LABundle.getLAString(322));
			setEntry("costAdjust.report","\\Main\\Reports\\docs\\CostAdjusts\\CostAdjust.rpt",16, LABundle.getLAString(304));
			setEntry("costAdjust.useDriver",Boolean.valueOf(false),11, LABundle.getLAString(222));
			setEntry("costAdjust.driver","\\Main\\drivers\\PrintCostAdjust.class",16, LABundle.getLAString(323));
			// Unlike the other six-key groups, both message defaults here (324, 326) are not
			// shared with any other group.
			setEntry("costAdjust.message1",LABundle.getLAString(324),0, LABundle.getLAString(325));
			setEntry("costAdjust.message2",LABundle.getLAString(326),0, LABundle.getLAString(325));
			setEntry("costAdjust.copies",new Integer(1),3, LABundle.getLAString(289));

			
			//Sale Order Related
			setText("saleorder", LABundle.getLAString(327));
			// Repeats the invoice text keys (headers, title, copytext, bottom texts and messages),
			// with labels of its own. It has no credit card voucher, image or packing slip
			// entries.
			setEntry("saleorder.report","\\Main\\Reports\\docs\\SaleOrders\\SaleOrder.rpt",16, LABundle.getLAString(328));
			setEntry("saleorder.useDriver",Boolean.valueOf(false),11, LABundle.getLAString(222));
			setEntry("saleorder.driver","\\Main\\drivers\\PrintSaleOrder.class",16, LABundle.getLAString(329));
			setEntry("saleorder.header1",LABundle.getLAString(224),0, LABundle.getLAString(330));
			setEntry("saleorder.header2",LABundle.getLAString(224),0, LABundle.getLAString(331));
			setEntry("saleorder.header3",LABundle.getLAString(224),0, LABundle.getLAString(332));
			setEntry("saleorder.title",LABundle.getLAString(333),0, LABundle.getLAString(334));
			setEntry("saleorder.copytext",LABundle.getLAString(230),0, LABundle.getLAString(335));
			setEntry("saleorder.bottomtext1",LABundle.getLAString(232),0, LABundle.getLAString(336));
			setEntry("saleorder.bottomtext2",LABundle.getLAString(234),0, LABundle.getLAString(337));
			setEntry("saleorder.bottomtext3",LABundle.getLAString(236),0, LABundle.getLAString(338));
			setEntry("saleorder.bottomtext4",LABundle.getLAString(238),0, LABundle.getLAString(339));
			setEntry("saleorder.bottomtext5",LABundle.getLAString(240),0, LABundle.getLAString(340));
			setEntry("saleorder.bottomtext6",LABundle.getLAString(224),0, LABundle.getLAString(341));
			setEntry("saleorder.bottomtext7",LABundle.getLAString(224),0, LABundle.getLAString(342));
			setEntry("saleorder.bottomtext8",LABundle.getLAString(224),0, LABundle.getLAString(343));
			setEntry("saleorder.message1",LABundle.getLAString(245),0, LABundle.getLAString(344));
			setEntry("saleorder.message2",LABundle.getLAString(247),0, LABundle.getLAString(344));
			setEntry("saleorder.copies",new Integer(1),3, LABundle.getLAString(289));
			
			//Lost Sale Related
			setText("lostsale", LABundle.getLAString(345));
			setEntry("lostsale.report","\\Main\\Reports\\docs\\LostSales\\LostSale.rpt",16, LABundle.getLAString(346));
			setEntry("lostsale.useDriver",Boolean.valueOf(false),11, LABundle.getLAString(222));
			setEntry("lostsale.driver","\\Main\\drivers\\PrintLostSale.class",16, LABundle.getLAString(347));			
			setEntry("lostsale.message1",LABundle.getLAString(245),0, LABundle.getLAString(348));
			setEntry("lostsale.message2",LABundle.getLAString(224),0, LABundle.getLAString(348));
			setEntry("lostsale.copies",new Integer(1),3, LABundle.getLAString(289));
			
			
			//Invoice Related
			setText("ppinvoice", LABundle.getLAString(349));
			setEntry("ppinvoice.report","\\Main\\Reports\\docs\\Invoices\\Invoice.rpt",16, LABundle.getLAString(221));
			setEntry("ppinvoice.useDriver",Boolean.valueOf(false),11, LABundle.getLAString(222));
			setEntry("ppinvoice.driver","\\Main\\drivers\\PrintInvoice.class",16, LABundle.getLAString(223));
			setEntry("ppinvoice.message1",LABundle.getLAString(245),0, LABundle.getLAString(246));
			setEntry("ppinvoice.message2",LABundle.getLAString(247),0, LABundle.getLAString(246));
			setEntry("ppinvoice.copies",new Integer(1),3, LABundle.getLAString(289));	
			
			//Receipt Related
			setText("ppreceipt", LABundle.getLAString(350));
			setEntry("ppreceipt.report","\\Main\\Reports\\docs\\Receipts\\Receipt.rpt",16, LABundle.getLAString(284));
			setEntry("ppreceipt.useDriver",Boolean.valueOf(false),11, LABundle.getLAString(222));
			setEntry("ppreceipt.driver","\\Main\\drivers\\PrintReceipt.class",16, LABundle.getLAString(285));
			setEntry("ppreceipt.message1",LABundle.getLAString(286),0, LABundle.getLAString(287));
			setEntry("ppreceipt.message2",LABundle.getLAString(288),0, LABundle.getLAString(287));
			setEntry("ppreceipt.copies",new Integer(1),3, LABundle.getLAString(289));
			
			//Return Receipt Related
			setText("ppreturnreceipt", LABundle.getLAString(351));
			setEntry("ppreturnreceipt.report","\\Main\\Reports\\docs\\Receipts\\ReturnReceipt.rpt",16, LABundle.getLAString(291));
			setEntry("ppreturnreceipt.useDriver",Boolean.valueOf(false),11, LABundle.getLAString(222));
			setEntry("ppreturnreceipt.driver","\\Main\\drivers\\PrintReturnReceipt.class",16, LABundle.getLAString(292));
			setEntry("ppreturnreceipt.message1",LABundle.getLAString(286),0, LABundle.getLAString(293));
			setEntry("ppreturnreceipt.message2",LABundle.getLAString(288),0, LABundle.getLAString(293));
			setEntry("ppreturnreceipt.copies",new Integer(1),3, LABundle.getLAString(289));
			
			//In Slip Related
			setText("ppinslip", LABundle.getLAString(352));
			setEntry("ppinslip.report","\\Main\\Reports\\docs\\Slips\\InSlip.rpt",16, LABundle.getLAString(295));
			setEntry("ppinslip.useDriver",Boolean.valueOf(false),11, LABundle.getLAString(222));
			setEntry("ppinslip.driver","\\Main\\drivers\\PrintInSlip.class",16, LABundle.getLAString(296));
			setEntry("ppinslip.message1",LABundle.getLAString(286),0, LABundle.getLAString(297));
			setEntry("ppinslip.message2",LABundle.getLAString(245),0, LABundle.getLAString(297));
			setEntry("ppinslip.copies",new Integer(1),3, LABundle.getLAString(289));
			
			//Out Slip Related
			setText("ppoutslip", LABundle.getLAString(353));
			setEntry("ppoutslip.report","\\Main\\Reports\\docs\\Slips\\OutSlip.rpt",16, LABundle.getLAString(299));
			setEntry("ppoutslip.useDriver",Boolean.valueOf(false),11, LABundle.getLAString(222));
			setEntry("ppoutslip.driver","\\Main\\drivers\\PrintOutSlip.class",16, LABundle.getLAString(300));
			setEntry("ppoutslip.message1",LABundle.getLAString(301),0, LABundle.getLAString(302));
			setEntry("ppoutslip.message2",LABundle.getLAString(245),0, LABundle.getLAString(302));
			setEntry("ppoutslip.copies",new Integer(1),3, LABundle.getLAString(289));
			
			//Adjusts Related
			setText("ppadjust", LABundle.getLAString(354));
			setEntry("ppadjust.report","\\Main\\Reports\\docs\\Adjusts\\Adjust.rpt",16, LABundle.getLAString(304));
			setEntry("ppadjust.useDriver",Boolean.valueOf(false),11, LABundle.getLAString(222));
			setEntry("ppadjust.driver","\\Main\\drivers\\PrintAdjust.class",16, LABundle.getLAString(305));
			setEntry("ppadjust.message1",LABundle.getLAString(306),0, LABundle.getLAString(307));
			setEntry("ppadjust.message2",LABundle.getLAString(245),0, LABundle.getLAString(307));
			setEntry("ppadjust.copies",new Integer(1),3, LABundle.getLAString(289));
			
			//Returns Related
			setText("ppreturn", LABundle.getLAString(355));
			setEntry("ppreturn.report","\\Main\\Reports\\docs\\returns\\return.rpt",16, LABundle.getLAString(309));
			setEntry("ppreturn.useDriver",Boolean.valueOf(false),11, LABundle.getLAString(222));
			setEntry("ppreturn.driver","\\Main\\drivers\\PrintReturn.class",16, LABundle.getLAString(310));
			setEntry("ppreturn.message1",LABundle.getLAString(286),0, LABundle.getLAString(311));
			setEntry("ppreturn.message2",LABundle.getLAString(245),0, LABundle.getLAString(311));
			setEntry("ppreturn.copies",new Integer(1),3, LABundle.getLAString(289));	
			
			//Inventory Count Related
			setText("ppcount", LABundle.getLAString(356));
			// ppcount is the one pp group whose report and driver labels (357, 358) differ from
			// its plain counterpart's (313, 314).
			setEntry("ppcount.report","\\Main\\Reports\\docs\\counts\\count.rpt",16, LABundle.getLAString(357));
			setEntry("ppcount.useDriver",Boolean.valueOf(false),11, LABundle.getLAString(222));
			setEntry("ppcount.driver","\\Main\\drivers\\PrintCount.class",16, LABundle.getLAString(358));
			setEntry("ppcount.message1",LABundle.getLAString(286),0, LABundle.getLAString(315));
		    setEntry("ppcount.message2",LABundle.getLAString(245),0, LABundle.getLAString(315));
			setEntry("ppcount.copies",new Integer(1),3, LABundle.getLAString(289));	

			//Purchase Orders Related
			setText("ppporder", LABundle.getLAString(359));
			setEntry("ppporder.report","\\Main\\Reports\\docs\\POrders\\POrder.rpt",16, LABundle.getLAString(317));
			setEntry("ppporder.useDriver",Boolean.valueOf(false),11, LABundle.getLAString(222));
			setEntry("ppporder.driver","\\Main\\drivers\\PrintPOrder.class",16, LABundle.getLAString(318));
			setEntry("ppporder.message1",LABundle.getLAString(288),0, LABundle.getLAString(319));
			setEntry("ppporder.message2",LABundle.getLAString(245),0, LABundle.getLAString(319));
			setEntry("ppporder.copies",new Integer(1),3, LABundle.getLAString(289));	
					
			//MultiPurchase Orders Related
			setText("ppmultiporder", LABundle.getLAString(360));
			setEntry("ppmultiporder.report","\\Main\\Reports\\docs\\POrders\\MultiPOrder.rpt",16, LABundle.getLAString(321));
			setEntry("ppmultiporder.copies",new Integer(1),3, LABundle.getLAString(289));	
			
			//Xout Related			
			setText("xout", LABundle.getLAString(361));
			// xout and zout have a report, useDriver and driver entry but no messages or copy
			// count.
			setEntry("xout.report","\\Main\\Reports\\docs\\invoices\\xout.rpt",16, LABundle.getLAString(362));
			// The only useDriver entry in this method that defaults to true.
			setEntry("xout.useDriver",Boolean.valueOf(true),11, LABundle.getLAString(222));
			setEntry("xout.driver","\\Main\\drivers\\Printxout.class",16, LABundle.getLAString(363));

			//Zout Related			
			setText("zout", LABundle.getLAString(364));
			setEntry("zout.report","\\Main\\Reports\\docs\\invoices\\zout.rpt",16, LABundle.getLAString(365));
			setEntry("zout.useDriver",Boolean.valueOf(false),11, LABundle.getLAString(222));
			setEntry("zout.driver","\\Main\\drivers\\Printzout.class",16, LABundle.getLAString(366));

			// Registers five report paths per transaction kind: charge, payment, debit, credit and
			// other. There is no driver, message or copy entry. The aptrans group below repeats
			// the same five keys under the APTrans folder.
			setText("artrans", LABundle.getLAString(367));
			setEntry("artrans.chargedoc","\\Main\\Reports\\docs\\ARTrans\\ARCharge.rpt",16, LABundle.getLAString(368));			
			setEntry("artrans.paydoc","\\Main\\Reports\\docs\\ARTrans\\ARPayment.rpt",16, LABundle.getLAString(369));
			setEntry("artrans.debitdoc","\\Main\\Reports\\docs\\ARTrans\\ARDebit.rpt",16, LABundle.getLAString(370));
			setEntry("artrans.creditdoc","\\Main\\Reports\\docs\\ARTrans\\ARCredit.rpt",16, LABundle.getLAString(371));
			setEntry("artrans.otherdoc","\\Main\\Reports\\docs\\ARTrans\\ARTrans.rpt",16, LABundle.getLAString(372));

			setText("aptrans", LABundle.getLAString(373));
			setEntry("aptrans.chargedoc","\\Main\\Reports\\docs\\APTrans\\APCharge.rpt",16, LABundle.getLAString(374));			
			setEntry("aptrans.paydoc","\\Main\\Reports\\docs\\APTrans\\APPayment.rpt",16, LABundle.getLAString(375));
			setEntry("aptrans.debitdoc","\\Main\\Reports\\docs\\APTrans\\APDebit.rpt",16, LABundle.getLAString(376));
			setEntry("aptrans.creditdoc","\\Main\\Reports\\docs\\APTrans\\APCredit.rpt",16, LABundle.getLAString(377));
			setEntry("aptrans.otherdoc","\\Main\\Reports\\docs\\APTrans\\APTrans.rpt",16, LABundle.getLAString(378));

			//Journal Related
			setText("gljournal", LABundle.getLAString(379));
			// A single report path, with no other settings for this group.
			setEntry("gljournal.report","\\Main\\Reports\\docs\\GLJournal\\Journal.rpt",16, LABundle.getLAString(380));
			
			setText("charreports", LABundle.getLAString(381));
			// Registers a driver path with no matching report path or useDriver flag, unlike the
			// document groups.
			setEntry("charreports.driver","\\Main\\drivers\\ScreenCharacterDriver.class",16, LABundle.getLAString(382));
			// An Integer default of 40 passed with kind 0, the integer used by text entries,
			// rather than the 3 used by the copy counts.
			setEntry("charreports.width",new Integer(40),0, LABundle.getLAString(383));
			
			//Printer Related
			setText("docport", LABundle.getLAString(384));
	    	// Eight port flags all share kind 12. Only LPT1 defaults to true, so exactly one of
	    	// the eight is selected at start.
	    	setEntry("docport.LPT1",Boolean.TRUE,12, LABundle.getLAString(385));
			setEntry("docport.LPT2",Boolean.FALSE,12, LABundle.getLAString(386));
			setEntry("docport.LPT3",Boolean.FALSE,12, LABundle.getLAString(387));
			setEntry("docport.LPT4",Boolean.FALSE,12, LABundle.getLAString(388));
			setEntry("docport.COM1",Boolean.FALSE,12, LABundle.getLAString(389));
			setEntry("docport.COM2",Boolean.FALSE,12, LABundle.getLAString(390));
			setEntry("docport.COM3",Boolean.FALSE,12, LABundle.getLAString(391));
			setEntry("docport.COM4",Boolean.FALSE,12, LABundle.getLAString(392));
			
	    	// The two baud flags use kind 11, like the other yes/no flags. 9600 starts true and
	    	// 19200 false.
	    	setEntry("docport.BAUD_9600",Boolean.TRUE,11, LABundle.getLAString(393));
			setEntry("docport.BAUD_19200",Boolean.FALSE,11, LABundle.getLAString(394));
			
	    	// The USB flag uses kind 12 like the eight port flags above and defaults to false,
	    	// leaving LPT1 as the only port set by default.
	    	setEntry("docport.usb", Boolean.FALSE, 12, LABundle.getLAString(395));
	    	// The only entry with kind 13. Its default name is fixed here, and the list of choices
	    	// comes from the next line.
	    	setEntry("docport.usbport", "Screen USB", 13, LABundle.getLAString(396));
	    	// Runs after the entry is registered, under the same key. USBPrinter.getDeviceNames()
	    	// is queried on every call to setDefaults, so the list reflects devices present at
	    	// that moment. Arrays.asList wraps the returned array as a fixed-size list view.
	    	putExtra("docport.usbport", Arrays.asList(USBPrinter.getDeviceNames()));
	    }
	
}
