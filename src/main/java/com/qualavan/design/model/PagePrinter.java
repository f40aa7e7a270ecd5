package com.qualavan.design.model;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

/**
 * This class prints the details section of a Design on one page.
 */
public class PagePrinter
	implements Pageable, Printable
{
	protected Design design;
	protected PageFormat pageFormat;
	protected Rectangle clip;
	protected int printedPages;
	protected int sectionCount;
	protected long startTime, timestamp;
	protected boolean started, ready = false;
	protected int currentPage = -1, lastPageLimit = -1;

	public PagePrinter(Design d)
	{
		this(d, PrinterJob.getPrinterJob().defaultPage());
	}

	public PagePrinter(Design d, PageFormat pageFormat)
	{
		setDesign(d);
		setPageFormat(pageFormat);
	}

	// Pageable class implementaions

	/**
	 * A Design is printed on a single page.
	 */
	public int getNumberOfPages()
	{
		return 1;
	}

	public PageFormat getPageFormat(int pageIndex)
		throws IndexOutOfBoundsException
	{
		return pageFormat;
	}

	public Printable getPrintable(int pageIndex)
		throws IndexOutOfBoundsException
	{
		return this;
	}
	
	/**
	 * prepare for the reference to the report works
	 */
	protected boolean initialize(Design design)
	{
		currentPage = -1;
		lastPageLimit = 0;
		startTime = System.currentTimeMillis();
		timestamp = System.currentTimeMillis();
		
		return true;
	}

	/**
	 * each layout needs to know the <b>current</b> page to be printed.
	 */
	public int updatePageIndex(PageFormat pf, int index)
	{
		printedPages = index+1;

		return index;
	}

	/**
	 * Hook called right before a section is printed.
	 */
	protected void prepareSection(PSection section)
	{
	}

	/**
	 * Returns the imageable height of the page.
	 */
	protected int getPageHeight(PageFormat pf, int height)
	{
		return (int) pf.getImageableHeight();
	}

	public int print(Graphics graphics, PageFormat pf, int index)
		throws PrinterException
	{
		if (design == null)
		{
			return (NO_SUCH_PAGE);
		}
		if ((lastPageLimit != -1) && (index > lastPageLimit))
		{
			return (NO_SUCH_PAGE);
		}

		// initialize once before the first page
		if(!ready)
		{
			ready = initialize(design);

			if( !ready)
				return NO_SUCH_PAGE;
		}

		// advance through each page up to the requested one
		while(currentPage<index)
		{
			currentPage = updatePageIndex(pf, currentPage+1);
		}

		Graphics2D g2;
		int x, y, w, h;

		AffineTransform trans;

		g2 = (Graphics2D) graphics;
		trans = new AffineTransform(pf.getMatrix());
		
		g2.transform(trans);
		
		// remember the clip to skip sections outside it
		clip = g2.getClipBounds();

		g2.setColor(Color.black);
		x = (int) pf.getImageableX();
		y = (int) pf.getImageableY();
		w = (int) pf.getImageableWidth();
		h = (int) pf.getImageableHeight();

		Rectangle r = new Rectangle(x, y, w, h);

		// print the details only when the page area meets the clip
		if(clip==null || clip.intersects(r))
		{
			PSection section = design.getDetails();
			
			printSection(g2, x, y, section);

			y += section.getHeight();
		}

		// this page is ended...
		return Printable.PAGE_EXISTS;
	}

	protected void printSection( Graphics2D g2, int left, int top,
		PSection section)
	{
		Rectangle r = section.getBounds();

		r.x = left;
		r.y = top;

		if(clip==null || clip.intersects(r))
		{
			prepareSection(section);
			g2.translate(left, top);

			section.print(g2);

			g2.translate(-left, -top);
		}
	}

	public Design getDesign()
	{
		return this.design;
	}

	public PageFormat getFormat()
	{
		return this.pageFormat;
	}

	public void setDesign(Design design)
	{
		this.design = design;
	}

	public void setPageFormat(PageFormat pf)
	{
		this.pageFormat = pf;
	}
}
