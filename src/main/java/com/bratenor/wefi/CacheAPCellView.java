/*
 * Draws one list row as a fixed 800x30 view showing a single string, with a lightened gray
 * background when the row is a section header. The two paints are static and shared by every row,
 * and the first constructor call creates them.
 */
package com.bratenor.wefi;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.view.View;

import sdk.Client2Engine;

public class CacheAPCellView extends View{
	
	private static Paint m_paint = null;
	private static Paint m_paintItalic = null;
	private String m_apString;
	private boolean m_isListHeader = false;
	
	public CacheAPCellView(String apString, boolean isHeader) {
		super(WeFi.AppContext);
		try
		{
			m_isListHeader = isHeader;
			// Both paints are created together, so testing m_paint alone covers m_paintItalic.
			if(m_paint == null){
				m_paint = new Paint();
				m_paint.setAntiAlias(true);
				m_paint.setTextSize(18);
				m_paint.setColor(Color.WHITE);
				
				m_paintItalic = new Paint();
				m_paintItalic.setAntiAlias(true);
				m_paintItalic.setTextSize(10);
				m_paintItalic.setColor(Color.CYAN);
			}
			
	
			m_apString = apString;
		}
		catch (Exception e)
		{
			Client2Engine.crashReport(e);
		}
	}
	
	protected void onDraw(Canvas canvas) { 
		
		
		try
		{
			if(m_isListHeader) {
				// LIGHTEN keeps the lighter of gray and the existing pixels. The text then goes at
				// x 10 on baseline y 20, as for normal rows.
				canvas.drawColor(Color.GRAY, PorterDuff.Mode.LIGHTEN);
				canvas.drawText(m_apString, 10, 20, m_paint);
			}
			else {
				canvas.drawText(m_apString, 10, 20, m_paint);
			}
		}
		catch (Exception e)
		{
			Client2Engine.crashReport(e);
		}
	}
	
	protected void onMeasure(int wMeasureSpec, int hMeasureSpec) {
		
		// The parent's measure specs are ignored; the view requests 800 by 30 pixels.
		setMeasuredDimension(800, 30);
	}
	
	public String apString() {return m_apString;}
}
