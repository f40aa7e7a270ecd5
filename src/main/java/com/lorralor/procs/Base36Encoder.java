/*
 * Converts an integer into a fixed three-character base 36 string, using the digits 0-9 followed
 * by the letters A-Z. encode splits the value by powers of 36 and maps each digit through
 * digitChar. The import classes call encode to build color codes and call digitChar on its own to
 * label single size positions.
 */
package com.lorralor.procs;

/**
 Implementa las rutinas de codificación de numeros en una base 36.
 Las rutinas implementadas en esta clase se utilizan para convertir
 números en una cadena numérica en base 36 (numeros 0-9 y letras A-Z).
 */
public abstract class Base36Encoder
{
    //Codifica un numero en tres digitos de base 36.
    protected String encode(int value)
    {
        // Three digits cover 0 to 46655 (36^3 - 1). A larger value gives a quotient above 35 for
        // the first digit, so digitChar returns "*" there. Example: 1300 gives 1300/1296 = 1 with
        // remainder 4, then 4/36 = 0, and the last digit is 4, so the result is "104".
        int tmp = 0;
        String str = "";

        //36^2 = 1296
        tmp = value / 1296;
        str = digitChar(tmp);
        // Subtracting the consumed multiple leaves value % 1296 for the lower two digits. The same
        // step after the 36 division leaves the units digit.
        value = value - (tmp * 1296);

        //36^1 = 36
        tmp = value / 36;
        str = str + digitChar(tmp);
        value = value - (tmp * 36);


        //36^0 = 1
        tmp = value;
        str = str + digitChar(tmp);

        return str;
    }

    //Esta función es util para indicar los digitos de la base 36.
    protected String digitChar(int value)
    {
        String str = "";

        // Values 0 to 9 become their decimal text, and 10 to 35 map to A through Z in order.
        // Anything above 35 falls through to "*", so each result is a single character.
        if(value < 10)
            str = new Integer(value).toString().trim();
        else
        if(value == 10)    str = "A";
                            else
        if(value == 11)    str = "B";
                            else
        if(value == 12)    str = "C";
                            else
        if(value == 13)    str = "D";
                            else
        if(value == 14)    str = "E";
                            else
        if(value == 15)    str = "F";
                            else
        if(value == 16)    str = "G";
                            else
        if(value == 17)    str = "H";
                            else
        if(value == 18)    str = "I";
                            else
        if(value == 19)    str = "J";
                            else
        if(value == 20)    str = "K";
                            else
        if(value == 21)    str = "L";
                            else
        if(value == 22)    str = "M";
                            else
        if(value == 23)    str = "N";
                            else
        if(value == 24)    str = "O";
                            else
        if(value == 25)    str = "P";
                            else
        if(value == 26)    str = "Q";
                            else
        if(value == 27)    str = "R";
                            else
        if(value == 28)    str = "S";
                            else
        if(value == 29)    str = "T";
                            else
        if(value == 30)    str = "U";
                            else
        if(value == 31)    str = "V";
                            else
        if(value == 32)    str = "W";
                            else
        if(value == 33)    str = "X";
                            else
        if(value == 34)    str = "Y";
                            else
        if(value == 35)    str = "Z";
                            else
        str = "*";

        return str;
    }
}
