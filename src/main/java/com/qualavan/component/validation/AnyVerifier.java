/*
 * Accepts every value, so a field using it never fails verification.
 */
package com.qualavan.component.validation;

class AnyVerifier extends FormattedInputVerifier
{
    @Override
    public boolean isValid (Object input)
    {
        return true;
    }
    
}
