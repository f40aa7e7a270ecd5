/*
 * Supplies the rows used when the locale LABundle passes to ResourceBundle.getBundle is Chinese,
 * which the loader matches to this class through its _zh suffix. LABundle's static lookups read
 * these rows through the getContents override.
 */
package com.teldelix.cats.GLAccounts.m;

/**
 * Carries no behaviour beyond the table, so the bounds checks and fallbacks from LABundle apply
 * unchanged.
 */
public class LABundle_zh extends LABundle {
    /**
     * Must keep the default table's 49-row layout, because adding or dropping a row shifts every
     * later message. Row 30, paired with "Department:" in the default table, would then show a
     * different label.
     */
    private Object[][] zhContents = {
            {"", "Zero not used"},
            {"", "General Ledger Accounts"},
            {"", "Account Number:"},
            {"", "Account Number"},
            {"", "Level 1 number:"},
            {"", "Level 1 Account Number"},
            {"", "Level 2 number:"},
            {"", "Level 2 Account Number"},
            {"", "Level 3 number:"},
            {"", "Level 3 Account Number"},
            {"", "Level 4 number:"},
            {"", "Level 4 Account Number"},
            {"", "Account:"},
            {"", "General Ledger Account Name"},
            {"", "Abreviation:"},
            {"", "General Ledger Account Abreviation"},
            {"", "Posting:"},
            {"", "Check if the account is a posting account"},
            {"", "注釈："},
            {"", "Notes about the Account"},
            {"", "Account Type:"},
            {"", "General Ledger Account Type"},
            {"", "Account Type"},
            {"", "You must enter only digits for a number."},
            {"", "The number is not the correct length"},
            {"", "The number is too long."},
            {"", "The number is too short"},
            {"", "The number is too long"},
            {"", "Top Level Account:"},
            {"", "Top Level Account"},
            {"", "部門:"},
            {"", "General Ledger Department"},
            {"", "店舗:"},
            {"", "Store account refers to"},
            {"", "部門"},
            {"", "店舗"},
            {"", "You did not specify the top level account."},
            {"", "Level one number is the wrong size"},
            {"", "Level two number is the wrong size"},
            {"", "You did not specify the department."},
            {"", "You must enter only digits for level one number."},
            {"", "Level one number is too short"},
            {"", "Level one number is too long"},
            {"", "You must enter only digits for level two number."},
            {"", "The level two number is too long."},
            {"", "You must enter only digits for level three number."},
            {"", "Level three number is too long."},
            {"", "You must enter only digits for level four number."},
            {"", "Level four number is too long."},


    };

    /**
     * Overrides the parent so that the static bundle, when it is this class, serves these rows
     * instead of defaultContents.
     */
    @Override
    protected Object[][] getContents() {
        return zhContents;
    }
}
