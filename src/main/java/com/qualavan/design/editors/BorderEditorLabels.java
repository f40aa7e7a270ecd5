/*
 * Supplies the Japanese label text for the border editor panels, returned as a table by
 * getContents, with each row pairing an empty key with one label.
 */
package com.qualavan.design.editors;

/**
 * Resource Bundle for editors.
 */
public class BorderEditorLabels extends LABundle
{
    /**
     * Row order matters: row 0 is a placeholder, and the numbers the panels pass to
     * LABundle.getLAString line up with row positions, e.g. 9 is the shadow panel's title row.
     */
    private Object[][] contents = {
 	      {"","Zero not used"},
              {"","テキスト"},
              {"","ボックス"},
              {"","ボックスなし："},
              {"","全ボックス："},
              {"","境界"},
              {"","ライン"},
              {"","幅:"},
              {"","カラー:"},
              {""," シャドウ"}, // TitledBorder for ShadowBorderPanel
              {"","シャドウ:"},
              {"","シャドウカラー"},
              {"","中央"},
              {"","上端"},
              {"","左"},
              {"","最下"},
              {"","右"},
              {"","先頭部"},
              {"","終了部"},
              {"","標準"},
              {"","ボールド"},
              {"","イタリック"},
              {"","ボールド　イタリック"},
              {"","フォント"},
              {"","スタイル"},
              {"","サイズ"},
              {"","プレビュー"},
        };

    protected Object[][] getContents()
    {
        return contents;
    }

}
