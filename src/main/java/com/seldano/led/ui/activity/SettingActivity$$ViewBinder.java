/*
 * Connects SettingActivity's annotated fields to views in its inflated layout and wires its click
 * handler. bind looks each id up with findRequiredView, which throws if the view is absent, then
 * casts it to the field's type and stores it on the target. For back, my_advice, my_comment and
 * my_share the same view also gets a DebouncingOnClickListener that forwards to target.onClick, so
 * onClick only ever sees those four ids. unbind clears every field to null so the activity stops
 * holding view references.
 */
package com.seldano.led.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.seldano.led.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each view is read and assigned straight away, so the
    // order of the blocks does not matter.
    View view;
    // The third argument is only the text used in the exception message when the id is missing or
    // the cast fails.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // The debouncing listener ignores a tap that arrives before the previous tap's re-enable has
    // run on the main thread, so a quick double tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, which lets the single onClick tell the rows apart by id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.right_btn, "field 'rightBtn'");
    target.rightBtn = finder.castView(view, R.id.right_btn, "field 'rightBtn'");
    view = finder.findRequiredView(source, R.id.image_one, "field 'imageOne'");
    target.imageOne = finder.castView(view, R.id.image_one, "field 'imageOne'");
    view = finder.findRequiredView(source, R.id.my_sajiao, "field 'mySajiao'");
    target.mySajiao = finder.castView(view, R.id.my_sajiao, "field 'mySajiao'");
    view = finder.findRequiredView(source, R.id.image_two, "field 'imageTwo'");
    target.imageTwo = finder.castView(view, R.id.image_two, "field 'imageTwo'");
    view = finder.findRequiredView(source, R.id.my_mengzhao, "field 'myMengzhao'");
    target.myMengzhao = finder.castView(view, R.id.my_mengzhao, "field 'myMengzhao'");
    view = finder.findRequiredView(source, R.id.image_three, "field 'imageThree'");
    target.imageThree = finder.castView(view, R.id.image_three, "field 'imageThree'");
    // The description names both the field and the method because this one view backs the myAdvice
    // field and the onClick binding.
    view = finder.findRequiredView(source, R.id.my_advice, "field 'myAdvice' and method 'onClick'");
    target.myAdvice = finder.castView(view, R.id.my_advice, "field 'myAdvice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image_four, "field 'imageFour'");
    target.imageFour = finder.castView(view, R.id.image_four, "field 'imageFour'");
    view = finder.findRequiredView(source, R.id.my_comment, "field 'myComment' and method 'onClick'");
    target.myComment = finder.castView(view, R.id.my_comment, "field 'myComment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image_five, "field 'imageFive'");
    target.imageFive = finder.castView(view, R.id.image_five, "field 'imageFive'");
    view = finder.findRequiredView(source, R.id.setting_show_kaiguan, "field 'settingShowKaiguan'");
    target.settingShowKaiguan = finder.castView(view, R.id.setting_show_kaiguan, "field 'settingShowKaiguan'");
    view = finder.findRequiredView(source, R.id.my_setting_xiu, "field 'mySettingXiu'");
    target.mySettingXiu = finder.castView(view, R.id.my_setting_xiu, "field 'mySettingXiu'");
    view = finder.findRequiredView(source, R.id.image_six, "field 'imageSix'");
    target.imageSix = finder.castView(view, R.id.image_six, "field 'imageSix'");
    view = finder.findRequiredView(source, R.id.share_to_ta_show, "field 'shareToTaShow'");
    target.shareToTaShow = finder.castView(view, R.id.share_to_ta_show, "field 'shareToTaShow'");
    view = finder.findRequiredView(source, R.id.my_setting_share_show, "field 'mySettingShareShow'");
    target.mySettingShareShow = finder.castView(view, R.id.my_setting_share_show, "field 'mySettingShareShow'");
    view = finder.findRequiredView(source, R.id.image_sev, "field 'imageSev'");
    target.imageSev = finder.castView(view, R.id.image_sev, "field 'imageSev'");
    view = finder.findRequiredView(source, R.id.my_share, "field 'myShare' and method 'onClick'");
    target.myShare = finder.castView(view, R.id.my_share, "field 'myShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Must mirror bind: every field assigned there is nulled here, and a field added to bind but
   * left out here would keep its view reachable after unbinding.
   */
  @Override
  public void unbind(T target) {
    target.title = null;
    target.back = null;
    target.rightBtn = null;
    target.imageOne = null;
    target.mySajiao = null;
    target.imageTwo = null;
    target.myMengzhao = null;
    target.imageThree = null;
    target.myAdvice = null;
    target.imageFour = null;
    target.myComment = null;
    target.imageFive = null;
    target.settingShowKaiguan = null;
    target.mySettingXiu = null;
    target.imageSix = null;
    target.shareToTaShow = null;
    target.mySettingShareShow = null;
    target.imageSev = null;
    target.myShare = null;
  }
}
