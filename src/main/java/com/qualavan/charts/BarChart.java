package com.qualavan.charts;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.util.ArrayList;
import java.util.List;

/**
 * DRAWS ONE GROUP OF BARS PER CATEGORY WHEN ORIENTATION IS 0, OR ONE PER SERIES OTHERWISE. THE
 * VALUE AXIS EXTENDS BELOW THE BASELINE FOR NEGATIVE VALUES.
 */
public class BarChart extends AbstractChart implements ChartOptions{

    /**
     * 0 GROUPS BY CATEGORY AND COLORS BY SERIES; ANY OTHER VALUE SWAPS THE TWO. READ AND WRITTEN
     * THROUGH GETRULEDIVISIONS AND SETRULEDIVISIONS.
     */
    protected int orientation = 0;
	protected int barWidth = 0;
	/**
	 * UNIT IS THE NUMBER OF AXIS STEPS ON THE SIDE OF ZERO WITH THE LARGER MAGNITUDE.
	 */
	protected int barGap, unit = 4, groupGap = 0, yAxisWidth = 0, xAxisHeight = 0;
	protected float yAxisWidthRatio = 0.1f, xAxisHeightRatio = 0.03f;
	protected boolean showYAxis = true, showGridLines = true, showCategoryLabels = true;
	protected Color axisColor = Color.gray;

    public BarChart(){
	}

    public BarChart(ChartDataSource ds){
		super(ds);
        // ORIENTATION STILL HOLDS 0 FROM ITS INITIALIZER HERE, SO THE PALETTE GETS ONE COLOR PER
        // SERIES.
        if(orientation == 0)
            legendColors = generatePalette(new Color(120, 120, 255), ds.getSeriesCount2());
        else
            legendColors = generatePalette(new Color(120, 120, 255), ds.getCategoriesCount2());
	}

    @Override
    public void setDataSource(ChartDataSource ds){
        super.setDataSource(ds);
        // DRAWBARS LOOKS UP ONE COLOR PER BAR INDEX IN A GROUP, SO THE PALETTE MUST BE REBUILT
        // WHENEVER THE COUNTS CAN CHANGE.
        if(orientation == 0)
            legendColors = generatePalette(new Color(120, 120, 255), ds.getSeriesCount2());
        else
            legendColors = generatePalette(new Color(120, 120, 255), ds.getCategoriesCount2());
    }

    public int getRuleDivisions(){
        return orientation;
    }

    public void setRuleDivisions(int n){
        orientation = n;
        // NEEDS A DATA SOURCE ALREADY SET. SWITCHING ORIENTATION CHANGES WHICH COUNT THE COLORS
        // MUST COVER.
        if(orientation == 0)
            legendColors = generatePalette(new Color(120, 120, 255), dataset.getSeriesCount2());
        else
            legendColors = generatePalette(new Color(120, 120, 255), dataset.getCategoriesCount2());
    }

    public boolean isShow3D(){
        return showYAxis;
    }

    public void setShow3D(boolean b){
        showYAxis = b;
    }

    public float getDepth3D(){
        return yAxisWidthRatio;
    }

    public void setDepth3D(float f){
        yAxisWidthRatio = f;
    }

    public int getRotate3D(){
        return unit;
    }

    public void setRotate3D(int n){
        unit = n;
    }

    public Color getLineColor(){
        return axisColor;
    }

    public void setLineColor(Color color){
        axisColor = color;
    }

    public boolean isShowRuleLines(){
        return showGridLines;
    }

    public void setShowRuleLines(boolean b){
        showGridLines = b;
    }

    public boolean isShowFloorLabels(){
        return showCategoryLabels;
    }

    public void setShowFloorLabels(boolean b){
        showCategoryLabels = b;
    }

    public float getFloorDepth(){
        return xAxisHeightRatio;
    }

    public void setFloorDepth(float f){
        xAxisHeightRatio = f;
    }

    // Highlight and outline options edited in ChartItemEditor.
    protected boolean highlight = false;
    protected float innerRadius = 0f;
    protected int sampleCount = 0;
    protected Color fillColor = null;
    protected boolean shadow = false;
    protected boolean outline = false;
    protected float thickness = 1f;

    public boolean isHighlight(){
        return highlight;
    }

    public void setHighlight(boolean highlight){
        this.highlight = highlight;
    }

    public float getInnerRadius(){
        return innerRadius;
    }

    public void setInnerRadius(float innerRadius){
        this.innerRadius = innerRadius;
    }

    public int getSampleCount(){
        return sampleCount;
    }

    public void setSampleCount(int sampleCount){
        this.sampleCount = sampleCount;
    }

    public Color getFillColor(){
        return fillColor;
    }

    public void setFillColor(Color fillColor){
        this.fillColor = fillColor;
    }

    public boolean isShadow(){
        return shadow;
    }

    public void setShadow(boolean shadow){
        this.shadow = shadow;
    }

    public boolean isOutline(){
        return outline;
    }

    public void setOutline(boolean outline){
        this.outline = outline;
    }

    public float getThickness(){
        return thickness;
    }

    public void setThickness(float thickness){
        this.thickness = thickness;
    }

	// ROUNDS THE VALUE UP TO A MULTIPLE OF 5, DIVIDES IT BY THE NUMBER OF UNITS AND ROUNDS THE RESULTING STEP UP TO A MULTIPLE OF 5.
	protected float roundToNiceStep(float number){
		// EXAMPLE WITH UNIT 4: 23 ROUNDS UP TO 25, 25/4 TRUNCATES TO 6, AND 6 ROUNDS UP TO A STEP
		// OF 10. THE RESULT IS NEVER NEGATIVE, AND IS AT LEAST 5.
		float niceStep = Math.abs(number);
		int num = (int)(niceStep % 5);
		if(num > 0)
			niceStep = 5 - num + niceStep;
		num = (int)(niceStep/(float)unit);
		if(num == 0)
			num = 1;
		number = num%5;
		if(number > 0)
			niceStep = 5 - number + num;
		else
			niceStep = num;
		return niceStep;
	}


	// COMPUTE THE AXIS LEGEND FOR RANGES LARGER THAN 0: 0, 5, 10,.... AND FOR NEGATIVE NUMBERS: 0, -5, -10....
	// IT RETURNS AN ARRAY OF THREE ELEMENTS:
	// [0]: STEP PER UNIT.
	// [1]: HOW MANY NEGATIVE UNITS.
	// [2]: HOW MANY POSITIVE UNITS
	protected float[] computeAxisScale(float minValue, float maxValue){
		float [] steps = new float[3];  // [0] STEP PER UNIT, [1] # OF NEGATIVE STEPS, [2] # OF POSITIVE STEPS
		// THE LARGER MAGNITUDE GETS EXACTLY UNIT STEPS. THE OTHER SIDE GETS JUST ENOUGH STEPS TO
		// COVER ITS VALUE. EXAMPLE: MIN -7, MAX 23, UNIT 4 GIVES STEP 10, 4 POSITIVE STEPS AND 1
		// NEGATIVE STEP, SO THE AXIS RUNS FROM -10 TO 40.
		if(Math.abs(maxValue) >= Math.abs(minValue)){
			steps[2] = unit;
			steps[0] = roundToNiceStep(maxValue);
			if(minValue>=0)
				steps[1] = 0;
			else if(Math.abs(minValue) < steps[0])
				steps[1] = 1;
			else{
				// CEILING DIVISION: -23 WITH STEP 10 NEEDS 3 STEPS.
				steps[1] = (int)(Math.abs(minValue)/steps[0]);
				if((Math.abs(minValue)%steps[0])>0) // STEPS BEYOND STEP INCREMENTS
					steps[1] = steps[1] + 1;
			}
		}
		else{
			steps[1] = unit;
			steps[0] = roundToNiceStep(minValue);
			if(maxValue<=0)
				steps[2] = 0;
			else if(maxValue < steps[0])
				steps[2] = 1;
			else{
				steps[2] = (int)(maxValue/steps[0]);
				if((maxValue%steps[0])>0) // STEPS BEYOND STEP INCREMENTS
					steps[2] = steps[2] + 1;
			}
		}
		return steps;
	}


	// COMPUTING THE LENGTH FOR ONE UNIT IN PIXELS.
	protected float computeUnitLength(float[] axisScale){
		// PIXELS PER VALUE UNIT. EXAMPLE: HEIGHT 250, STEP 10, WITH 1 NEGATIVE AND 4 POSITIVE
		// STEPS, GIVES 250/50 = 5.
		return plotHeight/((axisScale[0] * axisScale[1]) + (axisScale[0] * axisScale[2]));
	}


	// COMPUTING HEIGHT COORDINATE IN PIXELS FOR NUMBER ZERO.
	protected int computeBaselineY(float unitLength, float minValue, float maxValue, float[] axisScale){
		// THE RESULT IS MEASURED DOWN FROM THE PLOT TOP. A BOUND OF EXACTLY 0 FALLS TO THE LAST
		// BRANCH, BUT A MIN OF 0 HAS NO NEGATIVE STEPS AND STILL YIELDS PLOTHEIGHT. WITH THE
		// NUMBERS ABOVE: 250 - 5*10*1 = 200.
		if(minValue > 0 && maxValue > 0)
			return plotHeight;
		else if(minValue < 0 && maxValue < 0)
			return 0;
		else
			return (int)(plotHeight-(unitLength*axisScale[0]*axisScale[1]));
	}


	protected void drawBaseline(Graphics g, Color c, int baseline){
		g.setColor(c);
		// EACH PASS SHIFTS ONE PIXEL RIGHT AND UP. WITH AXISSPACE 0 ONLY THE FRONT LINE IS DRAWN.
		for(int i = axisSpace; i > -1; i--) // 3D LOOK, LAST LINE DRAWN ON TOP OF PREVIOUS LINES
			g.drawLine(margin+yAxisWidth+i, margin+footerSpace+axisSpace+baseline-i, margin+yAxisWidth+plotWidth+i, margin+footerSpace+axisSpace+baseline-i);
	}


	// RETURNS THE FONTMETRICS OBJECT THAT FITS THE LONGEST VALUE LABEL INTO THE BAR WIDTH,
    // USED LATER WHEN DRAWING THE VALUE LABELS OF THE BARS.
	protected FontMetrics computeLabelMetrics(Graphics g, int categoryCount, int seriesCount){
		// VALUES ARE COLLECTED IN THE SAME INDEX ORDER DRAWBARS USES, SO THE FONT IS SIZED FROM
		// THE VALUES IT LABELS.
		List categories = new ArrayList();
		for(int i=0; i < categoryCount; i++)
			for(int j=0; j < seriesCount; j++)
				if(orientation==0)
					categories.add(dataset.getValue(j, i));
				else
					categories.add(dataset.getValue(i, j));
		return fitFont(g, longestString(categories), barWidth, footerSpace);
	}


	// DRAWS THE AXIS FOR POSITIVE (DRAWN UPWARDS) AND NEGATIVE (DRAWN DOWNWARDS) VALUES. THE AXIS GETS A 3D LOOK WHEN ENABLED.
	protected void drawValueAxis(Graphics g, FontMetrics fm, float[] axisScale, float unitLength, int yCoord, int axisX, boolean gridLines, boolean left, Color borderColor){
		// COUNT AND POSITIVEPOS ARE THE PIXEL LENGTHS OF THE AXIS BELOW AND ABOVE ZERO. TICKS ARE
		// 20% OF THE AXIS WIDTH.
		int count = 0, newY = 0, positivePos = 0, lineW = (int)(yAxisWidth*0.2);
		count = (int)( axisScale[0]*axisScale[1] * unitLength );
		positivePos = (int)( axisScale[0]*axisScale[2] * unitLength );
		yCoord += margin+axisSpace+footerSpace; // YCOORD STARTING POINT

		FontMetrics axisfm = null;
		// THE LARGEST LABEL IS NEGATED SO ITS MINUS SIGN COUNTS WHEN FITTING THE FONT, E.G. "-40"
		// FOR STEP 10 WITH 4 STEPS.
		String str = String.valueOf((axisScale[2]>=axisScale[1] ? (int)(axisScale[0]*axisScale[2]) : (int)(axisScale[0]*axisScale[1]))*-1);
		axisfm = fitFont(g, str, yAxisWidth - lineW, yAxisWidth);

		// 3D LOOK
		g.setColor(borderColor);
		g.fillRect(axisX, yCoord-positivePos, 1, positivePos); // AXIS LINE, VERTICAL
		if(axisEnabled)
			g.fillRect(axisX+axisSpace, yCoord-positivePos-axisSpace, 1, positivePos);

		// DRAWS THE POSITIVE VALUE AXIS LINES AND LABELS.
		for(int i=0; i < axisScale[2]+1; i++){
			// I RUNS FROM 0 TO THE TOP STEP INCLUSIVE. THE NEGATIVE LOOP DRAWS TICK 0 AGAIN AT THE
			// SAME SPOT.
			newY = (int)((i * axisScale[0]) * unitLength);
			String number = String.valueOf((int)((i * axisScale[0])));
            // ON THE LEFT THE LABEL IS RIGHT-ALIGNED AGAINST THE TICK, MEASURED WITH AXISFM.
            if (left) {
                g.fillRect(axisX - lineW, yCoord - newY, lineW, 1); // AXIS LINE, HORIZONTAL
                g.drawString(number, (axisX - lineW) - (axisfm.stringWidth(number)), yCoord - newY);
            } else if (axisEnabled) {
                g.fillRect(axisX + axisSpace, (yCoord - newY) - axisSpace, lineW, 1); // AXIS LINE, HORIZONTAL
                g.drawString(number, (axisX + lineW) + axisSpace, (yCoord - newY) - axisSpace);
            } else {
                g.fillRect(axisX, yCoord - newY, lineW, 1); // AXIS LINE, HORIZONTAL
                g.drawString(number, axisX + lineW, yCoord - newY);
            }
            if(gridLines && !axisEnabled)
				g.drawLine(axisX, yCoord-newY, axisX+plotWidth, yCoord-newY); // HORIZONTAL RULE LINES
			// WITH 3D ON, GRID LINES SIT ON THE BACK PLANE, AXISSPACE PIXELS UP AND RIGHT. THE
			// CONNECTOR JOINS THEM TO THE FRONT AXIS.
			if(axisEnabled){
				g.drawLine(axisX,yCoord-newY,axisX+axisSpace,yCoord-newY-axisSpace); // 3D CONNECTOR
				if(gridLines)
					g.drawLine(axisX+axisSpace,yCoord-newY-axisSpace,axisX+axisSpace+plotWidth,yCoord-newY-axisSpace); // HORIZONTAL RULE LINES
			}
		}

		// 3D LOOK
		g.fillRect(axisX, yCoord, 1, count); // AXIS LINE, VERTICAL
		if(axisEnabled)
			g.fillRect(axisX+axisSpace, yCoord-axisSpace, 1, count);

		// DRAWS NEGATIVE VALUE AXE LINES
		for(int i=0; i < axisScale[1]+1; i++){
			newY = (int)(( i * axisScale[0]) * unitLength);
			String number = String.valueOf((int)((i * axisScale[0])*-1));
            if (left) {
                g.fillRect(axisX - lineW, yCoord + newY, lineW, 1); // AXIS LINE, HORIZONTAL
                g.drawString(number, (axisX - lineW) - (axisfm.stringWidth(number)), yCoord + newY);
            } else if (axisEnabled) {
                g.fillRect(axisX + axisSpace, (yCoord + newY) - axisSpace, lineW, 1); // AXIS LINE, HORIZONTAL
                g.drawString(number, (axisX + lineW) + axisSpace, (yCoord + newY) - axisSpace);
            } else {
                g.fillRect(axisX, yCoord + newY, lineW, 1); // AXIS LINE, HORIZONTAL
                g.drawString(number, axisX + lineW, yCoord + newY);
            }
            if(gridLines && !axisEnabled)g.drawLine(axisX, yCoord+newY, axisX+plotWidth, yCoord+newY); // HORIZONTAL RULE LINES
			if(axisEnabled){
				g.drawLine(axisX,yCoord+newY,axisX+axisSpace,yCoord+newY-axisSpace); // 3D CONNECTOR
				if(gridLines)g.drawLine(axisX+axisSpace,yCoord+newY-axisSpace,axisX+axisSpace+plotWidth,yCoord+newY-axisSpace); // HORIZONTAL RULE LINES
			}
		}
	}


	/*
	 * DRAWS THE BARS FROM THE GIVEN VALUES, IN THE GIVEN COLORS AND CALCULATES THE POSITION FOR
	 * THE VALUE LABELS TO BE DRAWN ON TOP OF THE BARS.
	 */
	protected void drawBars(Graphics g, FontMetrics fm, int rowStart, int rowEnd,
							int colStart, int colEnd, float unitLength, int yCoord, int xCoord){
		int barH = 0;
        int labelY;
        Number n = null;
		Color barColor = null;
		int labelX = 0;
		for(int i=rowStart; i < rowEnd; i++){
			// THE GAP COMES BEFORE EACH GROUP, SO THE FIRST GROUP IS ALSO INSET FROM THE AXIS.
			xCoord += groupGap; // GETS EVENLY SPACED GROUPS
			String str = null;
			for(int j=colStart; j < colEnd; j++){
				// THE COLOR IS PICKED BY BAR INDEX WITHIN THE GROUP, SO LEGENDCOLORS MUST HOLD AT
				// LEAST COLEND ENTRIES.
				barColor = (Color)legendColors.get(j);
				g.setColor(barColor);
                if(orientation==0) n = dataset.getValue(j,i); else n = dataset.getValue(i,j);

				// A MISSING VALUE DRAWS A ZERO-HEIGHT BAR LABELED "null". HEIGHTS ARE TRUNCATED TO
				// WHOLE PIXELS.
				if(n != null){
					barH = (int)(n.floatValue() * unitLength);
					str = n.toString();
				}
				else{barH = 0; str = "null";}
				// REGULAR BAR WITH 3D LOOK
				if(barH>=0){
					// ZERO-HEIGHT BARS ALSO TAKE THIS BRANCH. THE BAR GROWS UP FROM THE BASELINE,
					// AND ITS LABEL SITS 2 PIXELS ABOVE THE FRONT TOP.
					int newY = margin+axisSpace+footerSpace+yCoord - barH;
					for(int c = axisSpace; c > -1; c--) // TILTING EFFECT DRAWN ON TOP OF PREVIOUS RECTANGLES
						g.fill3DRect(xCoord+c, newY-c, barWidth, barH, true);
					if(footerEnabled){
						labelX = (barWidth - fm.stringWidth(str))/2;
						labelY = newY-2;
						g.setColor(Color.black);
						g.drawString(str, xCoord+labelX, labelY);
					}
				}
				else{ // NEGATIVE VALUES
					// THE BAR HANGS DOWN FROM THE BASELINE. ITS LABEL GOES BELOW THE BOTTOM,
					// LOWERED BY THE FONT ASCENT.
					int newY = margin+axisSpace+footerSpace+yCoord;
					for(int c = axisSpace; c > -1; c--) // TILTING EFFECT DRAWN ON TOP OF PREVIOUS RECTANGLES
						g.fill3DRect(xCoord+c, newY-c, barWidth, Math.abs(barH), true);
					if(footerEnabled){
						labelX = (barWidth - fm.stringWidth(str))/2;
						// AXISSPACE IS 0 WHENEVER 3D IS OFF, SO THIS AND THE +AXISSPACE BELOW
						// ALWAYS CANCEL AND THE LABEL STAYS CENTERED ON THE BAR.
						if(axisEnabled)
							labelX -= axisSpace;
						labelY = margin+axisSpace+footerSpace+yCoord + Math.abs(barH) + fm.getMaxAscent()-2;
						g.setColor(Color.black);
						g.drawString(str, xCoord+axisSpace+labelX, labelY);
					}
				}
				// BARS IN A GROUP TOUCH; ONLY GROUPGAP SEPARATES GROUPS.
				xCoord += barWidth;
			}
		}
	}

	public void layout(Dimension d){
		// ALL SIZES SCALE WITH THE MEAN OF WIDTH AND HEIGHT. E.G. 600X400 GIVES S = 500 AND A
		// 50-PIXEL VALUE AXIS AT RATIO 0.1.
		float s = (d.width + d.height)/2;
		margin = (int)(s * marginRatio);
		axisSpace = axisEnabled ? (int)(s * axisRatio) : 0;
		yAxisWidth = showYAxis ? (int)(s * yAxisWidthRatio) : 0;
		xAxisHeight = showCategoryLabels ? (int)(s * xAxisHeightRatio) : 0;
		footerSpace = footerEnabled ? (int)(s * footerRatio) : 0;
		plotWidth = d.width - (margin * 2 + axisSpace + yAxisWidth);
		plotHeight = d.height - (margin * 2 + axisSpace + (footerSpace * 2) + xAxisHeight);
		// 15% OF THE PLOT WIDTH IS SPLIT INTO GROUP COUNT + 1 GAPS AND 85% INTO ONE SLOT PER BAR.
		// E.G. WIDTH 500 WITH 3 CATEGORIES AND 2 SERIES GIVES BARS OF 70 AND GAPS OF 18. INTEGER
		// DIVISION DROPS THE REMAINDER.
		groupGap = (int)(plotWidth * 0.15f);
		barWidth = (int)(plotWidth * 0.85f);
        // A DATA SOURCE WITH NO SERIES OR NO CATEGORIES THROWS ARITHMETICEXCEPTION HERE.
        barWidth/=(dataset.getCategoriesCount2() * dataset.getSeriesCount2());

		if(orientation == 0)
			groupGap/=(dataset.getCategoriesCount2()+1);
		else
			groupGap/=(dataset.getSeriesCount2()+1);
	}

	public void paint(Graphics g, Dimension d){
		// REFRESH COMES BEFORE LAYOUT SO LAYOUT, SCALE AND BARS ALL SEE THE SAME TRIMMED DATA.
		// RESET AT THE END RESTORES IT.
		if(dataset instanceof TrimmedDataModel)
			((TrimmedDataModel)dataset).refresh();

		// MUST RUN FIRST: THE SCALE AND BASELINE READ PLOTHEIGHT, AND THE BARS READ BARWIDTH AND
		// GROUPGAP.
		layout(d);
		FontMetrics fmVal = null;
		float minValue = dataset.getMinValue().floatValue();
		float maxValue = dataset.getMaxValue().floatValue();

		float[] axisScale = computeAxisScale(minValue, maxValue); // PRE COMPUTED STEP NUMBERS FOR AXIS LEGEND
		float unitLength = computeUnitLength(axisScale); // PIXELS PER UNIT CALCULATION
		int yCoord = computeBaselineY(unitLength, minValue, maxValue, axisScale); // HEIGHT COORDINATE FOR NUMBER ZERO
		drawBaseline(g, axisColor, yCoord);

		// VERTICAL VALUE AXIS
		if(showYAxis)
			drawValueAxis(g, fmVal, axisScale, unitLength, yCoord, margin+yAxisWidth, showGridLines, true, axisColor);

		int categoryCount = 0;
		int seriesCount = 0;

		// CATEGORYCOUNT IS THE NUMBER OF GROUPS AND SERIESCOUNT THE BARS PER GROUP, WHICHEVER DATA
		// DIMENSION THEY COME FROM.
		if(orientation == 0){
			seriesCount = dataset.getSeriesCount2();
			categoryCount = dataset.getCategoriesCount2();
		}
		else{
			categoryCount = dataset.getSeriesCount2();
			seriesCount = dataset.getCategoriesCount2();
		}

		FontMetrics fm = computeLabelMetrics(g, categoryCount, seriesCount);
		drawBars(g, fm, 0, categoryCount, 0, seriesCount, unitLength, yCoord, margin+yAxisWidth);

		// EACH LABEL IS CENTERED ON ONE GROUP PLUS A GAP ON EACH SIDE.
		if(showCategoryLabels){
			// CATEGORY LABELS
			int categoryWidth = (groupGap * 2) + (barWidth * seriesCount);

			FontMetrics fmText = null;
			if(orientation == 0)
				fmText = fitFont(g, longestString(dataset.getCategories2()), categoryWidth, xAxisHeight);
			else
				fmText = fitFont(g, longestString(dataset.getSeries2()), categoryWidth , xAxisHeight);

			Object cat;
			g.setColor(Color.black);
			int centerKey = 0, cx = margin+yAxisWidth;
			for(int i=0; i < categoryCount; i++){
				if(orientation == 0)
					cat  = dataset.getCategories2().get(i);
				else
					cat  = dataset.getSeriesName(i);

				if(cat != null){
					centerKey = (categoryWidth - fmText.stringWidth(cat.toString()))/2;
					g.drawString(cat.toString(), centerKey + cx, margin+plotHeight+axisSpace+(footerSpace*2)+xAxisHeight);
					// THE SPAN LESS ONE GAP EQUALS GROUPGAP PLUS THE GROUP'S BARS, THE SAME STEP
					// DRAWBARS TAKES PER GROUP.
				}
				cx += categoryWidth - groupGap;
			}
		}

		if(dataset instanceof TrimmedDataModel)
			((TrimmedDataModel)dataset).reset();
	}
}
