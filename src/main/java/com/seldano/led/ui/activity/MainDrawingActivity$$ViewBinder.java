/*
 * Connects MainDrawingActivity's annotated fields to views looked up in source and routes the
 * seven clickable views into the activity's single onClick. Each required view is looked up, cast
 * and stored on the target in one step. The clickable ones also get a listener that forwards to
 * target.onClick. unbind releases the view references again by setting every field back to null.
 */
package com.seldano.led.ui.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.seldano.led.R;
import com.seldano.led.ui.view.MyDrawableView;

/**
 * The type parameter lets one binder serve MainDrawingActivity and any subclass, with target typed
 * as that class.
 */
public class MainDrawingActivity$$ViewBinder<T extends MainDrawingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup fails with an exception when the id is missing from the layout; the
    // descriptive string names the field for that error.
    view = finder.findRequiredView(source, R.id.paintView, "field 'drawableView'");
    target.drawableView = finder.castView(view, R.id.paintView, "field 'drawableView'");
    view = finder.findRequiredView(source, R.id.back, "field 'backIB'");
    target.backIB = finder.castView(view, R.id.back, "field 'backIB'");
    view = finder.findRequiredView(source, R.id.clear, "field 'clear' and method 'onClick'");
    target.clear = finder.castView(view, R.id.clear, "field 'clear'");
    // The debouncing listener filters rapid repeat clicks before doClick runs, so a quick double
    // tap does not run an action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every click listener passes the tapped view itself, and onClick tells the buttons apart
        // by its id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.revoke, "field 'revoke' and method 'onClick'");
    target.revoke = finder.castView(view, R.id.revoke, "field 'revoke'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.paint_color, "field 'paintColor' and method 'onClick'");
    target.paintColor = finder.castView(view, R.id.paint_color, "field 'paintColor'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.paint_size, "field 'paintSize' and method 'onClick'");
    target.paintSize = finder.castView(view, R.id.paint_size, "field 'paintSize'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bg_color, "field 'bgColor' and method 'onClick'");
    target.bgColor = finder.castView(view, R.id.bg_color, "field 'bgColor'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.flo_switch, "field 'floSwitch' and method 'onClick'");
    target.floSwitch = finder.castView(view, R.id.flo_switch, "field 'floSwitch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.save_image, "field 'saveImage' and method 'onClick'");
    target.saveImage = finder.castView(view, R.id.save_image, "field 'saveImage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_main, "field 'activityMain'");
    target.activityMain = finder.castView(view, R.id.activity_main, "field 'activityMain'");
    view = finder.findRequiredView(source, R.id.all, "field 'bannerLayout'");
    target.bannerLayout = finder.castView(view, R.id.all, "field 'bannerLayout'");
  }

  /**
   * Only the field references are cleared; the click listeners already set on the views are left
   * in place.
   */
  @Override
  public void unbind(T target) {
    target.drawableView = null;
    target.backIB = null;
    target.clear = null;
    target.revoke = null;
    target.paintColor = null;
    target.paintSize = null;
    target.bgColor = null;
    target.floSwitch = null;
    target.saveImage = null;
    target.activityMain = null;
    target.bannerLayout = null;
  }
}
