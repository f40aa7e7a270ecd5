/*
 * Builds the application's default colour table. setDefaults first sets the store mode, then goes
 * through the groups in a fixed order. For each group it gives the prefix a heading label with
 * setText, then adds one colour entry per catalog or document under a key of the form prefix.Name.
 * Every entry passes entry type 14, a Color and a label that LABundle returns for an integer
 * index, so each call picks its label by number rather than by key. All catalog entries but one
 * share the colour (120, 180, 240), while the documents and the two transaction groups carry
 * colours of their own.
 */
package com.teldelix.config;

import com.qualavan.dialog.Configuration;

import java.awt.Color;

/**
 * Default colours, stored as type 14 entries under keys of the form group.name. setDefaults only
 * registers keys, values and labels; nothing in this class reads them back.
 */
public class ColorsConfig extends Configuration {
      /**
       * Unlike ARConfig and BWConfig, no DatabaseConnection is passed, so the base is built
       * through its no-argument constructor.
       */
      public ColorsConfig() {
      }

      /**
       * Runs straight through with no branches, reads or conditions, so each call registers the
       * same keys and colours in the same order. setCurrentStoreMode comes before any text or
       * entry, and each group's setText comes before that group's entries.
       */
      @Override
      public void setDefaults() {
            // 0 + 2 evaluates to 2, the same store mode ARConfig and BWConfig set before their
            // entries.
            setCurrentStoreMode(0 + 2);
            // entry type 14 holds a colour value
            setText("components", LABundle.getLAString(45));
            // The components group is the only one that uses the Color constants white and black
            // instead of RGB triples, so its four colours are pure white and pure black.
            setEntry("components.background", Color.white, 14,
                        LABundle.getLAString(46));
            // From here on, label indices mostly rise by one per call in the order the calls
            // appear. The exceptions are calls that reuse an earlier index. Each call names its
            // own index, so adding an entry in the middle of a group needs no renumbering of the
            // calls after it.
            setEntry("components.foreground", Color.black, 14,
                        LABundle.getLAString(47));
            // The focused pair swaps the normal pair above, giving a black background with a white
            // foreground.
            setEntry("components.focusedBackground", Color.black, 14,
                        LABundle.getLAString(48));
            // Together with focusedBackground above, this gives focused components white text on
            // black.
            setEntry("components.focusedForeground", Color.white, 14,
                        LABundle.getLAString(49));
            // The selection pair repeats the normal pair: white background, black foreground.
            setEntry("components.selectionBackground", Color.white, 14,
                        LABundle.getLAString(50));
            // With selectionBackground, this makes a selected component look the same as an
            // unselected one under these defaults.
            setEntry("components.selectionForeground", Color.black, 14,
                        LABundle.getLAString(51));
            // mainscreen has one entry, the light blue (220, 230, 255). That colour appears
            // nowhere else in the table.
            setText("mainscreen", LABundle.getLAString(52));
            // Reuses label 46, the same text as components.background. A distinct label here needs
            // a new bundle index, because editing 46 would change both.
            setEntry("mainscreen.background", new Color(220, 230, 255), 14,
                        LABundle.getLAString(46));
            // A group heading and its first entry usually take consecutive label indices: here 53
            // for the heading and 54 for Affiliates. clientcatalogs (55 and 56) and invencatalogs
            // (65 and 66) follow the same pattern.
            setText("affiliatecatalogs",
                        LABundle.getLAString(53));
            // (120, 180, 240) is the colour shared by every catalog entry and by several documents
            // below; changing the look of all catalogs means changing each call.
            setEntry("affiliatecatalogs.Affiliates",
                        new Color(120, 180, 240), 14, LABundle.getLAString(54));
            // clientcatalogs holds nine entries with labels 56 to 64 in call order, all in the
            // shared catalog colour.
            setText("clientcatalogs", LABundle.getLAString(55));
            // Clients takes label 56, one past the heading's 55, and starts the run that ends at
            // ClientDiscounts with 64.
            setEntry("clientcatalogs.Clients", new Color(120, 180, 240),
                        14, LABundle.getLAString(56));
            setEntry("clientcatalogs.ClientCategs", new Color(120, 180, 240),
                        14, LABundle.getLAString(57));
            setEntry("clientcatalogs.ClientTypes", new Color(120, 180, 240),
                        14, LABundle.getLAString(58));
            setEntry("clientcatalogs.ClientRegions", new Color(120, 180, 240),
                        14, LABundle.getLAString(59));
            setEntry("clientcatalogs.ClientActions", new Color(120, 180, 240),
                        14, LABundle.getLAString(60));
            setEntry("clientcatalogs.ClientOrigins", new Color(120, 180, 240),
                        14, LABundle.getLAString(61));
            setEntry("clientcatalogs.ClientStatus", new Color(120, 180, 240),
                        14, LABundle.getLAString(62));
            setEntry("clientcatalogs.ClientDiscountGroups", new Color(120, 180, 240),
                        14, LABundle.getLAString(63));
            setEntry("clientcatalogs.ClientDiscounts", new Color(120, 180, 240),
                        14, LABundle.getLAString(64));
            // invencatalogs makes ten setEntry calls but uses only nine distinct labels, 66 to 74,
            // because label 66 appears twice.
            setText("invencatalogs", LABundle.getLAString(65));
            // DatedPrices and DatePrices are separate keys that share label 66.
            setEntry("invencatalogs.DatedPrices", new Color(120, 180, 240),
                        14, LABundle.getLAString(66));
            setEntry("invencatalogs.Prices", new Color(120, 180, 240),
                        14, LABundle.getLAString(67));
            setEntry("invencatalogs.QtyPrices", new Color(120, 180, 240),
                        14, LABundle.getLAString(68));
            setEntry("invencatalogs.DatePrices", new Color(120, 180, 240),
                        14, LABundle.getLAString(66));
            // invencatalogs.Stock (label 69) and prepackcatalogs.PrePackStock (label 92) are
            // separate keys with separate labels.
            setEntry("invencatalogs.Stock", new Color(120, 180, 240),
                        14, LABundle.getLAString(69));
            // invencatalogs.MinMax and expertcatalogs.MinMax share the part after the dot but have
            // different prefixes, so they are two keys, with labels 70 and 116.
            setEntry("invencatalogs.MinMax", new Color(120, 180, 240),
                        14, LABundle.getLAString(70));
            setEntry("invencatalogs.MaxParam", new Color(120, 180, 240),
                        14, LABundle.getLAString(71));
            setEntry("invencatalogs.MinParam", new Color(120, 180, 240),
                        14, LABundle.getLAString(72));
            // Physical keeps the shared catalog colour (120, 180, 240), while the PhysicalPrePacks
            // entry right after it does not.
            setEntry("invencatalogs.Physical", new Color(120, 180, 240),
                        14, LABundle.getLAString(73));
            // The blue component here is 230, not the 240 of its neighbours.
            setEntry("invencatalogs.PhysicalPrePacks", new Color(120, 180, 230),
                        14, LABundle.getLAString(74));
            // itemscatalogs has four entries with labels 76 to 79, all in the shared catalog
            // colour.
            setText("itemscatalogs", LABundle.getLAString(75));
            setEntry("itemscatalogs.Items", new Color(120, 180, 240), 14,
                        LABundle.getLAString(76));
            setEntry("itemscatalogs.Sizes", new Color(120, 180, 240), 14,
                        LABundle.getLAString(77));
            setEntry("itemscatalogs.SecSizes", new Color(120, 180, 240), 14,
                        LABundle.getLAString(78));
            setEntry("itemscatalogs.Colors", new Color(120, 180, 240), 14,
                        LABundle.getLAString(79));
            // stylescatalogs has eight entries with labels 81 to 88. Brands here takes 85, which
            // vendcatalogs.Brands uses again later.
            setText("stylescatalogs", LABundle.getLAString(80));
            setEntry("stylescatalogs.Styles", new Color(120, 180, 240), 14,
                        LABundle.getLAString(81));
            setEntry("stylescatalogs.Seasons", new Color(120, 180, 240), 14,
                        LABundle.getLAString(82));
            setEntry("stylescatalogs.Collections", new Color(120, 180, 240),
                        14, LABundle.getLAString(83));
            setEntry("stylescatalogs.Sizeruns", new Color(120, 180, 240),
                        14, LABundle.getLAString(84));
            setEntry("stylescatalogs.Brands", new Color(120, 180, 240), 14,
                        LABundle.getLAString(85));
            setEntry("stylescatalogs.Materials", new Color(120, 180, 240),
                        14, LABundle.getLAString(86));
            setEntry("stylescatalogs.StyleColors", new Color(120, 180, 240),
                        14, LABundle.getLAString(87));
            setEntry("stylescatalogs.StyleColorTypes", new Color(120, 180, 240),
                        14, LABundle.getLAString(88));
            // prepackcatalogs has four entries but only three distinct labels: 90, 91, and 92
            // twice.
            setText("prepackcatalogs", LABundle.getLAString(89));
            // The key is lower-case "sizerun", while stylescatalogs uses "Sizeruns"; each key is
            // referred to as spelled.
            setEntry("prepackcatalogs.sizerun", new Color(120, 180, 240),
                        14, LABundle.getLAString(90));
            // The part after the dot is lower case here too, as in sizerun above. PrePackAudit and
            // PrePackStock below start with capitals.
            setEntry("prepackcatalogs.prepacks", new Color(120, 180, 240),
                        14, LABundle.getLAString(91));
            setEntry("prepackcatalogs.PrePackAudit", new Color(120, 180, 240),
                        14, LABundle.getLAString(92));
            // Shares label 92 with PrePackAudit.
            setEntry("prepackcatalogs.PrePackStock", new Color(120, 180, 240),
                        14, LABundle.getLAString(92));
            // deptcatalogs has five entries with labels 94 to 98, all in the shared catalog
            // colour.
            setText("deptcatalogs", LABundle.getLAString(93));
            setEntry("deptcatalogs.Lines", new Color(120, 180, 240), 14,
                        LABundle.getLAString(94));
            setEntry("deptcatalogs.Classes", new Color(120, 180, 240), 14,
                        LABundle.getLAString(95));
            setEntry("deptcatalogs.Subclasses", new Color(120, 180, 240),
                        14, LABundle.getLAString(96));
            setEntry("deptcatalogs.Types", new Color(120, 180, 240), 14,
                        LABundle.getLAString(97));
            setEntry("deptcatalogs.Departments", new Color(120, 180, 240),
                        14, LABundle.getLAString(98));
            // The apcatalogs prefix gets its text again further down with the same label, and more
            // entries are added under it there.
            setText("apcatalogs", LABundle.getLAString(99));
            // APReceipts, with label 100, is the only apcatalogs entry added before the arcatalogs
            // group. The other AP catalog entries come later, with labels 196 to 198.
            setEntry("apcatalogs.APReceipts", new Color(120, 180, 240), 14,
                        LABundle.getLAString(100));
            // vendcatalogs has six entries. Five take new labels, 102 to 106, and Brands reuses
            // 85, so VendAllowance gets 106 rather than 107.
            setText("vendcatalogs", LABundle.getLAString(101));
            setEntry("vendcatalogs.Vendors", new Color(120, 180, 240), 14,
                        LABundle.getLAString(102));
            setEntry("vendcatalogs.VendRegions", new Color(120, 180, 240),
                        14, LABundle.getLAString(103));
            setEntry("vendcatalogs.VendTerms", new Color(120, 180, 240), 14,
                        LABundle.getLAString(104));
            setEntry("vendcatalogs.VendTypes", new Color(120, 180, 240), 14,
                        LABundle.getLAString(105));
            // A separate key from stylescatalogs.Brands, although both use label 85.
            setEntry("vendcatalogs.Brands", new Color(120, 180, 240), 14,
                        LABundle.getLAString(85));
            setEntry("vendcatalogs.VendAllowance", new Color(120, 180, 240),
                        14, LABundle.getLAString(106));
            // emplcatalogs has six entries with labels 108 to 113, all in the shared catalog
            // colour.
            setText("emplcatalogs", LABundle.getLAString(107));
            setEntry("emplcatalogs.Employees", new Color(120, 180, 240), 14,
                        LABundle.getLAString(108));
            setEntry("emplcatalogs.EmpCommissionGroups", new Color(120, 180, 240),
                        14, LABundle.getLAString(109));
            setEntry("emplcatalogs.EmpCommissions", new Color(120, 180, 240),
                        14, LABundle.getLAString(110));
            setEntry("emplcatalogs.EmpDiscountGroups", new Color(120, 180, 240),
                        14, LABundle.getLAString(111));
            setEntry("emplcatalogs.EmpDiscounts", new Color(120, 180, 240),
                        14, LABundle.getLAString(112));
            setEntry("emplcatalogs.TimeClock", new Color(120, 180, 240),
                        14, LABundle.getLAString(113));
            // expertcatalogs has only two entries, Events (115) and MinMax (116).
            setText("expertcatalogs", LABundle.getLAString(114));
            setEntry("expertcatalogs.Events", new Color(120, 180, 240), 14,
                        LABundle.getLAString(115));
            setEntry("expertcatalogs.MinMax", new Color(120, 180, 240), 14,
                        LABundle.getLAString(116));
            // poscatalogs is the largest catalog group. It makes 19 setEntry calls over 17
            // distinct keys, with labels 118 to 134, because Banks and CreditCards are each
            // registered twice.
            setText("poscatalogs", LABundle.getLAString(117));
            setEntry("poscatalogs.Currency", new Color(120, 180, 240), 14,
                        LABundle.getLAString(118));
            setEntry("poscatalogs.Banks", new Color(120, 180, 240), 14,
                        LABundle.getLAString(119));
            setEntry("poscatalogs.CreditCards", new Color(120, 180, 240),
                        14, LABundle.getLAString(120));
            setEntry("poscatalogs.SalesTax", new Color(120, 180, 240), 14,
                        LABundle.getLAString(121));
            setEntry("poscatalogs.Taxes", new Color(120, 180, 240), 14,
                        LABundle.getLAString(122));
            setEntry("poscatalogs.TaxTypes", new Color(120, 180, 240), 14,
                        LABundle.getLAString(123));
            setEntry("poscatalogs.TaxZones", new Color(120, 180, 240), 14,
                        LABundle.getLAString(124));
            setEntry("poscatalogs.PriceLists", new Color(120, 180, 240), 14,
                        LABundle.getLAString(125));
            setEntry("poscatalogs.Payments", new Color(120, 180, 240), 14,
                        LABundle.getLAString(126));
            setEntry("poscatalogs.PayCategs", new Color(120, 180, 240), 14,
                        LABundle.getLAString(127));
            // Repeats poscatalogs.Banks from above with the same colour and label; when changing
            // either call, keep both in step.
            setEntry("poscatalogs.Banks", new Color(120, 180, 240), 14,
                        LABundle.getLAString(119));
            // Repeats poscatalogs.CreditCards from above with the same colour and label; when
            // changing either call, keep both in step.
            setEntry("poscatalogs.CreditCards", new Color(120, 180, 240),
                        14, LABundle.getLAString(120));
            // Numbering resumes at 128, right after PayCategs at 127, because the two repeated
            // calls just above reuse 119 and 120.
            setEntry("poscatalogs.CreditCharge", new Color(120, 180, 240),
                        14, LABundle.getLAString(128));
            setEntry("poscatalogs.DiscReasons", new Color(120, 180, 240),
                        14, LABundle.getLAString(129));
            setEntry("poscatalogs.Transport", new Color(120, 180, 240), 14,
                        LABundle.getLAString(130));
            setEntry("poscatalogs.CCProcessors", new Color(120, 180, 240),
                        14, LABundle.getLAString(131));
            setEntry("poscatalogs.CCTrans", new Color(120, 180, 240), 14,
                        LABundle.getLAString(132));
            setEntry("poscatalogs.InvoiceFlags", new Color(120, 180, 240),
                        14, LABundle.getLAString(133));
            setEntry("poscatalogs.Shipping", new Color(120, 180, 240), 14,
                        LABundle.getLAString(134));
            // This prefix is camel case, unlike the all-lower-case prefixes of the other groups;
            // keys are referred to exactly as spelled.
            setText("promotionCatalogs", LABundle.getLAString(135));
            // The four promotion entries take labels 136 to 139 and share the catalog colour.
            setEntry("promotionCatalogs.Promotions", new Color(120, 180, 240),
                        14, LABundle.getLAString(136));
            setEntry("promotionCatalogs.PromotionDistribution", new Color(120, 180, 240),
                        14, LABundle.getLAString(137));
            setEntry("promotionCatalogs.PromotionMarket", new Color(120, 180, 240),
                        14, LABundle.getLAString(138));
            setEntry("promotionCatalogs.PromotionManager", new Color(120, 180, 240),
                        14, LABundle.getLAString(139));
            // storecatalogs has five entries with labels 141 to 145.
            setText("storecatalogs", LABundle.getLAString(140));
            setEntry("storecatalogs.Stores", new Color(120, 180, 240), 14,
                        LABundle.getLAString(141));
            setEntry("storecatalogs.StoreRegions", new Color(120, 180, 240),
                        14, LABundle.getLAString(142));
            setEntry("storecatalogs.Chains", new Color(120, 180, 240), 14,
                        LABundle.getLAString(143));
            setEntry("storecatalogs.StoreCategs", new Color(120, 180, 240),
                        14, LABundle.getLAString(144));
            setEntry("storecatalogs.StorePermits", new Color(120, 180, 240),
                        14, LABundle.getLAString(145));
            // systemcatalogs makes eleven entries with labels 147 to 156, where 155 is used twice.
            // That is ten distinct labels.
            setText("systemcatalogs", LABundle.getLAString(146));
            setEntry("systemcatalogs.Audit", new Color(120, 180, 240), 14,
                        LABundle.getLAString(147));
            setEntry("systemcatalogs.CostAudit", new Color(120, 180, 240),
                        14, LABundle.getLAString(148));
            setEntry("systemcatalogs.DocumentTypes", new Color(120, 180, 240),
                        14, LABundle.getLAString(149));
            setEntry("systemcatalogs.InvoiceTypes", new Color(120, 180, 240),
                        14, LABundle.getLAString(150));
            setEntry("systemcatalogs.SaleOrderTypes", new Color(120, 180, 240),
                        14, LABundle.getLAString(151));
            setEntry("systemcatalogs.AdjustTypes", new Color(120, 180, 240),
                        14, LABundle.getLAString(152));
            setEntry("systemcatalogs.CountTypes", new Color(120, 180, 240),
                        14, LABundle.getLAString(153));
            setEntry("systemcatalogs.SlipTypes", new Color(120, 180, 240),
                        14, LABundle.getLAString(154));
            setEntry("systemcatalogs.SyncStores", new Color(120, 180, 240),
                        14, LABundle.getLAString(155));
            // Shares label 155 with SyncStores.
            setEntry("systemcatalogs.SyncAudit", new Color(120, 180, 240),
                        14, LABundle.getLAString(155));
            // ArtURLs takes 156, directly after the 155 that SyncStores and SyncAudit share.
            setEntry("systemcatalogs.ArtURLs", new Color(120, 180, 240),
                        14, LABundle.getLAString(156));
            // addresscatalogs has seven entries with labels 158 to 164, all in the shared catalog
            // colour.
            setText("addresscatalogs", LABundle.getLAString(157));
            setEntry("addresscatalogs.AreaCodes", new Color(120, 180, 240),
                        14, LABundle.getLAString(158));
            setEntry("addresscatalogs.CitySections", new Color(120, 180, 240),
                        14, LABundle.getLAString(159));
            setEntry("addresscatalogs.Cities", new Color(120, 180, 240), 14,
                        LABundle.getLAString(160));
            setEntry("addresscatalogs.Counties", new Color(120, 180, 240),
                        14, LABundle.getLAString(161));
            setEntry("addresscatalogs.Countries", new Color(120, 180, 240),
                        14, LABundle.getLAString(162));
            setEntry("addresscatalogs.States", new Color(120, 180, 240), 14,
                        LABundle.getLAString(163));
            setEntry("addresscatalogs.ZipCodes", new Color(120, 180, 240),
                        14, LABundle.getLAString(164));
            // documents has 26 entries with labels 166 to 191, one per call and none reused. Nine
            // of them use the catalog colour: Invoices, POrders, OutSlips, PropSlips, Adjusts,
            // CostAdjusts, Counts, PPBreak and Packages.
            setText("documents", LABundle.getLAString(165));
            // Documents mostly get their own colours. SpecialOrder and CorporateOrder both use
            // (200, 110, 140), and the rest of the shared values are the catalog colour.
            setEntry("documents.Invoices", new Color(120, 180, 240), 14,
                        LABundle.getLAString(166));
            // LostSales gets its own pale orange (255, 230, 190), a colour no other entry uses.
            setEntry("documents.LostSales", new Color(255, 230, 190), 14,
                        LABundle.getLAString(167));
            // Returns gets its own colour, (255, 0, 170), which no other entry shares.
            setEntry("documents.Returns", new Color(255, 0, 170), 14,
                        LABundle.getLAString(168));
            setEntry("documents.LayAway", new Color(170, 255, 180), 14,
                        LABundle.getLAString(169));
            // SpecialOrder and CorporateOrder both use (200, 110, 140). Changing one without the
            // other makes their default colours differ.
            setEntry("documents.SpecialOrder", new Color(200, 110, 140),
                        14, LABundle.getLAString(170));
            setEntry("documents.GiftRegistry", new Color(170, 140, 170), 14,
                        LABundle.getLAString(171));
            setEntry("documents.CorporateOrder", new Color(200, 110, 140),
                        14, LABundle.getLAString(172));
            setEntry("documents.Receipts", new Color(140, 170, 200), 14,
                        LABundle.getLAString(173));
            // Every entry ending in PP uses (153, 204, 0), so all of them share one colour by
            // default.
            setEntry("documents.ReceiptsPP", new Color(153, 204, 0),
                        14, LABundle.getLAString(174));
            // ReturnReceipts differs from Receipts above only in blue: 180 here against 200 there,
            // with red 140 and green 170 the same.
            setEntry("documents.ReturnReceipts", new Color(140, 170, 180),
                        14, LABundle.getLAString(175));
            setEntry("documents.ReturnReceiptsPP", new Color(153, 204, 0),
                        14, LABundle.getLAString(176));
            // POrders uses the catalog colour, while POrdersPP below gets the shared PP colour.
            setEntry("documents.POrders", new Color(120, 180, 240),
                        14, LABundle.getLAString(177));
            setEntry("documents.POrdersPP", new Color(153, 204, 0),
                        14, LABundle.getLAString(178));
            // MultiPOrders gets its own colour, (230, 210, 110), which differs from POrders above.
            setEntry("documents.MultiPOrders", new Color(230, 210, 110),
                        14, LABundle.getLAString(179));
            setEntry("documents.InSlips", new Color(210, 240, 230),
                        14, LABundle.getLAString(180));
            // One of seven PP entries: ReceiptsPP, ReturnReceiptsPP, POrdersPP, InSlipsPP,
            // OutSlipsPP, AdjustsPP and CountsPP. All seven use (153, 204, 0).
            setEntry("documents.InSlipsPP", new Color(153, 204, 0),
                        14, LABundle.getLAString(181));
            setEntry("documents.OutSlips", new Color(120, 180, 240),
                        14, LABundle.getLAString(182));
            setEntry("documents.OutSlipsPP", new Color(153, 204, 0),
                        14, LABundle.getLAString(183));
            setEntry("documents.PropSlips", new Color(120, 180, 240),
                        14, LABundle.getLAString(184));
            setEntry("documents.Adjusts", new Color(120, 180, 240),
                        14, LABundle.getLAString(185));
            setEntry("documents.AdjustsPP", new Color(153, 204, 0),
                        14, LABundle.getLAString(186));
            setEntry("documents.CostAdjusts", new Color(120, 180, 240),
                        14, LABundle.getLAString(187));
            setEntry("documents.Counts", new Color(120, 180, 240),
                        14, LABundle.getLAString(188));
            setEntry("documents.CountsPP", new Color(153, 204, 0),
                        14, LABundle.getLAString(189));
            // PPBreak contains PP but does not end in it, so it takes the catalog colour (120,
            // 180, 240) rather than (153, 204, 0).
            setEntry("documents.PPBreak", new Color(120, 180, 240),
                        14, LABundle.getLAString(190));
            setEntry("documents.Packages", new Color(120, 180, 240),
                        14, LABundle.getLAString(191));
            // arcatalogs has three entries with labels 193 to 195. It is set up before the second
            // setText for apcatalogs.
            setText("arcatalogs", LABundle.getLAString(192));
            setEntry("arcatalogs.ARTransTypes", new Color(120, 180, 240), 14,
                        LABundle.getLAString(193));
            setEntry("arcatalogs.ARAudit", new Color(120, 180, 240), 14,
                        LABundle.getLAString(194));
            setEntry("arcatalogs.ARPeriods", new Color(120, 180, 240), 14,
                        LABundle.getLAString(195));
            // Same key and label as the apcatalogs text set before APReceipts. APTransTypes,
            // APAudit and APPeriods join that same prefix.
            setText("apcatalogs", LABundle.getLAString(99));
            // The three later AP entries take labels 196 to 198, continuing straight on from the
            // arcatalogs labels.
            setEntry("apcatalogs.APTransTypes", new Color(120, 180, 240), 14,
                        LABundle.getLAString(196));
            setEntry("apcatalogs.APAudit", new Color(120, 180, 240), 14,
                        LABundle.getLAString(197));
            setEntry("apcatalogs.APPeriods", new Color(120, 180, 240), 14,
                        LABundle.getLAString(198));
            // glcatalogs has seven entries with labels 200 to 206, all in the shared catalog
            // colour.
            setText("glcatalogs", LABundle.getLAString(199));
            setEntry("glcatalogs.GLAcctTypes", new Color(120, 180, 240), 14,
                        LABundle.getLAString(200));
            setEntry("glcatalogs.GLJournalTypes", new Color(120, 180, 240), 14,
                        LABundle.getLAString(201));
            setEntry("glcatalogs.GLAccounts", new Color(120, 180, 240), 14,
                        LABundle.getLAString(202));
            setEntry("glcatalogs.GLTopAccounts", new Color(120, 180, 240), 14,
                        LABundle.getLAString(203));
            setEntry("glcatalogs.GLDepartments", new Color(120, 180, 240),14,
                        LABundle.getLAString(204));
            setEntry("glcatalogs.GLAcctBalances", new Color(120, 180, 240), 14,
                        LABundle.getLAString(205));
            setEntry("glcatalogs.GLCompanies", new Color(120, 180, 240),14,
                        LABundle.getLAString(206));
            // gltrans has one entry, GLJournal with label 208. Unlike artrans and aptrans, it uses
            // the catalog colour.
            setText("gltrans", LABundle.getLAString(207));
            setEntry("gltrans.GLJournal", new Color(120, 180, 240), 14,
                        LABundle.getLAString(208));
            // The heading uses label 209, and the arTrans entry below reuses 209. The AR entries
            // therefore take labels 209 to 213.
            setText("artrans", LABundle.getLAString(209));
            // artrans and aptrans give each transaction kind the same colour: Trans (150, 150,
            // 150), Charge (190, 200, 100), Payment (140, 150, 150), Debit (90, 200, 200), Credit
            // (40, 100, 250). Change both entries of a kind together to keep them matched.
            setEntry("artrans.arTrans", new Color(150, 150, 150),
                        14, LABundle.getLAString(209));
            setEntry("artrans.arCharge", new Color(190, 200, 100),
                        14, LABundle.getLAString(210));
            // Payment (140, 150, 150) differs from Trans (150, 150, 150) only in red, 140 against
            // 150.
            setEntry("artrans.arPayment", new Color(140, 150, 150),
                        14,LABundle.getLAString(211));
            setEntry("artrans.arDebit", new Color(90, 200, 200),
                        14, LABundle.getLAString(212));
            setEntry("artrans.arCredit", new Color(40, 100, 250),
                        14, LABundle.getLAString(213));
            // aptrans follows the same layout as artrans: the heading label 214 is reused by
            // apTrans, and the AP entries take 214 to 218.
            setText("aptrans", LABundle.getLAString(214));
            // Uses label 214, the same index as the text set just above.
            setEntry("aptrans.apTrans",new Color(150, 150, 150),
                        14, LABundle.getLAString(214));
            // Each AP colour from here on matches its AR counterpart; for example, apCharge and
            // arCharge are both (190, 200, 100).
            setEntry("aptrans.apCharge",new Color(190, 200, 100),
                        14, LABundle.getLAString(215));
            setEntry("aptrans.apPayment",new Color(140, 150, 150),
                        14, LABundle.getLAString(216));
            setEntry("aptrans.apDebit",new Color(90, 200, 200),
                        14, LABundle.getLAString(217));
            // apCredit is (40, 100, 250), the same as arCredit, and ends the table.
            setEntry("aptrans.apCredit",new Color(40, 100, 250),
                        14,LABundle.getLAString(218));
      }
}
