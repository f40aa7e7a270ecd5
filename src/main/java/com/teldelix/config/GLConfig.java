/*
 * Registers the default settings of a Configuration named "GL", which gets its database connection
 * from the constructor. setDefaults works section by section. setText gives a section key its
 * label. setEntry then adds dotted keys under that section, each with a default value, an editor
 * number and a label looked up in LABundle by numeric id. Entries with editor number 20 start null
 * and are completed by two putExtra calls. Those calls pass along this.connection, so the
 * connection given to the constructor is what every lookup entry carries.
 */
package com.teldelix.config;

import java.sql.Date;

import com.qualavan.dialog.Configuration;
import com.qualavan.db.ColumnRelation;
import com.qualavan.db.DatabaseConnection;

/**
 * Declares no fields of its own. All settings live in the Configuration superclass and are filled
 * only through setCurrentStoreMode, setText, setEntry and putExtra.
 */
public class GLConfig extends Configuration {

        /**
         * The connection goes to the superclass, and setDefaults reads it back as this.connection
         * for every ".db" extra.
         */
        public GLConfig(DatabaseConnection _dbCon) {
                super(_dbCon, "GL");
        }

        /**
         * Keeps no state between calls, so each run issues the same sequence of calls with the
         * same keys and values.
         */
        @Override
        public void setDefaults() {
                // The mode is set before any entry is added, so whatever Configuration does with
                // it is already in place for every setEntry below.
                this.setCurrentStoreMode(2);
                // Each section opens with setText on the bare key, and its entries use that key
                // plus a dot as their prefix.
                setText("glpost", LABundle.getLAString(398));
                // Epoch time 0 gives the entry a Date value instead of null.
                setEntry("glpost.postdate", new Date(0), 7, LABundle.getLAString(399));
                // Of the three type-12 entries in this group, exactly one, lastdaydate, starts
                // true.
                setEntry("glpost.docperioddate", new Boolean(false), 12, LABundle.getLAString(400));
                setEntry("glpost.lastdaydate", new Boolean(true), 12, LABundle.getLAString(401));
                setEntry("glpost.usetoday", new Boolean(false), 12, LABundle.getLAString(402));

                setText("glgeneral", LABundle.getLAString(403));
                // This section holds a single flag, with editor number 11, unlike the editor-12
                // date choices above it.
                setEntry("glgeneral.storecompany", new Boolean(false), 11, LABundle.getLAString(404));

                // After the top level, each part repeats a triple: a use flag with editor 11, a
                // length of Integer 3 with editor 3, and a separator with editor 0.
                setText("glaccounts", LABundle.getLAString(405));
                // The default lengths whose use flag starts true add up to 3 for the top level,
                // plus 4 × 3 for levels 1 to 4, plus 3 for the store, which is 18. deptslen is not
                // counted because usedept starts false.
                setEntry("glaccounts.lentoplevel", new Integer(3), 3, LABundle.getLAString(406));
                // Every separator, after the top level, levels 1 to 4 and the department, defaults
                // to bundle string 407.
                setEntry("glaccounts.aftertop", LABundle.getLAString(407), 0,
                                LABundle.getLAString(408));
                setEntry("glaccounts.uselevel1", new Boolean(true), 11, LABundle.getLAString(409));
                setEntry("glaccounts.lenlevel1", new Integer(3), 3, LABundle.getLAString(410));
                setEntry("glaccounts.afterlevel1", LABundle.getLAString(407), 0,
                                LABundle.getLAString(411));
                setEntry("glaccounts.uselevel2", new Boolean(true), 11, LABundle.getLAString(412));
                setEntry("glaccounts.lenlevel2", new Integer(3), 3, LABundle.getLAString(413));
                setEntry("glaccounts.afterlevel2", LABundle.getLAString(407), 0,
                                LABundle.getLAString(414));
                setEntry("glaccounts.uselevel3", new Boolean(true), 11, LABundle.getLAString(415));
                setEntry("glaccounts.lenlevel3", new Integer(3), 3, LABundle.getLAString(416));
                setEntry("glaccounts.afterlevel3", LABundle.getLAString(407), 0,
                                LABundle.getLAString(417));
                setEntry("glaccounts.uselevel4", new Boolean(true), 11, LABundle.getLAString(418));
                setEntry("glaccounts.lenlevel4", new Integer(3), 3, LABundle.getLAString(419));
                setEntry("glaccounts.afterlevel4", LABundle.getLAString(407), 0,
                                LABundle.getLAString(420));
                setEntry("glaccounts.usedept", new Boolean(false), 11, LABundle.getLAString(421));
                setEntry("glaccounts.deptslen", new Integer(3), 3, LABundle.getLAString(422));
                setEntry("glaccounts.afterdept", LABundle.getLAString(407), 0,
                                LABundle.getLAString(423));
                // The store part has a use flag and a length but no separator entry, unlike levels
                // 1 to 4 and the department.
                setEntry("glaccounts.usestore", new Boolean(true), 11, LABundle.getLAString(424));
                setEntry("glaccounts.lenstore", new Integer(3), 3, LABundle.getLAString(425));

                setText("gljournal", LABundle.getLAString(426));
                // A single flag with editor 11 that starts true.
                setEntry("gljournal.detaildescrip", new Boolean(true), 11, LABundle.getLAString(427));

                setText("glposting", LABundle.getLAString(428));
                // Exactly one of these two type-12 entries starts true.
                setEntry("glposting.separatestores", new Boolean(true), 12, LABundle.getLAString(429));
                setEntry("glposting.combinestores", new Boolean(false), 12, LABundle.getLAString(430));
                // Each type-20 entry starts null and gets two extras: a ColumnRelation under the
                // same key and this.connection under the key plus ".db". Add both when adding
                // another lookup entry.
                setEntry("glposting.rounderror", null, 20, LABundle.getLAString(431));
                // rounderror, disc1acct to disc3acct, and intransitacct all use the strings
                // GLACCOUNTS, ACCOUNTNUM and GLACCOUNTS_ID. Every journaltype entry uses
                // GLJNRLTYPES, GLJNRLTYPE and GLJNRLTYPES_ID. A new ColumnRelation is built for
                // each entry rather than shared.
                putExtra("glposting.rounderror", new ColumnRelation("GLACCOUNTS", "ACCOUNTNUM", "GLACCOUNTS_ID"));
                // Passes whatever this.connection holds when setDefaults runs, so the
                // constructor's connection must be in place before the call.
                putExtra("glposting.rounderror.db", this.connection);

                setText("glreceipts", LABundle.getLAString(432));
                // Each posting section opens with its journaltype lookup, followed by the three
                // editor-12 posting choices.
                setEntry("glreceipts.journaltype", null, 20, LABundle.getLAString(433));
                putExtra("glreceipts.journaltype",
                                new ColumnRelation("GLJNRLTYPES", "GLJNRLTYPE", "GLJNRLTYPES_ID"));
                putExtra("glreceipts.journaltype.db", this.connection);
                // postdocument starts true and postday and postmonth start false, and the same
                // split repeats in the adjustment, slip and invoice groups.
                setEntry("glreceipts.postdocument", new Boolean(true), 12, LABundle.getLAString(434));
                // Labels 435 and 436 are shared by the postday and postmonth entries of receipts,
                // adjustments, slips and invoices, so changing that bundle text changes all four
                // groups.
                setEntry("glreceipts.postday", new Boolean(false), 12, LABundle.getLAString(435));
                setEntry("glreceipts.postmonth", new Boolean(false), 12, LABundle.getLAString(436));
                // Only receipts add these four editor-11 flags, and postglobalnet is the only one
                // of them that starts true.
                setEntry("glreceipts.postglobalnet", new Boolean(true), 11, LABundle.getLAString(437));
                setEntry("glreceipts.vendorinvoicenum", new Boolean(false), 11, LABundle.getLAString(438));
                setEntry("glreceipts.vendorinvoicedate", new Boolean(false), 11, LABundle.getLAString(439));
                setEntry("glreceipts.vendorreferencenum", new Boolean(false), 11, LABundle.getLAString(440));
                // Three discount account lookups, labelled 441 to 443, each repeat the null
                // default and two-extra pattern. This gives receipts four editor-20 entries in
                // all.
                setEntry("glreceipts.disc1acct", null, 20, LABundle.getLAString(441));
                putExtra("glreceipts.disc1acct",
                                new ColumnRelation("GLACCOUNTS", "ACCOUNTNUM", "GLACCOUNTS_ID"));
                putExtra("glreceipts.disc1acct.db", this.connection);
                setEntry("glreceipts.disc2acct", null, 20, LABundle.getLAString(442));
                putExtra("glreceipts.disc2acct",
                                new ColumnRelation("GLACCOUNTS", "ACCOUNTNUM", "GLACCOUNTS_ID"));
                putExtra("glreceipts.disc2acct.db", this.connection);
                setEntry("glreceipts.disc3acct", null, 20, LABundle.getLAString(443));
                putExtra("glreceipts.disc3acct",
                                new ColumnRelation("GLACCOUNTS", "ACCOUNTNUM", "GLACCOUNTS_ID"));
                putExtra("glreceipts.disc3acct.db", this.connection);

                // Adjustments carry only the journal lookup and the three posting choices. Their
                // postdocument label, 446, belongs to this section alone, while 435 and 436 are
                // shared.
                setText("gladjusts", LABundle.getLAString(444));
                setEntry("gladjusts.journaltype", null, 20, LABundle.getLAString(445));
                putExtra("gladjusts.journaltype",
                                new ColumnRelation("GLJNRLTYPES", "GLJNRLTYPE", "GLJNRLTYPES_ID"));
                putExtra("gladjusts.journaltype.db", this.connection);
                setEntry("gladjusts.postdocument", new Boolean(true), 12, LABundle.getLAString(446));
                setEntry("gladjusts.postday", new Boolean(false), 12, LABundle.getLAString(435));
                setEntry("gladjusts.postmonth", new Boolean(false), 12, LABundle.getLAString(436));

                setText("glslips", LABundle.getLAString(447));
                setEntry("glslips.journaltype", null, 20, LABundle.getLAString(448));
                putExtra("glslips.journaltype",
                                new ColumnRelation("GLJNRLTYPES", "GLJNRLTYPE", "GLJNRLTYPES_ID"));
                putExtra("glslips.journaltype.db", this.connection);
                setEntry("glslips.postdocument", new Boolean(true), 12, LABundle.getLAString(449));
                setEntry("glslips.postday", new Boolean(false), 12, LABundle.getLAString(435));
                setEntry("glslips.postmonth", new Boolean(false), 12, LABundle.getLAString(436));
                // Slips add one account lookup after the posting choices, giving this section two
                // editor-20 entries.
                setEntry("glslips.intransitacct", null, 20, LABundle.getLAString(450));
                putExtra("glslips.intransitacct",
                                new ColumnRelation("GLACCOUNTS", "ACCOUNTNUM", "GLACCOUNTS_ID"));
                putExtra("glslips.intransitacct.db", this.connection);

                // Invoices repeat the adjustment layout, differing only in their keys and in
                // labels 451 to 453.
                setText("glinvoices", LABundle.getLAString(451));
                setEntry("glinvoices.journaltype", null, 20, LABundle.getLAString(452));
                putExtra("glinvoices.journaltype",
                                new ColumnRelation("GLJNRLTYPES", "GLJNRLTYPE", "GLJNRLTYPES_ID"));
                putExtra("glinvoices.journaltype.db", this.connection);
                setEntry("glinvoices.postdocument", new Boolean(true), 12, LABundle.getLAString(453));
                setEntry("glinvoices.postday", new Boolean(false), 12, LABundle.getLAString(435));
                setEntry("glinvoices.postmonth", new Boolean(false), 12, LABundle.getLAString(436));
        }
}
