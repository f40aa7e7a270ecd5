/*
 * Exposes SupplementaryStrings under this package, adding no members of its own.
 */
package com.qualavan.dialog;

import com.qualavan.component.SupplementaryStrings;

public class EmptyField extends SupplementaryStrings {
}
