/*
 * Binds the web view fragment layout, whose root view is itself the WebView. bind checks that the
 * root is non-null and casts it, so rootView and webView refer to the same object. No child lookup
 * is done, and a root of any other class fails with ClassCastException.
 */
package com.dalberio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalberio.R;

import java.util.Objects;

/**
 * The view binding object for web_view_fragment.xml.
 */
public final class WebViewFragmentBinding implements ViewBinding {
  @NonNull
  private final WebView rootView;

  @NonNull
  public final WebView webView;

  private WebViewFragmentBinding(@NonNull WebView rootView, @NonNull WebView webView) {
    this.rootView = rootView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public WebView getRoot() {
    return rootView;
  }

  @NonNull
  public static WebViewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebViewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate returns the layout root itself because attachToParent is false. addView then
    // attaches it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.web_view_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebViewFragmentBinding bind(@NonNull View rootView) {
    // A null root throws NullPointerException with message rootView before any cast.
    Objects.requireNonNull(rootView, "rootView");
    WebView webView = (WebView) rootView;
    return new WebViewFragmentBinding((WebView) rootView, webView);
  }
}
