/*
 * Looks up the five views TuYaActivity annotates, casts each to its field's type and stores it on
 * the target; a missing id makes findRequiredView throw, with the quoted description in its
 * message. No click listeners are set here, because the activity registers itself on back. unbind
 * nulls the same five fields.
 */
package com.seldano.led.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.seldano.led.R;

public class TuYaActivity$$ViewBinder<T extends TuYaActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.right_btn, "field 'rightBtn'");
    target.rightBtn = finder.castView(view, R.id.right_btn, "field 'rightBtn'");
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.all, "field 'bannerLayout'");
    target.bannerLayout = finder.castView(view, R.id.all, "field 'bannerLayout'");
  }

  @Override
  public void unbind(T target) {
    target.rightBtn = null;
    target.back = null;
    target.title = null;
    target.recyclerView = null;
    target.bannerLayout = null;
  }
}
