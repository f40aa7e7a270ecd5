package com.qualavan.report;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

/**
 * A Localized LABundle
 */
public class LABundle extends ContentsBundle {

	// la resourceBundle me dice el paquete donde esta el archivo de idioma 
	public static String packageName = "com.qualavan.report.";
	
	/**
	 * The bundle resolved for the current locale.
	 */
	private static LABundle bundle = (LABundle) ResourceBundle.getBundle( packageName + "LABundle", getBundleLocale());
	
	/**
	 * a 2-D object array indexed by code; col_1 is the actual string
	 * displayed to the user
	 **/
	private Object [][] defaultContents = {

	 //   0
		{ "", "Zero not used" },
	 //   1			"Summatory"
		{ "", "summatory" },
	 //   2			"Average"
		{ "", "average" },
	 //   3			"Minimun value"
		{"", "minimum value"},
	 //   4			"Maximun value"
		{"", "maximum value"},
	 //   5			"Count"
		{"", "count"},
	 //   6			"Insert a field wich calculates the",
		{"", "Insert a field wich calculates the"},
	 //   7			"of "
		{"", "of "},
	 //   8			"When the report is printed, the records"}, 
		{"", "When the report is printed, the records"},
	 //   9			"will be sorted and grouped by: "}, 
		{"", "will be sorted and grouped by: "},
	 //  10			"XpertReports (tm)"
		{"", "XpertReports (tm)"},
	 //  11			"XpertReports"
		{"", "XpertReports"},
	 //  12			" Group Header"}, 
		{"", " Group Header"},
	 //  13			" Group Footer"}, 
		{"", " Group Footer"},
	 //  14			"Reuse saved data?"
		{"", "Reuse saved data?"},
	 //  15			"Report Data"
		{"", "Report Data"},
	 //  16			"Design"
		{"", "Design"},
	 //  17			"Preview"
		{"", "Preview"},
	 //  18			"There are no pages to print"
		{"", "There are no pages to print"},
	 //  19			"No Pages Generated"
		{"", "No Pages Generated"},
	 //  20			"File"}, 
		{"", "File"},
	 //  21			"Edit"}, 
		{"", "Edit"},
	 //  22			"Insert"}, 
		{"", "Insert"},
	 //  23			"Tools"}, 
		{"", "Tools"},
	 //  24			"Report"}, 
		{"", "Report"},
	 //  25			"Configure"}, 
		{"", "Configure"},
	 //  26			"Help"}
		{"", "Help"},
	 //  27			"Open"}, 
		{"", "Open"},
	 //  28			"Save"}, 
		{"", "Save"},
	 //  29			"Print"}
		{"", "Print"},
	 //  30			"Query"}, 		
		{"", "Query"},
	 //  31			"File Error"},  
		{"", "File Error"},
	 //	 32			"XpertQuery (tm)"},
		{"", "XpertQuery (tm)"},
	 //	 33			"Incompatilbe Query"},
		{"", "Incompatilbe Query"},
	 //  34			"Report Preview"},
		{"", "Report Preview"},
	 //  35			"File Format Error"},
		{"", "File Format Error"},
	 //  36			"Description:"},
		{"", "Description:"},
	 //  37			"Change Report Description"},
		{"", "Change Report Description"},
	 //  38			"XpertReportRunner (tm)"},
		{"", "XpertReportRunner (tm)"},
	 //  39			"Close"},
		{"", "Close"},
	 //  40			"Browse..."},
		{"", "Browse..."},
	 //  41			"Insert Fields"},
		{"", "Insert Fields"},
	 //  42			"Database"},
		{"", "Database"},
		// 43
		{"", "Query Columns"},
		// 44
		{"", "Parameter"},
		// 45
		{"", "Report Parameters"},
		// 46
		{"", "Formula"},
		// 47
		{"", "Report Formulas"},
		// 48
		{"", "Formula..."},
		// 49
		{"", "SQL Expression"},
		// 50
		{"", "Enter a name: "},
		// 51
		{"", "Field wich calculates the"},
		// 52
		{"", "of"},
		// 53
		{"", "XpertReportsRunner (tm)"},
		// 54
		{"", "Report Manager"},
		// 55
		{"", "Edit..."},
		// 56
		{"", "New..."},
		// 57
		{"", "Rename..."},
		// 58
		{"", "Delete"},
		// 59
		{"", "Add"},
		// 60
		{"", "Subtract"},
		// 61
		{"", "Multiply"},
		// 62
		{"", "Divide"},
		// 63
		{"", "Parenthesis"},
		// 64
		{"", "Name: "},
		// 65
		{"", "Name:"},
		// 66
		{"", "Rename Formula"},
		// 67
		{"", "Move Up"},
		// 68
		{"", "Move Down"},
		// 69
		{"", "Edit Group"},
		// 70
		{"", "New Group"},
		// 71
		{"", "Are you sure to delete the group?"},
		// 72
		{"", "Delete Group"},
		// 73
		{"", "Parameters"},
		// 74
		{"", "Condition Parameters"},
		// 75
		{"", "Formulas"},
		// 76
		{"", "Totals"},
		// 77
		{"", "Report Totals"},
		// 78
		{"", "in original order"},
		// 79
		{"", "in ascending order"},
		// 80
		{"", "in descending order"},
		// 81
		{"", "Order by formula"},
		// 82
		{"", "Show Top/Bottom"},
		// 83
		{"", "Start group in new page"},
		// 84
		{"", "Keep group together"},
		// 85
		{"", "Repeat group header on each new page"},
		// 86
		{"", "Current record"},
		// 87
		{"", "Selected records"},
		// 88
		{"", "Total records"},
		// 89
		{"", "Bar Code Column:"},
		// 90
		{"", "VALUE"},
		// 91
		{"", "SUM"},
		// 92
		{"", "AVG"},
		// 93
		{"", "MAX"},
		// 94
		{"", "MIN"},
		// 95
		{"", "COUNT"},
		// 96
		{"", "Summary function"},
		// 97
		{"", "Sort order"},
		// 98
		{"", "Add field"},
		// 99
		{"", "Move field up"},
		// 100
		{"", "Move field down"},
		// 101
		{"", "Remove field"},
		// 102
		{"", "Choose Field"},
		// 103
		{"", "Select Formula"},
		// 104
		{"", "Edit Formula"},
		// 105
		{"", "No Formula"},
		// 106
		{"", "New Formula"},
		// 107
		{"", "Show 3D view"},
		// 108
		{"", "Show legend"},
		// 109
		{"", "Values source"},
		// 110
		{"", "Bar Chart"},
		// 111
		{"", "Pie Chart"},
		// 112
		{"", "Chart Type"},
		// 113
		{"", "Series source"},
		// 114
		{"", "Categories source"},
		// 115
		{"", "XpertMultiReports (tm)"},
		// 116
		{"", "ReportDesign Data"},
		// 117
		{"", "XpertPreview"},
		// 118
		{"", "Change ReportDesign Description"},
		// 119
		{"", "Invalid Password"},
		// 120
		{"", "The entered password is invalid"},
		// 121
		{"", "Wrong Password"},
		// 122
		{"", "The file:"},
		// 123
		{"", "could not be renamed."},
		// 124
		{"", "Cause of error:"},
		// 125
		{"", "Report File Error"},
		// 126
		{"", "is not a valid report."},
		// 127
		{"", "Change the extension to rpterr?"},
		// 128
		{"", "Equal"},
		// 129
		{"", "Not Equal"},
		// 130
		{"", "Less than"},
		// 131
		{"", "Less or Equal than"},
		// 132
		{"", "Greater than"},
		// 133
		{"", "Greater or Equal than"},
		// 134
		{"", "Logical AND"},
		// 135
		{"", "Logical OR"},
		// 136
		{"", "Logical NOT"},
		// 137
		{"", "TRUE value"},
		// 138
		{"", "FALSE value"},
		// 139
		{"", "NULL value"},
		// 140
		{"", "Bar and Line Chart"},
		// 141
		{"", "Model"},
		// 142
		{"", "Chart model configuration"},
		// 143
		{"", "View"},
		// 144
		{"", "Chart view configuration"},
		// 145
		{"", "File could not be renamed:"},
		// 146
		{"", "Report Error"},
		// 147
		{"", "Preview Error"},
		// 148
		{"", "Refresh"},
		// 149
		{"", "Delete saved data?"},
		// 150
		{"", "Refresh Report Data"},
		// 151
		{"", "Print HTML"},
		// 152
		{"", "Export to HTML"},
		// 153
		{"", "Print HTML Error"},
		// 154
		{"", "HTML files"},
		// 155
		{"", "Merge report in one page"},
		// 156
		{"", "Find..."},
		// 157
		{"", "Export to HTML..."},
		// 158
		{"", "Save with data..."},
		// 159
		{"", "ReportDesign Preview"},
		// 160
		{"", "Cannot find text:"},
		// 161
		{"", "Search results"},
		// 162
		{"", "XpertReport (tm) files"},
		// 163
		{"", "Save data with report"},
		// 164
		{"", "There is no print data available to save with this report"},
		// 165
		{"", "The report will be saved without the print data"},
		// 166
		{"", "No print data available"},
		// 167
		{"", "exists. Do you want to replace it?"},
		// 168
		{"", "Save As"},
		// 169
		{"", "Print Text Error"},
		// 170
		{"", "Export to Text..."},
		// 171
		{"", "Print to Driver..."},
		// 172
		{"", "Incompatible Query"},
		// 173
		{"", "XpertPreview (tm)"},
		// 174
		{"", "There is no character printer driver"},
		// 175
		{"", "Character Driver"},
		// 176
		{"", "Print to Driver Error"},
		// 177
		{"", "There is no character driver to print"},
		// 178
		{"", "XpertReport files"},
		// 179
		{"", "Print to Driver"},
		// 180
		{"", "Export to Text"},
		// 181
		{"", "Treat NULL values as Zero"},
		// 182
		{"", "Navigate"},
	};

	/**
	 * Returns the localized string for the given code, or defaultText
	 * if there is none.
	 */
	public static String getLAString( String defaultText, int code) {
		// Every lookup goes through the static bundle, so the locale picked when this class loads
		// applies to all later calls. Column 1 of the row at index code is the text; column 0 is
		// not read. Any miss returns defaultText. A null or non-String cell throws instead of
		// falling back.
		if( code > 0 ) {
			// checking for error code 2
			if( bundle.getContents().length > code ) {
				// checking for error code 1
				if( ((String) bundle.getContents()[code][1]).length() > 0) {
					// Empty text counts as missing, so a blank entry falls back rather than
					// showing nothing.
					return (String) bundle.getContents()[code][1];
				}
				else {
					// The row exists but its text is empty.
					return defaultText;
				}
			}
			else {
				// The code is past the end of the table. With rows 0 to 182 (183 rows), code 183
				// lands here.
				return defaultText;
			}
		}
		else {
			// Zero and negative codes never reach the table, so row 0 is never returned.
			return defaultText;
		}
	}

	/**
	 * Returns the localized string for the given code, or an error marker
	 * if there is none.
	 */
	public static String getLAString( int code) 
	{
		// Same checks as the overload with a default, but each miss returns a fixed marker. The
		// marker numbers do not follow the order of the checks.
		if ( code > 0 ) {
			// checking for error code 2
			if ( bundle.getContents().length > code ) {
				// checking for error code 1
				if ( ((String) bundle.getContents()[code][1]).length() > 0) {
					return (String) bundle.getContents()[code][1];
				}
				else {
					// ERROR(1) means the row exists but its text is empty.
					return "LAString:ERROR(1)";
				}
			}
			else {
				// ERROR(2) means the code is past the end of the resolved table, for example 183
				// with rows 0 to 182.
				return "LAString:ERROR(2)";
			}
		}
		else {
			// ERROR(3) means the code is zero or negative; it is tested first.
			return "LAString:ERROR(3)";
		}
	}

	/**
	 * Codes are row indices, so rows can only be appended. Removing or reordering a row shifts the
	 * text shown for every later code in every subclass that overrides this.
	 */
	@Override
	protected Object[][] getContents() {
		// Returns the field itself, not a copy, so changing a cell changes every later lookup.
		return defaultContents;
	}

}
