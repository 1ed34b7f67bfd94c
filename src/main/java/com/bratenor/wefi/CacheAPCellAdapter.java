/*
 * Backs a list of strings split into sections, each starting with a header row. Callers append a
 * title with one of the three add...Title methods and then the rows that belong to it. Each title
 * records its own index, which getView uses to draw that row as a header. Section indices start at
 * -1, which matches no row, and clear() leaves them unchanged.
 */
package com.bratenor.wefi;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

import sdk.Client2Engine;

public class CacheAPCellAdapter extends BaseAdapter{
	
	private ArrayList<String> m_apInfos; 
	int m_passwordSection = -1;
	int m_captiveSection = -1;
	int m_verifiedSection = -1;
	
	public CacheAPCellAdapter() {
		
		try
		{
			m_apInfos = new ArrayList<String>(10);
		}
		catch (Exception e)
		{
			Client2Engine.crashReport(e);
		}
	}
	
	public void addPasswordTitle()
	{
		try
		{
			// The index is recorded before adding, so it equals the title's position; with 3 rows
			// already present, the title lands at 3.
			m_passwordSection = m_apInfos.size();
			m_apInfos.add("Spots with Passwords");
		}
		catch (Exception e)
		{
			Client2Engine.crashReport(e);
		}
	}
	
	public void addCaptiveTitle()
	{
		try
		{
			m_captiveSection = m_apInfos.size();
			m_apInfos.add("Captive Portals");
		}
		catch (Exception e)
		{
			Client2Engine.crashReport(e);
		}
	}
	
	public void addVerifiedTitle()
	{
		try
		{
			m_verifiedSection = m_apInfos.size();
			m_apInfos.add("Verified Spots");
		}
		catch (Exception e)
		{
			Client2Engine.crashReport(e);
		}
	}
	
	
	public int getCount() {return m_apInfos.size();}

	public Object getItem(int position) {
		Object selApInfo = null;
		
		try
		{
			selApInfo =  m_apInfos.get(position);
		}
		catch (Exception e)
		{
			Client2Engine.crashReport(e);
		}
		
		return selApInfo;
	}

	public long getItemId(int position) {return position;}

	public View getView(int position, View convertView, ViewGroup parent) {
		boolean isHeader = false;
		
		if(position == m_captiveSection || position == m_verifiedSection || position == m_passwordSection) {
			isHeader = true;
		}
		CacheAPCellView cell = new CacheAPCellView(m_apInfos.get(position), isHeader);
		return cell;
	}

	public void clear() {
		try
		{
			m_apInfos.clear();
		}
		catch (Exception e)
		{
			Client2Engine.crashReport(e);
		}
	}
	
	public void add(String apString) {
		
		try
		{
			m_apInfos.add(apString);
		}
		catch (Exception e)
		{
			Client2Engine.crashReport(e);
		}
	}
	
	/**
	 * This assumes sections were added in password, captive, verified order. If the captive title
	 * was never added, the index is -1 and this returns false.
	 */
	public boolean isFavSpot(int pos) {
		return pos < m_captiveSection;
	}
	
	public boolean isCaptiveSpot(int pos) {
		return pos < m_verifiedSection;
	}
}
