package com.teldelix.tools;

//--------------------------------------------------------------------

/** A list of prepack break entries
 */
public class PrePackBreakList extends BoundsVector
{
    /**
     * Needed by filterByKind to create its result list.
     */
    public PrePackBreakList() {}

   //--------------------------------------------------------------------

   /** It will merge the quantity of the prepack if the prepack of the same kind
    * from the same prepack already exist in the list or
    * add the prepack in the list
    */
   public void addOrMerge(PrePack addPrepack)
   {
      // Entries are keyed by prepack ID plus kind; when every add goes through this method, the
      // list holds at most one entry per key.
      boolean bMerged = false;
      for(int i=0; i<size(); i++)
      {
         // If already there is a prepack break member which is the same add the qty to it
         if(((PrePack)elementAt(i)).getPrePackId() == addPrepack.getPrePackId()
          &&((PrePack)elementAt(i)).getKind()  == addPrepack.getKind() )
         {
            ((PrePack)elementAt(i)).addQuantity(addPrepack.getQuantity());
            bMerged = true;
            // Only the first matching entry receives the quantity.
            break;
         }
      }

      // If not merged add it to the end
      if(!bMerged)
            add(addPrepack);
   }

   //-------------------------------------------------------------------------------------

  /** Filter by kind
    * @param kindValue
    * @return a sub list
    */
   public PrePackBreakList filterByKind(int kindValue)
   {
      // The original order is kept; the result is an empty list when no entry has the kind.
      PrePackBreakList filteredList = new PrePackBreakList();
      for(int i=0; i<size(); i++)
      {
         if(((PrePack)elementAt(i)).getKind() ==  kindValue )
            filteredList.add(((PrePack)elementAt(i)));
      }
      return filteredList; // PrePackBreakList
   }

   //-------------------------------------------------------------------------------------

   /** Returns a string representation of the elements */
   @Override
   public String toString()
   {
      String prepackString = "PrePackBreakVector = ";
      // Entries are joined with no separator between them.
      for(int i=0; i<this.size(); i++) prepackString = prepackString + ((PrePack)this.elementAt(i)).toString();
      return prepackString;
   }
}
