/*
 * Orders access points for the spots list: locked ones come before unlocked ones. Within the same
 * lock state, higher sortRssi comes first, then names ignoring case. Example: two locked APs at
 * -50 and -70 compare as -1, so the -50 one comes first.
 */
package com.bratenor.wefi;

import aplists.APInfo;

import java.util.Comparator;

public class SpotsListComparer implements Comparator<APInfo>{

	public int compare(APInfo apOne, APInfo apTwo) {
		int SignalRetVal = 0;
		
		int NameSortRetVal = apOne.name().compareToIgnoreCase(apTwo.name());
		
		if(apOne.sortRssi() < apTwo.sortRssi())
		{
			SignalRetVal = 1;
		}else if(apOne.sortRssi() > apTwo.sortRssi()){
			
			SignalRetVal = -1;
		}
		
		int RetVal = 0; 
		if(apOne.locked() && apTwo.locked()){
			
			if(SignalRetVal == 0){
				RetVal = NameSortRetVal;
			}else{
				RetVal = SignalRetVal;
			}
			
		}else if(apOne.locked() && apTwo.locked() == false){
			
			RetVal = -1;
			
		}else if(apOne.locked() == false && apTwo.locked()){
			
			RetVal = 1;
		
		}else{
			
			if(SignalRetVal == 0){
				RetVal = NameSortRetVal;
			}else{
				RetVal = SignalRetVal;
			}
		}
		
		return RetVal;
	}

}
