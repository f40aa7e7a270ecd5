/*
 * Builds the default contents of a Configuration: setDefaults first sets the store mode, then
 * registers headings and dated entries for a long list of tables, one call per value. Each entry
 * key is a table name plus ".sync" or ".ftpd". Each entry starts at new Date(0), with 7 as its
 * third argument and a label looked up by number through LABundle.getLAString. Headings come from
 * setText, and each one is called before the entries written beneath it. The class keeps no state
 * of its own, so everything it sets lives in the inherited Configuration.
 */
package com.teldelix.config;

import com.qualavan.dialog.Configuration;
import java.util.Date;

/**
 * Declares no fields and no constructor, so the setDefaults override is the only behavior this
 * subclass adds to Configuration.
 */
public class RemoteSyncConfig extends Configuration {
	
	@Override
	public void setDefaults() {

        // Runs before any setText or setEntry call, so the mode is already 2 when the first
        // heading and entry arrive; the meaning of 2 lies in Configuration.
        setCurrentStoreMode(2);

        // Label numbers in this first run go heading, then .sync, then .ftpd, and then the next
        // heading. INVOICES takes 748, 749 and 750, INVDET takes 751 and 752, and INVPAY ends the
        // group at 756.
        setText("INVOICES", LABundle.getLAString(748));
            // Every call builds its own new Date(0), which is zero milliseconds from the epoch. No
            // two entries are handed the same mutable Date object, and each default compares
            // earlier than any later timestamp.
            setEntry("INVOICES.sync", new Date(0), 7, LABundle.getLAString(749));
            setEntry("INVOICES.ftpd", new Date(0), 7, LABundle.getLAString(750));
        // Companion tables such as INVDET register only an .ftpd key, so this method sets no
        // INVDET.sync default; the same holds for every DET, PPDET and PAY table up to LOSTSDET.
        setText("INVDET", LABundle.getLAString(751));
            setEntry("INVDET.ftpd", new Date(0), 7, LABundle.getLAString(752));
        setText("INVPPDET", LABundle.getLAString(753));
            setEntry("INVPPDET.ftpd", new Date(0), 7, LABundle.getLAString(754));
        setText("INVPAY", LABundle.getLAString(755));
            setEntry("INVPAY.ftpd", new Date(0), 7, LABundle.getLAString(756));

        // RECEIPTS has two companion tables and no PAY table, so its labels run from 757 to 763
        // and PORDERS starts at 764.
        setText("RECEIPTS", LABundle.getLAString(757));
            setEntry("RECEIPTS.sync", new Date(0), 7, LABundle.getLAString(758));
            setEntry("RECEIPTS.ftpd", new Date(0), 7, LABundle.getLAString(759));
        setText("RECDET", LABundle.getLAString(760));
            setEntry("RECDET.ftpd", new Date(0), 7, LABundle.getLAString(761));
        setText("RECPPDET", LABundle.getLAString(762));
            setEntry("RECPPDET.ftpd", new Date(0), 7, LABundle.getLAString(763));

        // PORDERS and PORDERSIN use the same table names apart from the IN suffix, so their keys
        // never collide and both sets exist side by side. Their labels are 764 to 770 and 771 to
        // 777.
        setText("PORDERS", LABundle.getLAString(764));
            setEntry("PORDERS.sync", new Date(0), 7, LABundle.getLAString(765));
            setEntry("PORDERS.ftpd", new Date(0), 7, LABundle.getLAString(766));
        setText("PORDDET", LABundle.getLAString(767));
            setEntry("PORDDET.ftpd", new Date(0), 7, LABundle.getLAString(768));
        setText("PORDPPDET", LABundle.getLAString(769));
            setEntry("PORDPPDET.ftpd", new Date(0), 7, LABundle.getLAString(770));

        setText("PORDERSIN", LABundle.getLAString(771));
            setEntry("PORDERSIN.sync", new Date(0), 7, LABundle.getLAString(772));
            setEntry("PORDERSIN.ftpd", new Date(0), 7, LABundle.getLAString(773));
        setText("PORDDETIN", LABundle.getLAString(774));
            setEntry("PORDDETIN.ftpd", new Date(0), 7, LABundle.getLAString(775));
        setText("PORDPPDETIN", LABundle.getLAString(776));
            setEntry("PORDPPDETIN.ftpd", new Date(0), 7, LABundle.getLAString(777));

        // SALEORDER carries a fourth table, SORPAY, like INVOICES does. That takes the group to
        // nine labels, 778 through 786.
        setText("SALEORDER", LABundle.getLAString(778));
            setEntry("SALEORDER.sync", new Date(0), 7, LABundle.getLAString(779));
            setEntry("SALEORDER.ftpd", new Date(0), 7, LABundle.getLAString(780));
        setText("SORDET", LABundle.getLAString(781));
            setEntry("SORDET.ftpd", new Date(0), 7, LABundle.getLAString(782));
        setText("SORPPDET", LABundle.getLAString(783));
            setEntry("SORPPDET.ftpd", new Date(0), 7, LABundle.getLAString(784));
        setText("SORPAY", LABundle.getLAString(785));
            setEntry("SORPAY.ftpd", new Date(0), 7, LABundle.getLAString(786));

        // SALEORDERIN repeats the SALEORDER layout with IN added to each key, using labels 787
        // through 795, one after the other in the same order.
        setText("SALEORDERIN", LABundle.getLAString(787));
            setEntry("SALEORDERIN.sync", new Date(0), 7, LABundle.getLAString(788));
            setEntry("SALEORDERIN.ftpd", new Date(0), 7, LABundle.getLAString(789));
        setText("SORDETIN", LABundle.getLAString(790));
            setEntry("SORDETIN.ftpd", new Date(0), 7, LABundle.getLAString(791));
        setText("SORPPDETIN", LABundle.getLAString(792));
            setEntry("SORPPDETIN.ftpd", new Date(0), 7, LABundle.getLAString(793));
        setText("SORPAYIN", LABundle.getLAString(794));
            setEntry("SORPAYIN.ftpd", new Date(0), 7, LABundle.getLAString(795));

        // SLIPS, PROPSLIPS and PROPSLIPSIN each hold three tables and seven labels: 796 to 802,
        // 803 to 809 and 810 to 816.
        setText("SLIPS", LABundle.getLAString(796));
            setEntry("SLIPS.sync", new Date(0), 7, LABundle.getLAString(797));
            setEntry("SLIPS.ftpd", new Date(0), 7, LABundle.getLAString(798));
        setText("SLIPDET", LABundle.getLAString(799));
            setEntry("SLIPDET.ftpd", new Date(0), 7, LABundle.getLAString(800));
        setText("SLIPPPDET", LABundle.getLAString(801));
            setEntry("SLIPPPDET.ftpd", new Date(0), 7, LABundle.getLAString(802));

        setText("PROPSLIPS", LABundle.getLAString(803));
            setEntry("PROPSLIPS.sync", new Date(0), 7, LABundle.getLAString(804));
            setEntry("PROPSLIPS.ftpd", new Date(0), 7, LABundle.getLAString(805));
        setText("PROPSLIPDET", LABundle.getLAString(806));
            setEntry("PROPSLIPDET.ftpd", new Date(0), 7, LABundle.getLAString(807));
        setText("PROPSLIPPPDET", LABundle.getLAString(808));
            setEntry("PROPSLIPPPDET.ftpd", new Date(0), 7, LABundle.getLAString(809));

        // The IN tables here end in IN, so PROPSLIPDETIN and PROPSLIPDET are separate keys with
        // separate labels, 813 and 806.
        setText("PROPSLIPSIN", LABundle.getLAString(810));
            setEntry("PROPSLIPSIN.sync", new Date(0), 7, LABundle.getLAString(811));
            setEntry("PROPSLIPSIN.ftpd", new Date(0), 7, LABundle.getLAString(812));
        setText("PROPSLIPDETIN", LABundle.getLAString(813));
            setEntry("PROPSLIPDETIN.ftpd", new Date(0), 7, LABundle.getLAString(814));
        setText("PROPSLIPPPDETIN", LABundle.getLAString(815));
            setEntry("PROPSLIPPPDETIN.ftpd", new Date(0), 7, LABundle.getLAString(816));

        // ADJUST uses 817 to 823 and PPBREAK uses 824 to 830, following the same heading, .sync,
        // .ftpd order.
        setText("ADJUST", LABundle.getLAString(817));
            setEntry("ADJUST.sync", new Date(0), 7, LABundle.getLAString(818));
            setEntry("ADJUST.ftpd", new Date(0), 7, LABundle.getLAString(819));
        setText("ADJDET", LABundle.getLAString(820));
            setEntry("ADJDET.ftpd", new Date(0), 7, LABundle.getLAString(821));
        setText("ADJPPDET", LABundle.getLAString(822));
            setEntry("ADJPPDET.ftpd", new Date(0), 7, LABundle.getLAString(823));

        setText("PPBREAK", LABundle.getLAString(824));
            setEntry("PPBREAK.sync", new Date(0), 7, LABundle.getLAString(825));
            setEntry("PPBREAK.ftpd", new Date(0), 7, LABundle.getLAString(826));
        setText("PPBRKDET", LABundle.getLAString(827));
            setEntry("PPBRKDET.ftpd", new Date(0), 7, LABundle.getLAString(828));
        setText("PPBRKPPDET", LABundle.getLAString(829));
            setEntry("PPBRKPPDET.ftpd", new Date(0), 7, LABundle.getLAString(830));

        // LOSTSALES has only one companion table, LOSTSDET, so the group uses five labels, 831 to
        // 835, not seven.
        setText("LOSTSALES", LABundle.getLAString(831));
            setEntry("LOSTSALES.sync", new Date(0), 7, LABundle.getLAString(832));
            setEntry("LOSTSALES.ftpd", new Date(0), 7, LABundle.getLAString(833));
        setText("LOSTSDET", LABundle.getLAString(834));
            setEntry("LOSTSDET.ftpd", new Date(0), 7, LABundle.getLAString(835));

        // TIMECLOCK has no companion table: it is a single heading with both keys, on labels 836
        // to 838.
        setText("TIMECLOCK", LABundle.getLAString(836));
            setEntry("TIMECLOCK.sync", new Date(0), 7, LABundle.getLAString(837));
            setEntry("TIMECLOCK.ftpd", new Date(0), 7, LABundle.getLAString(838));

        // From here on the .sync labels leave the running sequence. The heading and .ftpd for
        // LINES take 839 and 840, while LINES.sync uses 498.
        setText("LINES", LABundle.getLAString(839));
            setEntry("LINES.sync", new Date(0), 7, LABundle.getLAString(498));
            setEntry("LINES.ftpd", new Date(0), 7, LABundle.getLAString(840));

        // TRANSPORT and SHIPPING follow the same split: headings 841 and 843 and .ftpd labels 842
        // and 844 stay in sequence, while their .sync labels are 620 and 623.
        setText("TRANSPORT", LABundle.getLAString(841));
            setEntry("TRANSPORT.sync", new Date(0), 7, LABundle.getLAString(620));
            setEntry("TRANSPORT.ftpd", new Date(0), 7, LABundle.getLAString(842));

        setText("SHIPPING", LABundle.getLAString(843));
            setEntry("SHIPPING.sync", new Date(0), 7, LABundle.getLAString(623));
            setEntry("SHIPPING.ftpd", new Date(0), 7, LABundle.getLAString(844));

        // Only CLASSES gets a heading here. SUBCLASSES, TYPES, DEPARTMENTS and BRANDS share no key
        // prefix with it, so nothing in their calls ties them to that heading except their place
        // after it.
        setText("CLASSES", LABundle.getLAString(845));
            setEntry("CLASSES.sync", new Date(0), 7, LABundle.getLAString(501));
            setEntry("CLASSES.ftpd", new Date(0), 7, LABundle.getLAString(846));
            // The .sync labels in this block rise by three each time, 501, 507, 510, 513 and 516,
            // while the .ftpd labels run on from 846 to 850.
            setEntry("SUBCLASSES.sync", new Date(0), 7, LABundle.getLAString(507));
            setEntry("SUBCLASSES.ftpd", new Date(0), 7, LABundle.getLAString(847));
            setEntry("TYPES.sync", new Date(0), 7, LABundle.getLAString(510));
            setEntry("TYPES.ftpd", new Date(0), 7, LABundle.getLAString(848));
            setEntry("DEPARTMENTS.sync", new Date(0), 7, LABundle.getLAString(513));
            setEntry("DEPARTMENTS.ftpd", new Date(0), 7, LABundle.getLAString(849));
            setEntry("BRANDS.sync", new Date(0), 7, LABundle.getLAString(516));
            setEntry("BRANDS.ftpd", new Date(0), 7, LABundle.getLAString(850));

        // The vendor tables get no setText heading of their own. They are registered right after
        // the BRANDS entries with nothing in between.
        setEntry("VENDREGIONS.sync", new Date(0), 7, LABundle.getLAString(522));
        setEntry("VENDREGIONS.ftpd", new Date(0), 7, LABundle.getLAString(851));
        setEntry("VENDTERMS.sync", new Date(0), 7, LABundle.getLAString(525));
        setEntry("VENDTERMS.ftpd", new Date(0), 7, LABundle.getLAString(852));
        setEntry("VENDTYPES.sync", new Date(0), 7, LABundle.getLAString(528));
        setEntry("VENDTYPES.ftpd", new Date(0), 7, LABundle.getLAString(853));
        // VENDALLOWANCE breaks the pattern around it: both its labels, 519 and 520, are low
        // numbers, while its neighbors' .ftpd labels fall between 851 and 855.
        setEntry("VENDALLOWANCE.sync", new Date(0), 7, LABundle.getLAString(519));
        setEntry("VENDALLOWANCE.ftpd", new Date(0), 7, LABundle.getLAString(520));
        setEntry("VENDORS.sync", new Date(0), 7, LABundle.getLAString(531));
        setEntry("VENDORS.ftpd", new Date(0), 7, LABundle.getLAString(854));
        setEntry("MATERIALS.sync", new Date(0), 7, LABundle.getLAString(534));
        setEntry("MATERIALS.ftpd", new Date(0), 7, LABundle.getLAString(855));

        // TAXZONES and TAXES follow the TAXTYPES heading without one of their own. Their .ftpd
        // labels 858 and 859 continue from TAXTYPES.ftpd at 857.
        setText("TAXTYPES", LABundle.getLAString(856));
            setEntry("TAXTYPES.sync", new Date(0), 7, LABundle.getLAString(537));
            setEntry("TAXTYPES.ftpd", new Date(0), 7, LABundle.getLAString(857));
            setEntry("TAXZONES.sync", new Date(0), 7, LABundle.getLAString(540));
            setEntry("TAXZONES.ftpd", new Date(0), 7, LABundle.getLAString(858));
            setEntry("TAXES.sync", new Date(0), 7, LABundle.getLAString(543));
            setEntry("TAXES.ftpd", new Date(0), 7, LABundle.getLAString(859));

        // In this block only SIZESMATRIX, SIZESTOMATRIX and SECSIZESTOMATRIX get headings.
        // SEASONS, COLLECTIONS, STYLES, COLORS, SIZES, SECSIZES and SECSIZESMATRIX register only
        // their two keys.
        setEntry("SEASONS.sync", new Date(0), 7, LABundle.getLAString(546));
        setEntry("SEASONS.ftpd", new Date(0), 7, LABundle.getLAString(860));
        setEntry("COLLECTIONS.sync", new Date(0), 7, LABundle.getLAString(504));
        setEntry("COLLECTIONS.ftpd", new Date(0), 7, LABundle.getLAString(861));
        setEntry("STYLES.sync", new Date(0), 7, LABundle.getLAString(549));
        setEntry("STYLES.ftpd", new Date(0), 7, LABundle.getLAString(862));
        setEntry("COLORS.sync", new Date(0), 7, LABundle.getLAString(552));
        setEntry("COLORS.ftpd", new Date(0), 7, LABundle.getLAString(863));
        setEntry("SIZES.sync", new Date(0), 7, LABundle.getLAString(555));
        setEntry("SIZES.ftpd", new Date(0), 7, LABundle.getLAString(864));
        // When a heading sits among these low .sync labels it takes the next number in the high
        // run: SIZESMATRIX is 865 and its .ftpd is 866, while its .sync is 558.
        setText("SIZESMATRIX", LABundle.getLAString(865));
            setEntry("SIZESMATRIX.sync", new Date(0), 7, LABundle.getLAString(558));
            setEntry("SIZESMATRIX.ftpd", new Date(0), 7, LABundle.getLAString(866));
        setText("SIZESTOMATRIX", LABundle.getLAString(867));
            setEntry("SIZESTOMATRIX.sync", new Date(0), 7, LABundle.getLAString(561));
            setEntry("SIZESTOMATRIX.ftpd", new Date(0), 7, LABundle.getLAString(868));
        setEntry("SECSIZES.sync", new Date(0), 7, LABundle.getLAString(564));
        setEntry("SECSIZES.ftpd", new Date(0), 7, LABundle.getLAString(869));
        setEntry("SECSIZESMATRIX.sync", new Date(0), 7, LABundle.getLAString(567));
        setEntry("SECSIZESMATRIX.ftpd", new Date(0), 7, LABundle.getLAString(870));
        setText("SECSIZESTOMATRIX", LABundle.getLAString(871));
            setEntry("SECSIZESTOMATRIX.sync", new Date(0), 7, LABundle.getLAString(570));
            setEntry("SECSIZESTOMATRIX.ftpd", new Date(0), 7, LABundle.getLAString(872));

        // The ITEMS heading uses a low number, 572, next to its .sync at 573, while ITEMS.ftpd
        // stays in the high run at 873.
        setText("ITEMS", LABundle.getLAString(572));
            setEntry("ITEMS.sync", new Date(0), 7, LABundle.getLAString(573));
            setEntry("ITEMS.ftpd", new Date(0), 7, LABundle.getLAString(873));
        setText("PREPACKS", LABundle.getLAString(575));
            setEntry("PREPACKS.sync", new Date(0), 7, LABundle.getLAString(576));
            setEntry("PREPACKS.ftpd", new Date(0), 7, LABundle.getLAString(874));
        // ITEMSTOPREPACK is the one group in this block with all three labels in the high run,
        // 875, 876 and 877.
        setText("ITEMSTOPREPACK", LABundle.getLAString(875));
            setEntry("ITEMSTOPREPACK.sync", new Date(0), 7, LABundle.getLAString(876));
            setEntry("ITEMSTOPREPACK.ftpd", new Date(0), 7, LABundle.getLAString(877));
        setText("SIZERUN", LABundle.getLAString(578));
            setEntry("SIZERUN.sync", new Date(0), 7, LABundle.getLAString(579));
            setEntry("SIZERUN.ftpd", new Date(0), 7, LABundle.getLAString(878));
        setText("SIZESTOSIZERUN", LABundle.getLAString(581));
            setEntry("SIZESTOSIZERUN.sync", new Date(0), 7, LABundle.getLAString(582));
            setEntry("SIZESTOSIZERUN.ftpd", new Date(0), 7, LABundle.getLAString(879));

        // The price tables have no headings. Each .sync label sits three above the one before,
        // from 588 to 597, except PROMOTIONS at 599.
        setEntry("PRICELISTS.sync", new Date(0), 7, LABundle.getLAString(588));
        setEntry("PRICELISTS.ftpd", new Date(0), 7, LABundle.getLAString(880));
        setEntry("PRICES.sync", new Date(0), 7, LABundle.getLAString(591));
        setEntry("PRICES.ftpd", new Date(0), 7, LABundle.getLAString(881));
        setEntry("QTYPRICES.sync", new Date(0), 7, LABundle.getLAString(594));
        setEntry("QTYPRICES.ftpd", new Date(0), 7, LABundle.getLAString(882));
        setEntry("DATEPRICES.sync", new Date(0), 7, LABundle.getLAString(597));
        setEntry("DATEPRICES.ftpd", new Date(0), 7, LABundle.getLAString(883));
        setEntry("PROMOTIONS.sync", new Date(0), 7, LABundle.getLAString(599));
        setEntry("PROMOTIONS.ftpd", new Date(0), 7, LABundle.getLAString(884));

        // The order of the calls does not follow label order. CURRENCY.sync is 602, but
        // CCPROCESSORS at 611 comes before CREDITCARDS at 608, and BANKS at 605 comes last, so a
        // label number cannot be worked out from a key's place in the list.
        setEntry("CURRENCY.sync", new Date(0), 7, LABundle.getLAString(602));
        setEntry("CURRENCY.ftpd", new Date(0), 7, LABundle.getLAString(885));
        setEntry("CCPROCESSORS.sync", new Date(0), 7, LABundle.getLAString(611));
        setEntry("CCPROCESSORS.ftpd", new Date(0), 7, LABundle.getLAString(886));
        setEntry("CREDITCARDS.sync", new Date(0), 7, LABundle.getLAString(608));
        setEntry("CREDITCARDS.ftpd", new Date(0), 7, LABundle.getLAString(887));
        setEntry("CREDCHAR.sync", new Date(0), 7, LABundle.getLAString(614));
        setEntry("CREDCHAR.ftpd", new Date(0), 7, LABundle.getLAString(888));
        setEntry("DISCREASONS.sync", new Date(0), 7, LABundle.getLAString(617));
        setEntry("DISCREASONS.ftpd", new Date(0), 7, LABundle.getLAString(889));
        setEntry("BANKS.sync", new Date(0), 7, LABundle.getLAString(605));
        setEntry("BANKS.ftpd", new Date(0), 7, LABundle.getLAString(890));

        // STOCK and PREPACKSTOCK pair low heading and .sync labels (625 and 626, 628 and 629) with
        // .ftpd labels 891 and 892 from the high run.
        setText("STOCK", LABundle.getLAString(625));
            setEntry("STOCK.sync", new Date(0), 7, LABundle.getLAString(626));
            setEntry("STOCK.ftpd", new Date(0), 7, LABundle.getLAString(891));
        setText("PREPACKSTOCK", LABundle.getLAString(628));
            setEntry("PREPACKSTOCK.sync", new Date(0), 7, LABundle.getLAString(629));
            setEntry("PREPACKSTOCK.ftpd", new Date(0), 7, LABundle.getLAString(892));

        // CHAINS, STORECATEGS, STOREREGIONS and STORES have no heading. STOREPERMITS, placed
        // between them, is the only store table here with a setText call.
        setEntry("CHAINS.sync", new Date(0), 7, LABundle.getLAString(632));
        setEntry("CHAINS.ftpd", new Date(0), 7, LABundle.getLAString(893));
        setEntry("STORECATEGS.sync", new Date(0), 7, LABundle.getLAString(635));
        setEntry("STORECATEGS.ftpd", new Date(0), 7, LABundle.getLAString(894));

        setText("STOREPERMITS", LABundle.getLAString(637));
            setEntry("STOREPERMITS.sync", new Date(0), 7, LABundle.getLAString(638));
            setEntry("STOREPERMITS.ftpd", new Date(0), 7, LABundle.getLAString(895));

        setEntry("STOREREGIONS.sync", new Date(0), 7, LABundle.getLAString(641));
        setEntry("STOREREGIONS.ftpd", new Date(0), 7, LABundle.getLAString(896));
        setEntry("STORES.sync", new Date(0), 7, LABundle.getLAString(644));
        setEntry("STORES.ftpd", new Date(0), 7, LABundle.getLAString(897));

        setEntry("CLIENTACTIONS.sync", new Date(0), 7, LABundle.getLAString(647));
        setEntry("CLIENTACTIONS.ftpd", new Date(0), 7, LABundle.getLAString(898));
        setEntry("CLIENTCATEGS.sync", new Date(0), 7, LABundle.getLAString(650));
        setEntry("CLIENTCATEGS.ftpd", new Date(0), 7, LABundle.getLAString(899));

        // CLIENTDISCOUNTS is the only group in this part whose three labels, 900 to 902, all come
        // from the high run. CLIENTDISCGROUPS goes back to the split form: 655, 656 and 903.
        setText("CLIENTDISCOUNTS", LABundle.getLAString(900));
            setEntry("CLIENTDISCOUNTS.sync", new Date(0), 7, LABundle.getLAString(901));
            setEntry("CLIENTDISCOUNTS.ftpd", new Date(0), 7, LABundle.getLAString(902));
        setText("CLIENTDISCGROUPS", LABundle.getLAString(655));
            setEntry("CLIENTDISCGROUPS.sync", new Date(0), 7, LABundle.getLAString(656));
            setEntry("CLIENTDISCGROUPS.ftpd", new Date(0), 7, LABundle.getLAString(903));

        setEntry("CLIENTORIGINS.sync", new Date(0), 7, LABundle.getLAString(659));
        setEntry("CLIENTORIGINS.ftpd", new Date(0), 7, LABundle.getLAString(904));
        setEntry("CLIENTREGIONS.sync", new Date(0), 7, LABundle.getLAString(662));
        setEntry("CLIENTREGIONS.ftpd", new Date(0), 7, LABundle.getLAString(905));
        setEntry("CLIENTSTATUS.sync", new Date(0), 7, LABundle.getLAString(665));
        setEntry("CLIENTSTATUS.ftpd", new Date(0), 7, LABundle.getLAString(906));
        setEntry("CLIENTTYPES.sync", new Date(0), 7, LABundle.getLAString(668));
        setEntry("CLIENTTYPES.ftpd", new Date(0), 7, LABundle.getLAString(907));

        // CLIENTS mixes both ranges. The heading is 908 and .ftpd is 909, both high, while .sync
        // is 671.
        setText("CLIENTS", LABundle.getLAString(908));
            setEntry("CLIENTS.sync", new Date(0), 7, LABundle.getLAString(671));
            setEntry("CLIENTS.ftpd", new Date(0), 7, LABundle.getLAString(909));

        // CLIENTSOUT is a separate key prefix from CLIENTS, so its three labels, 910 to 912,
        // belong to their own entries and overwrite nothing set for CLIENTS.
        setText("CLIENTSOUT", LABundle.getLAString(910));
            setEntry("CLIENTSOUT.sync", new Date(0), 7, LABundle.getLAString(911));
            setEntry("CLIENTSOUT.ftpd", new Date(0), 7, LABundle.getLAString(912));

        setEntry("GROUPS.sync", new Date(0), 7, LABundle.getLAString(704));
        setEntry("GROUPS.ftpd", new Date(0), 7, LABundle.getLAString(913));

        // XSECURITY, CONFIG_TABLE and ARTURLS each pair a low heading and .sync (706 and 707, 709
        // and 710, 712 and 713) with .ftpd labels 914, 915 and 916.
        setText("XSECURITY", LABundle.getLAString(706));
            setEntry("XSECURITY.sync", new Date(0), 7, LABundle.getLAString(707));
            setEntry("XSECURITY.ftpd", new Date(0), 7, LABundle.getLAString(914));

        setText("CONFIG_TABLE", LABundle.getLAString(709));
            setEntry("CONFIG_TABLE.sync", new Date(0), 7, LABundle.getLAString(710));
            setEntry("CONFIG_TABLE.ftpd", new Date(0), 7, LABundle.getLAString(915));

        // The ARTURLS entries are not indented, but Java ignores indentation, so they are
        // registered exactly like the indented entries under other headings.
        setText("ARTURLS", LABundle.getLAString(712));
        setEntry("ARTURLS.sync", new Date(0), 7, LABundle.getLAString(713));
        setEntry("ARTURLS.ftpd", new Date(0), 7, LABundle.getLAString(916));

        // ADJUSTTYPES, COUNTTYPES and DOCUMENTTYPES have no headings. Their .sync labels go up by
        // three, from 674 to 680.
        setEntry("ADJUSTTYPES.sync", new Date(0), 7, LABundle.getLAString(674));
        setEntry("ADJUSTTYPES.ftpd", new Date(0), 7, LABundle.getLAString(917));
        setEntry("COUNTTYPES.sync", new Date(0), 7, LABundle.getLAString(677));
        setEntry("COUNTTYPES.ftpd", new Date(0), 7, LABundle.getLAString(918));
        setEntry("DOCUMENTTYPES.sync", new Date(0), 7, LABundle.getLAString(680));
        setEntry("DOCUMENTTYPES.ftpd", new Date(0), 7, LABundle.getLAString(919));

        // INVOICEFLAGS and INVOICETYPES take their headings from the high run, 920 and 922, each
        // followed by its .ftpd at 921 and 923.
        setText("INVOICEFLAGS", LABundle.getLAString(920));
            setEntry("INVOICEFLAGS.sync", new Date(0), 7, LABundle.getLAString(683));
            setEntry("INVOICEFLAGS.ftpd", new Date(0), 7, LABundle.getLAString(921));
        setText("INVOICETYPES", LABundle.getLAString(922));
            setEntry("INVOICETYPES.sync", new Date(0), 7, LABundle.getLAString(686));
            setEntry("INVOICETYPES.ftpd", new Date(0), 7, LABundle.getLAString(923));

        setEntry("SLIPTYPES.sync", new Date(0), 7, LABundle.getLAString(689));
        setEntry("SLIPTYPES.ftpd", new Date(0), 7, LABundle.getLAString(924));
        setEntry("SALEORDERTYPES.sync", new Date(0), 7, LABundle.getLAString(692));
        setEntry("SALEORDERTYPES.ftpd", new Date(0), 7, LABundle.getLAString(925));

        // EMPLOYEES, PAYCATEGS and PAYMENTS continue the step of three in .sync labels from 695 to
        // 701. Their .ftpd labels run from 926 to 928.
        setEntry("EMPLOYEES.sync", new Date(0), 7, LABundle.getLAString(695));
        setEntry("EMPLOYEES.ftpd", new Date(0), 7, LABundle.getLAString(926));
        setEntry("PAYCATEGS.sync", new Date(0), 7, LABundle.getLAString(698));
        setEntry("PAYCATEGS.ftpd", new Date(0), 7, LABundle.getLAString(927));
        setEntry("PAYMENTS.sync", new Date(0), 7, LABundle.getLAString(701));
        setEntry("PAYMENTS.ftpd", new Date(0), 7, LABundle.getLAString(928));

        // The geographic groups from AREACODES to ZIPCODES each use three consecutive low labels,
        // heading first. AREACODES takes 715 to 717 and ZIPCODES ends at 735, with no high-run
        // label among them.
        setText("AREACODES", LABundle.getLAString(715));
            setEntry("AREACODES.sync", new Date(0), 7, LABundle.getLAString(716));
            setEntry("AREACODES.ftpd", new Date(0), 7, LABundle.getLAString(717));

        setText("CITIES", LABundle.getLAString(718));
            setEntry("CITIES.sync", new Date(0), 7, LABundle.getLAString(719));
            setEntry("CITIES.ftpd", new Date(0), 7, LABundle.getLAString(720));

        setText("CITYSECTIONS", LABundle.getLAString(721));
            setEntry("CITYSECTIONS.sync", new Date(0), 7, LABundle.getLAString(722));
            setEntry("CITYSECTIONS.ftpd", new Date(0), 7, LABundle.getLAString(723));

        setText("COUNTIES", LABundle.getLAString(724));
            setEntry("COUNTIES.sync", new Date(0), 7, LABundle.getLAString(725));
            setEntry("COUNTIES.ftpd", new Date(0), 7, LABundle.getLAString(726));

        setText("COUNTRIES", LABundle.getLAString(727));
            setEntry("COUNTRIES.sync", new Date(0), 7, LABundle.getLAString(728));
            setEntry("COUNTRIES.ftpd", new Date(0), 7, LABundle.getLAString(729));

        setText("STATES", LABundle.getLAString(730));
            setEntry("STATES.sync", new Date(0), 7, LABundle.getLAString(731));
            setEntry("STATES.ftpd", new Date(0), 7, LABundle.getLAString(732));

        setText("ZIPCODES", LABundle.getLAString(733));
            setEntry("ZIPCODES.sync", new Date(0), 7, LABundle.getLAString(734));
            setEntry("ZIPCODES.ftpd", new Date(0), 7, LABundle.getLAString(735));

        // PACKAGES goes back to the split form: heading 736 and .sync 737, but .ftpd 929.
        setText("PACKAGES", LABundle.getLAString(736));
            setEntry("PACKAGES.sync", new Date(0), 7, LABundle.getLAString(737));
            setEntry("PACKAGES.ftpd", new Date(0), 7, LABundle.getLAString(929));

        // Unlike the companion tables in the first part of the method, PACKDET registers both
        // keys. Its .ftpd label 931 is the highest number passed to getLAString anywhere in
        // setDefaults.
        setText("PACKDET", LABundle.getLAString(930));
            setEntry("PACKDET.sync", new Date(0), 7, LABundle.getLAString(740));
            setEntry("PACKDET.ftpd", new Date(0), 7, LABundle.getLAString(931));
	}

}
