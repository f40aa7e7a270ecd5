/*
 * Maintains the client table behind a record form and offers other modules an API over it. The
 * constructor lays out the client columns and the linked lookup blocks, and hooks a listener that
 * stamps the client number, the CLT_INDEX name and CNGLICTYPE on writes. Lookups by id, number,
 * account, phone, tax number, login or email all run on one shared clientQuery and leave the found
 * client as the current row, which getters, balance adjusters and record builders then read or
 * write. Each queryBy helper prepares its conditions once behind a flag, and resetQueryFlags drops
 * every flag whenever another method rewrites them.
 */
package com.teldelix.cats.Clients.m;

import com.qualavan.autoemail.ComposeFrame;
import com.qualavan.component.ColumnSelectTableModel;
import com.qualavan.component.MessageDialog;
import com.qualavan.component.SortableTable2;
import com.qualavan.db.ColumnRelation;
import com.qualavan.db.Condition;
import com.qualavan.db.DatabaseConnection;
import com.qualavan.db.Parameter;
import com.qualavan.db.UpdatableQuery;
import com.qualavan.db.event.ColumnChangeEvent;
import com.qualavan.db.event.ColumnChangeListener;
import com.qualavan.db.event.QueryListenerAdapter;
import com.qualavan.dialog.Configuration;
import com.qualavan.forms.FormBlock;
import com.qualavan.forms.FormColumn;
import com.qualavan.forms.RecordForm;
import com.qualavan.forms.gui.FieldType;
import com.qualavan.security.Permissions;
import com.qualavan.util.LatteMatrix;
import com.qualavan.util.LatteOut;
import com.qualavan.util.ParameterPanel2;
import com.qualavan.util.SwingUtil;
import com.qualavan.util.Value;
import com.qualavan.view.MetaButton;
import com.qualavan.view.latteJFrame;
import com.teldelix.cats.AddressLabelForm;
import com.teldelix.cats.ARAudit.m.AuditReport;
import com.teldelix.cats.ARAudit.m.AuditTableForm;
import com.teldelix.cats.ClientActions.catalog.ClientActionsCatalog;
import com.teldelix.cats.ClientCategs.m.ClientCategsCatalog;
import com.teldelix.cats.ClientDiscountGroups.m.ClientDiscountGroupsModel;
import com.teldelix.cats.ClientOrigins.a.ClientOriginsPanel;
import com.teldelix.cats.ClientOrigins.m.ClientOriginsCatalog;
import com.teldelix.cats.ClientRegions.a.ClientRegionsCatalogFactory;
import com.teldelix.cats.ClientRegions.m.ClientRegionsCatalog;
import com.teldelix.cats.ClientStatus.form.ClientStatusFormFactory;
import com.teldelix.cats.ClientStatus.m.ClientStatusCatalog;
import com.teldelix.cats.ClientTypes.form.ClientTypesCatalogFactory;
import com.teldelix.cats.ClientTypes.m.ClientTypesEditor;
import com.teldelix.cats.Countries.m.CountriesForm;
import com.teldelix.cats.Employees.m.EmployeeCatalog;
import com.teldelix.cats.States.factory.StatesCatalogCreator;
import com.teldelix.cats.States.m.StatesCatalog;
import com.teldelix.cats.serialnumbers.SerialNumberForm;
import com.teldelix.config.LicensedAction;
import com.teldelix.config.TextsConfig;
import com.teldelix.groups.AssignmentHandler;
import com.teldelix.tools.ClientRecord;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.security.SecureRandom;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.swing.AbstractAction;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;

/**
 * Client form built on AddressLabelForm. It also implements AssignmentHandler through
 * getAssignments, assign and unassign, which tie clients to discount groups through
 * CLIENTDISCGROUPS_ID.
 */
public class ClientsCatalog extends AddressLabelForm implements AssignmentHandler
{
    /**
     * Kept so getSelf can build a second instance of the same catalog.
     */
    String catalogName;
    /**
     * Static, so one serial number form is shared by every instance. nextClientNumber opens it on
     * first use, and beforeReload closes and clears it for all instances at once.
     */
    protected static SerialNumberForm serialNumbers = null;
    /**
     * These helper catalogs stay null until a method needs one. Each has an open method that
     * builds it with editing switched off, and beforeReload closes and nulls them so the next use
     * builds a fresh one.
     */
    private AuditTableForm arAuditCatalog = null;
    private ClientCategsCatalog clientCategsCatalog = null;
    private ClientDiscountGroupsModel discountGroupsCatalog = null;
    private ClientOriginsCatalog originsCatalog = null;
    private ClientRegionsCatalog regionsCatalog = null;
    private ClientStatusCatalog statusCatalog = null;
    private ClientTypesEditor clientTypesCatalog = null;
    private CountriesForm countriesCatalog = null;
    private StatesCatalog statesCatalog = null;
    private EmployeeCatalog employeesCatalog = null;
    /**
     * Used only inside the constructor to read labels and tooltips, and released and set back to
     * null there.
     */
    protected static Configuration texts = null;

    /**
     * The client block and the lookup blocks, all built in the constructor, which also chooses
     * which of them join the form.
     */
    FormBlock clientsTable = null;
    FormBlock statesTable = null;
    FormBlock clientTypesTable = null;
    FormBlock regionsTable = null;
    FormBlock categsTable = null;
    FormBlock originsTable = null;
    FormBlock statusTable = null;
    FormBlock actionsTable = null;
    FormBlock spareTable = null;

    /**
     * Labels and tooltips read from the text configuration for the address, phone and contact
     * columns, so these columns show configured wording rather than LABundle strings.
     */
    String address1Label;
    String address1Tip;
    String address2Label;
    String address2Tip;
    String address3Label;
    String address3Tip;
    String stateLabel;
    String stateTip;

    String countryLabel;
    String countryTip;
    String postalLabel;
    String postalTip;
    String otherLabel;
    String otherTip;
    String faxLabel;
    String faxTip;
    String homeLabel;
    String homeTip;
    String officeLabel;
    String officeTip;
    String cellLabel;
    String cellTip;
    String email2Label;
    String email2Tip;
    String frequentLabel;
    String frequentTip;

    /**
     * Set for view types 1, 3, 4, 5, 8 and 12. It is passed into the column definitions of the
     * login, account, password and money columns, decides whether the audit toolbar button is
     * added, and decides whether beforePermissions and onRefresh touch the account, category,
     * status and password fields.
     */
    boolean dollarMode = false;
    /**
     * True only for view types 1 and 10, and passed into the BALANCE column definition.
     */
    boolean balanceEditable = false;
    /**
     * Static, so shared by all instances. A balance method sets it before selecting the client and
     * clears it after writing; the others poll it every 500 ms through pause() until it is clear.
     */
    protected static boolean balanceBusy = false;
    /**
     * Table and key column names. The short constructor uses CLIENTS and CLIENTS_ID; they are set
     * before the column array is built because each column names this table.
     */
    String clientsTableName;
    String idColumn;

    /**
     * Passed as is to one group of columns and inverted to another in the column array, so it
     * chooses which group is the active set.
     */
    boolean billingEnabled = false;

    /**
     * 1 in dollar mode and 0 otherwise. ClientQueryListener writes it into CNGLICTYPE, and
     * saveRecord treats a non-zero CNGLICTYPE on a stored row as a reason to take the incoming
     * values.
     */
    int accessLevel = 0;

    /**
     * Foreign key columns of the client row. finishRecord and updateCustomer map them to
     * ClientRecord properties, for example CLIENTTYPES_ID to priority and CLIENTSTATUS_ID to rank.
     */
    FormColumn actionIdField;
    FormColumn categIdField;
    FormColumn discountIdField;
    FormColumn originIdField;
    FormColumn priceListIdField;
    FormColumn regionIdField;
    FormColumn indexField;
    FormColumn statusIdField;
    FormColumn clientTypeIdField;
    FormColumn employeeIdField;

    /**
     * Money, date and note columns read and written by the balance and record methods.
     */
    FormColumn balanceField;
    FormColumn creditDaysField;
    FormColumn creditLimitField;
    FormColumn dlmField;
    FormColumn lastActionDateField;
    FormColumn actionNotesField;
    FormColumn layAwayField;
    FormColumn returnCreditField;
    FormColumn saleDateField;
    FormColumn specialOrderField;
    FormColumn conflictTypeField;
    /**
     * The state name, the state id and the joined country name come from the states block, and the
     * two lookup fields after them come from the category and status blocks, not from the clients
     * table.
     */
    FormColumn stateNameField;
    FormColumn statesIdField;
    FormColumn countryField;
    FormColumn categLookupField;
    FormColumn statusLookupField;
    /**
     * The ship-to flag and the CLTNUM of the client that a ship-to client bills to, held as text.
     */
    FormColumn isShipField;
    FormColumn billClientsField;
    // Named by their columns. AddressLabelForm keeps its own fields shifted one place against these
    // (its company holds the first address line and so on), so they are wired to it in the constructor.
    FormColumn company, address1, address2, address3, city, state, postcode, country, fax, contactName;
    /**
     * Further client columns, each looked up by its column name in the constructor.
     */
    FormColumn account, phone1, phone2, phone3, clientId, taxNumber, other, extension1, extension2, extension3,
               email2, areaCode1, areaCode2, areaCode3, birthDate, lastNameLogin;

    /**
     * The form's data set. Every lookup replaces its conditions, so after any call the current row
     * is whatever that call last selected.
     */
    UpdatableQuery clientQuery = null;

    /**
     * True while updateRecord or saveRecord copy imported values, so ClientQueryListener keeps the
     * imported CLTNUM and name instead of assigning new ones.
     */
    boolean updatingRecord = false;
    AbstractAction reportAction = null;
    /**
     * Created only in dollar mode, in onSetup.
     */
    AuditAction dollarKardexAction = null;
    /**
     * Index of the row last added by insertClient, and of the row last confirmed by
     * findOrAddClient.
     */
    int newClientNum = 0;
    int foundClientNum = 0;
    /**
     * Whether findOrAddClient has added a criterion yet. The first criterion is added plain and
     * each later one with setOr, so the criteria are OR-joined.
     */
    boolean hasCriteria = false;

    /**
     * Conditions last built by findOrAddClient and by the queryBy helpers.
     */
    Condition lastNameCondition = null;
    Condition emailCondition = null;
    Condition phoneCondition = null;
    Condition phone2Condition = null;
    Condition phone3Condition = null;
    Condition accountCondition = null;

    /**
     * Each flag below is true while the matching prepared lookup is the one loaded in clientQuery;
     * the condition beside it is the one that lookup built.
     */
    boolean idQueried = false;
    Condition idCondition = null;

    boolean accountQueried = false;
    Condition accountNameCondition = null;

    boolean numberQueried = false;
    Condition clientNumCondition = null;

    boolean phoneQueried = false;
    Condition extraCondition = null;

    boolean taxQueried = false;
    Condition taxCondition = null;

    boolean loginQueried = false;
    Condition loginCondition = null;
    Condition passwordCondition = null;

    /**
     * emailLookup marks the email-only lookup used by sendPasswordEmail, and emailQueried marks
     * the email plus password lookup used at login.
     */
    boolean emailLookup = false;
    boolean emailQueried = false;

    boolean billQueried = false;
    Condition billClientsCondition = null;

    boolean balanceQueried = false;
    Condition balanceCondition = null;
    Condition creditLimitCondition = null;
    /**
     * DLM of the incoming record in saveRecord, compared there with the stored DLM.
     */
    Date lastDlmDate = null;

    /**
     * Set in saveRecord when every incoming column should replace the stored one.
     */
    boolean overrideValues = false;

    /**
     * Short form for the default client catalog: table CLIENTS, key CLIENTS_ID and billing columns
     * off.
     */
    public ClientsCatalog(DatabaseConnection db, int viewType,
                          HelpBroker hb, LicensedAction liconfig, int delay,
                          Color color) throws Exception
    {
        this(db, viewType, hb, liconfig, delay, color, LABundle.getLAString(1),
             "CLIENTS", "CLIENTS_ID", false);
    }

    /**
     * Builds the form in a fixed order: instance settings, then labels, column arrays, blocks, the
     * node list and the data set, then field lookups and the inherited slot mapping. The getField
     * calls come only after setNodes has installed the blocks.
     */
    public ClientsCatalog(DatabaseConnection db, int viewType,
        HelpBroker hb, LicensedAction liconfig, int delay, Color color, String catalogName, String tableName, String idColumn,
        boolean billingEnabled) throws Exception
    {
        super(db, catalogName, viewType, hb, liconfig, delay, color);
        this.clientsTableName = tableName;
        this.idColumn = idColumn;
        this.catalogName = catalogName;
        this.billingEnabled = billingEnabled;
        // Switched off while the form is assembled, and back on at the end of the constructor.
        setActive(false);

        // Read once here; every label and tooltip string is copied out before the configuration is
        // released.
        texts = new TextsConfig();
        texts.load();

        // View type 8 gives dollarMode true and accessLevel 1, while view type 2 leaves dollarMode
        // false and accessLevel 0.
        if (viewType == 1 || viewType == 3 || viewType == 4 || viewType == 5 ||
            viewType == 12 || viewType == 8)
        {
            dollarMode = true;
            accessLevel = 1;
        }
        else
        {
            accessLevel = 0;
        }

        // Balance can be edited only in views 1 and 10.
        if (viewType == 1 || viewType == 10)
        {
            balanceEditable = true;
        }

        address1Label = texts.getString("clienttext.address1");
        address1Tip = texts.getString("clienttext.address1tt");

        address2Label = texts.getString("clienttext.address2");
        address2Tip = texts.getString("clienttext.address2tt");

        address3Label = texts.getString("clienttext.address3");
        address3Tip = texts.getString("clienttext.address3tt");

        stateLabel = texts.getString("clienttext.state");
        stateTip = texts.getString("clienttext.statett");

        countryLabel = texts.getString("clienttext.country");
        countryTip = texts.getString("clienttext.countrytt");

        postalLabel = texts.getString("clienttext.postal");
        postalTip = texts.getString("clienttext.postaltt");

        otherLabel = texts.getString("clienttext.other");
        otherTip = texts.getString("clienttext.othertt");

        faxLabel = texts.getString("clienttext.faxnum");
        faxTip = texts.getString("clienttext.faxnumtt");

        homeLabel = texts.getString("clienttext.home");
        homeTip = texts.getString("clienttext.homett");

        officeLabel = texts.getString("clienttext.office");
        officeTip = texts.getString("clienttext.officett");

        cellLabel = texts.getString("clienttext.cell");
        cellTip = texts.getString("clienttext.celltt");

        email2Label = texts.getString("clienttext.email2");
        email2Tip = texts.getString("clienttext.email2tt");

        frequentLabel = texts.getString("clienttext.frequent");
        frequentTip = texts.getString("clienttext.frequenttt");

        texts.release();
        texts = null;

        // These columns, in this order, make up clientsTable. billingEnabled is passed as is to
        // ISSHIP, BILLCLIENTSNUM, BIRTHDATE, SALEDATE, TAKECHECKS and FREQUENT, and inverted to
        // WEBSITE, WEBMASTER, WMAREACODE, WMPHONE, WMEXTENSION, OWNSITE and PERCENTAGE.
        // BILLCLIENTSNUM relates a CLTNUM to that client's CLT_INDEX name. CLT_INDEX defaults to a
        // single space until updateClientName fills it. The id columns at the end carry no labels
        // and are filled through the lookup blocks or by code.
        FormColumn columns[] =
        {
            new FormColumn(clientsTableName, idColumn, true, 0, 0, true, new Integer(0), null,
                null, false, false, true, false, FieldType.INTEGER_RANGE, "", "",
                "helpID", 0, 0, 0, 0, 0, 0, 10, 2, margins, false, false, 0, null),

            new FormColumn(clientsTableName, "DLM", false, 0, 0, false, null, null, null, false,
                false, true, false, FieldType.DATE_FIELD, "", "",
                "helpID", 0, 0, 0, 0, 0, 0, 10, 1, margins, false, false, 0, null),

            new FormColumn(clientsTableName, "CLTNUM", false, 1, 0, true, null, null,
                null, false, false, true, false, FieldType.INTEGER_COMBO,
                LABundle.getLAString(2), LABundle.getLAString(3),
                "helpID", 0, 0, 4, 1, 0.5, 0, 10, 2, margins, true, false, 0, null),

            new FormColumn(clientsTableName, "LOGIN", false, 0, 0, true, null, null, null,
                false, false, true, false, FieldType.SHORT_TEXT_2,
                LABundle.getLAString(4), LABundle.getLAString(5),
                "helpID", 4, 0, 4, 1, 0.5, 0, 10, 2, margins, true, dollarMode, 1, null),

            new FormColumn(clientsTableName, "ACCOUNT", false, 0, 0, true, null, null, null,
                false, false, true, false, FieldType.SHORT_TEXT_2,
                LABundle.getLAString(6), LABundle.getLAString(7),
                "helpID", 0, 1, 4, 1, 0.5, 0, 10, 2, margins, true, dollarMode, 2, null),

            new FormColumn(clientsTableName, "CLTPASSWORD", false, 0, 0, true, null, null, null,
                false, false, true, false, FieldType.PASSWORD,
                LABundle.getLAString(8), LABundle.getLAString(9),
                "helpID", 4, 1, 4, 1, 0.5, 0, 10, 2, margins, true, dollarMode, 3, null),

            new FormColumn(clientsTableName, "COMPANY", false, 0, 0, true, "", null, null,
                false, false, true, false, FieldType.SHORT_TEXT,
                LABundle.getLAString(10), LABundle.getLAString(11),
                "helpID", 0, 2, 8, 1, 0.8, 0, 10, 2, margins, true, true, 4, null),

            new FormColumn(clientsTableName, "CLTNAME", false, 0, 0, true, "", null, null,
                false, false, true, false, FieldType.SHORT_TEXT,
                LABundle.getLAString(12), LABundle.getLAString(13),
                "helpID", 0, 3, 4, 1, 0.5, 0, 10, 2, margins, true, true, 5, null),

            new FormColumn(clientsTableName, "CLTLASTNAME", false, 0, 0, true, "", null, null,
                false, false, true, false, FieldType.SHORT_TEXT,
                LABundle.getLAString(14), LABundle.getLAString(15),
                "helpID", 4, 3, 4, 1, 0.5, 0, 10, 2, margins, true, true, 6, null),

            new FormColumn(clientsTableName, "CLT_INDEX", false, 0, 1, false, new String(" "), null, null,
                false, false, true, false, FieldType.SHORT_TEXT,
                "", "", "helpID", 0, 15, 8, 1, 0.8, 0, 10, 2, margins, false, false, 0, null),

            new FormColumn(clientsTableName, "CLTADDRESS1", false, 0, 0, true, null, null, null,
                false, false, true, false, FieldType.SHORT_TEXT, address1Label, address1Tip,
                "helpID", 0, 4, 8, 1, 0.8, 0, 10, 2, margins, true, true, 7, null),

            new FormColumn(clientsTableName, "CLTADDRESS2", false, 0, 0, true, null, null, null,
                false, false, true, false, FieldType.SHORT_TEXT, address2Label, address2Tip,
                "helpID", 0, 5, 8, 1, 0.8, 0, 10, 2, margins, true, !cityFieldHidden, 8, null),

            new FormColumn(clientsTableName, "CLTADDRESS3", false, 0, 0, true, null, null, null,
                false, false, true, false, FieldType.SHORT_TEXT, address3Label, address3Tip,
                "helpID", 0, 6, 8, 1, 0.8, 0, 10, 2, margins, true, !countyFieldHidden, 9, null),

            new FormColumn(clientsTableName, "CITY", false, 0, 0, true, null, null, null,
                false, false, true, false, FieldType.SHORT_TEXT,
                LABundle.getLAString(16), LABundle.getLAString(17),
                "helpID", 0, 7, 4, 1, 0.5, 0, 10, 2, margins, true, showZipField, 10, null),

            new FormColumn(clientsTableName, "SSTATE", false, 0, 0, true, null, null, null,
                false, false, true, false, FieldType.SHORT_TEXT, stateLabel, stateTip,
                "helpID", 4, 7, 4, 1, 0.5, 0, 10, 2, margins, !stateMenu, showState, 11, null),

            new FormColumn(clientsTableName, "STATES_ID", false, 0, 0, true, new Integer(0), null,
                null, false, false, true, false, FieldType.INTEGER_RANGE, "", "",
                "helpID", 0, 0, 4, 1, 0.5, 0, 10, 2, margins, false, false, 0, null),

            new FormColumn(clientsTableName, "POSTCODE", false, 0, 0, true, null, null, null,
                false, false, true, false, FieldType.SHORT_TEXT, postalLabel, postalTip,
                "helpID", 0, 8, 4, 1, 0.5, 0, 10, 2, margins, true, true, 12, null),

            new FormColumn(clientsTableName, "CLTCOUNTRY", false, 0, 0, true, defaultText, null, null,
                false, false, true, false, FieldType.SHORT_TEXT, countryLabel, countryTip,
                "helpID", 4, 8, 4, 1, 0.5, 0, 10, 2, margins, !stateMenu, showCountry, 13, null),

            new FormColumn(clientsTableName, "CLTOTHER", false, 0, 0, true, null, null, null,
                false, false, true, false, FieldType.SHORT_TEXT, otherLabel, otherTip,
                "helpID", 0, 9, 4, 1, 0.5, 0, 10, 2, margins, true, true, 14, null),

            new FormColumn(clientsTableName, "FAX", false, 0, 0, true, null, null, null,
                false, false, true, false, FieldType.SHORT_TEXT, faxLabel, faxTip,
                "helpID", 4, 9, 4, 1, 0.5, 0, 10, 2, margins, true, true, 15, null),

            new FormColumn(clientsTableName, "AREACODE1", false, 0, 0, true, null, null, null,
                false, false, true, false, FieldType.SHORT_TEXT,
                LABundle.getLAString(18), LABundle.getLAString(19),
                "helpID", 0, 10, 2, 1, 0.5, 0, 10, 2, margins, true, true, 16, null),

            new FormColumn(clientsTableName, "PHONE1", false, 0, 0, true, null, null, null,
                false, false, true, false, FieldType.SHORT_TEXT, homeLabel, homeTip,
                "helpID", 2, 10, 4, 1, 0.5, 0, 10, 2, margins, true, true, 17, null),

            new FormColumn(clientsTableName, "EXTENSION1", false, 0, 0, true, null, null, null,
                false, false, true, false, FieldType.SHORT_TEXT,
                LABundle.getLAString(20), LABundle.getLAString(21),
                "helpID", 6, 10, 2, 1, 0.5, 0, 10, 2, margins, true, true, 18, null),

            new FormColumn(clientsTableName, "AREACODE2", false, 0, 0, true, null, null, null,
                false, false, true, false, FieldType.SHORT_TEXT,
                LABundle.getLAString(18),
                LABundle.getLAString(22), "helpID", 0, 11, 2, 1, 0.5, 0, 10, 2, margins, true, true, 19, null),

            new FormColumn(clientsTableName, "PHONE2", false, 0, 0, true, null, null, null,
                false, false, true, false, FieldType.SHORT_TEXT, officeLabel, officeTip,
                "helpID", 2, 11, 4, 1, 0.5, 0, 10, 2, margins, true, true, 20, null),

            new FormColumn(clientsTableName, "EXTENSION2", false, 0, 0, true, null, null, null,
                false, false, true, false, FieldType.SHORT_TEXT,
                LABundle.getLAString(20),
                LABundle.getLAString(23), "helpID", 6, 11, 2, 1, 0.5, 0, 10, 2, margins, true, true, 21, null),

            new FormColumn(clientsTableName, "AREACODE3", false, 0, 0, true, null, null, null,
                false, false, true, false, FieldType.SHORT_TEXT,
                LABundle.getLAString(18), LABundle.getLAString(24),
                "helpID", 0, 12, 2, 1, 0.5, 0, 10, 2, margins, true, true, 22, null),

            new FormColumn(clientsTableName, "PHONE3", false, 0, 0, true, null, null, null,
                false, false, true, false, FieldType.SHORT_TEXT, cellLabel, cellTip,
                "helpID", 2, 12, 4, 1, 0.5, 0, 10, 2, margins, true, true, 23, null),

            new FormColumn(clientsTableName, "EXTENSION3", false, 0, 0, true, null, null, null,
                false, false, true, false, FieldType.SHORT_TEXT,
                LABundle.getLAString(20),
                LABundle.getLAString(25), "helpID", 6, 12, 2, 1, 0.5, 0, 10, 2, margins, true, true, 24, null),

            new FormColumn(clientsTableName, "EMAIL", false, 0, 0, true, null, null, null,
                false, false, true, false, FieldType.SHORT_TEXT,
                LABundle.getLAString(26), LABundle.getLAString(27),
                "helpID", 0, 13, 8, 1, 0.8, 0, 10, 2, margins, true, true, 25, null),

            new FormColumn(clientsTableName, "EMAIL2", false, 0, 0, true, null, null, null,
                false, false, true, false, FieldType.SHORT_TEXT, email2Label, email2Tip,
                "helpID", 0, 14, 8, 1, 0.8, 0, 10, 2, margins, true, true, 26, null),

            new FormColumn(clientsTableName, "ISSHIP", false, 0, 0, true, new Boolean(false), null, null,
                false, billingEnabled, !billingEnabled, billingEnabled, FieldType.INTEGER_BOX, LABundle.getLAString(28),
                LABundle.getLAString(29), "helpID", 0, 15, 2, 1, 0.5, 0, 10, 2, margins, !billingEnabled, true, 0, null),

            new FormColumn(clientsTableName, "BILLCLIENTSNUM", false, 0, 0, true, new Integer(0), null, null,
                false, billingEnabled, !billingEnabled, billingEnabled, FieldType.INTEGER_LOOKUP, LABundle.getLAString(30),
                LABundle.getLAString(31), "helpID", 2, 15, 6, 1, 0.8, 0, 10, 2, margins, !billingEnabled, true, 26,
                new ColumnRelation(clientsTableName, "CLT_INDEX", "CLTNUM")),

            new FormColumn(clientsTableName, "WEBSITE", false, 0, 0, true, null, null, null,
                false, !billingEnabled, billingEnabled, !billingEnabled, FieldType.SHORT_TEXT,
                LABundle.getLAString(122), LABundle.getLAString(123), "helpID", 0, 15, 8, 1, 0.8, 0, 10, 2, margins, billingEnabled, true, 26, null),

            new FormColumn(clientsTableName, "TAXNUM", false, 0, 0, true, null, null, null,
                false, false, true, false, FieldType.SHORT_TEXT,
                LABundle.getLAString(36), LABundle.getLAString(37),
                "helpID", 0, 16, 4, 1, 0.5, 0, 10, 2, margins, !billingEnabled, true, 27, null),

            new FormColumn(clientsTableName, "WEBMASTER", false, 0, 0, true, null, null, null,
                false, !billingEnabled, billingEnabled, !billingEnabled, FieldType.SHORT_TEXT,
                LABundle.getLAString(124), LABundle.getLAString(125), "helpID", 0, 16, 8, 1, 0.8, 0, 10, 2, margins, billingEnabled, true, 26, null),

            new FormColumn(clientsTableName, "TAXEXEMPT", false, 0, 0, true, null, null, null,
                false, false, true, false, FieldType.INTEGER_BOX,
                LABundle.getLAString(38), LABundle.getLAString(39),
                "helpID", 4, 16, 4, 1, 0.5, 0, 10, 2, margins, true, true, 0, null),

            new FormColumn(clientsTableName, "WMAREACODE", false, 0, 0, true, null, null, null,
                false, !billingEnabled, billingEnabled, !billingEnabled, FieldType.SHORT_TEXT,
                LABundle.getLAString(18), LABundle.getLAString(24),
                "helpID", 0, 17, 2, 1, 0.5, 0, 10, 2, margins, billingEnabled, true, 22, null),

            new FormColumn(clientsTableName, "BIRTHDATE", false, 0, 0, true, new Date(0), null, null,
                false, billingEnabled, !billingEnabled, billingEnabled, FieldType.DATE_COMBO,
                LABundle.getLAString(32), LABundle.getLAString(33),
                "helpID", 0, 17, 4, 1, 0.3, 0, 10, 2, margins, !billingEnabled, true, 28, null),

            new FormColumn(clientsTableName, "WMPHONE", false, 0, 0, true, null, null, null,
                false, !billingEnabled, billingEnabled, !billingEnabled, FieldType.SHORT_TEXT,
                LABundle.getLAString(126), LABundle.getLAString(127),
                "helpID", 2, 17, 4, 1, 0.5, 0, 10, 2, margins, billingEnabled, true, 23, null),

            new FormColumn(clientsTableName, "WMEXTENSION", false, 0, 0, true, null, null, null,
                false, !billingEnabled, billingEnabled, !billingEnabled, FieldType.SHORT_TEXT,
                LABundle.getLAString(20), LABundle.getLAString(25),
                "helpID", 6, 17, 2, 1, 0.5, 0, 10, 2, margins, billingEnabled, true, 24, null),

            new FormColumn(clientsTableName, "SALEDATE", false, 0, 0, true, new Date(0), null, null,
                false, billingEnabled, !billingEnabled, billingEnabled, FieldType.DATE_COMBO,
                LABundle.getLAString(34), LABundle.getLAString(35),
                "helpID", 4, 17, 4, 1, 0.3, 0, 10, 2, margins, !billingEnabled, false, 0, null),

            new FormColumn(clientsTableName, "CREDITCARDS_ID", false, 0, 0, true, new Integer(0), null, null,
                false, false, true, false, FieldType.INTEGER_FIELD, LABundle.getLAString(42),
                LABundle.getLAString(43), "helpID", 0, 18, 2, 1, 0.3, 0, 10, 2, margins, true, true, 32,
                new ColumnRelation("CREDITCARDS", "CREDITCARD", "CREDITCARDS_ID")),

            new FormColumn(clientsTableName, "CREDITCARDNUM", false, 0, 0, true, null, null, null,
                false, false, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(44),
                LABundle.getLAString(45), "helpID", 2, 18, 4, 1, 0.5, 0, 10, 2, margins, true, true, 33, null),

            new FormColumn(clientsTableName, "CREDITCARDEXP", false, 0, 0, true, null, null, null,
                false, false, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(46),
                LABundle.getLAString(47), "helpID", 6, 18, 2, 1, 0.5, 0, 10, 2, margins, true, true, 34, null),

            new FormColumn(clientsTableName, "TAKECHECKS", false, 0, 0, true, null, null, null,
                false, billingEnabled, !billingEnabled, billingEnabled, FieldType.INTEGER_BOX, LABundle.getLAString(40),
                LABundle.getLAString(41), "helpID", 0, 19, 4, 1, 0.5, 0, 10, 2, margins, !billingEnabled, dollarMode, 0, null),

            new FormColumn(clientsTableName, "FREQUENT", false, 0, 0, true, null, null, null,
                false, billingEnabled, !billingEnabled, billingEnabled, FieldType.INTEGER_BOX, frequentLabel,
                frequentTip, "helpID", 4, 19, 4, 1, 0.5, 0, 10, 2, margins, !billingEnabled, dollarMode, 0, null),

            new FormColumn(clientsTableName, "CREDITLIM", false, 0, 0, true, null, null, null,
                false, false, true, false, FieldType.DOUBLE_FORMAT, LABundle.getLAString(48),
                LABundle.getLAString(49), "helpID", 0, 20, 4, 1, 0.5, 0, 10, 2, margins, true, dollarMode, 36, null),

            new FormColumn(clientsTableName, "BALANCE", false, 0, 0, true, null, null, null,
                false, false, balanceEditable, false, FieldType.DOUBLE_FORMAT, LABundle.getLAString(50),
                LABundle.getLAString(51), "helpID", 4, 20, 4, 1, 0.5, 0, 10, 2, margins, true, false, 0, null),

            new FormColumn(clientsTableName, "CREDITDAYS", false, 0, 0, true, new Integer(0), null,
                null, false, false, true, false, FieldType.INTEGER_RANGE, LABundle.getLAString(52),
                LABundle.getLAString(53), "helpID", 0, 21, 4, 1, 0.5, 0, 10, 2, margins, true, dollarMode, 37, null),

            new FormColumn(clientsTableName, "DAYSOVER", false, 0, 0, true, new Integer(0), null,
                null, false, false, true, false, FieldType.INTEGER_RANGE, LABundle.getLAString(54),
                LABundle.getLAString(55), "helpID", 4, 21, 4, 1, 0.5, 0, 10, 2, margins, true, false, 0, null),

            new FormColumn(clientsTableName, "OWNSITE", false, 0, 0, true, null, null, null,
                false, !billingEnabled, billingEnabled, !billingEnabled, FieldType.INTEGER_BOX, LABundle.getLAString(128),
                LABundle.getLAString(129), "helpID", 0, 20, 4, 1, 0.5, 0, 10, 2, margins, billingEnabled, true, 0, null),

            new FormColumn(clientsTableName, "PERCENTAGE", false, 0, 0, true, null, null, null,
                false, !billingEnabled, billingEnabled, !billingEnabled, FieldType.DOUBLE_ALT, LABundle.getLAString(130),
                LABundle.getLAString(131), "helpID", 4, 20, 4, 1, 0.5, 0, 10, 2, margins, billingEnabled, true, 0, null),

            new FormColumn(clientsTableName, "SPECIALORD", false, 0, 0, true, null, null, null,
                false, false, true, false, FieldType.DOUBLE_FORMAT, LABundle.getLAString(60),
                LABundle.getLAString(61), "helpID", 0, 22, 4, 1, 0.5, 0, 10, 2, margins, true, false, 0, null),

            new FormColumn(clientsTableName, "LAYAWAY", false, 0, 0, true, null, null, null,
                false, false, true, false, FieldType.DOUBLE_FORMAT, LABundle.getLAString(56),
                LABundle.getLAString(57), "helpID", 0, 23, 4, 1, 0.5, 0, 10, 2, margins, true, false, 0, null),

            new FormColumn(clientsTableName, "RETNCREDIT", false, 0, 0, true, null, null, null,
                false, false, true, false, FieldType.DOUBLE_FORMAT, LABundle.getLAString(58),
                LABundle.getLAString(59), "helpID", 4, 23, 4, 1, 0.5, 0, 10, 2, margins, true, false, 0, null),

            new FormColumn(clientsTableName, "EMPLOYEES_ID", false, 0, 0, true, new Integer(0), null,
                null, false, false, true, false, FieldType.INTEGER_FIELD, LABundle.getLAString(62),
                LABundle.getLAString(63), "helpID", 8, 10, 4, 1, 0.3, 0, 10, 2, margins,
                true, true, 60, new ColumnRelation("EMPLOYEES", "EMPNUM", "EMPLOYEES_ID")),

            new FormColumn(clientsTableName, "PRICELISTS_ID", false, 0, 0, true, new Integer(0), null,
                null, false, false, true, false, FieldType.INTEGER_FIELD, LABundle.getLAString(64),
                LABundle.getLAString(65), "helpID", 8, 11, 4, 1, 0.3, 0, 10, 2, margins,
                true, dollarMode, 61, new ColumnRelation("PRICELISTS", "PLISTNAME", "PRICELISTS_ID")),

            new FormColumn(clientsTableName, "CLIENTDISCGROUPS_ID", false, 0, 0, true, new Integer(0),
                null, null, false, false, true, false, FieldType.INTEGER_FIELD, LABundle.getLAString(66),
                LABundle.getLAString(67), "helpID", 8, 12, 4, 1, 0.3, 0, 10, 2, margins, true, dollarMode, 62,
                new ColumnRelation("CLIENTDISCGROUPS", "CLIENTDISCGROUP", "CLIENTDISCGROUPS_ID")),

            new FormColumn(clientsTableName, "PHOTO", false, 0, 0, true, null, null,
                null, false, false, true, false, FieldType.BLOB_FIELD,
                LABundle.getLAString(133), LABundle.getLAString(134),
                "helpID", 8, 13, 4, 6, 0.5, 1, 10, 1, margins, true, true, 0, null),

            new FormColumn(clientsTableName, "LASTACTIONDATE", false, 0, 0, true, new Date(0), null,
                null, false, false, true, false, FieldType.DATE_COMBO, LABundle.getLAString(68),
                LABundle.getLAString(69), "helpID", 8, 19, 4, 1, 0.3, 0, 10, 2, margins, true, true, 63, null),

            new FormColumn(clientsTableName, "LASTACTIONS_ID", false, 0, 0, true, new Integer(0), null,
                null, false, false, true, false, FieldType.INTEGER_FIELD, LABundle.getLAString(70),
                LABundle.getLAString(71), "helpID", 8, 20, 4, 1, 0.3, 0, 10, 2, margins, true, true, 64,
                new ColumnRelation("CLIENTACTIONS", "CLIENTACTION", "CLIENTACTIONS_ID")),

            new FormColumn(clientsTableName, "NEXTACTIONDATE", false, 0, 0, true, new Date(0), null,
                null, false, false, true, false, FieldType.DATE_COMBO, LABundle.getLAString(72),
                LABundle.getLAString(73), "helpID", 8, 21, 4, 1, 0.3, 0, 10, 2, margins, true, true, 65, null),

            new FormColumn(clientsTableName, "NOTES", false, 0, 0, true, null, null,
                null, false, false, true, false, FieldType.MEMO_TEXT, LABundle.getLAString(74),
                LABundle.getLAString(75), "helpID", 0, 24, 6, 3, 1, 1, 10, 1, margins, true, true, 0, null),

            new FormColumn(clientsTableName, "ACTIONNOTES", false, 0, 0, true, null, null,
                null, false, false, true, false, FieldType.MEMO_TEXT, LABundle.getLAString(76),
                LABundle.getLAString(77), "helpID", 6, 24, 6, 3, 1, 1, 10, 1, margins, true, true, 0, null),

            new FormColumn(clientsTableName, "CLIENTREGIONS_ID", false, 0, 0, true, new Integer(0), null,
                null, false, false, true, false, FieldType.INTEGER_RANGE, null, null,
                "helpID", 0, 0, 0, 0, 0, 0, 10, 2, margins, false, false, 0, null),

            new FormColumn(clientsTableName, "CLIENTTYPES_ID", false, 0, 0, true, new Integer(0), null,
                null, false, false, true, false, FieldType.INTEGER_RANGE, null, null,
                "helpID", 0, 0, 0, 0, 0, 0, 10, 2, margins, false, false, 0, null),

            new FormColumn(clientsTableName, "CLIENTCATEGS_ID", false, 0, 0, true, new Integer(0), null,
                null, false, false, true, false, FieldType.INTEGER_RANGE, null, null,
                "helpID", 0, 0, 0, 0, 0, 0, 10, 2, margins, false, false, 0, null),

            new FormColumn(clientsTableName, "CLIENTORIGINS_ID", false, 0, 0, true, new Integer(0), null,
                null, false, false, true, false, FieldType.INTEGER_RANGE, null, null,
                "helpID", 0, 0, 0, 0, 0, 0, 10, 2, margins, false, false, 0, null),

            new FormColumn(clientsTableName, "CLIENTSTATUS_ID", false, 0, 0, true, new Integer(0), null,
                null, false, false, true, false, FieldType.INTEGER_RANGE, null, null,
                "helpID", 0, 0, 0, 0, 0, 0, 10, 2, margins, false, false, 0, null),

            new FormColumn(clientsTableName, "CLIENTACTIONS_ID", false, 0, 0, true, new Integer(0), null,
                null, false, false, true, false, FieldType.INTEGER_RANGE, null, null,
                "helpID", 0, 0, 0, 0, 0, 0, 10, 2, margins, false, false, 0, null),

            new FormColumn(clientsTableName, "CNGLICTYPE", false, 0, 0, true, new Integer(0), null,
                null, false, false, true, false, FieldType.INTEGER_RANGE, "", "",
                "helpID", 0, 0, 0, 0, 0, 0, 10, 2, margins, false, false, 0, null),
        };

        // Columns of the states block: the country id and name from COUNTRIES, and the state name
        // and id from STATES. The two tables are joined by the createLink call below.
        FormColumn columnsCountries[] = {
            new FormColumn("COUNTRIES", "COUNTRIES_ID", true, 0, 0, true, new Integer(0), null,
                null, false, true, false, false, FieldType.INTEGER_FIELD, countryLabel, countryTip,
                "helpID", 0, 0, 2, 1, 0.5, 0, 10, 2, margins, true, false, 0, new ColumnRelation("COUNTRIES", "COUNTRY", "COUNTRIES_ID")),

            new FormColumn("COUNTRIES", "COUNTRY", false, 0, 0, true, new Integer(0), null,
                null, false, true, false, false, FieldType.SHORT_TEXT, "", "",
                "helpID", 0, 1, 2, 1, 0.5, 0, 10, 2, margins, false, false, 0, null),

            new FormColumn("STATES", "SSTATE", false, 0, 0, true, new Integer(0), null,
                null, false, false, true, false, FieldType.SHORT_TEXT, "", "",
                "helpID", 0, 1, 2, 1, 0.5, 0, 10, 2, margins, false, false, 0, null),

            new FormColumn("STATES", "STATES_ID", true, 0, 0, true, new Integer(0), null,
                null, false, false, true, false, FieldType.INTEGER_FIELD, stateLabel, stateTip,
                "helpID", 0, 1, 2, 1, 0.5, 0, 10, 2, margins, true, true, 0,
                new ColumnRelation("STATES", "SSTATE", "STATES_ID")),
        };

        // Each of the following arrays holds one id column whose ColumnRelation names the text
        // column the lookup shows; for example, CLIENTTYPES_ID is shown as CLTTYPE.
        FormColumn columnsTypes[] = {
            new FormColumn("CLIENTTYPES", "CLIENTTYPES_ID", true, 0, 0, true, new Integer(0), null,
                null, false, false, true, false, FieldType.INTEGER_FIELD, LABundle.getLAString(78),
                LABundle.getLAString(79), "helpID", 0, 0, 4, 1, 0.3, 0, 13, 2, margins, true, true, 50,
                new ColumnRelation("CLIENTTYPES", "CLTTYPE", "CLIENTTYPES_ID")),
        };

        FormColumn columnsRegions[] = {
            new FormColumn("CLIENTREGIONS", "CLIENTREGIONS_ID", true, 0, 0, true, new Integer(0), null,
                null, false, true, false, false, FieldType.INTEGER_FIELD, LABundle.getLAString(80),
                LABundle.getLAString(81), "helpID", 0, 0, 4, 1, 0.3, 0, 13, 2, margins, true, true, 51,
                new ColumnRelation("CLIENTREGIONS", "CLTREGION", "CLIENTREGIONS_ID")),
        };

        // Relates the client key to the CLT_INDEX search name of the same table.
        FormColumn columnsIndexes[] = {
            new FormColumn(clientsTableName, idColumn, true, 0, 0, true, new Integer(0), null,
                null, false, true, false, false, FieldType.INTEGER_FIELD, LABundle.getLAString(82),
                LABundle.getLAString(83), "helpID", 0, 0, 4, 1, 0.3, 0, 13, 2, margins, true, true, 0,
                new ColumnRelation(clientsTableName, "CLT_INDEX", idColumn)),
        };

        FormColumn columnsCategs[] = {
            new FormColumn("CLIENTCATEGS", "CLIENTCATEGS_ID", true, 0, 0, true, new Integer(0), null,
                null, false, false, true, false, FieldType.INTEGER_FIELD, LABundle.getLAString(84),
                LABundle.getLAString(85), "helpID", 0, 0, 4, 1, 0.3, 0, 13, 2, margins, true, dollarMode, 52,
                new ColumnRelation("CLIENTCATEGS", "CLIENTCAT", "CLIENTCATEGS_ID")),
        };

        FormColumn columnsOrigins[] = {
            new FormColumn("CLIENTORIGINS", "CLIENTORIGINS_ID", true, 0, 0, true, new Integer(0), null,
                null, false, true, false, false, FieldType.INTEGER_FIELD, LABundle.getLAString(86),
                LABundle.getLAString(87), "helpID", 0, 0, 4, 1, 0.3, 0, 13, 2, margins, true, true, 53,
                new ColumnRelation("CLIENTORIGINS", "CLIENTORG", "CLIENTORIGINS_ID")),
        };

        FormColumn columnsStatus[] = {
            new FormColumn("CLIENTSTATUS", "CLIENTSTATUS_ID", true, 0, 0, true, new Integer(0), null,
                null, false, false, true, false, FieldType.INTEGER_FIELD, LABundle.getLAString(88),
                LABundle.getLAString(89), "helpID", 0, 0, 4, 1, 0.3, 0, 13, 2, margins, true, dollarMode, 54,
                new ColumnRelation("CLIENTSTATUS", "CLIENTSTAT", "CLIENTSTATUS_ID")),
        };

        FormColumn columnsActions[] = {
            new FormColumn("CLIENTACTIONS", "CLIENTACTIONS_ID", true, 0, 0, true, new Integer(0), null,
                null, false, false, true, false, FieldType.INTEGER_FIELD, LABundle.getLAString(90),
                LABundle.getLAString(91), "helpID", 0, 0, 4, 1, 0.3, 0, 13, 2, margins, true, true, 70,
                new ColumnRelation("CLIENTACTIONS", "CLIENTACTION", "CLIENTACTIONS_ID")),
        };

        FormColumn spareColumns[] = null;
        // The client block itself has no lookup factory and no title.
        clientsTable = new FormBlock(db, clientsTableName, false, null,
            null, idColumn, null, null, 0, 0, 12, 19, 0, 0, 10, 2, margins, columns, null);
        // Each lookup block gets a factory or catalog built with the same connection and view
        // settings, and is keyed by its id column.
        statesTable = new FormBlock(db, "STATES", true, LABundle.getLAString(92),
            new StatesCatalogCreator(db, viewType, hb, liconfig, delay),
            "STATES_ID", "STATES_ID", "STATES_ID", 4, 7, 4, 2, 0.3, 0, 10, 1, margins, columnsCountries, null);
        clientTypesTable = new FormBlock(db, "CLIENTTYPES", true, LABundle.getLAString(93),
            new ClientTypesCatalogFactory(db, viewType, hb, liconfig, delay),
            "CLIENTTYPES_ID", "CLIENTTYPES_ID", "CLIENTTYPES_ID", 8, 0, 4, 2, 0.3, 0, 10, 2, margins, columnsTypes, null);
        regionsTable = new FormBlock(db, "CLIENTREGIONS", true, LABundle.getLAString(81),
            new ClientRegionsCatalogFactory(db, viewType, hb, liconfig, delay),
            "CLIENTREGIONS_ID", "CLIENTREGIONS_ID", "CLIENTREGIONS_ID", 8, 2, 4, 2, 0.3, 0, 10, 2, margins, columnsRegions, null);
        categsTable = new FormBlock(db, "CLIENTCATEGS", true, LABundle.getLAString(94),
            new com.teldelix.cats.ClientCategs.catalog.ClientCategsCatalog(db, viewType, hb, liconfig, delay),
            "CLIENTCATEGS_ID", "CLIENTCATEGS_ID", "CLIENTCATEGS_ID", 8, 4, 4, 2, 0.3, 0, 10, 2, margins, columnsCategs, null);
        originsTable = new FormBlock(db, "CLIENTORIGINS", true, LABundle.getLAString(95),
            new ClientOriginsPanel(db, viewType, hb, liconfig, delay),
            "CLIENTORIGINS_ID", "CLIENTORIGINS_ID", "CLIENTORIGINS_ID", 8, 6, 4, 2, 0.3, 0, 10, 2, margins, columnsOrigins, null);
        statusTable = new FormBlock(db, "CLIENTSTATUS", true, LABundle.getLAString(89),
            new ClientStatusFormFactory(db, viewType, hb, liconfig, delay),
            "CLIENTSTATUS_ID", "CLIENTSTATUS_ID", "CLIENTSTATUS_ID", 8, 8, 4, 2, 0.3, 0, 10, 2, margins, columnsStatus, null);
        actionsTable = new FormBlock(db, "CLIENTACTIONS", true, LABundle.getLAString(97),
            new ClientActionsCatalog(db, viewType, hb, liconfig, delay),
            "CLIENTACTIONS_ID", "CLIENTACTIONS_ID", "CLIENTACTIONS_ID", 8, 22, 4, 2, 0.3, 0, 10, 2, margins, columnsActions, null);

        FormBlock blockArray[];
        // The states block joins the form only when stateMenu is set, but it is still built
        // and linked, so its columns can be looked up below.
        if (stateMenu)
            blockArray = new FormBlock[] {clientsTable, statesTable, clientTypesTable,
                regionsTable, categsTable, originsTable, statusTable,
                actionsTable, };
        else
            blockArray = new FormBlock[] {clientsTable, clientTypesTable,
                regionsTable, categsTable, originsTable, statusTable,
                actionsTable, };

        // Joins STATES to COUNTRIES on COUNTRIES_ID, so countryField and contactName can read the
        // country of the chosen state.
        statesTable.createLink("STATES", "COUNTRIES_ID", "COUNTRIES", "COUNTRIES_ID");

        // Installs the blocks; getDataSet and the getField calls below come after this.
        setNodes(blockArray);

        // Invoice report action, added to the toolbar in onSetup.
        reportAction = new ReportAction();

        // The listener stamps the number, the name and CNGLICTYPE on writes; see
        // ClientQueryListener.
        clientQuery = getDataSet();
        clientQuery.addQueryChangeListener(new ClientQueryListener());

        // Make sure all records have Client Numbers.
        renumberClients(configStoreId);

        // Keep a reference to each client column, so later code reads and writes the current row
        // through these fields.
        account = getField("ACCOUNT");
        birthDate = getField("BIRTHDATE");
        address1 = getField("CLTADDRESS1");
        address2 = getField("CLTADDRESS2");
        address3 = getField("CLTADDRESS3");
        areaCode1 = getField("AREACODE1");
        areaCode2 = getField("AREACODE2");
        areaCode3 = getField("AREACODE3");
        balanceField = getField("BALANCE");
        creditDaysField = getField("CREDITDAYS");
        conflictTypeField = getField("CNGLICTYPE");
        creditLimitField = getField("CREDITLIM");
        city = getField("CITY");
        actionIdField = getField("CLIENTACTIONS_ID");
        categIdField = getField("CLIENTCATEGS_ID");
        discountIdField = getField("CLIENTDISCGROUPS_ID");
        originIdField = getField("CLIENTORIGINS_ID");
        priceListIdField = getField("PRICELISTS_ID");
        regionIdField = getField("CLIENTREGIONS_ID");
        indexField = getField("CLT_INDEX");
        statusIdField = getField("CLIENTSTATUS_ID");
        clientTypeIdField = getField("CLIENTTYPES_ID");
        employeeIdField = getField("EMPLOYEES_ID");
        company = getField("COMPANY");
        country = getField("CLTCOUNTRY");
        dlmField = getField("DLM");
        // The email column sits in the inherited nameField slot; the lookups and the password mail
        // use it as the email address.
        nameField = getField("EMAIL");
        email2 = getField("EMAIL2");
        extension1 = getField("EXTENSION1");
        extension2 = getField("EXTENSION2");
        extension3 = getField("EXTENSION3");
        fax = getField("FAX");
        firstName = getField("CLTNAME");
        lastActionDateField = getField("LASTACTIONDATE");
        lastName = getField("CLTLASTNAME");
        layAwayField = getField("LAYAWAY");
        // More inherited slots carry client columns: commentField is NOTES, notes is the key
        // column and gives the client index throughout, encodedValue is CLTPASSWORD and
        // addressLookupField is STATES_ID.
        commentField = getField("NOTES");
        actionNotesField = getField("ACTIONNOTES");
        other = getField("CLTOTHER");
        notes = getField(idColumn);
        phone1 = getField("PHONE1");
        phone2 = getField("PHONE2");
        phone3 = getField("PHONE3");
        postcode = getField("POSTCODE");
        returnCreditField = getField("RETNCREDIT");
        saleDateField = getField("SALEDATE");
        specialOrderField = getField("SPECIALORD");
        state = getField("SSTATE");
        addressLookupField = getField("STATES_ID");
        taxNumber = getField("TAXNUM");
        clientId = getField("CLTNUM");
        lastNameLogin = getField("LOGIN");
        encodedValue = getField("CLTPASSWORD");
        isShipField = getField("ISSHIP");
        billClientsField = getField("BILLCLIENTSNUM");
        // These come from the lookup blocks, not from clientsTable; contactName ends up holding
        // the COUNTRIES_ID of the selected state.
        stateNameField = statesTable.findColumn("SSTATE");
        statesIdField = statesTable.findColumn("STATES_ID");
        countryField = statesTable.findColumnInTable("COUNTRIES", "COUNTRY");
        contactName = statesTable.findColumnInTable("COUNTRIES", "COUNTRIES_ID");
        categLookupField = categsTable.findColumn("CLIENTCATEGS_ID");
        statusLookupField = statusTable.findColumn("CLIENTSTATUS_ID");
        // The qualified super references are needed because this class declares fields of the same
        // names, which hide the inherited ones. For example, super.company receives CLTADDRESS1
        // while this class's company stays COMPANY.
        super.titleColumn = company; super.company = address1; super.address1 = address2; super.address2 = address3;
        super.address3 = city; super.city = state; super.state = postcode; super.postcode = country;
        phone = email2; super.fax = areaCode1; super.country = phone1; email = extension1; mobile = areaCode2;
        website = phone2; department = extension2; reference = areaCode3; vatNumber = phone3; accountNumber = extension3;
        street = fax; region = clientId; super.contactName = account; altName = taxNumber; extraLine = other;
        dateField = birthDate; comments = lastNameLogin;
        setActive(true);

        Permissions permDenied = new Permissions();
        permDenied.grantAll();
    }

    /**
     * Runs when the form is attached. It adds the invoice report button, adds the audit button in
     * dollar mode, and adds change listeners chosen by the inherited stateMenu, addFromZip,
     * zipFromAdd and countries settings.
     */
    @Override
    public void onSetup(RecordForm f)
    {
        attachToForm(f);
        f.addToolBarButton(new MetaButton(null, Color.white, "images/kardex.gif",
                           reportAction, null, LABundle.getLAString(98), null, true),
                f.findResourceClass("images/kardex.gif"));
        if (dollarMode)
        {
            dollarKardexAction = new AuditAction();
            f.addToolBarButton(new MetaButton(null, Color.white, "images/dollarkardex.gif",
                dollarKardexAction, null, LABundle.getLAString(99), null, true),
                f.findResourceClass("images/dollarkardex.gif"));
        }

        // With the states menu, the state and country chosen in the states block are copied into
        // the SSTATE and CLTCOUNTRY text columns.
        if (stateMenu)
        {
            stateNameField.addColumnChangeListener(new StateListener());
            countryField.addColumnChangeListener(new CountryListener());
        }

        // A change of the post code starts the address search.
        if (addFromZip)
            postcode.addColumnChangeListener(new SearchResultListener());

        if (zipFromAdd)
        {
            // The lookup is driven by STATES_ID with the states table, by the country text when
            // countries is set, and otherwise by the state text.
            if (stateMenu)
                statesIdField.addColumnChangeListener(new LookupResultListener(statesIdField));
            else if (countries)
                country.addColumnChangeListener(new LookupResultListener(state));
            else
                state.addColumnChangeListener(new LookupResultListener(state));
        }
    }

    /**
     * Shows CLTNUM before permissions are applied, and outside dollar mode also ACCOUNT, the
     * category and status lookups and the password; onRefresh hides the same fields again.
     */
    @Override
    public void beforePermissions()
    {
        clientId.setVisible(true);
        if (!dollarMode)
        {
            account.setVisible(true);
            categLookupField.setVisible(true);
            statusLookupField.setVisible(true);
            encodedValue.setVisible(true);
        }
    }

    /**
     * Undoes beforePermissions: it hides the same set of fields under the same dollar-mode rule.
     */
    @Override
    protected void onRefresh()
    {
        clientId.setVisible(false);
        if (!dollarMode)
        {
            account.setVisible(false);
            categLookupField.setVisible(false);
            statusLookupField.setVisible(false);
            encodedValue.setVisible(false);
        }
    }

    /**
     * Builds the CLT_INDEX search name from company, last name and first name, each added only
     * when non-empty and joined by single spaces. For example, "Acme", "Smith" and "Ann" give
     * "Acme Smith Ann". When all three are empty the name stays null and is written as null.
     */
    public void updateClientName()
    {
        String name = null;

        if (company.getString() != null && company.getString().length() > 0)
        {
            name = company.getString();
        }

        if (lastName.getString() != null && lastName.getString().length() > 0)
        {
            if (name != null)
                name = name + " " + lastName.getString();
            else
                name = lastName.getString();
        }

        if (firstName.getString() != null && firstName.getString().length() > 0)
        {
            if (name != null)
                name = name + " " + firstName.getString();
            else
                name = firstName.getString();
        }

        // Without numberOnIndex, a name over 79 characters is cut to its first 78. With
        // numberOnIndex, a name over 69 characters is cut to 68, then a space and CLTNUM are
        // appended, giving for example "Acme Smith Ann 999000042"; CLTNUM must therefore already
        // be set.
        if (!numberOnIndex)
        {
            if (name != null && name.length() > 79)
                name = name.substring(0, 78);
        }
        else
        {
            if (name != null)
            {
                if (name.length() > 69)
                    name = name.substring(0, 68);
                name = name + " " + clientId.getString();
            }
        }

        indexField.setString2(name);
    }

    /**
     * Gets the next client number from the serial number form, keyed by store: store 0 maps to
     * 999, and view type 9 forces 998. When the form has no serial yet it returns 0, so the serial
     * is seeded from maxClientNumber and read again; a second 0 is printed and returned.
     */
    public long nextClientNumber(int storeId)
    {
        long nextNum = 0;
        long nextIndex = 0;

        if (storeId == 0)
            storeId = 999;

        if (viewType == 9)
            storeId = 998;

        if (serialNumbers == null)
            openSerials();
        nextNum = serialNumbers.nextSerialNumber(99, 1, storeId, 1);
        if (nextNum == 0)
        {
            // we need to set the next serial number!
            if (storeId == 999)
                storeId = 0;
            // The seed is computed from configStoreId, not from the local storeId adjusted above.
            nextIndex = maxClientNumber(configStoreId);
            if (storeId == 0)
                storeId = 999;
            if (viewType == 9)
                storeId = 998;
            // Seeds the serial with one below maxClientNumber's result. For example, with a
            // highest stored number of 999000041, maxClientNumber gives 999000042 and 999000041 is
            // stored here.
            serialNumbers.addSerialNumber(99, 1, storeId, 1, nextIndex - 1);
            nextNum = serialNumbers.nextSerialNumber(99, 1, storeId, 1);
            if (nextNum == 0)
                LatteOut.println("Unable to set serial number");
        }
        return nextNum;
    }

    /**
     * Client numbers come in blocks of one million per store: store s owns the open range
     * s*1000000 to (s+1)*1000000. For store 0, mapped to 999, an empty range gives 999000001, and
     * a highest number of 999000041 gives 999000042. An SQL error also returns the range base plus
     * one.
     */
    public long maxClientNumber(int storeId)
    {
        long maxNum = 0;
        if (storeId == 0)
            storeId = 999;
        if (viewType == 9)
            storeId = 998;

        // Starting value, returned on each early exit.
        maxNum = ((long)storeId * 1000000) + 1;

        String sqlstring = "SELECT MAX(CLTNUM) FROM " + clientsTableName +
                " WHERE CLTNUM > " + (new Long(((long)storeId * 1000000))).toString() +
                " and CLTNUM < " + (new Long(((long)(storeId + 1) * 1000000))).toString();

        try
        {
            Statement statement = database.createStatement();
            ResultSet resultSet = statement.executeQuery(sqlstring);
            if (resultSet == null)
            {
                statement.close();
                statement = null;
                return maxNum;
            }

            if (!resultSet.next())
            {
                resultSet.close();
                resultSet = null;
                statement.close();
                statement = null;
                return maxNum;
            }

            String str = resultSet.getString(1);

            // MAX over no rows comes back as SQL NULL, read here as a null string.
            if (str == null)
            {
                resultSet.close();
                resultSet = null;
                statement.close();
                statement = null;
                return maxNum;
            }

            long num;

            num = (new Long(str.trim())).longValue();

            // Only raises the result, so it never falls below the range base plus one.
            if (num >= maxNum)
                maxNum = num + 1;

            resultSet.close();
            resultSet = null;
            statement.close();
            statement = null;
        }
        catch (SQLException e)
        {
            e.printStackTrace();
        }

        return maxNum;
    }

    /**
     * Numbers the clients once. Only when MAX(CLTNUM) is null, meaning no row has a number yet,
     * each CLTNUM is set to CLIENTS_ID plus the store's million block; for example, store 0
     * becomes 999 and CLIENTS_ID 42 gets 999000042. If any row already has a number, nothing is
     * changed.
     */
    public void renumberClients(int storeId)
    {
        String query = "SELECT MAX(CLTNUM) FROM " + clientsTableName;

        try {
            Statement statement = database.createStatement();
            ResultSet set = statement.executeQuery(query);
            if (set == null)
                LatteOut.println("Customer Number resultSet is null");
            if (set.next() && set.getString(1) == null)
            {
                if (storeId == 0)
                    storeId = 999;
                String update = new String("UPDATE " + clientsTableName +
                    " SET CLTNUM = (CLIENTS_ID + (" + (new Integer(storeId)).toString() + " * " +
                    (new Long((long)1000000)).toString() + "))");
                PreparedStatement temp = database.prepareStatement(update);
                temp.executeUpdate();
                if (storeId == 999)
                    storeId = 0;
                temp.close();
                temp = null;
            }

            set.close();
            set = null;
            statement.close();
            statement = null;

        } catch (SQLException sqle) {
            if (storeId == 999)
                storeId = 0;
            sqle.printStackTrace();
        }
    }

    /**
    *   Method to query for client's lay away payments outstanding.
    *   Returns 0.0 if no client found for this client number.
    */
    public double getLayAwayBalance(long clientNumber)
    {
        // Reads LAYAWAY from the row that selectClientByNumber leaves current.
        if (selectClientByNumber(clientNumber) != 0)
            return layAwayField.getDouble();
        else
            return 0.0;
    }

    /**
     * Returns PRICELISTS_ID of the client with this number, or 0 when no client has it.
     */
    public int getPriceListId(long clientNumber)
    {
        // get the client's price list.
        if (selectClientByNumber(clientNumber) != 0)
            return priceListIdField.getInt();
        else
            return 0;
    }

    /**
    *   Method to add to the client's lay away balance.
    *   Used to record customer's down payments, and lay away payments.
    */
    public boolean addLayAwayBalance(long clientNumber, double newLayAwayBalance)
    {
        // Adds the amount to LAYAWAY and writes the row; a negative amount lowers it, so 40.00
        // plus -15.00 leaves 25.00. The static busy flag is set before the client is selected and
        // cleared on each way out, so the other balance methods that check it wait until this
        // write is done.
        double currentBalance = 0.0;
        double newBalance = 0.0;

        // let's sleep if a balance update is in process.
        while (balanceBusy == true)
            pause();

        // set the balance busy flag.
        balanceBusy = true;

        if (selectClientByNumber(clientNumber) != 0)
        {
            try
            {
                currentBalance = layAwayField.getDouble();
                newBalance = currentBalance + newLayAwayBalance;
                layAwayField.setDouble2(newBalance);
                // perform update on database
                tryUpdate();
                balanceBusy = false;
                return true;
            }
            catch(Exception e)
            {
                // unable to set new balance.
                LatteOut.println("**Set New Lay Away balance exception!!! = " + e);
                e.printStackTrace();
                balanceBusy = false;
                return false;
            }
        }
        else
        {
            // clear the balance busy flag.
            balanceBusy = false;
            return false;
        }
    }

    /**
    *   Method to query for client's return credit balance.
    */
    public double getReturnCredit(long clientNumber)
    {
        // Reads RETNCREDIT after a lookup by client number, or gives 0.0 when no client is found.
        if (selectClientByNumber(clientNumber) != 0)
            return returnCreditField.getDouble();
        else
            return 0.0;
    }

    /**
    *   Method to query for client's return credit balance.
    */
    public double getReturnCreditByIndex(int clientIndex)
    {
        // Same value, but the client is chosen by index, the key column value.
        if (selectClientById(clientIndex) != 0)
            return returnCreditField.getDouble();
        else
            return 0.0;
    }

    /**
    *   Method to add to the client's return credit balance.
    *   Used to record customer's return merchandise credit.
    */
    public boolean addReturnCredit(long clientNumber, double newReturnCredit)
    {
        // let's sleep if a balance update is in process.
        while (balanceBusy == true)
            pause();

        // Resolves the number to the index and hands over to addReturnCreditByIndex, which waits
        // on and sets the busy flag itself; the wait above only delays the lookup.
        if (selectClientByNumber(clientNumber) != 0)
        {
            return addReturnCreditByIndex(notes.getInt(), newReturnCredit);
        }
        else
            return false;
    }

    /**
    *   Method to add to the client's return credit balance.
    *   Used to record customer's return merchandise credit.
    */
    public boolean addReturnCreditByIndex(int clientIndex, double newReturnCredit)
    {
        // Adds the amount to RETNCREDIT of the indexed client and writes it, under the same
        // busy-flag rule as addLayAwayBalance. Returns false when no client has the index or the
        // write throws.
        double currentReturnBalance = 0.0;
        double newReturnBalance = 0.0;

        // let's sleep if a balance update is in process.
        while (balanceBusy == true)
            pause();

        // set the balance busy flag.
        balanceBusy = true;

        if (selectClientById(clientIndex) != 0)
        {
            try
            {
                currentReturnBalance = returnCreditField.getDouble();
                newReturnBalance = currentReturnBalance + newReturnCredit;
                returnCreditField.setDouble2(newReturnBalance);
                // perform update on database
                tryUpdate();
                balanceBusy = false;
                return true;
            }
            catch(Exception e)
            {
                // unable to set new balance.
                LatteOut.println("**Set New Return Credit balance exception!!! = " + e);
                e.printStackTrace();
                balanceBusy = false;
                return false;
            }
        }
        else
        {
            // clear the balance busy flag.
            balanceBusy = false;
            return false;
        }
    }

    /**
    *   Method to stamp the sales date on the client's record.
    *   client's number is used.
    */
    public boolean stampSaleDateById(long clientNumber)
    {
        // Takes a client number despite its name, then stamps through stampSaleDate with the found
        // index.
        if (selectClientByNumber(clientNumber) != 0)
            return stampSaleDate(notes.getInt());
        else
            return false;
    }

    /**
    *   Method to stamp the sales date on the client's record.
    */
    public boolean stampSaleDate(int clientIndex)
    {
        // Writes the current time, as a java.sql.Date, into SALEDATE of the indexed client using
        // update2(false) rather than tryUpdate. No busy flag is involved.
        if (selectClientById(clientIndex) != 0)
        {
            try
            {
                saleDateField.setDate2(new Date(java.lang.System.currentTimeMillis()));
                // perform update on database
                update2(false);
                return true;
            }
            catch(Exception e)
            {
                // unable to set new sales date.
                LatteOut.println("**Set New Sales date exception!!! = " + e);
                e.printStackTrace();
                return false;
            }
        }
        else
        {
            return false;
        }
    }


    /**
     * True when at least one client has this CLIENTACTIONS_ID. The condition's expression is the
     * field itself, so the value placed in the field after building the condition is the one
     * compared. An exception while reading is reported as true.
     */
    public boolean findByActionId(int value)
    {
        resetQueryFlags();

        Condition actionCondition = new Condition(actionIdField);
        actionCondition.setExpression(actionIdField);
        actionIdField.setValue(new Integer(value));

        // query on action FK field
        clientQuery.clearConditions();
        clientQuery.addCondition(actionCondition);

        clientQuery.selectWithRetry();

        try {
            if (clientQuery.next())
                return true;
            else
                return false;
        } catch (Exception e) {
            return true;
        }
    }

    /**
     * Same check on CLIENTCATEGS_ID.
     */
    public boolean findByCategId(int value)
    {
        resetQueryFlags();

        Condition categIdCondition = new Condition(categIdField);
        categIdCondition.setExpression(categIdField);
        categIdField.setValue(new Integer(value));

        // query on category FK field
        clientQuery.clearConditions();
        clientQuery.addCondition(categIdCondition);

        clientQuery.selectWithRetry();

        try {
            if (clientQuery.next())
                return true;
            else
                return false;
        } catch (Exception e) {
            return true;
        }
    }

    /**
     * Same check on CLIENTORIGINS_ID.
     */
    public boolean findByOriginId(int value)
    {
        resetQueryFlags();

        Condition originIdCondition = new Condition(originIdField);
        originIdCondition.setExpression(originIdField);
        originIdField.setValue(new Integer(value));

        // query on origin FK field
        clientQuery.clearConditions();
        clientQuery.addCondition(originIdCondition);

        clientQuery.selectWithRetry();

        try {
            if (clientQuery.next())
                return true;
            else
                return false;
        } catch (Exception e) {
            return true;
        }
    }

    /**
     * Same check on CLIENTREGIONS_ID.
     */
    public boolean findByRegionId(int value)
    {
        resetQueryFlags();

        Condition regionCondition = new Condition(regionIdField);
        regionCondition.setExpression(regionIdField);
        regionIdField.setValue(new Integer(value));

        // query on region FK field
        clientQuery.clearConditions();
        clientQuery.addCondition(regionCondition);

        clientQuery.selectWithRetry();

        try {
            if (clientQuery.next())
                return true;
            else
                return false;
        } catch (Exception e) {
            return true;
        }
    }

    /**
     * Same check on CLIENTSTATUS_ID.
     */
    public boolean findByStatusId(int value)
    {
        resetQueryFlags();

        Condition statusCondition = new Condition(statusIdField);
        statusCondition.setExpression(statusIdField);
        statusIdField.setValue(new Integer(value));

        // query on status FK field
        clientQuery.clearConditions();
        clientQuery.addCondition(statusCondition);

        clientQuery.selectWithRetry();

        try {
            if (clientQuery.next())
                return true;
            else
                return false;
        } catch (Exception e) {
            return true;
        }
    }

    /**
     * Same check on CLIENTTYPES_ID.
     */
    public boolean findByClientTypeId(int value)
    {
        resetQueryFlags();

        Condition ctypeCondition = new Condition(clientTypeIdField);
        ctypeCondition.setExpression(clientTypeIdField);
        clientTypeIdField.setValue(new Integer(value));

        // query on client type FK field
        clientQuery.clearConditions();
        clientQuery.addCondition(ctypeCondition);

        clientQuery.selectWithRetry();

        try {
            if (clientQuery.next())
                return true;
            else
                return false;
        } catch (Exception e) {
            return true;
        }
    }


    /**
     * Adds a client and returns its index, or 0 on any exception. The first save2 call starts the
     * new row and the second writes it. In between, name goes into CLTLASTNAME, fname into
     * CLTNAME, mobile into CLTOTHER and saleDate into LASTACTIONDATE, while ClientQueryListener
     * supplies CLTNUM and CLT_INDEX on the insert.
     */
    public int insertClient(String company, String address1, String address2,
                        String postcode, String name, String fname, String phone1,
                        String phone2, String mobile, String comment,
                        long clientNumber, long clientAccount,
                        Date birthDate, Date saleDate, double retnCredit)
    {
        resetQueryFlags();
        try
        {
            clientQuery.save2(true, true, false);

            // fill in the client info fields.
            account.setString2(new Long(clientAccount).toString());
            this.company.setString2(company);
            this.firstName.setString2(fname);
            this.lastName.setString2(name);
            this.address1.setString2(address1);
            this.address2.setString2(address2);
            this.other.setString2(mobile);
            this.postcode.setString2(postcode);
            this.phone1.setString2(phone1);
            this.phone2.setString2(phone2);
            this.returnCreditField.setDouble2(retnCredit);
            this.lastActionDateField.setDate2(saleDate);

            clientQuery.save2(false, false, true);
            newClientNum = notes.getInt();
        }
        catch(Exception e)
        {
            LatteOut.println("Exception add client");
            return 0;
        }
        return newClientNum;
    }

    /**
     * Add-or-update keyed on ACCOUNT. When findClientByAccount finds the account, that row stays
     * current and the same columns are overwritten through tryUpdate; otherwise a new row is added
     * as in insertClient. Returns the index found or added, or 0 if adding throws.
     */
    public int saveClient(String company, String address1, String address2,
                        String postcode, String name, String fname, String phone1,
                        String phone2, String mobile, String comment,
                        long clientNumber, long clientAccount,
                        Date birthDate, Date saleDate, double retnCredit)
    {
        resetQueryFlags();

        // The account number is matched as its decimal text, so 1234 is looked up as "1234".
        int clientId = findClientByAccount(new Long(clientAccount).toString());

        if (clientId == 0)
        {
            try
            {
                clientQuery.save2(true, true, false);

                // fill in the client info fields.
                account.setString2(new Long(clientAccount).toString());
                this.company.setString2(company);
                this.firstName.setString2(fname);
                this.lastName.setString2(name);
                this.address1.setString2(address1);
                this.address2.setString2(address2);
                this.other.setString2(mobile);
                this.postcode.setString2(postcode);
                this.phone1.setString2(phone1);
                this.phone2.setString2(phone2);
                this.returnCreditField.setDouble2(retnCredit);
                this.lastActionDateField.setDate2(saleDate);

                clientQuery.save2(false, false, true);
                clientId = notes.getInt();
            }
            catch(Exception e)
            {
                LatteOut.println("Exception add client");
                return 0;
            }
        }
        else
        {
            account.setString2(new Long(clientAccount).toString());
            this.company.setString2(company);
            this.firstName.setString2(fname);
            this.lastName.setString2(name);
            this.address1.setString2(address1);
            this.address2.setString2(address2);
            this.other.setString2(mobile);
            this.postcode.setString2(postcode);
            this.phone1.setString2(phone1);
            this.phone2.setString2(phone2);
            this.returnCreditField.setDouble2(retnCredit);
            this.lastActionDateField.setDate2(saleDate);

            tryUpdate();
        }

        return clientId;
    }

    /**
     * Builds and opens another catalog on the same connection and table, and returns null when
     * that fails.
     */
    @Override
    protected AddressLabelForm getSelf()
    {
        AddressLabelForm catalog = null;

        try
        {
            catalog = new ClientsCatalog(database, viewType, helpBroker, appConfig, instanceId, Color.yellow,
                clientsTableName, idColumn, catalogName, billingEnabled);
            catalog.open();
        }
        catch (Exception ex)
        {
            LatteOut.println("createCatalog exception");
            ex.printStackTrace();
        }
        return catalog;
    }

    /**
     * Rebuilds CLT_INDEX row by row: it handles the row reached when save() returns true, then
     * each row for which saveIfValid() returns true. Only rows with a non-empty COMPANY are
     * renamed and written.
     */
    public void refreshNames()
    {
        int tot = 0;
        if (save())
        {
            tot++;
            if (company.getString().length() > 0)
            {
                updateClientName();
                tryUpdate();
            }
            while (saveIfValid())
            {
                tot++;
                if (company.getString().length() > 0)
                {
                    updateClientName();
                    tryUpdate();
                }
            }
        }
    }

    /**
     * Plain passthroughs to the inherited open and closeForm.
     */
    public void open3()
    {
        super.open();
    }

    public void close3()
    {
        super.closeForm();
    }

    /** return assignments as matrix */
    public LatteMatrix getAssignments()
    {
        // Builds one row per client, holding the index, the name as first name then last name, and
        // the discount group id, then sorts on the name column. Conditions are cleared first so
        // every client is listed, and a read error keeps the rows gathered so far.
        resetQueryFlags();
        LatteMatrix mat = new LatteMatrix();

        try
        {
            clientQuery.clearConditions();
            clientQuery.selectWithRetry();
            while (clientQuery.next())
            {
                Vector row = new Vector();
                row.add(notes.getValue().getObject());
                row.add(firstName.getValue().getString() + " " + lastName.getValue().getString());
                row.add(discountIdField.getValue().getObject());
                mat.addRow(row);
            }
        }
        catch (Exception x)
        {
            LatteOut.println("ERROR: Clients.itemsAssignModel()");
            x.printStackTrace();
        }

        mat.sortByColumnOrder(1, true);

        return mat;
    }

    /**
    ** assign the client whose id you have specified to a discount group
    ** @param groupId - the discount group id
    ** @param itemId - the client id
    ** @return true if the client was found and updated
    */
    public boolean assign(Integer groupId, Integer itemId)
    {
        // Selects the client by equality on the key column and writes the group into
        // CLIENTDISCGROUPS_ID. Returns false when there is no such client or on an exception.
        resetQueryFlags();

        try
        {
            clientQuery.clearConditions();

            clientQuery.addEqualityCondition(clientsTableName, idColumn, "=", itemId.toString());
            clientQuery.selectWithRetry();

            if (!clientQuery.next())
                return false;

            discountIdField.setValue(new Value(groupId));
            tryUpdate();
            return true;
        }
        catch (Exception x)
        {
            LatteOut.println("ERROR: Clients.addAssignModel(...)");
            x.printStackTrace();
            return false;
        }
    }

    /**
    ** remove the discount group of the client whose id you have specified
    ** @param itemId - the client id
    ** @return true if the client was found and updated
    */
    public boolean unassign(Integer itemId)
    {
        // Uses the same selection as assign, but writes an empty Value to clear the discount
        // group.
        resetQueryFlags();

        try
        {
            clientQuery.clearConditions();

            clientQuery.addEqualityCondition(clientsTableName, idColumn, "=", itemId.toString());
            clientQuery.selectWithRetry();

            if (!clientQuery.next())
                return false;

            discountIdField.setValue(new Value());
            tryUpdate();
            return true;
        }
        catch (Exception x)
        {
            LatteOut.println("ERROR: Clients.removeAssignModel(...)");
            x.printStackTrace();
            return false;
        }
    }

    /**
     * Only view type 8 is limited: the form refuses to open when the highest CLIENTS_ID is above
     * 150. An empty table, a missing row or an SQL error all allow opening. The test is on the
     * highest id, not on a count, so a table whose top id is 151 fails even if it holds fewer
     * rows.
     */
    @Override
    public boolean canOpen()
    {
        String sqlstring = "SELECT MAX(CLIENTS_ID) FROM " + clientsTableName;

        // view type 8 allows at most 150 clients.
        if (viewType == 8)
        {
            try
            {
                Statement statement = database.createStatement();
                ResultSet resultSet = statement.executeQuery(sqlstring);
                if (resultSet == null)
                {
                    statement.close();
                    statement = null;
                    return true;
                }

                if (resultSet.next())
                {
                    String str = resultSet.getString(1);

                    if (str == null)
                    {
                        resultSet.close();
                        resultSet = null;
                        statement.close();
                        statement = null;
                        return true;
                    }

                    if (new Integer(str.trim()).intValue() > 150)
                    {
                        resultSet.close();
                        resultSet = null;
                        statement.close();
                        statement = null;
                        return false;
                    }

                    resultSet.close();
                    resultSet = null;
                    statement.close();
                    statement = null;
                    return true;
                }

                resultSet.close();
                resultSet = null;
                statement.close();
                statement = null;
                return true;
            }
            catch (SQLException e)
            {
                e.printStackTrace();
                return true;
            }
        }

        return true;
    }

    /**
    *   Generic find or add a client.  Looks in the database for the
    *   person described by personObj; if no matching client is found,
    *   one is added based on the information in personObj.
    *   @param personObj a generic object containing information
    *           about a specific person
    *   @return ClientRecord instance if client found or added,
    *           null if something went wrong
    */
    public ClientRecord getClientOrAddIfNew(ClientRecord personObj)
    {
        // The record returned is built from the current row, which findOrAddClient leaves on the
        // confirmed or newly added client.
        System.out.println(" ");
        System.out.println("getClientObjectAddIfNew");
        System.out.println("personObj = " + personObj);

        ClientRecord clientObj = null;
        // If we found or added a client, get its record
        if (findOrAddClient(personObj) != 0)
            clientObj = toRecord();
        return clientObj;
    }

    /**
    *   Used to update an existing customer record, selected by the
    *   record's id number.
    *   @param personObj a generic object containing a specific customer's
    *           information
    *   @return true if all went well
    *           false if something went wrong, such as a database error
    */
    public boolean updateCustomer(ClientRecord personObj)
    {
        // Selects the client by the record's id, copies fields through updateFields and then the
        // link ids, and writes the row only when something differed. The mapping mirrors
        // finishRecord: priority to CLIENTTYPES_ID, level to CLIENTCATEGS_ID, status to
        // CLIENTDISCGROUPS_ID and rank to CLIENTSTATUS_ID. Returns false when no client has the id
        // or the write throws.
        boolean needToUpdate = false;

        if (selectClientById(personObj.getIdNumber()) == 0)
            return false;
        if (updateFields(personObj))
            needToUpdate = true;

        if (priceListIdField.getInt() != personObj.getPriceListId())
        {
            priceListIdField.setInt2(personObj.getPriceListId());
            needToUpdate = true;
        }

        if (regionIdField.getInt() != personObj.getRegionId())
        {
            regionIdField.setInt2(personObj.getRegionId());
            needToUpdate = true;
        }

        if (clientTypeIdField.getInt() != personObj.getPriority())
        {
            clientTypeIdField.setInt2(personObj.getPriority());
            needToUpdate = true;
        }
        if (categIdField.getInt() != personObj.getLevel())
        {
            categIdField.setInt2(personObj.getLevel());
            needToUpdate = true;
        }
        if (originIdField.getInt() != personObj.getOriginId())
        {
            originIdField.setInt2(personObj.getOriginId());
            needToUpdate = true;
        }
        if (discountIdField.getInt() != personObj.getStatus())
        {
            discountIdField.setInt2(personObj.getStatus());
            needToUpdate = true;
        }
        if (statusIdField.getInt() != personObj.getRank())
        {
            statusIdField.setInt2(personObj.getRank());
            needToUpdate = true;
        }

        // Client specific
        if (isShipField.getBoolean() != personObj.isShipClientFlag())
        {
            isShipField.setBoolean2(personObj.isShipClientFlag());
        }

        if (!billClientsField.getString().equals(personObj.getBillingClientNumberIfShip()))
        {
            billClientsField.setString2(personObj.getBillingClientNumberIfShip());
            needToUpdate = true;
        }

        try
        {
            if (needToUpdate)
                tryUpdate();
            return true;
        }
        catch (Exception e)
        {
            LatteOut.println("Exception updateing customer = " + e);
            e.printStackTrace();
            return false;
        }
    }


    /**
    ** Find Client based on information passed, adding it if not found
    **
    ** @returns The index number of the client found or added, or
    **          zero if nothing to look up or on failure
    **/
    public int findOrAddClient(ClientRecord personObj)
    {
        // Finds the person with OR-joined SQL criteria, then confirms each candidate with
        // ClientRecord.matches under the inherited matching settings. The first confirmed row is
        // topped up by fillEmptyFields and its index returned; with none confirmed, a new client
        // is added from the record. Returns 0 for a null record, when no criterion applies, or on
        // a lookup or insert error.
        resetQueryFlags();
        foundClientNum = 0;
        hasCriteria = false;
        if (personObj == null)
            return foundClientNum;

        clientQuery.clearConditions();

        // Last name is a criterion only under one of the two last-name matching modes.
        if ((lastZipAddrNum || firstLastZip) && (personObj.getLastName() != null) && (personObj.getLastName().length() > 0))
        {
            lastName.setString2(personObj.getLastName());
            lastNameCondition = new Condition(lastName);
            lastNameCondition.setExpression(lastName);
            clientQuery.addCondition(lastNameCondition);
            hasCriteria = true;
        }

        // Email is a criterion only when emailMatch is set. The first criterion added stays plain
        // and each later one is OR-ed, so email plus phone gives EMAIL = x OR PHONE1 = y.
        if (emailMatch && (personObj.getEmail() != null) && (personObj.getEmail().length() > 0))
        {
            nameField.setString2(personObj.getEmail());
            emailCondition = new Condition(nameField);
            emailCondition.setExpression(nameField);
            if (hasCriteria == true)
                emailCondition.setOr(true);
            else
                hasCriteria = true;
            clientQuery.addCondition(emailCondition);
        }

        if ((personObj.getPhone1() != null) && (personObj.getPhone1().length() > 0))
        {
            phone1.setString2(personObj.getPhone1());
            phoneCondition = new Condition(phone1);
            phoneCondition.setExpression(phone1);
            if (hasCriteria == true)
                phoneCondition.setOr(true);
            else
                hasCriteria = true;
            clientQuery.addCondition(phoneCondition);
        }

        // PHONE2 is checked against the person's first phone, and only when that phone is longer
        // than phoneLength.
        if (matchPhone && (personObj.getPhone1() != null) && (personObj.getPhone1().length() > phoneLength))
        {
            phone2.setString2(personObj.getPhone1());
            phone2Condition = new Condition(phone2);
            phone2Condition.setExpression(phone2);
            if (hasCriteria == true)
                phone2Condition.setOr(true);
            else
                hasCriteria = true;
            clientQuery.addCondition(phone2Condition);
        }

        // Account is a criterion whenever the record carries one.
        if ((personObj.getAccount() != null) && (personObj.getAccount().length() > 0))
        {
            account.setString2(personObj.getAccount());
            accountCondition = new Condition(account);
            accountCondition.setExpression(account);
            if (hasCriteria == true)
                accountCondition.setOr(true);
            else
                hasCriteria = true;
            clientQuery.addCondition(accountCondition);
        }

        // test to make sure fields were set...
        if (hasCriteria == false)
            return foundClientNum;

        try
        {
            clientQuery.selectWithRetry();

            // matches also receives zipLength and the other settings, so a row admitted by one OR
            // criterion can still be rejected, and the loop moves on to the next candidate.
            while (clientQuery.next())
            {
                if (toRecord().matches(personObj, matchPhone, phoneLength, emailMatch,
                        lastZipAddrNum, firstLastZip, zipLength))
                {
                    foundClientNum = notes.getInt();
                    // If record has changed, update it
                    try
                    {
                        // A confirmed row is written back only when fillEmptyFields reports that
                        // it filled something in.
                        if (fillEmptyFields(personObj))
                        {
                            tryUpdate();
                        }
                    }
                    catch (Exception e)
                    {
                        LatteOut.println("Exception updateing customer = " + e);
                        e.printStackTrace();
                    }
                    return foundClientNum;
                }
            } // end while
        }
        catch (Exception e)
        {
            LatteOut.println("ERROR: Looking up customer");
            e.printStackTrace();
            return 0;
        }

        // if got to here, just add a new record.
        try
        {
            // Adds the client with the same two save2 calls as insertClient, with fillFields
            // copying the record between them.
            clientQuery.save2(true, true, false);

            fillFields(personObj);

            clientQuery.save2(false, false, true);
            return notes.getInt();
        }
        catch (Exception e)
        {
            LatteOut.println("ERROR: Adding customer");
            e.printStackTrace();
            return 0;
        }
    }

    /**
    ** Add new client
    **
    ** @returns The index number of the client added or
    **          zero if failure
    **/
    public int addCustomer(ClientRecord personObj)
    {
        // Adds without looking for an existing client, and returns the new index or 0.
        resetQueryFlags();
        try
        {
            clientQuery.save2(true, true, false);
            fillFields(personObj);
            clientQuery.save2(false, false, true);
            return notes.getInt();
        }
        catch (Exception e)
        {
            LatteOut.println("ERROR: Adding customer");
            e.printStackTrace();
            return 0;
        }
    }

    /**
     *  Called by superclass to look up options and set the associated record
     *  field values, adding related entries where needed.
     *  @param rec - the client record being added or updated
     */
    @Override
    protected void onFieldsFilled(ClientRecord rec)
    {
        // Sets each link id from the record. When an id is 0 but a name is given, the matching
        // helper catalog is opened if needed and resolves or adds the name; region id 0 with
        // region name "North" stores the id that addRegion returns. Country, state and employee
        // are resolved every time.
        int i = 0;
        priceListIdField.setInt2(rec.getPriceListId());
        creditLimitField.setDouble2(rec.getCreditLimit());

        // Lookup/set Region if applicable
        int regionId = rec.getRegionId();
        if (regionId == 0 && rec.getRegionName().length() > 0)
        {
            if (regionsCatalog == null)
                openRegions();
            regionId = regionsCatalog.addRegion(rec.getRegionName());
        }
        regionIdField.setInt2(regionId);

        // Lookup/set Client Types if applicable
        int typeVal = rec.getPriority();
        if (typeVal == 0 && rec.getClientTypeName().length() > 0)
        {
            if (clientTypesCatalog == null)
                openClientTypes();
            typeVal = clientTypesCatalog.addClientType(rec.getClientTypeName());
        }
        clientTypeIdField.setInt2(typeVal);

        // Lookup/set Categories if applicable
        int catId = rec.getLevel();
        if (catId == 0 && rec.getCategoryName().length() > 0)
        {
            if (clientCategsCatalog == null)
                openCategs();
            catId = clientCategsCatalog.findOrAddCategory(rec.getCategoryName());
        }
        categIdField.setInt2(catId);

        // Lookup/set Origin if applicable
        int originId = rec.getOriginId();
        if (originId == 0 && rec.getOriginName().length() > 0)
        {
            if (originsCatalog == null)
                openOrigins();
            originId = originsCatalog.findOrAddId(rec.getOriginName());
        }
        originIdField.setInt2(originId);

        // Lookup/set Discount Groups if applicable
        int discId = rec.getStatus();
        if (discId == 0 && rec.getDiscountGroupName().length() > 0)
        {
            if (discountGroupsCatalog == null)
                openDiscountGroups();
            discId = discountGroupsCatalog.ensureGroup(rec.getDiscountGroupName());
        }
        discountIdField.setInt2(discId);

        // Lookup/set Status if applicable
        int statusId = rec.getRank();
        if (statusId == 0 && rec.getStatusName().length() > 0)
        {
            if (statusCatalog == null)
                openStatus();
            if (rec.getStatusName().length() > 0)
                statusId = statusCatalog.findOrAddStatusId(rec.getStatusName());
        }
        statusIdField.setInt2(statusId);

        // Lookup/set Ship To if applicable
        if (rec.isShipClientFlag())
        {
            isShipField.setBoolean2(true);
            billClientsField.setString2(rec.getBillingClientNumberIfShip());
        }
        else
        {
            isShipField.setBoolean2(false);
        }

        // Lookup/set Country if applicable
        if (countriesCatalog == null)
            openCountries();
        // The country is resolved only from a non-empty name; without one, countryId stays 0.
        int countryId = 0;
        if (rec.getCountry().length() > 0)
            countryId = countriesCatalog.findOrAddCountry(rec.getCountry());

        // Lookup/set State if applicable
        if (statesCatalog == null)
            openStates();
        int unusedStateId = 0;
        int stateId;
        // With a country id, the state is added under that country; otherwise it is looked up by
        // name alone. The result goes into STATES_ID.
        if (countryId != 0)
            stateId = statesCatalog.addState(rec.getState(), countryId);
        else
            stateId = statesCatalog.findStateIdByName(rec.getState());
        addressLookupField.setInt2(stateId);

        // Lookup/set employee id
        if (employeesCatalog == null)
            openEmployees();
        // The employee id comes from the record's employee login.
        int empId = employeesCatalog.getIdByLogin(rec.getEmployee());
        employeeIdField.setInt2(empId);
    }

    /**
     *  Called by superclass to complete the record with the fields of this
     *  catalog, including the ship to clients.
     *  @param rec - the client record being built
     *  @return the completed record
     */
    @Override
    protected ClientRecord postProcessRecord(ClientRecord rec)
    {
        // Finishes the record with the ship-to clients included.
        return finishRecord(rec, true);
    }

    /**
     *  Copies the link ids and client specific fields into the record.
     *  @param rec - the client record being built
     *  @param prepare - if true, the ship to clients are added as well
     *  @return the modified client record
     */
    @Override
    protected ClientRecord finishRecord(ClientRecord rec, boolean prepare)
    {
        // Copies the link ids and ship-to data from the current row into the record, the reverse
        // of updateCustomer's mapping. With prepare true, prepareRecord then adds the ship-to
        // clients.
        rec.setPriceListId(priceListIdField.getInt());
        rec.setRegionId(regionIdField.getInt());
        rec.setPriority(clientTypeIdField.getInt());
        rec.setLevel(categIdField.getInt());
        rec.setOriginId(originIdField.getInt());
        rec.setStatus(discountIdField.getInt());
        rec.setRank(statusIdField.getInt());

        // Set client specific fields
        rec.setShipClientFlag(isShipField.getBoolean());
        rec.setBillingClientNumber(billClientsField.getString());

        if (prepare)
            rec = prepareRecord(rec);
        return rec;
    }

    /**
     *  Adds all ship to clients billed to the current client to the record.
     *  @param rec - the base customer record
     *  @return the record enriched with ship to info.
     */
    @Override
    public ClientRecord prepareRecord(ClientRecord rec)
    {
        // Puts this client's CLTNUM into BILLCLIENTSNUM as the search value and selects every
        // client billed to that number, adding each one as a ship-to record. Afterwards the query
        // has moved off the original client.
        billClientsField.setString2(clientId.getString());
        // The bill-client conditions are prepared only on the first of consecutive lookups of this
        // kind.
        if (billQueried == false)
            queryByBillClients();

        clientQuery.selectWithRetryNoRefresh();
        try
        {
            while (clientQuery.next())
            {
                rec.addShipClient(buildRecord(false));
            }
            return rec;
        }
        catch (Exception e)
        {
            System.out.println("Exception x = " + e);
            e.printStackTrace();
            return rec;
        }
    }

    /**
     * Works like the lookup half of findOrAddClient but never adds a client, and here last name
     * and PHONE2 are criteria whenever they are given. Each row confirmed by matches gets
     * BIRTHDATE set to the record's date added and is written; unlike findOrAddClient, every
     * confirmed row is handled, not just the first.
     */
    public void lookupCustomer(ClientRecord personObj)
    {
        resetQueryFlags();
        int i = 0;
        int criteriaSet = 0;
        if (personObj == null)
            return;

        clientQuery.clearConditions();

        if ((personObj.getLastName() != null) && (personObj.getLastName().length() > 0))
        {
            lastName.setString2(personObj.getLastName());
            Condition condition = new Condition(lastName);
            condition.setExpression(lastName);
            clientQuery.addCondition(condition);
            criteriaSet = 1;
        }
        if ((personObj.getEmail() != null) && (personObj.getEmail().length() > 0))
        {
            nameField.setString2(personObj.getEmail());
            Condition condition = new Condition(nameField);
            condition.setExpression(nameField);
            if (criteriaSet == 1)
                condition.setOr(true);
            else
                criteriaSet = 1;
            clientQuery.addCondition(condition);
        }
        if ((personObj.getPhone1() != null) && (personObj.getPhone1().length() > 0))
        {
            phone1.setString2(personObj.getPhone1());
            Condition condition = new Condition(phone1);
            condition.setExpression(phone1);
            if (criteriaSet == 1)
                condition.setOr(true);
            else
                criteriaSet = 1;
            clientQuery.addCondition(condition);
        }
        if ((personObj.getPhone1() != null) && (personObj.getPhone1().length() > 0))
        {
            phone2.setString2(personObj.getPhone1());
            Condition condition = new Condition(phone2);
            condition.setExpression(phone2);
            if (criteriaSet == 1)
                condition.setOr(true);
            else
                criteriaSet = 1;
            clientQuery.addCondition(condition);
        }
        if ((personObj.getAccount() != null) && (personObj.getAccount().length() > 0))
        {
            account.setString2(personObj.getAccount());
            Condition condition = new Condition(account);
            condition.setExpression(account);
            if (criteriaSet == 1)
                condition.setOr(true);
            else
                criteriaSet = 1;
            clientQuery.addCondition(condition);
        }

        // test to make sure fields were set...
        if (criteriaSet == 0)
            return;

        clientQuery.setRefreshOnFilter(false);
        try
        {
            clientQuery.selectWithRetry();
            while (clientQuery.next())
            {
                if (toRecord().matches(personObj, matchPhone, phoneLength, emailMatch,
                        lastZipAddrNum, firstLastZip, zipLength))
                {
                    notes.getInt();

                    try
                    {
                        if (personObj.getDateAdded() != null)
                        {
                            birthDate.setDate2(personObj.getDateAdded());
                            tryUpdate();
                        }
                    }
                    catch (Exception e)
                    {
                        LatteOut.println("Exception updateing customer = " + e);
                        e.printStackTrace();
                    }
                }
            } // end while
        }
        catch (Exception e)
        {
            LatteOut.println("ERROR: Looking up customer");
            e.printStackTrace();
        }
    }


    /**
     * The date chosen through the inherited date handler is stored in SALEDATE.
     */
    @Override
    public void onDateSet(Date date)
    {
        saleDateField.setDate2(date);
    }


    /**
     * Shows the invoice lines of the current client: store, date, invoice number, style, colour,
     * sizes, quantity and prices, ordered by invoice date and number. In read-only mode the table
     * opens in a MessageDialog; otherwise it opens in its own frame, sized through
     * SwingUtil.showWindow with 0.85.
     */
    void showInvoiceReport()
    {
        FormColumn reportColumns[] =
        {
            new FormColumn("STORES", "STORECODE", false, 0, 0, true, new String(""), null,
                null, false, false, true, false, FieldType.SHORT_TEXT,
                LABundle.getLAString(100), LABundle.getLAString(101),
                "helpID", 0, 4, 2, 1, 0.5, 0, 10, 2, margins, true, true, 5, null),

            new FormColumn("INVOICES", "INVDATE", false, 0, 0, true, null, null,
                null, false, false, true, false, FieldType.DATE_FIELD,
                LABundle.getLAString(102), LABundle.getLAString(103),
                "helpID", 6, 1, 2, 1, 0.5, 0, 10, 2, margins, true, false, 0, null),

            new FormColumn("INVOICES", "INVOICENUM", false, 0, 0, true, new Long(0), null,
                null, false, true, false, true, FieldType.INTEGER_COMBO,
                LABundle.getLAString(104), LABundle.getLAString(105),
                "helpID", 6, 0, 2, 1, 0.5, 0, 10, 2, margins, true, false, 0, null),

            new FormColumn("STYLES", "STYLE", false, 0, 0, true, null, null,
                null, false, true, false, false, FieldType.SHORT_TEXT,
                LABundle.getLAString(106), LABundle.getLAString(106),
                "helpID", 0, 4, 6, 1, 0.5, 0, 10, 2, margins, true, false, 0, null),

            new FormColumn("COLORS", "COLOR", false, 0, 0, true, null, null,
                null, false, true, false, false, FieldType.SHORT_TEXT,
                LABundle.getLAString(107), LABundle.getLAString(108),
                "helpID", 0, 4, 2, 1, 0.5, 0, 10, 2, margins, true, true, 0, null),

            new FormColumn("SIZES", "SSIZE", false, 0, 0, true, null, null,
                null, false, true, false, false, FieldType.SHORT_TEXT,
                LABundle.getLAString(109), LABundle.getLAString(110),
                "helpID", 0, 4, 2, 1, 0.5, 0, 10, 2, margins, true, true, 0, null),

            new FormColumn("SECSIZES", "SECSIZE", false, 0, 0, true, null, null,
                null, false, true, false, false, FieldType.SHORT_TEXT,
                LABundle.getLAString(111), LABundle.getLAString(112),
                "helpID", 0, 4, 2, 1, 0.5, 0, 10, 2, margins, true, true, 0, null),

            new FormColumn("INVDET", "QUANTITY", false, 0, 0, true, null, null,
                null, false, false, true, false, FieldType.INTEGER_RANGE,
                LABundle.getLAString(113), LABundle.getLAString(114),
                "helpID", 0, 4, 1, 1, 0.5, 0, 10, 2, margins, true, true, 0, null),

            new FormColumn("INVDET", "NETPRICE", false, 0, 0, true, new Double(0), null,
                null, false, false, true, false, FieldType.DOUBLE_FORMAT,
                LABundle.getLAString(115), LABundle.getLAString(116),
                "helpID", 0, 4, 2, 1, 0.5, 0, 10, 2, margins, true, true, 0, null),

            new FormColumn("INVDET", "EXTPRICE", false, 0, 0, true, null, null,
                null, false, false, true, false, FieldType.DOUBLE_FORMAT,
                LABundle.getLAString(117), LABundle.getLAString(118),
                "helpID", 0, 4, 2, 1, 0.5, 0, 10, 2, margins, true, true, 0, null),
        };

        // The WHERE clause compares CLIENTS.CLIENTS_ID with the key value of the current row. Left
        // joins keep lines whose item, style, colour or size rows are absent. The ten selected
        // columns line up with the ten reportColumns, and the row loop copies exactly ten.
        String sqlstring = "SELECT STORES.STORECODE, INVOICES.INVDATE, " +
            "INVOICES.INVOICENUM, STYLES.STYLE, COLORS.COLOR, " +
            "SIZES.SSIZE, SECSIZES.SECSIZE, INVDET.QUANTITY, INVDET.NETPRICE, INVDET.EXTPRICE " +
            "FROM INVDET " +
            "LEFT JOIN INVOICES ON (INVDET.INVOICES_ID = INVOICES.INVOICES_ID) " +
            "LEFT JOIN CLIENTS ON (INVOICES.CLIENTS_ID = CLIENTS.CLIENTS_ID) " +
            "LEFT JOIN STORES ON (INVOICES.STORES_ID = STORES.STORES_ID) " +
            "LEFT JOIN ITEMS ON (INVDET.ITEMS_ID = ITEMS.ITEMS_ID) " +
            "LEFT JOIN STYLES ON (ITEMS.STYLES_ID = STYLES.STYLES_ID) " +
            "LEFT JOIN COLORS ON (ITEMS.COLORS_ID = COLORS.COLORS_ID) " +
            "LEFT JOIN SIZES ON (ITEMS.SIZES_ID = SIZES.SIZES_ID) " +
            "LEFT JOIN SECSIZES ON (ITEMS.SECSIZES_ID = SECSIZES.SECSIZES_ID) " +
            "WHERE CLIENTS.CLIENTS_ID = " + getField(idColumn).getValue().toString() + " " +
            "order by INVDATE, INVOICENUM";

        Vector v = new Vector();
        try
        {
            Statement statement = database.createStatement();
            ResultSet set = statement.executeQuery(sqlstring);

            while (set.next())
            {
                Vector row = new Vector();
                for (int i = 0; i < 10; i++)
                    row.addElement(set.getObject(i + 1));
                v.addElement(row);
            }

            set.close();
            set = null;
            statement.close();
            statement = null;

        } catch (SQLException sqle) {
            // An SQL error is printed, and the table still opens with the rows read so far.
            LatteOut.println("sqle = " + sqle);
            sqle.printStackTrace();
        }

        LatteMatrix mat = new LatteMatrix(v);

        ColumnSelectTableModel ctm = new ColumnSelectTableModel(reportColumns, mat);

        SortableTable2 table = new SortableTable2(ctm);

        if (readOnlyFlag)
        {
            new MessageDialog(new JScrollPane(table), LABundle.getLAString(119), -1, -1);
        }
        else
        {
            latteJFrame frame = new latteJFrame(LABundle.getLAString(119));
            frame.getContentPane().add(new JScrollPane(table), "Center");
            SwingUtil.showWindow(frame, 0.85);
        }

        generatePassword();
    }

    /**
    *   Method to query for client's accumulated special order balance.
    *   Returns 0.0 if no client found for this client number.
    */
    public double getSpecialOrderBalance(long clientNumber)
    {
        // Reads SPECIALORD of the client with this number, or gives 0.0.
        if (selectClientByNumber(clientNumber) != 0)
            return specialOrderField.getDouble();
        else
            return 0.0;
    }

    /**
    *   Method to query for client's accumulated special order balance.
    *   Returns 0.0 if no client found for this client id.
    */
    public double getSpecialOrderBalanceByIndex(int clientIndex)
    {
        // Reads SPECIALORD of the client with this index, or gives 0.0.
        if (selectClientById(clientIndex) != 0)
            return specialOrderField.getDouble();
        else
            return 0.0;
    }

    /**
    *   Method to add to the client's special order balance.
    */
    public boolean addSpecialOrderBalance(long clientNumber, double newSpecialOrderBalance)
    {
        // let's sleep if a balance update is in process.
        while (balanceBusy == true)
            pause();

        // Resolves the number to the index and delegates; the ByIndex call takes the busy flag
        // itself.
        if (selectClientByNumber(clientNumber) != 0)
            return addSpecialOrderBalanceByIndex(notes.getInt(), newSpecialOrderBalance);
        else
            return false;
    }

    /**
     * Adds to SPECIALORD under the busy flag and writes it, so 100.0 plus 20.0 stores 120.0.
     * Returns false when no client has the index or the write throws.
     */
    public boolean addSpecialOrderBalanceByIndex(int clientIndex, double newSpecialOrderBalance)
    {
        double currentSpecialOrderBalance = 0.0;
        double newSpecialOrderBalance2 = 0.0;

        // let's sleep if a balance update is in process.
        while (balanceBusy == true)
            pause();

        // set the balance busy flag.
        balanceBusy = true;

        if (selectClientById(clientIndex) != 0)
        {
            try
            {
                currentSpecialOrderBalance = specialOrderField.getDouble();
                newSpecialOrderBalance2 = currentSpecialOrderBalance + newSpecialOrderBalance;
                specialOrderField.setDouble2(newSpecialOrderBalance2);
                // perform update on database
                tryUpdate();
                balanceBusy = false;
                return true;
            }
            catch(Exception e)
            {
                // unable to set new balance.
                LatteOut.println("**Set New Return Credit balance exception!!! = " + e);
                e.printStackTrace();
                balanceBusy = false;
                return false;
            }
        }
        else
        {
            // clear the balance busy flag.
            balanceBusy = false;
            return false;
        }
    }


    /**
    *   Method to query for client's credit days.
    *   Returns 0 if no client found or no credit days registered for this client index.
    */
    public int getCreditDaysByIndex(int clientIndex)
    {
        // Reads CREDITDAYS by index, or gives 0 when no client is found.
        if (selectClientById(clientIndex) != 0)
            return creditDaysField.getInt();
        else
            return 0;
    }

    /**
    *   Method to query for client's credit days.
    *   Returns 0 if no client found or no credit days registered for this client number.
    */
    public int getCreditDays(long clientNumber)
    {
        // Reads CREDITDAYS by client number.
        if (selectClientByNumber(clientNumber) != 0)
            return creditDaysField.getInt();
        else
            return 0;
    }

    /**
    *   Method to query for client's account balance.
    *   Returns 0.0 if no client found for this client number.
    */
    public double getBalance(long clientNumber)
    {
        // Reads BALANCE by client number.
        if (selectClientByNumber(clientNumber) != 0)
            return balanceField.getDouble();
        else
            return 0.0;
    }

    /**
    *   Method to query for client's available credit.
    *   Returns 0.0 if no client found for this client number.
    */
    public double getAvailableCredit(long clientNumber)
    {
        // Credit limit minus balance: 1000.0 - 250.0 gives 750.0. The result goes negative when
        // the balance exceeds the limit.
        if (selectClientByNumber(clientNumber) != 0)
            return (creditLimitField.getDouble() - balanceField.getDouble());
        else
            return 0.0;
    }

    /**
    *   Method to query for client's available credit.
    *   Returns 0.0 if no client found for this client index.
    */
    public double getAvailableCreditByIndex(int clientIndex)
    {
        // Same difference, but the client is chosen by index.
        if (selectClientById(clientIndex) != 0)
            return (creditLimitField.getDouble() - balanceField.getDouble());
        else
            return 0.0;
    }

    /**
    *   Method to adjust the client's balance, saving an audit record.
    */
    public boolean adjustBalance(long clientNumber, double adjustmentAmount, long reason, int auditorsId)
    {
        // Changes BALANCE by the amount and records an audit entry with the client index, amount,
        // auditor, reason and the old and new balances. The audit is saved before the balance is
        // written, so if saving the audit throws, the balance stays as it was and false is
        // returned. For example, 200.0 with an adjustment of -50.0 is audited as 200.0 to 150.0.
        double currentBalance = 0.0;
        double newBalance2 = 0.0;

        // let's sleep if a balance update is in process.
        while (balanceBusy == true)
            pause();

        // set the balance busy flag.
        balanceBusy = true;

        if (selectClientByNumber(clientNumber) != 0)
        {
            try
            {
                currentBalance = balanceField.getDouble();
                newBalance2 = currentBalance + adjustmentAmount;

                // save off audit trail record.
                if (arAuditCatalog == null)
                    openArAudit();
                arAuditCatalog.saveAudit(notes.getInt(), adjustmentAmount, auditorsId,
                    reason, currentBalance, newBalance2);

                balanceField.setDouble2(newBalance2);
                // perform update on database
                tryUpdate();
                balanceBusy = false;
                return true;
            }
            catch(Exception e)
            {
                // unable to set new balance.
                LatteOut.println("**Set New Return Credit balance exception!!! = " + e);
                e.printStackTrace();
                balanceBusy = false;
                return false;
            }
        }
        else
        {
            // clear the balance busy flag.
            balanceBusy = false;
            return false;
        }
    }

    /**
    *   Method to add an amount to the client's balance.
    *   The sales date is not stamped.
    */
    public boolean addBalance(long clientNumber, double adjustmentAmount)
    {
        // Resolves the number to the index, then adds through addBalanceByIndex.
        if (selectClientByNumber(clientNumber) != 0)
            return addBalanceByIndex(notes.getInt(), adjustmentAmount);
        else
            return false;
    }

    /**
    *   Method to add an amount to the client's balance.
    *   The sales date is not stamped.
    */
    public boolean addBalanceByIndex(int clientIndex, double adjustmentAmount)
    {
        // Adds to BALANCE under the busy flag and writes with update2(false). Unlike
        // adjustBalance, it makes no audit entry.
        double currentBalance = 0.0;
        double newBalance2 = 0.0;

        // let's sleep if a balance update is in process.
        while (balanceBusy == true)
            pause();

        // set the balance busy flag.
        balanceBusy = true;

        if (selectClientById(clientIndex) != 0)
        {
            try
            {
                currentBalance = balanceField.getDouble();
                newBalance2 = currentBalance + adjustmentAmount;

                balanceField.setDouble2(newBalance2);
                // perform update on database
                update2(false);
                balanceBusy = false;
                return true;
            }
            catch(Exception e)
            {
                // unable to set new balance.
                LatteOut.println("**Set New Return Credit balance exception!!! = " + e);
                e.printStackTrace();
                balanceBusy = false;
                return false;
            }
        }
        else
        {
            // clear the balance busy flag.
            balanceBusy = false;
            return false;
        }
    }


    /**
    *   Method to query for the discount group assigned to the client.
    *   Returns 0 if no client is found for this client number, or
    *   if no discount group is assigned to this client.
    */
    public int getDiscountGroupId(long clientNumber)
    {
        // Reads CLIENTDISCGROUPS_ID of the client with this number.
        if (selectClientByNumber(clientNumber) != 0)
            return discountIdField.getInt();
        else
            return 0;
    }

    /**
    *   Method to lookup client by their phone number.
    *   Uses Phone1 field, Phone2 field, and Phone3 field to determine
    *   if the clients phone number intercepts with any of these fields.
    *   This method does not take into account area codes or phone extension.
    *   @return 0 if no client found. If 1 client is found, its index is
    *   returned with no prompts.  If more than 1 client is found, then a list
    *   of those is displayed with client name and address for the user to choose from.
    */
    public int findClientByPhone(String phoneString)
    {
        // Before any query, the current row is returned at once when its PHONE2 or PHONE3 already
        // equals the string and its index is non-zero; PHONE1 is not part of this shortcut.
        int unused = 0;
        if (phone2.getString() != null && phone2.getString().equals(phoneString) && notes.getInt() != 0)
            return notes.getInt();

        if (phone3.getString() != null && phone3.getString().equals(phoneString) && notes.getInt() != 0)
            return notes.getInt();

        // All three phone fields carry the search value, because the prepared query compares each
        // of them.
        phone1.setString2(phoneString);
        phone2.setString2(phoneString);
        phone3.setString2(phoneString);

        if (phoneQueried == false)
            queryByPhone();

        clientQuery.selectWithRetryNoRefresh();
        try
        {
            Vector vec = new Vector();
            Vector vec2 = new Vector();
            String nameString = "";
            int size = 0;

            while (clientQuery.next())
            {
                nameString = lastName.getString() + " " + firstName.getString() + " " +
                        address1.getString() + " " + city.getString();
                vec.add(nameString);
                vec2.add(notes.getString());
                size++;
            }

            if (size == 0)
                return 0;
            // A single hit returns its index straight away; two or more hits open the choice
            // dialog.
            if (size == 1)
                return notes.getInt();

            Vector params = new Vector();
            params.addElement(new Parameter("Client",
                LABundle.getLAString(120), 13, vec));
            ParameterPanel2 p = new ParameterPanel2(params);

            JOptionPane.showConfirmDialog(null, p,
                LABundle.getLAString(121),
                JOptionPane.YES_NO_OPTION, JOptionPane.PLAIN_MESSAGE);
            p.commitValues();
            nameString = ((Parameter)params.elementAt(0)).getString();
            // The picked text is mapped back to an index by its position in vec, since vec and
            // vec2 are filled in step. Two clients with identical text resolve to the first of
            // them.
            String clientIndex = vec2.elementAt(vec.indexOf(nameString)).toString();
            // convert string to int
            int i = (new Integer(clientIndex)).intValue();

            return i;
        }
        catch(Exception x)
        {
            return 0;
        }
    }

    /**
    *   Method to select a client by client number.
    *   @return the client's index, or 0 if not found.
    */
    public int selectClientByNumber(long clientNumber)
    {
        // Writes the number into CLTNUM as the search value and reruns the prepared number lookup,
        // which is prepared again only when another kind of query was loaded in between. The found
        // client stays current for the callers' getters.
        clientId.setLong2(clientNumber);

        if (numberQueried == false)
            queryByNumber();

        clientQuery.selectWithRetryNoRefresh();
        try
        {
            if (!clientQuery.next())
                return 0;
            return notes.getInt();
        }
        catch (Exception e)
        {
            LatteOut.println("getCustByNumb exception x = " + e);
            return 0;
        }
    }

    /**
    *   Method to get a client's record by client index.
    *   @return null if client not found.
    */
    public ClientRecord getClientRecord(int clientIndex)
    {
        // Returns a record of the client with this index, or null.
        if (selectClientById(clientIndex) != 0)
            return toRecord();
        else
            return null;
    }

    /**
    *   Method to select a client by client index.
    *   @return the client's index, or 0 if not found.
    */
    public int selectClientById(int clientIndex)
    {
        // Same scheme as selectClientByNumber, with the key column as the search value.
        notes.setInt2(clientIndex);

        if (idQueried == false)
            queryById();

        clientQuery.selectWithRetryNoRefresh();
        try
        {
            if (!clientQuery.next())
                return 0;
            return notes.getInt();
        }
        catch (Exception e)
        {
            return 0;
        }
    }

    /**
    *   Method to select a client by account.
    *   @return the client's index, or 0 if not found.
    */
    public int findClientByAccount(String accountNum)
    {
        // Same scheme, matching the ACCOUNT text exactly as given.
        account.setString2(accountNum);

        if (accountQueried == false)
            queryByAccount();

        clientQuery.selectWithRetryNoRefresh();
        try
        {
            if (!clientQuery.next())
                return 0;
            return notes.getInt();
        }
        catch (Exception e)
        {
            return 0;
        }
    }

    /**
    *   Whether a client with all the given, non-empty, last name, first name, first address line,
    *   first phone and tax number exists.
    */
    public boolean clientExists(String lastNameValue, String firstNameValue, String addressValue,
            String phoneValue, String taxNumberValue)
    {
        // Values left empty are not compared, so a call with only a last name and a tax number
        // checks just those two. Returns false when every value is empty.
        return selectClientWhere(new FormColumn[] {lastName, firstName, address1, phone1, taxNumber},
                new String[] {lastNameValue, firstNameValue, addressValue, phoneValue, taxNumberValue}) != 0;
    }

    /**
    *   The first client with the given last name, first name and post code (each only when
    *   non-empty), or null if none.
    */
    public ClientRecord searchClient(String lastNameValue, String firstNameValue, String locationCode)
    {
        // The record is built from the row that the selection leaves current.
        if (selectClientWhere(new FormColumn[] {lastName, firstName, postcode},
                new String[] {lastNameValue, firstNameValue, locationCode}) != 0)
            return toRecord();
        return null;
    }

    /**
    *   Index of the first client with this last name, or 0.
    */
    public int findClientByName(String name)
    {
        return selectClientWhere(new FormColumn[] {lastName}, new String[] {name});
    }

    /**
    *   Selects the clients whose fields equal all the non-empty values, AND-joined.
    *   @return index of the first client found, or 0 (also when no value is given).
    */
    private int selectClientWhere(FormColumn[] fields, String[] values)
    {
        // Each non-empty value is written into its field, and an equality condition is added for
        // it without setOr. The values array must be at least as long as fields. Flags are reset
        // first, so that the conditions replaced here are not taken for a prepared lookup.
        resetQueryFlags();
        clientQuery.clearConditions();
        boolean hasValue = false;
        for (int i = 0; i < fields.length; i++)
        {
            if (values[i] == null || values[i].length() == 0)
                continue;
            fields[i].setString2(values[i]);
            Condition condition = new Condition(fields[i]);
            condition.setExpression(fields[i]);
            clientQuery.addCondition(condition);
            hasValue = true;
        }
        if (!hasValue)
            return 0;
        try
        {
            clientQuery.selectWithRetry();
            if (!clientQuery.next())
                return 0;
            return notes.getInt();
        }
        catch (Exception e)
        {
            LatteOut.println("ERROR: Looking up client = " + e);
            return 0;
        }
    }

    /**
    *   The index of the client that a ship-to client bills to (its BILLCLIENTSNUM), or 0 when
    *   the client is not a ship-to client or has no billing client.
    */
    public int getBillToClient(int clientIndex)
    {
        // A ship-to row with BILLCLIENTSNUM " 999000042 " is trimmed and looked up by that number.
        // Text that is not a number, or 0, gives 0. On success the billing client, not the given
        // one, is left as the current row.
        if (selectClientById(clientIndex) == 0 || !isShipField.getBoolean())
            return 0;
        String billNumber = billClientsField.getString();
        if (billNumber == null || billNumber.trim().length() == 0)
            return 0;
        try
        {
            long number = Long.parseLong(billNumber.trim());
            return number == 0 ? 0 : selectClientByNumber(number);
        }
        catch (NumberFormatException e)
        {
            return 0;
        }
    }

    /**
     * Returns the record of the client that passes the login check, or null.
     */
    public ClientRecord findClientByLogin(String cltNum, String email, String password)
    {
        ClientRecord cRec = null;

        if (selectClientByLoginOrEmail(cltNum, email, password) != 0)
            cRec = toRecord();

        return cRec;
    }

    /**
    *   execute a query to find a client by login name or email address,
    *   together with the password.
    *   @param cltNum client's login name.
    *   @param email client's email address.
    *   @param password client's password.
    *   @return index of client found, or 0.
    */
    public int selectClientByLoginOrEmail(String cltNum, String email, String password)
    {
        // The password goes into CLTPASSWORD and is encoded in place, so it is compared in the
        // stored encoded form. A non-empty login uses the login plus password query; otherwise an
        // email is required and the email plus password query is used, and an empty email returns
        // 0.
        encodedValue.setValue(password);
        encodedValue.getValue().encode();

        if (cltNum != null && cltNum.length() > 0)
        {
            lastNameLogin.setValue(cltNum);
            if (loginQueried == false)
                queryByLogin();
        }
        else
        {
            if (email.length() <= 0)
                return 0;
            nameField.setValue(email);
            if (emailQueried == false)
                queryByEmailAndPassword();
        }

        clientQuery.selectWithRetryNoRefresh();
        try
        {
            if (!clientQuery.next())
                return 0;
            return notes.getInt();
        }
        catch (Exception e)
        {
            return 0;
        }
    }


    /**
     * Steps shared by the queryBy helpers: drop every loaded-query flag, replace all conditions
     * with the one for this lookup, prepare the select once, and raise this lookup's flag. Callers
     * then only set the field value and call selectWithRetryNoRefresh until another method
     * rewrites the conditions. A prepare error is printed and the flag is still raised.
     */
    private void queryById()
    {
        resetQueryFlags();
        idCondition = new Condition(notes);
        idCondition.setExpression(notes);

        clientQuery.clearConditions();
        clientQuery.addCondition(idCondition);
        clientQuery.setRefreshOnFilter(false);

        try {
            clientQuery.prepareSelect();
        } catch (Exception e) {
            LatteOut.println("Exception x = " + e);
        }
        idQueried = true;
    }

    /**
     * Loads the ACCOUNT equality lookup.
     */
    private void queryByAccount()
    {
        resetQueryFlags();
        accountNameCondition = new Condition(account);
        accountNameCondition.setExpression(account);

        clientQuery.clearConditions();
        clientQuery.addCondition(accountNameCondition);
        clientQuery.setRefreshOnFilter(false);

        try {
            clientQuery.prepareSelect();
        } catch (Exception e) {
            LatteOut.println("Exception x = " + e);
        }
        accountQueried = true;
    }


    /**
     * Loads the CLTNUM equality lookup.
     */
    private void queryByNumber()
    {
        resetQueryFlags();
        clientNumCondition = new Condition(clientId);
        clientNumCondition.setExpression(clientId);

        clientQuery.clearConditions();
        clientQuery.addCondition(clientNumCondition);
        clientQuery.setRefreshOnFilter(false);

        try {
            clientQuery.prepareSelect();
        } catch (Exception e) {
            LatteOut.println("Exception x = " + e);
        }
        numberQueried = true;
    }

    /**
     * Loads PHONE1 OR PHONE2 OR PHONE3, with the last two marked by setOr; all three fields must
     * hold the phone string before the select runs.
     */
    private void queryByPhone()
    {
        resetQueryFlags();

        clientQuery.clearConditions();

        phoneCondition = new Condition(phone1);
        phoneCondition.setExpression(phone1);
        clientQuery.addCondition(phoneCondition);

        phone2Condition = new Condition(phone2);
        phone2Condition.setExpression(phone2);
        phone2Condition.setOr(true);
        clientQuery.addCondition(phone2Condition);

        phone3Condition = new Condition(phone3);
        phone3Condition.setExpression(phone3);
        phone3Condition.setOr(true);
        clientQuery.addCondition(phone3Condition);

        try {
            clientQuery.prepareSelect();
        } catch (Exception e) {
            LatteOut.println("Exception x = " + e);
        }

        phoneQueried = true;
    }

    /**
     * Loads the TAXNUM equality lookup.
     */
    private void queryByTax()
    {
        resetQueryFlags();

        clientQuery.clearConditions();

        taxCondition = new Condition(taxNumber);
        taxCondition.setExpression(taxNumber);
        clientQuery.addCondition(taxCondition);

        try {
            clientQuery.prepareSelect();
        } catch (Exception e) {
            LatteOut.println("Exception x = " + e);
        }

        taxQueried = true;
    }

    /**
     * Loads LOGIN and CLTPASSWORD together. Neither is marked with setOr, so both must match.
     */
    private void queryByLogin()
    {
        resetQueryFlags();

        clientQuery.clearConditions();

        loginCondition = new Condition(lastNameLogin);
        loginCondition.setExpression(lastNameLogin);
        clientQuery.addCondition(loginCondition);

        passwordCondition = new Condition(encodedValue);
        passwordCondition.setExpression(encodedValue);
        clientQuery.addCondition(passwordCondition);

        try {
            clientQuery.prepareSelect();
        } catch (Exception e) {
            LatteOut.println("Exception x = " + e);
        }

        loginQueried = true;
    }

    /**
     * Email-only lookup used by sendPasswordEmail. It raises emailLookup, not emailQueried, so it
     * is never taken for the email plus password query.
     */
    private void queryByEmail()
    {
        resetQueryFlags();

        clientQuery.clearConditions();

        emailCondition = new Condition(nameField);
        emailCondition.setExpression(nameField);
        clientQuery.addCondition(emailCondition);

        try {
            clientQuery.prepareSelect();
        } catch (Exception e) {
            LatteOut.println("Exception x = " + e);
        }

        emailLookup = true;
    }


    /**
     * Loads EMAIL and CLTPASSWORD together, both required to match.
     */
    private void queryByEmailAndPassword()
    {
        resetQueryFlags();

        clientQuery.clearConditions();

        emailCondition = new Condition(nameField);
        emailCondition.setExpression(nameField);
        clientQuery.addCondition(emailCondition);

        passwordCondition = new Condition(encodedValue);
        passwordCondition.setExpression(encodedValue);
        clientQuery.addCondition(passwordCondition);

        try {
            clientQuery.prepareSelect();
        } catch (Exception e) {
            LatteOut.println("Exception x = " + e);
        }

        emailQueried = true;
    }


    /**
     * Loads the BILLCLIENTSNUM lookup used to list the ship-to clients of a billing client.
     */
    private void queryByBillClients()
    {
        resetQueryFlags();

        billClientsCondition = new Condition(billClientsField);
        billClientsCondition.setExpression(billClientsField);

        clientQuery.clearConditions();
        clientQuery.addCondition(billClientsCondition);
        clientQuery.setRefreshOnFilter(false);

        try {
            clientQuery.prepareSelect();
        } catch (Exception e) {
            LatteOut.println("Exception x = " + e);
        }
        billQueried = true;
    }

    /**
     * The open methods below each build their catalog on this connection and view, switch editing
     * off, and open it; this one and the serial form use refreshRoot instead of open. A
     * construction failure is only printed.
     */
    void openArAudit()
    {
        try
        {
            arAuditCatalog = new AuditTableForm(database, viewType, helpBroker, appConfig,
                instanceId, Color.yellow);
        }
        catch(Exception e)
        {
            LatteOut.println("Exception opening ARAudit..");
        }

        arAuditCatalog.setEditingState(false);
        arAuditCatalog.refreshRoot();
    }

    /**
     * Opened on demand by onFieldsFilled when a region name needs an id.
     */
    void openRegions()
    {
        try
        {
            regionsCatalog = new ClientRegionsCatalog(database, viewType, helpBroker, appConfig,
                instanceId, Color.yellow);
        }
        catch(Exception e)
        {
            LatteOut.println("Exception opening ClientRegions..");
        }

        regionsCatalog.setEditingState(false);
        regionsCatalog.open();
    }

    /**
     * Opened on demand by onFieldsFilled when a client type name needs an id.
     */
    void openClientTypes()
    {
        try
        {
            clientTypesCatalog = new ClientTypesEditor(database, viewType, helpBroker, appConfig,
                instanceId, Color.yellow);
        }
        catch(Exception e)
        {
            LatteOut.println("Exception opening ClientTypes..");
        }

        clientTypesCatalog.setEditingState(false);
        clientTypesCatalog.open();
    }

    /**
     * Opened on demand by onFieldsFilled when a category name needs an id.
     */
    void openCategs()
    {
        try
        {
            clientCategsCatalog = new ClientCategsCatalog(database, viewType, helpBroker, appConfig,
                instanceId, Color.yellow);
        }
        catch(Exception e)
        {
            LatteOut.println("Exception opening ClientCategs..");
        }

        clientCategsCatalog.setEditingState(false);
        clientCategsCatalog.open();
    }

    /**
     * Opened on demand by onFieldsFilled when an origin name needs an id.
     */
    void openOrigins()
    {
        try
        {
            originsCatalog = new ClientOriginsCatalog(database, viewType, helpBroker, appConfig,
                instanceId, Color.yellow);
        }
        catch(Exception e)
        {
            LatteOut.println("Exception opening ClientOrigins..");
        }

        originsCatalog.setEditingState(false);
        originsCatalog.open();
    }

    /**
     * Opened on demand by onFieldsFilled when a discount group name needs an id.
     */
    void openDiscountGroups()
    {
        try
        {
            discountGroupsCatalog = new ClientDiscountGroupsModel(
                database, viewType, helpBroker, appConfig, instanceId, Color.yellow);
        }
        catch(Exception e)
        {
            LatteOut.println("Exception opening ClientDiscountGroups..");
        }

        discountGroupsCatalog.setEditingState(false);
        discountGroupsCatalog.open();
    }

    /**
     * Opened on demand by onFieldsFilled when a status name needs an id.
     */
    void openStatus()
    {
        try
        {
            statusCatalog = new ClientStatusCatalog(database, viewType, helpBroker, appConfig,
                instanceId, Color.yellow);
        }
        catch(Exception e)
        {
            LatteOut.println("Exception opening ClientStatus..");
        }

        statusCatalog.setEditingState(false);
        statusCatalog.open();
    }

    /**
     * Selects the client by index, then builds its label; returns false when no client is found.
     */
    public boolean printMailingLabel(int clientId)
    {
        if (selectClientById(clientId) == 0)
            return false;
        return buildMailingLabel();
    }

    /**
     * After the leading "/U" entry, the lines follow a fixed order: ACCOUNT when longer than one
     * character, otherwise CLTNUM; first and last name; two address lines; "city, state"; post
     * code; the first phone through buildCode with its area code; a blank line; email; notes;
     * action notes; tax number; a blank line; the second phone. They go to addResults, and true is
     * returned.
     */
    public boolean buildMailingLabel()
    {
        Vector lines = new Vector();

        lines.add("/U");

        if (account.getString().length() > 1)
            lines.add(account.getString());
        else
            lines.add(clientId.getString());

        lines.add(firstName.getString() + " " + lastName.getString());
        lines.add(address1.getString());
        lines.add(address2.getString());
        lines.add(city.getString() + ", " + state.getString());
        lines.add(postcode.getString());
        lines.add(buildCode(3, areaCode1.getString(), 7, phone1.getString()));
        lines.add("");
        lines.add(nameField.getString());
        lines.add(commentField.getString());
        lines.add(actionNotesField.getString());
        lines.add(taxNumber.getString());
        lines.add("");
        lines.add(buildCode(3, areaCode2.getString(), 7, phone2.getString()));

        addResults(lines);

        return true;
    }


    /**
     * Same scheme as findClientByPhone, applied to TAXNUM. The current row is returned at once
     * when its tax number already equals the value; a single hit returns its index, and several
     * hits open the choice dialog.
     */
    public int findClientByTaxNum(String taxNum)
    {
        int clientIndex = 0;

        if (taxNumber.getString() != null && taxNumber.getString().equals(taxNum))
            return notes.getInt();

        taxNumber.setString2(taxNum);

        if (taxQueried == false)
            queryByTax();

        clientQuery.selectWithRetryNoRefresh();
        try
        {
            Vector vec = new Vector();
            Vector vec2 = new Vector();
            String nameString = "";
            int size = 0;

            while (clientQuery.next())
            {
                nameString = lastName.getString() + " " + firstName.getString() + " " +
                        address1.getString() + " " + city.getString();
                vec.add(nameString);
                vec2.add(notes.getString());
                size++;
            }

            if (size == 0)
                return 0;
            if (size == 1)
                return notes.getInt();

            Vector params = new Vector();
            params.addElement(new Parameter("Client",
                LABundle.getLAString(120), 13, vec));
            ParameterPanel2 p = new ParameterPanel2(params);

            JOptionPane.showConfirmDialog(null, p,
                LABundle.getLAString(121),
                JOptionPane.YES_NO_OPTION, JOptionPane.PLAIN_MESSAGE);
            p.commitValues();
            nameString = ((Parameter)params.elementAt(0)).getString();
            String zoneIndex = vec2.elementAt(vec.indexOf(nameString)).toString();
            // convert string to int
            int i = (new Integer(zoneIndex)).intValue();

            return i;
        }
        catch(Exception x)
        {
            return 0;
        }
    }

    /**
     * Selects the client by index and returns getStateId for it, or 0 when no client is found.
     */
    public int getStateIdByIndex(int clientIndex)
    {
        if (selectClientById(clientIndex) != 0)
            return getStateId();
        else
            return 0;
    }

    /**
     * Returns a tax zone for the current client: from STATES_ID when that is set, otherwise from
     * the SSTATE text together with the country id read from the states block, which is 0 when
     * none is found. Without a state id or state text, it returns 0.
     */
    public int getStateId()
    {
        int countryId = 0;

        if (addressLookupField != null && addressLookupField.getInt() != 0)
        {
            if (statesCatalog == null)
                openStates();
            return statesCatalog.selectTaxZoneForState(addressLookupField.getInt());
        }

        if (contactName != null && contactName.getInt() != 0)
            countryId = contactName.getInt();

        if (state != null && state.getString().length() > 0)
        {
            if (statesCatalog == null)
                openStates();
            return statesCatalog.findTaxZoneByState(state.getString(), countryId);
        }
        return 0;
    }

    /**
     * Offers the default client and the ship-to clients billed to its CLTNUM. With no ship-to
     * clients the default is returned without a dialog; otherwise the default heads the list and
     * the chosen entry's index is returned. Returns 0 for a 0 or unknown default, or on any
     * exception.
     */
    public int chooseClient(int defaultId)
    {
        int clientIndex = 0;
        String nameString = "";

        Vector vec = new Vector();
        Vector vec2 = new Vector();

        if (defaultId == 0)
            return 0;

        if (selectClientById(defaultId) == 0)
            return 0;

        // put the default client on top of the list.
        vec.add(lastName.getString() + " " + firstName.getString() + " " +
            address1.getString() + " " + city.getString());
        vec2.add(notes.getString());

        billClientsField.setString2(clientId.getString());

        if (billQueried == false)
            queryByBillClients();

        clientQuery.selectWithRetryNoRefresh();

        // Counts only the ship-to rows, since the default entry is already in the list.
        int size = 0;

        try
        {
            while (clientQuery.next())
            {
                nameString = lastName.getString() + " " + firstName.getString() + " " +
                        address1.getString() + " " + city.getString();
                vec.add(nameString);
                vec2.add(notes.getString());
                size++;
            }

            if (size == 0)
                return defaultId;

            Vector params = new Vector();
            params.addElement(new Parameter("Client",
                LABundle.getLAString(120), 13, vec));
            ParameterPanel2 p = new ParameterPanel2(params);

            JOptionPane.showConfirmDialog(null, p,
                LABundle.getLAString(132),
                JOptionPane.YES_NO_OPTION, JOptionPane.PLAIN_MESSAGE);
            p.commitValues();
            nameString = ((Parameter)params.elementAt(0)).getString();
            String clientIndex1 = vec2.elementAt(vec.indexOf(nameString)).toString();
            // convert string to int
            int i = (new Integer(clientIndex1)).intValue();

            return i;
        }
        catch(Exception x)
        {
            return 0;
        }
    }

    /**
     * Marks the client as a ship-to of the given billing number and writes it, unless the number
     * equals the client's own CLTNUM, so a client never bills to itself. For example, client
     * 999000042 given "999000042" is left unchanged.
     */
    public void setBillClientsNum(String newBillingNumber, int clientIndex)
    {
        if (selectClientById(clientIndex) != 0 && !clientId.getString().equals(newBillingNumber))
        {
            isShipField.setBoolean2(true);
            billClientsField.setString2(newBillingNumber);
            tryUpdate();
        }
    }

    /**
     * Returns PHONE1 with its area code when PHONE1 is longer than five characters, otherwise
     * PHONE2 in the same way, otherwise an empty string. The parts are joined without separators,
     * so "555" and "1234567" give "5551234567".
     */
    public String getPhoneNumber(int clientIndex)
    {
        String phoneNum = "";

        if (clientIndex == 0)
            return phoneNum;

        if (selectClientById(clientIndex) == 0)
            return phoneNum;

        if (phone1.getString().length() > 5)
        {
            if (areaCode1.getString().length() > 0)
                phoneNum += areaCode1.getString();
            phoneNum += phone1.getString();
        }
        else if (phone2.getString().length() > 5)
        {
            if (areaCode2.getString().length() > 0)
                phoneNum += areaCode2.getString();
            phoneNum += phone2.getString();
        }

        return phoneNum;
    }

    /**
     * Runs the select on the conditions currently loaded, such as those set by
     * queryByDateWithBalance, and reports whether a first row exists.
     */
    public boolean queryByDateWithBalanceCheck()
    {
        try
        {
            clientQuery.selectWithRetryNoRefresh();
            return clientQuery.next();
        }
        catch (Exception e)
        {
            LatteOut.println("1 Exception x = " + e);
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Steps to the next row of the last select; an exception is printed and reported as false.
     */
    public boolean hasRecord()
    {
        try
        {
            return clientQuery.next();
        }
        catch (Exception e)
        {
            LatteOut.println("2 Exception x = " + e);
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Loads (BALANCE != 0 OR CREDITLIM != 0) AND DLM on or after the given day. The parentheses
     * keep the OR set on the credit-limit condition inside the group, and clearTime makes a date
     * with a time of day compare from the start of that day. This method only prepares the select;
     * queryByDateWithBalanceCheck and hasRecord read the rows.
     */
    public void queryByDateWithBalance(Date theDate)
    {
        resetQueryFlags();
        clientQuery.clearConditions();

        balanceCondition = new Condition(balanceField);
        balanceCondition.setExpression(new Double(0.0));
        balanceCondition.setOperator("!=");
        balanceCondition.setOpenParenthesis(balanceCondition.getOpenParenthesis() + 1);
        clientQuery.addCondition(balanceCondition);

        creditLimitCondition = new Condition(creditLimitField);
        creditLimitCondition.setExpression(new Double(0.0));
        creditLimitCondition.setOperator("!=");
        creditLimitCondition.setCloseParenthesis(creditLimitCondition.getCloseParenthesis() + 1);
        clientQuery.addCondition(creditLimitCondition);

        Value theValue = new Value();
        theValue.setObject(theDate);
        theValue.clearTime();
        clientQuery.addEqualityCondition(clientsTableName, "DLM", ">=", theValue);
        creditLimitCondition.setOr(true);

        try
        {
            clientQuery.prepareSelect();
        }
        catch (Exception e)
        {
            LatteOut.println("Exception x = " + e);
        }
        balanceQueried = true;
    }

    /**
     * Builds the shared serial number form; see nextClientNumber.
     */
    void openSerials()
    {
        try
        {
            serialNumbers = new SerialNumberForm(database, viewType, helpBroker,
                appConfig, instanceId, Color.yellow);
        }
        catch(Exception e)
        {
            LatteOut.println("Exception opening serial numbers..");
        }

        serialNumbers.setEditingState(false);
        serialNumbers.refreshRoot();
    }

    // method used to sleep for a short period of time.
    protected void pause()
    {
        // Half-second sleep used by the busy-flag loops; an interrupt just ends the sleep early.
        try {
            java.lang.Thread.sleep(500);
        } catch (InterruptedException e) {
        }
    }


    /**
     * Must run whenever code outside the queryBy helpers rewrites clientQuery's conditions.
     * Otherwise a later selectClientBy call would trust its flag and select with another method's
     * conditions.
     */
    void resetQueryFlags()
    {
        accountQueried = false;
        emailQueried = false;
        balanceQueried = false;
        idQueried = false;
        loginQueried = false;
        numberQueried = false;
        phoneQueried = false;
        billQueried = false;
        taxQueried = false;
        emailLookup = false;
    }


    /**
     * For import matching, only CLTNUM among the search fields becomes a condition, so an incoming
     * record is matched to a stored client by number alone.
     */
    @Override
    protected void applyConditions()
    {
        query.clearConditions();
        int numConditions = 0;

        // setup a condition on CLTNUM for uniqueness.
        for (int i = 0; i < nColumns; i++)
        {
            if (searchFields[i].getName().equals("CLTNUM"))
            {
                conditions[numConditions] = new Condition(searchFields[i]);
                conditions[numConditions].setExpression(searchFields[i]);
                query.addCondition(conditions[numConditions]);
                numConditions++;
            }
        }
        query.setRefreshOnFilter(false);
    }


    /**
     * With neither the XML flag nor the backup flag set, records go through the merging
     * saveRecord; otherwise updateRecord writes them as they come.
     */
    @Override
    protected void matchRecord()
    {
        if (xmlFlag == false && backupFlag == false)
            saveRecord();
        else
            updateRecord();
    }


    /**
     * Copies every imported value into its field, writes with save2(false, false, true) and counts
     * an insert; an exception skips the count without a message. updatingRecord stays true
     * meanwhile, so the listener keeps the imported CLTNUM and name.
     */
    protected void updateRecord()
    {
        updatingRecord = true;

        int i = 0;
        try
        {
            for (; i < nColumns; i++)
            {
                if (searchFields[i] != null)
                    searchFields[i].setValue(values[i]);
            }

            query.save2(false, false, true);
            insertCount++;
        }
        catch (Exception e)
        {
        }

        updatingRecord = false;
    }


    /**
     * Merges one imported record. It reads the record's DLM and searches by its CLTNUM. On a hit
     * it takes either every incoming column, or, outside views 1 and 10, only CREDITLIM, TAXEXEMPT
     * and BALANCE. With no hit, a new row receives the columns. The match and insert counters
     * record the outcome.
     */
    protected void saveRecord()
    {
        updatingRecord = true;

        lastDlmDate = null;
        for (int i = 0; i < nColumns; i++)
        {
            // DLM is kept for the override choice, and CLTNUM is marked as the search field
            // holding the incoming number.
            if (searchFields[i].getName().equals("DLM"))
                lastDlmDate = values[i].getDate();

            if (searchFields[i].getName().equals("CLTNUM"))
            {
                searchFields[i].setSearch(true);
                searchFields[i].setValue(values[i]);
            }
        }

        try
        {
            query.selectWithRetryNoRefresh();
            if (query.next())
            {
                // Set the possible override values here...
                overrideValues = false;
                // Besides the DLM comparisons, a non-zero CNGLICTYPE on the stored row forces the
                // incoming values in; ClientQueryListener sets that column to 1 on rows written at
                // access level 1.
                if ((lastDlmDate.after(dlmField.getDate())) && (viewType == 1) || (viewType == 10))
                    overrideValues = true;
                else if ((dlmField.getDate().before(lastDlmDate)) && (viewType != 1) && (viewType != 10))
                    overrideValues = true;
                else if (conflictTypeField.getInt() != 0)
                    overrideValues = true;

                try
                {
                    for (int i = 0; i < nColumns; i++)
                    {
                        if (!conditionFlags[i] && searchFields[i] != null)
                        {
                            if (overrideValues)
                                searchFields[i].setValue(values[i]);
                            else if (viewType != 1 && viewType != 10 &&
                                    (searchFields[i].getName().equals("CREDITLIM") ||
                                     searchFields[i].getName().equals("TAXEXEMPT") ||
                                     searchFields[i].getName().equals("BALANCE")))
                                searchFields[i].setValue(values[i]);
                        }
                    }

                    query.deleteCurrent(readOnly);
                    matchCount++;
                }
                catch (Exception e1)
                {
                    e1.printStackTrace();
                }
                catch (Throwable e2)
                {
                    e2.printStackTrace();
                }
            }
            else
            {
                // record not found, add a new one
                try
                {
                    // With no hit, a new row receives every column that is not a search condition.
                    query.save2(true, true, false);
                    for (int i = 0; i < nColumns; i++)
                    {
                        if (!conditionFlags[i] && searchFields[i] != null)
                            searchFields[i].setValue(values[i]);
                    }

                    query.insertRow(readOnly);
                    insertCount++;
                }
                catch (Exception e1)
                {
                    e1.printStackTrace();
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        updatingRecord = false;
    }


    /**
     * Opened on demand by onFieldsFilled to resolve country names.
     */
    void openCountries()
    {
        try
        {
            countriesCatalog = new CountriesForm(database, viewType, helpBroker, appConfig, instanceId,
                Color.yellow);
        }
        catch(Exception e)
        {
            LatteOut.println("Exception opening Countries..");
        }

        countriesCatalog.setEditingState(false);
        countriesCatalog.open();
    }

    /**
     * Opened on demand for state lookups in onFieldsFilled and getStateId.
     */
    void openStates()
    {
        try
        {
            statesCatalog = new StatesCatalog(database, viewType, helpBroker, appConfig, instanceId,
                Color.yellow);
        }
        catch(Exception e)
        {
            LatteOut.println("Exception opening States..");
        }

        statesCatalog.setEditingState(false);
        statesCatalog.open();
    }

    /**
     * Unlike the other open methods, setEditingState and open run inside the try here.
     */
    void openEmployees()
    {
        try
        {
            employeesCatalog = new EmployeeCatalog(database, viewType, helpBroker, appConfig,
                instanceId, Color.yellow);
            employeesCatalog.setEditingState(false);
            employeesCatalog.open();
        }
        catch(Exception e)
        {
            LatteOut.println("create emp Catalog exception");
        }
    }


    /**
     * Returns twelve characters drawn by SecureRandom from the 62 letters and digits, but only
     * when the current row's email (nameField) is longer than nine characters; otherwise it
     * returns an empty string.
     */
    String generatePassword()
    {
        String thePass = "";

        if (nameField.getString().length() > 9)
        {
            // random password from a secure source
            String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
            SecureRandom random = new SecureRandom();
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < 12; i++)
                sb.append(chars.charAt(random.nextInt(chars.length())));
            thePass = sb.toString();
        }
        return thePass;
    }


    /**
     * Finds the client by email only, replaces the client's password with a newly generated one
     * stored encoded, writes the row, then mails the plain password between the two texts. The row
     * is written before the mail is sent, so the stored password changes even when sending fails.
     * Returns false when no client has the email, or when the lookup or the write throws.
     */
    public boolean sendPasswordEmail(String email, String fromEmail, String subject,
        String beforePasswordText, String afterPasswordText)
    {
        String possibleId = "";
        String thePass = "";

        nameField.setString2(email);

        if (emailLookup == false)
            queryByEmail();

        clientQuery.selectWithRetryNoRefresh();
        try
        {
            if (!clientQuery.next())
                return false;

            thePass = generatePassword();
            encodedValue.setValue(thePass);
            encodedValue.getValue().encode();
            tryUpdate();
        }
        catch (Exception e)
        {
            return false;
        }

        String text = beforePasswordText + "\n\n           " + thePass + "\n\n" + afterPasswordText;

        return new ComposeFrame(fromEmail, email, subject, text, fromEmail).sendMail();
    }


    /**
     * Delegates to the inherited close.
     */
    @Override
    public boolean close() throws Exception
    {
        return super.close();
    }


    /**
     * Closes and nulls each helper catalog that was opened, including the static serial number
     * form shared with other instances, before the inherited reload runs.
     */
    @Override
    public void beforeReload()
    {
        if (arAuditCatalog != null)
        {
            arAuditCatalog.closeForm();
            arAuditCatalog = null;
        }

        if (regionsCatalog != null)
        {
            regionsCatalog.closeForm();
            regionsCatalog = null;
        }

        if (clientTypesCatalog != null)
        {
            clientTypesCatalog.closeForm();
            clientTypesCatalog = null;
        }

        if (clientCategsCatalog != null)
        {
            clientCategsCatalog.closeForm();
            clientCategsCatalog = null;
        }

        if (originsCatalog != null)
        {
            originsCatalog.closeForm();
            originsCatalog = null;
        }

        if (discountGroupsCatalog != null)
        {
            discountGroupsCatalog.closeForm();
            discountGroupsCatalog = null;
        }

        if (statusCatalog != null)
        {
            statusCatalog.closeForm();
            statusCatalog = null;
        }

        if (countriesCatalog != null)
        {
            countriesCatalog.closeForm();
            countriesCatalog = null;
        }

        if (serialNumbers != null)
        {
            serialNumbers.closeForm();
            serialNumbers = null;
        }

        if (employeesCatalog != null)
        {
            employeesCatalog.closeForm();
            employeesCatalog = null;
        }

        if (statesCatalog != null)
        {
            statesCatalog.closeForm();
            statesCatalog = null;
        }

        super.beforeReload();
    }

    /**
     * Copies the country name joined in the states block into CLTCOUNTRY; the comparison skips the
     * write when the text is already equal.
     */
    private class CountryListener implements ColumnChangeListener
    {
        public synchronized void changed(ColumnChangeEvent e)
        {
            if (!countryField.getString().equals(country.getString()))
                country.setString2(countryField.getString());
        }
    }

    /**
     * Copies the state name from the states block into SSTATE in the same way.
     */
    private class StateListener implements ColumnChangeListener
    {
        public synchronized void changed(ColumnChangeEvent e)
        {
            if (!stateNameField.getString().equals(state.getString()))
                state.setString2(stateNameField.getString());
        }
    }

    /**
     * Toolbar action that shows the invoice report of the current client.
     */
    class ReportAction extends AbstractAction
    {
        public void actionPerformed(ActionEvent e)
        {
            showInvoiceReport();
        }
    }

    /**
     * Stamps rows as they are written, and both methods allow every write. A normal insert or
     * update stores accessLevel in CNGLICTYPE. During import, while updatingRecord is true, the
     * number and name are left as imported, and CNGLICTYPE is only forced to 1 at access level 1.
     */
    private class ClientQueryListener extends QueryListenerAdapter
    {
        @Override
        protected boolean allowInsert()
        {
            if (!updatingRecord)
            {
                // The number is set before the name, because updateClientName appends CLTNUM when
                // numberOnIndex is set.
                clientId.setLong2(nextClientNumber(configStoreId));
                updateClientName();
                conflictTypeField.setInt2(accessLevel);
            }
            else if (accessLevel == 1)
            {
                conflictTypeField.setInt2(1);
            }
            return true;
        }

        @Override
        protected boolean allowUpdate()
        {
            if (!updatingRecord)
            {
                updateClientName();
                conflictTypeField.setInt2(accessLevel);
            }
            else if (accessLevel == 1)
            {
                conflictTypeField.setInt2(1);
            }
            return true;
        }
    }

    /**
     * Opens the account audit report for the current client's key value.
     */
    class AuditAction extends AbstractAction
    {
        public void actionPerformed(ActionEvent e)
        {
            new AuditReport(database, false).show(notes.getValue());
        }
    }
}
