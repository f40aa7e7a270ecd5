package com.qualavan.design.action;

import com.qualavan.design.DesignCanvas;

/**
 * The name constants below are keys into the actions map inherited from ActionRegistry2. GROUP has
 * the same string as ToolbarAction.GROUP, but it names an action, not an action property.
 */
public class ActionRegistry extends ActionRegistry2 {
	  /**
	 * Action name for creating group.
	 */
	public static final String GROUP = "group";

	/**
	 * Action name for ungrouping.
	 */
	public static final String UNGROUP = "ungroup";

	/**
	 * Action name for moving to front.
	 */
	public static final String MOVE_TO_FRONT = "moveToFront";

	/**
	 * Action name for moving to back.
	 */
	public static final String MOVE_TO_BACK = "moveToBack";

	/**
	 * Action name for moving forward.
	 */
	public static final String MOVE_FORWARD = "moveForward";

	/**
	 * Action name for moving backward.
	 */
	public static final String MOVE_BACKWARD = "moveBackward";

	/**
	 * Action name for aligning left.
	 */
	public static final String ALIGN_LEFT = "alignLeft";

	/**
	 * Action name for aligning vertical.
	 */
	public static final String ALIGN_VERTICAL = "alignVertical";

	/**
	 * Action name for aligning right.
	 */
	public static final String ALIGN_RIGHT = "alignRight";

	/**
	 * Action name for aligning top.
	 */
	public static final String ALIGN_TOP = "alignTop";

	/**
	 * Action name for aligning horizontal.
	 */
	public static final String ALIGN_HORIZONTAL = "alignHorizontal";

	/**
	 * Action name for aligning bottom.
	 */
	public static final String ALIGN_BOTTOM = "alignBottom";

	/**
	 * Action name for horizontal spacing.
	 */
	public static final String SPACE_HORIZONTAL = "spaceHorizontal";

	/**
	 * Action name for vertical spacing.
	 */
	public static final String SPACE_VERTICAL = "spaceVertical";

	/**
	 * Action name for changing font name.
	 */
	public static final String FONT_NAME = "fontName";

	/**
	 * Action name for changing font size.
	 */
	public static final String FONT_SIZE = "fontSize";

	/**
	 * Action name for changing font bold attribute.
	 */
	public static final String FONT_BOLD = "fontBold";

	/**
	 * Action name for changing font italic attribute.
	 */
	public static final String FONT_ITALIC = "fontItalic";

	/**
	 * Action name for changing background paint attribute.
	 */
	public static final String PAINT_BG = "paintBG";

	/**
	 * Action name for changing foreground paint attribute.
	 */
	public static final String PAINT_FG = "paintFG";

	/**
	 * Action name for changing border paint attribute.
	 */
	public static final String PAINT_BORDER = "paintBorder";

	/**
	 * Action name for changing shadow paint attribute.
	 */
	public static final String PAINT_SHADOW = "paintShadow";

	/**
	 * Action name for printing.
	 */
	public static final String PRINT = "print";

	/**
	 * Action name for print preview.
	 */
	public static final String PRINT_PREVIEW = "printPreview";

	/**
	 * Action name for page setup.
	 */
	public static final String PAGE_SETUP = "pageSetup";

	/**
	 * Action name for inserting shapes.
	 */
	public static final String INSERT_SHAPE = "insertShape";

	/**
	 * Action name for inserting text.
	 */
	public static final String INSERT_TEXT = "insertText";

	/**
	 * Action name for inserting text area.
	 */
	public static final String INSERT_TEXT_AREA = "insertTextArea";

	/**
	 * Action name for inserting picture.
	 */
	public static final String INSERT_PICTURE = "insertPicture";

	/**
	 * Action name for converting an existing element to text.
	 */
	public static final String CONVERT_TO_TEXT_LINE = "convertToTextLine";

	/**
	 * Action name for converting an existing element to a text area.
	 */
	public static final String CONVERT_TO_TEXT_AREA = "convertToTextArea";

	/**
	 * Action name for cutting using system clipboard.
	 */
	public static final String CLIPBOARD_CUT = "clipboardCut";

	/**
	 * Action name for copying using system clipboard.
	 */
	public static final String CLIPBOARD_COPY = "clipboardCopy";

	/**
	 * Action name for pasting using system clipboard.
	 */
	public static final String CLIPBOARD_PASTE = "clipboardPaste";

	/**
	 * Action name for deleting.
	 */
	public static final String DELETE = "delete";

	/**
	 * Action name for setting number of columns.
	 */
	public static final String COLUMNS = "columns";

	/**
	 * Action name for creating design description.
	 */
	public static final String DESCRIPTION = "description";

	/**
	 * Action name for changing element's properties.
	 */
	public static final String PROPERTIES = "properties";

	/**
	 * Action name for modifying design model.
	 */
	public static final String MODEL_EDITOR = "modelEditor";

	/**
	 * Action name for file - new.
	 */
	public static final String FILE_NEW = "fileNew";

	/**
	 * Action name for opening design file.
	 */
	public static final String FILE_OPEN = "fileOpen";

	/**
	 * Action name for file close.
	 */
	public static final String FILE_CLOSE = "fileClose";

	/**
	 * Action name for file save.
	 */
	public static final String FILE_SAVE = "fileSave";

	/**
	 * Action name for file save as.
	 */
	public static final String FILE_SAVE_AS = "fileSaveAs";

	/**
	 * Action name for file revert.
	 */
	public static final String FILE_REVERT = "fileRevert";

	/**
	 * Action name for toggling grid.
	 */
	public static final String SHOW_GRID = "showGrid";

	/**
	 * Action name for toggling rulers.
	 */
	public static final String SHOW_RULERS = "showRulers";

	/**
	 * Action name for exit.
	 */
	public static final String EXIT = "exit";

	/**
	 * Action name for form designer preferences.
	 */
	public static final String PREFERENCES = "preferences";

	/**
	 * Action name for changing design properties.
	 */
	public static final String DESIGN_PROPERTIES = "designProperties";

	/**
	 * Action name for changing look and feel theme.
	 */
	public static final String LOOK_AND_FEEL_THEME = "lookAndFeelTheme";
  
  public 
  ActionRegistry( DesignCanvas designer ) {
    // Each action is created once per registry and bound to the given canvas. Putting a key a
    // second time replaces the earlier action.
    actions.put( GROUP, new GroupAction( designer ));
    actions.put( UNGROUP, new UngroupAction( designer ));
    actions.put( MOVE_TO_FRONT, new MoveToFrontAction( designer ));
    actions.put( MOVE_TO_BACK, new MoveToBackAction( designer ));
    actions.put( MOVE_FORWARD, new MoveForwardAction( designer ));
    actions.put( MOVE_BACKWARD, new MoveBackwardAction( designer ));
    actions.put( ALIGN_LEFT, new AlignLeftAction( designer ));
    actions.put( ALIGN_VERTICAL, new AlignVerticalAction( designer ));
    actions.put( ALIGN_RIGHT, new AlignRightAction( designer ));
    actions.put( ALIGN_TOP, new AlignTopAction( designer ));
    actions.put( ALIGN_HORIZONTAL, new AlignHorizontalAction( designer ));
    actions.put( ALIGN_BOTTOM, new AlignBottomAction( designer ));
    actions.put( SPACE_HORIZONTAL, new SpaceHorizontalAction( designer ));
    actions.put( SPACE_VERTICAL, new SpaceVerticalAction( designer ));
    // FontNameAction reads the installed font families in its constructor, so that list is fixed
    // when this registry is built.
    actions.put( FONT_NAME, new FontNameAction( designer ));
    actions.put( FONT_SIZE, new FontSizeAction( designer ));
    actions.put( FONT_BOLD, new BoldAction( designer ));
    actions.put( FONT_ITALIC, new ItalicAction( designer ));
    actions.put( PAINT_BG, new PaintBackgroundAction( designer ));
    // PaintForegroundAction sets TYPE to PAINT, so its toolbar component is a paint field rather
    // than a button.
    actions.put( PAINT_FG, new PaintForegroundAction( designer ));
    actions.put( PRINT, new PrintAction( designer ));
    actions.put( PRINT_PREVIEW, new PrintPreviewAction( designer ));
    actions.put( PAGE_SETUP, new PageSetupAction( designer ));
    actions.put( INSERT_SHAPE, new InsertShapeAction( designer ));
    actions.put( INSERT_TEXT, new InsertTextAction( designer ));
    actions.put( INSERT_TEXT_AREA, new InsertTextAreaAction( designer ));
    actions.put( INSERT_PICTURE, new InsertPictureAction( designer ));
    actions.put( CONVERT_TO_TEXT_LINE, new TextLineAction( designer ));
    actions.put( CONVERT_TO_TEXT_AREA, new TextAreaAction( designer ));
    actions.put( CLIPBOARD_CUT, new CutAction( designer ));
    actions.put( CLIPBOARD_COPY, new CopyAction( designer ));
    actions.put( CLIPBOARD_PASTE, new PasteAction( designer ));
    actions.put( DELETE, new RemoveAction( designer ));
    // PropertiesAction registers its property editors in its constructor, so they are available
    // once this line has run.
    actions.put( PROPERTIES, new PropertiesAction( designer ));
    actions.put( MODEL_EDITOR, new PropertiesAction2( designer ));
    // ColumnsAction stays enabled whatever the selection.
    actions.put( COLUMNS, new ColumnsAction( designer ));
    actions.put( DESCRIPTION, new EditDescriptionAction( designer ));
    actions.put( FILE_NEW, new NewAction( designer ));
    // OpenFileAction and ExitAction both extend FileSaveAction.
    actions.put( FILE_OPEN, new OpenFileAction( designer ));
    actions.put( FILE_CLOSE, new CloseAction( designer ));
    actions.put( FILE_SAVE, new SaveAction( designer ));
    actions.put( FILE_SAVE_AS, new SaveAsAction( designer ));
    actions.put( FILE_REVERT, new RevertAction( designer ));
    actions.put( SHOW_GRID, new GridAction( designer ));
    // ShowRulersAction is a toggle without a group, so it becomes a toggle button in toolbars and
    // a check box item in menus.
    actions.put( SHOW_RULERS, new ShowRulersAction( designer ));
    actions.put( EXIT, new ExitAction( designer ));
    // PreferencesAction reads the canvas configuration in its constructor, so the configuration
    // must exist before this runs.
    actions.put( PREFERENCES, new PreferencesAction( designer ));
    // This action and PROPERTIES both use Alt+Enter as accelerator.
    actions.put( DESIGN_PROPERTIES, new DesignPropertiesAction( designer ));
    actions.put( LOOK_AND_FEEL_THEME, new LookAndFeelThemeAction( designer ));
  } // ActionRegistry()
  
}
