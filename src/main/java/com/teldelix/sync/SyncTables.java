/*
 * Holds fixed lists of upper-case table names grouped by use: reference tables, document tables,
 * and narrower invoice, purchase order, client and item subsets. All are protected static arrays
 * that are not final, shared by every class that reads them.
 */
package com.teldelix.sync;

/**
 *
 * Table name lists used during synchronization
 */

public class SyncTables {
    /**
     * Reference tables. The order is mostly but not strictly alphabetical (CCPROCESSORS follows
     * CLIENTTYPES, and CHAINS follows CURRENCY), so code must not assume sorted order. CLIENTS is
     * not in this list; clientTables holds it.
     */
    protected static String[] tableNames = {"ADJUSTTYPES","AREACODES","ARTURLS","BANKS","BRANDS","CITIES","CITYSECTIONS"
                                                         ,"CLASSES","CLIENTACTIONS","CLIENTCATEGS","CLIENTORIGINS","CLIENTREGIONS"
                                                         ,"CLIENTSTATUS","CLIENTTYPES","CCPROCESSORS","COLORS","COLLECTIONS"
                                                         ,"CONFIG_TABLE","COUNTIES","COUNTRIES","COUNTTYPES","CREDCHAR"
                                                         ,"CREDITCARDS","CURRENCY","CHAINS","DEPARTMENTS","DISCREASONS"
                                                         ,"DOCUMENTTYPES","EMPLOYEES","GROUPS","INVOICEFLAGS","INVOICETYPES"
                                                         ,"ITEMS","ITEMSTOPREPACK","LINES","MATERIALS","PAYCATEGS","PAYMENTS"
                                                         ,"PREPACKS","PRICELISTS","PRICES","PROMOTIONS","SALEORDERTYPES"
                                                         ,"SEASONS","SECSIZES","SECSIZESMATRIX","SECSIZESTOMATRIX"
                                                         ,"SHIPPING","SIZERUN","SIZES","SIZESMATRIX"
                                                         ,"SIZESTOMATRIX","SIZESTOSIZERUN","SLIPTYPES","STATES"
                                                         ,"STORECATEGS", "STOREPERMITS", "STOREREGIONS","STORES","STYLES"
                                                         ,"SUBCLASSES","TAXES","TAXTYPES","TAXZONES","TRANSPORT"
                                                         ,"TYPES","VENDALLOWANCE","VENDORS","VENDREGIONS"
                                                         ,"VENDTERMS","VENDTYPES","XSECURITY","ZIPCODES"
                                            };
    /**
     * Each document appears as its header table followed by its detail tables, such as SLIPS,
     * SLIPDET, SLIPPPDET. There are 24 names in all; LOSTSALES has a single detail table and
     * TIMECLOCK stands alone.
     */
    protected static String[] documentTables = {"ADJUST","ADJDET","ADJPPDET","INVOICES","INVDET","INVPAY"
                                                            ,"PORDERS","PORDDET","PORDPPDET"
                                                            ,"PPBREAK","PPBRKDET","PPBRKPPDET"
                                                            ,"RECEIPTS","RECDET","RECPPDET"
                                                            ,"SLIPS","SLIPDET","SLIPPPDET"
                                                            ,"PROPSLIPS","PROPSLIPDET","PROPSLIPPPDET"
                                                            ,"LOSTSALES","LOSTSDET","TIMECLOCK"
                                                            };
    /**
     * SALEORDER, SORDET and SORPAY are absent from documentTables but appear both here and in
     * purchaseOrderTables, so code walking both lists meets them twice.
     */
    protected static String[] invoiceTables = {"INVOICES","INVDET","INVPAY","SALEORDER","SORDET","SORPAY"};
    protected static String[] purchaseOrderTables = { "PORDERS","PORDDET","PORDPPDET"
                                                                        ,"PROPSLIPS","PROPSLIPDET","PROPSLIPPPDET"
                                                                        ,"SALEORDER","SORDET","SORPAY"
                                                                        };
    protected static String[] clientTables = { "CLIENTS"};
    /**
     * Every name here also appears in tableNames, so this list is a subset of the reference
     * tables.
     */
    protected static String[] itemTables = { "BRANDS","CLASSES","COLORS","COLLECTIONS","DEPARTMENTS","ITEMS","LINES","MATERIALS"
                                          ,"SEASONS","SECSIZES","SECSIZESMATRIX","SECSIZESTOMATRIX"
                                          ,"SIZES","SIZESMATRIX","SIZESTOMATRIX"
                                          ,"STYLES","SUBCLASSES","TYPES","VENDORS"
                                          ,"VENDREGIONS","VENDTERMS","VENDTYPES"
                                     };
    
}
