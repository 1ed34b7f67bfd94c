package com.bratenor.dtct.html.trns;

import com.bratenor.dtct.WfStateEnv;
import com.bratenor.dtct.WfStateTransitionViaHttp;
import com.bratenor.dtct.generic.trns.WfToDiscovery;
import com.bratenor.dtct.html.WfHtmlForm;
import com.bratenor.util.lang.xcpt.WfException;

/**
 * Sends the portal page's pending script request, or else submits its form as a user would (a
 * login form with the current credentials), and reads the page that comes back.
 */
public class WfHtmlFormSubmitToDiscovery extends WfToDiscovery
{
	public static WfStateTransitionViaHttp Create()
	{
		return new WfHtmlFormSubmitToDiscovery();
	}

	private WfHtmlFormSubmitToDiscovery()
	{
	}

	@Override
	public void ChangeState(WfStateEnv env) throws WfException
	{
		String[] ajax = null;
		WfHtmlForm form;
		synchronized (env)
		{
			if (!env.mAjaxRequests.isEmpty())
			{
				ajax = env.mAjaxRequests.remove(0);
				if (env.mAjaxRequests.isEmpty())
				{
					// The page's requests count as one acceptance of its terms.
					env.mAcceptTermsEitherDoneOrNotAvailable = true;
					env.mFormsSubmitted++;
				}
			}
			form = env.mLoginForm;
		}
		if (ajax != null)
		{
			SetLoadOnly();
			env.NotifyOpnBypassStarted();
			if (ajax[0].equals("POST"))
				IssuePostForm(env, ajax[1], "");
			else
				IssueGet(env, ajax[1]);
			return;
		}
		if (form == null)
			throw new WfException("No form to submit");
		String[] credentials = form.IsLoginForm() ? env.CurrentCredentials() : null;
		String body = form.EncodeFields(credentials == null ? null : credentials[0], credentials == null ? null : credentials[1]);
		synchronized (env)
		{
			env.mLoginFormSubmitted = true;
			env.mImmediateSubmit = false;
			env.mAnotherHttpRequestRequiredAfterLogin = false;
			env.mFormsSubmitted++;
			if (!form.IsLoginForm())
				env.mAcceptTermsEitherDoneOrNotAvailable = true;
		}
		env.NotifyOpnBypassStarted();
		if (form.IsPost())
			IssuePostForm(env, form.GetAction(), body);
		else
			IssueGet(env, form.GetAction() + (form.GetAction().contains("?") ? "&" : "?") + body);
	}

	@Override
	public String DebugName()
	{
		return "HtmlFormSubmitToDiscovery";
	}
}
