/*
 * Binds the item_drama_ad layout. inflate loads the layout without attaching it, adds it to the
 * parent if asked, then hands the root to bind. bind looks up the single ad FrameLayout and wraps
 * the root and that view in an immutable holder. A missing ad view ends in a NullPointerException
 * that names the resource, so callers get either a fully filled binding or an exception.
 */
package com.tools.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jzdj.orange.video.R;

/**
 * ItemDramaAd视图绑定类
 */
public final class ItemDramaAdBinding implements ViewBinding {
  /** 该布局视图的根视图，这里即为ConstraintLayout */
  @NonNull
  private final ConstraintLayout rootView;

  /** 广告容器视图，用于显示广告内容 */
  @NonNull
  public final FrameLayout ad;

  /**
   * 私有构造函数，仅供内部使用
   *
   * @param rootView 布局的根视图
   * @param ad 广告容器视图
   */
  private ItemDramaAdBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout ad) {
    this.rootView = rootView;
    this.ad = ad;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * 从布局文件膨胀（inflate）ItemDramaAd实例
   *
   * @param inflater 用于膨胀布局的LayoutInflater
   * @param parent 视图将被添加到的父视图
   * @param attachToParent 是否将视图添加到父视图中
   * @return 新的ItemDramaAdBinding实例
   */
  @NonNull
  public static ItemDramaAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the parent supply layout params without attaching; when
    // attachToParent is true, parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.item_drama_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * 将根视图绑定到ItemDramaAd实例的静态方法
   *
   * @param rootView 布局的根视图
   * @return 新的ItemDramaAdBinding实例
   */
  @NonNull
  public static ItemDramaAdBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets a failed lookup break out with id still holding the missing view's
    // id, which the error message below uses.
    missingId: {
      id = R.id.ad;
      FrameLayout ad = ViewBindings.findChildViewById(rootView, id);
      if (ad == null) {
        break missingId;
      }

      return new ItemDramaAdBinding((ConstraintLayout) rootView, ad);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
