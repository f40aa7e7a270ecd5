/*
 * Matches transfer slips against each other as a background SqlThread, then posts them or applies
 * stock for them. It first sets null matched flags in slips and slipdet to 0, then opens four
 * detached SlipForm views, one each for out slips, out adjustments, in slips and in adjustments,
 * all using clones of one grant-all permission set. The first pass walks each out slip and gathers
 * its items with those of its adjustments, and of the in slips and in adjustments that share its
 * out slip number and store. Each group is posted when its totals come out zero; otherwise stock
 * is applied with the matched items. The second pass reopens the in slips and settles each against
 * its own in adjustments alone, and all four forms are reloaded at the end.
 */
package com.teldelix.procs;

import com.qualavan.util.LatteOut;
import com.teldelix.docs.Slips.m.SlipForm;
import com.teldelix.tools.ItemsVector;

import java.awt.Color;

import javax.help.HelpBroker;

public class SlipMatchProcess extends SqlThread
{
    boolean spareFlag = false;
    /**
     * Unlike the other forms this one is a field; execute replaces it with a fresh kind 2 form
     * between the two passes.
     */
    SlipForm inSlips = null;
    protected static com.qualavan.security.Permissions sharedPermissions = null;

   	public SlipMatchProcess( com.qualavan.db.DatabaseConnection connection,
							 int mode,
					         HelpBroker helpBroker,
	                         com.teldelix.config.LicensedAction appConfig,
	                         int sessionId )
    {
        super(connection,0,mode,helpBroker,appConfig,sessionId,LABundle.getLAString(153),true);
    }

    @Override
    void execute()
    {
        SlipForm outSlips = null;
        SlipForm adjustSlips = null;
        com.qualavan.security.Permissions permissions;
        String slipMatchProcess;

        // Rights are checked with stationNumber and config inherited from SqlThread; without them
        // nothing runs, not even the null-flag updates.
        if (config.checkAccess(stationNumber,"MatchSlips").getCanUse() == false)
            return;

        // The forms run under this grant-all set, not under the rights checked above, and each
        // form is handed its own clone both at construction and through setPermissions.
        permissions = new com.qualavan.security.Permissions();
        permissions.grantAll();
        slipMatchProcess = LABundle.getLAString(154);
        // Null matched flags become 0 in both the header and detail tables, so every row holds a
        // concrete value before any form loads.
        runUpdate("update slips set matched = 0 where matched is null",slipMatchProcess);
        runUpdate("update slipdet set matched = 0 where matched is null",slipMatchProcess);
        showMessage(LABundle.getLAString(155));
        // slip kinds: 1 out slips, 2 in slips, 3 out adjustments, 4 in adjustments
        try
        {
            // filterErrored is applied to this out-slip form and, in the second pass, to the new
            // in-slip form, but not to the adjustment forms.
            outSlips = new SlipForm( connection, retryCount, helpBroker, config,
                             stationNumber, Color.yellow, "",  1, (com.qualavan.security.Permissions) permissions.clone());
        }
        catch (Exception e)
        {
            LatteOut.println("Exception opening OutSlips.. " + e);
            return;
        }
        outSlips.setAttached(false);
        outSlips.setDetailDescending(false);
        outSlips.setPermissions((com.qualavan.security.Permissions)permissions.clone());
        outSlips.filterErrored();
        outSlips.refreshRoot();

        try
        {
            adjustSlips = new SlipForm( connection, retryCount, helpBroker, config,
                             stationNumber, Color.yellow, "",  3, (com.qualavan.security.Permissions) permissions.clone());
        }
        catch (Exception e)
        {
            LatteOut.println("Exception opening OutSlips.. " + e);
            return;
        }
        adjustSlips.setAttached(false);
        adjustSlips.setDetailDescending(false);
        adjustSlips.setPermissions((com.qualavan.security.Permissions)permissions.clone());
        adjustSlips.refreshRoot();

        try
        {
            inSlips = new SlipForm( connection, retryCount, helpBroker, config,
                           stationNumber, Color.yellow, "",  2, (com.qualavan.security.Permissions) permissions.clone());
        }
        catch (Exception e)
        {
            LatteOut.println("Exception opening InSlips.. " + e);
            return;
        }
        inSlips.setAttached(false);
        inSlips.setPermissions((com.qualavan.security.Permissions)permissions.clone());
        inSlips.refreshRoot();

        SlipForm adjustInSlips = null;
        try
        {
            adjustInSlips = new SlipForm( connection, retryCount, helpBroker, config,
                           stationNumber, Color.yellow, "",  4, (com.qualavan.security.Permissions) permissions.clone());
        }
        catch (Exception e)
        {
            LatteOut.println("Exception opening InSlips.. " + e);
            return;
        }
        adjustInSlips.setAttached(false);
        adjustInSlips.setPermissions((com.qualavan.security.Permissions)permissions.clone());
        adjustInSlips.refreshRoot();
        adjustInSlips.validateRoot();

        ItemsVector itemVector = null;
        ItemsVector inItemVector = null;
        ItemsVector matchedVector = null;
        boolean outSlipZero = false;
        boolean adjustSlipZero = false;
        boolean inSlipZero = false;
        boolean adjustInSlipZero = false;
        int count = 0;
        // count and monitorCount are shared by both passes and not reset between them, so progress
        // is reported every 25 slips of either kind combined: with 30 out slips and 20 in slips,
        // the totals shown are 25 and then 50.
        int monitorLength = 25;
        int monitorCount = 0;
        if (outSlips.validateRoot())
            do
            {
                count++;
                // Every 25th slip a message is shown, garbage collection is requested, and the
                // pass label is shown with the running total.
                if (count == monitorLength)
                {
                    monitorCount += monitorLength;
                    showMessage(LABundle.getLAString(2));
                    System.gc();
                    showMessage(LABundle.getLAString(155) +
                                 " : " + monitorCount);
                    count = 0;
                }
                // Flags and vectors are reset for each out slip so nothing carries over from the
                // previous group; matchedVector stays null unless both sides have non-zero items.
                outSlipZero = false;
                adjustSlipZero = false;
                inSlipZero = false;
                adjustInSlipZero = false;
                itemVector = new ItemsVector();
                matchedVector = null;
                itemVector.mergeAllItems(outSlips.buildItems());
                // Out adjustments (kind 3) are selected by this out slip's number and destination
                // store, and each one found is marked matched before its items join the out-side
                // total.
                adjustSlips.setAdjustmentKeys(outSlips.getOutSlipNum(),outSlips.getToStoreNum(),0,3);
                if (adjustSlips.validateRoot())
                {
                    do
                    {
                        adjustSlips.setMatched(true);
                        adjustSlips.refreshRoot();
                        itemVector.mergeAllItems(adjustSlips.buildItems());
                    }
                    while (adjustSlips.hasCurrentHeader());
                }

                // An out side that nets to zero is flagged for posting together with its
                // adjustments, and no in slips are looked up for it.
                if (itemVector.isAllZero())
                {
                    outSlipZero = true;
                    adjustSlipZero = true;
                }
                else
                {
                    inItemVector = new ItemsVector();
                    // In slips (kind 2) with the same keys form the in side; finding any marks the
                    // out slip matched and records the current in slip's number on it.
                    inSlips.setAdjustmentKeys(outSlips.getOutSlipNum(),outSlips.getToStoreNum(),0,2);
                    if (inSlips.validateRoot())
                    {
                        outSlips.setMatched(true);
                        outSlips.setInSlipNum(inSlips.getInSlipNum());
                        outSlips.refreshRoot();
                        do
                        {
                            inSlips.setMatched(true);
                            inSlips.refreshRoot();
                            inItemVector.mergeAllItems(inSlips.buildItems());
                        }
                        while (inSlips.hasCurrentHeader());
                        // In adjustments (kind 4) with the same keys are also marked matched and
                        // added to the in-side total.
                        adjustInSlips.setAdjustmentKeys(outSlips.getOutSlipNum(),outSlips.getToStoreNum(),0,4);
                        if (adjustInSlips.validateRoot())
                        {
                            do
                            {
                                adjustInSlips.setMatched(true);
                                adjustInSlips.refreshRoot();
                                inItemVector.mergeAllItems(adjustInSlips.buildItems());
                            }
                            while (adjustInSlips.hasCurrentHeader());
                        }
                        // When only the in side is all zero, just the in slips and in adjustments
                        // are posted; the out side gets neither posting nor stock, because
                        // matchedVector stays null.
                        if (inItemVector.isAllZero())
                        {
                            inSlipZero = true;
                            adjustInSlipZero = true;
                        }
                        else
                        if (!itemVector.isAllZero())
                        {
                            // The result of unionWith decides the outcome: all zero posts every
                            // group, otherwise its empty items are removed and the rest is applied
                            // as stock.
                            matchedVector = itemVector.unionWith(inItemVector);
                            if (matchedVector.isAllZero())
                            {
                                outSlipZero = true;
                                adjustSlipZero = true;
                                inSlipZero = true;
                                adjustInSlipZero = true;
                            }
                            else
                                matchedVector.removeEmptyItems();
                        }
                    }
                }

                // Each of the four groups is either posted in full or given applyStock with
                // matchedVector; out-side groups pass true and in-side groups pass false, and a
                // group is left untouched when it is not posted and matchedVector is null.
                if (outSlipZero == true)
                    outSlips.postAll();
                else
                    if (matchedVector != null)
                        outSlips.applyStock(matchedVector,true);

                if (adjustSlipZero == true)
                {
                    // The keys are set again so the group is selected afresh, since the gathering
                    // loop above ended only once hasCurrentHeader was false.
                    adjustSlips.setAdjustmentKeys(outSlips.getOutSlipNum(),outSlips.getToStoreNum(),0,3);
                    if (adjustSlips.validateRoot())
                    do
                    {
                        adjustSlips.postAll();
                    }
                    while (adjustSlips.hasCurrentHeader());
                }
                else
                {
                    adjustSlips.setAdjustmentKeys(outSlips.getOutSlipNum(),outSlips.getToStoreNum(),0,3);
                    if (adjustSlips.validateRoot())
                    do
                    {
                        if (matchedVector != null)
                            adjustSlips.applyStock(matchedVector,true);
                    }
                    while (adjustSlips.hasCurrentHeader());
                }

                if (inSlipZero == true)
                {
                    inSlips.setAdjustmentKeys(outSlips.getOutSlipNum(),outSlips.getToStoreNum(),0,2);
                    if (inSlips.validateRoot())
                    do
                    {
                        inSlips.postAll();
                    }
                    while (inSlips.hasCurrentHeader());
                }
                else
                {
                    inSlips.setAdjustmentKeys(outSlips.getOutSlipNum(),outSlips.getToStoreNum(),0,2);
                    if (inSlips.validateRoot())
                    do
                    {
                        if (matchedVector != null)
                            inSlips.applyStock(matchedVector,false);
                    }
                    while (inSlips.hasCurrentHeader());
                }

                if (adjustInSlipZero == true)
                {
                    adjustInSlips.setAdjustmentKeys(outSlips.getOutSlipNum(),outSlips.getToStoreNum(),0,4);
                    if (adjustInSlips.validateRoot())
                    do
                    {
                        adjustInSlips.postAll();
                    }
                    while (adjustInSlips.hasCurrentHeader());
                }
                else
                {
                    adjustInSlips.setAdjustmentKeys(outSlips.getOutSlipNum(),outSlips.getToStoreNum(),0,4);
                    if (adjustInSlips.validateRoot())
                    do
                    {
                        if (matchedVector != null)
                            adjustInSlips.applyStock(matchedVector,false);
                    }
                    while (adjustInSlips.hasCurrentHeader());
                }
            }
            while (outSlips.hasCurrentHeader());

        // The in-slip form is reloaded and replaced by a new, error-filtered kind 2 form, so the
        // second pass starts from a fresh load rather than the state the first pass left.
        inSlips.reloadAll();
        inSlips = null;
        try
        {
            inSlips = new SlipForm( connection, retryCount, helpBroker, config,
                           stationNumber, Color.yellow, "",  2, (com.qualavan.security.Permissions) permissions.clone());
        }
        catch (Exception e)
        {
            LatteOut.println("Exception opening InSlips.. " + e);
            return;
        }

        inSlips.setAttached(false);
        inSlips.setPermissions((com.qualavan.security.Permissions)permissions.clone());
        inSlips.filterErrored();
        inSlips.refreshRoot();
        if (inSlips.validateRoot())
            do
            {
                count++;
                if (count == monitorLength)
                {
                    monitorCount += monitorLength;
                    showMessage(LABundle.getLAString(2));
                    System.gc();
                    showMessage(LABundle.getLAString(262) +
                                " : " + monitorCount);
                    count = 0;
                }
                // Here an in slip is settled only with the in adjustments keyed by its own out
                // slip number and store; out slips are not consulted.
                outSlipZero = false;
                inSlipZero = false;
                itemVector = new ItemsVector();
                itemVector.mergeAllItems(inSlips.buildItems());
                adjustInSlips.setAdjustmentKeys(inSlips.getOutSlipNum(),inSlips.getToStoreNum(),0,4);
                if (adjustInSlips.validateRoot())
                {
                    // The in slip is marked matched only when it has at least one in adjustment.
                    inSlips.setMatched(true);
                    inSlips.refreshRoot();
                    do
                    {
                        adjustInSlips.setMatched(true);
                        adjustInSlips.refreshRoot();
                        itemVector.mergeAllItems(adjustInSlips.buildItems());
                    }
                    while (adjustInSlips.hasCurrentHeader());
                }

                // Both flags are set together, so either both groups are posted or the block below
                // applies itemVector to them; unlike in the first pass, in slips here pass true to
                // applyStock.
                if (itemVector.isAllZero())
                {
                    outSlipZero = true;
                    inSlipZero = true;
                }

                if (outSlipZero == true)
                    inSlips.postAll();

                if (inSlipZero == true)
                {
                    adjustInSlips.setAdjustmentKeys(inSlips.getOutSlipNum(),inSlips.getToStoreNum(),0,4);
                    if (adjustInSlips.validateRoot())
                    do
                    {
                        adjustInSlips.postAll();
                    }
                    while (adjustInSlips.hasCurrentHeader());
                }

                if ((outSlipZero == false)
                     || (inSlipZero == false))
                {
                    inSlips.applyStock(itemVector,true);
                    adjustInSlips.setAdjustmentKeys(inSlips.getOutSlipNum(),inSlips.getToStoreNum(),0,4);
                    if (adjustInSlips.validateRoot())
                    do
                    {
                        if (itemVector != null)
                            adjustInSlips.applyStock(itemVector,true);
                    }
                    while (adjustInSlips.hasCurrentHeader());
                }
            }
            while (inSlips.hasCurrentHeader());

        // Each form that was opened is reloaded before its reference is dropped.
        if (outSlips != null)
            outSlips.reloadAll();
            outSlips = null;
        if (adjustSlips != null)
            adjustSlips.reloadAll();
            adjustSlips = null;
        if (inSlips != null)
            inSlips.reloadAll();
            inSlips = null;
        if (adjustInSlips != null)
            adjustInSlips.reloadAll();
            adjustInSlips = null;
    }
}
