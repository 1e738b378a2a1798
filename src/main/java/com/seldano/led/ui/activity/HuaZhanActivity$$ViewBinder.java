/*
 * Fills HuaZhanActivity's five view fields from the inflated layout and clears them again. bind
 * looks each id up as a required view, so a layout without any of these ids fails at bind time,
 * then casts the view to the field's declared type. unbind nulls the same fields so the activity
 * no longer holds the views.
 */
package com.seldano.led.ui.activity;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.seldano.led.R;

public class HuaZhanActivity$$ViewBinder<T extends HuaZhanActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.right_btn, "field 'rightBtn'");
    target.rightBtn = finder.castView(view, R.id.right_btn, "field 'rightBtn'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.allImage, "field 'allImage'");
    target.allImage = finder.castView(view, R.id.allImage, "field 'allImage'");
    view = finder.findRequiredView(source, R.id.appbar, "field 'appBarLayout'");
    target.appBarLayout = finder.castView(view, R.id.appbar, "field 'appBarLayout'");
    // The id all is bound to the bannerLayout field; the description string names the field, not
    // the id.
    view = finder.findRequiredView(source, R.id.all, "field 'bannerLayout'");
    target.bannerLayout = finder.castView(view, R.id.all, "field 'bannerLayout'");
  }

  @Override public void unbind(T target) {
    target.rightBtn = null;
    target.recyclerView = null;
    target.allImage = null;
    target.appBarLayout = null;
    target.bannerLayout = null;
  }
}
