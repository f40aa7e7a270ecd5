/*
 * Declares default sync and ftpd timestamps for catalog tables, from lines and classes through
 * vendors, sizes and items to prepacks and size runs. Every key is TABLE.sync or TABLE.ftpd and
 * holds new Date(0) with third argument 7. Each key has its own LABundle label, and store mode 2
 * is set first. Only some tables get a setText heading, so several tables' entries follow the
 * heading of an earlier table.
 */
package com.teldelix.config;

import com.qualavan.dialog.Configuration;

import java.util.Date;

/**
 * Configuration keeping track the status of synchronization for the various tables
 */
public class TableSyncConfig extends Configuration
  {

  @Override
  public void setDefaults()
    {
    setCurrentStoreMode(2);
    // Every table here has exactly two keys, a .sync and a .ftpd entry, each with a distinct
    // label.
    setText("LINES", LABundle.getLAString(839));
    setEntry("LINES.sync", new Date(0), 7, LABundle.getLAString(498));
    setEntry("LINES.ftpd", new Date(0), 7, LABundle.getLAString(840));

    setText("CLASSES", LABundle.getLAString(845));
    setEntry("CLASSES.sync", new Date(0), 7, LABundle.getLAString(501));
    setEntry("CLASSES.ftpd", new Date(0), 7, LABundle.getLAString(846));
    // SUBCLASSES, TYPES, DEPARTMENTS and BRANDS have no heading of their own, so they follow the
    // CLASSES heading.
    setEntry("SUBCLASSES.sync", new Date(0), 7, LABundle.getLAString(507));
    setEntry("SUBCLASSES.ftpd", new Date(0), 7, LABundle.getLAString(847));
    setEntry("TYPES.sync", new Date(0), 7, LABundle.getLAString(510));
    setEntry("TYPES.ftpd", new Date(0), 7, LABundle.getLAString(848));
    setEntry("DEPARTMENTS.sync", new Date(0), 7, LABundle.getLAString(513));
    setEntry("DEPARTMENTS.ftpd", new Date(0), 7, LABundle.getLAString(849));
    setEntry("BRANDS.sync", new Date(0), 7, LABundle.getLAString(516));
    setEntry("BRANDS.ftpd", new Date(0), 7, LABundle.getLAString(850));

    // The vendor tables, MATERIALS, SEASONS, COLLECTIONS, STYLES, COLORS and SIZES also have no
    // setText call in this method.
    setEntry("VENDREGIONS.sync", new Date(0), 7, LABundle.getLAString(522));
    setEntry("VENDREGIONS.ftpd", new Date(0), 7, LABundle.getLAString(851));
    setEntry("VENDTERMS.sync", new Date(0), 7, LABundle.getLAString(525));
    setEntry("VENDTERMS.ftpd", new Date(0), 7, LABundle.getLAString(852));
    setEntry("VENDTYPES.sync", new Date(0), 7, LABundle.getLAString(528));
    setEntry("VENDTYPES.ftpd", new Date(0), 7, LABundle.getLAString(853));
    setEntry("VENDORS.sync", new Date(0), 7, LABundle.getLAString(531));
    setEntry("VENDORS.ftpd", new Date(0), 7, LABundle.getLAString(854));

    setEntry("MATERIALS.sync", new Date(0), 7, LABundle.getLAString(534));
    setEntry("MATERIALS.ftpd", new Date(0), 7, LABundle.getLAString(855));

    setEntry("SEASONS.sync", new Date(0), 7, LABundle.getLAString(546));
    setEntry("SEASONS.ftpd", new Date(0), 7, LABundle.getLAString(860));

    // COLLECTIONS takes sync label 504, which lies between the CLASSES and SUBCLASSES labels
    // rather than near its neighbours' numbers.
    setEntry("COLLECTIONS.sync", new Date(0), 7, LABundle.getLAString(504));
    setEntry("COLLECTIONS.ftpd", new Date(0), 7, LABundle.getLAString(861));
    setEntry("STYLES.sync", new Date(0), 7, LABundle.getLAString(549));
    setEntry("STYLES.ftpd", new Date(0), 7, LABundle.getLAString(862));
    setEntry("COLORS.sync", new Date(0), 7, LABundle.getLAString(552));
    setEntry("COLORS.ftpd", new Date(0), 7, LABundle.getLAString(863));
    setEntry("SIZES.sync", new Date(0), 7, LABundle.getLAString(555));
    setEntry("SIZES.ftpd", new Date(0), 7, LABundle.getLAString(864));

    // SIZESMATRIX and SIZESTOMATRIX each get a heading. Of the secondary size tables below, only
    // SECSIZESTOMATRIX gets one.
    setText("SIZESMATRIX", LABundle.getLAString(865));
    setEntry("SIZESMATRIX.sync", new Date(0), 7, LABundle.getLAString(558));
    setEntry("SIZESMATRIX.ftpd", new Date(0), 7, LABundle.getLAString(866));

    setText("SIZESTOMATRIX", LABundle.getLAString(867));
    setEntry("SIZESTOMATRIX.sync", new Date(0), 7, LABundle.getLAString(561));
    setEntry("SIZESTOMATRIX.ftpd", new Date(0), 7, LABundle.getLAString(868));

    setEntry("SECSIZES.sync", new Date(0), 7, LABundle.getLAString(564));
    setEntry("SECSIZES.ftpd", new Date(0), 7, LABundle.getLAString(869));

    setEntry("SECSIZESMATRIX.sync", new Date(0), 7, LABundle.getLAString(567));
    setEntry("SECSIZESMATRIX.ftpd", new Date(0), 7, LABundle.getLAString(870));

    setText("SECSIZESTOMATRIX", LABundle.getLAString(871));
    setEntry("SECSIZESTOMATRIX.sync", new Date(0), 7, LABundle.getLAString(570));
    setEntry("SECSIZESTOMATRIX.ftpd", new Date(0), 7, LABundle.getLAString(872));

    // ITEMS has no heading, so its entries come right after the SECSIZESTOMATRIX section.
    setEntry("ITEMS.sync", new Date(0), 7, LABundle.getLAString(573));
    setEntry("ITEMS.ftpd", new Date(0), 7, LABundle.getLAString(873));

    // In three tables the heading label is one below the sync label: PREPACKS 575/576, SIZERUN
    // 578/579 and SIZESTOSIZERUN 581/582. ITEMSTOPREPACK uses 875 to 877 for its heading, sync and
    // ftpd instead.
    setText("PREPACKS", LABundle.getLAString(575));
    setEntry("PREPACKS.sync", new Date(0), 7, LABundle.getLAString(576));
    setEntry("PREPACKS.ftpd", new Date(0), 7, LABundle.getLAString(874));

    setText("ITEMSTOPREPACK", LABundle.getLAString(875));
    setEntry("ITEMSTOPREPACK.sync", new Date(0), 7, LABundle.getLAString(876));
    setEntry("ITEMSTOPREPACK.ftpd", new Date(0), 7, LABundle.getLAString(877));

    setText("SIZERUN", LABundle.getLAString(578));
    setEntry("SIZERUN.sync", new Date(0), 7, LABundle.getLAString(579));
    setEntry("SIZERUN.ftpd", new Date(0), 7, LABundle.getLAString(878));
    setText("SIZESTOSIZERUN", LABundle.getLAString(581));
    setEntry("SIZESTOSIZERUN.sync", new Date(0), 7, LABundle.getLAString(582));
    // In code order, ftpd labels rise from 840 to 879 and share that range with heading labels
    // such as 865, 867 and 871.
    setEntry("SIZESTOSIZERUN.ftpd", new Date(0), 7, LABundle.getLAString(879));
    }
  }
