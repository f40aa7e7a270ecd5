/*
 * Defines default entries for a configuration that keeps, per table, timestamps named sync and
 * ftpd. Each section is a setText heading followed by setEntry calls keyed SECTION.field. Every
 * entry holds a Date with third argument 7 and a LABundle label.
 */
package com.teldelix.config;

import com.qualavan.dialog.Configuration;

import java.util.Date;

/**
 * Configuration keeping track the status of synchronization for the various tables
 */
public class InvoiceConfig extends Configuration
  {

  @Override
  public void setDefaults()
    {
    // Store mode 2 is set before any entry is defined, as in TableSyncConfig and TextsConfig;
    // SyncConfig makes no such call.
    setCurrentStoreMode(2);
    setText("INVOICES", LABundle.getLAString(748));
    // new Date(0), the epoch, is the starting value for every timestamp in this method.
    setEntry("INVOICES.sync", new Date(0), 7, LABundle.getLAString(749));
    setEntry("INVOICES.ftpd", new Date(0), 7, LABundle.getLAString(750));

    // Only INVOICES, SALEORDER, SALEORDERIN and CLIENTS have a sync entry; every other section has
    // an ftpd entry alone.
    setText("INVDET", LABundle.getLAString(751));
    setEntry("INVDET.ftpd", new Date(0), 7, LABundle.getLAString(752));

    setText("INVPAY", LABundle.getLAString(755));
    setEntry("INVPAY.ftpd", new Date(0), 7, LABundle.getLAString(756));

    setText("SALEORDER", LABundle.getLAString(778));
    setEntry("SALEORDER.sync", new Date(0), 7, LABundle.getLAString(779));
    setEntry("SALEORDER.ftpd", new Date(0), 7, LABundle.getLAString(780));

    setText("SORDET", LABundle.getLAString(781));
    setEntry("SORDET.ftpd", new Date(0), 7, LABundle.getLAString(782));

    setText("SORPPDET", LABundle.getLAString(783));
    setEntry("SORPPDET.ftpd", new Date(0), 7, LABundle.getLAString(784));

    setText("SORPAY", LABundle.getLAString(785));
    setEntry("SORPAY.ftpd", new Date(0), 7, LABundle.getLAString(786));

    setText("SALEORDERIN", LABundle.getLAString(787));
    setEntry("SALEORDERIN.sync", new Date(0), 7, LABundle.getLAString(788));
    setEntry("SALEORDERIN.ftpd", new Date(0), 7, LABundle.getLAString(789));

    setText("SORDETIN", LABundle.getLAString(790));
    setEntry("SORDETIN.ftpd", new Date(0), 7, LABundle.getLAString(791));

    setText("SORPPDETIN", LABundle.getLAString(792));
    setEntry("SORPPDETIN.ftpd", new Date(0), 7, LABundle.getLAString(793));

    setText("SORPAYIN", LABundle.getLAString(794));
    setEntry("SORPAYIN.ftpd", new Date(0), 7, LABundle.getLAString(795));

    setText("CLIENTS", LABundle.getLAString(908));
    // CLIENTS takes its sync label from 671, outside the 748 to 795 block that the sections above
    // draw from.
    setEntry("CLIENTS.sync", new Date(0), 7, LABundle.getLAString(671));
    setEntry("CLIENTS.ftpd", new Date(0), 7, LABundle.getLAString(909));
    }
  }
