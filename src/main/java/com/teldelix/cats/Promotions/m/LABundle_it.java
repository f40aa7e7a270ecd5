/*
 * Supplies an Italian variant of the module's label bundle as a fixed table of label and
 * description texts, exposed only through getContents, which returns the labels field itself
 * rather than a copy. The class adds no lookup logic of its own and only overrides getContents
 * from LABundle, so anything that reads the table gets it through that one method. Only some rows
 * carry Italian text: the captions for active state, end date, brand, department, style, discount
 * percent, price list and season. The remaining rows keep English wording. Because the field is
 * handed out directly, any change to its rows reaches callers with no copying or checking in
 * between.
 */
package com.teldelix.cats.Promotions.m;

/**
 * Italian Language Lablel Bundle for this module.
 */
public class LABundle_it extends LABundle {

   /**
    * Holds 95 two-element rows, indices 0 to 94, each with an empty first element followed by the
    * display text. Row 0 holds the text "Zero not used", which puts the first caption, "ID:", at
    * index 1. Captions are mostly followed by their descriptions. For example, "Attivo:" at index
    * 5 is followed by its description at index 6, and "Fine Data:" at index 13 is followed by
    * "Promotion end date" at 14. Inserting, deleting or merging any row moves every later row to a
    * new index. This includes the two near-identical benefit-discount descriptions at 64 and 65.
    */
   private Object[][] labels = {
     { "","Zero not used" },
     { "","ID:" },
     { "","Promotions ID Number" },
     { "","Promotion:" },
     { "","Name of the Promotion" },
     { "","Attivo:" },
     { "","Check if Promotion is active" },
     { "","OK to Combine:" },
     { "","Promotion can be combined with other promotions" },
     { "","Limited Dates:" },
     { "","Promotion is limited to certain dates" },
     { "","Start Date:" },
     { "","Promotion start date" },
     { "","Fine Data:" },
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
     { "","Marchio:" },
     { "","Brand required" },
     { "","Certain Department:" },
     { "","Promotion is limited to certain department" },
     { "","Dipartimento:" },
     { "","Department required" },
     { "","Certain Style:" },
     { "","Promotion is limited to certain style" },
     { "","Stile:" },
     { "","Style required" },
     { "","Global Discount %" },
     { "","Global Discount on purchase" },
     { "","Sconto %" },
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
     { "","Note" },
     { "","Notes about the Promotion" },
     { "","Promotions" },
     { "","Rather than deleting the promotion must make it inactive." },
     { "","Limit per Customer:" },
     { "","Check if promotion is limited to a certain number per customer" },
     { "","Limit :" },
     { "","Limit of promotions per customer" },
     { "","All price lists:" },
     { "","Check if promotion is valid for all price lists" },
     { "","Listino prezzi" },
     { "","The price list this promotion is for" },
     { "","$ Discount" },
     { "","Discount on purchase" },
     { "","Discount amount on purchase" },
     { "","Discount a percent off items that benefit is for" },
     { "","Certain Season:" },
     { "","Promotion is limited to certain season" },
     { "","Stagione:" },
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
