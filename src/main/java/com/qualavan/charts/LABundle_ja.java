/*
 * Supplies Japanese display strings through the same index-based table the base class reads when
 * this class is chosen for a Japanese locale.
 */
package com.qualavan.charts;

public class LABundle_ja
    extends LABundle
{
    /**
     * Many rows keep the English text; since they are not empty they are returned as they are
     * rather than replaced by a fallback, and each row still sits at the base table's position, so
     * id 6 gives グラフ種別.
     */
    private Object[][] japaneseContents =
        {
            { "", "Zero not used" },
            { "", "特性" },               // Properties
            { "", "Pie chart" },
            { "", "Bar chart" },
            { "", "Bar and Line chart" },
            { "", "保存" },               // Save
            { "", "グラフ種別" },         // Chart type
            { "", "ファイル" },
            { "", "表示" },               // View
            { "", "Quality of the image" },
            { "", "Chart image format (*.jpg)" },
            { "", "Save chart" },

            { "", "説明を表示" },             // Show legend
            { "", "Margin depth" },
            { "", "Show 3D" },
            { "", "3D depth" },
            { "", "3D rotate" },
            { "", "Show values" },
            { "", "Values depth" },
            { "", "Show rule" },
            { "", "Rule depth" },
            { "", "Rule division count" },
            { "", "Rule color" },
            { "", "Show rule lines" },
            { "", "Show floor labels" },
            { "", "Floor depth" },
            { "", "Line color" },
            { "", "Other (negative)" },
            { "", "Other (positive)" },
        };

    /**
    * Return the contents of this bundle.
    */
    protected Object[][] getContents()
    {
        return japaneseContents;
    }

}
