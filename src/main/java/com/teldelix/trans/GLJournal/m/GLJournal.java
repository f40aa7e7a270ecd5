package com.teldelix.trans.GLJournal.m;

import com.qualavan.db.Condition;
import com.qualavan.db.DatabaseConnection;
import com.qualavan.db.Query;
import com.qualavan.db.ColumnRelation;
import com.qualavan.db.UpdatableQuery;
import com.qualavan.db.event.ColumnChangeEvent;
import com.qualavan.db.event.ColumnChangeListener;
import com.qualavan.db.event.QueryListenerAdapter;
import com.qualavan.dialog.Configuration;
import com.qualavan.forms.FormColumn;
import com.qualavan.forms.TransactionForm;
import com.qualavan.forms.gui.FieldType;
import com.qualavan.forms.FormBlock;
import com.qualavan.forms.MultiTableForm;
import com.qualavan.forms.RecordForm;
import com.qualavan.report.model.Report;
import com.qualavan.report.model.ReportPageable;
import com.qualavan.security.Permissions;
import com.qualavan.util.LatteOut;
import com.qualavan.util.MessageDialog;
import com.qualavan.util.Value;
import com.teldelix.cats.GLAccounts.m.GLAccountsForm;
import com.teldelix.cats.GLAcctBalances.m.AcctBalance;
import com.teldelix.config.GLConfig;
import com.teldelix.config.LicensedAction;
import com.teldelix.tools.CalendarDate;
import com.teldelix.tools.GlAccountTotal;
import com.teldelix.tools.JournalEntry;
import com.teldelix.tools.GlAccountLookup;
import com.teldelix.trans.TransactionDocument;

import java.awt.Color;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.swing.JOptionPane;

/**
* <p>Title: GL Journal Module</p>
* <p>Description: This module creates and posts General Ledger Journals.</p>
*/public class GLJournal extends TransactionDocument {
  protected java.awt.Insets justify = new java.awt.Insets(2, 2, 2, 2);
  protected FormBlock mainBlock;
  protected FormColumn numberColumn, storeColumn, typeColumn, notesColumn;
  protected boolean busy = false;
  protected boolean onDelete = false;


    /** The journal types block. */
     private FormBlock typesTable;

     Date journalDate = new Date(System.currentTimeMillis());
     Date epochDate = new Date(0);

     UpdatableQuery journalQuery = null;
     UpdatableQuery detailQuery = null;
     DetailLineListener detailListener = null;
     JournalNumberListener numberListener;
     Integer journalNumber;

     /** The GL Config */
     protected static Configuration glConfig = null;

     /** The configuration boolean for the detail line descriptions */
     protected static boolean detailDescrip = false;

     /** The GL account that receives rounding differences. */
     protected static int roundError = 0;

     /** A flag indicating that this journal is being created from a document. */
     protected boolean fromDocument = false;

     /** The account balances object. */
     AcctBalance acctBalances = null;

     /** The year of the transaction */
     protected int year;

     /** The month of the transaction */
     protected int month;

     /** The CalendarDate object supplying the posting year and month */
     protected CalendarDate calendar = null;

     //The name of the report to be printed.
     String reportName = null;

    /* Main form columns */
     FormColumn journalId;
     FormColumn orgId;
     FormColumn employeeId;
     FormColumn journalNumScrn;
     FormColumn companyId;
     FormColumn totDebit;
     FormColumn totCredit;
     FormColumn totDiff;
     FormColumn description;

    /* Detail block columns */
     FormColumn journalIdCol;
     FormColumn lineNoField;
     FormColumn storeField;
     FormColumn acctIdField;
     FormColumn debitAmt;
     FormColumn creditAmt;
     FormColumn acctNumField;
     FormColumn acctNameField;

     boolean docSet = false;
     TransactionForm docView = null;

     protected static GlAccountLookup accountLookup = null;
     protected static UpdatableQuery accountsQuery = null;
     protected static Permissions glAccountsTable = null;
     protected static GLAccountsForm glAccounts = null;
     protected static boolean selectorReady = false;
     protected static RecordForm accountSelector = null;

     /** The lines of the JournalEntry being loaded */
     Vector docLines = null;

     /** The current JournalEntry line being loaded */
     GlAccountTotal currentLine = null;

     boolean loadingDoc = false;
     double creditValue = 0;
     double debitValue = 0;

/**
* Constructs a new GLJournal (General Ledger) module.
* @param dbconn The connection to be used.
* @param mode The store mode.
* @param help The Help Broker to be used.
* @param accessRights Licensed Action, used to retrieve Permissions.
* @param loggedOnUserId The logged on Employee Id.
* @param bgColor The Color to be used when creating Frame objects.
* @param calendarObject The object supplying the posting year and month.
* @throws Exception
*/
public GLJournal
	(DatabaseConnection dbconn, int mode, HelpBroker help,
	LicensedAction accessRights, int loggedOnUserId, Color bgColor,
	CalendarDate calendarObject)
	throws Exception
{
    super(dbconn, mode, help, accessRights, loggedOnUserId, bgColor, LABundle.getLAString(1));

    calendar = calendarObject;

    // The configuration is static, so it is loaded only by the first GLJournal created.
    // detailDescrip and roundError are shared by all instances. The load must happen before
    // detailColumns is built, because the detail DESCRIPTION column takes two of its flags from
    // detailDescrip.
    if (glConfig == null) {
      glConfig = new GLConfig(connection);
      glConfig.load();
      detailDescrip = glConfig.getBoolean("gljournal.detaildescrip");
      try {
      // If the key cannot be read, roundError keeps its previous value, 0 on first load, and the
      // warning below is shown.
      roundError = glConfig.getInt("glposting.rounderror");
      } catch (Exception x) {
        System.out.println("Exception x = " + x);
      }
      if (roundError == 0) {
        new MessageDialog(LABundle.getLAString(58)).show();
      }
    }

    /* Join table GLJOURNAL with the table GLJNRLTYPES */
    FormColumn[] journalColumns = {

		new FormColumn(			// 0
			"GLJOURNAL", 			//tablename
			"GLJOURNAL_ID",		//keycolname
			true,					//iskey
			0,					//sequencegroup
			0,					//sequence
			false,				//isrequired
			new Integer(0),			//defaultValue
			null,				//min
			null,				//max
			false,				//isnumbered
			false,				//isquerydefault
			true,				//isenterable
			false,				//ismodifiable
			FieldType.INTEGER_RANGE,				//displaytype
			LABundle.getLAString(2),			//question
			LABundle.getLAString(3),	//description.
			"helpID",			//helpid
			6,				//GUITextLength
			2,				//GUIHeight *
			2,				//GUIWidth *
			1,				//GUIxweight *
			.5,				//GUIyweight *
			0,				//GUIstartx *
            10,     			//printlength *
            2,                   //guiwidth *
            justify, 			//isjustified *
            false,        //use the default value *
            false,				//is a label *
            0, null),			//labeled field length, background color *

        new FormColumn(			// 1
			"GLJOURNAL", 			//tablename
			"DLM",				//keycolname
			false,					//iskey
			0,					//sequencegroup
			0,					//sequence
			true,				//isrequired
			epochDate,				//defaultValue
			null,				//min
			null,				//max
			false,				//isnumbered
			false,				//isquerydefault
			true,				//isenterable
			false,				//ismodifiable
			FieldType.DATE_FIELD,				//displaytype
			"",					//question
			"",	//description.
			"helpID",			//helpid
            0,         			//GUITextLength *
            0,                   //GUIHeight *
            0,                   //GUIWidth *
            0,                   //GUIxweight *
            0.0,                   //GUIyweight *
            0.0,                   //GUIstartx *
            10,         	//printlength *
            1,                   //guiwidth *
            justify,	 		//isjustified *
            false, 		//use the default value *
            false,				//is a label  *
            0, null),			//labeled field length, background color *

        new FormColumn(			// 2
			"GLJOURNAL", 			//tablename
			"ORG_ID",				//keycolname
			false,					//iskey
			0,					//sequencegroup
			0,					//sequence
			false,				//isrequired
			new Integer(0),	//defaultValue
			null,				//min
			null,				//max
			false,				//isnumbered
			false,				//isquerydefault
			true,				//isenterable
			false,				//ismodifiable
			FieldType.INTEGER_RANGE,				//displaytype
            "",			//question
            "",	//description.
			"helpID",			//helpid
            6,         			//GUITextLength *
            2,                   //GUIHeight *
            2,                   //GUIWidth *
            1,                   //GUIxweight *
            .5,                   //GUIyweight *
            0.0,                   //GUIstartx *
            10,         			//printlength *
            2,                   //guiwidth *
            justify,			 //isjustified *
            false,        //use the default value *
            false,				//is a label  *
            0, null),			//labeled field length, background color *

        new FormColumn(			// 3
			"GLJOURNAL", 			//tablename
			"GLJOURNALNUM",				//keycolname
			false,					//iskey
			0,					//sequencegroup
			0,					//sequence
			true,				//isrequired
			new Long(0),			//defaultValue
			null,				//min
			null,				//max
			false,				//isnumbered
			false,				//isquerydefault
			true,				//isenterable
			false,				//ismodifiable
			FieldType.INTEGER_RANGE,  				//displaytype
            "",	//question
            "",	//description.
			"helpID",			//helpid
            6,         			//GUITextLength *
            2,                   //GUIHeight *
            2,                   //GUIWidth *
            1,                   //GUIxweight *
            .5,                   //GUIyweight *
            0.0,                   //GUIstartx *
            10,         			//printlength *
            2,                   //guiwidth *
            justify,			 //isjustified
            false,        //use the default value *
            false,				//is a label  *
            0, null),			//labeled field length, background color *

	new FormColumn(      		//4         <<<<<<<<<<< EMPLOYEE ID
            "GLJOURNAL",                    //tablename
			"EMPLOYEES_ID",					//keycolname
			false,						//iskey
                        0,						//sequencegroup
                        0,        				//sequence                
                        true,					//isrequired
			new Integer(0),			//defaultValue 
			null,					//min
			null,					//max
                        false,					//isnumbered 
                        false,					//isquerydefault
                        true,					//isenterable
			false,					//ismodifiable
			FieldType.INTEGER_COMBO,					//displaytype
			LABundle.getLAString(4),	  		//question
			LABundle.getLAString(5),			//description
			"helpID",	      			//helpid
                        4,		                        //GUITextLength
			0,                           //GUIHeight
			2,                           //GUIWidth
			1,                           //GUIxweight
			0.0,                           //GUIyweight
			0.0,                           //GUIstartx
                        10,         			//printlength *
                        2,                   //guiwidth *
                        justify,			 //isjustified *
			true,               //use the default value *
                        false,				//is a label  *
                        0, new ColumnRelation("EMPLOYEES",		//Table 2
			"EMPNUM",			//table2value
			"EMPLOYEES_ID")), //Employee ID

        new FormColumn(      		//5 <<<<<<<<<<<Journal Number
            "GLJOURNAL",                    //tablename
			"GLJOURNALNUMSCRN",					//keycolname
			false,						//iskey
                        0,						//sequencegroup
                        0,        				//sequence
                        true,					//isrequired
			new Long(0),			//defaultValue serial num
			null,					//min
			null,					//max
			false,					//isnumbered
			true,					//isquerydefault
			false,					//isenterable
			true,					//ismodifiable
			FieldType.INTEGER_RANGE,					//displaytype
			LABundle.getLAString(2),		           //question
			LABundle.getLAString(3),			   //description
			"helpID",	      			 //helpid
			6,		                //GUITextLength
			0,                           //GUIHeight
			2,                           //GUIWidth
			1,                           //GUIxweight
			.5,                           //GUIyweight
			0.0,           //GUIstartx
                        10,         	//printlength *
			2,                   //guiwidth *
			justify,			 //isjustified *
			true,               //use the default value *
                        false,				//is a label  *
                        0, null),					//labeled field length, background color *

	new FormColumn(      		//6 <<<<<<<<<<<<<<<<COMPANY ID
            "GLJOURNAL",                    //tablename
			"GLCOMPANIES_ID",					//keycolname
			false,						//iskey
                        0,						//sequencegroup
                        0,        				//sequence
                        true,					//isrequired
			null,			//defaultValue 
			null,					//min
			null,					//max
                        false,					//isnumbered 
                        false,					//isquerydefault
                        true,					//isenterable
			false,					//ismodifiable
			FieldType.INTEGER_COMBO,					//displaytype
			LABundle.getLAString(56),	           //question
			LABundle.getLAString(57),	  	       //description
			"helpID",             //helpid
			2,		                //GUITextLength
			1,                           //GUIHeight
			2,                           //GUIWidth
			1,                           //GUIxweight
                        0.5,           //GUIyweight
                        0.0,           //GUIstartx
                        10,         	//printlength *
                            2,                   //guiwidth *
                            justify,	 		//isjustified *
			true,               //use the default value *
                        false,				//is a label  *
                    0, new ColumnRelation("GLCOMPANIES",		//Table 2
			"STORECODE",			//table2value
			"GLCOMPANIES_ID")), //Company ID
                        
        new FormColumn(      		//7 <<<<<<<<<<<Store ID
             "GLJOURNAL",                    //tablename
			"STORES_ID",					//keycolname
			false,						//iskey
                        0,						//sequencegroup
                        0,        				//sequence
                        true,					//isrequired
			null,			//defaultValue 
			null,					//min
			null,					//max
                        false,					//isnumbered 
                        false,					//isquerydefault
                        true,					//isenterable
			false,					//ismodifiable
			FieldType.INTEGER_COMBO,					//displaytype
			LABundle.getLAString(6),	           //question
			LABundle.getLAString(7),	  	       //description
					"helpID",             //helpid
			4,		                //GUITextLength
			1,                           //GUIHeight
			2,                           //GUIWidth
			1,                           //GUIxweight
			0.5,                           //GUIyweight
			0.0,                           //GUIstartx
                        10,         	//printlength *
                            2,                   //guiwidth *
                            justify,	 		//isjustified *
			true,               //use the default value *
                        false,				//is a label  *
                        0, new ColumnRelation("STORES",		//Table 2
			"STORECODE",			//table2value
			"STORES_ID")), //Store ID

        new FormColumn(      		//8 <<<<<<<<<<<Date
            "GLJOURNAL",                    //tablename
			"GLJRNLDATE",					//keycolname
			false,						//iskey
                        0,						//sequencegroup
                        0,        				//sequence
                        true,					//isrequired
			journalDate,	//defaultValue 
			null,					//min
			null,					//max
			false,					//isnumbered 
			false,					//isquerydefault
			true,					//isenterable
			false,					//ismodifiable
			FieldType.DATE_FIELD,					//displaytype
			LABundle.getLAString(10),	       	   //question
			LABundle.getLAString(11),				   //description
			"helpID",			//helpid
			6,		            //GUITextLength
			1,                           //GUIHeight
			2,                           //GUIWidth
			1,                           //GUIxweight
			0.5,                           //GUIyweight
			0,                           //GUIstartx
                        10,         	//printlength *
                        2,                   //guiwidth *
                        justify,			 //isjustified *
			true,               //use the default value *
                        false,				//is a label  *
                        0, null),					//labeled field length, background color *

        new FormColumn(      		//9 <<<<<<<<<<<<Description
             "GLJOURNAL",                    //tablename
            "DESCRIPTION",		//keycolname
			false,						//iskey
                        0,						//sequencegroup
                        0,        				//sequence
                        true,					//isrequired
			null,			//defaultValue 
			null,					//min
			null,					//max
                        false,					//isnumbered 
                        false,					//isquerydefault
                        true,					//isenterable
			false,					//ismodifiable
			FieldType.SHORT_TEXT,					//displaytype
			LABundle.getLAString(12),	  //question
			LABundle.getLAString(13),	  //description
			"helpID",	
			0,                   //GUITextLength
			2,                           //GUIHeight
			6,                           //GUIWidth
			1,                           //GUIxweight
			0.5,                           //GUIyweight
			0.0,                           //GUIstartx
                        10,         	//printlength *
                        2,                   //guiwidth *
                        justify,	 		//isjustified *
			true,               //use the default value *
                        true,		//is a label  *
                        2, null),		//labeled field length, background color *

        new FormColumn(      		//10  <<<<<<<<Export to GL
             "GLJOURNAL",                    //tablename
            "EXPORTGL",				//keycolname
			false,						//iskey
                        0,						//sequencegroup
                        0,        				//sequence
			true,					//isrequired
			new Boolean(false),			//defaultValue 
			null,					//min
			null,					//max
                        false,					//isnumbered
			false,					//isquerydefault
			true,					//isenterable
			false,					//ismodifiable
			FieldType.INTEGER_BOX,					//displaytype
			LABundle.getLAString(54),	//question
			LABundle.getLAString(55),	//description.
			"helpID",
			6,         			//GUITextLength
			2,                   //GUIHeight
			2,                   //GUIWidth
			1,                   //GUIxweight
			.5,                   //GUIyweight
			0.0,                   //GUIstartx
                        10,         	//printlength *
                            2,                   //guiwidth *
                            justify,	 		//isjustified *
			false,               //use the default value *
                        false,				//is a label  *
                        0, null),			//labeled field length, background color *

			new FormColumn(      		//11 <<<<<<<Reference
                  "GLJOURNAL",                    //tablename
            "REFERENCE",		//keycolname
			false,						//iskey
                        0,						//sequencegroup
                        0,        				//sequence
                        true,					//isrequired
			null,			//defaultValue
			null,					//min
			null,					//max
			false,					//isnumbered
			false,					//isquerydefault
			true,					//isenterable
			false,					//ismodifiable
			FieldType.SHORT_TEXT,					//displaytype
			LABundle.getLAString(14),	  //question
			LABundle.getLAString(15),	  //description
			"helpID",
			6,         	//GUITextLength
			2,                   //GUIHeight
			2,                   //GUIWidth
			1,                   //GUIxweight
			.5,                   //GUIyweight
                        0.0,                   //GUIstartx
                        10,         	//printlength *
                            2,                   //guiwidth *
                            justify,	 		//isjustified *
			true,               //use the default value *
                        true,				//is a label  *
                        3, null),		//labeled field length, background color *

		new FormColumn(      		//12  <<<<<<<<JRNL TYPE
            "GLJOURNAL",                    //tablename
            "GLJNRLTYPES_ID",			//keycolname
			false,						//iskey
                        0,						//sequencegroup
                        0,        				//sequence
                        true,					//isrequired
			new Integer(1),	//defaultValue
			null,					//min
			null,					//max
			false,					//isnumbered
			false,					//isquerydefault        
                        true,					//isenterable
			false,					//ismodifiable
			FieldType.INTEGER_RANGE,				//displaytype
			"",			//question
			"",	//description.
			"helpID",			//helpid
			0, //GUITextLength
                        0, //GUIHeight
                        0, //GUIWidth
                        0,                   //GUIxweight
			0,                   //GUIyweight
			0,                   //GUIstartx
                        10,         	//printlength *
                        2,                   //guiwidth *
                        justify, 			//isjustified *
			false,              //use the default value *
                        false,				//is a label  *
                        0, null),			//labeled field length, background color *

            new FormColumn(      		//13  <<<<<<<<< Total Debit
             "GLJOURNAL",                    //tablename
			"TOTDEBIT",				//keycolname
			false,						//iskey
                        0,						//sequencegroup
                        0,        				//sequence
                        true,					//isrequired
			new Double(0),		        //defaultValue
			null,					//min
			null,					//max
                        false,					//isnumbered
			false,					//isquerydefault
			true,					//isenterable
			false,					//ismodifiable
			FieldType.DOUBLE_FORMAT,					//displaytype
			LABundle.getLAString(16),	  //question
			LABundle.getLAString(17),	  //description
			"helpID",
			4,                   //GUITextLength
			18,                   //GUIHeight
			2,                   //GUIWidth
			1,                   //GUIxweight
			.5,                   //GUIyweight
			0,                   //GUIstartx
                        10,         	//printlength *
                        2,                   //guiwidth *
                        justify,			 //isjustified *
			true,               //use the default value *
                        false,				//is a label  *
                        0, null),					//labeled field length, background color *

            new FormColumn(      		//14   <<<<<<<<<<Tot Credit
            "GLJOURNAL",                    //tablename
            "TOTCREDIT",				//keycolname
			false,						//iskey
                        0,						//sequencegroup
                        0,        				//sequence
                        true,					//isrequired
			new Double(0),		//defaultValue
			null,					//min
			null,					//max
                        false,					//isnumbered
			false,					//isquerydefault
			true,					//isenterable
			false,					//ismodifiable
			FieldType.DOUBLE_FORMAT,					//displaytype
			LABundle.getLAString(18),	  //question
			LABundle.getLAString(19),	  //description
			"helpID",
			6,                   //GUITextLength
			18,                   //GUIHeight
			2,                   //GUIWidth
			1,                   //GUIxweight
			.5,                   //GUIyweight
                        0,                   //GUIstartx
                        10,         	//printlength *
                        2,                   //guiwidth *
                        justify, 			//isjustified *
			true,               //use the default value *
                        false,				//is a label  *
                        0, null),				//labeled field length, background color *

            new FormColumn(      		//15     <<<<<<<<<<<Tot Diff
             "GLJOURNAL",                    //tablename
            "TOTDIFF",					//keycolname
			false,						//iskey
                        0,						//sequencegroup
                        0,        				//sequence
                        true,					//isrequired
			new Double(0),			//defaultValue
			null,					//min   
			null,					//max
                        false,					//isnumbered
                        true,					//isquerydefault
                        false,				        //isenterable
			true,					//ismodifiable
			FieldType.DOUBLE_FORMAT,					//displaytype
			LABundle.getLAString(20),	  //question
			LABundle.getLAString(21),	  //description
			"helpID",
			2,                   //GUITextLength
			18,                   //GUIHeight
			2,                   //GUIWidth
			1,                   //GUIxweight
			.5,                   //GUIyweight
                        0,                   //GUIstartx
                        10,         	//printlength *
                        2,                   //guiwidth *
                        justify,	 		//isjustified *
			true,               //use the default value *
                        false,				//is a label  *
                        0, null),		//labeled field length, background color *

             new FormColumn(      		//16      <<<<<<<<<Note
            "GLJOURNAL",                    //tablename
            "NOTES",					//keycolname
			false,						//iskey
                        0,						//sequencegroup
                        0,        				//sequence
                        true,					//isrequired
			null,	//defaultValue
			null,					//min
			null,					//max
                        false,					//isnumbered
			false,					//isquerydefault
			true,					//isenterable
			false,					//ismodifiable
			FieldType.MEMO_TEXT,					//displaytype
			LABundle.getLAString(22),	  //question
			LABundle.getLAString(23),	  //description
			"helpID",
             0,                   //GUITextLength
			19,                   //GUIHeight
                    8,                   //GUIWidth
                    3,                   //GUIxweight
			.5,                   //GUIyweight
                    0.1,                	//GUIstartx
                    10,         	//printlength *
                    1,                   //guiwidth *
                    justify,	 		//isjustified *
			true,              //use the default value *
                        true,				//is a label  *
                        0, null)};				//labeled field length, background color *


	/* the types of journal entries.  */
	FormColumn [] typeColumns = {
		new FormColumn(
			"GLJNRLTYPES", 			//tablename
			"GLJNRLTYPES_ID",		//keycolname
			true,					//iskey
			0,					//sequencegroup
			0,					//sequence
			true,				//isrequired
			new Integer(1),			//defaultValue
			null,				//min
			null,				//max
			false,				//isnumbered
			true,				//isquerydefault
			false,				//isenterable
			false,				//ismodifiable
			FieldType.INTEGER_COMBO,				//displaytype
			LABundle.getLAString(24),		//question
			LABundle.getLAString(25),	//description.
			"helpID",		//helpid
			0,			   	//GUITextLength
			0,					//GUIHeight
			4,					//GUIWidth
			1,					//GUIxweight
			.5,					//GUIyweight
			0,					//GUIstartx
                        10,         	//printlength *
                        2,                   //guiwidth *
                        justify,  			//isjustified *
			true,               //use the default value *
                        true,				//is a label  *
                        1, new ColumnRelation("GLJNRLTYPES",		//Table 2
			"GLJNRLTYPE",			//table2value
			"GLJNRLTYPES_ID"))	//Journal Type ID
	};

	/* the columns that make up the journal line items */
	FormColumn [] detailColumns = {
		new FormColumn(
			"JRNLDET",
			"GLJOURNAL_ID",
			true,
			0,
			0,
			true,
			new Integer(0),
			null,
			null,
			false,
			false,
			true,
			false,
			FieldType.INTEGER_RANGE,
			LABundle.getLAString(26),
			LABundle.getLAString(27),
			"helpID",
			null,
                        false,
                        false,
                        0,null),

            new FormColumn(
            "JRNLDET",
			"DLM",
			false,
			0,
			0,
			true,
			null,
			null,
			null,
			false,
			false,
			true,
			false,
			FieldType.DATE_FIELD,
			"",
			"",
			"helpID",
			null,
                        false,
                        false,
                        0,
                        null),

       new FormColumn(
        "JRNLDET",
			"LINE_NO",
			true,
			0,
			0,
			true,
			new Integer(0),
			null,
			null,
			false,
			false,
			true,
			false,
			FieldType.INTEGER_RANGE,
			LABundle.getLAString(28),
			LABundle.getLAString(29),
			"helpID",
			null,
                        false,
                        false,
                        0,
                        null),

      new FormColumn(
        "JRNLDET", 
			"STORES_ID",
			false,
			0,
			0,
			true,
			new Integer(0),
			null,
			null,
			false,
			false,
			true,
			false,
			FieldType.INTEGER_RANGE,
			"",
			"",
			"helpID",
                        null,
			false,
			false,
			0,
			null),

     new FormColumn(
        "JRNLDET",
			"GLACCOUNTS_ID",
			true,
			0,
			0,
			true,
			new Integer(0),
			null,
			null,
			false,
			false,
			true,
			false,
			FieldType.INTEGER_RANGE,
			"ID",
			"",
			"helpID",
			new Integer(0),
                        false,
                        false,
                        0,
			null),

        new FormColumn(
        "JRNLDET",  //tablename
        "ACCOUNTNUM",        //keycolname
			true,                   //iskey
                        0,                              //sequencegroup
                        0,                                //sequence
			true,                   //isrequired
                        null,           //defaultValue
			null,                   //min
			null,                   //max
			false,                   //isnumbered
			false,                   //isquerydefault
			true,                   //isenterable
			false,                   //ismodifiable
			FieldType.SHORT_TEXT,                   //displaytype
			LABundle.getLAString(30),          //question
			LABundle.getLAString(30),          //description
			"helpID",        //helpid
			new Integer(2),
                            true,
                            true,
                            0,
			null),

            new FormColumn(
            "GLACCOUNTS", //tablename
			"ACCOUNTNAM",                    //keycolname
			false,                  //iskey
                        0,                              //sequencegroup
                        0,                                //sequence
			false,                   //isrequired
			null,           //defaultValue
			null,                   //min
			null,                   //max
			false,                   //isnumbered
                        true,                   //isquerydefault
                        false,                   //isenterable
			false,                   //ismodifiable
			FieldType.SHORT_TEXT,                   //displaytype
			LABundle.getLAString(31),          //question
			LABundle.getLAString(32),          //description
			"helpID",        //helpid
			new Integer(3),
                            true,
                            false,
                            0,
			null),

                 new FormColumn(
             "JRNLDET",//tablename
			"DESCRIPTION",                    //keycolname
			false,                  //iskey
                        0,                              //sequencegroup
                        0,                                //sequence
			false,                   //isrequired
			null,           //defaultValue
			null,                   //min
			null,                   //max
			false,                   //isnumbered
			false,                   //isquerydefault
                        true,                   //isenterable
			false,                   //ismodifiable
			FieldType.SHORT_TEXT,                   //displaytype
			LABundle.getLAString(33),          //question
			LABundle.getLAString(34),          //description
			"helpID",        //helpid
			new Integer(3),
			detailDescrip,                   //from the "detaildescrip" configuration
			detailDescrip,                   //from the "detaildescrip" configuration
			2,
			null),
                        
            new FormColumn(
             "JRNLDET",		//tablename
            "DEBITAMT",   	//keycolname
			false,	             //iskey
                        0,                   //sequencegroup
                        0,                   //sequence
                        true,                //isrequired
			null,	//defaultValue
			null,		    //min
			null, 		    //max
			false,               //isnumbered
			false,	     //isquerydefault
			true,	     //isenterable
			false,	     //ismodifiable
			FieldType.DOUBLE_FORMAT, 	     //displaytype
			LABundle.getLAString(35),       	//question
			LABundle.getLAString(36),		  //description
			"helpID",			//helpid
			new Integer(2),
			true,
			true,
			3,
			null),

        new FormColumn(
            "JRNLDET",		//tablename
            "CREDITAMT",   	//keycolname
			false,	             //iskey
                        0,                   //sequencegroup
                        0,                   //sequence
                        true,                //isrequired
			null,	//defaultValue
			null,		    //min
			null, 		    //max
			false,               //isnumbered
			false,	     //isquerydefault
			true,	     //isenterable
			false,	     //ismodifiable
			FieldType.DOUBLE_FORMAT, 	     //displaytype
			LABundle.getLAString(37),       	//question
			LABundle.getLAString(38),		  //description
			"helpID",			//helpid
			new Integer(2),
			true,
			true,
			4,
			null)};


	// Add Journal tables to the form
	FormBlock[] fb = new FormBlock[] {
                // The Journal section of the form
        mainBlock = new FormBlock(
			dbconn,
                        "GLJOURNAL", 	//The tablename
                        false,
                        null,
                        null,
                        "GLJOURNAL_ID",
                        null,
			null,
			0,
			0,
			8,
			22,
			0.0,
			0.0,
			10,
			2,
			justify,
			journalColumns, //The columns to load
			null),

                // The Journal type section of the form
		typesTable = new FormBlock(
			dbconn,
            "GLJNRLTYPES", //tablename
			true,
			LABundle.getLAString(39),
			null,
			"GLJNRLTYPES_ID",
			"GLJNRLTYPES_ID",
			"GLJNRLTYPES_ID",
			0,
                        0,
			2,
                        2,
			.5,
			0.0,
			10,
			2,
			justify,
			typeColumns, 
			null),

                // The Journal line items section of the form.
		detailGrid = new MultiTableForm(
			dbconn,
       "JRNLDET", 	//tablename
			false,
			null,
			"LINE_NO",
						"GLJOURNAL_ID",
			"GLJOURNAL_ID",
			0,
			3,
                    8,
			15,
                        .5,
                    .9,
                    10,
                    1,
                    justify,
                    detailColumns, 
			null)
	};

	// The posting period is captured once at construction. The balances loop in postJournalChecked
	// always uses these values, whatever date the journal carries.
	year = calendarObject.getYear();
	month = calendarObject.getMonth();

	// Join table JRNLDET  with table GLACCOUNTS via GLACCOUNTS_ID
	detailGrid.createLink("JRNLDET", "GLACCOUNTS_ID", "GLACCOUNTS", "GLACCOUNTS_ID");

	setNodes(fb);

        // The name of the report for this module.
        reportName = docsConfig.getEntry("gljournal.report").toString();

	// Update the journal number when the journal type changes
        numberListener = new JournalNumberListener();
        // Changing the journal type recomputes the number shown on screen.
        addFieldListener("GLJOURNAL", "GLJNRLTYPES_ID", numberListener);

        // The detail listener resolves account numbers to ids on insert and checks the amounts on
        // update.
        detailQuery = detailGrid.getQuery();
        DetailLineListener detailListener = new DetailLineListener();
        detailQuery.addQueryChangeListener(detailListener);

        journalQuery = getDataSet();
        // Fills the date, store, screen number and employee when a new journal is inserted.
        journalQuery.addQueryChangeListener(new JournalInsertListener());

	/* retrieve references to columns in journal */
	journalId = getField("GLJOURNAL_ID");
	orgId = getField("ORG_ID");
	numberColumn = getField("GLJOURNALNUM");
	employeeId = getField("EMPLOYEES_ID");
	journalNumScrn = getField("GLJOURNALNUMSCRN");
	storeColumn = getField("STORES_ID");
	companyId = getField("GLCOMPANIES_ID");
	dateColumn = getField("GLJRNLDATE");
	typeColumn = getField("GLJNRLTYPES_ID");
	totDebit = getField("TOTDEBIT");
	totCredit = getField("TOTCREDIT");
	totDiff = getField("TOTDIFF");
	description = getField("DESCRIPTION");
	notesColumn = getField("NOTES");
	// The base document trims the journal's notes as noteField.
	noteField = notesColumn;

	/* retrieve references to columns in journal's detail */
	acctNumField = detailGrid.findColumn("ACCOUNTNUM");
	journalIdCol = detailGrid.findColumn("GLJOURNAL_ID");
	lineNoField = detailGrid.findColumn("LINE_NO");
	storeField = detailGrid.findColumn("STORES_ID");
	acctIdField = detailGrid.findColumn("GLACCOUNTS_ID");
	debitAmt = detailGrid.findColumn("DEBITAMT");
	creditAmt = detailGrid.findColumn("CREDITAMT");
	// ACCOUNTNAM comes from the joined GLACCOUNTS table, so it is addressed with its table name.
	acctNameField = detailGrid.findColumnInTable("GLACCOUNTS", "ACCOUNTNAM");
}



@Override
protected void onRowAdded(int row)
{
}

@Override
public void onSetup(RecordForm form)
{
    // The form kept here is the one loadFromDocument posts through.
    docView = (TransactionForm) form;
    docSet = true;
}



@Override
protected void onRefresh2()
{
    // compute totals
    totDebit.setValue(detailGrid.getValue(3, debitAmt));
    totDebit.setDouble2(roundCents(totDebit.getDouble()));
    
    totCredit.setValue(detailGrid.getValue(3, creditAmt));
    totCredit.setDouble2(roundCents(totCredit.getDouble()));
    
    totDiff.setDouble2(roundCents(totDebit.getDouble() - totCredit.getDouble()));
}



@Override
public void onFinished()
{
}

@Override
public void refreshGrid()
{
	onRefresh2();
}

@Override
public void onAction3(RecordForm result)
{
}

@Override
public void onAction5(RecordForm result)
{
        result.requestFieldFocus(detailGrid.findColumn("ACCOUNTNUM")); 
}

@Override
public void onAction6(RecordForm result)
{
}

@Override
public void onAction7(RecordForm result)
{
}

@Override
public void onAction9(RecordForm result)
{
}

@Override
public void onAction10(RecordForm result)
{
}

@Override
public void onAction12(RecordForm result)
{
	postJournal(result, false);
}

/**
* Commits the current journal to the connection.
* @param result The RecordForm.
* @param automatic not used; the journal is always posted as a manual posting.
*/
public void postJournal(RecordForm result, boolean automatic) {
  // Always posts as a manual post with reportError true, so the confirmation runs after a
  // successful save.
  postJournalChecked(result, false, true);
};

/**
* Commits the current journal to the connection.
* @param result The RecordForm to get the query from.
* @param automatic true if this is an automatic posting, false if posted by the user.
* @param reportError true to run the confirmation after saving and report a failed save.
*/
public void postJournalChecked(RecordForm result, boolean automatic, boolean reportError)
{
    // Only one post runs at a time. busy is set here and cleared before the unbalanced and
    // too-few-lines returns and at the end.
    while (busy) {
        pause();
    }
    busy = true;

    if (documentType == 8) {
      // In this mode only journals up to id 150 are posted.
      if (journalId.getInt() > 150) {
        return;
      }
    }
    else if (!userContext.isKeyAttached()) {
			System.exit(0);
    }

    // compute the totals
    onRefresh2(); 

    trimNote();

    // Unless loading from a document, post with today's date.
    if (!fromDocument) {
          dateColumn.setDate2(new Date(System.currentTimeMillis()));
    }

    // Both totals were just rounded by roundCents, so the exact comparison works on cent values.
    if (totCredit.getDouble() !=
    totDebit.getDouble()){
      if (! automatic) {

        // Will not post if the debit does not equal the credit
        Object[] options = {LABundle.getLAString(41)};
        JOptionPane.showOptionDialog(null,
        LABundle.getLAString(49),
        LABundle.getLAString(50),
        JOptionPane.DEFAULT_OPTION,
        JOptionPane.ERROR_MESSAGE,
        null, options, options[0]);
      } else {
        LatteOut.println(" ");
        LatteOut.println("* * * * * * * * * * * * * * * * * * * * * * * *");
        LatteOut.println("* The debit and credit amounts are not equal! *");
        LatteOut.println("* * * * * * * * * * * * * * * * * * * * * * * *");
        LatteOut.println(" ");
      }
      busy = false;
      return;

    }
    // A journal needs at least two detail lines. An unbalanced journal has already been rejected
    // above.
    if (detailGrid.getRowCountMinusOne() < 2) {
        if (! automatic) {
	 // Will post only if two or more lines of detail exist
	  Object[] strings = {LABundle.getLAString(41)};
	  JOptionPane.showOptionDialog(null,
	    LABundle.getLAString(51),
	    LABundle.getLAString(52),
	    JOptionPane.DEFAULT_OPTION,
	    JOptionPane.ERROR_MESSAGE,
	    null, strings, strings[0]);
	  } else {
            LatteOut.println(" ");
            LatteOut.println("* * * * * * * * * * * * * * * * * * * * * * * * * * * * * * *");
            LatteOut.println("* The General Ledger Journal contains less than two lines!  *");
            LatteOut.println("* * * * * * * * * * * * * * * * * * * * * * * * * * * * * * *");
            LatteOut.println(" ");
          }
        busy = false;
        return;
        }

    journalId.getInt();

// Assign the Journal Number
    orgId.setValue(journalId.getValue());

    double slimdown = 0;
	// The stored journal number is reserved only after both checks pass, so a rejected journal
	// reserves no number. The number shown on screen comes from previewSerialNumber and is separate
	// from this one.
	numberColumn.setValue(
	new Long(
	nextSerialNumber(1,
	15,
	typeColumn.getInt(),
	1)));

    // Every line's debit and credit are posted to the account balances for the captured year and
    // month.
    for (int r = 0; r < detailGrid.getRowCountMinusOne(); r++) {
        Integer rr = detailGrid.getRowId(r);
        int acctId = detailGrid.getDatum(rr, acctIdField).getInt();
        double debit = detailGrid.getDatum(rr, debitAmt).getDouble();
        double credit = detailGrid.getDatum(rr, creditAmt).getDouble();

	// Update the account balances
        if (acctBalances == null) {
          openAcctBalances();
        }

        // Post on the data connection, then restore the previous one

        acctBalances.postTransaction(acctId, year, month, debit, credit);


    }

    // Try saving up to three times
    boolean ok = false;
    // save() returning 1 counts as success. At most three attempts are made.
    int n = 3;
    for (int i = 0; i < n; i++) {
        if (tryUpdate() == 1) {
            ok = true;
            break;
        }
    }

    // When reportError is true, confirmPrint decides whether to print, and a failed save calls
    // onSaveFailed. When it is false, printing depends only on the save result.
    if (reportError) {
        if (ok) {
            ok = commit();
        } else {
            ok = false;
            rollback();
        }
    }

    //Print the journal
    if (ok) {
    // A report that fails to load shows its error, and printing errors are swallowed, so a
    // failed print never affects the journal already saved.
    try {
      Report r = null;
      try {
        r = Report.load(reportName);
      }
      catch (Exception ex) {
        LatteOut.println("GLJournal report load exception = " + ex);
        new MessageDialog(ex.toString()).show();
      }
      if (r != null){
        Query reportQuery = r.getQuery();
        if (reportConnection == null) openReportDatabase();
        reportQuery.setDatabase(reportConnection);
        // Restricts the report to the journal just posted.
        Condition c = new Condition(getField("GLJOURNAL_ID"));
        c.setExpression(getField("GLJOURNAL_ID").getObject2());
        r.addCondition(c);
        r.setReusePrintData(false);
        PrinterJob rj = PrinterJob.getPrinterJob();
        if (r.getPageFormat() == null){
          rj.defaultPage();
        }
        rj.setPageable(new ReportPageable(r));
        try {
          rj.print();
        } catch(PrinterException pe) {
        }
      }
    } catch (Exception ex){
    }
        
    } // if ok

    // Manual posts clear the form, save again and finish. Automatic posts leave the form for the
    // caller.
    if (automatic == false){
		open();
		tryUpdate();
		onFinished();
    }

    busy = false;
}

// Returns the next free journal number for the store, type and company
@Override
protected long firstSerialNumber(int storeId, int jrnlType, int companyId)
{
 	// Each store gets its own block of ten million numbers, and the multiplication is done in long
 	// to avoid int overflow. For store 3 the base is 30000001. If MAX returns 30000041, the result
 	// is 30000042. If MAX is below the base, or no row matches so MAX is null, the base is
 	// returned.
 	long journalNum = storeId * 10000000L + 1; // first number in the store's range
	String query = "SELECT MAX(GLJOURNALNUM) FROM GLJOURNAL WHERE STORES_ID = "
			+ Integer.toString(storeId) + " AND GLJNRLTYPES_ID = " + Integer.toString(jrnlType)
                        + " AND GLCOMPANIES_ID = " + Integer.toString(companyId);
	try {
	Statement stmt = connection.createStatement();
		ResultSet rs = stmt.executeQuery(query);
		if (rs.next()) {
                   String journalNumStr = rs.getString(1);
			// MAX over no rows yields SQL NULL, which getString returns as null, so the store's
			// first number is used.
			if (journalNumStr == null) return journalNum;
			long largest = new Long(journalNumStr.trim()).longValue();
			if (largest >= journalNum)
				journalNum = largest+1;
		}
		stmt.close();
		rs = null;
		stmt = null;
	} catch (SQLException sqx) {
		// On SQLException the number computed so far is returned, which is the base unless the row
		// had already been read.
		sqx.printStackTrace();
	}
	return journalNum;
}


@Override
protected void prepareData()
{
    try {
      // Exceptions are logged and not rethrown.
      journalQuery.save2(true, true, true);
    } catch (Exception ex) {
      LatteOut.println("Clear values exception = " + ex);
      ex.printStackTrace();
    }
}


	/**
	 * find an account id with the account lookup
	 * @param val the abrev or account number
	 * @return the account id, or null when none is found
	 */
	Object findAccountId(String val)
	{
		Integer acctId = null;
		if (accountLookup == null)
			initAccountLookup();

		// The lookup is static and shared by all instances. An id of 0 means no match, and the
		// method then returns null.
		int id = accountLookup.lookupAccountId(val.toString());
		if (id != 0)
			acctId = new Integer(id);

		return acctId;
	}

	void initAccountLookup()
	{
		accountLookup = new GlAccountLookup(connection, documentType, helpBroker, userContext, currentFormType);
	}

	void initAccountSelector()
	{
	    accountSelector = new RecordForm(glAccounts);
	    glAccounts.setEditable(false);
	    selectorReady = true;
	}

	void openGLAccounts() {
		try {
			glAccounts = new GLAccountsForm(connection, documentType, helpBroker, userContext, currentFormType, colorsConfig.getColor("glcatalogs.GLAccounts"));
		} catch (Exception e) {
			LatteOut.println("XmartDoDoc Exception opening glAccounts..");
			LatteOut.println("ex = " + e);
			e.printStackTrace();
		}
          glAccounts.open();
					accountsQuery = glAccounts.getDataSet();
	}

	/**
	 * prompts user for an account and adds a detail line for it
	 * @param result not used in this case.
	 */
	@Override
	public void onAction8(RecordForm result)
	{
		// The accounts form, selector and permissions are static. They are created on first use
		// and shared by all instances.
		if (glAccounts == null) {
			openGLAccounts();
		}
    if (!selectorReady) initAccountSelector();
		if (glAccountsTable == null) {
			glAccountsTable = userContext.checkAccess(currentFormType, "GLAccounts");
			// Editing accounts is allowed only in store modes 0 and 2.
			if (documentType == 0 || documentType == 2)
				glAccountsTable.setCanEdit(true);
    	glAccounts.setPermissions(glAccountsTable);
		}
		// The selector is shown only while the accounts form's connection is open. Otherwise a
		// message is shown.
		if (glAccounts.getDataSet().canAccessDatabase()) {
			int n = JOptionPane.showConfirmDialog(
					null, accountSelector, LABundle.getLAString(44), JOptionPane.OK_CANCEL_OPTION,
			  -1);
			if (n == JOptionPane.OK_OPTION) {
                          Value selectedAccountNum = accountsQuery.getColumn("ACCOUNTNUM").getValue();
                          // Only an account number longer than two characters is inserted.
                          // insertRow then runs DetailLineListener.beforeInsert to resolve it.
                          if (selectedAccountNum.toString().length() > 2) {
                             detailGrid.setDatumValue(acctNumField, selectedAccountNum.toString());
                          }
                        }
		} else {
          new MessageDialog(LABundle.getLAString(45)).show();
                }
	}

	void openAcctBalances()
	{
		try {
			acctBalances = new AcctBalance(connection, documentType, helpBroker, userContext, currentFormType, Color.yellow, false);
		} catch (Exception e) {
			LatteOut.println("Exception opening acctBalances..");
		}

                // The balances object is opened without a view.
                acctBalances.setAttached(false);

                acctBalances.refreshRoot();
	}

	@Override
	protected void onReportRequested(TransactionForm result)
	{
		LatteOut.println("setInactiveDocActions(DoDocView docView)");
	}

	public void loadFromDocument(JournalEntry item)
	{
		fromDocument = true;
		open();
		// The lines of the entry posted before stay in the grid, so they are cleared first.
		detailGrid.refresh();
		storeColumn.setInt2(item.getStoreId());
		companyId.setInt2(item.getGlCompId());
		employeeId.setInt2(item.getEmployeeId());
		typeColumn.setInt2(item.getJournalTypeId());
		dateColumn.setDate2(item.getDocDate());
		description.setString2(item.getDescription());
		notesColumn.setString2(item.getNotes());

		// accounts
		docLines = item.getItems();
                if (docLines != null) {
			for (int i = 0; i < docLines.size(); i++) {
				currentLine = (GlAccountTotal)docLines.elementAt(i);
	                        creditValue = currentLine.getTotCredit();
		                creditValue = roundCents(creditValue);
	        		debitValue = currentLine.getTotDebit();
	          		debitValue = roundCents(debitValue);
	    			// loadingDoc must be true only around insertRow.
	    			// DetailLineListener.beforeInsert then skips the account number lookup and
	    			// takes the amounts from debitValue and creditValue. Manual inserts must see
	    			// it false.
	    			loadingDoc = true;
				// The account id is given directly, so the listener skips the number lookup while
				// loadingDoc is true.
				detailGrid.setDatumValue(acctIdField, new Integer(currentLine.getGlAcctId()));  // runs DetailLineListener.beforeInsert
				loadingDoc = false;
			}
			onRefresh2();
			// totDiff is debit minus credit, so a positive difference is credited and a negative
			// one is debited to the rounding account. For example, debits 100.01 and credits
			// 100.00 give a difference of 0.01, which is credited to roundError and leaves the
			// journal balanced.
			if (totDiff.getDouble() != 0) {
				creditValue = 0;
	  			debitValue = 0;

	                    	// post the difference to the rounding account
	                    	if (totDiff.getDouble() > 0) {
	                    	    creditValue = totDiff.getDouble();
	                    	}
	                    	else {
	                        	debitValue = (totDiff.getDouble() * -1);
	                    	}
			    	creditValue = roundCents(creditValue);
	    			debitValue = roundCents(debitValue);
		    		loadingDoc = true;
			    	// The constructor warns when the rounding account is 0.
			    	detailGrid.setDatumValue(acctIdField, new Integer(roundError));
				loadingDoc = false;
                        }
		}

		// Posted as an automatic post with reportError false. No dialogs are shown, confirmPrint
		// is skipped, and the form is left uncleared. The report still prints if the save
		// succeeds.
		postJournalChecked(docView, true, false);
		// Reset so that later manual posts are dated with today's date again.
		fromDocument = false;
	}

        /**
         * Rounds half away from zero to whole cents by working on the magnitude and restoring the
         * sign afterwards. For example, 1.234 gives 1.23 and -1.236 gives -1.24. The int cast
         * holds the value in cents, so inputs must stay below about 21,474,836 in magnitude.
         */
        double roundCents(double in)
        {
          int ic = 0;
          double withMils = 0;
          int isNeg = 0;
          if (in < 0) {
            isNeg = 1;
            in = in * -1;
          }

          // round half up to whole cents, keeping the sign
          withMils = ((int)((in + .005) * 100)) / 100.0;
          if (isNeg == 1) {
            withMils = withMils * -1;
          }
          return withMils;
        }

        /**
         * The detail grid loads its columns only when refreshed, which no panel does for a journal
         * loaded from documents, so it is refreshed here, before loadFromDocument adds lines.
         */
        @Override
        public void refreshRoot()
        {
          super.refreshRoot();
          detailGrid.tryLoad();
        }

        @Override
        public void beforeReload()
        {
          // The accounts form and balances are closed and nulled so that they are reopened on next
          // use after the reload.
          if (glAccounts != null) {
            glAccounts.closeForm();
            glAccounts = null;
          }
          if (acctBalances != null) {
            acctBalances.closeForm();
            acctBalances = null;
          }
          super.beforeReload();
        }

/** JournalNumberListener listens to changes in the type dropdown.
        It simply updates the JournalNumberScrn column. */
        class JournalNumberListener implements ColumnChangeListener {

        /**
         * The screen number only previews the next serial number for the current store, type and
         * company. The stored GLJOURNALNUM is reserved when the journal is posted.
         */
        public synchronized void changed(ColumnChangeEvent event)
        {
                        journalNumScrn.setValue(new Long(previewSerialNumber(storeColumn.getInt(), 15, typeColumn.getInt(), companyId.getInt())));
                }
        }

        /**
         * JournalInsertListener listens to requests to insert new Journals.
         * It sets the date, the store, the journal number and the employee ID.
         */
        private class JournalInsertListener extends QueryListenerAdapter {
         @Override
         protected boolean beforeInsert(Integer r)
         {
                       dateColumn.setDate2(new Date(System.currentTimeMillis()));
                       // Every new journal starts with store 1.
                       storeColumn.setInt2(1);
                       // The second assignment below overwrites this one, so a new journal always
                       // shows the serial number for store 1 and company 1.
                       journalNumScrn.setValue(
                        new Long(
                            previewSerialNumber(
                                storeColumn.getInt(),
                                15,
                                typeColumn.getInt(),
                                companyId.getInt())));

                        journalNumScrn.setValue(
                        new Long(
                            previewSerialNumber(
                                1,
                                15,
                                typeColumn.getInt(),
                                1)));
                        // The employee is the one from licensedAction, not one chosen on the form.
                        employeeId.setInt2(userContext.getSecurityLevel());
                        return true;
             }

                        @Override
                        protected boolean beforeUpdate(Integer r)
                        {
                            return true;
                         }

                         protected void onCancel()
                         {
                         }

                         @Override
                         protected void onUpdate()
                         {
                    }
	}

	/**
        * The DetailLineListener listens to requests to
	* modify the content of the detail records.
        * It converts the account Number into an account Id.
	*/
	private class DetailLineListener extends QueryListenerAdapter {

		@Override
		protected boolean beforeInsert(Integer r)
		{

                      Object aln =  acctNumField.getObject2();
                      Object acctName;
                      // A manual insert needs an account number. A null number rejects the row.
                      if (!loadingDoc) {
                          if(aln == null){
                           return false;
                          }

                          // Look up by account number, then abbreviation, then the account lookup
                          acctName = null;
                          // The typed value is tried first as an account number, then as an
                          // abbreviation, and last through the account lookup. If none matches, a
                          // message is shown and the row is rejected.
                          if ((acctName = connection.lookupValue("GLACCOUNTS", "ACCOUNTNUM",
                                          "GLACCOUNTS_ID", aln))
		                != null) {

                            detailGrid.setValue(r, acctIdField, new Integer(
                                          acctName.toString()), false, false);
            		   }
                           else {
                            if ((acctName = connection.lookupValue("GLACCOUNTS", "ABREV",
                                          "GLACCOUNTS_ID", aln))
		                != null) {
                                   detailGrid.setValue(r, acctIdField, new Integer(
                                          acctName.toString()), false, false);
                            }
                           else {
                            if ((acctName = findAccountId(aln.toString())) == null) {
		                new MessageDialog(LABundle.getLAString(40)).show();
		                return false;
                             }
        				detailGrid.setValue(r, acctIdField, new Integer(
                                          acctName.toString()), false, false);
	        	}
                 
                    	}

                    } // if loadingDoc

                    // find the account number from the account id
            		aln=detailGrid.getDatum(r, acctIdField).getObject2();
	            // The account number is rewritten from the resolved id, so a line entered by
	            // abbreviation shows its account number. For lines loaded from a document, the id
	            // was set by insertRow.
	            acctName = connection.lookupValue("GLACCOUNTS", "GLACCOUNTS_ID",
                                        "ACCOUNTNUM", aln);

		    detailGrid.setValue(r, acctNumField, acctName.toString(), false, false);
                    // Lines loaded from a document take their amounts from loadFromDocument's
                    // rounded debitValue and creditValue.
                    if (loadingDoc) {
                            detailGrid.setValue(r, debitAmt, new Double(
                            debitValue).toString(), false, false);
                            detailGrid.setValue(r, creditAmt, new Double(
                            creditValue).toString(), false, false);
                    } 
                    // The new line number is one more than the aggregate over the existing LINE_NO
                    // values.
                    Value lineNoVal = detailGrid.getValue(2, lineNoField);
                    lineNoVal.setInt(lineNoVal.getInt() + 1);
                    detailGrid.setValue(r, lineNoField, lineNoVal, false, false);
		    detailGrid.setValue(r, journalIdCol, journalId.getValue(), false, false);
		    // Detail lines always carry the local store id, not the journal's STORES_ID.
		    detailGrid.setValue(r, storeField, storeId, false, false); //local stores_id

		    return true;

		}

		@Override
		protected boolean beforeUpdate(Integer r)
		{
                    double debitVal = detailGrid.getDatum(r, debitAmt).getDouble(),

                        creditVal = detailGrid.getDatum(r, creditAmt).getDouble();
                    // A line may carry a debit or a credit but not both, and neither may be
                    // negative. A line with both amounts at zero passes.
                    if(debitVal != 0 && creditVal !=0){
                        new MessageDialog(LABundle.getLAString(46)).show();
                        return false;
                     }

                    if (debitVal < 0){
                         new MessageDialog(LABundle.getLAString(47)).show();
                         return false;
                     }
                    if (creditVal < 0){
                         new MessageDialog(LABundle.getLAString(48)).show();
                         return false;
                     }

		    // Totals are refreshed after every accepted change to a line.
		    onRefresh2();

		    return true;
		}

                @Override
                protected void onReset()
                {

                  // Totals are not refreshed while a delete is in progress.
                  if (!onDelete){
                    onRefresh2();
                  }
                }

	}  // detail lines listener

}  // GLJournal
