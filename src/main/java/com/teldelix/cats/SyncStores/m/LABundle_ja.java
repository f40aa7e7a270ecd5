/*
 * Supplies the Japanese variant of the LABundle text table: a fixed two-column array of strings
 * that getContents hands back whole. The texts are labels and hints for store fields (number,
 * company, name, code, city, state, disabled and sync flags). They also label the dates on which
 * receipts, adjustments, slips, invoices, orders, lost sales, client catalogs, time clock entries,
 * proposed slips, prepack breaks and sale orders were taken from FTP, sent to FTP or processed.
 * Many rows, mostly in the later part of the table, are still in English. Nothing in this class
 * changes the table after construction, so every call to getContents returns the same array
 * reference.
 */
package com.teldelix.cats.SyncStores.m;

/**
 * Adds no behaviour of its own beyond the text table; it overrides only getContents from LABundle.
 */
public class LABundle_ja extends LABundle
{
    /**
     * Each inner array has exactly two elements: the first is always the empty string and the
     * second is the display text. Row 0 holds the text "Zero not used". Label rows and longer hint
     * rows mostly alternate, such as 店舗番号 followed by 無効：. Texts may repeat: 店舗コード appears on two
     * consecutive rows, and the purchase order "to FTP" labels occur twice with different wording.
     * Inserting or removing a row shifts the position of every later row, so edits that keep the
     * row count, such as translating the remaining English texts in place, leave all other rows
     * where they are.
     */
    private Object[][] entries = { { "", "Zero not used" }, { "", "店舗番号" }, { "", "無効：" }, { "", "この店舗の書類が同期されていないかチェック" }, { "", "領収書をFTPした日" },
	    { "", "領収書書類を最後にFTPから取得した日" }, { "", "領収書明細をFTPした日" }, { "", "領収書明細をFTPから最後に取り寄せた日" }, { "", "領収書処理日" },
	    { "", "領収書書類がの最後の処理日" }, { "", "調整をFTPした日" }, { "", "調整書類をFTPから最後に取得した日" }, { "", "調整詳細をFTPした日" },
	    { "", "調整詳細をFTPから最後に取得した日" }, { "", "調整処理日" }, { "", "調整書類の最後の処理日" }, { "", "伝票をFTPした日付" },
	    { "", "伝票書類をFTPから最後に取得した日付" }, { "", "伝票明細をFTPした日付" }, { "", "FTPから伝票の明細を取得した最新日" }, { "", "伝票処理日" },
	    { "", "伝票書類が最後に処理された日付" }, { "", "送り状 FTP 日付" }, { "", "最後に送り状書類をFTPで取得した日" }, { "", "送り状明細をFTPした日付" },
	    { "", "送り状明細をFTPで取得した最新日" }, { "", "送り状支払い明細をFTPした日付" }, { "", "送り状支払い明細をFTPで取得した最新日" }, { "", "送り状処理入力日" },
	    { "", "送り状書類が最後に処理された日" }, { "", "注文をFTPした日" }, { "", "発注書類のFTPからの最後の取得日" }, { "", "発注詳細をFTPした日" },
	    { "", "発注詳細をFTPから最後に取得した日" }, { "", "発注処理入力日" }, { "", "発注書類の最後の処理日" }, { "", "逸失売上をFTPした日" },
	    { "", "逸失売上書類を最後にFTPから取得した日" }, { "", "逸失売上詳細をFTPした日" }, { "", "逸失売上詳細を最後にFTPから取得した日" }, { "", "逸失売上入力処理日" },
	    { "", "逸失売上書類が最後に処理された日" }, { "", "クライアントFTP日" }, { "", "クライアントカタログを最後にFTPから取得した日" }, { "", "クライアント処理日" },
	    { "", "クライアントカタログの最後の処理日" }, { "", "店舗カタログの同期" }, { "", "Pur. Order to FTP Date" },
	    { "", "Last date Purchase Order document was sent to FTP" }, { "", "Pur. Order detail to FTP Date" },
	    { "", "Last date Purchase Order detail was sent to FTP" }, { "", "Pur. Order Process Out Date" },
	    { "", "Last date Purchase Order document was processed out" }, { "", "Time Clock FTP Date" },
	    { "", "Last date Time Clock entries were taken from FTP" }, { "", "Time Clock Process In Date" },
	    { "", "Last date Time Clock entries was processed in" }, { "", "会社:" }, { "", "会社名" }, { "", "名称:" }, { "", "店舗名" },
	    { "", "店舗コード" }, { "", "店舗コード" }, { "", "都市:" }, { "", "Stores's City" }, { "", "州:" }, { "", "Store's State" },
	    { "", "店舗" }, { "", "Synch Stock:" }, { "", "Check if this store's stock is to be synchronized to other stores" },
	    { "", "Receipt prepack detail FTP Date" }, { "", "Last date Receipt prepack detail was taken from FTP" },
	    { "", "Adjustments prepack detail FTP Date" },
	    { "", "Last date Adjustments prepack detail was taken from FTP" },
	    { "", "Slips prepack detail FTP Date" }, { "", "Last date Slips prepack detail was taken from FTP" },
	    { "", "Invoices prepack detail FTP Date" }, { "", "Last date Invoices prepack detail was taken from FTP" },
	    { "", "POrder prepack detail FTP Date" }, { "", "Last date POrder prepack detail was taken from FTP" },
	    { "", "Pur. Order prepack detail to FTP Date" },
	    { "", "Last date Purchase Order prepack detail was sent to FTP" }, { "", "Prop. Slip FTP Date" },
	    { "", "Last date Proposed Slip document was taken from FTP" }, { "", "Prop. Slip detail FTP Date" },
	    { "", "Last date Proposed Slip detail was taken from FTP" }, { "", "Prop. Slip prepack detail FTP Date" },
	    { "", "Last date Proposed Slip prepack detail was taken from FTP" },
	    { "", "Prop. Slip Process In Date" }, { "", "Last date Proposed Slip document was processed in" },
	    { "", "Prop. Slips to FTP Date" }, { "", "Last date Proposed Slips document was sent to FTP" },
	    { "", "Prop. Slips detail to FTP Date" }, { "", "Last date Proposed Slips detail was sent to FTP" },
	    { "", "Prop. Slips prepack detail to FTP Date" },
	    { "", "Last date Proposed Slips prepack detail was sent to FTP" },
	    { "", "Prop. Slips Process Out Date" }, { "", "Last date Proposed Slips document was processed out" },
	    { "", "Prepack Break FTP Date" }, { "", "Last date Prepack Break document was taken from FTP" },
	    { "", "Prepack Break detail FTP Date" }, { "", "Last date Prepack Break detail was taken from FTP" },
	    { "", "Prepack Break prepack detail FTP Date" },
	    { "", "Last date Prepack Break prepack detail was taken from FTP" },
	    { "", "Prepack Break Process In Date" }, { "", "Last date Prepack Break document was processed in" },
	    { "", "Purchase Order FTP Date" }, { "", "Last date Purchase Order document was taken from FTP" },
	    { "", "Purchase Order detail FTP Date" }, { "", "Last date Purchae Order detail was taken from FTP" },
	    { "", "Purchase Order prepack detail FTP Date" },
	    { "", "Last date Purchase Order prepack detail was taken from FTP" },
	    { "", "Purchase Order Process In Date" }, { "", "Last date Purchase Order document was processed in" },
	    { "", "Purchase Order to FTP Date" }, { "", "Purchase Order detail to FTP Date" },
	    { "", "Purchase Order prepack detail to FTP Date" }, { "", "Purchase Order Process Out Date" },
	    { "", "Sale Order FTP Date" }, { "", "Last date Sale Order document was taken from FTP" },
	    { "", "Sale Order detail FTP Date" }, { "", "Sale Order prepack detail FTP Date" },
	    { "", "Last date Sale Order prepack detail was taken from FTP" }, { "", "Sale Order payment FTP Date" },
	    { "", "Last date Purchae Order payment detail was taken from FTP" },
	    { "", "Sale Order Process In Date" }, { "", "Last date Sale Order document was processed in" },
	    { "", "Sale Order to FTP Date" }, { "", "Last date Sale Order document was sent to FTP" },
	    { "", "Sale Order detail to FTP Date" }, { "", "Last date Sale Order detail was sent to FTP" },
	    { "", "Sale Order prepack detail to FTP Date" },
	    { "", "Last date Sale Order prepack detail was sent to FTP" }, { "", "Sale Order payment to FTP Date" },
	    { "", "Last date Sale Order payment detail was sent to FTP" },
	    { "", "Sale Order Process Out Date" }, { "", "Last date Sale Order document was processed out" },
	    { "", "Last date Sale Order payment detail was taken from FTP" } };

    /**
     * Method to override the Contents Method
     */
    @Override
    protected Object[][] getContents() {
        // Returns the field itself, not a copy, so a caller that writes into the returned rows
        // changes the table that every later call on this instance sees.
        return entries;
    }  // End getContents
}
