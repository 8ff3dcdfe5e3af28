/*
 * Binds the item_recharge_ad layout, exposing its btn and value text views under a
 * ConstraintLayout root. inflate loads the layout detached, attaches it if asked, and passes the
 * root to bind. bind looks up btn, then value, and builds the holder only when both exist. The
 * first missing view stops the lookup and is reported by resource name in a NullPointerException.
 */
package com.tools.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jzdj.orange.video.R;

/**
 * ItemRechargeAdBinding类，用于绑定item_recharge_ad.xml布局
 * 该类实现了ViewBinding接口，提供了对布局中视图的访问
 */
public final class ItemRechargeAdBinding implements ViewBinding {
  /**
   * 布局的根视图，即ConstraintLayout
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * 按钮视图，对应布局中的btn控件
   */
  @NonNull
  public final TextView btn;

  /**
   * 值视图，对应布局中的value控件
   */
  @NonNull
  public final TextView value;

  /**
   * 私有构造函数，仅供内部使用
   *
   * @param rootView 布局的根视图
   * @param btn 按钮视图
   * @param value 值视图
   */
  private ItemRechargeAdBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btn,
      @NonNull TextView value) {
    this.rootView = rootView;
    this.btn = btn;
    this.value = value;
  }

  /**
   * 获取绑定对象的根视图
   *
   * @return 布局的根视图，即ConstraintLayout
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * 从布局文件中膨胀（inflate）创建ItemRechargeAdBinding实例
   *
   * @param inflater 用于膨胀布局的LayoutInflater
   * @param parent 布局的父视图，用于布局参数的生成
   * @param attachToParent 是否将膨胀的布局添加到父视图中
   * @return 新创建的ItemRechargeAdBinding实例
   */
  @NonNull
  public static ItemRechargeAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached means the returned view is the item root even when a parent is given,
    // which is what bind expects.
    View root = inflater.inflate(R.layout.item_recharge_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * 将根视图绑定到ItemRechargeAdBinding实例
   *
   * @param rootView 布局的根视图
   * @return 新创建的ItemRechargeAdBinding实例
   */
  @NonNull
  public static ItemRechargeAdBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so that after a break it names the failing view: with
    // btn present and value absent, the message carries the value id.
    missingId: {
      id = R.id.btn;
      TextView btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      return new ItemRechargeAdBinding((ConstraintLayout) rootView, btn, value);
    }
    // Resource names come back as package:type/entry strings, so the message identifies the exact
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
