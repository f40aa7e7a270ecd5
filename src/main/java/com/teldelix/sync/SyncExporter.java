/*
 * Moves dated table export files from a local working area to an FTP server in two phases, and
 * tracks for each table how far it has been sent. prepareOutput copies files into a comp
 * subdirectory of baseDir, and transferFiles then uploads them, storing the FTP date for a table
 * after each day it sends. runSyncLoop calls transferFiles and then runSyncPass, which copies and
 * uploads update files under _M_ names for each catalog that is not flagged. Both phases step
 * through dates one day at a time. When a day's .xfn file is sent, that day's .xtm file is
 * removed; the first day without a sendable .xfn sends its .xtm instead and ends that table. The
 * inherited fields cancelled and stopped are checked between tables to abort a run and to refuse a
 * second overlapping transfer.
 */
package com.teldelix.sync;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.util.GregorianDateMethods;
import com.qualavan.util.LatteOut;
import com.qualavan.util.TransferUtil;
import com.teldelix.config.GeneralConfig;
import com.teldelix.config.LicensedAction;
import com.teldelix.config.MainSyncConfig;

import java.io.File;

/**
 * Comp end of the synchronisation: prepares the marker files and transfers the table files.
 */

public class SyncExporter extends SyncComm {
    /**
     * Holds the date key being read or written. In createUpdateMarkers and processUpdateFiles it
     * can carry an extra UP suffix, so it may differ from the file-name prefix built from
     * fileNames.
     */
    String currentTable = null;
    /**
     * When true, createUpdateMarkers and processUpdateFiles insert _M_ after the table name in
     * every file name. runSyncLoop sets it only around runSyncPass.
     */
    boolean mobileMode = false;

    /**
     * All arguments go unchanged to SyncComm. The configs are loaded afterwards, so anything the
     * superclass constructor does runs before mainSyncConfig and generalConfig are set here.
     */
    public SyncExporter(DatabaseConnection dbc, Object transferUtil, Object syncStores, Object ftp, Object opt, Object frontEnd, Object panel, Object frame, Object info, boolean onceMode, int d, String s, int siteId, int regionId, int userId, LicensedAction la, boolean lockLevel) {
        super(dbc, transferUtil, syncStores, ftp, opt, frontEnd, panel, frame, info, onceMode, d, s, siteId, regionId, userId, la, lockLevel);
        loadConfigs();
    }

    /**
     * Replaces both config objects with freshly loaded instances on every call; the constructor
     * calls it once.
     */
    @Override
    void loadConfigs() {
        mainSyncConfig = new MainSyncConfig();
        mainSyncConfig.load();
        generalConfig = new GeneralConfig();
        generalConfig.load();
    }

    /**
     * Copies each table's dated files into baseDir/comp so they can be uploaded. Each table's walk
     * starts at the date from getFtpDate and stops before startDate. A day whose .xfn copies has
     * its .xtm deleted from comp; the first day whose .xfn fails to copy has its .xtm copied
     * instead, and the walk ends. If every day before startDate copied, startDate's own .xtm is
     * copied as well. Example: FTP date two days before startDate, both .xfn files present: two
     * .xfn copies, two .xtm deletes, then startDate's .xtm is copied.
     */
    @Override
    protected void prepareOutput() {
        // The TransferUtil receives the base directory and its comp subdirectory before baseDir is
        // reassigned below, so its two paths differ.
        transferUtil = new TransferUtil(baseDir, baseDir + "comp" + File.separator);

    	// From here on baseDir names the comp directory. The deletes below and the uploads in
    	// transferFiles and processUpdateFiles build their paths from this same field.
    	baseDir = baseDir + "comp" + File.separator;
        // mkdirs creates missing parent directories too, and it returns false rather than throwing
        // when the directory already exists.
        new File(baseDir).mkdirs();

        int i;
        int region;
        boolean flag = true;
        String filename;
        // Each file name is the table prefix, then catalogIndex passed through getZeroFilledNumber
        // with width 3, then the date string, then the extension.
        for( i = 0; i < fileNames.length; ++i ) {
            // Cancellation is checked once per table, so a table already being walked finishes
            // before the method returns.
            if( cancelled ) {
                return;
            }
            currentDate = getFtpDate( fileNames[i] );
            // flag records whether the walk reached startDate without a failed .xfn copy. It is
            // reset per table; otherwise one failure would suppress the closing copy for every
            // later table.
            flag = true;
            // Only days strictly before startDate are walked here; startDate itself is handled by
            // the closing copy below.
            while( currentDate.before( startDate ) ) {
                filename = fileNames[i] + GregorianDateMethods.getZeroFilledNumber( catalogIndex, 3 ) +
                        GregorianDateMethods.getDateString( currentDate ) + ".xfn";

                // A false return from copy is what ends the walk. The day's .xtm is copied in its
                // place, so that day still has a file in comp.
                if( !transferUtil.copy( filename ) ) {
                    filename = fileNames[i] + GregorianDateMethods.getZeroFilledNumber( catalogIndex, 3 ) +
                            GregorianDateMethods.getDateString( currentDate ) + ".xtm";
                    transferUtil.copy( filename );
                    flag = false;
                    break;
                }
                // The delete path is prefixed with baseDir, now comp, whereas the copy names above
                // are bare file names handed to TransferUtil.
                filename = baseDir + fileNames[i] + GregorianDateMethods.getZeroFilledNumber( catalogIndex, 3 ) +
                        GregorianDateMethods.getDateString( currentDate ) + ".xtm";
                // File.delete returns false rather than throwing when the file is absent, so days
                // with no .xtm in comp pass without effect.
                new File( filename ).delete();
                currentDate = GregorianDateMethods.addOneDay( currentDate );
            }

            // Reached only when every day before startDate copied its .xfn. This includes the case
            // where the FTP date is already on or after startDate and the loop never ran.
            if( flag ) {
                filename = fileNames[i] + GregorianDateMethods.getZeroFilledNumber( catalogIndex, 3 ) +
                        GregorianDateMethods.getDateString( startDate ) + ".xtm";
                transferUtil.copy( filename );
            }
        }

        // Same walk for the CLIENTS table, done only when syncClients is set.
        if( syncClients ) {

            // The date key depends on portNumber: 4 reads the CLIENTS date and 6 reads CLIENTSOUT.
            // The file names below always start with CLIENTS, and transferFiles reads and writes
            // only the CLIENTS key.
            String fname = null;
            if( portNumber == 4)
                fname = new String( "CLIENTS" );
            if( portNumber == 6 )
                fname = new String( "CLIENTSOUT" );

            if( cancelled ) {
                return;
            }

            currentDate = getFtpDate( fname );

            flag = true;
            while( currentDate.before( startDate ) ) {
                filename = "CLIENTS" + GregorianDateMethods.getZeroFilledNumber( catalogIndex, 3 ) +
                        GregorianDateMethods.getDateString( currentDate ) + ".xfn";

                if( !transferUtil.copy( filename ) ) {
                    filename = "CLIENTS" + GregorianDateMethods.getZeroFilledNumber( catalogIndex, 3 ) +
                            GregorianDateMethods.getDateString( currentDate ) + ".xtm";
                    transferUtil.copy( filename );
                    flag = false;
                    break;
                }
                filename = baseDir + "CLIENTS" + GregorianDateMethods.getZeroFilledNumber( catalogIndex, 3 ) +
                        GregorianDateMethods.getDateString( currentDate ) + ".xtm";
                new File( filename ).delete();
                currentDate = GregorianDateMethods.addOneDay( currentDate );
            }
            if( flag ) {
                filename = "CLIENTS" + GregorianDateMethods.getZeroFilledNumber( catalogIndex, 3 ) +
                        GregorianDateMethods.getDateString( startDate ) + ".xtm";

                transferUtil.copy( filename );
            }
        }

        // STOCK and then PREPACKSTOCK follow the same walk, each with its own cancellation check
        // and FTP date.
        if( syncStores ) {

            String fname = new String( "STOCK" );

            if( cancelled ) {
                return;
            }
            currentDate = getFtpDate( fname );
            flag = true;
            while( currentDate.before( startDate ) ) {
                filename = "STOCK" + GregorianDateMethods.getZeroFilledNumber( catalogIndex, 3 ) +
                        GregorianDateMethods.getDateString( currentDate ) + ".xfn";
                
                if( !transferUtil.copy( filename ) ) {
                    filename = "STOCK" + GregorianDateMethods.getZeroFilledNumber( catalogIndex, 3 ) +
                            GregorianDateMethods.getDateString( currentDate ) + ".xtm";
                    transferUtil.copy( filename );
                    flag = false;
                    break;
                }
                filename = baseDir + "STOCK" + GregorianDateMethods.getZeroFilledNumber( catalogIndex, 3 ) +
                        GregorianDateMethods.getDateString( currentDate ) + ".xtm";
                new File( filename ).delete();
                currentDate = GregorianDateMethods.addOneDay( currentDate );
            }
            if( flag ) {
                filename = "STOCK" + GregorianDateMethods.getZeroFilledNumber( catalogIndex, 3 ) +
                        GregorianDateMethods.getDateString( startDate ) + ".xtm";
                transferUtil.copy( filename );
            }

            fname = new String( "PREPACKSTOCK" );

            if( cancelled ) {
                return;
            }
            currentDate = getFtpDate( fname );
            flag = true;
            while( currentDate.before( startDate ) ) {
                filename = "PREPACKSTOCK" + GregorianDateMethods.getZeroFilledNumber( catalogIndex, 3 ) +
                        GregorianDateMethods.getDateString( currentDate ) + ".xfn";
                if( !transferUtil.copy( filename ) ) {
                    filename = "PREPACKSTOCK" + GregorianDateMethods.getZeroFilledNumber( catalogIndex, 3 ) +
                            GregorianDateMethods.getDateString( currentDate ) + ".xtm";
                    transferUtil.copy( filename );
                    flag = false;
                    break;
                }
                filename = baseDir + "PREPACKSTOCK" + GregorianDateMethods.getZeroFilledNumber( catalogIndex, 3 ) +
                        GregorianDateMethods.getDateString( currentDate ) + ".xtm";
                new File( filename ).delete();
                currentDate = GregorianDateMethods.addOneDay( currentDate );
            }
            if( flag ) {
                filename = "PREPACKSTOCK" + GregorianDateMethods.getZeroFilledNumber( catalogIndex, 3 ) +
                        GregorianDateMethods.getDateString( startDate ) + ".xtm";
                transferUtil.copy( filename );
            }
        }

        // In the per-region walk, the date comes from the sync stores catalog for each region
        // rather than from getFtpDate. The number in the file name is the region, not
        // catalogIndex.
        if( syncRegions ) {
            // openSyncStores is called only when needed. runSyncLoop clears syncStoresCatalog at
            // its end, so the next run opens it again.
            if( syncStoresCatalog == null ) {
                openSyncStores();
            }
            // Regions run from 1 to maxRegionId inclusive; with maxRegionId at 0 or below, nothing
            // is copied.
            for( region = 1; region <= maxRegionId; ++region ) {
                if( cancelled ) {
                    return;
                }
                currentTable = "STOCK";
                currentDate = getStoreDateByIndex( region, currentTable );
                flag = true;
                // A region with no stored date for this table is skipped entirely, with no closing
                // copy.
                if( currentDate != null ) {
                    while( currentDate.before( startDate ) ) {
                        filename = "STOCK_M_" +
                                GregorianDateMethods.getZeroFilledNumber( region, 3 ) +
                                GregorianDateMethods.getDateString( currentDate ) + ".xfn";
                        if( transferUtil.copy( filename ) ) {
                            filename = baseDir + "STOCK_M_" +
                                    GregorianDateMethods.getZeroFilledNumber( region, 3 ) +
                                    GregorianDateMethods.getDateString( currentDate ) + ".xtm";
                            new File( filename ).delete();
                            currentDate = GregorianDateMethods.addOneDay( currentDate );
                        } else {
                            filename = "STOCK_M_" +
                                    GregorianDateMethods.getZeroFilledNumber( region, 3 ) +
                                    GregorianDateMethods.getDateString( currentDate ) + ".xtm";
                            transferUtil.copy( filename );
                            flag = false;
                            break;
                        }
                    }
                    // Unlike the table walks above, the closing .xtm uses currentDate rather than
                    // startDate. After the loop that is startDate when the walk began before it,
                    // or the stored date itself when that was already on or after startDate.
                    if( flag ) {
                        filename = "STOCK_M_" +
                                GregorianDateMethods.getZeroFilledNumber( region, 3 ) +
                                GregorianDateMethods.getDateString( currentDate ) + ".xtm";
                        transferUtil.copy( filename );
                    }
                }
            }

            // PREPACKSTOCK per-region walk, run after all STOCK regions and following the same
            // rules.
            for( region = 1; region <= maxRegionId; ++region ) {
                if( cancelled ) {
                    return;
                }
                currentTable = "PREPACKSTOCK";
                currentDate = getStoreDateByIndex( region, currentTable );
                flag = true;
                if( currentDate != null ) {
                    while( currentDate.before( startDate ) ) {
                        filename = "PREPACKSTOCK_M_" +
                                GregorianDateMethods.getZeroFilledNumber( region, 3 ) +
                                GregorianDateMethods.getDateString( currentDate ) + ".xfn";
                        if( transferUtil.copy( filename ) ) {
                            filename = baseDir + "PREPACKSTOCK_M_" +
                                    GregorianDateMethods.getZeroFilledNumber( region, 3 ) +
                                    GregorianDateMethods.getDateString( currentDate ) + ".xtm";
                            new File( filename ).delete();
                            currentDate = GregorianDateMethods.addOneDay( currentDate );
                        } else {
                            filename = "PREPACKSTOCK_M_" +
                                    GregorianDateMethods.getZeroFilledNumber( region, 3 ) +
                                    GregorianDateMethods.getDateString( currentDate ) + ".xtm";
                            transferUtil.copy( filename );
                            flag = false;
                            break;
                        }

                    }
                    if( flag ) {
                        filename = "PREPACKSTOCK_M_" +
                                GregorianDateMethods.getZeroFilledNumber( region, 3 ) +
                                GregorianDateMethods.getDateString( currentDate ) + ".xtm";
                        transferUtil.copy( filename );
                    }
                }
            }
        }
        // Six undated index files (.xin) are copied once for the current catalogIndex regardless
        // of the sync flags. The copy results are not checked, so a missing index file does not
        // stop the loop.
        String fname = null;
        for(i = 0; i < 6 ; i++) {
            if( cancelled ) {
                return;
            }
			
            if (i == 0) {
                fname = "QTYPRICES";
            } else if (i == 1) {
                fname = "DATEPRICES";
            } else if (i == 2) {
                fname = "CLIENTDISCOUNTS";
            } else if (i == 3) {
                fname = "CLIENTDISCGROUPS";
            } else if (i == 4) {
                fname = "PACKAGES";
            } else if (i == 5) {
                fname = "PACKDET";
            }
            
            filename = fname + GregorianDateMethods.getZeroFilledNumber( catalogIndex, 3 ) + ".xin";
            transferUtil.copy( filename );
        }
    } // prepareOutput

    /**
     * Uploads the files that prepareOutput staged, treating each table's FTP date as the next day
     * to send, and this walk includes startDate itself. When a day's .xfn uploads, the matching
     * .xtm is deleted on the server and the date moves on one day and is stored with setFtpDate,
     * so an interrupted run resumes after the last day sent. When the .xfn upload fails, the day's
     * .xtm is uploaded instead, the stored date stays put, and that table's walk ends.
     */
    @Override
    protected void transferFiles() {
    	Object res = null;
        Object buffer = null;
        Object ftpTransfer = null;
        // stopped works as a busy flag: if it is already set, a message is shown and nothing is
        // uploaded. Every return inside the try resets it first, and the last line resets it after
        // normal completion or a caught exception.
        if( stopped ) {
            showMessage( LABundle.getLAString( 1 ), LABundle.getLAString( 336 ), LABundle.getLAString( 724 ) );
            return;
        }
        stopped = true;

        int i;
        String filename;

        try {
            // An exception in this loop or in the index uploads reaches the outer catch, which
            // skips every remaining section. The CLIENTS and stock sections have their own try, so
            // a failure there ends only that section.
            for( i = 0; i < fileNames.length; ++i ) {
                if( cancelled ) {
                    stopped = false;
                    return;
                }
				
                filename = fileNames[i] + GregorianDateMethods.getZeroFilledNumber( catalogIndex, 3 ) +
                        ".xin";
                // Example: with the stored date one day before startDate and both .xfn files
                // uploading, the first day is sent and the date stored becomes startDate. Then
                // startDate's .xfn is sent, the date stored becomes the following day, and the
                // loop ends.
                currentDate = getFtpDate( fileNames[i] );
                // Including startDate means the day that prepareOutput staged only as an .xtm is
                // tried as an .xfn first. If that upload fails, the fallback sends the .xtm and
                // the stored date stays on startDate.
                while( currentDate.before( startDate ) ||
                        currentDate.equals( startDate ) ) {

                    filename = fileNames[i] + GregorianDateMethods.getZeroFilledNumber( catalogIndex, 3 ) +
                            GregorianDateMethods.getDateString( currentDate ) + ".xfn";
                    // uploadFile is given the directory and the bare name, so the file is read
                    // from baseDir, which is comp once prepareOutput has run.
                    if( ftpClient.uploadFile( baseDir, filename ) ) {
                        showMessage( LABundle.getLAString( 1 ),
                                LABundle.getLAString( 336 ),
                                LABundle.getLAString( 337 ) + filename );
                        filename = fileNames[i] + GregorianDateMethods.getZeroFilledNumber( catalogIndex, 3 )
                                + GregorianDateMethods.getDateString( currentDate ) + ".xtm";
						
                        // Here the .xtm is removed on the server through deleteFile, unlike
                        // prepareOutput and the region uploads, which delete local files. The
                        // result of the delete is not checked.
                        ftpClient.deleteFile( filename );

                        currentDate = GregorianDateMethods.addOneDay( currentDate );

                        // Storing the new date after each uploaded day is what lets a later run,
                        // and prepareOutput, start from the first day not yet sent.
                        setFtpDate( fileNames[i], currentDate );
                    } else {
                        // On failure the date does not move, so the next run tries this same day's
                        // .xfn again.
                        filename = fileNames[i] + GregorianDateMethods.getZeroFilledNumber( catalogIndex, 3 ) +
                                GregorianDateMethods.getDateString( currentDate ) + ".xtm";
                        if( ftpClient.uploadFile( baseDir, filename ) ) {
                            showMessage( LABundle.getLAString( 1 ),
                                    LABundle.getLAString( 336 ),
                                    LABundle.getLAString( 337 ) + filename );
                        }
                        break;
                    }
                }
            }

            // Unlike the dated walks, a failed index upload is reported through reportError, and
            // then verifyTransfer decides what happens. A result of -1 ends the whole transfer;
            // any other value moves on to the next index file.
            for( i = 0; i < 6 ; i++) {
                if( cancelled ) {
                    stopped = false;
                    return;
                }
			
                String fname = null;
                if (i == 0) {
                    fname = "QTYPRICES";
                } else if (i == 1) {
                    fname = "DATEPRICES";
                } else if (i == 2) {
                    fname = "CLIENTDISCOUNTS";
                } else if (i == 3) {
                    fname = "CLIENTDISCGROUPS";
                } else if (i == 4) {
                    fname = "PACKAGES";
                } else if (i == 5) {
                    fname = "PACKDET";
                }
			
                filename = fname + GregorianDateMethods.getZeroFilledNumber( catalogIndex, 3 ) +
                        ".xin";
                if( ftpClient.uploadFile( baseDir, filename ) ) {
                        showMessage( LABundle.getLAString( 1 ),
                            LABundle.getLAString( 336 ),
                            LABundle.getLAString( 337 ) + fname );
                } else {
                    reportError(
                            LABundle.getLAString( 4 ),
                            LABundle.getLAString( 336 ),
                            LABundle.getLAString( 338 ) + fname );
                    if( verifyTransfer() == -1 ) {
                        stopped = false;
                        return;
                    }
                }
            }

            // The CLIENTS upload reads and stores its date under the CLIENTS key whatever
            // portNumber is.
            if( syncClients ) {
                try {
                    if( cancelled ) {
                        stopped = false;
                        return;
                    }
                    filename = "CLIENTS" + GregorianDateMethods.getZeroFilledNumber( catalogIndex, 3 ) + ".xin";
                    currentDate = getFtpDate( "CLIENTS" );
                    while( currentDate.before( startDate ) || currentDate.equals( startDate ) ) {

                        filename = "CLIENTS"
                                + GregorianDateMethods.getZeroFilledNumber( catalogIndex, 3 )
                                + GregorianDateMethods.getDateString( currentDate )
                                + ".xfn";
			
                        // The trace lines numbered 1, 2 and 3 mark the .xfn attempt, the
                        // server-side .xtm delete and the .xtm fallback.
                        LatteOut.println(" 1 filename = " + filename);

						
                        if( ftpClient.uploadFile( baseDir, filename ) ) {
                            showMessage( LABundle.getLAString( 1 ),
                                    LABundle.getLAString( 336 ),
                                    LABundle.getLAString( 337 ) + filename );
                            filename = "CLIENTS"
                                    + GregorianDateMethods.getZeroFilledNumber( catalogIndex, 3 )
                                    + GregorianDateMethods.getDateString( currentDate )
                                    + ".xtm";
			
                            LatteOut.println(" 2 filename = " + filename);

                            ftpClient.deleteFile( filename );

                            currentDate = GregorianDateMethods.addOneDay( currentDate );

                            setFtpDate( "CLIENTS", currentDate );
                        } else {
                            filename = "CLIENTS"
                                    + GregorianDateMethods.getZeroFilledNumber( catalogIndex, 3 )
                                    + GregorianDateMethods.getDateString( currentDate )
                                    + ".xtm";
			
                            LatteOut.println(" 3 filename = " + filename);

						
                            if( ftpClient.uploadFile( baseDir, filename ) ) {
                                showMessage( LABundle.getLAString( 1 ),
                                        LABundle.getLAString( 336 ),
                                        LABundle.getLAString( 337 ) + filename );
                            }
                            break;
                        }
                    }
                } catch( Exception e ) {
                    // An exception here is printed and the method goes on to the stock sections.
                    // The stored date stays at the last day that setFtpDate wrote.
                    System.out.println( "Exception *1* x = " + e );

				
                }
            }

            // STOCK and PREPACKSTOCK share one try, so an exception during STOCK also skips
            // PREPACKSTOCK for this run.
            if( syncStores ) {
                try {
                    if( cancelled ) {
                        stopped = false;
                        return;
                    }
                    filename = "STOCK" + GregorianDateMethods.getZeroFilledNumber( catalogIndex, 3 ) + ".xin";

                    LatteOut.println( " 6 filename = " + filename );

                    currentDate = getFtpDate( "STOCK" );
                    while( currentDate.before( startDate ) || currentDate.equals( startDate ) ) {
                        filename = "STOCK"
                                + GregorianDateMethods.getZeroFilledNumber( catalogIndex, 3 )
                                + GregorianDateMethods.getDateString( currentDate )
                                + ".xfn";
                        if( ftpClient.uploadFile( baseDir, filename ) ) {
                            showMessage( LABundle.getLAString( 1 ),
                                    LABundle.getLAString( 336 ),
                                    LABundle.getLAString( 337 ) + filename );
                            filename = "STOCK"
                                    + GregorianDateMethods.getZeroFilledNumber( catalogIndex, 3 )
                                    + GregorianDateMethods.getDateString( currentDate )
                                    + ".xtm";
                            ftpClient.deleteFile( filename );
                            currentDate = GregorianDateMethods.addOneDay( currentDate );
                            setFtpDate( "STOCK", currentDate );
                        } else {
                            filename = "STOCK" + GregorianDateMethods.getZeroFilledNumber( catalogIndex, 3 ) +
                                    GregorianDateMethods.getDateString( currentDate ) + ".xtm";
                            if( ftpClient.uploadFile( baseDir, filename ) ) {
                                showMessage( LABundle.getLAString( 1 ),
                                        LABundle.getLAString( 336 ),
                                        LABundle.getLAString( 337 ) + filename );
                            }
                            break;
                        }
                    }
                    if( cancelled ) {
                        stopped = false;
                        return;
                    }
                    filename = "PREPACKSTOCK" + GregorianDateMethods.getZeroFilledNumber( catalogIndex, 3 ) + ".xin";
                    currentDate = getFtpDate( "PREPACKSTOCK" );
                    while( currentDate.before( startDate ) || currentDate.equals( startDate ) ) {
                        filename = "PREPACKSTOCK"
                                + GregorianDateMethods.getZeroFilledNumber( catalogIndex, 3 )
                                + GregorianDateMethods.getDateString( currentDate )
                                + ".xfn";
                        if( ftpClient.uploadFile( baseDir, filename ) ) {
                            showMessage( LABundle.getLAString( 1 ),
                                    LABundle.getLAString( 336 ),
                                    LABundle.getLAString( 337 ) + filename );
                            filename = "PREPACKSTOCK"
                                    + GregorianDateMethods.getZeroFilledNumber( catalogIndex, 3 )
                                    + GregorianDateMethods.getDateString( currentDate )
                                    + ".xtm";
                            ftpClient.deleteFile( filename );

                            currentDate = GregorianDateMethods.addOneDay( currentDate );
                            setFtpDate( "PREPACKSTOCK", currentDate );
                        } else {
                            filename = "PREPACKSTOCK" + GregorianDateMethods.getZeroFilledNumber( catalogIndex, 3 ) +
                                    GregorianDateMethods.getDateString( currentDate ) + ".xtm";
                            if( ftpClient.uploadFile( baseDir, filename ) ) {
                                showMessage( LABundle.getLAString( 1 ),
                                        LABundle.getLAString( 336 ),
                                        LABundle.getLAString( 337 ) + filename );
                            }
                            break;
                        }

                    }
                } catch( Exception e ) {
                    System.out.println( "Exception x = " + e );
                }
            }

            // The region uploads mirror the region walks in prepareOutput and store progress for
            // each region and table with setStoreDateByIndex.
            if( syncRegions ) {
                if( syncStoresCatalog == null ) {
                    openSyncStores();
                }

                int region = 1;
                for( region = 1; region <= maxRegionId; ++region ) {
                    if( cancelled ) {
                        stopped = false;
                        return;
                    }

                    currentTable = "STOCK";
                    currentDate = getStoreDateByIndex( region, currentTable );
                    // No stored date for this region and table means there is nothing to upload
                    // for it.
                    if( currentDate == null ) {
                        continue;
                    }
                    while( currentDate.before( startDate ) || currentDate.equals( startDate ) ) {
                        filename = "STOCK_M_" +
                                GregorianDateMethods.getZeroFilledNumber( region, 3 ) +
                                GregorianDateMethods.getDateString( currentDate ) +
                                ".xfn";
                        if( ftpClient.uploadFile( baseDir, filename ) ) {
                            showMessage( LABundle.getLAString( 1 ),
                                    LABundle.getLAString( 336 ),
                                    LABundle.getLAString( 337 ) + filename );
                            filename = baseDir + "STOCK_M_" +
                                    GregorianDateMethods.getZeroFilledNumber( region, 3 ) +
                                    GregorianDateMethods.getDateString( currentDate ) +
                                    ".xtm";
                            // Here the local .xtm under baseDir is deleted, not the server copy.
                            new File( filename ).delete();
                            currentDate = GregorianDateMethods.addOneDay( currentDate );
                            setStoreDateByIndex( region, currentTable, currentDate );
                        } else {
                            filename = "STOCK_M_" +
                                    GregorianDateMethods.getZeroFilledNumber( region, 3 ) +
                                    GregorianDateMethods.getDateString( currentDate ) +
                                    ".xtm";
                            if( ftpClient.uploadFile( baseDir, filename ) ) {
                                showMessage( LABundle.getLAString( 1 ),
                                        LABundle.getLAString( 336 ),
                                        LABundle.getLAString( 337 ) + filename );
                                // After a successful .xtm fallback the date moves only in
                                // currentDate. It is not stored and the break follows, so the
                                // stored date still points at this day.
                                currentDate = GregorianDateMethods.addOneDay( currentDate );
                            }
                            break;
                        }
                    }
                }

                // Same loop for PREPACKSTOCK. currentTable is reassigned because
                // setStoreDateByIndex uses it as the key.
                for( region = 1; region <= maxRegionId; ++region ) {
                    if( cancelled ) {
                        stopped = false;
                        return;
                    }

                    currentTable = "PREPACKSTOCK";
                    currentDate = getStoreDateByIndex( region, currentTable );
                    if( currentDate == null ) {
                        continue;
                    }
                    while( currentDate.before( startDate ) || currentDate.equals( startDate ) ) {
                        filename = "PREPACKSTOCK_M_" +
                                GregorianDateMethods.getZeroFilledNumber( region, 3 ) +
                                GregorianDateMethods.getDateString( currentDate ) +
                                ".xfn";
                        if( ftpClient.uploadFile( baseDir, filename ) ) {
                            showMessage( LABundle.getLAString( 1 ),
                                    LABundle.getLAString( 336 ),
                                    LABundle.getLAString( 337 ) + filename );
                            filename = baseDir + "PREPACKSTOCK_M_" +
                                    GregorianDateMethods.getZeroFilledNumber( region, 3 ) +
                                    GregorianDateMethods.getDateString( currentDate ) +
                                    ".xtm";
                            new File( filename ).delete();
                            currentDate = GregorianDateMethods.addOneDay( currentDate );
                            setStoreDateByIndex( region, currentTable, currentDate );
                        } else {
                            filename = "PREPACKSTOCK_M_" +
                                    GregorianDateMethods.getZeroFilledNumber( region, 3 ) +
                                    GregorianDateMethods.getDateString( currentDate ) +
                                    ".xtm";
                            if( ftpClient.uploadFile( baseDir, filename ) ) {
                                showMessage( LABundle.getLAString( 1 ),
                                        LABundle.getLAString( 336 ),
                                        LABundle.getLAString( 337 ) + filename );
                                currentDate = GregorianDateMethods.addOneDay( currentDate );
                            }
                            break;
                        }
                    }
                }
			
            } // if( syncRegions )
        } catch( Exception e ) {
            // Any exception not caught by an inner section lands here; its stack trace is printed
            // and stopped is still reset below.
            LatteOut.println( "Exception e = " + e );

            e.printStackTrace();
        }
        // Reached on normal completion and after the outer catch, which releases the busy flag for
        // the next call.
        stopped = false;
    } // transferFiles

    /**
     * Copies the update files for the current fileNames and catalogIndex into the staging area,
     * walking each table from its stored date to the day before startDate in the same way as
     * prepareOutput. The date key comes from getStoreDate. For the tables named in the three
     * checks below, that key has UP appended, while file names use the plain table name, plus _M_
     * in mobile mode. The method ends with the SYNCAUDIT_M_ index copy, and it relies on
     * runSyncPass having set catalogIndex and fileNames.
     */
    protected void createUpdateMarkers() {
        int i;
        String filename;
        boolean complete = true;

        for( i = 0; i < fileNames.length; ++i ) {
            if( cancelled ) {
                return;
            }
            currentTable = fileNames[i];
            // Tables in these three groups keep their progress under a separate key ending in UP,
            // so their dates are stored apart from any date kept under the plain name; every other
            // table uses its own name as the key.
            if( currentTable.equals( "PORDERS" ) || currentTable.equals( "PORDDET" ) ||
                    currentTable.equals( "PORDPPDET" ) ) {
                currentTable += "UP";
            } else if( currentTable.equals( "SALEORDER" ) || currentTable.equals( "SORDET" ) ||
                    currentTable.equals( "SORPPPDET" ) || currentTable.equals( "SORPAY" ) ) {
                currentTable += "UP";
            } else if( currentTable.equals( "PROPSLIPS" ) || currentTable.equals( "PROPSLIPDET" ) ||
                    currentTable.equals( "PROPSLIPPPDET" ) ) {
                currentTable += "UP";
            }
            currentDate = getStoreDate( currentTable );
            complete = true;
            // Only days strictly before startDate are walked, as in prepareOutput; the closing
            // copy covers the day the walk stops on.
            while( currentDate.before( startDate ) ) {
                String fname = fileNames[i];
                // _M_ goes between the table name and the catalog number; a table T in mobile mode
                // gives names starting T_M_, followed by the formatted catalogIndex and the date.
                if( mobileMode ) {
                    fname += "_M_";
                }
                filename = fname + GregorianDateMethods.getZeroFilledNumber( catalogIndex, 3 ) +
                        GregorianDateMethods.getDateString( currentDate ) + ".xfn";
                if( transferUtil.copy( filename ) ) {
                    fname = fileNames[i];
                    if( mobileMode ) {
                        fname += "_M_";
                    }
                    filename = baseDir + fname + GregorianDateMethods.getZeroFilledNumber( catalogIndex, 3 ) +
                            GregorianDateMethods.getDateString( currentDate ) + ".xtm";
                    // Local delete under baseDir; a missing file is ignored.
                    new File( filename ).delete();
                    currentDate = GregorianDateMethods.addOneDay( currentDate );
                } else {
                    filename = fileNames[i];
                    if( mobileMode ) {
                        filename += "_M_";
                    }
                    filename += GregorianDateMethods.getZeroFilledNumber( catalogIndex, 3 ) +
                            GregorianDateMethods.getDateString( currentDate ) + ".xtm";
                    transferUtil.copy( filename );
                    complete = false;
                    break;
                }
            }
            // currentDate here is startDate when the walk began before it, or the stored date when
            // that was already on or after startDate.
            if( complete ) {
                String fname = fileNames[i];
                if( mobileMode ) {
                    fname += "_M_";
                }
                filename = fname +
                        GregorianDateMethods.getZeroFilledNumber( catalogIndex, 3 ) +
                        GregorianDateMethods.getDateString( currentDate ) + ".xtm";
                transferUtil.copy( filename );
            }
        }
        // The audit index always uses the _M_ form, whatever mobileMode is.
        filename = "SYNCAUDIT_M_" + GregorianDateMethods.getZeroFilledNumber( catalogIndex, 3 ) + ".xin";

        transferUtil.copy( filename );
    } // createUpdateMarkers()

    /**
     * Uploads the files that createUpdateMarkers staged for the current catalogIndex, including
     * startDate itself. Each uploaded .xfn removes that day's local .xtm, moves the date on one
     * day and stores it with setStoreDate under the key, which may carry the UP suffix. The first
     * day whose .xfn does not upload sends its .xtm instead and ends that table. The SYNCAUDIT_M_
     * index is uploaded last, and a failure there is reported but stops nothing. An exception
     * anywhere ends the method for this catalog, including the audit upload.
     */
    protected void processUpdateFiles() {
        String filename;
        int i;

        Object testfile = null;

        Object ftpPut = null;
        Object t = null;
        try {
            for( i = 0; i < fileNames.length; ++i ) {
                // Returning on cancel skips the audit upload; runSyncPass checks cancelled itself
                // before the next catalog.
                if( cancelled ) {
                    return;
                }
                testfile = null;
                currentTable = fileNames[i];
                if( currentTable.equals( "PORDERS" ) || currentTable.equals( "PORDDET" ) ||
                        currentTable.equals( "PORDPPDET" ) ) {
                    currentTable += "UP";
                } else if( currentTable.equals( "SALEORDER" ) || currentTable.equals( "SORDET" ) ||
                        currentTable.equals( "SORPPPDET" ) || currentTable.equals( "SORPAY" ) ) {
                    currentTable += "UP";
                } else if( currentTable.equals( "PROPSLIPS" ) || currentTable.equals( "PROPSLIPDET" ) ||
                        currentTable.equals( "PROPSLIPPPDET" ) ) {
                    currentTable += "UP";
                }
                // This must use the same key rule as createUpdateMarkers; otherwise the two
                // methods would walk different date ranges for the same table.
                currentDate = getStoreDate( currentTable );

                // As in transferFiles, startDate is included, so the day staged only as an .xtm is
                // tried as an .xfn first.
                while( currentDate.before( startDate ) || currentDate.equals( startDate ) ) {
                    String fname = fileNames[i];
                    if( mobileMode ) {
                        fname += "_M_";
                    }
                    filename = fname + GregorianDateMethods.getZeroFilledNumber( catalogIndex, 3 ) +
                            GregorianDateMethods.getDateString( currentDate ) + ".xfn";
  
                    if( ftpClient.uploadFile( baseDir, filename ) ) {
                        showMessage( LABundle.getLAString( 1 ),
                                LABundle.getLAString( 336 ),
                                LABundle.getLAString( 337 ) + filename );

                        fname = fileNames[i];
                        if( mobileMode ) {
                            fname += "_M_";
                        }
                        filename = baseDir + fname + GregorianDateMethods.getZeroFilledNumber( catalogIndex, 3 ) +
                                GregorianDateMethods.getDateString( currentDate ) + ".xtm";
                        new File( filename ).delete();
                        currentDate = GregorianDateMethods.addOneDay( currentDate );
                        // The date is stored under currentTable, the key, and not under the file
                        // name, so the UP suffix decides where progress is kept.
                        setStoreDate( currentTable, currentDate );
					
                    } else {
                        fname = fileNames[i];
                        if( mobileMode ) {
                            fname += "_M_";
                        }
                        filename = fname + GregorianDateMethods.getZeroFilledNumber( catalogIndex, 3 ) +
                                GregorianDateMethods.getDateString( currentDate ) + ".xtm";
					
                        if( ftpClient.uploadFile( baseDir, filename ) ) {
                            showMessage( LABundle.getLAString( 1 ),
                                    LABundle.getLAString( 336 ),
                                    LABundle.getLAString( 337 ) + filename );
                            // A successful .xtm fallback moves only the local date forward.
                            // setStoreDate is not called, so the next run starts from this day
                            // again.
                            currentDate = GregorianDateMethods.addOneDay( currentDate );
                        }
                        break;
                    }
                }
            }
            // Uploaded once per catalog, after all of its tables.
            filename = "SYNCAUDIT_M_" + GregorianDateMethods.getZeroFilledNumber( catalogIndex, 3 ) + ".xin";
				
            if( ftpClient.uploadFile( baseDir, filename ) ) {
                showMessage( LABundle.getLAString( 1 ),
                        LABundle.getLAString( 336 ),
                        LABundle.getLAString( 337 ) + filename );
            } else {
                reportError(
                        LABundle.getLAString( 4 ),
                        LABundle.getLAString( 336 ),
                        LABundle.getLAString( 338 ) + filename );
            }
        } catch( Exception e ) {
            LatteOut.println( "Exception e = " + e );
            e.printStackTrace();
        }
    } // processUpdateFiles

    /**
     * Runs the mobile update pass over SyncTables.purchaseOrderTables for catalogs 1 through
     * activeJobs, skipping any catalog whose no-sync flag is set. For each remaining catalog,
     * createUpdateMarkers runs only when verifyFiles is set, and then processUpdateFiles uploads.
     * Both methods read catalogIndex, which this loop writes. Each catalog has its own try, so an
     * exception on one is printed and the next catalog still runs.
     */
    void runSyncPass() {
        // Same busy guard as transferFiles: when stopped is already set, a message is shown and no
        // work is done.
        if( stopped ) {
            showMessage( LABundle.getLAString( 1 ), LABundle.getLAString( 336 ), LABundle.getLAString( 724 ) );
            return;
        }
        stopped = true;
        if( syncStoresCatalog == null ) {
            openSyncStores();
        }
        // fileNames is overwritten here and not restored, so after this pass it holds
        // purchaseOrderTables until loadFileNames runs again.
        fileNames = SyncTables.purchaseOrderTables;
        // catalogIndex is a shared field; after a full loop it is left at activeJobs + 1.
        for( catalogIndex = 1; catalogIndex <= activeJobs; ++catalogIndex ) {
            if( cancelled ) {
                stopped = false;
                return;
            }
            try {
                // When getNoSyncFlag returns true, both steps are skipped for this catalog.
                if( !syncStoresCatalog.getNoSyncFlag( catalogIndex ) ) {
                    if( verifyFiles ) {
                        createUpdateMarkers();
                    }
                    processUpdateFiles();
                }
            } catch( Exception e ) {
                LatteOut.println( "Exception x = " + e );
                e.printStackTrace();
            }
        }
        stopped = false;
    } // runSyncPass

    /**
     * Points fileNames at SyncTables.tableNames, the list that prepareOutput and transferFiles
     * walk; runSyncPass later swaps in a different list.
     */
    @Override
    void loadFileNames() {
        fileNames = SyncTables.tableNames;
    }

    /**
     * One sync cycle: upload the staged table files with mobileMode off, then run the mobile
     * update pass with _M_ names. mobileMode is then reset, so createUpdateMarkers and
     * processUpdateFiles use plain names if they are called outside this pass.
     */
    @Override
    void runSyncLoop() {

        transferFiles();
        mobileMode = true;
        runSyncPass();
        mobileMode = false;
        // reloadAll is called on the catalog and the reference is then dropped, so the next null
        // check calls openSyncStores again.
        if( syncStoresCatalog != null ) {
            syncStoresCatalog.reloadAll();
            syncStoresCatalog = null;
        }
        // The FTP session is closed and cleared only when no transfer holds the busy flag; if
        // stopped is still set, the client is left open.
        if(!stopped && ftpClient != null){
	        ftpClient.quit();
	        ftpClient = null;
        }
        
    } // runSyncLoop
	
	
} // class
