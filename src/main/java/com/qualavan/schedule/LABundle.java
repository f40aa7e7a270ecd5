package com.qualavan.schedule;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

public class LABundle extends ContentsBundle {
	public static String packageName = "com.qualavan.schedule.";
	private static LABundle bundle = (LABundle) ResourceBundle.getBundle(packageName + "LABundle");
	
    //Interface de idiomas
    //Deve estar com o mesmo número da String para não dar erro de Indice;
    private Object[][] defaultContents = { {"","Zero not used"},
    							 /*Text*/	{"", "XpertScheduler (tm)"},
                                 /*Text*/	{"", "Add a Task"},
                                 /*Text*/	{"", "Edit a Task"},
                                 /*Text*/	{"", "Remove a Task"},
                                 /*Text*/	{"", "Scheduled Tasks"},
                                 /*Text*/	{"", "Select Frequency"},
                                 /*Text*/	{"", "Daily"},
                                 /*Text*/	{"", "Weekly"},
                                 /*Text*/	{"", "Only once"},
                                 /*Text*/	{"", "Hourly"},
                                 /*Text*/	{"", "Task"},
                                 /*Text*/	{"", "Frequency"},
                                 /*Text*/	{"", "Next execution time"},
                                 /*Text*/	{"", "Never"},
                                 /*Text*/	{"", "Old Task (recalculate)"},
                                 /*Text*/	{"", "Edit"},
                                 /*Text*/	{"", "Done"},
                                 /*Text*/	{"", "Cancel"},
                                 /*Text*/	{"", "Task Selection"},
                                 /*Text*/	{"", "Frequency Selection"},
                                 /*Text*/	{"", "Edit Frequency"},
                                 /*Text*/	{"", "Start time:"},
                                 /*Text*/	{"", "Start date:"},
                                 /*Text*/	{"", "Sunday"},
                                 /*Text*/	{"", "Monday"},
                                 /*Text*/	{"", "Tuesday"},
                                 /*Text*/	{"", "Wednesday"},
                                 /*Text*/	{"", "Thursday"},
                                 /*Text*/	{"", "Friday"},
                                 /*Text*/	{"", "Saturday"},
                                 /*Text*/	{"", "Select one or more days of the week:"},
                                 /*Text*/	{"", "Every hour: 24 times a day"},
                                 /*Text*/	{"", "Every 2 hours: 12 times a day"},
                                 /*Text*/	{"", "Every 3 hours: 8 times a day"},
                                 /*Text*/	{"", "Every 4 hours: 6 times a day"},
                                 /*Text*/	{"", "Every 6 hours: 4 times a day"},
                                 /*Text*/	{"", "Every 8 hours: 3 times a day"},
                                 /*Text*/	{"", "Every 12 hours: 2 times a day"},
                                 /*Text*/	{"", "Frequency:"},
								 /*Text*/	{"", "Task order"},
								 /*Text*/	{"", "Chain task"},
								 /*Text*/	{"", "Old task (recalculate)"},
                                 
     };
     // FINALIZA O INTERFACE DE LINGUAS

    
	/**
* Returns multi-language text(languagemode),or default text if index is not found<br>
	 * @param LAIndex Indice for the Text(single)
	 */
	public static String getLAString(String DefaultString,int LAIndex) {
		
		if(LAIndex>0) 
		{
           if(bundle.getContents().length > LAIndex)
		   {
			if(((String)bundle.getContents()[LAIndex][1]).length()>0) {
			  		return (String)bundle.getContents()[LAIndex][1];
			}else
			{		     		
                //Text not found in language;
				return DefaultString;
			}	
		    }else 
		   {
		     //bundle.getContents().length <= LAIndex
			return DefaultString;
		   }	
		}else 
		  {
           //LAIndex not informed
		  	return DefaultString;		   
		  }  	
      
 
	}	
	/**
* Returns multi-language text(languagemode),or an error text if index is not found<br>
	 * @param LAIndex Indice for the Text(single)
	 */
	public static String getLAString(int LAIndex) {
		
		if(LAIndex>0) 
		{
           if(bundle.getContents().length > LAIndex)
		   {
			if(((String)bundle.getContents()[LAIndex][1]).length()>0) {
			  		return (String)bundle.getContents()[LAIndex][1];
			}else
			{		     		
                //Text not found in language;
				return "LAString:ERROR(1)";
			}	
		    }else 
		   {
		     //bundle.getContents().length <= LAIndex
			return "LAString:ERROR(2)";
		   }	
		}else 
		  {
           //LAIndex not informed
		  	return "LAString:ERROR(3)";		   
		  }  	
      
 
	}	
	
	@Override
	protected Object[][] getContents() {
        return defaultContents;
	}
}
