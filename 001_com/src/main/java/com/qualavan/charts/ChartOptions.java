package com.qualavan.charts;

import java.awt.Color;

/** 
 * 立体変換などの表示オプションの追加、設定。
 */
public interface ChartOptions extends Chart{
    /**
     * No method declared in this interface takes or returns these mode values.
     */
    public static final int MODE_NONE=0;
    public static final int MODE_DEFAULT=1;
    
    int getRuleDivisions();
    void setRuleDivisions(int divisions);
    
    boolean isShow3D();
    void setShow3D(boolean show);
    
    /**
     * This interface fixes no range for depth or rotation.
     */
    public float getDepth3D();
    public void setDepth3D(float depth);
    
    public int getRotate3D();
    public void setRotate3D(int rotate);
    
    Color getLineColor();
    void setLineColor(Color color);

    boolean isShowRuleLines();
    void setShowRuleLines(boolean show);

    boolean isShowFloorLabels();
    void setShowFloorLabels(boolean show);

    float getFloorDepth();
    void setFloorDepth(float depth);
}
