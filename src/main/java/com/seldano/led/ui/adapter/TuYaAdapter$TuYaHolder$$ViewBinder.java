/*
 * Binds the four views of a TuYaHolder (the root layout, image, title and label text) by required
 * id lookup plus a cast to each field's type. unbind sets those fields back to null.
 */
package com.seldano.led.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.seldano.led.R;
import com.lid.lib.LabelTextView;

public class TuYaAdapter$TuYaHolder$$ViewBinder<T extends TuYaAdapter.TuYaHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.all, "field 'all'");
    target.all = finder.castView(view, R.id.all, "field 'all'");
    view = finder.findRequiredView(source, R.id.image_view, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.image_view, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    // The view is cast to the holder's LabelTextView type, so the view with this id in the layout
    // must be one.
    view = finder.findRequiredView(source, R.id.text, "field 'text'");
    target.text = finder.castView(view, R.id.text, "field 'text'");
  }

  @Override public void unbind(T target) {
    target.all = null;
    target.imageView = null;
    target.title = null;
    target.text = null;
  }
}
