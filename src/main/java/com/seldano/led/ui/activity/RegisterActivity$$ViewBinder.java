/*
 * Binds RegisterActivity's ten annotated fields to views in its layout and wires the back, next
 * and avatar views to its onClick method. bind looks up each id in the source and casts the view
 * into the target's field. For the three clickable views it also attaches a debouncing listener
 * that passes on the clicked view. unbind nulls the same ten fields. Any id missing from the
 * layout makes the lookup fail with the quoted description.
 */
package com.seldano.led.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.seldano.led.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The layout id next is stored in the field send, so onClick branches on R.id.next for this
    // view.
    view = finder.findRequiredView(source, R.id.next, "field 'send' and method 'onClick'");
    target.send = finder.castView(view, R.id.next, "field 'send'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The text inputs and the layouts wrapped around them are bound without listeners; the
    // activity reads them and marks errors on them during validation.
    view = finder.findRequiredView(source, R.id.zhuceontit, "field 'zhuceontit'");
    target.zhuceontit = finder.castView(view, R.id.zhuceontit, "field 'zhuceontit'");
    view = finder.findRequiredView(source, R.id.username_et, "field 'usernameEt'");
    target.usernameEt = finder.castView(view, R.id.username_et, "field 'usernameEt'");
    view = finder.findRequiredView(source, R.id.relativeLayout_username, "field 'relativeLayoutUsername'");
    target.relativeLayoutUsername = finder.castView(view, R.id.relativeLayout_username, "field 'relativeLayoutUsername'");
    view = finder.findRequiredView(source, R.id.password_et, "field 'passwordEt'");
    target.passwordEt = finder.castView(view, R.id.password_et, "field 'passwordEt'");
    view = finder.findRequiredView(source, R.id.relativeLayout_password, "field 'relativeLayoutPassword'");
    target.relativeLayoutPassword = finder.castView(view, R.id.relativeLayout_password, "field 'relativeLayoutPassword'");
    view = finder.findRequiredView(source, R.id.re_password_et, "field 'rePasswordEt'");
    target.rePasswordEt = finder.castView(view, R.id.re_password_et, "field 'rePasswordEt'");
    view = finder.findRequiredView(source, R.id.relativeLayout_re_password, "field 'relativeLayoutRePassword'");
    target.relativeLayoutRePassword = finder.castView(view, R.id.relativeLayout_re_password, "field 'relativeLayoutRePassword'");
    view = finder.findRequiredView(source, R.id.avatar, "field 'avatar' and method 'onClick'");
    target.avatar = finder.castView(view, R.id.avatar, "field 'avatar'");
    // Like the other two listeners, this one passes on the view so onClick can tell the avatar
    // apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears exactly the fields that bind set, so the activity no longer holds those views.
   */
  @Override
  public void unbind(T target) {
    target.back = null;
    target.send = null;
    target.zhuceontit = null;
    target.usernameEt = null;
    target.relativeLayoutUsername = null;
    target.passwordEt = null;
    target.relativeLayoutPassword = null;
    target.rePasswordEt = null;
    target.relativeLayoutRePassword = null;
    target.avatar = null;
  }
}
