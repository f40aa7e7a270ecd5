/*
 * Supplies a Japanese label table to LABundle by overriding getContents. LABundle.getLAString
 * reads column 1 of row i from whichever bundle instance it holds, so it returns these strings
 * only when that instance is of this class. Each row pairs an empty key with a label, and rows are
 * matched by position, not by key, so row i here must stand for the same label as row i in the
 * English table, including the placeholder rows 0 and 30.
 */
package com.teldelix.docs.Counts.m;

/**
 * The class name has no _language suffix, so the locale search that ResourceBundle.getBundle runs
 * for the base name LABundle does not pick this class; for Japanese that search matches the name
 * LABundle_ja.
 */
public class LABundleJapanese extends LABundle {
	// Japanese Contents
	private Object[][] japaneseContents = {
		{ "", "Zero not used"		},			
		{ "", "\u5909\u66f4\u65e5"			},			
		{ "", "\u6700\u5f8c\u306e\u4fee\u6b63\u65e5"	},			
		{ "", "\u756a\u53f7"				},			
		{ "", "\u500b\u6570\u3092\u8a08\u7b97"			},			
		{ "", "\u5e97\u8217:"				},			
		{ "", "\u8a08\u7b97\u3057\u305f\u5e97\u8217"		},			
		{ "", "\u65e5\u4ed8:"				},			
		{ "", "\u8a08\u7b97\u65e5"			},			
		{ "", "ID:"					},			
		{ "", "\u5f93\u696d\u54e1ID\u756a\u53f7"		},			
		{ "", "\u54c1\u6570"				},			
		{ "", "\u8a08\u7b97\u3059\u308b\u54c1\u7269\u6570"	},			
		{ "", "\u5408\u8a08:"				},			
		{ "", "\u500b\u6570\u5408\u8a08"			},			
		{ "", "\u6ce8\u91c8\uff1a"				},			
		{ "", "\u8a08\u7b97\u306b\u95a2\u3059\u308b\u6ce8\u91c8"	},			
		{ "", "\u756a\u53f7#:"				},			
		{ "", "\u5f93\u696d\u54e1\u756a\u53f7:"			},			
		{ "", "\u8a08\u7b97\u7a2e\u5225\uff1a"			},			
		{ "", "\u8a08\u7b97\u7a2e\u5225"			},			
		{ "", "\u8a08\u7b97ID"				},			
		{ "", "\u66f8\u985e\u756a\u53f7"			},			
		{ "", "\u30e9\u30a4\u30f3\u756a\u53f7"		},			
		{ "", "\u884c\u756a\u53f7"			},			
		{ "", "\u756a\u53f7"				},			
		{ "", "\u30b9\u30ad\u30e3\u30f3\u6570"			},			
		{ "", "\u54c1\u756a"				},			
		{ "", "\u54c1\u756a"			},			
		{ "", "\u30b9\u30bf\u30a4\u30eb"			},			
		{ "", "Zero not used"		},			
		{ "", "\u30ab\u30e9\u30fc"				},			
		{ "", "\u54c1\u7269\u306e\u30ab\u30e9\u30fc"		},			
		{ "", "\u30b5\u30a4\u30ba"				},			
		{ "", "\u54c1\u7269\u306e\u30b5\u30a4\u30ba"		},			
		{ "", "\u7b2c\uff12\u30b5\u30a4\u30ba"			},			
		{ "", "\u54c1\u7269\u306e\u7b2c\uff12\u30b5\u30a4\u30ba"	},			
		{ "", "\u6570\u91cf"			},			
		{ "", "\u6570\u91cf"			},			
		{ "", "\u5b9a\u4fa1"				},			
		{ "", "\u54c1\u7269\u306e\u30aa\u30ea\u30b8\u30ca\u30eb\u306e\u5b9a\u4fa1"	},			
		{ "", "\u6b63\u4fa1"				},			
		{ "", "\u5272\u5f15\u5f8c\u306e\u54c1\u7269\u306e\u6b63\u4fa1"		},			
		{ "", "\u7279\u5225\u4fa1\u683c"				},			
		{ "", "\u62e1\u5f35\u3055\u308c\u305f\u54c1\u7269\u306e\u6b63\u4fa1"	},			
		{ "", "\u8a08\u7b97"			},			
		{ "", "\u5f93\u696d\u54e1"			},			
		{ "", "\u8a08\u7b97\u7a2e\u5225"			},			
		{ "", "\u88fd\u54c1"			},			
		{ "", "\u30d5\u30a9\u30fc\u30e0"			},			
		{ "", "\u96c6\u7d04"			},			
		{ "", "\u30d1\u30c3\u30b1\u30fc\u30b8"			},			
		{ "", "\u7aef\u672b:"			},			
		{ "", "\u30ab\u30a6\u30f3\u30c8\u3057\u305f\u7aef\u672b"	},			
		{ "", "\u8cfc\u5165\u306b\u95a2\u3059\u308b\u8a18\u8ff0"		},			
		{ "", "\u30d6\u30e9\u30f3\u30c9"				},			
		{ "", "\u30b3\u30fc\u30c9"				},			
		{ "", "\u54c1\u7269\u30b3\u30fc\u30c9"				},			
		{ "", "Descrip."				},			
		{ "", "Non unique item description"	},			
		{ "", "Manuf. #"				},			
		{ "", "The manufacturers number"		},			
		{ "", "Option 1"		},			
		{ "", "Option 2"		},			
		{ "", "Num. Prepacks"		},			
		{ "", "Number of Prepacks on count"	}                
	};
	// Overriding of abstract method
	@Override
	protected Object[][] getContents() {
		// Building this subclass still runs LABundle's own field initializer, so the English table
		// is created too, but this override makes the Japanese table the one getLAString indexes.
		// It has 66 rows, so getLAString serves indexes 1 to 65 and answers anything else with its
		// default or error string; rows 58 to 65 keep their English text.
		return japaneseContents;
	}
} // end LABundleJapanese
