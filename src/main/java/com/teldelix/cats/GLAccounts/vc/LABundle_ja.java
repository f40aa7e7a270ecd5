/*
 * Gives Japanese-locale texts for the posting dialog; when ResourceBundle lookup resolves to this
 * class, getContents returns this table, so getLAString reads these rows.
 */
package com.teldelix.cats.GLAccounts.vc;

public class LABundle_ja
    extends LABundle
{
    /**
     * Eight rows, 0 to 7, in the positions GLPostingCatalog asks for; a shorter table makes
     * missing indices return the error marker.
     */
    private Object contents[][] =
    {
        //  Japanese Bundle
        {

            "", 
            "Zero not used"//0
        },
        {
            "", 
            "Create Account Balances for this date? "//1
        },
        {
            "", 
            "Confirm Posting Date"//2
        },
        {
          "", 
                "Balances Month: "//3
        },
        {
          "", 
            "Create Account Balances for which month? "//4
        },

         {
          "", 
                "Select Balances Month"//5
        },
	{
	   "", "This month has not yet been created for posting."//6	
	},
	{
	   "", "This month is not open for posting."//7		
	}
    };

    /**
     * Public no-argument constructor, which ResourceBundle needs to load this class.
     */
    public LABundle_ja()
    {

    }

    @Override
    protected Object[][] getContents()
    {
        return contents;
    }
}
