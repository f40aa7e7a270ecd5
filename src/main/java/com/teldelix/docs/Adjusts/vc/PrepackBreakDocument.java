/*
 * Builds the prepack-break form. createForm checks the SeeAdjustments access and clears the write
 * flags; if the permissions allow use, it opens a PrepackBreakCatalog with the prepack-break title
 * and colors, attaches the query screen and refreshes it. The prepack flag set at construction is
 * passed to the catalog as its allowSequencing argument.
 */
package com.teldelix.docs.Adjusts.vc;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.forms.ColoredCommand;
import com.qualavan.security.Permissions;
import com.qualavan.util.LatteOut;
import com.teldelix.config.LicensedAction;
import com.teldelix.docs.DocsFormBase;
import com.teldelix.docs.Adjusts.m.PrepackBreakCatalog;

import java.awt.Color;

import javax.help.HelpBroker;

public class PrepackBreakDocument extends DocsFormBase {

    boolean prepack = false;

    public PrepackBreakDocument(DatabaseConnection dbconn,
                           int dm,
                           HelpBroker hb,
                           LicensedAction doc,
                           int cn ) {
        // Defaults prepack to false.
        this(dbconn, dm, hb, doc, cn, false);
    }

    public PrepackBreakDocument(DatabaseConnection dbconn,
                           int dm,
                           HelpBroker hb,
                           LicensedAction doc,
                           int cn,
                           boolean pp ) {
        super(dbconn, dm, hb, doc, cn);
        prepack = pp;
    }

    @Override
    protected ColoredCommand createForm() {

        ColoredCommand catalog = null;
        String myTitle = null;
        Color formColors = null;

        Permissions ipermissions = appConfig.checkAccess( instanceNo, "SeeAdjustments" );
        ipermissions.clearWriteFlags();

        // The result is null both when access is denied and when the catalog constructor throws,
        // so callers must handle null.
        if (ipermissions.getCanUse()){
            // Entry 3 of the vc LABundle is the spaced prepack-break heading, or its Spanish form
            // when LABundle_es is the bundle loaded.
            myTitle = LABundle.getLAString( 3 );
            formColors = colorsConfig.getColor( "documents.PPBreak" );
            try{
                catalog = new PrepackBreakCatalog ( session,


                                                docsMode, helpBroker, appConfig, instanceNo,

                                                formColors, ipermissions, myTitle, prepack);

                catalog.setQueryScreen(docsQueryScreen);
                catalog.refreshRoot();
            }catch(Exception exc){
                LatteOut.println("createCatalog exception");
                exc.printStackTrace();
                catalog = null;
            }
        }
        return catalog;
    }
}
