/*
 * Builds a catalog panel over the STYLECOLORS table, where each row ties a style, a color and a
 * STYLECOLORTYPES entry to a photo and a short text, and lets a caller narrow the rows to one
 * style. The constructor first describes the columns of STYLECOLORS, STYLES, STYLECOLORTYPES and
 * COLORS. It then groups them into form blocks, links the blocks through their id columns and
 * passes them to setNodes, and only after that looks up the STYLES_ID field and the data set. With
 * full set to false it builds a single STYLECOLORS block, with a larger photo and the linked texts
 * placed below it. selectKey stores a style id in keyColumn, applyCondition turns that value into
 * the query's filter, and the select then runs.
 */
package com.teldelix.cats.StyleColors.m;

import com.qualavan.db.ColumnRelation;
import com.qualavan.db.Condition;
import com.qualavan.db.DatabaseConnection;
import com.qualavan.db.UpdatableQuery;
import com.qualavan.forms.FormBlock;
import com.qualavan.forms.FormColumn;
import com.qualavan.forms.gui.FieldType;
import com.qualavan.util.LatteOut;
import com.teldelix.cats.CatalogPanel;
import com.teldelix.cats.Colors.catalog.ColorCatalogFactory;
import com.teldelix.cats.Styles.a.StylesCatalogLoader;
import com.teldelix.cats.StyleColors.StyleColorCatalogFactory;
import com.teldelix.config.LicensedAction;

import java.awt.Color;

import javax.help.HelpBroker;

/**
 * StyleColorsMasterDetail form extended for a stylecolors catalog.
 */
public class StyleColorsMasterDetail extends CatalogPanel {

  /**
   * Taken from getDataSet once setNodes has run. applyCondition replaces its conditions and
   * selectKey runs its select, so both need a fully built panel.
   */
  protected UpdatableQuery styleColorsQuery = null;
  /**
   * This is the STYLECOLORS.STYLES_ID field, found after setNodes. Its value is the filter that
   * applyCondition puts on styleColorsQuery.
   */
  FormColumn keyColumn;
  /**
   * Assigned only inside the full-mode node array, so it stays null in compact mode. Its
   * createLink calls are guarded by full for that reason.
   */
  FormBlock stylesTable = null;
  /**
   * Assigned as the first node in both modes, so the links from STYLECOLORS to STYLES, COLORS and
   * STYLECOLORTYPES can be added whatever full is.
   */
  FormBlock styleColorsTable = null;
  /**
   * False only while applyCondition replaces the filter. It turns true again even when
   * prepareSelect throws, so it does not report whether preparing succeeded.
   */
  boolean ready = false;
  /**
   * Replaced by a new Condition on each applyCondition call; only the latest one stays on styleColorsQuery.
   */
  Condition condition = null;

  /**
   * StyleColorsMasterDetail
   * @param database DatabaseConnection
   * @param stationNumber int
   * @param helpBroker HelpBroker
   * @param settings LicensedAction
   * @param windowMode int
   * @param color Color
   * @throws Exception
   */
  public StyleColorsMasterDetail(DatabaseConnection database,
      int stationNumber, HelpBroker helpBroker,
      LicensedAction settings, int windowMode, Color color)
      throws Exception {

    // Delegates with full set to true, which builds all four blocks.
    this(database, stationNumber, helpBroker, settings, windowMode, color, true);
  }

  /**
   * StyleColorsMasterDetail
   * @param database DatabaseConnection
   * @param stationNumber int
   * @param helpBroker HelpBroker
   * @param settings LicensedAction
   * @param windowMode int
   * @param color Color
   * @param full boolean
   * @throws Exception
   */
  public StyleColorsMasterDetail(DatabaseConnection database,
                           int stationNumber, HelpBroker helpBroker,
                           LicensedAction settings, int windowMode,
                           Color color, boolean full) throws Exception {

    // The title is text 21: "Style Colors Catalog" from LABundle, or "Catalogo Estilo Colores"
    // when LABundle_es is the loaded bundle.
    super(database, LABundle.getLAString(21), stationNumber, helpBroker,
          settings, windowMode, color);

    // Full-mode values. The 8 by 8 STYLECOLORPHOTO field covers grid columns 0 to 7 and rows 0 to
    // 7 from gridx 0, gridy 0. The STYLECOLOR text starts at column 8, row 0, beside the photo.
    int colorY = 0;
    int colorX = 8;
    int photoHeight = 8;
    int photoWidth = 8;

    // Compact mode has no side blocks, so the photo grows to 12 by 12 (columns and rows 0 to 11).
    // The STYLE, COLOR and STYLECOLORTYPE texts sit at rows 12 and 13, and the STYLECOLOR text
    // moves to column 4, row 16, below them.
    if (!full) {
       colorY = 16;
       colorX = 4;
       photoHeight = 12;
       photoWidth = 12;
    }

    // Each STYLECOLORS column below uses this name. The linked-table columns in the same array
    // name STYLES, COLORS and STYLECOLORTYPES instead.
    String StyleColorsTableName = "STYLECOLORS";
    // STYLECOLORS block columns: the key STYLECOLORS_ID; DLM as a date; the STYLECOLORPHOTO blob
    // with texts 1 and 2; the STYLECOLOR text with texts 3 and 4; the id columns STYLES_ID,
    // COLORS_ID and STYLECOLORTYPES_ID with default 0; and the STYLE, COLOR and STYLECOLORTYPE
    // texts of the linked tables. Only STYLES_ID and COLOR use context 1. The three linked texts
    // pass !full as the first flag after margins, so that flag is true only in compact mode.
    // STYLECOLOR passes full as its second flag.
    FormColumn[] styleColorsColumns = {

      new FormColumn(StyleColorsTableName, "STYLECOLORS_ID", // columnName
                     true,          // isKey
                     0,             // context
                     0,             // foreignContext
                     true,          // isCreatableField
                     new Integer(0), // defaultValue
                     null,          // replacementColumnName
                     null,          // lookupTable
                     false,         // isDisplayColumn
                     false,         // treeNode
                     true,          // protected
                     false,         // binded
                     FieldType.INTEGER_RANGE, //fieldType,
                     "",            // caption for field
                     "",            // caption for field
                     "helpID",      // helpID,
                     0,             // gridx
                     0,             // gridy
                     0,             // gridwidth
                     0,             // gridheight
                     .5,            // weightx,
                     0d,            // weighty,
                     10,
                     2,
                     margins,
                     false,
                     false,
                     0,             // fixedColumnOrder
                     null           // ColumnRelation
                     ),
      new FormColumn(StyleColorsTableName,
                            "DLM",  // columnName
                            false,  // isKey
                            0,      // context
                            0,      // foreignContext
                            true,   // isCreatableField
                            null,   // defaultValue
                            null,   // replacementColumnName
                            null,   // lookupTable
                            false,  // isDisplayColumn
                            false,  // treeNode
                            true,   // protected
                            false,  // binded
                            FieldType.DATE_FIELD, //fieldType,
                            "",     // caption for field
                            "",     // caption for field
                            "helpID", // helpID,
                            0,      // gridx
                            0,      // gridy
                            0,      // gridwidth
                            0,      // gridheight
                            0d,     // weightx,
                            0d,     // weighty,
                            10,
                            1,
                            margins,
                            false,
                            false,
                            0,      // fixedColumnOrder
                            null    // ColumnRelation
                            ),

      new FormColumn(StyleColorsTableName,
                            "STYLECOLORPHOTO",
                            false,
                            0,
                            0,
                            false,
                            null,
                            null,
                            null,
                            false,
                            false,
                            true,
                            false,
                            FieldType.BLOB_FIELD, //fieldType,
                            LABundle.getLAString(1),// caption for field in case of blob field
                            LABundle.getLAString(2),// caption for field in case of blob field
                            "helpID", // helpID,
                            0,
                            0,
                            photoWidth,// 	 gridwidth
                            photoHeight,// 	 gridheight
                           .5,
                            1.0,  // weighty,
                            10,
                            1,
                            margins,
                            true,
                            true,
                            0,  // fixedColumnOrder
                            null),

      new FormColumn(StyleColorsTableName,
                           "STYLECOLOR",
                            false,
                            0,
                            0,
                            true,
                            defaultText,
                            null,
                            null,
                            false,
                            false,
                            true,
                            false,
                            FieldType.SHORT_TEXT, //fieldType,
                           LABundle.getLAString(3),
                           LABundle.getLAString(4),
                            "helpID", // helpID,
                            colorX,
                            colorY,
                            4,
                            1,
                           .5,
                           0d,
                            10,
                            2,
                            margins,
                            true,
                            full,
                            0,  // fixedColumnOrder
                            null),

       new FormColumn(StyleColorsTableName,
                            "STYLES_ID",
                            false,
                            1,    // context
                            0,    // foreignContext
                            true,
                            new Integer(0),
                            null,
                            null,
                            false,
                            false,
                            true,
                            false,
                            FieldType.INTEGER_RANGE, //fieldType,
                            null, //caption for field
                            null, //caption for field
                            "helpID", // helpID,
                            0,
                            0,
                            0,
                            0,
                           0d,
                           0d,
                            10,
                            2,
                            margins,
                            false,
                            false,
                            0, //fixedColumnOrder
                            null),

      new FormColumn(StyleColorsTableName,
                            "COLORS_ID",
                            false,
                            0,    // context
                            0,    // foreignContext
                            true,
                            new Integer(0),
                            null,
                            null,
                            false,
                            false,
                            true,
                            false,
                            FieldType.INTEGER_RANGE, //fieldType,
                            null, //caption for field
                            null, //caption for field
                            "helpID", // helpID,
                            0,
                            0,
                            0,
                            0,
                           0d,
                           0d,
                            10,
                            2,
                            margins,
                            false,
                            false,
                            0, // fixedColumnOrder
                            null),

      new FormColumn(StyleColorsTableName,
                               "STYLECOLORTYPES_ID",
                               false,
                               0,     // context
                               0,     // foreignContext
                               true,
                               new Integer(0),
                               null,
                               null,
                               false,
                               false,
                               true,
                               false,
                               FieldType.INTEGER_RANGE, //fieldType,
                               null, //caption for field
                               null, //caption for field
                               "helpID", // helpID,
                               0,
                               0,
                               0,
                               0,
                              0d,
                              0d,
                               10,
                               2,
                               margins,
                               false,
                               false,
                               0, // fixedColumnOrder
                               null),

      // Column of the linked STYLES table.
      new FormColumn("STYLES",
                           "STYLE",
                           false,
                           0,     // context
                           0,     // foreignContext
                           false,
                           null,
                           null,
                           null,
                           false,
                           false,
                           true,
                           false,
                           FieldType.SHORT_TEXT, //fieldType,
                           LABundle.getLAString(13), //caption for field
                           LABundle.getLAString(25), //caption for field
                           "helpID", // helpID,
                           0,
                           12,
                           4,
                           1,
                          .5,
                         0d,
                           10,
                           2,
                           margins,
                           !full,
                           false,
                           1, // fixedColumnOrder
                           null),

       // Column of the linked COLORS table.
      new FormColumn("COLORS",
                           "COLOR",
                           false,
                           1,     // context
                           0,     // foreignContext
                           true,
                           defaultText,
                           null,
                           null,
                           false,
                           false,
                           true,
                           false,
                           FieldType.SHORT_TEXT, //fieldType,
                           LABundle.getLAString(17), //caption for field
                           LABundle.getLAString(26), //caption for field
                           "helpID", // helpID,
                           0,
                           13,
                           4,
                           1,
                          .5,
                         0d,
                           10,
                           2,
                           margins,
                           !full,
                           false,
                           2, // fixedColumnOrder
                           null),

      // Column of the linked STYLECOLORTYPES table.
      new FormColumn("STYLECOLORTYPES",
                           "STYLECOLORTYPE",
                           false,
                           0,     // context
                           0,     // foreignContext
                           true,
                           defaultText,
                           null,
                           null,
                           false,
                           false,
                           true,
                           false,
                           FieldType.SHORT_TEXT, //fieldType,
                           LABundle.getLAString(15), //caption for field
                           LABundle.getLAString(27), //caption for field
                           "helpID", // helpID,
                           4,
                           13,
                           4,
                           1,
                          .5,
                         0d,
                           10,
                           2,
                           margins,
                           !full,
                           false,
                           0, // fixedColumnOrder
                           null)
    };


    // STYLES block columns, used only in full mode. They are the 4 by 5 STYPHOTO blob at 0,0, then
    // STYLE and VENDNAME (texts 5 and 6), both at cell 4,0. DEPARTMENT, BRAND and COMPANY follow
    // at rows 1 to 3 of column 4, and the STYLES_ID lookup sits at row 4. The lookup's
    // ColumnRelation names STYLES with its STYLE and STYLES_ID columns, and its second flag after
    // margins is the inherited allowEdit. Only BRAND is marked as a tree node. DEPARTMENT, BRAND
    // and COMPANY come from the tables that the guarded links below join to STYLES.
    FormColumn[] stylesColumns =
    {

      new FormColumn("STYLES", "STYPHOTO", false, 0, 0, false, null, null, null, false, false, true, false,
                            FieldType.BLOB_FIELD, //fieldType,
                           LABundle.getLAString(1), //caption for field in case of blob field
                           LABundle.getLAString(2), //caption for field in case of blob field
                            "helpID", // helpID,
                            0,
                            0,
                            4, // 	 gridwidth
                            5, // 	 gridheight
                           .5,
                             1.0,
                            10,
                            1,
                            margins,
                            true,
                            false,
                            0, //fixedColumnOrder
                            null),

      new FormColumn("STYLES",
                           "STYLE",
                           false,
                           0,
                           0,
                           false,
                           null,
                           null,
                           null,
                           false,
                           false,
                           true,
                           false,
                           FieldType.SHORT_TEXT, //fieldType,
                           "", //caption for field
                           "", //caption for field
                           "helpID", // helpID,
                           4,
                           0,
                           4,
                           1,
                          .5,
                          0d,
                           10,
                           2,
                           margins,
                           false,
                           false,
                           1, //fixedColumnOrder
                           null),

      new FormColumn("STYLES",
                           "VENDNAME",
                           false,
                           0,
                           0,
                           false,
                           null,
                           null,
                           null,
                           false,
                           false,
                           true,
                           false,
                           FieldType.SHORT_TEXT, //fieldType,
                           LABundle.getLAString(5),//caption for field
                           LABundle.getLAString(6),//caption for field
                           "helpID", // helpID,
                           4,
                           0,
                           4,
                           1,
                          .5,
                          0d,
                           10,
                           2,
                           margins,
                           true,
                           false,
                           0, //fixedColumnOrder
                           null),
      new FormColumn("DEPARTMENTS",
                           "DEPARTMENT",
                           false,
                           0,
                           0,
                           false,
                           defaultText,
                           null,
                           null,
                           false,
                           false,
                           true,
                           false,
                           FieldType.SHORT_TEXT, //fieldType,
                          LABundle.getLAString(7),//caption for field
                          LABundle.getLAString(8),//caption for field
                           "helpID", // helpID,
                           4,
                           1,
                           4,
                           1,
                          .5,
                          0d,
                           10,
                           2,
                           margins,
                           true,
                           false,
                           0, //fixedColumnOrder
                           null),

      new FormColumn("BRANDS",
                           "BRAND",
                           false,
                           0,
                           0,
                           false,
                           null,
                           null,
                           null,
                           false,
                           true, /*treeNode*/
                           false,
                           false,
                           FieldType.SHORT_TEXT, //fieldType,
                          LABundle.getLAString(9),//caption for field
                          LABundle.getLAString(10),//caption for field
                           "helpID", // helpID,
                           4,
                           2,
                           4,
                           1,
                          .5,
                          0d,
                           10,
                           2,
                           margins,
                           true,
                           false,
                           0, //fixedColumnOrder
                           null),
      new FormColumn("VENDORS",
                           "COMPANY",
                           false,
                           0,
                           0,
                           true,
                           defaultText,
                           null,
                           null,
                           false,
                           false,
                           true,
                           false,
                           FieldType.SHORT_TEXT, //fieldType,
                           LABundle.getLAString(11),//caption for field
                           LABundle.getLAString(12),//caption for field
                           "helpID", // helpID,
                           4,
                           3,
                           4,
                           1,
                          .5,
                          0d,
                           10,
                           2,
                           margins,
                           true,
                           false,
                           0, //fixedColumnOrder
                           null),

      new FormColumn("STYLES",
                           "STYLES_ID",
                           true,
                           0, // context
                           0, // foreignContext
                           false,
                           new Integer(0),
                           null,
                           null,
                           false,
                           false,
                           true,
                           false,
                           FieldType.INTEGER_LOOKUP, //fieldType,
                           LABundle.getLAString(13),//caption for field
                           LABundle.getLAString(14),//caption for field
                           "helpID", // helpID,
                           4,
                           4,
                           4,
                           1,
                          .5,
                          0d,
                           10,
                           2,
                           margins,
                           true,
                           allowEdit,
                           1, //fixedColumnOrder
                           new ColumnRelation("STYLES", "STYLE", "STYLES_ID"))};


    // The one STYLECOLORTYPES column is an INTEGER_LOOKUP on its key, with texts 15 and 16,
    // fixedColumnOrder 3 and allowEdit as the flag after margins. Its ColumnRelation names
    // STYLECOLORTYPES with its STYLECOLORTYPE and STYLECOLORTYPES_ID columns.
    FormColumn[] styleColorTypesColumns =
    {

      new FormColumn("STYLECOLORTYPES",
                          "STYLECOLORTYPES_ID",
                          true,
                          0,     // context
                          0,     // foreignContext
                          false,
                          new Integer(0),
                          null,
                          null,
                          false,
                          false,
                          true,
                          false,
                      FieldType.INTEGER_LOOKUP, //fieldType,
                          LABundle.getLAString(15), //caption for field
                          LABundle.getLAString(16), //caption for field
                          "helpID", // helpID,
                          0,
                          0,
                          4,
                          1,
                      .75,
                      0d,
                          13,
                          2,
                          margins,
                          true,
                          allowEdit,
                          3, // fixedColumnOrder
                          new ColumnRelation("STYLECOLORTYPES",
                                   "STYLECOLORTYPE",
                                   "STYLECOLORTYPES_ID"))
    };


    // COLORS block columns: the COLORS_ID lookup (texts 17 and 18, tree node, ColumnRelation over
    // COLORS.COLOR and COLORS_ID) and the 4 by 5 SAMPLE blob (texts 19 and 20). Unlike the other
    // lookups, COLORS_ID passes true rather than allowEdit after margins.
    FormColumn[] colorsColumns =
    {

      new FormColumn("COLORS", "COLORS_ID", true, 0, 0, false, new Integer(0), null, null, false, true, false, false, FieldType.INTEGER_LOOKUP, //fieldType,
                                     LABundle.getLAString(17), //caption for field
                                     LABundle.getLAString(18), //caption for field
                                     "helpID", // helpID,
                                    0,
                                    0,
                                     4,
                                    1,
                                    .5,
                                    0d,
                                     13,
                                    2,
                                    margins,
                                    true,
                                    true,
                                    2, // fixedColumnOrder
                                    new ColumnRelation("COLORS", "COLOR", "COLORS_ID")),
      new FormColumn("COLORS", "SAMPLE", false, 0, 0, true, null, null, null, false, false, true, false,
                                     FieldType.BLOB_FIELD, //fieldType,
                             LABundle.getLAString(19), //caption for field in case of blob field
                             LABundle.getLAString(20), //caption for field in case of blob field
                             "helpID", // helpID,
                             1,
                             0,
                             4, // 	 gridwidth
                             5, // 	 gridheight
                            .5,
                              1.0,
                             10,
                             1,
                             margins,
                             true,
                             true,
                             0, //fixedColumnOrder
                             null)
    };

    // Filled by one of the two branches below, so setNodes gets four blocks in full mode and one
    // in compact mode.
    FormBlock[] nodes = null;

    if (full) {
      // STYLECOLORS comes first, then STYLECOLORTYPES, COLORS and STYLES. Each of those three has
      // a title from text 22, 23 or 24 and its own factory built from the same connection,
      // station, help, settings and window mode. The assignments inside the initializer make
      // styleColorsTable and stylesTable the first and last elements. STYLECOLORTYPES takes column
      // 8, rows 2 to 3, and COLORS takes column 8, rows 4 to 7. STYLES spans columns 0 to 11 at
      // rows 8 to 11, below the 8 by 8 photo.
      nodes = new FormBlock[]
      {
        styleColorsTable = new FormBlock(database,
                                       "STYLECOLORS",
                                       false,
                                       null,
                                       null,
                                       "STYLECOLORS_ID",
                                       null,
                                       null,
                                       0,
                                       0,
                                       0,
                                       0,
                                      .0d,
                                      .0d,
                                       10,
                                       2,
                                       margins,
                                       styleColorsColumns,null),

         new FormBlock(database,
                       "STYLECOLORTYPES",
                      true,
                      LABundle.getLAString(22),
                      new StyleColorCatalogFactory(database,
                                                  stationNumber,
                                                  helpBroker,
                                                  settings,
                                                  windowMode),
                      "STYLECOLORTYPES_ID", // shortTextColumn
                      "STYLECOLORTYPES_ID", // displayColumnName
                      "STYLECOLORTYPES_ID", // parentColumnName
                      8,//, 	 gridx
                      2,//, 	 gridy
                      4,//, 	 gridwidth
                      2,//, 	 gridheight
                     .5,//, 	 weightx
                   .0d,//, 	 weighty
                      10,
                      1,
                      margins,
                      styleColorTypesColumns,null),

          new FormBlock(database,
                      "COLORS",
                      true,
                      LABundle.getLAString(23),
                      new ColorCatalogFactory(database,
                                              stationNumber,
                                              helpBroker,
                                              settings,
                                              windowMode),
                      "COLORS_ID", // shortTextColumn
                      "COLORS_ID", // displayColumnName
                      "COLORS_ID", // parentColumnName
                      8,//, 	 gridx
                      4,//, 	 gridy
                      4,//, 	 gridwidth
                      4,//, 	 gridheight
                     .5,//, 	 weightx
                   .0d,//, 	 weighty
                      10,
                      1,
                      margins,
                      colorsColumns,null),

          stylesTable = new FormBlock(database,
                                      "STYLES",
                                      true,
                                     LABundle.getLAString(24),
                                      new StylesCatalogLoader(database,
                                                         stationNumber,
                                                         helpBroker,
                                                         settings,
                                                         windowMode),
                                      "STYLES_ID", // shortTextColumn
                                      "STYLES_ID", // displayColumnName
                                      "STYLES_ID", // parentColumnName
                                      0,//, 	 gridx
                                      8,//, 	 gridy
                                      12,//, 	 gridwidth
                                      4,//, 	 gridheight
                                     .5,//, 	 weightx
                                   .0d,//, 	 weighty
                                      10,
                                      1,
                                      margins,
                                      stylesColumns,null)
      };
    }else{
      // Only the STYLECOLORS block, built as in full mode, so stylesTable is never assigned.
      nodes = new FormBlock[]
      {
        styleColorsTable = new FormBlock(database,
                                       "STYLECOLORS",
                                       false,
                                       null,
                                       null,
                                       "STYLECOLORS_ID",
                                       null,
                                       null,
                                       0,
                                       0,
                                       0,
                                       0,
                                      .0d,
                                      .0d,
                                       10,
                                       2,
                                       margins,
                                       styleColorsColumns,null)
      };
    }

    // Guarded because stylesTable is null in compact mode; createLink on it there would throw a
    // NullPointerException.
    if (full) {
      // Joins STYLES to DEPARTMENTS on DEPARTMENTS_ID, the table of the DEPARTMENT column in
      // stylesColumns.
      stylesTable.createLink("STYLES",         // tableName
                             "DEPARTMENTS_ID", // columnName
                             "DEPARTMENTS",    // referencedTableName
                             "DEPARTMENTS_ID");// referencedColumnName
      // Joins STYLES to BRANDS on BRANDS_ID, the table of the BRAND column, the only tree-node
      // column of the STYLES block.
      stylesTable.createLink("STYLES",         // tableName
                             "BRANDS_ID",
                             "BRANDS",
                             "BRANDS_ID");
      // Joins STYLES to VENDORS on VENDORS_ID, the table of the COMPANY column with texts 11 and
      // 12.
      stylesTable.createLink("STYLES",         // tableName
                             "VENDORS_ID",
                             "VENDORS",
                             "VENDORS_ID");
    }

    // Runs in both modes, because styleColorsTable always exists. STYLES is also the table of the
    // STYLES.STYLE column placed in the STYLECOLORS block.
    styleColorsTable.createLink("STYLECOLORS",   // tableName
                                "STYLES_ID",     // columnName
                                "STYLES",        // referencedTableName
                                "STYLES_ID");    // referencedColumnName,
    // COLORS is the table of the COLORS.COLOR column in styleColorsColumns, placed at row 13 in
    // compact mode.
    styleColorsTable.createLink("STYLECOLORS",     // tableName
                                "COLORS_ID",       // columnName
                                "COLORS",          // referencedTableName
                                "COLORS_ID");        // referencedColumnName

    // STYLECOLORTYPES is the table of the STYLECOLORTYPE column in styleColorsColumns. All three
    // links are created on the STYLECOLORS block.
    styleColorsTable.createLink("STYLECOLORS",
                                "STYLECOLORTYPES_ID",
                                "STYLECOLORTYPES",
                                "STYLECOLORTYPES_ID");


    // Blocks, columns and links are all complete before setNodes, and keyColumn and styleColorsQuery are
    // only fetched after it.
    setNodes(nodes);
    // This field comes from the STYLES_ID entry declared in styleColorsColumns. selectKey writes
    // into it and applyCondition reads it back.
    keyColumn = findField("STYLECOLORS", "STYLES_ID");
    // The query that applyCondition filters and selectKey runs. Neither method checks it for null,
    // so both depend on this assignment.
    styleColorsQuery = getDataSet();
  }

  /**
   * Rebuilds the one filter on styleColorsQuery from the current keyColumn value and prepares the select.
   */
  private void applyCondition() {

    // Cleared first and set again at the end, so it is false only while the condition is being
    // replaced.
    ready = false;
    // Restrict the data set to the current value of the key column.
    condition = new Condition(keyColumn);
    // The filter value is read from keyColumn at this point, which is why selectKey stores its key
    // before calling here.
    condition.setExpression(keyColumn.getValue());
    // Clearing must come before addCondition; in the reverse order the clear would drop the
    // condition just added.
    styleColorsQuery.clearConditions();
    styleColorsQuery.addCondition(condition);
    try{
      // A failure here is only printed through LatteOut, so ready still becomes true and selectKey
      // still runs its select.
      styleColorsQuery.prepareSelect();
    }catch (Exception x) {
    LatteOut.println("Exception x = "+x);
    }
    ready = true;
  }

  /**
   * Shows the STYLECOLORS rows of one style. For example, selectKey(42) stores 42 in the STYLES_ID
   * field, applyCondition makes 42 the expression of the query's single condition, and the select
   * then runs on that filter.
   */
  public void selectKey(int key) {

        // Must precede applyCondition, which takes the filter value from keyColumn.
        keyColumn.setInt2(key);
        applyCondition();
        // Runs on the query as just filtered and prepared. Nothing here checks ready or whether
        // prepareSelect failed.
        styleColorsQuery.selectWithRetryNoRefresh();

  }
}
