/*
 * Declares a fixed set of shared FieldType constants, each pairing a type name, a numeric editor
 * code and a default value. createEditor maps the code to a new editing component through a switch
 * and throws IllegalArgumentException for a code it does not list. The type name matters to
 * createEditor only for code 104. Several constants share a code or a type name; SHORT_TEXT and
 * SHORT_TEXT_2, for example, are both "TEXT_80" with 101, so the editor depends on the code alone.
 */
package com.qualavan.forms.gui;

import com.qualavan.forms.FormColumn;

/**
 * The FieldType instances declared in this class bundle the fixed attributes
 * of a column: its type name, the code of the editor used to view and alter
 * the data, and its default value.
 **/
public class FieldType implements DbTypeCodes
{
    /**
     * the time this class was loaded.
     */
    private static final long startTime = System.currentTimeMillis(); 
    
    /**
     * We use the singleton pattern here to support a single instance of the type
     * declarations.
     */
    public static final FieldType SHORT_TEXT = new FieldType( "TEXT_80", 101, "" );
    /**
     * MEMO_TEXT and CLOB_LONG both use code 102, so both get a TextAreaField. They differ only in
     * name and default: an empty string versus NULL_VALUE.
     */
    public static final FieldType MEMO_TEXT = new FieldType( "TEXT_512", 102, "" );
    
    /**
     * Code 103 gives a TextAreaEditor rather than the TextAreaField of 102.
     */
    public static final FieldType MEMO_TEXT_ALT = new FieldType( "TEXT_512", 103, "" );
    public static final FieldType CLOB_LONG = new FieldType( "CLOB", 102, FormColumn.NULL_VALUE );
    public static final FieldType CLOB_ALT = new FieldType( "CLOB", 103, FormColumn.NULL_VALUE );
    
    /**
     * Despite its "TEXT_80" name, code 107 gives a FileChooserField.
     */
    public static final FieldType SHORT_TEXT_CHECK = new FieldType( "TEXT_80", 107, "" );
    public static final FieldType SHORT_TEXT_2 = new FieldType( "TEXT_80", 101, "" );
    /**
     * Code 105 gives a plain HtmlField, while 106 builds HtmlField(1).
     */
    public static final FieldType CLOB_AREA = new FieldType( "CLOB", 105, FormColumn.NULL_VALUE );
    public static final FieldType MEMO_LINK = new FieldType( "TEXT_512", 106, FormColumn.NULL_VALUE );
    
    /**
     * PASSWORD and ENCRYPTED share code 104. Only the type name tells them apart in createEditor,
     * and only ENCRYPTED turns on encryption of the password field.
     */
    public static final FieldType PASSWORD = new FieldType( "PASSWORD", 104, FormColumn.NULL_VALUE );
    public static final FieldType ENCRYPTED = new FieldType( "ENCRYPTED", 104 , FormColumn.NULL_VALUE );
    
    /**
     * Code 201 gives a QueryComboBox and 202 a LookupComboBox, so both of these integer types edit
     * through a combo box over a lookup table.
     */
    public static final FieldType INTEGER_FIELD = new FieldType( "INTEGER", 201, FormColumn.ZERO_INTEGER );
    public static final FieldType INTEGER_LOOKUP = new FieldType( "INTEGER", 202, FormColumn.ZERO_INTEGER );
    /**
     * INTEGER_RANGE shares code 301 with DOUBLE_FIELD and so gets a DbDoubleField. INTEGER_COMBO's
     * 302 gives an IntegerField.
     */
    public static final FieldType INTEGER_RANGE = new FieldType( "INTEGER", 301, FormColumn.ZERO_INTEGER );
    public static final FieldType INTEGER_COMBO = new FieldType( "INTEGER", 302, FormColumn.ZERO_INTEGER );
    
    /**
     * The double types default to ZERO_INTEGER. Code 303 gives a NumberField that shows values in
     * currency format, and 304 gives a PercentField.
     */
    public static final FieldType DOUBLE_FIELD = new FieldType( "DOUBLE", 301, FormColumn.ZERO_INTEGER );
    public static final FieldType DOUBLE_FORMAT = new FieldType( "DOUBLE", 303, FormColumn.ZERO_INTEGER );
    public static final FieldType DOUBLE_ALT = new FieldType( "DOUBLE", 304, FormColumn.ZERO_INTEGER );
    
    /**
     * Codes 401, 402 and 403 give a DateField, a DbDatePanel and a TimeField. Their defaults are
     * today's date and the current time.
     */
    public static final FieldType DATE_FIELD = new FieldType( "DATE", 401, FormColumn.TODAY_DATE );
    public static final FieldType DATE_COMBO = new FieldType( "DATE", 402, FormColumn.TODAY_DATE );
    
    public static final FieldType TIME_FIELD = new FieldType( "TIME", 403, FormColumn.NOW_TIME );
    
    /**
     * Code 405 gives a DbDateField and 406 a DbSqlDatePanel, both defaulting to the current
     * timestamp.
     */
    public static final FieldType DATE_TIME_FIELD = new FieldType( "DATE_TIME", 405, FormColumn.NOW_TIMESTAMP );
    public static final FieldType DATE_TIME_COMBO = new FieldType( "DATE_TIME", 406, FormColumn.NOW_TIMESTAMP );
    
    /**
     * Code 501 gives a CheckBoxField, which ComponentCellEditor edits through its check-box
     * editor.
     */
    public static final FieldType INTEGER_BOX = new FieldType( "INTEGER", 501, FormColumn.ZERO_INTEGER );
    /**
     * BLOB_FIELD has a null default and is edited through an ImageField.
     */
    public static final FieldType BLOB_FIELD = new FieldType( "BLOB", 601, null);
    
    
    protected String typeName;
    protected int code;
    protected Object defaultValue;
    
    /**
     * Create a new column type by type name, editor code and default value.
     */
    public FieldType( String typeName, int code, Object defaultValue )
    {
        
        // The code is not checked here. An unknown code fails only later, when createEditor is
        // called.
        this.typeName = typeName;
        this.code = code;
        this.defaultValue = defaultValue;
    }

	public String getTypeName() {
		return typeName;
	}

	public Object getDefaultValue() {
		return defaultValue;
	}

	/** The converter that gives this type's values in display form. */
	public FieldConverter getConverter() {
		// Each call returns a new converter bound to this type.
		return new FieldConverter(this);
	}
    
    /** 
     * Creates a new editor component for the code of this type.
     */
    public DbFormComponent createEditor()
    {
		// Each call constructs a new component, so separate forms or cells never share one editor
		// instance.
		DbFormComponent viewerComponent = null;
    	switch ( this.code )
        {
        case 101:
            viewerComponent = new BoundTextField();
            break;
        case 102:
            viewerComponent = new TextAreaField();
            break;
        case 103:
            viewerComponent = new TextAreaEditor();
            break;
        case 105:
            viewerComponent = new HtmlField();
            break;
        case 106:
            viewerComponent = new HtmlField( 1 );
            break;
        case 107:
            viewerComponent = new FileChooserField();
            break;
            
        case 104:
            viewerComponent = new DbPasswordField();
            // Only the ENCRYPTED constant reaches this branch with the encrypted flag set.
            // PASSWORD gets a plain DbPasswordField.
            if( this.typeName == "ENCRYPTED" ) {
                ((DbPasswordField)viewerComponent).setEncrypted(true);
            }
            
            break;
            
        case 201:
            viewerComponent = new QueryComboBox();
            break;
        case 202:
            viewerComponent = new LookupComboBox();
            break;
        case 301:
            viewerComponent = new DbDoubleField();
            break;
            
        case 302:
            viewerComponent = new IntegerField();
            break;
            
        case 303:
            viewerComponent = new NumberField();
            break;
            
        case 304:
            viewerComponent = new PercentField();
            break;
            
        case 401:
            viewerComponent = new DateField();
            break;
        case 402:
            viewerComponent = new DbDatePanel();
            break;
        case 403:
            viewerComponent = new TimeField();
            break;
        
        case 405:
            viewerComponent = new DbDateField();
            break;
        case 406:
            viewerComponent = new DbSqlDatePanel();
            break;
        
        case 501:
            viewerComponent = new CheckBoxField();
            break;
            
        case 601:
            viewerComponent = new ImageField();
            break;
        default:
            // Any code without a case, such as 100, ends here. Every constant declared above uses
            // a listed code.
            throw new IllegalArgumentException();
            
        }
        
        return viewerComponent;
	}
}
