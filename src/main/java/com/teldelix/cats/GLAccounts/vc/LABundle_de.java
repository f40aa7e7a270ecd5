/*
 * Gives German-locale texts for the posting dialog; when ResourceBundle lookup resolves to this
 * class, getContents returns this table, so getLAString reads these rows instead of the base ones.
 */
package com.teldelix.cats.GLAccounts.vc;

public class LABundle_de extends LABundle
{
    /**
     * Eight rows, 0 to 7, in the positions GLPostingCatalog requests; a shorter table would make
     * the higher indices return the error marker.
     */
    private Object contents[][] =
    {
        //  German Bundle
        {
            "", 
            "Zero not used"//0
        },
        {
            "", 
            "Erstellen Konto Stände für dieses Datum?"//1
        },
        {
            "", 
            "Bestätigen Buchungs Datum"//2
        },
        {
          "", 
                "Saldi Monat"//3
        },
        {
          "", 
                "Erstellen Konto Stände für welchen Monat?"//4
        },
         {
          "", 
                "Wählen Bilanzen Monat"//5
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
    public LABundle_de()
    {

    }

    @Override
    protected Object[][] getContents()
    {
        return contents;
    }

}
