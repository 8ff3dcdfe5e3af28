/*
 * Gives typed access to the five child views of the item_drama row layout: a checkbox, a cover
 * image and three text views. inflate loads the layout, optionally attaches it, and always ends in
 * bind. bind resolves the children in a fixed order and stops at the first one that is absent.
 * Either all five references are filled and immutable, or a NullPointerException names the missing
 * id.
 */
package com.tools.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.kwad.sdk.R;

/**
 * ItemDrama布局的绑定类
 * 通过该类可以直接访问布局中的视图
 */
public final class ItemDramaBinding implements ViewBinding {
  /** 布局的根视图，即整个布局的最外层容器 */
  @NonNull
  private final ConstraintLayout rootView;

  /** 复选框视图 */
  @NonNull
  public final CheckBox checkbox;

  /** 剧集封面图片视图 */
  @NonNull
  public final ShapeableImageView cover;

  /** 剧集描述文本视图 */
  @NonNull
  public final TextView desc;

  /** 剧集状态文本视图 */
  @NonNull
  public final TextView status;

  /** 剧集标题文本视图 */
  @NonNull
  public final TextView title;

  /**
   * 构造函数 - 初始化布局的所有组件
   * @param rootView 布局的根视图
   * @param checkbox 复选框视图
   * @param cover 封面图片视图
   * @param desc 描述文本视图
   * @param status 状态文本视图
   * @param title 标题文本视图
   */
  private ItemDramaBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox checkbox,
      @NonNull ShapeableImageView cover, @NonNull TextView desc, @NonNull TextView status,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.cover = cover;
    this.desc = desc;
    this.status = status;
    this.title = title;
  }

  /**
   * 获取布局的根视图
   * @return 布局的根视图
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * 从布局资源创建ItemDramaBinding实例
   * @param inflater LayoutInflater用于加载布局
   * @param parent 父视图，用于布局参数的生成
   * @param attachToParent 是否将布局附加到父视图
   * @return 新创建的ItemDramaBinding实例
   */
  @NonNull
  public static ItemDramaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout root rather than the parent, so bind
    // always sees the item's own root; a null parent with attachToParent true makes addView throw.
    View root = inflater.inflate(com.jzdj.orange.video.R.layout.item_drama, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * 将根视图绑定到ItemDramaBinding实例
   * @param rootView 布局的根视图
   * @return 新创建的ItemDramaBinding实例
   */
  @NonNull
  public static ItemDramaBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before searching, so a break leaves id pointing at the view that was
    // absent; if checkbox is found but cover is not, id holds the cover id and the message names
    // cover.
    missingId: {
      // 查找复选框视图
      id = R.id.checkbox;
      // ViewBindings.findChildViewById searches the root's descendants, not the root itself, and
      // returns null if the root is not a ViewGroup.
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      // 查找封面图片视图
      id = com.jzdj.orange.video.R.id.cover;
      ShapeableImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      // 查找描述文本视图
      id = com.pangrowth.empay.R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      // 查找状态文本视图
      id = com.jzdj.orange.video.R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      // 查找标题文本视图
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // 所有视图都找到，创建并返回绑定实例
      return new ItemDramaBinding((ConstraintLayout) rootView, checkbox, cover, desc, status,
          title);
    }
    // 如果某个视图缺失，抛出异常
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName on the line above turns the int id into a readable package:type/entry
    // string, and throws Resources.NotFoundException instead if the id is unknown.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
