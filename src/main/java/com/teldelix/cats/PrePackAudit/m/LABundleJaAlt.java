package com.teldelix.cats.PrePackAudit.m;

/**
 * This class is responsible of managing and retrieving described string in ContentsBundle,
 * in order to easily maintain all the i18n and l10n features.  This class is the
 * Japanese Alternative Label section used by CATS.
 */
public class LABundleJaAlt
  extends LABundle
{
  /**
   * Rows match LABundle_ja row for row and line up by position with LABundle.defaultEntries. The
   * class name has no locale suffix after an underscore, so getBundle on packageName + "LABundle"
   * never selects it from a locale alone.
   */
  private Object[][] japaneseAltEntries =
  {
  {"", "Zero not used"},          	  //0,
  {"", "\u5e97\u8217"},           	                  //1
  {"", "\u5e97\u8217\u30b3\u30fc\u30c9"}, 		          //2
  {"", "\u6c7a\u7b97\u65e5"},                         //3
  {"", "\u5728\u5eab\u304c\u5f71\u97ff\u3057\u305f\u65e5"},               //4
  {"", "\u66f8\u985e"},		                  //5
  {"", "\u66f8\u985e\u7a2e\u5225"}, 			  //6
  {"", "\u756a\u53f7"},		        	  //7
  {"", "\u5728\u5eab\u3092\u5909\u66f4\u3057\u305f\u66f8\u985e\u6570"},            //8
  {"", "\u521d\u671f\u6570\u91cf"},                       //9
  {"", "\u5909\u66f4\u3092\u9069\u7528\u3059\u308b\u524d\u306e\u624b\u8a31\u306e\u6570\u91cf"},  //10
  {"", "\u6570\u91cf\u5909\u66f4"},		          //11
  {"", "\u5728\u5eab\u54c1\u306e\u6570\u91cf\u5909\u66f4"},	          //12
  {"", "\u7d42\u4e86\u6570\u91cf"},                       //13
  {"", "\u5909\u66f4\u5f8c\u306e\u5728\u5eab\u91cf"},              //14
  {"", "Prepack's Audit Table"},          //15
  {"", "Prepack's Audit Table"},                //16
  {"", "Prepack Audit"}, //17
  {"", "\u5e97\u8217\u756a\u53f7"},   //18
  {"", "Prepack"},                               //19
  {"", "Prepack Number"},                     //20
  {"", "\u521d\u671f\u6570\u91cf"},               //21
  {"", "\u66f8\u985e\u7a2e\u5225:"},                    //22
  {"", "\u5728\u5eab\u3092\u5909\u66f4\u3057\u305f\u66f8\u985e\u7a2e\u5225"},     //23
  {"", "\u66f8\u985e\u526f\u7a2e\u5225\uff1a"},             //24
  {"", "\u5728\u5eab\u3092\u5909\u66f4\u3057\u305f\u66f8\u985e\u306e\u526f\u7a2e\u5225"},   //25
  {"", "\u6570\u91cf\u5909\u66f4"},                          //26
  {"", "\u66f8\u985e\u756a\u53f7\uff1a"},                          //27
  {"", "\u6570\u91cf\u7d42\u4e86"},                       //28
  {"", "Line Number"},                         //29
  {"", "Line number on the document"}  //30
  };

 /**
 * This is a getter method to retrieve the corresponding matrix of Object that contains
 * the Japanese Alternative Label strings.
 * 
 * @return The corresponding matrix of Object for this Japanese Alternative String.
 */
@Override
protected Object[][] getContents()
{
    // Returned in place of the English table whenever this class is the active bundle.
    return japaneseAltEntries;
}
  
}
