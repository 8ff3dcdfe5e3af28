/*
 * Holds typed references to the four text views of the item_recharge layout: badge, coin, coinExt
 * and price. inflate loads the layout without attaching it, adds it to parent only on request,
 * then calls bind. bind resolves the views in that order and builds the binding only when every
 * lookup succeeds. A view absent from the inflated tree causes a NullPointerException whose
 * message carries that view's resource name, so no partly filled binding is returned.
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
 * ItemRecharge布局的绑定类
 * 实现了ViewBinding接口，提供了对布局中视图的访问
 */
public final class ItemRechargeBinding implements ViewBinding {
  /** 布局的根视图，这里即ConstraintLayout */
  @NonNull
  private final ConstraintLayout rootView;

  /** 徽章视图 */
  @NonNull
  public final TextView badge;

  /** 金币视图 */
  @NonNull
  public final TextView coin;

  /** 额外金币视图 */
  @NonNull
  public final TextView coinExt;

  /** 价格视图 */
  @NonNull
  public final TextView price;

  /**
   * 私有构造函数，仅由bind方法调用
   * @param rootView 布局的根视图
   * @param badge 徽章视图
   * @param coin 金币视图
   * @param coinExt 额外金币视图
   * @param price 价格视图
   */
  private ItemRechargeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView badge,
      @NonNull TextView coin, @NonNull TextView coinExt, @NonNull TextView price) {
    this.rootView = rootView;
    this.badge = badge;
    this.coin = coin;
    this.coinExt = coinExt;
    this.price = price;
  }

  /**
   * 实现ViewBinding接口的getRoot方法，返回布局的根视图
   * @return 布局的根视图ConstraintLayout
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * 从布局资源创建ItemRechargeBinding实例，并可选择是否附加到父容器
   * @param inflater 用于加载布局的LayoutInflater
   * @param parent 父容器，用于生成布局参数
   * @param attachToParent 是否将布局附加到父容器
   * @return 新创建的ItemRechargeBinding实例
   */
  @NonNull
  public static ItemRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // 加载布局资源，不附加到父容器
    View root = inflater.inflate(R.layout.item_recharge, parent, false);
    // Reached only when attachToParent is true; a null parent then throws from addView, while a
    // false flag lets parent be null.
    if (attachToParent) {
      parent.addView(root);
    }
    // 调用bind方法创建并返回绑定实例
    return bind(root);
  }

  /**
   * 将已加载的根视图绑定到ItemRechargeBinding实例
   * @param rootView 已加载的布局根视图
   * @return 新创建的ItemRechargeBinding实例
   */
  @NonNull
  public static ItemRechargeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run badge, coin, coin_ext, price; breaking leaves id at the first absent one, so a
    // layout lacking both coin and price reports only coin.
    missingId: {
      // 查找badge视图，未找到则抛出异常
      id = R.id.badge;
      // findChildViewById searches below rootView only and yields null for a non-ViewGroup root,
      // which also leads to the exception.
      TextView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      // 查找coin视图，未找到则抛出异常
      id = R.id.coin;
      TextView coin = ViewBindings.findChildViewById(rootView, id);
      if (coin == null) {
        break missingId;
      }

      // 查找coinExt视图，未找到则抛出异常
      id = R.id.coin_ext;
      TextView coinExt = ViewBindings.findChildViewById(rootView, id);
      if (coinExt == null) {
        break missingId;
      }

      // 查找price视图，未找到则抛出异常
      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      // 所有视图都找到，创建并返回绑定实例
      return new ItemRechargeBinding((ConstraintLayout) rootView, badge, coin, coinExt, price);
    }
    // 如果有视图未找到，抛出异常
    String missingId = rootView.getResources().getResourceName(id);
    // It is an unchecked NullPointerException, so callers of bind and inflate need no try block
    // but get it whenever a required id is not found in the inflated tree.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
