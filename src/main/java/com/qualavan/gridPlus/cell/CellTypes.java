/*
 * Defines the integer type codes a cell carries and the editor and renderer objects that BaseCell
 * picks by those codes. The editors and renderers are interface fields. Each is therefore created
 * once, when the interface is initialized, and the same instance is shared by every cell that
 * selects it. Implementers expose and change their type code and return the matching editor and
 * renderer.
 */
package com.qualavan.gridPlus.cell;

import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import com.qualavan.gridPlus.editor.CheckBoxEditor;
import com.qualavan.gridPlus.editor.DateEditor;
import com.qualavan.gridPlus.editor.TextFieldEditor;
import com.qualavan.gridPlus.renderer.BorderedLabelRenderer;
import com.qualavan.gridPlus.renderer.CenteredLabelRenderer;
import com.qualavan.gridPlus.renderer.CheckBoxRenderer;
import com.qualavan.gridPlus.renderer.ChartRenderer;
import com.qualavan.gridPlus.renderer.DateRenderer;
import com.qualavan.gridPlus.renderer.PlainLabelRenderer;
import com.qualavan.gridPlus.renderer.TextLabelRenderer;

public interface CellTypes {
    public static final int TYPE_TEXT           = 0;
    public static final int TYPE_NUMBER         = 1;
    public static final int TYPE_DEFAULT        = 2;
    public static final int TYPE_INTEGER        = 3;
    public static final int TYPE_LONG           = 4;
    public static final int TYPE_FLOAT          = 5;
    public static final int TYPE_DOUBLE         = 6;
    public static final int TYPE_BIG_INTEGER    = 7;
    public static final int TYPE_BIG_DECIMAL    = 8;
    public static final int TYPE_BOOLEAN        = 9;
    public static final int TYPE_DATE           = 10;
    public static final int TYPE_CURRENCY       = 11;


    /**
     * These fields are implicitly public static final. Their names do not follow their classes:
     * INTEGER_EDITOR is a CheckBoxEditor and BOOLEAN_EDITOR a DateEditor, and BaseCell uses them
     * by those names.
     */
    TableCellEditor DEFAULT_EDITOR          = new TextFieldEditor();
    TableCellEditor INTEGER_EDITOR          = new CheckBoxEditor();
    TableCellEditor BOOLEAN_EDITOR          = new DateEditor();

    TableCellRenderer TEXT_RENDERER         = new PlainLabelRenderer();

    TableCellRenderer NUMBER_RENDERER       = new ChartRenderer();

    TableCellRenderer DEFAULT_RENDERER      = new
        DefaultTableCellRenderer();

    TableCellRenderer INTEGER_RENDERER      = new CheckBoxRenderer();

    TableCellRenderer BOOLEAN_RENDERER      = new DateRenderer();
  
    /**
     * The two BorderedLabelRenderer flags give four variants; BaseCell maps TYPE_FLOAT,
     * TYPE_DOUBLE, TYPE_BIG_INTEGER and TYPE_BIG_DECIMAL to them in this order.
     */
    TableCellRenderer BUTTON_RENDERER       = new BorderedLabelRenderer(true, true);

    TableCellRenderer BUTTON_FLAT_RENDERER  = new BorderedLabelRenderer(false, true);

    TableCellRenderer LINK_RENDERER         = new BorderedLabelRenderer(true, false);

    TableCellRenderer LINK_FLAT_RENDERER    = new BorderedLabelRenderer(false, false);

    TableCellRenderer CHECKBOX_RENDERER     = new TextLabelRenderer(true);

    TableCellRenderer PLAIN_CHECKBOX_RENDERER = new TextLabelRenderer(false);

    TableCellRenderer CURRENCY_RENDERER     = new CenteredLabelRenderer();

    public int getType();
  
    public void setType(int type);

    public TableCellEditor getEditor();
  
    public TableCellRenderer getRenderer();
}
