/*
 * Binds the five views of a HuaZhanHolder from an inflated item layout and clears them again. bind
 * looks up each id as a required view, then casts it to the type of the field it fills. unbind
 * sets the same five fields to null.
 */
package com.seldano.led.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.seldano.led.R;

public class HuaZhanAdapter$HuaZhanHolder$$ViewBinder<T extends HuaZhanAdapter.HuaZhanHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the layout has no view with this
    // id, so every id here must exist in the item layout.
    view = finder.findRequiredView(source, R.id.avatar, "field 'avatar'");
    target.avatar = finder.castView(view, R.id.avatar, "field 'avatar'");
    view = finder.findRequiredView(source, R.id.nickname, "field 'nickname'");
    target.nickname = finder.castView(view, R.id.nickname, "field 'nickname'");
    view = finder.findRequiredView(source, R.id.npl_item_moment_photos, "field 'nplItemMomentPhotos'");
    target.nplItemMomentPhotos = finder.castView(view, R.id.npl_item_moment_photos, "field 'nplItemMomentPhotos'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.jubao, "field 'jubao'");
    target.jubao = finder.castView(view, R.id.jubao, "field 'jubao'");
  }

  /**
   * Drops the holder's view references, in the same field order as bind.
   */
  @Override public void unbind(T target) {
    target.avatar = null;
    target.nickname = null;
    target.nplItemMomentPhotos = null;
    target.time = null;
    target.jubao = null;
  }
}
