/*
 * Fills ModifyPersonActivity's six view fields and routes clicks on the avatar row, the back
 * button and the right button to its single onClick(View) method. Each listener is a
 * DebouncingOnClickListener, which ignores a click that arrives straight after one it has just
 * passed on. unbind clears the fields only.
 */
package com.seldano.led.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.seldano.led.R;

public class ModifyPersonActivity$$ViewBinder<T extends ModifyPersonActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.avatar, "field 'avatar'");
    target.avatar = finder.castView(view, R.id.avatar, "field 'avatar'");
    // The description names both the field and the method, so a missing modify_avatar view is
    // reported against the onClick binding as well.
    view = finder.findRequiredView(source, R.id.modify_avatar, "field 'modifyAvatar' and method 'onClick'");
    target.modifyAvatar = finder.castView(view, R.id.modify_avatar, "field 'modifyAvatar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.modify_nickname, "field 'modifyNickname'");
    target.modifyNickname = finder.castView(view, R.id.modify_nickname, "field 'modifyNickname'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.right_btn, "field 'rightBtn' and method 'onClick'");
    target.rightBtn = finder.castView(view, R.id.right_btn, "field 'rightBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are nulled; the listeners set in bind stay on their views and still hold
   * target.
   */
  @Override public void unbind(T target) {
    target.avatar = null;
    target.modifyAvatar = null;
    target.modifyNickname = null;
    target.title = null;
    target.back = null;
    target.rightBtn = null;
  }
}
