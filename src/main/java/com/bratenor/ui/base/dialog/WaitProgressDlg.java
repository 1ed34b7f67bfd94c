package com.bratenor.ui.base.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;

import com.bratenor.cross.factories.time.WeFiUtilTimer;
import com.bratenor.infra.ers.ErrorReportsMngr;
import com.bratenor.infra.log.LogSection;
import com.bratenor.infra.log.LoggerWrapper;

import java.util.TimerTask;

/**
 * Shows at most one ProgressDialog at a time, with an optional timer that dismisses it.
 */
public class WaitProgressDlg {
	
	public abstract static class OnWaitDialogTimoutReached {
		public abstract void onTimoutReached();
	}
	
	protected OnWaitDialogTimoutReached m_onTimoutReached;
	/** The default timer value: no timeout
	 */
	private static final int NO_TIMEOUT = -1;
	private static final LoggerWrapper LOG = LoggerWrapper.getLogger(LogSection.Gui);
	private final Context m_ctx;
    private ProgressDialog m_popupDlg;
    private final Handler m_handler;
    private WeFiUtilTimer m_timerKillProg;
    /**
     * Runs on the handler's thread. The timeout callback fires only when the timer expires, never
     * on a normal dismiss.
     */
    private final Runnable m_dismissPopup = new Runnable() {
        public void run() {
           WaitProgressDlg.this.dismissPopup();
           //call event handler if exists:
           //(must fire a timeout event if implementation doesn't got dismissed on time, this is their unexpected failure and indicates about a bug)
           if(m_onTimoutReached != null) {
        	   m_onTimoutReached.onTimoutReached();
           }
           LOG.w("WaitProgressDlg was closed due to timer hitting it's limit. Why didn't we get a dismiss signal on time?");
        }
    };

	/**
	 * ctor, assign the handler and context
	 * @param context
	 * @param handler
	 */
    public WaitProgressDlg(Context context, Handler handler) {
        m_ctx = context;
        this.m_handler = handler;
	}

	//dismiss the popup
	public boolean dismissPopup() {
	    // Returns true only if a dialog was showing. The timer is cancelled either way.
	    boolean uiClosed = false;//false if no popup was found
	    //make sure timer is cancels
	    if (m_timerKillProg != null){
	        m_timerKillProg.cancel();
	        m_timerKillProg = null;
	    }
	    if (m_handler != null)
	        m_handler.removeCallbacks(m_dismissPopup);
	    if(m_popupDlg != null) {
	        uiClosed = true;
	        m_popupDlg.dismiss();
	        m_popupDlg = null;
	    }//if
	    return uiClosed;//false if no popup was found
	}//dismissPopup

    /**
     * Drops any pending timeout. An open dialog gets its message changed in place, otherwise a new
     * dialog is shown with no timeout.
     */
    protected void changePopup(int strId){
       //make sure timer is cancels
        if (m_timerKillProg != null){
            m_timerKillProg.cancel();
            m_timerKillProg = null;
        }
        if (m_handler != null)
            m_handler.removeCallbacks(m_dismissPopup);
        if (m_popupDlg != null)
            m_popupDlg.setMessage(m_ctx.getText(strId));
        else {
            showPopup(strId);
        }
    }//changePopup


	/**
	 * Shows a progress dialog , which will automatically disappear after the time constraint will be over
	 * 
	 * @param strId	            message to the screen
	 * @param miliTimeConstraint	time constraint in millisecond
	 */
	protected void showPopup(int strId, int miliTimeConstraint) {	
	    showPopup(strId, miliTimeConstraint, false);
	}//showPopup

   //show popup without time contraint
    public void showPopup(int strId) {
        showPopup(strId, NO_TIMEOUT, false);
    }//showPopup

    private void showPopup(int strId, int miliTimerConstraint, boolean cancelable) {
        try {
            // The previous dialog and its timer are cleared first so only one popup exists.
            dismissPopup(); //close dialogs if needed
            
            //if a timer figure is set to the progress, run a timer task that will call the dismiss handler after the time has elapsed:
            if(miliTimerConstraint > 0) {

                m_timerKillProg = WeFiUtilTimer.create("WaitProgressDlg");
                m_timerKillProg.schedule(new KillProgressTask(), miliTimerConstraint);
            }//if

            if(cancelable){
                m_popupDlg = ProgressDialog.show(m_ctx, "", m_ctx.getText(strId), true, true, new DialogInterface.OnCancelListener(){
                public void onCancel(DialogInterface dialog) {
                }});
            }
            else
                m_popupDlg = ProgressDialog.show(m_ctx, "", m_ctx.getText(strId));
            } catch (Exception e) {
                ErrorReportsMngr.errorReport(e);
            }//catch
    }//showPopup

    
    /**
     * Shows a progress dialog, and calls a given event handler when the time has elapsed 
     * (but not when the dialog is actually dismissed by other means!..)
     * @param strId the string to show
     * @param miliTimerConstraint the amount of miliseconds to wait (positive integer value !...)
     * @param onTimeout event listener called when the timer times out, to let the creator know that the ui has in fact timed out
     * 
     */
    public void showPopup(int strId, int miliTimerConstraint, OnWaitDialogTimoutReached onTimeout) {
    	// The callback is never cleared, so later timed popups reuse it until it is replaced.
    	m_onTimoutReached = onTimeout;
        showPopup(strId, miliTimerConstraint);
    }


	//a task that will run after the progress dialog indication time will be over, and call the dialog dismissal
	private class KillProgressTask extends TimerTask {
	    @Override
		public void run() {
	    	// The TimerTask runs on the timer's thread, so the dismissal is posted to m_handler
	    	// rather than touching the dialog here.
	    	m_handler.post(m_dismissPopup);
		}
	}
}//WaitProgressDlg
