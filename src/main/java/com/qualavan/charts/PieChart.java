package com.qualavan.charts;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

/**
 * Provides a pie chart implementation. A pie chart by default is one which contains
 * a one-dimensional dataset. Additional features may be added such as a spinal axis
 * or a way for displaying pie values.
 * 
 */
public class PieChart extends AbstractChart implements TiltablePie {

	/** Share of plotHeight that the tilted pie body takes. */
	protected float tiltRatio = 0.8f;

	/**
	 * Class constructor.
	 */
	public PieChart() {

		// With the axis enabled, the pie is drawn as a stack of layers, one per pixel of
		// axisSpace. That is 10% of the average of width and height.
		axisRatio = 0.1f;
	}

	/**
	 * Class constructor, specifying a data source.
	 * 
	 * @param dataSource the data source
	 */
	public PieChart(ChartDataSource dataSource) {

		this();
		setDataSource(dataSource);
	}

	/**
	 * Sets the data source.
	 * 
	 * @param dataSource the data source
	 */
	@Override
	public void setDataSource(ChartDataSource dataSource) {

		super.setDataSource(dataSource);
		// The palette is rebuilt with one color per series, which paint needs when it indexes
		// legendColors by series. dataSource must not be null.
		legendColors = generatePalette(new Color(120,120,255), dataSource.getSeriesCount2());
	}

	/**
	 * Returns the share of the plot height that the tilted pie body takes.
	 * 
	 * @return tilt ratio
	 */
	public float getTiltRatio() {

		return tiltRatio;
	}

	/**
	 * Sets the share of the plot height that the tilted pie body takes.
	 * 
	 * @param ratio the tilt ratio
	 */
	public void setTiltRatio(float ratio) {

		tiltRatio = ratio;
	}

	/**
	 * Computes the dimensions of the plotting area on-the-fly.
	 * 
	 * @param bounds the bounds of the plotting area
	 */
	public void computeLayout(Dimension bounds) {

		// determine average size
		float avgSize = (bounds.width + bounds.height) / 2;

		// calculate margins
		this.margin = (int) (avgSize * marginRatio);
		// The average is computed in integer arithmetic: 401 by 300 gives 350, so axisSpace is 35.
		this.axisSpace = axisEnabled ? (int) (avgSize * axisRatio) : 0;

		// plot dimensions
		this.plotWidth = bounds.width - (margin * 2);
		this.plotHeight = bounds.height - ((margin * 2) + axisSpace);

		// handle out of bounds issues
		if (plotWidth < 0) {

			plotWidth = 0;
		}
		if (plotHeight < 0) {

			plotHeight = 0;
		}
	}

	/**
	 * Paints the pie chart implementation.
	 * 
	 * @param g the graphics context
	 * @param bounds the bounds of the chart's host component
	 */
	public void paint(Graphics g, Dimension bounds) {

		if (dataset instanceof TrimmedDataModel) {

			((TrimmedDataModel) dataset).refresh();
		}

		try {
		// refresh layout
		computeLayout(bounds);

		// set up 3d layout
		int deckCount = axisSpace;
		// For example, plotHeight 200 and tiltRatio 0.8 give a 160 pixel pie. The y offset below
		// centers it, leaving 20 above and below before the deck shift.
		int pieHeight = axisEnabled ? (int) ((float) plotHeight * tiltRatio) : plotHeight;
		int lastAngle;
		double angle;

		// determine total for ratio calculations
		double total = dataset.getCategoryTotal(0).doubleValue();

		// plot in a descending order to faciliate the spinal axis
		for (int deck = deckCount; deck > -1; deck--) {

			lastAngle = 0;
			angle = 0;

			for (int i = 0; i < dataset.getSeriesCount2(); i++) {

				Number sliceValue = dataset.getValue(i, 0);
				angle += sliceValue.doubleValue();
				Color color = (Color) legendColors.get(i);

				// Deeper layers are drawn first and darker, so the full-color top layer at deck 0
				// paints over them. With the axis off, only deck 0 is drawn.
				if (deck != 0) {

					g.setColor(color.darker());
				}
				else {

					g.setColor(color);
				}

				int x = margin;
				int y = axisEnabled ? margin + deck + (plotHeight - pieHeight) / 2 : margin;

				// Cumulative degrees avoid rounding drift: values 1, 1, 1 give 120, 240, 360, so
				// the last slice closes the circle. A category total of zero gives no usable
				// angles.
				int degrees = (int) Math.round((angle * 360) / total);
				int degreesShow = degrees - lastAngle;
				int centerX = plotWidth / 2;
				int centerY = pieHeight / 2;
				int writeOffset = 5;

				g.fillArc(x, y, plotWidth, pieHeight, lastAngle, degreesShow);

				// Labels go only on the top layer and on slices wider than five degrees.
				if (deck == 0 && degreesShow > writeOffset && footerEnabled) {

					g.setColor(color.darker().darker());
					double radian = ((lastAngle + degreesShow / 2) * Math.PI) / 180;
					int offsetX = centerX + (int) ((centerX / 1.3) * Math.cos(radian));
					// The sine term is subtracted because screen y grows downward. Dividing by 1.3
					// puts the label at about 77% of the radius.
					int offsetY = centerY - (int) ((centerY / 1.3) * Math.sin(radian)) + writeOffset;
					int leftAdjust = g.getFontMetrics().stringWidth(sliceValue.toString()) / 2;
					g.drawString(sliceValue.toString(), x + offsetX - leftAdjust, y + offsetY);
				}

				lastAngle = degrees;
			}
		}

		// draw the spider web axis
		if (!axisEnabled) {

			g.setColor(Color.gray);

			g.drawOval(margin, margin, plotWidth, plotHeight);
			double loopAngle = 0;
			for (int i = 0; i < dataset.getSeriesCount2(); i++) {

				loopAngle += dataset.getValue(i, 0).doubleValue();
				int angleTo = (int) Math.round((loopAngle * 360) / total);

				int centerX = plotWidth / 2;
				int centerY = plotHeight / 2;

				int lineEndX = centerX + (int) (plotWidth * Math.cos((angleTo * Math.PI) / 180) / 2);
				int lineEndY = centerY - (int) (plotHeight * Math.sin((angleTo * Math.PI) / 180) / 2);

				g.drawLine(centerX + margin, centerY + margin, lineEndX + margin,
						lineEndY + margin);
			}
		}

		} finally {
		if(dataset instanceof TrimmedDataModel) {

			((TrimmedDataModel)dataset).reset();
		}
		}
	}
}
