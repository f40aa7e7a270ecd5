package com.qualavan.util;

// a class used to wrap long lines of text
// by inserting line feeds
public class TextWrapper {

    public static String wrap(String instring, int length) {
        String mString = new String();
        int indexOf = 0;
        int lines = 0;
        int sube = 0;
        int i = 0;

        while (indexOf != -1) {
            // 32 is the space character, so lines are broken only at spaces.
            indexOf = instring.indexOf(32, i);

            if ((indexOf - sube) >= length) {
                // If no space has been passed since the last break, break at the space just found,
                // so a word longer than length stays whole.
                if (i <= sube + 1) {
                    i = indexOf;
                }

                mString = mString + instring.substring(sube, i) + "\n";

                sube = i;

                // continue searching right after the break point
                indexOf = sube;

                lines++;
            }

            i = indexOf + 1;
        }

        mString = mString + instring.substring(sube);

        return mString;
    }
}
