/*
 * List adapter over plain strings in which two title rows, added by addHomeTitle and
 * addVBlockedTitle, record their own positions. getView builds a new CacheAPCellView on each call
 * instead of reusing convertView, and it flags a row as a section when its position is a title's.
 * isHomeSpot treats every position before the blocked title as home. Titles and entries must
 * therefore be added in this order: home title, home entries, blocked title, blocked entries.
 */
package com.bratenor.wefi;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

import sdk.Client2Engine;

public class UserCacheAPCellAdapter extends BaseAdapter{

	private ArrayList<String> m_apInfos;
	/**
	 * Stays -1 until the title is added; with no blocked title, isHomeSpot returns false for every
	 * position.
	 */
	int m_blockedSection = -1;
	int m_homeSection = -1;

	public UserCacheAPCellAdapter(){
		super();
		
		try{
			m_apInfos = new ArrayList<String>(10);
		} catch (Exception e)
		{
			Client2Engine.crashReport(e);
		}
	}
	
	
	
	
	public void addHomeTitle()
	{
		try {
			m_homeSection = m_apInfos.size();
			m_apInfos.add("Home Spots");
		} catch (Exception e) {
			Client2Engine.crashReport(e);
		}
	}
	
	
	public void addVBlockedTitle()
	{
		try {
			m_blockedSection = m_apInfos.size();
			m_apInfos.add("Blocked Spots");
		} catch (Exception e) {
			Client2Engine.crashReport(e);
		}
	}
	
	@Override
	public int getCount() {
		return m_apInfos.size();
	}

	@Override
	public Object getItem(int position) {
		
		Object selApInfo = null; 
		try{
			selApInfo = m_apInfos.get(position);
		
		} catch (Exception e)
		{
			Client2Engine.crashReport(e);
		}
		
		return selApInfo;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		boolean isSection = (position == m_blockedSection || position == m_homeSection);
		return new CacheAPCellView(m_apInfos.get(position) ,isSection);
	}


	/**
	 * Empties the rows but leaves m_homeSection and m_blockedSection unchanged.
	 */
	public void clear() {
		try{
			m_apInfos.clear();
		} catch (Exception e){
			Client2Engine.crashReport(e);
		}
	}




	public void add(String apString) {
		try{
			m_apInfos.add(apString);
		} catch (Exception e){
			Client2Engine.crashReport(e);
		}
	}

	
	public boolean isHomeSpot(int pos) 
	{
		return (pos < m_blockedSection);
	}

}
