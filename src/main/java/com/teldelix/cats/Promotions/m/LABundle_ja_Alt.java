/*
 * Supplies an alternative Japanese variant of the module's label bundle, a fixed table of label
 * and description texts exposed only through getContents, which returns the labels field itself
 * rather than a copy. The class adds no lookup logic and only overrides getContents from LABundle.
 * Its rows currently match those of LABundle_ja row for row, with the same Japanese captions for
 * brand, department, style, notes, price list and season. Changing a row here does not change
 * LABundle_ja, so the two tables only stay alike if both are edited.
 */
package com.teldelix.cats.Promotions.m;

/**
 * Alternative Japanese Language Lablel Bundle for this module.
 */
public class LABundle_ja_Alt extends LABundle {

   /**
    * Holds 95 two-element rows, indices 0 to 94, each with an empty first element followed by the
    * display text. Row 0 holds "Zero not used", so the first caption, "ID:", is at index 1 and its
    * description at index 2. Captions and descriptions mostly alternate. For example, the Japanese
    * caption 価格表 at index 82 is followed by "The price list this promotion is for" at 83, and 季節:
    * at 90 is followed by "Season required" at 91. Inserting, removing or reordering a row moves
    * every later row to a different index.
    */
   private Object[][] labels = {
     { "","Zero not used" },
     { "","ID:" },
     { "","Promotions ID Number" },
     { "","Promotion:" },
     { "","Name of the Promotion" },
     { "","Active:" },
     { "","Check if Promotion is active" },
     { "","OK to Combine:" },
     { "","Promotion can be combined with other promotions" },
     { "","Limited Dates:" },
     { "","Promotion is limited to certain dates" },
     { "","Start Date:" },
     { "","Promotion start date" },
     { "","End Date:" },
     { "","Promotion end date" },
     { "","Require Quantity:" },
     { "","Promotion requires quantity of items on invoice" },
     { "","Quantity Required:" },
     { "","Quantity required to get promotion" },
     { "","Require Amount $:" },
     { "","Promotion requires certain $ amount" },
     { "","Amount $ Required:" },
     { "","Amount $ required to get promotion" },
     { "","Require Coupon" },
     { "","Require coupon for promotion" },
     { "","Coupon Code:" },
     { "","Promotions Coupon Code" },
     { "","Coupon:" },
     { "","Copy of coupon" },
     { "","Certain Brand:" },
     { "","Promotion is limited to certain brand" },
     { "","ブランド:" },
     { "","Brand required" },
     { "","Certain Department:" },
     { "","Promotion is limited to certain department" },
     { "","部門:" },
     { "","Department required" },
     { "","Certain Style:" },
     { "","Promotion is limited to certain style" },
     { "","スタイル:" },
     { "","Style required" },
     { "","Global Discount %" },
     { "","Global Discount on purchase" },
     { "","Discount %" },
     { "","Global Discount percent on purchase" },
     { "","Global $ Discount" },
     { "","Discount $" },
     { "","Global Discount amount on purchase" },
     { "","Free freight" },
     { "","Free freight on purchase" },
     { "","Brand Benefit:" },
     { "","Promotion is for certain brand" },
     { "","Brand offered as benefit" },
     { "","Department Benefit:" },
     { "","Promotion is for certain department" },
     { "","Department offered as benefit" },
     { "","Style Benfit:" },
     { "","Promotion is for certain style" },
     { "","Style offered as benefit" },
     { "","Benefit Certain Qty:" },
     { "","Benefit is only for certain quantity of items on invoice" },
     { "","Quantity:" },
     { "","Quantity of items that benefit is for" },
     { "","Benefit % Discount" },
     { "","Benefit Discount percent on items that benefit is for" },
     { "","Benefit Discount percent  on items that benefit is for" },
     { "","Distribution:" },
     { "","Distribution method used for promotion" },
     { "","Manager:" },
     { "","Manager in charge of promotion" },
     { "","Market:" },
     { "","Target Market for promotion" },
     { "","注釈：" },
     { "","Notes about the Promotion" },
     { "","Promotions" },
     { "","Rather than deleting the promotion must make it inactive." },
     { "","Limit per Customer:" },
     { "","Check if promotion is limited to a certain number per customer" },
     { "","Limit :" },
     { "","Limit of promotions per customer" },
     { "","All price lists:" },
     { "","Check if promotion is valid for all price lists" },
     { "","価格表" },
     { "","The price list this promotion is for" },
     { "","$ Discount" },
     { "","Discount on purchase" },
     { "","Discount amount on purchase" },
     { "","Discount a percent off items that benefit is for" },
     { "","Certain Season:" },
     { "","Promotion is limited to certain season" },
     { "","季節:" },
     { "","Season required" },
     { "","Season Benefit:" },
     { "","Benefit is for certain season" },
     { "","Season offered as benefit" }
   }; 


  /**
   * Returns the contents of this label bundle.
   */
  protected Object[][] getContents(){ return labels; }
}
