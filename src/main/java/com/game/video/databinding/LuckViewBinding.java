/*
 * Holds the views of the luck_view layout, a RelativeLayout root containing a LuckTurntableView
 * and several images, so call sites can reach them without findViewById. inflate creates the
 * layout and passes its root to bind. bind looks up each required child by ID in a fixed order and
 * builds the binding only when all seven are found. getRoot returns the same view that bind was
 * given.
 */
package com.game.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cwcgq.android.video.R;
import com.game.video.view.LuckTurntableView;

public final class LuckViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgGuide;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivLottery;

  @NonNull
  public final ImageView ivLotteryBg;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final RelativeLayout lay;

  @NonNull
  public final LuckTurntableView luckTurntableView;

  private LuckViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgGuide,
      @NonNull ImageView ivClose, @NonNull ImageView ivLottery, @NonNull ImageView ivLotteryBg,
      @NonNull ImageView ivTitle, @NonNull RelativeLayout lay,
      @NonNull LuckTurntableView luckTurntableView) {
    this.rootView = rootView;
    this.imgGuide = imgGuide;
    this.ivClose = ivClose;
    this.ivLottery = ivLottery;
    this.ivLotteryBg = ivLotteryBg;
    this.ivTitle = ivTitle;
    this.lay = lay;
    this.luckTurntableView = luckTurntableView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LuckViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LuckViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the parent supplies layout params, then attached by
    // hand. When attachToParent is true, the parent must be non-null.
    View root = inflater.inflate(com.game.video.R.layout.luck_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LuckViewBinding bind(@NonNull View rootView) {
    // Some ids come from the app's own R class, others from the game module's R class.
    int id;
    // Each lookup records its ID in id before searching, so a break out of this labelled block
    // leaves id holding the first missing view's ID for the error below.
    missingId: {
      id = R.id.img_guide;
      ImageView imgGuide = ViewBindings.findChildViewById(rootView, id);
      if (imgGuide == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_lottery;
      ImageView ivLottery = ViewBindings.findChildViewById(rootView, id);
      if (ivLottery == null) {
        break missingId;
      }

      id = com.game.video.R.id.iv_lottery_bg;
      ImageView ivLotteryBg = ViewBindings.findChildViewById(rootView, id);
      if (ivLotteryBg == null) {
        break missingId;
      }

      id = com.game.video.R.id.iv_title;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = com.game.video.R.id.lay;
      RelativeLayout lay = ViewBindings.findChildViewById(rootView, id);
      if (lay == null) {
        break missingId;
      }

      id = R.id.luck_turntable_view;
      LuckTurntableView luckTurntableView = ViewBindings.findChildViewById(rootView, id);
      if (luckTurntableView == null) {
        break missingId;
      }

      // rootView must itself be a RelativeLayout, or this cast throws ClassCastException even
      // though every child was found.
      return new LuckViewBinding((RelativeLayout) rootView, imgGuide, ivClose, ivLottery,
          ivLotteryBg, ivTitle, lay, luckTurntableView);
    }
    // The missing ID is turned into its full resource name through rootView's resources, in the
    // package:type/entry form, and placed in the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
