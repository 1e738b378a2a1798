/*
 * Fills LedActivity's title, back, rightBtn and bannerLayout fields by required lookups of their
 * ids, casting each to its field type, and nulls them in unbind. LedActivity calls
 * ButterKnife.bind in onCreate before any code there reads these fields.
 */
package com.seldano.led.ui.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.seldano.led.R;

public class LedActivity$$ViewBinder<T extends LedActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.right_btn, "field 'rightBtn'");
    target.rightBtn = finder.castView(view, R.id.right_btn, "field 'rightBtn'");
    // The id all feeds the bannerLayout field.
    view = finder.findRequiredView(source, R.id.all, "field 'bannerLayout'");
    target.bannerLayout = finder.castView(view, R.id.all, "field 'bannerLayout'");
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.back = null;
    target.rightBtn = null;
    target.bannerLayout = null;
  }
}
