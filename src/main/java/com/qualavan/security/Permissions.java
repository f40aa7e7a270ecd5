/*
 * Holds eight independent yes/no permission flags for one user, all false on creation. Besides the
 * getters and setters it offers bulk operations: grant everything, clear subsets of the flags,
 * intersect with another set, copy, and an all-false test. PermissionEditorPanel uses that test to
 * decide when a row should be removed or marked deleted.
 */
package com.qualavan.security;

import com.qualavan.util.LatteOut;

/** 
 * The data structure for an individual user's permissions. Each of the
 * permissions is either a positive or negative option.
 */
public class Permissions 
{
	/**
	 * Package-private, so classes in this package can read and write the flags directly without
	 * the accessors.
	 */
	boolean canUse      			= false;
	boolean canEdit     			= false;
	boolean canAdd      			= false;
	boolean canDelete   			= false;
	boolean canSeeCosts 			= false;
	boolean canMakeGlobalChanges	= false;
	boolean canRunReports			= false;
	boolean canDiscount				= false;

// ===========================================================================



	public void setCanUse(boolean canUse)
	{
		this.canUse = canUse;
	}

	public boolean getCanUse()
	{
		return canUse;
	}

	public void setCanEdit(boolean canEdit)
	{
		this.canEdit = canEdit;
	}

	public boolean getCanEdit()
	{
		return canEdit;
	}

	public void setCanAdd(boolean canAdd)
	{
		this.canAdd = canAdd;
	}

	public boolean getCanAdd()
	{
		return canAdd;
	}

	public void setCanDelete(boolean canDelete)
	{
		this.canDelete = canDelete;
	}

	public boolean getCanDelete()
	{
		return canDelete;
	}

	public void setCanSeeCosts(boolean canSeeCosts)
	{
		this.canSeeCosts = canSeeCosts;
	}

	public boolean getCanSeeCosts()
	{
		return canSeeCosts;
	}

	public void setCanMakeGlobalChanges(boolean canMakeGlobalChanges)
	{
		this.canMakeGlobalChanges = canMakeGlobalChanges;
	}

	public boolean getCanMakeGlobalChanges()
	{
		return canMakeGlobalChanges;
	}

	public void setCanRunReports(boolean canRunReports)
	{
		this.canRunReports = canRunReports;
	}

	public boolean getCanRunReports()
	{
		return canRunReports;
	}

	public void setCanDiscount(boolean canDiscount)
	{
		this.canDiscount = canDiscount;
	}

	public boolean getCanDiscount()
	{
		return canDiscount;
	}

// ===========================================================================

	@Override
	public String toString() {
		// Lists all eight flags by name, for logging.
		return "lattePermisions [canUse=" + canUse + " canEdit=" + canEdit
				+ " canAdd=" + canAdd + " canDelete=" + canDelete
				+ " canSeeCosts=" + canSeeCosts
				+ " canMakeGlobalChanges=" + canMakeGlobalChanges
				+ " canRunReports=" + canRunReports
				+ " canDiscount=" + canDiscount;
	}

	public void warnUseMainCatPerms() {
		// Only prints a warning line and changes no flag.
		LatteOut.println("SHOULD NOT USE useMainCatPerms!!!");
	}

// ===========================================================================

	/** Reset the permissions to clear the edit and write flags. */
	public void reset()
	{
		// Has the same effect as clear(), so canUse, canSeeCosts, canRunReports and canDiscount
		// are kept.
		clear();
	}

// ===========================================================================

	public void clearWriteFlags()
	{
		// Unlike clear(), this leaves canEdit as it is and turns off only delete, add and global
		// changes.
		canDelete = false;
		canAdd = false;
		canMakeGlobalChanges = false;
	}

// ===========================================================================

	/** Clear the edit, delete, add and global change permissions. */
	public void clear()
	{
 		// canUse, canSeeCosts, canRunReports and canDiscount are untouched, so isEmpty() can still
 		// be false after clear().
 		canEdit = false;
		canDelete = false;
		canAdd = false;
		canMakeGlobalChanges = false;
	}

// ===========================================================================

	/** Grant all of the permissions. */
	public void grantAll()
	{
		canUse = true;
 		canEdit = true;
		canDelete = true;
		canAdd = true;
		canMakeGlobalChanges = true;
		canSeeCosts = true;
		canRunReports = true;
		canDiscount = true;
	}


// ===========================================================================

	/**
	 * Set each permission flag to the intersection of current and passed
	 * permission set.
	 */
	public void intersect(Permissions copy)
	{
		// Each flag becomes the logical AND of both sets: canUse true here and false in copy gives
		// false, while true in both stays true. copy itself is not changed.
		if (canUse && copy.getCanUse())
		{
			canUse = true;
		}
		else
		{
			canUse = false;
		}

		if (canEdit && copy.getCanEdit())
		{
			canEdit = true;
		}
		else
		{
			canEdit = false;
		}

		if (canAdd && copy.getCanAdd())
		{
			canAdd = true;
		}
		else 
		{
			canAdd = false;
		}

		if (canDelete && copy.getCanDelete())
		{
			canDelete = true;
		}
		else
		{
			canDelete = false;
		}

		if (canSeeCosts && copy.getCanSeeCosts())
		{
			canSeeCosts = true;
		}
		else
		{
			canSeeCosts = false;
		}

		if (canMakeGlobalChanges && copy.getCanMakeGlobalChanges())
		{
			canMakeGlobalChanges = true;
		}
		else
		{
			canMakeGlobalChanges = false;
		}

		if (canRunReports && copy.getCanRunReports())
		{
			canRunReports = true;
		}
		else
		{
			canRunReports = false;
		}

		if (canDiscount && copy.getCanDiscount())
		{
			canDiscount = true;
		}
		else
		{
			canDiscount = false;
		}
	}

// ===========================================================================

	/** Return a duplicate of this object. */
	@Override
	public Object clone()
	{
		// Builds a new object and copies all eight flags into it. PermissionEditorPanel stores and
		// returns clones, so panel edits and stored rows never share one object.
		Permissions dupArg = new Permissions();
		dupArg.setCanUse(canUse);
		dupArg.setCanEdit(canEdit);
		dupArg.setCanAdd(canAdd);
		dupArg.setCanDelete(canDelete);
		dupArg.setCanMakeGlobalChanges(canMakeGlobalChanges);
		dupArg.setCanDiscount(canDiscount);
		dupArg.setCanSeeCosts(canSeeCosts);
		dupArg.setCanRunReports(canRunReports);
			
		return dupArg;
	}

// ===========================================================================

	/**
	 * Returns true if all permissions are turned off, false if any permissions
	 * are turned on.
	 */
	public boolean isEmpty()
	{
		// True only when all eight flags are false; a single flag such as canRunReports on its own
		// makes it false.
		if (!canUse && !canEdit && !canAdd && !canDelete
			&& !canMakeGlobalChanges && !canDiscount && !canSeeCosts
			&& !canRunReports)
		{ 
			return true;
		}
		else
		{
			return false;
		}
	}

// ===========================================================================
} // end of class Permissions
