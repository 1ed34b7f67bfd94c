package com.bratenor.behave;

/**
 * The access points' data the AP provider hands the behaviour code in one piece
 * (BehaviorApProviderItf.BehaviorApProvider_GetAllData).
 */
public interface BehaviorApProviderDataItf
{
}
