/*
 * Fills and clears the three view fields of a TuYaDetailActivity for ButterKnife: bind finds each
 * id in source as a required view and casts it to the field's type, and unbind sets the same
 * fields back to null.
 */
package com.seldano.led.ui.activity;

import android.view.View;
import android.widget.ImageButton;

import butterknife.ButterKnife;

import com.seldano.led.R;
import com.seldano.led.ui.view.TuYaDrawableView;

public class TuYaDetailActivity$$ViewBinder<T extends TuYaDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field in the error raised when the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.paintView, "field 'drawableView'");
    target.drawableView = finder.castView(view, R.id.paintView, "field 'drawableView'");
    view = finder.findRequiredView(source, R.id.back, "field 'backIB'");
    target.backIB = finder.castView(view, R.id.back, "field 'backIB'");
    view = finder.findRequiredView(source, R.id.add, "field 'addIB'");
    target.addIB = finder.castView(view, R.id.add, "field 'addIB'");
  }

  @Override
  public void unbind(T target) {
    target.drawableView = null;
    target.backIB = null;
    target.addIB = null;
  }
}
